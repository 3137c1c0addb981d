package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationIDFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_GoogleAccountFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_LoginFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StorySetFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TagDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TagSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopClubsInTimeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopUsersInTimeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UnlinkGoogleAccountFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UsersSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.component.fragment.intro.google.GoogleAccountFragment;
import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountFragment;
import com.drarotor.pasaj.component.fragment.intro.login.LoginFragment;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterFragment;
import com.drarotor.pasaj.content.view.post.like.users.BatchPostLikeBountyUsersFragment;
import com.drarotor.pasaj.content.view.story.StorySetFragment;
import com.drarotor.pasaj.content.view.story.set.StoryFragment;
import com.drarotor.pasaj.details.tag.TagDetailsFragment;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchFragment;
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimeFragment;
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeFragment;
import com.drarotor.pasaj.profile.verification.AccountVerificationFragment;
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds one nested subcomponent factory per fragment type. Each factory captures the app-level and
 * activity-level components and binds one fragment instance into a new subcomponent.
 */
@DaggerGenerated
public final class DaggerAppComponent {

    /**
     * Builds register-fragment subcomponents that share the app-level and activity-level
     * components held in its two fields.
     */
    public static final class FBM_RF2_RegisterFragmentSubcomponentFactory implements FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        @Override
        public FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent create(RegisterFragment fragment) {
            // Rejects a null fragment with a NullPointerException before any subcomponent exists,
            // so a subcomponent never holds a null fragment.
            Preconditions.checkNotNull(fragment);
            // A new FragmentPresenterBindersModule is built on every create call, so module state
            // is never shared between two fragment instances.
            return new FBM_RF2_RegisterFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
        }
    }

    /**
     * Builds login-fragment subcomponents. Each call to create yields a new subcomponent bound to
     * the given fragment.
     */
    public static final class FBM_LF2_LoginFragmentSubcomponentFactory implements FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        // The trailing int only distinguishes this accessor from the private constructor.
        public FBM_LF2_LoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          // Delegates to the private constructor so the field assignments are written in one
          // place; the int argument is dropped without being read.
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }

        /**
         * Both fields are final and set only here, so every subcomponent made by this factory
         * shares the same app-level and activity-level parents.
         */
        private FBM_LF2_LoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent create(LoginFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // The app-level and activity-level components pass through unchanged, so bindings
            // scoped to them stay shared across every login fragment created here.
            return new FBM_LF2_LoginFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
        }
    }

    /**
     * Builds ID-verification fragment subcomponents on top of the shared app-level and
     * activity-level components.
     */
    public static final class FBM_AVIDF2_AccountVerificationIDFragmentSubcomponentFactory implements FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        public FBM_AVIDF2_AccountVerificationIDFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }

        private FBM_AVIDF2_AccountVerificationIDFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent create(AccountVerificationIDFragment fragment) {
            // A null fragment fails here, so the subcomponent below is never built around a
            // missing fragment.
            Preconditions.checkNotNull(fragment);
            return new FBM_AVIDF2_AccountVerificationIDFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
        }
    }

    /**
     * Builds account-verification fragment subcomponents. The factory keeps no per-fragment state,
     * so one instance can serve many fragments.
     */
    public static final class FBM_AVF2_AccountVerificationFragmentSubcomponentFactory implements FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        public FBM_AVF2_AccountVerificationFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }

        private FBM_AVF2_AccountVerificationFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent create(AccountVerificationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FBM_AVF2_AccountVerificationFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
        }
    }

    /**
     * Builds subcomponents for the fragment that unlinks a Google account, sharing the same parent
     * components as the other factories.
     */
    public static final class FBM_UGAF2_UnlinkGoogleAccountFragmentSubcomponentFactory implements FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        public FBM_UGAF2_UnlinkGoogleAccountFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }

        private FBM_UGAF2_UnlinkGoogleAccountFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent create(UnlinkGoogleAccountFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FBM_UGAF2_UnlinkGoogleAccountFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
        }
    }

    /**
     * Builds Google-account fragment subcomponents. The wiring matches the other factories, with
     * only the fragment type changed.
     */
    public static final class FBM_GAF2_GoogleAccountFragmentSubcomponentFactory implements FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        public FBM_GAF2_GoogleAccountFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }

        private FBM_GAF2_GoogleAccountFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent create(GoogleAccountFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FBM_GAF2_GoogleAccountFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
        }
    }

    /**
     * Builds subcomponents for the top-clubs-in-time fragment. Each create call gets its own
     * presenter binders module.
     */
    public static final class FBM_TCITF2_TopClubsInTimeFragmentSubcomponentFactory implements FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        public FBM_TCITF2_TopClubsInTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }

        private FBM_TCITF2_TopClubsInTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent create(TopClubsInTimeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FBM_TCITF2_TopClubsInTimeFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
        }
    }

    /**
     * Builds subcomponents for the top-users-in-time fragment, with the same parent components and
     * per-call module as the clubs factory.
     */
    public static final class FBM_TUITF2_TopUsersInTimeFragmentSubcomponentFactory implements FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        public FBM_TUITF2_TopUsersInTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }

        private FBM_TUITF2_TopUsersInTimeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent create(TopUsersInTimeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FBM_TUITF2_TopUsersInTimeFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
        }
    }

    /**
     * Builds subcomponents for the all-results search tab.
     */
    public static final class FBM_ASF2_AllSearchFragmentSubcomponentFactory implements FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        public FBM_ASF2_AllSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }

        private FBM_ASF2_AllSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent create(AllSearchFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FBM_ASF2_AllSearchFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
        }
    }

    /**
     * Builds subcomponents for the tag search tab.
     */
    public static final class FBM_TSF2_TagSearchFragmentSubcomponentFactory implements FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        public FBM_TSF2_TagSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }

        private FBM_TSF2_TagSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent create(TagSearchFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FBM_TSF2_TagSearchFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
        }
    }

    /**
     * Builds subcomponents for the users search tab.
     */
    public static final class FBM_USF2_UsersSearchFragmentSubcomponentFactory implements FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        public FBM_USF2_UsersSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }

        private FBM_USF2_UsersSearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent create(UsersSearchFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FBM_USF2_UsersSearchFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
        }
    }

    /**
     * Builds tag-details fragment subcomponents.
     */
    public static final class FBM_TDF2_TagDetailsFragmentSubcomponentFactory implements FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        public FBM_TDF2_TagDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }

        private FBM_TDF2_TagDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent create(TagDetailsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FBM_TDF2_TagDetailsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
        }
    }

    /**
     * Builds story fragment subcomponents. Each call gets a new presenter binders module, unlike
     * the story-set factory below.
     */
    public static final class FBM_SF2_StoryFragmentSubcomponentFactory implements FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        public FBM_SF2_StoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }

        private FBM_SF2_StoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent create(StoryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FBM_SF2_StoryFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
        }
    }

    /**
     * Builds story-set fragment subcomponents. Only the parent components and the fragment are
     * handed on.
     */
    public static final class FBM_SSF2_StorySetFragmentSubcomponentFactory implements FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        public FBM_SSF2_StorySetFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }

        private FBM_SSF2_StorySetFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent create(StorySetFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // Unlike the other factories in this file, no FragmentPresenterBindersModule is passed
            // here, so the story-set subcomponent is built from the shared components and the
            // fragment alone.
            return new FBM_SSF2_StorySetFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Builds subcomponents for the fragment that lists users of a batch post-like bounty.
     */
    public static final class FBM_BPLBUF2_BatchPostLikeBountyUsersFragmentSubcomponentFactory implements FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        /**
         * Same public entry point as the other factories. The int only keeps this signature apart
         * from the private two-argument constructor.
         */
        public FBM_BPLBUF2_BatchPostLikeBountyUsersFragmentSubcomponentFactory(
            AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }

        private FBM_BPLBUF2_BatchPostLikeBountyUsersFragmentSubcomponentFactory(
            AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }

        @Override
        public FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent create(BatchPostLikeBountyUsersFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FBM_BPLBUF2_BatchPostLikeBountyUsersFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, new FragmentPresenterBindersModule(), fragment);
        }
    }

    /**
     * Factory for the batch post-like bounty fragment. Its public constructor hands both parent
     * components on to a two-argument constructor.
     */
    public static final class FBM_BPLBF2_BatchPostLikeBountyFragmentSubcomponentFactory implements FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory {
        public FBM_BPLBF2_BatchPostLikeBountyFragmentSubcomponentFactory(
            AppComponentImpl appComponentImpl,
            MainActivitySubcomponentImpl mainActivitySubcomponentImpl, int ignored) {
          this(appComponentImpl, mainActivitySubcomponentImpl);
        }
    }
}
