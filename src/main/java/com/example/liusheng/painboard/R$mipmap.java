/*
 * Maps each mipmap image name to a fixed int identifier, one public constant per image, so code
 * can refer to images by name. All values share the upper half 0x7f0c and count up by one in
 * declaration order, which keeps each identifier unique within the class. The private constructor
 * leaves the class as a holder of constants only.
 */
package com.example.liusheng.painboard;

/**
 * Mipmap resource IDs.
 */
public final class R$mipmap {
	/**
	 * Because these are compile-time constants, Java copies their values into every class that
	 * reads them, so changing one means recompiling those classes.
	 */
	public static final int bg_chat_from_normal = 0x7f0c0000;
	public static final int bg_chat_from_normal_image = 0x7f0c0001;
	public static final int bg_chat_from_pressed = 0x7f0c0002;
	public static final int black = 0x7f0c0003;
	public static final int businesscard = 0x7f0c0004;
	public static final int checkbox_checked = 0x7f0c0005;
	public static final int checkbox_normal = 0x7f0c0006;
	public static final int chenggong_later = 0x7f0c0007;
	public static final int default_image = 0x7f0c0008;
	public static final int grid_camera = 0x7f0c0009;
	public static final int ic_back = 0x7f0c000a;
	public static final int ic_del = 0x7f0c000b;
	public static final int ic_launcher = 0x7f0c000c;
	public static final int ic_launcher_round = 0x7f0c000d;
	public static final int ico_wechat = 0x7f0c000e;
	public static final int icon_add = 0x7f0c000f;
	public static final int icon_audio = 0x7f0c0010;
	public static final int icon_camera = 0x7f0c0011;
	public static final int icon_contact = 0x7f0c0012;
	public static final int icon_del = 0x7f0c0013;
	public static final int icon_emoji = 0x7f0c0014;
	public static final int icon_emotion = 0x7f0c0015;
	public static final int icon_file = 0x7f0c0016;
	public static final int icon_kaomoji = 0x7f0c0017;
	public static final int icon_loaction = 0x7f0c0018;
	public static final int icon_msg = 0x7f0c0019;
	public static final int icon_photo = 0x7f0c001a;
	public static final int icon_setting = 0x7f0c001b;
	public static final int icon_voice = 0x7f0c001c;
	public static final int img_error = 0x7f0c001d;
	public static final int img_error_dark = 0x7f0c001e;
	public static final int img_finish = 0x7f0c001f;
	public static final int img_finish_dark = 0x7f0c0020;
	public static final int img_notification_shadow = 0x7f0c0021;
	public static final int img_shadow = 0x7f0c0022;
	public static final int img_warning = 0x7f0c0023;
	public static final int img_warning_dark = 0x7f0c0024;
	public static final int list_selected = 0x7f0c0025;
	/**
	 * The last entry is 0x26, or 38, so there are 39 images in total.
	 */
	public static final int text_indicator = 0x7f0c0026;

	/**
	 * Private, so no instance can be created from outside the class.
	 */
	private R$mipmap() {
	}
}
