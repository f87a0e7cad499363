package com.example.baidupush;

/**
 * 资源文件映射
 * 
 * 
 */
public final class R {

	public static final class styleable {
		public static final int[] BGAMoocStyleRefreshView = { R.attr.mv_ultimateColor, R.attr.mv_originalImg };
		public static final int BGAMoocStyleRefreshView_mv_originalImg = 1;
		public static final int BGAMoocStyleRefreshView_mv_ultimateColor = 0;
		public static final int[] CircleImageView = { R.attr.border_width, R.attr.border_color };
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
		public static final int[] PagerSlidingTabStrip = { R.attr.pstsIndicatorColor, R.attr.pstsUnderlineColor,
				R.attr.pstsDividerColor, R.attr.pstsIndicatorHeight, R.attr.pstsUnderlineHeight,
				R.attr.pstsDividerPadding, R.attr.pstsTabPaddingLeftRight, R.attr.pstsScrollOffset,
				R.attr.pstsTabBackground, R.attr.pstsShouldExpand, R.attr.pstsTextAllCaps };
		public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
		public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
		public static final int[] ToggleButton = { R.attr.bordersWidth, R.attr.offBorderColor, R.attr.offColor, R.attr.onColor, R.attr.spotColor };
		public static final int ToggleButton_bordersWidth = 0;
		public static final int ToggleButton_offBorderColor = 1;
		public static final int ToggleButton_offColor = 2;
		public static final int ToggleButton_onColor = 3;
		public static final int ToggleButton_spotColor = 4;
	}

	public static final class interpolator {
		public static final int linear = 0x7f050000;
	}

	public static final class integer {
		public static final int activity_switch_anim_duration = 0x7f0b0004;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f090004;
		public static final int AppBaseTheme1 = 0x7f090005;
		public static final int AppTheme = 0x7f090006;
		public static final int AppTheme1 = 0x7f09001c;
		public static final int animation_bottom_dialog = 0x7f09013c;
		public static final int bdp_update_dialog_style = 0x7f09013d;
		public static final int bdp_update_dialog_style_fullscreen = 0x7f09013e;
		public static final int bdp_update_progress_download = 0x7f09013f;
		public static final int bottom_dialog = 0x7f090140;
		public static final int common_ratingBar = 0x7f090142;
		public static final int confirm1_dialog = 0x7f090143;
		public static final int confirm_dialog = 0x7f090144;
		public static final int dialogWindowAnim = 0x7f090145;
		public static final int dialog_msg = 0x7f090146;
		public static final int input_bottom_dialog = 0x7f090148;

	}

	public static final class string {

