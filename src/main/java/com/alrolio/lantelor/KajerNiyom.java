/*
 * Shows a screen with two buttons and a back arrow. Each click goes to its own
 * KajerNiyomClickListener instance, which receives this activity and a mode of 0, 1 or 2.
 */
package com.alrolio.lantelor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import util.AppUtils;

import app.lantelor.listeners.KajerNiyomClickListener;

public class KajerNiyom extends AppCompatActivity {
    public Button  rulesButton,termsButton;
    public ImageView backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kajer_niyom);
        rulesButton=findViewById(R.id.go_to_rules);
        termsButton=findViewById(R.id.go_to_terms_of_use);
        backButton=findViewById(R.id.back_button);
        // The three listeners differ only in the mode number passed alongside this activity.
        rulesButton.setOnClickListener(new KajerNiyomClickListener(this,0));
        termsButton.setOnClickListener(new KajerNiyomClickListener(this,1));
        backButton.setOnClickListener(new KajerNiyomClickListener(this,2));



    }

    @Override
    public final void onResume() {
        // Sets the immersive flags and the theme status bar color before super.onResume, so they
        // are restored each time the screen returns to the front.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setStatusBarColor(AppUtils.getColor(this,R.color.purpleTheme));
        super.onResume();
    }
}
