/*
 * Support screen that wires three icons to click handlers: the back icon closes through
 * CloseClickListener, while the call and chat icons share ViewClickListener. onResume and onPause
 * both reapply sticky immersive flags and the bg_color status bar, so the bars stay hidden
 * whenever the window comes back.
 */
package com.alrolio.lantelor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.lantelor.listeners.CloseClickListener;

import app.lantelor.listeners.ViewClickListener;

import util.AppUtils;

public class SupportCenter extends AppCompatActivity {

    public static final int defaultState=0;

    public ImageView backIcon,callIcon,chatIcon;

    @Override
    public void onResume(){
        // The flags are set before super.onResume, so the window is already immersive when the
        // activity returns; onPause sets the same flags and color again after super.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(AppUtils.getColor(this,R.color.bg_color));
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(AppUtils.getColor(this,R.color.bg_color));
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        this.setContentView(R.layout.activity_support);
        this.backIcon=this.findViewById(R.id.icon_back);
        this.chatIcon=this.findViewById(R.id.icon_chat);
        this.callIcon=this.findViewById(R.id.icon_telephone);
        backIcon.setOnClickListener(new CloseClickListener(5,this));
        // The call icon passes defaultState (0) and the chat icon passes 1; that int is the only
        // thing that differs between the two listeners.
        callIcon.setOnClickListener(new ViewClickListener(this,defaultState));
        chatIcon.setOnClickListener(new ViewClickListener(this,1));
    }

}
