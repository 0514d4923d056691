/*
 * Hands out one fixed serializer instance for every Kryo and type, so any state it holds is shared
 * by all types served by this factory.
 */
package com.esotericsoftware.kryo.factory;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.factories.SerializerFactory;

public class SingletonSerializerFactory implements SerializerFactory {
	final private Serializer<?> serializer;

	public SingletonSerializerFactory (Serializer<?> serializer) {
		this.serializer = serializer;
	}

	@Override
	public Serializer makeSerializer (Kryo kryo, Class<?> type) {
		return serializer;
	}
}
