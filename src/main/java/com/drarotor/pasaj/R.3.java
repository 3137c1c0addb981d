package com.drarotor.pasaj;

public final class R {
public static final class drawable {

        public static final int battleship_settings=0x7f080346;

        public static final int battleship_share=0x7f080347;

        public static final int battleship_ship_1=0x7f080348;

        public static final int battleship_ship_2=0x7f080349;

        public static final int battleship_ship_3=0x7f08034a;

        public static final int battleship_ship_4=0x7f08034b;

        public static final int battleship_ship_5=0x7f08034c;

        public static final int battleship_ship_6=0x7f08034d;

        public static final int battleship_shoot_animated_hit=0x7f08034e;

        public static final int battleship_shoot_animated_miss=0x7f08034f;

        public static final int battleship_shoot_hit=0x7f080350;

        public static final int battleship_shoot_miss=0x7f080351;

        public static final int battleship_silver_trophy=0x7f080352;

        public static final int battleship_simple_button_background=0x7f080353;

        public static final int battleship_simple_small_button_background=0x7f080354;

        public static final int battleship_sounds=0x7f080355;

        public static final int battleship_timer=0x7f080356;

        public static final int battleship_vibration=0x7f080357;

        public static final int battleship_won_hero=0x7f080358;

        public static final int bg_happy_hour=0x7f080359;

        public static final int bg_invasion_count_item=0x7f08035a;

        public static final int bg_prize_new=0x7f08035b;

        public static final int bg_round_black_50=0x7f08035c;

        public static final int bg_round_black_75=0x7f08035d;

        public static final int bg_test=0x7f08035e;

        public static final int bg_white_round=0x7f08035f;

        public static final int bingo_1=0x7f080360;

        public static final int bingo_action_dialog_background=0x7f080361;

        public static final int bingo_add_coins=0x7f080362;

        public static final int bingo_add_coins_test=0x7f080363;

        public static final int bingo_amethyst_trophy=0x7f080364;

        public static final int bingo_avatar_placeholder=0x7f080365;

        public static final int bingo_back=0x7f080366;

        public static final int bingo_back_t=0x7f080367;

        public static final int bingo_bg_0=0x7f080368;

        public static final int bingo_bg_2=0x7f080369;

        public static final int bingo_bg_3=0x7f08036a;

        public static final int bingo_bg_4=0x7f08036b;

        public static final int bingo_bg_6=0x7f08036c;

        public static final int bingo_bg_7=0x7f08036d;

        public static final int bingo_bronze_trophy=0x7f08036e;

        public static final int bingo_card_bg_ripple=0x7f08036f;

        public static final int bingo_card_selected_bg_ripple=0x7f080370;

        public static final int bingo_class_selection_hint_bg=0x7f080371;

        public static final int bingo_coins_plus_bg=0x7f080372;

        public static final int bingo_connection_error_bg=0x7f080373;

        public static final int bingo_emerald_trophy=0x7f080374;

        public static final int bingo_find_friends_bg=0x7f080375;

        public static final int bingo_find_opponents_anim=0x7f080376;

        public static final int bingo_friendly_user_background=0x7f080377;

        public static final int bingo_gold_trophy=0x7f080378;

        public static final int bingo_guid_bg=0x7f080379;

        public static final int bingo_guide=0x7f08037a;

        public static final int bingo_guide_icon_1=0x7f08037b;

        public static final int bingo_guide_icon_2=0x7f08037c;

        public static final int bingo_guide_icon_column=0x7f08037d;

        public static final int bingo_guide_icon_diagonal=0x7f08037e;

        public static final int bingo_guide_icon_row=0x7f08037f;

        public static final int bingo_icon_leaguepoint=0x7f080380;

        public static final int bingo_icon_leave=0x7f080381;

        public static final int bingo_icon_reconnecting=0x7f080382;

        public static final int bingo_leaderboard_user_bg=0x7f080383;

        public static final int bingo_leaderboard_you_bg=0x7f080384;

        public static final int bingo_leagues_black=0x7f080385;

        public static final int bingo_leagues_black_small=0x7f080386;

        public static final int bingo_leagues_black_very_small=0x7f080387;

        public static final int bingo_lost_hero=0x7f080388;

        public static final int bingo_main=0x7f080389;

