// Part of the stub server that stands in for the app's member web service: memberRegister.ashx, which
// gives an existing membership an email and password once its date of birth, last name and postcode match.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

final class RegisterHandler extends Route {
    RegisterHandler(Data data) {
        super(data);
    }

    @Override
    void serve(HttpExchange ex) throws IOException {
        method(ex, "POST");
        JsonObject form = json(ex);
        JsonObject member = data.members.get(String.valueOf(str(form, "membershipNumber")).trim());
        if (member == null) {
            throw new Fail(404, "We could not find a membership with that number.");
        }
        String dateOfBirth = str(form, "dateOfBirth");
        if (dateOfBirth == null || !str(member, "dateOfBirth").startsWith(dateOfBirth.substring(0, Math.min(10, dateOfBirth.length())))
                || !str(member, "lastName").equalsIgnoreCase(String.valueOf(str(form, "lastName")).trim())
                || !str(member, "postalPostcode").equals(String.valueOf(str(form, "postalPostcode")).trim())) {
            throw new Fail(400, "The details you entered do not match our records for this membership.");
        }
        if (bool(member, "registered")) {
            throw new Fail(409, "This membership is already registered. Please log in instead.");
        }
        if (blank(str(form, "email")) || blank(str(form, "password"))) {
            throw new Fail(400, "Please enter an email address and a password.");
        }
        member.addProperty("email", str(form, "email").trim());
        member.addProperty("password", str(form, "password"));
        member.addProperty("registered", true);
        JsonObject result = new JsonObject();
        result.add("detailsState", Data.details(member));
        result.add("auth", auth(str(member, "membershipNumber")));
        send(ex, 200, result);
    }
}
