/*
 * Contract for named, ordered factories that build a reflective component from other factories,
 * passing reflection failures on as checked exceptions.
 */
package app.core;

import app.common.ReflectiveComponent;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface ObjectFactory {

    ReflectiveComponent create(
            List<? extends ObjectFactory> inputs) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    int getOrder();

    String getName();
}
