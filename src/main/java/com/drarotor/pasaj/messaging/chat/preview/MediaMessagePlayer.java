/*
 * Drives playback of one video Message through the shared ExoPlayerSingleton, keeps the Message's
 * play-state flags in step with player events, and mirrors them onto a VideoViewHolder's cover,
 * PlayerView and spinner. onAttach, and onViewAttached for an already attached Message, register
 * attach and detach lambdas with the singleton. The attach lambda subscribes this object to player
 * events, prepares the media URI when allowed and binds the PlayerView. The detach lambda
 * unsubscribes, stops the player and clears the flags. updatePlayback installs play and pause
 * lambdas the same way before asking the singleton to play or pause.
 */
package com.drarotor.pasaj.messaging.chat.preview;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.util.video.ExoPlayerSingleton;

import java.lang.ref.WeakReference;
import java.util.List;

public class MediaMessagePlayer implements Player.Listener
{
    /**
     * The holder and the listener are held weakly so this player, which the singleton can
     * reference through its lambdas and listener list, does not keep them alive. Callers check
     * get() for null before touching views.
     */
    private final WeakReference<MediaViewAdapter.VideoViewHolder> mViewHolder;
    /**
     * The Message owns the mutable play state (attached, prepared, ready, playing, position,
     * silent). That state carries across binds, because each bind creates a new MediaMessagePlayer
     * for the same Message.
     */
    private final Message mMessage;
    private final WeakReference<Listener> mListener;

    public MediaMessagePlayer(MediaViewAdapter.VideoViewHolder holder, Message message, Listener listener)
    {
        mViewHolder = new WeakReference<>(holder);
        mMessage = message;
        mListener = new WeakReference<>(listener);
    }

