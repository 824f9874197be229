package vn.sytavo;

/**
 * Resource ids used by the application.
 */

public final class R {
    private R() {}

    /**
     * This class is for storing animation resource
     */
    public static final class anim {
        public static final int myg_no_change=2130772012;
        public static final int myg_slide_in_left=2130772013;
        public static final int myg_slide_in_right=2130772014;
        public static final int myg_slide_out_left=2130772015;
        public static final int myg_slide_out_right=2130772016;
        public static final int widget_trash_hide_animator=2130772017;
        public static final int widget_trash_hide_magnetism_animator=2130772018;
        public static final int widget_trash_shown_animator=2130772019;
        public static final int widget_trash_shown_magnetism_animator=2130772020;

        private anim() {}
    }

    /**
     * This class is for storing array resource
     */
    public static final class array {
        public static final int myg_array_gender=2130903040;

        private array() {}
    }

    /**
     * This class is for storing animator resource
     */
    public static final class animator {
        public static final int widget_down_click_animator=2130837538;
        public static final int widget_shown_animator=2130837539;
        public static final int widget_up_click_animator=2130837540;

        private animator() {}
    }

    /**
     * This class is for storing color resource
     */
    public static final class color {
        public static final int myg_background_button_close=2131100427;
        public static final int myg_background_button_close_pressed=2131100428;
        public static final int myg_background_button_login=2131100429;
        public static final int myg_background_button_login_facebook=2131100430;
        public static final int myg_background_button_login_facebook_pressed=2131100431;
        public static final int myg_background_button_login_google=2131100432;
        public static final int myg_background_button_login_google_pressed=2131100433;
        public static final int myg_background_button_login_pressed=2131100434;
        public static final int myg_background_button_register=2131100435;
        public static final int myg_background_button_register_pressed=2131100436;
        public static final int myg_background_button_transparent_pressed=2131100437;
        public static final int myg_background_transaction_even=2131100438;
        public static final int myg_base_color=2131100439;
        public static final int myg_bg_form=2131100440;
        public static final int myg_bg_navigator_color=2131100441;
        public static final int myg_bg_promote_app_pressed=2131100442;
        public static final int myg_bg_spinner_disable=2131100443;
        public static final int myg_bg_spinner_enable=2131100444;
        public static final int myg_bg_tab_selected=2131100445;
        public static final int myg_bg_tab_unselected=2131100446;
        public static final int myg_blur_text=2131100447;
        public static final int myg_button=2131100448;
        public static final int myg_button_disable=2131100449;
        public static final int myg_button_iap=2131100450;
        public static final int myg_button_iap_press=2131100451;
        public static final int myg_button_press=2131100452;
        public static final int myg_cardtype=2131100453;
        public static final int myg_colorAccent=2131100454;
        public static final int myg_colorPrimary=2131100455;
        public static final int myg_colorPrimaryDark=2131100456;
        public static final int myg_color_white=2131100457;
        public static final int myg_edit_text_border=2131100458;
        public static final int myg_edit_text_border_focus=2131100459;
        public static final int myg_edit_text_border_press=2131100460;
        public static final int myg_edit_text_color=2131100461;
        public static final int myg_edit_text_hint_color=2131100462;
        public static final int myg_edit_text_profile_color=2131100463;
        public static final int myg_header=2131100464;
        public static final int myg_hr_line_color=2131100465;
        public static final int myg_link=2131100466;
        public static final int myg_normal=2131100467;
        public static final int myg_success=2131100468;
        public static final int myg_tab_text_color=2131100469;
        public static final int myg_text_color=2131100470;
        public static final int myg_text_header_color=2131100471;
        public static final int myg_text_hint=2131100472;
        public static final int myg_text_view_color=2131100473;
        public static final int myg_text_view_profile_color=2131100474;
        public static final int myg_white=2131100475;
        public static final int transparent=2131100503;

        private color() {}
    }

