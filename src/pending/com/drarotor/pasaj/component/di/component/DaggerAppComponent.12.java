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

import annotation.AlertingUpdateListener;

@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * This is the injector for CallsFragment. Its presenter provider is built by initialize from the
   * fragment instance, and inject must not run before that. Otherwise callsPresenterProvider is
   * still null and get() throws a NullPointerException.
   */
  public static final class FBM_CF3_CallsFragmentSubcomponentImpl implements FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent {
    Provider<CallsPresenter> callsPresenterProvider;
    Provider<CallsFragment> instanceProvider;

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule,
        CallsFragment instance) {
      // The fragment is wrapped in an InstanceFactory inside the factory call, so instanceProvider
      // is assigned before the presenter factory is built. The factory keeps that provider, and
      // the presenter is built around the fragment this subcomponent was created for.
      this.callsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_CallsPresenterFactory.create(fragmentPresenterBindersModule,
          this.instanceProvider = InstanceFactory.create(instance)));
    }

    @AlertingUpdateListener
    private CallsFragment injectCallsFragment(CallsFragment instance) {
      // This is the only member set by this subcomponent. The presenter is read through the
      // memoized provider, so injecting the same subcomponent twice hands both calls one shared
      // presenter.
      CallsFragment_MembersInjector.injectMPresenter(instance, callsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CallsFragment instance) {
      injectCallsFragment(instance);
    }

  }

  /**
   * This follows the same pattern as the other fragment subcomponents. Each one is bound to a
   * single fragment instance and owns one memoized presenter for it. The parent AppComponentImpl
   * and CallActivitySubcomponentImpl are kept as references but are not read by the shown methods.
   */
  public static final class FBM_SPDF3_StickerPackDetailsFragmentSubcomponentImpl implements FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent {
    Provider<StickerPackDetailsFragment> instanceProvider;
    Provider<StickerPackDetailsPresenter> stickerPackDetailsPresenterProvider;
    /**
     * This is a self-reference kept for symmetry with the other subcomponents. No shown method
     * reads it.
     */
    private final FBM_SPDF3_StickerPackDetailsFragmentSubcomponentImpl fBM_SPDF3_StickerPackDetailsFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_SPDF3_StickerPackDetailsFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        StickerPackDetailsFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      // Initialize runs last in the constructor so the parent references are already set. Once
      // construction finishes, the presenter provider is ready and inject can be called.
      initialize(fragmentPresenterBindersModule, instance);

    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule,
        StickerPackDetailsFragment instance) {
      // The InstanceFactory is assigned inside the factory argument, so the fragment provider
      // exists before the presenter factory captures it. Wrapping the result in DoubleCheck means
      // the presenter is created once, on first use, not here.
      this.stickerPackDetailsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_StickerPackDetailsPresenterFactory.create(fragmentPresenterBindersModule,
          this.instanceProvider = InstanceFactory.create(instance)));
    }

    @AlertingUpdateListener
    private StickerPackDetailsFragment injectStickerPackDetailsFragment(
        StickerPackDetailsFragment instance) {
      // Calling get() here is what actually builds the presenter on first injection, because
      // creation is deferred until this point. Later injections through this subcomponent reuse
      // that instance.
      StickerPackDetailsFragment_MembersInjector.injectMPresenter(instance, stickerPackDetailsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(StickerPackDetailsFragment instance) {
      injectStickerPackDetailsFragment(instance);
    }

  }

  /**
   * This subcomponent scopes a StickerPacksPresenter to the one StickerPacksFragment passed at
   * construction.
   */
  public static final class FBM_SPF3_StickerPacksFragmentSubcomponentImpl implements FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent {
    Provider<StickerPacksFragment> instanceProvider;
    Provider<StickerPacksPresenter> stickerPacksPresenterProvider;
    private final FBM_SPF3_StickerPacksFragmentSubcomponentImpl fBM_SPF3_StickerPacksFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_SPF3_StickerPacksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        StickerPacksFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      // Parent references are stored before initialize runs, matching the order the other
      // subcomponents use.
      initialize(fragmentPresenterBindersModule, instance);

    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule,
        StickerPacksFragment instance) {
      // The fragment provider is assigned inline before the presenter factory receives it.
      // DoubleCheck then caches the single presenter built from it.
      this.stickerPacksPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_StickerPacksPresenterFactory.create(fragmentPresenterBindersModule,
          this.instanceProvider = InstanceFactory.create(instance)));
    }

    @AlertingUpdateListener
    private StickerPacksFragment injectStickerPacksFragment(StickerPacksFragment instance) {
      // The first call creates the presenter, and later calls return the cached one.
      StickerPacksFragment_MembersInjector.injectMPresenter(instance, stickerPacksPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(StickerPacksFragment instance) {
      injectStickerPacksFragment(instance);
    }

  }

  /**
   * This subcomponent scopes one EarnCoinsPresenter to the EarnCoinsFragment given at
   * construction.
   */
  public static final class FBM_ECF3_EarnCoinsFragmentSubcomponentImpl implements FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent {
    Provider<EarnCoinsPresenter> earnCoinsPresenterProvider;
    Provider<EarnCoinsFragment> instanceProvider;
    private final FBM_ECF3_EarnCoinsFragmentSubcomponentImpl fBM_ECF3_EarnCoinsFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_ECF3_EarnCoinsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        EarnCoinsFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, instance);

    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule,
        EarnCoinsFragment instance) {
      // The InstanceFactory is assigned first as the factory argument. DoubleCheck makes the
      // resulting presenter a per-subcomponent singleton.
      this.earnCoinsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_EarnCoinsPresenterFactory.create(fragmentPresenterBindersModule,
          this.instanceProvider = InstanceFactory.create(instance)));
    }

    @AlertingUpdateListener
    private EarnCoinsFragment injectEarnCoinsFragment(EarnCoinsFragment instance) {
      // This injects the presenter field. The presenter is created here on first use, and later
      // injections reuse it.
      EarnCoinsFragment_MembersInjector.injectMPresenter(instance, earnCoinsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(EarnCoinsFragment instance) {
      injectEarnCoinsFragment(instance);
    }

  }

  /**
   * This subcomponent scopes one CoinPacksPresenter to the CoinPacksFragment given at
   * construction.
   */
  public static final class FBM_CPF3_CoinPacksFragmentSubcomponentImpl implements FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent {
    Provider<CoinPacksPresenter> coinPacksPresenterProvider;
    Provider<CoinPacksFragment> instanceProvider;
    private final FBM_CPF3_CoinPacksFragmentSubcomponentImpl fBM_CPF3_CoinPacksFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_CPF3_CoinPacksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        CoinPacksFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, instance);

    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule,
        CoinPacksFragment instance) {
      // The fragment provider is assigned before the presenter factory captures it, and
      // DoubleCheck caches the presenter.
      this.coinPacksPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_CoinPacksPresenterFactory.create(fragmentPresenterBindersModule,
          this.instanceProvider = InstanceFactory.create(instance)));
    }

    @AlertingUpdateListener
    private CoinPacksFragment injectCoinPacksFragment(CoinPacksFragment instance) {
      // The presenter is built lazily on the first get() and shared by any later injection.
      CoinPacksFragment_MembersInjector.injectMPresenter(instance, coinPacksPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CoinPacksFragment instance) {
      injectCoinPacksFragment(instance);
    }

  }

  /**
   * This subcomponent scopes one RegisterProfilePicturePresenter to its
   * RegisterProfilePictureFragment.
   */
  public static final class FBM_RPPF3_RegisterProfilePictureFragmentSubcomponentImpl implements FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent {
    Provider<RegisterProfilePictureFragment> instanceProvider;
    Provider<RegisterProfilePicturePresenter> registerProfilePicturePresenterProvider;
    private final FBM_RPPF3_RegisterProfilePictureFragmentSubcomponentImpl fBM_RPPF3_RegisterProfilePictureFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_RPPF3_RegisterProfilePictureFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        RegisterProfilePictureFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, instance);

    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule,
        RegisterProfilePictureFragment instance) {
      // The InstanceFactory is assigned inline before the factory takes it, and DoubleCheck
      // ensures a single presenter.
      this.registerProfilePicturePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_RegisterProfilePicturePresenterFactory.create(fragmentPresenterBindersModule,
          this.instanceProvider = InstanceFactory.create(instance)));
    }

    @AlertingUpdateListener
    private RegisterProfilePictureFragment injectRegisterProfilePictureFragment(
        RegisterProfilePictureFragment instance) {
      // The first injection builds the presenter, and repeats reuse it.
      RegisterProfilePictureFragment_MembersInjector.injectMPresenter(instance, registerProfilePicturePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RegisterProfilePictureFragment instance) {
      injectRegisterProfilePictureFragment(instance);
    }

  }

  /**
   * This subcomponent scopes one RegisterProfileInfoPresenter to its RegisterProfileInfoFragment.
   */
  public static final class FBM_RPIF3_RegisterProfileInfoFragmentSubcomponentImpl implements FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent {
    Provider<RegisterProfileInfoFragment> instanceProvider;
    Provider<RegisterProfileInfoPresenter> registerProfileInfoPresenterProvider;
    private final FBM_RPIF3_RegisterProfileInfoFragmentSubcomponentImpl fBM_RPIF3_RegisterProfileInfoFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_RPIF3_RegisterProfileInfoFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        RegisterProfileInfoFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, instance);

    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule,
        RegisterProfileInfoFragment instance) {
      // The fragment provider is assigned inside the factory argument, and DoubleCheck caches the
      // presenter it yields.
      this.registerProfileInfoPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_RegisterProfileInfoPresenterFactory.create(fragmentPresenterBindersModule,
          this.instanceProvider = InstanceFactory.create(instance)));
    }

    @AlertingUpdateListener
    private RegisterProfileInfoFragment injectRegisterProfileInfoFragment(
        RegisterProfileInfoFragment instance) {
      // The presenter is created here on first injection, and later calls return the same object.
      RegisterProfileInfoFragment_MembersInjector.injectMPresenter(instance, registerProfileInfoPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RegisterProfileInfoFragment instance) {
      injectRegisterProfileInfoFragment(instance);
    }

  }

  /**
   * This subcomponent scopes one VerifyPresenter to its VerifyFragment.
   */
  public static final class FBM_VF3_VerifyFragmentSubcomponentImpl implements FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent {
    Provider<VerifyFragment> instanceProvider;
    Provider<VerifyPresenter> verifyPresenterProvider;
    private final FBM_VF3_VerifyFragmentSubcomponentImpl fBM_VF3_VerifyFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_VF3_VerifyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        VerifyFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, instance);

    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule,
        VerifyFragment instance) {
      // The InstanceFactory is assigned before the presenter factory captures it, and DoubleCheck
      // memoizes the result.
      this.verifyPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_VerifyPresenterFactory.create(fragmentPresenterBindersModule,
          this.instanceProvider = InstanceFactory.create(instance)));
    }

    @AlertingUpdateListener
    private VerifyFragment injectVerifyFragment(VerifyFragment instance) {
      // The first get() constructs the presenter, and later injections share it.
      VerifyFragment_MembersInjector.injectMPresenter(instance, verifyPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(VerifyFragment instance) {
      injectVerifyFragment(instance);
    }

  }

  /**
   * This subcomponent scopes one RegisterPresenter to its RegisterFragment.
   */
  public static final class FBM_RF3_RegisterFragmentSubcomponentImpl implements FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent {
    Provider<RegisterFragment> instanceProvider;
    Provider<RegisterPresenter> registerPresenterProvider;
    private final FBM_RF3_RegisterFragmentSubcomponentImpl fBM_RF3_RegisterFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_RF3_RegisterFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        RegisterFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, instance);

    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule,
        RegisterFragment instance) {
      // The fragment provider is set inline before the factory receives it, and DoubleCheck keeps
      // a single presenter.
      this.registerPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_RegisterPresenterFactory.create(fragmentPresenterBindersModule,
          this.instanceProvider = InstanceFactory.create(instance)));
    }

    @AlertingUpdateListener
    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      // The presenter is created lazily on the first injection and reused afterwards.
      RegisterFragment_MembersInjector.injectMPresenter(instance, registerPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RegisterFragment instance) {
      injectRegisterFragment(instance);
    }

  }

  /**
   * This subcomponent scopes one LoginPresenter to its LoginFragment.
   */
  public static final class FBM_LF3_LoginFragmentSubcomponentImpl implements FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent {
    Provider<LoginFragment> instanceProvider;
    Provider<LoginPresenter> loginPresenterProvider;
    private final FBM_LF3_LoginFragmentSubcomponentImpl fBM_LF3_LoginFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_LF3_LoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl,
        FragmentPresenterBindersModule fragmentPresenterBindersModule,
        LoginFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, instance);

    }

    private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule,
        LoginFragment instance) {
      // The InstanceFactory is assigned first inside the factory call, and DoubleCheck caches the
      // presenter.
      this.loginPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_LoginPresenterFactory.create(fragmentPresenterBindersModule,
          this.instanceProvider = InstanceFactory.create(instance)));
    }

    @AlertingUpdateListener
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      // The first get() builds the presenter, and any later injection receives the same instance.
      LoginFragment_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginFragment instance) {
      injectLoginFragment(instance);
    }

  }

  /**
   * These fields hold the presenter and fragment providers for AccountVerificationIDFragment. The
   * provider fields are assigned nowhere in the shown code, so any read sees null.
   */
  public static final class FBM_AVIDF3_AccountVerificationIDFragmentSubcomponentImpl implements FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent {
    Provider<AccountVerificationIDPresenter> accountVerificationIDPresenterProvider;
    Provider<AccountVerificationIDFragment> instanceProvider;
    private final FBM_AVIDF3_AccountVerificationIDFragmentSubcomponentImpl fBM_AVIDF3_AccountVerificationIDFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
  }
}