		public static final int access_token_error = 0x7f07001d;
		public static final int account = 0x7f07001e;
		public static final int account_error = 0x7f07001f;
		public static final int account_exist = 0x7f070020;
		public static final int account_not_exist = 0x7f070021;
		public static final int add_error = 0x7f070022;
		public static final int age = 0x7f070024;
		public static final int app_error = 0x7f070025;
		public static final int app_error_message = 0x7f070026;
		public static final int app_menu_surelogout = 0x7f070027;
		public static final int app_name = 0x7f070028;
		public static final int app_run_code_error = 0x7f070029;
		public static final int auth_code = 0x7f07002b;
		public static final int back = 0x7f07002c;
		public static final int bdp_update_action_download = 0x7f07002d;
		public static final int bdp_update_action_install = 0x7f07002e;
		public static final int bdp_update_as_action_cancel = 0x7f07002f;
		public static final int bdp_update_as_action_install = 0x7f070030;
		public static final int bdp_update_as_download_complete = 0x7f070031;
		public static final int bdp_update_as_install_tip = 0x7f070032;
		public static final int bdp_update_as_notify_tip = 0x7f070033;
		public static final int bdp_update_as_notify_title = 0x7f070034;
		public static final int bdp_update_download_complete = 0x7f070035;
		public static final int bdp_update_download_main_tip = 0x7f070036;
		public static final int bdp_update_ignore = 0x7f070037;
		public static final int bdp_update_install_main_tip = 0x7f070038;
		public static final int bdp_update_minor_tip = 0x7f070039;
		public static final int bdp_update_new_download = 0x7f07003a;
		public static final int bdp_update_not_now = 0x7f07003b;
		public static final int bdp_update_request_net_error = 0x7f07003c;
		public static final int bdp_update_title_as = 0x7f07003d;
		public static final int bdp_update_title_download = 0x7f07003e;
		public static final int bdp_update_title_install = 0x7f07003f;
		public static final int btn_list_view = 0x7f070040;
		public static final int btn_scroll_view = 0x7f070041;
		public static final int cancel = 0x7f07000e;
		public static final int clear_log = 0x7f070044;
		public static final int client_key_error = 0x7f070045;
		public static final int code_error = 0x7f070046;
		public static final int custom_text_hint = 0x7f070065;
		public static final int delete_error = 0x7f070066;
		public static final int exit = 0x7f07006a;
		public static final int exit_text = 0x7f07006b;
		public static final int finish = 0x7f07006d;
		public static final int finish_register = 0x7f07006e;
		public static final int footer_hint_load_normal = 0x7f070073;
		public static final int footer_hint_load_ready = 0x7f070074;
		public static final int forget_password = 0x7f070075;
		public static final int forget_password1 = 0x7f070076;
		public static final int from_photo1 = 0x7f070077;
		public static final int get_error = 0x7f070078;
		public static final int have_binding = 0x7f070079;
		public static final int head = 0x7f07007a;
		public static final int head_edit_ok = 0x7f07007b;
		public static final int head_error = 0x7f07007c;
		public static final int header_hint_refresh_loading = 0x7f07007d;
		public static final int header_hint_refresh_normal = 0x7f07007e;
		public static final int header_hint_refresh_ready = 0x7f07007f;
		public static final int header_hint_refresh_time = 0x7f070080;
		public static final int hint_account = 0x7f070081;
		public static final int hint_account_error = 0x7f070082;
		public static final int hint_account_not_empty = 0x7f070083;
		public static final int hint_auth_code = 0x7f070084;
		public static final int hint_auth_code_not_empty = 0x7f070085;
		public static final int hint_error = 0x7f070086;
		public static final int hint_input_signature = 0x7f070087;
		public static final int hint_modify_password_verify_phone = 0x7f070088;
		public static final int hint_no_account = 0x7f070089;
		public static final int hint_password = 0x7f07008a;
		public static final int hint_phone_error = 0x7f07008b;
		public static final int hint_phone_not_empty = 0x7f07008c;
		public static final int hint_please_input_nickname = 0x7f07008d;
		public static final int hint_please_input_your_name = 0x7f07008e;
		public static final int hint_please_input_your_password_again = 0x7f07008f;
		public static final int hint_please_reset_your_password = 0x7f070090;
		public static final int hint_pwd2 = 0x7f070091;
		public static final int hint_pwd_error = 0x7f070092;
		public static final int hint_pwd_not_empty = 0x7f070093;
		public static final int hint_pwd_status_failed = 0x7f070094;
		public static final int hint_pwd_status_ok = 0x7f070095;
		public static final int hint_send_code_failed = 0x7f070096;
		public static final int hint_sign = 0x7f070097;
		public static final int hint_time_text = 0x7f070098;
		public static final int http_exception_error = 0x7f070099;
		public static final int http_status_code_error = 0x7f07009a;
		public static final int illegal_inviteCode = 0x7f07009c;
		public static final int io_exception_error = 0x7f0700a0;
		public static final int is_update_version = 0x7f0700a1;
		public static final int left = 0x7f0700a6;
		public static final int load_finish = 0x7f0700ae;
		public static final int loading = 0x7f0700af;
		public static final int loading1 = 0x7f0700b0;
		public static final int loading_fail = 0x7f0700b1;
		public static final int log_tip = 0x7f0700b2;
		public static final int login = 0x7f0700b3;
		public static final int login_error = 0x7f0700b4;
		public static final int login_qq = 0x7f0700b5;
		public static final int login_weixin = 0x7f0700b6;
		public static final int man = 0x7f0700b7;
		public static final int media = 0x7f0700b8;
		public static final int mismatching_error = 0x7f0700b9;
		public static final int name = 0x7f0700ba;
		public static final int net_error = 0x7f0700bb;
		public static final int network_not_connected = 0x7f0700bc;
		public static final int next = 0x7f0700bd;
		public static final int nick_name = 0x7f0700be;
		public static final int not_data = 0x7f0700bf;
		public static final int not_enough_params = 0x7f0700c0;
		public static final int not_more_data = 0x7f0700c1;
		public static final int note_verify = 0x7f0700c2;
		public static final int ok = 0x7f0700c3;
		public static final int onclick_load_more = 0x7f0700c4;
		public static final int onclick_reload_more = 0x7f0700c5;
		public static final int parser_error = 0x7f0700c6;
		public static final int password = 0x7f0700c8;
		public static final int password_error = 0x7f0700c9;
		public static final int person_center = 0x7f0700ca;
		public static final int person_infomation = 0x7f0700cb;
		public static final int picture_image_loading = 0x7f0700cd;
		public static final int picture_load_image_failed = 0x7f0700ce;
		public static final int picture_next_album = 0x7f0700cf;
		public static final int picture_previous_album = 0x7f0700d0;
		public static final int picture_save_fail = 0x7f0700d1;
		public static final int picture_save_succeed = 0x7f0700d2;
		public static final int pull_to_refresh_footer_hint_ready = 0x7f0700d7;
		public static final int pull_to_refresh_header_hint_loading = 0x7f0700d8;
		public static final int pull_to_refresh_header_hint_normal = 0x7f0700d9;
		public static final int pull_to_refresh_header_hint_normal2 = 0x7f0700da;
		public static final int pull_to_refresh_header_hint_ready = 0x7f0700db;
		public static final int pull_to_refresh_header_last_time = 0x7f0700dc;
		public static final int pull_to_refresh_network_error = 0x7f0700dd;
		public static final int pull_to_refresh_no_more_data = 0x7f0700de;
		public static final int pull_to_refresh_refreshing_label = 0x7f0700e0;
		public static final int pushmsg_center_load_more_ongoing_text = 0x7f0700e3;
		public static final int pushmsg_center_no_more_msg = 0x7f0700e4;
		public static final int pushmsg_center_pull_down_text = 0x7f0700e5;
		public static final int pushmsg_center_pull_down_update_time = 0x7f0700e6;
		public static final int pushmsg_center_pull_release_text = 0x7f0700e7;
		public static final int pushmsg_center_pull_up_text = 0x7f0700e8;
		public static final int reg_error = 0x7f0700eb;
		public static final int register = 0x7f0700ec;
		public static final int reply = 0x7f0700ed;
		public static final int report_ok = 0x7f0700ee;
		public static final int reset_password = 0x7f0700ef;
		public static final int right = 0x7f0700f0;
		public static final int scan_error = 0x7f0700f2;
		public static final int scan_fail = 0x7f0700f3;
		public static final int scan_qr_code = 0x7f0700f4;
		public static final int scan_success = 0x7f0700f5;
		public static final int scan_text = 0x7f0700f6;
		public static final int select_from_album = 0x7f0700f7;
		public static final int select_other = 0x7f0700f8;
		public static final int select_pic = 0x7f0700f9;
		public static final int send_error = 0x7f0700fa;
		public static final int server_run_code_error = 0x7f0700fb;
		public static final int set = 0x7f0700fc;
		public static final int sex = 0x7f0700fd;
		public static final int sharing_code_error = 0x7f0700fe;
		public static final int sharing_error = 0x7f0700ff;
		public static final int sign = 0x7f070101;
		public static final int socket_exception_error = 0x7f070102;
		public static final int start_login = 0x7f070103;
		public static final int submit_head_pic_error = 0x7f070105;
		public static final int submit_report = 0x7f070106;
		public static final int tags_hint = 0x7f070107;
		public static final int take_a_picture = 0x7f070108;
		public static final int text_about = 0x7f070109;
		public static final int text_btn_aidl = 0x7f07010a;
		public static final int text_btn_delTags = 0x7f07010b;
		public static final int text_btn_init = 0x7f07010c;
		public static final int text_btn_init1 = 0x7f07010d;
		public static final int text_btn_initAK = 0x7f07010e;
		public static final int text_btn_off_app_msg = 0x7f07010f;
		public static final int text_btn_off_lightapp = 0x7f070110;
		public static final int text_btn_off_push = 0x7f070111;
		public static final int text_btn_on_push = 0x7f070112;
		public static final int text_btn_on_shortcut = 0x7f070113;
		public static final int text_btn_rich = 0x7f070114;
		public static final int text_btn_senior = 0x7f070115;
		public static final int text_btn_set = 0x7f070116;
		public static final int text_btn_setTags = 0x7f070117;
		public static final int text_btn_setunDisturb = 0x7f070118;
		public static final int text_btn_showTags = 0x7f070119;
		public static final int text_btn_unbind = 0x7f07011a;
		public static final int text_btn_unread_only_msg = 0x7f07011b;
		public static final int text_help = 0x7f07011c;
		public static final int text_media_title = 0x7f07011d;
		public static final int text_toast = 0x7f07011e;
		public static final int third_login = 0x7f07011f;
		public static final int title = 0x7f070120;
		public static final int try_again = 0x7f070121;
		public static final int update_error = 0x7f070161;
		public static final int user_have_binding = 0x7f070162;

