/*
 * Builds a map from handler id to entry text out of a Properties set, given directly, taken from
 * system properties, or read from a file. The registry name picks which property keys are read,
 * and each load empties the map before filling it. File loads remember the path and its
 * modification time, which hasChanged compares and refresh reloads from. The two handler getters
 * split an entry at its first semicolon into class name and descriptor.
 */
package com.norrador.registry;

import com.norrador.util.TextUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Registry implements IRegistry
{
  protected String name_ = "DEFAULT";

  /**
   * Path and modification time are set only by file loads, so they stay null and 0 for a registry
   * built from Properties.
   */
  protected String cfg_fname_ = null;

  protected long timestamp_ = 0;

  protected Map<String,String> registry_ = new HashMap<String,String>();


  public Registry()
  {
    loadRegistry("DEFAULT", System.getProperties());
  }

  /**
   * Passes "DEFAULT" rather than null, so any registry.name value inside the properties is
   * ignored.
   */
  public Registry(Properties properties)
  throws IllegalArgumentException
  {
    this("DEFAULT", properties);
  }

  public Registry(String name, Properties properties)
  throws IllegalArgumentException
  {
    if (properties == null)
      throw new IllegalArgumentException("Registry:: null properties");

    loadRegistry(name, properties);
  }

  public Registry(String cfgname)
  throws IllegalArgumentException, IOException
  {
    this("DEFAULT", cfgname);
  }

  public Registry(String name, String cfgname)
  throws IllegalArgumentException, IOException
  {
    if (cfgname == null)
      throw new IllegalArgumentException("Registry:: null properties filename");

    loadRegistry(name, cfgname);
  }

  public String getName()
  {
    return name_;
  }

  /**
   * The file is parsed before the map is cleared, so a missing or unreadable file leaves the
   * previous entries in place; any failure, including a null path, is rethrown as an IOException
   * naming the file.
   */
  protected void loadRegistry(String name, String cfg_fname)
  throws IOException
  {
    try
    {
      Properties properties = new Properties();
      try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(cfg_fname)))
      {
        properties.load(in);
      }
      loadRegistry(name, properties);
      cfg_fname_ = cfg_fname;

      File f = new File(cfg_fname_);
      timestamp_ = f.lastModified();
    }
    catch (Exception err)
    {
      throw new IOException("Registry::loadRegistry - error loading file " + cfg_fname);
    }
  }

  protected void loadRegistry(String name, Properties properties)
  {
      // Clear the old registry
    if (registry_.size() > 0)
      registry_.clear();

    String rdata = null;
    System.out.println("loadRegistry on name " + name);
    // A null name falls back to the registry.name property, then to DEFAULT; a non-null name wins
    // over both.
    if (name == null)
    {
      if (properties.getProperty(RegistryConstants.REG_NAME) == null)
        name_ = RegistryConstants.REG_DEFAULT_NAME;
      else
        name_ = properties.getProperty(RegistryConstants.REG_NAME);
    }
    else
      name_ = name;

    System.out.println("loadRegistry target name " + name_);
    // The single-key form, registry.property.<name>, takes precedence; the numbered form is read
    // only when that key is absent. Its value is parsed with ";" as the delimiter, so in this form
    // a semicolon separates entries rather than a class name from its descriptor.
    if ((rdata = properties.getProperty(RegistryConstants.REG_PRE + name_)) != null)
    {
      System.out.println("Got first form: " + rdata);
      List<String> rparts = TextUtil.parseString(rdata, ";");
      for(int i=0; i<rparts.size(); i++)
      {
        String regv = rparts.get(i);
        // Splits at the first colon, so later colons stay in the value; parts without a colon are
        // printed and skipped, and a repeated id keeps its last value.
        int idx = regv.indexOf(":");
        if (idx < 0)
          System.out.println("Malformed registry data " + regv);
        else
          registry_.put(regv.substring(0, idx), regv.substring(idx+1, regv.length()));
      }
    }
    else
    {
        // Now process for format #2
      int ridx = 0;
      String regv = null;
      // Reads registry.property.<name>.0, .1 and so on, stopping at the first missing index, so a
      // gap hides every later entry. Example: ".0=a:com.A;Alpha" stores "a" mapped to
      // "com.A;Alpha".
      while (properties.getProperty(RegistryConstants.REG_PRE + name_ + "." + ridx) != null)
      {
        regv = 
          properties.getProperty(RegistryConstants.REG_PRE + name_ + "." + ridx);

        System.out.println("Got second form: " + regv);
        int idx = regv.indexOf(":");
        if (idx < 0)
          System.out.println("Malformed registry data " + regv);
        else
          registry_.put(regv.substring(0, idx), regv.substring(idx+1, regv.length()));

        ridx++;
      }
    }
  }

  public List<String> getList()
  {
    if (registry_.size() == 0)
      return new ArrayList<String>();

    List<String> r_ids = new ArrayList<String>();
    for (String k : registry_.keySet())
    {
      r_ids.add(k);
    }
    return r_ids;
  }

  /**
   * Returns the live map, not a copy, so caller changes alter the registry and the next load
   * clears what callers hold.
   */
  public Map<String, String> getEntries()
  {
    return registry_;
  }

  public String getHandlerClassname(String id)
  throws IllegalArgumentException
  {
    if (id == null)
      throw new IllegalArgumentException("Registry::getHandlerClassname - null id");

    String handler = registry_.get(id);

    if (handler == null)
    {
      System.out.println("Null handler for ID " + id);
      return null;
    }

    // Because the test is idx > 0, an entry beginning with ";" is returned whole; for
    // "com.A;Alpha" the result is "com.A".
    int idx = handler.indexOf(";");
    if (idx > 0)
      return handler.substring(0, idx);
    else
      return handler;
  }

  public String getHandlerDescriptor(String id)
  throws IllegalArgumentException
  {
    if (id == null)
      throw new IllegalArgumentException("Registry::getHandlerDescriptor - null id");

    String handler = registry_.get(id);

    if (handler == null)
    {
      System.out.println("Null handler for ID " + id);
      // Unknown ids yield this fixed text rather than null; for "com.A;Alpha" the result is
      // "Alpha", and with no semicolon it is "None Available".
      return "Handler Not Found";
    }

    int idx = handler.indexOf(";");
    if (idx > 0)
      return handler.substring(idx+1, handler.length());
    else
      return "None Available";
  }

  public void setProperties(Properties prop)
  throws IllegalArgumentException
  {
    if (prop == null)
      throw new IllegalArgumentException("Registry::setProperties - null properties");

    // Reuses the current name, so the new properties must hold entries under that same name.
    loadRegistry(
      name_,
      prop);
  }

  /**
   * Takes the name from registry.name in the file, or DEFAULT, but records neither path nor
   * timestamp, so hasChanged and refresh keep using the earlier file.
   */
  public void loadRegistry(String reg_fname)
  throws IllegalArgumentException, IOException
  {
    if (reg_fname == null)
      throw new IllegalArgumentException("Registry::loadRegistry - null reg filename");

    Properties properties = new Properties();
    try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(reg_fname)))
    {
      properties.load(in);
    }

    loadRegistry(properties.getProperty(RegistryConstants.REG_NAME), properties);
  }

  public boolean hasChanged()
  {
    try
    {
      // With no recorded file, new File(null) throws and the catch reports a change.
      File f = new File(cfg_fname_);
      if (timestamp_ < f.lastModified())
        return true;
      else
        return false;
    }
    catch (Exception err)
    {
      return true;
    }
  }

  /**
   * For a registry never loaded from a file the path is null, so this ends in the IOException from
   * the file load.
   */
  public void refresh()
  throws IOException
  {
    refresh(name_, cfg_fname_);
  }

  public void refresh(String name, String cfg_fname)
  throws IllegalArgumentException, IOException
  {
    loadRegistry(name, cfg_fname);
    cfg_fname_ = cfg_fname;

    File f = new File(cfg_fname_);
    timestamp_ = f.lastModified();
  }

  /**
   * Expects a registry name and a file path; prints the ids, then each id with its entry, and
   * prints any exception, including one from a missing argument.
   */
  public static void main(String []args)
  {
    try
    {
      Registry reg = new Registry(args[0], args[1]);
      List<String> ids = reg.getList();
      System.out.println("Got " + ids.size() + " registry items");
      for(int i=0; i<ids.size(); i++)
      {
        System.out.println("Registry[" + ids.get(i) + "]");
      }

      Map<String, String> entries = reg.getEntries();
      for(String id : entries.keySet())
      {
        System.out.println("Registry[" + id + "] " + entries.get(id));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace(System.out);
    }
  }
}
