/*
 * Wraps a network OfferCategory and exposes its name, ID, slug, app image and partner IDs.
 * OfferDataStoreViewModel matches categories by name, filters offers by the slug, and selects
 * offers whose partner ID is in the partner list. The owning OfferResultViewModel is also kept, as
 * passed in by its constructor.
 */
package au.com.pelladex.myraa.viewmodels;

import au.com.pelladex.myraa.network.model.OfferCategory;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * This ViewModel class represents an offer category and the IDs of the
 * partners that belong to it.
 *
 */
public class OfferCategoryViewModel
{
    private OfferCategory offerCategory;
    private OfferResultViewModel offersResult;
    /**
     * Set to the OfferResultViewModel that created this category, which passes itself in while it
     * is still being built.
     */
    private final OfferResultViewModel offerResultViewModel;

    public OfferCategoryViewModel(OfferCategory offerCategory, OfferResultViewModel offerResultViewModel) {
        this.offerCategory      = offerCategory;
        this.offerResultViewModel = offerResultViewModel;
    }



    public @ApiModelProperty("")   String getName() {
        return offerCategory.getName();
    }

    public @ApiModelProperty("")   Long getId() {
        return offerCategory.getId();
    }

    public @ApiModelProperty("The URL friendly version of the name that is used for filtering\n`Offers`.")   String getSlug() {
        return offerCategory.getSlug();
    }

    public @ApiModelProperty("The url of the banner image for the category in the app")   String getAppImage() {
        return offerCategory.getAppImage();
    }

    /**
     * findOffersForCategory keeps exactly the offers whose partner ID appears in this list.
     */
    public @ApiModelProperty("An array of partners ids that are in this category")   List<Long> getPartnerIDs() {
        return offerCategory.getPartnerIDs();
    }
}
