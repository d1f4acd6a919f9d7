/*
 * Holds an amount for each of seven goods and provides the arithmetic, comparisons and text forms
 * used on them. Amounts are doubles and may be negative, so one instance can hold a stock, a cost
 * or a net change. The add, subtract, clamp, remove and per-good add methods change this instance
 * and return it for chaining. The multiply, divide and square-root methods leave it untouched and
 * return a new instance. The text and search methods always visit goods in one order: land, food,
 * resources, houses, money, science, military.
 */
package com.ralravel.technocracy;

import com.ralravel.technocracy.utils.Utils;

public class GameGoods {
	
	/**
	 * Each field holds one good's amount; the text methods label this one Land.
	 */
	private double preparedLand;
	private double food;
	private double resources;
	private double houses;
	private double money;
	private double science;
	private double military;

	/**
	 * Starts every good at zero; the float zero literals widen to an exact double zero.
	 */
	public GameGoods() {
		preparedLand = 0.0f;
		food = 0.0f;
		resources = 0.0f;
		houses = 0.0f;
		money = 0.0f;
		science = 0.0f;
		military = 0.0f;
	}

	/**
	 * Copies all seven amounts, so later in-place calls on either object leave the other alone; a
	 * null argument throws NullPointerException.
	 */
	public GameGoods(GameGoods gameGoods) {
		preparedLand = gameGoods.preparedLand;
		food = gameGoods.food;
		resources = gameGoods.resources;
		houses = gameGoods.houses;
		money = gameGoods.money;
		science = gameGoods.science;
		military = gameGoods.military;
	}

	/**
	 * Joins the label of every non-zero good, showing magnitudes only, so a cost of -3 food and a
	 * gain of 3 food print alike. Parts are appended with no separator, and an all-zero instance
	 * gives an empty string.
	 */
	public String toString() {
		String string = "";
		
		string += partialString(preparedLand, "Land");
		string += partialString(food, "Food");
		string += partialString(resources, "Resources");
		string += partialString(houses, "Houses");
		string += partialString(money, "Money");
		string += partialString(science, "Science");
		string += partialString(military, "Military");

		return string;
	}
	
	/**
	 * Returns the absolute amount, a space and the name. It returns an empty string when the
	 * amount is exactly zero, and also for NaN, because both comparisons are false.
	 */
	private String partialString(double partialAmount, String partialName) {
		String string = "";
		
		if (partialAmount > 0.0f) {
			string += Utils.doubleToStringConverter(partialAmount) + " " + partialName;
		} else if (partialAmount < 0.0f) {
			string += Utils.doubleToStringConverter(-partialAmount) + " " + partialName;
		}
		
		return string;
	}

	/**
	 * Lists only goods above zero, each as amount then label, and leaves out zero and negative
	 * goods. With land 2 and food -1, only the land part appears.
	 */
	public String positiveValuesToString() {
		String string = "";

		if (preparedLand > 0.0f) {
			string += Utils.doubleToStringConverter(preparedLand) + " Land";
		}
		if (food > 0.0f) {
			string += Utils.doubleToStringConverter(food) + " Food";
		}
		if (resources > 0.0f) {
			string += Utils.doubleToStringConverter(resources) + " Resources";
		}
		if (houses > 0.0f) {
			string += Utils.doubleToStringConverter(houses) + " Houses";
		}
		if (money > 0.0f) {
			string += Utils.doubleToStringConverter(money) + " Money";
		}
		if (science > 0.0f) {
			string += Utils.doubleToStringConverter(science) + " Science";
		}
		if (military > 0.0f) {
			string += Utils.doubleToStringConverter(military) + " Military";
		}

		return string;
	}
	
	/**
	 * Selects the same goods as positiveValuesToString but appends the bare amounts back to back
	 * with no labels. The caller must already know which goods are positive to tell the numbers
	 * apart.
	 */
	public String positiveValuesToStringWithoutDescription() {
		String string = "";
		
		if (preparedLand > 0.0f) {
			string += Utils.doubleToStringConverter(preparedLand);
		}
		if (food > 0.0f) {
			string += Utils.doubleToStringConverter(food);
		}
		if (resources > 0.0f) {
			string += Utils.doubleToStringConverter(resources);
		}
		if (houses > 0.0f) {
			string += Utils.doubleToStringConverter(houses);
		}
		if (money > 0.0f) {
			string += Utils.doubleToStringConverter(money);
		}
		if (science > 0.0f) {
			string += Utils.doubleToStringConverter(science);
		}
		if (military > 0.0f) {
			string += Utils.doubleToStringConverter(military);
		}

		return string;
	}
	
