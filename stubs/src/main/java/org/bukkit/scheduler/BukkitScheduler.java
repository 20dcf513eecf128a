// Stand-in for the Bukkit API (not the real one): written from what SkillsCampaign calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Delayed tasks, each run on the server tick it falls due. */
public class BukkitScheduler {
	private long currentTick;
	private int lastId;
	private final List<Object[]> tasks = new ArrayList<Object[]>();

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Object[] {currentTick + Math.max(delay, 1), task});
		return ++lastId;
	}

	/** Advances one tick and runs what falls due, in the order it was scheduled. */
	public void tick() {
		currentTick++;
		List<Object[]> due = new ArrayList<Object[]>();
		for (Object[] t : tasks) {
			if ((Long) t[0] <= currentTick) due.add(t);
		}
		tasks.removeAll(due);
		for (Object[] t : due) ((Runnable) t[1]).run();
	}

	public long getCurrentTick() { return currentTick; }
}
