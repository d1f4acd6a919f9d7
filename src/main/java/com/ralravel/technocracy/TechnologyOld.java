/*
 * Models one upgradeable technology tied to a worker type. The constructor fixes its name and
 * starting level, updateUpgradeCosts picks a base cost and growth ratio for the current level
 * tier, and getUpgradeCosts scales that base by the ratio raised to the level. tryLevelUp charges
 * the current cost once per requested level against GameData's goods and undoes the level on
 * failure, then refreshes the cost tier. The description getters build display strings from the
 * level and cost.
 */
package com.ralravel.technocracy;

public class TechnologyOld {
	public enum Tech {Prospector, Farmer, Lumberjack, Miner, ConstructionWorker, Trader, CivilServant, Scientist, Entertainer, Soldier}
	
	/**
	 * Ten, one per Tech constant.
	 */
	private static final int numberOfTechs = Tech.values().length;
	
	private Tech tech;
	private int level; // of tech
	private String techName;
	private String techDescription;
	private GameGoods upgradeCosts;										// to upgrade level
	private float upgradeCostsIncreaseRatio; // 1.1f would mean costs increase by 10% in every new level

	public TechnologyOld(Tech tech) {
		this.tech = tech;
		upgradeCosts = new GameGoods();
		// Overwritten by updateUpgradeCosts at the end of the constructor, since every Tech case
		// assigns its own ratio.
		upgradeCostsIncreaseRatio = 1.1f;
		
		switch(tech) {
		case Prospector:
			techName = "Prospector";
			// Prospector and Farmer start at level 1; the other techs keep the int default of 0
			// and are described as not yet enabled.
			level = 1;
			break;
		case Farmer:
			techName = "Farmer";
			level = 1;
			break;
		case Lumberjack:
			techName = "Lumberjack";
			break;
		case Miner:
			techName = "Miner";
			break;
		case ConstructionWorker:
			techName = "Construction worker";
			break;
		case Trader:
			techName = "Trader";
			break;
		case CivilServant:
			techName = "CivilServant";
			break;
		case Scientist:
			techName = "Scientist";
			break;
		case Entertainer:
			techName = "Entertainer";
			break;
		case Soldier:
			techName = "Soldier";
			break;
		default:
			System.out.println("Tech not recognized!");
		}
		
		updateUpgradeCosts();
	}
	
	public void updateDescription() {
		// Level 0 reads as enabling the workers, any higher level as improving them.
		if (level > 0) techDescription = "Improves ";
		else techDescription = "Enables ";
		
		switch(tech) {
		case Prospector:
			techDescription = techDescription + "prospectors";
			break;
		case Farmer:
			techDescription = techDescription + "farmers";
			break;
		case Lumberjack:
			techDescription = techDescription + "Lumberjacks";
			break;
		case Miner:
			techDescription = techDescription + "Miners";
			break;
		case ConstructionWorker:
			techDescription = techDescription + "Construction workers";
			break;
		case Trader:
			techDescription = techDescription + "Traders";
			break;
		case CivilServant:
			techDescription = techDescription + "Civil Servants";
			break;
		case Scientist:
			techDescription = techDescription + "Scientists";
			break;
		case Entertainer:
			techDescription = techDescription + "Entertainers";
			break;
		case Soldier:
			techDescription = techDescription + "Soldiers";
			break;
		default:
			System.out.println("Tech not recognized!");
		}
	}
	
	public void tryLevelUp(int numberOfLevels, GameData gameData) {
		GameGoods gameGoodsBeforeUpdate = gameData.getGameGoods();
		// Costs are added to a new GameGoods built from GameData's goods, which is written back
		// only when both checks pass.
		GameGoods gameGoodsAfterUpdate = new GameGoods(gameData.getGameGoods());
		
		GameGoods gameGoodsPerSecondBeforeUpdate = gameData.getGoodsPerSecond();

        // The level is not raised inside the loop, so each requested level is charged at the
        // current level's price: a level-1 Farmer costs 100 × 5^1 = 500 food, so three levels add
        // -1500 food.
        for (int i = 0; i < numberOfLevels; i++) {
        	System.out.println(this.getUpgradeCosts());
        	gameGoodsAfterUpdate.add(this.getUpgradeCosts());
        }
        
        if (gameGoodsAfterUpdate.isMoreNegativeThan(gameGoodsBeforeUpdate)) {
        	gameData.setGameGoods(gameGoodsBeforeUpdate); // don't update gameData
        	gameData.setErrorMessage("not enough goods!");
        }
        else {
        	// Upgrading level
			level += numberOfLevels;
			// The level is raised first, then goods per second is re-read and compared with the
			// value taken beforehand; if it compares as lower, the raise is undone.
			if (gameData.getGoodsPerSecond().isMoreNegativeThan(gameGoodsPerSecondBeforeUpdate)) {
        		level -= numberOfLevels;
        		gameData.setErrorMessage("not enough production!");
        	}
			else {
				gameData.setGameGoods(gameGoodsAfterUpdate); // successful upgrade: set the new game goods
			}
        }
        
        // Runs on success and failure alike, so crossing level 10 switches to the second cost
        // tier.
        updateUpgradeCosts();
	}
	
