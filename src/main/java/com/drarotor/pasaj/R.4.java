package com.drarotor.pasaj;

/**
 * Generated resource identifiers.
 */
public final class R {
  public static final class drawable {
    public static final int primary_dark_pill_red_border=0x7f080796;

    public static final int primary_overlay_gradient=0x7f080797;

    public static final int primary_pill=0x7f080798;

    public static final int primary_pill_2=0x7f080799;

    public static final int primary_pill_thick_accent_outline=0x7f08079a;

    public static final int privacy_and_security_icon=0x7f08079b;

    public static final int privacy_icon=0x7f08079c;

    public static final int prize_bg_round=0x7f08079d;

    public static final int prizes=0x7f08079e;

    public static final int profile=0x7f08079f;

    public static final int profile_circular_icon=0x7f0807a0;

    public static final int profile_level_bg=0x7f0807a1;

    public static final int profile_no_vip_bg=0x7f0807a2;

    public static final int profile_post_bg=0x7f0807a3;

    public static final int profile_promotion=0x7f0807a4;

    public static final int profile_promotion_gradient_rounded_corners_bg=0x7f0807a5;

    public static final int profile_promotion_hero=0x7f0807a6;

    public static final int profile_views=0x7f0807a7;

    public static final int profile_views_card_bg=0x7f0807a8;

    public static final int profile_views_hero=0x7f0807a9;

    public static final int profile_vip_bg=0x7f0807aa;

    public static final int progress=0x7f0807ab;

    public static final int progress_glow=0x7f0807ac;

    public static final int promote_icon=0x7f0807ad;

    public static final int promote_profile_icon=0x7f0807ae;

    public static final int promoted=0x7f0807af;

    public static final int promotion_hero=0x7f0807b0;

    public static final int purchase_coins_card_gradient_bg=0x7f0807b1;

    public static final int purple_pill=0x7f0807b2;

    public static final int qr_bottom_sheet_top_rounded_bg=0x7f0807b3;

    public static final int qr_code_dashed_border=0x7f0807b4;

    public static final int random_opponent=0x7f0807b5;

    public static final int rank=0x7f0807b6;

    public static final int rank_test=0x7f0807b7;

    public static final int rate_app_bg_gradient=0x7f0807b8;

    public static final int rate_app_hero=0x7f0807b9;

    public static final int rate_icon=0x7f0807ba;

    public static final int reaction_amazed=0x7f0807bb;

    public static final int reaction_amazed_outline=0x7f0807bc;

    public static final int reaction_dislike=0x7f0807bd;

    public static final int reaction_dislike_outline=0x7f0807be;

    public static final int reaction_happy=0x7f0807bf;

    public static final int reaction_happy_outline=0x7f0807c0;

    public static final int reaction_heart=0x7f0807c1;

    public static final int reaction_heart_outline=0x7f0807c2;

    public static final int reaction_laugh=0x7f0807c3;

    public static final int reaction_laugh_outline=0x7f0807c4;

    public static final int reaction_like=0x7f0807c5;

    public static final int reaction_like_outline=0x7f0807c6;

    public static final int reaction_meh=0x7f0807c7;

    public static final int reaction_meh_outline=0x7f0807c8;

    public static final int reaction_no=0x7f0807c9;

    public static final int reaction_no_outline=0x7f0807ca;

    public static final int reaction_sad=0x7f0807cb;

    public static final int reaction_sad_outline=0x7f0807cc;

    public static final int reaction_yes=0x7f0807cd;

    public static final int reaction_yes_outline=0x7f0807ce;

    public static final int recent_emoji=0x7f0807cf;

    public static final int recycler_divider=0x7f0807d0;

    public static final int red_bg=0x7f0807d1;

    public static final int red_dot=0x7f0807d2;

    public static final int red_pill=0x7f0807d3;

    public static final int red_pill_border=0x7f0807d4;

    public static final int red_pill_padded=0x7f0807d5;

    public static final int red_unseen_count_pill=0x7f0807d6;

    public static final int referral_card_gradient_bg=0x7f0807d7;

    public static final int referral_card_hero=0x7f0807d8;

    public static final int refresh_icon=0x7f0807d9;

    public static final int refresh_red=0x7f0807da;

    public static final int remove_admin_icon=0x7f0807db;

    public static final int remove_follower_icon=0x7f0807dc;

