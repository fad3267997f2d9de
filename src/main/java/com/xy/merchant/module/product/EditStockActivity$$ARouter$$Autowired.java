/*
 * Fills EditStockActivity's productPos and bean from the launching Intent's "ProductPos" int and
 * "ProductBean" Parcelable extras. A missing ProductPos keeps the field's current value, and a
 * missing ProductBean leaves bean null.
 */
package com.xy.merchant.module.product;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xy.merchant.domain.bean.product.ProductBean;

public class EditStockActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditStockActivity substitute = (EditStockActivity)target;
    substitute.productPos = substitute.getIntent().getIntExtra("ProductPos", substitute.productPos);
    substitute.bean = (ProductBean) substitute.getIntent().getParcelableExtra("ProductBean");
  }
}
