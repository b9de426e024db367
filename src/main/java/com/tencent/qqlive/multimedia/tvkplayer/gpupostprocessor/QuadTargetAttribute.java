/*
 * Turns four corner points, given in a 0..1 space whose y grows downward, into quad geometry for a
 * render target. setInputCorners stores the corners, derives a vertically mirrored copy, converts
 * both sets to clip space and marks the quad as changed. prepare later rebuilds a VertexBinderImpl
 * from one of the two sets, so new corners take effect only at the next prepare call. The texture
 * coordinates are picked in prepare through a static field that the upload step reads.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor;

import android.graphics.PointF;

import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render.geometry.VertexBinder;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render.geometry.VertexBinderImpl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Quad target
 */
public class QuadTargetAttribute extends RenderTargetAttribute {

    /**
     * The upload writes the corners in A, B, C, D order, the same order as the static vertex
     * arrays, where A is top-right, B top-left, C bottom-left and D bottom-right.
     */
    public static class QuadCorners {

        public PointF cornerA = new PointF();
        public PointF cornerB = new PointF();
        public PointF cornerC = new PointF();
        public PointF cornerD = new PointF();

        /**
         * True for the same object or when all four points are equal by PointF.equals; a null
         * argument gives false.
         */
        public boolean sameCorners(QuadCorners quadCorners) {
            return quadCorners == this
                    || (quadCorners != null &&
                    quadCorners.cornerA.equals(this.cornerA)
                    && quadCorners.cornerB.equals(this.cornerB)
                    && quadCorners.cornerC.equals(this.cornerC)
                    && quadCorners.cornerD.equals(this.cornerD));
        }
    }

    /**
     * Full-viewport quad in clip space, in A, B, C, D corner order.
     */
    private static final float[] vertices = new float[]{
            1.0f, 1.0f,
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, -1.0f
    };

    /**
     * Same order, covering only the left half of the viewport, x from -1 to 0.
     */
    private static final float[] halfVertices = new float[]{
            0.0f, 1.0f,
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            0.0f, -1.0f
    };

    /**
     * Same order, covering only the right half, x from 0 to 1.
     */
    private static final float[] rightHalfVertices = new float[]{
            1.0f, 1.0f,
            0.0f, 1.0f,
            0.0f, -1.0f,
            1.0f, -1.0f
    };

    /**
     * Two triangles, A-B-C and A-C-D, which together cover the quad.
     */
    private static final short[] indices = new short[]{0, 1, 2, 0, 2, 3};

    /**
     * Maps A to texture (1,1) and C to (0,0); flippedTexCoords swaps each v, so A samples (1,0).
     */
    private static final float[] defaultTexCoords = new float[]{
            1.0f, 1.0f,
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
    };

    private static final float[] flippedTexCoords = new float[]{
            1.0f, 0.0f,
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };

    /**
     * inputCorners is the last accepted set in 0..1 space; the other three are derived from it on
     * each change.
     */
    private QuadCorners inputCorners;
    private QuadCorners screenCorners;
    private QuadCorners flippedCorners;
    private QuadCorners flippedScreenCorners;
    /**
     * Set by setInputCorners and cleared by prepare, so the geometry is rebuilt once per change.
     */
    private boolean cornersChanged = false;
    private boolean useDefaultTexCoords = true;

    /**
     * Static, so every instance shares it; prepare assigns it just before each upload.
     */
    private static float[] texCoords;

    public QuadTargetAttribute() {
        targetType = TargetType.QUADTARGET;
    }

