package com.ralravel.technocracy;

import static com.ralravel.technocracy.GameHarness.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.Test;

public class OfflineProgressTest {
	/** Stores per-second rates on a game without jobs, as taken an hour ago. */
	private static void storeAnHourAgo(GameData data) {
		data.initialize();
		data.setTimeDependentAtomicTime(System.currentTimeMillis() - 3600 * 1000L);
		data.setTimeDependentPopulationPerSecond(0.1);
		data.setTimeDependentPreparedLandPerSecond(5);
		data.setTimeDependentResourcesPerSecond(1000); // an hour of it is past the cap
	}

	/** Runs the game, as the time server answers, until done says so or 30 s have passed. */
	private static void runUntil(Technocracy game, Callable<Boolean> done) throws Exception {
		long deadline = System.currentTimeMillis() + 30000;
		while (!onGl(done) && System.currentTimeMillis() < deadline) {
			onGl(() -> game.getGameData().update(0.2f));
			Thread.sleep(200);
		}
	}

	/** An hour less the 20 s penalty and the few seconds the test takes: about 3585 s of gains. */
	private static void assertAnHoursGainsWithinTheCaps(GameData data) {
		double land = data.getGameGoods().getPreparedLand();
		assertTrue("land " + land, land >= 5 * 3575 && land <= 5 * 3610);
		assertEquals(250000, data.getGameGoods().getResources(), 0);
	}

	@Test
	public void aSaveFromAnHourAgoGainsThatHoursGoodsWithinTheCaps() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			storeAnHourAgo(game.getGameData());
			game.getGameData().update(0.11f); // saves
		});
		Thread.sleep(1000);
		onGl(game::create);
		runUntil(game, () -> game.getGameData().getGameGoods().getPreparedLand() > 0);
		onGl(() -> assertAnHoursGainsWithinTheCaps(game.getGameData()));
	}

	@Test
	public void aSaveFromAnHourAgoGainsThatHourInAZoneAheadOfUtc() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
		try {
			aSaveFromAnHourAgoGainsThatHoursGoodsWithinTheCaps();
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void resumingAllowsOfflineProgressAgain() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			game.create();
			game.getGameData().setTimeDependentAtomicTime(null);
		});
		runUntil(game, () -> game.getGameData().getTimeDependentAtomicTime() != null);
		onGl(() -> GameHarness.advance(game.getGameData(), 2)); // the start's own offline progress is done

		onGl(() -> {
			game.getScreen().pause();
			storeAnHourAgo(game.getGameData());
		});
		Thread.sleep(6000); // paused: the game is not running
		onGl(() -> game.getScreen().resume());
		runUntil(game, () -> game.getGameData().getGameGoods().getPreparedLand() > 0);
		onGl(() -> assertAnHoursGainsWithinTheCaps(game.getGameData()));
	}

	@Test
	public void turningTheTutorialsOffHidesThemOnEveryScreen() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			game.getGameData().reset();
			game.turnOffTutorials();
			assertEquals(0, game.getOverviewScreen().getTutorialStage());
			assertEquals(0, game.getEmploymentScreen().getTutorialStage());
			assertEquals(0, game.getTechnologyScreen().getTutorialStage());
			assertEquals(0, game.getAchievementsScreen().getTutorialStage());
		});
	}
}
