/*
 * Adapts a Retrofit Callback that expects Option<T> to a plain Callback<T>: a null body becomes
 * None, any other value becomes Some, and failures pass through unchanged.
 */
package au.com.pelladex.myraa.utils

import arrow.core.Option
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class OptionCallbackWrapper<T>(private val wrapped: Callback<Option<T>>) : Callback<T> {
	override fun success(t: T, response: Response?) {
		wrapped.success(Option.fromNullable(t),response)
	}

	override fun failure(error: RetrofitError?) {
		wrapped.failure(error)
	}
}
