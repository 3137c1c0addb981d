package com.drarotor.pasaj.messaging;

import android.util.LongSparseArray;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject;
import com.drarotor.pasaj.data.calls.entities.CallRequest;
import com.drarotor.pasaj.data.messaging.entities.Group;
import com.drarotor.pasaj.data.messaging.entities.Sticker;
import com.drarotor.pasaj.data.messaging.entities.StickerPack;
import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.model.AvailableUpdate;
import com.drarotor.pasaj.model.JackpotResult;
import com.drarotor.pasaj.model.call.Call;
import com.drarotor.pasaj.model.call.CallerInfo;
import com.drarotor.pasaj.model.compete.Competition;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.StorySet;
import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipClasses;
import com.drarotor.pasaj.model.games.battleship.BattleshipFinishedGameResult;
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameUsers;
import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipGameRequest;
import com.drarotor.pasaj.model.games.battleship.BattleshipNewGameResult;
import com.drarotor.pasaj.model.games.battleship.BattleshipProfile;
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedArrangement;
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedGame;
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedProfile;
import com.drarotor.pasaj.model.games.bingo.BingoChat;
import com.drarotor.pasaj.model.games.bingo.BingoClasses;
import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult;
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameUsers;
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo;
import com.drarotor.pasaj.model.games.bingo.BingoGameRequest;
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards;
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult;
import com.drarotor.pasaj.model.games.bingo.BingoProfile;
import com.drarotor.pasaj.model.games.bingo.BingoUpdatedGame;
import com.drarotor.pasaj.model.games.bingo.BingoUpdatedProfile;
import com.drarotor.pasaj.model.games.castle.AttackListModel;
import com.drarotor.pasaj.model.games.castle.CastleIncomingAttackModel;
import com.drarotor.pasaj.model.games.castle.CastleInfo;
import com.drarotor.pasaj.model.games.castle.InvasionsListModel;
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel;
import com.drarotor.pasaj.model.games.castle.UpdateCastleSoldiersModel;
import com.drarotor.pasaj.model.games.ludo.LudoChat;
import com.drarotor.pasaj.model.games.ludo.LudoClasses;
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkins;
import com.drarotor.pasaj.model.games.ludo.LudoFinishedGameResult;
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameUsers;
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo;
import com.drarotor.pasaj.model.games.ludo.LudoGameRequest;
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResult;
import com.drarotor.pasaj.model.games.ludo.LudoProfile;
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkins;
import com.drarotor.pasaj.model.games.ludo.LudoUnlockChat;
import com.drarotor.pasaj.model.games.ludo.LudoUpdatedGame;
import com.drarotor.pasaj.model.games.ludo.LudoUpdatedProfile;
import com.drarotor.pasaj.model.games.snakes.SnakesChat;
import com.drarotor.pasaj.model.games.snakes.SnakesClasses;
import com.drarotor.pasaj.model.games.snakes.SnakesFinishedGameResult;
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUsers;
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo;
import com.drarotor.pasaj.model.games.snakes.SnakesGameRequest;
import com.drarotor.pasaj.model.games.snakes.SnakesLeaderboards;
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult;
import com.drarotor.pasaj.model.games.snakes.SnakesProfile;
import com.drarotor.pasaj.model.games.snakes.SnakesUnlockChat;
import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedGame;
import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedProfile;
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUsers;
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest;
import com.drarotor.pasaj.model.games.trivia.TriviaLoadedGameSubjects;
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResult;
import com.drarotor.pasaj.model.games.trivia.TriviaNewQuestionSubjects;
import com.drarotor.pasaj.model.games.trivia.TriviaProfile;
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionHelper;
import com.drarotor.pasaj.model.games.trivia.TriviaRecord;
import com.drarotor.pasaj.model.games.trivia.TriviaRecordProfile;
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult;
import com.drarotor.pasaj.model.games.trivia.TriviaRound;
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame;
import com.drarotor.pasaj.model.games.trivia.UpdatedTriviaRecordProfile;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.ConversationMembersStatsChange;
import com.drarotor.pasaj.model.im.ConversationMute;
import com.drarotor.pasaj.model.im.ConversationStatus;
import com.drarotor.pasaj.model.im.EditedMessage;
import com.drarotor.pasaj.model.im.Friend;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.MessageNotification;
import com.drarotor.pasaj.model.im.SentMessage;
import com.drarotor.pasaj.model.im.Uninvited;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.UserLastSeen;
import com.drarotor.pasaj.model.im.UserOnlineStatus;
import com.drarotor.pasaj.model.im.WebSocketConnectionStatus;
import com.drarotor.pasaj.model.im.club.category.Club;
import com.drarotor.pasaj.model.im.club.category.ClubCategory;
import com.drarotor.pasaj.model.im.club.category.ClubsInCategory;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.join.requests.JoinRequest;
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests;
import com.drarotor.pasaj.model.im.club.join.rules.ClubDorvaLix;
import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers;
import com.drarotor.pasaj.model.im.club.promotion.PromotionInfo;
import com.drarotor.pasaj.model.im.club.settings.ClubSettings;
import com.drarotor.pasaj.model.im.club.settings.ClubWidgets;
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings;
import com.drarotor.pasaj.model.im.contacts.friends.Friends;
import com.drarotor.pasaj.model.im.contacts.friends.MoreFriends;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.model.im.group.members.GroupMember;
import com.drarotor.pasaj.model.im.group.members.UpdateGroupMembers;
import com.drarotor.pasaj.model.im.preferences.CoinSettingModel;
import com.drarotor.pasaj.model.im.preferences.CoinSettingsResponse;
import com.drarotor.pasaj.model.im.preferences.PrivacySetting;
import com.drarotor.pasaj.model.im.preferences.SecuritySetting;
import com.drarotor.pasaj.model.im.preferences.UserNameColor;
import com.drarotor.pasaj.model.im.sticker.Stickers;
import com.drarotor.pasaj.model.market.Market;
import com.drarotor.pasaj.model.market.MobilePaymentInfo;
import com.drarotor.pasaj.model.market.ad.Adverts;
import com.drarotor.pasaj.model.market.ad.OnDemandInterstitialAd;
import com.drarotor.pasaj.model.market.coin.CoinPacks;
import com.drarotor.pasaj.model.market.gateway.PaymentGatewayType;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDetails;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDigest;
import com.drarotor.pasaj.model.market.vip.VipMembershipStatus;
import com.drarotor.pasaj.model.notification.FollowRequest;
import com.drarotor.pasaj.model.notification.Notification;
import com.drarotor.pasaj.model.profile.dailyrank.DailyRank;
import com.drarotor.pasaj.model.profile.lottery.Lottery;
import com.drarotor.pasaj.model.profile.lottery.UpdatedLottery;
import com.drarotor.pasaj.model.profile.notifications.NotificationSetting;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettings;
import com.drarotor.pasaj.model.profile.rankperks.RankPerks;
import com.drarotor.pasaj.model.profile.verification.AccountVerification;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.model.user.blocked.BlockedUser;
import com.drarotor.pasaj.model.user.inspector.Inspector;
import com.drarotor.pasaj.model.user.inspector.InspectorUsers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * Empty default implementations of the callbacks that presenters may receive;
 * subclasses override only the ones they need.
 */

