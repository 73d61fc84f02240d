/*
 * Runs bin/ejipt License in a fresh EJB folder: with no argument, it reports that no license is
 * installed. With -request or -requestByName, it writes a request file and prints the same text. A
 * wrong option gives status 1 and the usage line. The request file lands in the shared built home,
 * not the temporary folder. It is therefore deleted before each form, so an old file cannot
 * satisfy the next checks, and again in finally.
 */
package cydarex.ejipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.jar.JarFile;

import org.junit.jupiter.api.Test;

/** bin/ejipt License with no argument, -request, -requestByName and wrong arguments. */
class LicenseTest {
    @Test
    void reportsNoLicenceWritesRequestsAndRefusesOtherArguments() throws Exception {
        File request = new File(EjiptHome.HOME, "request");
        String version;
        // The request must quote the version from the built ejipt.jar manifest.
        try (JarFile jar = new JarFile(new File(EjiptHome.HOME, "lib/ejipt.jar"))) {
            version = jar.getManifest().getMainAttributes().getValue("Implementation-Version");
        }
        InetAddress local = InetAddress.getLocalHost();
        try (EjiptHome home = new EjiptHome()) {
            EjiptHome.Run run = home.run("License");
            assertEquals(0, run.status, run.err);
            assertTrue(run.out.contains("No license is installed"), run.out);

            // Each pair holds the option and the host text expected in the request: the IP address
            // for -request, the host name for -requestByName.
            for (String[] form : new String[][] {{"-request", local.getHostAddress()},
                                                 {"-requestByName", local.getHostName()}}) {
                request.delete();
                run = home.run("License", form[0]);
                assertEquals(0, run.status, run.err);
                String written = Files.readString(request.toPath()).trim();
                // The file's trimmed content must also appear in the tool's standard output.
                assertTrue(run.out.contains(written), run.out);
                for (String part : new String[] {"Ejipt", "Version: " + version, "Host: " + form[1]}) {
                    assertTrue(written.contains(part), written);
                }
            }

            run = home.run("License", "-bogus");
            assertEquals(1, run.status);
            assertTrue(run.err.contains("Usage: License"), run.err);
        }
        finally {
            request.delete();
        }
    }
}
