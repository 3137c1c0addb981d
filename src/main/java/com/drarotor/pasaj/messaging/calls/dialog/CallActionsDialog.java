/*
 * Offers a one-entry action list for a single call and reports the chosen action to the host
 * listener. newInstance stores the call in the arguments under "call", and onCreate reads it back
 * into mmCall. Index 0 maps to the delete icon, the delete label and a deleteCall callback
 * carrying that call.
 */
package com.drarotor.pasaj.messaging.calls.dialog;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.model.call.Call;

public class CallActionsDialog extends BaseActionsDialog<CallActionsDialog.Listener> {
    private Call mmCall;

    public static CallActionsDialog newInstance(String title, Call call) {
        CallActionsDialog dialog = new CallActionsDialog();
        Bundle args = BaseActionsDialog.init(title);
        args.putParcelable("call", call);
        dialog.setArguments(args);
        return dialog;
    }

    @DrawableRes
    @Override
    public int getIcon(int index) {
        switch (index) {
            case 0: return R.drawable.delete_icon;
        }
        return super.getIcon(index);
    }

    @Override
    public int getItemCount() {
        // Must match the cases handled in getIcon, getTitleRes and onActionSelected; any index
        // without a case gets the base class icon and title.
        return 1;
    }

    @StringRes
    @Override
    public int getTitleRes(int index) {
        switch (index) {
            case 0: return R.string.delete;
        }
        return super.getTitleRes(index);
    }

    @Override
    public void onActionSelected(int index) {
        // The base handling runs first, then the listener gets the call; an index other than 0
        // triggers only the base handling.
        super.onActionSelected(index);
        switch (index) {
            case 0: mListener.deleteCall(mmCall); break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mmCall = getArguments().getParcelable("call");
    }

    public interface Listener {
        void deleteCall(Call call);
    }
}
