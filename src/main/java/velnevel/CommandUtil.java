/*
 * Runs an external command through Runtime.exec, reads its standard output line by line, waits for
 * the process to end, and then closes the readers and destroys the process; any exception makes it
 * return null instead of the text.
 */
package velnevel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class CommandUtil {
    /**
     * 执行命令并返回其标准输出，出错时返回 null
     */
    public static String runCommand(String cmd) {
        Runtime runtime = Runtime.getRuntime();
        Process process = null;
        BufferedReader reader = null;
        InputStream is = null;
        InputStreamReader isr = null;
        try {
            // Runtime.exec with one string splits it on whitespace into a program and arguments,
            // so quoted arguments that contain spaces are not kept together.
            process = runtime.exec(cmd);
            is = process.getInputStream();
            isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);
            String line;
            StringBuilder newbuilder = new StringBuilder("");
            // readLine drops each line terminator and '\n' is added back, so output "a\r\nb" comes
            // back as "a\nb\n", with a trailing newline.
            while ((line = reader.readLine()) != null) {
                newbuilder.append(line);
                newbuilder.append('\n');
            }
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                //do nothing
            }
            return newbuilder.toString();
        } catch (Exception e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    //do nothing;
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    //do nothing;
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    //do nothing;
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }
}
