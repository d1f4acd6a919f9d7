/*
 * Declares how to check, process, buy and offer to restore the ads-removal purchase, plus two
 * constants.
 */
package com.ralravel.technocracy;

public interface IAPController {

	static final String IAP_REMOVE_ADS = "managed_remove_adds";

	static final int RC_REQUEST = 10001;
	
	boolean isIapRemoveAdsPurchased();

	void processPurchases();

	void iapRemoveAds();
	
	boolean showRestorePurchasesButton();
}
