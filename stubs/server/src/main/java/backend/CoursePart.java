/*
 * Replacement server, course part (see ReplacementServer): the paid "Mission Group-IV" course —
 * registration with an OTP sent to the phone, the profile, the free trial (one day from its start
 * date), the purchase status and activation codes, and the course's materials, timed tests, marks,
 * ranks and books. A purchase counts only against a verified payment of the store, and an activation
 * code only if the store holds it unused: store.json holds neither.
 */
package backend;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Comparator;
import java.util.List;

import static backend.Store.array;
import static backend.Store.num;
import static backend.Store.obj;
import static backend.Store.pick;
import static backend.Store.str;

final class CoursePart {
    private static final SecureRandom RANDOM = new SecureRandom();

    private CoursePart() {
    }

    static void register(ReplacementServer server, Store store) {
        String[] appServer = {"app-server.example"}, exam = {"examserver.example"}, books = {"books-api.example"};
        String[] files = {"files.example"}, service = {"exam-app.example"};
        server.route(appServer, "/getmaterials.php", r -> materials(store, r));
        server.route(files, "/data/getmaterials.php", r -> materials(store, r));
        server.route(appServer, "/materials/*", r -> {
            JsonObject material = store.find("materials", "filename", r.file());
            return material == null ? null : Reply.pdf(Store.pdf(str(material, "title"), str(material, "description")));
        });
        server.route(exam, "/api/gettests.php", r -> tests(store, r));
        server.route(files, "/data/gettests.php", r -> tests(store, r));
        server.route(exam, "/api/getquestions.php", r -> Reply.json(array(store.rows("testQuestions",
                row -> str(row, "testid").equals(r.get("testid"))))));
        server.route(exam, "/api/gettesttime.php", r -> {
            JsonObject test = store.find("tests", "testid", r.get("testid"));
            if (test == null) return Reply.json(array(List.of()));
            LocalDateTime now = LocalDateTime.now(), start = at(test, "starttime"), end = at(test, "endtime");
            boolean open = !now.isBefore(start) && now.isBefore(end);
            long wait = now.isBefore(start) ? Duration.between(now, start).getSeconds() : 0;
            return Reply.json(array(List.of(obj("active", open ? 1 : 0, "timing", wait))));
        });
        server.route(exam, "/api/getposition.php", r -> rank(store, r));
        server.route(new String[] {"scores.example"}, "/marks/marksubmisstion.php", r -> submitMark(store, r));
        server.route(books, "/app/getbooks1.php", r -> books(store, r));
        server.route(files, "/data/getbooks1.php", r -> books(store, r));
        server.route(books, "/app/getbooks2.php", r -> {
            JsonObject book = store.find("courseBooks", "id", r.get("id"));
            return Reply.json(array(book == null ? List.of() : List.of(obj("filename", str(book, "body")))));
        });
        server.route(service, "/service/regisrtation.php", r -> registration(store, r));
        server.route(files, "/data/regisrtation.php", r -> registration(store, r));
        server.route(service, "/service/purchase.php", r -> purchase(store, r));
        server.route(files, "/data/couponcode.php", r -> coupon(store, r));
        server.route(files, "/data/mg4help.html", r -> QuizPart.page(store, "mg4help"));
        server.route(files, "/data/Brinoria_MGIV_2016_Syllabus.pdf", r -> {
            JsonObject page = store.find("pages", "name", "syllabus");
            return Reply.pdf(Store.pdf(str(page, "title"), str(page, "html").replaceAll("<[^>]*>", " ")));
        });
        server.route(appServer, "/t_and_c.html", r -> QuizPart.page(store, "terms"));
        server.route(files, "/data/t_and_c.html", r -> QuizPart.page(store, "terms"));
        server.route(service, "/service/t_and_c.html", r -> QuizPart.page(store, "terms"));
        server.route(exam, "/api/t_and_c.html", r -> QuizPart.page(store, "terms"));
        server.route(books, "/app/t_and_c.html", r -> QuizPart.page(store, "terms"));
    }

    private static List<JsonObject> after(Store store, String table, Request r) {
        int last = r.getInt("lastid", 0);
        List<JsonObject> rows = store.rows(table, row -> num(row, "id") > last);
        rows.sort(Comparator.comparingInt(row -> num(row, "id")));
        return rows;
    }

    private static Reply materials(Store store, Request r) {
        return Reply.json(array(after(store, "materials", r)));
    }

