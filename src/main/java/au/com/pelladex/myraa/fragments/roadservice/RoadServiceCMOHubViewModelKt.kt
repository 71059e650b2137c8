/*
 * Gets the hub view model scoped to the host activity; the factory's landing data is used only
 * when no instance exists yet.
 */
package au.com.pelladex.myraa.fragments.roadservice

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

@Suppress("UNCHECKED_CAST")
fun Fragment.getRoadServiceCMOHubViewModel(cmoData: CmoLandingData) = ViewModelProviders.of(requireActivity(), RoadServiceCMOHubViewModelFactory(cmoData))
        .get(RoadServiceCMOHubViewModel::class.java)
