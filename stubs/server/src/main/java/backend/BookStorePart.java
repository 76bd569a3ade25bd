/*
 * Replacement server, book store part (see ReplacementServer): home modules, book lists and search,
 * login with an OTP, profile and addresses, wishlist, cart, check-out, cash-on-delivery orders, the
 * order list, the site's UPI order start, the side menu's pages and the site's pages of book lists. The payment itself belongs to the gateway, which is
 * not part of this server: an online order stays unpaid here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.Store.array;
import static backend.Store.num;
import static backend.Store.obj;
import static backend.Store.pick;
import static backend.Store.str;

/**
 * Request handlers for the book store endpoints, all static: each reads its parameters from the
 * Request, reads and changes the shared Store tables (books, carts, wishlists, addresses,
 * bookUsers, bookOrders) and answers with JSON, HTML or text.
 */
final class BookStorePart {
    /**
     * Every route in register is bound under each of these host names.
     */
    static final String[] HOSTS = {"readingcorner.example", "shop.example", "bookstore.example", "www.bookstore.example", "bookshop.example", "www.bookshop.example"};
    /**
     * Most rows grid returns in one reply; the cart_count object is added after them, so a reply
     * holds up to eleven elements.
     */
    private static final int PAGE = 10;
    /**
     * Source of the login OTPs and of the transaction tokens in upiOrder.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private BookStorePart() {
    }

    /**
     * The exact apkdata paths are registered ahead of the apkdata wildcard; every other apkdata
     * request goes to action, which chooses its work by the action parameter.
     */
    static void register(ReplacementServer server, Store store) {
        server.route(HOSTS, "/apkdata/home.php", r -> home(store, r));
        server.route(HOSTS, "/apkdata/grid_single.php", r -> grid(store, r));
        server.route(HOSTS, "/apkdata/pgRedirect_site.php", r -> upiOrder(store, r));
        server.route(HOSTS, "/apkdata/response.php", r -> paymentResult(store, r));
        server.route(HOSTS, "/apkdata/pay.php", r -> {
            // t[2] is the net amount (subtotal plus shipping); uid is the user id that checkOut
            // puts into the paylink.
            int[] t = totals(store, r.get("uid"));
            // The script calls a JavaScript interface named Android, so the page needs a web view
            // that exposes one with showToast.
            return Reply.html("<!DOCTYPE html><html><body><p>To pay: Rs. " + t[2] + ". The payment gateway is not available here; "
                    + "nothing was charged.</p><script>Android.showToast(\"view_cart\");</script></body></html>");
        });
        server.route(HOSTS, "/apkdata/*", r -> action(store, r));
        server.route(HOSTS, "/bookstore/page.php", r -> QuizPart.page(store, r.get("name")));
        server.route(HOSTS, "/bookstore/grid_single.php", r -> gridPage(store, r));
    }

    /** The site's page of a grid link (TNPSC Book opens one in a web view): the books of the app's list, with their prices. */
    private static Reply gridPage(Store store, Request r) {
        // Builds the page from grid's own reply: runs grid, parses its body back from JSON and
        // prints one line a book.
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Books</title></head><body>");
        for (JsonElement item : JsonParser.parseString(new String(grid(store, r).body, StandardCharsets.US_ASCII)).getAsJsonArray()) {
            JsonObject book = item.getAsJsonObject();
            // Rows without bookid are skipped: the trailing cart_count object and the category,
            // author or publisher entries that grid can also return.
            if (book.has("bookid")) html.append("<p>").append(str(book, "title")).append(" - Rs. ").append(str(book, "discount_am")).append("</p>");
        }
        return Reply.html(html.append("</body></html>").toString());
    }

