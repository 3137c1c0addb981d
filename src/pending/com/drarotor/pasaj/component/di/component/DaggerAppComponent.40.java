package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationIDFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CallsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CoinPacksFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_EarnCoinsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_LoginFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterProfilePictureFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StickerPackDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StickerPacksFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VerifyFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_CallsPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_CoinPacksPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_EarnCoinsPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_LoginPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_RegisterPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_RegisterProfileInfoPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_RegisterProfilePicturePresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_StickerPackDetailsPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_StickerPacksPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_VerifyPresenterFactory;
import com.drarotor.pasaj.component.fragment.intro.login.LoginFragment;
import com.drarotor.pasaj.component.fragment.intro.login.LoginFragment_MembersInjector;
import com.drarotor.pasaj.component.fragment.intro.login.LoginPresenter;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterFragment;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterFragment_MembersInjector;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterPresenter;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoFragment_MembersInjector;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoPresenter;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePictureFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePictureFragment_MembersInjector;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePicturePresenter;
import com.drarotor.pasaj.component.fragment.intro.verify.VerifyFragment;
import com.drarotor.pasaj.component.fragment.intro.verify.VerifyFragment_MembersInjector;
import com.drarotor.pasaj.component.fragment.intro.verify.VerifyPresenter;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.market.coin.CoinPacksFragment_MembersInjector;
import com.drarotor.pasaj.market.coin.CoinPacksPresenter;
import com.drarotor.pasaj.market.coin.earn.EarnCoinsFragment;
import com.drarotor.pasaj.market.coin.earn.EarnCoinsFragment_MembersInjector;
import com.drarotor.pasaj.market.coin.earn.EarnCoinsPresenter;
import com.drarotor.pasaj.market.sticker.all.StickerPacksFragment;
import com.drarotor.pasaj.market.sticker.all.StickerPacksFragment_MembersInjector;
import com.drarotor.pasaj.market.sticker.all.StickerPacksPresenter;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment_MembersInjector;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsPresenter;
import com.drarotor.pasaj.messaging.calls.CallsFragment;
import com.drarotor.pasaj.messaging.calls.CallsFragment_MembersInjector;
import com.drarotor.pasaj.messaging.calls.CallsPresenter;
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDFragment;
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import e4.a_2;

