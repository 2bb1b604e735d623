/*
 * Runs one model conversion. It stores the options, asks the subclass to set them up and to list
 * its element converters, then feeds every input element to every converter that claims it. Each
 * element converter records its results in the shared ModelElementCache. The run returns the union
 * of those recorded results, grouped in converter order. The model field is cleared at the start
 * of each run and is set whenever an element converter produces a Model, and later non-Model
 * results are added to that model.
 */
package com.gs.gapp.metamodel.converter;

import com.gs.gapp.metamodel.basic.Model;
import com.gs.gapp.metamodel.basic.ModelElementCache;
import com.gs.gapp.metamodel.basic.ModelElementI;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jenerateit.modelconverter.ModelConverterI;

public abstract class AbstractConverter implements ModelConverterI {

    /**
     * Package-private so that AbstractModelElementConverter.convert can reach it. It is never
     * cleared by convert.
     */
    final ModelElementCache modelElementCache;

    private Map<String, String> options;

    private List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> modelElementConverters;

    Model model;

    public AbstractConverter(final ModelElementCache modelElementCache) {
        this.modelElementCache = modelElementCache;
    }

    @Override
    public Set<Object> convert(Set<?> elements, Map<String, String> options) {
        // The options must be stored before onInitOptions runs, because that method may read them
        // through getOptions.
        this.options = options;
        // Cleared so that a Model from an earlier run does not receive this run's elements.
        this.model = null;
        onInitOptions();
        // Fetched anew on each run, so getAllModelElementConverters returns null before the first
        // convert call.
        modelElementConverters = onGetAllModelElementConverters();

        // Elements form the outer loop, so one element can be handled by several converters. A
        // converter that has already converted an element returns its cached result instead.
        for(Object element : elements) {
            for(AbstractModelElementConverter<? extends Object, ? extends ModelElementI> elementConverter : modelElementConverters) {
                if(elementConverter.isResponsibleFor(element, null)) {
                    elementConverter.convert(element);
                }
            }
        }

        // Results are gathered from the cache rather than from the convert calls, so results made
        // through convertWithOtherConverter are returned as well. The LinkedHashSet drops an
        // instance that several converters recorded.
        Set<Object> result = new LinkedHashSet<>();
        for(AbstractModelElementConverter<? extends Object, ? extends ModelElementI> elementConverter : modelElementConverters) {
            result.addAll(modelElementCache.getModelElements(elementConverter).values());
        }
        return result;
    }

    public List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> getAllModelElementConverters() {
        return modelElementConverters;
    }

    protected abstract List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> onGetAllModelElementConverters();

    protected abstract void onInitOptions();

    protected Map<String, String> getOptions() {
        return options;
    }

    public abstract Object getConverterOptions();

    public boolean isDevelopmentMode() {
        // Only valid after convert has stored the options. A missing key gives false.
        return Boolean.parseBoolean(options.get("development-mode"));
    }

    public Model getModel() {
        return model;
    }

}
