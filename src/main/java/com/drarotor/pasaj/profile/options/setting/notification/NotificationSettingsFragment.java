/*
 * Shows the notification settings list through an adapter, and uses a presenter for server-side
 * settings and subscription checks. Presenter results come back as Runnables that the presenter
 * passes to runBlockingOnUiThread; most of them post the actual adapter change onto the recycler
 * view's queue. Sound and ringtone choices go through the system ringtone picker. The chosen file
 * is copied to internal storage on a background task and recorded in shared preferences. A
 * SecurityException during the copy leads to one storage permission request and then a single
 * retry. Adapter callbacks are forwarded either to the host's Listener or to the presenter.
 */
package com.drarotor.pasaj.profile.options.setting.notification;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.profile.notifications.NotificationSetting;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettingType;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettings;
import com.drarotor.pasaj.model.user.inspector.Inspector;
import com.drarotor.pasaj.user.inspector.subscription.InspectorSubscriptionBSDialog;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public class NotificationSettingsFragment extends BaseFragment<NotificationSettingsFragment.Listener> implements NotificationSettingsAdapter.Listener, NotificationSettingsContract.View, InspectorSubscriptionBSDialog.Listener
{
    private NotificationSettingsAdapter mAdapter;
    private NotificationSettingsPresenter mPresenter;
    /**
     * These request codes let onActivityResult and onRequestPermissionsResult tell the two picker
     * launches and the two permission requests apart, so all four values must stay distinct.
     */
    private static final int RC_MESSAGES_NOTIFICATION_SOUND_SETTINGS = 19358;
    private static final int RC_CALLS_RINGTONE_SETTINGS = 15893;
    private static final int RC_PERMISSION_READ_EXTERNAL_STORAGE_MESSAGES_SOUND = 65431;
    private static final int RC_PERMISSION_READ_EXTERNAL_STORAGE_CALLS_RINGTONE = 63154;
    /**
     * Holds the picked sound while storage permission is requested, so onRequestPermissionsResult
     * can retry the copy with it; it is cleared right after that retry.
     */
    private Uri mSelectedSoundUri;
    private SingleTouchRecyclerView mRecyclerView;

    @NonNull
    public static NotificationSettingsFragment newInstance(@NonNull String name)
    {
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        fragment.setArguments(init(name));
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Adapter and presenter are created once per fragment instance rather than per view, so
        // they survive view recreation; the presenter is released only in onDestroy.
        mAdapter = new NotificationSettingsAdapter(this);
        mPresenter = new NotificationSettingsPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        ImageButton optionsButton = v.findViewById(R.id.options_button);
        // Every presenter task that posts goes through this view, so those tasks need onCreateView
        // to have run first.
        mRecyclerView = v.findViewById(R.id.recycler_view);

        optionsButton.setOnClickListener(this::openSettingOptions);
        mRecyclerView.setAdapter(mAdapter);

        return v;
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
        // Starts the settings fetch; the reply arrives later as loadNotificationSettings and fills
        // the adapter.
        mPresenter.getNotificationSettings();
    }

    private void openSettingOptions(View view)
    {
        openDialog(NotificationSettingOptionsDialog.newInstance(OPTION_OPTIONS));
    }

    /**
     * Static entry point so a click listener that holds only the fragment can open the options
     * dialog; the view is passed along but openSettingOptions never reads it.
     */
    public static void openSettingOptionsDialog(NotificationSettingsFragment fragment, View view)
    {
        fragment.openSettingOptions(view);
    }

    private static final String OPTION_OPTIONS = "NotificationSettingOptionsDialog";

    @Override
    public void onAndroidBatterySavingSettingsClicked()
    {
        mListener.onAndroidBatterySavingSettingsClicked();
    }

    @Override
    public void onMessagingInAppNotificationsIndicatorStatusChanged()
    {
        mListener.onMessagingInAppNotificationsIndicatorStatusChanged();
    }

    @Override
    public void setServerSideSetting(NotificationSettingType type, boolean value)
    {
        // The adapter's toggle goes to the presenter, which shows row progress and sends the
        // request; the saved value returns through setNotificationSetting(NotificationSetting).
        mPresenter.setNotificationSetting(type, value);
    }

    @Override
    public void showAdvancedPrivacySubscriptionRequired(NotificationSettingType type)
    {
        // Subscription-gated settings first check the inspector subscription; the presenter skips
        // the request when it already holds a cached inspector.
        mPresenter.getAdvancedPrivacySubscriptionInfo(type);
    }

    @Override
    public void onInspectorInAppNotificationsIndicatorStatusChanged()
    {
        mListener.onInspectorInAppNotificationsIndicatorStatusChanged();
    }

    @Override
    public void onCoinExchangeClicked(int amount, int cost, Parcelable extra)
    {
        mListener.onCoinExchangeClicked(amount, cost, extra);
    }

    @Override
    public void onSelectNotificationSoundClicked(SharedPreference.NotificationSettings notificationSettings, boolean messagesSound)
    {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);

        // messagesSound picks the notification type, the picker title and the request code
        // together, so one flag drives the whole round trip.
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, messagesSound ? RingtoneManager.TYPE_NOTIFICATION : RingtoneManager.TYPE_RINGTONE);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, string(messagesSound ? R.string.choose_notification_sound : R.string.choose_ringtone));
        // Any exception while reading or parsing the stored original URI is only logged, and the
        // picker then opens with nothing preselected.
        try
        {
            String uri = messagesSound ? notificationSettings.getSoundOriginalUri() : notificationSettings.getCallsSoundOriginalUri();
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri != null ? Uri.parse(uri) : null);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // The request code is the only record of which channel was picked, because the result
        // intent does not carry messagesSound.
        startActivityForResult(intent, messagesSound ? RC_MESSAGES_NOTIFICATION_SOUND_SETTINGS : RC_CALLS_RINGTONE_SETTINGS);
    }

    public static String getUniqueTag(String name)
    {
        return BaseFragment.createUniqueTag(name);
    }

    @Override
    public String getUniqueTag()
    {
        return getUniqueTag(getName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the two storage requests are handled here, and the retry passes isPermissionNeeded
        // true, so a second SecurityException shows a toast instead of asking again. The retry
        // runs whenever the result array is non-empty, whatever was granted. If mSelectedSoundUri
        // is null at this point, the null branch runs and stores no sound.
        if(grantResults.length > 0)
        {
            if (requestCode == RC_PERMISSION_READ_EXTERNAL_STORAGE_MESSAGES_SOUND)
            {
                onNotificationSoundSelected(mSelectedSoundUri, true, true);
                mSelectedSoundUri = null;
            }
            else if (requestCode == RC_PERMISSION_READ_EXTERNAL_STORAGE_CALLS_RINGTONE)
            {
                onNotificationSoundSelected(mSelectedSoundUri, false, true);
                mSelectedSoundUri = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing. A null picked URI, which is the picker's silent
        // choice, is handled by the null branch of onNotificationSoundSelected.
        if (resultCode == Activity.RESULT_OK)
        {

            if (requestCode == RC_MESSAGES_NOTIFICATION_SOUND_SETTINGS)
            {
                Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                onNotificationSoundSelected(uri, true, false);
            } else if (requestCode == RC_CALLS_RINGTONE_SETTINGS)
            {
                Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                onNotificationSoundSelected(uri, false, false);
            }
        }
    }

    /**
     * There are three outcomes. A null URI stores null URIs and the literal title "null". The
     * system default URI clears all three preferences. Anything else is copied in the background.
     * isPermissionNeeded is true only on the retry after a permission request.
     */
    private void onNotificationSoundSelected(Uri soundUri, boolean messagesSound, boolean isPermissionNeeded)
    {
        if (soundUri == null)
        {
            if (messagesSound)
            {
                SharedPreference.NotificationSettings.getInstance()
                        .setSoundUri(null)
                        .setSoundOriginalUri(null)
                        .setSoundTitle("null")
                        .apply();
            } else
            {
                SharedPreference.NotificationSettings.getInstance()
                        .setCallsSoundUri(null)
                        .setCallsSoundOriginalUri(null)
                        .setCallsSoundTitle("null")
                        .apply();
            }

            mAdapter.updateSelectedNotification(messagesSound);
        } else
        {
            // RingtoneManager.isDefault recognises the system default placeholder URIs; for those
            // nothing is copied and the stored URI, original URI and title are cleared for the
            // chosen channel.
            if (RingtoneManager.isDefault(soundUri))
            {
                if (messagesSound)
                {
                    SharedPreference.NotificationSettings.getInstance()
                            .clearSoundUri()
                            .clearSoundOriginalUri()
                            .clearSoundTitle()
                            .apply();

                } else
                {
                    SharedPreference.NotificationSettings.getInstance()
                            .clearCallsSoundUri()
                            .clearCallsSoundOriginalUri()
                            .clearCallsSoundTitle()
                            .apply();
                }


                mAdapter.updateSelectedNotification(messagesSound);
            } else
            {
                // Copies the chosen sound off the main thread, then refreshes the adapter through the handler
                FragmentExecutorHelper.submitWithMain(handler -> {
                    try
                    {
                        // requireContext runs on the worker and throws IllegalStateException once
                        // the fragment is detached; that lands in the generic catch below and
                        // clears the stored sound.
                        Context context = requireContext();
                        String soundTitle = SharedPreference.NotificationSettings.getSoundTitle(context, soundUri);
                        // The internal copy is saved as the playable URI and the picker's URI as
                        // the original one, which is what preselects this sound the next time the
                        // picker opens.
                        Uri internalUri = SharedPreference.NotificationSettings.copyMediaToInternalStorage(context, soundUri, messagesSound);

                        if (messagesSound)
                        {
                            SharedPreference.NotificationSettings.getInstance()
                                    .setSoundUri(internalUri.toString())
                                    .setSoundOriginalUri(soundUri.toString())
                                    .setSoundTitle(soundTitle)
                                    .apply();
                        } else
                        {
                            SharedPreference.NotificationSettings.getInstance()
                                    .setCallsSoundUri(internalUri.toString())
                                    .setCallsSoundOriginalUri(soundUri.toString())
                                    .setCallsSoundTitle(soundTitle)
                                    .apply();
                        }
                    } catch (SecurityException e)
                    {
                        e.printStackTrace();
                        // On the first SecurityException the URI is parked and storage permission
                        // is requested; on the retry the user only gets an error toast.
                        if (!isPermissionNeeded)
                        {
                            mSelectedSoundUri = soundUri;
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, messagesSound ? RC_PERMISSION_READ_EXTERNAL_STORAGE_MESSAGES_SOUND : RC_PERMISSION_READ_EXTERNAL_STORAGE_CALLS_RINGTONE);
                        } else
                        {
                            // The toast goes through handler because this lambda runs off the main
                            // thread.
                            handler.post(() -> CustomToast.error(getActivity(), R.string.read_external_storage_permission_required));
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        // Any other failure clears the channel's three preferences, leaving the
                        // channel as if the default had been chosen.
                        if (messagesSound)
                        {
                            SharedPreference.NotificationSettings.getInstance()
                                    .clearSoundUri()
                                    .clearSoundOriginalUri()
                                    .clearSoundTitle()
                                    .apply();
                        } else
                        {
                            SharedPreference.NotificationSettings.getInstance()
                                    .clearCallsSoundUri()
                                    .clearCallsSoundOriginalUri()
                                    .clearCallsSoundTitle()
                                    .apply();
                        }
                    }

                    // Runs after every outcome, including both catches, so the row shows whatever
                    // the preferences now hold.
                    handler.post(() -> mAdapter.updateSelectedNotification(messagesSound));
                });
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mAdapter.onResume();
    }

    @Override
    public void onInspectorSubscriptionPurchased(long inspectorSubscriptionId)
    {
        // After a purchase the cached inspector is dropped and the check reruns for the setting
        // that first needed it.
        mPresenter.verifyAdvancedPrivacyAvailability();
    }

    @Override
    @CheckResult
    public Runnable loadNotificationSettings(NotificationSettings settings)
    {
        // Unlike most of these tasks, this one updates the adapter directly instead of posting to
        // the recycler view.
        return () -> applyLoadedServerSettings(settings);
    }

    private void applyLoadedServerSettings(NotificationSettings settings)
    {
        mAdapter.loadServerSideSettings(settings);
    }

    @Override
    public Runnable showServerSideSettingSetProgress(NotificationSettingType settingType)
    {
        return () -> postServerSideSettingProgressShowTask(settingType);
    }

    private void applyServerSideSettingProgressShow(NotificationSettingType settingType)
    {
        mAdapter.setSettingProgress(settingType, true);
    }

    private void postServerSideSettingProgressShowTask(NotificationSettingType settingType)
    {
        // Posting puts the adapter change on the view's message queue, so it runs after the
        // current task returns rather than inside it.
        mRecyclerView.post(() -> applyServerSideSettingProgressShow(settingType));
    }

    @Override
    public Runnable setNotificationSetting(NotificationSetting setting)
    {
        // Uses the same post pattern as the progress tasks, written inline; the setting carries
        // its own type.
        return () -> mRecyclerView.post(() -> applyServerSideSetting(setting));
    }

    private void applyServerSideSetting(NotificationSetting setting)
    {
        mAdapter.setServerSideSetting(setting);
    }

    @Override
    public Runnable hideServerSideSettingSetProgress(NotificationSettingType settingType)
    {
        return () -> postServerSideSettingHideTask(settingType);
    }

    private void applyServerSideSettingProgressHide(NotificationSettingType settingType)
    {
        mAdapter.setSettingProgress(settingType, false);
    }

    private void postServerSideSettingHideTask(NotificationSettingType settingType)
    {
        mRecyclerView.post(() -> applyServerSideSettingProgressHide(settingType));
    }

    @Override
    public Runnable showNeedsInspectorSubscriptionDialog(Inspector inspector)
    {
        // Opens the subscription dialog directly without a post; a purchase reported back arrives
        // at onInspectorSubscriptionPurchased.
        return () -> showInspectorSubscriptionDialog(inspector);
    }

    private void showInspectorSubscriptionDialog(Inspector inspector)
    {
        openDialog(InspectorSubscriptionBSDialog.newInstance(OPTION_INSPECTOR_SUBSCRIPTION, inspector, false));
    }

    private static final String OPTION_INSPECTOR_SUBSCRIPTION = "InspectorSubscriptionBSDialog";

    @Override
    public Runnable showAdvancedPrivacyAvailabilityCheckProgress(NotificationSettingType settingType)
    {
        return () -> postAdvancedPrivacyProgressShowTask(settingType);
    }

    @Override
    public Runnable hideAdvancedPrivacyAvailabilityCheckProgress(NotificationSettingType settingType)
    {
        return () -> postAdvancedPrivacyProgressHideTask(settingType);
    }

    @Override
    public Runnable onAdvancedPrivacyAvailabilityVerified(NotificationSettingType settingType)
    {
        return () -> postAdvancedPrivacyVerifiedTask(settingType);
    }

    private void applyAdvancedPrivacyVerified(NotificationSettingType settingType)
    {
        mAdapter.onAdvancedPrivacyAvailabilityVerified(settingType);
    }

    private void postAdvancedPrivacyVerifiedTask(NotificationSettingType settingType)
    {
        mRecyclerView.post(() -> applyAdvancedPrivacyVerified(settingType));
    }

    private void applyAdvancedPrivacyProgressShow(NotificationSettingType settingType)
    {
        // The advanced-privacy check uses the same per-row progress flag as server-side saves, so
        // one indicator covers both operations on a row.
        mAdapter.setSettingProgress(settingType, true);
    }

    private void postAdvancedPrivacyProgressShowTask(NotificationSettingType settingType)
    {
        mRecyclerView.post(() -> applyAdvancedPrivacyProgressShow(settingType));
    }

    private void applyAdvancedPrivacyProgressHide(NotificationSettingType settingType)
    {
        mAdapter.setSettingProgress(settingType, false);
    }

    private void postAdvancedPrivacyProgressHideTask(NotificationSettingType settingType)
    {
        mRecyclerView.post(() -> applyAdvancedPrivacyProgressHide(settingType));
    }

    /**
     * Implemented by the host; the fragment forwards these adapter events to it unchanged through
     * mListener.
     */
    public interface Listener
    {
        void onInspectorInAppNotificationsIndicatorStatusChanged();

        void onMessagingInAppNotificationsIndicatorStatusChanged();

        void onCoinExchangeClicked(int amount, int cost, Parcelable extra);

        void onAndroidBatterySavingSettingsClicked();
    }
}
