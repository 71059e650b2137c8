/*
 * Turns an OffersResult into view models for offers, partners and categories, giving each the
 * current object so they can refer back to it. Offers are sorted by priority and also indexed by
 * ID; partners are indexed by ID and marked as favourites when their ID is in the given
 * collection; categories keep source order. All work happens once in the constructor, and
 * OfferDataStoreViewModel then reads the stored collections through the getters.
 */
package au.com.pelladex.myraa.viewmodels;

import au.com.pelladex.myraa.network.model.OffersResult;
import au.com.pelladex.myraa.utils.CollectionUtil;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This view model combines 3 internal storages; offers, partners, and categories that are
 * dependent on each other.
 * It is built from an OffersResult and the IDs of the favourited partners.
 *
 */
public class OfferResultViewModel {
    private OffersResult result;
    private List<OfferViewModel> offerList;
    private Map<Long, OfferViewModel> offerMap;
    private Map<Long, PartnerViewModel> partnerMap;
    private List<OfferCategoryViewModel> categoryList;

    public OfferResultViewModel(OffersResult result, Collection<Long> favoritedPartnerIds) {
        this.result = result;
        this.offerList = CollectionUtil.map(result.getOffers(), offer -> new OfferViewModel(offer, this));
        // Ascending by offer priority. Offers with a null priority go last, equal to each other.
        Collections.sort(offerList, new Comparator<OfferViewModel>() {
            @Override
            public int compare(OfferViewModel lhs, OfferViewModel rhs) {
                // Example: priorities 2, null, 1 sort to 1, 2, null; Collections.sort is stable,
                // so offers with equal or null priorities keep their source order.
                if(lhs.getOfferPriority() != null && rhs.getOfferPriority() != null) {
                    return lhs.getOfferPriority().compareTo(rhs.getOfferPriority());
                } else if (lhs.getOfferPriority() != null) {
                    return -1;
                } else if (rhs.getOfferPriority() != null) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        // Filled after sorting; a duplicate offer ID keeps whichever offer comes later in the
        // sorted list.
        this.offerMap = new HashMap<Long, OfferViewModel>(offerList.size());
        for (OfferViewModel offer : offerList) {
            offerMap.put(offer.getId(), offer);
        }

        List<PartnerViewModel> partnerList = CollectionUtil.map(result.getPartners(),
                p ->
                {
                    // A partner is a favourite exactly when its ID is contained in
                    // favoritedPartnerIds; an ID absent from it means not a favourite.
                    boolean isFavorite = favoritedPartnerIds.contains(p.getId());
                    return new PartnerViewModel(p, this, isFavorite);
                });

        this.partnerMap = new HashMap<Long, PartnerViewModel>(partnerList.size());
        for (PartnerViewModel p : partnerList) {
            // A duplicate partner ID makes the later partner replace the earlier one in the map.
            partnerMap.put(p.getId(), p);
        }

        List<OfferCategoryViewModel> categoryList = CollectionUtil.map(result.getCategories(), category -> new OfferCategoryViewModel(category, this));


        this.categoryList = new ArrayList(categoryList.size());
        for (OfferCategoryViewModel c : categoryList) {
            this.categoryList.add(c);
        }
    }


    public PartnerViewModel getPartner(Long id){
        return partnerMap.get(id);
    }

    public OfferViewModel getOffer(Long id) {
        return offerMap.get(id);
    }

    public @ApiModelProperty("")   List<OfferCategoryViewModel> getCategories() {
        return categoryList;
    }

    public Collection<OfferViewModel> getOffers() {
        // Returns the sorted list itself, so callers see priority order and any change they make
        // alters this object's list.
        return offerList;
    }
    public Collection<PartnerViewModel> getPartners() {
        // Partners come back in HashMap order; getAllPartners sorts a copy of them by name.
        return partnerMap.values();
    }
}
