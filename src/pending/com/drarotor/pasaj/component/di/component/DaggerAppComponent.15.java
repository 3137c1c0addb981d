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
   * Unlike the other subcomponents in this file, this class sets appsPresenterProvider in no
   * constructor or initializer of its own.
   */
  public static final class FBM_AF3_AppsFragmentSubcomponentImpl implements FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent {
    Provider<AppsPresenter> appsPresenterProvider;

    @AlertingUpdateListener
      private AppsFragment injectAppsFragment(AppsFragment instance) {
    // AppsFragment's presenter field is injected through injectMPresenter. The name follows the
    // fragment's field name, as in the new post and new story injectors.
    AppsFragment_MembersInjector.injectMPresenter(instance, appsPresenterProvider.get());
    return instance;
  }

      @java.lang.Override
      public void inject(AppsFragment fragment) {
    injectAppsFragment(fragment);
  }
    }

  public static final class FBM_CF3_CastleGameFragmentSubcomponentImpl implements FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent {
    Provider<CastleGamePresenter> castleGamePresenterProvider;

    Provider<CastleGameFragment> instanceProvider;

    /**
     * Self-reference field kept alongside the parent references. It always equals this.
     */
    private final FBM_CF3_CastleGameFragmentSubcomponentImpl fBM_CF3_CastleGameFragmentSubcomponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The constructor order matters: both parent references are stored before initialize runs, so
     * anything initialize reads from them is already set. The fragment passed here becomes the one
     * bound to the presenter.
     */
    public FBM_CF3_CastleGameFragmentSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl, FragmentPresenterBindersModule module,
        CastleGameFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    private void initialize(FragmentPresenterBindersModule module, CastleGameFragment fragment) {
      // DoubleCheck memoizes the factory, so every get() on this subcomponent returns the same
      // presenter instance. Without it, each injection would build a new presenter. The fragment
      // is also wrapped here: the assignment inside the argument stores instanceProvider before
      // the factory receives it, so the presenter is built around this exact fragment.
      castleGamePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_CastleGamePresenterFactory.create(module,
          instanceProvider = InstanceFactory.create(fragment)));
    }

    @AlertingUpdateListener
      private CastleGameFragment injectCastleGameFragment(CastleGameFragment instance) {
    // The presenter comes from the cached provider, so calling inject more than once on this
    // subcomponent sets the same presenter again rather than a new one.
    CastleGameFragment_MembersInjector.injectPresenter(instance, castleGamePresenterProvider.get());
    return instance;
  }

      /**
       * This is the entry point called by the subcomponent interface. It delegates to the private
       * method, which returns the instance only for chaining; the return value is discarded here.
       */
      @java.lang.Override
      public void inject(CastleGameFragment fragment) {
    injectCastleGameFragment(fragment);
  }
    }

  public static final class FBM_ICD3_InvasionCountDialogSubcomponentImpl implements FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent {
    Provider<InvasionCountDialog> instanceProvider;

    Provider<InvasionCountPresenter> invasionCountPresenterProvider;

    private final FBM_ICD3_InvasionCountDialogSubcomponentImpl fBM_ICD3_InvasionCountDialogSubcomponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The dialog passed here is wrapped by InstanceFactory in initialize and becomes the view the
     * presenter is built with.
     */
    public FBM_ICD3_InvasionCountDialogSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl, FragmentPresenterBindersModule module,
        InvasionCountDialog dialog) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(module, dialog);
    }

    private void initialize(FragmentPresenterBindersModule module, InvasionCountDialog dialog) {
      // Same pattern as the castle game: instanceProvider is set inline and handed to the
      // presenter factory, and DoubleCheck keeps one presenter per dialog subcomponent. The dialog
      // passed to the constructor is the instance the presenter will hold.
      invasionCountPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_InvasionCountPresenterFactory.create(module,
          instanceProvider = InstanceFactory.create(dialog)));
    }

    @AlertingUpdateListener
      private InvasionCountDialog injectInvasionCountDialog(InvasionCountDialog instance) {
    InvasionCountDialog_MembersInjector.injectPresenter(instance, invasionCountPresenterProvider.get());
    return instance;
  }

      @java.lang.Override
      public void inject(InvasionCountDialog dialog) {
    injectInvasionCountDialog(dialog);
  }
    }

  public static final class FBM_MF3_MinerFragmentSubcomponentImpl implements FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent {
    Provider<MinerFragment> instanceProvider;

    Provider<MinerPresenter> minerPresenterProvider;

    private final FBM_MF3_MinerFragmentSubcomponentImpl fBM_MF3_MinerFragmentSubcomponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_MF3_MinerFragmentSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl, FragmentPresenterBindersModule module,
        MinerFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    private void initialize(FragmentPresenterBindersModule module, MinerFragment fragment) {
      // Assigning instanceProvider inside the call keeps it and the presenter's view reference
      // pointing at the same fragment. DoubleCheck caches the first presenter built, so repeated
      // inject calls on this subcomponent reuse it.
      minerPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_MinerPresenterFactory.create(module,
          instanceProvider = InstanceFactory.create(fragment)));
    }

    @AlertingUpdateListener
      private MinerFragment injectMinerFragment(MinerFragment instance) {
    MinerFragment_MembersInjector.injectPresenter(instance, minerPresenterProvider.get());
    return instance;
  }

      @java.lang.Override
      public void inject(MinerFragment fragment) {
    injectMinerFragment(fragment);
  }
    }

  public static final class FBM_IF3_InventoryFragmentSubcomponentImpl implements FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent {
    Provider<InventoryFragment> instanceProvider;

    Provider<InventoryPresenter> inventoryPresenterProvider;

    private final FBM_IF3_InventoryFragmentSubcomponentImpl fBM_IF3_InventoryFragmentSubcomponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_IF3_InventoryFragmentSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl, FragmentPresenterBindersModule module,
        InventoryFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    private void initialize(FragmentPresenterBindersModule module, InventoryFragment fragment) {
      // The inventory presenter is created lazily on the first get() and then cached by
      // DoubleCheck. instanceProvider always returns the fragment given to the constructor.
      inventoryPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_InventoryPresenterFactory.create(module,
          instanceProvider = InstanceFactory.create(fragment)));
    }

    @AlertingUpdateListener
      private InventoryFragment injectInventoryFragment(InventoryFragment instance) {
    InventoryFragment_MembersInjector.injectPresenter(instance, inventoryPresenterProvider.get());
    return instance;
  }

      @java.lang.Override
      public void inject(InventoryFragment fragment) {
    injectInventoryFragment(fragment);
  }
    }

  /**
   * This class declares the providers and parent references the other subcomponents use, but has
   * no constructor, initialize or inject method of its own.
   */
  public static final class FBM_MF3_MessagingFragmentSubcomponentImpl implements FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent {
    Provider<MessagingFragment> instanceProvider;

    Provider<MessagingPresenter> messagingPresenterProvider;

    private final FBM_MF3_MessagingFragmentSubcomponentImpl fBM_MF3_MessagingFragmentSubcomponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl;
  }

  public static final class FBM_NPF3_NewPostFragmentSubcomponentImpl implements FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent {
    Provider<NewPostFragment> instanceProvider;

    Provider<NewPostPresenter> newPostPresenterProvider;

    private final FBM_NPF3_NewPostFragmentSubcomponentImpl fBM_NPF3_NewPostFragmentSubcomponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_NPF3_NewPostFragmentSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl, FragmentPresenterBindersModule module,
        NewPostFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    private void initialize(FragmentPresenterBindersModule module, NewPostFragment fragment) {
      // The presenter is tied to the fragment captured here. Injecting a different NewPostFragment
      // through this same subcomponent would still hand it this fragment's presenter, because
      // DoubleCheck returns the cached value.
      newPostPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_NewPostPresenterFactory.create(module,
          instanceProvider = InstanceFactory.create(fragment)));
    }

    @AlertingUpdateListener
      private NewPostFragment injectNewPostFragment(NewPostFragment instance) {
    NewPostFragment_MembersInjector.injectMPresenter(instance, newPostPresenterProvider.get());
    return instance;
  }

      @java.lang.Override
      public void inject(NewPostFragment fragment) {
    injectNewPostFragment(fragment);
  }
    }

  public static final class FBM_NSF3_NewStoryFragmentSubcomponentImpl implements FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent {
    Provider<NewStoryFragment> instanceProvider;

    Provider<NewStoryPresenter> newStoryPresenterProvider;

    private final FBM_NSF3_NewStoryFragmentSubcomponentImpl fBM_NSF3_NewStoryFragmentSubcomponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_NSF3_NewStoryFragmentSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl, FragmentPresenterBindersModule module,
        NewStoryFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    private void initialize(FragmentPresenterBindersModule module, NewStoryFragment fragment) {
      // instanceProvider is assigned as a side effect of building the factory argument. Moving it
      // to a separate line after this call would leave the factory holding a null provider.
      newStoryPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_NewStoryPresenterFactory.create(module,
          instanceProvider = InstanceFactory.create(fragment)));
    }

    @AlertingUpdateListener
      private NewStoryFragment injectNewStoryFragment(NewStoryFragment instance) {
    NewStoryFragment_MembersInjector.injectMPresenter(instance, newStoryPresenterProvider.get());
    return instance;
  }

      @java.lang.Override
      public void inject(NewStoryFragment fragment) {
    injectNewStoryFragment(fragment);
  }
    }

  public static final class FBM_NF3_NotificationsFragmentSubcomponentImpl implements FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent {
    Provider<NotificationsFragment> instanceProvider;

    Provider<NotificationsPresenter> notificationPresenterProvider;

    private final FBM_NF3_NotificationsFragmentSubcomponentImpl fBM_NF3_NotificationsFragmentSubcomponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_NF3_NotificationsFragmentSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl, FragmentPresenterBindersModule module,
        NotificationsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    private void initialize(FragmentPresenterBindersModule module, NotificationsFragment fragment) {
      // The field is named notificationPresenterProvider while the type is NotificationsPresenter.
      // The factory and injector refer to it by this name, so renames must change them together.
      notificationPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_NotificationPresenterFactory.create(module,
          instanceProvider = InstanceFactory.create(fragment)));
    }

    @AlertingUpdateListener
      private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    NotificationsFragment_MembersInjector.injectPresenter(instance, notificationPresenterProvider.get());
    return instance;
  }

      @java.lang.Override
      public void inject(NotificationsFragment fragment) {
    injectNotificationsFragment(fragment);
  }
    }

  public static final class FBM_PDF3_PostDetailsFragmentSubcomponentImpl implements FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent {
    Provider<PostDetailsFragment> instanceProvider;

    Provider<PostDetailsPresenter> postDetailsPresenterProvider;

    private final FBM_PDF3_PostDetailsFragmentSubcomponentImpl fBM_PDF3_PostDetailsFragmentSubcomponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_PDF3_PostDetailsFragmentSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl, FragmentPresenterBindersModule module,
        PostDetailsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    private void initialize(FragmentPresenterBindersModule module, PostDetailsFragment fragment) {
      // One cached presenter per post-details subcomponent, bound to the fragment given to the
      // constructor.
      postDetailsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_PostDetailsPresenterFactory.create(module,
          instanceProvider = InstanceFactory.create(fragment)));
    }

    @AlertingUpdateListener
      private PostDetailsFragment injectPostDetailsFragment(PostDetailsFragment instance) {
    // PostDetailsFragment gets its presenter through TimelineView_MembersInjector, so the field
    // being set is declared on that type rather than on PostDetailsFragment. Changing the field
    // there affects every view injected through it.
    TimelineView_MembersInjector.injectPresenter(instance, postDetailsPresenterProvider.get());
    return instance;
  }

      @java.lang.Override
      public void inject(PostDetailsFragment fragment) {
    injectPostDetailsFragment(fragment);
  }
    }

  public static final class FBM_PF3_ProfileFragmentSubcomponentImpl implements FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent {
    Provider<ProfileFragment> instanceProvider;

    Provider<ProfilePresenter> profilePresenterProvider;

    private final FBM_PF3_ProfileFragmentSubcomponentImpl fBM_PF3_ProfileFragmentSubcomponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_PF3_ProfileFragmentSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl, FragmentPresenterBindersModule module,
        ProfileFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    private void initialize(FragmentPresenterBindersModule module, ProfileFragment fragment) {
      // DoubleCheck wraps the factory so the profile presenter is constructed once.
      // instanceProvider is set in the same expression because the factory needs it at creation
      // time.
      profilePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_ProfilePresenterFactory.create(module,
          instanceProvider = InstanceFactory.create(fragment)));
    }

    @AlertingUpdateListener
      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectPresenter(instance, profilePresenterProvider.get());
    return instance;
  }

      @java.lang.Override
      public void inject(ProfileFragment fragment) {
    injectProfileFragment(fragment);
  }
    }

  public static final class FBM_UF3_UserFragmentSubcomponentImpl implements FragmentBindersModule_UserFragment.UserFragmentSubcomponent {
    Provider<UserFragment> instanceProvider;

    Provider<UserPresenter> userPresenterProvider;

    private final FBM_UF3_UserFragmentSubcomponentImpl fBM_UF3_UserFragmentSubcomponentImpl = this;

    private final DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_UF3_UserFragmentSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl,
        DaggerAppComponent.CallActivitySubcomponentImpl callActivitySubcomponentImpl, FragmentPresenterBindersModule module,
        UserFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(module, fragment);
    }

    private void initialize(FragmentPresenterBindersModule module, UserFragment fragment) {
      // Builds the provider chain in one step: the fragment instance, then the presenter factory,
      // then the DoubleCheck cache.
      userPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_UserPresenterFactory.create(module,
          instanceProvider = InstanceFactory.create(fragment)));
    }

    @AlertingUpdateListener
      private UserFragment injectUserFragment(UserFragment instance) {
    // get() triggers presenter construction on the first call. The presenter's factory receives
    // this subcomponent's fragment, not the instance argument, so the two should be the same
    // object.
    UserFragment_MembersInjector.injectPresenter(instance, userPresenterProvider.get());
    return instance;
  }

      @java.lang.Override
      public void inject(UserFragment fragment) {
    injectUserFragment(fragment);
  }
    }
}
