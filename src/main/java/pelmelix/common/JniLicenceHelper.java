/*
 * Loads the native SDK library once, registers native methods for a class, and checks a licence
 * through Tlm. initJniEnv is the entry point. It stores the context, writes the class name of ev
 * into a shared memory block, then registers the natives of TccCryptor. Static flags carry state
 * between calls: sdkLoaded stops the library loading twice, and libraryReady becomes false when
 * loading or registration fails, which initJniEnv reports as false.
 */
package pelmelix.common;

import android.content.Context;
import android.os.MemoryFile;

import com.tencent.tmsdual.l.Tlm;

import java.io.IOException;

import velnevel.ev;
import velnevel.hy;
import velnevel.hz;

import pelmelix.common.lib.TccCryptor;

public class JniLicenceHelper {
	public static Context appContext;
	public static MemoryFile jniContextMemory;

	public static boolean sdkLoaded = false;
	public static boolean libraryReady = true;

	public native static int doRegisterNatives(int key, Class<?> cls);

	public static boolean fakeLicenceCheckOne() {
		return true;
	}

	public static boolean fakeLicenceCheckTwo() {
		return true;
	}

	/**
	 * Both constant checks return true, so the result equals Tlm.a(appContext).a(). appContext is
	 * set in initJniEnv.
	 */
	public static boolean checkLisence() {
		if (fakeLicenceCheckOne() && Tlm.a(appContext).a() && fakeLicenceCheckTwo())
			return true;
		else
			return false;
	}

	public static void initJniContext() throws IOException {
		String className = ev.class.getName();
		byte[] classNameBuffer = className.getBytes("utf-8");
		int nameLen = classNameBuffer.length;
		// The layout is one length byte at offset 0, then the UTF-8 name from offset 1. The cast
		// keeps only the low eight bits of the length.
		byte[] nameLenBuffer = { (byte) nameLen };

		jniContextMemory = new MemoryFile("pelmelix2-jni-context", 512);
		jniContextMemory.writeBytes(nameLenBuffer, 0, 0, nameLenBuffer.length);
		jniContextMemory.writeBytes(classNameBuffer, 0, 1, classNameBuffer.length);
	}

	static public boolean initJniEnv(final Context context) {
		try {
			appContext = context;
			initJniContext();
		} catch (Throwable e) {
			// A failure while building the context block does not stop native registration below.
			hz.a("JniLicenceHelper", "skipping initJniContext", e);
		}

		// Uses key 0 and no listener. The boolean result is not read, because libraryReady already
		// records any failure.
		registerNatives(context, 0, TccCryptor.class, null);

		if (!libraryReady) {
			hz.a("JniLicenceHelper", "Error: libKcsdk load failed!!");
			return false;
		}
		return true;
	}

	public static boolean loadSdkLibraryIfNot(final Context context, hy.a_2 listener) {
		if (sdkLoaded) {
			return true;
		}

		String soName = ev.b("sdk_libname");
		// libraryReady is overwritten here, so a later successful load clears an earlier load
		// failure.
		libraryReady = hy.a(context.getApplicationContext(), soName, listener);
		sdkLoaded = libraryReady;
		if (!sdkLoaded) {
			hz.a("JniLicenceHelper", "lib: " + soName + " load failed");
		}
		return sdkLoaded;
	}

	public static boolean registerNatives(final Context context, int key, Class<?> cls, hy.a_2 listener) {

		try {
			if (!loadSdkLibraryIfNot(context, listener)) {
				hz.b("JniLicenceHelper", "so load failed!!");
				return false;
			}

			int ret = JniLicenceHelper.doRegisterNatives(key, cls);
			// A nonzero code marks the library unusable, which initJniEnv then reports as false.
			if (ret != 0) {
				libraryReady = false;
				hz.a("JniLicenceHelper", "Failed to register " + cls.toString() + "(err=" + ret + ")");
				return false;
			} else {
				return true;
			}
		} catch (Error e) {
			libraryReady = false;
			return false;
		}
	}
}
