// Stand-in for the TVK player SDK's vertex data of a render target.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render.geometry;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public interface VertexBinder {
    void setVertexBuffer(int slot, FloatBuffer buffer);

    void setTexCoordBuffer(int slot, FloatBuffer buffer);

    void setIndexBuffer(ShortBuffer buffer);

    void setIndexCount(int count);

    FloatBuffer getVertexBuffer(int slot);

    FloatBuffer getTexCoordBuffer(int slot);

    ShortBuffer getIndexBuffer();

    int getIndexCount();
}
