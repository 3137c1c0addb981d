package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.call.CallFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BlockedClubUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BlockedUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CallFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CallsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ClubInfoFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CreatorChangeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_EditClubFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ImageEditFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopClubsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TransactionsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoCoverFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoEditFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoTrimmerFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;
import com.drarotor.pasaj.content.edit.video.VideoEditFragment;
import com.drarotor.pasaj.content.edit.video.cover.VideoCoverFragment;
import com.drarotor.pasaj.content.edit.video.trim.VideoTrimmerFragment;
import com.drarotor.pasaj.explore.search.SearchFragment;
import com.drarotor.pasaj.explore.top.clubs.TopClubsFragment;
import com.drarotor.pasaj.explore.top.users.TopUsersFragment;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileFragment;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileFragment;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.profile.transactions.TransactionsFragment;
import com.drarotor.pasaj.user.list.blocked.BlockedUsersFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds one subcomponent factory per fragment type. Each factory keeps the app-level and
 * intro-activity graphs it was built with, and passes both into every fragment subcomponent it
 * creates, so that subcomponent resolves bindings from those two parents.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  public static final class FBM_BPF_BingoProfileFragmentSubcomponentFactory implements FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * This is the only constructor, and it is private, so this factory can be built only from code
     * inside DaggerAppComponent.
     */
    private FBM_BPF_BingoProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent create(
        BingoProfileFragment fragment) {
      // A null fragment fails here with a NullPointerException, before any subcomponent is built.
      // Without this check, the null would be carried into the subcomponent and fail later.
      Preconditions.checkNotNull(fragment);
      return new FBM_BPF_BingoProfileFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_SPF_SnakesProfileFragmentSubcomponentFactory implements FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is never read. It only gives this public constructor a different signature
     * from the private two-argument one, which does the actual field setup.
     */
    public FBM_SPF_SnakesProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_SPF_SnakesProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent create(
        SnakesProfileFragment fragment) {
      // A null fragment is rejected here, so the subcomponent always holds a non-null fragment
      // instance.
      Preconditions.checkNotNull(fragment);
      return new FBM_SPF_SnakesProfileFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_TF_TransactionsFragmentSubcomponentFactory implements FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not used. The call forwards to the private constructor.
     */
    public FBM_TF_TransactionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_TF_TransactionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent create(
        TransactionsFragment fragment) {
      // Rejecting a null fragment here keeps the failure at the point of creation rather than at
      // first injection.
      Preconditions.checkNotNull(fragment);
      return new FBM_TF_TransactionsFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_TCF_TopClubsFragmentSubcomponentFactory implements FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not used. Both parent graphs are forwarded unchanged.
     */
    public FBM_TCF_TopClubsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_TCF_TopClubsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent create(
        TopClubsFragment fragment) {
      // A null fragment throws here, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new FBM_TCF_TopClubsFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_TUF_TopUsersFragmentSubcomponentFactory implements FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument has no effect. Construction is done by the private two-argument
     * constructor.
     */
    public FBM_TUF_TopUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_TUF_TopUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent create(
        TopUsersFragment fragment) {
      // A null fragment throws here, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new FBM_TUF_TopUsersFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_SF_SearchFragmentSubcomponentFactory implements FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not used. It only gives this constructor a public signature separate
     * from the private one.
     */
    public FBM_SF_SearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_SF_SearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent create(
        SearchFragment fragment) {
      // A null fragment throws here, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new FBM_SF_SearchFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_VTF_VideoTrimmerFragmentSubcomponentFactory implements FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not used, so any value builds the same factory.
     */
    public FBM_VTF_VideoTrimmerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_VTF_VideoTrimmerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent create(
        VideoTrimmerFragment fragment) {
      // A null fragment throws here, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new FBM_VTF_VideoTrimmerFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_VCF_VideoCoverFragmentSubcomponentFactory implements FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not used, so any value builds the same factory.
     */
    public FBM_VCF_VideoCoverFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_VCF_VideoCoverFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent create(
        VideoCoverFragment fragment) {
      // A null fragment throws here, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new FBM_VCF_VideoCoverFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_CF_CallFragmentSubcomponentFactory implements FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not used. It only gives callers a public way to build the factory.
     */
    public FBM_CF_CallFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_CF_CallFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CallFragment.CallFragmentSubcomponent create(CallFragment fragment) {
      // A null fragment throws here, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new FBM_CF_CallFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_VEF_VideoEditFragmentSubcomponentFactory implements FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not used. The call forwards to the private constructor.
     */
    public FBM_VEF_VideoEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_VEF_VideoEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent create(
        VideoEditFragment fragment) {
      // A null fragment throws here, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new FBM_VEF_VideoEditFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_IEF_ImageEditFragmentSubcomponentFactory implements FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not used. The call forwards to the private constructor.
     */
    public FBM_IEF_ImageEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_IEF_ImageEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent create(
        ImageEditFragment fragment) {
      // A null fragment throws here, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new FBM_IEF_ImageEditFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_CIF_ClubInfoFragmentSubcomponentFactory implements FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not used. The call forwards to the private constructor.
     */
    public FBM_CIF_ClubInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_CIF_ClubInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent create(
        ClubInfoFragment fragment) {
      // The null check runs before the presenter module is built, so a null fragment creates
      // nothing.
      Preconditions.checkNotNull(fragment);
      // A new FragmentPresenterBindersModule is built on every create call. Each ClubInfoFragment
      // subcomponent therefore gets its own module instance, and no module state is shared between
      // two fragments.
      return new FBM_CIF_ClubInfoFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_ECF_EditClubFragmentSubcomponentFactory implements FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not used. The call forwards to the private constructor.
     */
    public FBM_ECF_EditClubFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_ECF_EditClubFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent create(
        EditClubFragment fragment) {
      // The null check runs before the presenter module is built, so a null fragment creates
      // nothing.
      Preconditions.checkNotNull(fragment);
      // A module instance is created per call here as well, so each EditClubFragment subcomponent
      // is separate from any earlier one.
      return new FBM_ECF_EditClubFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_CCF_CreatorChangeFragmentSubcomponentFactory implements FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not used. The call forwards to the private constructor.
     */
    public FBM_CCF_CreatorChangeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_CCF_CreatorChangeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent create(
        CreatorChangeFragment fragment) {
      // The null check runs before the presenter module is built, so a null fragment creates
      // nothing.
      Preconditions.checkNotNull(fragment);
      // The presenter module is not reused across calls, so each CreatorChangeFragment graph
      // starts from a new module.
      return new FBM_CCF_CreatorChangeFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_BCUF_BlockedClubUsersFragmentSubcomponentFactory implements FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not used. The call forwards to the private constructor.
     */
    public FBM_BCUF_BlockedClubUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_BCUF_BlockedClubUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent create(
        BlockedClubUsersFragment fragment) {
      // The null check runs before the presenter module is built, so a null fragment creates
      // nothing.
      Preconditions.checkNotNull(fragment);
      // Each BlockedClubUsersFragment subcomponent gets a new presenter module, the same as the
      // other club fragments.
      return new FBM_BCUF_BlockedClubUsersFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_BUF_BlockedUsersFragmentSubcomponentFactory implements FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not used. The call forwards to the private constructor.
     */
    public FBM_BUF_BlockedUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_BUF_BlockedUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent create(
        BlockedUsersFragment fragment) {
      // The null check runs before the presenter module is built, so a null fragment creates
      // nothing.
      Preconditions.checkNotNull(fragment);
      // Each BlockedUsersFragment subcomponent gets a new presenter module. This factory and the
      // four club factories above are the only ones in this class that pass one.
      return new FBM_BUF_BlockedUsersFragmentSubcomponentImpl(appComponentImpl, introActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * This factory stores the same two parent graphs as the others, through the same pair of
   * constructors.
   */
  public static final class FBM_CF_CallsFragmentSubcomponentFactory implements FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

    /**
     * The int argument is not used. The call forwards to the private constructor.
     */
    public FBM_CF_CallsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, introActivitySubcomponentImpl);
    }

    private FBM_CF_CallsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        IntroActivitySubcomponentImpl introActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
    }
  }
}
