/*
 * OkHttp interceptor that passes each chain to one of two static handlers, picked by the kind
 * fixed at construction.
 */
package com.drarotor.pasaj.network;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class InterceptorCaller implements Interceptor {
    public final int kind;

    public InterceptorCaller(int kind) {
        this.kind = kind;
    }

    @Override
    public final Response intercept(Chain chain) {
        // Kind 0 goes to ObsoleteUrlFactory's handler; any other value, negatives included, goes
        // to the client singleton.
        switch (kind) {
            case 0:
                return ObsoleteUrlFactory.UnexpectedException.interceptChain(chain);
            default:
                return OkHttpClientSingleton.interceptRequest(chain);
        }
    }
}
