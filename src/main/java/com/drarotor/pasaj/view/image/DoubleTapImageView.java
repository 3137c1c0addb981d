/*
 * An image view that sends every touch through a GestureDetector. A double tap calls the
 * registered listener, and a confirmed single tap runs the view's click listener, so a double tap
 * is not also counted as a click.
 */
package com.drarotor.pasaj.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class DoubleTapImageView extends AppCompatImageView {
    GestureDetector mGestureDetector;
    DoubleTapListener mListener;

    public DoubleTapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning the detector's result replaces the superclass touch handling, so clicks reach
        // the click listener only through callOnClick below.
        return mGestureDetector.onTouchEvent(event);
    }

    public void setListener(DoubleTapListener listener) { mListener = listener; }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Consuming the down event keeps the rest of the gesture coming to this view; without
            // it, the detector would never see a second tap.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mListener != null) {
                mListener.onDoubleTap();
            }

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Runs only after the double-tap timeout passes with no second tap, so clicks arrive
            // slightly delayed.
            callOnClick();
            return super.onSingleTapConfirmed(e);
        }
    }

    public interface DoubleTapListener {
        void onDoubleTap();
    }
}
