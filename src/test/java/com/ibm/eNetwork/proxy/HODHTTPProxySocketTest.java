/*
 * Tests HODHTTPProxySocket against two loopback servers on free ports: a host that greets and then
 * echoes one line in capitals, and a one-connection HTTP proxy. The proxy records the CONNECT
 * request and sends a chosen reply; on 200 it tunnels to the target named in the request line.
 * tunnel starts both servers, opens the socket through the proxy and checks the greeting, the echo
 * and the request line. Refusals must throw ECLErr with a message ID that depends on status and
 * authentication method, close the connection and write the proxy's status text to the service
 * log.
 */
package com.ibm.eNetwork.proxy;

import static org.junit.Assert.*;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASAdmin;
import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASLog;
import java.io.*;
import java.net.*;
import java.util.Base64;
import org.junit.After;
import org.junit.Test;

public class HODHTTPProxySocketTest {
    private static final InetAddress LO = InetAddress.getLoopbackAddress();
    private ServerSocket proxy, host;
    private Thread proxyThread;
    /**
     * Written by the proxy thread and read by the test thread, hence volatile.
     */
    private volatile String request;
    private volatile boolean closed;

    /**
     * The user and password may be null; the password is given in its PasswordCipher form.
     */
    private static HODProxyIntf cfg(String user, String pw, String method) {
        return new HODProxyIntf() {
            public String getProxyUserID() { return user; }
            public String getProxyUserPassword() { return pw; }
            public String getProxyAuthenMethod() { return method; }
        };
    }

