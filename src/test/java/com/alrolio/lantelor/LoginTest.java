/*
 * Robolectric tests of the launcher screen Login against the test backend. Login reports through
 * static fields: Login.serverResponse holds the device check's answer, and MainActivity's
 * accountFound, accountActive, phoneNumber and password hold what login learned. setUp resets
 * these fields, and tests poll them with waitUntil. The ANDROID_ID set before building the screen
 * decides whether a device check runs, and a saved login triggers a recheck that opens
 * MainActivity. The form validates locally before sending and shows server errors on its fields.
 * The create-account link either opens sign-up or shows an alert.
 */
package com.alrolio.lantelor;

import static com.alrolio.lantelor.TestSupport.ERROR;
import static com.alrolio.lantelor.TestSupport.assertOpens;
import static com.alrolio.lantelor.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The launcher screen against the replacement backend: device check, saved login, login, sign-up entry. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static final String PHONE = "01711111111";
    static final String ERROR = "কোনো সমস্যা হয়েছে!!";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // Statics outlive a test, so a leftover answer would end the next test's waits at once.
        Login.serverResponse = null;
        MainActivity.accountFound = false;
        MainActivity.accountActive = false;
        MainActivity.phoneNumber = null;
        MainActivity.password = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens Login on a device with this ANDROID_ID (null: no id, so no device check). */
    static Login open(String androidId) {
        // The id is written to the secure settings before the activity is built, since the device
        // check starts with the activity.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    @Test
    public void deviceCheckKeepsTheAnswer() {
        backend.addAccount(PHONE, "pass1", "Rahim", "r@example.com", "dev-blocked", 5);
        backend.setBlocked(PHONE, true);
        Login login = open("dev-blocked");
        TestSupport.waitUntil(() -> Login.serverResponse != null);
        // A blocked account on this device gives the found-and-blocked answer, with found set and
        // active cleared.
        assertEquals("Found And Account Blocked", Login.serverResponse);
        assertTrue(MainActivity.accountFound);
        assertFalse(MainActivity.accountActive);
        // The progress dialog reference is null once the answer has come back.
        assertNull(login.dialogPD);
    }

    @Test
    public void savedLoginIsRecheckedAndLeadsToTheDashboard() {
        backend.addAccount(PHONE, "pass1", "Rahim", "r@example.com", "dev-1", 5);
        TestSupport.loggedIn(PHONE, "pass1");
        // Cleared first, so the true asserted below can only come from the recheck.
        MainActivity.accountActive = false;
        Login login = open(null);
        assertOpens(MainActivity.class, nextStarted(login));
        assertTrue(MainActivity.accountActive);
        assertTrue(login.isFinishing());
        // a blocked account still reaches the dashboard, marked inactive
        backend.setBlocked(PHONE, true);
        Login blocked = open(null);
        assertOpens(MainActivity.class, nextStarted(blocked));
        assertFalse(MainActivity.accountActive);
        // an account the server no longer has stays on Login with the error
        TestSupport.loggedIn("01722222222", "pass1");
        Login gone = open(null);
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(ERROR));
        assertNull(shadowOf(gone).getNextStartedActivity());
        assertNull(gone.dialogPD);
    }

    @Test
    public void loginStoresItAndOpensTheDashboard() {
        backend.addAccount(PHONE, "pass1", "Rahim", "r@example.com", "dev-1", 40);
        Login login = open(null);
        login.etPhone.setText(PHONE);
        login.etPassword.setText("pass1");
        // A successful login saves the logged-in flag with the credentials and the account-created
        // flag, then opens the dashboard.
        login.btnLogin.performClick();
        assertOpens(MainActivity.class, nextStarted(login));
        SharedPreferences saved = login.getSharedPreferences("isAlreadyAccountLoggedIn", 0);
        assertEquals("Yes", saved.getString("isAlreadyAccountLoggedIn", null));
        assertEquals(PHONE, saved.getString("phoneNumber", null));
        assertEquals("pass1", saved.getString("password", null));
        assertEquals("Yes", login.getSharedPreferences("isAlreadyAccountCreated", 0).getString("isAlreadyAccountCreated", null));
        assertEquals(PHONE, MainActivity.phoneNumber);
        assertTrue(MainActivity.accountActive);
    }

    @Test
    public void wrongPasswordAndUnknownNumberShowTheirErrors() {
        backend.addAccount(PHONE, "pass1", "Rahim", "r@example.com", "dev-1", 40);
        Login login = open(null);
        login.etPhone.setText(PHONE);
        login.etPassword.setText("pass2");
        login.btnLogin.performClick();
        // The errors come from the backend's answer, so the test waits for them to be set.
        TestSupport.waitUntil(() -> login.etPassword.getError() != null);
        assertEquals("ভুল পাসওয়ার্ড", login.etPassword.getError().toString());
        assertNull(login.dialogPD);
        // The same screen is reused: the password stays wrong, but the number is now unknown, and
        // the phone field reports that.
        login.etPhone.setText("01799999999");
        login.btnLogin.performClick();
        TestSupport.waitUntil(() -> login.etPhone.getError() != null);
        assertEquals("এই মোবাইল নাম্বার দিয়ে কোনো একাউন্ট খুঁজে পাওয়া যায়নি", login.etPhone.getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsOrShortPhoneAreRefusedBeforeSending() {
        Login login = open(null);
        // Both fields are checked in one click and both errors are set. A null progress dialog
        // shows that no request went out.
        login.btnLogin.performClick();
        assertEquals("অনুগ্রহ করে পাসওয়ার্ড লিখুন", login.etPassword.getError().toString());
        assertEquals("অনুগ্রহ করে ১১ সংখ্যার মোবাইল নাম্বার লিখুন", login.etPhone.getError().toString());
        assertNull(login.dialogPD);
        // Ten digits with a password still fails the eleven-digit rule.
        login.etPhone.setText("0171111111");
        login.etPassword.setText("pass1");
        login.btnLogin.performClick();
        assertEquals("অনুগ্রহ করে ১১ সংখ্যার মোবাইল নাম্বার লিখুন", login.etPhone.getError().toString());
        assertNull(login.dialogPD);
    }

    @Test
    public void eyeTogglesPasswordVisibility() {
        Login login = open(null);
        login.showPassword.performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, login.etPassword.getInputType());
        assertEquals(R.drawable.ic_visibility_24dp, shadowOf(login.showPassword.getDrawable()).getCreatedFromResId());
        login.showPassword.performClick();
        // Hiding again restores the password input type (text class plus password variation) and
        // the crossed-out icon.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, login.etPassword.getInputType());
        assertEquals(R.drawable.ic_visibility_off_24dp, shadowOf(login.showPassword.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void forgotPasswordOpensSupportCenter() {
        Login login = open(null);
        login.tvForgotPassword.performClick();
        assertOpens(SupportCenter.class, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void freshDeviceOpensSignUp() {
        // An id the backend has no account for gives Not Found, and the create link then opens
        // sign-up directly.
        Login login = open("dev-fresh");
        TestSupport.waitUntil(() -> Login.serverResponse != null);
        assertEquals("Not Found", Login.serverResponse);
        assertFalse(MainActivity.accountFound);
        login.tvCreateAccount.performClick();
        assertOpens(SingUp.class, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void deviceWithAnAccountGetsTheAlert() {
        backend.addAccount(PHONE, "pass1", "Rahim", "r@example.com", "dev-1", 5);
        Login login = open("dev-1");
        TestSupport.waitUntil(() -> Login.serverResponse != null);
        assertTrue(MainActivity.accountFound);
        AlertDialog alert = createAccountAlert(login);
        // The positive button only dismisses the alert and stays on Login. A second alert's
        // negative button opens the support center.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        alert = createAccountAlert(login);
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertOpens(SupportCenter.class, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void failedDeviceCheckShowsTheErrorAndTheAlert() {
        // With the backend stopped before the screen opens, the device check fails. The test
        // expects an error toast, no stored answer, and the create link still showing the alert
        // rather than sign-up.
        backend.stop();
        Login login = open("dev-1");
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(ERROR));
        assertNull(Login.serverResponse);
        createAccountAlert(login);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Clicks the create-account link and idles the looper so the alert is shown. It then checks
     * the alert's title before returning it for the caller to press a button.
     */
    static AlertDialog createAccountAlert(Login login) {
        login.tvCreateAccount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("কোনো সমস্যা হয়েছে", shadowOf(alert).getTitle().toString());
        return alert;
    }
}
