/*
 * Renders a face-landmark-driven effect pass with OpenGL ES 2.0: it builds a shader program, draws
 * a four-vertex strip into its own offscreen framebuffer texture, and returns that texture as the
 * pass output. Subclasses set vertexShaderSource, fragmentShaderSource and featureType, and
 * implement onProgramCreated, shouldSkipRender and applyParams. The expected order is initProgram,
 * then onSizeChanged to size the framebuffer, then setParams with each new FaceFrame and
 * renderFrame per frame; release frees the GL objects. Each frame, landmark points of up to two
 * tracked faces go into two-slot vec2 arrays uploaded as the location0..location13 uniforms, plus
 * location14/location15 for feature type 0x68.
 */
package com.dy.beautysdk.face;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.dy.beautysdk.DYBeautyConstants;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.render.EffectFilter;
import com.dy.beautysdk.b.math.GlHelper;
import com.dy.beautysdk.b.math.ShaderSources;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

public abstract class BaseFaceFilter implements EffectFilter {
    public GLSurfaceView glView;
    /**
     * One-element arrays holding the offscreen texture and framebuffer names; allocateFramebuffer
     * creates both together and releaseFramebuffer sets both back to null.
     */
    public int[] frameBufferTextures = null;
    public int[] frameBuffers = null;
    /**
     * Size the framebuffer was allocated for; -1 means none, which makes renderFrame return its
     * input unchanged.
     */
    public int frameBufferWidth = -1;
    public int frameBufferHeight = -1;
    public int programId;
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public int horizontalLoc;
    public int aspectLoc;
    public int faceNumLoc;
    public int positionAttrib;
    public int texCoordAttrib;
    public int inputTextureLoc;
    public int landmarkLoc0;
    public int landmarkLoc1;
    public int landmarkLoc2;
    public int landmarkLoc3;
    public int landmarkLoc4;
    public int landmarkLoc5;
    public int landmarkLoc6;
    public int landmarkLoc7;
    public int landmarkLoc8;
    public int landmarkLoc9;
    public int landmarkLoc10;
    public int landmarkLoc11;
    public int landmarkLoc12;
    public int landmarkLoc13;
    public int landmarkLoc14;
    public int landmarkLoc15;
    public int switchParamLoc;
    public int featureType;
    public String vertexShaderSource;
    public String fragmentShaderSource;
    public boolean initialized;
    public int viewWidth;
    public int viewHeight;
    /**
     * Integer division, so a width of 721 gives halfWidth 360 and quarterWidth 180.
     */
    public int halfWidth;
    public int halfHeight;
    public int quarterWidth;
    public int quarterHeight;
    public float scaleX;
    public float scaleY;
    /**
     * Each landmark array holds two vec2 values, one per face slot: slot i writes x at index 2*i
     * and y at 2*i+1, matching the count of 2 passed to glUniform2fv.
     */
    public float[] landmarkPoints0 = new float[4];
    public float[] landmarkPoints1 = new float[4];
    public float[] landmarkPoints2 = new float[4];
    public float[] landmarkPoints3 = new float[4];
    public float[] landmarkPoints4 = new float[4];
    public float[] landmarkPoints5 = new float[4];
    public float[] landmarkPoints6 = new float[4];
    public float[] landmarkPoints7 = new float[4];
    public float[] landmarkPoints8 = new float[4];
    public float[] landmarkPoints9 = new float[4];
    public float[] landmarkPoints10 = new float[4];
    public float[] landmarkPoints11 = new float[4];
    public float[] landmarkPoints12 = new float[4];
    public float[] landmarkPoints13 = new float[4];
    public float[] landmarkPoints14 = new float[4];
    public float[] landmarkPoints15 = new float[4];
    /**
     * Latest frame from setParams; renderFrame hands it to shouldSkipRender first, then to
     * applyParams and uploadFaceUniforms, which read its fields.
     */
    public FaceFrame params = null;
    /**
     * Copied from FrameData.horizontal; it drives the horizontal uniform and, for feature type
     * 0x68, switches location14/location15 to averaged points.
     */
    public boolean useMidpoints = false;
    public boolean extraFlag = false;

