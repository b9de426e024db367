/*
 * Builds a textured unit-sphere mesh scaled to radius 18 and draws it with an external OES
 * texture, which a video frame producer can fill. The constructor computes vertices, texture
 * coordinates and triangle indices once into direct buffers, then calls init, which compiles the
 * shader program, creates the texture and reports its id to the listener. Each draw call applies
 * the target's view, binds the buffers to the shader attributes, binds the texture and issues one
 * indexed triangle draw. All GL calls need a current GL context on the calling thread, including
 * the ones made from the constructor.
 */
package com.tencent.qqlive.multimedia.tvkplayer.vrrender;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.vrconfig.ViewType;
import com.tencent.qqlive.multimedia.tvkplayer.vr.gl.GlRenderTarget;
import com.tencent.qqlive.multimedia.tvkplayer.vr.gl.GlShaderProgram;
import com.tencent.qqlive.multimedia.tvkplayer.vr.render.TextureListenerHost;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class VRTextureSphere implements SphereDrawable {
    private static final String TAG = "MediaPlayerMgr[VRTextureSphereFAST.java]";

    private boolean initialized = false;
    private GlShaderProgram shaderProgram;
    private int textureId;
    private TextureListenerHost.OnTextureCreatedListener listener;
    /**
     * Size of each vertex in vertexBuffer; buildSphere writes exactly three floats per vertex, and
     * draw passes this value as the attribute size.
     */
    static final int COORDS_PER_VERTEX = 3;

    /**
     * The three buffers below are filled once by buildSphere, rewound to position 0, and read by
     * GL on every draw.
     */
    FloatBuffer vertexBuffer;
    FloatBuffer texCoordBuffer;
    ShortBuffer indexBuffer;
    private int indexCount;

    public VRTextureSphere(float radius, TextureListenerHost.OnTextureCreatedListener listener, ViewType type) {
        Logger2.log(TAG,  "TVKVrTextureSphere Construct, " + listener + "View type:" + type);
        this.listener = listener;
        // The mesh is always built with radius 18, 75 stacks and 150 slices, whatever radius the
        // caller passes.
        buildSphere(18f, 75, 150);
        this.initialized = false;
        shaderProgram = new GlShaderProgram(0);
        init();
    }

    private void buildSphere(float radius, int stacks, int slices) {

        // Both steps are fractions of the full range 0..1, so a grid index times its step gives a
        // texture coordinate directly.
        float drho = 1.0f / (float) stacks;
        float dtheta = 1.0f / (float) slices;
        // One extra row and column duplicate the poles and the seam, so each seam vertex can carry
        // s=1 as well as s=0. Here that gives 76*151 = 11476 vertices, well inside the short index
        // range.
        int numVertices = (stacks + 1) * (slices + 1);

        float[] vertexArray = new float[3 * numVertices];
        float[] textureArray = new float[2 *  numVertices];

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
                // This equals cos(PI*r/stacks), so r=0 gives y=1 (top, 18 after scaling) and
                // r=stacks gives y=-1 (bottom, -18).
                y = -(float) Math.sin((float) Math.PI * r * drho + -(float) Math.PI / 2f);
                z = (float) (Math.sin(2f * (float) Math.PI * j * dtheta) * Math.sin((float) Math.PI * r * drho));

                // The texture coordinate is the grid position itself: s runs across the slices and
                // t down the stacks.
                textureArray[p++] = s;
                textureArray[p++] = t;

                vertexArray[q++] = x * radius;
                vertexArray[q++] = y * radius;
                vertexArray[q++] = z * radius;
            }
        }

        // two triangles per grid cell
        q = 0;
        // Rows are slices+1 vertices apart. For r=1, s1=2 the first triangle is 153, 304, 154 and
        // the second is 154, 304, 305.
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
        // A direct buffer in native byte order is required for glVertexAttribPointer and
        // glDrawElements to read the data from a Java buffer.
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

        ByteBuffer bb3 = ByteBuffer.allocateDirect(indexArray.length * 2);
        bb3.order(ByteOrder.nativeOrder());
        indexBuffer = bb3.asShortBuffer();
        indexBuffer.put(indexArray);
        indexBuffer.position(0);
        // indexCount is the length of the whole index array, and draw passes it as the element
        // count.
        indexCount = indexArray.length;
    }

    @Override
    public void draw(GlRenderTarget target, int viewMode, int viewSeq, int angle) {
        // The view is applied before the program is used and bound, so its settings are in place
        // for this sphere's draw.
        target.applyView(viewMode, viewSeq);
        shaderProgram.use();
        int positionHandle = shaderProgram.getPositionHandle();
        GLES20.glVertexAttribPointer(positionHandle, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        int texturePositionHandle = shaderProgram.getTextureCoordHandle();
        GLES20.glVertexAttribPointer(texturePositionHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texturePositionHandle);
        // Runs after the attributes are bound, letting the target set its own uniforms on the same
        // program.
        target.applyToProgram(shaderProgram);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // An external OES texture is what the Android SurfaceTexture path writes video frames
        // into. It must match the sampler type in the program built with mode 0.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        checkGlError("glBindTexture  OES");
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
    }

    /**
     * Guarded by initialized so that repeated calls do not create a second program or texture. The
     * constructor already calls it once.
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;

        shaderProgram.init(TVKCommParams.getApplicationContext());

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        checkGlError("glBindTexture");
        // Minification is set to nearest and magnification to linear; these two parameters are all
        // the texture setup done here.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        checkGlError("glTexParameterf");

        // The listener is the only route by which the texture id leaves this class, so a consumer
        // without a listener cannot feed frames to it.
        if (listener != null) {
            listener.onTextureCreated(textureId);
        }
    }

    /**
     * Reads and clears a single pending GL error flag and logs it with the operation name, even
     * when there is no error. The returned text is not used by the callers shown here.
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

    @Override
    public void onSizeChanged(int width, int height) {}
}
