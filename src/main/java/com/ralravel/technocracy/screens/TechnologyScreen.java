/*
 * Shows the technology screen: a scrollable list of technology rows, each a portrait cell and a
 * wide button, under a header of population and stored goods, with tutorial overlays on top. The
 * constructor loads every texture and builds the stage and button objects once. show() fills the
 * scroll table with the rows whose technologies pass showTechnologyInTechnologyScreen and attaches
 * click listeners to the undiscovered ones, and hide() strips those listeners again. Each render
 * polls raw touches for the rectangular buttons, advances the game data, then draws the
 * background, the stage, the header, per-row text with clipped icons, and the tutorial, in that
 * order. tutorialStage is shared by the click listener, hide() and the drawing code.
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
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralravel.technocracy.GameGoods;
import com.ralravel.technocracy.Technocracy;
import com.ralravel.technocracy.Technology;
import com.ralravel.technocracy.utils.DelayedActionAbstractButton;
import com.ralravel.technocracy.utils.DelayedActionRectangularButton;
import com.ralravel.technocracy.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TechnologyScreen implements Screen {
	
	/**
	 * Scratch position reused by displayOverlay for each row; each getStageLocation call assigns a
	 * fresh vector, so the in-place offsets added later never move an actor.
	 */
	Vector2 buttonLocation;
	/**
	 * Per-row portrait chosen in displayOverlay, and the clipped slice cut from it; both are
	 * overwritten for every visible row on every frame.
	 */
	Texture technologyTexture;
	TextureRegion textureRegion;

	/**
	 * Cell sizes for each row of the scroll table: an 80 by 80 portrait cell beside a 360 by 80
	 * button, so with its 10 left padding a row is 450 wide inside the 500-wide scroll pane.
	 */
	private final int BUTTON_WIDTH = 360, BUTTON_HEIGHT = 80, IMAGE_WIDTH = 80, IMAGE_HEIGHT = 80;

	/**
	 * Index i in both arrays pairs with getTechnology(i); the buttons are built once in the
	 * constructor and reused by every show() call, which is why hide() must clear their listeners.
	 */
	private Button[] technologyButtons = new Button[Technology.getNumberOfTechs()], technologyImage = new Button[Technology.getNumberOfTechs()];

	/**
	 * Rectangular buttons polled by checkInput from raw touch coordinates rather than through the
	 * stage.
	 */
	List<DelayedActionAbstractButton> buttons = new ArrayList<DelayedActionAbstractButton>();

	private Texture populationTexture,
	unemployedPopulationTexture,
	populationGrowthTexture,
	landTexture,
	foodTexture,
	resourcesTexture,
	houseTexture,
	moneyTexture,
	scienceTexture,
	militaryTexture,
	cavemanExplorerTexture,
	cavemanFarmerTexture,
	cavemanLumberjackTexture,
	cavemanMinerTexture,
	cavemanConstructionWorkerTexture,
	cavemanTraderTexture,
	cavemanCivilServantTexture,
	cavemanScientistTexture,
	cavemanEntertainerTexture,
	cavemanSoldierTexture,
	cavemanPopulationTexture,
	technologyTutorialTexture,
	technologyTutorialTexture2;

	/**
	 * 1 shows the first tutorial overlay, 2 the second, 0 none; a discovery click moves 1 to 2 and
	 * hide() moves 2 to 0.
	 */
	private int tutorialStage = 1;
	private final Technocracy technocracy;
	/**
	 * Kept so dispose() can free it; the texture made from it is the header's population growth
	 * bar.
	 */
	private Pixmap darkRedSquarePixmap;
	private Texture progressBar;

	/**
	 * Camera only for the shared batch; the stage keeps its own viewport.
	 */
	private OrthographicCamera camera;
	private Stage stage;
	private Table buttonTable, containerTable;
	private ScrollPane scrollPane;
	private Skin skin;
	private Texture backgroundTexture, resourceGridTexture;



	public TechnologyScreen(Technocracy game) {
		this.technocracy = game;

		// Layout choice 0 or 1 selects the atlas, background and header grid; both choices read
		// the same skin JSON.
		switch(technocracy.getGameData().getLayoutChoice()) {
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
		}


		// A 16 by 16 dark red square; drawn stretched to any width, it becomes the growth progress
		// bar.
		darkRedSquarePixmap = new Pixmap(16, 16, Pixmap.Format.RGBA8888);
		darkRedSquarePixmap.setColor(.5f, 0f, 0f, 1f);
		darkRedSquarePixmap.fillRectangle(0, 0, 16, 16);
		progressBar = new Texture(darkRedSquarePixmap);

		this.camera = new OrthographicCamera();
		this.camera.setToOrtho(false, Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT);
		this.stage = new Stage(new StretchViewport(Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT)) { 
			// Returning false leaves the key event unhandled by the stage even after switching to
			// the overview screen.
			@Override public boolean keyUp(int keycode) { if (keycode == Keys.BACK) { //Capture back-button on Android
				((Game)Gdx.app.getApplicationListener()).setScreen(technocracy.getOverviewScreen());
			} return false; } };

			buttonTable = new Table();
			containerTable = new Table();
			// The pane wraps buttonTable, whose rows show() rebuilds, and sits in a fixed 500 by
			// 440 cell raised by 110 bottom padding.
			scrollPane = new ScrollPane(buttonTable);
			scrollPane.layout();
			containerTable.add(scrollPane).width(500f).height(440f).padBottom(110f);
			containerTable.row();

			// The buttons are only skin styled; their text is drawn over them by displayOverlay.
			for (int i = 0; i < Technology.getNumberOfTechs(); i++) {
				technologyButtons[i] = new Button(skin,"halfButton");
				technologyImage[i] = new Button(skin, "employmentButton");
			}

			// A 242 by 22 area at (358, 769) in virtual screen units that toggles population
			// growth blocking; its delayed action is empty, so checkInput's first loop does
			// nothing for it.
			buttons.add(new DelayedActionRectangularButton(358, 769, 242, 22, "ui/layoutchoice0.png", false) {
				@Override
				public void onClick() {
					TechnologyScreen.this.technocracy.getGameData().toggleBlockPopulationGrowth();
				}

				@Override
				public void onClickDelayedAction() {
				}
			});



			// Header icons for displayGameData; scienceTexture is also drawn beside every row in
			// displayOverlay.
			populationTexture = new Texture("person16x16.png");
			unemployedPopulationTexture = new Texture("red-person16x16.png");
			populationGrowthTexture = new Texture("green-person16x16.png");
			landTexture = new Texture("binoculars16x16.png");
			foodTexture = new Texture("meat16x16.png");
			resourcesTexture = new Texture("axe16x16.png");
			houseTexture = new Texture("house16x16.png");
			moneyTexture = new Texture("coin16x16.png");
			scienceTexture = new Texture("erlenmeyer16x16.png");
			militaryTexture = new Texture("sword16x16.png");

			// Row portraits picked by technology name prefix in displayOverlay, with the explorer
			// portrait as the fallback.
			cavemanExplorerTexture = new Texture("employment-portraits/caveman-explorer-s.png");
			cavemanFarmerTexture = new Texture("employment-portraits/caveman-farmer-s.png");
			cavemanLumberjackTexture = new Texture("employment-portraits/caveman-lumberjack-s.png");
			cavemanMinerTexture = new Texture("employment-portraits/caveman-miner-s.png");
			cavemanConstructionWorkerTexture = new Texture("employment-portraits/caveman-builder-s.png");
			cavemanTraderTexture = new Texture("employment-portraits/caveman-merchant-s.png");
			cavemanCivilServantTexture = new Texture("employment-portraits/caveman-civilservant-s.png");
			cavemanScientistTexture = new Texture("employment-portraits/caveman-scientist-s.png");
			cavemanEntertainerTexture = new Texture("employment-portraits/caveman-entertainer-s.png");
			cavemanSoldierTexture = new Texture("employment-portraits/caveman-soldier-s.png");
			cavemanPopulationTexture = new Texture("employment-portraits/caveman-population-s.png");

			technologyTutorialTexture = new Texture("tutorials/technologytutorial.png");
			technologyTutorialTexture2 = new Texture("tutorials/technologytutorial2.png");
	}


	/*---------------------------------------------------------------------------
        Main render function
	---------------------------------------------------------------------------*/
	@Override
	public void render(float delta) {
		// Input runs before the game update, so a toggle made in onClick already affects this
		// frame's update.
		checkInput();

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Game state is advanced by the frame delta before anything is drawn, so the header shows
		// this frame's values.
		technocracy.getGameData().update(delta);

		camera.update();
		technocracy.batch.setProjectionMatrix(camera.combined);

		//Draw background
		technocracy.batch.begin();
		// The background gets its own batch block because the stage draws with its own batch
		// between the two blocks.
		technocracy.batch.draw(backgroundTexture, 0, 0);
		technocracy.batch.end();

		//Draw stage
		stage.act();
		stage.draw();

		//Draw images and overlay
		technocracy.batch.begin();

		// Header, row text, icons and tutorial are drawn after the stage so they lie over the
		// scroll pane's buttons; the tutorial comes last and covers the rest.
		displayGameData();
		displayOverlay();
		displayTutorial();

		technocracy.batch.end();

	}


	@Override
	public void resize(int width, int height) {
		// The arguments are ignored in favour of the current window size; centring the camera lets
		// the stretch viewport map the whole virtual screen onto the window.
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
	}


	@Override
	public void show() {
		// Catching the back key lets the stage's keyUp receive BACK on Android instead of the app
		// closing.
		Gdx.input.setCatchBackKey(true);
		
		// The table comes from the game object and is emptied and refilled with the main menu
		// buttons each time the screen is shown.
		technocracy.getTable().clearChildren();
		technocracy.getMainMenuButtons().show(technocracy.getTable());
		
		// Clearing first keeps reload() from stacking a second copy of every row.
		buttonTable.clearChildren();

		for (int i = 0; i < Technology.getNumberOfTechs(); ++i) {

			final Technology currentTechnology = technocracy.getGameData().getTechnology(i);

			if (isTechLevelSufficientForTechnology(currentTechnology)) {	//Shows technologies in Technology screen that are below your technologyLevel
				// Only undiscovered rows get a listener, so after a reload a discovered
				// technology's button does nothing on click; hide() has already removed every
				// earlier listener.
				if (!currentTechnology.isDiscovered()) {
					technologyButtons[i].addListener(new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							// tryDiscovery is given the game data; reload then rebuilds all rows
							// and listeners, so the list follows whatever that call changed.
							currentTechnology.tryDiscovery(technocracy.getGameData());
							// reload runs before the tutorial stage changes, so its hide() still
							// sees stage 1 and the new stage 2 lasts until the next hide, such as
							// the reload of a later discovery click.
							reload();
							if (tutorialStage == 1) {
								tutorialStage = 2;
							}
						}
					});
				}

				// Each row is two cells, portrait then button, and row() ends the line; the 20 top
				// padding separates rows.
				buttonTable.add(technologyImage[i]).size(IMAGE_WIDTH, IMAGE_HEIGHT).padTop(20.0f).padLeft(10.0f);
				buttonTable.add(technologyButtons[i]).size(BUTTON_WIDTH, BUTTON_HEIGHT).padTop(20.0f).row();
			}
		}

		containerTable.padBottom(50.0f);
		containerTable.setFillParent(true);
		technocracy.getTable().setFillParent(true);

		// Both tables are added again on every show; in scene2d adding an actor that already has a
		// parent moves it, so no copy is left behind.
		stage.addActor(containerTable);
		stage.addActor(technocracy.getTable());

		// The stage receives input so its buttons and back key work; checkInput still polls
		// Gdx.input directly.
		Gdx.input.setInputProcessor(stage);
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
	}


	/*---------------------------------------------------------------------------
        Display input/Touch recognition
	---------------------------------------------------------------------------*/
	private void checkInput() {

		// Delayed actions run at the start of each frame for every button whose flag is set,
		// before new touches are read.
		for (DelayedActionAbstractButton currentButton : buttons) {
			if (currentButton.executeDelayedAction) {
				currentButton.onClickDelayedAction();
			}
		}

		// Up to 10 pointers are checked; each touching pointer is tested against every button, and
		// only when Utils.minimumClickTimePassed() returns true.
		for (int i = 0; i < 10; i++) {															//Multitouch
			if (Gdx.input.isTouched(i) && Utils.minimumClickTimePassed()) {

				//Translate input coordinates to local window coordinates (protected against different resolutions)
				double screenSizeIndependentXInput = ((double) Gdx.input.getX(i) / Gdx.graphics.getWidth()) * Technocracy.SCREENWIDTH;
				// Window y grows downward from the top while the game's y grows upward, so y is
				// flipped before scaling: with a window twice the virtual size, a touch at (100,
				// 0) maps to (50, SCREENHEIGHT).
				double screenSizeIndependentYInput = ((double) (Gdx.graphics.getHeight() - Gdx.input.getY(i)) / Gdx.graphics.getHeight()) * Technocracy.SCREENHEIGHT;

				for (DelayedActionAbstractButton currentButton : buttons) {
					if (currentButton.isClicked(screenSizeIndependentXInput, screenSizeIndependentYInput)) {
						currentButton.onClick();
					}

				}
			}
		}

	}






	/*---------------------------------------------------------------------------
        Resource/job Displays
	---------------------------------------------------------------------------*/
	private void displayGameData() {

		// The first header line sits at y 775; x steps of 115 from 10 give columns at 10, 125, 240
		// and 355, and lines are 23 apart.
		int displayLocationY = 775;
		int baseDisplayLocationX = 10;
		int displayLocationX = baseDisplayLocationX;
		int lineSize = 23;


		// The grid image goes down first so icons and numbers lie on it; its bottom edge is at
		// 709.
		technocracy.batch.draw(resourceGridTexture, 0, 709);



		GameGoods gameGoods = technocracy.getGameData().getGameGoods();



		// Population values are floored before formatting, so fractional people never show.
		displayGood("", Math.floor(technocracy.getGameData().getPopulation()), populationTexture, displayLocationX, displayLocationY);
		displayLocationX += 115;
		displayGood("", Math.floor(technocracy.getGameData().getUnemployedPopulation()), unemployedPopulationTexture, displayLocationX, displayLocationY);
		displayLocationX += 115;

		//Draw progress bar
		technocracy.batch.draw(progressBar, 237, 757, (float) (technocracy.getGameData().getPopulationGrowthProgress() * 100.0f * 2.42), 22);
		// The bar just drawn lies under this icon and text; its width is progress times 242, so a
		// progress of 0.5 gives 121 units and 1.0 gives 242, at height 22 from (237, 757).
		displayGood(technocracy.getGameData().getPopulationGrowthDescription(), populationGrowthTexture, displayLocationX, displayLocationY);



		// Second line: 775 - 23 = 752, with the label in column 10 and land, food and resources in
		// columns 125, 240 and 355.
		displayLocationX = baseDisplayLocationX;
		displayLocationY -= lineSize;


		technocracy.font.draw(technocracy.batch, "Stored goods: ", displayLocationX, displayLocationY);
		displayLocationX += 115;
		displayGood("", gameGoods.getPreparedLand(), landTexture, displayLocationX, displayLocationY);
		displayLocationX += 115;
		displayGood("", gameGoods.getFood(), foodTexture, displayLocationX, displayLocationY);
		displayLocationX += 115;
		displayGood("", gameGoods.getResources(), resourcesTexture, displayLocationX, displayLocationY);



		// Third line set directly to 752 - 23 = 729, starting again at column 10.
		displayLocationY = 752-lineSize;
		displayLocationX = baseDisplayLocationX;
		displayGood("", gameGoods.getHouses(), houseTexture, displayLocationX, displayLocationY);
		displayLocationX += 115;
		displayGood("", gameGoods.getMoney(), moneyTexture, displayLocationX, displayLocationY);
		displayLocationX += 115;
		displayGood("", gameGoods.getScience(), scienceTexture, displayLocationX, displayLocationY);
		displayLocationX += 115;
		displayGood("", gameGoods.getMilitary(), militaryTexture, displayLocationX, displayLocationY);


		// 729 - 23 = 706, just under the grid's bottom edge at 709.
		displayLocationY = 729-lineSize;

		// A refused discovery's error line, drawn while its timer runs as the employment screen does.
		if (technocracy.getGameData().getErrorMessageTimer() > 0) {
			// Red is set only for this draw and then reset, so later text is not red.
			technocracy.font.setColor(Color.RED);
			technocracy.font.draw(technocracy.batch, technocracy.getGameData().getErrorMessage(), baseDisplayLocationX, displayLocationY);
			technocracy.font.setColor(technocracy.getStandardTextColor());
		}
	}


	/**
	 * The icon is drawn 15 below the text baseline and the text 20 to its right; the value is
	 * formatted by Utils.doubleToStringConverter after the prefix, which is empty at every call
	 * here.
	 */
	private void displayGood(String text, double value, Texture texture, int x, int y) {
		technocracy.batch.draw(texture, x, y - 15);
		technocracy.font.draw(technocracy.batch, text +  Utils.doubleToStringConverter(value), x + 20, y);
	}

	/**
	 * Text-only variant with the same offsets, used for the growth description.
	 */
	private void displayGood(String text, Texture texture, int x, int y) {
		technocracy.batch.draw(texture, x, y - 15);
		technocracy.font.draw(technocracy.batch, text, x + 20, y);
	}

	/*---------------------------------------------------------------------------
        Display Overlay
	---------------------------------------------------------------------------*/
	private void displayOverlay() {

		// The 700 to 260 band matches the scroll pane's 440 height; icons crossing either edge are
		// cut to it.
		final int scrollwindowTop = 700;
		final int scrollwindowBottom = 260;

		for (int i = 0; i < Technology.getNumberOfTechs(); ++i) {

			Technology currentTechnology = technocracy.getGameData().getTechnology(i);

			if (isTechLevelSufficientForTechnology(currentTechnology)) {	//Shows technologies in Technology screen that are below your technologyLevel

				// Discovered rows draw in light grey; the colour is reset at the end of every
				// visible row.
				if (currentTechnology.isDiscovered()) {
					technocracy.font.setColor(Color.LIGHT_GRAY);
				}

				//technology description, bonus text and name
				String descriptionText = currentTechnology.getTechDescription();
				// Each text line has its own bounds so its baseline stays at or below 700: the
				// description at y + 52 is drawn only for y in (232, 648), baselines 284 to 700,
				// wrapped to the button width less 15; the bonus at y + 20 for (252, 680),
				// baselines 272 to 700; the name at y + 72 for (200, 628), baselines 272 to 700.
				buttonLocation = getStageLocation(technologyButtons[i]);
				if (buttonLocation.y < 648 && buttonLocation.y > 232)	//Check if technologybutton is within scrolling window
					technocracy.font.draw(technocracy.batch, "" + descriptionText, buttonLocation.x + 5.0f, buttonLocation.y + 52.0f, technologyButtons[i].getWidth() - 15.0f, Align.left, true);
				if (buttonLocation.y < 680 && buttonLocation.y > 252)	//Check if technologybutton is within scrolling window
					technocracy.font.draw(technocracy.batch, "" + currentTechnology.getBonusText(), buttonLocation.x + 5.0f, buttonLocation.y + 20.0f);
				if (buttonLocation.y < 628 && buttonLocation.y > 200)	//Check if technologybutton is within scrolling window
					technocracy.font.draw(technocracy.batch, currentTechnology.getTechName(), buttonLocation.x + 5.0f, buttonLocation.y + 72.0f);

				//Highlight affordable undiscovered technologies
				if (!currentTechnology.isDiscovered() && technocracy.getGameData().getGameGoods().covers(currentTechnology.getUpgradeCosts().multiply(-1))) {
					// Green is set after the name, description and bonus are drawn, so for an
					// affordable undiscovered technology only the third description turns green;
					// the cost is negated with multiply(-1) before covers tests it against the
					// game goods.
					technocracy.font.setColor(0.12f, 0.78f, 0.12f, 1.0f);
				}

				// Drawn at x + 220 with the same bounds and offset as the name, so it shares the
				// name's line on the right.
				String description3Text = currentTechnology.getTechDescription3();
				Vector2 descriptionLocation3 = getStageLocation(technologyButtons[i]);
				if (descriptionLocation3.y < 628 && descriptionLocation3.y > 200)	//Check if technologybutton is within scrolling window
					technocracy.font.draw(technocracy.batch, "" + description3Text, descriptionLocation3.x + 220.0f, descriptionLocation3.y + 72.0f);

				// The portrait is chosen from the prefix of getTech().toString(); anything
				// matching none of the prefixes gets the explorer portrait.
				if (currentTechnology.getTech().toString().startsWith("FarmerUpgrade"))
					technologyTexture = cavemanFarmerTexture;
				else if (currentTechnology.getTech().toString().startsWith("LumberjackUpgrade"))
					technologyTexture = cavemanLumberjackTexture;
				else if (currentTechnology.getTech().toString().startsWith("ConstructionWorkerUpgrade"))
					technologyTexture = cavemanConstructionWorkerTexture;
				else if (currentTechnology.getTech().toString().startsWith("PopulationGrowthUpgrade"))
					technologyTexture = cavemanPopulationTexture;
				else if (currentTechnology.getTech().toString().startsWith("MinerUpgrade"))
					technologyTexture = cavemanMinerTexture;
				else if (currentTechnology.getTech().toString().startsWith("TraderUpgrade"))
					technologyTexture = cavemanTraderTexture;
				else if (currentTechnology.getTech().toString().startsWith("CivilServantUpgrade"))
					technologyTexture = cavemanCivilServantTexture;
				else if (currentTechnology.getTech().toString().startsWith("ScientistUpgrade"))
					technologyTexture = cavemanScientistTexture;
				else if (currentTechnology.getTech().toString().startsWith("EntertainerUpgrade"))
					technologyTexture = cavemanEntertainerTexture;
				else if (currentTechnology.getTech().toString().startsWith("SoldierUpgrade"))
					technologyTexture = cavemanSoldierTexture;
				else
					technologyTexture = cavemanExplorerTexture;

				//Draw portrait, clipped to the scroll window
				buttonLocation = getStageLocation(technologyImage[i]);
				// The portrait is anchored at the cell's horizontal centre and 5 above its bottom;
				// each draw subtracts half the texture width to centre it.
				buttonLocation.x = buttonLocation.x + technologyImage[i].getWidth() / 2;
				buttonLocation.y = buttonLocation.y + 5;

				// For a texture 64 tall at y 680, this branch keeps a slice 700 - 680 = 20 tall
				// starting 44 rows down (region y counts from the texture's top), drawn at 680 so
				// it ends at 700; at exactly y 636 the strict test fails and the whole texture is
				// drawn below, ending at 700.
				if (buttonLocation.y > scrollwindowTop - technologyTexture.getHeight() && buttonLocation.y < scrollwindowTop) {
					//In upper part of scrollwindow
					textureRegion = new TextureRegion(technologyTexture, 0, (int) (buttonLocation.y - scrollwindowTop + technologyTexture.getHeight()), technologyTexture.getWidth(), (int) (scrollwindowTop - buttonLocation.y));
					technocracy.batch.draw(textureRegion, buttonLocation.x - (textureRegion.getRegionWidth() / 2), buttonLocation.y);
				} else if (buttonLocation.y < scrollwindowBottom && buttonLocation.y > scrollwindowBottom - technologyTexture.getHeight()) {
					//In lower part of scrollwindow
					textureRegion = new TextureRegion(technologyTexture, 0, 0, technologyTexture.getWidth(), technologyTexture.getHeight() - (int) (scrollwindowBottom - buttonLocation.y));
					// With the same 64-tall texture at y 240, the region keeps its top 64 - 20 =
					// 44 rows, drawn from 260 up, so the part below the window is dropped.
					technocracy.batch.draw(textureRegion, buttonLocation.x - (textureRegion.getRegionWidth() / 2), scrollwindowBottom);
				} else if (buttonLocation.y < scrollwindowTop && buttonLocation.y >= scrollwindowBottom) {
					//In between
					technocracy.batch.draw(technologyTexture, buttonLocation.x - (technologyTexture.getWidth() / 2), buttonLocation.y);
				}

				// The science icon sits 25 right of the portrait centre and 55 above the cell
				// bottom, clipped by the same three cases.
				buttonLocation = getStageLocation(technologyImage[i]);
				buttonLocation.x = buttonLocation.x + technologyImage[i].getWidth() / 2 + 25;
				buttonLocation.y = buttonLocation.y + 55;

				if (buttonLocation.y > scrollwindowTop - scienceTexture.getHeight() && buttonLocation.y < scrollwindowTop) {
					//In upper part of scrollwindow
					textureRegion = new TextureRegion(scienceTexture, 0, (int) (buttonLocation.y - scrollwindowTop + scienceTexture.getHeight()), scienceTexture.getWidth(), (int) (scrollwindowTop - buttonLocation.y));
					technocracy.batch.draw(textureRegion, buttonLocation.x - (textureRegion.getRegionWidth() / 2), buttonLocation.y);
				} else if (buttonLocation.y < scrollwindowBottom && buttonLocation.y > scrollwindowBottom - scienceTexture.getHeight()) {
					//In lower part of scrollwindow
					textureRegion = new TextureRegion(scienceTexture, 0, 0, scienceTexture.getWidth(), scienceTexture.getHeight() - (int) (scrollwindowBottom - buttonLocation.y));
					technocracy.batch.draw(textureRegion, buttonLocation.x - (textureRegion.getRegionWidth() / 2), scrollwindowBottom);
				} else if (buttonLocation.y < scrollwindowTop && buttonLocation.y >= scrollwindowBottom) {
					//In between
					technocracy.batch.draw(scienceTexture, buttonLocation.x - (scienceTexture.getWidth() / 2), buttonLocation.y);
				}


				// Resets both the grey and the green so the next row starts in the standard
				// colour.
				technocracy.font.setColor(technocracy.getStandardFontColor());
			}
		}
	}



	/**
	 * show() and displayOverlay both use this test to pick the rows they build and draw.
	 */
	private boolean isTechLevelSufficientForTechnology(Technology technology) {
		return technology.showTechnologyInTechnologyScreen(technocracy.getGameData());
	}


	/**
	 * Returns the actor's lower-left corner in stage coordinates as a new vector, so callers may
	 * change it freely.
	 */
	public static Vector2 getStageLocation(Actor actor) {

		return actor.localToStageCoordinates(new Vector2(0, 0));

	}

	/**
	 * Stage 1 draws the first overlay image from the origin with its instructions, stage 2 the
	 * second image, and any other value draws nothing.
	 */
	private void displayTutorial() {
		if (tutorialStage == 1) {
			// Text lines step 16 down from 629: 629, 613, 597, 581, 565; the achievements hint is
			// placed at 302.
			int textlocation = 629;
			int linesize = 16;

			technocracy.batch.draw(technologyTutorialTexture, 0, 0);
			technocracy.font.draw(technocracy.batch, "This is the technology screen where you can upgrade existing jobs", 20, textlocation);
			textlocation -= linesize;
			technocracy.font.draw(technocracy.batch, "and unlock new ones. Notice how the top of the screen shows", 20, textlocation);
			textlocation = 613 - linesize;
			technocracy.font.draw(technocracy.batch, "resources stored instead of the resources per second. It's different ", 20, textlocation);
			textlocation = 597 - linesize;
			technocracy.font.draw(technocracy.batch, "from the employment screen! Try and research your first technology", 20, textlocation);
			textlocation = 581 - linesize;
			technocracy.font.draw(technocracy.batch, "by clicking on the top bar of the technology of your choice.", 20, textlocation);

			textlocation = 565 - linesize;
			technocracy.font.draw(technocracy.batch, "If you haven't done so already, try checking out the achievements!", 20, 302);

		} else if (tutorialStage == 2) {
			technocracy.batch.draw(technologyTutorialTexture2, 0, 0);
			technocracy.font.draw(technocracy.batch, "If you haven't done so already, try checking out the achievements!", 20, 302);

		}
	}



	/**
	 * Setting 0 hides both overlays and keeps a first discovery click from reaching stage 2, since
	 * the listener only changes stage 1.
	 */
	public void turnOffTutorials() {
		tutorialStage = 0;
	}




	@Override
	public void hide() {

		// Every button's listeners are removed, not only the discovery ones, so the listeners
		// show() attaches next do not fire alongside older ones.
		for (Button technologyButton : technologyButtons)
			technologyButton.clearListeners();

		for (Button technologyInfoButton : technologyImage)
			technologyInfoButton.clearListeners();

		// The second tutorial lasts only until the screen is left, while stage 1 survives hide and
		// reappears next time.
		if (tutorialStage == 2) tutorialStage = 0;

	}

	public void reload() { //Rebuilds the technology table and its listeners
		// hide() runs first so the listeners are cleared before show() attaches new ones; it also
		// turns a stage 2 tutorial off.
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

		// Each delayed-action button is disposed, walking the list from the end.
		for (int i = buttons.size() - 1; i >= 0; i--)
			buttons.get(i).dispose();


		backgroundTexture.dispose();
		// The pixmap is freed along with the texture built from it.
		darkRedSquarePixmap.dispose();
		progressBar.dispose();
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
		technologyTutorialTexture.dispose();
		technologyTutorialTexture2.dispose();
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
		cavemanPopulationTexture.dispose();


	}


	/**
	 * Exposes the tutorial stage to other code; the setter accepts any int, and values other than
	 * 1 and 2 draw no tutorial.
	 */
	public int getTutorialStage() {
		return tutorialStage;
	}

	public void setTutorialStage(int tutorialStage) {
		this.tutorialStage = tutorialStage;
	}


}
