package com.dratetro.console;

public interface NodeChangeListener {

   /**
    * Called after a node, or the children under it, changed.
    */
   void nodeChanged( Node node );
}
