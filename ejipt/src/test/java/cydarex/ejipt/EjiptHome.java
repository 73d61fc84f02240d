package cydarex.ejipt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Test helper: an EJB folder of its own, on which the built home's tools (bin/ejipt) run, and the
 * server started on it.
 */
final class EjiptHome implements AutoCloseable {
    /** The ejipt home that the build assembles. */
    static final File HOME = new File("target/ejipt").getAbsoluteFile();

    final File ejbDir;
    private Process server;
    private String classpath = "";

    /** A new EJB folder whose deploy/deploy.properties holds the given lines. */
    EjiptHome(String... deployProperties) throws IOException {
        ejbDir = Files.createTempDirectory("ejb").toFile();
        File deploy = new File(ejbDir, "deploy");
        deploy.mkdirs();
        Files.write(new File(deploy, "deploy.properties").toPath(),
            String.join("\n", deployProperties).getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The CLASSPATH that the tools get (a JDBC driver). */
    EjiptHome classpath(String classpath) {
        this.classpath = classpath;
        return this;
    }

    /** The exit status and output of one tool run. */
    static final class Run {
        final int status;
        final String out;
        final String err;

        Run(int status, String out, String err) {
            this.status = status;
            this.out = out;
            this.err = err;
        }
    }

    private ProcessBuilder tool(String... args) {
        List<String> command = new ArrayList<>();
        command.add(new File(HOME, "bin/ejipt").getPath());
        command.addAll(List.of(args));
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.environment().put("EJIPT_EJB_DIR", ejbDir.getPath());
        builder.environment().put("CLASSPATH", classpath);
        return builder;
    }

    /** Runs a tool to its end. */
    Run run(String... args) throws Exception {
        File out = File.createTempFile("out", ".txt", ejbDir);
        File err = File.createTempFile("err", ".txt", ejbDir);
        Process process = tool(args).redirectOutput(out).redirectError(err).start();
        if (!process.waitFor(120, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            throw new AssertionError("tool did not end: " + List.of(args));
        }
        return new Run(process.exitValue(), Files.readString(out.toPath()), Files.readString(err.toPath()));
    }

    /** Starts the server with Server -start (or -restart) and waits until it answers. */
    Process start(String option) throws Exception {
        server = tool("Server", option).redirectErrorStream(true)
            .redirectOutput(File.createTempFile("server", ".txt", ejbDir)).start();
        File id = new File(ejbDir, "runtime/server.id");
        for (int i = 0; i < 300 && server.isAlive(); i++) {
            if (id.length() > 0 && new File(ejbDir, "runtime/ejipt.id").length() > 0) {
                return server;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("server did not start");
    }

    /** Stops the server with Server -stop and waits for its end; returns its exit status. */
    int stop() throws Exception {
        run("Server", "-stop");
        if (!server.waitFor(30, TimeUnit.SECONDS)) {
            throw new AssertionError("server did not stop");
        }
        return server.exitValue();
    }

    /** A client naming context, logged in when a user is given. */
    Context context(String user, String password) throws Exception {
        Hashtable<String, String> env = new Hashtable<>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "cydarex.ejipt.Ejipt");
        env.put(Context.PROVIDER_URL, ejbDir.getPath());
        if (user != null) {
            env.put(Context.SECURITY_PRINCIPAL, user);
            env.put(Context.SECURITY_CREDENTIALS, password);
        }
        return new InitialContext(env);
    }

    /**
     * Writes a bean jar into the deploy folder: the given classes (from this test class path) and
     * one descriptor, named in the manifest as the bean jar format asks.
     */
    File beanJar(String name, String descriptor, Class<?>... classes) throws IOException {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
        manifest.getEntries().computeIfAbsent("bean.properties", k -> new java.util.jar.Attributes())
            .putValue("Enterprise-Bean", "True");
        File jar = new File(ejbDir, "deploy/" + name);
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
            out.putNextEntry(new JarEntry("bean.properties"));
            out.write(descriptor.getBytes(StandardCharsets.ISO_8859_1));
            for (Class<?> c : classes) {
                String entry = c.getName().replace('.', '/') + ".class";
                out.putNextEntry(new JarEntry(entry));
                try (InputStream in = c.getClassLoader().getResourceAsStream(entry)) {
                    in.transferTo(out);
                }
            }
        }
        return jar;
    }

    @Override
    public void close() throws Exception {
        if (server != null && server.isAlive()) {
            stop();
        }
        deleteRecursive(ejbDir);
    }

    private static void deleteRecursive(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteRecursive(f);
            }
        }
        file.delete();
    }
}
