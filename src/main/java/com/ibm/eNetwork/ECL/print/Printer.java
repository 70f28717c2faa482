package com.ibm.eNetwork.ECL.print;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A printer session's settings and its output. The output is a file that stands for the
 * printer device (print to file); it is opened at the first byte and overwritten then.
 */
public class Printer {

    public static final String CODE_PAGE = "codePage";
    public static final String SESSION_TYPE = "sessionType";
    public static final String SESSION_NAME = "sessionName";
    public static final String MAX_CHARS_PER_LINE = "maxCharsPerLine";
    public static final String MAX_LINES_PER_PAGE = "maxLinesPerPage";
    public static final String PRINT_FILE = "printFile";

    private Properties properties;
    private OutputStream out = null;

    /**
     * @param properties the settings under the names above. Code page, session type and the
     *        two sizes are decimal numbers; defaults 437, 1, 80 and 66.
     */
    public Printer(Properties properties) {
        this.properties = properties;
    }

    public String getCodePage() {
        return properties.getProperty(CODE_PAGE, "437");
    }

    public String getSessionType() {
        return properties.getProperty(SESSION_TYPE, "1");
    }

    public String getSessionName() {
        return properties.getProperty(SESSION_NAME);
    }

    public void setSessionName(String sessionName) {
        properties.setProperty(SESSION_NAME, sessionName);
    }

    public int getMaxCharsPerLine() {
        return Integer.parseInt(properties.getProperty(MAX_CHARS_PER_LINE, "80"));
    }

    public int getMaxLinesPerPage() {
        return Integer.parseInt(properties.getProperty(MAX_LINES_PER_PAGE, "66"));
    }

    /**
     * The printer output, the file named by printFile.
     */
    public OutputStream getOutputStream() throws IOException {
        if (out == null)
            out = new FileOutputStream(properties.getProperty(PRINT_FILE));
        return out;
    }

    /**
     * Closes the output; the next byte starts it anew.
     */
    public void close() throws IOException {
        if (out != null) {
            out.close();
            out = null;
        }
    }
}
