/*
 * Holds a flat table of named int identifiers, one per public static final field, with no methods
 * and no field computed from another. Most fields are compile-time constants, which Java copies
 * into every class that reads them, so those readers keep the old number until they are
 * recompiled. The two fields set in the static initializer at the end are instead read from this
 * class at run time. The values rise strictly in the same order as the names are listed, which are
 * alphabetical.
 */
package app.resources2;

/**
 * Final, so the table cannot be extended by subclassing; every member is static, so callers read
 * fields as DrawableIds.name and never need an instance.
 */
public final class DrawableIds {
    /**
     * This first run goes up by exactly one per line, from 2131230764 here to 2131230842 at
     * abc_vector_test: 2131230842 minus 2131230764 is 78, plus one gives 79 numbers for the 79
     * fields in the run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230764;
    public static final int abc_action_bar_item_background_material = 2131230765;
    public static final int abc_btn_borderless_material = 2131230766;
    public static final int abc_btn_check_material = 2131230767;
    public static final int abc_btn_check_material_anim = 2131230768;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230769;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230770;
    public static final int abc_btn_colored_material = 2131230771;
    public static final int abc_btn_default_mtrl_shape = 2131230772;
    public static final int abc_btn_radio_material = 2131230773;
    public static final int abc_btn_radio_material_anim = 2131230774;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230775;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230776;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230777;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230778;
    public static final int abc_cab_background_internal_bg = 2131230779;
    public static final int abc_cab_background_top_material = 2131230780;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230781;
    public static final int abc_control_background_material = 2131230782;
    public static final int abc_dialog_material_background = 2131230783;
    public static final int abc_edit_text_material = 2131230784;
    public static final int abc_ic_ab_back_material = 2131230785;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230786;
    public static final int abc_ic_clear_material = 2131230787;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230788;
    public static final int abc_ic_go_search_api_material = 2131230789;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230790;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230791;
    public static final int abc_ic_menu_overflow_material = 2131230792;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230793;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230794;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230795;
    public static final int abc_ic_search_api_material = 2131230796;
    public static final int abc_ic_voice_search_api_material = 2131230797;
    public static final int abc_item_background_holo_dark = 2131230798;
    public static final int abc_item_background_holo_light = 2131230799;
    public static final int abc_list_divider_material = 2131230800;
    public static final int abc_list_divider_mtrl_alpha = 2131230801;
    public static final int abc_list_focused_holo = 2131230802;
    public static final int abc_list_longpressed_holo = 2131230803;
    public static final int abc_list_pressed_holo_dark = 2131230804;
    public static final int abc_list_pressed_holo_light = 2131230805;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230806;
    public static final int abc_list_selector_background_transition_holo_light = 2131230807;
    public static final int abc_list_selector_disabled_holo_dark = 2131230808;
    public static final int abc_list_selector_disabled_holo_light = 2131230809;
    public static final int abc_list_selector_holo_dark = 2131230810;
    public static final int abc_list_selector_holo_light = 2131230811;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230812;
    public static final int abc_popup_background_mtrl_mult = 2131230813;
    public static final int abc_ratingbar_indicator_material = 2131230814;
    public static final int abc_ratingbar_material = 2131230815;
    public static final int abc_ratingbar_small_material = 2131230816;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230817;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230818;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230819;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230820;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230821;
    public static final int abc_seekbar_thumb_material = 2131230822;
    public static final int abc_seekbar_tick_mark_material = 2131230823;
    public static final int abc_seekbar_track_material = 2131230824;
    public static final int abc_spinner_mtrl_am_alpha = 2131230825;
    public static final int abc_spinner_textfield_background_material = 2131230826;
    public static final int abc_star_black_48dp = 2131230827;
    public static final int abc_star_half_black_48dp = 2131230828;
    public static final int abc_switch_thumb_material = 2131230829;
    public static final int abc_switch_track_mtrl_alpha = 2131230830;
    public static final int abc_tab_indicator_material = 2131230831;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230832;
    public static final int abc_text_cursor_material = 2131230833;
    public static final int abc_text_select_handle_left_mtrl = 2131230834;
    public static final int abc_text_select_handle_middle_mtrl = 2131230835;
    public static final int abc_text_select_handle_right_mtrl = 2131230836;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230837;
    public static final int abc_textfield_default_mtrl_alpha = 2131230838;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230839;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230840;
    public static final int abc_textfield_search_material = 2131230841;
    public static final int abc_vector_test = 2131230842;
    /**
     * The numbering jumps here: 2131230891 minus 2131230842 is 49, so no code should derive one
     * identifier by adding an offset to another; each must be read by its own name.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230891;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230892;
    public static final int btn_checkbox_unchecked_mtrl = 2131230893;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230894;
    /**
     * Another jump: the line above is 2131230894 and this one is 2131230899, so four values
     * (2131230895 to 2131230898) belong to no field in this class.
     */
    public static final int btn_radio_off_mtrl = 2131230899;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230900;
    public static final int btn_radio_on_mtrl = 2131230901;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230902;
    /**
     * These 19 names run from 2131230919 through 2131230937 without a break, so each is one higher
     * than the name above it.
     */
    public static final int common_full_open_on_phone = 2131230919;
    public static final int common_google_signin_btn_icon_dark = 2131230920;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230921;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230922;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230923;
    public static final int common_google_signin_btn_icon_disabled = 2131230924;
    public static final int common_google_signin_btn_icon_light = 2131230925;
    public static final int common_google_signin_btn_icon_light_focused = 2131230926;
    public static final int common_google_signin_btn_icon_light_normal = 2131230927;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230928;
    public static final int common_google_signin_btn_text_dark = 2131230929;
    public static final int common_google_signin_btn_text_dark_focused = 2131230930;
    public static final int common_google_signin_btn_text_dark_normal = 2131230931;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230932;
    public static final int common_google_signin_btn_text_disabled = 2131230933;
    public static final int common_google_signin_btn_text_light = 2131230934;
    public static final int common_google_signin_btn_text_light_focused = 2131230935;
    public static final int common_google_signin_btn_text_light_normal = 2131230936;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230937;
    /**
     * Two consecutive values, 2131230976 and 2131230977, standing alone between larger gaps on
     * either side.
     */
    public static final int googleg_disabled_color_18 = 2131230976;
    public static final int googleg_standard_color_18 = 2131230977;
    /**
     * A single value, 2131231031, with no neighbour one above or one below it in this table.
     */
    public static final int ic_paytm_logo = 2131231031;
    /**
     * From here to nativesdk_button_gray the numbers run from 2131231286 to 2131231297 in steps of
     * one, twelve slots for twelve fields. Two of those slots, 2131231291 and 2131231295, are
     * filled by the static block rather than by initializers on their own lines.
     */
    public static final int native_bg_btn_ok_got_it = 2131231286;
    public static final int native_bg_button_no = 2131231287;
    public static final int native_bg_button_yes = 2131231288;
    public static final int native_bg_retry_dialog = 2131231289;
    public static final int native_bg_seperator = 2131231290;
    /**
     * Blank final with no initializer here; Java requires the static block to assign it exactly
     * once, or compilation fails. Because it is not a constant expression, it cannot be used as a
     * switch case label or an annotation argument, unlike its neighbours.
     */
    public static final int native_button_onloading;
    public static final int native_ic_alert = 2131231292;
    public static final int native_ic_tip = 2131231293;
    public static final int nativesdk_button_blue = 2131231294;
    /**
     * Set the same way as native_button_onloading, assigned once in the static block, so every
     * read goes through this class at run time instead of using a value copied into the caller.
     */
    public static final int nativesdk_button_click;
    public static final int nativesdk_button_disabled = 2131231296;
    public static final int nativesdk_button_gray = 2131231297;
    /**
     * 2131231545 to 2131231552 are consecutive across these eight fields, ending at
     * notification_icon_background.
     */
    public static final int notification_action_background = 2131231545;
    public static final int notification_bg = 2131231546;
    public static final int notification_bg_low = 2131231547;
    public static final int notification_bg_low_normal = 2131231548;
    public static final int notification_bg_low_pressed = 2131231549;
    public static final int notification_bg_normal = 2131231550;
    public static final int notification_bg_normal_pressed = 2131231551;
    public static final int notification_icon_background = 2131231552;
    /**
     * The run skips one number here: the line above is 2131231552 and this one is 2131231554, so
     * 2131231553 is assigned to no field in this class. From here to
     * notify_panel_notification_icon_bg the run again steps by one, up to 2131231557.
     */
    public static final int notification_template_icon_bg = 2131231554;
    public static final int notification_template_icon_low_bg = 2131231555;
    public static final int notification_tile_bg = 2131231556;
    public static final int notify_panel_notification_icon_bg = 2131231557;
    /**
     * A consecutive pair, 2131231565 and 2131231566, after a gap of eight from 2131231557.
     */
    public static final int paytm_bg_circle_hollow = 2131231565;
    public static final int paytm_ic_back_arrow_white = 2131231566;
    /**
     * The last two values, 2131231661 and 2131231662, are the highest in the table. Because fields
     * are listed in ascending value order, a new entry with a larger number keeps that order only
     * if it is added here at the end.
     */
    public static final int tooltip_frame_dark = 2131231661;
    public static final int tooltip_frame_light = 2131231662;

    // Assigned here so these two are not compile-time constants.
    static {
        // Neither assignment reads the other, so their order does not matter. Changing either
        // number needs only this class recompiled. Changing a constant field above also needs
        // every class that read it recompiled, because its value was copied into them at compile
        // time.
        native_button_onloading = 2131231291;
        nativesdk_button_click = 2131231295;
    }
}
