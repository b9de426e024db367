/*
 * Draws an animated sequence of PNG frames as a textured quad over a rectangle, after the base
 * filter's own pass. setGestureParam loads numbered frames from a folder on a pool thread into
 * bitmaps under bitmapLock. shouldRender then advances frameIndex at the param's frame interval
 * and uploads the current bitmap into textureId. onDraw runs the base pass, then switches to a
 * second program whose matrix places the quad from rect, the param's align mode, translation and
 * scale. onInit must run first, since it builds that program and the buffers the other methods
 * write into.
 */
package com.dy.beautysdk.gesture;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.filter.BaseFilter2;
import com.dy.beautysdk.b.math.GlHelper;
import com.dy.beautysdk.b.math.ShaderSources;
import com.dy.beautysdk.sticker.util.FileUtil2;
import com.dy.beautysdk.util.ThreadPoolManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

import live.gles.gesture.DYGLGestureCallback;

public class GestureFilter extends BaseFilter2 {

    public static final String TAG = "DYGLGestureFilter";

    /**
     * Current animation; null until setGestureParam and after resetGestureParam. onDraw reads its
     * fields without a null check, so drawing needs a param set.
     */
    public GestureParam gestureParam;

    public FloatBuffer vertexBuffer = null;
    public FloatBuffer textureBuffer = null;

    //  Shader 句柄 0
    public int program = -1;
    //  顶点 Attribute 句柄
    public int positionAttrib = -1;
    //  纹理坐标 Attribute 句柄
    public int texCoordAttrib = -1;
    //  纹理索引 Uniform 句柄 0
    public int textureUniform = -1;
    //  mvpMatrix 句柄 0
    public int transformUniform = -1;
    //  location0的句柄
    public int location0Uniform = -1;
    //  location1的句柄
    public int location1Uniform = -1;

    /**
     * Index into bitmaps of the next frame to upload; shouldRender wraps or stops it once it
     * reaches bitmaps.size().
     */
    public int frameIndex = 0;
    //  初始化无效纹理
    public int textureId = -1;
    /**
     * -1 means no frame time recorded yet; checkInterval seeds it on its first call.
     */
    public long lastFrameTime = -1;
    /**
     * Anchor point in output pixels with the origin at the top-left, chosen by updateCenter from
     * the align mode.
     */
    public PointF center = new PointF();
    public float rectWidth = 0.f;
    public float rectHeight = 0.f;
    /**
     * Not the quad's vertices but a model-space offset (x scaled by aspect, y as given) that
     * computeRotatedRect adds to the projection bounds.
     */
    public float[] vertices = new float[3];
    /**
     * Quad corners in model units, x from 0 to the frame aspect and y from 0 to 1; updateMvpMatrix
     * uses the width of corners 0 and 1.
     */
    public float[][] texCoords = new float[4][];
    public float[] projMatrix = new float[16];
    public float[] viewMatrix = new float[16];
    public float[] rotationMatrix = new float[16];
    public float[] translateMatrix = new float[16];
    public float[] modelMatrix = new float[16];
    public float[] mvpMatrix = new float[16];

    public DYGLGestureCallback callback = null;
    /**
     * Guarded by bitmapLock while being filled or cleared; each entry is one animation frame in
     * file order.
     */
    public LinkedList<Bitmap> bitmaps = new LinkedList<>();
    /**
     * Size of the first loaded frame; stays 0 until a load finds at least one readable file.
     */
    public int frameWidth = 0;
    public int frameHeight = 0;
    public ReentrantLock bitmapLock = new ReentrantLock();
    /**
     * Target area in coordinates normalised to 0..1 of the output size, as used by updateCenter.
     */
    public RectF rect = null;

    public int rectId = -1;

    public boolean bitmapsLoaded = false;
    public boolean loop = false;
    public boolean enabled = false;

    public static final String VERTEX_SHADER = "" +
            "attribute lowp vec4 position;\n" +
            "attribute lowp vec2 inputTextureCoordinate;\n" +
            "\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "\tgl_Position = position;\n" +
            "\ttextureCoordinate = inputTextureCoordinate;\n" +
            "}";

