// Part of the stub server that stands in for the app's member web service: login.ashx, a member number and
// password (or a refresh token from an earlier login) for an auth token and a refresh token.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

final class LoginHandler extends Route {
    LoginHandler(Data data) {
        super(data);
    }

    @Override
    void serve(HttpExchange ex) throws IOException {
        method(ex, "POST");
        JsonObject credentials = json(ex);
        String number;
        if (str(credentials, "refreshToken") != null) {
            Tokens.Grant grant = data.tokens.refreshTokens.get(str(credentials, "refreshToken"));
            if (grant == null) {
                throw new Fail(401, "Your session has expired. Please log in again.");
            }
            number = grant.member;
        } else {
            JsonObject member = data.signIn(str(credentials, "membershipNumber"), str(credentials, "password"));
            if (member == null || !member.get("membershipNumber").getAsString().equals(str(credentials, "membershipNumber"))) {
                throw new Fail(401, "The membership number or password is incorrect.");
            }
            number = str(credentials, "membershipNumber");
        }
        send(ex, 200, auth(number));
    }
}
