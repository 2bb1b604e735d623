/*
 * A named container of model elements that keeps them in insertion order. Because ModelElement
 * does not override equals, the set drops only an element that is already present as the same
 * instance.
 */
package com.gs.gapp.metamodel.basic;

import java.util.LinkedHashSet;
import java.util.Set;

public class Model extends ModelElement {

    private final Set<ModelElement> elements = new LinkedHashSet<>();

    public Model(String name) {
        super(name);
    }

    public void addElement(ModelElement element) {
        elements.add(element);
        // The back reference is set even when the element was already present. An element added to
        // a second model is re-pointed to that model but stays in the first model's set.
        element.model = this;
    }

    /**
     * Builds a new set, filtered by runtime type and kept in insertion order. Object.class returns
     * every element.
     */
    public <T> Set<T> getElements(Class<T> type) {
        Set<T> result = new LinkedHashSet<>();
        for(ModelElement element : elements) {
            if(type.isInstance(element)) {
                result.add(type.cast(element));
            }
        }
        return result;
    }

}
