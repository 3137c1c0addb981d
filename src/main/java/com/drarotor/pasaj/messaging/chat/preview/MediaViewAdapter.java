/*
 * Feeds a pager-style RecyclerView of Message media, creating a zoomable photo page or a video
 * page depending on whether the Message is VIDEO. Playback commands arrive as partial updates:
 * notifyAttach, play, pause and the audio methods post a string key through
 * notifyItemPartiallyChanged. The keyed onBindViewHolder routes that key to the VideoViewHolder,
 * which forwards it to its MediaMessagePlayer. Player callbacks travel back through the holder to
 * the adapter Listener, and taps on either kind of page ask the Listener to hide its bars.
 */
package com.drarotor.pasaj.messaging.chat.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.glide.GlideImageLoader;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.MessageType;

import java.util.List;

public class MediaViewAdapter extends BaseRecyclerAdapter<MediaViewAdapter.Listener, BaseViewHolder<?>> {
    //region static members - Start
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_VIDEO = 1;
    //endregion

    //region Members - Start
    private List<Message> mDataProvider;
    //endregion

    //region Constructors - Start
    public MediaViewAdapter(MediaViewAdapter.Listener listener, List<Message> dataProvider) {
        super(listener);
        mDataProvider = dataProvider;
    }
    //endregion

    //region Accessors - Start
    //region Overridden accessors - Start
    /**
     * Obtain number of items
     * @return: 0 if there's no data, and <number of items in the list> otherwise
     */
    public int getItemCount() {
        // A null list reports 0 items.
        return mDataProvider != null ? mDataProvider.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-VIDEO MessageType maps to TYPE_PHOTO, so only videos get the player layout.
        return !(getMessageUsingAdapterPosition(position)).is(MessageType.VIDEO) ? TYPE_PHOTO : TYPE_VIDEO;
    }
    //endregion

    //region Helpers - Start
    @Nullable
    public Message getMessageUsingAdapterPosition(int adapterPosition) {
        // The adapter position is first mapped through getIndex; an index outside the list yields
        // null instead of throwing.
        int position = getIndex(adapterPosition);
        return position >= 0 && position < mDataProvider.size() ? mDataProvider.get(position) : null;
    }
    //endregion
    //endregion

    //region Partial update items - Start
    public void notifyAttach(int position) {
        // Each key must match a string compared in the keyed onBindViewHolder; any other key
        // reaches its final else and is reported as unhandled.
        notifyItemPartiallyChanged(position, "attach");
    }

    public void notifyDetach(int position) {
        notifyItemPartiallyChanged(position, "detach");
    }

    public void pause(int position) {
        notifyItemPartiallyChanged(position, "pause");
    }

    public void play(int position) {
        notifyItemPartiallyChanged(position, "play");
    }

    public void toggleAudio(int position) {
        notifyItemPartiallyChanged(position, "toggleAudio");
    }

    public void updateAudio(int position) {
        notifyItemPartiallyChanged(position, "audio");
    }
    //endregion

