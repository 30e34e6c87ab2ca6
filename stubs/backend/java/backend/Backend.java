package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Stand-in for the app's PHP REST backend (https://<host>/test/index.php/<path>), for tries and
 * tests. Not part of the app. Paths (after /test/index.php/, "api/" optional): <table>/index_get,
 * <table>/index_post, upload<table>/index_post, email/{index_get,send_email,reset_password},
 * profilchecker/index_get, pesanpenerima/index_post. Data lives in memory for one run: tables are
 * lists of JSON objects with auto-increment string ids, seeded from stubs/backend/seed.json. Every
 * value is a JSON string.
 *
 * Tables: profil, relawan, timses, berita, pesan, pesan_penerima, kegiatan, kegiatan_foto,
 * kegiatanatribut, kegiatan_atribut_foto, kegiatan_atribut_item, dukungan, pemetaansuara,
 * pemetaansuara_tanyajawab, pemetaansuara_berpengaruh, pemetaansuarapertanyaan, realcount,
 * realcount_foto, realcount_suara_internal, realcount_suara_external, realcountcalon,
 * realcountpartai, kabupaten, kecamatan, desa. Photos are served at /test/uploads/<name>.jpg;
 * a stored value starting with /test/uploads/ is answered as http://<Host header>/test/uploads/...
 * Query values are URL-decoded ('+' is a space, as URLEncoder in the app writes it).
 *
 * Run: with the README's command, from the project's folder (argument: port; default 8080).
 */
public class Backend {
    static final String PREFIX = "/test/index.php/", UPLOADS = "/test/uploads/";
    static final Gson GSON = new Gson();

