/*
 * Records one converter run for analytics: its options object, the element converter
 * configurations it used, the tree nodes built from them, and an optional link to the
 * configuration of an earlier run. Adding an element converter configuration also points that
 * configuration back at this step. The two sides therefore match only when every addition goes
 * through addElementConverterConfiguration.
 */
package com.gs.gapp.metamodel.analytics;

import com.gs.gapp.metamodel.basic.ModelElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TransformationStepConfiguration extends ModelElement {

    /**
     * Typed as Object so that any converter's option type fits. It may be null, as the test passes
     * null.
     */
    private final Object converterOptions;

    private final List<ElementConverterConfiguration> elementConverterConfigurations = new ArrayList<>();

    private final List<ElementConverterConfigurationTreeNode> treeNodes = new ArrayList<>();

    private TransformationStepConfiguration parentConfiguration;

    public TransformationStepConfiguration(String name, Object converterOptions) {
        super(name);
        this.converterOptions = converterOptions;
    }

    public List<ElementConverterConfiguration> getElementConverterConfigurations() {
        // Returns the live list. Adding to it directly skips setting the configuration's back
        // reference to this step.
        return elementConverterConfigurations;
    }

    public void addElementConverterConfiguration(ElementConverterConfiguration elementConverterConfiguration) {
        elementConverterConfigurations.add(elementConverterConfiguration);
        elementConverterConfiguration.modelConverterConfiguration = this;
    }

    public List<ElementConverterConfigurationTreeNode> getTreeNodes() {
        return treeNodes;
    }

    public void addTreeNodes(Collection<ElementConverterConfigurationTreeNode> treeNodes) {
        // Appends the nodes in the collection's iteration order. Duplicates are kept, because the
        // list performs no checks.
        this.treeNodes.addAll(treeNodes);
    }

    public TransformationStepConfiguration getParentConfiguration() {
        return parentConfiguration;
    }

    /**
     * Null for a first run. The test expects it to point at the step of the earlier run whose
     * output was fed back in.
     */
    public void setParentConfiguration(TransformationStepConfiguration parentConfiguration) {
        this.parentConfiguration = parentConfiguration;
    }

}
