package codec;

import java.util.Comparator;

import org.apache.commons.codec.EncoderException;

/**
 * Compares two Strings using a Encoder.
 * <p>
 * This comparator is used to sort lists and arrays of Strings after application of a {@link StringEncoder}.
 * <p>
 * Performance is very dependent on the complexity and efficiency of the Encoder supplied.
 * <p>
 *
 */
public class EncoderComparator implements Comparator {

    /**
     * Leaves the encoder null, so any later compare call throws NullPointerException.
     */
    @Deprecated
    public EncoderComparator() {
        this.encoder = null;
    }

    private final StringEncoder encoder;

    /**
     * Constructs an instance with the given Encoder.
     * <p>
     * All string pairs passed to this comparator will be passed to the encoder for encoding. The resulting encoded
     * strings will then be compared for ordering.
     *
     * @param pEncoder An Encoder used to encode Strings before comparison.
     */
    public EncoderComparator(final StringEncoder pEncoder) {
      this.encoder  = pEncoder;
    }

    /**
     * Compares two strings using the Encoder specified in the constructor
     *
     * @param pString1 Object A String to be encoded and then compared
     * @param pString2 Object A String to be encoded and then compared
     * @return < 0 if String1 is 'less' than String2, > 0 if String1 is 'greater', == 0 otherwise.
     * @throws ClassCastException if the arguments' types prevent them from being compared by this Comparator.
     */
    @Override
    public int compare(final Object pString1, final Object pString2) {
        // Stays 0 when encoding fails, so a string that cannot be encoded compares equal to any
        // other.
        int result = 0;
        try {
            // The encoded results must be Comparable, otherwise a ClassCastException is thrown;
            // only EncoderException is caught.
            Comparable first = (Comparable) this.encoder.encodeObject(pString1);
            Comparable second = (Comparable) this.encoder.encodeObject(pString2);
            // The order is that of the encoded values, not the raw strings, so two different
            // inputs with equal encodings compare as 0.
            result = first.compareTo(second);
        } catch (EncoderException ee) { }
        return result;
    }

}
