package com.drarotor.pasaj.component.di.component;

import com.drarotor.pasaj.component.di.module.ActivityBindersModule_CallActivity;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllCommentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BatchPostLikeBountyUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoClassSelectionFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoFindOpponentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoGameFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoLeaderboardFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoLeaderboardsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BingoProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BlockedClubUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_BlockedUsersFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CallFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CallsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleBattlesFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleHelpFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CastleInvasionsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ClubInfoFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CoinPacksFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_CreatorChangeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_DailyLeagueFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_DeleteAccountEnterPasswordFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_EarnCoinsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_EditClubFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ExploreFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_GameProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_GoogleAccountFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_HomeFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ImageEditFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InvasionCountDialog;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_InventoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_LoginFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MessagingFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_MinerFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewPostFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NewStoryFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_NotificationsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostDetailsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_PostSponsorshipFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_ProfileFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_RegisterProfilePictureFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesClassSelectionFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesFindOpponentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_SnakesFriendlyGameUsersFragment;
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
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_BattleshipGameFragment;
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_JackpotDialog;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAppComponent {

  // Holds the provider fields that the call activity subcomponent uses to create its
  // fragment subcomponent factories.
  public static final class CallActivitySubcomponentImpl
      implements ActivityBindersModule_CallActivity.CallActivitySubcomponent {
    /**
     * None of these provider fields is final or set in the code shown here. Each stays null until
     * something assigns it. Calling get() before that throws a NullPointerException, so any code
     * that builds this subcomponent must fill every field before a fragment asks for its factory.
     */
    Provider<FragmentBindersModule_UserFragment.UserFragmentSubcomponent.Factory> userFragmentSubcomponentFactoryProvider;

    /**
     * The module is named after AllCommentsFragment, but it binds CommentsFragmentSubcomponent.
     * The field name follows the subcomponent, not the module, so search by the subcomponent name
     * when tracing this binding.
     */
    Provider<FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory> commentsFragmentSubcomponentFactoryProvider;

    /**
     * Each field holds a Provider of a Factory, not a built subcomponent. A fragment's
     * subcomponent is created only when its factory is used, so fragments that are never shown
     * cost no graph construction.
     */
    Provider<FragmentBindersModule_ImageEditFragment.ImageEditFragmentSubcomponent.Factory> imageEditFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_VideoEditFragment.VideoEditFragmentSubcomponent.Factory> videoEditFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent.Factory> transactionsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TopUsersFragment.TopUsersFragmentSubcomponent.Factory> topUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TopUsersInTimeFragment.TopUsersInTimeFragmentSubcomponent.Factory> topUsersInTimeFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TopClubsInTimeFragment.TopClubsInTimeFragmentSubcomponent.Factory> topClubsInTimeFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TopClubsFragment.TopClubsFragmentSubcomponent.Factory> topClubsFragmentSubcomponentFactoryProvider;

    /**
     * The module is named after HomeFragment, but the subcomponent it binds is
     * FollowingsTimelineFragmentSubcomponent. Renaming either side changes which field name Dagger
     * emits here.
     */
    Provider<FragmentBindersModule_HomeFragment.FollowingsTimelineFragmentSubcomponent.Factory> followingsTimelineFragmentSubcomponentFactoryProvider;

    /**
     * The field type must match the nested Factory type in the imported module exactly. If that
     * module renames its subcomponent, this declaration no longer compiles until the class is
     * regenerated.
     */
    Provider<FragmentBindersModule_VideoTrimmerFragment.VideoTrimmerFragmentSubcomponent.Factory> videoTrimmerFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_UnlinkGoogleAccountFragment.UnlinkGoogleAccountFragmentSubcomponent.Factory> unlinkGoogleAccountFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_VideoCoverFragment.VideoCoverFragmentSubcomponent.Factory> videoCoverFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_UsersSearchFragment.UsersSearchFragmentSubcomponent.Factory> usersSearchFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TagSearchFragment.TagSearchFragmentSubcomponent.Factory> tagSearchFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_TagDetailsFragment.TagDetailsFragmentSubcomponent.Factory> tagDetailsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ExploreFragment.ExploreFragmentSubcomponent.Factory> exploreFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory> clubInfoFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory> editClubFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent.Factory> stickerPacksFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_StickerPackDetailsFragment.StickerPackDetailsFragmentSubcomponent.Factory> stickerPackDetailsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ProfileFragment.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_PostDetailsFragment.PostDetailsFragmentSubcomponent.Factory> postDetailsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_PostSponsorshipFragment.PostSponsorshipFragmentSubcomponent.Factory> postSponsorshipFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_StorySponsorshipFragment.StorySponsorshipFragmentSubcomponent.Factory> storySponsorshipFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_StorySetFragment.StorySetFragmentSubcomponent.Factory> storySetFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_StoryFragment.StoryFragmentSubcomponent.Factory> storyFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_NewPostFragment.NewPostFragmentSubcomponent.Factory> newPostFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_NewStoryFragment.NewStoryFragmentSubcomponent.Factory> newStoryFragmentSubcomponentFactoryProvider;

    /**
     * The fields cover most of the imported fragment binder modules. A new binder module only gets
     * a field here once it is added to the call activity subcomponent's module list.
     */
    Provider<FragmentBindersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Factory> notificationsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory> coinPacksFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_MessagingFragment.MessagingFragmentSubcomponent.Factory> messagingFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory> callsFragmentSubcomponentFactoryProvider;

    /**
     * Both the list screen (CallsFragment) and the single call screen (CallFragment) have
     * providers in this activity's subcomponent. Either one can be injected while the call
     * activity is the host.
     */
    Provider<FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory> callFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_DeleteAccountEnterPasswordFragment.DeleteAccountEnterPasswordFragmentSubcomponent.Factory> deleteAccountEnterPasswordFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_EarnCoinsFragment.EarnCoinsFragmentSubcomponent.Factory> earnCoinsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_GoogleAccountFragment.GoogleAccountFragmentSubcomponent.Factory> googleAccountFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_DailyLeagueFragment.DailyLeagueFragmentSubcomponent.Factory> dailyLeagueFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory> blockedUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory> blockedClubUsersFragmentSubcomponentFactoryProvider;

    /**
     * The module is named after CastleFragment, but it binds CastleGameFragmentSubcomponent. This
     * is the third place where the field name follows the subcomponent rather than the module.
     */
    Provider<FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory> castleGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory> castleHelpFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory> castleInvasionsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory> castleBattlesFragmentSubcomponentFactoryProvider;

    /**
     * This provider comes from TestableFragmentBindersModule, not FragmentBindersModule. Replacing
     * that module swaps the jackpot dialog's binding without touching the other fields.
     */
    Provider<TestableFragmentBindersModule_JackpotDialog.JackpotDialogSubcomponent.Factory> jackpotDialogSubcomponentFactoryProvider;

    /**
     * Dialogs are injected through the same per-fragment subcomponent factories as full-screen
     * fragments. A dialog class needs its own binder module entry just like a fragment does.
     */
    Provider<FragmentBindersModule_InvasionCountDialog.InvasionCountDialogSubcomponent.Factory> invasionCountDialogSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_MinerFragment.MinerFragmentSubcomponent.Factory> minerFragmentSubcomponentFactoryProvider;

    /**
     * The WrongWay, Snakes and Bingo games each have separate leaderboards and leaderboard
     * providers. The plural form is the list and the singular form is one board, and the two must
     * not be swapped when wiring a screen.
     */
    Provider<FragmentBindersModule_WrongWayLeaderboardsFragment.WrongWayLeaderboardsFragmentSubcomponent.Factory> wrongWayLeaderboardsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_WrongWayLeaderboardFragment.WrongWayLeaderboardFragmentSubcomponent.Factory> wrongWayLeaderboardFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_WrongWayFriendlyUsersFragment.WrongWayFriendlyUsersFragmentSubcomponent.Factory> wrongWayFriendlyUsersFragmentSubcomponentFactoryProvider;

    /**
     * GameProfileFragment is used by the WrongWay group. Snakes and Bingo have their own profile
     * fragments below, so changing this binding affects only the fragments that use
     * GameProfileFragment.
     */
    Provider<FragmentBindersModule_GameProfileFragment.GameProfileFragmentSubcomponent.Factory> gameProfileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_WrongWayLobbyFragment.WrongWayLobbyFragmentSubcomponent.Factory> wrongWayLobbyFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_WrongWayPlayFragment.WrongWayPlayFragmentSubcomponent.Factory> wrongWayPlayFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesFindOpponentsFragment.SnakesFindOpponentsFragmentSubcomponent.Factory> snakesFindOpponentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesFriendlyGameUsersFragment.SnakesFriendlyGameUsersFragmentSubcomponent.Factory> snakesFriendlyGameUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesProfileFragment.SnakesProfileFragmentSubcomponent.Factory> snakesProfileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesLeaderboardsFragment.SnakesLeaderboardsFragmentSubcomponent.Factory> snakesLeaderboardsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesLeaderboardFragment.SnakesLeaderboardFragmentSubcomponent.Factory> snakesLeaderboardFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_SnakesGameFragment.SnakesGameFragmentSubcomponent.Factory> snakesGameFragmentSubcomponentFactoryProvider;

    /**
     * The class selection, find opponents and friendly users screens repeat for Snakes and Bingo.
     * Each needs its own provider because every subcomponent factory type is distinct.
     */
    Provider<FragmentBindersModule_SnakesClassSelectionFragment.SnakesClassSelectionFragmentSubcomponent.Factory> snakesClassSelectionFragmentSubcomponentFactoryProvider;

    /**
     * BatchPostLikeBountyFragment and BatchPostLikeBountyUsersFragment are bound separately, in
     * different positions in this list. Field order has no effect on injection.
     */
    Provider<FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory> batchPostLikeBountyFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_InventoryFragment.InventoryFragmentSubcomponent.Factory> inventoryFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory> bingoFindOpponentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory> bingoFriendlyGameUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory> bingoGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory> bingoProfileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory> bingoLeaderboardsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory> bingoLeaderboardFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory> bingoClassSelectionFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory> batchPostLikeBountyUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory> creatorChangeFragmentSubcomponentFactoryProvider;

    /**
     * Like the jackpot dialog, the battleship game comes from TestableFragmentBindersModule, so it
     * can be bound differently from the FragmentBindersModule screens.
     */
    Provider<TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory> battleshipGameFragmentSubcomponentFactoryProvider;

    /**
     * The register, login and verify providers are available inside the call activity's
     * subcomponent too. The graph places no restriction on which host activity can show these
     * fragments.
     */
    Provider<FragmentBindersModule_RegisterFragment.RegisterFragmentSubcomponent.Factory> registerFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_RegisterProfilePictureFragment.RegisterProfilePictureFragmentSubcomponent.Factory> registerProfilePictureFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_RegisterProfileInfoFragment.RegisterProfileInfoFragmentSubcomponent.Factory> registerProfileInfoFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_LoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

    /**
     * This is the last provider. Together, the fields here define which fragments can be injected
     * inside this activity, and a fragment with no field here cannot be injected within it.
     */
    Provider<FragmentBindersModule_VerifyFragment.VerifyFragmentSubcomponent.Factory> verifyFragmentSubcomponentFactoryProvider;
  }
}
