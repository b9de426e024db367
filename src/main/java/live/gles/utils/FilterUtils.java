/*
 * Null-tolerant helpers that pass the IDYGLFilter lifecycle calls to either one filter or a list
 * of filters: attach to a GLSurfaceView and init, change on size or camera updates, drawFrame, and
 * destory. Each helper returns quietly when the filter is null or the list is null or empty. The
 * draw helpers chain filters, so each filter's returned texture id becomes the next filter's
 * input.
 */
package live.gles.utils;

import android.opengl.GLSurfaceView;

import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.List;

import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.VideoConfiguration;
import live.gles.IDYGLFilter;

public class FilterUtils {
    public static void setTransformMatrixCheckNull(IDYGLFilter filter, float[] index) {
        if(filter==null ){
            return;
        }
        filter.setTransformMatrix(index);
    }

    /**
     * Only the list itself is checked for null here; each filter gets the surface view before its
     * init, in list order.
     */
    public static void initCheckNull(GLSurfaceView mGLSurfaceView, List<IDYGLFilter> filterList) {
        if(filterList==null||filterList.size()==0){
            return;
        }
        for (IDYGLFilter filter : filterList) {
            filter.setGLSurfaceView(mGLSurfaceView);
            filter.init();
        }
    }

    /**
     * Runs init without setting a surface view, for callers that have none to pass.
     */
    public static void initCheckNull(IDYGLFilter filter) {
        if(filter==null){
            return;
        }
        filter.init();
    }

    public static void initCheckNull(GLSurfaceView mGLSurfaceView, IDYGLFilter filter) {
        if(filter==null){
            return;
        }
        filter.setGLSurfaceView(mGLSurfaceView);
        filter.init();
    }
    /**
     * Example: input texture 5, filter A returns 8, then filter B returns 12, so 12 comes back. A
     * null or empty list returns 5 unchanged. Every filter in the chain gets the same vertex and
     * texture buffers.
     */
    public static int drawFrameCheckNull(LinkedList<IDYGLFilter> filtersList, int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        int result = textureId;
        if(filtersList==null||filtersList.size()==0){
            return result;
        }
        for (IDYGLFilter filter : filtersList) {
            result = filter.drawFrame(result,vertexBuffer,textureBuffer);
        }
        return result;
    }



    /**
     * On a null filter, the input texture id is handed back, so the caller can always draw the
     * result.
     */
    public static int drawFrameCheckNull(IDYGLFilter filter, int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        int result = textureId;
        if(filter==null){
            return result;
        }
        result = filter.drawFrame(result,vertexBuffer,textureBuffer);
        return result;
    }

    /**
     * Every filter in the list gets the same width, height, camera info and video configuration.
     */
    public static void changeCheckNull(LinkedList<IDYGLFilter> filtersList, int width, int height, CameraInfoBean cameralot, VideoConfiguration mVideoConf) {
        if(filtersList==null||filtersList.size()==0){
            return;
        }
        for (IDYGLFilter filter : filtersList) {
            filter.change(width, height, cameralot, mVideoConf);
        }
    }

    public static void changeCheckNull(IDYGLFilter filter, int width, int height, CameraInfoBean cameralot, VideoConfiguration mVideoConf) {
        if(filter==null){
            return;
        }
        filter.change(width, height, cameralot, mVideoConf);
    }

    public static void destoryCheckNull(LinkedList<IDYGLFilter> mCurrentFilterList) {
        if(mCurrentFilterList==null||mCurrentFilterList.size()==0){
            return;
        }
        for (IDYGLFilter filter : mCurrentFilterList) {
            filter.destory();
        }
    }

    public static void destoryCheckNull(IDYGLFilter mCurrentFilterList) {
        if(mCurrentFilterList==null){
            return;
        }
        mCurrentFilterList.destory();
    }
}
