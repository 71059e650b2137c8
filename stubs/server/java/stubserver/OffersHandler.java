// Part of the stub server that stands in for the app's member web service: offers.ashx, the offers running now
// (campaign offers when campaign=true) with their partners and the categories' partners.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDateTime;

final class OffersHandler extends Route {
    OffersHandler(Data data) {
        super(data);
    }

    @Override
    void serve(HttpExchange ex) throws IOException {
        method(ex, "GET");
        boolean campaign = Boolean.parseBoolean(query(ex).get("campaign"));
        LocalDateTime now = LocalDateTime.now();
        JsonArray offers = new JsonArray();
        JsonArray partnerIds = new JsonArray();
        for (JsonElement e : data.offers) {
            JsonObject o = e.getAsJsonObject();
            if (bool(o, "campaign") == campaign && !now.isBefore(Data.time(o, "offerStart")) && now.isBefore(Data.time(o, "offerEnd"))) {
                offers.add(Data.without(o, "campaign"));
                if (!partnerIds.contains(o.get("partnerID"))) {
                    partnerIds.add(o.get("partnerID"));
                }
            }
        }
        JsonArray partners = new JsonArray();
        data.partners.forEach(p -> {
            if (partnerIds.contains(p.getAsJsonObject().get("id"))) {
                partners.add(p);
            }
        });
        JsonArray categories = new JsonArray();
        for (JsonElement e : data.categories) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            JsonArray ids = new JsonArray();
            for (JsonElement o : offers) {
                JsonPrimitive partner = o.getAsJsonObject().getAsJsonPrimitive("partnerID");
                if (category.get("slug").equals(o.getAsJsonObject().get("slug")) && !ids.contains(partner)) {
                    ids.add(partner);
                }
            }
            category.add("partnerIDs", ids);
            categories.add(category);
        }
        JsonObject result = new JsonObject();
        result.add("offers", offers);
        result.add("partners", partners);
        result.add("categories", categories);
        send(ex, 200, result);
    }
}
