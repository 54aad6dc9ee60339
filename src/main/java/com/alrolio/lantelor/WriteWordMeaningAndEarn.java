/*
 * Quiz screen that shows one word question at a time from a fixed list of 34 question and answer
 * pairs and keeps progress across launches. onCreate reads the stored balance and answered count
 * from a private preferences file, fills and shuffles the list, then shows the pair at the
 * answered count. saveProgress writes that count back, capped at the question-number resource. The
 * next, back and check buttons and the dialog button each use WordMeaningClickListener with their
 * own code, 0, 1, 2 and 3. When AppUtils.isLocked reports this screen's preferences name as
 * locked, the next button is disabled and a CallbackRunnable is posted on a Handler, which
 * onDestroy removes.
 */
package com.alrolio.lantelor;

import app.compat.AdListener;

import widget.CallbackRunnable;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import util.AppUtils;

import java.util.ArrayList;
import java.util.Random;

import app.lantelor.listeners.WordMeaningClickListener;
import app.lantelor.listeners.StringPair;
import app.lantelor.listeners.EarnActionReceiver;

public class WriteWordMeaningAndEarn extends AppCompatActivity {

    public static final int defaultValue=0;

    public ImageView backButton;
    public TextView progressText;
    public TextView questionText;
    public EditText answerInput;
    public Button nextButton,checkButton;

    /**
     * Created only in the locked branch of onCreate, so this and updateTask stay null otherwise;
     * that is why onDestroy checks before removing callbacks.
     */
    public Handler handler;
    public CallbackRunnable updateTask;

    public MaxInterstitialAd interstitialAd;
    /**
     * Name of the private preferences file that holds tempBalance and wordMeaninglastCount; it is
     * also the key passed to AppUtils.isLocked.
     */
    public final String prefsName="wordMeaningAndEarn";
    public boolean adClicked=false;

    /**
     * Restored from the tempBalance preference in onCreate and written back unchanged by
     * saveProgress.
     */
    public int tempBalance=0;

    /**
     * Serves both as the number of answered questions and as the index of the next pair to show;
     * restored from wordMeaninglastCount.
     */
    public int answeredCount=0;
    /**
     * Parsed from the questionNumberForAnswer2 string resource; parseInt throws
     * NumberFormatException if that resource is not a plain integer.
     */
    public int totalQuestions=0;
    public final Random random=new Random();
    public int selectedIndex=-1;
    public ArrayList<StringPair> questions=new ArrayList();
    public int savedCount = 0;
    public boolean vpnConnected=false;

    /**
     * Expected answer for the question on screen, or null once the list is used up.
     */
    public String currentAnswer;

    public Dialog networkDialog;
    public EarnActionReceiver connectivityReceiver;

    /**
     * Only the next button's clickability changes; the check button is left as it is. Because
     * attaching a click listener makes a view clickable again, this has to run after
     * setOnClickListener on the next button or a false value would be undone.
     */
    public void setAnswerEnabled(boolean status) {

        if (!status) {
            this.nextButton.setClickable(false);
        } else {
            this.nextButton.setClickable(true);
        }
    }

    public void loadInterstitialAd(){
        // onCreate creates the ad just before calling this, so the first call takes the loadAd
        // branch; the else branch creates and wires an ad with AdListener code 27 but loads
        // nothing until a later call.
        if(interstitialAd!=null){
            interstitialAd.loadAd();
        }else{
            MainActivity.initAppLovinSdk(this);
            interstitialAd=new MaxInterstitialAd(this.getString(R.string.AppLovinInterstitialAd), this.getApplicationContext());
            interstitialAd.setListener(new AdListener(27,this));
        }
    }

