package app.zoom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.google.android.exoplayer2.extractor.a0_2;

import app.task.TaskRunner;

/**
 * A touch helper for pinch-zooming a view: while two fingers are down a bitmap copy of the
 * view is shown in an overlay, scaled and moved with the fingers, and animated back to its
 * place when the fingers are lifted.
 */
public final class PhotoZoomHandler implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Gesture state: 0 is no finger down, 1 is one finger down, 2 is two fingers down with the
     * overlay copy shown and following the fingers.
     */
    public int gestureState = 0;
    public final ScaleGestureDetector scaleDetector;
    public ImageView zoomImage;
    public View background;
    public float scale = 1f;
    public PointF translation = new PointF();
    public PointF startTouch = new PointF();
    public Point origin = new Point();
    public boolean animatingBack = false;
    public final GestureDetector gestureDetector;
    public final ZoomCallbacks viewHolder;
    public final ir.tapsell.sdk.utils.c_2 overlayHost;
    public final View targetView;
    public final a0_2 settings;
    public final Interpolator interpolator;
    public final DoubleTapListener navigationHandler;
    public final TaskRunner resetAction;

    /**
     * Constructs a new instance of this zoom handler. It also initialises a new {@link
     * ScaleGestureDetector} with itself as the listener and a {@link GestureDetector}.
     *
     * @param host           The host whose view group receives the overlay views.
     * @param target         The view that this zoom works on.
     * @param settings       A settings interface
     * @param viewHolder     Told when zooming starts and ends (the photo post's view holder)
     * @param navigationHandler Told when the view is double-tapped
     */
    public PhotoZoomHandler(ir.tapsell.sdk.utils.c_2 host, View target, a0_2 settings, ZoomCallbacks viewHolder, DoubleTapListener navigationHandler) {
        resetAction = new TaskRunner(this, 18);
        this.overlayHost = host;
        this.targetView = target;
        this.settings = settings;
        interpolator = new AccelerateDecelerateInterpolator();
        scaleDetector = new ScaleGestureDetector(target.getContext(), this);
        gestureDetector = new GestureDetector(target.getContext(), new ZoomGestureListener(this));
        this.viewHolder = viewHolder;
        this.navigationHandler = navigationHandler;
    }

    /**
     * Disallows intercepting the touch events for the parent and its parents, if any.
     *
     * @param parent The parent view to start disallowing intercepting from.
     */
    public static void disallowInterceptUpward(ViewParent parent) {
        parent.requestDisallowInterceptTouchEvent(true);
        if (parent.getParent() != null)
            disallowInterceptUpward(parent.getParent());
    }

    /**
     * Handles touch events using the {@link #gestureDetector} and the {@link
     * #scaleDetector}.
     *
     * @param v     The view that the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about
     *              the event.
     * @return Always returns true, consuming the touch events that are passed to it.
     */
    @Override
    public boolean onTouch(View v, final MotionEvent event) {
        // Events are swallowed while the copy animates back or when a third finger lands, so the
        // state machine only ever sees one or two pointers.
        if (animatingBack || event.getPointerCount() > 2)
            return true;

        // Both detectors see every event that passes the guard above, before the state switch;
        // onScale and onScaleBegin refuse to act until the overlay copy exists.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                switch (gestureState) {
                    case 0:
                        gestureState = 1;
                        break;
                    case 1:
                        gestureState = 2;
                        // The midpoint of the two fingers at the moment the zoom starts; every
                        // move offset is measured from this point.
                        PointerUtils.averageTouchPoints(startTouch, event);

                        // Create the bitmap and draw the view into it
                        zoomImage = new ImageView(targetView.getContext());
                        zoomImage.setLayoutParams(new ViewGroup.LayoutParams(targetView.getWidth(), targetView.getHeight()));
                        // The bitmap is the view's current size, so a view that has not been laid
                        // out yet (width or height 0) makes createBitmap throw.
                        Bitmap bitmap = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(), Bitmap.Config.ARGB_8888);
                        targetView.draw(new Canvas(bitmap));
                        zoomImage.setImageBitmap(bitmap);

                        // Place the copy at the view's position in the window
                        int[] location = new int[2];
                        targetView.getLocationInWindow(location);
                        origin = new Point(location[0], location[1]);
                        zoomImage.setX(origin.x);
                        zoomImage.setY(origin.y);

                        // Add the background and the cloned view to the host's view group
                        if (background == null) {
                            background = new View(targetView.getContext());
                        }
                        // Clears any dim colour left by the last zoom, so the background starts
                        // clear again when it is reused.
                        background.setBackgroundResource(0);
                        overlayHost.n().addView(background);
                        overlayHost.n().addView(zoomImage);

                        // Stops every ancestor, such as a scrolling list, from taking the gesture
                        // over while the copy is moved.
                        disallowInterceptUpward(targetView.getParent());

                        // Hide the current view and get ready to animate
                        targetView.setVisibility(View.INVISIBLE);

                        if (settings.a)
                            overlayHost.n().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                        if (viewHolder != null)
                            viewHolder.onViewStartedZooming(targetView);
                        break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureState != 2)
                    break;
                PointerUtils.averageTouchPoints(translation, event);
                // Move offset of the finger midpoint from the start, added to the view's window
                // position. Example: start midpoint (100,200), now (130,180), origin (0,50) gives
                // (30,30).
                translation.x = translation.x - startTouch.x + origin.x;
                translation.y = translation.y - startTouch.y + origin.y;
                zoomImage.setX(translation.x);
                zoomImage.setY(translation.y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                switch (gestureState) {
                    case 1:
                        gestureState = 0;
                        break;
                    case 2:
                        // Set before the animation starts, so the guard above drops touches until
                        // resetAction runs at the end of the animation.
                        animatingBack = true;
                        zoomImage.animate()
                                .x(origin.x)
                                .y(origin.y)
                                .scaleX(1)
                                .scaleY(1)
                                .setInterpolator(interpolator)
                                .withEndAction(resetAction)
                                .start();
                        break;
                }
        }

        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (zoomImage == null)
            return false;

        // The scale factor keeps multiplying across scale events and is clamped to 1..5, so the
        // copy never shrinks below the view's own size.
        scale = Math.max(1f, Math.min(scale *= detector.getScaleFactor(), 5.0f)); // cap at 5x zoom
        zoomImage.setScaleX(scale);
        zoomImage.setScaleY(scale);

        // Background alpha is (scale-1)/2 capped at 0.75: scale 2 gives 0.5 (alpha 127), and from
        // scale 2.5 it stays at 0.75 (alpha 191).
        final int argb = Color.argb((int) (Math.min(0.75f, (scale - 1) / 4 * 2) * 255), 0, 0, 0);
        background.setBackgroundColor(argb);

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return zoomImage != null;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Only the stored factor is reset; the copy keeps its scale until the animate-back returns
        // it to 1.
        scale = 1.0f;
    }
}
