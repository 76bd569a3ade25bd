/*
 * Replacement server, PDF store part (see ReplacementServer): login with an OTP, languages,
 * categories, product lists (all, own, by id; each with its page link), the PDFs and samples themselves (a page made from the
 * product), the payment type, and order starts. The payment belongs to the gateway, which is not part
 * of this server: an order stays unpaid here and buys nothing; a result the app reports for it is
 * kept as unconfirmed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static backend.Store.array;
import static backend.Store.num;
import static backend.Store.obj;
import static backend.Store.pick;
import static backend.Store.str;

final class PdfStorePart {
    static final String[] HOSTS = {"store.example", "www.store.example", "pdfshop.example", "www.pdfshop.example", "books.example",
        "www.books.example", "shop.example", "www.store-host.example"};
    private static final String[] FILES = {"filename", "filename1", "spdf_filename", "spdf_filename1"};
    private static final int PAGE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();

    private PdfStorePart() {
    }

    static void register(ReplacementServer server, Store store) {
        server.route(HOSTS, "/pdf_store/admin/*", r -> {
            String file = r.path.substring("/pdf_store/admin/".length());
            for (JsonObject p : store.rows("pdfProducts", p -> true)) {
                for (String field : FILES) if (!file.isEmpty() && str(p, field).equals(file)) return Reply.pdf(pdf(p, field));
            }
            return null; // no product has that file: nothing is served
        });
        server.route(HOSTS, "/pdf_store/paytm/pgRedirect_app.php", r -> {
            JsonObject order = order(store, r);
            return Reply.html("<!DOCTYPE html><html><body><p>" + (order == null ? "No such product." : "Order " + str(order, "ORDER_ID")
                    + " for Rs. " + str(order, "TXN_AMOUNT") + ": the payment gateway is not available here.")
                    + "</p><script>Android.showToast(\"TXN_FAILURE\");</script></body></html>");
        });
        server.route(HOSTS, "/pdf_store/paytm/pgRedirect_gpay.php", r -> {
            JsonObject order = order(store, r);
            return Reply.json(array(List.of(order == null ? obj("status", "failed") : obj("ORDER_ID", str(order, "ORDER_ID"), "last_id", str(order, "id")))));
        });
        server.route(HOSTS, "/pdf_store/paytm/response_gpay.php", r -> {
            JsonObject order = store.find("pdfOrders", "ORDER_ID", r.get("ORDERID"));
            if (order == null) return Reply.json(array(List.of(obj("status", "failed"))));
            order.addProperty("reported", r.get("STATUS") + " " + r.get("TXNID") + " (unconfirmed by the gateway)");
            return Reply.json(array(List.of(obj("status", "recorded", "ORDER_ID", str(order, "ORDER_ID"), "purchased", str(order, "status")))));
        });
        server.route(HOSTS, "/pdf_store/paytm/callback.php", r -> {
            // The gateway's result as the app posts it: kept, but no payment is confirmed without the gateway.
            JsonObject order = store.find("pdfOrders", "ORDER_ID", r.get("ORDERID"));
            if (order != null) order.addProperty("reported", r.get("STATUS") + " " + r.get("TXNID") + " (unconfirmed by the gateway)");
            String status = order == null || r.get("STATUS").equals("TXN_FAILURE") ? "TXN_FAILURE" : "PENDING";
            return Reply.html("<!DOCTYPE html><html><body><p>Order " + r.get("ORDERID") + ": " + status
                    + "</p><script>Android.showToast(\"" + status + "\");</script></body></html>");
        });
        server.route(HOSTS, "/pdf_store/*", r -> api(store, r));
    }

    private static byte[] pdf(JsonObject product, String field) {
        return Store.pdf(str(product, "title"), field.startsWith("spdf") ? "Sample pages" : "Pages: " + str(product, "pages"),
                str(product, "description").replaceAll("<[^>]*>", " "), str(product, field));
    }

    private static JsonObject item(JsonObject p) {
        JsonObject out = pick(p, "id", "title", "description", "amount", "discount_amount", "free_text", "pages", "image_url",
                "filename", "filename1", "spdf_filename", "spdf_filename1", "url");
        for (String field : FILES) out.addProperty(field + "_size", str(p, field).isEmpty() ? "0" : String.valueOf(pdf(p, field).length));
        return out;
    }

    private static Reply products(List<JsonObject> rows, int offset) {
        JsonArray out = new JsonArray();
        for (JsonObject p : rows.subList(Math.min(offset, rows.size()), Math.min(rows.size(), offset + PAGE))) out.add(item(p));
        return Reply.json(out);
    }

    private static JsonObject user(Store store, String mobile) {
        JsonObject u = store.find("pdfUsers", "mobile", mobile);
        return u != null ? u : store.insert("pdfUsers", obj("userid", String.valueOf(store.nextId("pdfUsers", "userid")), "mobile", mobile, "purchased_books", ""));
    }

    private static Reply login(Store store, Request r, boolean sendOtp) {
        String mobile = r.get("mobile");
        JsonObject u = user(store, mobile);
        if (!r.get("token").isEmpty()) u.addProperty("token", r.get("token"));
        String otp = "";
        if (sendOtp) {
            otp = String.format("%04d", RANDOM.nextInt(10000));
            store.send(mobile, "Your PDF store OTP is " + otp);
        }
        return Reply.json(array(List.of(obj("userid", str(u, "userid"), "purchased_books", str(u, "purchased_books"), "otp", otp, "status", "success"))));
    }

    private static Reply api(Store store, Request r) {
        switch (r.get("action")) {
            case "get_otp":
                return login(store, r, true);
            case "check":
                return login(store, r, r.get("send_otp").equals("1"));
            case "language":
                return Reply.json(array(store.rows("pdfLanguages", l -> true)));
            case "category": {
                List<JsonObject> rows = store.rows("pdfCategories", c -> r.get("language").isEmpty() || str(c, "language").equals(r.get("language")));
                rows.replaceAll(c -> pick(c, "id", "category"));
                return Reply.json(array(rows));
            }
            case "get_product_list":
                return products(store.rows("pdfProducts", p -> (r.get("language").isEmpty() || str(p, "language").equals(r.get("language")))
                        && (r.getInt("category", 0) == 0 || str(p, "category").equals(r.get("category")))), r.getInt("count", 0));
            case "my_product_list": {
                JsonObject u = store.find("pdfUsers", "mobile", r.get("mobile"));
                List<String> own = u == null ? List.of() : Arrays.asList(str(u, "purchased_books").split(","));
                return products(store.rows("pdfProducts", p -> own.contains(str(p, "id"))), r.getInt("count", 0));
            }
            case "product_list": {
                List<String> ids = Arrays.asList(r.get("book_ids").split(","));
                return products(store.rows("pdfProducts", p -> ids.contains(str(p, "id"))), 0);
            }
            case "get_payment_type":
                return Reply.json(array(List.of(obj("status", "success", "type", str(store.object("pdfStore"), "paymentType")))));
            case "payment": {
                JsonObject order = order(store, r);
                if (order == null) return Reply.json(array(List.of(obj("status", "failed"))));
                return Reply.json(array(List.of(obj("token", str(order, "token"), "CALLBACK_URL", "https://store.example/pdf_store/paytm/callback.php",
                        "mid", str(store.object("pdfStore"), "mid"), "ORDER_ID", str(order, "ORDER_ID"), "TXN_AMOUNT", str(order, "TXN_AMOUNT")))));
            }
            default:
                return Reply.json(array(List.of(obj("status", "failed"))));
        }
    }

    /** A pending order for the product at the price the app shows and asks for (discount_amount), or null for an unknown product. */
    private static JsonObject order(Store store, Request r) {
        JsonObject product = store.find("pdfProducts", "id", r.get("productid"));
        if (product == null) return null;
        String id = String.valueOf(store.nextId("pdfOrders", "id"));
        return store.insert("pdfOrders", obj("id", id, "ORDER_ID", "PDF" + id, "productid", str(product, "id"), "phonenumber", r.get("phonenumber"),
                "campaign", r.get("campaign"), "TXN_AMOUNT", String.valueOf(num(product, "discount_amount")),
                "token", UUID.randomUUID().toString(), "status", "unpaid", "at", Store.now()));
    }
}
