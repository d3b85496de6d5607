/*
 * Extends a_2. Its constructor takes a_2's ten values plus an lp nativeAdOptions and forwards the
 * first ten to a_2, unchanged and in the same order. Parameters are treated as non-null unless
 * annotated otherwise.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import app.util.lp;

@ParametersAreNonnullByDefault
public class e_2 extends a_2 {
	public e_2(Context context, String serverParameterStrings, Bundle serverParameters, Bundle targetingParameters, boolean tagForChildDirectedTreatment, Location location, int networkTag, int tagForUnderAgeOfConsent, String maxAdContentRating, String pubId, lp nativeAdOptions) {
		super(context, serverParameterStrings, serverParameters, targetingParameters, tagForChildDirectedTreatment, location, networkTag, tagForUnderAgeOfConsent, maxAdContentRating, pubId);
	}
}
