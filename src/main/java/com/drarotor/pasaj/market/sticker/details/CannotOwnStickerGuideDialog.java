/*
 * Shows a confirmation dialog telling the user a sticker pack cannot be owned yet, with a message
 * that includes a minimum level. newInstance puts the name (through the base class init) and the
 * level into the fragment arguments. onCreate reads the level back before the message is built.
 * The OK button leads to onExtendMembershipClicked and the cancel button to onChallengesClicked,
 * each after the base class handling has run.
 */
package com.drarotor.pasaj.market.sticker.details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.util.Config;

public class CannotOwnStickerGuideDialog extends BaseTextConfirmationDialog<CannotOwnStickerGuideDialog.Listener> {
    private int mMinLevel;

    public interface Listener {
        void onExtendMembershipClicked();

        void onChallengesClicked();
    }

    public static CannotOwnStickerGuideDialog newInstance( String name, int minLevel) {
        CannotOwnStickerGuideDialog dialog = new CannotOwnStickerGuideDialog();
        Bundle bundle = init(name);
        // The level goes into the arguments bundle rather than straight into mMinLevel, so it is
        // still there when the framework recreates the fragment and onCreate reads it again.
        bundle.putInt("minLevel",minLevel);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getAccentColor() {
        return Config.getColor(getContext(),R.color.red);
    }

    @Override
    public int getIconResId() {
        return R.drawable.sticker_icon;
    }

    @Override
    public int getTitleResId() {
        return R.string.cannot_own_sticker_title;
    }

    @NonNull
    @Override
    public String getMessageString() {
        return string(R.string.cannot_own_sticker_guide,mMinLevel);
    }

    @Override
    public int getOkButtonResId() {
        return R.string.vip_subscription;
    }

    @Override
    public void onOkClicked() {
        super.onOkClicked();
        mListener.onExtendMembershipClicked();
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.challenges;
    }

    @Override
    public void onCancelClicked() {
        super.onCancelClicked();
        mListener.onChallengesClicked();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getMessageString depends on this having run first, and Bundle.getInt returns 0 if the
        // key is absent.
        mMinLevel = getArguments().getInt("minLevel");
    }
}
