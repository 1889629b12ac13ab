package codec;

import org.apache.commons.codec.EncoderException;

/**
 * Defines the common encoding method for objects.
 *
 */
public interface ObjectEncoder {
    /**
     * Encodes an arbitrary object; failures are reported through EncoderException.
     */
    public Object encodeObject(Object transformedObject) throws EncoderException;

}
