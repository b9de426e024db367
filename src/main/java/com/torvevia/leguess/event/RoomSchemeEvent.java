package com.torvevia.leguess.event;

/**
 * 竞猜方案回调
 */
public class RoomSchemeEvent {
}
