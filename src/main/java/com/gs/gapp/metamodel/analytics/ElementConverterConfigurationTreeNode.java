/*
 * A node in a tree of element converter chains, where a branch is the path from a node up through
 * its parent links to the root. Each node carries one element converter configuration and the
 * transformation step it belongs to. branchContainsElementConverterConfiguration walks the parent
 * links, so a caller can tell whether a converter already occurs on a branch before extending it.
 */
package com.gs.gapp.metamodel.analytics;

import com.gs.gapp.metamodel.basic.ModelElement;

public class ElementConverterConfigurationTreeNode extends ModelElement {

    private final ElementConverterConfiguration elementConverterConfiguration;

    private final TransformationStepConfiguration modelConverterConfiguration;

    /**
     * Null until setParent is called, so a freshly built node counts as a root.
     */
    private ElementConverterConfigurationTreeNode parent;

    public ElementConverterConfigurationTreeNode(ElementConverterConfiguration elementConverterConfiguration, TransformationStepConfiguration modelConverterConfiguration) {
        // The node's name defaults to the configuration's name.
        this(elementConverterConfiguration.getName(), elementConverterConfiguration, modelConverterConfiguration);
    }

    public ElementConverterConfigurationTreeNode(String name, ElementConverterConfiguration elementConverterConfiguration, TransformationStepConfiguration modelConverterConfiguration) {
        super(name);
        this.elementConverterConfiguration = elementConverterConfiguration;
        this.modelConverterConfiguration = modelConverterConfiguration;
    }

    public ElementConverterConfiguration getElementConverterConfiguration() {
        return elementConverterConfiguration;
    }

    public ElementConverterConfigurationTreeNode getParent() {
        return parent;
    }

    public void setParent(ElementConverterConfigurationTreeNode parent) {
        this.parent = parent;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean branchContainsElementConverterConfiguration(ElementConverterConfiguration elementConverterConfiguration) {
        // Compares by identity and recurses toward the root, so the cost grows with the branch
        // depth. For example, a node whose parent holds configuration A checks its own
        // configuration first, then the parent's, and returns true for A.
        boolean result = this.elementConverterConfiguration == elementConverterConfiguration || (!isRoot() && parent.branchContainsElementConverterConfiguration(elementConverterConfiguration));
        return result;
    }

}
