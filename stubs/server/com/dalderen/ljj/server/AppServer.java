/*
 * Stands in for the app's two servers, on 127.0.0.1 only:
 * - the data server: POST <base>/NEC-APP/app/... (form bodies, {status, msg, data} JSON answers);
 * - the image servlet: GET <base>/FilesService/servlet/DownloadImgServlet?fileName=...&size=mini|banner|original.
 * The app reaches it through the system property nec.server=http://127.0.0.1:<port> (see HttpUrl).
 * Its catalogue is catalogue.json beside this file, its pictures images/*.png; users, SMS codes,
 * favourites and feedback live in memory for the life of the server.
 */
package com.dalderen.ljj.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small HTTP server on the JDK's com.sun.net.httpserver that answers the app's API, as the app's
 * Http calls use it, from its catalogue and in-memory state. Run alone with
 * {@code java com.dalderen.ljj.server.AppServer <port>} (0 = any free port).
 */
public class AppServer {

    public static final String TAG = "--" + AppServer.class.getSimpleName();

    /** Items per page of every paged list; no page size comes from the app. */
    public static final int PAGE_SIZE = 10;

    /**
     * Prefix of every data-server path. handle strips it before the switch in api, so
     * "/NEC-APP/app/ftusersinfo/login" arrives there as "app/ftusersinfo/login".
     */
    private static final String API = "/NEC-APP/";
    /**
     * Compared to the whole request path, not as a prefix. The picture name and size come in the
     * query string, not in a body.
     */
    private static final String IMAGE_SERVLET = "/FilesService/servlet/DownloadImgServlet";

    /* Ordinals of myhttp's Status enum, the envelope's status. */
    private static final int SUCCESS = 0;
    /**
     * Of the ordinals up to 11, 3, 4, 9 and 10 are not sent by this server.
     */
    private static final int FAIL = 1;
    private static final int NO_DATA = 2;
    private static final int NO_LOGIN = 5;
    private static final int REPEAT_OPERATION = 6;
    private static final int PARAM_INVALID = 7;
    private static final int CHECK_CODE_INVALID = 8;
    private static final int EXISTED = 11;

    /** Product types by classify code, with the key of the product name in their details. */
    private static final Map<String, String> NAME_KEYS = new LinkedHashMap<>();

    static {
        // The keys also act as the list of valid classify codes: collect rejects any type missing
        // here, and productDetails takes the name key from here, for example "monitorName" for
        // Monitor.
        NAME_KEYS.put("Projector", "projectorName");
        NAME_KEYS.put("Monitor", "monitorName");
        NAME_KEYS.put("Digital_cinema", "digitalCinemasName");
        NAME_KEYS.put("Netrix", "netrixName");
    }

    /** List filters: {type, request parameter (comma-joined ids), product field (id or id array)}. */
    private static final String[][] FILTERS = {
            {"Projector", "projectorTechniqueIdsStr", "projectorTechniqueId"},
            {"Projector", "projectorResolvingPowerIdsStr", "projectorResolvingPowerId"},
            {"Projector", "projectorIndustryIdsStr", "projectorIndustryIds"},
            {"Monitor", "monitorClassifyIdsStr", "monitorClassifyId"},
            {"Monitor", "monitorPurposeIdsStr", "monitorPurposeId"},
            {"Monitor", "monitorSizeIdsStr", "monitorSizeId"},
            {"Monitor", "monitorResolvingPowerIdsStr", "monitorResolvingPowerId"},
            {"Monitor", "monitorProportionIdsStr", "monitorProportionId"},
            {"Netrix", "netrixClassifyIdsStr", "netrixClassifyId"},
            {"Netrix", "netrixPurposeIdsStr", "netrixPurposeId"},
            {"Netrix", "netrixSizeIdsStr", "netrixSizeId"},
            {"Netrix", "netrixResolvingPowerIdsStr", "netrixResolvingPowerId"},
            {"Netrix", "netrixProportionIdsStr", "netrixProportionId"},
    };

    /**
     * Zero asks the system for a free port. getPort reports this value until start has bound the
     * socket.
     */
    private final int requestedPort;
    /**
     * Read once in the constructor and never changed afterwards. Product, case and picture lookups
     * all read from it, so favourites collected earlier always point at products that still exist.
     */
    private final JSONObject catalogue;
    /**
     * Used only for the six-digit SMS codes.
     */
    private final Random random = new Random();
    /**
     * Null before start and after stop; getPort and stop test this.
     */
    private HttpServer server;

    /**
     * Appended by handle for each request, so it also records images, unknown paths and failed
     * calls.
     */
    private final List<String> requestLog = new ArrayList<>();
    /** Users by id; each holds its password and wxOpenId besides the fields the app reads. */
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    /**
     * Incremented before use by newUser, so ids start at "1". No shown code removes users, so an
     * id is never given out twice.
     */
    private int lastUserId;
    /**
     * Holds the last code per phone; a new sendcode replaces it. checkCode leaves the entry in
     * place, so the same code passes again until it is replaced.
     */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Favourite product ids by user id, then by classify code, in the order collected. */
    private final Map<String, Map<String, Set<String>>> favourites = new HashMap<>();
    /**
     * Filled only by saveFeedback and read through getFeedbacks.
     */
    private final List<Feedback> feedbacks = new ArrayList<>();

