// Stand-in for the TVK player SDK's vertex data holder: keeps the buffers a renderer would bind.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render.geometry;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class VertexBinderImpl implements VertexBinder {
    private final FloatBuffer[] vertices = new FloatBuffer[3];
    private final FloatBuffer[] texCoords = new FloatBuffer[3];
    private ShortBuffer indices;
    private int indexCount;

    @Override
    public void setVertexBuffer(int slot, FloatBuffer buffer) {
        vertices[slot] = buffer;
    }

    @Override
    public void setTexCoordBuffer(int slot, FloatBuffer buffer) {
        texCoords[slot] = buffer;
    }

    @Override
    public void setIndexBuffer(ShortBuffer buffer) {
        indices = buffer;
    }

    @Override
    public void setIndexCount(int count) {
        indexCount = count;
    }

    @Override
    public FloatBuffer getVertexBuffer(int slot) {
        return vertices[slot];
    }

    @Override
    public FloatBuffer getTexCoordBuffer(int slot) {
        return texCoords[slot];
    }

    @Override
    public ShortBuffer getIndexBuffer() {
        return indices;
    }

    @Override
    public int getIndexCount() {
        return indexCount;
    }
}
