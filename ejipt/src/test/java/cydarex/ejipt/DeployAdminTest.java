/*
 * Runs DeployAdmin end to end on the EJB folder of a home that this test never starts. It adds a
 * bean jar, edits bean and global settings, saves them to deploy/deploy.properties and reloads
 * them with a new DeployAdmin. It then deploys, and removes the jar to check that deploying with
 * no jars fails. Last, a jar whose bean has no home name checks that its settings survive a save
 * and reload.
 */
package cydarex.ejipt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cydarex.ejipt.tools.DeployAdmin;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.jar.JarFile;

import org.junit.jupiter.api.Test;

/** DeployAdmin on an EJB folder: jars, beans, properties, save and deploy. */
class DeployAdminTest {
    @Test
    void editsSavesAndDeploysAnEjbFolder() throws Exception {
        // try-with-resources closes the home even when an assertion fails.
        try (EjiptHome home = new EjiptHome("jms.multicast.groupAddress=127.0.0.1")) {
            // deploy(javacmd, home) starts Deploy with ejipt.home=home and no ejipt.ejbDirectory, so
            // it deploys <home>/deploy: this EJB folder is made a home with a copy of lib/.
            File lib = new File(home.ejbDir, "lib");
            lib.mkdir();
            for (File f : new File(EjiptHome.HOME, "lib").listFiles()) {
                Files.copy(f.toPath(), new File(lib, f.getName()).toPath());
            }
            String dir = home.ejbDir.getPath();
            File deploy = new File(home.ejbDir, "deploy");

            DeployAdmin admin = new DeployAdmin(dir);
            // addJar returns true and copies the jar into the deploy folder.
            assertTrue(admin.addJar(new File(EjiptHome.HOME, "beans/taglib.jar").getPath()));
            assertTrue(new File(deploy, "taglib.jar").isFile());
            assertArrayEquals(new String[] {"taglib.jar"}, admin.getJars());
            // Beans are listed by home name, and sorting makes the check independent of the order
            // getBeans returns them in.
            assertEquals("[default.MessageQueueHome, taglib.TxnHome]",
                Arrays.stream(admin.getBeans("taglib.jar")).map(b -> b.name).sorted().toList().toString());
            bean(admin, "taglib.TxnHome").setValue("ejb.sessionTimeout", "600");
            admin.setValue("ejipt.users", "ann:pw");
            admin.save();
            Properties saved = new Properties();
            try (Reader in = new FileReader(new File(deploy, "deploy.properties"))) {
                saved.load(in);
            }
            assertEquals("ann:pw", saved.getProperty("ejipt.users"));
            // A setting left unedited, here the group address the home was made with, is saved as
            // well.
            assertEquals("127.0.0.1", saved.getProperty("jms.multicast.groupAddress"));

            admin = new DeployAdmin(dir);
            assertEquals("ann:pw", admin.getValue("ejipt.users"));
            assertEquals("600", bean(admin, "taglib.TxnHome").getValue("ejb.sessionTimeout"));

            admin.deploy(null, dir);
            // Deploying writes ejipt_objects.jar, which must hold the home object class for
            // TxnHome.
            try (JarFile objects = new JarFile(new File(deploy, "ejipt_objects.jar"))) {
                assertNotNull(objects.getEntry("cydarex/taglib/ejb/TxnHomeObject.class"));
            }
            // The colon appears as \: because runtime.properties is written in Properties file
            // syntax, which escapes it.
            assertTrue(Files.readString(new File(deploy, "runtime.properties").toPath())
                .contains("ejipt.users=ann\\:pw"));

            assertTrue(admin.removeJar("taglib.jar"));
            assertEquals(0, admin.getJars().length);
            // empty is an effectively final copy so the lambda can capture it, since admin is
            // reassigned above.
            DeployAdmin empty = admin;
            Exception e = assertThrows(Exception.class, () -> empty.deploy(null, dir));
            assertTrue(e.getMessage().contains("No bean jars"), e.getMessage());

            // a bean with no home name keeps its settings under its home interface's name
            home.beanJar("nameless.jar", "ejb.homeInterfaceClassName=a.NamelessHome\n");
            admin.getBeans("nameless.jar")[0].setValue("ejb.sessionTimeout", "61");
            admin.save();
            // A new DeployAdmin reads the saved value back, so this checks the file and not the
            // in-memory bean.
            assertEquals("61", new DeployAdmin(dir).getBeans("nameless.jar")[0].getValue("ejb.sessionTimeout"));
        }
    }

    /**
     * get throws NoSuchElementException if taglib.jar holds no bean of that name.
     */
    private static DeployAdmin.Bean bean(DeployAdmin admin, String name) throws Exception {
        return Arrays.stream(admin.getBeans("taglib.jar")).filter(b -> b.name.equals(name)).findFirst().get();
    }
}
