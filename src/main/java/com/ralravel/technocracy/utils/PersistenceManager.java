/*
 * Saves and restores the game's state through libGDX Preferences. save() runs on a background
 * thread: it gathers values from the game data and screens into the SaveData key map, writes that
 * map as Base64-encoded JSON under one key, and on a timer may copy it into a second backup store.
 * load() reads that blob back, or for version-0 saves reads the older one-key-per-value layout and
 * deletes those keys as it goes, then pushes each value into the game. A synchronized in-progress
 * flag, taken by safeToPersist() and cleared by whoever took it, keeps save, load and tutorial
 * reloading from running at the same time. The saveData map is shared: load replaces it, and later
 * saves write into that same map.
 */
package com.ralravel.technocracy.utils;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.ObjectMap;
import com.ralravel.technocracy.Achievement;
import com.ralravel.technocracy.Employment;
import com.ralravel.technocracy.Technocracy;
import com.ralravel.technocracy.Technology;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class PersistenceManager {

    /**
     * Source of the main and backup preference stores, the game data and the screens read and
     * written here.
     */
    public final Technocracy technocracy;

    /**
     * Prefix put before every preference key, in both the main and the backup store, so all keys
     * of this manager share one namespace.
     */
    private final String APPDOMAIN = "com.ralravel.technocracy.";
    /**
     * Set by safeToPersist() and cleared at the end of each save, load or tutorial reload; while
     * true, further calls to those methods do nothing, or in loadOnlyTutorial keep retrying.
     */
    private boolean persistenceInProgress = false;

    /**
     * Written as saveVersion with each save; load() takes the JSON path for 1 and the older
     * per-key path for 0, which is also the default when the key is absent.
     */
    private final int SAVEVERSION = 1;

    /**
     * Population and bonus factor of the stored backup, refreshed by loadEssentialBackupValues()
     * before each backup decision; 0.0 until first read.
     */
    private double lastBackupPopulation;
    private double lastBackupSoftResetBonus;
    /**
     * Starts at construction time, so the first backup can happen only once the interval has
     * passed from then.
     */
    private long lastBackupSaveTime = System.nanoTime();
    /**
     * Milliseconds; save() converts the elapsed nanoseconds to milliseconds before comparing
     * against it.
     */
    private final long TIME_BETWEEN_BACKUP_SAVES = 10000; //every 10 seconds



    /**
     * Key map that save() fills and serializes; loadData() replaces it with the parsed map, so
     * keys a save does not re-put keep their loaded values.
     */
    private SaveData saveData = new SaveData();
    /**
     * Parsed copy of the backup store, read only for the population and bonus comparison in
     * saveBackup().
     */
    private SaveData loadedBackupData = new SaveData();


    public PersistenceManager(Technocracy technocracy) {
        this.technocracy = technocracy;
    }

    /**
     * Returns at once without saving when another persistence call holds the flag; the request is
     * dropped, not queued.
     */
    public void save(){
        if (safeToPersist()) {
            // All collection and writing runs on a new thread, so the values saved are whatever
            // the game holds while that thread runs.
            Thread thread = new Thread() {
                @Override
                public void run() {

                    // Flag and version go in with the blob so load() knows to expect the version-1
                    // JSON layout.
                    technocracy.getAppPreferences().putBoolean(APPDOMAIN + "saveGame", true);
                    technocracy.getAppPreferences().putInteger(APPDOMAIN + "saveVersion",SAVEVERSION);

                    saveData.data.put("population",technocracy.getGameData().getPopulation());
                    saveTechnology();
                    saveAchievements();
                    saveEmployments();
                    saveGovernment();
                    saveGameGoods();
                    saveData.data.put("softResetBonusFactor", technocracy.getGameData().getSoftResetPopulationGrowthBonusFactor());
                    saveData.data.put("rankingId",technocracy.getGameData().getRankingId());
                    saveData.data.put("rankingSecurityCode",technocracy.getGameData().getSecurityCode());
                    saveData.data.put("employmentScreenNumberSelectorValue",technocracy.getEmploymentScreen().getNumberSelectorValue());
                    saveOfflineProgressVariables();
                    saveOptions();
                    saveTutorial();
                    // Serializes the filled map into the main store and flushes it before any
                    // backup is considered.
                    saveAsJson(technocracy.getAppPreferences());


                    //Save a separate backup when necessary
                    long currentTime = System.nanoTime();
                    // Example: 12,000,000,000 ns since the last backup converts to 12000 ms, which
                    // is above 10000, so a backup is attempted.
                    if(TimeUnit.NANOSECONDS.toMillis(currentTime - lastBackupSaveTime) > TIME_BETWEEN_BACKUP_SAVES) {
                        saveBackup();
                        // The timer resets after every attempt, even when saveBackup() decides not
                        // to overwrite the stored backup.
                        lastBackupSaveTime = System.nanoTime();
                    }
                    // Releases the flag taken by safeToPersist() so the next save or load can run.
                    persistenceInProgress = false;
                }
            };
            thread.start();
        }
    }

    /**
     * Overwrites the backup blob only when the new state is further along: a higher bonus factor
     * wins, and on equal factors a higher population wins.
     */
    private void saveBackup(){
        // Reads the current backup's population and factor into the lastBackup fields; false means
        // the stored backup could not be read or held zero values, and then nothing is written.
        if(loadEssentialBackupValues()) {
            // Reads from the map just filled by save(), not from the game, so the comparison uses
            // the values that went to the main store.
            double currentSoftResetBonusFactor =  saveData.getDouble("softResetBonusFactor",1.0);
            double currentPopulation =  saveData.getDouble("population");
            technocracy.getBackupAppPreferences().putInteger(APPDOMAIN + "saveVersion",SAVEVERSION);

            // Example: factor 1.5 against a stored 1.2 writes; factors both 1.0 with population
            // 500 against 400 writes; factor 1.0 against a stored 1.2 skips, whatever the
            // population.
            if (currentSoftResetBonusFactor > lastBackupSoftResetBonus || (currentSoftResetBonusFactor == lastBackupSoftResetBonus && currentPopulation > lastBackupPopulation)) {
                saveAsJson(technocracy.getBackupAppPreferences());
            }
            // These flags mark the store as holding a backup; loadBackup() needs saveGame, and
            // loadEssentialBackupValues() reads backup.
            technocracy.getBackupAppPreferences().putBoolean(APPDOMAIN + "saveGame", true);
            technocracy.getBackupAppPreferences().putBoolean(APPDOMAIN + "backup", true);
        }
    }

    /**
     * Because of the short-circuit, the in-progress flag is taken only when the game is not yet
     * loaded; otherwise the call does nothing.
     */
    public void load(){
        if(!technocracy.isGameLoaded() && safeToPersist()) {

        // Reported to the game whether or not a save exists, so it can tell a new game from a
        // restored one.
        boolean saveFileFound = technocracy.getAppPreferences().getBoolean(APPDOMAIN + "saveGame", false);
        technocracy.setSaveFileFound(saveFileFound);

        // 0 both for old saves and when no version key exists; when saveFileFound is false the
        // value is unused.
        int saveVersion = technocracy.getAppPreferences().getInteger(APPDOMAIN + "saveVersion",0);


        if (saveFileFound) {
            // Resets game data first so anything the save lacks keeps the reset values.
            technocracy.getGameData().reset();

            // Version 0 stored each value under its own key, with population as a string; each old
            // loader reads its keys and removes them, so the next save leaves only the JSON blob.
            if(saveVersion == 0) {
                technocracy.getGameData().setPopulation(Double.parseDouble(technocracy.getAppPreferences().getString(APPDOMAIN + "population", "0")));
                technocracy.getAppPreferences().remove(APPDOMAIN + "population");

                loadTutorialOld();
                loadTechnologyOld();
                loadAchievementsOld();
                loadEmploymentsOld();
                loadGameGoodsOld();
            } else if (saveVersion == 1) {
                // Replaces saveData with the stored map, which loadGameVariables() then reads.
                loadData(technocracy.getAppPreferences());
                loadGameVariables();
            }
        }

            // Clears the flag and marks the game loaded even when no save was found or the version
            // matched neither branch, so load() will not run again.
            persistenceInProgress = false;
            technocracy.setGameLoaded(true);
        }


    }

    /**
     * Reads saveData as set by loadData(); missing keys fall back to the defaults given here,
     * except population, the atomic time and the tutorial stages, which are read without one.
     */
    private void loadGameVariables(){
        technocracy.getGameData().setPopulation(saveData.getDouble("population"));
        loadTechnology();
        loadAchievements();
        loadEmployments();
        loadGovernment();
        loadGameGoods();
        // A missing factor defaults to 1, the same default saveBackup() and
        // loadEssentialBackupValues() use.
        technocracy.getGameData().setSoftResetPopulationGrowthBonusFactor(saveData.getDouble("softResetBonusFactor", 1));
        technocracy.getGameData().setRankingId(saveData.getLong("rankingId", 0));
        technocracy.getGameData().setSecurityCode(saveData.getString("rankingSecurityCode", ""));
        technocracy.getEmploymentScreen().setNumberSelectorValue(saveData.getDouble("employmentScreenNumberSelectorValue",1));

        loadOfflineProgressVariables();
        loadOptions();
        loadTutorial();
    }

    /**
     * Restores from the backup store only when it is marked as saved and has exactly the current
     * version; unlike load() it has no version-0 path and does not touch the in-progress flag or
     * the loaded state.
     */
    public void loadBackup(){
        boolean saveFileFound = technocracy.getBackupAppPreferences().getBoolean(APPDOMAIN + "saveGame", false);
        int saveVersion = technocracy.getBackupAppPreferences().getInteger(APPDOMAIN + "saveVersion",0);

        if (saveFileFound && saveVersion == SAVEVERSION) {
            technocracy.getGameData().reset();
            loadData(technocracy.getBackupAppPreferences());
            loadGameVariables();
        }
    }

    /**
     * Records each screen's tutorial stage so loadTutorial() can restore them under the same keys.
     */
    private void saveTutorial(){
        saveData.data.put("TutorialOverview",technocracy.getOverviewScreen().getTutorialStage());
        saveData.data.put("TutorialEmployment",technocracy.getEmploymentScreen().getTutorialStage());
        saveData.data.put("TutorialTechnology",technocracy.getTechnologyScreen().getTutorialStage());
        saveData.data.put("TutorialAchievements",technocracy.getAchievementsScreen().getTutorialStage());
        saveData.data.put("TutorialOptions",technocracy.getOptionsScreen().getTutorialStage());
    }

    /**
     * Sorts a copy so the live array keeps its order; saved indexes follow ResetSortComparator
     * order, which loadTechnology() reproduces before reading them.
     */
    private void saveTechnology(){
        Technology[] tempTechnologiesCopy = new Technology[Technology.getNumberOfTechs()];
        System.arraycopy(technocracy.getGameData().getTechnology(), 0, tempTechnologiesCopy, 0, Technology.getNumberOfTechs());
        Arrays.sort(tempTechnologiesCopy, Technology.ResetSortComparator);
        // The count lets loading loop over exactly the entries written.
        saveData.data.put("NumberOfTechs", Technology.getNumberOfTechs());
        for (int i = 0; i < Technology.getNumberOfTechs(); i++) {
            saveData.data.put("technology" + i, tempTechnologiesCopy[i].isDiscovered());
        }
    }

    /**
     * Same copy-and-sort scheme as saveTechnology(), storing an achieved flag and a checked flag
     * per index.
     */
    private void saveAchievements(){
        Achievement[] tempAchievementsCopy = new Achievement[Achievement.getNumberOfAchievements()];
        System.arraycopy(technocracy.getGameData().getAchievements(), 0, tempAchievementsCopy, 0, Achievement.getNumberOfAchievements());
        Arrays.sort(tempAchievementsCopy, Achievement.ResetSortComparator);
        saveData.data.put("NumberOfAchievements", Achievement.getNumberOfAchievements());
        for (int i = 0; i < Achievement.getNumberOfAchievements(); i++) {
            saveData.data.put("achievement" + i, tempAchievementsCopy[i].isAchieved());
            saveData.data.put("achievement" + i + "IsChecked", tempAchievementsCopy[i].isChecked());
        }
    }

    /**
     * Employments are stored by their index as returned by getEmployment(i), with no sorting.
     */
    private void saveEmployments(){
        saveData.data.put("NumberOfEmployments", Employment.getNumberOfJobs());
        for (int i = 0; i < Employment.getNumberOfJobs(); i++) {
            saveData.data.put("employment" + i + "AllocatedPopulation" , technocracy.getGameData().getEmployment(i).getAllocatedPopulation());
            saveData.data.put("employment" + i + "Progress",technocracy.getGameData().getEmployment(i).getProgress());
        }
    }

    private void saveGovernment(){
        // Stored as its integer code; loadGovernment() maps it back through GoodsEnum.get.
        saveData.data.put("governmentFocus",technocracy.getGameData().getGovernmentFocus().getCode());
    }

    private void saveGameGoods(){
        saveData.data.put("gameGoodsPreparedLand", technocracy.getGameData().getGameGoods().getPreparedLand());
        saveData.data.put("gameGoodsFood", technocracy.getGameData().getGameGoods().getFood());
        saveData.data.put("gameGoodsResources", technocracy.getGameData().getGameGoods().getResources());
        saveData.data.put("gameGoodsHouses", technocracy.getGameData().getGameGoods().getHouses());
        saveData.data.put("gameGoodsMoney", technocracy.getGameData().getGameGoods().getMoney());
        saveData.data.put("gameGoodsScience", technocracy.getGameData().getGameGoods().getScience());
        saveData.data.put("gameGoodsMilitary", technocracy.getGameData().getGameGoods().getMilitary());

    }

    /**
     * Per-second rates and the atomic time in effect when saving, restored under the same keys by
     * loadOfflineProgressVariables().
     */
    private void saveOfflineProgressVariables(){
        saveData.data.put("offlineProgressAtomicTime",technocracy.getGameData().getTimeDependentAtomicTime());
        saveData.data.put("offlineProgressPopulation",technocracy.getGameData().getTimeDependentPopulationPerSecond());
        saveData.data.put("offlineProgressPreparedLand",technocracy.getGameData().getTimeDependentPreparedLandPerSecond());
        saveData.data.put("offlineProgressFood",technocracy.getGameData().getTimeDependentFoodPerSecond());
        saveData.data.put("offlineProgressResources",technocracy.getGameData().getTimeDependentResourcesPerSecond());
        saveData.data.put("offlineProgressHouses",technocracy.getGameData().getTimeDependentHousesPerSecond());
        saveData.data.put("offlineProgressMoney",technocracy.getGameData().getTimeDependentMoneyPerSecond());
        saveData.data.put("offlineProgressScience",technocracy.getGameData().getTimeDependentSciencePerSecond());
        saveData.data.put("offlineProgressMilitary",technocracy.getGameData().getTimeDependentMilitaryPerSecond());
    }

    private void saveOptions(){
        saveData.data.put("optionsLayoutChoice",technocracy.getGameData().getLayoutChoice());
    }



    /**
     * Uses the one-argument getter, so the value is null when a key is missing from saveData.
     */
    private void loadTutorial(){
        technocracy.getOverviewScreen().setTutorialStage(saveData.getInteger("TutorialOverview"));
        technocracy.getEmploymentScreen().setTutorialStage(saveData.getInteger("TutorialEmployment"));
        technocracy.getTechnologyScreen().setTutorialStage(saveData.getInteger("TutorialTechnology"));
        technocracy.getAchievementsScreen().setTutorialStage(saveData.getInteger("TutorialAchievements"));
        technocracy.getOptionsScreen().setTutorialStage(saveData.getInteger("TutorialOptions"));
    }

    /**
     * Spins until the flag can be taken, so it blocks the calling thread while a save thread runs;
     * it re-applies stages from the in-memory saveData, not from the store.
     */
    public void loadOnlyTutorial(){
        boolean loadedTutorials = false;
        do {
            if (safeToPersist()) {
                loadTutorial();
                persistenceInProgress = false;
                loadedTutorials = true;
            }
        } while (!loadedTutorials);
    }

    /**
     * Puts the live array into ResetSortComparator order so index i matches the saved index, marks
     * discovered entries, then restores the array's natural ordering.
     */
    private void loadTechnology(){
        Arrays.sort(technocracy.getGameData().getTechnology(), Technology.ResetSortComparator);
        // Uses the saved count rather than the current one; missing flags read as false and leave
        // the technology undiscovered.
        int numberOfTechsSaved = saveData.getInteger("NumberOfTechs", 0);
        for (int i = 0; i < numberOfTechsSaved; i++) {
            if (saveData.getBoolean("technology" + i, false)) {
                technocracy.getGameData().getTechnology(i).setDiscovered(technocracy.getGameData());
            }

        }
        // Without this the array would stay in reset order after loading.
        Arrays.sort(technocracy.getGameData().getTechnology());

    }

    private void loadAchievements(){
        // Same ordering scheme as loadTechnology(); achieved entries are re-awarded through
        // checkForAwards with true, and the checked flag is applied to every saved index.
        Arrays.sort(technocracy.getGameData().getAchievements(), Achievement.ResetSortComparator);
        int numberOfAchievementsSaved = saveData.getInteger("NumberOfAchievements", 0);
        for (int i = 0; i < numberOfAchievementsSaved; i++) {
            if (saveData.getBoolean("achievement" + i, false)) {
                technocracy.getGameData().getAchievement(i).checkForAwards(technocracy.getGameData(), true);
            }
            technocracy.getGameData().getAchievement(i).setChecked(saveData.getBoolean("achievement" + i + "IsChecked", false));
        }
        Arrays.sort(technocracy.getGameData().getAchievements());
    }

    private void loadEmployments(){
        int numberOfEmploymentsSaved = saveData.getInteger("NumberOfEmployments", 0);
        for (int i = 0; i < numberOfEmploymentsSaved; i++) {
            // Progress is read with getFloat, so it must have been stored as a Float; a value of
            // another boxed type would fail the cast.
            technocracy.getGameData().getEmployment(i).setAllocatedPopulation(saveData.getDouble("employment" + i + "AllocatedPopulation", 0));
            technocracy.getGameData().getEmployment(i).setProgress(saveData.getFloat("employment" + i + "Progress",0));
            // Prospector production is recomputed right after that job's allocated population is
            // restored.
            if (technocracy.getGameData().getEmployment(i).getJob().equals(Employment.Job.Prospector)){
                technocracy.getGameData().updateProspectorProduction();
            }
        }
    }

    private void loadGovernment(){
        // Code 1 is used when the key is missing.
        technocracy.getGameData().setGovernmentFocus(GoodsEnum.get(saveData.getInteger("governmentFocus",1)));
    }

    private void loadGameGoods(){
        technocracy.getGameData().getGameGoods().setPreparedLand(saveData.getDouble("gameGoodsPreparedLand", 0));
        technocracy.getGameData().getGameGoods().setFood(saveData.getDouble("gameGoodsFood", 0));
        technocracy.getGameData().getGameGoods().setResources(saveData.getDouble("gameGoodsResources", 0));
        technocracy.getGameData().getGameGoods().setHouses(saveData.getDouble("gameGoodsHouses", 0));
        technocracy.getGameData().getGameGoods().setMoney(saveData.getDouble("gameGoodsMoney", 0));
        technocracy.getGameData().getGameGoods().setScience(saveData.getDouble("gameGoodsScience", 0));
        technocracy.getGameData().getGameGoods().setMilitary(saveData.getDouble("gameGoodsMilitary", 0));
    }

    private void loadOfflineProgressVariables(){
        // Read without a default, while each rate below defaults to 0.
        technocracy.getGameData().setTimeDependentAtomicTime(saveData.getLong("offlineProgressAtomicTime"));
        technocracy.getGameData().setTimeDependentPopulationPerSecond(saveData.getDouble("offlineProgressPopulation",0));
        technocracy.getGameData().setTimeDependentPreparedLandPerSecond(saveData.getDouble("offlineProgressPreparedLand", 0));
        technocracy.getGameData().setTimeDependentFoodPerSecond(saveData.getDouble("offlineProgressFood",0));
        technocracy.getGameData().setTimeDependentResourcesPerSecond(saveData.getDouble("offlineProgressResources",0));
        technocracy.getGameData().setTimeDependentHousesPerSecond(saveData.getDouble("offlineProgressHouses",0));
        technocracy.getGameData().setTimeDependentMoneyPerSecond(saveData.getDouble("offlineProgressMoney",0));
        technocracy.getGameData().setTimeDependentSciencePerSecond(saveData.getDouble("offlineProgressScience",0));
        technocracy.getGameData().setTimeDependentMilitaryPerSecond(saveData.getDouble("offlineProgressMilitary",0));
    }

    private void loadOptions(){
        // Layout index defaults to 0 when absent.
        technocracy.getGameData().setLayoutChoice(saveData.getInteger("optionsLayoutChoice", 0), true);
    }

    /**
     * Refreshes lastBackupPopulation and lastBackupSoftResetBonus from the backup store and
     * reports whether saveBackup() may compare against them.
     */
    private boolean loadEssentialBackupValues() {
        boolean valid = true;

        loadBackupData(technocracy.getBackupAppPreferences());
        // When a parsed backup exists, a missing population unboxes null and throws
        // NullPointerException, which is reported as invalid.
        if(loadedBackupData != null){
            try{
                lastBackupPopulation = loadedBackupData.getDouble("population");
                lastBackupSoftResetBonus = loadedBackupData.getDouble("softResetBonusFactor", 1);
            } catch (NullPointerException npe) {
                System.out.println("PersistenceManager warning: NullPointerError loading backupData!");
                return false;
            }
            // A population of 0, a factor below 1, or a NaN factor (caught by the negated
            // comparison) makes the backup invalid.
            if (lastBackupPopulation == 0 || !(lastBackupSoftResetBonus >= 1.0)) {
                System.out.println("PersistenceManager warning: BackupData returned 0 values!");
                valid = false;
            }

        }else {
            // With no parsed data, the result is invalid only when the store is already flagged as
            // holding a backup; an unflagged store counts as a first backup, and the lastBackup
            // fields keep their previous values.
            boolean backupSave = technocracy.getBackupAppPreferences().getBoolean(APPDOMAIN + "backup", false);
            if (backupSave) {
                System.out.println("PersistenceManager warning: No backupData found!");
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Version-0 tutorial stages, each read from its own key and then removed.
     */
    private void loadTutorialOld(){
        technocracy.getOverviewScreen().setTutorialStage(technocracy.getAppPreferences().getInteger(APPDOMAIN + "TutorialOverview"));
        technocracy.getEmploymentScreen().setTutorialStage(technocracy.getAppPreferences().getInteger(APPDOMAIN + "TutorialEmployment"));
        technocracy.getTechnologyScreen().setTutorialStage(technocracy.getAppPreferences().getInteger(APPDOMAIN + "TutorialTechnology"));
        technocracy.getAchievementsScreen().setTutorialStage(technocracy.getAppPreferences().getInteger(APPDOMAIN + "TutorialAchievements"));
        technocracy.getOptionsScreen().setTutorialStage(technocracy.getAppPreferences().getInteger(APPDOMAIN + "TutorialOptions"));

        technocracy.getAppPreferences().remove(APPDOMAIN + "TutorialOverview");
        technocracy.getAppPreferences().remove(APPDOMAIN + "TutorialEmployment");
        technocracy.getAppPreferences().remove(APPDOMAIN + "TutorialTechnology");
        technocracy.getAppPreferences().remove(APPDOMAIN + "TutorialAchievements");
        technocracy.getAppPreferences().remove(APPDOMAIN + "TutorialOptions");
    }

    /**
     * Version-0 counterpart of loadTechnology(), reading from separate preference keys and
     * removing each after it is read.
     */
    private void loadTechnologyOld(){
        Arrays.sort(technocracy.getGameData().getTechnology(), Technology.ResetSortComparator);
        int numberOfTechsSaved = technocracy.getAppPreferences().getInteger(APPDOMAIN + "NumberOfTechs", 0);
        technocracy.getAppPreferences().remove(APPDOMAIN + "NumberOfTechs");
        for (int i = 0; i < numberOfTechsSaved; i++) {
            if (technocracy.getAppPreferences().getBoolean(APPDOMAIN + "technology" + i, false)) {
                technocracy.getGameData().getTechnology(i).setDiscovered(technocracy.getGameData());
            }
            technocracy.getAppPreferences().remove(APPDOMAIN + "technology" + i);
        }
        Arrays.sort(technocracy.getGameData().getTechnology());

    }

    /**
     * Version-0 counterpart of loadAchievements(); both keys of an index are removed after they
     * are applied.
     */
    private void loadAchievementsOld(){
        Arrays.sort(technocracy.getGameData().getAchievements(), Achievement.ResetSortComparator);
        int numberOfAchievementsSaved = technocracy.getAppPreferences().getInteger(APPDOMAIN + "NumberOfAchievements", 0);
        technocracy.getAppPreferences().remove(APPDOMAIN + "NumberOfAchievements");
        for (int i = 0; i < numberOfAchievementsSaved; i++) {
            if (technocracy.getAppPreferences().getBoolean(APPDOMAIN + "achievement" + i, false)) {
                technocracy.getGameData().getAchievement(i).checkForAwards(technocracy.getGameData(), true);
            }
            technocracy.getGameData().getAchievement(i).setChecked(technocracy.getAppPreferences().getBoolean(APPDOMAIN + "achievement" + i + "IsChecked", false));
            technocracy.getAppPreferences().remove(APPDOMAIN + "achievement" + i);
            technocracy.getAppPreferences().remove(APPDOMAIN + "achievement" + i + "IsChecked");
        }
        Arrays.sort(technocracy.getGameData().getAchievements());
    }

    /**
     * Allocated population was stored as a string and is parsed, so a missing key parses as 0;
     * both keys are removed per index.
     */
    private void loadEmploymentsOld(){
        int numberOfEmploymentsSaved = technocracy.getAppPreferences().getInteger(APPDOMAIN + "NumberOfEmployments", 0);
        technocracy.getAppPreferences().remove(APPDOMAIN + "NumberOfEmployments");
        for (int i = 0; i < numberOfEmploymentsSaved; i++) {
            technocracy.getGameData().getEmployment(i).setAllocatedPopulation(Double.parseDouble(technocracy.getAppPreferences().getString(APPDOMAIN + "employment" + i + "AllocatedPopulation", "0")));
            technocracy.getGameData().getEmployment(i).setProgress(technocracy.getAppPreferences().getFloat(APPDOMAIN + "employment" + i + "Progress", 0));
            if (technocracy.getGameData().getEmployment(i).getJob().equals(Employment.Job.Prospector)){
                technocracy.getGameData().updateProspectorProduction();
            }
            technocracy.getAppPreferences().remove(APPDOMAIN + "employment" + i + "AllocatedPopulation");
            technocracy.getAppPreferences().remove(APPDOMAIN + "employment" + i + "Progress");
        }
    }

    /**
     * Goods were stored as strings; each is parsed with a default of 0, and all seven keys are
     * removed only after all are read.
     */
    private void loadGameGoodsOld(){
        technocracy.getGameData().getGameGoods().setPreparedLand(Double.parseDouble(technocracy.getAppPreferences().getString(APPDOMAIN + "gameGoodsPreparedLand", "0")));
        technocracy.getGameData().getGameGoods().setFood(Double.parseDouble(technocracy.getAppPreferences().getString(APPDOMAIN + "gameGoodsFood", "0")));
        technocracy.getGameData().getGameGoods().setResources(Double.parseDouble(technocracy.getAppPreferences().getString(APPDOMAIN + "gameGoodsResources", "0")));
        technocracy.getGameData().getGameGoods().setHouses(Double.parseDouble(technocracy.getAppPreferences().getString(APPDOMAIN + "gameGoodsHouses", "0")));
        technocracy.getGameData().getGameGoods().setMoney(Double.parseDouble(technocracy.getAppPreferences().getString(APPDOMAIN + "gameGoodsMoney", "0")));
        technocracy.getGameData().getGameGoods().setScience(Double.parseDouble(technocracy.getAppPreferences().getString(APPDOMAIN + "gameGoodsScience", "0")));
        technocracy.getGameData().getGameGoods().setMilitary(Double.parseDouble(technocracy.getAppPreferences().getString(APPDOMAIN + "gameGoodsMilitary", "0")));
        technocracy.getAppPreferences().remove(APPDOMAIN + "gameGoodsPreparedLand");
        technocracy.getAppPreferences().remove(APPDOMAIN + "gameGoodsFood");
        technocracy.getAppPreferences().remove(APPDOMAIN + "gameGoodsResources");
        technocracy.getAppPreferences().remove(APPDOMAIN + "gameGoodsHouses");
        technocracy.getAppPreferences().remove(APPDOMAIN + "gameGoodsMoney");
        technocracy.getAppPreferences().remove(APPDOMAIN + "gameGoodsScience");
        technocracy.getAppPreferences().remove(APPDOMAIN + "gameGoodsMilitary");
    }

    /**
     * Synchronized test-and-set: returns true and sets the flag only for the first caller; the
     * caller that gets true must clear persistenceInProgress when done.
     */
    private synchronized boolean safeToPersist(){
        boolean canPersist = true;
        if (!persistenceInProgress) {
            persistenceInProgress = true;
        } else {
            canPersist = false;
        }
        return canPersist;
    }


    /**
     * Plain JSON output, pretty printed and Base64-encoded, stored under a single saveData key;
     * flush writes the store out.
     */
    public void saveAsJson(Preferences prefs) {
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        prefs.putString(APPDOMAIN + "saveData" , Base64Coder.encodeString(json.prettyPrint(saveData)));
        prefs.flush();
    }

    /**
     * Replaces the shared saveData with a newly parsed instance from the given store.
     */
    public void loadData(Preferences prefs) {
        Json json = new Json();
        saveData = json.fromJson(SaveData.class, Base64Coder.decodeString(prefs.getString(APPDOMAIN + "saveData")));
    }

    /**
     * Same decoding as loadData(), but into loadedBackupData, so the live saveData is left as it
     * is.
     */
    public void loadBackupData(Preferences prefs) {
        Json json = new Json();
        loadedBackupData = json.fromJson(SaveData.class, Base64Coder.decodeString(prefs.getString(APPDOMAIN + "saveData")));
    }

    /**
     * Untyped key map serialized by libGDX Json; the typed getters cast each value to the
     * requested boxed type.
     */
    public static class SaveData {
        public ObjectMap<String, Object> data = new ObjectMap<String, Object>();

        /**
         * One-argument getters return null for a missing key; a value of another type throws
         * ClassCastException.
         */
        public Boolean getBoolean(String key) {
            return (Boolean) data.get(key);
        }

        /**
         * Two-argument getters return the given default when the key is missing.
         */
        public boolean getBoolean(String key, boolean returnValueWhenNull) {
            Boolean loadedResult = (Boolean) data.get(key);
            return loadedResult != null ? loadedResult : returnValueWhenNull;
        }

        public Integer getInteger(String key) {
            return (Integer) data.get(key);
        }

        public int getInteger(String key, int returnValueWhenNull) {
            Integer loadedResult = (Integer) data.get(key);
            return loadedResult != null ? loadedResult : returnValueWhenNull;
        }

        public Float getFloat(String key) {
            return (Float) data.get(key);
        }

        public float getFloat(String key, float returnValueWhenNull) {
            Float loadedResult = (Float) data.get(key);
            return loadedResult != null ? loadedResult : returnValueWhenNull;
        }

        public Double getDouble(String key) {
            return (Double) data.get(key);
        }

        public double getDouble(String key, double returnValueWhenNull) {
            Double loadedResult = (Double) data.get(key);
            return loadedResult != null ? loadedResult : returnValueWhenNull;
        }

        public Long getLong(String key) {
            return (Long) data.get(key);
        }

        public long getLong(String key, long returnValueWhenNull) {
            Long loadedResult = (Long) data.get(key);
            return loadedResult != null ? loadedResult : returnValueWhenNull;
        }

        public String getString(String key, String returnValueWhenNull) {
            String loadedResult = (String) data.get(key);
            return loadedResult != null ? loadedResult : returnValueWhenNull;
        }
    }
}