    /**
     * Non-positive sizes are ignored, so every derived field keeps its previous value.
     */
    private void updateSize(int width, int height) {
        if (width > 0 && height > 0) {
            this.viewWidth = width;
            this.viewHeight = height;
            this.halfWidth = width / 2;
            this.halfHeight = height / 2;
            this.quarterWidth = width / 4;
            this.quarterHeight = height / 4;
            // The scale depends on the longer side of the view
            int max = width > height ? width : height;
            float scale;
            // Traced cases: 1920x1080 gives max 1920 and scale 1.0; 720x1280 gives 0.75; 640x480
            // gives 0.25; 960x540 or 480x360 gives 0.5.
            if (max > 1280) {
                scale = 1.0f;
            } else if (max == 1280) {
                scale = 0.75f;
            } else {
                scale = max == 640 ? 0.25f : 0.5f;
            }
            // The scale is divided by each side, so 720x1280 with scale 0.75 gives scaleX
            // 0.75/720, about 0.00104, and scaleY 0.75/1280, about 0.000586.
            this.scaleX = scale / width;
            this.scaleY = scale / height;
        }
    }

    /**
     * glGetUniformLocation returns -1 for a name the shader does not declare or use, and glUniform
     * calls with location -1 are ignored, so one lookup list serves shaders that declare only some
     * of these uniforms.
     */
    private void lookupLocations(int program, int featureType) {
        this.positionAttrib = GLES20.glGetAttribLocation(program, "position");
        this.texCoordAttrib = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        this.inputTextureLoc = GLES20.glGetUniformLocation(program, "inputImageTexture");
        this.landmarkLoc0 = GLES20.glGetUniformLocation(program, "location0");
        this.landmarkLoc1 = GLES20.glGetUniformLocation(program, "location1");
        this.landmarkLoc2 = GLES20.glGetUniformLocation(program, "location2");
        this.landmarkLoc3 = GLES20.glGetUniformLocation(program, "location3");
        this.landmarkLoc4 = GLES20.glGetUniformLocation(program, "location4");
        this.landmarkLoc5 = GLES20.glGetUniformLocation(program, "location5");
        this.landmarkLoc6 = GLES20.glGetUniformLocation(program, "location6");
        this.landmarkLoc7 = GLES20.glGetUniformLocation(program, "location7");
        this.landmarkLoc8 = GLES20.glGetUniformLocation(program, "location8");
        this.landmarkLoc9 = GLES20.glGetUniformLocation(program, "location9");
        this.landmarkLoc10 = GLES20.glGetUniformLocation(program, "location10");
        this.landmarkLoc11 = GLES20.glGetUniformLocation(program, "location11");
        this.landmarkLoc12 = GLES20.glGetUniformLocation(program, "location12");
        this.landmarkLoc13 = GLES20.glGetUniformLocation(program, "location13");
        // These two are looked up only for feature type 0x68, the only case where
        // uploadFaceUniforms sends them; otherwise both fields keep their earlier values.
        if (featureType == 0x68) {
            this.landmarkLoc14 = GLES20.glGetUniformLocation(program, "location14");
            this.landmarkLoc15 = GLES20.glGetUniformLocation(program, "location15");
        }
        this.switchParamLoc = GLES20.glGetUniformLocation(program, "switchParam");
        this.aspectLoc = GLES20.glGetUniformLocation(program, "aspect");
        this.faceNumLoc = GLES20.glGetUniformLocation(program, "faceNum");
        this.horizontalLoc = GLES20.glGetUniformLocation(program, "horizontal");
    }

