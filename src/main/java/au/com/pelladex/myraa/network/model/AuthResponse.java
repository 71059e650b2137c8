package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

/**
 * The tokens returned when a member logs in.
 */
@ApiModel(description = "")
public class AuthResponse {
    @SerializedName("authToken")
    private String authToken = null;
    @SerializedName("refreshToken")
    private String refreshToken = null;

    /**
     * The token to send as a Bearer authorization.
     */
    @ApiModelProperty(value = "")
    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * The token used to get a new auth token.
     */
    @ApiModelProperty(value = "")
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public String toString() {
        return "class AuthResponse {\n" +
                "    authToken: " + StringUtil.toIndentedString(authToken) + "\n" +
                "    refreshToken: " + StringUtil.toIndentedString(refreshToken) + "\n" +
                "}";
    }
}
