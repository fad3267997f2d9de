/*
 * Copies the int stored under "EventType" in the fragment's arguments into
 * CustomDialogFragment.eventType when ARouter.inject is called on the fragment.
 */
package com.xy.merchant.module;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomDialogFragment substitute = (CustomDialogFragment)target;
    {
      // The fragment's arguments must be set before injection. A missing key reads as 0.
      substitute.eventType = substitute.getArguments().getInt("EventType");
    }
  }
}
