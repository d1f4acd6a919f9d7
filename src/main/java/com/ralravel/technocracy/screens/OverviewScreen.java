/*
 * Renders the game's main overview screen: a text panel of population and goods figures, and an
 * animated scene whose pictures are chosen from each job's current level and allocated population
 * in the game data. Each render call first advances the game data by the frame time and adds that
 * time to one shared animation clock. It then draws the background, the scene2d stage holding the
 * shared menu table, the panel, the scene, the title and the tutorial overlay, in that order.
 * Moving figures keep their state in lazily built arrays and in trader fields that
 * determineTraderLocation updates just before drawTraders reads them. Textures are loaded when the
 * screen is built and released in dispose.
 */
package com.ralravel.technocracy.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralravel.technocracy.Employment;
import com.ralravel.technocracy.GameGoods;
import com.ralravel.technocracy.Technocracy;
import com.ralravel.technocracy.utils.MobileOverviewObject;
import com.ralravel.technocracy.utils.Utils;

/**
 * Implements the libGDX Screen callbacks. All drawing helpers below assume the shared sprite batch
 * has already been begun by render, and they read the game data fresh on every call, so nothing
 * here caches levels or counts between frames.
 */
public class OverviewScreen implements Screen {
    /**
     * When true, each level switch prints a console line when it falls into its default branch.
     * The default drawing in that branch happens whether this flag is set or not.
     */
    private boolean DEBUGMODE = false;

    /**
     * Every texture in these field initializers is created when the screen object is constructed.
     * Construction therefore needs a live OpenGL context, as libGDX textures do, and each texture
     * holds GPU memory until dispose releases it.
     */
    private Texture populationTexture = new Texture("person16x16.png");
    private Texture unemployedPopulationTexture = new Texture("red-person16x16.png");
    private Texture populationGrowthTexture = new Texture("green-person16x16.png");
    private Texture landTexture = new Texture("binoculars16x16.png");
    private Texture foodTexture = new Texture("meat16x16.png");
    private Texture resourcesTexture = new Texture("axe16x16.png");
    private Texture houseTexture = new Texture("house16x16.png");
    private Texture moneyTexture = new Texture("coin16x16.png");
    private Texture scienceTexture = new Texture("erlenmeyer16x16.png");
    private Texture militaryTexture = new Texture("sword16x16.png");
    private Texture sittingCavemanTexture = new Texture("overviewScene/population/caveman-small-sitting.png");
    private Texture fruitbushTexture = new Texture ("overviewScene/farmers/berrybush.png");
    private Texture fruitpicker1Texture = new Texture("overviewScene/farmers/fruitpicker1.png");
    private Texture fruitpicker2Texture = new Texture("overviewScene/farmers/fruitpicker2.png");
    private Texture standingCavemanTexture = new Texture ("overviewScene/caveman-standing-small.png");
    private Texture hunter1Texture = new Texture ("overviewScene/farmers/hunter1.png");
    private Texture hunter2Texture = new Texture("overviewScene/farmers/hunter2.png");
    private Texture bunnyTexture = new Texture("overviewScene/farmers/bunny.png");
    private Texture mammoth1Texture = new Texture ("overviewScene/farmers/mammoth.png");
    private Texture mammoth2Texture = new Texture ("overviewScene/farmers/mammoth2.png");
    private Texture farmlandTexture = new Texture ("overviewScene/farmers/farmland-small.png");
    private Texture farmlandWheatTexture = new Texture ("overviewScene/farmers/farmland-wheat-small.png");
    private Texture farmlandWheatHalfTexture = new Texture ("overviewScene/farmers/farmland-wheat-small-half.png");
    private Texture sheepRightTexture = new Texture ("overviewScene/farmers/sheep-right.png");
    private Texture sheepGrazingRightTexture = new Texture ("overviewScene/farmers/sheep-grazing-right.png");
    private Texture sheepLeftTexture = new Texture ("overviewScene/farmers/sheep-left.png");
    private Texture sheepGrazingLeftTexture = new Texture ("overviewScene/farmers/sheep-grazing-left.png");
    private Texture dogRightTexture = new Texture ("overviewScene/farmers/dog-standing-right.png");
    private Texture dogWalkingRightTexture = new Texture("overviewScene/farmers/dog-walking-right.png");
    private Texture dogLeftTexture = new Texture ("overviewScene/farmers/dog-standing.png");
    private Texture dogWalkingLeftTexture = new Texture ("overviewScene/farmers/dog-walking.png");
    private Texture dogSittingRightTexture = new Texture ("overviewScene/farmers/dog-sitting-right.png");
    private Texture dogSittingLeftTexture = new Texture ("overviewScene/farmers/dog-sitting.png");

    /**
     * Sheep figures, created on the first drawSheep call and then reused every frame, so each
     * sheep keeps its position and direction from one frame to the next.
     */
    private Array<MobileOverviewObject> sheepPositions;
    /**
     * Read only while the sheep array is first built. Changing it after that first build has no
     * effect, because the array is never rebuilt.
     */
    private int NUMBEROFSHEEP = 5;

    /**
     * Dog figures, built lazily and reused exactly like the sheep array, but with their own count.
     */
    private Array<MobileOverviewObject> dogPositions;
    private int NUMBEROFDOGS = 1;

    /**
     * Holds one walking figure per decimal digit of the rounded population. It is rebuilt, with
     * fresh random positions, whenever that digit count changes.
     */
    private Array<MobileOverviewObject> townsmenPositions;
    /**
     * Passed to the MobileOverviewObject constructor for each townsman. Sheep and dogs are built
     * with the no-argument constructor instead.
     */
    private final float TOWNSMENMOVEMENTSPEED = 0.1f;

    private Texture forestTexture = new Texture ("overviewScene/lumberjacks/forest.png");
    private Texture forestWithHutTexture = new Texture("overviewScene/lumberjacks/lumberjackhutforest.png");
    private Texture resourcepicker1Texture = new Texture ("overviewScene/lumberjacks/resourcepicker1.png");
    private Texture resourcepicker2Texture = new Texture ("overviewScene/lumberjacks/resourcepicker2.png");
    private Texture lumberjackSmallTreeTexture = new Texture("overviewScene/lumberjacks/lumberjack-small-tree.png");
    private Texture branchpicker1Texture = new Texture ("overviewScene/lumberjacks/branchpicker1.png");
    private Texture branchpicker2Texture = new Texture("overviewScene/lumberjacks/branchpicker2.png");
    private Texture woodcutter1Texture = new Texture("overviewScene/lumberjacks/woodcutter1.png");
    private Texture woodcutter2Texture = new Texture("overviewScene/lumberjacks/woodcutter2.png");
    private Texture woodcutter3Texture = new Texture ("overviewScene/lumberjacks/woodcutter3.png");
    private Texture lumberjacksSmallTreeTexture = new Texture ("overviewScene/lumberjacks/lumberjacks-small-tree.png");
    private Texture teamwoodcutter1Texture = new Texture("overviewScene/lumberjacks/teamwoodcutter1.png");
    private Texture teamwoodcutter2Texture = new Texture ("overviewScene/lumberjacks/teamwoodcutter2.png");
    private Texture teamwoodcutter3Texture = new Texture ("overviewScene/lumberjacks/teamwoodcutter3.png");
    private Texture lumberjackTreeTexture = new Texture ("overviewScene/lumberjacks/lumberjack+tree.png");
    private Texture choppingLumberjack1Texture = new Texture ("overviewScene/lumberjacks/choppinglumberjack1.png");
    private Texture choppingLumberjack2Texture = new Texture ("overviewScene/lumberjacks/choppinglumberjack2.png");
    private Texture choppingLumberjack3Texture = new Texture ("overviewScene/lumberjacks/choppinglumberjack3.png");
    private Texture treeTexture = new Texture ("overviewScene/lumberjacks/tree.png");
    private Texture mineTexture = new Texture ("overviewScene/miners/cave.png");
    private Texture mineEyesTexture = new Texture ("overviewScene/miners/cave-eyes.png");
    private Texture mine2Texture = new Texture ("overviewScene/miners/cave+rocks.png");
    private Texture mineEyes2Texture = new Texture ("overviewScene/miners/cave+rocks-eyes.png");
    private Texture minerPickingUpRocks1 = new Texture ("overviewScene/miners/miner-picking-up-rock1.png");
    private Texture minerPickingUpRocks2 = new Texture ("overviewScene/miners/miner-picking-up-rock2.png");
    private Texture minerSortingRocks1 = new Texture ("overviewScene/miners/miner-sorting-rocks1.png");
    private Texture minerSortingRocks2 = new Texture ("overviewScene/miners/miner-sorting-rocks2.png");
    private Texture minerSortingRocks3 = new Texture ("overviewScene/miners/miner-sorting-rocks3.png");
    private Texture minerSortingRocks4 = new Texture ("overviewScene/miners/miner-sorting-rocks4.png");
    private Texture minerSortingRocks5 = new Texture ("overviewScene/miners/miner-sorting-rocks5.png");
    private Texture house1Texture = new Texture ("overviewScene/houses/tent1.png");
    private Texture house2Texture = new Texture ("overviewScene/houses/tent2.png");
    private Texture house3Texture = new Texture ("overviewScene/houses/tent3.png");
    private Texture house4Texture = new Texture ("overviewScene/houses/tent4.png");
    private Texture house5Texture = new Texture ("overviewScene/houses/tent5.png");
    private Texture house6Texture = new Texture ("overviewScene/houses/woodenhut.png");
    private Texture house10Texture = new Texture ("overviewScene/houses/wattlehut.png");
    private Texture house11Texture = new Texture ("overviewScene/houses/daubhut.png");
    private Texture house12Texture = new Texture ("overviewScene/houses/daubhut-smokehole.png");
    private Texture house13Texture = new Texture ("overviewScene/houses/standardizedbuilding-house.png");
    private Texture house14Texture = new Texture ("overviewScene/houses/brickhouse.png");
    private Texture house15Texture = new Texture ("overviewScene/houses/brickandmortarhouse.png");
    private Texture house16Texture = new Texture ("overviewScene/houses/roofedbrickandmortarhouse.png");
    private Texture house17Texture = new Texture ("overviewScene/houses/earlyromanhouse.png");
    private Texture house18Texture = new Texture ("overviewScene/houses/earlyromanhouse2.png");
    private Texture house19Texture = new Texture ("overviewScene/houses/romanhouse.png");
    private Texture house20Texture = new Texture ("overviewScene/houses/romanhouse2.png");
    private Texture emptyHouseSmokeTexture = new Texture("overviewScene/houses/housesmoke-empty.png");
    private Texture houseSmokeTexture1 = new Texture ("overviewScene/houses/housesmoke1.png");
    private Texture houseSmokeTexture2 = new Texture ("overviewScene/houses/housesmoke2.png");
    private Texture houseSmokeTexture3 = new Texture ("overviewScene/houses/housesmoke3.png");
    private Texture houseSmokeTexture4 = new Texture ("overviewScene/houses/housesmoke4.png");
    private Texture houseSmokeTexture5 = new Texture ("overviewScene/houses/housesmoke5.png");
    /**
     * Horizontal offset of the trader, in pixels, from the x passed to drawTraders. Each frame it
     * advances by traderTravelDirection times delta, so at the speed of 10 a 200-pixel route takes
     * 20 seconds one way.
     */
    private double traderLocation = 0;
    private int traderTravelSpeed = 10;
    /**
     * Signed velocity in pixels per second: +traderTravelSpeed when heading right and
     * -traderTravelSpeed when heading left. Starting at the positive value makes the trader set
     * off to the right from location 0.
     */
    private int traderTravelDirection = traderTravelSpeed;
    /**
     * Seconds left of a pause at a route end. While it is above zero, the location stays frozen
     * and the walking trader is not drawn.
     */
    private float traderDisappearTimer = 0f;
    private float traderDisappearTime = 5f;
    /**
     * Route length for the current trader level. It is reassigned on every determineTraderLocation
     * call: 200 up to level 9 and 440 above it.
     */
    private double traderMaximumTravelDistance;
    private Texture cavemanWalkingLeftTexture1 = new Texture("overviewScene/traders/caveman-walking-left1.png");
    private Texture cavemanWalkingLeftTexture2 = new Texture("overviewScene/traders/caveman-walking-left2.png");
    private Texture cavemanWalkingLeftTexture3 = new Texture("overviewScene/traders/caveman-walking-left3.png");
    private Texture cavemanWalkingRightTexture1 = new Texture("overviewScene/traders/caveman-walking-right1.png");
    private Texture cavemanWalkingRightTexture2 = new Texture("overviewScene/traders/caveman-walking-right2.png");
    private Texture cavemanWalkingRightTexture3 = new Texture("overviewScene/traders/caveman-walking-right3.png");
    private Texture draggingBagRightTexture = new Texture("overviewScene/traders/dragging-bag-right.png");
    private Texture draggingBagLeftTexture = new Texture("overviewScene/traders/dragging-bag-left.png");
    private Texture cavemanKnapsackWalkingLeftTexture1 = new Texture("overviewScene/traders/caveman-knapsack-walking-left1.png");
    private Texture cavemanKnapsackWalkingLeftTexture2 = new Texture("overviewScene/traders/caveman-knapsack-walking-left2.png");
    private Texture cavemanKnapsackWalkingLeftTexture3 = new Texture("overviewScene/traders/caveman-knapsack-walking-left3.png");
    private Texture cavemanKnapsackWalkingRightTexture1 = new Texture("overviewScene/traders/caveman-knapsack-walking-right1.png");
    private Texture cavemanKnapsackWalkingRightTexture2 = new Texture("overviewScene/traders/caveman-knapsack-walking-right2.png");
    private Texture cavemanKnapsackWalkingRightTexture3 = new Texture("overviewScene/traders/caveman-knapsack-walking-right3.png");
    private Texture roadPatchesTexture = new Texture("overviewScene/traders/road-patches.png");
    private Texture emptyRaftTexture = new Texture("overviewScene/traders/empty-raft.png");
    private Texture raftBackRopeTexture = new Texture("overviewScene/traders/raft-back-rope.png");
    private Texture raftFrontRopeTexture = new Texture("overviewScene/traders/raft-front-rope.png");
    private Texture cavemanRaftRightTexture1 = new Texture("overviewScene/traders/raft-right1.png");
    private Texture cavemanRaftRightTexture2 = new Texture("overviewScene/traders/raft-right2.png");
    private Texture cavemanRaftLeftTexture1 = new Texture("overviewScene/traders/raft-left1.png");
    private Texture cavemanRaftLeftTexture2 = new Texture("overviewScene/traders/raft-left2.png");
    private Texture leaderTexture = new Texture("overviewScene/civilservants/leader.png");
    private Texture elderGroupLeaderTexture = new Texture("overviewScene/civilservants/eldergroupleader.png");
    private Texture medicinemanTexture = new Texture("overviewScene/civilservants/medicineman.png");
    private Texture fireTexture1 = new Texture("overviewScene/scientists/campfire1m.png");
    private Texture fireTexture2 = new Texture("overviewScene/scientists/campfire2m.png");
    private Texture fireTexture3 = new Texture("overviewScene/scientists/campfire3m.png");
    private Texture stoneWheelTexture1 = new Texture("overviewScene/scientists/stonewheel1.png");
    private Texture stoneWheelTexture2 = new Texture("overviewScene/scientists/stonewheel2.png");
    private Texture stoneWheelTexture3 = new Texture("overviewScene/scientists/stonewheel3.png");
    private Texture stoneWheelTexture4 = new Texture("overviewScene/scientists/stonewheel4.png");
    private Texture stoneWheelTexture5 = new Texture("overviewScene/scientists/stonewheel5.png");
    private Texture stoneWheelTexture6 = new Texture("overviewScene/scientists/stonewheel6.png");
    private Texture stoneWheelTexture7 = new Texture("overviewScene/scientists/stonewheel7.png");
    private Texture stoneWheelTexture8 = new Texture("overviewScene/scientists/stonewheel8.png");
    private Texture stoneWheelTexture9 = new Texture("overviewScene/scientists/stonewheel9.png");
    private Texture stoneWheelTexture10 = new Texture("overviewScene/scientists/stonewheel10.png");
    private Texture stoneWheelTexture11 = new Texture("overviewScene/scientists/stonewheel11.png");
    private Texture stoneWheelTexture12 = new Texture("overviewScene/scientists/stonewheel12.png");
    private Texture singingCavemanTexture1 = new Texture("overviewScene/entertainers/caveman-singing1.png");
    private Texture singingCavemanTexture2 = new Texture("overviewScene/entertainers/caveman-singing2.png");
    private Texture singingCavemanTexture3 = new Texture("overviewScene/entertainers/caveman-singing3.png");
    private Texture singingCavemanTexture4 = new Texture("overviewScene/entertainers/caveman-singing4.png");
    private Texture audienceTexture = new Texture("overviewScene/entertainers/audience.png");
    private Texture sparringSoldiersTexture1 = new Texture("overviewScene/soldiers/sparringsoldiers1.png");
    private Texture sparringSoldiersTexture2 = new Texture("overviewScene/soldiers/sparringsoldiers2.png");
    private Texture sparringSoldiersTexture3 = new Texture("overviewScene/soldiers/sparringsoldiers3.png");
    private Texture sparringArmedSoldiersTexture1 = new Texture("overviewScene/soldiers/sparringarmedsoldiers1.png");
    private Texture sparringArmedSoldiersTexture2 = new Texture("overviewScene/soldiers/sparringarmedsoldiers2.png");
    private Texture sparringArmedSoldiersTexture3 = new Texture("overviewScene/soldiers/sparringarmedsoldiers3.png");

