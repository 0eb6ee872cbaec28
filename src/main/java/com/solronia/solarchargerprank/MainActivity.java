/*
 * Runs a staged fake solar-charging screen. On creation it loads a banner ad and an interstitial
 * ad, then starts a 36-second countdown. The countdown switches the battery image, status text and
 * button label between a charging animation and prompts to find the sun, and ends on a full-charge
 * message. The timer's onFinish sets isFinished, which lets the button restart the flow at
 * SplashActivity. Back presses depend on isFirstTime: the first may show the interstitial, and
 * later ones ask whether to rate the app.
 */
package com.solronia.solarchargerprank;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {

    private TextView textView;
    private ImageView bateria;
    /**
     * Set only by the timer's onFinish; until then the restart button ignores clicks.
     */
    private boolean isFinished = false;
    private Button restart;
    private AnimationDrawable frameAnimation;
    /**
     * Cleared by the first back press, so every later press opens the rate dialog instead.
     */
    private boolean isFirstTime = true;
    private InterstitialAd interstitial;
    private AdView adView;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Ad setup is wrapped so that an exception here is only printed and the charging screen
        // still builds.
        try {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitial.loadAd(new AdRequest.Builder().build());
            adView = findViewById(R.id.publilayout9);
            adView.loadAd(new AdRequest.Builder().build());
        }catch (Exception e){
            e.printStackTrace();
        }

        textView = findViewById(R.id.texto);
        bateria = findViewById(R.id.bateria);
        restart = findViewById(R.id.restart);

        // Fake charging sequence: alternates between "charging" and "look for the sun" until full
        timer = new CountDownTimer(36000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are floored to whole seconds, so 31500 ms reads as
                // 31. Each branch fires on the tick whose floored value matches 32 (about 4 s in),
                // 29, 26, 19 or 16, giving charging, sun prompt, charging, sun prompt, charging.
                long seconds = millisUntilFinished / 1000;
                if (seconds == 32) {
                    textView.setText(R.string.charging);
                    restart.setText("");
                    bateria.setImageResource(R.drawable.animation);
                    // The animation is taken from the drawable just set, and the later branches
                    // and onFinish stop and restart this same instance.
                    frameAnimation = (AnimationDrawable) bateria.getDrawable();
                    frameAnimation.start();
                } else if (seconds == 29) {
                    frameAnimation.stop();
                    textView.setText(R.string.lookforthesun);
                    restart.setText(R.string.moveyourphone);
                } else if (seconds == 26) {
                    textView.setText(R.string.charging);
                    frameAnimation.start();
                    restart.setText("");
                } else if (seconds == 19) {
                    frameAnimation.stop();
                    textView.setText(R.string.lookforthesun);
                    restart.setText(R.string.moveyourphone);
                } else if (seconds == 16) {
                    textView.setText(R.string.charging);
                    frameAnimation.start();
                    restart.setText("");
                }
            }

            public void onFinish() {
                frameAnimation.stop();
                textView.setText(R.string.chargefull);
                restart.setText(R.string.isnotcharge);
                // Replaces the stopped animation with a static drawable for the finished state.
                bateria.setImageResource(R.drawable.cuatro);
                isFinished = true;
                // The interstitial is shown only if its load has completed; otherwise the finish
                // goes ahead without an ad.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                } 
            }
        }.start();


        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinished) {
                    // Restarts at SplashActivity and finishes this activity, so Back does not
                    // return to the finished screen.
                    Intent mainIntent = new Intent(MainActivity.this, SplashActivity.class);
                    MainActivity.this.startActivity(mainIntent);
                    MainActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if(isFirstTime) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
            // Cleared even when no ad was loaded, so the second press always reaches the dialog.
            isFirstTime =false;
        }
        else {
            AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
            alertDialog.setMessage("Do you want to rate us?");
            // Cancelable, so tapping outside the dialog or pressing Back dismisses it and leaves
            // the activity open.
            alertDialog.setCancelable(true);
            alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "Exit", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            alertDialog.setButton(Dialog.BUTTON_POSITIVE, "Yes, Rate!", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the store page through ACTION_VIEW, then finishes this activity.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                    startActivity(browserIntent);
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        // Cancelling the timer stops pending onTick and onFinish callbacks from touching views
        // after the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

}
