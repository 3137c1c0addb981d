package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.apps.AppsFragment;
import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment;
import com.drarotor.pasaj.comment.CommentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllCommentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AppsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_DeleteAccountEnterPasswordFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_GameProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewStoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostSponsorshipFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StorySetFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StorySponsorshipFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TagDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TagSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopUsersInTimeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UsersSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.content.create.story.sponsor.StorySponsorshipFragment;
import com.drarotor.pasaj.content.view.post.like.BatchPostLikeBountyFragment;
import com.drarotor.pasaj.content.view.post.like.users.BatchPostLikeBountyUsersFragment;
import com.drarotor.pasaj.content.view.post.sponsor.PostSponsorshipFragment;
import com.drarotor.pasaj.content.view.story.StorySetFragment;
import com.drarotor.pasaj.content.view.story.set.StoryFragment;
import com.drarotor.pasaj.details.tag.TagDetailsFragment;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchFragment;
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeFragment;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds the per-fragment subcomponent factories for the app graph. Each factory keeps the app
 * component and the intro activity subcomponent it was built from, so every fragment subcomponent
 * it makes hangs off those same two parents.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Builds the subcomponent that injects a TopUsersInTimeFragment. Unlike its siblings, this
   * factory has only the private constructor, so it can be made only from inside
   * DaggerAppComponent.
   */
  public static final class FBM_TUITF_TopUsersInTimeFragmentSubcomponentFactory implements FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * Both parents are kept as given. Every subcomponent this factory creates shares them, and
     * with them whatever the parents hold.
     */
    private FBM_TUITF_TopUsersInTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Call this once per fragment instance, before the fragment reads any injected field.
     */
    @Override
    public FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent create(TopUsersInTimeFragment instance) {
      // A null fragment fails here with a NullPointerException, before any subcomponent or module
      // is built. Without this check the failure would only show up later, during injection.
      Preconditions.checkNotNull(instance);
      // A new FragmentPresenterBindersModule is made on each call, so two fragments never share
      // that module instance. Anything kept inside it lives only as long as this one subcomponent.
      return new FBM_TUITF_TopUsersInTimeFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,new FragmentPresenterBindersModule(),instance);
    }
  }

  /**
   * Builds the subcomponent that injects an AllSearchFragment, following the same pattern as the
   * other factories here.
   */
  public static final class FBM_ASF_AllSearchFragmentSubcomponentFactory implements FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int argument is ignored.
    public FBM_ASF_AllSearchFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      // Only forwards the two parents to the private constructor. This public form and the private
      // one always leave the factory in the same state.
      this(appComponent, introActivitySubcomponent);
    }

    /**
     * Stores the parents as they are. No null check is done here, so a null parent is noticed only
     * once a subcomponent uses it.
     */
    private FBM_ASF_AllSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent create(AllSearchFragment instance) {
      // Rejects a null fragment before the subcomponent is built.
      Preconditions.checkNotNull(instance);
      // A new presenter module for each fragment keeps its presenter bindings apart from every
      // other fragment's.
      return new FBM_ASF_AllSearchFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,new FragmentPresenterBindersModule(),instance);
    }
  }

  /**
   * Builds the subcomponent that injects a TagSearchFragment.
   */
  public static final class FBM_TSF_TagSearchFragmentSubcomponentFactory implements FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int argument is ignored.
    public FBM_TSF_TagSearchFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      this(appComponent, introActivitySubcomponent);
    }

    private FBM_TSF_TagSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent create(TagSearchFragment instance) {
      // Rejects a null fragment before anything is built.
      Preconditions.checkNotNull(instance);
      // Each call gets its own presenter module instance.
      return new FBM_TSF_TagSearchFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,new FragmentPresenterBindersModule(),instance);
    }
  }

  /**
   * Builds the subcomponent that injects a UsersSearchFragment.
   */
  public static final class FBM_USF_UsersSearchFragmentSubcomponentFactory implements FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int argument is ignored.
    public FBM_USF_UsersSearchFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      this(appComponent, introActivitySubcomponent);
    }

    private FBM_USF_UsersSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent create(UsersSearchFragment instance) {
      // Rejects a null fragment before anything is built.
      Preconditions.checkNotNull(instance);
      return new FBM_USF_UsersSearchFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,new FragmentPresenterBindersModule(),instance);
    }
  }

  /**
   * Builds the subcomponent that injects a TagDetailsFragment.
   */
  public static final class FBM_TDF_TagDetailsFragmentSubcomponentFactory implements FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int argument is ignored.
    public FBM_TDF_TagDetailsFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      this(appComponent, introActivitySubcomponent);
    }

    private FBM_TDF_TagDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent create(TagDetailsFragment instance) {
      // Rejects a null fragment before anything is built.
      Preconditions.checkNotNull(instance);
      return new FBM_TDF_TagDetailsFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,new FragmentPresenterBindersModule(),instance);
    }
  }

  /**
   * Builds the subcomponent that injects a StoryFragment.
   */
  public static final class FBM_SF_StoryFragmentSubcomponentFactory implements FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int argument is ignored.
    public FBM_SF_StoryFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      this(appComponent, introActivitySubcomponent);
    }

    private FBM_SF_StoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent create(StoryFragment instance) {
      // Rejects a null fragment before anything is built.
      Preconditions.checkNotNull(instance);
      return new FBM_SF_StoryFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,new FragmentPresenterBindersModule(),instance);
    }
  }

  /**
   * Builds the subcomponent that injects a StorySetFragment. This is the one factory here that
   * passes no FragmentPresenterBindersModule.
   */
  public static final class FBM_SSF_StorySetFragmentSubcomponentFactory implements FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int argument is ignored.
    public FBM_SSF_StorySetFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      this(appComponent, introActivitySubcomponent);
    }

    private FBM_SSF_StorySetFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent create(StorySetFragment instance) {
      Preconditions.checkNotNull(instance);
      // Only the two parents and the fragment are passed here. A presenter binding added for
      // StorySetFragment would therefore need this call and the subcomponent's constructor changed
      // to match.
      return new FBM_SSF_StorySetFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,instance);
    }
  }

  /**
   * Builds the subcomponent that injects a BatchPostLikeBountyUsersFragment.
   */
  public static final class FBM_BPLBUF_BatchPostLikeBountyUsersFragmentSubcomponentFactory implements FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int argument is ignored.
    public FBM_BPLBUF_BatchPostLikeBountyUsersFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      this(appComponent, introActivitySubcomponent);
    }

    private FBM_BPLBUF_BatchPostLikeBountyUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent create(BatchPostLikeBountyUsersFragment instance) {
      // Rejects a null fragment before anything is built.
      Preconditions.checkNotNull(instance);
      return new FBM_BPLBUF_BatchPostLikeBountyUsersFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,new FragmentPresenterBindersModule(),instance);
    }
  }

  /**
   * Builds the subcomponent that injects a BatchPostLikeBountyFragment.
   */
  public static final class FBM_BPLBF_BatchPostLikeBountyFragmentSubcomponentFactory implements FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int argument is ignored.
    public FBM_BPLBF_BatchPostLikeBountyFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      this(appComponent, introActivitySubcomponent);
    }

    private FBM_BPLBF_BatchPostLikeBountyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent create(BatchPostLikeBountyFragment instance) {
      // Rejects a null fragment before anything is built.
      Preconditions.checkNotNull(instance);
      return new FBM_BPLBF_BatchPostLikeBountyFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,new FragmentPresenterBindersModule(),instance);
    }
  }

  /**
   * Builds the subcomponent that injects a StorySponsorshipFragment.
   */
  public static final class FBM_SSF_StorySponsorshipFragmentSubcomponentFactory implements FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int argument is ignored.
    public FBM_SSF_StorySponsorshipFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      this(appComponent, introActivitySubcomponent);
    }

    private FBM_SSF_StorySponsorshipFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent create(StorySponsorshipFragment instance) {
      // Rejects a null fragment before anything is built.
      Preconditions.checkNotNull(instance);
      return new FBM_SSF_StorySponsorshipFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,new FragmentPresenterBindersModule(),instance);
    }
  }

  /**
   * Builds the subcomponent that injects a PostSponsorshipFragment.
   */
  public static final class FBM_PSF_PostSponsorshipFragmentSubcomponentFactory implements FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int argument is ignored.
    public FBM_PSF_PostSponsorshipFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      this(appComponent, introActivitySubcomponent);
    }

    private FBM_PSF_PostSponsorshipFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent create(PostSponsorshipFragment instance) {
      // Rejects a null fragment before anything is built.
      Preconditions.checkNotNull(instance);
      return new FBM_PSF_PostSponsorshipFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,new FragmentPresenterBindersModule(),instance);
    }
  }

  /**
   * Builds the subcomponent that injects a DeleteAccountEnterPasswordFragment.
   */
  public static final class FBM_DAEPF_DeleteAccountEnterPasswordFragmentSubcomponentFactory implements FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int argument is ignored.
    public FBM_DAEPF_DeleteAccountEnterPasswordFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      this(appComponent, introActivitySubcomponent);
    }

    private FBM_DAEPF_DeleteAccountEnterPasswordFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent create(DeleteAccountEnterPasswordFragment instance) {
      // Rejects a null fragment before anything is built.
      Preconditions.checkNotNull(instance);
      return new FBM_DAEPF_DeleteAccountEnterPasswordFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,new FragmentPresenterBindersModule(),instance);
    }
  }

  /**
   * Builds the subcomponent for CommentsFragment. Its binder module is named AllCommentsFragment,
   * so look it up by that name.
   */
  public static final class FBM_ACF_CommentsFragmentSubcomponentFactory implements FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int argument is ignored.
    public FBM_ACF_CommentsFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      this(appComponent, introActivitySubcomponent);
    }

    private FBM_ACF_CommentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent create(CommentsFragment instance) {
      // Rejects a null fragment before anything is built.
      Preconditions.checkNotNull(instance);
      return new FBM_ACF_CommentsFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,new FragmentPresenterBindersModule(),instance);
    }
  }

  /**
   * Builds the subcomponent that injects a GameProfileFragment.
   */
  public static final class FBM_GPF_GameProfileFragmentSubcomponentFactory implements FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int argument is ignored.
    public FBM_GPF_GameProfileFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      this(appComponent, introActivitySubcomponent);
    }

    private FBM_GPF_GameProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent create(GameProfileFragment instance) {
      // Rejects a null fragment before anything is built.
      Preconditions.checkNotNull(instance);
      return new FBM_GPF_GameProfileFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,new FragmentPresenterBindersModule(),instance);
    }
  }

  /**
   * Builds the subcomponent that injects an AppsFragment.
   */
  public static final class FBM_AF_AppsFragmentSubcomponentFactory implements FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    // The int argument is ignored.
    public FBM_AF_AppsFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      this(appComponent, introActivitySubcomponent);
    }

    private FBM_AF_AppsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent create(AppsFragment instance) {
      // Rejects a null fragment before anything is built.
      Preconditions.checkNotNull(instance);
      return new FBM_AF_AppsFragmentSubcomponentImpl(appComponentImpl,introActivitySubcomponentImpl,new FragmentPresenterBindersModule(),instance);
    }
  }

  /**
   * Builds the subcomponent for NewStoryFragment. Only the public three-argument constructor is
   * shown for it.
   */
  public static final class FBM_NSF_NewStoryFragmentSubcomponentFactory implements FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent.Factory {
    // The int argument is ignored.
    public FBM_NSF_NewStoryFragmentSubcomponentFactory(AppComponentImpl appComponent,
        IntroActivitySubcomponentImpl introActivitySubcomponent, int i) {
      // Forwards the two parents without the int, in the same way as the other factories.
      this(appComponent, introActivitySubcomponent);
    }
  }
}
