package com.ibm.eNetwork.beans.HOD;

import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * A bean whose state is a Properties table. A new bean starts from the defaults of
 * initDefaults(), then runs init(), then hands its visible and enabled state to setVisible and
 * setEnabled, so a subclass that overrides them sees its starting state. Boolean properties are
 * stored as "true" or "false".
 */
public abstract class HODBean {
    /** The property name for visibility. */
    public static final String VISIBLE = "visible";
    /** The property name for enabling. */
    public static final String ENABLED = "enabled";

    protected Properties properties;

    public HODBean() {
	beanStart();
	try {
	    beanState();
	} catch (PropertyVetoException e) {
	    e.printStackTrace();
	}
    }

    /**
     * Constructs the bean, then applies each given value through the bean's setter for it; a
     * value with no setter is stored as it is.
     */
    public HODBean(Properties p) throws PropertyVetoException {
	beanStart();
	Hashtable setters = BeanUtil.getAllSetMethods(getClass());
	for (Enumeration e = p.propertyNames(); e.hasMoreElements(); ) {
	    String name = (String) e.nextElement();
	    String value = p.getProperty(name);
	    try {
		BeanUtil.invokeSetMethod(name, value, properties.getProperty(name),
		  this, setters);
	    } catch (NoSuchMethodException ex) {
		properties.put(name, value);
	    } catch (InvocationTargetException ex) {
		if (ex.getTargetException() instanceof PropertyVetoException)
		    throw (PropertyVetoException) ex.getTargetException();
		throw new RuntimeException(ex.getTargetException());
	    }
	}
	beanState();
    }

    private void beanStart() {
	properties = new Properties();
	Properties defaults = initDefaults();
	if (defaults != null)
	    properties.putAll(defaults);
	init();
    }

    private void beanState() throws PropertyVetoException {
	setVisible(isVisible());
	setEnabled(isEnabled());
    }

    /**
     * Returns the default properties of the bean.
     */
    protected abstract Properties initDefaults();

    /**
     * Called once the defaults are in place.
     */
    protected void init() {
    }

    public Properties getProperties() {
	return properties;
    }

    public void setBooleanProperty(String name, boolean value)
      throws PropertyVetoException {
	properties.put(name, String.valueOf(value));
    }

    public boolean getBooleanProperty(String name) {
	return Boolean.valueOf(properties.getProperty(name)).booleanValue();
    }

    public void setVisible(boolean visible) throws PropertyVetoException {
	setBooleanProperty(VISIBLE, visible);
    }

    public boolean isVisible() {
	return getBooleanProperty(VISIBLE);
    }

    public void setEnabled(boolean enabled) throws PropertyVetoException {
	setBooleanProperty(ENABLED, enabled);
    }

    public boolean isEnabled() {
	return getBooleanProperty(ENABLED);
    }
}
