/*
 * Places a delayed-action button at construction from its centre, size, texture and visibility.
 */
package com.ralravel.technocracy.utils;

public abstract class DelayedActionRectangularButton extends DelayedActionAbstractButton
{
	public DelayedActionRectangularButton(int x, int y, int width, int height, String textureLocation)
	{
		// Buttons built without a visibility flag are visible.
		this(x, y, width, height, textureLocation, true);
	}

	public DelayedActionRectangularButton(int x, int y, int width, int height, String textureLocation, boolean visible)
	{
		place(x, y, width, height, textureLocation, visible);
	}
}
