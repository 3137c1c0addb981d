package com.drarotor.pasaj.model.im.club;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.Config;

/**
 * Class handling the club properties
 */
public class ClubProperties implements Parcelable
{
	public static final byte COLOR_TYPE_BACKGROUND_LEGACY = 0;
	public static final byte COLOR_TYPE_PRIMARY_LEGACY = 1;
	public static final byte COLOR_TYPE_ACCENT_LEGACY = 2;
	public static final byte COLOR_TYPE_BACKGROUND = 4;
	public static final byte COLOR_TYPE_PRIMARY = 5;
	public static final byte COLOR_TYPE_ACCENT = 6;
	private static final byte ASSET_STYLE_INDEX = 3;
	public static final String THEME_SEPARATOR = ":";
	/**
	 * Marks a theme slot that has not been parsed yet. It can never collide with a real colour,
	 * because Integer.MIN_VALUE is 0x80000000, an ARGB value that parseColor only yields for the
	 * literal "#80000000".
	 */
	private static final int UNRESOLVED_VALUE = Integer.MIN_VALUE;
	public static final String COLOR_CODE_NO_COLOR = "#00000000";
	/**
	 * This is fully transparent black, 0. On PRIMARY and BACKGROUND it means "use the app default
	 * colour" instead of a real colour.
	 */
	public static final int NO_COLOR = Color.parseColor(COLOR_CODE_NO_COLOR);

	public static final float DISABLED_COLOR_BLENDING_RATIO = .3f;
	public static final float DIVIDER_COLOR_BLENDING_RATIO = .1f;
	public static final float HINT_COLOR_BLENDING_RATIO = .4f;
	public static final float SECONDARY_COLOR_BLENDING_RATIO = .5f;
	public static final float LIGHT_SURFACE_COLOR_BLENDING_RATIO = .09f;
	public static final float SURFACE_COLOR_BLENDING_RATIO = .12f;
	public static final float BLENDING_RATIO_75_PERCENT = .75f;
	public static final float BLENDING_RATIO_85_PERCENT = .85f;

	public static final float BACKGROUND_COLOR_BLENDING_RATIO = .07f;
	public static final float PRIMARY_COLOR_BLENDING_RATIO = .15f;
	public static final float ACCENT_COLOR_BLENDING_RATIO = 1f;

	public static final String ASSET_TYPE_DONATE_COINS = "donate_coins";
	public static final String ASSET_TYPE_JOIN_REQUESTS_FULL = "join_requests_full";
	public static final String ASSET_TYPE_JOIN_REQUESTS_EMPTY = "join_requests_empty";
	public static final String ASSET_TYPE_ADD_MEMBER = "add_member";
	public static final String ASSET_TYPE_SETTINGS = "settings";
	public static final String ASSET_TYPE_SEARCH = "search";
	public static final String ASSET_TYPE_CLOSE = "close";
	public static final String ASSET_TYPE_VOICE = "voice";
	public static final String ASSET_TYPE_ATTACH = "attach";
	public static final String ASSET_TYPE_EMOJI_PANEL = "emoji_panel";
	public static final String ASSET_TYPE_MORE = "more";
	public static final String ASSET_TYPE_KEYBOARD = "keyboard";
	public static final String ASSET_TYPE_CHEVRON = "chevron";
	public static final String ASSET_TYPE_BACK = "back";

	/**
	 * Gives the weight of the theme colour against the app colour in blendARGB. Accent takes the
	 * theme colour as-is (ratio 1). Primary mixes in 15% of it, and background 7%.
	 */
	private float getColorBlendingRatio(byte colorType)
	{
		switch (colorType)
		{
			case COLOR_TYPE_ACCENT:
			case COLOR_TYPE_ACCENT_LEGACY:
				return ACCENT_COLOR_BLENDING_RATIO;

			case COLOR_TYPE_PRIMARY:
			case COLOR_TYPE_PRIMARY_LEGACY:
				return PRIMARY_COLOR_BLENDING_RATIO;

			case COLOR_TYPE_BACKGROUND:
			case COLOR_TYPE_BACKGROUND_LEGACY:
			default:
				return BACKGROUND_COLOR_BLENDING_RATIO;
		}
	}

