package com.drarotor.pasaj.component.di.component;
import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_CallActivity;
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
   * Subcomponent scoped to one CallActivity. It holds one provider per fragment type that can be
   * injected while this activity is alive, and each provider hands out a factory for that
   * fragment's own subcomponent.
   */
  public static final class CallActivitySubcomponentImpl implements ActivityBindersModule_CallActivity.CallActivitySubcomponent {
    /**
     * These provider fields stay null until initialize2 runs. Anything that reads them before
     * then, such as a map of injector factories built from these fields, would see null entries.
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
     * Assigns every fragment factory provider, and the fields are set in a different order from
     * their declarations. None of the providers reads another field while being assigned, so
     * reordering these statements changes nothing. All twenty-five fields must still be assigned
     * before any of them is read. The activity parameter is not read in this method.
     */
    private void initialize2(final CallActivity activity) {
      // Each provider is an anonymous inner class, so it holds a reference to this subcomponent
      // for as long as the provider itself is kept. No factory is created when this field is
      // assigned; the work is deferred until get() is first called.
      this.tagSearchFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent.Factory get() {
          // Every call to get() builds a new factory instead of returning a cached one. Two calls
          // therefore give two distinct objects that share the same parent components. The
          // app-level and activity-level parents are passed so that the fragment subcomponent can
          // reach bindings from both scopes. The trailing 0 is passed unchanged to every factory
          // in this method.
          return new FBM_TSF3_TagSearchFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same pattern as the tag search provider: nothing is built until get() runs, and each call
      // returns a new factory bound to this activity subcomponent.
      this.allSearchFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory get() {
          return new FBM_ASF3_AllSearchFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the top users fragment.
      this.topUsersInTimeFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.Factory get() {
          return new FBM_TUITF3_TopUsersInTimeFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the top clubs fragment.
      this.topClubsInTimeFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent.Factory get() {
          return new FBM_TCITF3_TopClubsInTimeFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the Google account fragment.
      this.googleAccountFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.Factory get() {
          return new FBM_GAF3_GoogleAccountFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the unlink Google account fragment.
      this.unlinkGoogleAccountFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent.Factory get() {
          return new FBM_UGAF3_UnlinkGoogleAccountFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the account verification fragment.
      this.accountVerificationFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory get() {
          return new FBM_AVF3_AccountVerificationFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the account verification ID fragment. This provider
      // is a separate field from the one above, so each of the two fragment types gets its own
      // factory class.
      this.accountVerificationIDFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory get() {
          return new FBM_AVIDF3_AccountVerificationIDFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Login, register, verify and the two profile registration fragments come next. Each gets
      // its own provider built in the same way, and all of them share this activity subcomponent
      // as their parent.
      this.loginFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.Factory get() {
          return new FBM_LF3_LoginFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the register fragment.
      this.registerFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory get() {
          return new FBM_RF3_RegisterFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the verify fragment.
      this.verifyFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent.Factory get() {
          return new FBM_VF3_VerifyFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the profile info registration fragment.
      this.registerProfileInfoFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.Factory get() {
          return new FBM_RPIF3_RegisterProfileInfoFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the profile picture registration fragment.
      this.registerProfilePictureFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.Factory get() {
          return new FBM_RPPF3_RegisterProfilePictureFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the coin packs fragment.
      this.coinPacksFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory get() {
          return new FBM_CPF3_CoinPacksFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the earn coins fragment. Its factory class name
      // prefix matches the one used for the edit club fragment below, so tell the two apart by
      // their full class names.
      this.earnCoinsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.Factory get() {
          return new FBM_ECF3_EarnCoinsFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the sticker packs list fragment.
      this.stickerPacksFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent.Factory get() {
          return new FBM_SPF3_StickerPacksFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the sticker pack details fragment.
      this.stickerPackDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.Factory get() {
          return new FBM_SPDF3_StickerPackDetailsFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the calls fragment.
      this.callsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory get() {
          return new FBM_CF3_CallsFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the blocked users fragment.
      this.blockedUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory get() {
          return new FBM_BUF3_BlockedUsersFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the blocked club users fragment. It is kept apart
      // from the plain blocked users provider above.
      this.blockedClubUsersFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory get() {
          return new FBM_BCUF3_BlockedClubUsersFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the creator change fragment.
      this.creatorChangeFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory get() {
          return new FBM_CCF3_CreatorChangeFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the edit club fragment. Its factory class shares the
      // FBM_ECF3 prefix with the earn coins factory, but the two are different classes.
      this.editClubFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory get() {
          return new FBM_ECF3_EditClubFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the club info fragment.
      this.clubInfoFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory get() {
          return new FBM_CIF3_ClubInfoFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // Same lazy, uncached pattern, used for the image edit fragment.
      this.imageEditFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.Factory get() {
          return new FBM_IEF3_ImageEditFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
      // This is the last provider assigned in this method. After this statement, every provider
      // field declared in this class holds a value.
      this.videoEditFragmentSubcomponentFactoryProvider = new Provider<FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.Factory get() {
          return new FBM_VEF3_VideoEditFragmentSubcomponentFactory(
              CallActivitySubcomponentImpl.getAppComponentImpl(CallActivitySubcomponentImpl.this),
              CallActivitySubcomponentImpl.getCallActivitySubcomponentImpl(CallActivitySubcomponentImpl.this), 0);
        }
      };
    }

  }
}
