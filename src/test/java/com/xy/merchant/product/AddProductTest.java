/*
 * Runs the add-product form end to end against the test backend: fillForm enters name, price type,
 * price and intro, choose opens the camera-or-album sheet from a picture view, and takePhoto or a
 * gallery result supplies the picture. The full test checks the created product, its album rows
 * and that each stored picture is smaller than its file. The other tests make one step fail, by
 * price, picture source, album record or store, and wait for that step's toast.
 */
package com.xy.merchant.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.xy.merchant.R;
import com.xy.merchant.module.CameraAlbumDialogFragment;
import com.xy.merchant.module.product.AddProductActivity;
import com.xy.merchant.module.product.PriceTypeDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** A product added with its price type, cover and banner, and the form's checks. */
public class AddProductTest extends ProductTest {

    private void fillForm(AddProductActivity add, String intro) {
        ((EditText) add.findViewById(R.id.et_product_name)).setText("牛肉拉面");
        add.findViewById(R.id.tv_price_type).performClick();
        // The sheet's choice reaches the label asynchronously, so the test waits for it before
        // typing the price.
        clickInSheet(add.getSupportFragmentManager(), PriceTypeDialogFragment.class, R.id.btn_score);
        waitFor(() -> ((TextView) add.findViewById(R.id.tv_price_type)).getText().toString().equals("积分"));
        ((EditText) add.findViewById(R.id.et_product_price)).setText("12");
        ((EditText) add.findViewById(R.id.et_intro)).setText(intro);
    }

    private static void choose(AddProductActivity add, int view, int source) {
        add.findViewById(view).performClick();
        clickInSheet(add.getSupportFragmentManager(), CameraAlbumDialogFragment.class, source);
    }

    @Test
    public void productIsCreatedWithCompressedUploadedCoverAndBanners() throws IOException {
        allowPictures();
        RecyclerView list = openProductTab();
        products.getView().findViewById(R.id.cl_add).performClick();
        AddProductActivity add = startNext(AddProductActivity.class);
        fillForm(add, "手工拉面");

        // The cover comes from the camera; after that tv_retry_upload opens the same sheet for the
        // banner pictures, first from the album and then from the camera.
        choose(add, R.id.iv_cover, R.id.tv_camera);
        File cover = takePhoto(add, noise(1, 800, 600));
        String coverKey = key("merchant/commodity/", cover);
        choose(add, R.id.tv_retry_upload, R.id.tv_album);
        File banner = pickFromGallery(add, noise(2, 800, 600), new File(app.getFilesDir(), "banner.jpg"));
        choose(add, R.id.tv_retry_upload, R.id.tv_camera);
        File photo = takePhoto(add, noise(3, 800, 600));
        waitFor(() -> ((RecyclerView) add.findViewById(R.id.rv_banner_pic)).getAdapter().getItemCount() == 3);

        add.findViewById(R.id.btn_sure).performClick();
        waitFor(add::isFinishing);
        assertEquals("创建成功", latestToast());
        waitFor(() -> rowText(list, 0, R.id.tv_product_name).equals("牛肉拉面"));
        JsonObject product = backend.product(1001);
        // The score type is stored as currency_type 2, and the price 12 as 1200, in cents.
        assertEquals(2, product.get("currency_type").getAsInt());
        assertEquals(1200, product.get("trans_price").getAsInt());
        assertEquals("手工拉面", product.get("intro").getAsString());

        String bannerKey = key("merchant/commodity/", banner);
        String photoKey = key("merchant/commodity/", photo);
        // Album rows pair a kind with a storage key, kind 1 for the cover and 2 for each banner;
        // they are compared as a set, since their order is not checked.
        assertEquals(Set.of("1 " + coverKey, "2 " + bannerKey, "2 " + photoKey), new HashSet<>(rows(backend.productAlbums(1001))));
        // Each stored object is smaller than its source file, which shows the pictures are
        // compressed before upload.
        assertTrue(backend.object(coverKey).length < cover.length());
        assertTrue(backend.object(bannerKey).length < banner.length());
        assertTrue(backend.object(photoKey).length < photo.length());
    }

    @Test
    public void formWithoutIntroIsRefused() {
        logIn();
        AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class).setup().get();
        // An intro of a single space is refused like an empty one, with the toast asking for the
        // product details.
        fillForm(add, " ");
        add.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入商品详情", latestToast());
    }

    /** The form filled in with a photo as cover; the banner comes from the gallery as the Uri. */
    private AddProductActivity formWithBannerFromGallery(String price, Uri banner) throws IOException {
        allowPictures();
        logIn();
        AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class).setup().get();
        fillForm(add, "手工拉面");
        ((EditText) add.findViewById(R.id.et_product_price)).setText(price);
        choose(add, R.id.iv_cover, R.id.tv_camera);
        takePhoto(add, noise(1, 80, 60));
        choose(add, R.id.tv_retry_upload, R.id.tv_album);
        IntentForResult pick = startedForResult(add);
        // Hands the screen the gallery's answer directly, with the given Uri as its data, instead
        // of going through pickFromGallery.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(banner));
        return add;
    }

    /** Sends the form and waits for the toast that starts with the text; the loading dialog is gone by then. */
    private static void sendAndWaitForFailure(AddProductActivity add, String toast) {
        add.findViewById(R.id.btn_sure).performClick();
        waitForFailure(toast);
    }

    @Test
    public void productTheServerRefusesLeavesTheFormUsable() throws IOException {
        File banner = new File(app.getFilesDir(), "banner.jpg");
        // A negative price, -12, is what the backend answers with its invalid-parameter toast.
        AddProductActivity add = formWithBannerFromGallery("-12", Uri.fromFile(banner));
        sendAndWaitForFailure(add, "参数非法");
    }

    @Test
    public void bannerThatIsNoFileLeavesTheFormUsable() throws IOException {
        // A content Uri with no file behind it makes the upload fail; the toast only has to start
        // with the upload-failure text.
        AddProductActivity add = formWithBannerFromGallery("12", Uri.parse("content://media/external/images/media/404"));
        sendAndWaitForFailure(add, "上传失败：");
    }

    /** The form with a photo as cover and a picture from the gallery as banner. */
    private AddProductActivity formWithPictures() throws IOException {
        File banner = new File(app.getFilesDir(), "banner.jpg");
        // Unlike in the price test, the banner file is written first, so the failures below come
        // from the backend or the store.
        save(noise(2, 80, 60), banner);
        return formWithBannerFromGallery("12", Uri.fromFile(banner));
    }

    @Test
    public void pictureTheServerFailsToRecordLeavesTheFormUsable() throws IOException {
        AddProductActivity add = formWithPictures();
        // The pictures upload, but the call recording them in the product's album answers 500.
        backend.failNext("POST sys-warehouse/v1/commodity-album");
        sendAndWaitForFailure(add, "HTTP 500 Internal Server Error");
    }

    @Test
    public void pictureTheStoreRefusesLeavesTheFormUsable() throws IOException {
        AddProductActivity add = formWithPictures();
        // Here the storage itself refuses the next upload.
        backend.refuseNextUpload();
        sendAndWaitForFailure(add, "上传失败：");
    }

    @Test
    public void rotatedFormLeavesNoOldScreenOnTheEventBus() {
        logIn();
        // recreateAndCheckTheEventBus recreates this set-up screen as a rotation would.
        ActivityController<AddProductActivity> controller = Robolectric.buildActivity(AddProductActivity.class).setup();
        recreateAndCheckTheEventBus(controller);
    }
}
