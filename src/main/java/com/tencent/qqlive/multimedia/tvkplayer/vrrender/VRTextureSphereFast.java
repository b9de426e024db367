/*
 * Builds the same kind of sphere mesh as the sphere drawable, at a coarser 60 by 60 grid, and
 * textures it with an ordinary 2D texture loaded from a file. The file name comes from the view
 * type's config under "FILE_NAME". The constructor builds the vertex, texture coordinate,
 * alternate texture coordinate and index buffers, stores the view type, and then runs init, which
 * compiles program mode 1 and loads the texture. Because init reads viewType, the field must be
 * set before init runs, and a current GL context is needed. draw does nothing until a positive
 * texture id exists, and it uses the angle argument to choose between the two texture coordinate
 * buffers.
 */
package com.tencent.qqlive.multimedia.tvkplayer.vrrender;

import android.opengl.GLES20;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;
import com.tencent.qqlive.multimedia.tvkplayer.vrconfig.ViewType;
import com.tencent.qqlive.multimedia.tvkplayer.vr.gl.GlRenderTarget;
import com.tencent.qqlive.multimedia.tvkplayer.vr.gl.GlShaderProgram;
import com.tencent.qqlive.multimedia.tvkplayer.vr.render.TextureListenerHost;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class VRTextureSphereFast {
    private static final String TAG = "MediaPlayerMgr[VRTextureSphereFAST.java]";

    /**
     * Read only by init to find the texture file name, so it must be assigned before the
     * constructor calls init.
     */
    private ViewType viewType;
    private boolean initialized = false;
    private GlShaderProgram shaderProgram;
    private int textureId;
    static final int COORDS_PER_VERTEX = 3;
    FloatBuffer vertexBuffer;
    FloatBuffer texCoordBuffer;
    /**
     * Has the same layout as texCoordBuffer, two floats per vertex in the same vertex order, and
     * draw uses it when angle is 1.
     */
    FloatBuffer flippedTexCoordBuffer;
    ShortBuffer indexBuffer;
    private int indexCount;

    public VRTextureSphereFast(float radius,
                               TextureListenerHost.OnTextureCreatedListener listener,
                               ViewType type) {
        Logger2.log(TAG,  "TVKVrTextureSphere Construct, " + listener + "View type:" + type);
        // A 60 by 60 grid gives 61*61 = 3721 vertices and 60*60*2 = 7200 triangles, far fewer than
        // the 75 by 150 grid.
        buildSphere(18f, 60, 60);
        this.initialized = false;
        this.viewType = type;
        // Program mode 1 is paired with the GL_TEXTURE_2D binding in draw, unlike mode 0 in the
        // OES sphere.
        shaderProgram = new GlShaderProgram(1);
        init();
    }

    private void buildSphere(float radius, int stacks, int slices) {

        float drho = 1.0f / (float) stacks;
        float dtheta = 1.0f / (float) slices;
        // Rows and columns both have one extra vertex, so the seam column at s1=60 repeats the
        // position of s1=0 with s=1.
        int numVertices = (stacks + 1) * (slices + 1);

        float[] vertexArray = new float[3 * numVertices];
        float[] textureArray = new float[2 * numVertices];
        float[] flippedTextureArray = new float[2 * numVertices];

        int numIndices = 6 * numVertices;
        short[] indexArray = new short[numIndices];

        float x, y, z, s, t;
        int p = 0, q = 0;
        for (int r = 0; r < stacks + 1; r++) {
            for (int s1 = 0; s1 < slices + 1; s1++) {
                int j = s1;

                float _s = (float) (j) * dtheta;
                float _t = (float) (r) * drho;

                s = _s;
                t = _t;

                x = (float) (Math.cos(2f * (float) Math.PI * j * dtheta) * Math.sin((float) Math.PI * r * drho));
                // Equal to cos of the polar angle PI*r/stacks: for r=30, the middle row, y is 0,
                // so that row lies on the equator.
                y = -(float) Math.sin((float) Math.PI * r * drho + -(float) Math.PI / 2f);
                z = (float) (Math.sin(2f * (float) Math.PI * j * dtheta) * Math.sin((float) Math.PI * r * drho));

                // The two coordinate arrays are written at the same index p, so they stay aligned
                // vertex for vertex with vertexArray.
                textureArray[p] = flippedTextureArray[p] = s;
                p++;
                textureArray[p] = flippedTextureArray[p] = t;
                p++;

                vertexArray[q++] = x * radius;
                vertexArray[q++] = y * radius;
                vertexArray[q++] = z * radius;

            }
        }

        // two triangles per grid cell
        q = 0;
        // Each cell (r, s1) uses vertices s1+r*61, s1+(r+1)*61 and the next column. For example,
        // r=0, s1=0 gives the triangles 0, 61, 1 and 1, 61, 62.
        for (int r = 0; r < stacks; r++) {

            for (int s1 = 0; s1 < slices; s1++)
            {
                indexArray[q++] = (short) (s1 + r * (slices+1));
                indexArray[q++] = (short) (s1 + (r + 1) * (slices+1));
                indexArray[q++] = (short) ((s1+1) + (r) * (slices+1));

                indexArray[q++] = (short) ((s1+1) + (r) * (slices+1));
                indexArray[q++] = (short) (s1 + (r + 1) * (slices+1));
                indexArray[q++] = (short) ((s1+1) + (r + 1) * (slices+1));
            }
        }
        ByteBuffer bb = ByteBuffer.allocateDirect(vertexArray.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(vertexArray);
        vertexBuffer.position(0);

        ByteBuffer bb2 = ByteBuffer.allocateDirect(textureArray.length * 4);
        bb2.order(ByteOrder.nativeOrder());
        texCoordBuffer = bb2.asFloatBuffer();
        texCoordBuffer.put(textureArray);
        texCoordBuffer.position(0);

        // The alternate coordinates get their own direct native-order buffer so draw can swap
        // attribute sources without copying.
        ByteBuffer bb4 = ByteBuffer.allocateDirect(flippedTextureArray.length * 4);
        bb4.order(ByteOrder.nativeOrder());
        flippedTexCoordBuffer = bb4.asFloatBuffer();
        flippedTexCoordBuffer.put(flippedTextureArray);
        flippedTexCoordBuffer.position(0);

        ByteBuffer bb3 = ByteBuffer.allocateDirect(indexArray.length * 2);
        bb3.order(ByteOrder.nativeOrder());
        indexBuffer = bb3.asShortBuffer();
        indexBuffer.put(indexArray);
        indexBuffer.position(0);
        indexCount = indexArray.length;
    }
    /**
     * Logs and returns the result of one glGetError call, which also clears that error flag, under
     * the given operation label.
     */
    private String checkGlError(String op) {
        String info;
        switch (GLES20.glGetError()) {
            case GLES20.GL_NO_ERROR:
                info = "Render No ERROR in ";
                break;
            case GLES20.GL_INVALID_ENUM:
                info = "Render ERROR INVALID_ENUM in ";
                break;
            case GLES20.GL_INVALID_VALUE:
                info = "Render ERROR INVALID_VALUE in ";
                break;
            case GLES20.GL_INVALID_OPERATION:
                info = "Render ERROR INVALID_OPERATION in ";
                break;
            case GLES20.GL_OUT_OF_MEMORY:
                info = "Render ERROR OUT_OF_MEMORY in ";
                break;
            default:
                info = "Unknown ERROR in ";
                break;
        }
        Logger2.log(TAG, info + op);
        return info + op;
    }
    public void draw(GlRenderTarget target, int viewMode, int viewSeq, int angle) {

        // textureId stays 0 until loadTexture returns, and a value of 0 or less means drawing is
        // skipped entirely. This covers a texture that has not been loaded as well as a load that
        // yields no id.
        if(textureId <= 0) {
            return;
        }

        target.applyView(viewMode, viewSeq);
        shaderProgram.use();
        int positionHandle = shaderProgram.getPositionHandle();
        GLES20.glVertexAttribPointer(positionHandle, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        int texturePositionHandle = shaderProgram.getTextureCoordHandle();
        // Only angle 1 selects the alternate coordinates, and any other value, including 0, uses
        // the plain ones.
        if(angle == 1) {
            GLES20.glVertexAttribPointer(texturePositionHandle, 2, GLES20.GL_FLOAT, false, 0, flippedTexCoordBuffer);
        }
        else {
            GLES20.glVertexAttribPointer(texturePositionHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        }
        GLES20.glEnableVertexAttribArray(texturePositionHandle);
        target.applyToProgram(shaderProgram);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Binds as GL_TEXTURE_2D because the texture comes from an image file rather than from an
        // external video surface.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        checkGlError("glBindTexture  OES");
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
    }

    /**
     * Runs at most once per instance. There is no listener here, so the texture id stays internal
     * to this class.
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;

        shaderProgram.init(TVKCommParams.getApplicationContext());

        // Both the application context and the view type's config map are needed here. If the
        // config has no FILE_NAME entry, null is passed to loadTexture.
        textureId = StringUtils2.loadTexture(TVKCommParams.getApplicationContext(), viewType.getConfig().getParams().get("FILE_NAME"));
    }
}
