package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationIDFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CallsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CoinPacksFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_EarnCoinsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_GoogleAccountFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_LoginFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterProfilePictureFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StickerPackDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StickerPacksFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopClubsInTimeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopUsersInTimeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UnlinkGoogleAccountFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VerifyFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.component.fragment.intro.google.GoogleAccountFragment;
import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountFragment;
import com.drarotor.pasaj.component.fragment.intro.login.LoginFragment;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePictureFragment;
import com.drarotor.pasaj.component.fragment.intro.verify.VerifyFragment;
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimeFragment;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.market.coin.earn.EarnCoinsFragment;
import com.drarotor.pasaj.market.sticker.all.StickerPacksFragment;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment;
import com.drarotor.pasaj.messaging.calls.CallsFragment;
import com.drarotor.pasaj.profile.verification.AccountVerificationFragment;
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds one subcomponent factory per fragment type. Every factory keeps the same two parents and
 * hands them to each subcomponent it builds, so fragments injected through it can reach app-level
 * and intro-activity-level bindings.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * This factory has only a private constructor, so only code inside DaggerAppComponent can create
   * it. The others also expose a public constructor that takes an extra int.
   */
  public static final class FBM_CF_CallsFragmentSubcomponentFactory implements FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory {
    /**
     * The root component is shared by every factory and subcomponent. It is passed down unchanged,
     * never rebuilt, so app-wide bindings stay the same objects.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * The activity-level parent. A fragment subcomponent built here depends on this exact activity
     * instance, so a factory must not outlive the activity that created it.
     */
    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    private FBM_CF_CallsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    /**
     * Builds one subcomponent per fragment instance. Calling it twice for the same fragment gives
     * two independent subcomponents.
     */
    @Override
    public FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent create(CallsFragment instance) {
      // A null fragment fails here with a NullPointerException before any subcomponent state is
      // built, so no half-built graph is left behind.
      Preconditions.checkNotNull(instance);
      // A fresh FragmentPresenterBindersModule is created on each call, so whatever the module
      // provides is never shared between two fragment instances.
      return new FBM_CF_CallsFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * The same pattern as the calls factory, for the sticker pack details fragment.
   */
  public static final class FBM_SPDF_StickerPackDetailsFragmentSubcomponentFactory implements FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is never read. It only gives this constructor a signature distinct from the
     * private one, so outside code can create the factory while the field-setting constructor
     * stays private.
     */
    public FBM_SPDF_StickerPackDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      // All field assignment goes through the private constructor, so both paths leave the factory
      // in the same state.
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_SPDF_StickerPackDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent create(
        StickerPackDetailsFragment instance) {
      // Rejects a null fragment up front, as every factory here does.
      Preconditions.checkNotNull(instance);
      // The module instance is scoped to this one subcomponent, not to the factory.
      return new FBM_SPDF_StickerPackDetailsFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * Factory for the sticker packs list fragment, wired the same way as the details factory.
   */
  public static final class FBM_SPF_StickerPacksFragmentSubcomponentFactory implements FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The trailing int is ignored, and any value gives the same factory.
     */
    public FBM_SPF_StickerPacksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_SPF_StickerPacksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent create(
        StickerPacksFragment instance) {
      // A null check comes before construction, so a null never reaches the subcomponent.
      Preconditions.checkNotNull(instance);
      return new FBM_SPF_StickerPacksFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * Factory for the earn-coins fragment.
   */
  public static final class FBM_ECF_EarnCoinsFragmentSubcomponentFactory implements FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The extra int only distinguishes this constructor from the private two-argument one.
     */
    public FBM_ECF_EarnCoinsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_ECF_EarnCoinsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent create(
        EarnCoinsFragment instance) {
      Preconditions.checkNotNull(instance);
      // Each EarnCoinsFragment gets its own presenter module, so state is not carried from one
      // screen instance to the next.
      return new FBM_ECF_EarnCoinsFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * Factory for the coin packs fragment.
   */
  public static final class FBM_CPF_CoinPacksFragmentSubcomponentFactory implements FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int parameter is unused, and the call is the same as using the private constructor.
     */
    public FBM_CPF_CoinPacksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_CPF_CoinPacksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent create(
        CoinPacksFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FBM_CPF_CoinPacksFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * Factory for the profile picture step of registration.
   */
  public static final class FBM_RPPF_RegisterProfilePictureFragmentSubcomponentFactory implements FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int parameter has no effect on the built factory.
     */
    public FBM_RPPF_RegisterProfilePictureFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_RPPF_RegisterProfilePictureFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent create(
        RegisterProfilePictureFragment instance) {
      Preconditions.checkNotNull(instance);
      // A new module per call keeps one registration screen's bindings apart from another's.
      return new FBM_RPPF_RegisterProfilePictureFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * Factory for the profile info step of registration.
   */
  public static final class FBM_RPIF_RegisterProfileInfoFragmentSubcomponentFactory implements FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The ignored int mirrors the other public constructors.
     */
    public FBM_RPIF_RegisterProfileInfoFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_RPIF_RegisterProfileInfoFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent create(
        RegisterProfileInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FBM_RPIF_RegisterProfileInfoFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * Factory for the verify fragment.
   */
  public static final class FBM_VF_VerifyFragmentSubcomponentFactory implements FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is discarded, and only the two parents are kept.
     */
    public FBM_VF_VerifyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_VF_VerifyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent create(
        VerifyFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FBM_VF_VerifyFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * Factory for the register fragment.
   */
  public static final class FBM_RF_RegisterFragmentSubcomponentFactory implements FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The trailing int is ignored.
     */
    public FBM_RF_RegisterFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_RF_RegisterFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent create(
        RegisterFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FBM_RF_RegisterFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * Factory for the login fragment.
   */
  public static final class FBM_LF_LoginFragmentSubcomponentFactory implements FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int is unused, and this constructor delegates straight to the private one.
     */
    public FBM_LF_LoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_LF_LoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent create(LoginFragment instance) {
      Preconditions.checkNotNull(instance);
      // A fresh presenter module per login fragment instance.
      return new FBM_LF_LoginFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * Factory for the ID step of account verification.
   */
  public static final class FBM_AVIDF_AccountVerificationIDFragmentSubcomponentFactory implements FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int parameter is unused here as well.
     */
    public FBM_AVIDF_AccountVerificationIDFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_AVIDF_AccountVerificationIDFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent create(
        AccountVerificationIDFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FBM_AVIDF_AccountVerificationIDFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * Factory for the account verification fragment.
   */
  public static final class FBM_AVF_AccountVerificationFragmentSubcomponentFactory implements FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not stored or read.
     */
    public FBM_AVF_AccountVerificationFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_AVF_AccountVerificationFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent create(
        AccountVerificationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FBM_AVF_AccountVerificationFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * Factory for the unlink-account fragment.
   */
  public static final class FBM_UGAF_UnlinkGoogleAccountFragmentSubcomponentFactory implements FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The extra int only separates this public constructor from the private one.
     */
    public FBM_UGAF_UnlinkGoogleAccountFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_UGAF_UnlinkGoogleAccountFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent create(
        UnlinkGoogleAccountFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FBM_UGAF_UnlinkGoogleAccountFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * Factory for the account fragment.
   */
  public static final class FBM_GAF_GoogleAccountFragmentSubcomponentFactory implements FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int parameter is ignored.
     */
    public FBM_GAF_GoogleAccountFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_GAF_GoogleAccountFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent create(
        GoogleAccountFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FBM_GAF_GoogleAccountFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * Factory for the top clubs fragment.
   */
  public static final class FBM_TCITF_TopClubsInTimeFragmentSubcomponentFactory implements FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is discarded, and both fields come from the private constructor.
     */
    public FBM_TCITF_TopClubsInTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_TCITF_TopClubsInTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent create(
        TopClubsInTimeFragment instance) {
      Preconditions.checkNotNull(instance);
      // Each fragment instance receives its own presenter module and subcomponent.
      return new FBM_TCITF_TopClubsInTimeFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), instance);
    }
  }

  /**
   * Factory for the top users fragment, which keeps the same two parent references as the other
   * factories.
   */
  public static final class FBM_TUITF_TopUsersInTimeFragmentSubcomponentFactory implements FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    public FBM_TUITF_TopUsersInTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int i) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }
  }
}
