package com.ralravel.technocracy.screens;

import com.badlogic.gdx.graphics.Color;
import com.ralravel.technocracy.Achievement;
import com.ralravel.technocracy.Technocracy;

/**
 * Lists every achievement with its goal and reward. Achieved ones are drawn green, and those the
 * player has not seen yet are marked new until the screen is left.
 */
public class AchievementsScreen extends TextScreen {

	private int tutorialStage = 1;

	public AchievementsScreen(final Technocracy game) {
		super(game);
	}

	@Override
	void drawText() {
		int textlocation = 690, textxlocation = 20, linesize = 14;
		for (Achievement achievement : technocracy.getGameData().getAchievements()) {
			technocracy.font.setColor(achievement.isAchieved() ? Color.GREEN : Color.LIGHT_GRAY);
			technocracy.font.draw(technocracy.batch, rowText(achievement), textxlocation, textlocation);
			textlocation -= linesize;
		}
		technocracy.font.setColor(technocracy.getStandardFontColor());

		if (tutorialStage == 1) {
			textlocation -= linesize;
			technocracy.font.draw(technocracy.batch, "Achievements are awarded for reaching goals: employing many", textxlocation, textlocation);
			textlocation -= linesize;
			technocracy.font.draw(technocracy.batch, "workers in a job or a large population. Each one makes that job", textxlocation, textlocation);
			textlocation -= linesize;
			technocracy.font.draw(technocracy.batch, "produce more, or your population grow faster.", textxlocation, textlocation);
		}
	}

	String rowText(Achievement achievement) {
		String mark = !achievement.isAchieved() ? "" : achievement.isChecked() ? " (achieved)" : " (achieved) NEW!";
		return achievement.getDescription(technocracy.getGameData()) + mark;
	}

	/**
	 * Everything achieved has now been seen, and the tutorial, once shown, ends.
	 */
	@Override
	public void hide() {
		for (Achievement achievement : technocracy.getGameData().getAchievements()) {
			if (achievement.isAchieved()) achievement.setChecked(true);
		}
		if (tutorialStage == 1) tutorialStage = 0;
	}

	public void turnOffTutorials() {
		tutorialStage = 0;
	}

	public int getTutorialStage() {
		return tutorialStage;
	}

	public void setTutorialStage(int tutorialStage) {
		this.tutorialStage = tutorialStage;
	}
}
