// Stand-in for the app's server, written for local runs and tests (not part of the app).
// The wx/api calls: every answer is computed from the loaded data and the in-memory state below.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

final class Api {

    static final int NOT_LOGGED_IN = 30004;
    static final int BAD_REQUEST = 40001;
    static final int BAD_CODE = 40002;
    static final int FORBIDDEN = 40003;
    static final int NOT_FOUND = 40004;
    static final int LOCKED = 40005;

    static final long SMS_TTL_MS = 5 * 60 * 1000L;
    static final int SMS_MAX_TRIES = 5;

    /** A failed call: answered with HTTP status {@code http} and envelope code/errmsg. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code, http;
        ApiError(int code, String msg) { this(code, msg, 200); }
        ApiError(int code, String msg, int http) { super(msg); this.code = code; this.http = http; }
    }

    private static final class SmsCode {
        final String code; final long issuedAt; int wrongTries;
        SmsCode(String code, long issuedAt) { this.code = code; this.issuedAt = issuedAt; }
    }

    /** Where a baby last studied in one course; {@code seq} orders records across courses. */
    private static final class Latest {
        int lessonId, sectionId; long seq;
    }

    /** Why a section may not be viewed now (SectionViewStatusResponse.type / unableViewReason). */
    private static final class Denial {
        final String type, reason; Lesson previous;
        Denial(String type, String reason) { this.type = type; this.reason = reason; }
    }

    private final ServerData data;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> tokens = new HashMap<String, Integer>();      // token -> customerId
    private final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();    // mobile -> live code
    private final Map<String, String> lastSms = new HashMap<String, String>();       // mobile -> last code sent
    private final Map<String, Integer> progress = new HashMap<String, Integer>();    // "baby:content" -> 0..100
    private final Map<String, Latest> latest = new HashMap<String, Latest>();        // "baby:course:product"
    private long seq;

    Api(ServerData data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
    }

    synchronized String lastSmsCode(String mobile) { return lastSms.get(mobile); }

    synchronized String wechatCodeFor(String mobile) {
        Account a = data.accountByMobile(mobile);
        return a == null ? null : a.wechatCode;
    }

    private static final List<String> PUBLIC = Arrays.asList(
            "POST /wx/api/sms/code", "POST /wx/api/login/mobile", "GET /wx/api/login/wechat/app");
    private static final List<String> WITH_TOKEN = Arrays.asList(
            "GET /wx/api/babys/list", "PUT /wx/api/babys/select", "GET /wx/api/course/purchased",
            "GET /wx/api/course/free", "GET /wx/api/lessons/v2", "GET /wx/api/lessons/poster/view-status/v2",
            "GET /wx/api/sections/v2", "GET /wx/api/sections/view-status", "GET /wx/api/contents/list",
            "PUT /wx/api/course/process", "GET /wx/api/app/version");

    /** Runs one call; returns the envelope's data (never null on success). */
    synchronized Object call(String method, String path, Map<String, String> q, JsonObject body, String token)
            throws ApiError {
        String route = method + " " + path;
        if (!PUBLIC.contains(route) && !WITH_TOKEN.contains(route)) {
            for (List<String> routes : Arrays.asList(PUBLIC, WITH_TOKEN)) {
                for (String r : routes) if (r.endsWith(" " + path)) throw new ApiError(405, "请求方法不支持: " + method, 405);
            }
            throw new ApiError(404, "接口不存在: " + path, 404);
        }
        Account a = WITH_TOKEN.contains(route) ? accountForToken(token) : null;
        switch (route) {
            case "POST /wx/api/sms/code": return sendSmsCode(body);
            case "POST /wx/api/login/mobile": return loginMobile(body);
            case "GET /wx/api/login/wechat/app": return loginWechat(q);
            case "GET /wx/api/babys/list": return babyList(q, a);
            case "PUT /wx/api/babys/select": return babySelect(body, a);
            case "GET /wx/api/course/purchased": return coursePurchased(q, a);
            case "GET /wx/api/course/free": return courseFree();
            case "GET /wx/api/lessons/v2": return lessons(q, a);
            case "GET /wx/api/lessons/poster/view-status/v2": return posterStatus(q, a);
            case "GET /wx/api/sections/v2": return sections(q, a);
            case "GET /wx/api/sections/view-status": return sectionViewStatus(q, a);
            case "GET /wx/api/contents/list": return contents(q, a);
            case "PUT /wx/api/course/process": return courseProcess(body, a);
            default: return version(q);    // GET /wx/api/app/version
        }
    }

