/*
 * Moves a point in a random walk inside a box around a given center, one unit per axis per step,
 * with steps paced by the frame time passed to updateMovement.
 */
package com.ralravel.technocracy.utils;

public class MobileOverviewObject
{
	private final int		MOVEMENTTIME	= 2;	// seconds between changes of direction
	public int				x				= 0;
	public int				y				= 0;
	public int				directionX		= 0;
	public int				directionY		= 0;
	public double			timer			= 0;
	/**
	 * Starts at MOVEMENTTIME, so the first step already picks a direction.
	 */
	public double			movementDirectionTimer = MOVEMENTTIME;
	private float			movementSpeed	= 0.3f;									// seconds per
																						// movementunit

	public MobileOverviewObject()
	{
	}

	public MobileOverviewObject(float movementSpeed)
	{
		this.movementSpeed = movementSpeed;
	}

	public boolean updateMovement(int movementAreaCenterX, int movementAreaCenterY, int maximumDistanceFromCenterX, int maximumDistanceFromCenterY, float delta)
	{
		timer += delta;
		movementDirectionTimer += delta;

		// At most one step per call, with the leftover time carried over: speed 0.3 and frames of
		// 0.2 step on the second frame, leaving 0.1.
		if (timer > movementSpeed)
		{
			timer -= movementSpeed;
			if(movementDirectionTimer > MOVEMENTTIME)
			{
				determineMovement();
			}
			move(movementAreaCenterX, movementAreaCenterY, maximumDistanceFromCenterX, maximumDistanceFromCenterY);
		}
		
		return true;
	}

	private void determineMovement()
	{
		movementDirectionTimer-=MOVEMENTTIME;
		// Rounding a value in [0,2) gives 0, 1 or 2, so each direction is -1 with chance 1/4, 0
		// with 1/2 and 1 with 1/4.
		directionX = (int) (Math.round(Math.random() * 2) - 1);
		directionY = (int) (Math.round(Math.random() * 2) - 1);
	}

	private void move(int movementAreaCenterX, int movementAreaCenterY, int maximumDistanceFromCenterX, int maximumDistanceFromCenterY)
	{
		x += directionX;
		// Overshooting an edge clamps to it and reverses direction: with center 100 and maximum
		// 10, x 110 moving by 1 becomes 110 moving by -1.
		if (x > movementAreaCenterX + maximumDistanceFromCenterX)
		{
			directionX = -directionX;
			x = movementAreaCenterX + maximumDistanceFromCenterX;
		}
		else if (x < movementAreaCenterX - maximumDistanceFromCenterX)
		{
			directionX = -directionX;
			x = movementAreaCenterX - maximumDistanceFromCenterX;
		}
		y += directionY;
		if (y > movementAreaCenterY + maximumDistanceFromCenterY)
		{
			directionY = -directionY;
			y = movementAreaCenterY + maximumDistanceFromCenterY;
		}
		else if (y < movementAreaCenterY - maximumDistanceFromCenterY)
		{
			directionY = -directionY;
			y = movementAreaCenterY - maximumDistanceFromCenterY;
		}
	}
}
