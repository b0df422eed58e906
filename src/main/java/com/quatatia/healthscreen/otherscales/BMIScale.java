/*
 * Collects age, weight in kilograms, height in feet and gender, converts the height to metres and
 * computes body mass index as weight over height squared, then sorts the result into one of four
 * categories. The rounded value and its category appear in a dialog whose button hands them to
 * printUsb, which keeps them in fields that usbReceiver reads when it lays out a ticket. A Handler
 * timer finishes the activity after 30 seconds without user input; every interaction re-arms it,
 * and onDestroy cancels it. A tap outside a focused text field closes the soft keyboard.
 */
package com.quatatia.healthscreen.otherscales;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dantsu.escposprinter.EscPosCharsetEncoding;
import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;
import com.quatatia.healthscreen.R;
import com.quatatia.healthscreen.utility.PrintApiService;

import java.util.Objects;

public class BMIScale extends AppCompatActivity {
    EditText etAge, etWeight, etHeight;
    Spinner spGender;
    Button btnCalculateBMI;

    /**
     * The receiver ignores any intent whose action differs from this string.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example1.USB_PERMISSION";
    /**
     * Milliseconds of idle time before the activity closes: 30000 ms is 30 seconds.
     */
    private final long inactivityTimeout = 30000;
    /**
     * Built with the no-argument constructor, it posts to the looper of the thread creating the
     * activity, the main thread, so finish runs there.
     */
    private final Handler handler = new Handler();
    /**
     * Kept in one field so removeCallbacks can find and cancel the exact runnable that postDelayed
     * queued.
     */
    private final Runnable inactivityRunnable = () -> finish();
    /**
     * Written by printUsb and read by usbReceiver when it builds the ticket, so they must be set
     * before a print runs.
     */
    String pt_title = "";
    String pt_score = "";
    String pt_message = "";
    /**
     * Last value and category; calculateBMI overwrites both on each successful calculation and
     * leaves them unchanged when validation or parsing fails.
     */
    double calculatedBMI = 0.0;
    String bmiCategory="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_bmiscale);
        etAge = findViewById(R.id.et_age);
        etWeight = findViewById(R.id.et_weight);
        etHeight = findViewById(R.id.et_height);
        spGender = findViewById(R.id.sp_gender);
        btnCalculateBMI = findViewById(R.id.btnCalculateBMI);
        TextView tvBack = findViewById(R.id.tv_back);

