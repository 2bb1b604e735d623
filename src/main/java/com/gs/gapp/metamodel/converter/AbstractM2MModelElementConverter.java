/*
 * Element converter base for model-to-model conversion, where both the source and the target type
 * must be model elements.
 */
package com.gs.gapp.metamodel.converter;

import com.gs.gapp.metamodel.basic.ModelElementI;

public abstract class AbstractM2MModelElementConverter<S extends ModelElementI, T extends ModelElementI> extends AbstractModelElementConverter<S, T> {

    public AbstractM2MModelElementConverter(AbstractConverter modelConverter) {
        super(modelConverter);
    }

}
