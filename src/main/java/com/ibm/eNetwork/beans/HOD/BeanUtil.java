package com.ibm.eNetwork.beans.HOD;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Calls a bean's setters by property name with values given as text.
 */
public class BeanUtil {

    /**
     * Maps each property name of the bean class (e.g. "traceLevel" for setTraceLevel) to its
     * setter.
     */
    public static Hashtable getAllSetMethods(Class beanClass) {
	Hashtable setters = new Hashtable();
	try {
	    PropertyDescriptor[] pds =
	      Introspector.getBeanInfo(beanClass).getPropertyDescriptors();
	    for (int i = 0; i < pds.length; i++) {
		Method m = pds[i].getWriteMethod();
		if (m != null)
		    setters.put(pds[i].getName(), m);
	    }
	} catch (IntrospectionException e) {
	}
	return setters;
    }

    /**
     * Calls the setter of property <code>prop</code> with <code>newVal</code> converted to the
     * setter's parameter type (String, boolean or int). The old value is not passed to the setter.
     * An exception thrown by the setter (such as a PropertyVetoException) arrives wrapped in the
     * InvocationTargetException; so does a PropertyVetoException for a text that is no number for an
     * int setter.
     */
    public static void invokeSetMethod(String prop, String newVal, String oldVal,
      Object bean, Hashtable setters)
      throws NoSuchMethodException, InvocationTargetException {

	Method m = (Method) setters.get(prop);
	if (m == null)
	    throw new NoSuchMethodException(prop);

	Class type = m.getParameterTypes()[0];
	Object arg;
	if (type == String.class)
	    arg = newVal;
	else if (type == Boolean.TYPE || type == Boolean.class)
	    arg = Boolean.valueOf(newVal);
	else if (type == Integer.TYPE || type == Integer.class) {
	    try {
		arg = Integer.valueOf(newVal);
	    } catch (NumberFormatException e) {
		throw new InvocationTargetException(new PropertyVetoException(e.getMessage(),
		  new PropertyChangeEvent(bean, prop, oldVal, newVal)));
	    }
	}
	else
	    throw new NoSuchMethodException(m.getName() + "(" + type.getName() + ")");

	try {
	    m.invoke(bean, new Object[] { arg });
	} catch (IllegalAccessException e) {
	    throw new NoSuchMethodException(m.getName());
	}
    }
}
