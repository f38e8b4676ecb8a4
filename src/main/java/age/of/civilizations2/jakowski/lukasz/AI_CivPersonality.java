/*
 * Per-civilization tuning values for the AI's investments: limits on stability and revolutionary
 * risk, a percent chance of a second investment, and weights for the province score.
 */
package age.of.civilizations2.jakowski.lukasz;

class AI_CivPersonality {
    // Percent of the minimum reserve that the AI may spend at random; it feeds nextInt, so it stays positive.
    protected int BUILD_RESRVE_RAND = 20;
    protected float BUILD_MIN_STABILITY = 0.4f;
    protected float BUILD_MAX_REV_RISK = 0.5f;
    /**
     * A percent; the tests force a roll of 25, which is under this 50 and allows a second
     * investment.
     */
    protected int BUILD_INVEST_SECOND_INVEST_CHANCE = 50;
    protected float BUILD_INVEST_POP_SCORE = 0.5f;
    protected float BUILD_INVEST_DEVELOPMENT_SCORE = 0.3f;
    protected float BUILD_INVEST_POP_ECO_DIFFERENCE_SCORE = 0.2f;
    protected float BUILD_STABILITY_SCORE = 0.3f;
    protected float BUILD_DANGER_SCORE = 0.25f;
}