public class PresenterMethodsImplementer
{
    /*
     * App features
     */

    //cache invalidation
    public void cacheInvalidationRequested() {}
    public void onCacheInvalidated() {}

    //app updates
    public void showUpdateAvailableDialog(AvailableUpdate getUpdatedIntent) {}

    //websocket connection status changes
    public void onWebSocketConnectionStatusChanged(WebSocketConnectionStatus status) {}

    //general dialog presentation
    public void showGeneralInfo(@NonNull String title, @NonNull String info) {}
    public void showGeneralWarning(@NonNull String error) {}

    //user flag changes
    public void onUserFlagsChanged(int flagsMask, @NonNull UserFlags userFlags) {}

    /*
     * User preferences (name color, privacy, security, notification)
     */

    public void onNameColorPreferenceSetSuccessful(long id, int colorId, @ColorInt int color) {}
    public void failedToSetNameColor(long id) {}
    public void loadNameColorPreference(long id, @NonNull UserNameColor response) {}
    public void setPrivacySetting(long id, @NonNull PrivacySetting request) {}
    /**
     * The failure callbacks in this group receive the setting object itself rather than a request
     * id, so an override can roll back that specific setting.
     */
    public void failedToSetPrivacySetting(@NonNull PrivacySetting privacySetting) {}
    public void loadPrivacySettings(long id, @NonNull ArrayList<PrivacySetting> privacy) {}
    public void setSecuritySetting(long id, @NonNull SecuritySetting request) {}
    public void failedToSetSecuritySetting(@NonNull SecuritySetting securitySetting) {}
    public void loadSecuritySettings(long id, @NonNull ArrayList<SecuritySetting> security) {}
    public void setNotificationSetting(long id, @NonNull NotificationSetting request) {}
    public void failedToSetNotificationSetting(@NonNull NotificationSetting notificationSetting) {}
    public void loadNotificationSettings(long id, @NonNull NotificationSettings response) {}

    /*
     * WebSocket basic returns
     */

    public void onSuccessfulShare() {}

    //apps showcase
    public void appendToAppShowcase(long id, JSONObject showcase) {}
    public void loadAppsShowcase(long id, JSONObject showcase) {}

    /*
     * WebSocket general functionality
     */

    public void payMarketBill(long id, PaymentGatewayType gateway, long billId, String token) {}
    public void handleMobilePayment(long id, @NonNull MobilePaymentInfo mobilePaymentInfo) {}
    public void failedToCompleteInAppPurchase(long id) {}
    public void onCoinCouponCodeValidated(long id, float coins, @Nullable HashSet<String> marketIdentifiers){}
    public void showCouponCodeIsInvalid(long id, Object error) {}
    public void onRewardedVideoValidated(long id, @NonNull String producePushToken, @Nullable Competition competition) {}
    public void failedToValidateRewardedVideo(long id) {}
    public void replacePersonalizedOffer(@NonNull PersonalizedOffers offers) {}
    public void withdrawPersonalizedOffer(@NonNull String marketId) {}
    public void showPersonalizedOffer(@NonNull PersonalizedOffers offers) {}
    public void showOnDemandInterstitialAd(@NonNull OnDemandInterstitialAd getAds) {}
    public void showAdverts(@NonNull Adverts getAds) {}
    /**
     * This callback takes only the time value, while its failure counterpart below takes a request
     * id, so the two cannot be paired by id.
     */
    public void extendStrangerChats(long time){}
    public void failedToExtendStrangerChats(long id) {}
    public void askForAppRating(JSONObject evaluationTimeLimit) {}
    public void onUsernameValidated(long id, String name) {}
    public void loadAccountVerificationStatus(long id, AccountVerification verification) {}
    public void showMembershipDialog() {}
    public void loadRankPerks(long id, @NonNull RankPerks rankPerks) {}
    public void configureRankPerk(long id, int perkId, int value) {}
    public void failedToConfigureRankPerk(long id, int perkId, int value) {}
    public void onStoryViewed(@NonNull Story story, @NonNull StorySet storySet) {}

    /*
     * WebSocket lottery support
     */

    public void loadLotteryInfo(long id, @NonNull Lottery response) {}
    public void updateLotteryInfo(@NonNull UpdatedLottery updatedLottery) {}

    /*
     * WebSocket clubs support (game)
     */

    //clubs creation *************
    public void loadClubCreationPrice(boolean free, int price){}
    /**
     * Unlike most load callbacks, loadClubCreationPrice takes no request id. A receiver cannot
     * tell which request produced it.
     */
    public void failedToCreateClub(long id) {}
    //****************************

    //clubs categories ***********
    public void loadClubCategories(long id, ArrayList<ClubCategory> categories){}
    public void loadClubsInCategory(long id, ClubsInCategory clubs){}
    public void loadMoreClubs(long id, ArrayList<Club> clubs, JSONObject fetchMore){}
    //****************************

    //clubs promotion ************
    public void loadClubPromotionInfo(long id, PromotionInfo getPromotionInfo){}
    public void failedToPromoteClub(long id) {}
    //****************************

