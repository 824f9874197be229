// Stand-in for the AdWords conversion tracking SDK: keeps each report as
// "conversionId|label|value|repeatable" in reports.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdWordsConversionReporter {
    public static final List<String> reports = new ArrayList<>();

    public static void reportWithConversionId(Context context, String conversionId, String label,
                                              String value, boolean repeatable) {
        // Only recorded; the SDK would send the conversion.
        reports.add(conversionId + "|" + label + "|" + value + "|" + repeatable);
    }
}
