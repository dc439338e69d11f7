/*
 * Builds a JUnit runner for a test class marked with JLC, made of a tree of named CompositeRunner
 * groups. The groups check the bean type named by the annotation's value against Java contracts:
 * equals, hashCode, toString, compareTo, serialization, cloning, copy constructors, JavaBean and
 * JPA conventions, number conversions and bean validation. The constructor first resolves Property
 * fields from system properties and TestPropertyFile resources. It then calls the create methods,
 * which pick groups by the interfaces the bean type implements and the annotations on it and on
 * the test class. createObjectMethodsRunner is reused with the base, copying, cloning and
 * serializing factories, so the same object-method checks also run on derived objects.
 */
package se.lannetra.course.tools.jlc;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Embeddable;
import javax.persistence.Entity;

import org.junit.Assert;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.RunnerBuilder;

import se.lannetra.course.tools.jlc.internal.AnnotatedBlockJUnit4ClassRunner;
import se.lannetra.course.tools.jlc.internal.ClassTool;
import se.lannetra.course.tools.jlc.internal.CompositeRunner;
import se.lannetra.course.tools.jlc.internal.GetSetRunner;
import se.lannetra.course.tools.jlc.internal.InstanceFieldDifferendReferencesRunner;
import se.lannetra.course.tools.jlc.internal.InterfaceCheck;
import se.lannetra.course.tools.jlc.internal.jpa.OidFieldCheck;
import se.lannetra.course.tools.jlc.internal.jpa.feature.delete.SoftDeleteMethodRunner;
import se.lannetra.course.tools.jlc.internal.jpa.feature.identical.IdenticalMethodRunner;
import se.lannetra.course.tools.jlc.internal.jpa.feature.persistant.IsPersistantMethodRunner;
import se.lannetra.course.tools.jlc.internal.number.DoubleValue;
import se.lannetra.course.tools.jlc.internal.number.FloatValue;
import se.lannetra.course.tools.jlc.internal.number.IntValue;
import se.lannetra.course.tools.jlc.internal.number.LongValue;
import se.lannetra.course.tools.jlc.internal.object.CloneOverride;
import se.lannetra.course.tools.jlc.internal.object.CopyConstructor;
import se.lannetra.course.tools.jlc.internal.object.HashCodeEqualsContract;
import se.lannetra.course.tools.jlc.internal.object.HashCodeOverride;
import se.lannetra.course.tools.jlc.internal.object.MultipleConstructor;
import se.lannetra.course.tools.jlc.internal.object.NoArgsConstructor;
import se.lannetra.course.tools.jlc.internal.object.ParamsConstructor;
import se.lannetra.course.tools.jlc.internal.object.ToStringOverride;
import se.lannetra.course.tools.jlc.internal.object.comparable.ComparableEqualsNotSameContract;
import se.lannetra.course.tools.jlc.internal.object.comparable.ComparableEqualsSameContract;
import se.lannetra.course.tools.jlc.internal.object.comparable.CompareGreater;
import se.lannetra.course.tools.jlc.internal.object.comparable.CompareLess;
import se.lannetra.course.tools.jlc.internal.object.comparable.CompareToNotSame;
import se.lannetra.course.tools.jlc.internal.object.comparable.CompareToNotSameSymmetric;
import se.lannetra.course.tools.jlc.internal.object.comparable.CompareToNull;
import se.lannetra.course.tools.jlc.internal.object.comparable.CompareToSame;
import se.lannetra.course.tools.jlc.internal.object.comparable.CompareToSameReference;
import se.lannetra.course.tools.jlc.internal.object.comparable.CompareToSameSymmetric;
import se.lannetra.course.tools.jlc.internal.object.equals.NotSame;
import se.lannetra.course.tools.jlc.internal.object.equals.NotSymmetric;
import se.lannetra.course.tools.jlc.internal.object.equals.Null;
import se.lannetra.course.tools.jlc.internal.object.equals.OtherType;
import se.lannetra.course.tools.jlc.internal.object.equals.Reflective;
import se.lannetra.course.tools.jlc.internal.object.equals.Same;
import se.lannetra.course.tools.jlc.internal.object.equals.Symmetric;
import se.lannetra.course.tools.jlc.internal.object.equals.Transitive;
import se.lannetra.course.tools.jlc.internal.object.ser.SerialVersionUID;
import se.lannetra.course.tools.jlc.internal.object.ser.SerializableRunner;
import se.lannetra.course.tools.jlc.internal.validation.BeanValidationRunner;

