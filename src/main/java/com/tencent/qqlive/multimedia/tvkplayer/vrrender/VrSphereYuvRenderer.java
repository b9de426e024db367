/*
 * Draws a planar YUV 4:2:0 video frame onto the inside of a sphere with OpenGL ES 2.0. The
 * constructor builds an unindexed triangle mesh in 6-degree steps with one UV pair per vertex,
 * then links the shader program and looks up its locations, so it needs a current GL context.
 * setViewSize must supply a positive size before drawForMode draws anything. drawForMode reads the
 * config mode to fill the whole surface or two side-by-side halves, calling drawYuvFrame for each.
 * drawYuvFrame can re-upload the three planes as luminance textures, and the fragment shader turns
 * them into RGB.
 */
package com.tencent.qqlive.multimedia.tvkplayer.vrrender;

import android.opengl.GLES20;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.vr.util.GlShaderUtils;
import com.tencent.qqlive.multimedia.tvkplayer.vr.util.VrMatrixUtils;
import com.tencent.qqlive.multimedia.tvkplayer.vrconfig.ViewType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

public class VrSphereYuvRenderer{
    private static final String TAG = "MediaPlayerMgr[TVKVrSphere420P.java]";

    private FloatBuffer vertexBuffer;
    private FloatBuffer textureCoordBuffer;

    /**
     * Supplies the display config; drawForMode reads its mode on every call to choose the layout.
     */
    private ViewType viewHolder = null;

    private int width;

    private int height;

    /**
     * Integer half of width, set by setViewSize for the two side-by-side viewports; e.g. width
     * 1920 gives 960.
     */
    private int halfWidth;

    //位置
    private int positionLocation;
    //textrue位置
    private int texCoordLocation;
    //sampler Y位置 sampler U位置 sampler V位置
    private int samplerYLocation, samplerULocation, samplerVLocation;
    //shader中矩阵的位置
    private int matrixLocation;
    //着色器程序
    private int program;

    //视频宽度
    private int videoWidth = 0;
    //视频高度
    private int videoHeight = 0;

    /**
     * GL names of the current Y, U and V textures; -1 means none exists yet, so drawYuvFrame skips
     * deleting it.
     */
    private int textureY = -1;
    private int textureU = -1;
    private int textureV = -1;

    /**
     * Per-plane slots: 0 for Y, 1 for U, 2 for V. yuvBuffers are direct buffers reused across
     * frames, and yuvLengths holds the byte count each was last filled with, so a new buffer is
     * allocated only when a plane's size changes.
     */
    private IntBuffer[] textureIdBuffers = new IntBuffer[3];
    private ByteBuffer[] yuvBuffers = new ByteBuffer[3];
    private int[] yuvLengths = new int[3];

    private int vertexCount = 0;

    //构造函数
    public VrSphereYuvRenderer(float radius, ViewType viewHoldered) {
        //初始化球体顶点
        buildSphereMesh(radius);
        //初始化着色器
        initShader();
        this.viewHolder = viewHoldered;
    }

