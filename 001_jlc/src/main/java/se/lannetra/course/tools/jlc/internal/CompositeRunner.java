/*
 * Groups other runners into one named node of the JUnit test tree, so suites can be nested by
 * property or by check. Children are appended through add, which also attaches each child's
 * description under a root description built from the given name. Running a node just hands the
 * notifier to each child in list order. The lower half builds wrapper factories that take each
 * object from the class's bean factory and pass it through JLCRunnable.copy, cloner or serializer
 * before returning it, so tests can run against the results of those calls.
 */
package se.lannetra.course.tools.jlc.internal;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.Description;
import org.junit.runner.Runner;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.ParentRunner;
import org.junit.runners.model.InitializationError;

import se.lannetra.course.tools.jlc.ComparableTestObjectFactory;
import se.lannetra.course.tools.jlc.JLCRunnable;
import se.lannetra.course.tools.jlc.TestObjectFactory;

public class CompositeRunner extends ParentRunner<Runner> implements  JLCRunnable {

	private final Class<?> testClass;
	/**
	 * Root of this node's tree, named by the constructor argument rather than by the class. It
	 * starts with no children and gains one child per add call.
	 */
	private final Description rootDescription;
	private final List<Runner> children;

	/**
	 * Keeps the description tree and the run list in step. A runner put into children any other
	 * way would run without appearing in the tree.
	 */
	public boolean add(Runner e) {
		rootDescription.addChild(e.getDescription());
		return children.add(e);
	}

	public CompositeRunner(Class<?> aTestClass) throws InitializationError {
		// Names the node after the fully qualified test class name.
		this(aTestClass, aTestClass.getName());
	}

	public CompositeRunner(Class<?> aTestClass, String name) throws InitializationError {
		// ParentRunner validates the class here and may throw InitializationError.
		super(aTestClass);
		testClass = aTestClass;

		rootDescription = Description.createSuiteDescription(name);
		children = new ArrayList<>();
	}

	@Override
	public Description getDescription() {
		// Overridden so the node carries the given name and the children added through add,
		// instead of a description derived from the test class.
		return rootDescription;
	}

	@Override
	protected final Description describeChild(Runner child) {
		// Returns the child's own description, the same object that add attached to the root.
		Description childDescription = child.getDescription();
		return childDescription;
	}

	@Override
	protected final List<Runner> getChildren() {
		return children;
	}

	@Override
	protected final void runChild(Runner child, RunNotifier notifier) {
		// Each child reports its own events to the shared notifier; this method adds none of its
		// own.
		child.run(notifier);
	}

	@Override
	public String toString() {
		return String.format("CompositeRunner [rootDescription=%s, children=%s]", rootDescription, children);
	}

	/**
	 * Lets callers skip attaching empty groups, which would otherwise show up as empty nodes.
	 */
	public boolean hasChildren() {
		return !children.isEmpty();
	}
	
	// support of various copier, starting here
	
	protected final TestObjectFactory<?> getCopyConstructorBeanFactory() throws InitializationError {
		// The wrapper matches the base factory's kind. A comparable base yields a comparable
		// wrapper, so less and greater objects are duplicated too. Every create call gets a fresh
		// object from the base factory and returns JLCRunnable.copy of it, not the object itself.
		final TestObjectFactory<?> copyConstructorFactory;
		
		if(getBeanFactory() instanceof ComparableTestObjectFactory<?>) {
				copyConstructorFactory = new ComparableTestObjectFactory<Object>() {
					// Captured once when the wrapper is created and used by every create call.
					private final ComparableTestObjectFactory<?> factory = (ComparableTestObjectFactory<?>) getBeanFactory();
					
					@Override
					public Object createThis() {
						Object original = factory.createThis();
						return JLCRunnable.copy(original);
					}
					
					@Override
					public Object createThat() {
						Object original = factory.createThat();
						return JLCRunnable.copy(original);
					}
					
					@Override
					public boolean isTypeFor(Class type) {
						// Type matching is delegated unchanged to the base factory.
						return factory.isTypeFor(type);
					}
					
					@Override
					public Object createLessThen() {
						Object original = factory.createLessThen();
						return JLCRunnable.copy(original);
					}
					
					@Override
					public Object createGreaterThen() {
						Object original = factory.createGreaterThen();
						return JLCRunnable.copy(original);
					}
				};
		}
		else {
		   // For a non-comparable base, only createThis, createThat and isTypeFor are overridden
		   // here.
		   copyConstructorFactory = new TestObjectFactory<Object>() {
							
							private final TestObjectFactory<?> factory = getBeanFactory();
							
							public Object createThis() {
								Object original = factory.createThis();
								return JLCRunnable.copy(original);
							}
							
							@Override
							public Object createThat() {
								Object original = factory.createThat();
								return JLCRunnable.copy(original);
							}
							
							@Override
							public boolean isTypeFor(Class type) {
								return factory.isTypeFor(type);
							}
						};
		}
	
		return copyConstructorFactory;
	}
	