    /**
     * @param port the port to bind on 127.0.0.1, 0 for any free port
     */
    public AppServer(int port) {
        // Stored as given; start binds with it later, so constructing a server opens no socket.
        this.requestedPort = port;
        // OrderedField keeps the file's key order. caseDetails searches the columns in that order,
        // and productDetails copies product fields in that order. A missing catalogue.json makes
        // resource throw IllegalStateException here.
        this.catalogue = JSON.parseObject(new String(resource("catalogue.json"), StandardCharsets.UTF_8), Feature.OrderedField);
    }

    public static void main(String[] args) throws IOException {
        // The first argument is the port. A non-numeric argument fails with NumberFormatException
        // before anything is bound.
        AppServer appServer = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        appServer.start();
        System.out.println(TAG + " listening on http://127.0.0.1:" + appServer.getPort()
                + " (app: -Dnec.server=http://127.0.0.1:" + appServer.getPort() + ")");
    }

    public void start() throws IOException {
        // Bound to the loopback address only; a backlog of 0 leaves the queue length to the
        // system.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        // A single context for "/" sends every path to handle, which does its own routing and
        // 404s.
        server.createContext("/", this::handle);
        // null executor: one dispatcher thread answers every request in turn
        server.setExecutor(null);
        // After this call the real port is known, so main asks getPort only afterwards.
        server.start();
    }

    public void stop() {
        if (server != null) {
            // Zero delay: exchanges still open are not waited for.
            server.stop(0);
            // Clearing the field lets stop be called again safely and makes getPort fall back to
            // the requested port.
            server = null;
        }
    }

    /**
     * The bound port once started, else the port given.
     */
    public int getPort() {
        // With a requested port of 0, this is the port the system chose once started, and 0 again
        // after stop.
        return server != null ? server.getAddress().getPort() : requestedPort;
    }

    /**
     * The last code sent to this phone by sendcode (the stand-in for the SMS), or null.
     */
    public synchronized String getSmsCode(String phone) {
        // Synchronized on the same instance as handle, so a test thread sees codes stored by the
        // dispatcher thread.
        return smsCodes.get(phone);
    }

    /**
     * Path and query (decoded) of every request so far, images included, oldest first.
     */
    public synchronized List<String> getRequestLog() {
        // Returns a copy, so the caller can neither alter the log nor see entries added later.
        return new ArrayList<>(requestLog);
    }

    /**
     * Every feedback saved so far, oldest first.
     */
    public synchronized List<Feedback> getFeedbacks() {
        // Only the list is copied; the Feedback objects themselves are shared, but they are not
        // modifiable through their getters.
        return new ArrayList<>(feedbacks);
    }

    /**
     * One saved feedback with the pictures uploaded with it.
     */
    public static class Feedback {
        private final String userId;
        private final String content;
        private final List<String> pictureNames;
        private final List<byte[]> pictures;

        Feedback(String userId, String content, List<String> pictureNames, List<byte[]> pictures) {
            this.userId = userId;
            this.content = content;
            // The unmodifiable wrappers are views over the lists saveFeedback builds fresh for
            // each feedback, and no other code keeps those lists.
            this.pictureNames = Collections.unmodifiableList(pictureNames);
            this.pictures = Collections.unmodifiableList(pictures);
        }

        public String getUserId() {
            return userId;
        }

        public String getContent() {
            return content;
        }

        /** File names the client gave the uploaded pictures. */
        public List<String> getPictureNames() {
            return pictureNames;
        }

        /** The uploaded pictures' bytes, in upload order. */
        public List<byte[]> getPictures() {
            return pictures;
        }

        /**
         * Equal to the number of names, because saveFeedback adds one name for each picture.
         */
        public int getPictureCount() {
            return pictures.size();
        }
    }

    /* ---------------------------------------------------------------- dispatch */

