package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_CallActivity;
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
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayProfileFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

/**
 * Root type for the app's Dagger graph. The only part here is the per-activity subcomponent for
 * CallActivity, which owns a provider for each fragment subcomponent factory that can be attached
 * under that activity.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  // Subcomponent for the call activity; wires up the fragment subcomponent factory providers.
  public static final class CallActivitySubcomponentImpl implements ActivityBindersModule_CallActivity.CallActivitySubcomponent {
    /**
     * This aliases this instance. It is a field initializer, so it is already set before the
     * constructor body runs. The callActivitySubcomponentImplOf accessor can therefore never
     * return null, even from inside an initialize pass.
     */
    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl = this;

    /**
     * Set once in the constructor and never changed afterwards. Every provider's get() reads it
     * through appComponentImplOf, so it must be assigned before any provider is invoked.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * These provider fields are not final because they are filled in by the initialize passes
     * rather than in the constructor body itself. A field stays null until the pass that assigns
     * it has run.
     */
    Provider<FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory> commentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory> appsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory> batchPostLikeBountyFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory> batchPostLikeBountyUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory> castleGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent.Factory> deleteAccountEnterPasswordFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent.Factory> exploreFragmentSubcomponentFactoryProvider;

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

    Provider<FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent.Factory> wrongWayProfileFragmentSubcomponentFactoryProvider;

    /**
     * The order of steps matters. appComponentImpl is stored first, because the anonymous
     * providers created in the initialize passes read it when get() is called. The passes then run
     * in sequence, and a pass that reads a provider assigned by an earlier pass depends on that
     * sequence. Reordering the steps, or calling get() on a provider before its pass runs, could
     * see a null field.
     */
    public CallActivitySubcomponentImpl(AppComponentImpl appComponentImpl, CallActivity activity) {
      this.appComponentImpl = appComponentImpl;
      // The activity is passed to every pass. The first pass only builds providers and does not
      // read the activity.
      initialize(activity);
      initialize2(activity);
      initialize3(activity);
      initialize4(activity);
    }

    /**
     * This is a static accessor rather than a direct field read. The anonymous providers call it
     * with the enclosing instance, so the value is read at get() time, not captured when the
     * provider is created. It returns whatever appComponentImpl holds at that moment.
     */
    public static AppComponentImpl appComponentImplOf(CallActivitySubcomponentImpl impl) {
      return impl.appComponentImpl;
    }

    /**
     * This returns the self-reference assigned in the field initializer, so it is always the same
     * instance that was passed in.
     */
    public static CallActivitySubcomponentImpl callActivitySubcomponentImplOf(CallActivitySubcomponentImpl impl) {
      return impl.callActivitySubcomponentImpl;
    }

    /**
     * Each provider assigned here is an anonymous Provider. Nothing is built until get() is
     * called. The subcomponents this pass wires up are the home timeline, explore, messaging,
     * notifications, profile, inventory, user, castle, miner, invasion dialog, post details, new
     * post, new story, apps, game profile, comments, delete account, post and story sponsorship,
     * both batch like bounty screens, story set, story, tag details and users search.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CallActivity activity) {
      // Every call to get() allocates a new factory object, because nothing is cached. Two calls
      // return two distinct factories, each bound to the same app component and this activity
      // subcomponent.
      this.followingsTimelineFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent.Factory get(
            ) {
          // Both accessors are called with CallActivitySubcomponentImpl.this, the enclosing
          // instance, not the anonymous provider. The trailing 0 is passed the same way to every
          // factory built in this pass.
          return new FBM_HF3_FollowingsTimelineFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // This follows the same pattern as the timeline provider. A fresh factory is created per
      // get(), and it is tied to the enclosing subcomponent.
      this.exploreFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent.Factory get(
            ) {
          return new FBM_EF3_ExploreFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.messagingFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent.Factory get(
            ) {
          return new FBM_MF3_MessagingFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.notificationsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Factory get(
            ) {
          return new FBM_NF3_NotificationsFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // The profile factory is created lazily like the others. Because no fragment subcomponent is
      // built here, a screen that is never opened never allocates its factory.
      this.profileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent.Factory get(
            ) {
          return new FBM_PF3_ProfileFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.inventoryFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent.Factory get(
            ) {
          return new FBM_IF3_InventoryFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.userFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_UserFragment.UserFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_UserFragment.UserFragmentSubcomponent.Factory get() {
          return new FBM_UF3_UserFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.castleGameFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory get(
            ) {
          return new FBM_CF3_CastleGameFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // FBM_MF3_MinerFragmentSubcomponentFactory and FBM_MF3_MessagingFragmentSubcomponentFactory
      // share a prefix but are distinct types. Match each provider to the factory named after its
      // own subcomponent when editing.
      this.minerFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent.Factory get() {
          return new FBM_MF3_MinerFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.invasionCountDialogSubcomponentFactoryProvider = new Provider<FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent.Factory get(
            ) {
          return new FBM_ICD3_InvasionCountDialogSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.postDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent.Factory get(
            ) {
          return new FBM_PDF3_PostDetailsFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.newPostFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent.Factory get(
            ) {
          return new FBM_NPF3_NewPostFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.newStoryFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent.Factory get(
            ) {
          return new FBM_NSF3_NewStoryFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.appsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory get() {
          return new FBM_AF3_AppsFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.gameProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent.Factory get(
            ) {
          return new FBM_GPF3_GameProfileFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // The field is named for AllCommentsFragment's binder module, but the subcomponent and
      // factory it provides are for CommentsFragment. The type parameter is what decides the
      // binding.
      this.commentsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory get(
            ) {
          return new FBM_ACF3_CommentsFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.deleteAccountEnterPasswordFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent.Factory get(
            ) {
          return new FBM_DAEPF3_DeleteAccountEnterPasswordFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.postSponsorshipFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent.Factory get(
            ) {
          return new FBM_PSF3_PostSponsorshipFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // FBM_SSF3 prefixes both the story sponsorship factory and the story set factory further
      // down. Only the suffix tells them apart, so check the full class name when swapping either
      // one.
      this.storySponsorshipFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent.Factory get(
            ) {
          return new FBM_SSF3_StorySponsorshipFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Both batch like bounty providers follow the same lazy pattern, and each get() hands back
      // its own new factory instance.
      this.batchPostLikeBountyFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory get(
            ) {
          return new FBM_BPLBF3_BatchPostLikeBountyFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.batchPostLikeBountyUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory get(
            ) {
          return new FBM_BPLBUF3_BatchPostLikeBountyUsersFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // The story set and story providers are independent. Creating a factory from one does not
      // touch the other's field.
      this.storySetFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent.Factory get(
            ) {
          return new FBM_SSF3_StorySetFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.storyFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent.Factory get() {
          return new FBM_SF3_StoryFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      this.tagDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent.Factory get(
            ) {
          return new FBM_TDF3_TagDetailsFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // This is the last provider assigned in this pass. Any provider field not assigned here
      // keeps its default null until a later pass in the constructor sets it.
      this.usersSearchFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent.Factory get(
            ) {
          return new FBM_USF3_UsersSearchFragmentSubcomponentFactory(CallActivitySubcomponentImpl.appComponentImplOf(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.callActivitySubcomponentImplOf(CallActivitySubcomponentImpl.this), 0);
        }
      };
    }

  }
}
