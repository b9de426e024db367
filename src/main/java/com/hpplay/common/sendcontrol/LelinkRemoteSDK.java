/*
 * Implements a singleton remote-control client that exchanges length-framed binary messages with a
 * device over a socket held by BaseControl. Outgoing commands are built with ParamUtils and queued
 * on dataQueue, and the base class's send path writes them. Once onSocketReady is called, a
 * background ReceiveRunnable reads each incoming frame and hands it to parseMessage. parseMessage
 * turns the frame body into a String array by message type and passes it to notifySettingListener
 * and notifyRemoteController, which call the registered listeners. stop() tears down the socket,
 * streams and queue and clears both listeners, so listeners must be registered again after every
 * start().
 */
package com.hpplay.common.sendcontrol;

import android.text.TextUtils;

import com.hpplay.common.utils.LeLog;

import java.io.DataInputStream;
import java.io.IOException;

public class LelinkRemoteSDK extends BaseControl {

    /**
     * Shared singleton. It is volatile and public, and getInstance creates it lazily inside a lock
     * on the class.
     */
    public static volatile LelinkRemoteSDK instance;
    private final String tag = LelinkRemoteSDK.class.getSimpleName();
    private SettingListener settingListener;
    private RemoteControllerListener remoteControllerListener;

    /**
     * Wrapper around the socket's input stream. The receive thread replaces it on every loop pass,
     * and stop() closes it and sets it to null.
     */
    private DataInputStream inputStream;

    /**
     * Takes the class lock on every call, not only the first. Each caller therefore sees the same
     * instance, and the settings and listeners it holds are shared across the process.
     */
    public static LelinkRemoteSDK getInstance() {
        synchronized (LelinkRemoteSDK.class) {
            if (instance == null) instance = new LelinkRemoteSDK();
        }
        return instance;
    }

    @Override
    public void onSocketReady() {
        // Starts a new receive thread each time it is called. Calling it twice on one socket would
        // leave two threads reading the same stream.
        new Thread(new ReceiveRunnable()).start();
    }

    /**
     * Reads frames in a loop while the inherited connected flag is true. Any exception during a
     * read, including EOFException when the peer closes the stream, ends the thread through
     * stop().
     */
    public class ReceiveRunnable implements Runnable {
        private ReceiveRunnable() {
        }