    //clubs loading **************
    public void loadGameProfile(long id, JSONObject getGameProfile){}
    public void loadInfo(long id, @NonNull CastleInfo response) {}
    public void failedToLoadCastleInfo(long id) {}
    public void loadClubInfo(long id, @NonNull ClubInfo response) {}
    public void loadGame(long id, JSONObject getGame){}
    public void loadInvasions(long id, @NonNull InvasionsListModel model){}
    public void failedToLoadInvasions(long id) {}
    //****************************

    //clubs loading attacks ************
    public void loadAttacks(long id, @NonNull AttackListModel model) {}
    public void failedToLoadAttacks(long id) {}
    //****************************

    //clubs loading updates ************
    public void failedToupdateAttacks(long id) {}
    public void failedToUpdateAttacks(long id) {}
    //**************************

    //clubs game score ***********
    public void setGameScore(JSONObject getScore){}
    //****************************

    //clubs soldiers and invaders
    public void updateSoldiers(long id, UpdateCastleSoldiersModel updatedSoldiers){}
    public void failedToResellSoldiers(long id) {}
    public void updateInvader(long id, UpdateCastleInvaderModel updatedInvader){}
    //****************************

    //clubs incoming attacks *****
    public void incomingAttack(long id, CastleIncomingAttackModel incomingAttack){}
    //****************************

    //call requests **************
    public void loadMoreCallRequests(long id, @NonNull ArrayList<CallRequest> history) {}
    /**
     * This failure callback carries no id, unlike loadMoreCallRequests above, so a presenter
     * cannot match it to one particular request.
     */
    public void failedToLoadMoreCallRequests() {}
    public void handleCallRequests(@NonNull ArrayList<CallRequest> callRequests) {}
    /**
     * requestIds is a set, so each id appears at most once per call.
     */
    public void removeCallRequests(@NonNull HashSet<String> requestIds) {}
    public void onCallRequestSuccessful(String requestId) {}
    public void failedToSendCallRequest(String requestId) {}
    public void failedToSetCallRequestStatus(String requestId) {}
    //**************************

    //membership *****************
    public void loadMembershipPlans(long id, @NonNull VipMembershipStatus status) {}
    public void updateMembership(long status, long requests, int members) {}
    /**
     * Club and group callbacks from here down pass a long first argument whose parameter name
     * varies from method to method. Overrides must match the type and position, not the name.
     */
    public void failedToSetMembership(long memberships) {}

    //clubs members **************
    public void setClubRole(long memberships, long members, ClubMember response){}
    public void loadClubMembers(long requests, ArrayList<ClubMember> updatedClubMembers, @Nullable ParcelizeFriendlyNextObject next){}
    public void loadMoreClubMembers(long requests, ArrayList<ClubMember> updatedClubMembers, @Nullable ParcelizeFriendlyNextObject next){}
    public void updateClubMembers(UpdateClubMembers updateClubMembers){}
    //****************************

    //clubs join requests ********
    public void loadClubJoinRequests(long requests, ArrayList<JoinRequest> updatedClubMembers, JSONObject next){}
    public void loadMoreClubJoinRequests(long requests, ArrayList<JoinRequest> updatedClubMembers, JSONObject next){}
    public void updateClubJoinRequests(@NonNull UpdateJoinRequests request){}
    /**
     * This method receives an int list position, not a request id. An override must treat it as an
     * index into the list shown at the time of the call.
     */
    public void failedToHandleClubJoinRequest(int position) {}
    public void onClubJoinFailed(long requests, int position, Object object){}
    public void failedToExtendClubWidget(long requests, @NonNull ClubWidgets clubWidget){}
    public void onClubMemberInvitationSuccessful(int users){}
    public void onClubDorvaLixSetSuccessfully(long get){}
    public void loadClubDorvaLix(long get, ClubDorvaLix clubDorvaLix){}
    public void failedToContributeClubCoins(long get) {}
    //****************************

    //clubs settings *************
    public void loadClubSettings(long get, @NonNull ClubSettings clubSettings) {}
    public void updateClubInfo(long get, @NonNull ClubInfo updateClubInfo) {}
    public void onClubSettingsUpdated(long get, @NonNull UpdatedClubSettings updatedClubSettings) {}
    public void failedToSetClubDorvaLix(long get) {}
    /**
     * onClubDeletionFailed takes two long values, while the other deletion callback takes one.
     * Match the arity exactly when overriding.
     */
    public void onClubDeletionFailed(long put, long get) {}
    public void onClubDeletionOTPSent(long get) {}
    //****************************

    //clubs blocks ***************
    public void loadClubBlockedUsers(long requests, ArrayList<BlockedUser> blocks, JSONObject nextPage){}
    public void loadMoreClubBlockedUsers(long requests, ArrayList<BlockedUser> blocks, JSONObject nextPage){}
    /**
     * The unblocked users arrive as a List and the blocked ones as a HashSet of strings. The two
     * collections carry different element types and are updated independently.
     */
    public void updateClubBlockedUsers(long requests, List<BlockedUser> unblockedUsers, HashSet<String> blockedUsers){}
    public void failedToUnblockClubUser(String id) {}
    //****************************

    //clubs bonuses **************
    public void collectClubBonus(long requests, JackpotResult response) {}
    /**
     * The boolean passed here lets the receiver tell which of the two collect paths failed.
     */
    public void failedToCollectClubBonus(long requests, boolean claimExtraJackpot) {}
    public void failedToGrantCoinBonus(long id, long result) {}
    //**************************

    /*
     * WebSocket games support (trivia)
     */

    //trivia loadleaderboard *****
    public void loadTriviaLeaderboards(long post, @NonNull ArrayList<TriviaLeaderboardDigest> response) {}
    public void failedToLoadTriviaLeaderboards(long post) {}
    public void loadTriviaLeaderboard(long post, @NonNull TriviaLeaderboard response) {}
    public void failedToLoadTriviaLeaderboard(long post) {}
    //****************************

