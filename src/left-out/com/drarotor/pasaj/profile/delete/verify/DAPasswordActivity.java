/*
 * Runs the middle step of account deletion. It hosts DAPasswordFragment, and when the user submits
 * a password it forwards it as the "password" extra to DAVerifyActivity, which hands it to its own
 * fragment. This activity is not finished, so it stays beneath that step on the back stack. Back
 * is ignored while the fragment is loading or absent. returnToLogin clears the session and
 * restarts login in a new, emptied task.
 */
package com.drarotor.pasaj.profile.delete.verify;

import android.content.Intent;
import android.os.Bundle;

import com.drarotor.pasaj.BaseActivity;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.loginregister.LoginRegisterActivity;
import com.drarotor.pasaj.profile.delete.confirm.DAVerifyActivity;
import com.drarotor.pasaj.util.AppUtils;

public class DAPasswordActivity extends BaseActivity implements DAPasswordFragment.DAPasswordListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delete_account);

        DAPasswordFragment fragment = (DAPasswordFragment) getSupportFragmentManager().findFragmentByTag("DAPasswordFragment");
        if (fragment == null) {
            fragment = DAPasswordFragment.newInstance(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, "DAPasswordFragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onPasswordEntered(String password) {
        Intent intent = new Intent(this, DAVerifyActivity.class);
        // The key must match the "password" extra that DAVerifyActivity reads in onCreate.
        intent.putExtra("password", password);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        DAPasswordFragment fragment = (DAPasswordFragment) getSupportFragmentManager().findFragmentByTag("DAPasswordFragment");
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
