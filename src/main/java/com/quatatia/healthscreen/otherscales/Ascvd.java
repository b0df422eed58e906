/*
 * Android screen that collects cardiovascular risk inputs, turns them into a 10-year risk
 * percentage and shows it in a dialog with a risk band, from which it can be printed on a USB
 * ESC/POS receipt printer. The submit button drives calculateRisk, which reads the fields and
 * radio getters and passes the values to tenYearCalculator. The rounded score and band text then
 * go to scaleResult, whose print button calls printUsb. printUsb stores the text in fields,
 * registers usbReceiver and requests USB permission, and the receiver prints once the grant
 * broadcast arrives. A main-thread handler closes the screen after 15 seconds without user input,
 * and every interaction restarts that countdown.
 */
package com.quatatia.healthscreen.otherscales;

import static java.lang.Math.exp;
import static java.lang.Math.log;
import static java.lang.Math.pow;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dantsu.escposprinter.EscPosCharsetEncoding;
import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;
import com.quatatia.healthscreen.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Per-instance state lives here: the view references, the text waiting to be printed and the
 * timeout handler and runnable. onCreate fills the views, and onDestroy cancels the timeout and
 * releases the receiver.
 */
public class Ascvd extends AppCompatActivity {
    // 15 seconds of inactivity before the screen is closed
    private static final long INACTIVITY_TIMEOUT = 15000;
    // Radio buttons
    private RadioGroup radioGender, radioRace, radioDiabetes, radioSmoking, radioHypertension;

