package com.xy.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.core.sqlite.impl.StaffDaoUtils;
import com.xy.merchant.domain.bean.staff.StaffBean;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.module.MainActivity;
import com.xy.merchant.service.StaffService;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.Backend;

/**
 * What the tests share: the app as Robolectric starts it (TestApp), the stand-in backend in its
 * seeded state, the ways a user's steps are taken, waited for and followed, and the host's camera and gallery.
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

    /** Logs in and opens the main screen. */
    protected MainActivity openMain() {
        logIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Recreates the activity as a rotation does: the old instance leaves the event bus, the new one is on it. */
    protected static void recreateAndCheckTheEventBus(ActivityController<? extends Activity> controller) {
        Activity old = controller.get();
        controller.recreate();
        assertFalse(EventBus.getDefault().isRegistered(old));
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));
    }

    /** Opens the main screen and taps the tab's entry in its bar; returns the tab, checked to be shown. */
    protected <T extends Fragment> T openTab(int entry, Class<T> type) {
        MainActivity main = openMain();
        click(main.findViewById(entry));
        T tab = fragment(main, type);
        assertFalse(tab.isHidden());
        assertEquals(View.VISIBLE, tab.getView().getVisibility());
        return tab;
    }

    /** The activity's fragment of that type. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap, then the main looper runs so ButterKnife takes the next tap too. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants the camera and storage permissions the screens ask for. */
    protected void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Grants the permissions and mounts the external storage the picture screens write to. */
    protected void allowPictures() {
        grantPermissions();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The text of the latest toast, from utilcodex's and ToastApp's own toast views too. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast shown", toast);
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        List<TextView> texts = views(toast.getView(), TextView.class);
        return texts.isEmpty() ? null : texts.get(0).getText().toString();
    }

    /** Waits for the latest toast to say the text. */
    protected static void waitForToast(String text) {
        try {
            waitFor(() -> ShadowToast.getLatestToast() != null && text.equals(latestToast()));
        } catch (AssertionError e) {
            assertEquals(text, latestToast());
        }
    }

    /** Waits for a toast that starts with the text, then checks the loading dialog is closed. */
    protected static void waitForFailure(String toast) {
        waitFor(() -> ShadowToast.getLatestToast() != null && latestToast().startsWith(toast));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The views of the type in the tree from the view down, in order; a match is not searched further. */
    protected static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> views = new ArrayList<>();
        if (type.isInstance(view)) {
            views.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return views;
    }

    /** The sheet or dialog fragment of that class the manager shows now, or null. */
    protected static <T extends DialogFragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            Dialog dialog = type.isInstance(fragment) ? ((DialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Waits for the shown sheet of that class and clicks the view in it. */
    protected static <T extends DialogFragment> T clickInSheet(FragmentManager manager, Class<T> type, int viewId) {
        waitFor(() -> shown(manager, type) != null);
        T sheet = shown(manager, type);
        sheet.getDialog().findViewById(viewId).performClick();
        return sheet;
    }

    /** The next activity the activity started for a result, once it has. */
    protected static IntentForResult startedForResult(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The camera the activity started writes the photo to the output the app gave and answers without data. */
    protected static File takePhoto(Activity activity, Bitmap photo) throws IOException {
        IntentForResult capture = startedForResult(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        File file = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        save(photo, file);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        return file;
    }

    /** The gallery the activity started hands back the picture, saved to the file. */
    protected static File pickFromGallery(Activity activity, Bitmap picture, File file) throws IOException {
        IntentForResult pick = startedForResult(activity);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        save(picture, file);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    /** Writes the picture to the file as a PNG or a JPEG, as the file's name says. */
    protected static void save(Bitmap picture, File file) throws IOException {
        Bitmap.CompressFormat format = file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(format, 90, out);
        }
    }

    /** A photo of random pixels from the seed, one that compressing makes smaller. */
    protected static Bitmap noise(long seed, int width, int height) {
        return Bitmap.createBitmap(new Random(seed).ints(width * height).toArray(), width, height, Bitmap.Config.ARGB_8888);
    }

    /** The server's album rows as "type key", in the order it answers them. */
    protected static List<String> rows(JsonArray albums) {
        List<String> rows = new ArrayList<>();
        for (JsonElement element : albums) {
            JsonObject album = element.getAsJsonObject();
            String url = album.get("img_url").getAsString();
            rows.add(album.get("img_type").getAsInt() + " " + url.substring(url.indexOf("/merchant/") + 1));
        }
        return rows;
    }

    /** What the address answers, as the app's picture loading fetches it. */
    protected static byte[] served(String address) throws IOException {
        try (InputStream in = new URL(address).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The picture store's key the app gives the file: its MD5 and extension under the folder. */
    protected static String key(String folder, File file) {
        return folder + EncryptUtils.encryptMD5File2String(file) + file.getName().substring(file.getName().lastIndexOf('.'));
    }
}
