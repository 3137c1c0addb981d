// Stand-in for the market's in-app billing helper (the IabHelper sample code the app builds on), whose
// billing service is not to be had here.
// The outcome of a billing call: a response code and a message.
package com.drarotor.pasaj.market.iab;

public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    /** The callers receive results as Object and read them back through this. */
    public static IabResult getInstance(Object result) {
        return (IabResult) result;
    }

    public int getResponse() {
        return mResponse;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response " + mResponse + ")";
    }
}
