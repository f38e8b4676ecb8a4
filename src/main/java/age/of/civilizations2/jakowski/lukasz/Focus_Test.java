/*
 * Installs the libGDX input processor. Its handlers change only static fields of Zetvl, which
 * AoCGame.render reads on the next frame to place the focus marker and the log offset.
 */
package age.of.civilizations2.jakowski.lukasz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

class Focus_Test {

    // Up and down move the focus over the entry columns; pressing and dragging scrolls the log.
    protected static void init() {
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // From -1 an up press changes nothing, and a down press moves to 0; the focus
                // never passes the last column.
                if (keycode == Input.Keys.UP && Zetvl.SELECT_ITEM > 0) {
                    --Zetvl.SELECT_ITEM;
                } else if (keycode == Input.Keys.DOWN && Zetvl.SELECT_ITEM < Zetvl.EntryColumn.size() - 1) {
                    ++Zetvl.SELECT_ITEM;
                }
                // Returning true marks each event as handled.
                return true;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                Zetvl.isDraggingLog = 1;
                Zetvl.logDragStartY = screenY;
                Zetvl.logInitialTranslateY = Zetvl.LogTranslateY;
                return true;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                if (Zetvl.isDraggingLog == 1) {
                    // Example: an offset of 10, pressed at y 100 and dragged to 70, gives 10 + 70
                    // - 100 = -20, so the log follows the pointer.
                    Zetvl.LogTranslateY = Zetvl.logInitialTranslateY + screenY - Zetvl.logDragStartY;
                }
                return true;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                // After release, touchDragged no longer moves the log.
                Zetvl.isDraggingLog = 0;
                return true;
            }
        });
    }
}
