/*
 * Home screen with two buttons: the quantity button opens MainActivity and the bar bending button
 * opens BarBendingActivity, both through one click handler that onCreate registers on each button.
 */
package com.cyratro.studio.estimation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.cyratro.studio.estimation.R;

public class IntegrationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept as fields so onCreate can attach this activity to each as its click listener.
     */
    Button quantity;
    Button barbending;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration);

        quantity = findViewById(R.id.quantity);
        quantity.setOnClickListener(this);

        barbending = findViewById(R.id.barbending);
        barbending.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id, and a click from any other view starts nothing.
        if (v.getId() == R.id.quantity){

            Intent intent = new Intent(IntegrationActivity.this, MainActivity.class);
            startActivity(intent);
        }

        else  if (v.getId() == R.id.barbending){

            Intent intent = new Intent(IntegrationActivity.this, BarBendingActivity.class);
            startActivity(intent);
        }
    }
}
