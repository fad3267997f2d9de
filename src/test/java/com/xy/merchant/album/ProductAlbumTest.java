/*
 * Tests a product's album screen against the backend's product rows, each read as a type number
 * and a storage key, with 1 marking the cover and 2 a banner. open turns the backend's product
 * JSON into a ProductBean and routes to the screen with it. chooseUpload walks the add tile, the
 * camera or gallery sheet and then the cover or banner sheet, in that order. Product 1 starts with
 * a cover and three banners behind a grid of five tiles; product 2 has two pictures behind a grid
 * of three.
 */
package com.xy.merchant.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.xy.merchant.R;
import com.xy.merchant.core.http.OnNetSubscriber;
import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.domain.bean.product.ProductBean;
import com.xy.merchant.module.CameraAlbumDialogFragment;
import com.xy.merchant.module.product.album.ProductAlbumActivity;
import com.xy.merchant.module.product.album.ProductAlbumBrowseFragment;
import com.xy.merchant.module.product.album.ProductAlbumTypeDialogFragment;
import com.xy.merchant.service.ProductService;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A product's pictures, and the cover and banner rules they keep. */
public class ProductAlbumTest extends AlbumTest {

    private ProductAlbumActivity activity;
    private RecyclerView grid;

    /** Opens the album of the product as the product list's album button does. */
    private void open(int productId) {
        logIn();
        ProductBean bean = new Gson().fromJson(backend.product(productId), ProductBean.class);
        ARouter.getInstance().build("/product/act/album/update").withInt("ProductPos", 0).withParcelable("ProductBean", bean).navigation();
        activity = startNext(ProductAlbumActivity.class);
        grid = activity.findViewById(R.id.rv_album);
    }

    private void chooseUpload(int tiles, int source, int type) {
        // tiles is the count the grid must reach before its add tile is clicked: 5 for product 1,
        // and 1 once product 2 has no pictures left.
        tile(grid, tiles, 0).performClick();
        clickInSheet(activity.getSupportFragmentManager(), CameraAlbumDialogFragment.class, source);
        clickInSheet(activity.getSupportFragmentManager(), ProductAlbumTypeDialogFragment.class, type);
    }

    @Test
    public void galleryPictureUploadedAsFourthBannerReplacesTheOldest() throws Exception {
        open(1);
        // The cover mark sits on position 1, the first picture after the add tile.
        assertEquals(View.VISIBLE, tile(grid, 5, 1).findViewById(R.id.cl_cover).getVisibility());
        chooseUpload(5, R.id.tv_album, R.id.tv_banner);
        File picture = pickFromGallery(activity, plain(Color.GREEN), new File(app.getCacheDir(), "gallery.png"));
        String key = key("merchant/commodity/", picture);

        waitForToast("上传成功");
        assertArrayEquals(bytes(picture), backend.object(key));
        // The banners were 202, 203 and 204. After a fourth is added only three remain: 202, the
        // oldest, is gone and the new key is appended as type 2, while cover 201 keeps its row.
        assertEquals(Arrays.asList("1 merchant/commodity/seed-1-201.png", "2 merchant/commodity/seed-1-203.png",
                "2 merchant/commodity/seed-1-204.png", "2 " + key), rows(backend.productAlbums(1)));
    }

    @Test
    public void cameraPictureUploadedAsCoverTakesTheCoversPlace() throws Exception {
        open(1);
        chooseUpload(5, R.id.tv_camera, R.id.tv_cover);
        File photo = takePhoto(activity, plain(Color.BLUE));
        String key = key("merchant/commodity/", photo);

        waitForToast("上传成功");
        assertArrayEquals(bytes(photo), backend.object(key));
        // The old cover 201 is removed rather than turned into a banner, and the new photo is the
        // only row of type 1.
        assertEquals(Arrays.asList("2 merchant/commodity/seed-1-202.png", "2 merchant/commodity/seed-1-203.png",
                "2 merchant/commodity/seed-1-204.png", "1 " + key), rows(backend.productAlbums(1)));
    }

    /** Opens the picture at the tile in the browse sheet and clicks the button there. */
    private ProductAlbumBrowseFragment browse(int position, int button) {
        tile(grid, 3, position).performClick();
        return clickInSheet(activity.getSupportFragmentManager(), ProductAlbumBrowseFragment.class, button);
    }

    private void close(ProductAlbumBrowseFragment sheet) {
        sheet.getDialog().findViewById(R.id.iv_close).performClick();
        waitFor(() -> shown(activity.getSupportFragmentManager(), ProductAlbumBrowseFragment.class) == null);
    }

    /** Waits for the grid of product 2's two pictures to mark the tile as the cover, and only it. */
    private void waitForCoverMarkAt(int position) {
        // Positions 1 and 2 are the two pictures, so 3 - position is the other one. For position
        // 2, the check wants the mark on tile 2 and none on tile 1.
        waitFor(() -> tile(grid, 3, position).findViewById(R.id.cl_cover).getVisibility() == View.VISIBLE
                && tile(grid, 3, 3 - position).findViewById(R.id.cl_cover).getVisibility() == View.GONE);
    }

