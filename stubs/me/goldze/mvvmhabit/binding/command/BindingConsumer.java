// Stand-in for the mvvmhabit library's BindingConsumer: a command taking one parameter.
package me.goldze.mvvmhabit.binding.command;

/**
 * Consumer run by BindingCommand.execute(T).
 */
public interface BindingConsumer<T> {
    void call(T t);
}
