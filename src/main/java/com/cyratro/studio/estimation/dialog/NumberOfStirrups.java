/*
 * Works out a count from a length and a spacing typed into the no_of_bars layout, and on OK passes
 * it to the Stirrups dialog set as this fragment's target. Every key event in either field parses
 * both fields again and recomputes. calculate takes 2 off the length, divides by the spacing over
 * 12 and adds 1. The result shows in tvResult, and its text is what OK copies.
 */
package com.cyratro.studio.estimation.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratro.studio.estimation.R;

public class NumberOfStirrups extends DialogFragment implements View.OnKeyListener {

    double length;
    double spacing=1;
    double result;

    EditText mLength,mSpacing;
    TextView mResult;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final LayoutInflater inflater=getActivity().getLayoutInflater();
        View view=inflater.inflate(R.layout.no_of_bars,null);

        mLength=view.findViewById(R.id.etLength);
        mLength.setOnKeyListener(this);
        mSpacing=view.findViewById(R.id.etSpacing);
        mSpacing.setOnKeyListener(this);
        mResult=view.findViewById(R.id.tvResult);

        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity(),R.style.dialog);
        builder.setTitle("Number Of Bars").setView(view);

        // The cast needs the target to be a Stirrups; Stirrups.onClick calls setTargetFragment
        // before show. Without a target the cast gets null and the OK click throws.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The count goes back into the Stirrups dialog that opened this one.
                ((Stirrups) getTargetFragment()).mNumberOfSturrups.setText(mResult.getText().toString());
            }
        });

        return builder.create();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v.getId()==R.id.etLength) {
            // A failed parse skips whatever follows it, calculation included. Length keeps its last
            // value (0 at start), and spacing keeps 1 or its last parsed value.
            try {
                length=Double.parseDouble(mLength.getText().toString());
                spacing=Double.parseDouble(mSpacing.getText().toString());

            }catch (NumberFormatException e){e.printStackTrace(); return false;}
            calculate(length,spacing);
        }else if(v.getId()==R.id.etSpacing){
            try {
                length=Double.parseDouble(mLength.getText().toString());
                spacing=Double.parseDouble(mSpacing.getText().toString());

            }catch (NumberFormatException e){e.printStackTrace(); return false;}
            calculate(length,spacing);
        }

        return false;
    }

    public void calculate(double l,double s){
        // For length 20 and spacing 6, (20 − 2) / 0.5 = 36, plus 1 gives 37.0. A spacing of 0 does
        // not throw in double arithmetic: it gives Infinity, or NaN when the length is exactly 2.
        result=(l-2)/(s/12);
        result+=1;
        // The count is shown unrounded, so a spacing of 7 with length 20 shows 31.857142857142858.
        mResult.setText(result+"");
    }
}
