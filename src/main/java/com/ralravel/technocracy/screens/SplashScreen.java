/*
 * Shows the start-up screen while saved game data loads, then hands off to the overview screen on
 * the first touch after loading has finished. show() starts the load. render() draws the layout's
 * background and title, then a welcome line or, when a save file was found, a message about
 * offline progress, then a wrapped news block and the version line. The offline message changes
 * with whether soldiers are enabled and whether any military exists.
 */
package com.ralravel.technocracy.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.ralravel.technocracy.Employment;
import com.ralravel.technocracy.Technocracy;
import com.ralravel.technocracy.utils.Utils;

public class SplashScreen implements Screen {

    final Technocracy technocracy;

    OrthographicCamera camera;

    Texture backgroundTexture;
    Texture titleTexture;

    public SplashScreen(Technocracy game) {
        this.technocracy = game;

        // Only the background and title depend on the layout; this screen has no stage or skin.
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
        }


        camera = new OrthographicCamera();
        camera.setToOrtho(false, Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT);
    }

    @Override
    public void show() {
        // The back key is not caught here, so it keeps the platform's default handling.
        Gdx.input.setCatchBackKey(false);

        // Loading starts when the screen is shown; render() checks isGameLoaded before leaving.
        technocracy.getGameData().load();
    }

    @Override
    public void render(float deltaTime) {
        // clear the screen ready for next set of images to be drawn
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        // The dark blue clear color only shows where the background texture does not cover the
        // screen.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        technocracy.batch.setProjectionMatrix(camera.combined);

        technocracy.batch.begin();

        technocracy.batch.draw(backgroundTexture, 0, 0);
        // The title is centered on the point (240, 690) whatever its size; for example a 300 by
        // 100 title is drawn from (90, 640).
        technocracy.batch.draw(titleTexture, 240 - (titleTexture.getWidth()/2),
                690 - (titleTexture.getHeight()/2));

        // A found save file swaps the first-time greeting for the offline-progress text; both
        // start at y = 750.
        if (technocracy.isSaveFileFound()) {
            showOfflineProgressMessage();
        } else {
            technocracy.font.draw(technocracy.batch, "Welcome to:", 40, 750);
        }

        showNews();

        technocracy.font.draw(technocracy.batch, "Version: "
                + Utils.getVersionNumber() + "         Brought to you by Example Studio", 40, 115);


        technocracy.batch.end();

        // Touches are ignored until the game reports loading done. Because isTouched reports the
        // current state, a finger already held down moves on as soon as loading completes.
        if (Gdx.input.isTouched() && technocracy.isGameLoaded()) {
            technocracy.setScreen(technocracy.getOverviewScreen());
        }
    }

    private void showOfflineProgressMessage() {
        int textylocation = 750;
        int textxlocation = 40;
        int linesize = 16;

        technocracy.font.draw(technocracy.batch, "Welcome back to: ", textxlocation, textylocation);
        textylocation = textylocation - linesize;

        // The jump down to 625 leaves room for the title centered near y = 690; lines then fall at
        // 625, 609 and 593, then a blank line, and the soldier text starts at 561.
        textylocation = 625;
        technocracy.font.draw(technocracy.batch, "The lives of your people continued while you were away...", textxlocation, textylocation);
        textylocation = textylocation - linesize;

        technocracy.font.draw(technocracy.batch, "However, part of their production was lost due to corruption and",
                textxlocation, textylocation);
        textylocation = textylocation - linesize;

        technocracy.font.draw(technocracy.batch, "raids by savages.",
                textxlocation, textylocation);
        textylocation = textylocation - linesize;

        textylocation = textylocation - linesize;

        // The soldier paragraph appears only when the Soldier job is enabled. With military above
        // zero it hints at a better military, otherwise at having one at all; for example 0
        // military gives the second wording.
        if (technocracy.getGameData().getEmployment(Employment.Job.Soldier).enabled()) {
            technocracy.font.draw(technocracy.batch, "Your people managed to save some of their hard",
                    textxlocation, textylocation);
            textylocation = textylocation - linesize;

            technocracy.font.draw(technocracy.batch, "earned work, but they might have been more successful",
                    textxlocation, textylocation);
            textylocation = textylocation - linesize;

            if (technocracy.getGameData().getGameGoods().getMilitary() > 0) {
                technocracy.font.draw(technocracy.batch, "if they had a better military to protect them",
                        textxlocation, textylocation);
                textylocation = textylocation - linesize;

                textylocation = textylocation - linesize;
            } else {
                technocracy.font.draw(technocracy.batch, "if they had a military to protect them",
                        textxlocation, textylocation);
                textylocation = textylocation - linesize;

                textylocation = textylocation - linesize;
            }
        }
    }


    private void showNews() {
        // The news block's first line starts at y = 450. The explicit newlines in the text force
        // line breaks, and the double newline leaves a blank line before the latest news.
        int textylocation = 450;
        int textxlocation = 40;
        int linesize = 16;

        // The text wraps at a width of 400 from x=40 and aligns left. The update
        // message can add any number of lines.
        technocracy.font.draw(technocracy.batch, "- If you'd like to see something changed or added to the game, " +
                        "please let us know! You can message us on the appstore" +
                        " or send an e-mail to info@studio.example\n" +
                        "- If you like the game and you'd like to support us: Please give us a good " +
                        "review on the store or use the in-game shop to donate.\n\n"
                        + "Latest news: " + Utils.getUpdateMessage(),
                textxlocation, textylocation, 400, Align.left, true);
        textylocation = textylocation - linesize;
    }

    @Override
    public void resize(int width, int height) {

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
    public void hide() {

    }

    @Override
    public void dispose() {
        backgroundTexture.dispose();
        titleTexture.dispose();
    }
}