    /**
     * Shared clock, in seconds, for every Animation.getKeyFrame call. Because all figures read
     * this one value, animations with equal frame timing stay in step unless they are given a
     * desync offset.
     */
    private float animationTimer = 0f;
    private Texture overviewTutorialTexture = new Texture("tutorials/overviewtutorial.png");
    /**
     * A value of 1 shows the overview tutorial overlay and 0 hides it. hide resets it to 0 the
     * first time the screen is left.
     */
    private int tutorialStage = 1;

    /**
     * Game object that supplies the game data, the shared sprite batch and font, the menu table
     * and the other screens.
     */
    private final Technocracy technocracy;
    private OrthographicCamera camera;
    private Stage stage;
    
    private Animation<Texture> fruitpickerAnimation;
    private Animation<Texture> hunterAnimation;
    private Animation<Texture> mammothAnimation;
    private Animation<Texture> sheepRightAnimation;
    private Animation<Texture> sheepLeftAnimation;
    private Animation<Texture> dogRightAnimation;
    private Animation<Texture> dogLeftAnimation;
    private Animation<Texture> resourcepickerAnimation;
    private Animation<Texture> branchpickerAnimation;
    private Animation<Texture> woodcutterAnimation;
    private Animation<Texture> teamwoodcutterAnimation;
    private Animation<Texture> choppingLumberjackAnimation;
    private Animation<Texture> houseSmokeAnimation;
    private Animation<Texture> minerAnimation;
    private Animation<Texture> minerAnimation2;
    private Animation<Texture> minerPickingUpRocksAnimation;
    private Animation<Texture> minerSortingRocksAnimation;
    private Animation<Texture> cavemanWalkingLeftAnimation;
    private Animation<Texture> cavemanWalkingRightAnimation;
    private Animation<Texture> cavemanKnapsackWalkingLeftAnimation;
    private Animation<Texture> cavemanKnapsackWalkingRightAnimation;
    private Animation<Texture> cavemanRaftRightAnimation;
    private Animation<Texture> cavemanRaftLeftAnimation;
    private Animation<Texture> fireAnimation;
    private Animation<Texture> stoneWheelAnimation;
    private Animation<Texture> singingCavemanAnimation;
    private Animation<Texture> sparringSoldiersAnimation;
    private Animation<Texture> sparringArmedSoldiersAnimation;

    /**
     * These three textures depend on the layout choice, so the constructor loads them instead of a
     * field initializer.
     */
    private Texture backgroundTexture;
    private Texture titleTexture;
    private Texture societySceneBackgroundTexture;

