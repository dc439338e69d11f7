/*
 * Checks that a duplicate of the bean, made by the given duplicator function, keeps equal property
 * values. For required properties whose type is Cloneable, the duplicate must also hold distinct
 * references. The constructor adds no tests; apply must be called afterwards to build a "required
 * properties" and an "optional properties" group with per-property tests. Every test reads from
 * the single original and duplicate that apply creates.
 */
package se.lannetra.course.tools.jlc.internal;

import java.util.List;
import java.util.function.Function;

import org.junit.Assert;
import org.junit.runners.model.InitializationError;

import se.lannetra.course.tools.jlc.JavaBeanProperty;
import se.lannetra.course.tools.jlc.TestObjectFactory;

public class InstanceFieldDifferendReferencesRunner extends CompositeRunner {
	/**
	 * Maps an original bean to its duplicate; it is applied once per apply call.
	 */
	private Function<Object /* original */, Object /* duplication */> duplicator;

	public InstanceFieldDifferendReferencesRunner(Class<?> aTestClass,
			Function<Object /* original */, Object /* duplication */> duplicator) throws InitializationError {
		super(aTestClass, "Field mutability test");
		this.duplicator = duplicator;

	}

	public void apply() {

		try {
			Class<?> beanUnderTestclass = beanUnderTestType();
			final ClassTool tool = new ClassTool(beanUnderTestclass);
			List<ClassProperty> properties = tool.getProperties();

			final TestObjectFactory<?> annotatedFactory = getBeanFactory();
			// Created once here and captured by every test below, so all tests compare the same
			// original and duplicate.
			final Object original = annotatedFactory.createThis();
			final Object clone = duplicator.apply(original);

			CompositeRunner optionalRunner = new CompositeRunner(getTestClass().getJavaClass(), "optional properties");
			CompositeRunner requiredRunner = new CompositeRunner(getTestClass().getJavaClass(), "required properties");

			propertyLoop:
			for (final ClassProperty property : properties) {

				// Properties named by any @JavaBeanProperty on the test class are left out of both
				// groups.
				JavaBeanProperty[] javaBeanProperties = getTestClass().getJavaClass()
						.getAnnotationsByType(JavaBeanProperty.class);
				for (JavaBeanProperty javaBeanProperty : javaBeanProperties) {

					if (javaBeanProperty.name().equals(property.getName())) {
						System.out.println("skip test for property " + property.getName());
						continue propertyLoop;
					}
				}

				CompositeRunner propertyRunner = new CompositeRunner(getTestClass().getJavaClass(), property.getName());
				if (property.isOptional()) {
					optionalRunner.add(propertyRunner);
					TestMethodRunner equalValueRunner = new TestMethodRunner(getTestClass(), annotatedFactory,
							"fieldEquals", property.getName() + " equality") {
						public void fieldEquals() throws Exception {

							Object fieldRefA = property.get(original);
							Object fieldRefB = property.get(clone);

							// For an optional property, null in the original requires null in the
							// duplicate; otherwise the two values must be equal.
							if (fieldRefA != null) {
								String msg = String.format(
										"The property '%s' is optional, and should have an equal reference when there is an instance",
										property.getName());
								Assert.assertEquals(msg, fieldRefA, fieldRefB);
							} else {
								Assert.assertTrue(fieldRefB == null);
							}

						}
					};
					propertyRunner.add(equalValueRunner);

				} else {
					requiredRunner.add(propertyRunner);

					TestMethodRunner equalValueRunner = new TestMethodRunner(getTestClass(), annotatedFactory,
							"fieldEquals", property.getName() + " equality") {
						public void fieldEquals() throws Exception {

							Object fieldRefA = property.get(original);
							Object fieldRefB = property.get(clone);

							String msg = String.format("The property '%s' is required, and should have an equal reference",
									property.getName());
							Assert.assertEquals(msg, fieldRefA, fieldRefB);
						}
					};

					propertyRunner.add(equalValueRunner);
					
					// Cloneable is taken as the mark of a mutable type, so sharing such a
					// reference between original and duplicate fails the test even when the values
					// are equal.
					if(Cloneable.class.isAssignableFrom(property.getType())) {
						
						
						TestMethodRunner differentReferenceRunner = new TestMethodRunner(getTestClass(), annotatedFactory,
								"fieldEquals", property.getName() + " !=") {
							public void fieldEquals() throws Exception {

								Object fieldRefA = property.get(original);
								Object fieldRefB = property.get(clone);

								String msg = String.format("The property '%s' is required, and should not have the reference since it is mutable (implements Cloneable).",
										property.getName());
								Assert.assertFalse(msg, fieldRefA == fieldRefB);
							}
						};

						propertyRunner.add(differentReferenceRunner);
					}

				}
			}
			// Empty groups are not attached, and the required group comes before the optional one
			// in the tree.
			if(requiredRunner.hasChildren())
				add(requiredRunner);
			if(optionalRunner.hasChildren())
				add(optionalRunner);
		} catch (Exception e) {
			// Any failure while building the tests, including one from the factory or the
			// duplicator, surfaces as an AssertionError from apply.
			throw new AssertionError("Something whent wrong.... ",e); 
		}
	}
}
