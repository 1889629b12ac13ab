package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.Store.arr;
import static backend.Store.n;
import static backend.Store.now;
import static backend.Store.o;
import static backend.Store.s;

/**
 * Stand-in for the app's backend (not the real server): the table of endpoints of app.api.ApiService
 * and what each answers. Every answer is the envelope the app's beans read:
 * {"code":200,"msg":..,"message":..,"success":true,"timestamp":..,"serviceTimestamp":..,"data":..}.
 * An unknown or missing token answers code 101 (login expired, which BaseActivity handles), a missing
 * field or a wrong SMS code 400, with the message in msg and message.
 */
final class Routes {

    static final int EXPIRED = 101;
    static final int BAD = 400;
    static final int REFUSED = 403;

    /** One endpoint: gets the request and the signed-in doctor (null on public endpoints). */
    interface Handler {
        Object handle(BackendServer.Call c, JsonObject doctor);
    }

    /** An answer that carries more than data: its own message, code or top-level fields. */
    static final class Env {
        Object data;
        String msg = "操作成功";
        int code = 200;
        JsonObject top = new JsonObject();

        Env(Object data) {
            this.data = data;
        }

        Env top(String k, Object v) {
            top.add(k, Store.j(v));
            return this;
        }
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Store st;
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> signed = new LinkedHashMap<>();

    Routes(Store store) {
        this.st = store;
        account();
        messages();
        follows();
        health();
        inquiry();
        archives();
        personal();
        hospital();
    }

    // ================================================================ dispatch

    JsonElement answer(BackendServer.Call c) {
        String ep = c.endpoint;
        Handler h = open.get(ep);
        boolean auth = false;
        if (h == null) {
            h = signed.get(ep);
            auth = h != null;
        }
        if (h == null) {
            for (Map.Entry<String, Handler> e : signed.entrySet()) {
                if (e.getKey().endsWith("/") && ep.startsWith(e.getKey())) {
                    h = e.getValue();
                    auth = true;
                }
            }
        }
        if (h == null) return null;
        try {
            synchronized (st) {
                JsonObject doctor = auth ? doctor(c) : null;
                Object out = h.handle(c, doctor);
                Env env = out instanceof Env ? (Env) out : new Env(out);
                return envelope(env.code, env.msg, env.data, env.top);
            }
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null, new JsonObject());
        }
    }

    private static JsonObject envelope(int code, String msg, Object data, JsonObject top) {
        JsonObject e = o("code", code, "msg", msg, "message", msg, "success", code == 200,
                "timestamp", String.valueOf(System.currentTimeMillis()), "serviceTimestamp", System.currentTimeMillis());
        for (Map.Entry<String, JsonElement> t : top.entrySet()) e.add(t.getKey(), t.getValue());
        e.add("data", Store.j(data));
        return e;
    }

    /** The doctor whose token the request carries (query, form, JSON, header token or Auth-token). */
    private JsonObject doctor(BackendServer.Call c) {
        String token = c.p("token");
        if (token.isEmpty()) token = c.p("Auth-token");
        JsonObject d = token.isEmpty() ? null : st.first("doctors", "token", token);
        if (d == null) throw new Fail(EXPIRED, "登录已过期，请重新登录");
        return d;
    }

    private void on(String endpoint, Handler h) {
        signed.put(endpoint, h);
    }

    private void pub(String endpoint, Handler h) {
        open.put(endpoint, h);
    }

    // ================================================================ helpers

    private static String need(BackendServer.Call c, String field) {
        String v = c.p(field).trim();
        if (v.isEmpty()) throw new Fail(BAD, "缺少参数：" + field);
        return v;
    }