    private synchronized void handle(HttpExchange exchange) throws IOException {
        // The whole method is synchronized, so all the maps and lists of this server are touched
        // by one request at a time and need no locking of their own.
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            // getQuery gives the decoded query, so the log shows readable parameters, not percent
            // escapes.
            requestLog.add(query == null ? path : path + "?" + query);
            // The body is read in full before routing, so a Form can be parsed from bytes; picture
            // requests read it too and ignore it.
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.equals(IMAGE_SERVLET)) {
                image(exchange);
            } else if (path.startsWith(API)) {
                // A missing Content-Type header passes null, and Form.parse then reads the body as
                // a url-encoded form.
                Form form = Form.parse(body, exchange.getRequestHeaders().getFirst("Content-Type"));
                Reply reply = api(path.substring(API.length()), form);
                // Null means the path after the prefix matched no case in api; this is answered as
                // a plain-text 404, not as a JSON envelope.
                if (reply == null) {
                    send(exchange, 404, "text/plain;charset=UTF-8", ("No such API: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    sendJson(exchange, reply);
                }
            } else {
                send(exchange, 404, "text/plain;charset=UTF-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from a handler, such as one caused by a catalogue entry lacking
            // a field, becomes a 500 carrying the exception's text.
            e.printStackTrace();
            send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            // Runs on every path, including after send, so each exchange is released once.
            exchange.close();
        }
    }

    /**
     * Answers one API call by its path after /NEC-APP/, or null if there is no such call.
     */
    private Reply api(String path, Form f) {
        // Each case reads its parameters through Form.get, which turns empty values into null. The
        // handlers therefore only need to test for null.
        switch (path) {
            case "app/mobilevalidatecode/sendcode":
                return sendCode(f.get("mobile"));
            case "app/mobilevalidatecode/checkcode":
                return checkCode(f.get("mobile"), f.get("code"));
            case "app/ftusersinfo/checkmobile":
                return checkMobile(f.get("mobile"));
            case "app/ftusersinfo/register":
                return register(f);
            case "app/ftusersinfo/login":
                return login(f.get("mobile"), f.get("password"));
            case "app/ftusersinfo/wxlogin":
                return wxLogin(f.get("wxOpenId"), f.get("wxNickname"));
            case "app/ftusersinfo/findbyid":
                return findUser(f.get("id"));
            case "app/ftusersinfo/forgetpwd":
                return forgetPassword(f.get("mobile"), f.get("password"));
            case "app/ftusersinfo/updateFtusers":
                return updateUser(f);

            case "app/adimgsinfo/getads":
                // The whole ad object goes back as data with an empty message.
                return ok("", catalogue.getJSONObject("ad"));
            case "app/backgroudimgsinfo/getbackgroudimgs":
                // byKey answers PARAM_INVALID when classStr is absent or names no entry in the
                // table.
                return byKey(catalogue.getJSONObject("navigation"), f.get("classStr"));
            case "app/companiesinfo/getcompaniesinfo":
                return byKey(catalogue.getJSONObject("aboutUs"), f.get("classStr"));
            case "app/sharewordsinfo/findallsharewords":
                return ok("", catalogue.getString("shareWords"));
            case "app/formulainfo/findformulalist":
                return ok("", catalogue.getJSONArray("formulas"));
            case "app/formulainfo/getproportion":
                return ok("", catalogue.getString("proportions"));
            case "app/wiuinfo/findbyid":
                return ok("", catalogue.getJSONObject("softwareDownload"));

            case "app/classifiesinfo/getprojectorclassifies":
                return ok("", catalogue.getJSONObject("classifies").getJSONObject("projector"));
            case "app/classifiesinfo/getmonitorclassifies":
                return ok("", catalogue.getJSONObject("classifies").getJSONObject("monitor"));
            case "app/classifiesinfo/getnetrixclassifies":
                return ok("", catalogue.getJSONObject("classifies").getJSONObject("netrix"));
            case "app/caseindustry/findcaseindustries":
                return byKey(catalogue.getJSONObject("caseIndustries"), f.get("columnName"));

            case "app/projectorsinfo/findprojectorsbypage":
                // The type string is both the array name under "products" in the catalogue and the
                // classify code used by favourites.
                return productPage("Projector", f);
            case "app/monitorsinfo/findmonitorsbypage":
                return productPage("Monitor", f);
            case "app/digitalcinemasinfo/finddigitalcinemasbypage":
                return productPage("Digital_cinema", f);
            case "app/netrixsinfo/findnetrixsbypage":
                return productPage("Netrix", f);
            case "app/projectorsinfo/findprojectorsbyid":
                return productDetails("Projector", f.get("id"));
            case "app/monitorsinfo/findmonitorsbyid":
                return productDetails("Monitor", f.get("id"));
            case "app/digitalcinemasinfo/finddigitalcinemasbyid":
                return productDetails("Digital_cinema", f.get("id"));
            case "app/netrixsinfo/findnetrixsbyid":
                return productDetails("Netrix", f.get("id"));

            case "app/collectionsinfo/collectionproduct":
                // The classify code picks the product type, and collectionId is the product's id.
                return collect(f.get("classifyCode"), f.get("userId"), f.get("collectionId"));
            case "app/projectorsinfo/findmyprojectorsbypage":
                return favouritePage("Projector", f);
            case "app/monitorsinfo/findmymonitorsbypage":
                return favouritePage("Monitor", f);
            case "app/digitalcinemasinfo/findmydigitalcinemasbypage":
                return favouritePage("Digital_cinema", f);
            case "app/netrixsinfo/findmynetrixsbypage":
                return favouritePage("Netrix", f);

            case "app/casesinfo/findbypage":
                return casePage(f);
            case "app/casesinfo/findcasebyid":
                return caseDetails(f.get("id"));

            case "app/feedbacksinfo/savefeedbacksinfo":
                return saveFeedback(f);
            default:
                return null;
        }
    }

    /* ---------------------------------------------------------------- users */

    private Reply sendCode(String mobile) {
        // The code is only checked for being present; its format is not checked.
        if (isEmpty(mobile)) {
            return reply(PARAM_INVALID, "请输入手机号", null);
        }
        // Zero-padded to six digits: a draw of 4821 becomes "004821".
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        // the server's log stands in for the SMS
        System.out.println(TAG + " SMS to " + mobile + ": verification code " + code);
        return ok("验证码已发送，请注意查收", null);
    }

    /**
     * A null mobile finds nothing, because HashMap allows a null key. Codes are compared as exact
     * strings, so "4821" does not match "004821".
     */
    private Reply checkCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            return reply(CHECK_CODE_INVALID, "验证码错误", null);
        }
        return ok("验证成功", null);
    }

