/*
 * Drives the notification settings list: a header of a battery-saving banner, sound, vibration and
 * LED blocks for notifications and for calls, and section titles, followed by one check row per
 * setting type held in an internal NotificationSettings. getPosition and getIndex convert between
 * list rows and setting indexes, stepping around the title rows. Row holders report user actions
 * to the Listener, which performs server-side changes and subscription checks. The owner then
 * calls loadServerSideSettings, setSettingProgress, setServerSideSetting or
 * onAdvancedPrivacyAvailabilityVerified, which update the model and refresh rows through "value"
 * or "progress" partial events. Sound, vibration and LED choices are written straight to shared
 * preferences by the holders.
 */
package com.drarotor.pasaj.profile.options.setting.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.databinding.NotificationSettingsDescriptionItemBinding;
import com.drarotor.pasaj.model.profile.notifications.NotificationSetting;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettingType;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettings;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.PowerManagerCompat;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.AlphaGroup;

import java.util.HashSet;
import java.util.List;

public class NotificationSettingsAdapter extends BaseRecyclerAdapter<NotificationSettingsAdapter.Listener, BaseViewHolder<?>> {
    /**
     * Callbacks raised by the row holders in response to clicks and check changes.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        /**
         * Called when setSetting on the model returns false for a user change, so the value has to
         * be set remotely; setSettingProgress and setServerSideSetting exist to report the
         * request's progress and result back into the rows.
         */
        void setServerSideSetting(NotificationSettingType type, boolean value);

        /**
         * Called when the user turns on a type that needs advanced privacy before availability is
         * known; by then the checkbox has already been reset to off.
         */
        void showAdvancedPrivacySubscriptionRequired(NotificationSettingType type);

        void onMessagingInAppNotificationsIndicatorStatusChanged();

        void onInspectorInAppNotificationsIndicatorStatusChanged();

        /**
         * notification is true for the notification sound block and false for the calls block;
         * setting is the preference instance the block reads from.
         */
        void onSelectNotificationSoundClicked(SharedPreference.NotificationSettings setting, boolean notification);

