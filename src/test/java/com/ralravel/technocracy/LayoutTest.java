/*
 * Checks that switching the layout rebuilds the screens without touching the game. After the
 * switch the overview is a new object and the options screen is showing. The population and the
 * overview's tutorial stage must come through the switch unchanged. Every screen must also draw in
 * the new layout. renderEveryScreen then resets the data and shows the splash screen, so the next
 * layout starts from a plain game.
 */
package com.ralravel.technocracy;

import static com.ralravel.technocracy.GameHarness.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Screen;
import com.ralravel.technocracy.Employment.Job;
import com.ralravel.technocracy.screens.OverviewScreen;

import org.junit.Test;

public class LayoutTest {
	@Test
	public void aLayoutChoiceRebuildsEveryScreenAndKeepsTheGame() throws Exception {
		Technocracy game = GameHarness.game();
		// Layout 1 is tried first and layout 0 last, so the shared game ends the test in layout 0.
		for (int layout : new int[] { 1, 0 }) {
			onGl(() -> {
				GameData data = game.getGameData();
				data.update(0.2f); // a save, whose tutorial stages the rebuilt screens take back
				data.setPopulation(1234);
				OverviewScreen overview = game.getOverviewScreen();
				// The stage is read before the switch so it can be compared with the stage on the
				// rebuilt overview.
				int tutorialStage = overview.getTutorialStage();
				data.setLayoutChoice(layout);
				assertEquals(layout, data.getLayoutChoice());
				assertNotSame(overview, game.getOverviewScreen());
				assertSame(game.getOptionsScreen(), game.getScreen());
				assertEquals(1234, data.getPopulation(), 0);
				assertEquals(tutorialStage, game.getOverviewScreen().getTutorialStage());
				renderEveryScreen(game);
			});
		}
	}

	/** Every screen, and the overview's scene at the highest job levels, draws in the current layout. */
	private static void renderEveryScreen(Technocracy game) {
		GameData data = game.getGameData();
		// Huge house stock and one lumberjack, then every job level from 0 to 20 inclusive, so the
		// overview scene is drawn once at each level.
		data.getGameGoods().setHouses(1e10);
		data.getEmployment(Job.Lumberjack).setAllocatedPopulation(1);
		for (int level = 0; level <= 20; level++) {
			data.setCurrentFarmerLevel(level);
			data.setCurrentLumberjackLevel(level);
			data.setCurrentConstructionWorkerLevel(level);
			data.setCurrentMinerLevel(level);
			data.setCurrentTraderLevel(level);
			data.setCurrentScientistLevel(level);
			data.setCurrentEntertainerLevel(level);
			data.setCurrentCivilServantLevel(level);
			data.setCurrentSoldierLevel(level);
			render(game, game.getOverviewScreen());
		}
		// Each employment has its own details screen, so each one is rendered rather than a single
		// one.
		for (Employment employment : data.getEmployments()) render(game, game.getEmploymentDetailsScreen(employment));
		for (Screen screen : new Screen[] { game.getEmploymentScreen(), game.getTechnologyScreen(), game.getGovernmentScreen(),
				game.getAchievementsScreen(), game.getRankingsScreen(), game.getShopScreen(), game.getOptionsScreen(),
				game.getSoftResetVerificationScreen(), game.getHardResetVerificationScreen() }) {
			render(game, screen);
		}
		// Resets the data and returns to the splash screen so the forced levels and houses do not
		// carry into later tests.
		data.initialize();
		game.setScreen(game.getSplashScreen());
	}

	/**
	 * The screen is made the game's current screen before one 16 ms frame is drawn, so it renders
	 * as the active screen.
	 */
	private static void render(Technocracy game, Screen screen) {
		game.setScreen(screen);
		screen.render(0.016f);
	}
}
