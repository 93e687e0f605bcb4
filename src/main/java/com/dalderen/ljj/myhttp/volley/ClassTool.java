/*
 * Reads bean-style accessors through reflection, and copies fields from a superclass instance into
 * a subclass instance. getClassAttribute walks a class's public methods. It uses getPropertiesName
 * and getPropertiesMethodType to turn names like getUserName, isOk and setUserName into the
 * properties userName and ok, each marked GET or SET, and getCamelCase lowers the first letter.
 * Methods that fail any of these steps are silently left out. fatherToChild does not use the
 * accessor helpers and works on declared fields up the class chain.
 */
package com.dalderen.ljj.myhttp.volley;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ClassTool {

    public static final String TAG = "--ClassTool";

    /**
     * Kind of accessor. ALL is only a filter value for getClassAttribute and is never assigned to
     * an attribute.
     */
    public enum MethodType {
        ALL,
        GET,
        SET
    }

    /**
     * 获取类属性名称及方法的集合
     *
     * @param mClass     类
     * @param methodType 需要返回方法的类型
     * @return 结果集
     */
    public static List<ClassAttribute> getClassAttribute(Class mClass,MethodType methodType) {

        List<ClassAttribute> list = new ArrayList<ClassAttribute>();
        // getMethods returns public methods, inherited ones included, so Object's getClass shows
        // up here and is dropped by the name check below.
        Method[] methods = mClass.getMethods();
        for (Method method : methods) {
            try {
                ClassAttribute attribute = new ClassAttribute();
                // A name without a get, set or is prefix throws here, and the catch below skips
                // that method. So does a bare get or is, whose empty name makes getCamelCase fail
                // on items[0].
                attribute.name = getPropertiesName(method.getName());
                attribute.method = method;
                attribute.methodType = getPropertiesMethodType(method.getName());
                if (attribute.methodType == MethodType.GET) {
                    attribute.type = method.getReturnType();
                } else {
                    // A SET method's type is its first parameter, so a setter-named method with no
                    // parameters throws here and is skipped.
                    attribute.type = method.getParameterTypes()[0];
                }
                if (!attribute.name.equals("class")) {
                    switch (methodType) {
                        case ALL:
                            list.add(attribute);
                            break;
                        case GET:
                            if (attribute.methodType == MethodType.GET) {
                                list.add(attribute);
                            }
                            break;
                        case SET:
                            if (attribute.methodType == MethodType.SET) {
                                list.add(attribute);
                            }
                            break;
                    }
                }
            } catch (Exception e) {
            }
        }
        return list;
    }

    /**
     * One accessor: the property name, the Method to invoke, the value type (the getter's return
     * type or the setter's first parameter) and whether it reads or writes.
     */
    public static class ClassAttribute {
        public String name;
        public Method method;
        public Class<?> type;
        public MethodType methodType;
    }

    /**
     * 父类转子类
     * @param father  父类
     * @param child   子类
     */
    @SuppressWarnings("unchecked")
    public static <SubType> SubType fatherToChild(Object father, SubType child) throws RuntimeException {

        // Walks up from the child's class looking for the exact runtime class of father. The loop
        // stops before reaching Object, so a plain Object father never matches and leads to the
        // exception. Example: a child of class C extends B extends A, with a B as father, matches
        // on the second step.
        Class<?> fatherClass = child.getClass();
        boolean son = false;
        do {
            if (fatherClass == father.getClass()) {
                son = true;
                break;
            }
            fatherClass = fatherClass.getSuperclass();
        } while (fatherClass != Object.class);
        if (son) {
            // Copies every declared field of father's class, private ones included through
            // setAccessible. A field that still can't be accessed is printed and skipped.
            Field[] fields = father.getClass().getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    field.set(child, field.get(father));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            // Continues from the matched class through each superclass, up to and including
            // Object, and copies their declared fields too. In the example above, the fields
            // declared on A are copied as well.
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
        } else {
            throw new RuntimeException(child.getClass().getName() + "不是"
                    + father.getClass().getName() + "子类！！！");
        }
        return child;

    }

    /**
     * 获取基本的属性名
     */
    public static String getPropertiesName(String methodName) throws Exception {
        String name = "";
        // set and get both strip three characters and is strips two: getUserName gives userName
        // and isOk gives ok.
        if (methodName.indexOf("set") == 0 || methodName.indexOf("get") == 0) {
            name = methodName.substring(3);
        } else if (methodName.indexOf("is") == 0) {
            name = methodName.substring(2);
        } else {
            throw new Exception("方法名不是get、set和is方法");
        }
        return getCamelCase(name);

    }

    /**
     * 获取方法类型
     */
    public static MethodType getPropertiesMethodType(String methodName) throws Exception {
        MethodType type;
        // set is tested first. Names starting with is or get both count as readers.
        if (methodName.indexOf("set") == 0) {
            type = MethodType.SET;
        } else if (methodName.indexOf("is") == 0 || methodName.indexOf("get") == 0) {
            type = MethodType.GET;
        } else {
            throw new Exception("方法名不是get、set和is方法");
        }
        return type;
    }


    /**
     * 转为小驼峰命名
     *
     * @param str 字符串
     * @return 结果集
     */
    public static String getCamelCase(String str) {
        // Only the first byte changes, and only when it is an ASCII capital: URL becomes uRL. A
        // name starting with a lower-case or non-ASCII character is returned as it is. The bytes
        // come from the platform default charset and are turned back into a String with the same
        // charset.
        byte[] items = str.getBytes();
        char ch = (char) items[0];
        if (ch <= 'Z' && ch >= 'A') {
            items[0] = (byte) ((char) items[0] - 'A' + 'a');
        }
        return new String(items);
    }

}
