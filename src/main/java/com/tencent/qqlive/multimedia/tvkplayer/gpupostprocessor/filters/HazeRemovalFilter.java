/*
 * Removes a white haze from each frame on the GPU. It subtracts a veil whose strength grows
 * linearly with the vertical texture coordinate, then stretches the remaining range back to full.
 * The constructor builds direct buffers and calls initProgram, which compiles the program, caches
 * the attribute and uniform locations and sets the initialized flag. onDraw makes the program
 * current, uploads distance and slope, binds the input texture to unit 0 and draws a four-vertex
 * strip from the arrays the caller passes in. When a provider is given, its value replaces
 * distance on every draw.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters;

import android.opengl.GLES20;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.context.ColorFilterProvider;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.tools.ShaderHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class HazeRemovalFilter extends BaseFilter {

    /**
     * Paired in order with VERTEX_COORDS, this maps the bottom edge of the quad to v = 1, which
     * turns the image upside down. FLIPPED_TEXTURE_COORDS maps the bottom edge to v = 0.
     */
    public static final float TEXTURE_COORDS[] = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
    };
    public static final float FLIPPED_TEXTURE_COORDS[] = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };
    /**
     * A full-screen quad in clip space, ordered bottom-left, bottom-right, top-left, top-right, as
     * GL_TRIANGLE_STRIP expects.
     */
    static final float VERTEX_COORDS[] = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
    private int programHandle;
    private int positionHandle;
    private int textureCoordHandle;
    private int inputTextureHandle;
    private int distanceHandle;
    private int slopeHandle;
    private final FloatBuffer vertexBuffer;
    private final FloatBuffer textureBuffer;
    private int viewWidth;
    private int viewHeight;
    /**
     * Haze strength at texture y = 0.
     */
    private float distance;
    /**
     * Amount added to the haze strength per unit of texture y.
     */
    private float slope;
    /**
     * Makes initProgram build the program only once, and makes onDraw skip drawing until the
     * handles exist.
     */
    private boolean initialized = false;
    /**
     * Optional source for distance; when null, the constructor value is kept.
     */
    private ColorFilterProvider glContext;

    public HazeRemovalFilter(ColorFilterProvider context) {
        // Defaults to a uniform haze of 0.2, since a slope of 0 gives the same strength at every
        // height.
        this(0.2f, 0.0f, context);
    }

    public HazeRemovalFilter(float distance, float slope, ColorFilterProvider context) {
        Logger2.info("MediaPlayerMgr[WhiteBalanceFilterTest.java]",
                "View type:" +  context);
        this.distance = distance;
        this.slope = slope;
        // Direct, native-order buffers at 4 bytes per float are what GLES20 needs for client-side
        // attribute arrays.
        vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Rewinds after put so that reads start at the first vertex.
        vertexBuffer.put(VERTEX_COORDS).position(0);
        textureBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // The buffer was sized from TEXTURE_COORDS, but both arrays hold 8 floats, so it fits
        // either set.
        textureBuffer.put(FLIPPED_TEXTURE_COORDS).position(0);
        initialized = false;
        glContext = context;
        initProgram();
    }

    @Override
    public void onDraw(int textureId, int viewWidth, int viewHeight, FloatBuffer vertexArray, FloatBuffer textureArray) {
        // The program is made current before the initialized check, so on an early return this
        // program stays bound.
        GLES20.glUseProgram(programHandle);
        if (!initialized) {
            return;
        }
        // The provider's value replaces the distance on every frame. The slope stays as set.
        if (glContext != null) {
            distance = glContext.getParams().getValue();
        }
        // glUniform writes to the program that is current, which is why these calls must come
        // after glUseProgram.
        GLES20.glUniform1f(distanceHandle, distance);
        GLES20.glUniform1f(slopeHandle, slope);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        ShaderHelper.getDebugMessage("glBindTexture");
        // glVertexAttribPointer reads from the buffer's current position, so each caller array is
        // rewound to 0 first.
        vertexArray.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexArray);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureArray.position(0);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureArray);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        // Four strip vertices make two triangles that cover the whole viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Turns off the attribute arrays so that later draws with other programs do not read from
        // them.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    @Override
    public void initProgram() {
        if (initialized) {
            return;
        }
        final String attrVertexShader = "attribute vec4 position;\n"
                + "attribute vec4 inputTextureCoordinate;\n"
                + " \n"
                + "varying vec2 textureCoordinate;\n"
                + " \n"
                + "void main()\n"
                + "{\n"
                + "    gl_Position = position;\n"
                + "    textureCoordinate = (inputTextureCoordinate).xy;\n"
                + "}";

        // Computes d = y * slope + distance, then for every channel, alpha included, c' = (c - d)
        // / (1 - d). For example, with distance 0.2 and slope 0, a value of 0.6 becomes 0.5, 0.2
        // becomes 0, and 1.0 (including opaque alpha) stays 1.0.
        final String dynFragmentShader = "varying highp vec2 textureCoordinate;\n"
                + "\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "\n"
                + "uniform lowp float distance;\n"
                + "uniform highp float slope;\n"
                + "\n"
                + "void main()\n"
                + "{\n"
                + "\t//todo reconsider precision modifiers\t \n"
                + "\t highp vec4 color = vec4(1.0);//todo reimplement as a parameter\n"
                + "\n"
                + "\t highp float  d = textureCoordinate.y * slope  +  distance; \n"
                + "\n"
                + "\t highp vec4 c = texture2D(inputImageTexture, textureCoordinate) ; // consider using unpremultiply\n"
                + "\n"
                + "\t c = (c - d * color) / (1.0 -d);\n"
                + "\n"
                + "\t gl_FragColor = c; //consider using premultiply(c);\n"
                + "}\n";
        // Each location name must match an identifier in the shader source above.
        programHandle = ShaderHelper.createProgram(attrVertexShader, dynFragmentShader);
        positionHandle = GLES20.glGetAttribLocation(programHandle, "position");
        textureCoordHandle = GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate");
        inputTextureHandle = GLES20.glGetUniformLocation(programHandle, "inputImageTexture");
        distanceHandle = GLES20.glGetUniformLocation(programHandle, "distance");
        slopeHandle = GLES20.glGetUniformLocation(programHandle, "slope");
        // Set only after every handle has been fetched, so onDraw never uploads through unset
        // handles.
        initialized = true;
    }

}
