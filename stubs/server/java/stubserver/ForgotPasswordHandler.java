// Part of the stub server that stands in for the app's member web service: forgotPassword.ashx, which starts
// a password reset for a known member number.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

final class ForgotPasswordHandler extends Route {
    ForgotPasswordHandler(Data data) {
        super(data);
    }

    @Override
    void serve(HttpExchange ex) throws IOException {
        method(ex, "POST");
        text(ex);
        if (!data.members.containsKey(String.valueOf(query(ex).get("membershipNumber")).trim())) {
            throw new Fail(404, "We could not find a membership with that number.");
        }
        send(ex, 200, new JsonObject());
    }
}
