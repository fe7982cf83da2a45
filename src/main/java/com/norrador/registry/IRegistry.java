/*
 * Declares a named registry mapping handler ids to entry strings, with accessors that split an
 * entry into class name and descriptor, loading from Properties or a file, and change detection
 * that tells callers when refresh should reload.
 */
package com.norrador.registry;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public interface IRegistry
{
  public String getName();

  public List<String> getList();

  public Map<String, String> getEntries();

  public String getHandlerClassname(String id)
  throws IllegalArgumentException;

  public String getHandlerDescriptor(String id)
  throws IllegalArgumentException;

  public void setProperties(Properties prop)
  throws IllegalArgumentException;

  public void loadRegistry(String reg_fname)
  throws IllegalArgumentException, IOException;

  public boolean hasChanged();

  public void refresh()
  throws IOException;

  public void refresh(String name, String cfg_fname)
  throws IllegalArgumentException, IOException;

}
