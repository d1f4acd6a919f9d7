/*
 * Checks research through Technology.tryDiscovery. A discovery pays its cost out of the goods,
 * raises the job level and bonus, and is refused with an error message when the store is short.
 * Finishing a tech level reveals the next level, whose first technology for a new job enables that
 * job. The technology helper is also used by other test classes to look up a technology by its
 * enum.
 */
package com.ralravel.technocracy;

import static com.ralravel.technocracy.GameHarness.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralravel.technocracy.Employment.Job;
import com.ralravel.technocracy.Technology.Tech;

import org.junit.Test;

public class TechnologyTest {
	/**
	 * Searches the game's technologies in order and throws IllegalArgumentException naming the
	 * tech when none matches.
	 */
	static Technology technology(GameData data, Tech tech) {
		for (Technology technology : data.getTechnology()) {
			if (technology.getTech() == tech) return technology;
		}
		throw new IllegalArgumentException(tech.name());
	}

	@Test
	public void researchingPaysAndImprovesTheJob() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			GameData data = game.getGameData();
			data.initialize();
			// The opening 500 food exactly pays for the first fruit picker upgrade, leaving 0.
			technology(data, Tech.FarmerUpgrade1).tryDiscovery(data);
			assertTrue(technology(data, Tech.FarmerUpgrade1).isDiscovered());
			assertEquals(0, data.getGameGoods().getFood(), 1e-9);
			assertEquals(1, data.getCurrentFarmerLevel());
			assertEquals(1.5f, data.getEmployment(Job.Farmer).getBonusFactor(), 1e-6);
		});
	}

	@Test
	public void aTechnologyThatCostsMoreThanTheStoreIsRefused() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			GameData data = game.getGameData();
			data.initialize();
			// One food short of that cost, the discovery is refused and nothing changes.
			data.getGameGoods().setFood(499);
			technology(data, Tech.FarmerUpgrade1).tryDiscovery(data);
			assertFalse(technology(data, Tech.FarmerUpgrade1).isDiscovered());
			assertEquals("not enough goods!", data.getErrorMessage());
			assertEquals(499, data.getGameGoods().getFood(), 1e-9);
			assertEquals(0, data.getCurrentFarmerLevel());
		});
	}

	@Test
	public void completingATechLevelShowsTheNextWhoseFirstJobTechnologyEnablesIt() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			GameData data = game.getGameData();
			data.initialize();
			// Food enough for every discovery, so only the tech levels decide what happens.
			data.getGameGoods().setFood(1e6);
			Technology lumberjacks = technology(data, Tech.LumberjackUpgrade2);
			// The lumberjack technology stays hidden until two technologies raise the tech level
			// to 2.
			assertFalse(lumberjacks.showTechnologyInTechnologyScreen(data));

			technology(data, Tech.FarmerUpgrade1).tryDiscovery(data);
			assertEquals(1, data.getCurrentTechLevel());
			technology(data, Tech.ProspectorUpgrade1).tryDiscovery(data);
			assertEquals(2, data.getCurrentTechLevel());
			assertEquals(1.5, data.getProspectorMultiplyValue(), 1e-9);
			assertTrue(lumberjacks.showTechnologyInTechnologyScreen(data));

			assertEquals("Enables Lumberjacks", lumberjacks.getTechDescription());
			assertFalse(data.getEmployment(Job.Lumberjack).enabled());
			lumberjacks.tryDiscovery(data);
			assertTrue(data.getEmployment(Job.Lumberjack).enabled());
			// The first lumberjack technology enables the job at a bonus factor of 1 and sets the
			// lumberjack level to 2.
			assertEquals(1f, data.getEmployment(Job.Lumberjack).getBonusFactor(), 0);
			assertEquals(2, data.getCurrentLumberjackLevel());
		});
	}
}
