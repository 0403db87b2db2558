/*
 * Multiplies length, thickness over 12, height and a count read from four fields when btResult is
 * pressed, and shows the product in tvResult. The fields keep the last parsed values between
 * presses. btOpening starts OpeningActivity for a result. A RESULT_OK reply under REQUEST_CODE
 * puts the text of the returned data URI into etOpening, which no calculation here reads. The only
 * dialog button is Cancel, which dismisses.
 */
package com.cyratro.studio.estimation.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratro.studio.estimation.R;
import com.cyratro.studio.estimation.ui.OpeningActivity;

public class QuantityDialog extends DialogFragment implements View.OnClickListener {

    EditText mLength, mThickness, mHeight, mNumber, etOpening;
    Button mCalculateResult, mOpening;
    TextView mResult;

    double length;
    double thickness;
    double height;
    double number;
    double result;

    /**
     * Tags the request made from btOpening so onActivityResult accepts only that reply.
     */
    int REQUEST_CODE=1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // With a null root the attach flag has no effect, and the view is returned unattached for
        // the builder to host.
        final View view = inflater.inflate(R.layout.dialog_quantity,null,true);

        mLength = view.findViewById(R.id.etLength);

        mThickness = view.findViewById(R.id.etThickness);

        mHeight = view.findViewById(R.id.etHeight);

        mNumber = view.findViewById(R.id.etNumber);

        etOpening = view.findViewById(R.id.etOpening);
        mResult = view.findViewById(R.id.tvResult);

        mCalculateResult = view.findViewById(R.id.btResult);
        mCalculateResult.setOnClickListener(this);

        mOpening = view.findViewById(R.id.btOpening);
        mOpening.setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.dialog);
        builder.setView(view);
        builder.setTitle("Quantity");

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               // Both dismissal and the builder's own close end the dialog; nothing is saved.
               dismiss();
            }
        });

        return builder.create();
    }

    /**
     * number is read here rather than in onClick, and a failed parse clears the result rather
     * than show one. For length 10, thickness 9, height 8 and number 2: 10 × 0.75 × 8 = 60,
     * shown as 120.0.
     */
    public void calculateQuantity(double l,double t,double h){
        // The product of the first three inputs is formed first. If number then fails to parse,
        // the field result still holds it while the shown text is cleared.
        result=l*(t/12)*h;
        try {
            number=Double.parseDouble(mNumber.getText().toString());
        }catch (NumberFormatException e){
            e.printStackTrace();
            mResult.setText("");
            return;
        }
        mResult.setText(result * number + "");
    }

    @Override
    public void onClick(View v) {

        if (v.getId()==R.id.btResult){
            // A failed parse skips the remaining fields, which keep their earlier values (0 until
            // first parsed), and clears the result.
            try {
                length = Double.parseDouble(mLength.getText().toString());
                thickness = Double.parseDouble(mThickness.getText().toString());
                height = Double.parseDouble(mHeight.getText().toString());
            }catch (NumberFormatException e){
                e.printStackTrace();
                mResult.setText("");
                return;
            }

            calculateQuantity(length,thickness ,height);
        }else if (v.getId()==R.id.btOpening){

           Intent intent=new Intent(getActivity(),OpeningActivity.class);

           // Calling the fragment's own startActivityForResult routes the reply to this fragment's
           // onActivityResult below, with REQUEST_CODE as the tag.
           startActivityForResult(intent,REQUEST_CODE);


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK reply to this request is used. data is then read without a null check, so
        // OpeningActivity must return an Intent carrying a URI.
        if (REQUEST_CODE==requestCode && resultCode== Activity.RESULT_OK){
             etOpening.setText(data.getData().toString());
        }
    }
}
