/*
 * Extends a_2. Its constructor takes an e_2 adSize alongside a_2's ten values and forwards every
 * argument except adSize to a_2, unchanged and in the same order. Parameters are treated as
 * non-null unless annotated otherwise.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import h2.e_2;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class c_2 extends a_2 {
	public c_2(Context context, String serverParameterStrings, Bundle serverParameters, Bundle targetingParameters, boolean tagForChildDirectedTreatment, Location location, int networkTag, int tagForUnderAgeOfConsent, String maxAdContentRating, e_2 adSize, String pubId) {
		super(context, serverParameterStrings, serverParameters, targetingParameters, tagForChildDirectedTreatment, location, networkTag, tagForUnderAgeOfConsent, maxAdContentRating, pubId);
	}
}
