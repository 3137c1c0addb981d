/*
 * Runs one of two deferred jobs, chosen by an integer kind fixed at construction, and casts the
 * untyped payload in run to match that kind. Kind 1 treats the payload as a Throwable and writes
 * its stack trace into a string writer. Kind 18 treats the payload as a PhotoZoomHandler and tears
 * down its zoom overlay, resets its gesture fields and notifies its callbacks. Any other kind
 * makes run return without effect.
 */
package app.task;

import android.graphics.PointF;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.zoom.PhotoZoomHandler;
import app.zoom.ZoomCallbacks;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;

public final class TaskRunner implements Runnable {
    /**
     * The payload's runtime type must match this kind, or the cast in run throws a
     * ClassCastException that neither branch catches.
     */
    public final int kind;
    public final Object payload;

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                try {
                    // keeps the JSONException handler reachable
                    if (false) {
                        throw (JSONException) null;
                    }
                    // Casting null succeeds, and a null payload skips the trace entirely.
                    Throwable error = (Throwable) payload;
                    if (error != null) {
                        StringWriter writer = new StringWriter();
                        error.printStackTrace(new PrintWriter(writer));
                    }
                } catch (JSONException e) {
                    Log.i("IxvaRia", "Error occurred when sending exception logs to api: ", e);
                } catch (NullPointerException e) {
                    Log.i("IxvaRia", "Error occurred when sending exception logs to api: ", e);
                }
                return;
            }

            case 18: {
                PhotoZoomHandler handler = (PhotoZoomHandler) payload;
                View backgroundView = handler.background;
                ir.tapsell.sdk.utils.c_2 windowManager = handler.overlayHost;
                // Both overlay views are removed before the target view is shown again, so the
                // original reappears only once its zoomed copy is gone.
                windowManager.n().removeView(backgroundView);

                ImageView imageView = handler.zoomImage;
                windowManager.n().removeView(imageView);

                View targetView = handler.targetView;
                targetView.setVisibility(View.VISIBLE);

                // Fresh points and gesture state 0 make the next zoom start from zero offsets.
                handler.zoomImage = null;
                handler.translation = new PointF();
                handler.startTouch = new PointF();
                handler.animatingBack = false;
                handler.gestureState = 0;

                ZoomCallbacks callbacks = handler.viewHolder;
                // Callbacks are optional, and the teardown completes without them.
                if (callbacks != null) {
                    callbacks.onViewEndedZooming(targetView);
                }

                // Resets system UI visibility to 0 only when this settings flag is true.
                if (handler.settings.a) {
                    windowManager.n().setSystemUiVisibility(0);
                }
                return;
            }
        }
    }

    /**
     * Fixes the kind at 1, so run takes the stack-trace path with the given error as its payload.
     */
    public TaskRunner(String tag, String message, Throwable error) {
        this.kind = 1;
        this.payload = error;
    }

    /**
     * A kind other than 1 or 18 yields a runner whose run does nothing.
     */
    public TaskRunner(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
