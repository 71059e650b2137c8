/*
 * Holds a member's profile (names, birth and joining dates, home and postal addresses, phones,
 * email, membership number and tier status, id and password fields) as a Gson-mapped model whose
 * JSON keys come from the @SerializedName annotations. Every field starts as null. All fields but
 * one are reached through plain getter and setter pairs. The exception is communicationPreference,
 * which stays the wire string but is exposed as a boolean: the getter tests for "Email" and the
 * setter writes "Email" or "Mail". toString builds a multi-line text dump, passing each value
 * through StringUtil.toIndentedString, and implementing Serializable lets instances go through
 * Java serialization as well as JSON.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * The Member details.
 * <p/>
 * This also implements {@link Serializable}.
 */
@ApiModel(description = "")
public class MemberDetails implements Serializable {
    /**
     * Each JSON key equals its field name, so renaming a field leaves the wire format unchanged,
     * while editing an annotation string changes what Gson reads and writes. Because every field
     * starts as null, a key missing from the JSON leaves its getter returning null rather than an
     * empty string or zero.
     */
    @SerializedName("memberSince")
    private Date memberSince = null;
    @SerializedName("dateOfBirth")
    private Date dateOfBirth = null;
    @SerializedName("lastName")
    private String lastName = null;
    /**
     * Home and postal addresses are each split into street, street2, city, state, postcode and
     * country code, and this class never copies values between the two sets.
     */
    @SerializedName("homeStreet")
    private String homeStreet = null;
    @SerializedName("membershipTierStatus")
    private String membershipTierStatus = null;
    @SerializedName("postalCountryCode")
    private String postalCountryCode = null;
    @SerializedName("postalState")
    private String postalState = null;
    @SerializedName("homePostcode")
    private String homePostcode = null;
    @SerializedName("membershipNumber")
    private String membershipNumber = null;
    @SerializedName("homePhone")
    private String homePhone = null;
    @SerializedName("password")
    private String password = null;
    @SerializedName("currentPassword")
    private String currentPassword = null;
    /**
     * A boxed Long, so an absent id stays null instead of becoming 0; callers that unbox it must
     * check for null first.
     */
    @SerializedName("id")
    private Long id = null;
    @SerializedName("postalPostcode")
    private String postalPostcode = null;
    @SerializedName("postalStreet")
    private String postalStreet = null;
    @SerializedName("mobilePhone")
    private String mobilePhone = null;
    @SerializedName("homeCountryCode")
    private String homeCountryCode = null;
    @SerializedName("homeStreet2")
    private String homeStreet2 = null;
    @SerializedName("homeCity")
    private String homeCity = null;
    @SerializedName("email")
    private String email = null;
    @SerializedName("postalCity")
    private String postalCity = null;
    @SerializedName("homeState")
    private String homeState = null;
    @SerializedName("workPhone")
    private String workPhone = null;
    @SerializedName("firstName")
    private String firstName = null;
    @SerializedName("postalStreet2")
    private String postalStreet2 = null;
    /**
     * Kept as the raw wire string rather than a boolean, and reached only through the converting
     * getter and setter at the end of the class; Gson maps fields directly, so it still reads and
     * writes this string untouched.
     */
    @SerializedName("communicationPreference")
    private String communicationPreference = null;

    /**
     * The `Date` that this member joined.
     */
    @ApiModelProperty(value = "")
    public Date getMemberSince() {
        // Returns the stored Date object itself, and setMemberSince stores the caller's object, so
        // mutating either one (for example with setTime) changes this model too.
        return memberSince;
    }

    public void setMemberSince(Date memberSince) {
        this.memberSince = memberSince;
    }

    /**
     * The `Date` of birth of this member.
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
     * The member's home address street.
     */
    @ApiModelProperty(value = "")
    public String getHomeStreet() {
        return homeStreet;
    }

    public void setHomeStreet(String homeStreet) {
        this.homeStreet = homeStreet;
    }

    /**
     * The status of the member's membership tier.
     */
    @ApiModelProperty(value = "")
    public String getMembershipTierStatus() {
        return membershipTierStatus;
    }

    public void setMembershipTierStatus(String membershipTierStatus) {
        this.membershipTierStatus = membershipTierStatus;
    }

    /**
     * The country code of the member's postal address.
     */
    @ApiModelProperty(value = "")
    public String getPostalCountryCode() {
        return postalCountryCode;
    }

    public void setPostalCountryCode(String postalCountryCode) {
        this.postalCountryCode = postalCountryCode;
    }

    /**
     * The member's postal address state.
     */
    @ApiModelProperty(value = "")
    public String getPostalState() {
        return postalState;
    }

    public void setPostalState(String postalState) {
        this.postalState = postalState;
    }

    /**
     * The member's home address postcode.
     */
    @ApiModelProperty(value = "")
    public String getHomePostcode() {
        return homePostcode;
    }

    public void setHomePostcode(String homePostcode) {
        this.homePostcode = homePostcode;
    }

    /**
     * The member's membership number.
     */
    @ApiModelProperty(value = "")
    public String getMembershipNumber() {
        // Kept as a String, unlike the numeric id, so the value is passed on exactly as received.
        return membershipNumber;
    }

    public void setMembershipNumber(String membershipNumber) {
        this.membershipNumber = membershipNumber;
    }