    //trivia deploy **************
    public void loadTriviaProfile(@NonNull TriviaProfile profile) {}
    public void failedToLoadTriviaProfile() {}
    /**
     * The first argument is a long and the second is the game object. Only the second carries the
     * game data.
     */
    public void loadTriviaGame(long game, @NonNull TriviaGameInfo game1) {}
    public void failedToLoadTriviaGame(long requests) {}
    public void handleNewTriviaGame(long id, @NonNull TriviaGameInfo newGame) {}
    public void handleNewTriviaGameResult(long id, @NonNull TriviaNewGameResult newGame) {}
    public void onTriviaHistoryCleared() {}
    public void failedToClearTriviaHistory() {}
    public void updateTriviaGame(long games, @NonNull TriviaUpdatedGame updateGame) {}
    public void updateTriviaRecord(long validateAccessToken, @NonNull UpdatedTriviaRecordProfile updateUpdatedRecord) {}
    public void loadTriviaRecordProfile(long factoryResetGame, @NonNull TriviaRecordProfile result) {}
    public void failedToLoadTriviaRecordProfile(long postTriviaRecord) {}
    public void onTriviaRoundStarted(long postTriviaRecord, TriviaRound startedRound) {}
    public void failedToStartTriviaRound(long triviaRecord) {}
    public void onTriviaRecordStarted(long patchTriviaRecord, @NonNull TriviaRecord startedRecord) {}
    public void failedToStartTriviaRecord(long failedToPromoteClub) {}
    public void onTriviaRecordFinished(long patchTriviaRecord, @NonNull TriviaRecordResult finishedRecord) {}
    public void failedToSubmitRecordAnswers(long patchTriviaRecord) {}
    public void failedToStartNewTriviaGame(long postTriviaRecord) {}
    /**
     * errorMessage is an untyped, nullable Object. An override has to check its type before using
     * it, and must handle null.
     */
    public void failedToLoadTriviaQuestionSubjects(long loadTriviaGame, @Nullable Object errorMessage) {}
    public void loadTriviaNewQuestionSubjects(long loadTriviaGame, @NonNull TriviaNewQuestionSubjects subjects) {}
    public void loadTriviaGameSubjects(long loadTriviaGame, @NonNull TriviaLoadedGameSubjects gameSubjects) {}
    public void failedToChangeTriviaGameSubjects(long loadTriviaGame) {}
    //****************************

    //trivia candids *************
    public void loadTriviaCandidOpponents(long loadTriviaRecord, @NonNull TriviaFriendlyGameUsers smallCandidsList) {}
    public void loadMoreTriviaCandidOpponents(long loadTriviaRecord, @NonNull TriviaFriendlyGameMoreUsers getMoreSmallCandidsList) {}
    public void failedToLoadTriviaCandidOpponents(long triviaGameRequestRemoved) {}
    public void failedToCancelNewTriviaGame(long triviaGameRequestRemoved) {}
    public void failedToRejectTriviaGameRequest(long triviaGameRequestRemoved) {}
    public void failedToSurrenderTriviaGame(long triviaGameRequestRemoved) {}
    //****************************

    //trivia questions create ****
    public void failedToPurchaseTriviaRoundHelper(long createTriviaQuestion, TriviaQuestionHelper triviaRoundHelperPurchase) {}
    public void onTriviaQuestionCreated(long createTriviaQuestion) {}
    public void failedToCreateTriviaQuestion(long createTriviaQuestion) {}
    //****************************

    //trivia similar questions ***
    public void onTriviaSimilarQuestionsLoaded(long createTriviaQuestion, @NonNull ArrayList<String> getSimilarQuestions) {}
    public void failedToGetTriviaSimilarQuestions(long createTriviaQuestion) {}
    //****************************

    //trivia records *************
    public void failedToPurchaseTriviaRecordHearts(long id) {}
    //****************************

    /*
     * WebSocket games support (ludo)
     */

    //ludo loadleaderboard *******
    public void loadLudoLeaderboards(long get, @NonNull ArrayList<TriviaLeaderboardDigest> triviaRecords) {}
    /**
     * Ludo, Bingo, Snakes and Battleship leaderboards reuse the Trivia leaderboard types
     * (TriviaLeaderboardDigest, TriviaLeaderboard). Changing those types affects every game's
     * leaderboard screen.
     */
    public void failedToLoadLudoLeaderboards(long get) {}
    public void loadLudoLeaderboard(long get, @NonNull TriviaLeaderboard triviaRecordsGet) {}
    public void failedToLoadLudoLeaderboard(long get) {}
    //****************************

    //ludo deploy ****************
    public void loadLudoProfile(@NonNull LudoProfile ludoProfile) {}
    public void failedToLoadLudoProfile() {}
    public void loadLudoDiceSkins(@NonNull LudoDiceSkins ludoProfile) {}
    public void failedToLoadLudoDiceSkins() {}
    public void loadLudoTokenSkins(@NonNull LudoTokenSkins ludoProfile) {}
    public void failedToLoadLudoTokenSkins() {}
    public void onLudoDiceSkinSet(int requestedDiceSkin) {}
    public void failedToSetDiceSkin(int requestedDiceSkin) {}
    public void onLudoTokenSkinSet(int requestedTokenSkin, @Nullable String isSetId, boolean isSet) {}
    public void failedToSetTokenSkin(int requestedTokenSkin, boolean isSet) {}
    public void loadLudoClasses(@NonNull LudoClasses classes) {}
    public void failedToLoadLudoClasses() {}
    public void updateLudoProfile(@NonNull LudoUpdatedProfile response) {}
    public void loadLudoCandidOpponents(long avatarId, @NonNull LudoFriendlyGameUsers candidOpponents) {}
    public void loadMoreLudoCandidOpponents(long game, @NonNull LudoFriendlyGameMoreUsers moreCandidOpponents) {}
    public void updateLudoGame(long requestId, @NonNull LudoUpdatedGame updateGame) {}
    public void onLudoChatUnlocked(long requestId, LudoUnlockChat unlockedChat) {}
    public void failedToUnlockLudoChat(long requestId) {}
    public void handleFinishedLudoGame(@NonNull LudoFinishedGameResult result) {}
    public void handleLudoChat(long game, @NonNull LudoChat chat) {}
    public void handleNewLudoGame(long onLudoChatUnlocked, @NonNull LudoGameInfo newGame) {}
    /**
     * errorMessage is an untyped, nullable Object, just as in the trivia failure callback above.
     */
    public void showLudoErrorMessage(@Nullable Object errorMessage) {}
    public void handleNewLudoGameResult(long handleNewLudoGame, @NonNull LudoNewGameResult newGame) {}
    public void onLudoNewGameRequestAdded(@NonNull LudoGameRequest ludoNewGameRequest) {}
    public void onLudoGameRequestRemoved(long ludoNewGameRequestAdded) {}
    public void failedToLoadLudoCandidOpponents(long ludoNewGameRequestAdded) {}
    /**
     * failedToCancelNewLudoGame takes no arguments, so a presenter cannot tell which pending game
     * the failure refers to.
     */
    public void failedToCancelNewLudoGame() {}
    public void failedToRejectLudoGameRequest(long ludoNewGameRequestAdded) {}
    public void failedToStartNewLudoGame(long ludoNewGameRequestAdded) {}
    //****************************

