package com.drarotor.pasaj.model.im.payment;

import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
public interface PayToChatBundle extends Parcelable
{
    @NotNull
    PayToChatModel getPayToChatModel();

    int getSelectedPlanId();

    int getChattingPrice();

    boolean isSinglePurchase();

    @Keep
    final class DefaultImpls
    {
        /**
         * A selected plan id of 0 marks a single purchase rather than a plan.
         */
        public static boolean isSinglePurchase(@NotNull PayToChatBundle thisRef)
        {
            return thisRef.getSelectedPlanId() == 0;
        }
    }
}
