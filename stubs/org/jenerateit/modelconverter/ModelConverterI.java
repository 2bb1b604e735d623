// Stand-in for the JenerateIT host's API.
package org.jenerateit.modelconverter;

import java.util.Map;
import java.util.Set;

public interface ModelConverterI {

    Set<Object> convert(Set<?> elements, Map<String, String> options);

}
