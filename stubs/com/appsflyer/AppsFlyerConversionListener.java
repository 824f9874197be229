// Stand-in for the AppsFlyer SDK's conversion listener type: the code passes null, so it has no
// members here.
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
