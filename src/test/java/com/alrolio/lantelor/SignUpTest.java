/*
 * Tests the sign-up screen under Robolectric against the test backend. A valid form registers the
 * account and returns to Login, invalid fields stop the request before any progress dialog, server
 * refusals and network failures toast their errors, and each eye icon switches its own field's
 * input type. The last test follows a fresh install through sign-up, login and the dashboard
 * balance, then clears app data to check that the server still recognizes the device. setUp resets
 * the static state on Login and MainActivity that earlier tests in the same process may leave
 * behind.
 */
package com.alrolio.lantelor;

import static com.alrolio.lantelor.LoginTest.PHONE;
import static com.alrolio.lantelor.TestSupport.assertOpens;
import static com.alrolio.lantelor.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Sign-up against the replacement backend, and the whole way from a fresh device to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        Login.serverResponse = null;
        // PostRequest sends this static id, and the refusal test seeds an account with the same id
        // so the backend rejects the device.
        Login.deviceId = "dev-s";
        MainActivity.accountFound = false;
        MainActivity.phoneNumber = null;
        MainActivity.password = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Sets every field but email from the arguments; a password and confirmation that differ
     * exercise the matching check.
     */
    private static SingUp fill(SingUp s, String name, String phone, String password, String confirm) {
        s.nameField.setText(name);
        s.phoneField.setText(phone);
        s.emailField.setText("k@example.com");
        s.passwordField.setText(password);
        s.confirmPasswordField.setText(confirm);
        return s;
    }

    private static SingUp open() {
        return Robolectric.buildActivity(SingUp.class).setup().get();
    }

    @Test
    public void signUpRegistersTheAccountAndGoesBackToLogin() {
        SingUp s = fill(open(), "Karim", PHONE, "pass1", "pass1");
        s.signUpButton.performClick();
        // The progress dialog must be up as soon as the click sends the request.
        assertTrue(s.progressDialog.isShowing());
        assertOpens(Login.class, nextStarted(s));
        assertTrue(s.isFinishing());
        // After the success reply, the field is cleared, not just the dialog hidden.
        assertNull(s.progressDialog);
        assertEquals("একাউন্ট তৈরি হয়েছে, এখন লগইন করুন", ShadowToast.getTextOfLatestToast());
        // The new account exists on the backend with a balance of 0.
        assertEquals(Integer.valueOf(0), backend.balanceOf(PHONE));
        // Checks the same preference file and key that SignUpResponseListener writes.
        assertEquals("Yes", s.getSharedPreferences("isAlreadyAccountCreated", 0).getString("isAlreadyAccountCreated", null));
    }

    @Test
    public void badFieldsAreRefusedBeforeSending() {
        // Every field is wrong at once: an empty name, a 10-digit mobile, a 3-character password
        // and a confirmation that differs. All four errors must show together.
        SingUp s = fill(open(), "", "0171111111", "abc", "abd");
        s.signUpButton.performClick();
        assertNull(s.progressDialog);
        assertEquals("অনুগ্রহ করে আপনার নাম লিখুন", s.nameField.getError().toString());
        assertEquals("অনুগ্রহ করে ১১ সংখ্যার মোবাইল নাম্বার টাইপ করুন", s.phoneField.getError().toString());
        assertEquals("অনুগ্রহ করে ৪ সংখ্যা বা তার উপরে পাসওয়ার্ড টাইপ করুন", s.passwordField.getError().toString());
        assertEquals("দুটি পাসওয়ার্ড মিলছে না", s.confirmPasswordField.getError().toString());
        // everything right but the confirmation: still nothing is sent
        SingUp t = fill(open(), "Karim", PHONE, "pass1", "pass2");
        t.signUpButton.performClick();
        assertNull(t.progressDialog);
        assertEquals("দুটি পাসওয়ার্ড মিলছে না", t.confirmPasswordField.getError().toString());
    }

    @Test
    public void refusedOrFailedSignUpShowsTheError() {
        // Seeds another mobile with setUp's device id, so the backend refuses the new sign-up by
        // device.
        backend.addAccount("01733333333", "pass1", "Rahim", "r@example.com", "dev-s", 0);
        SingUp s = fill(open(), "Karim", PHONE, "pass1", "pass1");
        s.signUpButton.performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The backend's refusal text is toasted as received, and no account is created for PHONE.
        assertEquals("Device already has an account", ShadowToast.getTextOfLatestToast());
        assertNull(s.progressDialog);
        assertFalse(s.isFinishing());
        assertNull(backend.balanceOf(PHONE));
        // With the backend stopped, the second tap fails at the network level and gets the generic
        // error toast instead of a server reply.
        backend.stop();
        s.signUpButton.performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith(TestSupport.ERROR));
        assertNull(s.progressDialog);
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void eyesToggleBothPasswords() {
        SingUp s = open();
        s.passwordToggle.performClick();
        // Each tap flips only its own field. Two taps return the password field to 129, and the
        // confirm eye then changes only the confirm field.
        assertEquals(144, s.passwordField.getInputType());
        assertEquals(R.drawable.password_close, shadowOf(s.passwordToggle.getDrawable()).getCreatedFromResId());
        s.passwordToggle.performClick();
        assertEquals(129, s.passwordField.getInputType());
        s.confirmToggle.performClick();
        assertEquals(144, s.confirmPasswordField.getInputType());
        assertEquals(129, s.passwordField.getInputType());
    }

    @Test
    public void loginLinkReturnsToLogin() {
        SingUp s = open();
        s.loginLink.performClick();
        assertOpens(Login.class, shadowOf(s).getNextStartedActivity());
        assertTrue(s.isFinishing());
    }

    @Test
    public void freshDeviceSignsUpLogsInAndSeesTheBackendBalance() {
        // A stale static balance of 99 must give way to what the backend reports.
        MainActivity.balance = 99;
        Login login = LoginTest.open("dev-e2e");
        TestSupport.waitUntil(() -> Login.serverResponse != null);
        login.tvCreateAccount.performClick();
        // Builds the sign-up screen from the intent that the create-account link started.
        SingUp s = Robolectric.buildActivity(SingUp.class, shadowOf(login).getNextStartedActivity()).setup().get();
        fill(s, "Karim", PHONE, "pass1", "pass1").signUpButton.performClick();
        Login back = Robolectric.buildActivity(Login.class, nextStarted(s)).setup().get();
        // this install has made its account: no second sign-up form
        back.tvCreateAccount.performClick();
        assertEquals("আপনি ইতিমধ্যেই একাউন্ট তৈরি করেছেন", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(back).getNextStartedActivity());
        back.etPhone.setText(PHONE);
        back.etPassword.setText("pass1");
        back.btnLogin.performClick();
        Intent dashboard = nextStarted(back);
        assertOpens(MainActivity.class, dashboard);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, dashboard).setup().get();
        TestSupport.waitUntil(() -> main.balanceText.getText().toString().equals(backend.balanceOf(PHONE) + " কয়েন"));
        // the app's data gone (a reinstall): the server knows the device, so sign-up gets the alert
        login.getSharedPreferences("isAlreadyAccountCreated", 0).edit().clear().commit();
        login.getSharedPreferences("isAlreadyAccountLoggedIn", 0).edit().clear().commit();
        // Resets the statics as well, since they would otherwise carry the first run's answer into
        // the second Login.
        Login.serverResponse = null;
        MainActivity.accountFound = false;
        Login again = LoginTest.open("dev-e2e");
        TestSupport.waitUntil(() -> Login.serverResponse != null);
        // The server still links the device to an account, so this answer comes back even with
        // local data cleared.
        assertEquals("Found And Account Active", Login.serverResponse);
        LoginTest.createAccountAlert(again);
        // Runs any work the alert posted; after that, still no screen has been started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
