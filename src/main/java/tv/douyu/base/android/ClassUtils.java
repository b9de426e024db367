package tv.douyu.base.android;

import android.content.Context;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the classes of a package in the app's dex files and makes one object of each that
 * implements a given type.
 */
public class ClassUtils {

    /**
     * New instances of the concrete classes under packageName that implement or extend type.
     * Classes that can't be loaded or made (no public no-argument constructor) are skipped.
     */
    public static <T> List<T> getObjectsWithInterface(Context context, Class<T> type, String packageName) throws Exception {
        List<T> objects = new ArrayList<>();
        for (String className : com.alibaba.android.arouter.utils.ClassUtils.getFileNameByPackageName(context, packageName)) {
            try {
                Class<?> clazz = Class.forName(className);
                if (type.isAssignableFrom(clazz) && !clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())) {
                    objects.add(type.cast(clazz.newInstance()));
                }
            } catch (ReflectiveOperationException | LinkageError ignored) {
            }
        }
        return objects;
    }
}
