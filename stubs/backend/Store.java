package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend (not the real server): the data the stand-in stores. Tables are
 * lists of JSON objects by name, loaded from seed.json beside this class and changed by the
 * requests; tests read and change them through {@link #table(String)}, {@link #reset()} and
 * {@link #lastSmsCode(String)}, and count the requests of an endpoint with {@link #requests(String)}.
 * Files uploaded are kept in memory by their name.
 */
public final class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final Map<String, Integer> requests = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private JsonObject settings = new JsonObject();
    private long nextId;
    String baseUrl = "";

    public Store() {
        reset();
    }

    /** Drops everything the requests stored and loads the seed again. */
    public synchronized void reset() {
        JsonObject seed = readSeed();
        tables.clear();
        smsCodes.clear();
        files.clear();
        fileTypes.clear();
        requests.clear();
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        nextId = settings.has("firstId") ? settings.get("firstId").getAsLong() : 10000;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
            tables.put(e.getKey(), rows);
        }
        makeHealthRecords();
    }

    private static JsonObject readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        // The seed is beside the sources: read it from there when it is not on the class path.
        Path file = Paths.get(System.getProperty("andun.backend.seed", "stubs/backend/seed.json"));
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return parse(r);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found: " + file.toAbsolutePath(), e);
        }
    }

    private static JsonObject parse(Reader r) {
        return JsonParser.parseReader(r).getAsJsonObject();
    }

    /** Each patient with "vitals" gets one health record a day for the 30 days up to today. */
    private void makeHealthRecords() {
        List<JsonObject> health = table("health");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject p : table("patients")) {
            if (!p.has("vitals")) continue;
            JsonObject v = p.getAsJsonObject("vitals");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -29);
            for (int i = 0; i < 30; i++) {
                int d = (i * 7) % 5 - 2; // a small, repeatable swing around the patient's values
                JsonObject h = new JsonObject();
                h.addProperty("wearUserId", s(p, "wearUserId"));
                h.addProperty("time", day.format(c.getTime()));
                h.addProperty("hr", v.get("hr").getAsInt() + d);
                h.addProperty("sbp", v.get("sbp").getAsInt() + 2 * d);
                h.addProperty("dbp", v.get("dbp").getAsInt() + d);
                h.addProperty("bo", v.get("bo").getAsInt() - Math.abs(d) / 2);
                h.addProperty("temperature", Math.round((v.get("temperature").getAsDouble() + d / 10.0) * 10) / 10.0);
                h.addProperty("bs", Math.round((v.get("bs").getAsDouble() + d / 5.0) * 10) / 10.0);
                h.addProperty("tumour", v.has("tumour") ? v.get("tumour").getAsInt() + d : 10);
                int sbp = h.get("sbp").getAsInt();
                h.addProperty("icon", sbp >= 140 ? 3 : sbp >= 130 ? 2 : 1);
                health.add(h);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    // ---------------------------------------------------------------- tables

    /** The live rows of a table (created empty when the seed has none). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows whose fields equal the given values, compared as text: where("follows", "managerId", 1001). */
    public synchronized List<JsonObject> where(String name, Object... fieldValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(name)) if (matches(r, fieldValues)) out.add(r);
        return out;
    }

    public synchronized JsonObject first(String name, Object... fieldValues) {
        for (JsonObject r : table(name)) if (matches(r, fieldValues)) return r;
        return null;
    }

    public synchronized int removeIf(String name, Predicate<JsonObject> test) {
        List<JsonObject> rows = table(name);
        int n = rows.size();
        rows.removeIf(test);
        return n - rows.size();
    }

    private static boolean matches(JsonObject r, Object... fieldValues) {
        for (int i = 0; i + 1 < fieldValues.length; i += 2) {
            if (!String.valueOf(fieldValues[i + 1]).equals(s(r, (String) fieldValues[i]))) return false;
        }
        return true;
    }

    public synchronized JsonObject add(String name, JsonObject row) {
        table(name).add(row);
        return row;
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    public JsonObject settings() {
        return settings;
    }

    /** The root the stand-in answers on, e.g. http://127.0.0.1:40123/ (set by the server). */
    public String baseUrl() {
        return baseUrl;
    }

    // ---------------------------------------------------------------- requests

    /** Counts one request to the endpoint (the server calls it for each request). */
    synchronized void countRequest(String endpoint) {
        requests.merge(endpoint, 1, Integer::sum);
    }

    /** How many requests the endpoint had since the last reset. */
    public synchronized int requests(String endpoint) {
        return requests.getOrDefault(endpoint, 0);
    }

    // ---------------------------------------------------------------- SMS codes

    /** Issues a new six-digit code for the phone number; the last one issued is the one accepted. */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code issued to the phone number and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Whether the code is the one last issued to the phone; a matching code is used up. */
    public synchronized boolean useSmsCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    // ---------------------------------------------------------------- files

    /** Keeps the bytes and returns the file's name under files/ (e.g. "files/10012.png"). */
    public synchronized String putFile(byte[] bytes, String ext, String contentType) {
        String name = "files/" + nextId() + "." + (ext == null || ext.isEmpty() ? "bin" : ext);
        putFileAt(name, bytes, contentType);
        return name;
    }

    public synchronized void putFileAt(String name, byte[] bytes, String contentType) {
        files.put(name, bytes);
        fileTypes.put(name, contentType);
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    public synchronized String fileType(String name) {
        return fileTypes.get(name);
    }

    public synchronized List<String> fileNames() {
        List<String> names = new ArrayList<>(files.keySet());
        Collections.sort(names);
        return names;
    }

    // ---------------------------------------------------------------- JSON helpers

    /** Builds an object from name/value pairs. */
    public static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    public static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object it : items) a.add(j(it));
        return a;
    }

    public static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) return arr((Iterable<?>) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A field as text ("" when absent or null). */
    public static String s(JsonObject o, String field) {
        if (o == null) return "";
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as a number (0 when absent or not a number). */
    public static int n(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
