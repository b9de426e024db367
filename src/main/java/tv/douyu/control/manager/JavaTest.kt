/*
 * Keeps a single JavaTest, built eagerly, since the constructor is private.
 */
package tv.douyu.control.manager

class JavaTest private constructor() {

    companion object {
        val instance: JavaTest = JavaTest()
    }
}
