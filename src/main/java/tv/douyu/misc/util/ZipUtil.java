/*
 * Extracts every entry of a zip file under a target folder, and lists entry names. Each entry's
 * canonical path must stay under the folder's canonical path, so a name such as ../x is refused
 * with an IOException before that entry is written; entries extracted earlier remain on disk.
 */
package tv.douyu.misc.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * zip 解压
 */
public class ZipUtil {

    /**
     * 把 zipFile 解压到 folderPath 目录；条目路径落在目录之外时抛 IOException
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        // The trailing separator stops a sibling such as /data/out2 from passing the prefix check
        // for /data/out.
        String root = folder.getCanonicalPath() + File.separator;
        // The zip is closed even when an entry is refused or copying fails.
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // The entry name is joined to the folder as given; canonicalization below resolves
                // .. and symbolic links before the check.
                File target = new File(folder, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    // The mkdirs result is ignored; a folder that could not be made shows up later
                    // as an IOException when a file inside cannot be opened.
                    target.mkdirs();
                    continue;
                }
                // Parent folders are created even when the zip lists no directory entry for them.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // An existing file at target is overwritten; both streams close even if copying
                // throws.
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // Stops at end of stream, when read returns -1.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    /**
     * zip 中所有条目的名字
     */
    public static ArrayList<String> getEntriesNames(File zipFile) throws IOException {
        // Names come in the order ZipFile enumerates them, directory entries included, with no
        // path checks.
        ArrayList<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                names.add(entries.nextElement().getName());
            }
        }
        return names;
    }
}
