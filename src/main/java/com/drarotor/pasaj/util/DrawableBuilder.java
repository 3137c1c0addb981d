/*
 * Builds Android Drawable objects in code through fluent builders. Static factories on
 * DrawableBuilder create a builder, setter calls record settings in fields, and build() turns
 * those fields into a platform drawable. The colour, gradient, resource, scale and clip builders
 * each produce one drawable. The state-list and layer builders collect child entries whose own
 * build() hands back the parent builder, so one chain can continue. Dp setters go through the
 * shared px helpers; dimension Res setters read from the given Context, or from
 * MainApplication.getAppContext() when it is null; start/end variants pick a side from
 * Config.isRtl() at the moment they are called.
 */
package com.drarotor.pasaj.util;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.Px;
import androidx.appcompat.content.res.AppCompatResources;

import com.drarotor.pasaj.component.app.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static entry points: each factory returns a new builder ready for chaining, and the
 * of* helpers build in a single call.
 */
public class DrawableBuilder {
    /**
     * Wraps the drawable by reference; the clip builder starts with centre gravity and horizontal
     * clipping.
     */
    public static ClipDrawableBuilder clip(Drawable drawable) {
        return new ClipDrawableBuilder(drawable);
    }

    /**
     * Calls build() on the given builder right away and wraps the drawable it returns.
     */
    public static ClipDrawableBuilder clip(Builder<? extends Drawable> builder) {
        return clip(builder.build());
    }

    /**
     * Stores the ARGB value as given; alpha() can later lower opacity on top of the colour's own
     * alpha.
     */
    public static ColorDrawableBuilder color(@ColorInt int color) {
        return new ColorDrawableBuilder(color);
    }

    /**
     * Resolves the colour resource through Config.getColor once, at creation, so the builder holds
     * a plain ARGB value from then on.
     */
    public static ColorDrawableBuilder color(Context context, @ColorRes int colorRes) {
        return new ColorDrawableBuilder(Config.getColor(context, colorRes));
    }

    public static GradientDrawableBuilder gradient() {
        return new GradientDrawableBuilder();
    }

    public static LayerDrawableBuilder layer() {
        return new LayerDrawableBuilder();
    }

    public static ColorDrawable ofColor(@ColorInt int color) {
        return color(color).build();
    }

    public static ColorDrawable ofColor(Context context, @ColorRes int colorRes) {
        return color(context, colorRes).build();
    }

    /**
     * A null context is accepted here, because ResourceDrawableBuilder replaces it with the
     * application context; the result is whatever AppCompatResources.getDrawable returns for the
     * id.
     */
    public static Drawable ofResource(Context context, @DrawableRes int drawableRes) {
        return new ResourceDrawableBuilder(context, drawableRes).build();
    }

    /**
     * Keeps the drawable itself as the ScaleDrawable's child; it is not copied.
     */
    public static ScaleDrawableBuilder scale(Drawable drawable) {
        return new ScaleDrawableBuilder(drawable);
    }

    /**
     * Calls build() on the given builder immediately and wraps the result.
     */
    public static ScaleDrawableBuilder scale(Builder<? extends Drawable> builder) {
        return scale(builder.build());
    }

    public static StateListDrawableBuilder stateList() {
        return new StateListDrawableBuilder();
    }




    /**
     * Base for every builder in this file; T is what build() returns, which for the child-entry
     * builders is the parent builder rather than a drawable. The px helpers are instance methods,
     * so any subclass can convert dp values inline while chaining.
     */
    public static abstract class Builder<T> {
        public abstract T build();

        /**
         * Widens the int to float and delegates, so px(4) and px(4f) give the same result.
         */
        public int px(int px) {
            return px((float)px);
        }

        /**
         * Every dp-to-pixel conversion in the file funnels through Config.convertDpToPx, so its
         * int result decides what each Dp setter stores.
         */
        public int px(float px) {
            return Config.convertDpToPx(px);
        }

        /**
         * Converts each element into a new array of the same length and leaves the argument
         * unchanged. Because the single-value px returns an int, each converted value is a whole
         * pixel count stored as a float. An empty argument gives an empty array.
         */
        public float[] px(float... px) {
            float[] dimens = new float[px.length];
            for(int i = 0; i < px.length; i++) {
                dimens[i] = px(px[i]);
            }
            return dimens;
        }
    }



    /**
     * Loads a drawable resource by id when build() is called, not when the builder is made.
     */
    public static class ResourceDrawableBuilder extends Builder<Drawable> {
        private final Context mContext;
        @DrawableRes private final int mDrawableResId;

        /**
         * A null context is replaced by the application context, so the builder can be used where
         * no Context is at hand.
         */
        public ResourceDrawableBuilder(Context context, @DrawableRes int drawableResId) {
            if(context == null)
                mContext = MainApplication.getAppContext();
            else mContext = context;
            mDrawableResId = drawableResId;
        }