    /**
     * Loads the layout-specific textures, builds the camera and stage, and assembles every
     * animation from the textures the field initializers already loaded. The field initializers
     * run before this body, so those textures exist when the Animation constructors receive them.
     */
    public OverviewScreen(Technocracy p_game) {
        technocracy = p_game;

        // Layout choice 0 and layout choice 1 each select a matching set of background, title and
        // scene-background textures.
        switch(technocracy.getGameData().getLayoutChoice()){
            case 0: {
                backgroundTexture = new Texture("background-wood.png");
                titleTexture = new Texture("technocracy-title.png");
                societySceneBackgroundTexture = new Texture("overviewScene/societyscenebackground.png");

                break;
            }
            case 1: {
                backgroundTexture = new Texture("background-green.png");
                titleTexture = new Texture("technocracy-title-layout1.png");
                societySceneBackgroundTexture = new Texture("overviewScene/societyscenebackground-layout1.png");
                break;
            }
        }

        //Setting up the view
        camera = new OrthographicCamera();
        // A y-up orthographic camera covering the game's fixed virtual resolution. render applies
        // its combined matrix to the shared sprite batch on every frame.
        camera.setToOrtho(false, Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT);
        // StretchViewport scales the same virtual size to any window, so stage coordinates never
        // depend on the device resolution. The anonymous subclass overrides keyUp so the menu
        // table and the back-key handling share one input processor.
        stage = new Stage(new StretchViewport(Technocracy.SCREENWIDTH, Technocracy.SCREENHEIGHT)) {
            @Override
            public boolean keyUp(int keycode) {
                // The Android BACK key arrives here only because show enables catching it. When it
                // does, the application switches to the splash screen held by the game object.
                if (keycode == Input.Keys.BACK)
                    ((Game)Gdx.app.getApplicationListener()).setScreen(technocracy.getSplashScreen());
                // Returning false leaves the key event unmarked as handled, whether or not it was
                // BACK.
                return false;
            }
        };

        // Each Animation takes a frame duration in seconds followed by its frames, and repeating a
        // frame holds that pose longer. Here five frames at 0.5 s give a 2.5 s loop that starts
        // and ends on the standing pose, so with LOOP the standing pose holds for a full second
        // across the wrap.
        fruitpickerAnimation = new Animation<Texture>(0.5f, standingCavemanTexture, fruitpicker2Texture, fruitpicker1Texture, fruitpicker2Texture, standingCavemanTexture);
        fruitpickerAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // Two frames at 1 s each give a 2 s back-and-forth cycle, which is slower than the 0.5 s
        // gatherer frames.
        hunterAnimation = new Animation<Texture>(1.0f, hunter1Texture, hunter2Texture);
        hunterAnimation.setPlayMode(Animation.PlayMode.LOOP);

        mammothAnimation = new Animation<Texture>(1.0f, mammoth1Texture, mammoth2Texture);
        mammothAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // One standing frame is followed by the grazing frame twice. In each 3 s loop the sheep
        // therefore stands for 1 s and grazes for 2 s; the left-facing version below uses the same
        // timing.
        sheepRightAnimation = new Animation<Texture>(1.0f, sheepRightTexture, sheepGrazingRightTexture, sheepGrazingRightTexture);
        sheepRightAnimation.setPlayMode(Animation.PlayMode.LOOP);

        sheepLeftAnimation = new Animation<Texture>(1.0f, sheepLeftTexture, sheepGrazingLeftTexture, sheepGrazingLeftTexture);
        sheepLeftAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // At 0.3 s per frame the dog alternates standing and walking poses every 0.3 s, so a full
        // cycle takes 0.6 s.
        dogRightAnimation = new Animation<Texture>(0.3f, dogRightTexture, dogWalkingRightTexture);
        dogRightAnimation.setPlayMode(Animation.PlayMode.LOOP);

        dogLeftAnimation = new Animation<Texture>(0.3f, dogLeftTexture, dogWalkingLeftTexture);
        dogLeftAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // Same five-frame, 2.5 s shape as the fruit-picker animation, with the resource-gathering
        // poses in the middle.
        resourcepickerAnimation = new Animation<Texture>(0.5f, standingCavemanTexture, resourcepicker2Texture, resourcepicker1Texture, resourcepicker2Texture, standingCavemanTexture);
        resourcepickerAnimation.setPlayMode(Animation.PlayMode.LOOP);

        branchpickerAnimation = new Animation<Texture>(0.5f, branchpicker1Texture, branchpicker2Texture);
        branchpickerAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // Nine frames at 0.5 s make a 4.5 s loop. The small tree alternates with the first swing
        // three times, then the last two frames follow, and the final one is listed twice so it
        // holds for 1 s. The two animations after this one repeat the same pattern with their own
        // textures.
        woodcutterAnimation = new Animation<Texture>(0.5f, lumberjackSmallTreeTexture, woodcutter1Texture, lumberjackSmallTreeTexture,woodcutter1Texture, lumberjackSmallTreeTexture, woodcutter1Texture, woodcutter2Texture, woodcutter3Texture, woodcutter3Texture);
        woodcutterAnimation.setPlayMode(Animation.PlayMode.LOOP);

        teamwoodcutterAnimation = new Animation<Texture>(0.5f, lumberjacksSmallTreeTexture, teamwoodcutter1Texture, lumberjacksSmallTreeTexture, teamwoodcutter1Texture, lumberjacksSmallTreeTexture, teamwoodcutter1Texture, teamwoodcutter2Texture, teamwoodcutter3Texture, teamwoodcutter3Texture);
        teamwoodcutterAnimation.setPlayMode(Animation.PlayMode.LOOP);

        choppingLumberjackAnimation = new Animation<Texture>(0.5f, lumberjackTreeTexture, choppingLumberjack1Texture, lumberjackTreeTexture, choppingLumberjack1Texture, lumberjackTreeTexture, choppingLumberjack1Texture, choppingLumberjack2Texture, choppingLumberjack3Texture, choppingLumberjack3Texture);
        choppingLumberjackAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // The first frame is the empty smoke texture, so no smoke shows for 0.5 s of each 3 s
        // loop.
        houseSmokeAnimation = new Animation<Texture>(0.5f, emptyHouseSmokeTexture, houseSmokeTexture1, houseSmokeTexture2,houseSmokeTexture3, houseSmokeTexture4, houseSmokeTexture5);
        houseSmokeAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // One frame of the plain cave is followed by five frames of the cave with eyes. At 0.4 s
        // each, the eyes show for 2.0 s of every 2.4 s; the second miner animation repeats this
        // with the rock-strewn cave.
        minerAnimation = new Animation<Texture>(0.4f, mineTexture, mineEyesTexture, mineEyesTexture, mineEyesTexture, mineEyesTexture, mineEyesTexture);
        minerAnimation.setPlayMode(Animation.PlayMode.LOOP);

        minerAnimation2 = new Animation<Texture>(0.4f, mine2Texture, mineEyes2Texture, mineEyes2Texture, mineEyes2Texture, mineEyes2Texture, mineEyes2Texture);
        minerAnimation2.setPlayMode(Animation.PlayMode.LOOP);

        // Uses the first three frames of the sorting animation below, so the picking miner loops
        // after 1.5 s, while the sorting miner carries on through four more frames for a 3.5 s
        // loop.
        minerPickingUpRocksAnimation = new Animation<Texture>(0.5f, minerPickingUpRocks1, minerPickingUpRocks2, minerSortingRocks1);
        minerPickingUpRocksAnimation.setPlayMode(Animation.PlayMode.LOOP);

        minerSortingRocksAnimation = new Animation<Texture>(0.5f, minerPickingUpRocks1, minerPickingUpRocks2, minerSortingRocks1, minerSortingRocks2, minerSortingRocks3, minerSortingRocks4, minerSortingRocks5);
        minerSortingRocksAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // Three frames at 0.4 s give a 1.2 s step cycle. The townsmen and the early traders both
        // use these walking animations and the knapsack ones below.
        cavemanWalkingLeftAnimation = new Animation<Texture>(0.4f, cavemanWalkingLeftTexture1, cavemanWalkingLeftTexture2, cavemanWalkingLeftTexture3);
        cavemanWalkingLeftAnimation.setPlayMode(Animation.PlayMode.LOOP);

        cavemanWalkingRightAnimation = new Animation<Texture>(0.4f, cavemanWalkingRightTexture1, cavemanWalkingRightTexture2, cavemanWalkingRightTexture3);
        cavemanWalkingRightAnimation.setPlayMode(Animation.PlayMode.LOOP);

        cavemanKnapsackWalkingLeftAnimation = new Animation<Texture>(0.4f, cavemanKnapsackWalkingLeftTexture1, cavemanKnapsackWalkingLeftTexture2, cavemanKnapsackWalkingLeftTexture3);
        cavemanKnapsackWalkingLeftAnimation.setPlayMode(Animation.PlayMode.LOOP);

        cavemanKnapsackWalkingRightAnimation = new Animation<Texture>(0.4f, cavemanKnapsackWalkingRightTexture1, cavemanKnapsackWalkingRightTexture2, cavemanKnapsackWalkingRightTexture3);
        cavemanKnapsackWalkingRightAnimation.setPlayMode(Animation.PlayMode.LOOP);

        cavemanRaftRightAnimation = new Animation<Texture>(0.4f, cavemanRaftRightTexture1,cavemanRaftRightTexture2);
        cavemanRaftRightAnimation.setPlayMode(Animation.PlayMode.LOOP);

        cavemanRaftLeftAnimation = new Animation<Texture>(0.4f, cavemanRaftLeftTexture1,cavemanRaftLeftTexture2);
        cavemanRaftLeftAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // The fire has the shortest frames here, at 0.2 s, so its three frames cycle every 0.6 s.
        fireAnimation = new Animation<Texture>(0.2f, fireTexture1, fireTexture2, fireTexture3);
        fireAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // Twelve frames at 0.4 s give one 4.8 s turn of the stone wheel.
        stoneWheelAnimation = new Animation<Texture>(0.4f, stoneWheelTexture1, stoneWheelTexture2, stoneWheelTexture3, stoneWheelTexture4, stoneWheelTexture5, stoneWheelTexture6, stoneWheelTexture7, stoneWheelTexture8, stoneWheelTexture9, stoneWheelTexture10, stoneWheelTexture11, stoneWheelTexture12);
        stoneWheelAnimation.setPlayMode(Animation.PlayMode.LOOP);

        singingCavemanAnimation = new Animation<Texture>(0.5f, singingCavemanTexture1, singingCavemanTexture2, singingCavemanTexture3, singingCavemanTexture4);
        singingCavemanAnimation.setPlayMode(Animation.PlayMode.LOOP);

        sparringSoldiersAnimation = new Animation<Texture>(0.5f, sparringSoldiersTexture1, sparringSoldiersTexture2, sparringSoldiersTexture3);
        sparringSoldiersAnimation.setPlayMode(Animation.PlayMode.LOOP);

        sparringArmedSoldiersAnimation = new Animation<Texture>(0.5f, sparringArmedSoldiersTexture1, sparringArmedSoldiersTexture2, sparringArmedSoldiersTexture3);
        sparringArmedSoldiersAnimation.setPlayMode(Animation.PlayMode.LOOP);
    }

    /**
     * Runs once per frame. The update and timer steps come first, so everything drawn afterwards
     * reflects the same moment.
     */
    @Override
    public void render(float delta) {
        /*Functions used to display the entire overview-screen */
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // The buffer is cleared to opaque black before anything is drawn, so no part of the
        // previous frame remains where the background texture does not reach.
        Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);

        // The game simulation advances from here, so it moves forward only while this screen is
        // rendering. Updating before any drawing means the panel shows this frame's values.
        technocracy.getGameData().update(delta);

        // The clock is advanced before any drawing, so every animation in this frame samples the
        // same time.
        animationTimer += delta;

        camera.update();
        // The batch is shared with the rest of the game, so its projection is set to this camera
        // on every frame rather than once at construction.
        technocracy.batch.setProjectionMatrix(camera.combined);

        //Render background
        technocracy.batch.begin();
        // The background is drawn and the shared batch ended before stage.draw, which renders
        // through the stage's own batch. The background therefore sits beneath the menu buttons.
        technocracy.batch.draw(backgroundTexture, 0, 0);
        technocracy.batch.end();

        //Create the stage
        stage.act();
        stage.draw();

        // Everything from here to the end of render goes through a single batch on top of the
        // stage. The call order sets the layering, with the tutorial overlay drawn last so it
        // covers the rest.
        technocracy.batch.begin();
        displayGameData();
        drawSocietyScene(delta);

        //Display title
        technocracy.batch.draw(titleTexture, 240-titleTexture.getWidth()/2, Technocracy.SCREENHEIGHT - titleTexture.getHeight()-5);


        //Display tutorials
        displayTutorial();

        technocracy.batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Uses the current size from Gdx.graphics instead of the arguments. The true flag
        // recentres the camera on the virtual area after each resize.
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    /**
     * Called whenever this screen becomes current. It re-attaches the menu and takes over input,
     * so switching back here from another screen restores both.
     */
    @Override
    public void show() {

        //This enables the catching of the back-key
        Gdx.input.setCatchBackKey( true );

        // The table comes from the game object. Its children are cleared and the menu buttons are
        // shown into it again on every show, so it holds one set of buttons however often the
        // screen is shown.
        technocracy.getTable().clearChildren();
        technocracy.getMainMenuButtons().show(technocracy.getTable());
        technocracy.getTable().setFillParent(true);

        //Add the table to the stage.
        stage.addActor(technocracy.getTable());
        // Routes touches and keys to this stage. The menu buttons and the BACK handler respond
        // only while this stage is the input processor.
        Gdx.input.setInputProcessor(stage);

        // Applies the viewport to the current window size at once, so the first frame after show
        // is laid out without waiting for a resize call.
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

    }

