/*
 * Computes opening volumes for doors, windows and vents, and sends their sum back to the activity
 * that started this screen. Each section has four fields: number, length, width and thickness.
 * Every key event in one of them parses all four fields of that section into the matching fields
 * and calls that section's calculate method. Each calculate method stores and shows its section
 * total, then refreshes the grand total from all three stored totals, so a section never filled in
 * counts as zero. The total button returns the grand total as the result intent's data and closes
 * the screen.
 */
package com.cyratro.studio.estimation.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratro.studio.estimation.R;

public class OpeningActivity extends Activity implements View.OnKeyListener, View.OnClickListener {

    /**
     * The d fields feed calculateDoor, the w fields calculateWindow and the v fields
     * calculateVents, and all twelve use this activity as their key listener.
     */
    EditText dLength, dWidth, dThickness, dNumber;
    EditText wLength, wWidth, wThickness, wNumber;
    EditText vLength, vWidth, vThickness, vNumber;

    /**
     * Show the latest section totals as plain double text, such as 21.0.
     */
    TextView mDoor, mWindows, mVents;

    /**
     * In this class this field is only written: it is overwritten after every successful section
     * calculation.
     */
    EditText totalOpenings;

    /**
     * Thickness starts at 1; a section is only calculated once all four of its fields parse.
     */
    double dThic=1, wThic=1, vThic=1;
    double dWid, dLen, wWid, wLen, vWid, vLen;
    /**
     * Last parsed counts; vNum starts at 0 by Java's default for fields, like the explicit zeros.
     */
    int dNum=0, wNum=0, vNum;
    Button mTotal;
    /**
     * Stored section totals, 0.0 until a section first calculates; the calculate methods and the
     * total button each sum all three.
     */
    double totalDoors, totalWindows, totalVents;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opening_layout);

        mDoor = findViewById(R.id.tvDoor);
        mWindows = findViewById(R.id.tvWindow);
        mVents = findViewById(R.id.tvVents);

        mTotal = findViewById(R.id.btTotal);
        mTotal.setOnClickListener(this);

        totalOpenings = findViewById(R.id.totalOpenings);

        dNumber = findViewById(R.id.dNumber);
        dNumber.setOnKeyListener(this);

        dLength = findViewById(R.id.dLength);
        dLength.setOnKeyListener(this);

        // The layout id is spelled dWith, and onKey checks that same id for this field.
        dWidth = findViewById(R.id.dWith);
        dWidth.setOnKeyListener(this);

        dThickness = findViewById(R.id.dThickness);
        dThickness.setOnKeyListener(this);

        wNumber = findViewById(R.id.wNumber);
        wNumber.setOnKeyListener(this);

        wLength = findViewById(R.id.wLength);
        wLength.setOnKeyListener(this);

        wWidth = findViewById(R.id.wWidth);
        wWidth.setOnKeyListener(this);

        wThickness = findViewById(R.id.wThickness);
        wThickness.setOnKeyListener(this);

        vNumber = findViewById(R.id.vNumber);
        vNumber.setOnKeyListener(this);

        vLength = findViewById(R.id.vLength);
        vLength.setOnKeyListener(this);

        vWidth = findViewById(R.id.vWidth);
        vWidth.setOnKeyListener(this);

        vThickness = findViewById(R.id.vThickness);
        vThickness.setOnKeyListener(this);


    }


    /**
     * Door total is number × length × width × thickness/12. For example, 2 doors of 7 by 3 with
     * thickness 6 give 2 × 7 × 3 × 0.5 = 21.0. The int count is widened to double before the
     * multiplication.
     */
    public void calculateDoor(int number , double length , double width , double thickness)
    {

        totalDoors = number * length * width * (thickness/12);


        mDoor.setText(totalDoors+"");
        // The grand total reuses the other two stored totals, so it stays current whichever
        // section changed last.
        totalOpenings.setText((totalDoors+totalWindows+totalVents)+"");

    }

    /**
     * Same formula as calculateDoor, stored in totalWindows; 4 windows of 4 by 3 with thickness 12
     * give 48.0.
     */
    public void calculateWindow(int number , double length , double width , double thickness)
    {
        totalWindows = number * length * width * (thickness/12);

        mWindows.setText(totalWindows+"");
        totalOpenings.setText((totalDoors+totalWindows+totalVents)+"");


    }
    /**
     * Same formula for vents, stored in totalVents; a count of 0 gives 0.0 for this section while
     * the other totals stay in the sum.
     */
    public void calculateVents(int number , double length , double width , double thickness)
    {
        totalVents = number * length * width * (thickness/12);

        mVents.setText(totalVents+"");
        totalOpenings.setText((totalDoors+totalWindows+totalVents)+"");

    }


    /**
     * Called for each key event dispatched to a registered field, so both the press and the
     * release of a key trigger a recalculation. The listener runs before the field handles the
     * key, so only the release sees text that includes it. The view id picks the section. All four
     * ids of a section run the same parse-and-calculate block, so editing any field uses the
     * current text of all four fields.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Door section; the same block repeats for the dLength, dWith and dThickness ids.
        if(v.getId() == R.id.dNumber)
        {
            // Parsing stops at the first field that fails, and an empty field also fails. Fields
            // before it keep their new values and the rest keep their previous ones, and the
            // calculation below is skipped.
            try
            {
                // parseInt rejects decimals such as 2.5, so a fractional count stops the door
                // parse here.
                dNum = Integer.parseInt(dNumber.getText().toString());
                dLen = Double.parseDouble(dLength.getText().toString());

                dWid = Double.parseDouble(dWidth.getText().toString());

                dThic = Double.parseDouble(dThickness.getText().toString());

            }catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            // Reached only when all four door fields parse; the texts 2, 7, 3 and 6 show 21.0.
            calculateDoor(dNum,dLen,dWid,dThic);
        }
         else if (v.getId()== R.id.dLength)
        {
            try
            {
                dNum = Integer.parseInt(dNumber.getText().toString());
                dLen = Double.parseDouble(dLength.getText().toString());

                dWid = Double.parseDouble(dWidth.getText().toString());

                dThic = Double.parseDouble(dThickness.getText().toString());

            }catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            calculateDoor(dNum,dLen,dWid,dThic);

        }
        else if (v.getId()== R.id.dWith)
        {
            try
            {
                dNum = Integer.parseInt(dNumber.getText().toString());
                dLen = Double.parseDouble(dLength.getText().toString());

                dWid = Double.parseDouble(dWidth.getText().toString());

                dThic = Double.parseDouble(dThickness.getText().toString());

            }catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            calculateDoor(dNum,dLen,dWid,dThic);

        }
        else if (v.getId()== R.id.dThickness)
        {
            try
            {
                dNum = Integer.parseInt(dNumber.getText().toString());
                dLen = Double.parseDouble(dLength.getText().toString());

                dWid = Double.parseDouble(dWidth.getText().toString());

                dThic = Double.parseDouble(dThickness.getText().toString());

            }catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            calculateDoor(dNum,dLen,dWid,dThic);

        }

        else if (v.getId()== R.id.wNumber)
        {
            try
            {
                wNum = Integer.parseInt(wNumber.getText().toString());
                wLen = Double.parseDouble(wLength.getText().toString());

                wWid = Double.parseDouble(wWidth.getText().toString());

                wThic = Double.parseDouble(wThickness.getText().toString());

            }catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            calculateWindow(wNum,wLen,wWid,wThic);

        }else if (v.getId()== R.id.wLength)
        {
            try
            {
                wNum = Integer.parseInt(wNumber.getText().toString());
                wLen = Double.parseDouble(wLength.getText().toString());

                wWid = Double.parseDouble(wWidth.getText().toString());

                wThic = Double.parseDouble(wThickness.getText().toString());

            }catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            calculateWindow(wNum,wLen,wWid,wThic);
        }
        else if (v.getId()== R.id.wWidth)
        {
            try
            {
                wNum = Integer.parseInt(wNumber.getText().toString());
                wLen = Double.parseDouble(wLength.getText().toString());

                wWid = Double.parseDouble(wWidth.getText().toString());

                wThic = Double.parseDouble(wThickness.getText().toString());

            }catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            calculateWindow(wNum,wLen,wWid,wThic);
        }
        else if (v.getId()== R.id.wThickness)
        {
            try
            {
                wNum = Integer.parseInt(wNumber.getText().toString());
                wLen = Double.parseDouble(wLength.getText().toString());

                wWid = Double.parseDouble(wWidth.getText().toString());

                wThic = Double.parseDouble(wThickness.getText().toString());

            }catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            calculateWindow(wNum,wLen,wWid,wThic);
        }


        else if (v.getId()== R.id.vNumber)
        {
            try
            {
                vNum = Integer.parseInt(vNumber.getText().toString());
                vLen = Double.parseDouble(vLength.getText().toString());

                vWid = Double.parseDouble(vWidth.getText().toString());

                vThic = Double.parseDouble(vThickness.getText().toString());

            }catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            calculateVents(vNum,vLen,vWid,vThic);

        }else if (v.getId()== R.id.vLength)
        {
            try
            {
                vNum = Integer.parseInt(vNumber.getText().toString());
                vLen = Double.parseDouble(vLength.getText().toString());

                vWid = Double.parseDouble(vWidth.getText().toString());

                vThic = Double.parseDouble(vThickness.getText().toString());

            }catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            calculateVents(vNum,vLen,vWid,vThic);
        }
        else if (v.getId()== R.id.vWidth)
        {
            try
            {
                vNum = Integer.parseInt(vNumber.getText().toString());
                vLen = Double.parseDouble(vLength.getText().toString());

                vWid = Double.parseDouble(vWidth.getText().toString());

                vThic = Double.parseDouble(vThickness.getText().toString());

            }catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            calculateVents(vNum,vLen,vWid,vThic);
        }
        else if (v.getId()== R.id.vThickness)
        {
            try
            {
                vNum = Integer.parseInt(vNumber.getText().toString());
                vLen = Double.parseDouble(vLength.getText().toString());

                vWid = Double.parseDouble(vWidth.getText().toString());

                vThic = Double.parseDouble(vThickness.getText().toString());

            }catch (NumberFormatException e)
            {
                e.printStackTrace();
                return false;
            }
            calculateVents(vNum,vLen,vWid,vThic);
        }

        // Also reached after a successful calculation and for any other view id; returning false
        // leaves the key for the field to handle.
        return false;

    }

    /**
     * Only the total button is handled.
     */
    @Override
    public void onClick(View v)
    {
        if(v.getId()== R.id.btTotal)
        {
            // Sums the stored totals, not the current field text, so a section whose latest parse
            // failed contributes its last computed total.
            String total = (totalDoors+totalWindows+totalVents)+"";

            Intent intent = new Intent();
            // The total is carried as the intent's data URI text, such as 69.0, rather than as an
            // extra.
            intent.setData(Uri.parse(total));

            // Setting the result before finish lets it reach the activity that started this one
            // for a result.
            setResult(RESULT_OK,intent);

            finish();

            // Shows the same total text briefly.
            Toast.makeText(this,total,Toast.LENGTH_SHORT).show();
        }
    }
}
