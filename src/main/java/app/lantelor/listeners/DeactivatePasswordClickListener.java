package app.lantelor.listeners;

import android.app.Dialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolio.lantelor.DeactivateAccount;
import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.R;

public final class DeactivatePasswordClickListener implements View.OnClickListener {

    public final int action;
    public final DeactivateAccount account;

    public DeactivatePasswordClickListener(DeactivateAccount account, int action) {
        this.action = action;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                // Toggle password visibility
                if (account.confirmInput.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    account.confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    account.closeButton.setImageResource(R.drawable.ic_pass_hidden);
                } else {
                    account.confirmInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    account.closeButton.setImageResource(R.drawable.ic_pass_visible);
                }
                account.confirmInput.setSelection(account.confirmInput.getText().length());
                return;
            }
            default -> {
                String phone = MainActivity.phoneNumber;
                String inputPass = account.confirmInput.getText().toString();

                if (!TextUtils.isEmpty(inputPass) && inputPass.equals(MainActivity.password)) {
                    if (phone.equals("01712345678")) {
                        Toast.makeText(account, "This is a demo account deletion is not permitted.", Toast.LENGTH_LONG).show();
                    } else {
                        Dialog confirmDialog = new Dialog(account);
                        confirmDialog.setCancelable(true);
                        confirmDialog.setContentView(R.layout.simple_btn_holder);

                        ImageView img = confirmDialog.findViewById(R.id.app_icon_img);
                        TextView txtMsg = confirmDialog.findViewById(R.id.msg_txt);
                        Button noBtn = confirmDialog.findViewById(R.id.no_dialog_btn);
                        Button yesBtn = confirmDialog.findViewById(R.id.add_button);

                        txtMsg.setText("একবার একাউন্ট ডিলিট করলে এটা আর রিকোভার করতে পারবেন না।\nআপনি কি নিশ্চিত একাউন্ট ডিলিট করতে চান?");
                        yesBtn.setText("নিশ্চিত");
                        noBtn.setText("না");

                        yesBtn.setOnClickListener(new EarnDialogClickListener(1, this, confirmDialog));
                        noBtn.setOnClickListener(new CloseClickListener(3, confirmDialog));

                        confirmDialog.show();
                    }
                } else {
                    if (TextUtils.isEmpty(inputPass)) {
                        account.confirmInput.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u098f\u09a1\u09ae\u09bf\u09a8 \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b2\u09bf\u0996\u09c1\u09a8");
                    }
                    if (!TextUtils.isEmpty(inputPass) && !inputPass.equals(MainActivity.password)) {
                        account.confirmInput.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09b8\u09a0\u09bf\u0995 \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b2\u09bf\u0996\u09c1\u09a8");
                    }
                }
                return;
            }
        }
    }
}
