// Stand-in for the TVK player SDK's callback that hands over the texture a renderer drew into.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render;

public interface OnTextureBoundListener {
    void onTextureBound(int textureId);
}
