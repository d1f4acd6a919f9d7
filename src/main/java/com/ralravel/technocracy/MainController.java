/*
 * Joins the ads and purchase contracts into one type with no members of its own.
 */
package com.ralravel.technocracy;

public interface MainController extends AdsController, IAPController {
}
