/*
 * Replays the edits recorded in an ImageRenderBundle off the UI thread and applies them to the
 * image edit fragment on it. Before running, it shows progress and hides the image view. The
 * background step fills in the original file's MD5 if missing, then walks the applied actions in
 * order, publishing a blended bitmap for effects and the stored values for rotate and flip.
 * Progress updates apply these, and completion restores crop settings, shows the view and reports
 * either a full render or a post-render to the fragment.
 */
package com.drarotor.pasaj.content.edit.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.drarotor.pasaj.content.edit.FileHasher;
import com.drarotor.pasaj.content.edit.image.utils.PhotoProcessing;
import com.drarotor.pasaj.model.content.image.ImageFilter;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

@SuppressLint("StaticFieldLeak")
public class RenderImageTask extends AsyncTask<ImageRenderBundle, Object, ImageRenderBundle> {
    /**
     * Held weakly so the task does not keep the fragment reachable. setListener replaces it with a
     * new fragment.
     */
    private WeakReference<ImageEditFragment> mListenerWeakReference;
    /**
     * mRendering is true from onPreExecute until completion or cancellation. mIsReset stops rotate
     * and flip replay unless this is a full render. mFullRender skips effect previews and reports
     * through onRenderComplete.
     */
    private boolean mIsReset, mRendering, mFullRender;

    public RenderImageTask(ImageEditFragment listener, boolean isReset, boolean fullRender) {
        mListenerWeakReference = new WeakReference<>(listener);
        mIsReset = isReset;
        mFullRender = fullRender;
    }

    /**
     * The flag is written only in the lifecycle callbacks, which AsyncTask runs on the UI thread.
     */
    public boolean isRendering() {
        return mRendering;
    }

    public void setListener(ImageEditFragment listener) {
        mListenerWeakReference = new WeakReference<>(listener);
    }

