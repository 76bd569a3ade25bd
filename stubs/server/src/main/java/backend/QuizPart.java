/*
 * Replacement server, quiz app part (see ReplacementServer): the start chain and the home screen —
 * ad ids, version check and push registration, the app-open popup, filters and districts, exam labels, notes and
 * questions downloads, jobs news, current affairs, notifications, online quizzes, question reports,
 * feedback chat, shopping-offer snippets and the static pages of those hosts.
 */
package backend;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

import static backend.Store.array;
import static backend.Store.num;
import static backend.Store.obj;
import static backend.Store.pick;
import static backend.Store.str;

final class QuizPart {
    static final String[] REPORT_HOSTS = {"www.apps-host.example", "www.quizapp.example", "www.reports.example", "reports.example", "app-server.example"};
    static final String[] GCM_HOSTS = {"api.example", "updates.example", "www.app-backend.example"};

    private QuizPart() {
    }

    static void register(ReplacementServer server, Store store) {
        server.route(new String[] {"ads.example"}, "/viral/api/admanager/get", r -> adUnits(store, r));
        server.route(GCM_HOSTS, "/appgcm/gcmtnpsc/register.php", r -> device(store, r, r.get("regId")));
        server.route(GCM_HOSTS, "/appgcm/gcmtnpsc/update.php", r -> device(store, r, r.get("regid")));
        server.route(GCM_HOSTS, "/appgcm/gcmtnpsc/app_popup.php", r -> {
            String today = Store.today().toString();
            for (JsonObject popup : store.rows("popups", row -> str(row, "type").equals(r.get("type"))
                    && str(row, "from").compareTo(today) <= 0 && str(row, "to").compareTo(today) >= 0)) {
                return Reply.json(array(List.of(pick(popup, "status", "title", "clickurl", "description", "image", "click_name"))));
            }
            return Reply.json(array(List.of(obj("status", "failure"))));
        });
        server.route(GCM_HOSTS, "/appgcm/gcmtnpsc/districtupdate.php", r -> districtUpdate(store, r));
        server.route(GCM_HOSTS, "/apps/gcmdata/api.php", r -> gcmData(store, r));
        server.route(GCM_HOSTS, "/tnpsc_api/data.php", r -> tnpscRegister(store, r));

        String[] dl = {"www.app-host.example"};
        server.route(dl, "/tnpsc/dl/checkupdate.php", r -> {
            JsonObject exam = store.find("exams", "exam", r.get("exam"));
            int current = exam == null ? 0 : num(exam, "curvcode");
            return Reply.json(array(List.of(obj("isvalid", r.getInt("ver", 0) < current ? "1" : "0", "curvcode", current))));
        });
        server.route(dl, "/tnpsc/dl/getdynamiclabel.php", r -> {
            List<JsonObject> labels = store.rows("dynamicLabels", row -> true);
            labels.sort(Comparator.comparingInt(row -> num(row, "sortno")));
            return Reply.json(array(labels));
        });
        server.route(dl, "/tnpsc/dl/getaboutnotes.php", r -> examRows(store, "aboutNotes", r));
        server.route(dl, "/tnpsc/dl/getnotes.php", r -> examRows(store, "notes", r));
        server.route(dl, "/tnpsc/dl/getques.php", r -> examRows(store, "examQuestions", r));

        server.route(new String[] {"www.jobs-portal.example"}, "/tnpsc/jobs/getjobs.php", r -> {
            String today = Store.today().toString();
            return Reply.json(array(store.rows("jobNews", row -> str(row, "expdate").compareTo(today) >= 0)));
        });

        String[] examApp = {"www.examapp.example", "examapp.example"};
        server.route(examApp, "/tnpsc/ca/getca.php", r -> currentAffairs(store, r.get("date")));
        server.route(examApp, "/tnpsc/notify/getdata.php", r -> {
            String date = r.get("date").isEmpty() ? Store.today().toString() : r.get("date");
            return Reply.json(array(store.rows("notifications", row -> str(row, "date").equals(date))));
        });
        server.route(examApp, "/quiz/index.php", r -> quizPage("Quiz of " + LocalDate.now(), store.rows("dailyQuiz", row -> str(row, "app").equals(r.get("app")))));
        server.route(new String[] {"www.quiz-host.example"}, "/quiz/getquiz.php", r -> {
            List<JsonObject> rows = store.rows("onlineQuizzes", row -> str(row, "type").equals(r.get("type")));
            rows.replaceAll(row -> pick(row, "testname"));
            return Reply.json(array(rows));
        });
        // The page of one online test that the list names (online_test's rows open it).
        server.route(new String[] {"www.quiz-host.example"}, "/quiz/index.php", r -> store.find("onlineQuizzes", "testname", r.get("testname")) == null ? null
                : quizPage(r.get("testname"), store.rows("onlineQuizQuestions", row -> str(row, "testname").equals(r.get("testname")))));

        server.route(REPORT_HOSTS, "/apps/reportbug.php", r -> {
            JsonObject report = pick(toObject(r), "type", "rtype", "maincat", "subcat", "qid", "email", "ques", "vcode", "vname");
            report.addProperty("remark", URLDecoder.decode(r.get("remark"), StandardCharsets.UTF_8));
            return logged(store, "questionReports", report);
        });
        server.route(REPORT_HOSTS, "/apps/share.php", r -> logged(store, "shares", pick(toObject(r), "type", "option", "catid", "qid", "msg", "email", "sapp")));
        server.route(REPORT_HOSTS, "/apps/dailytest.php", r -> logged(store, "dailyTests", pick(toObject(r), "email", "type")));

        String[] feedback = {"feedback.example"};
        server.route(feedback, "/apps/feedback.php", r -> {
            // Chat_Activity URL-encodes the message before the form encodes it again, and decodes it once when fetched.
            JsonObject message = pick(toObject(r), "type", "email", "vcode", "model");
            message.addProperty("feedback", URLDecoder.decode(r.get("feedback"), StandardCharsets.UTF_8));
            message.addProperty("fromto", "0");
            message.addProperty("date", Store.today().toString());
            message.addProperty("time", Store.now().substring(11));
            return logged(store, "feedback", message);
        });
        server.route(feedback, "/apps/getfeedback.php", r -> {
            List<JsonObject> rows = store.rows("feedback", row -> str(row, "email").equals(r.get("email")) && str(row, "type").equalsIgnoreCase(r.get("type")));
            rows.replaceAll(row -> {
                JsonObject out = row.deepCopy();
                out.addProperty("feedback", URLEncoder.encode(str(row, "feedback"), StandardCharsets.UTF_8));
                return out;
            });
            return Reply.json(array(rows));
        });

        server.route(new String[] {"www.appmaker.example"}, "/apps/flipkart/getads.php", r -> {
            List<JsonObject> rows = store.rows("offerSnippets", row -> str(row, "bt").equals(r.get("bt")) && str(row, "lan").equals(r.get("lan")));
            rows.replaceAll(row -> pick(row, "html"));
            return Reply.json(array(rows));
        });
        server.route(new String[] {"cdn.example"}, "/tnpsc/tnpsc_app_book.html", r -> {
            StringBuilder text = new StringBuilder("TNPSC book store\n");
            for (JsonObject link : store.rows("bookLinks", row -> true)) text.append(str(link, "link")).append('\n');
            return Reply.text(text.toString());
        });
        for (String host : new String[] {"www.appmaker.example", "www.publisher.example", "publisher.example"}) {
            server.route(new String[] {host}, "/privacy.php", r -> page(store, "privacy"));
        }
    }

