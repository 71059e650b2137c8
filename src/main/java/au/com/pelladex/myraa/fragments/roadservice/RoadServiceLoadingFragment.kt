package au.com.pelladex.myraa.fragments.roadservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.utils.Injector

/**
 * Start destination of the road service graph: shows progress while the presenter loads, then the
 * presenter navigates on from here.
 */
class RoadServiceLoadingFragment : RoadServiceFragment() {

    override val currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.get().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_road_service_loading, container, false)
}