        public static final int bingo_marked_circle=0x7f08038a;

        public static final int bingo_marked_circle_50=0x7f08038b;

        public static final int bingo_middle_star=0x7f08038c;

        public static final int bingo_music_disabled=0x7f08038d;

        public static final int bingo_music_enabled=0x7f08038e;

        public static final int bingo_music_switch_track=0x7f08038f;

        public static final int bingo_my_profile_scroll_down_indicator=0x7f080390;

        public static final int bingo_my_profile_scroll_up_indicator=0x7f080391;

        public static final int bingo_play_friendly_match=0x7f080392;

        public static final int bingo_play_random_match=0x7f080393;

        public static final int bingo_rank=0x7f080394;

        public static final int bingo_rank_gray=0x7f080395;

        public static final int bingo_selected=0x7f080396;

        public static final int bingo_selected_cards_bg=0x7f080397;

        public static final int bingo_selected_cards_bg_round=0x7f080398;

        public static final int bingo_setting_bg=0x7f080399;

        public static final int bingo_settings=0x7f08039a;

        public static final int bingo_share=0x7f08039b;

        public static final int bingo_silver_trophy=0x7f08039c;

        public static final int bingo_sounds_disabled=0x7f08039d;

        public static final int bingo_sounds_enabled=0x7f08039e;

        public static final int bingo_sounds_switch_track=0x7f08039f;

        public static final int bingo_status_card_bg=0x7f0803a0;

        public static final int bingo_stroke_blue=0x7f0803a1;

        public static final int bingo_stroked_button_background=0x7f0803a2;

        public static final int bingo_stroked_button_background_12=0x7f0803a3;

        public static final int bingo_stroked_button_background_8=0x7f0803a4;

        public static final int bingo_switch_thumb=0x7f0803a5;

        public static final int bingo_ticket_bg=0x7f0803a6;

        public static final int bingo_user_place_holder=0x7f0803a7;

        public static final int bingo_vibration_disabled=0x7f0803a8;

        public static final int bingo_vibration_enabled=0x7f0803a9;

        public static final int bingo_vibration_switch_track=0x7f0803aa;

        public static final int bingo_won_hero=0x7f0803ab;

        public static final int bingo_you_background=0x7f0803ac;

        public static final int black_50_pill=0x7f0803ad;

        public static final int black_50_pill_border=0x7f0803ae;

        public static final int black_bottom_overlay_gradient=0x7f0803af;

        public static final int black_bottom_overlay_half_gradient=0x7f0803b0;

        public static final int black_circular_bg=0x7f0803b1;

        public static final int black_end_overlay_gradient=0x7f0803b2;

        public static final int black_line_end=0x7f0803b3;

        public static final int black_line_start=0x7f0803b4;

        public static final int black_reputation_rounded_rect_bg=0x7f0803b5;

        public static final int black_rounded_bg=0x7f0803b6;

        public static final int black_rounded_rect_bg=0x7f0803b7;

        public static final int black_start_overlay_gradient=0x7f0803b8;

        public static final int blb_profile_card_bg=0x7f0803b9;

        public static final int block=0x7f0803ba;

        public static final int block_icon=0x7f0803bb;

        public static final int block_orange=0x7f0803bc;

        public static final int blockers_card_bg=0x7f0803bd;

        public static final int bonus_coins=0x7f0803bf;

        public static final int bottom=0x7f0803c0;

        public static final int bottom_landscape=0x7f0803c1;

        public static final int bottom_shadow=0x7f0803c2;

        public static final int bottom_sheet_rounded_bg=0x7f0803c3;

        public static final int bottom_tab_muted_unseen_count_bg=0x7f0803c4;

        public static final int bottom_tab_notifying_unseen_count_bg=0x7f0803c5;

        public static final int bottom_tab_profile_border=0x7f0803c6;

        public static final int bottom_tab_red_dot=0x7f0803c7;

        public static final int bottom_video_attachment_bg=0x7f0803c8;

        public static final int bottom_video_attachment_container=0x7f0803c9;

        public static final int broken_file_placeholder=0x7f0803ca;

        public static final int bronze_medal=0x7f0803cb;

        public static final int browse_more_stickers=0x7f0803cc;

        public static final int buttom_ripple=0x7f0803d5;

        public static final int button_border=0x7f0803d6;

