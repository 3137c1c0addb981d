/*
 * Checks model classes against the JSON and Parcel forms the app uses. Each test parses a literal
 * with Gson (one with PostProcessingEnabler registered) and asserts the fields derived from it. It
 * then writes the object into a Parcel, rewinds it and rebuilds it through the class's CREATOR, so
 * a field the parcel path loses fails an assert. Number-coded types (distance, call request
 * status, user flags) are checked for how codes map to named states and to the values they carry.
 */
package com.drarotor.pasaj.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.drarotor.pasaj.component.gson.PostProcessingEnabler;
import com.drarotor.pasaj.model.im.UserOnlineStatus;
import com.drarotor.pasaj.model.im.club.settings.ClubWidgets;
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetsInfo;
import com.drarotor.pasaj.model.im.club.settings.EventMessageType;
import com.drarotor.pasaj.model.im.club.settings.NoEventMessagesWidgetInfo;
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings;
import com.drarotor.pasaj.model.im.sticker.emoji.EmojiItem;
import com.drarotor.pasaj.model.profile.UserProfile;
import com.drarotor.pasaj.model.user.CallRequestStatus;
import com.drarotor.pasaj.model.user.DistanceStatus;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.model.user.achievements.AchievementThumb;
import com.drarotor.pasaj.model.user.achievements.Achievements;
import com.drarotor.pasaj.model.user.achievements.ProfileAchievements;
import com.drarotor.pasaj.model.user.radar.RadarSubscriptionPlan;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Models read and written through the app's own Gson setup and parcel paths. */
@RunWith(RobolectricTestRunner.class)
public class ModelJsonTest {
    @Test
    public void achievementsParseWithTheEnumAdapterAndPostProcessingAddsTheMissingOnes() {
        // Parsed with PostProcessingEnabler registered, as the achievements presenter parses them.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create();
        // Achievement 3 has a value and the achieved flag; 99 has no "a" key and is the unknown
        // one.
        ProfileAchievements parsed = gson.fromJson("{\"ach\":[{\"i\":3,\"v\":12,\"a\":true},{\"i\":99,\"v\":1}]}", ProfileAchievements.class);

        // The unknown achievement 99 is dropped; every other known one follows, not achieved.
        assertEquals(Achievements.ALL.size(), parsed.getAchievements().size());
        // Index 0 is the parsed entry; index 1 is one added afterwards, hence not achieved.
        AchievementThumb bingo = parsed.getAchievements().get(0);
        assertEquals(Achievements.BINGO_RANK, bingo.getId());
        assertTrue(bingo.getHasValue() && bingo.getAchieved());
        assertFalse(parsed.getAchievements().get(1).getAchieved());

        // Written back with the achievement's numeric code, and parcelled through its creator.
        assertEquals("{\"i\":3,\"v\":12,\"a\":true}", new Gson().toJson(bingo));
        Parcel parcel = Parcel.obtain();
        bingo.writeToParcel(parcel, 0);
        // Rewinds the parcel after writing; createFromParcel reads from the current position.
        parcel.setDataPosition(0);
        // Equality between the original and a new object from the parcel needs AchievementThumb's
        // equals to compare fields, not identity.
        assertEquals(bingo, AchievementThumb.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void aJsonParcelledModelComesBackWithEveryFieldThroughItsCopyConstructor() {
        // The discount is not in the JSON: the asserted 23 comes from op 90 and sp 70, so it
        // checks a derived field after the round trip.
        RadarSubscriptionPlan plan = new Gson().fromJson("{\"i\":7,\"t\":\"Gold\",\"h\":\"A month\",\"op\":90,\"sp\":70}", RadarSubscriptionPlan.class);

        Parcel parcel = Parcel.obtain();
        plan.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RadarSubscriptionPlan copy = RadarSubscriptionPlan.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(7, copy.getId());
        assertEquals("Gold", copy.getTitle());
        assertEquals("A month", copy.getDescription());
        assertEquals(23, copy.getDiscountPercent());
    }

    @Test
    public void aNumericalEnumReadsItsNamedStatesAndRealDistancesAndParcelsThem() {
        // A plain Gson reads bare numbers into DistanceStatus, so the type must bring its own
        // adapter.
        Gson gson = new Gson();
        // Named states by their negative codes, any other number as a distance.
        assertTrue(gson.fromJson("-2", DistanceStatus.class) == DistanceStatus.SUBSCRIPTION_REQUIRED);
        // 1500 matches no named negative code, so it is kept as a numeric distance.
        DistanceStatus distance = gson.fromJson("1500", DistanceStatus.class);
        assertTrue(distance.isNumeric());
        assertEquals(1500, distance.getNumericalValue());
        // Writing gives back the bare number, both for a distance and for a named state's negative
        // code.
        assertEquals("1500", gson.toJson(distance, DistanceStatus.class));
        assertEquals("-3", gson.toJson(DistanceStatus.LOCATION_REQUIRED, DistanceStatus.class));

        Parcel parcel = Parcel.obtain();
        distance.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DistanceStatus copy = DistanceStatus.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(1500, copy.getNumericalValue());
        assertFalse(copy.isVeryClose());
    }

    @Test
    public void eachParsedCallCostStaysItsOwn() {
        Gson gson = new Gson();
        CallRequestStatus first = gson.fromJson("-50", CallRequestStatus.class);
        CallRequestStatus second = gson.fromJson("-70", CallRequestStatus.class);
        // Both negative codes map to the same REQUEST_COST kind under equals, while each parsed
        // object keeps its own cost: -50 gives 50, -70 gives 70, and the second parse must not
        // change the first.
        assertTrue(first.equals(CallRequestStatus.REQUEST_COST) && second.equals(CallRequestStatus.REQUEST_COST));
        assertEquals(50, first.getCost());
        assertEquals(70, second.getCost());
    }

    @Test
    public void aCallCostComesBackFromAParcel() {
        CallRequestStatus cost = new Gson().fromJson("-50", CallRequestStatus.class);
        Parcel parcel = Parcel.obtain();
        cost.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CallRequestStatus copy = CallRequestStatus.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertTrue(copy.equals(CallRequestStatus.REQUEST_COST));
        // Both the kind and the cost 50 come back, so the parcel carries the cost alongside the
        // code.
        assertEquals(50, copy.getCost());
    }

    @Test
    public void bitMaskFlagsAndGsonParcelledModelsComeBackFromAParcel() {
        // 5 carries two flag bits; the asserts fix which named flags they are and that ghost mode
        // is not among them.
        UserFlags flags = new Gson().fromJson("5", UserFlags.class);
        assertTrue(flags.has(UserFlags.VERIFIED) && flags.has(UserFlags.MESSAGING_GOLD_BUBBLE));
        assertFalse(flags.has(UserFlags.MESSAGING_GHOST_MODE));
        Parcel parcel = Parcel.obtain();
        flags.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // value() returns the whole mask, so reading back 5 means no bit was lost in the parcel.
        assertEquals(5, UserFlags.CREATOR.createFromParcel(parcel).value());
        parcel.recycle();
        // Room's converter: a stored 5 comes back as these flags, a NULL column (no joined user) as null.
        assertEquals(5, new UserFlags().toEnum(5).value());
        // A null column gives null, not an empty flag set.
        assertNull(new UserFlags().toEnum(null));

        // The recent emoji entry travels as its Gson form, keys "em" and "cn".
        EmojiItem item = new EmojiItem("\uD83D\uDE00", 4);
        assertEquals("{\"em\":\"\uD83D\uDE00\",\"cn\":4}", new Gson().toJson(item));
        parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        EmojiItem copy = EmojiItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("\uD83D\uDE00", copy.getEmoji());
        // Emoji and use count both survive the parcel, so the copy still sorts by count.
        assertEquals(4, copy.getUseCount());
        // Sorted most used first.
        assertTrue(copy.compareTo(new EmojiItem("x", 9)) > 0);
    }

    @Test
    public void anOnlineStatusComesBackFromAParcelWithItsUserAndLastSeen() {
        // Read as the user request reads an online status.
        UserOnlineStatus status = new Gson().fromJson("{\"si\":7,\"s\":1700000000,\"pcs\":true,\"gr\":3}", UserOnlineStatus.class);
        Parcel parcel = Parcel.obtain();
        status.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UserOnlineStatus copy = UserOnlineStatus.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // getSId reads the "si" key; the other asserts tie "s", "pcs" and "gr" to last seen,
        // screenshot prevention and global rank.
        assertEquals(7, copy.getSId());
        assertEquals(1700000000L, copy.getLastSeen());
        assertEquals(Boolean.TRUE, copy.getPreventChatScreenshot());
        assertEquals(3, copy.getGlobalRank());
    }

    @Test
    public void updatedClubSettingsGiveEachWidgetItsIdAndPeriodAndAWidgetIsSentUnderItsKey() throws Exception {
        // Read as the club request reads the settings update.
        UpdatedClubSettings update = new Gson().fromJson("{\"c\":5,\"mw\":{\"ep\":30,\"pl\":{\"ie\":true,\"p\":10,\"sr\":100},"
                + "\"nem\":{\"ie\":false,\"pe\":[2,4]}}}", UpdatedClubSettings.class);
        assertEquals(5L, update.getId());
        // The JSON has no suspension key, so none is reported.
        assertFalse(update.hasSuspensionRemainingSeconds());

        // The widgets' JSON has no id or period: post-processing fills both.
        ClubWidgetsInfo widgets = update.getModifiedWidgets();
        assertTrue(widgets.getPreventLinks().getId() == ClubWidgets.PREVENT_LINKS);
        // The period 30 comes from the shared "ep" field, not from the widget's own JSON.
        assertEquals(30, widgets.getPreventLinks().getPeriod());
        assertTrue(widgets.getPreventLinks().isRenewalDue());
        NoEventMessagesWidgetInfo noEvents = widgets.getNoEventMessages();
        // Identity check: lookup by id returns the same object as the typed getter, not a copy.
        assertTrue(widgets.get(ClubWidgets.NO_EVENT_MESSAGES) == noEvents);
        // Index 1 of "pe" is the code 4, read as an EventMessageType.
        assertTrue(noEvents.getPreservedEvents().get(1) == EventMessageType.PROMOTED_CLUB);

        // A changed widget is sent wrapped under its own key, with its preserved events.
        assertEquals("{\"nem\":{\"ie\":false,\"pe\":[2,4]}}", ClubWidgetsInfo.wrapWidgetJson(noEvents).toString());
    }

    @Test
    public void aDecorationWithoutColours_isALinkWithNoValidColours() {
        // Only an image, or a colour key with no value, as the server sends a profile's decoration: the header then
        // falls back to its rank colours.
        UserProfile.DecorationData plain = new UserProfile().parseServerResponse("frame.png");
        // An image alone comes back as the whole link, with no valid colour data.
        assertEquals("frame.png", plain.getDecorationImageLink());
        assertFalse(plain.isValidData());
        // A colour key without a value makes the pair invalid even when the other key has one.
        assertFalse(new UserProfile().parseServerResponse("frame.png?background&foreground=fff").isValidData());
    }
}
