/*
 * Gives the gold the AI keeps back, 50 for each owned province, so 10 provinces keep back 500.
 */
package age.of.civilizations2.jakowski.lukasz;

class AI_Style {
    protected static final int MIN_RESERVE_PER_PROVINCE = 50;

    // The gold the AI keeps back: a fixed amount for each province the civilization owns.
    protected static long getMoney_MinReserve(int iCiv) {
        // The long cast keeps the product from overflowing int.
        return (long)MIN_RESERVE_PER_PROVINCE * CFG.game.getCiv(iCiv).getNumOfProvinces();
    }
}
