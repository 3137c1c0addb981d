package com.drarotor.pasaj.component.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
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
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {

  // Per-fragment graph for CallsFragment. It holds the fragment passed at construction and a
  // scoped CallsPresenter built from that fragment, so one presenter is tied to one subcomponent
  // instance.
  public static final class FBM_CF2_CallsFragmentSubcomponentImpl implements FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent {
    Provider<CallsFragment> instanceProvider;

    Provider<CallsPresenter> callsPresenterProvider;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * The fragment given here is the one the presenter is built around; inject should be called
     * with that same fragment, or the presenter and the injected fragment will refer to different
     * objects.
     */
    public FBM_CF2_CallsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, CallsFragment callsFragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      // The component references are stored before initialize runs. These fields are never read in
      // this subcomponent, but keeping the order means anything initialize comes to use from them
      // is already set.
      initialize(fragmentPresenterBindersModule, callsFragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final CallsFragment callsFragmentParam) {
      // InstanceFactory.create rejects a null instance, so each subcomponent must be built with a
      // non-null fragment; the provider then always returns that same fragment.
      this.instanceProvider = InstanceFactory.create(callsFragmentParam);
      // DoubleCheck memoizes the presenter: the first get() builds it from the module and the
      // fragment provider, and every later get() on this subcomponent returns that same presenter.
      // Removing the wrapper would hand out a fresh presenter on each call.
      this.callsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_CallsPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @CanIgnoreReturnValue
    private CallsFragment injectCallsFragment(CallsFragment instance) {
      // The presenter is created lazily here, on the first inject call, not in the constructor;
      // injecting twice sets the same memoized presenter again.
      CallsFragment_MembersInjector.injectMPresenter(instance, callsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CallsFragment instance) {
      injectCallsFragment(instance);
    }
  }

  // Per-fragment graph for StickerPackDetailsFragment, with the same layout as the calls
  // subcomponent: one held fragment and one memoized presenter built from it.
  public static final class FBM_SPDF2_StickerPackDetailsFragmentSubcomponentImpl implements FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent {
    Provider<StickerPackDetailsFragment> instanceProvider;

    Provider<StickerPackDetailsPresenter> stickerPackDetailsPresenterProvider;

    /**
     * Self-reference kept in the same shape as the other subcomponents; it is not read within this
     * class.
     */
    private final FBM_SPDF2_StickerPackDetailsFragmentSubcomponentImpl fBM_SPDF2_StickerPackDetailsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_SPDF2_StickerPackDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, StickerPackDetailsFragment stickerPackDetailsFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, stickerPackDetailsFragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final StickerPackDetailsFragment stickerPackDetailsFragmentParam) {
      // A null fragment fails here, when the subcomponent is built, not later on inject.
      this.instanceProvider = InstanceFactory.create(stickerPackDetailsFragmentParam);
      // Memoized per subcomponent, so repeated get() calls return one StickerPackDetailsPresenter.
      this.stickerPackDetailsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_StickerPackDetailsPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @CanIgnoreReturnValue
    private StickerPackDetailsFragment injectStickerPackDetailsFragment(StickerPackDetailsFragment instance) {
      // The first call builds the presenter; later calls reuse it.
      StickerPackDetailsFragment_MembersInjector.injectMPresenter(instance, stickerPackDetailsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(StickerPackDetailsFragment instance) {
      injectStickerPackDetailsFragment(instance);
    }
  }

  // Per-fragment graph for StickerPacksFragment: holds the fragment and a memoized
  // StickerPacksPresenter built from it.
  public static final class FBM_SPF2_StickerPacksFragmentSubcomponentImpl implements FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent {
    Provider<StickerPacksFragment> instanceProvider;

    Provider<StickerPacksPresenter> stickerPacksPresenterProvider;

    private final FBM_SPF2_StickerPacksFragmentSubcomponentImpl fBM_SPF2_StickerPacksFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_SPF2_StickerPacksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, StickerPacksFragment stickerPacksFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, stickerPacksFragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final StickerPacksFragment stickerPacksFragmentParam) {
      // The instance provider must exist before the presenter factory below captures it.
      this.instanceProvider = InstanceFactory.create(stickerPacksFragmentParam);
      // Scoped to this subcomponent, so one presenter per subcomponent instance.
      this.stickerPacksPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_StickerPacksPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @CanIgnoreReturnValue
    private StickerPacksFragment injectStickerPacksFragment(StickerPacksFragment instance) {
      StickerPacksFragment_MembersInjector.injectMPresenter(instance, stickerPacksPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(StickerPacksFragment instance) {
      injectStickerPacksFragment(instance);
    }
  }

  // Per-fragment graph for EarnCoinsFragment: holds the fragment and a memoized EarnCoinsPresenter
  // built from it.
  public static final class FBM_ECF2_EarnCoinsFragmentSubcomponentImpl implements FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent {
    Provider<EarnCoinsFragment> instanceProvider;

    Provider<EarnCoinsPresenter> earnCoinsPresenterProvider;

    private final FBM_ECF2_EarnCoinsFragmentSubcomponentImpl fBM_ECF2_EarnCoinsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_ECF2_EarnCoinsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, EarnCoinsFragment earnCoinsFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, earnCoinsFragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final EarnCoinsFragment earnCoinsFragmentParam) {
      // A null fragment is rejected here, at build time.
      this.instanceProvider = InstanceFactory.create(earnCoinsFragmentParam);
      // Memoized; the presenter is built on the first get() and reused afterwards.
      this.earnCoinsPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_EarnCoinsPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @CanIgnoreReturnValue
    private EarnCoinsFragment injectEarnCoinsFragment(EarnCoinsFragment instance) {
      EarnCoinsFragment_MembersInjector.injectMPresenter(instance, earnCoinsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(EarnCoinsFragment instance) {
      injectEarnCoinsFragment(instance);
    }
  }

  // Per-fragment graph for CoinPacksFragment: holds the fragment and a memoized CoinPacksPresenter
  // built from it.
  public static final class FBM_CPF2_CoinPacksFragmentSubcomponentImpl implements FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent {
    Provider<CoinPacksFragment> instanceProvider;

    Provider<CoinPacksPresenter> coinPacksPresenterProvider;

    private final FBM_CPF2_CoinPacksFragmentSubcomponentImpl fBM_CPF2_CoinPacksFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_CPF2_CoinPacksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, CoinPacksFragment coinPacksFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, coinPacksFragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final CoinPacksFragment coinPacksFragmentParam) {
      // Set before the presenter provider because the factory captures this provider.
      this.instanceProvider = InstanceFactory.create(coinPacksFragmentParam);
      // One CoinPacksPresenter per subcomponent instance.
      this.coinPacksPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_CoinPacksPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @CanIgnoreReturnValue
    private CoinPacksFragment injectCoinPacksFragment(CoinPacksFragment instance) {
      CoinPacksFragment_MembersInjector.injectMPresenter(instance, coinPacksPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CoinPacksFragment instance) {
      injectCoinPacksFragment(instance);
    }
  }

  // Per-fragment graph for VerifyFragment: holds the fragment and a memoized VerifyPresenter built
  // from it.
  public static final class FBM_VF2_VerifyFragmentSubcomponentImpl implements FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent {
    Provider<VerifyFragment> instanceProvider;

    Provider<VerifyPresenter> verifyPresenterProvider;

    private final FBM_VF2_VerifyFragmentSubcomponentImpl fBM_VF2_VerifyFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_VF2_VerifyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, VerifyFragment verifyFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, verifyFragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final VerifyFragment verifyFragmentParam) {
      // A null fragment fails here, when the subcomponent is built.
      this.instanceProvider = InstanceFactory.create(verifyFragmentParam);
      // Memoized, so the presenter is built once per subcomponent.
      this.verifyPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_VerifyPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @CanIgnoreReturnValue
    private VerifyFragment injectVerifyFragment(VerifyFragment instance) {
      VerifyFragment_MembersInjector.injectMPresenter(instance, verifyPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(VerifyFragment instance) {
      injectVerifyFragment(instance);
    }
  }

  // Per-fragment graph for RegisterProfilePictureFragment: holds the fragment and a memoized
  // presenter built from it.
  public static final class FBM_RPPF2_RegisterProfilePictureFragmentSubcomponentImpl implements FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent {
    Provider<RegisterProfilePictureFragment> instanceProvider;

    Provider<RegisterProfilePicturePresenter> registerProfilePicturePresenterProvider;

    private final FBM_RPPF2_RegisterProfilePictureFragmentSubcomponentImpl fBM_RPPF2_RegisterProfilePictureFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_RPPF2_RegisterProfilePictureFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, RegisterProfilePictureFragment registerProfilePictureFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, registerProfilePictureFragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final RegisterProfilePictureFragment registerProfilePictureFragmentParam) {
      // Must come before the presenter provider, which captures it.
      this.instanceProvider = InstanceFactory.create(registerProfilePictureFragmentParam);
      // One RegisterProfilePicturePresenter per subcomponent instance.
      this.registerProfilePicturePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_RegisterProfilePicturePresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @CanIgnoreReturnValue
    private RegisterProfilePictureFragment injectRegisterProfilePictureFragment(RegisterProfilePictureFragment instance) {
      RegisterProfilePictureFragment_MembersInjector.injectMPresenter(instance, registerProfilePicturePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RegisterProfilePictureFragment instance) {
      injectRegisterProfilePictureFragment(instance);
    }
  }

  // Per-fragment graph for RegisterProfileInfoFragment: holds the fragment and a memoized
  // presenter built from it.
  public static final class FBM_RPIF2_RegisterProfileInfoFragmentSubcomponentImpl implements FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent {
    Provider<RegisterProfileInfoFragment> instanceProvider;

    Provider<RegisterProfileInfoPresenter> registerProfileInfoPresenterProvider;

    private final FBM_RPIF2_RegisterProfileInfoFragmentSubcomponentImpl fBM_RPIF2_RegisterProfileInfoFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_RPIF2_RegisterProfileInfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, RegisterProfileInfoFragment registerProfileInfoFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, registerProfileInfoFragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final RegisterProfileInfoFragment registerProfileInfoFragmentParam) {
      // A null fragment is rejected here at build time.
      this.instanceProvider = InstanceFactory.create(registerProfileInfoFragmentParam);
      // Memoized, so repeated injection reuses one presenter.
      this.registerProfileInfoPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_RegisterProfileInfoPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @CanIgnoreReturnValue
    private RegisterProfileInfoFragment injectRegisterProfileInfoFragment(RegisterProfileInfoFragment instance) {
      RegisterProfileInfoFragment_MembersInjector.injectMPresenter(instance, registerProfileInfoPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RegisterProfileInfoFragment instance) {
      injectRegisterProfileInfoFragment(instance);
    }
  }

  // Per-fragment graph for RegisterFragment: holds the fragment and a memoized RegisterPresenter
  // built from it.
  public static final class FBM_RF2_RegisterFragmentSubcomponentImpl implements FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent {
    Provider<RegisterFragment> instanceProvider;

    Provider<RegisterPresenter> registerPresenterProvider;

    private final FBM_RF2_RegisterFragmentSubcomponentImpl fBM_RF2_RegisterFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_RF2_RegisterFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, RegisterFragment registerFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, registerFragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final RegisterFragment registerFragmentParam) {
      // Assigned first so the presenter factory below receives a non-null provider.
      this.instanceProvider = InstanceFactory.create(registerFragmentParam);
      // One RegisterPresenter per subcomponent instance.
      this.registerPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_RegisterPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @CanIgnoreReturnValue
    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      RegisterFragment_MembersInjector.injectMPresenter(instance, registerPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RegisterFragment instance) {
      injectRegisterFragment(instance);
    }
  }

  // Per-fragment graph for LoginFragment: holds the fragment and a memoized LoginPresenter built
  // from it.
  public static final class FBM_LF2_LoginFragmentSubcomponentImpl implements FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent {
    Provider<LoginFragment> instanceProvider;

    Provider<LoginPresenter> loginPresenterProvider;

    private final FBM_LF2_LoginFragmentSubcomponentImpl fBM_LF2_LoginFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_LF2_LoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, LoginFragment loginFragment) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
      initialize(fragmentPresenterBindersModule, loginFragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentPresenterBindersModule fragmentPresenterBindersModule,
        final LoginFragment loginFragmentParam) {
      // A null fragment fails here, when the subcomponent is built.
      this.instanceProvider = InstanceFactory.create(loginFragmentParam);
      // Memoized; the first get() builds the presenter and later calls reuse it.
      this.loginPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_LoginPresenterFactory.create(fragmentPresenterBindersModule, instanceProvider));
    }

    @CanIgnoreReturnValue
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      // The first inject builds the presenter; any later inject sets the same one again.
      LoginFragment_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginFragment instance) {
      injectLoginFragment(instance);
    }
  }
}
