package com.drarotor.pasaj.component.activity.main;

import androidx.fragment.app.Fragment;

import com.drarotor.pasaj.component.fragment.intro.google.GoogleAccountFragment;
import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountFragment;
import com.google.android.gms.common.api.Scope;

/**
 * A host for the main screen's fragments. MainActivity itself can't run here: its first layout reads
 * the unseen counts from the database, whose key comes from the licence check (Native.etp(), absent).
 * So this host gives its fragments the injector that the app's Dagger graph gives MainActivity
 * (MainInjectedHost), and answers their listeners as MainActivity does where a job goes through it.
 */
public class MainGraphHost extends MainInjectedHost implements GoogleAccountFragment.Listener, UnlinkGoogleAccountFragment.Listener {
    /** Set where MainActivity starts Google's sign-in activity; the test answers for that activity. */
    public boolean googleSignInStarted;

    /** Opens the screen as MainActivity.pushFragment does, in this host's content. */
    public void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    public Fragment screen() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Override
    public void startGoogleSignInFlow(boolean forceCreateAccount, boolean finishAppOnStop, Scope... requiredScopes) {
        googleSignInStarted = true;
    }

    @Override
    public void onVerifyUnlinkGoogleAccountClicked() {
        show(UnlinkGoogleAccountFragment.newInstance("UnlinkGoogleAccount"));
    }
}
