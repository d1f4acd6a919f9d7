/*
 * Acts as the libGDX application root. create sets up the shared SpriteBatch, BitmapFont, Table,
 * two Preferences stores and GameData, then calls resetScreens, which builds one instance of each
 * screen plus the menu buttons and opens the splash screen. Every screen is constructed with this
 * object, whose getters expose the shared state and the other screens. render hands each frame to
 * the active screen through Game. Ad and in-app-purchase requests go to a MainController, and ads
 * show only while the remove-ads purchase is absent.
 */
package com.ralravel.technocracy;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralravel.technocracy.screens.AchievementsScreen;
import com.ralravel.technocracy.screens.EmploymentDetailsScreen;
import com.ralravel.technocracy.screens.EmploymentScreen;
import com.ralravel.technocracy.screens.GovernmentScreen;
import com.ralravel.technocracy.screens.HardResetVerificationScreen;
import com.ralravel.technocracy.screens.OptionsScreen;
import com.ralravel.technocracy.screens.OverviewScreen;
import com.ralravel.technocracy.screens.RankingsScreen;
import com.ralravel.technocracy.screens.ShopScreen;
import com.ralravel.technocracy.screens.SoftResetVerificationScreen;
import com.ralravel.technocracy.screens.SplashScreen;
import com.ralravel.technocracy.screens.TechnologyScreen;
import com.ralravel.technocracy.utils.MainMenuButtons;

public class Technocracy extends Game {
	/**
	 * Fixed portrait dimensions, 480 wide by 800 high, exposed as constants for other code.
	 */
	public static final int SCREENWIDTH = 480;
	public static final int SCREENHEIGHT = 800;
	public static final boolean DEBUGMODE = false;
	/**
	 * Both this public color and the private constant below start as Color.ORANGE; create applies
	 * this one to the font, while getStandardFontColor returns the other.
	 */
	public Color standardTextColor = Color.ORANGE;
	private final Color STANDARD_FONT_COLOR = Color.ORANGE;

	public SpriteBatch batch;
	public BitmapFont font;
	private Table table;

	// Screen
	private SplashScreen splashScreen;
	private OverviewScreen overviewScreen;
	private EmploymentScreen employmentScreen;
	private EmploymentDetailsScreen employmentDetailsScreen;
	private TechnologyScreen technologyScreen;
	private AchievementsScreen achievementsScreen;
	private ShopScreen shopScreen;
	private OptionsScreen optionsScreen;
	private HardResetVerificationScreen hardResetVerificationScreen;
	private SoftResetVerificationScreen softResetVerificationScreen;
	private RankingsScreen rankingsScreen;
	private GovernmentScreen governmentScreen;

	// Game data
	private GameData gameData;

	// Preferences
	private Preferences appPreferences;					// local variables are saved on disk to be retrieved later
	private Preferences backupAppPreferences;			// backup copy of the preferences

	// Startup
	private boolean gameLoaded;							// false until the game has been loaded
	private boolean saveFileFound;						// has a game been saved?

	// Main menu components
	private MainMenuButtons mainMenuButtons;			// title screen buttons

	private MainController mainController;
	/**
	 * Stays false with the no-argument constructor, so create never asks the absent controller to
	 * show ads.
	 */
	private boolean adsEnabled = false;



	public Technocracy (){
		super();
	}

	/**
	 * Ads are enabled only if the remove-ads purchase is not recorded at construction; create and
	 * showInterstitial check the purchase again, so a later purchase still suppresses them.
	 */
	public Technocracy (MainController mainController){
		super();
		this.mainController = mainController;
		if (!mainController.isIapRemoveAdsPurchased()) {
			adsEnabled = true;
		}
	}
	
