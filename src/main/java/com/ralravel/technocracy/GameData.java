/*
 * Holds the whole state of one game (population, stored goods, one Employment per job, one
 * Technology per tech, one Achievement per feat, and the level counters) and advances it from the
 * frame loop through update(delta). Frame deltas are batched into steps of at least 0.1 s. Each
 * step advances job progress, population growth and achievements, and saves through the
 * PersistenceManager. Once per accumulated game second it deducts food and may ask AtomicTimeUtils
 * for a time value on a separate thread. The volatile fields carry that thread's result back to
 * the game loop, which credits offline progress from stored per-second rates, capped by military
 * strength.
 */
package com.ralravel.technocracy;

import com.ralravel.technocracy.Achievement.Feat;
import com.ralravel.technocracy.Employment.Job;
import com.ralravel.technocracy.Technology.Tech;
import com.ralravel.technocracy.utils.AtomicTimeUtils;
import com.ralravel.technocracy.utils.GoodsEnum;
import com.ralravel.technocracy.utils.PersistenceManager;
import com.ralravel.technocracy.utils.Utils;

import java.util.concurrent.TimeUnit;

public class GameData {
	private GameGoods gameGoods;
	
	private double population;
	private float timeSinceLastUpdate;
	private float populationGrowthTimer;
	private float maxHousePopulationGrowthBonus;
	private float basePopulationGrowthTime;
	private float populationGrowthTime;
	private double populationGrowth;
	private String populationGrowthDescription;
	private String verbosePopulationGrowthDescription;
	private int currentTechLevel;
	private int currentFarmerLevel;
	private int currentLumberjackLevel;
	private int currentConstructionWorkerLevel;
	private int currentPopulationGrowthLevel;
	private int currentMinerLevel;
	private int currentTraderLevel;
	private int currentCivilServantLevel;
	private int currentScientistLevel;
	private int currentEntertainerLevel;
	private int currentSoldierLevel;
	private int currentExplorerAchievementLevel;
	private int currentLumberjackAchievementLevel;
	private int currentConstructionWorkerAchievementLevel;
	private int currentTraderAchievementLevel;
	private int currentScientistAchievementLevel;
	private int currentEntertainerAchievementLevel;
	private int currentSoldierAchievementLevel;
	private int currentPopulationGrowthAchievementLevel;
	/**
	 * Each person eats this much food per second; the same rate drives the live deduction in
	 * update, the food term in getGoodsPerSecond and the offline food costs.
	 */
	private final float FOOD_PER_PERSON_PER_SECOND = 1;
	/**
	 * Changing it through setLayoutChoice rebuilds the screens.
	 */
	private int layoutChoice = 0;
	/**
	 * Flipped by toggleBlockPopulationGrowth; while true the growth timer stops and
	 * determinePopulationGrowth only shows the closed-borders text.
	 */
	private boolean blockPopulationGrowth = false;
	/**
	 * Collects frame deltas; update uses the whole collected value as one step length and then
	 * sets it back to zero, so a step is never shorter than GAME_UPDATE_TIME.
	 */
	private float CPUSaveTimer = 0;
	private final float GAME_UPDATE_TIME = 0.1f;
	/**
	 * Food deduction and the time request run at most once each time this much game time has been
	 * collected.
	 */
	private final float GAME_CALCULATIONS_UPDATE_TIME = 1f;

	
	//for soft reset
	private double softResetPopulationGrowthBonusFactor = 1;

	
	//score
	private Long rankingId = 0L;
	private String securityCode = "";

	/**
	 * While true, executeTimeDependentUpdate credits no offline progress.
	 */
	private boolean performedReset = false;

	/**
	 * All three arrays are filled in enum order by initialize, and getEmployment(Job) indexes by
	 * ordinal, so slot i must hold the entry for the i-th enum constant.
	 */
	private Technology[] technology = new Technology[Technology.getNumberOfTechs()];
	private Employment[] employments = new Employment[Employment.getNumberOfJobs()];
	private Achievement[] achievements = new Achievement[Achievement.getNumberOfAchievements()];
	/**
	 * A warning text stays on screen for this long; the timer below starts at the full duration so
	 * the game begins without a warning showing.
	 */
	private float populationGrowthDescriptionSpecialMessageDuration = 2f;
	private float populationGrowthDescriptionSpecialMessageTime = populationGrowthDescriptionSpecialMessageDuration;

	/**
	 * Starts as land; only the getter and setter read or write it here.
	 */
	private GoodsEnum governmentFocus = GoodsEnum.land;
	
	//updateCoordination:
	long lastUpdateTime = System.nanoTime();
	/**
	 * Only the background thread started in updateAtomicTime calls into it; initialize replaces it
	 * with a new instance.
	 */
	private AtomicTimeUtils atomicTimeUtils;
	// Set by the time request's own thread and read by the game loop.
	private volatile Long mostRecentAtomicTime = null;
	/**
	 * Null means the next successful time request is treated as a fresh start and triggers the
	 * offline credit; resetGameStartAtomicTime puts it back to null.
	 */
	private volatile Long gameStartAtomicTime = null;
	/**
	 * In milliseconds, measured against System.nanoTime, so a new time request starts at most once
	 * every five seconds.
	 */
	private long minimumTimeBetweenAtomicTimeUpdates = 5000;
	/**
	 * Set true by the background thread after a successful request and set false when the next
	 * request starts; while true, every game second refreshes the stored rates.
	 */
	private volatile boolean updateTimeDependentUpdateVariables = false;
	/**
	 * Set true only on the first successful request after gameStartAtomicTime was null;
	 * executeTimeDependentUpdate clears it once it actually credits progress.
	 */
	private volatile boolean executeTimeDependentUpdate = false;
	
	//balance:
	private final int PASSIVE_UPDATE_TIME_PENALTY = 20000;
	/**
	 * The passive modifiers turn military into an offline cap in determinePassiveIncome: cap =
	 * military × modifier × MILITARY_EFFECTIVENESS + early safe value.
	 */
	private final double PASSIVE_POPULATION_GAIN_MODIFIER = 0.01;
	private final double PASSIVE_GOODS_GAIN_MODIFIER = 1;
	private final double PASSIVE_GOODS_GAIN_MODIFIER_BASIC_GOODS = 10;

