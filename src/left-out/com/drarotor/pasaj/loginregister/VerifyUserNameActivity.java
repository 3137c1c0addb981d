/*
 * Hosts the registration verification step. On first creation it adds a RegistrationVerifyFragment
 * built from the phone number, password and invitation code extras, then serves as that fragment's
 * listener. The fragment drives a progress overlay through showProgress and hideProgress. loading
 * is saved so a recreated activity shows the overlay again, and back while loading cancels the
 * fragment's work instead of leaving. On success the user moves to MainActivity as a new task, or
 * back to LoginRegisterActivity with a success toast.
 */
package com.drarotor.pasaj.loginregister;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.drarotor.pasaj.BaseActivity;
import com.drarotor.pasaj.MainActivity;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.loginregister.verify.RegistrationVerifyFragment;
import com.drarotor.pasaj.view.ToastUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VerifyUserNameActivity extends BaseActivity implements RegistrationVerifyFragment.RegistrationVerifyListener{

  static {
    // The static block runs once when the class loads, before any instance inflates its layout,
    // and lets AppCompat views load vector drawables from resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  //variables
  private boolean loading = false;
  private boolean keyboardShowing = false;

  //Views
  private FrameLayout progressLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The translucent status flag exists only from KitKat on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
      getWindow().addFlags(
              WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    setContentView(R.layout.activity_verify_user_name);

    //initialize the views
    progressLayout = (FrameLayout) findViewById(R.id.progress_layout);

    //start the fragment if can not be found
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    RegistrationVerifyFragment verifyFragment = (RegistrationVerifyFragment) getSupportFragmentManager().findFragmentByTag("VerifyFragment");
    // After recreation the fragment manager has already restored the tagged fragment, so a new one
    // is added only on first creation and the restored one keeps its original arguments.
    if (verifyFragment==null) {
      verifyFragment = new RegistrationVerifyFragment();
      Bundle args = new Bundle();
      // getStringExtra gives null for a missing extra, so an absent value reaches the fragment as
      // a null argument.
      args.putString("password", getIntent().getStringExtra("password"));
      args.putString("invitationCode", getIntent().getStringExtra("invitationCode"));
      args.putString("phoneNumber", getIntent().getStringExtra("phoneNumber"));
      verifyFragment.setArguments(args);
      // Plain commit is used; in onCreate state has not been saved yet, so it does not throw.
      transaction.add(R.id.container, verifyFragment, "VerifyFragment")
              .commit();
    }

    // On first creation nothing is applied here, so progress_layout keeps the visibility the
    // layout gives it.
    if (savedInstanceState!=null){
      if (savedInstanceState.getBoolean("IsLoading"))
        showProgress();
      else
        hideProgress();
    }
  }

  @Override
  public void hideKeyboard() {
    keyboardShowing = false;
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (getCurrentFocus()!=null) {
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
      getCurrentFocus().clearFocus();
    }
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping the base context here, before any view is inflated, lets Calligraphy apply its
    // fonts to every view this activity inflates.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override
  public void showProgress() {
    loading = true;
    progressLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    // On the main thread this runs at once; from other threads it is posted, so loading changes
    // later.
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
    // Clears the task MainActivity starts in before starting it, so back does not lead to the
    // registration screens.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  @Override
  public void openLoginAfterRegister() {
    ToastUtils.showSuccessToast(VerifyUserNameActivity.this,getString(R.string.register_was_success_please_log_in));

    //go back to the start page
    Intent intent = new Intent(VerifyUserNameActivity.this, LoginRegisterActivity.class);
    // CLEAR_TOP removes the activities stacked above an existing LoginRegisterActivity. The intent
    // has no extras, so a LoginRegisterActivity created from it shows the login page.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  /**
   * This two-argument overload is only called for persistable activities; the one-argument
   * overload below saves "IsLoading" for onCreate.
   */
  @Override
  public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    super.onSaveInstanceState(outState, outPersistentState);
    // Uses the same key as the one-argument overload, so either path leaves IsLoading for
    // onCreate.
    outState.putBoolean("IsLoading",loading);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("IsLoading",loading);
  }

  @Override
  public void onBackPressed() {
    // The fragment's work is cancelled before the overlay is hidden; back only leaves the activity
    // when nothing is loading.
    if (loading) {
      //cancel the load
      RegistrationVerifyFragment fragment = (RegistrationVerifyFragment) getSupportFragmentManager().findFragmentByTag("VerifyFragment");
      if (fragment!=null)
        fragment.cancelLoading();
      hideProgress();
    } else {
      super.onBackPressed();
    }
  }
}
