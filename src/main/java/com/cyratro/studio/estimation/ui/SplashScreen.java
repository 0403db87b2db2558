package com.cyratro.studio.estimation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyratro.studio.estimation.R;

/**
 * Shows the splash layout, then moves on to the entry menu.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        Thread thread = new Thread(){

            @Override
            public void run() {
                try {
                    // Delay of 4000 ms on a background thread, so the UI thread is not blocked.
                    sleep(4000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally {

                    // This sits in finally, so it still navigates even if the sleep is
                    // interrupted.
                    startActivity(new Intent(getBaseContext(), IntegrationActivity.class));
                    finish();
                }
            }
        };
        thread.start();

    }
}
