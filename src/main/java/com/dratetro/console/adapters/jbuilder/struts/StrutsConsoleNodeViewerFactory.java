/*
 * Decides whether a file node opens with the console viewer. canDisplayNode checks only the name's
 * extension. createNodeViewer then parses the file with a Xerces SAX reader whose content, DTD,
 * entity and error handlers are all one ConfigHandler. A new viewer is returned only when that
 * handler ends the parse with a ResolvedThrow that matches.
 */
package com.dratetro.console.adapters.jbuilder.struts;

import com.borland.primetime.ide.Context;
import com.borland.primetime.ide.NodeViewer;
import com.borland.primetime.ide.NodeViewerFactory;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.dratetro.console.FileUtil;
import com.dratetro.console.adapters.ConfigHandler;
import com.dratetro.console.adapters.ResolvedThrow;
import com.dratetro.console.struts.StrutsConfigurationFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class StrutsConsoleNodeViewerFactory implements NodeViewerFactory
{
   // ----------------------------------------------------------------------
   public NodeViewer createNodeViewer(Context context)
   {
      if (canDisplayNode(context.getNode()))
      {
         try
         {
            XMLReader reader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
            ConfigHandler handler = new ConfigHandler(new StrutsConfigurationFactory());
            reader.setContentHandler(handler);
            reader.setDTDHandler(handler);
            reader.setEntityResolver(handler);
            reader.setErrorHandler(handler);      
            reader.parse(new InputSource(((FileNode) context.getNode()).getInputStream())); 
         }
         catch (ResolvedThrow rt)
         {
            // A parse that completes without a ResolvedThrow, or one that does not match, falls
            // through to null so the IDE can choose another viewer.
            if (rt.isMatch())
            {
               return new StrutsConsoleNodeViewer(context);
            }
         }
         catch (Exception ex)
         {
            // Any other failure, such as a reader that cannot be created or a stream error, is
            // printed and also yields null.
            ex.printStackTrace(System.out);
         }  
      }
      return null;
   }

   // ----------------------------------------------------------------------
   public boolean canDisplayNode(Node node)
   {
      String extension = FileUtil.getFileExtension(node.getDisplayName());
      // The comparison ignores case, so "Struts.XML" and "tags.tld" both qualify.
      return (("xml".equalsIgnoreCase(extension) || "tld".equalsIgnoreCase(extension)));
   }
}
