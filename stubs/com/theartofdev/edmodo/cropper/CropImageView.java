// Stand-in for com.theartofdev.edmodo:android-image-cropper (CropImageView), which the registry does not
// serve. Written from the app's callers: shows an image with a crop rectangle (kept to the aspect ratio when
// one is set, moved by dragging), rotates and flips the image, and crops: k(...) cuts the rectangle out of
// the rotated/flipped image, scales it to the requested size, writes it to the given Uri and reports the
// result to the crop-complete listener C. The crop overlay can be hidden and the crop kept to a smallest size.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.io.OutputStream;

import cropping.CropResult;

public class CropImageView extends AppCompatImageView {
    public enum CropShape {RECTANGLE, OVAL}

    public enum Guidelines {OFF, ON_TOUCH, ON}

    public enum RequestSizeOptions {NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT}

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The crop-complete listener; k(...) crops only when one is set. */
    public OnCropImageCompleteListener C;
    private OnSetImageUriCompleteListener mOnSetImageUriComplete;

    private Bitmap mOriginal;
    private int mDegrees;
    private boolean mFlipH, mFlipV;
    private CropShape mCropShape = CropShape.RECTANGLE;
    private int mAspectX, mAspectY;
    private float mMinAspectX, mMinAspectY, mMaxAspectX, mMaxAspectY;
    /** The crop rectangle in the rotated image, or null for the whole image. */
    private Rect mCropRect;
    private boolean mShowCropOverlay = true;
    private int mMinCropWidth, mMinCropHeight;
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private float mLastX, mLastY;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mShadePaint.setColor(Color.argb(0x88, 0, 0, 0));
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        mOnSetImageUriComplete = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        C = listener;
    }

    /**
     * This stub's body is empty, so no progress bar ever shows; the real cropper shows one while
     * it loads or crops when this is on.
     */
    public void setShowProgressBar(boolean show) {
    }

    public void setCropShape(CropShape cropShape) {
        mCropShape = cropShape;
        invalidate();
    }

    /** Forgets the current image, its rotation and flips, before another is set. */
    public void b(boolean keep) {
        mOriginal = null;
        mDegrees = 0;
        mFlipH = mFlipV = false;
        mCropRect = null;
        super.setImageBitmap(null);
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        mAspectX = aspectX;
        mAspectY = aspectY;
        fitCropRect();
    }

    public void setMinAspectRatioX(float x) {
        mMinAspectX = x;
    }

    public void setMinAspectRatioY(float y) {
        mMinAspectY = y;
    }

    public void setMaxAspectRatioX(float x) {
        mMaxAspectX = x;
    }

    public void setMaxAspectRatioY(float y) {
        mMaxAspectY = y;
    }

    public void setCropRect(Rect rect) {
        mCropRect = rect != null ? new Rect(rect) : null;
        fitCropRect();
    }

    /** Shows or hides the crop rectangle and its shade. */
    public void setShowCropOverlay(boolean show) {
        mShowCropOverlay = show;
        invalidate();
    }

    /** The smallest crop rectangle, in image pixels (as far as the image allows). */
    public void setMinCropResultSize(int minWidth, int minHeight) {
        mMinCropWidth = minWidth;
        mMinCropHeight = minHeight;
        fitCropRect();
    }

    /** The whole image's bounds after rotation, or null without an image. */
    public Rect getWholeImageRotatedRect() {
        Bitmap shown = getOriginalScaledRotatedBitmap();
        return shown == null ? null : new Rect(0, 0, shown.getWidth(), shown.getHeight());
    }

    /** The crop rectangle in the rotated and flipped image. */
    public Rect getRotatedCropRect() {
        Bitmap shown = getOriginalScaledRotatedBitmap();
        if (shown == null) return null;
        return mCropRect != null ? new Rect(mCropRect) : new Rect(0, 0, shown.getWidth(), shown.getHeight());
    }

    /** The image as set, before rotation and flips. */
    public Bitmap getOriginalScaledBitmap() {
        return mOriginal;
    }

    /** The image rotated and flipped as shown. */
    public Bitmap getOriginalScaledRotatedBitmap() {
        if (mOriginal == null) return null;
        if (mDegrees == 0 && !mFlipH && !mFlipV) return mOriginal;
        Matrix m = new Matrix();
        m.postRotate(mDegrees);
        m.postScale(mFlipH ? -1 : 1, mFlipV ? -1 : 1);
        return Bitmap.createBitmap(mOriginal, 0, 0, mOriginal.getWidth(), mOriginal.getHeight(), m, true);
    }

    public void rotateImage(int degrees) {
        mDegrees = ((mDegrees + degrees) % 360 + 360) % 360;
        // Each rotation resets the crop rectangle to the whole image, whereas the real cropper
        // carries the crop window round with the image.
        mCropRect = null;
        showImage();
    }

    public void flipImageHorizontally() {
        mFlipH = !mFlipH;
        mCropRect = null;
        showImage();
    }

    public void flipImageVertically() {
        mFlipV = !mFlipV;
        mCropRect = null;
        showImage();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mOriginal = bm;
        mDegrees = 0;
        mFlipH = mFlipV = false;
        mCropRect = null;
        showImage();
    }

    /** Loads the image in the background, then tells the listener. */
    public void setImageUriAsync(Uri uri) {
        // The image is decoded at full size and its EXIF orientation is ignored, whereas the real
        // cropper samples large images down and turns them upright from EXIF.
        Context context = getContext().getApplicationContext();
        new Thread(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) error = new IllegalArgumentException("Not an image: " + uri);
            } catch (Exception e) {
                error = e;
            }
            Bitmap loaded = bitmap;
            Exception failure = error;
            mMain.post(() -> {
                if (loaded != null) setImageBitmap(loaded);
                if (mOnSetImageUriComplete != null) mOnSetImageUriComplete.onSetImageUriComplete(this, uri, failure);
            });
        }).start();
    }

    /** Crops, scales to the requested size, writes to saveUri and reports to C. */
    public void k(int reqWidth, int reqHeight, RequestSizeOptions options, Uri saveUri,
                  Bitmap.CompressFormat format, int quality) {
        Bitmap source = getOriginalScaledRotatedBitmap();
        Rect rect = getRotatedCropRect();
        Context context = getContext().getApplicationContext();
        new Thread(() -> {
            Exception error = null;
            try {
                if (source == null) throw new IllegalStateException("No image to crop");
                Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
                cropped = resize(cropped, reqWidth, reqHeight, options);
                try (OutputStream out = context.getContentResolver().openOutputStream(saveUri)) {
                    cropped.compress(format != null ? format : Bitmap.CompressFormat.JPEG, quality, out);
                }
            } catch (Exception e) {
                error = e;
            }
            CropResult result = new CropResult(error == null ? saveUri : null, rect, error);
            mMain.post(() -> {
                if (C != null) C.onCropImageComplete(this, result);
            });
        }).start();
    }

    private static Bitmap resize(Bitmap bitmap, int reqWidth, int reqHeight, RequestSizeOptions options) {
        if (reqWidth <= 0 || reqHeight <= 0 || options == null || options == RequestSizeOptions.NONE) return bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        switch (options) {
            case RESIZE_EXACT:
                return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
            case RESIZE_FIT: {
                float s = Math.min((float) reqWidth / w, (float) reqHeight / h);
                return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * s)), Math.max(1, Math.round(h * s)), true);
            }
            // SAMPLING here scales smoothly to fit inside the requested size, whereas in the real
            // cropper it only samples the image down by powers of two while loading it from a Uri.
            default: { // RESIZE_INSIDE and SAMPLING only shrink
                float s = Math.min((float) reqWidth / w, (float) reqHeight / h);
                if (s >= 1f) return bitmap;
                return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * s)), Math.max(1, Math.round(h * s)), true);
            }
        }
    }

    private void showImage() {
        super.setImageBitmap(getOriginalScaledRotatedBitmap());
        fitCropRect();
    }

    /** Keeps the crop rectangle inside the image and to the aspect ratio. */
    private void fitCropRect() {
        int iw, ih;
        if (mOriginal == null) {
            invalidate();
            return;
        }
        iw = mDegrees % 180 == 0 ? mOriginal.getWidth() : mOriginal.getHeight();
        ih = mDegrees % 180 == 0 ? mOriginal.getHeight() : mOriginal.getWidth();
        Rect r = mCropRect != null ? new Rect(mCropRect) : new Rect(0, 0, iw, ih);
        r.intersect(0, 0, iw, ih);
        if (r.width() < mMinCropWidth) r.right = Math.min(iw, r.left + mMinCropWidth);
        if (r.height() < mMinCropHeight) r.bottom = Math.min(ih, r.top + mMinCropHeight);
        if (mAspectX > 0 && mAspectY > 0 && r.width() > 0 && r.height() > 0) {
            float want = (float) mAspectX / mAspectY;
            if ((float) r.width() / r.height() > want) {
                int w = Math.round(r.height() * want);
                r.left += (r.width() - w) / 2;
                r.right = r.left + w;
            } else {
                int h = Math.round(r.width() / want);
                r.top += (r.height() - h) / 2;
                r.bottom = r.top + h;
            }
        }
        mCropRect = r;
        invalidate();
    }

    private RectF cropRectOnView() {
        if (mCropRect == null || getDrawable() == null) return null;
        RectF r = new RectF(mCropRect);
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        return r;
    }

    /**
     * A drag here only moves the rectangle, clamped to the image, whereas the real cropper also
     * resizes the crop window from its edges and corners.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCropRect == null || getDrawable() == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float[] scale = new float[9];
                getImageMatrix().getValues(scale);
                float s = scale[Matrix.MSCALE_X] == 0 ? 1 : scale[Matrix.MSCALE_X];
                int dx = Math.round((event.getX() - mLastX) / s), dy = Math.round((event.getY() - mLastY) / s);
                Bitmap shown = getOriginalScaledRotatedBitmap();
                dx = Math.max(-mCropRect.left, Math.min(shown.getWidth() - mCropRect.right, dx));
                dy = Math.max(-mCropRect.top, Math.min(shown.getHeight() - mCropRect.bottom, dy));
                mCropRect.offset(dx, dy);
                mLastX = event.getX();
                mLastY = event.getY();
                invalidate();
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * Only the shade and the frame are drawn, whereas the real cropper also draws corner handles
     * and, depending on its Guidelines setting, grid lines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF r = mShowCropOverlay ? cropRectOnView() : null;
        if (r == null) return;
        canvas.drawRect(0, 0, getWidth(), r.top, mShadePaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), mShadePaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mShadePaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, mShadePaint);
        if (mCropShape == CropShape.OVAL) canvas.drawOval(r, mFramePaint);
        else canvas.drawRect(r, mFramePaint);
    }
}
