/*
 * Handles network call outcomes by an integer type code chosen at construction. For every type,
 * onError only casts the error to DefaultErrorModel and returns, and onResult casts to Void and
 * returns for all types but 2. For type 2 the LocationEuropean result picks which value is stored
 * under the gdprLocation key, after which w_2.g.j() is called.
 */
package app.callbacks;

import com.google.firebase.messaging.w_2;

import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.responseModels.LocationEuropean;

import network.ApiCallback;

public final class ResultCallback extends ApiCallback {

    public final int type;

    /**
     * The type selects the branch in onError and onResult; any value other than 0, 1 or 2 takes
     * the default branch, and super receives a fixed 0.
     */
    public ResultCallback(int type) {
        super(0);
        this.type = type;
    }

    @Override
    public final void onError(Object obj) {
        switch (this.type) {
            case 0: {
                // Each cast throws ClassCastException if the object is not a DefaultErrorModel; a
                // null passes the cast and is simply dropped.
                DefaultErrorModel model = (DefaultErrorModel) obj;
                return;
            }
            case 1: {
                DefaultErrorModel model = (DefaultErrorModel) obj;
                return;
            }
            case 2: {
                DefaultErrorModel model = (DefaultErrorModel) obj;
                return;
            }
            default: {
                DefaultErrorModel model = (DefaultErrorModel) obj;
                return;
            }
        }
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.type) {
            case 0: {
                Void result = (Void) obj;
                return;
            }
            case 1: {
                Void result = (Void) obj;
                return;
            }
            case 2:
                // A true result stores GDPR_EU and false stores GDPR_OUTSIDE_EU; a null or
                // non-LocationEuropean object throws before anything is stored.
                if (((LocationEuropean) obj).result) {
                    ir.tapsell.sdk.d.e().c("gdprLocation", "GDPR_EU");
                } else {
                    ir.tapsell.sdk.d.e().c("gdprLocation", "GDPR_OUTSIDE_EU");
                }
                // Runs after the key is stored, on both branches.
                w_2.g.j();
                return;
            default: {
                Void result = (Void) obj;
                return;
            }
        }
    }

    private final void discardError(Throwable error) {
    }

    private final void dropError(Throwable error) {
    }

    private final void ignoreError(Throwable e) {
    }

    private final void swallowError(Throwable error) {
    }

    @Override
    public final void onFailure(Throwable error) {
        int type = this.type;
    }
}
