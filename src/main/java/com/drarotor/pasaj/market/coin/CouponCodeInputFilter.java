package com.drarotor.pasaj.market.coin;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Delegates to the dialog's static filter so the coupon rules are defined in one place.
 */
public final class CouponCodeInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        return CouponCodeInsertionBSDialog.filterCouponCodeInput(charSequence, i, i2, spanned, i3, i4);
    }
}
