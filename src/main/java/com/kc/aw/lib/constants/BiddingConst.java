/*
 * Groups string codes used when reporting bidding results. One nested annotation type holds ad
 * network ids plus codes for which side beat a lost bid, and the other holds loss reasons.
 */
package com.kc.aw.lib.constants;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public class BiddingConst {

    @Keep
    public @interface ADN_ID{
        String CSJ = "101";
        String YLH = "102";
        String BD = "103";
        String KS = "104";
        String HW = "105";
        String OPPO = "106";
        String VIVO = "107";
        String ADMOB = "108";
        String MINTEGRAL = "109";
        String SIGMOB = "110";
        String MM = "111";
        String QM = "112";
        String OTHER = "-1";
        /*出价落败：同一adn参与竞价中出价落败*/
        String LOSE_TO_NORMAL_IN_SAME_ADN = "901";
        String LOSE_TO_HB_IN_SAME_ADN = "902";
        String LOSE_TO_OWN_ADN = "903";
        String LOSE_TO_OTHER_ADN = "904";
    }

    @Keep
    public @interface BIDDING_LOSS {
        /*出价落败：出价低于普通类型参与竞价的广告源出价*/
        String WITH_LOW_PRICE_IN_NORMAL = "1001";
        String WITH_LOW_PRICE_IN_HB = "1002";
        String WITH_BIDDING_TIMEOUT = "1003";
        String WITH_EXPIRE = "1004";
        String WITH_OTHER = "1005";//其他场景
    }
}