    /**
     * Lays out rows from the top down, starting just below the title, in three columns. Labels go
     * at x 10, stored amounts at x 150 and per-second income at x 300, and each row steps 18
     * pixels down.
     */
    private void displayGameData(){
        /*This function displays all textfields containing relevant information of the gamedata*/
        int displayLocationY = Technocracy.SCREENHEIGHT - titleTexture.getHeight()- 10;
        final int displayLocationX = 10;
        final int displayLocationXStoredGoods = 150;
        final int displayLocationXGoodsPerSecond = 300;
        final int lineSize = 18;

        technocracy.font.draw(technocracy.batch, "General Information: ", displayLocationX, displayLocationY);
        displayLocationY = displayLocationY - lineSize;
        // The population is floored before display, so 12.7 people is passed on as 12.0. The
        // unemployed count sits on the same row at a fixed x of 230.
        displayGood("Current population: ",Math.floor(technocracy.getGameData().getPopulation()), populationTexture,displayLocationX, displayLocationY);
        displayGood("Unemployed population: ", Math.floor(technocracy.getGameData().getUnemployedPopulation()), unemployedPopulationTexture, 230, displayLocationY);
        displayLocationY -= lineSize;
        // Uses the text-only overload, so the growth description is never coloured red, whatever
        // it says.
        displayGood(technocracy.getGameData().getVerbosePopulationGrowthDescription(),populationGrowthTexture,displayLocationX,displayLocationY);

        displayLocationY -= lineSize;
        // Both goods objects are fetched once here and read for every row below, so stored and
        // per-second figures come from the same moment.
        GameGoods gameGoodsPerSecond = technocracy.getGameData().getGoodsPerSecond();
        GameGoods gameGoods = technocracy.getGameData().getGameGoods();
        technocracy.font.draw(technocracy.batch, "Stored goods: ", displayLocationXStoredGoods, displayLocationY);
        technocracy.font.draw(technocracy.batch, "Income per second: ", displayLocationXGoodsPerSecond, displayLocationY);

        displayLocationY -= lineSize;
        technocracy.font.draw(technocracy.batch, "prepared land: ", displayLocationX, displayLocationY);
        displayGood(gameGoods.getPreparedLand(), landTexture, displayLocationXStoredGoods, displayLocationY);
        displayGood(gameGoodsPerSecond.getPreparedLand(),"/s",landTexture, displayLocationXGoodsPerSecond, displayLocationY);


        displayLocationY -= lineSize;
        technocracy.font.draw(technocracy.batch, "food: ", displayLocationX, displayLocationY);
        displayGood(gameGoods.getFood(),foodTexture,displayLocationXStoredGoods, displayLocationY);
        displayGood(gameGoodsPerSecond.getFood(),"/s",foodTexture, displayLocationXGoodsPerSecond, displayLocationY);

        displayLocationY -= lineSize;
        // The step down happens before this check and outside it. A hidden row therefore leaves a
        // blank slot, and the rows below keep fixed positions whether or not resources are shown.
        // Each row appears once either its stored amount or its income is above zero.
        if (gameGoods.getResources() > 0 || gameGoodsPerSecond.getResources() > 0){
            technocracy.font.draw(technocracy.batch, "resources: ", displayLocationX, displayLocationY);
            displayGood(gameGoods.getResources(),resourcesTexture,displayLocationXStoredGoods, displayLocationY);
            displayGood(gameGoodsPerSecond.getResources(),"/s",resourcesTexture, displayLocationXGoodsPerSecond, displayLocationY);
        }

        displayLocationY -= lineSize;
        if (gameGoods.getHouses() > 0 || gameGoodsPerSecond.getHouses() > 0){
            technocracy.font.draw(technocracy.batch, "houses: ", displayLocationX, displayLocationY);
            displayGood(gameGoods.getHouses(),houseTexture,displayLocationXStoredGoods, displayLocationY);
            displayGood(gameGoodsPerSecond.getHouses(),"/s",houseTexture, displayLocationXGoodsPerSecond, displayLocationY);

            // The builders-for-upkeep line is inside the houses check. Once houses appear it
            // pushes the money, science and military rows one line lower.
            displayLocationY -= lineSize;
            technocracy.font.draw(technocracy.batch, "Builders required for upkeep: "+Utils.doubleToStringConverter(technocracy.getGameData().getConstructionWorkersNeededForUpkeep()), displayLocationX, displayLocationY);
        }


        displayLocationY -= lineSize;
        // Shown once money is stored or earned; the same pattern of icon, stored amount and income
        // applies as for the rows above.
        if (gameGoods.getMoney() > 0 || gameGoodsPerSecond.getMoney() > 0){
            technocracy.font.draw(technocracy.batch, "money: ", displayLocationX, displayLocationY);
            displayGood(gameGoods.getMoney(),moneyTexture,displayLocationXStoredGoods, displayLocationY);
            displayGood(gameGoodsPerSecond.getMoney(),"/s",moneyTexture, displayLocationXGoodsPerSecond, displayLocationY);

        }

        displayLocationY -= lineSize;
        if (gameGoods.getScience() > 0 || gameGoodsPerSecond.getScience() > 0){
            technocracy.font.draw(technocracy.batch, "science: ", displayLocationX, displayLocationY);
            displayGood(gameGoods.getScience(),scienceTexture,displayLocationXStoredGoods, displayLocationY);
            displayGood(gameGoodsPerSecond.getScience(),"/s",scienceTexture, displayLocationXGoodsPerSecond, displayLocationY);
        }

        displayLocationY -= lineSize;
        if (gameGoods.getMilitary() > 0 || gameGoodsPerSecond.getMilitary() > 0){
            technocracy.font.draw(technocracy.batch, "military: ", displayLocationX, displayLocationY);
            displayGood(gameGoods.getMilitary(),militaryTexture,displayLocationXStoredGoods, displayLocationY);
            displayGood(gameGoodsPerSecond.getMilitary(),"/s",militaryTexture, displayLocationXGoodsPerSecond, displayLocationY);

            // Inside the military check, two passive-progress message lines are drawn below the
            // military row, each a further 18 pixels down.
            displayLocationY -= lineSize;
            technocracy.font.draw(technocracy.batch, technocracy.getGameData().getPassiveProgressMessageLineOne(), displayLocationX, displayLocationY);

            displayLocationY -= lineSize;
            technocracy.font.draw(technocracy.batch, technocracy.getGameData().getPassiveProgressMessageLineTwo(), displayLocationX, displayLocationY);

            displayLocationY -= lineSize;
        }
    }

    /**
     * Draws the scene background at its fixed origin, then every group at a fixed anchor. Later
     * draws cover earlier ones where they overlap, so the order of calls here is the depth order
     * of the scene.
     */
    private void drawSocietyScene(float delta){
        /*This draws the society scene of the overview screen, with all the buildings and people in their correct place*/
        final int displayLocationXSocietyDisplay = 10;
        final int displayLocationYSocietyDisplay = 165;

        // The scene background goes first, so every group drawn after it appears on top.
        technocracy.batch.draw(societySceneBackgroundTexture,displayLocationXSocietyDisplay,displayLocationYSocietyDisplay);

        //MINERS
        int minersPositionX = 120;
        int minersPositionY = 365;

        // The miners come first among the groups, so any figure drawn later and overlapping the
        // cave appears in front of it.
        drawMiners(minersPositionX, minersPositionY);

        //LUMBERJACKS
        int lumberjackPositionX = 67;
        int lumberjackPositionY = 290;

        drawLumberjacks(lumberjackPositionX, lumberjackPositionY);

        //FARMERS
        int farmersPositionX = 420;
        int farmersPositionY = 245;

        // Only the farmers need delta, because their sheep and dog move through
        // MobileOverviewObject.updateMovement.
        drawFarmers(farmersPositionX, farmersPositionY, delta);

        //ENTERTAINERS
        int entertainersPositionX = 195;
        int entertainersPositionY = 323;

        drawEntertainers(entertainersPositionX, entertainersPositionY);

        //SCIENTISTS
        int scientistsPositionX = 295;
        int scientistsPositionY = 323;

        drawScientists(scientistsPositionX, scientistsPositionY);

        //SOLDIERS
        int soldiersPositionX = 345;
        int soldiersPositionY = 323;

        drawSoldiers(soldiersPositionX, soldiersPositionY);


        //HOUSES
        //Bottom Row (positive houses)
        drawHouse(165,345,0.4f, 24, 0.444345f);
        // The arguments are x, y, scale, an order that sets how many houses must exist before this
        // one appears (more than 3 to the power of the order), and a time offset added to the
        // smoke animation clock so chimneys do not puff in unison. Scale grows as y falls, from
        // 0.4 at y 345 to 1 at y 223, so lower houses look nearer.
        drawHouse(150,335,0.5f, 23, 2.244345f);
        drawHouse(130,333,0.5f, 22, 5.123450f);
        drawHouse(160,320,0.6f, 21, 9.123335f);
        drawHouse(135,315,0.6f, 20, 1.221345f);

        //Bottom Row (negative houses)
        drawHouse(225,355,0.3f, 14, 12.221345f);
        // This block carries orders 5 to 14. The first of these houses needs more than 3^5 = 243
        // houses before it is drawn.
        drawHouse(237,353,0.3f, 13, 23.123154f);
        drawHouse(253,356,0.3f, 12, 65.756546f);
        drawHouse(270,352,0.3f, 11, 15.534200f);
        drawHouse(245,347,0.4f, 10, 34.214510f);
        drawHouse(262,345,0.4f, 9, 76.231420f);
        drawHouse(228,337,0.5f, 8, 82.131230f);
        drawHouse(250,335,0.5f, 7, 17.123413f);
        drawHouse(235,320,0.6f, 6, 92.214130f);
        drawHouse(260,315,0.6f, 5, 6.2134123f);


        //Second Row (positive houses)
        drawHouse(190,302,0.7f, 15, 134.23523f);
        drawHouse(160,297,0.7f, 16, 31.123123f);
        drawHouse(130,295,0.7f, 17, 7654.21444f);
        drawHouse(185,282,0.8f, 18, 222.123120f);
        drawHouse(150,277,0.8f, 19, 3.1231230f);

        //Middle Row (negative houses)
        drawCivilServants(229,273);

        //Second Row (negative houses)
        drawHouse(340,312,0.6f, 33, 732.12312f);
        // Orders are not assigned by position. For example, order 1 at (290, 285) appears once
        // there are more than 3 houses, long before the neighbouring orders 31 to 34.
        drawHouse(315,310,0.6f, 31, 2.1245670f);
        drawHouse(293,313,0.6f, 34, 7.2354230f);
        drawHouse(300,302,0.65f, 32, 8.2134210f);
        drawHouse(270,297,0.7f, 3, 73.123450f);
        drawHouse(290,285,0.75f, 1, 86.1232150f);
        drawHouse(305,268,0.85f, 4, 51.12350f);

        //Top Row (negative houses)
        drawHouse(238,257,0.85f, 30, 52.234570f);
        // Order 0 at (272, 262) is the first house to appear, as soon as there is any house at
        // all. With no houses, drawHouse puts two sitting cavemen on this spot instead.
        drawHouse(272,262,0.9f, 0, 81.54320f);

        //Top Row (positive houses)
        drawHouse(204,263,0.9f, 25, 72.1234500f);
        // The nearest, largest houses are drawn last among the houses, so they cover the smaller
        // ones behind them.
        drawHouse(144,255,0.95f, 26, 31.6210f);
        drawHouse(184,247,0.95f, 27, 92.314570f);
        drawHouse(139,230,1f, 28, 19.7324230f);
        drawHouse(179,223,1f, 29, 5.213450001f);

        //Townsquare
        drawTownSquare(229,235,20,20, delta);

        // The trader position is advanced just before drawTraders reads it, so the figure is drawn
        // at this frame's position.
        determineTraderLocation(delta);
        // The trader route starts at the scene's left edge, at x 10, and runs along y 187.
        drawTraders(displayLocationXSocietyDisplay,187);
    }


