/*
 * Carries a fragment, an Apps model and a mode so a showcase update can run later: type 0 replaces
 * the fragment's model through showShowcase, and any other value appends through addMoreGames.
 */
package com.drarotor.pasaj.apps;

import com.drarotor.pasaj.model.apps.Apps;

public final class AppsShowcaseRunnable implements Runnable
{
    public final Apps apps;
    public final AppsFragment fragment;
    public final int type;

    public AppsShowcaseRunnable(AppsFragment fragment, Apps apps, int type)
    {
        this.type = type;
        this.fragment = fragment;
        this.apps = apps;
    }

    @Override
    public final void run()
    {
        switch (type)
        {
            case 0:
                AppsFragment.showShowcase(fragment, apps);
                return;
            default:
                AppsFragment.addMoreGames(fragment, apps);
                return;
        }
    }
}
