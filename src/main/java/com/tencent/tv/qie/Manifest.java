package com.tencent.tv.qie;

/**
 * The Class Manifest.
 */
public final class Manifest {
  
  /**
   * The Class permission.
   */
  public static final class permission {
    
    /**
     * The Constant C2D_MESSAGE.
     */
    public static final java.lang.String C2D_MESSAGE = "com.tencent.tv.qie.permission.C2D_MESSAGE";
    
    /**
     * The Constant JPUSH_MESSAGE.
     */
    public static final java.lang.String JPUSH_MESSAGE = "com.tencent.tv.qie.permission.JPUSH_MESSAGE";
    
    /**
     * The Constant MIPUSH_RECEIVE.
     */
    public static final java.lang.String MIPUSH_RECEIVE = "com.tencent.tv.qie.permission.MIPUSH_RECEIVE";
  }
}
