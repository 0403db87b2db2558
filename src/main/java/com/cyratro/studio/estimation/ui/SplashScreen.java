/*
 * Shows a splash layout, then opens IntegrationActivity and closes itself, timed by a background
 * thread that onCreate starts. onDestroy interrupts that thread, so a splash that is already gone
 * does not launch the next screen.
 */
package com.cyratro.studio.estimation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyratro.studio.estimation.R;

public class SplashScreen extends AppCompatActivity {

    /**
     * Held so onDestroy can interrupt the delay thread.
     */
    Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        thread = new Thread(){

            @Override
            public void run() {
                try {
                    // Waits 4000 ms, so startActivity and finish run on this background thread
                    // about four seconds after onCreate.
                    sleep(4000);

                    // Skipped when the sleep is interrupted, as onDestroy does when the user
                    // leaves or the screen is recreated.
                    startActivity(new Intent(getBaseContext(), IntegrationActivity.class));
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        thread.interrupt();
    }
}
