/*
 * Registers a Dagger injector for each fragment screen through Dagger's Android extension. Each
 * abstract method's return type names a fragment class. @ContributesAndroidInjector makes Dagger
 * build a @FragmentScope subcomponent for that class and add the subcomponent's factory to a map
 * keyed by the class. At runtime a fragment asks a dispatching injector to inject it; the injector
 * looks up the fragment's class in that map, builds a new subcomponent and fills the fragment's
 * @Inject members. Most entries put FragmentPresenterBindersModule into their subcomponent; the
 * rest get only what the parent component binds.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.apps.AppsFragment;
import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment;
import com.drarotor.pasaj.call.CallFragment;
import com.drarotor.pasaj.comment.CommentsFragment;
import com.drarotor.pasaj.component.di.scope.FragmentScope;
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

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@dagger.Module
@Keep
public abstract class FragmentBindersModule {

    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract AppsFragment appsFragment();
    /**
     * Only the return type matters. The method name homeFragment is never matched against
     * anything, so this entry injects FollowingsTimelineFragment.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract FollowingsTimelineFragment homeFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract ExploreFragment exploreFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract ProfileFragment profileFragment();


    /**
     * The login, register and verify screens are separate classes, so each needs its own key.
     * Injecting LoginFragment never covers RegisterFragment, even if the two are shown one after
     * the other.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract LoginFragment loginFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract RegisterFragment registerFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract VerifyFragment verifyFragment();


    /**
     * The registration profile steps are keyed separately from RegisterFragment. A missing entry
     * here would break only that step's screen, not the whole flow.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract RegisterProfileInfoFragment registerProfileInfoFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract RegisterProfilePictureFragment registerProfilePictureFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract GoogleAccountFragment googleAccountFragment();
    /**
     * Linking and unlinking a Google account use two distinct fragment classes, so each needs its
     * own entry.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract UnlinkGoogleAccountFragment unlinkGoogleAccountFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract ImageEditFragment imageEditFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract UserFragment userFragment();
    /**
     * The key is CommentsFragment, whatever the method is called. Two methods returning the same
     * type would give two map entries under one key, and Dagger rejects that when it builds the
     * graph.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract CommentsFragment allCommentsFragment();


    /**
     * Each screen is injected on its own, so the dependencies of the password screen for account
     * deletion come only from this subcomponent and its parent.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract DeleteAccountEnterPasswordFragment deleteAccountEnterPasswordFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract BlockedUsersFragment blockedUsersFragment();


    /**
     * CallFragment and CallsFragment are different classes with different keys, so each needs its
     * own entry.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract CallFragment callFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract NotificationsFragment notificationsFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract MessagingFragment messagingFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract CallsFragment callsFragment();


    /**
     * The coin and sticker market screens get their dependencies through the same
     * FragmentPresenterBindersModule as the other screens with presenters.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract CoinPacksFragment coinPacksFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract EarnCoinsFragment earnCoinsFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract StickerPacksFragment stickerPacksFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract StickerPackDetailsFragment stickerPackDetailsFragment();


    /**
     * The map lookup uses the fragment's exact runtime class. TopUsersFragment and
     * TopUsersInTimeFragment, like the club pair below, each need an entry even though they look
     * related.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract TopUsersFragment topUsersFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract TopUsersInTimeFragment topUsersInTimeFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract TopClubsFragment topClubsFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract TopClubsInTimeFragment topClubsInTimeFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract TagDetailsFragment tagDetailsFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract SearchFragment searchFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract AllSearchFragment allSearchFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract TagSearchFragment tagSearchFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract UsersSearchFragment usersSearchFragment();


    /**
     * There is no modules list here, so this subcomponent adds no bindings of its own.
     * DailyLeagueFragment can receive only what the parent component already provides. Anything it
     * needs from FragmentPresenterBindersModule would make Dagger report a missing binding until
     * that module is added.
     */
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract DailyLeagueFragment dailyLeagueFragment();


    /**
     * MinerFragment takes the presenter module, unlike the other game entries further down.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract MinerFragment minerFragment();


    /**
     * This entry returns CastleGameFragment despite the method name. Among the castle screens only
     * this one and InvasionCountDialog get FragmentPresenterBindersModule.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract CastleGameFragment castleFragment();
    /**
     * The help, battles and invasions screens have no module, so they are limited to
     * parent-component bindings.
     */
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract CastleHelpFragment castleHelpFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract CastleBattlesFragment castleBattlesFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract CastleInvasionsFragment castleInvasionsFragment();
    /**
     * The dialog is keyed by its own class just like the fragments, so it is injected through the
     * same map and gets the presenter module.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract InvasionCountDialog invasionCountDialog();


    /**
     * The post, video edit and story creation screens each have their own entry. Sharing an
     * editing flow does not give them a shared subcomponent.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract NewPostFragment newPostFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract VideoEditFragment videoEditFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract VideoCoverFragment videoCoverFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract VideoTrimmerFragment videoTrimmerFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract StorySetFragment storySetFragment();
    /**
     * StorySetFragment and StoryFragment are different keys. Each instance gets its own
     * subcomponent even when several are on screen at once.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract StoryFragment storyFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract NewStoryFragment newStoryFragment();


    /**
     * The club management screens each take the presenter module and are injected per instance.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract BlockedClubUsersFragment blockedClubUsersFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract ClubInfoFragment clubInfoFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract CreatorChangeFragment creatorChangeFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract EditClubFragment editClubFragment();


    /**
     * Post details, like bounty and sponsorship screens have separate entries. A sponsorship
     * screen for stories and one for posts are two keys.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract PostDetailsFragment postDetailsFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract BatchPostLikeBountyFragment batchPostLikeBountyFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract BatchPostLikeBountyUsersFragment batchPostLikeBountyUsersFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract StorySponsorshipFragment storySponsorshipFragment();
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract PostSponsorshipFragment postSponsorshipFragment();

    /**
     * TransactionsFragment has no module, so it is limited to parent-component bindings, the same
     * as DailyLeagueFragment.
     */
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract TransactionsFragment transactionsFragment();

    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract InventoryFragment inventoryFragment();

    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract AccountVerificationFragment accountVerificationFragment();

    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract AccountVerificationIDFragment accountVerificationIDFragment();

    /**
     * GameProfileFragment takes the presenter module, but the game-specific profile screens below
     * do not.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = FragmentPresenterBindersModule.class)
    @NotNull
    public abstract GameProfileFragment gameProfileFragment();

    /**
     * None of the six WrongWay entries has a module. Their fragments can use only bindings from
     * the parent component.
     */
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract WrongWayProfileFragment wrongWayProfileFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract WrongWayLobbyFragment wrongWayLobbyFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract WrongWayPlayFragment wrongWayPlayFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract WrongWayFriendlyUsersFragment wrongWayFriendlyUsersFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract WrongWayLeaderboardsFragment wrongWayLeaderboardsFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract WrongWayLeaderboardFragment wrongWayLeaderboardFragment();

    /**
     * The seven Bingo entries likewise have no module, so each Bingo screen's subcomponent adds
     * nothing beyond the parent's bindings.
     */
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract BingoProfileFragment bingoProfileFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract BingoClassSelectionFragment bingoClassSelectionFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract BingoFindOpponentsFragment bingoFindOpponentsFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract BingoFriendlyGameUsersFragment bingoFriendlyGameUsersFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract BingoGameFragment bingoGameFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract BingoLeaderboardsFragment bingoLeaderboardsFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract BingoLeaderboardFragment bingoLeaderboardFragment();

    /**
     * The seven Snakes entries match the Bingo ones one for one and also have no module.
     */
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract SnakesProfileFragment snakesProfileFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract SnakesClassSelectionFragment snakesClassSelectionFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract SnakesFindOpponentsFragment snakesFindOpponentsFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract SnakesFriendlyGameUsersFragment snakesFriendlyGameUsersFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract SnakesGameFragment snakesGameFragment();
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract SnakesLeaderboardsFragment snakesLeaderboardsFragment();
    /**
     * To support a new fragment, add a method with the same annotations returning its class. Add
     * the modules list only if it needs presenter bindings.
     */
    @FragmentScope
    @ContributesAndroidInjector
    @NotNull
    public abstract SnakesLeaderboardFragment snakesLeaderboardFragment();
}
