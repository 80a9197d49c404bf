// Stand-in for the app's DataApi server (the real backend is not available), used by the tests
// and by the start command. Listens on 127.0.0.1 only; state lives in memory, loaded from /seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataApiServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    // state (replaced by reset())
    private JsonArray contacts, orders, messages, versions, banners, articles;
    private JsonObject dictionary, pages, seedFiles, repos;
    private JsonArray evaluations, feedback;
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

    private DataApiServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
    }

    public static DataApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "DataApiServer");
                t.setDaemon(true);
                return t;
            }
        });
        final DataApiServer server = new DataApiServer(http, pool);
        server.reset();
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void reset() {
        JsonObject seed;
        try (InputStream in = DataApiServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("resource /seed.json not on the class path");
            seed = new JsonParser().parse(new String(readAll(in), UTF8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /seed.json", e);
        }
        contacts = seed.getAsJsonArray("contacts");
        orders = seed.getAsJsonArray("orders");
        messages = seed.getAsJsonArray("messages");
        versions = seed.getAsJsonArray("versions");
        banners = seed.getAsJsonArray("banners");
        articles = seed.getAsJsonArray("articles");
        dictionary = seed.getAsJsonObject("dictionary");
        pages = seed.getAsJsonObject("pages");
        seedFiles = seed.getAsJsonObject("files");
        repos = seed.getAsJsonObject("repos");
        evaluations = new JsonArray();
        feedback = new JsonArray();
        uploads.clear();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            Reply r;
            try {
                synchronized (this) {
                    r = route(ex, body);
                }
            } catch (RuntimeException e) {
                r = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8));
            }
            if (r == null) r = new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(UTF8));
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
            if (r.body.length > 0) ex.getResponseBody().write(r.body);
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex, byte[] body) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/Files/")) {
            String name = path.substring(7);
            byte[] data = uploads.get(name);
            if (data == null && seedFiles.has(name)) {
                String v = seedFiles.get(name).getAsString();
                data = v.startsWith("base64:") ? Base64.getDecoder().decode(v.substring(7)) : v.getBytes(UTF8);
            }
            return data == null ? null : new Reply(200, contentType(name), data);
        }
        if (path.startsWith("/Pages/")) {
            String name = path.substring(7);
            return pages.has(name) ? new Reply(200, contentType(name), pages.get(name).getAsString().getBytes(UTF8)) : null;
        }
        if (path.startsWith("/Test/")) {
            JsonElement list = repos.get(path.substring(6));
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(list == null ? new JsonArray() : list).getBytes(UTF8));
        }
        if (!path.startsWith("/DataApi/")) return null;
        String api = path.substring(9);
        JsonObject answer;
        if (api.equals("UploadImage") || api.equals("UploadHeadLibrary")) {
            answer = upload(api.equals("UploadHeadLibrary"), ex.getRequestHeaders().getFirst("Content-Type"), body);
        } else {
            Map<String, String> form = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            parseForm(new String(body, UTF8), form);
            answer = api(api, parseArgs(form.get("args")));
        }
        return answer == null ? null : new Reply(200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF8));
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static JsonObject parseArgs(String args) {
        if (args == null || args.trim().isEmpty()) return new JsonObject();
        JsonReader reader = new JsonReader(new StringReader(args));
        reader.setLenient(true);
        JsonElement e = new JsonParser().parse(reader);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject api(String name, JsonObject a) {
        switch (name) {
            case "Login": {
                JsonObject c = find(contacts, "Contact_Phone", str(a, "Contact_Phone"));
                if (c == null) return result("203");
                int state = num(c, "State", 0);
                if (state == 1) return result("204");
                if (state == 2) return result("205");
                if (!str(c, "PassWord").equals(str(a, "PassWord"))) return result("206");
                JsonObject u = new JsonObject();
                for (String k : new String[]{"Contact_ID", "Contact_Name", "Contact_Phone", "Avatar", "Client_ID", "Client_Name"})
                    u.add(k, c.get(k));
                return ok(absolute(u, "Avatar"));
            }
            case "Client_Order": {
                int contact = num(a, "Contact_ID", -1);
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonElement e : orders) {
                    JsonObject o = e.getAsJsonObject();
                    int st = num(o, "Status", 0);
                    boolean history = st >= 3;
                    if (belongsTo(o, contact) && (!a.has("Status") || history == (num(a, "Status", 1) >= 3))) list.add(o);
                }
                sortDesc(list, "OrderTime");
                int start = Math.max(0, num(a, "start", 0));
                int end = Math.min(list.size(), start + num(a, "limit", list.size()));
                if (start >= end) return result("209");
                JsonArray page = new JsonArray();
                for (JsonObject o : list.subList(start, end)) page.add(o);
                return ok(copy(page));
            }
            case "Client_OrderModel": {
                JsonObject o = find(orders, "Number", num(a, "Number", -1));
                if (o == null || !belongsTo(o, num(a, "Contact_ID", -1))) return result("209");
                JsonObject answer = ok(copy(o));
                o.addProperty("ClientStatus", 1);
                return answer;
            }
            case "Order_Application": {
                JsonObject o = find(orders, "Number", num(a, "Number", -1));
                if (o == null) return result("209");
                o.addProperty("Customer_Status", 1);
                o.addProperty("Customer_StatusStr", "等待审核");
                return result("200");
            }
            case "Order_NewCount": {
                int contact = num(a, "ContactId", -1), n = 0;
                for (JsonElement e : orders) {
                    JsonObject o = e.getAsJsonObject();
                    if (belongsTo(o, contact) && num(o, "ClientStatus", 0) == 0 && num(o, "Status", 0) < 3) n++;
                }
                return ok(new JsonPrimitive(String.valueOf(n)));
            }
            case "Evaluation": {
                JsonObject o = find(orders, "Task_Num", str(a, "Task_Num"));
                if (o == null) return result("209");
                a.addProperty("CreateTime", now());
                evaluations.add(a);
                o.addProperty("Status", 4);
                return result("200");
            }
            case "Messge_Customer": {
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonElement e : messages)
                    if (str(e.getAsJsonObject(), "PhoneNumber").equals(str(a, "PhoneNumber"))) list.add(e.getAsJsonObject());
                if (list.isEmpty()) return result("209");
                sortDesc(list, "PublishTime");
                JsonArray out = new JsonArray();
                for (JsonObject m : list) out.add(absolute(copy(m).getAsJsonObject(), "PicUrl"));
                return ok(out);
            }
            case "Get_NewsModel": {
                JsonObject m = find(messages, "NewsID", num(a, "Id", -1));
                if (m == null) return result("209");
                m.addProperty("CStatus", true);
                return ok(absolute(copy(m).getAsJsonObject(), "PicUrl"));
            }
            case "Messge_CustomerCount": {
                int n = 0;
                for (JsonElement e : messages) {
                    JsonObject m = e.getAsJsonObject();
                    if (str(m, "PhoneNumber").equals(str(a, "PhoneNumber")) && !m.get("CStatus").getAsBoolean()) n++;
                }
                return ok(new JsonPrimitive(String.valueOf(n)));
            }
            case "Contact_UpdatePassword": {
                JsonObject c = find(contacts, "Contact_Phone", str(a, "PhoneNumber"));
                if (c == null) return result("203");
                c.addProperty("PassWord", str(a, "Password"));
                return result("200");
            }
            case "Feedback": {
                JsonObject f = new JsonObject();
                f.addProperty("ContactId", num(a, "ContactId", 0));
                f.addProperty("Content", str(a, "Content"));
                f.addProperty("CreateTime", now());
                feedback.add(f);
                return result("200");
            }
            case "AppUpdate": {
                JsonObject newest = null;
                for (JsonElement e : versions)
                    if (newest == null || num(e.getAsJsonObject(), "Versions", 0) > num(newest, "Versions", 0))
                        newest = e.getAsJsonObject();
                return newest == null ? result("209") : ok(absolute(copy(newest).getAsJsonObject(), "FilePath"));
            }
            case "DataDictionary":
                return dictionary == null ? result("209") : ok(copy(dictionary));
            case "Banner": {
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonElement e : banners)
                    if (e.getAsJsonObject().get("IsDisplay").getAsBoolean()) list.add(e.getAsJsonObject());
                Collections.sort(list, new Comparator<JsonObject>() {
                    public int compare(JsonObject x, JsonObject y) {
                        return Integer.compare(num(x, "BgIndex", 0), num(y, "BgIndex", 0));
                    }
                });
                JsonArray out = new JsonArray();
                for (JsonObject b : list) out.add(absolute(copy(b).getAsJsonObject(), "PicUrl", "LinkUrl"));
                return out.size() == 0 ? result("209") : ok(out);
            }
            case "Article_Model": {
                JsonArray out = new JsonArray();
                for (JsonElement e : articles) out.add(absolute(copy(e).getAsJsonObject(), "PicUrl"));
                return out.size() == 0 ? result("209") : ok(out);
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- multipart uploads

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private JsonObject upload(boolean head, String contentType, byte[] body) {
        Matcher bm = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!bm.find()) return result("209");
        byte[] dash = ("--" + bm.group(1)).getBytes(UTF8), delim = ("\r\n--" + bm.group(1)).getBytes(UTF8);
        byte[] file = null;
        String fileName = null;
        JsonObject args = new JsonObject();
        int pos = indexOf(body, dash, 0);
        while (pos >= 0) {
            int start = pos + dash.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;  // CRLF after the delimiter line
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, UTF8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next);
            String fn = headerParam(headers, "filename");
            if (fn != null) {
                file = content;
                fileName = fn;
            } else if ("args".equals(headerParam(headers, "name"))) {
                args = parseArgs(new String(content, UTF8));
            }
            pos = next + 2;
        }
        if (file == null) return result("209");
        String base = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        String ext = base.lastIndexOf('.') >= 0 ? base.substring(base.lastIndexOf('.')).toLowerCase() : "";
        String stored = UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext;
        uploads.put(stored, file);
        String fileUrl = url() + "/Files/" + stored;
        if (head) {
            JsonObject c = find(contacts, "Contact_ID", num(args, "Contact_ID", -1));
            if (c != null) c.addProperty("Avatar", fileUrl);
        }
        return ok(new JsonPrimitive(fileUrl));
    }

    /** Value of key=... in a part header, quoted with " or %22 or not quoted; null if absent. */
    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=(?:\"|%22)?([^\"\\r\\n;]*?)(?:\"|%22)?(?:;|\\r|\\n|$)").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject result(String code) {
        JsonObject r = new JsonObject();
        r.addProperty("Result", code);
        return r;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = result("200");
        r.add("Data", data);
        return r;
    }

    private static JsonElement copy(JsonElement e) {
        return new JsonParser().parse(GSON.toJson(e));
    }

    /** Makes server-relative urls ("/Files/x") in the given fields absolute; null and "" stay as they are. */
    private JsonObject absolute(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = str(o, k);
            if (v.startsWith("/")) o.addProperty(k, url() + v);
        }
        return o;
    }

    private static boolean belongsTo(JsonObject order, int contactId) {
        for (JsonElement p : order.getAsJsonArray("Person"))
            if (num(p.getAsJsonObject(), "Contact_ID", -2) == contactId) return true;
        return false;
    }

    private static JsonObject find(JsonArray list, String key, Object value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has(key) || o.get(key).isJsonNull()) continue;
            Object v = value instanceof Integer ? (Object) o.get(key).getAsInt() : o.get(key).getAsString();
            if (v.equals(value)) return o;
        }
        return null;
    }

    private static void sortDesc(List<JsonObject> list, final String key) {
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject x, JsonObject y) {
                return str(y, key).compareTo(str(x, key));
            }
        });
    }

    private static int num(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || (e.isJsonPrimitive() && e.getAsString().isEmpty()) ? def : e.getAsInt();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