    /**
     * This class is for storing dimen resource
     */
    public static final class dimen {
        public static final int myg_activity_horizontal_margin=2131165975;
        public static final int myg_activity_vertical_margin=2131165976;
        public static final int myg_arrow_payment_size=2131165977;
        public static final int myg_button_corner=2131165978;
        public static final int myg_button_height=2131165979;
        public static final int myg_button_horizontal_margin=2131165980;
        public static final int myg_button_horizontal_padding=2131165981;
        public static final int myg_button_menu_profile_height=2131165982;
        public static final int myg_button_min_width=2131165983;
        public static final int myg_button_text_size=2131165984;
        public static final int myg_button_vertical_margin=2131165985;
        public static final int myg_button_vertical_padding=2131165986;
        public static final int myg_edit_text_corner=2131165987;
        public static final int myg_edit_text_height=2131165988;
        public static final int myg_edit_text_size=2131165989;
        public static final int myg_form_corner=2131165990;
        public static final int myg_form_footer_height=2131165991;
        public static final int myg_form_header_close=2131165992;
        public static final int myg_form_header_height=2131165993;
        public static final int myg_form_header_text_size=2131165994;
        public static final int myg_form_header_text_size_small=2131165995;
        public static final int myg_layout_horizontal_margin=2131165996;
        public static final int myg_layout_horizontal_padding=2131165997;
        public static final int myg_layout_item_padding=2131165998;
        public static final int myg_layout_vertical_margin=2131165999;
        public static final int myg_layout_vertical_padding=2131166000;
        public static final int myg_logo_game_size=2131166001;
        public static final int myg_navigation_height=2131166002;
        public static final int myg_navigation_image_padding=2131166003;
        public static final int myg_padding=2131166004;
        public static final int myg_payment_icon_size=2131166005;
        public static final int myg_popup_hello_height=2131166006;
        public static final int myg_popup_hello_radius=2131166007;
        public static final int myg_row_padding_profile=2131166008;
        public static final int myg_screen_height_landscape=2131166009;
        public static final int myg_screen_height_portrait=2131166010;
        public static final int myg_screen_width_landscape=2131166011;
        public static final int myg_screen_width_portrait=2131166012;
        public static final int myg_tab_layout_title_size=2131166013;
        public static final int myg_text_view_horizontal_padding=2131166014;
        public static final int myg_text_view_size_large=2131166015;
        public static final int myg_text_view_size_normal=2131166016;
        public static final int myg_text_view_size_small=2131166017;
        public static final int myg_text_view_vertical_padding=2131166018;
        public static final int myg_user_avatar_profile_height=2131166019;
        public static final int myg_user_avatar_profile_width=2131166020;

        private dimen() {}
    }

