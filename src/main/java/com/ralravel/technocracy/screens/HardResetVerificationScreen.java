/*
 * Asks the player to confirm a hard reset with Yes and No buttons under a block of warning text.
 * The constructor loads a skin and title for the current layout and builds both buttons from that
 * skin. show attaches the shared menu table and a content table holding the buttons, then adds
 * fresh click listeners; hide strips those listeners again so they do not pile up across visits.
 * Yes marks the game data as reset, resets it and goes to the overview screen, while No or the
 * Back key returns to the options screen.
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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralravel.technocracy.Technocracy;

public class HardResetVerificationScreen implements Screen{

	private final Technocracy technocracy;
	
	/**
	 * Created once in the constructor; their click actions are attached in displayButtons and
	 * removed in hide.
	 */
	private TextButton buttonConfirmHardReset;
	private TextButton buttonCancelHardReset;

	
    private OrthographicCamera camera;
    private Stage stage;
    private Table contentTable;

    private Skin skin;
    private Texture backgroundTexture;
    private Texture titleTexture;

    public HardResetVerificationScreen(final Technocracy game) {
    	technocracy = game;
        // Both layouts use the same red background and differ only in atlas and title image; any
        // other value leaves the skin and textures null.
        switch(technocracy.getGameData().getLayoutChoice()){
        case 0:
        	skin = new Skin(Gdx.files.internal("skins/menuSkin.json"), new TextureAtlas(Gdx.files.internal("skins/menuSkin.pack")));
        	backgroundTexture = new Texture("background-red.png");
        	titleTexture = new Texture("technocracy-title.png");
        	break;
        case 1:
        	skin = new Skin(Gdx.files.internal("skins/menuSkin.json"), new TextureAtlas(Gdx.files.internal("skins/menuSkin-layout1.pack")));
        	backgroundTexture = new Texture("background-red.png");
        	titleTexture = new Texture("technocracy-title-layout1.png");
        	break;
        default:
        	break;
        }

        // The buttons have to be built after the switch, because they depend on the skin it
        // assigns.
        buttonConfirmHardReset = new TextButton("Yes", skin);
		buttonCancelHardReset = new TextButton("No", skin);
    	camera = new OrthographicCamera();
        camera.setToOrtho(false, Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT);

        // Back leads to the options screen, matching the No button.
        stage = new Stage(new StretchViewport(Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT)) {
        	@Override
        	public boolean keyUp(int keycode) {
        		if (keycode == Keys.BACK) {
        			((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getOptionsScreen());
        		}
    			return false;
        	}
        };
        contentTable = new Table();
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
        technocracy.batch.draw(titleTexture, 240 - titleTexture.getWidth() / 2, Technocracy.SCREENHEIGHT - titleTexture.getHeight() - 20);
        
        // Warning lines are written downward from y=600, one every 16 units.
        int textlocation = 600, textxlocation = 40, linesize = 16;
        
        technocracy.font.draw(technocracy.batch, "Warning!", textxlocation, textlocation);
        textlocation -= linesize;
        
        technocracy.font.draw(technocracy.batch, "Performing a hard reset will completely reset the game!", textxlocation, textlocation);
        textlocation -= linesize;
        
        technocracy.font.draw(technocracy.batch, "All of your progress will be lost and you will have to start", textxlocation, textlocation);
        textlocation -= linesize;
        
        technocracy.font.draw(technocracy.batch, "from scratch again.", textxlocation, textlocation);
        textlocation -= linesize;
        
        
        technocracy.font.draw(technocracy.batch, "Are you sure you want to do this?", textxlocation, textlocation);
        textlocation -= linesize;
        

        // Ending the batch here lets the stage draw with its own batch.
        technocracy.batch.end();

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
    
    private void displayButtons(){
        contentTable.clearChildren();
        contentTable.padBottom(60);
        
        // Listeners are added on every show; hide removes them, so each visit keeps just one
        // action per button.
        buttonConfirmHardReset.addListener(new ClickListener(){
        	@Override
        	public void clicked(InputEvent event, float x, float y){
    			// The reset flag is set before reset() runs, and the player then lands on the
    			// overview screen.
    			technocracy.getGameData().setPerformedReset(true);
    			technocracy.getGameData().reset();
    			((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getOverviewScreen());
        	}
        	});
        buttonCancelHardReset.addListener(new ClickListener(){
        	@Override
        	public void clicked(InputEvent event, float x, float y){
    			((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getOptionsScreen());
        	}
        	});
        
        // Each button fills a 400x50 cell on its own row, with 20 units of space below and 10 on
        // the left.
        int BUTTON_WIDTH = 400, BUTTON_HEIGHT = 50;
        
        contentTable.add(buttonConfirmHardReset).size(BUTTON_WIDTH, BUTTON_HEIGHT).padBottom(20).padLeft(10).row();
    	contentTable.add(buttonCancelHardReset).size(BUTTON_WIDTH, BUTTON_HEIGHT).padBottom(20).padLeft(10).row();
    	
    }
    
    public void turnOffTutorials(){
    	return;
    }

    @Override
    public void hide() {
        // clearListeners also drops each button's own ClickListener, which drives its pressed and
        // hover look, so that listener is put back at once.
        buttonConfirmHardReset.clearListeners();
        buttonConfirmHardReset.addListener(buttonConfirmHardReset.getClickListener());
        buttonCancelHardReset.clearListeners();
        buttonCancelHardReset.addListener(buttonCancelHardReset.getClickListener());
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
        // Releases only what this screen owns; the shared batch, font and table stay untouched.
        stage.dispose();
        skin.dispose();
        backgroundTexture.dispose();
        titleTexture.dispose();
    }
}
