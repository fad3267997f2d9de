package com.xy.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.core.sqlite.impl.StaffDaoUtils;
import com.xy.merchant.domain.bean.staff.StaffBean;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.service.StaffService;

import io.reactivex.subscribers.ResourceSubscriber;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/**
 * What the job tests share: the app as Robolectric starts it (TestApp), the stand-in backend in its
 * seeded state, and the ways a user's steps are waited for and followed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String ACCOUNT = "13800138000";
    protected static final String PASSWORD = "123456";

    protected Application app;
    protected Backend backend;

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = TestApp.backend;
        backend.reset();
    }

    /**
     * Lets the calls a test started end in it: a call that outlasts its test would answer into the
     * next one (its session gone with the backend's reset, it would log that test's staff out).
     */
    @After
    public void endBackgroundCalls() {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread ->
                thread.getName().startsWith("RxCachedThreadScheduler")
                        && thread.getState() != Thread.State.WAITING && thread.getState() != Thread.State.TIMED_WAITING));
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds;
     * network answers and timers end there.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in with the seeded account through StaffService and keeps the staff as LoginActivity does. */
    protected StaffBean logIn() {
        AtomicReference<RespBean<StaffBean>> answer = new AtomicReference<>();
        StaffService.login(ACCOUNT, PASSWORD, null, new ResourceSubscriber<RespBean<StaffBean>>() {
            @Override
            public void onNext(RespBean<StaffBean> respBean) {
                answer.set(respBean);
            }

            @Override
            public void onError(Throwable t) {
                throw new AssertionError(t);
            }

            @Override
            public void onComplete() {
            }
        });
        waitFor(() -> answer.get() != null);
        StaffBean staff = answer.get().getData();
        StaffProvider.getInst().setStaffBean(staff);
        new StaffDaoUtils(app).insertStaff(staff);
        return staff;
    }

    /** Starts the activity the app asked for last, as the system would, and returns it. */
    protected <T extends Activity> T startNext(Class<T> expected) {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The text of the latest toast, from utilcodex's and ToastApp's own toast views too. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast shown", toast);
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
