package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationIDFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_GoogleAccountFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TagDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TagSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopClubsInTimeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopUsersInTimeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UnlinkGoogleAccountFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UsersSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_AccountVerificationIDPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_AccountVerificationPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_AllSearchPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_GoogleAccountPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_TagDetailsPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_TagSearchPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_TopClubsInTimePresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_TopUsersInTimePresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_UnlinkGoogleAccountPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_UsersSearchPresenterFactory;
import com.drarotor.pasaj.component.fragment.intro.google.GoogleAccountFragment;
import com.drarotor.pasaj.component.fragment.intro.google.GoogleAccountFragment_MembersInjector;
import com.drarotor.pasaj.component.fragment.intro.google.GoogleAccountPresenter;
import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountFragment;
import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountFragment_MembersInjector;
import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountPresenter;
import com.drarotor.pasaj.details.tag.TagDetailsFragment;
import com.drarotor.pasaj.details.tag.TagDetailsPresenter;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchFragment_MembersInjector;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchPresenter;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchFragment_MembersInjector;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchPresenter;
import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchFragment_MembersInjector;
import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchPresenter;
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimeFragment;
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimeFragment_MembersInjector;
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimePresenter;
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeFragment;
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeFragment_MembersInjector;
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimePresenter;
import com.drarotor.pasaj.profile.verification.AccountVerificationFragment;
import com.drarotor.pasaj.profile.verification.AccountVerificationFragment_MembersInjector;
import com.drarotor.pasaj.profile.verification.AccountVerificationPresenter;
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDFragment;
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDFragment_MembersInjector;
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import annotations.AlertingUpdateListener;

/**
 * This is the root holder for the generated fragment subcomponents. Each nested subcomponent is
 * built for one fragment instance and keeps its own presenter, so presenters are never shared
 * between fragments.
 */
@DaggerGenerated
public final class DaggerAppComponent {

    /**
     * This is the per-fragment subcomponent for AccountVerificationIDFragment. Each instance owns
     * one fragment and at most one cached presenter.
     */
    public static final class FBM_AVIDF_AccountVerificationIDFragmentSubcomponentImpl implements FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent {
      private final AppComponentImpl appComponentImpl;

      private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

      Provider<AccountVerificationIDFragment> instanceProvider;

      Provider<AccountVerificationIDPresenter> accountVerificationIDPresenterProvider;

      public FBM_AVIDF_AccountVerificationIDFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
          FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          AccountVerificationIDFragment accountVerificationIDFragmentParam) {
        // The parent component references are assigned before initialize() runs, so anything wired
        // in initialize can already reach them.
        this.appComponentImpl = appComponentImpl;
        this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        initialize(fragmentPresenterBindersModuleParam, accountVerificationIDFragmentParam);

      }

