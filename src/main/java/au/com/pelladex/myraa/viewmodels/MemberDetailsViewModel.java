/*
 * Wraps a single MemberDetails object and forwards every getter and setter to it, so reads and
 * writes act on that shared object rather than on values held here. getMemberDetails hands out
 * that same instance, so edits made through the setters are already present in it. Because the
 * class implements Serializable, serializing it also requires the wrapped MemberDetails to be
 * serializable, since it is an ordinary instance field. Several getters feed MyCardViewModel,
 * which builds the member card from them.
 */
package au.com.pelladex.myraa.viewmodels;

import au.com.pelladex.myraa.network.model.MemberDetails;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

public class MemberDetailsViewModel implements Serializable {

    /**
     * The only state; the shown code never reassigns it after construction, and a null passed to
     * the constructor makes every accessor throw NullPointerException.
     */
    private MemberDetails memberDetails;

    public MemberDetailsViewModel(MemberDetails memberDetails) {
        this.memberDetails = memberDetails;
    }

    /**
     * Returns the wrapped object itself, so changes made through this view model's setters show up
     * in it, and changes made to it show up here.
     */
    public MemberDetails getMemberDetails()
    {
        return this.memberDetails;
    }

    /**
     * Date the member joined
     */
    public @ApiModelProperty("")   Date getMemberSince() {
        // MyCardViewModel formats this date with a yyyy pattern to print the joining year on the
        // card.
        return memberDetails.getMemberSince();
    }

    public @ApiModelProperty("")   Date getDateOfBirth() {
        return memberDetails.getDateOfBirth();
    }

    public @ApiModelProperty("")   String getLastName() {
        return memberDetails.getLastName();
    }

    public @ApiModelProperty("")   String getHomeStreet() {
        return memberDetails.getHomeStreet();
    }

    /**
     * MyCardViewModel passes this tier status to TierStatus to choose the card's front and back
     * images.
     */
    public @ApiModelProperty("")   String getMembershipTierStatus() {
        return memberDetails.getMembershipTierStatus();
    }

    public @ApiModelProperty("")   String getPostalCountryCode() {
        return memberDetails.getPostalCountryCode();
    }

    public @ApiModelProperty("")   String getPostalState() {
        return memberDetails.getPostalState();
    }

    public @ApiModelProperty("")   String getHomePostcode() {
        return memberDetails.getHomePostcode();
    }

    /**
     * MyCardViewModel reads this both for the printed member number and as input to the card's
     * barcode.
     */
    public @ApiModelProperty("")   String getMembershipNumber() {
        return memberDetails.getMembershipNumber();
    }

    public @ApiModelProperty("")   String getHomePhone() {
        return memberDetails.getHomePhone();
    }

    /**
     * Passes through whatever password the wrapped details hold; nothing is masked or changed
     * here.
     */
    public @ApiModelProperty("")   String getPassword() {
        return memberDetails.getPassword();
    }

    /**
     * Needed when changing passwords
     */
    public @ApiModelProperty("Needed when changing passwords")   String getCurrentPassword() {
        return memberDetails.getCurrentPassword();
    }

    /**
     * Boxed, so it is null whenever the wrapped details carry no ID.
     */
    public @ApiModelProperty("")   Long getId() {
        return memberDetails.getId();
    }

    public @ApiModelProperty("")   String getPostalPostcode() {
        return memberDetails.getPostalPostcode();
    }

    public @ApiModelProperty("")   String getPostalStreet() {
        return memberDetails.getPostalStreet();
    }

    public @ApiModelProperty("")   String getMobilePhone() {
        return memberDetails.getMobilePhone();
    }

    public @ApiModelProperty("")   String getHomeCountryCode() {
        return memberDetails.getHomeCountryCode();
    }

    public @ApiModelProperty("")   String getHomeStreet2() {
        return memberDetails.getHomeStreet2();
    }

    public @ApiModelProperty("")   String getHomeCity() {
        return memberDetails.getHomeCity();
    }

    public @ApiModelProperty("")   String getEmail() {
        return memberDetails.getEmail();
    }

    public @ApiModelProperty("")   String getPostalCity() {
        return memberDetails.getPostalCity();
    }

