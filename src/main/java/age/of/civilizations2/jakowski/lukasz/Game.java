/*
 * Game state: the civilization and province arrays read from the scenario JSON, with each ID being
 * an array index; nextTurn runs the AI.
 */
package age.of.civilizations2.jakowski.lukasz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

class Game {
    protected Civilization[] civs;
    protected Province[] provinces;

    // The start and the tests load the game the same way, from the scenario shipped with the game.
    protected static Game load() {
        return new Json().fromJson(Game.class, Gdx.files.internal("game/scenario.json"));
    }

    protected Civilization getCiv(int iCivID) {
        // An ID outside the array throws ArrayIndexOutOfBoundsException.
        return this.civs[iCivID];
    }

    protected Province getProvince(int nProvinceID) {
        return this.provinces[nProvinceID];
    }

    // One turn: each civilization gets its move points back, forgets last turn's investments,
    // then its AI invests in development.
    protected void nextTurn() {
        // Civilizations go in array order, so civilization 0 invests before civilization 1 in
        // every turn.
        for(int i = 0; i < this.civs.length; i++){
            this.civs[i].movePoints = this.civs[i].movePointsPerTurn;
            this.civs[i].investOrganized_Development.clear();
            new AI_Build_Invest_Development(i, 0).build(i, 0, false);
        }
    }
}