        /**
         * AppCompatResources also inflates vector drawable resources on older API levels, unlike a
         * plain Resources lookup.
         */
        public Drawable build() {
            return AppCompatResources.getDrawable(mContext, mDrawableResId);
        }
    }



    public static class ColorDrawableBuilder extends Builder<ColorDrawable> {
        private int mColor;
        /**
         * 255 is the "leave the colour's own alpha alone" marker; build() skips setAlpha for it.
         */
        private int mAlpha = 255;

        public ColorDrawableBuilder(@ColorInt int color) {
            mColor = color;
        }

        /**
         * The range annotation is only a lint hint; the value is stored unchecked.
         */
        public ColorDrawableBuilder alpha(@IntRange(from = 0, to = 255) int alpha) {
            mAlpha = alpha;
            return this;
        }

        public ColorDrawable build() {
            ColorDrawable colorDrawable = new ColorDrawable(mColor);
            // ColorDrawable multiplies the colour's own alpha by this value. For example, a colour
            // with alpha 0x80 (128) and alpha(128) gives 128 * 129 >> 8 = 64, about a quarter
            // opaque.
            if(mAlpha != 255) colorDrawable.setAlpha(mAlpha);
            return  colorDrawable;
        }
    }



    /**
     * Records shape, fill, stroke, corner, gradient and size settings, and build() applies only
     * those that differ from their defaults. Zero and -1 act as "not set" markers, so a fill or
     * centre colour of exactly 0 is treated the same as none.
     */
    public static class GradientDrawableBuilder extends Builder<GradientDrawable> {
        private int mShape = GradientDrawable.RECTANGLE;
        private int mColor = 0;
        private int mAlpha = 255;
        private int mStrokeWidth = 0;
        private int mStrokeColor = 0;
        private float mCornerRadius = 0;
        /**
         * Eight values in the order GradientDrawable.setCornerRadii expects: x and y radius pairs
         * for top-left, top-right, bottom-right and bottom-left. Stays null until an array or
         * per-side corner setter runs.
         */
        private float[] mCornerRadii = null;
        /**
         * Null means a plain shape; any direction setter makes build() use the colour-array
         * constructor instead.
         */
        private Orientation mGradientOrientation = null;
        private int mGradientStartColor = 0;
        private int mGradientCenterColor = 0;
        private int mGradientEndColor = 0;
        /**
         * -1 marks an unset dimension; build() calls setSize when either one is set and passes -1
         * for the other.
         */
        private int mWidth = -1;
        private int mHeight = -1;

        public GradientDrawableBuilder rectangle() {
            mShape = GradientDrawable.RECTANGLE;
            return this;
        }

        public GradientDrawableBuilder oval() {
            mShape = GradientDrawable.OVAL;
            return this;
        }

        public GradientDrawableBuilder line() {
            mShape = GradientDrawable.LINE;
            return this;
        }

        public GradientDrawableBuilder ring() {
            mShape = GradientDrawable.RING;
            return this;
        }

        public GradientDrawableBuilder color(@ColorInt int color) {
            mColor = color;
            return this;
        }

        /**
         * Resolves the resource to an ARGB value immediately through Config.getColor.
         */
        public GradientDrawableBuilder colorRes(Context context, @ColorRes int colorFromRes) {
            return color(Config.getColor(context, colorFromRes));
        }

        /**
         * Applied with GradientDrawable.setAlpha in build(), but only when the value is not 255.
         */
        public GradientDrawableBuilder alpha(@IntRange(from = 0, to = 255) int alpha) {
            mAlpha = alpha;
            return this;
        }

        /**
         * A width of 0 disables the stroke entirely, whatever colour is passed.
         */
        public GradientDrawableBuilder strokePx(@Px int widthPx, @ColorInt int color) {
            mStrokeWidth = widthPx;
            mStrokeColor = color;
            return this;
        }

        /**
         * The dp width is converted here, so strokeDp(1.5f, c) stores whatever whole pixel count
         * px(1.5f) returns.
         */
        public GradientDrawableBuilder strokeDp(float widthDp, @ColorInt int color) {
            return strokePx(px(widthDp), color);
        }

        /**
         * getDimensionPixelSize rounds to whole pixels. The corner Res setters below instead keep
         * the float from getDimension.
         */
        public GradientDrawableBuilder strokeRes(Context context, @DimenRes int widthRes, @ColorInt int color) {
            int width;
            if(context != null)
                width = context.getResources().getDimensionPixelSize(widthRes);
            else width = MainApplication.getAppContext().getResources().getDimensionPixelSize(widthRes);
            return strokePx(width, color);
        }

        /**
         * A non-zero uniform radius wins over any per-corner radii in build(), regardless of call
         * order; cornersPx(0) lets the per-corner array take effect again.
         */
        public GradientDrawableBuilder cornersPx(float radiusPx) {
            mCornerRadius = radiusPx;
            return this;
        }

