/*
 * Base for one configuration type. Subclasses describe the XML document type (name, DTD file,
 * public and system IDs, root element name, resource) and supply the root tree node. This class
 * holds the JDOM document and passes element changes on to listeners. setDocument must run before
 * output, because it stores the document and registers this object as the ElementObserver for it.
 * Change notices then reach elementChanged, which calls every registered
 * ConfigurationChangeListener.
 */
package com.dratetro.console;

import com.dratetro.console.jdom.ElementObserver;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Document;

public abstract class Configuration implements ElementObserver {

   /**
    *  Document object that makes up this configuration file.
    */
   protected Document document;

   /**
    * Created lazily by the first addChangeListener; while it is null, removal and notification do
    * nothing. Duplicates are kept, so a listener added twice is notified twice.
    */
   private ArrayList listeners;

   /**
    * Sets the document that makes up this configuration and registers this configuration as an observer of its elements.
    *
    * @param document configuration document
    */
   public void setDocument( Document document ) {
      this.document = document;
      JDOMUtil.registerElementObservers( document, this );
   }

   public Document getDocument() {
      return document;
   }

   public abstract String getName();

   public abstract Node getRootNode();

   public abstract String getXmlDTDFileName();

   public abstract String getXmlResource();

   public abstract String getXmlPublicId();

   public abstract String getXmlSystemId();

   public abstract String getXmlRootElementName();

   public void output( OutputStream stream, Preferences preferences ) throws IOException {
      JDOMUtil.saveDocument( document, stream, preferences );
   }

   public void addChangeListener( ConfigurationChangeListener listener ) {
      if ( listeners == null ) {
         listeners = new ArrayList();
      }

      listeners.add( listener );
   }

   public void removeChangeListener( ConfigurationChangeListener listener ) {
      if ( listeners != null ) {
         listeners.remove( listener );
      }
   }

   /**
    * Returns a new instance of the specified Configuration class.
    *
    * @param clazz Configuration class
    */
   public static Configuration newInstance( Class clazz ) {
      Configuration config = null;
      try {
         // Any failure, such as a class with no accessible no-argument constructor or one that is
         // not a Configuration subclass, is printed to standard output and yields null, so callers
         // must check for null.
         config = ( Configuration ) clazz.newInstance();
      } catch ( Exception e ) {
         e.printStackTrace( System.out );
      }
      return config;
   }

   /**
    * The changed element is not passed on. Each listener receives this configuration, once per
    * element change notice.
    */
   public void elementChanged( ObservableElement element ) {
      if ( listeners != null ) {
         Iterator iterator = listeners.iterator();
         while ( iterator.hasNext() ) {
            ( ( ConfigurationChangeListener ) iterator.next() ).configurationChanged( this );
         }
      }
   }
}
