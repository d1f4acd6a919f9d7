/*
 * Builds the main menu as a row of five standard buttons under a row of five advancements sub-menu
 * buttons, all styled from one skin picked by the layout choice. Callers place the buttons with
 * show, which also attaches the standard click actions, and strip those actions again with hide;
 * show adds listeners each time it runs and only hide removes them, so the two calls go in pairs.
 * Clicking advancements reveals the sub menu and arms its actions, while every other standard
 * button hides and disarms it. Each click action switches the running Game to a screen supplied by
 * Technocracy.
 */
package com.ralravel.technocracy.utils;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralravel.technocracy.Technocracy;

import java.util.ArrayList;
import java.util.List;

public class MainMenuButtons
{
	/**
	 * Width and height of the table cell that every button, standard or sub menu, is placed in.
	 */
	private final int			MAIN_MENU_BUTTON_DIMENSIONS	= 80;

	private Button				buttonOverview;
	private Button				buttonEmployment;
	private Button				buttonAdvancements;
	private Button				buttonShop;
	private Button				buttonOptions;

	private Button				buttonTechnology;
	private Button				buttonGovernment;
	private Button				buttonMilitary;
	private Button				buttonRankings;
	private Button				buttonAchievements;

	private Skin				mainMenuButtonsskin;
	/**
	 * Holds the five sub-menu buttons in the order they are created.
	 */
	private List<Button>		advancementsSubMenuButtons	= new ArrayList<Button>();

	/**
	 * Source of the layout choice, the civil servant level and every screen the buttons switch to.
	 */
	final Technocracy		technocracy;

	public MainMenuButtons(Technocracy technocracy)
	{
		this.technocracy = technocracy;
		// Layout choice 0 loads the stone atlas and 1 the blue atlas; both use the same style
		// file, so each button finds its style under the same name in either skin.
		switch (technocracy.getGameData().getLayoutChoice())
		{
			case 0:
				mainMenuButtonsskin = new Skin(Gdx.files.internal("ui/skins/mainmenubuttons.json"), new TextureAtlas(Gdx.files.internal("ui/skins/mainmenubuttons-stone.pack")));
				break;
			case 1:
				mainMenuButtonsskin = new Skin(Gdx.files.internal("ui/skins/mainmenubuttons.json"), new TextureAtlas(Gdx.files.internal("ui/skins/mainmenubuttons-blue.pack")));
				break;
			default:
		}
		// Each button looks up its style by name in the skin, so these names have to exist in
		// mainmenubuttons.json.
		buttonOverview = new Button(mainMenuButtonsskin, "overviewButton");
		buttonEmployment = new Button(mainMenuButtonsskin, "employmentButton");
		buttonAdvancements = new Button(mainMenuButtonsskin, "advancementsButton");
		buttonShop = new Button(mainMenuButtonsskin, "shopButton");
		buttonOptions = new Button(mainMenuButtonsskin, "optionsButton");
		buttonTechnology = new Button(mainMenuButtonsskin, "technologyButton");
		advancementsSubMenuButtons.add(buttonTechnology);
		buttonGovernment = new Button(mainMenuButtonsskin, "governmentButton");
		advancementsSubMenuButtons.add(buttonGovernment);
		buttonMilitary = new Button(mainMenuButtonsskin, "militaryButton");
		advancementsSubMenuButtons.add(buttonMilitary);
		buttonRankings = new Button(mainMenuButtonsskin, "rankingsButton");
		advancementsSubMenuButtons.add(buttonRankings);
		buttonAchievements = new Button(mainMenuButtonsskin, "achievementsButton");
		advancementsSubMenuButtons.add(buttonAchievements);
		// The sub menu starts hidden and has no click actions until the advancements button is
		// clicked.
		hideAdvancementsSubMenuButtons();
	}

	public void show(final Table table)
	{
		// Attaches the standard click actions before the buttons are laid out.
		showStandardButtons();
		// The top pad of 485 pushes both rows down the table, and the sub-menu row is added first
		// so it sits above the standard row.
		table.padTop(485f).row();
		// Sub-menu cells get 10 below and standard cells 20, each with 5 on either side; five
		// 80-wide cells with 5 + 5 padding make a row 450 wide.
		table.add(buttonTechnology).size(MAIN_MENU_BUTTON_DIMENSIONS, MAIN_MENU_BUTTON_DIMENSIONS).padBottom(10f).padLeft(5f).padRight(5f);
		table.add(buttonGovernment).size(MAIN_MENU_BUTTON_DIMENSIONS, MAIN_MENU_BUTTON_DIMENSIONS).padBottom(10f).padLeft(5f).padRight(5f);
		table.add(buttonMilitary).size(MAIN_MENU_BUTTON_DIMENSIONS, MAIN_MENU_BUTTON_DIMENSIONS).padBottom(10f).padLeft(5f).padRight(5f);
		table.add(buttonRankings).size(MAIN_MENU_BUTTON_DIMENSIONS, MAIN_MENU_BUTTON_DIMENSIONS).padBottom(10f).padLeft(5f).padRight(5f);
		table.add(buttonAchievements).size(MAIN_MENU_BUTTON_DIMENSIONS, MAIN_MENU_BUTTON_DIMENSIONS).padBottom(10f).padLeft(5f).padRight(5f);
		table.row();
		table.add(buttonOverview).size(MAIN_MENU_BUTTON_DIMENSIONS, MAIN_MENU_BUTTON_DIMENSIONS).padBottom(20f).padLeft(5f).padRight(5f);
		table.add(buttonEmployment).size(MAIN_MENU_BUTTON_DIMENSIONS, MAIN_MENU_BUTTON_DIMENSIONS).padBottom(20f).padLeft(5f).padRight(5f);
		table.add(buttonAdvancements).size(MAIN_MENU_BUTTON_DIMENSIONS, MAIN_MENU_BUTTON_DIMENSIONS).padBottom(20f).padLeft(5f).padRight(5f);
		table.add(buttonShop).size(MAIN_MENU_BUTTON_DIMENSIONS, MAIN_MENU_BUTTON_DIMENSIONS).padBottom(20f).padLeft(5f).padRight(5f);
		table.add(buttonOptions).size(MAIN_MENU_BUTTON_DIMENSIONS, MAIN_MENU_BUTTON_DIMENSIONS).padBottom(20f).padLeft(5f).padRight(5f);
	}