      /**
       * This sets up the providers for one fragment's graph. It is called once, from the
       * constructor.
       */
      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final AccountVerificationIDFragment accountVerificationIDFragmentParam) {
        // InstanceFactory wraps the fragment handed to the constructor, so the presenter factory
        // is given this exact fragment rather than a new one. Dagger's InstanceFactory rejects a
        // null instance, so a null fragment fails here, at construction.
        this.instanceProvider = InstanceFactory.create(accountVerificationIDFragmentParam);
        // The presenter is wrapped in DoubleCheck so it is created lazily on the first get() and
        // then cached for the life of this subcomponent. Every inject through this subcomponent
        // therefore receives the same presenter instance. This line must run after
        // instanceProvider is assigned, because the factory captures the provider reference at
        // creation time and would hold null otherwise.
        this.accountVerificationIDPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AccountVerificationIDPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
      }

      @Override
      public void inject(AccountVerificationIDFragment fragment) {
        injectAccountVerificationIDFragment(fragment);
      }

      /**
       * This fills the fragment's presenter member and returns the same instance, so a caller can
       * chain on the injected object.
       */
      @AlertingUpdateListener
      private AccountVerificationIDFragment injectAccountVerificationIDFragment(
          AccountVerificationIDFragment instance) {
        // The presenter's get() is the first point where it is built, so any failure in the
        // presenter factory surfaces here during injection rather than at construction.
        AccountVerificationIDFragment_MembersInjector.injectPresenter(instance, accountVerificationIDPresenterProvider.get());
        return instance;
      }
    }

    /**
     * This is the per-fragment subcomponent for AccountVerificationFragment. It holds one fragment
     * and at most one cached presenter.
     */
    public static final class FBM_AVF_AccountVerificationFragmentSubcomponentImpl implements FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent {
      private final AppComponentImpl appComponentImpl;

      private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

      private final FBM_AVF_AccountVerificationFragmentSubcomponentImpl fBM_AVF_AccountVerificationFragmentSubcomponentImpl = this;

      Provider<AccountVerificationFragment> instanceProvider;

      Provider<AccountVerificationPresenter> accountVerificationPresenterProvider;

      public FBM_AVF_AccountVerificationFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
          FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          AccountVerificationFragment accountVerificationFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        initialize(fragmentPresenterBindersModuleParam, accountVerificationFragmentParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final AccountVerificationFragment accountVerificationFragmentParam) {
        // This binds the fragment supplied at construction. Dagger rejects a null instance at this
        // point.
        this.instanceProvider = InstanceFactory.create(accountVerificationFragmentParam);
        // As in the other subcomponents, this must follow instanceProvider so the factory captures
        // a non-null provider. DoubleCheck keeps a single presenter per subcomponent.
        this.accountVerificationPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AccountVerificationPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
      }

      @Override
      public void inject(AccountVerificationFragment fragment) {
        injectAccountVerificationFragment(fragment);
      }

      @AlertingUpdateListener
      private AccountVerificationFragment injectAccountVerificationFragment(
          AccountVerificationFragment instance) {
        // This is where the presenter is first built if it has not been built already. Later calls
        // return the cached instance.
        AccountVerificationFragment_MembersInjector.injectPresenter(instance, accountVerificationPresenterProvider.get());
        return instance;
      }
    }

    /**
     * This is the per-fragment subcomponent for UnlinkGoogleAccountFragment.
     */
    public static final class FBM_UGAF_UnlinkGoogleAccountFragmentSubcomponentImpl implements FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent {
      private final AppComponentImpl appComponentImpl;

      private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

      private final FBM_UGAF_UnlinkGoogleAccountFragmentSubcomponentImpl fBM_UGAF_UnlinkGoogleAccountFragmentSubcomponentImpl = this;

      Provider<UnlinkGoogleAccountFragment> instanceProvider;

      Provider<UnlinkGoogleAccountPresenter> unlinkGoogleAccountPresenterProvider;

      public FBM_UGAF_UnlinkGoogleAccountFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
          FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          UnlinkGoogleAccountFragment unlinkGoogleAccountFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        initialize(fragmentPresenterBindersModuleParam, unlinkGoogleAccountFragmentParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final UnlinkGoogleAccountFragment unlinkGoogleAccountFragmentParam) {
        // This holds the fragment passed to the constructor. A null fragment is rejected here.
        this.instanceProvider = InstanceFactory.create(unlinkGoogleAccountFragmentParam);
        // The DoubleCheck wrapper means one presenter per subcomponent. It depends on
        // instanceProvider having been assigned on the line above.
        this.unlinkGoogleAccountPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_UnlinkGoogleAccountPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
      }

      @Override
      public void inject(UnlinkGoogleAccountFragment fragment) {
        injectUnlinkGoogleAccountFragment(fragment);
      }

      @AlertingUpdateListener
      private UnlinkGoogleAccountFragment injectUnlinkGoogleAccountFragment(
          UnlinkGoogleAccountFragment instance) {
        // The member is set through injectMPresenter, which matches the fragment's field naming.
        // The presenter is created on the first get().
        UnlinkGoogleAccountFragment_MembersInjector.injectMPresenter(instance, unlinkGoogleAccountPresenterProvider.get());
        return instance;
      }
    }

    /**
     * This is the per-fragment subcomponent for GoogleAccountFragment.
     */
    public static final class FBM_GAF_GoogleAccountFragmentSubcomponentImpl implements FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent {
      private final AppComponentImpl appComponentImpl;

      private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

      private final FBM_GAF_GoogleAccountFragmentSubcomponentImpl fBM_GAF_GoogleAccountFragmentSubcomponentImpl = this;

      Provider<GoogleAccountFragment> instanceProvider;

      Provider<GoogleAccountPresenter> googleAccountPresenterProvider;

      public FBM_GAF_GoogleAccountFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
          FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          GoogleAccountFragment googleAccountFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        initialize(fragmentPresenterBindersModuleParam, googleAccountFragmentParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final GoogleAccountFragment googleAccountFragmentParam) {
        this.instanceProvider = InstanceFactory.create(googleAccountFragmentParam);
        // The presenter is cached per subcomponent by DoubleCheck, and its factory captures the
        // provider assigned just before.
        this.googleAccountPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_GoogleAccountPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
      }

      @Override
      public void inject(GoogleAccountFragment fragment) {
        injectGoogleAccountFragment(fragment);
      }

      @AlertingUpdateListener
      private GoogleAccountFragment injectGoogleAccountFragment(GoogleAccountFragment instance) {
        // The first get() builds the presenter around the fragment given at construction.
        GoogleAccountFragment_MembersInjector.injectMPresenter(instance, googleAccountPresenterProvider.get());
        return instance;
      }
    }

    /**
     * This is the per-fragment subcomponent for TopClubsInTimeFragment.
     */
    public static final class FBM_TCITF_TopClubsInTimeFragmentSubcomponentImpl implements FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent {
      private final AppComponentImpl appComponentImpl;

      private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

      private final FBM_TCITF_TopClubsInTimeFragmentSubcomponentImpl fBM_TCITF_TopClubsInTimeFragmentSubcomponentImpl = this;

      Provider<TopClubsInTimeFragment> instanceProvider;

      Provider<TopClubsInTimePresenter> topClubsInTimePresenterProvider;

      public FBM_TCITF_TopClubsInTimeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
          FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          TopClubsInTimeFragment topClubsInTimeFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        initialize(fragmentPresenterBindersModuleParam, topClubsInTimeFragmentParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final TopClubsInTimeFragment topClubsInTimeFragmentParam) {
        this.instanceProvider = InstanceFactory.create(topClubsInTimeFragmentParam);
        // This must follow instanceProvider. DoubleCheck yields a single presenter for this
        // subcomponent.
        this.topClubsInTimePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_TopClubsInTimePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
      }

      @Override
      public void inject(TopClubsInTimeFragment fragment) {
        injectTopClubsInTimeFragment(fragment);
      }

      @AlertingUpdateListener
      private TopClubsInTimeFragment injectTopClubsInTimeFragment(TopClubsInTimeFragment instance) {
        // The presenter is created lazily here on the first injection and reused afterwards.
        TopClubsInTimeFragment_MembersInjector.injectPresenter(instance, topClubsInTimePresenterProvider.get());
        return instance;
      }
    }

    /**
     * This is the per-fragment subcomponent for TopUsersInTimeFragment.
     */
    public static final class FBM_TUITF_TopUsersInTimeFragmentSubcomponentImpl implements FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent {
      private final AppComponentImpl appComponentImpl;

      private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

      private final FBM_TUITF_TopUsersInTimeFragmentSubcomponentImpl fBM_TUITF_TopUsersInTimeFragmentSubcomponentImpl = this;

      Provider<TopUsersInTimeFragment> instanceProvider;

      Provider<TopUsersInTimePresenter> topUsersInTimePresenterProvider;

      public FBM_TUITF_TopUsersInTimeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
          FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          TopUsersInTimeFragment topUsersInTimeFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        initialize(fragmentPresenterBindersModuleParam, topUsersInTimeFragmentParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final TopUsersInTimeFragment topUsersInTimeFragmentParam) {
        this.instanceProvider = InstanceFactory.create(topUsersInTimeFragmentParam);
        // This relies on instanceProvider already being set. The presenter is cached per
        // subcomponent.
        this.topUsersInTimePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_TopUsersInTimePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
      }

      @Override
      public void inject(TopUsersInTimeFragment fragment) {
        injectTopUsersInTimeFragment(fragment);
      }

      @AlertingUpdateListener
      private TopUsersInTimeFragment injectTopUsersInTimeFragment(TopUsersInTimeFragment instance) {
        // Repeated injection through this subcomponent hands out the same presenter.
        TopUsersInTimeFragment_MembersInjector.injectPresenter(instance, topUsersInTimePresenterProvider.get());
        return instance;
      }
    }

    /**
     * This is the per-fragment subcomponent for AllSearchFragment.
     */
    public static final class FBM_ASF_AllSearchFragmentSubcomponentImpl implements FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent {
      private final AppComponentImpl appComponentImpl;

      private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

      private final FBM_ASF_AllSearchFragmentSubcomponentImpl fBM_ASF_AllSearchFragmentSubcomponentImpl = this;

      Provider<AllSearchFragment> instanceProvider;

      Provider<AllSearchPresenter> allSearchPresenterProvider;

      public FBM_ASF_AllSearchFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
          FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          AllSearchFragment allSearchFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        initialize(fragmentPresenterBindersModuleParam, allSearchFragmentParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final AllSearchFragment allSearchFragmentParam) {
        this.instanceProvider = InstanceFactory.create(allSearchFragmentParam);
        // The factory captures the provider assigned above. DoubleCheck makes the presenter a
        // per-subcomponent single instance.
        this.allSearchPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AllSearchPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
      }

      @Override
      public void inject(AllSearchFragment fragment) {
        injectAllSearchFragment(fragment);
      }

      @AlertingUpdateListener
      private AllSearchFragment injectAllSearchFragment(AllSearchFragment instance) {
        // The presenter is built on the first get() with the constructor's fragment.
        AllSearchFragment_MembersInjector.injectMPresenter(instance, allSearchPresenterProvider.get());
        return instance;
      }
    }

    /**
     * This is the per-fragment subcomponent for TagSearchFragment.
     */
    public static final class FBM_TSF_TagSearchFragmentSubcomponentImpl implements FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent {
      private final AppComponentImpl appComponentImpl;

      private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

      private final FBM_TSF_TagSearchFragmentSubcomponentImpl fBM_TSF_TagSearchFragmentSubcomponentImpl = this;

      Provider<TagSearchFragment> instanceProvider;

      Provider<TagSearchPresenter> tagSearchPresenterProvider;

      public FBM_TSF_TagSearchFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
          FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          TagSearchFragment tagSearchFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        initialize(fragmentPresenterBindersModuleParam, tagSearchFragmentParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final TagSearchFragment tagSearchFragmentParam) {
        this.instanceProvider = InstanceFactory.create(tagSearchFragmentParam);
        // The ordering after instanceProvider is required. The presenter is cached once per
        // subcomponent.
        this.tagSearchPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_TagSearchPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
      }

      @Override
      public void inject(TagSearchFragment fragment) {
        injectTagSearchFragment(fragment);
      }

      @AlertingUpdateListener
      private TagSearchFragment injectTagSearchFragment(TagSearchFragment instance) {
        // The first injection creates the presenter, and later injections reuse it.
        TagSearchFragment_MembersInjector.injectMPresenter(instance, tagSearchPresenterProvider.get());
        return instance;
      }
    }

    /**
     * This is the per-fragment subcomponent for UsersSearchFragment.
     */
    public static final class FBM_USF_UsersSearchFragmentSubcomponentImpl implements FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent {
      private final AppComponentImpl appComponentImpl;

      private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

      private final FBM_USF_UsersSearchFragmentSubcomponentImpl fBM_USF_UsersSearchFragmentSubcomponentImpl = this;

      Provider<UsersSearchFragment> instanceProvider;

      Provider<UsersSearchPresenter> usersSearchPresenterProvider;

      public FBM_USF_UsersSearchFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
          FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          UsersSearchFragment usersSearchFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        initialize(fragmentPresenterBindersModuleParam, usersSearchFragmentParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final UsersSearchFragment usersSearchFragmentParam) {
        this.instanceProvider = InstanceFactory.create(usersSearchFragmentParam);
        // This must come after instanceProvider is assigned. DoubleCheck caches one presenter.
        this.usersSearchPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_UsersSearchPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
      }

      @Override
      public void inject(UsersSearchFragment fragment) {
        injectUsersSearchFragment(fragment);
      }

      @AlertingUpdateListener
      private UsersSearchFragment injectUsersSearchFragment(UsersSearchFragment instance) {
        // The presenter is created lazily here, bound to the fragment given at construction.
        UsersSearchFragment_MembersInjector.injectMPresenter(instance, usersSearchPresenterProvider.get());
        return instance;
      }
    }

    /**
     * This is the per-fragment subcomponent for TagDetailsFragment. It wires the same
     * fragment-plus-presenter graph as the other subcomponents.
     */
    public static final class FBM_TDF_TagDetailsFragmentSubcomponentImpl implements FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent {
      private final AppComponentImpl appComponentImpl;

      private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

      private final FBM_TDF_TagDetailsFragmentSubcomponentImpl fBM_TDF_TagDetailsFragmentSubcomponentImpl = this;

      Provider<TagDetailsFragment> instanceProvider;

      Provider<TagDetailsPresenter> tagDetailsPresenterProvider;

      public FBM_TDF_TagDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
          FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          TagDetailsFragment tagDetailsFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        initialize(fragmentPresenterBindersModuleParam, tagDetailsFragmentParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final TagDetailsFragment tagDetailsFragmentParam) {
        // This binds the fragment passed to the constructor. Dagger's InstanceFactory rejects
        // null.
        this.instanceProvider = InstanceFactory.create(tagDetailsFragmentParam);
        // As in the sibling subcomponents, the presenter factory captures instanceProvider, so
        // this line has to follow it. The presenter is then cached per subcomponent.
        this.tagDetailsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_TagDetailsPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
      }

    }
}
