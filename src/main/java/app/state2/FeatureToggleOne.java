/*
 * Reports a feature switch that is hard-wired to always return true.
 */
package app.state2;

   public final class FeatureToggleOne {
       public static boolean isEnabled() {
           return true;
       }
   }
