/*
 * Drives the roadside-assistance flow as a state machine: each RoadServiceState is shown on the
 * view and turned into a Single that yields the next state, and interpretState stores that state
 * in model.state and recurses. For every state, the state's own step races the back and cancel
 * streams, and whichever emits first decides the next state. Most step logic sits in mapper
 * classes built per state by the private factory members. The top-level extensions resolve
 * vehicle, event and subtype choices against VehicleType lists and decide which screens are
 * skipped.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.util.Log
import arrow.core.Option
import au.com.pelladex.myraa.constants.Tracking
import au.com.pelladex.myraa.data.Session
import au.com.pelladex.myraa.network.model.roadservice.Event
import au.com.pelladex.myraa.network.model.roadservice.LocationInfo
import au.com.pelladex.myraa.network.model.roadservice.RoadsideMemberDetails
import au.com.pelladex.myraa.network.model.roadservice.RoadsideProduct
import au.com.pelladex.myraa.network.model.roadservice.analyticsData
import au.com.pelladex.myraa.utils.justOrEmpty
import au.com.pelladex.myraa.utils.runOnIo
import au.com.pelladex.myraa.utils.runOnMain
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel
import com.auth0.android.jwt.JWT
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Event or subtype code that means the member is unsure of the problem; choosing it leads to a
 * call prompt instead of continuing.
 */
const val UNSURE_ISSUE_TYPE = "ANY"

/**
 * Joins first and last name with one space, using empty text for missing parts, so a missing first
 * name with last name "Smith" gives " Smith".
 */
val MemberDetailsViewModel.fullName: String
		get() = "${firstName ?: ""} ${lastName ?: ""}"

/**
 * Postal street, then home street, then postal city falling back to home city, then postal
 * postcode falling back to home postcode; with every field null the result is " , , ".
 */
val MemberDetailsViewModel.address: String
		get() = "${postalStreet ?: ""} " +
		"${homeStreet ?: ""}, " +
		"${postalCity ?: homeCity ?: ""}, " +
		"${postalPostcode ?: homePostcode ?: ""}"

/**
 * Converts the coordinates to strings and uses the submission label as the location name in the
 * job payload.
 */
fun LabeledAddress.toLocationInfo(): LocationInfo {
	return LocationInfo(lat = lat.toString(), long = lon.toString(), location = submissionLabel)
}

/**
 * Takes the first entry with this vehicle type name; a missing one throws IllegalStateException,
 * which getNextStateFromCurrentState turns into a failed Single when thrown while a step is built.
 */
fun List<VehicleType>.requireVehicleType(vehicleType: String): VehicleType =
		this.firstOrNull { it.vehicleType == vehicleType } ?:
		throw IllegalStateException("selected vehicle type \"${vehicleType}\" not found")

fun VehicleType.requireEventType(eventType: LabeledEventType): EventType =
		requireEventType(eventType.type, eventType.name)

/**
 * Matches on code and label together, treating a null label as empty text on both sides, so a
 * stored null label matches a requested "" and the reverse.
 */
fun VehicleType.requireEventType(eventType: String, label: String?): EventType =
		eventTypes.firstOrNull { it.eventType == eventType && (it.label ?: "" == label ?: "") } ?:
		throw IllegalStateException("selected event type \"${eventType}\" not found")

fun EventType.requireEventSubType(eventType: String): EventSubType =
		eventSubTypes.firstOrNull { it.eventSubType == eventType } ?:
		throw IllegalStateException("selected event subtype \"${eventType}\" not found")

/**
 * The three showCallAlert checks mark the unsure choice at each level, which makes the flow offer
 * a call instead of the next screen.
 */
fun EventType.showCallAlert(): Boolean = this.eventType == UNSURE_ISSUE_TYPE
fun EventSubType.showCallAlert(): Boolean = this.eventSubType == UNSURE_ISSUE_TYPE
fun LabeledEventType.showCallAlert(): Boolean = this.type == UNSURE_ISSUE_TYPE

fun EventType.preselectedEventSubType(): EventSubType? = eventSubTypes.preselectedEventSubType()

/**
 * A subtype is preselected when it has no label and its code is not the literal text "NULL"; the
 * first such entry wins and the subtype screen is then skipped.
 */
fun List<EventSubType>.preselectedEventSubType() : EventSubType? =
		firstOrNull { it.label == null && it.eventSubType != "NULL" }

fun VehicleType.preselectedEventType(): EventType? =
		eventTypes.preselectedEventType(vehicleType)

/**
 * An event type is preselected when its code equals the vehicle type name or its label is null or
 * blank; shouldSkipBack applies the same test when walking back.
 */
