/*
 * Hosts the uninvited contacts list and wires it to UninvitedPresenter and UninvitedAdapter. The
 * fragment asks for contacts when it becomes visible or resumes, but only while no list has
 * arrived yet; the presenter answers through Runnables built here, which update the adapter or the
 * progress bar on the UI thread. Permission requests and contact taps from the adapter are
 * forwarded to the hosting Listener.
 */
package com.drarotor.pasaj.messaging.contacts.uninvited;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.im.Uninvited;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UninvitedFragment extends BaseFragment<UninvitedFragment.Listener> implements UninvitedContract.View, UninvitedAdapter.Listener {
    private UninvitedAdapter mAdapter;
    private SingleTouchRecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set once the first result arrives; while null, getContacts may still ask the presenter to
     * load.
     */
    private List<Uninvited> mUninvited;
    /**
     * Cleared on each load but not otherwise read or filled in this class.
     */
    private Map<String, Integer> mFriendsIndexMapper = new HashMap<>();

    private UninvitedPresenter mPresenter;

    public static UninvitedFragment newInstance(String hash) {
        Bundle args = init(hash);
        UninvitedFragment fragment = new UninvitedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter and adapter are created before the view, so the list survives view recreation
        // while the fragment lives.
        mPresenter = new UninvitedPresenter(this);
        mAdapter = new UninvitedAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends, container, false);
        mRecyclerView = view.findViewById(R.id.users);
        mProgressBar = view.findViewById(R.id.progress_bar);

        // Starts hidden; restoreViewState in onViewCreated then applies the presenter's remembered
        // state.
        mProgressBar.setVisibility(View.INVISIBLE);

        mLayoutManager = new LinearLayoutManager(MainApplication.getAppContext(), LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Draws a divider only below contact rows, not under the description, headers or footer.
        mRecyclerView.getDividerDecoration().setCustomSizeProvider((position, isRtl, dividerSize) -> mAdapter.getItemViewType(position) == UninvitedAdapter.TYPE_UNINVITED ? dividerSize : 0);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible is one of the two triggers for a load, alongside onResume.
        getContacts();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Re-applies the progress state, so a load still running shows its spinner on the new
        // view.
        mPresenter.restoreViewState();
    }

    @Override
    public void onResume() {
        super.onResume();
        getContacts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Lets the presenter release its resources when the fragment is gone.
        mPresenter.destroy();
    }

    @CheckResult
    @Override
    public Runnable showProgress() {
        // kind 1 makes UninvitedProgressRunnable call showProgressBar.
        return new UninvitedProgressRunnable(this, 1);
    }

    @CheckResult
    @Override
    public Runnable hideProgress() {
        // kind 0 makes UninvitedProgressRunnable call hideProgressBar.
        return new UninvitedProgressRunnable(this, 0);
    }


    private void getContacts() {
        // Loads only while visible, available and with no list yet; the presenter further skips
        // when a request is in flight or READ_CONTACTS is not granted.
        if (getUserVisibleHint() && isAvailable() && mUninvited == null) {
            mPresenter.getContacts();
        }
    }

    @CheckResult
    @Override
    public Runnable loadContacts(ArrayList<Uninvited> contacts) {
        // Runs on the UI thread through the presenter; storing mUninvited here stops later
        // visibility or resume events from loading again.
        return () -> {
            mUninvited = contacts;
            mFriendsIndexMapper.clear();
            mAdapter.loadContacts(contacts);
        };
    }

    /**
     * Static bridges that let UninvitedProgressRunnable reach the private view methods.
     */
    public static void showProgressBar(UninvitedFragment fragment) {
        fragment.showProgressBarView();
    }

    public static void hideProgressBar(UninvitedFragment fragment) {
        fragment.hideProgressBarView();
    }

    private void showProgressBarView() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBarView() {
        mProgressBar.setVisibility(View.GONE);
    }

    public void showContactsPermissionGranted() {
        mAdapter.onContactsPermissionGranted();
    }

    public void showContactsPermissionDenied() {
    }

    @Override
    public void requestContactsPermission() {
        // Row callbacks are passed straight through to the hosting Listener.
        mListener.requestContactsPermission();
    }

    @Override
    public void onUninvitedContactClicked(@NonNull String number, @Nullable String name) {
        mListener.onUninvitedContactClicked(number, name);
    }

    public interface Listener {
        void requestContactsPermission();

        void onUninvitedContactClicked(@NonNull String number, @Nullable String name);
    }
}
