/*
 * Lists privacy settings: one loading row while no data is set, then the settings in a fixed order
 * by type. Each type maps to a toggle row or to a text row with a status and an optional warning.
 * updateSettingValue triggers a partial refresh, which the payload onBindViewHolder handles by
 * updating only the value. Toggle rows report a change to the listener only when the user touched
 * or clicked the row, so switches set during binding send no updates.
 */
package com.drarotor.pasaj.profile.options.setting.privacy;

import android.widget.FrameLayout;

import android.view.LayoutInflater;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.im.preferences.PrivacySetting;
import com.drarotor.pasaj.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The lint suppression covers the Byte-keyed HashMap in getOrderedSettings.
 */
@SuppressLint("UseSparseArrays")
public class PrivacySettingsAdapter extends BaseRecyclerAdapter<PrivacySettingsAdapter.Listener, BaseViewHolder<?>> {

    /** View type of the loading item. */
    private static final int VIEW_TYPE_LOADING = 0;
    /** View type of a setting shown as text with a status. */
    private static final int VIEW_TYPE_TEXT = 1;
    /** View type of a setting shown as a toggle. */
    private static final int VIEW_TYPE_TOGGLE = 2;

    /**
     * Null until resetAdapter runs; while null, the adapter shows a single loading row.
     */
    private ArrayList<PrivacySetting> mDataProvider;

    public PrivacySettingsAdapter(@NonNull Listener listener) {
        super(listener);
    }

    public ArrayList<PrivacySetting> resetAdapter(ArrayList<PrivacySetting> settings) {
        // settings must not be null, since getOrderedSettings reads its size. The returned list is
        // the same instance the adapter now shows, not a copy.
        mDataProvider = getOrderedSettings(settings);
        notifyDataSetChanged();

        return mDataProvider;
    }

    public void updateSettingValue(int type) {
        // The row is found by setting type through getPosition and refreshed through the base
        // class's partial change.
        notifyItemPartiallyChanged(getPosition(type));
    }

    /** {@inheritDoc} */
    @Override
    public int getItemViewType(int position) {
        if (mDataProvider != null) {
            // Every type kept by getOrderedSettings falls into one of the two groups below; a type
            // in neither group gets the loading view type.
            switch (mDataProvider.get(getIndex(position)).getType()) {
                case 1:
                case 3:
                case 4:
                case 6:
                case 7:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    return VIEW_TYPE_TOGGLE;
                case 2:
                case 5:
                case 8:
                    return VIEW_TYPE_TEXT;
            }
        }
        return VIEW_TYPE_LOADING;
    }

