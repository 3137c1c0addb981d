package com.drarotor.pasaj;

public final class R {

    public static final class string {
        private string() {
        }

        public static final int wrongway_step_goal = 2132085274;
        public static final int wrongway_step_move = 2132085275;
        public static final int wrongway_step_wall = 2132085276;
        public static final int wrongway_streak_label = 2132085277;
        public static final int wrongway_tab_all_time = 2132085278;
        public static final int wrongway_tab_daily = 2132085279;
        public static final int wrongway_tab_league = 2132085280;
        public static final int wrongway_title = 2132085281;
        public static final int wrongway_trophies = 2132085282;
        public static final int wrongway_trophy = 2132085283;
        public static final int wrongway_turn_hint = 2132085284;
        public static final int wrongway_turn_seconds = 2132085285;
        public static final int wrongway_turn_timeout = 2132085286;
        public static final int wrongway_turn_timer_label = 2132085287;
        public static final int wrongway_unsupported_mode = 2132085288;
        public static final int wrongway_versus_starting = 2132085289;
        public static final int wrongway_vip_price = 2132085290;
        public static final int wrongway_vs = 2132085291;
        public static final int wrongway_waiting_for_start = 2132085292;
        public static final int wrongway_wall = 2132085293;
        public static final int wrongway_wall_horizontal = 2132085294;
        public static final int wrongway_wall_mode_active = 2132085295;
        public static final int wrongway_wall_vertical = 2132085296;
        public static final int wrongway_walls_left = 2132085297;
        public static final int wrongway_walls_remaining = 2132085298;
        public static final int wrongway_walls_unlimited = 2132085299;
        public static final int wrongway_you_lost = 2132085300;
        public static final int wrongway_you_won = 2132085301;
        public static final int wrongway_your_turn = 2132085302;
        public static final int yay = 2132085306;
        public static final int yeah = 2132085307;
        public static final int yeah_delete_it = 2132085308;
        public static final int yeah_lets_go = 2132085309;
        public static final int yeah_revoke_it = 2132085310;
        public static final int yesterday = 2132085312;
        public static final int yesterday_at = 2132085313;
        public static final int yesterday_league_top_ranks = 2132085314;
        public static final int you = 2132085315;
        public static final int you_already_have_an_ongoing_call = 2132085316;
        public static final int you_and_rival = 2132085317;
        public static final int you_are_not_following_anyone = 2132085318;
        public static final int you_broke_the_record = 2132085319;
        public static final int you_can_be_in_this_list_and_collect_more_reputation_faster_than_others_too = 2132085320;
        public static final int you_can_delete_your_account_count_more_times = 2132085321;
        public static final int you_can_delete_your_account_only_one_more_time = 2132085322;
        public static final int you_can_invite_3_users_at_most = 2132085323;
        public static final int you_can_invite_4_users_at_most = 2132085324;
        public static final int you_can_invite_9_users_at_most = 2132085325;
        public static final int you_can_make_friends_in_patogh_too = 2132085326;
        public static final int you_can_not_delete_your_account_anymore = 2132085327;
        public static final int you_can_select_100_recipients_tops = 2132085328;
        public static final int you_can_select_count_media_tops = 2132085329;
        public static final int you_cannot_send_this_many_emoji_in_one_single_message = 2132085330;
        public static final int you_destroyed_the_opponents_ship = 2132085331;
        public static final int you_did_not_win_this_time = 2132085332;
        public static final int you_have_been_liked_if_you_like_him_too_use_the_like_button_to_chat_freely = 2132085333;
        public static final int you_have_changed_your_phone_number = 2132085334;
        public static final int you_have_no_post = 2132085335;
        public static final int you_have_not_achieved_this_medal_yet = 2132085336;
        public static final int you_have_to_accept_call_request_to_make_call = 2132085337;
        public static final int you_hit_something = 2132085338;
        public static final int you_left_the_game_halfway_through = 2132085339;
        public static final int you_lost_you_didn_t_make_it_on_time = 2132085340;
        public static final int you_missed_it = 2132085341;
        public static final int you_need_to_grant_permission_to_add_image = 2132085342;
        public static final int you_re_rolled_the_dice = 2132085343;
        public static final int you_should_buy_this_chat_pack_to_use_it = 2132085344;
        public static final int you_surrendered = 2132085345;
        public static final int you_will_notified_for_challenges = 2132085346;
        public static final int you_will_see_no_further_ads = 2132085347;
        public static final int you_won_nothing_ellipsis = 2132085348;
        public static final int you_won_opponent_didn_t_make_it_on_time = 2132085349;
        public static final int you_won_these_prizes = 2132085350;
        public static final int you_won_this_prize = 2132085351;
        public static final int your = 2132085352;
        public static final int your_account_has_been_verified = 2132085353;
        public static final int your_chance_achieved_by_coin_purchase_will_be_count_times = 2132085354;
        public static final int your_club_needs_validation_after_edit = 2132085355;
        public static final int your_club_will_be_deleted_forever = 2132085356;
        public static final int your_comment_upvote = 2132085357;
        public static final int your_current_account_balance = 2132085358;
        public static final int your_device = 2132085359;
        public static final int your_invitation_code = 2132085360;
        public static final int your_map = 2132085361;
        public static final int your_post_like = 2132085362;
        public static final int your_profile_info_is_not_valid = 2132085363;
        public static final int your_question_might_be_repetitious = 2132085364;
        public static final int your_rank = 2132085365;
        public static final int your_sent_message_sample = 2132085366;
        public static final int your_vote_label = 2132085367;
        public static final int zero_reputations = 2132085368;
    }

