package com.drarotor.pasaj.market.coin;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog;
import com.drarotor.pasaj.databinding.CouponCodeInsertionDialogBinding;

/**
 * Bottom sheet where the user types a coupon code; validate hands the code to the listener, which
 * checks it with the server.
 */
public class CouponCodeInsertionBSDialog extends BaseBSDialog<CouponCodeInsertionBSDialog.Listener> {
    public interface Listener {
        void validateCouponCode(@NonNull String coupon);
    }

    public static CouponCodeInsertionBSDialog newInstance(String name) {
        CouponCodeInsertionBSDialog dialog = new CouponCodeInsertionBSDialog();
        dialog.setArguments(BaseDialog.init(name));
        return dialog;
    }

    /**
     * The coupon rules: a code holds only ASCII letters and digits, so anything else typed or
     * pasted is dropped. Returns null when the source is kept as it is.
     */
    public static CharSequence filterCouponCodeInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
                kept.append(c);
        }
        return kept.length() == end - start ? null : kept;
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.coupon_code_insertion_dialog;
    }

    @Override
    public boolean hideTopDivider() {
        return true;
    }

    @Override
    @Nullable
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState);
        ViewGroup mainContainer = view.findViewById(R.id.main_container);
        CouponCodeInsertionDialogBinding binding = CouponCodeInsertionDialogBinding.bind(mainContainer.getChildAt(0));
        binding.coupon.setFilters(new InputFilter[] {new CouponCodeInputFilter()});
        binding.validate.setOnClickListener(v -> {
            String coupon = binding.coupon.getText() == null ? "" : binding.coupon.getText().toString();
            // An empty code is not sent; the sheet stays open for typing.
            if (coupon.isEmpty()) return;
            dismissDialog();
            if (mListener != null) mListener.validateCouponCode(coupon);
        });
        return view;
    }
}
