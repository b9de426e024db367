/*
 * Carries 36 public string fields, each starting as an empty string, and a toString that prints
 * every field by name. All fields are public and mutable, so any holder of an instance can change
 * them. Nothing in the class checks or fills values, so a field that is never assigned stays
 * empty.
 */
package com.tencent.cloud.huiyansdkface.facelight.net;

public class RawWbUiTips {
    /**
     * The empty-string defaults mean an unset field prints as '' in toString rather than 'null'. A
     * field only prints as 'null' if it is explicitly assigned null.
     */
    public String kyc_make_sure = "";
    public String kyc_cancel = "";
    public String kyc_no_more = "";
    public String kyc_camera_open_ios = "";
    public String kyc_camera_setup_ios = "";
    public String kyc_camera_setup_android = "";
    public String kyc_get_error = "";
    public String kyc_internet_error = "";
    public String kyc_open_mouth = "";
    public String kyc_shake_head = "";
    public String kyc_blink = "";
    public String kyc_internet_check = "";
    public String kyc_aim = "";
    public String kyc_cover_mouse = "";
    public String kyc_cover_nose = "";
    public String kyc_try_again = "";
    public String kyc_waiting = "";
    public String kyc_confirm_exit = "";
    public String kyc_set_up = "";
    public String kyc_confirming = "";
    public String kyc_dimmer = "";
    public String kyc_face_out = "";
    public String kyc_fara_way = "";
    public String kyc_get_closer = "";
    public String kyc_cover_eyes = "";
    public String kyc_look_up = "";
    public String kyc_look_down = "";
    public String kyc_not_exit = "";
    public String kyc_turn_side = "";
    public String kyc_open_eyes = "";
    public String kyc_no_face = "";
    public String kyc_network_retry = "";
    public String kyc_auth_tip_use_cam = "";
    public String kyc_auth_tip_use_cam_reason = "";
    public String kyc_auth_set = "";
    public String kyc_auth_set_tips = "";

    @Override
    public String toString() {
        // Builds the text by concatenation in declaration order. The first field has no leading
        // comma, and every later field is prefixed with ", ". Each value is wrapped in single
        // quotes and is not escaped. For a fresh instance, the output starts
        // RawWbUiTips{kyc_make_sure='', kyc_cancel='', and ends with kyc_auth_set_tips=''}. A new
        // field is left out of this output unless a matching line is added here.
        return "RawWbUiTips{" +
                "kyc_make_sure='" + kyc_make_sure + '\'' +
                ", kyc_cancel='" + kyc_cancel + '\'' +
                ", kyc_no_more='" + kyc_no_more + '\'' +
                ", kyc_camera_open_ios='" + kyc_camera_open_ios + '\'' +
                ", kyc_camera_setup_ios='" + kyc_camera_setup_ios + '\'' +
                ", kyc_camera_setup_android='" + kyc_camera_setup_android + '\'' +
                ", kyc_get_error='" + kyc_get_error + '\'' +
                ", kyc_internet_error='" + kyc_internet_error + '\'' +
                ", kyc_open_mouth='" + kyc_open_mouth + '\'' +
                ", kyc_shake_head='" + kyc_shake_head + '\'' +
                ", kyc_blink='" + kyc_blink + '\'' +
                ", kyc_internet_check='" + kyc_internet_check + '\'' +
                ", kyc_aim='" + kyc_aim + '\'' +
                ", kyc_cover_mouse='" + kyc_cover_mouse + '\'' +
                ", kyc_cover_nose='" + kyc_cover_nose + '\'' +
                ", kyc_try_again='" + kyc_try_again + '\'' +
                ", kyc_waiting='" + kyc_waiting + '\'' +
                ", kyc_confirm_exit='" + kyc_confirm_exit + '\'' +
                ", kyc_set_up='" + kyc_set_up + '\'' +
                ", kyc_confirming='" + kyc_confirming + '\'' +
                ", kyc_dimmer='" + kyc_dimmer + '\'' +
                ", kyc_face_out='" + kyc_face_out + '\'' +
                ", kyc_fara_way='" + kyc_fara_way + '\'' +
                ", kyc_get_closer='" + kyc_get_closer + '\'' +
                ", kyc_cover_eyes='" + kyc_cover_eyes + '\'' +
                ", kyc_look_up='" + kyc_look_up + '\'' +
                ", kyc_look_down='" + kyc_look_down + '\'' +
                ", kyc_not_exit='" + kyc_not_exit + '\'' +
                ", kyc_turn_side='" + kyc_turn_side + '\'' +
                ", kyc_open_eyes='" + kyc_open_eyes + '\'' +
                ", kyc_no_face='" + kyc_no_face + '\'' +
                ", kyc_network_retry='" + kyc_network_retry + '\'' +
                ", kyc_auth_tip_use_cam='" + kyc_auth_tip_use_cam + '\'' +
                ", kyc_auth_tip_use_cam_reason='" + kyc_auth_tip_use_cam_reason + '\'' +
                ", kyc_auth_set='" + kyc_auth_set + '\'' +
                ", kyc_auth_set_tips='" + kyc_auth_set_tips + '\'' +
                '}';
    }
}
