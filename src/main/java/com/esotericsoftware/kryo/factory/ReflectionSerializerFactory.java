/*
 * Builds a new serializer for each request by reflecting on a configured Serializer class.
 */
package com.esotericsoftware.kryo.factory;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.factories.SerializerFactory;
import com.esotericsoftware.kryo.util.Util;

public class ReflectionSerializerFactory implements SerializerFactory {
	private final Class<? extends Serializer> serializerClass;

	public ReflectionSerializerFactory (Class<? extends Serializer> serializerClass) {
		this.serializerClass = serializerClass;
	}

	@Override
	public Serializer makeSerializer (Kryo kryo, Class<?> type) {
		return newSerializer(kryo, serializerClass, type);
	}

	/**
	 * Tries public constructors in this order: (Kryo, Class), (Kryo), (Class), then no-argument,
	 * and uses the first that exists; a NoSuchMethodException only moves on to the next shape. Any
	 * other failure, such as a constructor throwing or no usable no-argument constructor, becomes
	 * an IllegalArgumentException naming the serializer and the target type.
	 */
	public static Serializer newSerializer (Kryo kryo, Class<? extends Serializer> serializerClass, Class<?> type) {
		try {
			try {
				return serializerClass.getConstructor(Kryo.class, Class.class).newInstance(kryo, type);
			} catch (NoSuchMethodException ex1) {
				try {
					return serializerClass.getConstructor(Kryo.class).newInstance(kryo);
				} catch (NoSuchMethodException ex2) {
					try {
						return serializerClass.getConstructor(Class.class).newInstance(type);
					} catch (NoSuchMethodException ex3) {
						return serializerClass.newInstance();
					}
				}
			}
		} catch (Exception ex) {
			throw new IllegalArgumentException("Unable to create serializer \"" + serializerClass.getName() + "\" for class: "
				+ Util.className(type), ex);
		}
	}
}
