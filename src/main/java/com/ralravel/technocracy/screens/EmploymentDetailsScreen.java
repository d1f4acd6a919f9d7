/*
 * Shows a detail page for one job. Each frame it advances the shared game data, then draws the
 * layout's background and title, a portrait picked by the employment's job, the job name, a fixed
 * explanation and a production summary built from the employment's live numbers, and finally the
 * scene2d stage on top. The caller must hand over the employment through setEmployment before the
 * first render, because render reads it without a null check. show() moves the game's shared menu
 * table into this screen's stage and routes input there, and pressing Back returns to the
 * employment screen. Textures, skin and stage are created once per instance and released together
 * in dispose.
 */
package com.ralravel.technocracy.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralravel.technocracy.Employment;
import com.ralravel.technocracy.Technocracy;
import com.ralravel.technocracy.utils.Utils;

/**
 * One instance serves any job: the same screen object is reused by swapping the employment it
 * shows, while its portraits and layout assets stay loaded.
 */
public class EmploymentDetailsScreen implements Screen {

    private final Technocracy technocracy;
    private OrthographicCamera camera;

    /**
     * The portrait textures load as field initialisers, so they exist before the constructor body
     * runs and before any layout choice is read.
     */
    Texture cavemanExplorerTexture = new Texture("employment-portraits/caveman-explorer-s.png");
    Texture cavemanFarmerTexture = new Texture("employment-portraits/caveman-farmer-s.png");
    Texture cavemanLumberjackTexture = new Texture("employment-portraits/caveman-lumberjack-s.png");
    Texture cavemanMinerTexture = new Texture("employment-portraits/caveman-miner-s.png");
    Texture cavemanConstructionWorkerTexture = new Texture("employment-portraits/caveman-builder-s.png");
    Texture cavemanTraderTexture = new Texture("employment-portraits/caveman-merchant-s.png");
    Texture cavemanCivilServantTexture = new Texture("employment-portraits/caveman-civilservant-s.png");
    Texture cavemanScientistTexture = new Texture("employment-portraits/caveman-scientist-s.png");
    Texture cavemanEntertainerTexture = new Texture("employment-portraits/caveman-entertainer-s.png");
    Texture cavemanSoldierTexture = new Texture("employment-portraits/caveman-soldier-s.png");
    private Stage stage;
    private Table contentTable;
    private Skin skin;


    private Texture backgroundTexture;
    private Texture titleTexture;

    /**
     * Rebuilt from an empty string on every frame in render, so the text always reflects the
     * current allocation and production values.
     */
    String employmentDescription = "";



    /* Employment whose details are being viewed */
    private Employment employment;


