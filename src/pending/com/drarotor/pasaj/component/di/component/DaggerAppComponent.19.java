package com.drarotor.pasaj.component.di.component;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_MainActivity;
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
   * Subcomponent tied to one MainActivity instance. It holds one provider of a fragment
   * subcomponent factory per fragment binder module. Each fragment injected while hosted in this
   * activity gets its own subcomponent through these providers.
   */
  public static final class MainActivitySubcomponentImpl
      implements ActivityBindersModule_MainActivity.MainActivitySubcomponent {
    /**
     * Package-private and non-final so the initialize methods can assign it after construction. It
     * stays null until initialize2 has run.
     */
    Provider<FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory> accountVerificationFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory> accountVerificationIDFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory> allSearchFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory> blockedClubUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory> blockedUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory> callsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory> clubInfoFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory> coinPacksFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory> creatorChangeFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.Factory> earnCoinsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory> editClubFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.Factory> googleAccountFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.Factory> imageEditFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory> registerFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.Factory> registerProfileInfoFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.Factory> registerProfilePictureFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.Factory> stickerPackDetailsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent.Factory> stickerPacksFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent.Factory> tagSearchFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent.Factory> topClubsInTimeFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.Factory> topUsersInTimeFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent.Factory> unlinkGoogleAccountFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent.Factory> verifyFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.Factory> videoEditFragmentSubcomponentFactoryProvider;

    /**
     * Fills the fragment factory providers. Until this runs, every provider field it sets is still
     * null, so nothing may call get() on them before initialization ends. The order of the
     * assignments below carries no dependency. Each anonymous provider only reads the enclosing
     * subcomponent when get() is called, never while it is being assigned, so the blocks can be
     * reordered freely.
     */
    private void initialize2(MainActivity activity) {
      // Each get() builds a fresh factory rather than returning a stored one, so two calls give
      // two distinct factory objects. Anything that relies on factory identity must keep the
      // instance it received.
      this.tagSearchFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent.Factory get() {
          // The factory gets both the app-level component and this activity subcomponent. Fragment
          // subcomponents built from it can therefore reach bindings from both scopes. The
          // trailing 0 is passed the same way by every factory in this method.
          return new FBM_TSF2_TagSearchFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // The anonymous provider captures MainActivitySubcomponentImpl.this. A factory created by it
      // keeps the activity subcomponent reachable for as long as the factory itself is held.
      this.allSearchFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory get() {
          return new FBM_ASF2_AllSearchFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // Same shape as the other providers: it is lazy, needs no arguments, and passes the app
      // component, this subcomponent and 0.
      this.topUsersInTimeFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.Factory get() {
          return new FBM_TUITF2_TopUsersInTimeFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.topClubsInTimeFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent.Factory get() {
          return new FBM_TCITF2_TopClubsInTimeFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // The Google account and unlink fragments each get a separate factory provider. Their
      // subcomponents do not share instances with one another through this class.
      this.googleAccountFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.Factory get() {
          return new FBM_GAF2_GoogleAccountFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.unlinkGoogleAccountFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent.Factory get() {
          return new FBM_UGAF2_UnlinkGoogleAccountFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // The two account verification providers are independent. Changing how one is built does not
      // touch the other.
      this.accountVerificationFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory get() {
          return new FBM_AVF2_AccountVerificationFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.accountVerificationIDFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory get() {
          return new FBM_AVIDF2_AccountVerificationIDFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // The login, register, verify and profile registration providers follow the same pattern.
      // Each fragment type keeps a one-to-one link between its binder module and its provider
      // field.
      this.loginFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.Factory get() {
          return new FBM_LF2_LoginFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.registerFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory get() {
          return new FBM_RF2_RegisterFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.verifyFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent.Factory get() {
          return new FBM_VF2_VerifyFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.registerProfileInfoFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.Factory get() {
          return new FBM_RPIF2_RegisterProfileInfoFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.registerProfilePictureFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.Factory get() {
          return new FBM_RPPF2_RegisterProfilePictureFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // The coin and sticker providers are built the same way. A new fragment binding here needs a
      // matching field above plus an assignment in an initialize method. Otherwise the field stays
      // null.
      this.coinPacksFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory get() {
          return new FBM_CPF2_CoinPacksFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.earnCoinsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.Factory get() {
          return new FBM_ECF2_EarnCoinsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.stickerPacksFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent.Factory get() {
          return new FBM_SPF2_StickerPacksFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.stickerPackDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.Factory get() {
          return new FBM_SPDF2_StickerPackDetailsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // A call to get() allocates only a factory object. Building the fragment's subcomponent is
      // left to the factory when it is invoked.
      this.callsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory get() {
          return new FBM_CF2_CallsFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.blockedUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory get() {
          return new FBM_BUF2_BlockedUsersFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.blockedClubUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory get() {
          return new FBM_BCUF2_BlockedClubUsersFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      this.creatorChangeFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory get() {
          return new FBM_CCF2_CreatorChangeFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // The EditClub factory class shares the FBM_ECF2 prefix with the EarnCoins factory. The two
      // are told apart only by the rest of the class name, so a rename must keep them distinct.
      this.editClubFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory get() {
          return new FBM_ECF2_EditClubFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // The club info, editing and creator change providers each stand on their own. None reads
      // another provider field.
      this.clubInfoFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory get() {
          return new FBM_CIF2_ClubInfoFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // The image and video edit providers come last in this method. Any field not assigned here
      // must be assigned in another initialize method before use.
      this.imageEditFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.Factory get() {
          return new FBM_IEF2_ImageEditFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
      // Last assignment in initialize2. Once it returns, every provider field it covers is
      // non-null for the rest of this subcomponent's life, because nothing shown reassigns these
      // fields.
      this.videoEditFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.Factory get() {
          return new FBM_VEF2_VideoEditFragmentSubcomponentFactory(MainActivitySubcomponentImpl.getAppComponentImpl(MainActivitySubcomponentImpl.this),
              MainActivitySubcomponentImpl.getMainActivitySubcomponentImpl(MainActivitySubcomponentImpl.this), 0);
        }
      };
    }

  }
}
