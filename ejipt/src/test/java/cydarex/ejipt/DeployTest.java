/*
 * Checks the Deploy tool end to end by running bin/ejipt in a separate process on a temporary EJB
 * folder built by EjiptHome. A probe bean jar is written into deploy/ and Deploy is run. The test
 * then opens the two jars Deploy produced and reads runtime.properties. It also loads generated
 * classes through a class loader over both jars to check what they extend or implement. Later runs
 * cover -redeploy, an unknown option, a folder with no bean jars, and a jar whose home interface
 * the generator refuses, judged each time by exit status and captured output.
 */
package cydarex.ejipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cydarex.ejipt.ejbeans.RoleHome;
import cydarex.ejipt.probe.Probe;
import cydarex.ejipt.probe.ProbeBean;
import cydarex.ejipt.probe.ProbeHome;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarFile;

import org.junit.jupiter.api.Test;

/** The Deploy tool, run as bin/ejipt Deploy on a bean jar. */
class DeployTest {
    /**
     * Bean descriptor in properties syntax, reused by ServerTest. The refusal case below replaces
     * "probe.ProbeHome" in it, which changes only homeInterfaceClassName, since "test.ProbeHome"
     * does not contain that text.
     */
    static final String PROBE = "ejb.beanHomeName=test.ProbeHome\n"
        + "ejb.enterpriseBeanClassName=cydarex.ejipt.probe.ProbeBean\n"
        + "ejb.homeInterfaceClassName=cydarex.ejipt.probe.ProbeHome\n"
        + "ejb.remoteInterfaceClassName=cydarex.ejipt.probe.Probe\n"
        + "ejb.stateManagementType=stateless_session\n";

    @Test
    void deploysRedeploysAndRefusesBadCalls() throws Exception {
        try (EjiptHome home = new EjiptHome("ejipt.isCompatible=true")) {
            // The jar's classes are copied byte for byte from the test class path; Probe.Refusal
            // goes in beside the bean's own classes.
            home.beanJar("probe.jar", PROBE, Probe.class, Probe.Refusal.class, ProbeHome.class, ProbeBean.class);
            EjiptHome.Run run = home.run("Deploy");
            assertEquals(0, run.status, run.err);
            File deploy = new File(home.ejbDir, "deploy");
            // Server-side classes (home object, object and their skeletons) are expected in
            // ejipt_objects.jar and client stubs in ejipt_exports.jar.
            try (JarFile objects = new JarFile(new File(deploy, "ejipt_objects.jar"));
                 JarFile exports = new JarFile(new File(deploy, "ejipt_exports.jar"))) {
                for (String name : new String[] {"ProbeHomeObject.class", "ProbeObject.class",
                    "ProbeHomeObject_Skel.class", "ProbeObject_Skel.class"}) {
                    assertNotNull(objects.getEntry("cydarex/ejipt/probe/" + name), name);
                }
                // Deploy also puts the built-in ejbeans classes into these jars, not only the
                // probe's generated ones.
                assertNotNull(objects.getEntry("cydarex/ejipt/ejbeans/UserHomeObject.class"));
                assertNotNull(exports.getEntry("cydarex/ejipt/probe/ProbeObject_Stub.class"));
                assertNotNull(exports.getEntry("cydarex/ejipt/ejbeans/UserObject_Stub.class"));
            }
            // runtime.properties must name the deployed bean jar under ejipt.ejbJars.
            assertTrue(new String(java.nio.file.Files.readAllBytes(new File(deploy, "runtime.properties").toPath()))
                .contains("ejipt.ejbJars=probe.jar"));
            // The test loader is the parent, so _SessionHomeObject and ProbeHome resolve to the
            // same Class objects the assertions compare; a separate copy would fail both the
            // equality and the assignability check.
            try (URLClassLoader loader = new URLClassLoader(new URL[] {
                new File(deploy, "ejipt_objects.jar").toURI().toURL(),
                new File(deploy, "ejipt_exports.jar").toURI().toURL()}, getClass().getClassLoader())) {
                assertEquals(_SessionHomeObject.class,
                    loader.loadClass("cydarex.ejipt.probe.ProbeHomeObject").getSuperclass());
                assertTrue(ProbeHome.class.isAssignableFrom(loader.loadClass("cydarex.ejipt.probe.ProbeHomeObject_Stub")));
            }

            // On -redeploy the tool must still end with status 0, and its output must not name the
            // probe's generated home object.
            run = home.run("Deploy", "-redeploy");
            assertEquals(0, run.status, run.err);
            assertFalse(run.out.contains("ProbeHomeObject"), run.out);

            // An unknown option ends with status 1 and the usage text on stderr.
            run = home.run("Deploy", "-x");
            assertEquals(1, run.status);
            assertTrue(run.err.contains("Usage"), run.err);
        }
        // This folder's deploy.properties is empty and deploy/ holds no jar yet.
        try (EjiptHome empty = new EjiptHome()) {
            EjiptHome.Run run = empty.run("Deploy");
            assertEquals(1, run.status);
            assertTrue(run.err.contains("No bean jars"), run.err);

            // a home that its generator refuses stops the deploy with that error alone
            empty.beanJar("bad.jar", PROBE.replace("probe.ProbeHome", "ejbeans.RoleHome"),
                RoleHome.class, Probe.class, Probe.Refusal.class);
            // The generator's message must be the whole of stderr; strip removes the trailing line
            // break before the exact comparison.
            run = empty.run("Deploy");
            assertEquals(1, run.status);
            assertEquals("The create methods of a stateless session bean home interface cannot have arguments.",
                run.err.strip());
        }
    }
}
