/*
 * Keeps a thread-safe registry of service instances, looked up by type and filtered by string
 * attributes. Registering builds one record and indexes it under each declared type and under a
 * new handle. Lookups search the type index under a shared read lock. Registering and
 * unregistering take the exclusive write lock, and unregistering needs the handle that registering
 * returned.
 */
package com.alibaba.nb.android.trade.web.register.impl;

import com.alibaba.nb.android.trade.web.register.AliTradeServiceRegistry;
import com.alibaba.nb.android.trade.web.register.ServiceHandle;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ServiceRegistryImpl implements AliTradeServiceRegistry {
	static final class ServiceHandleImpl implements ServiceHandle {
		/**
		 * Each handle gets its own random token, so two registrations with equal attributes still
		 * yield distinct, unequal handles. The token is assigned at construction and never
		 * reassigned, so it is never null.
		 */
		private final String token = UUID.randomUUID().toString();
		private AliTradeServiceRegistry registry;
		private Map<String, String> attributes;

		public ServiceHandleImpl(AliTradeServiceRegistry registry,
				Map<String, String> attributes) {
			this.registry = registry;
			this.attributes = attributes;
		}

		@Override
		public final int hashCode() {
			// Hashing and equality depend only on the token, which lets a handle serve as a
			// HashMap key.
			return 31 + (this.token == null ? 0 : this.token.hashCode());
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			final ServiceHandleImpl other = (ServiceHandleImpl) obj;
			return this.token.equals(other.token);
		}
	}

	final static class ServiceRecord {
		public Class<?>[] types;

		public Object instance;

		public Map<String, String> attributes;
	}

	/**
	 * Each list keeps records in registration order, so an unfiltered getService returns the
	 * earliest one still registered.
	 */
	private Map<Class<?>, List<ServiceRecord>> servicesByType = new HashMap<Class<?>, List<ServiceRecord>>();

	/**
	 * Maps each handle to its record, so that unregistering can find every type list the record
	 * sits in.
	 */
	private Map<ServiceHandle, ServiceRecord> recordsByHandle = new HashMap<ServiceHandle, ServiceRecord>();

	/**
	 * Lookups can run at the same time, while registering and unregistering exclude all other
	 * access.
	 */
	private ReadWriteLock lock = new ReentrantReadWriteLock();

	@Override
	public final ServiceHandle registerService(Class<?>[] types,
			Object instance, Map<String, String> attributes) {
		if (types == null || types.length == 0 || instance == null) {
			throw new IllegalArgumentException(
					"service types and instance must not be null");
		}

		final ServiceRecord record = new ServiceRecord();
		record.instance = instance;
		record.types = types;
		// The caller's attributes are copied into a new synchronized map, and any entry with a
		// null key or null value is dropped. The handle later receives this same map object, so
		// the record and its handle share one attributes map.
		record.attributes = Collections
				.synchronizedMap(new HashMap<String, String>());
		if (attributes != null) {
			for (Entry<String, String> each : attributes.entrySet()) {
				if (each.getKey() != null && each.getValue() != null) {
					record.attributes.put(each.getKey(), each.getValue());
				}
			}
		}

		this.lock.writeLock().lock();
		try {
			for (Class<?> type : types) {
				List<ServiceRecord> records = this.servicesByType.get(type);
				if (records == null) {
					records = new ArrayList<ServiceRecord>(2);
					this.servicesByType.put(type, records);
				}
				// A record with several types is added to every one of their lists as the same
				// object. Unregistering depends on that shared identity.
				records.add(record);
			}
			// The handle is created and stored inside the write lock, so a caller can never see a
			// handle that is only half registered.
			final ServiceHandle handle = new ServiceHandleImpl(this,
					record.attributes);
			this.recordsByHandle.put(handle, record);
			return handle;
		} finally {
			this.lock.writeLock().unlock();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T> T getService(Class<T> type, Map<String, String> attributes) {
		this.lock.readLock().lock();
		try {
			final List<ServiceRecord> services = this.servicesByType.get(type);
			if (services != null && services.size() != 0) { // 找到匹配
				if (attributes != null && attributes.size() != 0) {
					for (ServiceRecord each : services) {
						boolean matched = true;
						// Every requested key must be present with an equal value, and extra
						// record attributes are ignored. For example, a record with env=prod and
						// ver=1 matches the query env=prod but not env=test.
						for (Entry<String, String> entry : attributes
								.entrySet()) {
							final String value = each.attributes.get(entry
									.getKey());
							if (value == null
									|| value.equals(entry.getValue()) == false) {
								matched = false;
								break;
							}
						}
						if (matched) {
							return type.cast(each.instance);
						}
					}
					return null;
				}
				// With no attribute filter, the first registered record wins.
				return type.cast(services.get(0).instance);
			}
			return null;
		} finally {
			this.lock.readLock().unlock();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T> T[] getServices(Class<T> type, Map<String, String> attributes) {
		this.lock.readLock().lock();
		try {
			final List<ServiceRecord> services = this.servicesByType.get(type);
			if (services == null || services.size() == 0) {
				// The result is never null. An unknown type yields a zero-length array of the
				// requested component type.
				return (T[]) Array.newInstance(type, 0);
			}
			if (attributes != null && attributes.size() != 0) {
				List<T> results = new ArrayList<T>(services.size());
				for (ServiceRecord each : services) {
					boolean matched = true;
					for (Entry<String, String> entry : attributes.entrySet()) {
						final String value = each.attributes.get(entry.getKey());
						if (value == null || value.equals(entry.getValue()) == false) {
							matched = false;
							break;
						}
					}
					if (matched) {
						results.add(type.cast(each.instance));
					}
				}
				// The array is sized to the matches and typed by the requested class, so the
				// unchecked cast to T[] holds at runtime.
				return (T[]) results
						.toArray((Object[]) Array.newInstance(type, results.size()));
			} else {
				final T[] arr = (T[]) Array.newInstance(type, services.size());
				for (int i = 0, size = services.size(); i < size; ++i) {
					arr[i] = type.cast(services.get(i).instance);
				}

				return arr;
			}
		} finally {
			this.lock.readLock().unlock();
		}
	}

	@Override
	public final Object unregisterService(ServiceHandle handle) {
		if (handle == null) {
			return null;
		}
		this.lock.writeLock().lock();
		try {
			final ServiceRecord record = this.recordsByHandle.remove(handle);
			if (record == null) {
				return null;
			}
			if (record.types != null) {
				for (Class<?> type : record.types) {
					final List<ServiceRecord> records = this.servicesByType
							.get(type);
					// Removal is by identity, so only this record is taken out, even if another
					// record holds an equal instance.
					Iterator<ServiceRecord> it = records.iterator();
					while (it.hasNext()) {
						if (it.next() == record) {
							it.remove();
							break;
						}
					}

					// A type left with no records is removed from the index, so later lookups
					// return null or an empty array for it.
					if (records.size() == 0) {
						this.servicesByType.remove(type);
					}
				}
			}
			return record.instance;
		} finally {
			this.lock.writeLock().unlock();
		}
	}
}
