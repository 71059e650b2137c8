/*
 * Runs the road service flow inside a child navigation host. It builds one RoadServicePresenter
 * with a starting state, hands it the fragment as both view contracts, and turns the presenter's
 * view calls into navigation via goToDestination. The starting state is picked in this order: the
 * state saved in the instance bundle under "STATE", then a deep-link job id from the arguments,
 * then the view model's state when roadside is enabled, and otherwise a lockout error. The
 * presenter subscribes in onResume, unsubscribes in onPause, and its state is written back in
 * onSaveInstanceState. User actions reach the presenter through observables from
 * getRoadServiceActionViewModel().
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.data.Session
import au.com.pelladex.myraa.fragments.ToolbarFragment
import au.com.pelladex.myraa.utils.onRoadServiceOptionsItemSelected
import au.com.pelladex.myraa.utils.Injector
import au.com.pelladex.myraa.utils.MyRAAUtils
import au.com.pelladex.myraa.utils.SafetyQuestion
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel

import com.google.firebase.analytics.FirebaseAnalytics

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Named

class RoadServiceRootFragment : ToolbarFragment(), RoadServiceContract.View, LoginContract.View {

    @Inject
    lateinit var session : Session

    /**
     * Message for the lockout error state built in onActivityCreated. When null, the
     * road_service_lockout_message resource is used instead.
     */
    @field:[Inject Named("roadServiceDisabledMessage")] @JvmField var roadServiceDisabledMessage: String? = null

    /**
     * When false, the view model's previous state is ignored. The flow then starts in the lockout
     * error unless a saved state or a deep link supplies one.
     */
    @field:[Inject Named("isRoadsideEnabled")] @JvmField var isRoadsideEnabled: Boolean = false

    @field:[Inject Named("roadServiceSafetyQuestions")] @JvmField var roadServiceSafetyQuestions: List<SafetyQuestion> = listOf()

    @Inject
    lateinit var analyticsTracker: FirebaseAnalytics

    /**
     * Stays null until onActivityCreated. It is built only once there, so a later
     * onActivityCreated keeps the existing presenter and its state.
     */
    private var presenter: RoadServicePresenter? = null

    /**
     * Lazy, so roadServiceViewModel is first read in onActivityCreated, after injection has run.
     */
    private val viewModel : RoadServiceViewModel by lazy { roadServiceViewModel }

    /**
     * Reads the value stored by createArgs. It is null when the fragment was opened without a deep
     * link.
     */
    private fun getDeeplinkJobId() : String? {
        return arguments?.getString(EXTRA_JOB_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onActivityCreated, which reads the injected flags, message and session.
        Injector.get().inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if(presenter == null){

            // A saved state wins over a deep link. For example, after rotation with "STATE"
            // present, an EXTRA_JOB_ID argument is ignored. The safe cast gives null if nothing
            // was saved, including the null put by onSaveInstanceState when there was no
            // presenter.
            val savedState = savedInstanceState?.getSerializable("STATE") as? RoadServiceState
            // Only use a deep link if we don't have a saved state
                    ?: getDeeplinkJobId()?.let { DeepLinkParams(it) }?.let { RoadServiceState.Loading(it) }

            // Fallback chain: saved or deep-link state, then viewModel.state only if
            // isRoadsideEnabled, then an Error built from the disabled message and the lockout
            // title.
            val initialState = savedState
            // Use our previous state if the roadside is enabled
                    ?: viewModel.state.takeIf { isRoadsideEnabled }

            // In this case we have really encountered a lockout
            // Display the roadside is currently unavailable message
                    ?: RoadServiceState.Error(roadServiceDisabledMessage
                            ?: getString(R.string.road_service_lockout_message), getString(R.string.road_service_lockout_title))

            // Geofence and vehicle type data are loaded from the context once, at presenter
            // creation.
            presenter = RoadServicePresenter(
                    initialState,
                    this@RoadServiceRootFragment as LoginContract.View,
                    this@RoadServiceRootFragment as RoadServiceContract.View,
                    viewModel as RoadServiceContract.Model,
                    MyRAAUtils.getGeofencesData(requireContext()),
                    MyRAAUtils.getVehicleTypes(requireContext()),
                    session)
        }
    }

    /**
     * These getters fetch the view model on each access, so every read returns that view model's
     * current observable.
     */
    override val onCancelObservable: Observable<Unit> get() {
        return getRoadServiceActionViewModel().cancelPressedObservable
    }

    override val onBackObservable: Observable<Unit> get() {
        return getRoadServiceActionViewModel().backPressedObservable
    }

    override val onActionObservable: Observable<RoadServiceAction> get() {
        return getRoadServiceActionViewModel().actionObservable
    }

    /**
     * The cast throws if the inflated layout has no fragment with this id.
     */
    private fun getNavHostFragment() : NavHostFragment {
        return childFragmentManager.findFragmentById(R.id.road_service_nav_host_fragment) as NavHostFragment
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_road_service_container, container, false)

    override fun onViewCreated(view: View, toolbar: Toolbar, savedInstanceState: Bundle?) {
        super.onViewCreated(view, toolbar, savedInstanceState)
        toolbar.setTitle(R.string.road_service_title)
    }

    /**
     * onRoadServiceOptionsItemSelected returns null for ids it does not handle, and those fall
     * through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = onRoadServiceOptionsItemSelected(item.itemId) ?: super.onOptionsItemSelected(item)

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }

    override fun onPause() {
        super.onPause()
        presenter?.unsubscribe()
    }

    override fun showEmergencyQuestion(loggedIn: Boolean) {
        goToDestination(R.id.roadServiceEmergencyQuestionFragment)
    }

    override fun showCall(message: String?, title: String?) {
        goToDestination(R.id.roadServiceEmergencyCallFragment, RoadServiceCallFragment.createArgs(message, title))
    }

    override fun requestLogin() {
        goToDestination(R.id.roadServiceLoginFragment)
    }

    /**
     * isUpdate selects a separate navigation destination and passes the same flag in the
     * arguments. A null first name is sent as an empty string.
     */
    override fun selectLocation(memberDetails: MemberDetailsViewModel, product: ProductSelection, initialLocation: LabeledAddress?, isUpdate: Boolean) {
        if(isUpdate){
            goToDestination(R.id.roadServiceSelectLocationFragmentUpdate,
                    RoadServiceSelectLocationFragment.getArguments(memberDetails.firstName ?: "", initialLocation, true))
        } else {
            goToDestination(R.id.roadServiceSelectLocationFragment,
                    RoadServiceSelectLocationFragment.getArguments(memberDetails.firstName ?: "", initialLocation, false))
        }
    }

    override fun showLoading() {
        goToDestination(R.id.roadServiceLoadingFragment)
    }

    /**
     * All presenter-driven screen changes go through here. Navigating to the current destination
     * does nothing. If the destination is already on the back stack, everything above it is popped
     * first, and the default animations are used.
     */
    private fun goToDestination(destination: Int, args: Bundle? = null){
        val navigationHost = getNavHostFragment().findNavController()

        if(navigationHost.currentDestination?.id == destination) return

        // Returns true only when the destination was found in the back stack and the entries above
        // it were removed.
        val popBack = navigationHost.popBackStack(destination, false)

        val navOptionsBuilder = NavOptions.Builder()
        // Set custom animations if we didn't just pop back to a previous state
        if(!popBack) {
            // The three problem-selection steps slide in from the right. Every other destination
            // slides in from the bottom.
            when (destination) {
                R.id.roadServiceVehicleTypeFragment,
                R.id.roadServiceSelectPrimaryProblemFragment,
                R.id.roadServiceSelectSecondaryProblemFragment -> {
                    navOptionsBuilder
                            .setEnterAnim(R.anim.slide_in_from_right)
                            .setExitAnim(R.anim.fade_out)
                            .setPopEnterAnim(R.anim.fade_in)
                            .setPopExitAnim(R.anim.slide_out_to_right)
                }
                else -> {
                    navOptionsBuilder
                            .setEnterAnim(R.anim.slide_in_from_bottom_fast)
                            .setExitAnim(R.anim.fade_out)
                            .setPopEnterAnim(R.anim.fade_in)
                            .setPopExitAnim(R.anim.slide_out_to_bottom_fast)
                }
            }
        }


        // args may be null for screens that need no arguments.
        navigationHost.navigate(destination,
                args,
                navOptionsBuilder.build())
    }

    override fun debugMessage(message: String, error : Throwable?) {
        Log.d("RoadService", message, error)
    }

    /**
     * Resets the shared view model state so the next entry starts from Loading. The pop uses this
     * fragment's own nav controller, not the child host, so the whole road service container is
     * closed.
     */
    override fun closeRoadService() {
        roadServiceViewModel.state = RoadServiceState.Loading(null)
        findNavController().popBackStack()
    }

    override fun showOutsideMetro() {
        // Reuses the call screen's arguments with the outside-metro title and message, plus a
        // third string argument.
        goToDestination(R.id.roadServiceOutsideMetroFragment, RoadServiceCallFragment.createArgs(getString(R.string.road_service_outside_metro_call_message), getString(R.string.road_service_outside_metro_call_title), "roadsideOutsideMetro"))
    }

    override fun showVehicleTypeSelection(types: List<VehicleType>) {
        goToDestination(R.id.roadServiceVehicleTypeFragment, RoadServiceSelectVehicleTypeFragment.createArgs(types))
    }

    override fun showEventTypeSelection(vehicleType: VehicleType, types: List<EventType>) {
        goToDestination(R.id.roadServiceSelectPrimaryProblemFragment, RoadServiceSelectEventTypeFragment.createArgs(vehicleType, types))

    }

    override fun showEventSubTypeSelection(vehicleType: VehicleType, eventType: EventType, types: List<EventSubType>, eventTypeSkipped : Boolean) {
        goToDestination(R.id.roadServiceSelectSecondaryProblemFragment, RoadServiceSelectEventSubTypeFragment.createArgs(vehicleType, eventType, types, eventTypeSkipped))
    }

    override fun showRequiredVehicleDetailsEntry() {
        goToDestination(R.id.roadServiceCarDetailsFragment)
    }

    override fun showOptionalVehicleDetailsEntry() {
        goToDestination(R.id.roadServiceOptionalCarDetailsFragment)
    }

    override fun showConfirmDetails(data: ConfirmDetailsData) {
        goToDestination(R.id.roadServiceConfirmFragment, RoadServiceConfirmFragment.createBundle(data))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("STATE", presenter?.getStateForSerialization())
    }

    /**
     * Tracking a job is shown on the patrol map destination.
     */
    override fun trackEvent() {
        goToDestination(R.id.roadServicePatrolMapFragment)
    }

    override fun showComplete() {
        goToDestination(R.id.roadServiceCompleteFragment)
    }

    override fun showJobCanceled() {
        goToDestination(R.id.roadServiceCancelledFragment)
    }

    override fun showCmoLandingScreen(data: CmoLandingData) {
        goToDestination(R.id.roadServiceCmoLandingFragment, RoadServiceCmoLandingFragment.createArgs(data))
    }

    override fun showSafetyQuestion(question: SafetyQuestion, number: Int, count: Int) {
        // The view model is scoped to the activity, so the safety question destination reads this
        // same instance. The question is set before navigating, so it is in place when that screen
        // appears.
        ViewModelProviders.of(requireActivity()).get(RoadServiceSafetyQuestionViewModel::class.java).setQuestion(RoadServiceSafetyQuestionViewModel.Question(question.title, question.question, number, count))
        goToDestination(R.id.roadServiceSafetyQuestionFragment)
    }

    /**
     * A null map logs the event with an empty bundle. Null values are put as null strings under
     * their keys.
     */
    override fun logAnalyticsEvent(eventName: String, data: Map<String, String?>?) {
        val bundle = Bundle()
        data?.forEach { (k, v) ->
            bundle.putString(k, v)
        }
        analyticsTracker.logEvent(eventName, bundle)
    }

    /**
     * Bundle data is passed on to Tracking.logEvent rather than logged directly.
     */
    override fun logAnalyticsEvent(eventName: String, data: Bundle) {
        Tracking.logEvent(analyticsTracker, eventName, data)
    }

    companion object {

        private const val EXTRA_JOB_ID= "EXTRA_JOB_ID"

        /**
         * Builds the arguments that getDeeplinkJobId reads, starting the flow in Loading for that
         * job when nothing was saved.
         */
        fun createArgs(deeplinkJobId: String) : Bundle {
            return Bundle().apply {
                putString(EXTRA_JOB_ID, deeplinkJobId)
            }
        }
    }

}
