/*
 * Hosts five tab fragments in a ViewPager and serves as the listener those fragments call back
 * into. It routes deep links, push events, shared content, image crop results, billing results and
 * location fixes to the right tab fragment, which it always finds by its pager tag. A list of tab
 * indexes records the order in which tabs were visited; back navigation, status bar styling and
 * the tab that a deep link opens in all follow that list. Intents that arrive before the tabs are
 * ready are parked in pending fields. They are consumed later through handlePendingUrl,
 * handlePendingClipData, handlePendingNotificationTab and onReadyToOpen. Location updates switch
 * between a foreground request and a background request as the activity starts and stops, and
 * nested screens are pushed onto a tab's child fragment manager under back stack names equal to
 * their tags.
 */
package com.drarotor.pasaj;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.c.b.i;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.apps.AppsFragment;
import com.drarotor.pasaj.comment.AllCommentsFragment;
import com.drarotor.pasaj.content.nearby.NearbyPostsFragment;
import com.drarotor.pasaj.content.post.PostDetailsFragment;
import com.drarotor.pasaj.content.tag.TagDetailsFragment;
import com.drarotor.pasaj.data.local.LocalContract;
import com.drarotor.pasaj.data.local.db.ProfileDatabaseHelper;
import com.drarotor.pasaj.explore.ExploreFragment;
import com.drarotor.pasaj.explore.clubs.TopClubsFragment;
import com.drarotor.pasaj.explore.users.reputable.MostReputableUsersFragment;
import com.drarotor.pasaj.home.HomeFragment;
import com.drarotor.pasaj.home.newpost.NewPostActivity;
import com.drarotor.pasaj.loginregister.LoginRegisterActivity;
import com.drarotor.pasaj.loginregister.passwordrecovery.PasswordRecoveryActivity;
import com.drarotor.pasaj.market.MarketFragment;
import com.drarotor.pasaj.market.billing.BillingHelper;
import com.drarotor.pasaj.market.billing.BillingPurchase;
import com.drarotor.pasaj.market.billing.BillingResult;
import com.drarotor.pasaj.market.coins.CoinPacksFragment;
import com.drarotor.pasaj.market.stickerdetails.StickerPackDetailsFragment;
import com.drarotor.pasaj.market.stickers.StickerPacksFragment;
import com.drarotor.pasaj.market.vip.VipFragment;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.contacts.selector.ContactSelectorFragment;
import com.drarotor.pasaj.messaging.conversation.ConversationFragment;
import com.drarotor.pasaj.messaging.conversation.chat.ChatFragment;
import com.drarotor.pasaj.messaging.conversation.club.ClubFragment;
import com.drarotor.pasaj.messaging.conversation.club.categories.ClubCategoriesFragment;
import com.drarotor.pasaj.messaging.conversation.club.categories.clubs.ClubsInCategoryFragment;
import com.drarotor.pasaj.messaging.conversation.club.edit.EditClubFragment;
import com.drarotor.pasaj.messaging.conversation.club.info.ClubInfoFragment;
import com.drarotor.pasaj.messaging.conversation.club.intro.ClubIntroFragment;
import com.drarotor.pasaj.messaging.conversation.club.joinrequests.JoinRequestsFragment;
import com.drarotor.pasaj.messaging.conversation.club.promotion.ClubPromotionFragment;
import com.drarotor.pasaj.messaging.conversation.club.theme.ClubThemeFragment;
import com.drarotor.pasaj.messaging.conversation.group.GroupFragment;
import com.drarotor.pasaj.messaging.conversation.group.edit.EditGroupFragment;
import com.drarotor.pasaj.messaging.conversation.group.info.GroupInfoFragment;
import com.drarotor.pasaj.messaging.conversation.media.MediaViewFragment;
import com.drarotor.pasaj.messaging.conversation.share.ShareBottomSheetDialog;
import com.drarotor.pasaj.messaging.preferences.MessagingPreferencesFragment;
import com.drarotor.pasaj.messaging.router.MessageRouter;
import com.drarotor.pasaj.model.FollowRequest;
import com.drarotor.pasaj.model.LocationItem;
import com.drarotor.pasaj.model.Notification;
import com.drarotor.pasaj.model.NotificationEvent;
import com.drarotor.pasaj.model.Notifications;
import com.drarotor.pasaj.model.PostDetails;
import com.drarotor.pasaj.model.Profile;
import com.drarotor.pasaj.model.SpecialOfferNotification;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.ConversationStatus;
import com.drarotor.pasaj.model.im.Friend;
import com.drarotor.pasaj.model.im.GroupInfo;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.MessageNotification;
import com.drarotor.pasaj.model.im.ShareCandidate;
import com.drarotor.pasaj.model.im.ShareCandidates;
import com.drarotor.pasaj.model.im.club.Club;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.EditClub;
import com.drarotor.pasaj.model.im.club.category.ClubCategory;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.network.ApiEndpoints;
import com.drarotor.pasaj.notification.NotificationFragment;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.challenges.ChallengesFragment;
import com.drarotor.pasaj.profile.delete.DeleteAccountActivity;
import com.drarotor.pasaj.profile.edit.EditProfileActivity;
import com.drarotor.pasaj.profile.friends.AddFriendsFragment;
import com.drarotor.pasaj.profile.friends.invitation.code.InvitationCodeDialog;
import com.drarotor.pasaj.profile.settings.logout.ProfileLogOutDialog;
import com.drarotor.pasaj.report.location.GenericAccountService;
import com.drarotor.pasaj.report.location.LocationReporter;
import com.drarotor.pasaj.report.violation.ViolationReportDialog;
import com.drarotor.pasaj.report.violation.confirmation.ViolationReportConfirmationDialog;
import com.drarotor.pasaj.user.UserFragment;
import com.drarotor.pasaj.user.list.UsersListFragment;
import com.drarotor.pasaj.util.AppUtils;
import com.drarotor.pasaj.util.StatusBarHelper;
import com.drarotor.pasaj.util.UpdateChecker;
import com.drarotor.pasaj.util.bitmapsize.Size2;
import com.drarotor.pasaj.view.CustomViewPager;
import com.drarotor.pasaj.view.ToastUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Tab fragments are cast to DeleteVerifyFragment wherever they are handled generically, as in the
 * loops over indexes 0 to 4. Each tab fragment class must therefore extend it, or those loops
 * throw a ClassCastException.
 */
