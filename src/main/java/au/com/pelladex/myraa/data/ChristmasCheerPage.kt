/*
 * Describes one Christmas Cheer page: id, title and subtitle, drawable ids for the unopened and
 * opened states, and optional offer and competition ids. It also holds mutable type and date
 * fields that default to null. It is Serializable, so it can be passed as an intent extra.
 */
package au.com.pelladex.myraa.data

import au.com.pelladex.myraa.viewmodels.PageType

import java.io.Serializable

import org.joda.time.DateTime

/**
 * type and date are var properties in the constructor, so setting them changes this page's equals
 * and hashCode.
 */
data class ChristmasCheerPage(
    val id: Int,
    val title: String,
    val subTitle: String,
    val unopenedImageResId: Int,
    val openedImageResId: Int,
    val offerId: Long?,
    val compId: Long?,
    var type: PageType? = null,
    var date: DateTime? = null
) : Serializable
