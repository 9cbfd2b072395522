package com.jaldara.lib;

public final class R {

    public static final class anim {
        public static final int popup_enter = 2130968576;
        public static final int popup_exit = 2130968577;
        public static final int slide_in_right = 2130968578;
    }

    public static final class attr {
        public static final int centered = 2130771970;
        public static final int circlePageIndicatorStyle = 2130771968;
        public static final int clipPadding = 2130771977;
        public static final int fillColor = 2130771971;
        public static final int footerColor = 2130771978;
        public static final int footerIndicatorHeight = 2130771981;
        public static final int footerIndicatorStyle = 2130771980;
        public static final int footerIndicatorUnderlinePadding = 2130771982;
        public static final int footerLineHeight = 2130771979;
        public static final int footerPadding = 2130771983;
        public static final int orientation = 2130771972;
        public static final int radius = 2130771973;
        public static final int selectedBold = 2130771985;
        public static final int selectedColor = 2130771984;
        public static final int snap = 2130771974;
        public static final int strokeColor = 2130771975;
        public static final int strokeWidth = 2130771976;
        public static final int textColor = 2130771986;
        public static final int textSize = 2130771987;
        public static final int titlePadding = 2130771988;
        public static final int titlePageIndicatorStyle = 2130771969;
        public static final int topPadding = 2130771989;
    }

    public static final class bool {
        public static final int default_circle_indicator_centered = 2131361792;
        public static final int default_circle_indicator_snap = 2131361793;
        public static final int default_title_indicator_selected_bold = 2131361794;
    }

    public static final class color {
        public static final int default_circle_indicator_fill_color = 2131099657;
        public static final int default_circle_indicator_stroke_color = 2131099658;
        public static final int default_title_indicator_footer_color = 2131099659;
        public static final int default_title_indicator_selected_color = 2131099660;
        public static final int default_title_indicator_text_color = 2131099661;
        public static final int dialog_line = 2131099650;
        public static final int line_bg = 2131099655;
        public static final int line_sort = 2131099656;
        public static final int mzw_error_msg_color = 2131099648;
        public static final int mzw_gh_multi_pressed_btn_solid = 2131099653;
        public static final int mzw_gh_multi_pressed_btn_stroke = 2131099654;
        public static final int mzw_gh_multi_unpressed_btn_solid = 2131099652;
        public static final int mzw_gh_multi_unpressed_btn_stroke = 2131099651;
        public static final int popwindow_bg = 2131099649;
    }

    public static final class dimen {
        public static final int default_circle_indicator_radius = 2131165185;
        public static final int default_circle_indicator_stroke_width = 2131165186;
        public static final int default_title_indicator_clip_padding = 2131165187;
        public static final int default_title_indicator_footer_indicator_height = 2131165189;
        public static final int default_title_indicator_footer_indicator_underline_padding = 2131165190;
        public static final int default_title_indicator_footer_line_height = 2131165188;
        public static final int default_title_indicator_footer_padding = 2131165191;
        public static final int default_title_indicator_text_size = 2131165192;
        public static final int default_title_indicator_title_padding = 2131165193;
        public static final int default_title_indicator_top_padding = 2131165194;
        public static final int mzw_detail_header_height = 2131165184;
    }

