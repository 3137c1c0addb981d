/*
 * Routes a button click to one of the four static click handlers of the intro fragment, chosen by
 * the integer given at construction.
 */
package com.drarotor.pasaj.component.fragment.intro;

import android.view.View;

public final class IntroClickListener implements View.OnClickListener {
    public final int clickType;
    public final IntroFragment fragment;

    public IntroClickListener(IntroFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 selects Persian, 1 English, 2 register; any other value opens login.
        switch (clickType) {
            case 0: {
                IntroFragment.onPersianButtonClicked(fragment, view);
                break;
            }
            case 1: {
                IntroFragment.onEnglishButtonClicked(fragment, view);
                break;
            }
            case 2: {
                IntroFragment.onRegisterButtonClicked(fragment, view);
                break;
            }
            default: {
                IntroFragment.onLoginButtonClicked(fragment, view);
                break;
            }
        }
    }
}