    //构造球体
    public void buildSphereMesh(float radius) {
        //纬度 从90-开始
        float yPointH = 90;
        //经度 360开始
        float xPointH = 360;
        //总集合 点集合
        List<Float> list = new ArrayList();

        //点 x y z x y z ...
        //X POINT
        float x1 = 0;
        //Y POINT
        float y1 = 0;
        //Z POINT
        float z1 = 0;

        //上一个纬度 x y z
        float xPOne = 0;
        float yPOne = 0;
        float zPOne = 0;

        //上一个经度 x y z
        float lastXp = 0;
        float lastYp = 0;
        float lastZp = 0;

        //纬度（定纬度取经度遍历）
        while (yPointH > -90) {
            //经度
            xPointH = 360;
            // The outer loop takes latitude 90, 84, ..., -84 and this one takes longitude 360,
            // 354, ..., 6, giving 30 bands by 60 columns, each cell reaching 6 degrees further
            // down and lower. Each point is r·cos(lat)·cos(lon), r·sin(lat), r·cos(lat)·sin(lon),
            // so y is the up axis. Whole-number steps stay exact in float, so the counts do not
            // drift.
            while (xPointH > 0) {
                //点1 x
                x1 = (float) (radius * 1 * Math.cos(Math.toRadians(yPointH)) * Math.cos(Math.toRadians(xPointH)));
                //点1 z
                z1 = (float) (radius * 1 * Math.cos(Math.toRadians(yPointH)) * Math.sin(Math.toRadians(xPointH)));
                //点1 y
                y1 = (float) (radius * 1 * Math.sin(Math.toRadians(yPointH)));

                //点2 x y z
                xPOne = (float) (radius * 1 * Math.cos(Math.toRadians(yPointH - 6)) * Math.cos(Math.toRadians(xPointH)));
                // Point 2 is one band lower at the same longitude; point 3 is one band lower and 6
                // degrees less in longitude.
                zPOne = (float) (radius * 1 * Math.cos(Math.toRadians(yPointH - 6)) * Math.sin(Math.toRadians(xPointH)));
                yPOne = (float) (radius * 1 * Math.sin(Math.toRadians(yPointH - 6)));

                //点3 x y z
                lastXp = (float) (radius * 1 * Math.cos(Math.toRadians(yPointH - 6)) * Math.cos(Math.toRadians(xPointH - 6)));
                lastYp = (float) (radius * 1 * Math.sin(Math.toRadians(yPointH - 6)));
                lastZp = (float) (radius * 1 * Math.cos(Math.toRadians(yPointH - 6)) * Math.sin(Math.toRadians(xPointH - 6)));

                //点四 x y z
                float lastXp2 = (float) (radius * 1 * Math.cos(Math.toRadians(yPointH)) * Math.cos(Math.toRadians(xPointH - 6)));
                // Point 4 is at the same latitude and 6 degrees less in longitude. The cell is
                // emitted as triangles 1-4-2 and 2-4-3, an order that must match the six UV pairs
                // buildTexCoords writes per cell: point 1 gets (U, V), point 4 (U - 1/60, V),
                // point 2 (U, V + 1/30), point 3 (U - 1/60, V + 1/30).
                float lastYp2 = (float) (radius * 1 * Math.sin(Math.toRadians(yPointH)));
                float lastZp2 = (float) (radius * 1 * Math.cos(Math.toRadians(yPointH)) * Math.sin(Math.toRadians(xPointH - 6)));


                //点1 x y z
                list.add(x1);
                list.add(y1);
                list.add(z1);

                //点4 x y z 点四 x y z
                list.add(lastXp2);
                list.add(lastYp2);
                list.add(lastZp2);

                //点2 x y z
                list.add(xPOne);
                list.add(yPOne);
                list.add(zPOne);

                //点2 x y z
                list.add(xPOne);
                list.add(yPOne);
                list.add(zPOne);

                //点4 x y z 点四 x y z
                list.add(lastXp2);
                list.add(lastYp2);
                list.add(lastZp2);


                //点3 x y z
                list.add(lastXp);
                list.add(lastYp);
                list.add(lastZp);

                xPointH -= 6;
            }

            yPointH -= 6;

        }

        //顶点的总数量
        vertexCount = list.size() / 3;

        // 30 bands × 60 columns × 6 vertices gives vertexCount 10800 and 32400 floats, unboxed
        // here for the direct buffer.
        float[] arr = new float[vertexCount * 3];
        for (int index = 0; index < list.size(); index++) {
            arr[index] = list.get(index);
        }

        // 创建顶点
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(arr.length * 4);
        // Native byte order and 4 bytes per float, as glVertexAttribPointer reads this client
        // memory directly; position 0 makes GL start at the first float.
        byteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuffer.asFloatBuffer();
        vertexBuffer.put(arr);
        vertexBuffer.position(0);

        //构建纹理矩阵
        float texture[] = buildTexCoords(60, 30);

        // 60 columns and 30 rows mirror the loops above, giving 21600 floats, one UV pair per
        // vertex in the same cell order. Changing the 6-degree step needs both to change together.
        ByteBuffer cc = ByteBuffer.allocateDirect(texture.length * 4);
        cc.order(ByteOrder.nativeOrder());

        textureCoordBuffer = cc.asFloatBuffer();
        textureCoordBuffer.put(texture);
        textureCoordBuffer.position(0);

    }

