// Stand-in for the app's backend, which cannot be had: the PHP API under Admin.BASE_URL that the app's
// code calls (all_apis, a2_all_apis.php, the posts, OTP, translate and upload scripts, make_it_query.php),
// the push-messaging send URL used by Modules.SendNotification and the uploaded images under
// Admin.IMAGES_URL and Admin.CHAT_IMAGES_URL. A small HTTP server (the JDK's com.sun.net.httpserver) on
// 127.0.0.1 over an in-memory H2 database in MySQL mode, loaded from backend/schema.sql and
// backend/seed.sql. Every reply is computed from the request and the rows it holds, except that
// translate.php does not translate (no translation service can be had here): it returns the text marked
// with the target language, as "[hi] text". Started in-process by the tests and by the start command;
// pointAppHere() points the app at it.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.h2.tools.RunScript;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Answers the app's HTTP calls from rows of an in-memory database on a loopback port chosen at
 * start. start() runs reset() to load schema and seed before serving. handle() sends image paths
 * straight to serveUpload. Otherwise it merges query-string and url-encoded body parameters, with
 * the body winning on a repeated key. It then calls route() under the same lock reset() holds, so
 * the single connection serves one request at a time. Handlers bind parameters into prepared SQL
 * and return rows as JSON objects of strings, and any exception becomes a 500 carrying its text.
 */