    public static final String FRAGMENT_SHADER_WITH_LOCATION = "" +
            "precision lowp float;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform lowp sampler2D inputImageTexture;\n" +
            "uniform vec2 location0;\n" +
            "uniform vec2 location1;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "\tvec4 satColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "\tgl_FragColor = satColor;\n" +
            "}";

    //  顶点着色器
    public static final String VERTEX_SHADER_TRANSFORM = "" +
            "attribute lowp vec4 position;\n" +
            "attribute lowp vec2 inputTextureCoordinate;\n" +
            "\n" +
            "uniform lowp mat4 textureTransform;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "\tgl_Position = textureTransform * position;\n" +
            "\ttextureCoordinate = inputTextureCoordinate;\n" +
            "}";

    //  片元着色器
    public static final String FRAGMENT_SHADER = "" +
            "precision lowp float;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform lowp sampler2D inputImageTexture;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "\tvec4 satColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "\tgl_FragColor = satColor;\n" +
            "}";

    public GestureFilter(){
        super(VERTEX_SHADER, FRAGMENT_SHADER_WITH_LOCATION);
    }

    /**
     * Returns true at most once per interval and restarts the interval on success. With an
     * interval of 40 ms the first call only records the time and returns false, a call 45 ms later
     * returns true, and one 20 ms after that returns false.
     */
    private boolean checkInterval(long intervalMillis) {
        long now = System.currentTimeMillis();
        if(this.lastFrameTime == -1L) {
            this.lastFrameTime = now;
        }

        if(now - this.lastFrameTime < intervalMillis) {
            return false;
        } else {
            this.lastFrameTime = now;
            return true;
        }
    }

    /**
     * Rotates the offset as a direction (w = 0), applying Z, then Y, then X, and returns the
     * region of model space that the output covers. For example, center (500, 300), scale 2, size
     * 1000x600 and zero offset give left -250, right 250, bottom -150, top 150, so model x = 0
     * lands on the center.
     */
    private RectF computeRotatedRect(float[] offset, PointF center, float scale, int width, int height, float rotateX,
                                     float rotateY, float rotateZ) {
        float[] rotation = new float[16];
        Matrix.setIdentityM(rotation, 0);
        Matrix.rotateM(rotation, 0, rotateZ, 0.0F, 0.0F, 1.0F);
        Matrix.rotateM(rotation, 0, rotateY, 0.0F, 1.0F, 0.0F);
        Matrix.rotateM(rotation, 0, rotateX, 1.0F, 0.0F, 0.0F);
        float[] rotatedOffset = new float[4];
        Matrix.multiplyMV(rotatedOffset, 0, rotation, 0, new float[]{offset[0], offset[1], offset[2], 0.0F}, 0);
        RectF bounds = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        float left = (0.0F - center.x) / scale;
        float offsetX = rotatedOffset[0];
        bounds.left = left + offsetX;
        bounds.right = ((float)width - center.x) / scale + offsetX;
        bounds.bottom = (center.y - (float)height) / scale + rotatedOffset[1];
        bounds.top = (center.y - 0.0F) / scale + rotatedOffset[1];

        return bounds;
    }

    /**
     * Rebuilds the quad for a frame of the given size. A 200x100 frame gives aspect 2, so the quad
     * spans x 0..2 and y 0..1. A height of zero, as before any frame loads, yields infinite or NaN
     * values under float division.
     */
    public final void updateVertices(float width, float height, float transX, float transY) {
        this.vertices[0] = transX * width / height;
        this.vertices[1] = transY;
        this.vertices[2] = 0.0F;
        float aspect = width / height;
        this.texCoords[0] = new float[]{0.f, 1.f, 0.f};
        this.texCoords[1] = new float[]{aspect, 1.f, 0.f};
        this.texCoords[2] = new float[]{aspect, 0.f, 0.f};
        this.texCoords[3] = new float[]{0.f, 0.f, 0.0F};
        // Writes 8 floats (4 vertices × 2) in strip order: top-left, bottom-left, top-right,
        // bottom-right. This exactly fills the 32-byte buffer allocated in onInit.
        this.vertexBuffer.put(new float[]{this.texCoords[0][0], this.texCoords[0][1],
                this.texCoords[3][0], this.texCoords[3][1], this.texCoords[1][0], this.texCoords[1][1],
                this.texCoords[2][0], this.texCoords[2][1]});
        // Rewinding lets the next call overwrite from the start and lets GL read from the first
        // vertex.
        this.vertexBuffer.position(0);
    }

