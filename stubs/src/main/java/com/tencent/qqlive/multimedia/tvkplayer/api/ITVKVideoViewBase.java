// Stand-in for the TVK player SDK's video view interface and its callbacks.
package com.tencent.qqlive.multimedia.tvkplayer.api;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.TVKPostProcessorParameters;

import java.util.Map;

public interface ITVKVideoViewBase {
    interface IVideoViewCallBack {
        void onSurfaceCreated(Object surfaceOrHolder);

        void onSurfaceChanged(Object surfaceOrHolder);

        void onSurfaceDestroy(Object surfaceOrHolder);
    }

    interface IFilterRenderProperties {
        void changeFilter(TVKPostProcessorParameters.FilterType filterType);

        void setColorBlindnessType(String type);

        void setFilterParams(float value, int length);
    }

    int getCurrentRenderType();

    void setPostProcessingModel(int mode);

    void addViewCallBack(IVideoViewCallBack callback);

    void removeViewCallBack(IVideoViewCallBack callback);

    void doRotate(float x, float y, float z);

    IFilterRenderProperties getFilterRenderProperties();

    ViewGroup getMidLayout();

    void setMidLayout(View midLayout);

    String getSerialNO();

    int getViewRenderMode();

    void resetView(boolean reset);

    void setScaleParam(float scale);

    void setVRConfig(Map<String, String> configMap);

    void setVrViewPattern(int vrPattern);

    void setXYaxis(int mode);
}