	/**
	 * Appends only the labels of goods above zero, in the fixed order, with no amounts.
	 */
	public String positiveValuesToStringOnlyDescription() {
		String string = "";
		
		if (preparedLand > 0.0f) {
			string += "Land";
		}
		if (food > 0.0f) {
			string += "Food";
		}
		if (resources > 0.0f) {
			string += "Resources";
		}
		if (houses > 0.0f) {
			string += "Houses";
		}
		if (money > 0.0f) {
			string += "Money";
		}
		if (science > 0.0f) {
			string += "Science";
		}
		if (military > 0.0f) {
			string += "Military";
		}

		return string;
	}

	/**
	 * Lists goods below zero and passes each negative amount to the converter unchanged.
	 * negativeValuesToPositiveString differs by negating first.
	 */
	public String negativeValuesToString() {
		String string = "";

		if (preparedLand < 0.0f) {
			string += Utils.doubleToStringConverter(preparedLand) + " Land";
		}
		if (food < 0.0f) {
			string += Utils.doubleToStringConverter(food) + " Food";
		}
		if (resources < 0.0f) {
			string += Utils.doubleToStringConverter(resources) + " Resources";
		}
		if (houses < 0.0f) {
			string += Utils.doubleToStringConverter(houses) + " Houses";
		}
		if (money < 0.0f) {
			string += Utils.doubleToStringConverter(money) + " Money";
		}
		if (science < 0.0f) {
			string += Utils.doubleToStringConverter(science) + " Science";
		}
		if (military < 0.0f) {
			string += Utils.doubleToStringConverter(military) + " Military";
		}

		return string;
	}
	
	/**
	 * Appends the raw negative amounts of goods below zero, unlabeled and unseparated.
	 */
	public String negativeValuesToStringWithoutDescription() {
		String string = "";

		if (preparedLand < 0.0f) {
			string += Utils.doubleToStringConverter(preparedLand);
		}
		if (food < 0.0f) {
			string += Utils.doubleToStringConverter(food);
		}
		if (resources < 0.0f) {
			string += Utils.doubleToStringConverter(resources);
		}
		if (houses < 0.0f) {
			string += Utils.doubleToStringConverter(houses);
		}
		if (money < 0.0f) {
			string += Utils.doubleToStringConverter(money);
		}
		if (science < 0.0f) {
			string += Utils.doubleToStringConverter(science);
		}
		if (military < 0.0f) {
			string += Utils.doubleToStringConverter(military);
		}

		return string;
	}

	/**
	 * Appends only the labels of goods below zero.
	 */
	public String negativeValuesToStringOnlyDescription() {
		String string = "";
		
		if (preparedLand < 0.0f) {
			string += "Land";
		}
		if (food < 0.0f) {
			string += "Food";
		}
		if (resources < 0.0f) {
			string += "Resources";
		}
		if (houses < 0.0f) {
			string += "Houses";
		}
		if (money < 0.0f) {
			string += "Money";
		}
		if (science < 0.0f) {
			string += "Science";
		}
		if (military < 0.0f) {
			string += "Military";
		}

		return string;
	}
	
	/**
	 * Lists goods below zero as magnitudes: food -4 is converted as 4 and labeled Food.
	 */
	public String negativeValuesToPositiveString() {
		String string = "";

		if (preparedLand < 0.0f) {
			string += Utils.doubleToStringConverter(-preparedLand) + " Land";
		}
		if (food < 0.0f) {
			string += Utils.doubleToStringConverter(-food) + " Food";
		}
		if (resources < 0.0f) {
			string += Utils.doubleToStringConverter(-resources) + " Resources";
		}
		if (houses < 0.0f) {
			string += Utils.doubleToStringConverter(-houses) + " Houses";
		}
		if (money < 0.0f) {
			string += Utils.doubleToStringConverter(-money) + " Money";
		}
		if (science < 0.0f) {
			string += Utils.doubleToStringConverter(-science) + " Science";
		}
		if (military < 0.0f) {
			string += Utils.doubleToStringConverter(-military) + " Military";
		}

		return string;
	}
	
