/*
 * Handles the sign-up screen's buttons by action code: 0 and 1 toggle visibility of the password
 * and confirmation fields, 2 validates the form and posts it, and any other code switches to Login
 * and closes this screen. Submission needs a non-empty name, an 11-character phone, a password of
 * at least 4 characters and a matching confirmation. It then shows a progress dialog and queues a
 * PostRequest on the shared Volley queue with SignUpResponseListener and SignUpErrorListener. When
 * validation fails, each broken rule sets its own error on the matching field.
 */
package app.lantelor.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.alrolio.lantelor.Login;
import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.R;
import com.alrolio.lantelor.SingUp;

public final class SignUpClickListener implements View.OnClickListener {
    public final int action;
    public final SingUp signUp;

    public SignUpClickListener(SingUp signUp, int action) {
        this.action = action;
        this.signUp = signUp;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SingUp me = this.signUp;
                // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (masked) and 144 equals
                // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD. A field at 144 therefore becomes masked,
                // and any other value, including the initial one, becomes 144.
                if (me.passwordField.getInputType() == 144) {
                    me.passwordField.setInputType(129);
                    me.passwordToggle.setImageResource(R.drawable.password_open);
                } else {
                    me.passwordField.setInputType(144);
                    me.passwordToggle.setImageResource(R.drawable.password_close);
                }
                // Keeps the cursor at the end of the text after the input type changes; for
                // example, after 6 typed characters it sits at position 6.
                me.passwordField.setSelection(me.passwordField.getText().length());
                return;
            case 1:
                SingUp me2 = this.signUp;
                // Same toggle as above, applied to the confirmation field and its own icon.
                if (me2.confirmPasswordField.getInputType() == 144) {
                    me2.confirmPasswordField.setInputType(129);
                    me2.confirmToggle.setImageResource(R.drawable.password_open);
                } else {
                    me2.confirmPasswordField.setInputType(144);
                    me2.confirmToggle.setImageResource(R.drawable.password_close);
                }
                me2.confirmPasswordField.setSelection(me2.confirmPasswordField.getText().length());
                return;
            case 2:
                SingUp me3 = this.signUp;
                String phone = me3.phoneField.getText().toString();
                String name = me3.nameField.getText().toString();
                String password = me3.passwordField.getText().toString();
                String confirmPassword = me3.confirmPasswordField.getText().toString();
                // The length rules count characters only: a 10-character phone or a 3-character
                // password fails, and nothing checks that the phone holds digits.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(name) && password.length() >= 4 && phone.length() == 11) {
                    // A mismatch falls through to the error checks below, where, with every other
                    // rule met, only the confirmation field gets an error.
                    if (password.equals(confirmPassword)) {
                        // Reuses an existing progress dialog instead of creating a second one when
                        // submit is pressed again.
                        if (me3.progressDialog == null) {
                            me3.progressDialog = new Dialog(me3);
                            me3.progressDialog.setCancelable(true);
                            me3.progressDialog.setContentView(R.layout.progress_dialog);
                            me3.progressDialog.show();
                        }
                        // The email is not validated; it is only handed to the response listener.
                        String email = me3.emailField.getText().toString();
                        // The endpoint is the base url resource with singup.php appended.
                        String url = me3.getString(R.string.url) + "singup.php";
                        SignUpResponseListener listener = new SignUpResponseListener(me3, email);
                        SignUpErrorListener errorListener = new SignUpErrorListener(me3);
                        Request request = new PostRequest(me3, url, listener, errorListener, phone, password);
                        // Volley's DefaultRetryPolicy: a 5000 ms first timeout and one retry. With
                        // multiplier 1.0, the retry's timeout grows to 10000 ms.
                        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
                        // The request goes to the queue obtained from MainActivity.requestQueue
                        // for this context.
                        MainActivity.requestQueue(me3).add(request);
                        return;
                    }
                }
                // The checks are independent and all run, so several fields can show errors at
                // once. A later check on the same field replaces the earlier message; for example,
                // an empty phone ends with the 11-character message because its length is 0.
                if (TextUtils.isEmpty(name)) {
                    me3.nameField.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09be\u09ae \u09b2\u09bf\u0996\u09c1\u09a8");
                }
                if (TextUtils.isEmpty(phone)) {
                    me3.phoneField.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a8\u09be\u09ae\u09cd\u09ac\u09be\u09b0 \u099f\u09be\u0987\u09aa \u0995\u09b0\u09c1\u09a8");
                }
                if (phone.length() != 11) {
                    me3.phoneField.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09e7\u09e7 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a8\u09be\u09ae\u09cd\u09ac\u09be\u09b0 \u099f\u09be\u0987\u09aa \u0995\u09b0\u09c1\u09a8");
                }
                if (TextUtils.isEmpty(password)) {
                    me3.passwordField.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u099f\u09be\u0987\u09aa \u0995\u09b0\u09c1\u09a8");
                }
                if (password.length() < 4) {
                    me3.passwordField.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09ea \u09b8\u0982\u0996\u09cd\u09af\u09be \u09ac\u09be \u09a4\u09be\u09b0 \u0989\u09aa\u09b0\u09c7 \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u099f\u09be\u0987\u09aa \u0995\u09b0\u09c1\u09a8");
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    me3.confirmPasswordField.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u099f\u09be\u0987\u09aa \u0995\u09b0\u09c1\u09a8");
                }
                // Also fires when both fields are filled but differ, e.g. "abcd" and "abce".
                if (!password.equals(confirmPassword)) {
                    me3.confirmPasswordField.setError("\u09a6\u09c1\u099f\u09bf \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09ae\u09bf\u09b2\u099b\u09c7 \u09a8\u09be");
                    return;
                }
                return;
            default:
                me = this.signUp;
                // Login is started before finish(), so the sign-up screen leaves the back stack
                // while the next screen opens.
                me.startActivity(new Intent(me, Login.class));
                me.finish();
                return;
        }
    }
}
