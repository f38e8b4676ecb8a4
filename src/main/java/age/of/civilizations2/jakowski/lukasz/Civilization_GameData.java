/*
 * Holds each civilization's AI personality, created with the default tuning values.
 */
package age.of.civilizations2.jakowski.lukasz;

class Civilization_GameData {
    protected AI_CivPersonality civPersonality = new AI_CivPersonality();
}
