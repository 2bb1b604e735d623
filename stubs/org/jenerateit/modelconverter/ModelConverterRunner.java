// Stand-in for the JenerateIT host: runs the named provider's converter over a model as often as asked and prints what each run returns.
package org.jenerateit.modelconverter;

import com.gs.gapp.metamodel.analytics.ElementConverterConfiguration;
import com.gs.gapp.metamodel.analytics.ElementConverterConfigurationTreeNode;
import com.gs.gapp.metamodel.analytics.TransformationStepConfiguration;
import com.gs.gapp.metamodel.basic.Model;
import com.gs.gapp.metamodel.basic.ModelElement;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ModelConverterRunner {

    /** Arguments: provider class, model name, number of runs, options as name=value. */
    public static void main(String[] args) throws ReflectiveOperationException {
        ModelConverterProviderI provider = (ModelConverterProviderI) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        Map<String, String> options = new HashMap<>();
        for(int index = 3; index < args.length; index++) {
            String[] option = args[index].split("=", 2);
            options.put(option[0], option[1]);
        }
        Set<?> elements = Set.of(new Model(args[1]));
        for(int run = 1; run <= Integer.parseInt(args[2]); run++) {
            elements = provider.getModelConverter().convert(elements, options);
            System.out.println("run " + run + " returned " + (elements.isEmpty() ? "no element" : elements.size() + " elements:"));
            for(Object element : elements) {
                System.out.println(element.getClass().getSimpleName() + " " + ((ModelElement) element).getName());
                if(element instanceof TransformationStepConfiguration configuration) {
                    if(configuration.getParentConfiguration() != null) {
                        System.out.println("  parent " + configuration.getParentConfiguration().getName());
                    }
                    for(ElementConverterConfiguration elementConverterConfiguration : configuration.getElementConverterConfigurations()) {
                        System.out.println("  converter " + elementConverterConfiguration.getName() + ": " + elementConverterConfiguration.getSourceClass().getSimpleName() + " to "
                                + elementConverterConfiguration.getTargetClass().getSimpleName() + ", declares isResponsibleFor: " + elementConverterConfiguration.isResponsibleForOverwritten());
                    }
                    for(ElementConverterConfigurationTreeNode treeNode : configuration.getTreeNodes()) {
                        System.out.println("  branch " + getBranch(treeNode));
                    }
                }
            }
        }
    }

    private static String getBranch(ElementConverterConfigurationTreeNode treeNode) {
        String result = treeNode.getName();
        if(!treeNode.getParent().isRoot()) {
            result = getBranch(treeNode.getParent()) + " > " + result;
        }
        return result;
    }

}
