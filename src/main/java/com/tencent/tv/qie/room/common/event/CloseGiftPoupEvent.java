package com.tencent.tv.qie.room.common.event;

/**
 * 关闭礼物弹窗
 */
public class CloseGiftPoupEvent {
}
