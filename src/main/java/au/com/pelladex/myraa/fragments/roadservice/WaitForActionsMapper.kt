/*
 * Passes each view action to the handler and wraps its possibly null result with justOrEmpty, with
 * no type check.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.utils.justOrEmpty
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class WaitForActionsMapper(val onAction: (RoadServiceAction) -> RoadServiceState?)
	: Function<RoadServiceAction, Observable<RoadServiceState>> {
	override fun apply(action: RoadServiceAction): Observable<RoadServiceState> {
		return onAction(action).justOrEmpty()
	}
}
