/*
 * Abstract base for one labelled configuration field backed by a Properties table, with a lock
 * ("admin") checkbox and optional dependent slave fields. Subclasses supply the data component and
 * its string value. This class stores the lock flag under the property name plus "Admin", and
 * setEnabled keeps a locked field disabled outside an admin session. A master field drives its
 * slaves through propertyChange: each new value is looked up in a per-slave table, and the result
 * either becomes the slave's value or shows, hides, enables or disables the slave. setProperties
 * must run before getProperties, and before setAdminValue on a sessionName field, because those
 * read the stored table.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODFunctionID;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Properties;
import java.util.Vector;

abstract public class Data implements PropertyChangeListener {
    /**
     * Suffix added to the property name to form the key that holds the lock flag; for example, a
     * field named "port" keeps its lock under "portAdmin".
     */
    public static final String ADMIN = "Admin";
    public static final String KEY   = "Key";
    // allowable values for propertyChange() results
    public static final String ENABLE = "enable";
    public static final String DISABLE = "disable";
    public static final String SHOW = "show";
    public static final String HIDE = "hide";
    private static final LayoutManager adminLayout
      = new FlowLayout( FlowLayout.LEFT, 0, 0 );
    // protected members
    protected Environment env;
    /**
     * Carries this field's value changes; Data registers itself here once it has slaves, so its
     * own changes reach propertyChange.
     */
    protected PropertyChangeSupport changes;
    protected Properties properties;
    // private members
    private HLabel label;
    private HCheckbox admin;
    private String propertyName;
    /**
     * Parallel lists indexed together: slave i is driven by the table at slaveInfo i and falls
     * back to slaveDefaults i. All three stay null until the first addSlave.
     */
    private Vector slaveData 	 = null;
    private Vector slaveInfo 	 = null;
    private Vector slaveDefaults = null;
    private String currentSessionName;

    public Data(String labelKey, String propertyName, Environment env) {
	this(labelKey, propertyName, true, env);
    }

    public Data(String labelKey, String propertyName, Environment env,
      String bundleName) {

	this(labelKey, propertyName, true, env, bundleName);
    }

    public Data(String labelKey, String propertyName, boolean translateLabel,
      Environment env) {

	this(labelKey, propertyName, translateLabel, env, null);
    }

    public Data(String labelKey, String propertyName, boolean translateLabel,
      Environment env, String bundleName) {

	this.env = env;
	this.propertyName = propertyName;
	// A null bundle falls back to "hod", which both the label and the admin checkbox's
	// accessibility text use.
	if (bundleName == null)
	    bundleName = "hod";

	// With translateLabel false the key itself is shown, but the admin checkbox's accessible name
	// and description below are still looked up as a message key.
	if (translateLabel)
	    label = new HLabel(env.getMessage(
	      bundleName, labelKey));
        else
            label = new HLabel(labelKey);

	admin = new HCheckbox();

	changes = new PropertyChangeSupport(this);
	admin.setAccessDesc(env.getMessage(
	  bundleName, labelKey));
        admin.setAccessName(env.getMessage(
	  bundleName, labelKey));
    }

    //
    // Add a Data object and corresponding valid field values to the 
    // array of slave objects.  
    //
    public void addSlave(Data newSlave, Properties validFieldValues, 
	String existingValue) {
        // if this is the first slave, init storage
        if (slaveData == null) {
	    // Storage and self-registration happen together and only once, so each fired change calls
	    // propertyChange once however many slaves are added.
	    slaveData 	   = new Vector();
	    slaveInfo 	   = new Vector();
	    slaveDefaults  = new Vector();

            // setup slave propertyChange listener
            addPropertyChangeListener(this);
        }
	// add slave and its corresponding field values
	slaveData.addElement(newSlave);
	slaveInfo.addElement(validFieldValues);
	slaveDefaults.addElement(existingValue);
    }

    public String getPropertyName() { return propertyName; }

    public HLabel getLabelField() {
	return label;
    }

    abstract public Component getDataField();

    abstract public void setAccessDesc(String desc);

    /**
     * The admin checkbox's visibility is only changed in an admin session; elsewhere it is left as
     * it was.
     */
    public void setVisible(boolean visible) {
	label.setVisible(visible);
	getDataField().setVisible(visible);
	if (DataPanel.isAdmin()) 
	    admin.setVisible(visible);
    }

    /**
     * Reflects the data component only, not the label.
     */
    public boolean isVisible() {
	return getDataField().isVisible();
    }

    public HCheckbox getAdminField() { return admin; }

    public Component getAdminFieldComponent() {
        return getAdminField();
    }

    public Component getThirdComponent() {
	return null;
    }

    public void setProperties(Properties props) {
	properties = props;

	// The stored lock flag is honoured only with FULLHOD support and outside a plain local session
	// (remote, LocalSave set, or admin). Otherwise the field is never locked.
	if ( PkgCapability.hasSupport(HODFunctionID.FULLHOD) &&
	  (!((BaseEnvironment)env).isLocal() ||
	  (((BaseEnvironment)env).getParameter( 
	  "LocalSave" ) != null) || DataPanel.isAdmin())) {

	    // A missing key gives null here, which setAdminValue treats as unlocked.
	    setAdminValue(props.getProperty( propertyName + ADMIN ));
        } else {
            setAdminValue("false");
	}
    }

    /**
     * Requires setProperties to have supplied the table. The lock flag is written back only in an
     * admin session, so other sessions leave the stored flag untouched.
     */
    public Properties getProperties() {
	if (DataPanel.isAdmin())
	    properties.put(propertyName + ADMIN, getAdminValue());
	return properties;
    }

    /**
     * Re-runs the slave rules with the current value so slaves match the master after its value
     * was loaded; an object with no slaves does nothing.
     */
    public void initSlave() {
	if (slaveData != null)
	    propertyChange(new PropertyChangeEvent(this, propertyName, 
	      getPreviousValue(), getValue()));
    }
 
    abstract public void setValue(String value);
    abstract public String getValue();
    abstract public String getPreviousValue();

    /**
     * Boolean.valueOf is true only for "true", ignoring case, so any other text unlocks the field.
     */
    public void setAdminValue(String value) {
	if (value == null) // lets default to false
	    admin.setState(false);
	else {
	    // set admin (locked) state
	    admin.setState(Boolean.valueOf(value).booleanValue());
	}
	// If admin field selected and if not in an Admin Session, disable it.
	if (!DataPanel.isAdmin()) {
	    // Combines the lock with the label's current state: a locked field becomes disabled, while
	    // an unlocked one keeps whatever enabled state it had.
	    setEnabled(!admin.getState() && isEnabled()); 
	}
	// Remembers the loaded session name for getAdminValue. This reads the table, so setProperties
	// must have stored it first.
	if (propertyName == "sessionName")
            currentSessionName = properties.getProperty("sessionName");
    }

    /**
     * For the sessionName field, this also copies the lock state into "nameAdmin" when a
     * configuration with the remembered name exists, so reading the value can change the table.
     */
    public String getAdminValue() {
	if (propertyName == "sessionName"){
            if (env.getConfigByName(currentSessionName) != null) {
  	        if (admin.getState() == true)
	            properties.put ("nameAdmin", "true");
                else
		    properties.put ("nameAdmin", "false");
            }
	}
	return String.valueOf(admin.getState());
    }
    
    // a locked field stays disabled unless in an Admin Session
    public void setEnabled(boolean value) {
	// Example: setEnabled(true) on a locked field outside an admin session gives true && (false ||
	// false) = false, so the label and the data component both stay disabled.
	label.setEnabled(value && (!Boolean.valueOf(
	  getAdminValue()).booleanValue() || DataPanel.isAdmin()));
	setDataFieldEnabled(value && (!Boolean.valueOf(getAdminValue()).
	  booleanValue() || DataPanel.isAdmin()));
    }

    /**
     * The label's state stands for the whole field; setAdminValue relies on it to keep an earlier
     * disable.
     */
    public boolean isEnabled() {
	return label.isEnabled();
    }

    abstract public void setDataFieldEnabled(boolean value);

    public void addKeyListener(KeyListener listener) {
	// The lock checkbox takes keyboard listeners only in an admin session.
	if ((DataPanel.isAdmin()) && (propertyName != ""))
	    admin.addKeyListener(listener);
    }

    public void removeKeyListener(KeyListener listener) {
	if ((DataPanel.isAdmin()) && (propertyName != ""))
	    admin.removeKeyListener(listener);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
	changes.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
	changes.removePropertyChangeListener(listener);
    }

    // called when master field value changes.
    public void propertyChange(PropertyChangeEvent e) {
	// Slaves are handled in the order they were added, each keyed by the event's new value as a
	// string.
	int size = slaveData.size();

	for (int i = 0; i < size; i++) {
	    Data slave = (Data) slaveData.elementAt(i);
	    Properties validFieldValues =
		(Properties) slaveInfo.elementAt(i);
	    String defaultValue =
		(String) slaveDefaults.elementAt(i);
	    // Example: with a table mapping "true" to "show" and a default of "hide", a new value
	    // "false" finds no entry and hides the slave, except in an admin session.
	    String result = validFieldValues.getProperty((String) 
		e.getNewValue());

            // if there is no entry for this property, then set it to the 
            // defaultValue
            if (result == null)
                result = defaultValue;

            // Any other text is a literal value for the slave, and initSlave passes it on to that
            // slave's own slaves.
            if (!result.equals(SHOW)    && !result.equals(HIDE) && 
		!result.equals(ENABLE)  && !result.equals(DISABLE)) {
                slave.setValue(result);
                slave.initSlave();
            }

	    if (result.equals(SHOW)) {
		slave.setVisible(true);
	    }
	    // In an admin session, hide results are ignored and the slave keeps its visibility.
	    if (result.equals(HIDE) && !DataPanel.isAdmin()) {
		slave.setVisible(false);
	    }
	    // outside an Admin Session, locked fields are not enabled/disabled
	    if (DataPanel.isAdmin() || !Boolean.valueOf(slave.getAdminValue()).
	      booleanValue()) {
		if (result.equals(ENABLE)) {
		    slave.setEnabled(true);
		}
		if (result.equals(DISABLE)) {
		    slave.setEnabled(false);
		}
	    }   
        }
    }

    /**
     * Unlike setEnabled, this reads the lock straight from the checkbox: a locked field outside an
     * admin session is passed false.
     */
    public void setEnabledIfNotLocked(boolean enabled) {
        setEnabled((DataPanel.isAdmin() || !admin.getState()) && enabled);
    }
}
