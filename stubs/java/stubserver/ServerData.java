// Stand-in for the app's server, written for local runs and tests (not part of the app).
// The data file as loaded by Gson (stubs/server-data.json), plus lookups over it.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

final class ServerData {

    List<Account> accounts = new ArrayList<Account>();
    List<Baby> babies = new ArrayList<Baby>();
    List<Purchase> purchases = new ArrayList<Purchase>();
    List<Course> courses = new ArrayList<Course>();
    List<Version> versions = new ArrayList<Version>();

    static final class Account {
        int customerId, familyId, selectedBabyId;
        String mobile, nickname, realname, username, gender, headimg, isMainCustomer;
        String wechatCode, openId, unionId, dateCreated;
    }

    static final class Baby {
        int babyId, customerId;
        String name, gender, birthday, headimg, dateCreated;
    }

    static final class Purchase {
        int purchasedId, babyId, courseId, courseProductId;
        String code, dateCreated;
    }

    static final class Course {
        int courseId, courseProductId, goodsId;
        String courseName, courseProductType, levelName, courseImage, startTime, endTime;
        boolean free;
        List<Lesson> lessons = new ArrayList<Lesson>();

        /** Type "4": lessons go in order; a locked lesson opens once the one before it is finished. */
        boolean ordered() { return "4".equals(courseProductType); }
    }

    static final class Lesson {
        int id, money;
        String name, image, introduction, poster;
        boolean locked, freeLesson;
        List<Section> sections = new ArrayList<Section>();
        Quiz quiz;
    }

    /** A lesson's check before class, listed ahead of its sections. */
    static final class Quiz {
        int id;
        String name, image;
    }

    static final class Section {
        int id, dayOfTheWeek, homeworkId;
        String name, image, introduction, hourAndMinute, startDate, homeworkStatus;
        boolean locked, homework;
        List<Tool> tools = new ArrayList<Tool>();
        List<Content> contents = new ArrayList<Content>();
    }

    static final class Tool {
        int id;
        String name, image;
    }

    static final class Content {
        int id, time;
        String type, name, title, subTitle, audio, video, picture, answer, text;
        List<Part> parts = new ArrayList<Part>();
    }

    /** One piece of a picture-text / picture-book content (MixedBean): type 1 audio, 2 picture, 3 text. */
    static final class Part {
        int id;
        String type, audio, picture, text, time;
    }

    static final class Version {
        int id;
        String type, version, title, desc, forcedUpdate, status, downloadUrl, releaseDate;
    }

    static ServerData load(Path file) throws IOException {
        Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8);
        try {
            ServerData d = new Gson().fromJson(in, ServerData.class);
            if (d == null || d.accounts == null || d.courses == null) {
                throw new IOException("not a server data file: " + file);
            }
            return d;
        } finally {
            in.close();
        }
    }

    // ---- lookups -------------------------------------------------------------------------

    Account accountByMobile(String mobile) {
        for (Account a : accounts) if (a.mobile != null && a.mobile.equals(mobile)) return a;
        return null;
    }

    Account accountByWechatCode(String code) {
        for (Account a : accounts) if (a.wechatCode != null && a.wechatCode.equals(code)) return a;
        return null;
    }

    Account account(int customerId) {
        for (Account a : accounts) if (a.customerId == customerId) return a;
        return null;
    }

    Baby baby(int babyId) {
        for (Baby b : babies) if (b.babyId == babyId) return b;
        return null;
    }

    List<Baby> babiesOf(int customerId) {
        List<Baby> out = new ArrayList<Baby>();
        for (Baby b : babies) if (b.customerId == customerId) out.add(b);
        return out;
    }

    /** courseProductId 0 matches any product of the course. */
    Course course(int courseId, int courseProductId) {
        for (Course c : courses) {
            if (c.courseId == courseId && (courseProductId == 0 || c.courseProductId == courseProductId)) return c;
        }
        return null;
    }

    Purchase purchase(int babyId, Course c) {
        for (Purchase p : purchases) {
            if (p.babyId == babyId && p.courseId == c.courseId && p.courseProductId == c.courseProductId) return p;
        }
        return null;
    }

    static Lesson lesson(Course c, int lessonId) {
        for (Lesson l : c.lessons) if (l.id == lessonId) return l;
        return null;
    }

    static Section section(Lesson l, int sectionId) {
        for (Section s : l.sections) if (s.id == sectionId) return s;
        return null;
    }

    // ---- dates ---------------------------------------------------------------------------

    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    /** "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" (Asia/Shanghai) to epoch millis; null or empty gives 0. */
    static long millis(String date) {
        if (date == null || date.trim().isEmpty()) return 0L;
        String pattern = date.trim().length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        try {
            return f.parse(date.trim()).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date in data file: " + date);
        }
    }

    static String format(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(ZONE);
        return f.format(new java.util.Date(millis));
    }
}
