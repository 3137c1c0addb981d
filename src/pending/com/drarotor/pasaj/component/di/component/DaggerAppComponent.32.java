package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_LoginRegisterActivity;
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
 * Marked as Dagger-generated, so hand edits here are overwritten the next time annotation
 * processing runs; binding changes belong in the binder modules.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Per-activity scope for IntroActivity. It holds one provider per fragment or dialog type that
   * can be injected while this activity is alive, and each one hands out that type's subcomponent
   * factory.
   */
  public static final class IntroActivitySubcomponentImpl implements ActivityBindersModule_LoginRegisterActivity.IntroActivitySubcomponent {
    /**
     * Every provider field stays null until initialize runs. Calling get() on any of them before
     * that throws a NullPointerException, so initialize must run before the subcomponent is used.
     */
    Provider<FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent.Factory> followingsTimelineFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent.Factory> exploreFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent.Factory> messagingFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Factory> notificationsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent.Factory> inventoryFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_UserFragment.UserFragmentSubcomponent.Factory> userFragmentSubcomponentFactoryProvider;

    /**
     * The field and factory are named after the castle game fragment, while the binder module is
     * named CastleFragment. Keep both names in sync when renaming either one.
     */
    Provider<FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory> castleGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent.Factory> minerFragmentSubcomponentFactoryProvider;

    /**
     * This is a dialog rather than a fragment, yet it is wired the same way as the fragment
     * entries around it.
     */
    Provider<FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent.Factory> invasionCountDialogSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent.Factory> postDetailsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent.Factory> newPostFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent.Factory> newStoryFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory> appsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent.Factory> gameProfileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory> commentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent.Factory> deleteAccountEnterPasswordFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent.Factory> postSponsorshipFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent.Factory> storySponsorshipFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory> batchPostLikeBountyFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory> batchPostLikeBountyUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent.Factory> storySetFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent.Factory> storyFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent.Factory> tagDetailsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent.Factory> usersSearchFragmentSubcomponentFactoryProvider;

    // Each provider builds a new fragment subcomponent factory on every get().
    private void initialize(IntroActivity introActivityArg) {
      // Each lambda captures this subcomponent, and the two parent lookups run inside the lambda.
      // They therefore happen on every get(), not once here, so a factory always sees the current
      // parent instances. The trailing 0 is passed unchanged to every factory in this method.
      followingsTimelineFragmentSubcomponentFactoryProvider = () -> new FBM_HF_FollowingsTimelineFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      // Nothing is cached. Two get() calls return two distinct factory objects, so code must not
      // rely on identity or shared state between factories taken from the same provider.
      exploreFragmentSubcomponentFactoryProvider = () -> new FBM_EF_ExploreFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      // Same wiring as above, with the app component first and this activity subcomponent second.
      // Every factory constructor in this method takes its arguments in that order.
      messagingFragmentSubcomponentFactoryProvider = () -> new FBM_MF_MessagingFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      notificationsFragmentSubcomponentFactoryProvider = () -> new FBM_NF_NotificationsFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      profileFragmentSubcomponentFactoryProvider = () -> new FBM_PF_ProfileFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      inventoryFragmentSubcomponentFactoryProvider = () -> new FBM_IF_InventoryFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      userFragmentSubcomponentFactoryProvider = () -> new FBM_UF_UserFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      castleGameFragmentSubcomponentFactoryProvider = () -> new FBM_CF_CastleGameFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      // The factory class name reuses the FBM_MF_ prefix from the messaging factory. The full
      // class names still differ, so these are two separate factories.
      minerFragmentSubcomponentFactoryProvider = () -> new FBM_MF_MinerFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      // Dialog entry: the factory receives the same parent pair, so the dialog's graph can reach
      // both app-wide and activity-scoped bindings.
      invasionCountDialogSubcomponentFactoryProvider = () -> new FBM_ICD_InvasionCountDialogSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      postDetailsFragmentSubcomponentFactoryProvider = () -> new FBM_PDF_PostDetailsFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      newPostFragmentSubcomponentFactoryProvider = () -> new FBM_NPF_NewPostFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      newStoryFragmentSubcomponentFactoryProvider = () -> new FBM_NSF_NewStoryFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      appsFragmentSubcomponentFactoryProvider = () -> new FBM_AF_AppsFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      gameProfileFragmentSubcomponentFactoryProvider = () -> new FBM_GPF_GameProfileFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      // The field and factory names use "comments", while the binder module is named
      // AllCommentsFragment.
      commentsFragmentSubcomponentFactoryProvider = () -> new FBM_ACF_CommentsFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      // Same pattern. Factories can be built even when their fragment is never shown, because
      // building one only stores the parent references passed here.
      deleteAccountEnterPasswordFragmentSubcomponentFactoryProvider = () -> new FBM_DAEPF_DeleteAccountEnterPasswordFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      postSponsorshipFragmentSubcomponentFactoryProvider = () -> new FBM_PSF_PostSponsorshipFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      // The factory class name shares the FBM_SSF_ prefix with the story set factory further down.
      // They are told apart only by the rest of the class name.
      storySponsorshipFragmentSubcomponentFactoryProvider = () -> new FBM_SSF_StorySponsorshipFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      batchPostLikeBountyFragmentSubcomponentFactoryProvider = () -> new FBM_BPLBF_BatchPostLikeBountyFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      // The like-bounty list has its own factory, separate from the bounty fragment above, so each
      // gets an independent graph.
      batchPostLikeBountyUsersFragmentSubcomponentFactoryProvider = () -> new FBM_BPLBUF_BatchPostLikeBountyUsersFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      // Shares the FBM_SSF_ prefix with the story sponsorship factory above. Use the full class
      // name when searching for either one.
      storySetFragmentSubcomponentFactoryProvider = () -> new FBM_SSF_StorySetFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      storyFragmentSubcomponentFactoryProvider = () -> new FBM_SF_StoryFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      tagDetailsFragmentSubcomponentFactoryProvider = () -> new FBM_TDF_TagDetailsFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
      // Last of the twenty-five providers assigned here. A new fragment binding needs a field
      // above and a matching assignment in this method, or its field stays null.
      usersSearchFragmentSubcomponentFactoryProvider = () -> new FBM_USF_UsersSearchFragmentSubcomponentFactory(
          IntroActivitySubcomponentImpl.getAppComponentImpl(this),
          IntroActivitySubcomponentImpl.getIntroActivitySubcomponentImpl(this), 0);
    }
  }
}
