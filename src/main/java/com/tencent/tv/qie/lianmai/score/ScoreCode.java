/*
 * Three fixed int codes, 1000 to 1002, grouped in a constant-only interface.
 */
package com.tencent.tv.qie.lianmai.score;

public interface ScoreCode {

    int SEND_DANMU = 1000;
    int SEND_COLOR_DANMU = 1001;
    int SEND_GIFT = 1002;
}
