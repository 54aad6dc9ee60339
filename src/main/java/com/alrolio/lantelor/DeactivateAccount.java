/*
 * Hosts the account deactivation screen. onCreate binds a back arrow, a close icon, a confirmation
 * text field and a submit button, then passes each event to a listener object that receives this
 * activity, so those listeners can reach the public fields directly. The close icon and the submit
 * button share one listener class, told apart by the int modes 0 and 1. Window styling is
 * reapplied on focus gain, post-resume, restart and pause. Two static helpers show a blocking
 * message dialog and tear down the bottom sheet field.
 */
package com.alrolio.lantelor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import util.AppUtils;

import app.lantelor.listeners.DeactivateEditorActionListener;
import app.lantelor.listeners.CloseClickListener;
import app.lantelor.listeners.DeactivatePasswordClickListener;
import app.lantelor.listeners.ReferClickListener;

public class DeactivateAccount extends AppCompatActivity {
    /**
     * Set outside onCreate. dismissBottomSheet nulls it after closing, so a later call finds
     * nothing to close.
     */
    public BottomSheetDialog bottomSheet;
    public ImageView backButton, closeButton;
    public EditText confirmInput;
    public Button submitButton;
    public static final int DEFAULT_INT =0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deactivate_account);
        backButton = findViewById(R.id.back_button);
        confirmInput = findViewById(R.id.d_confirm);
        closeButton = findViewById(R.id.d_close_icon);
        submitButton = findViewById(R.id.btnSubmit);
        closeButton.setOnClickListener(new DeactivatePasswordClickListener(this,DEFAULT_INT));
        // The keyboard action key on the confirmation field goes to its own listener rather than
        // to the submit listener.
        confirmInput.setOnEditorActionListener(new DeactivateEditorActionListener(this));
        submitButton.setOnClickListener(new DeactivatePasswordClickListener(this,1));
        backButton.setOnClickListener(new CloseClickListener(2,this));



    }


    /**
     * Hides the navigation bar in sticky immersive mode and sets the status bar and window
     * background colors. It is called from several lifecycle callbacks so the styling is put back
     * each time the window returns to the front.
     */
    public final void applyImmersiveStyle(){
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setStatusBarColor(AppUtils.getColor(this,R.color.colorBackground));
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            applyImmersiveStyle();
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        applyImmersiveStyle();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        applyImmersiveStyle();
    }

    @Override
    public final void onPause(){
        super.onPause();
        applyImmersiveStyle();
    }

    @Override
    public final void onBackPressed(){
        super.onBackPressed();
        finish();
    }
    /**
     * Takes the activity itself as the context. The dialog cannot be cancelled by back or an
     * outside touch, so only the OK button's listener, which is handed the dialog, closes it.
     */
    public static void showMessageDialog(DeactivateAccount context,String text){
        final Dialog mdialog = new Dialog(context);
        mdialog.setCancelable(false);
        mdialog.setContentView(R.layout.earnmsgview);
        TextView msgText= mdialog.findViewById(R.id.refer_store_msg);
        Button okBtn =mdialog.findViewById(R.id.ref_msg_ok);
        msgText.setText(text);
        okBtn.setText("আচ্ছা");
        okBtn.setOnClickListener(new ReferClickListener(0,mdialog));

        mdialog.show();
    }
    /**
     * Does nothing when no sheet exists or it is already hidden. Otherwise it cancels, dismisses
     * and drops the reference, so the next check sees null.
     */
    public static void dismissBottomSheet(DeactivateAccount d){
        if(d.bottomSheet!=null&&d.bottomSheet.isShowing()){
            d.bottomSheet.cancel();
            d.bottomSheet.dismiss();
            d.bottomSheet=null;
        }
    }
}
