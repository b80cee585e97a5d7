/*
 * Runs LibraryInfo as a separate program and checks its printed version line twice. The first run
 * is plain. The second puts a broken libPOS_JNI.so first on the class path, and the program is
 * then expected to report loading the library from java.library.path instead.
 */
package com.adyen.jni.load;

import static org.junit.Assert.assertTrue;

import com.adyen.jni.Programs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class LibraryInfoTest {

    @Test
    public void printsTheNativeLibraryVersion() throws Exception {
        String output = Programs.run(Files.createTempDirectory("LibraryInfo").toFile(), LibraryInfo.class.getName());
        assertTrue(output, output.contains("Native library version:POS_JNI stand-in 1.0 Loaded"));
    }

    @Test
    public void aLibraryInTheJarThatFailsToLoadFallsBackToTheLibraryPath() throws Exception {
        File directory = Files.createTempDirectory("LibraryInfo").toFile();
        // Plain text bytes rather than a shared object, so loading this copy has to fail.
        Files.write(new File(directory, "libPOS_JNI.so").toPath(), "no library".getBytes(StandardCharsets.UTF_8));
        // The folder holding the working libPOS_JNI.so found on the class path becomes
        // java.library.path for the child.
        File libraryPath = new File(LibraryInfo.class.getResource("/libPOS_JNI.so").toURI()).getParentFile();
        File output = new File(directory, "program.out");
        // Built by hand because Programs.start can neither put the temporary directory ahead of
        // the class path nor add a system property.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", directory + File.pathSeparator + System.getProperty("java.class.path"),
                "-Djava.library.path=" + libraryPath, LibraryInfo.class.getName())
                .directory(directory).redirectErrorStream(true).redirectOutput(output).start();
        // Unlike Programs.run, a timeout here only fails the assertion and leaves the child
        // running.
        assertTrue(process.waitFor(90, TimeUnit.SECONDS));
        String printed = Programs.read(output);
        assertTrue(printed, printed.contains("JNI library loaded from Java library path: POS_JNI"));
        assertTrue(printed, printed.contains("Native library version:POS_JNI stand-in 1.0 Loaded"));
    }
}