        public GradientDrawableBuilder cornersDp(float radius) {
            return cornersPx(px(radius));
        }

        public GradientDrawableBuilder cornersRes(Context context, @DimenRes int radiusRes) {
            float radius;
            if(context != null)
                radius = context.getResources().getDimension(radiusRes);
            else radius = MainApplication.getAppContext().getResources().getDimension(radiusRes);
            return cornersPx(radius);
        }

        /**
         * The array is stored as given, not copied. Per-side setters called afterwards write into
         * the caller's array, and later changes by the caller show up in build(). It should hold
         * eight values, as setCornerRadii requires.
         */
        public GradientDrawableBuilder cornersPx(float[] radiiPx) {
            mCornerRadii = radiiPx;
            return this;
        }

        /**
         * Each entry is converted separately into a new array, so the caller's dp array is not
         * kept.
         */
        public GradientDrawableBuilder cornersDp(float[] radii) {
            return cornersPx(px(radii));
        }

        /**
         * Creates a zeroed array on first use, then sets the x and y radii of top-left and
         * top-right (indices 0 to 3); other corners keep their values. Example: topCornersPx(8) on
         * a fresh builder gives {8,8,8,8,0,0,0,0}.
         */
        public GradientDrawableBuilder topCornersPx(float radiusPx) {
            if(mCornerRadii == null)
                mCornerRadii = new float[8];
            mCornerRadii[0] = mCornerRadii[1] = mCornerRadii[2] = mCornerRadii[3] = radiusPx;
            return this;
        }

        public GradientDrawableBuilder topCornersDp(float radius) {
            return topCornersPx(px(radius));
        }

        public GradientDrawableBuilder topCornersRes(Context context, @DimenRes int radiusRes) {
            float radius;
            if(context != null)
                radius = context.getResources().getDimension(radiusRes);
            else radius = MainApplication.getAppContext().getResources().getDimension(radiusRes);
            return topCornersPx(radius);
        }

        /**
         * Sets indices 4 to 7, the bottom-right and bottom-left pairs. topCornersPx(8) followed by
         * bottomCornersPx(4) gives {8,8,8,8,4,4,4,4}.
         */
        public GradientDrawableBuilder bottomCornersPx(float radiusPx) {
            if(mCornerRadii == null)
                mCornerRadii = new float[8];
            mCornerRadii[4] = mCornerRadii[5] = mCornerRadii[6] = mCornerRadii[7] = radiusPx;
            return this;
        }

        public GradientDrawableBuilder bottomCornersDp(float radius) {
            return bottomCornersPx(px(radius));
        }

        public GradientDrawableBuilder bottomCornersRes(Context context, @DimenRes int radiusRes) {
            float radius;
            if(context != null)
                radius = context.getResources().getDimension(radiusRes);
            else radius = MainApplication.getAppContext().getResources().getDimension(radiusRes);
            return bottomCornersPx(radius);
        }

        /**
         * Left corners are top-left (indices 0, 1) and bottom-left (6, 7). They share corners with
         * the top and bottom setters, so the later call wins: topCornersPx(8) then
         * leftCornersPx(2) gives {2,2,8,8,0,0,2,2}.
         */
        public GradientDrawableBuilder leftCornersPx(float radiusPx) {
            if(mCornerRadii == null)
                mCornerRadii = new float[8];
            mCornerRadii[0] = mCornerRadii[1] = mCornerRadii[6] = mCornerRadii[7] = radiusPx;
            return this;
        }

        public GradientDrawableBuilder leftCornersDp(float radius) {
            return leftCornersPx(px(radius));
        }

        public GradientDrawableBuilder leftCornersRes(Context context, @DimenRes int radiusRes) {
            float radius;
            if(context != null)
                radius = context.getResources().getDimension(radiusRes);
            else radius = MainApplication.getAppContext().getResources().getDimension(radiusRes);
            return leftCornersPx(radius);
        }

        /**
         * Right corners are top-right (indices 2, 3) and bottom-right (4, 5), shared with the top
         * and bottom setters in the same last-call-wins way.
         */
        public GradientDrawableBuilder rightCornersPx(float radiusPx) {
            if(mCornerRadii == null)
                mCornerRadii = new float[8];
            mCornerRadii[2] = mCornerRadii[3] = mCornerRadii[4] = mCornerRadii[5] = radiusPx;
            return this;
        }

        public GradientDrawableBuilder rightCornersDp(float radius) {
            return rightCornersPx(px(radius));
        }

        public GradientDrawableBuilder rightCornersRes(Context context, @DimenRes int radiusRes) {
            float radius;
            if(context != null)
                radius = context.getResources().getDimension(radiusRes);
            else radius = MainApplication.getAppContext().getResources().getDimension(radiusRes);
            return rightCornersPx(radius);
        }

