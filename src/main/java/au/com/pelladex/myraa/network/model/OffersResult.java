/*
 * Holds one offers response as Gson fills it from the JSON keys named in each @SerializedName: the
 * offers, the partners that make them and the categories to sort them by. Getters hand out the
 * stored lists themselves, so changes made through them show in this object, and setters store the
 * given reference. toString nests each list's text under its label through
 * StringUtil.toIndentedString.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All of the offers, their partners and the offer categories.
 */
@ApiModel(description = "")
public class OffersResult {
    /**
     * Each list starts empty, so a response without this key keeps an empty list rather than null;
     * a setter can still store null.
     */
    @SerializedName("offers")
    private List<Offer> offers = new ArrayList<>();
    @SerializedName("partners")
    private List<Partner> partners = new ArrayList<>();
    @SerializedName("categories")
    private List<OfferCategory> categories = new ArrayList<>();

    /**
     * The offers.
     */
    @ApiModelProperty(value = "")
    public List<Offer> getOffers() {
        return offers;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    /**
     * The partners of the offers.
     */
    @ApiModelProperty(value = "")
    public List<Partner> getPartners() {
        return partners;
    }

    public void setPartners(List<Partner> partners) {
        this.partners = partners;
    }

    /**
     * The categories used to sort the offers.
     */
    @ApiModelProperty(value = "")
    public List<OfferCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<OfferCategory> categories) {
        this.categories = categories;
    }

    @Override
    public String toString() {
        return "class OffersResult {\n" +
                "    offers: " + StringUtil.toIndentedString(offers) + "\n" +
                "    partners: " + StringUtil.toIndentedString(partners) + "\n" +
                "    categories: " + StringUtil.toIndentedString(categories) + "\n" +
                "}";
    }
}