        public static final int buy_coins=0x7f0803d7;

        public static final int buy_soldier_ripple_bg=0x7f0803d8;

        public static final int buy_vip_background=0x7f0803d9;

        public static final int cafe_bazaar_colored_icon=0x7f0803da;

        public static final int cafe_bazaar_icon=0x7f0803db;

        public static final int calendar_hero=0x7f0803dc;

        public static final int call_placeholder=0x7f0803dd;

        public static final int calls_icon=0x7f0803de;

        public static final int camera_large=0x7f0803df;

        public static final int cancel=0x7f0803e0;

        public static final int cancel_circular=0x7f0803e1;

        public static final int cancel_join_request_icon=0x7f0803e2;

        public static final int cancel_mini=0x7f0803e3;

        public static final int cancel_on_background=0x7f0803e4;

        public static final int cancel_on_primary=0x7f0803e5;

        public static final int cancel_reply=0x7f0803e6;

        public static final int cancel_stroked=0x7f0803e7;

        public static final int cancel_thick=0x7f0803e8;

        public static final int castle_ally_1=0x7f0803e9;

        public static final int castle_ally_2=0x7f0803ea;

        public static final int castle_ally_3=0x7f0803eb;

        public static final int castle_arrow_left=0x7f0803ec;

        public static final int castle_arrow_right=0x7f0803ed;

        public static final int castle_card_normal=0x7f0803ee;

        public static final int castle_card_occupied=0x7f0803ef;

        public static final int castle_card_under_attack=0x7f0803f0;

        public static final int castle_dialog_background=0x7f0803f1;

        public static final int castle_dialog_background_them=0x7f0803f2;

        public static final int castle_enemy_1=0x7f0803f3;

        public static final int castle_enemy_2=0x7f0803f4;

        public static final int castle_enemy_3=0x7f0803f5;

        public static final int castle_hero_normal=0x7f0803f6;

        public static final int castle_hero_occupied=0x7f0803f7;

        public static final int castle_notification_bg=0x7f0803f8;

        public static final int celebrities=0x7f0803f9;

        public static final int celebrities_card_bg=0x7f0803fa;

        public static final int celebrities_hero=0x7f0803fb;

        public static final int center_pin=0x7f0803fc;

        public static final int challenges_reputation=0x7f0803fd;

        public static final int change_log_bg_gradient=0x7f0803fe;

        public static final int change_log_hero=0x7f0803ff;

        public static final int change_number_hero=0x7f080400;

        public static final int change_number_icon=0x7f080401;

        public static final int change_password_hero=0x7f080402;

        public static final int change_password_icon=0x7f080403;

        public static final int change_topics=0x7f080404;

        public static final int charkhooneh_colored_icon=0x7f080405;

        public static final int charkhooneh_icon=0x7f080406;

        public static final int chat_date_background=0x7f080407;

        public static final int chat_icon=0x7f080408;

        public static final int chat_play_button_bg=0x7f080409;

        public static final int chat_restriction=0x7f08040a;

        public static final int chat_voice_play_background=0x7f08040b;

        public static final int chat_voice_record_status_sector=0x7f08040c;

        public static final int chat_voice_seekbar_progress_background=0x7f08040d;

        public static final int check=0x7f08040e;

        public static final int check_circular=0x7f08040f;

        public static final int check_green=0x7f080410;

        public static final int check_outlined=0x7f080411;

        public static final int checked_plan=0x7f080412;

        public static final int chevron=0x7f080413;

        public static final int circle_background_semi_transparent=0x7f080414;

        public static final int circle_background_semi_transparent_2=0x7f080415;

        public static final int circle_checkbox_checked=0x7f080416;

        public static final int circle_checkbox_unchecked=0x7f080417;

        public static final int circle_glow=0x7f080418;

        public static final int circular_cancel_icon=0x7f080419;

        public static final int circular_check_icon=0x7f08041a;

        public static final int circular_progressbar=0x7f08041b;

        public static final int circular_progressbar_background=0x7f08041c;

        public static final int clear_all=0x7f08041d;

        public static final int clear_icon=0x7f08041e;

        public static final int clear_list=0x7f08041f;

        public static final int click_custom_ripple=0x7f080420;

        public static final int clipboard=0x7f080421;