    /**
     * Daemon threads cannot keep the JVM alive when they block on a socket that never closes.
     */
    private static void start(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    /**
     * Pumps until end of stream; an IOException from a closed socket just ends the pump.
     */
    private static void copy(InputStream i, OutputStream o) {
        try {
            byte[] b = new byte[256];
            for (int n; (n = i.read(b)) > 0;) o.write(b, 0, n);
        } catch (IOException e) { }
    }

    /** Final host: greets first (as a 3270 host does), then echoes one line in capitals. */
    private int startHost() throws IOException {
        host = new ServerSocket(0, 1, LO);
        start(() -> {
            try (Socket s = host.accept()) {
                s.setSoTimeout(5000);
                // The host speaks first, so the greeting can arrive before the client sends
                // anything.
                s.getOutputStream().write("HELLO\n".getBytes());
                String l = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
                s.getOutputStream().write((l.toUpperCase() + "\n").getBytes());
            } catch (IOException e) { }
        });
        return host.getLocalPort();
    }

    /** One-connection proxy: keeps the request, answers with reply; on 200 it tunnels to the
     *  CONNECT target, sending the target's greeting in the same write as the reply. */
    private int startProxy(String reply) throws IOException {
        proxy = new ServerSocket(0, 1, LO);
        proxyThread = new Thread(() -> {
            try (Socket c = proxy.accept()) {
                c.setSoTimeout(5000);
                InputStream in = c.getInputStream();
                String head = "";
                // Reads one byte at a time up to the blank line, so no byte after the request head
                // is consumed.
                for (int b; !head.endsWith("\r\n\r\n") && (b = in.read()) >= 0;) head += (char) b;
                request = head;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(reply.getBytes("ASCII"));
                if (reply.contains(" 200 ")) {
                    String[] hp = head.split(" ")[1].split(":");
                    try (Socket h = new Socket(hp[0], Integer.parseInt(hp[1]))) {
                        byte[] b = new byte[64];
                        // The host greeting joins the proxy reply in one write, so the socket must
                        // keep any bytes that follow the reply header.
                        out.write(b, 0, h.getInputStream().read(b));
                        c.getOutputStream().write(out.toByteArray());
                        start(() -> { try { copy(h.getInputStream(), c.getOutputStream()); } catch (IOException e) { } });
                        copy(in, h.getOutputStream());
                    }
                } else {
                    c.getOutputStream().write(out.toByteArray());
                    // Reports whether the client closed its side (read gives -1) within the
                    // 5-second timeout.
                    closed = in.read() == -1;
                }
            } catch (Exception e) { }
        });
        proxyThread.setDaemon(true);
        proxyThread.start();
        return proxy.getLocalPort();
    }

    private HODHTTPProxySocket tunnel(HODProxyIntf cfg, String reply) throws Exception {
        int hostPort = startHost();
        // The host address and port come first, then the proxy address and its port as a string.
        HODHTTPProxySocket s = new HODHTTPProxySocket(cfg, "127.0.0.1", hostPort,
                "127.0.0.1", String.valueOf(startProxy(reply)));
        s.setSoTimeout(5000);
        BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream()));
        assertEquals("HELLO", r.readLine());
        s.getOutputStream().write("ping\n".getBytes());
        assertEquals("PING", r.readLine());
        // The request must start with the CONNECT line for the host port; the request text is the
        // failure message.
        assertTrue(request, request.startsWith("CONNECT 127.0.0.1:" + hostPort + " HTTP/1.1\r\n"));
        return s;
    }

    @After
    public void tearDown() throws IOException {
        // Closing the servers stops any accept that is still waiting.
        if (proxy != null) proxy.close();
        if (host != null) host.close();
    }

    @Test
    public void noAuthenticationTunnelsBothWays() throws Exception {
        // squid 5 style: the status line alone, no header
        tunnel(cfg(null, null, "SESSION_PROXY_AUTHEN_NONE"),
               "HTTP/1.1 200 Connection established\r\n\r\n").close();
        // With no authentication, the request carries no Proxy-Authorization header.
        assertFalse(request, request.contains("Proxy-Authorization"));
    }

    @Test
    public void basicAuthenticationSendsDecryptedPassword() throws Exception {
        tunnel(cfg("ann", PasswordCipher.encrypt("s3cret"), "SESSION_PROXY_AUTHEN_BASIC"),
               "HTTP/1.0 200 Connection established\r\nProxy-agent: test\r\n\r\n").close();
        String basic = Base64.getEncoder().encodeToString("ann:s3cret".getBytes());
        // The header value is Base64 of "ann:s3cret", with no space after the colon, so the socket
        // must decrypt the ciphered password first.
        assertTrue(request, request.contains("Proxy-Authorization:Basic " + basic + "\r\n"));
    }

    @Test
    public void refusalsThrowCloseAndLog() throws Exception {
        // Each case pairs a status code with an authentication method and the message ID expected:
        // 407 with NONE gives ECL0311, 407 with BASIC gives ECL0312, and 403 with NONE gives
        // ECL0313.
        String[][] cases = { { "407", "NONE", "ECL0311" }, { "407", "BASIC", "ECL0312" },
                             { "403", "NONE", "ECL0313" } };
        for (String[] c : cases) {
            closed = false;
            // The reason phrase carries the message ID, so the log check below can tell the cases
            // apart.
            int port = startProxy("HTTP/1.1 " + c[0] + " No " + c[2] + "\r\nVia: t\r\n\r\n");
            try {
                new HODHTTPProxySocket(cfg("ann", PasswordCipher.encrypt("pw"), "SESSION_PROXY_AUTHEN_" + c[1]),
                                       "127.0.0.1", 23, "127.0.0.1", String.valueOf(port));
                fail(c[2]);
            } catch (ECLErr e) {
                assertEquals(c[2], e.getMessageID());
                assertTrue(e.getMessage(), e.getMessage().startsWith(c[2] + ": 127.0.0.1"));
            }
            // Waits for the proxy thread to see the client close before checking closed.
            proxyThread.join(5000);
            assertTrue(c[2], closed);
            String log = ((NCoDRASLog) NCoDRASAdmin.createRASAdmin().getNCoDRASLog()).readServiceLog();
            assertTrue(log, log.contains("status message: No " + c[2]));
            // Closes this proxy before the next case replaces the field with a new one.
            proxy.close();
        }
    }
}
