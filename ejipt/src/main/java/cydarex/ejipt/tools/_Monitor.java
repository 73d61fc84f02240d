/*
 * Copies a child process's standard error into memory on a daemon thread that the constructor
 * starts, so the child cannot stall on a full error pipe. Call _close, which waits for the thread,
 * before _getMessage, or the text may be cut short.
 */
package cydarex.ejipt.tools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class _Monitor
extends Thread
{
    _Monitor(final Process process)
    {
        _process = process;
        
        setDaemon(true);
        start();
    }
    
    void _close()
    {
        try
        {
            join();
        }
        catch (InterruptedException ex)
        {
        }
    }
    
    String _getMessage()
    {
        return _message.toString();
    }
    
    public void run()
    {
        final PrintWriter out = new PrintWriter(_message);
        
        try (final BufferedReader reader = new BufferedReader(new InputStreamReader(_process.getErrorStream())))
        {
            String line;
            
            while ((line = reader.readLine()) != null)
            {
                out.println(line);
            }
        }
        catch (Exception ex)
        {
        }
        
        out.close();
    }
    
    private final StringWriter _message = new StringWriter();
    private final Process _process;
}
