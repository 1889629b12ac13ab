package codec;

import org.apache.commons.codec.DecoderException;

/**
 * Defines the common decoding method for objects.
 *
 */
public interface ObjectDecoder {
    /**
     * Decodes an arbitrary object; failures are reported through DecoderException.
     */
    public Object decodeObject(Object transformedObject) throws DecoderException;

}
