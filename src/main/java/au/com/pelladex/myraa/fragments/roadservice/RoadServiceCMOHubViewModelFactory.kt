/*
 * Builds the hub view model from the landing data and an injected road service API, whatever model
 * class is requested.
 */
package au.com.pelladex.myraa.fragments.roadservice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import au.com.pelladex.myraa.network.api.RoadServiceApi
import au.com.pelladex.myraa.utils.Injector
import javax.inject.Inject

class RoadServiceCMOHubViewModelFactory(val cmoData: CmoLandingData) : ViewModelProvider.Factory {
    /**
     * Injection runs in init, so roadServiceApi is set before create can use it.
     */
    init {
        Injector.get().inject(this)
    }
    
    @Inject
    lateinit var roadServiceApi: RoadServiceApi
    
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return RoadServiceCMOHubViewModel(cmoData, roadServiceApi) as T
    }
}