    @Override
    public int renderFrame(int inputTexture, FloatBuffer vertexCoords, FloatBuffer textureCoords) {
        // Any missing piece (no program, no framebuffer, no ready tracker, or a subclass veto)
        // passes the input texture through, so the pass can be chained even before setup finishes.
        if (shouldSkipRender(this.params) || this.frameBuffers == null || this.frameBufferTextures == null || this.frameBufferWidth <= 0 || this.frameBufferHeight <= 0 || this.programId == 0 || !FaceTrackHelper.getInstance().isReady()) {
            return inputTexture;
        }
        // Binds the offscreen framebuffer (0x8D40 is GL_FRAMEBUFFER) so the draw lands in
        // frameBufferTextures[0] instead of the screen.
        GLES20.glBindFramebuffer(0x8D40, this.frameBuffers[0]);
        GLES20.glUseProgram(this.programId);
        bindAttribute(this.positionAttrib, this.vertexBuffer);
        bindAttribute(this.texCoordAttrib, this.texCoordBuffer);
        // With -1 no texture is bound and the sampler uniform keeps its last value.
        if (inputTexture != -1) {
            // Texture unit 0 (GL_TEXTURE0), matching the sampler value 0 set just below.
            GLES20.glActiveTexture(0x84C0);
            GLES20.glBindTexture(0x0DE1, inputTexture);
            GLES20.glUniform1i(this.inputTextureLoc, 0);
        }
        // Subclass uniforms go first, then the shared landmark uniforms; both need the program
        // made current by glUseProgram above.
        applyParams(this.programId, this.params);
        uploadFaceUniforms(this.params, this.featureType);
        // Mode 5 is GL_TRIANGLE_STRIP; four vertices come from vertexBuffer and texCoordBuffer,
        // which initProgram filled.
        GLES20.glDrawArrays(5, 0, 4);
        // Attribute arrays, texture and framebuffer bindings are reset so the next pass starts
        // from the default framebuffer.
        GLES20.glDisableVertexAttribArray(this.positionAttrib);
        GLES20.glDisableVertexAttribArray(this.texCoordAttrib);
        GLES20.glBindTexture(0x0DE1, 0);
        GLES20.glBindFramebuffer(0x8D40, 0);
        return this.frameBufferTextures[0];
    }

