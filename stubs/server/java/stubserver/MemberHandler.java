// Part of the stub server that stands in for the app's member web service: member.ashx, the details of the
// bearer's member (GET) and their update, password change included (POST).
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

final class MemberHandler extends Route {
    /** The fields a member may change; number, names, date of birth, tier and member-since stay as they are. */
    private static final String[] EDITABLE = {"email", "homePhone", "workPhone", "mobilePhone",
            "homeStreet", "homeStreet2", "homeCity", "homeState", "homePostcode", "homeCountryCode",
            "postalStreet", "postalStreet2", "postalCity", "postalState", "postalPostcode", "postalCountryCode",
            "communicationPreference"};

    MemberHandler(Data data) {
        super(data);
    }

    @Override
    void serve(HttpExchange ex) throws IOException {
        JsonObject member = bearerMember(ex);
        if (ex.getRequestMethod().equals("GET")) {
            send(ex, 200, Data.details(member));
            return;
        }
        method(ex, "POST");
        JsonObject update = json(ex);
        String current = str(update, "currentPassword");
        String password = blank(str(update, "password")) ? null : str(update, "password");
        if ((current != null || password != null) && !str(member, "password").equals(current)) {
            throw new Fail(400, "Your current password is incorrect.");
        }
        for (String key : EDITABLE) {
            if (str(update, key) != null) {
                member.addProperty(key, str(update, key));
            }
        }
        JsonObject result = new JsonObject();
        result.add("detailsState", Data.details(member));
        if (password != null) {
            member.addProperty("password", password);
            result.add("auth", auth(str(member, "membershipNumber")));
        }
        send(ex, 200, result);
    }
}
