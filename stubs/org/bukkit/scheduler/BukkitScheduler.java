// Stand-in for the Bukkit server API: runs tasks at 20 ticks a second, each run holding the server's lock, so that
// like the main thread it never overlaps a command or an event.
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(2, r -> {
		Thread t = new Thread(r, "Scheduler");
		t.setDaemon(true);
		return t;
	});
	private final Map<Integer, ScheduledFuture<?>> tasks = new ConcurrentHashMap<Integer, ScheduledFuture<?>>();
	private final AtomicInteger ids = new AtomicInteger();

	/** Runs the task after delay ticks and then every period ticks, until it is cancelled; a failing run is printed. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		int id = ids.incrementAndGet();
		// A period of zero or less throws here; Bukkit runs such tasks.
		tasks.put(id, pool.scheduleAtFixedRate(() -> {
			try {
				synchronized (Bukkit.getServer()) {
					task.run();
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}, delay * 50, period * 50, TimeUnit.MILLISECONDS));
		return id;
	}

	public void cancelTask(int id) {
		ScheduledFuture<?> f = tasks.remove(id);
		if (f != null) {
			f.cancel(false);
		}
	}

	public void shutdown() {
		pool.shutdownNow();
	}
}
