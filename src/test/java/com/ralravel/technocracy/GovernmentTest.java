/*
 * Checks that the government focus multiplies only the output of the chosen good. With two civil
 * servants employed, a food focus raises the fruit pickers' food while the explorers' land stays
 * the same. Switching the focus to land does the reverse. It all runs on the GL thread through
 * GameHarness.onGl, on the opening game that SimulationTest builds.
 */
package com.ralravel.technocracy;

import static com.ralravel.technocracy.GameHarness.onGl;
import static org.junit.Assert.assertEquals;

import com.ralravel.technocracy.Employment.Job;
import com.ralravel.technocracy.utils.GoodsEnum;

import org.junit.Test;

public class GovernmentTest {
	@Test
	public void civilServantsRaiseOnlyTheFocusedGood() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			GameData data = SimulationTest.openingGame(game);
			// Twenty people make the two civil servants a tenth of the population, which is what
			// the expected 1.5 factor rests on.
			data.setPopulation(20);
			data.getEmployment(Job.CivilServant).setEnabled(true);
			data.getEmployment(Job.CivilServant).tryIncreaseAllocatedPopulation(2, data);
			Employment explorers = data.getEmployment(Job.Prospector);
			Employment pickers = data.getEmployment(Job.Farmer);

			data.setGovernmentFocus(GoodsEnum.food);
			// Land is read while food has the focus, so it is the explorers' unboosted baseline
			// for both later land checks.
			double land = explorers.getCalculatedFinishedProductionGoods(data).getPreparedLand();
			// 2 of 20 people: 1 + 5 * 0.1 = 1.5 times the food
			assertEquals(45, pickers.getCalculatedFinishedProductionGoods(data).getFood(), 1e-9);
			assertEquals(land, explorers.getCalculatedFinishedProductionGoods(data).getPreparedLand(), 1e-9);

			data.setGovernmentFocus(GoodsEnum.land);
			// 30 is the 45 divided by 1.5: with the focus on land, the pickers fall back to their
			// plain output.
			assertEquals(30, pickers.getCalculatedFinishedProductionGoods(data).getFood(), 1e-9);
			assertEquals(land * 1.5, explorers.getCalculatedFinishedProductionGoods(data).getPreparedLand(), 1e-9);
		});
	}
}
