/*
 * Builds a RoadServiceViewModel from dependencies that the Injector fills in while the factory is
 * constructed, plus the maps key passed by the caller. create merges the member-details stream
 * with the logged-in stream, so the view model only receives details while the user is logged in.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import arrow.core.Option
import au.com.pelladex.myraa.network.api.RoadServiceApi
import au.com.pelladex.myraa.utils.GoogleDistanceApi
import au.com.pelladex.myraa.utils.Injector
import au.com.pelladex.myraa.utils.SafetyQuestion
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject
import javax.inject.Named

class RoadServiceRequestViewModelFactory(
    val mapsKey: String
) : ViewModelProvider.Factory {

    @Inject
    lateinit var roadServiceApi: RoadServiceApi

    @Inject
    lateinit var googleDistanceApi: GoogleDistanceApi

    @field:Named("updateEtaTimeInterval")
    @Inject
    @JvmField
    var updateEtaTimeInterval: Long = 100L

    @Inject
    lateinit var memberDetails: Observable<Option<MemberDetailsViewModel>>

    @field:Named("loggedInObservable")
    @Inject
    lateinit var loggedInObservable: Observable<Boolean>

    @field:Named("roadServiceSafetyQuestions")
    @Inject
    @JvmField
    var roadServiceSafetyQuestions: List<SafetyQuestion> = emptyList()

    init {
        // Injection runs during construction, so the lateinit fields are already set when create
        // reads them.
        Injector.get().inject(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val runningMemberDetails = memberDetails.startWith(Option.empty()) // start with empty details so that combineLatest emits as soon as the logged-in status arrives

        // This local shadows the injected memberDetails field, which is read only through
        // runningMemberDetails above.
        val memberDetails = Observables
            .combineLatest(runningMemberDetails, loggedInObservable) { memberDetails, loggedIn ->
                if (loggedIn && memberDetails.isEmpty()) {
                    Log.d("RoadServiceViewModel", "logged in, waiting for details")
                }
                // If logged out with details present, the result is empty. If logged in, the
                // current details are passed on, or empty until they arrive.
                when (loggedIn) {
                    true -> memberDetails
                    false -> Option.empty()
                }
            }

        // modelClass is never checked, so any requested class gets a RoadServiceViewModel.
        return RoadServiceViewModel(
            roadServiceApi,
            googleDistanceApi,
            mapsKey,
            roadServiceSafetyQuestions,
            updateEtaTimeInterval,
            memberDetails
        ) as T
    }
}
