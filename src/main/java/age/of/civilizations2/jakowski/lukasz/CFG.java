/*
 * Static state shared across the program: the loaded game, the random source for the AI's rolls,
 * the font and glyph layout that create sets, the colours for the log levels, and the LOGS switch.
 */
package age.of.civilizations2.jakowski.lukasz;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import java.util.Random;

class CFG {
    protected static Game game;
    /**
     * Tests replace this with a fixed Random to pin the AI's rolls, and put the old one back
     * afterwards.
     */
    protected static Random oR = new Random();
    protected static GlyphLayout glyphLayout;
    protected static BitmapFont fontMain;
    /**
     * Zetvl colours info entries with this; debug entries use COLOR_TEXT_ECONOMY and errors
     * COLOR_TEXT_MODIFIER_NEGATIVE.
     */
    protected static final Color COLOR_TEXT_MODIFIER_NEUTRAL = new Color(0.9f, 0.9f, 0.9f, 1.0f);
    protected static final Color COLOR_TEXT_ECONOMY = new Color(0.95f, 0.8f, 0.3f, 1.0f);
    protected static final Color COLOR_TEXT_MODIFIER_NEGATIVE = new Color(0.9f, 0.3f, 0.3f, 1.0f);
    // Set by Zetvl_Configuration; while false, Zetvl.outThrow prints nothing.
    protected static boolean LOGS = false;

    /**
     * Prints the trace to standard error.
     */
    protected static void exceptionStack(Throwable ex) {
        ex.printStackTrace();
    }
}
