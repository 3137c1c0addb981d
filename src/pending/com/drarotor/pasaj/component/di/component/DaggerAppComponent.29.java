package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.apps.AppsFragment;
import com.drarotor.pasaj.apps.AppsFragment_MembersInjector;
import com.drarotor.pasaj.apps.AppsPresenter;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AppsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InvasionCountDialog;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InventoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MinerFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewPostFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewStoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NotificationsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UserFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_AppsPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_CastleGamePresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_InvasionCountPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_InventoryPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_MinerPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_NewPostPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_NewStoryPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_NotificationPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_PostDetailsPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_ProfilePresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_UserPresenterFactory;
import com.drarotor.pasaj.component.fragment.timeline.TimelineView_MembersInjector;
import com.drarotor.pasaj.content.create.post.NewPostFragment;
import com.drarotor.pasaj.content.create.post.NewPostFragment_MembersInjector;
import com.drarotor.pasaj.content.create.post.NewPostPresenter;
import com.drarotor.pasaj.content.create.story.NewStoryFragment;
import com.drarotor.pasaj.content.create.story.NewStoryFragment_MembersInjector;
import com.drarotor.pasaj.content.create.story.NewStoryPresenter;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.content.view.post.details.PostDetailsPresenter;
import com.drarotor.pasaj.games.castle.game.CastleGameFragment;
import com.drarotor.pasaj.games.castle.game.CastleGameFragment_MembersInjector;
import com.drarotor.pasaj.games.castle.game.CastleGamePresenter;
import com.drarotor.pasaj.games.castle.game.InvasionCountDialog;
import com.drarotor.pasaj.games.castle.game.InvasionCountDialog_MembersInjector;
import com.drarotor.pasaj.games.castle.game.InvasionCountPresenter;
import com.drarotor.pasaj.games.miner.MinerFragment;
import com.drarotor.pasaj.games.miner.MinerFragment_MembersInjector;
import com.drarotor.pasaj.games.miner.MinerPresenter;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;
import com.drarotor.pasaj.notification.fragment.NotificationsPresenter;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.ProfileFragment_MembersInjector;
import com.drarotor.pasaj.profile.ProfilePresenter;
import com.drarotor.pasaj.profile.inventory.InventoryFragment;
import com.drarotor.pasaj.profile.inventory.InventoryFragment_MembersInjector;
import com.drarotor.pasaj.profile.inventory.InventoryPresenter;
import com.drarotor.pasaj.user.UserFragment;
import com.drarotor.pasaj.user.UserFragment_MembersInjector;
import com.drarotor.pasaj.user.UserPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import annotations.AlertingUpdateListener;

