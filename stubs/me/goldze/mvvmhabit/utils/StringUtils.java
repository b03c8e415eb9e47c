// Stand-in for the mvvmhabit library's StringUtils: the empty-text check.
package me.goldze.mvvmhabit.utils;

/**
 * Text helpers.
 */
public class StringUtils {

    /** True when s is null or has length 0. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