    /**
     * This class is for storing drawable resource
     */
    public static final class drawable {
        public static final int bubble_trash_background=2131230851;
        public static final int ic_launcher=2131230911;
        public static final int ic_myg_add_account=2131230919;
        public static final int ic_myg_arrow_back=2131230920;
        public static final int ic_myg_bank_an_binh=2131230921;
        public static final int ic_myg_bank_bac_a=2131230922;
        public static final int ic_myg_bank_bidv=2131230923;
        public static final int ic_myg_bank_dong_a=2131230924;
        public static final int ic_myg_bank_exim=2131230925;
        public static final int ic_myg_bank_hd=2131230926;
        public static final int ic_myg_bank_maritime=2131230927;
        public static final int ic_myg_bank_mb=2131230928;
        public static final int ic_myg_bank_nam_a=2131230929;
        public static final int ic_myg_bank_navi=2131230930;
        public static final int ic_myg_bank_ocean=2131230931;
        public static final int ic_myg_bank_sacom=2131230932;
        public static final int ic_myg_bank_sai_gon=2131230933;
        public static final int ic_myg_bank_sea=2131230934;
        public static final int ic_myg_bank_shb=2131230935;
        public static final int ic_myg_bank_techcom=2131230936;
        public static final int ic_myg_bank_tien_phong=2131230937;
        public static final int ic_myg_bank_vib=2131230938;
        public static final int ic_myg_bank_viet_a=2131230939;
        public static final int ic_myg_bank_vietcom=2131230940;
        public static final int ic_myg_bank_viettin=2131230941;
        public static final int ic_myg_bank_vp=2131230942;
        public static final int ic_myg_camera=2131230943;
        public static final int ic_myg_change_password=2131230944;
        public static final int ic_myg_change_username=2131230945;
        public static final int ic_myg_checked_32x32=2131230946;
        public static final int ic_myg_close=2131230947;
        public static final int ic_myg_diamond=2131230948;
        public static final int ic_myg_facebook=2131230949;
        public static final int ic_myg_fanpage=2131230950;
        public static final int ic_myg_forward=2131230951;
        public static final int ic_myg_gift=2131230952;
        public static final int ic_myg_google=2131230953;
        public static final int ic_myg_group=2131230954;
        public static final int ic_myg_inbox=2131230955;
        public static final int ic_myg_inbox_active=2131230956;
        public static final int ic_myg_invite=2131230957;
        public static final int ic_myg_logo_game=2131230958;
        public static final int ic_myg_logo_small=2131230959;
        public static final int ic_myg_logout=2131230960;
        public static final int ic_myg_notice=2131230961;
        public static final int ic_myg_notice_active=2131230962;
        public static final int ic_myg_payment=2131230963;
        public static final int ic_myg_payment_active=2131230964;
        public static final int ic_myg_payment_bank=2131230965;
        public static final int ic_myg_payment_card=2131230966;
        public static final int ic_myg_payment_inapp=2131230967;
        public static final int ic_myg_payment_sms=2131230968;
        public static final int ic_myg_switch_account=2131230969;
        public static final int ic_myg_touch=2131230970;
        public static final int ic_myg_transaction=2131230971;
        public static final int ic_myg_transaction_active=2131230972;
        public static final int ic_myg_user=2131230973;
        public static final int ic_myg_user_active=2131230974;
        public static final int ic_myg_users=2131230975;
        public static final int icon=2131230977;
        public static final int icon_diamond=2131230978;
        public static final int icon_invite=2131230979;
        public static final int icon_invite_active=2131230980;
        public static final int icon_pulltorefresh_arrow=2131230981;
        public static final int invite_fr=2131230982;
        public static final int myg_bg_button_close=2131231041;
        public static final int myg_bg_button_disable=2131231042;
        public static final int myg_bg_button_iap=2131231043;
        public static final int myg_bg_button_login=2131231044;
        public static final int myg_bg_button_login_facebook=2131231045;
        public static final int myg_bg_button_login_google=2131231046;
        public static final int myg_bg_button_register=2131231047;
        public static final int myg_bg_button_transparent=2131231048;
        public static final int myg_bg_circle_corner=2131231049;
        public static final int myg_bg_dialog=2131231050;
        public static final int myg_bg_edit_text=2131231051;
        public static final int myg_bg_form_bottom_corner=2131231052;
        public static final int myg_bg_form_corner=2131231053;
        public static final int myg_bg_form_header=2131231054;
        public static final int myg_bg_form_navigator=2131231055;
        public static final int myg_bg_form_regular=2131231056;
        public static final int myg_bg_header_payment_child=2131231057;
        public static final int myg_bg_item_bank=2131231058;
        public static final int myg_bg_item_bank_wrapper=2131231059;
        public static final int myg_bg_navigation_user=2131231060;
        public static final int myg_bg_promote_app=2131231061;
        public static final int myg_bg_transaction_item=2131231062;
        public static final int myg_button_background_iap=2131231063;
        public static final int myg_circle_view=2131231064;
        public static final int myg_com_edit_text=2131231065;
        public static final int myg_header_line_bottom=2131231066;
        public static final int myg_ic_user_avatar=2131231067;
        public static final int myg_progress=2131231068;
        public static final int myg_slide_down=2131231069;
        public static final int myg_slide_up=2131231070;
        public static final int myg_tab_color_selector=2131231071;
        public static final int myg_text_with_corner=2131231072;

        private drawable() {}
    }

