/*
 * Follows a server error code to the text the user sees: one test logs in with a wrong password
 * and reads the toast, the other calls ErrorUtils.getErrorStr directly.
 */
package com.xy.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.xy.merchant.module.mine.LoginActivity;
import com.xy.merchant.utils.ErrorUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A server error code is shown as ErrorUtils' text through OnNetSubscriber and ToastApp. */
public class ErrorTextTest extends AppTest {

    @Test
    public void aWrongPasswordIsShownAsItsErrorText() {
        LoginActivity login = LoginTest.submit(ACCOUNT, "654321");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", latestToast());
        // A failed login keeps the login screen open and starts no other activity.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void errorCodesMapToTheirTextEmptyTextOrTheServerMessage() {
        // A mapped code gives its own text, 18015 gives empty text, and an unmapped code falls
        // back to the server's message.
        assertEquals("无权限", ErrorUtils.getErrorStr(10022, "server text"));
        assertEquals("", ErrorUtils.getErrorStr(18015, "server text"));
        assertEquals("server text", ErrorUtils.getErrorStr(99999, "server text"));
    }
}
