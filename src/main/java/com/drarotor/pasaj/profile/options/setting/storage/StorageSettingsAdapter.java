/*
 * Lists the auto-download toggles in a RecyclerView. There is one row per entry of the storage
 * settings title array, and each row is bound by position to a key, a title and a description
 * taken from parallel string arrays. Each row's switch starts from the value stored in
 * AutoDownloadSettings, with true passed as the default. It writes a change back only after a
 * touch or a row click, so setChecked calls made while binding leave the stored preferences
 * unchanged.
 */
package com.drarotor.pasaj.profile.options.setting.storage;

import android.view.LayoutInflater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.util.prefs.SharedPreference;

public class StorageSettingsAdapter extends BaseRecyclerAdapter<StorageSettingsAdapter.Listener, BaseViewHolder<?>>
{
    /**
     * This is the only view type, and getItemViewType returns it for every position, which is what
     * lets onBindViewHolder cast every holder to ToggleViewHolder.
     */
    private final static int VIEW_TYPE_TOGGLE = 1;

    public StorageSettingsAdapter(Listener listener)
    {
        super(listener);
    }

    @Override
    public int getItemCount()
    {
        // The row count follows the title array's length. onBindViewHolder indexes the key and
        // description arrays with the same position, so each of those needs at least this many
        // entries or binding throws ArrayIndexOutOfBoundsException.
        return MainApplication.getAppContext().getResources().getStringArray(R.array.storage_setting_titles).length;
    }

    @Override
    public int getItemViewType(int position)
    {
        return VIEW_TYPE_TOGGLE;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
    {
        // The cast holds because onCreateViewHolder creates nothing but ToggleViewHolder.
        ToggleViewHolder h = (ToggleViewHolder)holder;
        Context c = h.getContext();
        String key = c.getResources().getStringArray(R.array.download_setting_keys)[position];
        String title = c.getResources().getStringArray(R.array.storage_setting_titles)[position];
        String description = c.getResources().getStringArray(R.array.storage_setting_descriptions)[position];
        h.bindView(key, title, description);
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ToggleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.storage_setting_toggle_item, parent, false), listener);
    }

    public class ToggleViewHolder extends BaseViewHolder<Listener>
    {
        private TextView mTitleText;
        private TextView mDescriptionText;
        private SwitchCompat mSwitch;
        private SharedPreference.AutoDownloadSettings mSettingPrefs;
        // Set by user interaction, so only user-made changes are saved
        private boolean mIsTouched;

        public ToggleViewHolder(View itemView, Listener listener)
        {
            super(itemView, listener);
            mTitleText = itemView.findViewById(R.id.title);
            mDescriptionText = itemView.findViewById(R.id.description);
            mSwitch = itemView.findViewById(R.id.toggle);

            mSettingPrefs = SharedPreference.AutoDownloadSettings.getInstance();
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bindView(String settingKey, String title, String description)
        {
            super.bindView();
            mTitleText.setText(title);
            mDescriptionText.setText(description);
            // Detaching the previous listener first means the setChecked below cannot fire a
            // listener still tied to an earlier row's key when the holder is recycled.
            mSwitch.setOnCheckedChangeListener(null);
            mIsTouched = false;
            mSwitch.setChecked(mSettingPrefs.get(settingKey, true));
            // Returning false lets the switch go on handling the touch itself; the lambda only
            // marks the next checked change as user-made.
            mSwitch.setOnTouchListener((v, event) -> {
                mIsTouched = true;
                return false;
            });
            // A recycled holder re-binds with setChecked before this listener is attached; the flag
            // check keeps changes not made by the user from being saved.
            mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (mIsTouched)
                {
                    mIsTouched = false;
                    mSettingPrefs.set(settingKey, isChecked).apply();
                }
            });
            // A row click flips the stored value, not the switch's shown state, and setChecked
            // then fires the listener above, which sees the flag and saves. Example: stored false,
            // click sets the switch to true and saves true. If the switch already shows that
            // value, setChecked fires no change and the flag stays set until the next change.
            itemView.setOnClickListener(view -> {
                mIsTouched = true;
                mSwitch.setChecked(!mSettingPrefs.get(settingKey, true));
            });
        }
    }

    public interface Listener extends BaseRecyclerAdapterListener { }
}