/**
 * Root of the runner tree; every check group built below becomes a child in the order it is added,
 * which is the order the checks are reported.
 */
public class JLCRunner extends CompositeRunner
{

    private static Logger log = Logger.getLogger(JLCRunner.class.getName());

    /**
     * The builder argument is not used; the whole tree is assembled here, so every create method
     * runs during JUnit initialization and any InitializationError aborts the class.
     */
    public JLCRunner(Class<?> klass, RunnerBuilder builder) throws InitializationError
    {
        super(klass);
        // The annotation is required because getAutoTestType and isNumber read it later without a
        // null check.
        if (!klass.isAnnotationPresent(JLC.class))
        {
            throw new InitializationError("The annotation JLC is absent");
        }
        // Properties are resolved before any child runner is built, using this runner as the
        // target instance for the converted values. A missing mandatory property fails here
        // through Assert.fail.
        setProperties(klass);

        JLC jlc = klass.getAnnotation(JLC.class);
        Class<?> valueClass = jlc.value();
        // A value of Void means no bean type is under test, so all contract groups are skipped and
        // only the plain JUnit part below can be added.
        if (valueClass != Void.class)
        {

            CompositeRunner jlcRunner = createJLCRunner();

            add(jlcRunner);

            // Bean validation checks are added only when some annotation from the
            // javax.validation.constraints package is found by the inherited lookup.
            if (isAnnotationPresentForPackage("javax.validation.constraints"))
            {
                BeanValidationRunner beanValidationRunner = new BeanValidationRunner(getTestClass().getJavaClass());
                add(beanValidationRunner);
            }

            if (isJPA())
            {
                CompositeRunner jpaRunner = createJPARunner();
                add(jpaRunner);
            }

            // isNumber needs both a Number subtype as the bean and the Number marker on the test
            // class, so either alone adds nothing.
            if (isNumber(klass))
            {
                CompositeRunner numberRunner = createNumberRunner();
                add(numberRunner);
            }

            // ParamsConstructor is added last among the contract checks and uses the same
            // annotated factory as the other groups.
            TestObjectFactory<?> annotatedBeanFactory = getBeanFactory();
            ParamsConstructor nullConstructorCheck = new ParamsConstructor(getTestClass(), annotatedBeanFactory);
            add(nullConstructorCheck);
        }

        // asJUnit is checked independently of the bean type, so a test class can mix generated
        // contract checks with its own test methods, or run only the latter when value is Void.
        if (jlc.asJUnit())
        {
            final AnnotatedBlockJUnit4ClassRunner defaultRunner = new AnnotatedBlockJUnit4ClassRunner(klass);
            add(defaultRunner);
        }
    }

    /**
     * Merges one properties stream into allProperties on a first-wins basis. Keys are trimmed but
     * values are kept as loaded, and a key already present is logged and left unchanged. A null
     * stream is reported as an IOException so the callers' catch blocks handle a missing classpath
     * resource the same way as an unreadable file.
     */
    private static void loadProperties(final TestPropertyFile testPropertyFile, Properties allProperties,
        InputStream is) throws IOException
    {
        if (is == null)
        {
            throw new IOException("Unable to open the stream");
        }
        Properties p = new Properties();
        p.load(is);

        // Because existing keys are never overwritten, whatever was merged first wins. That is the
        // system properties, then earlier sources of the same file, then earlier TestPropertyFile
        // annotations.
        Set<Map.Entry<Object, Object>> entries = p.entrySet();
        for (Map.Entry<Object, Object> entry : entries)
        {
            // Example: a line " db.url = x" in a file yields the key "db.url". If a system
            // property db.url already exists, the file value is skipped.
            String key = entry.getKey().toString().trim();
            Object value = entry.getValue();
            if (allProperties.containsKey(key))
            {
                log.log(Level.FINE, "\t" + key + "=" + value + " has been skipped");
            } else
            {
                allProperties.setProperty(key, value.toString());
                log.log(Level.FINE, "\t->  '" + key + "'=" + value + "' added");
            }
        }
    }

    /**
     * Instance variant used by the constructor, which passes the test class as the type and this
     * runner as the instance.
     */
    private void setProperties(Class<?> type)
    {
        setProperties(type, this);
    }

