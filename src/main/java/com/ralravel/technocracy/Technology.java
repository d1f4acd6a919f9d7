/*
 * Keeps track of which technologies are discovered and what each discovery does to the game.
 * tryDiscovery charges the cost from getUpgradeCosts to the game goods and then calls
 * setDiscovered, which loading also calls directly without charging. setDiscovered applies the
 * bonus, raises the job's level, and raises the game's tech level once no technology of the
 * current level is left undiscovered. Whether a technology enables its job instead of improving it
 * is fixed at construction from the enum's declaration order.
 */
package com.ralravel.technocracy;

import com.ralravel.technocracy.Employment.Job;

import java.util.Comparator;

/**
 * One discovery of the technology tree. A technology shows once the game's tech level reaches its
 * own; discovering it enables or improves a job, or speeds up population growth, and raises that
 * job's level to its tech level. Discovering every technology of the current tech level raises the
 * tech level.
 */
public class Technology implements Comparable<Technology> {
	/**
	 * Declared in tech-level order. A null job stands for population growth.
	 */
	public enum Tech {
		/**
		 * Declaration order matters in two places: firstOfAJobThatStartsDisabled picks the first
		 * constant of each job in this order, and ResetSortComparator sorts by it. Reordering
		 * constants therefore changes which technology enables a job.
		 */
		ProspectorUpgrade1(Job.Prospector, 1), FarmerUpgrade1(Job.Farmer, 1),
		FarmerUpgrade2(Job.Farmer, 2), LumberjackUpgrade2(Job.Lumberjack, 2), PopulationGrowthUpgrade2(null, 2),
		FarmerUpgrade3(Job.Farmer, 3), LumberjackUpgrade3(Job.Lumberjack, 3), ConstructionWorkerUpgrade3(Job.ConstructionWorker, 3),
		ProspectorUpgrade4(Job.Prospector, 4), FarmerUpgrade4(Job.Farmer, 4), LumberjackUpgrade4(Job.Lumberjack, 4), ConstructionWorkerUpgrade4(Job.ConstructionWorker, 4),
		FarmerUpgrade5(Job.Farmer, 5), LumberjackUpgrade5(Job.Lumberjack, 5), ConstructionWorkerUpgrade5(Job.ConstructionWorker, 5), PopulationGrowthUpgrade5(null, 5),
		FarmerUpgrade6(Job.Farmer, 6), LumberjackUpgrade6(Job.Lumberjack, 6), ConstructionWorkerUpgrade6(Job.ConstructionWorker, 6), MinerUpgrade6(Job.Miner, 6), TraderUpgrade6(Job.Trader, 6),
		FarmerUpgrade7(Job.Farmer, 7), LumberjackUpgrade7(Job.Lumberjack, 7), ConstructionWorkerUpgrade7(Job.ConstructionWorker, 7), MinerUpgrade7(Job.Miner, 7), TraderUpgrade7(Job.Trader, 7), ScientistUpgrade7(Job.Scientist, 7),
		ProspectorUpgrade8(Job.Prospector, 8), FarmerUpgrade8(Job.Farmer, 8), LumberjackUpgrade8(Job.Lumberjack, 8), ConstructionWorkerUpgrade8(Job.ConstructionWorker, 8), MinerUpgrade8(Job.Miner, 8), TraderUpgrade8(Job.Trader, 8), ScientistUpgrade8(Job.Scientist, 8), EntertainerUpgrade8(Job.Entertainer, 8),
		FarmerUpgrade9(Job.Farmer, 9), LumberjackUpgrade9(Job.Lumberjack, 9), ConstructionWorkerUpgrade9(Job.ConstructionWorker, 9), MinerUpgrade9(Job.Miner, 9), TraderUpgrade9(Job.Trader, 9), ScientistUpgrade9(Job.Scientist, 9), EntertainerUpgrade9(Job.Entertainer, 9), CivilServantUpgrade9(Job.CivilServant, 9), SoldierUpgrade9(Job.Soldier, 9),
		FarmerUpgrade10(Job.Farmer, 10), LumberjackUpgrade10(Job.Lumberjack, 10), ConstructionWorkerUpgrade10(Job.ConstructionWorker, 10), TraderUpgrade10(Job.Trader, 10), ScientistUpgrade10(Job.Scientist, 10), EntertainerUpgrade10(Job.Entertainer, 10), CivilServantUpgrade10(Job.CivilServant, 10), SoldierUpgrade10(Job.Soldier, 10), PopulationGrowthUpgrade10(null, 10),
		FarmerUpgrade11(Job.Farmer, 11), ConstructionWorkerUpgrade11(Job.ConstructionWorker, 11), CivilServantUpgrade11(Job.CivilServant, 11),
		ProspectorUpgrade12(Job.Prospector, 12), ConstructionWorkerUpgrade12(Job.ConstructionWorker, 12),
		ConstructionWorkerUpgrade13(Job.ConstructionWorker, 13),
		ConstructionWorkerUpgrade14(Job.ConstructionWorker, 14),
		ConstructionWorkerUpgrade15(Job.ConstructionWorker, 15), PopulationGrowthUpgrade15(null, 15),
		ProspectorUpgrade16(Job.Prospector, 16), ConstructionWorkerUpgrade16(Job.ConstructionWorker, 16),
		ConstructionWorkerUpgrade17(Job.ConstructionWorker, 17),
		ConstructionWorkerUpgrade18(Job.ConstructionWorker, 18),
		ConstructionWorkerUpgrade19(Job.ConstructionWorker, 19),
		ConstructionWorkerUpgrade20(Job.ConstructionWorker, 20), PopulationGrowthUpgrade20(null, 20);