	private final double PASSIVE_SOLDIER_GAIN_MODIFIER = 0.01;
	/**
	 * With a positive stored house rate, construction workers get only this share of the offline
	 * seconds.
	 */
	private final double OFFLINE_HOUSES_GAIN_MODIFIER = 0.1;
	private final double PASSIVE_PROGRESS_EARLY_SAFE_GAINS_VALUE_POPULATION = 500;
	private final double PASSIVE_PROGRESS_EARLY_SAFE_GAINS_VALUE_BASIC_GOODS = 250000;
	private final double PASSIVE_PROGRESS_EARLY_SAFE_GAINS_VALUE = 50000;
	private final double PASSIVE_PROGRESS_EARLY_SAFE_GAINS_VALUE_SOLDIER= 100;
	private final double PASSIVE_PROGRESS_MAXIMUM_SECONDS = 60*60*6;//= 6 hrs
	private final double MILITARY_EFFECTIVENESS = 2;
	
	/**
	 * Seconds an error message stays active after setErrorMessage.
	 */
	private final float ERROR_MESSAGE_TIME = 3f;
	private String errorMessage = "";
	private float errorMessageTimer = 0f;
	
	/**
	 * Scales the prospectors' maximum land of 50; 1 after initialize.
	 */
	double prospectorMultiplyValue;
	
	public final Technocracy technocracy;
	
	//time dependent update variables, used for offline progress:
	private Long timeDependentAtomicTime;	
	private double timeDependentPopulationPerSecond = 0;
	private double timeDependentPreparedLandPerSecond = 0;
	private double timeDependentFoodPerSecond = 0;
	private double timeDependentResourcesPerSecond = 0;
	private double timeDependentHousesPerSecond = 0;
	private double timeDependentMoneyPerSecond = 0;
	private double timeDependentSciencePerSecond = 0;
	private double timeDependentMilitaryPerSecond = 0;
	
	/**
	 * Saving happens on every game step in update; loading happens only through load and
	 * loadBackup.
	 */
	private PersistenceManager persistenceManager;
		
	/**
	 * The persistence manager is built before initialize, so it exists before any state is set.
	 */
	public GameData(Technocracy technocracy) {
		this.technocracy = technocracy;
		persistenceManager = new PersistenceManager(technocracy);
		initialize();
	}

	/**
	 * Puts goods, population, growth timing, levels and the three arrays back to a new game, and
	 * replaces the time helper. Fields it does not touch keep their values, among them
	 * softResetPopulationGrowthBonusFactor, performedReset, layoutChoice, blockPopulationGrowth,
	 * gameStartAtomicTime and the stored offline rates.
	 */
	public void initialize() {
		// A new game starts with ten people and food for the first minute, enough to employ an
		// explorer and fruit pickers before the food runs out.
		gameGoods = new GameGoods().addFood(500);
		atomicTimeUtils = new AtomicTimeUtils();
		population = 10;
		timeSinceLastUpdate = 0;
		populationGrowthTimer = 0;
		maxHousePopulationGrowthBonus = 2;
		basePopulationGrowthTime = 10;
		populationGrowthTime = basePopulationGrowthTime;
		populationGrowth = 1;
		populationGrowthDescription = "";
		verbosePopulationGrowthDescription = "";
		currentTechLevel = 1;
		currentFarmerLevel = 0;
		currentLumberjackLevel = 0;
		currentConstructionWorkerLevel = 0;
		currentPopulationGrowthLevel = 0;
		currentMinerLevel = 0;
		currentTraderLevel = 0;
		currentCivilServantLevel = 0;
		currentScientistLevel = 0;
		currentEntertainerLevel = 0;
		currentSoldierLevel = 0;
		currentExplorerAchievementLevel = 1;
		currentLumberjackAchievementLevel = 1;
		currentConstructionWorkerAchievementLevel = 1;
		currentTraderAchievementLevel = 1;
		currentScientistAchievementLevel = 1;
		currentEntertainerAchievementLevel = 1;
		currentSoldierAchievementLevel = 1;
		currentPopulationGrowthAchievementLevel = 1;
		
		
		// One shared counter walks each enum in declaration order; this order is what makes the
		// ordinal lookups in getEmployment(Job) return the right object.
		int i = 0;
		for(Tech tech : Technology.Tech.values()) {
			technology[i] = new Technology(tech);
			i++;
		}
		
		i = 0;
		for(Job job : Employment.Job.values()) {
			employments[i] = new Employment(job);
			i++;
		}
		i = 0;
		for(Feat feat : Feat.values()) {
			achievements[i] = new Achievement(feat);
			i++;
		}
		prospectorMultiplyValue = 1;
	}

	/**
	 * A full restart: initialize, then the soft reset bonus goes back to 1, because initialize
	 * keeps it, and every screen's tutorial starts from stage 1 again.
	 */
	public void reset() {
		initialize();
		softResetPopulationGrowthBonusFactor = 1;
		technocracy.getOverviewScreen().setTutorialStage(1);
		technocracy.getEmploymentScreen().setTutorialStage(1);
		technocracy.getTechnologyScreen().setTutorialStage(1);
		technocracy.getAchievementsScreen().setTutorialStage(1);
		technocracy.getOptionsScreen().setTutorialStage(1);
	}

	/**
	 * Per frame: nothing happens until more than 0.1 s has collected, then one step runs with the
	 * whole collected time. A step runs job progress first, then growth timing and population
	 * growth, then once per game second food and the time request, and finally the food floor,
	 * achievement checks and a save.
	 */
	public void update(final float delta) {
		CPUSaveTimer  += delta;
		if(CPUSaveTimer > GAME_UPDATE_TIME) {
			updateErrorMessageTimer(CPUSaveTimer);
			// Prospector output is recomputed before the jobs advance, so any prospector progress
			// that finishes in this step uses the current head count.
			updateProspectorProduction();
			for(int i = 0; i < Employment.getNumberOfJobs(); i++) {
				getEmployment(i).updateProgress(CPUSaveTimer, this);
			}
			timeSinceLastUpdate += CPUSaveTimer;
			// While borders are closed neither the growth timer nor the growth time changes.
			if(!blockPopulationGrowth) {
				populationGrowthTimer += CPUSaveTimer;
				if(gameGoods.getHouses() > 0) {
					// Houses per person, capped at 1; with houses above zero and population zero
					// the division gives infinity, which the cap turns into 1.
					double populationToHouseRatio = gameGoods.getHouses()/population;
					if(populationToHouseRatio > 1) {
						populationToHouseRatio = 1;
					}
					// The growth time drops linearly from base to base/maxBonus as the ratio goes
					// from 0 to 1. Example with base 10 and bonus 2: 50 houses for 100 people give
					// 10 − (10 − 5) × 0.5 = 7.5 s, and houses equal to or above population give 5
					// s.
					populationGrowthTime =(float) (basePopulationGrowthTime
							-(basePopulationGrowthTime-basePopulationGrowthTime/maxHousePopulationGrowthBonus)
							* populationToHouseRatio);
				} else {
					populationGrowthTime = basePopulationGrowthTime;
				}
			}
			// Runs even while borders are closed, so the closed-borders text still gets shown.
			determinePopulationGrowth(CPUSaveTimer);
	
			// Subtracting one second, instead of clearing, keeps the surplus fraction for the next
			// second. The time request then runs right after the food deduction, once per such
			// second.
			if(timeSinceLastUpdate > GAME_CALCULATIONS_UPDATE_TIME) {
				gameGoods.setFood(gameGoods.getFood()
						-getPopulation()*FOOD_PER_PERSON_PER_SECOND);
				
				timeSinceLastUpdate -= GAME_CALCULATIONS_UPDATE_TIME;
				//get the atomic time
				updateAtomicTime();
			}
			// Stored food never stays negative after a step; growth checks later test for food at
			// or below zero.
			if(gameGoods.getFood() < 0) {
				gameGoods.setFood(0);
			}
			
			// Passes false to every achievement on every step.
			for(int i = 0; i < Achievement.getNumberOfAchievements(); i++) {
				getAchievement(i).checkForAwards(this, false);
			}
			persistenceManager.save();
			CPUSaveTimer = 0;
		}
	}
	
