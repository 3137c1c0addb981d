package com.drarotor.pasaj.component.di.component;
import com.drarotor.pasaj.call.CallFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BlockedClubUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BlockedUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CallFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CallsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ClubInfoFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CreatorChangeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_EditClubFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ImageEditFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopClubsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TransactionsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoCoverFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoEditFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoTrimmerFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_BlockedClubUsersPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_BlockedUsersPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_ClubInfoPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_CreatorChangePresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_EditClubPresenterFactory;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;
import com.drarotor.pasaj.content.edit.video.VideoEditFragment;
import com.drarotor.pasaj.content.edit.video.cover.VideoCoverFragment;
import com.drarotor.pasaj.content.edit.video.trim.VideoTrimmerFragment;
import com.drarotor.pasaj.explore.search.SearchFragment;
import com.drarotor.pasaj.explore.top.clubs.TopClubsFragment;
import com.drarotor.pasaj.explore.top.users.TopUsersFragment;
import com.drarotor.pasaj.messaging.calls.CallsFragment;
import com.drarotor.pasaj.messaging.calls.CallsPresenter;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment_MembersInjector;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersPresenter;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment_MembersInjector;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangePresenter;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment_MembersInjector;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubPresenter;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment_MembersInjector;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoPresenter;
import com.drarotor.pasaj.profile.transactions.TransactionsFragment;
import com.drarotor.pasaj.profile.transactions.TransactionsFragment_MembersInjector;
import com.drarotor.pasaj.user.list.blocked.BlockedUsersFragment;
import com.drarotor.pasaj.user.list.blocked.BlockedUsersFragment_MembersInjector;
import com.drarotor.pasaj.user.list.blocked.BlockedUsersPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import annotations.AlertingUpdateListener;

