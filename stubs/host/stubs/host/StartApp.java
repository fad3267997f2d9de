/*
 * Stand-in for the phone: starts the app as its user would, in Robolectric (its host here). The
 * stand-in backend and picture store start first and server.url and cdn.url point the app at them; then the
 * launcher activity of the manifest starts (XApp created by Robolectric), each screen the app opens
 * is started in turn, and the screen shown last is written as a PNG.
 *
 *   mvn test -Dtest=StartApp [-Dapp.account=13800138000 -Dapp.password=123456] [-Dapp.screen=screen.png]
 *
 * With an account and password given, they are typed into the login screen and login is tapped.
 */
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.xy.merchant.R;
import com.xy.merchant.global.XApp;
import com.xy.merchant.module.mine.LoginActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(application = XApp.class, qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private Application app;

    @Test
    public void run() throws Exception {
        Backend backend = Backend.start();
        System.setProperty("server.url", backend.url());
        System.setProperty("cdn.url", backend.cdnUrl());
        app = RuntimeEnvironment.getApplication();
        // The user allows what the app asks for.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = follow(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get());
        String account = System.getProperty("app.account");
        if (shown instanceof LoginActivity && account != null) {
            ((EditText) shown.findViewById(R.id.et_account)).setText(account);
            ((EditText) shown.findViewById(R.id.et_password)).setText(System.getProperty("app.password", ""));
            shown.findViewById(R.id.btn_login).performClick();
            shown = follow(shown);
        }
        run(3000);
        Bitmap screen = InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
        String file = System.getProperty("app.screen", "screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + shown.getClass().getSimpleName() + "; screen written to " + file);
        backend.stop();
    }

    /** Starts each screen the app asks for, until it asks for none within 5 seconds; returns the last. */
    private Activity follow(Activity shown) throws Exception {
        while (true) {
            long end = System.currentTimeMillis() + 5000;
            while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                run(20);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                return shown;
            }
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
    }

    /** Lets the app's main thread run for the given time, its clock going on with the real one. */
    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
