/*
 * Stand-in for the device's dex files (a Robolectric shadow of dalvik.system.DexFile).
 * Robolectric runs the app from the JVM class path and has no dex, so ARouter's start-up scan
 * (new DexFile(apk).entries()) would find no route tables. This shadow lists the class names on
 * java.class.path (directories and jars) instead, as the dex of the installed app would.
 */
package stubs.host;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(entry);
            try {
                if (file.isDirectory()) {
                    Path root = file.toPath();
                    try (Stream<Path> paths = Files.walk(root)) {
                        paths.map(p -> root.relativize(p).toString()).forEach(n -> addClass(names, n));
                    }
                } else if (file.getName().endsWith(".jar")) {
                    try (JarFile jar = new JarFile(file)) {
                        jar.stream().forEach(e -> addClass(names, e.getName()));
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    private static void addClass(List<String> names, String path) {
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - 6).replace('/', '.').replace(File.separatorChar, '.'));
        }
    }
}
