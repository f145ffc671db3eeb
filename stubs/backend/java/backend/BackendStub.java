// Stand-in for the app's backend API, which can't be reached here: an in-memory HTTP server (see the class comment).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend API, which can't be reached here: an in-memory HTTP server for the
 * endpoints the com.ellevex.data services call (shared/backend-api.md, section 2, v2 methods).
 * All state lives in this object; every answer is computed from the request and that state.
 */
public final class BackendStub {
    private static final String OUT_DATE = "yyyy-MM-dd HH:mm:ss";
    // Longest first: a pattern only counts when it consumes the whole text.
    private static final String[] IN_DATES = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd", "yyyy.MM.dd", "yyyy/MM/dd", "yyyy年MM月dd日", "yyyy-MM", "yyyy.MM", "yyyy/MM", "yyyy年MM月",
            "yyyy年", "yyyy"};
    private static final List<String> DEGREES = Arrays.asList("未知", "大专", "本科", "硕士", "博士", "博士后", "MBA");
    private static final List<String> SEARCH_STATUS = Arrays.asList("未知", "正在看机会", "观望", "不看机会");
    private static final Set<String> EXP_TYPES = new HashSet<>(Arrays.asList("workexp", "projectexp", "eduexp"));
    private static final List<String> RESUME_FIELDS = Arrays.asList("chinesename", "gender", "mobile", "birthday",
            "startworkdate", "address", "educationdegree", "currentorg", "currentjobtitle", "privateemail",
            "expectfunctions", "expectlocations", "expectindustries", "expectsalarydetail", "salary", "jobsearchstatus",
            "skills", "selfevaluation", "other");
    private static final Set<String> PLAIN_TEXT = new HashSet<>(Arrays.asList("chinesename", "mobile", "birthday",
            "currentorg", "currentjobtitle", "privateemail", "expectsalarydetail", "salary", "selfevaluation", "other"));
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    private static final Pattern HOST = Pattern.compile("([a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}|\\d{1,3}(\\.\\d{1,3}){3}");

    static final class User {
        String id, username, password, name, phone, email, url;
    }

    static final class Tokens {
        String uid, access, refresh;
    }

    static final class Resume {
        String id, uid, rpId;
        final Map<String, String> f = new LinkedHashMap<>();
        final Set<String> labels = new LinkedHashSet<>();
        boolean stared;
    }

    static final class Label {
        String id, uid, name;
    }

    static final class Remark {
        String id, uid, resume, description;
        int type;
        Date time;
    }

    static final class Exp {
        String id, uid, resume, type;
        final Map<String, String> f = new LinkedHashMap<>();
    }

    static final class StoredFile {
        String id, name, type;
        byte[] data;
    }

    static final class Scan {
        String id, uid, email;
        int status;
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Ends a request with an HTTP error whose JSON body carries code, msg and a data object. */
    static final class ApiError extends RuntimeException {
        final int status, code;
        final JsonObject data;

        ApiError(int status, int code, String msg, JsonObject data) {
            super(msg);
            this.status = status;
            this.code = code;
            this.data = data == null ? new JsonObject() : data;
        }
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Tokens> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    private final Map<String, Resume> resumes = new LinkedHashMap<>();
    private final Map<String, Label> labels = new LinkedHashMap<>();
    private final Map<String, Remark> remarks = new LinkedHashMap<>();
    private final Map<String, Exp> exps = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, String> shares = new HashMap<>();
    private final Map<String, Scan> scans = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>(), tracked = new ArrayList<>();
    private final List<String[]> ads = new ArrayList<>();
    private final JsonArray cities = staticArray("city.json"), industries = staticArray("industry.json"),
            functions = staticArray("function.json"), notices = staticArray("notice.json");

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        addAd("春季招聘季", "简历宝春招专场，海量职位等你来", new Color(0x2E86DE));
        addAd("邀请有礼", "邀请同事使用简历宝，双方各得会员", new Color(0xE17055));
    }

    public static BackendStub start(int port) {
        try {
            BackendStub stub = new BackendStub(port);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not listen on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("[backend] listening on http://127.0.0.1:" + stub.port());
    }

    // ---- plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            synchronized (this) {
                reply = route(r);
            }
        } catch (ApiError e) {
            JsonObject o = new JsonObject();
            o.addProperty("code", e.code);
            o.addProperty("msg", e.getMessage());
            o.add("data", e.data);
            reply = json(e.status, o);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, error(500, "服务器错误: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        ex.getResponseBody().write(reply.body);
        ex.close();
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", new JsonObject());
        return o;
    }

    private static ApiError fail(int status, String msg) {
        return new ApiError(status, status * 100, msg, null);
    }

    /** A 400 whose data names the offending field, the shape the app shows as field["err"]. */
    private static ApiError badField(String field, String msg) {
        JsonObject data = new JsonObject();
        JsonArray errs = new JsonArray();
        errs.add(msg);
        data.add(field, errs);
        return new ApiError(400, 40000, msg, data);
    }

    private static Reply json(int status, JsonElement e) {
        return new Reply(status, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "ok");
        o.add("data", data == null ? new JsonObject() : data);
        return json(200, o);
    }

    private static String need(Req r, String name) {
        String v = r.p(name);
        if (v == null || v.trim().isEmpty()) v = r.j(name);
        if (v == null || v.trim().isEmpty()) throw badField(name, "缺少参数 " + name);
        return v.trim();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private synchronized String newId() {
        return String.valueOf(nextId++);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static JsonObject paged(List<JsonObject> items, Req r) {
        int page = Math.max(1, toInt(r.query.getOrDefault("page", "1"), 1));
        int size = Math.max(1, toInt(r.query.getOrDefault("page_size", "20"), 20));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) results.add(items.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("count", items.size());
        o.add("results", results);
        return o;
    }

    private static String fmt(Date d) {
        return d == null ? null : new SimpleDateFormat(OUT_DATE, Locale.US).format(d);
    }

    static Date parseDate(String s) {
        if (empty(s)) return null;
        s = s.trim();
        for (String p : IN_DATES) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
            f.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = f.parse(s, pos);
            if (d != null && pos.getIndex() == s.length()) return d;
        }
        return null;
    }

    // ---- routing ----

    private Reply route(Req r) {
        String top = r.at(0);
        if (top == null) throw fail(404, "没有这个接口");
        switch (top) {
            case "api":
                if ("v1".equals(r.at(1)) && "user".equals(r.at(2))) return account(r, String.join("/", r.seg.subList(3, r.seg.size())));
                throw fail(404, "没有这个接口");
            case "info":
                return info(r);
            case "apps":
                return apps(r);
            case "files":
                return file(r);
            case "uc":
            case "sr":
            case "rp":
            case "tracker":
                break;
            default:
                throw fail(404, "没有这个接口");
        }
        Tokens t = r.auth == null ? null : byAccess.get(r.auth.replaceFirst("^(Token|Bearer)\\s+", "").trim());
        if (t == null || !users.containsKey(t.uid)) throw new ApiError(401, 401, "登录已失效，请重新登录", null);
        r.uid = t.uid;
        if ("uc".equals(top) && "api".equals(r.at(1)) && "v1".equals(r.at(2))) return userCenter(r);
        if ("sr".equals(top) && "resume".equals(r.at(3))) return resumeApi(r, r.seg.subList(4, r.seg.size()));
        if ("rp".equals(top) && "jl".equals(r.at(2))) return parser(r);
        if ("tracker".equals(top) && r.method.equals("POST")) {
            JsonObject o = r.json != null ? r.json : new JsonObject();
            r.form.forEach(o::addProperty);
            o.addProperty("user", r.uid);
            tracked.add(o);
            return ok(null);
        }
        throw fail(404, "没有这个接口");
    }

    private static ApiError badMethod(Req r) {
        return fail(405, "不支持的请求方法 " + r.method);
    }

    // ---- accounts and tokens (/api/v1/user/*) ----

    private Reply account(Req r, String action) {
        switch (r.method + " " + action) {
            case "POST login": {
                String username = need(r, "username");
                String pwd = r.p("password"), code = r.p("code");
                User u = findUser(username);
                if (u == null) throw new ApiError(400, 40004, "该账号未注册", null);
                if (!empty(pwd)) {
                    if (!pwd.equals(u.password)) throw new ApiError(400, 40002, "密码错误", null);
                } else if (!empty(code)) {
                    checkCode(username, code, true);
                } else {
                    throw badField("password", "请输入密码或验证码");
                }
                Tokens t = issueTokens(u.id);
                JsonObject o = new JsonObject();
                o.addProperty("id", u.id);
                for (String k : new String[]{"access_token", "accessToken"}) o.addProperty(k, t.access);
                for (String k : new String[]{"refresh_token", "refershToken", "refreshToken"}) o.addProperty(k, t.refresh);
                return ok(o);
            }
            case "POST validphone/login":
            case "POST validemail":
                issueCode(need(r, "username"));
                return ok(null);
            case "POST register": {
                String username = need(r, "username"), pwd = need(r, "password");
                checkCode(username, need(r, "code"), false);
                if (findUser(username) != null) throw new ApiError(400, 40003, "该账号已注册", null);
                codes.remove(username);
                User u = new User();
                u.id = newId();
                u.username = username;
                u.password = pwd;
                u.name = empty(r.p("name")) ? username : r.p("name");
                u.phone = !empty(r.p("phone")) ? r.p("phone") : username.contains("@") ? null : username;
                u.email = username.contains("@") ? username : null;
                users.put(u.id, u);
                return ok(userJson(u));
            }
            case "PATCH resetpassword": {
                String username = need(r, "username");
                User u = findUser(username);
                if (u == null) throw new ApiError(400, 40004, "该账号未注册", null);
                String pwd = need(r, "password");
                checkCode(username, need(r, "code"), true);
                u.password = pwd;
                return ok(null);
            }
            case "POST captcha/valid":
                checkCode(need(r, "username"), need(r, "code"), false);
                return ok(null);
            case "POST refresh": {
                Tokens old = byRefresh.remove(need(r, "token"));
                if (old == null) throw new ApiError(401, 401, "refresh token 无效", null);
                byAccess.remove(old.access);
                Tokens t = issueTokens(old.uid);
                JsonObject o = new JsonObject();
                o.addProperty("access_token", t.access);
                o.addProperty("refresh_token", t.refresh);
                return ok(o);
            }
            default:
                throw fail(404, "没有这个接口");
        }
    }

    private User findUser(String name) {
        for (User u : users.values()) {
            if (name.equals(u.username) || name.equals(u.phone) || name.equals(u.email)) return u;
        }
        return null;
    }

    /** The verify code last printed for a username (what a person reads off the console). */
    public synchronized String lastCode(String username) {
        return codes.get(username);
    }

    /** How many ad clicks the app has reported to /tracker. */
    public synchronized int trackedCount() {
        return tracked.size();
    }

    private void issueCode(String username) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(username, code);
        System.out.println("[backend] code for " + username + ": " + code);
    }

    private void checkCode(String username, String code, boolean consume) {
        if (code == null || !code.trim().equals(codes.get(username))) throw new ApiError(400, 40001, "验证码错误", null);
        if (consume) codes.remove(username);
    }

    private Tokens issueTokens(String uid) {
        Tokens t = new Tokens();
        t.uid = uid;
        t.access = randomHex(20);
        t.refresh = randomHex(20);
        byAccess.put(t.access, t);
        byRefresh.put(t.refresh, t);
        return t;
    }

    private static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("name", u.name);
        o.addProperty("phone", u.phone);
        o.addProperty("email", u.email);
        o.addProperty("url", u.url);
        o.addProperty("guest", false);
        return o;
    }

    // ---- user centre (/uc/api/v1/*) ----

    private Reply userCenter(Req r) {
        List<String> s = r.seg.subList(3, r.seg.size());
        String path = String.join("/", s);
        User me = users.get(r.uid);
        switch (r.method + " " + path) {
            case "POST user/upload": {
                StoredFile f = storeUpload(r);
                JsonObject o = new JsonObject();
                o.addProperty("url", fileUrl(r, f));
                return ok(o);
            }
            case "PATCH user/resetpassword": {
                String pwd = need(r, "password");
                String username = empty(r.j("username")) ? me.username : r.j("username");
                if (findUser(username) != me) throw new ApiError(400, 40004, "账号不匹配", null);
                checkCode(username, need(r, "code"), true);
                me.password = pwd;
                return ok(null);
            }
            case "POST feedback": {
                JsonObject o = new JsonObject();
                o.addProperty("info", need(r, "info"));
                for (String k : new String[]{"client_version", "pictures", "platform"}) o.addProperty(k, r.p(k));
                o.addProperty("user", r.uid);
                o.addProperty("time", fmt(new Date()));
                feedback.add(o);
                return ok(null);
            }
            case "GET feedback": {
                // The signed-in user's own feedback, oldest first (what the team reads).
                JsonArray arr = new JsonArray();
                for (JsonObject o : feedback) if (r.uid.equals(o.get("user").getAsString())) arr.add(o);
                return ok(arr);
            }
            case "GET notice": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement e : notices) out.add(e.getAsJsonObject());
                return ok(paged(out, r));
            }
            case "GET ad": {
                JsonArray arr = new JsonArray();
                for (String[] ad : ads) {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", ad[0]);
                    o.addProperty("name", ad[0]);
                    o.addProperty("ad", ad[1]);
                    o.addProperty("data", r.baseUrl + "/files/" + ad[2] + "/ad.png");
                    o.addProperty("u", r.baseUrl + "/files/" + ad[3] + "/index.html");
                    o.addProperty("invitation_url", r.baseUrl + "/files/" + ad[3] + "/index.html");
                    o.addProperty("type", "banner");
                    o.addProperty("code", ad[2]);
                    arr.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("ads", arr);
                return ok(o);
            }
            case "POST email/scan": {
                Scan sc = new Scan();
                sc.id = newId();
                sc.uid = r.uid;
                sc.email = need(r, "email");
                if (!EMAIL.matcher(sc.email).matches()) throw badField("email", "邮箱格式不正确");
                // Without a server the mailbox's provider is assumed to be known (the app's
                // form asks for host and port only after "next").
                String host = r.p("host");
                int port = toInt(String.valueOf(r.p("port")), -1);
                boolean bad = "wrong".equals(r.p("pwd")) || empty(r.p("pwd")) || !empty(host)
                        && (!HOST.matcher(host.trim()).matches() || port < 1 || port > 65535);
                sc.status = bad ? 3 : 0;
                scans.put(sc.id, sc);
                JsonObject o = new JsonObject();
                o.addProperty("scan_id", Integer.parseInt(sc.id));
                return ok(o);
            }
            default:
                break;
        }
        if (s.size() == 2 && "user".equals(s.get(0))) {
            if (!s.get(1).equals(r.uid)) throw fail(404, "用户不存在");
            if (r.method.equals("GET")) return ok(userJson(me));
            if (!r.method.equals("PATCH")) throw badMethod(r);
            String code = r.j("code");
            if (!empty(code)) {
                // Binding: the code was sent to the new phone or mailbox (validemail).
                String phone = r.j("phone"), email = r.j("email");
                String target = !empty(email) && !email.equals(me.email) ? email : phone;
                if (empty(target)) throw badField("phone", "请填写要绑定的手机号或邮箱");
                User other = findUser(target);
                if (other != null && other != me) throw new ApiError(400, 40003, "该账号已被绑定", null);
                checkCode(target, code, true);
                if (target.equals(email)) me.email = email;
                else me.phone = phone;
            }
            // A name sent blank (the profile's rename dialog left empty) is refused, not ignored.
            if (r.j("name") != null && r.j("name").trim().isEmpty()) throw badField("name", "用户名不能为空");
            if (!empty(r.j("name"))) me.name = r.j("name");
            if (!empty(r.j("url"))) me.url = r.j("url");
            return ok(userJson(me));
        }
        if (s.size() == 3 && "email".equals(s.get(0)) && "scan".equals(s.get(1)) && r.method.equals("GET")) {
            Scan sc = scans.get(s.get(2));
            if (sc == null || !sc.uid.equals(r.uid)) throw fail(404, "没有这个扫描任务");
            if (sc.status < 2) sc.status++;
            JsonObject o = new JsonObject();
            o.addProperty("status", sc.status);
            o.addProperty("scan_id", Integer.parseInt(sc.id));
            o.addProperty("email", sc.email);
            return ok(o);
        }
        throw fail(404, "没有这个接口");
    }

    // ---- files ----

    private StoredFile storeUpload(Req r) {
        Req.Part part = r.parts.get("files");
        if (part == null) {
            for (Req.Part p : r.parts.values()) if (p.filename != null) part = p;
        }
        if (part == null || part.data.length == 0) throw badField("files", "没有上传文件");
        StoredFile f = new StoredFile();
        f.id = randomHex(12);
        f.name = !empty(part.filename) ? part.filename : !empty(r.p("name")) ? r.p("name") : "file";
        f.type = part.type;
        f.data = part.data;
        files.put(f.id, f);
        return f;
    }

    private static String fileUrl(Req r, StoredFile f) {
        return r.baseUrl + "/files/" + f.id + "/" + URLEncoder.encode(f.name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private Reply file(Req r) {
        StoredFile f = files.get(String.valueOf(r.at(1)));
        if (f == null || !r.method.equals("GET")) throw fail(404, "文件不存在");
        String type = URLConnection.guessContentTypeFromName(f.name);
        if (type == null) type = f.type != null ? f.type : "application/octet-stream";
        if (type.startsWith("text/") && !type.contains("charset")) type += "; charset=utf-8";
        return new Reply(200, type, f.data);
    }

    private StoredFile storeBytes(String name, String type, byte[] data) {
        StoredFile f = new StoredFile();
        f.id = randomHex(12);
        f.name = name;
        f.type = type;
        f.data = data;
        files.put(f.id, f);
        return f;
    }

    /** Draws a banner image and a landing page for one ad and keeps them as served files. */
    private void addAd(String title, String text, Color color) {
        BufferedImage img = new BufferedImage(720, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 720, 240);
        g.setColor(Color.WHITE);
        g.fillRect(40, 100, 640, 12);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        ads.add(new String[]{title, text, storeBytes("ad.png", "image/png", png.toByteArray()).id,
                storeBytes("index.html", "text/html", page.getBytes(StandardCharsets.UTF_8)).id});
    }

    // ---- static data (/info/*) and app versions (/apps) ----

    private static byte[] staticFile(String name) {
        if (name.contains("..") || name.contains("/")) return null;
        try (InputStream in = BackendStub.class.getResourceAsStream("/info/" + name)) {
            if (in == null) return null;
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The first line of each data file is a comment naming what it stands in for.
            if (text.startsWith("//")) text = text.substring(text.indexOf('\n') + 1);
            return text.getBytes(StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private static JsonArray staticArray(String name) {
        byte[] b = staticFile(name);
        return b == null ? new JsonArray() : new JsonParser().parse(new String(b, StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private Reply info(Req r) {
        byte[] b = r.seg.size() == 2 && r.method.equals("GET") ? staticFile(r.at(1)) : null;
        if (b == null) throw fail(404, "文件不存在");
        return new Reply(200, "application/json; charset=utf-8", b);
    }

    /** Raw (not enveloped) version map keyed name:type:channel, as UpdateWarpper reads it. */
    private Reply apps(Req r) {
        String name = r.query.getOrDefault("name", "jlb"), type = r.query.getOrDefault("type", "android");
        String channel = r.query.getOrDefault("channel", "1001");
        String version = System.getProperty("backend.app.version", "1.2.3");
        JsonObject app = new JsonObject();
        app.addProperty("version", version);
        app.addProperty("versionCode", Integer.parseInt(version.replace(".", "")));
        String apk = name + "-" + version + ".apk";
        // The package the url names is served too, so the app's download of it completes.
        files.computeIfAbsent(apk, k -> {
            StoredFile f = new StoredFile();
            f.id = k;
            f.name = k;
            f.type = "application/vnd.android.package-archive";
            f.data = ("package " + k).getBytes(StandardCharsets.UTF_8);
            return f;
        });
        app.addProperty("url", r.baseUrl + "/files/" + apk);
        app.addProperty("changelog", "版本 " + version);
        app.addProperty("force_update", false);
        app.addProperty("channel", channel);
        app.addProperty("type", type);
        JsonObject o = new JsonObject();
        o.add(name + ":" + type + ":" + channel, app);
        return json(200, o);
    }

    // ---- resume parser (/rp/api/jl/*) ----

    private Reply parser(Req r) {
        if (r.seg.size() == 3 && r.method.equals("POST")) {
            StoredFile f = storeUpload(r);
            Resume res = newResume(r.uid);
            res.rpId = f.id;
            String base = f.name.replaceFirst("\\.[^.]*$", "");
            String name = base.split("[_\\-\\s(（]")[0];
            res.f.put("chinesename", name.isEmpty() ? base : name);
            String text = new String(f.data, StandardCharsets.UTF_8);
            if (!text.contains("\uFFFD") && !text.contains("\u0000")) {
                Matcher m = Pattern.compile("(?:姓名|name)\\s*[:：]\\s*(\\S+)", Pattern.CASE_INSENSITIVE).matcher(text);
                if (m.find()) res.f.put("chinesename", m.group(1));
                m = PHONE.matcher(text);
                if (m.find()) res.f.put("mobile", m.group());
                m = EMAIL.matcher(text);
                if (m.find()) res.f.put("privateemail", m.group());
            }
            return ok(resumeJson(res, true));
        }
        if (r.seg.size() == 5 && "preview".equals(r.at(3)) && r.method.equals("GET")) {
            String id = r.at(4);
            for (Resume res : resumes.values()) {
                if (res.uid.equals(r.uid) && res.rpId != null && (id.equals(res.id) || id.equals(res.rpId))) {
                    return ok(new com.google.gson.JsonPrimitive(fileUrl(r, files.get(res.rpId))));
                }
            }
            throw fail(404, "该简历没有附件");
        }
        throw fail(404, "没有这个接口");
    }

    // ---- resumes (/sr/api/v1/resume/*) ----

    private Reply resumeApi(Req r, List<String> s) {
        String first = s.isEmpty() ? null : s.get(0);
        if (first == null) {
            if (r.method.equals("GET")) return ok(paged(listResumes(r), r));
            if (!r.method.equals("POST")) throw badMethod(r);
            Resume res = newResume(r.uid);
            res.f.put("chinesename", need(r, "chinesename"));
            applyFields(r, res);
            return ok(resumeJson(res, true));
        }
        String pk = s.size() > 1 ? s.get(1) : null;
        switch (first) {
            case "label":
                return labelApi(r, pk);
            case "info":
                return remarkApi(r, pk);
            case "filter":
                return ok(filters(r));
            case "overview": {
                int stared = 0, count = 0, labelCount = 0;
                for (Resume res : resumes.values()) {
                    if (res.uid.equals(r.uid)) {
                        count++;
                        if (res.stared) stared++;
                    }
                }
                for (Label l : labels.values()) if (l.uid.equals(r.uid)) labelCount++;
                JsonObject o = new JsonObject();
                o.addProperty("label_count", String.valueOf(labelCount));
                o.addProperty("stared_count", String.valueOf(stared));
                o.addProperty("resume_count", String.valueOf(count));
                return ok(o);
            }
            case "share": {
                if (!r.method.equals("POST")) throw badMethod(r);
                Resume res = ownResume(r, need(r, "resume"));
                String id = randomHex(8);
                shares.put(id, res.id + ("1".equals(r.p("is_hidden")) ? ":hidden" : ""));
                JsonObject o = new JsonObject();
                o.addProperty("share_id", id);
                return ok(o);
            }
            default:
                if (EXP_TYPES.contains(first)) return expApi(r, first, pk);
        }
        if (s.size() != 1) throw fail(404, "没有这个接口");
        Resume res = ownResume(r, first);
        switch (r.method) {
            case "GET":
                return ok(resumeJson(res, true));
            case "PATCH":
                if (r.isJson) {
                    // The app serialises the whole entity; only the star flag is meant.
                    String stared = r.j("stared");
                    if (stared != null) res.stared = "true".equals(stared) || "1".equals(stared);
                } else {
                    applyFields(r, res);
                }
                return ok(resumeJson(res, true));
            case "DELETE":
                resumes.remove(res.id);
                remarks.values().removeIf(m -> m.resume.equals(res.id));
                exps.values().removeIf(e -> e.resume.equals(res.id));
                shares.values().removeIf(v -> v.split(":")[0].equals(res.id));
                return ok(null);
            default:
                throw badMethod(r);
        }
    }

    private Resume newResume(String uid) {
        Resume res = new Resume();
        res.id = newId();
        res.uid = uid;
        resumes.put(res.id, res);
        return res;
    }

    private Resume ownResume(Req r, String id) {
        Resume res = resumes.get(id);
        if (res == null || !res.uid.equals(r.uid)) throw fail(404, "简历不存在");
        return res;
    }

    private void applyFields(Req r, Resume res) {
        for (String k : RESUME_FIELDS) {
            String v = r.p(k);
            if (v == null) continue;
            if (v.trim().isEmpty() && !k.equals("chinesename")) res.f.remove(k);
            else if (!v.trim().isEmpty()) res.f.put(k, v.trim());
        }
        String labelsText = r.p("labels");
        if (labelsText != null) {
            res.labels.clear();
            JsonElement parsed = labelsText.trim().isEmpty() ? new JsonArray() : new JsonParser().parse(labelsText);
            for (JsonElement e : parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray()) {
                Label l = null;
                if (e.isJsonObject()) {
                    JsonObject o = e.getAsJsonObject();
                    String id = o.has("id") && !o.get("id").isJsonNull() ? o.get("id").getAsString() : null;
                    if (id != null && labels.containsKey(id) && labels.get(id).uid.equals(r.uid)) l = labels.get(id);
                    else if (o.has("name")) l = labelNamed(r.uid, o.get("name").getAsString());
                } else if (e.isJsonPrimitive()) {
                    l = labelNamed(r.uid, e.getAsString());
                }
                if (l != null) res.labels.add(l.id);
            }
        }
    }

    private List<JsonObject> listResumes(Req r) {
        List<JsonObject> out = new ArrayList<>();
        List<Resume> mine = new ArrayList<>();
        for (Resume res : resumes.values()) if (res.uid.equals(r.uid)) mine.add(res);
        mine.sort(Comparator.comparingInt((Resume x) -> Integer.parseInt(x.id)).reversed());
        for (Resume res : mine) {
            if (matches(res, r.query)) out.add(resumeJson(res, false));
        }
        return out;
    }

    /** Keys AND together; comma-joined values of one key OR together, except keywords, which all must occur. */
    private boolean matches(Resume res, Map<String, String> query) {
        for (Map.Entry<String, String> q : query.entrySet()) {
            String k = q.getKey(), v = q.getValue();
            if (empty(v) || k.equals("page") || k.equals("page_size")) continue;
            List<String> values = Arrays.asList(v.split(","));
            switch (k) {
                case "stared":
                    if (truthy(v) && !res.stared) return false;
                    break;
                case "infod":
                    if (truthy(v) && !hasRemarks(res)) return false;
                    break;
                case "labels":
                    if (values.stream().noneMatch(res.labels::contains)) return false;
                    break;
                case "keywords": {
                    String text = searchText(res).toLowerCase();
                    for (String w : values) if (!w.trim().isEmpty() && !text.contains(w.trim().toLowerCase())) return false;
                    break;
                }
                default:
                    if (RESUME_FIELDS.contains(k)) {
                        Set<String> have = fieldValues(res, k);
                        if (values.stream().noneMatch(x -> have.contains(x.trim()))) return false;
                    }
            }
        }
        return true;
    }

    private static boolean truthy(String v) {
        return v.equals("1") || v.equalsIgnoreCase("true");
    }

    private boolean hasRemarks(Resume res) {
        for (Remark m : remarks.values()) if (m.resume.equals(res.id)) return true;
        return false;
    }

    private Set<String> fieldValues(Resume res, String k) {
        Set<String> out = new HashSet<>();
        String raw = res.f.get(k);
        if (raw == null) return out;
        switch (k) {
            case "educationdegree":
                out.add(String.valueOf(enumId(raw, DEGREES)));
                break;
            case "jobsearchstatus":
                out.add(String.valueOf(enumId(raw, SEARCH_STATUS)));
                break;
            case "gender":
                out.add(gender(raw));
                break;
            default:
                for (String x : raw.split(",")) {
                    out.add(x.trim());
                    // An area also matches its province.
                    List<JsonObject> path = findPath(cities, x.trim());
                    for (JsonObject node : path) out.add(node.get("code").getAsString());
                }
        }
        return out;
    }

    private String searchText(Resume res) {
        StringBuilder sb = new StringBuilder();
        for (String k : RESUME_FIELDS) sb.append(' ').append(res.f.getOrDefault(k, ""));
        for (String id : res.labels) if (labels.containsKey(id)) sb.append(' ').append(labels.get(id).name);
        for (Exp e : exps.values()) if (e.resume.equals(res.id)) e.f.values().forEach(v -> sb.append(' ').append(v));
        return sb.toString();
    }

    private static int enumId(String raw, List<String> names) {
        int i = toInt(raw, -1);
        if (i >= 0 && i < names.size()) return i;
        return Math.max(0, names.indexOf(raw.trim()));
    }

    private static String gender(String raw) {
        if (raw == null) return "0";
        switch (raw.trim()) {
            case "1":
            case "男":
                return "1";
            case "2":
            case "女":
                return "2";
            default:
                return "0";
        }
    }

    /** Root-first path of the node with this code in a {name, code, children} tree, empty if absent. */
    private static List<JsonObject> findPath(JsonArray tree, String code) {
        for (JsonElement e : tree) {
            JsonObject node = e.getAsJsonObject();
            if (node.get("code").getAsString().equals(code)) return new ArrayList<>(List.of(node));
            if (node.has("children")) {
                List<JsonObject> sub = findPath(node.getAsJsonArray("children"), code);
                if (!sub.isEmpty()) {
                    sub.add(0, node);
                    return sub;
                }
            }
        }
        return new ArrayList<>();
    }

    /** {name, code} for a code of the tree; a value that is no known code becomes the name. */
    private static JsonObject node(JsonArray tree, String value) {
        JsonObject o = new JsonObject();
        List<JsonObject> path = findPath(tree, value.trim());
        if (path.isEmpty()) {
            o.addProperty("name", value.trim());
            if (value.trim().matches("\\d+")) o.addProperty("code", Long.parseLong(value.trim()));
        } else {
            o.addProperty("name", path.get(path.size() - 1).get("name").getAsString());
            o.add("code", path.get(path.size() - 1).get("code"));
        }
        return o;
    }

    private JsonArray nodes(JsonArray tree, String values) {
        JsonArray arr = new JsonArray();
        if (values != null) for (String v : values.split("[,/]")) if (!v.trim().isEmpty()) arr.add(node(tree, v));
        return arr;
    }

    private JsonObject resumeJson(Resume res, boolean full) {
        JsonObject o = new JsonObject();
        o.addProperty("id", res.id);
        o.addProperty("uid", res.uid);
        for (String k : PLAIN_TEXT) if (res.f.containsKey(k)) o.addProperty(k, res.f.get(k));
        o.addProperty("gender", gender(res.f.get("gender")));
        Date start = parseDate(res.f.get("startworkdate"));
        if (start != null) {
            o.addProperty("startworkdate", fmt(start));
            Calendar then = Calendar.getInstance();
            then.setTime(start);
            o.addProperty("seniority", String.valueOf(Math.max(0, Calendar.getInstance().get(Calendar.YEAR) - then.get(Calendar.YEAR))));
        }
        String address = res.f.get("address");
        // A code that is no city (the editor sends 0 when none is picked) gives no address.
        if (address != null && !findPath(cities, address.trim()).isEmpty()) {
            o.add("address", node(cities, address));
            o.addProperty("addressValue", o.getAsJsonObject("address").get("name").getAsString());
            List<String> names = new ArrayList<>();
            for (JsonObject n : findPath(cities, address)) {
                // Municipalities repeat their name at both levels.
                if (!names.contains(n.get("name").getAsString())) names.add(n.get("name").getAsString());
            }
            o.addProperty("ancestors", names.isEmpty() ? address : String.join(" ", names));
        }
        int degree = enumId(res.f.getOrDefault("educationdegree", "0"), DEGREES);
        o.addProperty("educationdegree", degree);
        o.addProperty("educationValue", degree);
        o.addProperty("jobsearchstatus", enumId(res.f.getOrDefault("jobsearchstatus", "0"), SEARCH_STATUS));
        // Always present: the app reads the function's key without a null check (an unset one is {}).
        o.add("expectfunctions", res.f.containsKey("expectfunctions") ? node(functions, res.f.get("expectfunctions")) : new JsonObject());
        o.add("expectindustries", nodes(industries, res.f.get("expectindustries")));
        o.add("expectlocations", nodes(cities, res.f.get("expectlocations")));
        JsonArray skills = new JsonArray();
        if (res.f.containsKey("skills")) for (String x : res.f.get("skills").split(",")) skills.add(x.trim());
        o.add("skills", skills);
        o.add("lang", new JsonArray());
        o.add("certifications", new JsonArray());
        if (res.rpId != null) o.addProperty("rpId", res.rpId);
        o.addProperty("stared", res.stared);
        o.addProperty("infod", hasRemarks(res));
        JsonArray labelArr = new JsonArray();
        for (String id : res.labels) if (labels.containsKey(id)) labelArr.add(labelJson(labels.get(id)));
        o.add("labels", labelArr);
        if (full) {
            for (String[] t : new String[][]{{"workexp", "work_experience"}, {"eduexp", "edu_experience"}, {"projectexp", "project_experience"}}) {
                JsonArray arr = new JsonArray();
                for (Exp e : sortedExps(res.id, t[0])) arr.add(expJson(e));
                o.add(t[1], arr);
            }
            JsonArray info = new JsonArray();
            List<Remark> list = new ArrayList<>();
            for (Remark m : remarks.values()) if (m.resume.equals(res.id)) list.add(m);
            list.sort(Comparator.comparing((Remark m) -> m.time).reversed());
            for (Remark m : list) info.add(remarkJson(m));
            o.add("info", info);
        }
        return o;
    }

    // ---- labels and filters ----

    private static JsonObject labelJson(Label l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("name", l.name);
        o.addProperty("type", "labels");
        o.addProperty("value", l.id);
        return o;
    }

    private Label labelNamed(String uid, String name) {
        name = name.trim();
        for (Label l : labels.values()) if (l.uid.equals(uid) && l.name.equals(name)) return l;
        Label l = new Label();
        l.id = newId();
        l.uid = uid;
        l.name = name;
        labels.put(l.id, l);
        return l;
    }

    private Reply labelApi(Req r, String pk) {
        if (pk == null) {
            if (r.method.equals("GET")) {
                List<JsonObject> out = new ArrayList<>();
                for (Label l : labels.values()) if (l.uid.equals(r.uid)) out.add(labelJson(l));
                JsonObject o = new JsonObject();
                o.addProperty("count", out.size());
                JsonArray arr = new JsonArray();
                out.forEach(arr::add);
                o.add("results", arr);
                return ok(o);
            }
            if (!r.method.equals("POST")) throw badMethod(r);
            Label l = labelNamed(r.uid, need(r, "name"));
            if (!empty(r.p("resume"))) ownResume(r, r.p("resume")).labels.add(l.id);
            return ok(labelJson(l));
        }
        if (pk.equals("cancel") && r.method.equals("POST")) {
            ownResume(r, need(r, "resume")).labels.remove(need(r, "id"));
            return ok(null);
        }
        Label l = labels.get(pk);
        if (l == null || !l.uid.equals(r.uid)) throw fail(404, "标签不存在");
        if (r.method.equals("PATCH")) {
            String name = need(r, "name");
            for (Label other : labels.values()) {
                if (other != l && other.uid.equals(r.uid) && other.name.equals(name)) throw badField("name", "标签已存在");
            }
            l.name = name;
            return ok(labelJson(l));
        }
        if (!r.method.equals("DELETE")) throw badMethod(r);
        labels.remove(pk);
        for (Resume res : resumes.values()) res.labels.remove(pk);
        return ok(null);
    }

    private JsonObject filters(Req r) {
        JsonArray groups = new JsonArray();
        List<JsonObject> labelOpts = new ArrayList<>();
        for (Label l : labels.values()) if (l.uid.equals(r.uid)) labelOpts.add(labelJson(l));
        groups.add(filter("labels", "标签", labelOpts));
        groups.add(filter("educationdegree", "学历", enumOpts("educationdegree", DEGREES)));
        groups.add(filter("jobsearchstatus", "求职状态", enumOpts("jobsearchstatus", SEARCH_STATUS)));
        List<JsonObject> cityOpts = new ArrayList<>();
        for (JsonElement e : cities) cityOpts.add(opt("address", e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("code").getAsString()));
        groups.add(filter("address", "地区", cityOpts));
        // The app shows 其他 as groups, each a title over its own opts.
        JsonObject gender = opt("group", "性别", "gender"), marks = opt("group", "标记", "marks");
        gender.add("opts", arrayOf(List.of(opt("gender", "男", "1"), opt("gender", "女", "2"))));
        marks.add("opts", arrayOf(List.of(opt("stared", "已收藏", "1"), opt("infod", "有备注", "1"))));
        groups.add(filter("other", "其他", List.of(gender, marks)));
        JsonObject o = new JsonObject();
        o.addProperty("count", groups.size());
        o.add("results", groups);
        return o;
    }

    private static JsonObject filter(String id, String name, List<JsonObject> opts) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        JsonArray arr = new JsonArray();
        opts.forEach(arr::add);
        o.add("opts", arr);
        return o;
    }

    private static JsonArray arrayOf(List<JsonObject> items) {
        JsonArray arr = new JsonArray();
        items.forEach(arr::add);
        return arr;
    }

    private static List<JsonObject> enumOpts(String type, List<String> names) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 1; i < names.size(); i++) out.add(opt(type, names.get(i), String.valueOf(i)));
        return out;
    }

    private static JsonObject opt(String type, String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", type + "-" + value);
        o.addProperty("name", name);
        o.addProperty("type", type);
        o.addProperty("value", value);
        return o;
    }

    // ---- remarks and reminders ----

    private JsonObject remarkJson(Remark m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("description", m.description);
        o.addProperty("type", m.type);
        o.addProperty("time", fmt(m.time));
        Resume res = resumes.get(m.resume);
        JsonObject brief = new JsonObject();
        brief.addProperty("id", m.resume);
        brief.addProperty("chinesename", res == null ? "" : res.f.getOrDefault("chinesename", ""));
        brief.addProperty("gender", gender(res == null ? null : res.f.get("gender")));
        o.add("resume", brief);
        return o;
    }

    private Reply remarkApi(Req r, String pk) {
        if (pk == null && r.method.equals("GET")) {
            Date min = parseDate(r.query.get("min_time"));
            String resume = r.query.get("resume");
            int type = toInt(r.query.getOrDefault("type", "-1"), -1);
            List<Remark> list = new ArrayList<>();
            for (Remark m : remarks.values()) {
                if (m.uid.equals(r.uid) && (empty(resume) || m.resume.equals(resume)) && (type < 0 || m.type == type)
                        && (min == null || !m.time.before(min))) list.add(m);
            }
            // Upcoming reminders soonest first; otherwise newest first.
            Comparator<Remark> byTime = Comparator.comparing((Remark m) -> m.time);
            list.sort(min != null ? byTime : byTime.reversed());
            List<JsonObject> out = new ArrayList<>();
            for (Remark m : list) out.add(remarkJson(m));
            return ok(paged(out, r));
        }
        Remark m;
        if (pk == null) {
            if (!r.method.equals("POST")) throw badMethod(r);
            m = new Remark();
            m.resume = ownResume(r, need(r, "resume")).id;
            m.id = newId();
            m.uid = r.uid;
            m.time = new Date();
        } else {
            m = remarks.get(pk);
            if (m == null || !m.uid.equals(r.uid)) throw fail(404, "备注不存在");
            if (r.method.equals("DELETE")) {
                remarks.remove(pk);
                return ok(null);
            }
            if (!r.method.equals("PATCH")) throw badMethod(r);
        }
        // The app sends an empty time for a remark without a reminder.
        if (!empty(r.p("time"))) {
            Date t = parseDate(r.p("time"));
            if (t == null) throw badField("time", "时间格式不正确");
            m.time = t;
        }
        if (r.p("type") != null) m.type = toInt(r.p("type"), 0);
        if (r.p("description") != null) m.description = r.p("description");
        remarks.put(m.id, m);
        return ok(remarkJson(m));
    }

    // ---- experiences ----

    private List<Exp> sortedExps(String resume, String type) {
        List<Exp> list = new ArrayList<>();
        for (Exp e : exps.values()) if (e.resume.equals(resume) && e.type.equals(type)) list.add(e);
        // Latest first; an empty end date means "until now".
        Comparator<Exp> byStart = Comparator.comparing((Exp e) -> {
            Date d = parseDate(e.f.get("startedat"));
            return d == null ? new Date(0) : d;
        });
        list.sort(byStart.reversed());
        return list;
    }

    private static JsonObject expJson(Exp e) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("resumeId", e.resume);
        for (Map.Entry<String, String> kv : e.f.entrySet()) {
            if (kv.getKey().equals("startedat") || kv.getKey().equals("endedat")) {
                Date d = parseDate(kv.getValue());
                if (d != null) o.addProperty(kv.getKey(), fmt(d));
            } else {
                o.addProperty(kv.getKey(), kv.getValue());
            }
        }
        return o;
    }

    private Reply expApi(Req r, String type, String pk) {
        Exp e;
        if (pk == null) {
            if (r.method.equals("GET")) {
                List<JsonObject> out = new ArrayList<>();
                for (Exp x : sortedExps(ownResume(r, need(r, "resume")).id, type)) out.add(expJson(x));
                return ok(paged(out, r));
            }
            if (!r.method.equals("POST")) throw badMethod(r);
            e = new Exp();
            e.resume = ownResume(r, need(r, "resume")).id;
            e.id = newId();
            e.uid = r.uid;
            e.type = type;
        } else {
            e = exps.get(pk);
            if (e == null || !e.uid.equals(r.uid) || !e.type.equals(type)) throw fail(404, "经历不存在");
            if (r.method.equals("DELETE")) {
                exps.remove(pk);
                return ok(null);
            }
            if (!r.method.equals("PATCH")) throw badMethod(r);
        }
        for (Map.Entry<String, String> kv : r.form.entrySet()) {
            if (kv.getKey().equals("resume")) continue;
            if ((kv.getKey().equals("startedat") || kv.getKey().equals("endedat")) && !kv.getValue().trim().isEmpty()
                    && parseDate(kv.getValue()) == null) throw badField(kv.getKey(), "日期格式不正确");
            e.f.put(kv.getKey(), kv.getValue().trim());
        }
        if (parseDate(e.f.get("startedat")) == null) throw badField("startedat", "请填写开始时间");
        exps.put(e.id, e);
        return ok(expJson(e));
    }
}
