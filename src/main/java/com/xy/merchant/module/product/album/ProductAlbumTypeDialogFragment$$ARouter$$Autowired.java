package com.xy.merchant.module.product.album;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductAlbumTypeDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductAlbumTypeDialogFragment substitute = (ProductAlbumTypeDialogFragment)target;
    // Requires an arguments bundle on the fragment; a missing "IsCamera" key reads as false.
    substitute.isCamera = substitute.getArguments().getBoolean("IsCamera");
  }
}