        /**
         * The side is fixed by Config.isRtl() at call time; a later change of layout direction
         * does not move radii already written into the array.
         */
        public GradientDrawableBuilder startCornersPx(float radiusPx) {
            if(Config.isRtl())
                return rightCornersPx(radiusPx);
            else return leftCornersPx(radiusPx);
        }

        public GradientDrawableBuilder startCornersDp(float radius) {
            return startCornersPx(px(radius));
        }

        public GradientDrawableBuilder startCornersRes(Context context, @DimenRes int radiusRes) {
            float radius;
            if(context != null)
                radius = context.getResources().getDimension(radiusRes);
            else radius = MainApplication.getAppContext().getResources().getDimension(radiusRes);
            return startCornersPx(radius);
        }

        /**
         * Mirror of startCornersPx: writes the left corners in RTL and the right corners
         * otherwise.
         */
        public GradientDrawableBuilder endCornersPx(float radiusPx) {
            if(Config.isRtl())
                return leftCornersPx(radiusPx);
            else return rightCornersPx(radiusPx);
        }

        public GradientDrawableBuilder endCornersDp(float radius) {
            return endCornersPx(px(radius));
        }

        public GradientDrawableBuilder endCornersRes(Context context, @DimenRes int radiusRes) {
            float radius;
            if(context != null)
                radius = context.getResources().getDimension(radiusRes);
            else radius = MainApplication.getAppContext().getResources().getDimension(radiusRes);
            return endCornersPx(radius);
        }

        /**
         * Sets the direction and the two end colours but leaves any centre colour from an earlier
         * call in place, so that earlier centre still appears as a middle stop.
         */
        public GradientDrawableBuilder topToBottom(@ColorInt int startColor, @ColorInt int endColor) {
            mGradientOrientation = Orientation.TOP_BOTTOM;
            mGradientStartColor = startColor;
            mGradientEndColor = endColor;
            return this;
        }

        /**
         * Delegates to the two-colour form first, then stores the centre; a centre of 0 is dropped
         * in build() and yields a two-stop gradient.
         */
        public GradientDrawableBuilder topToBottom(@ColorInt int startColor, @ColorInt int centerColor, @ColorInt int endColor) {
            topToBottom(startColor, endColor);
            mGradientCenterColor = centerColor;
            return this;
        }

        public GradientDrawableBuilder bottomToTop(@ColorInt int startColor, @ColorInt int endColor) {
            mGradientOrientation = Orientation.BOTTOM_TOP;
            mGradientStartColor = startColor;
            mGradientEndColor = endColor;
            return this;
        }

        public GradientDrawableBuilder bottomToTop(@ColorInt int startColor, @ColorInt int centerColor, @ColorInt int endColor) {
            bottomToTop(startColor, endColor);
            mGradientCenterColor = centerColor;
            return this;
        }

        public GradientDrawableBuilder leftToRight(@ColorInt int startColor, @ColorInt int endColor) {
            mGradientOrientation = Orientation.LEFT_RIGHT;
            mGradientStartColor = startColor;
            mGradientEndColor = endColor;
            return this;
        }

        public GradientDrawableBuilder leftToRight(@ColorInt int startColor, @ColorInt int centerColor, @ColorInt int endColor) {
            leftToRight(startColor, endColor);
            mGradientCenterColor = centerColor;
            return this;
        }

        public GradientDrawableBuilder rightToLeft(@ColorInt int startColor, @ColorInt int endColor) {
            mGradientOrientation = Orientation.RIGHT_LEFT;
            mGradientStartColor = startColor;
            mGradientEndColor = endColor;
            return this;
        }

        public GradientDrawableBuilder rightToLeft(@ColorInt int startColor, @ColorInt int centerColor, @ColorInt int endColor) {
            rightToLeft(startColor, endColor);
            mGradientCenterColor = centerColor;
            return this;
        }

        /**
         * The diagonal directions have no three-colour form, but a centre set earlier through
         * another method still applies.
         */
        public GradientDrawableBuilder topLeftToBottomRight(@ColorInt int startColor, @ColorInt int endColor) {
            mGradientOrientation = Orientation.TL_BR;
            mGradientStartColor = startColor;
            mGradientEndColor = endColor;
            return this;
        }

        public GradientDrawableBuilder topRightToBottomLeft(@ColorInt int startColor, @ColorInt int endColor) {
            mGradientOrientation = Orientation.TR_BL;
            mGradientStartColor = startColor;
            mGradientEndColor = endColor;
            return this;
        }

        /**
         * In RTL the end side is the left, so the gradient runs from top-left; otherwise it runs
         * from top-right to bottom-left.
         */
        public GradientDrawableBuilder topEndToBottomStart(@ColorInt int startColor, @ColorInt int endColor) {
            if(Config.isRtl())
                return topLeftToBottomRight(startColor, endColor);
            else return topRightToBottomLeft(startColor, endColor);
        }

