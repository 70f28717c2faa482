/*
 * Holds a list of Data rows, each a label, a data field and, in admin mode, an admin control, and
 * copies their values into a bean. setObject stores the bean and pushes its Properties into every
 * row. setData, or propertyChange when auto-update is on, then calls the bean's setters by
 * property name through a setter table that BeanUtil builds from the bean's class. Admin mode and
 * auto-update are static and shared by all panels, and are read when a row is added or removed, so
 * they need to be set before rows are added. Trace events go to one static listener.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class DataPanel
  extends HPanel
  implements KeyListener, PropertyChangeListener, FocusListener, TraceProducer
{
  /**
   * Shared by all panels; when true, rows get an admin component and a panel built with a heading
   * gets a DataPanelHeading row.
   */
  private static boolean isAdmin = false;
  /**
   * Rows in display order; DataPanelLayout reads a copy of this list and places the rows in this
   * order.
   */
  private Vector dataObjects;
  /**
   * DataGroup entries; the layout fills in their bounds and myPaint draws a labelled border for
   * each.
   */
  private Vector groups;
  /**
   * Setter lookup built by BeanUtil from the bean's class; null until setData or propertyChange
   * first needs it.
   */
  private Hashtable setMethods;
  /**
   * Row whose field takes focus the first time the panel gains focus; while it is set, the panel
   * reports itself focus traversable.
   */
  private Data firstFocus;
  protected Environment env;
  protected Properties properties;
  protected DataPanelConnection dpconn;
  protected Object bean;
  protected int traceLevel;
  /**
   * One listener for all panels: addTraceListener replaces it, and removeTraceListener clears it
   * whatever argument is passed.
   */
  private static TraceListener traceListener = null;
  
  Data dataHeading;
  
  public DataPanel(Environment env, boolean addheading)
  {
    this.env = env;
    dataObjects = new Vector();
    groups = new Vector();
    setLayout(new DataPanelLayout(this));
    // The heading is added only if admin mode is already on at construction, as the first row with
    // the access description " ".
    if ((isAdmin) && (addheading))
    {
      dataHeading = new DataPanelHeading(env);
      addData(dataHeading, " ");
    }
  }
  
  public DataPanel(Environment env)
  {
    this(env, true);
  }
  
  public boolean isFocusTraversable()
  {
    return firstFocus != null;
  }
  
  public void addGroup(DataGroup dg)
  {
    groups.addElement(dg);
  }
  
  public Vector getGroups()
  {
    return groups;
  }
  
  public void setFirstFocus(Data data)
  {
    firstFocus = data;
    // The listener removes itself after the first focus gain, so the redirect to firstFocus
    // happens once; a second call before that still leaves one listener.
    removeFocusListener(this);
    addFocusListener(this);
  }
  
  public void addData(Data data, String accessDesc)
  {
    // Whether this panel listens for the row's value changes depends on the auto-update flag at
    // the moment the row is added.
    if (isAutoUpdate()) {
      data.addPropertyChangeListener(this);
    }
    data.addKeyListener(this);
    dataObjects.addElement(data);
    add(data.getLabelField());
    add(data.getDataField());
    data.getLabelField().createAssociation(data.getDataField());
    // The label's accessible text comes from the KEY_LABEL_ARGS message filled with the label
    // text; a non-null accessDesc is then set on the row itself.
    data.getLabelField().setAccessDesc(env.getMessage("hod", "KEY_LABEL_ARGS", data.getLabelField().getText()));
    if (accessDesc != null) {
      data.setAccessDesc(accessDesc);
    }
    // In admin mode, rows that have a property name also get their admin control, added after the
    // data field.
    if ((isAdmin) && (data.getPropertyName() != "")) {
      add(data.getAdminFieldComponent());
    }
  }
  
  public void addData(Data data)
  {
    addData(data, null);
  }
  
  /**
   * Same as addData, but only the data field joins the container: no label is added, associated or
   * described.
   */
  public void addDataList(Data data)
  {
    if (isAutoUpdate()) {
      data.addPropertyChangeListener(this);
    }
    data.addKeyListener(this);
    dataObjects.addElement(data);
    add(data.getDataField());
    if ((isAdmin) && (data.getPropertyName() != "")) {
      add(data.getAdminFieldComponent());
    }
  }
  
  public void insertDataFirst(Data data)
  {
    insertDataFirst(data, null);
  }
  
  public void insertDataFirst(Data data, String accessDesc)
  {
    if (isAutoUpdate()) {
      data.addPropertyChangeListener(this);
    }
    data.addKeyListener(this);
    // Each component is inserted at index 0, so the container holds them as admin control, data
    // field, label, the reverse of addData; the layout still places them from the row list.
    dataObjects.insertElementAt(data, 0);
    add(data.getLabelField(), 0);
    add(data.getDataField(), 0);
    
    data.getLabelField().createAssociation(data.getDataField());
    // The accessible text here is the label text followed by the KEY_LABEL message, not the
    // KEY_LABEL_ARGS form used by addData.
    data.getLabelField().setAccessDesc(data.getLabelField().getText() + " " + env.getMessage("hod", "KEY_LABEL"));
    if (accessDesc != null) {
      data.setAccessDesc(accessDesc);
    }
    if (isAdmin) {
      add(data.getAdminFieldComponent(), 0);
    }
  }
  
  public void removeData(Data data)
  {
    if (isAutoUpdate()) {
      data.removePropertyChangeListener(this);
    }
    data.removeKeyListener(this);
    dataObjects.removeElement(data);
    remove(data.getLabelField());
    remove(data.getDataField());
    if (isAdmin) {
      remove(data.getAdminField());
    }
  }
  
  public Vector getDataObjects()
  {
    // A shallow copy, so adding to or removing from the result leaves the panel's rows unchanged.
    return (Vector)dataObjects.clone();
  }
  
  /**
   * Linear search that returns the first row whose property name matches, or null if none does.
   */
  public Data getDataObject(String propertyName)
  {
    int csize = dataObjects.size();
    
    for (int ci = 0; ci < csize; ci++)
    {
      Data data = (Data)dataObjects.elementAt(ci);
      
      if (data.getPropertyName().equals(propertyName)) {
        return data;
      }
    }
    return null;
  }
  
  public Object getNamedObject(String name)
  {
    return null;
  }
  
  public static void setAutoUpdate(boolean e)
  {
    // The flag lives in Environment, so it is shared by every panel.
    Environment.setDataPanelAutoUpdate(e);
  }
  
  public static boolean isAutoUpdate()
  {
    return Environment.isDataPanelAutoUpdate();
  }
  
  public static void setAdmin(boolean b)
  {
    isAdmin = b;
  }
  
  public static boolean isAdmin()
  {
    return isAdmin;
  }
  
  public void setObject(Object bean)
  {
    this.bean = bean;
    // the setter table is built anew from this bean's class
    setMethods = null;
    
    // A bean that is not an HODBean is cast to HODPanelBean, so any other type throws
    // ClassCastException.
    if ((this.bean instanceof HODBean)) {
      setProperties(((HODBean)this.bean).getProperties());
    } else {
      setProperties(((HODPanelBean)this.bean).getProperties());
    }
  }
  
  public void setData()
    throws PropertyVetoException
  {
    // The setter table is built once from the bean's class and reused until setObject is called.
    if (setMethods == null) {
      setMethods = BeanUtil.getAllSetMethods(bean.getClass());
    }
    // Rows are applied in list order. A row whose property has no setter is skipped, and the first
    // refusal stops the loop with the earlier rows already applied.
    for (int ci = 0; ci < dataObjects.size(); ci++)
    {
      Data data = (Data)dataObjects.elementAt(ci);
      
      try
      {
        BeanUtil.invokeSetMethod(data.getPropertyName(), data.getValue(), data.getPreviousValue(), bean, setMethods);
      }
      catch (NoSuchMethodException e) {}catch (InvocationTargetException e)
      {
        // A setter's other error refuses the value as a veto does, with the error's own text.
        Throwable t = e.getTargetException();
        if (t instanceof PropertyVetoException) {
          throw (PropertyVetoException)t;
        }
        // The wrapping exception carries no PropertyChangeEvent.
        throw new PropertyVetoException(t.toString(), null);
      }
    }
  }
  
  public void setProperties(Properties properties)
  {
    this.properties = properties;
    
    // All rows receive the Properties before any initSlave runs, so a row's initSlave can see
    // values already loaded into rows after it.
    for (int ci = 0; ci < dataObjects.size(); ci++)
    {
      Data data = (Data)dataObjects.elementAt(ci);
      
      data.setProperties(properties);
    }
    for (int ci = 0; ci < dataObjects.size(); ci++)
    {
      Data data = (Data)dataObjects.elementAt(ci);
      
      data.initSlave();
    }
  }
  
  public Properties getProperties()
  {
    // Each row's getProperties is called and its result dropped; the panel's own Properties object
    // is what gets returned.
    for (int ci = 0; ci < dataObjects.size(); ci++)
    {
      Data data = (Data)dataObjects.elementAt(ci);
      
      data.getProperties();
    }
    return properties;
  }
  
  protected void myPaint(Graphics g)
  {
    for (int ui = 0; ui < groups.size(); ui++)
    {
      DataGroup dg = (DataGroup)groups.elementAt(ui);
      
      // Uses the bounds set by DataPanelLayout.layoutContainer, and is drawn enabled or disabled
      // to follow the group.
      LabelPanel.drawGroupLabel(g, dg.bounds, dg.name, LabelPanel.LEFT, true, 
        dg.isEnabled());
    }
  }
  
  public Font getFont()
  {
    Font font = super.getFont();
    if (null == font)
    {
      // Fallback font, so the layout's font metrics work before a parent supplies a font.
      font = new Font("dialog", Font.PLAIN, 10);
    }
    return font;
  }
  
  protected void init_ras()
  {
    if (traceListener != null) {
      traceListener.traceEvent(new TraceEvent(this, this, 0, "hpcfg"));
    }
  }
  
  protected void unregister_ras()
  {
    if (traceListener != null) {
      traceListener.traceEvent(new TraceEvent(this, this, 1, "hpcfg"));
    }
  }
  
  protected void traceMessage(String msgString)
  {
    if (traceListener != null) {
      traceListener.traceEvent(new TraceEvent(this, this, 4, "hpcfg", msgString));
    }
  }
  
  public void setTraceLevel(int level)
    throws PropertyVetoException
  {
    traceLevel = level;
  }
  
  public int getTraceLevel()
  {
    return traceLevel;
  }
  
  public String getComponent()
  {
    return "Config";
  }
  
  public String getFunction()
  {
    return "Host On-Demand";
  }
  
  public static void addTraceListener(TraceListener listener)
  {
    traceListener = listener;
  }
  
  public static void removeTraceListener(TraceListener listener)
  {
    traceListener = null;
  }
  
  public int getHelpContext()
  {
    return 0;
  }
  
  public void keyTyped(KeyEvent e) {}
  
  public void keyPressed(KeyEvent e)
  {
    // Enter is passed on as a new KEY_PRESSED event from the panel itself.
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      // Enter is left to an HChoice whose popup is open, so it picks the item there instead of
      // reaching the panel.
      if (((e.getSource() instanceof HChoice)) && (((HChoice)e.getSource()).isPopupVisible())) {
        return;
      }
      processEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_ENTER));
    }
  }
  
  public void keyReleased(KeyEvent e) {}
  
  public void propertyChange(PropertyChangeEvent e)
  {
    if ((bean != null) && (isAutoUpdate()))
    {
      if (setMethods == null) {
        setMethods = BeanUtil.getAllSetMethods(bean.getClass());
      }
      try
      {
        // Both values are cast to String. Missing setters and setter errors are dropped, so a
        // refused value is not reported here.
        BeanUtil.invokeSetMethod(e.getPropertyName(), (String)e.getNewValue(), (String)e.getOldValue(), bean, setMethods);
      }
      catch (NoSuchMethodException ee) {}catch (InvocationTargetException ee) {}
    }
  }
  
  public void focusGained(FocusEvent e)
  {
    // Moves focus to the chosen field once; clearing firstFocus and detaching afterwards makes
    // later focus gains normal and the panel no longer focus traversable.
    firstFocus.getDataField().requestFocus();
    firstFocus = null;
    removeFocusListener(this);
  }
  
  public void focusLost(FocusEvent e) {}
  
  public Data getDataheading()
  {
    return dataHeading;
  }
}
