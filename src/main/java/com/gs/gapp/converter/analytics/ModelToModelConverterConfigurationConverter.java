/*
 * Records, for the model being converted, one transformation step configuration that describes the
 * running model converter. The step is named after that converter's class and holds its options.
 * One element converter configuration is added for each registered element converter, holding
 * source class, target class, simple class name and whether that class itself declares
 * isResponsibleFor. The step is linked to the single step configuration already present in the
 * input model, if there is one. It is then passed to the tree node converter, which needs both the
 * configurations and the parent link.
 */
package com.gs.gapp.converter.analytics;

import com.gs.gapp.metamodel.analytics.ElementConverterConfiguration;
import com.gs.gapp.metamodel.analytics.ElementConverterConfigurationTreeNode;
import com.gs.gapp.metamodel.analytics.TransformationStepConfiguration;
import com.gs.gapp.metamodel.basic.Model;
import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.AbstractM2MModelElementConverter;
import com.gs.gapp.metamodel.converter.AbstractModelElementConverter;

import java.lang.reflect.Method;
import java.util.Set;

import org.jenerateit.modelconverter.ModelConverterException;

public class ModelToModelConverterConfigurationConverter<T extends TransformationStepConfiguration> extends AbstractM2MModelElementConverter<Model, T> {

    public ModelToModelConverterConfigurationConverter(AbstractConverter modelConverter) {
        super(modelConverter);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onConvert(Model originalModelElement, T resultingModelElement) {
        super.onConvert(originalModelElement, resultingModelElement);
        
        // The tree node converter in this package declares isResponsibleFor(Object,
        // ModelElementI), so its entry is flagged as overriding.
        for(AbstractModelElementConverter<? extends Object, ? extends ModelElementI> elementConverter : this.getModelConverter().getAllModelElementConverters()) {
            @SuppressWarnings("rawtypes")
            Class sourceClass = elementConverter.getSourceClass();
            
            @SuppressWarnings("rawtypes")
            Class targetClass = elementConverter.getTargetClass();
            
            boolean isIsResponsibleOverwritten = false;
            
            // a converter counts as overriding isResponsibleFor if it declares one of these signatures itself
            Method method = null;
            try {
                // getDeclaredMethod searches only the class itself, not its superclasses, so an
                // override that is only inherited is reported as not overwritten; it throws when
                // the method is absent, which the empty catch turns into trying the next
                // signature.
                method = elementConverter.getClass().getDeclaredMethod("isResponsibleFor", new Class<?>[] {Object.class});
                if(method != null) {
                    isIsResponsibleOverwritten = true;
                }
            } catch (SecurityException | NoSuchMethodException e1) {
            } 

            // The signatures are tried in order, and the first one found ends the search.
            if(method == null) {
                try {
                    method = elementConverter.getClass().getDeclaredMethod("isResponsibleFor", new Class<?>[] {boolean.class});
                    if(method != null) {
                        isIsResponsibleOverwritten = true;
                    }
                } catch (SecurityException | NoSuchMethodException e1) {
                } 
            }
            
            if(method == null) {
                try {
                    method = elementConverter.getClass().getDeclaredMethod("isResponsibleFor", new Class<?>[] {Object.class, ModelElementI.class});
                    if(method != null) {
                        isIsResponsibleOverwritten = true;
                    }
                } catch (SecurityException | NoSuchMethodException e1) {
                } 
            }

            ElementConverterConfiguration elementConverterConfiguration = new ElementConverterConfiguration(sourceClass, targetClass, elementConverter.getClass().getSimpleName(), isIsResponsibleOverwritten);

            resultingModelElement.addElementConverterConfiguration(elementConverterConfiguration);
        }
        
        Set<TransformationStepConfiguration> previousModelConverterConfigurations = originalModelElement.getElements(TransformationStepConfiguration.class);
        
        // With no previous step configuration the step keeps no parent, and its tree later starts
        // from its own root.
        if(previousModelConverterConfigurations.size() == 1) {
            // OK
            TransformationStepConfiguration previousConfiguration = previousModelConverterConfigurations.iterator().next();
            resultingModelElement.setParentConfiguration(previousConfiguration);
        } else if(previousModelConverterConfigurations.size() > 1) {
            throw new ModelConverterException("a previous model element of type 'Model' must not contain more than one element of type 'TransformationStepConfig'");
        }
        
        // This runs last because the tree node converter reads the element converter
        // configurations and the parent configuration set above.
        this.convertWithOtherConverter(ElementConverterConfigurationTreeNode.class, resultingModelElement);
    }

    @Override
    protected T onCreateModelElement(Model originalModelElement, ModelElementI previouslyResultingElement) {
        
        // The name is the fully qualified class name of the model converter, not its simple name.
        T result = (T) new TransformationStepConfiguration(this.getModelConverter().getClass().getName(), this.getModelConverter().getConverterOptions());
        
        return result;
    }
    
}
