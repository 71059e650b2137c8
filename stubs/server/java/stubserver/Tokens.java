// Part of the stub server that stands in for the app's member web service, its Remote Config fetch and its
// sign-in service: login sessions, authorization codes, refresh tokens and the JWTs (HS256) it issues and checks.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Tokens {
    static final long LIFETIME_SECONDS = 3600;
    /** Issuer and audience of the member web service's own tokens (login.ashx). */
    static final String LEGACY = "member-web-service";

    /** One login of a member: through login.ashx (clientId null) or through the sign-in service. */
    static final class Session {
        final String id = random();
        final String member;
        final String clientId;
        final String issuer;
        boolean active = true;

        Session(String member, String clientId, String issuer) {
            this.member = member;
            this.clientId = clientId;
            this.issuer = issuer;
        }
    }

    static final class Code {
        final Session session;
        final String clientId, redirectUri, challenge, method, nonce;
        final long expires = System.currentTimeMillis() + 600_000;

        Code(Session session, String clientId, String redirectUri, String challenge, String method, String nonce) {
            this.session = session;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.challenge = challenge;
            this.method = method;
            this.nonce = nonce;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();
    private final byte[] secret = new byte[32];
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    /** The latest sign-in through the sign-in service: the one an end-session request without a cookie ends. */
    Session lastSignIn;

    Tokens() {
        RANDOM.nextBytes(secret);
    }

    Session open(String member, String clientId, String issuer) {
        Session session = new Session(member, clientId, issuer);
        sessions.put(session.id, session);
        return session;
    }

    String code(Code code) {
        String value = random();
        codes.put(value, code);
        return value;
    }

    String refreshToken(Session session) {
        String value = random();
        refreshTokens.put(value, session);
        return value;
    }

    /** The live session of a refresh token issued to this client (null for login.ashx); the token is used up. */
    Session useRefreshToken(String token, String clientId) {
        Session session = token == null ? null : refreshTokens.remove(token);
        return session != null && session.active && Objects.equals(session.clientId, clientId) ? session : null;
    }

    String accessToken(Session session, JsonObject member) {
        JsonObject claims = claims(session, member);
        claims.addProperty("scp", "member.read member.write");
        return jwt(claims);
    }

    String idToken(Session session, JsonObject member, String nonce) {
        JsonObject claims = claims(session, member);
        if (nonce != null) {
            claims.addProperty("nonce", nonce);
        }
        return jwt(claims);
    }

    /** The live session of an "Authorization: Bearer <access token>" header, or null. */
    Session bearer(String header) {
        JsonObject claims = header != null && header.startsWith("Bearer ") ? verify(header.substring(7).trim()) : null;
        if (claims == null || !claims.has("scp") || claims.get("exp").getAsLong() * 1000 < System.currentTimeMillis()) {
            return null;
        }
        Session session = sessions.get(claims.get("sid").getAsString());
        return session != null && session.active ? session : null;
    }

    /** The claims of a JWT this server signed (expired or not), or null. */
    JsonObject verify(String jwt) {
        String[] parts = jwt.split("\\.");
        if (parts.length != 3 || !MessageDigest.isEqual(sign(parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII),
                parts[2].getBytes(StandardCharsets.US_ASCII))) {
            return null;
        }
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String pkce(String method, String verifier) throws GeneralSecurityException {
        if (verifier == null || !"S256".equals(method)) {
            return verifier;
        }
        return B64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
    }

    private JsonObject claims(Session session, JsonObject member) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", session.issuer);
        claims.addProperty("sub", member.get("objectId").getAsString());
        claims.addProperty("aud", session.clientId == null ? LEGACY : session.clientId);
        claims.addProperty("iat", now);
        claims.addProperty("nbf", now);
        claims.addProperty("exp", now + LIFETIME_SECONDS);
        claims.addProperty("sid", session.id);
        claims.addProperty("membershipNumber", session.member);
        claims.addProperty("given_name", Route.str(member, "firstName"));
        claims.addProperty("family_name", Route.str(member, "lastName"));
        return claims;
    }

    private String jwt(JsonObject claims) {
        String body = B64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + B64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return body + "." + sign(body);
    }

    private String sign(String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return B64.encodeToString(mac.doFinal(body.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String random() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return B64.encodeToString(bytes);
    }
}
