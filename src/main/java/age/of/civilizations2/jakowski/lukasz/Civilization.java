/*
 * Civilization state read from the scenario JSON: gold, move points refilled each turn, a
 * technology level that caps development, the owned province IDs, and the provinces already
 * invested in this turn.
 */
package age.of.civilizations2.jakowski.lukasz;

import java.util.ArrayList;
import java.util.List;

class Civilization {
    protected String name;
    protected long money;
    protected int movePoints;
    protected int movePointsPerTurn;
    protected float technologyLevel;
    /**
     * Province IDs, which index Game.provinces; getProvinceID maps a position in this array to an
     * ID.
     */
    protected int[] provinces;
    protected Civilization_GameData civGameData = new Civilization_GameData();
    // Provinces whose development was invested in this turn; Game.nextTurn forgets them.
    protected transient List<Integer> investOrganized_Development = new ArrayList<>();

    protected int getNumOfProvinces() {
        return this.provinces.length;
    }

    protected int getProvinceID(int i) {
        return this.provinces[i];
    }

    protected boolean isInvestOrganized_Development(int nProvinceID) {
        // The int is boxed, so the list is searched by value.
        return this.investOrganized_Development.contains(nProvinceID);
    }

    protected float getTechnologyLevel() {
        return this.technologyLevel;
    }

    protected int getMovePoints() {
        return this.movePoints;
    }

    protected long getMoney() {
        return this.money;
    }
}
