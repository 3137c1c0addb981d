/*
 * Holds presenter callbacks for app events, user preferences, payments and offers, clubs and
 * castles, trivia, ludo, snakes, bingo and battleship games, conversations and messages, calls,
 * notifications, the inspector feature and the market. The class declares no fields, so its
 * methods share no state and need no call order; a call that reaches a method a subclass has not
 * overridden is simply dropped. Only deleteConversationSuccessful and setMarketCoins have bodies,
 * and each only writes a log line naming the runtime subclass. Java matches overrides by exact
 * signature, so a subclass must repeat each parameter type exactly, best under @Override, or it
 * adds an overload that is never reached.
 */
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
    /**
     * Independent of cacheInvalidationRequested above: overriding one leaves the other empty, so a
     * presenter that reacts to both the request and the completion must override both.
     */
    public void onCacheInvalidated() {}

    //app updates
    public void showUpdateAvailableDialog(AvailableUpdate availableUpdate) {}

    //websocket connection status changes
    public void onWebSocketConnectionStatusChanged(WebSocketConnectionStatus status) {}

    //general dialog presentation
    public void showGeneralInfo(@NonNull String text, @NonNull String header) {}
    public void showGeneralWarning(@NonNull String text) {}

    //user flag changes
    public void onUserFlagsChanged(int userId, @NonNull UserFlags flags) {}

    /*
     * User preferences (name color, privacy, security, notification)
     */

    public void onNameColorPreferenceSetSuccessful(long requestId, int userId, @ColorInt int color) {}
    /**
     * Failure partner of onNameColorPreferenceSetSuccessful, but it carries only the request id;
     * since this class keeps nothing, any earlier colour an override wants to show again must
     * already be held by the subclass.
     */
    public void failedToSetNameColor(long requestId) {}
    public void loadNameColorPreference(long requestId, @NonNull UserNameColor preference) {}
    public void setPrivacySetting(long requestId, @NonNull PrivacySetting setting) {}
    /**
     * Unlike setPrivacySetting, the failure call has no request id, so an override can only tell
     * what failed from the PrivacySetting object it is given.
     */
    public void failedToSetPrivacySetting(@NonNull PrivacySetting setting) {}
    /**
     * Declared with ArrayList, not List; an override written as loadPrivacySettings(long,
     * List<PrivacySetting>) is a separate overload and is never called through this signature.
     */
    public void loadPrivacySettings(long requestId, @NonNull ArrayList<PrivacySetting> response) {}
    public void setSecuritySetting(long requestId, @NonNull SecuritySetting setting) {}
    /**
     * Same shape as the privacy pair above: the success call takes a request id and the setting,
     * the failure call takes the setting alone.
     */
    public void failedToSetSecuritySetting(@NonNull SecuritySetting setting) {}
    public void loadSecuritySettings(long requestId, @NonNull ArrayList<SecuritySetting> response) {}
    public void setNotificationSetting(long requestId, @NonNull NotificationSetting setting) {}
    public void failedToSetNotificationSetting(@NonNull NotificationSetting setting) {}
    /**
     * Notification settings arrive as one NotificationSettings object rather than the ArrayList
     * used by the privacy and security loaders, so the three loaders cannot share a single
     * override.
     */
    public void loadNotificationSettings(long requestId, @NonNull NotificationSettings response) {}

    /*
     * WebSocket basic returns
     */

    public void onSuccessfulShare() {}

    //apps showcase
    public void appendToAppShowcase(long requestId, JSONObject showcase) {}
    /**
     * Both showcase callbacks pass a raw JSONObject that nothing here parses; an override reads
     * the keys itself, and JSONObject's getX methods throw JSONException on a missing key where
     * optX returns a default.
     */
    public void loadAppsShowcase(long requestId, JSONObject savedShowcase) {}

    /*
     * WebSocket general functionality
     */

    public void payMarketBill(long requestId, PaymentGatewayType type, long billId, String payUrl) {}
    /**
     * Sits beside payMarketBill, which passes a gateway type, bill id and pay URL; this one passes
     * a single MobilePaymentInfo, so a presenter that supports both payment paths overrides both.
     */
    public void handleMobilePayment(long requestId, @NonNull MobilePaymentInfo mobilePaymentInfo) {}
    public void failedToCompleteInAppPurchase(long requestId) {}
    public void onCoinCouponCodeValidated(long requestId, float multiplier, @Nullable HashSet<String> productIds){}
    /**
     * errorMessage is typed Object, so an override tests its runtime type, for example with
     * instanceof String, before using it instead of casting blindly.
     */
    public void showCouponCodeIsInvalid(long requestId, Object errorMessage) {}
    /**
     * Takes a long id where its neighbours say requestId; message is declared non-null while
     * competition may be null.
     */
    public void onRewardedVideoValidated(long id, @NonNull String message, @Nullable Competition competition) {}
    public void failedToValidateRewardedVideo(long id) {}
    public void replacePersonalizedOffer(@NonNull PersonalizedOffers offers) {}
    /**
     * Withdrawal names the offer only by its string id, while replace and show pass a whole
     * PersonalizedOffers object, so a presenter that shows offers must keep whatever it needs to
     * find the shown offer by that id.
     */
    public void withdrawPersonalizedOffer(@NonNull String offerId) {}
    public void showPersonalizedOffer(@NonNull PersonalizedOffers offers) {}
    public void showOnDemandInterstitialAd(@NonNull OnDemandInterstitialAd interstitialAd) {}
    public void showAdverts(@NonNull Adverts adverts) {}
    public void extendStrangerChats(long requestId){}
    /**
     * Success and failure of extending stranger chats both carry only the request id.
     */
    public void failedToExtendStrangerChats(long requestId) {}
    /**
     * The rating request arrives as an unparsed JSONObject, handled the same way as the showcase
     * objects above.
     */
    public void askForAppRating(JSONObject displayAppRatingMessage) {}
    public void onUsernameValidated(long requestId, String message) {}
    /**
     * Takes a long id and an unannotated AccountVerification, so an override should not assume it
     * is non-null.
     */
    public void loadAccountVerificationStatus(long id, AccountVerification accountVerification) {}
    public void showMembershipDialog() {}
    public void loadRankPerks(long id, @NonNull RankPerks rankPerks) {}
    public void configureRankPerk(long id, int perkId, int value) {}
    /**
     * Repeats the perkId and value of configureRankPerk, so an override can tell which perk change
     * failed without having stored the request.
     */
    public void failedToConfigureRankPerk(long id, int perkId, int value) {}
    /**
     * Both the story and its set are declared non-null; nothing here ties the two together.
     */
    public void onStoryViewed(@NonNull Story story, @NonNull StorySet storySet) {}

    /*
     * WebSocket lottery support
     */

    public void loadLotteryInfo(long id, @NonNull Lottery lottery) {}
    /**
     * Load and update use different types, Lottery and UpdatedLottery, and only the load carries
     * an id.
     */
    public void updateLotteryInfo(@NonNull UpdatedLottery lottery) {}

    /*
     * WebSocket clubs support (game)
     */

    //clubs creation *************
    public void loadClubCreationPrice(boolean isSaleOn, int priceOff){}
    /**
     * The creation price callback above takes a boolean and an int but no request id, while this
     * failure call carries one.
     */
    public void failedToCreateClub(long requestId) {}
    //****************************

    //clubs categories ***********
    public void loadClubCategories(long requestId, ArrayList<ClubCategory> categories){}
    /**
     * Categories arrive as an ArrayList of ClubCategory and the contents of one category as a
     * ClubsInCategory object.
     */
    public void loadClubsInCategory(long requestId, ClubsInCategory clubs){}
    /**
     * clubToQueryNext is an opaque JSONObject cursor; because this class keeps no fields, a
     * subclass that asks for further pages must store the cursor itself between calls.
     */
    public void loadMoreClubs(long requestId, ArrayList<Club> clubs, JSONObject clubToQueryNext){}
    //****************************

    //clubs promotion ************
    public void loadClubPromotionInfo(long requestId, PromotionInfo promotionInfo){}
    /**
     * Promotion info and promotion failure both use the long request id.
     */
    public void failedToPromoteClub(long requestId) {}
    //****************************

    //clubs loading **************
    public void loadGameProfile(long requestId, JSONObject gameProfileModel){}
    /**
     * Takes a CastleInfo despite the generic name, and pairs with failedToLoadCastleInfo on the
     * next line.
     */
    public void loadInfo(long id, @NonNull CastleInfo response) {}
    public void failedToLoadCastleInfo(long id) {}
    public void loadClubInfo(long requestId, @NonNull ClubInfo clubInfo) {}
    /**
     * Like loadGameProfile above, the game arrives as an unparsed JSONObject.
     */
    public void loadGame(long requestId, JSONObject gameModel){}
    public void loadInvasions(long id, @NonNull InvasionsListModel list){}
    /**
     * Invasions arrive as an InvasionsListModel keyed by a long id; failure carries only that id.
     */
    public void failedToLoadInvasions(long id) {}
    //****************************

    //clubs loading attacks ************
    public void loadAttacks(long id, @NonNull AttackListModel attackListModel) {}
    /**
     * Attack lists use AttackListModel and share the long id with their failure call.
     */
    public void failedToLoadAttacks(long id) {}
    //****************************

    //clubs loading updates ************
    public void failedToupdateAttacks(long id) {}
    /**
     * Differs from failedToupdateAttacks above only in the case of one letter; Java treats them as
     * two unrelated methods, so overriding one leaves the other empty.
     */
    public void failedToUpdateAttacks(long id) {}
    //**************************

    //clubs game score ***********
    public void setGameScore(JSONObject appItem){}
    //****************************

    //clubs soldiers and invaders
    public void updateSoldiers(long id, UpdateCastleSoldiersModel model){}
    /**
     * Soldier updates arrive as UpdateCastleSoldiersModel; the resell failure carries only the id.
     */
    public void failedToResellSoldiers(long id) {}
    /**
     * The invader update is unannotated, so an override should check it for null.
     */
    public void updateInvader(long id, UpdateCastleInvaderModel model){}
    //****************************

    //clubs incoming attacks *****
    public void incomingAttack(long id, CastleIncomingAttackModel attackListModel){}
    //****************************

    //call requests **************
    public void loadMoreCallRequests(long lastDate, @NonNull ArrayList<CallRequest> requests) {}
    /**
     * Paging of call requests is keyed by a long lastDate rather than a request id; the failure
     * call takes no arguments at all.
     */
    public void failedToLoadMoreCallRequests() {}
    public void handleCallRequests(@NonNull ArrayList<CallRequest> requests) {}
    /**
     * Removal comes as a HashSet of user id strings, so each id appears once; an override matches
     * them against what handleCallRequests added.
     */
    public void removeCallRequests(@NonNull HashSet<String> userIds) {}
    public void onCallRequestSuccessful(String userId) {}
    public void failedToSendCallRequest(String userId) {}
    /**
     * Takes a String requestId, unlike the long request ids used nearly everywhere else here; an
     * override declared with long would not override it.
     */
    public void failedToSetCallRequestStatus(String requestId) {}
    //**************************

    //membership *****************
    public void loadMembershipPlans(long requestId, @NonNull VipMembershipStatus status) {}
    /**
     * membership is a long and multiplier an int; neither is range-checked in this class.
     */
    public void updateMembership(long requestId, long membership, int multiplier) {}
    /**
     * Failure of setting membership carries only the request id.
     */
    public void failedToSetMembership(long requestId) {}

    //clubs members **************
    public void setClubRole(long requestId, long clubId, ClubMember role){}
    public void loadClubMembers(long requestId, ArrayList<ClubMember> members, @Nullable ParcelizeFriendlyNextObject memberObjectToQueryNext){}
    public void loadMoreClubMembers(long requestId, ArrayList<ClubMember> members, @Nullable ParcelizeFriendlyNextObject memberObjectToQueryNext){}
    /**
     * Member updates carry no request id; everything an override needs is inside
     * UpdateClubMembers.
     */
    public void updateClubMembers(UpdateClubMembers update){}
    //****************************

    //clubs join requests ********
    public void loadClubJoinRequests(long requestId, ArrayList<JoinRequest> requests, JSONObject requestToQueryNext){}
    public void loadMoreClubJoinRequests(long requestId, ArrayList<JoinRequest> requests, JSONObject requestToQueryNext){}
    public void updateClubJoinRequests(@NonNull UpdateJoinRequests update){}
    /**
     * Identifies the failed join request only by an int id, not a long request id.
     */
    public void failedToHandleClubJoinRequest(int userSId) {}
    /**
     * failedRules is a plain int and errorMessage an untyped Object that an override inspects
     * before use.
     */
    public void onClubJoinFailed(long requestId, int failedRules, Object errorMessage){}
    public void failedToExtendClubWidget(long requestId, @NonNull ClubWidgets widgetId){}
    /**
     * Takes an int requestId while the surrounding club calls take long; an override must declare
     * int to match.
     */
    public void onClubMemberInvitationSuccessful(int requestId){}
    public void onClubDorvaLixSetSuccessfully(long requestId){}
    /**
     * Loading uses a ClubDorvaLix object, while success and failure of setting it carry only the
     * request id.
     */
    public void loadClubDorvaLix(long requestId, ClubDorvaLix dorvaLix){}
    /**
     * Coin contribution failure carries only the request id.
     */
    public void failedToContributeClubCoins(long requestId) {}
    //****************************

    //clubs settings *************
    public void loadClubSettings(long requestId, @NonNull ClubSettings settings) {}
    /**
     * Uses the same ClubInfo type as loadClubInfo above, so a presenter can route both into one
     * handler.
     */
    public void updateClubInfo(long requestId, @NonNull ClubInfo clubInfo) {}
    public void onClubSettingsUpdated(long requestId, @NonNull UpdatedClubSettings update) {}
    public void failedToSetClubDorvaLix(long requestId) {}
    /**
     * Takes clubId before requestId, the reverse of failedToGrantCoinBonus below; with two long
     * parameters the compiler cannot catch swapped arguments.
     */
    public void onClubDeletionFailed(long clubId, long requestId) {}
    /**
     * The OTP notice carries only the request id.
     */
    public void onClubDeletionOTPSent(long requestId) {}
    //****************************

    //clubs blocks ***************
    public void loadClubBlockedUsers(long requestId, ArrayList<BlockedUser> blockedUsers, JSONObject userToQueryNext){}
    /**
     * Blocked users page with a JSONObject cursor, like the join requests above.
     */
    public void loadMoreClubBlockedUsers(long requestId, ArrayList<BlockedUser> blockedUsers, JSONObject userToQueryNext){}
    /**
     * addedUsers is a List while unblockedUsers is a HashSet of strings, and no request id is
     * given, so an override applies the update by club id alone.
     */
    public void updateClubBlockedUsers(long clubId, List<BlockedUser> addedUsers, HashSet<String> unblockedUsers){}
    /**
     * The failed unblock is identified by username string, not by id.
     */
    public void failedToUnblockClubUser(String username) {}
    //****************************

    //clubs bonuses **************
    public void collectClubBonus(long clubId, JackpotResult result) {}
    /**
     * The boolean lets an override tell one failure cause apart from the others without parsing a
     * message.
     */
    public void failedToCollectClubBonus(long requestId, boolean isMembershipDeficiency) {}
    /**
     * Puts requestId before clubId, the opposite order of onClubDeletionFailed.
     */
    public void failedToGrantCoinBonus(long requestId, long clubId) {}
    //**************************

    /*
     * WebSocket games support (trivia)
     */

    //trivia loadleaderboard *****
    public void loadTriviaLeaderboards(long requestId, @NonNull ArrayList<TriviaLeaderboardDigest> leaderboards) {}
    /**
     * Leaderboard list and single leaderboard each have their own failure call taking only the
     * request id.
     */
    public void failedToLoadTriviaLeaderboards(long requestId) {}
    public void loadTriviaLeaderboard(long requestId, @NonNull TriviaLeaderboard leaderboard) {}
    public void failedToLoadTriviaLeaderboard(long requestId) {}
    //****************************

    //trivia deploy **************
    public void loadTriviaProfile(@NonNull TriviaProfile profile) {}
    /**
     * Profile load and its failure carry no request id, unlike the game loads that follow.
     */
    public void failedToLoadTriviaProfile() {}
    public void loadTriviaGame(long requestId, @NonNull TriviaGameInfo game) {}
    public void failedToLoadTriviaGame(long requestId) {}
    public void handleNewTriviaGame(long requestId, @NonNull TriviaGameInfo game) {}
    /**
     * handleNewTriviaGame passes a TriviaGameInfo while this passes a TriviaNewGameResult; they
     * are separate overrides.
     */
    public void handleNewTriviaGameResult(long requestId, @NonNull TriviaNewGameResult newGameResult) {}
    public void onTriviaHistoryCleared() {}
    /**
     * Clearing history reports success and failure without any arguments.
     */
    public void failedToClearTriviaHistory() {}
    public void updateTriviaGame(long requestId, @NonNull TriviaUpdatedGame game) {}
    /**
     * Record updates use UpdatedTriviaRecordProfile while loads use TriviaRecordProfile.
     */
    public void updateTriviaRecord(long requestId, @NonNull UpdatedTriviaRecordProfile recordProfile) {}
    public void loadTriviaRecordProfile(long requestId, @NonNull TriviaRecordProfile recordProfile) {}
    public void failedToLoadTriviaRecordProfile(long requestId) {}
    /**
     * The round is not annotated, so an override should null-check it.
     */
    public void onTriviaRoundStarted(long requestId, TriviaRound round) {}
    public void failedToStartTriviaRound(long requestId) {}
    public void onTriviaRecordStarted(long requestId, @NonNull TriviaRecord record) {}
    public void failedToStartTriviaRecord(long requestId) {}
    /**
     * Record finish delivers a TriviaRecordResult; failure to submit answers carries only the
     * request id.
     */
    public void onTriviaRecordFinished(long requestId, @NonNull TriviaRecordResult recordResult) {}
    public void failedToSubmitRecordAnswers(long requestId) {}
    public void failedToStartNewTriviaGame(long requestId) {}
    public void failedToLoadTriviaQuestionSubjects(long requestId, @Nullable Object errorMessage) {}
    public void loadTriviaNewQuestionSubjects(long requestId, @NonNull TriviaNewQuestionSubjects subjectFields) {}
    /**
     * New-question subjects and game subjects use different types, so they cannot share one
     * override.
     */
    public void loadTriviaGameSubjects(long requestId, @NonNull TriviaLoadedGameSubjects gameSubjects) {}
    public void failedToChangeTriviaGameSubjects(long requestId) {}
    //****************************

    //trivia candids *************
    public void loadTriviaCandidOpponents(long requestId, @NonNull TriviaFriendlyGameUsers candidOpponents) {}
    /**
     * The first page of opponents arrives as TriviaFriendlyGameUsers and later pages as
     * TriviaFriendlyGameMoreUsers, so first-page and next-page handling sit in separate overrides.
     */
    public void loadMoreTriviaCandidOpponents(long requestId, @NonNull TriviaFriendlyGameMoreUsers candidOpponents) {}
    public void failedToLoadTriviaCandidOpponents(long requestId) {}
    public void failedToCancelNewTriviaGame(long requestId) {}
    public void failedToRejectTriviaGameRequest(long requestId) {}
    /**
     * Cancel, reject and surrender failures each take only the request id.
     */
    public void failedToSurrenderTriviaGame(long requestId) {}
    //****************************

    //trivia questions create ****
    public void failedToPurchaseTriviaRoundHelper(long requestId, TriviaQuestionHelper helper) {}
    public void onTriviaQuestionCreated(long requestId) {}
    /**
     * Question creation reports success and failure with the request id alone.
     */
    public void failedToCreateTriviaQuestion(long requestId) {}
    //****************************

    //trivia similar questions ***
    public void onTriviaSimilarQuestionsLoaded(long requestId, @NonNull ArrayList<String> similarQuestions) {}
    /**
     * Similar questions arrive as a non-null ArrayList of strings.
     */
    public void failedToGetTriviaSimilarQuestions(long requestId) {}
    //****************************

    //trivia records *************
    public void failedToPurchaseTriviaRecordHearts(long requestId) {}
    //****************************

    /*
     * WebSocket games support (ludo)
     */

    //ludo loadleaderboard *******
    public void loadLudoLeaderboards(long clubId, @NonNull ArrayList<TriviaLeaderboardDigest> leaderboards) {}
    /**
     * Ludo leaderboards reuse the trivia types TriviaLeaderboardDigest and TriviaLeaderboard, as
     * do the single-leaderboard loaders of bingo, snakes and battleship below, so a change to
     * those trivia classes reaches each of them.
     */
    public void failedToLoadLudoLeaderboards(long clubId) {}
    public void loadLudoLeaderboard(long id, @NonNull TriviaLeaderboard leaderboard) {}
    public void failedToLoadLudoLeaderboard(long id) {}
    //****************************

    //ludo deploy ****************
    public void loadLudoProfile(@NonNull LudoProfile profile) {}
    /**
     * Profile, dice skin, token skin and class loads take no request id; each failure call takes
     * no arguments.
     */
    public void failedToLoadLudoProfile() {}
    public void loadLudoDiceSkins(@NonNull LudoDiceSkins diceSkins) {}
    public void failedToLoadLudoDiceSkins() {}
    public void loadLudoTokenSkins(@NonNull LudoTokenSkins tokenSkins) {}
    public void failedToLoadLudoTokenSkins() {}
    public void onLudoDiceSkinSet(int requestedDiceSkin) {}
    /**
     * Dice skin success and failure both carry the requested skin id as an int.
     */
    public void failedToSetDiceSkin(int requestedDiceSkin) {}
    public void onLudoTokenSkinSet(int requestedTokenSkin, @Nullable String signature, boolean isSet) {}
    public void failedToSetTokenSkin(int requestedTokenSkin, boolean isSet) {}
    public void loadLudoClasses(@NonNull LudoClasses classes) {}
    public void failedToLoadLudoClasses() {}
    /**
     * Profile updates use LudoUpdatedProfile, distinct from the LudoProfile passed to
     * loadLudoProfile.
     */
    public void updateLudoProfile(@NonNull LudoUpdatedProfile profile) {}
    public void loadLudoCandidOpponents(long searchId, @NonNull LudoFriendlyGameUsers candidOpponents) {}
    /**
     * Opponent pages are keyed by a long searchId rather than a request id.
     */
    public void loadMoreLudoCandidOpponents(long searchId, @NonNull LudoFriendlyGameMoreUsers candidOpponents) {}
    public void updateLudoGame(long requestId, @NonNull LudoUpdatedGame updatedGame) {}
    /**
     * unlockChat is unannotated; success and failure share the long packId.
     */
    public void onLudoChatUnlocked(long packId, LudoUnlockChat unlockChat) {}
    public void failedToUnlockLudoChat(long packId) {}
    public void handleFinishedLudoGame(@NonNull LudoFinishedGameResult game) {}
    /**
     * Chat carries the game as a long; the LudoChat itself is non-null.
     */
    public void handleLudoChat(long game, @NonNull LudoChat chat) {}
    public void handleNewLudoGame(long gameId, @NonNull LudoGameInfo gameInfo) {}
    public void showLudoErrorMessage(@Nullable Object cause) {}
    public void handleNewLudoGameResult(long id, @NonNull LudoNewGameResult result) {}
    public void onLudoNewGameRequestAdded(@NonNull LudoGameRequest gameRequest) {}
    /**
     * Removal gives only the game request id, while addition gives the whole LudoGameRequest.
     */
    public void onLudoGameRequestRemoved(long gameRequestId) {}
    public void failedToLoadLudoCandidOpponents(long searchId) {}
    /**
     * Cancelling takes no arguments, unlike reject and start failures, which take a long.
     */
    public void failedToCancelNewLudoGame() {}
    public void failedToRejectLudoGameRequest(long requestId) {}
    /**
     * Start failure takes a single long.
     */
    public void failedToStartNewLudoGame(long ludoNewGameRequestAdded) {}
    //****************************

    /*
 * WebSocket games support (other games)
 */

    //etc games ******************
    public void handleNewSnakesGameResult(long entityId, @NonNull SnakesNewGameResult newGameResult) {}
    /**
     * Finished snakes games carry no id beyond what is inside SnakesFinishedGameResult.
     */
    public void handleFinishedSnakesGame(@NonNull SnakesFinishedGameResult finishedGameResult) {}
    public void handleNewSnakesGame(long id, @NonNull SnakesGameInfo newGameInfo) {}
    /**
     * Takes two longs, entityId then snakesGameRequestId; the compiler cannot catch them being
     * swapped.
     */
    public void onSnakesGameRequestRemoved(long entityId, long snakesGameRequestId) {}
    public void onSnakesNewGameRequestAdded(@NonNull SnakesGameRequest snakesGameRequest) {}
    public void failedToStartNewSnakesGame(long snakesNewSnakesGame) {}
    public void failedToCancelNewSnakesGame(long snakesNewSnakesGame) {}
    /**
     * Takes only a SnakesChat with no game id, unlike handleLudoChat, which also passes the game
     * as a long.
     */
    public void handleSnakesChat(@NonNull SnakesChat chat) {}
    public void loadSnakesProfile(long id, @NonNull SnakesProfile profile) {}
    public void failedToLoadSnakesProfile(long id) {}
    public void loadSnakesCandidOpponents(long id, @NonNull SnakesFriendlyGameUsers opponents) {}
    /**
     * First and further opponent pages use SnakesFriendlyGameUsers and SnakesFriendlyGameMoreUsers
     * respectively.
     */
    public void loadMoreSnakesCandidOpponents(long id, @NonNull SnakesFriendlyGameMoreUsers opponents) {}
    public void failedToLoadSnakesCandidOpponents(long id) {}
    public void handleNewBingoGame(long requestId, @NonNull BingoGameInfo info) {}
    /**
     * Bingo request removal takes two longs, while ludo removal takes one.
     */
    public void onBingoGameRequestRemoved(long requestId, long gameId) {}
    public void handleNewBattleshipGame(long requestId, @NonNull BattleshipGameInfo battleshipGameInfo) {}
    /**
     * Battleship new-game info and new-game result are separate overrides with distinct types.
     */
    public void handleNewBattleshipGameResult(long requestId, @NonNull BattleshipNewGameResult battleshipNewGameResult) {}
    public void loadSnakesClasses(long id, @NonNull SnakesClasses classes) {}
    /**
     * Snakes class loading and its failure both take the long id.
     */
    public void failedToLoadSnakesClasses(long id) {}
    //****************************

    //leaderboards ***************
    public void loadBingoLeaderboards(long requestId, @NonNull BingoLeaderboards leaderboards) {}
    /**
     * Bingo and snakes have their own leaderboard-list types, while battleship below uses an
     * ArrayList of TriviaLeaderboardDigest.
     */
    public void failedToLoadBingoLeaderboards(long requestId) {}
    public void loadBingoLeaderboard(long requestId, @NonNull TriviaLeaderboard leaderboard) {}
    public void failedToLoadBingoLeaderboard(long requestId) {}
    public void loadSnakesLeaderboards(long id, @NonNull SnakesLeaderboards leaderboards) {}
    public void failedToLoadSnakesLeaderboards(long id) {}
    public void loadSnakesLeaderboard(long id, @NonNull TriviaLeaderboard leaderboard) {}
    public void failedToLoadSnakesLeaderboard(long id) {}
    /**
     * Battleship's list loader takes an ArrayList, so an override must declare
     * ArrayList<TriviaLeaderboardDigest>, not List.
     */
    public void loadBattleshipLeaderboards(long requestId, @NonNull ArrayList<TriviaLeaderboardDigest> leaderboards) {}
    public void failedToLoadBattleshipLeaderboards(long requestId) {}
    public void loadBattleshipLeaderboard(long requestId, @NonNull TriviaLeaderboard leaderboard) {}
    /**
     * Each leaderboard failure call takes only the long id.
     */
    public void failedToLoadBattleshipLeaderboard(long requestId) {}
    //****************************

    //bingo deploy ***************
    public void loadBingoProfile(long requestId, @NonNull BingoProfile profile) {}
    /**
     * Bingo profile and class loads carry a request id, unlike the ludo and battleship profile
     * loads.
     */
    public void failedToLoadBingoProfile(long requestId) {}
    public void loadBingoClasses(long requestId, @NonNull BingoClasses classes) {}
    public void failedToLoadBingoClasses(long requestId) {}
    public void loadBingoCandidOpponents(long requestId, @NonNull BingoFriendlyGameUsers opponents) {}
    public void failedToLoadBingoCandidOpponents(long requestId) {}
    public void loadMoreBingoCandidOpponents(long requestId, @NonNull BingoFriendlyGameMoreUsers opponents) {}
    /**
     * The result is unannotated, unlike the other finished-game callbacks, so an override should
     * null-check it.
     */
    public void handleFinishedBingoGame(BingoFinishedGameResult result) {}
    /**
     * The chat is declared non-null; its parameter name is used as written.
     */
    public void handleBingoChat(@NonNull BingoChat evaluateScores) {}
    public void updateBingoGame(long requestId, @NonNull BingoUpdatedGame updatedGame) {}
    public void updateBingoProfile(@NonNull BingoUpdatedProfile updatedProfile) {}
    /**
     * The new-game result is non-null, and start failure carries only the request id.
     */
    public void handleNewBingoGameResult(long requestId, @NonNull BingoNewGameResult result) {}
    public void failedToStartNewBingoGame(long requestId) {}
    public void onBingoNewGameRequestAdded(@NonNull BingoGameRequest request) {}
    public void failedToCancelNewBingoGame(long requestId) {}
    /**
     * Takes two longs, requestId then gameId, with no compile-time guard against swapping them.
     */
    public void failedToRejectBingoGameRequest(long requestId, long gameId) {}
    //****************************

    //battleship deploy **********
    public void loadBattleshipProfile(@NonNull BattleshipProfile battleshipProfile) {}
    /**
     * Profile and class loads take no id, and their failures take no arguments.
     */
    public void failedToLoadBattleshipProfile() {}
    public void loadBattleshipClasses(@NonNull BattleshipClasses battleshipClasses) {}
    public void failedToLoadBattleshipClasses() {}
    public void loadBattleshipCandidOpponents(long loadBattleshipClasses, @NonNull BattleshipFriendlyGameUsers response) {}
    public void failedToLoadBattleshipCandidOpponents(long loadBattleshipClasses) {}
    /**
     * First and further opponent pages are split into BattleshipFriendlyGameUsers and
     * BattleshipFriendlyGameMoreUsers, as in the other games.
     */
    public void loadMoreBattleshipCandidOpponents(long loadBattleshipClasses, @NonNull BattleshipFriendlyGameMoreUsers response) {}
    public void updateBattleshipArrangement(long responseMessage, @NonNull BattleshipUpdatedArrangement battleshipUpdatedArrangement) {}
    /**
     * Arrangement and game updates are separate overrides even though both take a long followed by
     * an update object.
     */
    public void updateBattleshipGame(long responseMessage, @NonNull BattleshipUpdatedGame battleshipGame) {}
    public void updateBattleshipProfile(@NonNull BattleshipUpdatedProfile battleshipProfile) {}
    public void handleNewBattleshipArrangement(long battleshipClasses, @NonNull BattleshipArrangementInfo battleshipArrangementInfo) {}
    /**
     * The finished-game result is non-null and carries no separate id.
     */
    public void handleFinishedBattleshipGame(@NonNull BattleshipFinishedGameResult battleshipGameResult) {}
    public void onBattleshipNewGameRequestAdded(@NonNull BattleshipGameRequest battleshipGameRequest) {}
    /**
     * Request removal passes only a long, while addition passes the whole BattleshipGameRequest.
     */
    public void onBattleshipGameRequestRemoved(long responseMessage) {}
    public void failedToSubmitBattleshipArrangement(long responseMessage) {}
    public void failedToStartNewBattleshipGame(long responseMessage) {}
    public void failedToRejectBattleshipGameRequest(long responseMessage) {}
    /**
     * Cancel failure takes no arguments here and in ludo, but a long in trivia, snakes and bingo,
     * so the cancel handlers of different games cannot share one signature.
     */
    public void failedToCancelNewBattleshipGame() {}
    //****************************

    /*
     * WebSocket General

     */

    public void loadConversation(long requestId, @NonNull Conversation conversation) {}
    /**
     * The int index is not checked against any list here, so an override using it as a position
     * must bounds-check it.
     */
    public void loadConversationSummary(long requestId, @NonNull Conversation conversation, int index) {}
    /**
     * Same parameters as loadConversationSummary, but it is a separate override.
     */
    public void loadLastMessage(long requestId, @NonNull Conversation conversation, int index) {}

    /*
     *
     * WebSocket Messaging

     */

    public void onNewConversationCreated(long requestId, @NonNull Conversation conversation, @Nullable String phoneNumber, int index) {}

    /**
     * Uses the data-layer Conversation entity, spelled out in full because the imported
     * Conversation is the model.im type used by loadConversation; the two are different classes,
     * and an override must name the same one.
     */
    public void loadConversations(long requestId, @NonNull List<com.drarotor.pasaj.data.messaging.entities.Conversation> chatList, @NonNull List<User> lightUsers, @NonNull List<Group> lightGroups) {}
    /**
     * Same list types as loadConversations; the failure calls for both take no arguments.
     */
    public void loadMoreConversations(long requestId, @NonNull List<com.drarotor.pasaj.data.messaging.entities.Conversation> chatList, @NonNull List<User> lightUsers, @NonNull List<Group> lightGroups) {}
    public void failedToLoadConversations() {}
    public void failedToLoadMoreConversations() {}
    /**
     * recipientId is typed Object next to a byte recipientType, so an override checks its runtime
     * type before casting; conversation may be null, and conversationIndex is an unchecked int.
     */
    public void onNewOutboundMessages(byte recipientType, @NonNull Object recipientId, @Nullable Conversation conversation, @NonNull ArrayList<Message> newMessages, int conversationIndex) {}
    /**
     * Single-message form of the call above; the two are distinct methods, so overriding one does
     * not catch calls to the other.
     */
    public void onNewOutboundMessage(byte recipientType, @NonNull Object recipientId, @Nullable Conversation conversation, @NonNull Message newMessage, int conversationIndex) {}
    public void discardFailedMessage(byte recipientType, @NonNull Object recipientId, long failedMessageId, @Nullable Message lastMessage, int conversationIndex) {}
    /**
     * Failed and sending discards share a shape: an id to drop plus an optional new last message.
     */
    public void discardSendingMessage(byte recipientType, @NonNull Object recipientId, long sendingMessageId, @Nullable Message lastMessage, int conversationIndex) {}
    /**
     * No range check is applied to progressPercentage here, so any clamping is up to the override.
     */
    public void onMediaUploadProgressChanged(long requestId, byte recipientType, @NonNull Object recipientId, int progressPercentage) {}
    /**
     * Both media and thumbnail paths may be null.
     */
    public void onUploadedMediaPathUpdated(long requestId, byte recipientType, @NonNull Object recipientId, @Nullable String media, @Nullable String thumbnail) {}
    /**
     * Sent confirmations arrive as a List of SentMessage with one request id.
     */
    public void markMessageAsSent(long requestId, @NonNull List<SentMessage> messages) {}
    public void updateComposedVideoMessage(long requestId, byte recipientType, @NonNull Object recipientId) {}
    /**
     * messages is a LongSparseArray keyed by long, read by position with keyAt and valueAt;
     * notLoaded holds boxed Long values, so contains must be given a long, since an int autoboxes
     * to Integer and never matches.
     */
    public void loadMessages(long conversationId, @NonNull LongSparseArray<Message> messages, @NonNull HashSet<Long> notLoaded) {}
    public void onNewInboundMessages(@NonNull MessageNotification inboundMessage) {}
    /**
     * Overloads the one-argument onNewInboundMessages above; Java picks by argument list, so a
     * presenter must override both to see both forms.
     */
    public void onNewInboundMessages(long requestId, @NonNull MessageNotification messages, int conversationUnseenCount, int unseenCount, boolean updateLastMessageOfConversation, int conversationIndex, @Nullable UnseenCounts unseenCounts) {}
    public void loadContacts(long requestId, ArrayList<Friend> data, JSONObject nextCursor) {}
    /**
     * Contacts page with a JSONObject cursor, while registered contacts use Friends and
     * MoreFriends objects.
     */
    public void loadMoreContacts(long requestId, ArrayList<Friend> data, JSONObject nextCursor) {}
    public void loadRegisteredContacts(long requestId, @NonNull Friends data) {}
    public void loadMoreRegisteredContacts(long requestId, @NonNull MoreFriends data) {}
    public void failedToLoadContacts() {}
    /**
     * The offer is a raw JSONObject and the call is identified by a String callId.
     */
    public void onIncomingCall(CallerInfo caller, JSONObject offer, String callId) {}
    public void handleCallMessage(String callId, JSONObject message) {}
    /**
     * Takes the model Call type imported at the top, while loadCallHistory and
     * loadMoreCallHistories spell out the data-layer Call entity; their lists are not
     * interchangeable.
     */
    public void handleCalls(@NonNull ArrayList<Call> histories) {}
    public void loadCallHistory(long lastDate, @NonNull ArrayList<CallRequest> requests, @NonNull ArrayList<com.drarotor.pasaj.data.calls.entities.Call> histories) {}
    /**
     * History paging is keyed by a long lastDate rather than a request id.
     */
    public void loadMoreCallHistories(long lastDate, @NonNull ArrayList<com.drarotor.pasaj.data.calls.entities.Call> histories) {}
    public void failedToLoadMoreCallHistories() {}
    public void failedToLoadCallHistories() {}
    /**
     * Blockers use the InspectorUsers type, like the inspector lists further down.
     */
    public void loadBlockers(long requestId, InspectorUsers blockers) {}
    public void loadMoreBlockers(long requestId, InspectorUsers blockers) {}
    public void failedToLoadMoreBlockers(long requestId) {}
    public void failedToLoadBlockers(long requestId) {}
    /**
     * Uninvited contacts arrive in one ArrayList; failure takes no arguments.
     */
    public void loadUninvitedContacts(long requestId, ArrayList<Uninvited> data) {}
    public void failedToLoadUninvitedContacts() {}

    /*
       WebSocket snakes game support
     */

    public void onSnakesChatUnlocked(long onInspectorTriggerUnseen, SnakesUnlockChat chatUnlocked) {}
    /**
     * Mirrors the ludo chat unlock pair, with SnakesUnlockChat in place of LudoUnlockChat.
     */
    public void failedToUnlockSnakesChat(long onInspectorTriggerUnseen) {}
    public void updateSnakesGame(long game, @NonNull SnakesUpdatedGame updatedGame) {}
    public void updateSnakesProfile(@NonNull SnakesUpdatedProfile updatedProfile) {}
    /**
     * Takes two longs, requestId then snakesGameRequestId.
     */
    public void failedToRejectSnakesGameRequest(long requestId, long snakesGameRequestId) {}

    /*
        WebSocket groups support
    */

    //groups *********************
    public void loadGroupInfo(long clientRequestId, GroupInfo groupInfo) {}
    public void updateGroupInfo(long groupId, @NonNull GroupInfo info) {}
    /**
     * Group roles mirror setClubRole, with GroupMember in place of ClubMember.
     */
    public void setGroupRole(long clientRequestId, long groupId, GroupMember member) {}
    public void updateGroupMembers(UpdateGroupMembers updateGroupMembers) {}
    /**
     * nextMembers is a JSONObject cursor that a subclass must keep itself to fetch more pages.
     */
    public void loadGroupMembers(long clientRequestId, ArrayList<GroupMember> members, JSONObject nextMembers) {}
    public void loadMoreGroupMembers(long clientRequestId, ArrayList<GroupMember> members, JSONObject nextMembers) {}
    public void onUpdateGroupLinkFailed(long clientRequestId) {}
    public void onGroupJoinFailed(long clientRequestId) {}
    /**
     * Link, join and creation failures each carry only the client request id.
     */
    public void failedToCreateGroup(long clientRequestId) {}
    //****************************

    //conversation status
    public void setConversationStatus(@NonNull ConversationStatus status) {}
    public void setConversationTrustedStatus(long conversationId, boolean isTrusted) {}
    /**
     * Trusted-status success and failure are keyed by conversation id alone.
     */
    public void failedToSetConversationTrustedStatus(long conversationId) {}

    /*
     * Content WebSocket Communications support
     */

    public void loadEventHistory(long requestId, ArrayList<Message> messages) {}

    /**
     * conversationUnseenCount and generalUnseenCount are plain ints with no check here, while
     * unseenCounts may be null; a two-argument overload of the same name appears further down.
     */
    public void markConversationAsSeen(long conversationId, long messagesId, boolean unseenMessages, boolean conversationMuted, int conversationUnseenCount, int generalUnseenCount, @Nullable UnseenCounts unseenCounts) {}
    public void markMessageAsFailed(long idOfMessage, byte recipientType, @NonNull Object recipientId) {}
    /**
     * Overloads the single-id form above: a long argument selects that one, any Collection of Long
     * selects this one, so both must be overridden to see each failure.
     */
    public void markMessageAsFailed(@NonNull Collection<Long> idsOfMessage, byte recipientType, @NonNull Object recipientId) {}

    /*
     * Content WebSocket Communications support [Content -> user interaction with content]
     */

    //loaded messages list
    public void onMessagesListLoaded(long requestId, long conversationId, byte from, long before, long after) {}
    /**
     * Edited messages come in a LongSparseArray keyed by long, read by position as in
     * loadMessages.
     */
    public void editMessages(long requestId, long conversationId, @NonNull LongSparseArray<EditedMessage> editedMessages) {}
    public void onMessageEditFailed(long messageId) {}
    /**
     * The pinned message may be null; unpinning passes only the conversation id.
     */
    public void onMessagePinnedToConversation(long conversationId, long messageId, @Nullable Message message) {}
    public void onMessageUnpinnedFromConversation(long conversationId) {}
    public void deleteMessagesSuccessful(long conversationId, @NonNull MessageNotification messageNotification) {}
    /**
     * Overloads the two-argument deleteMessagesSuccessful above; deleted ids come as a HashSet
     * here but as an ArrayList in deleteMessageFailed below.
     */
    public void deleteMessagesSuccessful(long conversationId, @NonNull HashSet<Long> deletedMessageIds, boolean isConversationMuted, int conversationUnseenCount, int unseenCount, @Nullable Message lastMessage, int conversationIndex, @Nullable UnseenCounts unseenCounts) {}
    public void deleteMessageFailed(long conversationId, @NonNull ArrayList<Long> deletedMessageIds) {}
    /**
     * The log text ends with getClass().getSimpleName(), the runtime class, so a subclass Foo that
     * does not override this method logs "deleteConversation: Foo"; an override that skips super
     * writes no log line.
     */
    public void deleteConversationSuccessful(long conversationId, long deleted, boolean foreignMessageId, int unseenCount, @Nullable UnseenCounts totalCount) {
        Logger.log(WebSocketBasePresenter.class, "deleteConversation: " + getClass().getSimpleName());
    }
    public void deleteConversationFailed(long conversationId) {}
    /**
     * Two-argument overload of markConversationAsSeen, taking a MessageNotification instead of the
     * seven separate values.
     */
    public void markConversationAsSeen(long conversationId, @NonNull MessageNotification messageNotification) {}
    //members stats and online status
    public void setMembersStat(@NonNull String action, @NonNull ConversationMembersStats topMembers) {}
    /**
     * setMembersStat also takes an action string, while setOnlineCount takes only the stats.
     */
    public void setOnlineCount(@NonNull ConversationMembersStats topMembers) {}
    public void updateOnlineCount(@NonNull List<ConversationMembersStatsChange> conversations) {}
    public void setOnlineStatus(@NonNull String callId, @NonNull UserOnlineStatus status) {}
    /**
     * Overloads setOnlineStatus: one status with a String id, or an ArrayList of statuses.
     */
    public void setOnlineStatus(@NonNull ArrayList<UserOnlineStatus> statuses) {}

    //unseen counts
    public void setUnseenCount(@NonNull UnseenCounts unseenCounts) {}

    //conversations mute
    public void onConversationsMuteStatusChanged(@NonNull List<ConversationMute> conversationMutes, @Nullable UnseenCounts unseenCounts) {}

    /**
     * Last-seen data arrives as a non-null ArrayList of UserLastSeen.
     */
    public void setUsersLastSeen(@NonNull ArrayList<UserLastSeen> data) {}

    //notification
    public void onNewInspectorUnseen(int count) {}
    /**
     * New unseen inspector items pass an int count; clearing passes nothing.
     */
    public void onInspectorUnseenCountCleared() {}
    public void onNotificationsCleared() {}
    public void onCallsHistoryCleared() {}
    public void onNotificationDeleted(@NonNull Notification notification) {}
    /**
     * callIds may be null, so an override checks it before iterating.
     */
    public void onCallHistoriesDeleted(@Nullable HashSet<String> callIds) {}
    public void handleNotifications(@NonNull ArrayList<Notification> notifications) {}
    public void handleFollowRequests(@NonNull ArrayList<FollowRequest> followRequests) {}
    /**
     * Follow requests are removed by a HashSet of usernames, while additions pass whole
     * FollowRequest objects.
     */
    public void removeFollowRequests(@NonNull HashSet<String> usernames) {}
    public void failedToLoadUnfollowers(long requestId) {}
    public void failedToLoadMoreUnfollowers(long requestId) {}
    public void failedToLoadProfileViews(long requestId) {}
    public void failedToLoadMoreProfileViews(long requestId) {}
    public void failedToLoadCelebrities(long requestId) {}
    /**
     * Each inspector list failure, in plain and more form, takes only the request id.
     */
    public void failedToLoadMoreCelebrities(long requestId) {}
    public void failedToClearNotifications() {}
    public void failedToClearCallsHistory() {}
    /**
     * Uses the imported model Call type, not the data-layer Call entity used for history loading.
     */
    public void failedToDeleteCallHistory(Call call) {}
    public void failedToDeleteNotification(@NonNull Notification notification) {}

    /*
     *
     * WebSocket: Inspector
     *
     *
     */

    public void updateInspectorSubscription(@NonNull Inspector inspector) {}
    public void failedToPurchaseInspectorSubscription() {}
    /**
     * Takes a long id and an unannotated Inspector, so an override should null-check it.
     */
    public void loadInspectorSubscriptionStatus(long id, Inspector inspector) {}
    public void failedToLoadInspectorSubscriptionStatus(long requestId) {}
    public void setInspectorUnseenCount(int count) {}
    /**
     * The overview load has no id, and its failure takes no arguments.
     */
    public void loadInspectorOverview(Inspector inspector) {}
    public void failedToLoadInspectorOverview() {}
    public void loadUnfollowers(long requestId, InspectorUsers followers) {}
    public void loadMoreUnfollowers(long requestId, InspectorUsers followers) {}
    public void loadProfileViews(long requestId, InspectorUsers profileViews) {}
    public void loadMoreProfileViews(long requestId, InspectorUsers profileViews) {}
    public void loadCelebrities(long requestId, InspectorUsers celebrities) {}
    /**
     * Each inspector list has a first-page and a more-pages callback taking the same
     * InspectorUsers type.
     */
    public void loadMoreCelebrities(long requestId, InspectorUsers celebrities) {}

    /*
     * WebSocket market
     */

    public void loadMarketCoinPacks(long requestId, CoinPacks coinPacks) {}
    /**
     * Coin pack loads and purchase failures both carry the request id.
     */
    public void failedToPurchaseCoins(long requestId) {}
    public void loadMarketShowcase(long requestId, Market showcase) {}
    /**
     * remainingPurchases is a nullable Integer, so unboxing it without a null check throws
     * NullPointerException; coins is a long while coinsChange is an int. Like
     * deleteConversationSuccessful, the default logs the runtime subclass name.
     */
    public void setMarketCoins(long id, long coins, int coinsChange, @Nullable Integer remainingPurchases) {
        Logger.log(WebSocketBasePresenter.class, "setCoins: " + getClass().getSimpleName());
    }
    public void loadDailyRank(long marketPresenterManage, @NonNull DailyRank dailyRank) {}
    /**
     * Takes the same single long as loadDailyRank above.
     */
    public void failedToTackBack(long marketPresenterManage) {}
    public void failedToDonateCoins(long requestId) {}
    public void loadCoinSettingsResponse(long requestId, @NonNull CoinSettingsResponse model) {}
    /**
     * Coin settings load as a CoinSettingsResponse, and a single change comes back as
     * CoinSettingModel.
     */
    public void setCoinSetting(long requestId, @NonNull CoinSettingModel setting) {}
    /**
     * Takes five values, three of them long, whose order the compiler cannot check against each
     * other; ratio is a float.
     */
    public void setReputation(long isDonated, long userId, int reputation, float ratio, long id) {}
    /**
     * The suspension end date is a long passed through unconverted.
     */
    public void showChatIsSuspended(long clubId, long suspensionEndDate) {}
    public void loadStickerPacks(long requestId, List<StickerPackDigest> digests, JSONObject newDigestParameters) {}
    /**
     * Sticker pack pages use a JSONObject cursor that a subclass must keep itself.
     */
    public void loadMoreStickerPacks(long requestId, List<StickerPackDigest> digests, JSONObject newDigestParameters) {}
    public void loadStickerPackDetails(long requestId, StickerPackDetails details) {}
    /**
     * recentPackIds is a List of boxed Integer, so comparing entries with == beyond the small
     * cached range can fail where equals works.
     */
    public void addStickerPacks(long id, Stickers packs, List<Integer> recentPackIds) {}
    /**
     * Removal passes the pack id, the updated Stickers and an int position that is not checked
     * here.
     */
    public void removeStickerPack(int packId, @NonNull Stickers stickers, int position) {}
    public void failedToAddStickerPack(int stickerId) {}
    /**
     * Add and remove failures name the pack by an int parameter called stickerId.
     */
    public void failedToRemoveStickerPack(int stickerId) {}
    public void failedToPurchaseStickerBundle(long requestId, String offerId) {}
    /**
     * The final callback takes two non-null lists, packs and stickers, with no request id.
     */
    public void loadStickerList(@NonNull List<StickerPack> packs, @NonNull List<Sticker> stickers) {}
}