	/**
	 * Each test overwrites instead of appending, so the result names the last negative good in the
	 * fixed order. With food -1 and money -2 it returns Money, and it returns an empty string when
	 * nothing is negative.
	 */
	public String negativeGoodToString() {
		String string = "";

		if (preparedLand < 0.0f) {
			string = "Land";
		}
		if (food < 0.0f) {
			string = "Food";
		}
		if (resources < 0.0f) {
			string = "Resources";
		}
		if (houses < 0.0f) {
			string = "Houses";
		}
		if (money < 0.0f) {
			string = "Money";
		}
		if (science < 0.0f) {
			string = "Science";
		}
		if (military < 0.0f) {
			string = "Military";
		}

		return string;
	}

	/**
	 * Adds the other instance into this one good by good and returns this. The caller's object
	 * changes; the argument does not.
	 */
	public GameGoods add(GameGoods gameGoods) {
		preparedLand += gameGoods.preparedLand;
		food += gameGoods.food;
		resources += gameGoods.resources;
		houses += gameGoods.houses;
		money += gameGoods.money;
		science += gameGoods.science;
		military += gameGoods.military;

		return this;
	}
	
	/**
	 * Raises only the goods currently above zero, each by the same amount; zero and negative goods
	 * stay as they are.
	 */
	public GameGoods addToPositives(float amountToAdd) {
		preparedLand = partialAddToPositives(preparedLand, amountToAdd);
		food = partialAddToPositives(food, amountToAdd);
		resources = partialAddToPositives(resources, amountToAdd);
		houses = partialAddToPositives(houses, amountToAdd);
		money = partialAddToPositives(money, amountToAdd);
		science = partialAddToPositives(science, amountToAdd);
		military = partialAddToPositives(military, amountToAdd);
		
		return this;
	}
	
	/**
	 * With current 5 and amount 2 it gives 7; with current 0 or -3 it returns the input unchanged.
	 * The float amount widens to double before the addition.
	 */
	public double partialAddToPositives(double currentAmount, float amountToAdd) {
		if (currentAmount > 0.0f) {
			return currentAmount + amountToAdd;
		} else {
			return currentAmount;
		}
	}
	
	/**
	 * Subtracts the other instance from this one in place, good by good, with no clamping, so
	 * results may go negative.
	 */
	public GameGoods subtract(GameGoods gameGoods) {
		preparedLand -= gameGoods.preparedLand;
		food -= gameGoods.food;
		resources -= gameGoods.resources;
		houses -= gameGoods.houses;
		money -= gameGoods.money;
		science -= gameGoods.science;
		military -= gameGoods.military;

		return this;
	}
	
	/**
	 * Takes the same amount from every good, zero and negative ones included: 0 minus 2 becomes
	 * -2.
	 */
	public GameGoods subtract(double amount) {
		preparedLand -= amount;
		food -= amount;
		resources -= amount;
		houses -= amount;
		money -= amount;
		science -= amount;
		military -= amount;

		return this;
	}
	
	/**
	 * Lowers only positive goods, stops each at zero and leaves negative goods untouched.
	 */
	public GameGoods subtractFromPositives(float amount) {
		preparedLand = partialSubtractFromPositives(preparedLand, amount);
		food = partialSubtractFromPositives(food, amount);
		resources = partialSubtractFromPositives(resources, amount);
		houses = partialSubtractFromPositives(houses, amount);
		money = partialSubtractFromPositives(money, amount);
		science = partialSubtractFromPositives(science, amount);
		military = partialSubtractFromPositives(military, amount);
		
		return this;
	}
	
	/**
	 * Clamps at zero instead of crossing it: 3 minus 5 gives 0 and 7 minus 5 gives 2. An amount of
	 * -1 stays -1, because values at or below zero skip the branch.
	 */
	private double partialSubtractFromPositives(double currentAmount, float amountToSubtract) {
		if (currentAmount > 0.0f) {
			if (currentAmount - amountToSubtract < 0.0f) {
				currentAmount = 0.0f;
			} else {
				currentAmount -= amountToSubtract;
			}
		}
		
		return currentAmount;
	}

