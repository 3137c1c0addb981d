/*
 * Confirms paying coins to call a user and drives the request through PayToCallPresenter. onCreate
 * reads the user id, price and hasPaid flag from the arguments and creates the presenter. On OK,
 * the dialog sends the call request when the stored coin balance covers the price, and otherwise
 * passes the shortfall to the listener for a coin exchange. The presenter calls back through the
 * Runnable-returning view methods to lock or unlock the dialog while a request is pending and to
 * dismiss it on success, while onResume restores that state and resends when hasPaid is set.
 */
package com.drarotor.pasaj.messaging.calls.dialog.payment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog;
import com.drarotor.pasaj.model.call.PayToCallInfo;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

public class PayToCallDialog extends BaseConfirmationDialog<PayToCallDialog.Listener> implements PayToCallContract.View {
    private PayToCallPresenter mPresenter;
    private String mUserId;
    private int mPrice;
    /**
     * When true, each onResume asks the presenter to send the request without waiting for OK; the
     * presenter ignores this while a request is already pending.
     */
    private boolean mHasPaid;

    public static PayToCallDialog newInstance(String tag, String userId, int price, boolean hasPaid) {
        PayToCallDialog dialog = new PayToCallDialog();
        Bundle args = BaseConfirmationDialog.init(tag);
        args.putString("userId", userId);
        args.putInt("price", price);
        args.putBoolean("hasPaid", hasPaid);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState);
        TextView message = view.findViewById(R.id.message);
        // The price picks the plural form and is also shown formatted by
        // Config.separateCurrencyByThreeDigits; the resulting string is parsed as HTML with flags
        // 0 before display.
        message.setText(HtmlCompat.fromHtml(getQuantityString(R.plurals.pay_to_call_message, mPrice, Config.separateCurrencyByThreeDigits(mPrice)), 0));
        return view;
    }

    @CheckResult
    @Override
    public Runnable failedToRequestCall() {
        // Returns a no-op, so a failed request only leaves what the presenter's
        // hideRequestingProgress applied: buttons re-enabled and the dialog cancelable again.
        return PayToCallDialog::applyFailedToRequestCall;
    }

    private static void applyFailedToRequestCall() {
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.no_cancel;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.pay_to_call_content_layout;
    }

    @Override
    public int getOkButtonResId() {
        // Reads mPresenter, so it depends on onCreate having created the presenter; the label
        // switches to the paying text while a request is in flight.
        return mPresenter.isShowingProgress() ? R.string.paying : R.string.pay;
    }

    @CheckResult
    @Override
    public Runnable hideRequestingProgress() {
        return this::applyHideRequestingProgress;
    }

    private void applyHideRequestingProgress() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Undoes applyShowRequestingProgress; getDialog can be null when no dialog is
            // attached, and the buttons are re-enabled either way.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }

        toggleButtons(true);
    }

    @CheckResult
    @Override
    public Runnable onCallRequestSuccessful() {
        return this::applyCallRequestSuccessful;
    }

    private void applyCallRequestSuccessful() {
        // The dialog is dismissed before the listener is told, so it is already closing when
        // onCallRequestSent runs.
        dismissDialog();
        mListener.onCallRequestSent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = getArguments().getString("userId");
        mPrice = getArguments().getInt("price");
        mHasPaid = getArguments().getBoolean("hasPaid");
        mPresenter = new PayToCallPresenter(this, mUserId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in onCreate, pairing its lifetime with the fragment's.
        mPresenter.destroy();
    }

    @Override
    public void onOkClicked() {
        // The balance is read from secure per-user preferences at click time. For example, a price
        // of 500 with a balance of 300 fails the check and reports a deficit of 200 with a
        // PayToCallInfo holding the user id, tag and price, while a price of 300 with a balance of
        // 500 sends the request.
        int balance = SharedPreference.SecureUserBasedDefault.getInstance().getCoins();
        if (mPrice <= balance) {
            mPresenter.sendCallRequest();
        } else {
            mListener.onCoinExchangeClicked(89461, mPrice - balance, new PayToCallInfo(mUserId, getTag(), mPrice));
            // Only this branch runs the base OK handling; the sending branch leaves the dialog
            // open so the presenter can show progress and dismiss it on success.
            super.onOkClicked();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the presenter's progress flag whenever the dialog resumes, since the view can
        // be rebuilt while the presenter keeps its state.
        mPresenter.restoreViewState();

        if (mHasPaid) {
            mPresenter.sendCallRequest();
        }
    }

    @CheckResult
    @Override
    public Runnable showRequestingProgress() {
        return this::applyShowRequestingProgress;
    }

    private void applyShowRequestingProgress() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Blocks back-press and outside-touch dismissal and disables the buttons while the
            // request is pending, so the user cannot cancel or send again mid-request.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }

        toggleButtons(false);
    }

    public interface Listener {
        void onCoinExchangeClicked(int requestCode, int deficit, Parcelable extra);
        void onCallRequestSent();
    }
}
