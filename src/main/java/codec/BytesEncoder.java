package codec;

import org.apache.commons.codec.EncoderException;

/**
 * Defines common encoding methods for byte array encoders.
 *
 */
public interface BytesEncoder extends ObjectEncoder {
    /**
     * Encodes a byte array and returns the encoded bytes, or throws EncoderException.
     */
    public byte[] encodeBytes(byte[] stringBytes) throws EncoderException;

}
