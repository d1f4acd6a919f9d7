/*
 * Starts the real game window and checks the splash screen. It checks that start-up ends on the
 * splash screen with the game loaded and one more banner shown. It then clicks the window with
 * xdotool and polls for up to ten seconds until the overview screen appears. The click is a real
 * desktop input event, so the test needs an X display with the window titled Technocracy.
 */
package com.ralravel.technocracy;

import static com.ralravel.technocracy.GameHarness.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralravel.technocracy.screens.OverviewScreen;
import com.ralravel.technocracy.screens.SplashScreen;

import org.junit.Test;

public class StartTest {
	@Test
	public void aStartShowsTheSplashWithABannerAndATouchOpensTheOverview() throws Exception {
		Technocracy game = GameHarness.game();
		// Banners shown by earlier tests are counted first, so only this start's banner is
		// checked.
		int banners = GameHarness.controller.banners;
		onGl(game::create);
		assertTrue(onGl(() -> game.getScreen() instanceof SplashScreen && game.isGameLoaded()));
		assertEquals(banners + 1, GameHarness.controller.banners);

		touchTheWindow();
		long deadline = System.currentTimeMillis() + 10000;
		while (!onGl(() -> game.getScreen() instanceof OverviewScreen) && System.currentTimeMillis() < deadline) Thread.sleep(50);
		assertTrue(onGl(() -> game.getScreen() instanceof OverviewScreen));
	}

	private static void touchTheWindow() throws Exception {
		// Finds windows titled exactly Technocracy and takes the first window id xdotool prints.
		String window = new String(new ProcessBuilder("xdotool", "search", "--name", "^Technocracy$").start().getInputStream().readAllBytes()).trim().split("\\s+")[0];
		// Presses the left button at 240,400 inside that window and holds it for 0.3 s before
		// releasing.
		new ProcessBuilder("xdotool", "mousemove", "--window", window, "240", "400", "mousedown", "1", "sleep", "0.3", "mouseup", "1").inheritIO().start().waitFor();
	}
}
