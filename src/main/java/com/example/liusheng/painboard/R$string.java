/*
 * Android string resource identifiers for the painting app, held as named int constants that code
 * passes to the platform's resource lookup, for example Context.getString or TextView.setText, to
 * get the localized text. The class holds no state and no logic. Each value is 0x7f0e0000 plus the
 * entry's position in declaration order. The 833 entries run without gaps from 0x7f0e0000 to
 * 0x7f0e0340, and the names are sorted ascending by character code. The strings themselves live in
 * the resource tables, not here, so this class only maps a name to a number.
 */
package com.example.liusheng.painboard;

/**
 * Each field is a static final int set from a constant expression, so the Java compiler inlines
 * the number into every class that reads it. A class compiled against one set of values keeps the
 * old numbers until it is recompiled, and changing a value here without rebuilding its users makes
 * them fetch a different string. Being compile-time constants, the fields can also serve as case
 * labels in a switch. The class is final and its only constructor is private, so it can be neither
 * subclassed nor instantiated. All access goes through the static fields.
 */
public final class R$string {
    /**
     * The first entry takes offset zero, so its value is exactly 0x7f0e0000, which is 2131623936
     * in decimal. It sorts ahead of every lowercase name because uppercase letters have lower
     * character codes than lowercase ones: 'B' is 0x42 and 'a' is 0x61. For the same reason the
     * other two BB_ entries come right after it, at offsets 1 and 2.
     */
    public static final int BB_CleanCanvasOrNot = 0x7f0e0000;
    public static final int BB_Select_from_the_album = 0x7f0e0001;
    public static final int BB_select_backgroundImage = 0x7f0e0002;
    /**
     * The abc_ entries form one contiguous run from offset 0x03 to 0x1f. That is 0x1f − 0x03 + 1 =
     * 29 constants, all sharing the prefix and so kept together by the sort. Since the IDs depend
     * only on sorted position, inserting a name that sorts before this block would shift each of
     * these values up by one.
     */
    public static final int abc_action_bar_home_description = 0x7f0e0003;
    public static final int abc_action_bar_up_description = 0x7f0e0004;
    public static final int abc_action_menu_overflow_description = 0x7f0e0005;
    public static final int abc_action_mode_done = 0x7f0e0006;
    public static final int abc_activity_chooser_view_see_all = 0x7f0e0007;
    public static final int abc_activitychooserview_choose_application = 0x7f0e0008;
    public static final int abc_capital_off = 0x7f0e0009;
    public static final int abc_capital_on = 0x7f0e000a;
    /**
     * Only the integer handle is held here. The font family text for these entries is resolved at
     * runtime from the resource tables. Resolving it needs a Context or Resources object, because
     * the int alone carries no string data.
     */
    public static final int abc_font_family_body_1_material = 0x7f0e000b;
    public static final int abc_font_family_body_2_material = 0x7f0e000c;
    public static final int abc_font_family_button_material = 0x7f0e000d;
    public static final int abc_font_family_caption_material = 0x7f0e000e;
    public static final int abc_font_family_display_1_material = 0x7f0e000f;
    public static final int abc_font_family_display_2_material = 0x7f0e0010;
    public static final int abc_font_family_display_3_material = 0x7f0e0011;
    public static final int abc_font_family_display_4_material = 0x7f0e0012;
    public static final int abc_font_family_headline_material = 0x7f0e0013;
    public static final int abc_font_family_menu_material = 0x7f0e0014;
    public static final int abc_font_family_subhead_material = 0x7f0e0015;
    public static final int abc_font_family_title_material = 0x7f0e0016;
    public static final int abc_search_hint = 0x7f0e0017;
    public static final int abc_searchview_description_clear = 0x7f0e0018;
    public static final int abc_searchview_description_query = 0x7f0e0019;
    public static final int abc_searchview_description_search = 0x7f0e001a;
    public static final int abc_searchview_description_submit = 0x7f0e001b;
    public static final int abc_searchview_description_voice = 0x7f0e001c;
    public static final int abc_shareactionprovider_share_with = 0x7f0e001d;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0e001e;
    public static final int abc_toolbar_collapse_description = 0x7f0e001f;
    /**
     * This entry sits at offset 0x20, decimal 32, which gives 0x7f0e0020. It follows the abc_
     * block because "abc" sorts before "abo": 'c' (0x63) comes before 'o' (0x6f) at the third
     * character.
     */
    public static final int about = 0x7f0e0020;
    public static final int about_date = 0x7f0e0021;
    /**
     * Both ac_search_no_result entries sort after every abc_ entry and before accept. At the third
     * character '_' (0x5f) is lower than 'c' (0x63), so "ac_" precedes "acc", while "ab" precedes
     * "ac" at the second character.
     */
    public static final int ac_search_no_result_pre = 0x7f0e0022;
    public static final int ac_search_no_result_suffix = 0x7f0e0023;
    public static final int accept = 0x7f0e0024;
    public static final int actionbar_chatroom_btn = 0x7f0e0025;
    public static final int actionbar_contact = 0x7f0e0026;
    public static final int actionbar_conversation = 0x7f0e0027;
    public static final int actionbar_me = 0x7f0e0028;
    public static final int actionbar_msg = 0x7f0e0029;
    /**
     * The entries add, add_friend and added show the prefix rule. A name that is a prefix of
     * another sorts first, so add at 0x2a precedes add_friend at 0x2b. The whole add_… group then
     * precedes added at 0x31, because '_' (0x5f) is lower than 'e' (0x65).
     */
    public static final int add = 0x7f0e002a;
    public static final int add_friend = 0x7f0e002b;
    public static final int add_friend_to_group_title = 0x7f0e002c;
    public static final int add_friend_without_confirm = 0x7f0e002d;
    public static final int add_to_blacklist = 0x7f0e002e;
    public static final int add_to_blacklist_success_hint = 0x7f0e002f;
    public static final int add_to_friend = 0x7f0e0030;
    public static final int added = 0x7f0e0031;
    public static final int adding_group_member_hint = 0x7f0e0032;
    public static final int adding_hint = 0x7f0e0033;
    public static final int album = 0x7f0e0034;
    public static final int all_day_remind_hit = 0x7f0e0035;
    public static final int all_group_members = 0x7f0e0036;
    public static final int all_images = 0x7f0e0037;
    public static final int already_select = 0x7f0e0038;
    public static final int animal = 0x7f0e0039;
    /**
     * The app_name entry is at offset 0x3a, decimal 58, so its value is 0x7f0e003a, or 2131623936
     * + 58 = 2131623994 in decimal. It precedes appbar_scrolling_view_behavior because "app_"
     * sorts before "appb": '_' (0x5f) is lower than 'b' (0x62).
     */
    public static final int app_name = 0x7f0e003a;
    public static final int appbar_scrolling_view_behavior = 0x7f0e003b;
    /**
     * The appdownloader_ entries run contiguously from 0x3c to 0x65. That is 0x65 − 0x3c + 1 = 42
     * constants, and their order follows the names, not any sequence in which the strings are
     * shown.
     */
    public static final int appdownloader_button_cancel_download = 0x7f0e003c;
    public static final int appdownloader_button_queue_for_wifi = 0x7f0e003d;
    public static final int appdownloader_button_start_now = 0x7f0e003e;
    /**
     * The int only selects the entry. Whether the stored text takes format arguments, and how
     * many, is decided by the string resource itself and not by anything in this class.
     */
    public static final int appdownloader_download_percent = 0x7f0e003f;
    public static final int appdownloader_download_remaining = 0x7f0e0040;
    public static final int appdownloader_download_unknown_title = 0x7f0e0041;
    public static final int appdownloader_duration_hours = 0x7f0e0042;
    public static final int appdownloader_duration_minutes = 0x7f0e0043;
    public static final int appdownloader_duration_seconds = 0x7f0e0044;
    public static final int appdownloader_jump_unknown_source = 0x7f0e0045;
    public static final int appdownloader_label_cancel = 0x7f0e0046;
    public static final int appdownloader_label_ok = 0x7f0e0047;
    public static final int appdownloader_notification_download = 0x7f0e0048;
    public static final int appdownloader_notification_download_complete_open = 0x7f0e0049;
    public static final int appdownloader_notification_download_complete_with_install = 0x7f0e004a;
    public static final int appdownloader_notification_download_complete_without_install = 0x7f0e004b;
    public static final int appdownloader_notification_download_delete = 0x7f0e004c;
    public static final int appdownloader_notification_download_failed = 0x7f0e004d;
    public static final int appdownloader_notification_download_install = 0x7f0e004e;
    public static final int appdownloader_notification_download_open = 0x7f0e004f;
    public static final int appdownloader_notification_download_pause = 0x7f0e0050;
    public static final int appdownloader_notification_download_restart = 0x7f0e0051;
    public static final int appdownloader_notification_download_resume = 0x7f0e0052;
    public static final int appdownloader_notification_download_space_failed = 0x7f0e0053;
    public static final int appdownloader_notification_download_waiting_net = 0x7f0e0054;
    /**
     * The two waiting_ entries are adjacent only because their names sort next to each other:
     * "waiting_net" before "waiting_wifi", since 'n' is lower than 'w'. Code must look each one up
     * by its own field and not derive one from the other by adding or subtracting.
     */
    public static final int appdownloader_notification_download_waiting_wifi = 0x7f0e0055;
    public static final int appdownloader_notification_downloading = 0x7f0e0056;
    public static final int appdownloader_notification_install_finished_open = 0x7f0e0057;
    public static final int appdownloader_notification_need_wifi_for_size = 0x7f0e0058;
    public static final int appdownloader_notification_paused_in_background = 0x7f0e0059;
    public static final int appdownloader_notification_pausing = 0x7f0e005a;
    public static final int appdownloader_notification_prepare = 0x7f0e005b;
    public static final int appdownloader_notification_request_btn_no = 0x7f0e005c;
    public static final int appdownloader_notification_request_btn_yes = 0x7f0e005d;
    public static final int appdownloader_notification_request_message = 0x7f0e005e;
    public static final int appdownloader_notification_request_title = 0x7f0e005f;
    public static final int appdownloader_notification_waiting_download_complete_handler = 0x7f0e0060;
    public static final int appdownloader_tip = 0x7f0e0061;
    public static final int appdownloader_wifi_recommended_body = 0x7f0e0062;
    public static final int appdownloader_wifi_recommended_title = 0x7f0e0063;
    public static final int appdownloader_wifi_required_body = 0x7f0e0064;
    public static final int appdownloader_wifi_required_title = 0x7f0e0065;
    public static final int area = 0x7f0e0066;
    public static final int audio = 0x7f0e0067;
    public static final int avatar_modify_succeed_toast = 0x7f0e0068;
    public static final int background_msg_remind_time = 0x7f0e0069;
    /**
     * The names are used exactly as declared. The pair baocun_failed and baocun_success sit at
     * offsets 0x6a and 0x6b, in alphabetical order of their suffixes.
     */
    public static final int baocun_failed = 0x7f0e006a;
    public static final int baocun_success = 0x7f0e006b;
    public static final int begin_time = 0x7f0e006c;
    public static final int birthday = 0x7f0e006d;
    public static final int bottom_sheet_behavior = 0x7f0e006e;
    public static final int btn_send = 0x7f0e006f;
    /**
     * The entries btn_text_speak and btn_text_speak_over illustrate prefix ordering again. The
     * shorter name takes 0x70 and the longer one 0x71, because a name that runs out of characters
     * first sorts lower.
     */
    public static final int btn_text_speak = 0x7f0e0070;
    public static final int btn_text_speak_over = 0x7f0e0071;
    public static final int business_cooperation = 0x7f0e0072;
    public static final int camera_not_prepared = 0x7f0e0073;
    public static final int cancel = 0x7f0e0074;
    public static final int cat = 0x7f0e0075;
    public static final int change_avatar = 0x7f0e0076;
    public static final int change_nickname_hint = 0x7f0e0077;
    public static final int change_old_password_hit = 0x7f0e0078;
    /**
     * Within the change_password group, the bare change_password sorts first at 0x79, then _hit,
     * _message, _re_hit and _title. Every one of them precedes change_user_btn at 0x7e, since 'p'
     * is lower than 'u' after the shared "change_" prefix.
     */
    public static final int change_password = 0x7f0e0079;
    public static final int change_password_hit = 0x7f0e007a;
    public static final int change_password_message = 0x7f0e007b;
    public static final int change_password_re_hit = 0x7f0e007c;
    public static final int change_password_title = 0x7f0e007d;
    public static final int change_user_btn = 0x7f0e007e;
    public static final int character_counter_pattern = 0x7f0e007f;
    /**
     * charcoal at 0x80 follows character_counter_pattern at 0x7f. "chara" sorts before "charc" at
     * the fifth character.
     */
    public static final int charcoal = 0x7f0e0080;
    public static final int chat_detail_add = 0x7f0e0081;
    public static final int chat_detail_group_title = 0x7f0e0082;
    public static final int chat_detail_title = 0x7f0e0083;
    public static final int chat_peoples_num = 0x7f0e0084;
    public static final int choose = 0x7f0e0085;
    public static final int choose_album_title = 0x7f0e0086;
    public static final int close_all_day_remind = 0x7f0e0087;
    public static final int color = 0x7f0e0088;
    public static final int color_brush = 0x7f0e0089;
    public static final int color_everybrushdifferent = 0x7f0e008a;
    public static final int combine_title = 0x7f0e008b;
    public static final int commit = 0x7f0e008c;
    /**
     * Only the resource handle is stored here. The message itself is resolved through the
     * platform's resource lookup, so the same int can yield different text under different device
     * locales.
     */
    public static final int common_google_play_services_unknown_issue = 0x7f0e008d;
    public static final int common_sure = 0x7f0e008e;
    public static final int confirm_password = 0x7f0e008f;
    public static final int connect_failed_toast = 0x7f0e0090;
    public static final int create_group = 0x7f0e0091;
    public static final int create_user = 0x7f0e0092;
    public static final int creating_hint = 0x7f0e0093;
    public static final int creating_msg = 0x7f0e0094;
    public static final int crop_image_title = 0x7f0e0095;
    public static final int cross_app_key = 0x7f0e0096;
    /**
     * The name customerService contains an uppercase letter, but it still sorts among the
     * lowercase names after cross_app_key. The decision falls at the second character, where 'r'
     * (0x72) precedes 'u' (0x75), before the uppercase 'S' is reached.
     */
    public static final int customerService = 0x7f0e0097;
    public static final int decline_friend_invitation = 0x7f0e0098;
    /**
     * The int stored here is a lookup key into the string resources and not the client identifier
     * itself. Reading the identifier requires resolving this handle at runtime.
     */
    public static final int default_web_client_id = 0x7f0e0099;
    public static final int delete = 0x7f0e009a;
    public static final int delete_friend_dialog_title = 0x7f0e009b;
    public static final int delete_group_by_creator = 0x7f0e009c;
    public static final int deleted_by_creator = 0x7f0e009d;
    /**
     * The entry deleted_draw at 0x9e sits after deleted_by_creator at 0x9d and before
     * deleting_group_member_hint at 0x9f. "deleted_b" precedes "deleted_d", and "deletede…"
     * precedes "deletin…" because 'e' is lower than 'i'.
     */
    public static final int deleted_draw = 0x7f0e009e;
    public static final int deleting_group_member_hint = 0x7f0e009f;
    public static final int deleting_hint = 0x7f0e00a0;
    public static final int demo_version_name = 0x7f0e00a1;
    public static final int description = 0x7f0e00a2;
    public static final int detail_info = 0x7f0e00a3;
    public static final int device_info = 0x7f0e00a4;
    public static final int device_text = 0x7f0e00a5;
    public static final int dialog_permission_button = 0x7f0e00a6;
    public static final int dialog_permission_name = 0x7f0e00a7;
    public static final int disagree_info = 0x7f0e00a8;
    public static final int disturb_description = 0x7f0e00a9;
    public static final int document = 0x7f0e00aa;
    public static final int download_completed_toast = 0x7f0e00ab;
    public static final int download_file_failed = 0x7f0e00ac;
    public static final int download_file_succeed = 0x7f0e00ad;
    public static final int downloading_hint = 0x7f0e00ae;
    public static final int draft = 0x7f0e00af;
    public static final int edit_friend_info_count = 0x7f0e00b0;
    public static final int edit_signature_count = 0x7f0e00b1;
    public static final int edit_signature_title = 0x7f0e00b2;
    public static final int empty_artboard = 0x7f0e00b3;
    public static final int end_time = 0x7f0e00b4;
    public static final int exit = 0x7f0e00b5;
    public static final int exit_group_by_creator = 0x7f0e00b6;
    public static final int exit_group_event = 0x7f0e00b7;
    public static final int exiting_group_toast = 0x7f0e00b8;
    public static final int feedback = 0x7f0e00b9;
    public static final int fetch_user_info_failed = 0x7f0e00ba;
    public static final int file = 0x7f0e00bb;
    public static final int file_already_copy_hint = 0x7f0e00bc;
    public static final int file_fetch_failed = 0x7f0e00bd;
    public static final int file_not_support_hint = 0x7f0e00be;
    public static final int file_size_over_limit_hint = 0x7f0e00bf;
    public static final int finish = 0x7f0e00c0;
    /**
     * Like every constant here, this value is just the entry's sorted position, offset 0xc1 or
     * decimal 193. It does not encode the address text, which lives in the string resource.
     */
    public static final int firebase_database_url = 0x7f0e00c1;
    public static final int fireworks = 0x7f0e00c2;
    public static final int fly = 0x7f0e00c3;
    public static final int folder_image_count = 0x7f0e00c4;
    public static final int forget_pwd = 0x7f0e00c5;
    public static final int free_painting = 0x7f0e00c6;
    public static final int friend_already_deleted_hint = 0x7f0e00c7;
    public static final int friend_info = 0x7f0e00c8;
    public static final int friend_inviting = 0x7f0e00c9;
    public static final int friend_opt_change_name = 0x7f0e00ca;
    public static final int friend_opt_delete = 0x7f0e00cb;
    public static final int friend_opt_detail = 0x7f0e00cc;
    public static final int friend_request_hit = 0x7f0e00cd;
    public static final int friend_request_input_hit = 0x7f0e00ce;
    public static final int friend_request_title = 0x7f0e00cf;
    public static final int friend_verify_title = 0x7f0e00d0;
    public static final int fruit = 0x7f0e00d1;
    public static final int gallery_invalid = 0x7f0e00d2;
    /**
     * The value 0x7f0e00d3 follows from the entry's sorted position alone. The sender identifier
     * text must be read through the resource lookup, since nothing about it can be derived from
     * this number.
     */
    public static final int gcm_defaultSenderId = 0x7f0e00d3;
    public static final int get_photo = 0x7f0e00d4;
    public static final int gif_tag = 0x7f0e00d5;
    public static final int girl = 0x7f0e00d6;
    public static final int go_book = 0x7f0e00d7;
    public static final int go_set = 0x7f0e00d8;
    /**
     * The four google_ entries occupy offsets 0xd9 through 0xdc in order api_key, app_id,
     * crash_reporting_api_key, storage_bucket. Each holds only a handle, and the stored text is
     * reached through the resource lookup.
     */
    public static final int google_api_key = 0x7f0e00d9;
    public static final int google_app_id = 0x7f0e00da;
    public static final int google_crash_reporting_api_key = 0x7f0e00db;
    public static final int google_storage_bucket = 0x7f0e00dc;
    public static final int group = 0x7f0e00dd;
    public static final int group_chat_history_hit = 0x7f0e00de;
    public static final int group_clear_history_hit = 0x7f0e00df;
    public static final int group_exit_btn = 0x7f0e00e0;
    public static final int group_my_name_hit = 0x7f0e00e1;
    public static final int group_name_hit = 0x7f0e00e2;
    public static final int group_name_not_null_toast = 0x7f0e00e3;
    public static final int group_notification = 0x7f0e00e4;
    public static final int group_people_num_hit = 0x7f0e00e5;
    public static final int highlighter = 0x7f0e00e6;
    public static final int hint_confirm_password = 0x7f0e00e7;
    public static final int hint_input_name = 0x7f0e00e8;
    public static final int hint_reset_password = 0x7f0e00e9;
    public static final int hours_ago = 0x7f0e00ea;
    public static final int human = 0x7f0e00eb;
    public static final int hundreds_of_unread_msgs = 0x7f0e00ec;
    public static final int image_compressed_size = 0x7f0e00ed;
    public static final int info_null = 0x7f0e00ee;
    public static final int input_area_error = 0x7f0e00ef;
    public static final int input_friend_username_hint = 0x7f0e00f0;
    public static final int input_location_title = 0x7f0e00f1;
    public static final int input_signature_toast = 0x7f0e00f2;
    /**
     * The entry isRotate at 0xf3 precedes is_send_image at 0xf4 even though it is capitalized
     * mid-name. At the third character 'R' (0x52) is lower than '_' (0x5f).
     */
    public static final int isRotate = 0x7f0e00f3;
    public static final int is_send_image = 0x7f0e00f4;
    public static final int is_send_multi_image = 0x7f0e00f5;
    /**
     * The seven jg_ entries at 0xf6–0xfc sort before the jmui_ block. At the second character 'g'
     * is lower than 'm'.
     */
    public static final int jg_auto_reply = 0x7f0e00f6;
    public static final int jg_chat_title = 0x7f0e00f7;
    public static final int jg_login_fail = 0x7f0e00f8;
    public static final int jg_login_loading = 0x7f0e00f9;
    public static final int jg_online_time = 0x7f0e00fa;
    public static final int jg_register_fail = 0x7f0e00fb;
    public static final int jg_register_loading = 0x7f0e00fc;
    /**
     * The jmui_ entries span 0xfd to 0x174, which is 0x174 − 0xfd + 1 = 120 constants. It is the
     * second largest prefix group here.
     */
    public static final int jmui_afternoon = 0x7f0e00fd;
    public static final int jmui_before_dawn = 0x7f0e00fe;
    public static final int jmui_before_yesterday = 0x7f0e00ff;
    public static final int jmui_business_card = 0x7f0e0100;
    public static final int jmui_cancel = 0x7f0e0101;
    public static final int jmui_cancel_record_voice_hint = 0x7f0e0102;
    public static final int jmui_change_pwd_tip = 0x7f0e0103;
    public static final int jmui_clear_history_confirm_title = 0x7f0e0104;
    public static final int jmui_confirm = 0x7f0e0105;
    public static final int jmui_copy = 0x7f0e0106;
    public static final int jmui_copy_toast = 0x7f0e0107;
    public static final int jmui_create_file_failed = 0x7f0e0108;
    public static final int jmui_day = 0x7f0e0109;
    public static final int jmui_delete = 0x7f0e010a;
    public static final int jmui_delete_confirm_hint = 0x7f0e010b;
    public static final int jmui_delete_conv = 0x7f0e010c;
    public static final int jmui_delete_group_confirm_title = 0x7f0e010d;
    public static final int jmui_delete_member_confirm_hint = 0x7f0e010e;
    public static final int jmui_file_not_found_toast = 0x7f0e010f;
    public static final int jmui_forward_msg = 0x7f0e0110;
    /**
     * The weekday entries are spread through the jmui_ block in alphabetical, not calendar, order:
     * friday 0x111, monday 0x118, saturday 0x125, sunday 0x165, thursday 0x169, tuesday 0x16e,
     * wednesday 0x173. Code that maps a day number to a string has to pick each field by name,
     * because adding one to monday's value gives jmui_month, not tuesday.
     */
    public static final int jmui_friday = 0x7f0e0111;
    public static final int jmui_illegal_state_toast = 0x7f0e0112;
    public static final int jmui_input_password_error_toast = 0x7f0e0113;
    public static final int jmui_loading = 0x7f0e0114;
    public static final int jmui_local_picture_not_found_toast = 0x7f0e0115;
    public static final int jmui_location = 0x7f0e0116;
    public static final int jmui_logout_confirm = 0x7f0e0117;
    public static final int jmui_monday = 0x7f0e0118;
    public static final int jmui_month = 0x7f0e0119;
    public static final int jmui_morning = 0x7f0e011a;
    public static final int jmui_move_to_cancel_hint = 0x7f0e011b;
    public static final int jmui_night = 0x7f0e011c;
    public static final int jmui_pick_picture_from_local = 0x7f0e011d;
    public static final int jmui_picture = 0x7f0e011e;
    public static final int jmui_record_voice_hint = 0x7f0e011f;
    public static final int jmui_record_voice_permission_denied = 0x7f0e0120;
    public static final int jmui_record_voice_permission_request = 0x7f0e0121;
    public static final int jmui_resend_commit = 0x7f0e0122;
    public static final int jmui_resend_message_hint = 0x7f0e0123;
    public static final int jmui_rest_record_time_hint = 0x7f0e0124;
    public static final int jmui_saturday = 0x7f0e0125;
    public static final int jmui_sdcard_not_exist_toast = 0x7f0e0126;
    /**
     * The digits in these names are part of the identifier only and bear no numeric relation to
     * the stored value. For example, jmui_sdk_87x_871104 is 0x7f0e0127, decimal 2131624231. Code
     * that receives a numeric code at runtime cannot compute the matching field from it and needs
     * an explicit mapping.
     */
    public static final int jmui_sdk_87x_871104 = 0x7f0e0127;
    public static final int jmui_sdk_87x_871201 = 0x7f0e0128;
    public static final int jmui_sdk_87x_871300 = 0x7f0e0129;
    public static final int jmui_sdk_87x_871303 = 0x7f0e012a;
    public static final int jmui_sdk_87x_871304 = 0x7f0e012b;
    public static final int jmui_sdk_87x_871305 = 0x7f0e012c;
    public static final int jmui_sdk_87x_871309 = 0x7f0e012d;
    public static final int jmui_sdk_87x_871310 = 0x7f0e012e;
    public static final int jmui_sdk_87x_871311 = 0x7f0e012f;
    public static final int jmui_sdk_87x_871312 = 0x7f0e0130;
    public static final int jmui_sdk_87x_871319 = 0x7f0e0131;
    public static final int jmui_sdk_87x_871403 = 0x7f0e0132;
    public static final int jmui_sdk_87x_871404 = 0x7f0e0133;
    public static final int jmui_sdk_87x_871501 = 0x7f0e0134;
    public static final int jmui_sdk_87x_871502 = 0x7f0e0135;
    public static final int jmui_sdk_87x_871503 = 0x7f0e0136;
    public static final int jmui_sdk_87x_871504 = 0x7f0e0137;
    public static final int jmui_sdk_87x_871505 = 0x7f0e0138;
    public static final int jmui_sdk_87x_871506 = 0x7f0e0139;
    /**
     * The http suffixes sort by character. Because they all have six digits, the order here also
     * matches numeric order: 898005 at 0x13a up to 899001 at 0x140.
     */
    public static final int jmui_sdk_http_898005 = 0x7f0e013a;
    public static final int jmui_sdk_http_898006 = 0x7f0e013b;
    public static final int jmui_sdk_http_898008 = 0x7f0e013c;
    public static final int jmui_sdk_http_898009 = 0x7f0e013d;
    public static final int jmui_sdk_http_898010 = 0x7f0e013e;
    public static final int jmui_sdk_http_898030 = 0x7f0e013f;
    public static final int jmui_sdk_http_899001 = 0x7f0e0140;
    public static final int jmui_send = 0x7f0e0141;
    public static final int jmui_send_voice_hint = 0x7f0e0142;
    /**
     * The jmui_server_ entries run from 0x143 to 0x164, ordered by suffix. As with the other coded
     * names, neighbors such as 800006 at 0x147 and 800012 at 0x148 are adjacent by sort, not
     * because the suffixes differ by one.
     */
    public static final int jmui_server_800002 = 0x7f0e0143;
    public static final int jmui_server_800003 = 0x7f0e0144;
    public static final int jmui_server_800004 = 0x7f0e0145;
    public static final int jmui_server_800005 = 0x7f0e0146;
    public static final int jmui_server_800006 = 0x7f0e0147;
    public static final int jmui_server_800012 = 0x7f0e0148;
    public static final int jmui_server_800013 = 0x7f0e0149;
    public static final int jmui_server_800014 = 0x7f0e014a;
    public static final int jmui_server_801003 = 0x7f0e014b;
    public static final int jmui_server_801004 = 0x7f0e014c;
    public static final int jmui_server_802001 = 0x7f0e014d;
    public static final int jmui_server_803001 = 0x7f0e014e;
    public static final int jmui_server_803002 = 0x7f0e014f;
    public static final int jmui_server_803003 = 0x7f0e0150;
    public static final int jmui_server_803004 = 0x7f0e0151;
    public static final int jmui_server_803005 = 0x7f0e0152;
    public static final int jmui_server_803008 = 0x7f0e0153;
    public static final int jmui_server_803009 = 0x7f0e0154;
    public static final int jmui_server_803010 = 0x7f0e0155;
    public static final int jmui_server_805002 = 0x7f0e0156;
    public static final int jmui_server_805003 = 0x7f0e0157;
    public static final int jmui_server_808003 = 0x7f0e0158;
    public static final int jmui_server_808004 = 0x7f0e0159;
    public static final int jmui_server_810003 = 0x7f0e015a;
    public static final int jmui_server_810005 = 0x7f0e015b;
    public static final int jmui_server_810007 = 0x7f0e015c;
    public static final int jmui_server_810008 = 0x7f0e015d;
    public static final int jmui_server_810009 = 0x7f0e015e;
    public static final int jmui_server_811003 = 0x7f0e015f;
    public static final int jmui_server_812002 = 0x7f0e0160;
    public static final int jmui_server_818001 = 0x7f0e0161;
    public static final int jmui_server_818002 = 0x7f0e0162;
    public static final int jmui_server_818003 = 0x7f0e0163;
    public static final int jmui_server_818004 = 0x7f0e0164;
    public static final int jmui_sunday = 0x7f0e0165;
    public static final int jmui_symbol_second = 0x7f0e0166;
    public static final int jmui_take_new_photo = 0x7f0e0167;
    public static final int jmui_take_photo = 0x7f0e0168;
    public static final int jmui_thursday = 0x7f0e0169;
    public static final int jmui_time_format_accuracy = 0x7f0e016a;
    public static final int jmui_time_format_hours = 0x7f0e016b;
    public static final int jmui_time_format_year_month_day = 0x7f0e016c;
    public static final int jmui_time_too_short_toast = 0x7f0e016d;
    public static final int jmui_tuesday = 0x7f0e016e;
    public static final int jmui_user_already_exist_toast = 0x7f0e016f;
    public static final int jmui_video = 0x7f0e0170;
    public static final int jmui_voice_fetch_failed_toast = 0x7f0e0171;
    public static final int jmui_voice_length = 0x7f0e0172;
    public static final int jmui_wednesday = 0x7f0e0173;
    /**
     * The last jmui_ entry, jmui_yesterday, is at 0x174. The next entry, join_group_toast, takes
     * 0x175, since "jo" sorts after "jm".
     */
    public static final int jmui_yesterday = 0x7f0e0174;
    public static final int join_group_toast = 0x7f0e0175;
    public static final int just_now = 0x7f0e0176;
    public static final int later_setting = 0x7f0e0177;
    public static final int load_failed_toast = 0x7f0e0178;
    /**
     * Both load_ entries, load_failed_toast at 0x178 and load_origin_image at 0x179, come before
     * login at 0x17a. "loa" sorts before "log".
     */
    public static final int load_origin_image = 0x7f0e0179;
    public static final int login = 0x7f0e017a;
    public static final int login_hint = 0x7f0e017b;
    public static final int login_out = 0x7f0e017c;
    public static final int magic_drawing = 0x7f0e017d;
    public static final int man = 0x7f0e017e;
    public static final int marker = 0x7f0e017f;
    public static final int members_in_chat = 0x7f0e0180;
    public static final int minutes_ago = 0x7f0e0181;
    public static final int modify_success_toast = 0x7f0e0182;
    public static final int modifying_hint = 0x7f0e0183;
    public static final int multi_image_compressed_size = 0x7f0e0184;
    public static final int my_picture_book = 0x7f0e0185;
    public static final int network_disconnected_hint = 0x7f0e0186;
    public static final int new_functions = 0x7f0e0187;
    public static final int new_msg_remind_hit = 0x7f0e0188;
    public static final int nickname_hit = 0x7f0e0189;
    public static final int nickname_not_null_toast = 0x7f0e018a;
    public static final int nickname_save_failed = 0x7f0e018b;
    public static final int no_disturb_global_hit = 0x7f0e018c;
    public static final int no_more_load = 0x7f0e018d;
    public static final int not_select_photo = 0x7f0e018e;
    /**
     * The entries not_select_photo, note_name, note_name_is_empty_hint, note_useCamera and
     * notice_detail sit at 0x18e–0x192. "not_" sorts first because '_' is lower than 'e', and
     * "note" precedes "noti".
     */
    public static final int note_name = 0x7f0e018f;
    public static final int note_name_is_empty_hint = 0x7f0e0190;
    public static final int note_useCamera = 0x7f0e0191;
    public static final int notice_detail = 0x7f0e0192;
    /**
     * The entry ok is at offset 0x193, decimal 403, giving 2131623936 + 403 = 2131624339.
     */
    public static final int ok = 0x7f0e0193;
    public static final int operation = 0x7f0e0194;
    public static final int origin_picture = 0x7f0e0195;
    public static final int origin_size = 0x7f0e0196;
    public static final int other = 0x7f0e0197;
    public static final int painting_teaching = 0x7f0e0198;
    public static final int parameter_illegal = 0x7f0e0199;
    public static final int password = 0x7f0e019a;
    public static final int password_change_success_toast = 0x7f0e019b;
    public static final int password_length_illegal = 0x7f0e019c;
    public static final int password_not_match_toast = 0x7f0e019d;
    public static final int password_not_null_toast = 0x7f0e019e;
    public static final int password_same_to_previous = 0x7f0e019f;
    public static final int password_toggle_content_description = 0x7f0e01a0;
    public static final int path_password_eye = 0x7f0e01a1;
    public static final int path_password_eye_mask_strike_through = 0x7f0e01a2;
    public static final int path_password_eye_mask_visible = 0x7f0e01a3;
    public static final int path_password_strike_through = 0x7f0e01a4;
    public static final int permission_des = 0x7f0e01a5;
    public static final int permission_should_allow = 0x7f0e01a6;
    public static final int permission_storage = 0x7f0e01a7;
    /**
     * The picker_ entries at 0x1a8–0x1b2 sort before picture_ because "pick" precedes "pict".
     * picker_internalerror comes last among them, since 'n' follows 'm' in "image".
     */
    public static final int picker_image_album_empty = 0x7f0e01a8;
    public static final int picker_image_album_loading = 0x7f0e01a9;
    public static final int picker_image_error = 0x7f0e01aa;
    public static final int picker_image_exceed_max_image_select = 0x7f0e01ab;
    public static final int picker_image_folder = 0x7f0e01ac;
    public static final int picker_image_folder_info = 0x7f0e01ad;
    public static final int picker_image_preview = 0x7f0e01ae;
    public static final int picker_image_preview_original = 0x7f0e01af;
    public static final int picker_image_preview_original_select = 0x7f0e01b0;
    public static final int picker_image_send_select = 0x7f0e01b1;
    public static final int picker_internalerror = 0x7f0e01b2;
    /**
     * The picture_ entries cover 0x1b3 through 0x1de, which is 0x1de − 0x1b3 + 1 = 44 constants.
     * picture_all_audio opens the group and picture_warning closes it.
     */
    public static final int picture_all_audio = 0x7f0e01b3;
    public static final int picture_audio = 0x7f0e01b4;
    public static final int picture_audio_empty = 0x7f0e01b5;
    public static final int picture_audio_error = 0x7f0e01b6;
    public static final int picture_camera = 0x7f0e01b7;
    public static final int picture_camera_roll = 0x7f0e01b8;
    public static final int picture_cancel = 0x7f0e01b9;
    public static final int picture_completed = 0x7f0e01ba;
    public static final int picture_confirm = 0x7f0e01bb;
    public static final int picture_done = 0x7f0e01bc;
    public static final int picture_done_front_num = 0x7f0e01bd;
    public static final int picture_empty = 0x7f0e01be;
    public static final int picture_empty_audio_title = 0x7f0e01bf;
    public static final int picture_empty_title = 0x7f0e01c0;
    public static final int picture_error = 0x7f0e01c1;
    public static final int picture_jurisdiction = 0x7f0e01c2;
    public static final int picture_long_chart = 0x7f0e01c3;
    public static final int picture_message_max_num = 0x7f0e01c4;
    public static final int picture_message_video_max_num = 0x7f0e01c5;
    public static final int picture_min_img_num = 0x7f0e01c6;
    public static final int picture_min_video_num = 0x7f0e01c7;
    public static final int picture_not_found = 0x7f0e01c8;
    public static final int picture_num_limit_toast = 0x7f0e01c9;
    public static final int picture_pause_audio = 0x7f0e01ca;
    public static final int picture_photograph = 0x7f0e01cb;
    public static final int picture_play_audio = 0x7f0e01cc;
    public static final int picture_please = 0x7f0e01cd;
    public static final int picture_please_select = 0x7f0e01ce;
    public static final int picture_preview = 0x7f0e01cf;
    public static final int picture_prompt = 0x7f0e01d0;
    public static final int picture_prompt_content = 0x7f0e01d1;
    public static final int picture_quit_audio = 0x7f0e01d2;
    public static final int picture_record_video = 0x7f0e01d3;
    public static final int picture_rule = 0x7f0e01d4;
    public static final int picture_save_error = 0x7f0e01d5;
    public static final int picture_save_fail = 0x7f0e01d6;
    public static final int picture_save_success = 0x7f0e01d7;
    public static final int picture_save_to = 0x7f0e01d8;
    public static final int picture_stop_audio = 0x7f0e01d9;
    public static final int picture_take_picture = 0x7f0e01da;
    public static final int picture_tape = 0x7f0e01db;
    public static final int picture_video_error = 0x7f0e01dc;
    public static final int picture_video_toast = 0x7f0e01dd;
    public static final int picture_warning = 0x7f0e01de;
    public static final int pixel_pen = 0x7f0e01df;
    public static final int preview = 0x7f0e01e0;
    public static final int preview_count = 0x7f0e01e1;
    public static final int preview_image_count = 0x7f0e01e2;
    public static final int processing = 0x7f0e01e3;
    public static final int project_id = 0x7f0e01e4;
    /**
     * Names are used exactly as declared. This entry is at 0x1e5, between project_id and protocol:
     * "proj" < "prol" < "prot".
     */
    public static final int prolicy = 0x7f0e01e5;
    public static final int protocol = 0x7f0e01e6;
    public static final int reason_is_empty_hint = 0x7f0e01e7;
    public static final int receive_new_msg_notification_hit = 0x7f0e01e8;
    public static final int receive_new_msg_vibration_hit = 0x7f0e01e9;
    public static final int receive_new_msg_voice_hit = 0x7f0e01ea;
    public static final int refuse = 0x7f0e01eb;
    public static final int refused = 0x7f0e01ec;
    public static final int register = 0x7f0e01ed;
    public static final int register_failed_toast = 0x7f0e01ee;
    public static final int register_username_hit = 0x7f0e01ef;
    /**
     * The entry registering_hint at 0x1f0 follows register_username_hit at 0x1ef. After "register"
     * the '_' (0x5f) is lower than 'i' (0x69).
     */
    public static final int registering_hint = 0x7f0e01f0;
    public static final int remove_block_succeed_hint = 0x7f0e01f1;
    public static final int remove_from_blacklist_hint = 0x7f0e01f2;
    public static final int remove_from_no_disturb_list_hint = 0x7f0e01f3;
    public static final int remove_no_disturb_global_succeed = 0x7f0e01f4;
    public static final int reset_nickname_hint = 0x7f0e01f5;
    public static final int room_desc = 0x7f0e01f6;
    public static final int room_exit = 0x7f0e01f7;
    public static final int room_keeper = 0x7f0e01f8;
    public static final int room_name = 0x7f0e01f9;
    public static final int room_owner = 0x7f0e01fa;
    public static final int round_pen = 0x7f0e01fb;
    public static final int save = 0x7f0e01fc;
    public static final int save_inter = 0x7f0e01fd;
    public static final int save_to_device = 0x7f0e01fe;
    public static final int saving_hint = 0x7f0e01ff;
    public static final int scan_barcode_title = 0x7f0e0200;
    public static final int scan_qrcode_hint = 0x7f0e0201;
    public static final int scan_qrcode_title = 0x7f0e0202;
    public static final int sdcard_not_enough_error = 0x7f0e0203;
    public static final int sdcard_not_enough_head_error = 0x7f0e0204;
    public static final int sdcard_not_prepare_toast = 0x7f0e0205;
    /**
     * This entry is not near the jmui_sdk_http_ entries although the suffixes resemble each other.
     * It sorts by its own "sdk" prefix and lands at 0x206, well apart from 0x13a–0x140.
     */
    public static final int sdk_http_899006 = 0x7f0e0206;
    public static final int sdk_version = 0x7f0e0207;
    public static final int search = 0x7f0e0208;
    public static final int search_friend_hit = 0x7f0e0209;
    public static final int search_friend_title_bar = 0x7f0e020a;
    public static final int search_menu_title = 0x7f0e020b;
    public static final int searching_user = 0x7f0e020c;
    public static final int second = 0x7f0e020d;
    public static final int select_complete = 0x7f0e020e;
    public static final int select_friend_title = 0x7f0e020f;
    public static final int select_image = 0x7f0e0210;
    public static final int select_limit = 0x7f0e0211;
    public static final int select_send = 0x7f0e0212;
    public static final int selected_num = 0x7f0e0213;
    public static final int send_location = 0x7f0e0214;
    public static final int send_location_error = 0x7f0e0215;
    public static final int send_message = 0x7f0e0216;
    public static final int send_refuse_reason_title = 0x7f0e0217;
    public static final int send_request = 0x7f0e0218;
    public static final int sending_hint = 0x7f0e0219;
    public static final int sent_request = 0x7f0e021a;
    public static final int server_abnormal_toast = 0x7f0e021b;
    public static final int server_return_error_toast = 0x7f0e021c;
    public static final int set_block_succeed_hint = 0x7f0e021d;
    public static final int set_do_not_disturb = 0x7f0e021e;
    public static final int set_do_not_disturb_success_hint = 0x7f0e021f;
    public static final int set_no_disturb_global_succeed = 0x7f0e0220;
    public static final int set_to_block = 0x7f0e0221;
    public static final int set_up = 0x7f0e0222;
    public static final int setting = 0x7f0e0223;
    public static final int setting_location_big_hit = 0x7f0e0224;
    public static final int setting_location_hit = 0x7f0e0225;
    public static final int setting_share_app_message = 0x7f0e0226;
    public static final int setting_signature_hit = 0x7f0e0227;
    public static final int setting_username_big_hit = 0x7f0e0228;
    public static final int setting_username_hit = 0x7f0e0229;
    public static final int sex = 0x7f0e022a;
    public static final int share_permisson_denied_to_add_photo = 0x7f0e022b;
    public static final int sign = 0x7f0e022c;
    public static final int size_over_limit_hint = 0x7f0e022d;
    public static final int smoke = 0x7f0e022e;
    public static final int somebody_at_me = 0x7f0e022f;
    /**
     * The srl_ entries occupy 0x230–0x240, 17 constants. All footer_ names precede all header_
     * names because 'f' is lower than 'h', so a footer and header text of the same state, such as
     * _loading, are not adjacent.
     */
    public static final int srl_component_falsify = 0x7f0e0230;
    public static final int srl_content_empty = 0x7f0e0231;
    public static final int srl_footer_failed = 0x7f0e0232;
    public static final int srl_footer_finish = 0x7f0e0233;
    public static final int srl_footer_loading = 0x7f0e0234;
    public static final int srl_footer_nothing = 0x7f0e0235;
    public static final int srl_footer_pulling = 0x7f0e0236;
    public static final int srl_footer_refreshing = 0x7f0e0237;
    public static final int srl_footer_release = 0x7f0e0238;
    public static final int srl_header_failed = 0x7f0e0239;
    public static final int srl_header_finish = 0x7f0e023a;
    public static final int srl_header_loading = 0x7f0e023b;
    public static final int srl_header_pulling = 0x7f0e023c;
    public static final int srl_header_refreshing = 0x7f0e023d;
    public static final int srl_header_release = 0x7f0e023e;
    public static final int srl_header_secondary = 0x7f0e023f;
    public static final int srl_header_update = 0x7f0e0240;
    public static final int star = 0x7f0e0241;
    public static final int status_bar_notification_info_overflow = 0x7f0e0242;
    public static final int storage = 0x7f0e0243;
    public static final int storage_text = 0x7f0e0244;
    public static final int successfully_deleted = 0x7f0e0245;
    public static final int switch_to_friend_mode = 0x7f0e0246;
    public static final int switch_to_friend_mode_hint = 0x7f0e0247;
    public static final int switch_to_friendless_mode = 0x7f0e0248;
    /**
     * Used exactly as declared. The entry sits at 0x249 between switch_to_friendless_mode and
     * system_error_toast, because "sy" sorts after "sw" and "syn" before "sys".
     */
    public static final int synamic_drawing = 0x7f0e0249;
    public static final int system_error_toast = 0x7f0e024a;
    public static final int system_privacy = 0x7f0e024b;
    public static final int take_monent = 0x7f0e024c;
    public static final int text_70 = 0x7f0e024d;
    public static final int to_rate = 0x7f0e024e;
    /**
     * The tt_ entries span 0x24f to 0x27f, 49 constants in all. tt_00_00 opens the group because
     * digits (0x30–0x39) sort below letters.
     */
    public static final int tt_00_00 = 0x7f0e024f;
    public static final int tt_ad = 0x7f0e0250;
    public static final int tt_ad_logo_txt = 0x7f0e0251;
    public static final int tt_app_name = 0x7f0e0252;
    public static final int tt_app_privacy_dialog_title = 0x7f0e0253;
    public static final int tt_auto_play_cancel_text = 0x7f0e0254;
    public static final int tt_cancel = 0x7f0e0255;
    public static final int tt_comment_num = 0x7f0e0256;
    public static final int tt_comment_num_backup = 0x7f0e0257;
    public static final int tt_comment_score = 0x7f0e0258;
    public static final int tt_common_download_app_detail = 0x7f0e0259;
    public static final int tt_common_download_app_privacy = 0x7f0e025a;
    public static final int tt_common_download_cancel = 0x7f0e025b;
    public static final int tt_confirm_download = 0x7f0e025c;
    public static final int tt_confirm_download_have_app_name = 0x7f0e025d;
    public static final int tt_dislike_header_tv_back = 0x7f0e025e;
    public static final int tt_dislike_header_tv_title = 0x7f0e025f;
    public static final int tt_full_screen_skip_tx = 0x7f0e0260;
    public static final int tt_label_cancel = 0x7f0e0261;
    public static final int tt_label_ok = 0x7f0e0262;
    public static final int tt_no_network = 0x7f0e0263;
    public static final int tt_open_app_detail_developer = 0x7f0e0264;
    public static final int tt_open_app_detail_privacy = 0x7f0e0265;
    public static final int tt_open_app_detail_privacy_list = 0x7f0e0266;
    public static final int tt_open_app_name = 0x7f0e0267;
    public static final int tt_open_app_version = 0x7f0e0268;
    public static final int tt_open_landing_page_app_name = 0x7f0e0269;
    public static final int tt_permission_denied = 0x7f0e026a;
    public static final int tt_playable_btn_play = 0x7f0e026b;
    public static final int tt_request_permission_descript_external_storage = 0x7f0e026c;
    public static final int tt_request_permission_descript_location = 0x7f0e026d;
    public static final int tt_request_permission_descript_read_phone_state = 0x7f0e026e;
    public static final int tt_reward_feedback = 0x7f0e026f;
    public static final int tt_reward_screen_skip_tx = 0x7f0e0270;
    public static final int tt_splash_skip_tv_text = 0x7f0e0271;
    public static final int tt_tip = 0x7f0e0272;
    public static final int tt_unlike = 0x7f0e0273;
    /**
     * tt_video_bytesize, tt_video_bytesize_M and tt_video_bytesize_MB take 0x274, 0x275 and 0x276
     * by the prefix rule: each longer name follows the shorter one it extends.
     */
    public static final int tt_video_bytesize = 0x7f0e0274;
    public static final int tt_video_bytesize_M = 0x7f0e0275;
    public static final int tt_video_bytesize_MB = 0x7f0e0276;
    public static final int tt_video_continue_play = 0x7f0e0277;
    public static final int tt_video_dial_phone = 0x7f0e0278;
    public static final int tt_video_dial_replay = 0x7f0e0279;
    public static final int tt_video_download_apk = 0x7f0e027a;
    public static final int tt_video_mobile_go_detail = 0x7f0e027b;
    public static final int tt_video_retry_des_txt = 0x7f0e027c;
    public static final int tt_video_without_wifi_tips = 0x7f0e027d;
    public static final int tt_web_title_default = 0x7f0e027e;
    public static final int tt_will_play = 0x7f0e027f;
    /**
     * The seven type_ entries at 0x280–0x286 are ordered alphabetically: custom, file, location,
     * picture, smallvideo, video, voice. Any code that treats them as a parallel array must use
     * that order, not some other listing order.
     */
    public static final int type_custom = 0x7f0e0280;
    public static final int type_file = 0x7f0e0281;
    public static final int type_location = 0x7f0e0282;
    public static final int type_picture = 0x7f0e0283;
    public static final int type_smallvideo = 0x7f0e0284;
    public static final int type_video = 0x7f0e0285;
    public static final int type_voice = 0x7f0e0286;
    public static final int ucrop_error_input_data_is_absent = 0x7f0e0287;
    public static final int ucrop_label_edit_photo = 0x7f0e0288;
    public static final int ucrop_label_original = 0x7f0e0289;
    public static final int ucrop_menu_crop = 0x7f0e028a;
    public static final int ucrop_mutate_exception_hint = 0x7f0e028b;
    public static final int undesc = 0x7f0e028c;
    /**
     * unknow_size at 0x28d precedes unknown at 0x28e. After "unknow" the '_' (0x5f) is lower than
     * 'n' (0x6e).
     */
    public static final int unknow_size = 0x7f0e028d;
    public static final int unknown = 0x7f0e028e;
    public static final int unknown_error_toast = 0x7f0e028f;
    public static final int unnamed = 0x7f0e0290;
    public static final int unsupported_msg = 0x7f0e0291;
    public static final int updating_avatar_hint = 0x7f0e0292;
    public static final int upload_avatar_title = 0x7f0e0293;
    /**
     * userName at 0x294 precedes every user_ entry because 'N' (0x4e) is lower than '_' (0x5f).
     * username_not_null_toast, being all lowercase, sorts after them at 0x29a.
     */
    public static final int userName = 0x7f0e0294;
    public static final int user_add_self_toast = 0x7f0e0295;
    public static final int user_delete_hint_message = 0x7f0e0296;
    public static final int user_logout_dialog_message = 0x7f0e0297;
    public static final int user_logout_dialog_title = 0x7f0e0298;
    public static final int user_not_exist_toast = 0x7f0e0299;
    public static final int username_not_null_toast = 0x7f0e029a;
    public static final int video_not_support_hint = 0x7f0e029b;
    public static final int vipoverduenever = 0x7f0e029c;
    public static final int waitfor_image_local = 0x7f0e029d;
    public static final int watercolor_pen = 0x7f0e029e;
    /**
     * The wm_ entries are the largest group, spanning 0x29f through 0x33d. That is 0x33d − 0x29f +
     * 1 = 159 constants.
     */
    public static final int wm_ali_login_fail = 0x7f0e029f;
    public static final int wm_antihijacking_wraning = 0x7f0e02a0;
    public static final int wm_awesome_or_stamp_dialog_awesome = 0x7f0e02a1;
    public static final int wm_awesome_or_stamp_dialog_stamp = 0x7f0e02a2;
    public static final int wm_code = 0x7f0e02a3;
    public static final int wm_dialog_vip_overdue_notice_content = 0x7f0e02a4;
    public static final int wm_dialog_vip_overdue_notice_continue = 0x7f0e02a5;
    /**
     * Used exactly as declared. The entry is at 0x2a6, between _continue at 0x2a5 and _not_notice
     * at 0x2a7 within the vip_overdue_notice group.
     */
    public static final int wm_dialog_vip_overdue_notice_i_konw = 0x7f0e02a6;
    public static final int wm_dialog_vip_overdue_notice_not_notice = 0x7f0e02a7;
    public static final int wm_dialog_vip_overdue_notice_title = 0x7f0e02a8;
    public static final int wm_feedback_commit = 0x7f0e02a9;
    public static final int wm_feedback_commit_loading_text = 0x7f0e02aa;
    public static final int wm_feedback_contact_input_not_match = 0x7f0e02ab;
    public static final int wm_feedback_contact_input_tip = 0x7f0e02ac;
    public static final int wm_feedback_contact_placeholder = 0x7f0e02ad;
    public static final int wm_feedback_contact_tip = 0x7f0e02ae;
    public static final int wm_feedback_contact_us = 0x7f0e02af;
    public static final int wm_feedback_content_input_tip = 0x7f0e02b0;
    public static final int wm_feedback_desc = 0x7f0e02b1;
    public static final int wm_feedback_email_contact = 0x7f0e02b2;
    public static final int wm_feedback_fail = 0x7f0e02b3;
    public static final int wm_feedback_input_placeholder = 0x7f0e02b4;
    public static final int wm_feedback_please_select_email_app = 0x7f0e02b5;
    public static final int wm_feedback_success = 0x7f0e02b6;
    public static final int wm_feedback_title = 0x7f0e02b7;
    public static final int wm_find_account_account = 0x7f0e02b8;
    public static final int wm_find_account_change_login_way = 0x7f0e02b9;
    public static final int wm_find_account_loading = 0x7f0e02ba;
    public static final int wm_find_account_login = 0x7f0e02bb;
    public static final int wm_find_account_no_input = 0x7f0e02bc;
    public static final int wm_find_account_oldid = 0x7f0e02bd;
    public static final int wm_find_account_order_desc = 0x7f0e02be;
    public static final int wm_find_account_order_input_hint = 0x7f0e02bf;
    public static final int wm_find_account_order_number = 0x7f0e02c0;
    public static final int wm_find_account_phone = 0x7f0e02c1;
    public static final int wm_find_account_query = 0x7f0e02c2;
    public static final int wm_find_account_result_tip = 0x7f0e02c3;
    public static final int wm_find_account_result_tip_detail = 0x7f0e02c4;
    public static final int wm_find_account_title = 0x7f0e02c5;
    public static final int wm_function_feedback_dialog_cancel = 0x7f0e02c6;
    public static final int wm_function_feedback_dialog_contact = 0x7f0e02c7;
    public static final int wm_function_feedback_dialog_contact_hint = 0x7f0e02c8;
    public static final int wm_function_feedback_dialog_desc = 0x7f0e02c9;
    public static final int wm_function_feedback_dialog_desc_hint = 0x7f0e02ca;
    public static final int wm_function_feedback_dialog_send = 0x7f0e02cb;
    public static final int wm_function_feedback_dialog_title = 0x7f0e02cc;
    public static final int wm_get_phone_code = 0x7f0e02cd;
    public static final int wm_get_phone_code_countdown = 0x7f0e02ce;
    public static final int wm_input_phone_code_hint = 0x7f0e02cf;
    public static final int wm_input_phone_hint = 0x7f0e02d0;
    public static final int wm_input_pwd_hint = 0x7f0e02d1;
    public static final int wm_is_login = 0x7f0e02d2;
    public static final int wm_loading = 0x7f0e02d3;
    public static final int wm_login_dialog_ali = 0x7f0e02d4;
    public static final int wm_login_dialog_change_login = 0x7f0e02d5;
    public static final int wm_login_dialog_last_login_way = 0x7f0e02d6;
    public static final int wm_login_dialog_phone = 0x7f0e02d7;
    public static final int wm_login_dialog_phone_login = 0x7f0e02d8;
    public static final int wm_login_dialog_qq = 0x7f0e02d9;
    public static final int wm_login_dialog_title = 0x7f0e02da;
    public static final int wm_login_dialog_use_last_login_way = 0x7f0e02db;
    public static final int wm_login_dialog_weibo = 0x7f0e02dc;
    public static final int wm_login_dialog_wx = 0x7f0e02dd;
    public static final int wm_login_forget_pwd = 0x7f0e02de;
    public static final int wm_login_sure = 0x7f0e02df;
    public static final int wm_login_tip = 0x7f0e02e0;
    public static final int wm_login_title = 0x7f0e02e1;
    public static final int wm_network_error = 0x7f0e02e2;
    public static final int wm_no_market_installed = 0x7f0e02e3;
    public static final int wm_pay_dialog_ali = 0x7f0e02e4;
    public static final int wm_pay_dialog_amount = 0x7f0e02e5;
    public static final int wm_pay_dialog_login_pay = 0x7f0e02e6;
    public static final int wm_pay_dialog_pay = 0x7f0e02e7;
    public static final int wm_pay_dialog_pay_cancel = 0x7f0e02e8;
    public static final int wm_pay_dialog_pay_fail = 0x7f0e02e9;
    public static final int wm_pay_dialog_permanent_vip_tip = 0x7f0e02ea;
    public static final int wm_pay_dialog_qq = 0x7f0e02eb;
    public static final int wm_pay_dialog_suggest = 0x7f0e02ec;
    public static final int wm_pay_dialog_title = 0x7f0e02ed;
    public static final int wm_pay_dialog_weibo = 0x7f0e02ee;
    public static final int wm_pay_dialog_wx = 0x7f0e02ef;
    public static final int wm_permission_tip_dialog_sure = 0x7f0e02f0;
    public static final int wm_phone = 0x7f0e02f1;
    public static final int wm_privacy_dialog_agree = 0x7f0e02f2;
    /**
     * The numbered privacy dialog entries are adjacent: check_content_1 to _3 at 0x2f3–0x2f5 and
     * content_1 to _4 at 0x2f6–0x2f9. With single digits, string order matches numeric order here.
     */
    public static final int wm_privacy_dialog_check_content_1 = 0x7f0e02f3;
    public static final int wm_privacy_dialog_check_content_2 = 0x7f0e02f4;
    public static final int wm_privacy_dialog_check_content_3 = 0x7f0e02f5;
    public static final int wm_privacy_dialog_content_1 = 0x7f0e02f6;
    public static final int wm_privacy_dialog_content_2 = 0x7f0e02f7;
    public static final int wm_privacy_dialog_content_3 = 0x7f0e02f8;
    public static final int wm_privacy_dialog_content_4 = 0x7f0e02f9;
    public static final int wm_privacy_dialog_disagree = 0x7f0e02fa;
    public static final int wm_privacy_dialog_disagree_tip = 0x7f0e02fb;
    public static final int wm_privacy_dialog_tips = 0x7f0e02fc;
    public static final int wm_privacy_dialog_update_content_1 = 0x7f0e02fd;
    public static final int wm_privacy_dialog_update_content_2 = 0x7f0e02fe;
    public static final int wm_privacy_dialog_update_content_3 = 0x7f0e02ff;
    public static final int wm_privacy_policy = 0x7f0e0300;
    public static final int wm_progress_dialog_get_code_loading = 0x7f0e0301;
    public static final int wm_progress_dialog_login_loading = 0x7f0e0302;
    public static final int wm_progress_dialog_pay_loading = 0x7f0e0303;
    public static final int wm_progress_dialog_register_loading = 0x7f0e0304;
    public static final int wm_progress_dialog_reset_pwd_loading = 0x7f0e0305;
    public static final int wm_progress_dialog_unregister_loading = 0x7f0e0306;
    public static final int wm_progress_dialog_verify_phone_loading = 0x7f0e0307;
    public static final int wm_pwd = 0x7f0e0308;
    public static final int wm_qq_login_auth_cancel = 0x7f0e0309;
    public static final int wm_qq_login_auth_error = 0x7f0e030a;
    public static final int wm_qq_login_auth_success = 0x7f0e030b;
    public static final int wm_qq_login_lose_appid = 0x7f0e030c;
    public static final int wm_qq_login_userinfo_cancel = 0x7f0e030d;
    public static final int wm_qq_login_userinfo_error = 0x7f0e030e;
    public static final int wm_qq_login_userinfo_success = 0x7f0e030f;
    public static final int wm_reset_pwd_new_pwd_hint = 0x7f0e0310;
    public static final int wm_reset_pwd_new_pwd_hint_1 = 0x7f0e0311;
    public static final int wm_reset_pwd_old_not_equal_new = 0x7f0e0312;
    public static final int wm_reset_pwd_sure = 0x7f0e0313;
    public static final int wm_reset_pwd_title = 0x7f0e0314;
    public static final int wm_score_dialog_cancel = 0x7f0e0315;
    public static final int wm_score_dialog_content = 0x7f0e0316;
    public static final int wm_score_dialog_sure = 0x7f0e0317;
    public static final int wm_share_fail = 0x7f0e0318;
    public static final int wm_share_success = 0x7f0e0319;
    public static final int wm_tip = 0x7f0e031a;
    public static final int wm_unregister_agree_tip = 0x7f0e031b;
    /**
     * Once a suffix reaches two digits, string order departs from numeric order. content_1 is
     * 0x31c, content_10 is 0x31d, and content_2 through content_9 follow at 0x31e–0x325. Code that
     * computes content_1 + (n − 1) to reach the n-th paragraph would get content_10 for n = 2, so
     * each field has to be named directly or collected into an explicit array.
     */
    public static final int wm_unregister_content_1 = 0x7f0e031c;
    public static final int wm_unregister_content_10 = 0x7f0e031d;
    public static final int wm_unregister_content_2 = 0x7f0e031e;
    public static final int wm_unregister_content_3 = 0x7f0e031f;
    public static final int wm_unregister_content_4 = 0x7f0e0320;
    public static final int wm_unregister_content_5 = 0x7f0e0321;
    public static final int wm_unregister_content_6 = 0x7f0e0322;
    public static final int wm_unregister_content_7 = 0x7f0e0323;
    public static final int wm_unregister_content_8 = 0x7f0e0324;
    public static final int wm_unregister_content_9 = 0x7f0e0325;
    public static final int wm_unregister_dialog_cancel = 0x7f0e0326;
    public static final int wm_unregister_dialog_error = 0x7f0e0327;
    public static final int wm_unregister_dialog_i_agree = 0x7f0e0328;
    public static final int wm_unregister_dialog_message = 0x7f0e0329;
    public static final int wm_unregister_dialog_second_tip = 0x7f0e032a;
    public static final int wm_unregister_dialog_success = 0x7f0e032b;
    public static final int wm_unregister_dialog_sure = 0x7f0e032c;
    public static final int wm_unregister_next_step = 0x7f0e032d;
    public static final int wm_unregister_title = 0x7f0e032e;
    public static final int wm_update_dialog_cancel = 0x7f0e032f;
    public static final int wm_update_dialog_has_new_version = 0x7f0e0330;
    public static final int wm_update_dialog_update = 0x7f0e0331;
    public static final int wm_update_dialog_update_logs = 0x7f0e0332;
    public static final int wm_user_protocol = 0x7f0e0333;
    public static final int wm_verify_phone_tip = 0x7f0e0334;
    public static final int wm_verify_phone_title = 0x7f0e0335;
    public static final int wm_verify_phone_verify = 0x7f0e0336;
    /**
     * The three timeExpire entries sit at 0x337–0x339. The bare name comes first and _overdue
     * precedes _permanent, as 'o' is lower than 'p'.
     */
    public static final int wm_vip_timeExpire = 0x7f0e0337;
    public static final int wm_vip_timeExpire_overdue = 0x7f0e0338;
    public static final int wm_vip_timeExpire_permanent = 0x7f0e0339;
    public static final int wm_wb_login_auth_cancel = 0x7f0e033a;
    public static final int wm_wb_login_auth_error = 0x7f0e033b;
    public static final int wm_wx_auth_not_support = 0x7f0e033c;
    public static final int wm_wx_login_fail = 0x7f0e033d;
    /**
     * After the wm_ block ends at 0x33d, woman takes 0x33e and year 0x33f. "wo" sorts after "wm",
     * and 'y' follows 'w'.
     */
    public static final int woman = 0x7f0e033e;
    public static final int year = 0x7f0e033f;
    /**
     * The last entry is at offset 0x340, decimal 832. Offsets 0 to 832 give 833 constants, and its
     * value is 2131623936 + 832 = 2131624768. Every value here stays below 0x80000000, so none is
     * negative as a Java int.
     */
    public static final int zoom_scalecanvas = 0x7f0e0340;

    /**
     * Since this is the only constructor and it is private, nothing outside the class can create
     * an instance. Combined with the final modifier, the class serves purely as a namespace for
     * the constants above.
     */
    private R$string() {}
}
