package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.apps.AppsFragment;
import com.drarotor.pasaj.apps.AppsFragment_MembersInjector;
import com.drarotor.pasaj.apps.AppsPresenter;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AppsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InvasionCountDialog;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InventoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MessagingFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MinerFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewPostFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewStoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NotificationsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UserFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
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
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.MessagingPresenter;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment_MembersInjector;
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

@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Subcomponent that supplies an AppsFragment with its presenter, taken from
   * appsPresenterProvider.
   */
  public static final class FBM_AF_AppsFragmentSubcomponentImpl implements FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent {
    Provider<AppsPresenter> appsPresenterProvider;

    @AlertingUpdateListener
    private AppsFragment injectAppsFragment(AppsFragment instance) {
      // The presenter comes from appsPresenterProvider at inject time, so that field must hold a
      // provider before inject is called.
      AppsFragment_MembersInjector.injectMPresenter(instance, appsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(AppsFragment appsFragment) {
      injectAppsFragment(appsFragment);
    }
  }

  /**
   * Subcomponent scoped to one NewStoryFragment. It keeps references to the app and intro activity
   * components it belongs to, and owns the presenter provider for that fragment.
   */
  public static final class FBM_NSF_NewStoryFragmentSubcomponentImpl implements FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent {
    Provider<NewStoryFragment> instanceProvider;

    Provider<NewStoryPresenter> newStoryPresenterProvider;

    private final FBM_NSF_NewStoryFragmentSubcomponentImpl fBM_NSF_NewStoryFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * Built once for a single NewStoryFragment. The module and fragment given here are fixed for
     * this subcomponent's lifetime and feed the presenter factory in initialize.
     */
    public FBM_NSF_NewStoryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        NewStoryFragment newStoryFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      // initialize must run after both outer references are stored, so any provider built there
      // can already rely on them.
      initialize(fragmentPresenterBindersModuleParam, newStoryFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final NewStoryFragment newStoryFragmentParam) {
      // The fragment is wrapped as a provider and stored in instanceProvider inside the factory
      // call, so the presenter factory and the field share one provider. DoubleCheck makes the
      // presenter provider memoizing: the first get() builds the NewStoryPresenter and every later
      // get() on this subcomponent returns that same object.
      this.newStoryPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_NewStoryPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(newStoryFragmentParam)));
    }

    @AlertingUpdateListener
    private NewStoryFragment injectNewStoryFragment(NewStoryFragment instance) {
      // Because the provider is memoized, calling inject twice on one subcomponent hands both
      // fragments the same presenter; a new presenter needs a new subcomponent.
      NewStoryFragment_MembersInjector.injectMPresenter(instance, newStoryPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(NewStoryFragment newStoryFragment) {
      injectNewStoryFragment(newStoryFragment);
    }
  }

  /**
   * Subcomponent scoped to one NewPostFragment, set up the same way as the story subcomponent.
   */
  public static final class FBM_NPF_NewPostFragmentSubcomponentImpl implements FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent {
    Provider<NewPostFragment> instanceProvider;

    Provider<NewPostPresenter> newPostPresenterProvider;

    private final FBM_NPF_NewPostFragmentSubcomponentImpl fBM_NPF_NewPostFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_NPF_NewPostFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        NewPostFragment newPostFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, newPostFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final NewPostFragment newPostFragmentParam) {
      // Same pattern as the story screen: the fragment provider is created and kept in one
      // expression, and DoubleCheck limits this subcomponent to one NewPostPresenter.
      this.newPostPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_NewPostPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(newPostFragmentParam)));
    }

    @AlertingUpdateListener
    private NewPostFragment injectNewPostFragment(NewPostFragment instance) {
      // Every inject call on this subcomponent sets the same memoized presenter into the fragment.
      NewPostFragment_MembersInjector.injectMPresenter(instance, newPostPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(NewPostFragment newPostFragment) {
      injectNewPostFragment(newPostFragment);
    }
  }

  /**
   * Subcomponent scoped to one PostDetailsFragment. Its presenter is set through the timeline view
   * injector rather than a dedicated one.
   */
  public static final class FBM_PDF_PostDetailsFragmentSubcomponentImpl implements FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent {
    Provider<PostDetailsFragment> instanceProvider;

    Provider<PostDetailsPresenter> postDetailsPresenterProvider;

    private final FBM_PDF_PostDetailsFragmentSubcomponentImpl fBM_PDF_PostDetailsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_PDF_PostDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        PostDetailsFragment postDetailsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, postDetailsFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final PostDetailsFragment postDetailsFragmentParam) {
      // One PostDetailsPresenter is built per subcomponent and reused on every get(), with the
      // fragment given at construction passed to its factory.
      this.postDetailsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_PostDetailsPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(postDetailsFragmentParam)));
    }

    @AlertingUpdateListener
    private PostDetailsFragment injectPostDetailsFragment(PostDetailsFragment instance) {
      // The presenter is set through the TimelineView injector, which is reached from
      // PostDetailsFragment. The cast pins the value to PostDetailsPresenter, the type this
      // provider yields.
      TimelineView_MembersInjector.injectPresenter(instance, (PostDetailsPresenter) postDetailsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(PostDetailsFragment postDetailsFragment) {
      injectPostDetailsFragment(postDetailsFragment);
    }
  }

  /**
   * Subcomponent scoped to one InvasionCountDialog, giving the dialog its own presenter.
   */
  public static final class FBM_ICD_InvasionCountDialogSubcomponentImpl implements FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent {
    Provider<InvasionCountDialog> instanceProvider;

    Provider<InvasionCountPresenter> invasionCountPresenterProvider;

    private final FBM_ICD_InvasionCountDialogSubcomponentImpl fBM_ICD_InvasionCountDialogSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_ICD_InvasionCountDialogSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        InvasionCountDialog invasionCountDialogParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, invasionCountDialogParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final InvasionCountDialog invasionCountDialogParam) {
      // The dialog is wrapped as the presenter's source, and DoubleCheck keeps one
      // InvasionCountPresenter for the life of this subcomponent.
      this.invasionCountPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_InvasionCountPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(invasionCountDialogParam)));
    }

    @AlertingUpdateListener
    private InvasionCountDialog injectInvasionCountDialog(InvasionCountDialog instance) {
      // The presenter is set through the dialog's injector, so it is in place once inject returns.
      InvasionCountDialog_MembersInjector.injectPresenter(instance, invasionCountPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(InvasionCountDialog invasionCountDialog) {
      injectInvasionCountDialog(invasionCountDialog);
    }
  }

  /**
   * Subcomponent scoped to one MinerFragment.
   */
  public static final class FBM_MF_MinerFragmentSubcomponentImpl implements FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent {
    Provider<MinerFragment> instanceProvider;

    Provider<MinerPresenter> minerPresenterProvider;

    private final FBM_MF_MinerFragmentSubcomponentImpl fBM_MF_MinerFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_MF_MinerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        MinerFragment minerFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, minerFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final MinerFragment minerFragmentParam) {
      // One MinerPresenter per subcomponent. Later get() calls return the first instance instead
      // of calling the factory again.
      this.minerPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_MinerPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(minerFragmentParam)));
    }

    @AlertingUpdateListener
    private MinerFragment injectMinerFragment(MinerFragment instance) {
      MinerFragment_MembersInjector.injectPresenter(instance, minerPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(MinerFragment minerFragment) {
      injectMinerFragment(minerFragment);
    }
  }

  /**
   * Subcomponent scoped to one CastleGameFragment.
   */
  public static final class FBM_CF_CastleGameFragmentSubcomponentImpl implements FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent {
    Provider<CastleGamePresenter> castleGamePresenterProvider;

    Provider<CastleGameFragment> instanceProvider;

    private final FBM_CF_CastleGameFragmentSubcomponentImpl fBM_CF_CastleGameFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_CF_CastleGameFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        CastleGameFragment castleGameFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, castleGameFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final CastleGameFragment castleGameFragmentParam) {
      // Unlike the other screens, the presenter field is declared before instanceProvider. The
      // inline assignment still fills instanceProvider before the presenter factory receives it.
      this.castleGamePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_CastleGamePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(castleGameFragmentParam)));
    }

    @AlertingUpdateListener
    private CastleGameFragment injectCastleGameFragment(CastleGameFragment instance) {
      CastleGameFragment_MembersInjector.injectPresenter(instance, castleGamePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CastleGameFragment castleGameFragment) {
      injectCastleGameFragment(castleGameFragment);
    }
  }

  /**
   * Subcomponent scoped to one UserFragment.
   */
  public static final class FBM_UF_UserFragmentSubcomponentImpl implements FragmentBindersModule_UserFragment.UserFragmentSubcomponent {
    Provider<UserFragment> instanceProvider;

    Provider<UserPresenter> userPresenterProvider;

    private final FBM_UF_UserFragmentSubcomponentImpl fBM_UF_UserFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_UF_UserFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        UserFragment userFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, userFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final UserFragment userFragmentParam) {
      // The user fragment is bound as an instance and passed to the presenter factory. The
      // memoized provider yields one UserPresenter per subcomponent.
      this.userPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_UserPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(userFragmentParam)));
    }

    @AlertingUpdateListener
    private UserFragment injectUserFragment(UserFragment instance) {
      UserFragment_MembersInjector.injectPresenter(instance, userPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(UserFragment userFragment) {
      injectUserFragment(userFragment);
    }
  }

  /**
   * Subcomponent scoped to one InventoryFragment.
   */
  public static final class FBM_IF_InventoryFragmentSubcomponentImpl implements FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent {
    Provider<InventoryFragment> instanceProvider;

    Provider<InventoryPresenter> inventoryPresenterProvider;

    private final FBM_IF_InventoryFragmentSubcomponentImpl fBM_IF_InventoryFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_IF_InventoryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        InventoryFragment inventoryFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, inventoryFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final InventoryFragment inventoryFragmentParam) {
      // Holds one InventoryPresenter per subcomponent, built lazily on the first get() from the
      // module and this fragment.
      this.inventoryPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_InventoryPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(inventoryFragmentParam)));
    }

    @AlertingUpdateListener
    private InventoryFragment injectInventoryFragment(InventoryFragment instance) {
      InventoryFragment_MembersInjector.injectPresenter(instance, inventoryPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(InventoryFragment inventoryFragment) {
      injectInventoryFragment(inventoryFragment);
    }
  }

  /**
   * Subcomponent scoped to one ProfileFragment.
   */
  public static final class FBM_PF_ProfileFragmentSubcomponentImpl implements FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent {
    Provider<ProfileFragment> instanceProvider;

    Provider<ProfilePresenter> profilePresenterProvider;

    private final FBM_PF_ProfileFragmentSubcomponentImpl fBM_PF_ProfileFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_PF_ProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        ProfileFragment profileFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, profileFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final ProfileFragment profileFragmentParam) {
      // Holds one ProfilePresenter per subcomponent. The fragment stored in instanceProvider is
      // the one the presenter is built with.
      this.profilePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_ProfilePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(profileFragmentParam)));
    }

    @AlertingUpdateListener
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectPresenter(instance, profilePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }
  }

  /**
   * Subcomponent scoped to one NotificationsFragment.
   */
  public static final class FBM_NF_NotificationsFragmentSubcomponentImpl implements FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent {
    Provider<NotificationsFragment> instanceProvider;

    Provider<NotificationsPresenter> notificationPresenterProvider;

    private final FBM_NF_NotificationsFragmentSubcomponentImpl fBM_NF_NotificationsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_NF_NotificationsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        NotificationsFragment notificationsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModuleParam, notificationsFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final NotificationsFragment notificationsFragmentParam) {
      // The field is named notificationPresenterProvider to match the factory, while the fragment
      // and presenter types are NotificationsFragment and NotificationsPresenter.
      this.notificationPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_NotificationPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(notificationsFragmentParam)));
    }

    @AlertingUpdateListener
    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      // The notifications presenter is set through the fragment's injector, using the cached
      // instance after the first call.
      NotificationsFragment_MembersInjector.injectPresenter(instance, notificationPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(NotificationsFragment notificationsFragment) {
      injectNotificationsFragment(notificationsFragment);
    }
  }

  public static final class FBM_MF_MessagingFragmentSubcomponentImpl implements FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent {
    Provider<MessagingFragment> instanceProvider;

    Provider<MessagingPresenter> messagingPresenterProvider;

    private final FBM_MF_MessagingFragmentSubcomponentImpl fBM_MF_MessagingFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;
  }
}
