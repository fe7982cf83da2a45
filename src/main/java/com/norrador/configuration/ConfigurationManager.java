package com.norrador.configuration;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * All state is static; the single instance shares one filename and timestamp with every caller.
 */
public class ConfigurationManager {
	public static final String DEFAULT_CONFIG_PROPERTY = "rt.properties";
	public static final String DEFAULT_CONFIG_PROPERTY_LOC = "c:\\ccsi\\deploy\\rt.properties";
	public static final String CCSI_PROPERTIES = "ccsidida.properties";
	
	/** property filename */
	protected static String mPropertyFilename = null;
	
	/** last modified timestamp of property file */
	protected static long last_modified_ = -1;
	
	/** private singleton instance; created after the static fields it sets are initialized */
	private static final ConfigurationManager INSTANCE = new ConfigurationManager();
	
	
	/**
	 * Default constructor attempts to load configuration
	 * properties from the java system properties list. If 
	 * the property "rt.properties" is specified, uses its
	 * value as the configuration file.
	 */
	private ConfigurationManager() {
		// Relies on mPropertyFilename and last_modified_ being declared above INSTANCE; otherwise
		// their initializers would run afterwards and reset the filename to null.
		if (mPropertyFilename == null) {
			Properties sys_prop = System.getProperties();
			if (sys_prop == null) {
				mPropertyFilename = null;
			}
			else {
				mPropertyFilename = sys_prop.getProperty(DEFAULT_CONFIG_PROPERTY);
			}
			
			if (mPropertyFilename == null) {
				mPropertyFilename = DEFAULT_CONFIG_PROPERTY_LOC;
			}
			
			try {
				// Check to see configuration files exists
				File fn = new File(mPropertyFilename);
				if (fn.exists() == false) {
					mPropertyFilename = null;
					last_modified_ = -1;
				}					
			}
			catch (Exception err) {
				mPropertyFilename = null;
			}
		}
	}
	
	
	/**
	 * The method to access the configuration using the
	 * default configuration file.
	 * 
	 * @return configuration instance
	 */
	public static ConfigurationManager getInstance() throws IOException {
		// Fails when no file was found at class load, until getInstance(String) or
		// setConfigurationFilename sets an existing one.
		if (mPropertyFilename == null) {
			throw new IOException("ConfigurationManager::getInstance - null property filename");
		}
		
		return INSTANCE;
	}
	
	/**
	 * The method to access the configuration using the
	 * specified configuration file.
	 * 
	 * @param cfg_filename configuration file to use
	 * @return configuration instance
	 */
	public static ConfigurationManager getInstance(String cfg_filename) throws IllegalArgumentException {
		System.out.println("calling getInstance on " + cfg_filename);
		// Changes the file for every holder of the instance, not just this caller.
		INSTANCE.setConfigurationFilename(cfg_filename);
		return INSTANCE;
	}
	

	public void setConfigurationFilename(String cfg_filename) throws IllegalArgumentException {
		if (cfg_filename == null) {
			throw new IllegalArgumentException("ConfigurationManager::setConfigurationFilename(): Null configuration filename");
		}
		
		// Assigned before the check, so a missing file leaves the filename null and makes
		// getInstance() throw.
		mPropertyFilename = cfg_filename;
		
		// Check to see configuration files exists
		try {
			File fn = new File(mPropertyFilename);
			if (fn.exists() == false) {
				mPropertyFilename = null;
				last_modified_ = -1;
				
				throw new IllegalArgumentException("Configuration file '" + fn.getPath() + "' does not exist."); 
			}
		}
		catch (Exception err) {
			// This also catches the exception thrown above, so the message carries both prefixes.
			throw new IllegalArgumentException("ConfigurationManager::setConfigurationFilename(): " + err.toString());
		}
	}
	
	public boolean configurationChanged() throws IOException {
		try {
			// A null filename makes File throw NullPointerException, which is reported here as
			// IOException.
			File fn = new File(mPropertyFilename);
			if (fn.exists() == false) {
				throw new IOException("ConfigurationManager::configurationChanged(): Cannot open configuration file " + mPropertyFilename); 
			}
			else if (last_modified_ < fn.lastModified()) {
				return true;
			}
			else {
				return false;
			}
		}
		catch (Exception err) {
			throw new IOException("ConfigurationManager::configurationChanged(): " + err.toString());
		}
		
	}
	
	
	public String getConfigurationFilename() {
		return mPropertyFilename;
	}
	
	public Properties getProperties() throws IOException {
		Properties sys_prop = new Properties();
		// With no filename set, this returns empty properties instead of failing.
		if (mPropertyFilename != null) {
			try {
				File fn = new File(mPropertyFilename);
				// The timestamp is taken before reading, so an edit landing during the read still
				// shows as changed next time.
				last_modified_ = fn.lastModified();
				
				try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(mPropertyFilename))) {
					sys_prop.load(in);
				}
			}
			catch (IOException e) {
				throw new IOException("ConfigurationManager::getProperties(): Error reading configuration file " + mPropertyFilename);
			}	
			
		}
		return sys_prop;
	}
	
	public Properties getProperties(String cfg_filename) throws IllegalArgumentException, IOException {
		if (cfg_filename == null) {
			throw new IllegalArgumentException("ConfigurationManager::getProperties(): Null configuration filename");
		}
		
		Properties sys_prop = new Properties();
		try {
			try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(cfg_filename))) {
				sys_prop.load(in);
			}
			// The filename switches only after a successful load. last_modified_ is not updated,
			// so configurationChanged() still compares against the previous load.
			mPropertyFilename = cfg_filename;
		}
		catch (IOException e) {
			throw new IOException("ConfigurationManager::getProperties(): Error reading configuration file " + cfg_filename);
		}
		return sys_prop;
	}
}
