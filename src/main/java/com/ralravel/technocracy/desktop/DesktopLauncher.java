package com.ralravel.technocracy.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import com.ralravel.technocracy.MainController;
import com.ralravel.technocracy.Technocracy;
import com.ralravel.technocracy.stubs.StandInMainController;

/**
 * Starts the game in a 480x800 desktop window, with the ads and billing stand-in as its
 * MainController.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		MainController mainController = new StandInMainController();
		Technocracy technocracy = new Technocracy(mainController);
		new Lwjgl3Application(technocracy, configuration(technocracy, mainController));
	}

	public static Lwjgl3ApplicationConfiguration configuration(final Technocracy technocracy, final MainController mainController) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Technocracy");
		config.setWindowedMode(Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT);
		config.disableAudio(true);
		config.setWindowListener(new Lwjgl3WindowAdapter() {
			@Override
			public boolean closeRequested() {
				// Quitting goes through the interstitial, which exits the game once it closes.
				if (mainController.isIapRemoveAdsPurchased()) return true;
				technocracy.showInterstitial();
				return false;
			}
		});
		return config;
	}
}
