/*
 * Names four user layout positions and carries no fields or behaviour.
 */
package com.tencent.tv.qie.live.recorder.rtc;

public enum UserLocationEnum {
    HOST,
    LEFT,
    RIGHT,
    ONE_PERSON;
}