/**
 * Holds one subcomponent per screen type. Each one is built around a single fragment or dialog
 * instance and hands that instance's presenter to it on inject.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Each instance of this subcomponent is tied to the one AppsFragment passed to its constructor.
   * A new fragment needs a new subcomponent, or it would receive the presenter built for the old
   * one.
   */
  public static final class FBM_AF2_AppsFragmentSubcomponentImpl implements FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    Provider<AppsFragment> instanceProvider;

    Provider<AppsPresenter> appsPresenterProvider;

    public FBM_AF2_AppsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule, AppsFragment appsFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

      // Providers are wired here, but no presenter exists yet. The presenter is created the first
      // time inject asks the provider for it.
      initialize(fragmentPresenterBindersModule, appsFragment);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final AppsFragment appsFragment) {
      // This must be assigned before the presenter factory below is created, because the factory
      // captures this provider. Moving it later would pass a null provider into the factory.
      // InstanceFactory rejects a null instance, so a null fragment fails here rather than inside
      // the presenter.
      this.instanceProvider = InstanceFactory.create(appsFragment);
      // DoubleCheck memoizes the factory. The first get() builds the presenter and every later
      // get() on this subcomponent returns that same object, so injecting twice does not create a
      // second presenter.
      this.appsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AppsPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(AppsFragment appsFragment) {
      injectAppsFragment(appsFragment);
    }

    /**
     * Calling this again on the same subcomponent overwrites the field with the presenter already
     * built, not with a fresh one.
     */
    @AlertingUpdateListener
    private AppsFragment injectAppsFragment(AppsFragment instance) {
      // Presenter creation happens on this get(), so any exception thrown while building the
      // presenter surfaces from inject.
      AppsFragment_MembersInjector.injectMPresenter(instance, appsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Follows the same pattern as the apps subcomponent: one NewStoryFragment per instance, and one
   * memoized presenter built from that fragment.
   */
  public static final class FBM_NSF2_NewStoryFragmentSubcomponentImpl implements FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_NSF2_NewStoryFragmentSubcomponentImpl fBM_NSF2_NewStoryFragmentSubcomponentImpl = this;

    Provider<NewStoryFragment> instanceProvider;

    Provider<NewStoryPresenter> newStoryPresenterProvider;

    public FBM_NSF2_NewStoryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        NewStoryFragment newStoryFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, newStoryFragment);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final NewStoryFragment newStoryFragment) {
      // Set first because the presenter factory on the next line captures this provider.
      this.instanceProvider = InstanceFactory.create(newStoryFragment);
      // Memoized: every inject through this subcomponent receives the same NewStoryPresenter.
      this.newStoryPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_NewStoryPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(NewStoryFragment newStoryFragment) {
      injectNewStoryFragment(newStoryFragment);
    }

    @AlertingUpdateListener
    private NewStoryFragment injectNewStoryFragment(NewStoryFragment instance) {
      NewStoryFragment_MembersInjector.injectMPresenter(instance, newStoryPresenterProvider.get());
      return instance;
    }
  }

  /**
   * One NewPostFragment per instance. Its presenter is built lazily on first inject and then
   * reused.
   */
  public static final class FBM_NPF2_NewPostFragmentSubcomponentImpl implements FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_NPF2_NewPostFragmentSubcomponentImpl fBM_NPF2_NewPostFragmentSubcomponentImpl = this;

    Provider<NewPostFragment> instanceProvider;

    Provider<NewPostPresenter> newPostPresenterProvider;

    public FBM_NPF2_NewPostFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        NewPostFragment newPostFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, newPostFragment);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final NewPostFragment newPostFragment) {
      // Set first because the presenter factory on the next line captures this provider.
      this.instanceProvider = InstanceFactory.create(newPostFragment);
      // Memoized: every inject through this subcomponent receives the same NewPostPresenter.
      this.newPostPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_NewPostPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(NewPostFragment newPostFragment) {
      injectNewPostFragment(newPostFragment);
    }

    @AlertingUpdateListener
    private NewPostFragment injectNewPostFragment(NewPostFragment instance) {
      NewPostFragment_MembersInjector.injectMPresenter(instance, newPostPresenterProvider.get());
      return instance;
    }
  }

  /**
   * One PostDetailsFragment per instance. Unlike the other subcomponents, its presenter is
   * injected through the timeline view injector rather than a PostDetailsFragment injector.
   */
  public static final class FBM_PDF2_PostDetailsFragmentSubcomponentImpl implements FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_PDF2_PostDetailsFragmentSubcomponentImpl fBM_PDF2_PostDetailsFragmentSubcomponentImpl = this;

    Provider<PostDetailsFragment> instanceProvider;

    Provider<PostDetailsPresenter> postDetailsPresenterProvider;

    public FBM_PDF2_PostDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        PostDetailsFragment postDetailsFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, postDetailsFragment);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final PostDetailsFragment postDetailsFragment) {
      // Set first because the presenter factory on the next line captures this provider.
      this.instanceProvider = InstanceFactory.create(postDetailsFragment);
      // Memoized: every inject through this subcomponent receives the same PostDetailsPresenter.
      this.postDetailsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_PostDetailsPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(PostDetailsFragment postDetailsFragment) {
      injectPostDetailsFragment(postDetailsFragment);
    }

    @AlertingUpdateListener
    private PostDetailsFragment injectPostDetailsFragment(PostDetailsFragment instance) {
      // The field being set is the one TimelineView_MembersInjector handles, so the fragment
      // receives its presenter through that injector. The cast restates the provider's declared
      // type for the injector's parameter.
      TimelineView_MembersInjector.injectPresenter(instance, (PostDetailsPresenter) postDetailsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Same pattern applied to a dialog rather than a fragment: one InvasionCountDialog per instance.
   */
  public static final class FBM_ICD2_InvasionCountDialogSubcomponentImpl implements FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_ICD2_InvasionCountDialogSubcomponentImpl fBM_ICD2_InvasionCountDialogSubcomponentImpl = this;

    Provider<InvasionCountDialog> instanceProvider;

    Provider<InvasionCountPresenter> invasionCountPresenterProvider;

    public FBM_ICD2_InvasionCountDialogSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        InvasionCountDialog invasionCountDialog) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, invasionCountDialog);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final InvasionCountDialog invasionCountDialog) {
      // Set first because the presenter factory on the next line captures this provider.
      this.instanceProvider = InstanceFactory.create(invasionCountDialog);
      // Memoized: every inject through this subcomponent receives the same InvasionCountPresenter.
      this.invasionCountPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_InvasionCountPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(InvasionCountDialog invasionCountDialog) {
      injectInvasionCountDialog(invasionCountDialog);
    }

    @AlertingUpdateListener
    private InvasionCountDialog injectInvasionCountDialog(InvasionCountDialog instance) {
      InvasionCountDialog_MembersInjector.injectPresenter(instance, invasionCountPresenterProvider.get());
      return instance;
    }
  }

  /**
   * One MinerFragment per instance. Its presenter is built lazily on first inject and then reused.
   */
  public static final class FBM_MF2_MinerFragmentSubcomponentImpl implements FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_MF2_MinerFragmentSubcomponentImpl fBM_MF2_MinerFragmentSubcomponentImpl = this;

    Provider<MinerFragment> instanceProvider;

    Provider<MinerPresenter> minerPresenterProvider;

    public FBM_MF2_MinerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule, MinerFragment minerFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, minerFragment);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final MinerFragment minerFragment) {
      // Set first because the presenter factory on the next line captures this provider.
      this.instanceProvider = InstanceFactory.create(minerFragment);
      // Memoized: every inject through this subcomponent receives the same MinerPresenter.
      this.minerPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_MinerPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(MinerFragment minerFragment) {
      injectMinerFragment(minerFragment);
    }

    @AlertingUpdateListener
    private MinerFragment injectMinerFragment(MinerFragment instance) {
      MinerFragment_MembersInjector.injectPresenter(instance, minerPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Bound through the castle-fragment binder, but the type it builds and injects is
   * CastleGameFragment.
   */
  public static final class FBM_CF2_CastleGameFragmentSubcomponentImpl implements FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_CF2_CastleGameFragmentSubcomponentImpl fBM_CF2_CastleGameFragmentSubcomponentImpl = this;

    Provider<CastleGameFragment> instanceProvider;

    Provider<CastleGamePresenter> castleGamePresenterProvider;

    public FBM_CF2_CastleGameFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        CastleGameFragment castleGameFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, castleGameFragment);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final CastleGameFragment castleGameFragment) {
      // Set first because the presenter factory on the next line captures this provider.
      this.instanceProvider = InstanceFactory.create(castleGameFragment);
      // Memoized: every inject through this subcomponent receives the same CastleGamePresenter.
      this.castleGamePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_CastleGamePresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(CastleGameFragment castleGameFragment) {
      injectCastleGameFragment(castleGameFragment);
    }

    @AlertingUpdateListener
    private CastleGameFragment injectCastleGameFragment(CastleGameFragment instance) {
      CastleGameFragment_MembersInjector.injectPresenter(instance, castleGamePresenterProvider.get());
      return instance;
    }
  }

  /**
   * One UserFragment per instance. Its presenter is built lazily on first inject and then reused.
   */
  public static final class FBM_UF2_UserFragmentSubcomponentImpl implements FragmentBindersModule_UserFragment.UserFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_UF2_UserFragmentSubcomponentImpl fBM_UF2_UserFragmentSubcomponentImpl = this;

    Provider<UserFragment> instanceProvider;

    Provider<UserPresenter> userPresenterProvider;

    public FBM_UF2_UserFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule, UserFragment userFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, userFragment);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final UserFragment userFragment) {
      // Set first because the presenter factory on the next line captures this provider.
      this.instanceProvider = InstanceFactory.create(userFragment);
      // Memoized: every inject through this subcomponent receives the same UserPresenter.
      this.userPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_UserPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(UserFragment userFragment) {
      injectUserFragment(userFragment);
    }

    @AlertingUpdateListener
    private UserFragment injectUserFragment(UserFragment instance) {
      UserFragment_MembersInjector.injectPresenter(instance, userPresenterProvider.get());
      return instance;
    }
  }

  /**
   * One InventoryFragment per instance. Its presenter is built lazily on first inject and then
   * reused.
   */
  public static final class FBM_IF2_InventoryFragmentSubcomponentImpl implements FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_IF2_InventoryFragmentSubcomponentImpl fBM_IF2_InventoryFragmentSubcomponentImpl = this;

    Provider<InventoryFragment> instanceProvider;

    Provider<InventoryPresenter> inventoryPresenterProvider;

    public FBM_IF2_InventoryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        InventoryFragment inventoryFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, inventoryFragment);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final InventoryFragment inventoryFragment) {
      // Set first because the presenter factory on the next line captures this provider.
      this.instanceProvider = InstanceFactory.create(inventoryFragment);
      // Memoized: every inject through this subcomponent receives the same InventoryPresenter.
      this.inventoryPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_InventoryPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(InventoryFragment inventoryFragment) {
      injectInventoryFragment(inventoryFragment);
    }

    @AlertingUpdateListener
    private InventoryFragment injectInventoryFragment(InventoryFragment instance) {
      InventoryFragment_MembersInjector.injectPresenter(instance, inventoryPresenterProvider.get());
      return instance;
    }
  }

  /**
   * One ProfileFragment per instance. Its presenter is built lazily on first inject and then
   * reused.
   */
  public static final class FBM_PF2_ProfileFragmentSubcomponentImpl implements FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_PF2_ProfileFragmentSubcomponentImpl fBM_PF2_ProfileFragmentSubcomponentImpl = this;

    Provider<ProfileFragment> instanceProvider;

    Provider<ProfilePresenter> profilePresenterProvider;

    public FBM_PF2_ProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        ProfileFragment profileFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, profileFragment);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final ProfileFragment profileFragment) {
      // Set first because the presenter factory on the next line captures this provider.
      this.instanceProvider = InstanceFactory.create(profileFragment);
      // Memoized: every inject through this subcomponent receives the same ProfilePresenter.
      this.profilePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_ProfilePresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    @AlertingUpdateListener
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectPresenter(instance, profilePresenterProvider.get());
      return instance;
    }
  }

  /**
   * One NotificationsFragment per instance, wired the same way as the other subcomponents.
   */
  public static final class FBM_NF2_NotificationsFragmentSubcomponentImpl implements FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    private final FBM_NF2_NotificationsFragmentSubcomponentImpl fBM_NF2_NotificationsFragmentSubcomponentImpl = this;

    Provider<NotificationsFragment> instanceProvider;

    Provider<NotificationsPresenter> notificationPresenterProvider;

    public FBM_NF2_NotificationsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        NotificationsFragment notificationsFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModule, notificationsFragment);

    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final NotificationsFragment notificationsFragment) {
      // Set first because the presenter factory on the next line captures this provider.
      this.instanceProvider = InstanceFactory.create(notificationsFragment);
      // Memoized, so any get() on this provider returns a single NotificationsPresenter for this
      // subcomponent.
      this.notificationPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_NotificationPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    /**
     * This body never calls get() on the provider, so no presenter is built for this fragment here
     * and no field on it is set.
     */
    @Override
    public void inject(NotificationsFragment notificationsFragment) {
    }
  }
}
