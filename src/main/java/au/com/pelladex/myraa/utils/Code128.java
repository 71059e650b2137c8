package au.com.pelladex.myraa.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal utility for encoding a String with numbers to Code 128C
 */
public class Code128 {

    private static final int START_CHAR = 105;
    private static final int STOP_CHAR = 106;

    /**
     * Encodes pairs of decimal digits as Code 128C characters: start, one character per pair,
     * checksum, stop. For "1234" the pairs are 12 and 34, the checksum is (105 + 12*1 + 34*2) %
     * 103 = 82, and the result is the characters 205, 44, 66, 114, 206.
     */
    public static String encode(String source) {
        // Encode the start character
        String pairs = Character.toString((char) valueToAsciiCode(START_CHAR));

        // Iterate over the list of pairs and write them to the String buffer
        int product = START_CHAR;
        int pos = 1;
        for (int pair : toPairs(source)) {
            pairs += Character.toString((char) valueToAsciiCode(pair));
            product += pair * pos++;
        }

        // Write the checksum (modulus 103)
        pairs += Character.toString((char)valueToAsciiCode(product % 103));

        // Finally, write the stop character
        pairs += Character.toString((char)valueToAsciiCode(STOP_CHAR));

        return pairs;
    }

    /**
     * Any non-digit inside a pair throws NumberFormatException from Integer.valueOf.
     */
    private static List<Integer> toPairs(String source) {
        List<Integer> pairs = new ArrayList<>();
        for (int end = 2; end <= source.length(); end += 2)
            pairs.add(Integer.valueOf(source.substring(end - 2, end)));
        return pairs;
    }

    /**
     * For example, 0 gives 32, 82 gives 114 and 105 gives 205.
     */
    private static int valueToAsciiCode(int value) {
        // Value check, 0 - 94 will have a space ' ' (32) onwards,
        // whereas 95 will start at 195.
        if (value < 95)
            return value + 32;
        else
            return value + 100;
    }

}