    public static final class drawable {
        public static final int detail_othor_share_icon = 2130837504;
        public static final int ic_action_search = 2130837505;
        public static final int ic_launcher = 2130837506;
        public static final int ic_pulltorefresh_arrow = 2130837507;
        public static final int menu_bg_selected = 2130837508;
        public static final int menu_item_bg_select = 2130837509;
        public static final int mzw_dialog_bg2 = 2130837510;
        public static final int mzw_dialog_btn = 2130837511;
        public static final int mzw_dialog_btn_pressed = 2130837512;
        public static final int mzw_dialog_btn_unpressed = 2130837513;
        public static final int mzw_error_icon = 2130837514;
        public static final int mzw_error_net_icon = 2130837515;
        public static final int mzw_gh_btn_multi_operation_pressed = 2130837516;
        public static final int mzw_gh_btn_multi_operation_unpressed = 2130837517;
        public static final int mzw_gh_multi_btn = 2130837518;
        public static final int mzw_icon_background = 2130837519;
        public static final int mzw_icon_round_cover = 2130837520;
        public static final int mzw_list_progress_style = 2130837521;
        public static final int mzw_public_share_bg = 2130837522;
        public static final int mzw_retry = 2130837523;
        public static final int mzw_retry_pressed = 2130837524;
        public static final int mzw_retry_unpressed = 2130837525;
        public static final int progress_loading = 2130837526;
        public static final int pull_to_refresh_header_background = 2130837527;
        public static final int tab_divider = 2130837528;
    }

    public static final class id {
        public static final int horizontal = 2131034112;
        public static final int img1 = 2131034143;
        public static final int linearlayout_dialog_bottomlayout = 2131034134;
        public static final int menu_parent_layout = 2131034142;
        public static final int mzw_data_content = 2131034119;
        public static final int mzw_data_empty = 2131034125;
        public static final int mzw_data_error = 2131034117;
        public static final int mzw_data_item_error = 2131034121;
        public static final int mzw_data_item_loading = 2131034122;
        public static final int mzw_data_loading = 2131034120;
        public static final int mzw_data_server_error = 2131034118;
        public static final int mzw_dialog_divider = 2131034135;
        public static final int mzw_error_layout = 2131034129;
        public static final int mzw_error_msg = 2131034127;
        public static final int mzw_error_retrybtn = 2131034123;
        public static final int mzw_item_error_retrybtn = 2131034124;
        public static final int mzw_loading_progress = 2131034126;
        public static final int mzw_net_error_layout = 2131034128;
        public static final int mzw_refresh_head = 2131034137;
        public static final int mzw_sort_tv_title = 2131034145;
        public static final int none = 2131034114;
        public static final int pull_to_refresh_header = 2131034136;
        public static final int pull_to_refresh_image = 2131034139;
        public static final int pull_to_refresh_progress = 2131034138;
        public static final int pull_to_refresh_text = 2131034140;
        public static final int pull_to_refresh_updated_at = 2131034141;
        public static final int relativelayout_dialog_infolayout = 2131034132;
        public static final int relativelayout_dialog_infoview = 2131034133;
        public static final int relativelayout_dialog_titlelayout = 2131034131;
        public static final int relativelayout_dialog_view = 2131034130;
        public static final int triangle = 2131034115;
        public static final int tv1 = 2131034144;
        public static final int underline = 2131034116;
        public static final int vertical = 2131034113;
    }

    public static final class integer {
        public static final int default_circle_indicator_orientation = 2131427328;
        public static final int default_title_indicator_footer_indicator_style = 2131427329;
    }

    public static final class layout {
        public static final int mzw_error = 2130903040;
        public static final int mzw_simple_dialog2 = 2130903041;
        public static final int pull_to_refresh_header = 2130903042;
        public static final int widget_menu = 2130903043;
        public static final int widget_menu_item = 2130903044;
        public static final int widget_sort = 2130903045;
        public static final int widget_sort_item = 2130903046;
    }