    /**
     * Resolves every Property-annotated field of type, including fields that ClassTool finds up
     * the hierarchy. Each value is converted onto instance. It uses the merged system and file
     * properties, expands ${key} placeholders, and falls back to the annotation's default value.
     */
    private static void setProperties(Class<?> type, Object instance)
    {

        // The system properties are cloned so that loading files never alters the JVM-wide set.
        // Because they are copied in first, a -D option overrides any file value for the same key.
        Properties allProperties = (Properties) System.getProperties().clone();

        // getAnnotationsByType collects repeated TestPropertyFile annotations. They are processed
        // in the order returned, and earlier files take precedence for shared keys.
        final TestPropertyFile[] testPropertyFiles = type.getAnnotationsByType(TestPropertyFile.class);

        if (testPropertyFiles.length > 0)
        {
            boolean loaded;

            // Each file is read from three places in decreasing priority: the user's home
            // directory, a classpath resource prefixed with the user name, then the plain
            // classpath resource. Only the last one is mandatory.
            for (TestPropertyFile testPropertyFile : testPropertyFiles)
            {
                String classPath = testPropertyFile.value();

                // The annotation value is resolved relative to the user.home directory. Example: a
                // value of conf/db.properties is read from <home>/conf/db.properties if it exists.
                // A missing or unreadable file is only logged at FINE.
                final Path userPath = Paths.get(System.getProperty("user.home"), classPath);
                log.log(Level.FINE, "Properties for '" + userPath.toAbsolutePath().toString()
                    + "' will be tried to load in the system first.");
                loaded = false;
                try
                {
                    try (InputStream is = Files.newInputStream(userPath, StandardOpenOption.READ);)
                    {
                        loadProperties(testPropertyFile, allProperties, is);
                        loaded = true;
                    }

                } catch (Exception e)
                {
                    log.log(Level.FINE, "Error loading properties for user home directory, path:= "
                        + userPath.toAbsolutePath().toString(), e);
                }
                log.log(Level.FINE, userPath.toAbsolutePath().toString() + " is " + (loaded ? ""
                    : "not ") + " succesfully loaded");

                // Example: with user.name "dev" and the value db.properties, the resource
                // dev.db.properties is tried. Its keys override the shared file because it is
                // merged first.
                String customProperties = System.getProperty("user.name") + "." + classPath;
                log.log(Level.FINE, "Properties for '" + customProperties
                    + "' will be tried loaded in to the system from the class path.");
                loaded = false;
                try
                {
                    try (InputStream is = ClassLoader.getSystemResourceAsStream(customProperties);)
                    {
                        loadProperties(testPropertyFile, allProperties, is);
                        loaded = true;
                    }

                } catch (Exception e)
                {
                    log.log(Level.FINE,
                        "Error loading user specific properties for classpath " + customProperties, e);
                }
                log.log(Level.FINE, customProperties + " is " + (loaded ? ""
                    : "not ") + " succesfully loaded");

                // The shared classpath resource must exist. Failure logs SEVERE and calls
                // Assert.fail, whose AssertionError is not caught here and ends initialization.
                log.log(Level.FINE, "Properties for '" + classPath + "' will be loaded in the the system.");
                try
                {
                    try (InputStream is = ClassLoader.getSystemResourceAsStream(classPath);)
                    {
                        loadProperties(testPropertyFile, allProperties, is);
                    }

                } catch (Exception e)
                {
                    log.log(Level.SEVERE, "Error loading properties for classpath " + classPath, e);
                    Assert.fail("Unable to load " + classPath + " in the current classpath");
                }

            }
        }

        // Fields are made accessible so private Property fields can be assigned by
        // PropertyConvertor.
        ClassTool tool = new ClassTool(type);
        List<Field> propertyFields = tool.findAllFields(Property.class);
        for (Field field : propertyFields)
        {
            field.setAccessible(true);
            Property property = field.getAnnotation(Property.class);
            String key = property.key().trim();
            // A found value is placeholder-expanded before conversion, with the full merged set as
            // the source. For example, url=${host}:5432 with host=db becomes db:5432.
            if (allProperties.containsKey(key))
            {
                String value = allProperties.getProperty(key);
                value = replace(allProperties, value);
                PropertyConvertor.convert(instance, field, value, allProperties);
            } else
            {

                // The default value is converted without placeholder expansion. An empty default
                // counts as no default, so a missing key without one fails the run.
                String defaultValue = property.defaultValue();
                if (!"".equals(defaultValue))
                {
                    PropertyConvertor.convert(instance, field, defaultValue, allProperties);
                } else
                {
                    Assert.fail("There is no property '" + key + "' found and there is no default value for that property ");
                }

            }

        }
    }