    /**
     * From farmer level 9 upward, with at least 2 houses, an extra house is drawn 50 pixels left
     * of the fields. That house uses order 1, so drawHouse still needs more than 3 houses before
     * it actually appears.
     */
    private void drawFarmers(int imageX, int imageY, float delta){
        /*This draws the farmers in the 'society scene' on their correct location*/
        if (technocracy.getGameData().getGameGoods().getHouses()>=2 && technocracy.getGameData().getCurrentFarmerLevel()>=9)
            drawHouse(imageX-50, imageY-5,0.95f, 1f, 5f);

        // Each farmer level adds or swaps props around the same anchor. Offsets are relative to
        // the anchor, and every draw call centres the image on it.
        switch(technocracy.getGameData().getCurrentFarmerLevel()) {
            case 0: {
                drawCenteredSocietySceneImage(fruitbushTexture, imageX, imageY);
                break;
            }
            // Levels 1 and 2 draw the same scene: a bush 10 pixels right of the anchor, with the
            // fruit picker in front of it.
            case 1 : case 2: {
                drawCenteredSocietySceneImage(fruitbushTexture, imageX+10, imageY);
                drawCenteredSocietySceneImage(fruitpickerAnimation, imageX, imageY);
                break;
            }

            case 3: {
                drawCenteredSocietySceneImage(fruitbushTexture, imageX+10, imageY);
                drawCenteredSocietySceneImage(fruitpickerAnimation, imageX, imageY);
                drawCenteredSocietySceneImage(bunnyTexture, imageX+30, imageY);
                break;
            }
            // From level 4 the bush gives way to the hunter, and the bunny moves in to 10 pixels
            // right of the anchor.
            case 4: {
                drawCenteredSocietySceneImage(hunterAnimation, imageX, imageY);
                drawCenteredSocietySceneImage(bunnyTexture, imageX+10, imageY);
                break;
            }
            case 5: {
                drawCenteredSocietySceneImage(hunterAnimation, imageX, imageY);
                drawCenteredSocietySceneImage(mammothAnimation, imageX+18, imageY);
                break;
            }
            case 6: {
                drawCenteredSocietySceneImage(farmlandTexture, imageX, imageY);
                drawCenteredSocietySceneImage(fruitpickerAnimation, imageX, imageY);
                break;
            }
            case 7: {
                drawCenteredSocietySceneImage(farmlandWheatTexture, imageX, imageY);
                drawCenteredSocietySceneImage(fruitpickerAnimation, imageX, imageY);
                // The half-wheat layer is drawn after the picker and lowered by half its own
                // height, so it covers the picker's lower part and the picker appears to stand
                // inside the crop.
                drawCenteredSocietySceneImage(farmlandWheatHalfTexture, imageX, imageY-farmlandWheatHalfTexture.getHeight()/2);
                break;
            }
            case 8 : case 9: case 10: {
                drawCenteredSocietySceneImage(farmlandWheatTexture, imageX, imageY);
                drawCenteredSocietySceneImage(fruitpickerAnimation, imageX, imageY);
                drawCenteredSocietySceneImage(farmlandWheatHalfTexture, imageX, imageY-farmlandWheatHalfTexture.getHeight()/2);
                // The sheep roam around a point 25 pixels below the anchor, within 38 pixels
                // sideways and 8 up or down. With the anchor at (420, 245) they start between x
                // 382 and 458 and between y 212 and 228.
                drawSheep(imageX, imageY-25,38,8, delta);
                break;
            }
            case 11: {
                drawCenteredSocietySceneImage(farmlandWheatTexture, imageX, imageY);
                drawCenteredSocietySceneImage(fruitpickerAnimation, imageX, imageY);
                drawCenteredSocietySceneImage(farmlandWheatHalfTexture, imageX, imageY-farmlandWheatHalfTexture.getHeight()/2);
                drawSheep(imageX, imageY-25,38,8, delta);
                // The dog uses the same roaming box as the sheep and is drawn after them, so it
                // passes in front of them where they overlap.
                drawDog(imageX, imageY-25,38,8, delta);
                break;
            }
            // Any level above 11, and any negative level, reaches this branch and draws the
            // level-11 scene.
            default: {
                if (DEBUGMODE)
                    System.out.println("Farmerlevel unknown in OverviewScreen!");

                drawCenteredSocietySceneImage(farmlandWheatTexture, imageX, imageY);
                drawCenteredSocietySceneImage(fruitpickerAnimation, imageX, imageY);
                drawCenteredSocietySceneImage(farmlandWheatHalfTexture, imageX, imageY-farmlandWheatHalfTexture.getHeight()/2);
                drawSheep(imageX, imageY-25,38,8, delta);
                drawDog(imageX, imageY-25,38,8, delta);
                break;
            }
        }

    }

    /**
     * Builds the flock once, from the bounds given on the first call. Later calls reuse it, so new
     * bounds affect only what updateMovement receives, not the starting positions.
     */
    private void drawSheep(int imageX, int imageY, int maximumDistanceFromCenterX, int maximumDistanceFromCenterY, float delta){
        /* This helper creates the amount of sheep as given*/
        if (sheepPositions == null) {
            sheepPositions = new Array<MobileOverviewObject>();
            for (int i = 0; i<NUMBEROFSHEEP; i++) {
                MobileOverviewObject currentSheep = new MobileOverviewObject();
                // Math.random returns a value in [0, 1). Scaling it by twice the range and
                // rounding gives an offset from 0 to 2*max, which the shift turns into a start
                // from center-max to center+max inclusive. For example, with center 420 and max
                // 38, a random value of 0.5 gives round(38) = 38, so x = 420.
                currentSheep.x = (int) Math.round(Math.random()*maximumDistanceFromCenterX*2)+imageX-maximumDistanceFromCenterX;
                currentSheep.y = (int) Math.round(Math.random()*maximumDistanceFromCenterY*2)+imageY-maximumDistanceFromCenterY;
                currentSheep.directionX = 0;
                currentSheep.directionY = 0;
                currentSheep.timer = 0;
                sheepPositions.add(currentSheep);
            }
        }

        for (MobileOverviewObject currentSheep : sheepPositions){
            // updateMovement receives the centre, the bounds and the frame time before x, y and
            // directionX are read. A negative directionX selects the left-facing animation; zero
            // or positive selects the right-facing one.
            currentSheep.updateMovement(imageX,imageY,maximumDistanceFromCenterX,maximumDistanceFromCenterY,delta);
            if (currentSheep.directionX < 0)
                drawCenteredSocietySceneImage(sheepLeftAnimation, currentSheep.x, currentSheep.y);
            else
                drawCenteredSocietySceneImage(sheepRightAnimation, currentSheep.x, currentSheep.y);
        }
    }

    /**
     * Same lazy build and per-frame update as drawSheep, with its own array and NUMBEROFDOGS, so
     * the dog keeps its position even though it is drawn in a separate call.
     */
    private void drawDog(int imageX, int imageY, int maximumDistanceFromCenterX, int maximumDistanceFromCenterY, float delta){
        /*This creates and draws the amount of dogs as given*/
        if (dogPositions == null) {
            dogPositions = new Array<MobileOverviewObject>();
            for (int i = 0; i<NUMBEROFDOGS; i++) {
                MobileOverviewObject currentDog = new MobileOverviewObject();
                currentDog.x = (int) Math.round(Math.random()*maximumDistanceFromCenterX*2)+imageX-maximumDistanceFromCenterX;
                currentDog.y = (int) Math.round(Math.random()*maximumDistanceFromCenterY*2)+imageY-maximumDistanceFromCenterY;
                currentDog.directionX = 0;
                currentDog.directionY = 0;
                currentDog.timer = 0;
                dogPositions.add(currentDog);
            }
        }

        // As with the sheep, a negative directionX after updateMovement picks the left-facing walk
        // cycle, and anything else picks the right-facing one.
        for (MobileOverviewObject currentDog : dogPositions){
            currentDog.updateMovement(imageX,imageY,maximumDistanceFromCenterX,maximumDistanceFromCenterY,delta);
            if (currentDog.directionX < 0)
                drawCenteredSocietySceneImage(dogLeftAnimation, currentDog.x, currentDog.y);
            else
                drawCenteredSocietySceneImage(dogRightAnimation, currentDog.x, currentDog.y);
        }
    }

    /**
     * The crowd size follows the number of digits in the population, not the population itself, so
     * it grows by one figure each time the population gains a digit.
     */
    private void drawTownSquare(int imageX, int imageY, int maximumDistanceFromCenterX, int maximumDistanceFromCenterY, float delta) {
        /*This draws one walking townsman per digit of the population*/

        if (townsmenPositions == null ||
                townsmenPositions.size != String.valueOf(Math.round(technocracy.getGameData().getPopulation())).length() ) {
            townsmenPositions = new Array<MobileOverviewObject>();
            // A population of 1234.6 rounds to 1235, which has four characters and so gives four
            // townsmen; a population of 0 gives "0" and one townsman. Crossing from 999.4 to 999.5
            // changes the count from 3 to 4 and rebuilds the whole array with new random
            // positions.
            for (int i = 0; i<String.valueOf(Math.round(technocracy.getGameData().getPopulation())).length(); i++) {
                // This constructor takes the townsman speed; the start position, direction and
                // timer fields are then set by hand, exactly as for the sheep.
                MobileOverviewObject currentMobileOverviewObject = new MobileOverviewObject(TOWNSMENMOVEMENTSPEED);
                currentMobileOverviewObject.x = (int) Math.round(Math.random()*maximumDistanceFromCenterX*2)+imageX-maximumDistanceFromCenterX;
                currentMobileOverviewObject.y = (int) Math.round(Math.random()*maximumDistanceFromCenterY*2)+imageY-maximumDistanceFromCenterY;
                currentMobileOverviewObject.directionX = 0;
                currentMobileOverviewObject.directionY = 0;
                currentMobileOverviewObject.timer = 0;
                townsmenPositions.add(currentMobileOverviewObject);
            }
        }

        // Townsmen reuse the trader's caveman walking animations, picked left or right by the sign
        // of directionX.
        for (MobileOverviewObject currentMobileOverviewObject : townsmenPositions){
            currentMobileOverviewObject.updateMovement(imageX,imageY,maximumDistanceFromCenterX,maximumDistanceFromCenterY,delta);
            if (currentMobileOverviewObject.directionX < 0)
                drawCenteredSocietySceneImage(cavemanWalkingLeftAnimation, currentMobileOverviewObject.x, currentMobileOverviewObject.y);
            else
                drawCenteredSocietySceneImage(cavemanWalkingRightAnimation, currentMobileOverviewObject.x, currentMobileOverviewObject.y);

        }
    }

    /**
     * The forest is drawn whether or not any lumberjacks are employed. It switches to the forest
     * with a hut from lumberjack level 10.
     */
    private void drawLumberjacks(int imageX, int imageY) {
        /*This draws all the lumberjacks and the forest in their given positions*/
        if (technocracy.getGameData().getCurrentLumberjackLevel()<10){
            //Below level 10, draw the forest without a hut, otherwise, draw the forest with a hut.
            drawCenteredSocietySceneImage(forestTexture, imageX, imageY);
        }
        else{
            // Level 10 and above shows the forest with the hut.
            drawCenteredSocietySceneImage(forestWithHutTexture, imageX, imageY);
        }
        // The worker anchor is moved 15 pixels right and 35 down from the forest's centre. Only
        // the local copies of the parameters change.
        imageX = imageX + 15;
        imageY = imageY - 35;
        //Now draw the lumberjack based on the current level

        if (technocracy.getGameData().getEmployment(Employment.Job.Lumberjack).getAllocatedPopulation()>0){
            // Figures appear only while at least one person is allocated to the lumberjack job. At
            // zero, just the forest shows.
            switch (technocracy.getGameData().getCurrentLumberjackLevel()){

                case 2 : case 3 : {
                    drawCenteredSocietySceneImage(resourcepickerAnimation, imageX, imageY);
                    break;
                }
                case 4 : {
                    drawCenteredSocietySceneImage(branchpickerAnimation, imageX, imageY);
                    break;
                }
                case 5 : case 6 : {
                    drawCenteredSocietySceneImage(woodcutterAnimation, imageX, imageY);
                    break;
                }
                case 7 : case 8 : {
                    drawCenteredSocietySceneImage(teamwoodcutterAnimation, imageX, imageY);
                    break;
                }
                case 9 : {
                    drawCenteredSocietySceneImage(choppingLumberjackAnimation, imageX, imageY);
                    break;
                }
                // Levels 0 and 1, and levels from 10 up, land here and show the chopping
                // lumberjack.
                default: {
                    if (DEBUGMODE)
                        System.out.println("Lumberjacklevel unknown in OverviewScreen!");

                    drawCenteredSocietySceneImage(choppingLumberjackAnimation, imageX, imageY);
                    break;
                }
            }
        }


    }

