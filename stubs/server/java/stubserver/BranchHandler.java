// Part of the stub server that stands in for Branch's API (api2.branch.io): v1/install and v1/open, the session
// start the Branch SDK sends when a link opens the app. A tracking link https://<app>.app.link/<jobId> carries
// the data {"$deeplink_path": "/trackRSA/<jobId>"}; an open without a link carries no link data.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;

final class BranchHandler extends Route {
    BranchHandler(Data data) {
        super(data);
    }

    @Override
    void serve(HttpExchange ex) throws IOException {
        method(ex, "POST");
        JsonObject request = json(ex);
        String link = str(request, "android_app_link_url") != null ? str(request, "android_app_link_url") : str(request, "external_intent_uri");
        String path = link == null ? "" : String.valueOf(URI.create(link).getPath());
        JsonObject linkData = new JsonObject();
        linkData.addProperty("+clicked_branch_link", path.length() > 1);
        if (path.length() > 1) {
            linkData.addProperty("$deeplink_path", "/trackRSA" + path);
        }
        JsonObject result = new JsonObject();
        result.addProperty("session_id", "stub-session");
        result.addProperty("identity_id", "stub-identity");
        result.addProperty("device_fingerprint_id", "stub-device");
        result.addProperty("link", "https://myraa.app.link/?%24identity_id=stub-identity");
        result.addProperty("data", linkData.toString());
        send(ex, 200, result);
    }
}
