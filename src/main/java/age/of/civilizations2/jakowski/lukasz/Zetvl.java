/*
 * Static helper hub that keeps an in-memory log, formats byte sizes, blends colours, centres and
 * wraps text with the main font, and loads entry-column data from JSON. The log is two parallel
 * lists, one of messages and one of levels, where index i in one matches index i in the other.
 * Messages arrive through log, debug and error, which keep both lists capped at 1000 entries. The
 * Throwable overloads split a stack trace into indented lines and trim through trimLogs. wrapText
 * measures characters through a lazily filled width cache, and init loads configuration before
 * running the focus test.
 */
package age.of.civilizations2.jakowski.lukasz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Zetvl {
    public static Zetvl_Configuration Configuration;
    public static final float MAX_TECHNOLOGY_LEVEL = 15.0F;
    public static final int NuclearProduce = 2200;
    public static GFX gfx;
    /**
     * Parallel to LOGS_LEVEL, so both lists must always grow and shrink together or the colour and
     * tag lookups will pair messages with the wrong level.
     */
    public static final List<String> LOGS = new ArrayList<>();
    public static final List<Zetvl.LogLevel> LOGS_LEVEL = new ArrayList<>();
    public static ZetvlLogger Logger = new ZetvlLogger();
    public static int LogTranslateY;
    public static int log_width;
    public static int log_height;
    public static int isDraggingLog;
    public static int logDragStartY;
    public static int logInitialTranslateY;
    public static String version;
    public static final List<Zetvl_EntryColumn> EntryColumn;
    public static int SELECT_ITEM;
    /**
     * Filled lazily by getCharWidth and never emptied in this class, so each width stays the one
     * measured with whatever font was set at first use.
     */
    private static final Map<Character, Float> charWidthCache;

    /**
     * Clears the column list and adds the two update entries for the present language first, so
     * entries loaded from JSON by loadEntryColumn are appended after them.
     */
    protected static void LangEntryColumn() {
        EntryColumn.clear();
        EntryColumn.add(Zetvl_Update.current_update(LanguageManager.presentLanguage));
        EntryColumn.add(Zetvl_Update.update(LanguageManager.presentLanguage));
        loadEntryColumn();
    }

    /**
     * Works on the magnitude and prefixes "- " for negatives; Locale.US forces a dot decimal, e.g.
     * 1536 gives "1.5 KiB" and -2048 gives "- 2.0 KiB".
     */
    public static String StorageSpaceFormat(long bytes) {
        boolean isNegative = bytes < 0L;
        if (isNegative) {
            bytes = -bytes;
        }

        String readableSize;
        if (bytes >= 1073741824L) {
            readableSize = String.format(Locale.US, "%.1f GiB", bytes / 1073741824.0);
        } else if (bytes >= 1048576L) {
            readableSize = String.format(Locale.US, "%.1f MiB", bytes / 1048576.0);
        } else if (bytes >= 1024L) {
            readableSize = String.format(Locale.US, "%.1f KiB", bytes / 1024.0);
        } else {
            readableSize = bytes + " B";
        }

        return isNegative ? "- " + readableSize : readableSize;
    }

    public static void Zetvltest_focus() {
        Focus_Test.init();
    }

    /**
     * The message line comes first, then every stack-trace line, trimmed and indented by two
     * spaces, under the same level; each line goes through addSingleLine, so the cap is enforced
     * line by line.
     */
    private static void addLogEntry(Zetvl.LogLevel level, String message, Throwable throwable) {
        addSingleLine(level, message);
        if (throwable != null) {
            String stackTrace = getStackTrace(throwable);
            String[] stackLines = stackTrace.split("\\r?\\n");

            for (String line : stackLines) {
                addSingleLine(level, "  " + line.trim());
            }
        }

    }

    private static void addSingleLine(Zetvl.LogLevel level, String message) {
        LOGS.add(message);
        LOGS_LEVEL.add(level);
        trimLogs();
    }

    /**
     * Drops at most one oldest message/level pair when the size passes 1000, and unlike
     * addSingleLine it does not touch lastSyncedCount.
     */
    public static void debug(String message) {
        LOGS.add(message);
        LOGS_LEVEL.add(Zetvl.LogLevel.DEBUG);
        if (LOGS.size() > 1000) {
            LOGS.remove(0);
            LOGS_LEVEL.remove(0);
        }
    }

    public static void debug(String message, Throwable throwable) {
        addLogEntry(Zetvl.LogLevel.DEBUG, message, throwable);
    }

    /**
     * Measures the text first so it can be shifted left by half its width and centred on x; y is
     * negated for drawing. White is replaced by the neutral text colour, and a null or index
     * failure skips the draw silently.
     */
    public static void drawCentreText(SpriteBatch batch, String text, int x, int y, Color color) {
        try {
            CFG.glyphLayout.setText(CFG.fontMain, text);
            if (color != Color.WHITE) {
                CFG.fontMain.setColor(color);
            } else {
                CFG.fontMain.setColor(CFG.COLOR_TEXT_MODIFIER_NEUTRAL);
            }

            CFG.fontMain.draw(batch, text, x - CFG.glyphLayout.width / 2.0F, -y);
        } catch (NullPointerException e) {
        } catch (IndexOutOfBoundsException e) {
        }
    }

    public static void error(String message) {
        LOGS.add(message);
        LOGS_LEVEL.add(Zetvl.LogLevel.ERROR);
        if (LOGS.size() > 1000) {
            LOGS.remove(0);
            LOGS_LEVEL.remove(0);
        }
    }

    public static void error(String message, Throwable throwable) {
        addLogEntry(Zetvl.LogLevel.ERROR, message, throwable);
    }

    private static float getCharWidth(char c) {
        // The first lookup of a character lays it out alone with the main font and stores its
        // width; later lookups read the map.
        return charWidthCache.computeIfAbsent(c, (character) -> {
            CFG.glyphLayout.setText(CFG.fontMain, String.valueOf(c));
            return CFG.glyphLayout.width;
        });
    }

    /**
     * idx must be a valid index into LOGS_LEVEL; with three enum constants the default branch is
     * unreachable.
     */
    public static Color getLogLevel_Color(int idx) {
        Color color;
        switch (LOGS_LEVEL.get(idx)) {
            case INFO:
                color = CFG.COLOR_TEXT_MODIFIER_NEUTRAL;
                break;
            case DEBUG:
                color = CFG.COLOR_TEXT_ECONOMY;
                break;
            case ERROR:
                color = CFG.COLOR_TEXT_MODIFIER_NEGATIVE;
                break;
            default:
                throw new IncompatibleClassChangeError();
        }

        return color;
    }

    public static String getLogLevel_Tag(int idx) {
        String tag;
        switch (LOGS_LEVEL.get(idx)) {
            case INFO:
                tag = "[INFO]";
                break;
            case DEBUG:
                tag = "[DEBUG]";
                break;
            case ERROR:
                tag = "[ERROR]";
                break;
            default:
                throw new IncompatibleClassChangeError();
        }

        return tag;
    }

    /**
     * printStackTrace writes into the StringWriter, so the whole trace, including causes, comes
     * back as one string.
     */
    private static String getStackTrace(Throwable throwable) {
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * Configuration must be loaded before the focus test runs.
     */
    public static void init() {
        loadConfiguration();
        Zetvltest_focus();
    }

    public static Color lerpColor(Color startColor, Color endColor, float progress) {
        // Progress is clamped to 0..1, e.g. start red 0, end red 1 and progress 0.25 give red
        // 0.25, while progress 1.5 returns the end colour.
        float t = Math.max(0.0F, Math.min(1.0F, progress));
        float r = startColor.r + t * (endColor.r - startColor.r);
        float g = startColor.g + t * (endColor.g - startColor.g);
        float b = startColor.b + t * (endColor.b - startColor.b);
        float a = startColor.a + t * (endColor.a - startColor.a);
        return new Color(r, g, b, a);
    }

    public static Color lerpColor(Color startColor, Color endColor, int progress) {
        // Treats the int as a percentage, so 50 becomes 0.5.
        return lerpColor(startColor, endColor, progress / 100.0F);
    }

    public static void loadConfiguration() {
        Configuration = new Zetvl_Configuration();
        Configuration.ConfigLoad();
    }

    public static void loadEntryColumn() {
        Json json = new Json(JsonWriter.OutputType.json);
        // A null type name keeps class tags out of the JSON that is read and written.
        json.setTypeName(null);

        try {
            List<ArrayList<String>> list = new ArrayList<>();
            FileHandle file = Gdx.files.internal("ZetvlUniverse/interface/Zetvl_EntryColumn.json");
            // An existing internal file appends its entries; otherwise a local example file is
            // written once, only if it does not exist yet.
            if (file.exists()) {
                EntryColumn.addAll(json.fromJson(List.class, Zetvl_EntryColumn.class, file.readString("UTF-8")));
            } else if (!Gdx.files.local("ZetvlUniverse/interface/Zetvl_EntryColumn_Example.json").exists()) {
                // Write an example file that shows the expected format
                List<String> temp = new ArrayList<>();
                temp.add("Test1");
                temp.add("This is a sample template.");
                temp.add("You can add your content according to your needs.");
                // A copy is stored because temp is cleared and reused for the next group.
                list.add(new ArrayList<>(temp));
                temp.clear();
                temp.add("Test2");
                temp.add("For example, store your update log here.");
                temp.add("It can also be used to store your introduction information.");
                list.add(new ArrayList<>(temp));
                temp.clear();
                temp.add("Test3");
                temp.add("All in all, this is a developer-oriented function.");
                temp.add("Go and try it");
                list.add(new ArrayList<>(temp));
                temp.clear();
                List<Zetvl_EntryColumn> zetvlEntryColumns = new ArrayList<>();
                zetvlEntryColumns.add(new Zetvl_EntryColumn("Test", list));
                // Disabling prototypes writes every field, even ones equal to defaults, so the
                // example shows the full format.
                json.setUsePrototypes(false);
                Gdx.files.local("ZetvlUniverse/interface/Zetvl_EntryColumn_Example.json").writeString(json.prettyPrint(zetvlEntryColumns), false);
            }
        } catch (Throwable e) {
            // Any failure only logs; EntryColumn keeps whatever it held before this call.
            Gdx.app.error("Zetvl", "read entry column failed!", e);
        }

    }

    public static void log(String message) {
        LOGS.add(message);
        LOGS_LEVEL.add(Zetvl.LogLevel.INFO);
        if (LOGS.size() > 1000) {
            LOGS.remove(0);
            LOGS_LEVEL.remove(0);
        }

    }

    public static void log(String message, Throwable throwable) {
        addLogEntry(Zetvl.LogLevel.INFO, message, throwable);
    }

    public static void outThrow(Throwable throwable) {
        // Exceptions are passed on only while CFG.LOGS is set.
        if (CFG.LOGS) {
            CFG.exceptionStack(throwable);
        }

    }

    /**
     * Locks both lists and removes oldest pairs until at most 1000 remain. lastSyncedCount becomes
     * the new size minus the removed count, e.g. 1001 entries lose one, so it becomes 999.
     */
    protected static void trimLogs() {
        synchronized (LOGS) {
            synchronized (LOGS_LEVEL) {
                int removedCount = 0;

                while (LOGS.size() > 1000 && !LOGS.isEmpty()) {
                    LOGS.remove(0);
                    if (!LOGS_LEVEL.isEmpty()) {
                        LOGS_LEVEL.remove(0);
                    }

                    ++removedCount;
                }

                AoCGame.lastSyncedCount = LOGS.size() - removedCount;
            }
        }
    }

    /**
     * Greedy per-character wrap. A null or empty line comes back as a single element unchanged,
     * and a non-positive width returns the whole line unsplit.
     */
    protected static Array<String> wrapText(String line, float maxWidth) {
        Array<String> result = new Array<>();
        if (line != null && !line.isEmpty()) {
            if (maxWidth <= 0.0F) {
                result.add(line);
                return result;
            } else {
                StringBuilder current = new StringBuilder();
                float currentLineWidth = 0.0F;

                for(int i = 0; i < line.length(); ++i) {
                    char c = line.charAt(i);
                    // A newline ends the current line even when it is empty, so blank lines are
                    // kept.
                    if (c == '\n') {
                        result.add(current.toString());
                        current.setLength(0);
                        currentLineWidth = 0.0F;
                    } else {
                        float charWidth = getCharWidth(c);
                        if (currentLineWidth + charWidth > maxWidth) {
                            // The line is flushed and the index stepped back so the same character
                            // starts the new line, e.g. width 10 and 4 per character turn "abcd"
                            // into "ab" and "cd".
                            if (current.length() > 0) {
                                result.add(current.toString());
                                current.setLength(0);
                                currentLineWidth = 0.0F;
                                // handle this character again on the new line
                                --i;
                            } else {
                                // A character wider than maxWidth on an empty line is emitted
                                // alone, so the loop always advances instead of retrying it
                                // forever.
                                current.append(c);
                                result.add(current.toString());
                                current.setLength(0);
                                currentLineWidth = 0.0F;
                            }
                        } else {
                            current.append(c);
                            currentLineWidth += charWidth;
                        }
                    }
                }

                // The remaining text after the last break becomes the final line.
                if (current.length() > 0) {
                    result.add(current.toString());
                }

                return result;
            }
        } else {
            result.add(line);
            return result;
        }
    }

    static {
        // The log view starts with no scroll offset, size or drag in progress, and SELECT_ITEM
        // starts at -1.
        LogTranslateY = 0;
        log_width = 0;
        log_height = 0;
        isDraggingLog = 0;
        logDragStartY = 0;
        logInitialTranslateY = 0;
        version = "1.0.0.0 (NSX)";
        EntryColumn = new ArrayList<>();
        SELECT_ITEM = -1;
        charWidthCache = new HashMap<>();
    }

    /**
     * Each level maps to one colour in getLogLevel_Color and one tag in getLogLevel_Tag.
     */
    public static enum LogLevel {
        INFO,
        DEBUG,
        ERROR;
    }

    public static class ZetvlException extends RuntimeException {
        public ZetvlException(String message) {
            super(message);
        }

        /**
         * Keeps the given exception as the cause, so it shows in the stack trace.
         */
        public ZetvlException(String message, Exception e) {
            super(message, e);
        }
    }
}
