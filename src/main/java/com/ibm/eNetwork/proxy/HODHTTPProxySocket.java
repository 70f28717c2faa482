/*
 * Opens a TCP connection to an HTTP proxy and turns it into a tunnel to a final host and port by
 * sending a CONNECT request while the object is being constructed. The constructor reads the
 * credentials from the proxy configuration and decrypts the password. It then takes the socket
 * streams and writes the request, adding a Basic Proxy-Authorization header when authentication is
 * configured. The response headers are read byte by byte. A 200 status logs success and leaves the
 * socket ready for the caller's own traffic. Any other status, an empty reply or an I/O error
 * closes the socket and throws ECLErr with ECL0311, ECL0312 or ECL0313.
 */
package com.ibm.eNetwork.proxy;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.common.PasswordCipher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.StringTokenizer;

import java.util.Base64;

/**
 * Socket that reaches its final destination through an HTTP proxy using CONNECT.
 *
 */

public class HODHTTPProxySocket extends Socket implements HODSocketIntf {

    private String proxyVersion;
    private String socksIPVersion;
    private String socksAuthMethod;
    private boolean authenticationSupported = false;
  
    private Socket httpProxy;
    private InputStream httpInputStream;
    private OutputStream httpOutputStream;    
 
    private String finalDestinationHost;
    private int finalDestinationPort; 
    private String configuredHTTPProxyHost;
    private String configuredHTTPProxyPort;

    private Properties configProps;
    private HODSocksAuthProtocolIntf authorizationObject;
    
	private static final String CONNECT = "CONNECT";
        
    // CRLF
    private String lineSperator;

    // response codes
    private int SUCCESSFULCONNECTIONCODE = 200;
    private int PROXYAUTHENTICATIONREQUIRED = 407;
    
    // HTTP version 
    private String HTTPVersion = "1.1";
    private String userid;
    private String userpw;
    private boolean authenticate = false;
     

    /**
     * The proxy connection itself is made by super(), so when the constructor returns the tunnel
     * is either open or an ECLErr has been thrown; a non-numeric port string makes
     * Integer.parseInt throw before anything is sent.
     */
    public HODHTTPProxySocket(HODProxyIntf configuredProxy,
	String finalDestinationHost, int finalDestinationPort,
	String configuredHTTPProxyHost,
	String configuredHTTPProxyPort)
	throws ECLErr, UnknownHostException, IOException {

	super(configuredHTTPProxyHost, Integer.parseInt(configuredHTTPProxyPort));
	this.configuredHTTPProxyHost = configuredHTTPProxyHost;
	this.configuredHTTPProxyPort = configuredHTTPProxyPort;
	this.userid = configuredProxy.getProxyUserID();
	this.userpw = configuredProxy.getProxyUserPassword();
	this.userpw = PasswordCipher.decrypt(this.userpw);
	// Any method other than SESSION_PROXY_AUTHEN_NONE turns authentication on, which decides
	// whether the Proxy-Authorization header is sent and which error code a 407 reply produces.
	this.authenticate = (!configuredProxy.getProxyAuthenMethod().equals("SESSION_PROXY_AUTHEN_NONE"));
	
	// If the streams can't be obtained, the socket is closed, a failing close is ignored, and
	// ECL0311 is thrown with the proxy host and port.
	try {
	    this.httpInputStream = getInputStream();
	    this.httpOutputStream = getOutputStream();
	}
	catch(IOException e) {
	    try {
		this.close();
	    }
	    catch(IOException f)  {
	    }	
	    throw new ECLErr(this.getClass().getName() +
			     ":HODHTTPProxySocket():1",
			     "ECL0311",
			     configuredHTTPProxyHost,
			     configuredHTTPProxyPort);	    
	}
	// The destination must be stored before connectToFinalDestination runs, because the CONNECT
	// line is built from these fields.
	this.finalDestinationHost = finalDestinationHost; 
	this.finalDestinationPort = finalDestinationPort; 
	if (setupHTTPProxySocket(configuredHTTPProxyHost,
				 configuredHTTPProxyPort)) {
	    connectToFinalDestination(this.httpInputStream,
				      this.httpOutputStream);
	}
    }
    