    /**
     * A house shows when the stored houses exceed 3 to the power of houseOrder. With 10 houses,
     * orders 0, 1 and 2 show (10 > 1, 3, 9) but order 3 does not, since it needs more than 27.
     * Order 0 has an extra clause so that a single house, which is not greater than 3^0 = 1, still
     * shows it.
     */
    private void drawHouse(int imageX, int imageY, float magnificationFactor, double houseOrder, float desyncAnimationNumber){
        /* This draws the given building on the correct place once there are enough houses for its order,
        * styled after the current construction worker level*/

        if (technocracy.getGameData().getGameGoods().getHouses() > Math.pow(3.0,houseOrder) ||
                (technocracy.getGameData().getGameGoods().getHouses()> 0 && houseOrder == 0) ) {
            // The construction worker level picks the style. Levels 3 to 7 draw tents without
            // smoke, level 8 a hut, and level 9 the same hut with smoke; levels 10 to 20 each have
            // their own texture with smoke. Any other level, including those below 3, takes the
            // default branch.
            switch (technocracy.getGameData().getCurrentConstructionWorkerLevel()) {
                case 3:
                    drawSocietySceneImage(house1Texture, imageX, imageY, magnificationFactor);
                    break;
                case 4:
                    drawSocietySceneImage(house2Texture, imageX, imageY, magnificationFactor);
                    break;
                case 5:
                    drawSocietySceneImage(house3Texture, imageX, imageY, magnificationFactor);
                    break;
                case 6:
                    drawSocietySceneImage(house4Texture, imageX, imageY, magnificationFactor);
                    break;
                case 7:
                    drawSocietySceneImage(house5Texture, imageX, imageY, magnificationFactor);
                    break;
                case 8:
                    drawSocietySceneImage(house6Texture, imageX, imageY, magnificationFactor);
                    break;
                case 9:
                    drawSocietySceneImage(house6Texture, imageX, imageY, magnificationFactor);
                    // Smoke is drawn after the house, at the same anchor and scale, so it sits on
                    // top. Its clock is shifted by the house's desync value, which spreads
                    // neighbouring chimneys across different frames.
                    drawSocietySceneImage(houseSmokeAnimation, imageX, imageY, magnificationFactor, desyncAnimationNumber);
                    break;
                case 10:
                    drawSocietySceneImage(house10Texture, imageX, imageY, magnificationFactor);
                    drawSocietySceneImage(houseSmokeAnimation, imageX, imageY, magnificationFactor, desyncAnimationNumber);
                    break;
                case 11:
                    drawSocietySceneImage(house11Texture, imageX, imageY, magnificationFactor);
                    drawSocietySceneImage(houseSmokeAnimation, imageX, imageY, magnificationFactor, desyncAnimationNumber);
                    break;
                case 12:
                    drawSocietySceneImage(house12Texture, imageX, imageY, magnificationFactor);
                    drawSocietySceneImage(houseSmokeAnimation, imageX, imageY, magnificationFactor, desyncAnimationNumber);
                    break;
                case 13:
                    drawSocietySceneImage(house13Texture, imageX, imageY, magnificationFactor);
                    drawSocietySceneImage(houseSmokeAnimation, imageX, imageY, magnificationFactor, desyncAnimationNumber);
                    break;
                case 14:
                    drawSocietySceneImage(house14Texture, imageX, imageY, magnificationFactor);
                    drawSocietySceneImage(houseSmokeAnimation, imageX, imageY, magnificationFactor, desyncAnimationNumber);
                    break;
                case 15:
                    drawSocietySceneImage(house15Texture, imageX, imageY, magnificationFactor);
                    drawSocietySceneImage(houseSmokeAnimation, imageX, imageY, magnificationFactor, desyncAnimationNumber);
                    break;
                case 16:
                    drawSocietySceneImage(house16Texture, imageX, imageY, magnificationFactor);
                    drawSocietySceneImage(houseSmokeAnimation, imageX, imageY, magnificationFactor, desyncAnimationNumber);
                    break;
                case 17:
                    drawSocietySceneImage(house17Texture, imageX, imageY, magnificationFactor);
                    drawSocietySceneImage(houseSmokeAnimation, imageX, imageY, magnificationFactor, desyncAnimationNumber);
                    break;
                case 18:
                    drawSocietySceneImage(house18Texture, imageX, imageY, magnificationFactor);
                    drawSocietySceneImage(houseSmokeAnimation, imageX, imageY, magnificationFactor, desyncAnimationNumber);
                    break;
                case 19:
                    drawSocietySceneImage(house19Texture, imageX, imageY, magnificationFactor);
                    drawSocietySceneImage(houseSmokeAnimation, imageX, imageY, magnificationFactor, desyncAnimationNumber);
                    break;
                case 20:
                    drawSocietySceneImage(house20Texture, imageX, imageY, magnificationFactor);
                    drawSocietySceneImage(houseSmokeAnimation, imageX, imageY, magnificationFactor, desyncAnimationNumber);
                    break;
                default: {
                    if (DEBUGMODE)
                        System.out.println("Houselevel unknown in OverviewScreen!");

                    // The default branch repeats the level-20 house with smoke.
                    drawSocietySceneImage(house20Texture, imageX, imageY, magnificationFactor);
                    drawSocietySceneImage(houseSmokeAnimation, imageX, imageY, magnificationFactor, desyncAnimationNumber);
                    break;
                }
            }

        }
        // Placeholder for the order-0 spot while no houses exist: two sitting cavemen 8 pixels
        // apart, at full size whatever the house scale.
        if (technocracy.getGameData().getGameGoods().getHouses() <= 0 && houseOrder == 0){
            drawSocietySceneImage(sittingCavemanTexture,imageX-4,imageY);
            drawSocietySceneImage(sittingCavemanTexture,imageX+4,imageY);
        }
    }


    /**
     * The cave is drawn on every frame, even with no miners. The animated overlays are then drawn
     * centred on the same point, on top of it.
     */
    private void drawMiners(int imageX, int imageY){
        /*This draws all the miners inside the mine, and adds the stones when at the correct level*/
        drawCenteredSocietySceneImage(mineTexture, imageX, imageY);

        if (technocracy.getGameData().getEmployment(Employment.Job.Miner).getAllocatedPopulation()>0){
            // Levels 6 to 9 have their own scenes; every other level takes the default branch,
            // which shows the level-9 scene.
            switch (technocracy.getGameData().getCurrentMinerLevel()){
                case 6: {
                    drawCenteredSocietySceneImage(minerAnimation, imageX,imageY);
                    break;
                }
                case 7: {
                    drawCenteredSocietySceneImage(minerAnimation2, imageX,imageY);
                    break;
                }
                case 8: {
                    drawCenteredSocietySceneImage(minerAnimation2, imageX,imageY);
                    // The miner picking up rocks stands 10 pixels left of the cave centre, over
                    // the rock-strewn cave from the second miner animation.
                    drawCenteredSocietySceneImage(minerPickingUpRocksAnimation, imageX-10, imageY);
                    break;
                }
                case 9: {
                    drawCenteredSocietySceneImage(minerAnimation2, imageX,imageY);
                    drawCenteredSocietySceneImage(minerSortingRocksAnimation, imageX-10, imageY);
                    break;
                }

                default: {
                    if (DEBUGMODE)
                        System.out.println("Minerlevel unknown in OverviewScreen!");

                    drawCenteredSocietySceneImage(minerAnimation2, imageX,imageY);
                    drawCenteredSocietySceneImage(minerSortingRocksAnimation, imageX-10, imageY);
                    break;
                }
            }


        }
    }

    /**
     * Figures are drawn at imageX + traderLocation + current frame width + 3, and
     * drawSocietySceneImage then centres on that x. With a 16-pixel frame, the centre is 19 pixels
     * past imageX + traderLocation and the left edge 11 pixels past it.
     */
    private void drawTraders(int imageX, int imageY){
        /*This function is a messy function, it handles all the procedural animation of the raft when it is needed*/
        /*THIS FUNCTION CREATES THE ILLUSION THAT THE RAFT IS MOVING, BEHIND THE SCENES, IT IS NOT, IT IS JUST AN ILLUSION!*/
        if (technocracy.getGameData().getEmployment(Employment.Job.Trader).getAllocatedPopulation()>0){
            // Levels 6 and 7 show a plain walker, level 8 adds a dragged bag, level 9 adds road
            // patches and a knapsack, and level 10 adds the raft crossing. Any level not listed,
            // including those below 6, takes the default branch, which repeats level 10.
            switch (technocracy.getGameData().getCurrentTraderLevel()){
                case 6:
                case 7: {
                    // The walker is hidden while a route-end pause is counting down.
                    if (traderDisappearTimer <= 0) {
                        if (traderTravelDirection > 0)
                            drawSocietySceneImage(cavemanWalkingRightAnimation,imageX + (int) traderLocation + cavemanWalkingRightAnimation.getKeyFrame(animationTimer).getWidth()+3,imageY);
                        else
                            drawSocietySceneImage(cavemanWalkingLeftAnimation,imageX+(int) traderLocation+cavemanWalkingLeftAnimation.getKeyFrame(animationTimer).getWidth()+3,imageY);

                    }

                    break;
                }
                case 8 : {
                    if (traderDisappearTimer <= 0) {
                        if (traderTravelDirection > 0) {
                            drawSocietySceneImage(cavemanWalkingRightAnimation,imageX + (int) traderLocation + cavemanWalkingRightAnimation.getKeyFrame(animationTimer).getWidth()+3,imageY);
                            // The bag is drawn at the walker's x, computed from the walker's frame
                            // width, so it stays attached to the figure on every frame.
                            drawSocietySceneImage(draggingBagRightTexture,imageX + (int) traderLocation + cavemanWalkingRightAnimation.getKeyFrame(animationTimer).getWidth()+3,imageY);

                        } else {
                            drawSocietySceneImage(cavemanWalkingLeftAnimation,imageX+(int) traderLocation+cavemanWalkingLeftAnimation.getKeyFrame(animationTimer).getWidth()+3,imageY);
                            drawSocietySceneImage(draggingBagLeftTexture,imageX+(int) traderLocation+cavemanWalkingLeftAnimation.getKeyFrame(animationTimer).getWidth()+3,imageY);

                        }
                    }
                    break;
                }
                case 9: {
                    // The road patches are centred 73 pixels right of the route origin, on the
                    // trader's baseline.
                    drawCenteredSocietySceneImage(roadPatchesTexture,imageX+73,imageY);

                    if (traderDisappearTimer <= 0) {
                        if (traderTravelDirection > 0)
                            drawSocietySceneImage(cavemanKnapsackWalkingRightAnimation,imageX + (int) traderLocation + cavemanKnapsackWalkingRightAnimation.getKeyFrame(animationTimer).getWidth()+3,imageY);
                        else
                            drawSocietySceneImage(cavemanKnapsackWalkingLeftAnimation,imageX+(int) traderLocation+cavemanKnapsackWalkingLeftAnimation.getKeyFrame(animationTimer).getWidth()+3,imageY);

                    }

                    break;
                }
                case 10 : {
                    // The raft and its passenger sit 6 pixels below the walking baseline.
                    int raftDisplacementY = 6;
                    drawCenteredSocietySceneImage(roadPatchesTexture,imageX+73,imageY);
                    // The back rope is drawn before the raft and the front rope after it, so the
                    // raft appears between the two ropes.
                    drawSocietySceneImage(raftBackRopeTexture,imageX + 256, imageY-raftDisplacementY);
                    // The trader counts as on the raft when its truncated location is from 235 to
                    // 253 heading right, or from 238 to 256 heading left, because 3 is subtracted.
                    // For example, heading left at 255.9 gives (int) 255, minus 3 is 252, so the
                    // trader is on the raft. The route reaches this window only when it is 440
                    // long, which needs trader level above 9.
                    if ((traderTravelDirection > 0 && (int) traderLocation >= 235 && (int) traderLocation <= 253) ||
                            (traderTravelDirection < 0 && (int) traderLocation - 3 >= 235 && (int) traderLocation - 3 <= 253) ) {
                        if (traderTravelDirection > 0)
                            drawSocietySceneImage(cavemanRaftRightAnimation, imageX + (int) traderLocation + cavemanRaftRightAnimation.getKeyFrame(animationTimer).getWidth(), imageY - raftDisplacementY);
                        else
                            drawSocietySceneImage(cavemanRaftLeftAnimation,imageX+(int) traderLocation+cavemanRaftLeftAnimation.getKeyFrame(animationTimer).getWidth()-3, imageY - raftDisplacementY);

                    }
                    else {
                        // Off the raft, the empty raft waits at +247 when the trader's position
                        // (shifted by 3 when heading left) is below 235, and at +265 otherwise. It
                        // therefore moves across as soon as the trader leaves the window on either
                        // side.
                        if ((traderTravelDirection > 0 && (int) traderLocation < 235) || (traderTravelDirection < 0 && (int) traderLocation - 3 < 235) )
                            drawSocietySceneImage(emptyRaftTexture,imageX+247, imageY - raftDisplacementY);
                        else
                            drawSocietySceneImage(emptyRaftTexture,imageX+265, imageY - raftDisplacementY);

                        if (traderDisappearTimer <= 0) {
                            if (traderTravelDirection > 0)
                                drawSocietySceneImage(cavemanKnapsackWalkingRightAnimation, imageX + (int) traderLocation + cavemanKnapsackWalkingRightAnimation.getKeyFrame(animationTimer).getWidth() + 3, imageY);
                            else
                                drawSocietySceneImage(cavemanKnapsackWalkingLeftAnimation, imageX + (int) traderLocation + cavemanKnapsackWalkingLeftAnimation.getKeyFrame(animationTimer).getWidth() + 3, imageY);

                        }
                    }

                    // The front rope is drawn last so it overlaps the raft and any passenger.
                    drawSocietySceneImage(raftFrontRopeTexture, imageX + 256, imageY-raftDisplacementY);

                    break;
                }
                // Repeats the level-10 raft scene exactly, so higher trader levels keep the raft
                // crossing.
                default: {
                    if (DEBUGMODE)
                        System.out.println("Traderlevel unknown in OverviewScreen!");
                    int raftDisplacementY = 6;
                    drawCenteredSocietySceneImage(roadPatchesTexture,imageX+73,imageY);
                    drawSocietySceneImage(raftBackRopeTexture,imageX + 256, imageY-raftDisplacementY);
                    if ((traderTravelDirection > 0 && (int) traderLocation >= 235 && (int) traderLocation <= 253) ||
                            (traderTravelDirection < 0 && (int) traderLocation - 3 >= 235 && (int) traderLocation - 3 <= 253) ) {
                        if (traderTravelDirection > 0)
                            drawSocietySceneImage(cavemanRaftRightAnimation, imageX + (int) traderLocation + cavemanRaftRightAnimation.getKeyFrame(animationTimer).getWidth(), imageY - raftDisplacementY);
                        else
                            drawSocietySceneImage(cavemanRaftLeftAnimation,imageX+(int) traderLocation+cavemanRaftLeftAnimation.getKeyFrame(animationTimer).getWidth()-3, imageY - raftDisplacementY);

                    }
                    else {
                        if ((traderTravelDirection > 0 && (int) traderLocation < 235) || (traderTravelDirection < 0 && (int) traderLocation - 3 < 235) )
                            drawSocietySceneImage(emptyRaftTexture,imageX+247, imageY - raftDisplacementY);
                        else
                            drawSocietySceneImage(emptyRaftTexture,imageX+265, imageY - raftDisplacementY);

                        if (traderDisappearTimer <= 0) {
                            if (traderTravelDirection > 0)
                                drawSocietySceneImage(cavemanKnapsackWalkingRightAnimation, imageX + (int) traderLocation + cavemanKnapsackWalkingRightAnimation.getKeyFrame(animationTimer).getWidth() + 3, imageY);
                            else
                                drawSocietySceneImage(cavemanKnapsackWalkingLeftAnimation, imageX + (int) traderLocation + cavemanKnapsackWalkingLeftAnimation.getKeyFrame(animationTimer).getWidth() + 3, imageY);

                        }
                    }

                    drawSocietySceneImage(raftFrontRopeTexture, imageX + 256, imageY-raftDisplacementY);
                    break;
                }
            }
        }

    }

