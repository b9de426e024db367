// Stand-in for the TVK player SDK's source of the colour filter.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filter;

public interface ColorFilterProvider {
    ColorFilter2 provideColorFilter();
}
