package com.norrador.factory;

import com.norrador.registry.IRegistry;

import java.util.Properties;

/**
 * HandlerFactory is an abstract class providing runtime from a generic Handler interface 
 * to specific class implentations.  
 * 
 */
public abstract class HandlerFactory {
    /**
     * data element registry the factory searches to find handler 
     */     
	protected IRegistry registry_;	
	
	/**
	 * Properties held by the factory (passed to IHandlers during construction)
	 */
	protected Properties properties_;
	
	/**
	 * Default constructor.
	 */
	public HandlerFactory() {
		
		// initialize
		registry_ = null;
		
	}
	
	/** 
	 * Constructor.
	 * 
	 * @param properties properties used to configure the factory and load its registry
	 * 
	 * @throws IllegalArgumentException
	 */
	public HandlerFactory(Properties properties) throws IllegalArgumentException {
				
		// set properties
		setProperties(properties);
		
		// load registry based on properties
		registry_ = loadRegistry(properties);
		
	}
	
	/**
	 * Set properties of the handler.
     * 
     * @param properties Properties to be set
     * 
     * @throws IllegalArgumentException
	 */
	public void setProperties(Properties properties) throws IllegalArgumentException {
		// Rejecting null here means properties_ is never set to null through this method, though
		// it stays null after the default constructor.
		if (properties == null)
		{
			throw new IllegalArgumentException("HandlerFactory::setProperties - null properties");
		}
		// Stores the caller's object itself, so later changes the caller makes to it are seen by
		// this factory and by handlers given it afterwards.
		properties_ = properties;
		
	}
	
	/**
	 * Abstract method delegated to subclass to load registry based on properties.
	 * 
	 * @param properties properties describing the registry to load
	 * 
	 * @throws IllegalArgumentException
	 *   
	 * @return IRegistry returns the Registry 
	 */
	protected abstract IRegistry loadRegistry(Properties properties) throws IllegalArgumentException;
	
	/**
	 * Gets the Handler class specified by the Registry using the Factory properties
	 * 
	 * @param id the key of the handler in the registry loaded by the factory 
	 *  
	 * @throws IllegalArgumentException
	 * IllegalAccessException
	 * ClassNotFoundException
	 * InstantiationException
	 */
	protected IHandler getHandler(String id) throws IllegalArgumentException, ClassNotFoundException, 
	        									   InstantiationException, IllegalAccessException
    {
		// After the default constructor properties_ may be null; the handler then gets no
		// setProperties call at all.
		return this.getHandler(id, properties_);
    }
	
	/**
	 * Gets the Handler class specified by the Registry using the passed properties
	 * 
	 * @param id the key of the handler in the registry loaded by the factory
	 * @param properties the properties to be assigned to the handler retrieved 
	 *  
	 * @throws IllegalArgumentException
	 *         IllegalAccessException
	 *         ClassNotFoundException
	 *         InstantiationException
	 */
	protected IHandler getHandler(String id, Properties properties) throws IllegalArgumentException, ClassNotFoundException, 
			   													  		   InstantiationException, IllegalAccessException
	{
		if (id == null)
		{
			// Checked before any registry lookup or class loading takes place.
			throw new IllegalArgumentException("HandlerFactory::getHandler - null id");
		}		
		
		// get class name of handler based on parameter
		String classname = getHandlerClassname(id);
		
		// verify handler found
		if (classname == null)
		{
			// An id with no registry entry gives null rather than an exception, so callers must
			// check the result.
			return null;
		}
		
		// get instance of handler
		IHandler handler = (IHandler) Class.forName(classname).newInstance();

		// set handler properties (if specified, otherwise fall back to the factory's)
		if (properties != null)
		{
		    // Explicit properties win over the factory's own; when both are null, setProperties is
		    // never called.
		    handler.setProperties(properties);
		}
		else if (properties_ != null)
		{
		    handler.setProperties(properties_);
		}
				
		return handler;
	}
	
	/**
	 * Gets the class name of the Handler specified by the Registry
	 * 
	 * @param id the key of the handler in the registry loaded by the factory
	 * @exception IllegalArgumentException
	 */
	public String getHandlerClassname(String id) throws IllegalArgumentException {		
		if (id == null)
		{
			throw new IllegalArgumentException("HandlerFactory::getHandlerClassname - null id");
		}		
		
		// Any failure while checking or refreshing is only printed, and the lookup below still
		// runs against the registry as it stands.
		try {

			// Needs a loaded registry: with registry_ still null from the default constructor,
			// this call throws, and the lookup below throws NullPointerException uncaught.
			if (registry_.hasChanged()) {
				System.out.println("...Registry has changed - refreshing...");
				registry_.refresh();
			}
		} catch (Exception err) {
			System.out.println("Error checking registry..." + err.toString());
		}


		// Null here is passed on to getHandler, which then returns null.
		return registry_.getHandlerClassname(id);
	}
	
	/**
	 * Returns the registry of the factory
	 * 
	 * @return IRegistry
	 */
	public IRegistry getRegistry() {
		return registry_;
	}
		
}
