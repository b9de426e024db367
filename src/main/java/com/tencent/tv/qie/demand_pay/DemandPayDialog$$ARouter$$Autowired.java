/*
 * Copies a DemandPayDialog's route arguments from its arguments Bundle into its @Autowired fields,
 * using the same key as each field's annotation. DemandPayDialog runs this through ARouter.inject
 * in onViewCreated, before it reads demandPayInfo. A missing long or int key leaves 0, and a
 * missing object leaves null. getArguments must be non-null, or inject throws.
 */
package com.tencent.tv.qie.demand_pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.pay.model.DemandPayInfo;

public class DemandPayDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DemandPayDialog substitute = (DemandPayDialog)target;
    substitute.demandPayInfo = substitute.getArguments().getParcelable("pay_info");
    substitute.payId = substitute.getArguments().getString("pay_id");
    substitute.playDura = substitute.getArguments().getLong("play_dura");
    substitute.anchorId = substitute.getArguments().getString("anchor_id");
    substitute.nickName = substitute.getArguments().getString("nickName");
    substitute.videoId = substitute.getArguments().getString("videoId");
    substitute.videoName = substitute.getArguments().getString("videoName");
    substitute.cardEnough = substitute.getArguments().getInt("card_enough");
  }
}
