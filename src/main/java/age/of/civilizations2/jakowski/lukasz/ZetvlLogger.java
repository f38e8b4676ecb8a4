/*
 * Routes libGDX application logging into the Zetvl log at matching levels: log goes to info, error
 * to error and debug to debug. Each message becomes "tag: message", so Gdx.app.error("Zetvl", ...)
 * shows as "Zetvl: ...".
 */
package age.of.civilizations2.jakowski.lukasz;

import com.badlogic.gdx.ApplicationLogger;

// Hands libGDX's Gdx.app.log, error and debug on to the Zetvl log.
public class ZetvlLogger implements ApplicationLogger {

    @Override
    public void log(String tag, String message) {
        Zetvl.log(tag + ": " + message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        // The throwable is passed on; the tests show Zetvl adding it as indented lines after the
        // message.
        Zetvl.log(tag + ": " + message, exception);
    }

    @Override
    public void error(String tag, String message) {
        Zetvl.error(tag + ": " + message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        Zetvl.error(tag + ": " + message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        Zetvl.debug(tag + ": " + message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        Zetvl.debug(tag + ": " + message, exception);
    }
}
