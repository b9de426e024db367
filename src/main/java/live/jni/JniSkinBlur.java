/*
 * Thin Java wrapper that loads a native library and passes the blur call's arrays and three
 * integers unchanged to native code.
 */
package live.jni;

import live.DYConstant;

public class JniSkinBlur {

  static {
    System.loadLibrary(DYConstant.LIB_SKINBLUR_VERSION);
  }

  public static void blurPixels(byte[] aimMask, byte[] yUsed, byte[] temp, int[] size, int number1, int number2, int number3) {
    jniBlurPixels(aimMask, yUsed, temp, size, number1, number2, number3);
  }

  private static native void jniBlurPixels(byte[] aimMask, byte[] yUsed, byte[] temp, int[] size,
      int number1, int number2, int number3);
}
