/*
 * Loads the native library taldavio-lib once when the class initialises, then offers three native
 * string methods and three getters that each cast the result of JniLib1551195317.cL for a fixed
 * index to String.
 */
package com.taldavio.encryption;

import com.bangcle.andJni.JniLib1551195317;

public class Encryption {

  public static native String key();

  public static native String hex();

  public static native String taldavioKey();

  static {
    System.loadLibrary("taldavio-lib");
  }
  public static String getKey() {
    return (String)JniLib1551195317.cL(2);
  }
  public static String getHex() {
    return (String)JniLib1551195317.cL(1);
  }
  public static String getTaldaVioKey() {
    return (String)JniLib1551195317.cL(0);
  }

}