	@ColorInt
	private int getBlendingColor(Context context, byte colorType)
	{
		switch (colorType)
		{
			case COLOR_TYPE_ACCENT:
				return Config.getAccentColor(context);

			case COLOR_TYPE_PRIMARY:
				return Config.getColor(context, R.color.colorPrimary);

			case COLOR_TYPE_ACCENT_LEGACY:
				return Config.getColor(context, R.color.colorAccent);

			case COLOR_TYPE_PRIMARY_LEGACY:
				return Config.getColor(context, R.color.color_primary_light);

			case COLOR_TYPE_BACKGROUND:
				return Config.getColor(context, R.color.colorBackground);

			case COLOR_TYPE_BACKGROUND_LEGACY:
			default:
				return Config.getColor(context, R.color.color_background_light);
		}
	}

	/**
	 * Maps each current colour type to the legacy slot that is derived from it. Unknown types fall
	 * back to the background slot.
	 */
	private byte getLegacyType(byte colorType)
	{
		switch (colorType)
		{
			case COLOR_TYPE_ACCENT:
				return COLOR_TYPE_ACCENT_LEGACY;

			case COLOR_TYPE_PRIMARY:
				return COLOR_TYPE_PRIMARY_LEGACY;

			case COLOR_TYPE_BACKGROUND:
			default:
				return COLOR_TYPE_BACKGROUND_LEGACY;
		}
	}

	/**
	 * Only the non-legacy PRIMARY and BACKGROUND can store NO_COLOR to mean "app default". Accent
	 * and the legacy slots always hold a concrete colour.
	 */
	private boolean hasDefaultColor(byte colorType)
	{
		switch (colorType)
		{
			case COLOR_TYPE_PRIMARY:
			case COLOR_TYPE_BACKGROUND:
				return true;

			case COLOR_TYPE_ACCENT:
			case COLOR_TYPE_ACCENT_LEGACY:
			case COLOR_TYPE_PRIMARY_LEGACY:
			case COLOR_TYPE_BACKGROUND_LEGACY:
			default:
				return false;
		}
	}

	private boolean isLegacy(byte colorType)
	{
		switch (colorType)
		{
			case COLOR_TYPE_ACCENT_LEGACY:
			case COLOR_TYPE_PRIMARY_LEGACY:
			case COLOR_TYPE_BACKGROUND_LEGACY:
				return true;

			case COLOR_TYPE_ACCENT:
			case COLOR_TYPE_PRIMARY:
			case COLOR_TYPE_BACKGROUND:
			default:
				return false;
		}
	}

	public static final Creator<ClubProperties> CREATOR = new Creator<ClubProperties>() {
		@Override
		public ClubProperties createFromParcel(@NonNull Parcel source) {
			return new ClubProperties(source);
		}

		@Override
		public ClubProperties[] newArray(int size) {
			return new ClubProperties[size];
		}
	};

	@SerializedName("rc")
	@ColumnInfo(name="RequestsCount")
	protected int mRequestsCount;

	/**
	 * The theme made up of values separated by the ':' sign, ordered by the legacy colorBackground, colorPrimary
	 * and colorAccent, the asset style, then colorBackground, colorPrimary and colorAccent.
	 */
	@SerializedName("t")
	@ColumnInfo(name="Theme")
	protected String mTheme;

	/**
	 * The resolved themed parsed values
	 */
	@Ignore
	@SerializedName("_resolvedTheme")
	protected @Nullable int[] mResolvedTheme;

	/**
	 * Instantiates a new club properties
	 */
	public ClubProperties() {}

	/**
	 * Instantiates a new club properties from club properties object
	 *
	 * @param clubProperties the club properties value to copy its data
	 */
	public ClubProperties(final ClubProperties clubProperties)
	{
		Clone.copyFields(clubProperties, this);
	}

	/**
	 * Instantiates a new club properties from a chat
	 *
	 * @param conversation the conversation to copy data from
	 */
	public ClubProperties(final Conversation conversation)
	{
		if (conversation.getClubProperties() != null)
		{
			mTheme = conversation.getClubProperties().getTheme();
			mRequestsCount = conversation.getClubProperties().getRequestsCount();
		}
	}

