/*
 * Gives fragments a find-or-insert helper for collections and three ways to reach the
 * activity-scoped RoadServiceViewModel.
 */
@file:JvmName("RoadServiceViewModelKt")

package au.com.pelladex.myraa.fragments.roadservice

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import au.com.pelladex.myraa.R

/**
 * Returns the first element matching filter, or else builds one with getDefault, adds it and
 * returns it, even if it wouldn't match.
 */
inline fun <T> MutableCollection<T>.getOrAddDefault(
    getDefault: () -> T,
    filter: (T) -> Boolean
): T = firstOrNull(filter) ?: getDefault().also(::add)

// Scoped to the activity so that all road service fragments share one instance
fun Fragment.getRoadServiceViewModel() =
    ViewModelProviders.of(requireActivity(), RoadServiceRequestViewModelFactory(requireContext().getString(R.string.google_maps_key)))
        .get(RoadServiceViewModel::class.java)

/**
 * Java-facing entry points that delegate to the extension above.
 */
@JvmName("getRoadServiceViewModelOf")
fun getRoadServiceViewModel(fragment: Fragment) = fragment.getRoadServiceViewModel()

@get:JvmName("roadServiceViewModel")
val Fragment.roadServiceViewModel get() = getRoadServiceViewModel()
