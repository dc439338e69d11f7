/*
 * Builds a composite of soft-delete checks for the entity under test. Each check is a runner that
 * creates an entity with a fixed OID, drives its delete(), isDeleted() and undelete() methods by
 * reflection, and asserts the resulting deleted state. The three delete checks are added only when
 * public no-argument delete() and isDeleted() both exist. The two undelete checks are added only
 * when undelete() also exists. Each local class names its test method through METHOD_NAME, and
 * that method is invoked when the child runs.
 */
package se.lannetra.course.tools.jlc.internal.jpa.feature.delete;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Assert;
import org.junit.runners.model.InitializationError;

import se.lannetra.course.tools.jlc.JLCRunnable;
import se.lannetra.course.tools.jlc.internal.CompositeRunner;
import se.lannetra.course.tools.jlc.internal.jpa.JPADidactic;

/**
 * This class contains a test for a soft delete functionality.
 * In order to be a valid soft delete functionality the entity
 * class must have the following methods:
 * {@code delete()}
 * {@code isDeleted()}
 * {@code undelete()} (optional)
 */
public class SoftDeleteMethodRunner extends CompositeRunner implements JLCRunnable {

	public SoftDeleteMethodRunner(Class<?> aTestClass) throws InitializationError {
		super(aTestClass, "Soft Delete functionality");
		// If either method is missing or is not a public no-argument method, this constructor adds
		// no checks.
		if(isDeleteEnabled() && isDeletedEnabled()) {
			try {
				// Looked up with no parameter types, so these are the no-argument methods whose
				// presence the enabled checks have just confirmed.
				final Method deleteMethod = beanUnderTestType().getMethod("delete");
				final Method isDeletedMethod = beanUnderTestType().getMethod("isDeleted");
				
				// A new entity is not deleted.
				NewEntityIsNotDeleted newEntityIsNotDeleted = new NewEntityIsNotDeleted(getTestClass(), getBeanFactory(), isDeletedMethod);
				add(newEntityIsNotDeleted);

				// A new entity is deleted.
				class DeletedEntityIsDeleted extends JPADidactic {

					/**
					 * Must equal the name of the method below, because TestMethodRunner finds the
					 * method to invoke by this string.
					 */
					private final static String METHOD_NAME = "deleteEntityIsDeleted";

					public DeletedEntityIsDeleted() {
						super(SoftDeleteMethodRunner.this.getTestClass(), SoftDeleteMethodRunner.this.getBeanFactory(), METHOD_NAME, "A new entity is deleted so it should "
								+ "be deleted");
					}
					
					protected void deleteEntityIsDeleted() throws Exception {
						Object beanUnderTest = createPersistentBeanUnderTest();
						// The return value of delete() is ignored, and only the state reported
						// afterwards by isDeleted() is checked.
						deleteMethod.invoke(beanUnderTest);
						Boolean result = (Boolean) isDeletedMethod.invoke(beanUnderTest);
						Assert.assertTrue("An entity is deleted, so it should be deleted", result.booleanValue());
					}
					
				}
				add(new DeletedEntityIsDeleted());

				// An entity deleted twice is still deleted.
				class DeletedEntityTwice extends JPADidactic {

					private final static String METHOD_NAME = "deleteEntityTwice";

					public DeletedEntityTwice() {
						super(SoftDeleteMethodRunner.this.getTestClass(), SoftDeleteMethodRunner.this.getBeanFactory(), METHOD_NAME, "A new entity is deleted twice and "
								+ "should be deleted");
					}
					
					protected void deleteEntityTwice() throws Exception {
						Object beanUnderTest = createPersistentBeanUnderTest();
						deleteMethod.invoke(beanUnderTest);
						// A second delete() must leave the entity deleted, so an implementation
						// that toggles a flag fails this check.
						deleteMethod.invoke(beanUnderTest);
						Boolean result = (Boolean) isDeletedMethod.invoke(beanUnderTest);
						Assert.assertTrue("An entity is twice deleted, so it should be still be deleted", result.booleanValue());
					}
					
				}
				add(new DeletedEntityTwice());
				
				// The undelete checks are optional and need a public no-argument undelete() in
				// addition to the two methods above.
				if(isUnDeleteEnabled()) {
					final Method undeleteMethod = beanUnderTestType().getMethod("undelete");

					// A new entity is undeleted.
					class UndeleteNewEntity extends JPADidactic {

						private final static String METHOD_NAME = "undeleteNewEntity";

						public UndeleteNewEntity() {
							super(SoftDeleteMethodRunner.this.getTestClass(), SoftDeleteMethodRunner.this.getBeanFactory(), METHOD_NAME, "A new entity is undeleted, so it should "
									+ "not be deleted");
						}
						
						protected void undeleteNewEntity() throws Exception {
							Object beanUnderTest = createPersistentBeanUnderTest();
							// Undeleting an entity that was never deleted must leave it not
							// deleted.
							undeleteMethod.invoke(beanUnderTest);
							Boolean result = (Boolean) isDeletedMethod.invoke(beanUnderTest);
							Assert.assertFalse("A new entity has been udeleted, so it should not be deleted",
									result.booleanValue());
						}
						
					}
					add(new UndeleteNewEntity());

					// A deleted entity is undeleted.
					class UndeleteDeletedEntity extends JPADidactic {

						private final static String METHOD_NAME = "undeleteDeletedEntity";

						public UndeleteDeletedEntity() {
							super(SoftDeleteMethodRunner.this.getTestClass(), SoftDeleteMethodRunner.this.getBeanFactory(), METHOD_NAME, "A new entity is deleted and then undeleted, "
									+ "so it should not be deleted");
						}
						
						protected void undeleteDeletedEntity() throws Exception {
							Object beanUnderTest = createPersistentBeanUnderTest();
							deleteMethod.invoke(beanUnderTest);
							// Deletion followed by undeletion must restore the not-deleted state
							// that isDeleted() reports.
							undeleteMethod.invoke(beanUnderTest);
							Boolean result = (Boolean) isDeletedMethod.invoke(beanUnderTest);
							Assert.assertFalse("A new entity has been deleted and then undeleted, so it "
									+ "should not be deleted", result.booleanValue());
						}
						
					}
					add(new UndeleteDeletedEntity());
					
				}
			} catch (NoSuchMethodException | SecurityException e) {
				// The enabled checks above have already found these methods, so a lookup failure
				// here is turned into an AssertionError.
				throw new AssertionError("Should not happen", e);
			}
		}
	}

