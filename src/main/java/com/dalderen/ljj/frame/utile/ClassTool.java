/*
 * Reflection helpers that turn a class's public getter and setter methods into property records,
 * and copy field values from a parent-class instance into a subclass instance. getClassAttribute
 * passes each public method name through getPropertiesName and getPropertiesMethodType. Those
 * throw for names that are not get, set or is methods, and getClassAttribute skips any method
 * whose processing throws. getCamelCase lowers the first letter of the stripped name, so
 * getUserName yields userName. fatherToChild climbs the child's class chain to confirm it reaches
 * the father's runtime class, then copies every declared field from that class upward.
 */
package com.dalderen.ljj.frame.utile;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ClassTool {

    public final static String TAG = "--ClassTool";

    /**
     * One property accessor: the derived property name, its value type, the Method itself and
     * whether it reads or writes.
     */
    public static class ClassAttribute {
        public String name;
        public Class<?> type;
        public Method method;
        public MethodType methodType;
    }

    /**
     * Filter for getClassAttribute; ALL keeps both getters and setters.
     */
    public enum MethodType {
        ALL,
        GET,
        SET
    }

    public static List<ClassAttribute> getClassAttribute(Class<?> clazz, MethodType methodType) {
        List<ClassAttribute> list = new ArrayList<>();
        // getMethods returns public methods including inherited ones, so Object's getClass is seen
        // here and dropped by the class name check below.
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            try {
                ClassAttribute classAttribute = new ClassAttribute();
                classAttribute.name = getPropertiesName(method.getName());
                classAttribute.method = method;
                classAttribute.methodType = getPropertiesMethodType(method.getName());
                if (classAttribute.methodType == MethodType.GET) {
                    classAttribute.type = method.getReturnType();
                } else {
                    classAttribute.type = method.getParameterTypes()[0];
                }
                // getClass maps to the name class, which is not a property.
                if (!classAttribute.name.equals("class")) {
                    switch (methodType) {
                        case ALL:
                            list.add(classAttribute);
                            break;
                        case SET:
                            if (classAttribute.methodType == MethodType.SET) {
                                list.add(classAttribute);
                            }
                            break;
                        case GET:
                            if (classAttribute.methodType == MethodType.GET) {
                                list.add(classAttribute);
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                // 非属性方法，跳过
            }
        }
        return list;
    }


    /**
     * Strips three letters for get and set and two for is: isActive gives active, and getURL gives
     * uRL because only the first letter is lowered. A bare get, set or is leaves an empty string,
     * which getCamelCase cannot index.
     */
    public static String getPropertiesName(String methodName) throws Exception {
        if (methodName.indexOf("set") == 0 || methodName.indexOf("get") == 0) {
            return getCamelCase(methodName.substring(3));
        } else if (methodName.indexOf("is") == 0) {
            return getCamelCase(methodName.substring(2));
        } else {
            throw new Exception("方法名不是get、set和is方法");
        }
    }

    /**
     * Prefixes are tested consistently with getPropertiesName: set is a writer, get and is are
     * readers.
     */
    public static MethodType getPropertiesMethodType(String methodName) throws Exception {
        if (methodName.indexOf("set") == 0) {
            return MethodType.SET;
        } else if (methodName.indexOf("is") == 0 || methodName.indexOf("get") == 0) {
            return MethodType.GET;
        } else {
            throw new Exception("方法名不是get、set和is方法");
        }
    }

    /**
     * Returns child after overwriting its fields with father's values, for fields declared in
     * father's runtime class and in each superclass above it. Fields declared only at the child's
     * own subclass levels are left alone. Throws if father's class is not on the child's class
     * chain; the same class as child counts as a match.
     */
    public static <T> T fatherToChild(Object father, T child) {
        Class fatherClass = child.getClass();
        while (true) {
            // Matching compares exact runtime classes, so father must be an instance of the very
            // class found on the chain, not of one of its subclasses.
            if (fatherClass == father.getClass()) {
                Field fields[] = father.getClass().getDeclaredFields();
                for (Field field : fields) {
                    try {
                        field.setAccessible(true);
                        field.set(child, field.get(father));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                // Copies the fields of every ancestor up to Object; the body advances the class
                // first, so father's own class is not copied twice.
                while (fatherClass != Object.class) {
                    fatherClass = fatherClass.getSuperclass();
                    fields = fatherClass.getDeclaredFields();
                    for (Field field : fields) {
                        try {
                            field.setAccessible(true);
                            field.set(child, field.get(father));
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return child;

            } else {
                // A child whose class sits directly under Object and differs from father's class
                // throws on this first step.
                fatherClass = fatherClass.getSuperclass();
                if (fatherClass == Object.class) {
                    throw new RuntimeException(child.getClass().getName() + "不是" + father.getClass().getName() + "子类！！！");
                }
            }
        }
    }

    /**
     * Works on bytes in the platform default encoding and only changes a first byte in ASCII A to
     * Z. An empty string throws ArrayIndexOutOfBoundsException, which getClassAttribute's catch
     * absorbs.
     */
    public static String getCamelCase(String s) {
        byte[] items = s.getBytes();
        if ((char) items[0] <= 'Z' && (char) items[0] >= 'A') {
            items[0] = (byte) ((char) items[0] - 'A' + 'a');
        }
        return new String(items);
    }
}
