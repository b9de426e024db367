/*
 * Keeps one shared config object whose only flag starts false; enableDisplayInfoInUI turns it on
 * for good, since nothing resets it, and displayInfoInUI reads it.
 */
package com.tencent.cloud.huiyansdkface.facelight.api;

public class FaceVerifyConfig {

    private boolean displayInfoEnabled = false;

    private FaceVerifyConfig() {
    }

    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialized, so both getInstance methods return this
         * same object.
         */
        private static final FaceVerifyConfig instance = new FaceVerifyConfig();

        public static FaceVerifyConfig getInstance() {
            return instance;
        }
    }

    public boolean displayInfoInUI() {
        return displayInfoEnabled;
    }

    public void enableDisplayInfoInUI() {
        this.displayInfoEnabled = true;
    }

    /**
     * 获取FaceVerifyConfig实例
     */
    public static FaceVerifyConfig getInstance() {
        return InstanceHolder.getInstance();
    }
}
