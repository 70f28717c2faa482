/*
 * Edits a single named property through either a restricted text field or a file-input field with
 * a browse button, chosen once in the constructor; every read, write and listener call goes to
 * whichever one was built. Values move between a Properties table and the field through
 * setProperties and getProperties. Optional integer filtering, uppercasing and a default for blank
 * input shape what is read and written. On focus loss or Enter, the inherited change support fires
 * an event from the last recorded value to the current one, and that value becomes the new
 * baseline.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.FileInputTextField;
import com.ibm.eNetwork.HOD.awt.RestrictedTextField;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Properties;

public class DataText extends Data implements FocusListener, KeyListener {

    /**
     * Passed to the restricted field's allow list when only digits are accepted.
     */
    private static final char[] intChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

	private RestrictedTextField textField;
	private FileInputTextField FITextField;
	/**
	 * Baseline for change events; reset after each setValue, focus loss or Enter.
	 */
	private String previousValue;
	private boolean integerValuesOnly;
	private boolean isFileInput;
	private boolean uppercase;
	private String defaultValue;

	private HLabel labelForTextField;

	public DataText(String pn, String desc, Environment env) {
		this(pn, desc, false, env);
	}

	public DataText(String pn, String desc, Environment env, String propertyFile) {
		this(pn, desc, false, true, env, propertyFile);
	}

	public DataText(String pn, String desc, boolean integerValuesOnly, Environment env){
		this(pn, desc, integerValuesOnly, true, env);
	}

	public DataText(String pn, String desc, boolean integerValuesOnly, Environment env, String propertyFile){
		this(pn, desc, integerValuesOnly, true, env, propertyFile);
	}

	public DataText(String pn, String desc, boolean integerValuesOnly, boolean canSave, Environment env){
		this(pn, desc, integerValuesOnly, canSave, env, "hod");
	}

	public DataText(String pn, String desc, boolean integerValuesOnly, boolean canSave, Environment env, String propertyFile){
		this(pn, desc, integerValuesOnly, canSave, env, propertyFile, false);
	}

	/**
	 * isFileInput must be stored before inputField() is called below, since that method picks the
	 * field from it.
	 */
	public DataText(String pn, String desc, boolean integerValuesOnly, boolean canSave, Environment env, String propertyFile, boolean isFileInput){
		super(pn, desc, canSave, env, propertyFile);

		labelForTextField = new HLabel(env.getMessage(propertyFile, pn));
		labelForTextField.setAccessDesc(env.getMessage(propertyFile, pn));
		this.integerValuesOnly = integerValuesOnly;
		this.isFileInput = isFileInput;


		if (isFileInput)
		{
			FITextField = new FileInputTextField(env.getMessage("hod", "KEY_BROWSE"));
			// Only the file-input field is tied to the label here.
			labelForTextField.createAssociation(FITextField.getTextField());
		}
		else
		{
			textField = new RestrictedTextField();

		}



		//Set text field with valid chars if neccessary.
		if (integerValuesOnly && textField != null)
			textField.allow(intChars);

		inputField().addFocusListener(this);
		inputField().addKeyListener(this);
		// Starts empty, so the first event reports "" as the old value.
		previousValue = "";
	}	

	public void returnUpperCase() {
		uppercase = true;
	}

	private Component inputField() {
		if (isFileInput)
			return FITextField;
		else
			return textField;
	}

	public void setMaxLength(int n) {
		if (textField != null)
			textField.setMaxLength(n);
	}

	private void setText(String s) {
		if (isFileInput)
			FITextField.setText(s);
		else
			textField.setText(s);
	}

	private String getText() {
		String txt = null;
		if (isFileInput)
			txt = FITextField.getText();
		else
			txt = textField.getText();
       	// Uppercasing applies to every read, so getValue, events and the previous value all see
       	// the uppercased text.
       	return uppercase?txt.toUpperCase():txt;
	}

	public Component getDataField(){
		return inputField();
	}


	public void setProperties(Properties props) {
		setValue(props.getProperty(getPropertyName()));
		super.setProperties(props);
	}

	public Properties getProperties() {
		// Writes the current value into the inherited properties table before delegating.
		properties.put(getPropertyName(), getValue());
		return super.getProperties();
	}

	public void setValue(String v) {

		if (v != null){
			if(integerValuesOnly)
				setText(this.getIntegerValues(v));

			else
				setText(v);

		}else if (!getPropertyName().endsWith("hide") || !getValue().startsWith("*") || isEnabled()){

			setText("");

		}

		// Recording the value just set means programmatic changes raise no change event on the
		// next focus loss.
		previousValue = getText();
	}

	public void setDefaultValue(String v){
		defaultValue=v;
	}

	public void setMax(String s) {
		if (textField != null)
			textField.setMaxWaitTime(s);
	}

	public void setMin(String s) {
		if (textField != null)
			textField.setMin(s);
	}

	public String getValue(){

		String myVal = getText();
		if (myVal == null){
			myVal="";}
		// Blank or whitespace-only text yields the default when one is set; for example "  " with
		// default "5" returns "5".
		if(myVal.trim().equals("") && defaultValue != null)
			return defaultValue;
		else
			return myVal;
	}

	//given a string, return only the Integer Values of that string
	private String getIntegerValues(String v)
	{
		String returnValue = "";

		for (int k = 0; k < v.length(); k++)
			try {
				// Non-digit characters throw and are skipped, so "a1-2" becomes "12"; any Unicode
				// digit is appended as its ASCII form.
				Integer i = Integer.valueOf(String.valueOf(v.charAt(k)));
				returnValue += i;
			} catch( NumberFormatException e){}

		return returnValue;
	}

	public String getPreviousValue(){
		// remove the leading and trailing blanks if there are any

		return (previousValue.trim());
	}

	public int getIntegerValue() {
		try {
			// Empty or non-numeric text gives 0 rather than an exception.
			return Integer.valueOf(getText()).intValue();
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setDataFieldEnabled(boolean s){
		inputField().setEnabled(s);
	}

	/**
	 * Register a KeyListener for this component and
	 * its input field.
	 */
	public void addKeyListener(KeyListener l){
		super.addKeyListener(l);
		// Also registering on the inner field lets the listener receive keys typed into it.
		inputField().addKeyListener(l);
	}

	/**
	 * Un-Register a KeyListener for this component and
	 * its input field.
	 */
	public void removeKeyListener(KeyListener l){
		super.removeKeyListener(l);
		inputField().removeKeyListener(l);
	}

	//--- focus listener
	public void focusGained(FocusEvent e){
	}

	public void focusLost(FocusEvent e){
		// The old value here is trimmed, unlike the one sent on Enter.
		changes.firePropertyChange(getPropertyName(), getPreviousValue(), getValue());
		previousValue = getValue();
	}

	//--- key listener
	public void keyTyped(KeyEvent e){
	}
	public void keyPressed(KeyEvent e){
		// the Enter key is pressed
		if(e.getKeyCode()==KeyEvent.VK_ENTER) {
			//alert listeners for change of the data field
			changes.firePropertyChange(getPropertyName(), previousValue,
									   getValue());
			previousValue = getValue();
		}
	}
	public void keyReleased(KeyEvent e){
	}

	/**
	 *  Associate an Accessible Description
	 *  with this property's text input field
	 */
	public void setAccessDesc(String description)
	{
		if (textField != null)
			textField.setAccessDesc(description);
		if (FITextField != null)
			FITextField.setAccessDesc(description);

	}

	/**
	 *  Associate an Accessible Name
	 *  with this property's text input field
	 */
	public void setAccessName(String name)
	{
		if (textField != null)
			textField.setAccessName(name);
		if (FITextField != null)
			FITextField.setAccessibleName(name);

	}
}
