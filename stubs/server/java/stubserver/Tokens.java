// Part of the stub server that stands in for the app's member web service, its Remote Config fetch and its
// sign-in service: the codes and tokens it hands out, each naming its member. The JWTs are not signed (their
// last part is a random id); a token counts while the server knows it, until its member signs out.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class Tokens {
    static final long LIFETIME_SECONDS = 3600;
    /** Issuer and audience of the member web service's own tokens (login.ashx). */
    static final String LEGACY = "member-web-service";

    /** What a code or refresh token was given for: the member, the client (null for login.ashx) and the issuer. */
    static final class Grant {
        final String member, clientId, issuer, nonce;

        Grant(String member, String clientId, String issuer, String nonce) {
            this.member = member;
            this.clientId = clientId;
            this.issuer = issuer;
            this.nonce = nonce;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();
    final Map<String, Grant> codes = new HashMap<>();
    final Map<String, Grant> refreshTokens = new HashMap<>();
    /** Access token -> its member's number. */
    private final Map<String, String> accessTokens = new HashMap<>();
    /** The member signed in to the sign-in service's browser session, whom its end session signs out. */
    String signedIn;

    String code(Grant grant) {
        String value = random();
        codes.put(value, grant);
        return value;
    }

    String refreshToken(Grant grant) {
        String value = random();
        refreshTokens.put(value, grant);
        return value;
    }

    String accessToken(Grant grant, JsonObject member) {
        String token = jwt(claims(grant, member));
        accessTokens.put(token, grant.member);
        return token;
    }

    String idToken(Grant grant, JsonObject member) {
        JsonObject claims = claims(grant, member);
        if (grant.nonce != null) {
            claims.addProperty("nonce", grant.nonce);
        }
        return jwt(claims);
    }

    /** The member number of an "Authorization: Bearer <access token>" header, or null. */
    String bearer(String header) {
        return header != null && header.startsWith("Bearer ") ? accessTokens.get(header.substring(7).trim()) : null;
    }

    /** Refuses every token of the member from now on. */
    void signOut(String member) {
        accessTokens.values().removeIf(member::equals);
        refreshTokens.values().removeIf(grant -> grant.member.equals(member));
    }

    private static JsonObject claims(Grant grant, JsonObject member) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", grant.issuer);
        claims.addProperty("sub", member.get("objectId").getAsString());
        claims.addProperty("aud", grant.clientId == null ? LEGACY : grant.clientId);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + LIFETIME_SECONDS);
        return claims;
    }

    private static String jwt(JsonObject claims) {
        return B64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + B64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "." + random();
    }

    private static String random() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return B64.encodeToString(bytes);
    }
}
