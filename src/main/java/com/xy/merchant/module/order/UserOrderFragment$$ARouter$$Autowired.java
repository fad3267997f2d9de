/*
 * Fills UserOrderFragment's userId and orderType from its arguments Bundle under the keys "UserId"
 * and "OrderType". A missing key leaves 0 in that field. The fragment must have arguments set
 * before inject runs.
 */
package com.xy.merchant.module.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserOrderFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserOrderFragment substitute = (UserOrderFragment)target;
    substitute.userId = substitute.getArguments().getLong("UserId");
    substitute.orderType = substitute.getArguments().getInt("OrderType");
  }
}