    // Edit text fields
    private EditText answerAge, answerSystolicBP, answerTotalChol, answerHDLChol;
    /**
     * Text for the next printout. printUsb fills these before asking for USB permission, and the
     * receiver reads them only when the grant arrives. A later printUsb call therefore overwrites
     * what an earlier pending request will print.
     */
    String pt_title ="",pt_score ="",pt_message ="";
    /**
     * The pending intent in printUsb, the IntentFilter registered there and the check in the
     * receiver must all use this same action string, or the grant is never handled.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example1.USB_PERMISSION";
    // Inactivity handler
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * resetInactivityTimer posts this with a delay. Only one copy is ever pending, because every
     * reset removes it first.
     */
    private final Runnable inactivityRunnable = new Runnable() {
        @Override
        public void run() {
            navigateToHome();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(inactivityRunnable);
        try {
            if (usbReceiver != null) {
                unregisterReceiver(usbReceiver);
            }
        } catch (Exception e) {
            Log.i("", "broadcastReceiver is already unregistered");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The timeout starts before any view lookup, so the screen closes after 15 seconds even if
        // nothing is touched. The submit listener is the only way into the calculation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ascvd);
        resetInactivityTimer();
        // Initialize views
        answerAge = findViewById(R.id.answer_age);
        radioGender = findViewById(R.id.radio_group_gender);
        radioRace = findViewById(R.id.radio_group_race);
        answerSystolicBP = findViewById(R.id.answer_systolic_blood_pressure);
        answerTotalChol = findViewById(R.id.answer_total_cholesterol);
        answerHDLChol = findViewById(R.id.answer_hdl_cholesterol);
        radioDiabetes = findViewById(R.id.radio_group_diabetes_history);
        radioSmoking = findViewById(R.id.radio_group_smoking_history);
        radioHypertension = findViewById(R.id.radio_group_hypertension_treatment);

        findViewById(R.id.submitButton).setOnClickListener(v -> calculateRisk());
    }

    /**
     * All inputs are read, the score is computed and one of four bands is picked. An empty or
     * non-numeric text field makes parseDouble throw NumberFormatException, which is caught so
     * only a toast appears and no dialog opens. The radio getters cannot throw, since each falls
     * back to a default when nothing is checked.
     */
    private void calculateRisk() {
        try {
            // Collect user input data
            double age = Double.parseDouble(answerAge.getText().toString());
            String gender = getGender();
            int race = getRace();
            double systolicBP = Double.parseDouble(answerSystolicBP.getText().toString());
            double totalChol = Double.parseDouble(answerTotalChol.getText().toString());
            double hdlChol = Double.parseDouble(answerHDLChol.getText().toString());
            int diabetes = getDiabetesStatus();
            int smoker = getSmokingStatus();
            int hypertensionTreatment = getHypertensionStatus();

            // Calculate 10-year ASCVD risk
            double tenYearASCVDScore = tenYearCalculator(race, gender, age, totalChol, hdlChol, hypertensionTreatment, systolicBP, smoker, diabetes);

            // Interpret the risk level
            String interpretation;
            // The bands are half-open: exactly 5.0 is Borderline, 7.5 is Intermediate and 20.0 is
            // High. Because the score arrives already rounded to one decimal, a raw 4.96 comes in
            // as 5.0 and lands in Borderline.
            if (tenYearASCVDScore < 5) {
                interpretation = "The 10-year ASCVD calculated risk is less than 5%. Indicating Low risk.";
            } else if (tenYearASCVDScore >= 5 && tenYearASCVDScore < 7.5) {
                interpretation = "The 10-year ASCVD calculated risk is between 5% - 7.4%. Indicating Borderline risk.";
            } else if (tenYearASCVDScore >= 7.5 && tenYearASCVDScore < 20) {
                interpretation = "The 10-year ASCVD calculated risk is between 7.5% - 19.99%, Indicating Intermediate risk.";
            } else {
                interpretation = "The 10-year ASCVD calculated risk is greater than 19.99%, Indicating High risk.";
            }
            interpretation += " Kindly consult your doctor for appropriate guidance and timely treatment interventions.";
            // The percent sign is appended to the double's text form, so 5.0 shows as 5.0% and
            // 12.3 as 12.3%.
            scaleResult(tenYearASCVDScore + "%", interpretation); // Display result
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please fill all fields correctly", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The coefficient set is chosen by race and gender, and the blood-pressure coefficients by
     * treatment status. Age, both cholesterol values and systolic pressure enter as natural logs,
     * while smoker and diabetes are 0 or 1 flags multiplied in directly. Each branch sums its
     * weighted terms, subtracts its mean value and maps the result through (1 - base^exp(sum -
     * mean)) * 100. If race matches neither block, finalResult keeps its initial 0.0.
     */
    private double tenYearCalculator(double race, String genderString, double age, double totalCholesterol, double hdlCholesterol, double hypertensionTreatment, double systolicBloodPressure, double smoker, double diabetes) {
        // Every input is echoed to standard output; this has no effect on the result.
        System.out.println("@@##race " + race);
        System.out.println("@@##genderString " + genderString);
        System.out.println("@@##age " + age);
        System.out.println("@@##totalCholesterol " + totalCholesterol);
        System.out.println("@@##hdlCholesterol " + hdlCholesterol);
        System.out.println("@@##hypertensionTreatment " + hypertensionTreatment);
        System.out.println("@@##systolicBloodPressure " + systolicBloodPressure);
        System.out.println("@@##smoker " + smoker);
        System.out.println("@@##diabetes " + diabetes);
        double ageCoefficient;
        double ageSquaredCoefficient;
        double totalCholesterolCoefficient;
        double ageTotalCholesterolCoefficient;
        double hdlCholesterolCoefficient;
        double ageHDLCholesterolCoefficient;
        double systolicBloodPressureCoefficient;
        double ageSystolicBloodPressureCoefficient;
        double smokingCoefficient;
        double ageSmokingCoefficient;
        double diabetesCoefficient;
        double meanValue;
        double finalResult = 0.0;
        // White (and other races) coefficients
        if (race == 1.0 || race == -1.0) {
            // Any gender string other than Female takes the else branch. That matches getGender,
            // which returns Male whenever the female button is unchecked.
            if (genderString.equals("Female")) {
                System.out.println("@@## IF 1 Female");
                ageCoefficient = -29.799;
                ageSquaredCoefficient = 4.884;
                totalCholesterolCoefficient = 13.540;
                ageTotalCholesterolCoefficient = -3.114;
                hdlCholesterolCoefficient = -13.578;
                ageHDLCholesterolCoefficient = 3.149;
                // Treatment status only changes which blood-pressure coefficient is used; the
                // pressure is logged the same way in both cases.
                if (hypertensionTreatment == 0) {
                    systolicBloodPressureCoefficient = 1.957;
                } else {
                    systolicBloodPressureCoefficient = 2.019;
                }
                smokingCoefficient = 7.574;
                ageSmokingCoefficient = -1.665;
                diabetesCoefficient = 0.661;
                meanValue = -29.18;
                // log of zero gives negative infinity and log of a negative number gives NaN.
                // calculateRisk only rejects non-numeric text, so such values reach the formula
                // unchanged.
                double ln_age = log(age);
                double ln_age_squared = pow(ln_age, 2);
                double ln_totalCholesterol = log(totalCholesterol);
                double ln_ageTotalCholesterol = ln_age * ln_totalCholesterol;
                double ln_hdlCholesterol = log(hdlCholesterol);
                double ln_ageHDLCholesterol = ln_age * ln_hdlCholesterol;
                double ln_systolicBloodPressure = log(systolicBloodPressure);
                // Multiplying by the 0/1 smoker flag makes this interaction zero for non-smokers,
                // so it only adds to the sum for current smokers.
                double ln_ageSmoking = ln_age * smoker;

                double ageCV = ageCoefficient * ln_age;
                double ageSquaredCV = ageSquaredCoefficient * ln_age_squared;
                double totalCholesterolCV = totalCholesterolCoefficient * ln_totalCholesterol;
                double ageTotalCholesterolCV = ageTotalCholesterolCoefficient * ln_ageTotalCholesterol;
                double hdlCholesterolCV = hdlCholesterolCoefficient * ln_hdlCholesterol;
                double ageHDLCholesterolCV = ageHDLCholesterolCoefficient * ln_ageHDLCholesterol;
                double systolicBloodPressureCV = systolicBloodPressureCoefficient * ln_systolicBloodPressure;
                double smokingCV = smokingCoefficient * smoker;
                double ageSmokingCV = ageSmokingCoefficient * ln_ageSmoking;
                double diabetesCV = diabetesCoefficient * diabetes;

                double individualSum = ageCV + ageSquaredCV + totalCholesterolCV + ageTotalCholesterolCV + hdlCholesterolCV + ageHDLCholesterolCV + systolicBloodPressureCV + smokingCV + ageSmokingCV + diabetesCV;
                // Example: if individualSum equals meanValue, exp(0) is 1 and the result is (1 -
                // 0.9665) * 100, about 3.35. A larger sum raises the exponent and pushes the
                // result toward 100.
                double result = (1 - pow(0.9665, (exp(individualSum - meanValue)))) * 100;
                // Rounds to one decimal place with DecimalFormat's default half-even rounding, so
                // 7.46 becomes 7.5. The rounded value, not the raw one, is what calculateRisk
                // compares against the band limits. US symbols keep the decimal point that
                // parseDouble reads, whatever the device locale.
                finalResult = Double.parseDouble(new DecimalFormat("###.#", DecimalFormatSymbols.getInstance(Locale.US)).format(result));
            } else {
                // Unlike the female set, this male set has no squared log-age term, so the sum
                // below omits that term.
                ageCoefficient = 12.344;
                totalCholesterolCoefficient = 11.853;
                ageTotalCholesterolCoefficient = -2.664;
                hdlCholesterolCoefficient = -7.990;
                ageHDLCholesterolCoefficient = 1.769;
                if (hypertensionTreatment == 0) {
                    systolicBloodPressureCoefficient = 1.764;
                } else {
                    systolicBloodPressureCoefficient = 1.797;
                }
                smokingCoefficient = 7.837;
                ageSmokingCoefficient = -1.795;
                diabetesCoefficient = 0.658;
                meanValue = 61.18;

                double ln_age = log(age);
                double ln_totalCholesterol = log(totalCholesterol);
                double ln_ageTotalCholesterol = ln_age * ln_totalCholesterol;
                double ln_hdlCholesterol = log(hdlCholesterol);
                double ln_ageHDLCholesterol = ln_age * ln_hdlCholesterol;
                double ln_systolicBloodPressure = log(systolicBloodPressure);
                double ln_ageSmoking = ln_age * smoker;

                double ageCV = ageCoefficient * ln_age;
                double totalCholesterolCV = totalCholesterolCoefficient * ln_totalCholesterol;
                double ageTotalCholesterolCV = ageTotalCholesterolCoefficient * ln_ageTotalCholesterol;
                double hdlCholesterolCV = hdlCholesterolCoefficient * ln_hdlCholesterol;
                double ageHDLCholesterolCV = ageHDLCholesterolCoefficient * ln_ageHDLCholesterol;
                double systolicBloodPressureCV = systolicBloodPressureCoefficient * ln_systolicBloodPressure;
                double smokingCV = smokingCoefficient * smoker;
                double ageSmokingCV = ageSmokingCoefficient * ln_ageSmoking;
                double diabetesCV = diabetesCoefficient * diabetes;

                double individualSum = ageCV + totalCholesterolCV + ageTotalCholesterolCV + hdlCholesterolCV + ageHDLCholesterolCV + systolicBloodPressureCV + smokingCV + ageSmokingCV + diabetesCV;
                // With individualSum equal to meanValue this gives (1 - 0.9144) * 100 = 8.56. The
                // next line rounds that to 8.6, which calculateRisk places in the Intermediate
                // band.
                double result = (1 - pow(0.9144, (exp(individualSum - meanValue)))) * 100;
                finalResult = Double.parseDouble(new DecimalFormat("###.#", DecimalFormatSymbols.getInstance(Locale.US)).format(result));
            }
        }
        // African American coefficients
        if (race == 0.0) {
            if (genderString.equals("Female")) {
                // This female set adds an age-by-systolic-pressure interaction and leaves out the
                // age-by-total-cholesterol and age-by-smoking terms used in the race 1 sets.
                ageCoefficient = 17.114;
                totalCholesterolCoefficient = 0.940;
                hdlCholesterolCoefficient = -18.920;
                ageHDLCholesterolCoefficient = 4.475;
                if (hypertensionTreatment == 0) {
                    systolicBloodPressureCoefficient = 27.820;
                } else {
                    systolicBloodPressureCoefficient = 29.291;
                }
                // The plain blood-pressure coefficient and its age interaction coefficient switch
                // together on treatment status.
                if (hypertensionTreatment == 0) {
                    ageSystolicBloodPressureCoefficient = -6.087;
                } else {
                    ageSystolicBloodPressureCoefficient = -6.432;
                }
                smokingCoefficient = 0.691;
                diabetesCoefficient = 0.874;
                meanValue = 86.61;

                double ln_age = log(age);
                double ln_totalCholesterol = log(totalCholesterol);
                double ln_hdlCholesterol = log(hdlCholesterol);
                double ln_ageHDLCholesterol = ln_age * ln_hdlCholesterol;
                double ln_systolicBloodPressure = log(systolicBloodPressure);
                // The logged pressure is used here, so the interaction is ln(age) times
                // ln(pressure).
                double ln_ageSystolicBloodPressure = ln_age * ln_systolicBloodPressure;

                double ageCV = ageCoefficient * ln_age;
                double totalCholesterolCV = totalCholesterolCoefficient * ln_totalCholesterol;
                double hdlCholesterolCV = hdlCholesterolCoefficient * ln_hdlCholesterol;
                double ageHDLCholesterolCV = ageHDLCholesterolCoefficient * ln_ageHDLCholesterol;
                double systolicBloodPressureCV = systolicBloodPressureCoefficient * ln_systolicBloodPressure;
                double ageSystolicBloodPressureCV = ageSystolicBloodPressureCoefficient * ln_ageSystolicBloodPressure;
                double smokingCV = smokingCoefficient * smoker;
                double diabetesCV = diabetesCoefficient * diabetes;

                double individualSum = ageCV + totalCholesterolCV + hdlCholesterolCV + ageHDLCholesterolCV + systolicBloodPressureCV + ageSystolicBloodPressureCV + smokingCV + diabetesCV;
                double result = (1 - pow(0.9533, (exp(individualSum - meanValue)))) * 100;
                finalResult = Double.parseDouble(new DecimalFormat("###.#", DecimalFormatSymbols.getInstance(Locale.US)).format(result));
            } else {
                // This male set has only main-effect terms, with no squared age and no interaction
                // with age.
                ageCoefficient = 2.469;
                totalCholesterolCoefficient = 0.302;
                hdlCholesterolCoefficient = -0.307;
                if (hypertensionTreatment == 0) {
                    systolicBloodPressureCoefficient = 1.809;
                } else {
                    systolicBloodPressureCoefficient = 1.916;
                }
                smokingCoefficient = 0.549;
                diabetesCoefficient = 0.645;
                meanValue = 19.54;

                double ln_age = log(age);
                double ln_totalCholesterol = log(totalCholesterol);
                double ln_hdlCholesterol = log(hdlCholesterol);
                double ln_systolicBloodPressure = log(systolicBloodPressure);

                double ageCV = ageCoefficient * ln_age;
                double totalCholesterolCV = totalCholesterolCoefficient * ln_totalCholesterol;
                double hdlCholesterolCV = hdlCholesterolCoefficient * ln_hdlCholesterol;
                double systolicBloodPressureCV = systolicBloodPressureCoefficient * ln_systolicBloodPressure;
                double smokingCV = smokingCoefficient * smoker;
                double diabetesCV = diabetesCoefficient * diabetes;

                double individualSum = ageCV + totalCholesterolCV + hdlCholesterolCV + systolicBloodPressureCV + smokingCV + diabetesCV;
                double result = (1 - pow(0.8954, (exp(individualSum - meanValue)))) * 100;
                finalResult = Double.parseDouble(new DecimalFormat("###.#", DecimalFormatSymbols.getInstance(Locale.US)).format(result));
            }
        }
        return finalResult;
    }

    // Helper methods to retrieve user inputs from the UI
    private String getGender() {
        // Anything other than the female button being checked, including no choice at all, yields
        // Male.
        return radioGender.getCheckedRadioButtonId() == R.id.radio_female ? "Female" : "Male";
    }

    private int getRace() {
        // Only the African American choice selects the race 0 branch, which holds the African
        // American coefficients. Every other choice, or none, uses the race 1 branch.
        return radioRace.getCheckedRadioButtonId() == R.id.radio_african_american ? 0 : 1;
    }

    private int getDiabetesStatus() {
        // Only the yes button returns 1, so an unanswered question counts as no diabetes.
        return radioDiabetes.getCheckedRadioButtonId() == R.id.radio_diabetes_yes ? 1 : 0;
    }

    private int getSmokingStatus() {
        // Only the current-smoker button returns 1; any other choice, or none, counts as a
        // non-smoker.
        return radioSmoking.getCheckedRadioButtonId() == R.id.radio_smoking_current ? 1 : 0;
    }

    private int getHypertensionStatus() {
        // Only the yes button returns 1, which selects the treated blood-pressure coefficients in
        // tenYearCalculator.
        return radioHypertension.getCheckedRadioButtonId() == R.id.radio_hypertension_yes ? 1 : 0;
    }

    // Method to display the scale result in a custom dialog
    private void scaleResult(String score, String interpretation) {
        // The dialog shows the score and interpretation, and its button starts printing with those
        // same strings. It closes itself 5 seconds after appearing. Printing carries on
        // regardless, because printUsb copies the text into fields before the permission request.
        View tokenDialogView = LayoutInflater.from(this).inflate(R.layout.activity_scaleresult, null);
        AlertDialog.Builder tokenDialogBuilder = new AlertDialog.Builder(this).setView(tokenDialogView);

        TextView tv_tokeno = tokenDialogView.findViewById(R.id.tv_tokeno);
        tv_tokeno.setText(score);

        TextView tv_interpretation = tokenDialogView.findViewById(R.id.tv_interpretation);
        tv_interpretation.setText(interpretation);
        Button btnCalculateRisk = tokenDialogView.findViewById(R.id.btnCalculateRisk);
        btnCalculateRisk.setOnClickListener(v -> {
            // Disabled on the first tap so repeated taps cannot register the receiver again.
            btnCalculateRisk.setEnabled(false);
            // A fixed title is passed with the displayed score string, so the printout includes
            // the percent sign as well.
            printUsb("Your Risk Score is",score,interpretation);
        });
        final AlertDialog tokenDialog = tokenDialogBuilder.create();
        // This runs on a back press or an outside tap; it only dismisses and logs.
        tokenDialog.setOnCancelListener(dialog -> {
            tokenDialog.dismiss();
            System.out.println("@@##Cancle");
        });

        // The timed dismiss is posted after show, so the 5 seconds start once the dialog is
        // visible.
        tokenDialog.show();

        // Auto-dismiss the dialog after 5 seconds
        new Handler().postDelayed(tokenDialog::dismiss, 5000);
    }
    /**
     * This receiver handles the result of the permission request made in printUsb. Nothing happens
     * when permission is denied or the device extra is missing. On a grant it opens a new printer
     * connection, prints the stored text and disconnects.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbManager != null && usbDevice != null) {
                            EscPosPrinter printer = null;
                            try {
                                // The arguments set 203 dpi, a 48 mm printable width and 50
                                // characters per line for the library's layout, with text encoded
                                // as windows-1252 on character table 16. A connection failure
                                // returns here, before the try whose finally disconnects, since
                                // there is no printer to release.
                                printer = new EscPosPrinter(new UsbConnection(usbManager, usbDevice), 203, 48f, 50, new EscPosCharsetEncoding("windows-1252", 16));
                            } catch (EscPosConnectionException e) {
                                Toast.makeText(Ascvd.this, "Print failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            try {

                                // [C] centers a line and [L] left-aligns it. The two trailing
                                // empty lines and the 8 mm paper feed leave blank paper before the
                                // cut.
                                printer.printFormattedTextAndCut("[C]<font size='big'>" + pt_title + "</font>\n"
                                        + "[C]<b><font size='big-6'>" + pt_score + "</font></b>\n"
                                        + "[L]<font size='wide'>" + pt_message + "</font>"

                                        + "[L]\n"
                                        + "[L]\n", 8f);
                            } catch (EscPosConnectionException e) {
                                Toast.makeText(Ascvd.this, "Print failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            } catch (EscPosParserException e) {
                                Toast.makeText(Ascvd.this, "Print failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            } catch (EscPosEncodingException e) {
                                Toast.makeText(Ascvd.this, "Print failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            } catch (EscPosBarcodeException e) {
                                Toast.makeText(Ascvd.this, "Print failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            } finally {
                                // This runs after a successful print and after each caught print
                                // error, so the USB connection is released either way.
                                printer.disconnectPrinter();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * The text is stored first and permission is requested afterwards; the printing itself happens
     * later in usbReceiver. Only the first connected printer the library finds is used. If none is
     * attached, or it has no device, the call returns without any message.
     */
    public void printUsb(String title,String score,String messages) {
        pt_title = title;
        pt_score = score;
        pt_message = messages;
        UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(this);
        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        if (usbConnection != null && usbManager != null) {
            UsbDevice usbDevice = usbConnection.getDevice();
            if (usbDevice != null) {
                // The system adds the device and the grant result to this intent as extras, so it
                // has to be mutable. From Android 12 (S) on, the mutability flag must be given
                // explicitly. The intent names this app's package, so no other app can receive or
                // redirect it.
                @SuppressLint("UnspecifiedImmutableFlag") PendingIntent permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName()),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
                IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
                // The receiver is registered here on each call, not in onCreate. That is why
                // onDestroy has to cope with the case where printing was never started.
                registerReceiver(usbReceiver, filter);
                // If permission was already granted, the system still sends the broadcast with the
                // grant flag set, so printing runs through the receiver in both cases.
                usbManager.requestPermission(usbDevice, permissionIntent);
            }
        }
    }

    // Handle user interaction (restart inactivity timer)
    @Override
    public void onUserInteraction() {
        // Android calls this for each touch, key or trackball event delivered to the activity, so
        // any input pushes the 15-second deadline back.
        super.onUserInteraction();
        resetInactivityTimer();
    }

    // Reset the inactivity timer
    private void resetInactivityTimer() {
        // Removing the callback first keeps a single pending timeout; without it each interaction
        // would queue another finish call.
        handler.removeCallbacks(inactivityRunnable);
        handler.postDelayed(inactivityRunnable, INACTIVITY_TIMEOUT);
    }

    // Close this screen after inactivity
    private void navigateToHome() {
        // finish ends only this activity and returns to whatever is below it in the back stack.
        finish();
    }
}
