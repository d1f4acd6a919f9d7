package com.ralravel.technocracy;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralravel.technocracy.desktop.DesktopLauncher;
import com.ralravel.technocracy.stubs.DaytimeServer;
import com.ralravel.technocracy.stubs.StandInMainController;

import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game once per test run as the launcher does, in a window under the test's display,
 * with preferences in a temporary folder and the time setting pointed at the daytime stand-in on
 * 127.0.0.1. Tests run their steps on the game's thread through onGl.
 */
public final class GameHarness {
	/** The ads and billing stand-in, counting what the game asks of it; an interstitial does not quit. */
	public static class CountingController extends StandInMainController {
		public int banners, interstitials, removeAdsRequests, restoreRequests;

		@Override public void showBannerAd() { banners++; super.showBannerAd(); }
		@Override public void showInterstitialAd(Runnable then) { interstitials++; }
		@Override public void iapRemoveAds() { removeAdsRequests++; super.iapRemoveAds(); }
		@Override public void processPurchases() { restoreRequests++; super.processPurchases(); }
	}

	public static final CountingController controller = new CountingController();
	private static Technocracy technocracy;

	private GameHarness() {
	}

	/** The running game, parked on the splash screen, where nothing advances the simulation. */
	public static synchronized Technocracy game() throws Exception {
		if (technocracy == null) {
			System.setProperty("technocracy.timeHost", "127.0.0.1");
			System.setProperty("technocracy.timePort", Integer.toString(DaytimeServer.start(0).getLocalPort()));
			final Technocracy game = new Technocracy(controller);
			final Lwjgl3ApplicationConfiguration config = DesktopLauncher.configuration(game, controller);
			config.setPreferencesConfig(Files.createTempDirectory("technocracy-prefs").toString(), FileType.Absolute);
			Thread thread = new Thread(() -> new Lwjgl3Application(game, config), "game");
			thread.setDaemon(true);
			thread.start();
			long deadline = System.currentTimeMillis() + 60000;
			while (game.getScreen() == null || !game.isGameLoaded()) {
				if (System.currentTimeMillis() > deadline) throw new IllegalStateException("the game did not start");
				Thread.sleep(50);
			}
			technocracy = game;
		}
		onGl(() -> technocracy.setScreen(technocracy.getSplashScreen()));
		return technocracy;
	}

	public static void onGl(Runnable step) throws Exception {
		onGl(() -> {
			step.run();
			return null;
		});
	}

	public static <T> T onGl(Callable<T> step) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(step.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		return result.get(60, TimeUnit.SECONDS);
	}

	/** Runs the simulation for the given game seconds in ticks of a tenth of a second and a bit. */
	public static void advance(GameData gameData, double seconds) {
		for (double passed = 0; passed < seconds; passed += 0.11) gameData.update(0.11f);
	}

	/** Taps the current screen's text button with this text, as a touch on its stage. */
	public static void tap(String text) {
		Stage stage = (Stage) Gdx.input.getInputProcessor();
		stage.act(0);
		stage.draw();
		TextButton button = find(stage.getRoot(), text);
		Vector2 centre = stage.stageToScreenCoordinates(button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2)));
		stage.touchDown((int) centre.x, (int) centre.y, 0, 0);
		stage.touchUp((int) centre.x, (int) centre.y, 0, 0);
	}

	private static TextButton find(Group group, String text) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) return (TextButton) actor;
			if (actor instanceof Group) {
				TextButton found = find((Group) actor, text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
