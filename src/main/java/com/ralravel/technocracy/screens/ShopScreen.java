/*
 * Shows the in-app purchase menu: a Remove Ads button and, when the game object allows it, a
 * Restore Purchases button, laid out under the shared main-menu button table. The constructor
 * picks the skin and artwork from the saved layout choice and builds the stage. show() rebuilds
 * both tables, wires click listeners and makes the stage the input processor, and hide() strips
 * those listeners so the next show() does not stack a second copy. Each frame render() advances
 * the game simulation, paints background and title with the game's sprite batch, draws the stage,
 * then overlays two cart icons on the Remove Ads button.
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

public class ShopScreen implements Screen {
    private final Technocracy technocracy;
    private final int LAYOUTBUTTONSY = 420;
    private final int OPTIONS_BUTTON_WIDTH = 400;
    private final int OPTIONS_BUTTON_HEIGHT = 50;
    private final int LAYOUTBUTTONSSIZE = 50;

    private Texture backgroundTexture;
    private Texture titleTexture;
    private OrthographicCamera camera;
    private TextButton buttonIAPRemoveAds;
    private TextButton buttonIAPRestorePurchases;

    private Stage stage;
    private Table contentTable;
    private Skin skin;


    private Texture shoppingCartTexture;

    /**
     * Starts at 1 and is only read and written through the two accessors at the end of the class;
     * nothing else here uses it.
     */
    private int tutorialStage = 1;

    public ShopScreen(Technocracy game) {
        technocracy = game;

        // Layout 0 and layout 1 share the same skin JSON but load different atlases and artwork,
        // so the button images follow the chosen theme.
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

        shoppingCartTexture = new Texture("shopping cart.png");

        // The buttons are created once and kept for the screen's life; only their listeners and
        // their place in the table are redone on each show().
        buttonIAPRemoveAds = new TextButton("Remove Ads", skin);
        buttonIAPRestorePurchases = new TextButton("Restore Purchases", skin);

        camera = new OrthographicCamera();
        // The camera and the stage's viewport both span SCREENWIDTH by SCREENHEIGHT world units,
        // so button coordinates read from the stage can be used directly when drawing with the
        // batch.
        camera.setToOrtho(false, Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT);

        stage = new Stage(new StretchViewport(Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT)) {
            // The back key returns to the overview screen; it only reaches this method because
            // show() asks the platform to catch it.
            public boolean keyUp(int keyCode) {
                if (keyCode == Input.Keys.BACK) {
                    ((Game)Gdx.app.getApplicationListener()).setScreen(technocracy.getOverviewScreen());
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

        // Game data keeps advancing while the shop is open, because it is updated every frame
        // here.
        technocracy.getGameData().update(deltaTime);

        camera.update();
        technocracy.batch.setProjectionMatrix(camera.combined);

        technocracy.batch.begin();
        technocracy.batch.draw(backgroundTexture, 0, 0);
        // The title is centered on x = 240 and its top sits 20 units below the top edge; for
        // example a 300-wide title starts at x = 90.
        technocracy.batch.draw(titleTexture, 240 - (titleTexture.getWidth() / 2),
                Technocracy.SCREENHEIGHT - titleTexture.getHeight() - 20);
        technocracy.batch.end();

        // The stage is drawn after the background batch ends and before the icons, so buttons
        // cover the background and the icons cover the buttons.
        stage.act();
        stage.draw();

        technocracy.batch.begin();

        // Both icons sit 8 units above the button's bottom edge: one 40 units in from its left
        // side, the other mirrored 35 units in from its right side using the 400-unit button
        // width. Button x and y are relative to contentTable, which fills the stage from its
        // origin, so they equal stage coordinates.
        technocracy.batch.draw(shoppingCartTexture,
                buttonIAPRemoveAds.getX() + 40, buttonIAPRemoveAds.getY() + 8);

        technocracy.batch.draw(shoppingCartTexture,
                buttonIAPRemoveAds.getX() + OPTIONS_BUTTON_WIDTH - shoppingCartTexture.getWidth() - 35,
                buttonIAPRemoveAds.getY() + 8);

        technocracy.batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // The passed width and height are ignored in favour of the current size from Gdx.graphics;
        // true recenters the camera on the world.
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    @Override
    public void show() {
        // Catching the back key makes the platform deliver it to the stage's keyUp instead of
        // leaving the app.
        Gdx.input.setCatchBackKey(true);

        //Show the main menu buttons
        technocracy.getTable().clearChildren();
        technocracy.getMainMenuButtons().show(technocracy.getTable());
        technocracy.getTable().setFillParent(true);
        stage.addActor(technocracy.getTable());

        displayButtons();
        contentTable.setFillParent(true);
        stage.addActor(contentTable);

        // Input goes to this stage while the screen is shown; the viewport update repeats resize()
        // so the layout matches the current window even when no resize event arrives.
        Gdx.input.setInputProcessor(stage);
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    private void displayButtons() {
        contentTable.clearChildren();

        contentTable.padTop(40);

        // A new listener is attached on every call; hide() removes it again, and without that a
        // second show() would make one click call iapRemoveAds twice.
        buttonIAPRemoveAds.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                technocracy.iapRemoveAds();
            }
        });

        // The restore button is both wired and placed only when the game reports it should be
        // shown; this check and the one below must give the same answer.
        if (technocracy.showRestorePurchasesButton()) {
            buttonIAPRestorePurchases.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    technocracy.restoreInAppPurchases();
                }
            });
        }

        contentTable.add(buttonIAPRemoveAds)
                .size(OPTIONS_BUTTON_WIDTH, OPTIONS_BUTTON_HEIGHT).padBottom(20).padLeft(10).row();

        if (technocracy.showRestorePurchasesButton()) {
            contentTable.add(buttonIAPRestorePurchases)
                    .size(OPTIONS_BUTTON_WIDTH, OPTIONS_BUTTON_HEIGHT).padBottom(20).padLeft(10).row();

            // The bottom padding makes up for the missing row: 130 - 60 = 70, which is the 50-unit
            // button height plus its 20-unit bottom pad. Because the table centers its rows, the
            // Remove Ads button then stays at the same height whether or not the restore button is
            // present.
            contentTable.padBottom(60);
        } else {
            contentTable.padBottom(130);
        }
    }

    public void turnOffTutorials() {

    }


    @Override
    public void hide() {
        // clearListeners also removes the button's own ClickListener, which drives its pressed and
        // hover look, so that one is added back right away; only the listeners from displayButtons
        // stay removed.
        buttonIAPRemoveAds.clearListeners();
        buttonIAPRemoveAds.addListener(buttonIAPRemoveAds.getClickListener());
        buttonIAPRestorePurchases.clearListeners();
        buttonIAPRestorePurchases.addListener(buttonIAPRestorePurchases.getClickListener());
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

        shoppingCartTexture.dispose();
    }


    public void reload() {
        // Running hide() then show() drops the old click listeners and rebuilds both tables, so a
        // changed restore-button setting takes effect without leaving the screen.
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
