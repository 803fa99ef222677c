// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.properties;

public interface PropertyGroup {
   PropertyPageFactory getPageFactory(Object var1);

   void initializeProperties();
}