	private void showStandardButtons()
	{
		// Every standard action except advancements hides the sub menu first, then sets the screen
		// on the application listener, which must be a libGDX Game for the cast to hold.
		buttonOverview.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// Hiding clears the sub-menu listeners, so leaving the advancements section also
				// disarms its buttons.
				hideAdvancementsSubMenuButtons();
				((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getOverviewScreen());
			}
		});
		buttonEmployment.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				hideAdvancementsSubMenuButtons();
				((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getEmploymentScreen());
			}
		});
		buttonAdvancements.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// Opens the technology screen at the same time as the sub menu, so technology is
				// the first page of the advancements section.
				showAdvancementsSubMenuButtons();
				((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getTechnologyScreen());
			}
		});
		buttonShop.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				hideAdvancementsSubMenuButtons();
				((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getShopScreen());
			}
		});
		buttonOptions.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				hideAdvancementsSubMenuButtons();
				((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getOptionsScreen());
			}
		});
	}

	private void showAdvancementsSubMenuButtons()
	{
		buttonTechnology.setVisible(true);
		// Listeners are only added here; hideAdvancementsSubMenuButtons is what removes them,
		// which is why resetSubMenuButtons calls it before this method.
		buttonTechnology.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getTechnologyScreen());
			}
		});
		// Government appears only once the civil servant level is above 0. Otherwise it stays
		// hidden and has no click action.
		if (technocracy.getGameData().getCurrentCivilServantLevel() > 0)
		{
			buttonGovernment.setVisible(true);
			buttonGovernment.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getGovernmentScreen());
				}
			});
		}
		// Military always stays hidden here and never gets a click action.
		buttonMilitary.setVisible(false);
			// Rankings and achievements are shown and armed with no condition whenever the sub
			// menu opens.
			buttonRankings.setVisible(true);
			buttonRankings.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getRankingsScreen());
				}
			});
			buttonAchievements.setVisible(true);
			buttonAchievements.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					((Game) Gdx.app.getApplicationListener()).setScreen(technocracy.getAchievementsScreen());
				}
			});
	}

	public void hide()
	{
		// clearListeners also removes the button's own libGDX click listener, which tracks press
		// and hover state, so it is added back right after.
		buttonOverview.clearListeners();
		buttonOverview.addListener(buttonOverview.getClickListener());
		buttonEmployment.clearListeners();
		buttonEmployment.addListener(buttonEmployment.getClickListener());
		buttonAdvancements.clearListeners();
		buttonAdvancements.addListener(buttonAdvancements.getClickListener());
		buttonShop.clearListeners();
		buttonShop.addListener(buttonShop.getClickListener());
		buttonOptions.clearListeners();
		buttonOptions.addListener(buttonOptions.getClickListener());
		// After hide, no button in either row does anything beyond showing its pressed look until
		// show runs again.
		hideAdvancementsSubMenuButtons();
	}

	private void hideAdvancementsSubMenuButtons()
	{
		buttonTechnology.setVisible(false);
		buttonGovernment.setVisible(false);
		buttonMilitary.setVisible(false);
		buttonRankings.setVisible(false);
		buttonAchievements.setVisible(false);
		// Same clear-and-restore as in hide, done for each sub-menu button so only its own press
		// tracking remains.
		buttonTechnology.clearListeners();
		buttonTechnology.addListener(buttonTechnology.getClickListener());
		buttonGovernment.clearListeners();
		buttonGovernment.addListener(buttonGovernment.getClickListener());
		buttonMilitary.clearListeners();
		buttonMilitary.addListener(buttonMilitary.getClickListener());
		buttonRankings.clearListeners();
		buttonRankings.addListener(buttonRankings.getClickListener());
		buttonAchievements.clearListeners();
		buttonAchievements.addListener(buttonAchievements.getClickListener());
	}

	/**
	 * Hides and shows the advancements sub menu buttons again, so their visibility matches the current game data
	 */
	public void resetSubMenuButtons()
	{
		// Hiding first gives the following show cleared listeners and a fresh read of the civil
		// servant level.
		hideAdvancementsSubMenuButtons();
		showAdvancementsSubMenuButtons();
	}

	public void dispose()
	{
		// Disposes the skin built in the constructor, which every button draws its style from.
		mainMenuButtonsskin.dispose();
	}

}
