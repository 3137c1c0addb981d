package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_MainActivity;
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

@DaggerGenerated
public final class DaggerAppComponent {

    /**
     * There is one instance per MainActivity. It holds a provider of a factory for every fragment
     * subcomponent reachable from that activity, so all fragment wiring for the activity goes
     * through this object.
     */
    public static final class MainActivitySubcomponentImpl
            implements ActivityBindersModule_MainActivity.MainActivitySubcomponent {
        /**
         * Set once in the constructor and never reassigned, so every fragment subcomponent built
         * from this instance shares the same application component.
         */
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        /**
         * These provider fields are neither final nor private. A final field must be assigned
         * directly in the constructor, but these are filled in by the initialize methods. Each one
         * stays null until its initialize step has run.
         */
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
         * The activity is passed to each initialize step but is not kept in a field here. Any use
         * of it happens inside those steps.
         */
        public MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivity mainActivityParam) {
            // The self reference is stored before any initialize call so that reads of
            // mainActivitySubcomponentImpl made while those calls run see this instance rather
            // than null. Moving this line below the calls would expose a null reference to them.
            this.mainActivitySubcomponentImpl = this;
            // The owning application component is stored before initialization too, so the
            // initialize steps can reach it through this field.
            this.appComponentImpl = appComponentImpl;
            // The four initialize steps run in a fixed order, each with the same activity. Keep
            // this order: a later step may read a provider field set by an earlier one, and an
            // unassigned field is still null at that point.
            initialize(mainActivityParam);
            initialize2(mainActivityParam);
            initialize3(mainActivityParam);
            initialize4(mainActivityParam);
        }

        // Static accessor for the owning application component.
        public static AppComponentImpl appComponentImplOf(MainActivitySubcomponentImpl impl) {
            // Public static access to a private final field, for callers outside this class that
            // hold an instance. It returns the application component given to the constructor,
            // which never changes afterward.
            return impl.appComponentImpl;
        }

        // Static accessor for the subcomponent's self reference.
        public static MainActivitySubcomponentImpl mainActivitySubcomponentImplOf(MainActivitySubcomponentImpl impl) {
            // Because the constructor assigns this field to this, the call returns impl itself.
            // Passing null throws NullPointerException.
            return impl.mainActivitySubcomponentImpl;
        }
    }
}
