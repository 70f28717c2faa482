package com.ibm.eNetwork.HODUtil.services.ras;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Vector;

/**
 * Keeps the trace and log records of the RAS facility.
 * Level 4 records are traces, kept only while tracing is enabled, in a buffer
 * of getTraceNumRecords() records (the oldest dropped); levels 1 to 3 are log
 * messages, always kept. Each record also goes to the consoles through the
 * admin, to System.out when useSystemOuts is set, and to the log file when
 * the logger was made with a log name (mode 3).
 */
public class Logger
{
    private static final int TRACE_LEVEL = 4;
    private static final int FILE_MODE = 3;
    private static final int SERVER_MODE = 2;
    private static final int MAX_TRACE_RECORDS = 32768;

    /** File that saveAutoLogTraceOnLocal writes, in the user's home directory */
    protected static final String AUTO_TRACE_FILE = "autotrace.txt";

    private int mode;
    private String installPath;
    private NCoDRASAdmin admin;

    // Config server and credentials, as given to logInit
    private String cfgServer;
    private int    cfgPort;
    private String user;
    private String password;

    private boolean tracingEnabled = false;
    private boolean saveToServer = false;
    private boolean useSystemOuts = false;
    private int traceNumRecords = MAX_TRACE_RECORDS;

    private Vector logRecords = new Vector();
    private Vector traceRecords = new Vector();
    // The trace last loaded from the server by openLog(true)
    private String remoteTrace = "";

    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * @param mode 1 no file or server logging, 2 log path or config server given,
     *             3 file logging to installPath, 4 no log path
     * @param installPath the log name in mode 3
     * @param admin the admin that owns the consoles and the trace window
     */
    public Logger(int mode, String installPath, NCoDRASAdmin admin)
    {
        this.mode = mode;
        this.installPath = installPath;
        this.admin = admin;
    }

    /**
     * Keeps the config server's host and port and the user and password.
     */
    public void logInit(String cfgServer, int cfgPort, String cmdServer, int cmdPort,
                        String user, String pw)
    {
        this.cfgServer = cfgServer;
        this.cfgPort = cfgPort;
        this.user = user;
        this.password = pw;
    }

    /**
     * Writes one record. Level 4 is a trace record, dropped while tracing is off;
     * levels 1 to 3 are log messages.
     */
    public void log(String function, String component, String correlator,
                    String msgId, int level, String text)
    {
        String record;
        synchronized (this)
        {
            if (level == TRACE_LEVEL)
            {
                if (!tracingEnabled)
                    return;
                record = format(function, component, correlator, msgId, text);
                traceRecords.addElement(record);
                trimTrace();
            }
            else
            {
                record = format(function, component, correlator, msgId, text);
                logRecords.addElement(record);
            }
        }

        if (admin != null)
            admin.consoleLog(record, level);
        if (useSystemOuts)
            System.out.println(record);
        if (mode == FILE_MODE && installPath != null)
            appendToFile(record);
    }

    private String format(String function, String component, String correlator,
                          String msgId, String text)
    {
        StringBuffer sb = new StringBuffer(timeFormat.format(new Date()));
        String[] parts = { function, component, correlator, msgId };
        for (int i = 0; i < parts.length; i++)
        {
            if (parts[i] != null && parts[i].length() > 0)
                sb.append(" ").append(parts[i]);
        }
        sb.append(": ").append(text);
        return sb.toString();
    }

    private void trimTrace()
    {
        while (traceRecords.size() > traceNumRecords && traceRecords.size() > 0)
            traceRecords.removeElementAt(0);
    }

    private synchronized void appendToFile(String record)
    {
        try
        {
            FileWriter fw = new FileWriter(installPath, true);
            fw.write(record + System.getProperty("line.separator"));
            fw.close();
        }
        catch (IOException e)
        {
            System.out.println("Logger: cannot write " + installPath + ": " + e);
        }
    }

    public synchronized void setTracingEnabled(boolean b)
    {
        tracingEnabled = b;
    }

    public synchronized boolean getTracingEnabled()
    {
        return tracingEnabled;
    }

    public synchronized void clearLog()
    {
        logRecords.removeAllElements();
    }

    public synchronized void clearTrace()
    {
        traceRecords.removeAllElements();
    }

    /**
     * @param remote true: load the trace the server holds as the remote trace
     * @return true when it was loaded
     */
    public boolean openLog(boolean remote)
    {
        if (!remote)
            return false;
        String text = loadFromServer();
        if (text == null)
            return false;
        synchronized (this)
        {
            remoteTrace = text;
        }
        return true;
    }

    /**
     * Returns the message log.
     */
    public String readServiceLog()
    {
        return getCurrentLog();
    }