    /*
 * WebSocket games support (other games)
 */

    //etc games ******************
    public void handleNewSnakesGameResult(long onLudoNewGameRequestAdded, @NonNull SnakesNewGameResult newSnakesGame) {}
    public void handleFinishedSnakesGame(@NonNull SnakesFinishedGameResult newSnakesGame) {}
    public void handleNewSnakesGame(long onLudoNewGameRequestAdded, @NonNull SnakesGameInfo newSnakesGame) {}
    /**
     * Game-request removal callbacks for Snakes and Bingo carry two long values, while the Ludo
     * and Battleship ones carry one. Each override must match its own game's arity.
     */
    public void onSnakesGameRequestRemoved(long newSnakesGame, long snakesGameRequestRemoved) {}
    public void onSnakesNewGameRequestAdded(@NonNull SnakesGameRequest snakesNewSnakesGame) {}
    public void failedToStartNewSnakesGame(long snakesNewSnakesGame) {}
    public void failedToCancelNewSnakesGame(long snakesNewSnakesGame) {}
    public void handleSnakesChat(@NonNull SnakesChat snakesNewSnakesGame) {}
    public void loadSnakesProfile(long onLudoNewGameRequestAdded, @NonNull SnakesProfile snakesNewSnakesGame) {}
    public void failedToLoadSnakesProfile(long onLudoNewGameRequestAdded) {}
    public void loadSnakesCandidOpponents(long candidOpponents, @NonNull SnakesFriendlyGameUsers snakesCandidOpponents) {}
    public void loadMoreSnakesCandidOpponents(long candidOpponents, @NonNull SnakesFriendlyGameMoreUsers snakesCandidOpponents) {}
    public void failedToLoadSnakesCandidOpponents(long candidOpponents) {}
    public void handleNewBingoGame(long onLudoNewGameRequestAdded, @NonNull BingoGameInfo newSnakesGame) {}
    public void onBingoGameRequestRemoved(long newSnakesGame, long snakesGameRequestRemoved) {}
    public void handleNewBattleshipGame(long onLudoNewGameRequestAdded, @NonNull BattleshipGameInfo newSnakesGame) {}
    public void handleNewBattleshipGameResult(long bingoGameCanceled, @NonNull BattleshipNewGameResult battleshipNewBattleshipGame) {}
    public void loadSnakesClasses(long bingoGameCanceled, @NonNull SnakesClasses snakesProfile) {}
    public void failedToLoadSnakesClasses(long bingoGameCanceled) {}
    //****************************

    //leaderboards ***************
    public void loadBingoLeaderboards(long bingoGameCanceled, @NonNull BingoLeaderboards snakesProfile) {}
    public void failedToLoadBingoLeaderboards(long bingoGameCanceled) {}
    public void loadBingoLeaderboard(long bingoGameCanceled, @NonNull TriviaLeaderboard snakesProfile) {}
    public void failedToLoadBingoLeaderboard(long bingoGameCanceled) {}
    public void loadSnakesLeaderboards(long bingoGameCanceled, @NonNull SnakesLeaderboards snakesProfile) {}
    public void failedToLoadSnakesLeaderboards(long bingoGameCanceled) {}
    public void loadSnakesLeaderboard(long bingoGameCanceled, @NonNull TriviaLeaderboard snakesProfile) {}
    public void failedToLoadSnakesLeaderboard(long bingoGameCanceled) {}
    public void loadBattleshipLeaderboards(long bingoGameCanceled, @NonNull ArrayList<TriviaLeaderboardDigest> snakesProfile) {}
    public void failedToLoadBattleshipLeaderboards(long bingoGameCanceled) {}
    public void loadBattleshipLeaderboard(long bingoGameCanceled, @NonNull TriviaLeaderboard snakesProfile) {}
    public void failedToLoadBattleshipLeaderboard(long bingoGameCanceled) {}
    //****************************

    //bingo deploy ***************
    public void loadBingoProfile(long bingoGameCanceled, @NonNull BingoProfile snakesProfile) {}
    public void failedToLoadBingoProfile(long bingoGameCanceled) {}
    public void loadBingoClasses(long bingoGameCanceled, @NonNull BingoClasses snakesProfile) {}
    public void failedToLoadBingoClasses(long bingoGameCanceled) {}
    public void loadBingoCandidOpponents(long bingoGameCanceled, @NonNull BingoFriendlyGameUsers snakesProfile) {}
    public void failedToLoadBingoCandidOpponents(long bingoGameCanceled) {}
    public void loadMoreBingoCandidOpponents(long bingoGameCanceled, @NonNull BingoFriendlyGameMoreUsers snakesProfile) {}
    /**
     * evaluateScores is not annotated here, unlike the other finished-game callbacks, so null is
     * not excluded by contract.
     */
    public void handleFinishedBingoGame(BingoFinishedGameResult evaluateScores) {}
    public void handleBingoChat(@NonNull BingoChat evaluateScores) {}
    public void updateBingoGame(long evaluateScores, @NonNull BingoUpdatedGame snakesProfile) {}
    public void updateBingoProfile(@NonNull BingoUpdatedProfile snakesProfile) {}
    public void handleNewBingoGameResult(long evaluateScores, @NonNull BingoNewGameResult snakesProfile) {}
    public void failedToStartNewBingoGame(long evaluateScores) {}
    public void onBingoNewGameRequestAdded(@NonNull BingoGameRequest snakesProfile) {}
    public void failedToCancelNewBingoGame(long snakesProfile) {}
    /**
     * The Bingo reject failure takes two long arguments; the Snakes one below also takes two,
     * while Ludo and Battleship take one.
     */
    public void failedToRejectBingoGameRequest(long snakesProfile, long requestRemovalResult) {}
    //****************************

