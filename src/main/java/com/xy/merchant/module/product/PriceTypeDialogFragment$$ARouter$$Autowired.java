/*
 * Copies the int argument "PriceType" from a PriceTypeDialogFragment's arguments Bundle into its
 * priceType field when ARouter injects it.
 */
package com.xy.merchant.module.product;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PriceTypeDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PriceTypeDialogFragment substitute = (PriceTypeDialogFragment)target;
    // getArguments() must not be null here, and a Bundle without the "PriceType" key gives 0.
    substitute.priceType = substitute.getArguments().getInt("PriceType");
  }
}
