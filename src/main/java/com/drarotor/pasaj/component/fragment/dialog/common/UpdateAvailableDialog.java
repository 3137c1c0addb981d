/*
 * Shows an update offer as a grid of five store buttons plus a message, built from an
 * AvailableUpdate passed in the fragment arguments. onCreate reads the update back, then
 * createView turns its flavor bits into per-position hidden flags before building the base view;
 * isSelectorHidden reads those flags later. A forced update makes the dialog non-cancelable, drops
 * the close button and skips the base selection handling. In that case only a double back press
 * inside two seconds exits, and it finishes the host activity. Clicks go to a Listener by
 * position, and every position switch in the class uses the same order.
 */
package com.drarotor.pasaj.component.fragment.dialog.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.selector.BaseSelectorDialog;
import com.drarotor.pasaj.model.AvailableUpdate;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.view.CustomToast;

public class UpdateAvailableDialog extends BaseSelectorDialog<UpdateAvailableDialog.Listener> {
    /**
     * These masks are bit values 1, 2 and 8. createView does not use them: it tests bits 0, 1, 3
     * and 5 by bit number through hasFlavor.
     */
    public static final int BANK_GATEWAY_FLAVOR_MASK = (int) Math.pow(2, 0);
    public static final int CAFE_BAZAAR_FLAVOR_MASK = (int) Math.pow(2, 1);
    public static final int MYKET_FLAVOR_MASK = (int) Math.pow(2, 3);

    /**
     * Tests bit number flavor of flavors, and a negative flavors value turns every flavor off. For
     * example, flavors 11 (binary 1011) with flavor 3 gives 11 & 8 = 8, which is true, while
     * flavor 5 gives 11 & 32 = 0, which is false.
     */
    private static boolean hasFlavor(int flavors, byte flavor) {
        return flavors >= 0 && (flavors & (int) Math.pow(2, flavor)) != 0;
    }

    public interface Listener {
        void onUpdateFromGooglePlayClicked();
        void onGetApkFileClicked();
        void onUpdateFromCharkhonehClicked();
        void onUpdateFromMyketClicked();
        void onUpdateFromCafeBazaarClicked();
    }

    /**
     * Holds one flag per selector position. It is sized by getSelectorsCount, filled in createView
     * before super.createView, and read by isSelectorHidden.
     */
    private final boolean[] mButtonsHiddenStatus = new boolean[getSelectorsCount()];

    private static final int DOUBLE_BACK_PRESS_INTERVAL = 2000; // in milliseconds
    private long mBackPressMillis;
    /**
     * Installed only for forced updates. A back release within 2000 ms of the previous one
     * finishes the host activity; otherwise a toast is shown and the time is recorded.
     * mBackPressMillis starts at 0, so the first press only toasts. It returns true for every key,
     * so the dialog consumes all keys, not just back.
     */
    private boolean handleBackKeyEvent(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only ACTION_UP is counted, so each physical press is counted once rather than once for
        // down and once for up.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if ((mBackPressMillis + DOUBLE_BACK_PRESS_INTERVAL) > System.currentTimeMillis())
                getActivity().finish();
            else {
                CustomToast.info(getActivity(), R.string.press_back_once_more);
                mBackPressMillis = System.currentTimeMillis();
            }
        }

