package com.drarotor.pasaj;

public final class R {
	public static final class color {
		public static final int bingo_5st_column				= 0x7f06008a;

		public static final int bingo_button_icon_color			= 0x7f06008b;

		public static final int bingo_button_ripple_color		= 0x7f06008c;

		public static final int bingo_button_ripple_color_2		= 0x7f06008d;

		public static final int bingo_color_1					= 0x7f06008e;

		public static final int bingo_color_2					= 0x7f06008f;

		public static final int bingo_marked_color				= 0x7f060090;

		public static final int bingo_marked_color_50			= 0x7f060091;

		public static final int bingo_on_stroked_button_color	= 0x7f060092;

		public static final int black							= 0x7f060094;

		public static final int black_0_percent					= 0x7f060095;

		public static final int black_10_percent				= 0x7f060096;

		public static final int black_12_5_percent				= 0x7f060097;

		public static final int black_15_percent				= 0x7f060098;

		public static final int black_18_75_percent				= 0x7f060099;

		public static final int black_20_percent				= 0x7f06009a;

		public static final int black_25_percent				= 0x7f06009b;

		public static final int black_35_percent				= 0x7f06009c;

		public static final int black_40_percent				= 0x7f06009d;

		public static final int black_50_percent				= 0x7f06009e;

		public static final int black_5_percent					= 0x7f06009f;

		public static final int black_60_percent				= 0x7f0600a0;

		public static final int black_65_percent				= 0x7f0600a1;

		public static final int black_70_percent				= 0x7f0600a2;

		public static final int black_75_percent				= 0x7f0600a3;

		public static final int black_80_percent				= 0x7f0600a4;

		public static final int black_85_percent				= 0x7f0600a5;

		public static final int black_90_percent				= 0x7f0600a6;

		public static final int brown							= 0x7f0600ad;

		public static final int burnt_red						= 0x7f0600b2;

		public static final int chat_bubble_bg_in				= 0x7f0600bb;

		public static final int chat_gold_bubble_bg				= 0x7f0600bc;

		public static final int checked_button_bg_tint			= 0x7f0600bd;

		public static final int checked_button_text_color		= 0x7f0600be;

		public static final int club_cover_overlay_dark			= 0x7f0600bf;

		public static final int club_cover_overlay_light		= 0x7f0600c0;

		public static final int club_cover_placeholder_1_gradient_background_bottom_start	= 0x7f0600c1;

		public static final int club_cover_placeholder_1_gradient_background_top_end		= 0x7f0600c2;

		public static final int club_cover_placeholder_2_gradient_background_bottom_start	= 0x7f0600c3;

		public static final int club_cover_placeholder_2_gradient_background_top_end		= 0x7f0600c4;

		public static final int club_cover_placeholder_3_gradient_background_bottom_start	= 0x7f0600c5;

		public static final int club_cover_placeholder_3_gradient_background_top_end		= 0x7f0600c6;

		public static final int club_cover_placeholder_4_gradient_background_bottom_start	= 0x7f0600c7;

		public static final int club_cover_placeholder_4_gradient_background_top_end		= 0x7f0600c8;

		public static final int club_cover_placeholder_5_gradient_background_bottom_start	= 0x7f0600c9;

		public static final int club_cover_placeholder_5_gradient_background_top_end		= 0x7f0600ca;

		public static final int club_cover_placeholder_6_gradient_background_bottom_start	= 0x7f0600cb;

		public static final int club_cover_placeholder_6_gradient_background_top_end		= 0x7f0600cc;

		public static final int club_cover_placeholder_7_gradient_background_bottom_start	= 0x7f0600cd;

		public static final int club_cover_placeholder_7_gradient_background_top_end		= 0x7f0600ce;

		public static final int club_cover_placeholder_8_gradient_background_bottom_start	= 0x7f0600cf;

		public static final int club_cover_placeholder_8_gradient_background_top_end		= 0x7f0600d0;

