/*
 * Stores and loads arbitrary Java objects in one private SharedPreferences file. saveObject turns
 * an object into bytes with Java serialization, encodes them as an uppercase hex string and writes
 * that string under the key. getObject reverses this with StringToBytes and deserialization.
 * Errors are printed rather than thrown, so a failed save writes nothing and a failed load returns
 * null.
 */
package tv.douyu.control.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PrefsManager {


    /**
     * Also used as the name of the preferences file that holds every key.
     */
    public static final String KEY_USER = "key_user";
    public static final String KEY_LIGHT_INFO = "key_light_info";

    public static final String KEY_EGAN_PAY_LIST = "key_egan_pay_list";

    public SharedPreferences mSharedPreferences;
    public static PrefsManager instance;

    public PrefsManager(Context context) {
        this.mSharedPreferences = context.getSharedPreferences(KEY_USER, Context.MODE_PRIVATE);
    }

    public static PrefsManager getInstance(Context context) {
        // Creates the shared instance on first use from the application context, so passing an
        // activity does not keep that activity alive; later calls ignore their context.
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }

    /**
     * 将传入的object类型的值保存到本地
     *
     * @param key
     * @param object
     */
    public void saveObject(String key, Object object) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            oos = new ObjectOutputStream(baos);
            // The object and everything it references must be serializable; otherwise writeObject
            // throws an IOException, which is caught, and nothing is stored.
            oos.writeObject(object);
            String SerializableValue = bytesToHexString(baos.toByteArray());
            editor.putString(key, SerializableValue);
            // apply writes to disk in the background, while the new value can be read from memory
            // at once.
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回传入的key对应的object类型的值
     *
     * @param key
     */
    public Object getObject(String key) {
        try {
            if (mSharedPreferences.contains(key)) {
                String SerializableValue = mSharedPreferences.getString(key, "");
                // A missing key and an empty stored string both give null.
                if (TextUtils.isEmpty(SerializableValue)) {
                    return null;
                }
                byte[] base64Bytes = StringToBytes(SerializableValue);
                ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
                ObjectInputStream ois;
                ois = new ObjectInputStream(bais);
                // The caller must cast the result; a stored class that no longer exists lands in
                // the ClassNotFoundException branch and yields null.
                return ois.readObject();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 16进制数值反转到字节
    public static byte[] StringToBytes(String values) {
        // Upper-casing lets lowercase hex decode too; odd-length input or any character outside
        // 0-9 and A-F gives null.
        String string = values.toUpperCase().trim();
        if (string.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[string.length() / 2];
        for (int i = 0; i < string.length(); i += 2) {
            int temp = 0;
            if (string.charAt(i) >= 48 && string.charAt(i) <= 57) {
                // The first character is the high digit. For "4F", '4' gives 4 * 16 = 64 and 'F'
                // minus 55 gives 15, so the byte is 79.
                temp += (string.charAt(i) - 48) * 16;
            } else if (string.charAt(i) >= 65 && string.charAt(i) <= 70) {
                temp += (string.charAt(i) - 55) * 16;
            } else {
                return null;
            }
            if (string.charAt(i + 1) >= 48 && string.charAt(i + 1) <= 57) {
                temp += string.charAt(i + 1) - 48;
            } else if (string.charAt(i + 1) >= 65 && string.charAt(i + 1) <= 70) {
                temp += string.charAt(i + 1) - 55;
            } else {
                return null;
            }
            // Values above 127 wrap to negative bytes, so "FF" becomes -1.
            bytes[i / 2] = (byte) temp;
        }
        return bytes;
    }

    //字节转换为16进制数值
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null)
            return null;
        if (bytes.length == 0)
            return "";
        // The capacity is only a starting size; the builder grows to twice that as characters are
        // appended.
        StringBuilder hexString = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            // Masking with 0xFF treats the byte as unsigned, so -1 gives "ff" instead of a
            // sign-extended string.
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() < 2) {
                // Pads single digits, so 10 becomes "0A" and every byte takes exactly two
                // characters, which StringToBytes relies on when it reads pairs.
                hexString.append(0);
            }
            hexString.append(hex.toUpperCase());
        }
        return hexString.toString();
    }
}
