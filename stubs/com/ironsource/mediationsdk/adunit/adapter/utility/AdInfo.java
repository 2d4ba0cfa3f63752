// Stand-in for ironSource's AdInfo: what served an ad.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
