/*
 * Draws an animated sticker as a rotated 3D quad pinned to a tracked face, over the camera image.
 * A pool thread loads numbered PNG frames into a lock-guarded list in setStickerParams. On the GL
 * thread, shouldSkipDraw advances the animation by uploading the due frame into stickerTexture.
 * setFaceAnchors turns landmarks and head angles into a pixel anchor, a face width and
 * pitch/yaw/roll, which updateMatrices turns into an orthographic MVP matrix at draw time. onDraw
 * copies the camera texture into the first framebuffer with a flat program, then blends the
 * sticker quad over it when a face is present, and returns that framebuffer's texture. onInit must
 * run before drawing or setFlipped, because it builds the flat program, looks up uniforms and
 * allocates the quad and texture-coordinate buffers.
 */
package com.dy.beautysdk.effect;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.filter.BaseFilter2;
import com.dy.beautysdk.b.math.GlHelper;
import com.dy.beautysdk.b.math.ShaderSources;
import com.dy.beautysdk.geometry.EffectItem;
import com.dy.beautysdk.filter.effect.util.FaceLandmarkIndex;
import com.dy.beautysdk.sticker.util.FileUtil2;
import com.dy.beautysdk.util.ThreadPoolManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public class FaceSticker3DFilter  extends BaseFilter2 {
        public static final String TAG = "DYGLFaceEffectFilter3D";
    public static final boolean DEBUG = false;


        /**
         * Uniform locations for five numbered slots (alignPoint0..4, size0..4, rotateMatrix0..4),
         * filled in onInit; -1 means the name is not an active uniform of the sticker program.
         */
        public int[] alignPointLocs = {-1,-1,-1,-1,-1};
        public int[] sizeLocs = {-1,-1,-1,-1,-1};
        /**
         * GL id of the texture holding the current animation frame; -1 means nothing is uploaded,
         * which makes shouldSkipDraw skip the whole pass.
         */
        public int stickerTexture = -1;
        /**
         * Neither shader declares a rotateMatrixN uniform, so these entries stay -1 after onInit.
         */
        public int[] rotateMatrixLocs = {-1,-1,-1,-1,-1};
        public int stickerTexLoc;
        public int flipLoc;
        public int alphaLoc;
        /**
         * Set by the loader task once a load finishes without an exception, even if no frame file
         * could be read; cleared by reset.
         */
        public boolean loaded = false;
        public boolean enabled = false;
        public EffectItem stickerParams;

        //2D
        public int flatProgram = -1;
        public int flatTexLoc = -1;
        public int flatAlignLoc = -1;
        public int flatPosLoc = -1;
        public int flatTexCoordLoc = -1;

        // Add mvp matrix uniform variable
        public int mvpLoc = -1;

        public float[] projMatrix = new float[16];
        public float[] viewMatrix = new float[16];
        public float[] rotMatrix = new float[16];
        public float[] transMatrix = new float[16];
        public float[] modelMatrix = new float[16];
        public float[] mvpMatrix = new float[16];
        public float[] rotationMatrix = new float[16];
        public PointF tmpPoint = new PointF();
        /**
         * 1 while the last setFaceAnchors call got landmarks, 0 after a null call; onDraw draws
         * the sticker only when this is positive.
         */
        public int hasFace = 0;
        /**
         * Sticker quad positions in world units, two floats per corner in strip order, written by
         * the loader task; not the same buffer as onDraw's vertexBuffer parameter.
         */
        public FloatBuffer vertexBuffer = null;
        public FloatBuffer texCoordBuffer = null;
        /**
         * Head angles handed to Matrix.rotateM, which takes degrees.
         */
        public float pitch, roll, yaw;

        public int bitmapWidth = 0;
        public int bitmapHeight = 0;

        /**
         * Anchor centre in output pixels, each landmark fraction times outputWidth or
         * outputHeight, set by setFaceAnchors.
         */
        public PointF facePoint = new PointF();
        /**
         * Pixel distance between two fixed landmarks; it sets how large the sticker is drawn.
         */
        public float faceScale = 0.f;
        /**
         * Sticker anchor in quad units: x scaled by the frame's width/height, y as given, z 0.
         */
        public float[] anchorPos = new float[3];
        /**
         * Quad corners (x, y, z) with height 1 and width equal to the frame aspect ratio; null
         * until a load has found at least one frame.
         */
        public float[][] anchorCoords = new float[4][];

        //获取帧动画资源
        public ReentrantLock lock = new ReentrantLock();
        /**
         * Index of the next frame to upload; wraps to 0 in updateFrame.
         */
        public int frameIndex = 0;
        /**
         * Guarded by lock: the loader appends, updateFrame reads, releaseBitmaps recycles and
         * clears.
         */
        public LinkedList<Bitmap> frames = new LinkedList<>();
        /**
         * -1 means animation timing has not started; isFrameDue starts it on its first call.
         */
        public long lastFrameTime = -1L;

        public FaceSticker3DFilter() {
            // The vertex stage multiplies each quad corner by uMVPMatrix; the fragment stage
            // outputs the sticker texel from inputImageTexture2 unchanged, and blending with the
            // camera copy is set up in onDraw.
            super("" +
                    "    // kGPUImage3dStickerForVertexShaderString\n" +
                    "    uniform mat4 uMVPMatrix;\n" +
                    "    attribute vec4 position;\n" +
                    "    attribute vec2 inputTextureCoordinate;\n" +
                    "    varying highp vec2 textureCoordinate;\n" +
                    "    void main(void)\n" +
                    "    {\n" +
                    "        gl_Position = uMVPMatrix * position;\n" +
                    "        textureCoordinate = inputTextureCoordinate;\n" +
                    "    }\n" +
                    "",
                    "" +
                    "    // kGPUImage3dStickerForFragmentShaderString\n" +
                    "    precision highp float;\n" +
                    "    varying highp vec2 textureCoordinate;\n" +
                    "    uniform sampler2D inputImageTexture;\n" +
                    "    uniform sampler2D inputImageTexture2;\n" +
                    "    uniform int faceCnt;\n" +
                    "    uniform int flipSticker;\n" +
                    "    uniform int mirrorSticker;\n" +
                    "    uniform float alpha;\n" +
                    "    uniform vec2 alignPoint0;\n" +
                    "    uniform vec2 size0;\n" +
                    "    vec4 blendNormal(vec4 c1, vec4 c2) {\n" +
                    "        vec4 outputColor;\n" +
                    "        outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n" +
                    "        outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n" +
                    "        outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n" +
                    "        outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n" +
                    "        return outputColor;\n" +
                    "    }\n" +
                    "    void main()\n" +
                    "    {\n" +
                    "        gl_FragColor = texture2D(inputImageTexture2,textureCoordinate);\n" +
                    "        //gl_FragColor.a = 0.0;\n" +
                    "//      if (faceCnt <1) {\n" +
                    "//          return;\n" +
                    "//      }\n" +
                    "//      float texCoordX = textureCoordinate.x;\n" +
                    "//      if (mirrorSticker == 1) {\n" +
                    "//          texCoordX = 1.0 - texCoordX;\n" +
                    "//      }\n" +
                    "//      if (faceCnt > 0) {\n" +
                    "//          vec2 coordUse;\n" +
                    "//          coordUse.x = texCoordX;\n" +
                    "//          coordUse.y = textureCoordinate.y;\n" +
                    "//          if (flipSticker == 1) {\n" +
                    "//              coordUse.y = 1.0 - coordUse.y;\n" +
                    "//          }\n" +
                    "//          vec4 c1 = texture2D(inputImageTexture2, coordUse);\n" +
                    "//          gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n" +
                    "//      }\n" +
                    "//        vec4 c1 = texture2D(inputImageTexture2, textureCoordinate);\n" +
                    "//        gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),1.0);\n" +
                    "    }\n" +
                    "");
        }



        /// computes the orthographic view bounds that place the rotated sticker
        /// anchor at the target screen position for the given scale
        public final RectF computeFaceRect(float[] anchorPos, PointF targetPos,
                                      float faceScale, int width, int height,
                                      float pitch, float yaw, float roll)
        {
            // rotate anchorPos by the head pose
            Matrix.setIdentityM(rotationMatrix, 0);
            // Matrix.rotateM post-multiplies, so the result is Rz(roll)·Ry(yaw)·Rx(pitch): on a
            // vector pitch acts first, then yaw, then roll. This must match rotMatrix in
            // updateMatrices, or the anchor found here is not where the drawn quad's anchor ends
            // up.
            Matrix.rotateM(rotationMatrix, 0, roll, 0.f, 0.f, 1.f);
            Matrix.rotateM(rotationMatrix, 0, yaw, 0.f, 1.f, 0.f);
            Matrix.rotateM(rotationMatrix, 0, pitch, 1.f, 0.f, 0.f);

            float[] anchorRotPos = new float[4];
            float[] anchorPosVec4 = new float[] {anchorPos[0], anchorPos[1], anchorPos[2], 0.f};
            // w is 0, so only the rotation applies; the matrix has no translation, so w = 1 would
            // give the same x and y.
            Matrix.multiplyMV(anchorRotPos, 0, rotationMatrix, 0, anchorPosVec4, 0);

            RectF rect = new RectF(0, 0, 0, 0);
            float cx = anchorRotPos[0];
            float cy = anchorRotPos[1];
            // The view spans width/faceScale by height/faceScale world units, placed so cx lies
            // targetPos.x pixels from the left edge and cy lies targetPos.y pixels below the top
            // edge. Example: width 720, height 1280, target (360, 640), scale 2 and rotated anchor
            // (0.1, 0.5) give left -179.9, right 180.1, bottom -319.5, top 320.5.
            rect.left = cx + (0.f - targetPos.x) / faceScale;
            rect.right = cx + (width - targetPos.x) / faceScale;
            rect.bottom = cy + (targetPos.y - height) / faceScale;
            rect.top = cy + (targetPos.y - 0.f) / faceScale;
            return rect;
        }

        /**
         * Builds mvpMatrix = projection · view · model for the current pose. The scale is pixels
         * per world unit: length × scaleFactor divided by the quad width |tex[1][0] − tex[0][0]|,
         * which is the frame aspect ratio, so an unrotated quad spans length × scaleFactor pixels.
         */
        public final void updateMatrices(float length, float[][] tex, int w, int h)
        {
            //calculate center point
            PointF center = new PointF(facePoint.x, (outputHeight - facePoint.y));

            // Example: length 300, scaleFactor 1.2 and 512×256 frames give an aspect of 2 and 180
            // px per unit, so the 2-unit-wide quad covers 360 px, or 1.2 × 300.
            float ratio = length * this.stickerParams.scaleFactor / Math.abs(tex[1][0] - tex[0][0]);
            // center.y is outputHeight − facePoint.y, and computeFaceRect measures y down from the
            // top, so the anchor lands facePoint.y pixels above the framebuffer's bottom edge.
            RectF rect = computeFaceRect(anchorPos, center, ratio, w, h, pitch, yaw, roll);

            //set up projection matrix
            Matrix.orthoM(projMatrix, 0, rect.left, rect.right, rect.bottom, rect.top, .1f, 100.f);

            // With the eye at z = 10 looking toward −z, view depth is 10 − z, and the 0.1..100
            // ortho range keeps any rotated corner whose z lies between −90 and 9.9.
            Matrix.setLookAtM(viewMatrix, 0,
                    0.f, 0.f, 10.f,
                    0.f, 0.f, -1.f,
                    0.f, 1.f, 0.f);

            // Same rotation order as in computeFaceRect; changing one without the other moves the
            // anchor off the face.
            Matrix.setIdentityM(rotMatrix, 0);
            Matrix.rotateM(rotMatrix, 0, roll, 0.f, 0.f, 1.f);
            Matrix.rotateM(rotMatrix, 0, yaw, 0.f, 1.f, 0.f);
            Matrix.rotateM(rotMatrix, 0, pitch, 1.f, 0.f, 0.f);

            Matrix.setIdentityM(transMatrix, 0);
            // The translation is zero, so modelMatrix ends up equal to rotMatrix.
            Matrix.translateM(transMatrix, 0, 0.0f, 0.0f, 0);

            Matrix.multiplyMM(modelMatrix, 0, transMatrix, 0, rotMatrix, 0);

            Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
            // multiplyMM's result must not overlap its inputs, hence the clone of mvpMatrix as the
            // right operand.
            Matrix.multiplyMM(mvpMatrix, 0, projMatrix, 0, mvpMatrix.clone(), 0);
        }

        /**
         * Returns true at most once per frameTime ms and restarts the interval when it fires, so a
         * late check delays later frames rather than catching up. The first call only starts
         * timing: with 40 ms, calls at 1000 and 1030 return false, and a call at 1041 returns true
         * and stores 1041.
         */
        private boolean isFrameDue(long frameTime) {
            long curTime = System.currentTimeMillis();
            if (lastFrameTime == -1)
                lastFrameTime = curTime;
            if (curTime - lastFrameTime >= frameTime) {
                lastFrameTime = curTime;
                return true;
            }
            return false;
        }

        //获取帧动画纹理
        private void updateFrame() {
            // tryLock lets the GL thread skip this step instead of waiting while the loader or
            // releaseBitmaps holds the list; stickerTexture then keeps its previous frame.
            if (!lock.tryLock())
                return;
            try {
                // With no frames or no params the id becomes -1, so shouldSkipDraw skips the pass.
                if (frames == null || frames.size() == 0) {
                    stickerTexture = -1;
                    return;
                }
                if (this.stickerParams == null){
                    stickerTexture = -1;
                    return;
                }
                if (this.stickerParams != null && isFrameDue(this.stickerParams.frameInterval)) {
                    // Wrapping before the upload makes the animation loop, and an index left over
                    // from a longer list starts again at 0.
                    if (frameIndex >= frames.size())
                        frameIndex = 0;
                    // The current id goes to GlHelper and is replaced by the id it returns.
                    stickerTexture = GlHelper.uploadBitmapToTexture(frames.get(frameIndex), stickerTexture, false);
                    frameIndex++;
                }
            } finally {
                lock.unlock();
            }

        }

        @Override
        public int onDraw(int cameraTexture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
            // A missing GL resource, an unknown output size or a skip from shouldSkipDraw passes
            // the input through unchanged. shouldSkipDraw also steps the animation, so it runs
            // once per frame before anything is drawn.
            if (program == 0 || !isInitialized || frameBuffers == null|| frameBufferTextures == null || outputWidth<=0 ||
                    outputHeight <= 0 || shouldSkipDraw())
                return cameraTexture;

            // Both passes render into the first framebuffer, whose texture is returned.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);

            // Flat pass: copies the camera texture full-screen into the framebuffer so the sticker
            // can blend over it; it is skipped when the flat program failed to build.
            if (flatProgram > 0) {
                int maxSize = 8;
                GLES20.glUseProgram(flatProgram);
                // reads the default vertices and texture coordinates
                float[] f1 = new float[maxSize];
                this.cubeBuffer.get(f1, 0, maxSize);

                float[] f2=new float[maxSize];
                this.textureCoordBuffer.get(f2, 0, maxSize);

                // Here vertexBuffer is the parameter, not the field: the camera quad comes from
                // the caller or falls back to cubeBuffer.
                bindAttribute(this.flatPosLoc,vertexBuffer!=null?vertexBuffer:this.cubeBuffer);
                bindAttribute(this.flatTexCoordLoc,textureBuffer!=null?textureBuffer:this.textureCoordBuffer);

                if (cameraTexture != -1) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(textureTarget, cameraTexture);
                    GLES20.glUniform1i(flatTexLoc, 0);
                }

                //===绘制完成步骤
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                GLES20.glDisableVertexAttribArray(this.flatPosLoc);
                GLES20.glDisableVertexAttribArray(this.flatTexCoordLoc);
            }

            // Sticker pass, drawn only while setFaceAnchors last reported a face.
            if (hasFace > 0) {
                GLES20.glUseProgram(program);
                runPendingOnDrawTasks();

                Matrix.setIdentityM(mvpMatrix, 0);
                // this.vertexBuffer is the sticker quad in world units with two components per
                // corner; its four corners form a triangle strip.
                GLES20.glVertexAttribPointer(attribPosition, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
                GLES20.glEnableVertexAttribArray(attribPosition);
                bindAttribute(attribTextureCoordinate,textureBuffer!=null?textureBuffer:this.texCoordBuffer);

                if (cameraTexture != -1) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(textureTarget, cameraTexture);
                    GLES20.glUniform1i(uniformTexture, 0);
                }

                // Matrices are rebuilt on every draw from the latest angles, anchor point and
                // faceScale set by setFaceAnchors.
                updateMatrices(faceScale, anchorCoords, outputWidth, outputHeight);
                GLES20.glUniformMatrix4fv(this.mvpLoc, 1, false, this.mvpMatrix, 0);

                // Binds the sticker to unit 3 for inputImageTexture2.
                bindExtraTextures();

                GLES20.glEnable(GLES20.GL_BLEND);
                // Result = src × dst alpha + dst × (1 − src alpha). Over the opaque camera copy
                // this is premultiplied over: src (1,0,0,0.5) on dst (0,0,1,1) gives (1,0,0.5,1).
                GLES20.glBlendFunc(GLES20.GL_DST_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                //===绘制完成步骤
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

                GLES20.glDisable(GLES20.GL_BLEND);
                GLES20.glDisableVertexAttribArray(attribPosition);
                GLES20.glDisableVertexAttribArray(attribTextureCoordinate);
                onDrawArraysAfter();
                GLES20.glBindTexture(textureTarget, 0);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            }
            // When no face is present this texture holds only the flat copy.
            return frameBufferTextures[0];
        }

        @Override
        public void onInit () {
            // The uniform lookups below query program, so they must follow super.onInit.
            super.onInit();

            // Default texture coordinates, the same set that setFlipped(false) writes.
            float[] texCoord = ShaderSources.TEXTURE_COORDS_FLIPPED_X;
            stickerTexture = -1;

            stickerTexLoc = GLES20.glGetUniformLocation(program, "inputImageTexture2");
            flipLoc = GLES20.glGetUniformLocation(program, "flipSticker");

            // A name the shader does not declare, or declares but never reads, yields -1, and
            // glUniform calls on -1 are ignored by GL.
            for(int i = 0; i < alignPointLocs.length; ++i) {
                alignPointLocs[i] = GLES20.glGetUniformLocation(program, "alignPoint".concat(String.valueOf(i)));
            }

            for(int i = 0; i < sizeLocs.length; ++i) {
                sizeLocs[i] = GLES20.glGetUniformLocation(program, "size".concat(String.valueOf(i)));
            }

            for(int i = 0; i < rotateMatrixLocs.length; ++i) {
                rotateMatrixLocs[i] = GLES20.glGetUniformLocation(program, "rotateMatrix".concat(String.valueOf(i)));
            }

            alphaLoc = GLES20.glGetUniformLocation(program, "alpha");

            mvpLoc = GLES20.glGetUniformLocation(program, "uMVPMatrix");

            // 2d flat shader
            String vertexShader = "" +
                    "    // kFlatVertexShaderString\n" +
                    "    attribute vec4 position;\n" +
                    "    attribute vec2 inputTextureCoordinate;\n" +
                    "    varying highp vec2 textureCoordinate;\n" +
                    "    void main(void)\n" +
                    "    {\n" +
                    "        gl_Position = position;\n" +
                    "        textureCoordinate = inputTextureCoordinate;\n" +
                    "    }\n" +
                    "";

            String fragmentShader = "" +
                    "    // kFlatFragmentShaderString\n" +
                    "    precision highp float;\n" +
                    "    varying highp vec2 textureCoordinate;\n" +
                    "    uniform sampler2D inputImageTexture;\n" +
                    "    uniform sampler2D inputImageTexture2;\n" +
                    "    uniform int faceCnt;\n" +
                    "    uniform int flipSticker;\n" +
                    "    uniform int mirrorSticker;\n" +
                    "    uniform float alpha;\n" +
                    "    uniform vec2 alignPoint0;\n" +
                    "    uniform vec2 size0;\n" +
                    "    vec4 blendNormal(vec4 c1, vec4 c2) {\n" +
                    "       vec4 outputColor;\n" +
                    "       outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n" +
                    "       outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n" +
                    "       outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n" +
                    "       outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n" +
                    "       return outputColor;\n" +
                    "    }\n" +
                    "    void main()\n" +
                    "    {\n" +
                    "        gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\n" +
                    "        //if (distance(textureCoordinate, alignPoint0) < 0.01)\n" +
                    "        //{\n" +
                    "        //    gl_FragColor = vec4(1, 0, 0, 0);\n" +
                    "        //}\n" +
                    "        //if (faceCnt <1) {\n" +
                    "        //    return;\n" +
                    "        //}\n" +
                    "        //float texCoordX = textureCoordinate.x;\n" +
                    "        //if (mirrorSticker == 1) {\n" +
                    "        //    texCoordX = 1.0 - texCoordX;\n" +
                    "        //}\n" +
                    "        //if (faceCnt > 0) {\n" +
                    "        //    vec2 coordUse;\n" +
                    "        //    coordUse.x = texCoordX;\n" +
                    "        //    coordUse.y = textureCoordinate.y;\n" +
                    "        //    if (flipSticker == 1) {\n" +
                    "        //        coordUse.y = 1.0 - coordUse.y;\n" +
                    "        //    }\n" +
                    "        //    vec4 c1 = texture2D(inputImageTexture2, coordUse);\n" +
                    "        //    gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n" +
                    "        //}\n" +
                    "    }\n" +
                    "";
            flatProgram = GlHelper.loadProgram(vertexShader, fragmentShader);
            flatPosLoc = GLES20.glGetAttribLocation(flatProgram, "position");
            flatTexCoordLoc = GLES20.glGetAttribLocation(flatProgram, "inputTextureCoordinate");
            flatTexLoc = GLES20.glGetUniformLocation(flatProgram, "inputImageTexture");
            flatAlignLoc = GLES20.glGetUniformLocation(flatProgram, "alignPoint0");

            // A failed build leaves flatProgram at 0 or below, and onDraw then skips the copy
            // pass.
            if (flatProgram <= 0) {
                DYBeautyLog.errorWithTag("2.5d face sticker", "Shader compile error");
            }

        // Kept when present, so a second onInit does not drop quad corners a loader already wrote;
        // 8 floats × 4 bytes hold four 2D corners, in native byte order for GL client arrays.
        if (vertexBuffer == null)
            vertexBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            // Recreated on each init with the default set and rewound to 0 so GL reads from the
            // first coordinate.
            texCoordBuffer = ByteBuffer.allocateDirect(texCoord.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            texCoordBuffer.put(texCoord).position(0);
        }

        //释放帧动画资源
        public void releaseBitmaps(){
            // Blocking lock: it waits for a running loader or updateFrame, so no bitmap is
            // recycled while it is being appended or uploaded.
            lock.lock();
            if (frames != null && frames.size() > 0){
                for (Bitmap mBitmap : frames) {
                    if (mBitmap != null && !mBitmap.isRecycled()){
                        mBitmap.recycle();
                    }

                }
                // Once the list is empty, updateFrame sets stickerTexture to -1 on its next run.
                frames.clear();
            }
            lock.unlock();
            // System.gc is only a request to the runtime.
            System.gc();
        }
        /**
         * 清空
         */
        public void reset(){
            // Nulling stickerParams also makes any loader task still queued or waiting for the
            // lock return without adding frames.
            loaded = false;
            stickerParams = null;
            enabled = false;
            // Together with frameIndex 0, this restarts the next animation at its first frame with
            // fresh timing.
            lastFrameTime = -1L;

            frameIndex = 0;
            GlHelper.deleteTexture(stickerTexture);
            stickerTexture = -1;

            releaseBitmaps();
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isLoaded() {
            return loaded;
        }


        @Override
        public void onDestroy() {
            super.onDestroy();

            // Ids are set back to -1 so later checks, or a second destroy, treat these GL objects
            // as gone.
            if (flatProgram > 0) {
                GLES20.glDeleteProgram(flatProgram);
                flatProgram = -1;
            }

            if (stickerTexture != -1) {
                GlHelper.deleteTexture(stickerTexture);
                stickerTexture = -1;
            }
        }

        @Override
        public boolean shouldSkipDraw() {
            // When not loaded the pass is skipped without touching the frame list; otherwise the
            // animation advances here, once per onDraw.
            if (!loaded)
                return true;

            updateFrame();
            return (stickerTexture == -1);
        }

        @Override
        public void bindExtraTextures() {
            // Unit 3 keeps the sticker apart from the camera texture on unit 0, and the sampler
            // inputImageTexture2 is pointed at it.
            super.bindExtraTextures();

            if (stickerTexture != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 3);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, stickerTexture);
                GLES20.glUniform1i(stickerTexLoc, 3);
            }
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * anchors holds normalised landmark points, looked up through
         * FaceLandmarkIndex.rotatedFaceInd16; null means no face. The x rotation becomes pitch,
         * the y rotation roll, and the z rotation times 1.5 becomes yaw.
         */
        public void setFaceAnchors(PointF[] anchors, float xRotate, float yRotate, float zRotate) {
            if (anchors == null) {
                hasFace = 0;
            } else {
                hasFace = 1;

                pitch = xRotate;
                roll = yRotate;
                yaw = zRotate*1.5f;

                // Without an output size no pixel values can be computed, so hasFace and the
                // angles change but facePoint and faceScale keep their old values.
                if (outputWidth <= 0 || outputHeight <= 0) {
                    return;
                }

                // compute the center point of the sticker's anchor landmarks
                int centerSize = stickerParams.anchorIndices.length;
                tmpPoint.set(0, 0);
                float sumX = 0;
                float sumY = 0;
                // Averages the chosen landmarks in pixels: points (0.4, 0.5) and (0.6, 0.5) on a
                // 720×1280 output give facePoint (360, 640).
                for (int i = 0; i < centerSize; ++i) {
                    int index = stickerParams.anchorIndices[i];
                    sumX += anchors[FaceLandmarkIndex.rotatedFaceInd16[index]].x * outputWidth;
                    sumY += anchors[FaceLandmarkIndex.rotatedFaceInd16[index]].y * outputHeight;
                }

                facePoint.x = sumX / centerSize;
                facePoint.y = sumY / centerSize;

                // faceScale is the pixel distance between mapped landmarks 0 and 16: (0.3, 0.5)
                // and (0.7, 0.5) at width 720 give ax = −288, ay = 0, so 288.
                float ax = anchors[FaceLandmarkIndex.rotatedFaceInd16[0]].x * outputWidth - anchors[FaceLandmarkIndex.rotatedFaceInd16[16]].x * outputWidth;
                float ay = anchors[FaceLandmarkIndex.rotatedFaceInd16[0]].y * outputHeight - anchors[FaceLandmarkIndex.rotatedFaceInd16[16]].y * outputHeight;
                faceScale = (float)Math.hypot(ax, ay);

            }
        }

        @Override
        public void setFlipped(boolean flipped)
        {
            // Overwrites the buffer in place, so onInit must have created it; rewinding to 0 makes
            // the next bind read from the first coordinate.
            if (flipped)
                texCoordBuffer.put(ShaderSources.TEXTURE_COORDS_FLIPPED_Y).position(0);
            else
                texCoordBuffer.put(ShaderSources.TEXTURE_COORDS_FLIPPED_X).position(0);
        }

        //获取帧动画资源
        public void setStickerParams(final EffectItem sticker) {
            // Frames load on a pool thread. A task whose params are no longer current loads
            // nothing, so only the newest call's frames are added. Frames are appended to the list,
            // not replaced, unless reset or releaseBitmaps ran first.
            this.stickerParams = sticker;
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // A quick check before waiting for the lock; it is repeated after locking
                    // because reset or a newer call may replace stickerParams meanwhile.
                    if (stickerParams != sticker){
                        return;
                    }
                    lock.lock();
                    try {
                        if (stickerParams != sticker)
                            return;
                        int frameCount = stickerParams.frameCount;
                        for (int i = 0; i < frameCount; i++) {
                            // %03d zero-pads the index, so frame 7 is read from
                            // folderPath/<framePrefix>_007.png. Unreadable files are skipped, so
                            // the list may hold fewer than frameCount bitmaps.
                            String formatFileName = stickerParams.folderPath+"/"+stickerParams.framePrefix+"_%03d.png";
                            String fileName = String.format(formatFileName, i);
                            Bitmap mBitmap = FileUtil2.readBitmap(fileName);
                            if (mBitmap != null)
                                frames.addLast(mBitmap);
                        }

                        if (frames != null && frames.size() > 0) {
                            // Width and height come from the last frame, so all frames are taken
                            // to share one size.
                            Bitmap mBitmap = frames.getLast();
                            bitmapWidth = mBitmap.getWidth();
                            bitmapHeight = mBitmap.getHeight();

                            // x is scaled into quad units, where width is the aspect ratio and
                            // height is 1: anchorX 0.5 on 512×256 frames gives 1.0, the quad's
                            // horizontal middle.
                            anchorPos[0] = stickerParams.anchorX * bitmapWidth / bitmapHeight;
                            anchorPos[1] = stickerParams.anchorY;
                            anchorPos[2] = 0;
                            float ratio = (float) bitmapWidth / bitmapHeight;
                            anchorCoords[0] = new float[] {
                                    0, 1, 0
                            };
                            anchorCoords[1] = new float[] {
                                    ratio, 1, 0
                            };
                            anchorCoords[2] = new float[] {
                                    ratio, 0, 0
                            };
                            anchorCoords[3] = new float[] {
                                    0, 0, 0
                            };

                            // Strip order is top-left, bottom-left, top-right, bottom-right:
                            // (0,1), (0,0), (ratio,1), (ratio,0). Only x and y are written,
                            // matching the two-component position attribute in onDraw.
                            vertexBuffer.put(new float[] {
                                    anchorCoords[0][0], anchorCoords[0][1],
                                    anchorCoords[3][0], anchorCoords[3][1],
                                    anchorCoords[1][0], anchorCoords[1][1],
                                    anchorCoords[2][0], anchorCoords[2][1]
                            }).position(0);
                        }
                        // Set even when no file was read; shouldSkipDraw still skips while
                        // stickerTexture stays -1.
                        loaded = true;
                    } catch (Exception e) {
                        // An exception skips loaded = true, and finally still releases the lock.
                        DYBeautyLog.errorWithTag(TAG, "setParam : exception =" + e);
                    } finally {
                        lock.unlock();
                    }
                }
            });
        }
    }