    private Reply checkMobile(String mobile) {
        if (isEmpty(mobile)) {
            return reply(PARAM_INVALID, "请输入手机号", null);
        }
        // Linear search over all users. Only users created by register carry a mobile.
        if (userByMobile(mobile) != null) {
            return reply(EXISTED, "该手机号已注册", null);
        }
        return ok("该手机号可以注册", null);
    }

    private Reply register(Form f) {
        String mobile = f.get("mobile");
        // The password must be non-empty, which lets login later call getString("password") on any
        // user found by mobile.
        if (isEmpty(mobile) || isEmpty(f.get("password"))) {
            return reply(PARAM_INVALID, "手机号和密码不能为空", null);
        }
        if (userByMobile(mobile) != null) {
            return reply(EXISTED, "该手机号已注册", null);
        }
        // newUser already stores the user in the map, so the user exists before the profile fields
        // and ssid are set.
        JSONObject user = newUser();
        user.put("mobile", mobile);
        user.put("password", f.get("password"));
        setProfile(user, f);
        user.put("ssid", UUID.randomUUID().toString());
        // The reply is a view: the stored password and WeChat id never leave the server.
        return ok("注册成功", view(user));
    }

    private Reply login(String mobile, String password) {
        // An empty mobile is treated as an unregistered one. WeChat-only users have no mobile, so
        // they cannot log in here.
        JSONObject user = isEmpty(mobile) ? null : userByMobile(mobile);
        if (user == null) {
            return reply(FAIL, "该手机号未注册", null);
        }
        // A null password from the form gives false from equals, so it is answered as a wrong
        // password.
        if (!user.getString("password").equals(password)) {
            return reply(FAIL, "密码错误", null);
        }
        // Every login replaces the previous ssid with a fresh UUID. No shown call checks it.
        user.put("ssid", UUID.randomUUID().toString());
        return ok("登录成功", view(user));
    }

    private Reply wxLogin(String wxOpenId, String wxNickname) {
        if (isEmpty(wxOpenId)) {
            return reply(PARAM_INVALID, "微信授权失败", null);
        }
        JSONObject user = null;
        // The loop has no break, but at most one user matches. wxOpenId is set only when a user is
        // created, and setProfile never writes it.
        for (JSONObject u : users.values()) {
            if (wxOpenId.equals(u.getString("wxOpenId"))) {
                user = u;
            }
        }
        // The first login with an unknown open id creates the user, so this call both registers
        // and logs in.
        if (user == null) {
            user = newUser();
            user.put("wxOpenId", wxOpenId);
        }
        // An empty nickname leaves the stored one untouched.
        if (!isEmpty(wxNickname)) {
            user.put("wxNickname", wxNickname);
        }
        user.put("ssid", UUID.randomUUID().toString());
        return ok("登录成功", view(user));
    }

    private Reply findUser(String id) {
        // Ids are the decimal strings made by newUser, such as "3".
        JSONObject user = id == null ? null : users.get(id);
        if (user == null) {
            return reply(NO_DATA, "用户不存在", null);
        }
        return ok("", view(user));
    }

    private Reply forgetPassword(String mobile, String password) {
        if (isEmpty(mobile) || isEmpty(password)) {
            return reply(PARAM_INVALID, "手机号和密码不能为空", null);
        }
        // The password is replaced without an SMS code check in this method.
        JSONObject user = userByMobile(mobile);
        if (user == null) {
            return reply(FAIL, "该手机号未注册", null);
        }
        user.put("password", password);
        return ok("密码修改成功，请重新登录", null);
    }

    private Reply updateUser(Form f) {
        JSONObject user = f.get("id") == null ? null : users.get(f.get("id"));
        if (user == null) {
            return reply(NO_DATA, "用户不存在", null);
        }
        // Only fields present and non-empty in the form are overwritten, so a profile field cannot
        // be cleared to an empty value this way.
        setProfile(user, f);
        return ok("修改成功", null);
    }

    private JSONObject newUser() {
        // The pre-increment makes the first user "1". User 7 gets the code "U000007".
        String id = String.valueOf(++lastUserId);
        JSONObject user = new JSONObject(true);
        user.put("id", id);
        user.put("code", String.format("U%06d", lastUserId));
        // Default sex "0" until a profile update sends another value.
        user.put("sex", "0");
        // An empty ssid until register, login or wxLogin sets a UUID.
        user.put("ssid", "");
        // The user is stored right away under its id, so callers only fill in fields.
        users.put(id, user);
        return user;
    }

