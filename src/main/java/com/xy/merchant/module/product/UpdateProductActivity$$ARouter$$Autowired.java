/*
 * Copies the launch extras ProductPos and ProductBean into an UpdateProductActivity's fields. A
 * missing ProductPos leaves productPos at its current value, and a missing ProductBean leaves bean
 * null. Because init reads bean directly, that extra must be present.
 */
package com.xy.merchant.module.product;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xy.merchant.domain.bean.product.ProductBean;

public class UpdateProductActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdateProductActivity substitute = (UpdateProductActivity)target;
    substitute.productPos = substitute.getIntent().getIntExtra("ProductPos", substitute.productPos);
    substitute.bean = (ProductBean) substitute.getIntent().getParcelableExtra("ProductBean");
  }
}
