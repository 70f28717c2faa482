package com.ibm.eNetwork.HODUtil.services.ras;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * A registered trace component: its name, its function and its trace level.
 * It keeps (key, observer) pairs, either of which may be null, and sends
 * each observer the level when it changes.
 */
public class RASComp extends Observable implements RASCompInterface
{
    private String name;
    private String funcName;
    private int level = 0;

    // Each element is an Object[] {key, observer}.
    private Vector keysAndObservers = new Vector();

    public RASComp(String component, String function)
    {
        this.name = component;
        this.funcName = function;
    }

    public String getName()
    {
        return name;
    }

    public String getFuncName()
    {
        return funcName;
    }

    public int getLevel()
    {
        return level;
    }

    /**
     * Sets the level and sends it to every observer.
     */
    public void setLevel(int l)
    {
        level = l;
        notifyComponent();
    }

    /**
     * Sets the level without telling the observers.
     */
    public void setLevelNoNotify(int l)
    {
        level = l;
    }

    public synchronized void addKeyAndObserver(Object key, Observer observer)
    {
        if (indexOf(key, observer) < 0)
            keysAndObservers.addElement(new Object[] {key, observer});
    }

    public synchronized void deleteKeyAndObserver(Object key, Observer observer)
    {
        int i = indexOf(key, observer);
        if (i >= 0)
            keysAndObservers.removeElementAt(i);
    }

    public synchronized void deleteObserversWithKey(Object key)
    {
        for (int i = keysAndObservers.size() - 1; i >= 0; i--)
        {
            Object k = ((Object[]) keysAndObservers.elementAt(i))[0];
            if (k == null ? key == null : k.equals(key))
                keysAndObservers.removeElementAt(i);
        }
    }

    /**
     * Sends the current level to every observer through update(this, level).
     */
    public void notifyComponent()
    {
        Vector pairs;
        synchronized (this)
        {
            pairs = (Vector) keysAndObservers.clone();
        }
        Integer arg = Integer.valueOf(level);
        for (int i = 0; i < pairs.size(); i++)
        {
            Observer o = (Observer) ((Object[]) pairs.elementAt(i))[1];
            if (o != null)
                o.update(this, arg);
        }
    }

    private int indexOf(Object key, Observer observer)
    {
        for (int i = 0; i < keysAndObservers.size(); i++)
        {
            Object[] pair = (Object[]) keysAndObservers.elementAt(i);
            if ((pair[0] == null ? key == null : pair[0].equals(key)) && pair[1] == observer)
                return i;
        }
        return -1;
    }
}
