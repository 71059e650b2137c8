// Part of the stub server that stands in for the road service web service (/api/road-service-app/): member
// eligibility with products and active jobs, vehicle makes and models, creating a job, the member's jobs, tracking a
// job whose status moves on with time (its patrol driving towards it) and cancelling one.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

final class RoadServiceHandler extends Route {
    static final String BASE = "/api/road-service-app/";
    /** The road service's date format (Gson in the app): UTC with a literal Z. */
    static final DateTimeFormatter WIRE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    static final String[] STATUSES = {"Pending", "Enroute", "Arrive", "Closed"};

    /** A job: its event as the app sent it, when it was made and whether it was cancelled. */
    static final class Job {
        final String id, member, icad;
        final JsonObject event;
        final long created = System.currentTimeMillis();
        /** How much faster than real time the job moves on: the stubserver.roadservice.speed setting (default 1) when it was made. */
        final double speed = Double.parseDouble(System.getProperty("stubserver.roadservice.speed", "1"));
        boolean cancelled;

        Job(String id, String member, String icad, JsonObject event) {
            this.id = id;
            this.member = member;
            this.icad = icad;
            this.event = event;
        }
    }

    private final JsonObject config;
    private final Map<String, Job> jobs = new LinkedHashMap<>();
    /** The AppJobID handed to each member for their next request. */
    private final Map<String, String> nextIds = new LinkedHashMap<>();
    private int counter = 4100;

