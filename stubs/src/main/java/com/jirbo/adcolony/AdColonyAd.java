// Stand-in for the AdColony SDK's AdColonyAd: an ad that may have no fill.
package com.jirbo.adcolony;

public abstract class AdColonyAd {
    public abstract boolean noFill();
}