    //region Callbacks and other listeners - Start
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {

    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {

    }

    @Override
    public void onCues(CueGroup cues) {

    }

    @Override
    @Deprecated
    public void onCues(List<Cue> cues) {

    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {

    }

    @Override
    public void onEvents(Player player, Player.Events events) {

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public void onMetadata(Metadata metadata) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlaybackStateChanged(@Player.State int playbackState) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    @Override
    public void onPlayerError(PlaybackException error) {

    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, @Player.State int playbackState) {
        // Ready is set here on STATE_READY and cleared only by the detach lambda, so a later
        // buffering state leaves it true.
        if (playbackState == Player.STATE_READY)
            mMessage.getPlayState().setReady(true);
        // On end, playback is paused and the singleton rewound. The saved position and started
        // flag are reset after updatePlayback(false), so a position the pause lambda records is
        // overwritten with 0 and the next play starts from the beginning.
        if (playbackState == Player.STATE_ENDED) {
            updatePlayback(false);
            ExoPlayerSingleton.getInstance().seekTo(0);
            mMessage.getPlayState().setPlayPosition(0);
            mMessage.getPlayState().setHasStartedPlaying(false);
        } else {
            // Any other state, READY and BUFFERING included, refreshes the cover and player
            // visibility, the spinner and the seek bar, but not the play button.
            updatePlayerVisibility();
            updateProgressBar();
            updateSeekBar();
        }
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // Scans the current track groups for a format whose sample MIME type contains "audio";
        // null MIME types are skipped. For example, a video/avc track plus an audio/mp4a-latm
        // track gives hasAudio true, so silent becomes false and updateAudio sets volume 1 unless
        // sound is globally off.
        boolean hasAudio = false;
        for (int i = 0; i < ExoPlayerSingleton.getInstance().getCurrentTrackGroups().length; i++) {
            TrackGroup group = ExoPlayerSingleton.getInstance().getCurrentTrackGroups().get(i);
            for (int j = 0; j < group.length; j++) {
                final String sampleMime = group.getFormat(j).sampleMimeType;
                if (sampleMime != null && sampleMime.contains("audio")) {
                    hasAudio = true;
                    // This break leaves only the loop over formats; the remaining groups are still
                    // visited, but nothing can turn hasAudio back to false.
                    break;
                }
            }
        }
        mMessage.getPlayState().setSilent(!hasAudio);
        updateAudio();
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public void onVolumeChanged(float volume) {
    }
    //endregion

    //region Private movie player functions - Start
    private void attachView() {
        // Binds the shared player to this holder's PlayerView if the holder is still reachable,
        // then refreshes visibility, play button, spinner and seek bar to match the Message's play
        // state.
        Logger.log(MediaMessagePlayer.class, "AttachView called on position "
                + getAdapterPosition() + " for " + mMessage + " at " + mViewHolder.get());
        if (mViewHolder.get() != null)
            mViewHolder.get().mPlayerView.setPlayer(ExoPlayerSingleton.getInstance());
        updatePlayerVisibility();
        updatePlayButton();
        updateProgressBar();
        updateSeekBar();
    }

    private void detachView() {
        // Clears the PlayerView's player and refreshes visibility and seek bar; the play button
        // and spinner are left as they were.
        Logger.log(MediaMessagePlayer.class, "DetachView called on position "
                + getAdapterPosition() + " for " + mMessage + " at " + mViewHolder.get());
        if (mViewHolder.get() != null)
            mViewHolder.get().mPlayerView.setPlayer(null);
        updatePlayerVisibility();
        updateSeekBar();
    }

    private int getAdapterPosition() {
        // Returns -1 once the weakly held holder is gone; the result is used only in log text.
        BaseViewHolder viewHolder = mViewHolder.get();
        if (viewHolder != null)
            return viewHolder.getAdapterPosition();
        else
            return -1;
    }

    private void prepareVideoUris() {
        // The prepared flag is set first. The seek restores the position stored by the pause
        // lambda (0 for a fresh or finished video). Repeat is forced off so STATE_ENDED is
        // reached.
        mMessage.getPlayState().setHasPreparedUri(true);
        ExoPlayerSingleton.prepareUris(mMessage.getFileAttachmentFull());
        ExoPlayerSingleton.getInstance().setRepeatMode(Player.REPEAT_MODE_OFF);
        ExoPlayerSingleton.getInstance().seekTo(mMessage.getPlayState().getPlayPosition());
    }

    private void setupAttachCallback() {
        ExoPlayerSingleton.setAttachCallback(() -> {
            Logger.log(MediaMessagePlayer.class, "Attach called on position " + getAdapterPosition()
                    + " for " + mMessage + " at " + mViewHolder.get());
            // Marking the Message attached first lets the detach lambda's guard pass later.
            // updateAudio then applies the mute rule to the shared player.
            mMessage.getPlayState().setAttached(true);
            ExoPlayerSingleton.getInstance().addListener(MediaMessagePlayer.this);
            updateAudio();
            // The URI is prepared at most once per attachment, and only if the auto-download
            // setting allows video posts or the user already started playback. Otherwise
            // hasPreparedUri stays false and the cover stays shown.
            boolean canShowMedia = SharedPreference.AutoDownloadSettings.getInstance().areVideoPostsEnabled(true);
            if (!mMessage.getPlayState().hasPreparedUri() && (canShowMedia || mMessage.getPlayState().hasStartedPlaying()))
                prepareVideoUris();
            attachView();
        });
    }

    private void setupDetachCallback() {
        ExoPlayerSingleton.setDetachCallback(() -> {
            // Returns at once unless the Message is attached, so running this lambda again does
            // not stop the player or clear the flags a second time.
            if (!mMessage.getPlayState().isAttached()) return;
            Logger.log(MediaMessagePlayer.class, "Detach called on position " + getAdapterPosition()
                    + " for " + mMessage + " at " + mViewHolder.get());
            ExoPlayerSingleton.getInstance().removeListener(MediaMessagePlayer.this);
            mMessage.getPlayState().setAttached(false);
            // Clearing prepared, started and ready makes the next attach prepare again and show
            // the cover until STATE_READY. The saved play position is kept, so prepareVideoUris
            // seeks back to it.
            mMessage.getPlayState().setHasPreparedUri(false);
            mMessage.getPlayState().setHasStartedPlaying(false);
            mMessage.getPlayState().setReady(false);
            ExoPlayerSingleton.getInstance().stop();
            detachView();
        });
    }

    private void updatePlayButton() {
        Listener listener = mListener.get();
        if (listener != null)
            listener.updatePlayButton(mMessage);
    }

    private void updatePlayerVisibility() {
        if (mViewHolder.get() == null) return;
        // The cover shows until the URI is prepared and the player has reported READY. For
        // example, prepared true with ready false hides the PlayerView and shows the cover; only
        // prepared and ready together swap them.
        boolean showProgress = !mMessage.getPlayState().hasPreparedUri() || !mMessage.getPlayState().isReady();
        mViewHolder.get().mPlayerView.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        mViewHolder.get().mCover.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    private void updateProgressBar() {
        if (mViewHolder.get() == null) return;
        // By precedence this reads prepared && ((playing && !ready) || state == BUFFERING). With
        // prepared, playing true and ready false, the spinner shows. Without a prepared URI it
        // stays hidden even while the player buffers.
        boolean showProgress = mMessage.getPlayState().hasPreparedUri()
                && (mMessage.getPlayState().isPlaying() && !mMessage.getPlayState().isReady() ||
                ExoPlayerSingleton.getInstance().getPlaybackState() == Player.STATE_BUFFERING);
        mViewHolder.get().mProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    private void updateSeekBar() {
        if (mListener.get() != null)
            mListener.get().updateSeekBar(mMessage);
    }
    //endregion

    //region Public movie player functions - Start
    public void onAttach() {
        // Pauses and detaches whatever the singleton holds, then registers this player's lambdas
        // before calling attach(). That way the lambdas attach() can run belong to this Message
        // rather than to the one registered earlier.
        ExoPlayerSingleton.pause();
        ExoPlayerSingleton.detach();
        setupAttachCallback();
        setupDetachCallback();
        ExoPlayerSingleton.attach();
    }

    public void onDetach() {
        ExoPlayerSingleton.detach();
    }

    public void toggleAudio() {
        // sSoundOff is shared by all messages. The new value is applied to the shared player now
        // and read again by later updateAudio calls.
        MainApplication.sSoundOff = !MainApplication.sSoundOff;
        updateAudio();
    }

    public void updateAudio() {
        // Volume is 0 when sound is globally off or the video has no audio track. For example,
        // sSoundOff false and silent false gives 1, while either one true gives 0; the audio
        // button is refreshed in both cases.
        float volume = (MainApplication.sSoundOff || mMessage.getPlayState().isSilent()) ? 0f : 1f;
        ExoPlayerSingleton.getInstance().setVolume(volume);
        Listener listener = mListener.get();
        if (listener != null)
            listener.updateAudioButton(mMessage);
    }

    public void updatePlayback(boolean play) {
        if (play && !mMessage.getPlayState().hasPreparedUri())
            prepareVideoUris();
        // The play and pause lambdas are replaced on each call so the registered ones refer to
        // this Message; the singleton is asked to play or pause only afterwards.
        ExoPlayerSingleton.setPlayCallback(() -> {
            Logger.log(MediaMessagePlayer.class, "Updating playback to \"play\" on position " + getAdapterPosition() + " for " + mViewHolder.get());
            mMessage.getPlayState().setPlaying(true);
            mMessage.getPlayState().setHasStartedPlaying(true);
            ExoPlayerSingleton.getInstance().setPlayWhenReady(true);
            updatePlayButton();
        });
        ExoPlayerSingleton.setPauseCallback(() -> {
            Logger.log(MediaMessagePlayer.class, "Updating playback to \"pause\" on position " + getAdapterPosition() + " for " + mViewHolder.get());
            mMessage.getPlayState().setPlaying(false);
            // The position is stored as int milliseconds so prepareVideoUris can seek back to it
            // after the next prepare.
            mMessage.getPlayState().setPlayPosition((int) ExoPlayerSingleton.getInstance().getCurrentPosition());
            ExoPlayerSingleton.getInstance().setPlayWhenReady(false);
            updatePlayButton();
        });
        if (play)
            ExoPlayerSingleton.play();
        else
            ExoPlayerSingleton.pause();
    }

    public void onViewAttached() {
        // A rebound holder gets a new player for an already attached Message. The lambdas are
        // re-registered against this instance, and attach() rebinds the shared player to the new
        // holder's view.
        if (mMessage.getPlayState().isAttached()) {
            setupAttachCallback();
            setupDetachCallback();
            ExoPlayerSingleton.attach();
        }
    }

    public void onViewDetached() {
        // Called on recycle: an attached Message keeps its binding, while an unattached one has
        // its PlayerView cleared and its visibility reset.
        if (!mMessage.getPlayState().isAttached()) {
            detachView();
        }
    }
    //endregion

    //region Interface and classes

    public interface Listener {
        public void updatePlayButton(Message message);
        public void updateSeekBar(Message message);
        public void updateAudioButton(Message message);
    }
    //endregion
}
