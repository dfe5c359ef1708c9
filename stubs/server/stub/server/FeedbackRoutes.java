/*
 * Stand-in for the back end's feedback endpoint (FeedbackManager.FEEDBACK_URL): it keeps each
 * complete submission in memory and answers {"code":"200"}; a submission that lacks a field, or
 * has no product, package, comments or date, gets {"code":"400"} and is not kept.
 */
package stub.server;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FeedbackRoutes {

    public static final String PATH = "/Statistics_branch/transit/addData";
    static final String[] FIELDS = {"product_name", "package_name", "device_type", "product_type", "comments",
            "comments_date", "feedback_email", "device_id", "product_version", "region", "product_language"};
    static final String[] NOT_EMPTY = {"product_name", "package_name", "comments", "comments_date"};

    /** The submissions accepted so far, as they were sent. */
    public static final List<JSONObject> RECEIVED = new CopyOnWriteArrayList<>();

    public static void register(BackendServer server) {
        server.route(PATH, (exchange, body) -> {
            for (String field : FIELDS) {
                if (!body.has(field)) {
                    return new JSONObject().put("code", "400").put("msg", "missing " + field);
                }
            }
            for (String field : NOT_EMPTY) {
                if (body.optString(field).isEmpty()) {
                    return new JSONObject().put("code", "400").put("msg", "empty " + field);
                }
            }
            RECEIVED.add(body);
            return new JSONObject().put("code", "200");
        });
    }
}
