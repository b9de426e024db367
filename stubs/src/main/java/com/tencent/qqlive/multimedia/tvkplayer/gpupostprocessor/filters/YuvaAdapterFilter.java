// Stand-in for the TVK player SDK's last filter of the chain: writes the frame out with its colour
// premultiplied by its alpha.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters;

import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.context.ColorFilterProvider;

public class YuvaAdapterFilter extends BaseFilter {
    public YuvaAdapterFilter(ColorFilterProvider provider) {
        this.provider = provider;
        setShaders(NormalVideoFilter.VERTEX, "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  gl_FragColor = vec4(c.rgb * c.a, c.a);\n"
                + "}\n");
    }
}
