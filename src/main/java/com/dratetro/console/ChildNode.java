/*
 * Tree node operations that the editor's context menu offers: reordering and removal.
 */
package com.dratetro.console;

public interface ChildNode {

   boolean canMoveUp();

   boolean canMoveDown();

   void moveUp();

   void moveDown();

   void remove();
}