    /** Numbers stay numbers, other text stays text. */
    private static Object val(String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                return v;
            }
        }
    }

    /** Copies the listed request fields that were sent into the row. */
    private void copy(BackendServer.Call c, JsonObject row, String... fields) {
        for (String f : fields) {
            if (c.params.containsKey(f)) row.add(f, Store.j(val(path(c.p(f)))));
        }
    }

    private static int mid(JsonObject d) {
        return n(d, "managerId");
    }

    /** One page of a list: page numbers start at 1; the size is the pageSize sent, else 10. */
    private static List<JsonObject> page(List<JsonObject> all, BackendServer.Call c, String pageField) {
        return page(all, c, pageField, 10);
    }

    /** As {@link #page(List, BackendServer.Call, String)}, for a list whose screen asks pages of its own size. */
    private static List<JsonObject> page(List<JsonObject> all, BackendServer.Call c, String pageField, int pageSize) {
        int page = Math.max(1, c.i(pageField, 1));
        int size = Math.max(1, c.i("pageSize", pageSize));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static JsonObject copyOf(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    private static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(r.deepCopy());
        return out;
    }

    /** An address under the root; an address already whole stays as it is. */
    private String url(String relative) {
        return relative.startsWith("http") ? relative : st.baseUrl() + relative;
    }

    /** A file address sent back, kept as its path under the root (the doctor's and rescue files are read beside fdsPath). */
    private String path(String address) {
        return address.replace(st.baseUrl(), "");
    }

    private JsonObject patient(String wearUserId) {
        JsonObject p = st.first("patients", "wearUserId", wearUserId);
        if (p == null) p = st.first("patients", "appUserId", wearUserId);
        if (p == null) p = st.first("patients", "deviceId", wearUserId);
        if (p == null) throw new Fail(BAD, "用户不存在");
        return p;
    }

    private JsonObject follow(JsonObject d, String wearUserId) {
        return st.first("follows", "managerId", mid(d), "wearUserId", wearUserId);
    }

    private JsonObject group(JsonObject d, Object groupId) {
        return st.first("groups", "managerId", mid(d), "id", groupId);
    }

    private List<JsonObject> groups(JsonObject d) {
        List<JsonObject> gs = st.where("groups", "managerId", mid(d));
        gs.sort(Comparator.comparingInt(g -> n(g, "sort")));
        return gs;
    }

    /** A day sent as yyyy-M-d (days and months may lack the zero), as yyyy-MM-dd; "" stays "". */
    private static String day(String date) {
        String[] p = date.trim().split("[- :]");
        if (p.length < 3) return date.trim();
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (NumberFormatException e) {
            throw new Fail(BAD, "日期格式错误：" + date);
        }
    }

    private List<JsonObject> healthOf(String wearUserId, String start, String end) {
        List<JsonObject> out = new ArrayList<>();
        String from = day(start), to = day(end);
        for (JsonObject h : st.where("health", "wearUserId", wearUserId)) {
            String t = s(h, "time");
            if ((from.isEmpty() || t.compareTo(from) >= 0) && (to.isEmpty() || t.compareTo(to) <= 0)) {
                out.add(h);
            }
        }
        return out;
    }

    /** The patient's first day with data (yyyy-MM-dd; today when none): where the history month pickers start. */
    private String firstHealthDay(String wearUserId) {
        List<JsonObject> hs = st.where("health", "wearUserId", wearUserId);
        return hs.isEmpty() ? Store.today() : s(hs.get(0), "time");
    }

    /** The worst health icon of the days (1 健康, 2 亚健康, 3 疾病), as a report's healthType. */
    private static String healthType(List<JsonObject> days) {
        int worst = 1;
        for (JsonObject h : days) worst = Math.max(worst, n(h, "icon"));
        return worst >= 3 ? "疾病" : worst == 2 ? "亚健康" : "健康";
    }

    private JsonObject latestHealth(String wearUserId) {
        List<JsonObject> hs = st.where("health", "wearUserId", wearUserId);
        return hs.isEmpty() ? new JsonObject() : hs.get(hs.size() - 1);
    }

    private static double distance(JsonObject p, String lat, String lon) {
        try {
            double lat1 = Double.parseDouble(lat), lon1 = Double.parseDouble(lon);
            if (lat1 == -1 && lon1 == -1) return -0.1; // no location: no distance
            double la1 = Math.toRadians(lat1), lo1 = Math.toRadians(lon1);
            double la2 = Math.toRadians(p.get("lat").getAsDouble()), lo2 = Math.toRadians(p.get("lon").getAsDouble());
            double a = Math.pow(Math.sin((la2 - la1) / 2), 2)
                    + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            return Math.round(6371.0 * 2 * Math.asin(Math.sqrt(a)) * 100) / 100.0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private int unread(JsonObject d, String wearUserId) {
        int count = 0;
        for (JsonObject m : st.where("leaveMessages", "managerId", mid(d), "wearUserId", wearUserId)) {
            if (n(m, "spokesmanStatus") == 0 && n(m, "isRead") == 0) count++;
        }
        return count;
    }

    /**
     * A patient as the lists read one: the follow list, search, nearby, requests and scans each use
     * their own field names for the same patient, so the item carries them all.
     */
    private JsonObject patientItem(JsonObject d, JsonObject p, String lat, String lon) {
        String id = s(p, "wearUserId");
        JsonObject f = d == null ? null : follow(d, id);
        JsonObject rescue = d == null ? null : st.first("rescues", "managerId", mid(d), "userId", id, "dealt", 0);
        // attentionStatus / isship: 1 followed, 3 invited by the doctor (waiting for the patient), 0 neither
        int ship = f != null ? 1 : d != null && st.first("applies", "managerId", mid(d), "wearUserId", id, "status", 3) != null ? 3 : 0;
        double dist = distance(p, lat.isEmpty() ? "39.9" : lat, lon.isEmpty() ? "116.4" : lon);
        int gender = n(p, "gender");
        return o("wearUserId", id, "wearUserName", s(p, "name"), "wearUserGender", gender,
                "wearUserAge", n(p, "age"), "wearUserBirthday", s(p, "birthday"), "wearUserPhone", s(p, "phone"),
                "wearUserMedicalHistory", s(p, "medicalHistory"), "wearUserAlarmInfo", s(p, "alarmInfo"),
                "deviceId", s(p, "deviceId"), "distance", dist, "icon", n(latestHealth(id), "icon"),
                "notSeeMessageAmount", d == null ? 0 : unread(d, id), "remarkInfo", f == null ? "" : s(f, "remarkInfo"),
                "rescueManageId", rescue == null ? 0 : n(rescue, "managerId"), "rescueType", rescue == null ? 0 : n(rescue, "rescueType"),
                "attentionStatus", ship, "isship", ship, "groupId", f == null ? 0 : n(f, "groupId"),
                "userId", id, "appUserId", s(p, "appUserId"), "name", s(p, "name"), "userName", s(p, "name"),
                "username", s(p, "name"), "sex", gender, "gender", gender, "age", n(p, "age"),
                "medicalHistory", s(p, "medicalHistory"), "modle", s(p, "model"), "phone", s(p, "phone"),
                "stature", n(p, "stature"), "weight", n(p, "weight"), "headImg", s(p, "photo"), "photo", s(p, "photo"));
    }

    // ================================================================ account, login, SMS codes

    /** What login answers and the app stores: the doctor's fields, its token as {"token":..}, tag and status. */
    private JsonObject loginData(JsonObject d) {
        JsonObject data = copyOf(d);
        data.remove("password");
        data.remove("consult");
        data.remove("middle");
        data.add("token", o("token", s(d, "token")));
        data.addProperty("fdsPath", st.baseUrl());
        data.addProperty("invitation_html_utl", url("invitation.html"));
        return data;
    }

    /** The doctor's profile as DoctorInfoCallbackBean and its kin read it. */
    private JsonObject profile(JsonObject d) {
        JsonObject data = copyOf(d);
        data.remove("password");
        data.remove("token");
        data.remove("consult");
        data.remove("middle");
        data.addProperty("fdsPath", st.baseUrl());
        data.addProperty("url", url(s(d, "photo")));
        data.addProperty("invitation_html_utl", url("invitation.html"));
        data.add("doctorDetailedInfos", arr(copies(st.where("careers", "managerId", mid(d)))));
        data.add("shareBean", o("shareTitle", s(d, "name") + "医生", "shareInfo", s(d, "majors"),
                "shareIcon", url(s(d, "photo")), "shareUrl", url("doctor.html?managerId=" + mid(d))));
        return data;
    }

    private Env login(JsonObject d) {
        // status (boolean): whether the password is strong enough, which password login checks
        String pw = s(d, "password");
        boolean strong = pw.length() >= 8 && pw.matches(".*[A-Za-z].*") && pw.matches(".*[0-9].*");
        return new Env(loginData(d)).top("status", strong);
    }

    private JsonObject doctorByAccount(String account) {
        JsonObject d = st.first("doctors", "account", account);
        if (d == null) d = st.first("doctors", "phone", account);
        return d;
    }

    private JsonObject newDoctor(String account, String password) {
        int id = (int) st.nextId();
        return st.add("doctors", o("managerId", id, "account", account, "phone", account, "password", password,
                "token", "tk-" + account, "tag", 3, "status", 0, "reviewResultStatus", 0, "officeCert", 0,
                "name", "", "sex", "", "photo", "", "doctorId", "D" + id, "inetUserId", id, "gmtCreate", now(),
                "gmtModified", now(), "loginSource", "app", "locked", false));
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty()) throw new Fail(BAD, "请输入验证码");
        if (!st.useSmsCode(phone, code)) throw new Fail(BAD, "验证码错误");
    }

    private void account() {
        pub("user/gain/code", (c, x) -> {
            st.issueSmsCode(need(c, "account"));
            return null;
        });
        pub("api/auth/sms/send", (c, x) -> {
            st.issueSmsCode(need(c, "phone"));
            return null;
        });
        pub("smsLogin/codeSend", (c, x) -> {
            st.issueSmsCode(need(c, "phone"));
            return o("success", true);
        });
        on("loginoff/sendCode", (c, d) -> {
            st.issueSmsCode(s(d, "account"));
            return null;
        });
        on("smsCode/codeGenerator", (c, d) -> {
            st.issueSmsCode(s(d, "account"));
            return o("success", true);
        });
        // checks the code without using it up: the password reset that follows sends it again
        pub("user/check/code", (c, x) -> {
            if (c.p("code").isEmpty()) throw new Fail(BAD, "请输入验证码");
            if (!c.p("code").equals(st.lastSmsCode(need(c, "account")))) throw new Fail(BAD, "验证码错误");
            return null;
        });
        on("smsCode/codeVerify", (c, d) -> {
            checkCode(s(d, "account"), c.p("code"));
            return o("success", true);
        });
        // 密码登录 (form)
        pub("user/newLogin", (c, x) -> {
            JsonObject d = doctorByAccount(need(c, "account"));
            if (d == null || !s(d, "password").equals(need(c, "password"))) throw new Fail(REFUSED, "账号或密码错误");
            copy(c, d, "phoneBrand", "hmsPushToken", "appVersion", "secretKey");
            return login(d);
        });
        // 登录 (JSON): {"phone","password"} or {"phone","smsCode"}; an unknown phone with its code gets an account
        pub("api/auth/login", (c, x) -> {
            String phone = need(c, "phone");
            JsonObject d = doctorByAccount(phone);
            if (!c.p("smsCode").isEmpty()) {
                checkCode(phone, c.p("smsCode"));
                if (d == null) d = newDoctor(phone, "");
            } else if (d == null || !s(d, "password").equals(need(c, "password"))) {
                throw new Fail(REFUSED, "账号或密码错误");
            }
            return login(d);
        });
        pub("user/newRegister", (c, x) -> {
            String account = need(c, "account");
            if (doctorByAccount(account) != null) throw new Fail(REFUSED, "该手机号已注册");
            newDoctor(account, need(c, "password"));
            return null;
        });
        pub("user/reset/newPassword", (c, x) -> {
            String account = need(c, "account");
            JsonObject d = doctorByAccount(account);
            if (d == null) throw new Fail(REFUSED, "该手机号未注册");
            checkCode(account, c.p("checkCode"));
            d.addProperty("password", need(c, "password"));
            return null;
        });
        on("user/newViaOldPasswordResetPassword", (c, d) -> {
            if (!s(d, "password").equals(c.p("oldPassword"))) throw new Fail(REFUSED, "原密码错误");
            d.addProperty("password", need(c, "newPasswrod"));
            return null;
        });
        on("sys/manager/getManagerPasswordStatus", (c, d) -> o("validResult", !s(d, "password").isEmpty()));
        on("sys/manager/updateManagerPassword", (c, d) -> {
            String pw = need(c, "password");
            if (!pw.equals(c.p("verifyPassword"))) throw new Fail(BAD, "两次输入的密码不一致");
            d.addProperty("password", pw);
            return null;
        });
        // 注销账号: the code sent by loginoff/sendCode removes the doctor and its data
        on("loginoff/clearInfo", (c, d) -> {
            checkCode(s(d, "account"), c.p("code"));
            int id = mid(d);
            st.table("doctors").remove(d);
            for (String t : new String[]{"follows", "groups", "applies", "careers"}) {
                st.removeIf(t, r -> n(r, "managerId") == id);
            }
            return null;
        });
        pub("getInitImg", (c, x) -> st.settings().get("banner"));
        pub("common/version", (c, x) -> st.settings().get("version"));
        pub("common/getAreaData", (c, x) -> o("area", arr(st.table("areas"))));
        on("sys/manager/uploadingDoctorAPPVersion", (c, d) -> {
            copy(c, d, "versionInfo");
            return null;
        });
        on("sys/workbench/initPush", (c, d) -> {
            copy(c, d, "registrationId");
            return null;
        });
        // 腾讯IM
        on("api/im/_gen-user-sign", (c, d) -> {
            String user = c.p("userId").isEmpty() ? s(d, "doctorId") : c.p("userId");
            return o("userId", user, "userSig", "sig-" + user, "sdkAppId", 1400000000);
        });
        on("api/im/checkAccounts", (c, d) -> {
            JsonArray items = new JsonArray();
            String ids = c.json != null && c.json.has("checkItem") ? c.json.get("checkItem").toString() : c.p("userId");
            for (String id : ids.replaceAll("[\\[\\]\"{}]", "").split(",")) {
                if (id.isEmpty()) continue;
                String uid = id.contains(":") ? id.substring(id.indexOf(':') + 1) : id;
                boolean known = st.first("patients", "appUserId", uid) != null || st.first("doctors", "doctorId", uid) != null;
                items.add(o("userId", uid, "accountStatus", known ? "Imported" : "NotImported"));
            }
            return o("resultItem", items);
        });
        on("api/contacts/list", (c, d) -> loginData(d));
        on("api/core/settings/appAudit", (c, d) -> st.settings().has("appAudit") ? st.settings().get("appAudit").getAsInt() : 0);
        on("sys/manager/whetherShowDoctorAppBottomRedDot", (c, d) -> {
            int unreadMsgs = 0;
            for (JsonObject m : st.where("messages", "managerId", mid(d), "isRead", 0)) unreadMsgs++;
            int applies = st.where("applies", "managerId", mid(d), "status", 4).size();
            return o("messageRedDot", unreadMsgs > 0 ? 1 : 0, "unReadCount", unreadMsgs, "applyRedDot", applies > 0 ? 1 : 0,
                    "applyCount", applies, "leaveMessageRedDot", countUnreadBoard(d) > 0 ? 1 : 0);
        });
    }

    private int countUnreadBoard(JsonObject d) {
        int n = 0;
        for (JsonObject m : st.where("leaveMessages", "managerId", mid(d), "spokesmanStatus", 0, "isRead", 0)) n++;
        return n;
    }

    // ================================================================ system messages

    private JsonObject messageItem(JsonObject m) {
        JsonObject out = copyOf(m);
        JsonObject type = st.first("messageTypes", "msgTypeId", s(m, "msgTypeId"));
        out.addProperty("msgTypeName", type == null ? "" : s(type, "msgTypeName"));
        return out;
    }

    private List<JsonObject> messagesOf(JsonObject d) {
        List<JsonObject> ms = st.where("messages", "managerId", mid(d));
        ms.sort(Comparator.comparing((JsonObject m) -> s(m, "gmtCreate")).reversed());
        return ms;
    }

    private void messages() {
        on("sys/message/list", (c, d) -> {
            List<JsonObject> all = messagesOf(d);
            if (!c.p("level").isEmpty()) all.removeIf(m -> m.has("level") && !s(m, "level").equals(c.p("level")));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : page(all, c, "pageNum")) items.add(messageItem(m));
            int unread = 0;
            for (JsonObject m : all) if (n(m, "isRead") == 0) unread++;
            boolean more = Math.max(1, c.i("pageNum", 1)) * Math.max(1, c.i("pageSize", 10)) < all.size();
            return o("oneUnread", unread, "unReadCount", unread,
                    "pageInfo", o("list", arr(items), "total", all.size(), "hasNextPage", more));
        });
        on("sys/message/messageHistoryList", (c, d) -> {
            List<JsonObject> types = new ArrayList<>();
            int unreadAll = 0;
            for (JsonObject t : st.table("messageTypes")) {
                List<JsonObject> ms = messagesOf(d);
                ms.removeIf(m -> !s(m, "msgTypeId").equals(s(t, "msgTypeId")));
                int unread = 0;
                for (JsonObject m : ms) if (n(m, "isRead") == 0) unread++;
                unreadAll += unread;
                JsonObject last = ms.isEmpty() ? new JsonObject() : ms.get(0);
                types.add(o("msgTypeId", n(t, "msgTypeId"), "msgTypeName", s(t, "msgTypeName"),
                        "messageSource", s(t, "messageSource"), "icon", s(t, "icon"), "msgContent", s(last, "content"),
                        "msgRecentTime", s(last, "gmtCreate"), "msgCount", unread));
            }
            return o("sysMessage", arr(types), "unReadCount", unreadAll);
        });
        on("sys/message/messageInfoList", (c, d) -> {
            List<JsonObject> ms = messagesOf(d);
            if (!c.p("msgTypeId").isEmpty()) ms.removeIf(m -> !s(m, "msgTypeId").equals(c.p("msgTypeId")));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : page(ms, c, "pageNum")) items.add(messageItem(m));
            return items;
        });
        on("sys/message/query", (c, d) -> {
            JsonObject m = st.first("messages", "managerId", mid(d), "messageId", need(c, "messageId"));
            if (m == null) throw new Fail(BAD, "消息不存在");
            m.addProperty("isRead", 1);
            return messageItem(m);
        });
        // the chosen ids joined with ";", or (全部已读) the category's msgTypeId
        on("sys/message/updateMessageReaded", (c, d) -> {
            for (String id : need(c, "messageId").split(";")) {
                JsonObject m = st.first("messages", "managerId", mid(d), "messageId", id.trim());
                for (JsonObject r : m != null ? List.of(m) : st.where("messages", "managerId", mid(d), "msgTypeId", id.trim())) {
                    r.addProperty("isRead", 1);
                }
            }
            return null;
        });
        Handler remove = (c, d) -> {
            List<String> ids = List.of(need(c, "messageId").split(";"));
            st.removeIf("messages", m -> n(m, "managerId") == mid(d) && ids.contains(s(m, "messageId")));
            return null;
        };
        on("sys/message/updateMessageRemove", remove);
        on("sys/message/removeMessage", (c, d) -> {
            if (!"0".equals(c.p("messageId"))) return remove.handle(c, d);
            st.removeIf("messages", m -> n(m, "managerId") == mid(d)); // messageId 0: all of the doctor's messages (清空)
            return null;
        });
        on("sys/message/removeTypeMessage", (c, d) -> {
            String type = c.p("msgTypeId");
            st.removeIf("messages", m -> n(m, "managerId") == mid(d) && (type.isEmpty() || s(m, "msgTypeId").equals(type)));
            return null;
        });
        on("share/info", (c, d) -> {
            JsonObject news = st.first("news", "id", need(c, "informationId"));
            if (news == null) throw new Fail(BAD, "资讯不存在");
            return news;
        });
    }

    // ================================================================ follows, groups, board, rescue, chronic

    private JsonObject settingOf(JsonObject d, String wearUserId) {
        JsonObject p = patient(wearUserId);
        JsonObject f = follow(d, wearUserId);
        JsonObject g = f == null ? null : group(d, s(f, "groupId"));
        return o("wearUserId", wearUserId, "userName", s(p, "name"), "remarkInfo", f == null ? "" : s(f, "remarkInfo"),
                "groupId", f == null ? 0 : n(f, "groupId"), "groupName", g == null ? "" : s(g, "name"),
                "lowValue", f == null ? "" : s(f, "lowValue"), "highValue", f == null ? "" : s(f, "highValue"),
                "alarmConfig", f == null || !f.has("alarmConfig") ? "" : s(f, "alarmConfig"));
    }

    private JsonObject addFollow(JsonObject d, String wearUserId, String groupId) {
        patient(wearUserId);
        JsonObject f = follow(d, wearUserId);
        if (f == null) {
            List<JsonObject> gs = groups(d);
            String g = groupId.isEmpty() || "0".equals(groupId) ? (gs.isEmpty() ? "0" : s(gs.get(0), "id")) : groupId;
            f = st.add("follows", o("id", st.nextId(), "managerId", mid(d), "wearUserId", wearUserId, "groupId", val(g),
                    "remarkInfo", "", "lowValue", "", "highValue", "", "createTime", now()));
        } else if (!groupId.isEmpty() && !"0".equals(groupId)) {
            f.add("groupId", Store.j(val(groupId)));
        }
        // a pending request of this patient is settled by following
        for (JsonObject a : st.where("applies", "managerId", mid(d), "wearUserId", wearUserId)) a.addProperty("status", 1);
        return f;
    }

    private JsonObject sessionItem(JsonObject d, String wearUserId) {
        JsonObject p = patient(wearUserId);
        List<JsonObject> ms = st.where("leaveMessages", "managerId", mid(d), "wearUserId", wearUserId);
        JsonObject last = ms.isEmpty() ? new JsonObject() : ms.get(ms.size() - 1);
        return o("wearUserId", wearUserId, "appUserId", s(p, "appUserId"), "userName", s(p, "name"),
                "headImg", s(p, "photo"), "sex", n(p, "gender"), "msgContent", s(last, "content"),
                "msgRecentTime", s(last, "createTime"), "msgCount", unread(d, wearUserId), "state", 1, "ctype", 1,
                "managerId", mid(d));
    }

    private JsonObject sessions(JsonObject d) {
        List<String> ids = new ArrayList<>();
        for (JsonObject m : st.where("leaveMessages", "managerId", mid(d))) {
            if (!ids.contains(s(m, "wearUserId"))) ids.add(s(m, "wearUserId"));
        }
        List<JsonObject> items = new ArrayList<>();
        for (String id : ids) items.add(sessionItem(d, id));
        items.sort(Comparator.comparing((JsonObject i) -> s(i, "msgRecentTime")).reversed());
        return o("userSessionList", arr(items), "userUndoCount", countUnreadBoard(d));
    }

    /** The message board of one patient: its messages, oldest first, the newest page last. */
    private JsonObject board(BackendServer.Call c, JsonObject d) {
        String wid = need(c, "wearUserId");
        JsonObject p = patient(wid);
        List<JsonObject> ms = st.where("leaveMessages", "managerId", mid(d), "wearUserId", wid);
        int size = Math.max(1, c.i("pageSize", 20));
        int page = Math.max(1, c.i("pageNo", 1));
        int to = Math.max(0, ms.size() - (page - 1) * size);
        List<JsonObject> items = copies(ms.subList(Math.max(0, to - size), to));
        for (JsonObject m : ms) if (n(m, "spokesmanStatus") == 0) m.addProperty("isRead", 1);
        JsonObject h = latestHealth(wid);
        JsonObject detail = o("wearUserId", wid, "wearUserName", s(p, "name"), "age", n(p, "age"), "sex", n(p, "gender"),
                "height", n(p, "stature"), "weight", n(p, "weight"), "medicineHistory", s(p, "medicalHistory"),
                "photo", s(p, "photo"), "healthTitle", "健康状况", "nickNameId", 0, "isSugar", 1,
                "url", url("health.html"), "historyDataUrl", url("history.html"),
                "aboutIllnessUrl", url("illness.html"), "aboutOrganUrl", url("organ.html"),
                "calendarStartTime", firstHealthDay(wid), "startTime", s(h, "time"));
        JsonObject data = sessions(d);
        data.add("userMsgList", arr(items));
        data.add("healthInfoDetail", detail);
        data.addProperty("appUserName", s(p, "name"));
        data.addProperty("wearUserName", s(p, "name"));
        data.addProperty("bindState", follow(d, wid) == null ? 0 : 1);
        data.addProperty("countDownStatus", 0);
        data.addProperty("countDownEndSeconds", -1); // no countdown: the board counts down any other value
        data.addProperty("healthReportState", 1);
        data.addProperty("switchOpen", 1);
        data.addProperty("staticResourcePrefix", st.baseUrl() + "andun-backstage/"); // the bucket, as an object store on an IP endpoint names it (path style)
        return data;
    }

    private JsonObject chronicItem(JsonObject r) {
        JsonObject out = copyOf(r);
        JsonObject p = patient(s(r, "wearUserId"));
        out.addProperty("userName", s(p, "name"));
        out.addProperty("sex", String.valueOf(n(p, "gender")));
        out.addProperty("age", n(p, "age"));
        out.addProperty("height", n(p, "stature"));
        out.addProperty("weight", n(p, "weight"));
        out.addProperty("medicineHistory", s(p, "medicalHistory"));
        return out;
    }

    private JsonObject chronicList(BackendServer.Call c, List<JsonObject> rows) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject r : page(rows, c, "pageNo")) items.add(chronicItem(r));
        return o("count", rows.size(), "pageList", arr(items));
    }

    private JsonObject rescueItem(JsonObject r) {
        JsonObject p = patient(s(r, "userId"));
        JsonObject out = copyOf(r);
        int gender = n(p, "gender");
        out.addProperty("rescueManageId", n(r, "managerId"));
        out.addProperty("name", s(p, "name"));
        out.addProperty("userName", s(p, "name"));
        out.addProperty("sex", gender);
        out.addProperty("gender", gender);
        out.addProperty("age", n(p, "age"));
        out.addProperty("stature", n(p, "stature"));
        out.addProperty("weight", n(p, "weight"));
        out.addProperty("modle", s(p, "model"));
        out.addProperty("medicalHistory", s(p, "medicalHistory"));
        out.addProperty("fdsPath", st.baseUrl());
        out.addProperty("distance", distance(p, "39.9", "116.4"));
        return out;
    }

    private void follows() {
        on("sys/attention/userHome", (c, d) -> {
            List<JsonObject> gs = new ArrayList<>();
            for (JsonObject g : groups(d)) {
                JsonObject item = copyOf(g);
                item.addProperty("groupName", s(g, "name"));
                item.addProperty("userCount", st.where("follows", "managerId", mid(d), "groupId", s(g, "id")).size());
                gs.add(item);
            }
            copy(c, d, "lon", "lat", "registrationId");
            return o("attentionGroup", arr(gs), "countAttention", st.where("follows", "managerId", mid(d)).size(),
                    "countTask", st.where("rescues", "managerId", mid(d), "dealt", 0).size());
        });
        on("sys/attention/userList", (c, d) -> {
            String g = c.p("groupId");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject f : st.where("follows", "managerId", mid(d))) {
                if (g.isEmpty() || "0".equals(g) || g.equals(s(f, "groupId"))) {
                    items.add(patientItem(d, patient(s(f, "wearUserId")), s(d, "lat"), s(d, "lon")));
                }
            }
            return o("attentionList", arr(items), "countTask", st.where("rescues", "managerId", mid(d), "dealt", 0).size(),
                    "AboutBloodPress", url("about/bp.html"), "AboutBloodSugar", url("about/bs.html"),
                    "AboutIllness", url("about/illness.html"));
        });
        on("sys/attention/searchUserByKeyWord", (c, d) -> {
            String key = need(c, "inputKeyWord").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : st.table("patients")) {
                if (s(p, "name").toLowerCase(Locale.ROOT).contains(key) || s(p, "phone").contains(key)
                        || s(p, "deviceId").contains(key) || s(p, "wearUserId").equalsIgnoreCase(key)) {
                    found.add(patientItem(d, p, "", ""));
                }
            }
            return page(found, c, "pageNo");
        });
        on("sys/attention/userScanInfo", (c, d) -> {
            JsonObject p = st.first("patients", "deviceId", need(c, "deviceId"));
            if (p == null) throw new Fail(BAD, "设备不存在");
            return patientItem(d, p, "", "");
        });
        on("sys/manager/inLineDeviceIdSearchWearUser", (c, d) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : st.where("patients", "deviceId", need(c, "deviceId"))) found.add(patientItem(d, p, "", ""));
            return found;
        });
        on("sys/manager/areaScopeUser", (c, d) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : st.table("patients")) {
                if (p.has("lat")) items.add(patientItem(d, p, c.p("lat"), c.p("lon")));
            }
            items.sort(Comparator.comparingDouble(i -> i.get("distance").getAsDouble()));
            return page(items, c, "pageNumber");
        });
        on("sys/manager/doctorAttentionHistory", (c, d) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : st.where("attentionHistory", "managerId", mid(d))) {
                JsonObject item = patientItem(d, patient(s(a, "wearUserId")), "", "");
                item.addProperty("shipId", n(a, "id"));
                item.addProperty("createTime", s(a, "createTime"));
                items.add(item);
            }
            return page(items, c, "pageNum");
        });
        // 关注申请: status 1 accepted, 2 refused, 3 asked by the doctor, 4 asked by the patient (waiting)
        on("sys/manager/getApplyFollowListIteration", (c, d) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : st.where("applies", "managerId", mid(d))) {
                JsonObject item = patientItem(d, patient(s(a, "wearUserId")), "", "");
                item.addProperty("shipId", n(a, "shipId"));
                item.addProperty("status", n(a, "status"));
                item.addProperty("createTime", s(a, "createTime"));
                items.add(item);
            }
            return page(items, c, "pageNum");
        });
        on("sys/manager/deleteRelationship", (c, d) -> {
            String ship = need(c, "shipId");
            if (st.removeIf("applies", a -> n(a, "managerId") == mid(d) && s(a, "shipId").equals(ship)) == 0) {
                throw new Fail(BAD, "申请不存在");
            }
            return null;
        });
        on("sys/attention/userJoin", (c, d) -> {
            JsonObject f = addFollow(d, need(c, "wearUserId"), c.p("groupId"));
            copy(c, f, "lowValue", "highValue");
            return null;
        });
        // 邀请关注 asks the patient: the invitation waits (status 3) until the patient accepts
        on("sys/manager/doctorFollowNew", (c, d) -> {
            String wid = need(c, "wearUserId");
            patient(wid);
            st.add("applies", o("shipId", st.nextId(), "managerId", mid(d), "wearUserId", wid, "status", 3, "createTime", now()));
            return null;
        });
        Handler unfollow = (c, d) -> {
            String wid = need(c, "wearUserId");
            JsonObject before = settingOf(d, wid);
            JsonObject f = follow(d, wid);
            if (f == null) throw new Fail(BAD, "未关注该用户");
            st.table("follows").remove(f);
            st.add("attentionHistory", o("id", st.nextId(), "managerId", mid(d), "wearUserId", wid, "createTime", now()));
            return before;
        };
        // 取消邀请 withdraws a waiting invitation; otherwise it unfollows (取消关注)
        on("sys/manager/doctorCancelFollowIteration", (c, d) -> {
            String wid = need(c, "wearUserId");
            if (st.removeIf("applies", a -> n(a, "managerId") == mid(d) && s(a, "wearUserId").equals(wid) && n(a, "status") == 3) > 0) {
                return null;
            }
            return unfollow.handle(c, d);
        });
        on("sys/manager/doctorRelieveFollow", unfollow);
        on("sys/manager/getWearUserIsBind", (c, d) -> o("bindState", follow(d, need(c, "wearUserId")) == null ? 0 : 1));
        // the doctor answers a patient's waiting request: type 1 accepts (follows), 2 refuses
        on("sys/manager/whetherBuildRelation", (c, d) -> {
            String wid = need(c, "wearUserId");
            List<JsonObject> asks = st.where("applies", "managerId", mid(d), "wearUserId", wid, "status", 4);
            if (asks.isEmpty()) throw new Fail(BAD, "申请不存在");
            int type = c.i("type", 0);
            if (type == 1) addFollow(d, wid, "");
            else if (type == 2) for (JsonObject a : asks) a.addProperty("status", 2);
            else throw new Fail(BAD, "操作类型错误");
            return null;
        });
        on("sys/attention/userChangeGroup", (c, d) -> {
            JsonObject f = follow(d, need(c, "wearUserId"));
            String g = need(c, "groupId");
            if (f == null) throw new Fail(BAD, "未关注该用户");
            if (group(d, g) == null) throw new Fail(BAD, "分组不存在");
            f.add("groupId", Store.j(val(g)));
            return null;
        });
        on("sys/attention/modifyUserRemarkInfo", (c, d) -> {
            JsonObject f = follow(d, need(c, "wearUserId"));
            if (f == null) throw new Fail(BAD, "未关注该用户");
            f.addProperty("remarkInfo", c.p("remarkInfo"));
            return null;
        });
        // 预警值
        on("sys/chronic/updateBsAlarmPoint", (c, d) -> {
            JsonObject f = follow(d, need(c, "wearUserId"));
            if (f == null) throw new Fail(BAD, "未关注该用户");
            f.add("lowValue", Store.j(val(need(c, "lowValue"))));
            f.add("highValue", Store.j(val(need(c, "highValue"))));
            return null;
        });
        on("sys/chronic/configDetail", (c, d) -> settingOf(d, need(c, "wearUserId")));
        // 分组
        on("sys/attention/group/list", (c, d) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : groups(d)) {
                JsonObject item = copyOf(g);
                item.addProperty("groupName", s(g, "name"));
                item.addProperty("userCount", st.where("follows", "managerId", mid(d), "groupId", s(g, "id")).size());
                out.add(item);
            }
            return out;
        });
        on("sys/attention/group/add", (c, d) -> {
            String name = need(c, "name");
            if (st.first("groups", "managerId", mid(d), "name", name) != null) throw new Fail(BAD, "分组名称已存在");
            JsonObject g = st.add("groups", o("id", st.nextId(), "managerId", mid(d), "name", name, "sort", groups(d).size() + 1));
            return copyOf(g);
        });
        on("sys/attention/group/update", (c, d) -> {
            JsonObject g = group(d, need(c, "groupId"));
            if (g == null) throw new Fail(BAD, "分组不存在");
            g.addProperty("name", need(c, "name"));
            return null;
        });
        on("sys/attention/group/delete", (c, d) -> {
            JsonObject g = group(d, need(c, "groupId"));
            if (g == null) throw new Fail(BAD, "分组不存在");
            st.table("groups").remove(g);
            List<JsonObject> rest = groups(d);
            for (JsonObject f : st.where("follows", "managerId", mid(d), "groupId", s(g, "id"))) {
                f.add("groupId", rest.isEmpty() ? Store.j(0) : rest.get(0).get("id"));
            }
            return null;
        });
        on("sys/attention/group/moveSort", (c, d) -> {
            int sort = 1;
            for (String id : need(c, "groupIds").split(",")) {
                JsonObject g = group(d, id.trim());
                if (g != null) g.addProperty("sort", sort++);
            }
            return null;
        });
        // 留言板
        on("consulation/getUserSessionList", (c, d) -> {
            JsonObject all = sessions(d);
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : all.getAsJsonArray("userSessionList")) items.add(e.getAsJsonObject());
            all.add("userSessionList", arr(page(items, c, "pageNo")));
            return all;
        });
        on("consulation/getUserSessionListByWearUserId", (c, d) -> {
            String wid = need(c, "wearUserId");
            JsonObject data = sessions(d);
            JsonArray one = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("userSessionList")) {
                if (wid.equals(s(e.getAsJsonObject(), "wearUserId"))) one.add(e);
            }
            data.add("userSessionList", one);
            return data;
        });
        on("consulation/getSessionDetails", this::board);
        on("consulation/concatUserByDoctor", this::board);
        on("consulation/getUnreadMessageTotal", (c, d) -> unread(d, need(c, "wearUserId")));
        on("sys/manager/insertUserMessageContent", (c, d) -> {
            String wid = need(c, "wearUserId");
            JsonObject p = patient(wid);
            JsonObject m = st.add("leaveMessages", o("id", st.nextId(), "managerId", mid(d), "wearUserId", wid,
                    "appUserId", c.p("appUserId").isEmpty() ? s(p, "appUserId") : c.p("appUserId"),
                    "content", need(c, "content"), "type", c.i("type", 0), "spokesmanStatus", 1, "isRead", 1,
                    "name", s(d, "name"), "photo", url(s(d, "photo")), "sex", s(d, "sex"), "createTime", now()));
            return copyOf(m);
        });
        on("sys/manager/deleteLeaveMsg", (c, d) -> {
            String wid = need(c, "wearUserId");
            st.removeIf("leaveMessages", m -> n(m, "managerId") == mid(d) && s(m, "wearUserId").equals(wid));
            return o("managerId", mid(d));
        });
        on("sys/manager/complaintUserMessage", (c, d) -> {
            st.add("complaints", o("id", st.nextId(), "managerId", mid(d), "wearUserId", need(c, "wearUserId"),
                    "appUserId", c.p("appUserId"), "message", c.p("message"), "createTime", now())); // 举报 sends an empty message
            return null;
        });
        // 救助: rescues a patient's SOS opened; dealt 0 waiting, 1 done
        on("sys/rescue/selectRescueUnDealList", (c, d) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : st.where("rescues", "managerId", mid(d), "dealt", 0)) items.add(rescueItem(r));
            return o("unDeal", items.size(), "nearbyDtoList", arr(items));
        });
        on("sys/rescue/selectRescueFinishList", (c, d) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : st.where("rescues", "managerId", mid(d), "dealt", 1)) items.add(rescueItem(r));
            items.sort(Comparator.comparing((JsonObject r) -> s(r, "managerRescueEndTime")).reversed());
            return o("unDeal", st.where("rescues", "managerId", mid(d), "dealt", 0).size(),
                    "nearbyDtoList", arr(page(items, c, "pageNo")));
        });
        // 参与救助: the open rescue (rescueType 2 or 4, open to join) becomes the doctor's own, in progress (1)
        on("sys/rescue/insertRescue", (c, d) -> {
            String wid = need(c, "userId");
            patient(wid);
            JsonObject open = st.first("rescues", "managerId", mid(d), "userId", wid, "dealt", 0);
            if (open == null) {
                st.add("rescues", o("id", st.nextId(), "managerId", mid(d), "userId", wid, "dealt", 0, "rescueType", 1,
                        "visceraName", "心脏", "time", now(), "createTime", now(), "managerRescueStartTime", now(),
                        "managerRescueStatus", 0, "managerRescueResult", "", "managerRescuePicture", ""));
            } else if (n(open, "rescueType") != 1) {
                open.addProperty("rescueType", 1);
                open.addProperty("managerRescueStartTime", now());
            }
            return detail(d, wid);
        });
        // managerRescueType 2 interrupts, 3 finishes with a result (sent without one, it answers 3: the
        // feedback follows from RescueDisposalActivity); the answer's data is that type
        on("sys/rescue/updateRescue", (c, d) -> {
            JsonObject r = c.p("id").isEmpty()
                    ? st.first("rescues", "managerId", mid(d), "userId", need(c, "userId"), "dealt", 0)
                    : st.first("rescues", "managerId", mid(d), "id", c.p("id"));
            if (r == null) throw new Fail(BAD, "救助记录不存在");
            int type = c.i("managerRescueType", 3);
            if (type == 3) {
                if (c.p("managerRescueResult").isEmpty()) return type;
                copy(c, r, "managerRescueResult", "managerRescueStatus");
                r.addProperty("managerRescuePicture", path(c.p("managerRescuePicture")));
            }
            r.addProperty("managerRescueType", type);
            r.addProperty("managerRescueEndTime", now());
            r.addProperty("managerRescueTime", now());
            r.addProperty("dealt", 1);
            return type;
        });
        // 慢病: alarms of followed patients; dealStatus 0 waiting, 1 done, 2 cancelled. The list asks
        // status 0 (待处理) or 1 (已结束: done and cancelled); count is the number waiting, on both tabs
        on("sys/chronic/diseaseList", (c, d) -> {
            List<JsonObject> rows = st.where("chronic", "managerId", mid(d));
            if (!c.p("status").isEmpty()) rows.removeIf(r -> (n(r, "dealStatus") == 0) != "0".equals(c.p("status")));
            JsonObject out = chronicList(c, rows);
            out.addProperty("count", st.where("chronic", "managerId", mid(d), "dealStatus", 0).size());
            return out;
        });
        on("sys/chronic/personaliseAlarm", (c, d) ->
                chronicList(c, st.where("chronic", "managerId", mid(d), "wearUserId", need(c, "wearUserId"))));
        on("sys/chronic/getDiseaseDetail", (c, d) -> {
            JsonObject r = st.first("chronic", "managerId", mid(d), "id", need(c, "id"));
            if (r == null) throw new Fail(BAD, "记录不存在");
            return chronicItem(r);
        });
        on("sys/chronic/diseaseDealBreak", (c, d) -> {
            JsonObject r = st.first("chronic", "managerId", mid(d), "id", need(c, "id"));
            if (r == null) throw new Fail(BAD, "记录不存在");
            r.addProperty("dealStatus", 2);
            r.addProperty("dealProgress", "已取消");
            return null;
        });
        on("sys/chronic/diseaseDealFinish", (c, d) -> {
            JsonObject r = st.first("chronic", "managerId", mid(d), "id", need(c, "id"));
            if (r == null) throw new Fail(BAD, "记录不存在");
            r.addProperty("dealResult", need(c, "dealResult"));
            // the symptom is sent as its id and shown as its name
            r.addProperty("userSymPtom", s(st.first("symptoms", "id", c.p("userSympthom")), "name"));
            r.addProperty("dealStatus", 1);
            r.addProperty("dealProgress", "已完成");
            r.addProperty("dealTime", now());
            return null;
        });
        on("sys/chronic/userSympthomList", (c, d) -> st.table("symptoms"));
        on("health/contant/list", (c, d) -> o("contacts", arr(copies(st.where("contacts", "userId", need(c, "userId"))))));
        on("sys/doctorServiceHistory/selectDoctorServiceHistoryList", (c, d) -> {
            List<JsonObject> rows = st.where("services", "managerId", mid(d));
            if (!c.p("wearUserId").isEmpty()) rows.removeIf(r -> !s(r, "wearUserId").equals(c.p("wearUserId")));
            if (!c.p("serviceType").isEmpty() && !"0".equals(c.p("serviceType"))) rows.removeIf(r -> !s(r, "serviceType").equals(c.p("serviceType")));
            List<String> statuses = List.of(c.p("appointmentStatusList").replaceAll("[\\[\\] ]", "").split(","));
            if (!c.p("appointmentStatusList").isEmpty()) rows.removeIf(r -> !statuses.contains(s(r, "appointmentStatus")));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : page(rows, c, "pageNo")) {
                JsonObject item = copyOf(r);
                JsonObject p = patient(s(r, "wearUserId"));
                item.addProperty("username", s(p, "name"));
                item.addProperty("gender", n(p, "gender"));
                item.addProperty("modle", s(p, "model"));
                item.addProperty("taskInfoUrl", url("task.html"));
                items.add(item);
            }
            return items;
        });
        // the number of service records still waiting (appointmentStatus 0)
        on("sys/doctorServiceHistory/selectDoctorServiceHistoryCount", (c, d) ->
                st.where("services", "managerId", mid(d), "appointmentStatus", 0).size());
        on("sys/doctorServiceHistory/updateDoctorServiceHistoryStauts", (c, d) -> {
            JsonObject r = st.first("services", "managerId", mid(d), "id", need(c, "id"));
            if (r == null) throw new Fail(BAD, "服务记录不存在");
            r.add("appointmentStatus", Store.j(val(need(c, "appointmentStatus"))));
            return copyOf(r);
        });
        on("sys/doctorServiceHistory/updateDoubtHistoryIsRead", (c, d) -> {
            JsonObject r = st.first("services", "managerId", mid(d), "id", need(c, "serviceId"));
            if (r == null) throw new Fail(BAD, "服务记录不存在");
            for (JsonElement q : r.has("doubtHistoryList") ? r.getAsJsonArray("doubtHistoryList") : new JsonArray()) {
                q.getAsJsonObject().addProperty("isRead", 1);
            }
            return copyOf(r);
        });
    }

    // ================================================================ patient detail, health data, reports

    private JsonObject wearUser(JsonObject p) {
        String id = s(p, "wearUserId");
        return o("wearUserId", id, "username", s(p, "name"), "nickName", s(p, "name"), "nickNameId", s(p, "appUserId"),
                "gender", n(p, "gender"), "age", n(p, "age"), "birthday", s(p, "birthday"), "stature", n(p, "stature"),
                "weight", n(p, "weight"), "medicalHistory", s(p, "medicalHistory"), "vip", 1, "alarmCount", 0,
                "attemtonLevel", 1, "warningTime", "", "useDueTime", "", "isInsurance", 0,
                "healthDetailUrl", url("health.html"), "shareInfo", s(p, "name") + "的健康数据",
                "shareIcon", url("icon.png"), "shareTitle", "健康数据");
    }

    /** A patient's detail (AttentionDetailCallbackBean): the patient, the latest vitals and the follow state. */
    private JsonObject detail(JsonObject d, String wid) {
        JsonObject p = patient(wid);
        JsonObject h = latestHealth(wid);
        JsonObject vo = o("wearUserId", wid, "username", s(p, "name"), "age", n(p, "age"), "address", s(p, "address"),
                "today", s(h, "time"), "bpTheHighest", s(h, "sbp"), "bpminimum", s(h, "dbp"),
                "bpTheHighest1", s(h, "sbp"), "bpminimum1", s(h, "dbp"), "hrTheHighest", s(h, "hr"), "hrminimum", s(h, "hr"),
                "hrTheHighest1", s(h, "hr"), "hrminimum1", s(h, "hr"), "boTheHighest", s(h, "bo"), "bominimum", s(h, "bo"),
                "boTheHighest1", s(h, "bo"), "bominimum1", s(h, "bo"), "heartRateCount", 24, "dayHeartRateCount", 24,
                "calendarStartTime", firstHealthDay(wid),
                "dayBloodPressureCount", 6, "dayBloodOxygenCount", 6, "bpCount", "6", "boCount", "6",
                "healthCondition", n(h, "icon"), "deviceStatus", 1, "adornStatus", 1, "electricity", 80, "positioning", 1,
                "isSugar", 1, "isTemperature", 1, "whetherVip", 1, "deviceVersion", s(p, "model"),
                "healthDetailUrl", url("health.html"), "exerciseUrl", url("exercise.html"),
                "healthDays", o("health", 20, "subHealth", 6, "illness", 2, "warning", 1, "healthUnknown", 1),
                "sugar", o("sugarData", s(h, "bs"), "sugarDataTime", s(h, "time"), "sugarLastData", s(h, "bs"),
                        "sugarLastDataTime", s(h, "time"), "sugarYesterdayData", s(h, "bs"), "sugarYesterdayTime", s(h, "time")),
                "temperatureVo", o("temperatureData", s(h, "temperature"), "temperatureDataTime", s(h, "time"),
                        "shareUrl", url("temperature.html"), "shareInfo", "", "shareIcon", "", "shareTitle", "体温"));
        JsonObject f = d == null ? null : follow(d, wid);
        JsonObject rescue = d == null ? null : st.first("rescues", "managerId", mid(d), "userId", wid, "dealt", 0);
        return o("attentionState", f != null, "mainAccountAppUserId", s(p, "appUserId"), "healthVo", vo,
                "healthWearUser", wearUser(p), "wearService", o("wearUserId", wid, "isVip", 1, "isBp", 1, "isBo", 1,
                        "isPregnant", n(p, "gender") == 2 ? 1 : 0, "isCancer", tumour(p), "isDiseasePrediction", 1, "isBreathe", 1),
                "totalHealth", totalHealth(p), "rescueCheckResult", rescue == null ? 0 : 1,
                "hasNewMsg", d == null ? 0 : unread(d, wid), "ispregnant", p.has("pregnant") && p.get("pregnant").getAsBoolean(),
                "pregnantState", 0, "femaleVersionCondition", n(p, "gender") == 2,
                "analysisUrl", url("analysis.html"), "historyDataUrl", url("history.html"),
                "AboutIllness", url("about/illness.html"), "pregnantReportPrefix", url("pregnant/report"),
                "pregnantReqPrefix", url("pregnant/"), "pregnantPageEnum", new JsonArray(), "pregnantReportEnum", new JsonArray());
    }

    /** The cards of a patient's detail page (AttentionUserDetailActivity reads every one): name, title. */
    private static final String[] CARDS = {"aerobicShare", "运动分享", "bloodLipids", "血脂", "bloodLipidsAnswer", "血脂分析",
            "emotionAnswer", "情绪洞察", "mindfulnessAnswer", "正念冥想", "organSleepingAnswer", "器官睡眠分析",
            "pressureAnswer", "压力冥想", "psychologicalAnswer", "洞察分析", "senseSleepingAnswer", "感觉睡眠分析",
            "sleepingShare", "睡眠助手", "sportAdviceMap", "运动建议", "stressView", "心理压力洞察", "uricAcid", "尿酸",
            "uricAcidAnswer", "尿酸分析", "vascularAnswer", "血管硬化", "vascularState", "血管状态",
            "disease", "疾病风险", "cancerPro", "肿瘤风险评估"};

    private static int tumour(JsonObject p) {
        return p.has("vitals") && p.getAsJsonObject("vitals").has("tumour") ? 1 : 0;
    }

    private JsonObject totalHealth(JsonObject p) {
        JsonObject total = new JsonObject();
        for (int i = 0; i + 1 < CARDS.length; i += 2) {
            total.add(CARDS[i], o("title", CARDS[i + 1], "url", url("cards/" + CARDS[i] + ".html"),
                    "shareTitle", s(p, "name") + "的" + CARDS[i + 1], "shareInfo", CARDS[i + 1], "shareIcon", url("icon.png")));
        }
        total.getAsJsonObject("cancerPro").addProperty("isTumour", tumour(p));
        return total;
    }

    private JsonObject healthDate(JsonObject h) {
        JsonObject out = copyOf(h);
        out.addProperty("value", s(h, "sbp") + "/" + s(h, "dbp"));
        out.addProperty("actual", s(h, "hr"));
        return out;
    }

    /** A patient's reports, each with its page's whole address (the app appends its own query). */
    private List<JsonObject> reportsOf(String wid, String kind) {
        List<JsonObject> rs = st.where("reports", "wearUserId", wid);
        if (kind != null) rs.removeIf(r -> !kind.equals(s(r, "reportKind")));
        List<JsonObject> out = copies(rs);
        for (JsonObject r : out) r.addProperty("url", url(s(r, "url")));
        return out;
    }

    private void health() {
        on("health/query", (c, d) -> detail(d, need(c, "userId")));
        on("health/history/list", (c, d) -> {
            String wid = need(c, "userId");
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject h : healthOf(wid, c.p("startDate"), c.p("endDate"))) days.add(healthDate(h));
            return o("dateList", arr(days), "healthData", url("history.html"),
                    "shareIcon", url("icon.png"), "shareInfo", "健康数据", "shareTitle", "健康数据历史");
        });
        on("health/history", (c, d) -> {
            String wid = need(c, "userId");
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject h : healthOf(wid, c.p("startDate"), c.p("endDate"))) days.add(healthDate(h));
            return o("dateList", arr(days), "actual", url("analysis.html"),
                    "AboutIllness", url("about/illness.html"), "AboutOrgan", url("about/organ.html"),
                    "shareIcon", url("icon.png"), "shareInfo", "月度分析", "shareTitle", "月度分析");
        });
        on("health/hr", (c, d) -> {
            String wid = need(c, "userId");
            JsonObject p = patient(wid);
            JsonObject day = null;
            for (JsonObject h : healthOf(wid, c.p("date"), c.p("date"))) day = h;
            JsonObject data = o("AboutBloodPress", url("about/bp.html"), "AboutBloodSugar", url("about/bs.html"),
                    "healthDetailUrlPregnant", url("pregnant/health.html"), "healthWearUserBean", wearUser(p));
            if (day != null) data.add("dayData", copyOf(day));
            return data;
        });
        on("health/TemperatureData", (c, d) -> {
            String wid = need(c, "wearUserId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : healthOf(wid, c.p("startDate"), c.p("endDate"))) {
                rows.add(o("date", s(h, "time"), "time", s(h, "time"), "temperature", s(h, "temperature"),
                        "value", s(h, "temperature"), "icon", n(h, "icon")));
            }
            return o("temperatureData", arr(rows), "historyTemperatureData", url("temperature.html"));
        });
        on("health/organ/history", (c, d) -> {
            String wid = need(c, "userId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : healthOf(wid, c.p("startDate"), c.p("endDate"))) {
                rows.add(o("time", s(h, "time"), "proportion", s(h, "tumour"), "shareTitle", "肿瘤风险", "icon", n(h, "icon")));
            }
            return o("dateList", arr(rows), "actual", url("tumour.html"), "shareIcon", url("icon.png"),
                    "shareInfo", "肿瘤风险历史");
        });
        on("pregnant/getHealthCalendar", (c, d) -> {
            String wid = need(c, "wearUserId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : healthOf(wid, c.p("startDate"), c.p("endDate"))) {
                rows.add(o("time", s(h, "time"), "value", n(h, "hr"), "valueString", s(h, "hr"), "state", n(h, "icon"),
                        "icon", n(h, "icon"), "actual", url("pregnant/day.html?startTime=" + s(h, "time"))));
            }
            return o("dataList", arr(rows), "AboutOrgan", url("about/organ.html"), "AboutIllness", url("about/illness.html"));
        });
        on("health/report/list", (c, d) -> {
            String wid = need(c, "userId");
            List<JsonObject> rs = reportsOf(wid, null);
            for (JsonObject r : rs) r.add("reportVo", new JsonArray());
            return o("ShareMonthBean", arr(rs));
        });
        on("pregnant/getHistoryReport", (c, d) -> {
            String wid = need(c, "wearUserId");
            List<JsonObject> rs = reportsOf(wid, "pregnant");
            for (JsonObject r : rs) r.add("reportVo", new JsonArray());
            return o("wearUserName", s(patient(wid), "name"), "healthReportList", arr(rs));
        });
        on("health/createHealthReport", (c, d) -> {
            String wid = need(c, "wearUserId");
            JsonObject p = patient(wid);
            long id = st.nextId();
            String title = s(p, "name") + "的健康报告";
            // yearOrMonth: <yyyy><MM><1 monthly | 2 yearly>, of the month the report starts in
            String start = day(c.p("startTime")).isEmpty() ? Store.today() : day(c.p("startTime"));
            String yearOrMonth = start.substring(0, 4) + start.substring(5, 7) + "1";
            String type = healthType(healthOf(wid, c.p("startTime"), c.p("endTime")));
            st.add("reports", o("id", id, "healthReportId", id, "wearUserId", wid, "reportKind", "health", "healthType", type, "title", title,
                    "ownerName", c.p("ownerName").isEmpty() ? s(p, "name") : c.p("ownerName"), "nickname", s(p, "name"),
                    "describe", c.p("startTime") + " 至 " + c.p("endTime"), "createTime", now(), "reportTime", now(),
                    "url", url("report.html"), "shareIcon", url("icon.png"), "yearOrMonth", Long.parseLong(yearOrMonth)));
            return o("heartRateAnalysisObj", o("title", title, "describe", c.p("startTime") + " 至 " + c.p("endTime"),
                    "icon", url("icon.png"), "url", url("report.html")));
        });
    }

    // ================================================================ inquiries and prescriptions

    /** 安顿问诊 (diagnoses): status 0 waiting, 1 in hand, 2 finished, 3 refused. */
    private static final String[] DIAGNOSE_STATUS = {"待接诊", "进行中", "已完成", "已拒绝"};

    private JsonObject diagnose(JsonObject d, String id) {
        JsonObject g = st.first("diagnoses", "managerId", mid(d), "id", id);
        if (g == null) throw new Fail(BAD, "问诊不存在");
        return g;
    }

    private JsonObject diagnoseItem(JsonObject g) {
        JsonObject out = copyOf(g);
        JsonObject p = patient(s(g, "wearUserId"));
        int status = n(g, "status");
        out.addProperty("statusName", DIAGNOSE_STATUS[Math.min(3, Math.max(0, status))]);
        out.addProperty("resultStatus", status);
        out.addProperty("userName", s(p, "name"));
        out.addProperty("age", n(p, "age"));
        out.addProperty("sex", n(p, "gender"));
        return out;
    }

    /** 互联网医院问诊: doctorFlagStatus 30 waiting, 40 in hand, 60 refused, 70 finished. */
    private JsonObject inquiry(String field, String value) {
        JsonObject q = st.first("inquiries", field, value);
        if (q == null) throw new Fail(BAD, "问诊不存在");
        return q;
    }

    private JsonObject inquiryItem(JsonObject d, JsonObject q) {
        JsonObject out = copyOf(q);
        JsonObject p = patient(s(q, "wearUserId"));
        out.add("patientVo", o("id", n(q, "patientId"), "memberId", s(q, "memberId"), "wearUserId", s(p, "wearUserId"),
                "realName", s(p, "name"), "gender", n(p, "gender"), "birthday", s(p, "birthday"), "ageStr", n(p, "age"),
                "idCard", s(p, "idCard"), "headPortrait", s(p, "photo"), "createTime", s(q, "createTime"),
                "hadAllergy", s(p, "allergy").isEmpty() ? 0 : 1, "allergy", s(p, "allergy"),
                "hadMedicalHistory", s(p, "medicalHistory").isEmpty() ? 0 : 1, "medicalHistory", s(p, "medicalHistory"),
                "hadPreviousHistory", s(p, "medicalHistory").isEmpty() ? 0 : 1, "previousHistory", s(p, "medicalHistory"),
                "hadTakeMedicine", s(p, "takeMedicine").isEmpty() ? 0 : 1, "takeMedicine", s(p, "takeMedicine"),
                "isCertified", true));
        out.add("doctor", o("id", mid(d), "doctorId", s(d, "doctorId"), "doctorName", s(d, "name"),
                "doctorPhone", s(d, "phone"), "hospitalName", s(d, "hospitals"), "departmentName", s(d, "departments"),
                "headPortrait", url(s(d, "photo")), "status", 1, "onlineStatus", n(d, "onlineState")));
        out.addProperty("doctorName", s(d, "name"));
        out.addProperty("realName", s(p, "name"));
        out.addProperty("headPortrait", s(p, "photo"));
        out.add("members", new JsonArray());
        if (!out.has("medicalNoteImages")) out.add("medicalNoteImages", new JsonArray());
        return out;
    }

    private static final Map<String, Integer> INQUIRY_TYPES = Map.of("1", 30, "2", 40, "3", 70, "4", 60, "wait", 30, "finish", 70);

    private void inquiry() {
        on("diagnose/selectDiagnoseListNew", (c, d) -> {
            List<JsonObject> mine = st.where("diagnoses", "managerId", mid(d));
            if (!c.p("wearUserId").isEmpty()) mine.removeIf(g -> !s(g, "wearUserId").equals(c.p("wearUserId")));
            int[] counts = new int[4];
            for (JsonObject g : mine) counts[Math.min(3, n(g, "status"))]++;
            List<JsonObject> rows = new ArrayList<>(mine);
            // type 0..2 filters by status; 3 is the whole history (问诊历史 of one patient)
            if (!c.p("type").isEmpty() && c.i("type", -1) >= 0 && c.i("type", -1) <= 2) {
                rows.removeIf(g -> n(g, "status") != c.i("type", -1));
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : page(rows, c, "pageNo")) items.add(diagnoseItem(g));
            return o("undeal", counts[0], "dealing", counts[1], "finishSize", counts[2], "notreceivedSize", counts[3],
                    "diagnoseList", arr(items));
        });
        on("diagnose/selectUserDiagnoseListHistory", (c, d) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : st.where("diagnoses", "managerId", mid(d), "wearUserId", need(c, "wearUserId"))) {
                items.add(diagnoseItem(g));
            }
            return items;
        });
        on("diagnose/selectUserDiagnose", (c, d) -> {
            JsonObject g = diagnose(d, need(c, "diagnoseId"));
            JsonObject p = patient(s(g, "wearUserId"));
            JsonObject out = diagnoseItem(g);
            out.addProperty("appUserId", s(p, "appUserId"));
            out.addProperty("gender", n(p, "gender") == 2 ? "2" : "1");
            out.addProperty("headImg", s(p, "photo"));
            out.addProperty("stature", n(p, "stature"));
            out.addProperty("weight", n(p, "weight"));
            out.addProperty("medicalHistory", s(p, "medicalHistory"));
            out.addProperty("allergicHistory", s(p, "allergy"));
            out.addProperty("takeMedication", s(p, "takeMedicine"));
            out.addProperty("planForPregnancy", s(p, "planForPregnancy"));
            out.addProperty("historyUrl", url("diagnose/history.html"));
            out.addProperty("detailsUrl", url("diagnose/details.html"));
            out.addProperty("shareIcon", url("icon.png"));
            out.addProperty("chatMessageCount", st.where("leaveMessages", "managerId", mid(d), "wearUserId", s(p, "wearUserId")).size());
            out.add("profileDetails", g.has("profileDetails") ? g.get("profileDetails") : new JsonArray());
            return out;
        });
        // type 1 accepts, 2 refuses, 0 or 3 finishes
        on("diagnose/agreeOrCancelDiagnose", (c, d) -> {
            JsonObject g = diagnose(d, need(c, "diagnoseId"));
            int type = c.i("type", -1);
            int status = type == 1 ? 1 : type == 2 ? 3 : type == 0 || type == 3 ? 2 : -1;
            if (status < 0) throw new Fail(BAD, "操作类型错误");
            g.addProperty("status", status);
            g.addProperty("updateTime", now());
            JsonArray steps = g.has("profileDetails") ? g.getAsJsonArray("profileDetails") : new JsonArray();
            steps.add(o("id", st.nextId(), "diagnoseId", s(g, "id"), "diagnoseStatus", status,
                    "doctorOperation", DIAGNOSE_STATUS[status], "createTime", now(), "updateTime", now()));
            g.add("profileDetails", steps);
            return null;
        });
        // 膳食建议: kept on the diagnose and in the patient's history
        on("diagnose/insertDiagnoseFood", (c, d) -> {
            JsonObject g = diagnose(d, need(c, "diagnoseId"));
            JsonObject plan = o("id", st.nextId(), "kind", "diet", "diagnoseId", s(g, "id"), "wearUserId", s(g, "wearUserId"),
                    "managerId", mid(d), "createTime", now());
            if (c.p("foodName").isEmpty() && c.p("foodTeamParty").isEmpty()) throw new Fail(BAD, "缺少参数：foodName");
            copy(c, plan, "foodName", "foodTeamParty", "foodTheTime", "foodUsage", "foodPeriodTime");
            st.add("prescriptions", plan);
            g.add("diet", plan);
            return null;
        });
        // 药方: Chinese and western medicine advice
        on("diagnose/insertDiagnoseChineseOrWest", (c, d) -> {
            JsonObject g = diagnose(d, need(c, "diagnoseId"));
            if (c.p("chineseName").isEmpty() && c.p("chineseTeamParty").isEmpty() && c.p("westContent").isEmpty()) throw new Fail(BAD, "缺少参数：chineseName");
            JsonObject plan = o("id", st.nextId(), "kind", "medicine", "diagnoseId", s(g, "id"), "wearUserId", s(g, "wearUserId"),
                    "managerId", mid(d), "createTime", now());
            copy(c, plan, "chineseName", "chineseTeamParty", "chineseTheTime", "chineseUsage", "chinesePeriodTime",
                    "westContent", "westPeriodTime", "westConsideration", "chineseMedicineBp", "chineseMedicineHr",
                    "chineseMedicineBo", "westPeculiarity", "chineseConsideration");
            st.add("prescriptions", plan);
            g.add("medicine", plan);
            return null;
        });
        // what to choose from, and what was given (type 1 medicine, 2 diet)
        on("diagnose/selectMedicationOrDietContent", (c, d) -> {
            JsonObject g = diagnose(d, need(c, "diagnoseId"));
            JsonObject p = patient(s(g, "wearUserId"));
            JsonObject tpl = st.settings().getAsJsonObject("adviceTemplate").deepCopy();
            JsonObject dx = tpl.getAsJsonObject("chineseMedicineDiagnosis");
            dx.addProperty("sex", n(p, "gender"));
            JsonObject given = g.has(c.i("type", 1) == 2 ? "diet" : "medicine") ? g.getAsJsonObject(c.i("type", 1) == 2 ? "diet" : "medicine") : null;
            tpl.add("given", given);
            tpl.add("prescriptionTime", given == null ? null : given.get("createTime"));
            tpl.addProperty("resultStatus", n(g, "status"));
            tpl.add("resultTime", g.get("updateTime"));
            List<JsonObject> west = st.table("westernMedicines");
            JsonObject map = new JsonObject();
            for (String k : new String[]{"bplist", "hrList", "bolist"}) {
                JsonArray groupsOfKind = new JsonArray();
                int sort = 1;
                for (JsonObject m : west) {
                    if (!k.equals(s(m, "list"))) continue;
                    groupsOfKind.add(o("id", n(m, "id"), "type", n(m, "type"), "name", s(m, "typeName"),
                            "peculiarity", s(m, "peculiarity"), "isSelective", false,
                            "westernMedicineList", arr(List.of(o("id", n(m, "id"), "name", s(m, "name"),
                                    "consumption", s(m, "consumption"), "typeName", s(m, "typeName"), "sort", sort++, "status", 1)))));
                }
                map.add(k, groupsOfKind);
            }
            tpl.add("westernMedicineMap", map);
            tpl.add("chineseMedicineDrug", arr(st.table("foods")));
            return tpl;
        });
        on("diagnose/selectDrugOrFoodByLikeName", (c, d) -> {
            String key = c.p("content");
            List<JsonObject> out = new ArrayList<>();
            // the picked row's content goes back to the caller, which reads it as JSON text of the row
            for (JsonObject f : st.table(c.i("type", 1) == 2 ? "foods" : "chineseMedicines")) {
                if (key.isEmpty() || s(f, "name").contains(key)) out.add(o("id", f.get("id"), "name", s(f, "name"), "content", f.toString()));
            }
            return out;
        });
        on("diagnose/selectLikeWesternMedicine", (c, d) -> {
            String key = c.p("content");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : st.table("westernMedicines")) {
                if (key.isEmpty() || s(m, "name").contains(key) || s(m, "typeName").contains(key)) found.add(copyOf(m));
            }
            return List.of(o("name", key, "westernMedicineList", arr(found)));
        });
        // 电子病历: the assay types asked of the patient; upload/noupload are joined ids
        on("diagnose/insertDiagnoseRlectronicRecord", (c, d) -> {
            JsonObject g = diagnose(d, need(c, "diagnoseId"));
            String asked = need(c, "content");
            g.addProperty("askedAssays", asked);
            g.addProperty("electronicReportStatus", 1);
            List<String> up = new ArrayList<>(), noUp = new ArrayList<>();
            for (String cid : asked.replaceAll("[\\[\\] \"]", "").split(",")) {
                if (cid.isEmpty()) continue;
                (st.first("erecords", "wearUserId", s(g, "wearUserId"), "cid", cid) != null ? up : noUp).add(cid);
            }
            return o("upload", String.join(",", up), "noupload", String.join(",", noUp));
        });
        on("diagnose/removeDiagnoseRedReport", (c, d) -> {
            JsonObject g = diagnose(d, need(c, "diagnoseId"));
            // content: the assay cid opened; an imaging report (subType 2) clears the 影像报告 dot
            if (n(assay(need(c, "content")), "subType") == 2) g.addProperty("videoReportStatus", 0);
            else g.addProperty("electronicReportStatus", 0);
            return o("electronicReportStatus", n(g, "electronicReportStatus"), "videoReportStatus", n(g, "videoReportStatus"));
        });
        // 互联网医院
        on("api/doctor/my/reception", (c, d) -> {
            List<JsonObject> rows = st.where("inquiries", "managerId", mid(d));
            Integer flag = INQUIRY_TYPES.get(c.p("type"));
            if (flag != null) rows.removeIf(q -> n(q, "doctorFlagStatus") != flag);
            rows.sort(Comparator.comparing((JsonObject q) -> s(q, "createTime")).reversed());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject q : page(rows, c, "curPage")) items.add(inquiryItem(d, q));
            int size = Math.max(1, c.i("pageSize", 10));
            return o("records", arr(items), "total", rows.size(), "size", size, "current", Math.max(1, c.i("curPage", 1)),
                    "pages", (rows.size() + size - 1) / size, "orders", new JsonArray(), "searchCount", true,
                    "optimizeCountSql", true, "createTime", now());
        });
        on("api/inquiry-appoints/inquiry", (c, d) -> inquiryItem(d, inquiry("groupId", need(c, "groupId"))));
        on("api/inquiry-appoints/inquiryByNo", (c, d) -> inquiryItem(d, inquiry("inquiryNo", need(c, "inquiryNo"))));
        // {"inquiryNo","type":"reception"|"refuse"|"finish"}
        on("api/doctor/my/_doctor-reception", (c, d) -> {
            JsonObject q = inquiry("inquiryNo", need(c, "inquiryNo"));
            int flag = q.get("doctorFlagStatus").getAsInt();
            switch (need(c, "type")) {
                case "reception":
                    if (flag != 30) throw new Fail(BAD, "该问诊不是待接诊状态");
                    q.addProperty("doctorFlagStatus", 40);
                    q.addProperty("flowStatus", 30);
                    q.addProperty("mainStartTime", now());
                    break;
                case "refuse":
                    if (flag != 30) throw new Fail(BAD, "该问诊不是待接诊状态");
                    q.addProperty("doctorFlagStatus", 60);
                    q.addProperty("flowStatus", 40); // 已退诊
                    q.addProperty("doctorRemark", c.p("remark").isEmpty() ? "医生已拒绝接诊" : c.p("remark"));
                    break;
                case "finish":
                    if (flag != 40) throw new Fail(BAD, "该问诊不在问诊中");
                    q.addProperty("doctorFlagStatus", 70);
                    q.addProperty("mainEndTime", now());
                    break;
                default:
                    throw new Fail(BAD, "操作类型错误");
            }
            q.addProperty("lastUpdateTime", now());
            return inquiryItem(d, q);
        });
        on("api/doctor/my/inquiryHistory", (c, d) -> {
            String wid = need(c, "wearUserId");
            JsonObject p = patient(wid);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.where("diagnoses", "managerId", mid(d), "wearUserId", wid)) {
                JsonObject item = diagnoseItem(g);
                item.addProperty("dataSource", 1);
                item.addProperty("realName", s(item, "userName"));
                item.addProperty("inquiryNo", s(g, "id")); // the list opens a 安顿 diagnosis by inquiryNo
                out.add(item);
            }
            for (JsonObject q : st.where("inquiries", "managerId", mid(d), "wearUserId", wid)) {
                JsonObject item = inquiryItem(d, q);
                item.addProperty("dataSource", 2);
                out.add(item);
            }
            for (JsonObject item : out) {
                item.addProperty("gender", n(p, "gender"));
                item.addProperty("ageStr", String.valueOf(n(p, "age")));
            }
            return out;
        });
        on("consulation/getConsulationRelationParam", (c, d) -> {
            String id = need(c, "consultId");
            JsonObject q = st.first("inquiries", "id", id);
            if (q == null) q = inquiry("groupId", id);
            JsonObject out = inquiryItem(d, q);
            out.addProperty("appUserId", s(patient(s(q, "wearUserId")), "appUserId"));
            out.addProperty("managerId", mid(d));
            return out;
        });
        // 处方 (web page's prescription): kept in the patient's history
        on("core/treatmentRecord/save", (c, d) -> {
            if (c.json == null) throw new Fail(BAD, "缺少处方内容");
            JsonObject rx = c.json.deepCopy();
            long id = st.nextId();
            rx.addProperty("id", id);
            rx.addProperty("kind", "treatment");
            rx.addProperty("managerId", mid(d));
            rx.addProperty("doctorId", s(d, "doctorId"));
            rx.addProperty("doctorName", s(d, "name"));
            rx.addProperty("createTime", now());
            rx.addProperty("flowStatus", 10);
            rx.addProperty("outpatientNo", "OP" + id);
            rx.addProperty("yxwRecipeinfoUniqueId", "RX" + id); // the id the doctor signs
            JsonObject q = st.first("inquiries", "inquiryNo", s(rx, "appointNo"));
            if (q != null) rx.addProperty("wearUserId", s(q, "wearUserId"));
            st.add("prescriptions", rx);
            return rx;
        });
        on("statistics/index", (c, d) -> o("managerId", mid(d),
                "countAttention", st.where("follows", "managerId", mid(d)).size(),
                "countInquiry", st.where("diagnoses", "managerId", mid(d)).size() + st.where("inquiries", "managerId", mid(d)).size(),
                "countRescue", st.where("rescues", "managerId", mid(d)).size(),
                "countPrescription", st.where("prescriptions", "managerId", mid(d)).size()));
    }

    // ================================================================ electronic archives

    private JsonObject assay(String cid) {
        JsonObject a = st.first("assayTypes", "cid", cid);
        if (a == null) throw new Fail(BAD, "化验类别不存在");
        return a;
    }

    /** Whether a picture can be read at all: it decodes as an image and is not all one colour. */
    private static boolean readable(byte[] picture) {
        try {
            BufferedImage image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) return false;
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    if (image.getRGB(x, y) != image.getRGB(0, 0)) return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    /** A recognition result: the lab sheet or imaging report read from the picture, as its assay type describes. */
    private JsonObject recognise(JsonObject a, String imgUrl) {
        JsonArray items = new JsonArray();
        boolean abnormal = false;
        for (JsonElement e : a.has("items") ? a.getAsJsonArray("items") : new JsonArray()) {
            JsonObject it = e.getAsJsonObject();
            items.add(o("projectName", s(it, "projectname"), "result", s(it, "normal"), "unit", s(it, "unit"),
                    "referenceValue", s(it, "referencevalue")));
        }
        String today = Store.today();
        return o("name", s(a, "name"), "hospital", "北京协和医院", "checkCategory", s(a, "name"),
                "checkIdentifyCategory", n(a, "checkIdentifyCategory"), "specimenSpecies", s(a, "specimen"),
                "applyDate", today, "samplingDate", today, "samplingTime", "08:00", "receivingDate", today,
                "receivingTime", "09:00", "assayDate", today, "reportDate", today, "reportTime", "15:00",
                "remark", "", "abnormal", abnormal, "items", items, "checkType", s(a, "name"), "checkNum", "C" + st.nextId(),
                "checkDate", today, "checkTime", "10:00", "checkDevice", s(a, "device"),
                "checkInfoTitle", "检查所见", "checkInfo", s(a, "checkInfo"),
                "checkHintsTitle", "检查提示", "checkHints", s(a, "checkHints"), "imgUrl", imgUrl);
    }

    private JsonObject erecordView(JsonObject r) {
        JsonObject a = st.first("assayTypes", "cid", s(r, "cid"));
        JsonArray drop = new JsonArray();
        for (JsonElement e : a != null && a.has("items") ? a.getAsJsonArray("items") : new JsonArray()) {
            JsonObject it = e.getAsJsonObject().deepCopy();
            it.addProperty("projectNameShow", s(it, "projectname"));
            drop.add(it);
        }
        return o("erecordId", n(r, "erecordId"), "imgUrl", url(s(r, "imgUrl")), "url", url(s(r, "imgUrl")), "cid", n(r, "cid"),
                "responseData", r.get("responseData"), "dropDownList", drop);
    }

    private JsonObject erecord(JsonObject d, String id) {
        JsonObject r = st.first("erecords", "erecordId", id);
        if (r == null) throw new Fail(BAD, "档案不存在");
        return r;
    }

    private void archives() {
        on("archives/classify/list", (c, d) -> st.table("archiveClasses"));
        on("archives/classify/pregnant", (c, d) -> st.table("pregnantClasses"));
        on("archives/classify", (c, d) -> {
            String wid = need(c, "wearUserId");
            String cls = c.p("cid");
            List<JsonObject> bo = new ArrayList<>();
            for (JsonObject a : st.table("assayTypes")) {
                if (!cls.isEmpty() && !cls.equals(s(a, "classId"))) continue;
                bo.add(o("cid", n(a, "cid"), "name", s(a, "name"), "subType", n(a, "subType"),
                        "count", st.where("erecords", "wearUserId", wid, "cid", s(a, "cid")).size()));
            }
            return o("archivesbo", arr(bo), "url", url("archives.html"),
                    "allUrl", url("archives/all.html"), "reportUrl", url("archives/report.html"),
                    "emptyReportUrl", url("archives/empty.html"));
        });
        // the assay types of an archive class (erecordType) and subType; checkCategory names the chosen ones, "+"-joined
        on("health/selectErecordSubjectByType", (c, d) -> {
            List<String> chosen = List.of(c.p("checkCategory").split("\\+"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.table("assayTypes")) {
                if (!c.p("erecordType").isEmpty() && !c.p("erecordType").equals(s(a, "classId"))) continue;
                if (!c.p("subType").isEmpty() && !c.p("subType").equals(s(a, "subType"))) continue;
                out.add(o("cid", n(a, "cid"), "name", s(a, "name"), "subType", n(a, "subType"),
                        "selected", chosen.contains(s(a, "name"))));
            }
            return o("result", arr(out), "upload", "", "noupload", "");
        });
        // recognition of a picture already uploaded: the result is kept as a new archive record
        Handler discern = (c, d) -> {
            String wid = need(c, "wearUserId");
            String img = need(c, "imgUrl");
            JsonObject a = assay(need(c, "erecordSubjectId"));
            if (!readable(st.file(path(img)))) throw new Fail(102, "识别失败");
            long id = st.nextId();
            JsonObject r = st.add("erecords", o("erecordId", id, "wearUserId", wid, "cid", n(a, "cid"), "classId", n(a, "classId"), "imgUrl", img,
                    "uploadTime", now(), "recognised", true, "responseData", recognise(a, img)));
            return erecordView(r);
        };
        on("health/discernAnalyze", discern);
        on("health/selectSubjectInfoById", (c, d) -> erecordView(erecord(d, need(c, "reportId"))));
        on("health/saveErecordInfo", (c, d) -> {
            JsonObject r = erecord(d, need(c, "erecordId"));
            String data = need(c, "erecordData");
            try {
                r.add("responseData", com.google.gson.JsonParser.parseString(data));
            } catch (RuntimeException e) {
                throw new Fail(BAD, "erecordData 不是 JSON");
            }
            // the sheets send each date joined with its time ("2026-12-14 15:00") and read them back apart
            JsonObject rd = r.get("responseData").isJsonObject() ? r.getAsJsonObject("responseData") : new JsonObject();
            for (String f : List.of("sampling", "receiving", "report", "check")) {
                String[] at = s(rd, f + "Date").split(" ", 2);
                if (at.length == 2) {
                    rd.addProperty(f + "Date", at[0]);
                    rd.addProperty(f + "Time", at[1]);
                }
            }
            if (!c.p("subjectId").isEmpty()) {
                JsonObject a = assay(c.p("subjectId"));
                r.addProperty("cid", n(a, "cid"));
                r.addProperty("classId", n(a, "classId"));
            }
            if (!c.p("imgurl").isEmpty()) r.addProperty("imgUrl", c.p("imgurl"));
            return null;
        });
        on("health/deleteSubjectInfoById", (c, d) -> {
            String id = need(c, "erecordId");
            if (st.removeIf("erecords", r -> s(r, "erecordId").equals(id)) == 0) throw new Fail(BAD, "档案不存在");
            return null;
        });
        // the form sent back (erecordData) with the items of the assay types named in erecordTypeValue ("+"-joined)
        on("health/selectDropDownListIdentify", (c, d) -> {
            List<String> names = List.of(c.p("erecordTypeValue").split("\\+"));
            JsonElement form;
            try {
                form = com.google.gson.JsonParser.parseString(need(c, "erecordData"));
            } catch (RuntimeException e) {
                throw new Fail(BAD, "erecordData 不是 JSON");
            }
            JsonArray drop = new JsonArray();
            for (JsonObject t : st.table("assayTypes")) {
                if (!c.p("erecordTypeValue").isEmpty() && !names.contains(s(t, "name"))) continue;
                for (JsonElement e : t.has("items") ? t.getAsJsonArray("items") : new JsonArray()) {
                    JsonObject it = e.getAsJsonObject();
                    drop.add(o("projectname", s(it, "projectname"), "unit", s(it, "unit"),
                            "referencevalue", s(it, "referencevalue"), "projectNameShow", s(it, "projectname")));
                }
            }
            return o("responseData", form, "dropDownList", drop);
        });
        // pictures kept without recognition; imgUrl may hold several, joined by commas
        on("health/archives/onlyUploadArchives", (c, d) -> {
            String wid = need(c, "wearUserId");
            String cid = need(c, "cid");
            JsonObject last = null;
            for (String img : need(c, "imgUrl").split(",")) {
                if (img.trim().isEmpty()) continue;
                last = st.add("erecords", o("erecordId", st.nextId(), "wearUserId", wid, "classId", val(cid), "imgUrl", img.trim(),
                        "uploadTime", now(), "recognised", false, "responseData", null));
            }
            return last == null ? null : erecordView(last);
        });
        on("health/archives/seeArchivesImgs", (c, d) -> {
            String wid = need(c, "wearUserId");
            Map<String, JsonArray> byDay = new LinkedHashMap<>();
            List<JsonObject> rs = st.where("erecords", "wearUserId", wid);
            if (!c.p("cid").isEmpty()) rs.removeIf(r -> !s(r, "classId").equals(c.p("cid"))); // an archive class
            rs.sort(Comparator.comparing((JsonObject r) -> s(r, "uploadTime")).reversed());
            for (JsonObject r : rs) {
                byDay.computeIfAbsent(s(r, "uploadTime").substring(0, 10), k -> new JsonArray())
                        .add(o("erecordId", s(r, "erecordId"), "imgUrl", url(s(r, "imgUrl")), "uploadTime", s(r, "uploadTime")));
            }
            JsonArray days = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDay.entrySet()) days.add(o("time", e.getKey(), "images", e.getValue()));
            return o("erecordImgs", days);
        });
        on("health/archives/deleteArchivesImgs", (c, d) -> {
            List<String> ids = List.of(need(c, "erecordIds").replaceAll("[\\[\\] \"]", "").split(","));
            st.removeIf("erecords", r -> ids.contains(s(r, "erecordId")));
            return null;
        });
    }

    // ================================================================ profile, fees, income, cards, scripts, feedback

    private JsonObject setting(JsonObject d) {
        JsonObject cs = d.has("consult") ? d.getAsJsonObject("consult") : null;
        if (cs == null) {
            cs = o("consultOpen", 0, "inquiryOpen", 0, "consultFee", "0", "inquiryFee", "0", "consultExsit", 0, "inquiryExsit", 0);
            d.add("consult", cs);
        }
        return cs;
    }

    private JsonObject bankCard(JsonObject d) {
        return st.first("bankCards", "memberId", s(d, "doctorId"));
    }

    private JsonObject alipay(JsonObject d) {
        JsonObject b = st.first("alipay", "managerId", mid(d));
        return b == null ? o("aliNickName", "", "aliUserId", "", "authInfo", "", "applyDrawMoneyId", "", "integralWithdrawals", 0) : copyOf(b);
    }

    private void personal() {
        on("sys/manager/query", (c, d) -> profile(d));
        Handler save = (c, d) -> {
            copy(c, d, "photo", "name", "idCard", "phone", "tag", "departmentId", "departments", "positions", "hospitalId",
                    "hospitals", "provinceId", "cityId", "areaId", "address", "recommender", "career", "majors", "personalIntro",
                    "idCardFaceImage", "idCardNationalEmblem", "idCardCertificates", "jobCertificates", "careerCertificatesPicture",
                    "careerCertificates", "doctorQualificationPicture", "doctorQualificationMessage");
            // submitting for certification puts the doctor under review
            if (c.params.containsKey("status")) d.add("status", Store.j(val(c.p("status"))));
            d.addProperty("gmtModified", now());
            return profile(d);
        };
        on("sys/manager/save", save);
        on("sys/manager/saveManager", save);
        Handler draft = (c, d) -> {
            JsonObject m = d.has("middle") ? d.getAsJsonObject("middle") : new JsonObject();
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                if (!e.getKey().equals("token") && !e.getKey().equals("account")) m.add(e.getKey(), Store.j(val(e.getValue())));
            }
            d.add("middle", m);
            copy(c, d, "provinceId", "cityId", "areaId", "address", "majors", "personalIntro");
            return profile(d);
        };
        on("sys/manager/recordMiddleStateData", draft);
        on("sys/manager/recordMiddleDoctorInfo", draft);
        on("sys/manager/cacheDoctorInfoCommit", (c, d) -> {
            copy(c, d, "photo", "name", "majors", "provinceId", "cityId", "areaId", "address");
            d.addProperty("amendBaseInfoSign", 1);
            return null;
        });
        on("sys/manager/doctorUpdateInfoStatus", (c, d) -> {
            d.addProperty("amendBaseInfoSign", 0);
            return null;
        });
        on("user/updateUserInfo", (c, d) -> {
            copy(c, d, "email", "address", "provinceId", "cityId", "areaId", "birthday", "idiograph");
            if (!c.p("username").isEmpty()) d.addProperty("name", c.p("username"));
            if (!c.p("headImg").isEmpty()) d.addProperty("photo", path(c.p("headImg")));
            if (!c.p("gender").isEmpty()) d.addProperty("sex", c.p("gender"));
            return profile(d);
        });
        // 执业经历, and its cache of edits waiting to be committed
        on("sys/manager/insertDoctorDetailedInfo", (c, d) -> {
            JsonObject e = o("id", st.nextId(), "managerId", mid(d), "gmtCreate", now(), "gmtModified", now());
            need(c, "hospital");
            copy(c, e, "hospital", "departments", "positions", "entryTime", "endTime", "descriptions");
            st.add("careers", e);
            return null;
        });
        on("sys/manager/updateDoctorDetailedInfo", (c, d) -> {
            JsonObject e = st.first("careers", "managerId", mid(d), "id", need(c, "id"));
            if (e == null) throw new Fail(BAD, "经历不存在");
            copy(c, e, "hospital", "departments", "positions", "entryTime", "endTime", "descriptions");
            e.addProperty("gmtModified", now());
            return null;
        });
        on("sys/manager/removeDoctorDetailedInfo", (c, d) -> {
            String id = need(c, "id");
            if (st.removeIf("careers", e -> n(e, "managerId") == mid(d) && s(e, "id").equals(id)) == 0) {
                throw new Fail(BAD, "经历不存在");
            }
            return null;
        });
        // cache edits, in ModifyWorkActivity's codes: type 1 changes, 2 removes, 3 adds
        on("sys/manager/setCacheDoctorDetailedInfo", (c, d) -> {
            if (st.where("careerCache", "managerId", mid(d)).isEmpty()) {
                for (JsonObject e : st.where("careers", "managerId", mid(d))) st.add("careerCache", copyOf(e));
            }
            int type = c.i("type", 3);
            JsonObject e;
            if (type == 3) {
                e = st.add("careerCache", o("id", st.nextId(), "managerId", mid(d), "gmtCreate", now()));
            } else {
                e = st.first("careerCache", "managerId", mid(d), "id", need(c, "id"));
                if (e == null) throw new Fail(BAD, "经历不存在");
                if (type == 2) {
                    st.table("careerCache").remove(e);
                    return o("id", n(e, "id"), "type", type);
                }
            }
            copy(c, e, "hospital", "departments", "positions", "entryTime", "endTime", "descriptions");
            e.addProperty("gmtModified", now());
            return o("id", n(e, "id"), "type", type);
        });
        on("sys/manager/getCacheDoctorDetailedInfo", (c, d) -> {
            List<JsonObject> cache = st.where("careerCache", "managerId", mid(d));
            return copies(cache.isEmpty() ? st.where("careers", "managerId", mid(d)) : cache);
        });
        on("sys/manager/cacheDoctorDetailedInfoValid", (c, d) -> {
            JsonObject p = profile(d);
            p.addProperty("whetherUpdate", st.where("careerCache", "managerId", mid(d)).isEmpty() ? 0 : 1);
            return p;
        });
        on("sys/manager/DoctorInfoCacheRemove", (c, d) -> {
            st.removeIf("careerCache", e -> n(e, "managerId") == mid(d));
            return null;
        });
        // 问诊设置 and fees
        on("doctor/getConsultationSetting", (c, d) -> {
            JsonObject out = setting(d).deepCopy();
            out.addProperty("id", mid(d));
            out.addProperty("managerId", mid(d));
            out.addProperty("officeCert", n(d, "officeCert"));
            return out;
        });
        on("doctor/separateUpdateConsultSetting", (c, d) -> {
            JsonObject cs = setting(d);
            for (String f : new String[]{"consultFee", "inquiryFee"}) {
                if (c.params.containsKey(f)) {
                    cs.addProperty(f, c.p(f));
                    cs.addProperty(f.replace("Fee", "Exsit"), 1);
                }
            }
            for (String f : new String[]{"consultOpen", "inquiryOpen"}) {
                if (c.params.containsKey(f)) cs.add(f, Store.j(val(c.p(f))));
            }
            return null;
        });
        on("doctor/changeOnlineState", (c, d) -> {
            d.add("onlineState", Store.j(val(need(c, "state"))));
            return null;
        });
        on("core/doctor/findCurrentDoctor", (c, d) -> {
            JsonObject cs = setting(d);
            return o("doctorId", s(d, "doctorId"), "memberId", s(d, "doctorId"), "doctorName", s(d, "name"),
                    "doctorPhone", s(d, "phone"), "sex", "女".equals(s(d, "sex")) ? 2 : 1, "hospitalName", s(d, "hospitals"),
                    "departmentName", s(d, "departments"), "positionCategoryName", s(d, "positions"),
                    "positionCategory_dictName", s(d, "positions"), "specialty", s(d, "majors"),
                    "doctorIntroduction", s(d, "personalIntro"), "headPortrait", url(s(d, "photo")), "idCardNo", s(d, "idCard"),
                    "status", n(d, "status"), "isCertified", n(d, "status") == 1, "onlineStatus", n(d, "onlineState"),
                    "consultationFee", Double.parseDouble(s(cs, "consultFee").isEmpty() ? "0" : s(cs, "consultFee")),
                    "imageAskFee", Double.parseDouble(s(cs, "inquiryFee").isEmpty() ? "0" : s(cs, "inquiryFee")),
                    "consultationFlag", n(cs, "consultOpen"), "imageAskFeeFlag", n(cs, "inquiryOpen"),
                    "ywxProcess", s(d, "ywxProcess"), "yxwOpenId", s(d, "yxwOpenId"), "flowStatus", 1,
                    "professionalImg", new JsonArray(), "idCardImg", new JsonArray(), "titleCertificateImg", new JsonArray(),
                    "otherImg", new JsonArray());
        });
        // 积分 and 提现
        on("credits/selectDoctorCredits", (c, d) -> o("myCredits", n(d, "credits"), "totalCredits", n(d, "totalCredits"),
                "estimateCredits", n(d, "estimateCredits"), "commonQuestionsUrl", url("credits/questions.html"),
                "detailsCreditsUrl", url("credits/details.html"), "estimateCreditsUrl", url("credits/estimate.html")));
        on("core/member/getCurrentMember", (c, d) -> o("myCredits", n(d, "credits"), "goldNumberDoctor", n(d, "credits") / 100.0,
                "commonQuestionsUrl", url("credits/questions.html"), "detailsCreditsUrl", url("credits/details.html"),
                "estimateCreditsUrl", url("credits/estimate.html")));
        on("pay/alipay/getAliAuthCode", (c, d) -> o("authInfo", "apiname=com.alipay.account.auth&app_id=stub&target_id=" + mid(d)));
        on("pay/alipay/bindUserInfo", (c, d) -> {
            String code = need(c, "authCode");
            st.removeIf("alipay", b -> n(b, "managerId") == mid(d));
            st.add("alipay", o("managerId", mid(d), "aliUserId", "2088" + Math.abs(code.hashCode()), "aliNickName", s(d, "name"),
                    "authInfo", code, "applyDrawMoneyId", "", "integralWithdrawals", 0));
            return alipay(d);
        });
        on("pay/alipay/selectBindUserInfo", (c, d) -> alipay(d));
        on("pay/alipay/removeBindUserInfo", (c, d) -> {
            checkCode(s(d, "account"), c.p("checkCode"));
            st.removeIf("alipay", b -> n(b, "managerId") == mid(d));
            return null;
        });
        on("pay/alipay/applyDrawMoney", (c, d) -> {
            checkCode(s(d, "account"), c.p("checkCode"));
            if (st.first("alipay", "managerId", mid(d)) == null) throw new Fail(BAD, "请先绑定支付宝");
            int amount = (int) Math.round(Double.parseDouble(need(c, "totalMoney")));
            if (amount <= 0 || amount > n(d, "credits")) throw new Fail(BAD, "可提现积分不足");
            d.addProperty("credits", n(d, "credits") - amount);
            long id = st.nextId();
            st.add("withdrawals", o("id", String.valueOf(id), "managerId", mid(d), "applyIntegral", amount,
                    "conversionMoney", amount, "serviceCharge", 0, "rate", 0.01, "status", 0, "collectionType", 1,
                    "collectionNickName", s(alipay(d), "aliNickName"), "gmtCreate", now(), "userType", 1));
            JsonObject out = alipay(d);
            out.addProperty("applyDrawMoneyId", String.valueOf(id));
            out.addProperty("integralWithdrawals", url("credits/withdraw.html"));
            return out;
        });
        on("pay/alipay/applyDrawMoneyHistory", (c, d) -> {
            List<JsonObject> ws = st.where("withdrawals", "managerId", mid(d));
            ws.sort(Comparator.comparing((JsonObject w) -> s(w, "gmtCreate")).reversed());
            // the record screen asks pages of 20 without saying so
            return o("applyDrawMoneyUrl", url("credits/withdraw.html"), "drawMoneyLit", arr(copies(page(ws, c, "pageNum", 20))));
        });
        // 银行卡
        on("core/memberBankinfo/getBankInfoByMemberId", (c, d) -> copyOf(bankCard(d)));
        Handler saveCard = (c, d) -> {
            JsonObject card = bankCard(d);
            if (card == null) card = st.add("bankCards", o("id", st.nextId(), "memberId", s(d, "doctorId")));
            need(c, "bankAccount");
            copy(c, card, "bankAccount", "bankName", "bankPerson", "bankUsername", "idCard");
            return copyOf(card);
        };
        on("core/memberBankinfo/save", saveCard);
        on("core/memberBankinfo/edit", saveCard);
        // 常用话术
        on("core/chatsetcontent/page/list/", (c, d) -> {
            String[] parts = c.endpoint.substring("core/chatsetcontent/page/list/".length()).split("/");
            int size = parts.length > 0 ? Integer.parseInt(parts[0]) : 10;
            int cur = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            List<JsonObject> rows = st.where("scripts", "memberId", s(d, "doctorId"));
            if (!c.p("categoryCode").isEmpty()) rows.removeIf(r -> !s(r, "categoryCode").equals(c.p("categoryCode")));
            int from = Math.min(rows.size(), (Math.max(1, cur) - 1) * size);
            return o("content", arr(copies(rows.subList(from, Math.min(rows.size(), from + size)))),
                    "totalElements", rows.size(), "size", size, "number", cur);
        });
        on("core/chatsetcontent/save", (c, d) -> {
            JsonObject row = o("id", st.nextId(), "memberId", s(d, "doctorId"), "categoryCode", c.p("categoryCode"),
                    "contentName", need(c, "contentName"), "createTime", now());
            return copyOf(st.add("scripts", row));
        });
        // 意见反馈 and 举报
        on("common/feedback", (c, d) -> {
            st.add("feedback", o("id", st.nextId(), "managerId", mid(d), "content", need(c, "content"),
                    "imgUrl", c.p("imgUrl"), "createTime", now()));
            return null;
        });
        on("common/report", (c, d) -> {
            st.add("reportsOfUsers", o("id", st.nextId(), "managerId", mid(d), "content", need(c, "content"),
                    "imgUrl", c.p("imgUrl"), "createTime", now()));
            return null;
        });
        // 上传: base64 in "file" (form) or a file body; the answer names it under files/ and the root in fdsPath
        pub("common/upload/file/nio", (c, x) -> {
            byte[] bytes;
            try {
                String b64 = need(c, "file");
                bytes = Base64.getMimeDecoder().decode(b64.contains(",") ? b64.substring(b64.indexOf(',') + 1) : b64);
            } catch (IllegalArgumentException e) {
                throw new Fail(BAD, "文件内容不是 Base64");
            }
            String ext = c.p("extname").isEmpty() ? "png" : c.p("extname");
            return uploaded(st.putFile(bytes, ext, "image/" + ext), c.i("filetype", 0));
        });
        pub("common/upload/file", (c, x) -> {
            if (c.upload == null || c.upload.length == 0) throw new Fail(BAD, "缺少文件");
            String name = c.uploadName == null ? "" : c.uploadName;
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "png";
            return uploaded(st.putFile(c.upload, ext, c.uploadType), c.i("filetype", 0));
        });
        // 对象存储 (OSS) upload parameters: objects PUT under the root are kept and served
        on("sys/service/sts", (c, d) -> o("accessKeyId", "stub-key", "accessKeySecret", "stub-secret",
                "securityToken", "stub-token", "relativeDir", "voice/" + mid(d) + "/", "endpoint", st.baseUrl(),
                "bucketName", "andun-backstage", "expiration", now()));
    }

    private JsonObject uploaded(String name, int filetype) {
        String id = name.substring(name.indexOf('/') + 1, name.lastIndexOf('.'));
        return o("id", val(id), "name", name, "url", url(name), "photo", url(name), "imgUrl", url(name), "fdsPath", st.baseUrl(),
                "filetype", filetype);
    }

    // ================================================================ hospitals, departments, titles, tags

    private void hospital() {
        on("hospital/getHospitalList", (c, d) -> {
            String key = c.p("name");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : st.table("hospitals")) if (key.isEmpty() || s(h, "name").contains(key)) rows.add(h);
            return page(rows, c, "pageNo");
        });
        on("hospital/createHospital", (c, d) -> {
            String name = need(c, "hospitalName");
            JsonObject h = st.first("hospitals", "name", name);
            if (h == null) h = st.add("hospitals", o("id", st.nextId(), "name", name));
            return copyOf(h);
        });
        on("hospital/getDepartmentList", (c, d) -> st.table("departments"));
        on("hospital/getPositionList", (c, d) -> st.table("positions"));
        on("hospital/getTagList", (c, d) -> st.table("tags"));
    }

    /** The endpoints answered, for BACKEND.md and a look from a test. */
    List<String> endpoints() {
        List<String> all = new ArrayList<>(open.keySet());
        all.addAll(signed.keySet());
        all.sort(String::compareTo);
        return all;
    }
}
