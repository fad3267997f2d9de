/*
 * Copies the activity's launch Intent extras "ProductPos" and "ProductBean" into its productPos
 * and bean fields, and must run before the activity reads them. productPos keeps its current value
 * when the extra is absent, while bean becomes null.
 */
package com.xy.merchant.module.product.album;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xy.merchant.domain.bean.product.ProductBean;

public class ProductAlbumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductAlbumActivity substitute = (ProductAlbumActivity)target;
    substitute.productPos = substitute.getIntent().getIntExtra("ProductPos", substitute.productPos);
    substitute.bean = (ProductBean) substitute.getIntent().getParcelableExtra("ProductBean");
  }
}