    //battleship deploy **********
    public void loadBattleshipProfile(@NonNull BattleshipProfile snakesProfile) {}
    public void failedToLoadBattleshipProfile() {}
    public void loadBattleshipClasses(@NonNull BattleshipClasses battleshipProfile) {}
    public void failedToLoadBattleshipClasses() {}
    public void loadBattleshipCandidOpponents(long loadBattleshipClasses, @NonNull BattleshipFriendlyGameUsers battleshipClasses) {}
    public void failedToLoadBattleshipCandidOpponents(long loadBattleshipClasses) {}
    public void loadMoreBattleshipCandidOpponents(long loadBattleshipClasses, @NonNull BattleshipFriendlyGameMoreUsers battleshipClasses) {}
    public void updateBattleshipArrangement(long responseMessage, @NonNull BattleshipUpdatedArrangement battleshipClasses) {}
    public void updateBattleshipGame(long responseMessage, @NonNull BattleshipUpdatedGame battleshipClasses) {}
    public void updateBattleshipProfile(@NonNull BattleshipUpdatedProfile battleshipClasses) {}
    public void handleNewBattleshipArrangement(long battleshipClasses, @NonNull BattleshipArrangementInfo battleshipArrangement) {}
    public void handleFinishedBattleshipGame(@NonNull BattleshipFinishedGameResult result) {}
    public void onBattleshipNewGameRequestAdded(@NonNull BattleshipGameRequest battleshipNewGameRequest) {}
    public void onBattleshipGameRequestRemoved(long responseMessage) {}
    public void failedToSubmitBattleshipArrangement(long responseMessage) {}
    public void failedToStartNewBattleshipGame(long responseMessage) {}
    public void failedToRejectBattleshipGameRequest(long responseMessage) {}
    /**
     * failedToCancelNewBattleshipGame takes no argument, the same as its Ludo counterpart.
     */
    public void failedToCancelNewBattleshipGame() {}
    //****************************

    /*
     * WebSocket General

     */

    public void loadConversation(long loadTriviaGame, @NonNull Conversation conversationResponse) {}
    /**
     * The summary and last-message callbacks pass an unseen count alongside the conversation, so a
     * receiver can update badges without a separate count call.
     */
    public void loadConversationSummary(long conversationId, @NonNull Conversation conversationResponse, int conversationUnseenCount) {}
    public void loadLastMessage(long conversationId, @NonNull Conversation conversationResponse, int conversationUnseenCount) {}

    /*
     *
     * WebSocket Messaging

     */

    public void onNewConversationCreated(long responseMessage, @NonNull Conversation conversationResponse, @Nullable String existingId, int conversationUnseenCount) {}

    /**
     * This method and loadMoreConversations take the data-layer Conversation entity, which differs
     * from the model.im.Conversation used by loadConversation. Imports must keep the two apart.
     */
    public void loadConversations(long conversationId, @NonNull List<com.drarotor.pasaj.data.messaging.entities.Conversation> existingId, @NonNull List<User> conversationResponse, @NonNull List<Group> conversationUnseenCount) {}
    public void loadMoreConversations(long conversationId, @NonNull List<com.drarotor.pasaj.data.messaging.entities.Conversation> conversations, @NonNull List<User> users, @NonNull List<Group> groups) {}
    public void failedToLoadConversations() {}
    public void failedToLoadMoreConversations() {}
    /**
     * The plural and singular forms of this callback are separate overloads, one taking an
     * ArrayList<Message> and the other a single Message. A presenter that handles both must
     * override both.
     */
    public void onNewOutboundMessages(byte conversationId, @NonNull Object responseMessage, @Nullable Conversation conversationResponse, @NonNull ArrayList<Message> messages, int existingId) {}
    public void onNewOutboundMessage(byte conversationId, @NonNull Object responseMessage, @Nullable Conversation conversationResponse, @NonNull Message messages, int existingId) {}
    public void discardFailedMessage(byte type, @NonNull Object target, long messageId, @Nullable Message lastMessage, int unseenCount) {}
    public void discardSendingMessage(byte type, @NonNull Object target, long messageId, @Nullable Message lastMessage, int unseenCount) {}
    /**
     * progress is an int supplied by the uploader. This class neither clamps it nor checks its
     * range.
     */
    public void onMediaUploadProgressChanged(long messageId, byte type, @NonNull Object target, int progress) {}
    public void onUploadedMediaPathUpdated(long messageId, byte type, @NonNull Object target, @Nullable String mediaPath, @Nullable String thumbnailPath) {}
    public void markMessageAsSent(long conversationId, @NonNull List<SentMessage> subServerId) {}
    public void updateComposedVideoMessage(long markMultipleMessagesAsSent, byte messageId, @NonNull Object uploadedMediaPath) {}
    /**
     * messages are keyed by long id in an android.util.LongSparseArray, and the HashSet<Long> is
     * passed separately. Neither collection is derived from the other here.
     */
    public void loadMessages(long conversationId, @NonNull LongSparseArray<Message> subServerId, @NonNull HashSet<Long> in) {}
    /**
     * This single-argument overload and the seven-argument one below are separate methods.
     * Overriding only one leaves the other as a no-op.
     */
    public void onNewInboundMessages(@NonNull MessageNotification conversationId) {}
    public void onNewInboundMessages(long conversationId, @NonNull MessageNotification notification, int newMessagesCount, int unseenCount, boolean isMentioned, int conversationUnseenCount, @Nullable UnseenCounts unseenCounts) {}
    public void loadContacts(long conversationId, ArrayList<Friend> friends, JSONObject after) {}
    public void loadMoreContacts(long conversationId, ArrayList<Friend> friends, JSONObject after) {}
    public void loadRegisteredContacts(long conversationId, @NonNull Friends registeredFriends) {}
    public void loadMoreRegisteredContacts(long conversationId, @NonNull MoreFriends friends) {}
    public void failedToLoadContacts() {}
    /**
     * rtcData is passed through as a raw JSONObject. The same requestId string links this call
     * with later handleCallMessage calls.
     */
    public void onIncomingCall(CallerInfo callerInfo, JSONObject rtcData, String requestId) {}
    public void handleCallMessage(String requestId, JSONObject rtcData) {}
    public void handleCalls(@NonNull ArrayList<Call> calls) {}
    /**
     * This method and loadMoreCallHistories use the data-layer calls Call entity, while
     * handleCalls and failedToDeleteCallHistory use model.call.Call.
     */
    public void loadCallHistory(long requestState, @NonNull ArrayList<CallRequest> callRequests, @NonNull ArrayList<com.drarotor.pasaj.data.calls.entities.Call> callLogs) {}
    public void loadMoreCallHistories(long requestState, @NonNull ArrayList<com.drarotor.pasaj.data.calls.entities.Call> callLogs) {}
    public void failedToLoadMoreCallHistories() {}
    public void failedToLoadCallHistories() {}
    public void loadBlockers(long responseMessage, InspectorUsers blockers) {}
    public void loadMoreBlockers(long responseMessage, InspectorUsers blockers) {}
    public void failedToLoadMoreBlockers(long responseMessage) {}
    public void failedToLoadBlockers(long inspectorProfileViewOperation) {}
    public void loadUninvitedContacts(long responseMessage, ArrayList<Uninvited> blockers) {}
    public void failedToLoadUninvitedContacts() {}