    // Uploads landmark positions of up to two faces; feature type 0x68 also uses location14/location15
    public final void uploadFaceUniforms(final FaceFrame frame, final int featureType) {
        // With no faces nothing is uploaded, not even switchParam or aspect, so the program keeps
        // the uniform values from its last upload.
        if (frame.faceCount <= 0) {
            return;
        }
        final int n = 2;
        for (int i = 0; i < n; ++i) {
            // getfaceID maps slot i to an index into frame.faces or -1; a -1 slot keeps its
            // entries as last written (zeros after initProgram or release), and the full two-slot
            // array is still uploaded.
            final int faceID = DYBeautyConstants.getfaceID(i, frame);
            if (-1 != faceID) {
                final int n2 = i * 2;
                final int n3 = n2 + 1;
                final PointF[] mPoints = frame.faces[faceID].mPoints;
                // Some uniforms are the midpoint of two landmarks, e.g. points (100,200) and
                // (110,204) give (105,202); the rest copy one landmark. Index 69 is read, so
                // mPoints needs at least 70 entries.
                this.landmarkPoints0[n2] = (mPoints[2].x + mPoints[1].x) * 0.5f;
                this.landmarkPoints0[n3] = (mPoints[2].y + mPoints[1].y) * 0.5f;
                this.landmarkPoints1[n2] = mPoints[8].x;
                this.landmarkPoints1[n3] = mPoints[8].y;
                this.landmarkPoints2[n2] = (mPoints[14].x + mPoints[15].x) * 0.5f;
                this.landmarkPoints2[n3] = (mPoints[14].y + mPoints[15].y) * 0.5f;
                this.landmarkPoints3[n2] = mPoints[30].x;
                this.landmarkPoints3[n3] = mPoints[30].y;
                this.landmarkPoints4[n2] = mPoints[68].x;
                this.landmarkPoints4[n3] = mPoints[68].y;
                this.landmarkPoints5[n2] = mPoints[69].x;
                this.landmarkPoints5[n3] = mPoints[69].y;
                this.landmarkPoints6[n2] = mPoints[48].x;
                this.landmarkPoints6[n3] = mPoints[48].y;
                this.landmarkPoints7[n2] = mPoints[54].x;
                this.landmarkPoints7[n3] = mPoints[54].y;
                this.landmarkPoints8[n2] = mPoints[5].x;
                this.landmarkPoints8[n3] = mPoints[5].y;
                this.landmarkPoints9[n2] = mPoints[11].x;
                this.landmarkPoints9[n3] = mPoints[11].y;
                this.landmarkPoints10[n2] = mPoints[7].x;
                this.landmarkPoints10[n3] = mPoints[7].y;
                this.landmarkPoints11[n2] = mPoints[9].x;
                this.landmarkPoints11[n3] = mPoints[9].y;
                this.landmarkPoints12[n2] = (mPoints[4].x + mPoints[3].x) * 0.5f;
                this.landmarkPoints12[n3] = (mPoints[4].y + mPoints[3].y) * 0.5f;
                this.landmarkPoints13[n2] = (mPoints[12].x + mPoints[13].x) * 0.5f;
                this.landmarkPoints13[n3] = (mPoints[12].y + mPoints[13].y) * 0.5f;
            }
        }
        GLES20.glUniform2fv(this.landmarkLoc0, n, FloatBuffer.wrap(this.landmarkPoints0));
        GLES20.glUniform2fv(this.landmarkLoc1, n, FloatBuffer.wrap(this.landmarkPoints1));
        GLES20.glUniform2fv(this.landmarkLoc2, n, FloatBuffer.wrap(this.landmarkPoints2));
        GLES20.glUniform2fv(this.landmarkLoc3, n, FloatBuffer.wrap(this.landmarkPoints3));
        GLES20.glUniform2fv(this.landmarkLoc4, n, FloatBuffer.wrap(this.landmarkPoints4));
        GLES20.glUniform2fv(this.landmarkLoc5, n, FloatBuffer.wrap(this.landmarkPoints5));
        GLES20.glUniform2fv(this.landmarkLoc6, n, FloatBuffer.wrap(this.landmarkPoints6));
        GLES20.glUniform2fv(this.landmarkLoc7, n, FloatBuffer.wrap(this.landmarkPoints7));
        GLES20.glUniform2fv(this.landmarkLoc8, n, FloatBuffer.wrap(this.landmarkPoints8));
        GLES20.glUniform2fv(this.landmarkLoc9, n, FloatBuffer.wrap(this.landmarkPoints9));
        GLES20.glUniform2fv(this.landmarkLoc10, n, FloatBuffer.wrap(this.landmarkPoints10));
        GLES20.glUniform2fv(this.landmarkLoc11, n, FloatBuffer.wrap(this.landmarkPoints11));
        GLES20.glUniform2fv(this.landmarkLoc12, n, FloatBuffer.wrap(this.landmarkPoints12));
        GLES20.glUniform2fv(this.landmarkLoc13, n, FloatBuffer.wrap(this.landmarkPoints13));
        // A second pass over the same two slots fills location14/location15, which only feature
        // type 0x68 uses.
        if (featureType == 0x68) {
            for (int j = 0; j < n; ++j) {
                final int faceID2 = DYBeautyConstants.getfaceID(j, frame);
                if (-1 != faceID2) {
                    final int n4 = j * 2;
                    final int n5 = n4 + 1;
                    final PointF[] mPoints = frame.faces[faceID2].mPoints;
                    this.landmarkPoints14[n4] = mPoints[1].x;
                    this.landmarkPoints14[n5] = mPoints[1].y;
                    this.landmarkPoints15[n4] = mPoints[15].x;
                    this.landmarkPoints15[n5] = mPoints[15].y;
                    // With useMidpoints, location14 becomes the midpoint of landmarks 1 and 2,
                    // e.g. (40,300) and (44,310) give (42,305), and location15 the midpoint of
                    // landmarks 15 and 14.
                    if (this.useMidpoints) {
                        this.landmarkPoints14[n4] = (mPoints[2].x + this.landmarkPoints14[n4]) * 0.5f;
                        this.landmarkPoints14[n5] = (mPoints[2].y + this.landmarkPoints14[n5]) * 0.5f;
                        this.landmarkPoints15[n4] = (mPoints[14].x + this.landmarkPoints15[n4]) * 0.5f;
                        this.landmarkPoints15[n5] = (mPoints[14].y + this.landmarkPoints15[n5]) * 0.5f;
                    }
                }
            }
            GLES20.glUniform2fv(this.landmarkLoc14, n, FloatBuffer.wrap(this.landmarkPoints14));
            GLES20.glUniform2fv(this.landmarkLoc15, n, FloatBuffer.wrap(this.landmarkPoints15));
        }
        GLES20.glUniform1f(this.switchParamLoc, 1.0f);
        // Short side over long side, so 720x1280 and 1280x720 both give 0.5625.
        GLES20.glUniform1f(this.aspectLoc, Math.min(this.viewWidth, this.viewHeight) * 1.0f / (Math.max(this.viewWidth, this.viewHeight) * 1.0f));
        GLES20.glUniform1f(this.horizontalLoc, this.useMidpoints ? 1.0f : 0.0f);
    }