		private final Job job;
		private final int techLevel;

		Tech(Job job, int techLevel) {
			this.job = job;
			this.techLevel = techLevel;
		}

		public int getTechLevel() {
			return techLevel;
		}
	}

	private static final int numberOfTechs = Tech.values().length;
	/**
	 * Each discovery multiplies a value by this factor. For example, a population growth of g
	 * becomes 1.5 * g.
	 */
	private static final float UPGRADE_FACTOR = 1.5f;

	/**
	 * Enum order, the fixed order in which saves store the discoveries.
	 */
	public static final Comparator<Technology> ResetSortComparator = new Comparator<Technology>() {
		@Override
		public int compare(Technology first, Technology second) {
			return first.tech.compareTo(second.tech);
		}
	};

	private final Tech tech;
	/**
	 * Decided once in the constructor, so getTechDescription and getBonusText agree with what
	 * setDiscovered does.
	 */
	private final boolean enablesJob;
	private boolean discovered = false;

	public Technology(Tech tech) {
		this.tech = tech;
		this.enablesJob = firstOfAJobThatStartsDisabled(tech);
	}

	public boolean showTechnologyInTechnologyScreen(GameData gameData) {
		// A technology shows at its own level and at every level above it. At tech level 3, for
		// example, all technologies of levels 1 to 3 are listed.
		return tech.techLevel <= gameData.getCurrentTechLevel();
	}

	public void tryDiscovery(GameData gameData) {
		// Returning early keeps a second tap from charging the costs twice.
		if (discovered) return;
		// The costs are negative amounts, so multiply(-1) turns them into the positive amounts
		// checked with covers. Adding the negative costs then deducts them from the goods.
		if (gameData.getGameGoods().covers(getUpgradeCosts().multiply(-1))) {
			gameData.getGameGoods().add(getUpgradeCosts());
			setDiscovered(gameData);
		} else {
			// A refusal only sets the message; the goods and the discovered flag stay unchanged.
			gameData.setErrorMessage("not enough goods!");
		}
	}

