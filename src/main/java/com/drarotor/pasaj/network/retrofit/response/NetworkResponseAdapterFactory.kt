/*
 * Plugs a call adapter into Retrofit for service methods typed Call<NetworkResponse<S, E>>. The
 * factory reads S and E from that generic type. The adapter tells Retrofit to convert successful
 * bodies to S. NetworkResponseCall wraps each underlying call and turns every answer or failure
 * into a successful Retrofit Response that holds one NetworkResponse case. Error bodies are parsed
 * into E by a converter taken from Retrofit.
 */
package com.drarotor.pasaj.network.retrofit.response

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets service methods (suspend ones included) return [NetworkResponse]: every answer and failure
 * becomes one of its cases instead of an exception.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    /**
     * Returns null for any other return type so Retrofit tries its next factory. For example,
     * Call<User>, or a raw NetworkResponse without type arguments, is passed on.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A suspend method is seen as returning Call<NetworkResponse<S, E>>.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        // S is the first type argument of NetworkResponse and E the second. Upper bounds are taken
        // so wildcard forms such as "? extends S" resolve to the type itself.
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        // Passing null as skipPast searches Retrofit's converters from the first one. A missing
        // converter for E therefore fails when this adapter is built, not on each answer.
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        // The real types are erased at runtime, hence Any. responseType still hands Retrofit the
        // concrete successType to convert bodies to.
        return NetworkResponseAdapter<Any, Any>(successType, errorConverter)
    }
}

private class NetworkResponseAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, E>,
) : CallAdapter<S, Call<NetworkResponse<S, E>>> {
    override fun responseType(): Type = successType

    override fun adapt(call: Call<S>): Call<NetworkResponse<S, E>> = NetworkResponseCall(call, errorConverter)
}

private class NetworkResponseCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<ResponseBody, E>,
) : Call<NetworkResponse<S, E>> {
    override fun enqueue(callback: Callback<NetworkResponse<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                // The callback always receives a successful Retrofit Response. HTTP errors travel
                // inside it as ApiError or ServerError, never through onFailure.
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
            }

            override fun onFailure(call: Call<S>, throwable: Throwable) {
                // An IOException, such as a timeout, a lost connection or a cancel, becomes
                // NetworkError. Any other throwable becomes UnknownError.
                val result: NetworkResponse<S, E> = if (throwable is IOException) NetworkResponse.NetworkError(throwable)
                else NetworkResponse.UnknownError(throwable)
                callback.onResponse(this@NetworkResponseCall, Response.success(result))
            }
        })
    }

    private fun toNetworkResponse(response: Response<S>): NetworkResponse<S, E> {
        val code = response.code()
        if (response.isSuccessful) {
            // A 2xx answer without a body (for example a 204) cannot be a Success, which needs a
            // non-null body. It becomes UnknownError with the code in its message.
            val body = response.body() ?: return NetworkResponse.UnknownError(IllegalStateException("Empty body ($code)"))
            return NetworkResponse.Success(body, code)
        }
        // An empty error body gives null, and so does one the converter cannot parse. ApiError and
        // ServerError still carry the code in both cases.
        val errorBody = response.errorBody()?.let { body ->
            if (body.contentLength() == 0L) null
            else try { errorConverter.convert(body) } catch (e: Exception) { null }
        }
        // Codes from 500 up are ServerError. Every other unsuccessful code, such as 401 or 404, is
        // ApiError.
        return if (code >= 500) NetworkResponse.ServerError(errorBody, code) else NetworkResponse.ApiError(errorBody, code)
    }

    override fun isExecuted() = delegate.isExecuted

    /**
     * Clones the delegate so the copy can run again with the same error converter.
     */
    override fun clone(): Call<NetworkResponse<S, E>> = NetworkResponseCall(delegate.clone(), errorConverter)

    override fun isCanceled() = delegate.isCanceled

    override fun cancel() = delegate.cancel()

    /**
     * The synchronous path maps transport failures to NetworkError. Other throwables from execute
     * reach the caller.
     */
    override fun execute(): Response<NetworkResponse<S, E>> =
        try {
            Response.success(toNetworkResponse(delegate.execute()))
        } catch (e: IOException) {
            Response.success(NetworkResponse.NetworkError(e))
        }

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
