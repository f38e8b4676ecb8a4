/*
 * Abstract base for an AI build action: a subclass implements build for a civilization and
 * getMoney, the gold it works with.
 */
package age.of.civilizations2.jakowski.lukasz;

abstract class AI_Build {

    // Starts at 1, as iMaxPop does, so a civilization with no danger anywhere never divides by 0.
    protected int iMaxDangerLevel = 1;

    protected AI_Build(int nation, long requiredMoney) {
    }

    protected abstract boolean build(int iCiv, int secondInvest, boolean built);

    protected abstract long getMoney(int iCiv);
}