    /**
     * The scientists sit 12 pixels above the anchor, 6 pixels to either side of it, so the two
     * figures frame the fire or wheel drawn at the anchor.
     */
    private void drawScientists(int imageX, int imageY){
        /*This draws the scientists on the correct position in the town*/
        if (technocracy.getGameData().getEmployment(Employment.Job.Scientist).getAllocatedPopulation()>0){
            switch (technocracy.getGameData().getCurrentScientistLevel()){
                // Level 7 shows only the two sitting figures.
                case 7: {
                    drawSocietySceneImage(sittingCavemanTexture, imageX-6,imageY+12);
                    drawSocietySceneImage(sittingCavemanTexture, imageX+6,imageY+12);
                    break;
                }
                // At levels 8 and 9 the fire is drawn first, so the seated figures appear in front
                // of it.
                case 8:
                case 9: {
                    drawSocietySceneImage(fireAnimation,imageX,imageY);
                    //Make sure scientists are next to the fire.
                    drawSocietySceneImage(sittingCavemanTexture, imageX-6,imageY+12);
                    drawSocietySceneImage(sittingCavemanTexture, imageX+6,imageY+12);
                    break;
                }
                // From level 10 the wheel replaces the whole group; other levels, including those
                // below 7, take the default branch, which shows the wheel too.
                case 10: {
                    drawSocietySceneImage(stoneWheelAnimation,imageX,imageY);
                    break;
                }
                default: {
                    if (DEBUGMODE) {
                        System.out.println("Scientist level unknown in OverviewScreen!");
                    }
                    drawSocietySceneImage(stoneWheelAnimation,imageX,imageY);
                    break;
                }
            }
        }
    }

    /**
     * Drawn from drawSocietyScene between the house rows, so nearer houses drawn later can cover
     * it. Levels 9 to 11 each have a figure; every other level shows the medicine man.
     */
    private void drawCivilServants(int imageX, int imageY ){
        /*This draws the civilservants on their correct position*/
        if (technocracy.getGameData().getEmployment(Employment.Job.CivilServant).getAllocatedPopulation() > 0){
            switch (technocracy.getGameData().getCurrentCivilServantLevel()){
                case 9:{
                    drawSocietySceneImage(leaderTexture,imageX,imageY);
                    break;
                }
                case 10:{
                    drawSocietySceneImage(elderGroupLeaderTexture,imageX,imageY);
                    break;
                }
                case 11: {
                    drawSocietySceneImage(medicinemanTexture,imageX,imageY);
                    break;
                }
                default: {
                    if (DEBUGMODE) {
                        System.out.println("Civil Servant level unknown in OverviewScreen!");
                    }
                    drawSocietySceneImage(medicinemanTexture,imageX,imageY);
                    break;
                }
            }
        }

    }

    /**
     * Levels 8 and 9 show the singer alone; level 10 and any other level add the audience.
     */
    private void drawEntertainers(int imageX, int imageY){
        /*This function draws the entertainers at their given position*/
        if (technocracy.getGameData().getEmployment(Employment.Job.Entertainer).getAllocatedPopulation() > 0){
            switch (technocracy.getGameData().getCurrentEntertainerLevel()){
                case 8:
                case 9:{
                    drawSocietySceneImage(singingCavemanAnimation,imageX,imageY);
                    break;
                }
                case 10:{
                    // The audience is drawn 2 pixels left of and 10 below the singer, and first,
                    // so the singer covers it.
                    drawSocietySceneImage(audienceTexture, imageX-2,imageY-10);
                    drawSocietySceneImage(singingCavemanAnimation,imageX,imageY);
                    break;
                }
                default: {
                    if (DEBUGMODE) {
                        System.out.println("Entertainerlevel unknown in OverviewScreen!");
                    }
                    drawSocietySceneImage(audienceTexture, imageX-2,imageY-10);
                    drawSocietySceneImage(singingCavemanAnimation,imageX,imageY);
                    break;
                }
            }

        }
    }

    /**
     * Level 9 shows unarmed sparring. Any other level, including those below 9, shows armed
     * sparring.
     */
    private void drawSoldiers(int imageX, int imageY){
        if (technocracy.getGameData().getEmployment(Employment.Job.Soldier).getAllocatedPopulation() > 0){
            switch (technocracy.getGameData().getCurrentSoldierLevel()){
                case 9:{
                    drawSocietySceneImage(sparringSoldiersAnimation, imageX, imageY);
                    break;
                }
                case 10:{
                    drawSocietySceneImage(sparringArmedSoldiersAnimation, imageX, imageY);
                    break;
                }
                default: {
                    if (DEBUGMODE) {
                        System.out.println("Soldierlevel unknown in OverviewScreen!");
                    }
                    drawSocietySceneImage(sparringArmedSoldiersAnimation, imageX, imageY);
                    break;
                }
            }
        }
    }

    /**
     * The image is bottom-aligned on imageY and centred on imageX. getWidth returns an int, so the
     * half width uses integer division: a width of 15 puts the left edge at imageX - 7.
     */
    private void drawSocietySceneImage(Texture societySceneTexture, int imageX, int imageY){
        //bottom aligned world, resting on the x = center of the image
        technocracy.batch.draw(societySceneTexture,imageX-societySceneTexture.getWidth()/2, imageY);
    }

    /**
     * The half width is divided as an int before scaling. A width of 20 at scale 0.5 gives 10 *
     * 0.5 = 5, so the image is drawn from imageX - 5 at 10 pixels wide; a width of 15 gives 7 *
     * 0.5 = 3.5 against a scaled width of 7.5.
     */
    private void drawSocietySceneImage(Texture societySceneTexture, int imageX, int imageY, float magnificationFactor){
        //bottom aligned world, resting on the x = center of the image
        technocracy.batch.draw(societySceneTexture,imageX-societySceneTexture.getWidth()/2*magnificationFactor, imageY,societySceneTexture.getWidth()*magnificationFactor,societySceneTexture.getHeight()*magnificationFactor);
    }

    /**
     * Delegates with scale 1 and a time offset of 1 second. Figures drawn through these two
     * overloads therefore run one second ahead of those drawn through
     * drawCenteredSocietySceneImage, which with 0.5 s frames is two frames ahead.
     */
    private void drawSocietySceneImage(Animation<Texture> animationTexture, int imageX, int imageY){
        drawSocietySceneImage(animationTexture, imageX, imageY,1,1);
    }

    /**
     * Same as the overload above but with a caller-given scale; the time offset stays at 1 second.
     */
    private void drawSocietySceneImage(Animation<Texture> animationTexture, int imageX, int imageY, float magnificationFactor){
        drawSocietySceneImage(animationTexture, imageX, imageY,magnificationFactor, 1);
    }

    /**
     * The drawn frame is sampled at animationTimer plus the offset, while the centring and size
     * come from the frame at animationTimer alone. The image is bottom-aligned, with the same
     * integer-halved width as the texture overload.
     */
    private void drawSocietySceneImage(Animation<Texture> animationTexture, int imageX, int imageY, float magnificationFactor, float desyncAnimation){
         technocracy.batch.draw(animationTexture.getKeyFrame(animationTimer+desyncAnimation),imageX - animationTexture.getKeyFrame(animationTimer).getWidth()/2*magnificationFactor, imageY,animationTexture.getKeyFrame(animationTimer).getWidth()*magnificationFactor,animationTexture.getKeyFrame(animationTimer).getHeight()*magnificationFactor);

    }

    /**
     * Centres the texture on both axes using integer halves, so (420, 245) with a 30x20 texture
     * draws from (405, 235).
     */
    private void drawCenteredSocietySceneImage(Texture societySceneTexture, int imageX, int imageY){

        technocracy.batch.draw(societySceneTexture,imageX-societySceneTexture.getWidth()/2, imageY - societySceneTexture.getHeight()/2);
    }

    /**
     * Samples the frame at animationTimer with no offset and centres it on both axes, like the
     * texture overload.
     */
    private void drawCenteredSocietySceneImage(Animation<Texture> animationTexture, int imageX, int imageY){

        technocracy.batch.draw(animationTexture.getKeyFrame(animationTimer),imageX - animationTexture.getKeyFrame(animationTimer).getWidth()/2, imageY - animationTexture.getKeyFrame(animationTimer).getHeight()/2);

    }

