// Stand-in for the Bukkit 1.12 API, which no registry here serves: only what the plugin calls.
// Cancelling sits here for every event, not on each cancellable one.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
