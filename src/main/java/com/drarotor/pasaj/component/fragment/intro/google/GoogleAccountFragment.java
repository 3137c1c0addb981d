/*
 * Screen that shows whether a Google account is attached and lets the user attach or detach it.
 * Three fields hold its state: the loaded flag, the attached email and the has-password flag.
 * updateLayouts redraws the views from them, and presenter callbacks update them. Attaching runs
 * the host Listener's sign-in flow, and its result returns through onGoogleSignInResult as an ID
 * token for the presenter. Detaching either unlinks directly or first sends a verification code,
 * depending on whether the account has a password.
 */
package com.drarotor.pasaj.component.fragment.intro.google;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.util.AccentDrawables;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import javax.inject.Inject;

public class GoogleAccountFragment extends BaseFragment<GoogleAccountFragment.Listener> implements GoogleAccountContract.View
{
    /**
     * Assigned in onCreate and used by the click listeners and lifecycle callbacks below.
     */
    @Inject GoogleAccountPresenter mPresenter;

    private NestedScrollView mMainContainer;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressBar;
    private LinearLayout mFailedNetworkHeaderLayout;
    private ImageView mGoogleHeroImage;
    private TextView mAttachedAccountText;
    private LinearLayout mAttachmentButtonContainer;
    private TextView mAttachmentButton;

    /**
     * Stays false until the first info response arrives, and keeps the main container hidden until
     * then.
     */
    private boolean mHasLoaded;
    /**
     * Null means no account is attached; otherwise it holds the attached account's email.
     */
    private String mGoogleAccount;
    /**
     * Only read when an account is attached, to pick unlink versus verification-code detach.
     */
    private boolean mHasPassword;

    public static String getUniqueTag(String source) { return BaseFragment.createUniqueTag(source); }
    public static GoogleAccountFragment newInstance(String source)
    {
        GoogleAccountFragment googleAccountFragment = new GoogleAccountFragment();
        googleAccountFragment.setArguments(BaseFragment.init(source));
        return googleAccountFragment;
    }

    @Override
    public String getUniqueTag()
    {
        return getUniqueTag(getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Injection comes before super.onCreate, so mPresenter is set before any view or lifecycle
        // callback can use it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        android.view.View layout = inflater.inflate(R.layout.fragment_google_account, container, false);

        mMainContainer = layout.findViewById(R.id.main_container);
        Toolbar toolbar = layout.findViewById(R.id.toolbar);
        mSwipeRefreshLayout = layout.findViewById(R.id.refresh_layout);
        mGoogleHeroImage = layout.findViewById(R.id.google_hero);
        mAttachedAccountText = layout.findViewById(R.id.attached_account_text);
        mAttachmentButtonContainer = layout.findViewById(R.id.button_layout);
        mAttachmentButton = layout.findViewById(R.id.google_button_text);
        mProgressBar = layout.findViewById(R.id.progress_bar);
        mFailedNetworkHeaderLayout = layout.findViewById(R.id.failed_network_header_layout);

        // The pull spinner is cleared at once because the fetch shows its own progress bar, and
        // showGetInfoProgress disables swiping until the fetch ends.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mPresenter.getAccountAttachmentInfo();
            mSwipeRefreshLayout.setRefreshing(false);
        });

        mAttachmentButton.setOnClickListener(v -> {
            // An attached account with a password is unlinked directly, and one without a password
            // first needs a verification code; with no account attached, the sign-in flow starts.
            if(mGoogleAccount != null)
            {
                if(mHasPassword)
                    mPresenter.unlinkAccount();
                else
                    mPresenter.sendUnlinkVerificationCode();
            }
            else
            {
                // Signs out of the last chosen Google account first, so the user picks the account to
                // attach.
                GoogleSignIn.getClient(MainApplication.getAppContext(), new GoogleSignInOptions.Builder().build()).signOut();
                // Passes true and false for the two flags and no extra scopes; the result comes
                // back through onGoogleSignInResult.
                mListener.startGoogleSignInFlow(true, false);
            }
        });

        mFailedNetworkHeaderLayout.setOnClickListener(v -> mPresenter.getAccountAttachmentInfo());

