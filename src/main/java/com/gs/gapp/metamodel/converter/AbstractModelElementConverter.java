/*
 * Base for converters that turn one source element into one model element, with results remembered
 * per converter instance in the owning converter's ModelElementCache. The source and target
 * classes are read by reflection from the subclass's generic superclass. They drive both the
 * default responsibility check and the target lookup in convertWithOtherConverter. convert creates
 * a result with onCreateModelElement, caches it, and attaches it to the current model, and only
 * then calls onConvert.
 */
package com.gs.gapp.metamodel.converter;

import com.gs.gapp.metamodel.basic.Model;
import com.gs.gapp.metamodel.basic.ModelElement;
import com.gs.gapp.metamodel.basic.ModelElementI;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Map;

public abstract class AbstractModelElementConverter<S, T extends ModelElementI> {

    private final AbstractConverter modelConverter;

    public AbstractModelElementConverter(AbstractConverter modelConverter) {
        this.modelConverter = modelConverter;
    }

    public AbstractConverter getModelConverter() {
        return modelConverter;
    }

    public Class<?> getSourceClass() {
        return getTypeArgument(0);
    }

    public Class<?> getTargetClass() {
        return getTypeArgument(1);
    }

    private Class<?> getTypeArgument(int index) {
        // Works only when the direct generic superclass of the runtime class carries the type
        // arguments. For ModelToModelConverter, which extends
        // AbstractM2MModelElementConverter<Model, Model>, index 1 gives Model.
        Type result = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[index];
        // When the superclass still names a type variable, its first bound is used. For example,
        // an unresolved T extends ModelElementI yields ModelElementI.
        if(result instanceof TypeVariable) {
            result = ((TypeVariable<?>) result).getBounds()[0];
        }
        return (Class<?>) result;
    }

    public boolean isResponsibleFor(Object originalModelElement, ModelElementI previousResultingModelElement) {
        // The previous resulting element is ignored, and responsibility is a plain instance check
        // against the source class.
        boolean result = getSourceClass().isInstance(originalModelElement);
        return result;
    }

    @SuppressWarnings("unchecked")
    T convert(Object originalModelElement) {
        // The map lives as long as the cache, so converting the same source element again returns
        // the first result.
        Map<Object, ModelElementI> convertedModelElements = modelConverter.modelElementCache.getModelElements(this);
        T result = (T) convertedModelElements.get(originalModelElement);
        // If onCreateModelElement returns null, null is stored, and the next call for that element
        // tries to create the result again.
        if(result == null) {
            result = onCreateModelElement((S) originalModelElement, null);
            // Stored before onConvert runs, so a conversion of the same source element inside
            // onConvert gets this result back instead of recursing.
            convertedModelElements.put(originalModelElement, result);
            // A Model result becomes the owning converter's current model. Non-Model results
            // created before any Model in the run are not added to any model.
            if(result instanceof Model) {
                modelConverter.model = (Model) result;
            } else if(modelConverter.model != null) {
                // This cast requires every non-Model result to be a ModelElement.
                modelConverter.model.addElement((ModelElement) result);
            }
            onConvert((S) originalModelElement, result);
        }
        return result;
    }

    /**
     * Uses the first converter in list order whose target fits resultingClass and which claims the
     * element, and later matches are skipped. Returns null when no converter matches. The list
     * comes from the owning converter's current run, so this works only during or after its
     * convert.
     */
    protected <R extends ModelElementI> R convertWithOtherConverter(Class<R> resultingClass, Object originalModelElement) {
        R result = null;
        for(AbstractModelElementConverter<? extends Object, ? extends ModelElementI> elementConverter : modelConverter.getAllModelElementConverters()) {
            if(result == null && resultingClass.isAssignableFrom(elementConverter.getTargetClass()) && elementConverter.isResponsibleFor(originalModelElement, null)) {
                result = resultingClass.cast(elementConverter.convert(originalModelElement));
            }
        }
        return result;
    }

    protected abstract T onCreateModelElement(S originalModelElement, ModelElementI previousResultingModelElement);

    /**
     * Empty hook, called once for each new result after that result is cached and attached to the
     * model.
     */
    protected void onConvert(S originalModelElement, T resultingModelElement) {
    }

}
