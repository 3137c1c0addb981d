/*
 * Presents the share dialog. It loads conversations from the local database, first the newest page
 * and then older pages, and pushes results to the view through Runnables run blocking on the UI
 * thread. Two fields keep loads from overlapping: a nonzero mRequestId or stored beforeId means a
 * load is pending. A matching database callback reruns the load with the bypass flag, and showing
 * data or a failure resets both to zero. Sharing runs on ThreadExecutor and picks its path from
 * the shared object: forwarded Message lists, a Media list for video, or ClipData items that
 * become text, photo or music messages. The interface methods sendTextMessage,
 * sendForwardedMessages and uploadMediaMessage send through ShareInConversationRequest or the
 * upload request.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.conversations;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.singleton.ThreadExecutor;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.PatoghDB;
import com.drarotor.pasaj.data.messaging.daos.MessagesDao;
import com.drarotor.pasaj.data.messaging.entities.Group;
import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadMorePresenter;
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadPresenter;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.model.im.upload.MediaRequest;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ContentType;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

@SuppressLint("UseSparseArrays")
public class ShareInConversationPresenter extends WebSocketUploadBasePresenter implements ShareInConversationContract.Presenter, MessagesDao.ComposeTextMessagePresenter, MessagesDao.ComposeForwardedMessagePresenter, MessagesDao.ComposeMultipleMediaMessagePresenter, Conversation.Presenter, ConversationListLoadPresenter, ConversationListLoadMorePresenter
{
	/**
	 * The view is handed to the base class and also kept weakly here. The request is built with
	 * this presenter, so the two are paired for life.
	 */
	public ShareInConversationPresenter(ShareInConversationContract.View view)
	{
		super(view);
		mViewWeakReference = new WeakReference<>(view);
		mRequest = new ShareInConversationRequest(this);
	}

	/**
	 * Set on the first successful share and never cleared, so onSuccessfulShare reaches the view
	 * at most once per presenter, however many items or shares follow.
	 */
	private boolean mIsNotified = false;

	/**
	 * Every view update goes through get() on this reference, wrapped in runBlockingOnUiThread.
	 */
	private WeakReference<ShareInConversationContract.View> mViewWeakReference;

	private ShareInConversationRequest mRequest;
	/**
	 * Id of the pending database load, or 0 when none is pending. Callbacks carrying any other id
	 * are ignored.
	 */
	private long mRequestId;
	/**
	 * beforeId of the pending older-page load, kept so loadMoreConversations can repeat the same
	 * page; 0 when none.
	 */
	private long mRequestedMoreConversationsBeforeId;

	/**
	 * Its unique posting id names saved artwork and image files and also becomes a photo's media
	 * id. It is reset after each handled item.
	 */
	private static final ContentType CONTENT_TYPE = ContentType.MESSAGE;

	private void composeMusic(Collection<com.drarotor.pasaj.model.im.Conversation> conversations, ArrayList<Media> medias, String caption)
	{
		runBlockingOnUiThread(mViewWeakReference.get().composeMusic(conversations, medias, caption));
	}

	private void composeVideo(Collection<com.drarotor.pasaj.model.im.Conversation> conversations, Media media, String caption)
	{
		runBlockingOnUiThread(mViewWeakReference.get().composeVideo(conversations, media, caption));
	}

	private void notifySuccessfulShare(Collection<com.drarotor.pasaj.model.im.Conversation> conversations)
	{
		// Returns early after the first call, so later items and later shares stay silent.
		if (mIsNotified) return;

		mIsNotified = true;

		runBlockingOnUiThread(mViewWeakReference.get().onSuccessfulShare(conversations));
	}

	@Override
	public void failedToLoadMoreConversations()
	{
		// Clearing both guards lets the next getMoreConversations call through.
		mRequestId = mRequestedMoreConversationsBeforeId = 0;
	}

	@Override
	public void getConversations(boolean retrievingOlderIfSucceeded)
	{
		// Example: with mRequestId 0 a query starts under a fresh id. A second call with false
		// while that id is set is dropped, and loadConversations passes true to get past the
		// check. If database operations are not allowed, nothing starts and mRequestId keeps its
		// value.
		if ((mRequestId == 0 || retrievingOlderIfSucceeded) && PatoghDB.areDatabaseOperationsAllowed())
			DB.getInstance().conversationsDao().getList(this, mRequestId = WebSocketRequest.generateRequestId());
	}

	@Override
	public void getConversationsFromServer(long extendedId)
	{
		// Passes 0 as beforeId to ask for the newest page; getMoreConversationsFromServer passes
		// the caller's beforeId instead.
		mRequest.getConversations(extendedId, 0);
	}

	@Override
	public void getMoreConversations(long beforeId, boolean retrievingOlderIfSucceeded)
	{
		// Refuses a new older page while any load is pending unless bypassed. For example, two
		// scroll events calling getMoreConversations(500, false) start only one query.
		if (((mRequestId != 0 || mRequestedMoreConversationsBeforeId != 0) && !retrievingOlderIfSucceeded)) return;

		// Stored before the database check so a later loadMoreConversations repeats this same
		// page.
		mRequestedMoreConversationsBeforeId = beforeId;
		if (PatoghDB.areDatabaseOperationsAllowed())
			DB.getInstance().conversationsDao().getMore(this, mRequestId = WebSocketRequest.generateRequestId(), beforeId);
	}

	@Override
	public void getMoreConversationsFromServer(long extendedId, long beforeId)
	{
		mRequest.getConversations(extendedId, beforeId);
	}

	@Override
	public void loadConversations(long requestId, @NonNull List<com.drarotor.pasaj.data.messaging.entities.Conversation> conversations, @NonNull List<User> users, @NonNull List<Group> groups)
	{
		// Drops callbacks from superseded or unknown requests.
		if (mRequestId != requestId) return;

		// Issues a fresh database query under a new request id rather than using the lists passed
		// in here.
		getConversations(true);
	}

	@Override
	public void loadMoreConversations(long requestId, @NonNull List<com.drarotor.pasaj.data.messaging.entities.Conversation> conversations, @NonNull List<User> users, @NonNull List<Group> groups)
	{
		if (mRequestId != requestId) return;

		// Repeats the stored page with the bypass flag, under a new request id.
		getMoreConversations(mRequestedMoreConversationsBeforeId, true);
	}

	@Override
	public void sendForwardedMessages(long extendedId, byte type, @NonNull Object object, @NonNull List<Long> singleForwardingMessageIds, boolean sendAsCopy, boolean excludeCaption, long conversationToMessageIdToSendBefore, @NonNull HashSet<Long> groupedForwardingMessageIds)
	{
		mRequest.forward(extendedId, type, object, singleForwardingMessageIds, sendAsCopy, excludeCaption, conversationToMessageIdToSendBefore, groupedForwardingMessageIds);
	}

	@Override
	public void sendTextMessage(long extendedId, byte privacy, @NonNull Object to, @NonNull String text, long messageIdToReplyBefore)
	{
		mRequest.sendTextMessage(extendedId, privacy, to, text, messageIdToReplyBefore);
	}

	@Override
	public void showConversationsData(ArrayList<com.drarotor.pasaj.model.im.Conversation> conversations, boolean canLoadMore)
	{
		runBlockingOnUiThread(mViewWeakReference.get().showConversations(conversations, canLoadMore));
		// Cleared only after the view update returns, so load requests stay blocked until then.
		// Only mRequestId is cleared here; the more-data path also clears the stored beforeId.
		mRequestId = 0;
	}

	@Override
	public void showMoreConversationsData(ArrayList<com.drarotor.pasaj.model.im.Conversation> conversations, boolean canLoadMore)
	{
		runBlockingOnUiThread(mViewWeakReference.get().showMoreConversations(conversations, canLoadMore));
		mRequestId = mRequestedMoreConversationsBeforeId = 0;
	}

	@Override
	public void shareObjectsWithSelectedConversations(byte type, Object object, Collection<com.drarotor.pasaj.model.im.Conversation> conversations, boolean sendAsCopy, boolean excludeCaption)
	{
		// Sharing runs off the calling thread. Any exception is printed and swallowed by the outer
		// catch.
		ThreadExecutor.INSTANCE.submit(() -> {
			try
			{
				// Non-collections are ignored. An empty collection makes next() throw, and the
				// outer catch prints it.
				if (!(object instanceof Collection)) return;

				// Only the first element decides the branch; the rest are cast as the same kind.
				Object content = ((Collection)object).iterator().next();
				if (object instanceof List && content instanceof Message)//Forwarded messages
				{
					// The view hears of success before any message is created.
					notifySuccessfulShare(conversations);
					for (com.drarotor.pasaj.model.im.Conversation conversation : conversations)
					{
						// Each conversation gets its own request id and its own copy of the whole
						// forwarded list.
						long extendedId = WebSocketRequest.generateRequestId();
						DB.getInstance().messagesDao().createForwardedMessages(this, extendedId, conversation.getId(), (List<Message>) object, sendAsCopy, excludeCaption, 0);
					}
				}
				else if (object instanceof List && content instanceof Media)//Video
				{
					// Only the first Media is used, and it goes to the video composer with no
					// caption.
					composeVideo(conversations, ((List<Media>)object).get(0), null);
					CONTENT_TYPE.resetUniquePostingId();
				}
				else if (content instanceof ClipData.Item)//Shared clip data items
				{
					ClipData.Item item = (ClipData.Item) content;
					// Only the first item's URI is checked. If it has neither URI nor text, the
					// share does nothing.
					if (item.getUri() == null)
					{
						if (item.getText() != null)//Just text
						{
							notifySuccessfulShare(conversations);
							for (com.drarotor.pasaj.model.im.Conversation conversation : conversations)
							{
								// Sends every item to every conversation: 2 conversations and 3
								// items give 6 text messages. An item with no text sends null.
								for (ClipData.Item i : (Collection<ClipData.Item>) object)
								{
									long extendedId = WebSocketRequest.generateExtendedRequestId();
									String text = i.getText() != null ? i.getText().toString() : null;
									DB.getInstance().messagesDao().createTextMessage(this, extendedId, (byte) 0, conversation.getId(), conversation, text, 0);
								}
							}
						}
						return;
					}

					// Audio is collected and composed as one batch after the loop, with captions
					// joined, while each image is sent as soon as it is processed.
					ArrayList<Media> audioList = new ArrayList<>();
					StringBuilder captions = new StringBuilder();
					int smallImagesCount = 0;
					for (ClipData.Item i : ((Collection<ClipData.Item>) object))//Shared files
					{
						try
						{
							// Items without a scheme, or whose path cannot be resolved, are
							// skipped.
							if (i.getUri().getScheme() == null) continue;

							String path = Config.getFilePath(MainApplication.getAppContext(), i.getUri(), false);
							if (path == null) continue;

							File file = new File(path);
							Uri uri = Uri.parse(path);
							String mimeType = Config.getMimeType(uri);
							// A null mimeType would throw here and the per-item catch would skip
							// the item.
							if (mimeType.startsWith("audio") || mimeType.equals("application/ogg"))
							{
								// At most 10 tracks. An 11th audio item ends the whole loop, so
								// any items after it, images included, are dropped.
								if (audioList.size() == 10)
									break;

								long fileSize = file.length();
								// Oversized tracks show an error and are skipped, while other
								// items go on.
								if (fileSize > CONTENT_TYPE.getAudioProperties().getMaxSize()) {
									showErrorMessage(R.string.please_select_a_smaller_music);
									continue;
								}

								Media media = new Media();
								media.setType(Media.TYPE_MUSIC);
								media.setDisposable(false);
								media.setPath("file://" + path);

								long duration = 0;
								String artist = null, title = null;
								byte[] songArt = null;
								MediaMetadataRetriever mediaMetadataRetriever = null;
								try
								{
									mediaMetadataRetriever = new MediaMetadataRetriever();
									mediaMetadataRetriever.setDataSource(MainApplication.getAppContext(), uri);
									String d = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
									artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
									title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
									// Duration stays 0 unless the metadata is all digits.
									if (!TextUtils.isEmpty(d) && TextUtils.isDigitsOnly(d))
										duration = Long.parseLong(d);
									songArt = mediaMetadataRetriever.getEmbeddedPicture();
								}
								catch(Throwable t)
								{
									// On failure, artist, title and art stay null and duration 0,
									// but the track is still added.
									Logger.logWithServer(true, MainActivity.class, "Failed to access file at uri: " + uri + ", path: " + path, t);
									t.printStackTrace();
								}
								finally
								{
									if(mediaMetadataRetriever != null)
										mediaMetadataRetriever.release();
								}

								boolean isArtistValid = !TextUtils.isEmpty(artist), isTitleValid = !TextUtils.isEmpty(title);
								// Example: artist "A" and title "T" give "A - T". With neither,
								// "song.mp3" gives "song".
								if (isArtistValid && isTitleValid)
									media.setName(artist + " - " + title);
								else if (isArtistValid)
									media.setName(artist);
								else if (isTitleValid)
									media.setName(title);
								else
								{
									String name = new File(path).getName();
									int index = name.lastIndexOf('.');
									if (index != -1)
										name = name.substring(0, index);
									media.setName(name);
								}

								if (songArt != null)
								{
									try
									{
										Bitmap original = BitmapFactory.decodeByteArray(songArt, 0, songArt.length);
										if (original != null)
										{
											int maxArtworkDimensions = CONTENT_TYPE.getAudioProperties().getMaxArtworkDimensions();
											// Downscaled only when either side exceeds the limit.
											// A null decode leaves the track without a thumbnail.
											if (original.getWidth() > maxArtworkDimensions || original.getHeight() > maxArtworkDimensions)
												original = Config.getResizedBitmap(original, maxArtworkDimensions);
											File thumbPath = new File(CONTENT_TYPE.getFolderPath(), String.format(Locale.ENGLISH, "audio_art_%d.jpg", CONTENT_TYPE.getUniquePostingId()));
											Config.saveBitmapToFile(original, thumbPath.getPath(), "image/jpeg");
											media.setThumbPath("file://" + thumbPath.getPath());
										}
									}
									catch (IOException | OutOfMemoryError e)
									{
										// IO or memory failures drop only the thumbnail; the track
										// is still added.
										e.printStackTrace();
									}
								}

								media.setDuration(duration);
								media.setSize(fileSize);
								media.setMimeType(mimeType);
								audioList.add(media);
								String caption = i.getText() != null ? i.getText().toString() : null;
								// Each caption ends with a newline; the trim before composeMusic
								// removes the last one.
								if (caption != null)
									captions.append(caption).append("\n");

								CONTENT_TYPE.resetUniquePostingId();
							}
							else if (mimeType.startsWith("image"))
							{
								// At most 10 images. An 11th image ends the whole loop.
								if (smallImagesCount == 10)
									break;

								notifySuccessfulShare(conversations);

								// Scaled to fit the image properties' maximum width and height.
								Bitmap bitmap = Config.getResizedBitmapFromUri(i.getUri(), CONTENT_TYPE.getImageProperties().getMaxWidth(), CONTENT_TYPE.getImageProperties().getMaxHeight(), 0);
								// The file name is shared_image_<posting id>.<extension of the
								// source path>.
								String s = CONTENT_TYPE.getFolderPath() + File.separator + String.format(Locale.ENGLISH, "shared_image_%d.%s", CONTENT_TYPE.getUniquePostingId(), Config.getFileExtensionFromUrl(path));
								String url = Config.saveBitmapToFile(bitmap, s, mimeType).getAbsolutePath();
								String imagePathWithFileIdentifier = Uri.fromFile(new File(url)).toString();

								Media media = new Media();
								// Uses the same posting id as the file name, read before the reset
								// below.
								media.setId(CONTENT_TYPE.getUniquePostingId());
								media.setType(Media.TYPE_PHOTO);
								media.setDisposable(true);
								media.setPath(imagePathWithFileIdentifier);
								int width = bitmap.getWidth(), height = bitmap.getHeight();
								media.setWidth(width);
								media.setHeight(height);
								// Example: 1280 by 720 gives a ratio of about 1.78.
								media.setRatio((float) width / (float) height);
								String caption = i.getText() != null ? i.getText().toString() : null;
								// One media message per image, addressed to all conversations at
								// once. The caption is dropped when excludeCaption is set.
								DB.getInstance().messagesDao().createMediaMessage(this, WebSocketRequest.generateRequestId(), conversations, media, (excludeCaption ? null : caption));

								++smallImagesCount;

								CONTENT_TYPE.resetUniquePostingId();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}

					// Sent only if at least one track was accepted, in one call with all tracks
					// and the joined captions.
					if (!audioList.isEmpty())
						composeMusic(conversations, audioList, captions.toString().trim());
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		});
	}

	@Override
	public void uploadMediaMessage(long extendedId, @NonNull Collection<com.drarotor.pasaj.model.im.Conversation> conversations, @NonNull Media media)
	{
		// Wraps the media with its target conversations and sends it over the upload request under
		// the given extendedId.
		MediaRequest request = new MediaRequest(media, conversations);
		getUploadRequest().sendMedia(extendedId, request);
	}

	@Override
	@NonNull
	public ShareInConversationRequest getRequest()
	{
		return mRequest;
	}
}
