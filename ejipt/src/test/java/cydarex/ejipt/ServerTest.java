/*
 * Runs one server through its whole lifecycle in a single test. It starts on a free class server
 * port, answers -memory and -gc, serves stub classes over HTTP, and picks up a new deploy on
 * -reload. It then stops, removing its reference files, and restarts. A second folder checks the
 * errors for -restart without an earlier -start, an unknown option and no option. EjiptHome.start
 * returns only once runtime/server.id and runtime/ejipt.id are non-empty, so the queries after it
 * reach a running server.
 */
package cydarex.ejipt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cydarex.ejipt.probe.Probe;
import cydarex.ejipt.probe.ProbeBean;
import cydarex.ejipt.probe.ProbeHome;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarFile;

import javax.naming.Context;
import javax.naming.NameNotFoundException;

import org.junit.jupiter.api.Test;

/** The class server and bin/ejipt Server with each option. */
class ServerTest {
    @Test
    void startAskStopAndRestart() throws Exception {
        int port;
        // A free TCP port for the class server, picked by the system. The socket is closed first,
        // so the port is only likely to be free.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        try (EjiptHome home = new EjiptHome("ejipt.classServer.port=" + port, "jms.multicast.groupAddress=127.0.0.1")) {
            Process server = home.start("-start");
            File runtime = new File(home.ejbDir, "runtime");

            EjiptHome.Run run = home.run("Server", "-memory");
            assertEquals(0, run.status, run.err);
            // (?s) lets . match line breaks, so the line may appear anywhere in multi-line output.
            assertTrue(run.out.matches("(?s).*Memory used: \\d+ kB of \\d+ kB.*"), run.out);
            run = home.run("Server", "-gc");
            assertEquals(0, run.status, run.err);
            assertTrue(run.out.matches("(?s).*after GC: \\d+ kB.*"), run.out);

            // the class server answers from the deployed jars
            HttpURLConnection get = (HttpURLConnection) new URL("http://localhost:" + port
                + "/cydarex/ejipt/ejbeans/UserObject_Stub.class").openConnection();
            // The bytes served must equal the stub inside the built home's
            // lib/default_exports.jar.
            try (JarFile exports = new JarFile(new File(EjiptHome.HOME, "lib/default_exports.jar"));
                 InputStream expected = exports.getInputStream(exports.getEntry("cydarex/ejipt/ejbeans/UserObject_Stub.class"));
                 InputStream actual = get.getInputStream()) {
                assertArrayEquals(expected.readAllBytes(), actual.readAllBytes());
            }
            get = (HttpURLConnection) new URL("http://localhost:" + port + "/cydarex/Nothing.class").openConnection();
            // A class found in no deployed jar gets HTTP 404.
            assertEquals(404, get.getResponseCode());

            // a new deploy is reachable after -reload
            assertThrows(NameNotFoundException.class, () -> home.context(null, null).lookup("test.ProbeHome"));
            home.beanJar("probe.jar", DeployTest.PROBE, Probe.class, Probe.Refusal.class, ProbeHome.class, ProbeBean.class);
            assertEquals(0, home.run("Deploy").status);
            // A deploy done while the server runs becomes visible to lookups only after -reload.
            assertEquals(0, home.run("Server", "-reload").status);
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // The deployed stubs must be reachable from the context class loader for the lookup;
            // the finally block puts the old loader back.
            try (URLClassLoader exports = new URLClassLoader(new URL[] {
                new File(home.ejbDir, "deploy/ejipt_exports.jar").toURI().toURL()}, loader)) {
                Thread.currentThread().setContextClassLoader(exports);
                Context context = home.context(null, null);
                ProbeHome probe = (ProbeHome) context.lookup("test.ProbeHome");
                assertEquals("Hello you", probe.create().greet("you"));
                // The descriptor's stateless_session type shows up in the home's EJB metadata.
                assertTrue(probe.getEJBMetaData().isStatelessSession());
            }
            finally {
                Thread.currentThread().setContextClassLoader(loader);
            }

            // -stop ends the -start process, and the reference files go
            assertEquals(0, home.stop());
            assertFalse(new File(runtime, "server.id").exists());
            assertFalse(new File(runtime, "ejipt.id").exists());
            // Once stopped, a query ends with status 1 and reports the server as not running.
            run = home.run("Server", "-memory");
            assertEquals(1, run.status);
            assertTrue(run.err.contains("not running"), run.err);

            // -restart works here because this folder has already seen a -start, unlike the fresh
            // folder below.
            home.start("-restart");
            assertEquals(0, home.run("Server", "-memory").status);
            assertEquals(0, home.stop());

            // a start that fails to load a bean (its class is missing) does not block the next one
            home.beanJar("probe.jar", DeployTest.PROBE, Probe.class, Probe.Refusal.class, ProbeHome.class);
            assertEquals(0, home.run("Deploy").status);
            assertEquals(1, home.run("Server", "-start").status);
            home.beanJar("probe.jar", DeployTest.PROBE, Probe.class, Probe.Refusal.class, ProbeHome.class, ProbeBean.class);
            assertEquals(0, home.run("Deploy").status);
            // The status of this -stop is not checked; the -start that follows must succeed.
            home.run("Server", "-stop");
            home.start("-start");
            assertEquals(0, home.stop());
        }
        try (EjiptHome fresh = new EjiptHome()) {
            EjiptHome.Run run = fresh.run("Server", "-restart");
            assertEquals(1, run.status);
            assertTrue(run.err.contains("Server -start first"), run.err);
            run = fresh.run("Server", "-bogus");
            assertEquals(1, run.status);
            assertTrue(run.err.contains("Usage"), run.err);
            // Server with no option also ends with status 1.
            assertEquals(1, fresh.run("Server").status);
        }
    }
}