		public static final int validate_error = 0x7f070163;

		public static final int verify_error = 0x7f070166;
		public static final int warm_prompt = 0x7f070167;
		public static final int warm_state_chaoqi = 0x7f070168;
		public static final int welcome_appname = 0x7f070169;
		public static final int woman = 0x7f07016e;
		public static final int xml_parser_failed = 0x7f07016f;
		public static final int xsearch_loading = 0x7f070170;
		public static final int your_network_error = 0x7f070175;
	}

	public static final class raw {
		public static final int beep = 0x7f060000;
	}

	public static final class layout {
		public static final int activity_capture = 0x7f03001f;
		public static final int activity_choose_citys = 0x7f030023;
		public static final int activity_choose_sex = 0x7f030025;
		public static final int activity_cooperation = 0x7f030028;
		public static final int activity_edit_person_info = 0x7f03002a;
		public static final int activity_edit_phone = 0x7f03002b;
		public static final int activity_edit_phone_two = 0x7f03002c;
		public static final int activity_forget_password_one = 0x7f03002e;
		public static final int activity_forget_password_two = 0x7f03002f;
		public static final int activity_login = 0x7f030034;
		public static final int activity_note_verify = 0x7f03003d;
		public static final int activity_person_info = 0x7f030041;
		public static final int activity_register_one = 0x7f030045;
		public static final int activity_register_two = 0x7f030046;
		public static final int activity_register_two1 = 0x7f030047;
		public static final int activity_reset_password = 0x7f03004a;
		public static final int activity_webview = 0x7f030059;
		public static final int bdp_update_activity_confirm_dialog = 0x7f03005f;
		public static final int bpush_download_progress = 0x7f030060;
		public static final int bpush_lapp_notification_layout = 0x7f030061;
		public static final int bpush_media_list = 0x7f030062;
		public static final int bpush_media_list_item = 0x7f030063;
		public static final int bpush_setundistur_time = 0x7f030064;
		public static final int c_list_activity = 0x7f030066;
		public static final int custom_activity = 0x7f03006a;
		public static final int dialog_msg = 0x7f030071;
		public static final int dialog_pic_chooser = 0x7f030073;
		public static final int dialog_update_app_tip = 0x7f030077;
		public static final int dp_confirm_dialog = 0x7f030078;
		public static final int dp_confirm_dialog1 = 0x7f030079;
		public static final int item_choose_location_citys_head_tpl = 0x7f0300a0;
		public static final int item_publish_pic = 0x7f0300c8;
		public static final int item_wifi_list = 0x7f0300d2;
		public static final int layout_listview_foot = 0x7f0300d3;
		public static final int load_empty = 0x7f0300d6;
		public static final int load_error = 0x7f0300d7;
		public static final int load_ing = 0x7f0300d8;
		public static final int main = 0x7f0300d9;
		public static final int main_footer = 0x7f0300da;
		public static final int notification_custom_builder = 0x7f0300dd;
		public static final int pull_refresh_webview = 0x7f0300ea;
		public static final int pull_to_load_footer = 0x7f0300eb;
		public static final int pull_to_refresh_header = 0x7f0300ec;
		public static final int pull_to_refresh_header1 = 0x7f0300ed;
		public static final int pulltofrefreshlistview = 0x7f0300ee;
		public static final int search_edittext = 0x7f0300f0;
		public static final int select_filter_view = 0x7f0300f4;
		public static final int tab_item = 0x7f0300fa;
		public static final int tmp_activity_main = 0x7f0300fb;
		public static final int topbar = 0x7f0300fd;
		public static final int topbar_search = 0x7f030100;
		public static final int tv = 0x7f030101;
		public static final int update_app_notification = 0x7f030124;
		public static final int view_banner = 0x7f030125;
		public static final int view_banner_item = 0x7f030126;
		public static final int view_toast = 0x7f03012c;
	}

