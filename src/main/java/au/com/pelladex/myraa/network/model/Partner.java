/*
 * Describes one partner as Gson reads it from JSON: an id, a name, two logo URLs, a website, a
 * phone number and a list of locations. Every scalar field starts as null and stays null when its
 * key is absent, so callers check before use. Getters and setters pass values and the locations
 * list through unchanged. toString prints every field, with each location's multi-line text
 * indented one more level.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A partner that makes offers.
 */
@ApiModel(description = "")
public class Partner {
    /**
     * A boxed Long, so a missing id stays null; unboxing it to long without a check throws
     * NullPointerException.
     */
    @SerializedName("id")
    private Long id = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("appLogo")
    private String appLogo = null;
    @SerializedName("appLogoInOffer")
    private String appLogoInOffer = null;
    @SerializedName("website")
    private String website = null;
    @SerializedName("phone")
    private String phone = null;
    /**
     * Starts as an empty list, so a partner without locations iterates zero times instead of
     * failing; setLocations(null) would undo that.
     */
    @SerializedName("locations")
    private List<PartnerLocation> locations = new ArrayList<>();

    /**
     * The id of the partner.
     */
    @ApiModelProperty(value = "")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The name of the partner.
     */
    @ApiModelProperty(value = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The logo url for the app.
     */
    @ApiModelProperty(value = "")
    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    /**
     * The logo url to show in an offer in the app.
     */
    @ApiModelProperty(value = "")
    public String getAppLogoInOffer() {
        return appLogoInOffer;
    }

    public void setAppLogoInOffer(String appLogoInOffer) {
        this.appLogoInOffer = appLogoInOffer;
    }

    /**
     * The partner's website.
     */
    @ApiModelProperty(value = "")
    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * The partner's phone number.
     */
    @ApiModelProperty(value = "")
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The partner's locations.
     */
    @ApiModelProperty(value = "")
    public List<PartnerLocation> getLocations() {
        // Returns the stored list itself, so adding or removing through it changes this partner.
        return locations;
    }

    public void setLocations(List<PartnerLocation> locations) {
        this.locations = locations;
    }

    @Override
    public String toString() {
        // StringUtil.toIndentedString prints a null field as null and adds four spaces after each
        // newline, so a location's own lines sit one level deeper than the partner's fields.
        return "class Partner {\n" +
                "    id: " + StringUtil.toIndentedString(id) + "\n" +
                "    name: " + StringUtil.toIndentedString(name) + "\n" +
                "    appLogo: " + StringUtil.toIndentedString(appLogo) + "\n" +
                "    appLogoInOffer: " + StringUtil.toIndentedString(appLogoInOffer) + "\n" +
                "    website: " + StringUtil.toIndentedString(website) + "\n" +
                "    phone: " + StringUtil.toIndentedString(phone) + "\n" +
                "    locations: " + StringUtil.toIndentedString(locations) + "\n" +
                "}";
    }
}
