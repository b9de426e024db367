/*
 * Exposes native fragment shader sources by numeric id: loading the class loads the native
 * library, and getShaderFragment hands the id straight to native code.
 */
package live.jni;

import live.DYConstant;

public class JniShader {

  static {
    // Runs once, on first use; a missing library throws UnsatisfiedLinkError.
    System.loadLibrary(DYConstant.LIB_SHADER_VERSION);
  }

  //外扩横向卷积双边滤波
  public static final int TYPE_SHADER_BILATERAL_EXTERNAL = 0;
  //横纵卷积双边滤波
  public static final int TYPE_SHADER_BILATERAL_2D = 1;
  //美白磨皮
  public static final int TYPE_SHADER_BEAUTY = 2;
  //眼睛变化
  public static final int TYPE_SHADER_FACEEYE = 3;
  //滤镜
  public static final int TYPE_SHADER_FILTER = 4;
  public static final int TYPE_SHADER_BEAUTY_OLD = 5;
  public static final int TYPE_SHADER_BEAUTY_VOD = 6;

  /**
   * 返回shader
   */
  public static String getShaderFragment(int shaderID) {
    return jniShaderDesData(shaderID);
  }

  private static native String jniShaderDesData(int shaderID);
}
