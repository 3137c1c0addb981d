/*
 * Shows a loading row until settings arrive, then two rows: a switch for one SecuritySetting and a
 * button that opens app-lock settings. Rows map to data through the int array
 * security_settings_order. getIndex turns a row position into an index into the list, and
 * getPosition searches the same array for a setting id to find its row, so the array's values
 * serve as both. A switch change is written into the SecuritySetting and reported through
 * notifyUpdateSecuritySetting. A payload bind refreshes only the switch.
 */
package com.drarotor.pasaj.profile.options.setting.security;

import android.widget.FrameLayout;

import android.view.LayoutInflater;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.im.preferences.SecuritySetting;
import com.drarotor.pasaj.model.im.preferences.SecuritySettingsValue;

import java.util.List;

@SuppressLint("UseSparseArrays")
public class SecuritySettingsAdapter extends BaseRecyclerAdapter<SecuritySettingsAdapter.Listener, BaseViewHolder<?>>
{
    /**
     * null means still loading. Item count, view types and payload binds all check for it.
     */
    private List<SecuritySetting> mDataProvider;

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_TOGGLE = 1;
    private static final int VIEW_TYPE_BUTTON = 2;

    /*
    ==================================================================================================================
    OVERRIDDEN METHODS
    ==================================================================================================================
    */

    public SecuritySettingsAdapter(Listener listener)
    {
        super(listener);
    }

    @Override
    public int getIndex(int index)
    {
        // Reads the resource on each call. For example, position 0 returns the array's first
        // value, which is then used as an index into mDataProvider.
        return MainApplication.getAppContext().getResources().getIntArray(R.array.security_settings_order)[index];
    }

    @Override
    public int getItemCount()
    {
        // One loading row while the list is null, otherwise exactly two rows, however long the
        // list is.
        return mDataProvider == null ? 1 : 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        if(mDataProvider == null)
            return VIEW_TYPE_LOADING;
        else if(position == 0)
            return VIEW_TYPE_TOGGLE;
        else if(position == 1)
            return VIEW_TYPE_BUTTON;
        // Any position past 1 falls back to the loading type.
        return VIEW_TYPE_LOADING;
    }

