// Stand-in for the Bukkit API that StaffList calls, written from those calls; not Bukkit's code.
// Loads a plugin jar or class folder as a server does, and calls its @EventHandler methods.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Iterable<JavaPlugin> getPlugins() {
		return plugins.values();
	}

	/** plugin.yml from the jar, its main class created through the jar's class loader, then onEnable. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugins.put(description.getName(), plugin);
		plugin.onEnable();
		return plugin;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	public void callEvent(PlayerEvent event) throws Exception {
		for(Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if(handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}
}
