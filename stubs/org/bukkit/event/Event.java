// Stand-in for the Bukkit server API: an event the server hands to the listeners; the ones the plug-in cancels are cancellable.
package org.bukkit.event;

public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
