// Part of the stub server that stands in for the app's member web service: memberNumber.ashx, which finds a
// member number from first name, last name, postcode and date of birth (MM-dd-yyyy); an empty one when none match.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;

final class MemberNumberHandler extends Route {
    MemberNumberHandler(Data data) {
        super(data);
    }

    @Override
    void serve(HttpExchange ex) throws IOException {
        method(ex, "GET");
        Map<String, String> q = query(ex);
        LocalDate dateOfBirth;
        try {
            dateOfBirth = LocalDate.parse(String.valueOf(q.get("dateOfBirth")), DateTimeFormatter.ofPattern("MM-dd-yyyy"));
        } catch (DateTimeParseException e) {
            throw new Fail(400, "Please give the date of birth as MM-dd-yyyy.");
        }
        String postcode = String.valueOf(q.get("postcode")).trim();
        JsonObject result = new JsonObject();
        result.addProperty("memberNumber", "");
        for (JsonObject m : data.members.values()) {
            if (str(m, "firstName").equalsIgnoreCase(String.valueOf(q.get("firstName")).trim())
                    && str(m, "lastName").equalsIgnoreCase(String.valueOf(q.get("lastName")).trim())
                    && (postcode.equals(str(m, "homePostcode")) || postcode.equals(str(m, "postalPostcode")))
                    && str(m, "dateOfBirth").startsWith(dateOfBirth.toString())) {
                result.addProperty("memberNumber", str(m, "membershipNumber"));
                break;
            }
        }
        send(ex, 200, result);
    }
}
