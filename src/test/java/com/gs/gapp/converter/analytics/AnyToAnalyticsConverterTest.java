/*
 * Exercises the analytics converter end to end through its provider. The tests cover one run on a
 * bare model, a second run fed with the first run's output, the option that switches analytics on,
 * and rejection of a model that already holds two step configurations. Results are checked by list
 * position, so the tests rely on the converter returning elements in a fixed order.
 */
package com.gs.gapp.converter.analytics;

import static org.junit.jupiter.api.Assertions.*;

import com.gs.gapp.metamodel.analytics.ElementConverterConfiguration;
import com.gs.gapp.metamodel.analytics.ElementConverterConfigurationTreeNode;
import com.gs.gapp.metamodel.analytics.ModelElementTreeVisualizationTextDocument;
import com.gs.gapp.metamodel.analytics.TransformationStepConfiguration;
import com.gs.gapp.metamodel.basic.Model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.jenerateit.modelconverter.ModelConverterException;
import org.junit.jupiter.api.Test;

class AnyToAnalyticsConverterTest {

    /**
     * Abbreviations of element converter configuration names, used to print branches compactly.
     */
    private static final Map<String, String> SHORT_NAMES = Map.of("ModelToModelConverter", "M2M", "ModelToModelConverterConfigurationConverter", "M2C",
            "ModelConverterConfigurationToElementConverterConfigurationTreeNodeConverter", "C2T", "ModelToModelElementTreeVisualizationTextDocumentConverter", "M2D");

    private static List<Object> convert(Collection<?> elements, String option) {
        // Each call builds a new provider and converter and sets the single given option to true.
        // The result is copied into a list so it can be checked by position.
        return new ArrayList<>(new AnyToAnalyticsConverterProvider().getModelConverter().convert(new LinkedHashSet<>(elements), Map.of(option, "true")));
    }

    /** Short names from the root; ' marks a converter of a later run. */
    private static String getBranch(ElementConverterConfigurationTreeNode treeNode) {
        ElementConverterConfiguration elementConverterConfiguration = treeNode.getElementConverterConfiguration();
        // The mark comes from the step that owns the configuration. Only a step that has a parent
        // configuration, that is a later run, adds it.
        String result = SHORT_NAMES.get(elementConverterConfiguration.getName()) + (elementConverterConfiguration.getModelConverterConfiguration().getParentConfiguration() == null ? "" : "'");
        // Stops below the root, so the root node never appears. For example, a C2T node under M2C
        // under M2M gives M2M>M2C>C2T.
        return treeNode.getParent().isRoot() ? result : getBranch(treeNode.getParent()) + ">" + result;
    }

    @Test
    void analyticsOfOneRun() {
        Model model = new Model("shop");
        List<Object> result = convert(List.of(model), "generate-analytics");

        // Four results in this order: the copied model, the step configuration, the root tree
        // node, and the text document.
        assertEquals(4, result.size());
        Model resultingModel = (Model) result.get(0);
        TransformationStepConfiguration configuration = (TransformationStepConfiguration) result.get(1);
        ElementConverterConfigurationTreeNode root = (ElementConverterConfigurationTreeNode) result.get(2);
        ModelElementTreeVisualizationTextDocument document = (ModelElementTreeVisualizationTextDocument) result.get(3);
        assertEquals("shop", resultingModel.getName());
        // The three results other than the model belong to the resulting model, in insertion
        // order.
        assertEquals(List.of(configuration, root, document), new ArrayList<>(resultingModel.getElements(Object.class)));
        assertSame(resultingModel, configuration.getModel());
        assertEquals("com.gs.gapp.converter.analytics.AnyToAnalyticsConverter", configuration.getName());
        assertNull(configuration.getParentConfiguration());
        assertEquals("com.gs.gapp.converter.analytics.AnyToAnalyticsConverter-Root", root.getName());
        assertEquals("shop", document.getName());
        // The document records the input model, not its copy, as its origin.
        assertSame(model, document.getOriginatingElement());

        // Only the third configuration declares its own isResponsibleFor.
        assertEquals(List.of(false, false, true, false), configuration.getElementConverterConfigurations().stream().map(ElementConverterConfiguration::isResponsibleForOverwritten).toList());
        // Expects the four one-converter branches first, then four longer chains built one
        // converter at a time. C2T and M2D only ever end a branch.
        assertEquals(List.of("M2M", "M2C", "C2T", "M2D", "M2M>M2C", "M2M>M2D", "M2C>C2T", "M2M>M2C>C2T"),
                configuration.getTreeNodes().stream().map(AnyToAnalyticsConverterTest::getBranch).toList());
    }

    @Test
    void secondRunGrowsFromTheFirst() {
        // The first run's four results, including its step configuration, become the input of the
        // second run.
        List<Object> first = convert(List.of(new Model("shop")), "generate-analytics");
        TransformationStepConfiguration firstConfiguration = (TransformationStepConfiguration) first.get(1);
        List<Object> result = convert(first, "generate-analytics");

        assertEquals(4, result.size());
        TransformationStepConfiguration configuration = (TransformationStepConfiguration) result.get(1);
        // The second step links back to the step configuration that was found among its inputs.
        assertSame(firstConfiguration, configuration.getParentConfiguration());
        // The first step keeps its eight nodes, so the second run adds its branches to its own
        // step only.
        assertEquals(8, firstConfiguration.getTreeNodes().size());
        // Every expected branch ends in a converter of the second run and hangs below a first-run
        // branch. Branches made only of first-run converters are not repeated.
        assertEquals(List.of("M2M>M2M'", "M2M>M2C'", "M2M>M2D'", "M2C>C2T'", "M2M>M2C>C2T'", "M2M>M2M'>M2C'", "M2M>M2M'>M2D'", "M2M>M2C'>C2T'", "M2M>M2M'>M2C'>C2T'"),
                configuration.getTreeNodes().stream().map(AnyToAnalyticsConverterTest::getBranch).toList());
    }

    @Test
    void analyticsOnlyWithOption() {
        // An unrelated option yields no results at all.
        assertTrue(convert(List.of(new Model("shop")), "other-option").isEmpty());
        // The development-mode option alone is also enough to produce the four results.
        assertEquals(4, convert(List.of(new Model("shop")), "development-mode").size());
    }

    @Test
    void modelWithTwoConfigurationsFails() {
        Model model = new Model("shop");
        model.addElement(new TransformationStepConfiguration("first", null));
        model.addElement(new TransformationStepConfiguration("second", null));

        // A model that holds two step configurations is rejected with ModelConverterException.
        assertThrows(ModelConverterException.class, () -> convert(List.of(model), "generate-analytics"));
    }

}