    public void showNoInternetDialog(){
        ConnectivityManager connManage= (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=connManage.getActiveNetworkInfo();
        // The device counts as online only when an active network reports both connected and
        // available; any dialog still open from an outage is then cancelled.
        if(networkInfo!=null && networkInfo.isConnected() && networkInfo.isAvailable()){
            if(networkDialog!=null && networkDialog.isShowing()){
                networkDialog.cancel();
            }
        }else{
            // Created once, non-cancelable and reused on later offline checks; its single button
            // goes to WordMeaningClickListener with 3.
            if(networkDialog==null){
                networkDialog=new Dialog(this);
                networkDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                networkDialog.setCancelable(false);
                networkDialog.setContentView(R.layout.dialog_message_box);
                Button firstButton=networkDialog.findViewById(R.id.button_firstDialog);
                Button secondButton=networkDialog.findViewById(R.id.button_secondDialog);
                TextView messageBox=networkDialog.findViewById(R.id.messageBox);
                firstButton.setVisibility(View.VISIBLE);
                secondButton.setVisibility(View.GONE);
                String message1="\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09ac\u09a8\u09cd\u09a7 \u0986\u099b\u09c7 \u09a6\u09df\u09be \u0995\u09b0\u09c7 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0985\u09a8 \u0995\u09b0\u09c1\u09a8";
                messageBox.setText(message1);
                firstButton.setBackgroundColor(Color.parseColor("#0A1AA8"));
                firstButton.setText("\u0993\u0995\u09c7");
                firstButton.setOnClickListener(new WordMeaningClickListener(this,3));
            }
            networkDialog.show();
        }
    }

    public void showNextQuestion() {
        // Cleared first so that, when the list is used up, currentAnswer stays null and the input
        // is left empty.
        this.currentAnswer = null;
        this.answerInput.setText(null);
        // With 2 answered, the third pair is shown; at 34 or more there is no pair left, so only
        // the end-of-questions toast appears.
        if (this.answeredCount < this.questions.size()) {
            StringPair pair=this.questions.get(this.answeredCount);
            this.questionText.setText(pair.first);
            this.currentAnswer=pair.second;
            return;
        }
        Toast.makeText(this,"Question Finished!",Toast.LENGTH_SHORT).show();
    }

    public void saveProgress() {
        this.savedCount=defaultValue;
        // The cap comes from the same resource as totalQuestions; with that value at 20, a count
        // of 23 is saved as 20 and a count of 7 as 7.
        int questionNo = Integer.parseInt(this.getString(R.string.questionNumberForAnswer2));
        SharedPreferences settings = this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("tempBalance", this.tempBalance);
        if (this.answeredCount <= questionNo) {
            this.savedCount = this.answeredCount;
        } else {
            this.savedCount = questionNo;
        }
        editor.putInt("wordMeaninglastCount", this.savedCount);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read later in this process sees the new values.
        editor.apply();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        this.setContentView(R.layout.activity_write_one_word_meaning);

        // The ad is created here, before loadInterstitialAd, so that call loads this instance
        // instead of building a second one.
        MainActivity.initAppLovinSdk(this);
        interstitialAd=new MaxInterstitialAd(this.getString(R.string.AppLovinInterstitialAd), this.getApplicationContext());
        interstitialAd.setListener(new AdListener(27,this));

        this.loadInterstitialAd();

        this.backButton=this.findViewById(R.id.icon_back);
        this.progressText=this.findViewById(R.id.textviewProgress);
        this.questionText=this.findViewById(R.id.textviewDisplayRandomQuestionAnswer);
        this.answerInput=this.findViewById(R.id.editText_questionAnswer);
        this.nextButton=this.findViewById(R.id.button_nextQuestion);
        this.checkButton=this.findViewById(R.id.button_answerCheck);

        this.totalQuestions=Integer.parseInt(this.getString(R.string.questionNumberForAnswer2));
        SharedPreferences settings=this.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        // Both values default to 0 on first run, so a fresh start begins at the first pair with no
        // stored balance.
        this.tempBalance=settings.getInt("tempBalance", defaultValue);
        this.answeredCount=settings.getInt("wordMeaninglastCount", defaultValue);

        // Each pair is an English-word question with its expected answer; the insertion order does
        // not decide what is shown, because the list is shuffled below.
        questions.add(new StringPair("I \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u0986\u09ae\u09bf"));
        questions.add(new StringPair("Village \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u0997\u09cd\u09b0\u09be\u09ae"));
        questions.add(new StringPair("House \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09ac\u09be\u09dc\u09bf"));
        questions.add(new StringPair("Friend \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09ac\u09a8\u09cd\u09a7\u09c1"));
        questions.add(new StringPair("Water \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u099c\u09b2"));
        questions.add(new StringPair("Food \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u0996\u09be\u09ac\u09be\u09b0"));
        questions.add(new StringPair("School \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09ac\u09bf\u09a6\u09cd\u09af\u09be\u09b2\u09af\u09bc"));
        questions.add(new StringPair("Market \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09ac\u09be\u099c\u09be\u09b0"));
        questions.add(new StringPair("Book \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09ac\u0987"));
        questions.add(new StringPair("Sun \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09b8\u09c2\u09b0\u09cd\u09af"));
        questions.add(new StringPair("Moon \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u099a\u09be\u0981\u09a6"));
        questions.add(new StringPair("Star \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09a4\u09be\u09b0\u09be"));
        questions.add(new StringPair("Tree \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u0997\u09be\u099b"));
        questions.add(new StringPair("Sky \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u0986\u0995\u09be\u09b6"));
        questions.add(new StringPair("Road \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09b0\u09be\u09b8\u09cd\u09a4\u09be"));
        questions.add(new StringPair("City \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09b6\u09b9\u09b0"));
        questions.add(new StringPair("Country \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09a6\u09c7\u09b6"));
        questions.add(new StringPair("Teacher \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09b6\u09bf\u0995\u09cd\u09b7\u0995"));
        questions.add(new StringPair("Student \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09b6\u09bf\u0995\u09cd\u09b7\u09be\u09b0\u09cd\u09a5\u09c0"));
        questions.add(new StringPair("You \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09a4\u09c1\u09ae\u09bf"));
        questions.add(new StringPair("Bird \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09aa\u09be\u0996\u09bf"));
        questions.add(new StringPair("Fish \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09ae\u09be\u099b"));
        questions.add(new StringPair("Car \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u0997\u09be\u09a1\u09bc\u09bf"));
        questions.add(new StringPair("Train \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u099f\u09cd\u09b0\u09c7\u09a8"));
        questions.add(new StringPair("Bus \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09ac\u09be\u09b8"));
        questions.add(new StringPair("Bicycle \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09b8\u09be\u0987\u0995\u09c7\u09b2"));
        questions.add(new StringPair("Love \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09ad\u09be\u09b2\u09cb\u09ac\u09be\u09b8\u09be"));
        questions.add(new StringPair("Happiness \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09b8\u09c1\u0996"));
        questions.add(new StringPair("Sadness \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09a6\u09c1\u0983\u0996"));
        questions.add(new StringPair("Family \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09aa\u09b0\u09bf\u09ac\u09be\u09b0"));
        questions.add(new StringPair("Child \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09b6\u09bf\u09b6\u09c1"));
        questions.add(new StringPair("Music \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09b8\u0999\u09cd\u0997\u09c0\u09a4"));
        questions.add(new StringPair("Dance \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09a8\u09c3\u09a4\u09cd\u09af"));
        questions.add(new StringPair("Dream \u098f\u09b0 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09b0\u09cd\u09a5 \u0995\u09bf?","\u09b8\u09cd\u09ac\u09aa\u09cd\u09a8"));

        // Shuffled on every onCreate in the order kept in the preferences for the whole round, so a
        // restored answeredCount goes on with the next question. The shuffle must come before showNextQuestion.
        AppUtils.shuffleForRound(this.questions, settings, this.answeredCount);
        this.showNextQuestion();

        // The label is capped at the total: 5 answered of 20 shows 5/20, while 25 answered shows
        // 20/20.
        if (this.answeredCount < this.totalQuestions) {
            this.progressText.setText(""+this.answeredCount+"/"+this.totalQuestions);
        } else {
            this.progressText.setText(""+this.totalQuestions+"/"+this.totalQuestions);
        }

        this.nextButton.setOnClickListener(new WordMeaningClickListener(this,defaultValue));

        // vpnConnected starts false in each new instance.
        if(!this.vpnConnected){
            // The toast uses the application context with LENGTH_LONG, so it is not tied to this
            // activity's window.
            Toast.makeText(this.getApplicationContext(),"\u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8 \u0964\n\u09a8\u09be\u09b9\u09b2\u09c7 \u09aa\u09df\u09c7\u09a8\u09cd\u099f \u09af\u09cb\u0997 \u09b9\u09ac\u09c7\u09a8\u09be\u0964",Toast.LENGTH_LONG).show();
        }

        this.backButton.setOnClickListener(new WordMeaningClickListener(this,1));

        this.totalQuestions=Integer.parseInt(this.getString(R.string.questionNumberForAnswer2));

        // Receives connectivity broadcasts with this activity and 11; the matching unregister is
        // in onDestroy, and the check below covers the state at start.
        this.connectivityReceiver = new EarnActionReceiver(this,11);
        IntentFilter intentFilterObject=new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(this.connectivityReceiver,intentFilterObject);
        this.showNoInternetDialog();

        // When unlocked, the next button is enabled. When locked, CallbackRunnable with code 15 is
        // posted to run at once on a Handler bound to the main looper, and the next button is
        // disabled.
        if(!AppUtils.isLocked(this,this.prefsName)){
            setAnswerEnabled(true);
        }else{
            this.handler=new Handler();
            this.handler.post(this.updateTask=new CallbackRunnable(15,this));
            setAnswerEnabled(false);
        }

        this.checkButton.setOnClickListener(new WordMeaningClickListener(this,2));

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Removing updateTask keeps a pending CallbackRunnable from running after destruction; the
        // dialog is dismissed because a window still showing at destroy is reported as leaked.
        this.unregisterReceiver(this.connectivityReceiver);
        if(this.handler!=null) {
            this.handler.removeCallbacks(this.updateTask);
        }
        if(this.networkDialog!=null) {
            this.networkDialog.dismiss();
        }
    }

    @Override
    public void onResume(){
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // The status bar color comes from a numeric resource id rather than an R.color name; it is
        // set before super.onResume and again after super.onPause.
        getWindow().setStatusBarColor(AppUtils.getColor(this,2131100486));
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(AppUtils.getColor(this,2131100486));
    }

}