    @Test
    public void browseSetsCoverThenBannerThenDeletesThenANewCoverIsUploaded() throws Exception {
        open(2);
        // Tile 2 holds picture 206; making it the cover turns 205 into a banner, so the rows still
        // hold a single cover.
        ProductAlbumBrowseFragment sheet = browse(2, R.id.btn_set_cover);
        waitForToast("设置成功");
        assertEquals(Arrays.asList("2 merchant/commodity/seed-2-205.png", "1 merchant/commodity/seed-2-206.png"), rows(backend.productAlbums(2)));
        assertEquals(View.GONE, sheet.getDialog().findViewById(R.id.btn_set_banner).getVisibility());
        close(sheet);
        waitForCoverMarkAt(2);

        // Clears the toasts so the wait below sees the second 设置成功 and not the first.
        ShadowToast.reset();
        sheet = browse(2, R.id.btn_set_banner);
        waitForToast("设置成功");
        // Setting the cover at tile 2 as a banner hands the cover to the other picture, 205, and
        // the mark then moves to position 1.
        assertEquals(Arrays.asList("1 merchant/commodity/seed-2-205.png", "2 merchant/commodity/seed-2-206.png"), rows(backend.productAlbums(2)));
        close(sheet);
        waitForCoverMarkAt(1);

        ProductAlbumBrowseFragment deleting = browse(2, R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        // Deleting tile 2 removes banner 206 and leaves cover 205 alone.
        waitFor(() -> backend.productAlbums(2).size() == 1);
        assertEquals(Arrays.asList("1 merchant/commodity/seed-2-205.png"), rows(backend.productAlbums(2)));

        // The same sheet, still open, now deletes the one picture left, which is the cover.
        deleting.getDialog().findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        // As the user sees it: the deleted cover's tile is gone from the grid.
        waitFor(() -> grid.findViewById(R.id.cl_cover) == null);
        ShadowToast.reset();
        // With no pictures left the grid holds only the add tile, and the new cover becomes the
        // product's only row.
        chooseUpload(1, R.id.tv_camera, R.id.tv_cover);
        File photo = takePhoto(activity, plain(Color.BLUE));
        waitForToast("上传成功");
        assertEquals(Arrays.asList("1 " + key("merchant/commodity/", photo)), rows(backend.productAlbums(2)));
    }

    @Test
    public void refusedPermissionsOpenNoChooser() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        open(1);
        tile(grid, 5, 0).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The answer denies the first requested permission and grants the other two; that single
        // denial is enough for the 没有权限 toast, and no chooser opens.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitForToast("没有权限");
        assertNull(shown(activity.getSupportFragmentManager(), CameraAlbumDialogFragment.class));
    }

    @Test
    public void galleryPictureThatIsNoFileLeavesTheScreenUsable() {
        open(1);
        chooseUpload(5, R.id.tv_album, R.id.tv_banner);
        ShadowActivity.IntentForResult pick = startedForResult(activity);
        // This content address names no file, so the upload has nothing to read and has to end in
        // the failure toast.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/404")));
        waitForFailure("上传失败：");
    }

    /** Takes a photo as product 1's fourth banner and waits for the failure's toast. */
    private void photoAsBannerFails(String toast) throws Exception {
        chooseUpload(5, R.id.tv_camera, R.id.tv_banner);
        takePhoto(activity, plain(Color.BLUE));
        waitForFailure(toast);
    }

    @Test
    public void tokenRequestThatFailsLeavesTheScreenUsable() throws Exception {
        open(1);
        // The storage token request fails with a 500, and the toast carries that HTTP error text.
        backend.failNext("POST sys-storage/v1/sts-token");
        photoAsBannerFails("HTTP 500 Internal Server Error");
    }

    @Test
    public void uploadTheStoreRefusesLeavesTheScreenUsable() throws Exception {
        open(1);
        // The token is granted, but the store refuses the object, which gives the app's own upload
        // failure toast.
        backend.refuseNextUpload();
        photoAsBannerFails("上传失败：");
    }

    @Test
    public void pictureTheServerFailsToRecordLeavesTheScreenUsable() throws Exception {
        open(1);
        // The object is stored, but recording it as a product picture fails, the last of the three
        // steps.
        backend.failNext("POST sys-warehouse/v1/commodity-album");
        photoAsBannerFails("HTTP 500 Internal Server Error");
    }

    @Test
    public void coverDeletedElsewhereThenReplacedHereLeavesTheScreenUsable() throws Exception {
        open(1);
        tile(grid, 5, 1);
        // Another device deletes the cover this screen still shows.
        ProductService.deleteProductAlbum(10086, 201, null, new OnNetSubscriber<RespBean<EmptyData>>() {
            @Override
            public void onSuccess(RespBean<EmptyData> bean) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        waitFor(() -> backend.productAlbums(1).size() == 3);
        chooseUpload(5, R.id.tv_camera, R.id.tv_cover);
        takePhoto(activity, plain(Color.BLUE));
        // Replacing a cover that the server no longer has is refused with 参数非法.
        waitForFailure("参数非法");
    }

    @Test
    public void rotatedScreenLeavesNoOldScreenOnTheEventBus() {
        logIn();
        ProductBean bean = new Gson().fromJson(backend.product(1), ProductBean.class);
        ARouter.getInstance().build("/product/act/album/update").withInt("ProductPos", 0).withParcelable("ProductBean", bean).navigation();
        // Built from the intent the route started, so the product extras reach the recreated
        // screen too.
        ActivityController<ProductAlbumActivity> controller =
                Robolectric.buildActivity(ProductAlbumActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        recreateAndCheckTheEventBus(controller);
    }
}
