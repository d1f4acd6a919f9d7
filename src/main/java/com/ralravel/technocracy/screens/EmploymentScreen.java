/*
 * Shows and drives the job-allocation screen: each job gets a portrait button and an info window,
 * and clicking either one calls tryIncreaseAllocatedPopulation with the signed step chosen by the
 * number selector at the top. The constructor builds the skin, stage and widgets once. show lays
 * the widgets into tables and attaches click listeners, and hide strips every listener again, so
 * show and hide must alternate, as reload does. Each render advances the game data, draws the
 * background and then the scene2d stage, and then uses a second sprite-batch pass to paint
 * resource totals, per-job text, portraits and progress bars over the buttons at their stage
 * positions. A tutorialStage counter is shared by checkEnabled, the listeners, hide and
 * displayTutorial; it limits which jobs are visible and picks the tutorial overlay.
 */
package com.ralravel.technocracy.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralravel.technocracy.Employment;
import com.ralravel.technocracy.Employment.Job;
import com.ralravel.technocracy.GameGoods;
import com.ralravel.technocracy.Technocracy;
import com.ralravel.technocracy.utils.DelayedActionAbstractButton;
import com.ralravel.technocracy.utils.DelayedActionRectangularButton;
import com.ralravel.technocracy.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EmploymentScreen implements Screen {
    /**
     * Scratch holder for the stage position of whichever widget displayOverlay is labelling at
     * that moment; it is overwritten for each widget.
     */
    Vector2 buttonLocation;

    private final int EMPLOYMENT_BUTTON_WIDTH = 80;
    private final int EMPLOYMENT_BUTTON_HEIGHT = 80;
    private final int EMPLOYMENT_WINDOW_WIDTH = 120;
    private final int EMPLOYMENT_WINDOW_HEIGHT = 80;
    /**
     * Signed step that every job click passes to tryIncreaseAllocatedPopulation. The plus and
     * minus listeners keep it on a power-of-ten ladder that skips zero: -100, -10, -1, 1, 10, 100.
     */
    private double numberSelectorValue = 1;

    private Texture employmentTutorialTexture = new Texture("tutorials/employmenttutorial.png");
    private Texture employmentTutorialTexture2 = new Texture("tutorials/employmenttutorial2.png");
    /**
     * 1 is the first tutorial step, which shows only two jobs. 2 is set after a farmer is
     * assigned, 3 shows the second tutorial image, and 0 means no tutorial.
     */
    private int tutorialStage = 1;

    /**
     * Both arrays are indexed by the same job index that getEmployment(i) uses, so entry i of each
     * array belongs to the same Employment.
     */
    private Button[] employmentButtons = new Button[Employment.getNumberOfJobs()];
    private Button[] employmentWindows = new Button[Employment.getNumberOfJobs()];
    /**
     * These placeholders are replaced in the constructor by skinned buttons.
     */
    private Button numberSelectorMinusButton = new Button();
    private Button numberSelectorPlusButton = new Button();
    private Button numberSelectorDisplayButton = new Button();

    /**
     * Hand-hit-tested buttons that checkInput polls every frame, separate from the stage's own
     * input handling.
     */
    List<DelayedActionAbstractButton> buttons = new ArrayList<DelayedActionAbstractButton>();

    Texture populationTexture = new Texture("person16x16.png");
    Texture unemployedPopulationTexture = new Texture("red-person16x16.png");
    Texture populationGrowthTexture = new Texture("green-person16x16.png");
    Texture landTexture = new Texture("binoculars16x16.png");
    Texture foodTexture = new Texture("meat16x16.png");
    Texture resourcesTexture = new Texture("axe16x16.png");
    Texture houseTexture = new Texture("house16x16.png");
    Texture moneyTexture = new Texture("coin16x16.png");
    Texture scienceTexture = new Texture("erlenmeyer16x16.png");
    Texture militaryTexture = new Texture("sword16x16.png");
    Texture questionMarkTexture = new Texture("questionmark.png");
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

    private final Technocracy technocracy;

    private OrthographicCamera camera;

    private Stage stage;

    private Table topOptionsTable;
    private Table contentTable;
    private Table overLayTable;

    private Pixmap darkRedSquarePixmap;
    private Texture progressBar;
    private Skin skin;
    Texture backgroundTexture, resourceGridTexture;

    public EmploymentScreen(final Technocracy technocracy) {
        this.technocracy = technocracy;
        // Layout choice 0 and layout choice 1 each select their own atlas, background and resource
        // grid, and both use the same skin JSON.
        switch (technocracy.getGameData().getLayoutChoice()) {
        case 0:
            skin = new Skin(Gdx.files.internal("skins/technocracySkins.json"), new TextureAtlas(Gdx.files.internal("skins/technocracySkins.pack")));
            backgroundTexture = new Texture("background-wood.png");
            resourceGridTexture = new Texture("resourcegrid3.png");
            break;
        case 1:
            skin = new Skin(Gdx.files.internal("skins/technocracySkins.json"), new TextureAtlas(Gdx.files.internal("skins/technocracySkins-layout1.pack")));
            backgroundTexture = new Texture("background-green.png");
            resourceGridTexture = new Texture("resourcegrid-layout1.png");
            break;
        default:
            break;
        }
        
        camera = new OrthographicCamera();
    	// The camera and the stage viewport share the same world size, so stage coordinates from
    	// getStageLocation can be drawn directly with the sprite batch.
    	camera.setToOrtho(false, Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT);
        
        stage = new Stage(new StretchViewport(Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT)) {
            @Override
            public boolean keyUp(int keyCode) {
                // The back key returns to the overview screen. show enables setCatchBackKey so
                // that the key reaches this stage. Returning false leaves the event unmarked as
                // handled.
                if (keyCode == Keys.BACK) {
                    ((Game) Gdx.app.getApplicationListener()).setScreen(EmploymentScreen.this.technocracy.getOverviewScreen());
                }
                return false;
            }
        };

        topOptionsTable = new Table();
        contentTable = new Table();
        overLayTable = new Table();

        // A 16x16 dark-red square. Drawing it with an explicit width and height stretches it into
        // the population bar and the per-job progress bars.
        darkRedSquarePixmap = new Pixmap(16, 16, Pixmap.Format.RGBA8888);
        darkRedSquarePixmap.setColor(0.5f, 0, 0, 1);
        darkRedSquarePixmap.fillRectangle(0, 0, 16, 16);
        progressBar = new Texture(darkRedSquarePixmap);

        // Button styles come from the skin, so the loop needs the skin chosen above.
        for (int i = 0; i < Employment.getNumberOfJobs(); i++) {
            employmentButtons[i] = new Button(skin, "employmentButton");
            employmentWindows[i] = new Button(skin, "employmentWindow");

        }
        
        numberSelectorMinusButton = new Button(skin, "numberSelectorMinus");
        numberSelectorPlusButton = new Button(skin, "numberSelectorPlus");
        numberSelectorDisplayButton = new Button(skin, "numberSelectorDisplay");
        
        // A rectangular hit area of 242 by 22 at (358, 769) in world units. Touching it toggles
        // the block on population growth. Its delayed action does nothing.
        buttons.add(new DelayedActionRectangularButton(358, 769, 242, 22, "ui/layoutchoice0.png", false) {
            @Override
            public void onClick() {
                technocracy.getGameData().toggleBlockPopulationGrowth();
            }
            @Override
            public void onClickDelayedAction() {
            }

        });
    }

    @Override
    public void render(float delta) {
    	// Input is checked before the game data is updated, so a toggle made in this frame affects
    	// the update in the same frame.
    	checkInput();

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Game time moves forward only while this screen renders, by the frame delta.
        technocracy.getGameData().update(delta);

        camera.update();
        technocracy.batch.setProjectionMatrix(camera.combined);
    	technocracy.batch.begin();
    	// The background is drawn in its own batch pass before the stage, so the scene2d buttons
    	// appear over it.
    	technocracy.batch.draw(backgroundTexture, 0, 0);
        technocracy.batch.end();
    	
    	stage.act();
    	stage.draw();
    	
    	// The second batch pass comes after stage.draw, so the numbers, portraits and bars appear
    	// on top of the skinned buttons.
    	technocracy.batch.begin();
    	displayGameData();
        displayOverlay();
        displayTutorial();
    	technocracy.batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // The width and height parameters are ignored in favour of the current Gdx.graphics size.
        // The true argument recentres the camera on the viewport.
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    @Override
    public void show() {
        Gdx.input.setCatchBackKey(true);

        // The shared table from Technocracy is emptied and refilled with the main menu buttons
        // each time the screen is shown. It is then added to this stage.
        technocracy.getTable().clearChildren();
        technocracy.getMainMenuButtons().show(technocracy.getTable());
        technocracy.getTable().setFillParent(true);
        stage.addActor(technocracy.getTable());
        
        // These two calls attach fresh listeners. hide removes them, so without the hide that
        // comes between, each further show would stack another listener and one click would act
        // several times.
        displayTopOptionButtons();
        displayButtons();
        
        contentTable.setFillParent(true);
        overLayTable.setFillParent(true);
        stage.addActor(contentTable);
        stage.addActor(overLayTable);
        
        // The stage becomes the input processor. checkInput polls Gdx.input directly, so the
        // DelayedAction buttons work no matter which processor is active.
        Gdx.input.setInputProcessor(stage);
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }
    
    private void checkInput() {
        // Runs any follow-up action that a button has flagged through executeDelayedAction. This
        // happens every frame, even with no touch.
        for (DelayedActionAbstractButton currentButton : buttons) {
            if (currentButton.executeDelayedAction) {
                currentButton.onClickDelayedAction();
            }
        }
        
        // Scans up to ten touch pointers. A pointer counts only when
        // Utils.minimumClickTimePassed() also returns true.
        for (int i = 0; i < 10; i++) {
            if (Gdx.input.isTouched(i) && Utils.minimumClickTimePassed()) {
                // Map screen pixels onto the 480x800 world, with y pointing up
                double screenSizeIndependentXInput = (((double) Gdx.input.getX(i) / Gdx.graphics.getWidth()) * Technocracy.SCREENWIDTH);
                // Worked example: on a 960x1600 display, a touch at pixel (480, 400) maps to x =
                // 480/960 * SCREENWIDTH and y = (1600 - 400)/1600 * SCREENHEIGHT. The y axis is
                // flipped because input counts from the top.
                double screenSizeIndependentYInput = (((double) (Gdx.graphics.getHeight() - Gdx.input.getY(i)) / Gdx.graphics.getHeight()) * Technocracy.SCREENHEIGHT);

                for (DelayedActionAbstractButton currentButton : buttons) {
                    // Every button whose area contains the point receives onClick, so overlapping
                    // buttons would all fire.
                    if (currentButton.isClicked(screenSizeIndependentXInput, screenSizeIndependentYInput)) {
                        currentButton.onClick();
                    }
                }
            }
        }
    }

    private void displayTopOptionButtons() {
        topOptionsTable.clearChildren();
        topOptionsTable.padTop(50);

        numberSelectorMinusButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Minus steps down the ladder. 100 becomes 10, and 10 becomes 1. Then 1 flips to
                // -1 rather than reaching 0, and from there -1 becomes -10 and -10 becomes -100.
                if (numberSelectorValue <= 1) {
                    if (numberSelectorValue > 0) {
                        numberSelectorValue = -numberSelectorValue;
                    } else {
                        numberSelectorValue *= 10;
                    }
                } else {
                    numberSelectorValue /= 10;
                }
            }
        });

        numberSelectorDisplayButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Clicking the display flips only the sign, so 10 becomes -10 and the magnitude is
                // kept.
                numberSelectorValue = -numberSelectorValue;
            }
        });

        numberSelectorPlusButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Plus mirrors minus. -100 becomes -10, -10 becomes -1, -1 flips to 1, then 1
                // becomes 10 and 10 becomes 100.
                if (numberSelectorValue >= -1) {
                    if (numberSelectorValue < 0) {
                        numberSelectorValue = -numberSelectorValue;
                    } else {
                        numberSelectorValue *= 10;
                    }
                } else {
                    numberSelectorValue /= 10;
                }
            }
        });
        
        // The selector sits in one row of minus, display and plus, pushed right by 250. The 620
        // bottom padding lifts it toward the top of the screen.
        topOptionsTable.add(numberSelectorMinusButton).size(36, 39).padLeft(250);
        topOptionsTable.add(numberSelectorDisplayButton).size(120, 39);
        topOptionsTable.add(numberSelectorPlusButton).size(36, 39);
        topOptionsTable.padBottom(620);
        topOptionsTable.setFillParent(true);
        stage.addActor(topOptionsTable);
    }

    private void displayButtons() {
        contentTable.clearChildren();
        contentTable.padTop(0);

        // Listeners are attached only to jobs that pass checkEnabled, so hidden jobs cannot be
        // clicked even though their buttons exist.
        for (int i = 0; i < Employment.getNumberOfJobs(); i++) {
            // currentEmployment is final so that the anonymous listeners created in this iteration
            // capture this job, not a later one.
            final Employment currentEmployment = technocracy.getGameData().getEmployment(i);
            
            if (checkEnabled(currentEmployment)) {
				employmentButtons[i].addListener(new ClickListener() {
		            // x and y are local to the 80x80 button with the origin at the bottom left, so
		            // x < 25 and y > 55 selects the top-left corner where displayOverlay draws the
		            // question mark.
		            public void clicked(InputEvent event, float x, float y) {
		                // The question mark in the top left corner opens the details screen
		                if (x < 25 && y > 55) {
		                    ((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getEmploymentDetailsScreen(currentEmployment));
		                } else {
		                    // In tutorial stage 1, only a farmer click allocates workers. It then
		                    // sets stage 2 and reloads. Inside reload, hide moves stage 2 on to 3
		                    // before show runs, so the second tutorial image appears at once.
		                    if (tutorialStage != 1) {
		                        currentEmployment.tryIncreaseAllocatedPopulation(numberSelectorValue, 
		                                EmploymentScreen.this.technocracy.getGameData());
		                    } else {
		                        if (currentEmployment.getJob().equals(Job.Farmer)) {
		                            currentEmployment.tryIncreaseAllocatedPopulation(numberSelectorValue, 
		                                    EmploymentScreen.this.technocracy.getGameData());
		                            tutorialStage = 2;
		                            reload();
		                        }
		                    }
		                }
		            }
		        });
	
		        // The info window repeats the portrait button's allocation and tutorial logic,
		        // without the question-mark shortcut.
		        employmentWindows[i].addListener(new ClickListener() {
		            public void clicked(InputEvent event, float x, float y) {
		                if (tutorialStage != 1) {
		                    currentEmployment.tryIncreaseAllocatedPopulation(numberSelectorValue, 
		                            EmploymentScreen.this.technocracy.getGameData());
		                } else {
		                    if (currentEmployment.getJob().equals(Job.Farmer)) {
		                        currentEmployment.tryIncreaseAllocatedPopulation(numberSelectorValue, 
		                                EmploymentScreen.this.technocracy.getGameData());
		                        tutorialStage = 2;
		                        reload();
		                    }
		                }
		            }
		        });
            }
        }

        // Jobs are laid out two per row, in index pairs (0, 1), (2, 3) and so on. A row break is
        // added after each pair even when both jobs of the pair are hidden.
        for (int i = 0; i < Employment.getNumberOfJobs() / 2; i++) {
            if (checkEnabled(technocracy.getGameData().getEmployment(i * 2))) {
                contentTable.add(employmentButtons[i * 2]).size(EMPLOYMENT_BUTTON_WIDTH, EMPLOYMENT_BUTTON_HEIGHT).padBottom(18).padLeft(10);
                contentTable.add(employmentWindows[i * 2]).size(EMPLOYMENT_WINDOW_WIDTH, EMPLOYMENT_WINDOW_HEIGHT).padBottom(18).padRight(10);
            }
            if (checkEnabled(technocracy.getGameData().getEmployment(i * 2 + 1))) {
                contentTable.add(employmentButtons[i * 2 + 1]).size(EMPLOYMENT_BUTTON_WIDTH, EMPLOYMENT_BUTTON_HEIGHT).padBottom(18).padLeft(10);
                contentTable.add(employmentWindows[i * 2 + 1]).size(EMPLOYMENT_WINDOW_WIDTH, EMPLOYMENT_WINDOW_HEIGHT).padBottom(18).padRight(10);
            }
            contentTable.row();
        }
    }

    private void displayGameData() {
        // The header rows sit at y 775, 752, 729 and 706, each 23 lower than the last. The columns
        // start at x 10 and are 115 apart.
        int displayLocationY = 775;
        int baseDisplayLocationX = 10;
        int displayLocationX = baseDisplayLocationX;
        int lineSize = 23;

        technocracy.batch.draw(resourceGridTexture, 0, 709);
        // The per-second income is fetched once and shared by both rows of goods.
        GameGoods gameGoods = technocracy.getGameData().getGoodsPerSecond();

        // Population counts are floored so that fractional people are not shown.
        displayGood("", Math.floor(technocracy.getGameData().getPopulation()), populationTexture, displayLocationX, displayLocationY);
        displayLocationX += 115;

        displayGood("", Math.floor(technocracy.getGameData().getUnemployedPopulation()), unemployedPopulationTexture, displayLocationX, displayLocationY);
        displayLocationX += 115;

        // The bar is drawn first so that the growth description text appears over it. A growth
        // progress of 0.5 gives 0.5 * 100 * 2.42 = 121 pixels, and 1.0 fills 242.
        technocracy.batch.draw(progressBar, 237, 757, (float) (technocracy.getGameData().getPopulationGrowthProgress() * 100f * 2.42), 22);
        displayGood(technocracy.getGameData().getPopulationGrowthDescription(), populationGrowthTexture, displayLocationX, 
                displayLocationY);

        displayLocationX = baseDisplayLocationX;
        displayLocationY -= lineSize;

        // The label takes the first column of the second row, so that row holds only three goods.
        technocracy.font.draw(technocracy.batch, "Income/s: ", displayLocationX, displayLocationY);
        displayLocationX += 115;
        displayGood("", gameGoods.getPreparedLand(), landTexture, displayLocationX, displayLocationY);
        displayLocationX += 115;
        displayGood("", gameGoods.getFood(), foodTexture, displayLocationX, displayLocationY);
        displayLocationX += 115;
        displayGood("", gameGoods.getResources(), resourcesTexture, displayLocationX, displayLocationY);

        // Equals 729, the third row, holding four goods.
        displayLocationY = 752 - lineSize;
        displayLocationX = baseDisplayLocationX;

        displayGood("", gameGoods.getHouses(), houseTexture, displayLocationX, displayLocationY);
        displayLocationX += 115;
        displayGood("", gameGoods.getMoney(), moneyTexture, displayLocationX, displayLocationY);
        displayLocationX += 115;
        displayGood("", gameGoods.getScience(), scienceTexture, displayLocationX, displayLocationY);
        displayLocationX += 115;
        displayGood("", gameGoods.getMilitary(), militaryTexture, displayLocationX, displayLocationY);

        // Equals 706, the row below the goods, which is used for the error message.
        displayLocationY = 729 - lineSize;
        displayLocationX = baseDisplayLocationX;

        // The error message is shown only while its timer is positive. The font colour is then
        // restored so that later text is not red.
        if (technocracy.getGameData().getErrorMessageTimer() > 0) {
            technocracy.font.setColor(Color.RED);
            technocracy.font.draw(technocracy.batch, technocracy.getGameData().getErrorMessage(), displayLocationX, displayLocationY);
            technocracy.font.setColor(technocracy.getStandardTextColor());
        }
    }

    /**
     * The icon is drawn 15 below the text baseline and the value 20 to its right. A negative value
     * turns red, and the colour is reset after every call.
     */
    private void displayGood(String text, double value, Texture texture, int x, int y) {
        technocracy.batch.draw(texture, x, y - 15);

        if (value < 0) {
            technocracy.font.setColor(Color.RED);
        }
        technocracy.font.draw(technocracy.batch, text + Utils.doubleToStringConverter(value), x + 20, y);
        technocracy.font.setColor(technocracy.getStandardTextColor());
    }

    /**
     * Text-only variant with no colour change, used for the population growth description.
     */
    private void displayGood(String text, Texture texture, int x, int y) {
        technocracy.batch.draw(texture, x, y - 15);
        technocracy.font.draw(technocracy.batch, text, x + 20, y);
    }

    private void displayOverlay() {
        // Centres the selector value over the display button at roughly 8 pixels per character. A
        // three-character string starts 12 left of the centre, which is 60 in on a 120-wide
        // button.
        buttonLocation = getStageLocation(numberSelectorDisplayButton);
        technocracy.font.draw(technocracy.batch, Utils.doubleToStringConverter(numberSelectorValue),
                buttonLocation.x + numberSelectorDisplayButton.getWidth() / 2
                        - Utils.doubleToStringConverter(numberSelectorValue).length() * 4, buttonLocation.y + 26);
        
        for (int i = 0; i < Employment.getNumberOfJobs(); i++) {
            final Employment currentEmployment = technocracy.getGameData().getEmployment(i);
            
            if (checkEnabled(currentEmployment)) {
                String secondsLeftText = "";
                // The status text goes in the middle line of the window.
                switch (currentEmployment.getUpdateStatus()) {
                case NoProblems:
                    if (currentEmployment.getProgressSpeed(1) > 0) {
                        // Worked example: progress 40 at speed 7 per second gives (100 - 40) / 7 =
                        // 8.57, which is truncated to 8, then +1 = 9 seconds. The speed > 0 check
                        // keeps the division away from zero.
                        long secondsLeft = ((long) ((double) (100 - currentEmployment.getProgress()) / currentEmployment.getProgressSpeed(1)) + 1);
                        secondsLeftText = "time left: " + secondsLeft;
                    }
                    break;
                case NotEnoughGoods:
                    // When goods are short, the line lists what is missing instead of a time.
                    secondsLeftText = "needs " + currentEmployment.getCalculatedFinishedProductionGoods(technocracy.getGameData()).negativeGoodToString();
                    break;
                case NoAllocatedPopulation:
                    secondsLeftText = "needs workers";
                    break;
                default:
                    secondsLeftText = "no progress";
                    break;
                }

                // The production text comes from the per-second goods, split into negative values
                // on the upper line and positive values on the lower line.
                int displayProductionMode = 1;
                String upperText = "";
                String lowerText = "";
                Texture upperTextResourceTexture = null;
                Texture lowerTextResourceTexture = null;
                int textXDisplacement = 0;

                switch (displayProductionMode) {
                case 1:
                    upperText = currentEmployment.getCalculatedFinishedProductionGoodsPerSecond(technocracy.getGameData()).negativeValuesToStringWithoutDescription() + "/s";
                    lowerText = currentEmployment.getCalculatedFinishedProductionGoodsPerSecond(technocracy.getGameData()).positiveValuesToStringWithoutDescription() + "/s";
                    // Maps the single-good description to its header icon. Any other description,
                    // including an empty one, leaves the icon null, and no icon is drawn.
                    switch (currentEmployment.getCalculatedFinishedProductionGoodsPerSecond(technocracy.getGameData()).negativeValuesToStringOnlyDescription()) {
                    case "Land":
                        upperTextResourceTexture = landTexture;
                        break;
                    case "Food":
                        upperTextResourceTexture = foodTexture;
                        break;
                    case "Resources":
                        upperTextResourceTexture = resourcesTexture;
                        break;
                    case "Houses":
                        upperTextResourceTexture = houseTexture;
                        break;
                    case "Money":
                        upperTextResourceTexture = moneyTexture;
                        break;
                    case "Science":
                        upperTextResourceTexture = scienceTexture;
                        break;
                    case "Military":
                        upperTextResourceTexture = militaryTexture;
                        break;
                    default:
                        upperTextResourceTexture = null;
                        break;
                    }
                    switch (currentEmployment.getCalculatedFinishedProductionGoodsPerSecond(technocracy.getGameData()).positiveValuesToStringOnlyDescription()) {
                    case "Land":
                        lowerTextResourceTexture = landTexture;
                        break;
                    case "Food":
                        lowerTextResourceTexture = foodTexture;
                        break;
                    case "Resources":
                        lowerTextResourceTexture = resourcesTexture;
                        break;
                    case "Houses":
                        lowerTextResourceTexture = houseTexture;
                        break;
                    case "Money":
                        lowerTextResourceTexture = moneyTexture;
                        break;
                    case "Science":
                        lowerTextResourceTexture = scienceTexture;
                        break;
                    case "Military":
                        lowerTextResourceTexture = militaryTexture;
                        break;
                    default:
                        lowerTextResourceTexture = null;
                        break;
                    }
                    
                    // If there is no value text, only the "/s" suffix remains. It is cleared so
                    // that the line stays blank.
                    if (upperText.equals("/s")) {
                        upperText = "";
                    }
                    if (lowerText.equals("/s")) {
                        lowerText = "";
                    }
                    break;
                case 2:
                    upperText = currentEmployment.getProductionUponCompletion(technocracy.getGameData()).negativeValuesToString();
                    lowerText = currentEmployment.getProductionUponCompletion(technocracy.getGameData()).positiveValuesToString();
                    break;
                case 3:
                    upperText = currentEmployment.getCalculatedFinishedProductionGoods(technocracy.getGameData()).negativeValuesToString();
                    lowerText = currentEmployment.getCalculatedFinishedProductionGoods(technocracy.getGameData()).positiveValuesToString();
                    break;
                default:
                    System.out.println("displayProductionMode not recognized in EmploymentScreen!");
                    break;
                }

                // For entertainers, the lower line shows the population growth multiplier instead
                // of goods, shifted 20 pixels left because it has no icon.
                if (currentEmployment.getJob().equals(Job.Entertainer)) {
                    lowerText = "Growth*" + Utils.doubleToStringConverter(technocracy.getGameData().getEntertainerPopulationGrowthMultiplier());
                    textXDisplacement = -20;
                }

                if (currentEmployment.getJob().equals(Job.CivilServant)) {
                    lowerText = "";
                }

                // Positions are read from the stage on every frame, so the overlay follows the
                // table layout after show and after resizes.
                buttonLocation = getStageLocation(employmentButtons[i]);

                // Each job has its own portrait, inset 15 right and 5 up inside the button. Any
                // job not listed falls back to the farmer portrait.
                switch (currentEmployment.getJob()) {
                case Prospector:
                    technocracy.batch.draw(cavemanExplorerTexture, buttonLocation.x + 15, buttonLocation.y + 5);
                    break;
                case Farmer:
                    technocracy.batch.draw(cavemanFarmerTexture, buttonLocation.x + 15, buttonLocation.y + 5);
                    break;
                case Lumberjack:
                    technocracy.batch.draw(cavemanLumberjackTexture, buttonLocation.x + 15, buttonLocation.y + 5);
                    break;
                case Miner:
                    technocracy.batch.draw(cavemanMinerTexture, buttonLocation.x + 15, buttonLocation.y + 5);
                    break;
                case ConstructionWorker:
                    technocracy.batch.draw(cavemanConstructionWorkerTexture, buttonLocation.x + 15, buttonLocation.y + 5);
                    break;
                case Trader:
                    technocracy.batch.draw(cavemanTraderTexture, buttonLocation.x + 15, buttonLocation.y + 5);
                    break;
                case CivilServant:
                    technocracy.batch.draw(cavemanCivilServantTexture, buttonLocation.x + 15, buttonLocation.y + 5);
                    break;
                case Scientist:
                    technocracy.batch.draw(cavemanScientistTexture, buttonLocation.x + 15, buttonLocation.y + 5);
                    break;
                case Entertainer:
                    technocracy.batch.draw(cavemanEntertainerTexture, buttonLocation.x + 15, buttonLocation.y + 5);
                    break;
                case Soldier:
                    technocracy.batch.draw(cavemanSoldierTexture, buttonLocation.x + 15, buttonLocation.y + 5);
                    break;
                default:
                    technocracy.batch.draw(cavemanFarmerTexture, buttonLocation.x + 15, buttonLocation.y + 5);
                    break;
                }

                // The worker count and job name sit just above the 80-high button, at y + 95.
                technocracy.font.draw(technocracy.batch, Utils.doubleToStringConverter(currentEmployment.getAllocatedPopulation()) + " "
                        + currentEmployment.getJobDescription(), buttonLocation.x + 10, buttonLocation.y + 95);
                // The question mark sits in the top-left region that the button's click listener
                // treats as the details shortcut.
                technocracy.batch.draw(questionMarkTexture, buttonLocation.x + 5, buttonLocation.y + 50);
                technocracy.font.draw(technocracy.batch, "", buttonLocation.x + 15, buttonLocation.y + 75);

                Vector2 windowLocation = getStageLocation(employmentWindows[i]);
                if (upperTextResourceTexture != null) {
                    technocracy.batch.draw(upperTextResourceTexture, windowLocation.x + 5, windowLocation.y + 58);
                }
                technocracy.font.draw(technocracy.batch, "" + upperText, windowLocation.x + 25, windowLocation.y + 71);

                // The progress bar starts 3 in from the window's left edge. A progress of 100
                // gives a width of 114, which fits inside the 120-wide window.
                technocracy.batch.draw(progressBar, windowLocation.x + 3, windowLocation.y + 32,
                        (float) (currentEmployment.getProgress() * 1.14), 16);
                technocracy.font.draw(technocracy.batch, "" + secondsLeftText, windowLocation.x + 5, windowLocation.y + 46);
                if (lowerTextResourceTexture != null) {
                    technocracy.batch.draw(lowerTextResourceTexture, windowLocation.x + 5, windowLocation.y + 6);
                }
                technocracy.font.draw(technocracy.batch, "" + lowerText, windowLocation.x + 25 + textXDisplacement, windowLocation.y + 20);
            }
        }
    }

    public static Vector2 getStageLocation(Actor actor) {
        // Converts the actor's local origin, which is its bottom-left corner, to stage
        // coordinates. The camera uses the same world size, so the result can be used directly for
        // batch drawing.
        return actor.localToStageCoordinates(new Vector2(0, 0));
    }

    private boolean checkEnabled(Employment employment) {
        boolean isEnabled = true;

        // Outside tutorial stage 1, the employment's own enabled() flag decides visibility. Stage
        // 0 and stage 3 both fall here.
        if (tutorialStage != 1) {
            isEnabled = employment.enabled();
        } else {
            // During the first tutorial stage only explorers and farmers are shown
            if (employment.getJob() != Job.Prospector && employment.getJob() != Job.Farmer) {
                isEnabled = false;
            }
        }

        return isEnabled;
    }

    private void displayTutorial() {
        if (tutorialStage == 1) {
            // The text lines step down 16 pixels each, starting 218 below the top of the screen.
            int textlocation = Technocracy.SCREENHEIGHT - 218;
            int linesize = 16;

            technocracy.batch.draw(employmentTutorialTexture, 0, 0);
            technocracy.font.draw(technocracy.batch, "This is the employment screen where you can assign work to people.", 20, textlocation);
            textlocation -= linesize;
            technocracy.font.draw(technocracy.batch, "There are lots of different jobs but most of them will have to be", 20, textlocation);
            textlocation = Technocracy.SCREENHEIGHT - 234 - linesize;
            technocracy.font.draw(technocracy.batch, "unlocked. They will be available later. For now, let's start by assigning", 20, textlocation);
            textlocation = Technocracy.SCREENHEIGHT - 250 - linesize;
            technocracy.font.draw(technocracy.batch, "a worker to gather food. He will use land so if you assign more", 20, textlocation);
            textlocation = Technocracy.SCREENHEIGHT - 266 - linesize;
            technocracy.font.draw(technocracy.batch, "farmers, be sure to assign enough explorers as well!", 20, textlocation);
 
            technocracy.font.draw(technocracy.batch, "If you haven't done so already, try upgrading the fruit pickers!", 20, 207);
        } else if (tutorialStage == 3) {
            technocracy.batch.draw(employmentTutorialTexture2, 0, 0);
            technocracy.font.draw(technocracy.batch, "If you haven't done so already, try upgrading the fruit pickers!", 20, 207);
        }
    }

    public void turnOffTutorials() {
        // Setting stage 0 also makes checkEnabled use each job's enabled() flag from now on.
        tutorialStage = 0;
    }

    @Override
    public void hide() {
        // Removes every listener that show added, so that the next show attaches exactly one per
        // widget.
        for (Button employmentButton : employmentButtons) {
            employmentButton.clearListeners();
        }
        
        for (Button employmentWindow : employmentWindows) {
            employmentWindow.clearListeners();
        }
        
        numberSelectorMinusButton.clearListeners();
        numberSelectorPlusButton.clearListeners();
        numberSelectorDisplayButton.clearListeners();

        // hide also advances the tutorial: stage 2 becomes 3, and stage 3 becomes 0. The second
        // tutorial therefore lasts until the screen is next hidden.
        if (tutorialStage == 2) {
            tutorialStage = 3;
        }
        else if (tutorialStage == 3) {
            tutorialStage = 0;
        }
    }

    public void reload() {
        // hide must run first, to clear the old listeners and advance the tutorial stage before
        // show rebuilds the tables.
        hide();
        show();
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
        darkRedSquarePixmap.dispose();
        progressBar.dispose();
        employmentTutorialTexture.dispose();
        employmentTutorialTexture2.dispose();
        // Each DelayedAction button is disposed in turn, the last one added first.
        for (int i = buttons.size() - 1; i >= 0; i--) {
            buttons.get(i).dispose();
        }
        backgroundTexture.dispose();
        resourceGridTexture.dispose();
        populationTexture.dispose();
        unemployedPopulationTexture.dispose();
        populationGrowthTexture.dispose();
        landTexture.dispose();
        foodTexture.dispose();
        resourcesTexture.dispose();
        houseTexture.dispose();
        moneyTexture.dispose();
        scienceTexture.dispose();
        militaryTexture.dispose();
        questionMarkTexture.dispose();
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

    public int getTutorialStage() {
        return tutorialStage;
    }

    public void setTutorialStage(int tutorialStage) {
        this.tutorialStage = tutorialStage;
    }

    public double getNumberSelectorValue() {
        return numberSelectorValue;
    }

    public void setNumberSelectorValue(double numberSelectorValue) {
        this.numberSelectorValue = numberSelectorValue;
    }

}