    /**
     * One book as the app's lists show it: the copied fields plus flags for this user, "1" or "0"
     * as strings; last_id is the book's own id.
     */
    private static JsonObject bookItem(Store store, JsonObject book, String user) {
        JsonObject out = pick(book, "bookid", "title", "thumbnail_image", "book_amount", "discount_am", "discount_per",
                "consider_stock", "qnty_consider", "stock", "weight", "show_only_combo");
        String id = str(book, "bookid");
        out.addProperty("last_id", id);
        // "1" when a wishlist row links this user to this book.
        out.addProperty("wishlist", store.rows("wishlists", w -> str(w, "user_id").equals(user) && str(w, "bookid").equals(id)).isEmpty() ? "0" : "1");
        out.addProperty("in_cart", cartRow(store, user, id) == null ? "0" : "1");
        out.addProperty("app_url", singleUrl(id));
        return out;
    }

    /** The app's deep links: page, parameters, campaign, then the screen ("single" or "grid"). */
    static String singleUrl(String bookid) {
        return "https://www.bookstore.example/bookstore/single.php?id=" + bookid + "&c=app&single";
    }

    /**
     * A category with its sub-categories (one level; the app lists no deeper), or with {"substatus":"failed"}
     * when it has none: the app looks for that text anywhere in sub_cat.
     */
    private static JsonObject category(Store store, JsonObject c) {
        // Only direct children are read (rows whose parent equals this id), so a category gets at
        // most one level below it.
        JsonObject item = pick(c, "id", "cname", "parent", "position");
        List<JsonObject> subs = new ArrayList<>();
        for (JsonObject s : store.rows("bookCategories", s -> str(s, "parent").equals(str(c, "id")))) {
            JsonObject sub = pick(s, "id", "cname", "parent", "position");
            // A sub-category's link is a grid link, e.g. id 5 gives link category_5, which grid's
            // book filter matches against each book's category.
            sub.addProperty("app_url", gridUrl("category_" + str(s, "id")));
            subs.add(sub);
        }
        // An empty sub-category list is replaced by one object so the app finds the text it checks
        // for.
        item.add("sub_cat", array(subs.isEmpty() ? List.of(obj("substatus", "failed")) : subs));
        item.addProperty("app_url", gridUrl("category_" + str(c, "id")));
        return item;
    }

    /** A home module's cards, in the fields that its type shows: banners, categories, publishers or books. */
    private static JsonArray homeContent(Store store, JsonObject module, String user) {
        // Builds the cards by module type; the module's typeid is read only for category sliders.
        JsonArray content = new JsonArray();
        switch (str(module, "type")) {
            case "category_slider":
                // Lists the categories whose parent is the module's typeid, each with its own
                // sub-categories.
                for (JsonObject c : store.rows("bookCategories", c -> str(c, "parent").equals(str(module, "typeid")))) content.add(category(store, c));
                return content;
            case "publisher_slider":
                // Lists every publisher, whatever the module says.
                for (JsonObject p : store.rows("publishers", p -> true)) {
                    content.add(obj("pname", str(p, "pname"), "purl", str(p, "purl"), "app_url", gridUrl("publisher_" + str(p, "id"))));
                }
                return content;
            default:
                // Any other type names its books as a comma-separated id list; e.g. "12, 7,99"
                // looks up 12, 7 and 99 after trimming, and ids with no book are dropped.
                for (String id : str(module, "books").split(",")) {
                    JsonObject book = store.find("books", "bookid", id.trim());
                    if (book == null) continue;
                    // A slider gets banner cards (image, title and the book's link); other types
                    // get full book items.
                    if (str(module, "type").equals("slider")) {
                        content.add(obj("image_url", str(book, "thumbnail_image"), "title", str(book, "title"), "app_url", singleUrl(str(book, "bookid"))));
                    } else {
                        content.add(bookItem(store, book, user));
                    }
                }
                return content;
        }
    }

    static String gridUrl(String link) {
        // link is passed as is; grid reads the same value, e.g. publisher_3 or category_5.
        return "https://www.bookstore.example/bookstore/grid_single.php?link=" + link + "&c=app&grid";
    }