		public static final int club_intro_slide_1_accent						= 0x7f0600d1;

		public static final int club_intro_slide_2_accent						= 0x7f0600d2;

		public static final int club_intro_slide_3_accent						= 0x7f0600d3;

		public static final int club_intro_slide_4_accent						= 0x7f0600d4;

		public static final int club_theme_accent_01							= 0x7f0600d5;

		public static final int club_theme_accent_02							= 0x7f0600d6;

		public static final int club_theme_accent_03							= 0x7f0600d7;

		public static final int club_theme_accent_04							= 0x7f0600d8;

		public static final int club_theme_accent_05							= 0x7f0600d9;

		public static final int club_theme_accent_06							= 0x7f0600da;

		public static final int club_theme_accent_07							= 0x7f0600db;

		public static final int club_theme_accent_08							= 0x7f0600dc;

		public static final int club_theme_background_01						= 0x7f0600dd;

		public static final int club_theme_background_02						= 0x7f0600de;

		public static final int club_theme_background_03						= 0x7f0600df;

		public static final int club_theme_background_04						= 0x7f0600e0;

		public static final int club_theme_background_05						= 0x7f0600e1;

		public static final int club_theme_background_06						= 0x7f0600e2;

		public static final int club_theme_background_07						= 0x7f0600e3;

		public static final int club_theme_background_08						= 0x7f0600e4;

		public static final int club_theme_background_09						= 0x7f0600e5;

		public static final int club_theme_background_10						= 0x7f0600e6;

		public static final int club_theme_primary_01							= 0x7f0600e7;

		public static final int club_theme_primary_02							= 0x7f0600e8;

		public static final int club_theme_primary_03							= 0x7f0600e9;

		public static final int club_theme_primary_04							= 0x7f0600ea;

		public static final int club_theme_primary_05							= 0x7f0600eb;

		public static final int club_theme_primary_06							= 0x7f0600ec;

		public static final int club_theme_primary_07							= 0x7f0600ed;

		public static final int club_theme_primary_08							= 0x7f0600ee;

		public static final int club_theme_primary_09							= 0x7f0600ef;

		public static final int club_theme_primary_10							= 0x7f0600f0;

		public static final int coin_pack_background_tint		= 0x7f0600f1;

		public static final int coin_pack_coins_text_color		= 0x7f0600f2;

		public static final int coin_pack_cta_text_color		= 0x7f0600f3;

		public static final int coin_pack_price_text_color		= 0x7f0600f4;

		public static final int coin_pack_selected				= 0x7f0600f5;

		public static final int coin_pack_unselected			= 0x7f0600f6;

		public static final int colorAccent						= 0x7f0600f7;

		public static final int colorAccentHalfOpaque			= 0x7f0600f8;

		public static final int colorBackground					= 0x7f0600f9;

		public static final int colorCustomDarkBackground		= 0x7f0600fa;

		public static final int colorCustomLightBackground		= 0x7f0600fb;

		public static final int colorDialog						= 0x7f0600fc;

		public static final int colorDialogLightSurface			= 0x7f0600fd;

		public static final int colorDialogSurface				= 0x7f0600fe;

		public static final int colorIconOnActionsDialog		= 0x7f0600ff;

		public static final int colorLightSurface				= 0x7f060100;

		public static final int colorOnBackground				= 0x7f060101;

		public static final int colorOnCustomDarkBackground		= 0x7f060102;

		public static final int colorOnCustomLightBackground	= 0x7f060103;

		public static final int colorOnDialog					= 0x7f060104;

		public static final int colorOnLightSurface				= 0x7f060105;

		public static final int colorOnPrimary					= 0x7f060106;

		public static final int colorOnSurface					= 0x7f060107;

		public static final int colorPrimary					= 0x7f060108;

		public static final int colorPrimaryDark				= 0x7f060109;

		public static final int colorPrimaryHalfOpaque			= 0x7f06010a;

