/*
 * A confirmation dialog for buying a sticker bundle. newInstance stores the offer in the arguments
 * bundle under "offer", and onCreate reads it back into mOffer. The message text and the OK
 * callback both use mOffer, so they depend on onCreate having run first. When OK is pressed, the
 * listener receives that same offer.
 */
package com.drarotor.pasaj.market.offer;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffer;
import com.drarotor.pasaj.model.market.offer.StickerOffer;
import com.drarotor.pasaj.util.Config;

public class StickerOfferPurchaseConfirmationDialog extends BaseTextConfirmationDialog<StickerOfferPurchaseConfirmationDialog.Listener> {

    private StickerOffer mOffer;

    public interface Listener {

        void onStickerPurchaseConfirmed(StickerOffer offer);
    }

    /**
     * The offer is accepted as a PersonalizedOffer, but the caller must pass a StickerOffer
     * because onCreate reads the parcel back into a StickerOffer field.
     */
    public static StickerOfferPurchaseConfirmationDialog newInstance(String tag, PersonalizedOffer offer) {
        StickerOfferPurchaseConfirmationDialog dialog = new StickerOfferPurchaseConfirmationDialog();
        Bundle args = init(tag);
        args.putParcelable("offer", offer);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.no_cancel;
    }

    @Override
    public int getIconResId() {
        return R.drawable.sticker_icon;
    }

    @NonNull
    @Override
    public String getMessageString() {
        // Example with 3 packs and a sale price of 500: the outer plural uses quantity 3 with
        // arguments 3 and an inner count_coins string built for quantity 500. The price is always
        // worded in coins here.
        return getQuantityString(R.plurals.do_you_confirm_purchasing_count_sticker_packs_with_count,
                mOffer.getPacks().size(), mOffer.getPacks().size(), getQuantityString(R.plurals.count_coins,
                        mOffer.getSalePrice(), Config.separateCurrencyByThreeDigits(mOffer.getSalePrice())));
    }

    @Override
    public int getOkButtonResId() {
        return R.string.yeah;
    }

    @Override
    public int getTitleResId() {
        return R.string.special_offer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before getMessageString or onOkClicked, since both use mOffer.
        mOffer = getArguments().getParcelable("offer");
    }

    @Override
    public void onOkClicked() {
        super.onOkClicked();

        mListener.onStickerPurchaseConfirmed(mOffer);
    }

    @Override
    public boolean shouldSkipReportingDismissToNavigationHandler() {
        return true;
    }
}
