/*
 * Checks the launcher route: launch resolves the package's launch intent, asserts that it names
 * SplashActivity and runs the splash with it, and startNext then expects the screen that follows.
 */
package com.xy.merchant;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.xy.merchant.module.MainActivity;
import com.xy.merchant.module.SplashActivity;
import com.xy.merchant.module.mine.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher's splash routes to login without a saved staff, to the main screen with one. */
public class StartTest extends AppTest {

    private void launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    @Test
    public void withoutSavedStaffSplashOpensLogin() {
        launch();
        startNext(LoginActivity.class);
    }

    @Test
    public void withSavedStaffSplashOpensMainScreen() {
        logIn();
        // Drops the in-memory staff that logIn set, so the name checked below can only come from
        // the saved copy the app reads back at start.
        com.xy.merchant.domain.provider.StaffProvider.getInst().setStaffBean(null);
        launch();
        MainActivity main = startNext(MainActivity.class);
        assertEquals("王店长", com.xy.merchant.domain.provider.StaffProvider.getInst().getStaffName());
    }
}
