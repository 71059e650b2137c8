/*
 * Holds the body that DefaultApi.loginAshxPost sends: a membership number with a password, or a
 * refresh token like the one an AuthResponse carries. Nothing here enforces which of these is set.
 * The three fields are independent strings that Gson writes under their @SerializedName keys.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

/**
 * The login details of a member, or a refresh token.
 */
@ApiModel(description = "")
public class Credentials {
    @SerializedName("membershipNumber")
    private String membershipNumber = null;
    @SerializedName("password")
    private String password = null;
    /**
     * Set instead of a password to get a new auth token; the object can still hold all three
     * fields at once if a caller fills them.
     */
    @SerializedName("refreshToken")
    private String refreshToken = null;

    /**
     * The member's membership number.
     */
    @ApiModelProperty(value = "")
    public String getMembershipNumber() {
        return membershipNumber;
    }

    public void setMembershipNumber(String membershipNumber) {
        this.membershipNumber = membershipNumber;
    }

    /**
     * The member's password.
     */
    @ApiModelProperty(value = "")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * A refresh token, sent instead of a password to get a new auth token.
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
        // The output includes the password and refresh token as they are stored.
        return "class Credentials {\n" +
                "    membershipNumber: " + StringUtil.toIndentedString(membershipNumber) + "\n" +
                "    password: " + StringUtil.toIndentedString(password) + "\n" +
                "    refreshToken: " + StringUtil.toIndentedString(refreshToken) + "\n" +
                "}";
    }
}
