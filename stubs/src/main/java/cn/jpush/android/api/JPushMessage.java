// Stand-in for the JPush SDK tag/alias result (not served by any registry).
package cn.jpush.android.api;

public class JPushMessage {
    private int sequence;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
