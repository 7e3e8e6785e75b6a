// Stand-in for Minecraft's Util: the background worker executor.
package net.minecraft;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class class_156 {
    /**
     * One thread, so tasks run in order, unlike Minecraft's worker pool.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Worker");
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService method_27958() { return WORKER; }
}