	/**
	 * The whole object travels through the parcel as one JSON string, so the resolved cache
	 * (serialized as "_resolvedTheme") survives along with the theme. Any field Gson skips is
	 * lost.
	 */
	public ClubProperties(@NonNull Parcel source) {
		this(new GsonBuilder().create().fromJson(source.readString(), ClubProperties.class));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		dest.writeString(new GsonBuilder().create().toJson(this, ClubProperties.class));
	}

	/**
	 * Get the pending join requests count of this club
	 *
	 * @return the requests count
	 */
	public int getRequestsCount()
	{
		return mRequestsCount;
	}

	/**
	 * Get the resolved themes parsed values
	 *
	 * @return the resolved themes parsed values
	 */
	public @Nullable int[] getResolvedTheme() {
		return mResolvedTheme;
	}

	/**
	 * Get a resolved theme value
	 *
	 * @param colorType The color type (COLOR_TYPE_X) or the asset style index
	 * @return the resolved value, or Integer.MIN_VALUE if nothing is resolved yet
	 */
	public int getResolvedTheme(byte colorType) {
		// colorType indexes the array directly, so it must lie in 0..6. The array is built with 7
		// slots, and slot 3 is the asset style, not a colour.
		if (mResolvedTheme != null)
			return mResolvedTheme[colorType];
		return UNRESOLVED_VALUE;
	}

	/**
	 * Get the theme
	 *
	 * @return The theme values separated by ':' sign
	 */
	public String getTheme()
	{
		return mTheme;
	}

	/**
	 * Set the theme and clear the resolved values
	 *
	 * @param theme The theme values separated by ':' sign
	 */
	public void setTheme(String theme)
	{
		mTheme = theme;
		mResolvedTheme = null;
	}

	/**
	 * Get theme asset res id given by its type
	 *
	 * @param type the type of asset
	 * @return the asset resource id
	 */
	@SuppressLint("ResourceType")
	public @DrawableRes int getThemeAsset(final String type)
	{
		final Context context = MainApplication.getAppContext();
		TypedArray themeDefaults = null;
		TypedArray assetStyleDefaults = null;
		try {
			int style = getThemeAssetStyle();
			String resourceName = "asset_style_" + style + "_" + type;
			int assetResId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
			if (assetResId == 0)
				throw new Resources.NotFoundException(resourceName);
			return assetResId;
		} catch (Exception e) {
			// Fall back to the first drawable of the default asset style
			themeDefaults = context.getResources().obtainTypedArray(R.array.club_theme_defaults);
			int resId = themeDefaults.getResourceId(ASSET_STYLE_INDEX, 0);
			assetStyleDefaults = context.getResources().obtainTypedArray(resId);
			return assetStyleDefaults.getResourceId(0, R.drawable.asset_style_0_back);
		} finally {
			if (themeDefaults != null) themeDefaults.recycle();
			if (assetStyleDefaults != null) assetStyleDefaults.recycle();
		}
	}