        /**
         * Maps start and end to screen sides at call time: right-to-left in RTL, left-to-right
         * otherwise.
         */
        public GradientDrawableBuilder startToEnd(@ColorInt int startColor, @ColorInt int endColor) {
            if(Config.isRtl())
                return rightToLeft(startColor, endColor);
            else return leftToRight(startColor, endColor);
        }

        /**
         * Stored as given; -1 for either keeps that dimension unset.
         */
        public GradientDrawableBuilder sizePx(@Px int widthPx, @Px int heightPx) {
            mWidth = widthPx;
            mHeight = heightPx;
            return this;
        }

        public GradientDrawableBuilder sizeDp(float width, float height) {
            return sizePx(px(width), px(height));
        }

        public GradientDrawableBuilder sizePx(@Px int size) {
            return sizePx(size, size);
        }

        /**
         * Passes the raw dp value twice, so each side is converted separately through sizeDp.
         */
        public GradientDrawableBuilder sizeDp(float size) {
            return sizeDp(size, size);
        }

        /**
         * Both resources are read from the same Context, or from the application context when
         * context is null. getDimensionPixelSize rounds each one.
         */
        public GradientDrawableBuilder sizeRes(Context context, @DimenRes int widthRes, @DimenRes int heightRes) {
            int widthPx, heightPx;
            if(context != null) {
                widthPx = context.getResources().getDimensionPixelSize(widthRes);
                heightPx = context.getResources().getDimensionPixelSize(heightRes);
            } else {
                Context cx = MainApplication.getAppContext();
                widthPx = cx.getResources().getDimensionPixelSize(widthRes);
                heightPx = cx.getResources().getDimensionPixelSize(heightRes);
            }
            return sizePx(widthPx, heightPx);
        }

        public GradientDrawableBuilder sizeRes(Context context, @DimenRes int sizeRes) {
            return sizeRes(context, sizeRes, sizeRes);
        }

        /**
         * Sets only the width; if the height is still -1, build() calls setSize with -1 for the
         * height.
         */
        public GradientDrawableBuilder widthPx(@Px int widthPx) {
            mWidth = widthPx;
            return this;
        }

        public GradientDrawableBuilder widthDp(float width) {
            return widthPx(px(width));
        }

        public GradientDrawableBuilder heightPx(@Px int heightPx) {
            mHeight = heightPx;
            return this;
        }

        public GradientDrawableBuilder heightDp(float height) {
            return heightPx(px(height));
        }

        /**
         * Constructs the drawable, then applies each setting only when it differs from its field's
         * default, in a fixed order: shape, fill, alpha, stroke, corners, size.
         */
        public GradientDrawable build() {
            GradientDrawable gradientDrawable;
            if (mGradientOrientation != null) {
                int[] colors;
                // A non-zero centre colour makes a three-stop gradient; otherwise only the start
                // and end colours are used.
                if (mGradientCenterColor != 0)
                    colors = new int[]{mGradientStartColor, mGradientCenterColor, mGradientEndColor};
                else colors = new int[]{mGradientStartColor, mGradientEndColor};
                gradientDrawable = new GradientDrawable(mGradientOrientation, colors);
            }
            else gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(mShape);
            // GradientDrawable.setColor switches the drawable to a single solid colour, so a
            // non-zero fill combined with a gradient direction replaces the gradient colours.
            if(mColor != 0) gradientDrawable.setColor(mColor);
            if(mAlpha != 255) gradientDrawable.setAlpha(mAlpha);
            if(mStrokeWidth != 0) gradientDrawable.setStroke(mStrokeWidth, mStrokeColor);
            // The uniform radius is checked first, so setCornerRadii is skipped whenever that
            // radius is non-zero.
            if(mCornerRadius != 0)
                gradientDrawable.setCornerRadius(mCornerRadius);
            else if(mCornerRadii != null)
                gradientDrawable.setCornerRadii(mCornerRadii);
            // The size becomes the drawable's intrinsic width and height. With only widthPx(24)
            // set, this calls setSize(24, -1).
            if(mWidth != -1 || mHeight != -1)
                gradientDrawable.setSize(mWidth, mHeight);
            return gradientDrawable;
        }
    }



    /**
     * Collects drawables with state requirements and adds them to a StateListDrawable in insertion
     * order. StateListDrawable uses the first entry whose states match, so broader entries belong
     * after narrower ones.
     */
    public static class StateListDrawableBuilder extends Builder<StateListDrawable> {
        /**
         * Package-visible and mutable; each add appends one entry.
         */
        List<StateListDrawableBuilder.StateDrawable> mStateDrawables = new ArrayList<>();

        /**
         * Returns the new entry rather than this builder, so addState calls can follow; the
         * entry's build() returns here to continue the chain.
         */
        public StateDrawable add(Drawable drawable) {
            StateDrawable stateDrawable = new StateDrawable(this, drawable);
            mStateDrawables.add(stateDrawable);
            return stateDrawable;
        }

        public StateDrawable add(Builder<? extends Drawable> builder) {
            return add(builder.build());
        }

