/*
 * Checks what the achievements and rankings screens show after a render. An achievement awarded
 * through checkForAwards shows NEW! until its screen is hidden, and hiding the screen marks it
 * checked. The rankings show the population score with grouping separators, and the bonus as the
 * percentage text of the soft-reset screen.
 */
package com.ralravel.technocracy.screens;

import static com.ralravel.technocracy.GameHarness.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralravel.technocracy.Achievement;
import com.ralravel.technocracy.Achievement.Feat;
import com.ralravel.technocracy.GameData;
import com.ralravel.technocracy.GameHarness;
import com.ralravel.technocracy.Technocracy;

import org.junit.Test;

public class AchievementsAndRankingsScreenTest {
	@Test
	public void aNewAchievementIsMarkedNewUntilTheScreenIsLeft() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			GameData data = game.getGameData();
			data.initialize();
			// The achievements array is indexed by Feat ordinal.
			Achievement explorers = data.getAchievements()[Feat.Explorer1.ordinal()];
			explorers.checkForAwards(data, true);
			game.setScreen(game.getAchievementsScreen());
			// The screen is rendered once so its rows exist before their text is read.
			game.getAchievementsScreen().render(0.016f);
			assertTrue(game.getAchievementsScreen().rowText(explorers).endsWith("NEW!"));
			// Leaving for the splash screen marks the achievement checked, which removes the NEW!
			// tag.
			game.setScreen(game.getSplashScreen());
			assertTrue(explorers.isChecked());
			assertFalse(game.getAchievementsScreen().rowText(explorers).endsWith("NEW!"));
		});
	}

	@Test
	public void theRankingsShowTheScoreAndBonusOfTheGame() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			GameData data = game.getGameData();
			data.initialize();
			// 1234.7 is expected as 1,234, so the score drops the fraction rather than rounding
			// it.
			data.setPopulation(1234.7);
			data.setSoftResetPopulationGrowthBonusFactor(1.25);
			game.setScreen(game.getRankingsScreen());
			game.getRankingsScreen().render(0.016f);
			String[] standing = game.getRankingsScreen().standing();
			assertEquals("Score (population): 1,234", standing[1]);
			// The bonus text is built by the soft-reset screen's own formatter, so both screens
			// must show the same percentage.
			assertTrue(standing[2], standing[2].endsWith(" " + SoftResetVerificationScreen.getPercentageText(data.getSoftResetPopulationGrowthBonusFactor()) + "%"));
		});
	}
}
