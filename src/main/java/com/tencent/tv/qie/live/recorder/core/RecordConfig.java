/*
 * Serializable holder of recording defaults: beauty on with four slider values, face/eye off at 50
 * each, no filter, malv 1024, zhenlv 20 and 960×540.
 */
package com.tencent.tv.qie.live.recorder.core;

import java.io.Serializable;

public class RecordConfig  implements Serializable{

    public boolean isBeautyOpen=true;
    public boolean isFaceEyeOpen=false;
    public int[] beautyValues = new int[]{81, 59, 56, 16};
    public int face = 50, eye = 50;
    public FilterType filterType=null;
    public int malv=1024;
    public int zhenlv=20;
    public boolean isSyncRecoder=false;

    //默认960*540
    public String resolutionStr="960×540";
    public RecordConfig(){

    }

}
