package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BlockedClubUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BlockedUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CallsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ClubInfoFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CoinPacksFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CreatorChangeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_EarnCoinsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_EditClubFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ImageEditFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterProfilePictureFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StickerPackDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StickerPacksFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VerifyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoEditFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePictureFragment;
import com.drarotor.pasaj.component.fragment.intro.verify.VerifyFragment;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;
import com.drarotor.pasaj.content.edit.video.VideoEditFragment;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.market.coin.earn.EarnCoinsFragment;
import com.drarotor.pasaj.market.sticker.all.StickerPacksFragment;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment;
import com.drarotor.pasaj.messaging.calls.CallsFragment;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.user.list.blocked.BlockedUsersFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds one nested factory per fragment type. Each factory keeps the app-level and
 * MainActivity-level graphs and hands both to the fragment subcomponent it builds, so a fragment
 * subcomponent can reach bindings from both parents.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Builds the VideoEditFragment subcomponent. Its only constructor is private, so instances come
   * from code inside DaggerAppComponent.
   */
  public static final class FBM_VEF2_VideoEditFragmentSubcomponentFactory implements FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * Both parent graphs are stored as given. The factory holds them for as long as it lives, so
     * it should not outlive the MainActivity graph it was built with.
     */
    private FBM_VEF2_VideoEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Each call returns a new subcomponent tied to the given fragment. Calling it twice with the
     * same fragment gives two separate subcomponents.
     */
    @Override
    public FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent create(
        VideoEditFragment fragment) {
      // Preconditions.checkNotNull throws a NullPointerException here, so a null fragment fails at
      // the factory call instead of later, when something is injected into it.
      Preconditions.checkNotNull(fragment);
      // Unlike the factories below, this one passes no FragmentPresenterBindersModule, so the
      // video edit subcomponent is built from the app and activity graphs plus the fragment alone.
      return new FBM_VEF2_VideoEditFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Builds the ImageEditFragment subcomponent from the shared app graph, the MainActivity graph
   * and the fragment.
   */
  public static final class FBM_IEF2_ImageEditFragmentSubcomponentFactory implements FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_IEF2_ImageEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_IEF2_ImageEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent create(
        ImageEditFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // Like the video edit factory, the image edit subcomponent gets no
      // FragmentPresenterBindersModule, only the two parent graphs and the fragment.
      return new FBM_IEF2_ImageEditFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Builds the ClubInfoFragment subcomponent. From here down, every factory that has a create
   * method also supplies a FragmentPresenterBindersModule.
   */
  public static final class FBM_CIF2_ClubInfoFragmentSubcomponentFactory implements FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_CIF2_ClubInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_CIF2_ClubInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    /**
     * Rejects a null fragment before anything is built, then builds a subcomponent bound to this
     * one fragment.
     */
    @Override
    public FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent create(
        ClubInfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A fresh FragmentPresenterBindersModule is created on every create call, so each
      // ClubInfoFragment instance gets its own module instance and nothing is shared between two
      // fragments through it.
      return new FBM_CIF2_ClubInfoFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the EditClubFragment subcomponent, following the same pattern as the club info factory.
   */
  public static final class FBM_ECF2_EditClubFragmentSubcomponentFactory implements FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_ECF2_EditClubFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_ECF2_EditClubFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent create(
        EditClubFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // The presenter module is new for each call, so module state is never carried from one
      // EditClubFragment to the next.
      return new FBM_ECF2_EditClubFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the CreatorChangeFragment subcomponent with its own FragmentPresenterBindersModule.
   */
  public static final class FBM_CCF2_CreatorChangeFragmentSubcomponentFactory implements FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_CCF2_CreatorChangeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_CCF2_CreatorChangeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent create(
        CreatorChangeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_CCF2_CreatorChangeFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the BlockedClubUsersFragment subcomponent with its own FragmentPresenterBindersModule.
   */
  public static final class FBM_BCUF2_BlockedClubUsersFragmentSubcomponentFactory implements FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_BCUF2_BlockedClubUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_BCUF2_BlockedClubUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent create(
        BlockedClubUsersFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_BCUF2_BlockedClubUsersFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the BlockedUsersFragment subcomponent with its own FragmentPresenterBindersModule.
   */
  public static final class FBM_BUF2_BlockedUsersFragmentSubcomponentFactory implements FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_BUF2_BlockedUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_BUF2_BlockedUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent create(
        BlockedUsersFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_BUF2_BlockedUsersFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the CallsFragment subcomponent with its own FragmentPresenterBindersModule.
   */
  public static final class FBM_CF2_CallsFragmentSubcomponentFactory implements FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_CF2_CallsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_CF2_CallsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent create(
        CallsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_CF2_CallsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the StickerPackDetailsFragment subcomponent with its own
   * FragmentPresenterBindersModule.
   */
  public static final class FBM_SPDF2_StickerPackDetailsFragmentSubcomponentFactory implements FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_SPDF2_StickerPackDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_SPDF2_StickerPackDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent create(
        StickerPackDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_SPDF2_StickerPackDetailsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the StickerPacksFragment subcomponent with its own FragmentPresenterBindersModule.
   */
  public static final class FBM_SPF2_StickerPacksFragmentSubcomponentFactory implements FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_SPF2_StickerPacksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_SPF2_StickerPacksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent create(
        StickerPacksFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_SPF2_StickerPacksFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the EarnCoinsFragment subcomponent. The FBM_ECF2 prefix is shared with the
   * EditClubFragment factory, so look at the full class name to tell the two apart.
   */
  public static final class FBM_ECF2_EarnCoinsFragmentSubcomponentFactory implements FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_ECF2_EarnCoinsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_ECF2_EarnCoinsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent create(
        EarnCoinsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_ECF2_EarnCoinsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the CoinPacksFragment subcomponent with its own FragmentPresenterBindersModule.
   */
  public static final class FBM_CPF2_CoinPacksFragmentSubcomponentFactory implements FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_CPF2_CoinPacksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_CPF2_CoinPacksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent create(
        CoinPacksFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_CPF2_CoinPacksFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the RegisterProfilePictureFragment subcomponent with its own
   * FragmentPresenterBindersModule.
   */
  public static final class FBM_RPPF2_RegisterProfilePictureFragmentSubcomponentFactory implements FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_RPPF2_RegisterProfilePictureFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_RPPF2_RegisterProfilePictureFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent create(
        RegisterProfilePictureFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_RPPF2_RegisterProfilePictureFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the RegisterProfileInfoFragment subcomponent with its own
   * FragmentPresenterBindersModule.
   */
  public static final class FBM_RPIF2_RegisterProfileInfoFragmentSubcomponentFactory implements FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_RPIF2_RegisterProfileInfoFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_RPIF2_RegisterProfileInfoFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent create(
        RegisterProfileInfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_RPIF2_RegisterProfileInfoFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the VerifyFragment subcomponent with its own FragmentPresenterBindersModule.
   */
  public static final class FBM_VF2_VerifyFragmentSubcomponentFactory implements FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_VF2_VerifyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_VF2_VerifyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent create(
        VerifyFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_VF2_VerifyFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Holds the app and MainActivity graphs for the RegisterFragment subcomponent factory.
   */
  public static final class FBM_RF2_RegisterFragmentSubcomponentFactory implements FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    public FBM_RF2_RegisterFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int i) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_RF2_RegisterFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }
  }
}
