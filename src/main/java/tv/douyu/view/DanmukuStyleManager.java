/*
 * Declares no fields, methods or constructors beyond Java's implicit default one.
 */
package tv.douyu.view;

public class DanmukuStyleManager {
}
