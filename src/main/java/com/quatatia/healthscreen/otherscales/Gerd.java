/*
 * Scores a six-question GERD questionnaire: each answered RadioGroup adds 0 to 3 points, the total
 * of 0 to 18 is mapped to one of four likelihood bands, and the result appears in a toast and a
 * dialog. The dialog's print button stores the texts in fields, finds the first connected USB
 * printer and requests permission for it, registering usbReceiver to hear the answer. On a granted
 * permission, usbReceiver prints the stored texts and disconnects. onDestroy unregisters the
 * receiver, tolerating the case where it was never registered.
 */
package com.quatatia.healthscreen.otherscales;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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

import java.util.Objects;

public class Gerd extends AppCompatActivity {
    /**
     * The same action string goes on the PendingIntent and the IntentFilter and is checked again
     * in onReceive; all three must match.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example1.USB_PERMISSION";

    /**
     * Written by printUsb before permission is requested and read by usbReceiver once it is
     * granted, which is how the texts reach the asynchronous callback.
     */
    String pt_title = "";
    String pt_score = "";
    String pt_message = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver is registered only when printUsb finds a printer, and unregisterReceiver
        // throws for an unregistered receiver, so the error is caught and logged.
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gerd);
        final RadioGroup question1RadioGroup = findViewById(R.id.question1Group);
        final RadioGroup question2RadioGroup = findViewById(R.id.question2Group);
        final RadioGroup question3RadioGroup = findViewById(R.id.question3Group);
        final RadioGroup question4RadioGroup = findViewById(R.id.question4Group);
        final RadioGroup question5RadioGroup = findViewById(R.id.question5Group);
        final RadioGroup question6RadioGroup = findViewById(R.id.question6Group);
        final Button submitButton = findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get the selected option ID for each question
                int selectedQ1 = question1RadioGroup.getCheckedRadioButtonId();
                // getCheckedRadioButtonId returns -1 for a group with no selection, which the
                // check below tests for all six.
                int selectedQ2 = question2RadioGroup.getCheckedRadioButtonId();
                int selectedQ3 = question3RadioGroup.getCheckedRadioButtonId();
                int selectedQ4 = question4RadioGroup.getCheckedRadioButtonId();
                int selectedQ5 = question5RadioGroup.getCheckedRadioButtonId();
                int selectedQ6 = question6RadioGroup.getCheckedRadioButtonId();

                // Check if all questions have been answered
                if (selectedQ1 != -1 && selectedQ2 != -1 && selectedQ3 != -1 && selectedQ4 != -1 && selectedQ5 != -1 && selectedQ6 != -1) {
                    // Calculate the total score based on selection
                    int score = calculateScore(selectedQ1, selectedQ2, selectedQ3, selectedQ4, selectedQ5, selectedQ6);

                    // Show the result to the user in a Toast
                    String interpretation = "";
                    // The bands are disjoint and together cover 0 to 18, the whole range
                    // calculateScore can return, so exactly one assignment runs and their order
                    // does not matter.
                    if (score >= 0 && score <= 2) {
                        interpretation = "0 % likelihood of GERD";
                    }
                    if (score >= 3 && score <= 7) {
                        interpretation= "50 % likelihood of GERD";
                    }
                    if (score >= 8 && score <= 10) {
                        interpretation = "79 % likelihood of GERD";
                    }
                    if (score >= 11 && score <= 18) {
                        interpretation= "89 % likelihood of GERD";
                    }

                    // The toast repeats the score and band while the dialog below shows them with
                    // the print button.
                    Toast.makeText(Gerd.this, "All questions answered. Your score is: " + score+" "+interpretation, Toast.LENGTH_LONG).show();
                    scaleResult(String.valueOf(score), interpretation);
                } else {
                    // Prompt the user to answer all questions if not all are answered
                    Toast.makeText(Gerd.this, "Please answer all questions.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Inflates a fresh result view per submission, so each dialog has its own button and captured
     * values.
     */
    private void scaleResult(String score, String interpretation){
        LayoutInflater inflater = LayoutInflater.from(this);
        View tokenDialogView = inflater.inflate(R.layout.activity_scaleresult, null);
        AlertDialog.Builder tokenDialogBuilder = new AlertDialog.Builder(this).setView(tokenDialogView);

        TextView tv_tokeno = tokenDialogView.findViewById(R.id.tv_tokeno);
        tv_tokeno.setText(score);

        TextView tv_interpretation = tokenDialogView.findViewById(R.id.tv_interpretation);
        tv_interpretation.setText(interpretation);

        Button btnCalculateRisk = tokenDialogView.findViewById(R.id.btnCalculateRisk);

        // Disabled on the first tap so repeated taps cannot register the receiver again.
        btnCalculateRisk.setOnClickListener(v -> {
            btnCalculateRisk.setEnabled(false);
            // score and interpretation come from this dialog's parameters, so the printout matches
            // what is displayed.
            printUsb("Your Risk Score is", score, interpretation);
        });

        // Create and show the dialog
        AlertDialog tokenDialog = tokenDialogBuilder.create();
        // Cancellation by back press or an outside tap dismisses the dialog; the print button does
        // not close it.
        tokenDialog.setOnCancelListener(dialog -> {
            tokenDialog.dismiss();
            System.out.println("@@##Cancle");
        });

        tokenDialog.show();

        // Auto-closes 5000 ms after showing, even while a permission request is pending; the
        // receiver does not depend on the dialog.
        new Handler().postDelayed(Objects.requireNonNull(tokenDialog)::dismiss, 5000);
    }

    /**
     * The fields are written first so the receiver sees these values when permission arrives.
     * Nothing further happens when no USB printer is connected or the USB service is unavailable.
     */
    public void printUsb(String title, String score, String messages){
        pt_title = title;
        pt_score = score;
        pt_message = messages;
        // Picks the first attached device the library recognises as a printer, or null when there
        // is none.
        UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(this);
        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);

        if (usbConnection != null && usbManager != null) {
            UsbDevice usbDevice = usbConnection.getDevice();
            if (usbDevice != null) {
                // From API 31 the flag must state mutability. It is mutable because the system
                // adds the device and granted extras to this intent, which names this app's
                // package so no other app can receive or redirect it.
                PendingIntent permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName()), Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_MUTABLE : 0);
                IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
                // Registration precedes the request so the receiver is listening before the system
                // can send its answer.
                registerReceiver(usbReceiver, filter);
                // The system answers asynchronously by sending permissionIntent, filled with the
                // device and the granted flag that onReceive reads.
                usbManager.requestPermission(usbDevice, permissionIntent);
            }
        }
    }

    /**
     * Handles only the permission action; a denial, a missing device or a missing USB service
     * leaves it silent. The synchronized block locks this receiver instance.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) && usbManager != null && usbDevice != null) {
                        // Construction and printing have separate try blocks, and a failure in
                        // either is shown in a toast.
                        EscPosPrinter printer = null;
                        try {
                            // 203 dpi, 48 mm width, 50 characters per line, Windows-1252 text
                            // under ESC/POS code page 16. A connection failure returns early, so
                            // printer is not null in the block below.
                            printer = new EscPosPrinter(new UsbConnection(usbManager, usbDevice), 203, 48f, 50, new EscPosCharsetEncoding("windows-1252", 16));
                        } catch (EscPosConnectionException e) {
                            Toast.makeText(Gerd.this, "Print failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            // [C] centres the title and score, [L] left-aligns the message, the
                            // two trailing lines add blank space, and 8f feeds 8 mm of paper
                            // before the cut.
                            printer.printFormattedTextAndCut("[C]<font size='big'>" + pt_title + "</font>\n[C]<b><font size='big-6'>" + pt_score + "</font></b>\n[L]<font size='wide'>" + pt_message + "</font>[L]\n[L]\n", 8f);
                        } catch (EscPosConnectionException | EscPosParserException | EscPosEncodingException |
                                 EscPosBarcodeException e) {
                            Toast.makeText(Gerd.this, "Print failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        } finally {
                            // Runs after success or failure so the USB connection is released
                            // either way.
                            printer.disconnectPrinter();
                        }
                    }
                }
            }
        }
    };
    /**
     * Each ID is tested against all 24 option IDs in one chain, so argument order does not matter
     * and an unrecognised ID adds 0. Questions 3 and 4 score in reverse, option0 giving 3 points,
     * while in the other four option0 gives 0. With the six IDs passed from onClick, each adding 0
     * to 3, the sum lies between 0 and 18.
     */
    private int calculateScore(int... selectedIds)
    {
        int score = 0;
        for (int selectedId : selectedIds) {

            // Question 1
            if (selectedId == R.id.q1_option0) {
                score += 0;
            } else if (selectedId == R.id.q1_option1) {
                score += 1;
            } else if (selectedId == R.id.q1_option2) {
                score += 2;
            } else if (selectedId == R.id.q1_option3) {
                score += 3;
            }

            // Question 2
            else if (selectedId == R.id.q2_option0) {
                score += 0;
            } else if (selectedId == R.id.q2_option1) {
                score += 1;
            } else if (selectedId == R.id.q2_option2) {
                score += 2;
            } else if (selectedId == R.id.q2_option3) {
                score += 3;
            }

            // Question 3
            else if (selectedId == R.id.q3_option0) {
                score += 3;
            } else if (selectedId == R.id.q3_option1) {
                score += 2;
            } else if (selectedId == R.id.q3_option2) {
                score += 1;
            } else if (selectedId == R.id.q3_option3) {
                score += 0;
            }

            // Question 4
            else if (selectedId == R.id.q4_option0) {
                score += 3;
            } else if (selectedId == R.id.q4_option1) {
                score += 2;
            } else if (selectedId == R.id.q4_option2) {
                score += 1;
            } else if (selectedId == R.id.q4_option3) {
                score += 0;
            }

            // Question 5
            else if (selectedId == R.id.q5_option0) {
                score += 0;
            } else if (selectedId == R.id.q5_option1) {
                score += 1;
            } else if (selectedId == R.id.q5_option2) {
                score += 2;
            } else if (selectedId == R.id.q5_option3) {
                score += 3;
            }

            // Question 6
            else if (selectedId == R.id.q6_option0) {
                score += 0;
            } else if (selectedId == R.id.q6_option1) {
                score += 1;
            } else if (selectedId == R.id.q6_option2) {
                score += 2;
            } else if (selectedId == R.id.q6_option3) {
                score += 3;
            }
        }
        return score;
    }
}
