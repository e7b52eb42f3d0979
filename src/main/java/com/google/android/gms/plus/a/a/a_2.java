/*
 * Declares getters for two strings, an int and two nested interfaces whose methods each return
 * strings.
 */
package com.google.android.gms.plus.a.a;

public interface a_2
{
  String d();
  
  int e();
  
  String f();
  
  a_3 g();
  
  b_2 h();
  
  
  public static abstract interface b_2
  {
    public abstract String d();
    
    public abstract String e();
  }
  
  public static abstract interface a_3
  {
    public abstract String d();
  }
}
