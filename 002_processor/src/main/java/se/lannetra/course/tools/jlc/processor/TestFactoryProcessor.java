/*
 * Generates a service-provider registration file for TestObjectFactory at compile time. For each
 * supported annotation present in a round, the processor turns the annotated elements into their
 * string forms, sorts them, and writes them one per line to META-INF/services. It writes the file
 * twice, once to the generated-sources location and once to the class output. Only the counter is
 * shared across the loop.
 */
package se.lannetra.course.tools.jlc.processor;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URI;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.tools.FileObject;
import javax.tools.StandardLocation;

import se.lannetra.course.tools.jlc.TestObjectFactory;

@SupportedAnnotationTypes({"se.lannetra.course.tools.jlc.TestFactory"})
@SupportedSourceVersion(SourceVersion.RELEASE_8)
public class TestFactoryProcessor extends AbstractProcessor{

	@Override
	public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
		System.out.println("Starting TestFactoryProcessor");

		int factoryCount = 0;
		for (TypeElement annotation : annotations) {
			Set<? extends Element> annotatedElements = roundEnv.getElementsAnnotatedWith(annotation);
		    // Strings rather than elements are collected, so the file holds each element's printed
		    // name.
		    Set<String> stringSet = annotatedElements.stream().map(s -> s.toString()).collect(Collectors.toSet());
		    // Sorting makes the file order independent of the round's iteration order; for
		    // example, b.Foo and a.Bar are written as a.Bar then b.Foo.
		    TreeSet<String> ordered = new TreeSet<String>(stringSet);
			
			if (!annotatedElements.isEmpty()) {
				// This is replaced, not added to, for each annotation that has elements.
				factoryCount = annotatedElements.size();
				// Write a resource file to "classes" and a copy
				// to "sources", this is the path meta-inf/services 
				String resourceFile = "META-INF/services/" + TestObjectFactory.class.getName();
				try {
					// The Filer throws FilerException, an IOException, if the same resource is
					// created again in a later round; that is caught below.
					FileObject serviceFile = processingEnv.getFiler()
							.createResource(StandardLocation.SOURCE_OUTPUT, "", resourceFile);
					URI uri = serviceFile.toUri();
					System.out.println("Writing jlc configuration to " + uri.toString() + " with "
							+ annotatedElements.size() + " factories.");
					try (PrintWriter out = new PrintWriter(serviceFile.openWriter())) {
						for (String element : ordered) {
							out.println(element);
							System.out.println(element);
						}
					}
										
					serviceFile = processingEnv.getFiler()
							.createResource(StandardLocation.CLASS_OUTPUT, "", resourceFile);
					try (PrintWriter out = new PrintWriter(serviceFile.openWriter())) {
					  for (String element : ordered) {
					    out.println(element);
					  }
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		System.out.println("TestFactoryProcessor found" + factoryCount + " factories.");
		// Returning false leaves the annotation unclaimed, so other processors may still handle
		// it.
		return false;
	}

}
