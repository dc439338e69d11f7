/*
 * Prints whether the Null constraint's class name starts with javax.validation.constraints.
 */
package se.lannetra.course.tools.jlc;

import javax.validation.constraints.Null;

public class Pruts {

	public static void main(String[] args) {
		Class<?> n = Null.class;
		System.out.println(n.getName().startsWith("javax.validation.constraints"));
	}

}
