/*
 * Checks that an achievement tier is awarded, with its reward and line level, only when it is its
 * line's current tier. The goal is required unless awarding is forced.
 */
package com.ralravel.technocracy;

import static com.ralravel.technocracy.GameHarness.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralravel.technocracy.Achievement.Feat;
import com.ralravel.technocracy.Employment.Job;

import org.junit.Test;

public class AchievementTest {
	/**
	 * Finds the game's achievement for a feat by a linear scan, and throws if none matches.
	 */
	static Achievement achievement(GameData data, Feat feat) {
		for (Achievement achievement : data.getAchievements()) {
			if (achievement.getFeat() == feat) return achievement;
		}
		throw new IllegalArgumentException(feat.name());
	}

	@Test
	public void tenExplorersWinTheFirstExplorerTierAndItsReward() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			GameData data = game.getGameData();
			data.initialize();
			// Nine prospectors fall one short of the first tier's goal of 10.
			data.getEmployment(Job.Prospector).tryIncreaseAllocatedPopulation(9, data);
			data.update(0.11f);
			assertFalse(achievement(data, Feat.Explorer1).isAchieved());

			data.getEmployment(Job.Prospector).tryIncreaseAllocatedPopulation(1, data);
			data.update(0.11f);
			assertTrue(achievement(data, Feat.Explorer1).isAchieved());
			assertFalse(achievement(data, Feat.Explorer1).isChecked());
			assertEquals(2, data.getCurrentExplorerAchievementLevel());
			// One award multiplies the prospector value by the reward factor once, from 1 to 1.1.
			assertEquals(1.1, data.getProspectorMultiplyValue(), 1e-6);
			// The next tier needs 100 prospectors, so it stays unwon.
			assertFalse(achievement(data, Feat.Explorer2).isAchieved());
		});
	}

	@Test
	public void onlyTheLinesCurrentTierCanBeWonEvenWhenForced() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			GameData data = game.getGameData();
			data.initialize();
			// Refused even though forced, because the lumberjack line is still at level 1.
			achievement(data, Feat.Lumberjack2).checkForAwards(data, true);
			assertFalse(achievement(data, Feat.Lumberjack2).isAchieved());

			// as loading does for a saved award: no goal needed, reward and level applied
			achievement(data, Feat.Lumberjack1).checkForAwards(data, true);
			assertTrue(achievement(data, Feat.Lumberjack1).isAchieved());
			assertEquals(1.1f, data.getEmployment(Job.Lumberjack).getBonusFactor(), 1e-6);
			assertEquals(2, data.getCurrentLumberjackAchievementLevel());
			achievement(data, Feat.Lumberjack2).checkForAwards(data, true);
			assertTrue(achievement(data, Feat.Lumberjack2).isAchieved());
		});
	}
}
