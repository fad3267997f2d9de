/*
 * Copies the OrderType value from the fragment's arguments into orderType when ARouter injects the
 * fragment.
 */
package com.xy.merchant.module.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderFragment substitute = (OrderFragment)target;
    // getArguments must be non-null here, or this throws NullPointerException; Bundle.getInt
    // yields 0 for a missing key.
    substitute.orderType = substitute.getArguments().getInt("OrderType");
  }
}
