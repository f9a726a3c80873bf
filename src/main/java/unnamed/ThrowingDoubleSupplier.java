package unnamed;

/** Supplies a double, or throws. */
public interface ThrowingDoubleSupplier<E extends Throwable> {
    double getAsDouble() throws E;
}
