package com.xy.merchant.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xy.merchant.R;
import com.xy.merchant.module.CameraAlbumDialogFragment;
import com.xy.merchant.module.product.AddProductActivity;
import com.xy.merchant.module.product.PriceTypeDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 10: a product added with its price type, cover and banner, and the form's checks. */
public class AddProductTest extends ProductTest {

    private static void writePicture(File file, long seed) throws IOException {
        Random random = new Random(seed);
        int[] pixels = new int[800 * 600];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = random.nextInt();
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 800, 600, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    private void fillForm(AddProductActivity add, String intro) {
        ((EditText) add.findViewById(R.id.et_product_name)).setText("牛肉拉面");
        add.findViewById(R.id.tv_price_type).performClick();
        sheet(add, PriceTypeDialogFragment.class).findViewById(R.id.btn_score).performClick();
        waitFor(() -> ((TextView) add.findViewById(R.id.tv_price_type)).getText().toString().equals("积分"));
        ((EditText) add.findViewById(R.id.et_product_price)).setText("12");
        ((EditText) add.findViewById(R.id.et_intro)).setText(intro);
    }

    private Intent pick(AddProductActivity add, int view, int source) {
        add.findViewById(view).performClick();
        sheet(add, CameraAlbumDialogFragment.class).findViewById(source).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        return shadowOf(add).getNextStartedActivityForResult().intent;
    }

    @Test
    public void productIsCreatedWithCompressedUploadedCoverAndBanner() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecyclerView list = openProductTab();
        products.getView().findViewById(R.id.cl_add).performClick();
        AddProductActivity add = startNext(AddProductActivity.class);
        fillForm(add, "手工拉面");

        Intent camera = pick(add, R.id.iv_cover, R.id.tv_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File cover = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writePicture(cover, 1);
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);

        Intent album = pick(add, R.id.tv_retry_upload, R.id.tv_album);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File banner = new File(app.getFilesDir(), "banner.jpg");
        writePicture(banner, 2);
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(banner)));
        waitFor(() -> ((RecyclerView) add.findViewById(R.id.rv_banner_pic)).getAdapter().getItemCount() == 2);

        add.findViewById(R.id.btn_sure).performClick();
        waitFor(add::isFinishing);
        assertEquals("创建成功", latestToast());
        waitFor(() -> rowText(list, 0, R.id.tv_product_name).equals("牛肉拉面"));
        JsonObject product = backend.product(1001);
        assertEquals(2, product.get("currency_type").getAsInt());
        assertEquals(1200, product.get("trans_price").getAsInt());
        assertEquals("手工拉面", product.get("intro").getAsString());

        Map<Integer, String> albums = new HashMap<>();
        for (JsonElement entry : backend.productAlbums(1001)) {
            albums.put(entry.getAsJsonObject().get("img_type").getAsInt(), entry.getAsJsonObject().get("img_url").getAsString());
        }
        assertEquals(2, albums.size());
        String coverKey = "/merchant/commodity/" + EncryptUtils.encryptMD5File2String(cover) + ".jpg";
        String bannerKey = "/merchant/commodity/" + EncryptUtils.encryptMD5File2String(banner) + ".jpg";
        assertTrue(albums.get(1).endsWith(coverKey));
        assertTrue(albums.get(2).endsWith(bannerKey));
        assertTrue(backend.object(coverKey).length < cover.length());
        assertTrue(backend.object(bannerKey).length < banner.length());
    }

    @Test
    public void formWithoutIntroIsRefused() {
        logIn();
        AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class).setup().get();
        fillForm(add, " ");
        add.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入商品详情", latestToast());
    }
}
