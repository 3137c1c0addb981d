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

import annotation.AlertingUpdateListener;

/*
 * Subcomponent implementations for the search, explore, verification and Google
 * account fragments.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Builds the graph for one AccountVerificationIDFragment. The fragment is the seed instance, and
   * its presenter is scoped to this subcomponent. A new subcomponent, and so a new presenter, is
   * expected for each fragment instance.
   */
  public static final class FBM_AVIDF3_AccountVerificationIDFragmentSubcomponentImpl implements FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent {
    Provider<AccountVerificationIDPresenter> accountVerificationIDPresenterProvider;

    Provider<AccountVerificationIDFragment> instanceProvider;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_AVIDF3_AccountVerificationIDFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CallActivitySubcomponentImpl callActivitySubcomponentImplParam,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        AccountVerificationIDFragment accountVerificationIDFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImplParam;

      // Providers are wired here rather than in field initializers so that the module and the
      // fragment are both available when the factories are built.
      initialize(fragmentPresenterBindersModuleParam, accountVerificationIDFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final AccountVerificationIDFragment accountVerificationIDFragmentParam) {
      // This must be assigned before the presenter factory is created below, because the factory
      // captures this provider reference at creation time. Swapping the two lines would hand the
      // factory a null provider. InstanceFactory rejects a null fragment, so the constructor fails
      // at once on null rather than at injection time.
      this.instanceProvider = InstanceFactory.create(accountVerificationIDFragmentParam);

      // DoubleCheck memoizes the factory, so one subcomponent hands out a single presenter no
      // matter how often inject runs; a second inject with the same subcomponent receives that
      // same presenter. The presenter is built lazily on the first get(), not here.
      this.accountVerificationIDPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AccountVerificationIDPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private AccountVerificationIDFragment injectAccountVerificationIDFragment(
        AccountVerificationIDFragment instance) {
      // The first get() constructs the presenter with this subcomponent's fragment as its input.
      // The fragment passed to inject should be the same one given to the constructor, otherwise
      // the presenter is bound to a different fragment than the one receiving it.
      AccountVerificationIDFragment_MembersInjector.injectPresenter(instance, accountVerificationIDPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(AccountVerificationIDFragment accountVerificationIDFragmentParam) {
      // Fields are injected only through this entry point. The private helper returns the instance
      // so it can also serve as a chained call.
      injectAccountVerificationIDFragment(accountVerificationIDFragmentParam);
    }
  }

  /**
   * Per-fragment graph for AccountVerificationFragment. It follows the same seed-then-presenter
   * wiring as the other fragment subcomponents in this class.
   */
  public static final class FBM_AVF3_AccountVerificationFragmentSubcomponentImpl implements FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent {
    Provider<AccountVerificationPresenter> accountVerificationPresenterProvider;

    Provider<AccountVerificationFragment> instanceProvider;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * A self-reference kept alongside the parent components, matching the shape of the other
     * subcomponents.
     */
    private final FBM_AVF3_AccountVerificationFragmentSubcomponentImpl fBM_AVF3_AccountVerificationFragmentSubcomponentImpl = this;

    public FBM_AVF3_AccountVerificationFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CallActivitySubcomponentImpl callActivitySubcomponentImplParam,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        AccountVerificationFragment accountVerificationFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImplParam;

      initialize(fragmentPresenterBindersModuleParam, accountVerificationFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final AccountVerificationFragment accountVerificationFragmentParam) {
      // Assigned first because the presenter factory on the next step captures this provider.
      this.instanceProvider = InstanceFactory.create(accountVerificationFragmentParam);

      // Same scoping as above: one AccountVerificationPresenter per subcomponent, created on first
      // use and reused after that.
      this.accountVerificationPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AccountVerificationPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private AccountVerificationFragment injectAccountVerificationFragment(
        AccountVerificationFragment instance) {
      AccountVerificationFragment_MembersInjector.injectPresenter(instance, accountVerificationPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(AccountVerificationFragment accountVerificationFragmentParam) {
      injectAccountVerificationFragment(accountVerificationFragmentParam);
    }
  }

  /**
   * Per-fragment graph for UnlinkGoogleAccountFragment, seeded with that fragment instance.
   */
  public static final class FBM_UGAF3_UnlinkGoogleAccountFragmentSubcomponentImpl implements FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent {
    Provider<UnlinkGoogleAccountFragment> instanceProvider;

    Provider<UnlinkGoogleAccountPresenter> unlinkGoogleAccountPresenterProvider;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_UGAF3_UnlinkGoogleAccountFragmentSubcomponentImpl fBM_UGAF3_UnlinkGoogleAccountFragmentSubcomponentImpl = this;

    public FBM_UGAF3_UnlinkGoogleAccountFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CallActivitySubcomponentImpl callActivitySubcomponentImplParam,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        UnlinkGoogleAccountFragment unlinkGoogleAccountFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImplParam;

      initialize(fragmentPresenterBindersModuleParam, unlinkGoogleAccountFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final UnlinkGoogleAccountFragment unlinkGoogleAccountFragmentParam) {
      this.instanceProvider = InstanceFactory.create(unlinkGoogleAccountFragmentParam);

      // Memoized per subcomponent, so repeated injections share one UnlinkGoogleAccountPresenter
      // bound to the seeded fragment.
      this.unlinkGoogleAccountPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_UnlinkGoogleAccountPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private UnlinkGoogleAccountFragment injectUnlinkGoogleAccountFragment(
        UnlinkGoogleAccountFragment instance) {
      // This fragment exposes its presenter member as mPresenter, hence injectMPresenter rather
      // than injectPresenter.
      UnlinkGoogleAccountFragment_MembersInjector.injectMPresenter(instance, unlinkGoogleAccountPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(UnlinkGoogleAccountFragment unlinkGoogleAccountFragmentParam) {
      injectUnlinkGoogleAccountFragment(unlinkGoogleAccountFragmentParam);
    }
  }

  /**
   * Per-fragment graph for GoogleAccountFragment, seeded with that fragment instance.
   */
  public static final class FBM_GAF3_GoogleAccountFragmentSubcomponentImpl implements FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent {
    Provider<GoogleAccountPresenter> googleAccountPresenterProvider;

    Provider<GoogleAccountFragment> instanceProvider;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_GAF3_GoogleAccountFragmentSubcomponentImpl fBM_GAF3_GoogleAccountFragmentSubcomponentImpl = this;

    public FBM_GAF3_GoogleAccountFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CallActivitySubcomponentImpl callActivitySubcomponentImplParam,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        GoogleAccountFragment googleAccountFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImplParam;

      initialize(fragmentPresenterBindersModuleParam, googleAccountFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final GoogleAccountFragment googleAccountFragmentParam) {
      this.instanceProvider = InstanceFactory.create(googleAccountFragmentParam);

      // One GoogleAccountPresenter per subcomponent. It is built from the module and the seeded
      // fragment on the first get().
      this.googleAccountPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_GoogleAccountPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private GoogleAccountFragment injectGoogleAccountFragment(GoogleAccountFragment instance) {
      // The member here is mPresenter, so the injector method name differs from the verification
      // fragments.
      GoogleAccountFragment_MembersInjector.injectMPresenter(instance, googleAccountPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(GoogleAccountFragment googleAccountFragmentParam) {
      injectGoogleAccountFragment(googleAccountFragmentParam);
    }
  }

  /**
   * Per-fragment graph for TopClubsInTimeFragment.
   */
  public static final class FBM_TCITF3_TopClubsInTimeFragmentSubcomponentImpl implements FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent {
    Provider<TopClubsInTimeFragment> instanceProvider;

    Provider<TopClubsInTimePresenter> topClubsInTimePresenterProvider;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_TCITF3_TopClubsInTimeFragmentSubcomponentImpl fBM_TCITF3_TopClubsInTimeFragmentSubcomponentImpl = this;

    public FBM_TCITF3_TopClubsInTimeFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CallActivitySubcomponentImpl callActivitySubcomponentImplParam,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        TopClubsInTimeFragment topClubsInTimeFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImplParam;

      initialize(fragmentPresenterBindersModuleParam, topClubsInTimeFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final TopClubsInTimeFragment topClubsInTimeFragmentParam) {
      this.instanceProvider = InstanceFactory.create(topClubsInTimeFragmentParam);

      // The presenter is scoped to this subcomponent and constructed lazily with the seeded
      // TopClubsInTimeFragment.
      this.topClubsInTimePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_TopClubsInTimePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private TopClubsInTimeFragment injectTopClubsInTimeFragment(TopClubsInTimeFragment instance) {
      TopClubsInTimeFragment_MembersInjector.injectPresenter(instance, topClubsInTimePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TopClubsInTimeFragment topClubsInTimeFragmentParam) {
      injectTopClubsInTimeFragment(topClubsInTimeFragmentParam);
    }
  }

  /**
   * Per-fragment graph for TopUsersInTimeFragment.
   */
  public static final class FBM_TUITF3_TopUsersInTimeFragmentSubcomponentImpl implements FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent {
    Provider<TopUsersInTimeFragment> instanceProvider;

    Provider<TopUsersInTimePresenter> topUsersInTimePresenterProvider;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_TUITF3_TopUsersInTimeFragmentSubcomponentImpl fBM_TUITF3_TopUsersInTimeFragmentSubcomponentImpl = this;

    public FBM_TUITF3_TopUsersInTimeFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CallActivitySubcomponentImpl callActivitySubcomponentImplParam,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        TopUsersInTimeFragment topUsersInTimeFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImplParam;

      initialize(fragmentPresenterBindersModuleParam, topUsersInTimeFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final TopUsersInTimeFragment topUsersInTimeFragmentParam) {
      this.instanceProvider = InstanceFactory.create(topUsersInTimeFragmentParam);

      // The presenter is scoped to this subcomponent and constructed lazily with the seeded
      // TopUsersInTimeFragment.
      this.topUsersInTimePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_TopUsersInTimePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private TopUsersInTimeFragment injectTopUsersInTimeFragment(TopUsersInTimeFragment instance) {
      TopUsersInTimeFragment_MembersInjector.injectPresenter(instance, topUsersInTimePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TopUsersInTimeFragment topUsersInTimeFragmentParam) {
      injectTopUsersInTimeFragment(topUsersInTimeFragmentParam);
    }
  }

  /**
   * Per-fragment graph for AllSearchFragment.
   */
  public static final class FBM_ASF3_AllSearchFragmentSubcomponentImpl implements FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent {
    Provider<AllSearchPresenter> allSearchPresenterProvider;

    Provider<AllSearchFragment> instanceProvider;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_ASF3_AllSearchFragmentSubcomponentImpl fBM_ASF3_AllSearchFragmentSubcomponentImpl = this;

    public FBM_ASF3_AllSearchFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CallActivitySubcomponentImpl callActivitySubcomponentImplParam,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        AllSearchFragment allSearchFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImplParam;

      initialize(fragmentPresenterBindersModuleParam, allSearchFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final AllSearchFragment allSearchFragmentParam) {
      this.instanceProvider = InstanceFactory.create(allSearchFragmentParam);

      // One AllSearchPresenter per subcomponent, shared by every inject call made through it.
      this.allSearchPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_AllSearchPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private AllSearchFragment injectAllSearchFragment(AllSearchFragment instance) {
      // The member is mPresenter here, unlike the top-list fragments, which use presenter.
      AllSearchFragment_MembersInjector.injectMPresenter(instance, allSearchPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(AllSearchFragment allSearchFragmentParam) {
      injectAllSearchFragment(allSearchFragmentParam);
    }
  }

  /**
   * Per-fragment graph for TagSearchFragment.
   */
  public static final class FBM_TSF3_TagSearchFragmentSubcomponentImpl implements FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent {
    Provider<TagSearchFragment> instanceProvider;

    Provider<TagSearchPresenter> tagSearchPresenterProvider;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_TSF3_TagSearchFragmentSubcomponentImpl fBM_TSF3_TagSearchFragmentSubcomponentImpl = this;

    public FBM_TSF3_TagSearchFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CallActivitySubcomponentImpl callActivitySubcomponentImplParam,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        TagSearchFragment tagSearchFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImplParam;

      initialize(fragmentPresenterBindersModuleParam, tagSearchFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final TagSearchFragment tagSearchFragmentParam) {
      this.instanceProvider = InstanceFactory.create(tagSearchFragmentParam);

      // One TagSearchPresenter per subcomponent, created on first use.
      this.tagSearchPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_TagSearchPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private TagSearchFragment injectTagSearchFragment(TagSearchFragment instance) {
      TagSearchFragment_MembersInjector.injectMPresenter(instance, tagSearchPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TagSearchFragment tagSearchFragmentParam) {
      injectTagSearchFragment(tagSearchFragmentParam);
    }
  }

  /**
   * Per-fragment graph for UsersSearchFragment.
   */
  public static final class FBM_USF3_UsersSearchFragmentSubcomponentImpl implements FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent {
    Provider<UsersSearchFragment> instanceProvider;

    Provider<UsersSearchPresenter> usersSearchPresenterProvider;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_USF3_UsersSearchFragmentSubcomponentImpl fBM_USF3_UsersSearchFragmentSubcomponentImpl = this;

    public FBM_USF3_UsersSearchFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CallActivitySubcomponentImpl callActivitySubcomponentImplParam,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        UsersSearchFragment usersSearchFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImplParam;

      initialize(fragmentPresenterBindersModuleParam, usersSearchFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final UsersSearchFragment usersSearchFragmentParam) {
      this.instanceProvider = InstanceFactory.create(usersSearchFragmentParam);

      // One UsersSearchPresenter per subcomponent, created on first use.
      this.usersSearchPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_UsersSearchPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @AlertingUpdateListener
    private UsersSearchFragment injectUsersSearchFragment(UsersSearchFragment instance) {
      UsersSearchFragment_MembersInjector.injectMPresenter(instance, usersSearchPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(UsersSearchFragment usersSearchFragmentParam) {
      injectUsersSearchFragment(usersSearchFragmentParam);
    }
  }

  /**
   * Per-fragment graph for TagDetailsFragment, seeded with that fragment instance.
   */
  public static final class FBM_TDF3_TagDetailsFragmentSubcomponentImpl implements FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent {
    Provider<TagDetailsFragment> instanceProvider;

    Provider<TagDetailsPresenter> tagDetailsPresenterProvider;

    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    private final FBM_TDF3_TagDetailsFragmentSubcomponentImpl fBM_TDF3_TagDetailsFragmentSubcomponentImpl = this;

    public FBM_TDF3_TagDetailsFragmentSubcomponentImpl(
        AppComponentImpl appComponentImplParam,
        CallActivitySubcomponentImpl callActivitySubcomponentImplParam,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        TagDetailsFragment tagDetailsFragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImplParam;

      initialize(fragmentPresenterBindersModuleParam, tagDetailsFragmentParam);
    }

    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final TagDetailsFragment tagDetailsFragmentParam) {
      // Assigned before the presenter factory for the same reason as in the other subcomponents:
      // the factory captures this provider reference.
      this.instanceProvider = InstanceFactory.create(tagDetailsFragmentParam);

      // The presenter is memoized per subcomponent and built from the module and the seeded
      // TagDetailsFragment.
      this.tagDetailsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_TagDetailsPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }
  }
}