	private void updateUpgradeCosts() {
		// Base costs are negative amounts added to the player's goods; each case picks one set
		// below level 10 and another from level 10 on.
		upgradeCosts = new GameGoods();
		
		switch(tech) {
		case Prospector:
			if (level < 10) {
				upgradeCosts.setFood(-100); upgradeCostsIncreaseRatio = 5f;
			}
			else {
				upgradeCosts.setScience(-9); upgradeCostsIncreaseRatio = 1.5f;
			}
			break;
		case Farmer:
			if (level < 10) {
				upgradeCosts.setFood(-100); upgradeCostsIncreaseRatio = 5f;
			} else {
				upgradeCosts.setScience(-7); upgradeCostsIncreaseRatio = 1.7f;
			}
			break;
		case Lumberjack:
			// Example: at level 9 a Lumberjack pays 1000 × 2.2^9 ≈ 1,207,269 food, while at level
			// 10 it pays 6 × 1.75^10 ≈ 1,616 science.
			if (level < 10) {
				upgradeCosts.setFood(-1000); upgradeCostsIncreaseRatio = 2.2f;
			}
			else {
				upgradeCosts.setScience(-6); upgradeCostsIncreaseRatio = 1.75f;
			}
			break;
		case Miner:
			if (level < 10) {
				upgradeCosts.setFood(-1000); upgradeCostsIncreaseRatio = 2.1f;
			}
			else {
				upgradeCosts.setScience(-7); upgradeCostsIncreaseRatio = 1.6f;
			}
			break;
		case ConstructionWorker:
			if (level < 10) {
				upgradeCosts.setFood(-1000); upgradeCostsIncreaseRatio = 1.8f;
			}
			else {
				upgradeCosts.setScience(-10); upgradeCostsIncreaseRatio = 1.4f;
			}
			break;
		case Trader:
			if (level < 10) {
				upgradeCosts.setResources(-100); upgradeCostsIncreaseRatio = 1.8f;
			}
			else {
				upgradeCosts.setResources(-7); upgradeCostsIncreaseRatio = 1.5f;
			}
			break;
		case CivilServant:
			if (level < 10) {
				upgradeCosts.setMoney(-100); upgradeCostsIncreaseRatio = 3f;
			}
			else {
				upgradeCosts.setMoney(-5); upgradeCostsIncreaseRatio = 1.7f;
			}
			break;
		case Scientist:
			if (level < 10) {
				upgradeCosts.setMoney(-1000); upgradeCostsIncreaseRatio = 1.5f;
			}
			else {
				upgradeCosts.setScience(-10); upgradeCostsIncreaseRatio = 1.35f;
			}
			break;
		case Entertainer:
			if (level < 10) {
				upgradeCosts.setMoney(-100); upgradeCostsIncreaseRatio = 1.5f;
			}
			else {
				upgradeCosts.setMoney(-100); upgradeCostsIncreaseRatio = 1.6f;
			}
			break;
		case Soldier:
			// Soldier has a single tier regardless of level.
			upgradeCosts.setScience(-100); upgradeCostsIncreaseRatio = 1.4f;
			break;
		default:
			System.out.println("Tech not recognized!");
		}
	}
	
	public GameGoods getUpgradeCosts() {
		// Base cost times ratio^level, computed in double and narrowed to float; level 0 gives the
		// base cost unchanged.
		return upgradeCosts.multiply((float) Math.pow(upgradeCostsIncreaseRatio, level));
	}

	public String getTechName() {
		if (level > 0) return techName + " level: " + level;
		else return techName;
	}
	
	public String getTechDescription() {
		updateDescription();
		return techDescription;
	}

	public String getTechDescription2() {
		// Labels the next level, one above the current.
		return "level " + (level + 1) + " costs:";
	}

	public String getTechDescription3() {
		// Shows the cost of that next level, priced at the current level.
		return getUpgradeCosts().toString();
	}
	
	public static int getNumberOfTechs() {
		return numberOfTechs;
	}
	
	public Tech getTech() {
		return tech;
	}
	
	public int getLevel() {
		return level;
	}

	/**
	 * Does not rerun updateUpgradeCosts, so the base cost and ratio of the previous tier stay
	 * until the next tryLevelUp, though getUpgradeCosts uses the new level at once.
	 */
	public void setLevel(int level) {
		this.level = level;
	}

}