	/**
	 * Multiplies good by good into a new instance and changes neither operand; a zero on either
	 * side makes that good zero.
	 */
	public GameGoods multiply(GameGoods otherGameGoods) {
		GameGoods returnGameGoods = new GameGoods();

		returnGameGoods.preparedLand = preparedLand * otherGameGoods.preparedLand;
		returnGameGoods.food = food * otherGameGoods.food;
		returnGameGoods.resources = resources * otherGameGoods.resources;
		returnGameGoods.houses = houses * otherGameGoods.houses;
		returnGameGoods.money = money * otherGameGoods.money;
		returnGameGoods.science = science * otherGameGoods.science;
		returnGameGoods.military = military * otherGameGoods.military;

		return returnGameGoods;
	}

	/**
	 * The float factor widens to double for each product, and the result is a new instance.
	 */
	public GameGoods multiply(float multiplyFactor) {
		GameGoods returnGameGoods = new GameGoods();

		returnGameGoods.preparedLand = preparedLand * multiplyFactor;
		returnGameGoods.food = food * multiplyFactor;
		returnGameGoods.resources = resources * multiplyFactor;
		returnGameGoods.houses = houses * multiplyFactor;
		returnGameGoods.money = money * multiplyFactor;
		returnGameGoods.science = science * multiplyFactor;
		returnGameGoods.military = military * multiplyFactor;

		return returnGameGoods;
	}

	public GameGoods multiply(double multiplyFactor) {
		GameGoods returnGameGoods = new GameGoods();

		returnGameGoods.preparedLand = preparedLand * multiplyFactor;
		returnGameGoods.food = food * multiplyFactor;
		returnGameGoods.resources = resources * multiplyFactor;
		returnGameGoods.houses = houses * multiplyFactor;
		returnGameGoods.money = money * multiplyFactor;
		returnGameGoods.science = science * multiplyFactor;
		returnGameGoods.military = military * multiplyFactor;

		return returnGameGoods;
	}
	
	/**
	 * Scales only the goods that are positive in this instance, using the matching good of the
	 * other as the factor. Goods at or below zero are copied unchanged.
	 */
	public GameGoods multiplyPositives(GameGoods otherGameGoods) {
		GameGoods returnGameGoods = new GameGoods();

		returnGameGoods.preparedLand = multiplyPositivePartial(preparedLand,otherGameGoods.preparedLand);
		returnGameGoods.food = multiplyPositivePartial(food, otherGameGoods.food);
		returnGameGoods.resources = multiplyPositivePartial(resources, otherGameGoods.resources);
		returnGameGoods.houses = multiplyPositivePartial(houses, otherGameGoods.houses);
		returnGameGoods.money = multiplyPositivePartial(money, otherGameGoods.money);
		returnGameGoods.science = multiplyPositivePartial(science, otherGameGoods.science);
		returnGameGoods.military = multiplyPositivePartial(military, otherGameGoods.military);

		return returnGameGoods;
	}
	
	/**
	 * Widens the factor and delegates to the double overload, so both overloads follow one rule.
	 */
	public GameGoods multiplyPositives(float multiplyFactor) {
		return multiplyPositives((double)multiplyFactor);
	}
	
	/**
	 * Example: food 10, money -4 and factor 2 give food 20 and money -4.
	 */
	public GameGoods multiplyPositives(double multiplyFactor) {
		GameGoods returnGameGoods = new GameGoods();

		returnGameGoods.preparedLand = multiplyPositivePartial(preparedLand, multiplyFactor);
		returnGameGoods.food = multiplyPositivePartial(food, multiplyFactor);
		returnGameGoods.resources = multiplyPositivePartial(resources, multiplyFactor);
		returnGameGoods.houses = multiplyPositivePartial(houses, multiplyFactor);
		returnGameGoods.money = multiplyPositivePartial(money, multiplyFactor);
		returnGameGoods.science = multiplyPositivePartial(science, multiplyFactor);
		returnGameGoods.military = multiplyPositivePartial(military, multiplyFactor);

		return returnGameGoods;
	}
	