	/**
	 * Applies the discovery without paying for it, as loading a save does.
	 */
	public void setDiscovered(GameData gameData) {
		// This is set before the scan below, so the scan already counts this technology as
		// discovered.
		discovered = true;
		if (tech.job == null) {
			gameData.setPopulationGrowth(gameData.getPopulationGrowth() * UPGRADE_FACTOR);
			gameData.addCurrentPopulationGrowthLevel();
		} else {
			Employment employment = gameData.getEmployment(tech.job);
			// An enabling technology only turns the job on. It gives no production bonus, and the
			// improving branches apply only to later technologies of that job.
			if (enablesJob) employment.setEnabled(true);
			else if (tech.job == Job.Prospector) employment.multiplyProspectorFinishedProgressGoods(UPGRADE_FACTOR, gameData);
			else employment.increaseProduction(UPGRADE_FACTOR);
			raiseJobLevel(gameData);
		}

		// The scan stops at the first undiscovered technology of the current level. The tech level
		// rises by at most one per call, and only when the whole level is done.
		for (Technology technology : gameData.getTechnology()) {
			if (technology.tech.techLevel == gameData.getCurrentTechLevel() && !technology.discovered) return;
		}
		gameData.improveCurrentTechLevel();
	}

	/**
	 * The first technology of a job that starts disabled enables it; every other one improves it.
	 */
	private static boolean firstOfAJobThatStartsDisabled(Tech tech) {
		// Population growth never enables anything. A fresh Employment is built only to read
		// whether its job starts enabled.
		if (tech.job == null || new Employment(tech.job).enabled()) return false;
		// The loop always returns, because tech itself is among the values. It answers whether
		// tech is the first constant of its job. If Miner starts disabled, for example,
		// MinerUpgrade6 enables it and MinerUpgrade7 improves it.
		for (Tech other : Tech.values()) {
			if (other.job == tech.job) return other == tech;
		}
		return false;
	}

	private void raiseJobLevel(GameData gameData) {
		// Called only for a non-null job, since setDiscovered handles population growth
		// separately.
		int level = tech.techLevel;
		switch (tech.job) {
		// Math.max keeps a job's level from dropping when a lower-level technology is discovered
		// after a higher one.
		case Farmer: gameData.setCurrentFarmerLevel(Math.max(level, gameData.getCurrentFarmerLevel())); break;
		case Lumberjack: gameData.setCurrentLumberjackLevel(Math.max(level, gameData.getCurrentLumberjackLevel())); break;
		case Miner: gameData.setCurrentMinerLevel(Math.max(level, gameData.getCurrentMinerLevel())); break;
		case ConstructionWorker: gameData.setCurrentConstructionWorkerLevel(Math.max(level, gameData.getCurrentConstructionWorkerLevel())); break;
		case Trader: gameData.setCurrentTraderLevel(Math.max(level, gameData.getCurrentTraderLevel())); break;
		case CivilServant: gameData.setCurrentCivilServantLevel(Math.max(level, gameData.getCurrentCivilServantLevel())); break;
		case Scientist: gameData.setCurrentScientistLevel(Math.max(level, gameData.getCurrentScientistLevel())); break;
		case Entertainer: gameData.setCurrentEntertainerLevel(Math.max(level, gameData.getCurrentEntertainerLevel())); break;
		case Soldier: gameData.setCurrentSoldierLevel(Math.max(level, gameData.getCurrentSoldierLevel())); break;
		default: break; // prospectors have no level of their own
		}
	}

