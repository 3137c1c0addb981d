package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_LoginRegisterActivity;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesGameFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StickerPackDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StickerPacksFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StorySetFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StorySponsorshipFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TagDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TagSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopClubsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopClubsInTimeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopUsersInTimeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TransactionsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UnlinkGoogleAccountFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UserFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UsersSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VerifyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoCoverFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoEditFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoTrimmerFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayLobbyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayPlayFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_WrongWayProfileFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

/**
 * Dagger-generated component; changes belong in the binder modules and subcomponent declarations,
 * since edits here are lost when the graph is regenerated.
 */
@DaggerGenerated
public final class DaggerAppComponent {
    /**
     * Subcomponent scoped to one IntroActivity; each instance owns its own set of fragment
     * subcomponent factory providers, so fragments injected under this activity share this
     * instance's bindings and the parent AppComponentImpl's.
     */
    public static final class IntroActivitySubcomponentImpl implements ActivityBindersModule_LoginRegisterActivity.IntroActivitySubcomponent {
        private final AppComponentImpl appComponentImpl;
        /**
         * Self reference kept as a field so nested fragment subcomponents can reach their
         * enclosing activity subcomponent through the static accessor below instead of an
         * outer-class reference.
         */
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl = this;

        /**
         * Each provider field is package-visible and non-final because it is assigned inside the
         * initialize methods after construction begins, not in a field initializer; reading one
         * before the constructor finishes yields null.
         */
        Provider<FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.Factory> snakesGameFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.Factory> snakesLeaderboardFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.Factory> snakesLeaderboardsFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.Factory> snakesProfileFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.Factory> stickerPackDetailsFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent.Factory> stickerPacksFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent.Factory> storyFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent.Factory> storySetFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent.Factory> storySponsorshipFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent.Factory> tagDetailsFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent.Factory> tagSearchFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent.Factory> topClubsFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent.Factory> topClubsInTimeFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent.Factory> topUsersFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.Factory> topUsersInTimeFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent.Factory> transactionsFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent.Factory> unlinkGoogleAccountFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_UserFragment.UserFragmentSubcomponent.Factory> userFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent.Factory> usersSearchFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent.Factory> verifyFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent.Factory> videoCoverFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.Factory> videoEditFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent.Factory> videoTrimmerFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent.Factory> wrongWayFriendlyUsersFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent.Factory> wrongWayLeaderboardFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.Factory> wrongWayLeaderboardsFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent.Factory> wrongWayLobbyFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent.Factory> wrongWayPlayFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_WrongWayProfileFragment.WrongWayProfileFragmentSubcomponent.Factory> wrongWayProfileFragmentSubcomponentFactoryProvider;

        /**
         * The parent component must be stored before any initialize call, because the providers
         * built there capture appComponentImpl and would see null otherwise.
         */
        public IntroActivitySubcomponentImpl(AppComponentImpl appComponentImpl, IntroActivity introActivity) {
          this.appComponentImpl = appComponentImpl;

          // Provider setup is split across several initialize methods, which keeps each generated
          // method under the JVM's per-method bytecode size limit; all four must run, in this
          // order, before the subcomponent is used, or later fragment injections will hit unset
          // providers.
          initialize(introActivity);
          initialize2(introActivity);
          initialize3(introActivity);
          initialize4(introActivity);
        }

        /**
         * Static accessor used by nested subcomponents to reach the application-level graph from
         * an activity subcomponent instance; it returns the same parent instance passed to the
         * constructor.
         */
        public static AppComponentImpl getAppComponentImpl(IntroActivitySubcomponentImpl impl) {
          return impl.appComponentImpl;
        }

        /**
         * Returns the stored self reference, which is always this same instance; nested fragment
         * subcomponents use it to resolve bindings held at activity scope.
         */
        public static IntroActivitySubcomponentImpl getIntroActivitySubcomponentImpl(IntroActivitySubcomponentImpl impl) {
          return impl.introActivitySubcomponentImpl;
        }
    }
}