    //region Methods - Start
    //region Override methods - Start
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // onCreateViewHolder ties each view type to one holder class, so the cast chosen by
        // getItemViewType matches the holder.
        if (holder.getItemViewType() == TYPE_VIDEO)
            ((VideoViewHolder) holder).bindView(getMessageUsingAdapterPosition(position));
        else
            ((PhotoViewHolder) holder).bindView(getMessageUsingAdapterPosition(position));
    }

    @Override
    @NonNull
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false uses the parent only for layout params; the
        // RecyclerView adds the view itself.
        if (viewType == TYPE_VIDEO)
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_view_video_item, parent, false), listener);
        else
            return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_view_photo_item, parent, false), listener);
    }

    @Override
    public boolean onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position, @NonNull String updateKey, Object... updateData) {
        // Only video holders handle keyed updates. True means the key was consumed; a photo holder
        // or an unknown key gives false.
        if (holder instanceof VideoViewHolder) {
            if ("attach".equals(updateKey))
                ((VideoViewHolder) holder).onAttach();
            else if ("detach".equals(updateKey))
                ((VideoViewHolder) holder).onDetach();
            else if ("play".equals(updateKey))
                ((VideoViewHolder) holder).play();
            else if ("pause".equals(updateKey))
                ((VideoViewHolder) holder).pause();
            else if ("audio".equals(updateKey))
                ((VideoViewHolder) holder).updateAudio();
            else if ("toggleAudio".equals(updateKey))
                ((VideoViewHolder) holder).toggleAudio();
            else
                return false;

            return true;
        }

        return false;
    }
    //endregion
    //endregion

    //region Interfaces and classes - Start
    public static class PhotoViewHolder extends BaseViewHolder<MediaViewAdapter.Listener> {
        //region Members - Start
        private final PhotoView mImage;
        private final CircularProgressBar mProgress;
        //endregion

        //region Constructors - Start
        public PhotoViewHolder(View itemView, MediaViewAdapter.Listener listener) {
            super(itemView, listener);

            mImage = itemView.findViewById(R.id.image);
            mProgress = itemView.findViewById(R.id.progress);
            // PhotoView's minimum, medium and maximum zoom levels: 1x, 3x and 5x.
            mImage.setScaleLevels(1f, 3f, 5f);

            // Taps only hide the host's bars; this page never asks to show them.
            View.OnClickListener clickListener = v -> listener.updateBarsVisibility(false);
            mImage.setOnClickListener(clickListener);
        }
        //endregion

        //region Methods - Start
        public void bindView(Message message) {
            super.bindView();
            // Loads the full attachment at its original size with high priority, center-cropped,
            // and hands mProgress to GlideImageLoader along with the image view.
            new GlideImageLoader(getImageRequestManager(), mImage, mProgress)
                    .load(message.getFileAttachmentFull(), new RequestOptions()
                            .centerCrop()
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .priority(Priority.HIGH));
        }

        @Override
        public void recycleView() {
            super.recycleView();

            // Cancels this view's Glide request so a recycled holder does not get the previous
            // photo.
            getImageRequestManager().clear(mImage);
        }
        //endregion
    }

    public static class VideoViewHolder extends BaseViewHolder<MediaViewAdapter.Listener> implements MediaMessagePlayer.Listener {
        //region Members - Start
        private MediaMessagePlayer mPlayer;
        /**
         * Package-private so MediaMessagePlayer can switch the cover, PlayerView and spinner
         * visibility directly.
         */
        final ImageView mCover;
        final PlayerView mPlayerView;
        final CircularProgressBar mProgress;
        //endregion

        //region Constructors - Start
        public VideoViewHolder(View itemView, MediaViewAdapter.Listener listener) {
            super(itemView, listener);

            mCover = itemView.findViewById(R.id.cover);
            mPlayerView = itemView.findViewById(R.id.video);
            mProgress = itemView.findViewById(R.id.progress);

            View.OnClickListener clickListener = v -> listener.updateBarsVisibility(false);
            mCover.setOnClickListener(clickListener);
            itemView.setOnClickListener(clickListener);
        }
        //endregion

        //region Methods - Start
        //region Playback methods - Start
        public void bindView(Message message) {
            super.bindView();
            // A fresh player is made on each bind and given this holder both as its view holder
            // and as its Listener; the Message's play state carries over between binds.
            mPlayer = new MediaMessagePlayer(this, message, this);
            // The thumbnail fills the cover, which stays visible until the player has a prepared
            // and ready video.
            getImageRequestManager().load(message.getFileAttachmentThumbFull())
                    .priority(Priority.HIGH)
                    .into(mCover);
            // Re-attaches the shared player only if this Message was already attached, for example
            // when its page is rebound.
            mPlayer.onViewAttached();
        }

        public void onAttach() {
            mPlayer.onAttach();
        }

        public void onDetach() {
            mPlayer.onDetach();
        }

        public void pause() {
            mPlayer.updatePlayback(false);
        }

        public void play() {
            mPlayer.updatePlayback(true);
        }

        @Override
        public void recycleView() {
            super.recycleView();

            getImageRequestManager().clear(mCover);
            // Clears the cover request, then clears the PlayerView unless the Message is still
            // attached.
            mPlayer.onViewDetached();
        }
        //endregion

        //region Interface methods - Start
        public void toggleAudio() {
            mPlayer.toggleAudio();
        }

        public void updateAudio() {
            mPlayer.updateAudio();
        }

        @Override
        public void updatePlayButton(Message message) {
            // Player callbacks pass straight through to the adapter Listener with the same
            // Message.
            listener.updatePlayButton(message);
        }

        @Override
        public void updateSeekBar(Message message) {
            listener.updateSeekBar(message);
        }

        @Override
        public void updateAudioButton(Message message) {
            listener.updateAudioButton(message);
        }
        //endregion
        //endregion
    }

    public interface Listener extends BaseRecyclerAdapterListener {
        void updatePlayButton(Message message);
        void updateSeekBar(Message message);
        void updateAudioButton(Message message);
        /**
         * Called with false from photo taps and from taps on the video cover or item.
         */
        void updateBarsVisibility(boolean appear);
    }
    //endregion
}
