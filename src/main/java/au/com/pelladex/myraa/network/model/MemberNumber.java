/*
 * Wraps a single member number string under the "memberNumber" JSON key; with no toString
 * override, printing it gives Object's class-name-and-hash form.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "")
public class MemberNumber {
    @SerializedName("memberNumber")
    private String memberNumber = null;

    /**
     * The member number.
     */
    @ApiModelProperty(value = "")
    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

}
