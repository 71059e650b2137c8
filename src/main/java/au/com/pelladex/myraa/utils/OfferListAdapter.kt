/*
 * Renders a mixed list of single offers, offer sliders and category sliders, and picks a holder
 * type from each item's OfferListItem subtype. Assigning dataSet diffs the old list against the
 * new one and sends only the resulting moves, inserts, removals and changes to the RecyclerView.
 * clickListener is passed to offer and offer-slider holders at bind time. Slider holders get a
 * cleanup call when they are recycled.
 */
package au.com.pelladex.myraa.utils

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.viewmodels.OfferViewModel
import kotlin.math.roundToInt

/**
 * Adapter for a recycler view showing a list of offers derived from [OfferListItem]
 */
class OfferListAdapter @JvmOverloads constructor(
    private val context: Context,
    sidePaddingDp: Int,
    clickListener: ClickListener = object : ClickListener {
        /**
         * The default listener ignores both kinds of click.
         */
        override fun onClickFavourite(offer: OfferViewModel) = Unit
        override fun onClickOffer(offer: OfferViewModel) = Unit
    },
    val widthFraction: Float? = null

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A new listener reaches only holders bound after the change, because each holder gets it in
    // bindView.
    var clickListener = clickListener
    var dataSet = listOf<OfferListItem>()
        set(newValue) {
            val oldValue = field
            // The field is set before the diff is dispatched, so getItemCount and binding already
            // see the new list while updates are applied.
            field = newValue
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = oldValue[oldItemPosition]
                    val newItem = newValue[newItemPosition]
                    // Offers match by deal id, and any offer slider matches any other. A category
                    // slider never matches, so it is removed and reinserted on every assignment.
                    return (oldItem is OfferListItem.Offer && newItem is OfferListItem.Offer && oldItem.deal.id == newItem.deal.id)
                            || (oldItem is OfferListItem.OfferSlider && newItem is OfferListItem.OfferSlider)
                }

                override fun getOldListSize(): Int {
                    return oldValue.size
                }

                override fun getNewListSize(): Int {
                    return newValue.size
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int,
                ): Boolean {
                    val oldItem = oldValue[oldItemPosition]
                    val newItem = newValue[newItemPosition]
                    // Only offers can report unchanged content. Because isSame compares just id
                    // and isFavorited, changes to other deal fields do not rebind the row.
                    if (oldItem is OfferListItem.Offer && newItem is OfferListItem.Offer) {
                        return oldItem.deal.isSame(newItem.deal)
                    }
                    // Offer sliders always count as changed, so they are rebound on every
                    // assignment.
                    return false
                }
            }).dispatchUpdatesTo(this)
        }

    // The dp value is converted to pixels once here. For example, 16dp at a density of 2.0 gives
    // 32px.
    private val sidePadding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        sidePaddingDp.toFloat(),
        context.resources.displayMetrics
    ).roundToInt()

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? OfferListSliderHolder)?.onRecycled()
    }

    // An unknown view type throws rather than falling back to a default holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEWTYPE_OFFER -> OfferListOfferItemHolder(
                LayoutInflater.from(context),
                sidePadding,
                parent,
                widthFraction
            )

            VIEWTYPE_OFFER_SLIDER -> OfferListSliderHolder(context, parent)

            VIEWTYPE_CATEGORY_SLIDER -> OfferCategorySliderHolder(context, parent)

            else -> throw IllegalArgumentException("Unexpected viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is OfferListItem.Offer && holder is OfferListOfferItemHolder) {
            holder.bindView(item.deal, clickListener, context)
            // The spoken position is one-based, so the first row reads as item 1.
            holder.itemView.contentDescription = context.getString(
                R.string.deal_list_item_content_description, position + 1, item.deal.offer, item.deal.appSplash
            )
        } else if (item is OfferListItem.OfferSlider && holder is OfferListSliderHolder) {
            holder.bindView(item.dealsSliderList, clickListener, context)
        } else if (item is OfferListItem.CategorySlider && holder is OfferCategorySliderHolder) {
            holder.bind(item)
        } else {
            // This is reached only if a holder created for one item type is bound to another.
            throw IllegalArgumentException("illegal combination of data and holder types")
        }
    }

    // The when covers every subtype of the sealed class, so it needs no else branch.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is OfferListItem.Offer -> VIEWTYPE_OFFER
            is OfferListItem.OfferSlider -> VIEWTYPE_OFFER_SLIDER
            is OfferListItem.CategorySlider -> VIEWTYPE_CATEGORY_SLIDER

        }
    }

    private fun getItem(position: Int): OfferListItem = dataSet[position]

    override fun getItemCount(): Int = dataSet.size

    companion object {
        private const val VIEWTYPE_OFFER = 0
        private const val VIEWTYPE_OFFER_SLIDER = 1
        private const val VIEWTYPE_CATEGORY_SLIDER = 2
    }

    interface ClickListener {
        fun onClickOffer(offer: OfferViewModel)
        fun onClickFavourite(offer: OfferViewModel)
    }

}

/**
 * Two offers count as the same when they share an id and favourite state.
 */
fun OfferViewModel.isSame(other: OfferViewModel): Boolean =
    (id == other.id) && (isFavorited == other.isFavorited)
