// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.primetime.properties;

public abstract class PropertyPageFactory {
   private final String title;
   private final String description;

   public PropertyPageFactory(String title, String description) {
      this.title = title;
      this.description = description;
   }

   public String getTitle() {
      return this.title;
   }

   public String getDescription() {
      return this.description;
   }

   public abstract PropertyPage createPropertyPage();
}
