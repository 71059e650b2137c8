// Part of the stub server that stands in for the app's member web service: savings.ashx, the bearer's member's
// savings added up from their records: per partner, and per year for membership benefits.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

final class SavingsHandler extends Route {
    SavingsHandler(Data data) {
        super(data);
    }

    @Override
    void serve(HttpExchange ex) throws IOException {
        method(ex, "GET");
        JsonObject member = bearerMember(ex);
        Map<String, Double> partnerSavings = new TreeMap<>();
        Map<String, Map<String, Double>> memberSavings = new TreeMap<>();
        JsonArray records = data.savings.getAsJsonArray(str(member, "membershipNumber"));
        for (JsonElement e : records == null ? new JsonArray() : records) {
            JsonObject r = e.getAsJsonObject();
            double amount = r.get("amount").getAsDouble();
            if (r.has("partnerID")) {
                partnerSavings.merge(data.partnerName(r.get("partnerID").getAsLong()), amount, Double::sum);
            } else {
                memberSavings.computeIfAbsent(str(r, "date").substring(0, 4), y -> new TreeMap<>()).merge(str(r, "benefit"), amount, Double::sum);
            }
        }
        partnerSavings.replaceAll((k, v) -> Math.round(v * 100) / 100.0);
        memberSavings.values().forEach(year -> year.replaceAll((k, v) -> Math.round(v * 100) / 100.0));
        send(ex, 200, Map.of("PartnerSavings", partnerSavings, "MemberSavings", memberSavings));
    }
}