	/**
	 * Sets the prepared land one finished prospector cycle yields. With no prospectors it is the
	 * full 50 × multiplier. Otherwise a 20 % part shrinks slowly with the log of the head count,
	 * and an 80 % part shrinks as prospectors beyond the first ten grow against population + 100.
	 */
	public void updateProspectorProduction() {
		double prospectorMaximumLandValue = 50;
		double prospectorBaseLandValue = 10;
		double prospectorToPopulationRatio;
		// The first ten prospectors do not count toward the ratio, so up to ten the second term
		// stays at its largest value.
		if(getEmployment(Employment.Job.Prospector).getAllocatedPopulation() > prospectorBaseLandValue) {
			prospectorToPopulationRatio = (getEmployment(Employment.Job.Prospector).getAllocatedPopulation()-prospectorBaseLandValue)/(getPopulation()+100);
		} else {
			prospectorToPopulationRatio = 0;
		}
		// Example with multiplier 1, 110 prospectors and population 100: ratio = 100/200 = 0.5;
		// first part = 8 × 5/(5 + 0.204) + 10 ≈ 17.69; second part = 32 × (1/0.55 − 0.55)/20 ≈
		// 2.03; total ≈ 19.72. With 5 prospectors the total is about 49.0.
		double newProspectorProduction = 0.2*(prospectorMultiplyValue*prospectorMaximumLandValue-prospectorBaseLandValue)*5/(5+Math.log10(getEmployment(Employment.Job.Prospector).getAllocatedPopulation())/10)+prospectorBaseLandValue
				+0.8*(prospectorMaximumLandValue-prospectorBaseLandValue)*(1/(0.05+prospectorToPopulationRatio)-0.55)/20;
		GameGoods newProspectorGameGoods = new GameGoods();
		// Zero or fewer prospectors take this branch, so the log10 of zero in the formula above is
		// never used as the result.
		if(getEmployment(Employment.Job.Prospector).getAllocatedPopulation() <= 0) {
			newProspectorGameGoods.setPreparedLand(prospectorMultiplyValue*prospectorMaximumLandValue);
		} else {
			newProspectorGameGoods.setPreparedLand(newProspectorProduction);
		}
		getEmployment(Employment.Job.Prospector).setFinishedProgressGoods(newProspectorGameGoods);
	}
	
	/**
	 * Counts down only while positive, so the timer can end slightly below zero.
	 */
	private void updateErrorMessageTimer(float delta) {
		if(errorMessageTimer > 0) {
			errorMessageTimer -= delta;
		}
	}
	
	public void setErrorMessage(String string) {
		this.errorMessage = string;
		errorMessageTimer = ERROR_MESSAGE_TIME;
	}
	
	/**
	 * Called once per game second. The request thread starts only when more than five seconds have
	 * passed since the last one; the flag checks below run on every call and act on whatever the
	 * thread has already written.
	 */
	private void updateAtomicTime() {
		long currentTime = System.nanoTime();
		long timeSinceLastAtomicTimeRequest = currentTime - lastUpdateTime;
		// lastUpdateTime starts at construction, so the first request waits five seconds after
		// GameData is created.
		if(TimeUnit.NANOSECONDS.toMillis(timeSinceLastAtomicTimeRequest) > minimumTimeBetweenAtomicTimeUpdates) {
		    lastUpdateTime = System.nanoTime();
		    // Cleared before the thread starts, so the rates are not refreshed again until this
		    // request succeeds.
		    updateTimeDependentUpdateVariables = false;
		    // The request runs off the game thread; it only writes the volatile fields and never
		    // touches goods or population.
		    Thread thread = new Thread() {
		    	public void run() {
		    		atomicTimeUtils.updateAtomicTime();
		    		if(atomicTimeUtils.getAtomicTime() != null) {
		    			mostRecentAtomicTime = atomicTimeUtils.getAtomicTime();
		    			// First success after a null start time: it records the start time and
		    			// asks the game loop to credit offline progress. Later successes only ask
		    			// for a rate refresh.
		    			if(gameStartAtomicTime == null) {
		    				gameStartAtomicTime = mostRecentAtomicTime;
		    				if(gameStartAtomicTime != null) {
		    					executeTimeDependentUpdate = true;
			    				updateTimeDependentUpdateVariables = true;
		    				}
		    			} else {
		    				if(mostRecentAtomicTime != null) {
		    					updateTimeDependentUpdateVariables = true;
		    				}
		    			}
		    		}
		    		
		    	}
		    };
		    thread.start();
		}
	    if(updateTimeDependentUpdateVariables) {
	    	// The order matters: offline progress is credited from the rates stored before this
	    	// call, and only afterwards are they overwritten with the current rates and time.
	    	if(executeTimeDependentUpdate) {
		    	executeTimeDependentUpdate();
		    	updateTimeDependentUpdateValues();
		    } else {
		    	// After the first success the flag stays set, so this refresh repeats every game
		    	// second until the next request starts.
		    	if(mostRecentAtomicTime != null) {
		    		updateTimeDependentUpdateValues();
		    	}
		    }
	    }
	    
	}
	

