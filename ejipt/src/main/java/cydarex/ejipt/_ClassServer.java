package cydarex.ejipt;

import cydarex.ejipt._ejb._MetaData;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.rmi.Remote;
import java.rmi.activation.ActivationID;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base class of the server process: it serves the deployed classes over HTTP, and ends the server
 * once the file that references it is gone or replaced.
 */
public abstract class _ClassServer
    implements _Constants
{
    /**
    * The EJIPT server.
    */
    protected Object _server;

    /**
    * The HTTP class server.
    */
    protected Thread _thread;

    /**
    * The thread that ends the server when its reference file is gone.
    */
    protected Thread _monitor;

    /**
    * The time of the reference file.
    */
    protected long _time;

    private final File _serverId = new File(_Runtime._getEjbDir(), "runtime" + File.separator + "server.id");

    private ServerSocket _socket;

    private ExecutorService _handlers;

    private volatile boolean _running;

    protected _ClassServer(Object server)
    {
        _server = server;
        _thread = new Thread("ejipt class server") {
            public void run()
            {
                while (_running) {
                    try {
                        final Socket socket = _socket.accept();

                        _handlers.execute(new Runnable() {
                            public void run()
                            {
                                _serve(socket);
                            }
                        });
                    }
                    catch (Exception e) {
                        // the socket was closed by _stop
                    }
                }
            }
        };
        _monitor = new Thread("ejipt monitor") {
            public void run()
            {
                while (_running) {
                    if (!_serverId.exists() || _serverId.lastModified() != _time) {
                        _stop();
                    }
                    else {
                        try {
                            Thread.sleep(500);
                        }
                        catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }
        };
    }

    /**
    * Gets the EJIPT server from <code>runtime/ejipt.id</code> when there is none yet.
    */
    private void _connect()
        throws Exception
    {
        if (_server == null) {
            _server = ((ActivationID) Ejipt._read(new File(_Runtime._getEjbDir(), "runtime" + File.separator +
                "ejipt.id"))).activate(false);
        }
    }

    /**
    * Exports this object and writes its stub to <code>runtime/server.id</code>, once it has the
    * EJIPT server that clients reach through it.
    */
    protected void _export(int port)
        throws Exception
    {
        _connect();
        Ejipt._write(_serverId, UnicastRemoteObject.exportObject((Remote) this, port));
        _time = _serverId.lastModified();
    }

    /**
    * Starts the class server and the monitor.
    */
    public void _start()
    {
        try {
            _connect();

            Properties properties = _Runtime._getProperties();

            _socket = new ServerSocket(Integer.parseInt(properties.getProperty("ejipt.classServer.port")), 50,
                InetAddress.getByName(properties.getProperty("ejipt.classServer.host")));
            _handlers = Executors.newFixedThreadPool(Integer.parseInt(properties.getProperty(
                "ejipt.classServer.threadCount")));
            _running = true;
        }
        catch (Exception e) {
            throw _Runtime._createException(e);
        }

        _thread.start();
        _monitor.start();
    }

    /**
    * Answers one request: <code>GET /a/b/C.class</code> with that class of the deployed jars.
    */
    private void _serve(Socket socket)
    {
        try {
            try {
                String[] request = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine().
                    split(" ");
                URL url = "GET".equals(request[0]) && request[1].endsWith(".class") ?
                    ((URLClassLoader) _MetaData._stubLoader).findResource(request[1].substring(1)) : null;
                OutputStream out = socket.getOutputStream();

                if (url == null) {
                    out.write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes("US-ASCII"));
                }
                else {
                    InputStream in = url.openStream();

                    try {
                        byte[] bytes = in.readAllBytes();

                        out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/java\r\nContent-Length: " +
                            bytes.length + "\r\n\r\n").getBytes("US-ASCII"));
                        out.write(bytes);
                    }
                    finally {
                        in.close();
                    }
                }

                out.flush();
            }
            finally {
                socket.close();
            }
        }
        catch (Exception e) {
            // the client went away
        }
    }

    /**
    * Ends the class server and the monitor, and unexports this object.
    */
    public void _stop()
    {
        _running = false;

        try {
            _socket.close();
            UnicastRemoteObject.unexportObject((Remote) this, true);
        }
        catch (Exception e) {
            // already closed
        }

        _handlers.shutdown();
    }
}
