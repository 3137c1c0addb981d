package com.drarotor.pasaj.profile.delete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link DeleteAccountFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DeleteAccountFragment extends BaseFragment<DeleteAccountFragment.Listener> {
    /**
     * Gets an instance of this fragment setting the arguments in the bundle
     * @param name the name to set as the fragment tag
     * @return {@link DeleteAccountFragment} an instance of {@link DeleteAccountFragment}
     */
    public static DeleteAccountFragment newInstance(String name) {
        // The fragment tag passed in becomes the bundle argument that getName() later returns, so
        // getUniqueTag() depends on this init call.
        DeleteAccountFragment fragment = new DeleteAccountFragment();
        final Bundle args = init(name);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Gets the unique tag of this fragment
     * @param fragmentName the name of the fragment
     * @return {@link String} the fragment tag
     */
    public static String getUniqueTag(String fragmentName) {
        return createUniqueTag(fragmentName);
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, so all state has to
     * come from the arguments bundle.
     */
    public DeleteAccountFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean getBottomTabsVisibility() {
        // Hides the bottom tabs while the delete flow is shown.
        return false;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_delete_account, container, false);

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        final FrameLayout continueButton = view.findViewById(R.id.continue_button);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_on_primary));
        // Back navigation goes through the activity so any fragment-level back handling still
        // applies.
        toolbar.setNavigationOnClickListener(view1 -> getActivity().onBackPressed());
        // mListener is the host's Listener; the click only forwards the request and performs no
        // checks here.
        continueButton.setOnClickListener(view1 -> mListener.onDeleteAccountEnterPasswordClicked());
        return view;
    }

    @Override
    public String getUniqueTag() {
        return getUniqueTag(getName());
    }

    public interface Listener {
        void onDeleteAccountEnterPasswordClicked();
    }
}
