package se.lannetra.course.tools.jlc.internal.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Parameter;
import java.util.Arrays;

import org.junit.runners.model.TestClass;

import se.lannetra.course.tools.jlc.TestObjectFactory;
import se.lannetra.course.tools.jlc.internal.TestMethodRunner;

/**
 * Test all the constructors taking parameters and try to invoke the constructor
 * with a null value as one of the parameter values and a non-null value for the
 * other parameter value. We expect, if that value is not expected to be null
 * an IllegalArgumentException.
 * 
 * For all objects request by the constructor parameters:
 * TestObjectFactory.getThisInstance is used.
 * 
 */
public class ParamsConstructor extends TestMethodRunner {

	private static final String METHOD_NAME = "paramsConstructorNullValues";

	public ParamsConstructor(TestClass testClass, TestObjectFactory<?> factory) {
		super(testClass, factory, METHOD_NAME, "Constructor Null check");
	}

	protected void paramsConstructorNullValues() throws Exception {

		Object bean = createBeanUnderTest();
		Class<?> type = bean.getClass();
		
		
		// Declared constructors include private ones; setAccessible below makes them callable.
		Constructor<?>[] constructors = type.getDeclaredConstructors();
		
		for (Constructor<?> c : constructors) {
			Parameter[] parameters = c.getParameters();
			// Varargs and no-argument constructors are skipped.
			if (c.isVarArgs() || parameters.length == 0) {
				continue;
			}
			for (int nullIndex = 0; nullIndex < parameters.length; nullIndex++) {

				// A fresh array for each position, so exactly one argument is null per call. For a
				// (String, Integer) constructor this makes two calls: (null, y) and (x, null).
				Object[] values = new Object[parameters.length];
				Class<?> parameterType = parameters[nullIndex].getType();
				// Primitive positions cannot be null and are skipped; a constructor with only
				// primitive parameters is never invoked.
				if (!parameterType.isPrimitive()) {
					// Found a non primitive, set it to null.
					values[nullIndex] = null;
					// Set the others to a non null value
					for (int valueIndex = 0; valueIndex < parameters.length; valueIndex++) {
						if (nullIndex == valueIndex) {
							continue;
						}
						Class<?> otherType = parameters[valueIndex].getType();
						// Every other position is filled from getThisInstance for its declared
						// type, primitives included.
						Object defaultReference = TestObjectFactory.getThisInstance(otherType);
						values[valueIndex] = defaultReference;
					}
					try {
						c.setAccessible(true);
						Object result = c.newInstance(values);
						String msg = String
								.format(
										"Invoking the constructor %s using the following parameters %s should throw an IllegalArgumentExeption but it was initialized, see toString %s",
										c, Arrays.toString(values), result);
						throw new AssertionError(msg);
					} catch (InvocationTargetException e) {
						// Exact class match: a subclass such as NumberFormatException is reported
						// as the wrong exception type.
						if (e.getTargetException().getClass() != IllegalArgumentException.class) {
							String msg = String
									.format(
											"Invoking the constructor %s using the following parameters %s should throw an IllegalArgumentExeption but it was of type '%s'",
											c, Arrays.toString(values), e.getTargetException().getClass().getName());

							throw new AssertionError(msg, e);
						}
					} catch (AssertionError e) {
						throw e;
					} catch (Exception e) {
						// Reached when the reflective call itself fails, for example
						// IllegalArgumentException for an argument that does not fit its
						// parameter, or InstantiationException for an abstract class.
						String msg = String
								.format(
										"Invoking the constructor %s using the following parameters %s should throw an IllegalArgumentExeption but it dit not!!",
										c, Arrays.toString(values));

						throw new AssertionError(msg, e);

					}
				}
			}

		}
	}

}
