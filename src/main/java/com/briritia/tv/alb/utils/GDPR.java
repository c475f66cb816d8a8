/*
 * Asks the consent library to refresh the consent status for an activity and only logs the new
 * status or the failure reason.
 */
package com.briritia.tv.alb.utils;

import android.app.Activity;
import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Keeps the user's ad-consent status up to date; Tools.getAdRequest reads it.
 */
public class GDPR {

    public static void updateConsentStatus(Activity activity) {
        // The call returns at once; the app neither waits for the update nor acts on the new
        // status beyond logging it.
        ConsentInformation.getInstance(activity).requestConsentInfoUpdate(new String[]{}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Log.d("GDPR", "consent status: " + consentStatus);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
                Log.d("GDPR", "consent status not updated: " + reason);
            }
        });
    }
}
