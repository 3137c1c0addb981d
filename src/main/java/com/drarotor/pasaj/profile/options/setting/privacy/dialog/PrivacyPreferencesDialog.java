/*
 * A Save/Cancel confirmation dialog that edits one PrivacySetting through
 * PrivacyPreferencesAdapter. newInstance puts a key, a position and the setting into the
 * arguments, and onCreate reads the last two back. createView hands that same object to the
 * adapter, whose rows change it directly. On OK, the edited object and the original position go to
 * the listener; in this class, only the OK path calls updatePrivacySetting.
 */
package com.drarotor.pasaj.profile.options.setting.privacy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog;
import com.drarotor.pasaj.model.im.preferences.PrivacySetting;

public class PrivacyPreferencesDialog extends BaseConfirmationDialog<PrivacyPreferencesDialog.Listener> implements PrivacyPreferencesAdapter.Listener
{
    /**
     * Caller-supplied index, returned unchanged on save so the caller knows which entry the result
     * belongs to.
     */
    private int mPosition;
    /**
     * Object read from the arguments. The adapter mutates it, and this is what gets passed back on
     * save.
     */
    private PrivacySetting mSetting;

    /*
    ==================================================================================================================
    OVERRIDDEN METHODS
    ==================================================================================================================
    */

    public static PrivacyPreferencesDialog newInstance(String keyToShow, int position, PrivacySetting setting)
    {
        PrivacyPreferencesDialog dialog = new PrivacyPreferencesDialog();
        // The base class builds the bundle around keyToShow. The "position" and "setting" keys
        // must match the ones read in onCreate.
        Bundle bundle = BaseConfirmationDialog.init(keyToShow);
        bundle.putInt("position", position);
        bundle.putParcelable("setting", setting);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mPosition = getArguments().getInt("position");
        mSetting = getArguments().getParcelable("setting");
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The recycler view is looked up inside the view the base class returns.
        View view = super.createView(inflater, container, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The dialog acts as the adapter's listener; that interface declares no methods of its
        // own.
        PrivacyPreferencesAdapter adapter = new PrivacyPreferencesAdapter(this);
        // Data is set before the adapter is attached, so the first bind already has a non-null
        // setting.
        adapter.resetAdapter(mSetting);
        recyclerView.setLayoutManager(new LinearLayoutManager(MainApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public int getCancelButtonResId()
    {
        return R.string.cancel;
    }

    @Override
    public int getContentLayoutResId()
    {
        return R.layout.privacy_preferences_content_layout;
    }

    @Override
    public int getIconResId()
    {
        // Icon and title come from the setting, so one dialog class serves any privacy setting.
        return mSetting.getIconResId();
    }

    @Override
    public int getOkButtonResId()
    {
        return R.string.save;
    }

    @Override
    public int getTitleResId()
    {
        return mSetting.getTitleResId();
    }

    @Override
    public boolean isContentScrollable()
    {
        return false;
    }

    @Override
    public void onOkClicked()
    {
        super.onOkClicked();
        // Sends mSetting, which is the object the checkboxes have already changed.
        mListener.updatePrivacySetting(mPosition, mSetting);
    }

    /*
    ==================================================================================================================
    PUBLIC INTERFACES
    ==================================================================================================================
    */

    public interface Listener
    {
        /**
         * position is the value given to newInstance; setting holds the user's edits.
         */
        void updatePrivacySetting(int position, PrivacySetting setting);
    }
}