        public static final int clipping_16dp_rounded_rect_outline=0x7f080422;

        public static final int clipping_5dp_rounded_rect_outline=0x7f080423;

        public static final int clouds=0x7f080424;

        public static final int clouds_landscape=0x7f080425;

        public static final int club=0x7f080426;

        public static final int club_avatar_placeholder=0x7f080427;

        public static final int club_chat=0x7f080428;

        public static final int club_hint_card_gradient_bg=0x7f080429;

        public static final int club_hint_card_hero=0x7f08042a;

        public static final int club_icon=0x7f08042b;

        public static final int club_indicator=0x7f08042c;

        public static final int club_intro_slide_1=0x7f08042d;

        public static final int club_intro_slide_2=0x7f08042e;

        public static final int club_intro_slide_3=0x7f08042f;

        public static final int club_intro_slide_4=0x7f080430;

        public static final int club_promotion=0x7f080431;

        public static final int club_reputation=0x7f080432;

        public static final int club_theme_hero=0x7f080433;

        public static final int club_widget_auto_join=0x7f080434;

        public static final int club_widget_auto_join_hero=0x7f080435;

        public static final int club_widget_kick_inactive=0x7f080436;

        public static final int club_widget_kick_inactive_hero=0x7f080437;

        public static final int club_widget_limit_chat=0x7f080438;

        public static final int club_widget_limit_chat_hero=0x7f080439;

        public static final int club_widget_prevent_links=0x7f08043a;

        public static final int club_widget_prevent_links_hero=0x7f08043b;

        public static final int club_widget_prevent_stickers=0x7f08043c;

        public static final int club_widget_prevent_stickers_hero=0x7f08043d;

        public static final int club_widget_remove_events=0x7f08043e;

        public static final int club_widget_remove_events_hero=0x7f08043f;

        public static final int clubs_color=0x7f080440;

        public static final int clubs_white=0x7f080441;

        public static final int coin_donation_hero=0x7f080442;

        public static final int coin_indicator_outline=0x7f080443;

        public static final int coin_packs_cta_background=0x7f080444;

        public static final int coin_purchase_lottery_card_bg=0x7f080445;

        public static final int coin_reward=0x7f080446;

        public static final int coin_reward_large=0x7f080447;

        public static final int coins=0x7f080448;

        public static final int coins_background=0x7f080449;

        public static final int coins_card_gradient_bg=0x7f08044a;

        public static final int coins_indicator=0x7f08044b;

        public static final int coins_line_end=0x7f08044c;

        public static final int coins_line_start=0x7f08044d;

        public static final int coins_mini=0x7f08044e;

        public static final int coins_pack=0x7f08044f;

        public static final int coins_small=0x7f080450;

        public static final int comment=0x7f080451;

        public static final int comment_dislike_on_surface=0x7f080452;

        public static final int comment_downvote=0x7f080453;

        public static final int comment_downvote_selector=0x7f080454;

        public static final int comment_downvoted=0x7f080455;

        public static final int comment_icon=0x7f080456;

        public static final int comment_like_on_surface=0x7f080457;

        public static final int comment_reply_indicator=0x7f080458;

        public static final int comment_upvote=0x7f080459;

        public static final int comment_upvote_selector=0x7f08045a;

        public static final int comment_upvoted=0x7f08045b;

        public static final int compete=0x7f080471;

        public static final int compete_game_overlay_scrim=0x7f080472;

        public static final int compete_overlay_battleship=0x7f080473;

        public static final int compete_overlay_bingo=0x7f080474;

        public static final int compete_overlay_ludo=0x7f080475;

        public static final int compete_overlay_snakes=0x7f080476;

        public static final int compete_overlay_trivia=0x7f080477;

        public static final int compete_overlay_wrongway=0x7f080478;

        public static final int compose=0x7f080479;

        public static final int confirm=0x7f08047a;

        public static final int contact_support=0x7f08047b;

        public static final int contacts=0x7f08047c;

        public static final int continue_start=0x7f08047d;

        public static final int continue_start_filled=0x7f08047e;

        public static final int conversation_muted_unseen_count_bg=0x7f08047f;

        public static final int conversation_notifying_unseen_count_bg=0x7f080480;

        public static final int copy=0x7f080481;

        public static final int copy_icon=0x7f080482;

