// Stand-in for the Bukkit server API: enables and disables plug-ins and hands events to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static class Handler {
		final JavaPlugin plugin;
		final Listener listener;
		final Method method;
		final int priority;

		Handler(JavaPlugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.priority = method.getAnnotation(EventHandler.class).priority().ordinal();
		}
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugins.put(plugin.getName(), plugin);
		plugin.setEnabled(true);
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (plugin.isEnabled()) {
			plugin.setEnabled(false);
			// Only the plug-in's event handlers are dropped here, while Bukkit's disablePlugin
			// also cancels its scheduled tasks and unregisters its services.
			for (int i = handlers.size() - 1; i >= 0; i--) {
				if (handlers.get(i).plugin == plugin) {
					handlers.remove(i);
				}
			}
		}
	}

	/** Every @EventHandler method of the listener's class, whatever its access, static ones too. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getDeclaredMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) {
				m.setAccessible(true);
				handlers.add(new Handler(plugin, listener, m));
			}
		}
		handlers.sort(Comparator.comparingInt(h -> h.priority));
	}

	/** Calls the handlers by priority; a cancelled event still reaches later ones, and a failing handler is printed. */
	public void callEvent(Event event) {
		synchronized (Bukkit.getServer()) {
			for (Handler h : new ArrayList<Handler>(handlers)) {
				if (h.method.getParameterTypes()[0].isInstance(event)) {
					try {
						h.method.invoke(h.listener, event);
					} catch (InvocationTargetException e) {
						// Printed to standard error in this stub, where Bukkit logs it through the
						// server's logger.
						System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getName());
						e.getCause().printStackTrace();
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
