/*
 * Compiles small generated classes with the system Java compiler, as a build would, and reads the
 * service file that TestFactoryProcessor writes. The file should list only the annotated classes,
 * in sorted order, and should not exist at all when no class is annotated.
 */
package se.lannetra.course.tools.jlc.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import se.lannetra.course.tools.jlc.TestFactory;
import se.lannetra.course.tools.jlc.TestObjectFactory;

/**
 * Compiles sources with javac as a build does, finding the processor through its registration on the class path.
 */
public class TestFactoryProcessorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File compile(String... classes) throws IOException {
		// compile can run only once per test, because TemporaryFolder.newFolder fails when the
		// folder already exists.
		File out = folder.newFolder("classes");
		// The class path holds the code-source locations of the annotation and the processor, so
		// javac finds the processor through its service registration.
		String classPath = Stream.of(TestFactory.class, TestFactoryProcessor.class)
				.map(type -> type.getProtectionDomain().getCodeSource().getLocation().getPath())
				.collect(Collectors.joining(File.pathSeparator));
		List<String> arguments = new ArrayList<>(Arrays.asList("-d", out.getPath(), "-s",
				folder.newFolder("sources").getPath(), "-cp", classPath));
		for (String type : classes) {
			// The file name is the text after the last space, so "public class Apple" becomes
			// Apple.java, which javac requires for a public class.
			File source = new File(folder.getRoot(), type.substring(type.lastIndexOf(' ') + 1) + ".java");
			Files.write(source.toPath(), ("package example; " + type + " {}").getBytes());
			arguments.add(source.getPath());
		}
		// Zero is javac's success status, and the null arguments send its output to the standard
		// streams.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, arguments.toArray(new String[0])));
		return new File(out, "META-INF/services/" + TestObjectFactory.class.getName());
	}

	@Test
	public void registersTheFactoriesSorted() throws IOException {
		File services = compile("@se.lannetra.course.tools.jlc.TestFactory public class Zebra",
				"@se.lannetra.course.tools.jlc.TestFactory public class Apple", "public class Plain");
		assertEquals(Arrays.asList("example.Apple", "example.Zebra"), Files.readAllLines(services.toPath()));
	}

	@Test
	public void writesNothingWithoutFactories() throws IOException {
		assertFalse(compile("public class Plain").exists());
	}
}