    /**
     * Does nothing until the output size is known. Align mode 1 to 4 picks a corner and 5 the
     * midpoint; any other mode keeps the previous center but still updates the size. For example,
     * left 0.25 and right 0.75 at width 800 give center.x 400 and rectWidth 400.
     */
    public void updateCenter(RectF area, GestureParam param) {
        if(area != null && param != null && outputWidth > 0 && outputHeight > 0) {
            switch(param.alignIndexes[0]) {

                case 1:
                    this.center.x = area.left * (float)outputWidth;
                    this.center.y = area.top * (float)outputHeight;
                    break;
                case 2:
                    this.center.x = area.right * (float)outputWidth;
                    this.center.y = area.top * (float)outputHeight;
                    break;
                case 3:
                    this.center.x = area.left * (float)outputWidth;
                    this.center.y = area.bottom * (float)outputHeight;
                    break;
                case 4:
                    this.center.x = area.right * (float)outputWidth;
                    this.center.y = area.bottom * (float)outputHeight;
                    break;
                case 5:
                    this.center.x = ((float)outputWidth * area.left + (float)outputWidth * area.right) / 2.f;
                    this.center.y = ((float)outputHeight * area.top + (float)outputHeight * area.bottom) / 2.f;
            }

            this.rectWidth = Math.abs((float)outputWidth * area.right - (float)outputWidth * area.left);
            this.rectHeight = Math.abs((float)outputHeight * area.bottom - (float)outputHeight * area.top);
        }
    }

    /**
     * Clears textureId when no frames or no param exist. Otherwise, once per frame interval, it
     * uploads the frame at frameIndex and advances the index, calling onShow as frame 0 starts
     * each pass.
     */
    public final void updateBitmapTexture(int rectId, GestureParam param) {
        if(this.bitmaps != null && this.bitmaps.size() != 0) {
            if(param == null) {
                this.textureId = -1;
            } else {
                if(this.checkInterval(param.frameDurationMillis)) {
                    if(this.frameIndex == 0 && this.callback != null) {
                        this.callback.onShow(rectId, param.name);
                    }

                    this.textureId = GlHelper.uploadBitmapToTexture(this.bitmaps.get(this.frameIndex), this.textureId, false);
                    ++this.frameIndex;
                }

            }
        } else {
            this.textureId = -1;
        }
    }

    /**
     * pixelScale is output pixels per model unit: rectWidth × scale divided by the quad's model
     * width. With rectWidth 400, scale 1 and aspect 2 this is 200, so the quad covers 400 pixels.
     */
    public final void updateMvpMatrix(float rectWidth, float[][] quad, int width, int height, float scale) {
        // Flips y because the center is measured from the top while the projection's y axis points
        // up.
        PointF eyeCenter = new PointF(this.center.x, (float)outputHeight - this.center.y);
        float pixelScale = rectWidth * scale / Math.abs(quad[1][0] - quad[0][0]);
        RectF bounds = this.computeRotatedRect(this.vertices, eyeCenter, pixelScale, width, height, 0.f, 0.f, 0.f);
        // The eye sits at z = 10 looking toward -z, so the quad at z = 0 is 10 units away, inside
        // the 0.1 to 100 depth range.
        Matrix.orthoM(this.projMatrix, 0, bounds.left, bounds.right, bounds.bottom, bounds.top, 0.1F, 100.0F);
        Matrix.setLookAtM(this.viewMatrix, 0, 0.f, 0.f, 10.f, 0.f, 0.f, -1.f, 0.f, 1.f, 0.f);
        // All rotation angles and the translation are zero here, so the model matrix stays the
        // identity and only the projection and view place the quad.
        Matrix.setIdentityM(this.rotationMatrix, 0);
        Matrix.rotateM(this.rotationMatrix, 0, 0.f, 0.f, 0.f, 1.f);
        Matrix.rotateM(this.rotationMatrix, 0, 0.f, 0.f, 1.f, 0.f);
        Matrix.rotateM(this.rotationMatrix, 0, 0.f, 1.f, 0.f, 0.f);
        Matrix.setIdentityM(this.translateMatrix, 0);
        Matrix.translateM(this.translateMatrix, 0, 0.f, 0.f, 0.f);
        Matrix.multiplyMM(this.modelMatrix, 0, this.translateMatrix, 0, this.rotationMatrix, 0);
        float[] viewModel = new float[16];
        Matrix.multiplyMM(viewModel, 0, this.viewMatrix, 0, this.modelMatrix, 0);
        Matrix.multiplyMM(this.mvpMatrix, 0, this.projMatrix, 0, viewModel, 0);
    }

