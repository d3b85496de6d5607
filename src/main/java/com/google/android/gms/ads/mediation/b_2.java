/*
 * Declares e, which takes an a_2 configuration. Parameters are non-null by default.
 */
package com.google.android.gms.ads.mediation;

import h2.a_2;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface b_2<MediationAdT, MediationAdCallbackT> {
	void e(a_2 mediationAdConfiguration);
}