    public static final int rep_accent=0x7f0807dd;

    public static final int rep_booster_badge=0x7f0807de;

    public static final int rep_booster_color=0x7f0807df;

    public static final int rep_booster_header_left=0x7f0807e0;

    public static final int rep_booster_header_right=0x7f0807e1;

    public static final int rep_booster_white=0x7f0807e2;

    public static final int rep_on_accent=0x7f0807e3;

    public static final int reply=0x7f0807e4;

    public static final int reply_filled=0x7f0807e5;

    public static final int reply_icon=0x7f0807e6;

    public static final int reply_indicator=0x7f0807e7;

    public static final int reply_on_surface=0x7f0807e8;

    public static final int reply_outline=0x7f0807e9;

    public static final int reply_tiny=0x7f0807ea;

    public static final int report_comment_hero=0x7f0807eb;

    public static final int report_icon=0x7f0807ec;

    public static final int report_message_hero=0x7f0807ed;

    public static final int report_post_hero=0x7f0807ee;

    public static final int reputation=0x7f0807ef;

    public static final int reputation_background=0x7f0807f0;

    public static final int reputation_big=0x7f0807f1;

    public static final int reputation_booster=0x7f0807f2;

    public static final int reputation_card_gradient_bg=0x7f0807f3;

    public static final int requested=0x7f0807f4;

    public static final int reset_indicator=0x7f0807f5;

    public static final int respin_jackpot=0x7f0807f6;

    public static final int restrict_activity_hero=0x7f0807f7;

    public static final int result_player_item_bg=0x7f0807f8;

    public static final int resume_club_widget=0x7f0807f9;

    public static final int retry_button=0x7f0807fa;

    public static final int return_to_castle_bg=0x7f0807fb;

    public static final int reveal=0x7f0807fc;

    public static final int revoke_access_icon=0x7f0807fd;

    public static final int revoke_link_icon=0x7f0807fe;

    public static final int revoke_red=0x7f0807ff;

    public static final int rewarded_ad_background=0x7f080800;

    public static final int rewarded_ad_switch_thumb=0x7f080801;

    public static final int rewarded_ad_switch_track=0x7f080802;

    public static final int ribbon_blue=0x7f080803;

    public static final int ribbon_curved_orange=0x7f080804;

    public static final int ribbon_curved_purple=0x7f080805;

    public static final int ribbon_curved_red=0x7f080806;

    public static final int ribbon_green=0x7f080807;

    public static final int ribbon_purple=0x7f080808;

    public static final int ribbon_red=0x7f080809;

    public static final int ring_white=0x7f08080a;

    public static final int ripple_bg=0x7f08080c;

    public static final int rotate_icon=0x7f08080d;

    public static final int rotate_left_icon=0x7f08080e;

    public static final int rotate_right_icon=0x7f08080f;

    public static final int rounded_glow=0x7f080810;

    public static final int rounded_rect_border_accent=0x7f080811;

    public static final int rules_document=0x7f080812;

    public static final int sad_face=0x7f080813;

    public static final int sad_face_mini=0x7f080814;

    public static final int sad_smiley=0x7f080815;

    public static final int save_white=0x7f080816;

    public static final int scroll_to_games=0x7f080817;

    public static final int search=0x7f080818;

    public static final int search_gray=0x7f080819;

    public static final int search_hero=0x7f08081a;

    public static final int search_item_primary_bg=0x7f08081b;

    public static final int search_on_primary=0x7f08081c;

    public static final int secondary_rounded_rect_bg=0x7f08081d;

    public static final int secondary_rounded_rect_border=0x7f08081e;

    public static final int security_icon=0x7f08081f;

    public static final int seek_bar_layered_thumb=0x7f080820;

    public static final int seen_blue=0x7f080821;

    public static final int selected_check_square=0x7f080822;

    public static final int selected_check_square_padded=0x7f080823;

    public static final int selected_end=0x7f080824;

    public static final int selected_item_check=0x7f080825;

    public static final int selected_profile=0x7f080826;

    public static final int selected_round_accent_border=0x7f080827;

    public static final int selected_round_border=0x7f080828;

    public static final int selected_rounded_start=0x7f080829;

    public static final int selected_sharp_border=0x7f08082a;

    public static final int selected_start=0x7f08082b;

