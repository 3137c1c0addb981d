/*
 * Shows the user's security settings in a RecyclerView and keeps them in sync with the server
 * through SecuritySettingsPresenter. When the adapter reports a toggle, a copy holding the
 * previous value is stored by setting type and then the update is sent. A later confirmation drops
 * that copy and refreshes the row, while a failure puts the copy back into the list and reloads
 * it. Each presenter callback returns a FragmentActionRunnable, so the list changes only when that
 * runnable is run, which the presenter does on the UI thread. The current list is kept in
 * mSecuritySettings so a recreated view can be filled again without a new request.
 */
package com.drarotor.pasaj.profile.options.setting.security;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.im.preferences.SecuritySetting;
import com.drarotor.pasaj.model.im.preferences.SecuritySettingsValue;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

import java.util.List;

/**
 * The fragment acts as both the presenter's view and the adapter's listener, and it passes app
 * lock clicks on to its own Listener through the inherited mListener.
 */
public class SecuritySettingsFragment extends BaseFragment<SecuritySettingsFragment.Listener> implements SecuritySettingsContract.View, SecuritySettingsAdapter.Listener
{
    private RecyclerView mRecyclerView;
    private SecuritySettingsAdapter mAdapter;
    private SecuritySettingsPresenter mPresenter;

    /**
     * List last passed to the adapter. It stays null until the first load arrives, which the
     * revert and apply paths check before editing it.
     */
    private List<SecuritySetting> mSecuritySettings;
    /**
     * Holds a setting's value from before a pending change, so a failed update can restore it.
     * An entry is stored when a change is sent and dropped once the server confirms it.
     */
    private SparseArray<SecuritySetting> mUnchangedSettingsMapper = new SparseArray<>(); //keyed by the security setting type's value
    @Override
    public void notifyUpdateSecuritySetting(SecuritySetting securitySetting)
    {
        // The adapter has already changed the setting in place, so the stored copy gets the old value back.
        SecuritySetting unchangedSetting = (SecuritySetting) GsonParcelHelper.convertParcelable(securitySetting, SecuritySetting.class);
        // Example: the user switched a setting on, so the incoming setting holds TRUE. The copy
        // then has TRUE cleared and records the off state it had before.
        if (unchangedSetting.hasValue(SecuritySettingsValue.TRUE))
            unchangedSetting.clearValue(SecuritySettingsValue.TRUE);
        else
            unchangedSetting.addValue(SecuritySettingsValue.TRUE);
        // A second toggle of the same type before any reply replaces the earlier stored entry.
        mUnchangedSettingsMapper.put(securitySetting.getType().value(), unchangedSetting);
        mPresenter.updateSecuritySetting(securitySetting);
    }

    @Override public void onAppLockSettingsClicked() { mListener.onAppLockSettingsClicked(); }

    /**
     * Action code 0 makes FragmentActionRunnable call revertSecuritySetting with this setting.
     */
    @Override public Runnable failedToSetSecuritySetting(SecuritySetting setting) { return new FragmentActionRunnable(SecuritySettingsFragment.this, setting, 0); }
    private void revertSecuritySetting(SecuritySetting setting)
    {
        // Without a list or adapter there is nothing shown to revert.
        if (mSecuritySettings == null || mAdapter == null)
            return;
        SecuritySetting unchangedSetting = mUnchangedSettingsMapper.get(setting.getType().value(), null);
        // No stored copy means no change is pending for this type, for example because it was
        // already confirmed.
        if (unchangedSetting == null)
            return;

        // Matching uses SecuritySetting.equals. Every matching entry is replaced, and the whole
        // list is pushed to the adapter again.
        for (int index = 0; index < mSecuritySettings.size(); index++)
            if (mSecuritySettings.get(index).equals(setting))
            {
                mSecuritySettings.set(index, unchangedSetting);
                loadSecuritySettings(mSecuritySettings).run();
            }
    }

    /**
     * Action code 1 makes FragmentActionRunnable call applySecuritySetting.
     */
    @Override public Runnable setSecuritySetting(SecuritySetting setting) { return new FragmentActionRunnable(SecuritySettingsFragment.this, setting, 1); }
    private void applySecuritySetting(SecuritySetting setting)
    {
        // The stored copy is dropped first, so a confirmation clears it even when no list is
        // loaded yet.
        mUnchangedSettingsMapper.remove(setting.getType().value());
        if (mSecuritySettings == null || mAdapter == null)
            return;

        // indexOf relies on equals to find the row, and a setting that is not in the list changes
        // nothing.
        final int index = mSecuritySettings.indexOf(setting);
        if (index >= 0)
        {
            mSecuritySettings.set(index, setting);
            // Only that row is refreshed, not the whole list.
            mAdapter.updateSettingValue(index);
        }
    }

    /**
     * Action code 2 makes FragmentActionRunnable call setSecuritySettings.
     */
    @Override public Runnable loadSecuritySettings(List<SecuritySetting> settings) { return new FragmentActionRunnable(SecuritySettingsFragment.this, settings, 2); }
    private void setSecuritySettings(List<SecuritySetting> securitySettings)
    {
        // A null list keeps whatever is already shown.
        if (securitySettings == null)
            return;

        mSecuritySettings = securitySettings;
        mAdapter.resetAdapter(securitySettings);
    }

    public static SecuritySettingsFragment newInstance(String name)
    {
        SecuritySettingsFragment fragment = new SecuritySettingsFragment();
        Bundle args = init(name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both are created before onCreateView attaches the adapter and before onFirstViewCreated
        // asks the presenter for data.
        mAdapter = new SecuritySettingsAdapter(this);
        mPresenter = new SecuritySettingsPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_security_settings, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setAdapter(mAdapter);
        // A recreated view gets the list already held, without sending a new server request.
        if (mSecuritySettings != null)
            loadSecuritySettings(mSecuritySettings).run();
        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mPresenter.destroy();
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onFirstViewCreated(view, savedInstanceState);
        // The reply comes back through the presenter's loadSecuritySettings, which checks its
        // request id before calling this fragment.
        mPresenter.getSecuritySettings();
    }

    /**
     * One Runnable type serves all three view callbacks, and action selects the method: 0 reverts,
     * 1 applies, 2 replaces the list. As a static class it reaches the fragment only through its
     * fragment field.
     */
    private static final class FragmentActionRunnable implements Runnable
    {
        private final int action;
        private final SecuritySettingsFragment fragment;
        private final Object value;

        FragmentActionRunnable(SecuritySettingsFragment fragment, Object value, int action)
        {
            this.action = action;
            this.fragment = fragment;
            this.value = value;
        }

        @Override
        public void run()
        {
            // Any other action code does nothing.
            switch (action)
            {
                case 0:
                    fragment.revertSecuritySetting((SecuritySetting) value);
                    break;
                case 1:
                    fragment.applySecuritySetting((SecuritySetting) value);
                    break;
                case 2:
                    fragment.setSecuritySettings((List<SecuritySetting>) value);
                    break;
            }
        }
    }

    /**
     * The static form lets a caller work out the tag from a name without needing an instance.
     */
    @Override public String getUniqueTag() { return getUniqueTag(getName()); }
    public static String getUniqueTag(String name) { return createUniqueTag(name); }

    public interface Listener
    {
        void onAppLockSettingsClicked();
    }
}
