// Stand-in for the mvvmhabit library's BindingCommand: a view-model command that layouts bind to views.
package me.goldze.mvvmhabit.binding.command;

/**
 * Wraps a BindingAction (run by execute()) or a BindingConsumer (run by execute(T)).
 */
public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    /** Runs the action, if this command has one. */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    /** Runs the consumer with parameter, if this command has one. */
    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