	/**
	 * Multiplies only when both sides are positive; otherwise it keeps this instance's value
	 * rather than zeroing it. Food 10 against other food 0 stays 10, while food 10 against 3
	 * becomes 30.
	 */
	public GameGoods multiplyPositivesWithPositives(GameGoods otherGameGoods) {
		GameGoods returnGameGoods = new GameGoods();

		returnGameGoods.preparedLand = multiplyPositiveWithPositivePartial(preparedLand,otherGameGoods.preparedLand);
		returnGameGoods.food = multiplyPositiveWithPositivePartial(food, otherGameGoods.food);
		returnGameGoods.resources = multiplyPositiveWithPositivePartial(resources, otherGameGoods.resources);
		returnGameGoods.houses = multiplyPositiveWithPositivePartial(houses, otherGameGoods.houses);
		returnGameGoods.money = multiplyPositiveWithPositivePartial(money, otherGameGoods.money);
		returnGameGoods.science = multiplyPositiveWithPositivePartial(science, otherGameGoods.science);
		returnGameGoods.military = multiplyPositiveWithPositivePartial(military, otherGameGoods.military);

		return returnGameGoods;
	}
	
	/**
	 * Returns values at or below zero, and NaN, exactly as given.
	 */
	private double multiplyPositivePartial(double originalValue, double multiplyFactor) {
		if (originalValue > 0.0f) {
			return originalValue * multiplyFactor;
		} else {
			return originalValue;
		}
	}
	
	private double multiplyPositiveWithPositivePartial(double originalValue, double multiplyFactor) {
		if ((originalValue > 0.0f) && (multiplyFactor > 0.0f)) {
			return originalValue * multiplyFactor;
		} else {
			return originalValue;
		}
	}
	
	/**
	 * Divides every good by the same factor into a new instance. Floating division by zero does
	 * not throw: positive goods become Infinity, negative goods become -Infinity and zero goods
	 * become NaN.
	 */
	public GameGoods divideBy(double divideFactor) {
		GameGoods returnGameGoods = new GameGoods();

		returnGameGoods.preparedLand = preparedLand / divideFactor;
		returnGameGoods.food = food / divideFactor;
		returnGameGoods.resources = resources / divideFactor;
		returnGameGoods.houses = houses / divideFactor;
		returnGameGoods.money = money / divideFactor;
		returnGameGoods.science = science / divideFactor;
		returnGameGoods.military = military / divideFactor;

		return returnGameGoods;
	}
	
	/**
	 * Takes the square root of each good into a new instance; Math.sqrt gives NaN for a negative
	 * good, so that good becomes NaN in the result.
	 */
	public GameGoods sqrt() {
		GameGoods returnGameGoods = new GameGoods();

		returnGameGoods.preparedLand = Math.sqrt(preparedLand);
		returnGameGoods.food = Math.sqrt(food);
		returnGameGoods.resources = Math.sqrt(resources);
		returnGameGoods.houses = Math.sqrt(houses);
		returnGameGoods.money = Math.sqrt(money);
		returnGameGoods.science = Math.sqrt(science);
		returnGameGoods.military = Math.sqrt(military);

		return returnGameGoods;
	}
	
	/**
	 * Zeroes only houses, in place, and returns this for chaining.
	 */
	public GameGoods removeHouses() {
		houses = 0.0f;

		return this;
	}
	
	/**
	 * Zeroes only resources, in place, and returns this.
	 */
	public GameGoods removeResources() {
		resources = 0.0f;

		return this;
	}

	/**
	 * Returns true when this instance has at least as much of every good the other asks for. Goods
	 * that are zero in the other are skipped, so a negative amount of a good not asked for does
	 * not fail the check. Money 5 against a required 8 gives false. A negative requirement is met
	 * by any amount at or above it.
	 */
	public boolean covers(GameGoods otherGameGoods) {
		boolean covers = true;
		if ((otherGameGoods.preparedLand != 0.0f) && (preparedLand < otherGameGoods.preparedLand)) covers = false;
		if ((otherGameGoods.food != 0.0f) && (food < otherGameGoods.food)) covers = false;
		if ((otherGameGoods.resources != 0.0f) && (resources < otherGameGoods.resources)) covers = false;
		if ((otherGameGoods.houses != 0.0f) && (houses < otherGameGoods.houses)) covers = false;
		if ((otherGameGoods.money!= 0.0f) && (money< otherGameGoods.money)) covers = false;
		if ((otherGameGoods.science != 0.0f) && (science < otherGameGoods.science)) covers = false;
		if ((otherGameGoods.military != 0.0f) && (military < otherGameGoods.military)) covers = false;
		return covers;
	}
	
