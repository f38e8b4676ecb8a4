/*
 * Base class for tests. It starts a headless libGDX application once per JVM with a mocked GL, the
 * Zetvl logger and the default font; before every test it loads a fresh game and empties the log.
 */
package age.of.civilizations2.jakowski.lukasz;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.Mockito;

// Starts libGDX headless once, as AoCGame.create does in the window: the logger, the default font, the game.
public abstract class HeadlessTest {

    @BeforeClass
    public static void startHeadless() {
        // Gdx.app stays set after the first test class, so later classes reuse the same
        // application.
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {});
            // The headless backend has no GL, and the BitmapFont below needs GL calls to load its
            // texture.
            Gdx.gl = Gdx.gl20 = Mockito.mock(GL20.class);
            Gdx.app.setApplicationLogger(Zetvl.Logger);
            CFG.fontMain = new BitmapFont();
            CFG.glyphLayout = new GlyphLayout();
        }
    }

    @Before
    public void loadGame() {
        // A fresh game keeps one test's changes to gold, move points or provinces from reaching
        // the next.
        CFG.game = Game.load();
        // Both lists are cleared together because they run in parallel, one level for each entry.
        Zetvl.LOGS.clear();
        Zetvl.LOGS_LEVEL.clear();
    }
}