    /**
     * Substitutes each ${key} placeholder in the value with the matching property.
     */
    public static String replace(Properties allProperties, String value)
    {

        // Scans left to right, copying text before each ${ into builder and appending the
        // looked-up value. The remaining input is then cut to the text after the closing brace.
        // Substituted values are therefore never rescanned, so nested or self-referencing
        // placeholders are not expanded. value must be non-null because indexOf is called on it.
        StringBuilder builder = new StringBuilder();
        int index = -1;
        int lastIndex = 0;
        // Example with host=db and no port key, value "jdbc:${host}:${port}/x". index=5 and
        // lastIndex=11 append "jdbc:" and "db", leaving ":${port}/x". Then index=1 and lastIndex=7
        // append ":" and the literal "${port}", leaving "/x", which is appended at the end to give
        // "jdbc:db:${port}/x".
        while ((index = value.indexOf("${")) > -1 && index < value.length())
        {
            lastIndex = value.indexOf("}", index);
            // An opening ${ without a later closing brace stops the scan, and that tail is
            // appended unchanged.
            if (lastIndex < 0)
            {
                break;
            }
            builder.append(value.substring(0, index));
            String propertyKey = value.substring(index + 2, lastIndex);
            // An unknown key is written back as its original ${key} text rather than dropped.
            String propertyValue = allProperties.getProperty(propertyKey, "${" + propertyKey + "}");
            builder.append(propertyValue);
            // lastIndex is incremented before the substring so that the closing brace itself is
            // removed from the remaining input.
            value = value.substring(++lastIndex);
        }
        builder.append(value);
        value = builder.toString();

        return value;
    }

    /**
     * The bean counts as JPA when it carries either the Entity or the Embeddable annotation. This
     * decides both the JPA group and whether the JavaBean group is added.
     */
    private boolean isJPA() throws InitializationError
    {
        return isAnnotationPresentOnBeanUnderTest(Entity.class)
            || isAnnotationPresentOnBeanUnderTest(Embeddable.class);
    }

    private boolean isNumber(Class<?> klass) throws InitializationError
    {
        Class<?> beanType = beanUnderTestType();
        boolean isType = java.lang.Number.class.isAssignableFrom(beanType);
        // The unqualified Number here is the annotation type from this package, which shadows
        // java.lang.Number. That is why the superclass test above spells out java.lang.Number.
        boolean numberOnTest = klass.isAnnotationPresent(Number.class);
        return isType && numberOnTest;
    }

    /**
     * Entity is tested before Embeddable, so a bean carrying both gets the entity checks only.
     * Callers must have checked isJPA first, otherwise the AssertionError branch is reached.
     */
    protected CompositeRunner createJPARunner() throws InitializationError
    {
        CompositeRunner jpaRunner;
        if (isAnnotationPresentOnBeanUnderTest(Entity.class))
        {
            jpaRunner = createJPAEntityRunner();
        } else if (isAnnotationPresentOnBeanUnderTest(Embeddable.class))
        {
            jpaRunner = createJPAEmbeddableRunner();
        } else
        {
            throw new AssertionError("Internal error, no JPA");
        }
        return jpaRunner;
    }

    /**
     * All four numeric conversion checks share one annotated factory and are grouped under
     * "Number".
     */
    protected CompositeRunner createNumberRunner() throws InitializationError
    {
        CompositeRunner numberRunner = new CompositeRunner(getTestClass().getJavaClass(), "Number");
        TestObjectFactory<?> annotatedBeanFactory = getBeanFactory();
        IntValue intValue = new IntValue(getTestClass(), annotatedBeanFactory);
        numberRunner.add(intValue);

        LongValue longValue = new LongValue(getTestClass(), annotatedBeanFactory);
        numberRunner.add(longValue);

        DoubleValue doubleValue = new DoubleValue(getTestClass(), annotatedBeanFactory);
        numberRunner.add(doubleValue);

        FloatValue floatValue = new FloatValue(getTestClass(), annotatedBeanFactory);
        numberRunner.add(floatValue);
        return numberRunner;
    }

    
    /**
     * Embeddable types get only the public-constructor check, unlike entities, which also get the
     * OID and feature checks.
     */
    protected CompositeRunner createJPAEmbeddableRunner() throws InitializationError
    {
        CompositeRunner jpaRunner = new CompositeRunner(getTestClass().getJavaClass(), "Java Persistency Embeddable");

        TestObjectFactory<?> annotatedBeanFactory = getBeanFactory();
        MultipleConstructor multiplePublicConstructors = new MultipleConstructor(getTestClass(), annotatedBeanFactory);
        jpaRunner.add(multiplePublicConstructors);

        return jpaRunner;
    }
    
