/*
 * Maps the converter's Model to a ModelElementTreeVisualizationTextDocument that is named after
 * the model and has the model as its originating element. The conversion step adds nothing beyond
 * what the base converter does, so the document leaves this converter with only its name and
 * origin set.
 */
package com.gs.gapp.converter.analytics;

import com.gs.gapp.metamodel.analytics.ModelElementTreeVisualizationTextDocument;
import com.gs.gapp.metamodel.basic.Model;
import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.AbstractM2MModelElementConverter;

public class ModelToModelElementTreeVisualizationTextDocumentConverter<T extends ModelElementTreeVisualizationTextDocument> extends AbstractM2MModelElementConverter<Model, T> {

    public ModelToModelElementTreeVisualizationTextDocumentConverter(AbstractConverter modelConverter) {
        super(modelConverter);
    }

    @Override
    protected void onConvert(Model originalModelElement, T resultingModelElement) {
        super.onConvert(originalModelElement, resultingModelElement);
    }

    @Override
    protected T onCreateModelElement(Model originalModelElement, ModelElementI previouslyResultingElement) {
        
        // The cast to T is unchecked and holds only when T is
        // ModelElementTreeVisualizationTextDocument itself.
        T result = (T) new ModelElementTreeVisualizationTextDocument(originalModelElement.getName());
        result.setOriginatingElement(originalModelElement);
        
        return result;
    }
    
}
