/*
 * Draws an animated PNG sticker over camera frames with OpenGL ES 2.0, placed either from face
 * landmarks or from a fixed anchor rectangle. setConfig loads the frame bitmaps on a thread pool
 * into a list guarded by frameLock. shouldSkipFrame advances through that list on a timer and
 * uploads the current bitmap into one reused texture, skipping the draw until a texture exists.
 * onDraw fills the fragment shader's center, size and rotation uniforms, from applyFaceTransform
 * when face points are set or from updateAnchorUniforms otherwise, and binds the frame on texture
 * unit 3. reset clears state and recycles the bitmaps, while onRelease deletes the GL texture.
 */
package com.dy.beautysdk.effect;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.filter.BaseFilter2;
import com.dy.beautysdk.filter.effect.util.FaceLandmarkIndex;
import com.dy.beautysdk.b.math.GlHelper;
import com.dy.beautysdk.geometry.EffectItem;
import com.dy.beautysdk.geometry.FloatRect;
import com.dy.beautysdk.sticker.util.FileUtil2;
import com.dy.beautysdk.sticker.util.PointTransform;
import com.dy.beautysdk.util.ThreadPoolManager;

import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public class FaceStickerFilter extends BaseFilter2 {

    public static final String LOG_TAG = "DYGLFaceEffectFilter" ;

    /**
     * Set by setConfig and cleared by reset; the load task compares against it to detect that it
     * was replaced, and both transform paths dereference it, so they need it non-null.
     */
    public EffectItem      config ;
    /**
     * Used only when facePoints is null: left and top give the sticker center in texture space and
     * right scales its size.
     */
    public FloatRect       anchor ;
    /**
     * Read through FaceLandmarkIndex.rotatedFaceInd16; a non-null array selects the face path in
     * onDraw.
     */
    public PointF[]        facePoints ;
    /**
     * In degrees, since applyFaceTransform converts it with PI/180; it only stretches the vertical
     * offset, while the drawn rotation comes from two landmarks.
     */
    public float           faceAngle ;
    public int             texture2Location ;
    public int             faceCountLocation ;
    /**
     * Five slots, one per uniform set declared in the fragment shader, holding -1 until onInit
     * fills them.
     */
    public int[]           alignPointLocations = new int[]{-1,-1,-1,-1,-1};
    public int[]           sizeLocations = new int[]{-1,-1,-1,-1,-1};
    public int[]           rotateMatrixLocations = new int[]{-1,-1,-1,-1,-1};
    public int             flipLocation ;
    public int             alphaLocation ;
    public float           scale = 1.0f ;
    public boolean         loaded = false ;
    public boolean         enabled = false ;
    /**
     * GL id of the current frame texture, or -1 when none; advanceFrame passes it back in so each
     * upload reuses the same texture.
     */
    public int             frameTexture = -1 ;
    public float[]         transformMatrix = new float[16] ;
    /**
     * Serializes the background loader in setConfig and releaseFrames on frames.
     */
    public ReentrantLock   frameLock = new ReentrantLock() ;
    public int             frameIndex = 0 ;
    public LinkedList<Bitmap> frames = new LinkedList<Bitmap>();
    /**
     * -1 means no timestamp yet; isIntervalElapsed seeds it on its next call.
     */
    public long            lastFrameTime = -1 ;

    /**
     * Passes vertex positions through unchanged and hands the texture coordinate to the fragment
     * shader.
     */
    private final static String SHADER_VERTEX_EFFECT =
            "precision highp float;\n" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
                    "varying vec2 textureCoordinate;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = position;\n" +
                    "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                    "}";

    /**
     * The fragment mirrors x, applies rotateMatrix0, and tests whether the point falls in the box
     * centered at alignPoint0 with extent size0. Example: center (0.5,0.5) and size (0.2,0.4)
     * accept (0.55,0.4), giving sticker coords ((0.55-0.5+0.1)/0.2, (0.4-0.5+0.2)/0.4) =
     * (0.75,0.25). blendNormal adds the sticker color without scaling it by its own alpha, then
     * mix applies alpha.
     */
    private final static String SHADER_FRAG_EFFECT =
            "    precision highp float;\n" +
            "    varying vec2 textureCoordinate;\n\n" +
            "    uniform sampler2D inputImageTexture;\n" +
            "    uniform sampler2D inputImageTexture2;\n\n" +
                    "    uniform float faceCnt;\n" +
                    "    uniform float flipSticker;\n" +
            "    uniform vec2 alignPoint0;\n" +
            "    uniform vec2 alignPoint1;\n" +
            "    uniform vec2 alignPoint2;\n" +
            "    uniform vec2 alignPoint3;\n" +
            "    uniform vec2 alignPoint4;\n" +
            "    uniform vec2 size0;\n" +
            "    uniform vec2 size1;\n" +
            "    uniform vec2 size2;\n" +
            "    uniform vec2 size3;\n" +
            "    uniform vec2 size4;\n" +
            "    uniform mat4 rotateMatrix0;\n" +
            "    uniform mat4 rotateMatrix1;\n" +
            "    uniform mat4 rotateMatrix2;\n" +
            "    uniform mat4 rotateMatrix3;\n" +
            "    uniform mat4 rotateMatrix4;\n" +
                    "    uniform float alpha;\n\n" +
                    "    vec4 blendNormal(vec4 c1, vec4 c2) {\n" +
                    "        vec4 outputColor;\n" +
                    "        outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n" +
                    "        outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n" +
                    "        outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n" +
                    "        outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n" +
                    "        return outputColor;\n" +
                    "    }\n\n" +
                    "    void main() {\n" +
                    "        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "        if (faceCnt == 1.0) {\n" +
                    "            vec4 originCoord = vec4(1.0 - textureCoordinate.x, textureCoordinate.y, 0.0, 1.0);\n" +
                    "            originCoord = rotateMatrix0 * originCoord;\n" +
                    "            if (originCoord.x <= (alignPoint0.x + size0.x * 0.5) && originCoord.x > (alignPoint0.x - size0.x * 0.5) &&\n" +
                    "                    originCoord.y <= (alignPoint0.y + size0.y * 0.5) && originCoord.y > (alignPoint0.y - size0.y * 0.5)) {\n" +
                    "                float x_coord = (originCoord.x - alignPoint0.x + size0.x * 0.5) / size0.x;\n" +
                    "                float y_coord;\n" +
                    "                if (originCoord.y > alignPoint0.y) {\n" +
                    "                    y_coord = (originCoord.y - alignPoint0.y + size0.y * 0.5) / size0.y;\n" +
                    "                } else {\n" +
                    "                    y_coord = (originCoord.y - alignPoint0.y + size0.y * 0.5) / size0.y;\n" +
                    "                }\n" +
                    "                vec2 coordUse;\n" +
                    "                if (flipSticker == 1.0) {\n" +
                    "                    coordUse = vec2(x_coord, 1.0 - y_coord);\n" +
                    "                } else {\n" +
                    "                    coordUse = vec2(x_coord, y_coord);\n" +
                    "                }\n" +
                    "                vec4 c1 = texture2D(inputImageTexture2, coordUse);\n" +
                    "                gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n" +
                    "            }\n" +
                    "        }\n" +
                    "    }" ;

    public FaceStickerFilter(){
        super(SHADER_VERTEX_EFFECT,SHADER_FRAG_EFFECT);
    }

    @Override
    public void onInit() {
        super.onInit();

        // Locations are read from mProgram after super.onInit, so onInit must run before onDraw
        // sets any uniform.
        texture2Location = GLES20.glGetUniformLocation(mProgram, "inputImageTexture2");
        faceCountLocation = GLES20.glGetUniformLocation(mProgram, "faceCnt");
        flipLocation = GLES20.glGetUniformLocation(mProgram, "flipSticker");

        for (int i = 0; i < alignPointLocations.length; i++) {
            alignPointLocations[i] = GLES20.glGetUniformLocation(mProgram, "alignPoint" + i);
        }
        for (int i = 0; i < sizeLocations.length; i++) {
            sizeLocations[i] = GLES20.glGetUniformLocation(mProgram, "size" + i);
        }

        for (int i = 0; i < rotateMatrixLocations.length; i++){
            rotateMatrixLocations[i] = GLES20.glGetUniformLocation(mProgram,"rotateMatrix" + i);
        }

        alphaLocation = GLES20.glGetUniformLocation(mProgram, "alpha");
    }

    public void setConfig(final EffectItem item)  {
        this.config = item ;

        // Loading runs off the calling thread, so loaded stays false, and shouldSkipFrame keeps
        // skipping, until this task finishes.
        ThreadPoolManager.getInstance().execute(  new Runnable() {
            @Override
            public void run() {
                // Returns early if reset cleared config, or a newer call replaced it, before the
                // task ran.
                if (config != item) return ;
                frameLock.lock();
                try {
                    // Checked again under the lock, because reset or another setConfig may have
                    // swapped config while this task waited for it.
                    if (config != item) return ;
                    int frameCount = config.frameCount;
                    for(int i = 0; i < frameCount; i++){
                        // Frame files are numbered from zero with three digits, so frameCount 3
                        // reads name_000.png, name_001.png and name_002.png under path.
                        String fileName = String.format(config.path + "/" + config.name + "_%03d.png", i);
                        Bitmap bitmap = FileUtil2.readBitmap(fileName);
                        if (bitmap != null) {
                            // Unreadable files are skipped, so the list can be shorter than
                            // frameCount; bitmaps are appended after any already in the list.
                            frames.addLast(bitmap) ;
                        }
                    }
                    // Set even when no file could be read; advanceFrame then finds the list empty
                    // and shouldSkipFrame keeps returning true.
                    loaded = true ;
                }catch (Exception e){
                    DYBeautyLog.errorWithTag(LOG_TAG, "setParam : exception =" + e);
                } finally {
                    frameLock.unlock();
                }
            }
        });
    }

    /**
     * Recycles each bitmap that is not yet recycled, then empties the list under frameLock so the
     * loader cannot add frames in between.
     */
    public void releaseFrames(){
        frameLock.lock();

        if (frames != null && frames.size() > 0) {
            for (Bitmap bitmap:
                    frames) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            frames.clear();
        }

        frameLock.unlock();

        System.gc();
    }

    public void reset() {

        // config is cleared before releaseFrames takes the lock, so a load task still queued or
        // waiting on the lock returns at its config check instead of refilling frames.
        loaded = false ;
        config = null ;
        anchor = null ;
        enabled = false ;
        lastFrameTime = -1;
        frameIndex = 0 ;

       releaseFrames();

    }

    public boolean isEnabled(){
        return this.enabled;
    }

    public boolean isLoaded(){
        return loaded;
    }

    @Override
    public void onRelease() {
        super.onRelease();

        // Only the GL texture is freed here; the bitmaps are recycled by releaseFrames.
        if (frameTexture != -1) {
            GlHelper.deleteTexture(frameTexture) ;
            frameTexture = -1 ;
        }
    }

    @Override
    public boolean shouldSkipFrame() {
        // advanceFrame runs only after loading, and a draw proceeds only once it has produced a
        // texture.
        if (!loaded) return true ;

        advanceFrame();
        if (frameTexture == -1) {
            return true;
        }

        return false ;
    }

    @Override
    public void onDraw(){
        super.onDraw();

        // Alpha 1 makes mix return the full blend, and flip 0 keeps sticker rows as sampled.
        GLES20.glUniform1f(alphaLocation, 1.0f);
        GLES20.glUniform1f(flipLocation, 0);

        if (facePoints != null) {
            GLES20.glUniform1f(faceCountLocation, 1);
            applyFaceTransform(0, facePoints, faceAngle);
        } else {
            // Set to 0 first so the shader passes the base image through; updateAnchorUniforms
            // raises it to 1 only when an anchor exists.
            GLES20.glUniform1f(faceCountLocation, 0);
            updateAnchorUniforms();
        }


        if (frameTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture);
            // The sticker sampler inputImageTexture2 reads from unit 3.
            GLES20.glUniform1i(texture2Location, 3);
        }
    }

    /**
     * Uploads the next bitmap only when config.frameInterval has elapsed; otherwise the previous
     * frame texture stays bound. With an empty list the texture is deleted, so shouldSkipFrame
     * skips.
     */
    public final void advanceFrame() {
        if (frames != null && frames.size() != 0) {
            if (config == null) {
                frameTexture = -1 ;
                return;
            }
            if (this.isIntervalElapsed(this.config.frameInterval)) {
                // Wraps the index: with 3 frames it shows 0, 1, 2, then finds 3 and restarts at 0.
                if (this.frameIndex >= this.frames.size()) {
                    this.frameIndex = 0;
                }
                frameTexture = GlHelper.uploadBitmapToTexture(this.frames.get(this.frameIndex), frameTexture, false);
                ++this.frameIndex;
            }
        } else {
            if (frameTexture != -1) GlHelper.deleteTexture(frameTexture) ;
            frameTexture = -1 ;
        }

    }

    /**
     * The first call only seeds the timestamp, so with a 40 ms interval the first true comes at
     * least 40 ms later, and until then no frame texture exists. It uses wall-clock time.
     */
    private boolean isIntervalElapsed(long desireInterval) {
        long currentTime = System.currentTimeMillis();
        if (lastFrameTime == -1) {
            lastFrameTime = currentTime ;
        }

        if (currentTime - lastFrameTime >= desireInterval) {
            lastFrameTime = currentTime ;
            return true;
        }
        return false ;
    }

    /**
     * When anchor is null nothing is set and faceCnt stays 0 from onDraw.
     */
    private void updateAnchorUniforms() {

        if (anchor == null) {
            return;
        }
        GLES20.glUniform1f(this.faceCountLocation, 1.0f);
        float imgRatio = (float) outputWidth / outputHeight;
        // Example: anchor.right 1, referenceDistance 220, config.width 360 and config.height 180
        // give height 360 and width 180.
        float height = anchor.right * (220.0f / config.referenceDistance) * config.width;
        float width = height * config.height / config.width;

        // Rotate by 180 degrees around the center, corrected for the output aspect ratio
        Matrix.setIdentityM(transformMatrix, 0);
        // For 180 degrees the aspect terms cancel and the matrix maps (x,y) to (1-x,1-y); after
        // the shader's x mirror, texture coord (u,v) becomes (u,1-v).
        Matrix.scaleM(transformMatrix, 0, imgRatio,1.0F, 1.0F);
        Matrix.translateM(transformMatrix, 0, 0.5f / imgRatio, 0.5f, 0.0F);
        Matrix.rotateM(transformMatrix, 0, -180.0f, 0.0F, 0.0F, 1.0F);
        Matrix.translateM(transformMatrix, 0, -0.5f / imgRatio, -0.5f, 0.0F);
        Matrix.scaleM(transformMatrix, 0, 1.0F / imgRatio, 1.0F, 1.0F);
        
        GLES20.glUniform2fv(this.alignPointLocations[0], 1, new float[]{anchor.left, anchor.top}, 0);
        // With a 720x1280 output, imgRatio is 0.5625, so the example sizes become 360/720 = 0.5
        // and 180/405, about 0.444.
        GLES20.glUniform2fv(this.sizeLocations[0], 1, new float[]{height / 720.0f, width / (imgRatio * 720.0f)}, 0);
        GLES20.glUniformMatrix4fv(this.rotateMatrixLocations[0], 1, false, transformMatrix, 0);
    }

    public void setAnchor(FloatRect mAnchor){
        this.anchor = mAnchor ;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled ;
    }

    /**
     * Returns radians, offset so that end straight above start in y-down coordinates gives 0; end
     * directly to the right of start gives -PI/2.
     */
    public final float angleBetween(PointF start, PointF end) {
        return -((float) Math.atan2((end.y - start.y), (end.x - start.x))) - 3.1415927f / 2;
    }

    /**
     * Euclidean distance, e.g. (0,0) to (3,4) gives 5.
     */
    public double distance(float fx, float fy, float sx, float sy) {
        float offsetX = fx - sx;
        float offsetY = fy - sy;
        return Math.sqrt(offsetX * offsetX + offsetY * offsetY);
    }

    public void setFacePoints(PointF[] facePoints,float faceAngle){
        this.facePoints = facePoints ;
        this.faceAngle = faceAngle ;
    }

    /**
     * Computes the sticker center, size and rotation for one face and writes them to that face's
     * uniform slot. Needs config non-null and facePoints long enough for every index the table and
     * config use.
     */
    public void applyFaceTransform(int faceIndex, PointF[] facePoints, float faceAngle) throws NullPointerException{

        int[] point_index = FaceLandmarkIndex.rotatedFaceInd16;
        float imgRatio = (float) outputWidth / outputHeight;
        PointF point_27 = PointTransform.mirrorToPixels(facePoints[point_index[27]], outputHeight, outputWidth);
        PointF point_30 = PointTransform.mirrorToPixels(facePoints[point_index[30]], outputHeight, outputWidth);
        // Rotation comes from landmarks 27 and 30 after PointTransform.mirrorToPixels, not from
        // the faceAngle argument.
        float face_angle = angleBetween(point_30, point_27);
        PointF sum = new PointF();

        int mirrorOffX = config.anchorX;
        int mirrorOffY = config.anchorY;
        // Half the sprite size in whole pixels, e.g. width 361 gives 180.
        int pixelOffX = config.width >> 1;
        int pixelOffY = config.height >> 1;
        PointF left = PointTransform.mirrorToPixels(facePoints[point_index[config.leftPointIndex]], outputHeight, outputWidth);
        PointF right = PointTransform.mirrorToPixels(facePoints[point_index[config.rightPointIndex]], outputHeight, outputWidth);
        double distance = distance(left.x, left.y, right.x, right.y);
        // Scales the sprite by landmark spacing: distance 110, referenceDistance 220 and width 360
        // give height 180, and config.height 240 then gives width 120.
        float height = (float) distance / config.referenceDistance * config.width;
        float width = height * config.height / config.width;


        int[] chinIndex = config.anchorPointIndices;
        // Averages the anchor landmarks with x mirrored as 1-x: points (0.4,0.5) and (0.6,0.7) sum
        // to (1.0,1.2) and average (0.5,0.6). An empty anchorPointIndices divides by zero and
        // gives NaN.
        for (int i = 0; i < chinIndex.length; i++) {
            PointF pointf = facePoints[point_index[chinIndex[i]]];
            sum.x += 1.0F - pointf.x;
            sum.y += pointf.y;
        }

        float heightReset = outputHeight;
        // Wide outputs use a 3:4 height: 1280x720 has ratio 0.5625, so heightReset becomes 960.
        if ((float) outputHeight / outputWidth < 0.75f) {
            heightReset = outputWidth * 0.75f;
        }

        // Offset from the sprite center to its anchor pixel, scaled by landmark distance into
        // output units, before rotation by the face angle.
        float[] point = new float[]{-(float) ((float) (pixelOffX - mirrorOffX) / config.width * distance / heightReset),
                                    (float) ((float) (pixelOffY - mirrorOffY) / config.height * distance / outputWidth), 0.0f, 1.0f};

        float[] rotateMatrix = new float[16];
        Matrix.setIdentityM(rotateMatrix, 0);
        Matrix.rotateM(rotateMatrix, 0, face_angle * 180.0f / 3.1415927f, 0.0F, 0.0F, 1.0F);
        Matrix.multiplyMV(point, 0, rotateMatrix, 0, point, 0);
        // A compound assignment, so point[1] is multiplied by sin(faceAngle)*0.5 + 1, a factor
        // between 0.5 and 1.5.
        float tx = point[1] *= (float) Math.sin(faceAngle * Math.PI / 180.0) * 0.5F + 1.0F;
        float ty = -point[0] * imgRatio;

        // The rotated components are added crosswise: ty shifts x and tx shifts y.
        sum.x = sum.x / chinIndex.length + ty;
        sum.y = sum.y / chinIndex.length + tx;

        // Rotates by face_angle about the computed center, scaling x by imgRatio around the
        // rotation so that it happens in aspect-corrected space.
        Matrix.setIdentityM(transformMatrix, 0);
        Matrix.scaleM(transformMatrix, 0, imgRatio, 1.0F, 1.0F);
        Matrix.translateM(transformMatrix, 0, sum.x / imgRatio, sum.y, 0.0f);
        Matrix.rotateM(transformMatrix, 0, face_angle * 180.0f / 3.1415927f, 0.0F, 0.0F, 1.0F);
        Matrix.translateM(transformMatrix, 0, -sum.x / imgRatio, -sum.y, 0.0f);
        Matrix.scaleM(transformMatrix,0, 1.0F / imgRatio, 1.0F, 1.0F);

        GLES20.glUniform2fv(this.alignPointLocations[faceIndex], 1, new float[]{sum.x, sum.y}, 0);
        GLES20.glUniform2fv(this.sizeLocations[faceIndex], 1, new float[]{height / outputHeight, width / outputWidth}, 0);
        GLES20.glUniformMatrix4fv(this.rotateMatrixLocations[faceIndex], 1, false, transformMatrix, 0);

    }
}
