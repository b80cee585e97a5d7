/*
 * Launches a main class in a new JVM that uses this JVM's java.home and class path. The child's
 * stdout and stderr are merged into one file, and that file is read back as UTF-8 text. run builds
 * on start: it waits for the child to exit and fails with whatever was captured if the child
 * outlives the limit.
 */
package com.adyen.jni;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the project's programs as child processes of the built classes, since they end with
 * System.exit.
 */
public final class Programs {

    private Programs() {
    }

    /**
     * The child gets no JVM options from this process except the class path. Relative paths in the
     * program resolve against the given directory.
     */
    public static Process start(File directory, File output, String mainClass, String... args) throws IOException {
        List<String> command = new ArrayList<String>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), mainClass));
        command.addAll(Arrays.asList(args));
        return new ProcessBuilder(command).directory(directory).redirectErrorStream(true).redirectOutput(output).start();
    }

    /** Runs a program to its end and returns what it printed. */
    public static String run(File directory, String mainClass, String... args) throws Exception {
        File output = File.createTempFile("program", ".out", directory);
        Process process = start(directory, output, mainClass, args);
        // After 90 seconds the child is killed and an AssertionError carries its output so far.
        // The exit code is never checked, so callers judge a run only by what it printed.
        if (!process.waitFor(90, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            throw new AssertionError(mainClass + " did not end: " + read(output));
        }
        return read(output);
    }

    /**
     * Reads the whole file on every call, so a caller polling a running child sees everything
     * written up to that moment.
     */
    public static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