fun List<EventType>.preselectedEventType(vehicleType: String): EventType? =
		firstOrNull { it.eventType == vehicleType || it.label.isNullOrBlank() }

class RoadServicePresenter(
  initialState: RoadServiceState,
  private val loginView: LoginContract.View,
  private val view: RoadServiceContract.View,
  private val model: RoadServiceContract.Model,
  private val geofenceData: List<GeofenceEntry>,
  private val vehicleTypes: List<VehicleType>,
  private val session: Session
) : RoadServiceContract.Presenter {

  /**
   * Runs before the fields below, so model.state holds the starting state from construction on,
   * and getStateForSerialization returns it even before subscribe.
   */
  init {
    model.state = initialState
  }

  /**
   * Holds the single interpretState chain so unsubscribe can dispose it.
   */
  private val subscriptions = CompositeDisposable()
  private val unsureIssueMessage = "We need to ask you a few more questions. Please call us on 13 00 00 to best solve your issue."
  private val cancelErrorFallback = ActionFromStateErrorMapper
  private fun loadedMemberDetailsStep(state: RoadServiceState) = LoadingStateMapper(state)
  /**
   * Drops empty Options, so RequestingLogin waits for the first emission that carries member
   * details.
   */
  private val loginMemberDetailsStep = Function<Option<MemberDetailsViewModel>, Observable<MemberDetailsViewModel>> { it.orNull().justOrEmpty() }
  private fun loginResultStep(state: RoadServiceState) = LoggedInLoadingMapper(state)
  private fun loggedInEligibilityStep(state: RoadServiceState) = NextStateFromMember(state)
  private val loggedInErrorFallback = ErrorToState
  private fun loadedProductSelectionStep(state: RoadServiceState) = ProductSelectionFromJobs(state)
  private fun cmoLandingAction(state: RoadServiceState, unhandledCmos: List<RoadsideProduct>) = ActionToNextState(state, unhandledCmos)
  private fun safetyAnswerStep(state: RoadServiceState) = SafetyQuestionMapper(state)
  private fun requiredVehicleDetailsAction(state: RoadServiceState) = RequiredVehicleDetailsMapper(state)
  private fun optionalVehicleDetailsAction(state: RoadServiceState) = OptionalVehicleDetailsMapper(state)
  private fun editLocationAction(state: RoadServiceState) = LocationEditMapper(state)
  private fun trackEventAction(state: RoadServiceState) = JobEndedMapper(state)
  private val createJobRetryHandler = RetryAfterTimeoutMapper
  private fun createdJobStep(state: RoadServiceState) = TrackEventMapper(state)
  /**
   * Casts a handler typed for one action subtype to accept any RoadServiceAction so it fits
   * WaitForActionMapper, which then calls it with whatever action the view sends.
   */
  @Suppress("UNCHECKED_CAST")
  private fun <A : RoadServiceAction> actionStep(onAction: (A) -> RoadServiceState?) = WaitForActionMapper(onAction as (RoadServiceAction) -> RoadServiceState?)
  private val subscribeCompletion = NoOpAction

  /**
   * The three Singles race with amb: the first to emit wins and the others are disposed, so a back
   * or cancel press abandons the current screen's step. Errors from the race go to
   * cancelErrorFallback.
   */
  private fun getActionFromState(state: RoadServiceState): Single<RoadServiceState> {
    return Single.amb(listOf(
      getNextStateFromCurrentState(state),
      getNextStateFromBackNavigation(state),
      view.onCancelObservable.firstOrError().map {
        // Cancel walks back through previous states until it reaches the location step, or a step
        // that has no earlier one. It drops
        // every step in between and does not use the shouldSkipBack rules that plain back uses.
        var prevState = getPreviousState(state)
        // Example: cancelling on ConfirmingJobDetails walks through optional details, required
        // details, the event screens and vehicle type until it reaches SelectingLocation.
        while (prevState !is RoadServiceState.SelectingLocation) {
          val nextPrevState = getPreviousState(prevState)
          // CreateEvent and UserCancelled return themselves from getPreviousState, so this
          // identity check ends the walk there instead of looping.
          if (nextPrevState === prevState) break
          prevState = nextPrevState
        }
        prevState
      }
    )).onErrorResumeNext(cancelErrorFallback)
  }

  /**
   * Shows the screen for the state and returns a Single for the next state; states that only
   * display something return Single.never(), so only back or cancel can leave them. The try turns
   * exceptions thrown while building a step, such as an unknown vehicle type or a missing access
   * token, into Single.error.
   */
  @SuppressWarnings("TooGenericExceptionCaught")
  private fun getNextStateFromCurrentState(state: RoadServiceState): Single<out RoadServiceState> {
    return try {
      when (state) {
        is RoadServiceState.Loading -> {
          // Takes only the first member details emission and holds the mapper's result for one
          // second before moving on.
          model.memberDetails
            .firstOrError()
            .flatMap(loadedMemberDetailsStep(state))
            .delay(1, TimeUnit.SECONDS)
        }

        is RoadServiceState.RequestingLogin -> {
          // The login request is made first, then memberDetails is watched until an emission
          // carries a value.
          loginView.requestLogin()
          model.memberDetails
            .flatMap(loginMemberDetailsStep)
            .firstOrError()
            .map(loginResultStep(state))
        }

        is RoadServiceState.LoggedInLoading -> {
          loginView.showLoading()
          // Pairs the fetched vehicle makes with the configured vehicle types and the member
          // details; deep-link params are carried unchanged into LoggedIn.
          model.getVehicleMakes()
            .map { makesData ->
              RoadServiceState.LoggedIn(
                state.params,
                LoggedInData(
                  InitialState(vehicleTypes, makesData),
                  state.memberDetails
                )
              )
            }
        }

        is RoadServiceState.LoggedIn -> {
          loginView.showLoading()
          // Any failure of the eligibility call becomes an Error state through ErrorToState, so it
          // is shown to the user instead of ending the chain.
          model.getMemberEligibility()
            .map(loggedInEligibilityStep(state))
            .onErrorReturn(loggedInErrorFallback)
        }

        is RoadServiceState.EmergencyCall -> {
          view.showCall(state.message)
          Single.never()
        }

        is RoadServiceState.Error -> {
          view.showCall(state.message, state.title)
          Single.never()
        }

        is RoadServiceState.LoadingProductSelection -> {
          loginView.showLoading()
          model.getActiveJobs().map(loadedProductSelectionStep(state))
        }

        is RoadServiceState.ProductSelection -> {
          val products = state.eligibility.roadsideProducts
          // A CMO product is unhandled when its vehicle rego is not among the active jobs' regos;
          // for example, CMO products for regos X and Y with one job for X leave only Y. The
          // landing screen still gets all products.
          val unhandledCmos = products
            .filter { it.isCmo }
            .filter {
              val activeJobRegos = state.eligibility.roadsideJobs.map { it.rego }
              activeJobRegos.contains(it.vehicle?.rego) == false
            }

          view.showCmoLandingScreen(CmoLandingData(products))
          waitForActions(cmoLandingAction(state, unhandledCmos))
        }

        is RoadServiceState.SelectingLocation -> {
          // false here and true in EditLocation tell the view whether an existing location is
          // being edited.
          view.selectLocation(state.login.memberDetails, state.login.selectedProduct, state.location, false)
          // Only LocationSelected moves on; other actions map to null and the step keeps waiting.
          // The first geofence entry with the same postcode is used, and when it sets checkSuburb
          // the suburb must also match after upper-casing, trimming and dropping apostrophes, so
          // "o'connor " compares as "OCONNOR".
          view.onActionObservable
            .flatMap { action ->
              justOrEmpty(
                when (action) {
                  is RoadServiceAction.LocationSelected -> {
                    // check if address is in metro area
                    val geofenceEntry = geofenceData.find { gf ->
                      // check if postcodes match
                      if (gf.postcode.toString() != action.address.postcode) false
                      // if geofence entry doesn't care about suburb, match
                      else if (!gf.checkSuburb) true
                      // if geofence entry requires suburb, check if they match
                      else action.address.suburb.toUpperCase(Locale.ROOT).trim().filterNot { it == '\'' } == gf.suburb
                    }

                    // Only a matching entry in the METRO region continues; no match or any other
                    // region leads to OutsideMetro with the chosen address.
                    if (geofenceEntry != null && geofenceEntry.region == "METRO") {
                      // for CMO products the vehicle type is always a car
                      if (state.login.selectedProduct is ProductSelection.Cmo) {
                        RoadServiceState.SelectingEventType(
                          state,
                          action.address, vehicleType = "Car", eventType = null
                        )
                      } else {
                        // otherwise, select vehicle type
                        RoadServiceState.SelectingVehicleType(state, action.address, null)
                      }
                    } else {
                      RoadServiceState.OutsideMetro(action.address, state)
                    }
                  }

                  else -> null
                }
              )
            }
            .firstOrError()
        }

        is RoadServiceState.OutsideMetro -> {
          view.logAnalyticsEvent("Roadside_Location_Outside_Metro", Tracking.locationData(state.location))
          view.showOutsideMetro()
          Single.never()
        }

        is RoadServiceState.CheckingForEmergency -> {
          view.showEmergencyQuestion(false)
          view.onActionObservable
            .flatMap {
              justOrEmpty(
                if (it is RoadServiceAction.NotEmergencyPressed) {
                  // With no safety questions the flow goes straight to the stored next state;
                  // otherwise questions start at index 0, with this state as the one to return to.
                  if (model.safetyQuestions.isEmpty()) {
                    state.nextState
                  } else {
                    RoadServiceState.SafetyQuestions(
                      model.safetyQuestions, 0, state.nextState, state
                    )
                  }
                } else if (it is RoadServiceAction.EmergencyPressed) {
                  RoadServiceState.EmergencyCall(state)
                } else {
                  null
                }
              )
            }
            .firstOrError()
        }

        is RoadServiceState.SafetyQuestions -> {
          // An index past the last question, such as questions.size after the final answer, moves
          // straight on to nextState.
          val safetyQuestion = state.questions.getOrNull(state.index)
          if (safetyQuestion == null) {
            Single.just(state.nextState)
          }
          else {
            view.showSafetyQuestion(safetyQuestion, state.index, state.questions.size)
            view.onActionObservable
              .flatMap(safetyAnswerStep(state))
              .firstOrError()
          }
        }

        is RoadServiceState.UserCancelled -> {
          view.closeRoadService()
          Single.never()
        }

        is RoadServiceState.SelectingVehicleType -> {
          // This screen lists the vehicle types from the logged-in data, while later screens
          // resolve the choice against the constructor's vehicleTypes list.
          view.showVehicleTypeSelection(state.loggedInState.data.vehicleTypes)

          // Selecting a type re-emits this state with the choice so the screen is shown again;
          // confirming with nothing selected is ignored.
          view.onActionObservable
            .flatMap { action ->
              justOrEmpty(
                when (action) {

                  is RoadServiceAction.VehicleTypeSelected ->
                    RoadServiceState.SelectingVehicleType(
                      state.loggedInState, state.location, action.vehicleType
                    )

                  is RoadServiceAction.VehicleTypeConfirmed -> {
                    if (state.vehicleType == null) {
                      null
                    } else {
                      val selectedVehicleType =
                        state.loggedInState.data.vehicleTypes.firstOrNull { it.vehicleType == state.vehicleType }
                          ?: throw IllegalStateException("selected vehicle type \"${state.vehicleType}\" not found")
                      view.logAnalyticsEvent(
                        "Roadside_Vehicle_Type_Selected",
                        mapOf("type" to state.vehicleType)
                      )

                      // When the vehicle has a preselected event type the event type screen is
                      // skipped, and SECONDARY is recorded so back navigation knows it was never
                      // shown.
                      val preselectedEventType = selectedVehicleType.preselectedEventType()
                      // if an event type is preselected, skip the event type selection
                      if (preselectedEventType != null) {
                        view.debugMessage("skipping event type ${preselectedEventType.eventType}")
                        RoadServiceState.SelectingEventSubType(
                          state.loggedInState, state.location, state.vehicleType,
                          LabeledEventType(preselectedEventType.eventType, preselectedEventType.label),
                          eventSubType = null,
                          eventTypeRequiredView = EventTypeRequiredView.SECONDARY
                        )
                      } else {
                        RoadServiceState.SelectingEventType(
                          state.loggedInState, state.location, state.vehicleType, eventType = null
                        )
                      }
                    }
                  }

                  else -> null
                }
              )
            }
            .firstOrError()
        }

        is RoadServiceState.SelectingEventType -> {
          // Throws if the vehicle type is unknown, which the surrounding try turns into a failed
          // Single.
          val selectedVehicleType = vehicleTypes.requireVehicleType(state.vehicleType)

          view.showEventTypeSelection(selectedVehicleType, selectedVehicleType.eventTypes)

          view.onActionObservable
            .flatMap { action ->
              justOrEmpty(
                when (action) {

                  is RoadServiceAction.EventTypeSelected ->
                    RoadServiceState.SelectingEventType(
                      state.loggedInState, state.location, state.vehicleType,
                      LabeledEventType(action.eventType, action.label)
                    )

                  is RoadServiceAction.EventTypeConfirmed -> {
                    val eventType = state.eventType
                    if (eventType == null) {
                      Log.w(
                        RoadServicePresenter::class.java.simpleName,
                        "RoadServiceAction.EventTypeConfirmed triggered with no selection"
                      )
                      null
                    } else {
                      // The confirmed choice must match an event type by code and label, or
                      // IllegalStateException fails the stream.
                      val selectedEventType = selectedVehicleType.requireEventType(eventType.type, eventType.name)
                      val eventTypeName = selectedEventType.label ?: selectedEventType.eventType
                      view.logAnalyticsEvent(
                        "Road_Service_Primary_Problem_Selected", mapOf(
                          "problem" to (eventTypeName ?: "Unknown"),
                          "presentsCallPrompt" to selectedEventType.showCallAlert().toString()
                        )
                      )

                      // Choosing the unsure type "ANY" leads to a call prompt with
                      // unsureIssueMessage instead of the subtype screen.
                      if (selectedEventType.showCallAlert()) {
                        RoadServiceState.EmergencyCall(state, unsureIssueMessage)
                      } else {
                        val preselectedEventType =
                          LabeledEventType(eventType.type, eventType.name)

                        // A preselected subtype skips the subtype screen and goes straight to
                        // required vehicle details with PRIMARY, logging the secondary problem
                        // here because no subtype confirmation happens.
                        val preselectedEventSubType =
                          selectedEventType.preselectedEventSubType()

                        // if a sub-event type is preselected, skip the sub-event type selection
                        if (preselectedEventSubType != null) {
                          view.debugMessage("autoselecting event subtype ${selectedEventType.eventType}.${preselectedEventSubType.eventSubType}")

                          val secondaryEventTypeName =
                            preselectedEventSubType.label ?: preselectedEventSubType.eventSubType
                          view.logAnalyticsEvent(
                            "Road_Service_Secondary_Problem_Selected", mapOf(
                              "problem" to (secondaryEventTypeName ?: "Unknown"),
                              "primaryProblem" to (eventTypeName ?: "Unknown"),
                              "presentsCallPrompt" to selectedEventType.showCallAlert().toString()
                            )
                          )
                          RoadServiceState.EnteringRequiredVehicleDetails(
                            state.loggedInState, state.location,
                            EventTypeSelectionOptions(
                              state.vehicleType,
                              preselectedEventType,
                              LabeledEventType(preselectedEventSubType.eventSubType, preselectedEventSubType.label),
                              EventTypeRequiredView.PRIMARY
                            ),
                            null, null
                          )
                        } else {
                          // Both screens are shown on this path, so PRIMARY_AND_SECONDARY is
                          // recorded for back navigation.
                          RoadServiceState.SelectingEventSubType(
                            state.loggedInState, state.location, state.vehicleType, preselectedEventType,
                            eventSubType = null,
                            eventTypeRequiredView = EventTypeRequiredView.PRIMARY_AND_SECONDARY
                          )
                        }
                      }
                    }
                  }

                  else -> null
                }
              )
            }
            .firstOrError()
        }

        is RoadServiceState.SelectingEventSubType -> {
          val selectedVehicleType = vehicleTypes.requireVehicleType(state.vehicleType)
          val selectedEventType = selectedVehicleType.requireEventType(state.eventType)

          // eventTypeSkipped tells the view that the event type screen was bypassed.
          view.showEventSubTypeSelection(
            selectedVehicleType, selectedEventType,
            types = selectedEventType.eventSubTypes,
            eventTypeSkipped = state.eventTypeRequiredView == EventTypeRequiredView.SECONDARY
          )

          view.onActionObservable
            .flatMap { action ->
              justOrEmpty(
                when (action) {

                  is RoadServiceAction.EventSubTypeSelected ->
                    RoadServiceState.SelectingEventSubType(
                      state.loggedInState, state.location, state.vehicleType, state.eventType,
                      LabeledEventType(action.eventSubType, action.label),
                      state.eventTypeRequiredView
                    )

                  is RoadServiceAction.EventSubTypeConfirmed -> {
                    // Confirming with nothing selected is logged and ignored, so the step keeps
                    // waiting.
                    if (state.eventSubType == null) {
                      Log.w(
                        RoadServicePresenter::class.java.simpleName,
                        "RoadServiceAction.EventSubTypeConfirmed triggered with no selection"
                      )
                      null
                    } else {
                      val phoneNumber = state.loggedInState.login.memberDetails.mobilePhone
                        ?: state.loggedInState.login.memberDetails.homePhone

                      val selectedEventSubType = selectedEventType.requireEventSubType(state.eventSubType.type)
                      val eventSubTypeName = selectedEventSubType.label ?: selectedEventSubType.eventSubType
                      view.logAnalyticsEvent(
                        "Road_Service_Secondary_Problem_Selected", mapOf(
                          "problem" to (eventSubTypeName ?: "Unknown")
                        )
                      )
                      if (selectedEventSubType.showCallAlert()) {
                        RoadServiceState.EmergencyCall(state, unsureIssueMessage)
                      } else {
                        // The eventTypeRequiredView from this state is carried forward so back
                        // from vehicle details returns to the screens that were actually shown.
                        RoadServiceState.EnteringRequiredVehicleDetails(
                          state.loggedInState, state.location,
                          EventTypeSelectionOptions(
                            state.vehicleType,
                            state.eventType,
                            LabeledEventType(selectedEventSubType.eventSubType, selectedEventSubType.label),
                            state.eventTypeRequiredView
                          ),
                          null, null
                        )
                      }
                    }
                  }

                  else -> null
                }
              )
            }
            .firstOrError()
        }

        is RoadServiceState.EnteringRequiredVehicleDetails -> {
          view.showRequiredVehicleDetailsEntry()
          view.onActionObservable
            .flatMap(requiredVehicleDetailsAction(state))
            .firstOrError()
        }

        is RoadServiceState.EnteringOptionalVehicleDetails -> {
          view.showOptionalVehicleDetailsEntry()
          view.onActionObservable
            .flatMap(optionalVehicleDetailsAction(state))
            .firstOrError()
        }

        is RoadServiceState.ConfirmingJobDetails -> {
          view.debugMessage("vehicle details: ${state.vehicleDetails.toString()}")
          // The phone shown falls back from the state's phone to the member's mobile, then the
          // home phone, then empty text.
          view.showConfirmDetails(
            ConfirmDetailsData(
              state.loggedInState.login.memberDetails.fullName,
              state.loggedInState.login.eligibility.membershipNumber,
              state.eventTypeSelection.vehicleType, state.vehicleDetails, state.phoneNumber ?: state.loggedInState.login.memberDetails.mobilePhone ?: state.loggedInState.login.memberDetails.homePhone ?: "",
              state.eventTypeAndSubType.first, state.eventTypeAndSubType.second,
              state.location.label, state.location.lat, state.location.lon
            )
          )

          // Editing the location keeps the phone number entered so far; sending uses the phone
          // number carried by the action.
          waitForActions {
            when (it) {
              is RoadServiceAction.EditLocationSelected ->
                RoadServiceState.EditLocation(state.updatePhone(it.phoneNumber))

              is RoadServiceAction.SendRequestSelected -> {
                val primary = state.eventTypeSelection.eventType
                val secondary = state.eventTypeSelection.eventSubType
                val vehicleType = state.eventTypeSelection.vehicleType
                // The maps are joined with +, so a key in a later map replaces the same key from
                // an earlier one; problem names fall back from label to code to "Unknown".
                val options = mapOf("cmo" to state.product.isCmo.toString(), "location_suburb" to state.location.suburb, "location_name" to state.location.label) +
                  state.vehicleDetails.analyticsData +
                  mapOf("primary_problem" to (primary.name ?: primary.type ?: "Unknown"), "secondary_problem" to (secondary.name
                    ?: secondary.type ?: "Unknown"), "vehicle_type" to vehicleType)
                view.logAnalyticsEvent(
                  "Roadside_Send_Request_Pressed",
                  options
                )
                RoadServiceState.CreateEvent(
                  state.loggedInState, state.location,
                  state.eventTypeSelection,
                  state.vehicleDetails, it.phoneNumber, state.product
                )
              }

              else -> null
            }
          }
        }

        is RoadServiceState.EditLocation -> {
          val eligibility = state.detailsState.loggedInState.login
          view.selectLocation(eligibility.memberDetails, eligibility.selectedProduct, state.detailsState.location, true)
          view.onActionObservable
            .flatMap(editLocationAction(state))
            .firstOrError()
        }

        is RoadServiceState.TrackEvent -> {
          view.trackEvent()
          waitForActions(trackEventAction(state))
        }

        is RoadServiceState.CreateEvent -> {
          view.trackEvent()
          val memberDetails = state.loggedInState.login.memberDetails
          // The member identifier in the payload is the JWT subject of the session's access token;
          // a missing token or subject throws and fails this step.
          val accessToken = session.accessToken
            ?: throw IllegalStateException("no access token")
          val payload = Event(
            JWT(accessToken).subject ?: throw IllegalStateException("no access token"),
            state.eventTypeSelection.eventType.type,
            state.eventTypeSelection.eventSubType.type,
            state.phoneNumber,
            state.loggedInState.login.eligibility.appJobId,
            RoadsideMemberDetails(
              state.loggedInState.login.eligibility.membershipNumber,
              memberDetails.fullName,
              memberDetails.address,
              state.product.productName,
              state.product.productIdentifier,
              state.product.productColour
            ),
            state.location.toLocationInfo(),
            state.vehicleDetails
          )
          // Failed job creation is retried as RetryAfterTimeoutMapper decides, then the created
          // job is mapped to the tracking state.
          model.createJob(payload)
            .retryWhen(createJobRetryHandler)
            .map(createdJobStep(state))
        }

        is RoadServiceState.JobComplete -> {
          view.showComplete()
          Single.never()
        }

        is RoadServiceState.JobCancelled -> {
          view.showJobCanceled()
          Single.never()
        }
      }
    } catch (e: Throwable) {
      Log.e("RoadServicePresenter", "error in getNextStateFromCurrentState", e)
      Single.error(e)
    }
  }

  /**
   * Same as waitForActions but typed for one action subtype; both pass each action through
   * WaitForActionMapper and take the first one that yields a state.
   */
  private fun <A : RoadServiceAction> waitForAction(onAction: (A) -> RoadServiceState?): Single<RoadServiceState> {
    return view.onActionObservable
      .flatMap(actionStep(onAction))
      .firstOrError()
  }

  private fun waitForActions(onAction: (RoadServiceAction) -> RoadServiceState?): Single<RoadServiceState> {
    return view.onActionObservable
      .flatMap(actionStep(onAction))
      .firstOrError()
  }

  private fun getNextStateFromBackNavigation(state: RoadServiceState): Single<RoadServiceState> {
    // Back passes over states that shouldSkipBack marks; for example, from ConfirmingJobDetails
    // with vehicle type "Motorcycle" the optional details state is passed over and required
    // vehicle details is shown.
    return view.onBackObservable
      .firstOrError()
      .map {
        var prevState = getPreviousState(state)
        while (shouldSkipBack(prevState)) {
          prevState = getPreviousState(prevState)
        }
        prevState
      }
  }

  /**
   * Maps each state to the one back returns to; UserCancelled closes the flow, and CreateEvent and
   * UserCancelled map to themselves.
   */
  private fun getPreviousState(state: RoadServiceState): RoadServiceState {
    return when (state) {
      is RoadServiceState.Loading -> RoadServiceState.UserCancelled
      is RoadServiceState.CheckingForEmergency -> state.prevState ?: RoadServiceState.UserCancelled
      is RoadServiceState.SafetyQuestions -> state.previous()
      is RoadServiceState.RequestingLogin ->
        when {
          // Deep-link logins cancel on back; other logins return to the emergency check, entering
          // at the last safety question when there are any.
          state.params != null -> RoadServiceState.UserCancelled
          model.safetyQuestions.isEmpty() -> RoadServiceState.CheckingForEmergency(state)
          else -> RoadServiceState.SafetyQuestions(
            model.safetyQuestions, model.safetyQuestions.size - 1, state,
            RoadServiceState.CheckingForEmergency(state)
          )
        }
      is RoadServiceState.LoggedInLoading -> RoadServiceState.UserCancelled
      is RoadServiceState.LoggedIn -> RoadServiceState.UserCancelled
      is RoadServiceState.LoadingProductSelection -> state.prevState
      is RoadServiceState.ProductSelection -> state.prevState ?: RoadServiceState.UserCancelled
      is RoadServiceState.SelectingLocation -> {
        // Back from location reopens the emergency check, at the last safety question when
        // questions exist, with this location as the state to continue to.
        if (model.safetyQuestions.isEmpty()) {
          RoadServiceState.CheckingForEmergency(state)
        } else {
          RoadServiceState.SafetyQuestions(
            model.safetyQuestions, model.safetyQuestions.size - 1, state,
            RoadServiceState.CheckingForEmergency(state)
          )
        }
      }
      is RoadServiceState.OutsideMetro -> state.prevState
      is RoadServiceState.EmergencyCall -> state.prevState
      is RoadServiceState.Error -> RoadServiceState.UserCancelled
      is RoadServiceState.SelectingVehicleType -> RoadServiceState.SelectingLocation(
        state.loggedInState.data, state.loggedInState.login, state.location
      )
      is RoadServiceState.SelectingEventType -> RoadServiceState.SelectingVehicleType(
        state.loggedInState, state.location, state.vehicleType
      )
      is RoadServiceState.SelectingEventSubType -> when (state.eventTypeRequiredView) {
        // SECONDARY means the event type screen was skipped, so back goes to vehicle type.
        EventTypeRequiredView.SECONDARY -> RoadServiceState.SelectingVehicleType(
          state.loggedInState, state.location, state.vehicleType
        )
        else -> RoadServiceState.SelectingEventType(
          state.loggedInState, state.location, state.vehicleType, state.eventType
        )

      }
      is RoadServiceState.EnteringRequiredVehicleDetails -> when (state.eventTypeSelection.eventTypeRequiredView) {
        // Back from required details goes to the last screen the user saw: the subtype screen for
        // PRIMARY_AND_SECONDARY and SECONDARY, the event type screen for PRIMARY.
        EventTypeRequiredView.PRIMARY_AND_SECONDARY -> RoadServiceState.SelectingEventSubType(
          state.loggedInState, state.location,
          state.eventTypeSelection.vehicleType, state.eventTypeSelection.eventType,
          state.eventTypeSelection.eventSubType,
          state.eventTypeSelection.eventTypeRequiredView
        )
        EventTypeRequiredView.PRIMARY -> RoadServiceState.SelectingEventType(
          state.loggedInState, state.location,
          state.eventTypeSelection.vehicleType, state.eventTypeSelection.eventType
        )
        EventTypeRequiredView.SECONDARY -> RoadServiceState.SelectingEventSubType(
          state.loggedInState, state.location,
          state.eventTypeSelection.vehicleType, state.eventTypeSelection.eventType,
          state.eventTypeSelection.eventSubType,
          state.eventTypeSelection.eventTypeRequiredView
        )
      }
      is RoadServiceState.EnteringOptionalVehicleDetails -> RoadServiceState.EnteringRequiredVehicleDetails(
        state.loggedInState, state.location, state.eventTypeSelection, state.vehicleDetails, state.product
      )
      is RoadServiceState.ConfirmingJobDetails -> RoadServiceState.EnteringOptionalVehicleDetails(
        state.loggedInState, state.location, state.eventTypeSelection, state.vehicleDetails, state.product
      )
      is RoadServiceState.CreateEvent -> state
      is RoadServiceState.TrackEvent,
      is RoadServiceState.JobComplete -> RoadServiceState.UserCancelled
      is RoadServiceState.JobCancelled -> RoadServiceState.UserCancelled
      is RoadServiceState.EditLocation -> state.detailsState
      is RoadServiceState.UserCancelled -> state
    }
  }

  /**
   * Marks states that back should pass over: optional details unless the vehicle type is "Car",
   * vehicle type for CMO products, and event type or subtype states that match the preselection
   * tests.
   */
  private fun shouldSkipBack(newState: RoadServiceState): Boolean {
    val shouldSkipBack = when (newState) {
      is RoadServiceState.EnteringOptionalVehicleDetails -> newState.eventTypeSelection.vehicleType != "Car"
      is RoadServiceState.SelectingVehicleType -> newState.loggedInState.login.selectedProduct is ProductSelection.Cmo
      is RoadServiceState.SelectingEventType ->
        newState.eventType?.type == newState.vehicleType || newState.eventType?.name?.isNullOrBlank() ?: true
      is RoadServiceState.SelectingEventSubType -> {
        // A subtype state with no selection is always kept; otherwise it is passed over when the
        // chosen subtype has no label.
        if (newState.eventSubType == null)
          false
        else {
          val primaryEventType = vehicleTypes.requireVehicleType(newState.vehicleType)
            .requireEventType(newState.eventType)
          val eventSubType = primaryEventType.requireEventSubType(newState.eventSubType.type)
          eventSubType.label == null
        }
      }
      else -> false
    }
    return shouldSkipBack
  }

  /**
   * Stores the state first so serialization sees the current screen, runs the step through
   * runOnIo, then recurses on each next state, making the whole flow one Completable.
   */
  private fun interpretState(state: RoadServiceState): Completable {
    model.state = state
    return getActionFromState(state).runOnIo()
      .flatMapCompletable {
        view.debugMessage("RoadServiceState is: ${it.javaClass.toString()}")
        interpretState(it)
      }
  }

  override fun getStateForSerialization(): RoadServiceState = model.state

  /**
   * Starts from model.state, so after unsubscribe and subscribe the flow resumes at the last
   * stored state; an error ends the chain and is logged and sent to the view's debug message.
   */
  override fun subscribe() {
    subscriptions.addAll(
      interpretState(model.state).runOnMain().subscribe(subscribeCompletion, Consumer {
        view.debugMessage("Error: " + it.message, it)
        Log.e("RoadServicePresenter", "error in interpretState", it)
      })
    )
  }

  /**
   * Disposing the chain stops waiting on the view but leaves model.state as it was.
   */
  override fun unsubscribe() { subscriptions.clear() }
}