    public static final int semi_black_bottom_overlay_gradient=0x7f08082d;

    public static final int semi_transparent_black_pill=0x7f08082e;

    public static final int semi_transparent_black_pill_border=0x7f08082f;

    public static final int send=0x7f080830;

    public static final int send_comment=0x7f080831;

    public static final int sending=0x7f080832;

    public static final int sending_secondary=0x7f080833;

    public static final int sent_on_background=0x7f080834;

    public static final int settings_icon=0x7f080835;

    public static final int share=0x7f080836;

    public static final int share_blue=0x7f080837;

    public static final int share_filled=0x7f080838;

    public static final int share_icon=0x7f080839;

    public static final int share_mini=0x7f08083a;

    public static final int share_new=0x7f08083b;

    public static final int share_new_white=0x7f08083c;

    public static final int share_white=0x7f08083d;

    public static final int short_term_report=0x7f08083e;

    public static final int show_online_icon=0x7f08083f;

    public static final int show_stories=0x7f080840;

    public static final int silver_medal=0x7f080841;

    public static final int simple_circle=0x7f080842;

    public static final int single=0x7f080843;

    public static final int smiley=0x7f080844;

    public static final int smiley_emoji=0x7f080845;

    public static final int snakes_action_dialog_background=0x7f080846;

    public static final int snakes_add_coins=0x7f080847;

    public static final int snakes_amethyst_trophy=0x7f080848;

    public static final int snakes_back=0x7f080849;

    public static final int snakes_background=0x7f08084a;

    public static final int snakes_bronze_trophy=0x7f08084b;

    public static final int snakes_button_background=0x7f08084c;

    public static final int snakes_chat=0x7f08084d;

    public static final int snakes_check=0x7f08084e;

    public static final int snakes_class_selection_toolbar_background=0x7f08084f;

    public static final int snakes_close=0x7f080850;

    public static final int snakes_emerald_trophy=0x7f080851;

    public static final int snakes_find_opponent_hero_background=0x7f080852;

    public static final int snakes_friendly_user_background=0x7f080853;

    public static final int snakes_game_timer_progress=0x7f080854;

    public static final int snakes_gold_trophy=0x7f080855;

    public static final int snakes_help=0x7f080856;

    public static final int snakes_hero=0x7f080857;

    public static final int snakes_league_point=0x7f080858;

    public static final int snakes_league_points=0x7f080859;

    public static final int snakes_leagues=0x7f08085a;

    public static final int snakes_leave=0x7f08085b;

    public static final int snakes_lost_hero=0x7f08085c;

    public static final int snakes_menu=0x7f08085d;

    public static final int snakes_music_disabled=0x7f08085e;

    public static final int snakes_music_enabled=0x7f08085f;

    public static final int snakes_music_switch_track=0x7f080860;

    public static final int snakes_my_profile_scroll_down_indicator=0x7f080861;

    public static final int snakes_my_profile_scroll_up_indicator=0x7f080862;

    public static final int snakes_play_friendly_match=0x7f080863;

    public static final int snakes_play_random_match=0x7f080864;

    public static final int snakes_rank_achieved=0x7f080865;

    public static final int snakes_rank_not_achieved=0x7f080866;

    public static final int snakes_search=0x7f080867;

    public static final int snakes_selected=0x7f080868;

    public static final int snakes_settings=0x7f080869;

    public static final int snakes_share=0x7f08086a;

    public static final int snakes_silver_trophy=0x7f08086b;

    public static final int snakes_sounds_disabled=0x7f08086c;

    public static final int snakes_sounds_enabled=0x7f08086d;

    public static final int snakes_sounds_switch_track=0x7f08086e;

    public static final int snakes_stroked_button_background=0x7f08086f;

    public static final int snakes_switch_thumb=0x7f080870;

    public static final int snakes_table_skin_placeholder=0x7f080871;

    public static final int snakes_token_1=0x7f080872;

    public static final int snakes_token_2=0x7f080873;

    public static final int snakes_token_3=0x7f080874;

    public static final int snakes_token_4=0x7f080875;

    public static final int snakes_token_5=0x7f080876;

    public static final int snakes_vibration_disabled=0x7f080877;

    public static final int snakes_vibration_enabled=0x7f080878;

    public static final int snakes_vibration_switch_track=0x7f080879;

    public static final int snakes_vip_crown=0x7f08087a;