    protected CompositeRunner createJPAEntityRunner() throws InitializationError
    {
        CompositeRunner jpaRunner = new CompositeRunner(getTestClass().getJavaClass(), "Java Persistency Entity");

        TestObjectFactory<?> annotatedBeanFactory = getBeanFactory();
        MultipleConstructor multiplePublicConstructors = new MultipleConstructor(getTestClass(), annotatedBeanFactory);
        jpaRunner.add(multiplePublicConstructors);

        OidFieldCheck oidFieldCheck = new OidFieldCheck(getTestClass(), annotatedBeanFactory);
        jpaRunner.add(oidFieldCheck);

        // The three feature runners are created unconditionally but added only when isEnabled
        // reports true, so a disabled feature leaves no empty child in the group.
        IsPersistantMethodRunner isPersistantMethodRunner = new IsPersistantMethodRunner(getTestClass().getJavaClass());
        if (isPersistantMethodRunner.isEnabled())
        {
            jpaRunner.add(isPersistantMethodRunner);
        }

        IdenticalMethodRunner identicalMethodRunner = new IdenticalMethodRunner(getTestClass().getJavaClass());
        if (identicalMethodRunner.isEnabled())
        {
            jpaRunner.add(identicalMethodRunner);
        }

        SoftDeleteMethodRunner softDeleteMethodRunner = new SoftDeleteMethodRunner(getTestClass().getJavaClass());
        if (softDeleteMethodRunner.isEnabled())
        {
            jpaRunner.add(softDeleteMethodRunner);
        }
        return jpaRunner;
    }

    /**
     * Assembles the main contract group. It holds the object-method checks on the base factory,
     * then an Interfaces group chosen from the bean type's interfaces, then a Best Practices
     * group, then the JavaBean group. The Interfaces and Best Practices groups are added only if
     * they received children.
     */
    protected CompositeRunner createJLCRunner() throws InitializationError
    {
        CompositeRunner bestPracticeRunner = new CompositeRunner(getTestClass().getJavaClass(), "Best Practices");

        CompositeRunner jlcRunner = new CompositeRunner(getTestClass().getJavaClass(), "Java Lang Contract");

        TestObjectFactory<?> annotatedBeanFactory = getBeanFactory();

        createObjectMethodsRunner(jlcRunner, annotatedBeanFactory);

        CompositeRunner interfaces = new CompositeRunner(getTestClass().getJavaClass(), "Interfaces");
        // The interface tests use the annotation's value, the bean type, and not the test class.
        Class<?> autoTestType = getAutoTestType();
        if (Comparable.class.isAssignableFrom(autoTestType))
        {
            CompositeRunner comparableRunner = createComparableRunner(annotatedBeanFactory);
            interfaces.add(comparableRunner);
        }

        if (Serializable.class.isAssignableFrom(autoTestType))
        {
            CompositeRunner serializableRunner = createSerializableRunner(annotatedBeanFactory);
            interfaces.add(serializableRunner);
        }

        // Cloneable beans also get a copy-constructor check under Best Practices and a full
        // copy-constructor group under Interfaces. No other branch fills bestPracticeRunner.
        if (Cloneable.class.isAssignableFrom(autoTestType))
        {
            CompositeRunner cloneableRunner = createCloneableRunner(annotatedBeanFactory);
            interfaces.add(cloneableRunner);

            CopyConstructor copyConstructor = new CopyConstructor(getTestClass(), annotatedBeanFactory);
            bestPracticeRunner.add(copyConstructor);

            CompositeRunner copyConstructorRunner = createCopyConstructorRunner(annotatedBeanFactory);
            interfaces.add(copyConstructorRunner);

        }

        if (interfaces.hasChildren())
        {
            jlcRunner.add(interfaces);
        }

        if (bestPracticeRunner.hasChildren())
        {
            jlcRunner.add(bestPracticeRunner);
        }

        // JPA beans get the JavaBean checks even without the JavaBean annotation, but then only
        // the constructor and Serializable checks, as createJavaBeanRunner shows.
        if (getTestClass().getJavaClass().isAnnotationPresent(JavaBean.class) || isJPA())
        {
            CompositeRunner jbRunner = createJavaBeanRunner(annotatedBeanFactory);
            jlcRunner.add(jbRunner);
        }

        return jlcRunner;
    }

