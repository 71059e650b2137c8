package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

import java.util.Date;

/**
 * An `Offer` is a special deal from a partner that only members can use.
 */
@ApiModel(description = "An `Offer` is a special deal from a partner that only Northwind members can use.")
public class Offer {
    /**
     * Gson maps each field from its SerializedName key, and every reference field defaults to null
     * when its key is missing.
     */
    @SerializedName("id")
    private Long id = null;
    /**
     * Refers to a partner by the same kind of id that OfferCategory keeps in its partnerIDs list.
     */
    @SerializedName("partnerID")
    private Long partnerID = null;
    @SerializedName("offer")
    private String offer = null;
    @SerializedName("splash")
    private String splash = null;
    @SerializedName("splash2")
    private String splash2 = null;
    /**
     * The start and end dates are independent fields. Nothing here checks that offerStart comes
     * before offerEnd, and either one can be null.
     */
    @SerializedName("offerStart")
    private Date offerStart = null;
    @SerializedName("offerEnd")
    private Date offerEnd = null;
    /**
     * Boxed Integer, so a missing status reads as null. Any comparison that unboxes it must check
     * for null first.
     */
    @SerializedName("statusID")
    private Integer statusID = null;
    @SerializedName("details")
    private String details = null;
    @SerializedName("redirectURL")
    private String redirectURL = null;
    /**
     * Boxed Integer, so an offer sent without a priority has null here. Any ordering that unboxes
     * it has to place null entries explicitly or it will throw.
     */
    @SerializedName("offerPriority")
    private Integer offerPriority = null;
    @SerializedName("termsAndConditions")
    private String termsAndConditions = null;
    @SerializedName("stampType")
    private String stampType = null;
    @SerializedName("stampTileColour")
    private String stampTileColour = null;
    /**
     * The image and splash fields hold URLs as plain strings. Nothing in this class checks their
     * form or that they are present.
     */
    @SerializedName("appThumbnailImage")
    private String appThumbnailImage = null;
    @SerializedName("appImage")
    private String appImage = null;
    @SerializedName("appSplash")
    private String appSplash = null;
    @SerializedName("appTimeFrameMessage")
    private String appTimeFrameMessage = null;
    @SerializedName("callToActions")
    private String callToActions = null;
    /**
     * A primitive boolean, unlike the boxed fields around it. A missing "hot" key therefore reads
     * as false, and isHot() can never give null.
     */
    @SerializedName("hot")
    private boolean hot = false;
    @SerializedName("slug")
    private String slug = null;
    @SerializedName("keywords")
    private String keywords = null;

    /**
     * The `id` of the offer.
     **/
    @ApiModelProperty(value = "")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The `id` of the `Partner`
     */
    @ApiModelProperty(value = "")
    public Long getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(Long partnerID) {
        this.partnerID = partnerID;
    }

    /**
     * The offer message
     */
    @ApiModelProperty(value = "")
    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    /**
     * The splash message for when the Offer is selected.
     */
    @ApiModelProperty(value = "")
    public String getSplash() {
        return splash;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }

    /**
     * The secondary splash message for when the Offer is selected.
     */
    @ApiModelProperty(value = "")
    public String getSplash2() {
        return splash2;
    }

    public void setSplash2(String splash2) {
        this.splash2 = splash2;
    }

    /**
     * The `Date` that the offer comes into effect.
     */
    @ApiModelProperty(value = "")
    public Date getOfferStart() {
        return offerStart;
    }

    public void setOfferStart(Date offerStart) {
        this.offerStart = offerStart;
    }

    /**
     * The `Date` that the offer expires.
     */
    @ApiModelProperty(value = "")
    public Date getOfferEnd() {
        return offerEnd;
    }

    public void setOfferEnd(Date offerEnd) {
        this.offerEnd = offerEnd;
    }

