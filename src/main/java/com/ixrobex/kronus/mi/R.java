package com.ixrobex.kronus.mi;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public final static class attr {
    }
    public final static class drawable {
        public static final int channel_splash=0x7f020000;
        public static final int selvalin_back=0x7f020001;
        public static final int selvalin_bottom_line=0x7f020002;
        public static final int selvalin_btn_downloadnow_selector=0x7f020003;
        public static final int selvalin_btn_youxizhuye_selector=0x7f020004;
        public static final int selvalin_close=0x7f020005;
        public static final int selvalin_downloadnow_off=0x7f020006;
        public static final int selvalin_downloadnow_on=0x7f020007;
        public static final int selvalin_frist_bg=0x7f020008;
        public static final int selvalin_reload_background=0x7f020009;
        public static final int selvalin_reload_title=0x7f02000a;
        public static final int selvalin_top=0x7f02000b;
        public static final int selvalin_top_line=0x7f02000c;
        public static final int selvalin_youxizhuyechufa=0x7f02000d;
        public static final int selvalin_youxizhuyeoff=0x7f02000e;
        public static final int selvalin_youxizhuyeon=0x7f02000f;
        public static final int gc_bg_small=0x7f020010;
        public static final int gc_billing_blue=0x7f020011;
        public static final int gc_billing_blue_selector=0x7f020012;
        public static final int gc_billing_cancel=0x7f020013;
        public static final int gc_billing_cancel_hl=0x7f020014;
        public static final int gc_billing_cancel_selector=0x7f020015;
        public static final int gc_billing_cancel_unenabled=0x7f020016;
        public static final int gc_billing_green=0x7f020017;
        public static final int gc_billing_green_selector=0x7f020018;
        public static final int gc_billing_hl=0x7f020019;
        public static final int gc_billing_red=0x7f02001a;
        public static final int gc_billing_red_selector=0x7f02001b;
        public static final int gc_billing_unenabled=0x7f02001c;
        public static final int gc_cmgc_logo_s=0x7f02001d;
        public static final int gc_gamehall=0x7f02001e;
        public static final int gc_logo=0x7f02001f;
        public static final int gc_more_game=0x7f020020;
        public static final int icon=0x7f020021;
        public static final int paylogo_cm=0x7f020022;
        public static final int paylogo_ct=0x7f020023;
        public static final int paylogo_cu=0x7f020024;
        public static final int payment_alipay=0x7f020025;
        public static final int payment_normal=0x7f020026;
        public static final int punchbox_btn_close=0x7f020027;
        public static final int punchbox_btn_close_l=0x7f020028;
        public static final int punchbox_btn_close_lpad=0x7f020029;
        public static final int punchbox_btn_close_pad=0x7f02002a;
        public static final int punchbox_icon_new=0x7f02002b;
        public static final int punchbox_recommended=0x7f02002c;
        public static final int splash=0x7f02002d;
    }
    public final static class id {
    	//selvalin
        public static final int top_close=0x7f060015;
        public static final int web_view=0x7f060017;
        public static final int title_text=0x7f060016;
        public static final int progress=0x7f06001a;
        public static final int reload=0x7f060018;
        public static final int reload_btn=0x7f060019;
        
        public static final int btn1=0x7f060012;
        
        //selvalin register
        public static final int gender_group=0x7f060000;
        public static final int radio_gril=0x7f060001;
        public static final int radio_boy=0x7f060002;
        public static final int register_done=0x7f060003;
        //login
        public static final int login_layout=0x7f060004;
        public static final int account=0x7f060005;
        public static final int password=0x7f060006;
        public static final int login=0x7f060007;
        public static final int register=0x7f060008;
        //forget pwd
        public static final int forget_pwd_layout=0x7f06000a;
        public static final int forget_password=0x7f060009;
        public static final int forget_account=0x7f06000b;
        public static final int get_cancel=0x7f06000d;
        public static final int get_pwd=0x7f06000c;
        //点击注册
        public static final int register_layout=0x7f06000e;
        public static final int register_phone=0x7f06000f;
        public static final int get_check_code=0x7f060010;
        public static final int register_code=0x7f060011;
        //提示
        public static final int tip_bg=0x7f06001b;
        //不同活动页面
        public static final int top_back=0x7f060014;
        public static final int top_no_text_title=0x7f060013;
    }
    public final static class layout {
    	//selvalin
        public static final int selvalin_common_user_register=0x7f030000;
        public static final int selvalin_login=0x7f030001;
        public static final int selvalin_web=0x7f030003;
        
        public static final int selvalin_test=0x7f030002;
    }
    public final static class style {
        public static final int Theme_billing_dialog=0x7f050000;
    }
    public final static class string {
    	public static final int build_number=0x7f040000;
    	
    	public static final int channel_splash_drawable=0x7f040001;
    	public static final int chukong_appid=0x7f040002;
    	public static final int channel=0x7f040003;
    	public static final int channel_id=0x7f040004;
    	public static final int chukong_punchboxid=0x7f040005;
    	public static final int chukong_secretkey=0x7f040006;
    	public static final int product_ACTIVATE_id=0x7f04000e;
    	public static final int product_ACTIVATE_name=0x7f04000f;
    	public static final int product_ACTIVATE_price=0x7f040010;
    	public static final int product_ACTIVATE_content=0x7f040011;
    	public static final int product_ACTIVATE_repeatable=0x7f040012;
    	public static final int product_ACTIVATE_cm_billingindex=0x7f040013;
    	public static final int product_ACTIVATE_cu_feecode=0x7f040014;
    	public static final int product_ACTIVATE_ct_toolkey=0x7f040015;
    	public static final int product_HINTS_A_id=0x7f040016;
    	public static final int product_HINTS_A_name=0x7f040017;
    	public static final int product_HINTS_A_price=0x7f040018;
    	public static final int product_HINTS_A_content=0x7f040019;
    	public static final int product_HINTS_A_hints=0x7f04001a;
    	public static final int product_HINTS_A_repeatable=0x7f04001b;
    	public static final int product_HINTS_A_cm_billingindex=0x7f04001c;
    	public static final int product_HINTS_A_cu_feecode=0x7f04001d;
    	public static final int product_HINTS_A_ct_toolkey=0x7f04001e;
    	public static final int product_HINTS_B_id=0x7f04001f;
    	public static final int product_HINTS_B_name=0x7f040020;
    	public static final int product_HINTS_B_price=0x7f040021;
    	public static final int product_HINTS_B_content=0x7f040022;
    	public static final int product_HINTS_B_hints=0x7f040023;
    	public static final int product_HINTS_B_repeatable=0x7f040024;
    	public static final int product_HINTS_B_cm_billingindex=0x7f040025;
    	public static final int product_HINTS_B_cu_feecode=0x7f040026;
    	public static final int product_HINTS_B_ct_toolkey=0x7f040027;
    	public static final int product_HINTS_C_id=0x7f040028;
    	public static final int product_HINTS_C_name=0x7f040029;
    	public static final int product_HINTS_C_price=0x7f04002a;
    	public static final int product_HINTS_C_content=0x7f04002b;
    	public static final int product_HINTS_C_hints=0x7f04002c;
    	public static final int product_HINTS_C_repeatable=0x7f04002d;
    	public static final int product_HINTS_C_cm_billingindex=0x7f04002e;
    	public static final int product_HINTS_C_cu_feecode=0x7f04002f;
    	public static final int product_HINTS_C_ct_toolkey=0x7f040030;
    	public static final int product_HINTS_D_id=0x7f040031;
    	public static final int product_HINTS_D_name=0x7f040032;
    	public static final int product_HINTS_D_price=0x7f040033;
    	public static final int product_HINTS_D_content=0x7f040034;
    	public static final int product_HINTS_D_hints=0x7f040035;
    	public static final int product_HINTS_D_repeatable=0x7f040036;
    	public static final int product_HINTS_D_cm_billingindex=0x7f040037;
    	public static final int product_HINTS_D_cu_feecode=0x7f040038;
    	public static final int product_HINTS_D_ct_toolkey=0x7f040039;
    	public static final int product_LEVELPACK_A_id=0x7f04003a;
    	public static final int product_LEVELPACK_A_name=0x7f04003b;
    	public static final int product_LEVELPACK_A_price=0x7f04003c;
    	public static final int product_LEVELPACK_A_content=0x7f04003d;
    	public static final int product_LEVELPACK_A_repeatable=0x7f04003e;
    	public static final int product_LEVELPACK_A_cm_billingindex=0x7f04003f;
    	public static final int product_LEVELPACK_A_cu_feecode=0x7f040040;
    	public static final int product_LEVELPACK_A_ct_toolkey=0x7f040041;
    	public static final int product_LEVELPACK_B_id=0x7f040042;
    	public static final int product_LEVELPACK_B_name=0x7f040043;
    	public static final int product_LEVELPACK_B_price=0x7f040044;
    	public static final int product_LEVELPACK_B_content=0x7f040045;
    	public static final int product_LEVELPACK_B_repeatable=0x7f040046;
    	public static final int product_LEVELPACK_B_cm_billingindex=0x7f040047;
    	public static final int product_LEVELPACK_B_cu_feecode=0x7f040048;
    	public static final int product_LEVELPACK_B_ct_toolkey=0x7f040049;
    	public static final int customservice_company=0x7f040007;
    	public static final int customservice_phone=0x7f040008;
    	public static final int customservice_email=0x7f040009;
    	public static final int cu_cpid=0x7f04000a;
    	public static final int cu_appid=0x7f04000b;
    	public static final int flurry_apikey=0x7f04000c;
    	public static final int ct_fromer=0x7f04000d;
    	
    	//selvalin
    	public static final int selvalin_error_reload=0x7f04004a;
    	public static final int g_class_name=0x7f04004b;
    	public static final int gc_billing_package_id=0x7f04004c;
    	public static final int gc_billing_package_name=0x7f04004d;
    	public static final int gc_billing_islow_version=0x7f04004e;
    	public static final int gc_billing_is_no_sound=0x7f04004f;
    	public static final int gc_billing_title=0x7f040050;
    	public static final int gc_billing_title_2=0x7f040051;
    	public static final int gc_billing_info_sms_1=0x7f040053;
    	public static final int gc_billing_info_sms_2=0x7f040054;
    	public static final int gc_billing_info_sms_3=0x7f040055;
    	public static final int gc_billing_info_sms_4=0x7f040056;
    	public static final int gc_billing_info_sms_6=0x7f040057;
    	public static final int gc_billing_info_sms_7=0x7f040058;
    	public static final int gc_billing_info_sms_8=0x7f040059;
    	public static final int gc_billing_info_sms_9=0x7f04005a;
    	public static final int gc_billing_info_sms_a=0x7f04005b;
    	public static final int gc_billing_sending=0x7f040052;
    	
    	
    	public static final int gc_billing_error_network=0x7f04005c;
    	public static final int gc_billing_ok=0x7f04005d;
    	public static final int gc_billing_ok_history=0x7f04005e;
    	public static final int gc_billing_fail=0x7f04005f;
    	public static final int gc_billing_require=0x7f040060;
    	public static final int gc_billing_no_simcard=0x7f040061;
    	public static final int gc_billing_simcard_unavailable=0x7f040062;
    	public static final int gc_billing_check_network=0x7f040063;
    	public static final int gc_billing_network_airplane=0x7f040064;
    	public static final int gc_billing_network_multi=0x7f040065;
    	public static final int gc_billing_cmgc_game_tag=0x7f040066;
    	public static final int gc_billing_fail_phone=0x7f040068;
    	public static final int gc_billing_fail_vericode=0x7f040069;
    	public static final int gc_billing_no_charge=0x7f04006a;
    	public static final int gc_billing_no_vericode=0x7f04006b;
    	public static final int gc_billing_invalid_china_mobile_card=0x7f040067;
    	public static final int gc_billing_no_phone_number=0x7f04006c;
    	public static final int gc_billing_net_verifycode=0x7f04006d;
    	public static final int gc_billing_net_verifycode_1=0x7f04006e;
    	public static final int gc_billing_net_verifycode_2=0x7f04006f;
    	public static final int gc_billing_net_phone=0x7f040070;
    	public static final int gc_billing_net_phone_2=0x7f040071;
    	public static final int gc_billing_more_time_error=0x7f040072;
    	public static final int gc_billing_net_contacts=0x7f040073;
    	public static final int gc_billing_net_contacts_error=0x7f040074;
    	public static final int gc_billing_more=0x7f040075;
    	public static final int gc_billing_gamehall=0x7f040076;
    	public static final int gc_billing_purchase=0x7f040077;
    	public static final int gc_billing_get_vericode=0x7f040078;
    	public static final int gc_billing_exit_tip=0x7f04007b;
    	public static final int gc_billing_open_network_tip=0x7f04007a;
    	public static final int gc_billing_no_network_tip=0x7f040079;
    	public static final int gc_billing_is_no_network_tip=0x7f04007c;
    	public static final int gc_billing_dialog_sure=0x7f04007e;
    	public static final int gc_billing_dialog_exit=0x7f04007d;
    	public static final int gc_billing_dialog_clear=0x7f04007f;
    	public static final int gc_billing_dialog_positive=0x7f040081;
    	public static final int gc_billing_dialog_reject=0x7f040080;
    	public static final int gc_billing_dialog_cancel=0x7f040082;
    	public static final int gc_billing_dialog_getverifycode_again=0x7f040083;
    	public static final int gc_billing_dialog_getting_verifycode=0x7f040084;
    	public static final int gc_billing_dialog_handling=0x7f040085;
    	public static final int gc_billing_dialog_point=0x7f040086;
    	
    	public static final int app_name=0x7f040087;
    	
    }
	
}
