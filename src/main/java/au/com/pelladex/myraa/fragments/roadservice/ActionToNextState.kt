/*
 * Turns a user action on the CMO landing screen into the next flow state. Job selections go to
 * tracking that job, and creation actions open the emergency check that leads to location
 * selection for the chosen product or products. Any other action gives null.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.network.model.roadservice.RoadsideProduct

internal class ActionToNextState(val state: RoadServiceState,
	val inactiveCmo: List<RoadsideProduct>)
	: (RoadServiceAction) -> RoadServiceState? {
	override fun invoke(action: RoadServiceAction): RoadServiceState? {
		// The state must be ProductSelection; any other state makes this cast throw.
		state as RoadServiceState.ProductSelection
		return when (action) {
			is RoadServiceAction.SelectPersonalJob -> {
				RoadServiceState.TrackEvent(
						login = state.login,
						eligibility = state.eligibility,
						eventId = action.appJobId)
			}
			is RoadServiceAction.CreatePersonalJob -> {
				// prevState is the product selection, so back from the emergency check returns
				// here.
				RoadServiceState.CheckingForEmergency(
						RoadServiceState.SelectingLocation(
								data = state.login.data,
								login = MemberProductDetails(
										memberDetails = state.login.memberDetails,
										eligibility = state.eligibility,
										selectedProduct = ProductSelection.Personal(
												product = action.product)),
								null),
								prevState = state)
			}
			is RoadServiceAction.TrackCmoJob -> {
				RoadServiceState.TrackEvent(
						login = state.login,
						eligibility = state.eligibility,
						eventId = action.appJobId)
			}
			is RoadServiceAction.CreateCmoJob -> {
				// CMO jobs carry every unhandled CMO product passed in, not one chosen product.
				RoadServiceState.CheckingForEmergency(
						RoadServiceState.SelectingLocation(
								data = state.login.data,
								login = MemberProductDetails(
										memberDetails = state.login.memberDetails,
										eligibility = state.eligibility,
										selectedProduct = ProductSelection.Cmo(
												products = inactiveCmo)),
								null),
						prevState = state)
			}
			else -> {
				null
			}
		}
	}
}