    /**
     * 按显示模式绘制
     *
     * @param yuvY       亮度
     * @param yuvU       色度 U
     * @param yuvV       色度 V
     * @param videoWidth 宽度
     * @param videoHeight 高度
     * @param needupdate 是否需要更新
     */
    public void drawForMode(byte[] yuvY, byte[] yuvU, byte[] yuvV, int videoWidth, int videoHeight, boolean needupdate) {
        Logger2.info(TAG, "drawSelf, " + videoWidth + "x" + videoHeight + ", need update: " + needupdate);
        // Nothing is drawn when a plane is missing, the video size is zero, or setViewSize has not
        // yet given a positive surface size.
        if (null == yuvY || null == yuvU || null == yuvV || videoWidth == 0 || videoHeight == 0 || width <= 0 || height <= 0) {
            return;
        }
        //确认小程序可用
        GLES20.glUseProgram(this.program);
        // Mode 2 draws the same frame twice, once into each half of the surface; mode 1 and any
        // other value fill the whole surface.
        switch (this.viewHolder.getConfig().getMode()) {
            //单视图 / 平铺模式
            case 1:
                GLES20.glViewport(0, 0, width, height);
                drawYuvFrame(yuvY, yuvU, yuvV, videoWidth, videoHeight, needupdate);
                break;
            case 2:
                //左右分割显示 双屏显示
                //1.画左半个
                GLES20.glViewport(0, 0, this.halfWidth, this.height);
                GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
                GLES20.glScissor(0, 0, this.halfWidth, this.height);
                drawYuvFrame(yuvY, yuvU, yuvV, videoWidth, videoHeight, needupdate);
                //2.画右半个
                GLES20.glViewport(this.halfWidth, 0, this.halfWidth, this.height);
                GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
                GLES20.glScissor(this.halfWidth, 0, this.halfWidth, this.height);
                drawYuvFrame(yuvY, yuvU, yuvV, videoWidth, videoHeight, needupdate);
                // Scissoring is switched off so later clears and draws cover the whole surface.
                GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
                break;

            default:
                GLES20.glViewport(0, 0, width, height);
                drawYuvFrame(yuvY, yuvU, yuvV, videoWidth, videoHeight, needupdate);
                break;
        }
    }

    /**
     * 设置纹理
     */
    public float[] buildTexCoords(int columns, int rows) {
        // Writes 12 floats per cell, which is six vertices of two UV values each. U starts at 1
        // and drops by 1/columns per column to follow the falling longitude, and V starts at 0
        // on the top row. For (60, 30), cell m=0, k=0 spans U 1..0.9833 and V 0..0.0333.
        float[] arrayOfFloat = new float[columns * rows * 12];
        float f1 = 1.0F / columns;
        float f2 = 1.0F / rows;
        int j = 0;
        // Rows are the outer loop and columns the inner one, the same order as the latitude and
        // longitude loops in buildSphereMesh; the loop ends only through the return after the last
        // row.
        for (int k = 0; ; k++) {
            if (k >= rows) {
                return arrayOfFloat;
            }
            for (int m = 0; ; m++) {
                if (m >= columns) {
                    break;
                }
                // With 60 columns and 30 rows, a cell at longitude lon and latitude lat gets U =
                // lon/360 and V = (90 - lat)/180, an equirectangular mapping.
                float f3 = 1.0F - f1 * m;
                float f4 = f2 * k;
                arrayOfFloat[j] = f3;
                int n = j + 1;
                arrayOfFloat[n] = f4;
                int i1 = n + 1;
                arrayOfFloat[i1] = (f3 - f1);
                int i2 = i1 + 1;
                arrayOfFloat[i2] = f4;
                int i3 = i2 + 1;
                arrayOfFloat[i3] = f3;
                int i4 = i3 + 1;
                arrayOfFloat[i4] = (f4 + f2);
                int i5 = i4 + 1;
                arrayOfFloat[i5] = f3;
                int i6 = i5 + 1;
                arrayOfFloat[i6] = (f4 + f2);
                int i7 = i6 + 1;
                arrayOfFloat[i7] = (f3 - f1);
                int i8 = i7 + 1;
                arrayOfFloat[i8] = f4;
                int i9 = i8 + 1;
                arrayOfFloat[i9] = (f3 - f1);
                int i10 = i9 + 1;
                arrayOfFloat[i10] = (f4 + f2);
                j = i10 + 1;
            }
        }
    }