    /**
     * This class is for storing id resource
     */
    public static final class id {
        public static final int button_active_card=2131296366;
        public static final int button_add_account=2131296367;
        public static final int button_buy=2131296368;
        public static final int button_buy_bitxu=2131296369;
        public static final int button_camera=2131296370;
        public static final int button_change_password=2131296371;
        public static final int button_change_username=2131296372;
        public static final int button_close=2131296373;
        public static final int button_edit_cancel=2131296374;
        public static final int button_edit_profile=2131296375;
        public static final int button_edit_update=2131296376;
        public static final int button_exchange_rate=2131296377;
        public static final int button_fanpage=2131296378;
        public static final int button_fast_play=2131296379;
        public static final int button_giftcode=2131296380;
        public static final int button_group=2131296381;
        public static final int button_invite=2131296382;
        public static final int button_login=2131296383;
        public static final int button_login_facebook=2131296384;
        public static final int button_login_google=2131296385;
        public static final int button_logout=2131296386;
        public static final int button_register=2131296387;
        public static final int button_register_facebook=2131296388;
        public static final int button_register_google=2131296389;
        public static final int button_switch_account=2131296390;
        public static final int button_to_buy_bitxu=2131296391;
        public static final int button_ui_tableRow_iabItem_buy=2131296392;
        public static final int button_update=2131296393;
        public static final int edit_text_address=2131296481;
        public static final int edit_text_birthday=2131296482;
        public static final int edit_text_card_code=2131296483;
        public static final int edit_text_card_serial=2131296484;
        public static final int edit_text_email=2131296485;
        public static final int edit_text_mobile=2131296487;
        public static final int edit_text_name=2131296488;
        public static final int edit_text_new_password=2131296489;
        public static final int edit_text_new_username=2131296490;
        public static final int edit_text_old_password=2131296491;
        public static final int edit_text_password=2131296492;
        public static final int edit_text_phone=2131296493;
        public static final int edit_text_re_new_password=2131296494;
        public static final int edit_text_re_password=2131296495;
        public static final int edit_text_user_name_oauth=2131296496;
        public static final int edit_text_username=2131296497;
        public static final int fl_fragment_banking=2131296519;
        public static final int fl_payment_activity=2131296520;
        public static final int grid_view_banks=2131296532;
        public static final int imageView_ui_tableRow_iabItem_image=2131296550;
        public static final int image_button_bank=2131296551;
        public static final int image_view_add_account=2131296552;
        public static final int image_view_app_icon=2131296553;
        public static final int image_view_avatar=2131296554;
        public static final int image_view_change_password=2131296555;
        public static final int image_view_close=2131296556;
        public static final int image_view_iap_diamond=2131296557;
        public static final int image_view_icon=2131296558;
        public static final int image_view_logo_header=2131296559;
        public static final int image_view_logout=2131296560;
        public static final int image_view_mobile_done=2131296561;
        public static final int image_view_switch_account=2131296562;
        public static final int iv_logo_myg_small=2131296572;
        public static final int layout_nav_container=2131296578;
        public static final int list_view=2131296588;
        public static final int list_view_accounts=2131296589;
        public static final int list_view_iap=2131296590;
        public static final int list_view_payment_menu=2131296591;
        public static final int list_view_promote_apps=2131296592;
        public static final int list_view_sms=2131296593;
        public static final int list_view_transaction=2131296594;
        public static final int listv_view_payment_menu=2131296595;
        public static final int ll_cs_wapper=2131296596;
        public static final int ll_layout_notification=2131296597;
        public static final int ll_list_menu_profile=2131296598;
        public static final int ll_payment_footer=2131296599;
        public static final int ll_payment_wrapper=2131296600;
        public static final int ll_profile_info=2131296601;
        public static final int ll_transtion_header=2131296602;
        public static final int ll_wap_webview=2131296603;
        public static final int notifi_image=2131296681;
        public static final int notifi_message=2131296682;
        public static final int notifi_title=2131296683;
        public static final int preview=2131296724;
        public static final int relativeLayout_Toast_Holder=2131296731;
        public static final int rl_invite_wrapper=2131296738;
        public static final int rl_myg_header=2131296739;
        public static final int rl_payment_back=2131296740;
        public static final int rl_payment_header=2131296741;
        public static final int rl_promote_wrapper=2131296742;
        public static final int rl_transaction_wrapper=2131296743;
        public static final int scroll_view_payment_card=2131296755;
        public static final int scroll_view_profile=2131296756;
        public static final int spinner_bitxu=2131296789;
        public static final int spinner_card=2131296790;
        public static final int spinner_gender=2131296791;
        public static final int spinner_list_bank_price=2131296792;
        public static final int textView=2131296836;
        public static final int textView2=2131296837;
        public static final int textView3=2131296838;
        public static final int textView_Toast_Message=2131296839;
        public static final int textView_ui_tableRow_iabItem_title=2131296840;
        public static final int text_view_account=2131296844;
        public static final int text_view_active_mobile=2131296845;
        public static final int text_view_active_username=2131296846;
        public static final int text_view_amount=2131296847;
        public static final int text_view_app_name=2131296848;
        public static final int text_view_balance=2131296849;
        public static final int text_view_bit_xu_not_enough=2131296850;
        public static final int text_view_buy_message=2131296851;
        public static final int text_view_chacracter_name=2131296852;
        public static final int text_view_descriptions=2131296853;
        public static final int text_view_enter_accept=2131296854;
        public static final int text_view_enter_mobile=2131296855;
        public static final int text_view_header_title=2131296856;
        public static final int text_view_iap_price=2131296857;
        public static final int text_view_iap_title=2131296858;
        public static final int text_view_invite_text=2131296859;
        public static final int text_view_message=2131296860;
        public static final int text_view_mobile_done=2131296861;
        public static final int text_view_name=2131296862;
        public static final int text_view_no_data=2131296863;
        public static final int text_view_product_title=2131296864;
        public static final int text_view_server_name=2131296865;
        public static final int text_view_service_name=2131296866;
        public static final int text_view_time=2131296867;
        public static final int text_view_title_header_regular=2131296868;
        public static final int text_view_to_login=2131296869;
        public static final int text_view_user=2131296870;
        public static final int text_view_user_name=2131296871;
        public static final int text_view_user_number=2131296872;
        public static final int textview_forgot_password=2131296879;
        public static final int textview_to_register=2131296880;
        public static final int topLayout=2131296887;
        public static final int tv_account=2131296898;
        public static final int tv_tai_khoan=2131296899;
        public static final int v_myg_hr=2131296907;
        public static final int view_line=2131296909;
        public static final int viewpager=2131296916;
        public static final int web_view=2131296919;
        public static final int web_view_payment=2131296920;
        public static final int webview_fotgot_password=2131296921;
        public static final int webview_google_auth=2131296922;

