package com.ralravel.technocracy.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A button drawn with one texture and clicked by polled touches. x and y are the button's centre,
 * in the screens' 480x800 space; an invisible button is not drawn but still clicks.
 */
public abstract class AbstractButton
{
	protected int		x;
	protected int		y;
	protected int		width;
	protected int		height;
	protected Texture	texture;
	protected boolean	visible	= true;

	protected void place(int x, int y, int width, int height, String textureLocation, boolean visible)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.visible = visible;
		setTexture(textureLocation);
	}

	public void setTexture(String textureLocation)
	{
		if (texture != null) texture.dispose();
		texture = new Texture(textureLocation);
	}

	public void draw(SpriteBatch batch)
	{
		if (visible) batch.draw(texture, x - width / 2, y - height / 2, width, height);
	}

	public boolean isClicked(double clickX, double clickY)
	{
		return Math.abs(clickX - x) <= width / 2.0 && Math.abs(clickY - y) <= height / 2.0;
	}

	public abstract void onClick();

	public void dispose()
	{
		texture.dispose();
	}
}