        // The fields outlive the views, so a recreated view is drawn straight from the account
        // state kept in the fragment.
        updateLayouts();
        return layout;
    }

    @Override
    public boolean getBottomTabsVisibility()
    {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The new views start in their layout defaults, so the presenter replays its recorded
        // fetch and link/unlink progress onto them.
        mPresenter.restoreViewState();
    }

    @Override
    public void onFirstViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState)
    {
        super.onFirstViewCreated(view, savedInstanceState);
        // Starts the first info fetch, which leads to loadAccountAttachmentInfo or to
        // showGetInfoFailed.
        mPresenter.getAccountAttachmentInfo();
    }

    private void updateLayouts()
    {
        if(mGoogleAccount == null)
        {
            mGoogleHeroImage.setImageResource(R.drawable.google_hero_disabled);
            mAttachedAccountText.setVisibility(android.view.View.GONE);
            mAttachmentButtonContainer.setBackground(AccentDrawables.get(getContext(), R.drawable.accent_pill));
            mAttachmentButton.setText(R.string.attach_google_account);
        }
        else
        {
            mGoogleHeroImage.setImageResource(R.drawable.google_hero_enabled);
            // The resource string is a format pattern that takes the email; Locale.ENGLISH keeps
            // the formatting independent of device locale.
            mAttachedAccountText.setText(String.format(Locale.ENGLISH, string(R.string.google_account_has_attached_to_your_patogh_account), mGoogleAccount));
            mAttachedAccountText.setVisibility(android.view.View.VISIBLE);
            mAttachmentButtonContainer.setBackgroundResource(R.drawable.red_pill);
            mAttachmentButton.setText(R.string.detach_google_account);
        }

        // Only loadAccountAttachmentInfo sets mHasLoaded, so a failed or pending first fetch keeps
        // the content hidden.
        mMainContainer.setVisibility(mHasLoaded ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public boolean onGoogleSignInResult(GoogleSignInAccount account)
    {
        // Returns true only when it hands an ID token to the presenter; a missing account, token
        // or presenter returns false and nothing is linked.
        if(account != null && account.getIdToken() != null && mPresenter != null)
        {
            mPresenter.linkAccount(account.getIdToken());
            return true;
        }

        return false;
    }

    @Override
    public void onLinkGoogleAccountSuccessful()
    {
        // The success callback carries no data, so the email comes from the last signed-in
        // account; if that is null, the screen stays unchanged.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(MainApplication.getAppContext());
        if(account != null)
        {
            mGoogleAccount = account.getEmail();
            updateLayouts();
        }
    }

    @Override
    public void failedToLinkAccount()
    {

    }

    @Override
    public void onSendUnlinkVerificationSuccessful()
    {
        // The host handles the verification step; the account state here is not changed.
        mListener.onVerifyUnlinkGoogleAccountClicked();
    }

    @Override
    public void failedToSendUnlinkVerification()
    {

    }

    @Override
    public void onUnlinkGoogleAccountSuccessful()
    {
        // mHasPassword is kept; a later fetch replaces it.
        mGoogleAccount = null;
        updateLayouts();
    }

    @Override
    public void failedToUnlinkAccount()
    {

    }

    @Override
    public void loadAccountAttachmentInfo(String googleAccount, boolean hasPassword)
    {
        // Called with a null googleAccount when the response's "ga" field is null or missing.
        mHasLoaded = true;
        mGoogleAccount = googleAccount;
        mHasPassword = hasPassword;
        updateLayouts();
    }

    @Override
    public void showGetInfoProgress()
    {
        // The presenter may call before onCreateView has set the widgets, hence the null check;
        // posting runs the change on the view's message queue.
        if(mProgressBar != null)
            mProgressBar.post(() -> {
                mProgressBar.setVisibility(android.view.View.VISIBLE);
                mFailedNetworkHeaderLayout.setVisibility(android.view.View.GONE);
                // Swiping is disabled so a refresh cannot start a second fetch while one is
                // running.
                mSwipeRefreshLayout.setEnabled(false);
            });
    }

    @Override
    public void hideGetInfoProgress()
    {
        if(mProgressBar != null)
            mProgressBar.post(() -> {
                mProgressBar.setVisibility(android.view.View.GONE);
                mSwipeRefreshLayout.setEnabled(true);
            });
    }

    @Override
    public void showGetInfoFailed()
    {
        // Shows the tappable header, whose click listener retries the fetch, and turns swiping
        // back on.
        if(mFailedNetworkHeaderLayout != null)
            mFailedNetworkHeaderLayout.post(() -> {
                mProgressBar.setVisibility(android.view.View.GONE);
                mFailedNetworkHeaderLayout.setVisibility(android.view.View.VISIBLE);
                mSwipeRefreshLayout.setEnabled(true);
            });
    }

    /**
     * Implemented by the host, which runs the sign-in flow and the unlink verification step for
     * this screen.
     */
    public interface Listener
    {
        void startGoogleSignInFlow(boolean forceCreateAccount, boolean finishAppOnStop, Scope... requiredScopes);
        void onVerifyUnlinkGoogleAccountClicked();
    }
}
