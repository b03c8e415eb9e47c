// Stand-in for JPush's TagAliasCallback: the answer to JPushInterface.setAlias (the real push server is not here).
package cn.jpush.android.api;

import java.util.Set;

/**
 * Receives the result of setting an alias; responseCode 0 means success.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