    /**
     * Holds bitmapLock, so it blocks until any running frame load finishes, then recycles every
     * live bitmap. Exceptions are logged rather than thrown, and the lock is still released.
     */
    public final void clearBitmaps() {
        this.bitmapLock.lock();

        try {
            if(this.bitmaps != null && this.bitmaps.size() > 0) {
                for (Bitmap bitmap : this.bitmaps) {
                    if(bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }

                this.bitmaps.clear();
            }
        } catch (Exception e) {
            DYBeautyLog.errorWithTag(TAG, "clearParams : " + e.toString());
        } finally {
            this.bitmapLock.unlock();
        }

    }

    /**
     * -1 is the no-texture marker, and resetting to it lets the next upload create a new texture.
     */
    public final void releaseTexture() {
        if(this.textureId != -1) {
            GlHelper.deleteTexture(this.textureId);
            this.textureId = -1;
        }

    }

    @Override
    public void setTextureFlipped(boolean flipped) {
        // textureBuffer exists only after onInit. The put starts at the buffer's current position,
        // which every writer leaves at 0.
        FloatBuffer buffer = this.textureBuffer;
        if(flipped) {
            buffer.put(ShaderSources.TEXTURE_COORDS_FLIPPED_Y);
            buffer.position(0);
        } else {
            buffer.put(ShaderSources.TEXTURE_COORDS_FLIPPED_X);
            buffer.position(0);
        }

    }

    @Override
    public void onInit() {
        // The base program built from the constructor's shaders must exist before location0 and
        // location1 are looked up on programId.
        super.onInit();
        this.bitmapsLoaded = false;
        this.gestureParam = null;
        this.textureId = -1;
        this.location0Uniform = GLES20.glGetUniformLocation(this.programId, "location0");
        this.location1Uniform = GLES20.glGetUniformLocation(this.programId, "location1");
        // Builds a second program with the same text as VERTEX_SHADER_TRANSFORM and
        // FRAGMENT_SHADER; its matrix uniform is what lets this filter move the quad independently
        // of the base pass.
        this.program = GlHelper.loadProgram("" +
                "attribute lowp vec4 position;\n" +
                "attribute lowp vec2 inputTextureCoordinate;\n" +
                "\n" +
                "uniform lowp mat4 textureTransform;\n" +
                "varying lowp vec2 textureCoordinate;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "\tgl_Position = textureTransform * position;\n" +
                "\ttextureCoordinate = inputTextureCoordinate;\n" +
                "}", "" +
                "precision lowp float;\n" +
                "varying lowp vec2 textureCoordinate;\n" +
                "\n" +
                "uniform lowp sampler2D inputImageTexture;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "\tvec4 satColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "\tgl_FragColor = satColor;\n" +
                "}");
        this.positionAttrib = GLES20.glGetAttribLocation(this.program, "position");
        this.texCoordAttrib = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
        this.textureUniform = GLES20.glGetUniformLocation(this.program, "inputImageTexture");
        this.transformUniform = GLES20.glGetUniformLocation(this.program, "textureTransform");
        this.vertexBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Four bytes per float, sized to the default coordinate table; it starts with the same
        // table that setTextureFlipped(false) writes.
        this.textureBuffer = ByteBuffer.allocateDirect(ShaderSources.TEXTURE_COORDS_DEFAULT.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureBuffer.put(ShaderSources.TEXTURE_COORDS_FLIPPED_X);
        this.textureBuffer.position(0);
    }

    @Override
    public void onInputSizeChanged(int width, int height, FrameData frameData) {
        // Runs the subclass hook before the base class records the new size.
        beforeInputSizeChanged();
        super.onInputSizeChanged(width, height, frameData);
    }

    @Override
    public boolean shouldRender() {

        // Returns true whenever there is nothing of this filter's own to draw: disabled, no param,
        // frames still loading, no texture, or a finished animation with loop set.
        if (!this.enabled){
            return true;
        }

        if(this.gestureParam == null) {
            return true;
        } else if(!this.bitmapsLoaded) {
            return true;
        } else {
            // Past the last frame, loop true ends playback, while loop false restarts from frame 0
            // and fires onShow again. For example, with 10 frames and frameIndex 10, loop false
            // resets the index to 0.
            if(this.frameIndex >= this.bitmaps.size()) {
                if(this.loop) {
                    return true;
                }
                this.frameIndex = 0;
            }

            this.updateBitmapTexture(this.rectId, this.gestureParam);
            return this.textureId == -1;
        }
    }

    @Override
    public void onSetUniforms() {

        // Feeds rect's top-left and bottom-right to the base program, or zeros when no rect is
        // set.
        super.onSetUniforms();
        RectF currentRect = this.rect;
        int location0 = this.location0Uniform;
        if(currentRect != null) {

            GLES20.glUniform2fv(location0, 1, FloatBuffer.wrap(new float[]{currentRect.left, currentRect.top}));
            GLES20.glUniform2fv(this.location1Uniform, 1, FloatBuffer.wrap(new float[]{currentRect.right, currentRect.bottom}));
        } else {
            GLES20.glUniform2fv(location0, 1, FloatBuffer.wrap(new float[]{0.f, 0.f}));
            GLES20.glUniform2fv(this.location1Uniform, 1, FloatBuffer.wrap(new float[]{0.f, 0.f}));
        }
    }

    @Override
    public void onDraw() {

        // The base pass draws first; switching programs afterwards means this quad is drawn over
        // it.
        super.onDraw();
        GLES20.glUseProgram(this.program);
        float width = (float)this.frameWidth * 1.f;
        float height = (float)this.frameHeight * 1.f;
        this.updateVertices(width, height, this.gestureParam.transX, this.gestureParam.transY);
        // A stride of 8 bytes matches two packed four-byte floats per vertex in both buffers.
        GLES20.glVertexAttribPointer(this.positionAttrib, 2, 5126, false, 8, this.vertexBuffer);
        GLES20.glVertexAttribPointer(this.texCoordAttrib, 2, 5126, false, 8, this.textureBuffer);
        GLES20.glEnableVertexAttribArray(this.positionAttrib);
        GLES20.glEnableVertexAttribArray(this.texCoordAttrib);
        // Uses texture unit 0 and points the sampler at that unit; with no texture, whatever is
        // bound stays in use.
        if(this.textureId != -1) {
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(textureTarget, this.textureId);
            GLES20.glUniform1i(this.textureUniform, 0);
        }

        // The matrix is only computed when the second program kept its textureTransform uniform,
        // since otherwise the location is negative.
        if(this.transformUniform >= 0) {
            Matrix.setIdentityM(this.mvpMatrix, 0);
            this.updateCenter(this.rect, this.gestureParam);
            this.updateMvpMatrix(this.rectWidth, this.texCoords, outputWidth, outputHeight, this.gestureParam.scale);
            GLES20.glUniformMatrix4fv(this.transformUniform, 1, false, this.mvpMatrix, 0);
        }

        // The state is turned on just for this draw and off right after it, so later passes are
        // unaffected.
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(772, 771);
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisable(3042);
        GLES20.glDisableVertexAttribArray(this.positionAttrib);
        GLES20.glDisableVertexAttribArray(this.texCoordAttrib);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseTexture();
    }

    /**
     * Returns the filter to its state before any param, dropping the callback. clearBitmaps waits
     * for a pending load, and a load that has not yet taken the lock sees the null param and
     * exits.
     */
    public void resetGestureParam() {
        DYBeautyLog.debugWithTag(TAG, "clearGestureParam");
        this.bitmapsLoaded = false;
        this.gestureParam = null;
        this.lastFrameTime = -1L;
        this.frameIndex = 0;
        this.loop = false;
        this.callback = null;
        this.clearBitmaps();
        this.releaseTexture();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    //  回调不会被保存
    public void setCallback(DYGLGestureCallback callback) {
    }

    /**
     * rect and rectId are read on the next frame; rectId is what onShow reports.
     */
    public void setRect(int rectId, RectF rect) {
        Log.e(TAG, "rectF=" + rect);
        this.rect = rect;
        this.rectId = rectId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Ignores null and any param with the same folderPath as the current one, even if other fields
     * differ. Zeroing frameWidth and frameHeight marks that no frame of the new set has been
     * measured yet.
     */
    public void setGestureParam(final GestureParam param) {
        if(param != null && (this.gestureParam == null || !this.gestureParam.folderPath.equals(param.folderPath))) {
            this.bitmapsLoaded = false;
            this.clearBitmaps();
            this.releaseTexture();
            this.gestureParam = param;
            this.frameIndex = 0;
            this.frameWidth = 0;
            this.frameHeight = 0;
            DYBeautyLog.debugWithTag(TAG, "setGestureParam param: " + param.toString());
            ThreadPoolManager threadPool = ThreadPoolManager.getInstance();
            // Runs on a pool thread and holds bitmapLock for the whole load, so clearBitmaps waits
            // until the load ends. It loads param and does nothing if param is no longer current.
            Runnable loadTask = new Runnable() {
                @Override
                public void run() {
                    // Exits early without the lock if the filter was reset before the task ran.
                    if(GestureFilter.this.gestureParam == null) {
                        return;
                    }
                    GestureFilter.this.bitmapLock.lock();

                    try {
                        // Checks identity under the lock so a task for a replaced param loads
                        // nothing.
                        if(GestureFilter.this.gestureParam != param) {
                            return;
                        }
                        GestureFilter.this.bitmapsLoaded = false;

                        int frameCount = param.frameCount;

                        for(int index = 0; index < frameCount; ++index) {
                            // Frames are numbered from 0 with three digits, so index 7 reads
                            // folderName_007.png inside folderPath.
                            String path = param.folderPath + "/" + param.folderName + "_%03d.png";
                            path = String.format(path, Integer.valueOf(index));
                            Bitmap bitmap = FileUtil2.loadBitmapSafely(path);
                            // The frame size comes from the first file that loads, not necessarily
                            // index 0. Unreadable files are skipped, so bitmaps may hold fewer
                            // than frameCount entries.
                            if(bitmap != null && GestureFilter.this.bitmaps.isEmpty()) {
                                GestureFilter.this.frameWidth = bitmap.getWidth();
                                GestureFilter.this.frameHeight = bitmap.getHeight();
                            }

                            if(bitmap != null) {
                                GestureFilter.this.bitmaps.addLast(bitmap);
                            }
                        }

                        // Set only when the whole loop finishes; an exception leaves it false, so
                        // shouldRender keeps skipping this filter.
                        GestureFilter.this.bitmapsLoaded = true;
                    } catch (Exception e) {
                        DYBeautyLog.errorWithTag(TAG, "setParam : " + e.toString());
                    } finally {
                        GestureFilter.this.bitmapLock.unlock();
                    }

                }
            };
            threadPool.execute(loadTask);
        }

    }
}
