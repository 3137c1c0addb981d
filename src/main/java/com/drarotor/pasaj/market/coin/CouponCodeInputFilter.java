/*
 * Input filter that passes every call, with all six arguments unchanged, to the coupon insertion
 * dialog's static filter method and returns its result.
 */
package com.drarotor.pasaj.market.coin;

import android.text.InputFilter;
import android.text.Spanned;

public final class CouponCodeInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return CouponCodeInsertionBSDialog.filterCouponCodeInput(source, start, end, dest, dstart, dend);
    }
}