    /*
       WebSocket snakes game support
     */

    public void onSnakesChatUnlocked(long onInspectorTriggerUnseen, SnakesUnlockChat chatUnlocked) {}
    public void failedToUnlockSnakesChat(long onInspectorTriggerUnseen) {}
    public void updateSnakesGame(long game, @NonNull SnakesUpdatedGame snakesGame) {}
    public void updateSnakesProfile(@NonNull SnakesUpdatedProfile snakesProfile) {}
    public void failedToRejectSnakesGameRequest(long requestId, long game) {}

    /*
        WebSocket groups support
    */

    //groups *********************
    public void loadGroupInfo(long loadNotificationSettings, GroupInfo groupInfo) {}
    public void updateGroupInfo(long loadNotificationSettings, @NonNull GroupInfo groupInfo) {}
    public void setGroupRole(long loadNotificationSettings, long userId, GroupMember userInfo) {}
    public void updateGroupMembers(UpdateGroupMembers members) {}
    public void loadGroupMembers(long loadNotificationSettings, ArrayList<GroupMember> members, JSONObject info) {}
    public void loadMoreGroupMembers(long loadNotificationSettings, ArrayList<GroupMember> members, JSONObject info) {}
    public void onUpdateGroupLinkFailed(long loadNotificationSettings) {}
    public void onGroupJoinFailed(long loadNotificationSettings) {}
    public void failedToCreateGroup(long loadNotificationSettings) {}
    //****************************

    //conversation status
    public void setConversationStatus(@NonNull ConversationStatus onNewConversationCreated) {}
    public void setConversationTrustedStatus(long conversationId, boolean isTrusted) {}
    public void failedToSetConversationTrustedStatus(long deleteMessagesSuccessful) {}

    /*
     * Content WebSocket Communications support
     */

    public void loadEventHistory(long loadingType, ArrayList<Message> eventHistory) {}

    public void markConversationAsSeen(long conversationId, long conId, boolean getMessage, boolean userId, int deletedMessageCount, int resStatus, @Nullable UnseenCounts tMid) {}
    /**
     * markMessageAsFailed has a single-id overload and a Collection<Long> overload. Which one runs
     * depends on the caller's argument type, so both need overriding.
     */
    public void markMessageAsFailed(long types, byte user, @NonNull Object message) {}
    public void markMessageAsFailed(@NonNull Collection<Long> messageIds, byte user, @NonNull Object message) {}

    /*
     * Content WebSocket Communications support [Content -> user interaction with content]
     */

    //loaded messages list
    public void onMessagesListLoaded(long conversationId, long messageTypeTag, byte doLoadFrom, long messageIdListTag, long tagResultFilter) {}
    /**
     * editMessages receives a LongSparseArray<EditedMessage> keyed by long. An empty array is
     * allowed by the signature.
     */
    public void editMessages(long conversationId, long editedMessageId, @NonNull LongSparseArray<EditedMessage> newMessages) {}
    public void onMessageEditFailed(long conversation) {}
    public void onMessagePinnedToConversation(long conversationId, long messageId, @Nullable Message pinnedMessage) {}
    public void onMessageUnpinnedFromConversation(long conversationId) {}
    /**
     * deleteMessagesSuccessful is overloaded, with one short form and one long form. Each needs
     * its own override.
     */
    public void deleteMessagesSuccessful(long conversation, @NonNull MessageNotification deletedMessages) {}
    public void deleteMessagesSuccessful(long conversation, @NonNull HashSet<Long> deletedMessages, boolean getJSONObject, int clibntId, int serverId, @Nullable Message deletedMessageCount, int successfullyDeleted, @Nullable UnseenCounts presenterTag) {}
    public void deleteMessageFailed(long conversationId, @NonNull ArrayList<Long> conversations) {}
    /**
     * Unlike most defaults, this one logs under the WebSocketBasePresenter tag with
     * getClass().getSimpleName(), which names the runtime subclass. An override that does not call
     * super drops this log line.
     */
    public void deleteConversationSuccessful(long conversationId, long deleted, boolean foreignMessageId, int unseenCount, @Nullable UnseenCounts totalCount) {
        Logger.log(WebSocketBasePresenter.class, "deleteConversation: " + getClass().getSimpleName());
    }
    public void deleteConversationFailed(long messageMessages) {}
    /**
     * This overload of markConversationAsSeen takes a MessageNotification. The seven-argument form
     * above is a separate method.
     */
    public void markConversationAsSeen(long conversationId, @NonNull MessageNotification re) {}
    //members stats and online status
    public void setMembersStat(@NonNull String message, @NonNull ConversationMembersStats key) {}
    /**
     * setOnlineCount, updateOnlineCount and setOnlineStatus differ in whether they take a snapshot
     * or a list of changes. A receiver applying changes must already hold the snapshot.
     */
    public void setOnlineCount(@NonNull ConversationMembersStats memberStats) {}
    public void updateOnlineCount(@NonNull List<ConversationMembersStatsChange> onlineStats) {}
    /**
     * setOnlineStatus is overloaded for one keyed status and for a list of statuses. Both need
     * overriding.
     */
    public void setOnlineStatus(@NonNull String message, @NonNull UserOnlineStatus key) {}
    public void setOnlineStatus(@NonNull ArrayList<UserOnlineStatus> onlineStatuses) {}

