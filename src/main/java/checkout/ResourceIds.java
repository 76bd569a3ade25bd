/*
 * Table of named int constants with no methods. Each field is public static final with a literal
 * value, so the Java compiler copies the number into every class that reads it, and a changed
 * value reaches those classes only after they are recompiled. Every value is distinct and lies
 * between 2131886081 and 2131886451. They are declared in no numeric order, so a new constant must
 * be checked by value, not by position, against the existing ones.
 */
package checkout;

/**
 * Final but with no declared constructor, so the implicit public one still allows instances, which
 * carry no state.
 */
public final class ResourceIds {
    /**
     * This and status_bar_notification_info_overflow, at 2131886451, hold the two largest values.
     */
    public static final int search_menu_title = 2131886439;
    /**
     * 2131886118 sits alone between the abc_ run ending at 2131886107 and the cancel_ pair
     * starting at 2131886131.
     */
    public static final int app_name = 2131886118;
    public static final int abc_action_menu_overflow_description = 2131886083;

    public static final int abc_toolbar_collapse_description = 2131886107;

    public static final int status_bar_notification_info_overflow = 2131886451;

    /**
     * cancel_confirm and cancel_txn hold the adjacent values 2131886131 and 2131886132.
     */
    public static final int cancel_confirm = 2131886131;
    /**
     * ok and ok_got_it hold the adjacent values 2131886383 and 2131886384.
     */
    public static final int ok = 2131886383;

    public static final int cancel_txn = 2131886132;
    public static final int abc_prepend_shortcut_label = 2131886098;

    public static final int abc_menu_delete_shortcut_label = 2131886091;
    public static final int abc_activitychooserview_choose_application = 2131886086;

    /**
     * Values 2131886081 through 2131886107, an unbroken run of 27 numbers, all belong to abc_
     * names, though they are scattered through the file.
     */
    public static final int abc_action_bar_home_description = 2131886081;
    /**
     * Values 2131886139 through 2131886158, an unbroken run of 20 numbers, all belong to common_
     * names.
     */
    public static final int common_google_play_services_enable_button = 2131886139;


    public static final int abc_action_bar_up_description = 2131886082;

    public static final int abc_shareactionprovider_share_with = 2131886105;

    public static final int abc_menu_ctrl_shortcut_label = 2131886090;
    public static final int abc_menu_shift_shortcut_label = 2131886095;

    public static final int abc_searchview_description_search = 2131886102;




    public static final int abc_capital_off = 2131886087;
    public static final int abc_capital_on = 2131886088;
    public static final int abc_action_mode_done = 2131886084;

    /**
     * insufficient_balance_msg, invalid_mid, invalid_orderid and invalid_txn_token take the four
     * consecutive values 2131886226 to 2131886229.
     */
    public static final int insufficient_balance_msg = 2131886226;
    public static final int common_signin_button_text = 2131886156;


    public static final int abc_menu_enter_shortcut_label = 2131886092;
    public static final int abc_menu_function_shortcut_label = 2131886093;

    public static final int abc_searchview_description_voice = 2131886104;

    public static final int abc_menu_space_shortcut_label = 2131886096;


    public static final int common_google_play_services_update_text = 2131886150;
    public static final int common_google_play_services_install_button = 2131886142;


    public static final int common_google_play_services_updating_text = 2131886152;
    public static final int common_google_play_services_enable_title = 2131886141;

    public static final int common_google_play_services_notification_ticker = 2131886146;

    public static final int abc_search_hint = 2131886099;
    public static final int common_signin_button_text_long = 2131886157;
    public static final int common_google_play_services_enable_text = 2131886140;
    public static final int common_google_play_services_wear_update_text = 2131886153;

    public static final int abc_menu_sym_shortcut_label = 2131886097;

    public static final int common_google_play_services_install_text = 2131886143;

    public static final int abc_searchview_description_submit = 2131886103;


    /**
     * The eight paytm_ names take values from 2131886400 to 2131886413, while 2131886401,
     * 2131886404 and 2131886407 to 2131886410 belong to no constant here.
     */
    public static final int paytm_no_connection = 2131886405;

    public static final int no_internet = 2131886363;

    public static final int abc_searchview_description_clear = 2131886100;
    public static final int abc_searchview_description_query = 2131886101;


    public static final int abc_activity_chooser_view_see_all = 2131886085;



    public static final int abc_shareactionprovider_share_with_application = 2131886106;


    public static final int paytm_one_click_error = 2131886406;

    public static final int common_google_play_services_update_button = 2131886149;

    public static final int common_open_on_phone = 2131886155;

    public static final int invalid_txn_token = 2131886229;

    public static final int common_google_play_services_notification_channel_name = 2131886145;

    public static final int common_no = 2131886154;
    public static final int common_yes = 2131886158;

    /**
     * native_ names use 2131886342, 2131886343, 2131886345 to 2131886348 and 2131886352 to
     * 2131886355, while no constant here takes 2131886344 or 2131886349 to 2131886351.
     */
    public static final int native_emi = 2131886347;
    public static final int ok_got_it = 2131886384;
    public static final int common_google_play_services_install_title = 2131886144;
    public static final int common_google_play_services_update_title = 2131886151;
    public static final int abc_menu_alt_shortcut_label = 2131886089;


    public static final int native_due_to_rejecetion = 2131886346;

    public static final int common_google_play_services_unsupported_text = 2131886148;
    public static final int abc_menu_meta_shortcut_label = 2131886094;

    public static final int native_see_more_offer = 2131886352;

    public static final int paytm_redirecting_to_bank = 2131886413;
    public static final int paytm_app_not_installed = 2131886400;

    public static final int native_transaction_failed = 2131886354;

    public static final int network_retry_yes = 2131886359;

    public static final int invalid_mid = 2131886227;


    public static final int invalid_orderid = 2131886228;

    public static final int common_google_play_services_unknown_issue = 2131886147;

    public static final int native_change_plan = 2131886345;
    public static final int native_enter_upi_address = 2131886348;
    public static final int paytm_processing_text_2 = 2131886412;

    public static final int paytm_processing_text_1 = 2131886411;

    public static final int native_add_money_to_wallet = 2131886342;
    public static final int native_select_upi_app = 2131886353;
    public static final int native_back_press_title = 2131886343;
    public static final int paytm_internet_not_available = 2131886403;
    public static final int native_you_can_retry = 2131886355;
    public static final int paytm_generic_checkout_error_msg = 2131886402;

}