        /**
         * Entries with no addState call are skipped, so every entry added to the StateListDrawable
         * carries at least one state. An empty builder yields an empty StateListDrawable.
         */
        @Override
        public StateListDrawable build() {
            StateListDrawable slDrawable = new StateListDrawable();
            for(int i = 0; i < mStateDrawables.size(); i ++) {
                StateDrawable stateDrawable = mStateDrawables.get(i);
                if(StateDrawable.getStates(stateDrawable) != null) {
                    // Unboxes the stored Integers into the int[] that addState needs; the accessor
                    // returns a raw List, hence the cast.
                    int[] states = new int[StateDrawable.getStates(stateDrawable).size()];
                    for (int j = 0; j < states.length; j ++) {
                        states[j] = (Integer) StateDrawable.getStates(stateDrawable).get(j);
                    }
                    slDrawable.addState(states, StateDrawable.getDrawable(stateDrawable));
                }
            }
            return slDrawable;
        }



        /**
         * One entry of the state list: a drawable plus its required states. It extends Builder
         * only so build() can return the parent builder for chaining; it never produces a drawable
         * itself.
         */
        public static class StateDrawable extends Builder<StateListDrawableBuilder> {
            private final StateListDrawableBuilder mParentBuilder;
            private final Drawable mDrawable;
            private List<Integer> mStates = null;

            /**
             * Static accessors let the parent read the private fields; both return the live
             * fields, not copies.
             */
            public static List getStates(StateDrawable stateDrawable) {
                return stateDrawable.mStates;
            }

            public static Drawable getDrawable(StateDrawable stateDrawable) {
                return stateDrawable.mDrawable;
            }

            /**
             * Private, so entries can only be made through StateListDrawableBuilder.add, which
             * links each one to its parent.
             */
            private StateDrawable(StateListDrawableBuilder parentBuilder, Drawable drawable) {
                mParentBuilder = parentBuilder;
                mDrawable = drawable;
            }

            /**
             * Stores the attribute id for a required state, or its negation when yes is false,
             * which StateListDrawable reads as "must not be in this state". Example:
             * addState(android.R.attr.state_pressed, false) stores -state_pressed. Repeating an id
             * stores it again.
             */
            public StateDrawable addState(@AttrRes int state, boolean yes) {
                if(mStates == null) mStates = new ArrayList<>();
                mStates.add(yes ? state : -state);
                return this;
            }

            /**
             * Ends the entry and hands back the parent builder; nothing is copied or checked.
             */
            public StateListDrawableBuilder build() {
                return mParentBuilder;
            }
        }
    }




    /**
     * Collects layers in insertion order. LayerDrawable draws them in that order, so the first
     * layer added sits at the bottom, and each layer's position in the list is the index used for
     * its insets and id.
     */
    public static class LayerDrawableBuilder extends Builder<LayerDrawable> {
        List<Layer> mLayers = new ArrayList<>();

        /**
         * Returns the new Layer so its insets and id can be set; Layer.build() returns to this
         * builder.
         */
        public Layer add(Drawable drawable) {
            Layer layer = new Layer(this, drawable);
            mLayers.add(layer);
            return layer;
        }

        public Layer add(Builder<? extends Drawable> builder) {
            return add(builder.build());
        }

        /**
         * Works in two passes because the drawable array must exist before the LayerDrawable is
         * made; insets and ids are then applied by index. A layer with no inset setter gets no
         * setLayerInset call, and an id of 0 counts as none.
         */
        public LayerDrawable build() {
            Drawable[] layers = new Drawable[mLayers.size()];
            for(int i = 0; i < mLayers.size(); i ++) {
                layers[i] = Layer.getDrawable(mLayers.get(i));
            }
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            for(int i = 0; i < mLayers.size(); i ++) {
                Layer layer = mLayers.get(i);
                int[] insets = Layer.getInsets(layer);
                if(insets != null)
                    layerDrawable.setLayerInset(i, insets[0], insets[1], insets[2], insets[3]);
                if(Layer.getId(layer) != 0)
                    layerDrawable.setId(i, Layer.getId(layer));
            }
            return layerDrawable;
        }




        /**
         * One layer entry; like StateDrawable, its build() returns the parent builder, not a
         * drawable.
         */
        public static class Layer extends Builder<LayerDrawableBuilder> {
            private final LayerDrawableBuilder mParentBuilder;
            private final Drawable mDrawable;
            /**
             * 0 means no id, so build() skips setId for this layer.
             */
            private int mId = 0;
            /**
             * Null until an inset setter runs; afterwards it holds four values in left, top,
             * right, bottom order, matching setLayerInset.
             */
            private int[] mInsets = null;

            public static int getId(Layer layer) {
                return layer.mId;
            }

            public static int[] getInsets(Layer layer) {
                return layer.mInsets;
            }

            public static Drawable getDrawable(Layer layer) {
                return layer.mDrawable;
            }

