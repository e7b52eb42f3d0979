/*
 * A shared empty-string constant, and a test that is true for null or zero-length strings.
 */
package com.fentario.libstreamplay;

abstract class Util
{
  public static final String EmptyStr = "";
  
  public static boolean isNullOrEmpty(String value)
  {
    return (value == null) || (value.length() == 0);
  }
}
