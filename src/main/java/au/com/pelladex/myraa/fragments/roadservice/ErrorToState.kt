/*
 * Converts any stream error into an Error state, logging the error and taking the message from a
 * 400 response body when one can be read.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.util.Log
import com.google.gson.Gson
import io.reactivex.functions.Function
import retrofit2.HttpException

internal object ErrorToState : Function<Throwable, RoadServiceState> {
	override fun apply(throwable: Throwable): RoadServiceState.Error {

		// Any failure while reading or parsing the body is logged and, like a null result, falls
		// back to the default message.
		val errorMessage = try {
			if (throwable is HttpException && throwable.code() == 400) {
				val responseBody = throwable.response()?.errorBody()?.string()

				if (responseBody != null) {
					val errorInfo = Gson().fromJson(responseBody, ErrorInfoBody::class.java).errorInfo
					errorInfo
				} else {
					null
				}
			} else {
				null
			}
		} catch (throwable: Throwable) {
			Log.e(RoadServicePresenter::class.java.simpleName, "error getting error message from response", throwable)
			null
		} ?: "Something went wrong"

		Log.e(RoadServicePresenter::class.java.simpleName, "error", throwable)
		return RoadServiceState.Error(errorMessage)
	}
}
