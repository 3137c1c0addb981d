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

import annotation.AlertingUpdateListener;

// The Dagger component that wires the app's fragment subcomponents. Each fragment
// subcomponent builds its presenter and injects it into its fragment.
@DaggerGenerated
public final class DaggerAppComponent {

    /**
     * Subcomponent for one GoogleAccountFragment. It holds the fragment it was created for and a
     * presenter provider built from it. Each inject call hands that fragment the same memoized
     * presenter.
     */
    public static final class FBM_GAF2_GoogleAccountFragmentSubcomponentImpl implements FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent {
      /**
       * A self-reference kept in the same form in every subcomponent here. It lets generated code
       * refer to this subcomponent uniformly.
       */
      private final FBM_GAF2_GoogleAccountFragmentSubcomponentImpl fBM_GAF2_GoogleAccountFragmentSubcomponentImpl = this;

      Provider<GoogleAccountPresenter> googleAccountPresenterProvider;

      Provider<GoogleAccountFragment> instanceProvider;

      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      public FBM_GAF2_GoogleAccountFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam, MainActivitySubcomponentImpl mainActivitySubcomponentImplParam, FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, GoogleAccountFragment instanceParam) {
        this.appComponentImpl = appComponentImplParam;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImplParam;
        // The parent component fields are assigned first, so initialize runs on a fully set
        // object. Creating the providers here means inject can assume they are non-null.
        initialize(fragmentPresenterBindersModuleParam, instanceParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final GoogleAccountFragment instanceParam) {
        // DoubleCheck memoizes the presenter for this subcomponent, so every later get() returns
        // the same instance rather than building a new presenter per call. The instance provider
        // is assigned inside the call so that it is set before the factory is created and captures
        // it.
        this.googleAccountPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_GoogleAccountPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(instanceParam)));
      }

      @Override
      public void inject(GoogleAccountFragment fragment) {
        // Delegates so that the member injection lives in one place. The returned instance is
        // ignored here.
        injectGoogleAccountFragment(fragment);
      }

      @AlertingUpdateListener
      private GoogleAccountFragment injectGoogleAccountFragment(GoogleAccountFragment instance) {
        // Calling get() the first time builds the presenter with this subcomponent's fragment as
        // input. Later calls, including a repeated inject, reuse that presenter.
        GoogleAccountFragment_MembersInjector.injectMPresenter(instance, googleAccountPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Subcomponent that supplies AccountVerificationFragment with a single presenter tied to the
     * fragment given at creation.
     */
    public static final class FBM_AVF2_AccountVerificationFragmentSubcomponentImpl implements FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent {
      private final FBM_AVF2_AccountVerificationFragmentSubcomponentImpl fBM_AVF2_AccountVerificationFragmentSubcomponentImpl = this;

      Provider<AccountVerificationPresenter> accountVerificationPresenterProvider;

      Provider<AccountVerificationFragment> instanceProvider;

      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      public FBM_AVF2_AccountVerificationFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam, MainActivitySubcomponentImpl mainActivitySubcomponentImplParam, FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, AccountVerificationFragment instanceParam) {
        this.appComponentImpl = appComponentImplParam;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImplParam;
        initialize(fragmentPresenterBindersModuleParam, instanceParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final AccountVerificationFragment instanceParam) {
        // As with the Google account presenter, the verification presenter is memoized per
        // subcomponent. The fragment is wrapped as a provider before the factory is built.
        this.accountVerificationPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AccountVerificationPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(instanceParam)));
      }

      @Override
      public void inject(AccountVerificationFragment fragment) {
        injectAccountVerificationFragment(fragment);
      }

      @AlertingUpdateListener
      private AccountVerificationFragment injectAccountVerificationFragment(
          AccountVerificationFragment instance) {
        // The presenter is created lazily on the first injection and shared by any later one.
        AccountVerificationFragment_MembersInjector.injectPresenter(instance, accountVerificationPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Subcomponent that supplies AccountVerificationIDFragment with one presenter built from the
     * fragment given at creation.
     */
    public static final class FBM_AVIDF2_AccountVerificationIDFragmentSubcomponentImpl implements FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent {
      private final FBM_AVIDF2_AccountVerificationIDFragmentSubcomponentImpl fBM_AVIDF2_AccountVerificationIDFragmentSubcomponentImpl = this;

      Provider<AccountVerificationIDPresenter> accountVerificationIDPresenterProvider;

      Provider<AccountVerificationIDFragment> instanceProvider;

      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      public FBM_AVIDF2_AccountVerificationIDFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam, MainActivitySubcomponentImpl mainActivitySubcomponentImplParam, FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, AccountVerificationIDFragment instanceParam) {
        this.appComponentImpl = appComponentImplParam;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImplParam;
        initialize(fragmentPresenterBindersModuleParam, instanceParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final AccountVerificationIDFragment instanceParam) {
        // The ID verification presenter is memoized. Its factory receives this subcomponent's
        // fragment through the instance provider assigned in the same expression.
        this.accountVerificationIDPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AccountVerificationIDPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(instanceParam)));
      }

      @Override
      public void inject(AccountVerificationIDFragment fragment) {
        injectAccountVerificationIDFragment(fragment);
      }

      @AlertingUpdateListener
      private AccountVerificationIDFragment injectAccountVerificationIDFragment(
          AccountVerificationIDFragment instance) {
        // The first get() builds the presenter. A second inject of any fragment receives that same
        // presenter.
        AccountVerificationIDFragment_MembersInjector.injectPresenter(instance, accountVerificationIDPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Subcomponent that supplies UnlinkGoogleAccountFragment with one presenter tied to the
     * fragment passed in at creation.
     */
    public static final class FBM_UGAF2_UnlinkGoogleAccountFragmentSubcomponentImpl implements FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent {
      private final FBM_UGAF2_UnlinkGoogleAccountFragmentSubcomponentImpl fBM_UGAF2_UnlinkGoogleAccountFragmentSubcomponentImpl = this;

      Provider<UnlinkGoogleAccountPresenter> unlinkGoogleAccountPresenterProvider;

      Provider<UnlinkGoogleAccountFragment> instanceProvider;

      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      public FBM_UGAF2_UnlinkGoogleAccountFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam, MainActivitySubcomponentImpl mainActivitySubcomponentImplParam, FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, UnlinkGoogleAccountFragment instanceParam) {
        this.appComponentImpl = appComponentImplParam;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImplParam;
        initialize(fragmentPresenterBindersModuleParam, instanceParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final UnlinkGoogleAccountFragment instanceParam) {
        // The unlink presenter is memoized per subcomponent. The fragment provider is set before
        // the factory that depends on it.
        this.unlinkGoogleAccountPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_UnlinkGoogleAccountPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(instanceParam)));
      }

      @Override
      public void inject(UnlinkGoogleAccountFragment fragment) {
        injectUnlinkGoogleAccountFragment(fragment);
      }

      @AlertingUpdateListener
      private UnlinkGoogleAccountFragment injectUnlinkGoogleAccountFragment(
          UnlinkGoogleAccountFragment instance) {
        // Injects through the mPresenter field injector, which differs from the presenter injector
        // used by the verification fragments.
        UnlinkGoogleAccountFragment_MembersInjector.injectMPresenter(instance, unlinkGoogleAccountPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Subcomponent that supplies AllSearchFragment with one presenter built from the fragment
     * passed in at creation.
     */
    public static final class FBM_ASF2_AllSearchFragmentSubcomponentImpl implements FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent {
      private final FBM_ASF2_AllSearchFragmentSubcomponentImpl fBM_ASF2_AllSearchFragmentSubcomponentImpl = this;

      Provider<AllSearchPresenter> allSearchPresenterProvider;

      Provider<AllSearchFragment> instanceProvider;

      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      public FBM_ASF2_AllSearchFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam, MainActivitySubcomponentImpl mainActivitySubcomponentImplParam, FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, AllSearchFragment instanceParam) {
        this.appComponentImpl = appComponentImplParam;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImplParam;
        initialize(fragmentPresenterBindersModuleParam, instanceParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final AllSearchFragment instanceParam) {
        // The all-search presenter is memoized. Its factory is given the wrapped fragment instance
        // from this subcomponent.
        this.allSearchPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AllSearchPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(instanceParam)));
      }

      @Override
      public void inject(AllSearchFragment fragment) {
        injectAllSearchFragment(fragment);
      }

      @AlertingUpdateListener
      private AllSearchFragment injectAllSearchFragment(AllSearchFragment instance) {
        // A repeated injection reuses the presenter already built here.
        AllSearchFragment_MembersInjector.injectMPresenter(instance, allSearchPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Subcomponent that supplies TopClubsInTimeFragment with one presenter tied to its creation
     * fragment.
     */
    public static final class FBM_TCITF2_TopClubsInTimeFragmentSubcomponentImpl implements FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent {
      private final FBM_TCITF2_TopClubsInTimeFragmentSubcomponentImpl fBM_TCITF2_TopClubsInTimeFragmentSubcomponentImpl = this;

      Provider<TopClubsInTimePresenter> topClubsInTimePresenterProvider;

      Provider<TopClubsInTimeFragment> instanceProvider;

      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      public FBM_TCITF2_TopClubsInTimeFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam, MainActivitySubcomponentImpl mainActivitySubcomponentImplParam, FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, TopClubsInTimeFragment instanceParam) {
        this.appComponentImpl = appComponentImplParam;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImplParam;
        initialize(fragmentPresenterBindersModuleParam, instanceParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final TopClubsInTimeFragment instanceParam) {
        // The top-clubs presenter is memoized per subcomponent and built from this subcomponent's
        // fragment.
        this.topClubsInTimePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_TopClubsInTimePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(instanceParam)));
      }

      @Override
      public void inject(TopClubsInTimeFragment fragment) {
        injectTopClubsInTimeFragment(fragment);
      }

      @AlertingUpdateListener
      private TopClubsInTimeFragment injectTopClubsInTimeFragment(TopClubsInTimeFragment instance) {
        // The presenter is built lazily on first use and shared afterward.
        TopClubsInTimeFragment_MembersInjector.injectPresenter(instance, topClubsInTimePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Subcomponent that supplies TagSearchFragment with one presenter tied to its creation
     * fragment.
     */
    public static final class FBM_TSF2_TagSearchFragmentSubcomponentImpl implements FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent {
      private final FBM_TSF2_TagSearchFragmentSubcomponentImpl fBM_TSF2_TagSearchFragmentSubcomponentImpl = this;

      Provider<TagSearchPresenter> tagSearchPresenterProvider;

      Provider<TagSearchFragment> instanceProvider;

      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      public FBM_TSF2_TagSearchFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam, MainActivitySubcomponentImpl mainActivitySubcomponentImplParam, FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, TagSearchFragment instanceParam) {
        this.appComponentImpl = appComponentImplParam;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImplParam;
        initialize(fragmentPresenterBindersModuleParam, instanceParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final TagSearchFragment instanceParam) {
        // The tag-search presenter is memoized. The fragment provider is assigned before the
        // factory is created.
        this.tagSearchPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_TagSearchPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(instanceParam)));
      }

      @Override
      public void inject(TagSearchFragment fragment) {
        injectTagSearchFragment(fragment);
      }

      @AlertingUpdateListener
      private TagSearchFragment injectTagSearchFragment(TagSearchFragment instance) {
        // A later inject call receives the same presenter instance.
        TagSearchFragment_MembersInjector.injectMPresenter(instance, tagSearchPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Subcomponent that supplies TopUsersInTimeFragment with one presenter tied to its creation
     * fragment.
     */
    public static final class FBM_TUITF2_TopUsersInTimeFragmentSubcomponentImpl implements FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent {
      private final FBM_TUITF2_TopUsersInTimeFragmentSubcomponentImpl fBM_TUITF2_TopUsersInTimeFragmentSubcomponentImpl = this;

      Provider<TopUsersInTimePresenter> topUsersInTimePresenterProvider;

      Provider<TopUsersInTimeFragment> instanceProvider;

      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      public FBM_TUITF2_TopUsersInTimeFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam, MainActivitySubcomponentImpl mainActivitySubcomponentImplParam, FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, TopUsersInTimeFragment instanceParam) {
        this.appComponentImpl = appComponentImplParam;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImplParam;
        initialize(fragmentPresenterBindersModuleParam, instanceParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final TopUsersInTimeFragment instanceParam) {
        // The top-users presenter is memoized per subcomponent and built from this subcomponent's
        // fragment.
        this.topUsersInTimePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_TopUsersInTimePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(instanceParam)));
      }

      @Override
      public void inject(TopUsersInTimeFragment fragment) {
        injectTopUsersInTimeFragment(fragment);
      }

      @AlertingUpdateListener
      private TopUsersInTimeFragment injectTopUsersInTimeFragment(TopUsersInTimeFragment instance) {
        // The presenter is built on the first get() and reused afterward.
        TopUsersInTimeFragment_MembersInjector.injectPresenter(instance, topUsersInTimePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Subcomponent for TagDetailsFragment that holds a presenter provider and the fragment's
     * instance provider.
     */
    public static final class FBM_TDF2_TagDetailsFragmentSubcomponentImpl implements FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent {
      private final FBM_TDF2_TagDetailsFragmentSubcomponentImpl fBM_TDF2_TagDetailsFragmentSubcomponentImpl = this;

      Provider<TagDetailsPresenter> tagDetailsPresenterProvider;

      Provider<TagDetailsFragment> instanceProvider;

      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      public FBM_TDF2_TagDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam, MainActivitySubcomponentImpl mainActivitySubcomponentImplParam, FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, TagDetailsFragment instanceParam) {
        this.appComponentImpl = appComponentImplParam;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImplParam;
        // The parent component fields are set before initialize runs.
        initialize(fragmentPresenterBindersModuleParam, instanceParam);

      }

    }

    /**
     * Subcomponent that supplies UsersSearchFragment with one presenter tied to its creation
     * fragment.
     */
    public static final class FBM_USF2_UsersSearchFragmentSubcomponentImpl implements FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent {
      private final FBM_USF2_UsersSearchFragmentSubcomponentImpl fBM_USF2_UsersSearchFragmentSubcomponentImpl = this;

      Provider<UsersSearchPresenter> usersSearchPresenterProvider;

      Provider<UsersSearchFragment> instanceProvider;

      private final AppComponentImpl appComponentImpl;

      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

      public FBM_USF2_UsersSearchFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam, MainActivitySubcomponentImpl mainActivitySubcomponentImplParam, FragmentPresenterBindersModule fragmentPresenterBindersModuleParam, UsersSearchFragment instanceParam) {
        this.appComponentImpl = appComponentImplParam;
        this.mainActivitySubcomponentImpl = mainActivitySubcomponentImplParam;
        initialize(fragmentPresenterBindersModuleParam, instanceParam);

      }

      private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
          final UsersSearchFragment instanceParam) {
        // The users-search presenter is memoized. The fragment provider is set before the factory
        // that takes it.
        this.usersSearchPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_UsersSearchPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider = InstanceFactory.create(instanceParam)));
      }

      @Override
      public void inject(UsersSearchFragment fragment) {
        injectUsersSearchFragment(fragment);
      }

      @AlertingUpdateListener
      private UsersSearchFragment injectUsersSearchFragment(UsersSearchFragment instance) {
        // Every inject call on this subcomponent gets the same presenter.
        UsersSearchFragment_MembersInjector.injectMPresenter(instance, usersSearchPresenterProvider.get());
        return instance;
      }
    }
}
