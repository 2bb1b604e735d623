/*
 * Base for all named model elements. It holds a fixed name, an optional link to the element it was
 * made from, and the model that contains it.
 */
package com.gs.gapp.metamodel.basic;

public class ModelElement implements ModelElementI {

    private final String name;

    private Object originatingElement;

    /**
     * Package-private so that only Model.addElement sets it. It is null until the element is added
     * to a model.
     */
    Model model;

    public ModelElement(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Object getOriginatingElement() {
        return originatingElement;
    }

    public void setOriginatingElement(Object originatingElement) {
        this.originatingElement = originatingElement;
    }

    public Model getModel() {
        return model;
    }

}
