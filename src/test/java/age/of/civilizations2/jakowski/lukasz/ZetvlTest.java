/*
 * Tests the Zetvl helpers through the headless application: log capping and the splitting of
 * throwables, the entry columns read from files, the settings switch for outThrow, text wrapping,
 * the input processor, and the text, size and colour helpers. Tests that write local files or swap
 * System.err, Gdx.input or CFG.fontMain undo these changes so later tests run with the normal
 * setup.
 */
package age.of.civilizations2.jakowski.lukasz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

public class ZetvlTest extends HeadlessTest {

    @Test
    public void logKeepsTheLast1000EntriesAndSplitsThrowables() {
        // A throwable becomes the message line, then its toString indented two spaces, then one
        // indented "at" line for each stack frame.
        Zetvl.debug("failed", new IllegalStateException("boom"));
        assertEquals("failed", Zetvl.LOGS.get(0));
        assertEquals("  java.lang.IllegalStateException: boom", Zetvl.LOGS.get(1));
        assertTrue(Zetvl.LOGS.get(2).startsWith("  at "));
        // The last line of the trace carries DEBUG too, so every line of an entry shares its
        // level.
        assertEquals("[DEBUG]", Zetvl.getLogLevel_Tag(Zetvl.LOGS.size() - 1));
        assertEquals(CFG.COLOR_TEXT_ECONOMY, Zetvl.getLogLevel_Color(1));
        // Logging moves lastSyncedCount itself, without a render frame.
        assertEquals(Zetvl.LOGS.size(), AoCGame.lastSyncedCount);

        // 1001 more entries on top of the trace push out the oldest, leaving entry 1 first and the
        // size at 1000.
        for (int i = 0; i <= 1000; i++) Zetvl.log("entry " + i);
        assertEquals(1000, Zetvl.LOGS.size());
        assertEquals("entry 1", Zetvl.LOGS.get(0));
        // Each trimmed line sets the count to the size less the one entry removed.
        Zetvl.error("again", new RuntimeException());
        // The level list is trimmed along with the entries.
        assertEquals(1000, Zetvl.LOGS_LEVEL.size());
        assertEquals(999, AoCGame.lastSyncedCount);
        assertEquals("[ERROR]", Zetvl.getLogLevel_Tag(999));
        assertEquals(CFG.COLOR_TEXT_MODIFIER_NEGATIVE, Zetvl.getLogLevel_Color(999));
        // The line before "again" is the last info entry, entry 1000.
        int entry = Zetvl.LOGS.indexOf("again") - 1;
        assertEquals("[INFO]", Zetvl.getLogLevel_Tag(entry));
        assertEquals(CFG.COLOR_TEXT_MODIFIER_NEUTRAL, Zetvl.getLogLevel_Color(entry));
    }

    @Test
    public void entryColumnGivesTheUpdatesThenTheFileColumns() {
        FileHandle file = Gdx.files.local("ZetvlUniverse/interface/Zetvl_EntryColumn.json");
        FileHandle example = Gdx.files.local("ZetvlUniverse/interface/Zetvl_EntryColumn_Example.json");
        // Starts with neither file, so only the update columns load.
        file.delete();
        example.delete();
        Zetvl.LangEntryColumn();
        assertEquals(2, Zetvl.EntryColumn.size());
        assertEquals(Zetvl.version, Zetvl.EntryColumn.get(0).title);
        assertEquals("Earlier updates", Zetvl.EntryColumn.get(1).title);
        // With no column file, LangEntryColumn writes the example file.
        assertTrue(example.exists());

        // The example file, put in place, reads back as a third column.
        example.copyTo(file);
        Zetvl.LangEntryColumn();
        assertEquals(3, Zetvl.EntryColumn.size());
        assertEquals("Test", Zetvl.EntryColumn.get(2).title);
        // The heading of the first entry.
        assertEquals("Test1", Zetvl.EntryColumn.get(2).entries[0][0]);
        assertEquals("Go and try it", Zetvl.EntryColumn.get(2).entries[2][2]);

        // A broken file: Gdx.app.error goes through ZetvlLogger into the log.
        file.writeString("[{", false);
        Zetvl.LangEntryColumn();
        // Deleted before the asserts, so a failed assert cannot leave the broken file for later
        // runs.
        file.delete();
        // A file that fails to read adds no columns but keeps the two update columns.
        assertEquals(2, Zetvl.EntryColumn.size());
        assertEquals("Zetvl: read entry column failed!", Zetvl.LOGS.get(0));
        assertEquals(Zetvl.LogLevel.ERROR, Zetvl.LOGS_LEVEL.get(0));
        assertTrue(Zetvl.LOGS.get(1).startsWith("  com.badlogic.gdx.utils.SerializationException"));
    }

