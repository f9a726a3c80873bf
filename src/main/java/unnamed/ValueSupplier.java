/*
 * Supplies a double on demand. Fallbacks wraps a throwing supplier so that getValue returns a
 * fixed fallback instead of propagating a failure.
 */
package unnamed;

public interface ValueSupplier {

    double getValue();

    class Fallbacks {
        public static ValueSupplier fallbackTo(final ThrowingDoubleSupplier<Throwable> valueSupplier,
                                                     final double fallbackValue) {
            return new ValueSupplier() {
                @Override
                public double getValue() {
                    try {
                        return valueSupplier.getAsDouble();
                    } catch (Throwable e) {
                        return fallbackValue;
                    }
                }
            };
        }

        public static ValueSupplier fallbackToZero(ThrowingDoubleSupplier<Throwable> valueSupplier) {
            // The int 0 is widened to the double 0.0.
            return fallbackTo(valueSupplier, 0);
        }
    }
}
