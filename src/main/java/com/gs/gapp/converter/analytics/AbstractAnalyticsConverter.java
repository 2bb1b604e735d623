/*
 * Base model converter that supplies the analytics element converters: it registers four of them
 * when development mode is on or the analytics options ask for generation, and registers none
 * otherwise. Its options object is built from the generic options in onInitOptions, so that hook
 * must have run before onGetAllModelElementConverters reads the options outside development mode.
 */
package com.gs.gapp.converter.analytics;

import com.gs.gapp.metamodel.analytics.AbstractAnalyticsConverterOptions;
import com.gs.gapp.metamodel.basic.ModelElementCache;
import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.AbstractModelElementConverter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAnalyticsConverter extends AbstractConverter {
    
	private AbstractAnalyticsConverterOptions converterOptions;
	
    public AbstractAnalyticsConverter(final ModelElementCache modelElementCache) {
		super(modelElementCache);
	}
    
	@Override
    protected List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> onGetAllModelElementConverters() {
        List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> result = new ArrayList<>();
        
        // The check short-circuits, so in development mode the options are never consulted; when
        // neither condition holds the empty list means no analytics element converter takes part.
        if(this.isDevelopmentMode() || this.getConverterOptions().generateAnalytics()) {
	        result.add(new ModelToModelConverter(this));
	        result.add(new ModelToModelConverterConfigurationConverter(this));
	        result.add(new ModelConverterConfigurationToElementConverterConfigurationTreeNodeConverter(this));
	        result.add(new ModelToModelElementTreeVisualizationTextDocumentConverter(this));
        }
        
        return result;
    }

    @Override
    protected void onInitOptions() {
    	// Until this hook runs the field stays null, and getConverterOptions returns that null.
    	converterOptions = new AbstractAnalyticsConverterOptions(getOptions());
    }

    @Override
    public AbstractAnalyticsConverterOptions getConverterOptions() {
        return converterOptions;
    }

}
