/*
 * Picks provinces of one civilization for AI development investment and spends its gold on them.
 * The constructor keeps provinces that are unoccupied, stable enough, within the
 * revolutionary-risk limit, not already under an organized development investment, and below 95%
 * of the civ's technology level. While doing so it records the largest danger level and
 * population, which later normalize the scores. build invests in the best-scoring candidate, then
 * drops it from the list and may recurse to invest again.
 */
package age.of.civilizations2.jakowski.lukasz;

import java.util.ArrayList;
import java.util.List;

class AI_Build_Invest_Development extends AI_Build {

    private List<Integer> lProvincesToInvest = new ArrayList<>();
    private float fReserve = 1.0f;
    private int iMaxPop = 1;

    protected AI_Build_Invest_Development(int nation, long requiredMoney) {

        super( nation, requiredMoney );

        // Reserve multiplier is 1 - R/100 + nextInt(R)/100 for the personality's R; with R = 20 it
        // falls between 0.80 and 0.99, so the AI keeps slightly less than the full minimum
        // reserve.
        this.fReserve = 1.0f - ((float)CFG.game.getCiv(nation).civGameData.civPersonality.BUILD_RESRVE_RAND)/100
                        + (float)CFG.oR.nextInt(CFG.game.getCiv(nation).civGameData.civPersonality.BUILD_RESRVE_RAND)/100;
        
        try{
        for(int i=0; i<CFG.game.getCiv(nation).getNumOfProvinces(); i++){
            if(!CFG.game.getProvince( CFG.game.getCiv(nation).getProvinceID(i) ).isOccupied()){
                if(CFG.game.getProvince( CFG.game.getCiv(nation).getProvinceID(i) ).getProvinceStability() >
                   CFG.game.getCiv(nation).civGameData.civPersonality.BUILD_MIN_STABILITY){
                    if(CFG.game.getProvince( CFG.game.getCiv(nation).getProvinceID(i) ).getRevolutionaryRisk() <=
                       CFG.game.getCiv(nation).civGameData.civPersonality.BUILD_MAX_REV_RISK){
                        if(!CFG.game.getCiv(nation).isInvestOrganized_Development(CFG.game.getCiv(nation).getProvinceID(i))){
                            // Example: development 0.5 against technology 1.0 gives 0.5, so the
                            // province qualifies; ratios of 0.95 and above are skipped.
                            if(CFG.game.getProvince( CFG.game.getCiv(nation).getProvinceID(i) ).getDevelopmentLevel() / CFG.game.getCiv(nation).getTechnologyLevel() < 0.95f){
                                this.lProvincesToInvest.add(CFG.game.getCiv(nation).getProvinceID(i));
                                this.iMaxDangerLevel = Math.max(this.iMaxDangerLevel,CFG.game.getProvince( CFG.game.getCiv(nation).getProvinceID(i) ).getDangerLevel());
                                // iMaxPop starts at 1, so the population ratio in the score never
                                // divides by zero.
                                this.iMaxPop = Math.max(this.iMaxPop,CFG.game.getProvince( CFG.game.getCiv(nation).getProvinceID(i) ).getPopulationData().getPopulation());
                            }
                        }
                    }
                }
            }
        }
        }catch(IndexOutOfBoundsException ex){
            // Provinces added before the exception stay in the list.
            CFG.exceptionStack(ex);
        }
    }