    @Test
    public void settingsFileTurnsOutThrowOnAndOff() {
        FileHandle settings = Gdx.files.local("ZetvlUniverse/config/Zetvl_Configuration.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // outThrow prints to standard error, so the stream is captured to check what it printed.
        System.setErr(new PrintStream(out, true));
        try {
            settings.writeString("{ \"LOGS\": false }", false);
            // Each call reads the file again, so the change takes effect at once.
            Zetvl.loadConfiguration();
            Zetvl.outThrow(new RuntimeException("first"));
            settings.writeString("{ \"LOGS\": true }", false);
            Zetvl.loadConfiguration();
            Zetvl.outThrow(new RuntimeException("second"));
        } finally {
            System.setErr(err);
            // Deleting the file lets later tests keep the default of false.
            settings.delete();
        }
        assertFalse(out.toString().contains("first"));
        assertTrue(out.toString().contains("java.lang.RuntimeException: second"));
    }

    @Test
    public void wrapTextBreaksAtTheDefaultFontsWidths() {
        // The width of "hello" as the sum of its glyph widths, so wrapping breaks after every five
        // letters.
        float width = 0;
        for (char c : "hello".toCharArray()) {
            CFG.glyphLayout.setText(CFG.fontMain, String.valueOf(c));
            width += CFG.glyphLayout.width;
        }
        assertArrayEquals(new String[] {"hello", "hello", "h"}, Zetvl.wrapText("hellohelloh", width).toArray(String.class));
        // A width narrower than any glyph still puts one character on each line.
        assertArrayEquals(new String[] {"W", "W"}, Zetvl.wrapText("WW", 1).toArray(String.class));
        // Blank lines are kept as empty strings.
        assertArrayEquals(new String[] {"a", "", "b"}, Zetvl.wrapText("a\n\nb", width).toArray(String.class));
        // A width of 0 turns wrapping off.
        assertEquals("no wrap", Zetvl.wrapText("no wrap", 0).first());
        // Null text gives a single null line.
        assertNull(Zetvl.wrapText(null, width).first());
    }

    @Test
    public void keysMoveTheFocusAndADragScrollsTheLog() {
        Input input = Gdx.input;
        // The mock captures the processor that init installs; the real input is put back straight
        // after.
        Gdx.input = mock(Input.class);
        Zetvl.init();
        ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
        verify(Gdx.input).setInputProcessor(processor.capture());
        Gdx.input = input;
        InputProcessor keys = processor.getValue();

        Zetvl.EntryColumn.clear();
        Zetvl.EntryColumn.add(new Zetvl_EntryColumn());
        Zetvl.EntryColumn.add(new Zetvl_EntryColumn());
        // -1 means no column has focus.
        Zetvl.SELECT_ITEM = -1;
        keys.keyDown(Input.Keys.UP);
        assertEquals(-1, Zetvl.SELECT_ITEM);
        keys.keyDown(Input.Keys.DOWN);
        keys.keyDown(Input.Keys.DOWN);
        keys.keyDown(Input.Keys.DOWN);
        // Three down presses stop at the last index, 1.
        assertEquals(1, Zetvl.SELECT_ITEM);
        keys.keyDown(Input.Keys.UP);
        assertEquals(0, Zetvl.SELECT_ITEM);

        Zetvl.LogTranslateY = 10;
        keys.touchDown(0, 100, 0, 0);
        keys.touchDragged(0, 70, 0);
        // 10 + 70 - 100.
        assertEquals(-20, Zetvl.LogTranslateY);
        keys.touchUp(0, 70, 0, 0);
        keys.touchDragged(0, 200, 0);
        // After release the drag is ignored.
        assertEquals(-20, Zetvl.LogTranslateY);
    }

    @Test
    public void textAndColourHelpers() {
        BitmapFont font = CFG.fontMain;
        // A spy keeps the real font while recording its calls.
        CFG.fontMain = spy(font);
        SpriteBatch batch = mock(SpriteBatch.class);
        try {
            Zetvl.drawCentreText(batch, "Hi", 100, 50, Color.WHITE);
            // Color.WHITE itself is drawn in the neutral text colour.
            verify(CFG.fontMain).setColor(CFG.COLOR_TEXT_MODIFIER_NEUTRAL);
            // Centred: x less half the measured width, with y negated for the top-down projection.
            verify(CFG.fontMain).draw(batch, "Hi", 100 - CFG.glyphLayout.width / 2, -50f);
            Zetvl.drawCentreText(batch, "Hi", 100, 50, new Color(Color.WHITE));
            // A copy of white is drawn as given, so the swap checks for the same instance, not
            // equal values.
            verify(CFG.fontMain).setColor(Color.WHITE);
        } finally {
            CFG.fontMain = font;
        }

        assertEquals("512 B", Zetvl.StorageSpaceFormat(512));
        // Binary units with one decimal: 1536 is 1.5 times 1024.
        assertEquals("1.5 KiB", Zetvl.StorageSpaceFormat(1536));
        // A negative size gets a "- " prefix before its magnitude.
        assertEquals("- 2.0 KiB", Zetvl.StorageSpaceFormat(-2048));
        assertEquals("3.0 MiB", Zetvl.StorageSpaceFormat(3L << 20));
        assertEquals("2.0 GiB", Zetvl.StorageSpaceFormat(2L << 30));

        // The last argument is a percent: 50 gives half way.
        assertEquals(new Color(0.5f, 0.5f, 0.5f, 1), Zetvl.lerpColor(Color.BLACK, Color.WHITE, 50));
        // Values above 100 are held at the end colour, and values below 0 at the start colour.
        assertEquals(Color.WHITE, Zetvl.lerpColor(Color.BLACK, Color.WHITE, 150));
        assertEquals(Color.BLACK, Zetvl.lerpColor(Color.BLACK, Color.WHITE, -0.5f));
    }
}
