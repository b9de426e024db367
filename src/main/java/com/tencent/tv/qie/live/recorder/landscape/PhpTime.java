/*
 * Serializable pair of long values, first_request_time and pull_request_time, held by ScoreBean as
 * php_time; toString prints both.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import java.io.Serializable;

public class PhpTime implements Serializable {


    public long first_request_time;
    public long pull_request_time;

    @Override
    public String toString() {
        return "PhpTime{" +
                "first_request_time=" + first_request_time +
                ", pull_request_time=" + pull_request_time +
                '}';
    }
}