		public static final int colorPrimaryVariant				= 0x7f06010b;

		public static final int colorSurface					= 0x7f06010c;

		public static final int color_accent_25p		= 0x7f06010d;

		public static final int color_background_0_percent		= 0x7f06010e;

		public static final int color_background_12_5_percent	= 0x7f06010f;

		public static final int color_background_15_percent		= 0x7f060110;

		public static final int color_background_18_75_percent	= 0x7f060111;

		public static final int color_background_25_percent		= 0x7f060112;

		public static final int color_background_35_percent		= 0x7f060113;

		public static final int color_background_40_percent		= 0x7f060114;

		public static final int color_background_50_percent		= 0x7f060115;

		public static final int color_background_5_percent		= 0x7f060116;

		public static final int color_background_60_percent		= 0x7f060117;

		public static final int color_background_65_percent		= 0x7f060118;

		public static final int color_background_70_percent		= 0x7f060119;

		public static final int color_background_75_percent		= 0x7f06011a;

		public static final int color_background_80_percent		= 0x7f06011b;

		public static final int color_background_85_percent		= 0x7f06011c;

		public static final int color_background_90_percent		= 0x7f06011d;

		public static final int color_background_dark			= 0x7f06011e;

		public static final int color_background_light			= 0x7f06011f;

		public static final int color_dialog_0_percent			= 0x7f060120;

		public static final int color_light_surface				= 0x7f060121;

		public static final int color_light_surface_90_percent	= 0x7f060122;

		public static final int color_light_surface_dark		= 0x7f060123;

		public static final int color_light_surface_light		= 0x7f060124;

		public static final int color_on_background_0_percent	= 0x7f060125;

		public static final int color_on_background_100_percent	= 0x7f060126;

		public static final int color_on_background_10_percent	= 0x7f060127;

		public static final int color_on_background_12_5_percent= 0x7f060128;

		public static final int color_on_background_15_percent	= 0x7f060129;

		public static final int color_on_background_18_75_percent					= 0x7f06012a;

		public static final int color_on_background_25_percent	= 0x7f06012b;

		public static final int color_on_background_35_percent	= 0x7f06012c;

		public static final int color_on_background_50_percent	= 0x7f06012d;

		public static final int color_on_background_5_percent	= 0x7f06012e;

		public static final int color_on_background_60_percent	= 0x7f06012f;

		public static final int color_on_background_65_percent	= 0x7f060130;

		public static final int color_on_background_70_percent	= 0x7f060131;

		public static final int color_on_background_75_percent	= 0x7f060132;

		public static final int color_on_background_85_percent	= 0x7f060133;

		public static final int color_on_background_dark	= 0x7f060134;

		public static final int color_on_background_light	= 0x7f060135;

		public static final int color_on_dark_1							= 0x7f060136;

		public static final int color_on_dark_2							= 0x7f060137;

		public static final int color_on_dark_accent					= 0x7f060138;

		public static final int color_on_dark_accent_18_75_percent		= 0x7f060139;

		public static final int color_on_dark_accent_25_percent			= 0x7f06013a;

		public static final int color_on_dark_accent_50_percent			= 0x7f06013b;

		public static final int color_on_dark_accent_75_percent			= 0x7f06013c;

		public static final int color_on_light_accent					= 0x7f06013d;

		public static final int color_on_light_accent_18_75_percent		= 0x7f06013e;

		public static final int color_on_light_accent_25_percent		= 0x7f06013f;

		public static final int color_on_light_accent_50_percent		= 0x7f060140;

		public static final int color_on_light_accent_75_percent		= 0x7f060141;

		public static final int color_on_light_surface_dark				= 0x7f060142;

		public static final int color_on_light_surface_light			= 0x7f060143;

		public static final int color_on_primary_dark					= 0x7f060144;

		public static final int color_on_primary_light					= 0x7f060145;

		public static final int color_primary_0_percent					= 0x7f060146;

