/*
 * Draws a text page over the layout's background and title, with the main menu table on its own
 * stage. The constructor loads the layout's textures and sets up a camera and a stage whose back
 * key switches to the overview screen. Each frame, render advances the game data, draws the
 * background, title and subclass text in one batch, then draws the stage. show moves the shared
 * table onto this stage and sends input to it.
 */
package com.ralravel.technocracy.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralravel.technocracy.Technocracy;

/**
 * A screen of text over the layout's background and title, with the main menu buttons below it;
 * the back key returns to the overview. Subclasses draw the text.
 */
abstract class TextScreen implements Screen {

	protected final Technocracy technocracy;

	private OrthographicCamera camera;
	private Stage stage;

	private Texture backgroundTexture;
	private Texture titleTexture;

	TextScreen(final Technocracy game) {
		technocracy = game;
		// The layout choice is read only once, here. Only choices 0 and 1 load a background and a
		// title.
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
		camera.setToOrtho(false, Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT);

		stage = new Stage(new StretchViewport(Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT)) {
			@Override
			public boolean keyUp(int keycode) {
				if (keycode == Keys.BACK) {
					((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getOverviewScreen());
				}
				// Returns false, so the back key event is not reported as handled.
				return false;
			}
		};
	}

	/**
	 * Draws the screen's text with the technocracy batch, between the title and the menu buttons.
	 */
	abstract void drawText();

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The simulation keeps running while any text screen is shown.
		technocracy.getGameData().update(delta);

		camera.update();
		technocracy.batch.setProjectionMatrix(camera.combined);
		technocracy.batch.begin();
		technocracy.batch.draw(backgroundTexture, 0, 0);
		// Centres the title on x = 240, half of the 480-wide screen, with its top 20 pixels below
		// the top edge.
		technocracy.batch.draw(titleTexture, 240 - titleTexture.getWidth() / 2, Technocracy.SCREENHEIGHT - titleTexture.getHeight() - 20);
		drawText();
		technocracy.batch.end();

		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
	}

	@Override
	public void show() {
		Gdx.input.setCatchBackKey(true);

		// The table is shared by screens, so each show clears and refills it before adding it to
		// this stage.
		technocracy.getTable().clearChildren();
		technocracy.getMainMenuButtons().show(technocracy.getTable());
		technocracy.getTable().setFillParent(true);
		stage.addActor(technocracy.getTable());

		Gdx.input.setInputProcessor(stage);
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
	}

	@Override
	public void hide() {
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
}
