/*
 * Holds two server time values as longs. toString prints both, and ScoreBean includes this object
 * in its own toString output.
 */
package tv.douyu.model.bean;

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