	/**
	 * Returns true as soon as one good is negative here and lower than the same good in the other.
	 * Food -5 against -2 gives true; -5 against -7 does not, and no good at zero or above here
	 * ever counts.
	 */
	public boolean isMoreNegativeThan(GameGoods otherGameGoods) {
		if (((preparedLand < 0.0f) && (preparedLand < otherGameGoods.preparedLand)) ||
				((food < 0.0f) && (food < otherGameGoods.food)) ||
				((resources < 0.0f) && (resources < otherGameGoods.resources)) ||
				((houses < 0.0f) && (houses < otherGameGoods.houses)) ||
				((money < 0.0f) && (money < otherGameGoods.money)) ||
				((science < 0.0f) && (science < otherGameGoods.science)) ||
				((military < 0.0f) && (military < otherGameGoods.military))) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Uses an else-if chain, so it names only the first qualifying good in the fixed order, in
	 * lowercase. Each condition matches isMoreNegativeThan, so the result is empty exactly when
	 * that method returns false.
	 */
	public String whichGoodisMoreNegativeThan(GameGoods otherGameGoods) {
		String whichGoodisMoreNegative = "";
		if ((preparedLand < 0.0f) && (preparedLand < otherGameGoods.preparedLand)) {
			whichGoodisMoreNegative = "land";
		} else if ((food < 0.0f) && (food < otherGameGoods.food)) {
			whichGoodisMoreNegative = "food";
		} else if ((resources < 0.0f) && (resources < otherGameGoods.resources)) {
			whichGoodisMoreNegative = "resources";
		} else if ((houses < 0.0f) && (houses < otherGameGoods.houses)) {
			whichGoodisMoreNegative = "houses";
		} else if ((money < 0.0f) && (money < otherGameGoods.money)) {
			whichGoodisMoreNegative = "money";
		} else if ((science < 0.0f) && (science < otherGameGoods.science)) {
			whichGoodisMoreNegative = "science";
		} else if ((military < 0.0f) && (military < otherGameGoods.military)) {
			whichGoodisMoreNegative = "military";
		}
		
		return whichGoodisMoreNegative;
	}

	/**
	 * Returns true if any good is below zero; exactly zero counts as not negative.
	 */
	public boolean hasNegativeValue() {
		if ((preparedLand < 0.0f) || (food < 0.0f) || (resources < 0.0f) || (houses < 0.0f) || (money < 0.0f) || (science < 0.0f) || (military < 0.0f)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Each per-good adder changes this instance in place and returns it, so several can be chained
	 * on one object; a negative value takes from that good.
	 */
	public GameGoods addPreparedLand(double addValue) {
		preparedLand += addValue;
		
		return this;
	}
	
	public GameGoods addFood(double addValue) {
		food += addValue;
		
		return this;
	}
	
	public GameGoods addResources(double addValue) {
		resources += addValue;
		
		return this;
	}
	
	public GameGoods addHouses(double addValue) {
		houses += addValue;
		
		return this;
	}
	
	public GameGoods addMoney(double addValue) {
		money += addValue;
		
		return this;
	}
	
	public GameGoods addScience(double addValue) {
		science += addValue;
		
		return this;
	}
	
	public GameGoods addMilitary(double addValue) {
		military += addValue;
		
		return this;
	}

	/**
	 * The getters and setters read and write the raw amounts with no checks, so negative or NaN
	 * values pass through.
	 */
	public double getPreparedLand() {
		return preparedLand;
	}

	public void setPreparedLand(double area) {
		this.preparedLand = area;
	}

	public double getFood() {
		return food;
	}

	public void setFood(double food) {
		this.food = food;
	}

	public double getResources() {
		return resources;
	}

	public void setResources(double resources) {
		this.resources = resources;
	}

	public double getHouses() {
		return houses;
	}

	public void setHouses(double houses) {
		this.houses = houses;
	}
	
	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public double getScience() {
		return science;
	}

	public void setScience(double science) {
		this.science = science;
	}
	
	public double getMilitary() {
		return military;
	}

	public void setMilitary(double military) {
		this.military = military;
	}
}