    /**
     * Saving to the server is possible only for a logger bound to a config server (mode 2),
     * while its context allows saving to the server.
     */
    public synchronized void setSaveToServer(boolean b)
    {
        saveToServer = b && mode == SERVER_MODE && admin.getAllowSaveToServer();
    }

    public synchronized boolean getSaveToServer()
    {
        return saveToServer;
    }

    public synchronized String getCurrentLog()
    {
        return join(logRecords);
    }

    /**
     * @param local true: the local trace; false: the trace last loaded from the server
     */
    public synchronized String getCurrentTrace(boolean local)
    {
        if (local)
            return join(traceRecords);
        return remoteTrace;
    }

    public synchronized void setTraceNumRecords(int n)
    {
        traceNumRecords = n;
        trimTrace();
    }

    public synchronized int getTraceNumRecords()
    {
        return traceNumRecords;
    }

    public synchronized void setUseSystemOuts(boolean b)
    {
        useSystemOuts = b;
    }

    public synchronized boolean getUseSystemOuts()
    {
        return useSystemOuts;
    }

    /**
     * Writes the trace and log text to AUTO_TRACE_FILE in the user's home directory.
     * @return true on success
     */
    public boolean saveAutoLogTraceOnLocal()
    {
        try
        {
            FileWriter fw = new FileWriter(new File(System.getProperty("user.home"), AUTO_TRACE_FILE));
            fw.write(getTraceAndLogText());
            fw.close();
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /**
     * With save to server, sends the trace and log text to the config server;
     * otherwise hands it to the trace window's save dialog.
     * @return whether it was saved or handed on
     */
    public boolean saveTraceAndLog()
    {
        String text = getTraceAndLogText();
        if (getSaveToServer())
            return sendToServer(text);
        admin.saveToLocalFile(text);
        return true;
    }

    /**
     * The log messages followed by the trace records, one a line.
     */
    protected synchronized String getTraceAndLogText()
    {
        Vector all = (Vector) logRecords.clone();
        all.addAll(traceRecords);
        return join(all);
    }

    private static String join(Vector records)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < records.size(); i++)
        {
            if (i > 0)
                sb.append("\n");
            sb.append((String) records.elementAt(i));
        }
        return sb.toString();
    }

    /*
     * Talking to the config server (cfgServer, cfgPort, user, password).
     */

    /** Where the config server keeps the saved trace and log text */
    private static final String SERVER_TRACE_PATH = "/trace";
    /** Bytes sent between two progress reports */
    private static final int SEND_CHUNK = 4096;

    /**
     * Sends the trace and log text to the config server, reporting progress
     * through admin.setGUIStatus.
     * @return whether the server took it
     */
    private boolean sendToServer(String text)
    {
        admin.setGUIStatus(0.0);
        try
        {
            byte[] data = text.getBytes("UTF-8");
            HttpURLConnection con = openServerConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setFixedLengthStreamingMode(data.length);
            OutputStream out = con.getOutputStream();
            for (int done = 0; done < data.length; )
            {
                int n = Math.min(SEND_CHUNK, data.length - done);
                out.write(data, done, n);
                done += n;
                admin.setGUIStatus((double) done / data.length);
            }
            out.close();
            boolean ok = con.getResponseCode() == HttpURLConnection.HTTP_OK;
            con.disconnect();
            if (ok)
                admin.setGUIStatus(1.0);
            return ok;
        }
        catch (IOException e)
        {
            System.out.println("Logger: cannot save to " + cfgServer + ":" + cfgPort + ": " + e);
            return false;
        }
    }

    /**
     * Loads the trace and log text the config server holds.
     * @return the text, or null when it could not be loaded
     */
    private String loadFromServer()
    {
        try
        {
            HttpURLConnection con = openServerConnection();
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            InputStream in = con.getInputStream();
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[SEND_CHUNK];
            int n;
            while ((n = in.read(buf)) > 0)
                bo.write(buf, 0, n);
            in.close();
            con.disconnect();
            return bo.toString("UTF-8");
        }
        catch (IOException e)
        {
            System.out.println("Logger: cannot load from " + cfgServer + ":" + cfgPort + ": " + e);
            return null;
        }
    }

    /**
     * A connection to the trace on the config server, sending the user and
     * password when there is a user.
     */
    private HttpURLConnection openServerConnection() throws IOException
    {
        URL url = new URL("http", cfgServer, cfgPort, SERVER_TRACE_PATH);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        if (user != null)
        {
            String id = user + ":" + (password == null ? "" : password);
            con.setRequestProperty("Authorization",
                                   "Basic " + Base64.getEncoder().encodeToString(id.getBytes("UTF-8")));
        }
        return con;
    }
}