		public static final int color_primary_60_percent				= 0x7f060147;

		public static final int color_primary_75_percent				= 0x7f060148;

		public static final int color_primary_dark						= 0x7f060149;

		public static final int color_primary_dark_dark					= 0x7f06014a;

		public static final int color_primary_dark_light				= 0x7f06014b;

		public static final int color_primary_light						= 0x7f06014c;

		public static final int color_surface_0_percent					= 0x7f06014d;

		public static final int color_surface_50_percent				= 0x7f06014e;

		public static final int color_surface_dark						= 0x7f06014f;

		public static final int color_surface_light						= 0x7f060150;

		public static final int contentOverlay							= 0x7f06015c;

		public static final int custom_ripple_color						= 0x7f06015d;

		public static final int daily_league_action_dialog_bg			= 0x7f06015e;

		public static final int dark_gold								= 0x7f06015f;

		public static final int dark_green								= 0x7f060160;

		public static final int dark_orange								= 0x7f060161;

		public static final int dark_purple								= 0x7f060162;

		public static final int dark_red								= 0x7f060163;

		public static final int dark_toolbar							= 0x7f060164;

		public static final int dark_toolbar_separator					= 0x7f060165;

		public static final int default_circle_indicator_fill_color		= 0x7f060166;

		public static final int default_circle_indicator_page_color		= 0x7f060167;

		public static final int default_circle_indicator_stroke_color	= 0x7f060168;

		public static final int defend_color							= 0x7f06016a;

		public static final int defend_color_opacity					= 0x7f06016b;

		public static final int defend_tint_color						= 0x7f06016c;

		public static final int disable_color_castle					= 0x7f060197;

		public static final int disabledBackground						= 0x7f060198;

		public static final int disabledBorder							= 0x7f060199;

		public static final int disabled_background						= 0x7f06019a;

		public static final int disabled_background_20_percent			= 0x7f06019b;

		public static final int disabled_background_40_percent			= 0x7f06019c;

		public static final int disabled_background_60_percent			= 0x7f06019d;

		public static final int disabled_background_80_percent			= 0x7f06019e;

		public static final int disabled_background_dark				= 0x7f06019f;

		public static final int disabled_background_light				= 0x7f0601a0;

		public static final int disabled_surface_button_text_color		= 0x7f0601a1;

		public static final int disabled_surface_button_tint			= 0x7f0601a2;

		public static final int dividerColor							= 0x7f0601a3;

		public static final int divider_color_dark						= 0x7f0601a4;

		public static final int divider_color_light						= 0x7f0601a5;

		public static final int edit_text_cursor						= 0x7f0601a6;

		public static final int edit_text_cursor_dark					= 0x7f0601a7;

		public static final int edit_text_cursor_light					= 0x7f0601a8;

		public static final int edit_text_disabled_bg					= 0x7f0601a9;

		public static final int edit_text_disabled_bg_dark				= 0x7f0601aa;

		public static final int edit_text_disabled_bg_light				= 0x7f0601ab;

		public static final int edit_text_disabled_border				= 0x7f0601ac;

		public static final int edit_text_disabled_border_dark			= 0x7f0601ad;

		public static final int edit_text_disabled_border_light			= 0x7f0601ae;

		public static final int edit_text_disabled_hint_color			= 0x7f0601af;

		public static final int edit_text_disabled_hint_color_dark		= 0x7f0601b0;

		public static final int edit_text_disabled_hint_color_light		= 0x7f0601b1;

		public static final int edit_text_disabled_text_color			= 0x7f0601b2;

		public static final int edit_text_disabled_text_color_dark		= 0x7f0601b3;

		public static final int edit_text_disabled_text_color_light		= 0x7f0601b4;

		public static final int edit_text_focused_bg					= 0x7f0601b5;

		public static final int edit_text_focused_bg_dark				= 0x7f0601b6;

		public static final int edit_text_focused_bg_light				= 0x7f0601b7;

