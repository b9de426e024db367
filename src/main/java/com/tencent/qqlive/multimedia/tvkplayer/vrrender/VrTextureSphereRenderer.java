/*
 * Draws video from an external OES texture onto a sphere section that spans 180 degrees of
 * azimuth, as a SphereDrawable. The constructor builds an indexed mesh with two UV sets,
 * initializes the shader program and the texture, and passes the texture name to the listener if
 * one is given. When the config params set VR_MODE to 3D_MODE with a non-empty FILE_NAME, a second
 * renderer is created and drawn after the sphere on each draw call. draw's mode argument picks
 * which UV set is used.
 */
package com.tencent.qqlive.multimedia.tvkplayer.vrrender;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.vr.render.TextureListenerHost;
import com.tencent.qqlive.multimedia.tvkplayer.vr.gl.GlRenderTarget;
import com.tencent.qqlive.multimedia.tvkplayer.vr.gl.GlShaderProgram;
import com.tencent.qqlive.multimedia.tvkplayer.vrconfig.ViewType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class VrTextureSphereRenderer implements SphereDrawable {
    private static final String TAG = "MediaPlayerMgr[TVKVrTextureSphere180.java]";

    FloatBuffer uvSecondBuffer;
    FloatBuffer vertexBuffer;
    FloatBuffer uvBuffer;
    ShortBuffer indexBuffer;

    private int indexCount;
    private int textureId;

    private TextureListenerHost.OnTextureCreatedListener textureListener;

    private VRTextureSphereFast overlayRenderer;

    private GlShaderProgram shaderProgram;
    private boolean initialized = false;

    public VrTextureSphereRenderer(float radius, TextureListenerHost.OnTextureCreatedListener textureCreatedListener,
                                   ViewType configuration) {
        Logger2.info(TAG, "TVKVrTextureSphere Construct, " + textureCreatedListener + "View type:" + configuration);
        this.textureListener = textureCreatedListener;
        // The mesh uses fixed values: radius 18, 60 steps over the polar angle and 60 over a full
        // turn of azimuth, of which buildSphere keeps the middle half.
        buildSphere(18.0F, 60, 60);
        // Clearing the flag just before initTexture makes it create the program and texture once
        // for this instance.
        initialized = false;
        shaderProgram = new GlShaderProgram(0);
        initTexture();
        // Each link of the config chain is null-checked; unless VR_MODE is 3D_MODE,
        // overlayRenderer stays null and draw skips it.
        if (configuration != null && configuration.getConfig() != null && configuration.getConfig().getParams() != null) {
            Map<String, String> args = configuration.getConfig().getParams();
            if (args.containsKey("VR_MODE")) {
                String vrMode = args.get("VR_MODE");
                if (vrMode.equals("3D_MODE")) {
                    String overlayFile = args.get("FILE_NAME");
                    if (!TextUtils.isEmpty(overlayFile)) {
                        overlayRenderer = new VRTextureSphereFast(1.0F, textureCreatedListener, configuration);
                    } else { // no image for 3d
                        overlayRenderer = null;
                    }
                }
            }
        }
    }

    /**
     * Lays out vertices column by column: i runs over the polar angle u from 0 to π (seg1 + 1
     * values) and j over azimuth v from π/2 to 3π/2. With seg2 = 60 that is j 15..45, 31 vertices
     * per column and 61 × 31 = 1891 in all, within short index range.
     */
    private void buildSphere(float radius, int seg1, int seg2) {
        float u_step = 1f / seg1;
        float v_step = 1f / seg2;

        int cnt = 0;

        float[] coords = new float[(seg1 + 1) * (seg2 + 1) * 3];
        float[] uv = new float[(seg1 + 1) * (seg2 + 1) * 2];
        float[] uv2 = new float[(seg1 + 1) * (seg2 + 1) * 2];

        short[] indexes = new short[(seg1 + 1) * (seg2 + 1) * 6];

        int uvCnt = 0;
        // only the middle half of v is used (180 degrees)
        int seg2Min = seg2 / 4;
        int seg2Max = seg2 * 3 / 4;

        for (int i = 0; i < seg1 + 1; i++) {

            // i is U
            for (int j = seg2Min; j < seg2Max + 1; j++) { // j is v
                double v = j * 6.2831855F * v_step;
                float u = 3.1415927F * i * u_step;

                // x = r·sin(u)·cos(v), y = r·cos(u) (written as -sin(u - π/2)), z =
                // r·sin(u)·sin(v); u = 0 is the top of the sphere.
                coords[cnt++] = (float) (Math.cos(v) * Math.sin(u)) * radius;
                coords[cnt++] = -(float) Math.sin(u + -1.5707964F) * radius;
                coords[cnt++] = (float) (Math.sin(u) * Math.sin(v)) * radius;

                if (!(j < seg2Min || j > seg2Max)) {
                    // vOffset runs from 0 to 0.5 across the kept azimuth, so uv spans U 0.5..1,
                    // the right half of the texture, and uv2 spans U 0..0.5, the left half. Both
                    // use V = i/seg1, from 0 at the top to 1 at the bottom.
                    float vOffset = (j - seg2Min) * v_step;
                    uv[uvCnt] = 0.5f + vOffset;
                    uv2[uvCnt] = vOffset;
                    uv2[uvCnt + 1] = uv[uvCnt + 1] = i * u_step;
                    uvCnt += 2;
                }else{
                    uv[uvCnt] = 0.5f;
                    uv2[uvCnt] = 0;
                    uv[uvCnt + 1] = 0.5f;
                    uv2[uvCnt + 1] = 0;
                    uvCnt += 2;
                }
            }
        }
        int index = 0;
        // 31 vertices per column for seg2 = 60, matching the j range above; this holds only when
        // seg2 / 2 equals seg2Max - seg2Min, as it does for multiples of 4.
        int numSegmentsInVerticalion = (seg2/2) +1;
        // Each cell between columns i and i+1 and rows j and j+1 becomes two triangles; e.g. i =
        // 0, j = 0 gives (0, 31, 1) and (1, 31, 32).
        for (int i = 0; i < seg1; i++) {
            for (int j = 0; j < numSegmentsInVerticalion - 1; j++)  //for each vertex...
            {		//(create 2 triangles with the following index pattern,
                //rows continue to the left (i+1) and upward (j+1)):
                indexes[index++] = (short) (i * numSegmentsInVerticalion + j);				// [i,j]
                indexes[index++] = (short) ((i + 1) * numSegmentsInVerticalion + j);			// [i+1,j]
                indexes[index++] = (short) (i * numSegmentsInVerticalion + (j + 1));			// [i,j+1]

                indexes[index++] = (short) (i * numSegmentsInVerticalion + (j + 1));			// [i,j+1]
                indexes[index++] = (short) ((i + 1) * numSegmentsInVerticalion + j);			// [i+1,j]
                indexes[index++] = (short) ((i + 1) * numSegmentsInVerticalion + (j + 1));	// [i+1,j+1]
            }
        }

        // Vertex and UV arrays go into direct native-order buffers for glVertexAttribPointer, each
        // rewound to position 0.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(coords.length * 4);
        //设置字节序
        byteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuffer.asFloatBuffer();

        vertexBuffer.put(coords);
        vertexBuffer.position(0);

        //UV坐标 uv[] 2
        byteBuffer = ByteBuffer.allocateDirect(uv.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        uvBuffer = byteBuffer.asFloatBuffer();
        uvBuffer.put(uv);
        uvBuffer.position(0);

        byteBuffer = ByteBuffer.allocateDirect(uv2.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        uvSecondBuffer = byteBuffer.asFloatBuffer();
        uvSecondBuffer.put(uv2);
        uvSecondBuffer.position(0);

        //分配三角形索引
        byteBuffer = ByteBuffer.allocateDirect(coords.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        indexBuffer = byteBuffer.asShortBuffer();
        indexBuffer.put(indexes);
        indexBuffer.position(0);

        indexCount = indexes.length;
    }


    /**
     * Guarded by initialized, so repeat calls do nothing. The texture is of the external OES type,
     * so it is bound with GL_TEXTURE_EXTERNAL_OES both here and in draw. Its name goes to the
     * listener only after its parameters are set.
     */
    public void initTexture() {
        if (initialized) return;
        initialized = true;
        shaderProgram.init(TVKCommParams.getApplicationContext());

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        checkGlError("glBindTexture");
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER,
                GL10.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER,
                GL10.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE);
        checkGlError("glTexParameterf");
        if (textureListener != null) {
            textureListener.onTextureCreated(textureId);
        }
    }

    /**
     * Checks to see if a GLES error has been raised.
     */
    private String checkGlError(String op) {
        String errMsg = "";
        // glGetError returns and clears one recorded error, so an error from any GL call since the
        // last check is reported under this op name.
        int error = GLES20.glGetError();
        if (error == GLES20.GL_NO_ERROR) {
            errMsg = "Render No ERROR in ";
        } else if (error == GLES20.GL_INVALID_ENUM) {
            errMsg = "Render ERROR INVALID_ENUM in ";
        } else if (error == GLES20.GL_INVALID_VALUE) {
            errMsg = "Render ERROR INVALID_VALUE in ";
        } else if (error == GLES20.GL_INVALID_OPERATION) {
            errMsg = "Render ERROR INVALID_OPERATION in ";
        } else if (error == GLES20.GL_OUT_OF_MEMORY) {
            errMsg = "Render ERROR OUT_OF_MEMORY in ";
        } else {
            errMsg = "Unknown ERROR in ";
        }
        Logger2.info(TAG, errMsg + op);
        return errMsg + op;
    }


    /**
     * Turns on depth testing and alpha blending, then draws the sphere with the OES texture on
     * unit 0, followed by the overlay if any. It then turns both off, so later drawing starts
     * without them.
     */
    @Override
    public void draw(GlRenderTarget renderTarget, int viewWidth, int viewHeight, int mode) {
        // gl settings
        GLES20.glEnable(GLES20.GL_DEPTH_TEST); // Enables Depth Testing
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        renderTarget.setViewport(viewWidth, viewHeight);
        // draw sphere
        shaderProgram.use();
        int positionLocation = shaderProgram.getPositionLocation();
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        int texCoordLoc = shaderProgram.getTexCoordLocation();
        // mode 1 selects uv2, the left half of the texture; every other mode selects uv, the right
        // half.
        if(mode == 1) {
            GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 0, uvSecondBuffer);
        }else{
            GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 0, uvBuffer);
        }
        GLES20.glEnableVertexAttribArray(texCoordLoc);

        renderTarget.setShaderProgram(shaderProgram);
        //绑定外部OES纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        checkGlError("glBindTexture  OES");
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, indexBuffer); // 绘制三角形
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // The overlay draws after the sphere with depth testing still on and the same viewport and
        // mode.
        if (overlayRenderer != null)
            overlayRenderer.draw(renderTarget, viewWidth, viewHeight, mode);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Does nothing; sizes reach this class only through draw's arguments.
     */
    @Override
    public void resize(int width, int height) {

    }
}
