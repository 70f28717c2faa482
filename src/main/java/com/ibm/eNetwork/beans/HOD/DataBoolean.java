/*
 * Yes/no style field drawn as two radio buttons in one group, each tied to a stored string: "true"
 * for the first and "false" for the second by default, or swapped when inverted. The constructors
 * chain into forms that first build the label through Data, then call init, then set the two
 * values. setProperties and getProperties move the selection to and from the property named by
 * getPropertyName, while Data handles the lock. A selection change fires a property change from
 * the other button's value to the selected one, which drives any slaves registered through
 * Data.addSlave.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.util.Properties;

public class DataBoolean extends Data implements ItemListener {
    private HPanel dataPanel;
    private HRadioButton checkbox1;
    private HRadioButton checkbox2;
    /**
     * Strings stored for each button; getValue returns the selected button's value, and setValue
     * matches only against checkbox1Value.
     */
    private String checkbox1Value;
    private String checkbox2Value;
    private String desc1;
    private String desc2;
    private String dp_desc;
    private HCheckboxGroup checkboxGroup;

    public DataBoolean(String labelKey, String propertyName, String cb1Key, 
      String cb2Key, Environment env) {
        // Resolves through the seven-argument form into the nine-argument constructor, so the Mac
        // inversion check applies.
        this(labelKey, propertyName, cb1Key, cb2Key, false, true, env);
    }

    public DataBoolean(String labelKey, String propertyName, String cb1Key, 
      String cb2Key, Environment env, String bundle) {
	// Passing a bundle selects the ten-argument form, which has no Mac inversion check.
	this(labelKey, propertyName, cb1Key, cb2Key, false, true, 
	  env, bundle, null, null);
    }

    public DataBoolean( String labelKey, String propertyName, String cb1Key, 
      String cb2Key, Environment env, String bundle, String cb1Desc, String cb2Desc) {
        this(labelKey, propertyName, cb1Key, cb2Key, false, true, env, 
          bundle, cb1Desc, cb2Desc);
    }

    public DataBoolean(String labelKey, String propertyName, String cb1Key, 
      String cb2Key, boolean cb1Inverted, Environment env) {
        this(labelKey, propertyName, cb1Key, cb2Key, cb1Inverted, true, env);
    }

    public DataBoolean(String labelKey, String propertyName, String cb1Key, 
      String cb2Key, boolean cb1Inverted, Environment env, String cb1Desc,
      String cb2Desc) {
      this(labelKey, propertyName, cb1Key, cb2Key, cb1Inverted, true, env, cb1Desc,
          cb2Desc);
    }

    public DataBoolean(String labelKey, String propertyName, String cb1Key, 
      String cb2Key, Environment env, String cb1Desc, String cb2Desc) {
        this(labelKey, propertyName, cb1Key, cb2Key, false, true, env, cb1Desc,
          cb2Desc);
    }

    public DataBoolean(String labelKey, String propertyName, String cb1Key, 
      String cb2Key, boolean cb1Inverted, boolean translateLabel, 
      Environment env, String cb1Desc, String cb2Desc) {

	super(labelKey, propertyName, env);

        // On this path the button captions come from the "hod" bundle.
        init(cb1Key, cb2Key, translateLabel, "hod", cb1Desc, cb2Desc);
	
	// On Mac this one label key is always inverted, whatever cb1Inverted was passed.
	if (labelKey.equals("KEY_IME_AUTOSTART") && BaseEnvironment.isMac())
	  cb1Inverted = true;	//  inverted on Mac
	// Inverted means the first button stands for "false": cb1Inverted true stores "false" for
	// button one and "true" for button two.
	if (cb1Inverted) {
	    checkbox1Value = String.valueOf(false);
	    checkbox2Value = String.valueOf(true);
	} else {
	    checkbox1Value = String.valueOf(true);
	    checkbox2Value = String.valueOf(false);
	}
    }

    public DataBoolean(String labelKey, String propertyName, String cb1Key, 
      String cb2Key, boolean cb1Inverted, boolean translateLabel, 
      Environment env) {
	this( labelKey, propertyName, cb1Key, cb2Key, cb1Inverted, 
          translateLabel, env, null, null);
    }

    public DataBoolean(String labelKey, String propertyName, String cb1Key, 
      String cb2Key, boolean cb1Inverted, boolean translateLabel, 
      Environment env, String bundle) {

	super(labelKey, propertyName, env, bundle);
        init(cb1Key, cb2Key, translateLabel, bundle, null, null);

	if (cb1Inverted) {
	    checkbox1Value = String.valueOf(false);
	    checkbox2Value = String.valueOf(true);
	} else {
	    checkbox1Value = String.valueOf(true);
	    checkbox2Value = String.valueOf(false);
	}
    }

    public DataBoolean(
      String labelKey, String propertyName,
      String cb1Key,   String cb2Key, boolean cb1Inverted, boolean translateLabel, 
      Environment env, String bundle, String cb1Desc, String cb2Desc) {
	super(labelKey, propertyName, env, bundle);
        init(cb1Key, cb2Key, translateLabel, bundle, cb1Desc, cb2Desc);
	if (cb1Inverted) {
	    checkbox1Value = String.valueOf(false);
	    checkbox2Value = String.valueOf(true);
	} else {
	    checkbox1Value = String.valueOf(true);
	    checkbox2Value = String.valueOf(false);
	}
    }

    public DataBoolean(String labelKey, String propertyName, String cb1Key, 
      String cb1Value, String cb2Key, String cb2Value, Environment env) {
	this(labelKey, propertyName, cb1Key, cb1Value, cb2Key, cb2Value, 
          true, env );
    }

    public DataBoolean(String labelKey, String propertyName, String cb1Key, 
      String cb1Value, String cb2Key, String cb2Value, Environment env, String cb1Desc, String cb2Desc) {
	this(labelKey, propertyName, cb1Key, cb1Value, cb2Key, cb2Value, 
          true, env, "hod", cb1Desc,cb2Desc );
    }

    public DataBoolean(String labelKey, String propertyName, String cb1Key, 
      String cb1Value, String cb2Key, String cb2Value, boolean translateLabel, 
      Environment env) {
	this(labelKey, propertyName, cb1Key, cb1Value, cb2Key, cb2Value, 
          translateLabel, env, "hod");
    }

    /**
     * The values are given outright here. translateLabel affects only the field label, and init is
     * always asked to translate the button keys.
     */
    public DataBoolean(String labelKey, String propertyName, String cb1Key, 
      String cb1Value, String cb2Key, String cb2Value, boolean translateLabel, 
      Environment env, String bundle) {
	super(labelKey, propertyName, translateLabel, env, bundle);
        init(cb1Key, cb2Key, true, bundle, null, null);
	checkbox1Value = cb1Value;
	checkbox2Value = cb2Value;
    }

    public DataBoolean(String labelKey, String propertyName, String cb1Key, 
     String cb1Value, String cb2Key, String cb2Value, boolean translateLabel, 
     Environment env, String bundle, String cb1Desc, String cb2Desc) {
	super(labelKey, propertyName, translateLabel, env, bundle);
        init(cb1Key, cb2Key, true, bundle, cb1Desc, cb2Desc);
	checkbox1Value = cb1Value;
	checkbox2Value = cb2Value;
    }

    private void init(String cb1Key, String cb2Key, boolean needTranslate, 
      String bundle, String cb1Desc, String cb2Desc ) {
        // Both buttons start unselected, so until setValue runs, getValue reports checkbox1Value.
        checkboxGroup = new HCheckboxGroup();
	if (needTranslate) {
	    checkbox1 = new HRadioButton(env.getMessage(
	      bundle, cb1Key), checkboxGroup, false);
	    checkbox2 = new HRadioButton(env.getMessage(
	      bundle, cb2Key), checkboxGroup, false);
	}
	else { 
	    checkbox1 = new HRadioButton(cb1Key, checkboxGroup, false);
	    checkbox2 = new HRadioButton(cb2Key, checkboxGroup, false);
	}
        checkbox1.setAccessDesc(cb1Desc);
        checkbox2.setAccessDesc(cb2Desc);
	dataPanel = new HPanel();
	dataPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	dataPanel.add(checkbox1);
	dataPanel.add(checkbox2);
	checkbox1.addItemListener(this);
	checkbox2.addItemListener(this); 
	// The panel's accessible text is a message built from the already translated label, so init
	// must run after the superclass constructor.
	dp_desc = env.getMessage("hod", "KEY_OPTIONS_ARGS",
                              super.getLabelField().getText());
	dataPanel.setAccessibleName(dp_desc);
	dataPanel.setAccessDesc(dp_desc);
	dataPanel.createAssociation(checkbox1);
	dataPanel.createAssociation(checkbox2);
    }

    public Component getDataField() {
	return dataPanel;
    }

    /**
     * Sets the value first; Data then stores the table and applies the lock, which may disable the
     * buttons just filled in.
     */
    public void setProperties(Properties props) {
	setValue(props.getProperty(getPropertyName()));
	super.setProperties(props);
    }

    /**
     * Needs setProperties to have run first, since it writes into that stored table; Data then
     * adds the lock flag in an admin session.
     */
    public Properties getProperties() {
        properties.put(getPropertyName(), getValue());
	return super.getProperties();
    }

    public void setValue(String value) {
        // A null value keeps the current selection by re-applying it.
        if (value == null)
            value = getValue();

	// The match is exact and case-sensitive: with values "true" and "false", any value other than
	// checkbox1Value, including "TRUE", selects the second button.
	if (value.equals(checkbox1Value)){
	    checkbox1.setState(true);
	    checkbox2.setState(false);
	}
	else {
	    checkbox1.setState(false);
	    checkbox2.setState(true);
	}
    }

    public String getValue() {
	// With neither button selected, this returns checkbox1Value.
	if (checkbox2.getState()) {
	    return checkbox2Value;
        }
	else {
	    return checkbox1Value;
        }
    }

    /**
     * Returns the other button's value: with values "true" and "false" and the second button
     * selected, this gives "true" while getValue gives "false". Old and new therefore differ, so
     * PropertyChangeSupport, which skips equal values, still fires.
     */
    public String getPreviousValue() {
	if (!checkbox1.getState()) {
	    return checkbox1Value;
        }
	else {
	    return checkbox2Value;
        }
    }

    public void setDataFieldEnabled(boolean value) {
	checkbox1.setEnabled(value);
	checkbox2.setEnabled(value);
    }

    /**
     * Both buttons always get the listener; the lock checkbox gets it only when Data allows.
     */
    public void addKeyListener(KeyListener listener) {
	super.addKeyListener(listener);
	checkbox1.addKeyListener(listener);
	checkbox2.addKeyListener(listener);
    }

    public void removeKeyListener(KeyListener listener) {
	super.removeKeyListener(listener);
	checkbox1.removeKeyListener(listener);
	checkbox2.removeKeyListener(listener);
    }

    public void setAccessDesc(String desc)
    {

    }
    /**
     * Reaches Data.propertyChange only if addSlave has registered this object as a listener, so
     * slaves follow each change of selection.
     */
    public void itemStateChanged(ItemEvent e) {
	changes.firePropertyChange(getPropertyName(), getPreviousValue(), getValue());
    }
}
