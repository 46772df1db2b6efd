package com.veldania.umeng;

public final class R {

	public static final class drawable {
		public static final int ic_launcher = 2130837612;
		public static final int tb_munion_icon = 2130837742;
		public static final int tb_munion_item_selector = 2130837743;
		public static final int umeng_common_gradient_green = 2130837750;
		public static final int umeng_common_gradient_orange = 2130837751;
		public static final int umeng_common_gradient_red = 2130837752;
		public static final int umeng_update_btn_check_off_focused_holo_light = 2130837753;
		public static final int umeng_update_btn_check_off_holo_light = 2130837754;
		public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837755;
		public static final int umeng_update_btn_check_on_focused_holo_light = 2130837756;
		public static final int umeng_update_btn_check_on_holo_light = 2130837757;
		public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837758;
		public static final int umeng_update_button_cancel_bg_focused = 2130837759;
		public static final int umeng_update_button_cancel_bg_normal = 2130837760;
		public static final int umeng_update_button_cancel_bg_selector = 2130837761;
		public static final int umeng_update_button_cancel_bg_tap = 2130837762;
		public static final int umeng_update_button_check_selector = 2130837763;
		public static final int umeng_update_button_close_bg_selector = 2130837764;
		public static final int umeng_update_button_ok_bg_focused = 2130837765;
		public static final int umeng_update_button_ok_bg_normal = 2130837766;
		public static final int umeng_update_button_ok_bg_selector = 2130837767;
		public static final int umeng_update_button_ok_bg_tap = 2130837768;
		public static final int umeng_update_close_bg_normal = 2130837769;
		public static final int umeng_update_close_bg_tap = 2130837770;
		public static final int umeng_update_dialog_bg = 2130837771;
		public static final int umeng_update_title_bg = 2130837772;
		public static final int umeng_update_wifi_disable = 2130837773;
	}

	public static final class layout {
		public static final int tb_munion_aditem = 2130903149;
		public static final int tb_munion_adview = 2130903150;
		public static final int umeng_common_download_notification = 2130903155;
		public static final int umeng_update_dialog = 2130903156;
	}

	public static final class id {
		public static final int ad_image = 2131558770;
		public static final int loading = 2131558774;
		public static final int progress_frame = 2131558772;
		public static final int promoter_frame = 2131558771;
		public static final int status_msg = 2131558773;
		public static final int umeng_common_icon_view = 2131558782;
		public static final int umeng_common_notification = 2131558786;
		public static final int umeng_common_notification_controller = 2131558783;
		public static final int umeng_common_progress_bar = 2131558789;
		public static final int umeng_common_progress_text = 2131558788;
		public static final int umeng_common_rich_notification_cancel = 2131558785;
		public static final int umeng_common_rich_notification_continue = 2131558784;
		public static final int umeng_common_title = 2131558787;
		public static final int umeng_update_content = 2131558793;
		public static final int umeng_update_frame = 2131558790;
		public static final int umeng_update_id_cancel = 2131558796;
		public static final int umeng_update_id_check = 2131558794;
		public static final int umeng_update_id_close = 2131558792;
		public static final int umeng_update_id_ignore = 2131558797;
		public static final int umeng_update_id_ok = 2131558795;
		public static final int umeng_update_wifi_indicator = 2131558791;
	}

	public static final class color {
		public static final int tb_munion_item_force = 2131492945;
	}

	public static final class string {
		public static final int UMAppUpdate = 2131099661;
		public static final int UMBreak_Network = 2131099662;
		public static final int UMDialog_InstallAPK = 2131099663;
		public static final int UMGprsCondition = 2131099664;
		public static final int UMIgnore = 2131099665;
		public static final int UMNewVersion = 2131099666;
		public static final int UMNotNow = 2131099667;
		public static final int UMTargetSize = 2131099668;
		public static final int UMToast_IsUpdating = 2131099669;
		public static final int UMUpdateContent = 2131099670;
		public static final int UMUpdateNow = 2131099671;
		public static final int UMUpdateSize = 2131099672;
		public static final int UMUpdateTitle = 2131099673;
		public static final int UMUpdateCheck = 2131099688;
		public static final int app_name = 2131099695;
		public static final int tb_munion_tip_download_prefix = 2131099755;
		public static final int umeng_common_action_cancel = 2131099674;
		public static final int umeng_common_action_continue = 2131099675;
		public static final int umeng_common_action_info_exist = 2131099676;
		public static final int umeng_common_action_pause = 2131099677;
		public static final int umeng_common_download_failed = 2131099678;
		public static final int umeng_common_download_finish = 2131099679;
		public static final int umeng_common_download_notification_prefix = 2131099680;
		public static final int umeng_common_icon = 2131099760;
		public static final int umeng_common_info_interrupt = 2131099681;
		public static final int umeng_common_network_break_alert = 2131099682;
		public static final int umeng_common_patch_finish = 2131099683;
		public static final int umeng_common_pause_notification_prefix = 2131099684;
		public static final int umeng_common_silent_download_finish = 2131099685;
		public static final int umeng_common_start_download_notification = 2131099686;
		public static final int umeng_common_start_patch_notification = 2131099687;
	}
}
