/*
 * Copies the "WebUrl" and "Title" extras of the starting intent into H5BrowseActivity's webUrl and
 * title fields when ARouter injects the activity. Each extra is read from the same Bundle lookup
 * that was null-checked.
 */
package com.xy.merchant.module.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class H5BrowseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given anything but an H5BrowseActivity.
    H5BrowseActivity substitute = (H5BrowseActivity)target;
    // Without extras, or without a key, each field keeps its current value (null initially).
    substitute.webUrl = substitute.getIntent().getExtras() == null ? substitute.webUrl : substitute.getIntent().getExtras().getString("WebUrl", substitute.webUrl);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("Title", substitute.title);
  }
}
