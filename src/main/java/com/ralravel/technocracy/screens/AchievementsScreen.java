package com.ralravel.technocracy.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralravel.technocracy.Achievement;
import com.ralravel.technocracy.Technocracy;

/**
 * Lists every achievement with its goal and reward. Achieved ones are drawn green, and those the
 * player has not seen yet are marked new until the screen is left.
 */
public class AchievementsScreen implements Screen {

	private final Technocracy technocracy;
	private int tutorialStage = 1;

	private OrthographicCamera camera;
	private Stage stage;

	private Texture backgroundTexture;
	private Texture titleTexture;

	public AchievementsScreen(final Technocracy game) {
		technocracy = game;
		switch (technocracy.getGameData().getLayoutChoice()) {
		case 0:
			backgroundTexture = new Texture("background-wood.png");
			titleTexture = new Texture("technocracy-title.png");
			break;
		case 1:
			backgroundTexture = new Texture("background-green.png");
			titleTexture = new Texture("technocracy-title-layout1.png");
			break;
		default:
			break;
		}

		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);

		stage = new Stage(new StretchViewport(480, 800)) {
			@Override
			public boolean keyUp(int keycode) {
				if (keycode == Keys.BACK) {
					((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getOverviewScreen());
				}
				return false;
			}
		};
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		technocracy.getGameData().update(delta);

		camera.update();
		technocracy.batch.setProjectionMatrix(camera.combined);
		technocracy.batch.begin();
		technocracy.batch.draw(backgroundTexture, 0, 0);
		technocracy.batch.draw(titleTexture, 240 - titleTexture.getWidth() / 2, 800 - titleTexture.getHeight() - 20);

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
		technocracy.batch.end();

		stage.act();
		stage.draw();
	}

	String rowText(Achievement achievement) {
		String mark = !achievement.isAchieved() ? "" : achievement.isChecked() ? " (achieved)" : " (achieved) NEW!";
		return achievement.getDescription(technocracy.getGameData()) + mark;
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
	}

	@Override
	public void show() {
		Gdx.input.setCatchBackKey(true);

		technocracy.getTable().clearChildren();
		technocracy.getMainMenuButtons().show(technocracy.getTable());
		technocracy.getTable().setFillParent(true);
		stage.addActor(technocracy.getTable());

		Gdx.input.setInputProcessor(stage);
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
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

	@Override
	public void pause() {
		technocracy.onPauseAction();
	}

	@Override
	public void resume() {
		technocracy.onResumeAction();
	}

	@Override
	public void dispose() {
		stage.dispose();
		backgroundTexture.dispose();
		titleTexture.dispose();
	}

	public int getTutorialStage() {
		return tutorialStage;
	}

	public void setTutorialStage(int tutorialStage) {
		this.tutorialStage = tutorialStage;
	}
}
