/*
 * Stand-in for the file transfer of the emulator core and for the 3270 host it talks to, which
 * are not in this code. A local folder stands for the host's disk: the parameter HostDiskDir
 * (an applet parameter or Java system property) names it, and host file "NAME TYPE A" is the
 * file NAME.TYPE there; text host files are in the platform encoding.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.StringTokenizer;

public class ECLXfer {

    /** Parameter naming the folder that stands for the host's disk. */
    public static final String HOST_DISK_DIR = "HostDiskDir";

    /** Message ID of a host file that does not exist; the insert is the host file name. */
    public static final String HOST_FILE_NOT_FOUND = "ECL0150";

    /**
     * Receives a host file into a local file. With the option "ASCII" the file is text: each
     * line is written in the platform encoding, ended by CR LF when "CRLF" is given too.
     * Without it the bytes are copied as they are.
     *
     * @param hostFile "NAME TYPE [MODE]"
     * @param localFile the local file to write
     * @param options for example "( ASCII CRLF"
     * @throws ECLErr if the host file does not exist
     */
    public void ReceiveFile(String hostFile, String localFile, String options) throws ECLErr, IOException {
        File file = hostDiskFile(hostFile);
        if (!file.isFile())
            throw new ECLErr("ECLXfer:ReceiveFile:1", HOST_FILE_NOT_FOUND, hostFile);

        String opts = " " + options.toUpperCase() + " ";
        if (opts.indexOf(" ASCII ") >= 0) {
            String lineEnd = opts.indexOf(" CRLF ") >= 0 ? "\r\n" : "\n";
            BufferedReader in = new BufferedReader(new FileReader(file));
            try {
                Writer out = new FileWriter(localFile);
                try {
                    String line;
                    while ((line = in.readLine()) != null)
                        out.write(line + lineEnd);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } else {
            Files.copy(file.toPath(), new File(localFile).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // "PROFILE EXEC A" is PROFILE.EXEC in the folder named by HostDiskDir.
    private File hostDiskFile(String hostFile) {
        String dir = ((BaseEnvironment)Environment.createEnvironment()).getParameter(HOST_DISK_DIR);
        StringTokenizer st = new StringTokenizer(hostFile);
        String name = st.hasMoreTokens() ? st.nextToken() : "";
        if (st.hasMoreTokens())
            name = name + "." + st.nextToken();
        return new File(dir, name);
    }
}
