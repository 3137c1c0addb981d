/*
 * Runs the first step of account deletion. It shows DeleteAccountFragment in the container, and
 * when the fragment asks for password verification through its listener, it opens
 * DAPasswordActivity. The fragment is looked up by tag before it is added, so a recreated activity
 * keeps the one the fragment manager restored instead of stacking a second copy.
 */
package com.drarotor.pasaj.profile.delete;

import android.content.Intent;
import android.os.Bundle;

import com.drarotor.pasaj.BaseActivity;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.profile.delete.verify.DAPasswordActivity;

public class DeleteAccountActivity extends BaseActivity implements DeleteAccountFragment.DeleteAccountListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delete_account);

        DeleteAccountFragment fragment = (DeleteAccountFragment) getSupportFragmentManager().findFragmentByTag("DeleteAccountFragment");
        if (fragment == null) {
            fragment = DeleteAccountFragment.newInstance(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, "DeleteAccountFragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void openPasswordVerification() {
        startActivity(new Intent(this, DAPasswordActivity.class));
    }
}
