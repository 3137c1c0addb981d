package com.drarotor.pasaj.component.di.component;

import com.google.android.exoplayer2.analytics.m_2;
import com.google.common.collect.p0_2;
import com.google.common.collect.t_2;
import com.drarotor.pasaj.apps.AppsFragment;
import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment;
import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.call.CallFragment;
import com.drarotor.pasaj.comment.CommentsFragment;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_MainActivity;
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

/**
 * Top-level component holding the per-screen injector wiring; each nested subcomponent serves the
 * screens hosted under one activity.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Subcomponent for MainActivity. Every fragment and dialog injected while hosted by MainActivity
   * resolves its injector factory through the providers held here, while the three activity
   * entries come from the enclosing app component.
   */
  public static final class MainActivitySubcomponentImpl implements ActivityBindersModule_MainActivity.MainActivitySubcomponent {
    /**
     * One provider field per injectable screen. Each must be set before
     * mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder runs, since the map stores these
     * references as they are at that moment.
     */
    Provider<FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory> accountVerificationFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory> accountVerificationIDFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory> allSearchFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory> appsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BatchPostLikeBountyFragment.BatchPostLikeBountyFragmentSubcomponent.Factory> batchPostLikeBountyFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_BatchPostLikeBountyUsersFragment.BatchPostLikeBountyUsersFragmentSubcomponent.Factory> batchPostLikeBountyUsersFragmentSubcomponentFactoryProvider;

    /**
     * This factory type comes from TestableFragmentBindersModule rather than
     * FragmentBindersModule, so BattleshipGameFragment's binding can be replaced separately from
     * the other screens.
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
     * The module is named CastleFragment but the subcomponent inside it is
     * CastleGameFragmentSubcomponent. The map keys this provider under CastleGameFragment.class,
     * so a rename has to keep all three names in step.
     */
    Provider<FragmentBindersModule_CastleFragment.CastleGameFragmentSubcomponent.Factory> castleGameFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleHelpFragment.CastleHelpFragmentSubcomponent.Factory> castleHelpFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CastleInvasionsFragment.CastleInvasionsFragmentSubcomponent.Factory> castleInvasionsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_ClubInfoFragment.ClubInfoFragmentSubcomponent.Factory> clubInfoFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CoinPacksFragment.CoinPacksFragmentSubcomponent.Factory> coinPacksFragmentSubcomponentFactoryProvider;

    /**
     * The module is named AllCommentsFragment but the subcomponent is
     * CommentsFragmentSubcomponent, and the map keys it under CommentsFragment.class. No
     * AllCommentsFragment key is added.
     */
    Provider<FragmentBindersModule_AllCommentsFragment.CommentsFragmentSubcomponent.Factory> commentsFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_CreatorChangeFragment.CreatorChangeFragmentSubcomponent.Factory> creatorChangeFragmentSubcomponentFactoryProvider;

    Provider<FragmentBindersModule_EditClubFragment.EditClubFragmentSubcomponent.Factory> editClubFragmentSubcomponentFactoryProvider;

    // Maps each injectable activity, fragment and dialog class to the provider of its injector factory.
    public p0_2 mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder() {
      // 86 is the exact number of entries added below: 3 activities plus 83 fragments and dialogs.
      // Adding or removing a screen means changing this value and the one on the next line
      // together.
      t_2.k(86, "expectedSize");
      // The first argument repeats the 86 from the line above and must stay equal to it.
      m_2 builder = new m_2(86, 7);
      // The three activity entries read their providers from appComponentImpl because activities
      // are bound at app level. Every later entry uses a field of this subcomponent.
      builder.m(IntroActivity.class, appComponentImpl.introActivitySubcomponentFactoryProvider);
      builder.m(MainActivity.class, appComponentImpl.mainActivitySubcomponentFactoryProvider);
      builder.m(CallActivity.class, appComponentImpl.callActivitySubcomponentFactoryProvider);
      // Keys are exact classes. A subclass of a listed fragment gets no entry from its parent, so
      // it needs a line of its own.
      builder.m(FollowingsTimelineFragment.class, followingsTimelineFragmentSubcomponentFactoryProvider);
      builder.m(ExploreFragment.class, exploreFragmentSubcomponentFactoryProvider);
      builder.m(MessagingFragment.class, messagingFragmentSubcomponentFactoryProvider);
      builder.m(NotificationsFragment.class, notificationsFragmentSubcomponentFactoryProvider);
      builder.m(ProfileFragment.class, profileFragmentSubcomponentFactoryProvider);
      builder.m(InventoryFragment.class, inventoryFragmentSubcomponentFactoryProvider);
      builder.m(UserFragment.class, userFragmentSubcomponentFactoryProvider);
      // CastleGameFragment is keyed to castleGameFragmentSubcomponentFactoryProvider, whose type
      // is declared under FragmentBindersModule_CastleFragment.
      builder.m(CastleGameFragment.class, castleGameFragmentSubcomponentFactoryProvider);
      builder.m(MinerFragment.class, minerFragmentSubcomponentFactoryProvider);
      // InvasionCountDialog is a dialog, not a fragment, yet it goes through the same map, so
      // dialogs need an entry here to be injected.
      builder.m(InvasionCountDialog.class, invasionCountDialogSubcomponentFactoryProvider);
      builder.m(PostDetailsFragment.class, postDetailsFragmentSubcomponentFactoryProvider);
      builder.m(NewPostFragment.class, newPostFragmentSubcomponentFactoryProvider);
      builder.m(NewStoryFragment.class, newStoryFragmentSubcomponentFactoryProvider);
      builder.m(AppsFragment.class, appsFragmentSubcomponentFactoryProvider);
      builder.m(GameProfileFragment.class, gameProfileFragmentSubcomponentFactoryProvider);
      // CommentsFragment takes the provider whose factory type is declared in
      // FragmentBindersModule_AllCommentsFragment.
      builder.m(CommentsFragment.class, commentsFragmentSubcomponentFactoryProvider);
      builder.m(DeleteAccountEnterPasswordFragment.class, deleteAccountEnterPasswordFragmentSubcomponentFactoryProvider);
      builder.m(PostSponsorshipFragment.class, postSponsorshipFragmentSubcomponentFactoryProvider);
      builder.m(StorySponsorshipFragment.class, storySponsorshipFragmentSubcomponentFactoryProvider);
      builder.m(BatchPostLikeBountyFragment.class, batchPostLikeBountyFragmentSubcomponentFactoryProvider);
      builder.m(BatchPostLikeBountyUsersFragment.class, batchPostLikeBountyUsersFragmentSubcomponentFactoryProvider);
      builder.m(StorySetFragment.class, storySetFragmentSubcomponentFactoryProvider);
      builder.m(StoryFragment.class, storyFragmentSubcomponentFactoryProvider);
      builder.m(TagDetailsFragment.class, tagDetailsFragmentSubcomponentFactoryProvider);
      builder.m(UsersSearchFragment.class, usersSearchFragmentSubcomponentFactoryProvider);
      builder.m(TagSearchFragment.class, tagSearchFragmentSubcomponentFactoryProvider);
      builder.m(AllSearchFragment.class, allSearchFragmentSubcomponentFactoryProvider);
      builder.m(TopUsersInTimeFragment.class, topUsersInTimeFragmentSubcomponentFactoryProvider);
      builder.m(TopClubsInTimeFragment.class, topClubsInTimeFragmentSubcomponentFactoryProvider);
      builder.m(GoogleAccountFragment.class, googleAccountFragmentSubcomponentFactoryProvider);
      builder.m(UnlinkGoogleAccountFragment.class, unlinkGoogleAccountFragmentSubcomponentFactoryProvider);
      builder.m(AccountVerificationFragment.class, accountVerificationFragmentSubcomponentFactoryProvider);
      builder.m(AccountVerificationIDFragment.class, accountVerificationIDFragmentSubcomponentFactoryProvider);
      builder.m(LoginFragment.class, loginFragmentSubcomponentFactoryProvider);
      builder.m(RegisterFragment.class, registerFragmentSubcomponentFactoryProvider);
      builder.m(VerifyFragment.class, verifyFragmentSubcomponentFactoryProvider);
      builder.m(RegisterProfileInfoFragment.class, registerProfileInfoFragmentSubcomponentFactoryProvider);
      builder.m(RegisterProfilePictureFragment.class, registerProfilePictureFragmentSubcomponentFactoryProvider);
      builder.m(CoinPacksFragment.class, coinPacksFragmentSubcomponentFactoryProvider);
      builder.m(EarnCoinsFragment.class, earnCoinsFragmentSubcomponentFactoryProvider);
      builder.m(StickerPacksFragment.class, stickerPacksFragmentSubcomponentFactoryProvider);
      builder.m(StickerPackDetailsFragment.class, stickerPackDetailsFragmentSubcomponentFactoryProvider);
      builder.m(CallsFragment.class, callsFragmentSubcomponentFactoryProvider);
      builder.m(BlockedUsersFragment.class, blockedUsersFragmentSubcomponentFactoryProvider);
      builder.m(BlockedClubUsersFragment.class, blockedClubUsersFragmentSubcomponentFactoryProvider);
      builder.m(CreatorChangeFragment.class, creatorChangeFragmentSubcomponentFactoryProvider);
      builder.m(EditClubFragment.class, editClubFragmentSubcomponentFactoryProvider);
      builder.m(ClubInfoFragment.class, clubInfoFragmentSubcomponentFactoryProvider);
      builder.m(ImageEditFragment.class, imageEditFragmentSubcomponentFactoryProvider);
      builder.m(VideoEditFragment.class, videoEditFragmentSubcomponentFactoryProvider);
      // CallFragment is hosted under MainActivity here, even though CallActivity has its own
      // activity-level entry above.
      builder.m(CallFragment.class, callFragmentSubcomponentFactoryProvider);
      builder.m(VideoCoverFragment.class, videoCoverFragmentSubcomponentFactoryProvider);
      builder.m(VideoTrimmerFragment.class, videoTrimmerFragmentSubcomponentFactoryProvider);
      builder.m(SearchFragment.class, searchFragmentSubcomponentFactoryProvider);
      builder.m(TopUsersFragment.class, topUsersFragmentSubcomponentFactoryProvider);
      builder.m(TopClubsFragment.class, topClubsFragmentSubcomponentFactoryProvider);
      builder.m(TransactionsFragment.class, transactionsFragmentSubcomponentFactoryProvider);
      builder.m(SnakesProfileFragment.class, snakesProfileFragmentSubcomponentFactoryProvider);
      builder.m(BingoProfileFragment.class, bingoProfileFragmentSubcomponentFactoryProvider);
      builder.m(DailyLeagueFragment.class, dailyLeagueFragmentSubcomponentFactoryProvider);
      builder.m(SnakesClassSelectionFragment.class, snakesClassSelectionFragmentSubcomponentFactoryProvider);
      builder.m(BingoClassSelectionFragment.class, bingoClassSelectionFragmentSubcomponentFactoryProvider);
      builder.m(SnakesFindOpponentsFragment.class, snakesFindOpponentsFragmentSubcomponentFactoryProvider);
      builder.m(BingoFindOpponentsFragment.class, bingoFindOpponentsFragmentSubcomponentFactoryProvider);
      builder.m(SnakesGameFragment.class, snakesGameFragmentSubcomponentFactoryProvider);
      builder.m(BingoGameFragment.class, bingoGameFragmentSubcomponentFactoryProvider);
      builder.m(CastleBattlesFragment.class, castleBattlesFragmentSubcomponentFactoryProvider);
      builder.m(CastleInvasionsFragment.class, castleInvasionsFragmentSubcomponentFactoryProvider);
      builder.m(CastleHelpFragment.class, castleHelpFragmentSubcomponentFactoryProvider);
      builder.m(SnakesLeaderboardsFragment.class, snakesLeaderboardsFragmentSubcomponentFactoryProvider);
      builder.m(BingoLeaderboardsFragment.class, bingoLeaderboardsFragmentSubcomponentFactoryProvider);
      builder.m(SnakesLeaderboardFragment.class, snakesLeaderboardFragmentSubcomponentFactoryProvider);
      builder.m(BingoLeaderboardFragment.class, bingoLeaderboardFragmentSubcomponentFactoryProvider);
      builder.m(SnakesFriendlyGameUsersFragment.class, snakesFriendlyGameUsersFragmentSubcomponentFactoryProvider);
      builder.m(BingoFriendlyGameUsersFragment.class, bingoFriendlyGameUsersFragmentSubcomponentFactoryProvider);
      builder.m(WrongWayProfileFragment.class, wrongWayProfileFragmentSubcomponentFactoryProvider);
      builder.m(WrongWayFriendlyUsersFragment.class, wrongWayFriendlyUsersFragmentSubcomponentFactoryProvider);
      builder.m(WrongWayLobbyFragment.class, wrongWayLobbyFragmentSubcomponentFactoryProvider);
      builder.m(WrongWayPlayFragment.class, wrongWayPlayFragmentSubcomponentFactoryProvider);
      builder.m(WrongWayLeaderboardsFragment.class, wrongWayLeaderboardsFragmentSubcomponentFactoryProvider);
      builder.m(WrongWayLeaderboardFragment.class, wrongWayLeaderboardFragmentSubcomponentFactoryProvider);
      // BattleshipGameFragment is the only entry bound through TestableFragmentBindersModule.
      // Replacing its module changes this provider without touching any other line.
      builder.m(BattleshipGameFragment.class, battleshipGameFragmentSubcomponentFactoryProvider);
      // JackpotDialog is the second dialog entry. Like InvasionCountDialog, it is looked up by its
      // exact class.
      builder.m(JackpotDialog.class, jackpotDialogSubcomponentFactoryProvider);
      // Returns the finished map. The providers were captured as they are at this point, so a
      // later change to a field does not show up in this map.
      return builder.c();
    }
  }
}
