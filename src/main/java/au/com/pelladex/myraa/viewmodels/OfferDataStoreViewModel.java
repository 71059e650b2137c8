package au.com.pelladex.myraa.viewmodels;

import arrow.core.Option;

import au.com.pelladex.myraa.network.model.PartnerLocation;
import au.com.pelladex.myraa.utils.CollectionUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class contains helper methods that are meant to be
 * used in conjunction with an Rx Library.
 * These functions retrieve different lists of information that
 * we may need from the datastore.
 */

public class OfferDataStoreViewModel {
    private OfferDataStoreViewModel() {}

    /* -- Offer retrieval methods -- */

    private static List<OfferViewModel> findOffersForCategory(OfferResultViewModel offerResultViewModel, String categoryName) {

        // The name must match exactly, case included, and the first matching category is used.
        OfferCategoryViewModel category = CollectionUtil.first(offerResultViewModel.getCategories(), c -> c.getName().equals(categoryName));
        // An unknown category gives an empty list, not an error.
        if (category == null)
            return Collections.emptyList();

        List<Long> partnerIDs = category.getPartnerIDs();

        // An offer belongs to the category when its partner ID is in the category's partner list.
        return new ArrayList<OfferViewModel>(CollectionUtil.filter(offerResultViewModel.getOffers(), o -> partnerIDs.contains(o.getPartnerID())));
    }

    private static List<OfferViewModel> findHotOffers(OfferResultViewModel offerResultViewModel) {
        return new ArrayList<OfferViewModel>(CollectionUtil.filter(offerResultViewModel.getOffers(),o -> o.isHot()));
    }

    private static List<OfferViewModel> findFavoritedOffers(OfferResultViewModel offerResultViewModel) {
        return new ArrayList<OfferViewModel>(CollectionUtil.filter(offerResultViewModel.getOffers(), o -> o.isFavorited()));
    }

    /**
     * This function returns an Observable list of OfferViewModels contained in the category name
     * parameter.
     * @param categoryName The category (i.e "Red hot specials")
     * @param offerResultViewModelObservable An Observable stream containing a OfferResultViewModel;
     *                                     this should almost certainly be gotten from the datastore
     * @return An Observable stream containing List<OfferViewModel>
     */
    public static Observable<List<OfferViewModel>> getOffersForCategory(String categoryName, Observable<OfferResultViewModel> offerResultViewModelObservable) {
        // The special names must match exactly, case included, so "all" falls through to a normal
        // category lookup. A null categoryName throws here.
        if (categoryName.equals("All")) {
            return getAllOffers(offerResultViewModelObservable);
        } else if (categoryName.equals("Red hot specials")) {
            return getHotOffers(offerResultViewModelObservable);
        } else if (categoryName.equals("Favourites")) {
            return getFavoritedOffers(offerResultViewModelObservable);
        } else {
            return offerResultViewModelObservable.map(offerResultViewModel -> {
                return findOffersForCategory(offerResultViewModel, categoryName);
            });
        }
    }

    /**
     * This function returns an Observable list of OfferViewModels contained
     * in the set of category names parameter.
     * @param categoryNamesObservable The set of category names (i.e "Red hot specials", eat, ...)
     * @param offerResultViewModelObservable An Observable stream containing a OfferResultViewModel;
     *                                    this should almost certainly be gotten from the datastore
     */
    public static Observable<List<OfferViewModel>> getOffersForCategories(Observable<Set<String>> categoryNamesObservable , Observable<OfferResultViewModel> offerResultViewModelObservable) {
        Observable<List<OfferViewModel>> offersObservable;
        // Recomputes whenever either the selected names or the offer data emits. switchMap drops
        // the previous inner stream, so an older selection cannot emit after a newer one.
        offersObservable = Observable.combineLatest(categoryNamesObservable, offerResultViewModelObservable,
            (set, ovm) -> {
                return getOffersForCategories(set, Observable.just(ovm));
            }).switchMap(x -> x);
        return offersObservable;
    }

    // Checks whether any element of the set equals the given string, ignoring case.
    public static boolean containsCaseInsensitive(String string, Set<String> set) {
        boolean result = false;
        for (String element : set) {
            if (element.equalsIgnoreCase(string)) {
                result = true;
                break;
            }
        }

        return result;
    }