	public static final class id {
		public static final int about_version_code = 0x7f0e0000;
		public static final int account_et = 0x7f0e00b4;
		public static final int album = 0x7f0e0097;
		public static final int auth_code_et = 0x7f0e00b6;
		public static final int auth_et = 0x7f0e00aa;
		public static final int auto_focus = 0x7f0e0005;
		public static final int banner = 0x7f0e018a;
		public static final int bpush_download_icon = 0x7f0e0140;
		public static final int bpush_download_progress = 0x7f0e0144;
		public static final int bpush_lapp_notification_big_icon_imageview = 0x7f0e0145;
		public static final int bpush_lapp_notification_content_textview = 0x7f0e0148;
		public static final int bpush_lapp_notification_time_textview = 0x7f0e0146;
		public static final int bpush_lapp_notification_title_textview = 0x7f0e0147;
		public static final int bpush_media_list_from_text = 0x7f0e014e;
		public static final int bpush_media_list_img = 0x7f0e014c;
		public static final int bpush_media_list_return_btn = 0x7f0e0149;
		public static final int bpush_media_list_time_text = 0x7f0e014f;
		public static final int bpush_media_list_title = 0x7f0e014d;
		public static final int bpush_media_none_layout = 0x7f0e014a;
		public static final int bpush_progress_percent = 0x7f0e0141;
		public static final int bpush_progress_text = 0x7f0e0143;
		public static final int bpush_progress_title = 0x7f0e0142;
		public static final int bpush_type_listview = 0x7f0e014b;
		public static final int btn_action_1 = 0x7f0e013c;
		public static final int btn_as = 0x7f0e0285;
		public static final int btn_cancel = 0x7f0e0156;
		public static final int btn_clear_log = 0x7f0e0233;
		public static final int btn_delTags = 0x7f0e023e;
		public static final int btn_guide = 0x7f0e0155;
		public static final int btn_init = 0x7f0e0238;
		public static final int btn_initAK = 0x7f0e0237;
		public static final int btn_noui = 0x7f0e0286;
		public static final int btn_rich = 0x7f0e023b;
		public static final int btn_set = 0x7f0e0154;
		public static final int btn_setTags = 0x7f0e023d;
		public static final int btn_setunDisturb = 0x7f0e0241;
		public static final int btn_showTags = 0x7f0e0240;
		public static final int btn_silence = 0x7f0e0284;
		public static final int btn_ui = 0x7f0e0283;
		public static final int btn_unbindTags = 0x7f0e023a;
		public static final int button1 = 0x7f0e0131;
		public static final int cancel = 0x7f0e00df;
		public static final int clear = 0x7f0e0270;
		public static final int code_btn = 0x7f0e00f3;
		public static final int content_et = 0x7f0e00a4;
		public static final int decode = 0x7f0e0006;
		public static final int decode_failed = 0x7f0e0007;
		public static final int decode_succeeded = 0x7f0e0008;
		public static final int delete = 0x7f0e00c0;
		public static final int edit = 0x7f0e019b;
		public static final int encode_failed = 0x7f0e0009;
		public static final int encode_succeeded = 0x7f0e000a;
		public static final int end_text = 0x7f0e0152;
		public static final int end_time_picker = 0x7f0e0153;
		public static final int firstBtnLine = 0x7f0e0236;
		public static final int forget_password_tv = 0x7f0e00c9;
		public static final int fourBtnLine = 0x7f0e023f;
		public static final int fromCamera = 0x7f0e016e;
		public static final int fromGallery = 0x7f0e016f;
		public static final int get_auth_code_btn = 0x7f0e00ab;
		public static final int gridview = 0x7f0e000b;
		public static final int head_hint = 0x7f0e00e1;
		public static final int head_iv = 0x7f0e00e2;
		public static final int head_ll = 0x7f0e0099;
		public static final int icon_iv = 0x7f0e0327;
		public static final int identity = 0x7f0e00e8;
		public static final int identity_ll = 0x7f0e00e7;
		public static final int imageView = 0x7f0e01fd;
		public static final int imageView1 = 0x7f0e0130;
		public static final int indicator = 0x7f0e0157;
		public static final int input = 0x7f0e017c;
		public static final int inputArea = 0x7f0e0292;
		public static final int input_invate_btn = 0x7f0e00f8;
		public static final int invite = 0x7f0e00eb;
		public static final int invite_et = 0x7f0e00f4;
		public static final int invite_line = 0x7f0e00f5;
		public static final int invite_ll = 0x7f0e00ea;
		public static final int iv_circleimage = 0x7f0e00f9;
		public static final int launch_product_query = 0x7f0e000e;
		public static final int left = 0x7f0e003a;
		public static final int left_btn = 0x7f0e017a;
		public static final int left_ib = 0x7f0e028d;
		public static final int left_ll = 0x7f0e028c;
		public static final int left_tv = 0x7f0e028e;
		public static final int light = 0x7f0e0098;
		public static final int lin_other_btns = 0x7f0e013d;
		public static final int line = 0x7f0e008d;
		public static final int listview_msg = 0x7f0e000f;
		public static final int listview_scrollstate = 0x7f0e0010;
		public static final int ll_account_et = 0x7f0e00b3;
		public static final int ll_assword_again = 0x7f0e00b9;
		public static final int ll_auth_code_et = 0x7f0e00b5;
		public static final int ll_code = 0x7f0e00a9;
		public static final int ll_password = 0x7f0e00b7;
		public static final int ll_phone = 0x7f0e00c4;
		public static final int loc_city = 0x7f0e01e8;
		public static final int login_btn = 0x7f0e00c7;
		public static final int logtip_fra = 0x7f0e0231;
		public static final int man_tv = 0x7f0e00fb;
		public static final int member = 0x7f0e00e6;
		public static final int member_ll = 0x7f0e00e5;
		public static final int message = 0x7f0e0169;
		public static final int moocView = 0x7f0e0267;
		public static final int name_ll = 0x7f0e00e3;
		public static final int name_tv = 0x7f0e00d9;
		public static final int next_btn = 0x7f0e00ac;
		public static final int nick_name_et = 0x7f0e00fa;
		public static final int notice = 0x7f0e00fe;
		public static final int notification_icon = 0x7f0e024b;
		public static final int notification_text = 0x7f0e024d;
		public static final int notification_time = 0x7f0e024e;
		public static final int notification_title = 0x7f0e024c;
		public static final int pager = 0x7f0e00c2;
		public static final int password = 0x7f0e0101;
		public static final int password_again_et = 0x7f0e00ba;
		public static final int password_et = 0x7f0e00b8;
		public static final int password_linear = 0x7f0e0100;
		public static final int phone = 0x7f0e00d1;
		public static final int phone_et = 0x7f0e007e;
		public static final int phone_ets = 0x7f0e00ae;
		public static final int phone_ll = 0x7f0e00a8;
		public static final int phone_lls = 0x7f0e00ad;
		public static final int phone_no_et = 0x7f0e00c5;
		public static final int pic = 0x7f0e008f;
		public static final int play = 0x7f0e0226;
		public static final int preview_view = 0x7f0e0095;
		public static final int progress = 0x7f0e0168;
		public static final int progressBar = 0x7f0e0214;
		public static final int progressBar1 = 0x7f0e0230;
		public static final int progress_pb = 0x7f0e0322;
		public static final int progress_tv = 0x7f0e0321;
		public static final int pullToRefreshListView = 0x7f0e0090;
		public static final int pull_to_load_footer_content = 0x7f0e025f;
		public static final int pull_to_load_footer_hint_textview = 0x7f0e0261;
		public static final int pull_to_load_footer_progressbar = 0x7f0e0260;
		public static final int pull_to_refresh_header_arrow = 0x7f0e0265;
		public static final int pull_to_refresh_header_content = 0x7f0e0262;
		public static final int pull_to_refresh_header_hint_textview = 0x7f0e0264;
		public static final int pull_to_refresh_header_progressbar = 0x7f0e0266;
		public static final int pull_to_refresh_header_text = 0x7f0e0263;
		public static final int pull_webview = 0x7f0e025e;
		public static final int qq = 0x7f0e008a;
		public static final int quit = 0x7f0e0013;
		public static final int receive_address = 0x7f0e00ed;
		public static final int receive_address_ll = 0x7f0e00ec;
		public static final int register = 0x7f0e00c8;
		public static final int register_btn = 0x7f0e00c6;
		public static final int register_tip = 0x7f0e00f6;
		public static final int repetition_password = 0x7f0e0103;
		public static final int repetition_password_linear = 0x7f0e0102;
		public static final int restart_preview = 0x7f0e0014;
		public static final int return_scan_result = 0x7f0e0015;
		public static final int right = 0x7f0e003b;
		public static final int right2_ib = 0x7f0e0290;
		public static final int right_btn = 0x7f0e017b;
		public static final int right_ib = 0x7f0e0291;
		public static final int right_tv = 0x7f0e028f;
		public static final int rl_titlebar = 0x7f0e0289;
		public static final int search_book_contents_failed = 0x7f0e0016;
		public static final int search_book_contents_succeeded = 0x7f0e0017;
		public static final int secendBtnLine = 0x7f0e0239;
		public static final int select = 0x7f0e00fd;
		public static final int selected_view = 0x7f0e0018;
		public static final int sex_girl = 0x7f0e009d;
		public static final int sex_man = 0x7f0e009c;
		public static final int signal_strenth = 0x7f0e022c;
		public static final int split = 0x7f0e0019;
		public static final int start_text = 0x7f0e0150;
		public static final int start_time_picker = 0x7f0e0151;
		public static final int stroll_text = 0x7f0e0234;
		public static final int succend_btn = 0x7f0e0104;
		public static final int tab_1 = 0x7f0e0242;
		public static final int tab_2 = 0x7f0e0243;
		public static final int tab_3 = 0x7f0e0244;
		public static final int tab_4 = 0x7f0e0245;
		public static final int textView = 0x7f0e022b;
		public static final int textView1 = 0x7f0e022f;
		public static final int text_head = 0x7f0e015f;
		public static final int text_log = 0x7f0e0235;
		public static final int text_log_tip = 0x7f0e0232;
		public static final int thirdBtnLine = 0x7f0e023c;
		public static final int tip = 0x7f0e00de;
		public static final int tip_tv = 0x7f0e0179;
		public static final int title = 0x7f0e0059;
		public static final int title_iv = 0x7f0e028b;
		public static final int title_ll = 0x7f0e028a;
		public static final int title_tv = 0x7f0e01d4;
		public static final int topbar = 0x7f0e007c;
		public static final int topbar_note = 0x7f0e00d0;
		public static final int topbar_reset = 0x7f0e00ff;
		public static final int txt_action_2 = 0x7f0e013e;
		public static final int txt_action_3 = 0x7f0e013f;
		public static final int txt_log = 0x7f0e0287;
		public static final int txt_main_tip = 0x7f0e013a;
		public static final int txt_minor_tip = 0x7f0e013b;
		public static final int txt_title = 0x7f0e0139;
		public static final int user_name = 0x7f0e00e4;
		public static final int user_phone = 0x7f0e00e9;
		public static final int view = 0x7f0e00f2;
		public static final int viewfinder_view = 0x7f0e0096;
		public static final int voiceIconIv = 0x7f0e001d;
		public static final int voiceTv = 0x7f0e001e;
		public static final int webview = 0x7f0e001f;
		public static final int weixin = 0x7f0e0089;
		public static final int woman_tv = 0x7f0e00fc;
		public static final int xieyi = 0x7f0e00f7;
	}