	/**
	 * Takes a snapshot of the latest time value and of the current per-second rates;
	 * executeTimeDependentUpdate later multiplies these by the seconds that passed.
	 * getGoodsPerSecond builds a new object on each of the seven calls.
	 */
	private void updateTimeDependentUpdateValues() {
		timeDependentAtomicTime = mostRecentAtomicTime;
		timeDependentPopulationPerSecond = getPopulationGrowthPerSecond();
		timeDependentPreparedLandPerSecond = getGoodsPerSecond().getPreparedLand();
		timeDependentFoodPerSecond = getGoodsPerSecond().getFood();
		timeDependentResourcesPerSecond = getGoodsPerSecond().getResources();
		timeDependentHousesPerSecond = getGoodsPerSecond().getHouses();
		timeDependentMoneyPerSecond = getGoodsPerSecond().getMoney();
		timeDependentSciencePerSecond = getGoodsPerSecond().getScience();
		timeDependentMilitaryPerSecond = getGoodsPerSecond().getMilitary();
	}

	/**
	 * Credits offline gains once, using the gap between the new start time and the stored snapshot
	 * time. Population comes first, limited by food; the goods follow, each capped by its job
	 * group, and houses go through the construction workers.
	 */
	private void executeTimeDependentUpdate() {
		// With no snapshot time, or after a reset, the flag stays set and the check repeats on
		// later refreshes, but by then the snapshot already holds the new time.
		if(timeDependentAtomicTime != null && !performedReset && gameStartAtomicTime != null) {
			executeTimeDependentUpdate = false;
    		// Long arithmetic, so the division by 1000 drops the fraction. Example: a gap of
    		// 3,620,000 ms gives (3,620,000 − 20,000)/1000 = 3600 s; gaps under 20 s come out as
    		// zero or negative and are then clamped.
    		double numberOfSecondsGone = (gameStartAtomicTime - timeDependentAtomicTime - PASSIVE_UPDATE_TIME_PENALTY)/1000;

    		if(numberOfSecondsGone < 0) {
    			numberOfSecondsGone = 0;
    		} else if(numberOfSecondsGone > PASSIVE_PROGRESS_MAXIMUM_SECONDS) {
    			numberOfSecondsGone = PASSIVE_PROGRESS_MAXIMUM_SECONDS;
    		}

    		// Population growth over the whole gap, capped at military × 0.01 × 2 + 500.
    		double possiblePopulationGain = determinePassiveIncome(timeDependentPopulationPerSecond*numberOfSecondsGone, Job.Entertainer);
    		double populationToAdd;
    		double foodPerSecondAvailable;
    		// Uses the lower of the current and the stored food rate, so neither state can support
    		// more new people than the other.
    		if(getGoodsPerSecond().getFood() < timeDependentFoodPerSecond) {
    			foodPerSecondAvailable = getGoodsPerSecond().getFood();
    		} else {
    			foodPerSecondAvailable = timeDependentFoodPerSecond;
    		}
    		double foodCosts;
    		// If the food surplus can feed all the new people, they all arrive. Food costs are the
    		// growth phase until the gain is reached, then the full gain eating for the rest of
    		// the gap.
    		if(foodPerSecondAvailable > FOOD_PER_PERSON_PER_SECOND*possiblePopulationGain) {
    			populationToAdd = possiblePopulationGain;
    			// Example: rate 0.5/s over 3600 s gives 1800, capped to 500; with 600 food/s
    			// available, t = 1000 s and costs = 0.5 × (1,000,000 + 1000)/4 + 2600 × 500 =
    			// 125,125 + 1,300,000 = 1,425,125.
    			double numberOfSecondsBeforePossiblePopulationGainIsReached = possiblePopulationGain/timeDependentPopulationPerSecond;
    			foodCosts = timeDependentPopulationPerSecond*FOOD_PER_PERSON_PER_SECOND*
    			(Math.pow(numberOfSecondsBeforePossiblePopulationGainIsReached, 2)+numberOfSecondsBeforePossiblePopulationGainIsReached)/4
    					+(numberOfSecondsGone-numberOfSecondsBeforePossiblePopulationGainIsReached)*
    					FOOD_PER_PERSON_PER_SECOND*possiblePopulationGain;
    		} else {
    			// Otherwise only as many people arrive as the surplus can feed, and only the
    			// growth phase is charged.
    			populationToAdd = foodPerSecondAvailable/FOOD_PER_PERSON_PER_SECOND;
    			foodCosts = timeDependentPopulationPerSecond*FOOD_PER_PERSON_PER_SECOND*
    			(Math.pow(populationToAdd/timeDependentPopulationPerSecond, 2)+populationToAdd/timeDependentPopulationPerSecond)/4;
    		}

    		// A negative food surplus would give a negative count, so it is floored at zero.
    		if(populationToAdd < 0) {
    			populationToAdd = 0;
    		}
    		setPopulation(getPopulation()+populationToAdd);
    		
    		
    		getGameGoods().setPreparedLand(getGameGoods().getPreparedLand()+
    				determinePassiveIncome(timeDependentPreparedLandPerSecond*numberOfSecondsGone, Job.Prospector));
    		// The food costs are taken from the food gain before capping; the cap only limits the
    		// upper end, so a large cost can lower stored food.
    		getGameGoods().setFood(getGameGoods().getFood()+
    				determinePassiveIncome(timeDependentFoodPerSecond*numberOfSecondsGone-foodCosts, Job.Farmer));
    		
    		getGameGoods().setResources(getGameGoods().getResources()+
    				determinePassiveIncome(timeDependentResourcesPerSecond*numberOfSecondsGone, Job.Lumberjack));
    		getGameGoods().setMoney(getGameGoods().getMoney()+
    				determinePassiveIncome(timeDependentMoneyPerSecond*numberOfSecondsGone, Job.Trader));
    		getGameGoods().setScience(getGameGoods().getScience()+
    				determinePassiveIncome(timeDependentSciencePerSecond*numberOfSecondsGone, Job.Scientist));
    		getGameGoods().setMilitary(getGameGoods().getMilitary()+
    				determinePassiveIncome(timeDependentMilitaryPerSecond*numberOfSecondsGone, Job.Soldier));
    		
    		// Houses are not added directly; the construction workers advance by the offline
    		// seconds instead.
    		determinePassiveIncome(numberOfSecondsGone, timeDependentHousesPerSecond, Job.ConstructionWorker);
		}
	}