	/**
	 * TechnologyOld's schedule with the tech level as the level: base * ratio^level, with a second
	 * tier from level 10. Population growth follows the farmers' schedule.
	 */
	public GameGoods getUpgradeCosts() {
		// Levels 1 to 9 use the first tier of base costs and ratios. Level 10 and above use the
		// second tier, which is mostly paid in science.
		boolean firstTier = tech.techLevel < 10;
		GameGoods baseCosts = new GameGoods();
		float ratio;
		// Population growth has a null job and is priced as if it were a farmer technology.
		switch (tech.job == null ? Job.Farmer : tech.job) {
		// Every base cost is negative, meaning goods to be paid. For example, LumberjackUpgrade2
		// costs -1000 * 2.2^2 = -4840 food.
		case Prospector: baseCosts = firstTier ? baseCosts.addFood(-100) : baseCosts.addScience(-9); ratio = firstTier ? 5f : 1.5f; break;
		case Farmer: baseCosts = firstTier ? baseCosts.addFood(-100) : baseCosts.addScience(-7); ratio = firstTier ? 5f : 1.7f; break;
		case Lumberjack: baseCosts = firstTier ? baseCosts.addFood(-1000) : baseCosts.addScience(-6); ratio = firstTier ? 2.2f : 1.75f; break;
		case Miner: baseCosts = firstTier ? baseCosts.addFood(-1000) : baseCosts.addScience(-7); ratio = firstTier ? 2.1f : 1.6f; break;
		case ConstructionWorker: baseCosts = firstTier ? baseCosts.addFood(-1000) : baseCosts.addScience(-10); ratio = firstTier ? 1.8f : 1.4f; break;
		case Trader: baseCosts = firstTier ? baseCosts.addResources(-100) : baseCosts.addResources(-7); ratio = firstTier ? 1.8f : 1.5f; break;
		case CivilServant: baseCosts = firstTier ? baseCosts.addMoney(-100) : baseCosts.addMoney(-5); ratio = firstTier ? 3f : 1.7f; break;
		case Scientist: baseCosts = firstTier ? baseCosts.addMoney(-1000) : baseCosts.addScience(-10); ratio = firstTier ? 1.5f : 1.35f; break;
		// Entertainers always pay in money; only their ratio changes at level 10.
		case Entertainer: baseCosts = baseCosts.addMoney(-100); ratio = firstTier ? 1.5f : 1.6f; break;
		// SoldierUpgrade9 costs -100 * 1.4^9, about -2066 science. SoldierUpgrade10 uses the same
		// base and ratio.
		default: baseCosts = baseCosts.addScience(-100); ratio = 1.4f; break; // soldiers have a single tier
		}
		// The exponent is the tech level itself, so level 1 is already scaled. ProspectorUpgrade1,
		// for example, costs -100 * 5 = -500 food.
		return baseCosts.multiply((float) Math.pow(ratio, tech.techLevel));
	}

	public String getTechName() {
		// For example, "Farmer level: 3" or "Population growth level: 2".
		return getLineName() + " level: " + tech.techLevel;
	}

	public String getTechDescription() {
		return (enablesJob ? "Enables " : "Improves ") + getLineDescription();
	}

	public String getTechDescription3() {
		return getUpgradeCosts().toString();
	}

	public String getBonusText() {
		// Checked first, so an enabling technology advertises the new job rather than a production
		// bonus.
		if (enablesJob) return "Bonus: a new job";
		if (tech.job == null) return "Bonus: population growth x" + UPGRADE_FACTOR;
		return "Bonus: production x" + UPGRADE_FACTOR;
	}

	private String getLineName() {
		if (tech.job == null) return "Population growth";
		switch (tech.job) {
		case ConstructionWorker: return "Construction worker";
		// Uses the enum name as it stands, for example "Miner".
		default: return tech.job.name();
		}
	}

	/**
	 * The job as TechnologyOld's descriptions name it.
	 */
	private String getLineDescription() {
		if (tech.job == null) return "population growth";
		switch (tech.job) {
		case Prospector: return "prospectors";
		case Farmer: return "farmers";
		case ConstructionWorker: return "Construction workers";
		case CivilServant: return "Civil Servants";
		// Appends an "s" to the enum name, for example "Traders" or "Scientists".
		default: return tech.job.name() + "s";
		}
	}

	public boolean isDiscovered() {
		return discovered;
	}

	public Tech getTech() {
		return tech;
	}

	public static int getNumberOfTechs() {
		return numberOfTechs;
	}

	/**
	 * Tech level, then enum order: the order the technology screen lists.
	 */
	@Override
	public int compareTo(Technology other) {
		return tech.techLevel != other.tech.techLevel ? Integer.compare(tech.techLevel, other.tech.techLevel) : tech.compareTo(other.tech);
	}
}