	public static final class drawable {
		public static final int album_n = 0x7f02003b;
		public static final int album_p = 0x7f02003c;
		public static final int auth_code_btn_bg = 0x7f02003d;
		public static final int bdp_update_bg_dialog_btn = 0x7f02003f;
		public static final int bdp_update_bg_dialog_content = 0x7f020040;
		public static final int bdp_update_bg_dialog_title = 0x7f020041;
		public static final int bdp_update_logo = 0x7f020042;
		public static final int bdp_update_progress_download = 0x7f020043;
		public static final int bg = 0x7f020044;
		public static final int bg_album = 0x7f020045;
		public static final int bg_auth_code = 0x7f020046;
		public static final int bg_light = 0x7f02004e;
		public static final int bg_man = 0x7f020050;
		public static final int bg_microblog = 0x7f020052;
		public static final int bg_qq = 0x7f020058;
		public static final int bg_rectangle_blue = 0x7f02005a;
		public static final int bg_rectangle_green = 0x7f02005b;
		public static final int bg_rectangle_red = 0x7f02005c;
		public static final int bg_register = 0x7f02005d;
		public static final int bg_search_gray = 0x7f020065;
		public static final int bg_search_white = 0x7f020066;
		public static final int bg_top = 0x7f020068;
		public static final int bg_try_again = 0x7f020069;
		public static final int bg_weixin = 0x7f02006a;
		public static final int bg_woman = 0x7f02006b;
		public static final int bpush_lapp_notification_status_icon = 0x7f02006c;
		public static final int bpush_list_item_bg = 0x7f02006d;
		public static final int bpush_message_prompt = 0x7f02006e;
		public static final int bpush_return_btn = 0x7f02006f;
		public static final int bpush_top_bg = 0x7f020070;
		public static final int c_item_selector = 0x7f020073;
		public static final int c_loading = 0x7f020074;
		public static final int c_loading_failure = 0x7f020075;
		public static final int c_scrollbar = 0x7f020078;
		public static final int c_topbar_input_bg = 0x7f020079;
		public static final int camera = 0x7f02007c;
		public static final int center_dialog_bg = 0x7f020084;
		public static final int clear = 0x7f020088;
		public static final int default_button = 0x7f02008a;
		public static final int dialog_first_item_bg = 0x7f020093;
		public static final int dialog_first_item_bg_p = 0x7f020094;
		public static final int dialog_item_bg = 0x7f020095;
		public static final int dialog_item_bg_n = 0x7f020096;
		public static final int dialog_item_bg_p = 0x7f020097;
		public static final int dialog_last_item_bg = 0x7f020098;
		public static final int dialog_last_item_bg_p = 0x7f020099;
		public static final int divider_line = 0x7f0200a3;
		public static final int dp_dialog_confirm_bg = 0x7f0200a5;
		public static final int dp_dialog_confirm_left_action_bg = 0x7f0200a6;
		public static final int dp_dialog_confirm_left_action_bg_n = 0x7f0200a7;
		public static final int dp_dialog_confirm_left_action_bg_p = 0x7f0200a8;
		public static final int dp_dialog_confirm_onebtn_action_bg = 0x7f0200a9;
		public static final int dp_dialog_confirm_right_action_bg = 0x7f0200aa;
		public static final int dp_dialog_confirm_right_action_bg_n = 0x7f0200ab;
		public static final int dp_dialog_confirm_right_action_bg_p = 0x7f0200ac;
		public static final int dp_dialog_input_bg = 0x7f0200ad;
		public static final int dp_tab_1_c = 0x7f0200b0;
		public static final int dp_tab_1_n = 0x7f0200b1;
		public static final int dp_tab_2_c = 0x7f0200b2;
		public static final int dp_tab_2_n = 0x7f0200b3;
		public static final int dp_tab_3_c = 0x7f0200b4;
		public static final int dp_tab_3_n = 0x7f0200b5;
		public static final int dp_tab_4_c = 0x7f0200b6;
		public static final int dp_tab_4_n = 0x7f0200b7;
		public static final int dp_topbar_bg = 0x7f0200b8;
		public static final int head1 = 0x7f0200bf;
		public static final int head_person = 0x7f0200c0;
		public static final int ic_launcher = 0x7f0200d2;
		public static final int icon_2_1 = 0x7f0200d5;
		public static final int icon_2_2 = 0x7f0200d6;
		public static final int icon_3_1 = 0x7f0200d7;
		public static final int icon_3_2 = 0x7f0200d8;
		public static final int icon_3_3 = 0x7f0200d9;
		public static final int icon_auth_code_n = 0x7f0200e2;
		public static final int icon_auth_code_p = 0x7f0200e3;
		public static final int icon_back = 0x7f0200e4;
		public static final int icon_default = 0x7f0200ec;
		public static final int icon_location = 0x7f020108;
		public static final int icon_login_n = 0x7f02010a;
		public static final int icon_login_p = 0x7f02010b;
		public static final int icon_man_n = 0x7f02010c;
		public static final int icon_man_p = 0x7f02010d;
		public static final int icon_mask = 0x7f020111;
		public static final int icon_microblog_login_n = 0x7f020115;
		public static final int icon_microblog_login_p = 0x7f020116;
		public static final int icon_new = 0x7f020129;
		public static final int icon_publish_add = 0x7f020137;
		public static final int icon_publish_delete = 0x7f020138;
		public static final int icon_qq_login_n = 0x7f020139;
		public static final int icon_qq_login_p = 0x7f02013a;
		public static final int icon_right_arrow = 0x7f020141;
		public static final int icon_select = 0x7f020146;
		public static final int icon_sign_in = 0x7f02014c;
		public static final int icon_tap_down = 0x7f020155;
		public static final int icon_tap_up = 0x7f020156;
		public static final int icon_top_n = 0x7f020159;
		public static final int icon_top_p = 0x7f02015a;
		public static final int icon_topbar_search = 0x7f02015b;
		public static final int icon_unselect2 = 0x7f02015d;
		public static final int icon_weixin_login_n = 0x7f020169;
		public static final int icon_weixin_login_p = 0x7f02016a;
		public static final int icon_woman_n = 0x7f02016f;
		public static final int icon_woman_p = 0x7f020170;
		public static final int light_n = 0x7f020177;
		public static final int light_p = 0x7f020178;
		public static final int loading_rotation = 0x7f020179;
		public static final int login_icon = 0x7f02017a;
		public static final int main_banner_image_bg = 0x7f02017b;
		public static final int modifiy_phone_bg = 0x7f02017f;
		public static final int pager_indicator_dot_1 = 0x7f020188;
		public static final int pager_indicator_dot_2 = 0x7f020189;
		public static final int press_btn_bg = 0x7f02018d;
		public static final int progress_rotation = 0x7f02018e;
		public static final int pulltorefresh_arrow_down = 0x7f020190;
		public static final int pulltorefresh_arrow_up = 0x7f020191;
		public static final int rating_bar = 0x7f020193;
		public static final int search = 0x7f02019b;
		public static final int select_checkbox = 0x7f02019c;
		public static final int select_get = 0x7f02019d;
		public static final int selected_chekbox = 0x7f0201a0;
		public static final int shape_search = 0x7f0201ac;
		public static final int simple_notification_icon = 0x7f0201af;
		public static final int sing_in_bg = 0x7f0201b0;
		public static final int single_unselect_transparent = 0x7f0201b1;
		public static final int star_n = 0x7f0201b3;
		public static final int star_p = 0x7f0201b4;
		public static final int temp_head = 0x7f0201c6;
		public static final int text_cursor = 0x7f0201c7;
		public static final int toast_background = 0x7f0201ca;
		public static final int toast_bg = 0x7f0201cb;
		public static final int topbar_loading = 0x7f0201cc;
		public static final int transparent_height_42 = 0x7f0201ce;
		public static final int voice_error_face = 0x7f020259;
		public static final int voice_fork = 0x7f02025a;
		public static final int voice_progressbar = 0x7f02025b;
		public static final int xsearch_msg_pull_arrow_down = 0x7f02025e;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f080018;
		public static final int activity_vertical_margin = 0x7f08004a;

