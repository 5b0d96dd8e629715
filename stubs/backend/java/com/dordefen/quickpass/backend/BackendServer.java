// Stand-in for the app's back end: a small in-memory JSON server on http and https.
package com.dordefen.quickpass.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    static final String BASE = "http://api.example";
    static final List<String> NEED_ACCOUNT = Arrays.asList("changePassword", "updateProfile", "myBadge", "sendScan",
            "listContact", "detailContact", "removeContact", "listBrochure", "removeBrochure", "saveBrochure",
            "visitedExhibitor", "removeVisitedEX");
    static final List<String> NEED_EVENT = Arrays.asList("detialEvent", "EknAUALCM", "listExhibitor", "detialExhbitor",
            "myBadge", "sendScan", "listContact", "detailContact", "removeContact", "listBrochure", "saveBrochure",
            "visitedExhibitor", "removeVisitedEX");
    static JsonObject seed;
    static final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    // account|event -> contact account id -> scan date
    static final Map<String, Map<String, String>> contacts = new HashMap<>();
    // account|event -> exhibitor id -> visit date
    static final Map<String, Map<String, String>> visited = new HashMap<>();
    // account -> brochure id -> brochure bean (with its event_id)
    static final Map<String, Map<String, JsonObject>> brochures = new HashMap<>();
    static final Map<String, byte[]> uploads = new HashMap<>();

    public static void main(String[] args) {
        startOnce();
        System.out.println("Back end on 127.0.0.1, http " + port("backend.http.port", 80)
                + ", https " + port("backend.https.port", 443));
    }

    public static synchronized void startOnce() {
        if (System.getProperty("backend.started") != null) return;
        try {
            char[] pw = System.getProperty("backend.keystore.password", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend/keystore.p12"))) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            ssl.createSSLEngine();
            load();
            ExecutorService pool = Executors.newFixedThreadPool(4);
            InetAddress lo = InetAddress.getByName("127.0.0.1");
            HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, port("backend.https.port", 443)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            HttpServer http = HttpServer.create(new InetSocketAddress(lo, port("backend.http.port", 80)), 0);
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", BackendServer::handle);
                s.setExecutor(pool);
                s.start();
            }
        } catch (Exception e) {
            throw new IllegalStateException("back end did not start", e);
        }
        System.setProperty("backend.started", "true");
    }

    static int port(String key, int def) {
        return Integer.parseInt(System.getProperty(key, "" + def));
    }

    static void load() {
        seed = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/seed.json"), UTF_8)).getAsJsonObject();
        for (JsonElement a : seed.getAsJsonArray("accounts"))
            accounts.put(s(a.getAsJsonObject(), "accountID"), a.getAsJsonObject());
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            if (path.startsWith("/quickpass/quickpass/")) {
                JsonObject r;
                String name = path.substring(21);
                // The scheme of each endpoint's latest call, where the tests' own class loader reads it.
                System.setProperty("backend.scheme." + name, ex.getHttpContext().getServer() instanceof HttpsServer ? "https" : "http");
                synchronized (BackendServer.class) {
                    r = api(name, p);
                }
                send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(UTF_8));
            } else if (path.startsWith("/files/")) {
                file(ex, path.substring(7));
            } else if (path.equals("/quickpass/register")) {
                register(ex, p);
            } else if (path.equals("/quickpass/register_success")) {
                html(ex, "<h3>Registration complete</h3><p>Your badge is ready in the app.</p>");
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    static JsonObject api(String name, Map<String, String> p) {
        String a = p.getOrDefault("account_id", ""), e = p.getOrDefault("event_id", "");
        JsonObject acc = accounts.get(a), ev = event(e), r = new JsonObject();
        r.addProperty("result", "success");
        if (NEED_ACCOUNT.contains(name) && acc == null) return fail("Unknown account");
        if (NEED_EVENT.contains(name) && ev == null) return fail("Unknown event");
        switch (name) {
            case "Login": {
                JsonObject u = byEmail(p.get("email"));
                if (u == null) return fail("Unknown account");
                if (!s(u, "password").equals(p.get("password"))) return fail("Wrong password");
                r.add("user", user(u));
                return r;
            }
            case "Register": {
                String email = p.getOrDefault("email", ""), pw = p.getOrDefault("password", "");
                if (email.isEmpty() || pw.isEmpty()) return fail("Please enter email and password");
                if (byEmail(email) != null) return fail("This email is already registered");
                JsonObject u = new JsonObject();
                String id = "" + (accounts.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1);
                for (String k : new String[]{"title", "firstName", "lastName", "countryID", "companyName", "position",
                        "mobile", "imageProfile"})
                    u.addProperty(k, "");
                u.addProperty("accountID", id);
                u.addProperty("email", email);
                u.addProperty("password", pw);
                u.add("badges", new JsonObject());
                accounts.put(id, u);
                r.add("user", user(u));
                return r;
            }
            case "forgotPassword": {
                JsonObject u = byEmail(p.get("email"));
                if (u == null) return fail("Unknown account");
                if (!p.containsKey("first_name") && !p.containsKey("last_name")) {
                    r.addProperty("desc", "Your password was sent to " + s(u, "email"));
                    return r;
                }
                if (!s(u, "firstName").equalsIgnoreCase(p.get("first_name"))
                        || !s(u, "lastName").equalsIgnoreCase(p.get("last_name")))
                    return fail("Name and email do not match");
                r.addProperty("password", s(u, "password"));
                return r;
            }
            case "changePassword":
                if (p.getOrDefault("password", "").isEmpty()) return fail("Please enter a new password");
                acc.addProperty("password", p.get("password"));
                return r;
            case "updateProfile": {
                String email = p.getOrDefault("email", s(acc, "email"));
                JsonObject other = byEmail(email);
                if (email.isEmpty()) return fail("Please enter email");
                if (other != null && other != acc) return fail("This email is already registered");
                String[][] keys = {{"email", "email"}, {"title", "title"}, {"first_name", "firstName"},
                        {"last_name", "lastName"}, {"company_name", "companyName"}, {"position", "position"},
                        {"country_id", "countryID"}};
                for (String[] k : keys)
                    if (p.containsKey(k[0])) acc.addProperty(k[1], p.get(k[0]));
                if (p.containsKey("image_profile")) {
                    String file = "profile" + a + "_" + (uploads.size() + 1) + ".jpg";
                    uploads.put(file, p.get("image_profile").getBytes(ISO_8859_1));
                    acc.addProperty("imageProfile", BASE + "/files/" + file);
                }
                r.add("user", user(acc));
                return r;
            }
            case "listCountry":
                r.add("countrys", seed.get("countries"));
                return r;
            case "listEvent": {
                JsonArray list = new JsonArray();
                for (JsonElement x : seed.getAsJsonArray("events"))
                    list.add(pick(x.getAsJsonObject(), "id", "name", "banner", "dateStart", "dateEnd", "location"));
                r.add("eventLists", list);
                return r;
            }
            case "detialEvent": {
                JsonObject d = ev.deepCopy();
                d.remove("agenda");
                d.remove("exhibitors");
                d.addProperty("isRegister", acc != null && badge(acc, e) != null);
                d.addProperty("urlRegister", BASE + "/quickpass/register?event_id=" + e + "&account_id=" + a);
                r.add("event_detail", d);
                return r;
            }
            case "EknAUALCM":
                r.add("agenda", ev.get("agenda"));
                return r;
            case "listExhibitor": {
                JsonArray list = new JsonArray();
                for (JsonElement x : ev.getAsJsonArray("exhibitors"))
                    list.add(pick(x.getAsJsonObject(), "id", "name", "logo", "boothNumber"));
                r.add("exhibitors", list);
                return r;
            }
            case "detialExhbitor": {
                JsonObject x = exhibitor(ev, p.get("exhibitor_id"));
                if (x == null) return fail("Unknown exhibitor");
                r.add("exhibitors", pick(x, "id", "name", "logo", "boothNumber", "about", "address", "tel", "mobile",
                        "fax", "email", "website", "brochure"));
                return r;
            }
            case "myBadge": {
                if (badge(acc, e) == null) return fail("You are not registered for this event");
                JsonObject b = user(acc);
                b.addProperty("serial", badge(acc, e));
                b.addProperty("badgeType", "Visitor");
                b.addProperty("banner", s(ev, "banner"));
                r.add("badge", b);
                return r;
            }
            case "sendScan": {
                String code = p.getOrDefault("serial", p.getOrDefault("serialNo", ""));
                for (JsonObject o : accounts.values()) {
                    if (o != acc && code.equals(badge(o, e))) {
                        map(contacts, a + "|" + e).put(s(o, "accountID"), now());
                        r.add("contact", user(o));
                        return r;
                    }
                }
                for (JsonElement x : ev.getAsJsonArray("exhibitors")) {
                    if (code.equals(s(x.getAsJsonObject(), "catalog"))) {
                        JsonObject b = brochure(x.getAsJsonObject(), e);
                        if (!s(b, "brochure").isEmpty()) map(brochures, a).put(s(b, "id"), b);
                        map(visited, a + "|" + e).put(s(b, "id"), now());
                        r.add("catalog", b);
                        return r;
                    }
                }
                return r;
            }
            case "listContact": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> c : map(contacts, a + "|" + e).entrySet())
                    list.add(contact(c.getKey(), c.getValue()));
                r.add("contacts", list);
                return r;
            }
            case "detailContact": {
                String date = map(contacts, a + "|" + e).get(p.get("contact_id"));
                if (date == null) return fail("Contact not found");
                r.add("contact", contact(p.get("contact_id"), date));
                return r;
            }
            case "removeContact":
                if (map(contacts, a + "|" + e).remove(p.get("contact_id")) == null) return fail("Contact not found");
                return r;
            case "listBrochure": {
                JsonArray list = new JsonArray();
                for (JsonObject b : map(brochures, a).values())
                    if (s(b, "event_id").equals(e)) list.add(b);
                r.add("brochures", list);
                return r;
            }
            case "removeBrochure":
                if (map(brochures, a).remove(p.get("brochure_id")) == null) return fail("Brochure not found");
                return r;
            case "saveBrochure": {
                JsonObject x = exhibitor(ev, p.get("exhibitor_id"));
                if (x == null) return fail("Unknown exhibitor");
                if (s(x, "brochure").isEmpty()) return fail("This exhibitor has no brochure");
                JsonObject b = brochure(x, e);
                map(brochures, a).put(s(b, "id"), b);
                return r;
            }
            case "visitedExhibitor": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> v : map(visited, a + "|" + e).entrySet()) {
                    JsonObject x = pick(exhibitor(ev, v.getKey()), "id", "name", "logo", "boothNumber");
                    x.addProperty("date", v.getValue());
                    list.add(x);
                }
                r.add("exhibitors", list);
                return r;
            }
            case "removeVisitedEX":
                if (map(visited, a + "|" + e).remove(p.get("exhibitor_id")) == null) return fail("Exhibitor not found");
                return r;
            default:
                return fail("Unknown service " + name);
        }
    }

    static JsonObject fail(String desc) {
        JsonObject r = new JsonObject();
        r.addProperty("result", "fail");
        r.addProperty("desc", desc);
        return r;
    }

    static String s(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.get(k));
        return r;
    }

    static <V> Map<String, V> map(Map<String, Map<String, V>> m, String key) {
        return m.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject byEmail(String email) {
        for (JsonObject u : accounts.values())
            if (s(u, "email").equalsIgnoreCase(email)) return u;
        return null;
    }

    static JsonObject event(String id) {
        for (JsonElement x : seed.getAsJsonArray("events"))
            if (s(x.getAsJsonObject(), "id").equals(id)) return x.getAsJsonObject();
        return null;
    }

    static JsonObject exhibitor(JsonObject ev, String id) {
        for (JsonElement x : ev.getAsJsonArray("exhibitors"))
            if (s(x.getAsJsonObject(), "id").equals(id)) return x.getAsJsonObject();
        return null;
    }

    static String badge(JsonObject u, String eventId) {
        JsonElement serial = u.getAsJsonObject("badges").get(eventId);
        return serial == null ? null : serial.getAsString();
    }

    static JsonObject user(JsonObject u) {
        JsonObject r = pick(u, "accountID", "email", "title", "firstName", "lastName", "countryID", "companyName",
                "position", "imageProfile");
        String name = "";
        for (JsonElement c : seed.getAsJsonArray("countries"))
            if (s(c.getAsJsonObject(), "id").equals(s(u, "countryID"))) name = s(c.getAsJsonObject(), "name");
        r.addProperty("countryName", name);
        return r;
    }

    static JsonObject contact(String id, String date) {
        JsonObject u = accounts.get(id), c = user(u);
        c.addProperty("id", id);
        c.addProperty("country", s(c, "countryName"));
        c.addProperty("mobile", s(u, "mobile"));
        c.addProperty("date", date);
        return c;
    }

    static JsonObject brochure(JsonObject x, String eventId) {
        JsonObject b = pick(x, "id", "name", "logo", "boothNumber", "brochure");
        b.addProperty("exhibitorID", Integer.parseInt(s(x, "id")));
        b.addProperty("scaned", now());
        b.addProperty("event_id", eventId);
        return b;
    }

    static void register(HttpExchange ex, Map<String, String> p) throws IOException {
        JsonObject acc, ev;
        String e = p.getOrDefault("event_id", ""), a = p.getOrDefault("account_id", "");
        synchronized (BackendServer.class) {
            acc = accounts.get(a);
            ev = event(e);
            if (acc != null && ev != null && ex.getRequestMethod().equals("POST") && badge(acc, e) == null)
                acc.getAsJsonObject("badges").addProperty(e, String.format("QP%s-%04d", e, Integer.parseInt(a)));
        }
        if (acc == null || ev == null) {
            html(ex, "<p>Please log in in the app first.</p>");
        } else if (ex.getRequestMethod().equals("POST")) {
            ex.getResponseHeaders().set("Location", "/quickpass/register_success");
            ex.sendResponseHeaders(302, -1);
        } else {
            html(ex, "<h3>Register for " + s(ev, "name") + "</h3><p>" + s(acc, "firstName") + " " + s(acc, "lastName")
                    + "</p><form method=\"post\" action=\"/quickpass/register\">"
                    + "<input type=\"hidden\" name=\"event_id\" value=\"" + e + "\">"
                    + "<input type=\"hidden\" name=\"account_id\" value=\"" + a + "\">"
                    + "<button type=\"submit\">Register</button></form>");
        }
    }

    static void html(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>Registration</title></head><body>" + body + "</body></html>")
                .getBytes(UTF_8));
    }

    static void file(HttpExchange ex, String name) throws IOException {
        byte[] up;
        synchronized (BackendServer.class) {
            up = uploads.get(name);
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (up != null) {
            send(ex, 200, "image/jpeg", up);
        } else if (ext.equals("pdf")) {
            send(ex, 200, "application/pdf", pdf(name.replaceAll("[^A-Za-z0-9_.]", ""), 3));
        } else if (ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg")) {
            BufferedImage img = new BufferedImage(160, 80, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new Color(name.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 160, 80);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, ext.equals("png") ? "png" : "jpg", out);
            send(ex, 200, ext.equals("png") ? "image/png" : "image/jpeg", out.toByteArray());
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        }
    }

    static byte[] pdf(String title, int pages) {
        List<String> objs = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(3 + 2 * i).append(" 0 R ");
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        objs.add("<< /Type /Pages /Count " + pages + " /Kids [" + kids + "] >>");
        for (int i = 0; i < pages; i++) {
            String text = "BT /F1 24 Tf 60 760 Td (" + title + " - page " + (i + 1) + ") Tj ET";
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 "
                    + (3 + 2 * pages) + " 0 R >> >> /Contents " + (4 + 2 * i) + " 0 R >>");
            objs.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", sb.length()));
            sb.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int start = sb.length();
        sb.append(xref).append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return sb.toString().getBytes(ISO_8859_1);
    }

    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = name.matcher(h < 0 ? "" : part.substring(0, h));
                if (!m.find() || !part.endsWith("\r\n")) continue;
                String v = part.substring(h + 4, part.length() - 2);
                p.put(m.group(1), part.substring(0, h).contains("filename=") ? v : new String(v.getBytes(ISO_8859_1), UTF_8));
            }
        } else {
            form(new String(body, UTF_8), p);
        }
        return p;
    }

    static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            String[] x = kv.split("=", 2);
            p.put(URLDecoder.decode(x[0], "UTF-8"), x.length > 1 ? URLDecoder.decode(x[1], "UTF-8") : "");
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