        private id() {}
    }

    /**
     * This class is for storing layout resource
     */
    public static final class layout {
        public static final int view_widget=2131492987;
        public static final int view_widget_trash=2131492988;
        /*MYG LAYOUT */
        public static final int vn_sytavo_activity_auth=2131492989;
        public static final int vn_sytavo_activity_forgot_password=2131492990;
        public static final int vn_sytavo_activity_payment=2131492991;
        public static final int vn_sytavo_activity_payment_banking=2131492992;
        public static final int vn_sytavo_activity_payment_iap=2131492993;
        public static final int vn_sytavo_activity_payment_web=2131492994;
        public static final int vn_sytavo_activity_user=2131492995;
        public static final int vn_sytavo_custom_notification=2131492996;
        public static final int vn_sytavo_dialog_active_mobile=2131492997;
        public static final int vn_sytavo_dialog_change_password=2131492998;
        public static final int vn_sytavo_dialog_change_username=2131492999;
        public static final int vn_sytavo_dialog_register_oauth=2131493000;
        public static final int vn_sytavo_dialog_switch_account=2131493001;
        public static final int vn_sytavo_form_header_payment_child=2131493002;
        public static final int vn_sytavo_form_header_regular=2131493003;
        public static final int vn_sytavo_fragment_camera=2131493004;
        public static final int vn_sytavo_fragment_event=2131493005;
        public static final int vn_sytavo_fragment_game=2131493006;
        public static final int vn_sytavo_fragment_gift=2131493007;
        public static final int vn_sytavo_fragment_inbox=2131493008;
        public static final int vn_sytavo_fragment_invite=2131493009;
        public static final int vn_sytavo_fragment_login=2131493010;
        public static final int vn_sytavo_fragment_login_l=2131493011;
        public static final int vn_sytavo_fragment_payment=2131493012;
        public static final int vn_sytavo_fragment_payment_banking=2131493013;
        public static final int vn_sytavo_fragment_payment_banking_list=2131493014;
        public static final int vn_sytavo_fragment_payment_banking_step_1=2131493015;
        public static final int vn_sytavo_fragment_payment_banking_step_2=2131493016;
        public static final int vn_sytavo_fragment_payment_banking_step_3=2131493017;
        public static final int vn_sytavo_fragment_payment_banking_step_4=2131493018;
        public static final int vn_sytavo_fragment_payment_bitxu=2131493019;
        public static final int vn_sytavo_fragment_payment_card=2131493020;
        public static final int vn_sytavo_fragment_payment_flow2_bitxu_2=2131493021;
        public static final int vn_sytavo_fragment_payment_flow2_buy_bitxu_menu=2131493022;
        public static final int vn_sytavo_fragment_payment_flow2_card=2131493023;
        public static final int vn_sytavo_fragment_payment_flow2_menu=2131493024;
        public static final int vn_sytavo_fragment_payment_inapp_purcharse=2131493025;
        public static final int vn_sytavo_fragment_payment_menu=2131493026;
        public static final int vn_sytavo_fragment_payment_sms=2131493027;
        public static final int vn_sytavo_fragment_profile=2131493028;
        public static final int vn_sytavo_fragment_profile_l=2131493029;
        public static final int vn_sytavo_fragment_promote_apps=2131493030;
        public static final int vn_sytavo_fragment_register=2131493031;
        public static final int vn_sytavo_fragment_register_l=2131493032;
        public static final int vn_sytavo_fragment_transaction=2131493033;
        public static final int vn_sytavo_google_auth_dialog=2131493034;
        public static final int vn_sytavo_hr_line=2131493035;
        public static final int vn_sytavo_iab_item=2131493036;
        public static final int vn_sytavo_iab_item_l=2131493037;
        public static final int vn_sytavo_item_banking=2131493038;
        public static final int vn_sytavo_item_birthday=2131493039;
        public static final int vn_sytavo_item_gender=2131493040;
        public static final int vn_sytavo_item_iap_product=2131493041;
        public static final int vn_sytavo_item_payment_menu=2131493042;
        public static final int vn_sytavo_item_promote_app=2131493043;
        public static final int vn_sytavo_item_switch_account=2131493044;
        public static final int vn_sytavo_item_transaction=2131493045;
        public static final int vn_sytavo_item_transaction_header=2131493046;
        public static final int vn_sytavo_listview=2131493047;
        public static final int vn_sytavo_popup=2131493048;
        public static final int vn_sytavo_toast=2131493049;
        public static final int vn_sytavo_ui_tablerow_iab_item=2131493050;
        public static final int vn_sytavo_ui_tablerow_iab_item_l=2131493051;
        public static final int vn_sytavo_ui_wv_progress_bar=2131493052;
        public static final int vn_sytavo_webview=2131493053;

