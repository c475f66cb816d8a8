// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the class that names the
// network extras of an ad request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
