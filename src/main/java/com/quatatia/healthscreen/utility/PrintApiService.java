/*
 * Builds receipt print jobs as JSON lists of text commands and posts them to a printer's HTTP
 * endpoint. printToken and getResult each build an array of command objects through
 * createCommandJson, wrap it under a "commands" key, and pass the string to sendPostRequest. That
 * work runs on a new background thread, so callers return at once and never see failures, which
 * are only printed. The endpoint comes from a system property, falling back to a fixed constant.
 */
package com.quatatia.healthscreen.utility;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds print jobs as JSON command lists and posts them to one printer endpoint over HTTP.
 */
public class PrintApiService {

    /**
     * Default target, used only when the "healthscreen.printUrl" system property is unset.
     */
    private static final String PRINTER_URL = "http://192.168.240.1:1616/print";

    /**
     * Every command shares font "a", style "normal" and a 24-character wrap; only text, width and
     * height scale, and alignment code vary from line to line.
     */
    private static JSONObject createCommandJson(String text, double width, double height, String align) throws JSONException {
        JSONObject command = new JSONObject();
        command.put("text", text);
        command.put("width", width);
        command.put("height", height);
        command.put("font", "a");
        command.put("align", align);
        command.put("style", "normal");
        command.put("fixWrapWidth", 24); // 24 character wrap
        return command;
    }

    public static void printToken(String line1, String line2, String tokenNumber) {
        // Each call starts its own thread because HttpURLConnection blocks, so two quick calls may
        // reach the printer in either order.
        new Thread(() -> {
            try {
                JSONArray commands = new JSONArray();

                // Line 1
                commands.put(createCommandJson(line1, 0.5, 1.0, "ct"));

                // Line 2
                commands.put(createCommandJson(line2, 0.9, 1.0, "ct"));

                // Empty Line
                commands.put(createCommandJson(" ", 0.9, 1.0, "ct"));

                // Big Token Number
                commands.put(createCommandJson(tokenNumber, 5.0, 5.0, "ct"));

                // Empty Line
                commands.put(createCommandJson(" ", 0.9, 1.0, "ct"));

                // Please take your token
                commands.put(createCommandJson("Please take your token receipt and wait for your number to display on the device", 0.5, 0.5, "lt"));

                // Empty Line
                commands.put(createCommandJson(" ", 0.5, 0.5, "lt"));

                // Thank You
                commands.put(createCommandJson("Thank You", 0.5, 0.5, "ct"));

                // Empty Line
                commands.put(createCommandJson(" ", 0.5, 0.5, "lt"));

                // Timestamp
                commands.put(createCommandJson(getCurrentTimestamp(), 0.5, 0.5, "ct"));

                // The printer receives a single object whose "commands" array keeps the insertion
                // order above, top to bottom on the receipt.
                JSONObject requestBody = new JSONObject();
                requestBody.put("commands", commands);

                sendPostRequest(requestBody.toString());

            } catch (Exception e) {
                // No retry: a refused connection, timeout or non-200 reply loses this job.
                e.printStackTrace();
            }
        }).start();
    }

    public static void getResult(String score, String message) {
        new Thread(() -> {
            try {
                JSONArray commands = new JSONArray();

                commands.put(createCommandJson("Your Risk Score is", 0.5, 1.0, "ct"));
                commands.put(createCommandJson(" ", 0.9, 1.0, "ct"));
                commands.put(createCommandJson(score, 5.0, 5.0, "ct"));
                commands.put(createCommandJson(" ", 0.9, 1.0, "ct"));
                commands.put(createCommandJson(message, 0.5, 0.5, "ct"));

                JSONObject requestBody = new JSONObject();
                requestBody.put("commands", commands);

                sendPostRequest(requestBody.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private static void sendPostRequest(String jsonBody) throws Exception {
        // A "healthscreen.printUrl" system property overrides the constant without a code change.
        URL url = new URL(System.getProperty("healthscreen.printUrl", PRINTER_URL));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Reads give up after 10 seconds and connects after 15, each surfacing as an exception in
        // the calling thread.
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");

        try {
            try (OutputStream os = conn.getOutputStream()) {
                os.write(jsonBody.getBytes("UTF-8"));
            }

            // Reading the status completes the exchange; any code other than 200, even another 2xx
            // such as 201, is thrown as a failure.
            int responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new RuntimeException("Failed to print. HTTP error code: " + responseCode);
            }
        } finally {
            // Runs on success and on error, so the connection is always released.
            conn.disconnect();
        }
    }

    private static String getCurrentTimestamp() {
        // A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe,
        // between print threads; output is day/month/four-digit year with 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return sdf.format(new Date());
    }
}
