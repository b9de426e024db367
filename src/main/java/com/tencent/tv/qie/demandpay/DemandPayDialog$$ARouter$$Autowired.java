/*
 * Copies the argument bundle of a DemandPayDialog into its public fields, using the same keys as
 * the dialog's @Autowired names. Each string, long and int read passes the field's current value
 * as the default, so a missing key leaves the field as it was. The pay_info parcelable has no
 * default, so a missing key leaves it null.
 */
package com.tencent.tv.qie.demandpay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DemandPayDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DemandPayDialog substitute = (DemandPayDialog)target;
    // Requires the dialog to have an arguments bundle; getArguments() returning null would throw
    // here before any field is set.
    substitute.demandPayInfo = (com.tencent.tv.qie.demandpay.DemandPayInfo)substitute.getArguments().getParcelable("pay_info");
    substitute.payId = substitute.getArguments().getString("pay_id", substitute.payId);
    substitute.playDura = substitute.getArguments().getLong("play_dura", substitute.playDura);
    substitute.anchorId = substitute.getArguments().getString("anchor_id", substitute.anchorId);
    substitute.nickName = substitute.getArguments().getString("nickName", substitute.nickName);
    substitute.videoId = substitute.getArguments().getString("videoId", substitute.videoId);
    substitute.videoName = substitute.getArguments().getString("videoName", substitute.videoName);
    substitute.cardEnough = substitute.getArguments().getInt("card_enough", substitute.cardEnough);
  }
}
