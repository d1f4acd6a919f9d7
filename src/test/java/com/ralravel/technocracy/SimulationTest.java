/*
 * Checks the core tick of the economy on the opening game, stepping time with GameHarness.advance
 * and update. It covers growth from ten people, the border toggle that freezes and then releases
 * growth, and a finished batch of fruit pickers turning land into food. It also checks that
 * explorers bring less land each as more of them are employed. openingGame is shared with the
 * other test classes as their common starting point.
 */
package com.ralravel.technocracy;

import static com.ralravel.technocracy.GameHarness.advance;
import static com.ralravel.technocracy.GameHarness.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralravel.technocracy.Employment.Job;

import org.junit.Test;

public class SimulationTest {
	/** A new game with an explorer and nine fruit pickers. */
	static GameData openingGame(Technocracy game) {
		GameData data = game.getGameData();
		data.initialize();
		// The explorer is placed before the nine pickers, and together they fill all ten people of
		// a new game.
		data.getEmployment(Job.Prospector).tryIncreaseAllocatedPopulation(1, data);
		data.getEmployment(Job.Farmer).tryIncreaseAllocatedPopulation(9, data);
		return data;
	}

	@Test
	public void aNewGameGrows() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			GameData data = openingGame(game);
			assertEquals(10, data.getPopulation(), 0);
			advance(data, 60);
			assertTrue(data.getPopulation() > 10);
		});
	}

	@Test
	public void closedBordersStopGrowthAndOpenBordersLetItRun() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			GameData data = openingGame(game);
			data.toggleBlockPopulationGrowth();
			advance(data, 30);
			assertEquals(10, data.getPopulation(), 0);
			assertEquals("no growth-you closed the borders!", data.getPopulationGrowthDescription());

			data.toggleBlockPopulationGrowth();
			advance(data, 30);
			assertTrue(data.getPopulation() > 10);
		});
	}

	@Test
	public void aTickLandsBatchesEatsFoodAndSizesTheExplorersLand() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			GameData data = openingGame(game);
			// Progress at 99.9 means the 0.11 s tick finishes one batch. Nine pickers each turn 10
			// land into 30 food, so food goes from 500 to 770 and land from 100 to 10.
			data.getGameGoods().setPreparedLand(100);
			data.getEmployment(Job.Farmer).setProgress(99.9f);
			data.update(0.11f);
			assertEquals(500 + 9 * 30, data.getGameGoods().getFood(), 1e-9);
			assertEquals(100 - 9 * 10, data.getGameGoods().getPreparedLand(), 1e-9);

			advance(data, 1);
			// One more second of ticks leaves food 10 lower.
			assertEquals(500 + 9 * 30 - 10, data.getGameGoods().getFood(), 1e-9);

			// one explorer brings 49.12 land a batch, and more explorers bring less each
			double oneExplorer = data.getEmployment(Job.Prospector).getFinishedProgressGoods().getPreparedLand();
			assertEquals(49.12, oneExplorer, 0.01);
			// Nineteen people leave room for nine more explorers, making ten in all. The tick
			// after that recomputes the land each explorer brings per batch.
			data.setPopulation(19);
			data.getEmployment(Job.Prospector).tryIncreaseAllocatedPopulation(9, data);
			data.update(0.11f);
			assertTrue(data.getEmployment(Job.Prospector).getFinishedProgressGoods().getPreparedLand() < oneExplorer);
		});
	}
}
