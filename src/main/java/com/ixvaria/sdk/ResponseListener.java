/*
 * Callbacks for server calls; a failure also carries the status code, response body and cause.
 */
package com.ixvaria.sdk;

public interface ResponseListener {
    void onSuccess(String response, RequestType requestType);

    void onFailure(int statusCode, String response, Throwable throwable, RequestType requestType);
}
