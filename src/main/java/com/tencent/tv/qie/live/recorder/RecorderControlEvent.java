/*
 * Defines the event sent to drive the recorder: an int control code plus one optional payload,
 * which is an Object, a RecordConfig or a Bundle. Each constructor sets controlCode and at most
 * one payload, and every other field keeps its default (null or 0) unless a caller assigns it. The
 * codes are mostly consecutive hex values, with BEAUTY_OPEN taking 0x03 and two close codes
 * reusing STOP_RECORD's value.
 */
package com.tencent.tv.qie.live.recorder;

import android.os.Bundle;

import com.tencent.tv.qie.live.recorder.core.RecordConfig;

public class RecorderControlEvent {
    /**
     * No constructor sets this, so it stays -1 unless a caller assigns it directly.
     */
    public int type = -1;

    public int controlCode;
    public Object obj;
    public RecordConfig config;
    /**
     * Not set by any constructor; callers assign it after construction.
     */
    public int zoom;
    public Bundle bundle;

    public static final int START_RECORD = 0x01;
    public static final int STOP_RECORD = 0x02;
    public static final int SWITCH_CAMERA = 0x05;
    public static final int STOP_PREVIEW = 0x06;
    public static final int OPEN_FLASH = 0x07;
    public static final int CLOSE_FLASH = 0x08;
    public static final int BEAUTY_VALUES = 0x09;
    public static final int FOCUS = 0x0a;
    public static final int ZOOM = 0x0b;
    public static final int ZOOM_OVER = 0x0c;
    public static final int GUESS_COMAND_GUESS_DISMISS = 0x0d;
    public static final int GUESS_COMAND_GUESS_SHOW = 0x0e;

    public static final int GUESS_COMAND_CREATE_DISMISS = 0x0f;
    public static final int GUESS_COMAND_CREATE_SHOW = 0x10;

    public static final int GUESS_SETTLEMENT_SHOW = 0x11;
    public static final int GUESS_SETTLEMENT_CONFORM_SHOW = 0x12;
    public static final int GUESS_SETTLEMENT_DISSMISS = 0x13;

    public static final int LOTTERY_SHOW = 0x14;
    public static final int LOTTERY_DISMISS = 0x15;
    public static final int LOTTERY_SETTING_SHOW = 0X16;
    public static final int LOTTERY_SETTING_DISMISS = 0X17;

    public static final int LOTTERY_GIFT_SHOW = 0X18;
    public static final int LOTTERY_GIFT_DISMISS = 0X19;
    public static final int LOTTERY_ON_GOING_SHOW = 0X1A;
    public static final int LOTTERY_ON_GOING_DISMISS = 0X1B;

    public static final int LOTTERY_WINNERS_SHOW = 0X1C;
    public static final int LOTTERY_WINNERS_DISMISS = 0X1D;
    public static final int LOTTERY_AGREEMENT_SHOW = 0X1E;
    public static final int LOTTERY_AGREEMENT_DISMISS = 0X1F;

    public static final int FACEEYE_OPEN = 0X20;
    public static final int FACEEYE_VALUES = 0X21;
    public static final int FILTER_VALUE = 0X22;

    public static final int COLLECT_CARD_SHOW= 0X23;
    public static final int DANMU_CONTROL = 0X24;
    public static final int SHOW_SCORE = 0X25;
    public static final int SHOW_SHARE = 0X26;
    public static final int UPDATE_SPEED = 0X27;
    public static final int FULL_SCREEN = 0X28;
    public static final int SHOW_BEAUTY = 0X29;
    public static final int SHOW_MORE = 0X2A;

    public static final int SCREEN_SHOT = 0X2B;
    public static final int SCREEN_SHOT_BITMAP = 0X2C;
    public static final int CHANGE_PUSH_STREAMING_SDK = 0X2D;
    public static final int SHOW_LAUNCH_PK_DIALOG = 0X2E;
    public static final int SHOW_PK_LIST_DIALOG = 0X2F;
    public static final int CHANGE_MIC_STATUS = 0X30;
    public static final int CHANGE_CAMERA_STATUS = 0X31;
    public static final int UPDATE_CAMERA_UI = 0X32;

    /**
     * Uses 0x03, the slot between STOP_RECORD and SWITCH_CAMERA.
     */
    public static final int BEAUTY_OPEN = 0X3;

    /**
     * The PK recorder closing the room, with the round timer running or after the match ended:
     * both stop the live like STOP_RECORD.
     */
    public static final int CODE_RECORDER_CLOSE_ROOM_EVENT_ACTION = STOP_RECORD;
    public static final int CODE_RECORDER_CLOSE_BY_END_CLICK_PK = STOP_RECORD;

    /**
     * Passing a bare null as the second argument is ambiguous between the RecordConfig and Bundle
     * overloads and will not compile, so callers must cast it to the type they mean.
     */
    public RecorderControlEvent(int controlCode, Object obj) {
        this.controlCode = controlCode;
        this.obj = obj;
    }

    /**
     * Leaves every payload null, for codes that need no data.
     */
    public RecorderControlEvent(int controlCode) {
        this.controlCode = controlCode;
    }

    public RecorderControlEvent(int controlCode, RecordConfig config) {
        this.controlCode = controlCode;
        this.config = config;
    }

    public RecorderControlEvent(int controlCode, Bundle bundle) {
        this.controlCode = controlCode;
        this.bundle = bundle;
    }
}
