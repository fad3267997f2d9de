/*
 * Reads the UserId extra from the activity's intent into userId when ARouter injects the activity.
 */
package com.xy.merchant.module.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserOrderActivity substitute = (UserOrderActivity)target;
    // The current userId is the default, so the field keeps its value when the extra is missing.
    substitute.userId = substitute.getIntent().getLongExtra("UserId", substitute.userId);
  }
}
