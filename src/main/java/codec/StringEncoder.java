/*
 * Turns one String into another; failures surface as EncoderException.
 */
package codec;

import org.apache.commons.codec.EncoderException;

/**
 * Encodes a "raw" String.
 *
 */
public interface StringEncoder extends ObjectEncoder {
    public String encode(String pString) throws EncoderException;

}
