package se.lannetra.course.tools.jlc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for marking a class as the value test properties. These properties can only be used with the
 * {@link Property}-annotation for mending the values in these properties with the tests as defined in the test class.
 * <p>
 * If there are more {@link TestPropertyFile}s defined then they will be added to a map. This map is then used to find
 * the correct value with the use of the <i>file-key</i>.
 * 
 *
 */
@Repeatable(TestPropertyFiles.class)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target(ElementType.TYPE)
public @interface TestPropertyFile {

	/**
	 * Return the file that contains all the properties that can be supplied. These properties can be supplied with new
	 * value to be used for making some new values. In this way the default of the <i>file-name</i> is used for the set
	 * of default values for the characteristics of a certain object.
	 * <p>
	 * This file should be seen with-in the context of the class-loader in which the test is run. A clear example of this
	 * is the <code>pom.xml</code> and <code>src/test/resources</code> with the file referenced <i>pom-style</i>. If the
	 * properties file is not found or not readable one will read the content of the {@link InputStream} that is valid
	 * within the class-loader in which the test is running.
	 * <p>
	 * If this class annotated with this file is also annotated with {@link Property} fields then the mutation of the
	 * value is based on the key found in the source
	 * 
	 * 
	 * @return a non-null not empty string
	 */
	public String value() default "test.properties";
}