    @Override
    public void release() {
        // Sizes go back to -1 and programId to 0 so renderFrame returns its input until
        // initProgram and onSizeChanged run again.
        releaseFramebuffer();
        this.frameBufferWidth = -1;
        this.frameBufferHeight = -1;
        if (this.programId != 0) {
            GLES20.glDeleteProgram(this.programId);
            this.programId = 0;
        }
        // Zeroing keeps stale positions from being uploaded later for a slot that has no face.
        Arrays.fill(this.landmarkPoints0, 0.0f);
        Arrays.fill(this.landmarkPoints1, 0.0f);
        Arrays.fill(this.landmarkPoints2, 0.0f);
        Arrays.fill(this.landmarkPoints3, 0.0f);
        Arrays.fill(this.landmarkPoints4, 0.0f);
        Arrays.fill(this.landmarkPoints5, 0.0f);
        Arrays.fill(this.landmarkPoints6, 0.0f);
        Arrays.fill(this.landmarkPoints7, 0.0f);
        Arrays.fill(this.landmarkPoints8, 0.0f);
        Arrays.fill(this.landmarkPoints9, 0.0f);
        Arrays.fill(this.landmarkPoints10, 0.0f);
        Arrays.fill(this.landmarkPoints11, 0.0f);
        Arrays.fill(this.landmarkPoints12, 0.0f);
        Arrays.fill(this.landmarkPoints13, 0.0f);
        Arrays.fill(this.landmarkPoints14, 0.0f);
        Arrays.fill(this.landmarkPoints15, 0.0f);
    }

    public abstract void onProgramCreated(int program);

    public abstract boolean shouldSkipRender(FaceFrame frame);

