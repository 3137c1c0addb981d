/*
 * An aspect-ratio image view that tells one optional listener whenever a bitmap is set. Only
 * setImageBitmap sends the callback; other ways of changing the image are not overridden and
 * notify no one.
 */
package com.drarotor.pasaj.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import ir.tapsell.sdk.nativeads.views.RatioImageView;

public class ContentAwareImageView extends RatioImageView
{
    private ContentChangeListener mContentChangeListener;

    public ContentAwareImageView(Context context)
    {
        super(context);
    }

    public ContentAwareImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ContentAwareImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Called after super, so the listener sees the view already showing the bitmap; a null
        // bitmap is passed on as it is.
        if (mContentChangeListener != null) mContentChangeListener.onContentChanged(bm);
    }

    public interface ContentChangeListener
    {
        void onContentChanged(Object content);
    }

    public ContentChangeListener getContentChangeListener()
    {
        return mContentChangeListener;
    }

    public void setContentChangeListener(ContentChangeListener contentChangeListener)
    {
        mContentChangeListener = contentChangeListener;
    }

    /**
     * Drops the content change listener, so later bitmaps notify no one.
     */
    public void clearResizeListener()
    {
        mContentChangeListener = null;
    }
}
