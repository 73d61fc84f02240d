/*
 * Reports the license status of the installation, or writes a license request form when asked. The
 * constructor accepts at most one argument, "-request" or "-requestByName", and `_generate` then
 * picks exactly one outcome. An evaluation build only logs that no license is needed; a request
 * flag produces the request form; otherwise the value of `_Runtime._maxCallers` decides between
 * the licensed and unlicensed messages. `main` runs these two steps in order and exits with status
 * 0, or 1 on an exception.
 */
package cydarex.ejipt.tools;

import cydarex.ejipt._Constants;
import cydarex.ejipt._Runtime;
import cydarex.ejipt._util.RB;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;

final public class License implements _Constants {

    /**
     * Holds the single accepted flag, or null when no argument was given, which skips the request
     * branch in `_generate`.
     */
    private String _request;


    /**
     * Parse the command line arguments.
     */
    private License(String[] args) {
	if (args.length > 0) {
	    // A second argument or any other flag stops with the usage message.
	    if (args.length > 1 || 
		(!"-request".equals(args[0]) && !"-requestByName".equals(args[0])))
		_Runtime._logErrorAndQuit(
		    RB.getString(this, "License.usage"));
	    _request = args[0];
	}
    }


    /**
     * Report the license status or produce a license request.
     */
    private void _generate() {
	// Title and version come from the _Runtime package
	Class c = _Runtime.class;
	Package p = c.getPackage();
	
	//see if this is an evaluation copy
	if ("Ejipt Evaluation".equals(p.getImplementationTitle())) {
	    _Runtime._logMessage(RB.getString(this, 
					      "License.notRequired",
					      p.getImplementationTitle(),
					      p.getImplementationVersion()));
	}

	else if (_request != null) {
	    String lineSep = 
		System.getProperty("line.separator", "\n");
	    try {
		InetAddress addr = InetAddress.getLocalHost();
		String host;
		// "-request" puts the numeric host address in the form; "-requestByName" puts the host
		// name.
		if ("-request".equals(_request))
		    host = addr.getHostAddress();
		else
		    host = addr.getHostName();
		String promptMsg = 
		    RB.getString(this, "License.text", lineSep);
		String requestMsg = 
		    RB.getString(this, "License.form", 
				 lineSep, 
				 p.getImplementationTitle(),
				 p.getImplementationVersion(),
				 host);
		_Runtime._logMessage(promptMsg + requestMsg);
		// Only the form, without the prompt text, goes to a file named "request" in the home
		// directory, overwriting any earlier one.
		PrintWriter pw = 
		    new PrintWriter(
		        new BufferedWriter(
			    new FileWriter(
			        new File(_Runtime._getHomeDir(), 	
					 "request"))));
		try {
		    pw.println(requestMsg);
		}
		finally {
		    pw.close();
		}
	    }
	    catch (UnknownHostException e) {
		_Runtime._logError(
		    RB.getString(this, 
				 "_License.failedToDetermineHostAddress"));
	    }
	    catch (IOException e) {
		_Runtime._logError(
		    RB.getString(this, 
				 "_License.failedToWriteRequestFile"));
	    }
	}
	else if (_Runtime._maxCallers >= 0) {
	    // A `_maxCallers` of zero or more counts as licensed; a negative value falls through to
	    // the no-license message.
	    _Runtime._logMessage(RB.getString(this, 
					      "License.licensed",
					      p.getImplementationTitle(),
					      p.getImplementationVersion()));
	}
	else {
	    _Runtime._logMessage(RB.getString(this, 
					      "License.noLicense"));
	}
    }

    

    /**
     * Main entrance point, called from the command line.
     */
    public static void main(String[] args){
	try {
	    new License(args)._generate();
	    System.exit(0);
	} catch(Exception e) {
	    // Any exception from parsing or generation ends the process with status 1.
	    System.exit(1);
	}
    }
}