		public static final int footer_height = 0x7f080055;

		public static final int footer_padding = 0x7f080056;

		public static final int header_height = 0x7f080057;

		public static final int textSP10 = 0x7f08006a;

		public static final int textSP11 = 0x7f08006b;

		public static final int textSP12 = 0x7f08006c;

		public static final int textSP13 = 0x7f08006d;

		public static final int textSP14 = 0x7f08006e;

		public static final int textSP15 = 0x7f08006f;

		public static final int textSP16 = 0x7f080070;

		public static final int textSP17 = 0x7f080071;

		public static final int textSP18 = 0x7f080072;

		public static final int textSP20 = 0x7f080073;

		public static final int textSP22 = 0x7f080074;

		public static final int textSP24 = 0x7f080075;

		public static final int textSP26 = 0x7f080076;

		public static final int textSP28 = 0x7f080077;

		public static final int textSP30 = 0x7f080078;
	}

	public static final class color {
		public static final int background_tab_pressed = 0x7f0c0016;

		public static final int bg_gray = 0x7f0c001c;
		public static final int black = 0x7f0c001d;
		public static final int blue = 0x7f0c001f;
		public static final int divide_line = 0x7f0c0030;
		public static final int dp_black = 0x7f0c0037;
		public static final int dp_black_light_1 = 0x7f0c0038;
		public static final int dp_black_light_2 = 0x7f0c0039;
		public static final int dp_blue = 0x7f0c003a;
		public static final int dp_c_item_selected = 0x7f0c003b;
		public static final int dp_c_item_unselected = 0x7f0c003c;
		public static final int dp_divider_line = 0x7f0c003d;
		public static final int dp_gray = 0x7f0c003e;
		public static final int dp_green = 0x7f0c003f;
		public static final int dp_red = 0x7f0c0040;
		public static final int dp_white = 0x7f0c0041;
		public static final int green = 0x7f0c0047;
		public static final int grey = 0x7f0c0001;
		public static final int lime = 0x7f0c004d;
		public static final int login_btn_n = 0x7f0c0050;
		public static final int login_btn_p = 0x7f0c0051;
		public static final int login_edit = 0x7f0c0052;
		public static final int login_text_topic = 0x7f0c0053;
		public static final int orange_button = 0x7f0c0059;
		public static final int possible_result_points = 0x7f0c005b;
		public static final int qd_bg = 0x7f0c0064;
		public static final int red = 0x7f0c0065;