    /** Columns a row of the table always has ("" until set), so the app's get(key) never fails. */
    static final Map<String, String[]> COLUMNS = new HashMap<>();
    static {
        String[][] c = {
            {"profil", "email password nama_lengkap nama_panggilan no_hp nomor_ktp lokasi_gps kabupaten kecamatan desa rw rt alamat jenis_kelamin umur pendidikan_terakhir agama suku pekerjaan pendapatan status_pernikahan sosial_media status foto_wajah_ktp"},
            {"relawan", "aktif_organisasi gabung_dalam_partai terlibat_pilkada rencana_aktifitas kampanye_yg_efektif isu_penting alasan_memilih harapan_ke lawan_terkuat target_suara paling_berpengaruh nama_tokoh_lokal id_profil"},
            {"timses", "level jabatan id_profil id_profil_perekom"},
            {"berita", "judul isi gambar tanggal_posting"},
            {"pesan", "judul pesan"},
            {"pesan_penerima", "id_pesan id_profil sudah_dibaca"},
            {"kegiatan", "nama_kegiatan jumlah_peserta tokoh_yang_hadir tanggal_dan_jam keterangan lokasi_gps alamat kabupaten kecamatan desa id_profil"},
            {"kegiatanatribut", "nama_kegiatan jumlah_peserta tanggal_dan_jam keterangan lokasi_gps alamat kabupaten kecamatan desa id_profil"},
            {"kegiatan_atribut_item", "nama_atribut jumlah id_kegiatan_atribut"},
            {"dukungan", "nama no_ktp no_hp lokasi_gps kabupaten kecamatan desa alamat foto_wajah_ktp id_profil"},
            {"pemetaansuara", "kategori nama no_hp jenis_kelamin umur kabupaten kecamatan desa tahu_calon tahu_prestasi_calon apakah_menyukai yg_harus_diperjuangkan atribut_yg_diberikan lokasi_gps id_profil"},
            {"pemetaansuara_tanyajawab", "pertanyaan jawaban id_pemetaansuara"},
            {"pemetaansuara_berpengaruh", "nama no_hp jabatan alasan_berpengaruh id_pemetaansuara"},
            {"realcount", "kabupaten kecamatan desa no_tps id_profil"},
            {"realcount_suara_internal", "suara_internal jumlah_suara id_realcount"},
            {"realcount_suara_external", "suara_external jumlah_suara id_realcount"},
        };
        for (String[] t : c) COLUMNS.put(t[0], t[1].split(" "));
    }
    /** parent table, key in the reply, child table, link column, key in the POST body (null: photos). */
    static final String[][] CHILDREN = {
        {"kegiatan", "foto_kegiatan", "kegiatan_foto", "id_kegiatan", null},
        {"kegiatanatribut", "kegiatan_atribut_foto", "kegiatan_atribut_foto", "id_kegiatan_atribut", null},
        {"kegiatanatribut", "kegiatan_atribut_item", "kegiatan_atribut_item", "id_kegiatan_atribut", "kegiatan_atribut_items"},
        {"pemetaansuara", "tanyajawabs", "pemetaansuara_tanyajawab", "id_pemetaansuara", "tanyajawabs"},
        {"pemetaansuara", "suaraberpengaruhs", "pemetaansuara_berpengaruh", "id_pemetaansuara", "suaraberpengaruhs"},
        {"realcount", "realcount_foto", "realcount_foto", "realcount_id", null},
        {"realcount", "realcount_suara_internal", "realcount_suara_internal", "id_realcount", "suaraInternals"},
        {"realcount", "realcount_suara_external", "realcount_suara_external", "id_realcount", "suaraExternals"},
    };
    /** upload path, table, id part, child table for the photo (null: sets foto_wajah_ktp). */
    static final String[][] UPLOAD = {
        {"upload/index_post", "profil", "id", null},
        {"uploaddukungan/index_post", "dukungan", "id", null},
        {"uploadkegiatan/index_post", "kegiatan", "id", "kegiatan_foto"},
        {"uploadkegiatanatribut/index_post", "kegiatanatribut", "id", "kegiatan_atribut_foto"},
        {"uploadrealcount/index_post", "realcount", "realcount_id", "realcount_foto"},
    };
    static final List<String> REFERENCE = Arrays.asList("kabupaten", "kecamatan", "desa",
            "pemetaansuarapertanyaan", "realcountcalon", "realcountpartai"); // listed oldest first
    static final List<String> LISTED = Arrays.asList("relawan", "kegiatan", "kegiatanatribut",
            "dukungan", "pemetaansuara", "realcount"); // listed newest first; also saved by index_post
    static final String[] COMPLETE = ("no_hp nama_lengkap nama_panggilan nomor_ktp lokasi_gps kabupaten kecamatan desa rw rt alamat "
            + "jenis_kelamin umur pendidikan_terakhir agama suku pekerjaan pendapatan status_pernikahan sosial_media").split(" ");

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastId = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final List<String> outbox = new ArrayList<>();
    private final Random random = new SecureRandom();
    private final java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();
    private HttpServer server;

    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.seed("stubs/backend/seed.json");
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::exchange);
        b.server.start();
        return b;
    }

    public int port() { return server.getAddress().getPort(); }

    /** How many requests it has answered, so tests can wait until the app's requests have ended. */
    public int answered() { return answered.get(); }

    public void stop() { server.stop(0); }

    /** Mails "sent" so far, each "MAIL to <email>: <subject>\n<text>". */
    public synchronized List<String> outbox() { return new ArrayList<>(outbox); }

    /** Copy of a table's rows as stored (unknown table: empty list). */
    public synchronized List<Map<String, Object>> rows(String table) {
        return GSON.fromJson(GSON.toJsonTree(table(table)), new TypeToken<List<Map<String, Object>>>() {}.getType());
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Sukses backend stand-in: http://127.0.0.1:" + b.port() + PREFIX);
        Thread.currentThread().join();
    }

    // ---- store ----

    private List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private JsonObject find(String table, String id) {
        for (JsonObject r : table(table)) if (r.get("id").getAsString().equals(id)) return r;
        return null;
    }

    /** New row with a new id (or the given one when keepId), defaults, and src's values. */
    private JsonObject insert(String table, JsonObject src, boolean keepId) {
        int id = keepId && src.has("id") ? Integer.parseInt(src.get("id").getAsString())
                : lastId.getOrDefault(table, 0) + 1;
        lastId.put(table, Math.max(id, lastId.getOrDefault(table, 0)));
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(id));
        for (String c : COLUMNS.getOrDefault(table, new String[0])) row.addProperty(c, "");
        merge(row, src, keepId);
        table(table).add(row);
        return row;
    }

    /** Copies src's values as strings into row, never the id; nested values only when nested. */
    private static JsonObject merge(JsonObject row, JsonObject src, boolean nested) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            JsonElement v = e.getValue();
            if (e.getKey().equals("id") || v.isJsonNull()) continue;
            if (v.isJsonPrimitive()) row.addProperty(e.getKey(), v.getAsString());
            else if (nested) row.add(e.getKey(), v.deepCopy());
        }
        return row;
    }

    private void seed(String file) throws IOException {
        JsonObject s;
        try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            s = new JsonParser().parse(r).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> kab : s.getAsJsonObject("wilayah").entrySet()) {
            insert("kabupaten", obj("kabupaten", kab.getKey()), false);
            for (Map.Entry<String, JsonElement> kec : kab.getValue().getAsJsonObject().entrySet()) {
                insert("kecamatan", obj("kabupaten", kab.getKey(), "kecamatan", kec.getKey()), false);
                for (JsonElement desa : kec.getValue().getAsJsonArray())
                    insert("desa", obj("kecamatan", kec.getKey(), "kelurahan", desa.getAsString()), false);
            }
        }
        for (Map.Entry<String, JsonElement> t : s.getAsJsonObject("tables").entrySet())
            for (JsonElement row : t.getValue().getAsJsonArray()) insert(t.getKey(), row.getAsJsonObject(), true);
    }

    /** The row as answered: a copy with its child lists (CHILDREN) attached. */
    private JsonObject view(String table, JsonObject row) {
        JsonObject v = row.deepCopy();
        for (String[] c : CHILDREN) {
            if (!c[0].equals(table)) continue;
            JsonArray a = new JsonArray();
            for (JsonObject ch : table(c[2])) if (ch.get(c[3]).getAsString().equals(row.get("id").getAsString())) a.add(ch.deepCopy());
            v.add(c[1], a);
        }
        return v;
    }

    // ---- HTTP ----

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath(), host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + port();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith(UPLOADS) && path.endsWith(".jpg")) {
                byte[] img = photo(path.substring(UPLOADS.length(), path.length() - 4));
                System.out.println(ex.getRequestMethod() + " " + path + " -> " + (img == null ? 404 : 200));
                if (img == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/jpeg", img);
                return;
            }
            int code = 200;
            JsonElement out;
            try {
                if (!path.startsWith(PREFIX)) throw new Fail(404, "unknown path");
                String p = path.substring(PREFIX.length()).replaceAll("^api/|/$", "");
                synchronized (this) {
                    out = abs(route(p, query(ex.getRequestURI().getRawQuery()), body,
                            ex.getRequestHeaders().getFirst("Content-Type"), host), host);
                }
            } catch (Fail f) {
                code = f.code;
                out = obj("status", false, "message", f.getMessage());
            } catch (RuntimeException e) { // bad JSON, wrong shapes
                code = 400;
                out = obj("status", false, "message", String.valueOf(e));
            }
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
            send(ex, code, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            answered.incrementAndGet();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            if (!kv.isEmpty()) q.put(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : decode(kv.substring(e + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    /** Deep copy in which values starting with /test/uploads/ become absolute URLs. */
    private static JsonElement abs(JsonElement e, String host) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(abs(x, host));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), abs(x.getValue(), host));
            return o;
        }
        return e.isJsonPrimitive() && e.getAsString().startsWith(UPLOADS) ? new JsonPrimitive("http://" + host + e.getAsString()) : e;
    }

    /** Stored photo, or for the seed's "seed-..." names the picture file beside seed.json. */
    private synchronized byte[] photo(String name) throws IOException {
        if (photos.containsKey(name) || !name.startsWith("seed-")) return photos.get(name);
        java.io.File file = new java.io.File("stubs/backend/" + name + ".jpg");
        return file.exists() ? java.nio.file.Files.readAllBytes(file.toPath()) : null;
    }

    // ---- endpoints ----

    private JsonElement route(String p, Map<String, String> q, byte[] body, String ctype, String host) {
        for (String[] u : UPLOAD) if (u[0].equals(p)) return upload(u, Multipart.parse(body, ctype), host);
        switch (p) {
            case "profil/index_get": return profilGet(q);
            case "profil/index_post": return profilPost(json(body));
            case "email/index_get": return page(filter("profil", "email", q.get("email")), q, true);
            case "email/send_email":
                mail(need(q, "email"), "Selamat bergabung di Sukses", "Akun relawan Anda sudah terdaftar.\nEmail: "
                        + q.get("email") + "\nPassword: " + q.get("password"));
                return obj("status", true);
            case "email/reset_password": return resetPassword(need(q, "email"));
            case "profilchecker/index_get": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject r : filter("profil", "email", q.get("email"))) {
                    boolean full = true;
                    for (String f : COMPLETE) full &= !r.get(f).getAsString().trim().isEmpty();
                    if (full) l.add(r);
                }
                return page(l, q, true);
            }
            case "timses/index_post": {
                JsonObject row = insert("timses", json(body), false);
                JsonObject perekom = find("profil", row.get("id_profil_perekom").getAsString());
                JsonObject v = row.deepCopy();
                v.addProperty("yang_merekomendasi_jadi_timses", perekom == null ? "" : perekom.get("nama_lengkap").getAsString());
                return v;
            }
            case "berita/index_get": {
                List<JsonObject> l = new ArrayList<>(table("berita"));
                Comparator<JsonObject> byDate = Comparator.comparing(r -> r.get("tanggal_posting").getAsString());
                l.sort(byDate.thenComparing(Backend::idOf).reversed());
                return page(l, q, false);
            }
            case "pesan/index_get": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject pp : filter("pesan_penerima", "id_profil", q.get("id_profil"))) {
                    JsonObject m = find("pesan", pp.get("id_pesan").getAsString());
                    if (m == null) continue;
                    m = m.deepCopy();
                    m.addProperty("sudah_dibaca", pp.get("sudah_dibaca").getAsString());
                    m.addProperty("pesan_penerima_id", pp.get("id").getAsString());
                    l.add(m);
                }
                l.sort(Comparator.comparing(Backend::idOf).reversed());
                return page(l, q, false);
            }
            case "pesanpenerima/index_post": {
                JsonObject pp = find("pesan_penerima", String.valueOf(str(json(body), "id")));
                if (pp == null) throw new Fail(404, "no such pesan_penerima");
                pp.addProperty("sudah_dibaca", "1");
                return obj("status", true, "data", pp.deepCopy());
            }
        }
        String[] tp = p.split("/");
        if (tp.length == 2 && tp[1].equals("index_get") && (LISTED.contains(tp[0]) || REFERENCE.contains(tp[0]))) {
            List<JsonObject> l = new ArrayList<>();
            outer:
            for (JsonObject r : table(tp[0])) {
                for (Map.Entry<String, String> f : q.entrySet())
                    if (r.has(f.getKey()) && r.get(f.getKey()).isJsonPrimitive() && !r.get(f.getKey()).getAsString().equals(f.getValue())) continue outer;
                l.add(view(tp[0], r));
            }
            if (!REFERENCE.contains(tp[0])) l.sort(Comparator.comparing(Backend::idOf).reversed());
            return page(l, q, false);
        }
        if (tp.length == 2 && tp[1].equals("index_post") && LISTED.contains(tp[0])) return save(tp[0], json(body));
        throw new Fail(404, "unknown path");
    }

    private JsonArray profilGet(Map<String, String> q) {
        List<JsonObject> l = new ArrayList<>();
        if (q.containsKey("email")) {
            for (JsonObject r : filter("profil", "email", q.get("email")))
                if (r.get("password").getAsString().equals(q.get("password"))) l.add(r);
            return page(l, q, false);
        }
        String like = q.getOrDefault("like", "").toLowerCase();
        for (JsonObject r : table("profil"))
            if (!r.get("id").getAsString().equals(q.get("not_like")) && (r.get("nama_lengkap").getAsString().toLowerCase().contains(like)
                    || r.get("no_hp").getAsString().toLowerCase().contains(like))) l.add(r);
        return page(l, q, true);
    }

    private JsonObject profilPost(JsonObject b) {
        JsonObject data = b.has("data") && b.get("data").isJsonObject() ? b.getAsJsonObject("data") : null;
        if (data == null) throw new Fail(400, "data missing");
        if ("insert".equals(str(b, "type"))) {
            for (JsonObject r : table("profil"))
                if (r.get("email").getAsString().equalsIgnoreCase(String.valueOf(str(data, "email")))) return obj("dataexist", true);
            JsonObject row = insert("profil", data, false);
            row.addProperty("status", "Relawan");
            return obj("dataexist", false, "data", row.deepCopy());
        }
        if ("update".equals(str(b, "type"))) {
            JsonObject row = find("profil", String.valueOf(str(data, "id")));
            if (row == null) throw new Fail(404, "no such profil");
            return obj("status", true, "data", merge(row, data, false).deepCopy());
        }
        throw new Fail(400, "type must be insert or update");
    }

    private JsonObject resetPassword(String email) {
        List<JsonObject> l = filter("profil", "email", email);
        if (l.isEmpty()) return obj("status", false, "message", "email not registered");
        StringBuilder pw = new StringBuilder();
        String abc = "abcdefghjkmnpqrstuvwxyz23456789";
        for (int i = 0; i < 8; i++) pw.append(abc.charAt(random.nextInt(abc.length())));
        l.get(0).addProperty("password", pw.toString());
        mail(email, "Reset password Sukses", "Password baru Anda: " + pw);
        return obj("status", true);
    }

    /** index_post of LISTED tables: update the row with the body's id, else insert; child lists replaced. */
    private JsonObject save(String table, JsonObject b) {
        JsonObject row = b.has("id") ? find(table, String.valueOf(str(b, "id"))) : null;
        row = row == null ? insert(table, b, false) : merge(row, b, false);
        for (String[] c : CHILDREN) {
            if (!c[0].equals(table) || c[4] == null || !b.has(c[4]) || !b.get(c[4]).isJsonArray()) continue;
            String id = row.get("id").getAsString();
            table(c[2]).removeIf(ch -> ch.get(c[3]).getAsString().equals(id));
            for (JsonElement item : b.getAsJsonArray(c[4]))
                insert(c[2], merge(obj(c[3], id), item.getAsJsonObject(), false), false);
        }
        return view(table, row);
    }

    private JsonObject upload(String[] u, Multipart m, String host) {
        JsonObject row = find(u[1], m.params.get(u[2]));
        if (row == null) throw new Fail(404, "no " + u[1] + " with " + u[2] + " " + m.params.get(u[2]));
        if (m.file == null || m.file.length == 0) throw new Fail(400, "no file part");
        String name = u[1] + "-" + row.get("id").getAsString() + "-" + (photos.size() + 1);
        photos.put(name, m.file);
        String url = "http://" + host + UPLOADS + name + ".jpg";
        if (u[3] == null) row.addProperty("foto_wajah_ktp", url);
        else for (String[] c : CHILDREN) if (c[2].equals(u[3])) insert(c[2], obj(c[3], row.get("id").getAsString(), "foto", url), false);
        return obj("status", true, "foto", url);
    }

    private void mail(String to, String subject, String text) {
        String m = "MAIL to " + to + ": " + subject + "\n" + text;
        outbox.add(m);
        System.out.println(m);
    }

    // ---- helpers ----

    private List<JsonObject> filter(String table, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : table(table)) if (r.get(key).getAsString().equals(value)) l.add(r);
        return l;
    }

    /** limit/offset applied; copies, without the password when hidePassword. */
    private static JsonArray page(List<JsonObject> l, Map<String, String> q, boolean hidePassword) {
        int offset = num(q.get("offset"), 0), limit = num(q.get("limit"), Integer.MAX_VALUE);
        JsonArray a = new JsonArray();
        for (int i = offset; i < l.size() && i - offset < limit; i++) {
            JsonObject r = l.get(i).deepCopy();
            if (hidePassword) r.remove("password");
            a.add(r);
        }
        return a;
    }

    private static int num(String s, int dflt) {
        try { return Math.max(0, Integer.parseInt(s.trim())); } catch (Exception e) { return dflt; }
    }

    private static int idOf(JsonObject r) { return Integer.parseInt(r.get("id").getAsString()); }

    private static String need(Map<String, String> q, String key) {
        if (q.get(key) == null || q.get(key).isEmpty()) throw new Fail(400, key + " missing");
        return q.get(key);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static JsonObject json(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        return s.isEmpty() ? new JsonObject() : new JsonParser().parse(s).getAsJsonObject();
    }

    /** JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** multipart/form-data: text parts by name, and the one file part (filename= or image type). */
    static class Multipart {
        final Map<String, String> params = new HashMap<>();
        byte[] file;
        static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))"),
                NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

        static Multipart parse(byte[] body, String ctype) {
            Matcher bm = BOUNDARY.matcher(ctype == null ? "" : ctype);
            if (!bm.find()) throw new Fail(400, "not multipart/form-data");
            String delim = "--" + (bm.group(1) != null ? bm.group(1) : bm.group(2));
            String s = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
            Multipart m = new Multipart();
            for (int i = s.indexOf(delim); i >= 0 && !s.startsWith("--", i + delim.length()); ) {
                int next = s.indexOf("\r\n" + delim, i + delim.length());
                if (next < 0) break;
                String part = s.substring(s.indexOf("\r\n", i) + 2, next);
                int h = part.indexOf("\r\n\r\n");
                if (h >= 0) {
                    String head = part.substring(0, h), lower = head.toLowerCase(Locale.ROOT);
                    byte[] content = part.substring(h + 4).getBytes(StandardCharsets.ISO_8859_1);
                    Matcher nm = NAME.matcher(head);
                    if (lower.contains("filename=") || lower.contains("content-type: image")) {
                        if (m.file == null) m.file = content;
                    } else if (nm.find()) m.params.put(nm.group(1), new String(content, StandardCharsets.UTF_8));
                }
                i = next + 2;
            }
            return m;
        }
    }
}
