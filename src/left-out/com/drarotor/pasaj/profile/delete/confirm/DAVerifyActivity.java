/*
 * Runs the final step of account deletion. It hosts DAVerifyFragment, gives it the password that
 * DAPasswordActivity sent under the "password" extra, and acts on its callbacks. A successful
 * deletion shows a toast, clears the session and restarts at LoginRegisterActivity in a fresh
 * task. returnToLogin does the same without the toast or the doRegister extra. Back presses are
 * ignored while the fragment reports that it is loading.
 */
package com.drarotor.pasaj.profile.delete.confirm;

import android.content.Intent;
import android.os.Bundle;

import com.drarotor.pasaj.BaseActivity;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.loginregister.LoginRegisterActivity;
import com.drarotor.pasaj.util.AppUtils;
import com.drarotor.pasaj.view.ToastUtils;

public class DAVerifyActivity extends BaseActivity implements DAVerifyFragment.DAVerifyListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delete_account);

        DAVerifyFragment fragment = (DAVerifyFragment) getSupportFragmentManager().findFragmentByTag("DAVerifyFragment");
        if (fragment == null) {
            Intent intent = getIntent();
            // The extra is read only when no fragment exists yet. If the extra is missing,
            // getStringExtra gives null and that null is passed on unchanged.
            fragment = DAVerifyFragment.newInstance(this, intent.getStringExtra("password"));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, "DAVerifyFragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onAccountDeleted() {
        ToastUtils.show(this, R.string.account_deleted_successfully);
        AppUtils.clearSession();
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        // doRegister=true is set only on this path, which separates a completed deletion from a
        // plain return to login.
        intent.putExtra("doRegister", true);
        // NEW_TASK with CLEAR_TASK empties the existing task, so Back cannot lead to screens that
        // belonged to the session just cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        DAVerifyFragment fragment = (DAVerifyFragment) getSupportFragmentManager().findFragmentByTag("DAVerifyFragment");
        // Back is also ignored when the fragment is missing. While a request is in progress,
        // ignoring Back keeps the deletion from being left halfway.
        if (fragment != null && !fragment.isLoading()) {
            super.onBackPressed();
        }
    }

    @Override
    public void returnToLogin() {
        AppUtils.clearSession();
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
