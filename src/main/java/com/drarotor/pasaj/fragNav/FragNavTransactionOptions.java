/*
 * Carries the four animation resource ids of a fragment transaction. They are set through a
 * builder and then fixed in final fields. newBuilder gives an empty builder, customAnimations
 * fills all four at once, and build copies them into a new options object.
 */
package com.drarotor.pasaj.fragNav;

import androidx.annotation.AnimRes;

/**
 * The animations of one screen transaction: the entering and exiting screen's, and on going back
 * the re-entering and popped screen's.
 */
public final class FragNavTransactionOptions {
    @AnimRes
    public final int enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation;

    private FragNavTransactionOptions(Builder builder) {
        enterAnimation = builder.enterAnimation;
        exitAnimation = builder.exitAnimation;
        popEnterAnimation = builder.popEnterAnimation;
        popExitAnimation = builder.popExitAnimation;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Ids that are never set stay 0. Each build reads the current values, so one builder can
         * yield several options objects.
         */
        private int enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation;

        private Builder() {
        }

        public Builder customAnimations(@AnimRes int enterAnimation, @AnimRes int exitAnimation, @AnimRes int popEnterAnimation, @AnimRes int popExitAnimation) {
            this.enterAnimation = enterAnimation;
            this.exitAnimation = exitAnimation;
            this.popEnterAnimation = popEnterAnimation;
            this.popExitAnimation = popExitAnimation;
            return this;
        }

        public FragNavTransactionOptions build() {
            return new FragNavTransactionOptions(this);
        }
    }
}