    /**
     * Adds the five common object-method groups to parentRunner in a fixed order: get/set, equals,
     * hashCode, toString and contracts. All except GetSetRunner use the given factory, which lets
     * one call run the same checks on base, cloned, copied or deserialized objects.
     */
    protected void createObjectMethodsRunner(CompositeRunner parentRunner, TestObjectFactory<?> factory)
        throws InitializationError
    {
        CompositeRunner getsetRunner = new GetSetRunner(getTestClass().getJavaClass());
        parentRunner.add(getsetRunner);

        CompositeRunner equalsRunner = createEqualsRunner(factory);
        parentRunner.add(equalsRunner);

        CompositeRunner hashCodeRunner = createHashcodeRunner(factory);
        parentRunner.add(hashCodeRunner);

        CompositeRunner toStringRunner = createToStringRunner(factory);
        parentRunner.add(toStringRunner);

        CompositeRunner contractRunner = createContractRunner(factory);
        parentRunner.add(contractRunner);
    }

    /**
     * Runs the object-method and compareTo checks on objects from the copy-constructor factory. It
     * then checks that fields of a copy made by JLCRunnable.copy differ by reference from the
     * original, as the runner's name indicates.
     */
    protected CompositeRunner createCopyConstructorRunner(TestObjectFactory<?> factory) throws InitializationError
    {
        CompositeRunner sr = new CompositeRunner(getTestClass().getJavaClass(), "Copy Constructor");

        TestObjectFactory<?> copyConstrucorTestObjectFactory = getCopyConstructorBeanFactory();
        createObjectMethodsRunner(sr, copyConstrucorTestObjectFactory);

        Class<?> autoTestType = getAutoTestType();
        if (Comparable.class.isAssignableFrom(autoTestType))
        {
            CompositeRunner comparableRunner = createComparableRunner(copyConstrucorTestObjectFactory);
            sr.add(comparableRunner);
        }

        // The same reference-check runner is used by the serializable and cloneable groups with a
        // different copy function. apply is called after it has been added in each of the three
        // places.
        InstanceFieldDifferendReferencesRunner ifd = new InstanceFieldDifferendReferencesRunner(getTestClass()
            .getJavaClass(), original -> JLCRunnable.copy(original));

        sr.add(ifd);
        ifd.apply();

        return sr;
    }

    /**
     * SerializableRunner and SerialVersionUID run on objects from the passed-in factory. The
     * object-method and compareTo checks run on objects from the serializable factory, and fields
     * are compared against copies made by JLCRunnable.serializer.
     */
    protected CompositeRunner createSerializableRunner(TestObjectFactory<?> factory) throws InitializationError
    {
        CompositeRunner sr = new CompositeRunner(getTestClass().getJavaClass(), Serializable.class.getName());

        SerializableRunner serializableRunner = new SerializableRunner(getTestClass(), factory);
        sr.add(serializableRunner);

        SerialVersionUID uid = new SerialVersionUID(getTestClass(), factory);
        sr.add(uid);

        TestObjectFactory<?> serializableFactory = getSerializableBeanFactory();
        createObjectMethodsRunner(sr, serializableFactory);

        Class<?> autoTestType = getAutoTestType();
        if (Comparable.class.isAssignableFrom(autoTestType))
        {
            CompositeRunner comparableRunner = createComparableRunner(serializableFactory);
            sr.add(comparableRunner);
        }

        InstanceFieldDifferendReferencesRunner ifd = new InstanceFieldDifferendReferencesRunner(getTestClass()
            .getJavaClass(), original -> JLCRunnable.serializer(original));

        sr.add(ifd);
        ifd.apply();

        return sr;
    }

