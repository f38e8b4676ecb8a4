/*
 * Tests the development-investing AI on the shipped scenario: which provinces it picks, how gold
 * and move points cap a turn, and the share the first investment holds back. HeadlessTest reloads
 * the game and clears the log before each test.
 */
package age.of.civilizations2.jakowski.lukasz;

import org.junit.Test;

import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.*;

public class AI_Build_Invest_DevelopmentTest extends HeadlessTest {

    @Test
    public void turnInvestsInTheBestCandidatesOnlyAndChainsAtMostFive() {
        // In the scenario, Aurelia's provinces 0 to 3 are each excluded by one rule; 4 to 9 are candidates.
        AI_Build_Invest_Development ai = new AI_Build_Invest_Development(0, 0);
        // Keeps the candidate with the highest score; because the comparison is strict, a tie
        // keeps the lower ID.
        int best = 4;
        for (int id = 5; id <= 9; id++) {
            if (ai.getProvinceBuildScore(0, id) > ai.getProvinceBuildScore(0, best)) best = id;
        }

        CFG.game.nextTurn();

        // 60 move points would pay for 7 investments at 8 each, but the turn stops at five.
        assertEquals(5, Zetvl.LOGS.size());
        assertTrue(Zetvl.LOGS.get(0).endsWith(" of " + CFG.game.getProvince(best).name));
        long spent = 0;
        for (String line : Zetvl.LOGS) {
            assertTrue(line, line.startsWith("Aurelia invests "));
            for (int id = 0; id < 4; id++) assertFalse(line, line.endsWith(CFG.game.getProvince(id).name));
            // The gold is word 2 of "Aurelia invests N gold in the development of ...".
            spent += Integer.parseInt(line.split(" ")[2]);
        }
        // Aurelia starts with 2000 gold.
        assertEquals(2000 - spent, CFG.game.getCiv(0).getMoney());
        assertEquals(60 - 5 * 8, CFG.game.getCiv(0).getMovePoints());
        // Borea's gold is below its reserve.
        assertEquals(80, CFG.game.getCiv(1).getMoney());

        // Next turn the sixth candidate gets its turn; the five are developed to the technology level.
        CFG.game.nextTurn();
        // One line more: only the sixth candidate is invested in.
        assertEquals(6, Zetvl.LOGS.size());
        // 60 less one investment of 8.
        assertEquals(52, CFG.game.getCiv(0).getMovePoints());
    }

    @Test
    public void moneyAndMovePointsLimitTheInvestments() {
        Civilization aurelia = CFG.game.getCiv(0);
        // 2000 gold less 0.80 to 0.99 of the reserve of 10 provinces at 50 gold.
        long money = new AI_Build_Invest_Development(0, 0).getMoney(0);
        assertTrue(String.valueOf(money), money >= 2000 - 495 && money <= 2000 - 400);

        // One short of the 8 one investment costs, so build returns false and spends nothing.
        aurelia.movePoints = 7;
        assertFalse(new AI_Build_Invest_Development(0, 0).build(0, 0, false));
        assertEquals(2000, aurelia.getMoney());

        // Two investments' worth of move points: the chain stops when fewer than 8 remain.
        aurelia.movePoints = 16;
        assertTrue(new AI_Build_Invest_Development(0, 0).build(0, 0, false));
        assertEquals(2, Zetvl.LOGS.size());
        // Two investments of 8 use up all 16.
        assertEquals(0, aurelia.getMovePoints());
    }

    @Test
    public void firstInvestmentHoldsBackAShareWhenASecondCanFollow() {
        // 20 provinces (the 10 added are the occupied one) and 60 move points allow a second investment.
        Civilization aurelia = CFG.game.getCiv(0);
        // copyOf pads with zeros, so the ten added IDs all point to province 0.
        aurelia.provinces = Arrays.copyOf(aurelia.provinces, 20);
        aurelia.movePoints = 60;
        Random random = CFG.oR;
        // Each roll gives a quarter of its range: 25 is under the chance of 50, and 25% is held back.
        CFG.oR = new Random() {
            @Override
            public int nextInt(int bound) {
                return bound / 4;
            }
        };
        try {
            AI_Build_Invest_Development ai = new AI_Build_Invest_Development(0, 0);
            int best = 4;
            for (int id = 5; id <= 9; id++) {
                if (ai.getProvinceBuildScore(0, id) > ai.getProvinceBuildScore(0, best)) best = id;
            }
            int max = DiplomacyManager.invest_MaxDevelopment_Gold(best, 0);
            assertTrue(ai.build(0, 0, false));
            // With a fixed 25% held back, the amount is max * 3 / 4 in integer division; for a max
            // of 130 that is 97.
            assertEquals("Aurelia invests " + max * 3 / 4 + " gold in the development of " + CFG.game.getProvince(best).name, Zetvl.LOGS.get(0));
        } finally {
            // CFG.oR is static, so restoring it keeps later tests on real randomness.
            CFG.oR = random;
        }
    }
}
