/*
 * Loads a native library by copying it from a classpath resource into a temporary file and calling
 * System.load, falling back to System.loadLibrary on the Java library path when extraction or
 * linking fails. Separately, loadAdyenJNIjars reads the /jars/MANIFEST.MF resource, copies each
 * jar listed in its Adyen-Clibrary-Jars attribute into a fresh temporary directory, and appends it
 * to the system class loader through reflection. The static internalJarsLoaded flag makes later
 * jar-loading calls do nothing once a jar has been added. The logger field stays null until
 * loadAdyenJNI first runs.
 */
package com.adyen.jni.load;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LoadJNIlibraries {
	private static Logger log = null;
	/**
	 * Set only after a jar has been added to the class loader; a failed first attempt leaves it
	 * false so a later call retries.
	 */
	private static boolean	internalJarsLoaded	= false;
	private static final String jniNameDefault = "POS_JNI";
	// Prevent instantiation
	private LoadJNIlibraries() { }


	/**
	 * calls {@link #loadAdyenJNI(String)} using default library
	 */
	public static void loadAdyenJNI() {
		loadAdyenJNI(jniNameDefault);
	}

	public static void loadAdyenJNIjars() throws Exception {
		if (!internalJarsLoaded) {
			Manifest manifestLibrary = getManifestFromJar("/jars/MANIFEST.MF");
			loadJarJars(manifestLibrary);
		}
	}


	/**
	 * Loads the JNI library file from JNI library jar or Java library path.
	 * <ul>
	 * 	<li>If the library exists inside JNI library jar, attemps to load the library through {@link #loadLibraryFromJar(String)}
	 *  <li>if it does not exist or runs into an error, tries to load from Java library path
	 * </ul>
	 * Only looks for file under root of JNI library jar, under the name defined by {@link System#mapLibraryName(String)} (default: lib<jni-name>.so for *NIX, <jni-name>.dll for Windows)
	 *
	 * @see LoadJNIlibraries#loadLibraryFromJar(String)
	 *
	 * @param jniName
	 */
	public static void loadAdyenJNI(String jniName) {
		// The name is platform-specific, e.g. "libPOS_JNI.so" on Linux or "POS_JNI.dll" on
		// Windows. The leading slash makes the resource lookup absolute, as loadLibraryFromJar
		// requires.
		String libraryName = "/" + System.mapLibraryName(jniName);
		try {
			// The logger is only assigned here, so the catch block below can use it safely.
			log = LoggerFactory.getLogger(LoadJNIlibraries.class.getName());
			if(log.isInfoEnabled()){
				log.info("Trying to load JNI library from jar: " + libraryName );
			}
			loadLibraryFromJar(libraryName);
			if(log.isInfoEnabled()){
				log.info("JNI library loaded from jar: " + libraryName);
			}

		} catch(Exception | UnsatisfiedLinkError e) {
			e.printStackTrace();
			if(log.isErrorEnabled()) {
				log.error("failed to load library from jar, trying Java library path instead");
			}
			// This fallback is outside the try, so if the library is not on java.library.path the
			// UnsatisfiedLinkError reaches the caller.
			System.loadLibrary(jniName);
			if(log.isInfoEnabled()) {
				log.info("JNI library loaded from Java library path: " + jniName);
			}
		}
	}


	private static void removeOldDLLfiles(File folder)
	{

		// String.matches needs a whole-name match, so the trailing ".*" turns each pattern into a
		// prefix test for libPOS_JNI and POS_JNI.
		File[] files = folder.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				boolean result = name.matches("libPOS_JNI.*");
				if (!result) {
					result = name.matches("POS_JNI.*");
				}
				return result;
			}
		});

		System.out.println("Removing old library files from " + folder.getAbsolutePath());

		// listFiles returns null when the folder is not a directory or cannot be read.
		if (null != files) {
			for (File file : files) {
				if (file != null) {
					if (!file.delete()) {
						System.err.println("Can't remove " + file.getAbsolutePath());
					}
				}
			}
		}
	}


	private static void close(Closeable theCloseable) {
		if(theCloseable != null) {
			try {
				theCloseable.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static File createTempDirectory() throws IOException {
		// The unique file is created only to reserve a unique name. It is deleted and recreated as
		// a directory under that name.
		final File temp = File.createTempFile("POS_JNI_JARS_", Long.toString(System.nanoTime()));
		if(!(temp.delete())) {
			throw new IOException("Could not delete temp file: " + temp.getAbsolutePath());
		}
		if(!(temp.mkdir())) {
			throw new IOException("Could not create temp directory: " + temp.getAbsolutePath());
		}

		// deleteOnExit removes entries in reverse registration order, so jar files registered
		// later go first and the directory is empty when its turn comes.
		temp.deleteOnExit();

		return temp;
	}

	/**
	 * Copies in 1 KB chunks until end of stream and returns the byte count. Neither stream is
	 * closed here; the caller owns both.
	 */
	private static int writeResourceData(InputStream is, OutputStream os) throws IOException {
		int readBytes = -1;
		int totalBytes = 0;
		final byte[] buffer = new byte[1024];
		while((readBytes = is.read(buffer)) != -1) {
			totalBytes += readBytes;
			os.write(buffer, 0, readBytes);
		}

		return totalBytes;
	}

	/**
	 * Returns null when the manifest, its main attributes or the parameter is absent; callers
	 * treat that as "nothing to do".
	 */
	private static String getManifestParameter(Manifest manifest, String parameter) {
		if(manifest != null) {
			final Attributes attr = manifest.getMainAttributes();
			if(attr != null) {
				return attr.getValue(parameter);
			}
		}

		return null;
	}

	private static void loadJarJars(Manifest manifest) throws Exception {
		// The value is a comma-separated list of jar base names without the extension. For
		// example, "a,b" copies /jars/a.jar and /jars/b.jar. Names are not trimmed, so "a, b" asks
		// for "/jars/ b.jar".
		String manifestStr = getManifestParameter(manifest, "Adyen-Clibrary-Jars");
		if(manifestStr != null) {
			final File tempDir = createTempDirectory();

			String[] jars = manifestStr.split(",");

			for (int x = 0; x < jars.length; x++) {
				File tempFile;
				OutputStream os = null;
				InputStream is = null;

				try{
					// File.createTempFile needs a prefix of at least three characters, so shorter
					// jar names throw IllegalArgumentException here.
					tempFile = File.createTempFile(jars[x], ".jar",tempDir);
					tempFile.deleteOnExit();
					os = new FileOutputStream(tempFile);
					is = getJarResourceStream("/jars/" + jars[x]+".jar");
					writeResourceData(is,os);
					addFile(tempFile);
					internalJarsLoaded = true;

				}

				catch (IOException e){
					System.out.println("Failed to copy internal JAR "+jars[x]);
					e.printStackTrace();
					// Rethrowing stops the remaining jars from loading; jars already added stay on
					// the class loader.
					throw e;
				}
				finally {
					if(os != null) {
						close(os);
					}
					if(is != null) {
						close(is);
					}

				}

			}
		}
	}

	private static InputStream getJarResourceStream(String resource){
		try {
			return LoadJNIlibraries.class.getResourceAsStream(resource);
		} catch(Exception e) {
			System.out.println("Failed to retrieve the jar manifest! " + e.toString());
			e.printStackTrace();
		}
		return null;

	}

	private static Manifest getManifestFromJar(String manifestLocation) {
		try {
			// Any failure is printed and null is returned, which makes loadJarJars load no jars.
			return new Manifest(getJarResourceStream( manifestLocation));
		} catch(Exception e) {
			System.out.println("Failed to retrieve the jar manifest! " + e.toString());
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * @param path must start with '/' to make resource absolute
	 */
	private static void loadLibraryFromJar(String path) throws Exception {
		// the resource path must be absolute (first character must be '/')
		if (!path.startsWith("/")) {
			throw new IllegalArgumentException("The path has to be absolute (start with '/').");
		}

		// Split filename to prefix and suffix (extension)
		String[] parts = path.split("/");
		// For "/libPOS_JNI.so" the split gives ["", "libPOS_JNI.so"], so the last element is the
		// file name.
		final String filename = (parts.length > 1) ? parts[parts.length - 1] : null;

		String prefix = "";
		String suffix = null;

		if (filename != null) {
			// The name is split at the first dot only. "libPOS_JNI.so.1" gives prefix "libPOS_JNI"
			// and suffix ".so.1". A name with no dot gives a null suffix, and createTempFile then
			// uses its default suffix.
			parts = filename.split("\\.", 2);
			prefix = parts[0];
			suffix = (parts.length > 1) ? "." + parts[parts.length - 1] : null;
		}

		// Check if the filename is okay
		if (filename == null || prefix.length() < 3) {
			throw new IllegalArgumentException("The filename has to be at least 3 characters long.");
		}

		// This first file only locates the temp directory. With the default names it matches the
		// cleanup filter and is deleted with the old copies, so a second file is created
		// afterwards.
		File temp = File.createTempFile(prefix, suffix);
		removeOldDLLfiles(temp.getParentFile());
		temp = File.createTempFile(prefix, suffix);

		System.out.println("Created temp dll file: " + temp.getAbsolutePath());
		temp.deleteOnExit();

		if (!temp.exists()) {
			throw new FileNotFoundException("File " + temp.getAbsolutePath() + " does not exist.");
		}

		int totalBytes = 0;
		InputStream is = null;
		OutputStream os = null;
		try{
			is = LoadJNIlibraries.class.getResourceAsStream(path);
			if (is == null) {
				throw new FileNotFoundException("File " + path + " was not found inside JAR.");
			}
			os = new FileOutputStream(temp);
			totalBytes = writeResourceData(is, os);
		}
		finally {
			System.out.println("written "+totalBytes + " bytes to native file");
			close(is);
			close(os);
		}

		// Loads by absolute path, which bypasses java.library.path.
		System.load(temp.getAbsolutePath());
	}

	/**
	 * Parameter types used for the reflective lookup of URLClassLoader.addURL(URL).
	 */
	private static final Class<?>[] parameters = new Class[]{URL.class};

	private static void addFile(File f) throws IOException
	{
		addURL(f.toURI().toURL());
	}

	private static void addURL(URL u) throws IOException
	{
		// The cast only succeeds when the system class loader is a URLClassLoader. Otherwise a
		// ClassCastException propagates, because the cast is outside the try.
		URLClassLoader sysloader = (URLClassLoader)ClassLoader.getSystemClassLoader();
		Class<?> sysclass = URLClassLoader.class;
		try
		{
			Method method = sysclass.getDeclaredMethod("addURL",parameters);
			// addURL is protected, so access must be opened before invoking it on the loader.
			method.setAccessible(true);
			method.invoke(sysloader, u);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			// Every reflective failure becomes an IOException, which loadJarJars rethrows.
			throw new IOException("Error, could not add URL to system classloader");
		}

	}
}
