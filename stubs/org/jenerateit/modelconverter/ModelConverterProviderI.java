// Stand-in for the JenerateIT host's API.
package org.jenerateit.modelconverter;

public interface ModelConverterProviderI {

    ModelConverterI getModelConverter();

}
