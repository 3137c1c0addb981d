package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_MainActivity;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllCommentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AppsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_DeleteAccountEnterPasswordFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ExploreFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_GameProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_HomeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InvasionCountDialog;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InventoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MessagingFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MinerFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewPostFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewStoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NotificationsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostSponsorshipFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StorySetFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StorySponsorshipFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TagDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UserFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UsersSearchFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

/**
 * Top-level holder for the app's injection graph; only the nested activity subcomponent is shown
 * here.
 */
@DaggerGenerated
public final class DaggerAppComponent {

    /**
     * Subcomponent scoped to one MainActivity. It holds one provider per fragment or dialog type
     * that can be injected while this activity is alive.
     */
    public static final class MainActivitySubcomponentImpl
            implements ActivityBindersModule_MainActivity.MainActivitySubcomponent {
        /**
         * These fields are package-private and not final, and they stay null until initialize
         * runs. Any lookup through them before that point would dereference null, so initialize
         * must finish before fragments are injected.
         */
        Provider<FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory> appsFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory> batchPostLikeBountyFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory> batchPostLikeBountyUsersFragmentSubcomponentFactoryProvider;
        /**
         * The module name and the subcomponent name differ here, CastleFragment against
         * CastleGameFragmentSubcomponent. When tracing a binding, search for both names.
         */
        Provider<FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory> castleGameFragmentSubcomponentFactoryProvider;
        /**
         * This field is declared under the AllCommentsFragment module but holds the
         * CommentsFragmentSubcomponent factory. Renaming either side affects this line.
         */
        Provider<FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory> commentsFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent.Factory> deleteAccountEnterPasswordFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent.Factory> exploreFragmentSubcomponentFactoryProvider;
        /**
         * The HomeFragment module supplies the FollowingsTimelineFragmentSubcomponent factory.
         * Changes to the home screen binding therefore land on this field, not on a field named
         * after HomeFragment.
         */
        Provider<FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent.Factory> followingsTimelineFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent.Factory> gameProfileFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent.Factory> invasionCountDialogSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent.Factory> inventoryFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent.Factory> messagingFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent.Factory> minerFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent.Factory> newPostFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent.Factory> newStoryFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Factory> notificationsFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent.Factory> postDetailsFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent.Factory> postSponsorshipFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent.Factory> storyFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent.Factory> storySetFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent.Factory> storySponsorshipFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent.Factory> tagDetailsFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_UserFragment.UserFragmentSubcomponent.Factory> userFragmentSubcomponentFactoryProvider;
        Provider<FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent.Factory> usersSearchFragmentSubcomponentFactoryProvider;

        // Each provider hands out a new fragment subcomponent factory bound to this activity subcomponent.
        private void initialize(MainActivity activity) {
            // The providers are assigned in no particular dependency order. None of them reads
            // another field at assignment time, so reordering these assignments is harmless. Each
            // one only looks up the enclosing instances when get is called.
            this.followingsTimelineFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent.Factory get() {
                    // get creates a new factory object on every call; the provider keeps no cached
                    // instance. Two lookups for the same fragment type return distinct factories
                    // that share the same parent components. Every factory receives the app-level
                    // component first, then this activity subcomponent, then the int argument 0.
                    // The same argument order is used by every provider below.
                    return new FBM_HF2_FollowingsTimelineFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // The anonymous class captures MainActivitySubcomponentImpl.this. Any factory it hands
            // out keeps a reference to this subcomponent, and through it to its graph, for as long
            // as the factory is held.
            this.exploreFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent.Factory get() {
                    return new FBM_EF2_ExploreFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // The factory class name starts with FBM_MF2_, the same prefix as the miner factory
            // further down. Only the suffix tells the two apart, so match on the full class name
            // when editing either one.
            this.messagingFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent.Factory get() {
                    return new FBM_MF2_MessagingFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // The notifications binding follows the same pattern: a fresh factory per get call,
            // parented to the app component and this subcomponent.
            this.notificationsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Factory get() {
                    return new FBM_NF2_NotificationsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // Profile and user screens have separate providers, profile here and user below. Each
            // must stay bound to its own subcomponent factory type, otherwise the wrong fragment
            // graph would be built.
            this.profileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent.Factory get() {
                    return new FBM_PF2_ProfileFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            this.inventoryFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent.Factory get() {
                    return new FBM_IF2_InventoryFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // Creates the factory for the user fragment subcomponent, separate from the profile
            // binding above.
            this.userFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_UserFragment.UserFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_UserFragment.UserFragmentSubcomponent.Factory get() {
                    return new FBM_UF2_UserFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // Castle game factory; see the note on the field for how its module and subcomponent
            // names differ.
            this.castleGameFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory get() {
                    return new FBM_CF2_CastleGameFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // Miner binding. Its factory class shares the FBM_MF2_ prefix with the messaging
            // factory above.
            this.minerFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent.Factory get() {
                    // The prefix here is the same as on the messaging line, but the classes are
                    // different. Swapping them would fail to compile, because each get must return
                    // its own subcomponent Factory type.
                    return new FBM_MF2_MinerFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // A dialog is injected through the same fragment-binder route as the fragments. Its
            // factory is parented the same way, to the app component and this subcomponent.
            this.invasionCountDialogSubcomponentFactoryProvider = new Provider<FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent.Factory get() {
                    return new FBM_ICD2_InvasionCountDialogSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // Post details factory. A new one is made on each lookup, like every other provider
            // here.
            this.postDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent.Factory get() {
                    return new FBM_PDF2_PostDetailsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            this.newPostFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent.Factory get() {
                    return new FBM_NPF2_NewPostFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            this.newStoryFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent.Factory get() {
                    return new FBM_NSF2_NewStoryFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            this.appsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory get() {
                    return new FBM_AF2_AppsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            this.gameProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent.Factory get() {
                    return new FBM_GPF2_GameProfileFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // The factory class is named after AllCommentsFragment (ACF) while the subcomponent is
            // named CommentsFragment. Both must keep matching the module's declared types.
            this.commentsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory get() {
                    return new FBM_ACF2_CommentsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // This provider builds the graph for the account-deletion password screen. It has the
            // same two parents as every other screen and gets no extra dependencies here.
            this.deleteAccountEnterPasswordFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent.Factory get() {
                    return new FBM_DAEPF2_DeleteAccountEnterPasswordFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            this.postSponsorshipFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent.Factory get() {
                    return new FBM_PSF2_PostSponsorshipFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // Story sponsorship factory. Its class prefix FBM_SSF2_ is also used by the story set
            // factory below.
            this.storySponsorshipFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent.Factory get() {
                    // FBM_SSF2_StorySponsorship... and FBM_SSF2_StorySet... differ only after the
                    // prefix. Check the full name when copying or editing one of these two lines.
                    return new FBM_SSF2_StorySponsorshipFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // The batch like-bounty fragment and its users list have separate providers. Each is
            // tied to its own module type.
            this.batchPostLikeBountyFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory get() {
                    return new FBM_BPLBF2_BatchPostLikeBountyFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            this.batchPostLikeBountyUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory get() {
                    return new FBM_BPLBUF2_BatchPostLikeBountyUsersFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // Story set binding. It shares its class prefix with the story sponsorship factory
            // above.
            this.storySetFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent.Factory get() {
                    // This must stay the StorySet factory so that get returns
                    // StorySetFragmentSubcomponent.Factory as the declared type requires.
                    return new FBM_SSF2_StorySetFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // Single-story binding, kept separate from the story set binding just above.
            this.storyFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent.Factory get() {
                    return new FBM_SF2_StoryFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            this.tagDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent.Factory get() {
                    return new FBM_TDF2_TagDetailsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
            // The last provider assigned. After this line every field declared on this class is
            // non-null, and fragment injection through this subcomponent can proceed.
            this.usersSearchFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent.Factory get() {
                    return new FBM_USF2_UsersSearchFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
                            MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
                }
            };
        }
    }
}
