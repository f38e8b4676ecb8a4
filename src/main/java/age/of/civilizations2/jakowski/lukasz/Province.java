/*
 * Province state read from the scenario: occupation, stability and revolutionary risk,
 * development, danger, economy and population. The AI and DiplomacyManager read it through the
 * getters, and investDevelopment writes developmentLevel directly.
 */
package age.of.civilizations2.jakowski.lukasz;

class Province {
    protected String name;
    protected boolean occupied;
    // Stability and revolutionary risk run from 0 to 1.
    protected float stability;
    protected float revolutionaryRisk;
    /**
     * investDevelopment raises this, never above the owner's technology level.
     */
    protected float developmentLevel;
    protected int dangerLevel;
    protected int economy;
    protected PopulationData populationData = new PopulationData();

    protected boolean isOccupied() {
        return this.occupied;
    }

    protected float getProvinceStability() {
        return this.stability;
    }

    protected float getRevolutionaryRisk() {
        return this.revolutionaryRisk;
    }

    protected float getDevelopmentLevel() {
        return this.developmentLevel;
    }

    protected int getDangerLevel() {
        return this.dangerLevel;
    }

    protected PopulationData getPopulationData() {
        return this.populationData;
    }

    protected int getEconomy() {
        return this.economy;
    }

    /**
     * Static, so Json can create it without an enclosing Province.
     */
    protected static class PopulationData {
        protected int population;

        protected int getPopulation() {
            return this.population;
        }
    }
}
