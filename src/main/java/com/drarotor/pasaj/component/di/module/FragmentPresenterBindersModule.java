/*
 * Gives Dagger one presenter per screen. Each provider method receives the fragment or dialog
 * Dagger already holds, reads from it whatever the presenter's constructor needs, and builds the
 * presenter with that fragment or dialog as its view. Every method is marked FragmentScope, so
 * within one component of that scope Dagger keeps the first presenter built for a type instead of
 * calling the method again. Values taken from fragment getters are captured once, when the
 * presenter is built, so the fragment must already hold them when its presenter is first
 * requested. The module itself has no fields and shares no state between methods.
 */
package com.drarotor.pasaj.component.di.module;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.apps.AppsFragment;
import com.drarotor.pasaj.apps.AppsPresenter;
import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment;
import com.drarotor.pasaj.apps.details.game.profile.GameProfilePresenter;
import com.drarotor.pasaj.comment.CommentsFragment;
import com.drarotor.pasaj.comment.CommentsPresenter;
import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotContract;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotPresenter;
import com.drarotor.pasaj.component.fragment.intro.google.GoogleAccountFragment;
import com.drarotor.pasaj.component.fragment.intro.google.GoogleAccountPresenter;
import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountFragment;
import com.drarotor.pasaj.component.fragment.intro.google.unlink.UnlinkGoogleAccountPresenter;
import com.drarotor.pasaj.component.fragment.intro.login.LoginFragment;
import com.drarotor.pasaj.component.fragment.intro.login.LoginPresenter;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterFragment;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterPresenter;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoPresenter;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePictureFragment;
import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePicturePresenter;
import com.drarotor.pasaj.component.fragment.intro.verify.VerifyFragment;
import com.drarotor.pasaj.component.fragment.intro.verify.VerifyPresenter;
import com.drarotor.pasaj.content.create.post.NewPostFragment;
import com.drarotor.pasaj.content.create.post.NewPostPresenter;
import com.drarotor.pasaj.content.create.story.NewStoryFragment;
import com.drarotor.pasaj.content.create.story.NewStoryPresenter;
import com.drarotor.pasaj.content.create.story.sponsor.StorySponsorshipFragment;
import com.drarotor.pasaj.content.create.story.sponsor.StorySponsorshipPresenter;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.content.view.post.details.PostDetailsPresenter;
import com.drarotor.pasaj.content.view.post.like.BatchPostLikeBountyFragment;
import com.drarotor.pasaj.content.view.post.like.BatchPostLikeBountyPresenter;
import com.drarotor.pasaj.content.view.post.like.users.BatchPostLikeBountyUsersFragment;
import com.drarotor.pasaj.content.view.post.like.users.BatchPostLikeBountyUsersPresenter;
import com.drarotor.pasaj.content.view.post.sponsor.PostSponsorshipFragment;
import com.drarotor.pasaj.content.view.post.sponsor.PostSponsorshipPresenter;
import com.drarotor.pasaj.content.view.story.StorySetFragment;
import com.drarotor.pasaj.content.view.story.StorySetPresenter;
import com.drarotor.pasaj.content.view.story.set.StoryFragment;
import com.drarotor.pasaj.content.view.story.set.StoryPresenter;
import com.drarotor.pasaj.details.tag.TagDetailsFragment;
import com.drarotor.pasaj.details.tag.TagDetailsPresenter;
import com.drarotor.pasaj.explore.ExploreFragment;
import com.drarotor.pasaj.explore.ExplorePresenter;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchPresenter;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchPresenter;
import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchPresenter;
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimeFragment;
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimePresenter;
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeFragment;
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimePresenter;
import com.drarotor.pasaj.followings.FollowingsTimelineFragment;
import com.drarotor.pasaj.followings.FollowingsTimelinePresenter;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameContract;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment;
import com.drarotor.pasaj.games.battleship.game.BattleshipGamePresenter;
import com.drarotor.pasaj.games.castle.game.CastleGameFragment;
import com.drarotor.pasaj.games.castle.game.CastleGamePresenter;
import com.drarotor.pasaj.games.castle.game.InvasionCountDialog;
import com.drarotor.pasaj.games.castle.game.InvasionCountPresenter;
import com.drarotor.pasaj.games.miner.MinerFragment;
import com.drarotor.pasaj.games.miner.MinerPresenter;
import com.drarotor.pasaj.market.coin.CoinPacksFragment;
import com.drarotor.pasaj.market.coin.CoinPacksPresenter;
import com.drarotor.pasaj.market.coin.earn.EarnCoinsFragment;
import com.drarotor.pasaj.market.coin.earn.EarnCoinsPresenter;
import com.drarotor.pasaj.market.sticker.all.StickerPacksFragment;
import com.drarotor.pasaj.market.sticker.all.StickerPacksPresenter;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsFragment;
import com.drarotor.pasaj.market.sticker.details.StickerPackDetailsPresenter;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.MessagingPresenter;
import com.drarotor.pasaj.messaging.calls.CallsFragment;
import com.drarotor.pasaj.messaging.calls.CallsPresenter;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersPresenter;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangePresenter;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubPresenter;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoFragment;
import com.drarotor.pasaj.messaging.chat.club.info.ClubInfoPresenter;
import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.club.EditClub;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;
import com.drarotor.pasaj.notification.fragment.NotificationsPresenter;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.ProfilePresenter;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordFragment;
import com.drarotor.pasaj.profile.delete.verify.DeleteAccountEnterPasswordPresenter;
import com.drarotor.pasaj.profile.inventory.InventoryFragment;
import com.drarotor.pasaj.profile.inventory.InventoryPresenter;
import com.drarotor.pasaj.profile.verification.AccountVerificationFragment;
import com.drarotor.pasaj.profile.verification.AccountVerificationPresenter;
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDFragment;
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDPresenter;
import com.drarotor.pasaj.user.UserFragment;
import com.drarotor.pasaj.user.UserPresenter;
import com.drarotor.pasaj.user.list.blocked.BlockedUsersFragment;
import com.drarotor.pasaj.user.list.blocked.BlockedUsersPresenter;