        // Gender Spinner Setup
        String[] genderOptions = {"Select Gender", "Male", "Female", "Other"};
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, genderOptions);
        spGender.setAdapter(genderAdapter);

        btnCalculateBMI.setOnClickListener(v -> calculateBMI());
        // Arms the idle timer at start so an untouched screen still closes after the timeout.
        resetInactivityTimer();
        tvBack.setOnClickListener(v -> finish());

    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        resetInactivityTimer();
    }

    private void resetInactivityTimer() {
        // Removing first keeps at most one pending finish, so each interaction pushes the deadline
        // a full 30 seconds out instead of stacking callbacks.
        handler.removeCallbacks(inactivityRunnable);
        handler.postDelayed(inactivityRunnable, inactivityTimeout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending finish so it cannot fire after the activity is destroyed.
        handler.removeCallbacks(inactivityRunnable);
        // unregisterReceiver throws for a receiver that is not registered, so the call is wrapped
        // and that case is only logged.
        try {
            if (usbReceiver != null) {
                unregisterReceiver(usbReceiver);
            }
        } catch (Exception e) {
            Log.i("", "broadcastReceiver is already unregistered");
        }
    }


    private void calculateBMI() {
        // Input is trimmed so whitespace-only fields count as empty. The four checks run in order
        // and only the first failure is reported.
        String ageStr = etAge.getText().toString().trim();
        String weightStr = etWeight.getText().toString().trim();
        String heightStr = etHeight.getText().toString().trim();
        String gender = spGender.getSelectedItem().toString();

        if (ageStr.isEmpty()) {
            Toast.makeText(this, "Please enter age", Toast.LENGTH_SHORT).show();
            return;
        }
        if (weightStr.isEmpty()) {
            Toast.makeText(this, "Please enter weight (kg)", Toast.LENGTH_SHORT).show();
            return;
        }
        if (heightStr.isEmpty()) {
            Toast.makeText(this, "Please enter height (ft)", Toast.LENGTH_SHORT).show();
            return;
        }
        if (gender.equals("Select Gender")) {
            Toast.makeText(this, "Please select gender", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Text that parseDouble rejects, such as a lone dot, ends in the catch below with a
            // toast.
            double weight = Double.parseDouble(weightStr); // kg
            double heightFeet = Double.parseDouble(heightStr); // ft

            // 0.3048 metres per foot. Example: 70 kg at 5.5 ft gives 1.6764 m, 1.6764 squared is
            // about 2.8103, and 70 / 2.8103 is about 24.91, shown as 24.9 and categorised as
            // Normal weight.
            double heightM = heightFeet * 0.3048;
            // A height of 0 divides by zero in floating point: a positive weight gives Infinity
            // and a zero weight gives NaN, and both fail every comparison in getBMICategory and
            // land on Obese.
            double bmi = weight / (heightM * heightM);
            calculatedBMI = bmi;
            bmiCategory = getBMICategory(bmi);
            System.out.println("The Calculated is"+bmi);
            // The category comes from the unrounded value, so the one-decimal text can read a bound
            // such as 25.0 while the value underneath is just under it. The format uses the device
            // locale for the decimal separator.
            scaleResult(String.format("%.1f", bmi), bmiCategory);

        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid numeric input", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the dialog from a freshly inflated layout each call; score is already formatted text,
     * so the dialog and the printed ticket show the same string.
     */
    private void scaleResult(String score, String interpretation){
        LayoutInflater inflater = LayoutInflater.from(this);
        View tokenDialogView = inflater.inflate(R.layout.activity_scaleresult, null);
        AlertDialog.Builder tokenDialogBuilder = new AlertDialog.Builder(this).setView(tokenDialogView);

        TextView tv_tokeno = tokenDialogView.findViewById(R.id.tv_tokeno);
        tv_tokeno.setText(score);

        TextView tv_interpretation = tokenDialogView.findViewById(R.id.tv_interpretation);
        tv_interpretation.setText(interpretation);

        System.out.println("The Score is " + score);

        Button btnCalculateRisk = tokenDialogView.findViewById(R.id.btnCalculateRisk);

        // The lambda captures this call's score and interpretation, so a print uses the values
        // shown in this dialog.
        btnCalculateRisk.setOnClickListener(v -> printUsb("Your BMI is", score, interpretation));

        // Create and show the dialog
        AlertDialog tokenDialog = tokenDialogBuilder.create();
        tokenDialog.setOnCancelListener(dialog -> {
            tokenDialog.dismiss();
        });

        tokenDialog.show();

        // Closes the dialog 5000 ms, 5 seconds, after it is shown, whether or not the print button
        // was used.
        new Handler().postDelayed(Objects.requireNonNull(tokenDialog)::dismiss, 5000);
    }


    /**
     * Stores all three values in fields before passing score and message to PrintApiService; the
     * title only reaches the fields.
     */
    public void printUsb(String title, String score, String messages){
        pt_title = title;
        pt_score = score;
        pt_message = messages;
        PrintApiService.getResult(pt_score, pt_message);
    }

    // Helper Method: BMI Category
    private String getBMICategory(double bmi) {
        // Each bound is exclusive: below 18.5 is Underweight, from 18.5 up to but not including
        // 25 is Normal, from 25 up to but not including 30 is Overweight, and 30 and above is
        // Obese.
        if (bmi < 18.5) return "Underweight";
        else if (bmi < 25) return "Normal weight";
        else if (bmi < 30) return "Overweight";
        else return "Obese";
    }

    /**
     * Acts only on the permission action, and only when the grant flag is true and the intent
     * names a device. The synchronized block locks this receiver instance.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) && usbManager != null && usbDevice != null) {
                        try {
                            // Printer set to 203 dpi, 48 mm printable width and 50 characters per
                            // line, with Windows-1252 text sent under ESC/POS code page 16.
                            EscPosPrinter printer = new EscPosPrinter(new UsbConnection(usbManager, usbDevice), 203, 48f, 50, new EscPosCharsetEncoding("windows-1252", 16));
                            // [C] centres a line and [L] left-aligns it; the two trailing [L]
                            // lines add blank space, and 8f feeds that many millimetres of paper
                            // before the cut.
                            printer.printFormattedTextAndCut("[C]<font size='big'>" + pt_title + "</font>\n[C]<b><font size='big-6'>" + pt_score + "</font></b>\n[C]<font size='wide'>" + pt_message + "</font>[L]\n[L]\n", 8f);
                            printer.disconnectPrinter();
                        } catch (EscPosConnectionException | EscPosParserException | EscPosEncodingException | EscPosBarcodeException e) {
                            // Any printer error is rethrown unchecked and propagates out of
                            // onReceive.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is examined; moves and lifts pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Both the rectangle and the raw coordinates are in screen space, so a tap inside
                // the focused field keeps the keyboard open.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }
        // The event is always forwarded, so the tapped view still receives the touch after the
        // keyboard closes.
        return super.dispatchTouchEvent(ev);
    }
}
