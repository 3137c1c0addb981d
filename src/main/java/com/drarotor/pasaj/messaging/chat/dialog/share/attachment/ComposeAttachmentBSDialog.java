/*
 * Shows a bottom sheet where the user reviews attachments before sending them, adds a caption,
 * and, for video or music items, picks a paid share-duration plan on a seek bar. onCreate reads
 * the fragment arguments written by the newInstance factories into fields and builds the
 * presenter. createView binds the views and starts background tasks that load previews, add up
 * sizes and durations, and count video and music items. Their results are cached in fields, with
 * -1 meaning "not computed yet". The seek bar position chooses a plan, and updateBottomLayout
 * prices it. Confirming hands the media to the listener, asks the presenter to create messages, or
 * sends the user to coin exchange.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.attachment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.chat.ConversationFragment;
import com.drarotor.pasaj.model.content.message.create.ComposingAttachmentsBundle;
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan;
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.ParallelAsyncTask;
import com.drarotor.pasaj.util.SimpleTextWatcher;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.DottedSeekBar;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;
import com.drarotor.pasaj.view.image.RoundedCornersImageView;
import com.drarotor.pasaj.view.text.edit.ThemedAutoCompleteTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ComposeAttachmentBSDialog extends BaseBSDialog<ComposeAttachmentBSDialog.Listener> implements ComposeAttachmentContract.View, SuggestionsViewHelper.Listener
{
    /**
     * Decides how the conversation id is stored and read back: 0 means long, 1 means int, and any
     * other value means String. Typing status is only sent when this is 0.
     */
    private byte mIdType;
    private Object mConversationId;
    private ArrayList<Conversation> mConversations;
    @NonNull private ArrayList<Media> mComposingMedias;
    private ClubProperties mThemeProvider;
    /**
     * Set to -1 until the background size task reports a total. createView reuses a cached total
     * instead of recalculating it.
     */
    private long mCalculatedTotalSize = -1;
    private long mCalculatedTotalDuration = -1;
    /**
     * Both counts set to -1 tell createView to run the counting task. The task also returns -1 for
     * both when no video or music is present, so in that case it runs again on the next view
     * creation.
     */
    private int mVideoMediasCount = -1;
    private int mMusicMediasCount = -1;
    /**
     * Filled in by updateBottomLayout from the seek bar index. When both plans are null,
     * confirming sends for free.
     */
    private VideoMessagePlan mSelectedVideoPlan = null;
    private MusicMessagePlan mSelectedMusicPlan = null;
    /**
     * When true, onResume runs the confirm step with confirmPayment set. Only the bundle-based
     * factory sets this.
     */
    private boolean mPaymentConfirmed = false;
    private String mCaption = null;

    private boolean mIsTyping = false;
    /**
     * Drives the repeating typing notification. mTypingRunnable fires 5 seconds after each
     * setupTypingTimer that actually sends a status.
     */
    private Handler mTypingHandler = new Handler();
    private Runnable mTypingRunnable = () -> resetTypingTimer();
    /**
     * Stops setupTypingTimer from sending "typing" again and posting a second runnable while one
     * is already pending.
     */
    private boolean mHasSetupTypingTimer = false;

    private ComposeAttachmentPresenter mPresenter;
    private SuggestionsViewHelper mSuggestionsHelper;

    private RoundedConstraintLayout mContainer;
    private TextView mTitle;
    private TextView mCoins;
    private TextView mSize;
    private TextView mDuration;
    private TextView mShareDurationLabel;
    private DottedSeekBar mShareDurationSeekBar;
    private ThemedAutoCompleteTextView mMessageEdit;
    private View mConfirmContainer;
    private TextView mConfirmText;

    /**
     * Clears the guard as well as the pending runnable, so the next keystroke sends a fresh
     * "typing" status right away.
     */
    private void cancelTypingTimer()
    {
        mHasSetupTypingTimer = false;
        mTypingHandler.removeCallbacks(mTypingRunnable);
    }

    /**
     * Turns a plan restored from arguments back into a seek bar index, looking it up with indexOf
     * in the stored plan list. A video plan wins over a music plan. With neither plan set, the bar
     * returns to the first position.
     */
    private void extractAndSetSelectedProgress()
    {
        if (mSelectedVideoPlan != null)
        {
            List<VideoMessagePlan> plans = SharedPreference.Default.getInstance().getVideoMessagePlans();
            if (plans != null && !plans.isEmpty())
                mShareDurationSeekBar.setProgress(plans.indexOf(mSelectedVideoPlan));
        }
        else if (mSelectedMusicPlan != null)
        {
            List<MusicMessagePlan> plans = SharedPreference.Default.getInstance().getMusicMessagePlans();
            if (plans != null && !plans.isEmpty())
                mShareDurationSeekBar.setProgress(plans.indexOf(mSelectedMusicPlan));
        }
        else
            mShareDurationSeekBar.setProgress(0);
    }

    /**
     * Callback target for the size task, so a later createView can show the cached total directly.
     */
    private void setCalculatedTotalSize(long totalSize)
    {
        mCalculatedTotalSize = totalSize;
    }

    /**
     * Callback target for the duration task, so a later createView can show the cached total
     * directly.
     */
    private void setCalculatedTotalDuration(long totalDuration)
    {
        mCalculatedTotalDuration = totalDuration;
    }

    /**
     * Runs 5 seconds after a typing status was sent. If the user is still marked as typing, it
     * re-arms the timer, so "typing" is sent again every 5 seconds. Once setNotTypingStatus clears
     * mIsTyping, the chain stops.
     */
    private void resetTypingTimer()
    {
        mHasSetupTypingTimer = false;
        if (mIsTyping)
            setupTypingTimer();
    }

    /**
     * Rebuilds the dialog from a ComposingAttachmentsBundle. The id accessor is chosen by idType
     * so that the boxed type matches the cast in the private factory: a Long for 0, an Integer for
     * 1, a String otherwise. A mismatch would throw ClassCastException on the unboxing cast. The
     * payment-confirmed flag is passed as true.
     */
    public static ComposeAttachmentBSDialog newInstance(String title, ComposingAttachmentsBundle composingAttachmentsBundle)
    {
        return newInstance(title,
                composingAttachmentsBundle.getIdType(),
                composingAttachmentsBundle.getIdType() == 0
                        ? composingAttachmentsBundle.getConversationIdAsLong()
                        : (composingAttachmentsBundle.getIdType() == 1 ? composingAttachmentsBundle.getConversationIdAsInt() : composingAttachmentsBundle.getConversationIdAsString()),
                composingAttachmentsBundle.getConversations(),
                composingAttachmentsBundle.getComposingMedias(),
                composingAttachmentsBundle.getThemeProvider(),
                composingAttachmentsBundle.getCaption(),
                composingAttachmentsBundle.getVideoMediasCount(),
                composingAttachmentsBundle.getMusicMediasCount(),
                composingAttachmentsBundle.getSelectedVideoPlan(),
                composingAttachmentsBundle.getSelectedMusicPlan(),
                true);
    }

    /**
     * Sends to one conversation given by its id. The counts are -1 and no plans are set, so
     * everything is worked out again when the view is built.
     */
    public static ComposeAttachmentBSDialog newInstance(String title, byte idType, Object id, ArrayList<Media> medias, ClubProperties themeProvider)
    {
        return newInstance(title, idType, id, null, medias, themeProvider, null, -1, -1, null, null, false);
    }
    /**
     * Targets a list of conversations with a caption. The id is fixed at type 0 and value 0L
     * because the list, not the id, identifies where the media goes.
     */
    public static ComposeAttachmentBSDialog newInstance(String title, ArrayList<Conversation> conversations, ArrayList<Media> medias, String caption, ClubProperties themeProvider)
    {
        return newInstance(title, (byte) 0, 0l, conversations, medias, themeProvider, caption, -1, -1, null, null, false);
    }
    /**
     * Puts every value in the fragment arguments so that the framework can recreate the dialog.
     * onCreate reads them back under the same keys, so any key renamed here must also be renamed
     * there.
     */
    private static ComposeAttachmentBSDialog newInstance(String title, byte idType, Object id, ArrayList<Conversation> conversations, ArrayList<Media> medias, ClubProperties themeProvider, String caption, int videoMediasCount, int musicMediasCount, VideoMessagePlan selectedVideoPlan, MusicMessagePlan selectedMusicPlan, boolean paymentConfirmed)
    {
        ComposeAttachmentBSDialog dialog = new ComposeAttachmentBSDialog();
        Bundle args = BaseDialog.init(title);
        args.putByte("idType", idType);
        // The cast must match idType. For example, idType 0 with an Integer id throws
        // ClassCastException.
        if (idType == 0)
            args.putLong("id", (long) id);
        else if (idType == 1)
            args.putInt("id", (int) id);
        else
            args.putString("id", (String) id);
        args.putParcelableArrayList("conversations", conversations);
        args.putParcelableArrayList("medias", medias);
        args.putParcelable("themeProvider", themeProvider);
        args.putString("caption", caption);
        args.putInt("videoMediasCount", videoMediasCount);
        args.putInt("musicMediasCount", musicMediasCount);
        args.putParcelable("selectedVideoPlan", selectedVideoPlan);
        args.putParcelable("selectedMusicPlan", selectedMusicPlan);
        args.putBoolean("paymentConfirmed", paymentConfirmed);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The steps run in order: the emoji limit check, stopping the typing status, then one of three
     * outcomes. With no plan, it is a free send through the listener. If the plans are affordable,
     * messages are created for the conversation list or handed to the listener. If the user is
     * short of coins, the coin exchange opens. When confirmPayment is true and coins are still
     * short, none of the branches runs and the dialog stays open.
     */
    private void onComposeAttachmentsClicked(boolean confirmPayment)
    {
        String message = mMessageEdit.getText().toString().trim();
        // chars beyond the code point count come from surrogate pairs, mostly emoji
        if (message.length() - message.codePointCount(0, message.length()) > 150)
        {
            CustomToast.error(getActivity(), R.string.you_cannot_send_this_many_emoji_in_one_single_message);
            return;
        }
        setNotTypingStatus();

        // The balance is read fresh on every click, so coins bought during the exchange flow count
        // when onResume replays this step.
        int coins = SharedPreference.SecureUserBasedDefault.getInstance().getCoins();
        if (mSelectedVideoPlan == null && mSelectedMusicPlan == null)
        {
            mListener.composeAttachments(mComposingMedias, null, null, message);
            dismissDialog();
            return;
        }
        // Example: a video plan costing 10, with 3 videos, gives 30. With a music plan costing 4
        // and 2 tracks, the total is 38.
        int costVideo = mSelectedVideoPlan != null ? mSelectedVideoPlan.getCost() * mVideoMediasCount : 0;
        int costMusic = mSelectedMusicPlan != null ? mSelectedMusicPlan.getCost() * mMusicMediasCount : 0;
        int totalCost = costVideo + costMusic;

        if (totalCost <= coins) // has enough coins
        {
            // The conversation list is only present in the forwarding case. There the presenter
            // creates the messages itself instead of the listener.
            if (mConversations != null)
            {
                setNotTypingStatus();
                // If any video was counted, the presenter builds a video message with the video
                // plan. Otherwise it builds a music message with the music plan.
                if (mVideoMediasCount > 0)
                    mPresenter.createVideoMessage(mComposingMedias, mSelectedVideoPlan, message);
                else
                    mPresenter.createMusicMessage(mComposingMedias, mSelectedMusicPlan, message);
                // With exactly one target, the dialog is dismissed before the listener opens that
                // conversation. With several targets, the dialog just closes.
                if (mConversations.size() == 1)
                {
                    dismissDialog();
                    mListener.onConversationClicked(mConversations.get(0));
                }
                else
                    dismissDialog();
                return;
            }

            mListener.composeAttachments(mComposingMedias, mSelectedVideoPlan, mSelectedMusicPlan, message);
            dismissDialog();
            return;
        }
        if (!confirmPayment)
        {
            // Captures the current caption, the counts and the chosen plans, so the same send can
            // be rebuilt after coins are bought.
            ComposingAttachmentsBundle composingAttachmentsBundle = new ComposingAttachmentsBundle(mIdType, String.valueOf(mConversationId), mConversations, mComposingMedias, mThemeProvider, message, mVideoMediasCount, mMusicMediasCount, mSelectedVideoPlan, mSelectedMusicPlan);
            // Asks for the shortfall only. Example: a total of 38 against a balance of 30 requests
            // 8 more coins.
            mListener.onCoinExchangeClicked(4859, totalCost - coins, composingAttachmentsBundle);
            dismissDialog();
        }
    }

    /**
     * Only acts for id type 0 while typing is marked. It sends status 0 and clears the 5-second
     * repeat, so calling it again is harmless.
     */
    private void setNotTypingStatus()
    {
        if (mIdType == 0 && mIsTyping)
        {
            Logger.log("TypingStatus", "Typing stopped");
            mIsTyping = false;
            if (mListener != null)
                mPresenter.sendStatus(0);
            cancelTypingTimer();
        }
    }

    private void setupTypingTimer()
    {
        // Typing status applies to id type 0 only, and only when the id is a Long or no
        // conversation list was given.
        if (mIdType == 0 && (mConversationId instanceof Long || mConversations == null))
        {
            mIsTyping = true;
            // Inside one 5-second window, repeated keystrokes only refresh mIsTyping. Status 1 is
            // sent once per window.
            if (!mHasSetupTypingTimer)
            {
                Logger.log("TypingStatus", "Typing...");
                if (mListener != null)
                    mPresenter.sendStatus(1);
                mTypingHandler.postDelayed(mTypingRunnable, 5000L);
                mHasSetupTypingTimer = true;
            }
        }
    }

    /**
     * Works out the chosen plans and the price from the seek bar, then sets the cost badge and the
     * confirm label. Counts of -1 or 0 for both kinds fall into the first branch, which shows a
     * plain "send image" label sized by the media count.
     */
    private void updateBottomLayout(int videoMediasCount, int musicMediasCount)
    {
        if (videoMediasCount <= 0 && musicMediasCount <= 0)
        {
            mCoins.setVisibility(View.GONE);
            mConfirmText.setText(getQuantityString(R.plurals.send_image, mComposingMedias.size()));
            return;
        }

        int costVideo = 0;
        if (videoMediasCount > 0)
        {
            List<VideoMessagePlan> plans = SharedPreference.Default.getInstance().getVideoMessagePlans();
            if (plans != null && !plans.isEmpty())
            {
                // The seek bar progress is used as an index into the plan list, capped at the last
                // video plan since the bar may be ranged by the music plan list.
                mSelectedVideoPlan = plans.get(Math.min(mShareDurationSeekBar.getProgress(), plans.size() - 1));
                costVideo = mSelectedVideoPlan.getCost() * videoMediasCount;
            }
        }

        int costMusic = 0;
        if (musicMediasCount > 0)
        {
            List<MusicMessagePlan> plans = SharedPreference.Default.getInstance().getMusicMessagePlans();
            if (plans != null && !plans.isEmpty())
            {
                mSelectedMusicPlan = plans.get(mShareDurationSeekBar.getProgress());
                costMusic = mSelectedMusicPlan.getCost() * musicMediasCount;
            }
        }
        int totalCost = costVideo + costMusic;
        // The total stays 0 when the plan lists are empty or the chosen plans cost nothing. In
        // that case no coin badge is shown.
        if (totalCost > 0)
        {
            // Locale.ENGLISH keeps the digits and the minus sign the same whatever the device
            // locale. For example, a total of 15 shows as "-15".
            mCoins.setText(String.format(Locale.ENGLISH, "-%d", totalCost));
            mCoins.setVisibility(View.VISIBLE);
            boolean containsMusic = musicMediasCount > 0;
            boolean containsVideos = videoMediasCount > 0;
            // The label names both kinds when music and video are mixed, otherwise just the kind
            // present. The media count picks the plural, and the formatted coin amount is passed
            // in.
            mConfirmText.setText(getQuantityString(containsMusic && containsVideos
                            ? R.plurals.pay_count_and_send_media
                            : (containsMusic
                            ? R.plurals.pay_count_and_send_music
                            : R.plurals.pay_count_and_send_video),
                    mComposingMedias.size(),
                    getQuantityString(R.plurals.count_coins, totalCost, totalCost)));
        }
        else
        {
            mCoins.setVisibility(View.GONE);
            // For a free send, the label names videos or music only when every item is of that
            // kind. Otherwise it uses the generic media text.
            if (mComposingMedias.size() == videoMediasCount)
                mConfirmText.setText(getQuantityString(R.plurals.send_video, videoMediasCount));
            else if (mComposingMedias.size() == musicMediasCount)
                mConfirmText.setText(getQuantityString(R.plurals.send_music, musicMediasCount));
            else
                mConfirmText.setText(R.string.send_media);
        }
    }

    /**
     * Colors the non-list views from the club theme. Every lookup falls back to the dialog color
     * resource. It ends by refreshing the bottom layout, so the confirm label always matches the
     * current counts after a theme pass.
     */
    private void updateThemeOnNonAdapterViews()
    {
        ClubProperties themeProvider = getThemeProvider();
        mContainer.setBackground(DrawableBuilder.gradient().color(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog)).topCornersRes(getContext(), R.dimen.bottom_sheet_top_corners_radius).build());
        mTitle.setTextColor(themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));
        mSize.setTextColor(Config.getARGBColor(themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog), 0.5f));
        mDuration.setTextColor(Config.getARGBColor(themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog), 0.25f));
        mShareDurationLabel.setTextColor(themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));
        mShareDurationSeekBar.setCustomThemeProvider(themeProvider);
        mMessageEdit.setCustomThemeProvider(themeProvider);
        // The accent color fills the confirm bar, and the text takes the contrast color computed
        // for that accent, so the label stays readable on any accent.
        mConfirmText.setTextColor(Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
        mConfirmContainer.setBackgroundColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()));

        updateBottomLayout(mVideoMediasCount, mMusicMediasCount);
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = super.createView(inflater, container, savedInstanceState);

        mContainer = root.findViewById(R.id.container);
        View bottomMediaContainer = root.findViewById(R.id.bottom_media_container);
        ImageView bottomMedia = root.findViewById(R.id.bottom_media);
        ImageView topMediaDisc = root.findViewById(R.id.top_media_disc);
        View topMediaContainer = root.findViewById(R.id.top_media_container);
        RoundedCornersImageView topMedia = root.findViewById(R.id.top_media);
        mTitle = root.findViewById(R.id.title);
        mCoins = root.findViewById(R.id.coin);
        mSize = root.findViewById(R.id.size);
        mDuration = root.findViewById(R.id.duration);
        Group shareDurationContainer = root.findViewById(R.id.share_duration_container);
        mShareDurationLabel = root.findViewById(R.id.share_duration_label);
        mShareDurationSeekBar = root.findViewById(R.id.share_duration);
        mMessageEdit = root.findViewById(R.id.message_edit);
        mConfirmContainer = root.findViewById(R.id.confirm_container);
        mConfirmText = root.findViewById(R.id.confirm_text);

        // Needs at least one media item. get(0) throws on an empty list.
        Media topMediaItem = mComposingMedias.get(0);
        boolean topMediaIsVideo = topMediaItem.is(Media.TYPE_VIDEO);
        boolean topMediaIsAudio = topMediaItem.is(Media.TYPE_MUSIC);
        RequestManager requestManager = getImageRequestManager();
        // Previews resolve their paths off the main thread. Each loader holds its ImageView
        // weakly, so a torn-down view is simply skipped.
        AttachmentPreviewLoader topMediaLoader = new AttachmentPreviewLoader(topMedia, requestManager, topMediaItem);
        topMediaLoader.parallelExecute();
        // Music previews get 5 dp rounded corners and a visible disc image. Video and image
        // previews get a framed container background instead.
        topMedia.setRadius(topMediaIsAudio ? Config.convertDpToPx(5) : 0);
        topMediaContainer.setBackground(!topMediaIsAudio ? DrawableBuilder.ofResource(getContext(), topMediaIsVideo ? R.drawable.video_attachment_container : R.drawable.post_border) : null);
        topMediaDisc.setVisibility(topMediaIsAudio ? View.VISIBLE : View.GONE);

        // At most two previews are shown. A third item and beyond only shows up in the title
        // count.
        if (mComposingMedias.size() > 1)
        {
            Media bottomMediaItem = mComposingMedias.get(1);
            AttachmentPreviewLoader bottomMediaLoader = new AttachmentPreviewLoader(bottomMedia, requestManager, bottomMediaItem);
            bottomMediaLoader.parallelExecute();
            boolean bottomMediaIsVideo = bottomMediaItem.is(Media.TYPE_VIDEO);
            boolean bottomMediaIsAudio = bottomMediaItem.is(Media.TYPE_MUSIC);
            bottomMediaContainer.setBackground(DrawableBuilder.ofResource(getContext(), bottomMediaIsVideo ? R.drawable.bottom_video_attachment_container : R.drawable.post_border));
            bottomMediaContainer.setVisibility(!bottomMediaIsAudio ? View.VISIBLE : View.GONE);

            // Titles for exactly two items name the shared kind, such as two videos, two tracks or
            // two images. Mixed pairs, and lists longer than two, use the generic media title.
            if (mComposingMedias.size() == 2)
            {
                if (topMediaIsVideo && bottomMediaIsVideo)
                    mTitle.setText(getQuantityString(R.plurals.count_sending_videos, mComposingMedias.size(), mComposingMedias.size()));
                else if (topMediaIsAudio && bottomMediaIsAudio)
                    mTitle.setText(string(R.string.count_sending_music, mComposingMedias.size()));
                else if (!topMediaIsVideo && !bottomMediaIsVideo && !topMediaIsAudio && !bottomMediaIsAudio)
                    mTitle.setText(getQuantityString(R.plurals.count_sending_images, mComposingMedias.size(), mComposingMedias.size()));
                else
                    mTitle.setText(string(R.string.count_sending_medias, mComposingMedias.size()));
            }
            else
                mTitle.setText(string(R.string.count_sending_medias, mComposingMedias.size()));
        }
        else
        {
            bottomMediaContainer.setVisibility(View.GONE);
            mTitle.setText(getQuantityString(topMediaIsVideo ? R.plurals.send_video : (topMediaIsAudio ? R.plurals.send_music : R.plurals.send_image), 1));
        }

        // A total of -1 means not computed. The task shows a running total, then caches the final
        // one through setCalculatedTotalSize, so a recreated view shows it at once.
        long calculatedSize = mCalculatedTotalSize;
        if (calculatedSize == -1)
        {
            MediaSizeCalculator mediaSizeCalculator = new MediaSizeCalculator(mSize, new MediaSizeCalculator.CalculationFinishedListener() {
                @Override
                public void onFinish(long totalSize) {
                    setCalculatedTotalSize(totalSize);
                }
            });
            mediaSizeCalculator.parallelExecute(mComposingMedias);
        }
        else
            MediaSizeCalculator.showCalculatedSize(mSize, calculatedSize);
        // Same caching as for size: -1 starts the task, and any other value is shown directly in
        // hours, minutes and seconds.
        long calculatedDuration = mCalculatedTotalDuration;
        if (calculatedDuration == -1)
        {
            MediaDurationCalculator mediaDurationCalculator = new MediaDurationCalculator(mDuration, new MediaDurationCalculator.CalculationFinishedListener() {
                @Override
                public void onFinish(long totalDuration) {
                    setCalculatedTotalDuration(totalDuration);
                }
            });
            mediaDurationCalculator.parallelExecute(mComposingMedias);
        }
        else
            MediaDurationCalculator.showCalculatedDuration(mDuration, calculatedDuration);

        // Restores the bar position before the counting task installs its titles and change
        // listeners, so restoring it does not trigger a re-price.
        extractAndSetSelectedProgress();
        // When counting finishes, the counts are stored. Each intermediate count refreshes the
        // label with the counts so far. A move of the bar re-prices with the stored counts, which
        // are -1 until counting finishes, giving the free-send label during that time.
        PlannedMediasCountExtractor.ExtractionListener extractionListener = new PlannedMediasCountExtractor.ExtractionListener()
        {
            @Override
            public void onPlannedMediasCountExtractionFinish(int videoMediasCount, int musicMediasCount)
            {
                mVideoMediasCount = videoMediasCount;
                mMusicMediasCount = musicMediasCount;
            }

            @Override
            public void onPlannedMediasCountUpdated(int videoMediasCount, int musicMediasCount)
            {
                updateBottomLayout(videoMediasCount, musicMediasCount);
            }

            @Override
            public void onSelectedPlanChanged(int progress)
            {
                updateBottomLayout(mVideoMediasCount, mMusicMediasCount);
            }
        };
        // Counts passed in through arguments skip the background pass. Only the seek bar setup is
        // run again.
        if (mVideoMediasCount == -1 && mMusicMediasCount == -1)
        {
            PlannedMediasCountExtractor plannedMediasCountExtractor = new PlannedMediasCountExtractor(shareDurationContainer, mShareDurationSeekBar, extractionListener);
            plannedMediasCountExtractor.parallelExecute(mComposingMedias);
        }
        else
        {
            PlannedMediasCountExtractor.showPlannedMediasCount(shareDurationContainer, mShareDurationSeekBar, mVideoMediasCount, mMusicMediasCount, extractionListener);
        }

        mSuggestionsHelper.setupAutoComplete(mMessageEdit);
        // Turns edits into typing status. Each edit that changes the length starts the 5-second
        // repeat and restarts a 2.5-second idle timer. When that idle timer fires, "stopped
        // typing" is sent.
        mMessageEdit.addTextChangedListener(new SimpleTextWatcher() {
            // This handler belongs to the watcher, so its idle runnable is separate from the
            // repeating typing runnable in the dialog.
            private Handler mNotTypingHandler = new Handler();
            private Runnable mNotTypingRunnable = () -> setNotTypingStatus();

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (before == count)
                {
                    // text length unchanged, not treated as typing
                    return;
                }
                // Times the handling of each edit for the log line below, in milliseconds with
                // three decimals.
                long t = System.nanoTime();

                if (mIdType == 0)
                {
                    setupTypingTimer();
                    mNotTypingHandler.removeCallbacks(mNotTypingRunnable);
                    mNotTypingHandler.postDelayed(mNotTypingRunnable, 2500L);
                }

                Logger.log(ConversationFragment.class, String.format(Locale.ENGLISH, "Processing %d chars took %.3fms", s.length(), (System.nanoTime() - t) / 1000000f));
            }
        }
        , true);
        // A user click never skips the payment check. Only onResume passes true.
        mConfirmText.setOnClickListener(view -> onComposeAttachmentsClicked(false));

        // Runs last because updateBottomLayout needs the cost badge, the confirm text and the seek
        // bar to be bound already.
        updateThemeOnNonAdapterViews();
        return root;
    }

    @Override
    public void firstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.firstViewCreated(view, savedInstanceState);
        // Fills in a caption passed through the arguments, such as one saved in the coin-exchange
        // bundle, once the views exist.
        if (mCaption != null)
            mMessageEdit.setText(mCaption);
    }

    /**
     * Returns the full screen height as the sheet's peek height.
     */
    @Override
    public int getDialogPeekHeight()
    {
        return Config.getScreenHeight(getContext());
    }
    @Override
    public int getMainLayoutId()
    {
        return R.layout.compose_attachment_dialog_layout;
    }
    @Override
    public ClubProperties getThemeProvider() {
        return mThemeProvider;
    }
    @Override
    public boolean hasLightTheme() {
        // Light or dark is judged from the themed background color, with the dialog color as the
        // fallback.
        return Config.isLight(getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));
    }
    @Override
    public boolean hideTopDivider() {
        return true;
    }

    /**
     * Reads back every argument the factories write, using the same keys. The id getter is chosen
     * by idType to match how it was stored. The conversation list is null unless the forwarding
     * factory was used.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if ((mIdType = getArguments().getByte("idType")) == 0)
            mConversationId = getArguments().getLong("id");
        else if (mIdType == 1)
            mConversationId = getArguments().getInt("id");
        else
            mConversationId = getArguments().getString("id");
        mConversations = getArguments().getParcelableArrayList("conversations");
        mComposingMedias = getArguments().getParcelableArrayList("medias");
        mThemeProvider = (ClubProperties) getArguments().getParcelable("themeProvider");
        mCaption = getArguments().getString("caption");
        mVideoMediasCount = getArguments().getInt("videoMediasCount");
        mMusicMediasCount = getArguments().getInt("musicMediasCount");
        mSelectedVideoPlan = getArguments().getParcelable("selectedVideoPlan");
        mSelectedMusicPlan = getArguments().getParcelable("selectedMusicPlan");
        mPaymentConfirmed = getArguments().getBoolean("paymentConfirmed");

        // The presenter receives the id and the conversation list. Message creation and typing
        // status go through it.
        mPresenter = new ComposeAttachmentPresenter(this, mIdType, mConversationId, mConversations);
        mSuggestionsHelper = new SuggestionsViewHelper(this, true);
    }
    /**
     * Typing is stopped before the presenter is destroyed, because sending status 0 goes through
     * the presenter.
     */
    @Override
    public void onDestroy()
    {
        setNotTypingStatus();
        cancelTypingTimer();
        super.onDestroy();
        mPresenter.destroy();
    }

    @Override
    public void onDestroyView()
    {
        mSuggestionsHelper.onDestroyView();
        super.onDestroyView();
    }

    /**
     * After returning from coin exchange through the bundle factory, this runs the confirm step
     * once more with payment confirmed. Each resume of such a dialog repeats it.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (mPaymentConfirmed)
            onComposeAttachmentsClicked(true);
    }

    /**
     * Counts video and music items in the background and publishes the running counts. The
     * duration bar can then be set up with plan titles as soon as the first eligible item is
     * found. The views are held weakly so the task does not keep them alive. The static overload
     * gives the same setup when the counts are already known.
     */
    public static class PlannedMediasCountExtractor extends ParallelAsyncTask<ArrayList<Media>, Integer, int[]> {
        private static final int DEFAULT_SELECTED_PLAN_INDEX = 0;
        private final WeakReference<Group> mDurationContainer;
        private final WeakReference<DottedSeekBar> mDurationSeekBar;
        private final ExtractionListener mExtractionListener;

        /**
         * Used when the counts come from arguments. It runs the same setup synchronously without
         * starting a task.
         */
        public static void showPlannedMediasCount(Group durationContainer, DottedSeekBar seekBar, int videoMediasCount, int musicMediasCount, final ExtractionListener listener)
        {
            updateShareDurationSelectionState(durationContainer, seekBar, videoMediasCount, musicMediasCount, listener);
        }

        private void updateShareDurationSelectionState(int videoMediasCount, int musicMediasCount)
        {
            updateShareDurationSelectionState(mDurationContainer.get(), mDurationSeekBar.get(), videoMediasCount, musicMediasCount, mExtractionListener);
        }

        public interface ExtractionListener
        {
            void onPlannedMediasCountExtractionFinish(int videoMediasCount, int musicMediasCount);
            void onPlannedMediasCountUpdated(int videoMediasCount, int musicMediasCount);
            void onSelectedPlanChanged(int progress);
        }

        private PlannedMediasCountExtractor(Group durationContainer, DottedSeekBar seekBar, final ExtractionListener listener)
        {
            mDurationContainer = new WeakReference<>(durationContainer);
            mDurationSeekBar = new WeakReference<>(seekBar);
            mExtractionListener = listener;
        }

        @Override
        public void onPreExecute()
        {
            // The duration controls stay hidden until a count with a matching non-empty plan list
            // makes them visible.
            mDurationContainer.get().setVisibility(View.GONE);
        }

        @SafeVarargs
        @Override
        public final int[] doInBackground(ArrayList<Media>... medias)
        {
            ArrayList<Media> mediasList = medias[0];
            int videoMediasCount = 0;
            int musicMediasCount = 0;
            for (Media media : mediasList)
            {
                if (media.is(Media.TYPE_VIDEO)) {
                    videoMediasCount++;
                    publishProgress(videoMediasCount, musicMediasCount);
                }
                else if (media.is(Media.TYPE_MUSIC)) {
                    musicMediasCount++;
                    publishProgress(videoMediasCount, musicMediasCount);
                }
            }
            if (videoMediasCount + musicMediasCount == 0)
                return new int[] {-1, -1};
            return new int[] {videoMediasCount, musicMediasCount};
        }

        @Override
        public void onProgressUpdate(Integer... values)
        {
            // Values arrive as the video count followed by the music count, in the order
            // publishProgress sends them.
            updateShareDurationSelectionState(values[0], values[1]);
        }

        @Override
        public void onPostExecute(int[] mediasCounts)
        {
            // The final counts are applied before they are stored through the listener. The last
            // updated-callback therefore fires while the dialog still holds the older counts.
            int videoMediasCount = mediasCounts[0];
            int musicMediasCount = mediasCounts[1];
            updateShareDurationSelectionState(videoMediasCount, musicMediasCount);
            if (mExtractionListener != null)
                mExtractionListener.onPlannedMediasCountExtractionFinish(videoMediasCount, musicMediasCount);
        }

        /**
         * Returns early if either weakly held view is gone. The bar shows only when a kind is
         * present and its plan list is not empty. With both kinds present, the music titles and
         * listener are set second and replace the video ones, so the bar follows the music plan
         * list.
         */
        private static void updateShareDurationSelectionState(Group durationContainer, DottedSeekBar seekBar, int videoMediasCount, int musicMediasCount, final ExtractionListener listener)
        {
            if (durationContainer == null || seekBar == null)
                return;

            List<VideoMessagePlan> videoPlans = SharedPreference.Default.getInstance().getVideoMessagePlans();
            List<MusicMessagePlan> musicPlans = SharedPreference.Default.getInstance().getMusicMessagePlans();
            boolean hasVideos = videoMediasCount > 0 && videoPlans != null && !videoPlans.isEmpty();
            boolean hasMusic = musicMediasCount > 0 && musicPlans != null && !musicPlans.isEmpty();
            if (!hasVideos && !hasMusic)
            {
                durationContainer.setVisibility(View.GONE);
                return;
            }

            if (hasVideos)
            {
                ArrayList<String> videoPlansTitles = new ArrayList<>();
                for (VideoMessagePlan plan : videoPlans)
                    videoPlansTitles.add(Config.localizeString(plan.getTitle()));
                seekBar.setProgressTitles(videoPlansTitles);
                // Any position change, whether by the user or set in code, re-prices through the
                // dialog's listener.
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                    {
                        if (listener != null)
                            listener.onSelectedPlanChanged(progress);
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar)
                    {

                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar)
                    {

                    }
                });
            }
            if (hasMusic)
            {
                ArrayList<String> musicPlansTitles = new ArrayList<>();
                for (MusicMessagePlan plan : musicPlans)
                    musicPlansTitles.add(Config.localizeString(plan.getTitle()));
                seekBar.setProgressTitles(musicPlansTitles);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                    {
                        if (listener != null)
                            listener.onSelectedPlanChanged(progress);
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar)
                    {

                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar)
                    {

                    }
                });
            }
            // The cost label is refreshed with these counts before the controls become visible.
            listener.onPlannedMediasCountUpdated(videoMediasCount, musicMediasCount);
            durationContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds up the media durations in the background, shows each running total, and reports the
     * final sum to the dialog for caching. The static overload formats a cached total without
     * starting a task.
     */
    public static class MediaDurationCalculator extends ParallelAsyncTask<ArrayList<Media>, Long, Long> {
        private final WeakReference<TextView> mDurationTextView;
        private final CalculationFinishedListener mCalculationFinishedListener;

        private void showCalculatedDuration(long totalDuration)
        {
            showCalculatedDuration(mDurationTextView.get(), totalDuration);
        }

        public interface CalculationFinishedListener
        {
            void onFinish(long totalDuration);
        }

        private MediaDurationCalculator(TextView durationTextView, final CalculationFinishedListener calculationFinishedListener)
        {
            mDurationTextView = new WeakReference<>(durationTextView);
            mCalculationFinishedListener = calculationFinishedListener;
        }

        @Override
        public void onPreExecute()
        {
            mDurationTextView.get().setText(R.string.calculating);
        }

        @SafeVarargs
        @Override
        public final Long doInBackground(ArrayList<Media>... medias)
        {
            ArrayList<Media> mediasList = medias[0];
            // The sum is treated as milliseconds, because the formatting step divides it by 1000.
            long totalDuration = 0;
            for (Media media : mediasList)
            {
                totalDuration += media.getDuration();
                publishProgress(totalDuration);
            }
            return totalDuration;
        }

        @Override
        public void onProgressUpdate(Long... values)
        {
            showCalculatedDuration(values[0]);
        }

        @Override
        public void onPostExecute(Long totalDuration)
        {
            showCalculatedDuration(totalDuration);
            if (mCalculationFinishedListener != null)
                mCalculationFinishedListener.onFinish(totalDuration);
        }

        private static void showCalculatedDuration(TextView durationTextView, long totalDuration)
        {
            if (durationTextView == null)
                return;
            // A zero total hides the label instead of showing "0:00:00".
            if (totalDuration > 0)
            {
                // Example: 3,725,000 gives 3725 seconds, which is 1 hour, 2 minutes and 5 seconds,
                // shown as "1:02:05". Hours are not wrapped, so 30 hours shows as "30:…".
                long totalSeconds = totalDuration / 1000;
                long second = totalSeconds % 60;
                long minute = (totalSeconds / 60) % 60;
                long hour = (totalSeconds / (60 * 60));
                durationTextView.setText(String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minute, second));
                durationTextView.setVisibility(View.VISIBLE);
            }
            else
                durationTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds up the media sizes in the background and reports the final total to the dialog for
     * caching. Running totals are always shown, even 0, while the final total hides the label when
     * it is 0.
     */
    public static class MediaSizeCalculator extends ParallelAsyncTask<ArrayList<Media>, Long, Long> {
        private static final long KILO_IN_BYTES = 1024;
        private final WeakReference<TextView> mSizeTextView;
        private final CalculationFinishedListener mCalculationFinishedListener;

        /**
         * Shows a cached total with the same zero-hiding rule as the final result.
         */
        public static void showCalculatedSize(TextView sizeTextView, long totalSize)
        {
            showCalculatedSize(sizeTextView, totalSize, true);
        }

        private void showCalculatedSize(long totalSize, boolean hideIfZero)
        {
            showCalculatedSize(mSizeTextView.get(), totalSize, hideIfZero);
        }

        public interface CalculationFinishedListener
        {
            void onFinish(long totalSize);
        }

        private MediaSizeCalculator(TextView sizeTextView, final CalculationFinishedListener calculationFinishedListener)
        {
            mSizeTextView = new WeakReference<>(sizeTextView);
            mCalculationFinishedListener = calculationFinishedListener;
        }

        @Override
        public void onPreExecute()
        {
            mSizeTextView.get().setText(R.string.calculating);
        }

        @SafeVarargs
        @Override
        public final Long doInBackground(ArrayList<Media>... medias)
        {
            ArrayList<Media> mediasList = medias[0];
            long totalSize = 0;
            for (Media media : mediasList)
            {
                totalSize += media.getSize();
                publishProgress(totalSize);
            }
            return totalSize;
        }

        @Override
        public void onProgressUpdate(Long... values)
        {
            showCalculatedSize(values[0], false);
        }

        @Override
        public void onPostExecute(Long totalSize)
        {
            showCalculatedSize(totalSize, true);
            if (mCalculationFinishedListener != null)
                mCalculationFinishedListener.onFinish(totalSize);
        }

        private static void showCalculatedSize(TextView sizeTextView, long totalSize, boolean hideIfZero)
        {
            if (sizeTextView == null)
                return;
            Context context = sizeTextView.getContext();
            // The label is hidden only when the total is 0 and hiding was asked for. Intermediate
            // updates pass false, so an early 0 still shows.
            if (totalSize != 0 || !hideIfZero)
            {
                sizeTextView.setText(Config.getFormattedSize(context, totalSize));
                sizeTextView.setVisibility(View.VISIBLE);
            }
            else
                sizeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Works out a preview file path in the background, then loads it into a weakly held ImageView
     * with Glide. A placeholder suited to the media kind shows first.
     */
    public static class AttachmentPreviewLoader extends ParallelAsyncTask<Void, Void, String>
    {
        private final WeakReference<ImageView> mPreviewImage;
        private final RequestManager mImageRequestManager;
        private final Media mMedia;

        private AttachmentPreviewLoader(ImageView previewImage, RequestManager imageRequestManager, Media media)
        {
            mPreviewImage = new WeakReference<>(previewImage);
            mImageRequestManager = imageRequestManager;
            mMedia = media;
        }

        public RequestManager getImageRequestManager()
        {
            return mImageRequestManager;
        }

        /**
         * Music gets an album drawable, and every other kind a flat surface color. The same
         * drawable is the pre-load image and Glide's placeholder.
         */
        private Drawable getPlaceholderDrawable()
        {
            Context context = mPreviewImage.get().getContext();
            return mMedia.is(Media.TYPE_MUSIC) ? DrawableBuilder.ofResource(context, R.drawable.music_album) : new ColorDrawable(Config.getColor(context, R.color.colorSurface));
        }

        @Override
        public void onPreExecute()
        {
            if (mPreviewImage.get() == null)
                return;

            mPreviewImage.get().setImageDrawable(getPlaceholderDrawable());
        }

        @Override
        public String doInBackground(Void... voids)
        {
            // Type 4 uses the thumbnail path, type 2 uses the compose bundle's cover image, and
            // any other type uses the media file path itself.
            switch (mMedia.getType())
            {
                case 4:
                    return mMedia.getThumbPath();

                case 2:
                    VideoComposeBundle composeBundle = mMedia.getComposeBundle();
                    boolean previewReady = composeBundle.isCoverSetup();
                    // Builds the cover on this background thread when it is not set up yet, so
                    // that getCoverUri has something to point at.
                    if (!previewReady)
                        composeBundle.setupCoverBitmap(null);
                    return composeBundle.getCoverUri().getPath();

                default:
                    return mMedia.getPath();
            }
        }

        @Override
        public void onPostExecute(String path)
        {
            ImageView previewImage = mPreviewImage.get();
            if (previewImage == null)
                return;
            // Disk caching of both source and result, with center crop to fill the preview frame.
            // The placeholder is shown again until the path loads.
            getImageRequestManager()
                    .load(path)
                    .placeholder(getPlaceholderDrawable())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(previewImage);
        }
    }

    /**
     * Callbacks the hosting screen must implement. These are how the dialog hands off a send,
     * opens a conversation or asks for more coins.
     */
    public interface Listener
    {
        void composeAttachments(@NonNull ArrayList<Media> medias, @Nullable VideoMessagePlan videoPlan, @Nullable MusicMessagePlan musicPlan, @NonNull String caption);
        void onConversationClicked(@NonNull Conversation conversation);
        /**
         * requestCode identifies the caller, additionalCoins is the shortfall, and the parcelable
         * carries the ComposingAttachmentsBundle needed to resume the send.
         */
        void onCoinExchangeClicked(int requestCode, int additionalCoins, @Nullable Parcelable parcelable);
    }
}