    public static final int snakes_vip_indicator=0x7f08087b;

    public static final int snakes_won_hero=0x7f08087c;

    public static final int snakes_yellow_button_background=0x7f08087d;

    public static final int social_activity_reputation=0x7f08087e;

    public static final int soldier_count_bg=0x7f08087f;

    public static final int soldiers_dialog_bg=0x7f080880;

    public static final int spam_icon=0x7f080881;

    public static final int splash_background=0x7f080882;

    public static final int splash_branding=0x7f080883;

    public static final int splash_icon_circular=0x7f080884;

    public static final int sponsored_indicator=0x7f080885;

    public static final int square_checkbox_checked=0x7f080886;

    public static final int square_checkbox_unchecked=0x7f080887;

    public static final int starburst=0x7f080888;

    public static final int stars=0x7f080889;

    public static final int start_trim_anchor=0x7f08088a;

    public static final int stats_icon=0x7f08088b;

    public static final int sticker_bundle_offer_hero=0x7f08088c;

    public static final int sticker_dashed_border=0x7f08088d;

    public static final int sticker_icon=0x7f08088e;

    public static final int sticker_icon_dashed_border=0x7f08088f;

    public static final int sticker_icon_solid_border=0x7f080890;

    public static final int sticker_placeholder=0x7f080891;

    public static final int stickers_color=0x7f080892;

    public static final int stickers_white=0x7f080893;

    public static final int storage_icon=0x7f080894;

    public static final int story_dashed_rounded_rect_bg=0x7f080895;

    public static final int story_linear_progress_background=0x7f080896;

    public static final int story_reply_edit_text_bg=0x7f080897;

    public static final int story_rounded_rect_bg=0x7f080898;

    public static final int stroked_circle=0x7f080899;

    public static final int strong_bottom_shadow=0x7f08089a;

    public static final int submit=0x7f08089b;

    public static final int success=0x7f08089c;

    public static final int super_jackpot=0x7f08089d;

    public static final int support=0x7f08089e;

    public static final int surface_background=0x7f08089f;

    public static final int surface_bottom_rounded_bg=0x7f0808a0;

    public static final int surface_color_with_bottom_divider=0x7f0808a1;

    public static final int surface_end_half_pill=0x7f0808a2;

    public static final int surface_overlay_gradient=0x7f0808a3;

    public static final int surface_padded_pill=0x7f0808a4;

    public static final int surface_pill=0x7f0808a5;

    public static final int surface_pill_border=0x7f0808a6;

    public static final int surface_pill_medals=0x7f0808a7;

    public static final int surface_pill_padded=0x7f0808a8;

    public static final int surface_rounded_bg=0x7f0808a9;

    public static final int surface_rounded_corners_bg=0x7f0808aa;

    public static final int surface_rounded_rect_border=0x7f0808ab;

    public static final int surface_start_half_pill=0x7f0808ac;

    public static final int surrender_icon=0x7f0808ad;

    public static final int suspend_club_widget=0x7f0808ae;

    public static final int suspended_club_widget=0x7f0808af;

    public static final int switch_background=0x7f0808b0;

    public static final int switch_check=0x7f0808b1;

    public static final int switch_checked_thumb=0x7f0808b2;

    public static final int switch_red_background=0x7f0808b3;

    public static final int switch_thumb=0x7f0808b4;

    public static final int switch_unchecked_thumb=0x7f0808b5;

    public static final int telegram=0x7f0808b7;

    public static final int terms_of_use_icon=0x7f0808b8;

    public static final int test16_9=0x7f0808b9;

    public static final int test1_1=0x7f0808ba;

    public static final int test_shape=0x7f0808bc;

    public static final int text_message=0x7f0808bd;

    public static final int theme_auto=0x7f0808be;

    public static final int theme_dark=0x7f0808bf;

    public static final int theme_light=0x7f0808c0;

    public static final int theme_preview_selected_border=0x7f0808c1;

    public static final int time=0x7f0808c2;

    public static final int time_stroked=0x7f0808c3;

    public static final int timeline=0x7f0808c4;

    public static final int timeline_invite_card_gradient_bg=0x7f0808c5;

    public static final int timeline_invite_hero=0x7f0808c6;

    public static final int tiny_progress=0x7f0808c7;

    public static final int toast_border=0x7f0808c8;

