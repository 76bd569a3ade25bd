// Replacement backend (stand-in for the app's own servers): the smaller quiz-app screens' routes.
package backend;

import static backend.Store.pick;

/** The feedback form (ActvityFeedback): each message is kept in the appFeedback table; the police exams portal's page. */
final class MiscPart {
    private MiscPart() {
    }

    static void register(ReplacementServer server, Store store) {
        server.route(new String[] {"feedback.example"}, "/apps/appfeedback.php",
                r -> QuizPart.logged(store, "appFeedback", pick(QuizPart.toObject(r), "type", "feedbacktype", "feedback", "email", "vcode", "model")));
        server.route(new String[] {"main-portal.example"}, "/", r -> QuizPart.page(store, "portal"));
    }
}
