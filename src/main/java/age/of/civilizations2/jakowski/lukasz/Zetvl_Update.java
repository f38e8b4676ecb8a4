/*
 * Reads a language's update notes, a JSON list of columns. The first column is the current update,
 * renamed to the version, and the second holds the earlier updates.
 */
package age.of.civilizations2.jakowski.lukasz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.List;

class Zetvl_Update {

    // The current update's column, titled with the version.
    protected static Zetvl_EntryColumn current_update(String language) {
        // Each call reads the file again; a missing file or fewer than two columns makes it throw.
        Zetvl_EntryColumn column = read(language).get(0);
        column.title = Zetvl.version;
        return column;
    }

    // The column of earlier updates.
    protected static Zetvl_EntryColumn update(String language) {
        return read(language).get(1);
    }

    private static List<Zetvl_EntryColumn> read(String language) {
        // The element type makes Json build Zetvl_EntryColumn objects instead of maps.
        return new Json().fromJson(List.class, Zetvl_EntryColumn.class, Gdx.files.internal("ZetvlUniverse/update/" + language + ".json"));
    }
}
