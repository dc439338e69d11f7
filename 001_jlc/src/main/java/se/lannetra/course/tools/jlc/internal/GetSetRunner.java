/*
 * Builds the "properties" suite. For each bean property found by ClassTool that has a getter or a
 * setter, it adds a child node named after the property with up to three tests: a get check, a set
 * round trip with null handling, and a has-method check. Each test is an anonymous
 * TestMethodRunner whose method-name string matches the method it declares, and each test creates
 * its own bean. Any failure while discovering properties is rethrown from the constructor as
 * InitializationError.
 */
package se.lannetra.course.tools.jlc.internal;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.junit.Assert;
import org.junit.runners.model.InitializationError;

import se.lannetra.course.tools.jlc.ImmutableObject;
import se.lannetra.course.tools.jlc.TestObjectFactory;

public class GetSetRunner extends CompositeRunner {

	private static final String NAME = "properties";
	
	public GetSetRunner(Class<?> aTestClass) throws InitializationError {
		super(aTestClass, NAME);
		try {
			Class<?> beanUnderTestclass = beanUnderTestType();
			ClassTool tool = new ClassTool(beanUnderTestclass);
			List<ClassProperty> properties = tool.getProperties();
			for (ClassProperty classProperty : properties) {
				// A property with only a has-method is skipped, so no has test is built for it.
				if (!classProperty.hasGetMethod() && !classProperty.hasSetMethod()) {
					continue;
				}
				String propertyName = classProperty.getName();
				CompositeRunner propertyRunner = new CompositeRunner(getTestClass().getJavaClass(), propertyName);

				add(propertyRunner);

				TestObjectFactory<?> annotatedFactory = getBeanFactory();

				if (classProperty.hasGetMethod()) {

					TestMethodRunner getRunner = new TestMethodRunner(getTestClass(), annotatedFactory, "get",
							classProperty.getGetMethod().getName()) {
						// With a setter, the value handed to the setter must come back from the
						// getter. Without a setter, the getter must return non-null unless the
						// property is optional.
						public void get() throws Exception {
							Object bean = createBeanUnderTest();
							if (classProperty.hasSetMethod()) {
								Object expectedValue = classProperty.invokeSetMethod(bean);
								Object actualValue = classProperty.get(bean);
								Assert.assertEquals(expectedValue, actualValue);
							} else {
								Object actualValue = classProperty.get(bean);
								if (!classProperty.isOptional()) {
									Assert.assertNotNull(actualValue);
								}

							}
						}
					};

					propertyRunner.add(getRunner);
				}

				if (classProperty.hasSetMethod()) {
					 // The annotation is looked up on the test class, not on the bean. When it is
					 // present, each setter yields a test that always fails.
					 if(getTestClass().getJavaClass().isAnnotationPresent(ImmutableObject.class)) {
						 // immutable class, set method not allowed!
						 TestMethodRunner setRunner = new TestMethodRunner(getTestClass(),annotatedFactory,"immutable",
								 "Immutable type, no " + classProperty.getSetMethod().getName()+"-method allowed.") {

							public void immutable() throws Exception {
								Assert.fail("The class should be immutable, but there is a set method ");
							}

						};
						propertyRunner.add(setRunner);
					 }
					else {
						TestMethodRunner setRunner = new TestMethodRunner(getTestClass(), annotatedFactory, "set",
								classProperty.getSetMethod().getName()) {

							// Round trip first. Optional reference properties must then accept
							// null and read it back, while optional primitives skip the null step.
							public void set() throws Exception {
								Object bean = createBeanUnderTest();
								Object newSettedValue = classProperty.invokeSetMethod(bean);
								Object actualValue = classProperty.get(bean);
								Assert.assertEquals(newSettedValue, actualValue);

								if (classProperty.isOptional()) {
									if (!classProperty.isPrimitive()) {
										classProperty.set(bean, null);
										Object result = classProperty.get(bean);
										Assert.assertNull(result);
									}
								} else {

									String errorMSG = String.format(
											"Excepted IllegalArgumentException since the property %s is not optional and not annotated with @NotNull, or there is no has-method ",
											classProperty.getName());
									// A required property must reject null unless
									// isNotOptionalByValidationFramework is true, in which case
									// nothing more is checked. Assert.fail throws AssertionError,
									// which is an Error and not an Exception, so a fail inside the
									// try passes through both catch blocks.
									try {
										if(!classProperty.isNotOptionalByValidationFramework()) {
											classProperty.set(bean, null);
											Assert.fail(errorMSG);
										}
									} catch (InvocationTargetException e) {
										// The setter's exception arrives wrapped; the test passes
										// only when the cause is IllegalArgumentException.
										if (!(e.getTargetException() instanceof IllegalArgumentException)) {
											Assert.fail(errorMSG);
										}

									} catch (Exception e) {
										Assert.fail(errorMSG + " but was " + e.getClass().getName());
									}
								}

							}

						};
						propertyRunner.add(setRunner);
					}
				}

				if (classProperty.hasHasMethod()) {
					TestMethodRunner hasRunner = new TestMethodRunner(getTestClass(), annotatedFactory, "has",
							classProperty.getHasMethod().getName()) {

						// Three states are checked on one fresh bean. As created, has must agree
						// with get != null. After an instance from
						// TestObjectFactory.getThisInstance for the property's type is set, both
						// get and has must report a value. After null is set, get must return null
						// and has must return false.
						public void has() throws Exception {
							Object object = createBeanUnderTest();

							Object fieldValue = classProperty.get(object);
							boolean expected = fieldValue != null;
							boolean actual = classProperty.has(object);
							String msg = String.format(
									"The hasMethod '%s' returns a value, should not be initialized at creation",
									classProperty.getHasMethod().getName());
							Assert.assertEquals(msg, expected, actual);
							// Deeper has / get test
							Class<?> propertyType = classProperty.getType();

							Object propertyInstance = TestObjectFactory.getThisInstance(propertyType);
							classProperty.set(object, propertyInstance);
							fieldValue = classProperty.get(object);
							Assert.assertNotNull(
									"The optional property has been set to a non null reference, so the get method should return not null.",
									fieldValue);
							expected = fieldValue != null;
							actual = classProperty.has(object);
							msg = String.format("The hasMethod '%s' returns not value, but a value was set",
									classProperty.getHasMethod().getName());
							Assert.assertEquals(msg, expected, actual);

							classProperty.set(object, null);
							fieldValue = classProperty.get(object);
							Assert.assertNull(
									"The optional property has been set to null, so the get method should return null.",
									fieldValue);
							actual = classProperty.has(object);
							Assert.assertFalse(
									"The optional property has been set to null, so the has method should return false.",
									actual);
						}

					};
					propertyRunner.add(hasRunner);
				}

			}

		} catch (Exception e) {
			// Wraps any reflection or factory failure so JUnit reports the class as not
			// initializable.
			throw new InitializationError(e);
		}
	}

}