        private layout() {}
    }

    /**
     * This class is for storing string resource
     */
    public static final class string {
        public static final int default_web_client_id=2131820638;
        public static final int facebook_app_id=2131820644;
        public static final int facebook_client_token=2131820646;
        public static final int fb_login_protocol_scheme=2131820650;
        public static final int myg_active_accept=2131820762;
        public static final int myg_active_card=2131820763;
        public static final int myg_active_mobile=2131820764;
        public static final int myg_authentication_success=2131820765;
        public static final int myg_banking_rule=2131820766;
        public static final int myg_banking_select_price=2131820767;
        public static final int myg_bitxu_not_enough=2131820768;
        public static final int myg_bitxu_via_bank=2131820769;
        public static final int myg_bitxu_via_card=2131820770;
        public static final int myg_button_exchange_rate=2131820771;
        public static final int myg_buy=2131820772;
        public static final int myg_buy_bitxu=2131820773;
        public static final int myg_buy_package=2131820774;
        public static final int myg_cancel=2131820775;
        public static final int myg_cannot_paid=2131820776;
        public static final int myg_card_type=2131820777;
        public static final int myg_change_name=2131820778;
        public static final int myg_change_pass=2131820779;
        public static final int myg_choose_card=2131820780;
        public static final int myg_close=2131820781;
        public static final int myg_comback_login=2131820782;
        public static final int myg_confirm=2131820783;
        public static final int myg_description_recharge_game=2131820784;
        public static final int myg_dialog_title_accounts=2131820785;
        public static final int myg_edit=2131820786;
        public static final int myg_enter_mobile=2131820787;
        public static final int myg_err_card_code_empty=2131820788;
        public static final int myg_err_card_serial_empty=2131820789;
        public static final int myg_err_empty_username=2131820790;
        public static final int myg_err_facebook_field_empty=2131820791;
        public static final int myg_err_facebook_not_email=2131820792;
        public static final int myg_err_password_empty=2131820793;
        public static final int myg_err_password_new_length_error=2131820794;
        public static final int myg_err_password_old_empty=2131820795;
        public static final int myg_err_password_re_new_length_error=2131820796;
        public static final int myg_err_phone=2131820797;
        public static final int myg_err_re_password_empty=2131820798;
        public static final int myg_err_re_password_not_same=2131820799;
        public static final int myg_err_re_value_empty=2131820800;
        public static final int myg_err_username=2131820801;
        public static final int myg_err_username_empty=2131820802;
        public static final int myg_err_validate_pass=2131820803;
        public static final int myg_font_family_black=2131820804;
        public static final int myg_font_family_condensed=2131820805;
        public static final int myg_font_family_light=2131820806;
        public static final int myg_font_family_medium=2131820807;
        public static final int myg_font_family_regular=2131820808;
        public static final int myg_font_family_thin=2131820809;
        public static final int myg_here=2131820810;
        public static final int myg_hint_address=2131820811;
        public static final int myg_hint_birthday=2131820812;
        public static final int myg_hint_email=2131820813;
        public static final int myg_hint_fullname=2131820814;
        public static final int myg_hint_gender=2131820815;
        public static final int myg_hint_mobile=2131820816;
        public static final int myg_item_add_account=2131820817;
        public static final int myg_item_change_password=2131820818;
        public static final int myg_item_change_username=2131820819;
        public static final int myg_item_logout=2131820820;
        public static final int myg_item_switch_account=2131820821;
        public static final int myg_money_package=2131820822;
        public static final int myg_msg_password_change_success=2131820823;

