package unnamed;

/**
 * Like a long predicate, except that test may throw the checked type E.
 */
public interface ThrowingLongPredicate<E extends Throwable> {

    /**
     * @param value 判断的值
     * @return 判断结果
     * @throws E 判断过程中抛出的异常
     */
    boolean test(long value) throws E;
}
