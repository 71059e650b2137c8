/*
 * Holds the OAuth settings of one identity provider and derives its endpoint URIs from them. The
 * static factory fills tenant, client id and policy from Firebase Remote Config alongside fixed
 * redirect URIs. The authorize and token URIs are rebuilt from tenant and policy on every call, so
 * the setters affect endpoints requested afterwards, and getServiceConfig packs those two URIs
 * into an AppAuth configuration.
 */
package au.com.pelladex.myraa.utils;

import android.net.Uri;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import net.openid.appauth.AuthorizationServiceConfiguration;

public class IdentityProvider {

    private String name;
    private boolean isEnabled;
    private String tenant;
    private String clientId;
    private Uri redirectUri;
    private Uri logoutRedirectUri;
    private String policy;
    private String scope;

    private IdentityProvider(String name, Uri redirectUri, Uri logoutRedirectUri, boolean isEnabled, String tenant, String clientId, String policy, String scope) {
        this.name = name;
        this.isEnabled = isEnabled;
        this.tenant = tenant;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.logoutRedirectUri = logoutRedirectUri;
        this.policy = policy;
        this.scope = scope;
    }

    /**
     * Reads whatever Remote Config values are active at call time, so it belongs after the config
     * has been fetched and activated; the scope appends the client id to the standard scopes, e.g.
     * client id abc gives "openid profile offline_access abc".
     */
    public static IdentityProvider getB2CIdentityProvider() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        String clientId = mFirebaseRemoteConfig.getString("OAUTH_CLIENT_ID");
        return new IdentityProvider(
                "MyRAA Login",
                Uri.parse("au.raa.com.myraa://oauth/"),
                Uri.parse("au.raa.com.myraa://logout/"),
                true,
                mFirebaseRemoteConfig.getString("OAUTH_B2C_TENANT"),
                clientId,
                mFirebaseRemoteConfig.getString("OAUTH_B2C_POLICY"),
                String.format("openid profile offline_access %s", clientId)
        );
    }

    public AuthorizationServiceConfiguration getServiceConfig() {
        return new AuthorizationServiceConfiguration(getAuthEndpoint(), getTokenEndpoint());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getAuthEndpoint() {
        return Uri.parse(getBaseEndpointString() + "authorize")
                .buildUpon()
                .build();
    }

    public Uri getTokenEndpoint() {
        return Uri.parse(getBaseEndpointString() + "token");
    }

    /**
     * Builds the post-logout redirect by adding the state pair to the logout redirect URI, then
     * adds that whole URI, percent-encoded by appendQueryParameter, as the
     * post_logout_redirect_uri parameter of the logout URI taken from Remote Config.
     */
    public Uri getLogoutEndpoint(String stateKey, String stateValue) {
        String postLogoutRedirectUri = logoutRedirectUri.buildUpon()
                .appendQueryParameter(stateKey, stateValue)
                .build().toString();
        return Uri.parse(FirebaseRemoteConfig.getInstance().getString("LOGOUT_URI")).buildUpon()
                .appendQueryParameter("post_logout_redirect_uri", postLogoutRedirectUri)
                .build();
    }

    /**
     * Tenant and policy go in as path segments ahead of oauth2/v2.0/, and the base ends with a
     * slash so callers append authorize or token directly.
     */
    private String getBaseEndpointString() {
        return String.format("https://login-tenant.example/%s/%s/oauth2/v2.0/", getTenant(), getPolicy());
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Uri getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(Uri redirectUri) {
        this.redirectUri = redirectUri;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
