package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.apps.AppsFragment;
import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment;
import com.drarotor.pasaj.comment.CommentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllCommentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AppsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_DeleteAccountEnterPasswordFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_GameProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InvasionCountDialog;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InventoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MinerFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewPostFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewStoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostSponsorshipFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StorySponsorshipFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UserFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.content.create.post.NewPostFragment;
import com.drarotor.pasaj.content.create.story.NewStoryFragment;
import com.drarotor.pasaj.content.create.story.sponsor.StorySponsorshipFragment;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.content.view.post.like.BatchPostLikeBountyFragment;
import com.drarotor.pasaj.content.view.post.sponsor.PostSponsorshipFragment;
import com.drarotor.pasaj.games.castle.game.CastleGameFragment;
import com.drarotor.pasaj.games.castle.game.InvasionCountDialog;
import com.drarotor.pasaj.games.miner.MinerFragment;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordFragment;
import com.drarotor.pasaj.profile.inventory.InventoryFragment;
import com.drarotor.pasaj.user.UserFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds one subcomponent factory per fragment or dialog type. Every factory keeps the app-level
 * and main-activity-level components it was built with, so each subcomponent it makes shares their
 * bindings.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Factory for subcomponents bound to a BatchPostLikeBountyFragment. Unlike the others here it
   * has no int-taking constructor, so it is built only through the private one.
   */
  public static final class FBM_BPLBF2_BatchPostLikeBountyFragmentSubcomponentFactory implements FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    /**
     * Both parent references are stored unchanged and passed to every subcomponent this factory
     * creates. The factory itself holds no per-fragment state, so one instance can serve many
     * fragments.
     */
    private FBM_BPLBF2_BatchPostLikeBountyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent create(
        BatchPostLikeBountyFragment fragment) {
      // A null fragment is rejected here, before any subcomponent state is built, so the failure
      // points at the caller rather than at a later injection.
      Preconditions.checkNotNull(fragment);
      // A new FragmentPresenterBindersModule is made on every call, so no two fragment instances
      // share a module object. The parent components are shared as-is.
      return new FBM_BPLBF2_BatchPostLikeBountyFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory type for subcomponents bound to ProfileFragment. It keeps the same two parent
   * references as the other factories in this class.
   */
  public static final class FBM_PF2_ProfileFragmentSubcomponentFactory implements FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_PF2_ProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_PF2_ProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }
  }

  /**
   * Factory for subcomponents bound to an InventoryFragment. It follows the same pattern as the
   * other factories: null check, a fresh module, and shared parents.
   */
  public static final class FBM_IF2_InventoryFragmentSubcomponentFactory implements FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_IF2_InventoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_IF2_InventoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent create(
        InventoryFragment fragment) {
      // Null is refused before construction, so the subcomponent never holds a null fragment.
      Preconditions.checkNotNull(fragment);
      // Each call yields a distinct subcomponent with its own module instance. Calling it twice
      // for the same fragment gives two independent graphs.
      return new FBM_IF2_InventoryFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for subcomponents bound to a UserFragment.
   */
  public static final class FBM_UF2_UserFragmentSubcomponentFactory implements FragmentBindersModule_UserFragment.UserFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_UF2_UserFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_UF2_UserFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_UserFragment.UserFragmentSubcomponent create(UserFragment fragment) {
      // Null is refused here, so the failure happens at creation rather than at injection time.
      Preconditions.checkNotNull(fragment);
      return new FBM_UF2_UserFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for subcomponents bound to a CastleGameFragment. It implements the factory type
   * declared under the CastleFragment binder module name.
   */
  public static final class FBM_CF2_CastleGameFragmentSubcomponentFactory implements FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_CF2_CastleGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_CF2_CastleGameFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent create(
        CastleGameFragment fragment) {
      // Null is refused before the subcomponent is assembled.
      Preconditions.checkNotNull(fragment);
      return new FBM_CF2_CastleGameFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for subcomponents bound to a MinerFragment.
   */
  public static final class FBM_MF2_MinerFragmentSubcomponentFactory implements FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_MF2_MinerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_MF2_MinerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent create(MinerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_MF2_MinerFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for subcomponents bound to an InvasionCountDialog. The bound instance is a dialog, but
   * it is created with the same parents and module as the fragment factories.
   */
  public static final class FBM_ICD2_InvasionCountDialogSubcomponentFactory implements FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_ICD2_InvasionCountDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_ICD2_InvasionCountDialogSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent create(
        InvasionCountDialog dialog) {
      // A null dialog is refused here, before construction.
      Preconditions.checkNotNull(dialog);
      // The dialog gets its own presenter binders module, just like the fragments.
      return new FBM_ICD2_InvasionCountDialogSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), dialog);
    }
  }

  /**
   * Factory for subcomponents bound to a PostDetailsFragment.
   */
  public static final class FBM_PDF2_PostDetailsFragmentSubcomponentFactory implements FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_PDF2_PostDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_PDF2_PostDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent create(
        PostDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_PDF2_PostDetailsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for subcomponents bound to a NewPostFragment.
   */
  public static final class FBM_NPF2_NewPostFragmentSubcomponentFactory implements FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_NPF2_NewPostFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_NPF2_NewPostFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent create(
        NewPostFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_NPF2_NewPostFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for subcomponents bound to a NewStoryFragment.
   */
  public static final class FBM_NSF2_NewStoryFragmentSubcomponentFactory implements FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_NSF2_NewStoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_NSF2_NewStoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent create(
        NewStoryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_NSF2_NewStoryFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for subcomponents bound to an AppsFragment.
   */
  public static final class FBM_AF2_AppsFragmentSubcomponentFactory implements FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_AF2_AppsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_AF2_AppsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent create(AppsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_AF2_AppsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for subcomponents bound to a GameProfileFragment.
   */
  public static final class FBM_GPF2_GameProfileFragmentSubcomponentFactory implements FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_GPF2_GameProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_GPF2_GameProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent create(
        GameProfileFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_GPF2_GameProfileFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for subcomponents bound to a CommentsFragment. It implements the factory type declared
   * under the AllCommentsFragment binder module name.
   */
  public static final class FBM_ACF2_CommentsFragmentSubcomponentFactory implements FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_ACF2_CommentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_ACF2_CommentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent create(
        CommentsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_ACF2_CommentsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for subcomponents bound to a DeleteAccountEnterPasswordFragment.
   */
  public static final class FBM_DAEPF2_DeleteAccountEnterPasswordFragmentSubcomponentFactory implements FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_DAEPF2_DeleteAccountEnterPasswordFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl,
        int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_DAEPF2_DeleteAccountEnterPasswordFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent create(
        DeleteAccountEnterPasswordFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_DAEPF2_DeleteAccountEnterPasswordFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for subcomponents bound to a StorySponsorshipFragment.
   */
  public static final class FBM_SSF2_StorySponsorshipFragmentSubcomponentFactory implements FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_SSF2_StorySponsorshipFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_SSF2_StorySponsorshipFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent create(
        StorySponsorshipFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_SSF2_StorySponsorshipFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory for subcomponents bound to a PostSponsorshipFragment.
   */
  public static final class FBM_PSF2_PostSponsorshipFragmentSubcomponentFactory implements FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

    // Accessor constructor; the extra int is ignored.
    public FBM_PSF2_PostSponsorshipFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int marker) {
      this(appComponentImpl, mainActivitySubcomponentImpl);
    }

    private FBM_PSF2_PostSponsorshipFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent create(
        PostSponsorshipFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FBM_PSF2_PostSponsorshipFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }
}