		public static final int edit_text_normal_bg						= 0x7f0601b8;

		public static final int edit_text_normal_bg_dark				= 0x7f0601b9;

		public static final int edit_text_normal_bg_light				= 0x7f0601ba;

		public static final int edit_text_normal_hint_color				= 0x7f0601bb;

		public static final int edit_text_normal_hint_color_dark		= 0x7f0601bc;

		public static final int edit_text_normal_hint_color_light		= 0x7f0601bd;

		public static final int edit_text_normal_text_color				= 0x7f0601be;

		public static final int edit_text_normal_text_color_dark		= 0x7f0601bf;

		public static final int edit_text_normal_text_color_light		= 0x7f0601c0;

		public static final int emphasizedPurple						= 0x7f0601c1;

		public static final int emphasizedRed							= 0x7f0601c2;

		public static final int enabled_accent_button_text_color		= 0x7f0601c3;

		public static final int enabled_accent_button_tint				= 0x7f0601c4;

		public static final int enabled_surface_button_text_color		= 0x7f0601c5;

		public static final int explore_add_friends_hint_background		= 0x7f0601d0;

		public static final int explore_followings_content_hint_accent_10_background	= 0x7f0601d1;

		public static final int explore_followings_content_hint_accent_11_background	= 0x7f0601d2;

		public static final int explore_followings_content_hint_accent_12_background	= 0x7f0601d3;

		public static final int explore_followings_content_hint_accent_1_background	= 0x7f0601d4;

		public static final int explore_followings_content_hint_accent_2_background	= 0x7f0601d5;

		public static final int explore_followings_content_hint_accent_3_background	= 0x7f0601d6;

		public static final int explore_followings_content_hint_accent_4_background	= 0x7f0601d7;

		public static final int explore_followings_content_hint_accent_5_background	= 0x7f0601d8;

		public static final int explore_followings_content_hint_accent_6_background	= 0x7f0601d9;

		public static final int explore_followings_content_hint_accent_7_background	= 0x7f0601da;

		public static final int explore_followings_content_hint_accent_8_background	= 0x7f0601db;

		public static final int explore_followings_content_hint_accent_9_background	= 0x7f0601dc;

		public static final int global_rank_pill_text_color		= 0x7f0601df;

		public static final int gold									= 0x7f0601e0;

		public static final int green									= 0x7f0601e1;

		public static final int green_darker							= 0x7f0601e2;

		public static final int green_selected							= 0x7f0601e3;

		public static final int image_editor_back_bg					= 0x7f0601e6;

		public static final int image_editor_blackish_bg				= 0x7f0601e7;

		public static final int inspector								= 0x7f0601e8;

		public static final int inspector_5_percent						= 0x7f0601e9;

		public static final int intro_slide_compete_accent				= 0x7f0601ea;

		public static final int intro_slide_friendship_accent			= 0x7f0601eb;

		public static final int intro_slide_share_accent				= 0x7f0601ec;

		public static final int intro_slide_welcome_accent				= 0x7f0601ed;

		public static final int invite_email_gradient_background_bottom_start	= 0x7f0601ee;

		public static final int invite_email_gradient_background_top_end	= 0x7f0601ef;

		public static final int invite_email_gradient_underneath_background_bottom_start	= 0x7f0601f0;

		public static final int invite_email_gradient_underneath_background_top_end		= 0x7f0601f1;

		public static final int invite_email_gradient_very_underneath_background_bottom_start=0x7f0601f2;

		public static final int invite_email_gradient_very_underneath_background_top_end	= 0x7f0601f3;

		public static final int jackpot_activated_button_text_color		= 0x7f0601f4;

		public static final int jackpot_coins_text_color				= 0x7f0601f5;

		public static final int level_back								= 0x7f0601f6;

		public static final int level_back_color						= 0x7f0601f7;

		public static final int light_orange							= 0x7f0601f8;

		public static final int light_purple							= 0x7f0601f9;

