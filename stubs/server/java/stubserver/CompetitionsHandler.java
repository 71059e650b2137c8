// Part of the stub server that stands in for the app's member web service: competitions.ashx, the listed
// competitions open now and those closed in the last 30 days (Christmas Cheer ones when campaign=true).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDateTime;

final class CompetitionsHandler extends Route {
    static final int RECENT_DAYS = 30;

    CompetitionsHandler(Data data) {
        super(data);
    }

    @Override
    void serve(HttpExchange ex) throws IOException {
        method(ex, "GET");
        boolean campaign = Boolean.parseBoolean(query(ex).get("campaign"));
        LocalDateTime now = LocalDateTime.now();
        JsonArray results = new JsonArray();
        JsonArray recentlyExpired = new JsonArray();
        for (JsonObject c : data.competitions) {
            if (bool(c, "campaign") != campaign || !bool(c, "listCompetition")) {
                continue;
            }
            LocalDateTime end = Data.time(c, "endDate");
            if (!now.isBefore(Data.time(c, "startDate")) && now.isBefore(end)) {
                results.add(Data.without(c, "campaign"));
            } else if (!now.isBefore(end) && now.isBefore(end.plusDays(RECENT_DAYS))) {
                recentlyExpired.add(Data.without(c, "campaign"));
            }
        }
        JsonObject result = new JsonObject();
        result.add("results", results);
        result.add("recentlyExpired", recentlyExpired);
        send(ex, 200, result);
    }
}
