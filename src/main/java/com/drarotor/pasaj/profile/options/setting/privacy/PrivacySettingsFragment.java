/*
 * Shows the privacy settings in a RecyclerView, sends the user's edits to the presenter and
 * applies the presenter's results. Before a change goes out, the earlier value for that setting
 * type is saved in mUnchangedSettingsMapper. A confirmed change removes that entry. A failed
 * change writes the saved value back into the list and reloads the adapter. The presenter calls
 * back through Runnables built here and runs them on the UI thread. Settings are requested only on
 * the first view creation and are pushed into the adapter again when the view is recreated.
 */
package com.drarotor.pasaj.profile.options.setting.privacy;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.im.preferences.PrivacySetting;
import com.drarotor.pasaj.model.user.inspector.Inspector;
import com.drarotor.pasaj.profile.options.setting.privacy.dialog.PrivacyPreferencesDialog;
import com.drarotor.pasaj.user.inspector.subscription.InspectorSubscriptionBSDialog;

import java.util.ArrayList;

public class PrivacySettingsFragment extends BaseFragment<PrivacySettingsFragment.Listener>
        implements PrivacySettingsContract.View, PrivacySettingsAdapter.Listener, PrivacyPreferencesDialog.Listener, InspectorSubscriptionBSDialog.Listener {
    public static PrivacySettingsFragment newInstance(@NonNull String tag) {
        PrivacySettingsFragment fragment = new PrivacySettingsFragment();
        Bundle args = init(tag);
        fragment.setArguments(args);
        return fragment;
    }

    private PrivacySettingsAdapter mAdapter;
    private PrivacySettingsPresenter mPresenter;
    private ArrayList<PrivacySetting> mPrivacySettings;
    /**
     * Keyed by setting type, with at most one saved value per type; only the first unconfirmed
     * change stores one, so repeated edits keep the oldest value.
     */
    private SparseArray<PrivacySetting> mUnchangedSettingsMapper = new SparseArray<>();

    @Override
    public void checkInspectorSubscription(PrivacySetting privacySetting) {
        mPresenter.checkInspectorSubscription(privacySetting);
    }

    @Override
    public Runnable failedToSetPrivacySetting(@NonNull PrivacySetting setting) {
        return () -> restoreSetting(setting);
    }

    private void restoreSetting(@NonNull PrivacySetting setting) {
        // Nothing can be restored before the list is loaded.
        if (mPrivacySettings == null || mAdapter == null)
            return;

        // The entry is removed at once, so a second failure for the same type restores nothing.
        PrivacySetting unchangedSetting = mUnchangedSettingsMapper.get(setting.getType(), null);
        if (unchangedSetting != null) {
            mUnchangedSettingsMapper.remove(setting.getType());
            for (int i = 0; i < mPrivacySettings.size(); i++) {
                PrivacySetting ps = mPrivacySettings.get(i);
                // Matching uses PrivacySetting.equals, and the whole adapter is reloaded for each
                // match.
                if (ps.equals(setting)) {
                    mPrivacySettings.set(i, unchangedSetting);
                    loadPrivacySettings(mPrivacySettings).run();
                }
            }
        }
    }

    @Override
    public Runnable hideProgress() {
        return () -> hideActivityProgress();
    }

    @Override
    public Runnable loadPrivacySettings(@NonNull ArrayList<PrivacySetting> settings) {
        return () -> resetPrivacySettings(settings);
    }

    private void resetPrivacySettings(ArrayList<PrivacySetting> settings) {
        // The list that resetAdapter returns becomes the working list, so later index-based edits
        // go to the list the adapter holds.
        mPrivacySettings = mAdapter.resetAdapter(settings);
    }

    @Override
    public void notifyUpdatePrivacySetting(@NonNull PrivacySetting setting) {
        if (mUnchangedSettingsMapper.get(setting.getType(), null) == null) {
            // Remember the previous (toggled back) value so it can be restored if the update fails
            PrivacySetting unchanged = new PrivacySetting(setting);
            // The saved copy gets the opposite value: 0 if hasValue((byte) 1) is true, otherwise
            // 1.
            unchanged.setValue(((byte) (unchanged.hasValue((byte) 1) ? 0 : 1)));
            mUnchangedSettingsMapper.put(setting.getType(), unchanged);
        }
        mPresenter.updatePrivacySetting(setting);
    }

    @Override
    public void onCoinExchangeClicked(int type, int initialAmount, Parcelable data) {
        mListener.onCoinExchangeClicked(type, initialAmount, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new PrivacySettingsAdapter(this);
        // Created in onCreate, not onCreateView, so the adapter and the presenter survive view
        // recreation.
        mPresenter = new PrivacySettingsPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_settings, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mAdapter);

        // When the view is rebuilt, the settings already loaded are shown again without a new
        // request.
        if(mPrivacySettings != null)
            loadPrivacySettings(mPrivacySettings).run();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mPresenter.destroy();
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(view, savedInstanceState);

        // Only the first view creation requests the settings; recreated views reuse
        // mPrivacySettings.
        mPresenter.getPrivacySettings();
    }

    @Override
    public void onInspectorSubscriptionPurchased(long suid) {
        // After a purchase, the presenter drops its cached status and checks the setting it stored
        // earlier again.
        mPresenter.checkInspectorSubscription();
    }

    @Override
    public Runnable onInspectorSubscriptionVerified(@NonNull PrivacySetting setting) {
        // Verification needs no UI change here, so a no-op Runnable is returned.
        return PrivacySettingsFragment::ignoreVerification;
    }

    private static void ignoreVerification() {}

    @Override
    public void onPrivacySettingClicked(int position, PrivacySetting setting) {
        if (mUnchangedSettingsMapper.get(setting.getType(), null) == null) {
            // The original object is stored and the dialog gets a copy, so edits in the dialog do
            // not change the saved value.
            mUnchangedSettingsMapper.put(setting.getType(), setting);
        }
        openDialog(PrivacyPreferencesDialog.newInstance("PrivacyPreferencesDialog", position, new PrivacySetting(setting)));
    }

    @Override
    public Runnable setPrivacySetting(@NonNull PrivacySetting setting) {
        return () -> updateSetting(setting);
    }

    private void updateSetting(@NonNull PrivacySetting setting) {
        // Removed before the null checks, so a confirmed change clears the saved value even if the
        // list was never loaded.
        mUnchangedSettingsMapper.remove(setting.getType());

        if (mPrivacySettings == null || mAdapter == null)
            return;

        // If no element is equal to the confirmed setting, nothing is updated.
        int settingPosition = mPrivacySettings.indexOf(setting);
        if (settingPosition < 0)
            return;

        mPrivacySettings.set(settingPosition, setting);
        // Only the changed row is refreshed, not the whole list.
        mAdapter.updateSettingValue(settingPosition);
    }

    @Override
    public Runnable showNeedsInspectorSubscriptionDialog(@NonNull Inspector cachedInspectorStatus) {
        return () -> showSubscriptionDialog(cachedInspectorStatus);
    }

    private void showSubscriptionDialog(@NonNull Inspector cachedInspectorStatus) {
        openDialog(InspectorSubscriptionBSDialog.newInstance("InspectorSubscriptionBSDialog", cachedInspectorStatus, false));
    }

    @Override
    public Runnable showProgress() {
        return () -> showActivityProgress();
    }

    @Override
    public void updatePrivacySetting(int settingPosition, PrivacySetting setting) {
        // The change is shown in the list before the server confirms it; failedToSetPrivacySetting
        // undoes it using the saved value.
        if (mPrivacySettings != null && mAdapter != null) {
            mPrivacySettings.set(settingPosition, setting);
            loadPrivacySettings(mPrivacySettings).run();
        }

        // The request is sent even when the list or the adapter is missing.
        mPresenter.updatePrivacySetting(setting);
    }

    @Override
    public String getUniqueTag() {
        return getUniqueTag(getName());
    }

    public static String getUniqueTag(@NonNull String tag) {
        return BaseFragment.createUniqueTag(tag);
    }

    public interface Listener {
        void onCoinExchangeClicked(int type, int initialAmount, Parcelable data);
    }
}
