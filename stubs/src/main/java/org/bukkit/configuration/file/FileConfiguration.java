// Stand-in for the Bukkit API that StaffList calls, written from those calls; not Bukkit's code.
// Top-level keys only, read and written as YAML with SnakeYAML. options() gives the configuration
// itself, where copyDefaults lives.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private FileConfiguration defaults;

	public FileConfiguration options() {
		return this;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	/** With true, every default key that the configuration lacks is copied into it. */
	public FileConfiguration copyDefaults(boolean copy) {
		if(copy && defaults != null) {
			defaults.values.forEach(values::putIfAbsent);
		}
		return this;
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : String.valueOf(value);
	}

	/** A new list each call: changing it changes nothing until it is set. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		if(values.get(path) instanceof List) {
			for(Object value : (List<?>) values.get(path)) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = new FileWriter(file, java.nio.charset.StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, writer);
		}
	}
}