    /**
     * First cart row for this user and book, or null; add_to_cart reuses the row it finds, so it
     * keeps one row a book for each user.
     */
    private static JsonObject cartRow(Store store, String user, String bookid) {
        for (JsonObject row : store.rows("carts", c -> str(c, "user_id").equals(user) && str(c, "bookid").equals(bookid))) return row;
        return null;
    }

    /** Price after discount, per unit: discount_am, the amount the app shows as the book's price (book_amount is the list price). */
    private static int price(JsonObject book) {
        // Every total below (cart summary, cart list, checkout, orders) is priced from this field.
        return num(book, "discount_am");
    }

    /**
     * cart_count counts rows, including rows whose book is gone; the price and quantity count only
     * books still found. E.g. two of a 150 book and one of an 80 book give "2", "380" and "3", all
     * as strings.
     */
    private static JsonObject cartSummary(Store store, String user) {
        int price = 0, qty = 0;
        List<JsonObject> rows = store.rows("carts", c -> str(c, "user_id").equals(user));
        for (JsonObject row : rows) {
            JsonObject book = store.find("books", "bookid", str(row, "bookid"));
            if (book == null) continue;
            price += price(book) * num(row, "quantity");
            qty += num(row, "quantity");
        }
        return obj("cart_count", String.valueOf(rows.size()), "total_price", String.valueOf(price), "total_qty", String.valueOf(qty));
    }

    /**
     * Pages the home screen by module id: last_id is the highest id the app already has, and up to
     * three modules above it are sent in id order. E.g. ids 1 to 5 and last_id 0 give 1, 2 and 3;
     * last_id 3 then gives 4 and 5.
     */
    private static Reply home(Store store, Request r) {
        String user = r.get("user_id");
        int last = r.getInt("last_id", 0);
        JsonArray out = new JsonArray();
        List<JsonObject> modules = store.rows("homeModules", m -> num(m, "id") > last);
        // With no modules left the reply holds only this status, without the side menu or the cart
        // count.
        if (modules.isEmpty()) return Reply.json(array(List.of(obj("status", "nodata"))));
        // The sort must come before the cut to three, or the modules taken would follow the
        // store's order instead of the lowest ids.
        modules.sort(Comparator.comparingInt(m -> num(m, "id")));
        for (JsonObject module : modules.subList(0, Math.min(3, modules.size()))) {
            JsonObject item = pick(module, "type", "title", "app_url", "typeid", "offer_img");
            JsonArray content = homeContent(store, module, user);
            if (content.size() == 0) continue; // a module with no books is not listed
            item.add("content", content);
            item.addProperty("lastid", str(module, "id"));
            out.add(item);
        }
        // The side menu and the cart count go as two extra objects after the modules.
        out.add(obj("side_menu", array(store.rows("sideMenu", m -> true))));
        out.add(obj("cart_count", str(cartSummary(store, user), "cart_count")));
        return Reply.json(out);
    }

