/*
 * Shows a chat's image and video messages as a full-screen swipeable pager, with a toolbar and
 * video controls that fade in and out together. newInstance packs the earlier messages, the tapped
 * message and the later messages into the arguments. onCreate joins them into one list, and
 * onFirstViewCreated jumps the pager to the tapped item. Each page change updates the title and
 * starts or stops video playback through the adapter and the shared ExoPlayerSingleton. While a
 * video plays, a main-thread handler polls the player every 50 ms to move the seek bar. Download
 * goes through the system DownloadManager, and share downloads the image in the background before
 * opening a chooser.
 */
package com.drarotor.pasaj.messaging.chat.preview;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.Target;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.activity.wrapper.BaseThemeWrapper;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.component.receiver.DownloadManagerReceiver;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.ReplyMessage;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.util.video.ExoPlayerSingleton;
import com.drarotor.pasaj.view.AlphaGroup;
import com.drarotor.pasaj.view.CustomToast;
import androidx.viewpager2.widget.ViewPager2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.drarotor.pasaj.model.im.MessageType.VIDEO;

/**
 * Owns the pager and the overlay bars, and takes callbacks from MediaViewAdapter (play button,
 * audio button, seek bar, volume) so the controls follow the current page's play state.
 */
public class MediaViewFragment extends BaseFragment<MediaViewFragment.Listener> implements MediaViewAdapter.Listener
{
    /**
     * Argument keys used by newInstance and read back in onCreate and getUniqueTag.
     */
    private static final String ARG_PREV_MEDIA_MESSAGES = "prevMediaMessages";
    private static final String ARG_MEDIA_MESSAGE = "mediaMessage";
    private static final String ARG_NEXT_MEDIA_MESSAGES = "nextMediaMessages";
    /**
     * Length of the fade used when the user toggles the bars; an instant show or hide uses a
     * duration of 0 instead.
     */
    private static final int BARS_ANIMATION_DURATION = 200/*ms*/;

    /**
     * Request code checked in onRequestPermissionsResult to tell the storage permission result
     * apart from others.
     */
    private static final int GALLERY_PERMISSION_RC = 5;

    private AlphaGroup mToolbarAlphaContainer;
    private Toolbar mToolbar;
    private ImageButton mBackButton;
    private TextView mToolbarTitle;
    private ImageButton mShareButton;
    private ImageButton mDownloadButton;
    private View mToolbarBottomDivider;
    private ConstraintLayout mVideoControlsContainer;
    private ImageButton mPlayButton;
    private AppCompatSeekBar mSeek;
    private ImageButton mAudioButton;

    /**
     * Target state of the bars. It starts true, and updateBarsVisibility flips it on each animated
     * toggle.
     */
    private boolean mIsBarsShowings = true;
    /**
     * Direction of the last bars animation: true after showBars ran the animator in reverse (fade
     * in), false after hideBars ran it forward (fade out). The animator listener reads it to
     * choose the final visibility.
     */
    private boolean mIsBarsReverseAnimation;
    private ValueAnimator mBarsAnimator;

    private List<Message> mMediaMessages;
    /**
     * Position of the tapped message in mMediaMessages, which equals the size of the
     * earlier-messages list; with 3 earlier messages it is 3.
     */
    private int mJumpIndex;
    private MediaViewAdapter mMediaViewAdapter;

    private ViewPager2 mMediaPager;
    /**
     * Starts at -1, meaning no page selected yet. Its value is copied into PageChangeCallback when
     * the view is built, so a recreated view starts from the last page selected here.
     */
    private int mPrevSelectedPage = -1;

    /**
     * True while the user drags the seek bar, so updateSeekBar does not overwrite the thumb
     * position under the finger.
     */
    private boolean mIsTrackingSeekBarTouch;

    /**
     * Seek-bar refresh loop: tickSeekBar updates the bar and posts itself again after 50 ms only
     * while the current message is playing, so the loop stops by itself when playback stops.
     */
    private static final int SEEK_BAR_UPDATING_INTERVAL_MILLIS = 50/*ms*/;
    private Handler mSeekBarUpdatingHandler = new Handler(Looper.getMainLooper());
    private Runnable mSeekBarUpdatingRunnable = this::tickSeekBar;
    /**
     * Reads the message on the current pager item each tick, so after a swipe the loop follows the
     * new page.
     */
    private void tickSeekBar()
    {
        Message message = mMediaViewAdapter.getMessageUsingAdapterPosition(mMediaPager.getCurrentItem());
        if(message != null)
        {
            updateSeekBar(message);
            setupSeekBarUpdatingInterval(message);
        }
    }
    /**
     * Drops any pending tick; called from onDestroy so the loop does not run after the fragment is
     * gone.
     */
    private void clearSeekBarUpdatingInterval()
    {
        mSeekBarUpdatingHandler.removeCallbacks(mSeekBarUpdatingRunnable);
    }

