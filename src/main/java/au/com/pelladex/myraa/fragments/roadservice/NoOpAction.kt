/*
 * Does nothing; used as the completion callback of the flow subscription.
 */
package au.com.pelladex.myraa.fragments.roadservice

import io.reactivex.functions.Action

internal object NoOpAction : Action {
	override fun run() {
	}
}