    public EmploymentDetailsScreen(final Technocracy game) {
        this.technocracy = game;

        // Layout choice 0 and 1 share the same skin JSON but use different atlas packs,
        // backgrounds and title images.
        switch (technocracy.getGameData().getLayoutChoice()) {
            case 0:
                skin = new Skin(Gdx.files.internal("skins/menuSkin.json"),
                        new TextureAtlas(Gdx.files.internal("skins/menuSkin.pack")));
                backgroundTexture = new Texture("background-wood.png");
                titleTexture = new Texture("technocracy-title.png");
                break;

            case 1:
                skin = new Skin(Gdx.files.internal("skins/menuSkin.json"),
                        new TextureAtlas(Gdx.files.internal("skins/menuSkin-layout1.pack")));
                backgroundTexture = new Texture("background-green.png");
                titleTexture = new Texture("technocracy-title-layout1.png");
                break;
        }


        camera = new OrthographicCamera();
        // A y-up camera spanning the fixed virtual resolution lets every batch coordinate below be
        // given in game units, whatever the window size.
        camera.setToOrtho(false, Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT);

        // StretchViewport scales the same virtual size to fill the window, so the stage's
        // coordinates match the camera used for the batch.
        stage = new Stage(new StretchViewport(Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT)) {
            @Override
            public boolean keyUp(int keycode) {
                // Acting on key release rather than key press means the screen switch happens once
                // per Back tap; returning false leaves the event reported as unhandled.
                if (keycode == Keys.BACK) {
                    ((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getEmploymentScreen());
                }
                return false;
            }
        };

        // Created empty; it only gets padding in displayButtons and is added to the stage in show.
        contentTable = new Table();
    }


    @Override
    public void render(final float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The simulation keeps advancing here too, so production and growth continue while the
        // player reads the details, and the figures below change accordingly.
        technocracy.getGameData().update(delta);

        camera.update();
        technocracy.batch.setProjectionMatrix(camera.combined);
        technocracy.batch.begin();

        // The title is centred with a 20-pixel gap from the top; for example a 300-pixel-wide
        // title on a 480-wide screen lands at x = 240 - 150 = 90.
        technocracy.batch.draw(backgroundTexture, 0, 0);
        technocracy.batch.draw(titleTexture, Technocracy.SCREENWIDTH / 2 - titleTexture.getWidth() / 2, Technocracy.SCREENHEIGHT - titleTexture.getHeight() - 20);
        // Portraits sit with their bottom edge at y 600, above the job title at 590 and the
        // description starting at 560.
        int imageylocation = 600;

        // employment must be set through setEmployment before the first frame, since both
        // switches and every production line read it.
        switch (employment.getJob()) {
            case Prospector:
                technocracy.batch.draw(cavemanExplorerTexture,
                        Technocracy.SCREENWIDTH / 2 - cavemanExplorerTexture.getWidth() / 2,
                        imageylocation);
                break;

            case Farmer:
                technocracy.batch.draw(cavemanFarmerTexture,
                        Technocracy.SCREENWIDTH / 2 - cavemanFarmerTexture.getWidth() / 2,
                        imageylocation);
                break;

            case Lumberjack:
                technocracy.batch.draw(cavemanLumberjackTexture,
                        Technocracy.SCREENWIDTH / 2 - cavemanLumberjackTexture.getWidth() / 2,
                        imageylocation);
                break;

            case Miner:
                technocracy.batch.draw(cavemanMinerTexture,
                        Technocracy.SCREENWIDTH / 2 - cavemanMinerTexture.getWidth() / 2,
                        imageylocation);
                break;

            case ConstructionWorker:
                technocracy.batch.draw(cavemanConstructionWorkerTexture,
                        Technocracy.SCREENWIDTH / 2 - cavemanConstructionWorkerTexture.getWidth() / 2,
                        imageylocation);
                break;

            case Trader:
                technocracy.batch.draw(cavemanTraderTexture,
                        Technocracy.SCREENWIDTH / 2 - cavemanTraderTexture.getWidth() / 2,
                        imageylocation);
                break;

            case CivilServant:
                technocracy.batch.draw(cavemanCivilServantTexture,
                        Technocracy.SCREENWIDTH / 2 - cavemanCivilServantTexture.getWidth() / 2,
                        imageylocation);
                break;

            case Scientist:
                technocracy.batch.draw(cavemanScientistTexture,
                        Technocracy.SCREENWIDTH / 2 - cavemanScientistTexture.getWidth() / 2,
                        imageylocation);
                break;

            case Entertainer:
                technocracy.batch.draw(cavemanEntertainerTexture,
                        Technocracy.SCREENWIDTH / 2 - cavemanEntertainerTexture.getWidth() / 2,
                        imageylocation);
                break;

            case Soldier:
                technocracy.batch.draw(cavemanSoldierTexture,
                        Technocracy.SCREENWIDTH / 2 - cavemanSoldierTexture.getWidth() / 2,
                        imageylocation);
                break;

            // Any job not listed above falls back to the farmer portrait.
            default:
                technocracy.batch.draw(cavemanFarmerTexture,
                        Technocracy.SCREENWIDTH / 2 - cavemanExplorerTexture.getWidth() / 2,
                        imageylocation);
                break;
        }

        /* Description */

        int textylocation = 560;
        int textxlocation = 40;

        // Reset before appending, otherwise the += below would pile up a new copy of the text on
        // each frame.
        employmentDescription = "";

        showTitle(employment.getJobDescription());

        // Each sentence starts with the job description used as a plural noun, so it must read
        // well at the start of a sentence; a job without a case here gets only the production
        // details.
        switch (employment.getJob()) {
            case Prospector:
                employmentDescription += employment.getJobDescription() + " explore suitable land for farmers to grow crops and for lumberjacks to cut trees." +
                        "\n\nBe carefull not to employ too many in the beginning. You need a lot more food than land to maintain a healthy growth!" +
                        "\n\n" + employment.getJobDescription() + " quickly explore a lot of land if there are just a few of them, but the more you employ, " +
                        "the more they start to get in each others way. As a result of this, individual explorer production will decrease as your total number of explorers increases.";
                break;

            case Farmer:
                employmentDescription += employment.getJobDescription() + " provide food for your people.\n\n" + employment.getJobDescription() + " are the most important " +
                "workers in the game! If you're not sure where your unemployed population should go, put them to work as farmers! You can't miss!";
                break;

            case Lumberjack:
                employmentDescription += employment.getJobDescription() + " provide your people with resources that can be traded or used to build houses." +
                "\n\n" + employment.getJobDescription() + " produce more resources than miners but they do need land for their production.";
                break;

            case Miner:
                employmentDescription += employment.getJobDescription() + " provide your people with resources that can be traded or used to build houses." +
                "\n\n" + employment.getJobDescription() + " produce less resources than lumberjacks, but they don't need to use land for their production.";
                break;

            case ConstructionWorker:
                employmentDescription += employment.getJobDescription() + " use resources to build houses. " +
                "\nHouses decrease the population growth time (effectively increasing population growth!).";
                break;

            case Trader:
                employmentDescription += employment.getJobDescription() + " sell resources to get money and other valuables. " +
                "\nThese valuables can be used to hire researchers, entertainers or soldiers.";
                break;

            case CivilServant:
                employmentDescription += employment.getJobDescription() + " increase the effectiveness of other workers by maintaining the infrastructure and managing foreign relations. " +
                "\n\nTheir effectiveness is based on the percentage of " + employment.getJobDescription() +
                " compared to the total population. \nYou can customize their focus in the government screen";
                break;

            case Scientist:
                employmentDescription += employment.getJobDescription() + " supply you with valuable science that you can spend in the technology screen to improve your civilization.";
                break;

            case Entertainer:
                employmentDescription += employment.getJobDescription() + " increase your population growth.";
                break;

            case Soldier:
                employmentDescription += employment.getJobDescription() + " protect your goods and population while you're away. " +
                "\nTheir military strength increases offline production and production limits when you're not actively playing the game.";
                break;
        }

        employmentDescription += "\n\nProduction details: \n\n";
        // Four outcomes: no allocated workers, the Entertainer special case, jobs whose goods have
        // no negative values, and jobs that consume some goods to produce others.
        if (employment.getAllocatedPopulation() <= 0) {
            employmentDescription += "No production at the moment because there is no allocated population";
        } else if (employment.getJob().equals(Employment.Job.Entertainer)) {
            // Seconds per cycle are shown as 100 divided by the progress speed at factor 1; with a
            // speed of 25 the text reads "every 4 seconds". Entertainers only consume, so the text
            // pairs their per-second cost with the growth multiplier from the game data.
            employmentDescription += "- One worker uses up " +
                    employment.getCalculatedFinishedProductionGoods(technocracy.getGameData()).negativeValuesToPositiveString() +
                    " every " + (100 / employment.getProgressSpeed(1f)) + " seconds." +
                    "\n- All of your " + employment.getJobDescription() + " combined use up " + employment.getProductionPerSecond(technocracy.getGameData()).negativeValuesToPositiveString() +
                    " per second to increase the population growth rate by a factor of " + Utils.doubleToStringConverter(technocracy.getGameData().getEntertainerPopulationGrowthMultiplier());
        } else if (employment.getCalculatedFinishedProductionGoods(technocracy.getGameData()).negativeValuesToString().equals("")) {
            // Empty strings from both the negative and the positive listing mean the job neither
            // consumes nor produces goods, as with jobs whose effect is applied elsewhere.
            if (employment.getCalculatedFinishedProductionGoods(technocracy.getGameData()).positiveValuesToString().equals("")) {
                employmentDescription += employment.getJobDescription() + " don't use or produce anything themselves";
            } else {
                employmentDescription += "- 1 worker produces " +
                        employment.getCalculatedFinishedProductionGoods(technocracy.getGameData()).positiveValuesToString() + " every " + (100 / employment.getProgressSpeed(1f)) + " seconds. " +
                        "\n- All of your " + employment.getJobDescription() + " combined produce " + employment.getProductionPerSecond(technocracy.getGameData()).positiveValuesToString() +
                        " per second.";
            }
        } else {
            // Per-worker figures come from the finished production goods and the all-worker
            // figures from the per-second production, both recomputed by fresh calls on each
            // frame.
            employmentDescription += "- One worker uses up " +
                    employment.getCalculatedFinishedProductionGoods(technocracy.getGameData()).negativeValuesToPositiveString() + " to produce " +
                    employment.getCalculatedFinishedProductionGoods(technocracy.getGameData()).positiveValuesToString() + " every " + (100 / employment.getProgressSpeed(1f)) + " seconds." +
                    "\n- All of your " + employment.getJobDescription() + " combined use up " + employment.getProductionPerSecond(technocracy.getGameData()).negativeValuesToPositiveString() + " to produce " +
                    employment.getProductionPerSecond(technocracy.getGameData()).positiveValuesToString() +
                    " per second.";
        }

        // Wraps at the screen width minus 80, giving 40-pixel margins on both sides to match the
        // left edge at x 40.
        technocracy.font.draw(technocracy.batch, employmentDescription, textxlocation, textylocation, Technocracy.SCREENWIDTH - (2 * 40), Align.left, true);


        // The batch is ended before the stage draws because the stage renders with its own batch,
        // and two batches cannot be drawing at once.
        technocracy.batch.end();

        // Without an argument, act uses the frame's delta time capped at one thirtieth of a
        // second.
        stage.act();
        stage.draw();

        technocracy.batch.begin();

        technocracy.batch.end();


    }

    /**
     * Draws the job name 30 pixels above the description; for "Farmers" (7 letters) x = 233 -
     * (int) 17.5 = 216.
     */
    private void showTitle(final String title) {
        int textlocation = 560 + 30;
        // Roughly centres the title, assuming about 5 pixels per letter
        technocracy.font.draw(technocracy.batch, title,
                233 - (int) (title.length() * 2.5), textlocation);
    }

    @Override
    public void resize(final int w, final int h) {
        // The passed width and height are ignored in favour of the current window size, and true
        // recentres the camera on the virtual area.
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    @Override
    public void show() {
        // Catching the back key keeps it from closing the app on Android and lets it reach the
        // stage's keyUp handler instead.
        Gdx.input.setCatchBackKey(true);
        // The menu table belongs to the game object and is shared between screens; it is cleared
        // and refilled with the main menu buttons, and adding it here takes it out of whichever
        // stage held it before.
        technocracy.getTable().clearChildren();
        technocracy.getMainMenuButtons().show(technocracy.getTable());
        technocracy.getTable().setFillParent(true);
        stage.addActor(technocracy.getTable());


        // Only clears contentTable and sets its top padding, leaving it without children.
        displayButtons();

        contentTable.setFillParent(true);
        stage.addActor(contentTable);

        // Input must go to this stage, otherwise the Back handler and the menu buttons receive no
        // events.
        Gdx.input.setInputProcessor(stage);

        // Also updated here so that a screen shown after a window resize starts with the current
        // size.
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }


    private void displayButtons() {
        contentTable.clearChildren();

        contentTable.padTop(140);
    }

    public void turnOffTutorials() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
        // Pausing and resuming are handled at game level, so this screen adds no behaviour of its
        // own.
        technocracy.onPauseAction();
    }

    @Override
    public void resume() {
        technocracy.onResumeAction();
    }

    @Override
    public void dispose() {
        // Releases every texture loaded in the field initialisers and the constructor, plus the
        // skin and stage; the screen cannot render after this.
        stage.dispose();
        skin.dispose();
        backgroundTexture.dispose();
        titleTexture.dispose();
        cavemanExplorerTexture.dispose();
        cavemanFarmerTexture.dispose();
        cavemanLumberjackTexture.dispose();
        cavemanMinerTexture.dispose();
        cavemanConstructionWorkerTexture.dispose();
        cavemanTraderTexture.dispose();
        cavemanCivilServantTexture.dispose();
        cavemanScientistTexture.dispose();
        cavemanEntertainerTexture.dispose();
        cavemanSoldierTexture.dispose();
    }

    /**
     * Turns a multiplier into a whole percentage change: 1.25 gives "25" and 0.9 gives "-10",
     * rounded with no decimals in the default locale.
     */
    private static String getPercentageText(final double factor) {
        return String.format("%.0f", (factor - 1) * 100);
    }

    /**
     * Stores the reference itself, so the details follow later changes to that employment object;
     * this must happen before render first runs.
     */
    public void setEmployment(final Employment employment) {
        this.employment = employment;
    }
}
