package com.drarotor.pasaj.games.ludo.game.friendly;

/**
 * Runnable bound to a LudoFriendlyGameUsersFragment whose type code selects one static action,
 * such as loading, progress, empty-state or refresh steps, to run later on that fragment.
 */
public final class FriendlyGameUsersFragmentTask implements Runnable
{
    public final int type;
    public final LudoFriendlyGameUsersFragment fragment;

    public FriendlyGameUsersFragmentTask(LudoFriendlyGameUsersFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Codes 0 to 5 map to named fragment steps; any other value runs
        // LudoFriendlyGameUsersFragment$onBindingCreated$1$2.execute with the fragment.
        switch (type) {
            case 0: LudoFriendlyGameUsersFragment.loadUsers(fragment); break;
            case 1: LudoFriendlyGameUsersFragment.showProgress(fragment); break;
            case 2: LudoFriendlyGameUsersFragment.hideProgress(fragment); break;
            case 3: LudoFriendlyGameUsersFragment.showEmptyState(fragment); break;
            case 4: LudoFriendlyGameUsersFragment.hideEmptyState(fragment); break;
            case 5: LudoFriendlyGameUsersFragment.refreshUsers(fragment); break;
            default: LudoFriendlyGameUsersFragment$onBindingCreated$1$2.execute(fragment);
        }
    }
}
