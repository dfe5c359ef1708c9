/*
 * Stand-in for the back end's launch switch, the DREAM_API address that com.dream.lib.DreamActivity
 * GETs: it answers isUpdate / isWap / wapUrl / webType (and the update notice) from the options below,
 * so a run can choose each route of the shell. Registered by BackendServer.
 */
package stub.server;

import org.json.JSONObject;

public final class DreamRoutes {

    public static final String PATH = "/dream/api";

    /** The switch the server answers; set by the options or by a test. */
    public static volatile String isUpdate = "0";
    public static volatile String updateMsg = "";
    public static volatile String isWap = "0";
    public static volatile String wapUrl = "";
    public static volatile String webType = "0";

    private DreamRoutes() {
    }

    public static void register(BackendServer server) {
        server.route(PATH, (exchange, body) -> new JSONObject().put("isUpdate", isUpdate).put("updateMsg", updateMsg)
                .put("isWap", isWap).put("wapUrl", wapUrl).put("webType", webType));
    }

    /** Options: --dream-update NOTICE (isUpdate 1), --dream-wap URL (isWap 1), --dream-web-type 0|1. */
    public static void options(String[] args) {
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--dream-update".equals(args[i])) {
                isUpdate = "1";
                updateMsg = args[i + 1];
            } else if ("--dream-wap".equals(args[i])) {
                isWap = "1";
                wapUrl = args[i + 1];
            } else if ("--dream-web-type".equals(args[i])) {
                webType = args[i + 1];
            }
        }
    }

    /** Back to the plain answer: no update, no web page. */
    public static void reset() {
        isUpdate = "0";
        updateMsg = "";
        isWap = "0";
        wapUrl = "";
        webType = "0";
    }
}
