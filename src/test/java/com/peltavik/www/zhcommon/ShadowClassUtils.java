/*
 * Replaces ARouter's ClassUtils.getFileNameByPackageName in Robolectric tests with a scan of the
 * JVM class path. For each resource URL matching the package directory it walks either the jar's
 * entries or the directory listing, and add keeps only .class files sitting directly in that
 * package, returning their fully qualified names with duplicates collapsed by the set.
 */
package com.peltavik.www.zhcommon;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 宿主的一环：Robolectric 没有 dex，ARouter 扫不到生成的路由类；这里从 JVM 类路径列出包内的类。
 */
@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> classNames = new HashSet<>();
        // Turns "a.b" into "a/b", the form used both for the class loader lookup and for jar entry
        // names.
        String path = packageName.replace('.', '/');
        // getResources returns every class-path root containing this directory, so classes split
        // across several jars or output folders are all collected.
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    add(classNames, e.nextElement().getName(), path);
                }
            } else {
                String[] files = new File(url.toURI()).list();
                // A null listing becomes an empty array, so a URL that cannot be listed adds
                // nothing instead of throwing.
                for (String name : files == null ? new String[0] : files) {
                    add(classNames, path + "/" + name, path);
                }
            }
        }
        return classNames;
    }

    private static void add(Set<String> classNames, String entry, String path) {
        // Rejects subpackages: for path "a/b", "a/b/C.class" passes, while "a/b/c/D.class" fails
        // because a slash appears after index path.length() + 1.
        if (entry.startsWith(path + "/") && entry.endsWith(".class") && entry.indexOf('/', path.length() + 1) < 0) {
            // Drops the six characters of ".class" and turns slashes back into dots, giving
            // "a.b.C".
            classNames.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
        }
    }
}