        return true;
    }

    /**
     * A forced update gets " (Forced)" appended to the title. The update travels in the arguments
     * under "availableUpdate", and onCreate reads it back from there.
     */
    public static UpdateAvailableDialog newInstance(String title, AvailableUpdate availableUpdate) {
        UpdateAvailableDialog dialog = new UpdateAvailableDialog();
        Bundle args = init(availableUpdate.isForced() ? title + " (Forced)" : title);
        args.putParcelable("availableUpdate", availableUpdate);
        dialog.setArguments(args);
        return dialog;
    }

    private AvailableUpdate mAvailableUpdate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAvailableUpdate = getArguments().getParcelable("availableUpdate");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A forced update can't be dismissed by touching outside or by cancelling, and the back
        // key is routed to handleBackKeyEvent instead.
        dialog.setCanceledOnTouchOutside(!mAvailableUpdate.isForced());
        dialog.setCancelable(!mAvailableUpdate.isForced());

        if (mAvailableUpdate.isForced())
            dialog.setOnKeyListener(this::handleBackKeyEvent);

        return dialog;
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final byte flavorBits[] = new byte[] {
                0,
                1,
                3,
                5
        };

        final String packageNames[] = new String[] {
                "com.android.vending",
                "com.farsitel.bazaar",
                "ir.mservices.market",
                "net.jhoobin.jhub.charkhune"
        };

        // Each index pairs a flavor bit with the package name at the same index. With flavors 11,
        // bits 0, 1 and 3 are set: the APK button shows, the Play, Bazaar and Myket buttons show
        // if Config.isAppAvailable finds their package, and position 4 is hidden.
        for (byte i = 0; i < 4; i++) {
            boolean isFlavorSet = hasFlavor(mAvailableUpdate.getFlavors(), flavorBits[i]);
            boolean isAppAvailable = isFlavorSet && Config.isAppAvailable(packageNames[i]);

            // Bit 0 drives two buttons. Google Play (position 0) needs the bit and the app, while
            // the APK file (position 1) needs only the bit; any other index i maps to position i +
            // 1.
            if (i == 0) {
                mButtonsHiddenStatus[0] = !isAppAvailable;
                mButtonsHiddenStatus[1] = !isFlavorSet;
            } else
                mButtonsHiddenStatus[i + 1] = !isAppAvailable;
        }

        View view = super.createView(inflater, container, savedInstanceState);

        ((TextView) view.findViewById(R.id.message)).setText(Config.localizeString(mAvailableUpdate.getMessage()));

        return view;
    }

    @Override
    public boolean hasCloseButton() {
        return !mAvailableUpdate.isForced();
    }

    @Override
    public boolean isSelectorHidden(int position) {
        return mButtonsHiddenStatus[position];
    }

    @Override
    public void onSelected(int position) {
        // The base handling runs only for non-forced updates, but the listener is called in both
        // cases.
        if (!mAvailableUpdate.isForced())
            super.onSelected(position);

        // The position order here must match createView's hidden flags, getSelectorIcon and
        // getSelectorTitleRes, so reordering one means reordering all four.
        switch (position) {
            case 0:
                mListener.onUpdateFromGooglePlayClicked();
                break;
            case 1:
                mListener.onGetApkFileClicked();
                break;
            case 2:
                mListener.onUpdateFromCafeBazaarClicked();
                break;
            case 3:
                mListener.onUpdateFromMyketClicked();
                break;
            case 4:
                mListener.onUpdateFromCharkhonehClicked();
                break;
        }
    }

    @Override
    public int getCloseButtonColor() {
        return Color.WHITE;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.update_available_content_layout;
    }

    @Override
    public int getSelectorIcon(int position) {
        switch (position) {
            case 0:
                return R.drawable.playstore_colored_icon;
            case 1:
                return R.drawable.android_colored_icon;
            case 2:
                return R.drawable.cafe_bazaar_colored_icon;
            case 3:
                return R.drawable.myket_colored_icon;
            case 4:
                return R.drawable.charkhooneh_colored_icon;
        }

        return super.getSelectorIcon(position);
    }

    @Override
    public int getSelectorTitleRes(int position) {
        switch (position) {
            case 0:
                return R.string.google_play;
            case 1:
                return R.string.apk_file;
            case 2:
                return R.string.cafe_bazaar;
            case 3:
                return R.string.myket;
            case 4:
                return R.string.charkhoneh;
        }

        return super.getSelectorTitleRes(position);
    }

    @Override
    public int getSelectorsCount() {
        // This also sizes mButtonsHiddenStatus, so it must cover positions 0 to 4 used by the
        // switches.
        return 5;
    }

    @Override
    public int getSelectorsSpanCount() {
        return 2;
    }

    @Override
    public int getSelectorsSpanSizeForPosition(int position, int visibleSelectorsCount) {
        // With a span count of 2 and 5 visible selectors, 5 % 2 = 1, so position 0 spans 2 and the
        // other four fill two rows; with 4 visible, every selector spans 1.
        switch (position) {
            case 0:
                // first selector takes the whole row when the rest can't pair up evenly
                return visibleSelectorsCount % 2 == 1 ? 2 : 1;
            case 1:
            case 2:
            case 3:
            case 4:
                return 1;
        }

        return super.getSelectorsSpanSizeForPosition(position, visibleSelectorsCount);
    }
}
