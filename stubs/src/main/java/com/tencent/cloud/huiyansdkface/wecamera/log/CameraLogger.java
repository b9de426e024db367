// Stand-in for the face verification SDK's camera logger (huiyansdkface.wecamera.log): no camera
// runs here; only the delegate type that camera log lines go to.
package com.tencent.cloud.huiyansdkface.wecamera.log;

public class CameraLogger {
    public interface LogDelegate {
        void debug(String tag, Throwable e, String msg, Object... args);

        void error(String tag, Throwable e, String msg, Object... args);

        void info(String tag, Throwable e, String msg, Object... args);

        void verbose(String tag, Throwable e, String msg, Object... args);

        void warn(String tag, Throwable e, String msg, Object... args);
    }
}
