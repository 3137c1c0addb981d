/*
 * Hosts the login and register screens as one of two tagged fragments in a shared container. The
 * fragments switch between them through LoginRegisterListener, and showingRegisterPage records
 * which one is shown. The first page comes from a "doRegister" intent extra on first creation and
 * from saved state on recreation; a request-code-0 result asking for registration is deferred to
 * onResume. A progress overlay tracked by loading is kept across recreation, and while it is
 * shown, back cancels the fragments' loading instead of leaving. Finished flows go on to
 * VerifyUserNameActivity or to MainActivity as a fresh task.
 */
package com.drarotor.pasaj.loginregister;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.drarotor.pasaj.BaseActivity;
import com.drarotor.pasaj.MainActivity;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.loginregister.login.LoginFragment;
import com.drarotor.pasaj.loginregister.register.RegisterFragment;

public class LoginRegisterActivity extends BaseActivity implements LoginRegisterListener{

  //variables
  private boolean pendingRegister = false;
  private boolean inputMethodShowing = false;
  /**
   * True while the register fragment is the chosen page; onWindowFocusChanged uses it to pick a
   * fragment and background, and it is saved so a recreated activity keeps the page.
   */
  private boolean showingRegisterPage = false;
  /**
   * Mirrors the progress overlay's visibility; showProgress and hideProgress set it, onBackPressed
   * and onSaveInstanceState read it.
   */
  private boolean loading = false;