		public static final int register_btn_n = 0x7f0c0066;
		public static final int register_btn_p = 0x7f0c0067;
		public static final int result_view = 0x7f0c0068;
		public static final int text_bg20 = 0x7f0c0003;
		public static final int text_bg22 = 0x7f0c0092;
		public static final int text_bg29 = 0x7f0c0093;
		public static final int text_bg33 = 0x7f0c0094;
		public static final int text_bg60 = 0x7f0c0004;
		public static final int text_bg90 = 0x7f0c0005;
		public static final int text_bgb0 = 0x7f0c0006;
		public static final int text_red = 0x7f0c0007;
		public static final int text_yellow = 0x7f0c0095;
		public static final int topbar_bg = 0x7f0c0096;
		public static final int topbar_text = 0x7f0c0097;
		public static final int topic = 0x7f0c0098;
		public static final int topic_text = 0x7f0c0099;
		public static final int translucence = 0x7f0c009a;
		public static final int two_code_title = 0x7f0c009c;
		public static final int viewfinder_mask = 0x7f0c00aa;
		public static final int white = 0x7f0c00ab;
		public static final int window_bg = 0x7f0c00ac;
	}

	public static final class attr {
		public static final int border_color = 0x7f01002a;
		public static final int border_width = 0x7f010029;
		public static final int bordersWidth = 0x7f0100fe;
		public static final int mv_originalImg = 0x7f010028;
		public static final int mv_ultimateColor = 0x7f010027;

