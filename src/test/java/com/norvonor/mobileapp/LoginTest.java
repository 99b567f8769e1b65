/*
 * Checks three sign-in outcomes through the login screen. Success stores a two-decimal balance and
 * a token and shows the balance on home. A wrong password shows the service's remark and stays on
 * the login screen. An empty password is caught before anything is stored.
 */
package com.norvonor.mobileapp;

import android.widget.EditText;
import android.widget.TextView;

import com.norvonor.mobileapp.activity.HomeActivity;
import com.norvonor.mobileapp.activity.LoginActivity;
import com.norvonor.mobileapp.activity.MyApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.norvonor.mobileapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J1: sign in through the launcher and land on the home screen with the main wallet balance. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void service() throws Exception {
        startService();
    }

    @Test
    public void rightPasswordLandsOnHomeWithTheBalance() {
        HomeActivity home = signIn(MOBILE, PASSWORD);
        String balance = MyApplication.getInstance().getFromPrefs("balance");
        // Two decimals is the form the payment tests' BigDecimal arithmetic works from.
        assertTrue(balance.matches("\\d+\\.\\d\\d"));
        assertEquals("Main " + balance, ((TextView) home.findViewById(R.id.text_view_main_balance)).getText().toString());
        assertFalse(MyApplication.getInstance().getFromPrefs("apiToken").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheRemarkAndStays() {
        LoginActivity login = typeCredentials(MOBILE, "wrong");
        waitForDialogWith("Invalid mobile number or password");
        // Not finishing and no started activity mean the login screen stays in front.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordShowsItsErrorAndSendsNothing() {
        LoginActivity login = typeCredentials(MOBILE, "");
        assertEquals(login.getString(R.string.err_password),
                ((EditText) login.findViewById(R.id.edit_text_password)).getError().toString());
        // The mobile number preference stays empty, so nothing about the user was stored.
        assertEquals("", MyApplication.getInstance().getFromPrefs("mobile_no"));
    }
}
