package com.drarotor.pasaj.component.di.component;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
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
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopClubsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TransactionsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoCoverFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoEditFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoTrimmerFragment;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_BlockedClubUsersPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_BlockedUsersPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_ClubInfoPresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_CreatorChangePresenterFactory;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule_EditClubPresenterFactory;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;
import com.drarotor.pasaj.content.edit.video.VideoEditFragment;
import com.drarotor.pasaj.content.edit.video.cover.VideoCoverFragment;
import com.drarotor.pasaj.content.edit.video.trim.VideoTrimmerFragment;
import com.drarotor.pasaj.explore.search.SearchFragment;
import com.drarotor.pasaj.explore.top.clubs.TopClubsFragment;
import com.drarotor.pasaj.explore.top.users.TopUsersFragment;
import com.drarotor.pasaj.messaging.calls.CallsFragment;
import com.drarotor.pasaj.messaging.calls.CallsPresenter;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment_MembersInjector;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersPresenter;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment_MembersInjector;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangePresenter;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment_MembersInjector;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubPresenter;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment_MembersInjector;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoPresenter;
import com.drarotor.pasaj.profile.transactions.TransactionsFragment;
import com.drarotor.pasaj.profile.transactions.TransactionsFragment_MembersInjector;
import com.drarotor.pasaj.user.list.blocked.BlockedUsersFragment;
import com.drarotor.pasaj.user.list.blocked.BlockedUsersFragment_MembersInjector;
import com.drarotor.pasaj.user.list.blocked.BlockedUsersPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAppComponent {

    public static final class FBM_ECF2_EditClubFragmentSubcomponentImpl implements FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent {
        Provider<EditClubFragment> instanceProvider;
        Provider<EditClubPresenter> editClubPresenterProvider;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_ECF2_EditClubFragmentSubcomponentImpl fBM_ECF2_EditClubFragmentSubcomponentImpl = this;

        public FBM_ECF2_EditClubFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, EditClubFragment fragment) {

            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            initialize(fragmentPresenterBindersModule, fragment);

        }

        /**
         * The fragment provider must be assigned before the presenter factory is built, because
         * the factory captures the provider object it is given. Reordering these two lines would
         * hand the factory a null provider.
         */
        private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule, EditClubFragment fragment) {
            // Wraps the very fragment passed to the constructor, so the presenter is built against
            // that instance and not a new one. Dagger's InstanceFactory rejects a null instance
            // here.
            this.instanceProvider = InstanceFactory.create(fragment);
            // DoubleCheck memoizes the factory, so every get() on this subcomponent returns the
            // same presenter. A new subcomponent, and so a new presenter, exists per injected
            // fragment.
            this.editClubPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_EditClubPresenterFactory.create(fragmentPresenterBindersModule, this.instanceProvider));
        }

        @CanIgnoreReturnValue
        private EditClubFragment injectEditClubFragment(EditClubFragment instance) {
            // get() builds the presenter on first use, and later calls reuse it. A second inject
            // into the same fragment therefore receives the same presenter.
            EditClubFragment_MembersInjector.injectMPresenter(instance, editClubPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(EditClubFragment editClubFragment) {
            injectEditClubFragment(editClubFragment);
        }

    }

    public static final class FBM_CCF2_CreatorChangeFragmentSubcomponentImpl implements FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent {
        Provider<CreatorChangeFragment> instanceProvider;
        Provider<CreatorChangePresenter> creatorChangePresenterProvider;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_CCF2_CreatorChangeFragmentSubcomponentImpl fBM_CCF2_CreatorChangeFragmentSubcomponentImpl = this;

        public FBM_CCF2_CreatorChangeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, CreatorChangeFragment fragment) {

            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            initialize(fragmentPresenterBindersModule, fragment);

        }

        /**
         * Same ordering rule as the other presenter-backed subcomponents: the instance provider is
         * set first because the presenter factory holds onto it.
         */
        private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule, CreatorChangeFragment fragment) {
            this.instanceProvider = InstanceFactory.create(fragment);
            // One memoized presenter per subcomponent, tied to the fragment given at construction.
            this.creatorChangePresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_CreatorChangePresenterFactory.create(fragmentPresenterBindersModule, this.instanceProvider));
        }

        @CanIgnoreReturnValue
        private CreatorChangeFragment injectCreatorChangeFragment(CreatorChangeFragment instance) {
            // Field is set from the cached provider, so repeated injection never replaces an
            // existing presenter with a different one.
            CreatorChangeFragment_MembersInjector.injectMPresenter(instance, creatorChangePresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(CreatorChangeFragment creatorChangeFragment) {
            injectCreatorChangeFragment(creatorChangeFragment);
        }

    }

    public static final class FBM_BCUF2_BlockedClubUsersFragmentSubcomponentImpl implements FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent {
        Provider<BlockedClubUsersFragment> instanceProvider;
        Provider<BlockedClubUsersPresenter> blockedClubUsersPresenterProvider;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_BCUF2_BlockedClubUsersFragmentSubcomponentImpl fBM_BCUF2_BlockedClubUsersFragmentSubcomponentImpl = this;

        public FBM_BCUF2_BlockedClubUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, BlockedClubUsersFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            initialize(fragmentPresenterBindersModule, fragment);

        }

        /**
         * Instance provider first, then the memoized presenter factory that depends on it.
         */
        private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule, BlockedClubUsersFragment fragment) {
            this.instanceProvider = InstanceFactory.create(fragment);
            // Caches the presenter for this subcomponent's lifetime. The presenter is tied to the
            // fragment passed in, not to the one given later to inject.
            this.blockedClubUsersPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_BlockedClubUsersPresenterFactory.create(fragmentPresenterBindersModule, this.instanceProvider));
        }

        @CanIgnoreReturnValue
        private BlockedClubUsersFragment injectBlockedClubUsersFragment(BlockedClubUsersFragment instance) {
            // If inject receives a different fragment than the constructor did, that fragment
            // still gets the presenter built for the constructor's fragment.
            BlockedClubUsersFragment_MembersInjector.injectMPresenter(instance, blockedClubUsersPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(BlockedClubUsersFragment instance) {
            injectBlockedClubUsersFragment(instance);
        }

    }

    public static final class FBM_BUF2_BlockedUsersFragmentSubcomponentImpl implements FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent {
        Provider<BlockedUsersFragment> instanceProvider;
        Provider<BlockedUsersPresenter> blockedUsersPresenterProvider;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_BUF2_BlockedUsersFragmentSubcomponentImpl fBM_BUF2_BlockedUsersFragmentSubcomponentImpl = this;

        public FBM_BUF2_BlockedUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, BlockedUsersFragment fragment) {

            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            initialize(fragmentPresenterBindersModule, fragment);

        }

        /**
         * Instance provider must exist before the presenter factory is created from it.
         */
        private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule, BlockedUsersFragment fragment) {
            this.instanceProvider = InstanceFactory.create(fragment);
            // Memoized per subcomponent, so one BlockedUsersPresenter is shared by every get() on
            // this object.
            this.blockedUsersPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_BlockedUsersPresenterFactory.create(fragmentPresenterBindersModule, this.instanceProvider));
        }

        @CanIgnoreReturnValue
        private BlockedUsersFragment injectBlockedUsersFragment(BlockedUsersFragment instance) {
            // Presenter is created lazily here on the first call, not during construction.
            BlockedUsersFragment_MembersInjector.injectMPresenter(instance, blockedUsersPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(BlockedUsersFragment instance) {
            injectBlockedUsersFragment(instance);
        }

    }

    public static final class FBM_CIF2_ClubInfoFragmentSubcomponentImpl implements FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent {
        Provider<ClubInfoFragment> instanceProvider;
        Provider<ClubInfoPresenter> clubInfoPresenterProvider;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_CIF2_ClubInfoFragmentSubcomponentImpl fBM_CIF2_ClubInfoFragmentSubcomponentImpl = this;

        public FBM_CIF2_ClubInfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, ClubInfoFragment fragment) {

            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
            initialize(fragmentPresenterBindersModule, fragment);

        }

        /**
         * Instance provider first, since the presenter factory is built from it.
         */
        private void initialize(FragmentPresenterBindersModule fragmentPresenterBindersModule, ClubInfoFragment fragment) {
            this.instanceProvider = InstanceFactory.create(fragment);
            // Single cached presenter for this subcomponent, bound to the constructor's fragment.
            this.clubInfoPresenterProvider = DoubleCheck.provider(FragmentPresenterBindersModule_ClubInfoPresenterFactory.create(fragmentPresenterBindersModule, this.instanceProvider));
        }

        @CanIgnoreReturnValue
        private ClubInfoFragment injectClubInfoFragment(ClubInfoFragment instance) {
            // This injector sets a member named presenter, not mPresenter as the other club
            // fragments do. Keep the call matched to the injector's method name.
            ClubInfoFragment_MembersInjector.injectPresenter(instance, clubInfoPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(ClubInfoFragment instance) {
            injectClubInfoFragment(instance);
        }

    }

    public static final class FBM_CF2_CallsFragmentSubcomponentImpl implements FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent {
        Provider<CallsFragment> instanceProvider;
        Provider<CallsPresenter> callsPresenterProvider;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_CF2_CallsFragmentSubcomponentImpl fBM_CF2_CallsFragmentSubcomponentImpl = this;

        public FBM_CF2_CallsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FragmentPresenterBindersModule fragmentPresenterBindersModule, CallsFragment fragment) {

            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

        }
    }

    public static final class FBM_VCF2_VideoCoverFragmentSubcomponentImpl implements FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_VCF2_VideoCoverFragmentSubcomponentImpl fBM_VCF2_VideoCoverFragmentSubcomponentImpl = this;

        public FBM_VCF2_VideoCoverFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, VideoCoverFragment fragment) {

            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

        }

        /**
         * No members are injected. The fragment is left exactly as passed in.
         */
        @Override
        public void inject(VideoCoverFragment fragment) {}
    }

    public static final class FBM_VEF2_VideoEditFragmentSubcomponentImpl implements FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_VEF2_VideoEditFragmentSubcomponentImpl fBM_VEF2_VideoEditFragmentSubcomponentImpl = this;

        public FBM_VEF2_VideoEditFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, VideoEditFragment fragment) {

            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

        }

        /**
         * No members are injected. The fragment is left exactly as passed in.
         */
        @Override
        public void inject(VideoEditFragment fragment) {}
    }

    public static final class FBM_IEF2_ImageEditFragmentSubcomponentImpl implements FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_IEF2_ImageEditFragmentSubcomponentImpl fBM_IEF2_ImageEditFragmentSubcomponentImpl = this;

        public FBM_IEF2_ImageEditFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ImageEditFragment fragment) {

            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

        }

        /**
         * No members are injected. The fragment is left exactly as passed in.
         */
        @Override
        public void inject(ImageEditFragment fragment) {}
    }

    public static final class FBM_CF2_CallFragmentSubcomponentImpl implements FragmentBindersModule_CallFragment.CallFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_CF2_CallFragmentSubcomponentImpl fBM_CF2_CallFragmentSubcomponentImpl = this;

        public FBM_CF2_CallFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, CallFragment fragment) {

            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

        }

        /**
         * No members are injected. The fragment is left exactly as passed in.
         */
        @Override
        public void inject(CallFragment fragment) {}
    }

    public static final class FBM_VTF2_VideoTrimmerFragmentSubcomponentImpl implements FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_VTF2_VideoTrimmerFragmentSubcomponentImpl fBM_VTF2_VideoTrimmerFragmentSubcomponentImpl = this;

        public FBM_VTF2_VideoTrimmerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, VideoTrimmerFragment fragment) {

            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

        }

        /**
         * No members are injected. The fragment is left exactly as passed in.
         */
        @Override
        public void inject(VideoTrimmerFragment fragment) {}
    }

    public static final class FBM_SF2_SearchFragmentSubcomponentImpl implements FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_SF2_SearchFragmentSubcomponentImpl fBM_SF2_SearchFragmentSubcomponentImpl = this;

        public FBM_SF2_SearchFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, SearchFragment fragment) {

            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

        }

        /**
         * No members are injected. The fragment is left exactly as passed in.
         */
        @Override
        public void inject(SearchFragment fragment) {}
    }

    public static final class FBM_TUF2_TopUsersFragmentSubcomponentImpl implements FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_TUF2_TopUsersFragmentSubcomponentImpl fBM_TUF2_TopUsersFragmentSubcomponentImpl = this;

        public FBM_TUF2_TopUsersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, TopUsersFragment fragment) {

            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

        }

        /**
         * No members are injected. The fragment is left exactly as passed in.
         */
        @Override
        public void inject(TopUsersFragment fragment) {}
    }

    public static final class FBM_TCF2_TopClubsFragmentSubcomponentImpl implements FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_TCF2_TopClubsFragmentSubcomponentImpl fBM_TCF2_TopClubsFragmentSubcomponentImpl = this;

        public FBM_TCF2_TopClubsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, TopClubsFragment fragment) {

            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

        }

        /**
         * No members are injected. The fragment is left exactly as passed in.
         */
        @Override
        public void inject(TopClubsFragment fragment) {}
    }

    public static final class FBM_TF2_TransactionsFragmentSubcomponentImpl implements FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final FBM_TF2_TransactionsFragmentSubcomponentImpl fBM_TF2_TransactionsFragmentSubcomponentImpl = this;

        public FBM_TF2_TransactionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MainActivitySubcomponentImpl mainActivitySubcomponentImpl, TransactionsFragment fragment) {

            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;

        }

        /**
         * Unlike the presenter-backed subcomponents, this one keeps no providers of its own. Its
         * only dependency comes from the app-level component.
         */
        @CanIgnoreReturnValue
        private TransactionsFragment injectTransactionsFragment(TransactionsFragment instance) {
            // The view model factory is read from the app component's provider, so its scope is
            // set there and not per fragment. Whether fragments share one instance depends on how
            // that provider is built.
            TransactionsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(TransactionsFragment fragment) {
            injectTransactionsFragment(fragment);
        }

    }
}
