/*
 * Holds the details sent as the body of DefaultApi.memberRegisterAshxPost to register a member.
 * Gson writes each field under its @SerializedName key, and setters store values with no checks,
 * so any field may be sent as null. The date of birth is a Date here, while memberNumberAshxGet
 * takes it as a string.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

import java.util.Date;

/**
 * The details a member gives to register.
 */
@ApiModel(description = "")
public class MemberRegister {
    @SerializedName("membershipNumber")
    private String membershipNumber = null;
    /**
     * Gson writes this Date using whatever date format its setup uses, so the text the server
     * receives depends on that setup rather than on this class.
     */
    @SerializedName("dateOfBirth")
    private Date dateOfBirth = null;
    @SerializedName("lastName")
    private String lastName = null;
    /**
     * The key here is postalPostcode, while memberNumberAshxGet sends postcode, so the two names
     * differ on the wire.
     */
    @SerializedName("postalPostcode")
    private String postalPostcode = null;
    @SerializedName("email")
    private String email = null;
    /**
     * Held as a plain String for the life of this object.
     */
    @SerializedName("password")
    private String password = null;

    /**
     * The member's membership number.
     */
    @ApiModelProperty(value = "")
    public String getMembershipNumber() {
        return membershipNumber;
    }

    /**
     * Stored as a String, so leading zeros survive.
     */
    public void setMembershipNumber(String membershipNumber) {
        this.membershipNumber = membershipNumber;
    }

    /**
     * The `Date` of birth of the member.
     */
    @ApiModelProperty(value = "")
    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * The last name of the member.
     */
    @ApiModelProperty(value = "")
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * The member's postal address postcode.
     */
    @ApiModelProperty(value = "")
    public String getPostalPostcode() {
        return postalPostcode;
    }

    public void setPostalPostcode(String postalPostcode) {
        this.postalPostcode = postalPostcode;
    }

    /**
     * The member's email address.
     */
    @ApiModelProperty(value = "")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The requested password for the member.
     */
    @ApiModelProperty(value = "")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // The output includes the password and date of birth as they are stored.
        return "class MemberRegister {\n" +
                "    membershipNumber: " + StringUtil.toIndentedString(membershipNumber) + "\n" +
                "    dateOfBirth: " + StringUtil.toIndentedString(dateOfBirth) + "\n" +
                "    lastName: " + StringUtil.toIndentedString(lastName) + "\n" +
                "    postalPostcode: " + StringUtil.toIndentedString(postalPostcode) + "\n" +
                "    email: " + StringUtil.toIndentedString(email) + "\n" +
                "    password: " + StringUtil.toIndentedString(password) + "\n" +
                "}";
    }
}