@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Subcomponent for CallsFragment. It holds a fragment instance provider and a presenter provider
   * that initialize fills in from the module and fragment given at construction.
   */
  public static final class FBM_CF3_CallsFragmentSubcomponentImpl implements FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_CF3_CallsFragmentSubcomponentImpl fBM_CF3_CallsFragmentSubcomponentImpl = this;

    Provider<CallsFragment> instanceProvider;

    Provider<CallsPresenter> callsPresenterProvider;

    public FBM_CF3_CallsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        CallsFragment callsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      // The providers are null until initialize runs, so nothing may read them before the
      // constructor finishes.
      initialize(fragmentPresenterBindersModuleParam, callsFragmentParam);

    }

  }

  /**
   * Subcomponent for BlockedUsersFragment. Each instance owns one memoized presenter bound to the
   * fragment passed to its constructor.
   */
  public static final class FBM_BUF3_BlockedUsersFragmentSubcomponentImpl implements FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_BUF3_BlockedUsersFragmentSubcomponentImpl fBM_BUF3_BlockedUsersFragmentSubcomponentImpl = this;

    Provider<BlockedUsersFragment> instanceProvider;

    Provider<BlockedUsersPresenter> blockedUsersPresenterProvider;

    public FBM_BUF3_BlockedUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        BlockedUsersFragment blockedUsersFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      // The parent references are assigned first, then the providers are built, so inject is only
      // usable after construction returns.
      initialize(fragmentPresenterBindersModuleParam, blockedUsersFragmentParam);

    }

    /**
     * Both providers are built once, before any inject call. The instance provider must exist
     * first because the presenter factory is created with it.
     */
    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        BlockedUsersFragment blockedUsersFragmentParam) {
      // The fragment passed in at construction is wrapped as a fixed provider, so the presenter
      // factory is always bound to that instance. If inject is later called with a different
      // fragment, its presenter still points at the construction-time fragment.
      this.instanceProvider = InstanceFactory.create(blockedUsersFragmentParam);
      // DoubleCheck memoizes the presenter, so every get() on this subcomponent returns the same
      // instance. Repeated inject calls or other consumers share one presenter per subcomponent.
      this.blockedUsersPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_BlockedUsersPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(BlockedUsersFragment blockedUsersFragmentParam) {
      injectBlockedUsersFragment(blockedUsersFragmentParam);
    }

    /**
     * Returns the same instance it was given, with its presenter set.
     */
    @AlertingUpdateListener
    private BlockedUsersFragment injectBlockedUsersFragment(BlockedUsersFragment instance) {
      // This is the only member set here. The presenter is read from the memoized provider, so the
      // first call creates it and later calls reuse it.
      BlockedUsersFragment_MembersInjector.injectMPresenter(instance, blockedUsersPresenterProvider.get());
      return instance;
    }

  }

  /**
   * Subcomponent for BlockedClubUsersFragment. Each instance owns one memoized presenter bound to
   * the fragment passed to its constructor.
   */
  public static final class FBM_BCUF3_BlockedClubUsersFragmentSubcomponentImpl implements FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_BCUF3_BlockedClubUsersFragmentSubcomponentImpl fBM_BCUF3_BlockedClubUsersFragmentSubcomponentImpl = this;

    Provider<BlockedClubUsersFragment> instanceProvider;

    Provider<BlockedClubUsersPresenter> blockedClubUsersPresenterProvider;

    public FBM_BCUF3_BlockedClubUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        BlockedClubUsersFragment blockedClubUsersFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModuleParam, blockedClubUsersFragmentParam);

    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        BlockedClubUsersFragment blockedClubUsersFragmentParam) {
      // The presenter factory receives this construction-time fragment, not whatever instance is
      // later passed to inject.
      this.instanceProvider = InstanceFactory.create(blockedClubUsersFragmentParam);
      // DoubleCheck keeps one presenter per subcomponent, created lazily on the first get() and
      // reused after that.
      this.blockedClubUsersPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_BlockedClubUsersPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(BlockedClubUsersFragment blockedClubUsersFragmentParam) {
      injectBlockedClubUsersFragment(blockedClubUsersFragmentParam);
    }

    /**
     * Returns the same instance it was given, with its presenter set.
     */
    @AlertingUpdateListener
    private BlockedClubUsersFragment injectBlockedClubUsersFragment(BlockedClubUsersFragment instance) {
      // The first get() creates the presenter, and every later inject reuses the same one.
      BlockedClubUsersFragment_MembersInjector.injectMPresenter(instance, blockedClubUsersPresenterProvider.get());
      return instance;
    }

  }

  /**
   * Subcomponent for CreatorChangeFragment. Each instance owns one memoized presenter bound to the
   * fragment passed to its constructor.
   */
  public static final class FBM_CCF3_CreatorChangeFragmentSubcomponentImpl implements FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_CCF3_CreatorChangeFragmentSubcomponentImpl fBM_CCF3_CreatorChangeFragmentSubcomponentImpl = this;

    Provider<CreatorChangeFragment> instanceProvider;

    Provider<CreatorChangePresenter> creatorChangePresenterProvider;

    public FBM_CCF3_CreatorChangeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        CreatorChangeFragment creatorChangeFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModuleParam, creatorChangeFragmentParam);

    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        CreatorChangeFragment creatorChangeFragmentParam) {
      // The presenter is tied to the fragment given to the constructor.
      this.instanceProvider = InstanceFactory.create(creatorChangeFragmentParam);
      // Memoized: one presenter per subcomponent, and every inject shares it.
      this.creatorChangePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_CreatorChangePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(CreatorChangeFragment creatorChangeFragmentParam) {
      injectCreatorChangeFragment(creatorChangeFragmentParam);
    }

    /**
     * Returns the same instance it was given, with its presenter set.
     */
    @AlertingUpdateListener
    private CreatorChangeFragment injectCreatorChangeFragment(CreatorChangeFragment instance) {
      // The presenter is created on the first get() and reused on later calls.
      CreatorChangeFragment_MembersInjector.injectMPresenter(instance, creatorChangePresenterProvider.get());
      return instance;
    }

  }

  /**
   * Subcomponent for EditClubFragment. Each instance owns one memoized presenter bound to the
   * fragment passed to its constructor.
   */
  public static final class FBM_ECF3_EditClubFragmentSubcomponentImpl implements FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_ECF3_EditClubFragmentSubcomponentImpl fBM_ECF3_EditClubFragmentSubcomponentImpl = this;

    Provider<EditClubFragment> instanceProvider;

    Provider<EditClubPresenter> editClubPresenterProvider;

    public FBM_ECF3_EditClubFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        EditClubFragment editClubFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModuleParam, editClubFragmentParam);

    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        EditClubFragment editClubFragmentParam) {
      // The presenter is tied to the fragment given to the constructor.
      this.instanceProvider = InstanceFactory.create(editClubFragmentParam);
      // Memoized: one presenter per subcomponent, shared by every inject.
      this.editClubPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_EditClubPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(EditClubFragment editClubFragmentParam) {
      injectEditClubFragment(editClubFragmentParam);
    }

    /**
     * Returns the same instance it was given, with its presenter set.
     */
    @AlertingUpdateListener
    private EditClubFragment injectEditClubFragment(EditClubFragment instance) {
      // The presenter is created on the first get() and reused on later calls.
      EditClubFragment_MembersInjector.injectMPresenter(instance, editClubPresenterProvider.get());
      return instance;
    }

  }

  /**
   * Subcomponent for ClubInfoFragment. Each instance owns one memoized presenter bound to the
   * fragment passed to its constructor.
   */
  public static final class FBM_CIF3_ClubInfoFragmentSubcomponentImpl implements FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_CIF3_ClubInfoFragmentSubcomponentImpl fBM_CIF3_ClubInfoFragmentSubcomponentImpl = this;

    Provider<ClubInfoFragment> instanceProvider;

    Provider<ClubInfoPresenter> clubInfoPresenterProvider;

    public FBM_CIF3_ClubInfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        ClubInfoFragment infoFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;

      initialize(fragmentPresenterBindersModuleParam, infoFragmentParam);

    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        ClubInfoFragment infoFragmentParam) {
      // The presenter is tied to the fragment given to the constructor.
      this.instanceProvider = InstanceFactory.create(infoFragmentParam);
      // Memoized: one presenter per subcomponent, shared by every inject.
      this.clubInfoPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_ClubInfoPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(ClubInfoFragment infoFragmentParam) {
      injectClubInfoFragment(infoFragmentParam);
    }

    /**
     * Returns the same instance it was given, with its presenter set.
     */
    @AlertingUpdateListener
    private ClubInfoFragment injectClubInfoFragment(ClubInfoFragment instance) {
      // Unlike the other fragments, the member here is set through injectPresenter rather than
      // injectMPresenter.
      ClubInfoFragment_MembersInjector.injectPresenter(instance, clubInfoPresenterProvider.get());
      return instance;
    }

  }

  /**
   * Subcomponent for ImageEditFragment. It keeps only its parent components and binds nothing of
   * its own.
   */
  public static final class FBM_IEF3_ImageEditFragmentSubcomponentImpl implements FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_IEF3_ImageEditFragmentSubcomponentImpl fBM_IEF3_ImageEditFragmentSubcomponentImpl = this;

    public FBM_IEF3_ImageEditFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        ImageEditFragment imageEditFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;


    }

    /**
     * No members are injected. Calling inject leaves the fragment unchanged, and the fragment
     * passed to the constructor is not kept.
     */
    @Override
    public void inject(ImageEditFragment imageEditFragmentParam) {
    }
  }

  public static final class FBM_VEF3_VideoEditFragmentSubcomponentImpl implements FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_VEF3_VideoEditFragmentSubcomponentImpl fBM_VEF3_VideoEditFragmentSubcomponentImpl = this;

    public FBM_VEF3_VideoEditFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        VideoEditFragment videoEditFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;


    }

    /**
     * No members are injected. Calling inject leaves the fragment unchanged.
     */
    @Override
    public void inject(VideoEditFragment videoEditFragmentParam) {
    }
  }

  public static final class FBM_CF3_CallFragmentSubcomponentImpl implements FragmentBindersModule_CallFragment.CallFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_CF3_CallFragmentSubcomponentImpl fBM_CF3_CallFragmentSubcomponentImpl = this;

    public FBM_CF3_CallFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        CallFragment callFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;


    }

    /**
     * No members are injected. Calling inject leaves the fragment unchanged.
     */
    @Override
    public void inject(CallFragment callFragmentParam) {
    }
  }

  public static final class FBM_VCF3_VideoCoverFragmentSubcomponentImpl implements FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_VCF3_VideoCoverFragmentSubcomponentImpl fBM_VCF3_VideoCoverFragmentSubcomponentImpl = this;

    public FBM_VCF3_VideoCoverFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        VideoCoverFragment videoCoverFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;


    }

    /**
     * No members are injected. Calling inject leaves the fragment unchanged.
     */
    @Override
    public void inject(VideoCoverFragment videoCoverFragmentParam) {
    }
  }

  public static final class FBM_VTF3_VideoTrimmerFragmentSubcomponentImpl implements FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_VTF3_VideoTrimmerFragmentSubcomponentImpl fBM_VTF3_VideoTrimmerFragmentSubcomponentImpl = this;

    public FBM_VTF3_VideoTrimmerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        VideoTrimmerFragment videoTrimmerFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;


    }

    /**
     * No members are injected. Calling inject leaves the fragment unchanged.
     */
    @Override
    public void inject(VideoTrimmerFragment videoTrimmerFragmentParam) {
    }
  }

  public static final class FBM_SF3_SearchFragmentSubcomponentImpl implements FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_SF3_SearchFragmentSubcomponentImpl fBM_SF3_SearchFragmentSubcomponentImpl = this;

    public FBM_SF3_SearchFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        SearchFragment searchFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;


    }

    /**
     * No members are injected. Calling inject leaves the fragment unchanged.
     */
    @Override
    public void inject(SearchFragment searchFragmentParam) {
    }
  }

  public static final class FBM_TUF3_TopUsersFragmentSubcomponentImpl implements FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_TUF3_TopUsersFragmentSubcomponentImpl fBM_TUF3_TopUsersFragmentSubcomponentImpl = this;

    public FBM_TUF3_TopUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        TopUsersFragment topUsersFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;


    }

    /**
     * No members are injected. Calling inject leaves the fragment unchanged.
     */
    @Override
    public void inject(TopUsersFragment topUsersFragmentParam) {
    }
  }

  public static final class FBM_TCF3_TopClubsFragmentSubcomponentImpl implements FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_TCF3_TopClubsFragmentSubcomponentImpl fBM_TCF3_TopClubsFragmentSubcomponentImpl = this;

    public FBM_TCF3_TopClubsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        TopClubsFragment topClubsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;


    }

    /**
     * No members are injected. Calling inject leaves the fragment unchanged.
     */
    @Override
    public void inject(TopClubsFragment topClubsFragmentParam) {
    }
  }

  /**
   * Subcomponent for TransactionsFragment. Its single member comes from the parent app component.
   */
  public static final class FBM_TF3_TransactionsFragmentSubcomponentImpl implements FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_TF3_TransactionsFragmentSubcomponentImpl fBM_TF3_TransactionsFragmentSubcomponentImpl = this;

    public FBM_TF3_TransactionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        TransactionsFragment transactionsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;


    }

    /**
     * This is the only subcomponent in this group that injects from the app component instead of
     * the fragment presenter module.
     */
    @Override
    public void inject(TransactionsFragment transactionsFragmentParam) {
      injectTransactionsFragment(transactionsFragmentParam);
    }

    /**
     * Returns the same instance it was given, with its view model factory set.
     */
    @AlertingUpdateListener
    private TransactionsFragment injectTransactionsFragment(TransactionsFragment instance) {
      // The view model factory comes from the app-wide component, not from a fragment-scoped
      // provider, so all fragments that use it draw from the same source. A fresh get() runs on
      // every inject.
      TransactionsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }
}
