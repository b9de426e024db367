/*
 * Java front end of a native messaging client. The constructor loads the "danmu" library through
 * ReLinker, starts a HandlerThread, and gives native code a weak reference to this object. Each
 * public method forwards its arguments unchanged to a native method and returns its result. Native
 * code reports events through the static postEventFromNative, which posts them to the handler
 * thread. There they reach the DanmuInfoListener, so listener callbacks run on that thread, not
 * the caller's. release stops the native side and quits the handler thread's looper.
 */
package com.evmeto.lib.xdanmuku.x;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class JniDanmu {

    private static final String TAG = "ZC_JAVA_N_JniLive";
    /**
     * Static and not final, it gates the Log.i calls in every forwarding method.
     */
    private static boolean DEBUG = false;


    /**
     * Set to true even after a failed load, so later instances do not retry. Their native calls
     * would then fail with UnsatisfiedLinkError.
     */
    static private boolean libraryLoaded = false;

    static private void loadLibrary(Context context) {
        if (!libraryLoaded) {
            try {
                // Only Exception is caught, so an Error thrown while loading propagates out of the
                // constructor. JniAvFormat, by contrast, catches Throwable.
                ReLinker.loadLibrary(context, "danmu");

            } catch (Exception e) {
                Log.e("ss", "System.loadLibrary失败");
            }
            libraryLoaded = true;
        }
    }

    /* ########### Event handler for post from native ############ */
    private EventHandler eventHandler;

    /**
     * A non-static inner class, so it reads the outer infoListener at delivery time. A listener
     * set after start still receives later events.
     */
    private class EventHandler extends Handler {
        private JniDanmu danmu;

        public EventHandler(JniDanmu r, Looper looper) {
            super(looper);
            this.danmu = r;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what and obj reach the listener, and the msgType and roomID carried in arg1 and
            // arg2 are dropped. obj must be a String or null, since any other type makes the cast
            // throw on the handler thread. Events arriving while no listener is set are dropped.
            if (infoListener != null)
                infoListener.onMessage(msg.what, (String) msg.obj);
        }
    }

    /* ###########JAVA naitve function ############ */
    private native int native_setup(Object danmu_this, Context context);

    private native int native_setParameters( int svr_type,int cmd_channal,int user_channal,String[] paramentsInfo);
    private native int native_start( Context context,String ServerIP, int Port, long user_id);
    private native int native_stop( );
    private native int native_relogin(String ServerIP, int Port, long user_id);
    private native int native_sendMsg(String danmustr, int color, int rid);
    private native int native_sendBroadCast(String braodcast);
    private native int native_release();
    private native int native_sendYuWan( String yuwanstr);
    private native int native_sendPlayPoint(String[] playerpointstr);
    private native int native_tasktime( String usrid);
    private native int native_ranklist(String usrid,int typeid);
    private native int native_gift( int giftid);
    private native int native_setAdmin(String nickname,int usrid);
    private native int native_danma_report(String nickname,String usrid,int danma_uuid);
    private native int native_auto_shield(String[] red_packet_robot_nicknames, String usrid, String token, int red_packet_keyword);
    private native int native_danma_shield(String isSetBack,String vShielList,String limitTime);
    private native int native_share_room(String tagToHit);
    private native int native_click_support();
    private native int native_super_bann(String userNickName,String blockBeiReason);
    private native int native_owner_leave();
    private native int native_owner_come_back();
    private native int native_grabRedPacket( String red_packet_id, String token, int status);
    private native String native_getSendToServerInfo( String[] keys, String [] values);
    private native int native_sendInfoToServer( String info);
    private native String native_danma_version();
    private native String native_getCodeE(Context context);
    private native String native_getSDKE(Context context);
    private native String native_makeUrl(Context context,String method, String[] subkeys, String[] subvalues, String[] keys, String [] values,final int isclient_date,final int isclient_deviceId);
    private native String native_authcodeDecode(Context context,String code,String deviceId);
    private native String native_authcodeEncode(Context context,String source,String deviceId);
    private native String native_getOpenGLShader(int Effect_type);//android gl渲染shader
    @SuppressWarnings("unused")
    private static void postEventFromNative(Object danmu_ref, int event_id ,int msgType, int roomID,Object obj) {
        if (danmu_ref == null) {
            return;
        } else {
            JniDanmu danmu = (JniDanmu) (((WeakReference) danmu_ref).get());
            if (danmu == null) {
                Log.e(TAG, "[postEventFromNative] RecordEngine is null");
                return;
            }
            if (danmu.eventHandler != null) {
                // Maps event_id to what, msgType to arg1, roomID to arg2 and obj to obj.
                // sendMessage hands the message to the handler thread, so this native caller does
                // not wait for the listener.
                Message m = danmu.eventHandler.obtainMessage(event_id, msgType, roomID, obj);
                danmu.eventHandler.sendMessage(m);
            } else {
                Log.e(TAG, "[postEventFromNative] mEventHandler is null");
                return;
            }
        }
    }

    /**************** JAVA code ********************/
    private DanmuInfoListener infoListener;

    private Context context;

    private long mNativeContext;

    public static final int TYPE_SOCKET_ROOM = 100;
    public static final int TYPE_SOCKET_MSG = 101;

    /**
     * The library must be loaded before initNative calls native_setup. context must be assigned
     * first because initNative passes this.context to native_setup.
     */
    public JniDanmu(Context context) {
        if (DEBUG) {
            Log.i(TAG, "[JniDanmu]");
        }
        loadLibrary(context);
        this.context = context;
        initNative();
    }
    public int setParaments(final int svr_type,final int cmd_channal,final int user_channal,String paramentsInfo[]) {
        if (DEBUG) {
            Log.i(TAG, "[setParaments] paramentsInfo:" + paramentsInfo.toString());
        }
        // Returns whatever status code the native side produces, with no check in Java. The same
        // holds for every other int-returning forwarder below.
        return native_setParameters(svr_type,cmd_channal,user_channal,paramentsInfo);
    }
    /**
     * This Context goes only to native_start and is separate from the one stored by the
     * constructor.
     */
    public int start( Context context, String sz_server_ipaddr,int sz_server_port,long  user_id) {
        if (DEBUG) {
            Log.i(TAG, "[start] ip:" + sz_server_ipaddr + ",port:" +sz_server_port);
        }
        return native_start( context,sz_server_ipaddr,sz_server_port, user_id);
    }
    public int stop(){
        if (DEBUG) {
            Log.i(TAG, "[stop]");
        }
        return native_stop();
    }
    public int relogin( String sz_server_ipaddr,int sz_server_port,long  user_id) {
        if (DEBUG) {
            Log.i(TAG, "[relogin]ip:" + sz_server_ipaddr + ",port:" +sz_server_port);
        }
        return native_relogin( sz_server_ipaddr,sz_server_port,user_id);
    }
    public int sendMsg( String danmustr,int color,int rid) {
        if (DEBUG) {
            Log.i(TAG, "[sendMsg]msg:" + danmustr);
        }
        return native_sendMsg( danmustr,color,rid);
    }
    public int sendBroadCast( String broadcast) {
        if (DEBUG) {
            Log.i(TAG, "[sendBroadCast]msg:" + broadcast);
        }
        return native_sendBroadCast(broadcast);
    }
    public int sendYuWan(String yuwanstr){
        if (DEBUG) {
            Log.i(TAG, "[sendYuWan]msg:" + yuwanstr);
        }
        return native_sendYuWan(yuwanstr);
    }
    public int sendPlayPoint( String[] paramInfo){
        if (DEBUG) {
            Log.i(TAG, "[sendPlayPoint]msg:" + paramInfo);
        }
        return native_sendPlayPoint(paramInfo);
    }
    public int queryTaskTime(String usrid){
        if (DEBUG) {
            Log.i(TAG, "[queryTaskTime]uid:" + usrid);
        }
        return native_tasktime(usrid);
    }
    public int queryRankList(String usrid,int typeid){
        if (DEBUG) {
            Log.i(TAG, "[queryRankList]rid:" +usrid);
        }
        return native_ranklist(usrid,typeid);
    }

    public int gift(int giftid){
        if (DEBUG) {
            Log.i(TAG, "[gift]type:" + giftid);
        }
        return native_gift( giftid);
    }
    /**
     * adminType is passed in the native usrid position.
     */
    public int setAdmin(String nickname,int adminType){
        if (DEBUG) {
            Log.i(TAG, "[setAdmin]uid:" + nickname+"group:"+adminType);
        }
        return native_setAdmin(nickname, adminType);
    }
    /**
     * Arguments are passed by position: danma_uuid goes into the native usrid slot, and
     * report_type into the native danma_uuid slot.
     */
    public int danma_report(String nickname,String danma_uuid,int report_type){
        if (DEBUG) {
            Log.i(TAG, "[danma_report]uid:" + nickname+"danma_uuid"+danma_uuid+"report_type"+report_type);
        }
        return native_danma_report(nickname, danma_uuid, report_type);
    }
    /**
     * Arguments go through unchanged, and the array is passed as is to native code without a
     * length or null check.
     */
    public int autoShield(String[] red_packet_robot_nicknames, String usrid, String token, int red_packet_keyword){
        if (DEBUG) {
            Log.i(TAG, "[danma_report]config:" + Arrays.toString(red_packet_robot_nicknames)+"\n"+
                    "blacktype"+usrid+"\n"+
                    "limittime"+token+"\n"+
                    "flag"+red_packet_keyword);
        }
        return native_auto_shield(red_packet_robot_nicknames, usrid, token, red_packet_keyword);
    }

    public int danma_shield(String isSetBack,String vShielList,String limitTime){
        if (DEBUG) {
            Log.i(TAG, "[danma_shield]uid:" + isSetBack+"blacktype"+vShielList+"limittime"+limitTime);
        }
        return native_danma_shield(isSetBack, vShielList, limitTime);
    }

    public int danma_share_room(String tagToHit){
        if (DEBUG) {
            Log.i(TAG, "[danma_share_room]exp:" + tagToHit);
        }
        return native_share_room(tagToHit);
    }

    public int danma_click_support(){
        if (DEBUG) {
            Log.i(TAG, "[danma_click_support]");
        }
        return native_click_support();
    }

    public int danma_super_bann(String userNickName,String blockBeiReason){
        if (DEBUG) {
            Log.i(TAG, "[danma_super_bann]uid:" + userNickName+"nickname:"+blockBeiReason);
        }
        return native_super_bann(userNickName, blockBeiReason);
    }

    public int ownerLeave(){
        if (DEBUG) {
            Log.i(TAG, "[danma_owner_leave]");
        }
        return native_owner_leave();
    }
    public int ownerComeBack(){
        if (DEBUG) {
            Log.i(TAG, "[danma_owner_leave]");
        }
        return native_owner_come_back();
    }
    /**
     * Arguments are passed to native code in the same order: id, token, status.
     */
    public int grabRedPacket(String red_packet_id, String token, int status){
        if (DEBUG) {
            Log.i(TAG, "[grabRedPacket]redPacketId:" + red_packet_id+"redPacketType:"+token+"ver: "+status);
        }
        return native_grabRedPacket(red_packet_id, token, status);
    }
    /**
     * Names and values arrive as two separate arrays, and Java does not check that their lengths
     * match.
     */
    public String GeneralMsgEncoder( String[] pairNames, String [] pairValues){
        return native_getSendToServerInfo(pairNames, pairValues);
    }
    /**
     * Sends the given string through native_sendInfoToServer. GeneralMsgEncoder above is one way
     * to build such a string from name/value arrays.
     */
    public int GeneralMsgTx( String info){
        return native_sendInfoToServer(info);
    }
    public String danmaVersion(){
        return native_danma_version();
    }

    /**
     * The native side is released before the looper quits. After quit, any event posted from
     * native code is no longer delivered, because sendMessage on a quit looper does not queue it.
     */
    public int release() {
        if (DEBUG) {
            Log.i(TAG, "[release]");
        }
        int ret = native_release();
        eventHandler.getLooper().quit();
        return ret;
    }

    public String sc(Context context) {

        return native_getCodeE(context);
    }

    public String sk(Context context) {
        return native_getSDKE(context);
    }

    /**
     * The two int flags and all arrays are forwarded unchanged, and the URL string is produced
     * entirely by native code.
     */
    public String makeUrl( Context context,String method, String[] subkeys, String[] subvalues, String[] keys, String [] values,int isclient_date,int isclient_deviceId){

        return native_makeUrl( context,method, subkeys, subvalues, keys, values,isclient_date,isclient_deviceId);
    }

    /**
     * Both authcode methods forward the context, the input string and the device id to native code
     * and return its string result.
     */
    public String authcodeDecode(Context context,String code,String deviceId){
        return native_authcodeDecode( context,code,deviceId);
    }
    public String authcodeEncode(Context context,String source,String deviceId){
        return native_authcodeEncode( context,source,deviceId);
    }
    /**
     * Returns the shader string the native side gives for Effect_type.
     */
    public String getOpenGLShader(int Effect_type){
        return native_getOpenGLShader(Effect_type);
    }
    /****************set Callback Listener*********************/
    public void setOnInfoListener(DanmuInfoListener infoListener) {
        // Can be replaced or cleared at any time, and each delivery on the handler thread reads
        // the current value.
        this.infoListener = infoListener;
    }

    /****************DanmuInfoListener*********************/
    public interface DanmuInfoListener {
        public void onMessage(int what, String response);
    }

    /**
     * The handler thread and eventHandler exist before native_setup, so events posted during setup
     * already have somewhere to go. Each call starts a new thread, and the constructor is its only
     * caller here.
     */
    void initNative() {
        HandlerThread handlerThread = new HandlerThread("RecordEngine");
        handlerThread.start();
        eventHandler = new EventHandler(this, handlerThread.getLooper());
        native_setup(new WeakReference<>(this), context);
    }
}
