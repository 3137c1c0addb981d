package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationIDFragment;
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
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeFragment;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.market.coin.earn.EarnCoinsFragment;
import com.drarotor.pasaj.market.sticker.all.StickerPacksFragment;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment;
import com.drarotor.pasaj.profile.verification.AccountVerificationFragment;
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  // Builds one EarnCoinsFragment subcomponent per fragment instance. It holds the app and
  // call-activity graphs so each subcomponent can resolve bindings from its parents.
  public static final class FBM_ECF3_EarnCoinsFragmentSubcomponentFactory implements FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The public constructor delegates to the private two-argument constructor and keeps nothing
     * else.
     */
    public FBM_ECF3_EarnCoinsFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_ECF3_EarnCoinsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      // Both parent graphs are stored by reference, so every subcomponent made by this factory
      // shares the same parent instances.
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent create(
        EarnCoinsFragment fragment) {
      // The fragment is the seed instance for the new subcomponent. A null fragment fails here
      // with a NullPointerException, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      // A fresh FragmentPresenterBindersModule is built on every call, so presenter bindings are
      // never shared between two fragment instances, even of the same type.
      return new FBM_ECF3_EarnCoinsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  // Builds one CoinPacksFragment subcomponent per fragment instance, under the same app and
  // call-activity parents.
  public static final class FBM_CPF3_CoinPacksFragmentSubcomponentFactory implements FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_CPF3_CoinPacksFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_CPF3_CoinPacksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent create(
        CoinPacksFragment fragment) {
      // A null fragment fails here, before a module or subcomponent is allocated.
      Preconditions.checkNotNull(fragment);
      // A fresh presenter module is used per call, so presenters are scoped to this one fragment.
      return new FBM_CPF3_CoinPacksFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  // Builds one StickerPacksFragment subcomponent per fragment instance.
  public static final class FBM_SPF3_StickerPacksFragmentSubcomponentFactory implements FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_SPF3_StickerPacksFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_SPF3_StickerPacksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent create(
        StickerPacksFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A new module per call keeps presenter state separate from other sticker-pack screens.
      return new FBM_SPF3_StickerPacksFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  // Builds one StickerPackDetailsFragment subcomponent per fragment instance.
  public static final class FBM_SPDF3_StickerPackDetailsFragmentSubcomponentFactory implements FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_SPDF3_StickerPackDetailsFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_SPDF3_StickerPackDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent create(
        StickerPackDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // Each details screen gets its own presenter module instance.
      return new FBM_SPDF3_StickerPackDetailsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  // Builds one TopClubsInTimeFragment subcomponent per fragment instance.
  public static final class FBM_TCITF3_TopClubsInTimeFragmentSubcomponentFactory implements FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_TCITF3_TopClubsInTimeFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_TCITF3_TopClubsInTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent create(
        TopClubsInTimeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A new module per call, so two open club-ranking screens do not share presenters.
      return new FBM_TCITF3_TopClubsInTimeFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  // Builds one TopUsersInTimeFragment subcomponent per fragment instance.
  public static final class FBM_TUITF3_TopUsersInTimeFragmentSubcomponentFactory implements FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_TUITF3_TopUsersInTimeFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_TUITF3_TopUsersInTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent create(
        TopUsersInTimeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A new module per call, so two open user-ranking screens do not share presenters.
      return new FBM_TUITF3_TopUsersInTimeFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  // Builds one GoogleAccountFragment subcomponent per fragment instance.
  public static final class FBM_GAF3_GoogleAccountFragmentSubcomponentFactory implements FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_GAF3_GoogleAccountFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_GAF3_GoogleAccountFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent create(
        GoogleAccountFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A new module per call, so each account screen gets its own presenter bindings.
      return new FBM_GAF3_GoogleAccountFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  // Builds one UnlinkGoogleAccountFragment subcomponent per fragment instance.
  public static final class FBM_UGAF3_UnlinkGoogleAccountFragmentSubcomponentFactory implements FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_UGAF3_UnlinkGoogleAccountFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_UGAF3_UnlinkGoogleAccountFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent create(
        UnlinkGoogleAccountFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A new module per call, matching the other factories in this component.
      return new FBM_UGAF3_UnlinkGoogleAccountFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  // Builds one AccountVerificationFragment subcomponent per fragment instance.
  public static final class FBM_AVF3_AccountVerificationFragmentSubcomponentFactory implements FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_AVF3_AccountVerificationFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_AVF3_AccountVerificationFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent create(
        AccountVerificationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_AVF3_AccountVerificationFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  // Builds one AccountVerificationIDFragment subcomponent per fragment instance.
  public static final class FBM_AVIDF3_AccountVerificationIDFragmentSubcomponentFactory implements FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_AVIDF3_AccountVerificationIDFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_AVIDF3_AccountVerificationIDFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent create(
        AccountVerificationIDFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_AVIDF3_AccountVerificationIDFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  // Builds one LoginFragment subcomponent per fragment instance.
  public static final class FBM_LF3_LoginFragmentSubcomponentFactory implements FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_LF3_LoginFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_LF3_LoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent create(LoginFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_LF3_LoginFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  // Builds one RegisterFragment subcomponent per fragment instance.
  public static final class FBM_RF3_RegisterFragmentSubcomponentFactory implements FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_RF3_RegisterFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_RF3_RegisterFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent create(
        RegisterFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_RF3_RegisterFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  // Builds one VerifyFragment subcomponent per fragment instance.
  public static final class FBM_VF3_VerifyFragmentSubcomponentFactory implements FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_VF3_VerifyFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_VF3_VerifyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent create(VerifyFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_VF3_VerifyFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  // Builds one RegisterProfileInfoFragment subcomponent per fragment instance.
  public static final class FBM_RPIF3_RegisterProfileInfoFragmentSubcomponentFactory implements FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_RPIF3_RegisterProfileInfoFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_RPIF3_RegisterProfileInfoFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent create(
        RegisterProfileInfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_RPIF3_RegisterProfileInfoFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  // Builds one RegisterProfilePictureFragment subcomponent per fragment instance.
  public static final class FBM_RPPF3_RegisterProfilePictureFragmentSubcomponentFactory implements FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_RPPF3_RegisterProfilePictureFragmentSubcomponentFactory(AppComponentImpl impl,
        CallActivitySubcomponentImpl impl1, int i) {
      this(impl, impl1);
    }

    private FBM_RPPF3_RegisterProfilePictureFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent create(
        RegisterProfilePictureFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // Every factory in this class follows the same order: a null check, then a new module, then
      // a subcomponent that takes both parents and the fragment.
      return new FBM_RPPF3_RegisterProfilePictureFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }
}
