/*
 * Tests that the handler factory builds handlers through a registry loaded from properties. The
 * local factory subclass supplies a named registry and exposes the protected lookups, so the test
 * can check class-name lookup, creation, which properties object the handler receives, and how
 * unknown, unloadable and null ids are handled.
 */
package com.norrador.factory;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import com.norrador.registry.IRegistry;
import com.norrador.registry.Registry;
import com.norrador.util.IDataElement;

class HandlerFactoryTest {

	/**
	 * Minimal handler that keeps the properties it is given, so the test can check which object
	 * the factory passed in.
	 */
	public static class EchoHandler implements IHandler {
		Properties properties;

		public EchoHandler() {
		}

		public void setProperties(Properties properties) {
			this.properties = properties;
		}

		public void execute() {
		}

		public void execute(Properties properties) {
		}

		public void execute(Map<String, IDataElement> data, Properties properties) {
		}
	}

	/**
	 * Reads the registry named HANDLERS from the same properties given to the constructor, and
	 * widens the protected getHandler calls to package access for the test.
	 */
	static class EchoFactory extends HandlerFactory {
		EchoFactory(Properties properties) {
			super(properties);
		}

		protected IRegistry loadRegistry(Properties properties) {
			return new Registry("HANDLERS", properties);
		}

		IHandler create(String id) throws Exception {
			return getHandler(id);
		}

		IHandler create(String id, Properties p) throws Exception {
			return getHandler(id, p);
		}
	}

	@Test
	void createsTheRegisteredClassById() throws Exception {
		Properties p = new Properties();
		// Semicolon-separated tokens, where "echo" maps to the nested handler class and "bad" maps
		// to a class name that cannot be loaded.
		p.setProperty("registry.property.HANDLERS", "echo:" + EchoHandler.class.getName() + ";Echo;bad:no.such.Handler");
		EchoFactory factory = new EchoFactory(p);
		assertEquals(EchoHandler.class.getName(), factory.getHandlerClassname("echo"));

		IHandler h = factory.create("echo");
		assertTrue(h instanceof EchoHandler);
		// Without its own properties, the handler receives the factory's properties object itself,
		// not a copy.
		assertSame(p, ((EchoHandler) h).properties);
		Properties own = new Properties();
		assertSame(own, ((EchoHandler) factory.create("echo", own)).properties);

		// An id the registry does not hold yields null, while a registered but unloadable class
		// raises ClassNotFoundException.
		assertNull(factory.create("missing"));
		assertThrows(ClassNotFoundException.class, () -> factory.create("bad"));
		assertThrows(IllegalArgumentException.class, () -> factory.create(null));
		assertThrows(IllegalArgumentException.class, () -> new EchoFactory(null));
	}
}
