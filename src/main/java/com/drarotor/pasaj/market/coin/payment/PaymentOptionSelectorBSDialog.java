/*
 * Bottom sheet that lists payment gateways for a coin purchase or an account verification and
 * hands the chosen provider id to its Listener. newInstance packs the coin count, price, discount
 * flag, gateway list and a navigation flag into the fragment arguments. onCreate reads them back
 * into fields, and createView then builds PaymentOptionSelectorAdapter from those fields, with
 * this dialog as its listener. A tap in the list comes back through onPaymentOptionSelected, which
 * forwards the id and closes the sheet in the way the navigation flag selects.
 */
package com.drarotor.pasaj.market.coin.payment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog;
import com.drarotor.pasaj.model.market.gateway.PaymentGateway;
import com.drarotor.pasaj.util.ItemOffsetDecoration;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

import java.util.ArrayList;

public class PaymentOptionSelectorBSDialog extends BaseBSDialog<PaymentOptionSelectorBSDialog.Listener>
        implements PaymentOptionSelectorAdapter.Listener {
    /**
     * Coin count that marks the purchase as account verification; the adapter's header compares
     * the coin count against it.
     */
    public static final int ACCOUNT_VERIFICATION_COINS_COUNT = 0;

    private int mMultipliedCoins;
    private int mPrice;
    private boolean mIsDiscounted;
    private ArrayList<PaymentGateway> mPaymentGateways;
    private PaymentOptionSelectorAdapter mAdapter;
    private SingleTouchRecyclerView mRecyclerView;
    /**
     * True when the sheet was opened through the fragment navigation handler; it decides both
     * whether dismissal is reported to that handler and how the sheet closes after a selection.
     */
    private boolean mShownThroughFragmentNavigationHandler;

    /**
     * Values go into the Bundle from BaseDialog.init so they live in the fragment arguments; every
     * key written here must match a key read in onCreate.
     */
    public static PaymentOptionSelectorBSDialog newInstance(String tag,
                                                            int multipliedCoins, int price, boolean isDiscounted,
                                                            ArrayList<PaymentGateway> paymentGateways,
                                                            boolean shownThroughFragmentNavigationHandler) {
        Log.i("PaymentTag", new StringBuilder("PaymentOptionSelectorBSDialog:newInstance:")
                .append(" multipliedCoins=").append(multipliedCoins)
                .append(" price=").append(price)
                .append(" isDiscounted=").append(isDiscounted)
                .append(" paymentGateways=").append(paymentGateways).toString());
        final var dialog = new PaymentOptionSelectorBSDialog();
        final var bundle = BaseDialog.init(tag);
        bundle.putInt("multipliedCoins", multipliedCoins);
        bundle.putInt("price", price);
        bundle.putBoolean("isDiscounted", isDiscounted);
        bundle.putParcelableArrayList("paymentGateways", paymentGateways);
        bundle.putBoolean("shownThroughFragmentNavigationHandler", shownThroughFragmentNavigationHandler);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Relies on onCreate having already copied the arguments into the fields the adapter is
        // built from; the fragment lifecycle runs onCreate before the view is created.
        final var view = super.createView(inflater, container, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recycler);
        final var manager = new LinearLayoutManager(MainApplication.getAppContext());
        mAdapter = new PaymentOptionSelectorAdapter(this, mMultipliedCoins, mPrice, mIsDiscounted, mPaymentGateways);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(view.getContext(), R.dimen.grid_item_offset));
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.payment_option_selector_dialog;
    }

    @Override
    public boolean hideTopDivider() {
        return true;
    }

    @Override
    public boolean shouldSkipReportingDismissToNavigationHandler() {
        // Dismissals are reported to the navigation handler only when that handler showed the
        // sheet.
        return !mShownThroughFragmentNavigationHandler;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // With no listener after attaching, a selection would have nowhere to go, so the sheet
        // closes at once.
        if (mListener == null)
            dismissDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read with the same keys that newInstance wrote.
        mMultipliedCoins = getArguments().getInt("multipliedCoins");
        mPrice = getArguments().getInt("price");
        mIsDiscounted = getArguments().getBoolean("isDiscounted");
        mPaymentGateways = getArguments().getParcelableArrayList("paymentGateways");
        mShownThroughFragmentNavigationHandler = getArguments().getBoolean("shownThroughFragmentNavigationHandler");
    }

    @Override
    public void onPaymentOptionSelected(int providerId) {
        // The listener is told first and the sheet closes afterwards: dismissDisallowingStateLoss
        // when the navigation handler showed it, dismissDialog otherwise.
        mListener.onPaymentOptionSelected(providerId);
        if (mShownThroughFragmentNavigationHandler)
            dismissDisallowingStateLoss();
        else dismissDialog();
    }

    public interface Listener {
        void onPaymentOptionSelected(int providerId);
    }
}