	/**
	 * Picks the cap constants for a job group: Entertainer for population, Soldier for military,
	 * Prospector, Farmer and Lumberjack for basic goods, any other job for the general goods cap.
	 */
	private double determinePassiveIncome(double value, Employment.Job addingJob) {
		if(addingJob == Employment.Job.Entertainer) {
			return determinePassiveIncome(value, PASSIVE_POPULATION_GAIN_MODIFIER, PASSIVE_PROGRESS_EARLY_SAFE_GAINS_VALUE_POPULATION);
		} else if(addingJob == Employment.Job.Soldier) {
			return determinePassiveIncome(value, PASSIVE_SOLDIER_GAIN_MODIFIER, PASSIVE_PROGRESS_EARLY_SAFE_GAINS_VALUE_SOLDIER);
		} else if(addingJob == Job.Prospector || addingJob == Job.Farmer || addingJob == Job.Lumberjack) {
			return determinePassiveIncome(value, PASSIVE_GOODS_GAIN_MODIFIER_BASIC_GOODS, PASSIVE_PROGRESS_EARLY_SAFE_GAINS_VALUE_BASIC_GOODS);
		} else {
			return determinePassiveIncome(value, PASSIVE_GOODS_GAIN_MODIFIER, PASSIVE_PROGRESS_EARLY_SAFE_GAINS_VALUE);
		}
	}
	
	/**
	 * Handles only construction workers. A positive stored house rate gives them a tenth of the
	 * passed seconds, otherwise the full seconds; any other job only prints a message.
	 */
	private void determinePassiveIncome(double passedSeconds, double value, Job addingJob) {
		if(addingJob == Job.ConstructionWorker) {
			if(value > 0) {
				getEmployment(Employment.Job.ConstructionWorker).updateConstructionWorkerOfflineProgress((float) passedSeconds*(float) OFFLINE_HOUSES_GAIN_MODIFIER, this);
			} else {
				getEmployment(Employment.Job.ConstructionWorker).updateConstructionWorkerOfflineProgress((float) passedSeconds, this);
			}
		} else {
			System.out.println("Faulty call in GameData when determining offline income");
		}
	}

	/**
	 * Caps a gain at military × modifier × MILITARY_EFFECTIVENESS + safe value, never lower than
	 * the safe value. Example: military 1000 for soldiers gives 1000 × 0.01 × 2 + 100 = 120. There
	 * is no lower bound, so negative values pass through unchanged.
	 */
	private double determinePassiveIncome(double value, double gainModifier, double safeGainsValue) {
		double maximumAddValue = getGameGoods().getMilitary()*gainModifier*MILITARY_EFFECTIVENESS+safeGainsValue;
		if(maximumAddValue < safeGainsValue) {
			maximumAddValue = safeGainsValue;
		}
		if(value > maximumAddValue) {
			value = maximumAddValue;
		}
		return value;
	}

	/**
	 * Shows the population cap; the soldier and population modifiers are both 0.01, so the value
	 * matches the cap used for Entertainer gains.
	 */
	public String getPassiveProgressMessageLineOne() {
		return "Passive progress maximum values: Population: "
				+Utils.doubleToStringConverter(getGameGoods().getMilitary()*PASSIVE_SOLDIER_GAIN_MODIFIER*MILITARY_EFFECTIVENESS+PASSIVE_PROGRESS_EARLY_SAFE_GAINS_VALUE_POPULATION)+";";
	}

	public String getPassiveProgressMessageLineTwo() {
		return "Goods (land, food & resources): "
				+Utils.doubleToStringConverter(getGameGoods().getMilitary()*PASSIVE_GOODS_GAIN_MODIFIER_BASIC_GOODS*MILITARY_EFFECTIVENESS+PASSIVE_PROGRESS_EARLY_SAFE_GAINS_VALUE_BASIC_GOODS)
				+"; Others: "
				+Utils.doubleToStringConverter(getGameGoods().getMilitary()*PASSIVE_GOODS_GAIN_MODIFIER*MILITARY_EFFECTIVENESS+PASSIVE_PROGRESS_EARLY_SAFE_GAINS_VALUE);
	}
	 
	/**
	 * The timer can go past the growth time between steps, so the fraction is capped at 1.
	 */
	public float getPopulationGrowthProgress() {
		return populationGrowthTimer/populationGrowthTime > 1 ? 1 : populationGrowthTimer/populationGrowthTime;
	}

	public float getPopulationGrowthTime() {
		return populationGrowthTime;
	}

	public double getPopulationGrowth() {
		return populationGrowth;
	}

	public void setPopulationGrowth(double populationGrowth) {
		this.populationGrowth = populationGrowth;
	}

	public String getPopulationGrowthDescription() {
		return populationGrowthDescription;
	}

	public String getVerbosePopulationGrowthDescription() {
		return verbosePopulationGrowthDescription;
	}

	/**
	 * Grows the population once per populationGrowthTime and refreshes both growth texts. A growth
	 * that would leave no stored food, too little food output or negative money output is taken
	 * back and replaced by a warning text for two seconds.
	 */
	private void determinePopulationGrowth(float delta) {
		// While a warning is showing, the else branch counts its time and holds the timer at full,
		// so growth tries again right after the warning ends.
		if(populationGrowthDescriptionSpecialMessageTime >= populationGrowthDescriptionSpecialMessageDuration) {
			if(!blockPopulationGrowth) {
				// Growth here is scaled by both entertainers and the soft reset bonus;
				// getPopulationGrowthPerSecond uses only the entertainer factor.
				double populationGrowthMultiplier = getEntertainerPopulationGrowthMultiplier()*getSoftResetPopulationGrowthBonusFactorAdjustedToPopulation();
				populationGrowthDescription = Utils.doubleToStringConverter(getPopulationGrowth()*populationGrowthMultiplier)
						+ " per " + Utils.doubleToStringConverter((double) getPopulationGrowthTime()) + " s";
				verbosePopulationGrowthDescription = Utils.doubleToStringConverter(getPopulationGrowth()*populationGrowthMultiplier)
						+ " population growth every " + Utils.doubleToStringConverter((double) getPopulationGrowthTime()) + " seconds";
				// Subtracting keeps the surplus time for the next growth.
				if(populationGrowthTimer > populationGrowthTime) {
					populationGrowthTimer -= populationGrowthTime;
					// The people are added before the checks, so the food rate check already
					// counts what the new people eat.
					addPopulation(populationGrowth*populationGrowthMultiplier);
					// Setting the timer to full on a failed growth makes it fire again as soon as
					// the warning ends.
					if(gameGoods.getFood() <= 0) {
						addPopulation(-populationGrowth*populationGrowthMultiplier);
						populationGrowthDescription = "need more stored food";
						verbosePopulationGrowthDescription = "no growth - we need to store more food";
						populationGrowthDescriptionSpecialMessageTime = 0;
						populationGrowthTimer = populationGrowthTime;
					} else if(getGoodsPerSecond().getFood() < 0.1) {
						addPopulation(-populationGrowth*populationGrowthMultiplier);
						populationGrowthDescription = "need more food production";
						verbosePopulationGrowthDescription = "no growth - we need to produce more food";
						populationGrowthDescriptionSpecialMessageTime = 0;
						populationGrowthTimer = populationGrowthTime;
					} else if(getGoodsPerSecond().getMoney() < 0) {
						addPopulation(-populationGrowth*populationGrowthMultiplier);
						populationGrowthDescription = "need more money production";
						verbosePopulationGrowthDescription = "no growth - we need to produce more money";
						populationGrowthDescriptionSpecialMessageTime = 0;
						populationGrowthTimer = populationGrowthTime;
					}
				}
			} else {
				populationGrowthDescription = "no growth-you closed the borders!";
				verbosePopulationGrowthDescription = "no growth - you closed the borders!";
			}
		} else {
			populationGrowthDescriptionSpecialMessageTime += delta;
			populationGrowthTimer = populationGrowthTime;
		}
	}

