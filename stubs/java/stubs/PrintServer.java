/*
 * Stand-in for the JSON print service that the app posts receipts to, NOT a real printer.
 * One HTTP server on loopback: POST /print with {"commands":[{"text":...},...]} keeps that receipt's
 * lines, in order, and answers 200; any other request answers 400.
 */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PrintServer {
    private final HttpServer server;
    private final LinkedBlockingQueue<List<String>> receipts = new LinkedBlockingQueue<>();

    /** Starts serving on a free loopback port. */
    public PrintServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The value for the healthscreen.printUrl setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/print";
    }

    public void stop() {
        server.stop(0);
    }

    /** The lines of the next receipt printed, waiting up to the timeout; null if none came. */
    public List<String> nextReceipt(long timeoutMillis) throws InterruptedException {
        return receipts.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 400;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (ex.getRequestMethod().equals("POST") && ex.getRequestURI().getPath().equals("/print")) {
                List<String> lines = new ArrayList<>();
                for (JsonElement command : new JsonParser().parse(body).getAsJsonObject().getAsJsonArray("commands")) {
                    lines.add(command.getAsJsonObject().get("text").getAsString());
                }
                receipts.add(lines);
                status = 200;
            }
        } catch (RuntimeException notAPrintJob) {
            status = 400;
        }
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }
}
