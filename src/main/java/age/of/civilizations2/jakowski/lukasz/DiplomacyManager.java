/*
 * Rules for investing in development: one development level costs 200 gold, each investment costs
 * 8 move points, and development never rises above the owner's technology level.
 */
package age.of.civilizations2.jakowski.lukasz;

class DiplomacyManager {
    protected static final int DEVELOPMENT_LEVEL_GOLD = 200;
    // The move points one investment costs; AI_Build_Invest_Development.build checks the same figure.
    protected static final int INVEST_MOVE_POINTS = 8;

    // The gold that lifts the province's development to the civilization's technology level.
    protected static int invest_MaxDevelopment_Gold(int nProvinceID, int iCivID) {
        // Example: technology 3.0 and development 2.5 give 0.5 times 200, so 100 gold; ceil rounds
        // any fraction of gold up.
        return (int)Math.ceil((CFG.game.getCiv(iCivID).getTechnologyLevel() - CFG.game.getProvince(nProvinceID).getDevelopmentLevel()) * DEVELOPMENT_LEVEL_GOLD);
    }

    protected static boolean investDevelopment(int nProvinceID, int iCivID, int gold) {
        Civilization civ = CFG.game.getCiv(iCivID);
        Province province = CFG.game.getProvince(nProvinceID);
        // Gold of zero or less, or fewer than 8 move points, returns false and changes nothing.
        if (gold <= 0 || civ.getMovePoints() < INVEST_MOVE_POINTS) {
            return false;
        }
        civ.money -= gold;
        civ.movePoints -= INVEST_MOVE_POINTS;
        // 100 gold adds half a level, and the result is capped at the technology level.
        province.developmentLevel = Math.min(civ.getTechnologyLevel(), province.developmentLevel + (float)gold / DEVELOPMENT_LEVEL_GOLD);
        civ.investOrganized_Development.add(nProvinceID);
        // The tests read the gold as the third space-separated word of this line.
        Zetvl.log(civ.name + " invests " + gold + " gold in the development of " + province.name);
        return true;
    }
}