    /**
     * The meaning of last_id depends on link: an id for categories, authors and publishers, an
     * offset for book lists.
     */
    private static Reply grid(Store store, Request r) {
        String user = r.get("user_id"), link = r.get("link");
        int last = r.getInt("last_id", 0);
        List<JsonObject> items = new ArrayList<>();
        if (link.startsWith("id_")) { // the book page: the book with its description and sample pages
            // Drops the id_ prefix, e.g. id_42 looks up book 42.
            JsonObject book = store.find("books", "bookid", link.substring(3));
            if (book == null) return Reply.json(new JsonArray());
            JsonObject item = bookItem(store, book, user);
            item.addProperty("description", str(book, "description"));
            JsonArray samples = book.getAsJsonArray("sample_images");
            if (samples != null && samples.size() > 0) item.add("sample_images", samples); // a book with no sample pages has none listed
            // A book page is one item and the cart count, with no paging.
            return Reply.json(array(List.of(item, obj("cart_count", str(cartSummary(store, user), "cart_count")))));
        } else if (link.equals("get_category")) {
            // Top-level categories are the rows whose parent is "0", taken in the store's order,
            // then cut to PAGE.
            for (JsonObject c : store.rows("bookCategories", c -> num(c, "id") > last && str(c, "parent").equals("0"))) items.add(category(store, c));
        } else if (link.equals("get_author") || link.equals("get_publisher")) {
            boolean author = link.equals("get_author");
            for (JsonObject a : store.rows(author ? "authors" : "publishers", a -> num(a, "id") > last)) {
                // Authors and publishers are copied whole, so each row's fields all reach the app,
                // plus a grid link to its books.
                JsonObject item = a.deepCopy();
                item.addProperty("app_url", gridUrl((author ? "author_" : "publisher_") + str(a, "id")));
                items.add(item);
            }
        } else {
            // Lowercased with Locale.ROOT, as is the text it is compared to, so matching does not
            // change with the device's default locale.
            String search = r.get("search_vals").toLowerCase(Locale.ROOT);
            List<JsonObject> books = store.rows("books", b -> {
                switch (link) {
                    case "newarrivals": return true;
                    // A book is on offer when its discounted price is below its list price.
                    case "offer_zone_head": return price(b) < num(b, "book_amount");
                    // Substring match on title and author together; an empty query matches no
                    // book.
                    case "search_books": return !search.isEmpty() && (str(b, "title") + " " + str(b, "author")).toLowerCase(Locale.ROOT).contains(search);
                    // Matches category_, author_ or publisher_ followed by the book's own field,
                    // e.g. author_9 for a book whose author is "9".
                    default: return ("category_" + str(b, "category")).equals(link) || ("author_" + str(b, "author")).equals(link)
                            || ("publisher_" + str(b, "publisher")).equals(link);
                }
            });
            // Highest bookid first, so the newest books lead each page.
            books.sort(Comparator.comparingInt(b -> -num(b, "bookid")));
            // The app sends as last_id the number of books it already shows.
            for (JsonObject b : books.subList(Math.min(last, books.size()), books.size())) items.add(bookItem(store, b, user));
        }
        if (items.isEmpty()) return Reply.json(new JsonArray()); // the app's "no results"
        // The first PAGE items only; with the offset above, a book list advances by what the app
        // has already shown.
        JsonArray out = array(items.subList(0, Math.min(PAGE, items.size())));
        out.add(obj("cart_count", str(cartSummary(store, user), "cart_count")));
        return Reply.json(out);
    }

    private static JsonArray addresses(Store store, String user) {
        return array(store.rows("addresses", a -> str(a, "user_id").equals(user)));
    }

    /**
     * A user whose firstname is empty counts as missing: login creates the row without it, and
     * register fills it.
     */
    private static Reply profile(Store store, String user) {
        JsonObject u = store.find("bookUsers", "user_id", user);
        if (u == null || str(u, "firstname").isEmpty()) return Reply.json(array(List.of(obj("status", "No User data found"))));
        JsonObject profile = pick(u, "firstname", "email", "mobile1", "mobile2");
        profile.addProperty("id", user);
        return Reply.json(array(List.of(obj("profile", array(List.of(profile)), "address", addresses(store, user)))));
    }

