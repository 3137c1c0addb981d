package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.call.CallFragment;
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
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StickerPackDetailsFragment;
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
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileFragment;
import com.drarotor.pasaj.messaging.calls.CallsFragment;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.profile.transactions.TransactionsFragment;
import com.drarotor.pasaj.user.list.blocked.BlockedUsersFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds one subcomponent factory per fragment type bound through FragmentBindersModule. Each
 * factory keeps the app component and the CallActivity subcomponent it was built from, so every
 * fragment subcomponent it creates is tied to those same two parents.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Unlike the other factories here, this one has only a private constructor, so it can be built
   * only from code inside DaggerAppComponent.
   */
  public static final class FBM_SPF3_SnakesProfileFragmentSubcomponentFactory
      implements FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * Both arguments are stored as given, with no null check. Passing null only shows up later,
     * when a subcomponent built from this factory uses them.
     */
    private FBM_SPF3_SnakesProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    /**
     * Creates a fresh subcomponent on every call; nothing is cached, so two calls with the same
     * fragment give two separate subcomponents.
     */
    @Override
    public FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent create(SnakesProfileFragment fragment) {
      // A null fragment throws NullPointerException here, before any subcomponent is built, so the
      // subcomponent never holds a null fragment.
      Preconditions.checkNotNull(fragment);
      return new FBM_SPF3_SnakesProfileFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl,
          fragment);
    }
  }

  public static final class FBM_TF3_TransactionsFragmentSubcomponentFactory
      implements FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_TF3_TransactionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    /**
     * The private constructor does the field assignment. The public constructor only forwards to
     * it, so both paths leave the factory in the same state.
     */
    private FBM_TF3_TransactionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent create(TransactionsFragment fragment) {
      // Rejects a null fragment with NullPointerException before the subcomponent is constructed.
      Preconditions.checkNotNull(fragment);
      return new FBM_TF3_TransactionsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl,
          fragment);
    }
  }

  public static final class FBM_TCF3_TopClubsFragmentSubcomponentFactory
      implements FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_TCF3_TopClubsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_TCF3_TopClubsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent create(TopClubsFragment fragment) {
      // Same null rule as the other factories: a null fragment fails here instead of deep inside
      // injection.
      Preconditions.checkNotNull(fragment);
      return new FBM_TCF3_TopClubsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl,
          fragment);
    }
  }

  public static final class FBM_TUF3_TopUsersFragmentSubcomponentFactory
      implements FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_TUF3_TopUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_TUF3_TopUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent create(TopUsersFragment fragment) {
      // The check must stay ahead of the constructor call, so a failed create leaves no half-built
      // subcomponent behind.
      Preconditions.checkNotNull(fragment);
      return new FBM_TUF3_TopUsersFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl,
          fragment);
    }
  }

  public static final class FBM_SF3_SearchFragmentSubcomponentFactory
      implements FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_SF3_SearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_SF3_SearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent create(SearchFragment fragment) {
      // This factory passes no FragmentPresenterBindersModule; the search subcomponent is built
      // from the two parents and the fragment alone.
      Preconditions.checkNotNull(fragment);
      return new FBM_SF3_SearchFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_VTF3_VideoTrimmerFragmentSubcomponentFactory
      implements FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_VTF3_VideoTrimmerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_VTF3_VideoTrimmerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent create(VideoTrimmerFragment fragment) {
      // A null fragment fails fast here with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new FBM_VTF3_VideoTrimmerFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl,
          fragment);
    }
  }

  public static final class FBM_VCF3_VideoCoverFragmentSubcomponentFactory
      implements FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_VCF3_VideoCoverFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_VCF3_VideoCoverFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent create(VideoCoverFragment fragment) {
      // A null fragment fails fast here with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new FBM_VCF3_VideoCoverFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl,
          fragment);
    }
  }

  public static final class FBM_CF3_CallFragmentSubcomponentFactory
      implements FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_CF3_CallFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_CF3_CallFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    /**
     * This is the CallFragment factory; CallsFragment has its own factory further down whose short
     * prefix only differs in the fragment type.
     */
    @Override
    public FragmentBindersModule_CallFragment.CallFragmentSubcomponent create(CallFragment fragment) {
      // A null fragment fails fast here with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new FBM_CF3_CallFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, fragment);
    }
  }

  public static final class FBM_VEF3_VideoEditFragmentSubcomponentFactory
      implements FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_VEF3_VideoEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_VEF3_VideoEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent create(VideoEditFragment fragment) {
      // A null fragment fails fast here with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new FBM_VEF3_VideoEditFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl,
          fragment);
    }
  }

  public static final class FBM_IEF3_ImageEditFragmentSubcomponentFactory
      implements FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_IEF3_ImageEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_IEF3_ImageEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent create(ImageEditFragment fragment) {
      // A null fragment fails fast here with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new FBM_IEF3_ImageEditFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl,
          fragment);
    }
  }

  public static final class FBM_CIF3_ClubInfoFragmentSubcomponentFactory
      implements FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_CIF3_ClubInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_CIF3_ClubInfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    /**
     * Each call creates a new FragmentPresenterBindersModule. Module state is therefore never
     * shared between two ClubInfoFragment subcomponents, even ones for the same fragment.
     */
    @Override
    public FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent create(ClubInfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // The module goes in as the third argument, ahead of the fragment. The subcomponent
      // constructor depends on this order.
      return new FBM_CIF3_ClubInfoFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl,
          new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_ECF3_EditClubFragmentSubcomponentFactory
      implements FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_ECF3_EditClubFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_ECF3_EditClubFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    /**
     * Like the club info factory, each create gets its own FragmentPresenterBindersModule
     * instance.
     */
    @Override
    public FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent create(EditClubFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // The module goes in as the third argument, ahead of the fragment, which keeps the
      // constructor order used by the other presenter-backed factories.
      return new FBM_ECF3_EditClubFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl,
          new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_CCF3_CreatorChangeFragmentSubcomponentFactory
      implements FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_CCF3_CreatorChangeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_CCF3_CreatorChangeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    /**
     * Each created subcomponent receives a new FragmentPresenterBindersModule; none is reused
     * across calls.
     */
    @Override
    public FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent create(CreatorChangeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // The module goes in as the third argument, ahead of the fragment, which keeps the
      // constructor order used by the other presenter-backed factories.
      return new FBM_CCF3_CreatorChangeFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl,
          new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_BCUF3_BlockedClubUsersFragmentSubcomponentFactory
      implements FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_BCUF3_BlockedClubUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_BCUF3_BlockedClubUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    /**
     * Each created subcomponent receives a new FragmentPresenterBindersModule; none is reused
     * across calls.
     */
    @Override
    public FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent create(BlockedClubUsersFragment fragment) {
      // A null fragment throws here, before the module is created.
      Preconditions.checkNotNull(fragment);
      return new FBM_BCUF3_BlockedClubUsersFragmentSubcomponentImpl(appComponentImpl,
          callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_BUF3_BlockedUsersFragmentSubcomponentFactory
      implements FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_BUF3_BlockedUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_BUF3_BlockedUsersFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    /**
     * Each created subcomponent receives a new FragmentPresenterBindersModule; none is reused
     * across calls.
     */
    @Override
    public FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent create(BlockedUsersFragment fragment) {
      // A null fragment throws here, before the module is created.
      Preconditions.checkNotNull(fragment);
      return new FBM_BUF3_BlockedUsersFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl,
          new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * This is the factory for CallsFragment, the list of calls, which is separate from the
   * CallFragment factory above despite the similar prefix.
   */
  public static final class FBM_CF3_CallsFragmentSubcomponentFactory
      implements FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    // Accessor constructor; the int argument is ignored.
    public FBM_CF3_CallsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int ignored) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_CF3_CallsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    /**
     * Each created subcomponent receives a new FragmentPresenterBindersModule; none is reused
     * across calls.
     */
    @Override
    public FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent create(CallsFragment fragment) {
      // A null fragment throws here, before the module is created.
      Preconditions.checkNotNull(fragment);
      return new FBM_CF3_CallsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl,
          new FragmentPresenterBindersModule(), fragment);
    }
  }

  public static final class FBM_SPDF3_StickerPackDetailsFragmentSubcomponentFactory
      implements FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;
  }
}
