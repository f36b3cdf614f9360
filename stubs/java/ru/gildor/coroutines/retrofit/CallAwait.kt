// Stand-in for ru.gildor.coroutines:kotlin-coroutines-retrofit 1.x (not served): Result, awaitResult, getOrThrow.
package ru.gildor.coroutines.retrofit

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Response as RawResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume

/**
 * Outcome of a Retrofit call: a body (Ok), an HTTP error status (Error) or a failure before any
 * answer (Exception).
 */
sealed class Result<out T : Any> {

    class Ok<out T : Any>(val value: T, val response: RawResponse) : Result<T>()

    class Error(val exception: HttpException, val response: RawResponse) : Result<Nothing>()

    class Exception(val exception: Throwable) : Result<Nothing>()
}

/**
 * Runs the call without blocking; a successful answer without a body counts as an Error.
 */
suspend fun <T : Any> Call<T>.awaitResult(): Result<T> = suspendCancellableCoroutine { continuation ->
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            continuation.resume(
                if (response.isSuccessful && body != null) Result.Ok(body, response.raw())
                else Result.Error(HttpException(response), response.raw())
            )
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (!continuation.isCancelled) continuation.resume(Result.Exception(t))
        }
    })
    continuation.invokeOnCancellation { cancel() }
}

fun <T : Any> Result<T>.getOrThrow(): T = when (this) {
    is Result.Ok -> value
    is Result.Error -> throw exception
    is Result.Exception -> throw exception
}
