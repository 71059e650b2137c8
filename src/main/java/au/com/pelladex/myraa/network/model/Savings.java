/*
 * Holds savings as two Gson-mapped maps: one maps a string key to a single amount, and the other
 * maps a string key to a nested map of amounts. Its JSON keys are capitalised, unlike the other
 * models, so they must match the server's exact spelling.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

import java.util.HashMap;
import java.util.Map;

@ApiModel(description = "")
public class Savings {
    /**
     * Both maps start empty, so absent keys give empty maps, not null; getters return the live
     * maps and setters keep the caller's map, so edits on either side are shared.
     */
    @SerializedName("PartnerSavings")
    private Map<String, Double> partnerSavings = new HashMap<>();
    @SerializedName("MemberSavings")
    private Map<String, Map<String, Double>> memberSavings = new HashMap<>();

    /**
     * The savings per partner.
     */
    @ApiModelProperty(value = "")
    public Map<String, Double> getPartnerSavings() {
        return partnerSavings;
    }

    public void setPartnerSavings(Map<String, Double> partnerSavings) {
        this.partnerSavings = partnerSavings;
    }

    /**
     * The savings per member, each as a nested map of amounts.
     */
    @ApiModelProperty(value = "")
    public Map<String, Map<String, Double>> getMemberSavings() {
        return memberSavings;
    }

    public void setMemberSavings(Map<String, Map<String, Double>> memberSavings) {
        this.memberSavings = memberSavings;
    }

    @Override
    public String toString() {
        return "class Savings {\n" +
                "    partnerSavings: " + StringUtil.toIndentedString(partnerSavings) + "\n" +
                "    memberSavings: " + StringUtil.toIndentedString(memberSavings) + "\n" +
                "}";
    }
}