	/**
	 * Entertainer growth factor; under one entertainer it is 1. Example at level 7 with 100
	 * entertainers: 1 + 10 × (√101 − 10) + 0.75 − 0.5/10 ≈ 2.20; each level above 7 raises the 10
	 * by one.
	 */
	public double getEntertainerPopulationGrowthMultiplier() {
		return getEmployment(Employment.Job.Entertainer).getAllocatedPopulation() < 1 ? 1
				: (1+((getCurrentEntertainerLevel()-7)*0.1+1)*10
				*(Math.pow((getEmployment(Employment.Job.Entertainer).getAllocatedPopulation()/100+100), 0.5)-10)
				+0.75-(0.5/Math.sqrt(getEmployment(Employment.Job.Entertainer).getAllocatedPopulation())));
	}

	/**
	 * Construction workers needed to keep houses from decaying. Up to 100 houses the rate is
	 * 0.01/1.5, so 100 houses need about 0.67. Above that it is (0.005 + 0.995 × (1 −
	 * log10(h)^(−1/8)))/1.5; 1000 houses give about 0.0885 × 1000 ≈ 88.5 and 101 houses about 5.9.
	 */
	public double getConstructionWorkersNeededForUpkeep() {
		double houseDestructionFactor;
		if(gameGoods.getHouses() > 100) {
			houseDestructionFactor = (0.005+0.995*(-(1/Math.sqrt(Math.sqrt(Math.sqrt(Math.log10(gameGoods.getHouses()))))) +1));
		} else {
			houseDestructionFactor = 0.01;
		}
		houseDestructionFactor /= 1.5;
		return getGameGoods().getHouses()*houseDestructionFactor;
	}

	public double getPopulationGrowthPerSecond() {
		return getPopulationGrowth()*getEntertainerPopulationGrowthMultiplier()/getPopulationGrowthTime();
	}

	/**
	 * Net goods per second: what the population eats plus each job's production. A new object is
	 * built on every call.
	 */
	public GameGoods getGoodsPerSecond() {
		GameGoods goodsPerSecond = new GameGoods();
		goodsPerSecond.setFood(-getPopulation()*FOOD_PER_PERSON_PER_SECOND);
		for(int i = 0; i < Employment.getNumberOfJobs(); i++) {
			goodsPerSecond.add(getEmployment(i).getProductionPerSecond(this));
		}
		return goodsPerSecond;
	}
	
	/**
	 * Same as above, except the construction workers add the resources they need per second
	 * instead of their production.
	 */
	public GameGoods getGoodsPerSecondExcludeConstructionWorkerHouses() {
		GameGoods goodsPerSecond = new GameGoods();
		goodsPerSecond.setFood(-getPopulation()*FOOD_PER_PERSON_PER_SECOND);
		for(int i = 0; i < Employment.getNumberOfJobs(); i++) {
			if(getEmployment(i).getJob() != Job.ConstructionWorker) {
				goodsPerSecond.add(getEmployment(i).getProductionPerSecond(this));
			} else {
				goodsPerSecond.add(getEmployment(i).getResourceNeededPerSecondForConstructionWorker(this));
			}
		}
		return goodsPerSecond;
	}
	
	/**
	 * Example: 50 civil servants in a population of 1000 give 1 + 10 × 50/1000 = 1.5.
	 */
	public double getGovernmentFocusBonus() {
		return (1+(10*technocracy.getGameData().getEmployment(Employment.Job.CivilServant).getAllocatedPopulation()/technocracy.getGameData().getPopulation()));
	}

	public void load() {
		persistenceManager.load();
	}
	
	public void loadBackup() {
		persistenceManager.loadBackup();
	}

	public double getSoftResetPopulationGrowthBonusFactor() {
		return softResetPopulationGrowthBonusFactor;
	}

	/**
	 * Only accepts a higher value, so the bonus can never drop except through reset.
	 */
	public void setSoftResetPopulationGrowthBonusFactor(double softResetPopulationGrowthBonusFactor) {
		if(softResetPopulationGrowthBonusFactor > this.softResetPopulationGrowthBonusFactor) {
			this.softResetPopulationGrowthBonusFactor = softResetPopulationGrowthBonusFactor;
		}
	}

	/**
	 * The bonus a soft reset would give now: log10(population) − 2 above 1000 people, so 100,000
	 * people give 3.
	 */
	public double getPotentialSoftResetPopulationGrowthBonusFactor() {
		return getPopulation() > 1000 ? (1 + Math.log10(getPopulation())-3) : 1;
	}
	/**
	 * Limits the stored bonus to a tenth of the population, but never below 1. Example: bonus 3
	 * with 20 people gives 2, and with 5 people it gives 1.
	 */
	public double getSoftResetPopulationGrowthBonusFactorAdjustedToPopulation() {
		double bonusFactor = 1;
		if(softResetPopulationGrowthBonusFactor > getPopulation()/10) {
			bonusFactor = getPopulation()/10 < 1 ? 1 : getPopulation()/10; 
		} else {
			bonusFactor = softResetPopulationGrowthBonusFactor;
		}
		return bonusFactor;
	}

	public double getPopulation() {
		return population;
	}

	public void setPopulation(double population) {
		this.population = population;
	}
	
	public void addPopulation(double populationIncrease) {
		this.population += populationIncrease;
	}

	public Employment getEmployment(int i) {
		return employments[i];
	}
	
