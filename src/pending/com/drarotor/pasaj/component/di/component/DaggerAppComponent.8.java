package com.drarotor.pasaj.component.di.component;

import com.google.android.exoplayer2.analytics.m_2;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.t_2;
import com.drarotor.pasaj.apps.AppsFragment;
import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment;
import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.call.CallFragment;
import com.drarotor.pasaj.comment.CommentsFragment;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_CallActivity;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationIDFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllCommentsFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AppsFragment;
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
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_EditClubFragment;
import com.drarotor.pasaj.component.di.module.TestableFragmentBindersModule_BattleshipGameFragment;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog;
import com.drarotor.pasaj.component.fragment.intro.google.GoogleAccountFragment;
import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountFragment;
import com.drarotor.pasaj.component.fragment.intro.login.LoginFragment;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePictureFragment;
import com.drarotor.pasaj.component.fragment.intro.verify.VerifyFragment;
import com.drarotor.pasaj.content.create.post.NewPostFragment;
import com.drarotor.pasaj.content.create.story.NewStoryFragment;
import com.drarotor.pasaj.content.create.story.sponsor.StorySponsorshipFragment;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;
import com.drarotor.pasaj.content.edit.video.VideoEditFragment;
import com.drarotor.pasaj.content.edit.video.cover.VideoCoverFragment;
import com.drarotor.pasaj.content.edit.video.trim.VideoTrimmerFragment;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.content.view.post.like.BatchPostLikeBountyFragment;
import com.drarotor.pasaj.content.view.post.like.users.BatchPostLikeBountyUsersFragment;
import com.drarotor.pasaj.content.view.post.sponsor.PostSponsorshipFragment;
import com.drarotor.pasaj.content.view.story.StorySetFragment;
import com.drarotor.pasaj.content.view.story.set.StoryFragment;
import com.drarotor.pasaj.details.tag.TagDetailsFragment;
import com.drarotor.pasaj.explore.ExploreFragment;
import com.drarotor.pasaj.explore.search.SearchFragment;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchFragment;
import com.drarotor.pasaj.explore.top.clubs.TopClubsFragment;
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimeFragment;
import com.drarotor.pasaj.explore.top.users.TopUsersFragment;
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeFragment;
import com.drarotor.pasaj.followings.FollowingsTimelineFragment;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment;
import com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionFragment;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsFragment;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.details.BingoLeaderboardFragment;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileFragment;
import com.drarotor.pasaj.games.castle.battles.CastleBattlesFragment;
import com.drarotor.pasaj.games.castle.game.CastleGameFragment;
import com.drarotor.pasaj.games.castle.game.InvasionCountDialog;
import com.drarotor.pasaj.games.castle.help.CastleHelpFragment;
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsFragment;
import com.drarotor.pasaj.games.miner.MinerFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionFragment;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment;
import com.drarotor.pasaj.games.snakes.game.friendly.SnakesFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardFragment;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileFragment;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardFragment;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;
import com.drarotor.pasaj.games.wrongway.profile.WrongWayProfileFragment;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.market.coin.earn.EarnCoinsFragment;
import com.drarotor.pasaj.market.sticker.all.StickerPacksFragment;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.calls.CallsFragment;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.notification.dailyleague.DailyLeagueFragment;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordFragment;
import com.drarotor.pasaj.profile.inventory.InventoryFragment;
import com.drarotor.pasaj.profile.transactions.TransactionsFragment;
import com.drarotor.pasaj.profile.verification.AccountVerificationFragment;
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDFragment;
import com.drarotor.pasaj.user.UserFragment;
import com.drarotor.pasaj.user.list.blocked.BlockedUsersFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Holds one provider of an injector factory per fragment or dialog reachable under CallActivity.
   * The map method below exposes them by class, keyed by the class of the object to be injected.
   */
  public static final class CallActivitySubcomponentImpl implements ActivityBindersModule_CallActivity.CallActivitySubcomponent {
    /**
     * The provider fields below follow one pattern: the type is
     * Provider<Module.Subcomponent.Factory>, and the field is named after the subcomponent. Each
     * field here must also be added to the map below, or its class cannot be looked up.
     */
    Provider<FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory> accountVerificationFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory> accountVerificationIDFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory> allSearchFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory> appsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory> batchPostLikeBountyFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory> batchPostLikeBountyUsersFragmentSubcomponentFactoryProvider;

    /**
     * The type comes from TestableFragmentBindersModule_BattleshipGameFragment, unlike the fields
     * around it.
     */
    Provider<TestableFragmentBindersModule_BattleshipGameFragment.BattleshipGameFragmentSubcomponent.Factory> battleshipGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoClassSelectionFragment.BingoClassSelectionFragmentSubcomponent.Factory> bingoClassSelectionFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoFindOpponentsFragment.BingoFindOpponentsFragmentSubcomponent.Factory> bingoFindOpponentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoFriendlyGameUsersFragment.BingoFriendlyGameUsersFragmentSubcomponent.Factory> bingoFriendlyGameUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoGameFragment.BingoGameFragmentSubcomponent.Factory> bingoGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoLeaderboardFragment.BingoLeaderboardFragmentSubcomponent.Factory> bingoLeaderboardFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoLeaderboardsFragment.BingoLeaderboardsFragmentSubcomponent.Factory> bingoLeaderboardsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BingoProfileFragment.BingoProfileFragmentSubcomponent.Factory> bingoProfileFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BlockedClubUsersFragment.BlockedClubUsersFragmentSubcomponent.Factory> blockedClubUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BlockedUsersFragment.BlockedUsersFragmentSubcomponent.Factory> blockedUsersFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CallFragment.CallFragmentSubcomponent.Factory> callFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CallsFragment.CallsFragmentSubcomponent.Factory> callsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleBattlesFragment.CastleBattlesFragmentSubcomponent.Factory> castleBattlesFragmentSubcomponentFactoryProvider;

    /**
     * The module type is FragmentBindersModule_CastleFragment, while the subcomponent and field
     * are named CastleGame. The key used in the map is CastleGameFragment.
     */
    Provider<FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory> castleGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory> castleHelpFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory> castleInvasionsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory> clubInfoFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory> coinPacksFragmentSubcomponentFactoryProvider;

    /**
     * The module type is FragmentBindersModule_AllCommentsFragment, while the subcomponent is
     * CommentsFragmentSubcomponent. The key used in the map is CommentsFragment.
     */
    Provider<FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory> commentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory> creatorChangeFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory> editClubFragmentSubcomponentFactoryProvider;

    // Maps every injectable activity, fragment and dialog class to its injector factory provider.
    public ImmutableMap mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder() {
      // The literal 86 matches the number of entries added below: 3 activities plus 83 fragments
      // and dialogs. Adding or removing an entry means updating this value and the one passed on
      // the next line, so the two stay in step with the list.
      t_2.k(86, "expectedSize");
      // Both numbers are passed as given, and the first must stay equal to the 86 checked above.
      m_2 mapBuilder = new m_2(86, 7);
      // The three activity entries use providers held by appComponentImpl, not fields of this
      // subcomponent. Every other entry uses a provider field of this
      // CallActivitySubcomponentImpl.
      mapBuilder.m(IntroActivity.class, appComponentImpl.introActivitySubcomponentFactoryProvider);
      mapBuilder.m(MainActivity.class, appComponentImpl.mainActivitySubcomponentFactoryProvider);
      mapBuilder.m(CallActivity.class, appComponentImpl.callActivitySubcomponentFactoryProvider);
      mapBuilder.m(FollowingsTimelineFragment.class, followingsTimelineFragmentSubcomponentFactoryProvider);
      mapBuilder.m(ExploreFragment.class, exploreFragmentSubcomponentFactoryProvider);
      mapBuilder.m(MessagingFragment.class, messagingFragmentSubcomponentFactoryProvider);
      mapBuilder.m(NotificationsFragment.class, notificationsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(ProfileFragment.class, profileFragmentSubcomponentFactoryProvider);
      mapBuilder.m(InventoryFragment.class, inventoryFragmentSubcomponentFactoryProvider);
      mapBuilder.m(UserFragment.class, userFragmentSubcomponentFactoryProvider);
      // The key is CastleGameFragment, but its provider's type comes from
      // FragmentBindersModule_CastleFragment. The module name and the fragment name differ, so
      // search by the provider field, not the module name.
      mapBuilder.m(CastleGameFragment.class, castleGameFragmentSubcomponentFactoryProvider);
      mapBuilder.m(MinerFragment.class, minerFragmentSubcomponentFactoryProvider);
      mapBuilder.m(InvasionCountDialog.class, invasionCountDialogSubcomponentFactoryProvider);
      mapBuilder.m(PostDetailsFragment.class, postDetailsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(NewPostFragment.class, newPostFragmentSubcomponentFactoryProvider);
      mapBuilder.m(NewStoryFragment.class, newStoryFragmentSubcomponentFactoryProvider);
      mapBuilder.m(AppsFragment.class, appsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(GameProfileFragment.class, gameProfileFragmentSubcomponentFactoryProvider);
      // The CommentsFragment key is served by a factory typed under
      // FragmentBindersModule_AllCommentsFragment. The module and fragment names differ here as
      // well.
      mapBuilder.m(CommentsFragment.class, commentsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(DeleteAccountEnterPasswordFragment.class, deleteAccountEnterPasswordFragmentSubcomponentFactoryProvider);
      mapBuilder.m(PostSponsorshipFragment.class, postSponsorshipFragmentSubcomponentFactoryProvider);
      mapBuilder.m(StorySponsorshipFragment.class, storySponsorshipFragmentSubcomponentFactoryProvider);
      mapBuilder.m(BatchPostLikeBountyFragment.class, batchPostLikeBountyFragmentSubcomponentFactoryProvider);
      mapBuilder.m(BatchPostLikeBountyUsersFragment.class, batchPostLikeBountyUsersFragmentSubcomponentFactoryProvider);
      mapBuilder.m(StorySetFragment.class, storySetFragmentSubcomponentFactoryProvider);
      mapBuilder.m(StoryFragment.class, storyFragmentSubcomponentFactoryProvider);
      mapBuilder.m(TagDetailsFragment.class, tagDetailsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(UsersSearchFragment.class, usersSearchFragmentSubcomponentFactoryProvider);
      mapBuilder.m(TagSearchFragment.class, tagSearchFragmentSubcomponentFactoryProvider);
      mapBuilder.m(AllSearchFragment.class, allSearchFragmentSubcomponentFactoryProvider);
      mapBuilder.m(TopUsersInTimeFragment.class, topUsersInTimeFragmentSubcomponentFactoryProvider);
      mapBuilder.m(TopClubsInTimeFragment.class, topClubsInTimeFragmentSubcomponentFactoryProvider);
      mapBuilder.m(GoogleAccountFragment.class, googleAccountFragmentSubcomponentFactoryProvider);
      mapBuilder.m(UnlinkGoogleAccountFragment.class, unlinkGoogleAccountFragmentSubcomponentFactoryProvider);
      mapBuilder.m(AccountVerificationFragment.class, accountVerificationFragmentSubcomponentFactoryProvider);
      mapBuilder.m(AccountVerificationIDFragment.class, accountVerificationIDFragmentSubcomponentFactoryProvider);
      mapBuilder.m(LoginFragment.class, loginFragmentSubcomponentFactoryProvider);
      mapBuilder.m(RegisterFragment.class, registerFragmentSubcomponentFactoryProvider);
      mapBuilder.m(VerifyFragment.class, verifyFragmentSubcomponentFactoryProvider);
      mapBuilder.m(RegisterProfileInfoFragment.class, registerProfileInfoFragmentSubcomponentFactoryProvider);
      mapBuilder.m(RegisterProfilePictureFragment.class, registerProfilePictureFragmentSubcomponentFactoryProvider);
      mapBuilder.m(CoinPacksFragment.class, coinPacksFragmentSubcomponentFactoryProvider);
      mapBuilder.m(EarnCoinsFragment.class, earnCoinsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(StickerPacksFragment.class, stickerPacksFragmentSubcomponentFactoryProvider);
      mapBuilder.m(StickerPackDetailsFragment.class, stickerPackDetailsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(CallsFragment.class, callsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(BlockedUsersFragment.class, blockedUsersFragmentSubcomponentFactoryProvider);
      mapBuilder.m(BlockedClubUsersFragment.class, blockedClubUsersFragmentSubcomponentFactoryProvider);
      mapBuilder.m(CreatorChangeFragment.class, creatorChangeFragmentSubcomponentFactoryProvider);
      mapBuilder.m(EditClubFragment.class, editClubFragmentSubcomponentFactoryProvider);
      mapBuilder.m(ClubInfoFragment.class, clubInfoFragmentSubcomponentFactoryProvider);
      mapBuilder.m(ImageEditFragment.class, imageEditFragmentSubcomponentFactoryProvider);
      mapBuilder.m(VideoEditFragment.class, videoEditFragmentSubcomponentFactoryProvider);
      mapBuilder.m(CallFragment.class, callFragmentSubcomponentFactoryProvider);
      mapBuilder.m(VideoCoverFragment.class, videoCoverFragmentSubcomponentFactoryProvider);
      mapBuilder.m(VideoTrimmerFragment.class, videoTrimmerFragmentSubcomponentFactoryProvider);
      mapBuilder.m(SearchFragment.class, searchFragmentSubcomponentFactoryProvider);
      mapBuilder.m(TopUsersFragment.class, topUsersFragmentSubcomponentFactoryProvider);
      mapBuilder.m(TopClubsFragment.class, topClubsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(TransactionsFragment.class, transactionsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(SnakesProfileFragment.class, snakesProfileFragmentSubcomponentFactoryProvider);
      mapBuilder.m(BingoProfileFragment.class, bingoProfileFragmentSubcomponentFactoryProvider);
      mapBuilder.m(DailyLeagueFragment.class, dailyLeagueFragmentSubcomponentFactoryProvider);
      mapBuilder.m(SnakesClassSelectionFragment.class, snakesClassSelectionFragmentSubcomponentFactoryProvider);
      mapBuilder.m(BingoClassSelectionFragment.class, bingoClassSelectionFragmentSubcomponentFactoryProvider);
      mapBuilder.m(SnakesFindOpponentsFragment.class, snakesFindOpponentsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(BingoFindOpponentsFragment.class, bingoFindOpponentsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(SnakesGameFragment.class, snakesGameFragmentSubcomponentFactoryProvider);
      mapBuilder.m(BingoGameFragment.class, bingoGameFragmentSubcomponentFactoryProvider);
      mapBuilder.m(CastleBattlesFragment.class, castleBattlesFragmentSubcomponentFactoryProvider);
      mapBuilder.m(CastleInvasionsFragment.class, castleInvasionsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(CastleHelpFragment.class, castleHelpFragmentSubcomponentFactoryProvider);
      mapBuilder.m(SnakesLeaderboardsFragment.class, snakesLeaderboardsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(BingoLeaderboardsFragment.class, bingoLeaderboardsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(SnakesLeaderboardFragment.class, snakesLeaderboardFragmentSubcomponentFactoryProvider);
      mapBuilder.m(BingoLeaderboardFragment.class, bingoLeaderboardFragmentSubcomponentFactoryProvider);
      mapBuilder.m(SnakesFriendlyGameUsersFragment.class, snakesFriendlyGameUsersFragmentSubcomponentFactoryProvider);
      mapBuilder.m(BingoFriendlyGameUsersFragment.class, bingoFriendlyGameUsersFragmentSubcomponentFactoryProvider);
      mapBuilder.m(WrongWayProfileFragment.class, wrongWayProfileFragmentSubcomponentFactoryProvider);
      mapBuilder.m(WrongWayFriendlyUsersFragment.class, wrongWayFriendlyUsersFragmentSubcomponentFactoryProvider);
      mapBuilder.m(WrongWayLobbyFragment.class, wrongWayLobbyFragmentSubcomponentFactoryProvider);
      mapBuilder.m(WrongWayPlayFragment.class, wrongWayPlayFragmentSubcomponentFactoryProvider);
      mapBuilder.m(WrongWayLeaderboardsFragment.class, wrongWayLeaderboardsFragmentSubcomponentFactoryProvider);
      mapBuilder.m(WrongWayLeaderboardFragment.class, wrongWayLeaderboardFragmentSubcomponentFactoryProvider);
      // This is the only entry whose factory type comes from TestableFragmentBindersModule rather
      // than FragmentBindersModule. Changing the binding module for BattleshipGameFragment means
      // changing that field's type, not this line.
      mapBuilder.m(BattleshipGameFragment.class, battleshipGameFragmentSubcomponentFactoryProvider);
      mapBuilder.m(JackpotDialog.class, jackpotDialogSubcomponentFactoryProvider);
      // Each class appears only once as a key above. Adding a second entry for a class already
      // listed would give two providers for one key.
      return mapBuilder.c();
    }
  }
}