    // ---- sign-in -------------------------------------------------------------------------

    private Object sendSmsCode(JsonObject body) throws ApiError {
        String mobile = checkMobile(str(body, "mobile"));
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new SmsCode(code, System.currentTimeMillis()));
        lastSms.put(mobile, code);
        System.out.println("[stubserver] SMS to " + mobile + ": code " + code
                + " (type " + str(body, "type") + ", valid 5 minutes, single use)");
        return Boolean.TRUE;
    }

    private Object loginMobile(JsonObject body) throws ApiError {
        String mobile = checkMobile(str(body, "mobile"));
        String given = str(body, "smsCode");
        if (given == null || given.isEmpty()) throw new ApiError(BAD_REQUEST, "验证码不能为空");
        SmsCode c = smsCodes.get(mobile);
        if (c == null || System.currentTimeMillis() - c.issuedAt > SMS_TTL_MS) {
            smsCodes.remove(mobile);
            throw new ApiError(BAD_CODE, "验证码已失效，请重新获取");
        }
        if (!c.code.equals(given)) {
            if (++c.wrongTries >= SMS_MAX_TRIES) smsCodes.remove(mobile);
            throw new ApiError(BAD_CODE, "验证码错误");
        }
        smsCodes.remove(mobile);
        Account a = data.accountByMobile(mobile);
        if (a == null) throw new ApiError(NOT_FOUND, "该手机号未注册");
        return loginResponse(a);
    }

    private Object loginWechat(Map<String, String> q) throws ApiError {
        String code = q.get("code");
        if (code == null || code.isEmpty()) throw new ApiError(BAD_REQUEST, "缺少参数 code");
        Account a = data.accountByWechatCode(code);
        if (a == null) throw new ApiError(BAD_CODE, "微信授权已失效，请重新扫码");
        return loginResponse(a);
    }

    private static String checkMobile(String mobile) throws ApiError {
        if (mobile == null || mobile.isEmpty()) throw new ApiError(BAD_REQUEST, "手机号码不能为空");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(BAD_REQUEST, "手机号码格式错误");
        return mobile;
    }

    /** LoginResponse with a fresh token tied to the account. */
    private Map<String, Object> loginResponse(Account a) {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < 16; i++) t.append(String.format("%02x", random.nextInt(256)));
        String token = t.toString();
        tokens.put(token, a.customerId);

        Set<Integer> courses = new LinkedHashSet<Integer>();
        for (Baby b : data.babiesOf(a.customerId)) {
            for (Purchase p : data.purchases) if (p.babyId == b.babyId) courses.add(p.courseProductId);
        }
        Map<String, Object> customer = obj("mobile", a.mobile, "customerId", a.customerId,
                "realname", a.realname, "isMainCustomer", a.isMainCustomer, "nickname", a.nickname,
                "headimg", url(a.headimg), "type", "1", "username", a.username, "courseNum", courses.size(),
                "token", token, "gender", a.gender, "status", "1", "familyId", a.familyId,
                "registerChannelId", 0, "firstPurchageChannelId", 0, "dateCreated", ServerData.millis(a.dateCreated));
        Baby selected = selectedBaby(a);
        return obj("isRegister", true, "isNeedBindBaby", selected == null, "isMobileExist", a.mobile != null,
                "customerRes", customer, "babyInfoRes", selected == null ? null : babyInfo(a, selected),
                "unionId", a.unionId, "openId", a.openId);
    }

    private Account accountForToken(String token) throws ApiError {
        Integer id = token == null ? null : tokens.get(token);
        Account a = id == null ? null : data.account(id);
        if (a == null) throw new ApiError(NOT_LOGGED_IN, "登录已失效，请重新登录");
        return a;
    }

    // ---- babies --------------------------------------------------------------------------

    private Baby selectedBaby(Account a) {
        List<Baby> mine = data.babiesOf(a.customerId);
        for (Baby b : mine) if (b.babyId == a.selectedBabyId) return b;
        return mine.isEmpty() ? null : mine.get(0);
    }

    private Map<String, Object> babyInfo(Account a, Baby b) {
        Baby selected = selectedBaby(a);
        return obj("babyId", b.babyId, "name", b.name, "age", age(b.birthday), "gender", b.gender,
                "dateCreated", ServerData.millis(b.dateCreated), "headimg", url(b.headimg), "familyId", a.familyId,
                "birthday", b.birthday, "status", "1", "customerId", b.customerId,
                "isSelect", selected != null && selected.babyId == b.babyId, "isExchangeCourseProduct", false);
    }

    private static String age(String birthday) {
        if (birthday == null) return null;
        Period p = Period.between(LocalDate.parse(birthday), LocalDate.now(ServerData.ZONE.toZoneId()));
        return p.getYears() + "岁" + (p.getMonths() > 0 ? p.getMonths() + "个月" : "");
    }

    /** A customerId argument, where sent and non-zero, must be the signed-in account. */
    private static void checkCustomer(int customerId, Account a) throws ApiError {
        if (customerId != 0 && customerId != a.customerId) throw new ApiError(FORBIDDEN, "无权访问其他账号的数据");
    }

    /**
     * The babyId query names the selected baby; 0 or absent means the account's selected baby, and
     * so does the account's own id, which the app sends there for its lesson and section lists.
     */
    private Baby babyOf(Account a, int babyId) throws ApiError {
        if (babyId == 0 || babyId == a.customerId) {
            Baby b = selectedBaby(a);
            if (b == null) throw new ApiError(NOT_FOUND, "当前账号未绑定任何宝宝");
            return b;
        }
        Baby b = data.baby(babyId);
        if (b == null || b.customerId != a.customerId) throw new ApiError(FORBIDDEN, "该宝宝不属于当前账号");
        return b;
    }

    private Object babyList(Map<String, String> q, Account a) throws ApiError {
        checkCustomer(intq(q, "customerId", 0), a);
        List<Object> out = new ArrayList<Object>();
        for (Baby b : data.babiesOf(a.customerId)) out.add(babyInfo(a, b));
        return out;
    }

    private Object babySelect(JsonObject body, Account a) throws ApiError {
        checkCustomer(intb(body, "customerId", 0), a);
        int babyId = intb(body, "babyId", 0);
        if (babyId == 0) throw new ApiError(BAD_REQUEST, "缺少参数 babyId");
        a.selectedBabyId = babyOf(a, babyId).babyId;
        return Boolean.TRUE;
    }

    // ---- courses -------------------------------------------------------------------------

    private Object coursePurchased(Map<String, String> q, Account a) throws ApiError {
        checkCustomer(intq(q, "customerId", 0), a);
        intq(q, "type", 0);
        List<Baby> scope = new ArrayList<Baby>();
        if (q.containsKey("babyId")) scope.add(babyOf(a, intq(q, "babyId", 0)));
        else scope.addAll(data.babiesOf(a.customerId));
        List<Object> out = new ArrayList<Object>();
        for (Baby b : scope) {
            Latest newest = newestOf(b.babyId);
            for (Purchase p : data.purchases) {
                Course c = p.babyId == b.babyId ? data.course(p.courseId, p.courseProductId) : null;
                if (c == null) continue;
                Latest l = latest.get(b.babyId + ":" + c.courseId + ":" + c.courseProductId);
                Lesson lesson = l != null ? ServerData.lesson(c, l.lessonId) : (c.lessons.isEmpty() ? null : c.lessons.get(0));
                Section section = l != null && lesson != null ? ServerData.section(lesson, l.sectionId)
                        : (lesson == null || lesson.sections.isEmpty() ? null : lesson.sections.get(0));
                int sectionNum = 0;
                for (Lesson x : c.lessons) sectionNum += x.sections.size();
                out.add(obj("courseId", c.courseId, "courseProductType", c.courseProductType, "sectionNum", sectionNum,
                        "dateCreated", ServerData.millis(p.dateCreated), "courseImage", url(c.courseImage),
                        "courseEndTime", ServerData.millis(c.endTime), "courseName", c.courseName,
                        "purchasedId", p.purchasedId, "sectionId", section == null ? 0 : section.id,
                        "courseStartTime", ServerData.millis(c.startTime), "familyId", a.familyId, "code", p.code,
                        "courseProductId", c.courseProductId, "isLatest", l != null && l == newest ? "1" : "0",
                        "sectionName", section == null ? null : section.name, "customerId", a.customerId,
                        "babyHeadimg", url(b.headimg), "babyId", b.babyId, "babyName", b.name,
                        "lessonId", lesson == null ? 0 : lesson.id, "lessonNum", c.lessons.size()));
            }
        }
        return out;
    }

    private Object courseFree() {
        List<Object> out = new ArrayList<Object>();
        for (Course c : data.courses) {
            if (!c.free) continue;
            int sectionNum = 0;
            for (Lesson l : c.lessons) sectionNum += l.sections.size();
            out.add(obj("courseProductType", c.courseProductType, "courseName", c.courseName,
                    "lessonNum", c.lessons.size(), "courseImage", url(c.courseImage), "sectionNum", sectionNum,
                    "courseProductId", c.courseProductId, "courseId", c.courseId));
        }
        return out;
    }

    /** The course named by courseId/courseProductId, if this baby bought it or it is a free course. */
    private Course visibleCourse(Baby b, int courseId, int courseProductId) throws ApiError {
        Course c = data.course(courseId, courseProductId);
        if (c == null) throw new ApiError(NOT_FOUND, "课程不存在");
        if (!c.free && data.purchase(b.babyId, c) == null) throw new ApiError(FORBIDDEN, "未购买该课程");
        return c;
    }

    /** Resolves babyId/courseId/courseProductId/lessonId(/sectionId) queries: {baby, course, lesson, section}. */
    private Object[] resolve(Map<String, String> q, Account a, boolean needSection) throws ApiError {
        Baby b = babyOf(a, intq(q, "babyId", 0));
        Course c = visibleCourse(b, intq(q, "courseId", -1), intq(q, "courseProductId", 0));
        Lesson l = ServerData.lesson(c, intq(q, "lessonId", -1));
        if (l == null) throw new ApiError(NOT_FOUND, "单元不存在");
        Section s = null;
        if (needSection) {
            s = ServerData.section(l, intq(q, "sectionId", -1));
            if (s == null) throw new ApiError(NOT_FOUND, "小节不存在");
        }
        return new Object[]{b, c, l, s};
    }

    // ---- lessons and sections ------------------------------------------------------------

    private Object lessons(Map<String, String> q, Account a) throws ApiError {
        Baby b = babyOf(a, intq(q, "babyId", 0));
        Course c = visibleCourse(b, intq(q, "courseId", -1), intq(q, "courseProductId", 0));
        boolean bought = data.purchase(b.babyId, c) != null;
        Latest l = latest.get(b.babyId + ":" + c.courseId + ":" + c.courseProductId);
        List<Object> out = new ArrayList<Object>();
        for (int i = 0; i < c.lessons.size(); i++) {
            Lesson x = c.lessons.get(i);
            int finished = 0, contentNum = 0, songs = 0, books = 0, people = 0;
            for (Section s : x.sections) {
                if (sectionProcess(b, s) == 100) finished++;
                contentNum += s.contents.size();
                for (Content ct : s.contents) {
                    if ("0".equals(ct.type)) songs++;
                    if ("3".equals(ct.type)) books++;
                }
            }
            for (Baby any : data.babies) if (lessonStarted(any, x)) people++;
            int percent = x.sections.isEmpty() ? 0 : Math.round(finished * 100f / x.sections.size());
            boolean unlocked = lessonUnlocked(b, c, i);
            boolean isLatest = l != null && l.lessonId == x.id;
            out.add(obj("id", x.id, "name", x.name, "image", url(x.image), "introduction", x.introduction,
                    "courseId", c.courseId, "code", "L" + x.id, "status", "1", "sort", i + 1, "deleteStatus", "0",
                    "money", x.money, "awardStatus", "1", "isGetAwardMoney", "0", "poster", url(x.poster),
                    "isPurchase", bought ? "1" : "0", "isFreeLesson", x.freeLesson ? "1" : "0",
                    "unlock", unlocked ? "true" : "false", "residualUnlockNum", "0",
                    "isCanViewLessonPoster", posterViewable(b, c, i) ? "1" : "0",
                    "contentNum", contentNum, "songNum", songs, "pictureBookNum", books, "sentencesNum", 0,
                    "wordNum", 0, "studyPeopleNum", people, "sectionNum", x.sections.size(),
                    "finishedSectionNum", finished, "lessonProcess", percent,
                    "latestStudyLesson", isLatest, "newestLession", isLatest ? "1" : "0"));
        }
        return out;
    }

    private Object posterStatus(Map<String, String> q, Account a) throws ApiError {
        Object[] r = resolve(q, a, false);
        Baby b = (Baby) r[0]; Course c = (Course) r[1]; Lesson l = (Lesson) r[2];
        int i = c.lessons.indexOf(l);
        return obj("canView", posterViewable(b, c, i), "finishAllHomework", homeworkDone(l),
                "finishProcess", lessonFinished(b, l));
    }

    private Object sections(Map<String, String> q, Account a) throws ApiError {
        Object[] r = resolve(q, a, false);
        Baby b = (Baby) r[0]; Course c = (Course) r[1]; Lesson l = (Lesson) r[2];
        boolean bought = data.purchase(b.babyId, c) != null;
        boolean access = bought || l.freeLesson;
        Latest last = latest.get(b.babyId + ":" + c.courseId + ":" + c.courseProductId);
        List<Object> list = new ArrayList<Object>();
        if (l.quiz != null) {
            // the app shows a row of day 0 with a quiz as the AI quiz, outside the lesson's progress
            list.add(obj("id", l.quiz.id, "name", l.quiz.name, "image", url(l.quiz.image), "dayOfTheWeek", 0,
                    "quizId", String.valueOf(l.quiz.id), "quizRes", obj("id", l.quiz.id, "code", "Q" + l.quiz.id,
                            "name", l.quiz.name, "image", url(l.quiz.image), "courseId", c.courseId,
                            "courseProductId", c.courseProductId, "lessonId", l.id, "status", "1"),
                    "isCanAccess", access ? "1" : "2", "process", 0));
        }
        for (Section s : l.sections) {
            List<String> types = new ArrayList<String>();
            for (Content ct : s.contents) if (!types.contains(ct.type)) types.add(ct.type);
            List<Object> tools = new ArrayList<Object>();
            for (Tool t : s.tools) tools.add(obj("id", t.id, "name", t.name, "image", url(t.image), "sectionId", s.id));
            list.add(obj("id", s.id, "code", "S" + s.id, "name", s.name, "image", url(s.image),
                    "introduction", s.introduction, "dayOfTheWeek", s.dayOfTheWeek, "hourAndMinute", s.hourAndMinute,
                    "startDate", ServerData.millis(s.startDate), "contentNum", s.contents.size(),
                    "contentType", types.isEmpty() ? null : types.get(0), "contentTypeList", types,
                    "process", sectionProcess(b, s), "latestSection", last != null && last.sectionId == s.id,
                    "isCanAccess", access ? "1" : "2", "isHasHomework", s.homework ? "1" : "2",
                    "homeworkStatus", s.homework ? homeworkStatus(s) : null, "homeworkId", s.homework ? s.homeworkId : 0,
                    "isHasTools", s.tools.isEmpty() ? "2" : "1", "toolList", tools, "money", 0));
        }
        return obj("courseName", c.courseName, "courseProductType", c.courseProductType, "goodsId", c.goodsId,
                "lessonName", l.name, "levelName", c.levelName, "money", l.money, "awardStatus", "1",
                "isGetAwardMoney", "0", "isPurchase", bought ? "1" : "0", "isFreeLesson", l.freeLesson ? "1" : "0",
                "unlock", lessonUnlocked(b, c, c.lessons.indexOf(l)), "list", list);
    }

    private Object sectionViewStatus(Map<String, String> q, Account a) throws ApiError {
        Object[] r = resolve(q, a, true);
        Baby b = (Baby) r[0]; Course c = (Course) r[1]; Lesson l = (Lesson) r[2]; Section s = (Section) r[3];
        Denial d = denial(b, c, l, s);
        int left = 0;
        for (Section x : l.sections) if (sectionProcess(b, x) < 100) left++;
        Map<String, Object> out = obj("type", d == null ? "0" : d.type, "canView", d == null,
                "unableViewReason", d == null ? null : d.reason, "residueSectionNum", left, "residualUnlockNum", 0,
                "shouldInvitePeople", 0, "headImageList", new ArrayList<Object>(), "sectionId", s.id,
                "showProgress", true, "courseProductType", c.courseProductType);
        if (d != null && d.previous != null) {
            out.put("previousLessonId", d.previous.id);
            out.put("previousLessonName", d.previous.name);
        }
        if (d == null) touch(b, c, l, s);   // opening a section makes it the latest studied one
        return out;
    }

    private Object contents(Map<String, String> q, Account a) throws ApiError {
        Object[] r = resolve(q, a, true);
        Baby b = (Baby) r[0]; Section s = (Section) r[3];
        Denial d = denial(b, (Course) r[1], (Lesson) r[2], s);
        if (d != null) throw new ApiError(LOCKED, "该小节暂不能学习：" + reasonText(d));
        List<Object> out = new ArrayList<Object>();
        for (int i = 0; i < s.contents.size(); i++) {
            Content ct = s.contents.get(i);
            List<Object> parts = new ArrayList<Object>();
            for (int k = 0; k < ct.parts.size(); k++) {
                Part p = ct.parts.get(k);
                parts.add(obj("id", p.id, "contentId", ct.id, "type", p.type, "audio", url(p.audio),
                        "picture", url(p.picture), "pic", url(p.picture), "url", url(p.audio != null ? p.audio : p.picture),
                        "text", p.text, "time", p.time, "sort", String.valueOf(k + 1), "status", "1"));
            }
            boolean video = "4".equals(ct.type);
            String v = url(ct.video);
            out.add(obj("id", ct.id, "contentId", String.valueOf(ct.id), "sectionContentId", ct.id,
                    "type", ct.type, "name", ct.name, "title", ct.title != null ? ct.title : ct.name,
                    "subTitle", ct.subTitle, "answer", ct.answer, "audio", url(ct.audio), "video", v,
                    "url", video ? v : url(ct.audio), "picture", url(ct.picture), "image", url(ct.picture),
                    "pic", url(ct.picture), "text", ct.text, "time", ct.time, "sort", String.valueOf(i + 1),
                    "status", "1", "process", val(progress, b.babyId + ":" + ct.id),
                    "videoId", video ? "v" + ct.id : null,
                    "contentVideo", video ? obj("fdMp4", v, "ldMp4", v, "sdMp4", v, "videoId", "v" + ct.id) : null,
                    "contentDetailResList", ct.parts.isEmpty() ? null : parts));
        }
        return out;
    }

    private Object courseProcess(JsonObject body, Account a) throws ApiError {
        Baby b = babyOf(a, intb(body, "babyId", 0));
        Course c = visibleCourse(b, intb(body, "courseId", -1), intb(body, "courseProductId", 0));
        Lesson l = ServerData.lesson(c, intb(body, "lessonId", -1));
        Section s = l == null ? null : ServerData.section(l, intb(body, "sectionId", -1));
        if (s == null) throw new ApiError(NOT_FOUND, "单元或小节不存在");
        int contentId = intb(body, "contentId", 0), sectionContentId = intb(body, "sectionContentId", 0);
        Content ct = null;
        for (Content x : s.contents) if (x.id == contentId || x.id == sectionContentId) ct = x;
        if (ct == null) throw new ApiError(NOT_FOUND, "内容不存在");
        int process = intb(body, "process", -1);
        if (process < 0 || process > 100) throw new ApiError(BAD_REQUEST, "process 须在 0 到 100 之间");
        Denial d = denial(b, c, l, s);
        if (d != null) throw new ApiError(LOCKED, "该小节暂不能学习：" + reasonText(d));
        String key = b.babyId + ":" + ct.id;
        progress.put(key, Math.max(process, val(progress, key)));        // progress never goes back
        touch(b, c, l, s);
        return "success";
    }

    // ---- rules ---------------------------------------------------------------------------

    private int sectionProcess(Baby b, Section s) {
        if (s.contents.isEmpty()) return 0;
        int sum = 0;
        for (Content ct : s.contents) sum += val(progress, b.babyId + ":" + ct.id);
        return Math.round((float) sum / s.contents.size());
    }

    private boolean lessonFinished(Baby b, Lesson l) {
        for (Section s : l.sections) if (sectionProcess(b, s) < 100) return false;
        return !l.sections.isEmpty();
    }

    private boolean lessonStarted(Baby b, Lesson l) {
        for (Section s : l.sections) for (Content ct : s.contents) if (progress.containsKey(b.babyId + ":" + ct.id)) return true;
        return false;
    }

    /** A lesson locked in the data stays locked, except in an ordered course once the lesson before it is finished. */
    private boolean lessonUnlocked(Baby b, Course c, int index) {
        Lesson l = c.lessons.get(index);
        if (!l.locked) return true;
        return c.ordered() && index > 0 && lessonFinished(b, c.lessons.get(index - 1));
    }

    private static String homeworkStatus(Section s) {
        return s.homeworkStatus == null ? "1" : s.homeworkStatus;     // 1 = still to hand in
    }

    private static boolean homeworkDone(Lesson l) {
        for (Section s : l.sections) if (s.homework && "1".equals(homeworkStatus(s))) return false;
        return true;
    }

    private boolean posterViewable(Baby b, Course c, int index) {
        Lesson l = c.lessons.get(index);
        boolean access = data.purchase(b.babyId, c) != null || l.freeLesson;
        return access && lessonUnlocked(b, c, index) && lessonFinished(b, l) && homeworkDone(l);
    }

    /** Null when the baby may open the section now; otherwise why not. */
    private Denial denial(Baby b, Course c, Lesson l, Section s) {
        int li = c.lessons.indexOf(l);
        if (data.purchase(b.babyId, c) == null && !l.freeLesson) return new Denial("1", "购买课程后即可上课");
        if (!lessonUnlocked(b, c, li)) {
            if (!c.ordered() || li == 0) return new Denial("1", "该单元暂未开放");
            Denial d = new Denial("1", "1");                          // app text: finish the unit before
            d.previous = c.lessons.get(li - 1);
            return d;
        }
        int si = l.sections.indexOf(s);
        if (s.locked) {
            if (si == 0) return new Denial("1", "该小节暂未开放");
            Section before = l.sections.get(si - 1);
            if (sectionProcess(b, before) < 100) return new Denial("1", "请先学完上一节：" + before.name);
        }
        long start = ServerData.millis(s.startDate);
        if (start > System.currentTimeMillis()) return new Denial("1", "未到开课时间 " + ServerData.format(start));
        return null;
    }

    private static String reasonText(Denial d) {
        return "1".equals(d.reason) ? "请先学完上一单元" + (d.previous == null ? "" : "：" + d.previous.name) : d.reason;
    }

    private void touch(Baby b, Course c, Lesson l, Section s) {
        String key = b.babyId + ":" + c.courseId + ":" + c.courseProductId;
        Latest x = latest.get(key);
        if (x == null) latest.put(key, x = new Latest());
        x.lessonId = l.id;
        x.sectionId = s.id;
        x.seq = ++seq;
    }

    private Latest newestOf(int babyId) {
        Latest best = null;
        for (Map.Entry<String, Latest> e : latest.entrySet()) {
            if (e.getKey().startsWith(babyId + ":") && (best == null || e.getValue().seq > best.seq)) best = e.getValue();
        }
        return best;
    }

    // ---- app version ---------------------------------------------------------------------

    private Object version(Map<String, String> q) throws ApiError {
        String type = q.get("type");
        if (type == null || type.isEmpty()) throw new ApiError(BAD_REQUEST, "缺少参数 type");
        Version best = null;
        for (Version v : data.versions) {
            if (type.equals(v.type) && (best == null || compareVersions(v.version, best.version) > 0)) best = v;
        }
        if (best == null) throw new ApiError(NOT_FOUND, "暂无版本信息");
        long released = ServerData.millis(best.releaseDate);
        return obj("id", best.id, "createTime", released, "modifyTime", released, "type", best.type,
                "downloadUrl", url(best.downloadUrl), "version", best.version, "title", best.title,
                "desc", best.desc, "status", best.status, "forcedUpdate", best.forcedUpdate);
    }

    static int compareVersions(String x, String y) {
        String[] a = x.split("\\."), b = y.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int p = i < a.length ? Integer.parseInt(a[i]) : 0, r = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (p != r) return p < r ? -1 : 1;
        }
        return 0;
    }

    // ---- small helpers -------------------------------------------------------------------

    /** Paths starting with "/" point at this server. */
    private String url(String path) {
        return path == null ? null : path.startsWith("/") ? baseUrl + path : path;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static int val(Map<String, Integer> m, String key) {
        Integer v = m.get(key);
        return v == null ? 0 : v;
    }

    private static int intq(Map<String, String> q, String name, int absent) throws ApiError {
        return toInt(name, q.get(name), absent);
    }

    private static int intb(JsonObject body, String name, int absent) throws ApiError {
        JsonElement e = body.get(name);
        return toInt(name, e == null || e.isJsonNull() ? null : e.getAsString(), absent);
    }

    private static int toInt(String name, String v, int absent) throws ApiError {
        if (v == null || v.isEmpty()) return absent;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_REQUEST, "参数 " + name + " 不是整数: " + v);
        }
    }

    private static String str(JsonObject body, String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? ((JsonPrimitive) e).getAsString().trim() : e.toString();
    }
}
