// Stand-in for the mvvmhabit library's BindingAction: a command without a parameter.
package me.goldze.mvvmhabit.binding.command;

/**
 * Action run by BindingCommand.execute().
 */
public interface BindingAction {
    void call();
}
