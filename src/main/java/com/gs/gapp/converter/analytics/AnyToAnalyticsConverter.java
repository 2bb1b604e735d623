/*
 * Hands the analytics converter base a new, empty ModelElementCache for each instance.
 */
package com.gs.gapp.converter.analytics;

import com.gs.gapp.metamodel.basic.ModelElementCache;

public class AnyToAnalyticsConverter extends AbstractAnalyticsConverter {

    public AnyToAnalyticsConverter() {
        super(new ModelElementCache());
    }

}