    public static final int toast_error=0x7f0808c9;

    public static final int toast_info=0x7f0808ca;

    public static final int toast_success=0x7f0808cb;

    public static final int toast_warning=0x7f0808cc;

    public static final int top_3_player_gradient_bg=0x7f0808cf;

    public static final int top_club_background=0x7f0808d0;

    public static final int top_club_name_background=0x7f0808d1;

    public static final int top_club_stars=0x7f0808d2;

    public static final int top_club_trophy=0x7f0808d3;

    public static final int top_clubs_bg=0x7f0808d4;

    public static final int top_player_1_stand_rect_border=0x7f0808d5;

    public static final int top_player_2_bg=0x7f0808d6;

    public static final int top_player_2_stand_rect_border=0x7f0808d7;

    public static final int top_player_3_bg=0x7f0808d8;

    public static final int top_player_3_stand_rect_border=0x7f0808d9;

    public static final int top_player_hat=0x7f0808da;

    public static final int top_rounded_background=0x7f0808db;

    public static final int top_shadow=0x7f0808dc;

    public static final int top_user_background=0x7f0808dd;

    public static final int top_user_game_rim=0x7f0808de;

    public static final int top_user_icon_profile=0x7f0808df;

    public static final int top_user_name_background=0x7f0808e0;

    public static final int top_users_vip_item_gradient_bg=0x7f0808e1;

    public static final int tops_bg=0x7f0808e2;

    public static final int transactions=0x7f0808e3;

    public static final int transactions_icon=0x7f0808e4;

    public static final int transactions_toolbar_gradient=0x7f0808e5;

    public static final int transfer_creator_icon=0x7f0808e6;

    public static final int transparent_bg=0x7f0808e7;

    public static final int triangle_down=0x7f0808e8;

    public static final int triangle_up=0x7f0808e9;

    public static final int trivia_correct_choice=0x7f0808ea;

    public static final int trivia_expired_lose=0x7f0808eb;

    public static final int trivia_expired_win=0x7f0808ec;

    public static final int trivia_find_opponent_search_circle=0x7f0808ed;

    public static final int trivia_finding_opponent_radar_circles=0x7f0808ee;

    public static final int trivia_game_background=0x7f0808ef;

    public static final int trivia_game_request=0x7f0808f0;

    public static final int trivia_game_round_timer_progress_background=0x7f0808f1;

    public static final int trivia_hero=0x7f0808f2;

    public static final int trivia_lost=0x7f0808f3;

    public static final int trivia_narrow_choices=0x7f0808f4;

    public static final int trivia_opponent_turn=0x7f0808f5;

    public static final int trivia_profile_header_buttons_dark_background=0x7f0808f6;

    public static final int trivia_profile_header_buttons_light_background=0x7f0808f7;

    public static final int trivia_profile_header_record_buttons_background=0x7f0808f8;

    public static final int trivia_question_hero=0x7f0808f9;

    public static final int trivia_rank_achieved=0x7f0808fa;

    public static final int trivia_rank_not_achieved=0x7f0808fb;

    public static final int trivia_record_achieved=0x7f0808fc;

    public static final int trivia_record_hearts=0x7f0808fd;

    public static final int trivia_record_not_achieved=0x7f0808fe;

    public static final int trivia_requested_game=0x7f0808ff;

    public static final int trivia_second_chance=0x7f080900;

    public static final int trivia_similar_question=0x7f080901;

    public static final int trivia_single_game_button_background=0x7f080902;

    public static final int trivia_skip_question=0x7f080903;

    public static final int trivia_slow_down=0x7f080904;

    public static final int trivia_surrender=0x7f080905;

    public static final int trivia_tie=0x7f080906;

    public static final int trivia_trophy=0x7f080907;

    public static final int trivia_unlimited_card_gradient_bg=0x7f080908;

    public static final int trivia_users_choice=0x7f080909;

    public static final int trivia_won=0x7f08090a;

    public static final int trivia_wrong_choice=0x7f08090b;

    public static final int trivia_your_turn=0x7f08090c;

    public static final int trophy=0x7f08090d;

    public static final int twitter=0x7f08090e;

    public static final int typo=0x7f08090f;

    public static final int un_selected_border=0x7f080910;

    public static final int un_selected_profile=0x7f080911;

    public static final int un_selected_sharp_border=0x7f080912;

