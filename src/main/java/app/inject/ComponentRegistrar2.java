/*
 * One method takes a class and a ClassHandler and returns a ComponentRegistrar2, so calls can be
 * chained.
 */
package app.inject;

import app.handlers.ClassHandler;

public interface ComponentRegistrar2 {
	ComponentRegistrar2 create(Class clazz, ClassHandler handler);
}