	@Override
	public void create () {
		// Preferences
		appPreferences = Gdx.app.getPreferences("Technocracy Preferences");
		backupAppPreferences = Gdx.app.getPreferences("Technocracy Backup Preferences");

		batch = new SpriteBatch();
		font = new BitmapFont();
		font.setColor(standardTextColor);
		// Tightens line spacing by 5 units below the font's default.
		font.getData().setLineHeight(font.getLineHeight() - 5);

		table = new Table();

		// Because adsEnabled is tested first, mainController is not dereferenced when it was never
		// supplied.
		if (adsEnabled && !mainController.isIapRemoveAdsPurchased()) {
			mainController.showBannerAd();
		}

		gameData = new GameData(this);
		// Starts false on every launch and changes only through setGameLoaded.
		gameLoaded = false;

		// At this point every screen field and mainMenuButtons are null, so resetScreens schedules
		// no disposal and opens the splash screen.
		resetScreens(true);
	}

	public void iapRemoveAds() {
		mainController.iapRemoveAds();
	}

	public void restoreInAppPurchases() {
		mainController.processPurchases();
	}

	public boolean showRestorePurchasesButton() {
		return mainController.showRestorePurchasesButton();
	}

	/**
	 * Replaces every screen and the menu buttons with new instances; true opens the splash screen,
	 * false returns to the options screen. The replaced ones are disposed at the start of the next
	 * frame, since the caller may still be running inside one of them.
	 */
	public void resetScreens(boolean freshStart) {
		// Captures the current instances before the fields are overwritten; on the first call
		// these are all nulls.
		final Screen[] oldScreens = {splashScreen, overviewScreen, employmentScreen, employmentDetailsScreen, technologyScreen,
				achievementsScreen, shopScreen, optionsScreen, hardResetVerificationScreen, softResetVerificationScreen,
				rankingsScreen, governmentScreen};
		final MainMenuButtons oldMainMenuButtons = mainMenuButtons;
		splashScreen = new SplashScreen(this);
		overviewScreen = new OverviewScreen(this);
		employmentScreen = new EmploymentScreen(this);
		employmentDetailsScreen = new EmploymentDetailsScreen(this);
		technologyScreen = new TechnologyScreen(this);
		achievementsScreen = new AchievementsScreen(this);
		shopScreen = new ShopScreen(this);
		optionsScreen = new OptionsScreen(this);
		hardResetVerificationScreen = new HardResetVerificationScreen(this);
		softResetVerificationScreen = new SoftResetVerificationScreen(this);
		rankingsScreen = new RankingsScreen(this);
		governmentScreen = new GovernmentScreen(this);

		mainMenuButtons = new MainMenuButtons(this);

		// Game.setScreen calls hide on the outgoing screen and show and resize on the new one,
		// before the old instances are disposed.
		if (freshStart) this.setScreen(splashScreen);
		else setScreen(optionsScreen);
		// mainMenuButtons is assigned only here, so it is null only before the first reset, when
		// the captured screens are null as well; keying on it avoids disposing those nulls.
		if (oldMainMenuButtons != null) Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				for (Screen oldScreen : oldScreens) oldScreen.dispose();
				oldMainMenuButtons.dispose();
			}
		});
	}
	
	@Override
	public void render () {
			// Game.render forwards the frame to the active screen with the frame's delta time.
			super.render();

	}

	@Override
	public void dispose () {
		// Releases the shared batch and font, then each current screen and the menu buttons;
		// instances already replaced by resetScreens are left to its posted runnable.
		batch.dispose();
		font.dispose();
		splashScreen.dispose();
		overviewScreen.dispose();
		employmentScreen.dispose();
		employmentDetailsScreen.dispose();
		technologyScreen.dispose();
		achievementsScreen.dispose();
		shopScreen.dispose();
		optionsScreen.dispose();
		hardResetVerificationScreen.dispose();
		softResetVerificationScreen.dispose();
		rankingsScreen.dispose();
		governmentScreen.dispose();
		mainMenuButtons.dispose();
	}

	/**
	 * Shows an interstitial only while ads are enabled and the remove-ads purchase is absent, and
	 * the app exits once the ad closes; otherwise it only logs and the app keeps running.
	 */
	public void showInterstitial() {
		if (adsEnabled && !mainController.isIapRemoveAdsPurchased()) {
			mainController.showInterstitialAd(new Runnable() {
				@Override
				public void run() {
					System.out.println("Interstitial app closed");
					Gdx.app.exit();
				}
			});
		} else {
			System.out.println("Interstitial ad not (yet) loaded");
		}
	}

	public void onPauseAction() {
	}

	/**
	 * Re-enables GameData's offline progress update on every resume; onPauseAction has no body.
	 */
	public void onResumeAction() {
		gameData.allowOfflineProgressUpdate();
	}

	/**
	 * Forwards to seven screens; the splash, details, verification and rankings screens are not
	 * included.
	 */
	public void turnOffTutorials() {
		overviewScreen.turnOffTutorials();
		employmentScreen.turnOffTutorials();
		technologyScreen.turnOffTutorials();
		achievementsScreen.turnOffTutorials();
		shopScreen.turnOffTutorials();
		optionsScreen.turnOffTutorials();
		governmentScreen.turnOffTutorials();
	}

	public SplashScreen getSplashScreen() {
		return splashScreen;
	}
	
	public OverviewScreen getOverviewScreen() {
		return overviewScreen;
	}
	
	public EmploymentScreen getEmploymentScreen() {
		return employmentScreen;
	}
	
	public TechnologyScreen getTechnologyScreen() {
		return technologyScreen;
	}

	public AchievementsScreen getAchievementsScreen() {
		return achievementsScreen;
	}
	
	public OptionsScreen getOptionsScreen() {
		return optionsScreen;
	}
	
	public GameData getGameData() {
		return gameData;
	}
	
	public Color getStandardFontColor() {
		return STANDARD_FONT_COLOR;
	}

	public Preferences getAppPreferences() {
		return appPreferences;
	}
	
	public Preferences getBackupAppPreferences() {
		return backupAppPreferences;
	}

	public boolean isGameLoaded() {
		return gameLoaded;
	}
	
	public void setGameLoaded(boolean gameLoaded) {
		this.gameLoaded = gameLoaded;
	}

	public HardResetVerificationScreen getHardResetVerificationScreen() {
		return hardResetVerificationScreen;
	}

	/**
	 * The replaced instance is not disposed here; the one set becomes the instance that dispose
	 * and the next resetScreens release.
	 */
	public void setHardResetVerificationScreen(HardResetVerificationScreen hardResetVerificationScreen) {
		this.hardResetVerificationScreen = hardResetVerificationScreen;
	}

	public SoftResetVerificationScreen getSoftResetVerificationScreen() {
		return softResetVerificationScreen;
	}

	public void setSoftResetVerificationScreen(SoftResetVerificationScreen softResetVerificationScreen) {
		this.softResetVerificationScreen = softResetVerificationScreen;
	}

	public boolean isSaveFileFound() {
		return saveFileFound;
	}

	public void setSaveFileFound(boolean saveFileFound) {
		this.saveFileFound = saveFileFound;
	}

	/**
	 * Only one details screen exists, so this retargets it to the given employment, and any
	 * earlier reference to the returned screen sees the change.
	 */
	public EmploymentDetailsScreen getEmploymentDetailsScreen(Employment employment) {
		employmentDetailsScreen.setEmployment(employment);
		return employmentDetailsScreen;
	}

	public RankingsScreen getRankingsScreen() {
		return rankingsScreen;
	}

	public Color getStandardTextColor() {
		return standardTextColor;
	}

	public MainMenuButtons getMainMenuButtons() {
		return mainMenuButtons;
	}

	public Table getTable() {
		return table;
	}

	public ShopScreen getShopScreen() {
		return shopScreen;
	}

	public GovernmentScreen getGovernmentScreen() {
		return governmentScreen;
	}
}