    public abstract void applyParams(int program, FaceFrame frame);

    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
    }

    @Override
    public void onSizeChanged(int width, int height, FrameData config) {
        // updateSize runs first so viewWidth and viewHeight, used for the aspect uniform, match
        // the new framebuffer.
        this.updateSize(width, height);
        this.allocateFramebuffer(width, height);
    }

    @Override
    public void onValuesChanged(float[] params) {
    }

    /**
     * Returns true here; initProgram does nothing while it returns false, so a subclass can
     * override it to delay setup.
     */
    public boolean isReady() {
        return true;
    }

    @Override
    public void setGlView(GLSurfaceView glView) {
        this.glView = glView;
    }

    @Override
    public void onBuffersUpdated(int inputTexture, int[] textures, boolean forceUpdate) {
    }

    public void allocateFramebuffer(int width, int height) {
        // Only zero is rejected here; a framebuffer is allocated only for a new size.
        if (width == 0 || height == 0) {
            return;
        }
        // A size change frees the old objects first; the same size keeps them, so repeated calls
        // with one size do no GL work.
        if (this.frameBuffers != null && (this.frameBufferWidth != width || this.frameBufferHeight != height)) {
            this.releaseFramebuffer();
        }
        if (this.frameBuffers == null) {
            this.frameBufferWidth = width;
            this.frameBufferHeight = height;
            this.frameBuffers = new int[1];
            this.frameBufferTextures = new int[1];
            GLES20.glGenFramebuffers(1, this.frameBuffers, 0);
            GLES20.glGenTextures(1, this.frameBufferTextures, 0);
            // Linear filtering (0x2601) for minification and magnification, and clamp-to-edge
            // wrapping (0x812F) on S and T.
            GLES20.glBindTexture(0x0DE1, this.frameBufferTextures[0]);
            GLES20.glTexParameterf(0x0DE1, 0x2800, (float) 0x2601);
            GLES20.glTexParameterf(0x0DE1, 0x2801, (float) 0x2601);
            GLES20.glTexParameterf(0x0DE1, 0x2802, (float) 0x812F);
            GLES20.glTexParameterf(0x0DE1, 0x2803, (float) 0x812F);
            // RGBA unsigned-byte storage with null data: the texture is allocated but its contents
            // stay undefined until the first draw.
            GLES20.glTexImage2D(0x0DE1, 0, 0x1908, width, height, 0, 0x1908, 0x1401, null);
            GLES20.glBindFramebuffer(0x8D40, this.frameBuffers[0]);
            // Attaches the texture as color attachment 0, so draws into this framebuffer write
            // into it.
            GLES20.glFramebufferTexture2D(0x8D40, 0x8CE0, 0x0DE1, this.frameBufferTextures[0], 0);
            GLES20.glBindTexture(0x0DE1, 0);
            GLES20.glBindFramebuffer(0x8D40, 0);
        }
    }

    public void bindAttribute(int location, FloatBuffer buffer) {
        // Rewinds the buffer because glVertexAttribPointer reads from its current position; each
        // vertex is two floats (0x1406 is GL_FLOAT), tightly packed with stride 0.
        buffer.position(0);
        GLES20.glVertexAttribPointer(location, 2, 0x1406, false, 0, buffer);
        GLES20.glEnableVertexAttribArray(location);
    }

    @Override
    public void setParams(FrameData frameData, FaceFrame params) {
        // params is replaced even when null, so shouldSkipRender must accept null. A null frameData
        // leaves both flags as they were.
        this.params = params;
        if (frameData != null) {
            this.useMidpoints = frameData.horizontal;
            this.extraFlag = frameData.extraFlag;
        }
    }

    public void releaseFramebuffer() {
        if (this.frameBufferTextures != null) {
            // The framebuffer is bound so the texture can be detached before deletion;
            // frameBuffers is non-null whenever frameBufferTextures is, since allocateFramebuffer
            // creates both.
            GLES20.glBindFramebuffer(0x8D40, this.frameBuffers[0]);
            GLES20.glFramebufferTexture2D(0x8D40, 0x8CE0, 0x0DE1, 0, 0);
            GLES20.glDeleteTextures(1, this.frameBufferTextures, 0);
            this.frameBufferTextures = null;
        }
        if (this.frameBuffers != null) {
            GLES20.glDeleteFramebuffers(1, this.frameBuffers, 0);
            this.frameBuffers = null;
        }
    }

    @Override
    public void initProgram(String vertexSource) {
        // The program is built from the vertexShaderSource and fragmentShaderSource fields, which must be set
        // before this call.
        if (!this.isReady()) {
            return;
        }
        Arrays.fill(this.landmarkPoints0, 0.0f);
        Arrays.fill(this.landmarkPoints1, 0.0f);
        Arrays.fill(this.landmarkPoints2, 0.0f);
        Arrays.fill(this.landmarkPoints3, 0.0f);
        Arrays.fill(this.landmarkPoints4, 0.0f);
        Arrays.fill(this.landmarkPoints5, 0.0f);
        Arrays.fill(this.landmarkPoints6, 0.0f);
        Arrays.fill(this.landmarkPoints7, 0.0f);
        Arrays.fill(this.landmarkPoints8, 0.0f);
        Arrays.fill(this.landmarkPoints9, 0.0f);
        Arrays.fill(this.landmarkPoints10, 0.0f);
        Arrays.fill(this.landmarkPoints11, 0.0f);
        Arrays.fill(this.landmarkPoints12, 0.0f);
        Arrays.fill(this.landmarkPoints13, 0.0f);
        Arrays.fill(this.landmarkPoints14, 0.0f);
        Arrays.fill(this.landmarkPoints15, 0.0f);
        float[] vertices = ShaderSources.VERTICES_DEFAULT;
        // Direct buffer in native byte order, 4 bytes per float, as GLES20 needs for client-side
        // vertex arrays.
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertices).position(0);
        float[] texCoords = ShaderSources.TEXTURE_COORDS_DEFAULT;
        texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer.put(texCoords).position(0);
        // The program is loaded before lookupLocations and onProgramCreated because both need its
        // id; initialized becomes true only after all three.
        this.programId = GlHelper.loadProgram(this.vertexShaderSource, this.fragmentShaderSource);
        this.lookupLocations(this.programId, this.featureType);
        this.onProgramCreated(this.programId);
        this.initialized = true;
    }
}
