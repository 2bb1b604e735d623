// Stand-in for the JenerateIT host's API.
package org.jenerateit.modelconverter;

public class ModelConverterException extends RuntimeException {

    public ModelConverterException(String message) {
        super(message);
    }

}