    RoadServiceHandler(Data data) {
        super(data);
        try {
            config = JsonParser.parseString(Files.readString(Paths.get(System.getProperty("stubserver.data", "stubs/server/data"), "roadservice.json")))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    void serve(HttpExchange ex) throws IOException {
        JsonObject member = caller(ex);
        String number = str(member, "membershipNumber");
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath().substring(BASE.length()), StandardCharsets.UTF_8);
        if (path.equals("event")) {
            method(ex, "POST");
            send(ex, 200, create(member, json(ex)));
            return;
        }
        if (path.startsWith("events/cancel/")) {
            method(ex, "POST");
            Job job = job(number, path.substring("events/cancel/".length()));
            String status = status(job);
            if (status.equals("Closed")) {
                throw new Fail(409, "The job is already complete.");
            }
            job.cancelled = true;
            send(ex, 200, details(job));
            return;
        }
        method(ex, "GET");
        if (path.equals("memberEligibility")) {
            JsonArray products = products(number);
            if (products.size() == 0) {
                JsonObject error = new JsonObject();
                error.addProperty("ErrorInfo", "We couldn't find road service cover on membership " + number + ". Please call us on 13 11 11.");
                send(ex, 400, error);
                return;
            }
            JsonObject eligibility = new JsonObject();
            eligibility.add("RoadsideProducts", products);
            eligibility.addProperty("AppJobID", nextIds.computeIfAbsent(number, n -> String.valueOf(++counter)));
            eligibility.add("RoadsideJobs", activeJobs(number));
            eligibility.addProperty("MembershipNumber", number);
            send(ex, 200, eligibility);
        } else if (path.equals("events")) {
            JsonObject events = new JsonObject();
            events.add("RoadsideJobs", activeJobs(number));
            send(ex, 200, events);
        } else if (path.startsWith("events/track/")) {
            send(ex, 200, details(job(number, path.substring("events/track/".length()))));
        } else if (path.equals("vehicles")) {
            JsonObject makes = new JsonObject();
            makes.add("Makes", GSON.toJsonTree(config.getAsJsonObject("makes").keySet()));
            send(ex, 200, makes);
        } else if (path.startsWith("vehicles/")) {
            JsonElement models = config.getAsJsonObject("makes").get(path.substring("vehicles/".length()));
            if (models == null) {
                throw new Fail(404, "No such make.");
            }
            JsonObject body = new JsonObject();
            body.add("Models", models);
            send(ex, 200, body);
        } else {
            throw new Fail(404, "No such resource: " + path);
        }
    }

    /** The member of the bearer token, which must come with the app's client id and the token's subject as b2cguid. */
    private JsonObject caller(HttpExchange ex) {
        if (!("Basic " + str(config, "clientId")).equals(ex.getRequestHeaders().getFirst("X-auth"))) {
            throw new Fail(403, "Unknown client.");
        }
        JsonObject member = bearerMember(ex);
        if (!str(member, "objectId").equals(ex.getRequestHeaders().getFirst("b2cguid"))) {
            throw new Fail(401, "The b2cguid does not match the token.");
        }
        return member;
    }

    private JsonArray products(String number) {
        JsonArray products = config.getAsJsonObject("products").has(number)
                ? config.getAsJsonObject("products").getAsJsonArray(number).deepCopy() : new JsonArray();
        for (JsonElement p : products) {
            String expiry = str(p.getAsJsonObject(), "ProductExpiryDate");
            long days = expiry.startsWith("today") ? Long.parseLong(expiry.substring(5).replace("+", "")) : 0;
            p.getAsJsonObject().addProperty("ProductExpiryDate",
                    WIRE.format(LocalDate.now().plusDays(days).atStartOfDay().toInstant(ZoneOffset.UTC)));
        }
        return products;
    }

    private JsonObject create(JsonObject member, JsonObject event) {
        String number = str(member, "membershipNumber");
        JsonObject location = event.getAsJsonObject("LocationInfo");
        JsonObject vehicle = event.getAsJsonObject("VehicleDetails");
        JsonObject details = event.getAsJsonObject("MemberDetails");
        if (!str(member, "objectId").equals(str(event, "B2CGuidID")) || details == null
                || !number.equals(str(details, "MembershipNumber"))) {
            throw new Fail(400, "The request is not for this member.");
        }
        if (blank(str(event, "EventType")) || location == null || vehicle == null || blank(str(event, "CallerPhone"))) {
            throw new Fail(400, "The event type, location, vehicle and caller phone are required.");
        }
        try {
            Double.parseDouble(str(location, "Lat"));
            Double.parseDouble(str(location, "Long"));
        } catch (RuntimeException e) {
            throw new Fail(400, "The location has no coordinates.");
        }
        String id = str(event, "AppJobID");
        Job before = jobs.get(id);
        if (before != null && before.member.equals(number)) {
            // a request for another vehicle comes with the AppJobID of the member's job before it
            id = String.valueOf(++counter);
        } else if (blank(id) || !id.equals(nextIds.remove(number))) {
            throw new Fail(400, "Unknown AppJobID.");
        }
        Job job = new Job(id, number, "ICAD" + (900000 + jobs.size()), event);
        jobs.put(id, job);
        JsonObject response = new JsonObject();
        response.addProperty("AppJobID", id);
        response.addProperty("RevisedETA", str(details(job), "RevisedETA"));
        response.addProperty("iCADEventID", job.icad);
        response.addProperty("AppEventStatus", "New");
        return response;
    }

    private Job job(String number, String id) {
        Job job = jobs.get(id);
        if (job == null || !job.member.equals(number)) {
            throw new Fail(404, "No such job.");
        }
        return job;
    }

    private JsonArray activeJobs(String number) {
        JsonArray active = new JsonArray();
        for (Job job : jobs.values()) {
            String status = status(job);
            if (job.member.equals(number) && !status.equals("Closed") && !status.equals("Cancelled")) {
                JsonObject o = new JsonObject();
                o.addProperty("DateTimeOfJob", WIRE.format(Instant.ofEpochMilli(job.created)));
                o.addProperty("Rego", str(job.event.getAsJsonObject("VehicleDetails"), "Rego"));
                o.addProperty("AppJobID", job.id);
                o.addProperty("ActiveCADEvent", !status.equals("New"));
                active.add(o);
            }
        }
        return active;
    }

    /** Seconds since the job was made, at the job's speed. */
    private static double elapsed(Job job) {
        return (System.currentTimeMillis() - job.created) / 1000.0 * job.speed;
    }

    private double at(String status) {
        return config.getAsJsonObject("timeline").get(status).getAsDouble();
    }

    private String status(Job job) {
        if (job.cancelled) {
            return "Cancelled";
        }
        String status = "New";
        for (String s : STATUSES) {
            if (elapsed(job) >= at(s)) {
                status = s;
            }
        }
        return status;
    }

    /**
     * The job as the tracking call gives it. The patrol sets out patrolStartKm north-east of the job when it is
     * en route and drives straight to it, arriving at the Arrive time.
     */
    private JsonObject details(Job job) {
        JsonObject location = job.event.getAsJsonObject("LocationInfo");
        double lat = Double.parseDouble(str(location, "Lat"));
        double lon = Double.parseDouble(str(location, "Long"));
        String status = status(job);
        double left = Math.max(0, Math.min(1, (at("Arrive") - elapsed(job)) / (at("Arrive") - at("Enroute"))));
        double km = config.get("patrolStartKm").getAsDouble() * left;
        double dLat = km / Math.sqrt(2) / 111.2;
        double dLon = km / Math.sqrt(2) / (111.2 * Math.cos(Math.toRadians(lat)));
        boolean driving = status.equals("Enroute") || status.equals("Arrive");
        double etaSeconds = status.equals("New") || status.equals("Pending") ? at("Arrive") - elapsed(job) : left * (at("Arrive") - at("Enroute"));
        JsonObject o = new JsonObject();
        o.addProperty("AppJobID", job.id);
        o.addProperty("ICADEventID", job.icad);
        o.addProperty("RevisedETA", WIRE.format(Instant.now().plusSeconds((long) Math.max(0, etaSeconds))));
        o.addProperty("PatrolLatitude", driving ? String.valueOf(lat + dLat) : "");
        o.addProperty("PatrolLongitude", driving ? String.valueOf(lon + dLon) : "");
        o.addProperty("JobLatitude", String.valueOf(lat));
        o.addProperty("JobLongitude", String.valueOf(lon));
        o.addProperty("EventStatus", status);
        o.addProperty("Rego", str(job.event.getAsJsonObject("VehicleDetails"), "Rego"));
        return o;
    }
}
