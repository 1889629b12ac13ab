package codec;

import org.apache.commons.codec.DecoderException;

/**
 * Defines common decoding methods for byte array decoders.
 *
 */
public interface BytesDecoder extends ObjectDecoder {
    /**
     * Decodes a byte array and returns the decoded bytes, or throws DecoderException.
     */
    public byte[] decodeBytes(byte[] stringBytes) throws DecoderException;

}