    private static Reply action(Store store, Request r) {
        String user = r.get("user_id");
        // The checkout asks which online payment the store takes ("new" = the payment SDK with the order's token).
        if (r.get("link").equals("get_payment_type"))
            return Reply.json(array(List.of(obj("status", "success", "type", str(store.object("bookstore"), "paymentType")))));
        switch (r.get("action")) {
            case "login": {
                String mobile = r.get("mobilenumber");
                // Exactly ten digits: 9876543210 passes, while a leading +91 or a space fails.
                if (!mobile.matches("\\d{10}")) return Reply.json(array(List.of(obj("status", "invalid mobile number"))));
                JsonObject u = store.find("bookUsers", "mobilenumber", mobile);
                // old means registered; a user created by an earlier login but never registered
                // still gets newuser.
                boolean old = u != null && !str(u, "firstname").isEmpty();
                // Each first login creates the user row, with the number also as mobile1.
                if (u == null) u = store.insert("bookUsers", obj("user_id", String.valueOf(store.nextId("bookUsers", "user_id")), "mobilenumber", mobile, "mobile1", mobile));
                // Zero-padded to four digits, so 42 becomes 0042 and every OTP lies in 0000 to
                // 9999.
                String otp = String.format("%04d", RANDOM.nextInt(10000));
                store.send(mobile, "Your book store OTP is " + otp);
                return Reply.json(array(List.of(obj("status", old ? "olduser" : "newuser", "otp", otp, "user_id", str(u, "user_id")))));
            }
            case "get_profile":
                return profile(store, user);
            case "register": {
                JsonObject u = store.find("bookUsers", "user_id", user);
                if (u == null) return Reply.json(array(List.of(obj("status", "No User data found"))));
                u.addProperty("firstname", r.get("firstname"));
                u.addProperty("email", r.get("email"));
                u.addProperty("mobile1", r.get("mobilenumber1"));
                u.addProperty("mobile2", r.get("mobilenumber2"));
                // Reads addresses by index from 0 until addressline1[i] is missing, so the indices
                // must run without gaps.
                for (int i = 0; r.params.containsKey("addressline1[" + i + "]"); i++) {
                    JsonObject a = r.get("addressid[" + i + "]").isEmpty() ? null : store.find("addresses", "id", r.get("addressid[" + i + "]"));
                    // An addressid that is empty, not found or another user's gives a new address
                    // row instead; e.g. ids "7" (the user's) and "" update 7 and add one.
                    if (a == null || !str(a, "user_id").equals(user)) a = store.insert("addresses", obj("id", String.valueOf(store.nextId("addresses", "id")), "user_id", user));
                    // Each of the four fields is overwritten, with whatever value r.get gives for
                    // a missing one.
                    for (String f : new String[] {"addressline1", "state", "district", "pincode"}) a.addProperty(f, r.get(f + "[" + i + "]"));
                }
                return profile(store, user);
            }
            case "get_state_district": { // one row a state, its districts in "district" (the picker reads that list)
                List<JsonObject> states = new ArrayList<>();
                // Groups the flat state and district rows: the first row of a state makes its
                // entry, numbered 1, 2 and so on in the order states are first seen.
                for (JsonObject d : store.rows("stateDistricts", x -> true)) {
                    JsonObject state = null;
                    for (JsonObject st : states) if (str(st, "state").equals(str(d, "state"))) state = st;
                    if (state == null) {
                        state = obj("id", String.valueOf(states.size() + 1), "state", str(d, "state"));
                        state.add("district", new JsonArray());
                        states.add(state);
                    }
                    state.getAsJsonArray("district").add(d.deepCopy());
                }
                return Reply.json(array(states));
            }
            case "bulk_wishlist":
                for (String id : r.get("bookidlist").split(",")) {
                    // Merges a list of book ids into the stored wishlist, trimmed, skipping
                    // unknown books and books already listed.
                    if (store.find("books", "bookid", id.trim()) != null && store.rows("wishlists", w -> str(w, "user_id").equals(user) && str(w, "bookid").equals(id.trim())).isEmpty()) {
                        store.insert("wishlists", obj("user_id", user, "bookid", id.trim()));
                    }
                }
                return Reply.json(array(List.of(obj("status", "success"))));
            case "wishlist": {
                // A toggle: the first call adds the row and answers new, the next removes it and
                // answers exist.
                List<JsonObject> rows = store.rows("wishlists", w -> str(w, "user_id").equals(user) && str(w, "bookid").equals(r.get("bookid")));
                if (rows.isEmpty()) store.insert("wishlists", obj("user_id", user, "bookid", r.get("bookid")));
                else rows.forEach(w -> store.remove("wishlists", w));
                return Reply.json(array(List.of(obj("status", rows.isEmpty() ? "new" : "exist"))));
            }
            case "get_wishlist": {
                List<JsonObject> items = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                // With no user id the ids come from the request; otherwise from the stored rows,
                // in the store's order.
                if (user.isEmpty()) ids.addAll(Arrays.asList(r.get("bookidlist").split(","))); // a guest's wishlist, kept on the device
                else for (JsonObject w : store.rows("wishlists", w -> str(w, "user_id").equals(user))) ids.add(str(w, "bookid"));
                for (String id : ids) {
                    JsonObject book = store.find("books", "bookid", id.trim());
                    // Ids with no book are left out, so the reply can be shorter than the list.
                    if (book != null) items.add(bookItem(store, book, user));
                }
                return Reply.json(array(items));
            }
            case "add_to_cart": {
                JsonObject book = store.find("books", "bookid", r.get("bookid"));
                // The user row must exist; one created by login is enough, without registering.
                if (book == null || store.find("bookUsers", "user_id", user) == null) return Reply.json(array(List.of(obj("status", "failed"))));
                JsonObject row = cartRow(store, user, r.get("bookid"));
                // A quantity parameter sets the amount outright; without one the amount grows by
                // one, or starts at 1 for a new row.
                int qty = r.params.containsKey("quantity") ? r.getInt("quantity", 1) : (row == null ? 1 : num(row, "quantity") + 1);
                // Rejects amounts below 1 and, for books with consider_stock "1", above stock:
                // stock 3 with 3 in the cart and no quantity gives 4, so out of stock, and the
                // cart stays as it was.
                if (qty < 1 || str(book, "consider_stock").equals("1") && qty > num(book, "stock")) {
                    return Reply.json(array(List.of(obj("status", "out of stock"))));
                }
                // added_date is set only when the row is first made; later calls change only the
                // quantity.
                if (row == null) row = store.insert("carts", obj("user_id", user, "bookid", r.get("bookid"), "added_date", Store.now()));
                row.addProperty("quantity", String.valueOf(qty));
                JsonObject out = cartSummary(store, user);
                out.addProperty("status", "success");
                return Reply.json(array(List.of(out)));
            }
            case "remove_cart": {
                JsonObject row = cartRow(store, user, r.get("bookid"));
                if (row != null) store.remove("carts", row);
                JsonObject out = cartSummary(store, user);
                // The summary is sent even when nothing was removed, with status failed.
                out.addProperty("status", row == null ? "failed" : "success");
                return Reply.json(array(List.of(out)));
            }
            case "my_cart":
                return Reply.json(array(List.of(obj("cart_list", cartList(store, user), "amount_details", array(List.of(cartSummary(store, user)))))));
            case "delete_address": {
                JsonObject a = store.find("addresses", "id", r.get("delid"));
                // Only the user's own address is removed; the reply lists the addresses left.
                if (a != null && str(a, "user_id").equals(user)) store.remove("addresses", a);
                return Reply.json(array(List.of(obj("address", addresses(store, user)))));
            }
            case "get_contact":
                // The stored contact is comma-separated and is sent joined by #@#, e.g. "a,b"
                // becomes "a#@#b".
                return Reply.json(array(List.of(obj("contact", String.join("#@#", str(store.object("bookstore"), "contact").split(","))))));
            case "check_out":
                return checkOut(store, user);
            case "cod_order_confirm": {
                // The aid parameter is stored as the order's aid.
                JsonObject order = order(store, user, r.get("user_address"), "Cash on Delivery", r.get("aid"));
                return Reply.json(array(List.of(order == null ? obj("status", "failed") : obj("status", "success", "order_id", str(order, "order_id")))));
            }
            case "my_orders": {
                List<JsonObject> orders = store.rows("bookOrders", o -> str(o, "user_id").equals(user));
                // With no orders the reply is plain text, not JSON.
                return orders.isEmpty() ? Reply.text("no orders") : Reply.json(array(orders));
            }
            default:
                return Reply.json(array(List.of(obj("status", "failed"))));
        }
    }

