/*
 * Models one job's workforce. Each job has a per-worker goods template, a progress counter that
 * pays out each time it passes 100, a speed divisor and a bonus multiplier. Staffing changes are
 * applied tentatively and rolled back if the game-wide goods-per-second in GameData would become
 * more negative. Each update tick adds delta-scaled progress, then tentatively applies completed
 * batches to the shared stock in GameData; batches that would push a good below the start-of-tick
 * snapshot are taken back. Per-second and per-completion views reuse the same scaling chain:
 * positive bonus, civil-servant bonus, worker count, and builder upkeep.
 */
package com.ralravel.technocracy;

public class Employment {
    /**
     * Counts the Job constants, so it follows the enum declared at the bottom of this class.
     */
    private static final int numberOfJobs = Job.values().length;

    private Job job;
    private float progress;
    /**
     * Acts as a divisor in getProgressSpeed (10*delta/progressSpeed). For example, a Farmer's 2.0
     * gives 5 progress per second, so one completion every 20 seconds.
     */
    private float progressSpeed; // progress = 100.0 at finish
    private GameGoods finishedProgressGoods; //OBS: finished progress goods are multiplied with allocatedPopulation for "actual progress goods"
    /**
     * Kept as a double so fractional worker counts are possible; every payout is multiplied by it.
     */
    private double allocatedPopulation;
    private boolean enabled;

    private float bonusFactor; //upgrades multiply this factor

    private UpdateStatus updateStatus;
    private String jobDescription;

    /**
     * Every job starts disabled except Prospector and Farmer, which are switched on in their cases
     * below.
     */
    public Employment(Job job){
        this.job = job;
        progress = 0.0f;
        progressSpeed = 1.0f;
        finishedProgressGoods = new GameGoods();
        allocatedPopulation = 0;
        enabled = false;
        bonusFactor = 1.0f;

        //Don't use finishedProgressGoods in other way than how it is used in calculations
        switch(job){
            case Prospector: {
                jobDescription = "Explorers";
                progressSpeed = 1.0f;
                finishedProgressGoods.setPreparedLand(50);
                enabled = true;
                break;
            } case Farmer: {
                jobDescription = "Fruit pickers";
                progressSpeed = 2.0f;
                finishedProgressGoods.setFood(30);
                finishedProgressGoods.setPreparedLand(-10);
                enabled = true;
                break;
            } case Lumberjack: {
                jobDescription = "Resource Gatherers";
                progressSpeed = 5.0f;
                finishedProgressGoods.setResources(50);
                finishedProgressGoods.setPreparedLand(-75);
                break;
            } case Miner: {
                jobDescription = "Miners";
                progressSpeed = 5.0f;
                finishedProgressGoods.setResources(45);
                break;
            } case ConstructionWorker: {
                jobDescription = "Builders";
                progressSpeed = 20.0f;
                finishedProgressGoods.setResources(-100);
                finishedProgressGoods.setHouses(1);
                break;
            } case Trader: {
                jobDescription = "Traders";
                progressSpeed = 16.1f;
                finishedProgressGoods.setResources(-1000);
                finishedProgressGoods.setMoney(200);
                break;
            } case CivilServant: {
                // Medicine men get an empty template; their effect reaches other jobs only through
                // getCivilServantsBonus.
                jobDescription = "Medicine men";
                progressSpeed = 1.0f;
                break;
            } case Scientist: {
                jobDescription = "Scientists";
                progressSpeed = 32.0f;
                finishedProgressGoods.setScience(100);
                finishedProgressGoods.setMoney(-1000);
                break;
            } case Entertainer: {
                jobDescription = "Entertainers";
                progressSpeed = 1.0f;
                finishedProgressGoods.setMoney(-500);
                break;
            } case Soldier: {
                jobDescription = "Soldiers";
                progressSpeed = 16.0f;
                finishedProgressGoods.setMilitary(1);
                finishedProgressGoods.setMoney(-2500);
                break;
            } default: {
                System.out.println("Emplyment not recognized!");
                break;
            }
        }
    }

