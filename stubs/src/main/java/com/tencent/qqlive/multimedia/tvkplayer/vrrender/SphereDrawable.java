// Stand-in for the TVK player SDK's VR sphere interface: a textured sphere that draws into a render
// target and follows its size (under one of two names; the default ignores the size).
package com.tencent.qqlive.multimedia.tvkplayer.vrrender;

import com.tencent.qqlive.multimedia.tvkplayer.vr.gl.GlRenderTarget;

public interface SphereDrawable {
    void draw(GlRenderTarget target, int viewMode, int viewSeq, int angle);

    default void onSizeChanged(int width, int height) {
    }

    default void resize(int width, int height) {
    }
}
