package com.adyen.jni.load;

import static org.junit.Assert.assertTrue;

import com.adyen.jni.Programs;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LibraryInfoTest {

    @Test
    public void printsTheNativeLibraryVersion() throws Exception {
        String output = Programs.run(Files.createTempDirectory("LibraryInfo").toFile(), LibraryInfo.class.getName());
        assertTrue(output, output.contains("Native library version:POS_JNI stand-in 1.0 Loaded"));
    }
}
