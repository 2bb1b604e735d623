/*
 * Keeps, for each element converter, a map from source element to result. The maps are created on
 * demand and keep insertion order.
 */
package com.gs.gapp.metamodel.basic;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** What each element converter made from which element. */
public class ModelElementCache {

    /**
     * The outer keys are converter instances. AbstractModelElementConverter does not override
     * equals, so two converters of one class keep separate maps.
     */
    private final Map<Object, Map<Object, ModelElementI>> modelElements = new HashMap<>();

    public Map<Object, ModelElementI> getModelElements(Object elementConverter) {
        // Never returns null. An unknown converter gets a new empty map, which is stored for later
        // calls.
        return modelElements.computeIfAbsent(elementConverter, key -> new LinkedHashMap<>());
    }

}
