/*
 * Desktop entry point and screen loop. main opens a 1024 by 640 window without audio. create sets
 * up the logger, the font, the game and Zetvl. Each render frame advances a turn on Space, echoes
 * new log entries to standard output, then draws the entry columns in the left half and the log in
 * the right half.
 */
package age.of.civilizations2.jakowski.lukasz;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class AoCGame extends ApplicationAdapter {
    // The log entries before this index are already printed to standard output.
    public static int lastSyncedCount = 0;
    private SpriteBatch batch;

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Zetvl " + Zetvl.version);
        config.setWindowedMode(1024, 640);
        config.disableAudio(true);
        new Lwjgl3Application(new AoCGame(), config);
    }

    @Override
    public void create() {
        // Installed first, so Gdx.app.error calls from the later steps, such as one for a broken
        // entry column file, reach the Zetvl log.
        Gdx.app.setApplicationLogger(Zetvl.Logger);
        CFG.fontMain = new BitmapFont();
        CFG.glyphLayout = new GlyphLayout();
        this.batch = new SpriteBatch();
        CFG.game = Game.load();
        Zetvl.init();
        Zetvl.LangEntryColumn();
    }

    @Override
    public void resize(int width, int height) {
        // y runs down from the top edge, since drawCentreText draws at -y.
        this.batch.getProjectionMatrix().setToOrtho2D(0, -height, width, height);
        // The log column starts at half the width plus 10, so with a width of 1024 it spans 522 to
        // 1014 and leaves 10 pixels free on the right.
        Zetvl.log_width = width / 2 - 20;
        Zetvl.log_height = height;
    }

    @Override
    public void render() {
        if (Gdx.input.isKeyJustPressed(Input.Keys.SPACE)) {
            CFG.game.nextTurn();
        }
        // Prints only the entries from lastSyncedCount on; raising the count to the size
        // afterwards keeps any entry from being printed twice.
        for (int i = lastSyncedCount; i < Zetvl.LOGS.size(); i++) {
            System.out.println(Zetvl.getLogLevel_Tag(i) + " " + Zetvl.LOGS.get(i));
        }
        lastSyncedCount = Zetvl.LOGS.size();

        Gdx.gl.glClearColor(0.1f, 0.1f, 0.15f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        int columnWidth = Gdx.graphics.getWidth() / 2;
        float lineHeight = CFG.fontMain.getLineHeight();
        this.batch.begin();
        float y = lineHeight;
        // Titles are centred at a quarter of the window width, one title per line.
        for (int i = 0; i < Zetvl.EntryColumn.size(); i++, y += lineHeight) {
            boolean focused = i == Zetvl.SELECT_ITEM;
            Zetvl.drawCentreText(this.batch, (focused ? "> " : "") + Zetvl.EntryColumn.get(i).title, columnWidth / 2, (int)y, focused ? Color.YELLOW : Color.WHITE);
        }
        // A SELECT_ITEM of -1 means nothing has focus, so no entries are drawn.
        if (Zetvl.SELECT_ITEM >= 0) {
            y += lineHeight;
            for (String[] entry : Zetvl.EntryColumn.get(Zetvl.SELECT_ITEM).entries) {
                for (int j = 0; j < entry.length; j++) {
                    // The first string of each entry, its heading, is orange and the rest light
                    // grey, wrapped from x 10 to 10 short of the column edge.
                    y = this.drawLines(entry[j], j == 0 ? Color.ORANGE : Color.LIGHT_GRAY, 10, y, columnWidth - 20);
                }
            }
        }
        // The log starts again at the top, shifted by the offset that dragging sets.
        y = lineHeight + Zetvl.LogTranslateY;
        // Drawing stops once y passes the window height, so lines below the bottom are never laid
        // out.
        for (int i = 0; i < Zetvl.LOGS.size() && y < Zetvl.log_height; i++) {
            y = this.drawLines(Zetvl.getLogLevel_Tag(i) + " " + Zetvl.LOGS.get(i), Zetvl.getLogLevel_Color(i), columnWidth + 10, y, Zetvl.log_width);
        }
        this.batch.end();
    }

    // Draws the text wrapped to the width, each line under the last, and gives the y after it.
    private float drawLines(String text, Color color, float x, float y, float width) {
        CFG.fontMain.setColor(color);
        for (String line : Zetvl.wrapText(text, width)) {
            // Negated because the projection puts the top edge at 0, with lower lines at negative
            // y.
            CFG.fontMain.draw(this.batch, line, x, -y);
            y += CFG.fontMain.getLineHeight();
        }
        return y;
    }
}
