/*
 * Binds NotificationsPresenter to the notifications RecyclerView and its reply bar. The presenter
 * calls the View methods; some act at once, others hand back Runnables for the caller to run.
 * Those Runnables are task objects taking this fragment and a numeric code, or lambdas, and they
 * reach the public static helpers near the end of the class. The fragment owns mNotifications and
 * mFollowRequests and edits them in place before telling the adapter which rows changed, so a list
 * edit and its adapter notice must always go together. mReplyingId alone decides whether the reply
 * bar shows, and mBinding guards every view access.
 */
package com.drarotor.pasaj.notification.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.databinding.FragmentNotificationsBinding;
import com.drarotor.pasaj.model.UsernameTypes;
import com.drarotor.pasaj.model.market.ad.Advert;
import com.drarotor.pasaj.model.notification.FollowRequest;
import com.drarotor.pasaj.model.notification.Notification;
import com.drarotor.pasaj.model.violation.ViolationExtras;
import com.drarotor.pasaj.model.violation.ViolationReason;
import com.drarotor.pasaj.notification.NotificationCenter;
import com.drarotor.pasaj.notification.fragment.dialog.ClearNotificationsConfirmDialog;
import com.drarotor.pasaj.notification.fragment.dialog.CommentNotificationActionsDialog;
import com.drarotor.pasaj.notification.fragment.dialog.NotificationActionsDialog;
import com.drarotor.pasaj.notification.fragment.dialog.NotificationDeleteConfirmDialog;
import com.drarotor.pasaj.notification.fragment.dialog.PostNotificationActionsDialog;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * The notifications tab: the follow requests strip, the notifications list (with one advert row
 * on top when the notifications location has one), the inspector banner and the reply bar used
 * to answer a comment from its notification. The presenter drives it through the View contract;
 * taps that leave the screen go to the Listener.
 */