		public static final int light_yellow							= 0x7f0601fa;

		public static final int light_yellow_15_percent					= 0x7f0601fb;

		public static final int loading_layer_color						= 0x7f0601fc;

		public static final int looser_tint_color						= 0x7f0601fd;

		public static final int ludo_chat_pack_button_background_tint	= 0x7f0601fe;

		public static final int ludo_chat_pack_button_stroke_color		= 0x7f0601ff;

		public static final int ludo_chat_phrase_text_color				= 0x7f060200;

		public static final int ludo_gold_button_background_tint		= 0x7f060201;

		public static final int ludo_gold_button_stroke_color			= 0x7f060202;

		public static final int ludo_leagues_background					= 0x7f060203;

		public static final int ludo_pink_button_background_tint		= 0x7f060204;

		public static final int ludo_pink_button_stroke_color			= 0x7f060205;

		public static final int ludo_player_1_color						= 0x7f060206;

		public static final int ludo_player_1_glow_color				= 0x7f060207;

		public static final int ludo_player_1_name_background_tint		= 0x7f060208;

		public static final int ludo_player_1_name_stroke_color			= 0x7f060209;

		public static final int ludo_player_2_color						= 0x7f06020a;

		public static final int ludo_player_2_glow_color				= 0x7f06020b;

		public static final int ludo_player_2_name_background_tint		= 0x7f06020c;

		public static final int ludo_player_2_name_stroke_color			= 0x7f06020d;

		public static final int ludo_player_3_color						= 0x7f06020e;

		public static final int ludo_player_3_glow_color				= 0x7f06020f;

		public static final int ludo_player_3_name_background_tint		= 0x7f060210;

		public static final int ludo_player_3_name_stroke_color			= 0x7f060211;

		public static final int ludo_player_4_color						= 0x7f060212;

		public static final int ludo_player_4_glow_color				= 0x7f060213;

		public static final int ludo_player_4_name_background_tint		= 0x7f060214;

		public static final int ludo_player_4_name_stroke_color			= 0x7f060215;

		public static final int ludo_player_name_text_color				= 0x7f060216;

		public static final int ludo_purchase_coins_background			= 0x7f060217;

		public static final int ludo_result_vip_player_prize_background_tint	= 0x7f060218;

		public static final int ludo_result_vip_player_prize_stroke_color		= 0x7f060219;

		public static final int ludo_silver_button_background_tint	= 0x7f06021a;

		public static final int ludo_silver_button_stroke_color		= 0x7f06021b;

		public static final int ludo_waiting_player_name_background_color	= 0x7f06021c;

		public static final int media_attachment_camera_gradient_background_bottom_start	= 0x7f0603ee;

		public static final int media_attachment_camera_gradient_background_top_end			= 0x7f0603ef;

		public static final int media_attachment_coins_gradient_background_bottom_start		= 0x7f0603f0;

		public static final int media_attachment_coins_gradient_background_top_end			= 0x7f0603f1;

		public static final int media_attachment_gallery_gradient_background_bottom_start	= 0x7f0603f2;

		public static final int media_attachment_gallery_gradient_background_top_end			= 0x7f0603f3;

		public static final int media_attachment_music_gradient_background_bottom_start		= 0x7f0603f4;

		public static final int media_attachment_music_gradient_background_top_end			= 0x7f0603f5;

		public static final int media_attachment_video_gradient_background_bottom_start		= 0x7f0603f6;

		public static final int media_attachment_video_gradient_background_top_end			= 0x7f0603f7;

		public static final int media_view_video_player_bg				= 0x7f0603f8;

		public static final int media_view_video_player_thumb			= 0x7f0603f9;

		public static final int drarotor_logo_text_color					= 0x7f0603fa;

		public static final int most_reputable_user_background			= 0x7f0603fb;

		public static final int on_background_disableable_title			= 0x7f060436;

		public static final int orange									= 0x7f060437;

