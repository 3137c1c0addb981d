package com.drarotor.pasaj.component.di.component;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_LoginRegisterActivity;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationIDFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BlockedClubUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BlockedUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CallsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ClubInfoFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CoinPacksFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CreatorChangeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_EarnCoinsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_EditClubFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_GoogleAccountFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ImageEditFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_LoginFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterProfilePictureFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StickerPackDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_StickerPacksFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TagSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopClubsInTimeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_TopUsersInTimeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_UnlinkGoogleAccountFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VerifyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_VideoEditFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAppComponent {

    /**
     * Activity-scoped graph for IntroActivity. It holds one Provider per fragment subcomponent
     * factory that can be injected while this activity is alive. Each Provider field is declared
     * and then assigned in initialize2. A new fragment binding needs both a field here and a
     * matching assignment there.
     */
    public static final class IntroActivitySubcomponentImpl implements ActivityBindersModule_LoginRegisterActivity.IntroActivitySubcomponent {
        /**
         * These fields are non-final and package-private, and they stay null until initialize2
         * runs. Any code that reads them before that call gets null rather than a Provider. Keep
         * every read after initialization.
         */
        Provider<FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent.Factory> tagSearchFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory> allSearchFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.Factory> topUsersInTimeFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent.Factory> topClubsInTimeFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.Factory> googleAccountFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent.Factory> unlinkGoogleAccountFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory> accountVerificationFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory> accountVerificationIDFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory> registerFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent.Factory> verifyFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.Factory> registerProfileInfoFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.Factory> registerProfilePictureFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory> coinPacksFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.Factory> earnCoinsFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent.Factory> stickerPacksFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.Factory> stickerPackDetailsFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory> callsFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory> blockedUsersFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory> blockedClubUsersFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory> creatorChangeFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory> editClubFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory> clubInfoFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.Factory> imageEditFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.Factory> videoEditFragmentSubcomponentFactoryProvider;

        /**
         * Assigns all twenty-five factory providers. Assigning them does not build any factory.
         * Each Provider only captures this subcomponent, and the factory is built on each call to
         * get(). The methods are split into numbered parts, so this call must complete before any
         * provider below is read. The parameter is accepted but not read in this body.
         */
        @SuppressWarnings("unchecked")
        private void initialize2(final IntroActivity introActivityParameter) {
            // Each anonymous Provider holds an implicit reference to the enclosing
            // IntroActivitySubcomponentImpl. A provider therefore keeps this subcomponent, and
            // whatever it references, reachable for as long as the provider is held.
            this.tagSearchFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent.Factory get() {
                    // Every get() returns a fresh factory instance; nothing here caches it. Two
                    // calls give two distinct factories that share the same parent components.
                    // Both parents are resolved from this same instance, through the static
                    // appComponentImplOf and introActivitySubcomponentImplOf helpers. The trailing
                    // 0 is the same for every factory in this method. Keep it identical if a new
                    // entry is added, unless the factory's constructor requires otherwise.
                    return new FBM_TSF_TagSearchFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            // Same pattern as the tag search entry. The factory is created lazily, with the
            // application-level and activity-level parents passed in that order.
            this.allSearchFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory get() {
                    return new FBM_ASF_AllSearchFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            // The constructor argument order is app component, then activity subcomponent, then 0.
            // Swapping the first two would not compile only if their types differ, so keep the
            // order as written.
            this.topUsersInTimeFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.Factory get() {
                    return new FBM_TUITF_TopUsersInTimeFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            this.topClubsInTimeFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent.Factory get() {
                    return new FBM_TCITF_TopClubsInTimeFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            // The Google account and unlink entries are wired the same way as the others. Their
            // factories get no extra dependency here beyond the two parent components.
            this.googleAccountFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.Factory get() {
                    return new FBM_GAF_GoogleAccountFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            this.unlinkGoogleAccountFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent.Factory get() {
                    return new FBM_UGAF_UnlinkGoogleAccountFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            // The account verification and verification ID screens each get their own factory.
            // They are distinct bindings, even though both parents are the same objects.
            this.accountVerificationFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory get() {
                    return new FBM_AVF_AccountVerificationFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            this.accountVerificationIDFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory get() {
                    return new FBM_AVIDF_AccountVerificationIDFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            // The login, register, verify and the two register profile entries form the sign-in
            // flow bindings within this activity. Each still builds its own factory independently
            // on every get().
            this.loginFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.Factory get() {
                    return new FBM_LF_LoginFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            this.registerFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory get() {
                    return new FBM_RF_RegisterFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            this.verifyFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent.Factory get() {
                    return new FBM_VF_VerifyFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            this.registerProfileInfoFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.Factory get() {
                    return new FBM_RPIF_RegisterProfileInfoFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            this.registerProfilePictureFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.Factory get() {
                    return new FBM_RPPF_RegisterProfilePictureFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            // The coin and sticker entries follow the same rule. There is no shared state between
            // their factories except the two parent components passed in.
            this.coinPacksFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory get() {
                    return new FBM_CPF_CoinPacksFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            this.earnCoinsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.Factory get() {
                    return new FBM_ECF_EarnCoinsFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            this.stickerPacksFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent.Factory get() {
                    return new FBM_SPF_StickerPacksFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            this.stickerPackDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.Factory get() {
                    return new FBM_SPDF_StickerPackDetailsFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            // The calls, blocked users and blocked club users entries use the same construction,
            // and the lifetime of each resulting factory is up to the caller.
            this.callsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory get() {
                    return new FBM_CF_CallsFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            this.blockedUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory get() {
                    return new FBM_BUF_BlockedUsersFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            this.blockedClubUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory get() {
                    return new FBM_BCUF_BlockedClubUsersFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            // The club-related entries, creator change, edit club and club info, each build a new
            // factory per get(). A caller that needs one factory across several injections must
            // hold on to the returned value itself.
            this.creatorChangeFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory get() {
                    return new FBM_CCF_CreatorChangeFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            this.editClubFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory get() {
                    // The class name FBM_ECF_ prefixes both the earn coins factory and this edit
                    // club factory. The two are told apart only by the rest of the class name, so
                    // match the full name when editing either entry.
                    return new FBM_ECF_EditClubFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            this.clubInfoFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory get() {
                    return new FBM_CIF_ClubInfoFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            // The image and video edit entries complete the set. This is the last assignment, so
            // every field in this class is non-null once initialize2 returns.
            this.imageEditFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.Factory get() {
                    return new FBM_IEF_ImageEditFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
            // Adding a fragment after this point needs a new Provider field above, an assignment
            // here, and a matching factory class that takes the same three constructor arguments.
            this.videoEditFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.Factory get() {
                    return new FBM_VEF_VideoEditFragmentSubcomponentFactory(IntroActivitySubcomponentImpl.appComponentImplOf(IntroActivitySubcomponentImpl.this),
                            IntroActivitySubcomponentImpl.introActivitySubcomponentImplOf(IntroActivitySubcomponentImpl.this), 0);
                }
            };
        }
    }
}