public class NotificationsFragment extends BaseFragment<NotificationsFragment.Listener> implements NotificationsContract.View,
        NotificationsAdapter.Listener, NotificationActionsDialog.Listener, NotificationDeleteConfirmDialog.Listener,
        ClearNotificationsConfirmDialog.Listener, CommentNotificationActionsDialog.Listener, PostNotificationActionsDialog.Listener {

    /**
     * The advert row is kept at the top of the list.
     */
    private static final int AD_INDEX = 0;

    /**
     * Package-visible so Dagger can inject the field. The static helpers such as sendComment also
     * read it.
     */
    @Inject
    NotificationsPresenter presenter;

    /**
     * Non-null only between onCreateView and onDestroyView. Methods called outside that span skip
     * their view work.
     */
    private FragmentNotificationsBinding mBinding;
    /**
     * Created once in onCreate and kept when the view is recreated, so onCreateView only
     * reattaches it with its rows.
     */
    private NotificationsAdapter mAdapter;
    /**
     * The lists the adapter shows; it adopts them as given, so changes here are what it shows.
     */
    private ArrayList<Notification> mNotifications = new ArrayList<>();
    private ArrayList<FollowRequest> mFollowRequests = new ArrayList<>();
    /**
     * The comment being answered through the reply bar, 0 when none is.
     */
    private long mReplyingId;

    /**
     * The name goes into the arguments through BaseFragment.init. getUniqueTag builds a tag from a
     * name through BaseFragment.createUniqueTag.
     */
    public static NotificationsFragment newInstance(String name) {
        NotificationsFragment fragment = new NotificationsFragment();
        fragment.setArguments(init(name));
        return fragment;
    }

    public static String getUniqueTag(String name) {
        return BaseFragment.createUniqueTag(name);
    }

    // LIFE-CYCLE
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes first so the presenter is set before any base-class callback reaches it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Built after injection and super.onCreate, and before any view exists, so the presenter's
        // view calls always find an adapter.
        mAdapter = new NotificationsAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentNotificationsBinding.inflate(inflater, container, false);
        FragmentNotificationsBinding binding = mBinding;

        binding.notifications.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.notifications.setAdapter(mAdapter);
        binding.notifications.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolls (dy > 0) are checked. When the last visible position falls
                // in the adapter's next-batch range, the next page is requested, and each such
                // scroll event requests it again.
                if (dy > 0 && layoutManager != null && mAdapter.isWithinNextBatchLoadingRange(layoutManager.findLastVisibleItemPosition()))
                    requestMoreNotification();
            }
        });

        // The numeric code picks which action NotificationsViewClickListener runs for each button.
        binding.inspectorButton.setOnClickListener(new NotificationsViewClickListener(this, 0));
        binding.clearAllButton.setOnClickListener(new NotificationsViewClickListener(this, 1));
        binding.replyCancel.setOnClickListener(new NotificationsViewClickListener(this, 2));
        // Captures the local binding of this view instead of reading mBinding when tapped.
        binding.commentSendButton.setOnClickListener(v -> sendComment(this, binding, v));
        binding.commentEdit.setOnEditTextImeListener(new NotificationsInputCallbacks(this));
        // Applies the kept mReplyingId to the new view, so a reply that was open when the view was
        // destroyed shows its bar again.
        updateReplyLayout();
        return binding.getRoot();
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(view, savedInstanceState);
        // The stored page shows first; the server's page replaces it once it arrives.
        presenter.getNotifications();
        presenter.getNotificationsFromServer();
        presenter.getInspectorUnseenCount();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.restoreViewState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whatever the system tray shows of these is now seen here.
        NotificationCenter.clearPersonalNotificationsAndFollowRequests();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later presenter callbacks see null here and leave the views alone.
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter lives as long as the fragment, not its view, so it is released only here.
        presenter.destroy();
    }

    // VIEW (presenter calls)
    @NonNull
    @Override
    public Runnable updateInspectorUnseenCount(int count) {
        // The count is applied only when the returned task runs, not when this is called.
        return new NotificationsCountTask(this, count, 0);
    }

    @NonNull
    @Override
    public Runnable updateAdverts(@Nullable Advert advert) {
        return () -> {
            // mNotifications is read when the task runs, not when it is built, so the task edits
            // whatever list is shown at that time.
            ArrayList<Notification> list = mNotifications;
            // Only the first advert row found is handled.
            int adIndex = -1;
            for (int i = 0; i < list.size(); i++)
                if (list.get(i).isAd()) {
                    adIndex = i;
                    break;
                }
            // There are three cases. With no advert, an existing row is removed. With an advert
            // and an existing row, the advert is swapped in place and the row moved to AD_INDEX if
            // it sits elsewhere. With an advert and no row, one is inserted, but only into a
            // non-empty list, so an empty list stays empty.
            if (advert == null) {
                if (adIndex >= 0) removeAdAt(adIndex, list, list.get(adIndex), this);
            } else if (adIndex >= 0) {
                changeSeenAd(list.get(adIndex), advert, this, adIndex);
                // For example, a row at 3 gives an offset of 0 - 3 = -3, so moveAdPosition takes
                // index 3 out and re-adds it at 0.
                if (adIndex != AD_INDEX) moveAdPosition(list, adIndex, AD_INDEX - adIndex, this);
            } else if (!list.isEmpty()) insertAdAt(AD_INDEX, list, advert, this);
        };
    }

    @Override
    public void showSendButtonProgress() {
        // INVISIBLE, unlike GONE, keeps the button's space while the spinner shows.
        if (mBinding == null) return;
        mBinding.commentSendButton.setVisibility(View.INVISIBLE);
        new ProgressBarTask(mBinding.commentSendProgress, 1).run();
    }

    @Override
    public void hideSendButtonProgress() {
        if (mBinding == null) return;
        mBinding.commentSendButton.setVisibility(View.VISIBLE);
        new ProgressBarTask(mBinding.commentSendProgress, 0).run();
    }

    @Override
    public void postReplyResponse(boolean isSuccess) {
        // On success the text is cleared and the bar closes. On failure both stay and only an
        // error is shown.
        if (isSuccess) {
            if (mBinding != null) mBinding.commentEdit.getText().clear();
            mReplyingId = 0;
            updateReplyLayout();
        } else showErrorMessage(R.string.an_error_occurred);
    }

    @Override
    public void notifyVoteCommentResponse(int position) {
        mAdapter.notifyVoteCommentResponse(position);
    }

    @Override
    public void showNotificationsProgressBar() {
        // These state methods build a task with a numeric code and run it at once on the calling
        // thread.
        new NotificationsFragmentTask(this, 0).run();
    }

    @Override
    public void showNotificationsFailed() {
        new NotificationsFragmentTask(this, 1).run();
    }

    @Override
    public void showNetworkFailedHeaderMessage() {
        new NotificationsFragmentTask(this, 7).run();
    }

    @Override
    public void hideHeaderProgressBar() {
        if (mBinding != null) new ProgressBarTask(mBinding.toolbarProgress.progressBar, 0).run();
    }

    @Override
    public void hideFailedNetworkHeaderMessage() {
        new NotificationsFragmentTask(this, 11).run();
    }

    @Override
    public void showHeaderProgressPar() {
        if (mBinding != null) new ProgressBarTask(mBinding.toolbarProgress.progressBar, 1).run();
    }

    @Override
    public void showNotificationsEnded() {
        new NotificationsFragmentTask(this, 2).run();
    }

    @Override
    public void showNotificationsInfo(@NonNull ArrayList<Notification> notifications, @NonNull ArrayList<FollowRequest> followRequests, boolean hasHeader) {
        // The given lists are adopted, not copied, so anyone else holding them sees the in-place
        // edits made here later.
        mNotifications = notifications;
        mFollowRequests = followRequests;
        mAdapter.resetNotificationsAdapter(notifications, false);
        mAdapter.resetFollowRequestsAdapter(followRequests);
    }

    @NonNull
    @Override
    public Runnable failedToDeleteNotification(@NonNull Notification notification) {
        return new NotificationFragmentActionTask(this, notification, 0);
    }

    @NonNull
    @Override
    public Runnable onNotificationDeleted(@NonNull Notification notification) {
        return new NotificationFragmentActionTask(this, notification, 1);
    }

    @NonNull
    @Override
    public Runnable failedToClearNotifications() {
        return new NotificationsFragmentTask(this, 6);
    }

    @NonNull
    @Override
    public Runnable onNotificationsCleared() {
        return new NotificationsFragmentTask(this, 5);
    }

    @Override
    public void showFollowRequestsProgressBar() {
        new NotificationsFragmentTask(this, 9).run();
    }

    @Override
    public void showFollowRequestsFailed() {
        new NotificationsFragmentTask(this, 4).run();
    }

    @Override
    public void showFollowRequestsEnded() {
        new NotificationsFragmentTask(this, 8).run();
    }

    @Override
    public void showMoreFollowRequests(@NonNull ArrayList<FollowRequest> followRequests) {
        ArrayList<FollowRequest> list = mFollowRequests;
        // The old size is taken before appending and becomes the insert position. For example, 20
        // shown plus 10 new means an insert at 20 with a count of 10.
        int position = list.size();
        list.addAll(followRequests);
        mAdapter.insertFollowRequestsDataAtPosition(position, followRequests.size(), false);
    }

    @Nullable
    @Override
    public Runnable addNewFollowRequests(@NonNull ArrayList<FollowRequest> followRequests) {
        // mFollowRequests is read when the task runs, so the task works on the list shown at that
        // time.
        return () -> insertNewFollowRequests(followRequests, this, mFollowRequests);
    }

    @Nullable
    @Override
    public Runnable addNewNotifications(@NonNull ArrayList<Notification> notifications) {
        return new NotificationsCollectionTask(this, notifications, 1);
    }

    @Override
    public void hideFollowRequestsProgressBar() {
        new NotificationsFragmentTask(this, 3).run();
    }

    @Override
    public void showLoadedMoreNotifications(@NonNull ArrayList<Notification> notifications) {
        ArrayList<Notification> list = mNotifications;
        int position = list.size();
        list.addAll(notifications);
        // Only the start position is passed here, unlike for follow requests, which pass a count.
        mAdapter.insertNotificationsDataAtPosition(position);
    }

    @Override
    public void onRemoveFollowRequest(@NonNull FollowRequest followRequest) {
        // Matching uses FollowRequest.equals. A request not in the list (-1) is ignored.
        int index = mFollowRequests.indexOf(followRequest);
        if (index >= 0) new NotificationsCountTask(this, index, 1).run();
    }

    @NonNull
    @Override
    public Runnable removeFollowRequests(@NonNull HashSet<String> ids) {
        return new NotificationsCollectionTask(this, ids, 0);
    }

    @Override
    public void notifyFollowUserResponse(int position) {
        mAdapter.notifyFollowUserResponse(position);
    }

    @Override
    public void failedToSendFollowStatus(@NonNull FollowRequest followRequest) {
        showErrorMessage(R.string.an_error_occurred);
    }

    // ADAPTER LISTENER
    @Override
    public int getInspectorUnseenCount() {
        return presenter.getLastInspectorCount();
    }

    @Override
    public long getReplyingId() {
        return mReplyingId;
    }

    @Override
    public void onInspectorClicked() {
        // mListener is null while no host is attached, and these forwards then do nothing.
        if (mListener != null) mListener.onInspectorClicked();
    }

    @Override
    public void extendMembership() {
        if (mListener != null) mListener.extendMembership();
    }

    @Override
    public void onUserClicked(@Nullable String id, @Nullable String username, @Nullable String picture, @Nullable String name) {
        if (mListener != null) mListener.onUserClicked(id, username, picture, name);
    }

    @Override
    public void onClubInfoClicked(long id, @Nullable String username, @Nullable String name, @Nullable String picture) {
        if (mListener != null) mListener.onClubInfoClicked(id, username, name, picture);
    }

    @Override
    public void onTagClicked(@NonNull String tag) {
        if (mListener != null) mListener.onTagClicked(tag);
    }

    @Override
    public void onWebsiteClicked(@NonNull String url) {
        if (mListener != null) mListener.onWebsiteClicked(url);
    }

    @Override
    public void onInternalLinkClicked(@NonNull String url) {
        if (mListener != null) mListener.onInternalLinkClicked(url);
    }

    @Override
    public void onReplyClicked(long commentId, @NonNull String subjectName, @NonNull String body) {
        // The reply target is stored even without a view, while the author texts and keyboard are
        // set only while the view exists.
        mReplyingId = commentId;
        if (mBinding != null) {
            mBinding.authorName.setText(subjectName);
            mBinding.authorComment.setText(body);
            mBinding.commentEdit.openInputMethod();
        }
        updateReplyLayout();
    }

    @Override
    public void followUser(@NonNull Notification notification, int position) {
        presenter.followUser(notification, position);
    }

    @Override
    public void voteComment(long commentId, byte vote, @NonNull Notification notification, int position) {
        presenter.voteComment(commentId, vote, notification, position);
    }

    @Override
    public void onCommentOptionsClicked(long commentId, @NonNull Notification notification) {
        openDialog(CommentNotificationActionsDialog.newInstance("CommentNotificationActionsDialog", commentId, notification));
    }

    @Override
    public void onStoryClicked(long storyId) {
        if (mListener != null) mListener.onStoryClicked(storyId);
    }

    @Override
    public void onPostClicked(long id) {
        if (mListener != null) mListener.onPostClicked(id);
    }

    @Override
    public void onReportPostClicked(long postId, long commentId) {
        openDialog(PostNotificationActionsDialog.Companion.newInstance("PostNotificationActionsDialog", postId, commentId));
    }

    @Override
    public void requestMoreNotification() {
        // Paged by the id of the last notification shown; the advert row has none.
        for (int i = mNotifications.size() - 1; i >= 0; i--)
            if (!mNotifications.get(i).isAd()) {
                // For example, with [advert, n1 … n20] the walk from the end pages after n20. A
                // list that holds only the advert, or nothing, requests nothing.
                presenter.requestMoreNotifications(mNotifications.get(i).getId());
                return;
            }
    }

    @Override
    public void loadMoreFollowRequests() {
        ArrayList<FollowRequest> list = mFollowRequests;
        // Follow requests page by the date of the last one shown. Nothing is asked for when the
        // list is empty.
        if (!list.isEmpty()) presenter.requestMoreFollowRequest(list.get(list.size() - 1).getDate());
    }

    @Override
    public void onFailHeaderRetryClicked() {
        presenter.getNotificationsFromServer();
    }

    @Override
    public void onRequestAccepted(@NonNull FollowRequest request) {
        presenter.setFollowRequestStatus(request, true);
    }

    @Override
    public void onRequestDeclined(@NonNull FollowRequest request) {
        presenter.setFollowRequestStatus(request, false);
    }

    @Override
    public boolean onNotificationLongClicked(@NonNull Notification notification) {
        return openDialog(NotificationActionsDialog.newInstance("NotificationActionsDialog", notification));
    }

    @Override
    public void onCompeteHomeClicked() {
        if (mListener != null) mListener.onCompeteHomeClicked();
    }

    // DIALOG LISTENERS
    @Override
    public void deleteNotification(Notification notification) {
        openDialog(NotificationDeleteConfirmDialog.newInstance("NotificationDeleteConfirmDialog", notification));
    }

    @Override
    public void onConfirmDeleteNotification(Notification notification) {
        // The row is marked as deleting in the adapter before the request is sent.
        // notifyDeleteFailed or removeNotificationFromAdapter settles it later.
        mAdapter.notifyDeletingNotification(notification);
        presenter.deleteNotification(notification);
    }

    @Override
    public void onConfirmClearAllNotifications() {
        // clearingNotificationsFailed resets this flag, and clearNotificationsInAdapter replaces
        // the list.
        mAdapter.setClearingAllNotifications(true);
        presenter.clearAllNotifications();
    }

    @Override
    public void reportComment(long commentId, Notification notification) {
        // "commentId,notificationId": the report request sends both ids for comments and posts.
        if (mListener != null)
            mListener.showViolationReportConfirmationDialog(UsernameTypes.COMMENT, commentId + "," + notification.getId(), ViolationReason.INAPPROPRIATE, null);
    }

    @Override
    public void reportPost(long postId, long notificationId) {
        // Uses the same id-pair format as reportComment, with the post id first.
        if (mListener != null)
            mListener.showViolationReportConfirmationDialog(UsernameTypes.POST, postId + "," + notificationId, ViolationReason.INAPPROPRIATE, null);
    }

    private void updateReplyLayout() {
        // The bar shows exactly while a reply target is set.
        if (mBinding != null) mBinding.replyLayout.setVisibility(mReplyingId != 0 ? View.VISIBLE : View.GONE);
    }

    // Bodies of the click listeners and tasks of this package
    public static void sendComment(NotificationsFragment fragment, FragmentNotificationsBinding binding, View view) {
        // Whitespace-only text, or no reply target, sends nothing. Otherwise the trimmed text goes
        // out with the current time and the comment id.
        String text = binding.commentEdit.getText().toString().trim();
        if (text.isEmpty() || fragment.mReplyingId == 0) return;
        fragment.presenter.postReply(System.currentTimeMillis(), text, fragment.mReplyingId);
    }

    public static void onInspectorButtonClicked(NotificationsFragment fragment, View view) {
        fragment.onInspectorClicked();
    }

    public static void openClearNotificationsDialog(NotificationsFragment fragment, View view) {
        fragment.openDialog(ClearNotificationsConfirmDialog.Companion.newInstance("ClearNotificationsConfirmDialog"));
    }

    public static void onCancelReplyClicked(NotificationsFragment fragment, View view) {
        // Clearing the target first lets updateReplyLayout hide the bar. Text typed so far stays
        // in the box.
        fragment.mReplyingId = 0;
        fragment.hideSoftInputMethod();
        fragment.updateReplyLayout();
    }

    public static boolean onCommentEditKey(NotificationsFragment fragment, int keyCode, KeyEvent event) {
        // Back on the reply box closes the reply instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && fragment.mReplyingId != 0) {
            // onCancelReplyClicked does not use its view argument, so null is passed.
            onCancelReplyClicked(fragment, null);
            return true;
        }
        return false;
    }

    public static boolean onCommentEditTouch(View view, MotionEvent event) {
        // The reply box scrolls its own text, so the list does not take the gesture.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false lets the EditText still handle the touch itself.
        return false;
    }

    public static void postUpdateInspectorBanner(NotificationsFragment fragment, Handler handler) {
        // Posted rather than run, so the banner update happens on the handler's thread after the
        // current work.
        handler.post(new NotificationsFragmentTask(fragment, 10));
    }

    public static void notifyDeleteFailed(NotificationsFragment fragment, Notification notification) {
        // Lifts the adapter's deleting state for that row, then shows a generic error.
        fragment.mAdapter.failedToDeleteNotification(notification);
        fragment.showErrorMessage(R.string.an_error_occurred);
    }

    public static void removeNotificationFromAdapter(NotificationsFragment fragment, Notification notification) {
        fragment.mAdapter.deleteNotification(notification);
    }

    public static void removeFollowRequestsById(NotificationsFragment fragment, HashSet ids) {
        ArrayList<FollowRequest> list = fragment.mFollowRequests;
        // Walks backwards so removing index i does not shift rows still to be checked. For
        // example, removing 2 and then 0 keeps index 0 valid.
        for (int i = list.size() - 1; i >= 0; i--)
            if (containsFollowRequestId(ids, list.get(i))) removeFollowRequestFromAdapter(fragment, i);
    }

    public static void insertNewNotifications(NotificationsFragment fragment, ArrayList notifications) {
        ArrayList<Notification> list = fragment.mNotifications;
        // Only the ones not already listed are added.
        ArrayList<Notification> newNotifications = new ArrayList<>();
        // Matching uses Notification.equals. Unlike insertNewFollowRequests, this does not add to
        // mNotifications itself; only the adapter is given the new items.
        for (Object notification : notifications)
            if (!list.contains(notification)) newNotifications.add((Notification) notification);
        if (!newNotifications.isEmpty()) fragment.mAdapter.addNewNotifications(newNotifications);
    }

    public static void insertNewFollowRequests(ArrayList followRequests, NotificationsFragment fragment, ArrayList list) {
        ArrayList<FollowRequest> newRequests = new ArrayList<>();
        for (Object request : followRequests)
            if (!list.contains(request)) newRequests.add((FollowRequest) request);
        if (newRequests.isEmpty()) return;
        // New requests go on top in their given order, and the adapter hears of that many rows
        // inserted at 0. For example, 3 new ahead of 10 gives new rows 0 to 2 and the old ones at
        // 3 to 12.
        list.addAll(0, newRequests);
        fragment.mAdapter.insertFollowRequestsDataAtPosition(0, newRequests.size(), true);
    }

    public static void hideProgressBar(ProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);
    }

    public static void showProgressBar(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
    }

    public static boolean containsFollowRequestId(HashSet ids, FollowRequest followRequest) {
        return ids.contains(followRequest.getId());
    }

    public static boolean containsNotificationId(HashSet ids, Notification notification) {
        return ids.contains(notification.getId());
    }

    public static void setInspectorUnseenText(NotificationsFragment fragment, int count) {
        if (fragment.mBinding != null) {
            // The badge shows the count but hides at 0 or below. The adapter's banner is refreshed
            // whether or not a view exists.
            fragment.mBinding.inspectorUnseen.setText(String.valueOf(count));
            fragment.mBinding.inspectorUnseen.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        fragment.mAdapter.updateInspectorBanner();
    }

    public static void removeFollowRequestFromAdapter(NotificationsFragment fragment, int index) {
        // The list and the adapter change at the same index so row positions stay matched.
        fragment.mFollowRequests.remove(index);
        fragment.mAdapter.removeFollowRequestAtPosition(index);
    }

    public static void showNotificationsLoadingInAdapter(NotificationsFragment fragment) {
        fragment.mAdapter.showNotificationsProgressBar();
    }

    public static void showNotificationsFailedInAdapter(NotificationsFragment fragment) {
        fragment.mAdapter.showNotificationsFailed();
    }

    public static void showNotificationsEndedInAdapter(NotificationsFragment fragment) {
        fragment.mAdapter.showNotificationsEnded();
    }

    public static void hideFollowRequestsLoading(NotificationsFragment fragment) {
        fragment.mAdapter.showFollowRequestsNormalState();
    }

    public static void showFollowRequestsFailedInAdapter(NotificationsFragment fragment) {
        fragment.mAdapter.showFollowRequestsFailed();
    }

    public static void clearNotificationsInAdapter(NotificationsFragment fragment) {
        // A new empty list replaces the old one instead of clearing it, so anyone holding the old
        // list keeps its items.
        fragment.mNotifications = new ArrayList<>();
        fragment.mAdapter.resetNotificationsAdapter(fragment.mNotifications, true);
    }

    public static void clearingNotificationsFailed(NotificationsFragment fragment) {
        fragment.mAdapter.setClearingAllNotifications(false);
        fragment.showErrorMessage(R.string.an_error_occurred);
    }

    public static void showNetworkFailedHeaderInAdapter(NotificationsFragment fragment) {
        fragment.mAdapter.showNetworkFailedHeader();
    }

    public static void showFollowRequestsEndedInAdapter(NotificationsFragment fragment) {
        fragment.mAdapter.showFollowRequestsEnded();
    }

    public static void showFollowRequestsLoadingInAdapter(NotificationsFragment fragment) {
        fragment.mAdapter.showFollowRequestsLoadMore();
    }

    public static void updateInspectorBannerInAdapter(NotificationsFragment fragment) {
        fragment.mAdapter.updateInspectorBanner();
    }

    public static void hideNetworkFailedHeaderInAdapter(NotificationsFragment fragment) {
        fragment.mAdapter.hideNetworkFailedHeader();
    }

    public static void insertAdAt(int index, ArrayList list, Advert advert, NotificationsFragment fragment) {
        // The advert is wrapped as a Notification so it lives in the same list.
        // requestMoreNotification and updateAdverts tell it apart with isAd.
        list.add(index, Notification.Companion.createAdObject(advert));
        fragment.mAdapter.notifyAdInserted(index);
    }

    public static void changeSeenAd(Notification notification, Advert advert, NotificationsFragment fragment, int index) {
        // Updates the existing row in place, so the adapter gets a change notice instead of a
        // remove and an insert.
        notification.setAdvert(advert);
        fragment.mAdapter.notifyAdChanged(index);
    }

    public static void moveAdPosition(ArrayList list, int position, int offset, NotificationsFragment fragment) {
        // Remove-then-add at position + offset matches the adapter's move notice from position to
        // position + offset.
        list.add(position + offset, list.remove(position));
        fragment.mAdapter.notifyAdMoved(position, position + offset);
    }

    public static void removeAdAt(int index, ArrayList list, Notification notification, NotificationsFragment fragment) {
        list.remove(index);
        fragment.mAdapter.notifyAdRemoved(index);
    }

    public static void removeSeenAdAt(int index, ArrayList list, Notification notification, NotificationsFragment fragment) {
        // Only an advert whose view was already reported makes way.
        if (notification.getAdvert() != null && notification.getAdvert().isViewReported())
            removeAdAt(index, list, notification, fragment);
    }

    /**
     * What the notifications screen hands to its host: opening users, clubs, tags, links, posts
     * and stories, the inspector, membership and competition screens, and reports.
     */
    public interface Listener {
        void onUserClicked(String userId, String username, String picture, String name);

        void onClubInfoClicked(long clubId, String clubTag, String pictureName, String pictureFullName);

        void onTagClicked(@NonNull String tag);

        void onWebsiteClicked(String websiteUrl);

        void onInternalLinkClicked(@NonNull String url);

        void onPostClicked(long postId);

        void onStoryClicked(long storyId);

        void onInspectorClicked();

        void extendMembership();

        void onCompeteHomeClicked();

        /**
         * targetId is the "id,notificationId" pair built by reportComment and reportPost.
         */
        void showViolationReportConfirmationDialog(@NonNull UsernameTypes type, @NonNull String targetId, @NonNull ViolationReason reason, @Nullable ViolationExtras extras);
    }
}
