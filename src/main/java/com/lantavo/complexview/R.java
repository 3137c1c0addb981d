package com.lantavo.complexview;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int amplitude=2130968633;

        public static final int animate=2130968634;

        public static final int animationDuration=2130968640;

        public static final int bottomLeftRadius=2130968711;

        public static final int bottomRightRadius=2130968713;

        public static final int clickAfterAnimation=2130968824;

        public static final int clickTransferable=2130968825;

        public static final int color=2130968852;

        public static final int frequency=2130969197;

        public static final int fromXScale=2130969198;

        public static final int fromYScale=2130969199;

        public static final int gradientAngle=2130969204;

        public static final int gradientCenterColor=2130969205;

        public static final int gradientEndColor=2130969206;

        public static final int gradientStartColor=2130969207;

        public static final int gradientType=2130969208;

        public static final int interpolate=2130969277;

        public static final int onclickColor=2130969613;

        public static final int pX=2130969616;

        public static final int pY=2130969617;

        public static final int radius=2130969684;

        public static final int selfClickable=2130969739;

        public static final int shadow=2130969741;

        public static final int shadowAlpha=2130969742;

        public static final int shadowColor=2130969743;

        public static final int shadowPosition=2130969744;

        public static final int shadowSpread=2130969745;

        public static final int shape=2130969746;

        public static final int toXScale=2130970034;

        public static final int toYScale=2130970035;

        public static final int topLeftRadius=2130970046;

        public static final int topRightRadius=2130970048;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2132082798;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] ComplexView = {
                2130968633, 2130968634, 2130968640, 2130968711,
                2130968713, 2130968824, 2130968825, 2130968852,
                2130969197, 2130969198, 2130969199, 2130969204,
                2130969205, 2130969206, 2130969207, 2130969208,
                2130969277, 2130969613, 2130969616, 2130969617,
                2130969684, 2130969739, 2130969741, 2130969742,
                2130969743, 2130969744, 2130969745, 2130969746,
                2130970034, 2130970035, 2130970046, 2130970048
        };

        public static final int ComplexView_amplitude = 0;
        public static final int ComplexView_animate = 1;
        public static final int ComplexView_animationDuration = 2;
        public static final int ComplexView_bottomLeftRadius = 3;
        public static final int ComplexView_bottomRightRadius = 4;
        public static final int ComplexView_clickAfterAnimation = 5;
        public static final int ComplexView_clickTransferable = 6;
        public static final int ComplexView_color = 7;
        public static final int ComplexView_frequency = 8;
        public static final int ComplexView_fromXScale = 9;
        public static final int ComplexView_fromYScale = 10;
        public static final int ComplexView_gradientAngle = 11;
        public static final int ComplexView_gradientCenterColor = 12;
        public static final int ComplexView_gradientEndColor = 13;
        public static final int ComplexView_gradientStartColor = 14;
        public static final int ComplexView_gradientType = 15;
        public static final int ComplexView_interpolate = 16;
        public static final int ComplexView_onclickColor = 17;
        public static final int ComplexView_pX = 18;
        public static final int ComplexView_pY = 19;
        public static final int ComplexView_radius = 20;
        public static final int ComplexView_selfClickable = 21;
        public static final int ComplexView_shadow = 22;
        public static final int ComplexView_shadowAlpha = 23;
        public static final int ComplexView_shadowColor = 24;
        public static final int ComplexView_shadowPosition = 25;
        public static final int ComplexView_shadowSpread = 26;
        public static final int ComplexView_shape = 27;
        public static final int ComplexView_toXScale = 28;
        public static final int ComplexView_toYScale = 29;
        public static final int ComplexView_topLeftRadius = 30;
        public static final int ComplexView_topRightRadius = 31;
    }
}
