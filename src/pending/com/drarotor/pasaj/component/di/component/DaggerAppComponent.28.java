package com.drarotor.pasaj.component.di.component;
import com.drarotor.pasaj.apps.AppsFragment;
import com.drarotor.pasaj.apps.AppsPresenter;
import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment;
import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment_MembersInjector;
import com.drarotor.pasaj.apps.details.game.profile.GameProfilePresenter;
import com.drarotor.pasaj.comment.CommentsFragment;
import com.drarotor.pasaj.comment.CommentsFragment_MembersInjector;
import com.drarotor.pasaj.comment.CommentsPresenter;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllCommentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AppsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_DeleteAccountEnterPasswordFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_GameProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostSponsorshipFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StorySetFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StorySponsorshipFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TagDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_AllCommentsPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_BatchPostLikeBountyPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_BatchPostLikeBountyUsersPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_DeleteAccountEnterPasswordPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_GameProfilePresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_PostSponsorshipPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_StoryPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_StorySponsorshipPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_TagDetailsPresenterFactory;
import com.drarotor.pasaj.content.create.story.sponsor.StorySponsorshipFragment;
import com.drarotor.pasaj.content.create.story.sponsor.StorySponsorshipFragment_MembersInjector;
import com.drarotor.pasaj.content.create.story.sponsor.StorySponsorshipPresenter;
import com.drarotor.pasaj.content.view.post.like.BatchPostLikeBountyFragment;
import com.drarotor.pasaj.content.view.post.like.BatchPostLikeBountyFragment_MembersInjector;
import com.drarotor.pasaj.content.view.post.like.BatchPostLikeBountyPresenter;
import com.drarotor.pasaj.content.view.post.like.users.BatchPostLikeBountyUsersFragment;
import com.drarotor.pasaj.content.view.post.like.users.BatchPostLikeBountyUsersFragment_MembersInjector;
import com.drarotor.pasaj.content.view.post.like.users.BatchPostLikeBountyUsersPresenter;
import com.drarotor.pasaj.content.view.post.sponsor.PostSponsorshipFragment;
import com.drarotor.pasaj.content.view.post.sponsor.PostSponsorshipFragment_MembersInjector;
import com.drarotor.pasaj.content.view.post.sponsor.PostSponsorshipPresenter;
import com.drarotor.pasaj.content.view.story.StorySetFragment;
import com.drarotor.pasaj.content.view.story.set.StoryFragment;
import com.drarotor.pasaj.content.view.story.set.StoryFragment_MembersInjector;
import com.drarotor.pasaj.content.view.story.set.StoryPresenter;
import com.drarotor.pasaj.details.tag.TagDetailsFragment;
import com.drarotor.pasaj.details.tag.TagDetailsFragment_MembersInjector;
import com.drarotor.pasaj.details.tag.TagDetailsPresenter;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordFragment;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordFragment_MembersInjector;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import annotation.AlertingUpdateListener;

