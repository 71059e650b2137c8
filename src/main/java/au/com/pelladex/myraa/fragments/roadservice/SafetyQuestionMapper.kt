/*
 * Advances through the safety questions. No moves on via next() on the SafetyQuestions state, and
 * Yes switches to EmergencyCall wrapping the current state. Other actions pass null to
 * justOrEmpty.
 */
package au.com.pelladex.myraa.fragments.roadservice

import au.com.pelladex.myraa.utils.justOrEmpty

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class SafetyQuestionMapper(private val state: RoadServiceState) :
    Function<RoadServiceAction, Observable<RoadServiceState>> {

    override fun apply(it: RoadServiceAction): Observable<RoadServiceState> {
        val nonNullState = when (it) {
            is RoadServiceAction.SafetyQuestionNoPressed -> (state as RoadServiceState.SafetyQuestions).next()
            is RoadServiceAction.SafetyQuestionYesPressed -> RoadServiceState.EmergencyCall(state)
            else -> null
        }

        return justOrEmpty(nonNullState)
    }
}
