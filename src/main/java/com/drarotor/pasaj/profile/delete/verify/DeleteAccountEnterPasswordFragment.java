/*
 * Shows the password screen for requesting account deletion and passes the typed password to the
 * injected presenter when continue is tapped. A loading flag mirrors the activity progress
 * indicator, so a rebuilt view restores it and a back press during a request cancels the request
 * instead of leaving. Once the presenter reports the request was sent, progress is hidden and the
 * account number and password go to the host listener.
 */
package com.drarotor.pasaj.profile.delete.verify;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class DeleteAccountEnterPasswordFragment extends BaseFragment<DeleteAccountEnterPasswordFragment.Listener> implements DeleteAccountEnterPasswordContract.View
{
    public interface Listener
    {
        void onDeleteAccountVerifyClicked(String accountNumber, String password);
    }

    @Inject
    DeleteAccountEnterPasswordPresenter mPresenter;

    /**
     * Kept on the fragment rather than on its view, so onCreateView can reapply the progress state
     * whenever the view is recreated.
     */
    private boolean mIsLoading = false;

    private PreImeEditText mPasswordEdit;

    public static String getUniqueTag(String type)
    {
        return BaseFragment.createUniqueTag(type);
    }

    @Override
    public String getUniqueTag()
    {
        return getUniqueTag(getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so mPresenter is in place before any later
        // lifecycle callback can reach it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_delete_account_enter_password, container, false);

        Toolbar toolbar = (Toolbar)v.findViewById(R.id.toolbar);
        mPasswordEdit = (PreImeEditText)v.findViewById(R.id.password_edit_text);
        ImageView heroImage = (ImageView)v.findViewById(R.id.delete_account_hero_image);
        FrameLayout continueButton = (FrameLayout)v.findViewById(R.id.continue_button);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_on_primary));
        // Action code 0 routes to onBackClicked; the continue button below uses 1, which
        // FragmentClickListener treats as continue.
        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 0));

        // Restores the typed password and puts the cursor after its last character, e.g. a saved
        // "secret12" gives selection 8.
        if(savedInstanceState != null) {
            mPasswordEdit.setText(savedInstanceState.getString("password"));
            mPasswordEdit.setSelection(savedInstanceState.getString("password").length());
        }

        heroImage.setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);

        continueButton.setOnClickListener(new FragmentClickListener(this, 1));

        // Reapplies the progress state from mIsLoading, which matters when the view is rebuilt
        // while a request is still running.
        if(!mIsLoading)
            hideProgress();
        else
            showProgress();

        return v;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreateView reads back.
        outState.putString("password", mPasswordEdit.getText().toString());
    }

    @Override
    public boolean onBackPressed() {
        // While a request is running, back cancels it and consumes the event; the presenter then
        // hides progress, so the next back press falls through to the default handling.
        if(mIsLoading) {
            cancelRequest();
            return true;
        }
        return super.onBackPressed();
    }

    public void cancelRequest() {
        mPresenter.cancelRequest();
    }

    private void onBackClicked(View v)
    {
        // Hands the toolbar's back arrow to the activity's own back handling.
        getActivity().onBackPressed();
    }

    private void onContinueClicked(View v)
    {
        mPresenter.requestDeleteAccount(mPasswordEdit.getText().toString());
    }

    public static DeleteAccountEnterPasswordFragment newInstance(String flag)
    {
        DeleteAccountEnterPasswordFragment fragment = new DeleteAccountEnterPasswordFragment();
        Bundle args = init(flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public void showProgress() {
        // Called by the presenter after the request is queued; this flag decides what back does
        // and what onCreateView restores.
        mIsLoading = true;
        showActivityProgress();
        setActivityProgress(0);
    }

    @Override
    public void hideProgress() {
        mIsLoading = false;
        hideActivityProgress();
    }

    @Override
    public void onRequestSent(String accountNumber, String password) {
        // Progress is cleared before the listener runs, so the host handles the result with the
        // screen already idle.
        hideProgress();
        mListener.onDeleteAccountVerifyClicked(accountNumber, password);
    }

    /**
     * Static entry points that let FragmentClickListener reach the private click handlers.
     */
    public static void handleBackClick(DeleteAccountEnterPasswordFragment fragment, View v)
    {
        fragment.onBackClicked(v);
    }
    public static void handleContinueClick(DeleteAccountEnterPasswordFragment fragment, View v)
    {
        fragment.onContinueClicked(v);
    }
}
