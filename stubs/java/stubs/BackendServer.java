/*
 * Stand-in for the app's REST back end (an EspoCRM-like API under /api/v1/), NOT the real service.
 * One HTTP server on loopback with in-memory records that a run or test seeds through the plain
 * methods below. It serves exactly the requests the app makes (interfaces/ApiCalls.java and the full
 * URLs of GetScaleDetailsItem and DeviceExpiryManager) and the files behind the links it hands out.
 * Every answer is computed from the stored records and the request.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class BackendServer {
    private static final String API = "/api/v1/";
    /** The requests the app makes: method and entity, with "/" for a request naming a record id. */
    private static final Set<String> ROUTES = new HashSet<>(Arrays.asList(
            "GET App/user", "GET User", "GET CAppVersion", "GET CAdvertisement", "GET CDeviceScaleRelationship",
            "GET CScale/", "GET CDevice/", "POST CPatient", "POST CPatientTest", "POST CAnalytics", "PUT CPatient/"));

    private final HttpServer server;
    private final Map<String, Map<String, JsonObject>> records = new HashMap<>();
    private final Map<String, String[]> required = new HashMap<>();
    private final Map<String, String> deviceUsers = new HashMap<>();
    private final Set<String> apiKeys = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;

    /** Starts serving on a free loopback port. */
    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The value for the healthscreen.baseUrl setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API;
    }

    public void stop() {
        server.stop(0);
    }

    /** Stores a record of an entity (its "id" kept, or a new one given) and returns its id. */
    public synchronized String add(String entity, String json) {
        JsonObject record = new JsonParser().parse(json).getAsJsonObject();
        if (!record.has("id")) record.addProperty("id", newId());
        records.computeIfAbsent(entity, e -> new LinkedHashMap<>()).put(record.get("id").getAsString(), record);
        return record.get("id").getAsString();
    }

    /** The stored records of an entity, in the order they were stored. */
    public synchronized List<JsonObject> records(String entity) {
        return new ArrayList<>(records.getOrDefault(entity, new LinkedHashMap<>()).values());
    }

    /** Records of the entity that lack one of these attributes (null or "") are refused with 400. */
    public synchronized void require(String entity, String... attributes) {
        required.put(entity, attributes);
    }

    /** A device that logs in with Espo-Authorization base64("deviceId:password") acts as this User. */
    public synchronized void addDevice(String deviceId, String password, String userId) {
        deviceUsers.put(deviceId + ":" + password, userId);
    }

    /** A key accepted in the x-api-key header. */
    public synchronized void addApiKey(String key) {
        apiKeys.add(key);
    }

    /** Serves these bytes at the returned URL. */
    public synchronized String addFile(String name, byte[] body) {
        files.put(name, body);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    private String newId() {
        return String.format("%017x", nextId++);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                if (path.startsWith("/files/") && method.equals("GET")) {
                    byte[] file = files.get(path.substring("/files/".length()));
                    send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
                    return;
                }
                String rest = path.startsWith(API) ? path.substring(API.length()) : "";
                String entity = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
                String id = rest.contains("/") ? rest.substring(rest.indexOf('/') + 1) : null;
                boolean login = rest.equals("App/user");
                // A request not listed in ROUTES gets a 404 here. The real API serves many more
                // endpoints.
                if (!ROUTES.contains(method + " " + (id == null || login ? rest : entity + "/"))) {
                    sendJson(ex, 404, null);
                    return;
                }
                JsonObject user = user(ex.getRequestHeaders().getFirst("Espo-Authorization"));
                if (user == null && (login || !apiKeys.contains(ex.getRequestHeaders().getFirst("x-api-key")))) {
                    sendJson(ex, 401, null);
                } else if (login) {
                    // The login answer carries only the user record. The real App/user answer also
                    // carries further data, such as access rules and preferences.
                    JsonObject answer = new JsonObject();
                    answer.add("user", user);
                    sendJson(ex, 200, answer);
                } else if (method.equals("GET")) {
                    sendJson(ex, 200, id == null ? list(entity, query(ex.getRequestURI().getRawQuery()))
                            : records.getOrDefault(entity, new HashMap<>()).get(id));
                } else {
                    write(ex, entity, id, new JsonParser().parse(body).getAsJsonObject());
                }
            }
        } catch (RuntimeException e) {
            sendJson(ex, 400, null);
        } finally {
            ex.close();
        }
    }

    /** POST stores a new record, PUT changes the given attributes of a stored one; both answer the record. */
    private void write(HttpExchange ex, String entity, String id, JsonObject changes) throws IOException {
        Map<String, JsonObject> stored = records.computeIfAbsent(entity, e -> new LinkedHashMap<>());
        JsonObject record = id == null ? new JsonObject() : stored.get(id);
        if (record == null) {
            sendJson(ex, 404, null);
            return;
        }
        JsonObject result = record.deepCopy();
        for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
            if (!change.getKey().equals("id")) result.add(change.getKey(), change.getValue());
        }
        for (String attribute : required.getOrDefault(entity, new String[0])) {
            if (text(result.get(attribute)).isEmpty()) {
                sendJson(ex, 400, null);
                return;
            }
        }
        result.addProperty("id", id == null ? newId() : id);
        stored.put(result.get("id").getAsString(), result);
        sendJson(ex, 200, result);
    }

    /** An Espo list: where filters, userType, order, offset and maxSize, then select; {"total":N,"list":[...]}. */
    private JsonObject list(String entity, Map<String, List<String>> q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records.getOrDefault(entity, new HashMap<>()).values()) {
            boolean match = !q.containsKey("userType") || q.get("userType").get(0).equals(text(record.get("type")));
            for (int n = 0; q.containsKey("where[" + n + "][type]"); n++) {
                match &= matches(record, q.get("where[" + n + "][type]").get(0), first(q, "where[" + n + "][attribute]"),
                        q.getOrDefault("where[" + n + "][value]", q.getOrDefault("where[" + n + "][value][]", new ArrayList<>())));
            }
            if (match) found.add(record);
        }
        if (q.containsKey("orderBy")) {
            String by = first(q, "orderBy");
            Comparator<JsonObject> order = Comparator.comparing(r -> text(r.get(by)));
            if (found.stream().allMatch(r -> r.has(by) && r.get(by).isJsonPrimitive() && r.get(by).getAsJsonPrimitive().isNumber())) {
                order = Comparator.comparingDouble(r -> r.get(by).getAsDouble());
            }
            found.sort("desc".equals(first(q, "order")) ? order.reversed() : order);
        }
        int offset = q.containsKey("offset") ? Integer.parseInt(first(q, "offset")) : 0;
        int max = q.containsKey("maxSize") ? Integer.parseInt(first(q, "maxSize")) : found.size();
        JsonArray page = new JsonArray();
        for (JsonObject record : found.subList(Math.min(offset, found.size()), Math.min(offset + max, found.size()))) {
            if (!q.containsKey("select")) {
                page.add(record);
                continue;
            }
            JsonObject selected = new JsonObject();
            selected.add("id", record.get("id"));
            for (String attribute : first(q, "select").split(",")) {
                if (record.has(attribute.trim())) selected.add(attribute.trim(), record.get(attribute.trim()));
            }
            page.add(selected);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.add("list", page);
        return answer;
    }

    private static boolean matches(JsonObject record, String type, String attribute, List<String> values) {
        JsonElement value = attribute == null ? null : record.get(attribute);
        switch (type) {
            case "equals": return value != null && text(value).equals(values.get(0));
            case "notEquals": return value == null || !text(value).equals(values.get(0));
            case "isTrue": return value != null && !value.isJsonNull() && value.getAsBoolean();
            case "isFalse": return value == null || value.isJsonNull() || !value.getAsBoolean();
            case "in": return value != null && values.contains(text(value));
            case "linkedWith": {
                // A link such as "teams" is kept on the record as its ids, "teamsIds".
                JsonElement ids = record.get(attribute + "Ids");
                if (ids == null || !ids.isJsonArray()) return false;
                for (JsonElement linked : ids.getAsJsonArray()) if (values.contains(linked.getAsString())) return true;
                return false;
            }
            // Only these six where types are understood. Any other type makes the request fail
            // with 400, whereas the real API supports many more, such as greaterThan or contains.
            default: throw new IllegalArgumentException("where type " + type);
        }
    }

    private JsonObject user(String authorization) {
        String userId;
        try {
            userId = deviceUsers.get(new String(Base64.getDecoder().decode(authorization), StandardCharsets.UTF_8));
        } catch (RuntimeException notBase64OrMissing) {
            return null;
        }
        return userId == null ? null : records.getOrDefault("User", new HashMap<>()).get(userId);
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                    .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static String first(Map<String, List<String>> q, String key) {
        return q.containsKey(key) ? q.get(key).get(0) : null;
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A 200 without a record (an unknown id) is a 404. */
    private static void sendJson(HttpExchange ex, int status, JsonObject json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json");
        send(ex, json == null && status == 200 ? 404 : status, json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