    /** A request's parameters as a JSON object. */
    static JsonObject toObject(Request r) {
        JsonObject out = new JsonObject();
        r.params.forEach(out::addProperty);
        return out;
    }

    /** Keeps the row with the next id and the time, and answers with both. */
    static Reply logged(Store store, String table, JsonObject row) {
        row.addProperty("id", String.valueOf(store.nextId(table, "id")));
        if (!row.has("date")) row.addProperty("date", Store.now());
        store.insert(table, row);
        return Reply.json(array(List.of(obj("status", "success", "id", str(row, "id")))));
    }

    /** The stored page of that name as HTML. */
    static Reply page(Store store, String name) {
        JsonObject page = store.find("pages", "name", name);
        if (page == null) return null;
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(page, "title") + "</title></head><body><h3>"
                + str(page, "title") + "</h3>" + str(page, "html") + "</body></html>");
    }

    private static Reply adUnits(Store store, Request r) {
        int vCode = r.getInt("vCode", 0);
        JsonObject best = null;
        for (JsonObject row : store.rows("adUnits", row -> str(row, "package_name").equals(r.get("package_name")))) {
            if (num(row, "fromVCode") <= vCode && (best == null || num(row, "fromVCode") > num(best, "fromVCode"))) best = row;
        }
        return Reply.json(best == null ? new JsonObject() : pick(best, "Banner", "Interstitial", "Native", "Rewarded"));
    }

    /** register.php / update.php: keeps the device (its ANDROID_ID comes as "email"); valid once it has a push token. */
    private static Reply device(Store store, Request r, String token) {
        JsonObject device = store.find("devices", "email", r.get("email"));
        if (device == null) device = store.insert("devices", obj("email", r.get("email"), "regId", ""));
        for (String field : new String[] {"vname", "vcode", "andver", "sw", "asw", "w", "h", "d"}) {
            if (r.params.containsKey(field)) device.addProperty(field, r.get(field));
        }
        if (!token.isEmpty()) device.addProperty("regId", token);
        device.addProperty("seen", Store.now());
        return Reply.json(array(List.of(obj("isvalid", str(device, "regId").isEmpty() ? 0 : 1))));
    }

    private static Reply gcmData(Store store, Request r) {
        switch (r.get("action")) {
            case "district":
                return Reply.json(array(store.rows("districts", row -> true)));
            case "topics":
                return Reply.json(array(store.rows("topics", row -> true)));
            default:
                return Reply.json(array(List.of(obj("status", "failed"))));
        }
    }

    private static Reply districtUpdate(Store store, Request r) {
        JsonObject device = store.find("devices", "email", r.get("email"));
        if (device == null) device = store.insert("devices", obj("email", r.get("email"), "regId", ""));
        device.addProperty("districtid", r.get("districtid"));
        return Reply.json(array(List.of(obj("status", "success", "districtid", r.get("districtid")))));
    }

    private static Reply tnpscRegister(Store store, Request r) {
        if (!r.get("action").equals("register") || r.get("mobile").isEmpty()) {
            return Reply.json(array(List.of(obj("status", "failed"))));
        }
        JsonObject user = store.find("tnpscUsers", "mobile", r.get("mobile"));
        if (user == null) user = store.insert("tnpscUsers", obj("id", store.nextId("tnpscUsers", "id"), "mobile", r.get("mobile")));
        for (String field : new String[] {"age_group", "name", "gender", "district"}) user.addProperty(field, r.get(field));
        return Reply.json(array(List.of(obj("status", "success", "id", str(user, "id")))));
    }

    private static Reply examRows(Store store, String table, Request r) {
        return Reply.json(array(store.rows(table, row -> str(row, "exam").equals(r.get("exam")))));
    }

    private static Reply currentAffairs(Store store, String date) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
        List<JsonObject> rows = store.rows("currentAffairs", row -> str(row, "date").equals(date));
        if (rows.isEmpty()) html.append("<p>No current affairs for ").append(date).append(".</p>");
        for (JsonObject row : rows) html.append("<h4>").append(str(row, "title")).append("</h4>").append(str(row, "html"));
        return Reply.html(html.append("</body></html>").toString());
    }

    private static Reply quizPage(String title, List<JsonObject> questions) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h3>"
                + title + "</h3><ol>");
        for (JsonObject q : questions) {
            html.append("<li><p>").append(str(q, "question")).append("</p>");
            for (String option : str(q, "options").split("\\|")) {
                html.append("<label><input type=\"radio\" name=\"q").append(str(q, "id")).append("\"> ").append(option).append("</label><br>");
            }
            html.append("</li>");
        }
        return Reply.html(html.append("</ol></body></html>").toString());
    }
}
