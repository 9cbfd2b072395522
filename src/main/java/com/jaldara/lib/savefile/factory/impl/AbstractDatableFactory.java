/*
 * Saves and restores an object through reflection over its fields marked with Datable, leaving the
 * storage to a subclass's getDao and getMapDao. A marked field with no nested names is written as
 * one row of its declared type and read back as the first row of that table. A field with nested
 * names is walked member by member. Collections go row by row to the DAO of the paired dataType,
 * Maps go entry by entry to a table named after the member, and other values go to a single row.
 * load mirrors this and builds every object through its no-argument constructor.
 */
package com.jaldara.lib.savefile.factory.impl;

import com.jaldara.lib.savefile.dao.DaoAcceessObject;
import com.jaldara.lib.savefile.factory.Datable;
import com.jaldara.lib.savefile.factory.DatableFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public abstract class AbstractDatableFactory implements DatableFactory {

	@Override
	public void save(Object data) throws Exception {
		// data must be non-null because its class drives the field scan.
		Class clazz = data.getClass();
		List<Field> fields = this.getAnnotaionFields(clazz);
		for (Field field : fields) {
			Datable datable = field.getAnnotation(Datable.class);
			// 单一对象，多个成员变量
			String[] fldNames = datable.fields();
			Class[] types = datable.dataType();
			Object fieldData = field.get(data);
			// An empty fields() list means the whole field value is stored as one row of the
			// field's own type.
			if (fldNames == null || fldNames.length == 0) {
				// 简单变量，无嵌套
				Class declareClazz = field.getType();
				DaoAcceessObject dao = getDao(declareClazz);
				dao.createOrUpdate(fieldData);
			} else {
				processSaveComplexField(fieldData, fldNames, types);
			}
		}
	}

	/**
	 * 复杂对象字段列表保存
	 * 
	 * @param bean
	 * @param fldNames
	 * @param types
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private void processSaveComplexField(Object bean, String[] fldNames,
			@SuppressWarnings("rawtypes") Class[] types) throws Exception {
		// The nested field value must be non-null here, since its runtime class is used to look up
		// the named members.
		Class clazz = bean.getClass();
		for (int i = 0; i < fldNames.length; i++) {
			String fldName = fldNames[i];
			// getDeclaredField sees only members declared on this exact class and throws
			// NoSuchFieldException for a name it does not find, which aborts the whole save.
			Field field = clazz.getDeclaredField(fldName);
			field.setAccessible(true);
			Object data = field.get(bean);
			// Types are matched to names by index, so fields()[i] pairs with dataType()[i].
			Class valueType = types[i];
			// A null member writes nothing, and its table keeps whatever rows it already had.
			if (data == null) {
				continue;
			}
			if (data instanceof Collection<?>) {
				DaoAcceessObject dao = getDao(valueType);
				Collection<?> list = (Collection<?>) data;
				for (Object listData : list) {
					dao.createOrUpdate(listData);
				}
			} else if (data instanceof Map<?, ?>) {
				// A Map is stored in a table named after the member, and dataType is not consulted
				// for it. For example, a member "proguardEntries" is stored in a table of that
				// name.
				DaoAcceessObject dao = getMapDao(fldName);
				Map<String, String> map = (Map<String, String>) data;
				Set<Entry<String, String>> entrys = map.entrySet();
				for (Entry<String, String> entry : entrys) {
					dao.createOrUpdate(entry);
				}
			} else {
				DaoAcceessObject dao = getDao(valueType);
				dao.createOrUpdate(data);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void processLoadComplexField(Object bean, String[] fldNames,
			@SuppressWarnings("rawtypes") Class[] types) throws Exception {
		Class clazz = bean.getClass();
		for (int i = 0; i < fldNames.length; i++) {
			String fldName = fldNames[i];
			Field field = clazz.getDeclaredField(fldName);
			Class declareClazz = field.getType();
			field.setAccessible(true);
			Class valueType = types[i];
			// The type check uses exact class equality. A member declared as ArrayList or HashMap
			// does not match and falls through to the single-row branch.
			if (declareClazz == List.class) {
				DaoAcceessObject dao = getDao(valueType);
				// Every row in the table becomes the list, so rows saved by earlier calls are
				// loaded too.
				List<?> list = (List<?>) dao.queryForAll();
				field.set(bean, list);
			} else if (declareClazz == Map.class) {
				DaoAcceessObject dao = getMapDao(fldName);
				List<Entry<String, String>> list = (List<Entry<String, String>>) dao
						.queryForAll();
				// An empty map table leaves the member as the freshly constructed bean set it,
				// rather than an empty map.
				if (list != null && list.size() > 0) {
					Map<String, String> value = new HashMap<String, String>();
					for (Entry<String, String> entry : list) {
						value.put(entry.getKey(), entry.getValue());
					}
					field.set(bean, value);
				}
			} else {
				// Only the first row returned is used. A table with three rows yields row 0 for
				// this member.
				DaoAcceessObject dao = getDao(valueType);
				List<?> list = (List<?>) dao.queryForAll();
				if (list != null && list.size() > 0) {
					field.set(bean, list.get(0));
				}
			}
		}
	}

	@Override
	public Object load(@SuppressWarnings("rawtypes") Class clazz)
			throws Exception {
		List<Field> fields = this.getAnnotaionFields(clazz);
		// The target class needs an accessible no-argument constructor.
		Object data = clazz.newInstance();
		for (Field field : fields) {
			Datable datable = field.getAnnotation(Datable.class);
			String[] fldNames = datable.fields();
			Class[] types = datable.dataType();
			Class declareClazz = field.getType();
			if (fldNames == null || fldNames.length == 0) {
				// 简单变量，无嵌套
				DaoAcceessObject dao = getDao(declareClazz);
				List<?> list = dao.queryForAll();
				if (list != null && list.size() > 0) {
					// 简单的变量
					field.set(data, list.get(0));
				}
			} else {
				// 复杂变量，嵌套
				Object bean = declareClazz.newInstance();
				// 装载复杂变量
				this.processLoadComplexField(bean, fldNames, types);
				// 装载父变量
				field.set(data, bean);
			}
		}
		return data;
	}

	/**
	 * Called once per marked field or member on every save and load, so a subclass's table setup
	 * has to tolerate repeated calls.
	 */
	protected abstract DaoAcceessObject getDao(
			@SuppressWarnings("rawtypes") Class clazz) throws Exception;

	/**
	 * 获得一个Map类型存放的Dao对象
	 * 
	 * @param tableName
	 * @return
	 */
	protected abstract DaoAcceessObject getMapDao(String tableName)
			throws Exception;

	@SuppressWarnings("rawtypes")
	private List<Field> getAnnotaionFields(Class clazz) {
		// Inherited fields are not scanned. setAccessible lets save and load read and write
		// private marked fields.
		Field[] fieldArray = clazz.getDeclaredFields();
		List<Field> fields = new ArrayList<Field>();
		for (int i = 0; fieldArray != null && i < fieldArray.length; i++) {
			Field field = fieldArray[i];
			field.setAccessible(true);
			if (field.isAnnotationPresent(Datable.class)) {
				fields.add(field);
			}
		}
		return fields;
	}
}
