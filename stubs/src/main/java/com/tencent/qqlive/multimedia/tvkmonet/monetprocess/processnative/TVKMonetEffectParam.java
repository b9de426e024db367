// Stand-in for the TVK player SDK's effect parameter handed to its native effect engine
// (tvkmonet.monetprocess.processnative): a keyed value, possibly keyframed.
package com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative;

public class TVKMonetEffectParam {
    public String mParamKey;
    public String mStrValue;
    public boolean isKeyFrameValue;
    public int mKeyFrameSize;
}
