/*
 * Shows a downloadable HTML screening scale in a WebView and links the page to patient parsing and
 * USB receipt printing. The page is loaded from the path in the "localPath" intent extra, or else
 * from app-specific storage, where DownloadManager places it if the file is missing. Once it
 * loads, the activity calls the page's generateForm with patient details and button flags. The
 * page calls back through four named bridges. Print requests store the message in a static field,
 * ask for USB permission, and let the broadcast receiver print that stored message when permission
 * is granted.
 */
package com.quatatia.healthscreen.scalehtml;

import android.Manifest;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dantsu.escposprinter.EscPosCharsetEncoding;
import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;
import com.quatatia.healthscreen.R;
import com.quatatia.healthscreen.models.scales.Interpretation;
import com.quatatia.healthscreen.models.scales.Options;
import com.quatatia.healthscreen.models.scales.QnAItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Scales extends AppCompatActivity {
    /**
     * Static fields shared between printUsb, which writes them, and usbReceiver, which prints
     * pt_message once permission arrives.
     */
    private static String pt_title = "";
    static String pt_score = "", pt_message = "";
    /**
     * Source of the scale page, fetched only when no file exists at filePath.
     */
    private static final String DOWNLOAD_URL = "https://scales.example/?scale=FSSG&mode=download";
    private static final int STORAGE_PERMISSION_CODE = 100;
    /**
     * Used both as the DownloadManager destination name and in filePath, so the existence check in
     * downloadHtmlFile finds a finished download.
     */
    private static final String FILE_NAME = "downloaded.html";

    /**
     * Shown from the start of a load until onPageFinished hides it.
     */
    ProgressBar loader;
    private WebView webView;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.htmlscales);
        loader = findViewById(R.id.loader);

        webView = findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        // Every name gets its own WebAppInterface, so each name exposes all four annotated methods
        // to page script.
        webView.addJavascriptInterface(new WebAppInterface(this), "patient");
        webView.addJavascriptInterface(new WebAppInterface(this), "print");
        webView.addJavascriptInterface(new WebAppInterface(this), "download");
        webView.addJavascriptInterface(new WebAppInterface(this), "endcamp");
        // Keeps navigation inside the WebView; loadHtmlInWebView replaces this client with one
        // that also drives the loader and form setup.
        webView.setWebViewClient(new WebViewClient());
        Button btnDownload = findViewById(R.id.btnDownload);

        // The page runs with the app's bridges, so it is kept in this app's own storage, where other
        // apps cannot replace it.
        filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + FILE_NAME;
        // A supplied path overrides the default and loads at once; otherwise nothing loads until
        // the button is pressed.
        if (getIntent().getStringExtra("localPath") != null) {
            filePath = getIntent().getStringExtra("localPath");
            loadHtmlInWebView();
        }

        // On Android 10 and later checkPermission is always true, so the permission request runs
        // only on older versions.
        btnDownload.setOnClickListener(v -> {
            if (checkPermission()) {
                downloadHtmlFile();
            } else {
                requestStoragePermission();
            }
        });
    }

    /**
     * Below Android 10, writing to Downloads needs WRITE_EXTERNAL_STORAGE to be granted already.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true; // No need for WRITE_EXTERNAL_STORAGE permission on Android 10+
        }
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below Android 10 the result arrives asynchronously in onRequestPermissionsResult, which then
     * calls downloadHtmlFile.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadHtmlFile();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    /**
     * Either loads the existing file or enqueues a download. Nothing here listens for download
     * completion, so a later button press finds the file and loads it.
     */
    private void downloadHtmlFile() {
        File file = new File(filePath);

        if (file.exists()) {
            loadHtmlInWebView();
        } else {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(DOWNLOAD_URL));
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, FILE_NAME);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle("Downloading HTML File");

            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // If the service is unavailable, nothing is enqueued and no message is shown.
            if (downloadManager != null) {
                downloadManager.enqueue(request);
                Toast.makeText(this, "Downloading to Download Folder...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void loadHtmlInWebView() {

        loader.setVisibility(View.VISIBLE);
        // A new client is installed on every load, so onPageFinished always sends the current form
        // arguments.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loader.setVisibility(View.VISIBLE);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // generateForm is called only after the page has finished loading, when its script
                // can define the function.
                loader.setVisibility(View.GONE);

                try {
                    // Builds
                    // {"doctorName":"Doe","patientName":"Roe","patientAge":"39","patientGender":"Female","meta":[{"key":"PRINT_BTN","value":"True"},…]},
                    // with flag values as the strings "True" or "False".
                    JSONObject args = new JSONObject();
                    args.put("doctorName", "Doe");
                    args.put("patientName", "Roe");
                    args.put("patientAge", "39");
                    args.put("patientGender", "Female");

                    JSONArray metaArray = new JSONArray();

                    JSONObject printBtn = new JSONObject();
                    printBtn.put("key", "PRINT_BTN");
                    printBtn.put("value", "True");

                    JSONObject downloadBtn = new JSONObject();
                    downloadBtn.put("key", "DOWNLOAD_BTN");
                    downloadBtn.put("value", "False");

                    JSONObject endCampBtn = new JSONObject();
                    endCampBtn.put("key", "END_CAMP_BTN");
                    endCampBtn.put("value", "False");

                    metaArray.put(printBtn);
                    metaArray.put(downloadBtn);
                    metaArray.put(endCampBtn);

                    args.put("meta", metaArray);


                    String mode = "single";
                    String lang = "en";

                    // The JSON is inserted unquoted, so the page receives an object literal, e.g.
                    // generateForm('single','en',{"doctorName":"Doe",…}).
                    String jsCall = "generateForm('" + mode + "','" + lang + "'," + args.toString() + ")";

                    // A null callback discards the script's return value.
                    webView.evaluateJavascript(jsCall, null);


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        webView.loadUrl("file://" + filePath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // An empty grantResults, as when the request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadHtmlFile();
            } else {
                Toast.makeText(this, "Permission Denied. Cannot download file.", Toast.LENGTH_LONG).show();
            }
        }
    }

    // ---------patient json parsing------------
    public void parseJson(String jsonString, String pt_details, Context context) {
        try {
            JSONObject root = new JSONObject(jsonString);

            String mode = root.getString("mode");
            System.out.println("Mode: " + mode);

            JSONObject optionsObj = root.getJSONObject("options");
            Options options = new Options();
            options.setDoctorName(optionsObj.getString("doctorName"));
            options.setPatientName(optionsObj.getString("patientName"));
            options.setPatientAge(optionsObj.getString("patientAge"));
            options.setPatientGender(optionsObj.getString("patientGender"));

            System.out.println("@@##Scales Patient: " + options.getPatientName() + ", Age: " + options.getPatientAge() + ", Gender: " + options.getPatientGender());
            System.out.println("@@##Scales Doctor: " + options.getDoctorName());

            JSONObject results = root.getJSONObject("results");
            JSONObject qnaObj = results.getJSONObject("qna");
            List<QnAItem> qnaList = new ArrayList<>();

            // qna is an object of objects; its keys are ignored and each value becomes one
            // QnAItem.
            Iterator<String> keys = qnaObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject itemObj = qnaObj.getJSONObject(key);
                QnAItem qna = new QnAItem();
                qna.setTitle(itemObj.getString("title"));
                qna.setQuestion_id(itemObj.getString("question_id"));
                qna.setLabel(itemObj.getString("label"));
                // getInt accepts a JSON number or a numeric string; any other value throws
                // JSONException.
                qna.setScore(itemObj.getInt("score"));
                qna.setAnswer(itemObj.getString("answer"));
                qna.setB64data(itemObj.getString("b64data"));
                qnaList.add(qna);
            }

            JSONObject interpretationObj = results.getJSONObject("interpretation");
            Interpretation interpretation = new Interpretation();
            interpretation.setFinalInterpretation(interpretationObj.getString("finalInterpretation"));
            interpretation.setFinalResult(interpretationObj.getInt("finalResult"));
            interpretation.setDyspeptic(interpretationObj.getInt("dyspeptic"));
            interpretation.setReflux(interpretationObj.getInt("reflux"));

            System.out.println("@@##Scales Final Score: " + interpretation.getFinalResult());
            System.out.println("@@##Scales Reflux Score: " + interpretation.getReflux());
            System.out.println("@@##Scales Dyspeptic Score: " + interpretation.getDyspeptic());
            System.out.println("@@##Scales Interpretation: " + interpretation.getFinalInterpretation());

            System.out.println("@@## " + pt_details);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // ---------patient json parsing------------

    // ---------scales options action------------
    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void patient(String json) {

            // The same raw JSON is parsed and also logged as the details text.
            parseJson(json, json, mContext);

        }

        @JavascriptInterface
        public void print(String message) {

            // Title and score are fixed; only the page's message reaches the printer.
            printUsb("Your Risk Score is", "1", message);

        }


        @JavascriptInterface
        public void download(String toast) {

            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();

        }

        @JavascriptInterface
        public void endcamp(String toast) {

            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();

        }
    }

    // ---------scales options action------------

    // --------- printing option -------------
    @Override
    protected void onDestroy() {
        // usbReceiver is registered only after printUsb finds a device, so unregistering otherwise
        // throws; the catch absorbs that.
        super.onDestroy();
        try {
            if (usbReceiver != null) {
                unregisterReceiver(usbReceiver);
            }
        } catch (Exception e) {
            Log.i("", "broadcastReceiver is already unregistered");
        }
    }

    /**
     * The PendingIntent in printUsb and the IntentFilter must use this same action so the
     * permission result reaches usbReceiver.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example1.USB_PERMISSION";

    /**
     * Handles the USB permission result: on a grant it opens the printer, prints pt_message and
     * cuts, and always disconnects in the finally block. A denial or a missing device does
     * nothing.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) && usbManager != null && usbDevice != null) {
                        try {
                            // Arguments are the connection, 203 dpi, 48 mm print width, 50
                            // characters per line, and windows-1252 text encoding; the constructor
                            // connects and can throw EscPosConnectionException, which the outer
                            // catch handles.
                            EscPosPrinter printer = new EscPosPrinter(new UsbConnection(usbManager, usbDevice), 203, 48f, 50, new EscPosCharsetEncoding("windows-1252", 16));
                            try {
                                // The message is read as the library's formatted-text markup, so
                                // the page's text may carry its alignment and style tags.
                                printer.printFormattedTextAndCut(Scales.pt_message);
                            } catch (EscPosConnectionException | EscPosParserException |
                                     EscPosEncodingException | EscPosBarcodeException e) {
                                Toast.makeText(context, "Print failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            } finally {
                                printer.disconnectPrinter();
                            }
                        } catch (EscPosConnectionException e) {
                            Toast.makeText(context, "Print failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            }
        }
    };


    /**
     * Stores the texts first, because the receiver reads pt_message only after the asynchronous
     * permission reply. If no USB printer is connected or there is no UsbManager, the method
     * returns without printing or showing a message.
     */
    public void printUsb(String pt_title, String pt_score, String pt_message) {
        this.pt_title = pt_title;
        this.pt_score = pt_score;
        this.pt_message = pt_message;

        UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(this);
        UsbManager usbManager = (UsbManager) this.getSystemService(Context.USB_SERVICE);

        if (usbConnection != null && usbManager != null) {
            UsbDevice usbDevice = usbConnection.getDevice();
            if (usbDevice != null) {
                // setPackage restricts the broadcast to this app. FLAG_MUTABLE on Android 12 and
                // later lets the system add the device and grant extras that the receiver reads.
                PendingIntent permissionIntent = PendingIntent.getBroadcast(
                        this, 0, new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName()),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0
                );
                IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
                this.registerReceiver(usbReceiver, filter);
                // The system answers with a broadcast to usbReceiver, after a dialog unless
                // permission is already held.
                usbManager.requestPermission(usbDevice, permissionIntent);
            }
        }
    }


    // --------- printing optioning -------------

    public static String base64ToHexString(String myBase64) {
        // Decodes with DEFAULT flags and writes each byte as two uppercase hex digits. For
        // example, "AP8=" decodes to bytes 0x00 and 0xFF and becomes "00FF". Negative bytes format
        // as their unsigned value, and input that is not valid base64 makes decode throw
        // IllegalArgumentException.
        byte[] bytes = Base64.decode(myBase64, Base64.DEFAULT);
        StringBuilder ret = new StringBuilder();
        for (byte b : bytes)
            ret.append(String.format("%02X", b));
        return ret.toString();
    }
}
