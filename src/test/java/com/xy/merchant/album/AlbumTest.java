package com.xy.merchant.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xy.merchant.AppTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the album screens' tests share: the host's gallery and camera, the sheets, the grids. */
public abstract class AlbumTest extends AppTest {

    @Before
    public void allowPictures() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** A small plain picture written to the file. */
    static void draw(File file, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The picture store's key the app gives the file: its MD5 and extension under the folder. */
    static String key(String folder, File file) {
        return folder + EncryptUtils.encryptMD5File2String(file) + file.getName().substring(file.getName().lastIndexOf('.'));
    }

    /** The gallery hands back the picture file for the pick the activity started. */
    File pickFromGallery(Activity activity) throws IOException {
        IntentForResult pick = nextStarted(activity, Intent.ACTION_PICK);
        File file = new File(app.getCacheDir(), "gallery.png");
        draw(file, Color.GREEN);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    /** The camera writes its picture to the output the activity gave and answers without data. */
    static File takePhoto(Activity activity) throws IOException {
        IntentForResult capture = nextStarted(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        draw(file, Color.BLUE);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        return file;
    }

    private static IntentForResult nextStarted(Activity activity, String action) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        return started;
    }

    /** Waits for the shown sheet of that class and clicks the view in it. */
    static <T extends DialogFragment> T clickInSheet(FragmentManager manager, Class<T> type, int viewId) {
        waitFor(() -> shown(manager, type) != null);
        T sheet = shown(manager, type);
        sheet.getDialog().findViewById(viewId).performClick();
        return sheet;
    }

    static <T extends DialogFragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            Dialog dialog = type.isInstance(fragment) ? ((DialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The grid's tile at the adapter position, once the grid holds that many tiles. */
    static View tile(RecyclerView grid, int count, int position) {
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count
                && grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The server's album rows as "type key", in the order it answers them. */
    static List<String> rows(JsonArray albums) {
        List<String> rows = new ArrayList<>();
        for (JsonElement element : albums) {
            JsonObject album = element.getAsJsonObject();
            String url = album.get("img_url").getAsString();
            rows.add(album.get("img_type").getAsInt() + " " + url.substring(url.indexOf("/merchant/") + 1));
        }
        return rows;
    }

    static void waitForToast(String text) {
        waitFor(() -> ShadowToast.getLatestToast() != null && text.equals(latestToast()));
    }

    static byte[] bytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