  //Views
  private FrameLayout progressLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The translucent status flag exists only from KitKat on, so older versions skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
      getWindow().addFlags(
              WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    // The layout must be set before progress_layout and root_layout can be looked up.
    setContentView(R.layout.activity_login_register);

    //restore the saved state
    if (savedInstanceState!=null){
      // Restored before the page is chosen; on recreation the saved page is kept rather than the
      // intent's.
      inputMethodShowing = savedInstanceState.getBoolean("IsInputMethodShowing",false);
      showingRegisterPage = savedInstanceState.getBoolean("IsShowingRegisterPage", false);
    }

    //initialize the views
    progressLayout = (FrameLayout) findViewById(R.id.progress_layout);

    //Go to the right page based on the intent or the saved state
    if (savedInstanceState==null && getIntent().getExtras()!=null){
      // On first creation an intent with extras decides the page; with extras but no "doRegister"
      // key, the login page is shown.
      if (getIntent().getExtras().getBoolean("doRegister",false))
        showRegisterPage();
      else
        showLoginPage();
    }else if (savedInstanceState==null)
      showLoginPage();
    else if (savedInstanceState.getBoolean("IsLoading")) {
      // On recreation the fragment manager restores the shown fragment itself, so only the overlay
      // is applied again; showProgress also sets loading.
      showProgress();
    }else
    {
      // Called on the main thread, so runOnUiThread runs hideProgress at once rather than posting
      // it.
      hideProgress();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    //go to register page if a request is pending
    if (pendingRegister) {
      // This happens here rather than in onActivityResult, which arrives before the activity is
      // resumed; the flag is cleared so later resumes do not reopen the page.
      showRegisterPage();
      pendingRegister = false;
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The background is set on each focus change because showRegisterPage and showLoginPage set it
    // only when they create a fragment, so a restored activity still gets the background that
    // matches its page.
    if (showingRegisterPage) {
      RegisterFragment registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentByTag("RegisterFragment");
      // The lookup is null when the fragment for the current flag has not been added yet.
      if (registerFragment!=null)
        registerFragment.onHostWindowFocusChanged();

      //set the background drawable
      findViewById(R.id.root_layout).setBackgroundResource(R.drawable.register_background);
    } else {
      LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("LoginFragment");
      if (loginFragment!=null)
        loginFragment.onHostWindowFocusChanged();

      //set the background drawable
      findViewById(R.id.root_layout).setBackgroundResource(R.drawable.login_background);
    }
  }

  @Override
  public void hideKeyboard() {
    inputMethodShowing = false;
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // getCurrentFocus is null when no view holds focus; then the keyboard is left as it is.
    if (getCurrentFocus()!=null) {
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
      getCurrentFocus().clearFocus();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // onCreate reads IsLoading and IsShowingRegisterPage back under these keys.
    outState.putBoolean("IsLoading", loading);
    outState.putBoolean("IsInputMethodShowing", inputMethodShowing);
    outState.putBoolean("IsShowingRegisterPage", showingRegisterPage);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // This runs after onCreate and sets loading again from the same value that onCreate already
    // applied through showProgress or hideProgress.
    loading = savedInstanceState.getBoolean("IsLoading");
  }

  /**
   * Only request code 0 with a result intent whose "doRegister" extra is true sets the pending
   * flag. Other codes, a null intent or a false extra leave it unchanged, and every result still
   * reaches the superclass.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    //show the register page on resume if it was requested
    if (requestCode==0 && data!=null)
      if (data.getBooleanExtra("doRegister",false))
        pendingRegister = true;
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void hideProgress() {
    // runOnUiThread lets callers on other threads use this method; on the main thread it runs at
    // once, so loading is false before the method returns.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        loading = false;
        progressLayout.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public void showProgress() {
    // Unlike hideProgress, this touches the view directly, so it must be called on the main
    // thread.
    loading = true;
    progressLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void showRegisterPage() {
    showingRegisterPage = true;

    RegisterFragment registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentByTag("RegisterFragment");
    // When a fragment with this tag already exists, for example one restored after recreation, no
    // transaction runs and the background is not changed; only the flag and the keyboard are
    // updated.
    if (registerFragment==null) {
      registerFragment = new RegisterFragment();
      // replace takes out whatever fragment is in the container. commitAllowingStateLoss does not
      // throw when called after state is saved, but the change is then lost if the activity is
      // recreated.
      getSupportFragmentManager().beginTransaction().replace(R.id.loginregister_container, registerFragment, "RegisterFragment").commitAllowingStateLoss();

      //set the background drawable
      findViewById(R.id.root_layout).setBackgroundResource(R.drawable.register_background);
    }

    //close the keyboard if opened
    hideKeyboard();
  }

  @Override
  public void showLoginPage() {
    showingRegisterPage = false;

    LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("LoginFragment");
    if (loginFragment==null) {
      loginFragment = new LoginFragment();
      // Same pattern as the register page: an existing LoginFragment is reused, otherwise it
      // replaces the container's fragment.
      getSupportFragmentManager().beginTransaction().replace(R.id.loginregister_container, loginFragment, "LoginFragment").commitAllowingStateLoss();

      //set the background drawable
      findViewById(R.id.root_layout).setBackgroundResource(R.drawable.login_background);
    }

    //close the keyboard if opened
    hideKeyboard();
  }

  @Override
  public void openVerifyUserName(String Phone, String password, String invitationCode) {
    // The verify activity copies these extras, under the same keys, into its fragment's arguments.
    Intent intent = new Intent(this, VerifyUserNameActivity.class);
    intent.putExtra("phoneNumber", Phone);
    intent.putExtra("invitationCode", invitationCode);
    intent.putExtra("password", password);
    startActivity(intent);
  }

  @Override
  public void openMainActivity() {
    //go to the Main Activity
    Intent intent = new Intent(this, MainActivity.class);
    // NEW_TASK together with CLEAR_TASK clears the task before MainActivity starts, so back from
    // MainActivity does not return to this screen; finish also ends this instance.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

  @Override
  public void returnToLogin() {
    showLoginPage();
  }

  @Override
  public void onBackPressed() {
    // While loading, back hides the overlay and tells each fragment that exists to cancel; the
    // activity is left only when nothing is loading.
    if (loading) {
      hideProgress();
      RegisterFragment registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentByTag("RegisterFragment");
      if (registerFragment!=null)
        registerFragment.cancelLoading();
      LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("LoginFragment");
      if (loginFragment!=null)
        loginFragment.cancelLoading();
    } else {
      super.onBackPressed();
    }
  }
}