/**
 * Holds one nested subcomponent type per fragment. Each one is built for a single fragment
 * instance and wires that fragment's presenter field. The shared shape is a provider for the
 * fragment itself, a memoizing provider for its presenter, and an inject method that assigns the
 * presenter.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * This type has no constructor that calls initialize. Both providers stay null until initialize
   * is invoked, and inject would then fail on tagDetailsPresenterProvider.get().
   */
  public static final class FBM_TDF2_TagDetailsFragmentSubcomponentImpl implements FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent {

    Provider<TagDetailsFragment> instanceProvider;

    Provider<TagDetailsPresenter> tagDetailsPresenterProvider;

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        TagDetailsFragment instanceParam) {
      // Wraps the fragment passed in as a provider so the presenter factory can receive it. The
      // presenter is therefore tied to this exact fragment instance. Injecting a different
      // fragment needs a new subcomponent.
      instanceProvider = InstanceFactory.create(instanceParam);
      // This must run after instanceProvider is assigned. Otherwise the presenter factory would
      // capture a null provider. DoubleCheck makes later get() calls reuse the first presenter
      // built here.
      this.tagDetailsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_TagDetailsPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private TagDetailsFragment injectTagDetailsFragment(TagDetailsFragment instance) {
      // The first get() creates the presenter; repeated injections of the same fragment receive
      // that same instance.
      TagDetailsFragment_MembersInjector.injectMPresenter(instance, tagDetailsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TagDetailsFragment tagDetailsFragment) {
      injectTagDetailsFragment(tagDetailsFragment);
    }
  }

  public static final class FBM_SF2_StoryFragmentSubcomponentImpl implements FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent {
    Provider<StoryFragment> instanceProvider;

    Provider<StoryPresenter> storyPresenterProvider;

    /**
     * The self-reference and the two parent component fields are kept but not read in the shown
     * methods. They match the other subcomponents in this class.
     */
    private final FBM_SF2_StoryFragmentSubcomponentImpl fBM_SF2_StoryFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_SF2_StoryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        StoryFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      // initialize runs last so the parent references are set before any provider is built. After
      // the constructor returns, inject can be called right away.
      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        StoryFragment instanceParam) {
      // Must be assigned before storyPresenterProvider, which is built from it on the next line.
      instanceProvider = InstanceFactory.create(instanceParam);
      // DoubleCheck memoizes the factory, so every get() on this subcomponent returns the same
      // StoryPresenter. Without it, each call would build a fresh presenter.
      this.storyPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_StoryPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private StoryFragment injectStoryFragment(StoryFragment instance) {
      // Assigns the single memoized presenter. Calling inject a second time sets the same object,
      // not a new one.
      StoryFragment_MembersInjector.injectPresenter(instance, storyPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(StoryFragment storyFragment) {
      injectStoryFragment(storyFragment);
    }
  }

  /**
   * StorySetFragment gets no presenter here, so this subcomponent holds no providers. The instance
   * passed to the constructor is not stored.
   */
  public static final class FBM_SSF2_StorySetFragmentSubcomponentImpl implements FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent {

    private final FBM_SSF2_StorySetFragmentSubcomponentImpl fBM_SSF2_StorySetFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_SSF2_StorySetFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, StorySetFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Intentionally empty. Members of StorySetFragment are left as they are.
     */
    @Override
    public void inject(StorySetFragment storySetFragment) {
      // no injecting needed
    }
  }

  /**
   * Same wiring as the other fragment subcomponents: fragment provider first, then a memoized
   * presenter built from it.
   */
  public static final class FBM_BPLBUF2_BatchPostLikeBountyUsersFragmentSubcomponentImpl implements FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent {

    Provider<BatchPostLikeBountyUsersFragment> instanceProvider;

    Provider<BatchPostLikeBountyUsersPresenter> batchPostLikeBountyUsersPresenterProvider;

    private final FBM_BPLBUF2_BatchPostLikeBountyUsersFragmentSubcomponentImpl fBM_BPLBUF2_BatchPostLikeBountyUsersFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_BPLBUF2_BatchPostLikeBountyUsersFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        BatchPostLikeBountyUsersFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      // Providers are created here and are ready once construction finishes.
      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        BatchPostLikeBountyUsersFragment instanceParam) {
      instanceProvider = InstanceFactory.create(instanceParam);
      // Memoized, so one BatchPostLikeBountyUsersPresenter exists per subcomponent instance.
      this.batchPostLikeBountyUsersPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_BatchPostLikeBountyUsersPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private BatchPostLikeBountyUsersFragment injectBatchPostLikeBountyUsersFragment(
        BatchPostLikeBountyUsersFragment instance) {
      // The presenter is created lazily on the first injection, not in the constructor.
      BatchPostLikeBountyUsersFragment_MembersInjector.injectPresenter(instance, batchPostLikeBountyUsersPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BatchPostLikeBountyUsersFragment batchPostLikeBountyUsersFragment) {
      injectBatchPostLikeBountyUsersFragment(batchPostLikeBountyUsersFragment);
    }
  }

  /**
   * Same per-fragment wiring, for BatchPostLikeBountyFragment.
   */
  public static final class FBM_BPLBF2_BatchPostLikeBountyFragmentSubcomponentImpl implements FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent {

    Provider<BatchPostLikeBountyFragment> instanceProvider;

    Provider<BatchPostLikeBountyPresenter> batchPostLikeBountyPresenterProvider;

    private final FBM_BPLBF2_BatchPostLikeBountyFragmentSubcomponentImpl fBM_BPLBF2_BatchPostLikeBountyFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_BPLBF2_BatchPostLikeBountyFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        BatchPostLikeBountyFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        BatchPostLikeBountyFragment instanceParam) {
      instanceProvider = InstanceFactory.create(instanceParam);
      // Depends on instanceProvider from the line above; swapping the two lines would pass null to
      // the factory.
      this.batchPostLikeBountyPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_BatchPostLikeBountyPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private BatchPostLikeBountyFragment injectBatchPostLikeBountyFragment(
        BatchPostLikeBountyFragment instance) {
      // Writes through injectMPresenter, while some sibling fragments use injectPresenter. The
      // method name follows each fragment's own field.
      BatchPostLikeBountyFragment_MembersInjector.injectMPresenter(instance, batchPostLikeBountyPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BatchPostLikeBountyFragment batchPostLikeBountyFragment) {
      injectBatchPostLikeBountyFragment(batchPostLikeBountyFragment);
    }
  }

  /**
   * Same per-fragment wiring, for StorySponsorshipFragment.
   */
  public static final class FBM_SSF2_StorySponsorshipFragmentSubcomponentImpl implements FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent {

    Provider<StorySponsorshipFragment> instanceProvider;

    Provider<StorySponsorshipPresenter> storySponsorshipPresenterProvider;

    private final FBM_SSF2_StorySponsorshipFragmentSubcomponentImpl fBM_SSF2_StorySponsorshipFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_SSF2_StorySponsorshipFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        StorySponsorshipFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        StorySponsorshipFragment instanceParam) {
      instanceProvider = InstanceFactory.create(instanceParam);
      // One StorySponsorshipPresenter per subcomponent, shared across repeated injections.
      this.storySponsorshipPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_StorySponsorshipPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private StorySponsorshipFragment injectStorySponsorshipFragment(
        StorySponsorshipFragment instance) {
      StorySponsorshipFragment_MembersInjector.injectMPresenter(instance, storySponsorshipPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(StorySponsorshipFragment storySponsorshipFragment) {
      injectStorySponsorshipFragment(storySponsorshipFragment);
    }
  }

  /**
   * Same per-fragment wiring, for PostSponsorshipFragment.
   */
  public static final class FBM_PSF2_PostSponsorshipFragmentSubcomponentImpl implements FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent {

    Provider<PostSponsorshipFragment> instanceProvider;

    Provider<PostSponsorshipPresenter> postSponsorshipPresenterProvider;

    private final FBM_PSF2_PostSponsorshipFragmentSubcomponentImpl fBM_PSF2_PostSponsorshipFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_PSF2_PostSponsorshipFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        PostSponsorshipFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        PostSponsorshipFragment instanceParam) {
      instanceProvider = InstanceFactory.create(instanceParam);
      // Memoized presenter built from this subcomponent's fragment provider.
      this.postSponsorshipPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_PostSponsorshipPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private PostSponsorshipFragment injectPostSponsorshipFragment(PostSponsorshipFragment instance) {
      PostSponsorshipFragment_MembersInjector.injectMPresenter(instance, postSponsorshipPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(PostSponsorshipFragment postSponsorshipFragment) {
      injectPostSponsorshipFragment(postSponsorshipFragment);
    }
  }

  /**
   * Same per-fragment wiring, for DeleteAccountEnterPasswordFragment.
   */
  public static final class FBM_DAEPF2_DeleteAccountEnterPasswordFragmentSubcomponentImpl implements FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent {

    Provider<DeleteAccountEnterPasswordFragment> instanceProvider;

    Provider<DeleteAccountEnterPasswordPresenter> deleteAccountEnterPasswordPresenterProvider;

    private final FBM_DAEPF2_DeleteAccountEnterPasswordFragmentSubcomponentImpl fBM_DAEPF2_DeleteAccountEnterPasswordFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_DAEPF2_DeleteAccountEnterPasswordFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        DeleteAccountEnterPasswordFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        DeleteAccountEnterPasswordFragment instanceParam) {
      instanceProvider = InstanceFactory.create(instanceParam);
      // One presenter per subcomponent, bound to the fragment given at construction.
      this.deleteAccountEnterPasswordPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_DeleteAccountEnterPasswordPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private DeleteAccountEnterPasswordFragment injectDeleteAccountEnterPasswordFragment(
        DeleteAccountEnterPasswordFragment instance) {
      DeleteAccountEnterPasswordFragment_MembersInjector.injectMPresenter(instance, deleteAccountEnterPasswordPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(DeleteAccountEnterPasswordFragment deleteAccountEnterPasswordFragment) {
      injectDeleteAccountEnterPasswordFragment(deleteAccountEnterPasswordFragment);
    }
  }

  /**
   * Implements the subcomponent declared under the AllComments binder, but it injects
   * CommentsFragment. The presenter comes from the AllCommentsPresenter factory.
   */
  public static final class FBM_ACF2_CommentsFragmentSubcomponentImpl implements FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent {

    Provider<CommentsFragment> instanceProvider;

    Provider<CommentsPresenter> allCommentsPresenterProvider;

    private final FBM_ACF2_CommentsFragmentSubcomponentImpl fBM_ACF2_CommentsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_ACF2_CommentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        CommentsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        CommentsFragment instanceParam) {
      instanceProvider = InstanceFactory.create(instanceParam);
      // The provider is named after the binder, not the presenter type; it yields a
      // CommentsPresenter.
      this.allCommentsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AllCommentsPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
      // Injected through injectPresenter, unlike the mPresenter-named siblings.
      CommentsFragment_MembersInjector.injectPresenter(instance, allCommentsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CommentsFragment commentsFragment) {
      injectCommentsFragment(commentsFragment);
    }
  }

  /**
   * Same per-fragment wiring, for GameProfileFragment.
   */
  public static final class FBM_GPF2_GameProfileFragmentSubcomponentImpl implements FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent {

    Provider<GameProfileFragment> instanceProvider;

    Provider<GameProfilePresenter> gameProfilePresenterProvider;

    private final FBM_GPF2_GameProfileFragmentSubcomponentImpl fBM_GPF2_GameProfileFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_GPF2_GameProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        GameProfileFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);
    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        GameProfileFragment instanceParam) {
      instanceProvider = InstanceFactory.create(instanceParam);
      // Memoized, so the GameProfilePresenter survives repeated inject calls on this subcomponent.
      this.gameProfilePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_GameProfilePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private GameProfileFragment injectGameProfileFragment(GameProfileFragment instance) {
      GameProfileFragment_MembersInjector.injectMPresenter(instance, gameProfilePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(GameProfileFragment gameProfileFragment) {
      injectGameProfileFragment(gameProfileFragment);
    }
  }

  /**
   * Declares only fields, with no constructor, initialize or inject. Both providers and the parent
   * references stay null on any instance.
   */
  public static final class FBM_AF2_AppsFragmentSubcomponentImpl implements FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent {

    Provider<AppsFragment> instanceProvider;

    Provider<AppsPresenter> appsPresenterProvider;

    private final FBM_AF2_AppsFragmentSubcomponentImpl fBM_AF2_AppsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
  }
}
