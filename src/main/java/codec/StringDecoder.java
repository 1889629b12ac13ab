/*
 * Turns one String into another; failures surface as DecoderException.
 */
package codec;

import org.apache.commons.codec.DecoderException;

/**
 * Decodes an "encoded" String.
 */
public interface StringDecoder extends ObjectDecoder {
    public String decode(String pString) throws DecoderException;

}
