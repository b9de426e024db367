/*
 * Lets ARouter inject PayVideoBottomDialog: inject casts the target and copies its "pay_video"
 * Serializable argument into mPayVideo.
 */
package com.tencent.tv.qie.demandvideo.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class PayVideoBottomDialog$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayVideoBottomDialog substitute = (PayVideoBottomDialog) target;
    // The dialog must have arguments, or getArguments() returns null and this call throws. If the
    // "pay_video" key is missing, the field becomes null.
    substitute.mPayVideo = (ArrayList) substitute.getArguments()
        .getSerializable("pay_video");
  }
}