        public static final int copy_to_clipboard_orange=0x7f080483;

        public static final int correct_choice=0x7f080484;

        public static final int correct_circular=0x7f080485;

        public static final int correct_vector=0x7f080486;

        public static final int coupon_code_not_applied_gradient_bg=0x7f080487;

        public static final int cover_image_icon=0x7f080488;

        public static final int create_new_post=0x7f080489;

        public static final int create_new_story=0x7f08048a;

        public static final int create_post=0x7f08048b;

        public static final int create_post_mini=0x7f08048c;

        public static final int create_question_circular=0x7f08048d;

        public static final int create_story=0x7f08048e;

        public static final int create_story_mini=0x7f08048f;

        public static final int creator_icon=0x7f080490;

        public static final int creator_indicator=0x7f080491;

        public static final int credit_card=0x7f080492;

        public static final int crop_aspect_16_9=0x7f080493;

        public static final int crop_aspect_1_1=0x7f080494;

        public static final int crop_aspect_3_4=0x7f080495;

        public static final int crop_aspect_4_3=0x7f080496;

        public static final int crop_aspect_9_16=0x7f080497;

        public static final int crop_aspect_free=0x7f080498;

        public static final int crop_icon=0x7f080499;

        public static final int crown_icon_gold=0x7f08049d;

        public static final int crown_icon_on_accent=0x7f08049e;

        public static final int crown_icon_red=0x7f08049f;

        public static final int crown_icon_white=0x7f0804a0;

        public static final int crown_red=0x7f0804a1;

        public static final int cup=0x7f0804a2;

        public static final int cup_gold=0x7f0804a3;

        public static final int daily_league_action_dialog_background=0x7f0804a4;

        public static final int daily_league_banner_bg=0x7f0804a5;

        public static final int daily_league_banner_bg_round=0x7f0804a6;

        public static final int dark_button_pill_bg=0x7f0804a7;

        public static final int dark_green_pill=0x7f0804a8;

        public static final int dark_green_pill_border=0x7f0804a9;

        public static final int dark_red_pill=0x7f0804aa;

        public static final int decline_request=0x7f0804ab;

        public static final int decor=0x7f0804ac;

        public static final int decorations_icon=0x7f0804ad;

        public static final int decrease=0x7f0804ae;

        public static final int defender_bg=0x7f0804af;

        public static final int delete=0x7f0804b0;

        public static final int delete_account_hero=0x7f0804b1;

        public static final int delete_club_confirm_gradient_bg=0x7f0804b2;

        public static final int delete_hero=0x7f0804b3;

        public static final int delete_icon=0x7f0804b4;

        public static final int delete_icon_white=0x7f0804b5;

        public static final int deleted_comment=0x7f0804b6;

        public static final int desktop_browser=0x7f0804bc;

        public static final int dialog_background=0x7f0804bd;

        public static final int dialog_light_surface_pill=0x7f0804be;

        public static final int dialog_light_surface_rounded_bg=0x7f0804bf;

        public static final int dialog_surface_pill=0x7f0804c0;

        public static final int disable_minus=0x7f0804c1;

        public static final int disabled_background=0x7f0804c2;

        public static final int disabled_pill=0x7f0804c3;

        public static final int disabled_rounded_bg=0x7f0804c4;

        public static final int discount_hero=0x7f0804c5;

        public static final int discount_mini=0x7f0804c6;

        public static final int dismiss_overlay=0x7f0804c7;

        public static final int distance=0x7f0804c8;

        public static final int donate_coins=0x7f0804c9;

        public static final int donate_coins_icon=0x7f0804ca;

        public static final int donation_confirm_gradient_bg=0x7f0804cb;

        public static final int done_red=0x7f0804cc;

        public static final int dotted_seek_bar_progress_background=0x7f0804cd;

        public static final int dotted_seek_bar_progress_line_background=0x7f0804ce;

        public static final int down_arrow=0x7f0804cf;

        public static final int down_arrow_gray=0x7f0804d0;

        public static final int down_arrow_on_primary=0x7f0804d1;

        public static final int down_arrow_thick=0x7f0804d2;

        public static final int download=0x7f0804d3;

        public static final int download_icon=0x7f0804d4;

        public static final int download_tiny=0x7f0804d5;

        public static final int due_renewal_club_widget=0x7f0804da;

