// Stand-in for com.devs:vectorchildfinder (VectorDrawableCompat), which the registry does not serve.
// A drawable made from a <vector> resource whose paths keep their names and colours, so that callers can
// change a path's colours after loading. Supports groups (translate, scale, rotate about a pivot), path
// data, fill and stroke colours and stroke width.
package com.devs.vectorchildfinder;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Only the attributes read in create are used. Alpha values (alpha, fillAlpha, strokeAlpha),
 * fillType, trimPath, clip-path, line caps and joins, tint and gradients are ignored here, though
 * the support library's VectorDrawableCompat applies them.
 */
public class VectorDrawableCompat extends Drawable {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** A named path; fillColor and strokeColor are read at each draw. */
    public static class VFullPath extends f {
        String name;
        Path path;
        Matrix matrix;
        float strokeWidth;

        public int getFillColor() {
            return e;
        }

        public void setFillColor(int color) {
            e = color;
        }

        public int getStrokeColor() {
            return c;
        }

        public void setStrokeColor(int color) {
            c = color;
        }
    }

    private final List<VFullPath> mPaths = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mViewportWidth = 24f, mViewportHeight = 24f;
    private int mWidth, mHeight;

    /** Loads a vector resource; null when the resource is not a vector. */
    public static VectorDrawableCompat create(Context context, int resId) {
        VectorDrawableCompat drawable = new VectorDrawableCompat();
        float density = context.getResources().getDisplayMetrics().density;
        try (XmlResourceParser parser = context.getResources().getXml(resId)) {
            Deque<Matrix> groups = new ArrayDeque<>();
            groups.push(new Matrix());
            boolean vector = false;
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    switch (parser.getName()) {
                        case "vector":
                            vector = true;
                            drawable.mViewportWidth = number(parser, "viewportWidth", 24f);
                            drawable.mViewportHeight = number(parser, "viewportHeight", 24f);
                            drawable.mWidth = Math.round(number(parser, "width", drawable.mViewportWidth) * density);
                            drawable.mHeight = Math.round(number(parser, "height", drawable.mViewportHeight) * density);
                            break;
                        case "group": {
                            Matrix m = new Matrix(groups.peek());
                            float px = number(parser, "pivotX", 0f), py = number(parser, "pivotY", 0f);
                            m.preTranslate(number(parser, "translateX", 0f) + px, number(parser, "translateY", 0f) + py);
                            m.preRotate(number(parser, "rotation", 0f));
                            m.preScale(number(parser, "scaleX", 1f), number(parser, "scaleY", 1f));
                            m.preTranslate(-px, -py);
                            groups.push(m);
                            break;
                        }
                        case "path": {
                            VFullPath path = new VFullPath();
                            path.name = parser.getAttributeValue(ANDROID, "name");
                            String data = parser.getAttributeValue(ANDROID, "pathData");
                            path.path = data != null ? PathParser.createPathFromPathData(data) : new Path();
                            path.matrix = groups.peek();
                            path.e = color(context, parser, "fillColor");
                            path.c = color(context, parser, "strokeColor");
                            path.strokeWidth = number(parser, "strokeWidth", 0f);
                            drawable.mPaths.add(path);
                            break;
                        }
                        default:
                            break;
                    }
                } else if (type == XmlPullParser.END_TAG && "group".equals(parser.getName())) {
                    groups.pop();
                }
            }
            return vector ? drawable : null;
        } catch (Exception e) {
            return null;
        }
    }

    VFullPath findPath(String name) {
        for (VFullPath path : mPaths) if (name.equals(path.name)) return path;
        return null;
    }

    private static float number(XmlResourceParser parser, String name, float fallback) {
        String value = parser.getAttributeValue(ANDROID, name);
        if (value == null) return fallback;
        int end = 0;
        while (end < value.length() && "+-.0123456789eE".indexOf(value.charAt(end)) >= 0) end++;
        try {
            return Float.parseFloat(value.substring(0, end));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int color(Context context, XmlResourceParser parser, String name) {
        int ref = parser.getAttributeResourceValue(ANDROID, name, 0);
        if (ref != 0) {
            try {
                return ContextCompat.getColor(context, ref);
            } catch (RuntimeException e) {
                return 0;
            }
        }
        String value = parser.getAttributeValue(ANDROID, name);
        if (value == null || !value.startsWith("#")) return 0;
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (getBounds().isEmpty()) return;
        int save = canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        canvas.scale(getBounds().width() / mViewportWidth, getBounds().height() / mViewportHeight);
        for (VFullPath path : mPaths) {
            canvas.save();
            canvas.concat(path.matrix);
            if (path.e != 0) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(path.e);
                canvas.drawPath(path.path, mPaint);
            }
            if (path.c != 0 && path.strokeWidth > 0f) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(path.strokeWidth);
                mPaint.setColor(path.c);
                canvas.drawPath(path.path, mPaint);
            }
            canvas.restore();
        }
        canvas.restoreToCount(save);
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
