/*
 * Wraps one network Offer for display, passing most fields through unchanged and shaping a few:
 * image paths get an "https:" prefix, details and keywords fall back to non-null strings, and
 * call-to-action JSON is parsed into objects. Partner and categories are not stored on the offer.
 * They are looked up lazily in the shared OfferResultViewModel and cached on first access. Both
 * caches are filled inside synchronized getters, so concurrent first calls fill each cache once
 * per instance. Time-left text is delegated to TimeViewModel using the offer's end date.
 */
package au.com.pelladex.myraa.viewmodels;

import android.util.Log;

import au.com.pelladex.myraa.network.model.Offer;
import au.com.pelladex.myraa.utils.CollectionUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import io.swagger.annotations.ApiModelProperty;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OfferViewModel
{
    private Offer offer = null;

    /**
     * Shared result holding the partners and categories; getPartner and getCategories dereference
     * it, so it must be non-null before either is called.
     */
    private OfferResultViewModel offersResult = null;

    /**
     * Null until getPartner first runs; after that it keeps the first lookup result even if the
     * shared result changes.
     */
    private PartnerViewModel partner;
    private List<OfferCategoryViewModel> categories;

    public OfferViewModel (Offer offer, OfferResultViewModel offersResult)
    {
        this.offer = offer;
        this.offersResult = offersResult;
    }

    /**
     * Synchronized so the lookup by partner ID and the cache write happen together when several
     * threads ask at once; a null lookup leaves the cache empty, so the next call looks up again.
     */
    public synchronized PartnerViewModel getPartner() {
        if(partner == null) {
            partner = offersResult.getPartner(getPartnerID());
        }
        return partner;
    }

    /**
     * Favorite state lives on the partner, so this triggers the lazy partner lookup.
     */
    public Boolean isFavorited() {
        return getPartner().isFavorited();
    }

    /**
     * Keeps each category whose partner ID list contains this offer's partner ID; the filtered
     * list is cached, so later category changes in the shared result are not seen.
     */
    public synchronized List<OfferCategoryViewModel> getCategories() {
        if(categories == null) {
            categories = CollectionUtil.filter(offersResult.getCategories(), obj->obj.getPartnerIDs().contains(offer.getPartnerID()));
        }
        return categories;
    }

    @ApiModelProperty(value = "")
    public Long getId() {
        return offer.getId();
    }

    @ApiModelProperty(value = "")
    public Long getPartnerID() {
        return offer.getPartnerID();
    }

    @ApiModelProperty(value = "")
    public String getOffer() {
        return offer.getOffer();
    }

    @ApiModelProperty(value = "")
    public String getSplash() {
        return offer.getSplash();
    }

    @ApiModelProperty(value = "")
    public String getSplash2() {
        return offer.getSplash2();
    }

    @ApiModelProperty(value = "")
    public Date getOfferStart() {
        return offer.getOfferStart();
    }

    @ApiModelProperty(value = "")
    public Date getOfferEnd() {
        return offer.getOfferEnd();
    }

    @ApiModelProperty(value = "")
    public Integer getStatusID() {
        return offer.getStatusID();
    }

    @ApiModelProperty(value = "")
    public String getDetails() {
        // Never returns null: a missing details value becomes the empty string so callers can bind
        // it directly.
        if(offer.getDetails() == null)
            return "";

        return offer.getDetails();
    }

    @ApiModelProperty(value = "Viewing the offer should redirect the user to this URL")
    public String getRedirectURL() {
        return offer.getRedirectURL();
    }

    @ApiModelProperty(value = "The priority for sorting when viewing all offers")
    public Integer getOfferPriority() {
        return offer.getOfferPriority();
    }

    @ApiModelProperty(value = "")
    public boolean isHot() {
        return offer.isHot();
    }

    @ApiModelProperty(value = "")
    public String getTermsAndConditions() {
        return offer.getTermsAndConditions();
    }

    @ApiModelProperty(value = "The type of stamp to put on the offer.\n" +
                              "Examples include\n" +
                              "  -20% off\n" +
                              "  -30% off\n" +
                              "  -Limited time\n" +
                              "  -Red hot\n" +
                              "  -New\n" +
                              "  -Event\n" +
                              "  -Ending soon")
    public String getStampType() {
        return offer.getStampType();
    }

    @ApiModelProperty(value = "")
    public String getStampTileColour() {
        return offer.getStampTileColour();
    }

    @ApiModelProperty(value = "")
    public String getAppThumbnailImage() {
        String str =  offer.getAppThumbnailImage();
        // A non-empty value that does not start with "http" is treated as scheme-relative and gets
        // "https:" prepended; null, empty and absolute values are returned as given.
        if(str != null && str.length() > 0 && !str.startsWith("http"))
            str = "https:" + str;

        return str;
    }

    @ApiModelProperty(value = "")
    public String getAppImage() {
        String str  = offer.getAppImage();
        if(str != null && str.length() > 0 && !str.startsWith("http"))
            str = "https:" + str;

        return str;
    }

    @ApiModelProperty(value = "")
    public String getAppSplash() {
        // Joins the app splash and the plain splash with a newline; getDefaultAppSplash returns
        // the app splash alone.
        return offer.getAppSplash() + "\n" + offer.getSplash();
    }

    @ApiModelProperty(value = "")
    public String getDefaultAppSplash() {
        return offer.getAppSplash();
    }

    @ApiModelProperty(value = "A message to display for how long is left on the offer. If empty the app should generate this from the end date.")
    public String getAppTimeFrameMessage() {
        return offer.getAppTimeFrameMessage();
    }

    @ApiModelProperty(value = "")
    public List<CallToAction> getCallToAction() {
        List<CallToAction> toActions = null;

        // Parses the stored JSON text into a new list on every call. Gson yields null for null or
        // empty input, and malformed JSON throws JsonParseException; both cases give an empty
        // immutable list, so callers never get null.
        try {
            Type collectionType = new TypeToken<List<CallToAction>>(){}.getType();
            toActions = new Gson().fromJson(offer.getCallToActions(), collectionType);

            if(toActions == null)
                return Collections.emptyList();
        }
        catch (JsonParseException e) {
            Log.e(OfferViewModel.class.getName(), "Error parsing CallToAction JSON String: " + offer.getCallToActions(), e);
            return Collections.emptyList();
        }

        return toActions;
    }

    ///Business Logic Functions -----------------------------------------

    public String getDefaultTimeFrameMessage() {
        // A non-empty server message wins; otherwise the text is computed from now to the offer's
        // end date, such as "3 days left" or "Expired".
        return TimeViewModel.getTimeframeDisplayString(new Date(), getOfferEnd(), getAppTimeFrameMessage());
    }

    public String getCategorySlug() {
        return offer.getSlug();
    }

    public String getKeywords() {
        // Falls back from keywords to the offer text and then to the empty string, so search
        // matching always gets a non-null value.
        if(offer.getKeywords() != null)
            return offer.getKeywords();

        if(offer.getOffer() != null)
            return offer.getOffer();

        return "";
    }

    /**
     * Target type for the call-to-action JSON; Gson fills these fields by matching the JSON keys
     * type, copy and url.
     */
    public static class CallToAction
    {
        public String type;
        public String copy;
        public String url;
    }
}
