/*
 * Shows a form for a mobile number and a password, optionally prefilled from creation arguments,
 * and forwards the continue press to a presenter created in onCreate. The presenter checks the
 * password length, runs the request and calls back to show progress, toasts or success. On
 * success, the number and password are handed to the listener. loginWasSuccess restarts at
 * MainActivity in a fresh task. While progress is showing, back cancels the request instead of
 * leaving.
 */
package com.drarotor.pasaj.profile.change.password;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

public class ChangePasswordFragment extends BaseFragment<ChangePasswordFragment.Listener>  implements ChangePasswordContract.View{
    public interface Listener {
        void onChangePasswordVerificationClicked(String mobileNumber, String password);
    }

    /**
     * Both values go into the arguments under "phoneNumber" and "password" and are read back
     * through getPhoneNumber and getPassword. Either may be null or empty; onFirstViewCreated
     * skips such values.
     */
    public static ChangePasswordFragment newInstance(String instanceName, String number, String password) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = init(instanceName);
        args.putString("phoneNumber", number);
        args.putString("password", password);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The edit texts are kept as fields because submitPassword, onFirstViewCreated and
     * onFragmentTransitionFinished use them after onCreateView returns.
     */
    private PreImeEditText mPasswordEditText;
    private PreImeEditText mMobileNumberEditText;
    private ChangePasswordContract.Presenter mPresenter;
    public String getPassword() {
        return getArguments().getString("password");
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public boolean getInitialSoftInputMethodVisibility() {
        return true;
    }

    public String getPhoneNumber() {
        return getArguments().getString("phoneNumber");
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    @Override
    public void loginWasSuccess() {
        Intent mainIntent = new Intent(getContext(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task before
        // MainActivity starts, so back cannot return to this screen.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
    }

    @Override
    public boolean onBackPressed() {
        // A pending request is cancelled and true is returned without delegating. The presenter's
        // cancelRequest does not hide progress itself, so it is hidden here first.
        if (isShowingActivityProgress()) {
            hideActivityProgress();
            mPresenter.cancelRequest();
            return true;
        } else
            return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ChangePasswordPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        mMobileNumberEditText = view.findViewById(R.id.mobile_number_edit_text);
        mPasswordEditText = view.findViewById(R.id.password_edit_text);
        FrameLayout continueButton = view.findViewById(R.id.continue_button);
        ImageView heroImage = view.findViewById(R.id.change_password_hero_image);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_on_primary));
        toolbar.setNavigationOnClickListener(this::navigateBack);
        continueButton.setOnClickListener(this::submitPassword);
        heroImage.setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(view, savedInstanceState);
        // Prefill happens only on first creation, so restored text is not overwritten. The
        // password argument is applied only when the phone number argument is empty; if both are
        // present, only the number is filled in.
        if (savedInstanceState == null){
            String mobileNumber = getPhoneNumber();
            if (!TextUtils.isEmpty(mobileNumber))
                mMobileNumberEditText.setText(mobileNumber);
            else {
                String password = getPassword();
                if (!TextUtils.isEmpty(password))
                    mPasswordEditText.setText(password);
            }
        }
    }

    @Override
    public void onFragmentTransitionFinished(boolean isForward) {
        // The keyboard is reopened on the number field only on forward transitions and only when
        // the inherited mIsInputMethodShowing flag is set, and it opens after a delay.
        if (isForward && mIsInputMethodShowing)
            mMobileNumberEditText.openInputMethodWithDelay();
    }

    @Override
    public void pasLengthIsShort() {
        CustomToast.error(getContext(), R.string.pass_length_is_short);
    }

    @Override
    public void showErrorAndLoginPage(String errorMessage) {
        // The error is shown as a toast and progress is hidden. Nothing else happens here.
        CustomToast.error(getActivity(), errorMessage);
        hideActivityProgress();
    }

    @Override
    public void showMessage(String message) {
        CustomToast.info(getActivity(), message);
    }

    @Override
    public void showNetWorkFailed() {
        CustomToast.error(getContext(), R.string.error_in_internet_connection);
    }

    @Override
    public void showSuccess(String number, String password) {
        // Forwards the values the presenter received in sentSuccess. mListener is used directly,
        // so it must be set when this runs.
        mListener.onChangePasswordVerificationClicked(number, password);
    }

    void navigateBack(View v) {
        getActivity().onBackPressed();
    }

    void submitPassword(View v) {
        // Sends the current text of both fields. The presenter rejects passwords shorter than 8
        // characters before any request.
        mPresenter.onContinueClicked(mMobileNumberEditText.getText().toString(), mPasswordEditText.getText().toString());
    }

    @Override
    public String getUniqueTag() {
        // The tag is built from the instance name alone; the phone number and password arguments
        // do not enter it.
        return getUniqueTag(getName());
    }

    public static String getUniqueTag(String instanceName) {
        return BaseFragment.createUniqueTag(instanceName);
    }
}
