/*
 * Holds integer identifiers for drawable resources as public static final int fields, one per
 * name, to be read as DrawableResources.name wherever a drawable id is needed. No two fields share
 * a value, and the values rise in the order the fields are declared, with gaps where no field is
 * declared. Most fields get their value inline, which makes them compile-time constants copied
 * into any class that reads them. Four fields are instead blank finals filled in by the static
 * block at the end, so they are read from this class at run time once it has been initialized.
 */
package app.resources;

/**
 * Drawable resource ids.
 */
public final class DrawableResources {

    /**
     * The lowest id here; the abc_ fields that follow each step up by exactly one, through
     * abc_vector_test at 2131230842, so a field inserted inside that run needs a value no
     * neighbour already holds.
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
     * Starts after a gap: 2131230843 belongs to no field, so the first id after the abc_ run is
     * two above the last abc_ one.
     */
    public static final int action_button_bg = 2131230844;

    public static final int action_gray_button = 2131230845;

    public static final int assist_background = 2131230852;

    public static final int baseline_remove_red_eye_black_18dp = 2131230858;

    public static final int bg_btn_saved_id = 2131230870;

    /**
     * The four btn_checkbox_ ids run from 2131230891 to 2131230894 with no gap, and the btn_radio_
     * ids after them restart at 2131230899, leaving four unused values between.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230891;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230892;

    public static final int btn_checkbox_unchecked_mtrl = 2131230893;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230894;

    public static final int btn_radio_off_mtrl = 2131230899;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230900;

    public static final int btn_radio_on_mtrl = 2131230901;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230902;

    public static final int btn_submit_otp = 2131230904;

    public static final int button_brown = 2131230905;

    public static final int button_brown_disabled = 2131230906;

    public static final int button_grey = 2131230907;

    public static final int checked = 2131230915;

    public static final int checkmark_selected = 2131230917;

    public static final int custom_checkbox = 2131230941;

    public static final int down_arrow_hide = 2131230956;

    public static final int drop_shadow = 2131230966;

    public static final int ic_arrow_down_24px = 2131230985;

    public static final int ic_arrow_up_24px = 2131230986;

    public static final int ic_assist_banner = 2131230987;

    /**
     * Declared without an initializer, so it is a blank final set in the static block. Because it
     * is not a constant expression, it cannot be a switch case label, and other classes read it
     * from this class at run time instead of having 2131230994 copied in when compiled.
     */
    public static final int ic_checkbox_selected;

    /**
     * Set to 2131230995 in the static block, one above ic_checkbox_selected, which keeps the
     * ascending order between ic_assist_banner at 2131230987 and ic_close_otp at 2131231002.
     */
    public static final int ic_checkbox_unselected;

    public static final int ic_close_otp = 2131231002;

    public static final int ic_collapse_copy_2 = 2131231004;

    public static final int ic_collapse_copy_3 = 2131231005;

    /**
     * Another blank final; its value 2131231010 from the static block lies between
     * ic_collapse_copy_3 at 2131231005 and ic_pause_black_24dp at 2131231029.
     */
    public static final int ic_hide_passcode;

    public static final int ic_pause_black_24dp = 2131231029;

    public static final int ic_paytm_assist_revamp = 2131231030;

    public static final int ic_paytm_logo = 2131231031;

    /**
     * Blank final set to 2131231041 in the static block, one below ic_slide_down_copy at
     * 2131231042, so the order holds across inline and static-block assignments.
     */
    public static final int ic_show_passcode;

    public static final int ic_slide_down_copy = 2131231042;

    public static final int ic_slide_up_copy = 2131231043;

    /**
     * The largest gap: after ic_slide_up_copy at 2131231043 the next value is 2131231216, and no
     * field holds anything between them.
     */
    public static final int layout_progress_bg = 2131231216;

    public static final int layout_shadow = 2131231217;

    /**
     * The notification_ and notify_ ids run from 2131231545 to 2131231557 in steps of one, except
     * that 2131231553, between notification_icon_background and notification_template_icon_bg,
     * belongs to no field.
     */
    public static final int notification_action_background = 2131231545;

    public static final int notification_bg = 2131231546;

    public static final int notification_bg_low = 2131231547;

    public static final int notification_bg_low_normal = 2131231548;

    public static final int notification_bg_low_pressed = 2131231549;

    public static final int notification_bg_normal = 2131231550;

    public static final int notification_bg_normal_pressed = 2131231551;

    public static final int notification_icon_background = 2131231552;

    public static final int notification_template_icon_bg = 2131231554;

    public static final int notification_template_icon_low_bg = 2131231555;

    public static final int notification_tile_bg = 2131231556;

    public static final int notify_panel_notification_icon_bg = 2131231557;

    public static final int passcode_background = 2131231560;

    public static final int paytm_assist = 2131231562;

    public static final int paytm_assist_icon = 2131231563;

    public static final int paytm_assist_logo = 2131231564;

    public static final int progress_bar_states = 2131231590;

    public static final int tooltip_frame_dark = 2131231661;

    public static final int tooltip_frame_light = 2131231662;

    public static final int top_round_corner = 2131231664;

    /**
     * unchecked and up_arrow_show, at 2131231698 and 2131231699, hold the two highest ids here.
     */
    public static final int unchecked = 2131231698;

    public static final int up_arrow_show = 2131231699;

    static {
        // Runs once, when the class is initialized, which happens at the latest on the first read
        // of one of these four fields from another class. Java requires each blank final to be
        // assigned exactly once before this block ends, so removing one of these lines or adding a
        // second assignment to the same field is a compile error.
        ic_checkbox_selected = 2131230994;
        ic_checkbox_unselected = 2131230995;
        ic_hide_passcode = 2131231010;
        ic_show_passcode = 2131231041;
    }

}
