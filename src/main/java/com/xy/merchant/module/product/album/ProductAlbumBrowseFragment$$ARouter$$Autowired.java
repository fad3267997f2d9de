/*
 * Reads the "AlbumPos" int and the "AlbumList" list from the fragment's arguments into its fields.
 * getArguments must not be null. A missing position reads as 0, and a missing list as null.
 */
package com.xy.merchant.module.product.album;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductAlbumBrowseFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductAlbumBrowseFragment substitute = (ProductAlbumBrowseFragment)target;
    substitute.albumPos = substitute.getArguments().getInt("AlbumPos");
    substitute.albumList = (java.util.ArrayList<com.xy.merchant.domain.bean.product.ProductAlbumBean>)substitute.getArguments().getSerializable("AlbumList");
  }
}
