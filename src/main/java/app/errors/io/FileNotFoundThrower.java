/*
 * Throws FileNotFoundException with the text prefix + name + "' does not exist"; for example,
 * "File '" and a.txt give "File 'a.txt' does not exist".
 */
package app.errors.io;

import java.io.FileNotFoundException;

public final class FileNotFoundThrower {

    public static void throwFileNotFound(
            String prefix,
            Object name
    ) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(prefix).append(name).append("' does not exist").toString());
    }
}
