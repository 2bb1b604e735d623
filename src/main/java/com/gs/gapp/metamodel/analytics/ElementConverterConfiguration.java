/*
 * Describes one element converter of a transformation step: the class it takes, the class it
 * produces, and whether it declares its own isResponsibleFor. Chains of converters are checked by
 * testing whether one converter's output type fits the next one's input type.
 */
package com.gs.gapp.metamodel.analytics;

import com.gs.gapp.metamodel.basic.ModelElement;

public class ElementConverterConfiguration extends ModelElement {

    private final Class<?> sourceClass;

    private final Class<?> targetClass;

    private final boolean isResponsibleForOverwritten;

    /**
     * Package-private so that TransformationStepConfiguration.addElementConverterConfiguration can
     * set the owning step. It stays null until that call.
     */
    TransformationStepConfiguration modelConverterConfiguration;

    public ElementConverterConfiguration(Class<?> sourceClass, Class<?> targetClass, String name, boolean isResponsibleForOverwritten) {
        super(name);
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
        this.isResponsibleForOverwritten = isResponsibleForOverwritten;
    }

    public Class<?> getSourceClass() {
        return sourceClass;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public boolean isResponsibleForOverwritten() {
        return isResponsibleForOverwritten;
    }

    public TransformationStepConfiguration getModelConverterConfiguration() {
        return modelConverterConfiguration;
    }

    public boolean canBeFollowedBy(ElementConverterConfiguration elementConverterConfiguration) {
        // True when this converter's target type can serve as the other converter's source type.
        // For example, target Model and a following source of ModelElementI gives true, since
        // Model implements ModelElementI through ModelElement.
        boolean result = elementConverterConfiguration.sourceClass.isAssignableFrom(targetClass);
        return result;
    }

}
