/*
 * Hosts the password-recovery verification step. On first creation it adds a
 * PasswordRecoveryVerifyFragment given the phone number and password extras, then serves as its
 * listener. It uses the verify_user_name layout and a progress overlay: loading is saved, applied
 * again in onCreate on recreation, and back while loading cancels the fragment's work. On success
 * it returns to LoginRegisterActivity with a toast or starts MainActivity as a new task.
 */
package com.drarotor.pasaj.loginregister.passwordrecovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.FrameLayout;

import com.drarotor.pasaj.BaseActivity;
import com.drarotor.pasaj.MainActivity;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.loginregister.LoginRegisterActivity;
import com.drarotor.pasaj.loginregister.passwordrecovery.verify.PasswordRecoveryVerifyFragment;
import com.drarotor.pasaj.view.ToastUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VerifyUserNameActivity extends BaseActivity implements PasswordRecoveryVerifyFragment.PasswordRecoveryVerifyListener {

  static {
    // Runs once at class load, before any layout is inflated, so AppCompat views can load vector
    // drawables from resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  //variables
  private boolean loading = false;

  //Views
  private FrameLayout progressLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_verify_user_name);

    //initialize the views
    progressLayout = (FrameLayout) findViewById(R.id.progress_layout);

    //start the fragment if can not be found
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // After recreation the tagged fragment has been restored, so a new one with fresh arguments is
    // added only on first creation.
    PasswordRecoveryVerifyFragment verifyFragment = (PasswordRecoveryVerifyFragment) getSupportFragmentManager().findFragmentByTag("VerifyFragment");
    if (verifyFragment == null) {
      verifyFragment = new PasswordRecoveryVerifyFragment();
      Bundle args = new Bundle();
      args.putString("password", getIntent().getStringExtra("password"));
      args.putString("phoneNumber", getIntent().getStringExtra("phoneNumber"));
      verifyFragment.setArguments(args);
      // commitAllowingStateLoss does not throw if state was already saved.
      transaction.add(R.id.container, verifyFragment, "VerifyFragment")
              .commitAllowingStateLoss();
    }

    // On first creation nothing is applied here, so progress_layout keeps the visibility its
    // layout gives it.
    if (savedInstanceState!=null){
      if (savedInstanceState.getBoolean("IsLoading"))
        showProgress();
      else
        hideProgress();
    }
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Calligraphy must wrap the context here, before inflation, so that it can apply fonts to the
    // inflated views.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override
  public void showProgress() {
    loading = true;
    progressLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    // Runs at once on the main thread and is posted from other threads.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        loading = false;
        progressLayout.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public void openMainActivity() {
    //go to the Main Activity
    Intent intent = new Intent(this, MainActivity.class);
    // Clears the task MainActivity starts in, so back does not lead to recovery screens.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  @Override
  public void openLoginAfterSuccess() {
    ToastUtils.showSuccessToast(VerifyUserNameActivity.this,getString(R.string.register_was_success_please_log_in));

    //go back to the start page
    Intent intent = new Intent(VerifyUserNameActivity.this, LoginRegisterActivity.class);
    // CLEAR_TOP removes the activities above an existing LoginRegisterActivity; with no extras, a
    // LoginRegisterActivity created from this intent shows the login page.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  /**
   * This two-argument overload is only called for persistable activities; the one-argument
   * overload below saves "IsLoading" for all others.
   */
  @Override
  public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    super.onSaveInstanceState(outState, outPersistentState);
    // Uses the same key as the one-argument overload, so onCreate finds IsLoading either way.
    outState.putBoolean("IsLoading",loading);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("IsLoading",loading);
  }

  @Override
  public void onBackPressed() {
    // While loading, back cancels the fragment's work if the fragment exists, then hides the
    // overlay, and does not leave the activity.
    if (loading) {
      //cancel the load
      PasswordRecoveryVerifyFragment fragment = (PasswordRecoveryVerifyFragment) getSupportFragmentManager().findFragmentByTag("VerifyFragment");
      if (fragment!=null)
        fragment.cancelLoading();
      hideProgress();
    } else {
      super.onBackPressed();
    }
  }
}