    /**
     * A negative amount removes workers. If the result would drop below zero, the else branch
     * empties the job instead of rejecting the request.
     */
    public void tryIncreaseAllocatedPopulation(double amount, GameData gameData){
        if(allocatedPopulation + amount >= 0) {
            if(gameData.getUnemployedPopulation() >= amount) {
                //Undo the change if it makes any good per second more negative
                GameGoods gameGoodsBeforeUpdate = gameData.getGoodsPerSecondExcludeConstructionWorkerHouses();
                // The change is applied before the comparison because the per-second totals are
                // read from live state; it is reverted two lines later if any good got worse.
                allocatedPopulation += amount;
                if(gameData.getGoodsPerSecondExcludeConstructionWorkerHouses().isMoreNegativeThan(gameGoodsBeforeUpdate)){
                    if(amount > 0) {
                        gameData.setErrorMessage("Not enough " + gameData.getGoodsPerSecondExcludeConstructionWorkerHouses().whichGoodisMoreNegativeThan(gameGoodsBeforeUpdate) + "/s!");
                    } else {
                        gameData.setErrorMessage("You need the " + gameData.getGoodsPerSecondExcludeConstructionWorkerHouses().whichGoodisMoreNegativeThan(gameGoodsBeforeUpdate) + " elsewhere!");

                    }
                    allocatedPopulation -= amount;
                }
                // This runs whether or not the change was just reverted.
                if(job == Employment.Job.Prospector) {
                    gameData.updateProspectorProduction();
                }
            } else {
                gameData.setErrorMessage("Not enough unemployed workers!");
            }
        } else {
            // Example: with 3 workers and amount -5, all 3 are removed and restored only if that
            // worsens some rate.
            GameGoods gameGoodsBeforeUpdate = gameData.getGoodsPerSecondExcludeConstructionWorkerHouses();
            double removedAmmount = allocatedPopulation;
            allocatedPopulation = 0;
            if(gameData.getGoodsPerSecondExcludeConstructionWorkerHouses().isMoreNegativeThan(gameGoodsBeforeUpdate)){
                if(amount > 0) {
                    gameData.setErrorMessage("Not enough " + gameData.getGoodsPerSecondExcludeConstructionWorkerHouses().whichGoodisMoreNegativeThan(gameGoodsBeforeUpdate) + "/s!");
                } else {
                    gameData.setErrorMessage("You need the " + gameData.getGoodsPerSecondExcludeConstructionWorkerHouses().whichGoodisMoreNegativeThan(gameGoodsBeforeUpdate) + " elsewhere!");

                }
                allocatedPopulation += removedAmmount;
            }
        }
    }

    /**
     * Returns the sum of the batches completed in this call. Builders run even with no workers,
     * because their completions also carry the upkeep deduction.
     */
    public GameGoods updateProgress(float delta, GameData gameData){
        GameGoods gameGoodsToBeAdded = new GameGoods();

        // A copy taken once per call, so several completions in one tick are judged together
        // against the stock as it was before the tick.
        GameGoods gameGoodsBeforeUpdate  = new GameGoods(gameData.getGameGoods());
        updateStatus = UpdateStatus.NoProblems;

        if(allocatedPopulation > 0 || job == Job.ConstructionWorker) {
            progress += getProgressSpeed(delta);

            // A while loop, because a large delta can cover several completions in one call.
            while(progress > 100.0f) {
                // The add in this test already changes the stock in place; the failure branches
                // below call subtract with the same goods to take it back.
                if (!gameData.getGameGoods().add(getFinishedProductionGoods(gameData)).isMoreNegativeThan(gameGoodsBeforeUpdate)) {
                    gameGoodsToBeAdded.add(getFinishedProductionGoods(gameData));
                    //Error handle construction worker upkeep
                    if(job == Job.ConstructionWorker && gameGoodsToBeAdded.getHouses() < 0){
                        gameData.setErrorMessage("Not enough builders for upkeep!");
                    }
                    progress -= 100.0f;
                } else {
                    if(job != Job.ConstructionWorker) {
                        gameData.getGameGoods().subtract(getFinishedProductionGoods(gameData));
                        // Pinning progress at exactly 100 stops the loop (which needs more than
                        // 100), so the batch is retried on the next tick after progress grows
                        // again.
                        progress = 100.0f;
                        updateStatus = UpdateStatus.NotEnoughGoods;
                    } else {
                        gameData.getGameGoods().subtract(getFinishedProductionGoods(gameData));
                        // After the tentative batch is undone, the upkeep is still charged, so a
                        // shortfall costs houses with no resources spent. Progress still advances.
                        gameData.getGameGoods().subtract(getConstructionWorkerUpkeepCosts(gameData));
                        gameData.setErrorMessage("Not enough resources to pay upkeep!");
                        progress -= 100.0f;
                    }
                }
            }
        } else {
            updateStatus = UpdateStatus.NoAllocatedPopulation;
        }

        return gameGoodsToBeAdded;
    }

