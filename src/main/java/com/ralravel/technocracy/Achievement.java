package com.ralravel.technocracy;

import com.ralravel.technocracy.Employment.Job;
import com.ralravel.technocracy.utils.Utils;

import java.util.Comparator;

/**
 * One tier of an achievement line. A tier can be won once its line's achievement level has reached
 * it: its goal is a count of workers in the line's job (population for PopulationGrowth) that grows
 * tenfold per tier, and its reward raises the line's production or the population growth.
 */
public class Achievement implements Comparable<Achievement> {
	/**
	 * Declared tier by tier. A null job stands for population growth.
	 */
	public enum Feat {
		Explorer1(Job.Prospector, 1), Lumberjack1(Job.Lumberjack, 1), ConstructionWorker1(Job.ConstructionWorker, 1), Trader1(Job.Trader, 1),
		Scientist1(Job.Scientist, 1), Entertainer1(Job.Entertainer, 1), Soldier1(Job.Soldier, 1), PopulationGrowth1(null, 1),
		Explorer2(Job.Prospector, 2), Lumberjack2(Job.Lumberjack, 2), ConstructionWorker2(Job.ConstructionWorker, 2), Trader2(Job.Trader, 2),
		Scientist2(Job.Scientist, 2), Entertainer2(Job.Entertainer, 2), Soldier2(Job.Soldier, 2), PopulationGrowth2(null, 2),
		Explorer3(Job.Prospector, 3), Lumberjack3(Job.Lumberjack, 3), ConstructionWorker3(Job.ConstructionWorker, 3), Trader3(Job.Trader, 3),
		Scientist3(Job.Scientist, 3), Entertainer3(Job.Entertainer, 3), Soldier3(Job.Soldier, 3), PopulationGrowth3(null, 3);

		private final Job job;
		private final int tier;

		Feat(Job job, int tier) {
			this.job = job;
			this.tier = tier;
		}
	}

	private static final int numberOfAchievements = Feat.values().length;
	private static final float REWARD_FACTOR = 1.1f;

	/**
	 * Enum order, the fixed order in which saves store the achievements.
	 */
	public static final Comparator<Achievement> ResetSortComparator = new Comparator<Achievement>() {
		@Override
		public int compare(Achievement first, Achievement second) {
			return first.feat.compareTo(second.feat);
		}
	};

	private final Feat feat;
	private boolean achieved = false;
	private boolean checked = false;

	public Achievement(Feat feat) {
		this.feat = feat;
	}

	/**
	 * Awards this feat when its tier is the line's current level and its goal is met, or at once
	 * when awardWithoutGoal is true, as loading a save does.
	 */
	public void checkForAwards(GameData gameData, boolean awardWithoutGoal) {
		if (achieved || feat.tier != getLineLevel(gameData)) return;
		double count = feat.job == null ? gameData.getPopulation() : gameData.getEmployment(feat.job).getAllocatedPopulation();
		if (awardWithoutGoal || count >= getGoal()) {
			achieved = true;
			if (feat.job == null) gameData.setPopulationGrowth(gameData.getPopulationGrowth() * REWARD_FACTOR);
			else if (feat.job == Job.Prospector) gameData.getEmployment(feat.job).multiplyProspectorFinishedProgressGoods(REWARD_FACTOR, gameData);
			else gameData.getEmployment(feat.job).increaseProduction(REWARD_FACTOR);
			addLineLevel(gameData);
		}
	}

	private int getLineLevel(GameData gameData) {
		if (feat.job == null) return gameData.getCurrentPopulationGrowthAchievementLevel();
		switch (feat.job) {
		case Prospector: return gameData.getCurrentExplorerAchievementLevel();
		case Lumberjack: return gameData.getCurrentLumberjackAchievementLevel();
		case ConstructionWorker: return gameData.getCurrentConstructionWorkerAchievementLevel();
		case Trader: return gameData.getCurrentTraderAchievementLevel();
		case Scientist: return gameData.getCurrentScientistAchievementLevel();
		case Entertainer: return gameData.getCurrentEntertainerAchievementLevel();
		default: return gameData.getCurrentSoldierAchievementLevel();
		}
	}

	private void addLineLevel(GameData gameData) {
		if (feat.job == null) {
			gameData.addCurrentPopulationGrowthAchievementLevel();
			return;
		}
		switch (feat.job) {
		case Prospector: gameData.addCurrentExplorerAchievementLevel(); break;
		case Lumberjack: gameData.addCurrentLumberjackAchievementLevel(); break;
		case ConstructionWorker: gameData.addCurrentConstructionWorkerAchievementLevel(); break;
		case Trader: gameData.addCurrentTraderAchievementLevel(); break;
		case Scientist: gameData.addCurrentScientistAchievementLevel(); break;
		case Entertainer: gameData.addCurrentEntertainerAchievementLevel(); break;
		default: gameData.addCurrentSoldierAchievementLevel(); break;
		}
	}

	/**
	 * 10 workers for the first tier (100 people for population), ten times more for each next one.
	 */
	public double getGoal() {
		return (feat.job == null ? 100 : 10) * Math.pow(10, feat.tier - 1);
	}

	/**
	 * The line's name (the job as the employment screen names it), the tier, the goal and the reward.
	 */
	public String getDescription(GameData gameData) {
		String goal = Utils.doubleToStringConverter(getGoal());
		if (feat.job == null) {
			return "Population " + feat.tier + ": reach " + goal + " people - population growth x" + REWARD_FACTOR;
		}
		String jobName = gameData.getEmployment(feat.job).getJobDescription();
		return jobName + " " + feat.tier + ": employ " + goal + " - production x" + REWARD_FACTOR;
	}

	public Feat getFeat() {
		return feat;
	}

	public boolean isAchieved() {
		return achieved;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public static int getNumberOfAchievements() {
		return numberOfAchievements;
	}

	/**
	 * Tier, then enum order: the order the achievements screen lists.
	 */
	@Override
	public int compareTo(Achievement other) {
		return feat.tier != other.feat.tier ? Integer.compare(feat.tier, other.feat.tier) : feat.compareTo(other.feat);
	}
}
