package com.xy.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.xy.merchant.module.SplashActivity;
import com.xy.merchant.module.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithoutSavedStaffOpensLogin() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        System.out.println("after setup " + shadowOf(app).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); next = shadowOf(app).getNextStartedActivity(); System.out.println(i + " " + a.isFinishing() + " " + next + " " + shadowOf(a).peekNextStartedActivity()); }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
