package com.ralravel.technocracy.utils;

import com.ralravel.technocracy.GameGoods;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum GoodsEnum
{
	/**
	 * Codes start at 1, and each constant holds one GameGoods with 1.0 of its good.
	 */
	land(1,new GameGoods().addPreparedLand(1.0)),food(2,new GameGoods().addFood(1.0)),resources(3,new GameGoods().addResources(1.0)),houses(4,new GameGoods().addHouses(1.0)),
	money(5,new GameGoods().addMoney(1.0)),science(6,new GameGoods().addScience(1.0)),military(7,new GameGoods().addMilitary(1.0));
	
	private static final Map<Integer,GoodsEnum> lookup = new HashMap<Integer,GoodsEnum>();

	static
	{
		// Code 0 maps explicitly to null; get() also returns null for any unregistered code.
		lookup.put(0, null);
	    for(GoodsEnum s : EnumSet.allOf(GoodsEnum.class))
	         lookup.put(s.getCode(), s);
	}

	private int code;
	private GameGoods gameGoods;

	private GoodsEnum(int code,GameGoods gameGoods)
	{  
	     this.code = code;
	     this.gameGoods= gameGoods;
	}

	/**
	 * 
	 * @param code, the code of the goods
	 * @return the goods with the correct code
	 */
	public static GoodsEnum get(int code) 
	{ 
		return lookup.get(code); 
	}

	public int getCode()
	{
		return code;
	}

	/**
	 * 
	 * @return the gamegoods with the value set to 1
	 */
	public GameGoods getGameGoods()
	{
		// Returns the stored instance, not a copy, and all callers share it.
		return this.gameGoods;
	}
}
