package com.drarotor.pasaj.component.activity.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.component.fragment.intro.IntroFragment;
import com.drarotor.pasaj.component.fragment.intro.login.LoginFragment;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePictureFragment;
import com.drarotor.pasaj.component.fragment.intro.verify.VerifyFragment;
import com.drarotor.pasaj.profile.change.password.ChangePasswordFragment;
import com.drarotor.pasaj.profile.change.password.verify.ChangePasswordVerificationFragment;
import com.drarotor.pasaj.profile.options.setting.terms.TermsAndConditionsFragment;
import com.drarotor.pasaj.util.Config;

import dagger.android.HasAndroidInjector;

/**
 * The signed-out start: the intro slides, then login, registration (verification code, profile
 * info and picture) or password recovery, each shown as a fragment in one container. A successful
 * sign-in opens the main screen.
 */
public class IntroActivity extends BaseActivity implements HasAndroidInjector, BaseFragment.BaseListener,
        BaseFragment.AuthorizeListener, IntroFragment.Listener, LoginFragment.Listener, RegisterFragment.Listener,
        VerifyFragment.Listener, RegisterProfileInfoFragment.Listener, RegisterProfilePictureFragment.Listener,
        ChangePasswordFragment.Listener, ChangePasswordVerificationFragment.Listener, TermsAndConditionsFragment.Listener {
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 9001;

    private View mProgressLayout;

    @Override
    public void initAdivery() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        mProgressLayout = findViewById(R.id.progress_layout);
        hideActivityProgress();
        getSupportFragmentManager().addOnBackStackChangedListener(() -> notifyFragmentVisible(getCurrentFragment()));
        if (savedInstanceState == null)
            showFragment(IntroFragment.newInstance("Intro", false), false);
    }

    @Nullable
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    private void notifyFragmentVisible(@Nullable Fragment fragment) {
        for (Fragment f : getSupportFragmentManager().getFragments())
            if (f != fragment && f.getUserVisibleHint())
                f.setUserVisibleHint(false);
        if (fragment != null)
            fragment.setUserVisibleHint(true);
    }

    /**
     * Shows the fragment in the container; with addToBackStack the back key returns to the one
     * before it.
     */
    private void showFragment(BaseFragment<?> fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.push_enter, 0, 0, R.anim.pop_exit)
                .replace(R.id.content_layout, fragment, fragment.getName());
        if (addToBackStack)
            transaction.addToBackStack(fragment.getName());
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        notifyFragmentVisible(fragment);
    }

    @Override
    public void onBackPressed() {
        Fragment current = getCurrentFragment();
        if (current instanceof BaseFragment && ((BaseFragment<?>) current).onBackPressed())
            return;
        super.onBackPressed();
    }

    //region Intro, login and registration
    @Override
    public void showLoginFragment(@Nullable String mobile) {
        showFragment(LoginFragment.newInstance("Login", false, mobile), true);
    }

    @Override
    public void showRegisterFragment(@Nullable String mobile, @Nullable String password) {
        showFragment(RegisterFragment.newInstance("Register", false, mobile, password), true);
    }

    @Override
    public void showVerifyLoginFragment(String mobile, String password, String authorizationCode) {
        showFragment(VerifyFragment.newInstance("VerifyLogin", mobile, password, authorizationCode), true);
    }

    @Override
    public void showVerifyRegistrationFragment(String mobile, String password, String invitationCode, boolean isAuthorizationSignIn, String token) {
        // RegisterRequest hands on the Google id token, alreadyRegistered and the invitation code in these three
        // places, the order VerifyFragment takes them.
        showFragment(VerifyFragment.newInstance("VerifyRegistration", mobile, password, invitationCode,
                isAuthorizationSignIn, token, null, null), true);
    }

    @Override
    public void showRegisterProfileInfoFragment(String mobile, String password, String googleAuthCode, String invitationCode,
                                                String verificationCode, String fullName, String userName) {
        showFragment(RegisterProfileInfoFragment.newInstance("RegisterProfileInfo", false, mobile, password, googleAuthCode,
                invitationCode, verificationCode, fullName, userName), true);
    }

    /**
     * A new account goes on to pick its profile picture; an existing one opens the main screen.
     */
    @Override
    public void showLoginWasSuccessful(boolean isNewAccount) {
        if (isNewAccount && !(getCurrentFragment() instanceof RegisterProfilePictureFragment))
            showFragment(RegisterProfilePictureFragment.newInstance("RegisterProfilePicture"), false);
        else
            openMainActivity();
    }

    @Override
    public void onRegisterProfilePictureFinished() {
        openMainActivity();
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onChangePasswordClicked() {
        showFragment(ChangePasswordFragment.newInstance("ChangePassword", null, null), true);
    }

    @Override
    public void onChangePasswordVerificationClicked(String mobileNumber, String password) {
        showFragment(ChangePasswordVerificationFragment.newInstance("ChangePasswordVerification", false, mobileNumber, password), true);
    }

    @Override
    public void onUsageTermsClicked() {
        showFragment(TermsAndConditionsFragment.newInstance("TermsAndConditions", TermsAndConditionsFragment.FocusedTab.TERMS_OF_USE), true);
    }
    //endregion

    //region Google sign-in
    @Override
    public void startGoogleSignInFlow() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(MainApplication.GOOGLE_SERVER_CLIENT_ID).requestEmail().build();
        startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_GOOGLE_SIGN_IN)
            return;
        GoogleSignInAccount account;
        try {
            account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
        } catch (ApiException e) {
            showErrorMessage(R.string.error_while_registering_with_google);
            return;
        }
        Fragment current = getCurrentFragment();
        if (current instanceof LoginFragment)
            ((LoginFragment) current).handleGoogleSignInResult(account);
        else if (current instanceof RegisterFragment)
            ((RegisterFragment) current).handleGoogleSignInResult(account);
        else if (current instanceof BaseFragment)
            ((BaseFragment<?>) current).onGoogleSignInResult(account);
    }

    private void showErrorMessage(int message) {
        Fragment current = getCurrentFragment();
        if (current instanceof BaseFragment)
            ((BaseFragment<?>) current).showErrorMessage(message);
    }
    //endregion

    //region BaseFragment.BaseListener
    @Override
    public void onFragmentVisibilityHintUpdated(@NonNull BaseFragment fragment, boolean visibilityHint) {
    }

    @Override
    public void setNavigationBarColor(int color) {
        getWindow().setNavigationBarColor(color);
    }

    @Override
    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    @Override
    public void showBottomTabs() {
    }

    @Override
    public void hideBottomTabs() {
    }

    @Override
    public int getStatusBarHeight() {
        return sStatusBarHeight;
    }

    @Override
    public void setViewUiFlags(int statusBarColor, int navigationBarColor) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | (Config.isLight(statusBarColor) ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
    }

    @Override
    public void setSecureFlag(boolean secure) {
        if (secure) getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void setFullscreenFlag(boolean fullscreen) {
        if (fullscreen) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setWindowOrientation(boolean portrait) {
    }

    @Override
    public void setStatusBarVisibility(boolean visible) {
    }

    @Override
    public void updateLocalhostStatus() {
    }

    @Override
    public void showActivityProgress() {
        runOnUiThread(() -> mProgressLayout.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideActivityProgress() {
        runOnUiThread(() -> mProgressLayout.setVisibility(View.GONE));
    }

    @Override
    public void setActivityProgress(float progress) {
    }

    @Override
    public boolean isShowingProgress() {
        return mProgressLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean openDialog(DialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        return true;
    }

    @Override
    public void showUnauthorized() {
        Config.loggedOutOperations(true);
    }
    //endregion
}
