/*
 * Holds the name of the current language, English unless it is changed.
 */
package age.of.civilizations2.jakowski.lukasz;

class LanguageManager {
    protected static String presentLanguage = "English";
}