    private static Reply books(Store store, Request r) {
        List<JsonObject> rows = after(store, "courseBooks", r);
        rows.replaceAll(row -> pick(row, "id", "type", "category", "title", "description", "date", "imgurl", "paid_free"));
        return Reply.json(array(rows));
    }

    /** The test's date at the given time field ("HH:mm:ss"). */
    private static LocalDateTime at(JsonObject test, String field) {
        return LocalDate.parse(str(test, "date")).atTime(LocalTime.parse(str(test, field)));
    }

    private static Reply tests(Store store, Request r) {
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> rows = after(store, "tests", r);
        rows.replaceAll(test -> {
            JsonObject out = test.deepCopy();
            String testid = str(test, "testid");
            out.addProperty("total", String.valueOf(store.rows("testQuestions", q -> str(q, "testid").equals(testid)).size()));
            out.addProperty("active", !now.isBefore(at(test, "starttime")) && now.isBefore(at(test, "endtime")) ? "1" : "0");
            out.addProperty("completed", now.isBefore(at(test, "endtime")) ? "0" : "1");
            return out;
        });
        return Reply.json(array(rows));
    }

    /** Rank by score, then by the shorter time taken. */
    private static Reply rank(Store store, Request r) {
        List<JsonObject> marks = store.rows("marks", row -> str(row, "testid").equals(r.get("testid")));
        JsonObject mine = null;
        for (JsonObject mark : marks) if (str(mark, "email").equals(r.get("email"))) mine = mark;
        if (mine == null) return Reply.json(array(List.of()));
        int rank = 1;
        for (JsonObject other : marks) {
            if (num(other, "score") > num(mine, "score")
                    || num(other, "score") == num(mine, "score") && num(other, "duration") < num(mine, "duration")) rank++;
        }
        return Reply.json(array(List.of(obj("rank", String.valueOf(rank)))));
    }

    private static Reply submitMark(Store store, Request r) {
        String reply;
        if (store.find("tests", "testid", r.get("testid")) == null) {
            reply = "No Such Test";
        } else if (!store.rows("marks", m -> str(m, "testid").equals(r.get("testid")) && str(m, "email").equals(r.get("email"))).isEmpty()) {
            reply = "Mark Already Submitted";
        } else {
            store.insert("marks", pick(QuizPart.toObject(r), "testid", "email", "duration", "registrationid", "score", "androidid"));
            reply = "Mark Submitted";
        }
        return Reply.json(array(List.of(obj("reponse", reply))));
    }

    /** "0" none, "1" trial running, "2" trial over, "3" purchased (only through a verified payment or a valid code). */
    static String status(Store store, JsonObject user) {
        if (str(user, "purchased").equals("1")) return "3";
        String trial = str(user, "freetraildate");
        if (trial.isEmpty()) return "0";
        int days = Math.max(1, num(store.object("course"), "trialDays"));
        return Store.today().isBefore(LocalDate.parse(trial.substring(0, 10)).plusDays(days)) ? "1" : "2";
    }

    private static JsonObject profile(Store store, JsonObject user, String response) {
        JsonObject out = pick(user, "registrationid", "name", "email", "mobileno", "city", "district", "freetraildate");
        out.addProperty("response", response);
        out.addProperty("purchasestatus", status(store, user));
        out.addProperty("timing", "0");
        return out;
    }

    private static long otpSecondsLeft(Store store, JsonObject user) {
        long left = num(user, "otpAt") + num(store.object("course"), "otpSeconds") - System.currentTimeMillis() / 1000;
        return Math.max(0, left);
    }

    private static void sendOtp(Store store, JsonObject user) {
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        user.addProperty("otp", otp);
        user.addProperty("otpAt", System.currentTimeMillis() / 1000);
        store.send(str(user, "mobileno"), "Your TNPSC course OTP is " + otp);
    }

