/*
 * A named model element with no state or behaviour beyond what ModelElement provides.
 */
package com.gs.gapp.metamodel.analytics;

import com.gs.gapp.metamodel.basic.ModelElement;

public class ModelElementTreeVisualizationTextDocument extends ModelElement {

    public ModelElementTreeVisualizationTextDocument(String name) {
        super(name);
    }

}
