/*
 * Holds a person's name as five optional parts and renders them as text in four orders. setName
 * fills only the last and first parts from the list TextUtil.parseName returns; each other setter
 * sets one part. Every rendering skips null parts and puts one space between the parts it keeps.
 */
package com.norrador.patients;

import com.norrador.util.TextUtil;

import java.util.List;

public class Name
{
  /**
   * Each part stays null until set; an empty string is not null, so it is still rendered along
   * with its separating space.
   */
  private String prefix_ = null;

  private String suffix_ = null;

  private String first_ = null;

  private String last_ = null;

  private String mi_ = null;


  /**
   * A null argument leaves every part unchanged. Element 0 becomes the last name and element 1, if
   * present, the first name; further elements are ignored, and prefix, suffix and middle initial
   * keep their earlier values.
   */
  public void setName(String name)
  {
    if (name == null)
      return;

    List<String> parts = TextUtil.parseName(name);
    setLast(parts.get(0));
    if (parts.size() > 1)
      setFirst(parts.get(1));

  }

  public String getPrefix()
  {
    return prefix_;
  }
  
  public void setPrefix(String value)
  {
    prefix_ = value;
  }


  public String getSuffix()
  {
    return suffix_;
  }
  
  public void setSuffix(String value)
  {
    suffix_ = value;
  }

  public String getFirst()
  {
    return first_;
  }
  
  public void setFirst(String value)
  {
    first_ = value;
  }

  public String getLast()
  {
    return last_;
  }
  
  public void setLast(String value)
  {
    last_ = value;
  }

  public String getMI()
  {
    return mi_;
  }
  
  public void setMI(String value)
  {
    mi_ = value;
  }

  /**
   * Order is prefix, first, mi, last, suffix; e.g. first "Ann", mi "B", last "Lee" gives "Ann B
   * Lee", and with every part null the result is "".
   */
  public String getFullname()
  {
    StringBuffer name = new StringBuffer(128);
    if (prefix_ != null)
    {
      if (name.length() > 0)
        name.append(" ");
      name.append(prefix_);
    }
    if (first_ != null)
    {
      if (name.length() > 0)
        name.append(" ");
      name.append(first_);
    }
    if (mi_ != null)
    {
      if (name.length() > 0)
        name.append(" ");
      name.append(mi_);
    }
    if (last_ != null)
    {
      if (name.length() > 0)
        name.append(" ");
      name.append(last_);
    }
    if (suffix_ != null)
    {
      if (name.length() > 0)
        name.append(" ");
      name.append(suffix_);
    }

    return name.toString();
  }

  /**
   * Puts last before first, e.g. prefix "Dr", last "Lee", first "Ann", mi "B" gives "Dr Lee, Ann
   * B".
   */
  public String getFormalFullname()
  {
    StringBuffer name = new StringBuffer(128);
    if (prefix_ != null)
    {
      if (name.length() > 0)
        name.append(" ");
      name.append(prefix_);
    }
    if (last_ != null)
    {
      if (name.length() > 0)
        name.append(" ");
      name.append(last_);
    }
    if (first_ != null)
    {
      if (name.length() > 0)
      {
        // The comma only follows a last name; with last null the buffer can hold just the prefix,
        // so a plain space is used, as in "Dr Ann".
        if (last_ == null)
          name.append(" ");
        else
          name.append(", ");
      }
      name.append(first_);
    }
    if (mi_ != null)
    {
      if (name.length() > 0)
        name.append(" ");
      name.append(mi_);
    }
    if (suffix_ != null)
    {
      if (name.length() > 0)
        name.append(" ");
      name.append(suffix_);
    }

    return name.toString();
  }

  public String getShortFullname()
  {
    StringBuffer name = new StringBuffer(128);
    if (first_ != null)
    {
      if (name.length() > 0)
        name.append(" ");
      name.append(first_);
    }
    if (last_ != null)
    {
      if (name.length() > 0)
        name.append(" ");
      name.append(last_);
    }

    return name.toString();
  }

  public String getShortFormalFullname()
  {
    StringBuffer name = new StringBuffer(128);
    if (last_ != null)
    {
      if (name.length() > 0)
        name.append(" ");
      name.append(last_);
    }
    if (first_ != null)
    {
      if (name.length() > 0)
      {
        if (last_ == null)
          name.append(" ");
        else
          name.append(", ");
      }
      name.append(first_);
    }

    return name.toString();
  }
}
