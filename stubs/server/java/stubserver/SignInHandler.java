// Part of the stub server that stands in for the app's sign-in service (OAuth2/OpenID Connect with PKCE):
// /<tenant>/<policy>/oauth2/v2.0/authorize, /token and /logout (end session). The username and password
// query parameters of authorize stand in for the login form a person would fill in.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.HttpCookie;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SignInHandler extends Route {
    private static final Pattern PATH = Pattern.compile("/([^/]+)/([^/]+)/oauth2/v2\\.0/(authorize|token|logout)");
    private static final String COOKIE = "sso";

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
        String clientId = q.get("client_id");
        String redirectUri = q.get("redirect_uri");
        if (blank(clientId) || blank(redirectUri)) {
            throw new Fail(400, "invalid_request", "client_id and redirect_uri are required.");
        }
        if (!"code".equals(q.get("response_type"))) {
            redirect(ex, withQuery(redirectUri, "error", "unsupported_response_type", "state", q.get("state")));
            return;
        }
        JsonObject member = data.signIn(q.get("username"), q.get("password"));
        if (member == null) {
            redirect(ex, withQuery(redirectUri, "error", "access_denied",
                    "error_description", "The username or password is incorrect.", "state", q.get("state")));
            return;
        }
        Tokens.Session session = data.tokens.open(str(member, "membershipNumber"), clientId, issuer);
        data.tokens.lastSignIn = session;
        String code = data.tokens.code(new Tokens.Code(session, clientId, redirectUri, q.get("code_challenge"),
                q.getOrDefault("code_challenge_method", "plain"), q.get("nonce")));
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session.id + "; Path=/; HttpOnly");
        redirect(ex, withQuery(redirectUri, "code", code, "state", q.get("state")));
    }

    private void token(HttpExchange ex) throws IOException {
        method(ex, "POST");
        Map<String, String> f = form(text(ex));
        String clientId = f.get("client_id");
        Tokens.Session session;
        String nonce = null;
        if ("authorization_code".equals(f.get("grant_type"))) {
            Tokens.Code code = data.tokens.codes.remove(String.valueOf(f.get("code")));
            if (code == null || code.expires < System.currentTimeMillis() || !code.clientId.equals(clientId)
                    || !code.redirectUri.equals(f.get("redirect_uri")) || !code.session.active) {
                throw new Fail(400, "invalid_grant", "The authorization code is invalid or has expired.");
            }
            try {
                if (code.challenge != null && !code.challenge.equals(Tokens.pkce(code.method, f.get("code_verifier")))) {
                    throw new Fail(400, "invalid_grant", "The code_verifier does not match the code_challenge.");
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            session = code.session;
            nonce = code.nonce;
        } else if ("refresh_token".equals(f.get("grant_type"))) {
            session = data.tokens.useRefreshToken(f.get("refresh_token"), clientId);
            if (session == null) {
                throw new Fail(400, "invalid_grant", "The refresh token is invalid or its session has ended.");
            }
        } else {
            throw new Fail(400, "unsupported_grant_type", "grant_type must be authorization_code or refresh_token.");
        }
        JsonObject member = data.members.get(session.member);
        JsonObject result = new JsonObject();
        result.addProperty("access_token", data.tokens.accessToken(session, member));
        result.addProperty("id_token", data.tokens.idToken(session, member, nonce));
        result.addProperty("refresh_token", data.tokens.refreshToken(session));
        result.addProperty("token_type", "Bearer");
        result.addProperty("expires_in", Tokens.LIFETIME_SECONDS);
        send(ex, 200, result);
    }

    /**
     * Ends the session named by the sign-in cookie, else by id_token_hint, else the latest sign-in (the one
     * browser of the device), so its tokens stop working; then goes back to post_logout_redirect_uri.
     */
    private void logout(HttpExchange ex) throws IOException {
        method(ex, "GET");
        Map<String, String> q = query(ex);
        String back = q.get("post_logout_redirect_uri");
        if (blank(back)) {
            throw new Fail(400, "invalid_request", "post_logout_redirect_uri is required.");
        }
        Tokens.Session session = null;
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                List<HttpCookie> cookies = HttpCookie.parse(part.trim());
                if (!cookies.isEmpty() && cookies.get(0).getName().equals(COOKIE)) {
                    session = data.tokens.sessions.get(cookies.get(0).getValue());
                }
            }
        }
        JsonObject hint = q.get("id_token_hint") == null ? null : data.tokens.verify(q.get("id_token_hint"));
        if (session == null && hint != null) {
            session = data.tokens.sessions.get(hint.get("sid").getAsString());
        }
        if (session == null) {
            session = data.tokens.lastSignIn;
        }
        if (session != null) {
            session.active = false;
        }
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
        redirect(ex, back);
    }
}