public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,
        DeleteVerifyFragment.DeleteVerifyListener, DeleteVerifyFragment.PasswordVerifyListener,
        ExploreFragment.ExploreFragmentListener,
        HomeFragment.HomeFragmentListener, ShareBottomSheetDialog.ShareBottomSheetListener,
        MessagingFragment.MessagingFragmentListener,
        NotificationFragment.NotificationFragmentListener, ProfileFragment.ProfileFragmentListener,
        UnknownLocationDialog.UnknownLocationListener,
        ViolationReportDialog.ViolationReportDialogListener, UpdateAvailableDialog.UpdateAvailableListener {

    /**
     * Static so that the billing helper outlives a recreation caused by a configuration change.
     * onCreate builds a helper only while this is null, and onDestroy disposes it only when the
     * activity is not changing configurations.
     */
    static BillingHelper iabHelper;

    /**
     * Visit history of tabs as string indexes, e.g. ["0", "2", "4"], where the last entry is the
     * visible tab. A fresh start seeds "0", onTabSelected moves a selected tab to the end, and
     * popTab removes the end. The list is saved and restored under the key "Stack". Code that
     * reads the top entry calls get(size - 1) and so needs at least one entry.
     */
    private ArrayList<String> tabStack = new ArrayList<>();

    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private RelativeLayout mainLayout;
    /**
     * Top system inset in pixels. It comes from window insets on Lollipop and later, or from the
     * platform status_bar_height dimension before that. It is pushed to each tab fragment and used
     * as the top margin in setStatusBarMargin.
     */
    private int statusBarHeight;
    public GoogleApiClient googleApiClient;
    protected Uri pickedImageUri;
    /**
     * Holds backgroundMode or foregroundMode for the request started last, and is sent to
     * LocationReporter with every reported fix.
     */
    private String locationMode;
    private LocationRequest foregroundLocationRequest;
    private LocationRequest backgroundLocationRequest;
    /**
     * Coordinates of the last fix sent to LocationReporter; a new fix is reported only when one of
     * them differs. Both start at 0 and are kept across recreation through the saved state.
     */
    private double lastLongitude = 0;
    private double lastLatitude = 0;
    /**
     * returnToHomeTab makes the next selection of the home tab pop home to its root and show new
     * posts. openNotificationTab marks that a push asked for the notifications tab. isResumed
     * gates fragment commits and dialogs; onCreate and onResume set it, and onSaveInstanceState
     * clears it.
     */
    private boolean returnToHomeTab, openNotificationTab, isResumed;
    private final String backgroundMode = "background", foregroundMode = "foreground";
    /**
     * Set when the image source picker opens and cleared by the NON_CAMERA_SOURCE_SELECTED
     * broadcast. On a non-OK pick result, onActivityResult reads it to decide whether to request
     * the camera permission.
     */
    private boolean awaitingCameraCrop;
    /**
     * Conversation carried by a messaging push, held until onReadyToOpen opens and clears it.
     * While it is set, reselecting the messaging tab does not scroll to the top.
     */
    private Conversation pendingConversation = null;
    /**
     * Shared content aimed at the messaging share component, held until handlePendingClipData
     * turns it into a share sheet. While it is set, reselecting the messaging tab does not pop to
     * root.
     */
    private ClipData pendingClipData = null;
    /**
     * Location passed to openNewPost. It is attached to the NewPostActivity intent when the post
     * crop succeeds and dropped when the crop fails or is cancelled.
     */
    private LocationItem pendingLocationItem;
    /**
     * Set by an incoming http link. onReadyToOpen clears it and replays the link in messaging
     * mode.
     */
    private boolean openUrlOnResume;
    /**
     * Path segments of the last incoming http link, e.g. ["p", "42"] for a link ending in /p/42.
     * Both replays read them.
     */
    private List<String> pendingPathSegments;
    /**
     * Set together with openUrlOnResume. handlePendingUrl clears it and replays the link in normal
     * mode, so one link is offered to each mode once.
     */
    private boolean hasPendingUrl;
    /**
     * Set when showRateAppDialog runs while the activity is not resumed. onResume then calls
     * showRateAppDialog again, and the flag clears once the commit happens.
     */
    private boolean pendingRateAppDialog;

    /**
     * Updates the notifications tab dot whenever the dismissal broadcast arrives, using the
     * messaging service's unseen state rather than any count kept in this activity.
     */
    private BroadcastReceiver notificationDismissedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MyFirebaseMessagingService.hasUnseenNotifications())
                showNotificationDot();
            else hideNotificationDot();
        }
    };

    /**
     * Reset here so that a non-OK pick result after a non-camera choice does not lead to the
     * camera permission request in onActivityResult.
     */
    private BroadcastReceiver nonCameraSourceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            awaitingCameraCrop = false;
        }
    };

    /**
     * Receives progress updates for a post upload. It passes the media list and the percentage (-1
     * when the extra is absent) to the home tab, can switch to home, shows an error text as a long
     * toast, and hands a finished post to both the profile and home tabs. Each fragment is looked
     * up by tag and may be missing, so each call is guarded.
     */
    private BroadcastReceiver postingMediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                ArrayList medias = intent.getParcelableArrayListExtra("postingMedias");
                HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(0));
                if (homeFragment != null)
                    homeFragment.updatePostingMedias(medias, intent.getIntExtra("postingProgressPercentage", -1));

                // switchToHome sets returnToHomeTab before selecting tab 0, so onTabSelected pops
                // home to its root and shows new posts. If home is already selected,
                // onTabReselected handles the same flag instead.
                if (intent.getBooleanExtra("switchToHome", false)) {
                    returnToHomeTab = true;
                    tabLayout.getTabAt(0).select();
                }

                String errorMessage = intent.getStringExtra("errorMessage");
                if (errorMessage != null)
                    ToastUtils.showLong(MainActivity.this, errorMessage);

                PostDetails newPost = intent.getParcelableExtra("newPost");
                if (newPost != null) {
                    ProfileFragment profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(4));
                    if (profileFragment != null)
                        profileFragment.addNewPost(newPost);

                    if (homeFragment != null)
                        homeFragment.addNewPost(newPost);
                }
            }
        }
    };

    /**
     * Registered with the plain overload because the connectivity action is a system broadcast.
     * Only the messaging tab reacts to it.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
            if (messagingFragment != null)
                messagingFragment.onConnectivityChanged();
        }
    };

    /**
     * Builds the tab UI, registers the receivers, and starts billing, Google APIs and the update
     * check. On a fresh start it also parses the launch intent into the pending fields. Work
     * guarded by savedInstanceState == null is skipped on recreation, where tabStack and the
     * location fields come from onRestoreInstanceState instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreate", "MainActivity_onCreate");
        // Sets the layout-fullscreen system UI flags before inflation, so content draws under the
        // status bar and the insets listener below supplies the height to pad by.
        updateSystemUiForColor(0);
        isResumed = true;

        setContentView(R.layout.activity_main);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (CustomViewPager) findViewById(R.id.view_pager);

        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        new StatusBarHelper(this, mainLayout).attach();
        // From Lollipop on, the height comes from the window insets each time they are applied.
        // The listener then restyles the visible tab and forwards the new height to every tab
        // fragment that exists, and returns the insets unconsumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                    statusBarHeight = insets.getSystemWindowInsetTop();
                    refreshCurrentTab(false);

                    for (int i = 0; i <= 4; i++) {
                        DeleteVerifyFragment fragment = ((DeleteVerifyFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(i)));
                        if (fragment != null)
                            fragment.onStatusBarHeightChanged(statusBarHeight);
                    }

                    return insets;
                }
            });
        else {
            // Before Lollipop the height is read once from the platform dimension, and
            // statusBarHeight stays 0 if that resource is missing. On these versions no inset
            // callback runs, so onResume forwards the height to the tabs.
            int result = 0;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
                statusBarHeight = result;
            }
        }
        // A fresh start seeds the stack with the home tab. On recreation the list stays empty here
        // and is replaced in onRestoreInstanceState.
        if (savedInstanceState == null) {
            tabStack.add(tabStack.size(), String.valueOf(0));
        }

        // These three app-internal actions are registered through registerAppReceiver. onDestroy
        // unregisters all four receivers before its configuration-change check, so every
        // registration here must stay paired with an unregister there.
        registerAppReceiver(notificationDismissedReceiver, new IntentFilter("com.drarotor.pasaj.NOTIFICATION_DISMISSED"));
        registerAppReceiver(nonCameraSourceReceiver, new IntentFilter("com.drarotor.pasaj.action.NON_CAMERA_SOURCE_SELECTED"));
        registerAppReceiver(postingMediaReceiver, new IntentFilter("com.drarotor.pasaj.POSTING_MEDIA_UPDATE"));
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Shows the localhost indicator view only while the IsOnLocalhost preference is true.
        updateLocalhostIndicator();

        // The ViewPager gives its fragments the tag "android:switcher:<viewId>:<position>", which
        // fragmentTagForTab builds as well. Existing fragments are looked up so a
        // restored instance is reused instead of adding a duplicate. The add order here fixes the
        // tab indexes used everywhere else.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        List<Integer> tabIcons = new ArrayList<>();

        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(0));
        adapter.addFragment((homeFragment == null) ? new HomeFragment() : homeFragment);
        tabIcons.add(R.drawable.home);
        ExploreFragment exploreFragment = (ExploreFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(1));
        adapter.addFragment((exploreFragment == null) ? new ExploreFragment() : exploreFragment);
        tabIcons.add(R.drawable.explore);
        MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
        adapter.addFragment((messagingFragment == null) ? new MessagingFragment() : messagingFragment);
        tabIcons.add(R.drawable.messaging);
        NotificationFragment notificationFragment = (NotificationFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(3));
        adapter.addFragment((notificationFragment == null) ? new NotificationFragment() : notificationFragment);
        tabIcons.add(R.drawable.notification);
        ProfileFragment profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(4));
        adapter.addFragment((profileFragment == null) ? new ProfileFragment() : profileFragment);
        tabIcons.add(R.drawable.profile);

        viewPager.setAdapter(adapter);
        // Keeps all five pages alive, so their fragments stay findable by tag. The many lookups
        // below would return null for a page that had been destroyed.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);

        // Tabs 2 and 3 get custom layouts because updateMessagingRedDot reads R.id.unseen_text
        // from tab 2, and the notification dot methods read R.id.unseen_indicator from tab 3. The
        // other tabs use a plain icon, so those views must not be looked up on them.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i == 2) {
                tabLayout.getTabAt(i).setCustomView(R.layout.numbered_bottom_tab_layout);
                ImageView tabIcon = (ImageView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.icon);
                tabIcon.setImageResource(tabIcons.get(i));
            } else if (i == 3) {
                tabLayout.getTabAt(i).setCustomView(R.layout.red_dot_bottom_tab_layout);
                ImageView tabIcon = (ImageView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.icon);
                tabIcon.setImageResource(tabIcons.get(i));
            } else
                tabLayout.getTabAt(i).setIcon(tabIcons.get(i));
        }

        // Registered after the custom views exist, because the selection callbacks look up
        // fragments and views built above.
        tabLayout.setOnTabSelectedListener(this);

        ShareBottomSheetDialog shareBottomSheetDialog = (ShareBottomSheetDialog) getSupportFragmentManager().findFragmentByTag("ShareBottomSheetDialogFragment");

        // The sync account and master auto-sync are set up only for a logged-in session, as read
        // from the is_logged_in preference.
        boolean isLoggedIn = AppUtils.getPreferences(MainApplication.getAppContext()).getBoolean("is_logged_in", false);
        if (isLoggedIn) {
            createSyncAccount(getApplicationContext());
            ContentResolver.setMasterSyncAutomatically(true);
        }

        // Billing setup runs only while the static helper is null, so it happens once per process
        // unless the helper is disposed. A failed setup disposes the helper, which lets the next
        // onCreate try again.
        if (AppUtils.isIabEnabled() && iabHelper == null) {
            iabHelper = new BillingHelper(this, BillingConfig.publicKey);
            AppLogger.log(BillingHelper.class, "Starting IAB setup...");
            try {
                iabHelper.startSetup(new BillingHelper.SetupFinishedListener() {
                    @Override
                    public void onSetupFinished(BillingResult result) {
                        AppLogger.log(BillingHelper.class, "IAB setup finished: " + result);

                        if (!result.isSuccess()) {
                            try {
                                disposeIabHelper();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (savedInstanceState == null)
            connectGoogleApi();

        if (savedInstanceState == null) {
            // The update check runs only on a fresh start, not on every recreation.
            UpdateChecker.check(new UpdateChecker.UpdateCheckListener() {
                @Override
                public void onUpdateAvailable(int version, String link, boolean mandatory) {
                    // Only an advertised version above 185 opens the dialog, and only while the
                    // activity is resumed; otherwise this offer is dropped.
                    if (version > 185) {
                        UpdateAvailableDialog dialog = UpdateAvailableDialog.newInstance(MainActivity.this, link, mandatory);
                        dialog.setShowsDialog(true);
                        if (isResumed)
                            dialog.show(getSupportFragmentManager(), "UpdateAvailableDialog");
                    }
                }
            });
        }

        // The launch intent is parsed only on a fresh start that is not a relaunch from recents.
        // Reopening the app from history therefore does not replay an old link, push or share.
        if (savedInstanceState == null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            // A push launch marks the notifications tab for handlePendingNotificationTab, and a
            // messaging push parks its conversation for onReadyToOpen.
            if (getIntent().getStringExtra("OPEN_NOTIFICATION_TAB") != null) {
                openNotificationTab = true;
            } else if (getIntent().getStringExtra("OPEN_MESSAGING_TAB") != null) {
                pendingConversation = getIntent().getParcelableExtra("conversation");
            } else {
                openNotificationTab = false;
                pendingConversation = null;
                if (getIntent().getAction() != null) {
                    if (getIntent().getAction().equals(Intent.ACTION_VIEW)) {
                        // Only schemes containing "http", so both http and https, are parked. Both
                        // replay flags are set so that normal mode and messaging mode each see the
                        // link once.
                        if (getIntent().getData().getScheme().contains("http")) {
                            hasPendingUrl = true;
                            openUrlOnResume = true;
                            pendingPathSegments = getIntent().getData().getPathSegments();
                        }
                    } else if (getIntent().getAction().equals(Intent.ACTION_SEND)
                            || getIntent().getAction().equals(Intent.ACTION_SEND_MULTIPLE)) {
                        // A share aimed at the Message component is meant for sending inside
                        // messaging; any other share is treated as an image for a new post. Both
                        // need a session: without one, a toast is shown and this activity is
                        // replaced by the login screen in a new task.
                        Parcelable parcelable = getIntent().getParcelableExtra("component");
                        if (parcelable != null && parcelable instanceof ComponentName && Message.class.getName().equals(((ComponentName) parcelable).getClassName())) {
                            if (AppUtils.getPreferences(this).getBoolean("is_logged_in", false)) {
                                pendingClipData = getIntent().getClipData();
                            } else {
                                ToastUtils.show(this, R.string.login_to_share);
                                Intent loginIntent = new Intent(this, LoginRegisterActivity.class);
                                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(loginIntent);
                                finish();
                            }
                        } else if (AppUtils.getPreferences(this).getBoolean("is_logged_in", false)) {
                            // Only the first shared item is used, and its uri is copied onto the
                            // intent data before the intent is passed to CropImage.a. When
                            // CropImage.a(this, imageUri) returns true, the uri is parked in
                            // pickedImageUri and READ_EXTERNAL_STORAGE is requested with code 201,
                            // and a grant then calls cropPostImage. Otherwise cropPostImage runs
                            // at once.
                            if (getIntent().getClipData() != null) {
                                getIntent().setData(getIntent().getClipData().getItemAt(0).getUri());
                                Uri imageUri = CropImage.a(this, getIntent());
                                boolean requiresPermission = CropImage.a(this, imageUri);
                                if (requiresPermission) {
                                    pickedImageUri = imageUri;
                                    //request permissions and handle the result in onRequestPermissionsResult()
                                    ActivityCompat.requestPermissions(this,
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                            201);
                                } else {
                                    //start crop activity.
                                    cropPostImage(imageUri);
                                }

                                Log.e("pickImage", CropImage.a(this, imageUri) + " ");
                            }
                        } else {
                            ToastUtils.show(this, R.string.login_to_post);
                            Intent loginIntent = new Intent(this, LoginRegisterActivity.class);
                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(loginIntent);
                            finish();
                        }
                    } else {
                        // Any other action, or no action at all, clears both replay flags.
                        hasPendingUrl = false;
                        openUrlOnResume = false;
                    }
                } else {
                    hasPendingUrl = false;
                    openUrlOnResume = false;
                }
            }
        }
    }

    /**
     * From API 33, a context-registered receiver for non-system broadcasts must declare its export
     * state. These receivers are registered as not exported, so other apps cannot deliver to them.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(receiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isChangingConfigurations())
            return;
    }

    /**
     * Every resume re-registers with EventBus if needed, shows a rate dialog that was deferred
     * while paused, and reconnects the Google APIs. inBackground is cleared before onConnected is
     * called directly, so the foreground request is chosen again even when the client is already
     * connected.
     */
    @Override
    protected void onResume() {
        isResumed = true;
        super.onResume();
        Log.e("MainActivity", "onResume " + isChangingConfigurations());
        // The registration check avoids registering twice, because EventBus is unregistered only
        // in onDestroy and resumes repeat.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        inBackground = false;
        if (pendingRateAppDialog)
            showRateAppDialog();
        connectGoogleApi();
        onConnected((Bundle) null);
        // Before Lollipop, no insets callback delivers the status bar height. On every resume the
        // visible tab is therefore restyled and every tab gets the stored height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            refreshCurrentTab(false);
            for (int i = 0; i <= 4; i++) {
                DeleteVerifyFragment fragment = ((DeleteVerifyFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(i)));
                if (fragment != null)
                    fragment.onStatusBarHeightChanged(statusBarHeight);
            }
        }
    }

    /**
     * Clears the background flag and reconnects; the request mode itself is chosen again in
     * onResume.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        inBackground = false;
        connectGoogleApi();
    }

    /**
     * True between onStop and the next onRestart or onResume. onConnected reads it to pick the
     * background or the foreground request.
     */
    private boolean inBackground = false;

    /**
     * A configuration change returns early, so a rotation neither switches to the background
     * request nor notifies MessageRouter.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e("MainActivity", "onStop " + isChangingConfigurations());
        if (isChangingConfigurations())
            return;
        // inBackground is set before onConnected is called, so that call takes the background
        // branch.
        inBackground = true;
        connectGoogleApi();
        onConnected((Bundle) null);

        MessageRouter.getInstance().onActivityStopped();
    }

    /**
     * Location updates are removed only while the client is connected, because the fused API needs
     * a connected client. Receivers and EventBus are released on every destroy. Billing disposal
     * and MainApplication.onMainActivityDestroyed run only when isChangingConfigurations is false.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (googleApiClient != null && googleApiClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        if (googleApiClient != null)
            googleApiClient.disconnect();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(notificationDismissedReceiver);
        unregisterReceiver(nonCameraSourceReceiver);
        unregisterReceiver(postingMediaReceiver);
        unregisterReceiver(connectivityReceiver);
        if (isChangingConfigurations())
            return;
        disposeIabHelper();
        MainApplication.onMainActivityDestroyed();
    }

    /**
     * Handles intents delivered to the running activity. Unlike onCreate, which parks work in
     * pending fields, most branches here act on the existing tab fragments at once.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.e("onNewIntent", "onNewIntent");
        super.onNewIntent(intent);
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("com.drarotor.pasaj.PUSH_NOTIFICATION")) {
                openNotificationTab = true;
                NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels notification ids 24101373 and 13731024. handlePendingNotificationTab
                // cancels the same pair, and onPersonalNotificationsCleared and
                // onFollowRequestsCleared cancel one each.
                nMgr.cancel(24101373);
                nMgr.cancel(13731024);

                MyFirebaseMessagingService.clearPersonalNotifications();

                NotificationFragment notificationFragment = (NotificationFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(3));
                if (notificationFragment != null) {
                    notificationFragment.setUnseenCount(0);
                    if (notificationFragment.getChildFragmentManager().getBackStackEntryCount() > 0)
                        notificationFragment.popToRoot();
                }
                tabLayout.getTabAt(3).select();
            } else if (intent.getAction().equals("com.drarotor.pasaj.MESSAGE_PUSH_NOTIFICATION")) {
                // The conversation is parked first. If the messaging tab is at its root, the
                // conversation is opened now; otherwise the child stack is popped to root instead.
                pendingConversation = intent.getParcelableExtra("conversation");
                MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
                if (messagingFragment != null) {
                    if (messagingFragment.getChildFragmentManager().getBackStackEntryCount() == 0) {
                        messagingFragment.openPendingConversation();
                    } else
                        messagingFragment.popToRoot();
                }
            } else if (intent.getAction().equals(Intent.ACTION_VIEW)) {
                // An http link is only parked here, for handlePendingUrl and onReadyToOpen to
                // replay.
                if (intent.getData().getScheme().contains("http")) {
                    hasPendingUrl = true;
                    openUrlOnResume = true;
                    pendingPathSegments = intent.getData().getPathSegments();
                }
            } else if (intent.getAction().equals(Intent.ACTION_SEND) || intent.getAction().equals(Intent.ACTION_SEND_MULTIPLE)) {
                Parcelable parcelable = intent.getParcelableExtra("component");
                if (parcelable != null && parcelable instanceof ComponentName && Message.class.getName().equals(((ComponentName) parcelable).getClassName())) {
                    if (AppUtils.getPreferences(this).getBoolean("is_logged_in", false)) {
                        // Here the share is passed to the messaging tab immediately when that tab
                        // exists, instead of waiting as the launch path does. A share without clip
                        // data is ignored.
                        if (intent.getClipData() != null) {
                            pendingClipData = intent.getClipData();
                            MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
                            if (messagingFragment != null)
                                messagingFragment.openPendingConversation();
                        }
                    } else {
                        ToastUtils.show(this, R.string.login_to_share);
                        Intent loginIntent = new Intent(this, LoginRegisterActivity.class);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(loginIntent);
                        finish();
                    }
                } else if (AppUtils.getPreferences(this).getBoolean("is_logged_in", false)) {
                    // Same image-share flow as in onCreate: only the first clip item is used, then
                    // either the permission request with code 201 runs or the crop starts at once.
                    if (intent.getClipData() != null) {
                        intent.setData(intent.getClipData().getItemAt(0).getUri());
                        Uri imageUri = CropImage.a(this, intent);
                        boolean requiresPermission = CropImage.a(this, imageUri);
                        if (requiresPermission) {
                            pickedImageUri = imageUri;
                            //request permissions and handle the result in onRequestPermissionsResult()
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    201);
                        } else {
                            //start crop activity.
                            cropPostImage(imageUri);
                        }

                        Log.e("pickImage", CropImage.a(this, imageUri) + " ");
                    }
                } else {
                    ToastUtils.show(this, R.string.login_to_post);
                    Intent loginIntent = new Intent(this, LoginRegisterActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(loginIntent);
                    finish();
                }
            }
        }
    }

    /**
     * EventBus delivers pushed notification JSON here. type_2 and type_6 are parsed as one
     * Notifications entry and type_3 and type_4 as one FollowRequest. Any other non-null type
     * passes an empty Notification on. A missing event, null JSON, the literal text "null" or a
     * null type is ignored.
     */
    @Subscribe
    public void updateNotificationByPush(NotificationEvent notificationEvent) {
        Log.e("updateNotifByPush", "updateNotificationByPush");
        if (notificationEvent != null && notificationEvent.getJson() != null && !notificationEvent.getJson().equals("null")) {
            String json = notificationEvent.getJson();
            String type = notificationEvent.getType();
            if (type == null)
                return;
            NotificationFragment notificationFragment = (NotificationFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(3));

            Gson gson = new GsonBuilder().create();
            Notification notification = new Notification();

            if (type.equals("type_2")) {
                Notifications notifications = gson.fromJson(json, Notifications.class);
                ArrayList<Notifications> notificationsArrayList = new ArrayList<>();
                notificationsArrayList.add(0, notifications);
                notification.setFollowRequestsAndNotifications(null, notificationsArrayList);
            } else if (type.equals("type_3")) {
                FollowRequest followRequest = gson.fromJson(json, FollowRequest.class);
                ArrayList<FollowRequest> followRequestArrayList = new ArrayList<>();
                followRequestArrayList.add(0, followRequest);
                notification.setFollowRequestsAndNotifications(followRequestArrayList, null);
            } else if (type.equals("type_4")) {
                FollowRequest followRequest = gson.fromJson(json, FollowRequest.class);
                ArrayList<FollowRequest> followRequestArrayList = new ArrayList<>();
                followRequestArrayList.add(0, followRequest);
                notification.setFollowRequestsAndNotifications(followRequestArrayList, null);
            } else if (type.equals("type_5")) {
                // type_5 is parsed into a SpecialOfferNotification, and the method then returns.
                // Such pushes neither dismiss the invitation dialog nor touch the notifications
                // tab or its dot.
                SpecialOfferNotification specialOfferNotification = gson.fromJson(json, SpecialOfferNotification.class);
                return;
            } else if (type.equals("type_6")) {
                Notifications notifications = gson.fromJson(json, Notifications.class);
                ArrayList<Notifications> notificationsArrayList = new ArrayList<>();
                notificationsArrayList.add(0, notifications);
                notification.setFollowRequestsAndNotifications(null, notificationsArrayList);
            }

            // dismissAllowingStateLoss is used so that the dismissal does not throw when the
            // activity state has already been saved.
            InvitationCodeDialog invitationCodeDialog = (InvitationCodeDialog) getSupportFragmentManager().findFragmentByTag("InvitationCodeDialogFragment");
            if (invitationCodeDialog != null)
                invitationCodeDialog.dismissAllowingStateLoss();

            // The notifications tab decides whether the entry is new, and the tab dot is shown
            // only when it is.
            boolean hasNew = notificationFragment.addPushNotification(notification, type);
            if (hasNew)
                showNotificationDot();
        }
    }

    /**
     * Synchronized so that concurrent callers build only one client. The client is built once with
     * the location and app indexing APIs. connect and the app-index start then run on every call,
     * including calls from onCreate, onResume, onRestart, onStop, permission results and
     * requestLocationSettings.
     */
    private synchronized void connectGoogleApi() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                    .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                    .addApi(LocationServices.API)
                    .addApi(AppIndex.API)
                    .build();
        }
        googleApiClient.connect();
        AppIndex.AppIndexApi.start(googleApiClient, buildAppIndexAction());
    }

    /**
     * A BillingException schedules another dispose on the main looper after 1000 ms; other
     * exceptions are only printed. iabHelper is set to null on every path, so later code sees
     * billing as gone right away.
     */
    private void disposeIabHelper() {
        if (iabHelper != null) {
            try {
                iabHelper.dispose();
            } catch (BillingHelper.BillingException e) {
                e.printStackTrace();
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        disposeIabHelper();
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        iabHelper = null;
    }

    /**
     * Describes a schema.org ViewAction on a Thing named Pasaj, with the API base URL as its URL.
     * connectGoogleApi starts this action for app indexing on each connect.
     */
    public Action buildAppIndexAction() {
        Thing viewObj = new Thing.Builder()
                .setName("Pasaj")
                .setUrl(Uri.parse(ApiEndpoints.getInstance().BASE_API_URL))
                .build();

        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(viewObj)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    /**
     * Built lazily and then reused. Interval and fastest interval are both 120000 ms (2 minutes),
     * an update needs at least 51 m of movement, and priority 100 is the library's high-accuracy
     * value. requestLocationSettings also checks the device settings against this request.
     */
    private void prepareForegroundLocationRequest() {
        if (foregroundLocationRequest == null) {
            foregroundLocationRequest = LocationRequest.create();
            foregroundLocationRequest.setInterval(120000L);
            foregroundLocationRequest.setFastestInterval(120000L);
            foregroundLocationRequest.setSmallestDisplacement(51.0f);
            foregroundLocationRequest.setPriority(100);
        }
    }

    /**
     * Background request: interval and fastest interval of 60000 ms (1 minute), the same 51 m
     * displacement, and priority 104, the library's low-power value.
     */
    private void prepareBackgroundLocationRequest() {
        if (backgroundLocationRequest == null) {
            backgroundLocationRequest = LocationRequest.create();
            backgroundLocationRequest.setInterval(60000L);
            backgroundLocationRequest.setFastestInterval(60000L);
            backgroundLocationRequest.setSmallestDisplacement(51.0f);
            backgroundLocationRequest.setPriority(104);
        }
    }

    /**
     * Requires both the fine and the coarse permission and a connected client; otherwise nothing
     * changes. Removing the listener before requesting keeps a single registration for it when the
     * mode switches. The last known location seeds MainApplication only when it has none yet.
     */
    private void startForegroundLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (googleApiClient != null && googleApiClient.isConnected()) {
            locationMode = foregroundMode;
            prepareForegroundLocationRequest();
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, foregroundLocationRequest, this);
            if (MainApplication.getLastLocation() == null)
                MainApplication.setLastLocation(getLastKnownLocation());
        }
    }

    /**
     * Has the same guards as the foreground start. It stops the active request, records the mode
     * and seeds the cached location; no request is registered in this method.
     */
    private void startBackgroundLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (googleApiClient != null && googleApiClient.isConnected()) {
            locationMode = backgroundMode;
            prepareBackgroundLocationRequest();
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            if (MainApplication.getLastLocation() == null)
                MainApplication.setLastLocation(getLastKnownLocation());
        }
    }

    /**
     * Applies the base activity's inset refresh, then repeats it on every tab fragment that
     * exists.
     */
    @Override
    public void refreshTabInsets(boolean remove) {
        super.refreshTabInsets(remove);
        for (int i = 0; i <= 4; i++) {
            DeleteVerifyFragment fragment = (DeleteVerifyFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(i));
            if (fragment != null)
                fragment.refreshTabInsets(remove);
        }
    }

    /**
     * Asks the messaging tab, if present, to refresh.
     */
    protected void refreshMessaging() {
        MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
        if (messagingFragment != null)
            messagingFragment.refresh();
    }

    /**
     * Reconnects immediately, whatever the cause of the suspension.
     */
    @Override
    public void onConnectionSuspended(int i) {
        googleApiClient.connect();
    }

    /**
     * Each fix updates MainApplication's last location and is passed to every tab fragment. It
     * goes to LocationReporter only when it differs from the last reported coordinates, so two
     * fixes at the same point produce one report.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.e("onLocationChanged", "onLocationChanged");
        if (location == null)
            return;
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // network_enabled is true only when both the GPS and the network providers are on. With
        // GPS off it is false without checking the network provider.
        boolean network_enabled = gps_enabled && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        LocationReporter locationReporter = new LocationReporter();
        if (lastLongitude != location.getLongitude() || lastLatitude != location.getLatitude()) {
            locationReporter.report(location.getLatitude(), location.getLongitude(), network_enabled, locationMode);
            lastLongitude = location.getLongitude();
            lastLatitude = location.getLatitude();
        }
        // MainApplication always gets the newest fix, including one that was not reported.
        MainApplication.setLastLocation(location);

        for (int i = 0; i <= 4; i++) {
            DeleteVerifyFragment fragment = (DeleteVerifyFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(i));
            if (fragment != null)
                fragment.onLocationChanged(location);
        }
    }

    /**
     * Called by the client after connecting, and directly from onResume and onStop. inBackground
     * picks the request.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.e("onConnected", "onConnected : " + inBackground);
        if (inBackground)
            startBackgroundLocationUpdates();
        else
            startForegroundLocationUpdates();
    }

    /**
     * Looks up all five tabs first and then dispatches by request code. Codes 2, 3, 4, 5 and 65431
     * forward only the first grant result to the tabs that handle it, and they need a non-empty
     * result array.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(0));
        ExploreFragment exploreFragment = (ExploreFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(1));
        MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
        NotificationFragment notificationFragment = (NotificationFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(3));
        ProfileFragment profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(4));

        switch (requestCode) {
            // 201: storage access for a picked post image. A grant crops pickedImageUri; a denial
            // shows an error toast.
            case 201:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cropPostImage(pickedImageUri);
                } else {
                    ToastUtils.showError(this, "\u0628\u0631\u0627\u06cc \u0627\u0641\u0632\u0648\u062f\u0646 \u0639\u06a9\u0633 \u0628\u0627\u06cc\u062f \u0627\u062c\u0627\u0632\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u062f\u06cc!");
                }
                break;
            // 1: the first two results must both be granted. The client reconnects, and then every
            // tab learns the first result.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    connectGoogleApi();

                    if (homeFragment != null) homeFragment.onLocationPermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    if (exploreFragment != null) exploreFragment.onLocationPermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    if (messagingFragment != null) messagingFragment.onLocationPermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    if (notificationFragment != null) notificationFragment.onLocationPermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    if (profileFragment != null) profileFragment.onLocationPermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;
            case 2:
                if (grantResults.length > 0) {
                    if (profileFragment != null) profileFragment.onStoragePermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    if (messagingFragment != null) messagingFragment.onStoragePermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    if (homeFragment != null) homeFragment.onStoragePermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;
            // 3 and 5 both go to the messaging tab, which receives the request code along with the
            // result.
            case 3:
            case 5:
                if (grantResults.length > 0) {
                    if (messagingFragment != null)
                        messagingFragment.onCameraPermissionResult(requestCode, grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;
            case 4:
                if (grantResults.length > 0) {
                    if (messagingFragment != null) messagingFragment.onMediaPermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;
            case 65431:
                if (grantResults.length > 0) {
                    if (profileFragment != null) profileFragment.onProfilePermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;
            // 2011: camera access for the source picker. A grant launches the picker again with a
            // fresh broadcast IntentSender; a denial shows the error toast.
            case 2011:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CropImage.a(this, PendingIntent.getBroadcast(this, 0,
                            new Intent(this, TargetChooserIntentReceiver.class),
                            PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
                } else {
                    ToastUtils.showError(this, "\u0628\u0631\u0627\u06cc \u0627\u0641\u0632\u0648\u062f\u0646 \u0639\u06a9\u0633 \u0628\u0627\u06cc\u062f \u0627\u062c\u0627\u0632\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u062f\u06cc!");
                }
                break;
            // 841: with both location permissions granted, the device settings check runs when no
            // location is cached and location is off; otherwise the unknown-location dialog is
            // dismissed. When the permissions are denied and no rationale would be shown for
            // either, a toast appears and the app details settings page opens.
            case 841:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        if (MainApplication.getLastLocation() == null && !AppUtils.isLocationEnabled(this)) {
                            requestLocationSettings();
                        } else {
                            UnknownLocationDialog unknownLocationDialogFragment = (UnknownLocationDialog) getSupportFragmentManager().findFragmentByTag("UnknownLocationDialogFragment");
                            if (unknownLocationDialogFragment != null)
                                unknownLocationDialogFragment.dismissAllowingStateLoss();
                        }
                    } else {
                        boolean shouldShowV4 = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
                        boolean shouldShowV5 = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (!shouldShowV4 && !shouldShowV5) {
                            // permission denied and show never checked
                            ToastUtils.showLong(this, R.string.read_contacts_permission_rationale);
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", MainApplication.getAppContext().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the device location settings against the foreground request, and setAlwaysShow asks
     * for the resolution dialog to be shown. Only RESOLUTION_REQUIRED is acted on: the dialog
     * result returns to onActivityResult with code 841, where the unknown-location dialog is
     * updated. A SendIntentException is ignored.
     */
    @Override
    public void requestLocationSettings() {
        connectGoogleApi();
        prepareForegroundLocationRequest();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(foregroundLocationRequest);
        builder.setAlwaysShow(true);
        LocationServices.SettingsApi
                .checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(MainActivity.this, 841);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns null only when both the fine and the coarse permission are missing. With either one
     * granted it asks the fused provider, which can itself return null, and it needs
     * googleApiClient to be built.
     */
    public Location getLastKnownLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
    }

    /**
     * Connection failures are not acted on here.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Hides the keyboard, activates the selected tab fragment, and then records the tab in
     * tabStack. Example: with the stack [0, 2, 4], tapping tab 2 gives [0, 4, 2].
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        switch (tab.getPosition()) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(0));
                if (homeFragment != null) {
                    homeFragment.setTabActive(true);
                    // A pending return to home pops home to its root and shows new posts once,
                    // then clears the flag.
                    if (returnToHomeTab) {
                        homeFragment.popToRoot();
                        homeFragment.showNewPosts();
                        returnToHomeTab = false;
                    }
                }
                break;
            case 1:
                ExploreFragment exploreFragment = (ExploreFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(1));
                if (exploreFragment != null) {
                    exploreFragment.setTabActive(true);
                }
                break;
            case 2:
                MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
                if (messagingFragment != null) {
                    messagingFragment.setTabActive(true);
                    messagingFragment.onTabSelectionChanged(true);
                }
                break;
            case 3:
                NotificationFragment notificationFragment = (NotificationFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(3));
                if (notificationFragment != null) {
                    notificationFragment.setTabActive(true);
                    notificationFragment.onTabSelectionChanged(true);
                }
                break;
            case 4:
                ProfileFragment profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(4));
                if (profileFragment != null) {
                    profileFragment.setTabActive(true);
                }
                break;
        }

        // With only home in the stack and home selected, nothing is pushed, and the stack stays
        // [0].
        if (tabStack.size() == 1 && tab.getPosition() == 0) {
            refreshCurrentTab(false);
        } else {
            // When leaving the profile tab, its overlay is dismissed first. tabStack still names
            // the old tab at this point, because the new tab is appended below.
            if (tabStack.size() > 0 && tabStack.get(tabStack.size() - 1).equals(String.valueOf(4))) {
                ProfileFragment profileFragment = ((ProfileFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(Integer.parseInt(tabStack.get(tabStack.size() - 1)))));
                if (profileFragment != null)
                    profileFragment.dismissOverlay();
            }
            // Removal starts at index 1, so the home entry at the bottom always survives.
            // Reselecting home later appends another entry, e.g. [0, 4] becomes [0, 4, 0].
            for (int i = 1; i < tabStack.size(); i++) {
                if (tabStack.get(i).equals("" + tab.getPosition())) {
                    tabStack.remove(i);
                }
            }
            tabStack.add(tabStack.size(), String.valueOf(tab.getPosition()));
            refreshCurrentTab(false);
        }
    }

    /**
     * Restyles the status bar for the top tab. If the tab's child back stack is deeper than the
     * threshold, the fragment named by the chosen entry supplies color and margin; otherwise the
     * tab fragment does. The lookup works because back stack names equal fragment tags, which the
     * show methods below keep.
     */
    @Override
    public void refreshCurrentTab(boolean returnsFromDialog) {
        // An empty stack leaves the styling untouched. This happens on recreation, between
        // onCreate and onRestoreInstanceState, if the inset listener fires then.
        if (tabStack.size() < 1)
            return;
        DeleteVerifyFragment fragment = ((DeleteVerifyFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(Integer.parseInt(tabStack.get(tabStack.size() - 1)))));
        if (fragment != null) {
            // returnsFromDialog skips the topmost entry and needs at least two entries to look
            // inside. With three entries it uses entry 1 instead of entry 2.
            if (fragment.getChildFragmentManager().getBackStackEntryCount() > (returnsFromDialog ? 1 : 0)) {
                DeleteVerifyFragment innerFragment = (DeleteVerifyFragment) fragment.getChildFragmentManager().findFragmentByTag(fragment.getChildFragmentManager().getBackStackEntryAt(fragment.getChildFragmentManager().getBackStackEntryCount() - 1 - (returnsFromDialog ? 1 : 0)).getName());
                if (innerFragment != null) {
                    innerFragment.applyStatusBarColor(innerFragment.getStatusBarColor());
                    innerFragment.applyStatusBarMargin(innerFragment.importsStatusBarHeight, false);
                }
            } else {
                fragment.applyStatusBarColor(fragment.getStatusBarColor());
                fragment.applyStatusBarMargin(fragment.importsStatusBarHeight, false);
            }
        }
    }

    /**
     * The tag has the form "android:switcher:" + view pager id + ":" + tab index, as the ViewPager
     * tags its fragments.
     */
    public static String fragmentTagForTab(long tabId) {
        return "android:switcher:" + R.id.view_pager + ":" + tabId;
    }

    /**
     * Only the messaging and notifications tabs are told that they lost the selection.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 2:
                MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
                messagingFragment.onTabSelectionChanged(false);
                break;
            case 3:
                NotificationFragment notificationFragment = (NotificationFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(3));
                notificationFragment.onTabSelectionChanged(false);
                break;
        }
    }

    /**
     * Tapping the active tab pops its child stack to root, or scrolls to the top when the tab is
     * already at its root. Messaging keeps its stack while shared content is pending, and skips
     * the scroll while a conversation or share is pending.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(0));
                if (homeFragment != null) {
                    if (returnToHomeTab) {
                        homeFragment.popToRoot();
                        homeFragment.showNewPosts();
                        returnToHomeTab = false;
                    } else {
                        if (homeFragment.getChildFragmentManager().getBackStackEntryCount() > 0)
                            homeFragment.popToRoot();
                        else
                            homeFragment.scrollToTop();
                    }
                }
                break;
            case 1:
                ExploreFragment exploreFragment = (ExploreFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(1));
                if (exploreFragment.getChildFragmentManager().getBackStackEntryCount() > 0)
                    exploreFragment.popToRoot();
                else
                    exploreFragment.scrollToTop();
                break;
            case 2:
                MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
                if (messagingFragment != null) {
                    if (messagingFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        if (pendingClipData == null)
                            messagingFragment.popToRoot();
                        messagingFragment.setTabActive(true);
                    } else {
                        messagingFragment.setTabActive(true);
                        if (pendingConversation == null && pendingClipData == null)
                            messagingFragment.scrollToTop();
                    }
                }
                break;
            case 3:
                NotificationFragment notificationFragment = (NotificationFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(3));
                if (notificationFragment != null) {
                    if (notificationFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        notificationFragment.popToRoot();
                        notificationFragment.setTabActive(true);
                        notificationFragment.refreshNotifications();
                    } else {
                        notificationFragment.setTabActive(true);
                        // A push-opened notifications tab skips one scroll to the top and consumes
                        // openNotificationTab.
                        if (!openNotificationTab)
                            notificationFragment.scrollToTop();
                        else
                            openNotificationTab = false;
                    }
                }
                break;
            case 4:
                ProfileFragment profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(4));
                if (profileFragment.getChildFragmentManager().getBackStackEntryCount() > 0)
                    profileFragment.popToRoot();
                else
                    profileFragment.scrollToTop();
                break;
        }
    }

    /**
     * isResumed is cleared first, so fragment transactions attempted after the state is saved are
     * skipped instead of committed. The stack, the last reported coordinates, the bottom bar
     * visibility, the keyboard state and the status bar height are stored for
     * onRestoreInstanceState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        isResumed = false;
        super.onSaveInstanceState(outState);
        Log.e("onSaveINs", "onSave");
        outState.putInt("SelectedTab", tabLayout.getSelectedTabPosition());
        outState.putStringArrayList("Stack", tabStack);
        outState.putBoolean("isChangingConfigurations", isChangingConfigurations());
        outState.putDouble("lastLon", lastLongitude);
        outState.putDouble("lastLat", lastLatitude);

        View bottomTabLayout = findViewById(R.id.bottom_tab_container);
        if (bottomTabLayout != null)
            outState.putInt("bottomTabVisibility", bottomTabLayout.getVisibility());
        // hideKeyboard both reports whether a keyboard was open and closes it before the state is
        // saved.
        boolean hadActiveKeyboard = hideKeyboard();
        outState.putBoolean("isKeyboardActive", hadActiveKeyboard);
        outState.putInt("statusBarHeight", statusBarHeight);
    }

    /**
     * Restores what onSaveInstanceState stored. tabStack is replaced whole, which is why onCreate
     * seeds it only on a fresh start.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("onRes", "onRestor");
        tabStack = savedInstanceState.getStringArrayList("Stack");

        lastLongitude = savedInstanceState.getDouble("lastLon");
        lastLatitude = savedInstanceState.getDouble("lastLat");

        View bottomTabLayout = findViewById(R.id.bottom_tab_container);
        // Any saved visibility other than VISIBLE, including INVISIBLE, is restored as GONE.
        if (bottomTabLayout != null)
            bottomTabLayout.setVisibility((savedInstanceState.getInt("bottomTabVisibility") == View.VISIBLE) ? View.VISIBLE : View.GONE);

        // To reopen the keyboard, a synthetic down and up touch is sent to the focused view after
        // 200 ms. Focus is checked again when the delayed task runs, because it can change during
        // those 200 ms.
        if (savedInstanceState.getBoolean("isKeyboardActive")) {
            if (getCurrentFocus() != null) {
                new Handler().postDelayed(() -> {
                    if (getCurrentFocus() == null)
                        return;
                    getCurrentFocus().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                    getCurrentFocus().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                }, 200);
            }
        } else
            hideKeyboard();

        statusBarHeight = savedInstanceState.getInt("statusBarHeight");
    }

    /**
     * With only home in the stack, back pops home's child stack or, at its root, finishes the
     * activity. With more entries, the top tab fragment handles back, and popTab is the method
     * that drops a tab from the stack.
     */
    @Override
    public void onBackPressed() {
        if (tabStack.size() > 0) {
            if (tabStack.size() == 1) {
                HomeFragment homeFragment = ((HomeFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(0)));
                if (homeFragment != null && homeFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    homeFragment.handleBackPressed();
                    return;
                } else {
                    tabStack.remove(String.valueOf(tabStack.get(tabStack.size() - 1)));
                    finish();
                }
            } else {
                switch (Integer.parseInt(tabStack.get(tabStack.size() - 1))) {
                    case 0:
                        ((HomeFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(0))).handleBackPressed();
                        break;
                    case 1:
                        ((ExploreFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(1))).handleBackPressed();
                        break;
                    case 2:
                        ((MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2))).handleBackPressed();
                        break;
                    case 3:
                        ((NotificationFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(3))).handleBackPressed();
                        break;
                    case 4:
                        ((ProfileFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(4))).handleBackPressed();
                        break;
                }
            }
        }
    }

    /**
     * Returns true only when a focused view exists and the input method manager reports that the
     * keyboard was hidden.
     */
    private boolean hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && getCurrentFocus() != null && imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Changes the view directly, so it must be called on the UI thread.
     */
    @Override
    public void showProgress() {
        if (findViewById(R.id.main_progress_layout) != null)
            findViewById(R.id.main_progress_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Posts to the UI thread, so it can be called from any thread.
     */
    @Override
    public void hideProgress() {
        runOnUiThread(() -> {
            if (findViewById(R.id.main_progress_layout) != null)
                findViewById(R.id.main_progress_layout).setVisibility(View.GONE);
        });
    }

    @Override
    public void showBottomTabs() {
        View bottomTabLayout = findViewById(R.id.bottom_tab_container);
        if (bottomTabLayout != null)
            bottomTabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomTabs() {
        View bottomTabLayout = findViewById(R.id.bottom_tab_container);
        if (bottomTabLayout != null)
            bottomTabLayout.setVisibility(View.GONE);
    }

    @Override
    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * Assumes the layout has a localhost_indicator view; it is shown only while the IsOnLocalhost
     * preference is true.
     */
    public void updateLocalhostIndicator() {
        findViewById(R.id.localhost_indicator).setVisibility((AppUtils.getPreferences(this).getBoolean("IsOnLocalhost", false)) ? View.VISIBLE : View.GONE);
    }

    /**
     * The main layout's parent must be a FrameLayout for this cast to work. The top margin is the
     * stored status bar height or 0.
     */
    @Override
    public void setStatusBarMargin(boolean import_status_bar_height_into_margin) {
        if (mainLayout == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
        params.setMargins(0, import_status_bar_height_into_margin == true ? statusBarHeight : 0, 0, 0);
        mainLayout.setLayoutParams(params);
    }

    /**
     * Before Lollipop the status bar color is left as it is.
     */
    @Override
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * From Marshmallow on, the light status bar flag is added when AppUtils.isLightColor(color) is
     * true. The layout-stable and layout-fullscreen flags are set on every version, which keeps
     * content under the status bar.
     */
    @Override
    public void updateSystemUiForColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    (AppUtils.isLightColor(color) ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0) |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Accepts only JPEG, PNG and BMP, judged by MIME type. The image size is measured through
     * Glide into a Size2, and the crop screen starts from the callback. It returns true once the
     * load has started, not when cropping succeeds, and false for a wrong type or an exception,
     * e.g. a null MIME type failing in toLowerCase.
     */
    protected boolean cropPostImage(Uri imageUri) {
        try {
            String type = AppUtils.getMimeType(imageUri);
            Log.e("uri", type + " ");
            type = type.toLowerCase();
            if (type.equals("image/jpeg") || type.equals("image/png") || type.equals("image/bmp")) {
                com.bumptech.glide.d_2.a(this).a(Size2.class).a(imageUri).a((new com.bumptech.glide.g.g().b(true).b(i.c))).a(new com.bumptech.glide.g.a.f<Size2>() {
                    @Override
                    public void a(final Size2 imageSize, com.bumptech.glide.g.b.d_2<? super Size2> transition) {
                        // The handler reads the measured width and height from the Size2 it
                        // receives.
                        int w = imageSize.getWidth();
                        int h = imageSize.getHeight();
                        // A zero or negative size is invalid. Anything under 512 wide or 288 high
                        // is rejected with both numbers in the message, e.g. 400x300 fails on
                        // width.
                        if (w > 0 && h > 0) {
                            if (w >= 512 && h >= 288) {
                                int left = 0;
                                int top = 0;
                                int right = imageSize.getWidth();
                                int bottom = imageSize.getHeight();
                                // The initial crop box trims the longer side so that its ratio
                                // lies between 9:16 and 16:9. Example: 4000x1000 has ratio 4, so
                                // left = (4000 - 16*1000/9) / 2 = 1111 and right = 2889, a
                                // 1778x1000 box. A 1000x4000 image gets top 1111 and bottom 2889,
                                // a 1000x1778 box, and a 1080x1080 image keeps the full frame.
                                float ratio = (float) right / bottom;
                                if (ratio > 16f / 9f) {
                                    left = (int) ((float) (right - (16f * bottom / 9f)) / 2f);
                                    right -= left;
                                } else if (ratio < 9f / 16f) {
                                    top = (int) ((float) (bottom - (16f * right / 9f)) / 2f);
                                    bottom -= top;
                                }
                                Rect rect = new Rect(left, top, right, bottom);

                                CropImage.a(imageUri)
                                        .a(CropImageView.b_2.RECTANGLE)
                                        .a(CropImageView.c_2.ON_TOUCH)
                                        .b(9, 16)
                                        .c(16, 9)
                                        .e(512, 288)
                                        .a(1080, 1080, CropImageView.i.RESIZE_INSIDE)
                                        .a(0.0f)
                                        .a(rect)
                                        .a(75)
                                        .a(Bitmap.CompressFormat.JPEG)
                                        .a(MainActivity.this);
                            } else {
                                // The format string receives width and then height.
                                AppLogger.log(true, MainActivity.class, "Post: small image size: " + w + "x" + h);
                                ToastUtils.showError(MainActivity.this, String.format(Locale.ENGLISH, getString(R.string.selected_image_is_too_small), w, h));
                            }
                        } else {
                            AppLogger.log(true, MainActivity.class, "Post: image size is not valid: " + w + "x" + h);
                            ToastUtils.showError(MainActivity.this, R.string.selected_image_is_not_valid);
                        }
                    }

                    // The handler below logs a failed Glide load and shows an error toast instead
                    // of opening the crop screen.
                    @Override
                    public void c(Drawable placeholder) {
                        AppLogger.log(true, MainActivity.class, "Post: image load with Glide failed");
                        ToastUtils.showError(MainActivity.this, R.string.error_in_calculating_image_size);
                    }
                });
                return true;
            } else {
                ToastUtils.showError(this, "\u0644\u0637\u0641\u0627 \u0641\u0627\u06cc\u0644 \u062a\u0635\u0648\u06cc\u0631\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Generic crop for messaging images. JPEG, PNG, BMP and WebP are accepted, and the output
     * format follows the input: PNG for PNG, WEBP for WebP, and JPEG otherwise. requestCode is
     * passed on; onActivityResult uses 415 and 416.
     */
    protected void cropImage(Uri imageUri, int requestCode) {
        try {
            String type = AppUtils.getMimeType(imageUri);
            Log.e("uri", type + " ");
            String extension = type.toLowerCase();

            if (extension.equals("image/jpeg") || extension.equals("image/png") || extension.equals("image/bmp") || extension.equals("image/webp")) {
                CropImage.a(imageUri)
                        .a(CropImageView.b_2.RECTANGLE)
                        .a(CropImageView.c_2.ON_TOUCH)
                        .a(0.0f)
                        .b(1, Integer.MAX_VALUE)
                        .c(Integer.MAX_VALUE, 1)
                        .a(1080, 1080, CropImageView.i.RESIZE_INSIDE)
                        .a(75)
                        .a(extension.equals("image/png") ? Bitmap.CompressFormat.PNG : (extension.equals("image/webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG))
                        .b(this, requestCode);
            } else {
                ToastUtils.showError(this, "\u0644\u0637\u0641\u0627 \u0641\u0627\u06cc\u0644 \u062a\u0635\u0648\u06cc\u0631\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the image bounds. inJustDecodeBounds makes BitmapFactory fill outWidth and
     * outHeight without allocating pixels, and inScaled false keeps the raw size. An undecodable
     * stream leaves -1 and reaches the invalid-size branch. Both sides must be at least 288
     * pixels, e.g. 300x280 is rejected.
     */
    private void cropAvatar(Uri imageUri, int requestCode) {
        try {
            String type = AppUtils.getMimeType(imageUri);
            Log.e("uri", type + " ");
            type = type.toLowerCase();
            if (type.equals("image/jpeg") || type.equals("image/png") || type.equals("image/bmp")) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                o.inScaled = false;
                // try-with-resources closes the stream even if decoding throws; an IOException is
                // caught below.
                try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                    BitmapFactory.decodeStream(in, null, o);
                }
                int w = o.outWidth;
                int h = o.outHeight;

                if (w > 0 && h > 0) {
                    if (w >= 288 && h >= 288) {
                        CropImage.a(imageUri)
                                .a(CropImageView.b_2.RECTANGLE)
                                .a(CropImageView.c_2.ON_TOUCH)
                                .a(1, 1)
                                .e(288, 288)
                                .d(288, 288)
                                .a(288, 288, CropImageView.i.RESIZE_INSIDE)
                                .a(0.0f)
                                .a(75)
                                .a(Bitmap.CompressFormat.JPEG)
                                .a(this, requestCode);
                    } else {
                        AppLogger.log(true, MainActivity.class, "Avatar: small image size: " + w + "x" + h);
                        ToastUtils.showError(this, R.string.selected_image_is_too_small);
                    }
                } else {
                    AppLogger.log(true, MainActivity.class, "Avatar: image size is not valid: " + w + "x" + h);
                    ToastUtils.showError(this, R.string.selected_image_is_not_valid);
                }
            } else {
                ToastUtils.showError(this, "\u0644\u0637\u0641\u0627 \u0641\u0627\u06cc\u0644 \u062a\u0635\u0648\u06cc\u0631\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646!");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same bounds probe as cropAvatar but requires at least 512x288. onActivityResult
     * calls it with code 5619.
     */
    private void cropCover(Uri imageUri, int requestCode) {
        try {
            String type = AppUtils.getMimeType(imageUri);
            Log.e("uri", type + " ");
            type = type.toLowerCase();
            if (type.equals("image/jpeg") || type.equals("image/png") || type.equals("image/bmp")) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                o.inScaled = false;
                try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                    BitmapFactory.decodeStream(in, null, o);
                }
                int w = o.outWidth;
                int h = o.outHeight;

                if (w > 0 && h > 0) {
                    if (w >= 512 && h >= 288) {
                        CropImage.a(imageUri)
                                .a(CropImageView.b_2.RECTANGLE)
                                .a(CropImageView.c_2.ON_TOUCH)
                                .a(16, 9)
                                .e(512, 288)
                                .a(1080, 608, CropImageView.i.RESIZE_INSIDE)
                                .a(0.0f)
                                .a(75)
                                .a(Bitmap.CompressFormat.JPEG)
                                .a(this, requestCode);
                    } else {
                        AppLogger.log(true, MainActivity.class, "Cover: small image size: " + w + "x" + h);
                        ToastUtils.showError(this, R.string.selected_image_is_too_small);
                    }
                } else {
                    AppLogger.log(true, MainActivity.class, "Cover: image size is not valid: " + w + "x" + h);
                    ToastUtils.showError(this, R.string.selected_image_is_not_valid);
                }
            } else {
                ToastUtils.showError(this, "\u0644\u0637\u0641\u0627 \u0641\u0627\u06cc\u0644 \u062a\u0635\u0648\u06cc\u0631\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646!");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the session through AppUtils and replaces this activity with the login screen in a
     * new task.
     */
    @Override
    public void logoutToLogin() {
        AppUtils.clearSession();

        Intent loginIntent = new Intent(this, LoginRegisterActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Registers the sync account and a periodic sync every 900 seconds (15 minutes) for the
     * authority com.drarotor.pasaj. addAccountExplicitly returns false when the account already
     * exists. In that case the same sync settings are applied again only while no sync is active.
     * newAccount only feeds the log line.
     */
    private void createSyncAccount(Context context) {
        Log.e("createSyncAccount", "createSyncAccount");
        boolean newAccount = false;
        Account newAccountInstance = GenericAccountService.getAccount();
        AccountManager accountManager =
                (AccountManager) context.getSystemService(ACCOUNT_SERVICE);
        if (accountManager.addAccountExplicitly(newAccountInstance, null, null)) {
            Log.e("createAcc", "createAcc");
            ContentResolver.setIsSyncable(newAccountInstance, "com.drarotor.pasaj", 1);
            ContentResolver.setSyncAutomatically(newAccountInstance, "com.drarotor.pasaj", true);
            ContentResolver.addPeriodicSync(newAccountInstance, "com.drarotor.pasaj", new Bundle(), 900L);

            newAccount = true;
            Log.e("creatingNewAccount", "creatingNewAccount");
        } else if (!ContentResolver.isSyncActive(newAccountInstance, "com.drarotor.pasaj")) {
            Log.e("startSync", "startSync");
            ContentResolver.setIsSyncable(newAccountInstance, "com.drarotor.pasaj", 1);
            ContentResolver.setSyncAutomatically(newAccountInstance, "com.drarotor.pasaj", true);
            ContentResolver.addPeriodicSync(newAccountInstance, "com.drarotor.pasaj", new Bundle(), 900L);
        }
        Log.e("newAccount", newAccount + " ");
    }

    /**
     * Returns to the previous tab. The profile tab first gets a chance to close an overlay, and if
     * it closes one nothing else happens. Example: [0, 2, 4] becomes [0, 2], and selecting tab 2
     * then makes onTabSelected remove and re-append it, leaving [0, 2]. The stack needs at least
     * two entries here.
     */
    @Override
    public void popTab() {
        if (tabStack.get(tabStack.size() - 1).equals(String.valueOf(4))) {
            ProfileFragment profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(4));
            if (profileFragment != null)
                if (profileFragment.dismissOverlay())
                    return;
        }
        tabStack.remove(tabStack.size() - 1);
        tabLayout.getTabAt(Integer.parseInt(tabStack.get(tabStack.size() - 1))).select();
    }

    @Override
    public void openPasswordRecovery() {
        startActivity(new Intent(this, PasswordRecoveryActivity.class));
    }

    @Override
    public void openDeleteAccount() {
        startActivity(new Intent(this, DeleteAccountActivity.class));
    }

    @Override
    public void showLogoutDialog() {
        Log.e("logged out", "logged out");
        ProfileLogOutDialog profileLogOutDialog = new ProfileLogOutDialog();
        profileLogOutDialog.setShowsDialog(true);
        profileLogOutDialog.show(getSupportFragmentManager(), "ProfileLogOutDialogFragment");
    }

    /**
     * Exposes the flag that gates fragment commits in this activity.
     */
    @Override
    public boolean isActivityResumed() {
        return isResumed;
    }

    /**
     * Result code 123 returns to onActivityResult, which copies the edited fields from the result
     * extras into the stored profile.
     */
    @Override
    public void openEditProfile(Profile profile) {
        Log.e("editProf", "editProf");
        Intent intent = new Intent(this, EditProfileActivity.class);
        intent.putExtra("profile", profile);
        startActivityForResult(intent, 123);
    }

    /**
     * Built on every call but shown only while the activity is resumed; otherwise the dialog is
     * dropped.
     */
    @Override
    public void showUpdateDialog(String link, boolean mandatory) {
        UpdateAvailableDialog dialog = UpdateAvailableDialog.newInstance(this, link, mandatory);
        dialog.setShowsDialog(true);
        if (isResumed)
            dialog.show(getSupportFragmentManager(), "UpdateAvailableDialog");
    }

    /**
     * The transaction is built on every call but committed only while the activity is resumed.
     * Otherwise pendingRateAppDialog makes onResume call this method again.
     */
    @Override
    public void showRateAppDialog() {
        RateAppDialog rateAppDialogFragment = RateAppDialog.newInstance();
        rateAppDialogFragment.setShowsDialog(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(rateAppDialogFragment, "RateAppDialog");
        if (isResumed) {
            transaction.commit();
            pendingRateAppDialog = false;
        } else {
            pendingRateAppDialog = true;
        }
    }

    /**
     * Passes external as true, so a link outside the app host is not opened from here.
     */
    @Override
    public void openUrl(String url) {
        openLink(url, true);
    }

    @Override
    public void openLink(String url, boolean external) {
        if (url == null) return;
        String rawLink = url.toLowerCase();
        Uri uri = Uri.parse(rawLink);
        if (uri.getScheme() == null)
            uri = Uri.parse("http://" + rawLink);
        List<String> pathSegments = uri.getPathSegments();
        if (uri.getHost() != null && uri.getHost().contains(Uri.parse("https://app.example").getHost())
                && pathSegments.size() != 0) {
            handleDeepLinkSegments(pathSegments, (byte) -10, external);
        } else if (!external) {
            // Other links open in a viewer only when external is false and the scheme contains
            // http.
            Intent in = new Intent(Intent.ACTION_VIEW);
            in.setData(uri);
            if (uri.getScheme().contains("http"))
                startActivity(in);
        }
    }

    /**
     * With toUnlock, both location permissions are requested with code 841, or the settings check
     * runs at once when they are already held. Without it, the unknown-location dialog is shown,
     * committed with state loss allowed.
     */
    @Override
    public void requestLocationAccess(boolean toUnlock) {
        if (toUnlock) {
            if (!AppUtils.hasLocationPermissions(this)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        841);
            } else
                requestLocationSettings();
        } else {
            UnknownLocationDialog unknownLocationDialogFragment = UnknownLocationDialog.newInstance(this);
            unknownLocationDialogFragment.setShowsDialog(true);
            FragmentTransaction transactionLocation = getSupportFragmentManager().beginTransaction();
            transactionLocation.add(unknownLocationDialogFragment, "UnknownLocationDialogFragment");
            transactionLocation.commitAllowingStateLoss();
        }
    }

    /**
     * The add-friends screen replaces the content of containerId and is pushed onto fm's back
     * stack. focusOnInvite is false here and true in showInviteFriendsFragment, and nothing is
     * committed while the activity is not resumed.
     */
    @Override
    public void showAddFriendsFragment(int containerId, FragmentManager fm, AddFriendsFragment.AddFriendsListener friendsListener) {
        AddFriendsFragment addFriendsFragment = AddFriendsFragment.newInstance(friendsListener);
        Bundle args = new Bundle();
        args.putBoolean("focusOnInvite", false);
        addFriendsFragment.setArguments(args);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.addToBackStack("AddFriendsFragment");
        transaction.replace(containerId, addFriendsFragment, "AddFriendsFragment");
        if (isResumed)
            transaction.commit();
    }

    @Override
    public void showInviteFriendsFragment(int containerId, FragmentManager fm, AddFriendsFragment.AddFriendsListener friendsListener) {
        AddFriendsFragment addFriendsFragment = AddFriendsFragment.newInstance(friendsListener);
        Bundle args = new Bundle();
        args.putBoolean("focusOnInvite", true);
        addFriendsFragment.setArguments(args);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.addToBackStack("AddFriendsFragment");
        transaction.replace(containerId, addFriendsFragment, "AddFriendsFragment");
        if (isResumed)
            transaction.commit();
    }

    /**
     * Every existing tab receives the new user id, and then the visible tab's status bar styling
     * is applied again.
     */
    @Override
    public void notifyUserChanged(long userId) {
        for (int i = 0; i <= 4; i++) {
            DeleteVerifyFragment fragment = (DeleteVerifyFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(i));
            if (fragment != null) fragment.onUserChanged(userId);
        }
        refreshCurrentTab(false);
    }

    /**
     * The sheet's tag is the one that updateShareCandidates and appendShareCandidates look up.
     */
    @Override
    public void showShareSheet(byte shareSubject, Object subjectHolder, ClubProperties clubProperties) {
        ShareBottomSheetDialog.newInstance(this, shareSubject, subjectHolder, clubProperties)
                .show(getSupportFragmentManager(), "ShareBottomSheetDialogFragment");
    }

    /**
     * commitAllowingStateLoss lets the dialog show even after the state is saved.
     * updateNotificationByPush dismisses this dialog by its tag.
     */
    @Override
    public void showInvitationCodeDialog(String code) {
        InvitationCodeDialog dialogFragment = new InvitationCodeDialog();
        Bundle args = new Bundle();
        args.putString("code", code);
        dialogFragment.setArguments(args);
        dialogFragment.setShowsDialog(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(dialogFragment, "InvitationCodeDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Committed with state loss allowed, like the other report dialogs.
     */
    @Override
    public void showViolationReport(byte subjectType, String description, byte[] photo) {
        ViolationReportDialog violationReportDialog = ViolationReportDialog.newInstance(this, subjectType, description, photo);
        violationReportDialog.setShowsDialog(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(violationReportDialog, "ViolationReportDialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Forwards to showViolationConfirmationDialog unchanged.
     */
    @Override
    public void showViolationConfirmation(byte type, String description, byte hideOffensiveMessages) {
        showViolationConfirmationDialog(type, description, hideOffensiveMessages);
    }

    @Override
    public void showViolationConfirmationDialog(byte subjectType, String description, byte hideOffensiveMessages) {
        ViolationReportConfirmationDialog violationReportDialog = ViolationReportConfirmationDialog.newInstance(subjectType, description, hideOffensiveMessages);
        violationReportDialog.setShowsDialog(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(violationReportDialog, "ViolationReportConfirmationDialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Consumes the normal-mode replay of a parked link. The flag is cleared before the link is
     * handled, so a failure does not cause another replay.
     */
    @Override
    public void handlePendingUrl() {
        if (hasPendingUrl) {
            hasPendingUrl = false;
            handleDeepLinkSegments(pendingPathSegments, (byte) 0, false);
        }
    }

    /**
     * Routes app link paths into the tab on top of tabStack. loadMode 0 is normal, 2 is messaging,
     * and any other value is forward mode, which allows what both modes allow. p or po with an id
     * opens a post. profile with an action opens create post, edit profile, follow suggestions or
     * invite friends. stickers with an id opens a sticker pack. A single segment opens an admin
     * URL outside the app, a hashed link, or a user page. Exceptions are caught and printed.
     */
    public void handleDeepLinkSegments(List<String> pathSegments, byte loadMode, boolean external) {
        int segmentsSize = pathSegments.size();
        // An empty path opens the site root outside the app, unless the caller asked for external
        // handling.
        if (segmentsSize == 0) {
            if (!external)
                openUrlExternally("https://app.example");
            return;
        }
        boolean normalMode = loadMode == 0;
        boolean messagingMode = loadMode == 2;
        boolean forwardMode = !normalMode && !messagingMode;
        try {
            HomeFragment homeFragment = ((HomeFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(0)));
            ExploreFragment exploreFragment = ((ExploreFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(1)));
            MessagingFragment messagingFragment = ((MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2)));
            NotificationFragment notificationFragment = ((NotificationFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(3)));
            ProfileFragment profileFragment = ((ProfileFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(4)));

            // The target tab is the top of tabStack, so with [0, 3] a post opens inside the
            // notifications tab.
            int tabIndex = Integer.parseInt(tabStack.get(tabStack.size() - 1));

            String category = pathSegments.get(0);
            String id = null;
            if (segmentsSize > 1)
                id = pathSegments.get(1);

            // Example: /p/42 gives category p and id 42 and opens post 42. A non-numeric id throws
            // a NumberFormatException, which the catch below prints.
            if (segmentsSize == 2 && (category.equals("p") || category.equals("po"))) {
                if (normalMode || forwardMode) {
                    Log.e("showNewIntent", "PostNewIntent");
                    switch (tabIndex) {
                        case 0:
                            homeFragment.showPostDetails(homeFragment, Integer.parseInt(id), null);
                            break;
                        case 1:
                            exploreFragment.showPostDetails(exploreFragment, Integer.parseInt(id), null);
                            break;
                        case 2:
                            messagingFragment.showPostDetails(messagingFragment, Integer.parseInt(id), null);
                            break;
                        case 3:
                            notificationFragment.showPostDetails(notificationFragment, Integer.parseInt(id), null);
                            break;
                        case 4:
                            profileFragment.showPostDetails(profileFragment, Integer.parseInt(id), null);
                            break;
                    }
                }
            } else if (segmentsSize == 2 && category.equalsIgnoreCase("profile")) {
                if (normalMode || forwardMode) {
                    Log.e("showNewIntent", "ProfileNewIntent");
                    // Actions are compared ignoring case because openLink lowercases the URL, so
                    // createPost arrives as createpost.
                    if (id.equalsIgnoreCase("createPost")) {
                        //open create post
                        openNewPost(null);
                    } else if (id.equalsIgnoreCase("edit")) {
                        //open edit profile
                        ProfileDatabaseHelper databaseHelper = new ProfileDatabaseHelper(MainApplication.getAppContext());
                        // The edit action reads the newest row of the local profile table, using
                        // the same query as updateProfile, and opens the editor only when a row
                        // exists.
                        SQLiteDatabase db = databaseHelper.getReadableDatabase();
                        Cursor cursor = db.query("profile", new String[]{"*"}, null, null, null, null, null);
                        if (cursor.moveToLast()) {
                            try {
                                Profile profile = Profile.fromCursor(cursor);
                                openEditProfile(profile);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("json", e.getMessage() + " : " + e.getCause());
                            }
                        }
                        cursor.close();
                        db.close();
                    } else if (id.equalsIgnoreCase("followSuggestions")) {
                        //open follow suggestions
                        switch (tabIndex) {
                            case 0:
                                homeFragment.showFollowSuggestions();
                                break;
                            case 1:
                                exploreFragment.showFollowSuggestions();
                                break;
                            case 2:
                                messagingFragment.showFollowSuggestions();
                                break;
                            case 3:
                                notificationFragment.showFollowSuggestions();
                                break;
                            case 4:
                                profileFragment.showFollowSuggestions();
                                break;
                        }
                    } else if (id.equalsIgnoreCase("inviteFriends")) {
                        //open invite friends
                        switch (tabIndex) {
                            case 0:
                                homeFragment.showInviteFriends();
                                break;
                            case 1:
                                exploreFragment.showInviteFriends();
                                break;
                            case 2:
                                messagingFragment.showInviteFriends();
                                break;
                            case 3:
                                notificationFragment.showInviteFriends();
                                break;
                            case 4:
                                profileFragment.showInviteFriends();
                                break;
                        }
                    }
                }
            } else if (segmentsSize == 2 && category.equals("stickers")) {
                if (messagingMode || forwardMode) {
                    Log.e("showIntentInMessaging", "StickerDetails");
                    boolean wasInbox = false;
                    // If another tab is on top, the messaging tab is selected first. wasInbox is
                    // true exactly when that switch happened.
                    if (!(tabStack.isEmpty() || tabIndex == 2)) {
                        wasInbox = true;
                        tabLayout.getTabAt(2).select();
                    }
                    messagingFragment.showStickerPackDetails(Integer.parseInt(id), wasInbox);
                }
            } else if (segmentsSize == 1 && !category.isEmpty()) {
                if (normalMode || forwardMode) {
                    // The panel and admin paths always open outside the app, in normal mode as
                    // well as forward mode.
                    if (category.equalsIgnoreCase("panel")
                            || category.equalsIgnoreCase("admin")) {
                        openUrlExternally("https://app.example/" + category);
                        return;
                    } else if (category.charAt(0) == '_') {
                        // A single segment starting with '_' is passed whole as a hashed link with
                        // id 0.
                        switch (tabIndex) {
                            case 0:
                                homeFragment.openHashedLink(0L, category, null, null);
                                break;
                            case 1:
                                exploreFragment.openHashedLink(0L, category, null, null);
                                break;
                            case 2:
                                messagingFragment.openHashedLink(0L, category, (String) null, (String) null);
                                break;
                            case 3:
                                notificationFragment.openHashedLink(0L, category, null, null);
                                break;
                            case 4:
                                profileFragment.openHashedLink(0L, category, null, null);
                                break;
                        }
                    } else {
                        switch (tabIndex) {
                            case 0:
                                homeFragment.openUserPage(null, category, null, null);
                                break;
                            case 1:
                                exploreFragment.openUserPage(null, category, null, null);
                                break;
                            case 2:
                                messagingFragment.openUserPage(null, category, null, null);
                                break;
                            case 3:
                                notificationFragment.openUserPage(null, category, null, null);
                                break;
                            case 4:
                                profileFragment.openUserPage(null, category, null, null);
                                break;
                        }
                    }
                }
            } else {
                if (external) return;
                hasPendingUrl = false;
                openUrlOnResume = false;
                StringBuilder link = new StringBuilder("https://app.example");
                for (String path : pathSegments)
                    link.append("/").append(path);
                openUrlExternally(link.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens an http or https link in another app. The first handler whose process name equals the
     * one in the first check is chosen; failing that, the first handler whose process name is not
     * this app's package name is chosen. With neither, the intent has no package set. Non-http
     * schemes are ignored, and failures such as a missing handler are printed.
     */
    public void openUrlExternally(String link) {
        try {
            Intent in = new Intent(Intent.ACTION_VIEW);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.setData(Uri.parse(link));
            if (in.getData().getScheme() != null
                    && in.getData().getScheme().contains("http")) {
                List<ResolveInfo> resolves = getPackageManager().queryIntentActivities(in, 0);
                for (ResolveInfo resolve : resolves) {
                    if (resolve.activityInfo != null && resolve.activityInfo.processName != null &&
                            !resolve.activityInfo.processName.equals(getPackageName()) &&
                            resolve.activityInfo.processName.equals("com.android.chrome")) {
                        in.setPackage(resolve.activityInfo.packageName);
                        break;
                    }
                }
                if (in.getPackage() == null) {
                    for (ResolveInfo resolve : resolves) {
                        if (resolve.activityInfo != null && resolve.activityInfo.processName != null &&
                                !resolve.activityInfo.processName.equals(getPackageName())) {
                            in.setPackage(resolve.activityInfo.packageName);
                            break;
                        }
                    }
                }
                startActivity(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a purchase flow with request code 9261 and coinPackId as the last argument; the
     * result arrives through BillingHelper.handleActivityResult in onActivityResult. Success
     * consumes the purchase. Failure is posted to the UI thread, which reports onPurchaseFailed
     * and shows a market-connection toast for responses 2 and 3.
     */
    @Override
    public boolean launchPurchase(long coinPackId, final String sku) {
        try {
            iabHelper.launchPurchaseFlow(MainActivity.this, "" + sku, 9261, new BillingHelper.PurchaseListener() {
                @Override
                public void onPurchaseFinished(BillingResult result, BillingPurchase info) {
                    AppLogger.log(BillingHelper.class, "Purchase " + (result.isFailure() ? "failed" : "succeeded") + ": " + result);
                    if (result.isSuccess()) {
                        consumePurchase(info);
                    } else {
                        // handle error
                        mainLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (result.getResponse() == 2 || result.getResponse() == 3) {
                                    ToastUtils.showLong(MainActivity.this, String.format(Locale.getDefault(), getString(R.string.error_connecting_market), getString(R.string.title_in_app_purchases)));
                                }
                                onPurchaseFailed(coinPackId);
                            }
                        });
                    }
                }
            }, String.valueOf(coinPackId));
            // A started flow returns true, and so does a BillingException below, which schedules
            // another attempt after 1000 ms.
            return true;
        } catch (BillingHelper.BillingException e) {
            e.printStackTrace();
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchPurchase(coinPackId, sku);
                }
            }, 1000);
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // IllegalStateException shows the market-needed toast. Like any other exception,
            // including the NullPointerException a null iabHelper causes, it reports the failure
            // and returns false.
            ToastUtils.showLong(this, String.format(Locale.getDefault(), getString(R.string.market_needed_for_payment), getString(R.string.title_in_app_purchases)));
            onPurchaseFailed(coinPackId);
        } catch (Exception e) {
            e.printStackTrace();
            onPurchaseFailed(coinPackId);
        }
        return false;
    }

    /**
     * Only the messaging tab is told about a failed purchase.
     */
    private void onPurchaseFailed(long coinPackId) {
        MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
        if (messagingFragment != null)
            messagingFragment.onPurchaseFailed(coinPackId);
    }

    /**
     * Consumes one purchase. A failed consume is issued again right away for the same purchase,
     * and a BillingException retries after 1000 ms. On success, the messaging tab receives the
     * consumed purchase.
     */
    private void consumePurchase(final BillingPurchase info) {
        try {
            iabHelper.consumeAsync(info, new BillingHelper.ConsumeListener() {
                @Override
                public void onConsumeFinished(BillingPurchase purchase, BillingResult result) {
                    AppLogger.log(BillingHelper.class, "Consume " + (result.isFailure() ? "failed" : "succeeded") + ": " + result);
                    if (result.isFailure()) {
                        consumePurchase(purchase);
                    } else {
                        MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
                        if (messagingFragment != null)
                            messagingFragment.onPurchaseConsumed(purchase);
                    }
                }
            });
        } catch (BillingHelper.BillingException e) {
            e.printStackTrace();
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    consumePurchase(info);
                }
            }, 1000);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes items one at a time, and each success moves on to index + 1. A list of 3 runs
     * indexes 0, 1 and 2 and stops at 3. An out-of-range index, including 0 on an empty list,
     * returns at once. A failed item is handed to consumePurchase, which does not continue this
     * chain.
     */
    private void consumePurchasesFrom(final List<BillingPurchase> items, final int index) {
        if (index < 0 || index > items.size() - 1) return;
        try {
            iabHelper.consumeAsync(items.get(index), new BillingHelper.ConsumeListener() {
                @Override
                public void onConsumeFinished(BillingPurchase purchase, BillingResult result) {
                    AppLogger.log(BillingHelper.class, "Consume " + (result.isFailure() ? "failed" : "succeeded") + ": " + result);
                    if (result.isFailure()) {
                        consumePurchase(purchase);
                    } else {
                        MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
                        if (messagingFragment != null)
                            messagingFragment.onPurchaseConsumed(purchase);
                        consumePurchasesFrom(items, index + 1);
                    }
                }
            });
        } catch (BillingHelper.BillingException e) {
            e.printStackTrace();
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    consumePurchasesFrom(items, index);
                }
            }, 1000);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The picker receives an IntentSender for a broadcast to TargetChooserIntentReceiver. With
     * request code 0 and FLAG_UPDATE_CURRENT, the same PendingIntent is reused and updated, and
     * openNewPost and the code 2011 grant share it.
     */
    @Override
    public void openCameraPicker(int requestCode) {
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(
                        this,
                        0,
                        new Intent(this, TargetChooserIntentReceiver.class),
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        // Set before launching, so that a non-OK result can still lead to the camera permission
        // request in onActivityResult.
        awaitingCameraCrop = true;
        CropImage.a(this, pendingIntent.getIntentSender(), requestCode);
    }

    /**
     * Same picker launch as openCameraPicker, without a request code. The location is kept until
     * the post crop result attaches it or drops it.
     */
    @Override
    public void openNewPost(LocationItem location) {
        pendingLocationItem = location;
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(
                        this,
                        0,
                        new Intent(this, TargetChooserIntentReceiver.class),
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        awaitingCameraCrop = true;
        CropImage.a(this, pendingIntent.getIntentSender());
    }

    /**
     * The edit result returns with code 125 and is handed to every tab as the edited post. The
     * location travels under the postLink extra, the same key the new-post path uses.
     */
    @Override
    public void openEditPost(PostDetails post, LocationItem location) {
        Log.e("editPost", "editPost");
        Intent intent = new Intent(this, NewPostActivity.class);
        intent.putExtra("editingPostDetails", post);
        intent.putExtra("postLink", location);
        startActivityForResult(intent, 125);
    }

    /**
     * Dispatches every result by request code. The billing helper is asked first, and a result it
     * handles stops here. The blocks below are separate ifs, so each code is checked against every
     * block.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (AppUtils.isIabEnabled()
                && iabHelper != null
                && iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        // 123: the edited profile fields come back as the extras pic, cover, user, name, bio and
        // site, and are written into the stored profile with score 0.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            updateProfile((profile) -> {
                profile.setPicture(data.getStringExtra("pic"));
                profile.setCover(data.getStringExtra("cover"));
                profile.setUsername(data.getStringExtra("user"));
                profile.setName(data.getStringExtra("name"));
                profile.setBio(data.getStringExtra("bio"));
                profile.setWebsite(data.getStringExtra("site"));
                return 0;
            });
        }

        // 200: a picked post image. On success it follows the 201 permission path or starts the
        // crop at once. On any other result, while the camera picker is pending and
        // CropImage.a(this) returns true, CAMERA is requested with code 2011, and a grant launches
        // the picker again.
        if (requestCode == 200) {
            Uri imageUri = CropImage.a(this, data);
            if (resultCode == RESULT_OK) {

                if (CropImage.a(this, imageUri)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    pickedImageUri = imageUri;
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            201);
                } else {
                    // start crop activity
                    cropPostImage(imageUri);
                }

                Log.e("pickImage", CropImage.a(this, imageUri) + " ");
            } else if (awaitingCameraCrop && CropImage.a(this)) {
                // request permissions and handle the result in onRequestPermissionsResult()
                pickedImageUri = imageUri;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        2011);
            }
        }

        // 203: a finished post crop opens NewPostActivity with the cropped uri and the pending
        // location and expects code 124. Result code 204 logs the crop error. Both 204 and a
        // cancel drop the pending location, while a success keeps it until the next openNewPost
        // replaces it.
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.a(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.b();
                Log.e("result", resultUri.toString());
                Log.e("newPost", "newPost");
                Intent intent = new Intent(this, NewPostActivity.class);
                intent.putExtra("postPictureUri", resultUri.toString());
                if (pendingLocationItem != null)
                    intent.putExtra("postLink", pendingLocationItem);
                this.startActivityForResult(intent, 124);
            } else if (resultCode == 204) {
                pendingLocationItem = null;
                Exception error = result.c();
                Log.e("error", error.getMessage() + " : " + error.getCause());
            } else {
                pendingLocationItem = null;
            }
        }

        // 9165 and 5619 carry both steps of their flows. When a crop result is attached, the
        // cropped uri goes to the messaging tab. Without one the result is treated as a pick,
        // which is cropped as an avatar for 9165 or a cover for 5619, with the same code passed
        // on.
        if (requestCode == 9165 || requestCode == 5619) {
            CropImage.ActivityResult result = CropImage.a(data);
            if (result != null) {
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.b();
                    MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
                    if (messagingFragment != null)
                        messagingFragment.onImageCropped(requestCode, resultUri);
                }
            } else {
                Uri imageUri = CropImage.a(this, data);
                if (resultCode == RESULT_OK) {
                    if (CropImage.a(this, imageUri)) {
                        // request permissions and handle the result in onRequestPermissionsResult()
                        pickedImageUri = imageUri;
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                requestCode);
                    } else {
                        // start crop activity
                        if (requestCode == 9165)
                            cropAvatar(imageUri, requestCode);
                        else
                            cropCover(imageUri, requestCode);
                    }

                    Log.e("pickImage", CropImage.a(this, imageUri) + " ");
                } else if (awaitingCameraCrop && CropImage.a(this)) {
                    //request permissions and handle the result in onRequestPermissionsResult()
                    pickedImageUri = imageUri;
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            requestCode);
                }
            }
        }

        // 124: a successful new post result is sent on as a broadcast unchanged, so its receivers
        // depend on the action it carries. 125: an edited post is handed to every tab.
        if (requestCode == 124) {
            if (resultCode == RESULT_OK && data != null)
                sendBroadcast(data);
        } else if (requestCode == 125) {
            if (resultCode == RESULT_OK) {
                PostDetails newPost = data.getParcelableExtra("newPost");
                for (int i = 0; i <= 4; i++) {
                    DeleteVerifyFragment fragment = (DeleteVerifyFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(i));
                    if (fragment != null)
                        fragment.onPostEdited(newPost);
                }
            }
        }

        // 841: the location settings resolution. A cancel is passed to the unknown-location
        // dialog, and any other result dismisses it.
        if (requestCode == 841) {
            UnknownLocationDialog unknownLocationDialogFragment = (UnknownLocationDialog) getSupportFragmentManager().findFragmentByTag("UnknownLocationDialogFragment");
            if (unknownLocationDialogFragment != null) {
                if (resultCode == RESULT_CANCELED)
                    unknownLocationDialogFragment.onLocationSettingsCancelled();
                else
                    unknownLocationDialogFragment.dismissAllowingStateLoss();
            }
        }

        // 19358: a picked ringtone uri goes to the profile tab, and only for RESULT_OK.
        if (resultCode == RESULT_OK) {
            ProfileFragment profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(4));
            if (requestCode == 19358) {
                // Get the URI of the selected ringtone
                if (profileFragment != null)
                    profileFragment.setNotificationRingtone((Uri) data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI));
            }
        }

        // 8413 and 6378 are picks that are cropped under 415 and 416. Those two codes then deliver
        // the crop outcome, whatever the result code, to the messaging tab's gallery and camera
        // handlers.
        if (requestCode == 8413 && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.a(MainApplication.getAppContext(), data);
            cropImage(imageUri, 415);
        }

        if (requestCode == 415) {
            MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
            if (messagingFragment != null)
                messagingFragment.onGalleryPhotoCropped(resultCode, data);
        }

        if (requestCode == 6378 && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.a(MainApplication.getAppContext(), data);
            cropImage(imageUri, 416);
        }

        if (requestCode == 416) {
            MessagingFragment messagingFragment = (MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2));
            if (messagingFragment != null)
                messagingFragment.onCameraPhotoCropped(resultCode, data);
        }
    }

    /**
     * Each show method below follows one pattern. The tag is the fragment kind plus the child back
     * stack depth, e.g. the third screen gets ChatFragment:2, and the same string names the back
     * stack entry, which refreshCurrentTab relies on. addToBackStack runs first, but the replace
     * and the commit happen only while resumed, so a call after the state is saved shows nothing.
     */
    @Override
    public void showChatFragment(int containerId, FragmentManager childFragmentManager, ConversationFragment.ConversationListener listener, ChatFragment.ChatListener chatListener, boolean uiThread, byte uiGravity, ConversationStatus status, byte type, Object chatObject, String callback, Object data, long blockedMessageId, int showNumberInput, boolean suppressOffline) {
        String tag = "ChatFragment:" + childFragmentManager.getBackStackEntryCount();
        ChatFragment chatFragment = ChatFragment.newInstance(tag, listener, chatListener, uiThread, uiGravity, status, type, chatObject, callback, data, blockedMessageId, showNumberInput, suppressOffline);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, chatFragment, tag).commit();
    }

    @Override
    public void showGroupFragment(int containerId, FragmentManager childFragmentManager, ConversationFragment.ConversationListener listener, GroupFragment.GroupListener groupListener, boolean isFromMessagingFragment, byte openingLabel, Conversation conversation, boolean suppressOffline) {
        String tag = "GroupFragment:" + childFragmentManager.getBackStackEntryCount();
        GroupFragment groupFragment = GroupFragment.newInstance(tag, listener, groupListener, isFromMessagingFragment, openingLabel, conversation, suppressOffline);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, groupFragment, tag).commit();
    }

    @Override
    public void showClubFragment(int containerId, FragmentManager childFragmentManager, ConversationFragment.ConversationListener listener, ClubFragment.ClubListener clubListener, boolean isFromMessagingFragment, byte openingLabel, Conversation conversation, boolean suppressOffline) {
        String tag = "ClubFragment:" + childFragmentManager.getBackStackEntryCount();
        ClubFragment clubFragment = ClubFragment.newInstance(tag, listener, clubListener, isFromMessagingFragment, openingLabel, conversation, suppressOffline);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, clubFragment, tag).commit();
    }

    /**
     * The tag prefix here is VIPFragment, which differs from the class name.
     */
    @Override
    public void showVipFragment(int containerId, FragmentManager childFragmentManager, VipFragment.VipListener listener, boolean uiThread, byte openingLabel) {
        String tag = "VIPFragment:" + childFragmentManager.getBackStackEntryCount();
        VipFragment vipFragment = VipFragment.newInstance(listener, uiThread, openingLabel);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, vipFragment, tag).commit();
    }

    @Override
    public void showCoinPacksFragment(int containerId, FragmentManager childFragmentManager, CoinPacksFragment.CoinPacksListener listener, boolean uiThread, int source, int openingLabelId, Parcelable chatObject) {
        String tag = "CoinPacksFragment:" + childFragmentManager.getBackStackEntryCount();
        CoinPacksFragment coinPacksFragment = CoinPacksFragment.newInstance(listener, uiThread, source, openingLabelId, chatObject);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, coinPacksFragment, tag).commit();
    }

    @Override
    public void showMarketFragment(int containerId, FragmentManager childFragmentManager, MarketFragment.MarketListener listener, boolean uiThread) {
        String tag = "MarketFragment:" + childFragmentManager.getBackStackEntryCount();
        MarketFragment marketFragment = MarketFragment.newInstance(listener, uiThread);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, marketFragment, tag).commit();
    }

    @Override
    public void showStickerPacksFragment(int containerId, FragmentManager childFragmentManager, StickerPacksFragment.StickerPacksListener listener, boolean uiThread) {
        String tag = "StickerPacksFragment:" + childFragmentManager.getBackStackEntryCount();
        StickerPacksFragment stickerPacksFragment = StickerPacksFragment.newInstance(listener, uiThread);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, stickerPacksFragment, tag).commit();
    }

    @Override
    public void showStickerPackDetailsFragment(int containerId, FragmentManager childFragmentManager, StickerPackDetailsFragment.StickerPackDetailsListener listener, int stickerPackId, boolean suppressOffline) {
        String tag = "StickerPackDetailsFragment:" + childFragmentManager.getBackStackEntryCount();
        StickerPackDetailsFragment stickerPackDetailsFragment = StickerPackDetailsFragment.newInstance(listener, suppressOffline, stickerPackId);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, stickerPackDetailsFragment, tag).commit();
    }

    @Override
    public void showAppsFragment(int containerId, FragmentManager childFragmentManager, AppsFragment.AppsListener listener, boolean uiThread) {
        String tag = "AppsFragment:" + childFragmentManager.getBackStackEntryCount();
        AppsFragment appsFragment = AppsFragment.newInstance(listener, uiThread);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, appsFragment, tag).commit();
    }

    /**
     * The media view is added over the current screen instead of replacing it, so the screen below
     * keeps its views.
     */
    @Override
    public void showMediaViewFragment(int containerId, FragmentManager childFragmentManager, MediaViewFragment.MediaViewListener listener, List<String> mediaUrls) {
        String tag = "MediaViewFragment:" + childFragmentManager.getBackStackEntryCount();
        MediaViewFragment mediaViewFragment = MediaViewFragment.newInstance(listener, (ArrayList<String>) mediaUrls);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.add(containerId, mediaViewFragment, tag).commit();
    }

    /**
     * Club categories are also added rather than replaced, so each nested category stacks over the
     * previous one.
     */
    @Override
    public void showClubCategoriesFragment(int containerId, FragmentManager childFragmentManager, ClubCategoriesFragment.ClubCategoriesListener listener, boolean uiThread, int categoryId, boolean isUnderCategory) {
        String tag = "ClubCategoriesFragment:" + childFragmentManager.getBackStackEntryCount();
        ClubCategoriesFragment clubCategoriesFragment = ClubCategoriesFragment.newInstance(listener, uiThread, categoryId, isUnderCategory);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.add(containerId, clubCategoriesFragment, tag).commit();
    }

    @Override
    public void showContactSelectorFragment(int containerId, FragmentManager childFragmentManager, ContactSelectorFragment.ContactSelectorListener listener, boolean uiThread, Conversation timelyNames) {
        String tag = "ContactSelectorFragment:" + childFragmentManager.getBackStackEntryCount();
        ContactSelectorFragment contactSelectorFragment = ContactSelectorFragment.newInstance(listener, uiThread, timelyNames);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, contactSelectorFragment, tag).commit();
    }

    @Override
    public void showGroupInfoFragment(int containerId, FragmentManager childFragmentManager, GroupInfoFragment.GroupInfoListener listener, Conversation conversation) {
        String tag = "GroupInfoFragment:" + childFragmentManager.getBackStackEntryCount();
        GroupInfoFragment groupInfoFragment = GroupInfoFragment.newInstance(listener, conversation);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, groupInfoFragment, tag).commit();
    }

    @Override
    public void showClubInfoFragment(int containerId, FragmentManager childFragmentManager, ClubInfoFragment.ClubInfoListener listener, boolean uiThread, Conversation conversation) {
        String tag = "ClubInfoFragment:" + childFragmentManager.getBackStackEntryCount();
        ClubInfoFragment clubInfoFragment = ClubInfoFragment.newInstance(listener, uiThread, conversation);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, clubInfoFragment, tag).commit();
    }

    @Override
    public void showEditGroupFragment(int containerId, FragmentManager childFragmentManager, EditGroupFragment.EditGroupListener listener, GroupInfo clubInfo, List<Friend> timelyNames) {
        String tag = "EditGroupFragment:" + childFragmentManager.getBackStackEntryCount();
        EditGroupFragment editGroupFragment = EditGroupFragment.newInstance(listener, clubInfo, (ArrayList<Friend>) timelyNames);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, editGroupFragment, tag).commit();
    }

    @Override
    public void showEditClubFragment(int containerId, FragmentManager childFragmentManager, EditClubFragment.EditClubListener listener, boolean uiThread, EditClub clubInfo) {
        String tag = "EditClubFragment:" + childFragmentManager.getBackStackEntryCount();
        EditClubFragment editClubFragment = EditClubFragment.newInstance(listener, uiThread, clubInfo);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, editClubFragment, tag).commit();
    }

    @Override
    public void showClubThemeFragment(int containerId, FragmentManager childFragmentManager, ClubThemeFragment.ClubThemeListener listener, boolean uiThread, ClubInfo clubInfo) {
        String tag = "ClubThemeFragment:" + childFragmentManager.getBackStackEntryCount();
        ClubThemeFragment clubThemeFragment = ClubThemeFragment.newInstance(listener, uiThread, clubInfo);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, clubThemeFragment, tag).commit();
    }

    @Override
    public void showClubPromotionFragment(int containerId, FragmentManager childFragmentManager, ClubPromotionFragment.ClubPromotionListener listener, boolean uiThread, ClubInfo clubInfo) {
        String tag = "ClubPromotionFragment:" + childFragmentManager.getBackStackEntryCount();
        ClubPromotionFragment clubPromotionFragment = ClubPromotionFragment.newInstance(listener, uiThread, clubInfo);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, clubPromotionFragment, tag).commit();
    }

    @Override
    public void showJoinRequestsFragment(int containerId, FragmentManager childFragmentManager, JoinRequestsFragment.JoinRequestsListener listener, boolean uiThread, Conversation conversation) {
        String tag = "JoinRequestsFragment:" + childFragmentManager.getBackStackEntryCount();
        JoinRequestsFragment joinRequestsFragment = JoinRequestsFragment.newInstance(listener, uiThread, conversation);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, joinRequestsFragment, tag).commit();
    }

    @Override
    public void showMessagingPreferencesFragment(int containerId, FragmentManager childFragmentManager, MessagingPreferencesFragment.MessagingPreferencesListener listener, boolean hasSound) {
        String tag = "MessagingPreferencesFragment:" + childFragmentManager.getBackStackEntryCount();
        MessagingPreferencesFragment messagingPreferencesFragment = MessagingPreferencesFragment.newInstance(listener, hasSound);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, messagingPreferencesFragment, tag).commit();
    }

    /**
     * The caller's Bundle becomes the fragment's arguments unchanged.
     */
    @Override
    public void showUsersListFragment(int containerId, FragmentManager childFragmentManager, UsersListFragment.UsersListListener listener, Bundle arguments) {
        String tag = "UsersListFragment:" + childFragmentManager.getBackStackEntryCount();
        UsersListFragment usersListFragment = UsersListFragment.newInstance(listener);
        usersListFragment.setArguments(arguments);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, usersListFragment, tag).commit();
    }

    /**
     * The tag also carries the username and the post id, e.g. AllCommentsFragment:<username>:7:1
     * for post 7 at depth 1.
     */
    @Override
    public void showAllCommentsFragment(int containerId, FragmentManager childFragmentManager, AllCommentsFragment.AllCommentsListener listener, String username, long postId, int bottomMargin, boolean hasMenu) {
        String tag = "AllCommentsFragment:" + username + ":" + postId + ":" + childFragmentManager.getBackStackEntryCount();
        AllCommentsFragment allCommentsFragment = AllCommentsFragment.newInstance(listener, username, postId, bottomMargin, hasMenu);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, allCommentsFragment, tag).commit();
    }

    @Override
    public void showChallengesFragment(int containerId, FragmentManager childFragmentManager, ChallengesFragment.ChallengesListener listener) {
        String tag = "ChallengesFragment:" + childFragmentManager.getBackStackEntryCount();
        ChallengesFragment challengesFragment = ChallengesFragment.newInstance(listener);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, challengesFragment, tag).commit();
    }

    /**
     * The post id is stored under id and disableMenuReason under image; the tag puts the post id
     * before the depth.
     */
    @Override
    public void showPostDetailsFragment(int containerId, FragmentManager childFragmentManager, PostDetailsFragment.PostDetailsListener listener, Fragment target, long postId, String disableMenuReason) {
        String tag = "PostDetailsFragment:" + postId + ":" + childFragmentManager.getBackStackEntryCount();
        PostDetailsFragment postDetailsFragment = PostDetailsFragment.newInstance(target, listener);
        Bundle bundle = new Bundle();
        bundle.putLong("id", postId);
        bundle.putString("image", disableMenuReason);
        postDetailsFragment.setArguments(bundle);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, postDetailsFragment, tag).commit();
    }

    /**
     * The bundle keys do not follow the parameter names: username is stored as id, tagTitle as
     * username, topPhotos as image, and openingLabelId as name.
     */
    @Override
    public void showUserFragment(int containerId, FragmentManager childFragmentManager, UserFragment.UserListener listener, String username, String tagTitle, String topPhotos, String openingLabelId) {
        String tag = "UserFragment:" + username + ":" + childFragmentManager.getBackStackEntryCount();
        UserFragment userFragment = UserFragment.newInstance(listener);
        Bundle bundle = new Bundle();
        bundle.putString("id", username);
        bundle.putString("username", tagTitle);
        bundle.putString("image", topPhotos);
        bundle.putString("name", openingLabelId);
        userFragment.setArguments(bundle);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, userFragment, tag).commit();
    }

    @Override
    public void showMostReputableUsersFragment(int containerId, FragmentManager childFragmentManager, MostReputableUsersFragment.MostReputableUsersListener listener, byte source) {
        String tag = "MostReputableUsersFragment:" + childFragmentManager.getBackStackEntryCount();
        MostReputableUsersFragment mostReputableUsersFragment = MostReputableUsersFragment.newInstance(listener, source);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, mostReputableUsersFragment, tag).commit();
    }

    @Override
    public void showTopClubsFragment(int containerId, FragmentManager childFragmentManager, TopClubsFragment.TopClubsListener listener, byte source) {
        String tag = "TopClubsFragment:" + childFragmentManager.getBackStackEntryCount();
        TopClubsFragment topClubsFragment = TopClubsFragment.newInstance(listener, source);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, topClubsFragment, tag).commit();
    }

    @Override
    public void showTagDetailsFragment(int containerId, FragmentManager childFragmentManager, TagDetailsFragment.TagDetailsListener listener, String openingLabelId) {
        // The tag title goes under tagTitle and also into the tag, before the depth.
        String tag = "TagDetailsFragment:" + openingLabelId + ":" + childFragmentManager.getBackStackEntryCount();
        TagDetailsFragment tagDetailsFragment = TagDetailsFragment.newInstance(listener);
        Bundle bundle = new Bundle();
        bundle.putString("tagTitle", openingLabelId);
        tagDetailsFragment.setArguments(bundle);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, tagDetailsFragment, tag).commit();
    }

    /**
     * Latitude and longitude come from the parameters named openingLabelId and topPhotos, and
     * disableMenuReason becomes the title.
     */
    @Override
    public void showNearbyPostsFragment(int containerId, FragmentManager childFragmentManager, NearbyPostsFragment.NearbyPostsListener listener, String disableMenuReason, double openingLabelId, double topPhotos) {
        String tag = "NearbyPostsFragment:" + openingLabelId + "," + topPhotos + ":" + childFragmentManager.getBackStackEntryCount();
        NearbyPostsFragment nearbyPostsFragment = NearbyPostsFragment.newInstance(listener);
        Bundle bundle = new Bundle();
        bundle.putString("title", disableMenuReason);
        bundle.putDouble("latitude", openingLabelId);
        bundle.putDouble("longitude", topPhotos);
        nearbyPostsFragment.setArguments(bundle);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, nearbyPostsFragment, tag).commit();
    }

    @Override
    public void showClubsInCategoryFragment(int containerId, FragmentManager childFragmentManager, ClubsInCategoryFragment.ClubsInCategoryListener listener, ClubCategory openingLabelId) {
        String tag = "ClubsInCategoryFragment:" + childFragmentManager.getBackStackEntryCount();
        ClubsInCategoryFragment clubsInCategoryFragment = ClubsInCategoryFragment.newInstance(listener, openingLabelId);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, clubsInCategoryFragment, tag).commit();
    }

    @Override
    public void showClubIntroFragment(int containerId, FragmentManager childFragmentManager, ClubIntroFragment.ClubIntroListener listener, boolean uiThread) {
        String tag = "ClubIntroFragment:" + childFragmentManager.getBackStackEntryCount();
        ClubIntroFragment clubIntroFragment = ClubIntroFragment.newInstance(listener, uiThread);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        if (isResumed)
            transaction.replace(containerId, clubIntroFragment, tag).commit();
    }

    /**
     * The conversation methods below select the messaging tab when another tab is on top, then
     * forward to the messaging fragment. With an empty stack no switch happens.
     */
    @Override
    public void openConversationByUserName(boolean uiThread, String byType, String sourceName, String type, boolean chatObject) {

        if (!tabStack.isEmpty() && !tabStack.get(tabStack.size() - 1).equals(String.valueOf(2)))
            tabLayout.getTabAt(2).select();

        MessagingFragment messagingFragment = ((MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2)));
        if (messagingFragment != null)
            messagingFragment.openConversationByUserName(uiThread, byType, sourceName, type, chatObject);
    }

    @Override
    public void openConversationById(boolean uiThread, long byType, String sourceName, String type, String chatObject) {

        if (!tabStack.isEmpty() && !tabStack.get(tabStack.size() - 1).equals(String.valueOf(2)))
            tabLayout.getTabAt(2).select();

        MessagingFragment messagingFragment = ((MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2)));
        if (messagingFragment != null)
            messagingFragment.openConversationById(uiThread, byType, sourceName, type, chatObject);
    }

    @Override
    public void openConversationByType(boolean uiThread, int byType, boolean sourceName) {

        if (!tabStack.isEmpty() && !tabStack.get(tabStack.size() - 1).equals(String.valueOf(2)))
            tabLayout.getTabAt(2).select();

        MessagingFragment messagingFragment = ((MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2)));
        if (messagingFragment != null)
            messagingFragment.openConversationByType(uiThread, byType, sourceName);
    }

    @Override
    public void openClubIntro(ClubIntroFragment.ClubIntroListener listener, boolean type) {

        if (!tabStack.isEmpty() && !tabStack.get(tabStack.size() - 1).equals(String.valueOf(2)))
            tabLayout.getTabAt(2).select();

        MessagingFragment messagingFragment = ((MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2)));
        if (messagingFragment != null)
            messagingFragment.openClubIntro(listener, type);
    }

    @Override
    public void showNewConversation() {
        if (!tabStack.isEmpty() && !tabStack.get(tabStack.size() - 1).equals(String.valueOf(2)))
            tabLayout.getTabAt(2).select();

        MessagingFragment messagingFragment = ((MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2)));
        if (messagingFragment != null)
            messagingFragment.showNewConversation();
    }

    @Override
    public void openMessagingSection(byte type) {
        if (!tabStack.isEmpty() && !tabStack.get(tabStack.size() - 1).equals(String.valueOf(2)))
            tabLayout.getTabAt(2).select();

        MessagingFragment messagingFragment = ((MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2)));
        if (messagingFragment != null)
            messagingFragment.openMessagingSection(type);
    }

    /**
     * Like the open methods, a loading change also selects the messaging tab when another tab is
     * on top.
     */
    @Override
    public void onMessagingLoadingChanged(boolean isLoading) {
        if (!tabStack.isEmpty() && !tabStack.get(tabStack.size() - 1).equals(String.valueOf(2)))
            tabLayout.getTabAt(2).select();

        MessagingFragment messagingFragment = ((MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2)));
        if (messagingFragment != null)
            messagingFragment.onMessagingLoadingChanged(isLoading);
    }

    @Override
    public void showMessagingSettings() {
        if (!tabStack.isEmpty() && !tabStack.get(tabStack.size() - 1).equals(String.valueOf(2)))
            tabLayout.getTabAt(2).select();

        MessagingFragment messagingFragment = ((MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2)));
        if (messagingFragment != null)
            messagingFragment.showMessagingSettings();
    }

    /**
     * Returns 0 when the messaging tab fragment does not exist.
     */
    @Override
    public long findConversationId(String byType, String disableMenuReason) {
        MessagingFragment messagingFragment = ((MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2)));
        if (messagingFragment != null)
            return messagingFragment.findConversationId(byType, disableMenuReason);
        return 0;
    }

    /**
     * Forwards unchanged and without switching tabs.
     */
    @Override
    public void showShareCandidates(byte disableMenuReason, Object openingLabelId, Collection<ShareCandidate> topPhotos, boolean byType, boolean sourceName) {
        MessagingFragment messagingFragment = ((MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2)));
        if (messagingFragment != null)
            messagingFragment.showShareCandidates(disableMenuReason, openingLabelId, topPhotos, byType, sourceName);
    }

    @Override
    public void openMarketPage() {
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.setPackage("com.android.vending");
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }

    /**
     * Each store page below uses its own uri scheme and pins the intent to that store's package.
     */
    @Override
    public void openBazaarPage() {
        Intent in = new Intent(Intent.ACTION_VIEW);
        in.setData(Uri.parse("bazaar://details?id=" + getApplicationContext().getPackageName()));
        in.setPackage("com.farsitel.bazaar");
        startActivity(in);
    }

    @Override
    public void openIranAppsPage() {
        Intent in = new Intent(Intent.ACTION_VIEW);
        in.setData(Uri.parse("iranapps://app/" + getApplicationContext().getPackageName()));
        in.setPackage("ir.tgbs.android.iranapp");
        startActivity(in);
    }

    @Override
    public void openMyketPage() {
        Intent in = new Intent(Intent.ACTION_VIEW);
        in.setData(Uri.parse("myket://download/" + getApplicationContext().getPackageName()));
        in.setPackage("ir.mservices.market");
        startActivity(in);
    }

    /**
     * Opens the APK URL with whichever app handles https.
     */
    @Override
    public void openApkDownload() {
        Intent in = new Intent(Intent.ACTION_VIEW);
        in.setData(Uri.parse("https://app.example/content/android/app.apk"));
        startActivity(in);
    }

    /**
     * Called when the messaging tab is ready. A parked push conversation is opened, with an id of
     * 0 skipping openConversation; messaging is selected and the conversation is cleared. A parked
     * link then replays once in messaging mode (2).
     */
    @Override
    public void onReadyToOpen() {
        if (pendingConversation != null) {
            MessagingFragment messagingFragment = ((MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2)));
            if (messagingFragment != null) messagingFragment.openPendingConversation();
            if (pendingConversation.getId() != 0 && messagingFragment != null)
                messagingFragment.openConversation(pendingConversation);
            tabLayout.getTabAt(2).select();
            pendingConversation = null;
        }

        if (openUrlOnResume) {
            openUrlOnResume = false;
            handleDeepLinkSegments(pendingPathSegments, (byte) 2, false);
        }
    }

    /**
     * Turns parked shared content into a share sheet with subject 1 and the clip items as a list.
     * Before that, it switches to messaging and, if that tab is at its root, opens the pending
     * conversation. Clip data with no items is ignored and stays parked.
     */
    @Override
    public void handlePendingClipData() {
        if (pendingClipData != null && pendingClipData.getItemCount() != 0) {
            int count = pendingClipData.getItemCount();
            List<ClipData.Item> items = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                items.add(pendingClipData.getItemAt(i));
            }
            if (tabStack == null || tabStack.isEmpty() || !tabStack.get(tabStack.size() - 1).equals(String.valueOf(2)))
                tabLayout.getTabAt(2).select();
            MessagingFragment messagingFragment = ((MessagingFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(2)));
            if (messagingFragment != null && messagingFragment.getChildFragmentManager().getBackStackEntryCount() == 0)
                messagingFragment.openPendingConversation();
            showShareSheet((byte) 1, items, new ClubProperties());
            pendingClipData = null;
        }
    }

    /**
     * Consumes a push request for the notifications tab. Both system notifications are cancelled,
     * personal notifications are cleared, the unseen count is set to zero, and the tab is
     * selected. On every call, the dot is then synced to the service's unseen state.
     */
    @Override
    public void handlePendingNotificationTab() {
        if (openNotificationTab) {
            openNotificationTab = false;
            NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationFragment notificationFragment = ((NotificationFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(3)));
            nMgr.cancel(24101373);
            nMgr.cancel(13731024);

            MyFirebaseMessagingService.clearPersonalNotifications();

            if (notificationFragment != null) {
                notificationFragment.setUnseenCount(0);
            }

            tabLayout.getTabAt(3).select();
        }

        if (MyFirebaseMessagingService.hasUnseenNotifications())
            showNotificationDot();
        else
            hideNotificationDot();
    }

    /**
     * Each route method forwards to the MessageRouter singleton unchanged.
     */
    @Override
    public void routeMessageNotification(MessageNotification messageNotification) {
        MessageRouter.getInstance().onMessageNotification(messageNotification);
    }

    @Override
    public void routeMessageUpdate(long byType, long method, String sourceName) {
        MessageRouter.getInstance().onMessageUpdate(byType, method, sourceName);
    }

    @Override
    public void routeMessageIds(long messageIds, List<Long> value) {
        MessageRouter.getInstance().onMessageIds(messageIds, value);
    }

    @Override
    public void routeMessageDeleted(long byType) {
        MessageRouter.getInstance().onMessageDeleted(byType);
    }

    /**
     * Changes the badge on the UI thread, so it can be called from any thread. Counts from 1 to 99
     * are formatted in the default locale, 100 or more show *, and 0 or less hide the badge. For
     * example, 7 shows 7 and 150 shows *.
     */
    @Override
    public void updateMessagingRedDot(int redDot) {
        if (tabLayout != null) {
            AppLogger.debug("MessagingRedDot", "updated (" + redDot + ") from:");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextView redDotView = (TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.unseen_text);
                    if (redDot > 0) {
                        if (redDot < 100)
                            redDotView.setText(NumberFormat.getInstance(Locale.getDefault()).format(redDot));
                        else
                            redDotView.setText("*");
                        redDotView.setVisibility(View.VISIBLE);
                    } else {
                        redDotView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Coin and level changes update the stored profile with score 0; the club changes below return
     * 1.
     */
    @Override
    public void updateProfileCoins(int coins) {
        updateProfile((profile) -> {
            profile.setCoins(coins);
            return 0;
        });
    }

    @Override
    public void updateProfileLevel(long reputation, int level, float percentage) {
        updateProfile((profile) -> {
            profile.setReputation(reputation);
            profile.setLevel(level);
            profile.setLevelProgress(percentage);
            return 0;
        });
    }

    /**
     * Updates only an existing club with the same id; an unknown club is not added. A null club
     * list is first replaced with an empty one.
     */
    @Override
    public void updateProfileClub(ClubInfo localClub) {
        updateProfile((profile) -> {
            if (profile.getClubs() == null)
                profile.setClubs(new ArrayList<>());
            List<Club> clubs = profile.getClubs();
            for (int i = 0; i < clubs.size(); i++) {
                Club c = clubs.get(i);
                if (c.getId() == localClub.getId()) {
                    c.update(localClub);
                    break;
                }
            }
            return 1;
        });
    }

    @Override
    public void updateClubProgress(long clubId, int tempProgress) {
        updateProfile((profile) -> {
            if (profile.getClubs() == null)
                profile.setClubs(new ArrayList<>());
            List<Club> clubs = profile.getClubs();
            for (int i = 0; i < clubs.size(); i++) {
                Club c = clubs.get(i);
                if (c.getId() == clubId) {
                    // tempProgress is added to the stored progress, and 0 resets it. With stored
                    // progress 30, 5 gives 35 and 0 gives 0.
                    c.setProgress(tempProgress != 0 ? (c.getProgress() + tempProgress) : 0);
                    break;
                }
            }
            return 1;
        });
    }

    @Override
    public void removeProfileClub(long clubId) {
        updateProfile((profile) -> {
            if (profile.getClubs() == null)
                profile.setClubs(new ArrayList<>());
            List<Club> clubs = profile.getClubs();
            for (int i = 0; i < clubs.size(); i++) {
                Club c = clubs.get(i);
                if (c.getId() == clubId) {
                    // Removes the first club with that id and stops, so the loop does not go on
                    // over a changed list.
                    clubs.remove(c);
                    break;
                }
            }
            return 1;
        });
    }

    /**
     * Both candidate methods run on the UI thread. They apply only when the open share sheet has
     * the same subject id, so results meant for an earlier sheet are dropped.
     */
    @Override
    public void updateShareCandidates(long subjectId, ShareCandidates result) {
        runOnUiThread(() -> {
            ShareBottomSheetDialog sheet = (ShareBottomSheetDialog) getSupportFragmentManager().findFragmentByTag("ShareBottomSheetDialogFragment");
            if (sheet != null && sheet.getSubjectId() == subjectId)
                sheet.setCandidates(result);
        });
    }

    @Override
    public void appendShareCandidates(long subjectId, ShareCandidates next) {
        runOnUiThread(() -> {
            ShareBottomSheetDialog sheet = (ShareBottomSheetDialog) getSupportFragmentManager().findFragmentByTag("ShareBottomSheetDialogFragment");
            if (sheet != null && sheet.getSubjectId() == subjectId)
                sheet.appendCandidates(next);
        });
    }

    /**
     * Read-modify-write of the stored profile. The newest row is parsed and changed by the scorer,
     * serialized with Gson under profile_object, and inserted through the profile content URI; the
     * profile tab then gets the object and the score. Without a row nothing changes, and a
     * JSONException is logged.
     */
    private void updateProfile(Profile.ProfileScorer scorer) {
        if (scorer == null)
            return;
        ProfileDatabaseHelper databaseHelper = new ProfileDatabaseHelper(MainApplication.getAppContext());
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.query("profile", new String[]{"*"}, null, null, null, null, null);
        if (cursor.moveToLast()) {
            try {
                Profile profile = Profile.fromCursor(cursor);
                int score = scorer.score(profile);
                Gson gson = new Gson();
                ContentValues values = new ContentValues();
                values.put("profile_object", gson.toJson(profile, Profile.class));
                MainApplication.getAppContext().getContentResolver().insert(LocalContract.ProfileContract.CONTENT_URI, values);

                ProfileFragment profileFragment = ((ProfileFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagForTab(4)));
                if (profileFragment != null)
                    profileFragment.updateProfile(profile, score);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("json", e.getMessage() + " : " + e.getCause());
            }
        }
        // The cursor and the database are closed on every path that does not throw.
        cursor.close();
        db.close();
    }

    /**
     * Each clear method cancels one of the two system notifications and clears the matching set in
     * the messaging service. The dot is hidden only when nothing unseen remains.
     */
    @Override
    public void onFollowRequestsCleared() {
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(13731024);
        MyFirebaseMessagingService.clearFollowRequestNotifications();
        if (!MyFirebaseMessagingService.hasUnseenNotifications())
            hideNotificationDot();
    }

    @Override
    public void onPersonalNotificationsCleared() {
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(24101373);
        MyFirebaseMessagingService.clearPersonalNotifications();
        if (!MyFirebaseMessagingService.hasUnseenNotifications())
            hideNotificationDot();
    }

    /**
     * The dot lives in the custom view that onCreate sets on tab 3. Before the tabs exist, nothing
     * happens.
     */
    public void hideNotificationDot() {
        if (tabLayout != null)
            tabLayout.getTabAt(3).getCustomView().findViewById(R.id.unseen_indicator).setVisibility(View.GONE);
    }

    public void showNotificationDot() {
        if (tabLayout != null)
            tabLayout.getTabAt(3).getCustomView().findViewById(R.id.unseen_indicator).setVisibility(View.VISIBLE);
    }
}
