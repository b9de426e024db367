/*
 * Builds length-prefixed command packets as byte arrays. Each overload writes a big-endian int
 * giving the packet's total size, counting the 4-byte prefix itself, then a one-byte command code,
 * then that overload's payload. Every overload returns null when writing fails. ScreenshotsControl
 * sends the array exactly as returned, using the single-byte form for command 26.
 */
package com.hpplay.common.sendcontrol;

import com.hpplay.common.utils.LeLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ParamUtils {
    private static String TAG = "ParamUtils";

    /**
     * Produces a 5-byte packet: the prefix 5 (4 prefix bytes plus 1 command byte), followed by
     * cmd.
     */
    public static byte[] getByteStream(byte cmd) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeInt(5);
            dos.writeByte(cmd);
            return baos.toByteArray();
        } catch (Exception e) {
            LeLog.w(TAG, e);
        }
        return null;

    }

    /**
     * Produces a 6-byte packet: the prefix, the command and one parameter byte.
     */
    public static byte[] getByteStream(byte cmd, byte param) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeInt(6);
            dos.writeByte(cmd);
            dos.writeByte(param);
            return baos.toByteArray();
        } catch (Exception e) {
            LeLog.w(TAG, e);
        }
        return null;

    }

    public static byte[] getByteStream(byte cmd, byte[] param) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeInt(7);
            dos.writeByte(cmd);
            dos.write(param);
            return baos.toByteArray();
        } catch (Exception e) {
            LeLog.w(TAG, e);
        }
        return null;
    }

    /**
     * Writes four setting bytes after the command, so the packet is 4 + 1 + 4 = 9 bytes, which
     * matches the prefix.
     */
    public static byte[] getByteStream(byte cmd,
                                       byte toggleHqv, byte bright, byte contrast, byte hue) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeInt(9);
            dos.writeByte(cmd);
            dos.writeByte(toggleHqv);
            dos.writeByte(bright);

            dos.writeByte(contrast);
            dos.writeByte(hue);
            return baos.toByteArray();
        } catch (Exception e) {
            LeLog.w(TAG, e);
        }
        return null;

    }

    /**
     * Sends user id, password and name as length-byte-plus-UTF-8 fields, then security, hindden
     * and display as three fields that each have a length byte of 1. A null string, or a security
     * or hindden value that is not an integer, throws inside the try, and the method then returns
     * null.
     */
    public static byte[] getByteStream(byte cmd, String userId,
                                       String pwd, String name, String security,
                                       String hindden, int display) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        LeLog.i(TAG, "security = " + security + ","
                + "hindden = " + hindden);

        try {
            byte[] userIdBS = userId.getBytes("UTF8");
            byte[] pwdBS = (pwd.getBytes("UTF8"));
            byte[] nameBS = name.getBytes("UTF8");
            // The parsed numbers are cast to byte, so only the low 8 bits are kept; for example
            // "300" becomes 44.
            byte securityBS = (byte) Integer.parseInt(security);
            byte hinddenBS = (byte) Integer.parseInt(hindden);
            int lengthUserId = userIdBS.length;
            int lengthPwd = pwdBS.length;
            int lengthName = nameBS.length;
            // The constants add up to 14: the 4-byte prefix, the command, three length bytes and
            // the six trailing bytes. For userId "ab", an empty password and name "tv", the prefix
            // is 2 + 0 + 2 + 14 = 18.
            dos.writeInt(lengthUserId + 2 + 8 + lengthPwd + lengthName + 1 + 1
                    + 2);
            dos.writeByte(cmd);
            // writeByte keeps only the low 8 bits of each length.
            dos.writeByte(lengthUserId);
            dos.write(userIdBS);
            dos.writeByte(lengthPwd);
            // An empty password contributes only its zero length byte.
            if (!(lengthPwd == 0)) {
                dos.write((pwdBS));
            }
             dos.writeByte(lengthName);
            dos.write(nameBS);
            dos.writeByte(1);
            dos.writeByte(securityBS);
            dos.writeByte(1);
            dos.writeByte(hinddenBS);
            dos.writeByte(1);
            dos.writeByte(display);
            return baos.toByteArray();
        } catch (Exception e) {
            LeLog.w(TAG, e);
        }

        return null;

    }

    /**
     * 拼接名字的数组
     */

    public static byte[] getByteStream(byte cmd, String name) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            byte[] param = name.getBytes("UTF8");
            int num = param.length;
            LeLog.i(TAG, "num =" + num);
            dos.writeInt(4 + num + 1);
            dos.writeByte(cmd);
            dos.write(param);
            return baos.toByteArray();
        } catch (IOException e) {
            LeLog.w(TAG, e);
        }
        return null;
    }

    /**
     * Produces 9 bytes: the prefix, the command and a 4-byte big-endian int. On an exception this
     * overload returns null without logging.
     */
    public static byte[] getByteStream(byte cmd, int param) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeInt(9);
            dos.writeByte(cmd);
            dos.writeInt(param);
            dos.flush();
            return baos.toByteArray();


        } catch (Exception e) {

        }
        return null;
    }


}
