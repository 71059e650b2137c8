// Part of the stub server that stands in for the app's member web service: competition.ashx, one competition
// by id (GET) and an entry into it (POST), one entry per member.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looks up one competition by the competitionId query value (400 if not a number, 404 if unknown)
 * and returns it without its campaign field. A request that is not a GET must be a POST entry. The
 * entry must fall within the open window and name the entrant. It must carry a member number where
 * membership is required and be the first entry under that number or the lower-cased email. Only
 * the first two answers are checked.
 */
final class CompetitionHandler extends Route {
    CompetitionHandler(Data data) {
        super(data);
    }

    @Override
    void serve(HttpExchange ex) throws IOException {
        long id;
        try {
            id = Long.parseLong(String.valueOf(query(ex).get("competitionId")).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Please give a competitionId.");
        }
        JsonObject competition = data.competition(id);
        if (competition == null) {
            throw new Fail(404, "We could not find that competition.");
        }
        if (!ex.getRequestMethod().equals("GET")) {
            method(ex, "POST");
            enter(id, competition, json(ex));
        }
        send(ex, 200, Data.without(competition, "campaign"));
    }

    private void enter(long id, JsonObject competition, JsonObject entry) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(Data.time(competition, "startDate"))) {
            throw new Fail(400, "This competition has not opened yet.");
        }
        if (!now.isBefore(Data.time(competition, "endDate"))) {
            throw new Fail(400, "This competition has closed.");
        }
        String memberNumber = blank(str(entry, "memberNumber")) ? null : str(entry, "memberNumber").trim();
        if (blank(str(entry, "firstName")) || blank(str(entry, "lastName")) || blank(str(entry, "email"))) {
            throw new Fail(400, "Please enter your first name, last name and email address.");
        }
        if (bool(competition, "membershipRequired") && !data.members.containsKey(memberNumber)) {
            throw new Fail(400, "This competition is for members only. Please check your membership number.");
        }
        Map<String, JsonObject> entries = data.entries.computeIfAbsent(id, k -> new HashMap<>());
        String entrant = memberNumber != null ? memberNumber : str(entry, "email").trim().toLowerCase();
        if (entries.containsKey(entrant)) {
            throw new Fail(409, "You have already entered this competition.");
        }
        JsonArray questions = competition.getAsJsonArray("questions");
        for (int i = 0; i < Math.min(2, questions.size()); i++) {
            check(questions.get(i).getAsJsonObject(), str(entry, "q" + (i + 1) + "Answer"), bool(competition, "textAnswersMandatory"));
        }
        entries.put(entrant, entry);
    }

    /** A choice answer must be among the question's answers ("|" between the choices of a Multiple one). */
    private static void check(JsonObject question, String answer, boolean textMandatory) {
        String type = String.valueOf(str(question, "questionType"));
        if (!type.equalsIgnoreCase("Single") && !type.equalsIgnoreCase("Multiple")) {
            if (textMandatory && blank(answer)) {
                throw new Fail(400, "Please answer: " + str(question, "caption"));
            }
            return;
        }
        List<String> allowed = new ArrayList<>();
        question.getAsJsonArray("answers").forEach(a -> allowed.add(a.getAsString()));
        List<String> chosen = type.equalsIgnoreCase("Single") || blank(answer) ? Arrays.asList(answer) : Arrays.asList(answer.split("\\|"));
        if (!allowed.containsAll(chosen)) {
            throw new Fail(400, "Please choose from the answers given for: " + str(question, "caption"));
        }
    }
}
