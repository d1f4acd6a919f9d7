/*
 * Builds the options screen: the skin, background and title images are chosen once from the stored
 * layout choice, the batch draws two layout-choice image buttons, and a scene2d Stage holds the
 * shared main-menu table plus three buttons for soft reset, backup loading and hard reset. The
 * layout buttons bypass the stage and are polled in checkInput on each render. A touch only swaps
 * the button's texture and raises its executeDelayedAction flag, and the next checkInput call
 * stores the choice and restores the texture. show attaches click listeners and actors and hide
 * strips the listeners again, so the two must run as a pair, which reload does in that order.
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
import com.ralravel.technocracy.utils.AbstractButton;
import com.ralravel.technocracy.utils.DelayedActionAbstractButton;
import com.ralravel.technocracy.utils.DelayedActionRectangularButton;
import com.ralravel.technocracy.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OptionsScreen implements Screen {
    private final Technocracy technocracy;
    private Texture shoppingCartTexture;
    private TextButton buttonSoftReset;
    private TextButton buttonHardReset;
    private TextButton buttonLoadBackup;
    private Skin skin;
    private OrthographicCamera camera;
    private Stage stage;
    private Table contentTable;
    private Texture backgroundTexture;
    private Texture titleTexture;
    /**
     * Holds the layout-choice buttons, which checkInput polls and dispose releases.
     */
    List<DelayedActionAbstractButton> buttons = new ArrayList<DelayedActionAbstractButton>();
    /**
     * Shared y for the layout buttons and the "Choose a layout" label, so the label stays level
     * with the buttons.
     */
    private final int LAYOUTBUTTONSY = 240;
    private final int OPTIONS_BUTTON_WIDTH = 400, OPTIONS_BUTTON_HEIGHT = 50;
    private final int LAYOUTBUTTONSSIZE = 50;
    /**
     * Starts at 1 and is only read and written through its accessors here.
     */
    private int tutorialStage = 1;


    public OptionsScreen(final Technocracy game) {
        technocracy = game;

        // Both cases load the same skin JSON and differ only in the atlas, background and title. A
        // value other than 0 or 1 matches no case.
        switch (technocracy.getGameData().getLayoutChoice()){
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
        }
        shoppingCartTexture = new Texture("shopping cart.png");

        // Created once and reused across show/hide cycles. Only their listeners are attached and
        // removed each time.
        buttonSoftReset = new TextButton("Soft reset", skin);
        buttonHardReset = new TextButton("Hard reset", skin);
        buttonLoadBackup = new TextButton("Load backup save", skin);
        camera = new OrthographicCamera();
        // Sized to the virtual resolution, so batch drawing uses the same coordinates as the stage
        // viewport and the touch mapping in checkInput.
        camera.setToOrtho(false, Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT);
        stage = new Stage(new StretchViewport(Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT)) {
            @Override
            public boolean keyUp(int keycode) {
                // Show sets catch-back-key, so the back key reaches the stage and returns to the
                // overview screen. Returning false leaves the event reported as unhandled.
                if (keycode == Input.Keys.BACK) {
                    ((Game)Gdx.app.getApplicationListener()).setScreen(technocracy.getOverviewScreen());
                }
                return false;
            }
        };
        contentTable = new Table();

        //Layout choice:
        buttons.add(new DelayedActionRectangularButton(240, LAYOUTBUTTONSY, LAYOUTBUTTONSSIZE, LAYOUTBUTTONSSIZE, "ui/layoutchoice0.png") {
            @Override
            public void onClick() {
                // The click is not applied here. Deferring it lets the selected texture be drawn
                // for at least one frame before the next checkInput applies it.
                setTexture("ui/layoutchoiceselected0.png");
                executeDelayedAction = true;
            }

            @Override
            public void onClickDelayedAction() {
                // Stores the choice, restores the plain texture and clears the flag, so this runs
                // once per click. This screen's own skin and textures were fixed in the
                // constructor and are not changed here.
                game.getGameData().setLayoutChoice(0);
                setTexture("ui/layoutchoice0.png");
                executeDelayedAction = false;
            }
        });
        buttons.add(new DelayedActionRectangularButton(315, LAYOUTBUTTONSY, LAYOUTBUTTONSSIZE, LAYOUTBUTTONSSIZE, "ui/layoutchoice1.png") {
            @Override
            public void onClick() {
                setTexture("ui/layoutchoiceselected1.png");
                executeDelayedAction = true;
            }

            @Override
            public void onClickDelayedAction() {
                game.getGameData().setLayoutChoice(1);
                setTexture("ui/layoutchoice1.png");
                executeDelayedAction = false;
            }
        });

    }

    @Override
    public void render(float delta) {
        // Runs before drawing, so pending actions and new touches show up in this frame's draw.
        checkInput();

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The game data keeps advancing while the options screen is open.
        technocracy.getGameData().update(delta);

        camera.update();
        technocracy.batch.setProjectionMatrix(camera.combined);
        technocracy.batch.begin();
        //Draw background:
        technocracy.batch.draw(backgroundTexture, 0, 0);
        //Draw title:
        technocracy.batch.draw(titleTexture, 240 - titleTexture.getWidth() / 2, Technocracy.SCREENHEIGHT - titleTexture.getHeight() - 20);
        // Raised by half the font's line height relative to the layout-button row.
        technocracy.font.draw(technocracy.batch, "Choose a layout: ", 50, LAYOUTBUTTONSY + technocracy.font.getLineHeight()/2 );


        for (AbstractButton currentButton : buttons) {
            currentButton.draw(technocracy.batch);
        }

        // The batch is ended before stage.draw, because the Stage draws with its own batch.
        technocracy.batch.end();
        stage.act();
        stage.draw();

        technocracy.batch.begin();
        technocracy.batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Uses the current window size rather than the parameters, and true centres the viewport
        // camera.
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    @Override
    public void show() {
        Gdx.input.setCatchBackKey(true);
        // The game owns this table, so it is cleared and refilled with the main-menu buttons.
        // Adding it to this stage detaches it from any previous parent group.
        technocracy.getTable().clearChildren();
        technocracy.getMainMenuButtons().show(technocracy.getTable());
        technocracy.getTable().setFillParent(true);
        stage.addActor(technocracy.getTable());

        // Adds fresh click listeners every time the screen is shown.
        displayButtons();
        contentTable.setFillParent(true);
        stage.addActor(contentTable);

        // Only stage actors receive events through this processor. The layout buttons are handled
        // by polling in render.
        Gdx.input.setInputProcessor(stage);
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    private void displayButtons() {
        // Clearing first keeps repeated show calls from stacking duplicate rows.
        contentTable.clearChildren();
        contentTable.padTop(40);

        buttonSoftReset.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getSoftResetVerificationScreen());
            }
        });
        buttonHardReset.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getHardResetVerificationScreen());
            }
        });
        buttonLoadBackup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Loads the backup before switching, so the overview screen shows the restored
                // data.
                technocracy.getGameData().loadBackup();
                ((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getOverviewScreen());
            }
        });

        // Rows from top to bottom are soft reset, load backup and hard reset. Each is 400 by 50
        // with 20 units below it.
        contentTable.add(buttonSoftReset).size(OPTIONS_BUTTON_WIDTH, OPTIONS_BUTTON_HEIGHT).padBottom(20).padLeft(10).row();
        contentTable.add(buttonLoadBackup).size(OPTIONS_BUTTON_WIDTH, OPTIONS_BUTTON_HEIGHT).padBottom(20).padLeft(10).row();
        contentTable.add(buttonHardReset).size(OPTIONS_BUTTON_WIDTH, OPTIONS_BUTTON_HEIGHT).padBottom(20).padLeft(10).row();
        contentTable.padBottom(100);
    }

    private void checkInput() {
        for (DelayedActionAbstractButton currentButton : buttons) {
            if(currentButton.executeDelayedAction) currentButton.onClickDelayedAction();
        }
        // Checks up to 10 pointers, and only while Utils.minimumClickTimePassed() returns true.
        for (int i = 0; i < 10; i++) {
            if (Gdx.input.isTouched(i) && Utils.minimumClickTimePassed()) {
                // Maps window pixels to virtual units. For example, x 480 on a 960-wide window
                // becomes half of SCREENWIDTH. Y is flipped because input counts from the top, so
                // y 0 maps to SCREENHEIGHT.
                double screenSizeIndependentXInput = ((double) Gdx.input.getX(i) / Gdx.graphics.getWidth()) * Technocracy.SCREENWIDTH;
                double screenSizeIndependentYInput = ((double) (Gdx.graphics.getHeight() - Gdx.input.getY(i)) / Gdx.graphics.getHeight()) * Technocracy.SCREENHEIGHT;

                // Every button whose area contains the point gets onClick, even if areas overlap.
                for (DelayedActionAbstractButton currentButton : buttons) {
                    if (currentButton.isClicked(screenSizeIndependentXInput, screenSizeIndependentYInput)) {
                        currentButton.onClick();
                    }
                }
            }
        }
    }

    public void turnOffTutorials() {

    }

    @Override
    public void hide() {
        // clearListeners also removes the TextButton's built-in ClickListener, which tracks its
        // pressed and over state. Re-adding it leaves only that listener, so the next show does
        // not stack navigation listeners.
        buttonSoftReset.clearListeners();
        buttonSoftReset.addListener(buttonSoftReset.getClickListener());
        buttonHardReset.clearListeners();
        buttonHardReset.addListener(buttonHardReset.getClickListener());
        buttonLoadBackup.clearListeners();
        buttonLoadBackup.addListener(buttonLoadBackup.getClickListener());
    }

    @Override
    public void pause() {
        // Pausing and resuming are delegated to the game object.
        technocracy.onPauseAction();
    }

    @Override
    public void resume() {
        technocracy.onResumeAction();
    }

    @Override
    public void dispose() {
        // The buttons are disposed in reverse list order, and the textures created in the
        // constructor are released here.
        stage.dispose();
        skin.dispose();
        for (int i = buttons.size() - 1; i >= 0; i--) buttons.get(i).dispose();
        backgroundTexture.dispose();
        titleTexture.dispose();
        shoppingCartTexture.dispose();
    }

    /**
     * Rebuilds the listeners and table contents. hide must come first, or show would add a second
     * set of listeners.
     */
    public void reload() {
        hide();
        show();
    }

    public int getTutorialStage() {
        return tutorialStage;
    }

    public void setTutorialStage(int tutorialStage) {
        this.tutorialStage = tutorialStage;
    }
}