    /** Copies the profile fields the request carries (phone and password are not profile). */
    private static void setProfile(JSONObject user, Form f) {
        for (String key : new String[]{"nickname", "wxNickname", "sex", "company", "duty", "city", "email"}) {
            // Form.get gives null for empty values, so empty fields are skipped instead of
            // blanking the stored ones.
            if (f.get(key) != null) {
                user.put(key, f.get(key));
            }
        }
    }

    /**
     * Callers test the mobile for emptiness first; a null mobile would throw here.
     */
    private JSONObject userByMobile(String mobile) {
        for (JSONObject user : users.values()) {
            if (mobile.equals(user.getString("mobile"))) {
                return user;
            }
        }
        return null;
    }

    /** The user as the app receives it: without password and WeChat id. */
    private static JSONObject view(JSONObject user) {
        // A shallow ordered copy, so removing the secrets does not touch the stored user.
        JSONObject view = new JSONObject(true);
        view.putAll(user);
        view.remove("password");
        view.remove("wxOpenId");
        return view;
    }

    /* ---------------------------------------------------------------- products */

    private List<JSONObject> products(String type) {
        // Builds a new list from the catalogue array on every call. An unknown type name fails
        // with a NullPointerException, which handle turns into a 500.
        return catalogue.getJSONObject("products").getJSONArray(type).toJavaList(JSONObject.class);
    }

