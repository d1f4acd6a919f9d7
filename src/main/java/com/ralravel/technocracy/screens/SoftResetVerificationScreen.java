/*
 * Asks the player to confirm a soft reset and explains its effect on the permanent
 * population-growth bonus. Each frame render() advances the game data and draws background, title
 * and a block of text that depends on whether a reset now would raise the bonus. It then draws a
 * stage holding Yes and No buttons. Confirming stores the potential bonus as the current one,
 * marks that a reset happened, reinitializes the game data and goes to the overview screen, while
 * No and the back key return to the options screen. show() wires fresh click listeners and hide()
 * removes them.
 */
package com.ralravel.technocracy.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralravel.technocracy.Technocracy;

public class SoftResetVerificationScreen implements Screen {

    private final Technocracy technocracy;
    private Texture backgroundTexture;
    private Texture titleTexture;

    private Stage stage;
    private OrthographicCamera camera;
    private Skin skin;
    private Table contentTable;

    private TextButton buttonConfirmSoftReset;
    private TextButton buttonCancelSoftReset;

    public SoftResetVerificationScreen(Technocracy game) {
        technocracy = game;

        // Picks the skin atlas and artwork for the saved layout choice; both layouts use the same
        // skin JSON.
        switch (technocracy.getGameData().getLayoutChoice()) {
            case 0:
                skin = new Skin(Gdx.files.internal("skins/menuSkin.json"), new TextureAtlas(Gdx.files.internal("skins/menuSkin.pack")));

                backgroundTexture = new Texture("background-wood.png");
                titleTexture = new Texture("technocracy-title.png");
                break;
            case 1:
                skin = new Skin(Gdx.files.internal("skins/menuSkin.json"), new TextureAtlas(Gdx.files.internal("skins/menuSkin-layout1.pack")));

                backgroundTexture = new Texture("background-green.png");
                titleTexture = new Texture("technocracy-title-layout1.png");
                break;
            default:
                break;
        }

        buttonConfirmSoftReset = new TextButton("Yes", skin);
        buttonCancelSoftReset = new TextButton("No", skin);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT);

        // The back key acts like No: both lead to the options screen.
        stage = new Stage(new StretchViewport(Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT)) {
            public boolean keyUp(int keyCode) {
                if (keyCode == Input.Keys.BACK) {
                    ((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getOptionsScreen());
                }
                return false;
            }
        };

        contentTable = new Table();
    }