	/**
	 * Relies on employments being filled in Job enum order.
	 */
	public Employment getEmployment(Job job) {
		return employments[job.ordinal()];
	}

	public Employment[] getEmployments() {
		return employments;
	}

	public Technology[] getTechnology() {
		return technology;
	}
	
	public Technology getTechnology(int i) {
		return technology[i];
	}

	public Achievement[] getAchievements() {
		return achievements;
	}
	
	public Achievement getAchievement(int i) {
		return achievements[i];
	}

	public GameGoods getGameGoods() {
		return gameGoods;
	}

	public void setGameGoods(GameGoods gameGoods) {
		this.gameGoods = gameGoods;
	}
	
	public double getEmployedPopulation() {
		double employedPopulation = 0;
		for(Employment employment : employments) {
			employedPopulation+=employment.getAllocatedPopulation();
		}
		return employedPopulation;
	}
	
	/**
	 * Whatever people the jobs do not hold.
	 */
	public double getUnemployedPopulation() {
		return population-getEmployedPopulation();
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	
	public float getErrorMessageTimer() {
		return errorMessageTimer;
	}

	public int getCurrentTechLevel() {
		return currentTechLevel;
	}
	
	public void setCurrentTechLevel(int currentTechLevel) {
		this.currentTechLevel = currentTechLevel;
	}
	
	public void improveCurrentTechLevel() {
		improveCurrentTechLevel(1);
	}
	
	/**
	 * Adds the given amount to the tech level; the no-argument version adds one.
	 */
	public void improveCurrentTechLevel(int currentTechLevelIncrease) {
		this.currentTechLevel = getCurrentTechLevel() + currentTechLevelIncrease;
	}

	public float getMaxHousePopulationGrowthBonus() {
		return maxHousePopulationGrowthBonus;
	}

	public void setMaxHousePopulationGrowthBonus(float maxHousePopulationGrowthBonus) {
		this.maxHousePopulationGrowthBonus = maxHousePopulationGrowthBonus;
	}

	public float getBasePopulationGrowthTime() {
		return basePopulationGrowthTime;
	}

	public void setBasePopulationGrowthTime(float basePopulationGrowthTime) {
		this.basePopulationGrowthTime = basePopulationGrowthTime;
	}

	public void setCurrentFarmerLevel(int level) {
		this.currentFarmerLevel = level;
	}
	public void setCurrentLumberjackLevel(int level) {
		this.currentLumberjackLevel = level;
	}
	public void setCurrentConstructionWorkerLevel(int level) {
		this.currentConstructionWorkerLevel = level;
	}
	public void setCurrentPopulationGrowthLevel(int level) {
		this.currentPopulationGrowthLevel = level;
	}
	public void setCurrentMinerLevel(int level) {
		this.currentMinerLevel = level;
	}
	public void setCurrentTraderLevel(int level) {
		this.currentTraderLevel = level;
	}
	public void setCurrentCivilServantLevel(int level) {
		this.currentCivilServantLevel = level;
	}
	public void setCurrentScientistLevel(int level) {
		this.currentScientistLevel = level;
	}
	public void setCurrentEntertainerLevel(int level) {
		this.currentEntertainerLevel = level;
	}

	public void setCurrentSoldierLevel(int level) {
		this.currentSoldierLevel = level;
	}
	
	public int getCurrentFarmerLevel() {
		return this.currentFarmerLevel;
	}
	public int getCurrentLumberjackLevel() {
		return this.currentLumberjackLevel;
	}
	public int getCurrentConstructionWorkerLevel() {
		return this.currentConstructionWorkerLevel;
	}
	public int getCurrentPopulationGrowthLevel() {
		return this.currentPopulationGrowthLevel;
	}
	public int getCurrentMinerLevel() {
		return this.currentMinerLevel;
	}
	public int getCurrentTraderLevel() {
		return this.currentTraderLevel;
	}
	public int getCurrentCivilServantLevel() {
		return this.currentCivilServantLevel;
	}
	public int getCurrentScientistLevel() {
		return this.currentScientistLevel;
	}
	public int getCurrentEntertainerLevel() {
		return this.currentEntertainerLevel;
	}

	public int getCurrentSoldierLevel() {
		return this.currentSoldierLevel;
	}
	public void addCurrentFarmerLevel() {
		this.currentFarmerLevel++;
	}
	public void addCurrentLumberjackLevel() {
		this.currentLumberjackLevel++;
	}
	public void addCurrentConstructionWorkerLevel() {
		this.currentConstructionWorkerLevel++;
	}
	public void addCurrentPopulationGrowthLevel() {
		this.currentPopulationGrowthLevel++;
	}
	public void addCurrentMinerLevel() {
		this.currentMinerLevel++;
	}
	public void addCurrentTraderLevel() {
		this.currentTraderLevel++;
	}
	public void addCurrentCivilServantLevel() {
		this.currentCivilServantLevel++;
	}
	public void addCurrentScientistLevel() {
		this.currentScientistLevel++;
	}
	public void addCurrentEntertainerLevel() {
		this.currentEntertainerLevel++;
	}

	public void addCurrentSoldierLevel() {
		this.currentSoldierLevel++;
	}
	
	public int getCurrentExplorerAchievementLevel() {
		return currentExplorerAchievementLevel;
	}

	public void setCurrentExplorerAchievementLevel(int currentExplorerAchievementLevel) {
		this.currentExplorerAchievementLevel = currentExplorerAchievementLevel;
	}
	
	public void addCurrentExplorerAchievementLevel() {
		this.currentExplorerAchievementLevel++;
	}

	public int getCurrentLumberjackAchievementLevel() {
		return currentLumberjackAchievementLevel;
	}

	public void setCurrentLumberjackAchievementLevel(int currentLumberjackAchievementLevel) {
		this.currentLumberjackAchievementLevel = currentLumberjackAchievementLevel;
	}
	public void addCurrentLumberjackAchievementLevel() {
		this.currentLumberjackAchievementLevel++;
	}

	public int getCurrentConstructionWorkerAchievementLevel() {
		return currentConstructionWorkerAchievementLevel;
	}

	public void setCurrentConstructionWorkerAchievementLevel(int currentConstructionWorkerAchievementLevel) {
		this.currentConstructionWorkerAchievementLevel = currentConstructionWorkerAchievementLevel;
	}
	public void addCurrentConstructionWorkerAchievementLevel() {
		this.currentConstructionWorkerAchievementLevel++;
	}

	public int getCurrentTraderAchievementLevel() {
		return currentTraderAchievementLevel;
	}

	public void setCurrentTraderAchievementLevel(int currentTraderAchievementLevel) {
		this.currentTraderAchievementLevel = currentTraderAchievementLevel;
	}
	public void addCurrentTraderAchievementLevel() {
		this.currentTraderAchievementLevel++;
	}

	public int getCurrentScientistAchievementLevel() {
		return currentScientistAchievementLevel;
	}

	public void setCurrentScientistAchievementLevel(int currentScientistAchievementLevel) {
		this.currentScientistAchievementLevel = currentScientistAchievementLevel;
	}
	public void addCurrentScientistAchievementLevel() {
		this.currentScientistAchievementLevel++;
	}

	public int getCurrentEntertainerAchievementLevel() {
		return currentEntertainerAchievementLevel;
	}

	public void setCurrentEntertainerAchievementLevel(int currentEntertainerAchievementLevel) {
		this.currentEntertainerAchievementLevel = currentEntertainerAchievementLevel;
	}
	public void addCurrentEntertainerAchievementLevel() {
		this.currentEntertainerAchievementLevel++;
	}

	public int getCurrentSoldierAchievementLevel() {
		return currentSoldierAchievementLevel;
	}

	public void setCurrentSoldierAchievementLevel(int currentSoldierAchievementLevel) {
		this.currentSoldierAchievementLevel = currentSoldierAchievementLevel;
	}
	public void addCurrentSoldierAchievementLevel() {
		this.currentSoldierAchievementLevel++;
	}

	public int getCurrentPopulationGrowthAchievementLevel() {
		return currentPopulationGrowthAchievementLevel;
	}

	public void setCurrentPopulationGrowthAchievementLevel(int currentPopulationGrowthAchievementLevel) {
		this.currentPopulationGrowthAchievementLevel = currentPopulationGrowthAchievementLevel;
	}
	public void addCurrentPopulationGrowthAchievementLevel() {
		this.currentPopulationGrowthAchievementLevel++;
	}

	public double getProspectorMultiplyValue() {
		return prospectorMultiplyValue;
	}

	public void setProspectorMultiplyValue(double prospectorMultiplyValue) {
		this.prospectorMultiplyValue = prospectorMultiplyValue;
	}

	public Long getTimeDependentAtomicTime() {
		return timeDependentAtomicTime;
	}

	public void setTimeDependentAtomicTime(Long timeDependentAtomicTime) {
		this.timeDependentAtomicTime = timeDependentAtomicTime;
	}

	public double getTimeDependentPopulationPerSecond() {
		return timeDependentPopulationPerSecond;
	}

	public void setTimeDependentPopulationPerSecond(double timeDependentPopulationPerSecond) {
		this.timeDependentPopulationPerSecond = timeDependentPopulationPerSecond;
	}

	public double getTimeDependentPreparedLandPerSecond() {
		return timeDependentPreparedLandPerSecond;
	}

	public void setTimeDependentPreparedLandPerSecond(double timeDependentPreparedLandPerSecond) {
		this.timeDependentPreparedLandPerSecond = timeDependentPreparedLandPerSecond;
	}

	public double getTimeDependentFoodPerSecond() {
		return timeDependentFoodPerSecond;
	}

	public void setTimeDependentFoodPerSecond(double timeDependentFoodPerSecond) {
		this.timeDependentFoodPerSecond = timeDependentFoodPerSecond;
	}

	public double getTimeDependentResourcesPerSecond() {
		return timeDependentResourcesPerSecond;
	}

	public void setTimeDependentResourcesPerSecond(double timeDependentResourcesPerSecond) {
		this.timeDependentResourcesPerSecond = timeDependentResourcesPerSecond;
	}

	public double getTimeDependentHousesPerSecond() {
		return timeDependentHousesPerSecond;
	}

	public void setTimeDependentHousesPerSecond(double timeDependentHousesPerSecond) {
		this.timeDependentHousesPerSecond = timeDependentHousesPerSecond;
	}

	public double getTimeDependentMoneyPerSecond() {
		return timeDependentMoneyPerSecond;
	}

	public void setTimeDependentMoneyPerSecond(double timeDependentMoneyPerSecond) {
		this.timeDependentMoneyPerSecond = timeDependentMoneyPerSecond;
	}

	public double getTimeDependentSciencePerSecond() {
		return timeDependentSciencePerSecond;
	}

	public void setTimeDependentSciencePerSecond(double timeDependentSciencePerSecond) {
		this.timeDependentSciencePerSecond = timeDependentSciencePerSecond;
	}

	public double getTimeDependentMilitaryPerSecond() {
		return timeDependentMilitaryPerSecond;
	}

	public void setTimeDependentMilitaryPerSecond(double timeDependentMilitaryPerSecond) {
		this.timeDependentMilitaryPerSecond = timeDependentMilitaryPerSecond;
	}

	public boolean isPerformedReset() {
		return performedReset;
	}

	public void setPerformedReset(boolean performedReset) {
		this.performedReset = performedReset;
	}

	/**
	 * The next successful time request will then set a new start time and credit offline progress
	 * from the stored snapshot.
	 */
	public void resetGameStartAtomicTime() {
		gameStartAtomicTime = null;
	}

	public void allowOfflineProgressUpdate() {//wrapper for resetGameStartAtomicTime
		resetGameStartAtomicTime();
	}

	public int getLayoutChoice() {
		return layoutChoice;
	}

	public void setLayoutChoice(int layoutChoice) {
		setLayoutChoice(layoutChoice, false);
	}
	
	/**
	 * Acts only when the choice changes. The screens are rebuilt and, unless this is a fresh
	 * start, the saved tutorial stages are loaded again.
	 */
	public void setLayoutChoice(int layoutChoice, boolean freshStart) {
		if(this.layoutChoice != layoutChoice) {
			this.layoutChoice = layoutChoice;
			technocracy.resetScreens(freshStart);
			if(!freshStart) {
				persistenceManager.loadOnlyTutorial();
			}
		}
	}

	public void toggleBlockPopulationGrowth() {
		blockPopulationGrowth = !blockPopulationGrowth;
	}

	public Long getRankingId() {
		return rankingId;
	}

	public void setRankingId(Long rankingId) {
		this.rankingId = rankingId;
	}

	public String getSecurityCode() {
		return securityCode;
	}

	public void setSecurityCode(String securityCode) {
		this.securityCode = securityCode;
	}

	public GoodsEnum getGovernmentFocus() {
		return governmentFocus;
	}

	public void setGovernmentFocus(GoodsEnum governmentFocus) {
		this.governmentFocus = governmentFocus;
	}

	public Technocracy getTechnocracy() {
		return technocracy;
	}
}