    private static JsonArray cartList(Store store, String user) {
        JsonArray list = new JsonArray();
        // queue_id carries the bookid, since a cart row is identified by user and book.
        for (JsonObject row : store.rows("carts", c -> str(c, "user_id").equals(user))) {
            JsonObject book = store.find("books", "bookid", str(row, "bookid"));
            if (book == null) continue;
            int qty = num(row, "quantity");
            // Amounts are per unit and for the whole quantity; e.g. list 200, price 150 and
            // quantity 2 give price 300 and offer_amount 100, and weight 250 gives 750.
            list.add(obj("queue_id", str(row, "bookid"), "item_id", str(book, "bookid"), "title", str(book, "title"),
                    "unitprice", String.valueOf(price(book)), "price", String.valueOf(price(book) * qty), "quantity", String.valueOf(qty),
                    "image", str(book, "thumbnail_image"), "unitweight", str(book, "weight"), "weight", String.valueOf(num(book, "weight") * qty),
                    "status", "1", "max_quantity", str(book, "consider_stock").equals("1") ? str(book, "stock") : "10",
                    "app_url", singleUrl(str(book, "bookid")),
                    "added_date", str(row, "added_date"), "offer_amount", String.valueOf((num(book, "book_amount") - price(book)) * qty)));
        }
        return list;
    }