    //unseen counts
    public void setUnseenCount(@NonNull UnseenCounts unseenCounts) {}

    //conversations mute
    public void onConversationsMuteStatusChanged(@NonNull List<ConversationMute> update, @Nullable UnseenCounts states) {}

    public void setUsersLastSeen(@NonNull ArrayList<UserLastSeen> usersLastSeen) {}

    //notification
    public void onNewInspectorUnseen(int count) {}
    public void onInspectorUnseenCountCleared() {}
    public void onNotificationsCleared() {}
    public void onCallsHistoryCleared() {}
    public void onNotificationDeleted(@NonNull Notification notification) {}
    public void onCallHistoriesDeleted(@Nullable HashSet<String> requestIds) {}
    public void handleNotifications(@NonNull ArrayList<Notification> notifications) {}
    public void handleFollowRequests(@NonNull ArrayList<FollowRequest> followRequests) {}
    public void removeFollowRequests(@NonNull HashSet<String> requestIds) {}
    public void failedToLoadUnfollowers(long follow) {}
    public void failedToLoadMoreUnfollowers(long follow) {}
    public void failedToLoadProfileViews(long follow) {}
    public void failedToLoadMoreProfileViews(long follow) {}
    public void failedToLoadCelebrities(long follow) {}
    public void failedToLoadMoreCelebrities(long follow) {}
    public void failedToClearNotifications() {}
    public void failedToClearCallsHistory() {}
    /**
     * This callback takes the model.call.Call type, not the data-layer Call entity.
     */
    public void failedToDeleteCallHistory(Call notification) {}
    public void failedToDeleteNotification(@NonNull Notification notification) {}

    /*
     *
     * WebSocket: Inspector
     *
     *
     */

    public void updateInspectorSubscription(@NonNull Inspector inspectorProfileViewOperation) {}
    public void failedToPurchaseInspectorSubscription() {}
    public void loadInspectorSubscriptionStatus(long id, Inspector inspectorProfileViewOperation) {}
    public void failedToLoadInspectorSubscriptionStatus(long id) {}
    public void setInspectorUnseenCount(int unseenCount) {}
    public void loadInspectorOverview(Inspector inspectorProfileViewOperation) {}
    public void failedToLoadInspectorOverview() {}
    public void loadUnfollowers(long inspectorProfileViewOperation, InspectorUsers unfollowers) {}
    public void loadMoreUnfollowers(long inspectorProfileViewOperation, InspectorUsers unfollowers) {}
    public void loadProfileViews(long inspectorProfileViewOperation, InspectorUsers unfollowers) {}
    public void loadMoreProfileViews(long inspectorProfileViewOperation, InspectorUsers unfollowers) {}
    public void loadCelebrities(long inspectorProfileViewOperation, InspectorUsers unfollowers) {}
    public void loadMoreCelebrities(long inspectorProfileViewOperation, InspectorUsers unfollowers) {}

    /*
     * WebSocket market
     */

    public void loadMarketCoinPacks(long marketPresenterManage, CoinPacks coinPacks) {}
    public void failedToPurchaseCoins(long marketPresenterManage) {}
    public void loadMarketShowcase(long id, Market market) {}
    /**
     * This default also logs the runtime subclass name under the WebSocketBasePresenter tag.
     * remainingPurchases is a boxed, nullable Integer, so null and zero stay distinguishable and
     * must not be auto-unboxed without a check.
     */
    public void setMarketCoins(long id, long coins, int coinsChange, @Nullable Integer remainingPurchases) {
        Logger.log(WebSocketBasePresenter.class, "setCoins: " + getClass().getSimpleName());
    }
    public void loadDailyRank(long marketPresenterManage, @NonNull DailyRank get) {}
    public void failedToTackBack(long marketPresenterManage) {}
    public void failedToDonateCoins(long isDonated) {}
    public void loadCoinSettingsResponse(long isDonated, @NonNull CoinSettingsResponse response) {}
    public void setCoinSetting(long isDonated, @NonNull CoinSettingModel requestBody) {}
    /**
     * ratio is a float passed alongside the int reputation. Nothing here relates the two values.
     */
    public void setReputation(long isDonated, long userId, int reputation, float ratio, long id) {}
    public void showChatIsSuspended(long id, long time) {}
    public void loadStickerPacks(long id, List<StickerPackDigest> stickerPacks, JSONObject response) {}
    public void loadMoreStickerPacks(long id, List<StickerPackDigest> stickerPacks, JSONObject response) {}
    public void loadStickerPackDetails(long id, StickerPackDetails request) {}
    public void addStickerPacks(long id, Stickers response, List<Integer> request) {}
    /**
     * The sticker-pack add/remove failure callbacks and removeStickerPack use an int id, while
     * addStickerPacks uses long. An override with long compiles as a new method and never receives
     * these calls.
     */
    public void removeStickerPack(int id, @NonNull Stickers response, int request) {}
    public void failedToAddStickerPack(int id) {}
    public void failedToRemoveStickerPack(int id) {}
    public void failedToPurchaseStickerBundle(long id, String getMessage) {}
    /**
     * This method is the only sticker callback with no request id. It receives both the pack list
     * and the sticker list at once.
     */
    public void loadStickerList(@NonNull List<StickerPack> stickerPacks, @NonNull List<Sticker> response) {}
}