            private Layer(LayerDrawableBuilder parentBuilder, Drawable drawable) {
                mParentBuilder = parentBuilder;
                mDrawable = drawable;
            }

            public Layer id(int idRes) {
                mId = idRes;
                return this;
            }

            /**
             * Allocates a new array on every call, so it replaces every side set earlier by the
             * single-side or axis setters.
             */
            public Layer insetsPx(@Px int left, @Px int top, @Px int right, @Px int bottom) {
                mInsets = new int[4];
                mInsets[0] = left;
                mInsets[1] = top;
                mInsets[2] = right;
                mInsets[3] = bottom;
                return this;
            }

            /**
             * Each side is converted to pixels on its own.
             */
            public Layer insetsDp(float left, float top, float right, float bottom) {
                return insetsPx(px(left), px(top), px(right), px(bottom));
            }

            public Layer insetsPx(@Px int size) {
                return insetsPx(size, size, size, size);
            }

            public Layer insetsDp(float size) {
                return insetsDp(size, size, size, size);
            }

            /**
             * Reads one dimension resource, rounded by getDimensionPixelSize, and applies it to
             * all four sides.
             */
            public Layer insetsRes(Context context, @DimenRes int sizeRes) {
                int insets;
                if(context != null)
                    insets = context.getResources().getDimensionPixelSize(sizeRes);
                else insets = MainApplication.getAppContext().getResources().getDimensionPixelSize(sizeRes);
                return insetsPx(insets);
            }

            /**
             * Creates a zeroed array on first use and sets left and right, leaving top and bottom
             * as they were; on a fresh layer horizontalInsetsPx(4) gives {4,0,4,0}.
             */
            public Layer horizontalInsetsPx(@Px int inset) {
                if(mInsets == null) mInsets = new int[4];
                mInsets[0] = mInsets[2] = inset;
                return this;
            }

            public Layer horizontalInsetsDp(float inset) {
                return horizontalInsetsPx(px(inset));
            }

            public Layer horizontalInsetsRes(Context context, @DimenRes int insetRes) {
                int inset;
                if(context != null)
                    inset = context.getResources().getDimensionPixelSize(insetRes);
                else inset = MainApplication.getAppContext().getResources().getDimensionPixelSize(insetRes);
                return horizontalInsetsPx(inset);
            }

            /**
             * Sets top and bottom (indices 1 and 3); after horizontalInsetsPx(4),
             * verticalInsetsPx(2) gives {4,2,4,2}.
             */
            public Layer verticalInsetsPx(@Px int inset) {
                if(mInsets == null) mInsets = new int[4];
                mInsets[1] = mInsets[3] = inset;
                return this;
            }

            public Layer verticalInsetsDp(float inset) {
                return verticalInsetsPx(px(inset));
            }

            public Layer verticalInsetsRes(Context context, @DimenRes int insetRes) {
                int inset;
                if(context != null)
                    inset = context.getResources().getDimensionPixelSize(insetRes);
                else inset = MainApplication.getAppContext().getResources().getDimensionPixelSize(insetRes);
                return verticalInsetsPx(inset);
            }

            /**
             * Uses the right side in RTL and the left otherwise, decided by Config.isRtl() at call
             * time; the stored inset is absolute.
             */
            public Layer startInsetPx(@Px int inset) {
                if(Config.isRtl())
                    return rightInsetPx(inset);
                else return leftInsetPx(inset);
            }

            public Layer startInsetDp(float inset) {
                return startInsetPx(px(inset));
            }

            public Layer startInsetRes(Context context, @DimenRes int insetRes) {
                int inset;
                if(context != null)
                    inset = context.getResources().getDimensionPixelSize(insetRes);
                else inset = MainApplication.getAppContext().getResources().getDimensionPixelSize(insetRes);
                return startInsetPx(inset);
            }

            /**
             * Writes index 0; the other sides of a newly created array stay 0.
             */
            public Layer leftInsetPx(@Px int inset) {
                if(mInsets == null) mInsets = new int[4];
                mInsets[0] = inset;
                return this;
            }

            public Layer leftInsetDp(float inset) {
                return leftInsetPx(px(inset));
            }

            public Layer leftInsetRes(Context context, @DimenRes int insetRes) {
                int inset;
                if(context != null)
                    inset = context.getResources().getDimensionPixelSize(insetRes);
                else inset = MainApplication.getAppContext().getResources().getDimensionPixelSize(insetRes);
                return leftInsetPx(inset);
            }

            public Layer rightInsetPx(@Px int inset) {
                if(mInsets == null) mInsets = new int[4];
                mInsets[2] = inset;
                return this;
            }

            public Layer rightInsetDp(float inset) {
                return rightInsetPx(px(inset));
            }

            public Layer rightInsetRes(Context context, @DimenRes int insetRes) {
                int inset;
                if(context != null)
                    inset = context.getResources().getDimensionPixelSize(insetRes);
                else inset = MainApplication.getAppContext().getResources().getDimensionPixelSize(insetRes);
                return rightInsetPx(inset);
            }

