package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/** Stand-in for the Mobile Ads SDK's mediation ad configuration: only the constructor is used. */
public class a_2 {
    public a_2(Context context, String serverParameterStrings, Bundle serverParameters, Bundle targetingParameters, boolean tagForChildDirectedTreatment, Location location, int networkTag, int tagForUnderAgeOfConsent, String maxAdContentRating, String pubId) {
    }
}