    /**
     * Uses a local progress value and never touches the progress field. Any remainder of 100 or
     * less is discarded.
     */
    public void updateConstructionWorkerOfflineProgress(float delta, GameData gameData){
        GameGoods gameGoodsBeforeUpdate  = new GameGoods(gameData.getGameGoods());

        float offlineProgressProgress = getProgressSpeed(delta);

        //Resources are left out of the offline production
        while(offlineProgressProgress > 100.0f) {
            // Because resources are stripped from the batch, offline building adds houses without
            // paying for them. The comparison result is not used.
            gameData.getGameGoods().add(getFinishedProductionGoods(gameData).removeResources()).isMoreNegativeThan(gameGoodsBeforeUpdate);
            offlineProgressProgress -= 100.0f;
        }

    }

    public GameGoods getProductionPerSecond(GameData gameData){
        GameGoods gameGoods = new GameGoods();

        if(allocatedPopulation > 0 || job == Job.ConstructionWorker) {
            // Example: 10 Farmers with no bonuses give food 300 and land -100 per batch;
            // speed(1)/100 = 0.05, so the result is 15 food/s and -5 land/s.
            gameGoods.add(getFinishedProductionGoods(gameData).multiply(getProgressSpeed(1.0f)/100.0f));
        }

        return gameGoods;
    }

    public GameGoods getResourceNeededPerSecondForConstructionWorker(GameData gameData){
        GameGoods gameGoods = new GameGoods();

        if(job != Job.ConstructionWorker){
            System.out.println("Faulty call in employment when fetching resources needed for construction worker");
        } else {
            // Same rate as getProductionPerSecond for builders, with houses removed so only the
            // resource side is left.
            gameGoods.add(getFinishedProductionGoods(gameData).multiply(getProgressSpeed(1.0f)/100.0f)).removeHouses();
        }

        return gameGoods;
    }

    //should not be used outside of Employment class
    //Note that for construction worker it gives the finished construction progress (and not the housing goods needed)
    private GameGoods getFinishedProductionGoods(GameData gameData){
        // bonusFactor and the civil-servant bonus scale only positive entries, so costs are never
        // inflated by upgrades. Civil servants skip their own bonus.
        if(job == Job.CivilServant){
            return finishedProgressGoods.multiplyPositives(bonusFactor).multiply(allocatedPopulation);
        } else if(job == Job.ConstructionWorker){
            return finishedProgressGoods.multiplyPositives(bonusFactor).multiplyPositivesWithPositives(getCivilServantsBonus(gameData)).multiply(allocatedPopulation).subtract(getConstructionWorkerUpkeepCosts(gameData));
        } else {
            return finishedProgressGoods.multiplyPositives(bonusFactor).multiplyPositivesWithPositives(getCivilServantsBonus(gameData)).multiply(allocatedPopulation);
        }
    }

    public GameGoods getCivilServantsBonus(GameData gameData){
        // Example: focus food 1, civil servant bonus factor 1, and 10 civil servants out of a
        // population of 100 give 1*1*(5*10/100) = 0.5, plus 1 = 1.5, so food output is multiplied
        // by 1.5. Without civil servants, an empty GameGoods is passed on instead.
        return gameData.getEmployment(Employment.Job.CivilServant).getAllocatedPopulation() > 0 ? gameData.getGovernmentFocus().getGameGoods().multiply(gameData.getEmployment(Employment.Job.CivilServant).getBonusFactor()).multiply(5*gameData.getEmployment(Employment.Job.CivilServant).getAllocatedPopulation()/gameData.getPopulation()).addToPositives(1) : new GameGoods();
    }

