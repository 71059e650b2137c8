/*
 * Fetches the RoadServiceActionViewModel scoped to the host activity, so fragments in one activity
 * share one instance.
 */
package au.com.pelladex.myraa.fragments.roadservice

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

@Suppress("UNCHECKED_CAST")
val Fragment.roadServiceActionViewModel get() = ViewModelProviders.of(requireActivity())
        .get(RoadServiceActionViewModel::class.java)

/**
 * Gives Java callers named access to the same property.
 */
@JvmName("roadServiceActionViewModel")
fun Fragment.getRoadServiceActionViewModel() = roadServiceActionViewModel

@JvmName("roadServiceActionViewModelOf")
fun getRoadServiceActionViewModel(fragment: Fragment) = fragment.roadServiceActionViewModel
