// Stand-in for the TVK player SDK's first filter of the chain: draws the decoded video texture with
// the given alpha and tells the listener which texture it drew.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters;

import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.context.ColorFilterProvider;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render.VideoDataRender.OnTextureBoundListener;

import java.nio.FloatBuffer;

public class NormalVideoFilter extends BaseFilter {
    static final String VERTEX = "attribute vec4 position;\\n"
            + "attribute vec4 inputTextureCoordinate;\\n"
            + "varying vec2 textureCoordinate;\\n"
            + "void main() {\\n"
            + "  gl_Position = position;\\n"
            + "  textureCoordinate = inputTextureCoordinate.xy;\\n"
            + "}\\n";

    private final OnTextureBoundListener listener;

    public NormalVideoFilter(float alpha, OnTextureBoundListener listener, ColorFilterProvider provider) {
        this.listener = listener;
        this.provider = provider;
        setShaders(VERTEX, "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate) * " + alpha + ";\n"
                + "}\n");
    }

    @Override
    public void onDraw(int textureId, int viewWidth, int viewHeight, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        super.onDraw(textureId, viewWidth, viewHeight, vertexBuffer, textureBuffer);
        if (listener != null) {
            listener.onTextureBound(textureId);
        }
    }
}
