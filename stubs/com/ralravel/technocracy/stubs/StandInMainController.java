/*
 * Stand-in for the ads and billing services of the phone builds, which this desktop build cannot
 * reach. It shows no ads, only prints a line for each, and always answers unpaid: a purchase of
 * remove-ads is refused and restoring purchases finds nothing.
 */
package com.ralravel.technocracy.stubs;

import com.ralravel.technocracy.MainController;

public class StandInMainController implements MainController {
	@Override
	public boolean isWifiConnected() {
		return false;
	}

	@Override
	public void showBannerAd() {
		System.out.println("Banner ad shown (ads stand-in)");
	}

	@Override
	public void hideBannerAd() {
		System.out.println("Banner ad hidden (ads stand-in)");
	}

	@Override
	public void showInterstitialAd(Runnable then) {
		System.out.println("Interstitial ad shown and closed (ads stand-in)");
		then.run();
	}

	@Override
	public boolean isIapRemoveAdsPurchased() {
		return false;
	}

	@Override
	public void processPurchases() {
		System.out.println("Restore purchases: nothing to restore (billing stand-in)");
	}

	@Override
	public void iapRemoveAds() {
		System.out.println("Purchase of " + IAP_REMOVE_ADS + " refused (billing stand-in)");
	}

	@Override
	public boolean showRestorePurchasesButton() {
		return true;
	}
}