	/**
	 * Check if any of the methods of the entity
	 * has been implemented.
	 * 
	 * @return true if either method exist
	 */
	public boolean isEnabled() {
		// This uses OR, while the constructor needs both delete() and isDeleted(), so a true
		// result does not mean that any checks were added.
		return isDeleteEnabled() || 
			   isUnDeleteEnabled() ||
			   isDeletedEnabled();
	}

	/**
	 * Check if a public {@code delete()} exists.
	 * 
	 * @return true if delete method exist
	 */
	private boolean isDeleteEnabled() {
		boolean enabled;
		try {
			Method deleteMethod = beanUnderTestType().getMethod("delete");
			int modifier = deleteMethod.getModifiers();
			if(Modifier.isPublic(modifier) && deleteMethod.getParameterCount() == 0) {
				enabled = true;
			} else {
				enabled = false;
			}
		} catch (Exception e) {
			enabled = false;
		}
		return enabled;
	}

	/**
	 * Check if a public {@code undelete()} exists.
	 * 
	 * @return true if undelete method exist
	 */
	private boolean isUnDeleteEnabled() {
		boolean enabled;
		try {
			// Same test as for delete(), but for the optional undelete() method.
			Method undeleteMethod = beanUnderTestType().getMethod("undelete");
			int modifier = undeleteMethod.getModifiers();
			if(Modifier.isPublic(modifier) && undeleteMethod.getParameterCount() == 0) {
				enabled = true;
			} else {
				enabled = false;
			}
		} catch (Exception e) {
			enabled = false;
		}
		return enabled;
	}

	/**
	 * Check if a public {@code isDeleted()} exists.
	 * 
	 * @return true if isDeleted method exist
	 */
	private boolean isDeletedEnabled() {
		boolean enabled;
		try {
			// isDeleted() is invoked as a getter and cast to Boolean by the checks, so its lookup
			// here requires no parameters.
			Method isDeletedMethod = beanUnderTestType().getMethod("isDeleted");
			int modifier = isDeletedMethod.getModifiers();
			if(Modifier.isPublic(modifier) && isDeletedMethod.getParameterCount() == 0) {
				enabled = true;
			} else {
				enabled = false;
			}
		} catch (Exception e) {
			enabled = false;
		}
		return enabled;
	}
	
}
