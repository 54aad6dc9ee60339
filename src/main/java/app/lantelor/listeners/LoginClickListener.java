/*
 * One click handler shared by several login-screen views; the action passed at construction
 * decides what a click does. The submit path reads the phone and password fields and validates
 * them. It then shows the progress dialog and queues a POST built by LoginStringRequest on the
 * shared queue from MainActivity.requestQueue. The reply goes to CredentialsResponseListener,
 * which receives the same phone and password, or to CredentialsErrorListener. The remaining path
 * switches the password field between masked and visible input types.
 */
package app.lantelor.listeners;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.alrolio.lantelor.Login;
import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.R;
import com.alrolio.lantelor.SupportCenter;

/**
 * Dispatches clicks for the login screen's interactive views.
 *
 * <ul>
 *   <li>action=0 — opens {@code SupportCenter}.
 *   <li>action=1 — submits the login form: validates the fields, shows the progress dialog,
 *       and dispatches the request via {@link LoginStringRequest} and the
 *       {@code CredentialsResponseListener} / {@code CredentialsErrorListener} bridges.
 *   <li>any other action — toggles password field visibility and flips the eye icon.
 * </ul>
 */
public final class LoginClickListener implements View.OnClickListener {

    public final int action;
    public final Login login;

    public LoginClickListener(Login login, int action) {
        this.action = action;
        this.login = login;
    }

    @Override
    public void onClick(View view) {

                if (action == 0) {

                    Intent startActivity = new Intent(login, SupportCenter.class);
                    login.startActivity(startActivity);
                } else if (action == 1) {
                    String password = login.etPassword.getText().toString();
                    String phoneNumber = login.etPhone.getText().toString();

                    // The three checks run independently. An empty phone first gets the
                    // empty-field error, and then, because its length 0 is not 11, that error is
                    // replaced by the length error. "0171234567" (10 characters) fails only the
                    // length check. Only the length is tested, not whether the characters are
                    // digits.
                    if (TextUtils.isEmpty(password) || TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {

                        if (TextUtils.isEmpty(password))
                            login.etPassword.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b2\u09bf\u0996\u09c1\u09a8");
                        if (TextUtils.isEmpty(phoneNumber))
                            login.etPhone.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a8\u09be\u09ae\u09cd\u09ac\u09be\u09b0 \u09b2\u09bf\u0996\u09c1\u09a8");
                        if (phoneNumber.length() != 11)
                            login.etPhone.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09e7\u09e7 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a8\u09be\u09ae\u09cd\u09ac\u09be\u09b0 \u09b2\u09bf\u0996\u09c1\u09a8");
                    } else {


                        // The dialog is shown before queuing, and nothing in this method closes
                        // it. The response or error listener has to do that.
                        login.showPD();


                        // This is plain concatenation: the resource value is used as is, and no
                        // separator is inserted before "login.php".
                        String loginApiUrl = login.getString(R.string.api_base_url) + "login.php";

                        CredentialsResponseListener responseListener = new CredentialsResponseListener(login, phoneNumber, password);

                        CredentialsErrorListener errorListener = new CredentialsErrorListener(login);

                        Request<String> loginRequest = new LoginStringRequest(loginApiUrl, responseListener, errorListener, phoneNumber, password);

                        // This allows a 5 second first attempt and one retry. Volley adds timeout
                        // × multiplier on each retry, so with 1.0 the retry gets 10 seconds.
                        loginRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));


                        RequestQueue requestQueue = MainActivity.requestQueue(login);


                        requestQueue.add(loginRequest);
                    }
                } else {
                    // The whole input type is compared with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    // alone, the exact value the else branch sets. So any other type, such as the
                    // masked TEXT|PASSWORD pair, is treated as hidden and the click makes the
                    // field visible.
                    if (login.etPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        login.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                        login.showPassword.setImageResource(R.drawable.ic_visibility_off_24dp);
                    } else {
                        login.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                        login.showPassword.setImageResource(R.drawable.ic_visibility_24dp);
                    }
                    // This places the cursor after the last character, so typing continues at the
                    // end after the toggle.
                    login.etPassword.setSelection(login.etPassword.getText().length());
                }

    }
}
