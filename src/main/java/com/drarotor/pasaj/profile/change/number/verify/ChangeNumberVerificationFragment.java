/*
 * Shows a screen where the user enters the verification codes for the current number and the new
 * number, then submits them with the new number given at creation. Each submit goes to a presenter
 * created in onCreate. The presenter sends the request and calls back into this fragment to show
 * progress, errors or success. While progress is showing, back cancels the pending request instead
 * of leaving. On success the fragment closes itself and then tells its listener.
 */
package com.drarotor.pasaj.profile.change.number.verify;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

public class ChangeNumberVerificationFragment extends BaseFragment<ChangeNumberVerificationFragment.Listener> implements ChangeNumberVerificationContract.View {
    public interface Listener {
        void onNumberChangedSuccessfully();
    }

    /**
     * The new number is stored in the arguments under "newNumber". submitNumberChange and
     * getUniqueTag both read it back from there, so it is kept when the fragment is recreated from
     * its arguments.
     */
    public static ChangeNumberVerificationFragment newInstance(String instanceName, String newNumber) {
        ChangeNumberVerificationFragment fragment = new ChangeNumberVerificationFragment();

        Bundle args = init(instanceName);
        args.putString("newNumber", newNumber);
        fragment.setArguments(args);

        return fragment;
    }

    private ChangeNumberVerificationContract.Presenter mPresenter;

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Back while a request is in flight cancels the request and returns true without
        // delegating. Otherwise the base class handles the press.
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
        // The presenter is built once per fragment instance, before any view exists, and holds
        // this fragment only weakly.
        mPresenter = new ChangeNumberVerificationPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_change_number, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        PreImeEditText currentCodeEditText = view.findViewById(R.id.current_code_edit_text);
        PreImeEditText newCodeEditText = view.findViewById(R.id.new_code_edit_text);
        FrameLayout submitButton = view.findViewById(R.id.submit_button);
        ImageView heroImage = view.findViewById(R.id.change_number_hero_image);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_on_primary));
        toolbar.setNavigationOnClickListener(this::navigateBack);
        // The keyboard is opened only on first creation. After a restore such as a rotation,
        // savedInstanceState is non-null and the keyboard is left alone.
        if (savedInstanceState == null)
            currentCodeEditText.openInputMethod();
        // The lambda captures both fields, so each click reads their current text.
        submitButton.setOnClickListener(v -> submitNumberChange(currentCodeEditText, newCodeEditText));

        // The orientation is read each time the view is built, so a rotation that recreates the
        // view hides the image in landscape and shows it again in portrait.
        heroImage.setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        return view;
    }

    private void navigateBack(View v) {
        getActivity().onBackPressed();
    }

    private void submitNumberChange(PreImeEditText currentCodeEditText, PreImeEditText newCodeEditText) {
        // The old code comes from the current-number field. Both codes are passed as typed, with
        // no trimming or empty check here.
        String newNumber = getArguments().getString("newNumber");
        mPresenter.onChangeNumberClicked(newNumber, currentCodeEditText.getText().toString(), newCodeEditText.getText().toString());
    }

    @Override
    public void showSuccess(String newNumber) {
        CustomToast.success(getActivity(), R.string.current_account_number_has_changed_successfully);
        // The fragment is disposed before the listener is told, so the listener sees this screen
        // already gone; disposing detaches it, which clears mListener, so the listener is kept first.
        Listener listener = mListener;
        disposeFragment();
        listener.onNumberChangedSuccessfully();
    }

    @Override
    public String getUniqueTag() {
        // The tag is built from both the instance name and the new number, so instances that share
        // a name but have different numbers get tags from different inputs.
        String newNumber = getArguments().getString("newNumber");
        return getUniqueTag(getName(), newNumber);
    }

    public static String getUniqueTag(String instanceName, String newNumber) {
        return BaseFragment.createUniqueTag(instanceName, newNumber);
    }
}