    /**
     * Must run before drawTraders in each frame, because drawTraders reads traderLocation,
     * traderTravelDirection and traderDisappearTimer without changing them.
     */
    private void determineTraderLocation(float delta){
        /*This function calculates the next location of the trader at the given moment in time
        * the trader walks back and forth along the route and disappears for a while at its ends*/
        if (technocracy.getGameData().getCurrentTraderLevel()<= 9) {
            // The route length is recomputed from the level on every call, so a level change takes
            // effect on the next frame.
            traderMaximumTravelDistance = 200.0;
        } else
            traderMaximumTravelDistance = 440.0;

        // While paused, the timer counts down and the location is not moved; the pause ends on the
        // first frame the timer reaches zero or below.
        if (traderDisappearTimer > 0)
            traderDisappearTimer = traderDisappearTimer - delta;
        else {
            // Turn checks run before the move, so the trader overshoots an end by at most one
            // frame's step. At 199.95 with delta 0.016 it moves to 200.11, and the next frame
            // reverses it. The pause at the far end happens only above level 9.
            if (traderLocation > traderMaximumTravelDistance && traderTravelDirection > 0) {
                traderTravelDirection = -traderTravelSpeed;
                if (technocracy.getGameData().getCurrentTraderLevel() > 9)
                    traderDisappearTimer = traderDisappearTime;
            }
            // At the near end the trader always turns right and pauses for traderDisappearTime
            // seconds, so it vanishes for 5 s between trips.
            if (traderLocation < 0 && traderTravelDirection < 0) {
                traderTravelDirection = traderTravelSpeed;
                traderDisappearTimer = traderDisappearTime;
            }

            // The signed integer speed times the frame time gives the step. At 10 px/s and 60
            // frames a second, that is about 0.17 pixels per frame.
            traderLocation = traderLocation + traderTravelDirection*delta;
        }
    }

    /**
     * The overlay is drawn only while tutorialStage is 1. Because render calls this last, the
     * overlay and its captions sit on top of everything else.
     */
    private void displayTutorial(){
        /*All information necessary to run the specific tutorial is placed underneath here!*/
        if (tutorialStage == 1) {
            // Four intro lines start at y 455 and step down 16 pixels each, ending at y 407.
            int textlocation = 455;
            int linesize = 16;
            technocracy.batch.draw(overviewTutorialTexture, 0, 0);
            technocracy.font.draw(technocracy.batch, "Welcome to technocracy!", 20, textlocation);
            textlocation = textlocation - linesize;
            technocracy.font.draw(technocracy.batch, "This is the overview screen where you can see all the important things", 20, textlocation);
            textlocation = textlocation - linesize;
            technocracy.font.draw(technocracy.batch, "that are going on in your realm. The top of this screen shows your ", 20, textlocation);
            textlocation = textlocation - linesize;
            technocracy.font.draw(technocracy.batch, "goods in storage and the income per second.", 20, textlocation);
            textlocation = textlocation - linesize;
            technocracy.font.draw(technocracy.batch, "To get started, try clicking the employment button below!", 20, textlocation);
            // These three captions use fixed coordinates of their own rather than the running line
            // position, so they stay where they are when the intro text above changes.
            technocracy.font.draw(technocracy.batch, "These are your people! Check back often to see them evolve!", 20, 300);
            technocracy.font.draw(technocracy.batch, "Click this button when you want to go back to this overviewscreen", 20, 227);
            technocracy.font.draw(technocracy.batch, "Click here to go to the employmentscreen", 110, 207);

        }
    }

    /**
     * The icon is drawn 15 pixels below the text y, and the label plus formatted value start 20
     * pixels to its right.
     */
    private void displayGood(String text, double value, Texture texture, int x, int y){
        technocracy.batch.draw(texture,x,y-15);
        // Negative values are drawn in red; for example, food income of -2.5 per second shows red.
        if (value < 0) technocracy.font.setColor( Color.RED );
        technocracy.font.draw(technocracy.batch, text+ Utils.doubleToStringConverter(value),x+20, y);
        // The colour is reset after every draw, even when it was not changed, so red never spreads
        // to the next line of text.
        technocracy.font.setColor( technocracy.getStandardTextColor() );
    }

    /**
     * Text-only variant. It never changes the font colour, so it does not need to reset it.
     */
    private void displayGood(String text, Texture texture, int x, int y){
        technocracy.batch.draw(texture,x,y-15);
        technocracy.font.draw(technocracy.batch, text,x+20, y);
    }

    /**
     * Value-only variant; it delegates with an empty suffix, so the stored-goods column shows just
     * the number.
     */
    private void displayGood(double value, Texture texture, int x, int y){
        displayGood(value, "",texture,x,y);
    }

    /**
     * Value followed by a suffix such as "/s", with the same red-for-negative and colour-reset
     * behaviour as the label-first variant.
     */
    private void displayGood(double value, String text, Texture texture, int x, int y){
        technocracy.batch.draw(texture,x,y-15);
        if (value < 0) technocracy.font.setColor( Color.RED );
        technocracy.font.draw(technocracy.batch, Utils.doubleToStringConverter(value)+text,x+20, y);
        technocracy.font.setColor( technocracy.getStandardTextColor() );
    }

    /**
     * Public so that other game code can hide the overlay before the player leaves this screen.
     */
    public void turnOffTutorials(){
        /*Disables the tutorial of this screen*/
        tutorialStage = 0;
    }

    @Override
    public void hide() {
        // Leaving the screen while the tutorial is showing turns it off, so the overlay is seen
        // only until the first hide unless setTutorialStage turns it back on.
        if (tutorialStage==1){
            tutorialStage = 0;
        }
    }

    @Override
    public void pause() {
        // Pause and resume handling is delegated to the game object, so this screen keeps no pause
        // state of its own.
        technocracy.onPauseAction();
    }

    @Override
    public void resume() {
        technocracy.onResumeAction();
    }

    /**
     * Releases the stage and the loaded textures. The Animation objects keep references to these
     * textures, so nothing on this screen may be drawn after this runs.
     */
    @Override
    public void dispose() {
        //General stuff
        stage.dispose();
        // The layout-specific textures are freed here along with the rest, whichever layout choice
        // loaded them.
        backgroundTexture.dispose();
        titleTexture.dispose();
        societySceneBackgroundTexture.dispose();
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
        sittingCavemanTexture.dispose();

        //People farmers
        fruitbushTexture.dispose();
        fruitpicker1Texture.dispose();
        fruitpicker2Texture.dispose();
        standingCavemanTexture.dispose();
        hunter1Texture.dispose();
        hunter2Texture.dispose();
        bunnyTexture.dispose();
        mammoth1Texture.dispose();
        mammoth2Texture.dispose();
        farmlandTexture.dispose();
        farmlandWheatTexture.dispose();
        farmlandWheatHalfTexture.dispose();
        sheepRightTexture.dispose();
        sheepGrazingRightTexture.dispose();
        sheepLeftTexture.dispose();
        sheepGrazingLeftTexture.dispose();
        dogRightTexture.dispose();
        dogWalkingRightTexture.dispose();
        dogLeftTexture.dispose();
        dogWalkingLeftTexture.dispose();
        dogSittingRightTexture.dispose();
        dogSittingLeftTexture.dispose();

        //Lumberjacks
        forestTexture.dispose();
        forestWithHutTexture.dispose();
        resourcepicker1Texture.dispose();
        resourcepicker2Texture.dispose();
        lumberjackSmallTreeTexture.dispose();
        branchpicker1Texture.dispose();
        branchpicker2Texture.dispose();
        woodcutter1Texture.dispose();
        woodcutter2Texture.dispose();
        woodcutter3Texture.dispose();
        lumberjacksSmallTreeTexture.dispose();
        teamwoodcutter1Texture.dispose();
        teamwoodcutter2Texture.dispose();
        teamwoodcutter3Texture.dispose();
        lumberjackTreeTexture.dispose();
        choppingLumberjack1Texture.dispose();
        choppingLumberjack2Texture.dispose();
        choppingLumberjack3Texture.dispose();
        treeTexture.dispose();

        //Houses
        house1Texture.dispose();
        house2Texture.dispose();
        house3Texture.dispose();
        house4Texture.dispose();
        house5Texture.dispose();
        house6Texture.dispose();
        house10Texture.dispose();
        house11Texture.dispose();
        house12Texture.dispose();
        house13Texture.dispose();
        house14Texture.dispose();
        house15Texture.dispose();
        house16Texture.dispose();
        house17Texture.dispose();
        house18Texture.dispose();
        house19Texture.dispose();
        house20Texture.dispose();
        emptyHouseSmokeTexture.dispose();
        houseSmokeTexture1.dispose();
        houseSmokeTexture2.dispose();
        houseSmokeTexture3.dispose();
        houseSmokeTexture4.dispose();
        houseSmokeTexture5.dispose();

        //Miners
        mineTexture.dispose();
        mineEyesTexture.dispose();
        mine2Texture.dispose();
        mineEyes2Texture.dispose();
        minerPickingUpRocks1.dispose();
        minerPickingUpRocks2.dispose();
        minerSortingRocks1.dispose();
        minerSortingRocks2.dispose();
        minerSortingRocks3.dispose();
        minerSortingRocks4.dispose();
        minerSortingRocks5.dispose();


        //Traders
        cavemanWalkingLeftTexture1.dispose();
        cavemanWalkingLeftTexture2.dispose();
        cavemanWalkingLeftTexture3.dispose();
        cavemanWalkingRightTexture1.dispose();
        cavemanWalkingRightTexture2.dispose();
        cavemanWalkingRightTexture3.dispose();
        draggingBagRightTexture.dispose();
        draggingBagLeftTexture.dispose();
        cavemanKnapsackWalkingLeftTexture1.dispose();
        cavemanKnapsackWalkingLeftTexture2.dispose();
        cavemanKnapsackWalkingLeftTexture3.dispose();
        cavemanKnapsackWalkingRightTexture1.dispose();
        cavemanKnapsackWalkingRightTexture2.dispose();
        cavemanKnapsackWalkingRightTexture3.dispose();
        roadPatchesTexture.dispose();
        emptyRaftTexture.dispose();
        raftBackRopeTexture.dispose();
        raftFrontRopeTexture.dispose();
        cavemanRaftRightTexture1.dispose();
        cavemanRaftRightTexture2.dispose();
        cavemanRaftLeftTexture1.dispose();
        cavemanRaftLeftTexture2.dispose();


        //Civil servants
        leaderTexture.dispose();
        elderGroupLeaderTexture.dispose();
        medicinemanTexture.dispose();

        //Scientists
        fireTexture1.dispose();
        fireTexture2.dispose();
        fireTexture3.dispose();
        stoneWheelTexture1.dispose();
        stoneWheelTexture2.dispose();
        stoneWheelTexture3.dispose();
        stoneWheelTexture4.dispose();
        stoneWheelTexture5.dispose();
        stoneWheelTexture6.dispose();
        stoneWheelTexture7.dispose();
        stoneWheelTexture8.dispose();
        stoneWheelTexture9.dispose();
        stoneWheelTexture10.dispose();
        stoneWheelTexture11.dispose();
        stoneWheelTexture12.dispose();

        //Entertainers
        singingCavemanTexture1.dispose();
        singingCavemanTexture2.dispose();
        singingCavemanTexture3.dispose();
        singingCavemanTexture4.dispose();
        audienceTexture.dispose();

        //Soldiers
        sparringSoldiersTexture1.dispose();
        sparringSoldiersTexture2.dispose();
        sparringSoldiersTexture3.dispose();
        sparringArmedSoldiersTexture1.dispose();
        sparringArmedSoldiersTexture2.dispose();
        sparringArmedSoldiersTexture3.dispose();


        //Tutorials
        overviewTutorialTexture.dispose();
    }

    //Getter/Setter
    public int getTutorialStage() {
        // Returns 1 while the overview tutorial is showing and 0 once it has been turned off.
        return tutorialStage;
    }

    /**
     * Setting 1 shows the overlay again until the next hide, and setting 0 hides it at once.
     */
    public void setTutorialStage(int tutorialStage) {
        this.tutorialStage = tutorialStage;
    }
}
