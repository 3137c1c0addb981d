/*
 * Screen where the user types a new mobile number and continues to verification. The fragment
 * builds a ChangeNumberPresenter in onCreate and passes the typed text to it on continue. It also
 * implements the view contract the presenter calls back, showing progress and errors and, on
 * success, handing the number to the host listener. A back press while progress is shown cancels
 * the in-flight request instead of leaving the screen.
 */
package com.drarotor.pasaj.profile.change.number;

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
import androidx.core.text.HtmlCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;


public class ChangeNumberFragment extends BaseFragment<ChangeNumberFragment.Listener> implements ChangeNumberContract.View {
    /**
     * Implemented by the host; it receives the number only after the verification request has
     * succeeded.
     */
    public interface Listener {
        void onChangeNumberVerificationClicked(String newNumber);
    }

    private ChangeNumberContract.Presenter mPresenter;
    private PreImeEditText mNewNumberNumberEditText;

    /**
     * The argument bundle is built by the base class from the tag.
     */
    public static ChangeNumberFragment newInstance(String tag) {
        ChangeNumberFragment fragment = new ChangeNumberFragment();
        Bundle args = init(tag);
        fragment.setArguments(args);
        return fragment;
    }

    public static String getUniqueTag(String tag) {
        return createUniqueTag(tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter holds this fragment only weakly. It is created once per fragment instance,
        // before any view exists, so it outlives a recreated view.
        mPresenter = new ChangeNumberPresenter(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View root = inflater.inflate(R.layout.fragment_change_number, container, false);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        // Kept as a field because continueWithNumber reads its text and onFirstViewCreated opens
        // the keyboard on it.
        mNewNumberNumberEditText = root.findViewById(R.id.new_number_edit_text);
        TextView hintText = root.findViewById(R.id.hint_text);
        FrameLayout continueButton = root.findViewById(R.id.continue_button);
        ImageView heroImage = root.findViewById(R.id.change_number_hero_image);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_on_primary));
        toolbar.setNavigationOnClickListener(v -> onNavigationClicked(this, v));

        // The hint string is formatted with the current onBackground color as text, then parsed as
        // legacy HTML so that color markup takes effect.
        hintText.setText(HtmlCompat.fromHtml(string(R.string.change_number_hint, Config.convertRGBColorToString(Config.getColor(getContext(), R.color.colorOnBackground))), HtmlCompat.FROM_HTML_MODE_LEGACY));

        continueButton.setOnClickListener(v -> onContinueButtonClicked(this, v));

        // The hero image is hidden in landscape orientation.
        heroImage.setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? android.view.View.GONE : android.view.View.VISIBLE);

        return root;
    }

    @Override
    public void onFirstViewCreated(@NonNull android.view.View root, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(root, savedInstanceState);
        mNewNumberNumberEditText.openInputMethodWithDelay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Disposal runs again only when the fragment becomes visible while already flagged as
        // disposed; every other combination changes nothing.
        if (isVisibleToUser && isFragmentDisposed())
            disposeFragment();
    }

    /**
     * Static entry points used by the click lambdas; each forwards to the matching private
     * instance method.
     */
    public static void onNavigationClicked(ChangeNumberFragment fragment, android.view.View view) {
        fragment.navigateBack(view);
    }

    public static void onContinueButtonClicked(ChangeNumberFragment fragment, android.view.View view) {
        fragment.continueWithNumber(view);
    }

    private void navigateBack(android.view.View view) {
        getActivity().onBackPressed();
    }

    private void continueWithNumber(android.view.View view) {
        // The text is passed untrimmed, and the presenter rejects only an empty string, so a field
        // holding only spaces still starts a request.
        mPresenter.onContinueClicked(mNewNumberNumberEditText.getText().toString());
    }

    /**
     * Not part of the view contract; a caller finishes the screen through this.
     */
    public void onNumberChangeSuccessful() {
        disposeFragment();
    }

    @Override
    public void showSuccess(String newNumber) {
        // mListener comes from the base class, and the presenter has already hidden progress
        // before calling this.
        mListener.onChangeNumberVerificationClicked(newNumber);
    }

    @Override
    public void showEnterMobileNumberError() {
        CustomToast.error(getContext(), R.string.enter_the_new_number);
    }

    @Override
    public String getUniqueTag() {
        return getUniqueTag(getName());
    }

    @Override
    public boolean getBottomTabsVisibility() {
        // Bottom tabs stay hidden while this screen is shown.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // While a request is running, the first back press hides progress, cancels the request and
        // consumes the press; the next back press goes to the default handling.
        if (isShowingActivityProgress()) {
            hideActivityProgress();
            mPresenter.cancelRequest();
            return true;
        }
        return super.onBackPressed();
    }
}