    private GameGoods getConstructionWorkerUpkeepCosts(GameData gameData){
        if(job != Job.ConstructionWorker){
            System.out.println("Faulty construction worker call in Employment");
        }
        GameGoods upkeepCosts = new GameGoods();
        // Upkeep is the template's houses per batch (1 for builders) times the number of builders
        // GameData says are needed. For other jobs a warning is printed, but a value is still
        // returned.
        upkeepCosts.setHouses(finishedProgressGoods.getHouses());
        return upkeepCosts.multiply(gameData.getConstructionWorkersNeededForUpkeep());
    }

    /**
     * Returns one batch at the current staffing, or empty goods if the job would not progress.
     */
    public GameGoods getProductionUponCompletion(GameData gameData){
        GameGoods gameGoods = new GameGoods();

        if(allocatedPopulation > 0  || job == Job.ConstructionWorker) {
            gameGoods.add(getFinishedProductionGoods(gameData));
        }

        return gameGoods;
    }

    public void increaseProduction(float increaseFactor){
        // Upgrades compound: two 1.5 upgrades give a bonusFactor of 2.25.
        bonusFactor *= increaseFactor;
    }

    public float getProgressSpeed(float delta){
        return getProgressSpeed(delta, false);
    }
    public float getProgressSpeed(float delta, boolean overrideAllocatedPopulation){
        // The override lets the per-worker previews report a rate for jobs that currently have no
        // workers.
        return (allocatedPopulation > 0 || job == Job.ConstructionWorker || overrideAllocatedPopulation) ? 10.0f*delta/progressSpeed : 0.0f;
    }
    public boolean enabled(){
        return enabled;
    }
    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public float getProgress(){
        return progress;
    }

    public void setProgress(float progress){
        this.progress = progress;
    }

    public String getJobDescription(){ return jobDescription; }

    public void setJobDescription(String jobDescription){ this.jobDescription = jobDescription; }

    public static int getNumberOfJobs(){ return numberOfJobs; }

    public Job getJob(){ return job; }

    public double getAllocatedPopulation() { return allocatedPopulation; }

    public void setAllocatedPopulation(double allocatedPopulation){ this.allocatedPopulation = allocatedPopulation; }

    public GameGoods getFinishedProgressGoods(){
        return finishedProgressGoods;
    }

    public void setFinishedProgressGoods(GameGoods finishedProgressGoods){
        this.finishedProgressGoods = finishedProgressGoods;
    }

    /**
     * Returns per-worker output: there is no population multiply and no builder upkeep. The
     * builder and default branches compute the same thing.
     */
    public GameGoods getCalculatedFinishedProductionGoods(GameData gameData){
        return job == Job.CivilServant ? finishedProgressGoods.multiplyPositives(bonusFactor) :
                job == Job.ConstructionWorker ? finishedProgressGoods.multiplyPositives(bonusFactor).multiplyPositivesWithPositives(getCivilServantsBonus(gameData)) :
                        finishedProgressGoods.multiplyPositives(bonusFactor).multiplyPositivesWithPositives(getCivilServantsBonus(gameData));
    }

    public GameGoods getCalculatedFinishedProductionGoodsPerSecond(GameData gameData){
        // Example: a Scientist (speed 32) yields 100*bonus science per batch at 10/32/100 =
        // 0.003125, so about 0.31 science/s per worker.
        return getCalculatedFinishedProductionGoods(gameData).multiply(getProgressSpeed(1.0f, true)/100.0f);
    }

    /**
     * Compounds a multiplier stored in GameData; this object's finishedProgressGoods is left
     * unchanged.
     */
    public void multiplyProspectorFinishedProgressGoods(double multiplyFactor, GameData gameData){
        gameData.setProspectorMultiplyValue(gameData.getProspectorMultiplyValue() *multiplyFactor);
    }

    public UpdateStatus getUpdateStatus() { return updateStatus; }
    public void setUpdateStatus(UpdateStatus updateStatus ) { this.updateStatus = updateStatus; }

    public float getBonusFactor() { return bonusFactor; }
    public void setBonusFactor(float bonusFactor) { this.bonusFactor = bonusFactor; }

    public enum UpdateStatus { NoProblems, NotEnoughGoods, NoAllocatedPopulation };
    /**
     * The order here is the values() order that numberOfJobs counts.
     */
    public enum Job { Prospector, Farmer, Lumberjack, Miner, ConstructionWorker, Trader, CivilServant, Scientist, Entertainer, Soldier };
}
