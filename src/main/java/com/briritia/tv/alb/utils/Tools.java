/*
 * Builds ad requests that follow the stored ad-consent status.
 */
package com.briritia.tv.alb.utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class Tools {

    /**
     * Asks for non-personalized ads unless the user consented to personalized ones.
     */
    public static AdRequest getAdRequest(Activity activity) {
        Bundle extras = new Bundle();
        // Unknown and non-personalized statuses both land here; the "npa" extra set to "1" marks
        // the request as non-personalized for AdMob.
        if (ConsentInformation.getInstance(activity).getConsentStatus() != ConsentStatus.PERSONALIZED) {
            extras.putString("npa", "1");
        }
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }
}