    /** Shipping by weight (grams), free above the store's limit. */
    private static int[] totals(Store store, String user) {
        JsonObject settings = store.object("bookstore");
        int total = 0, grams = 0;
        for (JsonObject row : store.rows("carts", c -> str(c, "user_id").equals(user))) {
            JsonObject book = store.find("books", "bookid", str(row, "bookid"));
            if (book == null) continue;
            total += price(book) * num(row, "quantity");
            grams += num(book, "weight") * num(row, "quantity");
        }
        // Grams round up to whole kilograms: 1200 g is (1200+999)/1000 = 2 kg, and an empty cart
        // is 0. E.g. limit 500, subtotal 380 and 40 per kg give ship 80 and net 460.
        int ship = total >= num(settings, "freeShipAbove") ? 0 : num(settings, "shipPerKg") * ((grams + 999) / 1000);
        // Order of the array: subtotal, shipping, net; checkOut, order and pay.php read it by
        // index.
        return new int[] {total, ship, total + ship};
    }

    private static Reply checkOut(Store store, String user) {
        int[] t = totals(store, user);
        // A zero subtotal, for an empty cart or one whose books are all gone, fails the checkout.
        if (t[0] == 0) return Reply.json(array(List.of(obj("status", "failed"))));
        JsonObject online = obj("total", t[0], "ship", t[1], "net_amount", t[2], "paylink", "https://shop.example/apkdata/pay.php?uid=" + user);
        // Cash on delivery adds the store's codCharge to both shipping and net amount; these
        // figures are numbers, unlike the strings in the cart replies.
        JsonObject cod = obj("total", t[0], "ship", t[1] + num(store.object("bookstore"), "codCharge"), "net_amount", t[2] + num(store.object("bookstore"), "codCharge"));
        // The checkout screen stores the profile and the addresses too (it picks the delivery address from them).
        JsonObject u = store.find("bookUsers", "user_id", user);
        // An unknown user still gets a profile holding just the id.
        JsonObject profile = u == null ? new JsonObject() : pick(u, "firstname", "email", "mobile1", "mobile2");
        profile.addProperty("id", user);
        return Reply.json(array(List.of(obj("profile", array(List.of(profile)), "address", addresses(store, user),
                "onlinepayment", array(List.of(online)), "cashondelivery", array(List.of(cod))))));
    }

