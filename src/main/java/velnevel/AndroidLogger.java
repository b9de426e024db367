/*
 * Sends SDK log messages to Android logcat under one fixed tag. Custom level 10 is printed as
 * DEBUG, and a null message is replaced with "(null)".
 */
package velnevel;

import android.util.Log;

final class AndroidLogger extends LogSink {

    public AndroidLogger() {
    }

    @Override
    public final void log(final int level, final String tag, final String s) {

        int alevel = level;
        String data = s;
        // 级别10按DEBUG输出
        if (alevel == 10) {
            alevel = Log.DEBUG;
        }

        if (data == null) {
            data = "(null)";
        }

        String logmsg = String.format("", tag, data);
        Log.println(alevel, "KcSdk", logmsg);
    }


}