    /**
     * The member's home phone number.
     */
    @ApiModelProperty(value = "")
    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    /**
     * The requested password for the member.
     */
    @ApiModelProperty(value = "")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // Stores the value as given; this class does no trimming, hashing or length checking.
        this.password = password;
    }

    /**
     * The member's current password.
     * Needed when changing passwords.
     */
    @ApiModelProperty(value = "Needed when changing passwords")
    public String getCurrentPassword() {
        return currentPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    /**
     * The id of the member.
     */
    @ApiModelProperty(value = "")
    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which clears the id; nothing here checks that ids are positive or unique.
     */
    public void setId(Long id) {
        this.id = id;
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
     * The member's postal address street.
     */
    @ApiModelProperty(value = "")
    public String getPostalStreet() {
        return postalStreet;
    }

    public void setPostalStreet(String postalStreet) {
        this.postalStreet = postalStreet;
    }

    /**
     * The member's mobile number.
     */
    @ApiModelProperty(value = "")
    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * The country code of the member's home address.
     */
    @ApiModelProperty(value = "")
    public String getHomeCountryCode() {
        return homeCountryCode;
    }

    public void setHomeCountryCode(String homeCountryCode) {
        this.homeCountryCode = homeCountryCode;
    }

    /**
     * The member's home address street, second line.
     */
    @ApiModelProperty(value = "")
    public String getHomeStreet2() {
        return homeStreet2;
    }

    public void setHomeStreet2(String homeStreet2) {
        this.homeStreet2 = homeStreet2;
    }

    /**
     * The member's home address city.
     */
    @ApiModelProperty(value = "")
    public String getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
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
     * The member's postal address city.
     */
    @ApiModelProperty(value = "")
    public String getPostalCity() {
        return postalCity;
    }

    public void setPostalCity(String postalCity) {
        this.postalCity = postalCity;
    }

    /**
     * The member's home address state.
     */
    @ApiModelProperty(value = "")
    public String getHomeState() {
        return homeState;
    }

    public void setHomeState(String homeState) {
        this.homeState = homeState;
    }

    /**
     * The member's work phone number
     */
    @ApiModelProperty(value = "")
    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    /**
     * The first name of the member.
     */
    @ApiModelProperty(value = "")
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * The member's postal address street, second line.
     */
    @ApiModelProperty(value = "")
    public String getPostalStreet2() {
        return postalStreet2;
    }

    public void setPostalStreet2(String postalStreet2) {
        this.postalStreet2 = postalStreet2;
    }

    /**
     * The first entry is Object.toString(), which gives the class name, '@' and the hex hash code,
     * because MemberDetails has no other superclass. The remaining lines follow field declaration
     * order and end at postalStreet2, so communicationPreference does not appear.
     */
    @Override
    public String toString() {
        return "class MemberDetails {\n" +
                "    " + StringUtil.toIndentedString(super.toString()) + "\n" +
                "    memberSince: " + StringUtil.toIndentedString(memberSince) + "\n" +
                "    dateOfBirth: " + StringUtil.toIndentedString(dateOfBirth) + "\n" +
                "    lastName: " + StringUtil.toIndentedString(lastName) + "\n" +
                "    homeStreet: " + StringUtil.toIndentedString(homeStreet) + "\n" +
                "    membershipTierStatus: " + StringUtil.toIndentedString(membershipTierStatus) + "\n" +
                "    postalCountryCode: " + StringUtil.toIndentedString(postalCountryCode) + "\n" +
                "    postalState: " + StringUtil.toIndentedString(postalState) + "\n" +
                "    homePostcode: " + StringUtil.toIndentedString(homePostcode) + "\n" +
                "    membershipNumber: " + StringUtil.toIndentedString(membershipNumber) + "\n" +
                "    homePhone: " + StringUtil.toIndentedString(homePhone) + "\n" +
                "    password: " + StringUtil.toIndentedString(password) + "\n" +
                "    currentPassword: " + StringUtil.toIndentedString(currentPassword) + "\n" +
                "    id: " + StringUtil.toIndentedString(id) + "\n" +
                "    postalPostcode: " + StringUtil.toIndentedString(postalPostcode) + "\n" +
                "    postalStreet: " + StringUtil.toIndentedString(postalStreet) + "\n" +
                "    mobilePhone: " + StringUtil.toIndentedString(mobilePhone) + "\n" +
                "    homeCountryCode: " + StringUtil.toIndentedString(homeCountryCode) + "\n" +
                "    homeStreet2: " + StringUtil.toIndentedString(homeStreet2) + "\n" +
                "    homeCity: " + StringUtil.toIndentedString(homeCity) + "\n" +
                "    email: " + StringUtil.toIndentedString(email) + "\n" +
                "    postalCity: " + StringUtil.toIndentedString(postalCity) + "\n" +
                "    homeState: " + StringUtil.toIndentedString(homeState) + "\n" +
                "    workPhone: " + StringUtil.toIndentedString(workPhone) + "\n" +
                "    firstName: " + StringUtil.toIndentedString(firstName) + "\n" +
                "    postalStreet2: " + StringUtil.toIndentedString(postalStreet2) + "\n" +
                "}";
    }

    /**
     * True when the member prefers to be contacted via Email, otherwise via Mail.
     */
    public boolean getCommunicationPreference() {
        // Exact, case-sensitive match: "Email" gives true, while "email", "Mail", any other text
        // or a null field gives false. Calling equals on the literal means a null field returns
        // false instead of throwing.
        return "Email".equals(communicationPreference);
    }

    public void setCommunicationPreference(boolean comms) {
        // Only these two strings are ever written, so reading the preference and writing it back
        // turns any other stored text into "Mail". For example, a stored "SMS" reads as false and
        // is then rewritten as "Mail".
        this.communicationPreference = comms ? "Email" : "Mail";
    }
}
