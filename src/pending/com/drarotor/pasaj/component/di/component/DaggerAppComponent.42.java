package com.drarotor.pasaj.component.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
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
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_AppsPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_BatchPostLikeBountyPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_BatchPostLikeBountyUsersPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_DeleteAccountEnterPasswordPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_GameProfilePresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_PostSponsorshipPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_StoryPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_StorySponsorshipPresenterFactory;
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

/**
 * Holds one subcomponent class per fragment type. Each binds the fragment's presenter to the
 * fragment instance it was built for.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  public static final class FBM_TDF_TagDetailsFragmentSubcomponentImpl implements FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent {
    Provider<TagDetailsPresenter> tagDetailsPresenterProvider;

    @CanIgnoreReturnValue
    private TagDetailsFragment injectTagDetailsFragment(TagDetailsFragment instance) {
      TagDetailsFragment_MembersInjector.injectMPresenter(instance, tagDetailsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TagDetailsFragment fragment) {
      injectTagDetailsFragment(fragment);
    }
  }

  /**
   * Subcomponent for one StoryFragment. It keeps one StoryPresenter for as long as the
   * subcomponent exists.
   */
  public static final class FBM_SF_StoryFragmentSubcomponentImpl implements FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent {
    /**
     * Self-reference kept in the same form as the other subcomponents; nothing shown here reads
     * it.
     */
    private final FBM_SF_StoryFragmentSubcomponentImpl fBM_SF_StoryFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<StoryFragment> instanceProvider;

    Provider<StoryPresenter> storyPresenterProvider;

    /**
     * The parent components are stored, and the fragment instance is bound before anything is
     * injected, so the presenter can be built against this exact fragment.
     */
    public FBM_SF_StoryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        StoryFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final StoryFragment instanceParam) {
      // This must run before the presenter provider is created. The factory captures
      // instanceProvider at creation time, so reordering these lines would hand it a null
      // provider. InstanceFactory also rejects a null fragment, so a missing instanceParam fails
      // here rather than later.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // DoubleCheck memoizes the factory. The first get() builds the presenter and every later
      // get() returns that same object, so calling inject twice on one subcomponent does not
      // create a second presenter.
      this.storyPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_StoryPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @CanIgnoreReturnValue
    private StoryFragment injectStoryFragment(StoryFragment instance) {
      // Calling get() here is what creates the presenter. Creation is deferred until injection
      // rather than done during construction.
      StoryFragment_MembersInjector.injectPresenter(instance, storyPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(StoryFragment fragment) {
      injectStoryFragment(fragment);
    }
  }

  /**
   * Subcomponent for StorySetFragment. It binds no presenter, so it has no providers and no
   * initialize step.
   */
  public static final class FBM_SSF_StorySetFragmentSubcomponentImpl implements FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent {
    private final FBM_SSF_StorySetFragmentSubcomponentImpl fBM_SSF_StorySetFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * instanceParam is accepted but not stored, because nothing in this subcomponent provides the
     * fragment.
     */
    public FBM_SSF_StorySetFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        StorySetFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * StorySetFragment has no members to inject here, so this method leaves the fragment
     * untouched.
     */
    @Override
    public void inject(StorySetFragment fragment) {
    }
  }

  /**
   * Subcomponent for one BatchPostLikeBountyUsersFragment, with the same
   * one-presenter-per-subcomponent scoping as the story subcomponent.
   */
  public static final class FBM_BPLBUF_BatchPostLikeBountyUsersFragmentSubcomponentImpl implements FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent {
    private final FBM_BPLBUF_BatchPostLikeBountyUsersFragmentSubcomponentImpl fBM_BPLBUF_BatchPostLikeBountyUsersFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<BatchPostLikeBountyUsersFragment> instanceProvider;

    Provider<BatchPostLikeBountyUsersPresenter> batchPostLikeBountyUsersPresenterProvider;

    public FBM_BPLBUF_BatchPostLikeBountyUsersFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        BatchPostLikeBountyUsersFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final BatchPostLikeBountyUsersFragment instanceParam) {
      // The fragment must be bound first, because the presenter factory on the next line takes
      // this provider as its view source.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // The DoubleCheck wrapper makes the presenter a singleton within this subcomponent.
      this.batchPostLikeBountyUsersPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_BatchPostLikeBountyUsersPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @CanIgnoreReturnValue
    private BatchPostLikeBountyUsersFragment injectBatchPostLikeBountyUsersFragment(
        BatchPostLikeBountyUsersFragment instance) {
      // The field is set through injectPresenter, while several sibling fragments use
      // injectMPresenter. The name must match the injector that exists for each fragment class.
      BatchPostLikeBountyUsersFragment_MembersInjector.injectPresenter(instance, batchPostLikeBountyUsersPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BatchPostLikeBountyUsersFragment fragment) {
      injectBatchPostLikeBountyUsersFragment(fragment);
    }
  }

  /**
   * Subcomponent for one BatchPostLikeBountyFragment, scoped the same way as the others.
   */
  public static final class FBM_BPLBF_BatchPostLikeBountyFragmentSubcomponentImpl implements FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent {
    private final FBM_BPLBF_BatchPostLikeBountyFragmentSubcomponentImpl fBM_BPLBF_BatchPostLikeBountyFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<BatchPostLikeBountyFragment> instanceProvider;

    Provider<BatchPostLikeBountyPresenter> batchPostLikeBountyPresenterProvider;

    public FBM_BPLBF_BatchPostLikeBountyFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        BatchPostLikeBountyFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final BatchPostLikeBountyFragment instanceParam) {
      // The fragment is bound before the presenter factory that reads it is created.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // Memoized, so every get() in this subcomponent returns the same
      // BatchPostLikeBountyPresenter.
      this.batchPostLikeBountyPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_BatchPostLikeBountyPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @CanIgnoreReturnValue
    private BatchPostLikeBountyFragment injectBatchPostLikeBountyFragment(
        BatchPostLikeBountyFragment instance) {
      BatchPostLikeBountyFragment_MembersInjector.injectMPresenter(instance, batchPostLikeBountyPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BatchPostLikeBountyFragment fragment) {
      injectBatchPostLikeBountyFragment(fragment);
    }
  }

  /**
   * Subcomponent for one StorySponsorshipFragment.
   */
  public static final class FBM_SSF_StorySponsorshipFragmentSubcomponentImpl implements FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent {
    private final FBM_SSF_StorySponsorshipFragmentSubcomponentImpl fBM_SSF_StorySponsorshipFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<StorySponsorshipFragment> instanceProvider;

    Provider<StorySponsorshipPresenter> storySponsorshipPresenterProvider;

    public FBM_SSF_StorySponsorshipFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        StorySponsorshipFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final StorySponsorshipFragment instanceParam) {
      // The fragment provider must exist before the presenter factory on the next line is created.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // One StorySponsorshipPresenter per subcomponent, created lazily on the first get().
      this.storySponsorshipPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_StorySponsorshipPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @CanIgnoreReturnValue
    private StorySponsorshipFragment injectStorySponsorshipFragment(
        StorySponsorshipFragment instance) {
      StorySponsorshipFragment_MembersInjector.injectMPresenter(instance, storySponsorshipPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(StorySponsorshipFragment fragment) {
      injectStorySponsorshipFragment(fragment);
    }
  }

  /**
   * Subcomponent for one PostSponsorshipFragment.
   */
  public static final class FBM_PSF_PostSponsorshipFragmentSubcomponentImpl implements FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent {
    private final FBM_PSF_PostSponsorshipFragmentSubcomponentImpl fBM_PSF_PostSponsorshipFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<PostSponsorshipFragment> instanceProvider;

    Provider<PostSponsorshipPresenter> postSponsorshipPresenterProvider;

    public FBM_PSF_PostSponsorshipFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        PostSponsorshipFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final PostSponsorshipFragment instanceParam) {
      // Bound first because the presenter factory depends on it.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // Memoized, so repeated injection reuses the same presenter.
      this.postSponsorshipPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_PostSponsorshipPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @CanIgnoreReturnValue
    private PostSponsorshipFragment injectPostSponsorshipFragment(PostSponsorshipFragment instance) {
      PostSponsorshipFragment_MembersInjector.injectMPresenter(instance, postSponsorshipPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(PostSponsorshipFragment fragment) {
      injectPostSponsorshipFragment(fragment);
    }
  }

  /**
   * Subcomponent for one DeleteAccountEnterPasswordFragment.
   */
  public static final class FBM_DAEPF_DeleteAccountEnterPasswordFragmentSubcomponentImpl implements FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent {
    private final FBM_DAEPF_DeleteAccountEnterPasswordFragmentSubcomponentImpl fBM_DAEPF_DeleteAccountEnterPasswordFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<DeleteAccountEnterPasswordFragment> instanceProvider;

    Provider<DeleteAccountEnterPasswordPresenter> deleteAccountEnterPasswordPresenterProvider;

    public FBM_DAEPF_DeleteAccountEnterPasswordFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        DeleteAccountEnterPasswordFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final DeleteAccountEnterPasswordFragment instanceParam) {
      // The fragment instance is bound ahead of the presenter factory that consumes it.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // One DeleteAccountEnterPasswordPresenter per subcomponent, built on the first get().
      this.deleteAccountEnterPasswordPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_DeleteAccountEnterPasswordPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @CanIgnoreReturnValue
    private DeleteAccountEnterPasswordFragment injectDeleteAccountEnterPasswordFragment(
        DeleteAccountEnterPasswordFragment instance) {
      DeleteAccountEnterPasswordFragment_MembersInjector.injectMPresenter(instance, deleteAccountEnterPasswordPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(DeleteAccountEnterPasswordFragment fragment) {
      injectDeleteAccountEnterPasswordFragment(fragment);
    }
  }

  /**
   * Subcomponent for CommentsFragment, bound through the AllComments module entries. The provider
   * and factory names say "AllComments" while the types are CommentsFragment and
   * CommentsPresenter.
   */
  public static final class FBM_ACF_CommentsFragmentSubcomponentImpl implements FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent {
    private final FBM_ACF_CommentsFragmentSubcomponentImpl fBM_ACF_CommentsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<CommentsFragment> instanceProvider;

    Provider<CommentsPresenter> allCommentsPresenterProvider;

    public FBM_ACF_CommentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        CommentsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final CommentsFragment instanceParam) {
      // Bound before the factory below, which captures this provider.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // The AllComments factory produces a CommentsPresenter, and it is memoized for the life of
      // this subcomponent.
      this.allCommentsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AllCommentsPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @CanIgnoreReturnValue
    private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
      // The field is set through injectPresenter, matching the CommentsFragment injector.
      CommentsFragment_MembersInjector.injectPresenter(instance, allCommentsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CommentsFragment fragment) {
      injectCommentsFragment(fragment);
    }
  }

  /**
   * Subcomponent for one GameProfileFragment.
   */
  public static final class FBM_GPF_GameProfileFragmentSubcomponentImpl implements FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent {
    private final FBM_GPF_GameProfileFragmentSubcomponentImpl fBM_GPF_GameProfileFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<GameProfileFragment> instanceProvider;

    Provider<GameProfilePresenter> gameProfilePresenterProvider;

    public FBM_GPF_GameProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        GameProfileFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final GameProfileFragment instanceParam) {
      // The fragment must be bound before the presenter factory is created from it.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // Memoized, so one GameProfilePresenter is shared across every get() on this subcomponent.
      this.gameProfilePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_GameProfilePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @CanIgnoreReturnValue
    private GameProfileFragment injectGameProfileFragment(GameProfileFragment instance) {
      GameProfileFragment_MembersInjector.injectMPresenter(instance, gameProfilePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(GameProfileFragment fragment) {
      injectGameProfileFragment(fragment);
    }
  }

  /**
   * Subcomponent for AppsFragment. Its presenter provider is prepared in the same way as the
   * others.
   */
  public static final class FBM_AF_AppsFragmentSubcomponentImpl implements FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent {
    private final FBM_AF_AppsFragmentSubcomponentImpl fBM_AF_AppsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<AppsFragment> instanceProvider;

    Provider<AppsPresenter> appsPresenterProvider;

    public FBM_AF_AppsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        AppsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, instanceParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final AppsFragment instanceParam) {
      // Bound before appsPresenterProvider because the factory takes this provider.
      this.instanceProvider = InstanceFactory.create(instanceParam);
      // Memoized, so at most one AppsPresenter is created per subcomponent.
      this.appsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AppsPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }
  }
}
