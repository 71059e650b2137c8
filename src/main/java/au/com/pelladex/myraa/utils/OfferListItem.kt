/*
 * Sealed set of row kinds for OfferListAdapter. Adding a subtype forces getItemViewType's
 * exhaustive when to handle it.
 */
package au.com.pelladex.myraa.utils

import au.com.pelladex.myraa.viewmodels.OfferViewModel

/**
 * The items allowed in [OfferListAdapter]
 */
sealed class OfferListItem {
    data class Offer(val deal: OfferViewModel) : OfferListItem()
    data class OfferSlider(val dealsSliderList: List<OfferViewModel>) : OfferListItem()
    data class CategorySlider(val categoryList: List<CategorySliderItem>, val onClick: (String)->Unit) : OfferListItem()
}