    /**
     * Returns true unconditionally, so the CONNECT exchange always follows.
     */
    private boolean setupHTTPProxySocket(String configuredHTTPProxyHost,
				 String configuredHTTPProxyPort)
	throws ECLErr {

	return true;
    }
        
    /**
     * Returns normally only when the status code is 200; every other outcome closes the socket and
     * throws.
     */
    private void connectToFinalDestination(InputStream inStream, OutputStream outputStream) throws ECLErr {

	String lineSperator = "\r\n";

	// For destination host h and port 23 this gives "CONNECT h:23 HTTP/1.1\r\n".
	String requestBuffer = HODHTTPProxySocket.CONNECT + " " + finalDestinationHost + ":" + Integer.toString(finalDestinationPort) + " HTTP/" + HTTPVersion + lineSperator;

	requestBuffer = requestBuffer + "Host" + ": " + configuredHTTPProxyHost.trim() + ":" + configuredHTTPProxyPort.trim() + lineSperator;

	// request as logged, without the credentials
	String loggedRequest = requestBuffer;

	//Add authentication if necessary
	if(authenticate) {
	    // The joined "user:password" bytes in the platform default charset are base64-encoded; for
	    // example, "u:p" becomes "dTpw".
	    String authorization = "Proxy-Authorization:Basic " + Base64.getEncoder().encodeToString((userid + ":" + userpw).getBytes());
	    requestBuffer = requestBuffer + authorization + lineSperator;
	}

	// end with a new line
	requestBuffer = requestBuffer + lineSperator;
	// Both copies end with the blank line that closes the header block, so the logged request
	// matches the one sent except for the credentials header.
	loggedRequest = loggedRequest + lineSperator;

	System.out.println("HODHTTProxySocket Sending \n" + loggedRequest + "\n to proxy server");

	int responseByte=0; 
	byte[] responseBuffer = new byte[2048];
	StringBuffer returnedMessage = new StringBuffer();

	String rmsg;
	try {
	    byte [] toSend;
	    try {
		// Tries the charset names "ASCII7", then "ASCII", then the platform default, and uses the
		// first one the runtime supports.
		toSend = requestBuffer.getBytes("ASCII7");
	    }
	    catch (UnsupportedEncodingException uee) {
		try {
		    toSend = requestBuffer.getBytes("ASCII");
		}
		catch (UnsupportedEncodingException uee2) {
		    toSend = requestBuffer.getBytes();
		}
	    }
	    System.out.println("HODHTTProxySocket " + "About to send message bytes");
	    outputStream.write(toSend);
	    // Headers are read up to the first empty line, a byte at a time, so that no byte after it
	    // (they belong to the tunnelled stream) is taken from the socket.
	    rmsg = "";
	    // Each line is kept without its CR, and an empty line ends the loop; if the stream ends
	    // first, the lines read so far are used. "HTTP/1.1 200 OK\r\n\r\n" yields "HTTP/1.1 200
	    // OK\n".
	    while((responseByte = inStream.read()) != -1) {
		if(responseByte == '\n') {
		    if(rmsg.length() == 0)
			break;
		    returnedMessage.append(rmsg + "\n");
		    rmsg = "";
		}
		else if(responseByte != '\r')
		    rmsg = rmsg + (char)responseByte;
	    }
	}
	catch (IOException e) {
	     // Any failure while writing or reading closes the socket and is reported as ECL0311.
	     e.printStackTrace();
	        try {
		   this.close();
		}
		catch(IOException f)  {
		}

	    throw new ECLErr(this.getClass().getName() +
			     ":connectToFinalDestination:2",
			     "ECL0311",
			     configuredHTTPProxyHost,
			     configuredHTTPProxyPort);	    
	    
	}

	// The tokenizer drops empty lines, so the count is the number of status and header lines
	// received.
	StringTokenizer returnedMessageTokens = new StringTokenizer(new String(returnedMessage),"\n");
	int nr_tokens = returnedMessageTokens.countTokens();

	// Prints the status line and headers the proxy returned.
	System.out.println("HODHTTProxySocket" + "Returned Message = \n" + returnedMessage);
	System.out.println("HODHTTProxySocket" + "End Of Returned Message");

	// A status line is required; headers may follow it or not, so a 200 status line alone is a
	// success.
	if(nr_tokens > 0) {
	    String firstMessage = returnedMessageTokens.nextToken();
	    StringTokenizer responseLine = new StringTokenizer(firstMessage," ");
	    // The status line is split on spaces into version, code and reason; "HTTP/1.1 407 Proxy
	    // Authentication Required" gives code "407" and the message "Proxy Authentication Required
	    // ".
	    String versionNumber = responseLine.nextToken();

	    String responseCode = responseLine.nextToken();
	    String responseMessage = "";
	    int responseCodeInt=0;
	    try {
		responseCodeInt = Integer.parseInt(responseCode);
	    }
	    catch (NumberFormatException nfe) {
		// A non-numeric code ends here, because killHTTPProxyConnection closes the socket and
		// throws ECL0313.
		killHTTPProxyConnection();
	    }
	    // test to see if we have a successful response code
	    if ( responseCodeInt != SUCCESSFULCONNECTIONCODE ) {
		while (responseLine.hasMoreTokens()) {
		    responseMessage = responseMessage + responseLine.nextToken() + " ";
		}
		// A 407 is logged, closes the socket and throws ECL0311 when no credentials were sent and
		// ECL0312 when the sent ones were rejected.
		if( responseCodeInt == PROXYAUTHENTICATIONREQUIRED ) {
		    HODProxySocketFactory.writeLogEntry("Connect via HTTP Proxy unnsuccessful:" );
		    HODProxySocketFactory.writeLogEntry("     status code: " + responseCode);
		    HODProxySocketFactory.writeLogEntry("     status message: " + responseMessage);
		    try {
			this.close();
		    }
		    catch(IOException e) {
		    }
		    if(!authenticate)
		    {
			 throw new ECLErr(this.getClass().getName() + ":connectToFinalDestination():3",
			     "ECL0311", configuredHTTPProxyHost, configuredHTTPProxyPort);
		    }
		     throw new ECLErr(this.getClass().getName() + ":connectToFinalDestination():1",
				      "ECL0312", configuredHTTPProxyHost, configuredHTTPProxyPort);	    
		 }
		 else
		 {
		     HODProxySocketFactory.writeLogEntry("Connect via HTTP Proxy unnsuccessful:");
		     HODProxySocketFactory.writeLogEntry("     status code: " + responseCode);
		     HODProxySocketFactory.writeLogEntry("     status message: " + responseMessage);
		     // This call throws, so the success entry below is reached only for status 200.
		     killHTTPProxyConnection();
		 }
	    }
	    HODProxySocketFactory.writeLogEntry("Connection to final destination host via HTTP Proxy was successful");
	}
	else {
	    // Reached when the stream ended before any status line arrived.
	    HODProxySocketFactory.writeLogEntry("Connection to final destination host via HTTP Proxy unsuccessful");
	    killHTTPProxyConnection();
	}
    }

    public String getProxyVersion() {
	return proxyVersion;
    }
    /**
     * Closes the socket and then always throws ECL0313; it never returns normally, and its callers
     * depend on that to stop processing.
     */
    private void killHTTPProxyConnection() throws ECLErr {
	try {
	    System.out.println("HODHTTProxy#killHTTPProxyConnection()");
	    this.close();
	    System.out.println("HODHTTProxy#killHTTPProxyConnection() - after call to close()");
	}
	catch(IOException e) {
	}	
	throw new ECLErr(this.getClass().getName() + ":connectToFinalDestination:1",
			     "ECL0313", configuredHTTPProxyHost);
    }
}
