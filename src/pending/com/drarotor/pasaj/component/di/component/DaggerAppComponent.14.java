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

import annotations.AlertingUpdateListener;

@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Subcomponent bound to one DeleteAccountEnterPasswordFragment. It holds the parent component
   * references and a memoized presenter provider that is built from this fragment.
   */
  public static final class FBM_DAEPF3_DeleteAccountEnterPasswordFragmentSubcomponentImpl implements FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * Self-reference that follows the pattern every subcomponent here uses. It is assigned during
     * field initialization, before the constructor body runs.
     */
    private final FBM_DAEPF3_DeleteAccountEnterPasswordFragmentSubcomponentImpl fBM_DAEPF3_DeleteAccountEnterPasswordFragmentSubcomponentImpl = this;

    Provider<DeleteAccountEnterPasswordFragment> instanceProvider;

    Provider<DeleteAccountEnterPasswordPresenter> deleteAccountEnterPasswordPresenterProvider;

    public FBM_DAEPF3_DeleteAccountEnterPasswordFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        DeleteAccountEnterPasswordFragment deleteAccountEnterPasswordFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      // Providers are wired once, here in the constructor. Each subcomponent instance is therefore
      // tied to the single fragment passed in, and inject is expected to receive that same
      // fragment.
      initialize(fragmentPresenterBindersModule, deleteAccountEnterPasswordFragmentParam);

    }

    private void initialize(
        final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final DeleteAccountEnterPasswordFragment deleteAccountEnterPasswordFragmentParam) {
      // This must run before the presenter provider is built, because the factory on the next line
      // captures instanceProvider as it is at that moment. Swapping the two lines would hand the
      // factory a null provider. InstanceFactory.create rejects a null fragment, so a null param
      // fails here at construction and not later at injection.
      this.instanceProvider = InstanceFactory.create(deleteAccountEnterPasswordFragmentParam);
      // DoubleCheck makes this a scoped provider: the presenter is built lazily on the first get()
      // and that same instance is returned for every later get() on this subcomponent. Another
      // subcomponent for another fragment gets its own presenter.
      this.deleteAccountEnterPasswordPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_DeleteAccountEnterPasswordPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(DeleteAccountEnterPasswordFragment formUploadAccountEnterPasswordFragment) {
      injectDeleteAccountEnterPasswordFragment(formUploadAccountEnterPasswordFragment);
    }

    /**
     * Member injection runs on an already-constructed fragment. mPresenter is set from the scoped
     * provider, so calling inject twice assigns the same presenter instance both times.
     */
    @AlertingUpdateListener
    private DeleteAccountEnterPasswordFragment injectDeleteAccountEnterPasswordFragment(
        DeleteAccountEnterPasswordFragment instance) {
      // The first get() here is what actually creates the presenter. Nothing is constructed until
      // a fragment is injected.
      DeleteAccountEnterPasswordFragment_MembersInjector.injectMPresenter(instance, deleteAccountEnterPasswordPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent bound to one CommentsFragment. Its presenter comes from the AllComments factory,
   * not a factory named after CommentsFragment.
   */
  public static final class FBM_ACF3_CommentsFragmentSubcomponentImpl implements FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_ACF3_CommentsFragmentSubcomponentImpl fBM_ACF3_CommentsFragmentSubcomponentImpl = this;

    Provider<CommentsFragment> instanceProvider;

    Provider<CommentsPresenter> allCommentsPresenterProvider;

    public FBM_ACF3_CommentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        CommentsFragment commentsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, commentsFragmentParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final CommentsFragment commentsFragmentParam) {
      // Must precede the presenter provider, which captures this reference. A null fragment is
      // rejected by InstanceFactory.create.
      this.instanceProvider = InstanceFactory.create(commentsFragmentParam);
      // Scoped with DoubleCheck, so there is one CommentsPresenter per subcomponent, created on
      // the first get().
      this.allCommentsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AllCommentsPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(CommentsFragment commentsFragment) {
      injectCommentsFragment(commentsFragment);
    }

    @AlertingUpdateListener
    private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
      // This sets the presenter field, not mPresenter as the other fragments use; the injector
      // method name follows the fragment's field name.
      CommentsFragment_MembersInjector.injectPresenter(instance, allCommentsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent bound to one GameProfileFragment, with a scoped presenter built from that
   * fragment.
   */
  public static final class FBM_GPF3_GameProfileFragmentSubcomponentImpl implements FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_GPF3_GameProfileFragmentSubcomponentImpl fBM_GPF3_GameProfileFragmentSubcomponentImpl = this;

    Provider<GameProfileFragment> instanceProvider;

    Provider<GameProfilePresenter> gameProfilePresenterProvider;

    public FBM_GPF3_GameProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        GameProfileFragment gameProfileFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, gameProfileFragmentParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final GameProfileFragment gameProfileFragmentParam) {
      // Set before the presenter provider because the factory captures it. A null fragment fails
      // here.
      this.instanceProvider = InstanceFactory.create(gameProfileFragmentParam);
      // One GameProfilePresenter per subcomponent, created lazily on the first get() and reused
      // after that.
      this.gameProfilePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_GameProfilePresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(GameProfileFragment gameProfileFragment) {
      injectGameProfileFragment(gameProfileFragment);
    }

    @AlertingUpdateListener
    private GameProfileFragment injectGameProfileFragment(GameProfileFragment instance) {
      // The first get() builds the presenter; repeated injection reuses it.
      GameProfileFragment_MembersInjector.injectMPresenter(instance, gameProfilePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent bound to one AppsFragment. The presenter provider is wired in initialize.
   */
  public static final class FBM_AF3_AppsFragmentSubcomponentImpl implements FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_AF3_AppsFragmentSubcomponentImpl fBM_AF3_AppsFragmentSubcomponentImpl = this;

    Provider<AppsFragment> instanceProvider;

    Provider<AppsPresenter> appsPresenterProvider;

    public FBM_AF3_AppsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        AppsFragment appsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, appsFragmentParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final AppsFragment appsFragmentParam) {
      // Order matters: the factory below captures this provider reference.
      this.instanceProvider = InstanceFactory.create(appsFragmentParam);
      // DoubleCheck memoizes, so the presenter is created at most once per subcomponent.
      this.appsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AppsPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }
  }

  /**
   * Subcomponent for TagDetailsFragment. Injection reads tagDetailsPresenterProvider, so that
   * field has to be assigned before inject is called.
   */
  public static final class FBM_TDF3_TagDetailsFragmentSubcomponentImpl implements FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent {
    Provider<TagDetailsPresenter> tagDetailsPresenterProvider;

    @Override
    public void inject(TagDetailsFragment fragment) {
      injectTagDetailsFragment(fragment);
    }

    @AlertingUpdateListener
    private TagDetailsFragment injectTagDetailsFragment(TagDetailsFragment instance) {
      // get() on the held provider supplies mPresenter.
      TagDetailsFragment_MembersInjector.injectMPresenter(instance, tagDetailsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent bound to one PostSponsorshipFragment, with a scoped presenter built from it.
   */
  public static final class FBM_PSF3_PostSponsorshipFragmentSubcomponentImpl implements FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_PSF3_PostSponsorshipFragmentSubcomponentImpl fBM_PSF3_PostSponsorshipFragmentSubcomponentImpl = this;

    Provider<PostSponsorshipFragment> instanceProvider;

    Provider<PostSponsorshipPresenter> postSponsorshipPresenterProvider;

    public FBM_PSF3_PostSponsorshipFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        PostSponsorshipFragment postSponsorshipFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, postSponsorshipFragmentParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final PostSponsorshipFragment postSponsorshipFragmentParam) {
      // Must come before the presenter provider, which captures it. A null fragment is rejected
      // here.
      this.instanceProvider = InstanceFactory.create(postSponsorshipFragmentParam);
      // Memoized, so one PostSponsorshipPresenter per subcomponent.
      this.postSponsorshipPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_PostSponsorshipPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(PostSponsorshipFragment fragment) {
      injectPostSponsorshipFragment(fragment);
    }

    @AlertingUpdateListener
    private PostSponsorshipFragment injectPostSponsorshipFragment(PostSponsorshipFragment instance) {
      // The first get() creates the presenter; later injections reuse it.
      PostSponsorshipFragment_MembersInjector.injectMPresenter(instance, postSponsorshipPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent bound to one BatchPostLikeBountyFragment.
   */
  public static final class FBM_BPLBF3_BatchPostLikeBountyFragmentSubcomponentImpl implements FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_BPLBF3_BatchPostLikeBountyFragmentSubcomponentImpl fBM_BPLBF3_BatchPostLikeBountyFragmentSubcomponentImpl = this;

    Provider<BatchPostLikeBountyFragment> instanceProvider;

    Provider<BatchPostLikeBountyPresenter> batchPostLikeBountyPresenterProvider;

    public FBM_BPLBF3_BatchPostLikeBountyFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        BatchPostLikeBountyFragment batchPostLikeBountyFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, batchPostLikeBountyFragmentParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final BatchPostLikeBountyFragment batchPostLikeBountyFragmentParam) {
      // Must be set before the presenter factory captures it; null is rejected.
      this.instanceProvider = InstanceFactory.create(batchPostLikeBountyFragmentParam);
      // Scoped: the presenter is built once, lazily.
      this.batchPostLikeBountyPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_BatchPostLikeBountyPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(BatchPostLikeBountyFragment fragment) {
      injectBatchPostLikeBountyFragment(fragment);
    }

    @AlertingUpdateListener
    private BatchPostLikeBountyFragment injectBatchPostLikeBountyFragment(
        BatchPostLikeBountyFragment instance) {
      // The first call constructs the presenter from the fragment bound above.
      BatchPostLikeBountyFragment_MembersInjector.injectMPresenter(instance, batchPostLikeBountyPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent bound to one BatchPostLikeBountyUsersFragment.
   */
  public static final class FBM_BPLBUF3_BatchPostLikeBountyUsersFragmentSubcomponentImpl implements FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_BPLBUF3_BatchPostLikeBountyUsersFragmentSubcomponentImpl fBM_BPLBUF3_BatchPostLikeBountyUsersFragmentSubcomponentImpl = this;

    Provider<BatchPostLikeBountyUsersFragment> instanceProvider;

    Provider<BatchPostLikeBountyUsersPresenter> batchPostLikeBountyUsersPresenterProvider;

    public FBM_BPLBUF3_BatchPostLikeBountyUsersFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        BatchPostLikeBountyUsersFragment batchPostLikeBountyUsersFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, batchPostLikeBountyUsersFragmentParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final BatchPostLikeBountyUsersFragment batchPostLikeBountyUsersFragmentParam) {
      // Set first so the factory below captures a non-null provider; a null fragment fails here.
      this.instanceProvider = InstanceFactory.create(batchPostLikeBountyUsersFragmentParam);
      // One presenter per subcomponent, created on the first get().
      this.batchPostLikeBountyUsersPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_BatchPostLikeBountyUsersPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(BatchPostLikeBountyUsersFragment fragment) {
      injectBatchPostLikeBountyUsersFragment(fragment);
    }

    @AlertingUpdateListener
    private BatchPostLikeBountyUsersFragment injectBatchPostLikeBountyUsersFragment(
        BatchPostLikeBountyUsersFragment instance) {
      // Targets the presenter field, matching this fragment's field name rather than mPresenter.
      BatchPostLikeBountyUsersFragment_MembersInjector.injectPresenter(instance, batchPostLikeBountyUsersPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent bound to one StorySponsorshipFragment.
   */
  public static final class FBM_SSF3_StorySponsorshipFragmentSubcomponentImpl implements FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_SSF3_StorySponsorshipFragmentSubcomponentImpl fBM_SSF3_StorySponsorshipFragmentSubcomponentImpl = this;

    Provider<StorySponsorshipFragment> instanceProvider;

    Provider<StorySponsorshipPresenter> storySponsorshipPresenterProvider;

    public FBM_SSF3_StorySponsorshipFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        StorySponsorshipFragment storySponsorshipFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, storySponsorshipFragmentParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final StorySponsorshipFragment storySponsorshipFragmentParam) {
      // Must precede the presenter provider; null is rejected.
      this.instanceProvider = InstanceFactory.create(storySponsorshipFragmentParam);
      // Memoized, so a single StorySponsorshipPresenter per subcomponent.
      this.storySponsorshipPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_StorySponsorshipPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(StorySponsorshipFragment fragment) {
      injectStorySponsorshipFragment(fragment);
    }

    @AlertingUpdateListener
    private StorySponsorshipFragment injectStorySponsorshipFragment(StorySponsorshipFragment instance) {
      // The first get() creates the presenter; it is reused afterwards.
      StorySponsorshipFragment_MembersInjector.injectMPresenter(instance, storySponsorshipPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for StorySetFragment. It takes no presenter module and holds no providers, so
   * inject sets no members on the fragment.
   */
  public static final class FBM_SSF3_StorySetFragmentSubcomponentImpl implements FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_SSF3_StorySetFragmentSubcomponentImpl fBM_SSF3_StorySetFragmentSubcomponentImpl = this;

    /**
     * The fragment parameter is accepted but not stored.
     */
    public FBM_SSF3_StorySetFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        StorySetFragment storySetFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

    }

    @Override
    public void inject(StorySetFragment fragment) {
    }
  }

  /**
   * Subcomponent bound to one StoryFragment, with a scoped presenter built from that fragment.
   */
  public static final class FBM_SF3_StoryFragmentSubcomponentImpl implements FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_SF3_StoryFragmentSubcomponentImpl fBM_SF3_StoryFragmentSubcomponentImpl = this;

    Provider<StoryFragment> instanceProvider;

    Provider<StoryPresenter> storyPresenterProvider;

    public FBM_SF3_StoryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        StoryFragment storyFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, storyFragmentParam);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final StoryFragment storyFragmentParam) {
      // Set before the presenter provider, which captures this reference; a null fragment is
      // rejected.
      this.instanceProvider = InstanceFactory.create(storyFragmentParam);
      // DoubleCheck memoizes, so there is one StoryPresenter per subcomponent.
      this.storyPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_StoryPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(StoryFragment fragment) {
      injectStoryFragment(fragment);
    }

    @AlertingUpdateListener
    private StoryFragment injectStoryFragment(StoryFragment instance) {
      // Sets the presenter field; the first get() is what builds the presenter.
      StoryFragment_MembersInjector.injectPresenter(instance, storyPresenterProvider.get());
      return instance;
    }
  }
}
