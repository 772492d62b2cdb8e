/*
 * Static logging facade that sends tagged messages to the Android console log, to an appended text
 * file, or to both, filtered by a minimum level. init sets the shared mode flags and level, closes
 * any open file, opens the new file when the FILE flag is set, then tells every registered
 * listener the new configuration. Each level method goes through log, which tries the console and
 * then the file, and each of the two skips messages below the configured level. File writes and
 * file closing share the class lock, so a line cannot be written while the writer is being closed.
 */
package com.aliyun.common;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Logger {
    /**
     * Receivers of configuration changes. Each is told the level value and the console and file
     * flags on every init, and once more when it is added. Duplicates are allowed and would be
     * notified twice.
     */
    private static List<LogListener> listeners = new ArrayList<>();

    /**
     * Mode values are bit flags that may be combined: CONSOLE | FILE, that is 3, enables both
     * outputs, while NONE, 0, matches neither flag.
     */
    public static final int NONE = 0;
    /** 输出到控制台。 */
    public static final int CONSOLE = 1;
    /** 输出到文件。 */
    public static final int FILE = 2;
    /** 日志等级 **/
    private static Level level = Level.VERBOSE;
    /** 日志模式 */
    private static int mode = CONSOLE;
    /** 文件输出流 */
    private static BufferedWriter writer = null;
    /** 包名 **/
    private static String packageName = null;

    /**
     * 初始化日志输出。
     *
     * @param context App 上下文。
     * @param mode 日志输出模式。{@link #NONE} 关闭输出、 {@link #CONSOLE} 输出到控制台、{@link #FILE} 输出到文件。
     * @param level 日志级别 {@link Level} Logger.Level.VERBOSE, Logger.Level.INFO 等。
     * @param filePath 日志文件全路径
     */
    public static void init(Context context, int mode, Level level, String filePath) {
        if (context != null) {
            packageName = context.getPackageName();
        }

        // A negative mode has no meaning as flags, so it falls back to NONE. Any other value is
        // kept as given, including bits beyond the two defined flags.
        if (mode < 0) {
            Logger.mode = NONE;
        } else {
            Logger.mode = mode;
        }

        // A null level means every message passes the filter.
        if (level == null) {
            Logger.level = Level.VERBOSE;
        } else {
            Logger.level = level;
        }

        // Closing first means a second init never leaves the previous writer open, and when the
        // new mode lacks FILE the old file simply stays closed.
        closeFile();// 初始化前释放资源

        // Opening is attempted only with the FILE flag set. If it fails, writer stays null and
        // file lines are dropped, although the flag remains set.
        if (hasFlag(Logger.mode, FILE)) {
            openFile(filePath);
        }

        // Listeners receive the raw level value, 0 to 4, rather than the Level object. For mode 2
        // they get consoleMode false and fileMode true.
        for (LogListener listener : listeners) {
            int lev = Logger.level.getValue();
            boolean consoleMode = ((Logger.mode & Logger.CONSOLE) == Logger.CONSOLE);
            boolean fileMode = ((Logger.mode & Logger.FILE) == Logger.FILE);
            listener.onConfigChanged(lev, consoleMode, fileMode);
        }
    }

    public static void addListener(LogListener l) {
        if (l != null) {
            listeners.add(l);
            // The new listener gets the current configuration at once, so it does not have to wait
            // for the next init.
            l.onConfigChanged(level.getValue(), ((mode & Logger.CONSOLE) == Logger.CONSOLE),
                    ((mode & Logger.FILE) == Logger.FILE));
        }
    }

    public static void removeListener(LogListener l) {
        listeners.remove(l);
    }

    public static void verbose(String tag, String msg) {
        log(tag, msg, Level.VERBOSE);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg, Level.DEBUG);
    }

    public static void info(String tag, String msg) {
        log(tag, msg, Level.INFO);
    }

    public static void warn(String tag, String msg) {
        log(tag, msg, Level.WARN);
    }

    public static void error(String tag, String msg) {
        log(tag, msg, Level.ERROR);
    }

    /**
     * Console output comes first, then the file. Each path repeats the level check on its own.
     */
    private static void log(String tag, String msg, Level msgLevel) {
        logToConsole(tag, msg, msgLevel);
        writeToFile(tag, msg, msgLevel);
    }

    private static void writeToFile(String tag, String msg, Level msgLevel) {
        if (!isEnabled(level, msgLevel)) {
            return;
        }
        if (hasFlag(mode, FILE)) {
            String line = formatLine(msgLevel.getLabel(), tag, msg);
            writeLine(line);
        }
    }

    private static void logToConsole(String tag, String msg, Level msgLevel) {
        if (!isEnabled(level, msgLevel)) {
            return;
        }

        if (hasFlag(mode, CONSOLE)) {
            // Level instances are compared by identity. This works because the constructor is
            // private, so only the five constants exist.
            if (msgLevel == Level.VERBOSE) {
                Log.v(tag, msg);
            } else if (msgLevel == Level.DEBUG) {
                Log.d(tag, msg);
            } else if (msgLevel == Level.INFO) {
                Log.i(tag, msg);
            } else if (msgLevel == Level.WARN) {
                Log.w(tag, msg);
            } else if (msgLevel == Level.ERROR) {
                Log.e(tag, msg);
            }
        }
    }

    /**
     * Builds "MM-dd HH:mm:ss:SSS pid-tid label tag: msg". For pid 1234, thread 1240, INFO, tag Net
     * and msg ok, the part after the time reads "1234-1240 I Net: ok". A new SimpleDateFormat is
     * made per call because that class is not thread-safe.
     */
    private static String formatLine(String levelLabel, String tag, String msg) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");

        final StringBuilder line = new StringBuilder();
        line.append(sdf.format(new Date()));
        line.append(" ");
        line.append(Process.myPid());
        line.append("-");
        line.append(Process.myTid());
        line.append(" ");
        line.append(levelLabel);
        line.append(" ");
        line.append(tag);
        line.append(": ");
        line.append(msg);

        return line.toString();
    }

    /**
     * 写一行到输出流
     *
     * @param line 将要写入的字符串
     */
    public static synchronized void writeLine(String line) {
        // Null or empty lines are skipped. Each line is trimmed, given a newline and flushed at
        // once, so it reaches the file even if the writer is never closed. An IOException only
        // prints a stack trace, and the writer stays in use.
        if (writer != null && !TextUtils.isEmpty(line)) {
            try {
                line = line.trim();
                writer.write(line + "\n");
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A message passes only when the message value is at least the configured value. For example,
     * a configured INFO (2) passes INFO (2), WARN (3) and ERROR (4), and drops VERBOSE (0) and
     * DEBUG (1).
     */
    private static boolean isEnabled(Level cur, Level target) {
        return target.getValue() >= cur.getValue();
    }

    /**
     * An empty path leaves writer null, so file logging stays off.
     */
    private static void openFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        final File file = new File(path);
        boolean success = true;
        // A missing path, or one naming a directory, goes through the create step: absent parent
        // directories are made, then the file is created. For a directory createNewFile returns
        // false, so no writer is opened. An existing regular file goes straight to opening.
        if (!file.exists() || file.isDirectory()) {
            final File dir = file.getParentFile();
            if (!(dir.exists() && dir.isDirectory())) {
                success = dir.mkdirs();
            }

            if (success) {
                try {
                    success = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (success) {
            try {
                // Append mode keeps earlier content, so lines from several sessions accumulate in
                // the same file.
                writer = new BufferedWriter(new FileWriter(file, true));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放资源占用。
     */
    public static void release() {
        closeFile();
        // Unlike closeFile alone, this also forgets all listeners, so a later init notifies no one
        // until listeners are added again.
        listeners.clear();
    }

    private static synchronized void closeFile() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Nulling in finally means a failed close still leaves the logger without a
                // writer.
                writer = null;
            }
        }
    }

    /**
     * Example: hasFlag(3, FILE) is (3 & 2) == 2, which is true; hasFlag(1, FILE) is 0 == 2, which
     * is false.
     */
    private static boolean hasFlag(int flagConfig, int flag) {
        return (flagConfig & flag) == flag;
    }

    /**
     * Ordered severity levels. value drives filtering in isEnabled, and label is the one-letter
     * tag in file lines.
     */
    public static class Level {
        public static final Level VERBOSE = new Level(0, "V");
        public static final Level DEBUG = new Level(1, "D");
        public static final Level INFO = new Level(2, "I");
        public static final Level WARN = new Level(3, "W");
        public static final Level ERROR = new Level(4, "E");

        private int value = -1;
        private String label = "";

        private Level(int value, String label) {
            this.value = value;
            this.label = label;
        }

        public int getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Called with the level as an int and the two output flags decoded from the mode, never with
     * the raw mode.
     */
    public interface LogListener {
        void onConfigChanged(int level, boolean consoleMode, boolean fileMode);
    }
}