    private JSONObject product(String type, String id) {
        for (JSONObject p : products(type)) {
            // A null id never matches, so product returns null, and callers answer NO_DATA.
            if (p.getString("id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private Reply productPage(String type, Form f) {
        List<JSONObject> found = new ArrayList<>();
        // Trimmed and lower-cased. A search of only spaces trims to an empty string, which every
        // name contains, so nothing is filtered out by it.
        String search = f.get("searchStr") == null ? null : f.get("searchStr").trim().toLowerCase();
        Double min;
        Double max;
        try {
            // Both bounds are parsed before the scan, so a bad number such as "abc" fails the
            // whole call with PARAM_INVALID.
            min = f.get("minProjectorBrightness") == null ? null : Double.valueOf(f.get("minProjectorBrightness"));
            max = f.get("maxProjectorBrightness") == null ? null : Double.valueOf(f.get("maxProjectorBrightness"));
        } catch (NumberFormatException e) {
            return reply(PARAM_INVALID, "亮度参数错误", null);
        }
        for (JSONObject p : products(type)) {
            // A product matches when either its name or its model contains the text. Both fields
            // must be present on every catalogue product.
            if (search != null && !p.getString("name").toLowerCase().contains(search)
                    && !p.getString("model").toLowerCase().contains(search)) {
                continue;
            }
            if (type.equals("Projector")) {
                // Bounds are inclusive: with a minimum of 3000, a product at 3000 stays and one at
                // 2500 is skipped.
                double brightness = p.getDoubleValue("brightness");
                if ((min != null && brightness < min) || (max != null && brightness > max)) {
                    continue;
                }
            }
            // Brightness is checked only for projectors, while the id filters are checked for
            // every type that has entries in FILTERS.
            if (matchesFilters(type, p, f)) {
                found.add(p);
            }
        }
        // Products are paged as list rows, not as full catalogue entries.
        return page(f.get("currentpage"), listItems(found));
    }

    /** True if, for every id filter of the type the request carries, the product has one of the ids. */
    private static boolean matchesFilters(String type, JSONObject product, Form f) {
        for (String[] filter : FILTERS) {
            // Filters of other types, and filters whose parameter is absent, do not restrict
            // anything.
            if (!filter[0].equals(type) || f.get(filter[1]) == null) {
                continue;
            }
            Set<String> wanted = new LinkedHashSet<>();
            for (String id : f.get(filter[1]).split(",")) {
                // Ids are trimmed, so "1, 4" asks for "1" or "4".
                wanted.add(id.trim());
            }
            Object value = product.get(filter[2]);
            // A field holding an array matches if any element is wanted; a single value is wrapped
            // into a one-element list. A missing field gives a list holding null, which never
            // matches, so the product is excluded.
            List<Object> values = value instanceof JSONArray ? (JSONArray) value : Collections.singletonList(value);
            boolean hit = false;
            for (Object v : values) {
                // Values are compared as strings, so a numeric 4 in the catalogue matches the
                // requested "4".
                hit |= v != null && wanted.contains(String.valueOf(v));
            }
            // Filters combine with AND, ids within one filter with OR. For example, the ids "2,4"
            // against projectorIndustryIds [4, 9] pass.
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    /** Products as list rows; every type's name goes in projectorName, the one field the app reads. */
    private static List<JSONObject> listItems(List<JSONObject> products) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : products) {
            JSONObject item = new JSONObject(true);
            item.put("id", p.getString("id"));
            // The row does not say its type; the key is always projectorName, whatever the product
            // type.
            item.put("projectorName", p.getString("name"));
            item.put("model", p.getString("model"));
            item.put("imgUrl", p.getString("imgUrl"));
            items.add(item);
        }
        return items;
    }

    /**
     * Unknown or null ids answer NO_DATA.
     */
    private Reply productDetails(String type, String id) {
        JSONObject p = product(type, id);
        if (p == null) {
            return reply(NO_DATA, "该产品不存在", null);
        }
        JSONObject details = new JSONObject(true);
        details.put("id", p.getString("id"));
        details.put("model", p.getString("model"));
        // The name goes under the type's own key, such as "netrixName" for Netrix.
        details.put(NAME_KEYS.get(type), p.getString("name"));
        for (Map.Entry<String, Object> e : p.entrySet()) {
            // Top-level fields come next in catalogue order, except name, details and keys already
            // written.
            if (!e.getKey().equals("name") && !e.getKey().equals("details") && !details.containsKey(e.getKey())) {
                details.put(e.getKey(), e.getValue());
            }
        }
        // Details go last, so a details entry with the same key overwrites the top-level value.
        // Each product is expected to carry a details object.
        details.putAll(p.getJSONObject("details"));
        return ok("", details);
    }

    /* ---------------------------------------------------------------- favourites */

    private Reply collect(String type, String userId, String productId) {
        // Checks run in order: type, then login, then product. A bad type is reported even when
        // the user is unknown.
        if (type == null || !NAME_KEYS.containsKey(type)) {
            return reply(PARAM_INVALID, "产品类型错误", null);
        }
        if (userId == null || !users.containsKey(userId)) {
            return reply(NO_LOGIN, "请先登录", null);
        }
        if (product(type, productId) == null) {
            return reply(NO_DATA, "该产品不存在", null);
        }
        Set<String> ids = favourites.computeIfAbsent(userId, k -> new HashMap<>())
                .computeIfAbsent(type, k -> new LinkedHashSet<>());
        // add returns false for an id already present, so collecting twice answers
        // REPEAT_OPERATION and changes nothing.
        if (!ids.add(productId)) {
            return reply(REPEAT_OPERATION, "您已收藏过该产品", null);
        }
        return ok("收藏成功", null);
    }

    private Reply favouritePage(String type, Form f) {
        String userId = f.get("userId");
        if (userId == null || !users.containsKey(userId)) {
            return reply(NO_LOGIN, "请先登录", null);
        }
        List<JSONObject> found = new ArrayList<>();
        // A user who has collected nothing of the type gets an empty list, which page answers as
        // NO_DATA.
        for (String id : favourites.getOrDefault(userId, Collections.emptyMap()).getOrDefault(type, Collections.emptySet())) {
            // Ids were checked against the catalogue when collected, and the catalogue never
            // changes, so product does not return null here.
            found.add(product(type, id));
        }
        return page(f.get("currentpage"), listItems(found));
    }

    /* ---------------------------------------------------------------- cases */

    private Reply casePage(Form f) {
        // columnName names an array under "cases". An absent or unknown column answers
        // PARAM_INVALID.
        JSONArray cases = catalogue.getJSONObject("cases").getJSONArray(f.get("columnName") == null ? "" : f.get("columnName"));
        if (cases == null) {
            return reply(PARAM_INVALID, "案例类型错误", null);
        }
        Set<String> industries = null;
        if (f.get("industryIdsStr") != null) {
            // These ids are not trimmed, unlike the product filters, so "1, 2" asks for "1" and "
            // 2".
            industries = new LinkedHashSet<>(Arrays.asList(f.get("industryIdsStr").split(",")));
        }
        // A single area compared exactly; it is not split on commas.
        String area = f.get("areasStr");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : cases.toJavaList(JSONObject.class)) {
            // Industry and area combine with AND; an absent one does not restrict anything.
            if ((industries == null || industries.contains(c.getString("industryId")))
                    && (area == null || area.equals(c.getString("area")))) {
                found.add(c);
            }
        }
        // Cases are paged as whole catalogue entries, not reduced to rows.
        return page(f.get("currentpage"), found);
    }

    private Reply caseDetails(String id) {
        // Every column is searched in catalogue order, and the first case with the id wins. Each
        // column must be an array.
        for (Object list : catalogue.getJSONObject("cases").values()) {
            for (JSONObject c : ((JSONArray) list).toJavaList(JSONObject.class)) {
                if (c.getString("id").equals(id)) {
                    return ok("", c);
                }
            }
        }
        return reply(NO_DATA, "该案例不存在", null);
    }

    /* ---------------------------------------------------------------- feedback */

    private Reply saveFeedback(Form f) {
        // Content of only whitespace counts as empty.
        String content = f.get("content") == null ? "" : f.get("content").trim();
        if (content.isEmpty()) {
            return reply(PARAM_INVALID, "反馈内容不能为空", null);
        }
        List<String> names = new ArrayList<>();
        List<byte[]> pictures = new ArrayList<>();
        for (Upload upload : f.uploads) {
            // Only file parts named "files" are kept; other uploads are dropped.
            if (upload.name.equals("files")) {
                names.add(upload.fileName);
                pictures.add(upload.bytes);
            }
        }
        // userId may be null: feedback is stored without a login check.
        feedbacks.add(new Feedback(f.get("userId"), content, names, pictures));
        return ok("提交成功，感谢您的反馈", null);
    }

    /* ---------------------------------------------------------------- images */

    /**
     * Serves a catalogue picture name through the name-to-file table "images" of catalogue.json.
     * The pictures are small plain placeholders, so every size gets the same file.
     */
    private void image(HttpExchange exchange) throws IOException {
        // The raw query goes through parseQuery, so a "+" in a picture name stays a "+".
        Map<String, String> query = Form.parseQuery(exchange.getRequestURI().getRawQuery());
        String size = query.get("size");
        // A missing or unknown size answers 400 before the name is looked up.
        if (!"mini".equals(size) && !"banner".equals(size) && !"original".equals(size)) {
            send(exchange, 400, "text/plain;charset=UTF-8", ("Bad size: " + size).getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The name is looked up in the catalogue's "images" table, never used as a path, so only
        // listed files can be served.
        String file = query.get("fileName") == null ? null : catalogue.getJSONObject("images").getString(query.get("fileName"));
        if (file == null) {
            send(exchange, 404, "text/plain;charset=UTF-8", ("No picture: " + query.get("fileName")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        // A table entry whose file is missing makes resource throw, and handle answers 500.
        send(exchange, 200, "image/png", resource("images/" + file));
    }

    /* ---------------------------------------------------------------- replies */

    /** One envelope {status, msg, data}. */
    private static class Reply {
        /**
         * The status is one of the ordinals above; data may be null.
         */
        final int status;
        final String msg;
        final Object data;

        Reply(int status, String msg, Object data) {
            this.status = status;
            this.msg = msg;
            this.data = data;
        }
    }

    private static Reply ok(String msg, Object data) {
        return new Reply(SUCCESS, msg, data);
    }

    private static Reply reply(int status, String msg, Object data) {
        return new Reply(status, msg, data);
    }

    /** The catalogue entry under key, e.g. one type's navigation pictures. */
    private static Reply byKey(JSONObject table, String key) {
        // A null key answers PARAM_INVALID without touching the table.
        Object value = key == null ? null : table.get(key);
        if (value == null) {
            return reply(PARAM_INVALID, "参数错误", null);
        }
        return ok("", value);
    }

    /**
     * Page currentpage + 1 (1-based) of items, answered with that page number, the page count and
     * item count; a list with no items at all answers NO_DATA.
     */
    private static Reply page(String currentpage, List<JSONObject> items) {
        // The emptiness test comes before the page number is parsed, so an empty list answers
        // NO_DATA even when the page number is bad.
        if (items.isEmpty()) {
            return reply(NO_DATA, "暂无数据", null);
        }
        int page;
        try {
            // The requested page is 0-based and the answer is 1-based: "2" gives page 3. A
            // negative number becomes page 1, and an empty one gives page 1.
            page = (isEmpty(currentpage) ? 0 : Math.max(0, Integer.parseInt(currentpage.trim()))) + 1;
        } catch (NumberFormatException e) {
            return reply(PARAM_INVALID, "页码错误", null);
        }
        // Ceiling division: 23 items make 3 pages.
        int totalPage = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        // For 23 items on page 3, from is 20 and to is 23, so three items are returned. A page
        // past the end clamps to an empty info list that still reports SUCCESS.
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(items.size(), from + PAGE_SIZE);
        JSONObject data = new JSONObject(true);
        // The page numbers and counts are sent as strings, not numbers.
        data.put("currentpage", String.valueOf(page));
        data.put("totalpage", String.valueOf(totalPage));
        data.put("totalnum", String.valueOf(items.size()));
        // The sublist is copied so the reply does not stay tied to the item list.
        data.put("info", new ArrayList<>(items.subList(from, to)));
        return ok("", data);
    }

    private static void sendJson(HttpExchange exchange, Reply reply) throws IOException {
        JSONObject envelope = new JSONObject(true);
        envelope.put("status", reply.status);
        envelope.put("msg", reply.msg);
        envelope.put("data", reply.data);
        // WriteMapNullValue keeps "data": null in the output, so every envelope has all three
        // keys.
        String json = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue);
        // Non-ASCII as \\uXXXX: the upload path (loopj) looks up "Content-Type" case-sensitively and
        // this server sends it as "Content-type", so the client may decode the body as ISO-8859-1.
        StringBuilder ascii = new StringBuilder(json.length());
        for (char c : json.toCharArray()) {
            if (c < 0x80) {
                ascii.append(c);
            } else {
                ascii.append(String.format("\\u%04x", (int) c));
            }
        }
        send(exchange, 200, "application/json;charset=UTF-8", ascii.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        // The JDK normalizes header names, which is how "Content-Type" goes out as the
        // "Content-type" the earlier comment refers to.
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        // A length of -1 tells the JDK there is no body; otherwise a fixed length is sent.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        // Closing the stream completes the response; handle's close then releases the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /* ---------------------------------------------------------------- requests */

    /** One uploaded file part. */
    private static class Upload {
        /**
         * The form field name of the part; saveFeedback matches it against "files".
         */
        final String name;
        /**
         * The file name as the client gave it in the part's filename attribute, never used as a
         * path here.
         */
        final String fileName;
        final byte[] bytes;

        Upload(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /**
     * A request's parameters: a form body as the app sends it (k=v&k=v, raw UTF-8, split on &
     * and the first =, + kept, %XX decoded only where present), or a multipart/form-data body.
     */
    private static class Form {
        /**
         * A repeated key keeps its last value.
         */
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Upload> uploads = new ArrayList<>();

        /** The parameter's value, null if absent or empty (the app omits empty values). */
        String get(String key) {
            String value = fields.get(key);
            // Empty counts as absent, but a value of spaces does not.
            return isEmpty(value) ? null : value;
        }

        static Form parse(byte[] body, String contentType) {
            Form form = new Form();
            // The boundary may be quoted or not; the regex stops at a quote or semicolon.
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
            // Only a multipart type that also has a boundary is split into parts. Anything else,
            // including a missing header, is read as a UTF-8 url-encoded form whatever charset the
            // header names.
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data") && boundary.find()) {
                form.parseMultipart(body, boundary.group(1).trim());
            } else {
                form.fields.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
            return form;
        }

        static Map<String, String> parseQuery(String text) {
            Map<String, String> map = new LinkedHashMap<>();
            // The image handler passes a null raw query when the URL has none.
            if (text == null) {
                return map;
            }
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                // Splitting on the first "=" lets values contain "=". A pair with no "=" gets an
                // empty value, which get turns into null.
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(percentDecode(key), percentDecode(value));
            }
            return map;
        }

        /** Decodes %XX escapes (UTF-8) and leaves every other character, + included, as it is. */
        static String percentDecode(String s) {
            // Fast path: text with no valid %XX escape is returned unchanged, so "a+b" stays
            // "a+b".
            if (!s.matches("(?s).*%[0-9A-Fa-f]{2}.*")) {
                return s;
            }
            byte[] in = s.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < in.length; i++) {
                // An escape is decoded only if both following bytes are hex digits; "%zz" and a
                // trailing "%4" are copied as they are.
                if (in[i] == '%' && i + 2 < in.length && hex(in[i + 1]) >= 0 && hex(in[i + 2]) >= 0) {
                    // "%25" gives the byte 0x25, so "50%25" decodes to "50%".
                    out.write(hex(in[i + 1]) * 16 + hex(in[i + 2]));
                    i += 2;
                } else {
                    out.write(in[i]);
                }
            }
            // Escaped bytes are joined before UTF-8 decoding, so a character sent as several
            // escapes comes back whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        private static int hex(byte b) {
            // Gives -1 for any byte that is not a hex digit, which is the test used above.
            return Character.digit((char) b, 16);
        }

        /** Reads each part between the boundary lines: text parts as fields, parts with a filename as uploads. */
        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            // Parsing starts at the first delimiter; any preamble before it is skipped.
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                // "--" right after a delimiter marks the closing one, and ends the loop.
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                // Skips the CRLF that ends the delimiter line.
                start += 2;
                int headersEnd = indexOf(body, headerEnd, start);
                // A part's content ends before the CRLF that precedes the next delimiter, so that
                // line break is not part of the bytes.
                int end = indexOf(body, nextDelimiter, start);
                // Missing headers, a missing next delimiter, or a blank line after the next
                // delimiter end the parse; parts already read are kept.
                if (headersEnd < 0 || end < 0 || headersEnd > end) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + headerEnd.length, end);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                // Parts without a name are ignored; parts with a filename become uploads even when
                // they are empty.
                if (name != null) {
                    if (fileName != null) {
                        uploads.add(new Upload(name, fileName, content));
                    } else {
                        fields.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                // Skips the CRLF so that pos lands on the "--" of the next delimiter.
                pos = end + 2;
            }
        }

        private static String attribute(String headers, String key) {
            // The key must follow the start, a semicolon or whitespace, so "name" does not match
            // inside "filename". Only quoted values are found, and case is ignored.
            Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /* ---------------------------------------------------------------- helpers */

    private static boolean isEmpty(String s) {
        // Whitespace is not empty; only null and "" are.
        return s == null || s.isEmpty();
    }

    /** A file beside this class on the class path. */
    private static byte[] resource(String name) {
        // The name is resolved against this class's package on the class path.
        try (InputStream in = AppServer.class.getResourceAsStream(name)) {
            if (in == null) {
                // A missing resource fails loudly instead of serving empty bytes.
                throw new IllegalStateException(name + " is not on the class path beside " + AppServer.class.getName());
            }
            return in.readAllBytes();
        } catch (IOException e) {
            // Read errors are wrapped unchecked, so inside a request handle reports them as a 500.
            throw new IllegalStateException(e);
        }
    }
}
