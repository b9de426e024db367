// Stand-in for the TVK player SDK's effect description handed to its native effect engine
// (tvkmonet.monetprocess.processnative): the engine is not here; the fields an effect is built from.
package com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative;

public class TVKMonetEffect {
    public int mEffectType;
    public int mEffectParamSize;
    public TVKMonetEffectParam[] mEffectParam;
}