public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int PAGE_SIZE = 20;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Connection db;
    private final Path uploads;
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();

    private BackendServer(HttpServer server, ExecutorService executor, Connection db, Path uploads) {
        this.server = server;
        this.executor = executor;
        this.db = db;
        this.uploads = uploads;
    }

    /** Binds 127.0.0.1 on a free port, creates and seeds the in-memory database, and starts serving. */
    public static BackendServer start() {
        try {
            org.h2.Driver.load(); // each Robolectric sandbox loads its own H2 driver class: register that one
            Connection db = DriverManager.getConnection("jdbc:h2:mem:backend-" + UUID.randomUUID()
                    + ";MODE=MySQL;DATABASE_TO_LOWER=TRUE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;DB_CLOSE_DELAY=-1");
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            BackendServer backend = new BackendServer(http, executor, db, Files.createTempDirectory("backend-uploads"));
            backend.reset();
            http.createContext("/", backend::handle);
            http.setExecutor(executor);
            http.start();
            return backend;
        } catch (IOException | SQLException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Drops everything and loads schema and seed again; clears kept OTPs, uploads and pushes. */
    public void reset() {
        synchronized (lock) {
            try (Statement st = db.createStatement()) {
                st.execute("DROP ALL OBJECTS");
                for (String script : new String[]{"schema.sql", "seed.sql"}) {
                    try (Reader in = new InputStreamReader(BackendServer.class.getResourceAsStream(script), StandardCharsets.UTF_8)) {
                        RunScript.execute(db, in);
                    }
                }
                try (Stream<Path> files = Files.list(uploads)) {
                    for (Path f : (Iterable<Path>) files::iterator) Files.delete(f);
                }
            } catch (SQLException | IOException e) {
                throw new IllegalStateException("backend stand-in could not reset its data", e);
            }
        }
    }

    /** The database connection, for tests that assert on rows. */
    public Connection connection() {
        return db;
    }

    /** The directory where android_file_upload.php stores files under their names. */
    public Path uploadDir() {
        return uploads;
    }

    /** Stops serving, closes the database and removes the upload directory. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try {
            db.createStatement().execute("SHUTDOWN");
            db.close();
            try (Stream<Path> files = Files.list(uploads)) {
                for (Path f : (Iterable<Path>) files::iterator) Files.delete(f);
            }
            Files.delete(uploads);
        } catch (SQLException | IOException ignored) {
        }
    }

    /** Sets the JVM system properties the app's Modules/Admin read for its server addresses. */
    public void pointAppHere() {
        String host = "http://127.0.0.1:" + port();
        System.setProperty("colorpalette.base_url", host + "/rcm/");
        System.setProperty("colorpalette.messaging_url", host + "/fcm/send");
        System.setProperty("colorpalette.images_url", host + "/app/Images/");
        System.setProperty("colorpalette.chat_images_url", host + "/uploads/Images/");
    }

    // ------------------------------------------------------------------ HTTP

    private record Reply(int status, String type, String body) {
        static Reply json(JsonElement e) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(e));
        }

        static Reply text(String s) {
            return new Reply(200, "text/html; charset=utf-8", s);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        for (String images : new String[]{"/app/Images/", "/uploads/Images/"}) {
            if (ex.getRequestURI().getPath().startsWith(images)) {
                serveUpload(ex, ex.getRequestURI().getPath().substring(images.length()));
                return;
            }
        }
        Reply reply;
        try {
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> params = decodeForm(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(decodeForm(new String(body, StandardCharsets.ISO_8859_1), charsetOf(contentType)));
            }
            synchronized (lock) {
                reply = route(ex.getRequestURI().getPath(), params, contentType, body);
            }
        } catch (Exception e) {
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e));
        }
        byte[] out = reply.body().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** An uploaded file under its name, as the app's image URLs (Admin.IMAGES_URL, Admin.CHAT_IMAGES_URL) fetch it. */
    private void serveUpload(HttpExchange ex, String name) throws IOException {
        Path file = uploads.resolve(Paths.get(name).getFileName().toString());
        byte[] out = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    private Reply route(String path, Map<String, String> p, String contentType, byte[] body) throws Exception {
        if (path.equals("/fcm/send")) return push(body);
        if (!path.startsWith("/rcm/")) return new Reply(404, "text/plain; charset=utf-8", "not found: " + path);
        switch (path.substring(5)) {
            case "all_apis":
            case "all_apis.php":
                return allApis(p.getOrDefault("func", ""), p);
            case "a2_all_apis.php":
                return a2AllApis(p.getOrDefault("func", ""), p);
            case "posts_apis.php":
                return Reply.json(posts("t.`deleted` = '0' AND t.`status` = 'accepted' AND t.`featured` = ?", "",
                        p.getOrDefault("featured", "")));
            case "get_testimonials_all.php":
                int page = Math.max(1, pageOf(p.get("page")));
                return Reply.json(posts("t.`deleted` = '0' AND (t.`status` = 'accepted' OR t.`userid` = ?)", " LIMIT ? OFFSET ?",
                        p.getOrDefault("userid", ""), PAGE_SIZE, (page - 1) * PAGE_SIZE));
            case "post_by_id_apis.php":
                return Reply.json(posts("CAST(t.`id` AS VARCHAR) = ?", "", p.getOrDefault("id", "")));
            case "user_posts_apis.php":
                return Reply.json(posts("t.`deleted` = '0' AND t.`status` = 'accepted' AND t.`userid` = ?", "",
                        p.getOrDefault("userid", "")));
            case "stand_alone_otp.php":
                return sendOtp(p.getOrDefault("mobile", ""));
            case "otp_v2_verify.php":
                return verifyOtp(p.getOrDefault("mobile", ""), p.getOrDefault("otp", ""));
            case "translate.php":
                return translate(p.getOrDefault("text", ""), p.getOrDefault("to", ""));
            case "android_file_upload.php":
                return upload(contentType, body);
            case "make_it_query.php":
                return makeItQuery(p.getOrDefault("code", ""), p.getOrDefault("query", ""));
            default:
                return new Reply(404, "text/plain; charset=utf-8", "not found: " + path);
        }
    }

    // ------------------------------------------------------------------ all_apis?func=

    private static final String USER_SELECT = "SELECT u.`id`, u.`name`, u.`surname`, u.`address`, u.`mobile`, u.`state`,"
            + " u.`district`, u.`city`, u.`pincode`, u.`role`, u.`is_painter`, u.`direct_seller_id`, p.`img_url` AS `profile_img`"
            + " FROM `users` u LEFT JOIN `profile_images` p ON p.`userid` = CAST(u.`id` AS VARCHAR) WHERE ";

    private Reply allApis(String func, Map<String, String> p) throws SQLException {
        String code = p.getOrDefault("color_code", "");
        switch (func) {
            case "login":
                return Reply.json(rows(USER_SELECT + "u.`mobile` = ? ORDER BY u.`id`", p.getOrDefault("mobile", "")));
            case "login_info_by_id":
                return Reply.json(rows(USER_SELECT + "CAST(u.`id` AS VARCHAR) = ?", p.getOrDefault("userid", "")));
            case "settings":
                return Reply.json(rows("SELECT * FROM `settings` ORDER BY `id`"));
            case "banners":
                return Reply.json(rows("SELECT `id`, `img_url`, `link` FROM `banners` ORDER BY `id`"));
            case "all_states":
                return Reply.json(rows("SELECT `state` FROM `all_states` ORDER BY `state`"));
            case "all_districts":
                return Reply.json(rows("SELECT `state`, `district` FROM `all_districts` WHERE `state` = ? ORDER BY `district`",
                        p.getOrDefault("state", "")));
            case "feedbacks":
                return Reply.json(rows("SELECT * FROM `feedbacks` WHERE `userid` = ? AND `deleted` = '0' ORDER BY `id` DESC",
                        p.getOrDefault("userid", "")));
            case "products_for_feedback":
                return Reply.json(rows("SELECT `name` FROM `feedback_products` ORDER BY `name`"));
            case "more_info":
                return Reply.json(rows("SELECT * FROM `more_info` WHERE `deleted` = '0' ORDER BY `id`"));
            case "states":
                return Reply.json(rows("SELECT DISTINCT `state` FROM `store_locator` ORDER BY `state`"));
            case "districts":
                return Reply.json(rows("SELECT DISTINCT `district` FROM `store_locator` WHERE `state` = ? ORDER BY `district`",
                        p.getOrDefault("state", "")));
            case "cities":
                return Reply.json(rows("SELECT DISTINCT `city` FROM `store_locator` WHERE `district` = ? ORDER BY `city`",
                        p.getOrDefault("district", "")));
            case "store_locator":
                return Reply.json(rows("SELECT * FROM `store_locator` WHERE `city` = ? ORDER BY `name`", p.getOrDefault("city", "")));
            case "tintable_products":
                return Reply.json(rows("SELECT MIN(`id`) AS `id`, `name` FROM `products` WHERE `tintable` = '1' GROUP BY `name` ORDER BY `name`"));
            case "shade_search":
                String search = like(p.getOrDefault("search", ""));
                String product = p.getOrDefault("product_name", "All Products");
                return Reply.json(rows("SELECT DISTINCT `color_code`, `color_name`, `hex` FROM `shades`"
                        + " WHERE (UPPER(`color_name`) LIKE ? OR UPPER(`color_code`) LIKE ?) AND (? = 'All Products' OR `product_code` = ?)"
                        + " ORDER BY `color_code`", search, search, product, product));
            case "data_for_series_color_code":
                return Reply.json(rows("SELECT DISTINCT `collection`, '0' AS `selected` FROM `shades` WHERE `color_code` IN (?, ?)"
                        + " ORDER BY `collection`", code, "T-" + code));
            case "data_from_color_code":
                return Reply.json(rows("SELECT `id`, `product_code` FROM `shades` WHERE `color_code` IN (?, ?) AND `collection` = ?"
                        + " ORDER BY `product_code`", code, "T-" + code, p.getOrDefault("collection", "")));
            case "shade_by_id":
                StringBuilder sql = new StringBuilder("SELECT s.*");
                StringBuilder joins = new StringBuilder();
                for (int n = 1; n <= 6; n++) {
                    sql.append(", c").append(n).append(".`hex` AS `colorant_").append(n).append("_hex`, c").append(n)
                            .append(".`price` AS `colorant_").append(n).append("_price`");
                    joins.append(" LEFT JOIN `colorants` c").append(n).append(" ON c").append(n).append(".`colorant` = s.`colorant_")
                            .append(n).append('`');
                }
                return Reply.json(rows(sql + " FROM `shades` s" + joins + " WHERE CAST(s.`id` AS VARCHAR) = ?", p.getOrDefault("id", "")));
            case "products_by_name":
                return Reply.json(rows("SELECT * FROM `products` WHERE `name` = ? ORDER BY `id`", p.getOrDefault("name", "")));
            case "video_cateories":
                return Reply.json(rows("SELECT `id`, `title`, `img_url` FROM `video_categories` ORDER BY `id`"));
            case "videos":
                return Reply.json(rows("SELECT * FROM `videos` WHERE `category_id` = ? ORDER BY `id`", p.getOrDefault("category_id", "")));
            default:
                return new Reply(404, "text/plain; charset=utf-8", "unknown func: " + func);
        }
    }

    /** Testimonials with the poster's details and an images array; name, address and remark URL-encoded, as the app decodes them. */
    private JsonArray posts(String where, String limit, Object... params) throws SQLException {
        String sql = "SELECT t.*, u.`name`, u.`surname`, u.`mobile`, u.`address`, p.`img_url` AS `profile_img` FROM `testimonials` t"
                + " LEFT JOIN `users` u ON CAST(u.`id` AS VARCHAR) = t.`userid` LEFT JOIN `profile_images` p ON p.`userid` = t.`userid`"
                + " WHERE " + where + " ORDER BY t.`id` DESC" + limit;
        JsonArray list = rows(sql, params);
        for (JsonElement e : list) {
            JsonObject post = e.getAsJsonObject();
            for (String key : new String[]{"name", "address", "remark"}) {
                post.addProperty(key, URLEncoder.encode(post.get(key).getAsString(), StandardCharsets.UTF_8));
            }
            post.add("images", rows("SELECT `id`, `img_url`, `common_id` FROM `images` WHERE `common_id` = ? ORDER BY `id`",
                    post.get("post_code").getAsString()));
        }
        return list;
    }

    // ------------------------------------------------------------------ a2_all_apis.php?func=

    private Reply a2AllApis(String func, Map<String, String> p) throws SQLException {
        JsonObject reply = new JsonObject();
        switch (func) {
            case "chatting":
                reply.addProperty("status", true);
                reply.addProperty("message", "");
                reply.add("chatting_data", rows("SELECT `id`, `time`, `added_by`, `translated`, `message` FROM `chatting`"
                        + " WHERE `chat_id` = ? ORDER BY `id`", p.getOrDefault("chat_id", "")));
                return Reply.json(reply);
            case "send_message":
                String message = p.getOrDefault("message", "");
                String chatId = p.getOrDefault("chat_id", "");
                String userid = p.getOrDefault("userid", "");
                if (message.isEmpty() || chatId.isEmpty() || userid.isEmpty()) {
                    reply.addProperty("status", false);
                    reply.addProperty("message", "message, chat_id and userid are required");
                    return Reply.json(reply);
                }
                long id = insert("INSERT INTO `chatting` (`chat_id`, `message`, `added_by`, `time`) VALUES (?, ?, ?, ?)",
                        chatId, message, userid, LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
                reply.addProperty("status", true);
                reply.addProperty("message", "Message sent");
                reply.addProperty("id", String.valueOf(id));
                return Reply.json(reply);
            case "add_ratings":
                int updated = update("UPDATE `feedbacks` SET `ratings` = ? WHERE `token` = ? AND `userid` = ?",
                        p.getOrDefault("ratings", ""), p.getOrDefault("token_id", ""), p.getOrDefault("userid", ""));
                reply.addProperty("status", updated > 0);
                reply.addProperty("message", updated > 0 ? "Thank you for rating" : "Feedback not found");
                return Reply.json(reply);
            default:
                return new Reply(404, "text/plain; charset=utf-8", "unknown func: " + func);
        }
    }

    // ------------------------------------------------------------------ OTP, translate, upload, push

    private Reply sendOtp(String mobile) throws SQLException {
        JsonObject reply = new JsonObject();
        if (mobile.isEmpty()) {
            reply.addProperty("status", false);
            reply.addProperty("message", "mobile is required");
            return Reply.json(reply);
        }
        String otp = String.format("%06d", random.nextInt(1_000_000));
        update("INSERT INTO `otps` (`mobile`, `otp`) VALUES (?, ?) ON DUPLICATE KEY UPDATE `otp` = ?", mobile, otp, otp);
        reply.addProperty("status", true);
        reply.addProperty("message", "OTP sent to " + mobile);
        return Reply.json(reply);
    }

    /** True once for the code last sent to the number; the code is then used up. */
    private Reply verifyOtp(String mobile, String otp) throws SQLException {
        JsonObject reply = new JsonObject();
        boolean match = update("DELETE FROM `otps` WHERE `mobile` = ? AND `otp` = ?", mobile, otp) > 0;
        reply.addProperty("status", match);
        reply.addProperty("message", match ? "verified" : "wrong code");
        return Reply.json(reply);
    }

    /** Does not translate (no translation service can be had here): the result is the text marked with the target language. */
    private Reply translate(String text, String to) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", !text.isEmpty());
        if (!text.isEmpty()) reply.addProperty("result", "[" + to + "] " + text);
        return Reply.json(reply);
    }

    private Reply upload(String contentType, byte[] body) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        String fileName = null;
        byte[] content = null;
        if (b.find()) {
            byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2; // past the delimiter and its CRLF
                int next = indexOf(body, delimiter, start);
                if (next < 0) break;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headersEnd > 0 && headersEnd < next) {
                    String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                    byte[] part = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2); // less the CRLF before the delimiter
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                    if (f.find()) {
                        fileName = f.group(1);
                        content = part;
                    } else if (fileName == null && headers.contains("name=\"file\"")) {
                        fileName = new String(part, StandardCharsets.UTF_8).trim();
                    }
                }
                at = next;
            }
        }
        JsonObject reply = new JsonObject();
        Path name = fileName == null || fileName.isEmpty() ? null : Paths.get(fileName).getFileName();
        if (content == null || name == null) {
            reply.addProperty("success", false);
            reply.addProperty("message", "no file received");
        } else {
            Files.write(uploads.resolve(name.toString()), content);
            reply.addProperty("success", true);
            reply.addProperty("message", "uploaded " + name);
        }
        return Reply.json(reply);
    }

    /** Legacy push form: {"to":"/topics/<topic>","notification":{"title","body"},"data":{"type"}}. */
    private Reply push(byte[] body) throws SQLException {
        // Unlike the messaging service's legacy send endpoint, which checks the server key in the
        // Authorization header and delivers to the topic's subscribers, this reads no header and
        // delivers nothing: it stores topic, title, body and data type as a pushes row and answers
        // that row's id as message_id.
        JsonObject msg = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject notification = msg.has("notification") ? msg.getAsJsonObject("notification") : new JsonObject();
        JsonObject data = msg.has("data") ? msg.getAsJsonObject("data") : new JsonObject();
        long id = insert("INSERT INTO `pushes` (`topic`, `title`, `body`, `type`) VALUES (?, ?, ?, ?)",
                text(msg, "to").replaceFirst("^/topics/", ""), text(notification, "title"), text(notification, "body"), text(data, "type"));
        JsonObject reply = new JsonObject();
        reply.addProperty("message_id", id);
        return Reply.json(reply);
    }

    // ------------------------------------------------------------------ make_it_query.php

    /** Runs the posted SQL as the app wrote it; replies the posted code, or "Try Again" when the SQL fails. */
    private Reply makeItQuery(String code, String query) {
        try (Statement st = db.createStatement()) {
            st.execute(MySqlText.toH2(query));
            return Reply.text(code);
        } catch (SQLException e) {
            return Reply.text("Try Again");
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Rows as JSON objects with text values; SQL NULL becomes "". */
    private JsonArray rows(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            JsonArray list = new JsonArray();
            while (rs.next()) {
                JsonObject row = new JsonObject();
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    String v = rs.getString(c);
                    row.addProperty(md.getColumnLabel(c).toLowerCase(), v == null ? "" : v);
                }
                list.add(row);
            }
            return list;
        }
    }

    private int update(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(sql, params)) {
            return ps.executeUpdate();
        }
    }

    private long insert(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = db.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                return keys.next() ? keys.getLong(1) : 0;
            }
        }
    }

    private PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement ps = db.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
        return ps;
    }

    /** A case-insensitive LIKE pattern containing the text. */
    private static String like(String text) {
        return "%" + text.toUpperCase().replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The page number asked for; 1 when it is not a number. */
    private static int pageOf(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static Map<String, String> decodeForm(String encoded, Charset charset) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), charset);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), charset));
        }
        return map;
    }

    private static Charset charsetOf(String contentType) {
        Matcher m = Pattern.compile("charset=\"?([^\";]+)").matcher(contentType);
        return m.find() ? Charset.forName(m.group(1).trim()) : StandardCharsets.UTF_8;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
