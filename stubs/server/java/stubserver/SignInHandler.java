// Part of the stub server: a plain stand-in for the app's sign-in service (OAuth2/OpenID Connect):
// /<tenant>/<policy>/oauth2/v2.0/authorize, /token and /logout (end session). The username and password
// query parameters of authorize stand in for the login form a person would fill in.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SignInHandler extends Route {
    private static final Pattern PATH = Pattern.compile("/([^/]+)/([^/]+)/oauth2/v2\\.0/(authorize|token|logout)");

    SignInHandler(Data data) {
        super(data);
    }

    @Override
    void serve(HttpExchange ex) throws IOException {
        Matcher m = PATH.matcher(ex.getRequestURI().getPath());
        if (!m.matches()) {
            throw new Fail(404, "not_found", "Nothing at " + ex.getRequestURI().getPath());
        }
        if (m.group(3).equals("authorize")) {
            authorize(ex, "https://login-tenant.example/" + m.group(1) + "/v2.0/");
        } else if (m.group(3).equals("token")) {
            token(ex);
        } else {
            logout(ex);
        }
    }

    /** OAuth errors: {"error": code, "error_description": message}. */
    @Override
    void fail(HttpExchange ex, Fail f) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error", f.code == null ? "invalid_request" : f.code);
        body.addProperty("error_description", f.getMessage());
        send(ex, f.status, body);
    }

    private void authorize(HttpExchange ex, String issuer) throws IOException {
        method(ex, "GET");
        Map<String, String> q = query(ex);
        JsonObject member = data.signIn(q.get("username"), q.get("password"));
        if (member == null) {
            // redirect_uri is used exactly as given and is never matched against registered
            // addresses for client_id, unlike an OAuth2 authorization server, which refuses a
            // redirect it has not registered.
            redirect(ex, withQuery(q.get("redirect_uri"), "error", "access_denied",
                    "error_description", "The username or password is incorrect.", "state", q.get("state")));
            return;
        }
        data.tokens.signedIn = str(member, "membershipNumber");
        String code = data.tokens.code(new Tokens.Grant(data.tokens.signedIn, q.get("client_id"), issuer, q.get("nonce")));
        redirect(ex, withQuery(q.get("redirect_uri"), "code", code, "state", q.get("state")));
    }

    private void token(HttpExchange ex) throws IOException {
        method(ex, "POST");
        Map<String, String> f = form(text(ex));
        Tokens.Grant grant;
        if ("authorization_code".equals(f.get("grant_type"))) {
            // The code is removed, so it can be used only once. client_id, redirect_uri and any
            // PKCE code_verifier in the form are not compared with the grant, unlike an OAuth2
            // token endpoint, which refuses a code sent with a different client or redirect_uri.
            grant = data.tokens.codes.remove(String.valueOf(f.get("code")));
        } else if ("refresh_token".equals(f.get("grant_type"))) {
            grant = data.tokens.refreshTokens.get(String.valueOf(f.get("refresh_token")));
        } else {
            throw new Fail(400, "unsupported_grant_type", "grant_type must be authorization_code or refresh_token.");
        }
        if (grant == null) {
            throw new Fail(400, "invalid_grant", "The code or refresh token is not known, or its member has signed out.");
        }
        JsonObject member = data.members.get(grant.member);
        JsonObject result = new JsonObject();
        result.addProperty("access_token", data.tokens.accessToken(grant, member));
        result.addProperty("id_token", data.tokens.idToken(grant, member));
        result.addProperty("refresh_token", data.tokens.refreshToken(grant));
        result.addProperty("token_type", "Bearer");
        result.addProperty("expires_in", Tokens.LIFETIME_SECONDS);
        send(ex, 200, result);
    }

    /** Signs the browser session's member out, so their tokens stop working; then goes back to post_logout_redirect_uri. */
    private void logout(HttpExchange ex) throws IOException {
        method(ex, "GET");
        String back = query(ex).get("post_logout_redirect_uri");
        if (blank(back)) {
            throw new Fail(400, "invalid_request", "post_logout_redirect_uri is required.");
        }
        if (data.tokens.signedIn != null) {
            data.tokens.signOut(data.tokens.signedIn);
            data.tokens.signedIn = null;
        }
        redirect(ex, back);
    }
}
