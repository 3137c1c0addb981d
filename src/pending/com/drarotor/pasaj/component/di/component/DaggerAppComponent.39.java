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

import annotations.AlertingUpdateListener;

@DaggerGenerated
public final class DaggerAppComponent {

    /**
     * Subcomponent for TransactionsFragment. Unlike the club and blocked-user subcomponents, it
     * takes no presenter module. Its one dependency comes from the app-level component, so every
     * fragment built through it draws from the same app-wide provider.
     */
    public static final class FBM_TF_TransactionsFragmentSubcomponentImpl implements FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent {
        private final FBM_TF_TransactionsFragmentSubcomponentImpl fBM_TF_TransactionsFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

        public FBM_TF_TransactionsFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            TransactionsFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        }

        @AlertingUpdateListener
        private TransactionsFragment injectTransactionsFragment(TransactionsFragment instance) {
            // The view model factory is read from the app component's provider each time a
            // fragment is injected. Whether that returns a shared or a fresh factory depends on
            // how that provider is bound, not on this class.
            TransactionsFragment_MembersInjector.injectModelFactory(instance, appComponentImpl.daggerViewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(TransactionsFragment fragment) {
            // Injection happens here, not in the constructor. The fragment passed to the
            // constructor is ignored, so the instance actually populated is the one handed to this
            // call.
            injectTransactionsFragment(fragment);
        }
    }

    /**
     * Subcomponent for TopClubsFragment. It holds the parent components so the binding graph stays
     * reachable, but it supplies nothing to the fragment.
     */
    public static final class FBM_TCF_TopClubsFragmentSubcomponentImpl implements FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent {
        private final FBM_TCF_TopClubsFragmentSubcomponentImpl fBM_TCF_TopClubsFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

        public FBM_TCF_TopClubsFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            TopClubsFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        }

        /**
         * The fragment has no injected members, so this call has no effect. It still exists
         * because the subcomponent interface requires it.
         */
        @Override
        public void inject(TopClubsFragment fragment) {
            // No members to inject.
        }
    }

    /**
     * Subcomponent for TopUsersFragment. Like the other no-member subcomponents, it keeps its
     * parents but supplies nothing.
     */
    public static final class FBM_TUF_TopUsersFragmentSubcomponentImpl implements FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent {
        private final FBM_TUF_TopUsersFragmentSubcomponentImpl fBM_TUF_TopUsersFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

        public FBM_TUF_TopUsersFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            TopUsersFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        }

