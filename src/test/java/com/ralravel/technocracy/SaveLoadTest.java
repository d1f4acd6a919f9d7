/*
 * Checks three paths of saving and loading through libGDX Preferences. First, a tick saves on a
 * background thread, and a later create() loads the goods, jobs, technologies and achievements
 * back. Second, a backup written after the first ten seconds can be restored from the options
 * screen. Third, keys written without a save version are read as the oldest format and then
 * removed. The sleeps between GL steps give each background save time to finish before the next
 * step reads or writes.
 */
package com.ralravel.technocracy;

import static com.ralravel.technocracy.GameHarness.onGl;
import static com.ralravel.technocracy.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.ralravel.technocracy.Achievement.Feat;
import com.ralravel.technocracy.Employment.Job;
import com.ralravel.technocracy.Technology.Tech;

import org.junit.Test;

public class SaveLoadTest {
	/**
	 * Prefix of every key the game stores in its preferences.
	 */
	private static final String DOMAIN = "com.ralravel.technocracy.";

	@Test
	public void aSavedGameLoadsBackOnTheNextStart() throws Exception {
		Technocracy game = GameHarness.game();
		// Goods that production or the tech bonus changed are captured on the GL thread, so the
		// reload can be compared with the exact saved values.
		double[] saved = onGl(() -> {
			GameData data = SimulationTest.openingGame(game);
			data.getGameGoods().setFood(1e6);
			data.getGameGoods().setResources(1234);
			for (Tech tech : new Tech[] { Tech.FarmerUpgrade1, Tech.ProspectorUpgrade1, Tech.LumberjackUpgrade2 }) {
				TechnologyTest.technology(data, tech).tryDiscovery(data);
			}
			AchievementTest.achievement(data, Feat.Explorer1).checkForAwards(data, true);
			// A tick of 0.11 s sets off the save.
			data.update(0.11f);
			return new double[] { data.getGameGoods().getFood(), data.getGameGoods().getPreparedLand(), data.getProspectorMultiplyValue() };
		});
		Thread.sleep(1000); // the save runs on its own thread

		onGl(() -> {
			// create() runs the normal start-up, which loads the save written above.
			game.create();
			GameData data = game.getGameData();
			assertTrue(game.isSaveFileFound());
			assertEquals(saved[0], data.getGameGoods().getFood(), 1e-6);
			assertEquals(saved[1], data.getGameGoods().getPreparedLand(), 1e-6);
			assertEquals(1234, data.getGameGoods().getResources(), 1e-6);
			assertEquals(10, data.getPopulation(), 0);
			// The opening game's nine fruit pickers out of ten people are restored.
			assertEquals(9, data.getEmployment(Job.Farmer).getAllocatedPopulation(), 0);
			assertTrue(TechnologyTest.technology(data, Tech.LumberjackUpgrade2).isDiscovered());
			assertFalse(TechnologyTest.technology(data, Tech.FarmerUpgrade2).isDiscovered());
			// Two discovered level-1 technologies put the tech level at 2.
			assertEquals(2, data.getCurrentTechLevel());
			assertEquals(1, data.getCurrentFarmerLevel());
			assertEquals(2, data.getCurrentLumberjackLevel());
			assertTrue(data.getEmployment(Job.Lumberjack).enabled());
			assertTrue(AchievementTest.achievement(data, Feat.Explorer1).isAchieved());
			// Awarding Explorer1 moves the explorer achievement level on to 2.
			assertEquals(2, data.getCurrentExplorerAchievementLevel());
			assertEquals(saved[2], data.getProspectorMultiplyValue(), 1e-9);
		});
	}

	@Test
	public void theBackupLoadsFromTheOptions() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			game.create(); // the first backup comes ten seconds after a start
			game.setScreen(game.getSplashScreen());
			game.getGameData().setSoftResetPopulationGrowthBonusFactor(game.getGameData().getSoftResetPopulationGrowthBonusFactor() + 1);
			game.getGameData().setPopulation(1e7);
		});
		// Waits just past the ten-second mark, so the tick that follows writes the first backup
		// holding 1e7 people.
		Thread.sleep(10500);
		onGl(() -> game.getGameData().update(0.11f));
		Thread.sleep(1000);
		onGl(() -> {
			// The main save is overwritten with 20 people. Loading the backup can then only show
			// 1e7 if the backup, and not the main save, was read.
			game.getGameData().setPopulation(20);
			game.getGameData().update(0.11f);
		});
		Thread.sleep(1000);
		onGl(() -> {
			game.setScreen(game.getOptionsScreen());
			tap("Load backup save");
			assertEquals(1e7, game.getGameData().getPopulation(), 0);
			game.setScreen(game.getSplashScreen());
		});
	}

	@Test
	public void aVersionZeroSaveIsReadAndItsKeysRemoved() throws Exception {
		Technocracy game = GameHarness.game();
		Thread.sleep(500); // no save of an earlier step still running
		onGl(() -> {
			Preferences preferences = game.getAppPreferences();
			// Without a saveVersion key, the keys below are read as a version-zero save.
			preferences.remove(DOMAIN + "saveVersion");
			preferences.putBoolean(DOMAIN + "saveGame", true);
			preferences.putString(DOMAIN + "population", "123");
			preferences.putString(DOMAIN + "gameGoodsFood", "777");
			// Counts come first, then one key per index: employment 0 and 1 map to explorers and
			// fruit pickers, and technology 0 maps to the first technology.
			preferences.putInteger(DOMAIN + "NumberOfEmployments", 2);
			preferences.putString(DOMAIN + "employment0AllocatedPopulation", "5");
			preferences.putString(DOMAIN + "employment1AllocatedPopulation", "7");
			preferences.putInteger(DOMAIN + "NumberOfTechs", 1);
			preferences.putBoolean(DOMAIN + "technology0", true);
			// Clears the loaded flag so load() reads the preferences again.
			game.setGameLoaded(false);
			game.getGameData().load();

			GameData data = game.getGameData();
			assertEquals(123, data.getPopulation(), 0);
			assertEquals(777, data.getGameGoods().getFood(), 0);
			assertEquals(5, data.getEmployment(Job.Prospector).getAllocatedPopulation(), 0);
			assertEquals(7, data.getEmployment(Job.Farmer).getAllocatedPopulation(), 0);
			assertTrue(data.getTechnology(0).isDiscovered());
			// After loading, the version-zero keys checked here must be gone from the preferences.
			for (String key : new String[] { "population", "gameGoodsFood", "NumberOfEmployments", "employment0AllocatedPopulation", "NumberOfTechs", "technology0" }) {
				assertFalse(key, preferences.contains(DOMAIN + key));
			}
		});
	}
}
