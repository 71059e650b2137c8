/*
 * Pairs a MemberDetails profile with an AuthResponse, so one JSON object carries both the member's
 * data and the login credentials.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

@ApiModel(description = "All of the member detailsState plus the login credentials")
public class MemberDetailsWithAuth {
    /**
     * The JSON key is "detailsState" while the field and accessors say details. Gson therefore
     * fills this only from a "detailsState" key, and a payload keyed "details" leaves it null;
     * toString prints the wire name.
     */
    @SerializedName("detailsState")
    private MemberDetails details = null;
    @SerializedName("auth")
    private AuthResponse auth = null;

    /**
     * The member's details.
     */
    @ApiModelProperty(value = "")
    public MemberDetails getDetails() {
        return details;
    }

    public void setDetails(MemberDetails details) {
        this.details = details;
    }

    /**
     * Login details relating to the current user
     */
    @ApiModelProperty(value = "")
    public AuthResponse getAuth() {
        return auth;
    }

    public void setAuth(AuthResponse auth) {
        this.auth = auth;
    }

    @Override
    public String toString() {
        return "class MemberDetailsWithAuth {\n" +
                "    detailsState: " + StringUtil.toIndentedString(details) + "\n" +
                "    auth: " + StringUtil.toIndentedString(auth) + "\n" +
                "}";
    }
}