    /**
     * Copies the corners into direct, native-order buffers, 4 bytes per float and 2 per short.
     * Three vertex buffers with identical data fill slots 0 to 2, while one texture coordinate
     * buffer serves all three slots. Each buffer is rewound to position 0 after put, because put
     * leaves the position at the end and a reader would see no remaining data.
     */
    private static void uploadVertexData(VertexBinder binder, QuadCorners corners) {
        float vec[] = {corners.cornerA.x, corners.cornerA.y, corners.cornerB.x, corners.cornerB.y,
                corners.cornerC.x, corners.cornerC.y, corners.cornerD.x, corners.cornerD.y};
        FloatBuffer verticesBuf = ByteBuffer.allocateDirect(
                vec.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vec);
        verticesBuf.position(0);
        FloatBuffer verticesBuf2 = ByteBuffer.allocateDirect(vec.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer().put(vec);
        verticesBuf2.position(0);
        FloatBuffer verticesBuf3 = ByteBuffer.allocateDirect(vec.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer().put(vec);
        verticesBuf3.position(0);
        ShortBuffer indicesBuf = ByteBuffer.allocateDirect(indices.length * 2)
                .order(ByteOrder.nativeOrder()).asShortBuffer().put(indices);
        indicesBuf.position(0);
        FloatBuffer texCoordsBuf = ByteBuffer.allocateDirect(texCoords.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer().put(texCoords);
        texCoordsBuf.position(0);
        binder.setVertexBuffer(0, verticesBuf);
        binder.setVertexBuffer(1, verticesBuf2);
        binder.setVertexBuffer(2, verticesBuf3);
        binder.setTexCoordBuffer(0, texCoordsBuf);
        binder.setTexCoordBuffer(1, texCoordsBuf);
        binder.setTexCoordBuffer(2, texCoordsBuf);
        binder.setIndexBuffer(indicesBuf);
        binder.setIndexCount(indices.length);
    }

    /**
     * Mirrors the quad about y = 0.5 while keeping A and B on the upper edge: each corner takes
     * the flipped y of its vertical partner, A with D and B with C, and keeps its own x. For
     * example, A and B at y 0.2 with C and D at y 0.5 become 0.5 and 0.8.
     */
    private void computeFlippedCorners(QuadCorners quadCorners) {
        flippedCorners = new QuadCorners();
        flippedCorners.cornerB = new PointF(quadCorners.cornerB.x, 1.0f - quadCorners.cornerC.y);
        flippedCorners.cornerA = new PointF(quadCorners.cornerA.x, 1.0f - quadCorners.cornerD.y);
        flippedCorners.cornerC = new PointF(quadCorners.cornerC.x, 1.0f - quadCorners.cornerB.y);
        flippedCorners.cornerD = new PointF(quadCorners.cornerD.x, 1.0f - quadCorners.cornerA.y);
    }

    /**
     * Maps x from 0..1 to -1..1 and inverts y, so (0.25, 0.25) becomes (-0.5, 0.5) and the top
     * edge y = 0 lands at clip y = 1.
     */
    private PointF toClipSpace(PointF pt) {
        return new PointF(pt.x * 2.0f - 1.0f, 1.0f - pt.y * 2.0f);
    }

    @Override
    public void prepare() {
        // With no change since the last call, the existing geometry is kept.
        if (cornersChanged) {
            cornersChanged = false;
            // A fresh binder each time, so a binder returned earlier by getGeometry keeps its old
            // buffers.
            geometry = new VertexBinderImpl();
            if (useDefaultTexCoords) {
                // Default coordinates go with the screen corners and flipped coordinates with the
                // mirrored corners; texCoords must be set before uploadVertexData reads it.
                texCoords = defaultTexCoords;
                uploadVertexData(geometry, screenCorners);
            } else {
                texCoords = flippedTexCoords;
                uploadVertexData(geometry, flippedScreenCorners);
            }
        }
    }

    public void setInputCorners(QuadCorners quadCorners) {
        // Equal corners keep the flag as it is, so a change not yet prepared is still built. The
        // first call always computes.
        if (inputCorners != null && inputCorners.sameCorners(quadCorners)) {
            return;
        }
        // The caller's object is kept, not copied, so if the caller changes it and passes it
        // again, the reference check in sameCorners returns early and nothing is rebuilt.
        inputCorners = quadCorners;
        // compute all corners
        computeFlippedCorners(quadCorners);
        screenCorners = new QuadCorners();
        screenCorners.cornerB = toClipSpace(inputCorners.cornerB);
        screenCorners.cornerA = toClipSpace(inputCorners.cornerA);
        screenCorners.cornerC = toClipSpace(inputCorners.cornerC);
        screenCorners.cornerD = toClipSpace(inputCorners.cornerD);
        flippedScreenCorners = new QuadCorners();
        flippedScreenCorners.cornerB = toClipSpace(flippedCorners.cornerB);
        flippedScreenCorners.cornerA = toClipSpace(flippedCorners.cornerA);
        flippedScreenCorners.cornerC = toClipSpace(flippedCorners.cornerC);
        flippedScreenCorners.cornerD = toClipSpace(flippedCorners.cornerD);
        // No geometry is built here; that waits for prepare.
        cornersChanged = true;
    }
}
