// Stand-in for the app's server, written for local runs and tests (not part of the app).
// The older screens' calls (ui/**, data/api/StartApi): every one is POST /accessPortal.action with
// the operation in the "service" and "action" headers and form fields (submitProcess: a JSON
// body). Answers are computed from the same data file as Api (accounts, babies, purchases,
// courses, lessons, sections) and the in-memory state below, in the older envelope
// {"code":"OK"|"FAILED","msgtype":..,"msg":..,"result":..}. msgtype "2": the token is not (or no
// longer) valid, the app signs out; "11": the account or baby has no class; "12": the number is
// not an account; "1": any other refusal.
//
// How the older words map onto the data: a "class" (classesid) is one purchase of a course by a
// baby (purchasedId); a "subject" (categoryid) is a course the selected baby has; "props"
// (key points) are a section's tools; a section's begin time is its startDate, or else the
// course's start; video contents are played by the id "v<contentId>".
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ServerData.Account;
import stubserver.ServerData.Baby;
import stubserver.ServerData.Content;
import stubserver.ServerData.Course;
import stubserver.ServerData.Lesson;
import stubserver.ServerData.Part;
import stubserver.ServerData.Purchase;
import stubserver.ServerData.Section;
import stubserver.ServerData.Tool;
import stubserver.ServerData.Version;

public final class PortalApi {

    static final String USER = "/http/baby/user";
    static final String HOME = "/http/baby/home";
    static final String PARENT_SECTION = "/http/parent/section";
    static final String PARENT_HOMEWORK = "/http/parent/homework";

