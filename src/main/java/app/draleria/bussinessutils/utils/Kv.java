/*
 * A raw HashMap with chainable set and delete methods and with typed getters that cast the stored
 * value. Reading a key through the wrong getter throws ClassCastException, while a missing key
 * yields null.
 */
package app.draleria.bussinessutils.utils;

import java.util.HashMap;
import java.util.Map;

public class Kv extends HashMap {

	public static Kv create(Object key, Object value) {
		return new Kv().set(key, value);
	}
	public static Kv create(){
		return new Kv();
	}
	public Kv set(Object key, Object value) {
		super.put(key, value);
		return this;
	}

	public Kv set(Map map) {
		super.putAll(map);
		return this;
	}

	public Kv set(Kv kv) {
		super.putAll(kv);
		return this;
	}

	public Kv delete(Object key) {
		super.remove(key);
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T> T getAs(Object key) {
		return (T)get(key);
	}

	public String getStr(Object key) {
		return (String)get(key);
	}

	public Integer getInt(Object key) {
		return (Integer)get(key);
	}

	public Long getLong(Object key) {
		return (Long)get(key);
	}

	public Boolean getBoolean(Object key) {
		return (Boolean)get(key);
	}

	public boolean notNull(Object key) {
		return get(key) != null;
	}

	public boolean isNull(Object key) {
		return get(key) == null;
	}

	public boolean isTrue(Object key) {
		Object value = get(key);
		// Missing keys and non-Boolean values give false, so isTrue and isFalse can both be false
		// for the same key.
		return (value instanceof Boolean && (Boolean)value == true);
	}

	public boolean isFalse(Object key) {
		Object value = get(key);
		return (value instanceof Boolean && (Boolean)value == false);
	}

	public boolean equals(Object k) {
		// Only another Kv can compare equal, even if a plain map holds the same entries.
		return (k instanceof Kv) && super.equals(k);
	}
}