        public static final int myg_msg_username_change_success=2131820824;
        public static final int myg_myg_choose_gender=2131820825;
        public static final int myg_name=2131820826;
        public static final int myg_ok=2131820827;
        public static final int myg_paid_failed=2131820828;
        public static final int myg_press_to_see_rate_of_exchage=2131820829;
        public static final int myg_profile_account=2131820830;
        public static final int myg_profile_address=2131820831;
        public static final int myg_profile_balance=2131820832;
        public static final int myg_profile_birthday=2131820833;
        public static final int myg_profile_email=2131820834;
        public static final int myg_profile_fullname=2131820835;
        public static final int myg_profile_gender=2131820836;
        public static final int myg_profile_mobile=2131820837;
        public static final int myg_question_logout=2131820838;
        public static final int myg_tab_title_card=2131820839;
        public static final int myg_tab_title_cs=2131820840;
        public static final int myg_tab_title_event=2131820841;
        public static final int myg_tab_title_fast_login=2131820842;
        public static final int myg_tab_title_game=2131820843;
        public static final int myg_tab_title_gift=2131820844;
        public static final int myg_tab_title_inbox=2131820845;
        public static final int myg_tab_title_invite=2131820846;
        public static final int myg_tab_title_login=2131820847;
        public static final int myg_tab_title_login_google=2131820848;
        public static final int myg_tab_title_notice=2131820849;
        public static final int myg_tab_title_payment=2131820850;
        public static final int myg_tab_title_profile=2131820851;
        public static final int myg_tab_title_promote=2131820852;
        public static final int myg_tab_title_register=2131820853;
        public static final int myg_tab_title_transaction=2131820854;
        public static final int myg_text_more=2131820855;
        public static final int myg_title_change_password=2131820856;
        public static final int myg_title_dialog_switch_account=2131820857;
        public static final int myg_title_exchange_rate=2131820858;
        public static final int myg_title_header=2131820859;
        public static final int myg_title_internet_banking=2131820860;
        public static final int myg_title_pay_bank=2131820861;

