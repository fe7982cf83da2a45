/*
 * Holds property key names for registries: REG_PRE followed by a registry name forms entry keys,
 * REG_NAME gives the name, and REG_DEFAULT_NAME is the fallback.
 */
package com.norrador.registry;

public class RegistryConstants
{
  public static final String PROP_FILENAME = "registry.property.filename";

  public static final String REG_PRE = "registry.property.";

  public static final String HANDLER_PRE = "registry.handler.property.";

  public static final String REG_NAME = "registry.name";

  public static final String REG_DEFAULT_NAME = "DEFAULT";


    // Don't allow instantiation of this class
  private RegistryConstants()
  {
  }
}
