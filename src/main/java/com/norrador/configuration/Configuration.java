/*
 * Loads a properties file into memory and reloads it when the file on disk changes. The file name
 * comes from the config.filename system property, from a fixed default path, or from a
 * caller-supplied name that must exist, and each choice loads the file at once. getProperties
 * compares the stored load time with the file's modification time and reloads only when the file
 * is newer; otherwise callers get the cached object.
 */
package com.norrador.configuration;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class Configuration {
	public static final String CONFIG_PROPERTY = "config.filename";
	public static final String DEFAULT_CONFIG_PROPERTY = "c:\\ccsi\\deploy\\ccsi.properties";
	
	/** cached configuration filename */
	private String cfg_filename_ = null;

	/** configuration properties */
	private Properties properties_ = null;
	
	/** last read timestamp */
	private long timestamp_ms_ = -1;
	
	/**
	 * Default constructor attempts to load configuration
	 * properties from the java system properties list. If 
	 * the property "config.filename" is specified, uses the
	 * specified property.
	 *  
	 */
	public Configuration() throws IOException {
		Properties sys_prop = System.getProperties();
		if (sys_prop != null) {
			cfg_filename_ = sys_prop.getProperty(CONFIG_PROPERTY);
			if (cfg_filename_ == null) {
				cfg_filename_ = DEFAULT_CONFIG_PROPERTY;
			}
			loadProperties();
		}
	}
	
	public Configuration(String cfg_filename) throws IllegalArgumentException, IOException{
		setConfigurationFilename(cfg_filename);
	}
	
	public void setConfigurationFilename(String cfg_filename) throws IllegalArgumentException, IOException {
		if (cfg_filename == null) {
			throw new IllegalArgumentException("Configuration::setConfigurationFilename(): Null configuration filename");
		}
		
		// Check to see configuration files exists
		try {
			File fn = new File(cfg_filename);
			if (fn.exists() == false) {
				// The exception thrown below is also caught by the catch that follows and rethrown
				// with the method prefix added.
				cfg_filename_ = null;
				throw new IllegalArgumentException("Configuration file '" + fn.getPath() + "' does not exist."); 
			}
		}
		catch (Exception err) {
			throw new IllegalArgumentException("Configuration::setConfigurationFilename(): " + err.toString());
		}
		
		cfg_filename_ = cfg_filename;
		loadProperties();
	}
	
	public String getConfigurationFilename() {
		return cfg_filename_;
	}
	
	public Properties getProperties() throws IOException {
		File f = new File(cfg_filename_);
		// Example: a load at file time 1000 followed by a file time of 2000 triggers a reload,
		// while an equal time returns the cache; a missing file reports 0, so the old properties
		// are kept.
		if (timestamp_ms_ < f.lastModified()) {
			loadProperties();
		}
		
		return properties_;
	}
	
	private void loadProperties() throws IOException {
		try {
			// A new Properties replaces the old one before reading, so a failed read loses the
			// previous values.
			properties_ = new Properties();
			try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(cfg_filename_))) {
				properties_.load(in);
			}
			
			// The timestamp is set only after a successful read, so after a failure the next
			// getProperties call tries again.
			File f = new File(cfg_filename_);
			timestamp_ms_ = f.lastModified();
		}
		catch (IOException e) {
			throw new IOException("Configuration::getProperties(): Error reading configuration file " + cfg_filename_);
		}		
	}
	
	public Properties getProperties(String cfg_filename) throws IllegalArgumentException, IOException {
		if (cfg_filename == null) {
			throw new IllegalArgumentException("Configuration::getProperties(): Null configuration filename");
		}
		
		setConfigurationFilename(cfg_filename);
		return properties_;
	}
}
