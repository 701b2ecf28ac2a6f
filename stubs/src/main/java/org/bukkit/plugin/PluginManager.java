// Stand-in for the Bukkit server API (see README): only what the plug-ins call.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<Consumer<Object>> handlers = new ArrayList<>();

	/** Creates the plug-in that a jar's plugin.yml names, and registers it under its name. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(file);
		plugins.put(plugin.getName(), plugin);
		return plugin;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Collection<JavaPlugin> getPlugins() {
		return plugins.values();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Public handler methods only; Bukkit also registers non-public ones the listener class
		// declares.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(event -> {
					if (method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (InvocationTargetException e) {
							System.out.println("Could not pass event to " + method.getName() + ": " + e.getCause());
						} catch (IllegalAccessException e) {
							throw new IllegalStateException(e);
						}
					}
				});
			}
		}
	}

	/** Hands the event to each handler whose parameter type accepts it. */
	public void callEvent(Object event) {
		for (Consumer<Object> handler : handlers) {
			handler.accept(event);
		}
	}
}