        public static final int myg_title_pay_bitxu=2131820862;
        public static final int myg_title_pay_card=2131820863;
        public static final int myg_title_pay_choose_gate=2131820864;
        public static final int myg_title_pay_inapp=2131820865;
        public static final int myg_title_pay_sms=2131820866;
        public static final int myg_title_pay_with_bitxu=2131820867;
        public static final int myg_title_pay_with_inapp=2131820868;
        public static final int myg_title_register_header=2131820869;
        public static final int myg_to_buy_bitxu=2131820870;
        public static final int myg_update=2131820871;
        public static final int myg_use_bitxu_message=2131820872;
        public static final int myg_use_mobile_number=2131820873;
        public static final int myg_username_active=2131820874;
        public static final int myg_widget_button_back=2131820875;
        public static final int myg_widget_button_cancel=2131820876;
        public static final int myg_widget_button_come_back_login=2131820877;
        public static final int myg_widget_button_fanpage=2131820878;
        public static final int myg_widget_button_fastlogin=2131820879;
        public static final int myg_widget_button_fotgot_password=2131820880;
        public static final int myg_widget_button_gift_code=2131820881;
        public static final int myg_widget_button_group=2131820882;
        public static final int myg_widget_button_invite=2131820883;
        public static final int myg_widget_button_login=2131820884;
        public static final int myg_widget_button_login_facebook=2131820885;
        public static final int myg_widget_button_login_google=2131820886;
        public static final int myg_widget_button_ok=2131820887;
        public static final int myg_widget_button_pay=2131820888;
        public static final int myg_widget_button_pay_card=2131820889;
        public static final int myg_widget_button_pay_toup=2131820890;
        public static final int myg_widget_button_register=2131820891;
        public static final int myg_widget_button_register_facebook=2131820892;
        public static final int myg_widget_button_register_google=2131820893;
        public static final int myg_widget_button_view_transaction=2131820894;
        public static final int myg_widget_hint_current_password=2131820895;
        public static final int myg_widget_hint_email_register=2131820896;
        public static final int myg_widget_hint_name_new=2131820897;
        public static final int myg_widget_hint_otp=2131820898;
        public static final int myg_widget_hint_password=2131820899;
        public static final int myg_widget_hint_password_new=2131820900;
        public static final int myg_widget_hint_phone_number=2131820901;
        public static final int myg_widget_hint_re_password=2131820902;
        public static final int myg_widget_hint_re_password_new=2131820903;
        public static final int myg_widget_hint_user_name=2131820904;
        public static final int myg_widget_imageview_facebook_login=2131820905;
        public static final int myg_widget_input_card_code=2131820906;
        public static final int myg_widget_input_card_serial=2131820907;
        public static final int myg_widget_link_button_forgot=2131820908;
        public static final int myg_widget_name_button_change_password=2131820909;
        public static final int myg_widget_name_input_email=2131820910;
        public static final int myg_widget_name_input_phone=2131820911;
        public static final int myg_widget_name_re_password=2131820912;
        public static final int myg_widget_name_update=2131820913;
        public static final int myg_widget_textview_forgot_password=2131820914;
        public static final int myg_widget_textview_have_accout_to_login=2131820915;
        public static final int myg_widget_textview_have_accout_to_register=2131820916;
        public static final int myg_widget_textview_profile_email=2131820917;
        public static final int myg_widget_textview_profile_goCoin=2131820918;
        public static final int myg_widget_textview_profile_user=2131820919;

        private string() {}
    }

    /**
     * This class is for storing style resource
     */
    public static final class style {
        public static final int CustomAlertDialogStyle=2131886371;
        public static final int MygAnimationPopup=2131886392;
        public static final int MygProgressTheme=2131886393;
        public static final int MygTheme=2131886394;
        public static final int MygTheme_Button=2131886395;
        public static final int MygTheme_Button_ActiveCard=2131886396;
        public static final int MygTheme_Button_ChangePassword=2131886397;
        public static final int MygTheme_Button_Close=2131886398;
        public static final int MygTheme_Button_Confirm=2131886399;
        public static final int MygTheme_Button_Login=2131886400;
        public static final int MygTheme_Button_LoginFacebook=2131886401;
        public static final int MygTheme_Button_LoginGoogle=2131886402;
        public static final int MygTheme_Button_MenuProfileList=2131886403;
        public static final int MygTheme_Button_Register=2131886404;
        public static final int MygTheme_Button_TabInvite=2131886405;
        public static final int MygTheme_CustomAlertDialogStyle=2131886406;
        public static final int MygTheme_DiaLog=2131886407;
        public static final int MygTheme_EditText=2131886408;
        public static final int MygTheme_EditText_LandScape=2131886409;
        public static final int MygTheme_EditText_Profile=2131886410;
        public static final int MygTheme_NavigationButton=2131886411;
        public static final int MygTheme_NoActionBar=2131886412;
        public static final int MygTheme_ProgressDialog=2131886413;
        public static final int MygTheme_Toast=2131886414;
        public static final int MygTheme_ToastMessage=2131886415;
        public static final int SpinnerAsEditText=2131886509;
        public static final int Theme_Transparent=2131886737;

        private style() {}
    }

    /**
     * This class is for storing xml resource
     */
    public static final class xml {
        public static final int backup_rules_11=2132017154;
        public static final int backup_rules_12=2132017155;

        private xml() {}
    }

}
