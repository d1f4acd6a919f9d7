package com.ralravel.technocracy.utils;

/**
 * a specific type of button where you can set a separate delayed action next to the onclick action. executeDelayedAction marks that the delayed action should be executed
 *
 */
public abstract class DelayedActionAbstractButton extends AbstractButton
{
	/**
	 * Only a flag; nothing here reads or clears it, so whoever runs the delayed action must reset
	 * it.
	 */
	public boolean			executeDelayedAction= false;

	public abstract void onClickDelayedAction();
}