    public MediaViewFragment()
    {
        // Required empty public constructor
    }

    /**
     * Both lists must be non-null, because onCreate passes them to addAll; empty lists are fine.
     * The name feeds getUniqueTag together with the tapped message's id.
     */
    public static MediaViewFragment newInstance(String name, ArrayList<Message> prevMediaMessages, Message mediaMessage, ArrayList<Message> nextMediaMessages)
    {
        MediaViewFragment fragment = new MediaViewFragment();
        final Bundle args = BaseFragment.init(name);
        args.putParcelableArrayList(ARG_PREV_MEDIA_MESSAGES, prevMediaMessages);
        args.putParcelable(ARG_MEDIA_MESSAGE, mediaMessage);
        args.putParcelableArrayList(ARG_NEXT_MEDIA_MESSAGES, nextMediaMessages);
        args.putParcelable(ARG_MEDIA_MESSAGE, mediaMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The list is built as earlier messages, then the tapped one, then later ones, so
        // mJumpIndex (taken before the tapped message is added) is the tapped message's index.
        mMediaMessages  = new ArrayList<>();
        mMediaMessages.addAll(getArguments().getParcelableArrayList(ARG_PREV_MEDIA_MESSAGES));
        mJumpIndex = mMediaMessages.size();
        final Message mediaMessage = getArguments().getParcelable(ARG_MEDIA_MESSAGE);
        // Marking the tapped message as started makes attachPage play it when its page is
        // selected, whatever the auto-download setting says.
        mediaMessage.getPlayState().setHasStartedPlaying(true);
        mMediaMessages.add(mediaMessage);
        mMediaMessages.addAll(getArguments().getParcelableArrayList(ARG_NEXT_MEDIA_MESSAGES));
        mMediaViewAdapter = new MediaViewAdapter(this, mMediaMessages);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates with a cloned inflater under the dark no-action-bar theme, so the viewer is
        // dark whatever theme the host activity uses. The accent color is applied to the same
        // wrapper before inflation.
        BaseThemeWrapper contextThemeWrapper = new BaseThemeWrapper(getActivity(), R.style.AppTheme_NoActionBar_Dark);
        final LayoutInflater noActionBarInflater = inflater.cloneInContext(contextThemeWrapper);
        AccentManager.setAccentColor(contextThemeWrapper);
        final View view = noActionBarInflater.inflate(R.layout.fragment_media_view, container, false);
        mToolbarAlphaContainer = view.findViewById(R.id.toolbar_alpha_container);
        mToolbar = view.findViewById(R.id.toolbar);
        mBackButton = view.findViewById(R.id.back_button);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mShareButton = view.findViewById(R.id.share);
        mDownloadButton = view.findViewById(R.id.download);
        mToolbarBottomDivider = view.findViewById(R.id.toolbar_bottom_divider);
        mMediaPager = view.findViewById(R.id.pager);
        mVideoControlsContainer = view.findViewById(R.id.video_controls_container);
        mPlayButton = view.findViewById(R.id.play);
        mSeek = view.findViewById(R.id.seek);
        mAudioButton = view.findViewById(R.id.audio);

        mBackButton.setOnClickListener(this::handleBackClick);
        mMediaPager.setAdapter(mMediaViewAdapter);
        // The callback reports the previously selected position, not the new one; onPageSelected
        // reads the new one from the pager.
        mMediaPager.registerOnPageChangeCallback(new PageChangeCallback(mPrevSelectedPage, this::onPageSelected));
        mDownloadButton.setOnClickListener(this::handleDownloadClick);
        mShareButton.setOnClickListener(this::handleShareClick);
        mPlayButton.setOnClickListener(this::handlePlayClick);
        mSeek.setOnSeekBarChangeListener(new SeekBarChangeListener(this::onSeekBarTrackingTouchStateChanged));
        mAudioButton.setOnClickListener(this::handleAudioClick);

        // Applies the initial shown state at once: mIsBarsShowings is true, so this runs showBars
        // with a duration of 0.
        updateBarsVisibility(true);

        return view;
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onFirstViewCreated(view, savedInstanceState);

        // Jumps straight to the tapped message without a scroll animation; onPageSelected then
        // fires with -1 as the previous page.
        mMediaPager.setCurrentItem(mJumpIndex, false);
    }

    @Override
    public void onDestroy()
    {
        // Runs before super so the pager and adapter are still usable when the shared player is
        // paused and detached.
        onFragmentDestroyed();

        super.onDestroy();

        clearSeekBarUpdatingInterval();
    }

    @Override
    public void onDetach(){
        super.onDetach();
    }

    @Override
    public void updateStatusBarHeight()
    {
        if(mToolbar != null)
        {
            // When the status bar is hidden the toolbar reaches under it: the top padding and the
            // height both grow by the status bar height. With a 24 px status bar the height is 48
            // dp converted to px plus 24. getStatusBarVisibility returns false here, so the extra
            // space is always added.
            mToolbar.setPaddingRelative(mToolbar.getPaddingStart(), !getStatusBarVisibility() ? BaseActivity.sStatusBarHeight : 0, mToolbar.getPaddingEnd(), mToolbar.getPaddingBottom());
            mToolbar.getLayoutParams().height = Config.convertDpToPx(getContext(), 48) + (!getStatusBarVisibility() ? BaseActivity.sStatusBarHeight : 0);
        }
    }

    /**
     * With withoutAnimating false this toggles the bars with a 200 ms fade. With true it reapplies
     * the current state with a duration of 0 and does not touch the fullscreen flag.
     */
    @Override
    public void updateBarsVisibility(final boolean withoutAnimating)
    {
        if(!withoutAnimating)
        {
            mIsBarsShowings = !mIsBarsShowings;
        }
        // The animator is created once and reused. It runs alpha from 1 to 0, so start() fades the
        // bars out and reverse() fades them in.
        if(mBarsAnimator == null)
        {
            mBarsAnimator = ValueAnimator.ofFloat(1, 0);
            mBarsAnimator.setInterpolator(new AccelerateInterpolator());
            mBarsAnimator.addUpdateListener(valueAnimator ->
            {
                final float animatedValue = (float)valueAnimator.getAnimatedValue();
                mToolbarAlphaContainer.setAlpha(animatedValue);
                mVideoControlsContainer.setAlpha(animatedValue);
            });

            // The single-argument callbacks forward to the two-argument ones using
            // mIsBarsReverseAnimation. The end visibility then follows the direction recorded by
            // showBars or hideBars even when only the single-argument form is called.
            mBarsAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    onAnimationEnd(animation, mIsBarsReverseAnimation);
                }

                @Override
                public void onAnimationStart(Animator animation)
                {
                    onAnimationStart(animation, mIsBarsReverseAnimation);
                }

                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse)
                {
                    // A reverse run (show) ends with everything visible; a forward run (hide) ends
                    // with everything GONE, so hidden bars stop taking touches.
                    final int visibility = isReverse ? View.VISIBLE : View.GONE;
                    mToolbar.setVisibility(visibility);
                    mBackButton.setVisibility(visibility);
                    mToolbarTitle.setVisibility(visibility);
                    setShareVisibility(visibility);
                    mDownloadButton.setVisibility(visibility);
                    mToolbarBottomDivider.setVisibility(visibility);
                    setVideoControlsVisibility(visibility);
                }

                @Override
                public void onAnimationStart(Animator animation, boolean isReverse)
                {
                    // Everything is made visible at the start of either direction, so the fade
                    // itself can be seen. The share and video-control helpers still hide whichever
                    // does not fit the current page type.
                    mToolbar.setVisibility(View.VISIBLE);
                    mBackButton.setVisibility(View.VISIBLE);
                    mToolbarTitle.setVisibility(View.VISIBLE);
                    setShareVisibility(View.VISIBLE);
                    mDownloadButton.setVisibility(View.VISIBLE);
                    mToolbarBottomDivider.setVisibility(View.VISIBLE);
                    setVideoControlsVisibility(View.VISIBLE);
                }
            });
        }
        mBarsAnimator.setDuration(withoutAnimating ? 0 : BARS_ANIMATION_DURATION);
        // An animated show runs only if the last animation was a hide, and an animated hide only
        // if the last was a show, so a toggle never restarts the fade in the direction it already
        // went. An instant call always applies.
        if(mIsBarsShowings)
        {
            if(withoutAnimating || !mIsBarsReverseAnimation)
            {
                showBars(withoutAnimating);
            }
        }
        else if(withoutAnimating || mIsBarsReverseAnimation)
        {
            hideBars(withoutAnimating);
        }

        // The fullscreen flag changes only on a user toggle while this fragment is visible to the
        // user.
        if(!withoutAnimating && getUserVisibleHint())
        {
            updateFullScreenFlag();
        }
    }

    /**
     * Records the reverse direction before starting, so the listener's start and end callbacks
     * read the right value.
     */
    private void showBars(boolean withoutAnimating)
    {
        mIsBarsReverseAnimation = true;
        mBarsAnimator.reverse();
    }
    private void hideBars(boolean withoutAnimating)
    {
        mIsBarsReverseAnimation = false;
        mBarsAnimator.start();
    }

    /**
     * The screen counts as fullscreen exactly when the bars are hidden.
     */
    @Override
    public boolean isFullscreen(){
        return !mIsBarsShowings;
    }

    @Override
    public boolean getStatusBarVisibility(){
        return false;
    }

    @Override
    public boolean getBottomTabsVisibility(){
        return false;
    }

    @Override
    public int getStatusBarColor(){
        return Color.BLACK;
    }

    @Override
    public int getNavigationBarColor(){
        return Color.BLACK;
    }

    private void handleBackClick(View view)
    {
        getActivity().onBackPressed();
    }

    /**
     * Without the permission it only asks for it; onRequestGalleryPermissionResults then clicks
     * the button again, which re-enters this method to start the download.
     */
    private void handleDownloadClick(View view)
    {
        if(getActivity() == null)
        {
            return;
        }

        if(Config.needToRequestStorageWritePermission())
        {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    GALLERY_PERMISSION_RC
            );
        }
        else
        {
            Message message = mMediaViewAdapter.getMessageUsingAdapterPosition(mMediaPager.getCurrentItem());
            if(message != null)
            {
                downloadMedia(message);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since a single permission is requested with this code.
        if(grantResults.length != 0 && requestCode == GALLERY_PERMISSION_RC)
        {
            onRequestGalleryPermissionResults(grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * On grant the download is retried through performClick. On denial, the rationale check picks
     * between a message pointing to system settings (no rationale to show) and the normal
     * rationale message.
     */
    private void onRequestGalleryPermissionResults(boolean permissionGranted)
    {
        if(permissionGranted)
        {
            mDownloadButton.performClick();
        }
        else if(!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
        {
            showErrorMessage(R.string.storage_permission_shall_be_granted_through_settings);
        }
        else
        {
            showErrorMessage(R.string.download_file_permission_rationale);
        }
    }

    private void downloadMedia(@NonNull Message message)
    {
        final Context context = MainApplication.getAppContext();
        // Finds out whether the system downloads provider is disabled in any of the three disabled
        // states; if so, the user is sent to its app info screen instead of enqueuing.
        final int downloadManagerState = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        if(downloadManagerState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || downloadManagerState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || downloadManagerState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED)
        {
            openDownloadManagerAppInfoIntent();
            return;
        }

        try
        {
            // The timestamp makes file names such as VID_<yyyyMMdd_HHmmss>.mp4. Two downloads in
            // the same second get the same name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
            String appName = string(R.string.app_name);
            String fileName;
            Uri fileUri;
            String fullFile = message.getFileAttachmentFull();
            // Refuses a second download while the path of this URL is still a value in the shared
            // ongoing-downloads map that this method fills after enqueuing.
            if(isBeingDownloaded(Uri.parse(fullFile).getPath()))
            {
                CustomToast.warning(getActivity(), R.string.download_is_not_finished_yet);
                return;
            }
            DownloadManager.Request request;
            // Videos go to Movies/<app name> as .mp4. Images go to Pictures/<app name>, taking
            // their extension and MIME type from the URL. The folder is created first if missing.
            if(message.is(VIDEO))
            {
                fileName = "VID_" + timeStamp + ".mp4";
                fileUri = Uri.parse(fullFile);
                request = new DownloadManager.Request(fileUri);
                request.setMimeType("video/mp4");
                final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), appName);
                if(!file.exists())
                {
                    file.mkdirs();
                }
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, new File(appName, fileName).getPath());
            }
            else
            {
                fileName = "IMG_" + timeStamp + "." + Config.getFileExtensionFromUrl(fullFile);
                fileUri = Uri.parse(fullFile);
                request = new DownloadManager.Request(fileUri);
                String mimeType = Config.getMimeType(fileUri);
                request.setMimeType(mimeType);
                final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName);
                if(!file.exists())
                {
                    file.mkdirs();
                }
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, new File(appName, fileName).getPath());
            }
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.allowScanningByMediaScanner();
            DownloadManager manager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            long id = manager.enqueue(request);
            // Maps the download id to the URL path, which isBeingDownloaded checks on the next tap
            // while the entry stays in the map.
            DownloadManagerReceiver.sOngoingDownloadsMapper.put(id, fileUri.getPath());
            CustomToast.info(getActivity(), message.is(VIDEO) ? R.string.downloading_video : R.string.downloading_image);
        }
        catch (Exception e)
        {
            // An IllegalArgumentException is handled as the download manager being unavailable and
            // sends the user to its settings; any other failure shows a generic error.
            if(e instanceof IllegalArgumentException)
            {
                openDownloadManagerAppInfoIntent();
            }
            else
            {
                showErrorMessage(R.string.an_error_occurred);
            }
        }
    }

    /**
     * Tries the app info screen for the downloads provider and falls back to the list of all apps
     * if no activity handles it. The error toast is shown in both cases.
     */
    private void openDownloadManagerAppInfoIntent()
    {
        try
        {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:com.android.providers.downloads"));
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            startActivity(intent);
        }
        CustomToast.error(getActivity(), R.string.download_manager_is_disabled);
    }

    private boolean isBeingDownloaded(String file)
    {
        return DownloadManagerReceiver.sOngoingDownloadsMapper.containsValue(file);
    }

    /**
     * Only images can be shared. ShareTask downloads the image in the background and then opens a
     * chooser.
     */
    private void handleShareClick(View view)
    {
        final Message message = mMediaViewAdapter.getMessageUsingAdapterPosition(mMediaPager.getCurrentItem());
        if(message != null && !message.is(VIDEO))
        {
            new MediaViewFragment.ShareTask(this).execute(message.getFileAttachment());
        }
    }

    /**
     * Toggles the current video between play and pause through the adapter, which then calls
     * updatePlayButton.
     */
    private void handlePlayClick(View view)
    {
        final int position = mMediaPager.getCurrentItem();
        final Message message = mMediaViewAdapter.getMessageUsingAdapterPosition(position);
        if(message != null && message.is(VIDEO))
        {
            if(message.getPlayState().isPlaying())
            {
                mMediaViewAdapter.pause(position);
            }
            else
            {
                mMediaViewAdapter.play(position);
            }
        }
    }

    private void handleAudioClick(View view)
    {
        final int position = mMediaPager.getCurrentItem();
        final Message message = mMediaViewAdapter.getMessageUsingAdapterPosition(position);
        // Audio can be toggled only for a video that has an audio track; a silent video has no
        // audio button (see updateAudioButton).
        if(message != null && message.is(VIDEO) && !message.getPlayState().isSilent())
        {
            mMediaViewAdapter.toggleAudio(position);
        }
    }

    /**
     * Notifies the adapter first so the page holds the player, then plays if the video was started
     * before (the tapped one always is) or if automatic video play is allowed by the auto-download
     * settings.
     */
    private void attachPage(int adapterPosition, @NonNull Message message)
    {
        mMediaViewAdapter.notifyAttach(adapterPosition);
        if(message.getPlayState().hasStartedPlaying() || SharedPreference.AutoDownloadSettings.getInstance().areVideoPostsEnabled(true))
        {
            mMediaViewAdapter.play(adapterPosition);
        }
    }

    /**
     * Pauses before notifying detach, so the player is stopped before the page lets go of it.
     */
    private void detachPage(@NonNull Message message, int adapterPosition)
    {
        if(message.getPlayState().isPlaying())
        {
            mMediaViewAdapter.pause(adapterPosition);
        }

        mMediaViewAdapter.notifyDetach(adapterPosition);
    }

    /**
     * position is the previously selected page as reported by PageChangeCallback, and currentItem
     * is the newly selected one. On first display position is -1, so a tapped video gets attached
     * and starts playing.
     */
    private void onPageSelected(int position)
    {
        int currentItem = mMediaPager.getCurrentItem();
        int currentIndex = mMediaViewAdapter.getIndex(currentItem);
        Message currentMessage = mMediaMessages.get(currentIndex);
        Message message = mMediaViewAdapter.getMessageUsingAdapterPosition(position);

        int count = mMediaMessages.size();
        if(currentMessage.is(VIDEO))
        {
            // The title is 1-based: currentIndex 2 out of 5 messages gives item 3 of 5. A single
            // message gets the plain video or image title.
            mToolbarTitle.setText(string(count > 1 ? R.string.video_item_of_count : R.string.video, currentIndex + 1, count));
            if (position != currentItem)
            {
                // Attaching is posted to the pager's queue, so it runs after the page-change
                // callback returns.
                mMediaPager.post(() -> attachPage(currentItem, currentMessage));
            }
        }
        else
        {
            mToolbarTitle.setText(string(count > 1 ? R.string.image_item_of_count : R.string.image, currentIndex + 1, count));
            // Moving from a video to an image pauses and detaches the video that was just left.
            if(position != currentItem && message != null && message.is(VIDEO))
            {
                mMediaPager.post(() -> detachPage(message, position));
            }
        }

        // Reapplied on every page change so the share button and video controls match the new
        // page's type.
        setShareVisibility(View.VISIBLE);
        setVideoControlsVisibility(View.VISIBLE);

        mPrevSelectedPage = currentItem;
    }

    /**
     * Share is always hidden for videos and when there is no message at the current position.
     */
    private void setShareVisibility(int visibility)
    {
        ReplyMessage message = mMediaViewAdapter.getMessageUsingAdapterPosition(mMediaPager.getCurrentItem());
        mShareButton.setVisibility(message == null || message.is(VIDEO) ? View.GONE : visibility);
    }

    /**
     * Video controls are shown only for a video page; otherwise they are GONE, whatever visibility
     * is asked for.
     */
    private void setVideoControlsVisibility(int visibility)
    {
        ReplyMessage message = mMediaViewAdapter.getMessageUsingAdapterPosition(mMediaPager.getCurrentItem());
        mVideoControlsContainer.setVisibility(message == null || !message.is(VIDEO) ? View.GONE : visibility);
    }

    /**
     * Starts or continues the 50 ms seek-bar loop only while the message is playing.
     */
    private void setupSeekBarUpdatingInterval(Message message)
    {
        if(message.getPlayState().isPlaying())
        {
            mSeekBarUpdatingHandler.postDelayed(mSeekBarUpdatingRunnable, SEEK_BAR_UPDATING_INTERVAL_MILLIS);
        }
    }

    private void onSeekBarTrackingTouchStateChanged(boolean isTracking)
    {
        mIsTrackingSeekBarTouch = isTracking;
    }

    /**
     * Called by the adapter when play state changes: switches the icon and restarts the seek-bar
     * loop if playback is running.
     */
    @Override
    public void updatePlayButton(Message message)
    {
        mPlayButton.setImageResource(message.getPlayState().isPlaying() ? R.drawable.pause : R.drawable.play);
        setupSeekBarUpdatingInterval(message);
    }

    /**
     * Returns 0 when the current page is not a playing video, 1 when it plays but has no audio
     * track, and 2 when its audio can be changed. onVolumeChanged branches on these codes.
     */
    @Override
    public int canUseVolumeChange()
    {
        Message message = mMediaViewAdapter.getMessageUsingAdapterPosition(mMediaPager.getCurrentItem());
        if(message == null || !message.is(VIDEO) || !message.getPlayState().isPlaying())
        {
            return 0;
        }
        else if(message.getPlayState().isSilent())
        {
            return 1;
        }
        else
        {
            return 2;
        }
    }

    /**
     * A volume key on a silent video only shows a toast; with audio, the adapter updates the
     * player's audio for the current item.
     */
    @Override
    public void onVolumeChanged()
    {
        int result = canUseVolumeChange();
        if(result == 0)
        {
            return;
        }
        if(result == 1)
        {
            CustomToast.info(getActivity(), R.string.this_video_has_no_audio);
        }
        else
        {
            mMediaViewAdapter.updateAudio(mMediaPager.getCurrentItem());
        }
    }

    @Override
    public void updateAudioButton(Message message)
    {
        // The icon shows off when sound is switched off app-wide or the video is silent, and the
        // button is hidden entirely for silent videos.
        mAudioButton.setImageResource(MainApplication.sSoundOff || message.getPlayState().isSilent() ? R.drawable.audio_off : R.drawable.audio_on);
        mAudioButton.setVisibility(message.getPlayState().isSilent() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateSeekBar(Message message)
    {
        // Writes progress only for a page that holds the player and only when the user is not
        // dragging, so a drag is not undone by the 50 ms loop.
        if(message.getPlayState().isAttached() && !mIsTrackingSeekBarTouch)
        {
            long duration;
            long seek;
            long secondarySeek;
            // With an empty timeline the player has no duration yet, so the bar resets to 0 of 0.
            if(ExoPlayerSingleton.getInstance().getCurrentTimeline().isEmpty())
            {
                Logger.dLog(MediaMessagePlayer.class, "Seek bar progress not set (Timeline is empty)");
                seek = secondarySeek = duration = 0;
            }
            else
            {
                duration = ExoPlayerSingleton.getInstance().getDuration();
                seek = ExoPlayerSingleton.getInstance().getCurrentPosition();
                secondarySeek = ExoPlayerSingleton.getInstance().getBufferedPosition();
                // The percentages use float division, so a duration of 0 gives a non-finite number
                // in the log instead of an exception.
                Logger.dLog(MediaMessagePlayer.class, String.format(Locale.ENGLISH, "Seek bar progress: %.1f%% (%d of %d), secondary progress: %.1f%% (%d of %d)", seek * 100L / (float)duration, seek, duration, secondarySeek * 100L / (float)duration, secondarySeek, duration));
            }
            // The seek bar works in milliseconds: max is the duration, progress the position,
            // secondary progress the buffered position. The casts to int wrap for values past
            // Integer.MAX_VALUE ms, about 24.8 days.
            mSeek.setMax((int)duration);
            mSeek.setProgress((int)seek);
            mSeek.setSecondaryProgress((int)secondarySeek);
        }
    }

    /**
     * Lifecycle pause and resume matter only while the fragment is visible to the user; visibility
     * changes reach the same handlers through setUserVisibleHint.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        if(getUserVisibleHint())
        {
            onFragmentPaused();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if(getUserVisibleHint())
        {
            onFragmentResumed();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // Compared before calling super, because super changes the value that getUserVisibleHint
        // returns.
        final boolean valueChanged = isVisibleToUser != getUserVisibleHint();

        super.setUserVisibleHint(isVisibleToUser);

        if(!valueChanged)
        {
            return;
        }

        if(isVisibleToUser)
        {
            onFragmentResumed();
        }
        else
        {
            onFragmentPaused();
        }
    }

    /**
     * Acts on the shared player directly rather than through the adapter, pausing and detaching it
     * if the current video is playing.
     */
    private void onFragmentDestroyed()
    {
        if(mMediaPager != null)
        {
            final int position = mMediaPager.getCurrentItem();
            final Message message = mMediaViewAdapter.getMessageUsingAdapterPosition(position);
            if(message != null && message.is(VIDEO) && message.getPlayState().isPlaying())
            {
                ExoPlayerSingleton.pause();
                ExoPlayerSingleton.detach();
            }
        }
    }
    private void onFragmentPaused()
    {
        if(mMediaPager != null)
        {
            final int position = mMediaPager.getCurrentItem();
            final Message message = mMediaViewAdapter.getMessageUsingAdapterPosition(position);
            // Playback is not paused during a configuration change of the activity, such as a
            // rotation. Otherwise the video is paused and flagged to resume later.
            if(message != null && message.is(VIDEO) && message.getPlayState().isPlaying() && !(getActivity() != null && getActivity().isChangingConfigurations()))
            {
                mMediaViewAdapter.pause(position);
                message.getPlayState().setPlayAfterResume(true);
            }
        }
    }
    private void onFragmentResumed()
    {
        if(mMediaPager != null)
        {
            final int position = mMediaPager.getCurrentItem();
            final Message message = mMediaViewAdapter.getMessageUsingAdapterPosition(position);
            // Clears the flag before playing, so a second resume does not start the video again.
            if(message != null && message.is(VIDEO) && message.getPlayState().shouldPlayAfterResume())
            {
                message.getPlayState().setPlayAfterResume(false);
                mMediaViewAdapter.play(position);
            }
        }
    }

    /**
     * Built from the fragment name and the tapped message's id; the static overload lets callers
     * compute the same tag without an instance.
     */
    @Override
    public String getUniqueTag()
    {
        final Message message = getArguments().getParcelable(ARG_MEDIA_MESSAGE);
        return getUniqueTag(getName(), message);
    }

    public static String getUniqueTag(String name, Message message)
    {
        return createUniqueTag(name, message.getUniqueId());
    }

    public interface Listener
    {}

    /**
     * Keeps its own copy of the last selected position and hands the listener the previous
     * position on each selection, then stores the new one; going from -1 to 3 reports -1.
     */
    public static class PageChangeCallback extends ViewPager2.OnPageChangeCallback
    {
        public interface Listener
        {
            void onPageSelected(int prevPosition);
        }

        private final Listener mListener;
        private int mPrevSelectedPage;

        public PageChangeCallback(int prevPage, Listener listener)
        {
            mPrevSelectedPage = prevPage;
            mListener = listener;
        }

        @Override
        public void onPageSelected(int position)
        {
            mListener.onPageSelected(mPrevSelectedPage);
            mPrevSelectedPage = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}
    }

    /**
     * Writes the first byte array to Pictures/<app name>/IMG_<timestamp>.<ext>, with jpg as the
     * extension when none is given. It returns null on an I/O failure, then tells the listener and
     * asks the media scanner to index the file.
     */
    public static class SaveTask extends AsyncTask<byte[], Void, File> {

        public interface Listener {
            void onPreExecute();
            void onPostExecute(File file);
        }
        public static class SimpleListener implements SaveTask.Listener{
            @Override
            public void onPreExecute(){
            }
            @Override
            public void onPostExecute(File file){
            }
        }

        private String mExtension;
        private Listener mListener;

        public SaveTask(Listener listener, String extension){
            this.mListener = listener;
            this.mExtension = extension != null && !extension.isEmpty() ? extension : "jpg";
        }

        @Override
        public void onPreExecute(){
            if(mListener != null){
                mListener.onPreExecute();
            }
        }
        @Override
        public File doInBackground(byte[]... byteArrays)
        {
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String appName = MainApplication.getAppContext().getString(R.string.app_name);
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
            String path = String.format("%s%s%s%sIMG_%s.%s", directory, File.separator, appName, File.separator, timeStamp, mExtension);
            File file = new File(path);

            final File parent = file.getParentFile();
            try
            {
                // mkdirs returns false when the folder already exists, so failure is only declared
                // when the parent is missing or is not a directory.
                boolean isDirectoryCreated = parent.mkdirs();
                if (!isDirectoryCreated && (!parent.exists() || !parent.isDirectory())) {
                    throw new IOException("Cannot ensure parent directory for file " + file);
                }

                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file)))
                {
                    bos.write(byteArrays[0]);
                    bos.flush();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return null;
            }

            return file;
        }
        @Override
        public void onPostExecute(File file){
            if(mListener != null){
                mListener.onPostExecute(file);
            }
            if(file != null)
            {
                final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                final Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                // The scan broadcast is limited to this app's package.
                mediaScanIntent.setPackage("com.drarotor.pasaj");
                MainApplication.getAppContext().sendBroadcast(mediaScanIntent);
            }
        }
    }
    /**
     * Holds the fragment weakly so a slow download does not keep a closed fragment alive. Each
     * stage checks that it still exists.
     */
    public static class ShareTask extends AsyncTask<String, Void, File> {

        private final WeakReference<BaseFragment> mFragment;

        public ShareTask(BaseFragment fragment) {
            this.mFragment = new WeakReference<>(fragment);
        }

        public void onResourceReady(Activity activity, Uri path){
            // Always shares as image/jpeg, whatever the downloaded format.
            ShareCompat.IntentBuilder.from(activity).setType("image/jpeg").setStream(path).setChooserTitle(R.string.share_using).startChooser();
        }

        @Override
        public File doInBackground(String... params) {
            final BaseFragment fragment = mFragment.get();
            if(fragment == null) {
                return null;
            }
            String url = params[0];
            // The stored attachment path is turned into a content URL by Endpoints before Glide
            // downloads it at original size. The blocking get() runs on the background thread.
            url = Endpoints.bindContent(url);
            try {
                return fragment.getImageRequestManager()
                        .downloadOnly()
                        .load(Uri.parse(url))
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (Exception e){
                Logger.log(MediaViewFragment.class, "Downloading " + url + " failed", e);
                return null;
            }
        }

        @Override
        public void onPostExecute(File file) {
            final BaseFragment fragment = mFragment.get();
            // Shares only if the download worked and the fragment is still added to an activity;
            // the file is exposed through a FileProvider URI, whose authority must match a
            // provider declared for the app.
            if(file != null && fragment != null && fragment.isAdded() && fragment.getActivity() != null){
                Uri path = FileProvider.getUriForFile(MainApplication.getAppContext(), "com.drarotor.pasaj.provider", file);
                onResourceReady(fragment.getActivity(), path);
            }
        }
    }
    /**
     * Reports drag start and end so the fragment can pause its seek-bar updates.
     */
    public static class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener
    {
        public interface Listener
        {
            void onSeekBarTrackingTouchStateChanged(boolean isTracking);
        }

        private final Listener mListener;
        public SeekBarChangeListener(Listener listener)
        {
            mListener = listener;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
            mListener.onSeekBarTrackingTouchStateChanged(true);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            // On release, seeks the player to the thumb position in milliseconds, which matches
            // the duration used as max, and only then re-enables updates.
            ExoPlayerSingleton.getInstance().seekTo(seekBar.getProgress());
            mListener.onSeekBarTrackingTouchStateChanged(false);
        }
    }
}
