/*
 * Holds two int time values. The accessors use snake_case names over camelCase fields, so
 * introspection-based property names are server_time and begin_time, which match the labels
 * toString prints.
 */
package tv.douyu.roompart.qa.bean;

public class AnswerServiceTimeInfo {
    private int serverTime;
    private int beginTime;

    public int getServer_time() {
        return serverTime;
    }

    public void setServer_time(int serverTime) {
        this.serverTime = serverTime;
    }

    public int getBegin_time() {
        return beginTime;
    }

    public void setBegin_time(int beginTime) {
        this.beginTime = beginTime;
    }

    @Override
    public String toString() {
        return "AnswerServiceTimeInfo{" +
                "server_time=" + serverTime +
                ", begin_time=" + beginTime +
                '}';
    }

}
