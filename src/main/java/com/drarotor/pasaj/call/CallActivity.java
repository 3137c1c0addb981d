package com.drarotor.pasaj.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.databinding.ActivityCallBinding;
import com.drarotor.pasaj.model.call.CallBundle;
import com.drarotor.pasaj.model.call.CallerInfo;
import com.drarotor.pasaj.util.Config;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.util.UUID;

import dagger.android.HasAndroidInjector;

/**
 * The call screen. It holds the CallFragment, whose page runs the call, for the one call that
 * CallBundle keeps; without a call it closes at once.
 */
public class CallActivity extends BaseActivity implements HasAndroidInjector, CallFragment.Listener,
        BaseFragment.AuthorizeListener {
    private ActivityCallBinding mBinding;

    /**
     * Calls the user with the given sId.
     */
    public static void startActivity(Fragment fragment, int sId, String fullName, int pictureVersion) {
        // The callee in the form the call messages carry it ("u"), with this user as the initiator.
        JsonObject callee = new JsonObject();
        callee.addProperty("si", sId);
        callee.addProperty("n", fullName);
        callee.addProperty("ci", true);
        CallBundle.initiate(new Gson().fromJson(callee, CallerInfo.class), null, UUID.randomUUID().toString());
        fragment.startActivity(new Intent(fragment.requireContext(), CallActivity.class));
    }

    /**
     * Shows the call the server offers: callConfigs is the caller's offer, callId the call's id.
     */
    public static void startActivity(CallerInfo callerInfo, JSONObject callConfigs, String callId) {
        CallBundle.initiate(callerInfo, callConfigs == null ? null : callConfigs.toString(), callId);
        Context context = MainApplication.getAppContext();
        context.startActivity(new Intent(context, CallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void runShowActivityProgress(CallActivity activity) {
        activity.mBinding.progressLayout.setVisibility(View.VISIBLE);
    }

    public static void runHideActivityProgress(CallActivity activity) {
        activity.mBinding.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void initAdivery() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!CallBundle.hasInstance()) {
            finish();
            return;
        }
        mBinding = ActivityCallBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        runHideActivityProgress(this);

        CallBundle bundle = CallBundle.get();
        // The access token is checked, and so the call page loaded, only on the first start of
        // the screen for this call, not when it is recreated.
        bundle.setActivityFirstInitiated(savedInstanceState == null);
        bundle.setActivityInstance(this);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_layout, CallFragment.newInstance("CallFragment"))
                    .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (CallBundle.hasInstance() && CallBundle.get().getActivityInstance() == this)
            CallBundle.get().setActivityInstance(null);
    }

    public void showActivityProgress() {
        runOnUiThread(new CallActivityAction(this, 0));
    }

    public void hideActivityProgress() {
        runOnUiThread(new CallActivityAction(this, 1));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showUnauthorized() {
        Config.loggedOutOperations(true);
        finish();
    }
}