    @Override
    public int getPosition(int settingId)
    {
        // Linear search that returns the row whose array value equals settingId, or -1 if none
        // does.
        int[] settingIds = MainApplication.getAppContext().getResources().getIntArray(R.array.security_settings_order);
        for(int i = 0; i < settingIds.length; i++)
        {
            if(settingId == settingIds[i])
                return i;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> baseViewHolder, int position)
    {
        // The toggle row finds its setting through getIndex. The button and loading rows bind
        // without data.
        if(baseViewHolder.getItemViewType() == VIEW_TYPE_TOGGLE)
            ((ToggleViewHolder) baseViewHolder).bindView(mDataProvider.get(getIndex(position)));
        else if(baseViewHolder.getItemViewType() == VIEW_TYPE_BUTTON)
            ((ButtonViewHolder) baseViewHolder).bindView();
        else
            ((LoadingViewHolder) baseViewHolder).bindView();
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
    {
        // Each type inflates its own layout, and the loading layout is used for any other value.
        if(viewType == VIEW_TYPE_TOGGLE)
            return new ToggleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.privacy_settings_toggle_item, viewGroup, false), listener);
        else if(viewType == VIEW_TYPE_BUTTON)
            return new ButtonViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.security_settings_button_item, viewGroup, false), listener);
        else
            return new LoadingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_message_loading_layout, viewGroup, false), listener);
    }

    @Override
    public boolean onBindViewHolder(@NonNull BaseViewHolder<?> baseViewHolder, int position, @NonNull String payload, Object... bindData)
    {
        // Only toggle rows with loaded data are refreshed here. Returning false reports that this
        // path updated nothing.
        if(mDataProvider != null && baseViewHolder.getItemViewType() == VIEW_TYPE_TOGGLE)
            ((ToggleViewHolder) baseViewHolder).updateValue(mDataProvider.get(getIndex(position)));
        else
            return false;
        return true;
    }

    /*
    ==================================================================================================================
    PUBLIC METHODS
    ==================================================================================================================
    */

    public void resetAdapter(List<SecuritySetting> dataProvider)
    {
        // Passing null brings back the single loading row.
        this.mDataProvider = dataProvider;
        notifyDataSetChanged();
    }

    public void updateAdapterAtPosition(int position)
    {
        notifyItemPartiallyChanged(position);
    }

    public void updateSettingValue(int settingId)
    {
        // Converts the setting id to its row with getPosition first. An id missing from the order
        // array yields -1.
        notifyItemPartiallyChanged(getPosition(settingId));
    }

    /*
    ==================================================================================================================
    PUBLIC INTERFACES
    ==================================================================================================================
    */

    public interface Listener extends BaseRecyclerAdapterListener
    {
        void onAppLockSettingsClicked();

        void notifyUpdateSecuritySetting(SecuritySetting setting);
    }

    /*
    ==================================================================================================================
    PUBLIC CLASSES
    ==================================================================================================================
    */

    public static class LoadingViewHolder extends BaseViewHolder<Listener>
    {
       public LoadingViewHolder(View itemView, Listener listener)
       {
           super(itemView, listener);

           ProgressBar progressBar = itemView.findViewById(R.id.bottom_progress_bar);
           // The bar is made visible explicitly for this row.
           progressBar.setVisibility(View.VISIBLE);

           // Sizes the loading row, filling its parent both ways (-1 is MATCH_PARENT).
           itemView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
       }
    }

    public static class ToggleViewHolder extends BaseViewHolder<Listener>
    {
        private final TextView mTitleText;
        private final TextView mDescriptionText;
        private final SwitchCompat mSwitch;
        private final View mSeparator;

        /**
         * Same touch-flag pattern as the switch listener below. It keeps bind-time setChecked
         * calls from reporting an update.
         */
        private boolean mIsTouched;

        public ToggleViewHolder(View itemView, Listener listener)
        {
            super(itemView, listener);

            ImageView vipIcon = itemView.findViewById(R.id.vip_icon);
            mTitleText = itemView.findViewById(R.id.title_text);
            mDescriptionText = itemView.findViewById(R.id.description_text);
            mSwitch = itemView.findViewById(R.id.switch_compat);
            mSeparator = itemView.findViewById(R.id.separator);

            // The VIP icon is hidden for every toggle row here.
            vipIcon.setVisibility(View.GONE);
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bindView(SecuritySetting setting)
        {
            super.bindView();

            mTitleText.setText(setting.getTitleResId());
            mDescriptionText.setText(setting.getDescriptionResId());
            // Runs before the new listeners are attached. Any old listener ignores this change
            // because mIsTouched is false.
            mSwitch.setChecked(setting.hasValue(SecuritySettingsValue.TRUE));
            mSwitch.setOnTouchListener((view, motionEvent) ->
            {
                mIsTouched = true;
                return false;
            });
            mSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
            {
                // Ignore changes the user didn't start.
                if (!mIsTouched) return;
                mIsTouched = false;
                // Driven by isChecked: on adds TRUE and off clears it. The same setting object is
                // then passed to the listener.
                if(isChecked)
                    setting.addValue(SecuritySettingsValue.TRUE);
                else
                    setting.clearValue(SecuritySettingsValue.TRUE);
                listener.notifyUpdateSecuritySetting(setting);
            });
            // Separator visibility follows the setting.
            mSeparator.setVisibility(setting.requiresSeparator() ? View.VISIBLE : View.GONE);
            // A row click flips the switch, so it goes through the same change listener and notify
            // path.
            itemView.setOnClickListener(view ->
            {
                mIsTouched = true;
                mSwitch.setChecked(!mSwitch.isChecked());
            });
        }

        /**
         * Changes only the checked state. mIsTouched stays false, so no update is reported back.
         */
        public void updateValue(SecuritySetting setting)
        {
            mSwitch.setChecked(setting.hasValue(SecuritySettingsValue.TRUE));
        }
    }

    public static class ButtonViewHolder extends BaseViewHolder<Listener>
    {

        private final TextView mTitleText;
        private final TextView mHintText;
        private final ImageView mIcon;

        public ButtonViewHolder(View itemView, Listener listener)
        {
            super(itemView, listener);

            mTitleText = itemView.findViewById(R.id.title);
            mHintText = itemView.findViewById(R.id.hint);
            mIcon = itemView.findViewById(R.id.icon);
            // Clicks are taken on clickable_view rather than the whole row.
            View clickableView = itemView.findViewById(R.id.clickable_view);
            clickableView.setOnClickListener(view ->
            {
                // Dispatches on the holder's current position; only position 1 is handled.
                switch(getAdapterPosition())
                {
                    case 1:
                        listener.onAppLockSettingsClicked();
                        break;
                }
            });
        }

        @Override
        public void bindView()
        {
            super.bindView();
            // Text and icon are chosen by position at bind time. Only position 1 has content.
            switch(getAdapterPosition())
            {
                case 1:
                    mTitleText.setText(R.string.app_lock);
                    mHintText.setText(R.string.app_lock_section_description);
                    mIcon.setImageResource(R.drawable.fingerprint);
                    break;
            }
        }
    }
}