    static final long SMS_TTL_MS = 5 * 60 * 1000L;
    static final int SMS_MAX_TRIES = 5;

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A refused call: the envelope's msgtype and msg. */
    static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final String msgtype;
        Refusal(String msgtype, String msg) { super(msg); this.msgtype = msgtype; }
    }

    private static final class SmsCode {
        final String code; final long issuedAt; int wrongTries;
        SmsCode(String code, long issuedAt) { this.code = code; this.issuedAt = issuedAt; }
    }

    private final ServerData data;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> tokens = new HashMap<String, Integer>();        // token -> customerId
    private final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();      // mobile -> live code
    private final Map<String, String> lastSms = new HashMap<String, String>();         // mobile -> last code sent
    private final Map<String, Integer> seconds = new HashMap<String, Integer>();       // "baby:content" -> seconds studied
    private final Map<Integer, Integer> clicked = new HashMap<Integer, Integer>();     // babyId -> last section clicked

    PortalApi(ServerData data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
    }

    /** The last SMS code sent to a mobile number (also printed to stdout), or null. */
    public synchronized String lastSmsCode(String mobile) { return lastSms.get(mobile); }

    /** Seconds studied on a content item, as submitted by the app (0 if none). */
    public synchronized int secondsStudied(int babyId, int contentId) { return val(seconds, babyId + ":" + contentId); }

    /** The section a baby last opened (clickSection), or 0. */
    public synchronized int lastClickedSection(int babyId) { return clicked.containsKey(babyId) ? clicked.get(babyId) : 0; }

    // ---- HTTP ----------------------------------------------------------------------------

    /** Answers one POST /accessPortal.action. */
    void handle(HttpExchange ex) throws IOException {
        String service = ex.getRequestHeaders().getFirst("service");
        String action = ex.getRequestHeaders().getFirst("action");
        String token = ex.getRequestHeaders().getFirst("token");
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(StubServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject env = new JsonObject();
        try {
            Map<String, String> form = new HashMap<String, String>();
            JsonObject json = null;
            if ((contentType != null && contentType.startsWith("application/json")) || text.trim().startsWith("{")) {
                JsonElement e = new JsonParser().parse(text.isEmpty() ? "{}" : text);
                if (!e.isJsonObject()) throw new Refusal("1", "请求体不是 JSON 对象");
                json = e.getAsJsonObject();
            } else {
                form = StubServer.parseQuery(text);
            }
            Object result = call(service, action, form, json, token);
            env.addProperty("code", "OK");
            env.addProperty("msgtype", "0");
            env.addProperty("msg", "success");
            env.add("result", GSON.toJsonTree(result));
            System.out.println("[stubserver] portal " + service + " " + action + " -> OK");
        } catch (Refusal r) {
            env.addProperty("code", "FAILED");
            env.addProperty("msgtype", r.msgtype);
            env.addProperty("msg", r.getMessage());
            System.out.println("[stubserver] portal " + service + " " + action + " -> " + r.msgtype + " " + r.getMessage());
        } catch (RuntimeException e) {
            env.addProperty("code", "FAILED");
            env.addProperty("msgtype", "1");
            env.addProperty("msg", "请求格式错误: " + e.getMessage());
        }
        byte[] bytes = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    synchronized Object call(String service, String action, Map<String, String> f, JsonObject json, String token)
            throws Refusal {
        if (service == null || action == null) throw new Refusal("1", "缺少 service 或 action");
        String route = service + " " + action;
        switch (route) {
            case USER + " getVersionUpdate": return versionUpdate(f);
            case USER + " getSms": return sendSms(f);
            case USER + " loginByMobile": return loginByMobile(f);
            case USER + " doWXLoginByCode": return loginByWechat(f);
            case USER + " login": return loginByOpenId(f);
            default:
                break;
        }
        Account a = accountForToken(token);
        switch (route) {
            case USER + " userInfo": return userInfo(f, a);
            case PARENT_SECTION + " categoryList": return categoryList(a);
            case HOME + " sectionList_V2": return sectionListV2(f, a);
            case HOME + " sectionList": return sectionList(f, a);
            case PARENT_HOMEWORK + " sectionKpoint": return sectionKpoint(f, a);
            case HOME + " sectionInfo": return sectionInfo(f, a);
            case PARENT_SECTION + " clickSection": return clickSection(f, a);
            case HOME + " propsList": return propsList(f, a);
            case USER + " videoPlayAuth": return videoPlayAuth(f, a);
            case USER + " babyList": return babyList(a);
            case USER + " courseList": return courseList(f, a);
            case USER + " selectBaby": return selectBaby(f, a);
            case USER + " lessonList": return lessonList(f, a);
            case HOME + " submitProcess": return submitProcess(json, a);
            default:
                throw new Refusal("1", "接口不存在: " + route);
        }
    }

    // ---- version -------------------------------------------------------------------------

    private Object versionUpdate(Map<String, String> f) throws Refusal {
        String mine = f.get("version");
        if (mine == null || !mine.matches("\\d+(\\.\\d+)*")) throw new Refusal("1", "版本号格式错误: " + mine);
        Version newest = null;
        boolean forced = false;
        for (Version v : data.versions) {
            if (!"tv".equals(v.type) || !"1".equals(v.status)) continue;
            if (Api.compareVersions(v.version, mine) > 0 && "1".equals(v.forcedUpdate)) forced = true;
            if (newest == null || Api.compareVersions(v.version, newest.version) > 0) newest = v;
        }
        if (newest == null) throw new Refusal("1", "暂无版本信息");
        boolean latest = Api.compareVersions(mine, newest.version) >= 0;
        return Api.obj("apkurl", latest ? null : url(newest.downloadUrl), "descr", newest.title + "\n" + newest.desc,
                "islast", latest ? "1" : "0", "lastversion", newest.version, "qzupdate", forced ? "1" : "0");
    }

    // ---- sign-in -------------------------------------------------------------------------

    private Object sendSms(Map<String, String> f) throws Refusal {
        String mobile = checkMobile(f.get("mobile"));
        if (data.accountByMobile(mobile) == null) throw new Refusal("12", "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new SmsCode(code, System.currentTimeMillis()));
        lastSms.put(mobile, code);
        // The code goes only to stdout and to lastSmsCode; this stub sends no text message,
        // whereas an SMS sign-in service delivers the code to the phone.
        System.out.println("[stubserver] portal SMS to " + mobile + ": code " + code
                + " (type " + f.get("type") + ", valid 5 minutes, single use)");
        return null;
    }

    private Object loginByMobile(Map<String, String> f) throws Refusal {
        String mobile = checkMobile(f.get("mobile"));
        String given = f.get("vcode");
        if (given == null || given.isEmpty()) throw new Refusal("1", "验证码不能为空");
        Account a = data.accountByMobile(mobile);
        if (a == null) throw new Refusal("12", "该手机号未注册");
        SmsCode sms = smsCodes.get(mobile);
        if (sms == null || System.currentTimeMillis() - sms.issuedAt > SMS_TTL_MS || sms.wrongTries >= SMS_MAX_TRIES) {
            smsCodes.remove(mobile);
            throw new Refusal("1", "验证码已失效，请重新获取");
        }
        if (!sms.code.equals(given)) {
            sms.wrongTries++;
            throw new Refusal("1", "验证码错误");
        }
        smsCodes.remove(mobile);
        return signIn(a);
    }

    private Object loginByWechat(Map<String, String> f) throws Refusal {
        String code = f.get("code");
        if (code == null || code.isEmpty()) throw new Refusal("1", "缺少参数 code");
        Account a = data.accountByWechatCode(code);
        if (a == null) throw new Refusal("1", "微信授权已失效，请重新扫码");
        return signIn(a);
    }

    private Object loginByOpenId(Map<String, String> f) throws Refusal {
        String openid = f.get("openid");
        if (openid == null || openid.isEmpty()) throw new Refusal("1", "缺少参数 openid");
        for (Account a : data.accounts) if (openid.equals(a.openId)) return signIn(a);
        throw new Refusal("12", "该微信未绑定账号");
    }

    private static String checkMobile(String mobile) throws Refusal {
        if (mobile == null || mobile.isEmpty()) throw new Refusal("1", "手机号码不能为空");
        if (!mobile.matches("1\\d{10}")) throw new Refusal("1", "手机号码格式错误");
        return mobile;
    }

    /**
     * A fresh token for the account. The account is signed in on one device at a time: its older
     * tokens stop working (the app hears msgtype "2"). An account none of whose babies has a class
     * is refused with msgtype "11".
     */
    private Object signIn(Account a) throws Refusal {
        boolean anyClass = false;
        for (Baby b : data.babiesOf(a.customerId)) anyClass |= !classesOf(b).isEmpty();
        if (!anyClass) throw new Refusal("11", "宝宝还没有购买课程");
        tokens.values().removeAll(java.util.Collections.singleton(a.customerId));
        StringBuilder t = new StringBuilder("p");
        for (int i = 0; i < 24; i++) t.append(Integer.toHexString(random.nextInt(16)));
        String token = t.toString();
        tokens.put(token, a.customerId);
        return user(a, token, selectedBaby(a));
    }

    private Account accountForToken(String token) throws Refusal {
        Integer id = token == null ? null : tokens.get(token);
        Account a = id == null ? null : data.account(id);
        if (a == null) throw new Refusal("2", "登录已失效，请重新登录");
        return a;
    }

    private Object user(Account a, String token, Baby b) {
        return Api.obj("token", token, "nickname", a.nickname, "babyid", b == null ? null : String.valueOf(b.babyId),
                "babyname", b == null ? null : b.name, "babyheadimg", b == null ? null : url(b.headimg));
    }

    private String tokenOf(Account a) {
        for (Map.Entry<String, Integer> e : tokens.entrySet()) if (e.getValue() == a.customerId) return e.getKey();
        return null;
    }

    // ---- babies --------------------------------------------------------------------------

    private Baby selectedBaby(Account a) {
        List<Baby> mine = data.babiesOf(a.customerId);
        for (Baby b : mine) if (b.babyId == a.selectedBabyId) return b;
        return mine.isEmpty() ? null : mine.get(0);
    }

    /** The babyid field: empty means the selected baby; any other baby must be the account's. */
    private Baby baby(Account a, String babyid) throws Refusal {
        if (babyid == null || babyid.isEmpty()) {
            Baby b = selectedBaby(a);
            if (b == null) throw new Refusal("11", "当前账号未绑定任何宝宝");
            return b;
        }
        Baby b = data.baby(toInt("babyid", babyid));
        if (b == null || b.customerId != a.customerId) throw new Refusal("1", "该宝宝不属于当前账号");
        return b;
    }

    private Object userInfo(Map<String, String> f, Account a) throws Refusal {
        return user(a, tokenOf(a), baby(a, f.get("babyid")));
    }

    private Object babyList(Account a) {
        List<Object> out = new ArrayList<Object>();
        for (Baby b : data.babiesOf(a.customerId)) {
            out.add(Api.obj("id", String.valueOf(b.babyId), "name", b.name, "headimg", url(b.headimg)));
        }
        return out;
    }

    private Object selectBaby(Map<String, String> f, Account a) throws Refusal {
        String babyid = f.get("babyid");
        if (babyid == null || babyid.isEmpty()) throw new Refusal("1", "缺少参数 babyid");
        Baby b = baby(a, babyid);
        if (classesOf(b).isEmpty()) throw new Refusal("11", "该宝宝还没有购买课程");
        a.selectedBabyId = b.babyId;
        return null;
    }

    // ---- classes (purchases) -------------------------------------------------------------

    private List<Purchase> classesOf(Baby b) {
        List<Purchase> out = new ArrayList<Purchase>();
        for (Purchase p : data.purchases) if (p.babyId == b.babyId && data.course(p.courseId, p.courseProductId) != null) out.add(p);
        return out;
    }

    private Purchase classOf(Baby b, String classesid) throws Refusal {
        int id = toInt("classesid", classesid);
        for (Purchase p : classesOf(b)) if (p.purchasedId == id) return p;
        throw new Refusal("1", "该班级不属于当前宝宝");
    }

    private static Course courseOf(ServerData data, Purchase p) {
        return data.course(p.courseId, p.courseProductId);
    }

    /** "0" not started yet, "1" running, "2" ended (by the course's start and end). */
    private static String status(Course c) {
        long now = System.currentTimeMillis();
        if (ServerData.millis(c.startTime) > now) return "0";
        if (ServerData.millis(c.endTime) < now) return "2";
        return "1";
    }

    private Object courseList(Map<String, String> f, Account a) throws Refusal {
        Baby b = baby(a, f.get("babyid"));
        List<Object> out = new ArrayList<Object>();
        for (Purchase p : classesOf(b)) {
            Course c = courseOf(data, p);
            int total = 0, finished = 0;
            for (Lesson l : c.lessons) for (Section s : l.sections) {
                total++;
                if (sectionProcess(b, s) == 100) finished++;
            }
            // classmates: the babies in the same class (course product); rank by sections finished
            List<Baby> mates = new ArrayList<Baby>();
            for (Purchase q : data.purchases) {
                if (q.courseId == p.courseId && q.courseProductId == p.courseProductId && data.baby(q.babyId) != null) mates.add(data.baby(q.babyId));
            }
            int rank = 1;
            for (Baby m : mates) if (m.babyId != b.babyId && finishedSections(m, c) > finished) rank++;
            out.add(Api.obj("id", String.valueOf(c.courseId), "status", status(c), "name", c.courseName,
                    "image", url(c.courseImage), "begindate", c.startTime, "enddate", c.endTime,
                    "classname", c.courseName + " " + c.levelName, "classesid", String.valueOf(p.purchasedId),
                    "teachername", "", "number", String.valueOf(mates.size()), "ranking", String.valueOf(rank),
                    "totalNumber", String.valueOf(total), "finishedNumber", String.valueOf(finished),
                    "process", String.valueOf(total == 0 ? 0 : Math.round(finished * 100f / total))));
        }
        return out;
    }

    private int finishedSections(Baby b, Course c) {
        int n = 0;
        for (Lesson l : c.lessons) for (Section s : l.sections) if (sectionProcess(b, s) == 100) n++;
        return n;
    }

    // ---- subjects, lessons, sections -----------------------------------------------------

    private Object categoryList(Account a) throws Refusal {
        Baby b = baby(a, null);
        List<Object> out = new ArrayList<Object>();
        for (Purchase p : classesOf(b)) {
            Course c = courseOf(data, p);
            boolean homework = false;
            for (Lesson l : c.lessons) for (Section s : l.sections) homework |= s.homework;
            out.add(Api.obj("id", String.valueOf(c.courseId), "name", c.courseName, "image", url(c.courseImage),
                    "ishomework", homework ? "1" : "0"));
        }
        return out;
    }

    /** The sections of the open lessons of the baby's class in that course (categoryid = courseId). */
    private Object sectionListV2(Map<String, String> f, Account a) throws Refusal {
        Baby b = baby(a, f.get("babyid"));
        int courseId = toInt("categoryid", f.get("categoryid"));
        Purchase p = null;
        for (Purchase x : classesOf(b)) if (x.courseId == courseId) p = x;
        if (p == null) throw new Refusal("1", "未购买该课程");
        Course c = courseOf(data, p);
        List<Object> out = new ArrayList<Object>();
        for (int i = 0; i < c.lessons.size(); i++) {
            if (!lessonOpen(b, c, i)) continue;
            for (Section s : c.lessons.get(i).sections) out.add(section(p, c, c.lessons.get(i), s));
        }
        return out;
    }

    /** The sections of the open lessons of all the baby's classes. */
    private Object sectionList(Map<String, String> f, Account a) throws Refusal {
        Baby b = baby(a, f.get("babyid"));
        List<Object> out = new ArrayList<Object>();
        for (Purchase p : classesOf(b)) {
            Course c = courseOf(data, p);
            for (int i = 0; i < c.lessons.size(); i++) {
                if (!lessonOpen(b, c, i)) continue;
                for (Section s : c.lessons.get(i).sections) out.add(section(p, c, c.lessons.get(i), s));
            }
        }
        return out;
    }

    /** Whether a section has homework, and its key points (tools). */
    private Object sectionKpoint(Map<String, String> f, Account a) throws Refusal {
        Section s = ownedSection(a, toInt("sectionid", f.get("sectionid")));
        List<Object> points = new ArrayList<Object>();
        for (Tool t : s.tools) points.add(Api.obj("id", String.valueOf(t.id), "name", t.name, "image", url(t.image)));
        return Api.obj("ishomework", s.homework ? "1" : "0", "kpointList", points);
    }

    private Object lessonList(Map<String, String> f, Account a) throws Refusal {
        Baby b = baby(a, f.get("babyid"));
        Purchase p = classOf(b, f.get("classesid"));
        Course c = courseOf(data, p);
        Calendar week = Calendar.getInstance(ServerData.ZONE);
        week.setFirstDayOfWeek(Calendar.MONDAY);
        week.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        week.set(Calendar.HOUR_OF_DAY, 0);
        week.set(Calendar.MINUTE, 0);
        week.set(Calendar.SECOND, 0);
        week.set(Calendar.MILLISECOND, 0);
        long weekStart = week.getTimeInMillis(), weekEnd = weekStart + 7 * 24 * 3600 * 1000L;
        List<Object> out = new ArrayList<Object>();
        for (int i = 0; i < c.lessons.size(); i++) {
            Lesson l = c.lessons.get(i);
            if (!lessonOpen(b, c, i)) continue;
            long first = Long.MAX_VALUE, last = Long.MIN_VALUE;
            List<Object> sections = new ArrayList<Object>();
            for (Section s : l.sections) {
                long start = beginMillis(c, s);
                first = Math.min(first, start);
                last = Math.max(last, start);
                sections.add(section(p, c, l, s));
            }
            if (sections.isEmpty()) first = last = ServerData.millis(c.startTime);
            boolean thisWeek = first < weekEnd && last >= weekStart;
            out.add(Api.obj("id", String.valueOf(l.id), "name", l.name, "begindate", day(first), "enddate", day(last),
                    "isthisweek", thisWeek ? "1" : "0", "sectionList", sections));
        }
        return out;
    }

    private Object sectionInfo(Map<String, String> f, Account a) throws Refusal {
        Baby b = baby(a, f.get("babyid"));
        Purchase p = classOf(b, f.get("classesid"));
        Course c = courseOf(data, p);
        if (toInt("courseid", f.get("courseid")) != c.courseId) throw new Refusal("1", "课程与班级不符");
        Lesson l = ServerData.lesson(c, toInt("lessonid", f.get("lessonid")));
        Section s = l == null ? null : ServerData.section(l, toInt("sectionid", f.get("sectionid")));
        if (s == null) throw new Refusal("1", "没有找到该课程信息");
        checkOpen(b, c, l, s);
        return section(p, c, l, s);
    }

    private Object clickSection(Map<String, String> f, Account a) throws Refusal {
        Baby b = baby(a, f.get("babyid"));
        Purchase p = classOf(b, f.get("classesid"));
        Course c = courseOf(data, p);
        Lesson l = ServerData.lesson(c, toInt("lessonid", f.get("lessonid")));
        Section s = l == null ? null : ServerData.section(l, toInt("sectionid", f.get("sectionid")));
        if (s == null) throw new Refusal("1", "没有找到该课程信息");
        checkOpen(b, c, l, s);
        clicked.put(b.babyId, s.id);
        return null;
    }

    /** The tools of a section of a course one of the account's babies has. */
    private Object propsList(Map<String, String> f, Account a) throws Refusal {
        Section s = ownedSection(a, toInt("sectionid", f.get("sectionid")));
        List<Object> out = new ArrayList<Object>();
        for (Tool t : s.tools) out.add(Api.obj("id", String.valueOf(t.id), "name", t.name, "image", url(t.image)));
        return out;
    }

    private Object videoPlayAuth(Map<String, String> f, Account a) throws Refusal {
        String videoId = f.get("videoId");
        if (videoId == null || !videoId.matches("v\\d+")) throw new Refusal("1", "视频不存在: " + videoId);
        int contentId = Integer.parseInt(videoId.substring(1));
        for (Baby b : data.babiesOf(a.customerId)) for (Purchase p : classesOf(b)) {
            for (Lesson l : courseOf(data, p).lessons) for (Section s : l.sections) for (Content ct : s.contents) {
                if (ct.id == contentId && "4".equals(ct.type)) {
                    StringBuilder auth = new StringBuilder();
                    for (int i = 0; i < 32; i++) auth.append(Integer.toHexString(random.nextInt(16)));
                    return Api.obj("videoId", videoId, "playAuth", auth.toString());
                }
            }
        }
        throw new Refusal("1", "无权播放该视频");
    }

    private Section ownedSection(Account a, int sectionId) throws Refusal {
        for (Baby b : data.babiesOf(a.customerId)) for (Purchase p : classesOf(b)) {
            for (Lesson l : courseOf(data, p).lessons) {
                Section s = ServerData.section(l, sectionId);
                if (s != null) return s;
            }
        }
        throw new Refusal("1", "没有找到该课程信息");
    }

    /** Study progress: contentList [{contentid, time (seconds)}] of one section; it never goes back. */
    private Object submitProcess(JsonObject json, Account a) throws Refusal {
        if (json == null) throw new Refusal("1", "请求体须为 JSON");
        Baby b = baby(a, str(json, "babyid"));
        Purchase p = classOf(b, str(json, "classesid"));
        Course c = courseOf(data, p);
        Lesson l = ServerData.lesson(c, toInt("lessonid", str(json, "lessonid")));
        Section s = l == null ? null : ServerData.section(l, toInt("sectionid", str(json, "sectionid")));
        if (s == null) throw new Refusal("1", "没有找到该课程信息");
        checkOpen(b, c, l, s);
        JsonElement list = json.get("contentList");
        if (list == null || !list.isJsonArray()) throw new Refusal("1", "缺少参数 contentList");
        Map<Integer, Integer> given = new HashMap<Integer, Integer>();
        for (JsonElement e : (JsonArray) list) {
            JsonObject o = e.getAsJsonObject();
            int id = toInt("contentid", str(o, "contentid"));
            Content ct = null;
            for (Content x : s.contents) if (x.id == id) ct = x;
            if (ct == null) throw new Refusal("1", "内容不存在: " + id);
            given.put(id, Math.max(0, Math.min(ct.time, toInt("time", str(o, "time")))));
        }
        for (Map.Entry<Integer, Integer> e : given.entrySet()) {
            String key = b.babyId + ":" + e.getKey();
            seconds.put(key, Math.max(e.getValue(), val(seconds, key)));
        }
        return null;
    }

    // ---- rules ---------------------------------------------------------------------------

    /** A content's progress is the share of its length studied; a section's the mean of its contents. */
    private int sectionProcess(Baby b, Section s) {
        if (s.contents.isEmpty()) return 0;
        int sum = 0;
        for (Content ct : s.contents) {
            sum += ct.time <= 0 ? 0 : Math.min(100, val(seconds, b.babyId + ":" + ct.id) * 100 / ct.time);
        }
        return Math.round((float) sum / s.contents.size());
    }

    private boolean lessonFinished(Baby b, Lesson l) {
        for (Section s : l.sections) if (sectionProcess(b, s) < 100) return false;
        return !l.sections.isEmpty();
    }

    /** A lesson locked in the data stays closed, except in an ordered course once the lesson before it is finished. */
    private boolean lessonOpen(Baby b, Course c, int index) {
        Lesson l = c.lessons.get(index);
        if (!l.locked) return true;
        return c.ordered() && index > 0 && lessonFinished(b, c.lessons.get(index - 1));
    }

    private void checkOpen(Baby b, Course c, Lesson l, Section s) throws Refusal {
        int li = c.lessons.indexOf(l);
        if (!lessonOpen(b, c, li)) throw new Refusal("1", "该单元暂未开放");
        int si = l.sections.indexOf(s);
        if (s.locked && (si == 0 || sectionProcess(b, l.sections.get(si - 1)) < 100)) {
            throw new Refusal("1", si == 0 ? "该小节暂未开放" : "请先学完上一节：" + l.sections.get(si - 1).name);
        }
    }

    private static long beginMillis(Course c, Section s) {
        return s.startDate != null && !s.startDate.isEmpty() ? ServerData.millis(s.startDate) : ServerData.millis(c.startTime);
    }

    /** One section as HomeObj: times, the ids placing it in its class, contents and props. */
    private Map<String, Object> section(Purchase p, Course c, Lesson l, Section s) {
        int length = 0;
        boolean homework = s.homework;
        List<Object> contents = new ArrayList<Object>();
        for (Content ct : s.contents) {
            Object o = content(ct);
            if (o == null) continue;
            contents.add(o);
            length += ct.time;
        }
        List<Object> props = new ArrayList<Object>();
        for (Tool t : s.tools) props.add(Api.obj("id", String.valueOf(t.id), "name", t.name, "image", url(t.image)));
        return Api.obj("id", String.valueOf(s.id), "name", s.name, "image", url(s.image), "categoryname", c.courseName,
                "begintime", ServerData.format(beginMillis(c, s)), "nowtime", ServerData.format(System.currentTimeMillis()),
                "time", String.valueOf(length), "ishomework", homework ? "1" : "0",
                "classesid", String.valueOf(p.purchasedId), "courseid", String.valueOf(c.courseId),
                "lessonid", String.valueOf(l.id), "contentResList", contents, "kpointResList", props);
    }

    /**
     * One content as ContentObj: type "1" video (by id "v<id>"), "2" audio, "3" mixed (picture-text
     * and picture books, their picture and audio parts in order). Questions have no player here.
     */
    private Map<String, Object> content(Content ct) {
        String type;
        switch (ct.type) {
            case "4": type = "1"; break;
            case "0": type = "2"; break;
            case "2": case "3": type = "3"; break;
            default: return null;
        }
        // a picture without its own time shares out what the audio parts leave of the content's length
        float timed = 0;
        int untimed = 0;
        for (Part part : ct.parts) {
            if (!"1".equals(part.type) && !"2".equals(part.type)) continue;
            if (part.time == null || part.time.isEmpty()) untimed++;
            else timed += Float.parseFloat(part.time);
        }
        String share = untimed == 0 ? null : String.valueOf(Math.max(0, ct.time - timed) / untimed);
        List<Object> details = new ArrayList<Object>();
        for (Part part : ct.parts) {
            String time = part.time == null || part.time.isEmpty() ? share : part.time;
            if ("2".equals(part.type)) details.add(Api.obj("type", "2", "time", time, "pic", url(part.picture), "url", null));
            else if ("1".equals(part.type)) details.add(Api.obj("type", "1", "time", time, "pic", url(part.picture), "url", url(part.audio)));
        }
        return Api.obj("id", String.valueOf(ct.id), "name", ct.name, "title", ct.title != null ? ct.title : ct.name,
                "type", type, "videoid", "1".equals(type) ? "v" + ct.id : null, "playAuth", null,
                "url", "1".equals(type) ? url(ct.video) : url(ct.audio), "pic", url(ct.picture),
                "time", String.valueOf(ct.time), "detailList", "3".equals(type) ? details : null);
    }

    // ---- small helpers -------------------------------------------------------------------

    private String url(String path) {
        return path == null ? null : path.startsWith("/") ? baseUrl + path : path;
    }

    private static String day(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(ServerData.ZONE);
        return f.format(new Date(millis));
    }

    private static int val(Map<String, Integer> m, String key) {
        Integer v = m.get(key);
        return v == null ? 0 : v;
    }

    private static int toInt(String name, String v) throws Refusal {
        if (v == null || v.trim().isEmpty()) throw new Refusal("1", "缺少参数 " + name);
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Refusal("1", "参数 " + name + " 不是整数: " + v);
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
