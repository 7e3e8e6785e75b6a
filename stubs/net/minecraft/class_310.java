// Stand-in for Minecraft's client, with the tasks queued for its thread.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static class_310 instance;
    /**
     * Always set here; the game's client has a null world until one is joined.
     */
    public class_638 field_1687 = new class_638();
    public class_757 field_1773;
    private final class_7497 apiServices;
    private final class_1071 skinProvider = new class_1071();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310(class_7497 apiServices) {
        this.apiServices = apiServices;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public void execute(Runnable task) { tasks.add(task); }

    /** Waits for the worker's work so far, then runs the client thread's tasks. */
    public void runTasks() {
        CompletableFuture.runAsync(() -> { }, class_156.method_27958()).join();
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    public class_1071 method_1582() { return skinProvider; }

    public class_7497 method_73361() { return apiServices; }
}
