/*
 * Shows the government screen, where the player picks one of seven goods as the government focus
 * and sees how much of the population works as civil servants. The constructor picks a skin and
 * textures by layout choice, builds a stage with the shared menu table, and creates seven square
 * buttons. Each frame, render first polls raw touches in checkInput and passes them to the
 * buttons, then advances the game data, draws text and buttons with the shared batch, and draws
 * the stage last. A click stores the chosen goods in the game data and re-skins every button, so
 * the focus stored there decides which button looks selected.
 */
package com.ralravel.technocracy.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralravel.technocracy.Employment;
import com.ralravel.technocracy.Technocracy;
import com.ralravel.technocracy.utils.AbstractButton;
import com.ralravel.technocracy.utils.GoodsEnum;
import com.ralravel.technocracy.utils.RectangularGoodsButton;
import com.ralravel.technocracy.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GovernmentScreen implements Screen{

	private final Technocracy technocracy;
	
	/**
	 * Holds the seven focus buttons in the order land, food, resources, houses, money, science,
	 * military. Drawing, hit testing, texture refresh and disposal all walk this one list.
	 */
	List<RectangularGoodsButton>buttons = new ArrayList<RectangularGoodsButton>();
	 
	/**
	 * Width and height of each focus button in world units, so each button spans 20 units on every
	 * side of its centre.
	 */
	private final int SIMPLE_CHOICE_BUTTON_SIZE = 40;
	
	/**
	 * Icons drawn at 16x16 over the focus buttons; they load when the screen object is created and
	 * are released in dispose.
	 */
	private Texture landTexture = new Texture("binoculars16x16.png");
	private Texture foodTexture = new Texture("meat16x16.png");
	private Texture resourcesTexture = new Texture("axe16x16.png");
	private Texture houseTexture = new Texture("house16x16.png");
	
	private Texture moneyTexture = new Texture("coin16x16.png");
	private Texture scienceTexture = new Texture("erlenmeyer16x16.png");
	private Texture militaryTexture = new Texture("sword16x16.png");

	
	/**
	 * Only read and written through the accessors at the end of the class.
	 */
	private int tutorialStage = 1;
	
    private OrthographicCamera camera;
    private Stage stage;
    private Table contentTable;

    private Skin skin;
    private Texture backgroundTexture;
    private Texture titleTexture;

    public GovernmentScreen(final Technocracy game) {
    	technocracy = game;
        // Only layout choices 0 and 1 assign the skin, background and title; any other value
        // leaves all three null.
        switch(technocracy.getGameData().getLayoutChoice()){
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
        // With no skin or textures here, later render and dispose calls reach null fields.
        default:
        	break;
        }

    	camera = new OrthographicCamera();
        camera.setToOrtho(false, Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT);

        // A StretchViewport scales the fixed SCREENWIDTH x SCREENHEIGHT world to fill the window,
        // ignoring aspect ratio.
        stage = new Stage(new StretchViewport(Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT)) {
        	@Override
        	public boolean keyUp(int keycode) {
        		if (keycode == Keys.BACK) {
        			((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getOverviewScreen());
        		}
    			// Returning false leaves the key event unhandled even after a Back press has
    			// switched screens.
    			return false;
        	}
        };
        contentTable = new Table();
        
        // The buttons' centres run from x=165 to x=435 in steps of 45 on the row y=662.
        int buttonX = 165, buttonY = 662;
        // Every button starts with the unselected layout-0 image; show calls
        // setCorrectSelectedGovernmentFocusTexture, which swaps in the right image for the current
        // layout and focus.
        buttons.add(new RectangularGoodsButton(GoodsEnum.land, buttonX, buttonY, SIMPLE_CHOICE_BUTTON_SIZE, SIMPLE_CHOICE_BUTTON_SIZE, "ui/layoutchoice0.png"){
			@Override
			public void onClick() {
				// Stores this button's goods as the new focus, then refreshes all seven button
				// images so that only the newly chosen one is drawn as selected.
				technocracy.getGameData().setGovernmentFocus(this.getGoods());
				setCorrectSelectedGovernmentFocusTexture();
			}
			
			@Override
    		public void draw(SpriteBatch batch) {
				// x and y are the button centre, so the background is shifted by half its size and
				// the 16x16 icon by 8 to sit centred on it.
				batch.draw(this.texture, x - width/2, y - height/2, width, height);
				batch.draw(landTexture, x - 8, y - 8, 16, 16);
    		}
		});
        // A 45 step with 40-wide buttons leaves a 5-unit gap between neighbours.
        buttonX += 45;
        buttons.add(new RectangularGoodsButton(GoodsEnum.food, buttonX, buttonY, SIMPLE_CHOICE_BUTTON_SIZE, SIMPLE_CHOICE_BUTTON_SIZE, "ui/layoutchoice0.png"){
			@Override
			public void onClick() {
				technocracy.getGameData().setGovernmentFocus(this.getGoods());
				setCorrectSelectedGovernmentFocusTexture();
			}
			
			@Override
    		public void draw(SpriteBatch batch) {
				batch.draw(this.texture, x - width/2, y - height/2, width, height);
				batch.draw(foodTexture, x - 8, y - 8, 16, 16);
    		}
		});
        buttonX += 45;
        buttons.add(new RectangularGoodsButton(GoodsEnum.resources, buttonX, buttonY, SIMPLE_CHOICE_BUTTON_SIZE, SIMPLE_CHOICE_BUTTON_SIZE, "ui/layoutchoice0.png"){
			@Override
			public void onClick() {
				technocracy.getGameData().setGovernmentFocus(this.getGoods());
				setCorrectSelectedGovernmentFocusTexture();
			}
			
			@Override
    		public void draw(SpriteBatch batch) {
				batch.draw(this.texture, x - width/2, y - height/2, width, height);
				batch.draw(resourcesTexture, x - 8, y - 8, 16, 16);
    		}
		});
        buttonX += 45;
        buttons.add(new RectangularGoodsButton(GoodsEnum.houses, buttonX, buttonY, SIMPLE_CHOICE_BUTTON_SIZE, SIMPLE_CHOICE_BUTTON_SIZE, "ui/layoutchoice0.png"){
			@Override
			public void onClick() {
				technocracy.getGameData().setGovernmentFocus(this.getGoods());
				setCorrectSelectedGovernmentFocusTexture();
			}
			
			@Override
    		public void draw(SpriteBatch batch) {
				batch.draw(this.texture, x - width/2, y - height/2, width, height);
				batch.draw(houseTexture, x - 8, y - 8, 16, 16);
    		}
		});
        buttonX += 45;
        buttons.add(new RectangularGoodsButton(GoodsEnum.money, buttonX, buttonY, SIMPLE_CHOICE_BUTTON_SIZE, SIMPLE_CHOICE_BUTTON_SIZE, "ui/layoutchoice0.png"){
			@Override
			public void onClick() {
				technocracy.getGameData().setGovernmentFocus(this.getGoods());
				setCorrectSelectedGovernmentFocusTexture();
			}
			
			@Override
    		public void draw(SpriteBatch batch) {
				batch.draw(this.texture, x - width/2, y - height/2, width, height);
				batch.draw(moneyTexture, x - 8, y - 8, 16, 16);
    		}
		});
        buttonX += 45;
        buttons.add(new RectangularGoodsButton(GoodsEnum.science, buttonX, buttonY, SIMPLE_CHOICE_BUTTON_SIZE, SIMPLE_CHOICE_BUTTON_SIZE, "ui/layoutchoice0.png"){
			@Override
			public void onClick() {
				technocracy.getGameData().setGovernmentFocus(this.getGoods());
				setCorrectSelectedGovernmentFocusTexture();
			}
			
			@Override
    		public void draw(SpriteBatch batch) {
				batch.draw(this.texture, x - width/2, y - height/2, width, height);
				batch.draw(scienceTexture, x - 8, y - 8, 16, 16);
    		}
		});
        buttonX += 45;
        buttons.add(new RectangularGoodsButton(GoodsEnum.military, buttonX, buttonY, SIMPLE_CHOICE_BUTTON_SIZE, SIMPLE_CHOICE_BUTTON_SIZE, "ui/layoutchoice0.png"){
			@Override
			public void onClick() {
				technocracy.getGameData().setGovernmentFocus(this.getGoods());
				setCorrectSelectedGovernmentFocusTexture();
			}
			
			@Override
    		public void draw(SpriteBatch batch) {
				batch.draw(this.texture, x - width/2, y - height/2, width, height);
				batch.draw(militaryTexture, x - 8, y - 8, 16, 16);
    		}
		});
	}

    @Override
    public void render(float delta) {
        // Touches are handled before anything is drawn, so a focus change shows up in this same
        // frame.
        checkInput();

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The game data keeps advancing by delta while this screen is open.
        technocracy.getGameData().update(delta);
        
        camera.update();

        technocracy.batch.setProjectionMatrix(camera.combined);
        technocracy.batch.begin();
        technocracy.batch.draw(backgroundTexture, 0, 0);
        // Centres the title horizontally on x=240 and places its top 20 units below the top of the
        // world.
        technocracy.batch.draw(titleTexture, 240 - titleTexture.getWidth() / 2, Technocracy.SCREENHEIGHT - titleTexture.getHeight() - 20);
        
        int textlocation = 700, textxlocation = 40, linesize = 16;
        
        // Civil-servant share as a percentage: 100 times allocated population divided by total
        // population.
        technocracy.font.draw(technocracy.batch, "Population employed as " + technocracy.getGameData().getEmployment(Employment.Job.CivilServant).getJobDescription() + " : " + Utils.doubleToStringConverter(100.0*technocracy.getGameData().getEmployment(Employment.Job.CivilServant).getAllocatedPopulation()/technocracy.getGameData().getPopulation()) + "%", textxlocation, textlocation);
        textlocation -= linesize;
        textlocation -= linesize;
        
        technocracy.font.draw(technocracy.batch, "Current focus: ", textxlocation, textlocation);
        textlocation -= linesize;
        textlocation -= linesize;
        
        // The bonus string is built twice, once for this test and again for the text; an empty
        // result selects the "no bonus" line instead.
        if("".equals(technocracy.getGameData().getEmployment(Employment.Job.CivilServant).getCivilServantsBonus(technocracy.getGameData()).subtractFromPositives(1f).multiplyPositives(100f).positiveValuesToStringWithoutDescription())){
        	technocracy.font.draw(technocracy.batch, technocracy.getGameData().getEmployment(Employment.Job.CivilServant).getJobDescription() + " currently do not give any bonusses", textxlocation, textlocation);
        	textlocation -= linesize;
        }
        else{
        	technocracy.font.draw(technocracy.batch, technocracy.getGameData().getEmployment(Employment.Job.CivilServant).getJobDescription() + " currently give " + technocracy.getGameData().getEmployment(Employment.Job.CivilServant).getCivilServantsBonus(technocracy.getGameData()).subtractFromPositives(1f).multiplyPositives(100f).positiveValuesToStringWithoutDescription() + "% more " + technocracy.getGameData().getEmployment(Employment.Job.CivilServant).getCivilServantsBonus(technocracy.getGameData()).positiveValuesToStringOnlyDescription(), textxlocation, textlocation);
        	textlocation -= linesize;
        }
        
        
        // Buttons are drawn within the same batch as the text, after the background, so they
        // appear on top of it.
        for(AbstractButton currentButton: buttons){
        	currentButton.draw(technocracy.batch);
        }

        // The batch has to be ended before the stage draws, since the stage renders with its own
        // batch.
        technocracy.batch.end();

        stage.act();
        stage.draw();

        technocracy.batch.begin();
        technocracy.batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Uses the current window size rather than the arguments and re-centres the camera on the
        // world.
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }
    
    /**
     * Re-skins every focus button so that only the one whose goods equal the stored focus uses the
     * selected image; each layout has its own pair of images.
     */
    private void setCorrectSelectedGovernmentFocusTexture(){
    	switch(technocracy.getGameData().getLayoutChoice()){
    	case 0:
    		// Each button is given a texture in turn, so the order of the walk does not change the
    		// result.
    		for(int i = buttons.size()-1; i >= 0; i--){
            	if(technocracy.getGameData().getGovernmentFocus() == buttons.get(i).getGoods())
            		buttons.get(i).setTexture("ui/layoutchoiceselected0.png");
            	else
            		buttons.get(i).setTexture("ui/layoutchoice0.png");
			}
        	break;
    	case 1:
    		for(int i = buttons.size()-1; i >= 0; i--){
            	if(technocracy.getGameData().getGovernmentFocus() == buttons.get(i).getGoods())
            		buttons.get(i).setTexture("ui/layoutchoiceselected1.png");
            	else
            		buttons.get(i).setTexture("ui/layoutchoice1.png");
			}
        	break;
    	// For an unknown layout it only logs and leaves the button images unchanged.
    	default:
    		System.out.println("unknown layout in Governmentscreen!");
    		break;
    	}
    }

    @Override
    public void show() {
    	// Refreshing the images here makes the selection match the stored focus and the layout
    	// each time the screen is shown.
    	setCorrectSelectedGovernmentFocusTexture();
    	
        Gdx.input.setCatchBackKey(true);

        // The shared menu table is rebuilt and attached to this stage, which takes it away from
        // any other stage it sat on before.
        technocracy.getTable().clearChildren();
        technocracy.getMainMenuButtons().show(technocracy.getTable());
        technocracy.getTable().setFillParent(true);
		stage.addActor(technocracy.getTable());
		
		displayButtons();
		contentTable.setFillParent(true);
        stage.addActor(contentTable);
        
        // The stage receives keys such as Back, while the focus buttons are hit-tested separately
        // by polling in checkInput.
        Gdx.input.setInputProcessor(stage);

        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }
    
    /**
     * Clears the content table and sets its top and bottom padding; no actors are added to it
     * here.
     */
    private void displayButtons(){
        contentTable.clearChildren();
        contentTable.padTop(40);
        contentTable.padBottom(100);
    }

    private void checkInput() {
    	// Checks up to ten touch pointers each frame; a pointer only counts when
    	// Utils.minimumClickTimePassed allows it.
    	for (int i = 0; i < 10; i++) {
    		if (Gdx.input.isTouched(i) && Utils.minimumClickTimePassed()) {
                //normalize the input for screen independent result:
                double screenSizeIndependentXInput = ((double)Gdx.input.getX(i) / Gdx.graphics.getWidth()) * Technocracy.SCREENWIDTH;
                // Flips Y because touch Y grows downward from the top; for example, a touch at
                // window y=0 maps to world y=SCREENHEIGHT.
                double screenSizeIndependentYInput = (((double)(Gdx.graphics.getHeight() - Gdx.input.getY(i)) / Gdx.graphics.getHeight()) * Technocracy.SCREENHEIGHT);

                // Every button is tested, so overlapping buttons would all receive the click.
                for(AbstractButton currentButton: buttons){
	                if(currentButton.isClicked(screenSizeIndependentXInput, screenSizeIndependentYInput)){
	                	currentButton.onClick();
	                }
                }
    		}
    	}
    }
    
    /**
     * Does nothing; it returns right away.
     */
    public void turnOffTutorials(){
    	return;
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
        // Releases the stage, skin, every button and every texture this screen created; the shared
        // batch, font and table stay untouched.
        stage.dispose();
        skin.dispose();
        for(int i = buttons.size()-1; i >= 0; i--)
        	buttons.get(i).dispose();
        landTexture.dispose();
        foodTexture.dispose();
        resourcesTexture.dispose();
        houseTexture.dispose();
        moneyTexture.dispose();
        scienceTexture.dispose();
        militaryTexture.dispose();
        backgroundTexture.dispose();
        titleTexture.dispose();
    }
    
    /**
     * Runs hide and then show again, which rebuilds the tables on the stage and re-applies the
     * button images.
     */
    public void reload(){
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
