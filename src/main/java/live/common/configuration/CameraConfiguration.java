/*
 * Immutable camera capture settings built through Builder, with preview size, frame rate and
 * orientation fixed at build time. Only facing stays writable, so a camera switch can update it in
 * place.
 */
package live.common.configuration;

import live.DYConstant;

/**
 * Description: 摄像头采集属性封装
 */
public class CameraConfiguration {

    public enum Facing {
        FRONT,
        BACK
    }

    public enum Orientation {
        LANDSCAPE,
        PORTRAIT
    }

    /**
     * A Builder starts from these defaults, so any setter left uncalled keeps them.
     */
    public static final int DEFAULT_WIDTH = 1280;
    public static final int DEFAULT_HEIGHT = 720;
    public static final int DEFAULT_FPS = DYConstant.VIDEO_FORMATRATE;
    public static final Facing DEFAULT_FACING = Facing.FRONT;
    public static final Orientation DEFAULT_ORIENTATION = Orientation.PORTRAIT;

    /**
     * Set once in the constructor and never changed; changing them means building a new
     * configuration.
     */
    public final int previewWidth;
    public final int previewHeight;
    public final int previewFPS;
    public final Orientation orientation;
    // 切换摄像头后更新
    public Facing facing;

    /**
     * Private, so each instance comes from Builder.build() or createDefault().
     */
    private CameraConfiguration(Builder builder) {
        previewWidth = builder.previewWidth;
        previewHeight = builder.previewHeight;
        previewFPS = builder.previewFPS;
        orientation = builder.orientation;
        facing = builder.facing;
    }

    /**
     * 1280x720 portrait preview on the front camera at the default frame rate.
     */
    public static CameraConfiguration createDefault() {
        return new Builder().build();
    }

    public static class Builder {
        private int previewWidth = DEFAULT_WIDTH;
        private int previewHeight = DEFAULT_HEIGHT;
        private int previewFPS = DEFAULT_FPS;
        private Orientation orientation = DEFAULT_ORIENTATION;
        private Facing facing = DEFAULT_FACING;

        /**
         * Stored as given, with no check for zero, negative or swapped values.
         */
        public Builder setPreview(int width, int height) {
            previewWidth = width;
            previewHeight = height;
            return this;
        }

        public Builder setFps(int fps) {
            previewFPS = fps;
            return this;
        }

        public Builder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setFacing(Facing facing) {
            this.facing = facing;
            return this;
        }

        /**
         * Each call returns a new configuration, so one builder can produce several with different
         * later settings.
         */
        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
