/*
 * Replacement server, jobs board part (see ReplacementServer): job lists (personalised, searched,
 * by employer group, related), job details, the filter lists with live counts, the daily summary,
 * and view / call counts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static backend.Store.array;
import static backend.Store.num;
import static backend.Store.obj;
import static backend.Store.pick;
import static backend.Store.str;

final class JobsPart {
    private static final String[] HOSTS = {"careers.example"};
    private static final int PAGE = 10;

    private JobsPart() {
    }

    static void register(ReplacementServer server, Store store) {
        server.route(HOSTS, "/admin/api/index_v4_library.php", r -> api(store, r));
        server.route(HOSTS, "/admin/getdata.php", r -> data(store, r));
        server.route(HOSTS, "/admin/api/district_list.php", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject d : store.rows("jobDistricts", d -> true)) {
                list.add(obj("dist_id", str(d, "district_id"), "district", str(d, "district_english"), "areas", d.has("areas") ? d.get("areas") : new JsonArray()));
            }
            return Reply.json(obj("list", list));
        });
        server.route(HOSTS, "/admin/api/tc/tc_v4.html", r -> QuizPart.page(store, "jobs-terms"));
    }

    private static boolean live(JsonObject job) {
        return str(job, "enddate").compareTo(Store.today().toString()) >= 0;
    }

    private static boolean listed(String list, String value) {
        if (list.isEmpty() || list.equals("null")) return true;
        return Arrays.asList(list.split(",")).contains(value);
    }

    private static Reply api(Store store, Request r) {
        switch (r.get("action")) {
            case "personalised_jobs":
            case "search":
            case "favjobs":
                return jobList(store, r);
            case "fetchjob":
                return details(store, r.get("id"));
            case "getjobtype":
                return list(store, "jobTypes");
            case "getjobcat": {
                JsonArray out = new JsonArray();
                for (JsonObject c : store.rows("jobCategories", c -> true)) {
                    JsonObject item = c.deepCopy();
                    item.addProperty("jobCount", String.valueOf(store.rows("careerJobs", j -> live(j) && str(j, "category_id").equals(str(c, "id"))).size()));
                    out.add(item);
                }
                return Reply.json(obj("list", out));
            }
            case "get_dist_count": {
                JsonArray out = new JsonArray();
                for (JsonObject d : store.rows("jobDistricts", d -> true)) {
                    JsonObject item = pick(d, "district_id", "district", "district_english", "old_count");
                    item.addProperty("count", String.valueOf(store.rows("careerJobs", j -> live(j) && str(j, "district_id").equals(str(d, "district_id"))).size()));
                    out.add(item);
                }
                return Reply.json(obj("list", out));
            }
            case "getskills":
                return list(store, "jobSkills");
            case "getworkmode":
                return list(store, "workModes");
            case "getqualification":
                return list(store, "qualifications");
            case "getcourse": {
                List<JsonObject> rows = store.rows("courses", c -> str(c, "qualification").equals(r.get("qualification")));
                rows.replaceAll(c -> pick(c, "id", "course"));
                return Reply.json(obj("list", array(rows)));
            }
            case "getexperience":
                return list(store, "experiences");
            default:
                return Reply.json(obj("list", new JsonArray(), "_count", 0));
        }
    }

    private static Reply list(Store store, String table) {
        return Reply.json(obj("list", array(store.rows(table, row -> true))));
    }

    /** The name of the job's district, as the app keeps and sends district picks. */
    private static String district(Store store, JsonObject job) {
        JsonObject d = store.find("jobDistricts", "district_id", str(job, "district_id"));
        return d == null ? "" : str(d, "district");
    }

    /** The id of the job's course (its qualification), as the filter sends course picks. */
    private static String course(Store store, JsonObject job) {
        JsonObject c = store.find("courses", "course", str(job, "qualification"));
        return c == null ? "" : str(c, "id");
    }

    private static Reply jobList(Store store, Request r) {
        String action = r.get("action");
        Predicate<JsonObject> filter = JobsPart::live;
        boolean grouped = true;
        if (action.equals("favjobs")) {
            // the job ids of a company's "group" row, or of the user's favourites
            filter = filter.and(j -> listed(r.get("fav"), str(j, "jobid")) && !r.get("fav").isEmpty());
            grouped = false;
        } else if (r.get("related_jobs").equals("1")) {
            filter = filter.and(j -> str(j, "jobtitle_id").equals(r.get("job_title")) && !str(j, "jobid").equals(r.get("job_id")));
            grouped = false;
        } else if (action.equals("search")) {
            filter = filter.and(j -> listed(r.get("district_wise"), district(store, j)) && listed(r.get("job-cat"), str(j, "category_id"))
                    && listed(r.get("qualification"), course(store, j)) && listed(r.get("mode"), str(j, "jobtype")) && listed(r.get("workmode"), str(j, "workmode"))
                    && listed(r.get("experience"), str(j, "experience_id")) && (str(j, "gender").equals("Any") || listed(r.get("gender"), str(j, "gender_id")))
                    && (r.get("skill").isEmpty() || Arrays.stream(r.get("skill").split(",")).anyMatch(s -> listed(str(j, "skill_ids"), s))));
        } else {
            String districts = r.get("job-preferred-district").isEmpty() ? r.get("native_district") : r.get("job-preferred-district");
            filter = filter.and(j -> listed(districts, str(j, "district_id")));
            for (String key : r.params.keySet()) {
                if (key.equals("key") || key.equals("firebase_key")) {
                    // The search screen sends its words URL-encoded, and the form encodes them again.
                    String text = URLDecoder.decode(r.get(key), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
                    filter = filter.and(j -> (str(j, "jobtitle") + " " + str(j, "employer") + " " + str(j, "tags")).toLowerCase(Locale.ROOT).contains(text));
                }
            }
        }
        // The sort sheet's orders: 1 newest first, 2 oldest first, 4-6 posted today, in the last
        // two days or the last week (newest first), 7 fewest and 8 most vacancies; 3 is newest first.
        int order = r.getInt("order", 3);
        if (order >= 4 && order <= 6) {
            String since = Store.today().minusDays(order == 4 ? 0 : order == 5 ? 1 : 6).toString();
            filter = filter.and(j -> str(j, "starting").compareTo(since) >= 0);
        }
        List<JsonObject> jobs = store.rows("careerJobs", filter);
        Comparator<JsonObject> sort;
        switch (order) {
            case 2: sort = Comparator.comparing(j -> str(j, "starting")); break;
            case 7: sort = Comparator.comparingInt(j -> num(j, "noofvancancy")); break;
            case 8: sort = Comparator.comparingInt((JsonObject j) -> num(j, "noofvancancy")).reversed(); break;
            default: sort = Comparator.comparing((JsonObject j) -> str(j, "starting")).reversed(); break;
        }
        jobs.sort(sort);
        // A company with more than one job in the list gets one "group" row, where its first job
        // stands, whose group_ids open its jobs (favjobs).
        List<JsonObject> rows = new ArrayList<>();
        Map<String, JsonObject> groups = new HashMap<>();
        for (JsonObject j : jobs) {
            String employer = str(j, "employer_id");
            long same = jobs.stream().filter(o -> str(o, "employer_id").equals(employer)).count();
            if (!grouped || same < 2) {
                JsonObject row = pick(j, "jobid", "jobtitle", "employer", "location", "enddate", "noofvancancy", "salary", "qualification", "image", "jobtype");
                row.addProperty("id", str(j, "jobid"));
                row.addProperty("view_type", "job");
                row.addProperty("action_type", "job");
                row.addProperty("views", str(j, "views"));
                rows.add(row);
            } else if (groups.containsKey(employer)) {
                JsonObject group = groups.get(employer);
                group.addProperty("group_ids", str(group, "group_ids") + "," + str(j, "jobid"));
            } else {
                JsonObject group = obj("id", employer, "view_type", "group", "action_type", "group", "employer", str(j, "employer"),
                        "jobtitle", same + " jobs", "location", str(j, "location"), "group_ids", str(j, "jobid"));
                groups.put(employer, group);
                rows.add(group);
            }
        }
        int page = Math.max(0, r.getInt("load", 0));
        JsonArray list = array(rows.subList(Math.min(rows.size(), page * PAGE), Math.min(rows.size(), (page + 1) * PAGE)));
        return Reply.json(obj("list", list, "_count", rows.size()));
    }

    private static Reply details(Store store, String id) {
        JsonObject job = store.find("careerJobs", "jobid", id);
        if (job == null) return Reply.json(obj("status", "missing", "description", "This job is not available."));
        JsonObject out = new JsonObject();
        for (String key : job.keySet()) out.addProperty(key, str(job, key));
        out.addProperty("status", live(job) ? "active" : "expired");
        if (!live(job)) out.addProperty("description", "This job closed on " + str(job, "enddate") + ".");
        out.addProperty("isapplied", "0");
        return Reply.json(out);
    }

    private static Reply data(Store store, Request r) {
        switch (r.get("action")) {
            case "last_login": {
                List<JsonObject> live = store.rows("careerJobs", JobsPart::live);
                JsonObject summary = store.object("jobsSummary");
                return Reply.json(obj("status", "success", "live_count", String.valueOf(live.size()),
                        "live_private_jobs", String.valueOf(live.stream().filter(j -> str(j, "jobtype").equals("1")).count()),
                        "livestate_jobs", String.valueOf(live.stream().filter(j -> str(j, "jobtype").equals("2")).count()),
                        "live_central_jobs", String.valueOf(live.stream().filter(j -> str(j, "jobtype").equals("3")).count()),
                        "audio_url", str(summary, "audio_url"), "audio_frequency", str(summary, "audio_frequency")));
            }
            case "view":
            case "call_confirm_count":
            case "call_count": {
                JsonObject job = store.find("careerJobs", "jobid", r.get("jobid"));
                if (job == null) return Reply.json(new JsonPrimitive("no such job"));
                String field = r.get("action").equals("view") ? "views" : "calls";
                job.addProperty(field, String.valueOf(num(job, field) + 1));
                if (!r.get("phoneNumber").isEmpty()) store.insert("jobCalls", obj("jobid", r.get("jobid"), "phoneNumber", r.get("phoneNumber"), "at", Store.now()));
                if (r.get("action").equals("call_count")) return Reply.json(array(List.of(obj("status", "success", field, str(job, field)))));
                return Reply.json(new JsonPrimitive(str(job, field)));
            }
            default:
                return Reply.json(obj("status", "failed"));
        }
    }
}