	/**
	 * Same shape as the copy wrapper, but each created object is passed through
	 * JLCRunnable.cloner.
	 */
	protected final TestObjectFactory<?> getCloningBeanFactory() throws InitializationError {
		final TestObjectFactory<?> cloningFactory;
		
		if(getBeanFactory() instanceof ComparableTestObjectFactory<?>) {
				cloningFactory = new ComparableTestObjectFactory<Object>() {
					private final ComparableTestObjectFactory<?> factory = (ComparableTestObjectFactory<?>) getBeanFactory();
					
					@Override
					public Object createThis() {
						Object original = factory.createThis();
						return JLCRunnable.cloner(original);
					}
					
					@Override
					public Object createThat() {
						Object original = factory.createThat();
						return JLCRunnable.cloner(original);
					}
					
					@Override
					public boolean isTypeFor(Class type) {
						return factory.isTypeFor(type);
					}
					
					@Override
					public Object createLessThen() {
						Object original = factory.createLessThen();
						return JLCRunnable.cloner(original);
					}
					
					@Override
					public Object createGreaterThen() {
						Object original = factory.createGreaterThen();
						return JLCRunnable.cloner(original);
					}
				};
		}
		else {
		   cloningFactory = new TestObjectFactory<Object>() {
							
							private final TestObjectFactory<?> factory = getBeanFactory();
							
							public Object createThis() {
								Object original = factory.createThis();
								return JLCRunnable.cloner(original);
							}
							
							@Override
							public Object createThat() {
								Object original = factory.createThat();
								return JLCRunnable.cloner(original);
							}
							
							@Override
							public boolean isTypeFor(Class type) {
								return factory.isTypeFor(type);
							}
						};
		}
	
		return cloningFactory;
	}
	
	/**
	 * Same shape again, but each object is passed through JLCRunnable.serializer, so tests receive
	 * the result of that call instead of the factory's object.
	 */
	protected final TestObjectFactory<?> getSerializableBeanFactory() throws InitializationError {
		final TestObjectFactory<?> serialFactory;
		
		if(getBeanFactory() instanceof ComparableTestObjectFactory<?>) {
				serialFactory = new ComparableTestObjectFactory<Object>() {
					private final ComparableTestObjectFactory<?> factory = (ComparableTestObjectFactory<?>) getBeanFactory();
					
					@Override
					public Object createThis() {
						Object original = factory.createThis();
						return JLCRunnable.serializer(original);
					}
					
					@Override
					public Object createThat() {
						Object original = factory.createThat();
						return JLCRunnable.serializer(original);
					}
					
					@Override
					public boolean isTypeFor(Class type) {
						return factory.isTypeFor(type);
					}
					
					@Override
					public Object createLessThen() {
						Object original = factory.createLessThen();
						return JLCRunnable.serializer(original);
					}
					
					@Override
					public Object createGreaterThen() {
						Object original = factory.createGreaterThen();
						return JLCRunnable.serializer(original);
					}
				};
		}
		else {
		   serialFactory = new TestObjectFactory<Object>() {
							
							private final TestObjectFactory<?> factory = getBeanFactory();
							
							public Object createThis() {
								Object original = factory.createThis();
								return JLCRunnable.serializer(original);
							}
							
							@Override
							public Object createThat() {
								Object original = factory.createThat();
								return JLCRunnable.serializer(original);
							}
							
							@Override
							public boolean isTypeFor(Class type) {
								return factory.isTypeFor(type);
							}
						};
		}
	
		return serialFactory;
	}

}