    /** Turns the user's cart into an order to the address, or null when the cart or address is missing. */
    private static JsonObject order(Store store, String user, String addressId, String method, String device) {
        JsonObject address = store.find("addresses", "id", addressId);
        JsonObject u = store.find("bookUsers", "user_id", user);
        List<JsonObject> cart = store.rows("carts", c -> str(c, "user_id").equals(user));
        // Fails when the address or user is missing, the cart is empty or the address is another
        // user's; then nothing changes.
        if (address == null || u == null || cart.isEmpty() || !str(address, "user_id").equals(user)) return null;
        int[] t = totals(store, user);
        // Cash orders add codCharge, matching the cash figures that checkOut shows.
        int amount = t[2] + (method.startsWith("Cash") ? num(store.object("bookstore"), "codCharge") : 0);
        JsonArray details = new JsonArray();
        for (JsonObject row : cart) {
            JsonObject book = store.find("books", "bookid", str(row, "bookid"));
            if (book == null) continue;
            details.add(obj("id", str(book, "bookid"), "title", str(book, "title"), "thumbnail_image", str(book, "thumbnail_image"),
                    "quantity", str(row, "quantity"), "price", String.valueOf(price(book) * num(row, "quantity")),
                    "app_url", singleUrl(str(book, "bookid"))));
            if (!method.startsWith("Cash")) continue; // an online order keeps the cart and the stock until it is paid
            store.remove("carts", row);
            // Stock goes down only for books with consider_stock "1", by the quantity ordered.
            if (str(book, "consider_stock").equals("1")) book.addProperty("stock", String.valueOf(num(book, "stock") - num(row, "quantity")));
        }
        // The order id is BK followed by the next sequenceid.
        String id = String.valueOf(store.nextId("bookOrders", "sequenceid"));
        String status = method.startsWith("Cash") ? "Order Placed" : "Payment Pending";
        JsonObject order = obj("order_id", "BK" + id, "sequenceid", id, "user_id", user, "aid", device, "amounttopay", String.valueOf(amount),
                "paymethod", method, "status", status, "dispatch_number", "", "status_remarks", "", "order_at", Store.now(), "track_url", "",
                "address", String.join(", ", Arrays.asList(str(address, "addressline1"), str(address, "district"), str(address, "state"), str(address, "pincode"))),
                "firstname", str(u, "firstname"), "mobile1", str(u, "mobile1"), "invoice_link", "",
                "status_timeline", array(List.of(obj("msg", status, "at", Store.now(), "isconformed", "1"))), "order_details", details);
        return store.insert("bookOrders", order);
    }

    private static Reply upiOrder(Store store, Request r) {
        // Each call makes a new order; since an online order leaves the cart in place, repeated
        // calls make further Payment Pending orders from the same cart.
        JsonObject order = order(store, r.get("uid"), r.get("uaid"), "Online", r.get("aid"));
        if (order == null) return Reply.json(array(List.of(obj("status", "failed"))));
        // The gateway's transaction token for the SDK: made here and kept with the order; no gateway ever accepts it.
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        order.addProperty("txn_token", token);
        return Reply.json(array(List.of(obj("status", "success", "ORDER_ID", str(order, "order_id"),
                "responceurl", "https://shop.example/apkdata/response.php", "pay", str(order, "amounttopay"),
                "mid", str(store.object("bookstore"), "mid"), "token", token, "uid", r.get("uid"), "aid", r.get("aid"), "uaid", r.get("uaid")))));
    }

    /** The gateway's result page: recorded against the order, which stays unpaid until the gateway confirms it. */
    private static Reply paymentResult(Store store, Request r) {
        // Only status_remarks is changed; the order's status stays as order set it.
        JsonObject order = store.find("bookOrders", "order_id", r.get("ORDERID"));
        if (order != null) order.addProperty("status_remarks", "gateway reported " + r.get("STATUS") + " (unconfirmed)");
        // Sends the app to my_orders for a known order and to home_page otherwise.
        String next = order == null ? "home_page" : "my_orders";
        return Reply.html("<!DOCTYPE html><html><body><p>Order " + r.get("ORDERID") + ": " + (order == null ? "unknown" : str(order, "status"))
                + "</p><script>Android.showToast(\"" + next + "\");</script></body></html>");
    }
}
