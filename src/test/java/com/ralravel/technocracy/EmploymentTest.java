/*
 * Checks that adding and removing workers is refused with a message when land, unemployed workers
 * or food would run short. Each refusal leaves the allocation unchanged.
 */
package com.ralravel.technocracy;

import static com.ralravel.technocracy.GameHarness.onGl;
import static org.junit.Assert.assertEquals;

import com.ralravel.technocracy.Employment.Job;

import org.junit.Test;

public class EmploymentTest {
	@Test
	public void workersAreAssignedAndRemovedAndRefusalsChangeNothing() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			GameData data = game.getGameData();
			data.initialize();
			Employment explorers = data.getEmployment(Job.Prospector);
			Employment pickers = data.getEmployment(Job.Farmer);

			// With no prospector yet, there is no land for a farmer.
			pickers.tryIncreaseAllocatedPopulation(1, data);
			assertEquals("Not enough land/s!", data.getErrorMessage());
			assertEquals(0, pickers.getAllocatedPopulation(), 0);

			explorers.tryIncreaseAllocatedPopulation(1, data);
			pickers.tryIncreaseAllocatedPopulation(9, data);
			assertEquals(9, pickers.getAllocatedPopulation(), 0);

			// After one prospector and nine farmers, no unemployed worker is left.
			pickers.tryIncreaseAllocatedPopulation(1, data);
			assertEquals("Not enough unemployed workers!", data.getErrorMessage());
			assertEquals(9, pickers.getAllocatedPopulation(), 0);

			// The only prospector cannot leave while farmers need the land.
			explorers.tryIncreaseAllocatedPopulation(-1, data);
			assertEquals("You need the land elsewhere!", data.getErrorMessage());
			assertEquals(1, explorers.getAllocatedPopulation(), 0);

			pickers.tryIncreaseAllocatedPopulation(-2, data);
			assertEquals(7, pickers.getAllocatedPopulation(), 0);
			pickers.tryIncreaseAllocatedPopulation(-1, data); // food would run short
			assertEquals("You need the food elsewhere!", data.getErrorMessage());
			assertEquals(7, pickers.getAllocatedPopulation(), 0);
		});
	}
}
