// Part of the stub server that stands in for Google's Distance Matrix service (/maps/api/distancematrix/json, reached
// through the TLS tunnel): the driving distance and time from each origin to each destination, worked out from
// the coordinates (great-circle distance, a road factor and an average urban speed).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class DistanceMatrixHandler extends Route {
    private static final double ROAD_FACTOR = 1.3;
    private static final double KMH = 40;
    private static final double TRAFFIC_FACTOR = 1.25;

    DistanceMatrixHandler(Data data) {
        super(data);
    }

    @Override
    void serve(HttpExchange ex) throws IOException {
        method(ex, "GET");
        Map<String, String> q = query(ex);
        JsonObject body = new JsonObject();
        JsonArray rows = new JsonArray();
        body.add("origin_addresses", new JsonArray());
        body.add("destination_addresses", new JsonArray());
        body.add("rows", rows);
        if (blank(q.get("key"))) {
            body.addProperty("status", "REQUEST_DENIED");
            body.addProperty("error_message", "You must use an API key to authenticate each request.");
            send(ex, 200, body);
            return;
        }
        String[] origins = q.getOrDefault("origins", "").split("\\|");
        String[] destinations = q.getOrDefault("destinations", "").split("\\|");
        try {
            for (String origin : origins) {
                double[] from = point(origin);
                // This echoes the text as sent, whereas Google's service gives the address it
                // resolved.
                body.getAsJsonArray("origin_addresses").add(origin);
                JsonArray elements = new JsonArray();
                for (String destination : destinations) {
                    double[] to = point(destination);
                    // Google's service gives routed road distances and times; here the distance is
                    // the great-circle distance times 1.3, and the time is that distance at a flat
                    // 40 km/h.
                    double metres = haversine(from, to) * ROAD_FACTOR;
                    int seconds = (int) Math.round(metres / (KMH * 1000 / 3600));
                    JsonObject element = new JsonObject();
                    element.add("distance", value(String.format("%.1f km", metres / 1000), (int) Math.round(metres)));
                    element.add("duration", value(minutes(seconds), seconds));
                    if ("now".equals(q.get("departure_time"))) {
                        int traffic = (int) Math.round(seconds * TRAFFIC_FACTOR);
                        element.add("duration_in_traffic", value(minutes(traffic), traffic));
                    }
                    element.addProperty("status", "OK");
                    elements.add(element);
                }
                JsonObject row = new JsonObject();
                row.add("elements", elements);
                rows.add(row);
            }
            for (String destination : destinations) {
                body.getAsJsonArray("destination_addresses").add(destination);
            }
            body.addProperty("status", "OK");
        } catch (RuntimeException e) {
            body.add("rows", new JsonArray());
            body.add("origin_addresses", new JsonArray());
            body.add("destination_addresses", new JsonArray());
            body.addProperty("status", "INVALID_REQUEST");
        }
        send(ex, 200, body);
    }

    /**
     * Only "lat,lng" text is read here; an address or place ID, which Google's service accepts,
     * fails the whole request as INVALID_REQUEST.
     */
    private static double[] point(String text) {
        String[] parts = text.split(",");
        double lat = Double.parseDouble(parts[0].trim());
        double lon = Double.parseDouble(parts[1].trim());
        if (parts.length != 2 || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            throw new IllegalArgumentException(text);
        }
        return new double[] {lat, lon};
    }

    /** Great-circle distance in metres. */
    static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String minutes(int seconds) {
        int m = Math.max(1, (int) Math.round(seconds / 60.0));
        return m + (m == 1 ? " min" : " mins");
    }

    private static JsonObject value(String text, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }
}
