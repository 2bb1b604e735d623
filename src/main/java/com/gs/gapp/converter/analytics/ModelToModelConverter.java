/*
 * Element converter that turns a Model into a new Model of the same name. onConvert is not
 * overridden, so none of the source model's elements are copied here.
 */
package com.gs.gapp.converter.analytics;

import com.gs.gapp.metamodel.basic.Model;
import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.AbstractM2MModelElementConverter;

public class ModelToModelConverter extends AbstractM2MModelElementConverter<Model, Model> {

    public ModelToModelConverter(AbstractConverter modelConverter) {
        super(modelConverter);
    }

    @Override
    protected Model onCreateModelElement(Model originalModelElement, ModelElementI previouslyResultingElement) {
        // Only the name is copied, and previouslyResultingElement is ignored.
        // AbstractModelElementConverter.convert then makes this result the owning converter's
        // current model.
        Model result = new Model(originalModelElement.getName());
        return result;
    }

}
