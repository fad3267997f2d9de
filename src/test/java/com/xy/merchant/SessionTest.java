/*
 * Drives token renewal through the main screen's product list. Each test logs in, overwrites the
 * tokens of the staff that logIn returns with a value the server refuses, and starts MainActivity.
 * With only the access token refused, the list still loads, and the new token is held both in
 * StaffProvider and in exactly one saved staff row. With the refresh token refused as well, the
 * main screen finishes, exactly one login start is recorded, and no staff is left in memory or in
 * the database.
 */
package com.xy.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.xy.merchant.core.sqlite.impl.StaffDaoUtils;
import com.xy.merchant.domain.bean.staff.StaffBean;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.module.MainActivity;
import com.xy.merchant.module.mine.LoginActivity;
import com.xy.merchant.module.product.ProductManagerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** An access token the server no longer takes is renewed; a refused renewal leads to login, once. */
public class SessionTest extends AppTest {

    @Test
    public void aRefusedAccessTokenIsRenewedStoredAndTheCallRepeated() {
        StaffBean staff = logIn();
        staff.setAccess_token("expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = fragment(main, ProductManagerFragment.class).getView().findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(10, rows.getAdapter().getItemCount());
        String renewed = StaffProvider.getInst().getStaffBean().getAccess_token();
        assertNotEquals("expired", renewed);
        assertEquals(1, new StaffDaoUtils(app).queryOneByNativeSql("WHERE T.ACCESS_TOKEN = ?", renewed).size());
    }

    @Test
    public void aRefusedRenewalClearsTheStaffAndOpensLogin() {
        StaffBean staff = logIn();
        staff.setAccess_token("expired");
        staff.setRefresh_token("expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(main::isFinishing);
        int logins = 0;
        // Drains every recorded start, so a second login opened by a later failing call would be
        // counted and break the check for one.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            logins += new ComponentName(app, LoginActivity.class).equals(started.getComponent()) ? 1 : 0;
        }
        assertEquals(1, logins);
        assertNull(StaffProvider.getInst().getStaffBean());
        assertTrue(new StaffDaoUtils(app).queryAll().isEmpty());
    }
}
