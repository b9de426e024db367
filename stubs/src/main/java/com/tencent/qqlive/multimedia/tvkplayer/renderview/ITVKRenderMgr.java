// Stand-in for the TVK player SDK's external (GL) render manager interface. Managers implement
// the calls they serve; the others do nothing.
package com.tencent.qqlive.multimedia.tvkplayer.renderview;

import java.util.Map;

public interface ITVKRenderMgr {
    enum VIDEO_RENDER_CONFIG {
        VRPATTERN
    }

    Object getRenderObject();

    void prepareRender();

    void stopRender();

    void onSurfaceSizeChanged(int width, int height);

    default void setParameters(Map<String, String> paramMap) {
    }

    default void setTint(float value, int length) {
    }

    default void setColorBlindnessType(String type) {
    }

    default void setFilter(int filterType) {
    }

    default void setPosition(float x, float y, float ivt) {
    }

    default void setCropMode(int cropMode) {
    }

    default void setRendererMode(int mode) {
    }

    default void setVrConfig(Map<String, String> vrConfig) {
    }

    default void changeVrViewType(int viewType) {
    }

    default void setRotation(float x, float y, float z) {
    }

    default void onStringEvent(String eventName) {
    }

    default void onIntEvent(int eventID) {
    }

    default void onFloatIntEvent(float value, int eventID) {
    }
}