        void onAndroidBatterySavingSettingsClicked();
    }

    /**
     * Row kinds: positions 0 to 5 and 22 are fixed header and title rows, and every other position
     * is a toggle row.
     */
    private static final int VIEW_TYPE_DESCRIPTION = 0;
    private static final int VIEW_TYPE_TITLE = 1;
    private static final int VIEW_TYPE_SETTINGS = 2;
    private static final int VIEW_TYPE_TOGGLE = 3;

    /**
     * Holds the setting order and current values; toggle rows are looked up here by index, so this
     * order is the on-screen order.
     */
    private final NotificationSettings mDataProvider = new NotificationSettings();
    /**
     * Types whose server-side set request is in flight; their rows show a spinner and ignore check
     * changes until setSettingProgress clears them.
     */
    private final HashSet<NotificationSettingType> mSetValuePendingSettings = new HashSet<>();

    public NotificationSettingsAdapter(Listener listener) {
        super(listener);

        // Add all setting types according to their order of appearance
        mDataProvider.addSetting(NotificationSettingType.FOLLOW);
        mDataProvider.addSetting(NotificationSettingType.UNFOLLOW);
        mDataProvider.addSetting(NotificationSettingType.LIKE);
        mDataProvider.addSetting(NotificationSettingType.STORY_REACTION);
        mDataProvider.addSetting(NotificationSettingType.COMMENT_VOTE);
        mDataProvider.addSetting(NotificationSettingType.COMMENT);
        mDataProvider.addSetting(NotificationSettingType.MENTION);
        mDataProvider.addSetting(NotificationSettingType.CHALLENGES);
        mDataProvider.addSetting(NotificationSettingType.JACKPOT);
        mDataProvider.addSetting(NotificationSettingType.CLUB_INVITATION);
        mDataProvider.addSetting(NotificationSettingType.NEW_PRIVATE_MESSAGE);
        mDataProvider.addSetting(NotificationSettingType.NEW_GROUP_MESSAGE);
        mDataProvider.addSetting(NotificationSettingType.NEW_CLUB_MESSAGE);
        mDataProvider.addSetting(NotificationSettingType.CALLS);
        mDataProvider.addSetting(NotificationSettingType.PROFILE_VIEWS);
        mDataProvider.addSetting(NotificationSettingType.GAMES);
        // These last four types sit below the title at position 22; with twenty types added, they
        // occupy positions 23 to 26.
        mDataProvider.addSetting(NotificationSettingType.MESSAGING_IN_APP_INDICATOR);
        mDataProvider.addSetting(NotificationSettingType.MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR);
        mDataProvider.addSetting(NotificationSettingType.INSPECTOR_IN_APP_INDICATOR);
        mDataProvider.addSetting(NotificationSettingType.NOTIFICATION_GROUPING);
    }

    @Override
    public int getItemCount() {
        // Five header rows, one row per setting, and the two title rows at 5 and 22; with the
        // twenty types above this gives 5 + 20 + 2 = 27 rows.
        return getIndexedItemsPositionShift() + mDataProvider.getOrderedSettings().size() + 2;
    }

    @Override
    public int getIndexedItemsPositionShift() {
        // Rows before the first indexed item: description at 0, titles at 1 and 3, and the two
        // sound and vibration blocks at 2 and 4.
        return 5;
    }

    // Skips the title rows at positions 5 and 22
    @Override
    public int getPosition(int i) {
        // For non-negative i the first step always adds one, and the second adds one more from the
        // in-app section on: index 0 maps to 6, index 15 to 21, and index 16 to 21 + 1 = 23.
        int position = i + 5;
        if (position >= 5)
            position++;
        if (position >= 22)
            position++;
        return position;
    }

    @Override
    public int getIndex(int position) {
        // Inverse of getPosition for toggle rows: position 6 gives 0, 21 gives 15, and 23 gives 23
        // - 5 - 1 - 1 = 16. Title positions do not map to a setting index.
        int i = position - 5;
        if (position > 5)
            i--;
        if (position > 22)
            i--;
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 2 and 4 share one holder type; onBindViewHolder tells them apart, with
        // position 2 being notifications and 4 being calls.
        switch (position) {
            case 0:
                return VIEW_TYPE_DESCRIPTION;
            case 1:
                return VIEW_TYPE_TITLE;
            case 3:
                return VIEW_TYPE_TITLE;
            case 2:
            case 4:
                return VIEW_TYPE_SETTINGS;
            case 5:
            case 22:
                return VIEW_TYPE_TITLE;
        }
        return VIEW_TYPE_TOGGLE;
    }

    @StringRes
    private int getTitleResId(int position) {
        // Only the four title positions have text; any other position falls back to the blank
        // string.
        switch (position) {
            case 1:
                return R.string.notifications_sound;
            case 3:
                return R.string.calls;
            case 5:
                return R.string.receive_notifications;
            case 22:
                return R.string.in_app_notification_indicator;
        }
        return R.string.blank;
    }

    private int getParentChannel(int channel) {
        return channel == 11 ? 10 : 0;
    }

    private int getDependentChannel(int channel) {
        return channel == 10 ? 11 : 0;
    }

    private void updateSetting(NotificationSettingType type) {
        try {
            // Requests a rebind of the row for the given type, used for child rows after their
            // parent changes; any exception from the lookup or notification is ignored.
            notifyItemPartiallyChanged(getPosition(mDataProvider.getOrderedSettings().indexOf(type)));
        } catch (Exception ignored) {
        }
    }

    private void updateSettingValue(NotificationSettingType type) {
        // The "value" event rebinds only the checkbox state, not the whole row.
        notifyItemPartiallyChanged(getPosition(mDataProvider.getOrderedSettings().indexOf(type)), "value");
    }

    public void loadServerSideSettings(NotificationSettings notificationSettings) {
        // Values are merged before any row is notified, so the rebinds read the new data.
        mDataProvider.updateValues(notificationSettings);
        List<NotificationSettingType> types = mDataProvider.getOrderedSettings();
        for (int i = 0; i < types.size(); i++) {
            NotificationSettingType type = types.get(i);
            // Types that depend on advanced privacy are always refreshed; other types are
            // refreshed only when the response's map contains them.
            if (type.requiresAdvancedPrivacyAvailability())
                notifyItemPartiallyChanged(getPosition(i));
            else if (notificationSettings.getSettings().containsKey(type))
                notifyItemPartiallyChanged(getPosition(i));
        }
    }

    public void setSettingProgress(NotificationSettingType type, boolean set) {
        // Marks or clears the in-flight state, then rebinds only the spinner via the "progress"
        // event; while a type is marked, onCheckChanged ignores its row.
        if (set)
            mSetValuePendingSettings.add(type);
        else
            mSetValuePendingSettings.remove(type);
        notifyItemPartiallyChanged(getPosition(mDataProvider.getOrderedSettings().indexOf(type)), "progress");
    }

    public void setServerSideSetting(NotificationSetting setting) {
        NotificationSettingType type = setting.getType();
        // Replaces the stored setting for its type with the given copy, then rebinds only that
        // row's checkbox.
        mDataProvider.getSettings().put(type, setting);
        updateSettingValue(type);
    }

    public void onAdvancedPrivacyAvailabilityVerified(NotificationSettingType type) {
        // Availability is recorded before enabling the type, so onCheckChanged stops prompting for
        // a subscription on any privacy-dependent type afterwards.
        mDataProvider.setAdvancedPrivacyAvailable(true);
        mDataProvider.setSetting(type, true);
        updateSettingValue(type);
    }

    public void updateSelectedNotification(boolean selectedNotification) {
        // true refreshes the notification block at row 2, false the calls block at row 4.
        notifyItemChanged(selectedNotification ? 2 : 4);
    }

    public void onResume() {
        // Rebinds the description row so its battery banner reflects the current power-save and
        // optimization state.
        notifyItemPartiallyChanged(0);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_DESCRIPTION)
            ((DescriptionViewHolder) holder).bindView();
        else if (holder.getItemViewType() == VIEW_TYPE_TITLE)
            ((TitleViewHolder) holder).bindView(getTitleResId(position));
        else if (holder.getItemViewType() == VIEW_TYPE_SETTINGS)
            ((SettingsViewHolder) holder).bindView(position == 2);
        else if (holder.getItemViewType() == VIEW_TYPE_TOGGLE)
            ((ToggleViewHolder) holder).bindView(mDataProvider, mDataProvider.getOrderedSettings().get(getIndex(position)));
    }

    @Override
    public boolean onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position, @NonNull String event, Object... payload) {
        // Handles only the two toggle events and returns false for any other event or holder type.
        if (holder instanceof ToggleViewHolder) {
            if ("value".equals(event))
                ((ToggleViewHolder) holder).updateValue(mDataProvider, mDataProvider.getOrderedSettings().get(getIndex(position)));
            else if ("progress".equals(event))
                ((ToggleViewHolder) holder).updateProgress(mDataProvider, mDataProvider.getOrderedSettings().get(getIndex(position)));
            else
                return false;
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DESCRIPTION)
            return new DescriptionViewHolder(NotificationSettingsDescriptionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
        else if (viewType == VIEW_TYPE_TITLE)
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_settings_title_item, parent, false), listener);
        else if (viewType == VIEW_TYPE_SETTINGS)
            return new SettingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_settings_settings_item, parent, false), listener);
        else
            return new ToggleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_settings_toggle_item, parent, false), listener);
    }

    /**
     * Only error code 110 is treated as needing a subscription; every other code yields false.
     */
    public static boolean doesRequireSubscription(int responseError) {
        switch (responseError) {
            case 110:
                return true;
        }
        return false;
    }

    /**
     * The whole banner is clickable and forwards to the listener's battery-saving settings
     * callback.
     */
    public static class DescriptionViewHolder extends BaseBindingViewHolder<NotificationSettingsDescriptionItemBinding, Listener> {
        public DescriptionViewHolder(@NonNull NotificationSettingsDescriptionItemBinding binding, @NonNull Listener listener) {
            super(binding, listener);
            binding.clickableView.setOnClickListener(view -> {
                listener.onAndroidBatterySavingSettingsClicked();
            });
        }

        @SuppressLint("NewApi")
        @Override
        public void bindView() {
            super.bindView();
            Context context = getContext();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean isPowerSaveMode = PowerManagerCompat.isPowerSaveMode(context);
            // Below API 23 the app counts as exempt from battery optimization, which keeps the
            // banner hidden there; the short-circuit also keeps the API 23 call off older devices,
            // hence the NewApi suppression.
            boolean isIgnoringBatteryOptimizations = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || pm.isIgnoringBatteryOptimizations(context.getPackageName());
            boolean showBatterySettings = SharedPreference.Default.getInstance(context).getNotificationCheckInterval() > 0;
            // The banner shows only when all three hold: periodic checks are on (interval above
            // zero), power saving is active, and the app is not exempt from optimizations.
            ExtensionKt.showIf(binding.container, showBatterySettings && isPowerSaveMode && !isIgnoringBatteryOptimizations);
        }
    }

    public static class TitleViewHolder extends BaseViewHolder<Listener> {
        private final TextView mTitleText;

        public TitleViewHolder(View view, Listener listener) {
            super(view, listener);

            mTitleText = view.findViewById(R.id.title_text);
        }

        public void bindView(@StringRes int titleResId) {
            super.bindView();

            mTitleText.setText(titleResId);
        }
    }

    /**
     * Binds the sound, vibration and LED controls for either notifications or calls, reading and
     * writing the shared notification preferences directly.
     */
    public static class SettingsViewHolder extends BaseViewHolder<Listener> {
        private final TextView mSoundText;
        private final SharedPreference.NotificationSettings mSettingPrefs;

        private final RelativeLayout mVibrationContainer;
        private final SwitchCompat mVibrationSwitch;

        private final RelativeLayout mLedContainer;
        private final SwitchCompat mLedSwitch;

        public SettingsViewHolder(View view, Listener listener) {
            super(view, listener);

            mSoundText = view.findViewById(R.id.sound_text);

            mVibrationContainer = view.findViewById(R.id.vibration_container);
            mVibrationSwitch = view.findViewById(R.id.vibration_switch);

            mLedContainer = view.findViewById(R.id.led_container);
            mLedSwitch = view.findViewById(R.id.led_switch);

            mSettingPrefs = SharedPreference.NotificationSettings.getInstance();
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bindView(boolean isNotification) {
            super.bindView();
            // Cleared before the setChecked calls below, because the switches still carry the
            // previous bind's listeners; a stale true flag would let them save the programmatic
            // value, possibly into the other block's preference.
            mIsTouched = false;

            String sound = isNotification ? mSettingPrefs.getSoundTitle() : mSettingPrefs.getCallsSoundTitle();
            // This compares by value, so it matches the "null" text that stands for silent.
            if ("null".equals(sound))
                mSoundText.setText(R.string.silent);
            else if ("".equals(sound))
                mSoundText.setText(R.string.system_default);
            else
                mSoundText.setText(sound);
            mSoundText.setOnClickListener(view -> selectSound(isNotification));

            mVibrationSwitch.setChecked(isNotification ? mSettingPrefs.isVibrationEnabled() : mSettingPrefs.isCallsVibrationEnabled());
            mVibrationSwitch.setOnTouchListener(this::markTouched);
            mVibrationSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onVibrationChecked(isNotification, compoundButton, isChecked));
            mVibrationContainer.setOnClickListener(view -> toggleVibration(isNotification));

            // The LED switch always reflects the single LED preference; for the calls block its
            // container is hidden.
            mLedSwitch.setChecked(mSettingPrefs.isLedEnabled());
            mLedSwitch.setOnTouchListener(this::markLedTouched);
            mLedSwitch.setOnCheckedChangeListener(this::onLedChecked);
            mLedContainer.setVisibility(isNotification ? View.VISIBLE : View.GONE);
            mLedContainer.setOnClickListener(view -> toggleLed());
        }

        private void selectSound(boolean isNotification) {
            listener.onSelectNotificationSoundClicked(mSettingPrefs, isNotification);
        }

        /**
         * Shared by the vibration and LED switches; it separates user-driven check changes from
         * programmatic ones, so only the user-driven ones are saved.
         */
        private boolean mIsTouched;

        private boolean markTouched(View view, MotionEvent motionEvent) {
            mIsTouched = true;
            // Returning false lets the switch go on to process the touch normally.
            return false;
        }

        private void onVibrationChecked(boolean isNotification, CompoundButton compoundButton, boolean isChecked) {
            if (mIsTouched) {
                // The flag is consumed so that a later programmatic setChecked is not saved.
                mIsTouched = false;
                if (isNotification)
                    mSettingPrefs.setVibrationEnabled(isChecked).apply();
                else
                    mSettingPrefs.setCallsVibrationEnabled(isChecked).apply();
            }
        }

        private void toggleVibration(boolean isNotification) {
            // Setting the flag first makes the resulting check change pass through
            // onVibrationChecked, which saves it; a stored true flips the switch to false, and
            // false is saved.
            mIsTouched = true;
            mVibrationSwitch.setChecked(isNotification ? !mSettingPrefs.isVibrationEnabled() : !mSettingPrefs.isCallsVibrationEnabled());
        }

        private boolean markLedTouched(View view, MotionEvent motionEvent) {
            mIsTouched = true;
            return false;
        }

        private void onLedChecked(CompoundButton compoundButton, boolean isChecked) {
            if (mIsTouched) {
                mIsTouched = false;
                mSettingPrefs.setLedEnabled(isChecked).apply();
            }
        }

        private void toggleLed() {
            // Same route as toggleVibration: the flag makes onLedChecked save the flipped value.
            mIsTouched = true;
            mLedSwitch.setChecked(!mSettingPrefs.isLedEnabled());
        }
    }

    /**
     * Non-static so rows can read the adapter's pending set. Shows one setting as an icon, a
     * title, an optional description and a checkbox that gives way to a spinner while the value is
     * loading or being set.
     */
    public class ToggleViewHolder extends BaseViewHolder<Listener> {
        private final Guideline mStartGuide;
        private final CheckBox mCheck;
        private final CircularProgressBar mProgress;
        private final AlphaGroup mTextAlphaGroup;
        private final ImageView mIcon;
        private final TextView mTitle;
        private final TextView mDescription;

        public ToggleViewHolder(View view, Listener listener) {
            super(view, listener);

            mStartGuide = view.findViewById(R.id.start_guide);
            mCheck = view.findViewById(R.id.check);
            mProgress = view.findViewById(R.id.progress);
            mTextAlphaGroup = view.findViewById(R.id.text_alpha_group);
            mIcon = view.findViewById(R.id.icon);
            mTitle = view.findViewById(R.id.title);
            mDescription = view.findViewById(R.id.description);
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bindView(NotificationSettings settings, NotificationSettingType type) {
            super.bindView();

            // canToggleSetting decides the text dimming and whether the checkbox and row accept
            // input; child types are indented by moving the start guideline to 24dp, and top-level
            // types start at 0.
            boolean isSettingEnabled = settings.canToggleSetting(type);

            ((ConstraintLayout.LayoutParams) mStartGuide.getLayoutParams()).guideBegin = type.hasParent() ? Config.convertDpToPx(getContext(), 24) : 0;

            updateProgress(settings, type);

            // Rows that cannot be toggled dim their text to 30% opacity.
            mTextAlphaGroup.setAlpha(isSettingEnabled ? 1f : 0.3f);

            if (type.hasIcon()) {
                mIcon.setImageResource(type.getIconResId());
                mIcon.setVisibility(View.VISIBLE);
            } else
                mIcon.setVisibility(View.GONE);

            mTitle.setText(type.getTitleResId());

            if (type.hasDescription()) {
                mDescription.setText(type.getDescriptionResId());
                mDescription.setVisibility(View.VISIBLE);
            } else
                mDescription.setVisibility(View.GONE);

            // Cleared before updateValue so its programmatic setChecked, which can reach the
            // previous bind's listener, is not taken as a user action.
            mIsTouched = false;
            updateValue(settings, type);
            mCheck.setEnabled(isSettingEnabled);
            mCheck.setOnTouchListener(this::markTouched);
            // The new listener captures this bind's settings and type, replacing the one from any
            // earlier bind of the recycled row.
            mCheck.setOnCheckedChangeListener((combB, boo) -> onCheckChanged(settings, type, combB, boo));

            itemView.setEnabled(isSettingEnabled);
            itemView.setOnClickListener(view -> onItemClicked(settings, type, view));
        }

        private boolean mIsTouched;

        private boolean markTouched(View view, MotionEvent motionEvent) {
            mIsTouched = true;
            return false;
        }

        private void onCheckChanged(NotificationSettings settings, NotificationSettingType type, CompoundButton compoundButton, boolean isChecked) {
            if (mIsTouched) {
                mIsTouched = false;
                // While the value is still loading or a set request is pending, the change is not
                // acted on.
                if (!settings.isSettingValueReady(type) || mSetValuePendingSettings.contains(type))
                    return;

                // Turning on a privacy-dependent type before availability is confirmed reverts the
                // box; because the flag is already cleared, the revert's own callback does
                // nothing.
                if (type.requiresAdvancedPrivacyAvailability() && isChecked && !settings.isAdvancedPrivacyAvailable()) {
                    mCheck.setChecked(false);
                    listener.showAdvancedPrivacySubscriptionRequired(type);
                    return;
                }

                // When setSetting returns true the change is kept locally and the matching
                // indicator callback runs; otherwise the listener is asked to set the value on the
                // server.
                if (settings.setSetting(type, isChecked)) {
                    if (type.is(NotificationSettingType.MESSAGING_IN_APP_INDICATOR, NotificationSettingType.MESSAGING_MUTED_CONVERSATIONS_IN_APP_INDICATOR))
                        listener.onMessagingInAppNotificationsIndicatorStatusChanged();
                    else if (type.is(NotificationSettingType.INSPECTOR_IN_APP_INDICATOR))
                        listener.onInspectorInAppNotificationsIndicatorStatusChanged();
                    // Each child row is rebound because its bind reads canToggleSetting and the
                    // parent's value has just changed.
                    if (type.hasChild()) {
                        for (NotificationSettingType childType : type.getChildTypes())
                            updateSetting(childType);
                    }
                } else
                    listener.setServerSideSetting(type, isChecked);
            }
        }

        private void onItemClicked(NotificationSettings settings, NotificationSettingType type, View view) {
            // A row click flips the stored value through the checkbox, so onCheckChanged applies
            // the same rules as a direct tap; a stored enabled value sets the box to false.
            mIsTouched = true;
            mCheck.setChecked(!settings.isSettingEnabled(type));
        }

        public void updateProgress(NotificationSettings settings, NotificationSettingType type) {
            boolean showProgress = !settings.isSettingValueReady(type) || mSetValuePendingSettings.contains(type);
            // INVISIBLE keeps the checkbox's space, so the row layout does not shift while the
            // spinner shows.
            mCheck.setVisibility(showProgress ? View.INVISIBLE : View.VISIBLE);
            mProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        }

        public void updateValue(NotificationSettings settings, NotificationSettingType type) {
            mCheck.setChecked(settings.isSettingEnabled(type));
        }
    }
}