    public @ApiModelProperty("")   String getHomeState() {
        return memberDetails.getHomeState();
    }

    public @ApiModelProperty("")   String getWorkPhone() {
        return memberDetails.getWorkPhone();
    }

    /**
     * MyCardViewModel joins this with getLastName, separated by one space, to form the name shown
     * on the card.
     */
    public @ApiModelProperty("")   String getFirstName() {
        return memberDetails.getFirstName();
    }

    public @ApiModelProperty("")   String getPostalStreet2() {
        return memberDetails.getPostalStreet2();
    }


    /**
     * Like the other setters, writes straight into the wrapped MemberDetails with no validation,
     * so null or empty strings are stored as given.
     */
    public void setPostalStreet(String postalStreet)
    {
        memberDetails.setPostalStreet(postalStreet);
    }

    public void setMemberSince(Date memberSince)
    {
        memberDetails.setMemberSince(memberSince);
    }

    public void setFirstName(String firstName)
    {
        memberDetails.setFirstName(firstName);
    }

    public void setHomeCountryCode(String homeCountryCode)
    {
        memberDetails.setHomeCountryCode(homeCountryCode);
    }

    public void setLastName(String lastName)
    {
        memberDetails.setLastName(lastName);
    }

    public void setPostalCity(String postalCity)
    {
        memberDetails.setPostalCity(postalCity);
    }

    public void setPostalStreet2(String postalStreet2)
    {
        memberDetails.setPostalStreet2(postalStreet2);
    }

    public void setHomeState(String homeState)
    {
        memberDetails.setHomeState(homeState);
    }

    /**
     * Stored separately from the value set through setPassword; nothing here links or compares the
     * two.
     */
    public void setCurrentPassword(String currentPassword)
    {
        memberDetails.setCurrentPassword(currentPassword);
    }


    public void setMembershipTierStatus(String membershipTierStatus) {
        memberDetails.setMembershipTierStatus(membershipTierStatus);
    }

    public void setWorkPhone(String workPhone) {
        memberDetails.setWorkPhone(workPhone);
    }

    public void setHomeStreet(String homeStreet) {
        memberDetails.setHomeStreet(homeStreet);
    }

    public void setHomePhone(String homePhone) {
        memberDetails.setHomePhone(homePhone);
    }

    public void setHomeStreet2(String homeStreet2) {
        memberDetails.setHomeStreet2(homeStreet2);
    }

    public void setMobilePhone(String mobilePhone) {
        memberDetails.setMobilePhone(mobilePhone);
    }

    public void setEmail(String email) {
        memberDetails.setEmail(email);
    }

    /**
     * Changes the ID on the shared MemberDetails, so any other holder of that object sees the new
     * value too.
     */
    public void setId(Long id) {
        memberDetails.setId(id);
    }

    public void setPostalPostcode(String postalPostcode) {
        memberDetails.setPostalPostcode(postalPostcode);
    }

    public void setPostalCountryCode(String postalCountryCode) {
        memberDetails.setPostalCountryCode(postalCountryCode);
    }

    public void setHomePostcode(String homePostcode) {
        memberDetails.setHomePostcode(homePostcode);
    }

    public void setHomeCity(String homeCity) {
        memberDetails.setHomeCity(homeCity);
    }

    public void setDateOfBirth(Date dateOfBirth) {
        memberDetails.setDateOfBirth(dateOfBirth);
    }

    public void setPostalState(String postalState) {
        memberDetails.setPostalState(postalState);
    }

    /**
     * Writes the new password into the shared details; getPassword returns it from then on.
     */
    public void setPassword(String password) {
        memberDetails.setPassword(password);
    }

    public void setMembershipNumber(String membershipNumber) {
        memberDetails.setMembershipNumber(membershipNumber);
    }

    /**
     * Unlike most getters here, this returns a primitive boolean rather than a boxed value.
     */
    public boolean getCommunicationPreference() {
        return memberDetails.getCommunicationPreference();
    }

    public void setCommunicationPreference(boolean communicationPreference) {
        memberDetails.setCommunicationPreference(communicationPreference);
    }
}
