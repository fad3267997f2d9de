/*
 * Tests the merchant album screen, which shows one AlbumFragment at a time, for the merchant
 * pictures or for the dish pictures. open reaches the screen by its route and waits until a
 * fragment is visible. shownAlbum returns the first visible AlbumFragment, or null while none is,
 * so a tab switch shows up as a change in its result. The backend rows of merchant 7 read as a
 * type number and a storage key, newest first, with 1 for the merchant album and 2 for the dish
 * album.
 */
package com.xy.merchant.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xy.merchant.R;
import com.xy.merchant.domain.bean.merchant.MerchantAlbumBean;
import com.xy.merchant.module.CameraAlbumDialogFragment;
import com.xy.merchant.module.mine.album.AlbumBrowseFragment;
import com.xy.merchant.module.mine.album.AlbumFragment;
import com.xy.merchant.module.mine.album.MerchantAlbumActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The merchant's album, its merchant and dish pictures. */
public class MerchantAlbumTest extends AlbumTest {

    private MerchantAlbumActivity activity;

    /** Opens the album as the mine tab's entry does. */
    private void open() {
        logIn();
        ARouter.getInstance().build("/mine/act/merchant/album").navigation();
        activity = startNext(MerchantAlbumActivity.class);
        waitFor(() -> shownAlbum() != null);
    }

    private AlbumFragment shownAlbum() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlbumFragment && fragment.isVisible()) {
                return (AlbumFragment) fragment;
            }
        }
        return null;
    }

    private static RecyclerView grid(Fragment album) {
        return album.getView().findViewById(R.id.rv_album);
    }

    @Test
    public void galleryPictureUploadedToDishAlbum() throws Exception {
        open();
        AlbumFragment merchantAlbum = shownAlbum();
        // Waits for the merchant grid to fill, with the add tile plus two pictures, so the switch
        // is not made while the first album is still loading.
        tile(grid(merchantAlbum), 3, 2);
        activity.findViewById(R.id.tv_dish_album).performClick();
        waitFor(() -> shownAlbum() != merchantAlbum);
        RecyclerView grid = grid(shownAlbum());
        // Position 0 is the add tile; clicking it opens the camera or album chooser.
        tile(grid, 3, 0).performClick();
        clickInSheet(activity.getSupportFragmentManager(), CameraAlbumDialogFragment.class, R.id.tv_album);
        File picture = pickFromGallery(activity, plain(Color.GREEN), new File(app.getCacheDir(), "gallery.png"));
        String key = key("merchant/album/", picture);

        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertArrayEquals(bytes(picture), backend.object(key));
        // The new picture lands at position 1, right after the add tile. The browse sheet is
        // closed at once and only its arguments are kept, to check the address it would show.
        tile(grid, 4, 1).performClick();
        Bundle browsed = clickInSheet(shownAlbum().getChildFragmentManager(), AlbumBrowseFragment.class, R.id.iv_close).requireArguments();
        MerchantAlbumBean tile = browsed.<MerchantAlbumBean>getParcelableArrayList("AlbumList").get(browsed.getInt("AlbumPos"));
        assertArrayEquals(bytes(picture), served(tile.getImg_url()));
        // The uploaded key comes first and with type 2, since it went into the dish album.
        assertEquals(Arrays.asList("2 " + key, "2 merchant/album/seed-304.png", "2 merchant/album/seed-303.png",
                "1 merchant/album/seed-302.png", "1 merchant/album/seed-301.png"), rows(backend.merchantAlbums(7)));
    }

    @Test
    public void browseDeletesMerchantPicture() {
        open();
        AlbumFragment album = shownAlbum();
        tile(grid(album), 3, 1).performClick();
        clickInSheet(album.getChildFragmentManager(), AlbumBrowseFragment.class, R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();

        waitForToast("删除成功");
        assertEquals(Arrays.asList("2 merchant/album/seed-304.png", "2 merchant/album/seed-303.png",
                "1 merchant/album/seed-301.png"), rows(backend.merchantAlbums(7)));
        // Two tiles are left: the add tile and the one remaining merchant picture.
        waitFor(() -> grid(album).getChildCount() == 2);
    }

    @Test
    public void browseArrowStepsFromTheSwipedPhoto() {
        open();
        AlbumFragment album = shownAlbum();
        tile(grid(album), 3, 1).performClick();
        waitFor(() -> shown(album.getChildFragmentManager(), AlbumBrowseFragment.class) != null);
        Dialog sheet = shown(album.getChildFragmentManager(), AlbumBrowseFragment.class).getDialog();
        ViewPager2 pager = sheet.findViewById(R.id.vp_photo);
        pager.beginFakeDrag();
        // A negative drag of 80 percent of the width moves to the next page, so the pager settles
        // on item 1 before the left arrow is tried from there.
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        waitFor(() -> pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE && pager.getCurrentItem() == 1);

        click(sheet.findViewById(R.id.iv_left));
        waitFor(() -> pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void rotatedAlbumLeavesTheBus() {
        logIn();
        // Built directly rather than through the route, as only the screen's bus registration
        // across a recreate is checked.
        ActivityController<MerchantAlbumActivity> controller = Robolectric.buildActivity(MerchantAlbumActivity.class).setup();
        recreateAndCheckTheEventBus(controller);
    }
}