    /**
     * 画yuv图
     */
    public void drawYuvFrame(byte[] yuvY, byte[] yuvU, byte[] yuvV, int videoWidth, int videoHeight,boolean needupdate) {
        Logger2.info(TAG, "drawSelf, " + videoWidth + "x" + videoHeight + ", need update: " + needupdate);
        // In mode 2 this clear is limited to the current scissor box. The clear colour set next
        // takes effect from the following clear on.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT|GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glClearColor(0.0f,0.0f,0.0f,1.0f);

        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        // The transform is fetched on every draw, so view changes show without re-uploading
        // textures.
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, VrMatrixUtils.getMatrix(), 0);
        // When needupdate is false, the textures from the last upload are drawn again and the byte
        // arrays are not read.
        if (needupdate) {
                //删除所有纹理贴图
                if (textureY != -1) {
                    int[] textures = new int[]{textureY};
                    GLES20.glDeleteTextures(1, textures, 0);
                }

                if (textureU != -1) {
                    int[] textures = new int[]{textureU};
                    GLES20.glDeleteTextures(1, textures, 0);
                }

                if (textureV != -1) {
                    int[] textures = new int[]{textureV};
                    GLES20.glDeleteTextures(1, textures, 0);
                }

                //生成纹理
                try {
                    // Chroma planes use half width rounded down and half height rounded up; e.g.
                    // 1920×1080 gives 960×540, and a height of 1081 gives 541.
                    textureY = uploadTexture(1, yuvY, videoWidth, videoHeight);
                    textureU = uploadTexture(2, yuvU, videoWidth / 2, (videoHeight + 1) / 2);
                    textureV = uploadTexture(3, yuvV, videoWidth / 2, (videoHeight + 1) / 2);
                } catch (Exception e) {
                    // An upload failure, including the allocation error rethrown by uploadTexture,
                    // ends this draw before glDrawArrays.
                    Logger2.error(TAG, "drawViewport textureYUV failed: " + e.toString());
                    return;
                }
            }
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);

        // Texture units 0, 1 and 2 carry Y, U and V, and each sampler uniform is pointed at its
        // unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureY);
        GLES20.glUniform1i(samplerYLocation, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureU);
        GLES20.glUniform1i(samplerULocation, 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureV);
        GLES20.glUniform1i(samplerVLocation, 2);


        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        //画三角形
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);

    }


    /**
     * Makes a new texture for one plane and uploads the bytes as a width × height single-channel
     * image. index 1, 2 or 3 picks the Y, U or V slot of the per-plane arrays. Deleting the old
     * texture is left to the caller.
     */
    private int uploadTexture(int index, byte[] array, int width, int height) {
        long lStart = System.currentTimeMillis();
        int textureId = 0;
        int n = index - 1;
        if (textureIdBuffers[0] == null) {
            textureIdBuffers[0] = IntBuffer.allocate(1);
            textureIdBuffers[1] = IntBuffer.allocate(1);
            textureIdBuffers[2] = IntBuffer.allocate(1);
        }
        //清空Id缓冲
        textureIdBuffers[n].clear();
        //生成纹理
        GLES20.glGenTextures(1, textureIdBuffers[n]);
        // clear() reset the position to 0, so glGenTextures writes the new name there and get()
        // reads it back.
        textureId = textureIdBuffers[n].get();
        //绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        //显示纹理的线性
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        //拉伸纹理的线性
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        // Clamping keeps samples near U or V of 0 and 1 from blending in the opposite edge of the
        // plane.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        if ((yuvBuffers[n] == null) || (yuvLengths[n] != array.length)) {
            try {
                yuvBuffers[n] = ByteBuffer.allocateDirect(array.length);
                yuvBuffers[n].order(ByteOrder.nativeOrder());
            } catch (Exception e) {
                Logger2.info(TAG, "TCGLDisplayV2 allocate error: " + e.toString());
                throw e;
            }
        }
        yuvLengths[n] = array.length;
        // The last upload left the buffer at position 0, so put writes from the start and, at an
        // equal length, fills it exactly; rewinding lets glTexImage2D read from the first byte.
        yuvBuffers[n].put(array);
        yuvBuffers[n].position(0);
        long lNow = System.currentTimeMillis();
        //提交纹理数据
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        // Unpack alignment 1 lets rows of any byte width, such as a 481-byte chroma row, be read
        // without padding; GL_LUMINANCE stores each byte as the value the shader reads through .r.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, yuvBuffers[n]);
        long lEnd = System.currentTimeMillis();
        Logger2.info(TAG, String.format("%d x %d, textureYUV takes %d ms, glTexImage2D takes %d ms", new Object[]{Integer.valueOf(width), Integer.valueOf(height), Long.valueOf(lEnd - lStart), Long.valueOf(lEnd - lNow)}));
        return textureId;
    }

    /**
     * Reads and clears one pending GL error flag and turns its standard code into text with the
     * suffix appended; an error from any GL call since the last check shows up here.
     */
    private String describeGlError(String paramString) {
        int i = GLES20.glGetError();
        String str;
        if (0 == i) {
            str = "Render No ERROR";
        } else if (1280 == i) {
            str = "Render ERROR INVALID_ENUM";
        } else if (1281 == i) {
            str = "Render ERROR INVALID_VALUE";
        } else if (1282 == i) {
            str = "Render ERROR INVALID_OPERATION";
        } else {
            if (1285 == i)
                str = "Render ERROR OUT_OF_MEMORY";
            else
                str = "Unknown ERROR";
        }
        return str + paramString;
    }

    /**
     * 绑定窗口的大小 / 横竖屏是否变化
     **/
    public void setViewSize(int width0, int height0) {
        this.width = width0;
        this.height = height0;
        // Must be called with the surface size before drawForMode draws; e.g. width 2160 gives two
        // 1080-wide viewports in mode 2.
        this.halfWidth = width / 2;
    }

    /**
     * Shader里面的逻辑
     */
    private static final String VERTEX_SHADER =
            "attribute vec3 position;\n"
                    + "attribute mediump vec2 textureCoordinate;\n"
                    + "varying mediump vec2 coordinate;\n"
                    + "uniform mat4 transformMatrix;\n"
                    + "void main()\n"
                    + "{\n"
                    + "   gl_Position = transformMatrix * vec4(position, 1); \n"
                    + "   coordinate = textureCoordinate; \n"
                    + "}\n";

    /**
     * Chroma is centred by subtracting 0.5, then the column-major mat3 gives R = Y + 1.402V, G = Y
     * - 0.34414U - 0.71414V, B = Y + 1.772U, the full-range BT.601 conversion; e.g. Y 0.5 with U
     * and V at 0.5 yields grey 0.5.
     */
    private static final String FRAGMENT_SHADER =
            "precision highp float;\n"
                    + "uniform sampler2D SamplerY;\n"
                    + "uniform sampler2D SamplerU;\n"
                    + "uniform sampler2D SamplerV;\n"
                    + "varying highp vec2 coordinate;\n"
                    + "void main()\n"
                    + "{\n"
                    + "    highp vec3 yuv;\n"
                    + "    highp vec3 rgb;\n"
                    + "    yuv.x = texture2D(SamplerY, coordinate).r;    \n"
                    + "    yuv.y = texture2D(SamplerU, coordinate).r-0.5;    \n"
                    + "    yuv.z = texture2D(SamplerV, coordinate).r-0.5 ;    \n"
                    + "    rgb = mat3(      1,       1,      1,\n"
                    + "               \t\t0, \t\t-.34414, 1.772,\n"
                    + "               \t\t1.402, \t-.71414, 0) * yuv;    \n"
                    + "    gl_FragColor = vec4(rgb, 1);\n"
                    + "}\n";


    /**
     * 初始化shader
     */
    public void initShader() {
        //生成着色器程序
        program = GlShaderUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        //找到 position 对应的位置
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        //找到 textureCoordinate 对应的位置
        texCoordLocation = GLES20.glGetAttribLocation(program, "textureCoordinate");
        //找到 SamplerY 对应的位置
        samplerYLocation = GLES20.glGetUniformLocation(program, "SamplerY");
        //找到 SamplerU 对应的位置
        samplerULocation = GLES20.glGetUniformLocation(program, "SamplerU");
        //找到 SamplerV 对应的位置
        samplerVLocation = GLES20.glGetUniformLocation(program, "SamplerV");
        //找到 transformMatrix 对应的矩阵
        matrixLocation = GLES20.glGetUniformLocation(program, "transformMatrix");
        // The names looked up above must match the shader sources, since a missing name gives
        // location -1. drawYuvFrame enables the attribute arrays again before each draw.
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        Logger2.info(TAG, describeGlError(" in initShader"));
    }

}
