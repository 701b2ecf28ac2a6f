// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long now;

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		// Unlike Bukkit, a rescheduled Runnable replaces its pending run.
		tasks.put(task, now + delay);
	}

	/** Lets ticks pass, running each task when its tick comes. */
	public void tick(long ticks) {
		for (long end = now + ticks; now < end;) {
			now++;
			for (Runnable task : new ArrayList<>(tasks.keySet())) {
				if (tasks.get(task) <= now) {
					tasks.remove(task);
					task.run();
				}
			}
		}
	}
}
