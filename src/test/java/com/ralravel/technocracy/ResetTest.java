/*
 * Drives the soft-reset and hard-reset confirmation screens by tapping their buttons, then checks
 * what each reset keeps. A soft reset keeps the larger of the stored and the newly earned growth
 * bonus and starts a new game of ten people. A hard reset returns the bonus to 1, clears
 * discovered technology and brings the tutorials back. Both tests leave the splash screen showing.
 */
package com.ralravel.technocracy;

import static com.ralravel.technocracy.GameHarness.onGl;
import static com.ralravel.technocracy.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.ralravel.technocracy.Employment.Job;

import org.junit.Test;

public class ResetTest {
	@Test
	public void aSoftResetKeepsAHigherGrowthBonusAndStartsANewGame() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			GameData data = SimulationTest.openingGame(game);
			// The target bonus is one above the stored one. Example: if the stored factor is 1,
			// bonus is 2 and the population is 10^4, so 1 + 4 - 3 = 2.
			double bonus = data.getSoftResetPopulationGrowthBonusFactor() + 1;
			data.setPopulation(Math.pow(10, bonus + 2)); // the bonus is 1 + log10(population) - 3
			game.setScreen(game.getSoftResetVerificationScreen());
			// Declining returns to the options screen and leaves the stored bonus as it was.
			tap("No");
			assertSame(game.getOptionsScreen(), game.getScreen());
			assertEquals(bonus - 1, data.getSoftResetPopulationGrowthBonusFactor(), 1e-9);

			game.setScreen(game.getSoftResetVerificationScreen());
			tap("Yes");
			assertSame(game.getOverviewScreen(), game.getScreen());
			assertEquals(bonus, data.getSoftResetPopulationGrowthBonusFactor(), 1e-9);
			// The new game starts with ten people and no fruit pickers.
			assertEquals(10, data.getPopulation(), 0);
			assertEquals(0, data.getEmployment(Job.Farmer).getAllocatedPopulation(), 0);

			// With 100 people the earned bonus is 1 + 2 - 3 = 0, which is below the stored one, so
			// the stored bonus is kept.
			data.setPopulation(100); // a lower bonus is not taken
			game.setScreen(game.getSoftResetVerificationScreen());
			tap("Yes");
			assertEquals(bonus, data.getSoftResetPopulationGrowthBonusFactor(), 1e-9);
			game.setScreen(game.getSplashScreen());
		});
	}

	@Test
	public void aHardResetClearsEverything() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			GameData data = SimulationTest.openingGame(game);
			data.setSoftResetPopulationGrowthBonusFactor(2);
			TechnologyTest.technology(data, Technology.Tech.FarmerUpgrade1).tryDiscovery(data);
			game.turnOffTutorials();
			game.setScreen(game.getHardResetVerificationScreen());
			tap("Yes");
			assertEquals(1, data.getSoftResetPopulationGrowthBonusFactor(), 0);
			assertEquals(10, data.getPopulation(), 0);
			assertEquals(0, data.getEmployment(Job.Prospector).getAllocatedPopulation(), 0);
			assertFalse(TechnologyTest.technology(data, Technology.Tech.FarmerUpgrade1).isDiscovered());
			// Tutorials turned off before the hard reset are back at stage 1 afterwards.
			assertEquals(1, game.getEmploymentScreen().getTutorialStage());
			game.setScreen(game.getSplashScreen());
		});
	}
}