		public static final int offBorderColor = 0x7f0100ff;

		public static final int offColor = 0x7f010100;

		public static final int onColor = 0x7f010101;

		public static final int pstsDividerColor = 0x7f010058;

		public static final int pstsDividerPadding = 0x7f01005b;

		public static final int pstsIndicatorColor = 0x7f010056;

		public static final int pstsIndicatorHeight = 0x7f010059;
		public static final int pstsScrollOffset = 0x7f01005d;

		public static final int pstsShouldExpand = 0x7f01005f;

		public static final int pstsTabBackground = 0x7f01005e;

		public static final int pstsTabPaddingLeftRight = 0x7f01005c;

		public static final int pstsTextAllCaps = 0x7f010060;
		public static final int pstsUnderlineColor = 0x7f010057;
		public static final int pstsUnderlineHeight = 0x7f01005a;

		public static final int spotColor = 0x7f010102;
	}

	public static final class array {
		public static final int select_filter_btns = 0x7f0d0000;
	}

	public static final class anim {
		public static final int activity_close = 0x7f04000a;
		public static final int activity_enter_left = 0x7f04000b;
		public static final int activity_enter_right = 0x7f04000c;
		public static final int activity_exit_left = 0x7f04000d;
		public static final int activity_exit_right = 0x7f04000e;
		public static final int activity_open = 0x7f04000f;
		public static final int bottom_dialog_enter = 0x7f040010;
		public static final int bottom_dialog_exit = 0x7f040011;
		public static final int breath_light_anim = 0x7f040012;
		public static final int dialog_enter_anim = 0x7f040013;
		public static final int dialog_exit_anim = 0x7f040014;
		public static final int dp_activity_enter_left = 0x7f040015;
		public static final int dp_activity_enter_right = 0x7f040016;
		public static final int dp_activity_exit_left = 0x7f040017;
		public static final int dp_activity_exit_right = 0x7f040018;
		public static final int dp_bottom_dialog_enter = 0x7f040019;
		public static final int dp_bottom_dialog_exit = 0x7f04001a;
		public static final int dp_breath_light_anim = 0x7f04001b;
		public static final int dp_shaking = 0x7f04001c;
		public static final int layout_anim_zoom_in = 0x7f04001f;
		public static final int shaking = 0x7f04002a;

		public static final int zoom_in = 0x7f040033;
	}
}
