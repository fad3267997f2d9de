/*
 * Drives LoginActivity's form against the test backend, then inspects what a login leaves behind:
 * the staff in StaffProvider and in the database, and the sessions the backend counts.
 */
package com.xy.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.xy.merchant.core.sqlite.DaoManager;
import com.xy.merchant.core.sqlite.impl.StaffDaoUtils;
import com.xy.merchant.domain.bean.staff.StaffBean;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.module.MainActivity;
import com.xy.merchant.module.mine.LoginActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Logging in with account and password keeps the staff in the database; the form's checks. */
public class LoginTest extends AppTest {

    /**
     * Builds a fresh login screen on each call, fills both fields and taps login without waiting;
     * callers wait for the toast or the finish themselves.
     */
    static LoginActivity submit(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginKeepsTheStaffAndOpensTheMainScreen() {
        LoginActivity login = submit(ACCOUNT, PASSWORD);
        // The login screen finishes once the answer is in; startNext then checks that it asked for
        // MainActivity.
        waitFor(login::isFinishing);
        startNext(MainActivity.class);
        assertEquals(10086, StaffProvider.getInst().getStaffId());
        assertEquals("王店长", new StaffDaoUtils(app).queryOneByKey(10086).getStaff_name());
        assertEquals(1, backend.sessions());
    }

    @Test
    public void anEmptyFieldIsRefusedWithItsMessage() {
        LoginActivity login = submit("", PASSWORD);
        waitForToast(app.getString(R.string.please_input_account));
        // Builds a second login screen, so the finishing check below looks at the first one only.
        submit(ACCOUNT, "");
        waitForToast(app.getString(R.string.please_input_password));
        assertFalse(login.isFinishing());
        assertEquals(0, backend.sessions());
    }

    @Test
    public void theSavedStaffReadsBackWithRoleIdsAndMerchant() {
        logIn();
        // Clearing the DAO session drops its cached entities, so the query below reads the row
        // back from the database instead of returning the object logIn inserted.
        DaoManager.getInstance().getDaoSession().clear();
        StaffBean saved = new StaffDaoUtils(app).queryOneByKey(10086);
        assertEquals(List.of(1L), saved.getRole_ids());
        assertEquals(7, saved.getMerchant().getMerchant_id());
        assertEquals("悦享小馆", saved.getMerchant().getName());
    }
}