        @Override
        public void inject(TopUsersFragment fragment) {
            // No members to inject.
        }
    }

    /**
     * Subcomponent for SearchFragment. It supplies no members; inject is a required no-op.
     */
    public static final class FBM_SF_SearchFragmentSubcomponentImpl implements FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent {
        private final FBM_SF_SearchFragmentSubcomponentImpl fBM_SF_SearchFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

        public FBM_SF_SearchFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            SearchFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        }

        @Override
        public void inject(SearchFragment fragment) {
            // No members to inject.
        }
    }

    /**
     * Subcomponent for VideoTrimmerFragment. It supplies no members; inject is a required no-op.
     */
    public static final class FBM_VTF_VideoTrimmerFragmentSubcomponentImpl implements FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent {
        private final FBM_VTF_VideoTrimmerFragmentSubcomponentImpl fBM_VTF_VideoTrimmerFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

        public FBM_VTF_VideoTrimmerFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            VideoTrimmerFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        }

        @Override
        public void inject(VideoTrimmerFragment fragment) {
            // No members to inject.
        }
    }

    /**
     * Subcomponent for VideoCoverFragment. It supplies no members; inject is a required no-op.
     */
    public static final class FBM_VCF_VideoCoverFragmentSubcomponentImpl implements FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent {
        private final FBM_VCF_VideoCoverFragmentSubcomponentImpl fBM_VCF_VideoCoverFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

        public FBM_VCF_VideoCoverFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            VideoCoverFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        }

        @Override
        public void inject(VideoCoverFragment fragment) {
            // No members to inject.
        }
    }

    /**
     * Subcomponent for CallFragment. It supplies no members; inject is a required no-op. Note that
     * the calls list is handled by a separate subcomponent, whose name differs by only one letter.
     */
    public static final class FBM_CF_CallFragmentSubcomponentImpl implements FragmentBindersModule_CallFragment.CallFragmentSubcomponent {
        private final FBM_CF_CallFragmentSubcomponentImpl fBM_CF_CallFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

        public FBM_CF_CallFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            CallFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        }

        @Override
        public void inject(CallFragment fragment) {
            // No members to inject.
        }
    }

    /**
     * Subcomponent for VideoEditFragment. It supplies no members; inject is a required no-op.
     */
    public static final class FBM_VEF_VideoEditFragmentSubcomponentImpl implements FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent {
        private final FBM_VEF_VideoEditFragmentSubcomponentImpl fBM_VEF_VideoEditFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

        public FBM_VEF_VideoEditFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            VideoEditFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        }

        @Override
        public void inject(VideoEditFragment fragment) {
            // No members to inject.
        }
    }

    /**
     * Subcomponent for ImageEditFragment. It supplies no members; inject is a required no-op.
     */
    public static final class FBM_IEF_ImageEditFragmentSubcomponentImpl implements FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent {
        private final FBM_IEF_ImageEditFragmentSubcomponentImpl fBM_IEF_ImageEditFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;

        public FBM_IEF_ImageEditFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            ImageEditFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
        }

        @Override
        public void inject(ImageEditFragment fragment) {
            // No members to inject.
        }
    }

    /**
     * Subcomponent for ClubInfoFragment. It builds a ClubInfoPresenter from the fragment it was
     * created for. It keeps one presenter for its own lifetime, so a new subcomponent means a new
     * presenter.
     */
    public static final class FBM_CIF_ClubInfoFragmentSubcomponentImpl implements FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent {
        private final FBM_CIF_ClubInfoFragmentSubcomponentImpl fBM_CIF_ClubInfoFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;
        /**
         * Fields are left non-final because they are assigned in initialize, not at declaration.
         * They must not be read before the constructor returns.
         */
        Provider<ClubInfoFragment> instanceProvider;
        Provider<ClubInfoPresenter> clubInfoPresenterProvider;

        public FBM_CIF_ClubInfoFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            FragmentPresenterBindersModule module,
            ClubInfoFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
            // Initialize must run after the parent references are stored and before any inject
            // call. Otherwise the presenter provider is still null and the first inject throws.
            initialize(module, fragment);
        }

        private void initialize(FragmentPresenterBindersModule module, ClubInfoFragment fragment) {
            // The fragment is wrapped as a provider so the presenter factory can depend on it like
            // any other binding. Dagger's InstanceFactory rejects a null instance, so the fragment
            // passed in must not be null.
            this.instanceProvider = InstanceFactory.create(fragment);
            // This step must follow the line above. The factory captures instanceProvider when it
            // is created, so reversing the two lines would hand it a null provider.
            this.clubInfoPresenterProvider =
                DoubleCheck.provider(
                    FragmentPresenterBindersModule_ClubInfoPresenterFactory.create(module, instanceProvider));
        }

        @AlertingUpdateListener
        private ClubInfoFragment injectClubInfoFragment(ClubInfoFragment instance) {
            // Getting the presenter here triggers its creation on the first call only. Later calls
            // reuse the cached presenter.
            ClubInfoFragment_MembersInjector.injectPresenter(instance, clubInfoPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(ClubInfoFragment fragment) {
            injectClubInfoFragment(fragment);
        }
    }

    /**
     * Subcomponent for EditClubFragment. It has the same structure as the club info subcomponent:
     * one memoized EditClubPresenter per subcomponent, built from the constructor's fragment.
     */
    public static final class FBM_ECF_EditClubFragmentSubcomponentImpl implements FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent {
        private final FBM_ECF_EditClubFragmentSubcomponentImpl fBM_ECF_EditClubFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;
        Provider<EditClubFragment> instanceProvider;
        Provider<EditClubPresenter> editClubPresenterProvider;

        public FBM_ECF_EditClubFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            FragmentPresenterBindersModule module,
            EditClubFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
            // This must run before inject, or editClubPresenterProvider is still null.
            initialize(module, fragment);
        }

        private void initialize(FragmentPresenterBindersModule module, EditClubFragment fragment) {
            // Dagger's InstanceFactory rejects a null fragment. This provider must be assigned
            // before the presenter factory below captures it.
            this.instanceProvider = InstanceFactory.create(fragment);
            this.editClubPresenterProvider =
                DoubleCheck.provider(
                    FragmentPresenterBindersModule_EditClubPresenterFactory.create(module, instanceProvider));
        }

        @AlertingUpdateListener
        private EditClubFragment injectEditClubFragment(EditClubFragment instance) {
            // The member is written through the generated injector under its field name,
            // injectMPresenter. Renaming the fragment's field changes this method name.
            EditClubFragment_MembersInjector.injectMPresenter(instance, editClubPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(EditClubFragment fragment) {
            injectEditClubFragment(fragment);
        }
    }

    /**
     * Subcomponent for CreatorChangeFragment. It keeps one memoized CreatorChangePresenter per
     * subcomponent, built from the constructor's fragment.
     */
    public static final class FBM_CCF_CreatorChangeFragmentSubcomponentImpl implements FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent {
        private final FBM_CCF_CreatorChangeFragmentSubcomponentImpl fBM_CCF_CreatorChangeFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;
        Provider<CreatorChangeFragment> instanceProvider;
        Provider<CreatorChangePresenter> creatorChangePresenterProvider;

        public FBM_CCF_CreatorChangeFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            FragmentPresenterBindersModule module,
            CreatorChangeFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
            // This must run before inject, or creatorChangePresenterProvider is still null.
            initialize(module, fragment);
        }

        private void initialize(FragmentPresenterBindersModule module, CreatorChangeFragment fragment) {
            // A null fragment is rejected by Dagger's InstanceFactory. This line must precede the
            // factory creation that captures it.
            this.instanceProvider = InstanceFactory.create(fragment);
            this.creatorChangePresenterProvider =
                DoubleCheck.provider(
                    FragmentPresenterBindersModule_CreatorChangePresenterFactory.create(module, instanceProvider));
        }

        @AlertingUpdateListener
        private CreatorChangeFragment injectCreatorChangeFragment(CreatorChangeFragment instance) {
            CreatorChangeFragment_MembersInjector.injectMPresenter(instance, creatorChangePresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(CreatorChangeFragment fragment) {
            injectCreatorChangeFragment(fragment);
        }
    }

    /**
     * Subcomponent for BlockedClubUsersFragment. It keeps one memoized BlockedClubUsersPresenter
     * per subcomponent.
     */
    public static final class FBM_BCUF_BlockedClubUsersFragmentSubcomponentImpl implements FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent {
        private final FBM_BCUF_BlockedClubUsersFragmentSubcomponentImpl fBM_BCUF_BlockedClubUsersFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;
        Provider<BlockedClubUsersFragment> instanceProvider;
        Provider<BlockedClubUsersPresenter> blockedClubUsersPresenterProvider;

        public FBM_BCUF_BlockedClubUsersFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            FragmentPresenterBindersModule module,
            BlockedClubUsersFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
            // This must run before inject, or blockedClubUsersPresenterProvider is still null.
            initialize(module, fragment);
        }

        private void initialize(FragmentPresenterBindersModule module, BlockedClubUsersFragment fragment) {
            // A null fragment is rejected by Dagger's InstanceFactory. This provider must exist
            // before the presenter factory below is built.
            this.instanceProvider = InstanceFactory.create(fragment);
            this.blockedClubUsersPresenterProvider =
                DoubleCheck.provider(
                    FragmentPresenterBindersModule_BlockedClubUsersPresenterFactory.create(module, instanceProvider));
        }

        @AlertingUpdateListener
        private BlockedClubUsersFragment injectBlockedClubUsersFragment(BlockedClubUsersFragment instance) {
            BlockedClubUsersFragment_MembersInjector.injectMPresenter(
                instance, blockedClubUsersPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(BlockedClubUsersFragment fragment) {
            injectBlockedClubUsersFragment(fragment);
        }
    }

    /**
     * Subcomponent for BlockedUsersFragment. It keeps one memoized BlockedUsersPresenter per
     * subcomponent.
     */
    public static final class FBM_BUF_BlockedUsersFragmentSubcomponentImpl implements FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent {
        private final FBM_BUF_BlockedUsersFragmentSubcomponentImpl fBM_BUF_BlockedUsersFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;
        Provider<BlockedUsersFragment> instanceProvider;
        Provider<BlockedUsersPresenter> blockedUsersPresenterProvider;

        public FBM_BUF_BlockedUsersFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            FragmentPresenterBindersModule module,
            BlockedUsersFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
            // This must run before inject, or blockedUsersPresenterProvider is still null.
            initialize(module, fragment);
        }

        private void initialize(FragmentPresenterBindersModule module, BlockedUsersFragment fragment) {
            // A null fragment is rejected by Dagger's InstanceFactory. Assign this before the
            // factory that captures it.
            this.instanceProvider = InstanceFactory.create(fragment);
            this.blockedUsersPresenterProvider =
                DoubleCheck.provider(
                    FragmentPresenterBindersModule_BlockedUsersPresenterFactory.create(module, instanceProvider));
        }

        @AlertingUpdateListener
        private BlockedUsersFragment injectBlockedUsersFragment(BlockedUsersFragment instance) {
            BlockedUsersFragment_MembersInjector.injectMPresenter(instance, blockedUsersPresenterProvider.get());
            return instance;
        }

        @Override
        public void inject(BlockedUsersFragment fragment) {
            injectBlockedUsersFragment(fragment);
        }
    }

    /**
     * Subcomponent for CallsFragment, the calls list. Compare the similarly named single-call
     * subcomponent above.
     */
    public static final class FBM_CF_CallsFragmentSubcomponentImpl implements FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent {
        private final FBM_CF_CallsFragmentSubcomponentImpl fBM_CF_CallsFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final IntroActivitySubcomponentImpl introActivitySubcomponentImpl;
        Provider<CallsFragment> instanceProvider;
        Provider<CallsPresenter> callsPresenterProvider;

        public FBM_CF_CallsFragmentSubcomponentImpl(
            AppComponentImpl appComponentImpl,
            IntroActivitySubcomponentImpl introActivitySubcomponentImpl,
            FragmentPresenterBindersModule module,
            CallsFragment fragment
        ) {
            this.appComponentImpl = appComponentImpl;
            this.introActivitySubcomponentImpl = introActivitySubcomponentImpl;
            // The module and fragment are passed on so the presenter binding can be set up once,
            // at construction.
            initialize(module, fragment);
        }

    }
}
