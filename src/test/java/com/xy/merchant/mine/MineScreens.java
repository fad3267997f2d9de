package com.xy.merchant.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.xy.merchant.AppTest;
import com.xy.merchant.R;
import com.xy.merchant.module.MainActivity;
import com.xy.merchant.module.mine.MineAccountFragment;

import org.robolectric.Robolectric;

/** What the mine tab's tests share: the way to the tab, and taps as ButterKnife takes them. */
abstract class MineScreens extends AppTest {

    /** Logs in, opens the main screen and taps its fourth tab; returns the mine tab's view. */
    View openMineTab() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.cl_mine));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineAccountFragment) {
                assertEquals(View.VISIBLE, fragment.getView().getVisibility());
                return fragment.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** A tap, then the main looper runs so ButterKnife takes the next tap too. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