	/**
	 * Any bad theme gives style 0: a null theme, fewer than 4 segments, or a non-numeric segment.
	 */
	private int getThemeAssetStyleInternal() {
		try {
			return Integer.parseInt(mTheme.split(THEME_SEPARATOR)[ASSET_STYLE_INDEX]);
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	/**
	 * Get the theme asset style
	 *
	 * @return the theme asset style
	 */
	public int getThemeAssetStyle() {
		// The parsed style is cached in slot 3 on first use. Later calls skip the string split.
		int resolvedTheme = getResolvedTheme(ASSET_STYLE_INDEX);
		if (resolvedTheme == UNRESOLVED_VALUE)
			resolvedTheme = setResolvedTheme(ASSET_STYLE_INDEX, getThemeAssetStyleInternal());
		return resolvedTheme;
	}

	/**
	 * Get the theme color
	 *
	 * @param colorType The color type (COLOR_TYPE_X)
	 * @param context Context
	 * @return the theme color
	 */
	public int getThemeColor(final byte colorType, Context context) {
		return getThemeColor(colorType, context, 0);
	}

	/**
	 * Get the theme color
	 *
	 * @param colorType The color type (COLOR_TYPE_X)
	 * @param context Context
	 * @param themedColorBlendingRes In case of unresolved exception theme string that is incorrectly formatted, the given colorRes will be used as the default color
	 * @return the theme color
	 */
	public int getThemeColor(final byte colorType, Context context, @ColorRes final int themedColorBlendingRes) {
		// The raw value is resolved and cached once. Blending with the app colour is redone on
		// every call, because the app colour depends on context.
		int resolvedValue = getResolvedTheme(colorType);
		if (resolvedValue == UNRESOLVED_VALUE)
			resolvedValue = setResolvedTheme(colorType, getThemeColorInternal(colorType, context, themedColorBlendingRes));

		// NO_COLOR on a slot that has a default means "no custom colour". In that case the plain
		// app colour is returned unblended.
		if (hasDefaultColor(colorType) && resolvedValue == NO_COLOR)
			return getBlendingColor(context, colorType);
		else
			return ColorUtils.blendARGB(getBlendingColor(context, colorType), resolvedValue, getColorBlendingRatio(colorType));
	}

	/**
	 * blendingRatio moves the theme colour toward its contrast colour. For example, 0 keeps the
	 * theme colour, and 1 gives the contrast colour.
	 */
	public int getBlendedThemeColor(final byte colorType, final float blendingRatio, Context context) {
		int color = getThemeColor(colorType, context);
		return ColorUtils.blendARGB(color, Config.getContrastColor(color), blendingRatio);
	}

	/**
	 * Get theme homogeneous disabled color color
	 *
	 * @param colorType The color type (COLOR_TYPE_X)
	 * @param context Context
	 * @return the homogeneous disabled color
	 */
	public int getThemeHomogeneousDisabledColor(final byte colorType, Context context) {
		return getThemeHomogeneousDisabledColor(colorType, context, 0);
	}

	/**
	 * Get theme homogeneous disabled color color
	 *
	 * @param colorType The color type (COLOR_TYPE_X)
	 * @param context Context
	 * @param themedColorBlendingRes In case of unresolved exception theme string that is incorrectly formatted, the given colorRes will be used as the default color
	 * @return the homogeneous disabled color
	 */
	public int getThemeHomogeneousDisabledColor(final byte colorType, Context context, @ColorRes final int themedColorBlendingRes) {
		return Config.getSurfaceHomogeneousDisabledColor(getThemeColor(colorType, context, themedColorBlendingRes));
	}

	/**
	 * Get a contrast color for the theme color
	 *
	 * @param colorType The color type (COLOR_TYPE_X)
	 * @param context Context
	 * @return the smart contrast color
	 */
	public int getThemeSmartContrastColor(final byte colorType, Context context) {
		return getThemeSmartContrastColor(colorType, context, 0);
	}

	/**
	 * Get a contrast color for the theme color, using the surface contrast color when the theme color
	 * equals the given color res
	 *
	 * @param colorType The color type (COLOR_TYPE_X)
	 * @param context Context
	 * @param themedColorBlendingRes In case of unresolved exception theme string that is incorrectly formatted, the given colorRes will be used as the default color
	 * @return the smart contrast color
	 */
	public int getThemeSmartContrastColor(final byte colorType, Context context, @ColorRes final int themedColorBlendingRes) {
		int color = getThemeColor(colorType, context, themedColorBlendingRes);
		// When the theme colour equals the fallback resource colour, the surface contrast colour
		// is used instead of the plain contrast colour.
		return (themedColorBlendingRes != 0 && Config.getColor(context, themedColorBlendingRes) == color) ? Config.getSurfaceContrastColor(color) : Config.getContrastColor(color);
	}

	/**
	 * If this club has pending requests
	 *
	 * @return true if the club has pending requests
	 */
	public boolean hasRequests()
	{
		return mRequestsCount > 0;
	}

	/**
	 * Set the requests count
	 *
	 * @param requestsCount the new requests count
	 */
	public void setRequestsCount(int requestsCount)
	{
		mRequestsCount = requestsCount;
	}

	/**
	 * Set resolved themes parsed values
	 *
	 * @param resolvedTheme the resolved themes parsed values
	 */
	public void setResolvedTheme(int[] resolvedTheme) {
		mResolvedTheme = resolvedTheme;
	}

	/**
	 * Store a resolved value, and for non-legacy color types also the blended legacy value derived from it
	 */
	public int setResolvedTheme(byte colorType, int resolvedValue) {
		if (mResolvedTheme == null)
			mResolvedTheme = new int[]{UNRESOLVED_VALUE, UNRESOLVED_VALUE, UNRESOLVED_VALUE, UNRESOLVED_VALUE, UNRESOLVED_VALUE, UNRESOLVED_VALUE, UNRESOLVED_VALUE};
		mResolvedTheme[colorType] = resolvedValue;
		if (!isLegacy(colorType) && colorType != ASSET_STYLE_INDEX) {
			byte legacyColorType = getLegacyType(colorType);
			// A null context is passed here. This relies on Config.getColor handling null, just as
			// the string-based setter below does.
			int legacyBase = hasDefaultColor(colorType) && resolvedValue == NO_COLOR ? getBlendingColor(null, colorType) : resolvedValue;
			mResolvedTheme[legacyColorType] = ColorUtils.blendARGB(getBlendingColor(null, legacyColorType), legacyBase, getColorBlendingRatio(legacyColorType));
		}
		return resolvedValue;
	}

	@SuppressLint("ResourceType")
	private int getThemeColorInternal(byte colorType, Context context, @ColorRes int themedColorBlendingRes)
	{
		try
		{
			// colorType doubles as the segment index in the ':'-separated theme. A null theme, a
			// missing segment or a bad colour code all fall through to the defaults.
			return Color.parseColor(mTheme.split(THEME_SEPARATOR)[colorType]);
		}
		catch (Exception e)
		{
			if (context == null)
				context = MainApplication.getAppContext();
			switch (colorType) {
				case COLOR_TYPE_ACCENT_LEGACY:
				case COLOR_TYPE_ACCENT:
					// A non-zero themedColorBlendingRes replaces the app default for every colour
					// type when the theme cannot be parsed.
					return themedColorBlendingRes == 0 ? Config.getAccentColor(context) : Config.getColor(context, themedColorBlendingRes);
				case COLOR_TYPE_PRIMARY_LEGACY:
				case COLOR_TYPE_PRIMARY:
					return Config.getColor(context, themedColorBlendingRes == 0 ? R.color.colorPrimary : themedColorBlendingRes);
				case COLOR_TYPE_BACKGROUND_LEGACY:
				case COLOR_TYPE_BACKGROUND:
				default:
					return Config.getColor(context, themedColorBlendingRes == 0 ? R.color.colorBackground : themedColorBlendingRes);
			}
		}
	}

	private String getResolvedThemeColorString(byte colorType) {
		getThemeColor(colorType, null);
		int value = mResolvedTheme[colorType];
		return value == NO_COLOR ? COLOR_CODE_NO_COLOR : Config.convertRGBColorToString(value);
	}

	/**
	 * Set theme asset style
	 *
	 * @param style The theme asset style
	 */
	public void setThemeAssetStyle(int style) {
		// Once the style is cached, only the cache is updated and mTheme stays untouched. Call
		// setThemeColorFromResolvedTheme to write the cache back into the string.
		if (getResolvedTheme(ASSET_STYLE_INDEX) != UNRESOLVED_VALUE)
			setResolvedTheme(ASSET_STYLE_INDEX, style);
		else {
			try {
				String[] split = mTheme.split(THEME_SEPARATOR);
				split[ASSET_STYLE_INDEX] = String.valueOf(style);
				mTheme = TextUtils.join(THEME_SEPARATOR, split);
			} catch (Exception e) {
				// The string is unusable, so the full 7-segment theme is rebuilt from the resolved
				// colours, with the new style in slot 3.
				mTheme = TextUtils.join(THEME_SEPARATOR, new String[] {
					getResolvedThemeColorString(COLOR_TYPE_BACKGROUND_LEGACY),
					getResolvedThemeColorString(COLOR_TYPE_PRIMARY_LEGACY),
					getResolvedThemeColorString(COLOR_TYPE_ACCENT_LEGACY),
					String.valueOf(style),
					getResolvedThemeColorString(COLOR_TYPE_BACKGROUND),
					getResolvedThemeColorString(COLOR_TYPE_PRIMARY),
					getResolvedThemeColorString(COLOR_TYPE_ACCENT)
				});
			}
		}
	}

	/**
	 * Set theme color string
	 *
	 * @param colorType the color type (COLOR_TYPE_X)
	 * @param color Theme color
	 * @param context Context
	 */
	public void setThemeColor(byte colorType, int color, Context context) {
		if (context == null)
			context = MainApplication.getAppContext();

		// Picking exactly the app default colour is stored as NO_COLOR, so the club keeps
		// following the app colour if that default changes.
		if (hasDefaultColor(colorType) && color == getBlendingColor(context, colorType))
			color = NO_COLOR;

		if (getResolvedTheme(colorType) != UNRESOLVED_VALUE)
			setResolvedTheme(colorType, color);
		else
		{
			try
			{
				String[] split = mTheme.split(THEME_SEPARATOR);
				split[colorType] = Config.convertRGBColorToString(color);
				if (!isLegacy(colorType)) {
					byte legacyColorType = getLegacyType(colorType);
					split[legacyColorType] = Config.convertRGBColorToString(ColorUtils.blendARGB(getBlendingColor(null, legacyColorType), hasDefaultColor(colorType) && color == NO_COLOR ? getBlendingColor(null, colorType) : color, getColorBlendingRatio(legacyColorType)));
				}
				mTheme = TextUtils.join(THEME_SEPARATOR, split);
			}
			catch (Exception e)
			{
				// Rebuilding through getThemeColor caches every slot first, so the legacy slots
				// are filled even when the string could not be split.
				String[] split = new String[] {
					getResolvedThemeColorString(COLOR_TYPE_BACKGROUND_LEGACY),
					getResolvedThemeColorString(COLOR_TYPE_PRIMARY_LEGACY),
					getResolvedThemeColorString(COLOR_TYPE_ACCENT_LEGACY),
					String.valueOf(getThemeAssetStyle()),
					getResolvedThemeColorString(COLOR_TYPE_BACKGROUND),
					getResolvedThemeColorString(COLOR_TYPE_PRIMARY),
					getResolvedThemeColorString(COLOR_TYPE_ACCENT)
				};
				split[colorType] = Config.convertRGBColorToString(color);
				if (!isLegacy(colorType)) {
					byte legacyColorType = getLegacyType(colorType);
					split[legacyColorType] = Config.convertRGBColorToString(ColorUtils.blendARGB(getBlendingColor(null, legacyColorType), hasDefaultColor(colorType) && color == NO_COLOR ? getBlendingColor(null, colorType) : color, getColorBlendingRatio(legacyColorType)));
				}
				mTheme = TextUtils.join(THEME_SEPARATOR, split);
				setResolvedTheme(colorType, color);
			}
		}
	}

	/**
	 * This serializes the cache back into mTheme. Each slot is resolved first, so no
	 * UNRESOLVED_VALUE is ever written. NO_COLOR is written as "#00000000", so it is kept as-is
	 * rather than turned into an RGB string.
	 */
	public void setThemeColorFromResolvedTheme(Context context) {
		if (mResolvedTheme != null) {
			String[] split = new String[mResolvedTheme.length];
			for (byte i = 0; i < mResolvedTheme.length; i++) {
				if (i == ASSET_STYLE_INDEX)
					getThemeAssetStyle();
				else
					getThemeColor(i, context);
				int value = mResolvedTheme[i];
				split[i] = i == ASSET_STYLE_INDEX ? String.valueOf(value) : value == NO_COLOR ? COLOR_CODE_NO_COLOR : Config.convertRGBColorToString(value);
			}
			mTheme = TextUtils.join(THEME_SEPARATOR, split);
		}
	}
}
