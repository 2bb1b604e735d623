/*
 * Provider that hands out a fresh AnyToAnalyticsConverter instance on every getModelConverter
 * call.
 */
package com.gs.gapp.converter.analytics;

import org.jenerateit.modelconverter.ModelConverterI;
import org.jenerateit.modelconverter.ModelConverterProviderI;

public class AnyToAnalyticsConverterProvider implements ModelConverterProviderI {

    @Override
    public ModelConverterI getModelConverter() {
        return new AnyToAnalyticsConverter();
    }

}
