package se.lannetra.course.tools.jlc;

/**
 * This class is a convenient API to provide instances for tests. These instances are divided over two categories, which
 * are identified through the methods {@link #createThat()} and {@link #createThis()}.
 * 
 *
 * @param <T>
 *            the type of the class
 */
public abstract class AbstractComparableTestObjectFactory<T> extends AbstractTestObjectFactory<T>
        implements ComparableTestObjectFactory<T> {

}