    public static final class style {
        private style() {
        }

        public static final int AddFriendsTooltipStyle = 2132148224;
        public static final int AddFriendsTooltipTextAppearance = 2132148225;
        public static final int AppTheme = 2132148235;
        public static final int AppTheme_Accent1 = 2132148236;
        public static final int AppTheme_Accent10 = 2132148237;
        public static final int AppTheme_Accent11 = 2132148238;
        public static final int AppTheme_Accent12 = 2132148239;
        public static final int AppTheme_Accent2 = 2132148240;
        public static final int AppTheme_Accent3 = 2132148241;
        public static final int AppTheme_Accent4 = 2132148242;
        public static final int AppTheme_Accent5 = 2132148243;
        public static final int AppTheme_Accent6 = 2132148244;
        public static final int AppTheme_Accent7 = 2132148245;
        public static final int AppTheme_Accent8 = 2132148246;
        public static final int AppTheme_Accent9 = 2132148247;
        public static final int AppTheme_BottomSheetBackgroundStyle = 2132148248;
        public static final int AppTheme_BottomSheetStyle = 2132148249;
        public static final int AppTheme_BottomSheetStyle_Light = 2132148250;
        public static final int AppTheme_DarkAccent = 2132148251;
        public static final int AppTheme_DayNight = 2132148252;
        public static final int AppTheme_DialogStyle = 2132148253;
        public static final int AppTheme_DialogStyle_Battleship = 2132148254;
        public static final int AppTheme_DialogStyle_Bingo = 2132148255;
        public static final int AppTheme_DialogStyle_Castle = 2132148256;
        public static final int AppTheme_DialogStyle_DailyLeague = 2132148257;
        public static final int AppTheme_DialogStyle_Light = 2132148258;
        public static final int AppTheme_DialogStyle_Ludo = 2132148259;
        public static final int AppTheme_DialogStyle_Snakes = 2132148260;
        public static final int AppTheme_DialogStyle_WrongWay = 2132148261;
        public static final int AppTheme_DialogStyle_WrongWay_Light = 2132148262;
        public static final int AppTheme_DialogStyle_WrongWay_Sheet = 2132148263;
        public static final int AppTheme_DialogStyle_WrongWay_Sheet_Light = 2132148264;
        public static final int AppTheme_LightAccent = 2132148265;
        public static final int AppTheme_NoActionBar = 2132148266;
        public static final int AppTheme_NoActionBar_Dark = 2132148267;
        public static final int AppTheme_NoActionBar_DarkStatusBar = 2132148268;
        public static final int AppTheme_NoActionBar_DayNightStatusBar = 2132148269;
        public static final int AppTheme_Transparent = 2132148270;
        public static final int AppTheme_V21 = 2132148271;
        public static final int AppTheme_V21_BottomSheetStyle = 2132148272;
        public static final int AppTheme_V21_BottomSheetStyle_Light = 2132148273;
        public static final int AppTheme_V21_NoActionBar_Dark = 2132148274;
        public static final int AppTheme_V21_NoActionBar_DarkStatusBar = 2132148275;
        public static final int AppTheme_V21_NoActionBar_DayNightStatusBar = 2132148276;
        public static final int AppTheme_V23 = 2132148277;
        public static final int AppTheme_V23_BottomSheetStyle = 2132148278;
        public static final int AppTheme_V23_BottomSheetStyle_Light = 2132148279;
        public static final int AppTheme_V23_NoActionBar_DarkStatusBar = 2132148280;
        public static final int AppTheme_V23_NoActionBar_DayNightStatusBar = 2132148281;
        public static final int AppTheme_V27_BottomSheetStyle = 2132148282;
        public static final int AppTheme_V27_BottomSheetStyle_Light = 2132148283;
        public static final int AppTheme_V27_NoActionBar_DarkStatusBar = 2132148284;
        public static final int AppTheme_V27_NoActionBar_DayNightStatusBar = 2132148285;
        public static final int BaseRoundedButton = 2132148565;
        public static final int BaseTooltipStyle = 2132148566;
        public static final int BattleshipActivatableButton = 2132148567;
        public static final int BattleshipBlueButton = 2132148568;
        public static final int BattleshipButton = 2132148569;
        public static final int BattleshipFabButton = 2132148570;
        public static final int BattleshipGoldLabel = 2132148571;
        public static final int BattleshipLeaderboardButton = 2132148572;
        public static final int BattleshipLeaderboardLabel = 2132148573;
        public static final int BattleshipLeagueUserButton = 2132148574;
        public static final int BattleshipPlayerName = 2132148575;
        public static final int BattleshipPlayerTimer = 2132148576;
        public static final int BattleshipSimpleButton = 2132148577;
        public static final int BattleshipSimpleSmallButton = 2132148578;
        public static final int BingoBlueButton = 2132148579;
        public static final int BingoButton = 2132148580;
        public static final int BingoChatPackButton = 2132148581;
        public static final int BingoChatPackButtonAppearance = 2132148582;
        public static final int BingoDiceBackground = 2132148583;
        public static final int BingoFabButton = 2132148584;
        public static final int BingoFabStrokedButton = 2132148585;
        public static final int BingoLeaderboardLabel = 2132148586;
        public static final int BingoLeaderboardShapeAppearance = 2132148587;
        public static final int BingoLeaderboardUserLabel = 2132148588;
        public static final int BingoLightGreenButton = 2132148589;
        public static final int BingoLightGreenLabel = 2132148590;
        public static final int BingoStrokedButton = 2132148591;
        public static final int BingoYellowButton = 2132148592;
        public static final int BingoYellowStrokeButton = 2132148593;
        public static final int BoldText = 2132148594;
        public static final int Button = 2132148595;
        public static final int ChatToolbarTitleAppearance = 2132148599;
        public static final int CropperTheme = 2132148600;
        public static final int CutButton = 2132148601;
        public static final int DialogSlideAnimation = 2132148602;
        public static final int DisabledMultiTouch = 2132148603;
        public static final int ElevatedButton = 2132148604;
        public static final int FabMaterialButton = 2132148639;
        public static final int FirstDiceBackgroundAppearance = 2132148640;
        public static final int FollowingsContentTooltipStyle = 2132148641;
        public static final int FollowingsContentTooltipTextAppearance = 2132148642;
        public static final int IconOnlyMaterialButton = 2132148643;
        public static final int LargeCutButton = 2132148644;
        public static final int LozengeButton = 2132148645;
        public static final int LozengeLabel = 2132148646;
        public static final int LudoCardButton = 2132148647;
        public static final int LudoCutButton = 2132148648;
        public static final int LudoGoldButton = 2132148649;
        public static final int LudoLargeCutButton = 2132148650;
        public static final int LudoLeaderboardButton = 2132148651;
        public static final int LudoLeaderboardLabel = 2132148652;
        public static final int LudoLeagueUserButton = 2132148653;
        public static final int LudoLeftPlayerMessage = 2132148654;
        public static final int LudoLozengeButton = 2132148655;
        public static final int LudoPinkButton = 2132148656;
        public static final int LudoPlayer1Name = 2132148657;
        public static final int LudoPlayer2Name = 2132148658;
        public static final int LudoPlayer3Name = 2132148659;
        public static final int LudoPlayer4Name = 2132148660;
        public static final int LudoPlayerMessage = 2132148661;
        public static final int LudoPlayerNameStyle = 2132148662;
        public static final int LudoPlayerTimer = 2132148663;
        public static final int LudoRightPlayerMessage = 2132148664;
        public static final int LudoSilverButton = 2132148665;
        public static final int LudoToastStyle = 2132148666;
        public static final int LudoTooltipStyle = 2132148667;
        public static final int NormalText = 2132148688;
        public static final int PillButton = 2132148689;
        public static final int PillElevatedButton = 2132148690;
        public static final int RedGuideTooltipStyle = 2132148705;
        public static final int RedGuideTooltipTextAppearance = 2132148706;
        public static final int RoundedButton = 2132148707;
        public static final int RoundedFromBottomButton = 2132148708;
        public static final int RoundedFromEndButton = 2132148709;
        public static final int RoundedFromStartButton = 2132148710;
        public static final int RoundedTooltipStyle = 2132148711;
        public static final int SecondDiceBackgroundAppearance = 2132148729;
        public static final int SimpleHintTooltipStyle = 2132148783;
        public static final int SmallCutButton = 2132148784;
        public static final int SnakesButton = 2132148785;
        public static final int SnakesChatPackButton = 2132148786;
        public static final int SnakesChatPackButtonAppearance = 2132148787;
        public static final int SnakesDiceBackground = 2132148788;
        public static final int SnakesFabButton = 2132148789;
        public static final int SnakesFirstDiceBackground = 2132148790;
        public static final int SnakesLeaderboardLabel = 2132148791;
        public static final int SnakesLeaderboardShapeAppearance = 2132148792;
        public static final int SnakesLeaderboardUserLabel = 2132148793;
        public static final int SnakesLightGreenButton = 2132148794;
        public static final int SnakesLightGreenLabel = 2132148795;
        public static final int SnakesSecondDiceBackground = 2132148796;
        public static final int SnakesStrokedButton = 2132148797;
        public static final int SnakesYellowButton = 2132148798;
        public static final int SplashTheme = 2132148799;
        public static final int SurfaceGuideTooltipStyle = 2132148800;
        public static final int SurfaceGuideTooltipTextAppearance = 2132148801;
        public static final int TinyCutButton = 2132149143;
        public static final int ToastCutButtonStyle = 2132149144;
        public static final int ToolbarTitleAppearance = 2132149147;
        public static final int TooltipStyle = 2132149148;
        public static final int UnelevatedButton = 2132149149;
        public static final int UnseenHintTooltipStyle = 2132149150;
        public static final int WrongWayDialogExitButton = 2132149523;
        public static final int WrongWayDialogIconButton = 2132149524;
        public static final int WrongWayDialogOutlineButton = 2132149525;
        public static final int WrongWayDialogPrimaryButton = 2132149526;
        public static final int WrongWayWallButton = 2132149527;
        public static final int bINGOLeaderboardShapeAppearance = 2132149528;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] BlurringView = {
                2130968747, 2130968748, 2130968749, 2130968750, 2130968751
        };
        public static final int BlurringView_bv_allowFallback = 0;
        public static final int BlurringView_bv_debug = 1;
        public static final int BlurringView_bv_downScaleFactor = 2;
        public static final int BlurringView_bv_overlayColor = 3;
        public static final int BlurringView_bv_radius = 4;
        public static final int[] CircleImageView = {
                2130968817, 2130968818, 2130968819, 2130968820
        };
        public static final int CircleImageView_civ_border_color = 0;
        public static final int CircleImageView_civ_border_overlay = 1;
        public static final int CircleImageView_civ_border_width = 2;
        public static final int CircleImageView_civ_circle_background_color = 3;
        public static final int[] CirclePageIndicator = {
                16842948, 16842964, 2130968772, 2130969131, 2130969626, 2130969684, 2130969821, 2130969866,
                2130969867
        };
        public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_centered = 2;
        public static final int CirclePageIndicator_fillColor = 3;
        public static final int CirclePageIndicator_pageColor = 4;
        public static final int CirclePageIndicator_radius = 5;
        public static final int CirclePageIndicator_snap = 6;
        public static final int CirclePageIndicator_strokeColor = 7;
        public static final int CirclePageIndicator_strokeWidth = 8;
        public static final int[] ClippingLinkableTextView = {
                2130968839, 2130968840
        };
        public static final int ClippingLinkableTextView_cltv_canClip = 0;
        public static final int ClippingLinkableTextView_cltv_showMoreOnNextLine = 1;
        public static final int[] DiagonalStrikeTextView = {
                2130969092, 2130969862, 2130969863, 2130969864, 2130969865
        };
        public static final int DiagonalStrikeTextView_excludePadding = 0;
        public static final int DiagonalStrikeTextView_strikeColor = 1;
        public static final int DiagonalStrikeTextView_strikeRotationBias = 2;
        public static final int DiagonalStrikeTextView_strikeWidth = 3;
        public static final int DiagonalStrikeTextView_striked = 4;
        public static final int[] LinePageIndicator = {
                16842964, 2130968772, 2130969201, 2130969414, 2130969736, 2130969867, 2130970088
        };
        public static final int LinePageIndicator_android_background = 0;
        public static final int LinePageIndicator_centered = 1;
        public static final int LinePageIndicator_gapWidth = 2;
        public static final int LinePageIndicator_lineWidth = 3;
        public static final int LinePageIndicator_selectedColor = 4;
        public static final int LinePageIndicator_strokeWidth = 5;
        public static final int LinePageIndicator_unselectedColor = 6;
        public static final int[] ParallaxImageView = {
                2130968771, 2130969630
        };
        public static final int ParallaxImageView_center_crop = 0;
        public static final int ParallaxImageView_parallax_ratio = 1;
        public static final int[] PivotedTextView = {
                2130969675, 2130969676
        };
        public static final int PivotedTextView_ptv_pivotX = 0;
        public static final int PivotedTextView_ptv_pivotY = 1;
        public static final int[] RoundedCornersImageView = {
                2130969689, 2130969690, 2130969691
        };
        public static final int RoundedCornersImageView_rciv_excludeBottom = 0;
        public static final int RoundedCornersImageView_rciv_excludeStart = 1;
        public static final int RoundedCornersImageView_rciv_radius = 2;
        public static final int[] RoundedLinearProgressBar = {
                2130968951, 2130968952, 2130968953, 2130968954, 2130968955
        };
        public static final int RoundedLinearProgressBar_cp_backgroundColor = 0;
        public static final int RoundedLinearProgressBar_cp_cornerRadius = 1;
        public static final int RoundedLinearProgressBar_cp_maxProgress = 2;
        public static final int RoundedLinearProgressBar_cp_progress = 3;
        public static final int RoundedLinearProgressBar_cp_progressColor = 4;
        public static final int[] ScrollingPercentHeightSpacer = {
                2130969605
        };
        public static final int ScrollingPercentHeightSpacer_occupyingHeight = 0;
        public static final int[] SingleTouchRecyclerView = {
                2130968645, 2130969091, 2130969292, 2130970096
        };
        public static final int SingleTouchRecyclerView_applyPager2ScrollPatch = 0;
        public static final int SingleTouchRecyclerView_excludeLastItemDivider = 1;
        public static final int SingleTouchRecyclerView_itemOffset = 2;
        public static final int SingleTouchRecyclerView_usesDivider = 3;
        public static final int[] SpeedDialView = {
                2130969722, 2130969723, 2130969724, 2130969725
        };
        public static final int SpeedDialView_sdv_buttonIcon = 0;
        public static final int SpeedDialView_sdv_buttonTitle = 1;
        public static final int SpeedDialView_sdv_icons = 2;
        public static final int SpeedDialView_sdv_titles = 3;
        public static final int[] StoriesProgressView = {
                2130969674
        };
        public static final int StoriesProgressView_progressCount = 0;
        public static final int[] TitlePageIndicator = {
                16842901, 16842904, 16842964, 2130968826, 2130969184, 2130969185, 2130969186, 2130969187,
                2130969188, 2130969189, 2130969412, 2130969735, 2130969736, 2130970024, 2130970047
        };
        public static final int TitlePageIndicator_android_background = 2;
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int TitlePageIndicator_clipPadding = 3;
        public static final int TitlePageIndicator_footerColor = 4;
        public static final int TitlePageIndicator_footerIndicatorHeight = 5;
        public static final int TitlePageIndicator_footerIndicatorStyle = 6;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 7;
        public static final int TitlePageIndicator_footerLineHeight = 8;
        public static final int TitlePageIndicator_footerPadding = 9;
        public static final int TitlePageIndicator_linePosition = 10;
        public static final int TitlePageIndicator_selectedBold = 11;
        public static final int TitlePageIndicator_selectedColor = 12;
        public static final int TitlePageIndicator_titlePadding = 13;
        public static final int TitlePageIndicator_topPadding = 14;
        public static final int[] UnderlinePageIndicator = {
                16842964, 2130969123, 2130969124, 2130969125, 2130969736
        };
        public static final int UnderlinePageIndicator_android_background = 0;
        public static final int UnderlinePageIndicator_fadeDelay = 1;
        public static final int UnderlinePageIndicator_fadeLength = 2;
        public static final int UnderlinePageIndicator_fades = 3;
        public static final int UnderlinePageIndicator_selectedColor = 4;
        public static final int[] ViewPagerIndicator = {
                2130970107, 2130970108, 2130970109, 2130970110, 2130970111, 2130970112
        };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    }

    public static final class xml {
        private xml() {
        }

        public static final int fragment_trivia_ready_scene = 2132279296;
        public static final int provider_paths = 2132279300;
    }
}
