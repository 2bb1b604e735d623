/*
 * Reads analytics switches from the raw option map that is handed to a converter run.
 */
package com.gs.gapp.metamodel.analytics;

import java.util.Map;

public class AbstractAnalyticsConverterOptions {

    private final Map<String, String> options;

    public AbstractAnalyticsConverterOptions(Map<String, String> options) {
        this.options = options;
    }

    public boolean generateAnalytics() {
        // A missing key gives null, and parseBoolean turns null into false. Any casing of "true"
        // counts as true.
        return Boolean.parseBoolean(options.get("generate-analytics"));
    }

}
