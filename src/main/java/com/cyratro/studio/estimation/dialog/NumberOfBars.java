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

public class NumberOfBars extends DialogFragment implements View.OnKeyListener {

    double length;
    double spacing=1;
    double result;

    EditText mLength,mSpacing;
    TextView mResult;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final LayoutInflater inflater=getActivity().getLayoutInflater();
        View view=inflater.inflate(R.layout.no_of_bars,null);

        mLength=(EditText)view.findViewById(R.id.etLength);
        mLength.setOnKeyListener(this);
        mSpacing=(EditText)view.findViewById(R.id.etSpacing);
        mSpacing.setOnKeyListener(this);
        mResult=(TextView)view.findViewById(R.id.tvResult);

        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity(),R.style.dialog);
        builder.setTitle("Number Of Bars").setView(view);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText et;

                final LayoutInflater inflaterTemp=inflater;
                View view=inflaterTemp.inflate(R.layout.slab_tab,null);
               et=(EditText) view.findViewById(R.id.etNoOfBars);
                et.setText(mResult.getText().toString());
            }
        });

        return builder.create();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Hardware key events reach this on both key down and key up, before the EditText applies
        // the key. So only the up event sees the new character. Returning false lets the field
        // still handle the key.
        if (v.getId()==R.id.etLength) {
            // A failed parse skips the rest of this block. The fields then keep their earlier
            // values: length starts at 0 and spacing at 1.
            try {
                length=Double.parseDouble(mLength.getText().toString());
                spacing=Double.parseDouble(mSpacing.getText().toString());

            }catch (NumberFormatException e){e.printStackTrace();}
            calculate(length,spacing);
        }else if(v.getId()==R.id.etSpacing){
            try {
                length=Double.parseDouble(mLength.getText().toString());
                spacing=Double.parseDouble(mSpacing.getText().toString());

            }catch (NumberFormatException e){e.printStackTrace();}
            calculate(length,spacing);
        }

        return false;
    }

    public void calculate(double l,double s){
        // For length 10 and spacing 6: 10 / (6 / 12) + 1 = 21.0. Spacing 0 gives Infinity, or NaN
        // when length is also 0, without throwing.
        result=l/(s/12);
        result+=1;
        mResult.setText(result+"");
    }
}