    /**
     * CloneOverride uses the passed-in factory. The object-method and compareTo checks use the
     * cloning factory, and reference checks use copies from JLCRunnable.cloner.
     */
    protected CompositeRunner createCloneableRunner(TestObjectFactory<?> factory) throws InitializationError
    {
        CompositeRunner cloneableRunner = new CompositeRunner(getTestClass().getJavaClass(), Cloneable.class.getName());
        CloneOverride cloneOverride = new CloneOverride(getTestClass(), factory);

        cloneableRunner.add(cloneOverride);

        TestObjectFactory<?> cloningFactory = getCloningBeanFactory();
        createObjectMethodsRunner(cloneableRunner, cloningFactory);
        Class<?> autoTestType = getAutoTestType();
        if (Comparable.class.isAssignableFrom(autoTestType))
        {
            CompositeRunner comparableRunner = createComparableRunner(cloningFactory);
            cloneableRunner.add(comparableRunner);
        }

        InstanceFieldDifferendReferencesRunner ifd = new InstanceFieldDifferendReferencesRunner(getTestClass()
            .getJavaClass(), original -> JLCRunnable.cloner(original));

        cloneableRunner.add(ifd);

        ifd.apply();

        return cloneableRunner;
    }

    /**
     * Six compareTo checks are always added with the given factory. When called from the copy,
     * serializable or cloneable groups, the factory is the derived one, so the checks run on
     * copies.
     */
    protected CompositeRunner createComparableRunner(TestObjectFactory<?> factory) throws InitializationError
    {

        CompositeRunner comparableRunner = new CompositeRunner(getTestClass().getJavaClass(), Comparable.class.getName());

        CompareToNull compareToNull = new CompareToNull(getTestClass(), factory);
        CompareToSameReference compareToSameReference = new CompareToSameReference(getTestClass(), factory);
        CompareToSame compareToSame = new CompareToSame(getTestClass(), factory);
        CompareToSameSymmetric compareToSameSymmetric = new CompareToSameSymmetric(getTestClass(), factory);
        CompareToNotSame compareToNotSame = new CompareToNotSame(getTestClass(), factory);
        CompareToNotSameSymmetric compareToNotSameSymmetric = new CompareToNotSameSymmetric(getTestClass(), factory);

        comparableRunner.add(compareToNull);
        comparableRunner.add(compareToSameReference);
        comparableRunner.add(compareToSame);
        comparableRunner.add(compareToSameSymmetric);
        comparableRunner.add(compareToNotSame);
        comparableRunner.add(compareToNotSameSymmetric);

        // CompareGreater and CompareLess need a ComparableTestObjectFactory, so ordering checks
        // are added only when the given factory is of that type.
        if (factory instanceof ComparableTestObjectFactory)
        {

            ComparableTestObjectFactory<?> cf = (ComparableTestObjectFactory<?>) factory;
            CompareGreater compareGreater = new CompareGreater(getTestClass(), cf);
            comparableRunner.add(compareGreater);
            CompareLess compareLess = new CompareLess(getTestClass(), cf);
            comparableRunner.add(compareLess);
        }

        return comparableRunner;
    }

    /**
     * The constructor and Serializable checks are always added. The Cloneable and Comparable
     * checks depend on the flags of a JavaBean annotation on the test class, so they never run for
     * a JPA bean without that annotation.
     */
    protected CompositeRunner createJavaBeanRunner(TestObjectFactory<?> factory) throws InitializationError
    {

        CompositeRunner jbRunner = new CompositeRunner(getTestClass().getJavaClass(), "JavaBean coding convention");

        NoArgsConstructor noArgsConstructor = new NoArgsConstructor(getTestClass(), factory);
        jbRunner.add(noArgsConstructor);

        InterfaceCheck check = new InterfaceCheck(getTestClass(), factory, Serializable.class);
        jbRunner.add(check);

        if (getTestClass().getJavaClass().isAnnotationPresent(JavaBean.class))
        {

            JavaBean javabean = getTestClass().getJavaClass().getAnnotation(JavaBean.class);
            if (javabean.cloneable())
            {
                InterfaceCheck checkCloneable = new InterfaceCheck(getTestClass(), factory, Cloneable.class);
                jbRunner.add(checkCloneable);
            }

            if (javabean.comparable())
            {
                InterfaceCheck checkComparable = new InterfaceCheck(getTestClass(), factory, Comparable.class);
                jbRunner.add(checkComparable);
            }
        }

        return jbRunner;
    }

