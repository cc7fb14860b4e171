/*
 * Builds numeric values for money-style fields: every BigDecimal returned has scale 2, rounded
 * half-even, and null or empty text becomes zero.
 */
package mivifen.sic.cerne.util;

import java.math.BigDecimal;

/**
 * Contrói <code>Type</code>s de tempo de execução.
 */
public class TypeFactory {

    /** Número de digitos à direita do ponto decimal. */
    private static final int SCALE = 2;

    public static BigDecimal newBigDecimal(double value) {
        // The double's exact binary value is rounded, so 0.125 becomes 0.12 because the tie goes
        // to the even digit.
        BigDecimal result = new BigDecimal(value);
        result = result.setScale(SCALE, BigDecimal.ROUND_HALF_EVEN);
        return result;
    }

    public static Double newDouble(String value) {
        Double result;
        // Null or empty text gives 0.0 instead of a parse error.
        if(value == null || value.equals(""))
            result = new Double(0);

        else result = new Double(Double.parseDouble(value));
        return result;
    }

    public static BigDecimal newBigDecimal(String value) {
        BigDecimal result;
        // Null or "" yields 0.00; other text must be a valid decimal or the BigDecimal constructor
        // throws NumberFormatException. From text, "2.675" rounds to 2.68 and "1.005" to 1.00.
        if(value == null || value.equals("")) {
            result = new BigDecimal(0);
            result = result.setScale(SCALE, BigDecimal.ROUND_HALF_EVEN);
        }
        else {
            result = new BigDecimal(value);
            result = result.setScale(SCALE, BigDecimal.ROUND_HALF_EVEN);
        }
        return result;
    }

    public static BigDecimal newBigDecimal() {
        return newBigDecimal(0.0);
    }

}