    public static final class string {
        public static final int app_name = 2131296256;
        public static final int mzw_common_retry_text = 2131296258;
        public static final int mzw_dialog_title = 2131296279;
        public static final int mzw_download_engine_init_error = 2131296278;
        public static final int mzw_downloadcount = 2131296280;
        public static final int mzw_error_msg = 2131296259;
        public static final int mzw_error_net = 2131296260;
        public static final int mzw_error_net_check = 2131296261;
        public static final int mzw_error_net_refresh = 2131296262;
        public static final int mzw_http_api_error = 2131296269;
        public static final int mzw_http_api_redirect = 2131296268;
        public static final int mzw_http_connecttimeoutexception = 2131296265;
        public static final int mzw_http_response_decode_error = 2131296271;
        public static final int mzw_http_response_unkonw_error = 2131296273;
        public static final int mzw_http_server_error = 2131296270;
        public static final int mzw_http_sockettimeoutexception = 2131296266;
        public static final int mzw_http_unkonw = 2131296267;
        public static final int mzw_http_unkonwhost = 2131296264;
        public static final int mzw_http_xml_decode_error = 2131296272;
        public static final int mzw_list_no_more = 2131296257;
        public static final int mzw_share = 2131296263;
        public static final int pull_to_refresh_pull_label = 2131296274;
        public static final int pull_to_refresh_refreshing_label = 2131296277;
        public static final int pull_to_refresh_release_label = 2131296275;
        public static final int pull_to_refresh_tap_label = 2131296276;
    }

    public static final class style {
        public static final int AppTheme = 2131230720;
        public static final int FullHeightDialog = 2131230721;
        public static final int MyDialog = 2131230725;
        public static final int Widget_CirclePageIndicator = 2131230722;
        public static final int Widget_TitlePageIndicator = 2131230723;
        public static final int popupAnimation = 2131230724;
        public static final int text_black_18px = 2131230732;
        public static final int text_black_24px = 2131230731;
        public static final int text_black_30px = 2131230730;
        public static final int text_black_grey_18px = 2131230729;
        public static final int text_black_grey_20px = 2131230728;
        public static final int text_black_grey_24px = 2131230727;
        public static final int text_black_grey_30px = 2131230726;
        public static final int text_green_18sp = 2131230739;
        public static final int text_grey_18px = 2131230736;
        public static final int text_grey_24px = 2131230737;
        public static final int text_orange_18px = 2131230738;
        public static final int text_white_18px = 2131230734;
        public static final int text_white_24px = 2131230733;
        public static final int text_white_30px = 2131230735;
    }

    public static final class styleable {
        public static final int CirclePageIndicator_centered = 0;
        public static final int CirclePageIndicator_fillColor = 1;
        public static final int CirclePageIndicator_orientation = 2;
        public static final int CirclePageIndicator_radius = 3;
        public static final int CirclePageIndicator_snap = 4;
        public static final int CirclePageIndicator_strokeColor = 5;
        public static final int CirclePageIndicator_strokeWidth = 6;
        public static final int TitlePageIndicator_clipPadding = 0;
        public static final int TitlePageIndicator_footerColor = 1;
        public static final int TitlePageIndicator_footerIndicatorHeight = 4;
        public static final int TitlePageIndicator_footerIndicatorStyle = 3;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
        public static final int TitlePageIndicator_footerLineHeight = 2;
        public static final int TitlePageIndicator_footerPadding = 6;
        public static final int TitlePageIndicator_selectedBold = 8;
        public static final int TitlePageIndicator_selectedColor = 7;
        public static final int TitlePageIndicator_textColor = 9;
        public static final int TitlePageIndicator_textSize = 10;
        public static final int TitlePageIndicator_titlePadding = 11;
        public static final int TitlePageIndicator_topPadding = 12;
        public static final int ViewPagerIndicator_circlePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_titlePageIndicatorStyle = 1;
        public static final int[] ViewPagerIndicator = {R.attr.circlePageIndicatorStyle, R.attr.titlePageIndicatorStyle};
        public static final int[] CirclePageIndicator = {R.attr.centered, R.attr.fillColor, R.attr.orientation, R.attr.radius, R.attr.snap, R.attr.strokeColor, R.attr.strokeWidth};
        public static final int[] TitlePageIndicator = {R.attr.clipPadding, R.attr.footerColor, R.attr.footerLineHeight, R.attr.footerIndicatorStyle, R.attr.footerIndicatorHeight, R.attr.footerIndicatorUnderlinePadding, R.attr.footerPadding, R.attr.selectedColor, R.attr.selectedBold, R.attr.textColor, R.attr.textSize, R.attr.titlePadding, R.attr.topPadding};
    }
}
