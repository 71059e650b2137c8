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
        Tokens.Session session;
        if (str(credentials, "refreshToken") != null) {
            session = data.tokens.useRefreshToken(str(credentials, "refreshToken"), null);
            if (session == null) {
                throw new Fail(401, "Your session has expired. Please log in again.");
            }
        } else {
            JsonObject member = data.signIn(str(credentials, "membershipNumber"), str(credentials, "password"));
            if (member == null || !member.get("membershipNumber").getAsString().equals(str(credentials, "membershipNumber"))) {
                throw new Fail(401, "The membership number or password is incorrect.");
            }
            session = data.tokens.open(str(credentials, "membershipNumber"), null, Tokens.LEGACY);
        }
        send(ex, 200, auth(session));
    }
}