    private static Reply registration(Store store, Request r) {
        JsonObject user = store.find("courseUsers", "email", r.get("email"));
        boolean verified = user != null && str(user, "verified").equals("1");
        boolean otherDevice = verified && !str(user, "androidid").equals(r.get("androidid"));
        JsonObject out;
        switch (r.get("action")) {
            case "first":
                if (user == null) out = obj("response", "new", "timing", "0", "registrationid", "");
                else if (otherDevice) out = obj("response", "3", "timing", "0", "registrationid", "");
                else if (verified) out = profile(store, user, "com");
                else out = obj("response", "not", "timing", String.valueOf(otpSecondsLeft(store, user)), "registrationid", str(user, "mobileno"));
                break;
            case "newd":
                if (otherDevice) {
                    out = obj("response", "3", "mobileno", r.get("mobileno"));
                    break;
                }
                if (user == null) user = store.insert("courseUsers", obj("email", r.get("email"), "verified", "0"));
                for (String field : new String[] {"name", "mobileno", "district", "city"}) user.addProperty(field, formField(r, field));
                user.addProperty("androidid", r.get("androidid"));
                sendOtp(store, user);
                out = obj("response", "1", "mobileno", str(user, "mobileno"));
                break;
            case "resend":
                if (user == null || otherDevice) {
                    out = obj("response", user == null ? "new" : "3", "mobileno", r.get("mobileno"));
                    break;
                }
                if (!r.get("mobileno").isEmpty()) user.addProperty("mobileno", r.get("mobileno"));
                sendOtp(store, user);
                out = obj("response", "1", "mobileno", str(user, "mobileno"));
                break;
            case "otp":
                if (user == null || otherDevice || str(user, "otp").isEmpty()) {
                    out = obj("response", "2", "mobileno", r.get("mobileno"));
                } else if (otpSecondsLeft(store, user) == 0) {
                    out = obj("response", "4", "mobileno", str(user, "mobileno"));
                } else if (!str(user, "otp").equals(r.get("otp"))) {
                    out = obj("response", "2", "mobileno", str(user, "mobileno"));
                } else {
                    user.addProperty("verified", "1");
                    user.addProperty("otp", "");
                    user.addProperty("androidid", r.get("androidid"));
                    if (str(user, "registrationid").isEmpty()) {
                        int next = num(store.object("course"), "nextRegistration");
                        store.object("course").addProperty("nextRegistration", next + 1);
                        user.addProperty("registrationid", String.format("%08d", next));
                    }
                    out = profile(store, user, "com");
                }
                break;
            case "update":
                if (verified && !otherDevice) {
                    for (String field : new String[] {"name", "district", "city"}) user.addProperty(field, formField(r, field));
                }
                out = obj("response", verified && !otherDevice ? "1" : "0");
                break;
            default:
                out = obj("response", "0");
        }
        return Reply.json(array(List.of(out)));
    }

    /** A profile field: ProfileActivity URL-encodes it before the form encodes it again. */
    private static String formField(Request r, String field) {
        return URLDecoder.decode(r.get(field), StandardCharsets.UTF_8);
    }

    private static Reply purchase(Store store, Request r) {
        JsonObject user = store.find("courseUsers", "email", r.get("email"));
        if (user == null || !str(user, "verified").equals("1")) {
            return Reply.json(array(List.of(obj("response", "0", "freetraildate", "", "purchasestatus", "0"))));
        }
        switch (r.get("action")) {
            case "freetrail":
                if (str(user, "freetraildate").isEmpty()) user.addProperty("freetraildate", Store.now());
                break;
            case "purchase":
                // Only a payment the store holds as verified for this user and transaction buys the course.
                for (JsonObject payment : store.rows("coursePayments", p -> str(p, "email").equals(r.get("email"))
                        && str(p, "txnid").equals(r.get("txnid")) && str(p, "verified").equals("1"))) {
                    user.addProperty("purchased", "1");
                }
                break;
            default:
                break;
        }
        JsonObject out = profile(store, user, status(store, user));
        return Reply.json(array(List.of(out)));
    }

    private static Reply coupon(Store store, Request r) {
        String registration = r.get("registrationid").replace("-", "");
        JsonObject user = registration.isEmpty() ? null : store.find("courseUsers", "registrationid", registration);
        // the app sends the code without its dashes
        JsonObject code = store.rows("activationCodes", c -> str(c, "code").replace("-", "").equals(r.get("coupon"))).stream().findFirst().orElse(null);
        String status;
        if (user == null) status = "Invalid Registration ID";
        else if (code == null) status = "Activation Code Does Not Exist";
        else if (!str(code, "usedBy").isEmpty()) status = "This Activation Code is Already Used";
        else {
            code.addProperty("usedBy", registration);
            user.addProperty("purchased", "1");
            status = "Activation Code Applied";
        }
        return Reply.json(array(List.of(obj("status", status))));
    }
}
