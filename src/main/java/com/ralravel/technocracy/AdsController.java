/*
 * Platform hooks for network status, banner visibility and interstitial ads.
 */
package com.ralravel.technocracy;

public interface AdsController {
    public boolean isWifiConnected();
    public void showBannerAd();
    public void hideBannerAd();
    public void showInterstitialAd(Runnable then);
}