            /**
             * Mirror of startInsetPx: left in RTL, right otherwise.
             */
            public Layer endInsetPx(@Px int inset) {
                if(Config.isRtl())
                    return leftInsetPx(inset);
                else return rightInsetPx(inset);
            }

            public Layer endInsetDp(float inset) {
                return endInsetPx(px(inset));
            }

            public Layer endInsetRes(Context context, @DimenRes int insetRes) {
                int inset;
                if(context != null)
                    inset = context.getResources().getDimensionPixelSize(insetRes);
                else inset = MainApplication.getAppContext().getResources().getDimensionPixelSize(insetRes);
                return endInsetPx(inset);
            }

            public Layer topInsetPx(@Px int inset) {
                if(mInsets == null) mInsets = new int[4];
                mInsets[1] = inset;
                return this;
            }

            public Layer topInsetDp(float inset) {
                return topInsetPx(px(inset));
            }

            public Layer topInsetRes(Context context, @DimenRes int insetRes) {
                int inset;
                if(context != null)
                    inset = context.getResources().getDimensionPixelSize(insetRes);
                else inset = MainApplication.getAppContext().getResources().getDimensionPixelSize(insetRes);
                return topInsetPx(inset);
            }

            public Layer bottomInsetPx(@Px int inset) {
                if(mInsets == null) mInsets = new int[4];
                mInsets[3] = inset;
                return this;
            }

            public Layer bottomInsetDp(float inset) {
                return bottomInsetPx(px(inset));
            }

            public Layer bottomInsetRes(Context context, @DimenRes int insetRes) {
                int inset;
                if(context != null)
                    inset = context.getResources().getDimensionPixelSize(insetRes);
                else inset = MainApplication.getAppContext().getResources().getDimensionPixelSize(insetRes);
                return bottomInsetPx(inset);
            }

            /**
             * Ends this layer and returns the parent builder.
             */
            public LayerDrawableBuilder build() {
                return mParentBuilder;
            }
        }
    }









    /**
     * Wraps one drawable in a ScaleDrawable; gravity and both scale values go straight to its
     * constructor.
     */
    public static class ScaleDrawableBuilder extends Builder<ScaleDrawable> {
        private final Drawable mDrawable;
        /**
         * The default LEFT gravity anchors the scaled content to the left edge.
         */
        private int mGravity = Gravity.LEFT;
        /**
         * -1 is passed to ScaleDrawable as "do not scale this dimension"; width() and height()
         * with no argument store 1, so that dimension follows the drawable's level fully.
         */
        private float mWidthScale = -1;
        private float mHeightScale = -1;

        public ScaleDrawableBuilder(Drawable drawable) {
            mDrawable = drawable;
        }

        /**
         * Builds the given builder immediately and keeps the resulting drawable.
         */
        public ScaleDrawableBuilder(Builder<? extends Drawable> drawableBuilder) {
            this(drawableBuilder.build());
        }

        public ScaleDrawableBuilder gravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public ScaleDrawableBuilder width(float widthScale) {
            mWidthScale = widthScale;
            return this;
        }

        public ScaleDrawableBuilder width() {
            return width(1);
        }

        public ScaleDrawableBuilder height(float heightScale) {
            mHeightScale = heightScale;
            return this;
        }

        public ScaleDrawableBuilder height() {
            return height(1);
        }

        /**
         * Each call creates a new ScaleDrawable around the same child, so several results would
         * share that drawable.
         */
        public ScaleDrawable build() {
            return new ScaleDrawable(mDrawable, mGravity, mWidthScale, mHeightScale);
        }
    }



    /**
     * Wraps one drawable in a ClipDrawable, which shows a part of it set by its level from 0 to
     * 10000; centre gravity and horizontal clipping are the defaults.
     */
    public static class ClipDrawableBuilder extends Builder<ClipDrawable> {
        private final Drawable mDrawable;
        private int mGravity = Gravity.CENTER;
        private int mOrientation = ClipDrawable.HORIZONTAL;

        public ClipDrawableBuilder(Drawable drawable) {
            mDrawable = drawable;
        }

        public ClipDrawableBuilder(Builder<? extends Drawable> drawableBuilder) {
            this(drawableBuilder.build());
        }

        /**
         * Takes android.view.Gravity flags and stores them as given.
         */
        public ClipDrawableBuilder gravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public ClipDrawableBuilder horizontal() {
            mOrientation = ClipDrawable.HORIZONTAL;
            return this;
        }

        public ClipDrawableBuilder vertical() {
            mOrientation = ClipDrawable.VERTICAL;
            return this;
        }

        /**
         * As with the scale builder, repeated calls wrap the same child drawable.
         */
        public ClipDrawable build() {
            return new ClipDrawable(mDrawable, mGravity, mOrientation);
        }
    }
}
