package com.ralravel.technocracy.screens;

import com.ralravel.technocracy.Technocracy;
import com.ralravel.technocracy.utils.Utils;

/**
 * Shows the player's own standing: the score, which is the population, and the permanent growth
 * bonus from soft resets.
 */
public class RankingsScreen extends TextScreen {

	public RankingsScreen(final Technocracy game) {
		super(game);
	}

	@Override
	void drawText() {
		int textlocation = 600, textxlocation = 40, linesize = 16;
		for (String line : standing()) {
			technocracy.font.draw(technocracy.batch, line, textxlocation, textlocation);
			textlocation -= linesize;
		}
	}

	String[] standing() {
		return new String[] { "Your standing",
				"Score (population): " + Utils.doubleToStringConverter(Math.floor(technocracy.getGameData().getPopulation())),
				"Your current population growth bonus is: "
						+ SoftResetVerificationScreen.getPercentageText(technocracy.getGameData().getSoftResetPopulationGrowthBonusFactor()) + "%" };
	}
}
