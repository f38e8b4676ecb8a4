/*
 * A titled column of entries for the left pane, read from JSON files and written out as the
 * example file.
 */
package age.of.civilizations2.jakowski.lukasz;

import java.util.ArrayList;
import java.util.List;

public class Zetvl_EntryColumn {
    public String title;
    // Each entry is a heading followed by its lines. An array, unlike a list of lists, tells Json
    // that the lines are strings, so the example file is written as plain strings and reads back.
    public String[][] entries;

    /**
     * Json needs this no-argument constructor to build columns when reading.
     */
    public Zetvl_EntryColumn() {
    }

    public Zetvl_EntryColumn(String title, List<ArrayList<String>> entries) {
        this.title = title;
        // Turns each inner list into a String array, keeping the order; an empty list gives an
        // empty array.
        this.entries = entries.stream().map(entry -> entry.toArray(new String[0])).toArray(String[][]::new);
    }
}