import dagger.Provides;

/**
 * A component that uses these bindings must carry the FragmentScope annotation and be able to
 * supply each fragment or dialog type that appears as a parameter here. Dagger picks a binding by
 * its return type, so two methods returning the same type would clash.
 */
@dagger.Module
public class FragmentPresenterBindersModule {
    /**
     * Presenter whose constructor takes only the view. Most methods below follow this same shape
     * and differ only in their types.
     */
    @FragmentScope
    @Provides
    public AccountVerificationIDPresenter accountVerificationIDPresenter(final AccountVerificationIDFragment fragment) {
        // The method builds a new presenter each time it runs. The FragmentScope annotation above
        // is what lets Dagger reuse one instance within a scoped component.
        return new AccountVerificationIDPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public AccountVerificationPresenter accountVerificationPresenter(final AccountVerificationFragment fragment) {
        return new AccountVerificationPresenter(fragment);
    }

    /**
     * Dagger matches provider methods by return type, so the name allCommentsPresenter has no
     * effect on which CommentsPresenter gets injected. The post id is read from the fragment once,
     * here, and handed to the constructor alongside the fragment.
     */
    @FragmentScope
    @Provides
    public CommentsPresenter allCommentsPresenter(final CommentsFragment fragment) {
        return new CommentsPresenter(fragment, fragment.getPostId());
    }

    @FragmentScope
    @Provides
    public AllSearchPresenter allSearchPresenter(final AllSearchFragment fragment) {
        return new AllSearchPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public AppsPresenter appsPresenter(final AppsFragment fragment) {
        return new AppsPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public BatchPostLikeBountyPresenter batchPostLikeBountyPresenter(final BatchPostLikeBountyFragment fragment) {
        // The ordering count is read from the fragment at this moment. A later change on the
        // fragment does not reach the presenter through this argument.
        return new BatchPostLikeBountyPresenter(fragment, fragment.getOrderingCount());
    }

    @FragmentScope
    @Provides
    public BatchPostLikeBountyUsersPresenter batchPostLikeBountyUsersPresenter(final BatchPostLikeBountyUsersFragment fragment) {
        return new BatchPostLikeBountyUsersPresenter(fragment);
    }

    /**
     * The declared return type is the contract interface, so an injection point must request
     * BattleshipGameContract.Presenter. Asking for BattleshipGamePresenter directly finds no
     * binding in this module.
     */
    @FragmentScope
    @Provides
    public BattleshipGameContract.Presenter battleshipGamePresenter(@NonNull final BattleshipGameFragment fragment) {
        // The game info is taken from the fragment before construction and passed to the presenter
        // together with the fragment.
        BattleshipGameInfo info = fragment.getInfo();
        return new BattleshipGamePresenter(fragment, info);
    }

    @FragmentScope
    @Provides
    public BlockedClubUsersPresenter blockedClubUsersPresenter(final BlockedClubUsersFragment fragment) {
        return new BlockedClubUsersPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public BlockedUsersPresenter blockedUsersPresenter(final BlockedUsersFragment fragment) {
        return new BlockedUsersPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public CallsPresenter callsPresenter(final CallsFragment fragment) {
        return new CallsPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public CastleGamePresenter castleGamePresenter(final CastleGameFragment fragment) {
        return new CastleGamePresenter(fragment);
    }

    @FragmentScope
    @Provides
    public ClubInfoPresenter clubInfoPresenter(@NonNull final ClubInfoFragment fragment) {
        // The conversation must already be set on the fragment. Its id is read two lines below,
        // and a null conversation makes conversation.getId() throw a NullPointerException, so no
        // presenter is provided.
        Conversation conversation = fragment.getConversation();
        String clubUsername = fragment.getClubUsername();
        // Besides the fragment, the presenter receives the fragment's tag, the conversation id and
        // the club username. All of them are captured at this point.
        return new ClubInfoPresenter(fragment, fragment.getTag(), conversation.getId(), clubUsername);
    }

    @FragmentScope
    @Provides
    public CoinPacksPresenter coinPacksPresenter(final CoinPacksFragment fragment) {
        return new CoinPacksPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public CreatorChangePresenter creatorChangePresenter(final CreatorChangeFragment fragment) {
        return new CreatorChangePresenter(fragment);
    }

    @FragmentScope
    @Provides
    public DeleteAccountEnterPasswordPresenter deleteAccountEnterPasswordPresenter (final DeleteAccountEnterPasswordFragment fragment) {
        return new DeleteAccountEnterPasswordPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public EarnCoinsPresenter earnCoinsPresenter(final EarnCoinsFragment fragment) {
        return new EarnCoinsPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public EditClubPresenter editClubPresenter(@NonNull final EditClubFragment fragment) {
        // The EditClub may be null. The conditional below turns that case into an id of 0 instead
        // of dereferencing null: for example, getEditClub() returning null yields new
        // EditClubPresenter(fragment, 0).
        EditClub editClub = fragment.getEditClub();
        return new EditClubPresenter(fragment, editClub != null ? editClub.getId() : 0);
    }

    @FragmentScope
    @Provides
    public ExplorePresenter explorePresenter(final ExploreFragment fragment) {
        return new ExplorePresenter(fragment);
    }

    @FragmentScope
    @Provides
    public GameProfilePresenter gameProfilePresenter(final GameProfileFragment fragment) {
        return new GameProfilePresenter(fragment);
    }

    @FragmentScope
    @Provides
    public GoogleAccountPresenter googleAccountPresenter(final GoogleAccountFragment fragment) {
        return new GoogleAccountPresenter(fragment);
    }

    /**
     * Provided under the name homePresenter, but bound by its return type,
     * FollowingsTimelinePresenter.
     */
    @FragmentScope
    @Provides
    public FollowingsTimelinePresenter homePresenter(final FollowingsTimelineFragment fragment) {
        return new FollowingsTimelinePresenter(fragment);
    }

    /**
     * The view here is a dialog type rather than a fragment, yet the binding uses the same
     * FragmentScope as the fragment presenters.
     */
    @FragmentScope
    @Provides
    public InvasionCountPresenter invasionCountPresenter(final InvasionCountDialog dialog) {
        return new InvasionCountPresenter(dialog);
    }

    @FragmentScope
    @Provides
    public InventoryPresenter inventoryPresenter(final InventoryFragment fragment) {
        return new InventoryPresenter(fragment);
    }

    /**
     * Like the battleship binding, this one is exposed as the contract interface
     * JackpotContract.Presenter, backed by JackpotPresenter. Injection points must request the
     * interface type.
     */
    @FragmentScope
    @Provides
    public JackpotContract.Presenter jackpotPresenter(final JackpotDialog dialog) {
        return new JackpotPresenter(dialog);
    }

    /**
     * The account-switch flag from the fragment is fixed in the presenter at construction. The
     * register and register-profile-info presenters below receive the same flag from their own
     * fragments.
     */
    @FragmentScope
    @Provides
    public LoginPresenter loginPresenter(final LoginFragment fragment) {
        return new LoginPresenter(fragment, fragment.isAccountSwitch());
    }

    @FragmentScope
    @Provides
    public MessagingPresenter messagingPresenter(final MessagingFragment fragment) {
        return new MessagingPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public MinerPresenter minerPresenter(final MinerFragment fragment) {
        return new MinerPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public NewPostPresenter newPostPresenter(final NewPostFragment fragment) {
        return new NewPostPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public NewStoryPresenter newStoryPresenter(final NewStoryFragment fragment) {
        return new NewStoryPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public NotificationsPresenter notificationPresenter(final NotificationsFragment fragment) {
        return new NotificationsPresenter(fragment);
    }

    /**
     * Five values go to this constructor: the fragment itself, then its fragment type, user id,
     * sponsored ids and post id, all read from the fragment here. The getter order has to follow
     * the constructor's parameter order.
     */
    @FragmentScope
    @Provides
    public PostDetailsPresenter postDetailsPresenter(final PostDetailsFragment fragment) {
        return new PostDetailsPresenter(fragment, fragment.getFragmentType(), fragment.getUserId(), fragment.getSponsoredIds(), fragment.getPostId());
    }

    @FragmentScope
    @Provides
    public PostSponsorshipPresenter postSponsorshipPresenter(final PostSponsorshipFragment fragment) {
        return new PostSponsorshipPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public ProfilePresenter profilePresenter(final ProfileFragment fragment) {
        return new ProfilePresenter(fragment);
    }

    @FragmentScope
    @Provides
    public RegisterPresenter registerPresenter(final RegisterFragment fragment) {
        return new RegisterPresenter(fragment, fragment.isAccountSwitch());
    }

    @FragmentScope
    @Provides
    public RegisterProfileInfoPresenter registerProfileInfoPresenter(final RegisterProfileInfoFragment fragment) {
        // Each register step reads the account-switch flag from its own fragment, so each
        // presenter sees the value its fragment holds when that presenter is built.
        return new RegisterProfileInfoPresenter(fragment, fragment.isAccountSwitch());
    }

    @FragmentScope
    @Provides
    public RegisterProfilePicturePresenter registerProfilePicturePresenter(final RegisterProfilePictureFragment fragment) {
        return new RegisterProfilePicturePresenter(fragment);
    }

    @FragmentScope
    @Provides
    public StickerPackDetailsPresenter stickerPackDetailsPresenter(final StickerPackDetailsFragment fragment) {
        return new StickerPackDetailsPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public StickerPacksPresenter stickerPacksPresenter(final StickerPacksFragment fragment) {
        return new StickerPacksPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public StoryPresenter storyPresenter(final StoryFragment fragment) {
        return new StoryPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public StorySetPresenter storySetPresenter(final StorySetFragment fragment) {
        return new StorySetPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public StorySponsorshipPresenter storySponsorshipPresenter(final StorySponsorshipFragment fragment) {
        return new StorySponsorshipPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public TagDetailsPresenter tagDetailsPresenter(final TagDetailsFragment fragment) {
        return new TagDetailsPresenter(fragment, fragment.getTagTitle());
    }

    @FragmentScope
    @Provides
    public TagSearchPresenter tagSearchPresenter(final TagSearchFragment fragment) {
        return new TagSearchPresenter(fragment);
    }

    /**
     * The top-clubs and top-users presenters each take one extra value from their fragment, the
     * list type and the time respectively. That value is captured when the presenter is built.
     */
    @FragmentScope
    @Provides
    public TopClubsInTimePresenter topClubsInTimePresenter(final TopClubsInTimeFragment fragment) {
        return new TopClubsInTimePresenter(fragment, fragment.getListType());
    }

    @FragmentScope
    @Provides
    public TopUsersInTimePresenter topUsersInTimePresenter(final TopUsersInTimeFragment fragment) {
        return new TopUsersInTimePresenter(fragment, fragment.getTime());
    }

    @FragmentScope
    @Provides
    public UnlinkGoogleAccountPresenter unlinkGoogleAccountPresenter(final UnlinkGoogleAccountFragment fragment) {
        return new UnlinkGoogleAccountPresenter(fragment);
    }

    @FragmentScope
    @Provides
    public UserPresenter userPresenter(final UserFragment fragment) {
        // Three identifiers are read from the fragment (user id, user SId and username) and passed
        // in that order after the fragment. The presenter gets them as the fragment holds them at
        // this moment.
        return new UserPresenter(fragment, fragment.getUserId(), fragment.getUserSId(), fragment.getUsername());
    }

    @FragmentScope
    @Provides
    public UsersSearchPresenter usersSearchPresenter(final UsersSearchFragment fragment) {
        return new UsersSearchPresenter(fragment);
    }

    /**
     * As with most bindings here, the fragment is the presenter's only dependency.
     */
    @FragmentScope
    @Provides
    public VerifyPresenter verifyPresenter(final VerifyFragment fragment) {
        return new VerifyPresenter(fragment);
    }
}