    /** {@inheritDoc} */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> viewHolder, int position) {
        // The casts match the holders that onCreateViewHolder builds for the same view type.
        if (viewHolder.getItemViewType() == VIEW_TYPE_TOGGLE) {
            ((ToggleViewHolder) viewHolder).bindView(mDataProvider.get(getIndex(position)));
        } else if (viewHolder.getItemViewType() == VIEW_TYPE_TEXT) {
            ((TextViewHolder) viewHolder).bindView(mDataProvider.get(getIndex(position)));
        } else {
            ((LoadingViewHolder) viewHolder).bindView();
        }
    }

    /** {@inheritDoc} */
    @Override @NonNull
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TOGGLE) {
            return new ToggleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_settings_toggle_item, parent, false), listener);
        } else if (viewType == VIEW_TYPE_TEXT) {
            return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_settings_text_item, parent, false), listener);
        } else {
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_message_loading_layout, parent, false), listener);
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean onBindViewHolder(@NonNull BaseViewHolder<?> viewHolder, int position, @NonNull String type, Object... extras) {
        // Returning true means only the value was refreshed; false is returned for the loading row
        // or when no data is set.
        if (mDataProvider != null) {
            if (viewHolder.getItemViewType() == VIEW_TYPE_TOGGLE) {
                ((ToggleViewHolder) viewHolder).updateValue(mDataProvider.get(getIndex(position)));
                return true;
            } else if (viewHolder.getItemViewType() == VIEW_TYPE_TEXT) {
                ((TextViewHolder) viewHolder).updateValue(mDataProvider.get(getIndex(position)));
                return true;
            }
        }

        return false;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, not the loading row.
        return mDataProvider == null ? 1 : mDataProvider.size();
    }

    public interface Listener extends BaseRecyclerAdapterListener {
        void notifyUpdatePrivacySetting(PrivacySetting setting);
        void checkInspectorSubscription(PrivacySetting setting);
        void onPrivacySettingClicked(int position, PrivacySetting setting);
    }

    /** Puts the settings into a fixed display order by their type. */
    private ArrayList<PrivacySetting> getOrderedSettings(@NonNull ArrayList<PrivacySetting> settings) {
        // Duplicate types keep the last entry, and types not listed below are dropped. Example:
        // types [2, 4, 99, 4] give the second 4, then the 2.
        Map<Byte, PrivacySetting> map = new HashMap<>(settings.size());
        for (PrivacySetting privacySetting : settings) {
            map.put(privacySetting.getType(), privacySetting);
        }

        ArrayList<PrivacySetting> orderedSettings = new ArrayList<>(settings.size());
        if (map.containsKey((byte) 4))
            orderedSettings.add(map.get((byte) 4));
        if (map.containsKey((byte) 11))
            orderedSettings.add(map.get((byte) 11));
        if (map.containsKey((byte) 10))
            orderedSettings.add(map.get((byte) 10));
        if (map.containsKey((byte) 12))
            orderedSettings.add(map.get((byte) 12));
        if (map.containsKey((byte) 3))
            orderedSettings.add(map.get((byte) 3));
        if (map.containsKey((byte) 9))
            orderedSettings.add(map.get((byte) 9));
        if (map.containsKey((byte) 6))
            orderedSettings.add(map.get((byte) 6));
        if (map.containsKey((byte) 7))
            orderedSettings.add(map.get((byte) 7));
        if (map.containsKey((byte) 15))
            orderedSettings.add(map.get((byte) 15));
        if (map.containsKey((byte) 5))
            orderedSettings.add(map.get((byte) 5));
        if (map.containsKey((byte) 13))
            orderedSettings.add(map.get((byte) 13));
        if (map.containsKey((byte) 8))
            orderedSettings.add(map.get((byte) 8));
        if (map.containsKey((byte) 1))
            orderedSettings.add(map.get((byte) 1));
        if (map.containsKey((byte) 2))
            orderedSettings.add(map.get((byte) 2));

        return orderedSettings;
    }

    /** ViewHolder used to display a loading footer item. */
    public static class LoadingViewHolder extends BaseViewHolder<Listener> {

        /**
         * Constructor for the parent view holder class.
         *
         * @param itemView The item view for this holder.
         * @param listener The {@link PrivacySettingsAdapter.Listener} assigned to this
         *                 view holder.
         */
        public LoadingViewHolder(View itemView, PrivacySettingsAdapter.Listener listener) {
            super(itemView, listener);

            // Forces the progress bar visible, whatever the layout's default is.
            ProgressBar progressBar = itemView.findViewById(R.id.bottom_progress_bar);
            progressBar.setVisibility(View.VISIBLE);

            // -1 is MATCH_PARENT for both width and height, so the loading row fills the list.
            this.itemView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }
    }

    /** ViewHolder used to display a single text item. */
    public class TextViewHolder extends BaseViewHolder<PrivacySettingsAdapter.Listener> {

        private final TextView mTitleText;
        private final TextView mDescriptionText;
        private final TextView mStatusText;
        private final LinearLayout mAlertContainer;
        private final ImageView mAlertIcon;
        private final TextView mAlertText;

        public TextViewHolder(View itemView, PrivacySettingsAdapter.Listener listener) {
            super(itemView, listener);

            mTitleText = itemView.findViewById(R.id.title_text);
            mDescriptionText = itemView.findViewById(R.id.description_text);
            mStatusText = itemView.findViewById(R.id.status_text);
            mAlertContainer = itemView.findViewById(R.id.alert_container);
            mAlertIcon = itemView.findViewById(R.id.alert_icon);
            mAlertText = itemView.findViewById(R.id.alert_text);
        }

        public void bindView(PrivacySetting setting) {
            super.bindView();

            mTitleText.setText(setting.getTitleResId());
            mDescriptionText.setText(setting.getDescriptionResId());
            mStatusText.setText(setting.getStatusString(getContext()));

            int warningResId = setting.getWarningResId();
            // Only a positive resource id shows the warning; the else branch hides a container
            // that a recycled row left visible.
            if (warningResId > 0) {
                mAlertText.setText(warningResId);
                int color = Config.getColor(getContext(), setting.getWarningColorResId());
                mAlertText.setTextColor(color);
                ExtensionKt.setDrawableTint(mAlertIcon, color);
                ExtensionKt.setDrawableRes(mAlertIcon, setting.getWarningIconResId());
                mAlertContainer.setVisibility(View.VISIBLE);
            } else {
                mAlertContainer.setVisibility(View.GONE);
            }

            // Set on every bind, so a click reports the setting bound now. The position is read at
            // click time because the row may have moved, and an index of -1 is skipped.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // TextViewHolder is an inner class, so it can reach the adapter's getIndex.
                int index = PrivacySettingsAdapter.this.getIndex(position);
                if (index != -1) {
                    listener.onPrivacySettingClicked(index, setting);
                }
            });
        }

        public void updateValue(PrivacySetting setting) {
            // Partial update: only the status text changes.
            mStatusText.setText(setting.getStatusString(getContext()));
        }
    }

    /** ViewHolder used to display a toggle setting item. */
    public static class ToggleViewHolder extends BaseViewHolder<PrivacySettingsAdapter.Listener> {

        private final ImageView mVIPIcon;
        private final TextView mTitleText;
        private final TextView mDescriptionText;
        private final SwitchCompat mSwitch;
        private final View mSeparator;

        /**
         * Constructor for the parent view holder class.
         *
         * @param itemView The item view for this holder.
         * @param listener The {@link PrivacySettingsAdapter.Listener} assigned to this
         *                 view holder.
         */
        @SuppressLint("ClickableViewAccessibility")
        public ToggleViewHolder(View itemView, PrivacySettingsAdapter.Listener listener) {
            super(itemView, listener);

            mVIPIcon = itemView.findViewById(R.id.vip_icon);
            mTitleText = itemView.findViewById(R.id.title_text);
            mDescriptionText = itemView.findViewById(R.id.description_text);
            mSwitch = itemView.findViewById(R.id.switch_compat);
            mSeparator = itemView.findViewById(R.id.separator);

            // Marks the next checked change as user-made; returning false lets the switch handle
            // the touch as usual.
            mSwitch.setOnTouchListener((v, event) -> {
                mIsTouched = true;
                return false;
            });
            // Clicking the row flips the switch, setting the flag first so the change listener
            // acts on it.
            itemView.setOnClickListener(v -> {
                mIsTouched = true;
                mSwitch.setChecked(!mSwitch.isChecked());
            });
        }

        /**
         * Set by a user touch or click and cleared by the change listener before it acts on the
         * change.
         */
        private boolean mIsTouched;

        public void bindView(PrivacySetting setting) {
            super.bindView();

            mVIPIcon.setVisibility(setting.requiresInspectorSubscription() ? View.VISIBLE : View.GONE);
            mTitleText.setText(setting.getTitleResId());
            mDescriptionText.setText(setting.getDescriptionResId());
            // The previous bind's listener may still be attached here; the flag keeps it from
            // treating this programmatic change as a user change.
            updateValue(setting);

            mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Programmatic changes, such as updateValue or the revert below, return here.
                if (!mIsTouched) return;

                mIsTouched = false;
                // Turning on a setting that needs an inspector subscription asks the listener to
                // check it and switches back off without changing the value, while turning a
                // setting off is always saved. The revert re-enters this listener but stops at the
                // flag check.
                if (setting.requiresInspectorSubscription() && isChecked) {
                    listener.checkInspectorSubscription(setting);
                    mSwitch.setChecked(false);
                } else {
                    // 1 stores on and 0 stores off, then the listener is told.
                    setting.setValue((byte) (isChecked ? 1 : 0));
                    listener.notifyUpdatePrivacySetting(setting);
                }
            });

            mSeparator.setVisibility(setting.requiresSeparator() ? View.VISIBLE : View.GONE);
        }

        public void updateValue(PrivacySetting setting) {
            // Checked only when the stored value is 1.
            mSwitch.setChecked(setting.hasValue((byte) 1));
        }
    }
}
