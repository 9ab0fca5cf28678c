/*
 * Turns a value into text; null gives an empty string rather than "null".
 */
package com.pdragon.common.utils;

public class TypeUtil {
    public static String ObjectToString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
