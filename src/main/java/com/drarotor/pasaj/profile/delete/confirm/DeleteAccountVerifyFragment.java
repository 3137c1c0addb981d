/*
 * Runs the screen where the user types the verification code that confirms account deletion,
 * acting as the View of the delete-account contract. newInstance stores the mobile number and a
 * value under the "password" key; onCreate reads the number and builds a
 * DeleteAccountVerifyPresenter, and the continue button hands that stored value plus the typed
 * code to it. The presenter calls back into showProgress, hideProgress and onRequestSuccess, while
 * mIsLoading tracks a pending request so back presses and rebuilt views follow it.
 */
package com.drarotor.pasaj.profile.delete.confirm;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.CustomToastInterface;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link DeleteAccountVerifyFragment#newInstance(String, String, String)} factory method to
 * create an instance of this fragment.
 */
public class DeleteAccountVerifyFragment extends BaseFragment<DeleteAccountVerifyFragment.Listener> implements DeleteAccountVerifyContract.View {
    /**
     * Gets an instance of this fragment setting the arguments in the bundle
     * @param issuerTag the name of the fragment that creates this fragment
     * @return {@link DeleteAccountVerifyFragment} an instance of {@link DeleteAccountVerifyFragment}
     */
    public static DeleteAccountVerifyFragment newInstance(String issuerTag, String mobile, String smsSignature) {
        // The Bundle from init carries the issuer tag; the extra keys added below are read back in
        // onCreate and in the continue-button handler, so the key strings must match there.
        final DeleteAccountVerifyFragment fragment = new DeleteAccountVerifyFragment();
        final Bundle args = init(issuerTag);
        args.putString("mobile", mobile);
        // The smsSignature parameter is stored under the "password" key and later sent to the
        // presenter as the password argument.
        args.putString("password", smsSignature);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Gets the unique tag of this fragment
     * @param issuerTag the tag of the fragment that creates this fragment
     * @return {@link String} the fragment tag
     */
    public static String getUniqueTag(String issuerTag) {
        return createUniqueTag(issuerTag);
    }



    private String mMobile;
    /**
     * True between showProgress and hideProgress; it lives on the fragment rather than the view,
     * so it outlasts view recreation and is reapplied at the end of onCreateView.
     */
    private boolean mIsLoading = false;
    private DeleteAccountVerifyPresenter mPresenter;
    private PreImeEditText mVerifyEdit;

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    /**
     * Cancels the pending delete account request
     */
    public void cancelRequest() {
        mPresenter.cancelRequest();
    }

    @Override
    public void showProgress() {
        mIsLoading = true;
        showActivityProgress();
        setActivityProgress(0.0f);
    }

    @Override
    public void hideProgress() {
        mIsLoading = false;
        hideActivityProgress();
    }

    @Override
    public boolean onBackPressed() {
        // While a request is pending, back cancels it instead of leaving the screen; the
        // presenter's cancelRequest then hides the progress and clears mIsLoading, so the next
        // back press navigates normally.
        if(mIsLoading) {
            cancelRequest();
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMobile = getArguments().getString("mobile");
        // Created once per fragment instance, not per view, so a request sent before a view
        // rebuild still reports to this same presenter, which holds the fragment only weakly.
        mPresenter = new DeleteAccountVerifyPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_delete_account_verify, container, false);
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        mVerifyEdit = view.findViewById(R.id.verification_edit_text);
        final TextView hint = view.findViewById(R.id.hint);
        final ImageView heroImage = view.findViewById(R.id.delete_account_hero_image);
        final FrameLayout continueButton = view.findViewById(R.id.continue_button);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_on_primary));
        toolbar.setNavigationOnClickListener(view1 -> getActivity().onBackPressed());

        if (savedInstanceState != null) {
            mVerifyEdit.setText(savedInstanceState.getString("verification"));
            // Places the cursor after the restored code, e.g. a saved "1234" puts the selection at
            // index 4.
            mVerifyEdit.setSelection(savedInstanceState.getString("verification").length());
        }

        hint.setText(string(R.string.verification_code_sent_to_number, Config.localizeString(mMobile)));

        heroImage.setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE); // there's also View.INVISIBLE which is like View.GONE with the only difference that it won't remove the view from the UI

        continueButton.setOnClickListener(view1 -> {
            String smsSignature = getArguments().getString("password");
            mPresenter.deleteAccount(smsSignature, mVerifyEdit.getText().toString());
        });

        // Re-syncs the activity progress with mIsLoading for this new view; showProgress also
        // resets the progress value to zero.
        if (mIsLoading) showProgress();
        else hideProgress();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("verification", mVerifyEdit.getText().toString());
    }

    @Override
    public void onRequestSuccess() {
        hideProgress();
        Config.loggedOutOperations(true);

        final Intent intent = new Intent(MainApplication.getAppContext(), IntroActivity.class);
        intent.putExtra("doRegister", true);
        // When custom toasts are off, the success message travels to IntroActivity as extras (type
        // SUCCESS and the string resource id) instead of being shown here.
        if(!CustomToast.INSTANCE.getToastsEnabled()){
            intent.putExtra("messageType", CustomToastInterface.ToastType.SUCCESS.toString());
            intent.putExtra("messageText", R.string.account_deleted_successfully);
        }
        else
            CustomToast.success(getActivity(), R.string.account_deleted_successfully);

        // FLAG_ACTIVITY_CLEAR_TASK only takes effect with FLAG_ACTIVITY_NEW_TASK; together they
        // finish every activity in the current task before IntroActivity starts, so back cannot
        // return to the deleted account's screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public String getUniqueTag() {
        return getUniqueTag(getName());
    }

    public interface Listener {

    }
}
