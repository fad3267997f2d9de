package com.xy.merchant.mine;

import android.view.View;

import com.xy.merchant.AppTest;
import com.xy.merchant.R;
import com.xy.merchant.module.mine.MineAccountFragment;

/** What the mine tab's tests share: the way to the tab. */
abstract class MineScreens extends AppTest {

    /** Logs in, opens the main screen and taps its fourth tab; returns the mine tab's view. */
    View openMineTab() {
        return openTab(R.id.cl_mine, MineAccountFragment.class).getView();
    }
}
