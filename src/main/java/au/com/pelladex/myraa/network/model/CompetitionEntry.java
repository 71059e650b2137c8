/*
 * Holds what a member fills in to enter a competition, which Gson writes as the body that
 * DefaultApi.competitionAshxPost sends. Fields are plain strings keyed by @SerializedName, setters
 * store values with no checks, and toString prints each field on its own line. Answers go in two
 * fixed String slots, q1Answer and q2Answer.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

/**
 * A member's entry into a competition.
 */
@ApiModel(description = "")
public class CompetitionEntry {
    /**
     * Kept as a String, so leading zeros and any formatting in the number are sent as given.
     */
    @SerializedName("memberNumber")
    private String memberNumber = null;
    @SerializedName("firstName")
    private String firstName = null;
    @SerializedName("lastName")
    private String lastName = null;
    /**
     * Free text, with no phone format checked here.
     */
    @SerializedName("dayPhone")
    private String dayPhone = null;
    /**
     * email and preferredEmail are separate keys, so setting one does not fill the other.
     */
    @SerializedName("email")
    private String email = null;
    @SerializedName("preferredEmail")
    private String preferredEmail = null;
    /**
     * Each of the two answer slots is a single String, so an entry holds at most two answers.
     */
    @SerializedName("q1Answer")
    private String q1Answer = null;
    @SerializedName("q2Answer")
    private String q2Answer = null;

    /**
     * The membership number of the entrant.
     */
    @ApiModelProperty(value = "")
    public String getMemberNumber() {
        return memberNumber;
    }

    /**
     * Stores the value as given, and null clears it; the other setters behave the same way.
     */
    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    /**
     * The first name of the entrant.
     */
    @ApiModelProperty(value = "")
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * The last name of the entrant.
     */
    @ApiModelProperty(value = "")
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * The daytime phone number of the entrant.
     */
    @ApiModelProperty(value = "")
    public String getDayPhone() {
        return dayPhone;
    }

    public void setDayPhone(String dayPhone) {
        this.dayPhone = dayPhone;
    }

    /**
     * The email address of the entrant.
     */
    @ApiModelProperty(value = "")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The email address the entrant prefers to be contacted at.
     */
    @ApiModelProperty(value = "")
    public String getPreferredEmail() {
        return preferredEmail;
    }

    public void setPreferredEmail(String preferredEmail) {
        this.preferredEmail = preferredEmail;
    }

    /**
     * The answer to the first question.
     */
    @ApiModelProperty(value = "")
    public String getQ1Answer() {
        return q1Answer;
    }

    public void setQ1Answer(String q1Answer) {
        this.q1Answer = q1Answer;
    }

    /**
     * The answer to the second question.
     */
    @ApiModelProperty(value = "")
    public String getQ2Answer() {
        return q2Answer;
    }

    public void setQ2Answer(String q2Answer) {
        this.q2Answer = q2Answer;
    }

    @Override
    public String toString() {
        // The output includes the entrant's number, names, phone and both emails as stored.
        return "class CompetitionEntry {\n" +
                "    memberNumber: " + StringUtil.toIndentedString(memberNumber) + "\n" +
                "    firstName: " + StringUtil.toIndentedString(firstName) + "\n" +
                "    lastName: " + StringUtil.toIndentedString(lastName) + "\n" +
                "    dayPhone: " + StringUtil.toIndentedString(dayPhone) + "\n" +
                "    email: " + StringUtil.toIndentedString(email) + "\n" +
                "    preferredEmail: " + StringUtil.toIndentedString(preferredEmail) + "\n" +
                "    q1Answer: " + StringUtil.toIndentedString(q1Answer) + "\n" +
                "    q2Answer: " + StringUtil.toIndentedString(q2Answer) + "\n" +
                "}";
    }
}
