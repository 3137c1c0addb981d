package com.drarotor.pasaj.network.retrofit.response

import java.io.IOException

/**
 * The outcome of a Retrofit call: a [Success] with the parsed body, an [ApiError] (a 4xx answer
 * with the parsed error body), a [ServerError] (a 5xx answer), a [NetworkError] (the request
 * didn't reach the server or the answer didn't arrive) or an [UnknownError].
 */
sealed class NetworkResponse<out T : Any, out U : Any> {
    data class Success<T : Any>(val body: T, val code: Int) : NetworkResponse<T, Nothing>()

    data class ApiError<U : Any>(val body: U?, val code: Int) : NetworkResponse<Nothing, U>() {
        /** The error as a throwable, for places that take one (such as paging's LoadResult.Error). */
        val exception: Exception get() = Exception(this)

        class Exception(val apiError: ApiError<*>) : kotlin.Exception("API error ${apiError.code}")
    }

    data class ServerError<U : Any>(val body: U?, val code: Int) : NetworkResponse<Nothing, U>() {
        val exception: Exception get() = Exception(this)

        class Exception(val serverError: ServerError<*>) : kotlin.Exception("Server error ${serverError.code}")
    }

    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    data class UnknownError(val error: Throwable?) : NetworkResponse<Nothing, Nothing>()
}
