package app.auth;

import keys.ClientKey;

import options.GoogleApiOptions;

import api.Api2;

/**
 * Holds the descriptor of the Google sign-in API.
 */
public abstract class AuthConstants {
    public static final Api2 SIGN_IN_API;

    static {
        // The key and options constructor arguments identify this API. Changing them yields a
        // different API descriptor.
        ClientKey clientKey = new ClientKey(24);
        GoogleApiOptions options = new GoogleApiOptions(2);
        SIGN_IN_API = new Api2("Auth.GOOGLE_SIGN_IN_API", options, clientKey);
    }
}