    @Override
    public void render(float deltaTime) {
        // clear the screen ready for next set of images to be drawn
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Game data is updated every frame, so both bonus factors shown below are read fresh and
        // can change while the screen is open.
        technocracy.getGameData().update(deltaTime);

        camera.update();
        technocracy.batch.setProjectionMatrix(camera.combined);

        technocracy.batch.begin();
        technocracy.batch.draw(backgroundTexture, 0, 0);
        technocracy.batch.draw(titleTexture, 240 - (titleTexture.getWidth() / 2),
                Technocracy.SCREENHEIGHT - titleTexture.getHeight() - 20);

        // Text starts at x = 40, y = 600 and moves down 16 units per line; a subtraction with no
        // draw after it leaves a blank line.
        int textlocation = 600;
        int textxlocation = 40;
        int linesize = 16;

        // A reset is only presented as a gain when the potential factor beats the current one by
        // more than 0.01, one percentage point. For example current 1.25 and potential 1.255 give
        // 1.26 >= 1.255, so the no-bigger-bonus text is shown.
        if ((technocracy.getGameData().getSoftResetPopulationGrowthBonusFactor() + 0.01) >=
                technocracy.getGameData().getPotentialSoftResetPopulationGrowthBonusFactor()) {
            technocracy.font.draw(technocracy.batch, "Your current population growth bonus is: "
                            + getPercentageText(technocracy.getGameData().getSoftResetPopulationGrowthBonusFactor())
                            + "%", textxlocation, textlocation);
            // In this branch the lines land at 600, 584, 568 and 552, so after the blank line
            // below the question is drawn at 520.
            textlocation = textlocation - linesize;

            technocracy.font.draw(technocracy.batch, "Doing a soft reset now will not result in a bigger bonus.",
                    textxlocation, textlocation);
            textlocation = textlocation - linesize;

            technocracy.font.draw(technocracy.batch,
                    "If you continue, your population, technology, achievements and ",
                    textxlocation, textlocation);
            textlocation = textlocation - linesize;

            technocracy.font.draw(technocracy.batch, "acquired goods will all be reset!", textxlocation, textlocation);
            textlocation = textlocation - linesize;
        } else {
            technocracy.font.draw(technocracy.batch,
                    "By performing this reset your population, technology, achievements",
                    textxlocation, textlocation);
            textlocation = textlocation - linesize;

            technocracy.font.draw(technocracy.batch,
                    "and acquired goods will all be reset, but in return you will gain a",
                    textxlocation, textlocation);
            textlocation = textlocation - linesize;

            technocracy.font.draw(technocracy.batch, "permanent bonus to your population growth!",
                    textxlocation, textlocation);
            textlocation = textlocation - linesize;

            textlocation = textlocation - linesize;

            technocracy.font.draw(technocracy.batch, "Your current bonus is: "
                            + getPercentageText(technocracy.getGameData().getSoftResetPopulationGrowthBonusFactor())
                            + "%", textxlocation, textlocation);
            textlocation = textlocation - linesize;

            technocracy.font.draw(technocracy.batch, "A reset now will give you a "
                            + getPercentageText(technocracy.getGameData().getPotentialSoftResetPopulationGrowthBonusFactor())
                            + "% bonus to your population growth!",
                    textxlocation, textlocation);
            textlocation = textlocation - linesize;

            textlocation = textlocation - linesize;

            technocracy.font.draw(technocracy.batch, "Remember: It will take a little bit of time (and population) for the",
                    textxlocation, textlocation);
            textlocation = textlocation - linesize;

            technocracy.font.draw(technocracy.batch, "bonus to come into effect.",
                    textxlocation, textlocation);
            textlocation = textlocation - linesize;

        }

        // This blank line separates either block from the question.
        textlocation = textlocation - linesize;

        technocracy.font.draw(technocracy.batch, "Are you sure you want to do this?",
                textxlocation, textlocation);

        technocracy.batch.end();

        // The stage is drawn after the text batch has ended, so the buttons are painted over any
        // text they overlap.
        stage.act();
        stage.draw();

        technocracy.batch.begin();
        technocracy.batch.end();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    @Override
    public void show() {
        Gdx.input.setCatchBackKey(true);
        //Show the main menu buttons
        technocracy.getTable().clearChildren();
        technocracy.getMainMenuButtons().show(technocracy.getTable());
        technocracy.getTable().setFillParent(true);
        stage.addActor(technocracy.getTable());
        displayButtons();
        contentTable.setFillParent(true);
        stage.addActor(contentTable);
        Gdx.input.setInputProcessor(stage);
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    private void displayButtons() {
        contentTable.clearChildren();
        // With the rows centered in the table, the 140-unit top padding moves them 70 units lower
        // than they would be without it.
        contentTable.padTop(140);

        // The reset flag and the new bonus are set, and the potential factor is read, before
        // initialize() is called, so the stored bonus is the value reported at the moment of the
        // click.
        buttonConfirmSoftReset.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                technocracy.getGameData().setPerformedReset(true);
                technocracy.getGameData().setSoftResetPopulationGrowthBonusFactor(
                        technocracy.getGameData().getPotentialSoftResetPopulationGrowthBonusFactor());
                technocracy.getGameData().initialize();
                ((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getOverviewScreen());
            }
        });

        // No leaves the game data untouched and only switches to the options screen.
        buttonCancelSoftReset.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                ((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getOptionsScreen());
            }
        });


        int BUTTON_WIDTH = 400;
        int BUTTON_HEIGHT = 50;
        // Both rows share the 400 by 50 size, a 20-unit gap below and a 10-unit left pad.
        contentTable.add(buttonConfirmSoftReset).size(BUTTON_WIDTH, BUTTON_HEIGHT).padBottom(20).padLeft(10).row();
        contentTable.add(buttonCancelSoftReset).size(BUTTON_WIDTH, BUTTON_HEIGHT).padBottom(20).padLeft(10).row();
    }

    public void turnOffTutorials() {

    }

    @Override
    public void hide() {
        // clearListeners also drops each button's own ClickListener, which handles its pressed
        // look, so that one is put back; the listeners from displayButtons stay removed, and a
        // later show() adds exactly one new set.
        buttonConfirmSoftReset.clearListeners();
        buttonConfirmSoftReset.addListener(buttonConfirmSoftReset.getClickListener());
        buttonCancelSoftReset.clearListeners();
        buttonCancelSoftReset.addListener(buttonCancelSoftReset.getClickListener());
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
        skin.dispose();
        backgroundTexture.dispose();
        titleTexture.dispose();
    }

    /**
     * Turns a multiplier into a whole percentage above 1.0: 1.25 gives "25", 1.0 gives "0" and 2.0
     * gives "100". The %.0f format rounds to no decimals.
     */
    static String getPercentageText(double factor) {
        return String.format("%.0f", (factor - 1.0) * 100);
    }


}
