/*
 * Fills a payment picker list: adapter position 0 is a header showing what is being bought and its
 * price split into base amount and tax, and every later position is one payment gateway from the
 * supplied list. onCreateViewHolder picks the holder class from the view type that getItemViewType
 * returns. onBindViewHolder gives the header the coin count, price and discount flag from the
 * constructor. A tap on a gateway row reports that gateway's provider id through the shared
 * Listener.
 */
package com.drarotor.pasaj.market.coin.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.market.gateway.PaymentGateway;
import com.drarotor.pasaj.util.Config;

import java.util.ArrayList;

public class PaymentOptionSelectorAdapter extends BaseRecyclerAdapter<PaymentOptionSelectorAdapter.Listener, BaseViewHolder<?>> {
    /**
     * View types: 0 for the single header row, 1 for every gateway row.
     */
    private static final byte TYPE_PAYMENT_INFO = 0;
    private static final byte TYPE_PAYMENT_OPTION = TYPE_PAYMENT_INFO + 1;

    private final int mMultipliedCoins;
    private final int mPrice;
    private final boolean mIsDiscounted;
    /**
     * Gateways shown below the header, in list order.
     */
    private final ArrayList<PaymentGateway> mDataProvider;

    public PaymentOptionSelectorAdapter(Listener listener,
                                        int multipliedCoins, int price, boolean isDiscounted,
                                        ArrayList<PaymentGateway> dataProvider) {
        super(listener);
        mMultipliedCoins = multipliedCoins;
        mPrice = price;
        mIsDiscounted = isDiscounted;
        mDataProvider = dataProvider;
    }

    @Override
    public int getIndexedItemsPositionShift() {
        return 1;
    }

    @Override
    public int getItemCount() {
        return getIndexedItemsPositionShift() + mDataProvider.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_PAYMENT_INFO : TYPE_PAYMENT_OPTION;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // Dispatches on the holder's view type rather than on the position, so each cast matches
        // the holder class created for that type in onCreateViewHolder.
        if (holder.getItemViewType() == TYPE_PAYMENT_INFO) {
            ((PaymentInfoViewHolder) holder).bindView(mMultipliedCoins, mIsDiscounted, mPrice);
        } else {
            // getIndex turns the adapter position into a gateway list index, and the gateway at
            // index 0 is bound as selected, so the first listed option is the highlighted one.
            position = getIndex(position);
            ((PaymentOptionViewHolder) holder).bindView(mDataProvider.get(position), position == 0);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both holders receive the adapter's listener, but in this class only the gateway rows use
        // it, in their click handler.
        return viewType == TYPE_PAYMENT_INFO ?
                new PaymentInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_info_item, parent, false), listener) :
                new PaymentOptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_option_item, parent, false), listener);
    }

    /**
     * Callback for a tapped gateway row; the argument is the gateway's provider id.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        void onPaymentOptionSelected(int modeId);
    }

    public static class PaymentInfoViewHolder extends BaseViewHolder<Listener> {
        /**
         * Tax rate in percent, used both to split the price and in the tax label text.
         */
        private static final int VALUE_ADDED_TAX_PERCENTAGE = 10;
        private ImageView mHeroImage;
        private TextView mCoinsPrice;
        private TextView mBasePriceLabel;
        private TextView mBasePrice;
        private TextView mVatPriceLabel;
        private TextView mVatPrice;
        private TextView mTotalPrice;

        public PaymentInfoViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mHeroImage = itemView.findViewById(R.id.hero);
            mCoinsPrice = itemView.findViewById(R.id.coins_price);
            mBasePriceLabel = itemView.findViewById(R.id.base_price_label);
            mBasePrice = itemView.findViewById(R.id.base_price);
            mVatPriceLabel = itemView.findViewById(R.id.vat_price_label);
            mVatPrice = itemView.findViewById(R.id.vat_price);
            mTotalPrice = itemView.findViewById(R.id.total_price);
        }

        /**
         * Shows the account-verification hero and title when the coin count equals the
         * verification constant (0), and otherwise the coin pack with a pluralized coin count;
         * then splits the price into base and tax parts.
         */
        public void bindView(int multipliedCoins, boolean isDiscounted, int price) {
            super.bindView();
            if (multipliedCoins == PaymentOptionSelectorBSDialog.ACCOUNT_VERIFICATION_COINS_COUNT) {
                mHeroImage.setImageResource(R.drawable.verified_hero);
                mCoinsPrice.setText(R.string.account_verification);
            } else {
                mHeroImage.setImageResource(R.drawable.coins_pack);
                mCoinsPrice.setText(getQuantityString(R.plurals.purchase_coins_count, multipliedCoins, multipliedCoins));
            }
            // The price already includes VAT, so extract the tax share from the total
            final var vat = price * VALUE_ADDED_TAX_PERCENTAGE / 110;
            // The base label wording changes when the price is discounted, but the amounts are
            // computed the same way in both cases.
            mBasePriceLabel.setText(isDiscounted ? R.string.base_discounted_price : R.string.base_price);
            // vat is price * 10 / 110 with integer division, so a price of 11000 gives vat 1000
            // and base 10000, while 1005 gives vat 91 (truncated from 91.36) and base 914. Because
            // the base is price minus vat, the three shown amounts always add up exactly. price *
            // 10 must fit in an int.
            mBasePrice.setText(getQuantityString(R.plurals.count_money, price - vat, Config.separateCurrencyByThreeDigits(price - vat)));
            mVatPriceLabel.setText(string(R.string.vat_price, VALUE_ADDED_TAX_PERCENTAGE));
            mVatPrice.setText(getQuantityString(R.plurals.count_money, vat, Config.separateCurrencyByThreeDigits(vat)));
            // The total shows the price as passed in, which equals base plus tax by construction.
            mTotalPrice.setText(string(R.string.total_price_count, getQuantityString(R.plurals.count_money, price, Config.separateCurrencyByThreeDigits(price))));
        }
    }

    public static class PaymentOptionViewHolder extends BaseViewHolder<Listener> {
        private TextView mTitle;
        private ImageView mIcon;

        public PaymentOptionViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mTitle = itemView.findViewById(R.id.title);
            mIcon = itemView.findViewById(R.id.icon);
        }

        /**
         * isSelected switches the row between accent styling (accent-on color for icon and title,
         * accent pill background) and neutral light-surface styling. Both branches set all three,
         * so a recycled holder never keeps the look of the row it showed before.
         */
        public void bindView(PaymentGateway gateway, boolean isSelected) {
            super.bindView();
            if (isSelected) {
                int color = ExtensionKt.getColorOnAccent(getContext());
                ExtensionKt.setDrawableTint(mIcon, color);
                mTitle.setTextColor(color);
                itemView.setBackgroundResource(R.drawable.accent_pill);
            } else {
                ExtensionKt.setDrawableTintRes(mIcon, R.color.colorOnLightSurface);
                ExtensionKt.setTextColorRes(mTitle, R.color.colorOnLightSurface);
                itemView.setBackgroundResource(R.drawable.dialog_light_surface_pill);
            }
            mTitle.setText(gateway.getName());
            // A new click listener is set on every bind, so a recycled row reports the provider id
            // of the gateway it currently shows.
            itemView.setOnClickListener(v -> listener.onPaymentOptionSelected(gateway.getProviderId()));
        }
    }
}