		public static final int orange_opaque							= 0x7f060438;

		public static final int pay_to_call_bg_gradient_bottom			= 0x7f060439;

		public static final int pay_to_call_bg_gradient_top				= 0x7f06043a;

		public static final int pay_to_call_phone_color					= 0x7f06043b;

		public static final int pay_to_chat_farther_sky_color			= 0x7f06043c;

		public static final int pay_to_chat_heart						= 0x7f06043d;

		public static final int pay_to_chat_pigeon_body					= 0x7f06043e;

		public static final int pay_to_chat_pigeon_wing					= 0x7f06043f;

		public static final int pay_to_chat_red_5_percent				= 0x7f060440;

		public static final int pay_to_chat_red_letter					= 0x7f060441;

		public static final int pay_to_chat_sky_gradient_bottom			= 0x7f060442;

		public static final int pay_to_chat_sky_gradient_top			= 0x7f060443;

		public static final int personalized_offer_background			= 0x7f060444;

		public static final int personalized_offer_background_0_percent	= 0x7f060445;

		public static final int pink									= 0x7f060446;

		public static final int progress_background_overlay				= 0x7f06044f;

		public static final int purple									= 0x7f060450;

		public static final int purple_selected							= 0x7f060451;

		public static final int rank_perk_color_1						= 0x7f060452;

		public static final int rank_perk_color_10						= 0x7f060453;

		public static final int rank_perk_color_2						= 0x7f060454;

		public static final int rank_perk_color_3						= 0x7f060455;

		public static final int rank_perk_color_4						= 0x7f060456;

		public static final int rank_perk_color_5						= 0x7f060457;

		public static final int rank_perk_color_6						= 0x7f060458;

		public static final int rank_perk_color_7						= 0x7f060459;

		public static final int rank_perk_color_8						= 0x7f06045a;

		public static final int rank_perk_color_9						= 0x7f06045b;

		public static final int rate_app_bg_gradient_bottom				= 0x7f06045c;

		public static final int rate_app_bg_gradient_top				= 0x7f06045d;

		public static final int red										= 0x7f06045e;

		public static final int red_bg									= 0x7f06045f;

		public static final int red_bg_color							= 0x7f060460;

		public static final int red_darker								= 0x7f060461;

		public static final int red_selected							= 0x7f060462;

		public static final int red_stroke								= 0x7f060463;

		public static final int reputation_tick_colors					= 0x7f060464;

		public static final int reputation_tick_texts_colors			= 0x7f060465;

		public static final int return_tint_color						= 0x7f060466;

		public static final int rewarded_ad_banner_test					= 0x7f060467;

		public static final int secondaryColor							= 0x7f06046a;

		public static final int secondary_color_50_percent				= 0x7f06046b;

		public static final int selected_bottom_tab_tint				= 0x7f060470;

		public static final int selected_tab_tint						= 0x7f060471;

		public static final int shadow_color							= 0x7f060472;

		public static final int snakes_background						= 0x7f060473;

		public static final int snakes_button_color						= 0x7f060474;

		public static final int snakes_button_icon_color				= 0x7f060475;

		public static final int snakes_button_ripple_color				= 0x7f060476;

		public static final int snakes_find_opponents_primary_color		= 0x7f060477;

		public static final int snakes_friendly_user_name_color			= 0x7f060478;

		public static final int snakes_friendly_user_username_color		= 0x7f060479;

		public static final int snakes_light_green_button_color			= 0x7f06047a;

		public static final int snakes_on_button_hint_color				= 0x7f06047b;

		public static final int snakes_on_button_title_color			= 0x7f06047c;

		public static final int snakes_on_stroked_button_color			= 0x7f06047d;

		public static final int snakes_player_1_color					= 0x7f06047e;

		public static final int snakes_player_2_color					= 0x7f06047f;

		public static final int snakes_player_3_color					= 0x7f060480;

		public static final int snakes_player_4_color					= 0x7f060481;
	}
}
