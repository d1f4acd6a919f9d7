/*
 * Attaches a GoodsEnum value to a RectangularButton; both constructors pass position, size,
 * texture and optional visibility straight to the parent, and setGoods can swap the goods later.
 */
package com.ralravel.technocracy.utils;

public abstract class RectangularGoodsButton extends RectangularButton
{
	GoodsEnum goods;
	public RectangularGoodsButton(GoodsEnum goods, int x, int y, int width, int height, String textureLocation)
	{
		super(x, y, width, height, textureLocation);
		this.goods=goods;
	}
	public RectangularGoodsButton(GoodsEnum goods, int x, int y, int width, int height, String textureLocation, boolean visible)
	{
		super(x, y, width, height, textureLocation,visible);
		this.goods=goods;
	}

	public GoodsEnum getGoods()
	{
		return goods;
	}

	public void setGoods(GoodsEnum goods)
	{
		this.goods = goods;
	}
}
