/*
 * Opens the mine tab through the shared helper and checks what the logged-in merchant sees there:
 * the merchant name, three entries that each start their own screen, and the about screen's
 * version line and agreement link.
 */
package com.xy.merchant.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.xy.merchant.R;
import com.xy.merchant.module.mine.AboutUsActivity;
import com.xy.merchant.module.mine.H5BrowseActivity;
import com.xy.merchant.module.mine.album.MerchantAlbumActivity;
import com.xy.merchant.module.mine.merchant.EditMerchantActivity;

import org.junit.Test;

/** The mine tab's entries, about us and the agreement page. */
public class MineTest extends MineScreens {

    @Test
    public void mineTabShowsMerchantAndOpensItsThreeEntries() {
        View mine = openMineTab();
        assertEquals("悦享小馆", ((TextView) mine.findViewById(R.id.tv_merchant_name)).getText().toString());
        // Each click is followed by startNext before the next click, so the started screens are
        // taken in order: edit, album, about.
        click(mine.findViewById(R.id.cl_merchant_info));
        startNext(EditMerchantActivity.class);
        click(mine.findViewById(R.id.cl_merchant_album));
        startNext(MerchantAlbumActivity.class);
        click(mine.findViewById(R.id.cl_about_us));
        startNext(AboutUsActivity.class);
    }

    @Test
    public void aboutUsShowsVersionAndOpensAgreementPage() {
        click(openMineTab().findViewById(R.id.cl_about_us));
        AboutUsActivity about = startNext(AboutUsActivity.class);
        assertEquals("版本 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about.findViewById(R.id.tv_user_protocol));
        H5BrowseActivity page = startNext(H5BrowseActivity.class);
        assertEquals("用户服务协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.wv_browse);
        // The shadow WebView keeps the last URL handed to it, so this proves the agreement page
        // loads the page served by the test backend, not just that the screen opened.
        assertEquals(backend.url() + "protocol.html", shadowOf(web).getLastLoadedUrl());
    }
}
