/*
 * Builds printed receipts as JSON command lists and posts them over HTTP to a print endpoint, off
 * the calling thread. printToken and getResult each build an ordered array of line commands
 * through createCommandJson. They wrap it under a "commands" key and hand the string to
 * sendPostRequest. Each call starts its own thread, so callers return at once and learn nothing of
 * failures. Only the default endpoint constant is shared.
 */
package com.quatatia.healthscreen.api;

import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsbPrintingServiceHealthScreen {
    /**
     * Default endpoint, used only when the system property healthscreen.printUrl is not set.
     */
    private static final String PRINTER_URL = "http://192.168.1.200:1616/print";

    /**
     * Every line shares font "a", style "normal" and fixWrapWidth 24; only text, width, height and
     * align differ per call. Callers pass sizes from 0.5 up to 5.0, with 5.0 reserved for the
     * token and score lines.
     */
    private static JSONObject createCommandJson(String text, double width, double height, String align) throws JSONException {
        JSONObject commandObj = new JSONObject();
        commandObj.put("text", text);
        commandObj.put("width", width);
        commandObj.put("height", height);
        commandObj.put("font", "a");
        commandObj.put("align", align);
        commandObj.put("style", "normal");
        commandObj.put("fixWrapWidth", 24);
        return commandObj;
    }
    public static void printToken(String line1, String line2, String tokenNumber) {
        // A new thread per call means two calls made close together may reach the printer in
        // either order.
        new Thread(() -> {
            try {
                JSONArray commandsArray = new JSONArray();

                // Header
                commandsArray.put(createCommandJson(line1, 0.5, 1.0, "ct"));
                commandsArray.put(createCommandJson(line2, 0.9, 1.0, "ct"));
                // Single-space lines separate the header, the token and the footer sections.
                commandsArray.put(createCommandJson(" ", 0.9, 1.0, "ct"));

                // Token Number
                commandsArray.put(createCommandJson(tokenNumber, 5.0, 5.0, "ct"));
                commandsArray.put(createCommandJson(" ", 0.9, 1.0, "ct"));

                // Footer
                commandsArray.put(createCommandJson("Please take your token receipt and wait for your number to display on the device", 0.5, 0.5, "lt"));
                commandsArray.put(createCommandJson(" ", 0.5, 0.5, "lt"));
                commandsArray.put(createCommandJson("Thank You", 0.5, 0.5, "ct"));
                commandsArray.put(createCommandJson(" ", 0.5, 0.5, "lt"));
                // The timestamp is read when the worker thread builds the list, not when
                // printToken was called.
                commandsArray.put(createCommandJson(getCurrentTimestamp(), 0.5, 0.5, "ct"));

                JSONObject jsonParam = new JSONObject();
                jsonParam.put("commands", commandsArray);

                sendPostRequest(jsonParam.toString());
            } catch (Exception e) {
                // Any failure, including a non-200 reply thrown by sendPostRequest, ends here and
                // is only printed; the caller is never notified.
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Prints rather than returns: the flow matches printToken but with no footer or timestamp, and
     * message and reference are left-aligned.
     */
    public static void getResult(String scale_name, String score, String message, String reference) {
        new Thread(() -> {
            try {
                JSONArray commandsArray = new JSONArray();


                commandsArray.put(createCommandJson(scale_name, 0.9, 1.0, "ct"));
                commandsArray.put(createCommandJson(" ", 0.5, 0.5, "ct"));

                commandsArray.put(createCommandJson(score, 5.0, 5.0, "ct"));
                commandsArray.put(createCommandJson(" ", 0.5, 0.5, "ct"));

                commandsArray.put(createCommandJson(message, 0.5, 0.5, "lt"));
                commandsArray.put(createCommandJson(" ", 0.5, 0.5, "lt"));
                commandsArray.put(createCommandJson(reference, 0.5, 0.5, "lt"));

                JSONObject jsonParam = new JSONObject();
                jsonParam.put("commands", commandsArray);

                sendPostRequest(jsonParam.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private static void sendPostRequest(String jsonParam) throws Exception {
        // The property is read on every request, so the endpoint can be switched at runtime
        // without changing code.
        java.net.URL url = new java.net.URL(System.getProperty("healthscreen.printUrl", PRINTER_URL));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Timeouts are in milliseconds: 15 s to connect, then 10 s to wait for the reply.
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");

        try {
            try (OutputStream os = conn.getOutputStream()) {
                os.write(jsonParam.getBytes("UTF-8"));
            }

            // This call waits for the reply, so this is where a slow endpoint hits the read
            // timeout.
            int responseCode = conn.getResponseCode();

            // Only 200 counts as success; a 201 or 204 reply also throws.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new RuntimeException("Failed to print. HTTP error code: " + responseCode);
            }
        } finally {
            // Runs whether the write or the status check fails, so the connection is released
            // before the exception reaches the thread's catch.
            conn.disconnect();
        }
    }

    private static String getCurrentTimestamp() {
        // A new formatter on each call, using the default locale and time zone; SimpleDateFormat
        // is not thread-safe, so it is not shared between print threads.
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return df.format(new java.util.Date());
    }
}
