/*
 * Checks the shop against the counting controller from GameHarness. Tapping Remove Ads and Restore
 * Purchases each sends one request, and since neither unlocks anything, an interstitial is still
 * shown. A controller that reports remove-ads as purchased gets no interstitial at all.
 */
package com.ralravel.technocracy;

import static com.ralravel.technocracy.GameHarness.controller;
import static com.ralravel.technocracy.GameHarness.onGl;
import static com.ralravel.technocracy.GameHarness.tap;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ShopTest {
	@Test
	public void aRefusedPurchaseAndAnEmptyRestoreLeaveTheAdsOn() throws Exception {
		Technocracy game = GameHarness.game();
		onGl(() -> {
			// The controller is shared through GameHarness, so counts are read first and only the
			// increases are checked.
			int purchases = controller.removeAdsRequests, restores = controller.restoreRequests, interstitials = controller.interstitials;
			game.setScreen(game.getShopScreen());
			tap("Remove Ads");
			tap("Restore Purchases");
			assertEquals(purchases + 1, controller.removeAdsRequests);
			assertEquals(restores + 1, controller.restoreRequests);
			game.showInterstitial();
			assertEquals(interstitials + 1, controller.interstitials);
		});
	}

	@Test
	public void aGameWithAdsRemovedShowsNoInterstitialOnQuitting() {
		// Overrides only the purchase answer, so the counter stays on the same controller
		// behaviour.
		GameHarness.CountingController paid = new GameHarness.CountingController() {
			@Override
			public boolean isIapRemoveAdsPurchased() {
				return true;
			}
		};
		// The game is built but never created; showInterstitial alone must check the purchase.
		new Technocracy(paid).showInterstitial();
		assertEquals(0, paid.interstitials);
	}
}