    public static Observable<List<OfferViewModel>> getOffersForCategories(Set<String> categoryNames, Observable<OfferResultViewModel> offerResultViewModelObservable) {
        return offerResultViewModelObservable.map(offerResultViewModel -> {

            // Category names are trimmed before matching but the selected names are not, and case
            // is ignored. Only slugs of the matched categories are kept.
            List<String> slugs = CollectionUtil.map(
                CollectionUtil.filter(offerResultViewModel.getCategories(),
                offerCategoryViewModel -> containsCaseInsensitive(offerCategoryViewModel.getName().trim(), categoryNames))
                ,cvm -> cvm.getSlug());
            return new ArrayList<OfferViewModel>(CollectionUtil.filter(
                offerResultViewModel.getOffers(),
                offerViewModel -> {
                    // "All" wins over "Red hot specials", which wins over "Favourites". Once one
                    // of these is selected, normal categories in the set are ignored. For example,
                    // {"Favourites", "Eat"} gives only favourited offers.
                    if(containsCaseInsensitive("All", categoryNames)) {
                        return true;
                    }

                    if(containsCaseInsensitive("Red hot specials", categoryNames)) {
                        return offerViewModel.isHot();
                    }

                    if(containsCaseInsensitive("Favourites", categoryNames)) {
                        return offerViewModel.isFavorited();
                    }

                    // The offer's category slug must equal, ignoring case, a slug of a selected
                    // category. An empty selection matches nothing and gives an empty list.
                    return containsCaseInsensitive(offerViewModel.getCategorySlug(), new HashSet<String>(slugs));
                }));
            });
    }

    /**
     * Gets all the offers needed to be displayed in the 'All' category.
     * @return An Observable stream containing List<OfferViewModel>
     */
    public static Observable<List<OfferViewModel>> getAllOffers(Observable<OfferResultViewModel> offerResultViewModelObservable) {
        return offerResultViewModelObservable.map(offerResultViewModel -> {
            // The copy keeps the priority order set in OfferResultViewModel. Changing it does not
            // change the shared list.
            return new ArrayList<OfferViewModel>(offerResultViewModel.getOffers());
        });
    }

    /**
     * Gets all the offers that are part of the 'favorites' category
     * @return An Observable stream containing List<OfferViewModel>
     */
    public static Observable<List<OfferViewModel>> getFavoritedOffers(Observable<OfferResultViewModel> offerResultViewModelObservable) {
        return offerResultViewModelObservable.map(offerResultViewModel -> {
            return findFavoritedOffers(offerResultViewModel);
        });
    }


    /**
     * Gets all the offers that are part of the 'hot' category
     * @return An Observable stream containing List<OfferViewModel>
     */
    public static Observable<List<OfferViewModel>> getHotOffers(Observable<OfferResultViewModel> offerResultViewModelObservable) {
        return offerResultViewModelObservable.map(offerResultViewModel -> {
            return findHotOffers(offerResultViewModel);
        });
    }


    /**
     * Gets a single offer given an ID
     * @param id OfferViewModel ID
     * @return An Observable stream containing the OfferViewModel
     */
    public static Observable<Option<OfferViewModel>> getOfferById(Long id, Observable<OfferResultViewModel> offerResultViewModelObservable) {
        return offerResultViewModelObservable.map(offerResultViewModel -> {
            // An unknown ID gives an empty Option.
            return Option.Companion.fromNullable(offerResultViewModel.getOffer(id));
        });
    }

    public static Observable<List<PartnerLocation>> getLocationsForPartnerId(Long id, Observable<OfferResultViewModel> offerResultViewModelObservable) {
        return offerResultViewModelObservable.map(offerResultViewModel -> {
            // For an unknown partner ID, getPartner returns null and this call throws. The stream
            // ends with that error.
            return offerResultViewModel.getPartner(id).getLocations();
        });
    }

    public static Observable<List<PartnerViewModel>> getAllPartners(Observable<OfferResultViewModel> offerResultViewModelObservable) {
        return offerResultViewModelObservable.map(offerResultViewModel -> {
            PartnerViewModel[] partnerViewModelArray;
            partnerViewModelArray = offerResultViewModel.getPartners().toArray(new PartnerViewModel[0]);
            // Sorted by name, ignoring case, and a partner with a null name throws. Arrays.asList
            // returns a fixed-size list.
            Arrays.sort(partnerViewModelArray, (l,r) -> l.getName().compareToIgnoreCase(r.getName()));
            return Arrays.asList(partnerViewModelArray);
        });
    }

    public static Observable<List<OfferViewModel>> getOffersForPartnerId(Long partnerId, Observable<OfferResultViewModel> offerResultViewModelObservable) {
        return offerResultViewModelObservable.map(offerResultViewModel -> {
            // Same unknown-ID behaviour as getLocationsForPartnerId.
            return offerResultViewModel.getPartner(partnerId).getOffers();
        });
    }




}
