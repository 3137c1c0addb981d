/*
 * Hosts password recovery. On first creation it adds a NewPasswordFragment given the phone number
 * and password extras, then serves as its PasswordRecoveryListener. The fragment toggles a
 * progress overlay whose state, loading, is saved and applied again in onCreate. Back while
 * loading hides the overlay and cancels the fragment's work. From here the user moves on to the
 * VerifyUserNameActivity in this package or to MainActivity as a new task.
 */
package com.drarotor.pasaj.loginregister.passwordrecovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.drarotor.pasaj.BaseActivity;
import com.drarotor.pasaj.MainActivity;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.loginregister.passwordrecovery.newpassword.NewPasswordFragment;

public class PasswordRecoveryActivity extends BaseActivity implements PasswordRecoveryListener {

  //variables
  private boolean loading = false;

  //Views
  private FrameLayout progressLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_password_recovery);

    //initialize the views
    progressLayout = (FrameLayout) findViewById(R.id.progress_layout);

    //start the New Password Fragment
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    NewPasswordFragment newPasswordFragment = (NewPasswordFragment) getSupportFragmentManager().findFragmentByTag("NewPasswordFragment");
    // A fragment restored after recreation is found by tag and kept with its original arguments; a
    // new one is made only on first creation.
    if (newPasswordFragment == null) {
      newPasswordFragment = new NewPasswordFragment();
      Bundle args = new Bundle();
      args.putString("password", getIntent().getStringExtra("password"));
      args.putString("phoneNumber", getIntent().getStringExtra("phoneNumber"));
      newPasswordFragment.setArguments(args);
      // commitAllowingStateLoss does not throw if state was already saved; such a change would
      // then be lost on recreation.
      transaction.add(R.id.container, newPasswordFragment, "NewPasswordFragment")
              .commitAllowingStateLoss();
    }

    // Unlike the verify activities, this always sets the overlay and hides it on first creation;
    // hideProgress runs at once here because onCreate is on the main thread.
    if (savedInstanceState!=null && savedInstanceState.getBoolean("IsLoading"))
      showProgress();
    else
      hideProgress();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("IsLoading", loading);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // This runs after onCreate and sets loading again from the same saved value.
    loading = savedInstanceState.getBoolean("IsLoading");
  }

  @Override
  public void hideProgress() {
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
    loading = true;
    progressLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void openVerifyUserName(String phoneNumber, String password) {
    // With no import naming another class, this is the VerifyUserNameActivity in the
    // passwordrecovery package, which reads these two extras.
    Intent intent = new Intent(this, VerifyUserNameActivity.class);
    intent.putExtra("phoneNumber", phoneNumber);
    intent.putExtra("password", password);
    startActivity(intent);
  }

  @Override
  public void openMainActivity() {
    //go to the Main Activity
    Intent intent = new Intent(this, MainActivity.class);
    // Clears the task MainActivity starts in, so back does not return to recovery.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    if (loading){
      // While loading, back only hides the overlay and cancels the fragment, if it exists, instead
      // of leaving.
      hideProgress();
      //cancel the loading
      NewPasswordFragment fragment = (NewPasswordFragment) getSupportFragmentManager().findFragmentByTag("NewPasswordFragment");
      if (fragment!=null)
        fragment.cancelLoading();
    } else
      super.onBackPressed();
  }
}
