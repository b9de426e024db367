/*
 * Holds one process-wide danmaku connection state as a static int that starts at UNINITIALIZED. It
 * has a getter, a setter, and checks for the connected and logged-in-elsewhere states.
 */
package com.tencent.tv.qie.danmuku;

public class DanmuState {

    public   static  final  int  DISCONNNECT =  12;//弹幕连接断开
    public   static  final  int  CONNNECT =  11;//弹幕连接
    public   static  final  int  FAILED =  14;//弹幕连接失败
    public   static  final  int  REPEAT =  17;//房间号一样，或者用户一样
    public   static  final  int  UNINITIALIZED =  10;//待机状态
    public   static  final int LOGIN_OTHER_DEVICE = -10;// 在其他地方登录
    public   static  final  int  ERROR = -2;//页面错误

    /**
     * Static, so every caller shares this one value; setCurrentState accepts any int, not just the
     * constants above.
     */
    public static int CURRENT_STATE=UNINITIALIZED;

    public static int getCurrentState() {
        return CURRENT_STATE;
    }

    public static void setCurrentState(int currentState) {
        CURRENT_STATE = currentState;
    }

    public  static  boolean isConnectDanmaku() {
        return CURRENT_STATE ==CONNNECT ? true : false;
    }

    public static boolean isLoginOterDevice(){
        return CURRENT_STATE == LOGIN_OTHER_DEVICE?true:false;
    }
}