@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Injector for one LoginFragment. Each fragment instance gets its own subcomponent, so the
   * presenter scoped here lives as long as this object and is shared by nothing outside it.
   */
  public static final class FBM_LF_LoginFragmentSubcomponentImpl implements FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent {
    private final FBM_LF_LoginFragmentSubcomponentImpl fBM_LF_LoginFragmentSubcomponentImpl = this;

    /**
     * Kept for bindings that reach up to the application-wide graph. The presenter here does not
     * read it.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Parent subcomponent. Fragment subcomponents in this file are all created under the intro
     * activity's graph.
     */
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<LoginFragment> instanceProvider;

    Provider<LoginPresenter> loginPresenterProvider;

    public FBM_LF_LoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        LoginFragment loginFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;


      // The providers are built once, at construction. Inject only reads them afterwards, so they
      // must be set before inject is first called.
      initialize(fragmentPresenterBindersModuleParam, loginFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final LoginFragment loginFragmentParam) {
      // Wraps the fragment passed to the builder so the presenter factory can receive it as a
      // dependency. InstanceFactory refuses a null instance, so building this subcomponent without
      // a fragment fails here rather than later.
      this.instanceProvider = InstanceFactory.create(loginFragmentParam);
      // The assignment order matters: the factory captures instanceProvider when it is created, so
      // the fragment provider must already be assigned. DoubleCheck memoizes the first result,
      // which makes the presenter built lazily on the first get() and then reused by every later
      // get() on this subcomponent, even across threads.
      this.loginPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_LoginPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      // Injecting the same fragment twice through this subcomponent hands it the same presenter
      // instance, not a new one.
      injectLoginFragment(loginFragment);
    }

    @a_2
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      // The first call here is what actually constructs the presenter. Any failure in the
      // presenter's constructor therefore surfaces during injection, not when the subcomponent is
      // built.
      LoginFragment_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the login injector: one subcomponent per RegisterFragment, and one memoized
   * presenter per subcomponent.
   */
  public static final class FBM_RF_RegisterFragmentSubcomponentImpl implements FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent {
    private final FBM_RF_RegisterFragmentSubcomponentImpl fBM_RF_RegisterFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<RegisterFragment> instanceProvider;

    Provider<RegisterPresenter> registerPresenterProvider;

    public FBM_RF_RegisterFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        RegisterFragment registerFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;


      initialize(fragmentPresenterBindersModuleParam, registerFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final RegisterFragment registerFragmentParam) {
      // Must be assigned before the next line, which captures it. A null fragment is rejected
      // here.
      this.instanceProvider = InstanceFactory.create(registerFragmentParam);
      // Scoped by DoubleCheck, so repeated injections share one RegisterPresenter. A new presenter
      // needs a new subcomponent.
      this.registerPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_RegisterPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(RegisterFragment registerFragment) {
      injectRegisterFragment(registerFragment);
    }

    @a_2
    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      // Field injection happens after the fragment already exists. The presenter field is
      // therefore unset until this returns.
      RegisterFragment_MembersInjector.injectMPresenter(instance, registerPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Injector for VerifyFragment, with the same lifecycle rules as the other intro-screen
   * subcomponents.
   */
  public static final class FBM_VF_VerifyFragmentSubcomponentImpl implements FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent {
    private final FBM_VF_VerifyFragmentSubcomponentImpl fBM_VF_VerifyFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<VerifyFragment> instanceProvider;

    Provider<VerifyPresenter> verifyPresenterProvider;

    public FBM_VF_VerifyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        VerifyFragment verifyFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;


      initialize(fragmentPresenterBindersModuleParam, verifyFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final VerifyFragment verifyFragmentParam) {
      // The presenter receives the fragment through this provider. Reassigning it after the next
      // line would not reach the factory, which keeps the reference it was given.
      this.instanceProvider = InstanceFactory.create(verifyFragmentParam);
      // The presenter is created on first use and cached for the life of this subcomponent.
      this.verifyPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_VerifyPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(VerifyFragment verifyFragment) {
      injectVerifyFragment(verifyFragment);
    }

    @a_2
    private VerifyFragment injectVerifyFragment(VerifyFragment instance) {
      // The presenter is resolved here, at injection time, not in the constructor.
      VerifyFragment_MembersInjector.injectMPresenter(instance, verifyPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Injector for the profile-info registration step. There is one presenter per subcomponent
   * instance.
   */
  public static final class FBM_RPIF_RegisterProfileInfoFragmentSubcomponentImpl implements FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent {
    private final FBM_RPIF_RegisterProfileInfoFragmentSubcomponentImpl fBM_RPIF_RegisterProfileInfoFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<RegisterProfileInfoFragment> instanceProvider;

    Provider<RegisterProfileInfoPresenter> registerProfileInfoPresenterProvider;

    public FBM_RPIF_RegisterProfileInfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        RegisterProfileInfoFragment registerProfileInfoFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;


      initialize(fragmentPresenterBindersModuleParam, registerProfileInfoFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final RegisterProfileInfoFragment registerProfileInfoFragmentParam) {
      // Order-sensitive: the factory below needs this provider to be non-null when it is created.
      this.instanceProvider = InstanceFactory.create(registerProfileInfoFragmentParam);
      // Cached via DoubleCheck. A second injection into the same or another fragment through this
      // subcomponent gets the identical presenter.
      this.registerProfileInfoPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_RegisterProfileInfoPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(RegisterProfileInfoFragment registerProfileInfoFragment) {
      injectRegisterProfileInfoFragment(registerProfileInfoFragment);
    }

    @a_2
    private RegisterProfileInfoFragment injectRegisterProfileInfoFragment(
        RegisterProfileInfoFragment instance) {
      // This is the point where the presenter is first constructed, if no earlier get() happened.
      RegisterProfileInfoFragment_MembersInjector.injectMPresenter(instance, registerProfileInfoPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Injector for the profile-picture registration step. It follows the same
   * one-presenter-per-subcomponent rule.
   */
  public static final class FBM_RPPF_RegisterProfilePictureFragmentSubcomponentImpl implements FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent {
    private final FBM_RPPF_RegisterProfilePictureFragmentSubcomponentImpl fBM_RPPF_RegisterProfilePictureFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<RegisterProfilePictureFragment> instanceProvider;

    Provider<RegisterProfilePicturePresenter> registerProfilePicturePresenterProvider;

    public FBM_RPPF_RegisterProfilePictureFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        RegisterProfilePictureFragment registerProfilePictureFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;


      initialize(fragmentPresenterBindersModuleParam, registerProfilePictureFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final RegisterProfilePictureFragment registerProfilePictureFragmentParam) {
      // This provider must exist before the presenter factory is created on the next line.
      this.instanceProvider = InstanceFactory.create(registerProfilePictureFragmentParam);
      // The presenter is lazy and memoized, so it is built at most once per subcomponent.
      this.registerProfilePicturePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_RegisterProfilePicturePresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(RegisterProfilePictureFragment registerProfilePictureFragment) {
      injectRegisterProfilePictureFragment(registerProfilePictureFragment);
    }

    @a_2
    private RegisterProfilePictureFragment injectRegisterProfilePictureFragment(
        RegisterProfilePictureFragment instance) {
      // The returned instance is the same object that was passed in. Callers may ignore the return
      // value.
      RegisterProfilePictureFragment_MembersInjector.injectMPresenter(instance, registerProfilePicturePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Injector for CoinPacksFragment. Its parent is the intro activity subcomponent, as the
   * constructor's signature requires.
   */
  public static final class FBM_CPF_CoinPacksFragmentSubcomponentImpl implements FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent {
    private final FBM_CPF_CoinPacksFragmentSubcomponentImpl fBM_CPF_CoinPacksFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<CoinPacksFragment> instanceProvider;

    Provider<CoinPacksPresenter> coinPacksPresenterProvider;

    public FBM_CPF_CoinPacksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        CoinPacksFragment coinPacksFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;


      initialize(fragmentPresenterBindersModuleParam, coinPacksFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final CoinPacksFragment coinPacksFragmentParam) {
      // A null fragment would fail here, at construction, because InstanceFactory does not accept
      // null.
      this.instanceProvider = InstanceFactory.create(coinPacksFragmentParam);
      // Depends on instanceProvider having been set just above. The result is cached for this
      // subcomponent's lifetime.
      this.coinPacksPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_CoinPacksPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(CoinPacksFragment coinPacksFragment) {
      injectCoinPacksFragment(coinPacksFragment);
    }

    @a_2
    private CoinPacksFragment injectCoinPacksFragment(CoinPacksFragment instance) {
      // The presenter is constructed lazily on the first injection and reused afterwards.
      CoinPacksFragment_MembersInjector.injectMPresenter(instance, coinPacksPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Injector for EarnCoinsFragment. Its presenter is scoped to this subcomponent.
   */
  public static final class FBM_ECF_EarnCoinsFragmentSubcomponentImpl implements FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent {
    private final FBM_ECF_EarnCoinsFragmentSubcomponentImpl fBM_ECF_EarnCoinsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<EarnCoinsFragment> instanceProvider;

    Provider<EarnCoinsPresenter> earnCoinsPresenterProvider;

    public FBM_ECF_EarnCoinsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        EarnCoinsFragment earnCoinsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;


      initialize(fragmentPresenterBindersModuleParam, earnCoinsFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final EarnCoinsFragment earnCoinsFragmentParam) {
      // Captured by the factory on the next line, so the order of these two assignments cannot be
      // swapped.
      this.instanceProvider = InstanceFactory.create(earnCoinsFragmentParam);
      // DoubleCheck ensures a single EarnCoinsPresenter even if get() races between threads.
      this.earnCoinsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_EarnCoinsPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(EarnCoinsFragment earnCoinsFragment) {
      injectEarnCoinsFragment(earnCoinsFragment);
    }

    @a_2
    private EarnCoinsFragment injectEarnCoinsFragment(EarnCoinsFragment instance) {
      // The presenter field is filled only by this call.
      EarnCoinsFragment_MembersInjector.injectMPresenter(instance, earnCoinsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Injector for StickerPacksFragment. It follows the same scoping as its sibling fragment
   * subcomponents.
   */
  public static final class FBM_SPF_StickerPacksFragmentSubcomponentImpl implements FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent {
    private final FBM_SPF_StickerPacksFragmentSubcomponentImpl fBM_SPF_StickerPacksFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<StickerPacksFragment> instanceProvider;

    Provider<StickerPacksPresenter> stickerPacksPresenterProvider;

    public FBM_SPF_StickerPacksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        StickerPacksFragment stickerPacksFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;


      initialize(fragmentPresenterBindersModuleParam, stickerPacksFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final StickerPacksFragment stickerPacksFragmentParam) {
      // Wraps the builder-supplied fragment. Null is rejected here.
      this.instanceProvider = InstanceFactory.create(stickerPacksFragmentParam);
      // Built once on first get() and reused for every later injection through this subcomponent.
      this.stickerPacksPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_StickerPacksPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(StickerPacksFragment stickerPacksFragment) {
      injectStickerPacksFragment(stickerPacksFragment);
    }

    @a_2
    private StickerPacksFragment injectStickerPacksFragment(StickerPacksFragment instance) {
      // This is where the presenter is first created. Errors in its construction appear during
      // injection.
      StickerPacksFragment_MembersInjector.injectMPresenter(instance, stickerPacksPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Injector for StickerPackDetailsFragment, with one memoized presenter per subcomponent.
   */
  public static final class FBM_SPDF_StickerPackDetailsFragmentSubcomponentImpl implements FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent {
    private final FBM_SPDF_StickerPackDetailsFragmentSubcomponentImpl fBM_SPDF_StickerPackDetailsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<StickerPackDetailsFragment> instanceProvider;

    Provider<StickerPackDetailsPresenter> stickerPackDetailsPresenterProvider;

    public FBM_SPDF_StickerPackDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        StickerPackDetailsFragment stickerPackDetailsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;


      initialize(fragmentPresenterBindersModuleParam, stickerPackDetailsFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final StickerPackDetailsFragment stickerPackDetailsFragmentParam) {
      // Must precede the factory creation below, which captures this provider.
      this.instanceProvider = InstanceFactory.create(stickerPackDetailsFragmentParam);
      // Cached by DoubleCheck, so the presenter outlives individual get() calls but not this
      // subcomponent.
      this.stickerPackDetailsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_StickerPackDetailsPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(StickerPackDetailsFragment stickerPackDetailsFragment) {
      injectStickerPackDetailsFragment(stickerPackDetailsFragment);
    }

    @a_2
    private StickerPackDetailsFragment injectStickerPackDetailsFragment(
        StickerPackDetailsFragment instance) {
      // Injecting more than once yields the same presenter each time.
      StickerPackDetailsFragment_MembersInjector.injectMPresenter(instance, stickerPackDetailsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Injector for CallsFragment. Its presenter is scoped by DoubleCheck like the others.
   */
  public static final class FBM_CF_CallsFragmentSubcomponentImpl implements FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent {
    Provider<CallsFragment> instanceProvider;

    Provider<CallsPresenter> callsPresenterProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModuleParam,
        final CallsFragment callsFragmentParam) {
      // Captured by the presenter factory on the next line, so it must be assigned first.
      this.instanceProvider = InstanceFactory.create(callsFragmentParam);
      // The presenter is created lazily and cached for the life of this subcomponent.
      this.callsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_CallsPresenterFactory.create(fragmentPresenterBindersModuleParam, instanceProvider));
    }

    @Override
    public void inject(CallsFragment callsFragment) {
      injectCallsFragment(callsFragment);
    }

    @a_2
    private CallsFragment injectCallsFragment(CallsFragment instance) {
      // The presenter is resolved on first injection and shared by later injections.
      CallsFragment_MembersInjector.injectMPresenter(instance, callsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Holds the providers for AccountVerificationIDFragment and its presenter, alongside the
   * references to the application and intro-activity graphs.
   */
  public static final class FBM_AVIDF_AccountVerificationIDFragmentSubcomponentImpl implements FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent {
    private final FBM_AVIDF_AccountVerificationIDFragmentSubcomponentImpl fBM_AVIDF_AccountVerificationIDFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    Provider<AccountVerificationIDFragment> instanceProvider;

    Provider<AccountVerificationIDPresenter> accountVerificationIDPresenterProvider;
  }
}
