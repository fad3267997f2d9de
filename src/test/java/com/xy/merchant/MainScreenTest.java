/*
 * Exercises MainActivity after a seeded login: the agreement dialog's link and agree button, the
 * four-tab bar with its icons and colours, the double back to leave, the home tab's staff and
 * merchant, logging out, and the event bus after a rotation. TABS and BAR are read by the same
 * index, so row i of BAR belongs to tab i. assertTab is the shared check after every switch.
 */
package com.xy.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPStaticUtils;
import com.xy.merchant.core.sqlite.impl.StaffDaoUtils;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.RetryLoginEvent;
import com.xy.merchant.global.Constant;
import com.xy.merchant.module.CustomDialogFragment;
import com.xy.merchant.module.MainActivity;
import com.xy.merchant.module.homepage.HomePageFragment;
import com.xy.merchant.module.mine.H5BrowseActivity;
import com.xy.merchant.module.mine.LoginActivity;
import com.xy.merchant.module.mine.MineAccountFragment;
import com.xy.merchant.module.order.OrderManagerFragment;
import com.xy.merchant.module.product.ProductManagerFragment;
import com.xy.merchant.widget.dialog.ProtocolDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The agreement dialog, the main screen's tabs and back, the home tab, logging out. */
public class MainScreenTest extends AppTest {

    private static final List<Class<? extends Fragment>> TABS = List.of(HomePageFragment.class,
            ProductManagerFragment.class, OrderManagerFragment.class, MineAccountFragment.class);
    /** Per tab: the bar entry, its icon and label, the icon when on and when off. */
    private static final int[][] BAR = {
            {R.id.cl_homepage, R.id.iv_merchant, R.id.tv_merchant, R.mipmap.icon_homepage_on, R.mipmap.icon_homepage_off},
            {R.id.cl_product_manager, R.id.iv_product, R.id.tv_product, R.mipmap.icon_product_manager_on, R.mipmap.icon_product_manager_off},
            {R.id.cl_order_manager, R.id.iv_order, R.id.tv_order, R.mipmap.icon_order_manager_on, R.mipmap.icon_order_manager_off},
            {R.id.cl_mine, R.id.iv_mine, R.id.tv_mine, R.mipmap.icon_mine_on, R.mipmap.icon_mine_off}};

    /**
     * For the tab at index on, checks that only it is shown, that its icon came from the on
     * resource and the others from the off one, and that only its label has the on colour; for on
     * = 2 the order tab shows icon_order_manager_on in FF5B6CEE while the other three show their
     * off icons in FFBFBFBF.
     */
    private void assertTab(MainActivity main, int on) {
        // Runs pending fragment transactions and bar updates before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int tab = 0; tab < TABS.size(); tab++) {
            int[] bar = BAR[tab];
            ImageView icon = main.findViewById(bar[1]);
            assertEquals(tab == on, !fragment(main, TABS.get(tab)).isHidden());
            // Robolectric's shadow records which resource the drawable was loaded from.
            assertEquals(tab == on ? bar[3] : bar[4], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(app.getColor(tab == on ? R.color.FF5B6CEE : R.color.FFBFBFBF),
                    ((TextView) main.findViewById(bar[2])).getCurrentTextColor());
        }
    }

    private static void back(MainActivity main) {
        // A full press, down then up, as the system delivers it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void agreeingIsRememberedAndTheLinkOpensTheAgreement() {
        openMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Nothing has agreed yet, so opening the main screen shows the agreement.
        assertTrue(dialog instanceof ProtocolDialog && dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_protocol_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        H5BrowseActivity page = startNext(H5BrowseActivity.class);
        WebView web = page.findViewById(R.id.wv_browse);
        // The page is the backend's base address plus protocol.html, as ProtocolDialog.protocolUrl
        // builds it.
        assertEquals(backend.url() + "protocol.html", shadowOf(web).getLastLoadedUrl());
        dialog.findViewById(R.id.tv_protocol_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPStaticUtils.getBoolean(Constant.READ_PROTOCOL));
        // A second main screen opened after agreeing shows no new dialog, so the latest one is
        // still the old.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsSwitchWithTheirIconsAndColoursAndBackTwiceLeaves() {
        MainActivity main = openMain();
        assertTab(main, 0);
        // Visits tabs 1, 2, 3 and back to 0, so each is seen both on and off.
        for (int tab : new int[]{1, 2, 3, 0}) {
            main.findViewById(BAR[tab][0]).performClick();
            assertTab(main, tab);
        }
        back(main);
        // The first back only shows the quit hint.
        assertEquals(app.getString(R.string.tips_quit_app), latestToast());
        assertFalse(main.isFinishing());
        // Once Constant.isBackFlag is true, a back does not leave; the press right after it does.
        waitFor(() -> Constant.isBackFlag);
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsStaffAndMerchantAndMoreOpensOrders() {
        MainActivity main = openMain();
        View home = fragment(main, HomePageFragment.class).getView();
        assertEquals("王店长,", ((TextView) home.findViewById(R.id.tv_staff_name)).getText().toString());
        assertEquals("悦享小馆", ((TextView) home.findViewById(R.id.tv_merchant_name)).getText().toString());
        ImageView logo = home.findViewById(R.id.ic_merchant_logo);
        // The logo loads in the background, so the test waits for a drawable.
        waitFor(() -> logo.getDrawable() != null);
        home.findViewById(R.id.cl_more).performClick();
        // More on the home tab switches to the order tab, index 2.
        assertTab(main, 2);
    }

    @Test
    public void logOutEndsTheSessionClearsTheDatabaseAndOpensLogin() {
        MainActivity main = openMain();
        HomePageFragment home = fragment(main, HomePageFragment.class);
        // click idles the looper so the confirm sheet is shown in the home tab's child fragment
        // manager.
        click(home.getView().findViewById(R.id.tv_logout));
        Dialog sheet = shown(home.getChildFragmentManager(), CustomDialogFragment.class).getDialog();
        assertEquals(app.getString(R.string.are_you_sure_to_quit_account),
                ((TextView) sheet.findViewById(R.id.tv_content)).getText().toString());
        // Confirming ends the backend session, clears the kept staff and the database, finishes
        // the main screen and opens login with the retry-login toast.
        sheet.findViewById(R.id.tv_sure).performClick();
        waitFor(main::isFinishing);
        startNext(LoginActivity.class);
        assertEquals(app.getString(R.string.please_retry_login), latestToast());
        assertEquals(0, backend.sessions());
        assertNull(StaffProvider.getInst().getStaffBean());
        assertTrue(new StaffDaoUtils(app).queryAll().isEmpty());
    }

    @Test
    public void afterARotationOnlyTheNewMainScreenAnswersAnExpiredSession() {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange recreates the activity and returns the instance now in use.
        MainActivity rotated = controller.configurationChange(landscape).get();
        // Posted after the rotation; only an instance still registered on the bus can react.
        EventBus.getDefault().post(new RetryLoginEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rotated.isFinishing());
        int logins = 0;
        // Drains every activity the app asked to start, counting those aimed at LoginActivity; a
        // second one would mean the old instance answered too.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            logins += new ComponentName(app, LoginActivity.class).equals(started.getComponent()) ? 1 : 0;
        }
        assertEquals(1, logins);
    }
}