        @Override
        public void run() {
            try {
                // The loop also ends when the socket is missing, not connected or closed, or when
                // a length is out of range. Those exits do not call stop().
                while (connected) {
                    if (socket != null && socket.isConnected() && !socket.isClosed()) {
                        inputStream = new DataInputStream(socket.getInputStream());
                        byte[] header = new byte[4];
                        inputStream.readFully(header);
                        // The four-byte length counts the whole frame: the 4 header bytes, 1 type
                        // byte and the body. For example, len 9 means a 4-byte body (9 − 5).
                        int len = bytesToInt(header);
                        LeLog.i(tag, "===============len:" + len);
                        // A frame needs at least the header and the type byte, so lengths below 5
                        // end the loop. Lengths above 1048576 (1 MiB) also end it, which caps the
                        // buffer size.
                        if (len < 5) break;
                        if (len > 1048576) break;
                        byte[] data = new byte[len];
                        // The full frame is rebuilt in data with the header at 0–3, the type at 4
                        // and the body from 5. parseMessage relies on this layout and reads body
                        // fields from offset 5.
                        System.arraycopy(header, 0, data, 0, header.length);
                        LeLog.i(tag, "len: " + len);
                        byte[] header2 = new byte[1];
                        inputStream.readFully(header2);
                        System.arraycopy(header2, 0, data, 4, header2.length);
                        byte type = header2[0];
                        LeLog.i(tag, "msgtype===========: " + type);
                        byte[] dataBody = new byte[len - 5];
                        inputStream.readFully(dataBody);
                        System.arraycopy(dataBody, 0, data, 5, dataBody.length);
                        // Parsing runs on this receive thread, so every listener callback is also
                        // made on this thread, not on the caller's or the UI thread.
                        parseMessage(type, data, len);
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                LeLog.w(tag, e);
                // Any read failure tears down the connection. This also clears both listeners, so
                // no further callbacks are delivered until they are registered again.
                stop();
            }
        }
    }

    /**
     * Decodes the body of one frame into String parameters chosen by type. Types not listed in the
     * switch keep the empty array. Each case catches its own parse exception, logs it and leaves
     * params empty. Both listeners are then notified with whatever params holds.
     */
    private void parseMessage(int typeBe, byte[] data, int length) {
        // The empty default matters. A notify method that indexes an empty array throws, and that
        // exception is caught and logged there.
        String[] params = new String[0];
        switch (typeBe) {
            case 64:
            case 65:
            case 66:
            case 67:
                // Types 64–67 only add this log line before running the single-byte parsing below.
                LeLog.i(tag, "receiveData5 type：" + typeBe);
                // falls through to the single-byte body parsing
            case 68:
            case 69:
            case 70:
            case 72:
            case 73:
            case 74:
            case 75:
            case 77:
            case 80:
            case 84:
                try {
                    byte[] body = new byte[length - 5];
                    System.arraycopy(data, 5, body, 0, body.length);
                    LeLog.i(tag, "receiveData6 typeBe：" + typeBe + "body:" + body[0]);
                    // Only the first body byte is kept, as its signed decimal text. A byte 0xFF
                    // gives "-1". When len is 5 the body is empty, body[0] throws, and params
                    // stays empty.
                    params = new String[]{body[0] + ""};
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;

            case 71:
            case 79:
                try {

                    byte[] body = new byte[length - 5];
                    System.arraycopy(data, 5, body, 0, body.length);
                    LeLog.i(tag, "receiveData717983 body：" + new String(body));
                    // The whole body becomes one string, decoded with the platform default charset
                    // by new String(byte[]).
                    params = new String[]{new String(body)};
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;

            case 81:
                try {
                    // Four consecutive signed bytes at offsets 5–8 become four decimal strings, in
                    // order, for the bounds callback.
                    params = new String[]{data[5] + "", data[6] + "", data[7] + "", data[8] + ""};
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;

            case 82: {
                try {
                    // Type 82 carries eight fields. Each field is one length byte followed by that
                    // many bytes, and they are laid out back to back starting at offset 5. Each
                    // length is a signed Java byte, so a prefix above 127 reads as negative. The
                    // array allocation then throws, and the exception is caught here.
                    byte lengthByte = data[5];
                    LeLog.i(tag, "receiveData82 ：" + " snLength=" + lengthByte);
                    byte[] snByte = new byte[lengthByte];
                    System.arraycopy(data, 6, snByte, 0, snByte.length);
                    LeLog.i(tag, "receiveData82 ：" + new String(snByte));
                    // Offsets accumulate from the earlier lengths. For example, an sn length of 3
                    // at data[5] puts the sn at 6–8, the next length byte at 6+3=9, and that
                    // field's data from 10.
                    byte uuidByte = data[6 + lengthByte];
                    LeLog.i(tag, "receiveData82 ：" + " uuidLength=" + uuidByte);
                    byte[] uuidData = new byte[uuidByte];
                    System.arraycopy(data, 7 + lengthByte, uuidData, 0, uuidData.length);
                    LeLog.i(tag, "receiveData82 ：" + new String(uuidData));

                    byte macByte = data[7 + lengthByte + uuidByte];
                    LeLog.i(tag, "receiveData82 ：" + " macLength=" + macByte);
                    byte[] macData = new byte[macByte];
                    System.arraycopy(data, 8 + lengthByte + uuidByte, macData, 0, macData.length);
                    LeLog.i(tag, "receiveData82 ：" + new String(macData));

                    byte ipByte = data[8 + lengthByte + uuidByte + macByte];
                    LeLog.i(tag, "receiveData82 ：" + " ipLength=" + ipByte);
                    byte[] ipData = new byte[ipByte];
                    System.arraycopy(data, 9 + lengthByte + uuidByte + macByte, ipData, 0, ipData.length);
                    LeLog.i(tag, "receiveData82 ：" + new String(ipData));

                    byte modelByte = data[9 + lengthByte + uuidByte + macByte + ipByte];
                    LeLog.i(tag, "receiveData82 ：" + " modleLength=" + modelByte);
                    byte[] modleData = new byte[modelByte];
                    System.arraycopy(data, 10 + lengthByte + uuidByte + macByte + ipByte, modleData, 0, modleData.length);
                    LeLog.i(tag, "receiveData82 ：" + new String(modleData));

                    byte verByte = data[10 + lengthByte + uuidByte + macByte + ipByte + modelByte];
                    LeLog.i(tag, "receiveData82 ：" + " verLength=" + verByte);
                    byte[] verData = new byte[verByte];
                    System.arraycopy(data, 11 + lengthByte + uuidByte + macByte + ipByte + modelByte, verData, 0, verData.length);
                    LeLog.i(tag, "receiveData82 ：" + new String(verData));

                    byte memoByte = data[11 + lengthByte + uuidByte + macByte + ipByte + modelByte + verByte];
                    LeLog.i(tag, "receiveData82 ：" + " memoLength=" + memoByte);
                    byte[] memoData = new byte[memoByte];
                    System.arraycopy(data, 12 + lengthByte + uuidByte + macByte + ipByte + modelByte + verByte, memoData, 0, memoData.length);
                    LeLog.i(tag, "receiveData82 ：" + new String(memoData));

                    byte flashByte = data[12 + lengthByte + uuidByte + macByte + ipByte + modelByte + verByte + memoByte];
                    LeLog.i(tag, "receiveData82 ：" + " flashLength=" + flashByte);
                    byte[] flashData = new byte[flashByte];
                    System.arraycopy(data, 13 + lengthByte + uuidByte + macByte + ipByte + modelByte + verByte + memoByte, flashData, 0, flashData.length);
                    LeLog.i(tag, "receiveData82 ：" + new String(flashData));

                    // The order here matters. notifySettingListener passes params[0..7]
                    // positionally to the DongleInfo constructor.
                    params = new String[]{new String(snByte), new String(uuidData), new String(macData), new String(ipData), new String(modleData), new String(verData), new String(memoData), new String(flashData)};
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;
            }

            //升级检测
            case 83:
                try {
                    // Type 83 holds a length-prefixed upgrade flag and a length-prefixed version,
                    // then a two-byte length and the description. Only the flag's first byte is
                    // used.
                    byte bUpgradeLengthByte = data[5];
                    LeLog.i(tag, "receiveData83 ：" + " bUpgradeLength=" + bUpgradeLengthByte);
                    byte[] bUpgradeByte = new byte[bUpgradeLengthByte];
                    System.arraycopy(data, 6, bUpgradeByte, 0, bUpgradeByte.length);
                    LeLog.i(tag, "receiveData83 ：" + bUpgradeByte[0]);

                    byte versionByte = data[6 + bUpgradeLengthByte];
                    LeLog.i(tag, "receiveData83 ：" + " versionLength=" + versionByte);
                    byte[] versionData = new byte[versionByte];
                    System.arraycopy(data, 7 + bUpgradeLengthByte, versionData, 0, versionData.length);
                    LeLog.i(tag, "receiveData83 ：" + new String(versionData));

                    // two-byte description length
                    byte[] descLengthTemp = new byte[2];
                    System.arraycopy(data, 7 + bUpgradeLengthByte + versionByte, descLengthTemp, 0, descLengthTemp.length);
                    // bytesToShort turns the two bytes into the description length. The
                    // description then starts right after them, at 9 plus the two earlier lengths.
                    int descLength = bytesToShort(descLengthTemp);
                    LeLog.i(tag, "receiveData83 ：" + " descLength=" + descLength);
                    byte[] descData = new byte[descLength];
                    System.arraycopy(data, 9 + bUpgradeLengthByte + versionByte, descData, 0, descData.length);
                    LeLog.i(tag, "receiveData83 ：" + new String(descData));
                    // params[0] is the flag byte and params[1] the version text.
                    // notifySettingListener reads both to decide isNeedUpgrade.
                    params = new String[]{bUpgradeByte[0] + "", new String(versionData), new String(descData)};
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;
            case 76:
                //获取播放时长
                try {

                    // Current and total times are two four-byte ints at offsets 5 and 9. They
                    // travel as decimal strings and are parsed back in notifyRemoteController.
                    byte[] curLongTime = new byte[4];
                    System.arraycopy(data, 5, curLongTime, 0, curLongTime.length);
                    LeLog.i(tag, "receiveData13 body：" + bytesToInt(curLongTime));
                    byte[] totalLongTime = new byte[4];
                    System.arraycopy(data, 9, totalLongTime, 0, totalLongTime.length);
                    LeLog.i(tag, "receiveData13 body2：" + bytesToInt(totalLongTime));
                    params = new String[]{bytesToInt(curLongTime) + "", bytesToInt(totalLongTime) + ""};
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;
            case 85: {
                try {
                    // Type 85 holds the ssid, password and mac, each length-prefixed, then a
                    // length-prefixed security field and a length-prefixed hidden field. Only the
                    // first byte of the security and hidden fields is read.
                    byte ssidLength = data[5];
                    LeLog.i(tag, "recei veData85 ：" + " nameLength=" + ssidLength);
                    byte[] ssidByte = null;
                    // A zero-length ssid or password leaves its array null. These become ""
                    // further down instead of an empty decode.
                    if (ssidLength != 0) {
                        ssidByte = new byte[ssidLength];
                        System.arraycopy(data, 6, ssidByte, 0, ssidByte.length);
                        LeLog.i(tag, "receiveData85 ：" + new String(ssidByte));
                    }
                    byte pwdLength = data[6 + ssidLength];
                    byte[] pwdBytes = null;
                    if (pwdLength != 0) {
                        LeLog.i(tag, "receiveData85 ：" + " pwdLength=" + pwdLength);
                        pwdBytes = new byte[pwdLength];
                        System.arraycopy(data, 7 + ssidLength, pwdBytes, 0, pwdBytes.length);
                    }
                    byte macLength = data[7 + ssidLength + pwdLength];
                    LeLog.i(tag, "receiveData85 ：" + " macsLength=" + macLength);
                    byte[] macByte = new byte[macLength];
                    System.arraycopy(data, 8 + ssidLength + pwdLength, macByte, 0, macByte.length);
                    LeLog.i(tag, "receiveData85 ：" + new String(macByte));
                    byte securityLength = data[8 + ssidLength + pwdLength + macLength];
                    LeLog.i(tag, "receiveData85 ：" + " securityLength=" + securityLength);
                    // The security value is the first byte after its length prefix. The hidden
                    // field's prefix is then found by skipping securityLength bytes. For example,
                    // with securityLength 1, hiddenLength sits at the next byte.
                    byte security = data[9 + ssidLength + pwdLength + macLength];
                    LeLog.i(tag, "receiveData85 ：" + security);
                    byte hiddenLength = data[9 + ssidLength + pwdLength + macLength + securityLength];
                    LeLog.i(tag, "receiveData85 ：" + " hiddenLength=" + hiddenLength);
                    byte hiddenByte = data[10 + ssidLength + pwdLength + macLength + securityLength];
                    LeLog.i(tag, "receiveData85 ：" + hiddenByte);
                    String ssid = ssidByte == null ? "" : new String(ssidByte);
                    String pwd = pwdBytes == null ? "" : new String(pwdBytes);
                    LeLog.i(tag, "receiveData85 name：" + ssid + ",mac = " + new String(macByte) + "security = " + security + ", hiddenByte =" + hiddenByte);
                    // Order is ssid, password, mac, security and hidden. The setting callback uses
                    // only params[0], the ssid.
                    params = new String[]{ssid, pwd, new String(macByte), security + "", hiddenByte + ""};
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;
            }

            case 86:
                //获取语言
                try {
                    byte[] lanTemp = new byte[length - 5];
                    System.arraycopy(data, 5, lanTemp, 0, lanTemp.length);
                    LeLog.i(tag, "receiveData86 len：" + lanTemp[0]);
                    // The second body byte becomes the language value. The first byte is only
                    // logged.
                    params = new String[]{lanTemp[1] + ""};
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;
        }
        // The same type and params go to both listeners. Each notify method ignores types it does
        // not handle.
        if (settingListener != null) {
            notifySettingListener(typeBe, params);
        }

        if (remoteControllerListener != null) {
            notifyRemoteController(typeBe, params);
        }
    }

    /**
     * Maps reply types to player callbacks and parses numeric params back to ints. Any failure,
     * such as an empty params array, is caught here and logged, and no callback is made.
     */
    private void notifyRemoteController(int typeBe, String[] params) {
        try {
            LeLog.i(tag, "遥控器返回=====" + typeBe);
            switch (typeBe) {
                case 65:
                    remoteControllerListener.playPause();
                    break;
                case 66:
                    remoteControllerListener.playResume();
                    break;
                case 76:
                    int currentPosition = Integer.parseInt(params[0]);
                    int totalTime = Integer.parseInt(params[1]);
                    remoteControllerListener.playProgress(currentPosition, totalTime);
                    break;
                case 77:
                    int state = Integer.parseInt(params[0]);
                    // A state byte of 0 is reported as true and any other value as false.
                    remoteControllerListener.playState(state == 0);
                    break;

                case 69:
                    int volume = Integer.parseInt(params[0]);
                    remoteControllerListener.volume(volume);
                    break;

                case 73:
                    int mode = Integer.parseInt(params[0]);
                    remoteControllerListener.playModel(mode);
                    break;

                case 72:
                    int multiple = Integer.parseInt(params[0]);
                    remoteControllerListener.playMultiple(multiple);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LeLog.w(tag, e);
        }
    }

    /**
     * Commands are only queued here. If enqueue is interrupted the command is logged and dropped,
     * and the caller is not told.
     */
    private void sendBytes(byte[] bytes) {
        try {
            dataQueue.enqueue(bytes);
        } catch (InterruptedException e) {
            LeLog.w(tag, e);
        }
    }

    /**
     * Maps setting reply types to SettingListener callbacks. Each case has its own try so that a
     * bad payload only skips that callback.
     */
    private void notifySettingListener(int typeBe, String[] params) {
        LeLog.i(tag, "设置返回=============" + params);

        switch (typeBe) {
            case 79:
                try {
                    settingListener.deviceName(params[0]);
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;
            case 86:
                try {
                    int language = Integer.parseInt(params[0]);
                    settingListener.language(language);
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;
            case 81:

                try {

                    int resultant = Integer.parseInt(params[0]);
                    int lens = Integer.parseInt(params[1]);
                    int top = Integer.parseInt(params[2]);
                    int left = Integer.parseInt(params[3]);
                    settingListener.bounds(resultant, lens, top, left);
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;
            case 85:
                try {
                    settingListener.wifiName(params[0]);
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;

            case 82:
                try {
                    DongleInfo dongleInfo = new DongleInfo(params[0], params[1], params[2]
                            , params[3], params[4], params[5], params[6], params[7]);
                    settingListener.dongleInfo(dongleInfo);
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;

            case 83:
                try {
                    // Reports an upgrade as needed only when the flag is 1 and the version text is
                    // non-empty. For example, a flag of 1 with version "" gives false.
                    boolean isNeedUpgrade = Integer.parseInt(params[0]) == 1;
                    settingListener.isNeedUpgrade(isNeedUpgrade && !TextUtils.isEmpty(params[1]));
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;
            case 80:
                try {
                    // The received value is passed as an int together with this fixed list of
                    // resolution names. The callback receives both.
                    String[] arrays = {"1080p_60hz", "1080p_50hz", "1080i_60hz", "1080i_50hz", "720p_60hz", "720p_50hz", "1080p_24hz"};
                    settingListener.resolutions(Integer.parseInt(params[0]), arrays);
                } catch (Exception e) {
                    LeLog.w(tag, e);
                }
                break;
            default:
                break;
        }
    }

    public void playPause() {
        // Each command method queues one byte stream built from a command code and its optional
        // arguments. Any reply arrives asynchronously through parseMessage.
        sendBytes(ParamUtils.getByteStream((byte) 5));
    }

    public void playResume() {
        sendBytes(ParamUtils.getByteStream((byte) 6));
    }

    public void dragProgress(int progress) {
        sendBytes(ParamUtils.getByteStream((byte) 10, progress));
    }

    public void endPlay() {
        sendBytes(ParamUtils.getByteStream((byte) 7));
    }

    public void fastForward(int progress) {
        sendBytes(ParamUtils.getByteStream((byte) 8, progress));
    }

    public void fastRewind(int progress) {
        sendBytes(ParamUtils.getByteStream((byte) 9, progress));
    }

    public void addVolume(int volume) {
        // Only the first element of the intToBytes result goes out as the one-byte argument.
        sendBytes(ParamUtils.getByteStream((byte) 13, intToBytes(volume)[0]));
    }

    public void decVolume(int volume) {
        sendBytes(ParamUtils.getByteStream((byte) 13, intToBytes(volume)[0]));
    }

    public void getProgress() {
        sendBytes(ParamUtils.getByteStream((byte) 24));
    }

    public void getPlayState() {
        sendBytes(ParamUtils.getByteStream((byte) 25));
    }

    public void getVolume() {
        sendBytes(ParamUtils.getByteStream((byte) 14));
    }

    public void setMultiplePlay(int count) {
        sendBytes(ParamUtils.getByteStream((byte) 18, intToBytes(count)[0]));
    }

    public void getMultiplePlay() {
        sendBytes(ParamUtils.getByteStream((byte) 19));
    }

    public void getPlayModel() {
        sendBytes(ParamUtils.getByteStream((byte) 20));
    }

    public void setDeviceName(String name) {
        LeLog.i(tag, "deviceName = " + name);
        sendBytes(ParamUtils.getByteStream((byte) 27, name));
    }

    public void getDeviceName() {

        sendBytes(ParamUtils.getByteStream((byte) 28));
    }

    public void getLanguage() {
        sendBytes(ParamUtils.getByteStream((byte) 41));
    }

    public void setLanguage(int language) {
        // Language 1 sends {1, 0} and 0 sends {1, 1}. Any other value leaves langBuf null, and
        // that null is what gets passed to getByteStream.
        byte[] langBuf = null;
        if (language == 1) {
            langBuf = new byte[]{1, 0};
        } else if (language == 0) {
            langBuf = new byte[]{1, 1};
        }
        sendBytes(ParamUtils.getByteStream((byte) 40, langBuf));
    }

    public void reboot() {
        sendBytes(ParamUtils.getByteStream((byte) 36));
    }

    public void getDeviceInfo() {
        sendBytes(ParamUtils.getByteStream((byte) 33));
    }

    public void getSettingBaseInfo() {
        // Queues six queries in this order. Their replies come back through settingListener, so it
        // should be registered before this is called.
        getDeviceName();
        getNetWorkName();
        getLanguage();
        getDeviceInfo();
        getResolution();
        checkUpgrade();
    }

    public void getRemoteControllerBaseInfo(RemoteControllerListener remoteControllerListener) {
        // Sets the listener before queuing the four queries so the replies have somewhere to go.
        this.remoteControllerListener = remoteControllerListener;
        getPlayState();
        getMultiplePlay();
        getVolume();
        getPlayModel();
    }

    public void checkUpgrade() {
        sendBytes(ParamUtils.getByteStream((byte) 34));
    }

    public void registerSettingListener(SettingListener settingListener) {
        this.settingListener = settingListener;
    }

    public void registerRemoteControllerListener(com.hpplay.common.sendcontrol.RemoteControllerListener remoteControllerListener) {
        this.remoteControllerListener = remoteControllerListener;
    }

    public void setResolution(int resultantByte) {
        // Negative values are ignored. The byte cast keeps the low 8 bits, so 300 would go out as
        // 44.
        if (resultantByte < 0) return;
        sendBytes(ParamUtils.getByteStream((byte) 29, (byte) resultantByte));
    }

    public void setBounds(int resultant, int lens, int top, int left) {
        // Each of the four values is cast to a single byte, so only values in byte range arrive
        // unchanged.
        sendBytes(ParamUtils.getByteStream((byte) 31,
                (byte) resultant, (byte) lens, (byte) top, (byte) left));
    }

    public void getResolution() {
        sendBytes(ParamUtils.getByteStream((byte) 30));
    }

    public void getNetWorkName() {
        sendBytes(ParamUtils.getByteStream((byte) 39));
    }

    public void setNetWork(String ssid, String password, String security, String bssid, String hidden, int resultant) {
        sendBytes(ParamUtils.getByteStream((byte) 38, ssid, password, security, bssid, hidden, resultant));
    }

    public void upgrade() {
        sendBytes(ParamUtils.getByteStream((byte) 35));
    }

    public void resume() {
        sendBytes(ParamUtils.getByteStream((byte) 37));
    }

    public void start(String ip, int port) {
        // Tears down any previous connection first. stop() also clears both listeners, so they
        // must be registered after start().
        stop();
        socketThread = new SocketThread(ip, port);
        socketThread.start();
    }

    @Override
    public void stop() {
        // Releases the connecting thread, clears the connected flag that ends the receive loop,
        // then closes the socket and streams. Each close failure is logged and does not stop the
        // remaining cleanup.
        if (socketThread != null) {
            socketThread.release();
        }
        connected = false;
        dataQueue.release();
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LeLog.w(tag, e);
            }
            socket = null;
        }
        // Clearing the listeners means no callback can arrive after stop(), even from a frame that
        // is still being parsed.
        if (settingListener != null) {
            settingListener = null;
        }
        if (remoteControllerListener != null) {
            remoteControllerListener = null;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
                LeLog.w(tag, e);
            }
            inputStream = null;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {
                LeLog.w(tag, e);
            }
            outputStream = null;
        }
        // The queue is released both before and after the streams are closed.
        dataQueue.release();
    }
}