    @Override
    protected boolean build(int iCiv, int secondInvest, boolean built) {

        int iProvinceToInvest = -1;
        float prScore = 0;
        // Scans from the end and replaces the pick only on a strictly higher score, so among equal
        // scores the later list entry wins.
        for(int i=this.lProvincesToInvest.size()-1; i>=0; i--){
            if(iProvinceToInvest < 0){
                iProvinceToInvest = this.lProvincesToInvest.get(i);
                prScore = this.getProvinceBuildScore(iCiv,iProvinceToInvest);
            }else{
                if(this.getProvinceBuildScore(iCiv,this.lProvincesToInvest.get(i)) > prScore){
                    iProvinceToInvest = this.lProvincesToInvest.get(i);
                    prScore = this.getProvinceBuildScore(iCiv,iProvinceToInvest);
                }
            }
        }

        if(iProvinceToInvest >= 0){

            // The amount is capped both by spendable money and by the province's maximum
            // development cost.
            int iInvestDevelopment = (int)Math.min(this.getMoney(iCiv), DiplomacyManager.invest_MaxDevelopment_Gold(iProvinceToInvest,iCiv));
            final int maxSecondInvest = Math.min(CFG.game.getCiv(iCiv).getMovePoints()/12, CFG.game.getCiv(iCiv).getNumOfProvinces()/10);
                // Only the first call of a chain can shrink the amount, and only for civs with
                // enough move points and provinces; e.g. 1000 gold with a roll of 30 becomes 700,
                // leaving gold for further investments.
                if(secondInvest==0 && maxSecondInvest > 1){
                    if(CFG.oR.nextInt(100) < CFG.game.getCiv(iCiv).civGameData.civPersonality.BUILD_INVEST_SECOND_INVEST_CHANCE){
                        iInvestDevelopment = (int)(iInvestDevelopment * (1-(CFG.oR.nextInt(100)/100.0f)));
                    }
                }

            if(DiplomacyManager.investDevelopment(iProvinceToInvest, iCiv, iInvestDevelopment)){

                if(this.getMoney(iCiv) > 10 && DiplomacyManager.INVEST_MOVE_POINTS <= CFG.game.getCiv(iCiv).getMovePoints()){
                boolean invest = false;
                for(int i=this.lProvincesToInvest.size()-1; i>=0; i--){
                    // Removes every entry equal to the chosen province; invest becomes true if any
                    // other province remains.
                    if(this.lProvincesToInvest.get(i)==iProvinceToInvest)this.lProvincesToInvest.remove(i);
                    else invest = true;
                }
                    if(invest){
                        if(secondInvest < 4){
                            // secondInvest runs from 0 to 4, so one outer call makes at most five
                            // investments.
                            return this.build(iCiv, secondInvest+1, true);
                        }
                    }
                }
                built = true;
            }
        }

        return built;
    }

    @Override
    protected long getMoney(int iCiv) {
        // Below the minimum reserve nothing is spendable; otherwise money 500, reserve 200 and
        // fReserve 0.9 give 320.
        if( CFG.game.getCiv(iCiv).getMoney() < AI_Style.getMoney_MinReserve(iCiv) ) return 0;
        return (long)( CFG.game.getCiv(iCiv).getMoney() - AI_Style.getMoney_MinReserve(iCiv) * this.fReserve );
    }

    /**
     * Sums weighted relative population, development-to-technology ratio and the share of economy
     * not matched by population, then scales by stability, by danger relative to the maximum, by
     * revolutionary risk, and by a factor rising from 0.575 to 1.0 as the development ratio goes
     * from 0 to 1.
     */
    protected float getProvinceBuildScore(int iCiv, int iProvince){
        return (((float)CFG.game.getProvince(iProvince).getPopulationData().getPopulation()/this.iMaxPop)*CFG.game.getCiv(iCiv).civGameData.civPersonality.BUILD_INVEST_POP_SCORE
        + ((CFG.game.getProvince(iProvince).getDevelopmentLevel()/CFG.game.getCiv(iCiv).getTechnologyLevel())*CFG.game.getCiv(iCiv).civGameData.civPersonality.BUILD_INVEST_DEVELOPMENT_SCORE
        + (1-Math.min(1, (float)CFG.game.getProvince(iProvince).getPopulationData().getPopulation()/CFG.game.getProvince(iProvince).getEconomy()))*CFG.game.getCiv(iCiv).civGameData.civPersonality.BUILD_INVEST_POP_ECO_DIFFERENCE_SCORE))
        * (1-CFG.game.getCiv(iCiv).civGameData.civPersonality.BUILD_STABILITY_SCORE + CFG.game.getCiv(iCiv).civGameData.civPersonality.BUILD_STABILITY_SCORE*CFG.game.getProvince(iProvince).getProvinceStability())
        * (1-CFG.game.getCiv(iCiv).civGameData.civPersonality.BUILD_DANGER_SCORE*CFG.game.getProvince(iProvince).getDangerLevel()/iMaxDangerLevel)
        * (1-CFG.game.getProvince(iProvince).getRevolutionaryRisk())
        * ((0.425f*CFG.game.getProvince( iProvince ).getDevelopmentLevel()/CFG.game.getCiv(iCiv).getTechnologyLevel()) + 0.575f);
    }
}