        public static final int duration_icon=0x7f0804db;

        public static final int earn_coins=0x7f0804dc;

        public static final int edit_black=0x7f0804dd;

        public static final int edit_bordered=0x7f0804de;

        public static final int edit_circular=0x7f0804df;

        public static final int edit_comment=0x7f0804e0;

        public static final int edit_icon=0x7f0804e1;

        public static final int edit_profile=0x7f0804e2;

        public static final int edit_profile_icon=0x7f0804e3;

        public static final int edit_text_cursor=0x7f0804e4;

        public static final int edit_text_disabled_bg=0x7f0804e5;

        public static final int edit_text_focused_bg=0x7f0804e6;

        public static final int edit_text_normal_bg=0x7f0804e7;

        public static final int edit_tiny=0x7f0804e8;

        public static final int edited_message=0x7f0804e9;

        public static final int effects_icon=0x7f0804ea;

        public static final int ellipsis_hero=0x7f0804eb;

        public static final int email=0x7f0804ec;

        public static final int email_contacts=0x7f0804ed;

        public static final int emoji_tab_icon=0x7f0804ee;

        public static final int empty_shape=0x7f0804ef;

        public static final int end_trim_anchor=0x7f0804f0;

        public static final int error_icon=0x7f0804f1;

        public static final int expired=0x7f080541;

        public static final int expired_mini=0x7f080542;

        public static final int expiry=0x7f080543;

        public static final int explore=0x7f080544;

        public static final int extend_vip_background=0x7f080545;

        public static final int eye=0x7f080546;

        public static final int failure=0x7f080547;

        public static final int filtering_report=0x7f080548;

        public static final int find_new_friends=0x7f080549;

        public static final int fingerprint=0x7f08054a;

        public static final int flip_icon=0x7f08054d;

        public static final int follow=0x7f08054e;

        public static final int follow_suggestion_border=0x7f08054f;

        public static final int follow_suggestions_pill_button_bg=0x7f080550;

        public static final int follow_suggestions_pill_disabled_button_border=0x7f080551;

        public static final int following=0x7f080552;

        public static final int followings_compete_bg=0x7f080553;

        public static final int followings_content_tooltip_background=0x7f080554;

        public static final int followings_hero=0x7f080555;

        public static final int forward=0x7f080556;

        public static final int forward_icon=0x7f080557;

        public static final int fruit_emoji=0x7f080558;

        public static final int gallery=0x7f080559;

        public static final int gallery_large=0x7f08055a;

        public static final int game_icon_border=0x7f08055b;

        public static final int game_icon_dashed_border=0x7f08055c;

        public static final int game_icon_placeholder=0x7f08055d;

        public static final int game_points=0x7f08055e;

        public static final int game_points_gray=0x7f08055f;

        public static final int game_points_orange=0x7f080560;

        public static final int game_points_yellow=0x7f080561;

        public static final int games=0x7f080562;

        public static final int games_reputation=0x7f080563;

        public static final int general_warning_gradient_bg=0x7f080564;

        public static final int generic_notif=0x7f080565;

        public static final int get_coin_with_lick_bg=0x7f080566;

        public static final int get_coins_arrow=0x7f080567;

        public static final int ghost_mode=0x7f080568;

        public static final int gift_icon=0x7f080569;

        public static final int gift_icon_new=0x7f08056a;

        public static final int gift_icon_small=0x7f08056b;

        public static final int global_rank_dialog_bg=0x7f08056c;

        public static final int global_rank_pill=0x7f08056d;

        public static final int gold_atsign=0x7f08056e;

        public static final int gold_role_background=0x7f08056f;

        public static final int gold_role_rounded_background=0x7f080570;

        public static final int google_bold=0x7f080571;

        public static final int google_hero=0x7f080572;

        public static final int google_hero_disabled=0x7f080573;

        public static final int google_hero_enabled=0x7f080574;

        public static final int google_icon=0x7f080575;

        public static final int green_end_tag_bg=0x7f080578;

        public static final int green_rounded_rect_bg=0x7f080579;

        public static final int green_rounded_rect_border=0x7f08057a;

        public static final int grey_cancel=0x7f08057b;

        public static final int group_avatar_placeholder=0x7f08057c;

        public static final int group_icon=0x7f08057d;
    }
}
