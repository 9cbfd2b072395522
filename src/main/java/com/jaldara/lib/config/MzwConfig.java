/*
 * Process-wide key/value store that Settings and Properties fill during init and that callers read
 * by name. Each entry remembers the Configuration that supplied it. saveValue changes the
 * in-memory value first and then hands it to that Configuration to persist. Until init runs, every
 * read returns null.
 */
package com.jaldara.lib.config;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * 配置工具类。
 * <ul>
 * 封装了以下操作：
 * <li>1 系统配置信息的读取
 * <li>2 系统设定信息的读取
 * <li>3 系统路径信息的读取
 * </ul>
 * 每个配置项（键/值对）都有所归属的持久化操作接口（即：配置值如何在程序关闭的情况下保存起来）
 * 需要对配置进行持久化时，可在此类调用持久化方法，并指定所操作的配置项名称（键）。也可自行调用相应配置的
 * {@link com.jaldara.lib.config.Configuration#save(String, Object)} 方法
 * </p>
 * */
public final class MzwConfig {

	private static MzwConfig INSTANCE = new MzwConfig();

	public static MzwConfig getInstance() {
		return INSTANCE;
	}

	private HashMap<String, ValueEntry> properties;// 系统配置
	private List<Configuration> configurations;
	private boolean inited;

	private MzwConfig() {
		properties = new HashMap<String, ValueEntry>();
		configurations = new LinkedList<Configuration>();
	}

	/**
	 * Only the first call does any work; later calls are ignored even with another Context.
	 * Settings is initialized before Properties. If one throws, the exception is logged, the next
	 * still runs, and inited is set either way.
	 */
	public void init(Context context) {
		if (!inited) {
			configurations.add(new Settings(context, this));
			configurations.add(new Properties(context, this));
			for (Configuration config : configurations) {
				try {
					config.init();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			inited = true;
		}
	}

	/**
	 * 获取配置信息内容，参数即为配置名称
	 */
	@SuppressWarnings("unchecked")
	public <T> T getValue(String name) {
		// Unknown names return null. The cast is unchecked, so a wrong T fails with
		// ClassCastException at the caller's assignment.
		ValueEntry entry = properties.get(name);
		return entry != null ? (T) entry.getValue() : null;
	}

	/** 保存信息，参数为配置名称、配置值 **/
	public void saveValue(String name, Object value) {
		// Names never registered through putValue are ignored rather than added.
		ValueEntry entry = properties.get(name);
		if (entry != null) {
			entry.setValue(value);
			Configuration persister = entry.getPersister();
			if (persister != null) {
				persister.save(name, value);
			}
		}
	}

	/**
	 * Replaces any earlier entry with the same name, so the last supplier wins.
	 */
	void putValue(String name, Object value, Configuration configuration) {
		ValueEntry entry = new ValueEntry(configuration, value);
		properties.put(name, entry);
	}

	private static final class ValueEntry {
		private Configuration configuration;
		private Object value;

		public Configuration getPersister() {
			return configuration;
		}

		public Object getValue() {
			return value;
		}

		public void setValue(Object value) {
			this.value = value;
		}

		public ValueEntry(Configuration configuration, Object value) {
			super();
			this.configuration = configuration;
			this.value = value;
		}
	}

}