    /**
     * Builds the equals group with reflexive, transitive, same, not-same, null and other-type
     * checks around a nested Symmetric group. The nested group holds both the symmetric and the
     * not-symmetric cases.
     */
    protected CompositeRunner createEqualsRunner(TestObjectFactory<?> factory) throws InitializationError
    {
        CompositeRunner equalsRunner = new CompositeRunner(getTestClass().getJavaClass(), "equals-method");

        Reflective reflective = new Reflective(getTestClass(), factory);
        equalsRunner.add(reflective);

        CompositeRunner symetricRunner = new CompositeRunner(getTestClass().getJavaClass(), "Symmetric");
        equalsRunner.add(symetricRunner);
        Symmetric symmetric = new Symmetric(getTestClass(), factory);
        symetricRunner.add(symmetric);
        NotSymmetric notSymmetric = new NotSymmetric(getTestClass(), factory);
        symetricRunner.add(notSymmetric);

        Transitive transitive = new Transitive(getTestClass(), factory);
        equalsRunner.add(transitive);

        Same same = new Same(getTestClass(), factory);
        equalsRunner.add(same);

        NotSame notSame = new NotSame(getTestClass(), factory);
        equalsRunner.add(notSame);

        Null nullable = new Null(getTestClass(), factory);
        equalsRunner.add(nullable);

        OtherType ot = new OtherType(getTestClass(), factory);
        equalsRunner.add(ot);

        return equalsRunner;
    }

    /**
     * The hashCode group holds only the override check; the equals/hashCode agreement check lives
     * in the contract group.
     */
    protected CompositeRunner createHashcodeRunner(TestObjectFactory<?> factory) throws InitializationError
    {
        CompositeRunner hashCodeRunner = new CompositeRunner(getTestClass().getJavaClass(), "hashCode-method");
        HashCodeOverride hco = new HashCodeOverride(getTestClass(), factory);
        hashCodeRunner.add(hco);
        return hashCodeRunner;
    }

    /**
     * Reads the annotation on each call. It cannot return null for an accepted test class because
     * the constructor rejects classes without JLC.
     */
    private Class<?> getAutoTestType() throws InitializationError
    {
        Class<?> theTestClass = getTestClass().getJavaClass();
        JLC jlc = theTestClass.getAnnotation(JLC.class);
        return jlc.value();
    }

    /**
     * The equals/hashCode contract check is always added. The equals/compareTo checks, in their
     * same and not-same forms, are added only when the bean type implements Comparable.
     */
    protected CompositeRunner createContractRunner(TestObjectFactory<?> factory) throws InitializationError
    {
        CompositeRunner contractRunner = new CompositeRunner(getTestClass().getJavaClass(), "Java Contracts");

        CompositeRunner ehContractRunner = new CompositeRunner(getTestClass().getJavaClass(),
            "Equals HashCode Contract");
        contractRunner.add(ehContractRunner);
        HashCodeEqualsContract hcec = new HashCodeEqualsContract(getTestClass(), factory);
        ehContractRunner.add(hcec);

        Class<?> autoTestType = getAutoTestType();
        if (Comparable.class.isAssignableFrom(autoTestType))
        {

            CompositeRunner compareToContractRunner = new CompositeRunner(getTestClass().getJavaClass(),
                "Equals CompareTo Contract");

            ComparableEqualsSameContract cesc = new ComparableEqualsSameContract(getTestClass(), factory);
            compareToContractRunner.add(cesc);

            ComparableEqualsNotSameContract cescn = new ComparableEqualsNotSameContract(getTestClass(), factory);
            compareToContractRunner.add(cescn);
            contractRunner.add(compareToContractRunner);
        }

        return contractRunner;
    }

    /**
     * Wraps the toString override check in its own named group, matching the layout of the
     * hashCode group.
     */
    protected CompositeRunner createToStringRunner(TestObjectFactory<?> factory) throws InitializationError
    {
        CompositeRunner toStringRunner = new CompositeRunner(getTestClass().getJavaClass(), "toString-method");
        ToStringOverride tso = new ToStringOverride(getTestClass(), factory);
        toStringRunner.add(tso);
        return toStringRunner;
    }

    /**
     * Applies the test properties and the TestObjectFactory fields to the given
     * instance.
     * 
     * @param instance
     */
    public static void init(Object instance)
    {
        // A null instance is rejected before use because both steps below need its class.
        if (instance == null)
        {
            throw new IllegalArgumentException("instance is void");
        }
        // Unlike the constructor, the instance supplies both the annotated type and the target of
        // the converted values. Properties are applied before the TestObjectFactory fields are
        // set.
        JLCRunner.setProperties(instance.getClass(), instance);
        TestObjectFactory.setFields(instance, instance.getClass());
    }

}
