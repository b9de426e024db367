// Stand-in for the TVK player SDK's VR texture callback holder.
package com.tencent.qqlive.multimedia.tvkplayer.vr.render;

public final class TextureListenerHost {
    private TextureListenerHost() {
    }

    public interface OnTextureCreatedListener {
        void onTextureCreated(int textureId);
    }
}
