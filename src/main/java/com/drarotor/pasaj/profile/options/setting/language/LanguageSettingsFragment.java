/*
 * Shows a two-option language picker, applies the chosen locale on the device, reports it through
 * the presenter and tells the host through Listener. The presenter is built in onCreate and
 * destroyed in onDestroy, so check callbacks rely on running between those two calls. onCreateView
 * preselects the current language before it attaches the change listener, so restoring the current
 * choice does not count as a change.
 */
package com.drarotor.pasaj.profile.options.setting.language;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.profile.edit.EditProfileCheckedListener;
import com.drarotor.pasaj.util.LocaleManager;

public class LanguageSettingsFragment extends BaseFragment<LanguageSettingsFragment.Listener> implements LanguageSettingsContract.View
{
    private LanguageSettingsPresenter mPresenter;

    /**
     * Static entry point that forwards a radio-group check event to onLanguageChecked on the given
     * fragment.
     */
    public static void dispatchCheckChange(LanguageSettingsFragment fragment, RadioGroup radioGroup, int checkedId)
    {
        fragment.onLanguageChecked(radioGroup, checkedId);
    }

    public interface Listener
    {
        void onLanguageChanged(String language);
    }

    public LanguageSettingsFragment()
    {
    }

    public static LanguageSettingsFragment newInstance(String name)
    {
        LanguageSettingsFragment fragment = new LanguageSettingsFragment();
        fragment.setArguments(init(name));
        return fragment;
    }

    public static String getUniqueTag(String fragmentName)
    {
        return createUniqueTag(fragmentName);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mPresenter = new LanguageSettingsPresenter(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        final android.view.View rootView = inflater.inflate(R.layout.fragment_language_settings, container, false);
        RadioGroup language = rootView.findViewById(R.id.language);
        // This runs before the listener is attached on the next line, so setting the initial
        // selection fires no language change.
        language.check(LocaleManager.isEnglish(getContext()) ? R.id.language_english : R.id.language_persian);
        language.setOnCheckedChangeListener(new EditProfileCheckedListener(this, 1));
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mPresenter.destroy();
    }

    public void onLanguageChecked(RadioGroup radioGroup, int selectedRadioButtonId)
    {
        // Any id other than the English button falls into the Persian branch. The device locale
        // gets the short code ("en"), the presenter gets the region tag ("en-US"), and the
        // listener gets the short code again.
        if (selectedRadioButtonId == R.id.language_english)
        {
            LocaleManager.setNewLocale(getContext(), "en");
            mPresenter.notifyLanguageChange("en-US");
            mListener.onLanguageChanged("en");
        }
        else
        {
            LocaleManager.setNewLocale(getContext(), "fa");
            mPresenter.notifyLanguageChange("fa-IR");
            mListener.onLanguageChanged("fa");
        }
    }

    @Override
    public String getUniqueTag()
    {
        return getUniqueTag(getName());
    }
}
