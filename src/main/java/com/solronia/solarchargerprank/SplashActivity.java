/*
 * Launcher screen that shows the splash layout, then hands off to the charging screen once a
 * delayed task on the main thread's handler runs.
 */
package com.solronia.solarchargerprank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // After two seconds the charging screen opens and the splash closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing here keeps the splash off the back stack.
                finish();
            }
        }, 2000);
    }
}
