package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A category used to sort the Offers
 */
@ApiModel(description = "A category used to sort the Offers")
public class OfferCategory {
    /**
     * A boxed Long that stays null until the server supplies an id.
     */
    @SerializedName("id")
    private Long id = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("slug")
    private String slug = null;
    @SerializedName("appImage")
    private String appImage = null;
    /**
     * Starts as an empty list, so a response without "partnerIDs" yields an empty list rather than
     * null. The getter hands back this same list, so edits by a caller change the category itself.
     */
    @SerializedName("partnerIDs")
    private List<Long> partnerIDs = new ArrayList<>();

    /**
     * The name of the category.
     */
    @ApiModelProperty(value = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The URL friendly version of the name that is used for filtering
     *  `Offers`.
     */
    @ApiModelProperty(value = "The URL friendly version of the name that is used for filtering\n`Offers`.")
    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * The category id
     */
    @ApiModelProperty(value = "The category id")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The url of the banner image for the category in the app
     */
    @ApiModelProperty(value = "The url of the banner image for the category in the app")
    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    /**
     * An array of partners ids that are in this category
     */
    @ApiModelProperty(value = "An array of partners ids that are in this category")
    public List<Long> getPartnerIDs() {
        return partnerIDs;
    }

    public void setPartnerIDs(List<Long> partnerIDs) {
        this.partnerIDs = partnerIDs;
    }

    @Override
    public String toString() {
        // Omits id, so two categories with the same name, slug, image and partners print
        // identically.
        return "class OfferCategory {\n" +
                "    name: " + StringUtil.toIndentedString(name) + "\n" +
                "    slug: " + StringUtil.toIndentedString(slug) + "\n" +
                "    appImage: " + StringUtil.toIndentedString(appImage) + "\n" +
                "    partnerIDs: " + StringUtil.toIndentedString(partnerIDs) + "\n" +
                "}";
    }
}
