/*
 * Places a button at construction from its centre, size, texture and visibility.
 */
package com.ralravel.technocracy.utils;

public abstract class RectangularButton extends AbstractButton
{
	public RectangularButton(int x, int y, int width, int height, String textureLocation)
	{
		// Buttons built without a visibility flag are visible.
		this(x, y, width, height, textureLocation, true);
	}

	public RectangularButton(int x, int y, int width, int height, String textureLocation, boolean visible)
	{
		place(x, y, width, height, textureLocation, visible);
	}
}
