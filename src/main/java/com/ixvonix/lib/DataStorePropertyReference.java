/*
 * Kotlin reflection reference to a property named dataStore that takes two receivers and whose
 * getter maps a Context to a DataStore. The delegate and getter are looked up on the reflected
 * property that computeReflected resolves, and invoke forwards to get.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.PropertyReference2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty2;

/**
 * 'dataStore'属性 (getDataStore(Context)) 的属性引用
 */
public abstract class DataStorePropertyReference 
		extends PropertyReference2 implements KProperty2 {
	
	public DataStorePropertyReference(Class klass) {
		super(klass, "dataStore", 
				"getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
	}
	
	@Override
	public final KCallable computeReflected() {
		// Returns the reflected property resolved for this reference.
		return Reflection.property2(this);
	}
	
	@Override
	public final Object getDelegate(Object obj, Object obj1) {
		return ((KProperty2) getReflected()).getDelegate(obj, obj1);
	}
	
	@Override
	public final Object invoke(Object obj, Object obj1) {
		// Calling the reference as a function reads the property for the two given receivers.
		return get(obj, obj1);
	}
	
	@Override
	public final KProperty2.Getter getGetter() {
		return ((KProperty2) getReflected()).getGetter();
	}
}
