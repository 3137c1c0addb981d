package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.apps.AppsFragment;
import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment;
import com.drarotor.pasaj.comment.CommentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllCommentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AppsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_DeleteAccountEnterPasswordFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_GameProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewPostFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewStoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostSponsorshipFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StorySetFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StorySponsorshipFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TagDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TagSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UsersSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.content.create.story.NewStoryFragment;
import com.drarotor.pasaj.content.create.story.sponsor.StorySponsorshipFragment;
import com.drarotor.pasaj.content.view.post.like.BatchPostLikeBountyFragment;
import com.drarotor.pasaj.content.view.post.like.users.BatchPostLikeBountyUsersFragment;
import com.drarotor.pasaj.content.view.post.sponsor.PostSponsorshipFragment;
import com.drarotor.pasaj.content.view.story.StorySetFragment;
import com.drarotor.pasaj.content.view.story.set.StoryFragment;
import com.drarotor.pasaj.details.tag.TagDetailsFragment;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchFragment;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Every nested factory below follows the same shape: a public constructor with an unused int, a
 * private constructor keeping the app and activity components, and a create method that rejects a
 * null fragment before building the subcomponent implementation.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Builds the AllSearchFragment subcomponent under a CallActivitySubcomponentImpl, so the
   * resulting graph can reach bindings of both the app component and that activity's subcomponent.
   * One factory may create any number of subcomponents, one per fragment instance.
   */
  public static final class FBM_ASF3_AllSearchFragmentSubcomponentFactory implements FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    /**
     * The trailing int is never read and only distinguishes this public constructor from the
     * private one, which does the actual field assignment. Any int value gives the same result.
     */
    public FBM_ASF3_AllSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      // Delegates to the private constructor so that field assignment happens in exactly one
      // place.
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    /**
     * Stores the two enclosing component instances that every subcomponent built by this factory
     * is tied to. Both are kept for the factory's whole life and handed unchanged to each create
     * call.
     */
    private FBM_ASF3_AllSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent create(
        AllSearchFragment fragment) {
      // The fragment is the seed instance of the subcomponent and is checked before anything is
      // built; a null fragment throws here and no subcomponent or module is created.
      Preconditions.checkNotNull(fragment);
      // A fresh FragmentPresenterBindersModule is made for every create call, so no module state
      // is shared between two fragment instances or between two subcomponents of the same
      // fragment.
      return new FBM_ASF3_AllSearchFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the TagSearchFragment subcomponent under the same app and activity components, with its
   * own presenter module per call.
   */
  public static final class FBM_TSF3_TagSearchFragmentSubcomponentFactory implements FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_TSF3_TagSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_TSF3_TagSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent create(
        TagSearchFragment fragment) {
      // A null fragment throws before any module is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_TSF3_TagSearchFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the UsersSearchFragment subcomponent under the same app and activity components, with
   * its own presenter module per call.
   */
  public static final class FBM_USF3_UsersSearchFragmentSubcomponentFactory implements FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_USF3_UsersSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_USF3_UsersSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent create(
        UsersSearchFragment fragment) {
      // A null fragment throws before any module is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_USF3_UsersSearchFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the TagDetailsFragment subcomponent under the same app and activity components, with
   * its own presenter module per call.
   */
  public static final class FBM_TDF3_TagDetailsFragmentSubcomponentFactory implements FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_TDF3_TagDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_TDF3_TagDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent create(
        TagDetailsFragment fragment) {
      // A null fragment throws before any module is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_TDF3_TagDetailsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the StoryFragment subcomponent under the same app and activity components, with its own
   * presenter module per call.
   */
  public static final class FBM_SF3_StoryFragmentSubcomponentFactory implements FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_SF3_StoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_SF3_StoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent create(
        StoryFragment fragment) {
      // A null fragment throws before any module is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_SF3_StoryFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the StorySetFragment subcomponent under the same app and activity components; see its
   * create method for how it differs from its neighbours.
   */
  public static final class FBM_SSF3_StorySetFragmentSubcomponentFactory implements FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_SSF3_StorySetFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_SSF3_StorySetFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent create(
        StorySetFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // Unlike every other factory in this class, the StorySet subcomponent is built without a
      // FragmentPresenterBindersModule, so its implementation receives only the two parent
      // components and the fragment. Adding one here requires matching the constructor of
      // FBM_SSF3_StorySetFragmentSubcomponentImpl.
      return new FBM_SSF3_StorySetFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Builds the BatchPostLikeBountyUsersFragment subcomponent under the same app and activity
   * components, with its own presenter module per call.
   */
  public static final class FBM_BPLBUF3_BatchPostLikeBountyUsersFragmentSubcomponentFactory implements FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_BPLBUF3_BatchPostLikeBountyUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_BPLBUF3_BatchPostLikeBountyUsersFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent create(
        BatchPostLikeBountyUsersFragment fragment) {
      // A null fragment throws before any module is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_BPLBUF3_BatchPostLikeBountyUsersFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the BatchPostLikeBountyFragment subcomponent under the same app and activity
   * components, with its own presenter module per call.
   */
  public static final class FBM_BPLBF3_BatchPostLikeBountyFragmentSubcomponentFactory implements FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_BPLBF3_BatchPostLikeBountyFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_BPLBF3_BatchPostLikeBountyFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent create(
        BatchPostLikeBountyFragment fragment) {
      // A null fragment throws before any module is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_BPLBF3_BatchPostLikeBountyFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the StorySponsorshipFragment subcomponent under the same app and activity components,
   * with its own presenter module per call.
   */
  public static final class FBM_SSF3_StorySponsorshipFragmentSubcomponentFactory implements FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_SSF3_StorySponsorshipFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_SSF3_StorySponsorshipFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent create(
        StorySponsorshipFragment fragment) {
      // A null fragment throws before any module is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_SSF3_StorySponsorshipFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the PostSponsorshipFragment subcomponent under the same app and activity components,
   * with its own presenter module per call.
   */
  public static final class FBM_PSF3_PostSponsorshipFragmentSubcomponentFactory implements FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_PSF3_PostSponsorshipFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_PSF3_PostSponsorshipFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent create(
        PostSponsorshipFragment fragment) {
      // A null fragment throws before any module is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_PSF3_PostSponsorshipFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the DeleteAccountEnterPasswordFragment subcomponent under the same app and activity
   * components, with its own presenter module per call.
   */
  public static final class FBM_DAEPF3_DeleteAccountEnterPasswordFragmentSubcomponentFactory implements FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_DAEPF3_DeleteAccountEnterPasswordFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_DAEPF3_DeleteAccountEnterPasswordFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent create(
        DeleteAccountEnterPasswordFragment fragment) {
      // A null fragment throws before any module is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_DAEPF3_DeleteAccountEnterPasswordFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * The binder module is named AllCommentsFragment while the subcomponent it declares takes a
   * CommentsFragment; this factory serves that CommentsFragment subcomponent.
   */
  public static final class FBM_ACF3_CommentsFragmentSubcomponentFactory implements FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_ACF3_CommentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_ACF3_CommentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent create(
        CommentsFragment fragment) {
      // A null fragment throws before any module is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_ACF3_CommentsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the GameProfileFragment subcomponent under the same app and activity components, with
   * its own presenter module per call.
   */
  public static final class FBM_GPF3_GameProfileFragmentSubcomponentFactory implements FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_GPF3_GameProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_GPF3_GameProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent create(
        GameProfileFragment fragment) {
      // A null fragment throws before any module is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_GPF3_GameProfileFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the AppsFragment subcomponent under the same app and activity components, with its own
   * presenter module per call.
   */
  public static final class FBM_AF3_AppsFragmentSubcomponentFactory implements FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_AF3_AppsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_AF3_AppsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent create(AppsFragment fragment) {
      // A null fragment throws before any module is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_AF3_AppsFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Builds the NewStoryFragment subcomponent under the same app and activity components, with its
   * own presenter module per call.
   */
  public static final class FBM_NSF3_NewStoryFragmentSubcomponentFactory implements FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final CallActivitySubcomponentImpl callActivitySubcomponentImpl;

    public FBM_NSF3_NewStoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }

    private FBM_NSF3_NewStoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.callActivitySubcomponentImpl = callActivitySubcomponentImpl;
    }

    @Override
    public FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent create(
        NewStoryFragment fragment) {
      // A null fragment throws before any module is allocated.
      Preconditions.checkNotNull(fragment);
      return new FBM_NSF3_NewStoryFragmentSubcomponentImpl(appComponentImpl, callActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
    }
  }

  /**
   * Factory type for the NewPostFragment subcomponent, declared against the same app and activity
   * components as the factories above.
   */
  public static final class FBM_NPF3_NewPostFragmentSubcomponentFactory implements FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent.Factory {
    public FBM_NPF3_NewPostFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        CallActivitySubcomponentImpl callActivitySubcomponentImpl, int unused) {
      this(appComponentImpl, callActivitySubcomponentImpl);
    }
  }
}
