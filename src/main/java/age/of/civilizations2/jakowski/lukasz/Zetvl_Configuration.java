/*
 * Loads Zetvl settings from JSON; LOGS is the only setting read.
 */
package age.of.civilizations2.jakowski.lukasz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;

public class Zetvl_Configuration {

    // Reads the settings file; a setting that the file leaves out, or a missing file, keeps its default.
    protected void ConfigLoad() {
        // On desktop an internal path also resolves against the working directory, where the tests
        // write this file.
        FileHandle file = Gdx.files.internal("ZetvlUniverse/config/Zetvl_Configuration.json");
        if (file.exists()) {
            // Malformed JSON makes parse throw, and nothing here catches it.
            CFG.LOGS = new JsonReader().parse(file).getBoolean("LOGS", CFG.LOGS);
        }
    }
}