    public static final int un_selected_sharp_border_with_background=0x7f080913;

    public static final int unblock=0x7f080914;

    public static final int unblock_icon=0x7f080915;

    public static final int unfollow_icon=0x7f080916;

    public static final int unfollowers=0x7f080917;

    public static final int unfollowers_card_bg=0x7f080918;

    public static final int unfollowers_hero=0x7f080919;

    public static final int unfortunates=0x7f08091a;

    public static final int unfortunates_hero=0x7f08091b;

    public static final int unknown_location_card_gradient_bg=0x7f08091c;

    public static final int unknown_name=0x7f08091d;

    public static final int unlimited=0x7f08091e;

    public static final int unmute_icon=0x7f08091f;

    public static final int unpin_icon=0x7f080920;

    public static final int unselected_round_border=0x7f080921;

    public static final int unsupported_call_icon=0x7f080922;

    public static final int unsupported_icon=0x7f080923;

    public static final int update_available_bg_gradient=0x7f080924;

    public static final int update_available_hero=0x7f080925;

    public static final int update_available_icon=0x7f080926;

    public static final int user_avatar_placeholder=0x7f080927;

    public static final int user_interface_icon=0x7f080928;

    public static final int user_league_bg=0x7f080929;

    public static final int user_level_bg=0x7f08092a;

    public static final int user_rank_achieved=0x7f08092b;

    public static final int user_rank_not_achieved=0x7f08092c;

    public static final int vehicles_emoji=0x7f08092d;

    public static final int verification_failed=0x7f08092e;

    public static final int verification_hero=0x7f08092f;

    public static final int verification_id_placeholder_hero=0x7f080930;

    public static final int verification_in_progress=0x7f080931;

    public static final int verified_badge=0x7f080932;

    public static final int verified_badge_icon=0x7f080933;

    public static final int verified_hero=0x7f080934;

    public static final int vertical_flip_icon=0x7f080935;

    public static final int video_ad=0x7f080936;

    public static final int video_ad_background=0x7f080937;

    public static final int video_ad_circular=0x7f080938;

    public static final int video_ad_compete_bg=0x7f080939;

    public static final int video_ad_hero=0x7f08093a;

    public static final int video_attachment_bg=0x7f08093b;

    public static final int video_attachment_container=0x7f08093c;

    public static final int video_call_incoming_accepted=0x7f08093d;

    public static final int video_call_incoming_rejected=0x7f08093e;

    public static final int video_call_missed=0x7f08093f;

    public static final int video_call_outgoing_accepted=0x7f080940;

    public static final int video_call_outgoing_rejected=0x7f080941;

    public static final int video_color=0x7f080942;

    public static final int video_info_bg=0x7f080943;

    public static final int video_native_ad_progress_background=0x7f080944;

    public static final int video_post_indicator=0x7f080945;

    public static final int video_seekbar_progress_background=0x7f080946;

    public static final int video_specs_rounded_bg=0x7f080947;

    public static final int video_white=0x7f080948;

    public static final int vilification_icon=0x7f080949;

    public static final int violence_icon=0x7f08094a;

    public static final int vip=0x7f08094b;

    public static final int vip_badge_battel_ship=0x7f08094c;

    public static final int vip_badge_bingo=0x7f08094d;

    public static final int vip_card_gradient_bg=0x7f08094e;

    public static final int vip_club=0x7f08094f;

    public static final int vip_compete_bg=0x7f080950;

    public static final int vip_corner_indicator=0x7f080951;

    public static final int vip_crown=0x7f080952;

    public static final int vip_crown_solid=0x7f080953;

    public static final int vip_get_reputation_gradient_bg=0x7f080954;

    public static final int vip_gradient_bg=0x7f080955;

    public static final int vip_gradient_rounded_corners_bg=0x7f080956;

    public static final int vip_header_big=0x7f080957;

    public static final int vip_header_icon=0x7f080958;

    public static final int vip_header_left=0x7f080959;

    public static final int vip_header_right=0x7f08095a;

    public static final int vip_icon=0x7f08095b;

    public static final int vip_indicator=0x7f08095c;

    public static final int vip_item=0x7f08095d;

    public static final int vip_lottery=0x7f08095e;

    public static final int vip_ludo=0x7f08095f;

    public static final int vip_messaging=0x7f080960;
  }
}
