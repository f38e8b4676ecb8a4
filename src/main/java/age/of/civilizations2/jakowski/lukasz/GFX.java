package age.of.civilizations2.jakowski.lukasz;

// Stand-in: only the type of Zetvl.gfx; the game's graphics are not part of this code.
class GFX {
}
