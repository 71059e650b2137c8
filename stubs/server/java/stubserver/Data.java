// Part of the stub server that stands in for the app's member web service, its Remote Config fetch and its
// sign-in service: all of its state, loaded afresh from the data files at each start and kept in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Data {
    /** The date format of the app's JSON (ApiClient): local time, no zone. */
    static final DateTimeFormatter WIRE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    final String baseUrl;
    final String remoteConfig;
    final Map<String, JsonObject> members = new LinkedHashMap<>();
    final JsonArray categories;
    final JsonArray partners;
    final JsonArray offers;
    final List<JsonObject> competitions = new ArrayList<>();
    /** Competition id -> entrant (member number, else email) -> entry. */
    final Map<Long, Map<String, JsonObject>> entries = new HashMap<>();
    final JsonObject savings;
    /** Whether competitions show the Scan code button. */
    final String scanEnabled;
    final Tokens tokens = new Tokens();

    Data(Path dir, String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        remoteConfig = days(Files.readString(dir.resolve("remote-config.json")).replace("${base}", baseUrl));
        for (JsonElement e : read(dir, "members.json").getAsJsonArray()) {
            JsonObject member = dates(e.getAsJsonObject(), "dateOfBirth", "memberSince");
            members.put(member.get("membershipNumber").getAsString(), member);
        }
        JsonObject deals = read(dir, "offers.json").getAsJsonObject();
        categories = deals.getAsJsonArray("categories");
        partners = deals.getAsJsonArray("partners");
        offers = deals.getAsJsonArray("offers");
        offers.forEach(o -> dates(o.getAsJsonObject(), "offerStart", "offerEnd"));
        read(dir, "competitions.json").getAsJsonArray().forEach(c -> competitions.add(dates(c.getAsJsonObject(), "startDate", "endDate")));
        savings = read(dir, "savings.json").getAsJsonObject();
        scanEnabled = Files.readString(dir.resolve("scan-enabled.json"));
    }

    /** The registered member whose member number or email and password these are, or null. */
    JsonObject signIn(String username, String password) {
        for (JsonObject m : members.values()) {
            boolean named = m.get("membershipNumber").getAsString().equals(username)
                    || (username != null && username.equalsIgnoreCase(Route.str(m, "email")));
            if (named && Route.bool(m, "registered") && password != null && password.equals(Route.str(m, "password"))) {
                return m;
            }
        }
        return null;
    }

    JsonObject competition(long id) {
        for (JsonObject c : competitions) {
            if (c.get("id").getAsLong() == id) {
                return c;
            }
        }
        return null;
    }

    String partnerName(long id) {
        for (JsonElement p : partners) {
            if (p.getAsJsonObject().get("id").getAsLong() == id) {
                return p.getAsJsonObject().get("name").getAsString();
            }
        }
        return "Partner " + id;
    }

    /** What the app sees of a member: MemberDetails without the password and sign-in fields. */
    static JsonObject details(JsonObject member) {
        return without(member, "password", "registered", "objectId");
    }

    static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }

    static LocalDateTime time(JsonObject o, String key) {
        return LocalDateTime.parse(o.get(key).getAsString(), WIRE);
    }

    /**
     * Turns each date of the data files into the app's format. A date is "yyyy-MM-dd", "yyyy-MM-ddTHH:mm:ss"
     * or "today", "today+N", "today-N" (days from the day the server starts, at midnight).
     */
    private static JsonObject dates(JsonObject o, String... keys) {
        for (String key : keys) {
            String s = Route.str(o, key);
            if (s != null) {
                LocalDateTime t = s.startsWith("today")
                        ? LocalDate.now().plusDays(s.length() > 5 ? Long.parseLong(s.substring(5).replace("+", "")) : 0).atStartOfDay()
                        : s.length() == 10 ? LocalDate.parse(s).atStartOfDay() : LocalDateTime.parse(s);
                o.addProperty(key, t.truncatedTo(ChronoUnit.SECONDS).format(WIRE));
            }
        }
        return o;
    }

    /** Turns each "${today}", "${today+N}" or "${today-N}" into that day as dd-MM-yyyy. */
    private static String days(String text) {
        Matcher m = Pattern.compile("\\$\\{today([+-]\\d+)?}").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            long offset = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
            m.appendReplacement(out, LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        }
        return m.appendTail(out).toString();
    }

    private static JsonElement read(Path dir, String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name)));
    }
}