    /**
     * The status id of the Offer.
     */
    @ApiModelProperty(value = "")
    public Integer getStatusID() {
        return statusID;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    /**
     * Any further details about the offer.
     */
    @ApiModelProperty(value = "")
    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Viewing the offer should redirect the user to this URL.
     */
    @ApiModelProperty(value = "Viewing the offer should redirect the user to this URL")
    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    /**
     * If the Offer is popular.
     */
    @ApiModelProperty(value = "")
    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    /**
     * The priority for sorting when viewing all offers
     */
    @ApiModelProperty(value = "The priority for sorting when viewing all offers")
    public Integer getOfferPriority() {
        return offerPriority;
    }

    public void setOfferPriority(Integer offerPriority) {
        this.offerPriority = offerPriority;
    }

    /**
     * The terms and conditions for this `Offer`.
     */
    @ApiModelProperty(value = "")
    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    /**
     * The type of stamp to put on the offer.
     * Examples include
     * -20% off
     * -30% off
     * -Limited time
     * -Red hot
     * -New
     * -Event
     * -Ending soon
     */
    @ApiModelProperty(value = "The type of stamp to put on the offer.\nExamples include\n  -20% off\n  -30% off\n  -Limited time\n  -Red hot\n  -New\n  -Event\n  -Ending soon")
    public String getStampType() {
        // Stored as free text. The values listed above are examples, not a closed set, so nothing
        // here rejects other strings.
        return stampType;
    }

    public void setStampType(String stampType) {
        this.stampType = stampType;
    }

    /**
     * The colour of the offer tile
     */
    @ApiModelProperty(value = "")
    public String getStampTileColour() {
        return stampTileColour;
    }

    public void setStampTileColour(String stampTileColour) {
        this.stampTileColour = stampTileColour;
    }

    /**
     * The thumbnail image url for the app.
     */
    @ApiModelProperty(value = "")
    public String getAppThumbnailImage() {
        return appThumbnailImage;
    }

    public void setAppThumbnailImage(String appThumbnailImage) {
        this.appThumbnailImage = appThumbnailImage;
    }

    /**
     * The large image url for the app.
     */
    @ApiModelProperty(value = "")
    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    /**
     * The splash screen URL for the app.
     */
    @ApiModelProperty(value = "")
    public String getAppSplash() {
        return appSplash;
    }

    public void setAppSplash(String appSplash) {
        this.appSplash = appSplash;
    }

    /**
     * A URL friendly slug for the Offer.
     */
    @ApiModelProperty(value = "")
    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * A message to display for how long is left on the offer. If empty the app should generate this from the end date.
     */
    @ApiModelProperty(value = "A message to display for how long is left on the offer. If empty the app should generate this from the end date.")
    public String getAppTimeFrameMessage() {
        // Also null when the key is absent, in addition to the empty case described above.
        return appTimeFrameMessage;
    }

    public void setAppTimeFrameMessage(String appTimeFrameMessage) {
        this.appTimeFrameMessage = appTimeFrameMessage;
    }

    /**
     * The call to actions for the app.
     */
    @ApiModelProperty(value = "")
    public String getCallToActions() {
        return callToActions;
    }

    public void setCallToActions(String callToActions) {
        this.callToActions = callToActions;
    }

    /**
     * Any keywords for the Offer.
     */
    @ApiModelProperty(value = "")
    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public String toString() {
        // Lists every field except splash2. A field added to the class only shows up here once it
        // is added by hand.
        return "class Offer {\n" +
                "    id: " + StringUtil.toIndentedString(id) + "\n" +
                "    partnerID: " + StringUtil.toIndentedString(partnerID) + "\n" +
                "    offer: " + StringUtil.toIndentedString(offer) + "\n" +
                "    splash: " + StringUtil.toIndentedString(splash) + "\n" +
                "    offerStart: " + StringUtil.toIndentedString(offerStart) + "\n" +
                "    offerEnd: " + StringUtil.toIndentedString(offerEnd) + "\n" +
                "    statusID: " + StringUtil.toIndentedString(statusID) + "\n" +
                "    details: " + StringUtil.toIndentedString(details) + "\n" +
                "    redirectURL: " + StringUtil.toIndentedString(redirectURL) + "\n" +
                "    offerPriority: " + StringUtil.toIndentedString(offerPriority) + "\n" +
                "    termsAndConditions: " + StringUtil.toIndentedString(termsAndConditions) + "\n" +
                "    stampType: " + StringUtil.toIndentedString(stampType) + "\n" +
                "    stampTileColour: " + StringUtil.toIndentedString(stampTileColour) + "\n" +
                "    appThumbnailImage: " + StringUtil.toIndentedString(appThumbnailImage) + "\n" +
                "    appImage: " + StringUtil.toIndentedString(appImage) + "\n" +
                "    appSplash: " + StringUtil.toIndentedString(appSplash) + "\n" +
                "    appTimeFrameMessage: " + StringUtil.toIndentedString(appTimeFrameMessage) + "\n" +
                "    callToActions: " + StringUtil.toIndentedString(callToActions) + "\n" +
                "    hot: " + StringUtil.toIndentedString(hot) + "\n" +
                "    slug: " + StringUtil.toIndentedString(slug) + "\n" +
                "    keywords: " + StringUtil.toIndentedString(keywords) + "\n" +
                "}";
    }
}
