package com.cyratro.studio.estimation.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratro.studio.estimation.R;
import com.cyratro.studio.estimation.tabs.barbending.Slab;

public class NumberOfBars extends DialogFragment implements View.OnKeyListener {

    /**
     * The dialog for a slab row: OK writes the count into the slab tab's field with this id.
     */
    public static NumberOfBars newInstance(int field) {
        NumberOfBars numberOfBars=new NumberOfBars();
        Bundle args=new Bundle();
        args.putInt("field",field);
        numberOfBars.setArguments(args);
        return numberOfBars;
    }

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

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText et;

                // The count goes into the slab tab's field that opened this dialog, and that row
                // is worked out again as if the count had been typed there.
                for (Fragment fragment : ((FragmentActivity) getActivity()).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof Slab) {
                        et=fragment.getView().findViewById(getArguments().getInt("field"));
                        et.setText(mResult.getText().toString());
                        ((Slab) fragment).onKey(et, KeyEvent.KEYCODE_ENTER, null);
                    }
                }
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
            // A failed parse skips the rest of this block, calculation included. The fields then
            // keep their earlier values: length starts at 0 and spacing at 1.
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
        // For length 10 and spacing 6: 10 / (6 / 12) + 1 = 21.0. Spacing 0 gives Infinity, or NaN
        // when length is also 0, without throwing.
        result=l/(s/12);
        result+=1;
        mResult.setText(result+"");
    }
}
