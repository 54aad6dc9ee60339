// Stand-in for the AppLovin MAX SDK, which serves no real ads here (see README.md).
package com.applovin.mediation;

/**
 * Stand-in for the AppLovin SDK, serving no real ads: the ad passed to MaxAdListener; the app
 * reads nothing from it.
 */
public interface MaxAd {
}