    @Override
    public void onPreExecute() {
        mRendering = true;
        if (mListenerWeakReference != null && mListenerWeakReference.get() != null) {
            mListenerWeakReference.get().showActivityProgress();
            mListenerWeakReference.get().mImageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ImageRenderBundle doInBackground(ImageRenderBundle... params) {
        final ImageRenderBundle renderBundle = params[0];

        // The hash is computed once and cached on the bundle. On failure the exception is
        // published so onProgressUpdate routes it to onError, and returning null makes
        // onPostExecute skip view updates.
        if (renderBundle.getOriginalFileHash() == null) {
            try {
                renderBundle.setOriginalFileHash(FileHasher.getMD5(renderBundle.getOriginalImageUri()));
            } catch (Exception e) {
                publishProgress(e);
                return null;
            }
        }

        // do image rendering
        List<Map.Entry<ImageRenderBundle.Action, Object>> actions = renderBundle.getAppliedActions();
        // An indexed loop is used because i is compared with the bundle's applied index below.
        for (int i = 0; i < actions.size(); i++) {
            Map.Entry<ImageRenderBundle.Action, Object> entry = actions.get(i);
            ImageRenderBundle.Action action = entry.getKey();
            Object value = entry.getValue();
            switch (action) {
                case EFFECTS:
                    // Effect previews are skipped while cropping and on a full render; the
                    // fragment reference here is null-checked before use.
                    if (!renderBundle.isOn(ImageRenderBundle.Action.POSITION_CROP) && !mFullRender) {
                        ImageEditFragment fragment = mListenerWeakReference.get();
                        if (fragment == null)
                            break;
                        Bitmap originalBitmap = fragment.mImageView.getOriginalScaledBitmap();
                        ImageFilter filter = (ImageFilter) value;
                        Bitmap editedBitmap = fragment.setImageFilter(filter);
                        // The filtered bitmap is blended with the unfiltered scaled original by
                        // the filter's opacity, so a partly opaque filter shows only partly.
                        Bitmap image = PhotoProcessing.combineImages(originalBitmap, editedBitmap, filter.getOpacityInAlphaRange());
                        // The bitmap is handed to onProgressUpdate, which sets it on the fragment
                        // on the UI thread.
                        publishProgress(action, image);
                    }
                    break;
                case POSITION_ROTATE:
                case POSITION_FLIP:
                    // Since && binds tighter than ||, this reads mFullRender || (i >= appliedIndex
                    // && !mIsReset). A full render replays every rotate and flip; otherwise a
                    // reset replays none. For example, with appliedIndex 2 and no reset, entries 0
                    // and 1 are skipped and entries from 2 onward are published.
                    if (mFullRender || i >= renderBundle.getAppliedIndex() && !mIsReset)
                        publishProgress(action, value);
                    break;
            }
        }

        return renderBundle;
    }

    private void onError(Throwable error) {
        Log.e("ImageEditBug", "&&&&&&&&&&&&&&&&&&&& ON ERROR &&&&&&&&&&&&&&&&&&&&&&&&&&&: ");
        mListenerWeakReference.get().onError(error, true);
    }

    @Override
    public void onProgressUpdate(Object... values) {
        if (mListenerWeakReference != null && mListenerWeakReference.get() != null) {
            // A Throwable as the first value is the hashing failure from doInBackground. Otherwise
            // the values are an action followed by its value.
            if (values[0] instanceof Throwable) {
                onError((Throwable) values[0]);
                return;
            }

            ImageRenderBundle.Action action = (ImageRenderBundle.Action) values[0];
            Object value = values[1];
            switch (action) {
                case EFFECTS:
                    mListenerWeakReference.get().setImageViewBitmap((Bitmap) value);
                    break;
                case POSITION_ROTATE:
                    mListenerWeakReference.get().rotateImage((Integer) value, false);
                    break;
                case POSITION_FLIP:
                    // The two checks are independent, so one flag value can trigger both flips,
                    // horizontal first.
                    int flip = (int) value;
                    if (ImageRenderBundle.Action.flippedHorizontally(flip))
                        mListenerWeakReference.get().flipImage(true, false);
                    if (ImageRenderBundle.Action.flippedVertically(flip))
                        mListenerWeakReference.get().flipImage(false, false);
                    break;
                // doInBackground publishes no crop entries; crop state is applied in
                // updateViewsBasedOnCurrentAction.
                case POSITION_CROP:
                    break;
            }
        }
    }

    /**
     * Undoes what onPreExecute did, and is shared by cancellation and normal completion.
     */
    public static void onFinished(ImageEditFragment listener) {
        listener.mImageView.setVisibility(View.VISIBLE);
        listener.hideActivityProgress();

    }

    public static void updateViewsBasedOnCurrentAction(ImageEditFragment listener, ImageRenderBundle bundle, boolean fullRender) {
        // The crop overlay is shown while cropping is on, while the image is not yet cropped, or
        // on a full render. Otherwise both the overlay and the crop rect are cleared.
        if (bundle.isOn(ImageRenderBundle.Action.POSITION_CROP) || !bundle.isCropped() || fullRender) {
            listener.mImageView.setShowCropOverlay(true);
            // Both aspect values default to 0 when none was saved in the extras.
            listener.resetCropAspect(listener.mActionsExtras.getInt("selectedAspectX", 0), listener.mActionsExtras.getInt("selectedAspectY", 0));
            listener.mImageView.setMinCropResultSize(bundle.getMinCropResultWidth(), bundle.getMinCropResultHeight());

            // A crop rect saved in the extras wins over the bundle's initial rect. With neither
            // present, setCropRect is not called.
            Rect rect = listener.mActionsExtras.getParcelable("cropRect");
            if (rect != null)
                listener.mImageView.setCropRect(rect);
            else if (bundle.getInitialCropRect() != null)
                listener.mImageView.setCropRect(bundle.getInitialCropRect());
        } else {
            listener.mImageView.setShowCropOverlay(false);
            listener.mImageView.setCropRect(null);
        }

        // An uncropped bundle stores the whole rotated image rect and calls cropImage instead of
        // onFinished. A cropped one finishes here unless this is a full render.
        if (!bundle.isCropped()) {
            listener.mActionsExtras.putParcelable("wholeImageRect", listener.mImageView.getWholeImageRotatedRect());
            listener.cropImage();
        } else if (!fullRender) {
            onFinished(listener);
        }

        // Cleared after every view update, whichever branch ran above.
        listener.mHasRecoveredFromSystemKill = false;
    }

    @Override
    public void onPostExecute(ImageRenderBundle renderBundle) {
        mRendering = false;
        // A null bundle from a hashing failure, or a fragment that is gone, leaves the views
        // untouched apart from a log line.
        if (mListenerWeakReference != null && mListenerWeakReference.get() != null && renderBundle != null) {
            ImageEditFragment fragment = mListenerWeakReference.get();

            updateViewsBasedOnCurrentAction(fragment, renderBundle, mFullRender);
            if (mFullRender) {
                Log.d("ImageEditBug", " from : onPostExecute");
                // A full render passes the final image uri and the rendered flag. Otherwise
                // onPostRenderComplete runs only when the fragment has mPostRendering set.
                fragment.onRenderComplete(renderBundle.getFinalImageUri(), renderBundle.isRendered());
            } else if (fragment.mPostRendering) {
                fragment.onPostRenderComplete();
            }
        } else {
            Log.d("ImageEditBug", "^^^^^^^^^^^^^^^^^ ERROR ^^^^^^^^^^^^^^^^");
        }
    }

    @Override
    public void onCancelled() {
        // Cancellation skips onPostExecute, so the rendering flag is cleared and the view restored
        // here.
        mRendering = false;
        Log.e("ImageEditBug", "&&&&&&&&&&&&&&&&&&&& onCancelled &&&&&&&&&&&&&&&&&&&&&&&&&&&: ");
        if (mListenerWeakReference != null && mListenerWeakReference.get() != null)
            onFinished(mListenerWeakReference.get());
    }
}
