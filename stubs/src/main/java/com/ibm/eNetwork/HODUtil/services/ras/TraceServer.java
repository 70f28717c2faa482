/*
 * Stand-in for the configuration server's trace store: the server that the
 * trace facility (Logger) saves trace and log text to and loads the saved
 * text back from. It is not part of this code base.
 *
 * Plain HTTP on the loopback interface:
 *   POST /trace   stores the request body (UTF-8 text) as the text it holds
 *   GET  /trace   returns the text it holds (empty before the first save)
 * It accepts any user and password and holds the text of the last save.
 *
 * Start it with the port to listen on (0 picks a free one):
 *   java -cp target/classes com.ibm.eNetwork.HODUtil.services.ras.TraceServer 8999
 * and point the program at it with the parameters ConfigServer=127.0.0.1 and
 * ConfigServerPort=8999.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class TraceServer implements HttpHandler
{
    public static final String PATH = "/trace";

    private HttpServer server;
    private String text = "";

    /**
     * Starts listening on 127.0.0.1 at the given port (0: a free port).
     */
    public TraceServer(int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this);
        server.start();
    }

    public int getPort()
    {
        return server.getAddress().getPort();
    }

    public synchronized String getText()
    {
        return text;
    }

    public void stop()
    {
        server.stop(0);
    }

    public void handle(HttpExchange ex) throws IOException
    {
        byte[] reply;
        int status = 200;
        String method = ex.getRequestMethod();

        if (method.equals("POST"))
        {
            String body = new String(readAll(ex.getRequestBody()), "UTF-8");
            synchronized (this)
            {
                text = body;
            }
            reply = new byte[0];
        }
        else if (method.equals("GET"))
        {
            reply = getText().getBytes("UTF-8");
        }
        else
        {
            status = 405;
            reply = new byte[0];
        }

        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        OutputStream out = ex.getResponseBody();
        out.write(reply);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0)
            bo.write(buf, 0, n);
        in.close();
        return bo.toByteArray();
    }

    public static void main(String[] args) throws IOException
    {
        if (args.length != 1)
        {
            System.err.println("usage: TraceServer <port>");
            System.exit(2);
        }
        TraceServer ts = new TraceServer(Integer.parseInt(args[0]));
        System.out.println("Trace server listening on 127.0.0.1:" + ts.getPort() + PATH);
    }
}
