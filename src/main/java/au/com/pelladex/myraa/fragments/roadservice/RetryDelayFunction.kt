package au.com.pelladex.myraa.fragments.roadservice

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import kotlin.Unit

import retrofit2.HttpException

// Retries after a delay when the request timed out (HTTP 408), otherwise passes the error on
internal class RetryDelayFunction(private val source: Flowable<Throwable>) :
    Function<Throwable, SingleSource<Unit>> {
    override fun apply(err: Throwable): SingleSource<Unit> =
        when {
            // 408 waits two minutes before signalling a retry. There is no cap, so every 408 waits
            // again.
            err is HttpException && err.code() == 408 -> Single.just(Unit).delay(2L, TimeUnit.MINUTES)
            else -> Single.error(err)
        }
}
