/*
 * Turns a transformation step configuration into a root tree node and then grows under it a tree
 * of possible element converter sequences. Growth starts from the tree nodes of the parent step
 * configuration, or from the new root when there is no parent. Each round tries every element
 * converter configuration of the step under every node added in the previous round. A node is
 * added when the leading node is a root or its configuration canBeFollowedBy the candidate, and
 * the candidate is not already in that branch. Only step configurations with no model, or with
 * exactly the converter's model, are handled here.
 */
package com.gs.gapp.converter.analytics;

import com.gs.gapp.metamodel.analytics.ElementConverterConfiguration;
import com.gs.gapp.metamodel.analytics.ElementConverterConfigurationTreeNode;
import com.gs.gapp.metamodel.analytics.TransformationStepConfiguration;
import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.AbstractM2MModelElementConverter;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModelConverterConfigurationToElementConverterConfigurationTreeNodeConverter<S extends TransformationStepConfiguration, T extends ElementConverterConfigurationTreeNode> extends AbstractM2MModelElementConverter<S, T> {

    public ModelConverterConfigurationToElementConverterConfigurationTreeNodeConverter(AbstractConverter modelConverter) {
        super(modelConverter);
    }

    @Override
    protected void onConvert(S originalModelElement, T resultingModelElement) {
        super.onConvert(originalModelElement, resultingModelElement);
        
        
        // Reused each round to hold the nodes the current round extends.
        Set<ElementConverterConfigurationTreeNode> potentialLeadingNodes = new LinkedHashSet<>();
        
        Set<ElementConverterConfigurationTreeNode> potentialLeadingNodesOfPreviousModelConverter = new LinkedHashSet<>();
        
        if(originalModelElement.getParentConfiguration() != null) {
            potentialLeadingNodesOfPreviousModelConverter.addAll(originalModelElement.getParentConfiguration().getTreeNodes());
        } else {
            // The root carries no element converter configuration, so it can only lead through
            // isRoot reporting true.
            potentialLeadingNodesOfPreviousModelConverter.add(resultingModelElement);
        }
        
        Set<ElementConverterConfigurationTreeNode> addedNodes = new LinkedHashSet<>();
        
        // expand the tree level by level, at most 21 levels, until no new nodes get added
        int counter = 0;
        while(true) {
            // The leading set must be refilled from addedNodes before addedNodes is cleared at the
            // next step, since both sets are reused across rounds.
            potentialLeadingNodes.clear();
            
            if(counter==0) {
                potentialLeadingNodes.addAll(potentialLeadingNodesOfPreviousModelConverter);
            } else if(counter>0){
                potentialLeadingNodes.addAll(addedNodes);
            }
            
            addedNodes.clear();
            
            for(ElementConverterConfigurationTreeNode potentialLeadingNode : potentialLeadingNodes) {
                for(ElementConverterConfiguration elementConverterConfiguration : originalModelElement.getElementConverterConfigurations()) {
                    if(potentialLeadingNode.isRoot() || (potentialLeadingNode.getElementConverterConfiguration() != null && potentialLeadingNode.getElementConverterConfiguration().canBeFollowedBy(elementConverterConfiguration))) {
                        // the leading node can be followed by elementConverterConfiguration
                        
                        // We do not want to add an element-converter twice within the branch of the element-converter-tree-node!
                        if(!potentialLeadingNode.branchContainsElementConverterConfiguration(elementConverterConfiguration)) {
                            ElementConverterConfigurationTreeNode newNode = new ElementConverterConfigurationTreeNode(elementConverterConfiguration, elementConverterConfiguration.getModelConverterConfiguration());
                            newNode.setParent(potentialLeadingNode);
                            addedNodes.add(newNode);
                        }
                    }
                }
            }
            
            // Nodes are recorded on the step configuration every round, and a following step reads
            // them through getTreeNodes as its starting nodes.
            originalModelElement.addTreeNodes(addedNodes);
            
            counter++;
            // The counter is incremented after each round, so this stops after rounds 0 to 20 even
            // if nodes keep being added.
            if(counter>20) {
                break;
            } else if(addedNodes.size()<=0) {
                break;
            }
        }
    }

    @Override
    public boolean isResponsibleFor(Object originalModelElement, ModelElementI previousResultingModelElement) {
        boolean result = super.isResponsibleFor(originalModelElement, previousResultingModelElement);
        
        if(result) {
            TransformationStepConfiguration modelConverterConfiguration = (TransformationStepConfiguration)originalModelElement;
            
            // The model is compared by identity, not equals; a null model means the configuration
            // is not tied to any model and stays accepted.
            if(modelConverterConfiguration.getModel() != null) {
                // an origin (= model) has been set...
                
                if(modelConverterConfiguration.getModel() != this.getModelConverter().getModel()) {
                    // ...and the origin does not match => FALSE
                    result = false;
                }
                
            }
        }
        
        return result;
    }

    @Override
    protected T onCreateModelElement(S originalModelElement, ModelElementI previousResultingModelElement) {
        
        // The root is named after the step, for example a step named X gives X-Root, and it has no
        // element converter configuration.
        T result = (T) new ElementConverterConfigurationTreeNode(originalModelElement.getName() + "-Root", null, originalModelElement);
        result.setOriginatingElement(originalModelElement);
        
        return result;
    }

}
