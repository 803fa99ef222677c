package com.dratetro.console;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Abstract console GUI for viewing and editing XML configuration files.
 */
public abstract class Console extends JFrame implements ChangeListener {

   /** Card for instructions panel. */
   private static final String CARD_INSTRUCTIONS = "INSTRUCTIONS";

   /** Card for tab pane used for editing/viewing configuration files. */
   private static final String CARD_FILES = "FILES";

   /** Maximum number of recent files to remember. */
   private static final int MAX_RECENT_FILES = 10;

   /** Array list of files. */
   ArrayList fileList;

   /** Count of new files. */
   private int newFileCount;

   /** Last file opened, used as starting point for file choosers. */
   private File lastOpenedFile;

   /** Menu item for closing a file. */
   private JMenuItem fileCloseMenuItem;

   /** Menu item for closing all files. */
   private JMenuItem fileCloseAllMenuItem;

   /** Menu item for saving a file. */
   private JMenuItem fileSaveMenuItem;

   /** Menu item for saving a file under a new name. */
   private JMenuItem fileSaveAsMenuItem;

   /** Menu for recently edited files. */
   private JMenu recentFilesMenu;

   /** Menu item for validate toggle. */
   private JCheckBoxMenuItem optionsValidateMenuItem;

   /** Save button. */
   private JButton saveButton;

   /** Panel used as base panel for card layout. */
   private JPanel cardPanel;

   /** Card layout manager. */
   private CardLayout cardLayout;

   /** Tabbed pane used for editing/viewing multiple configuration files. */
   JTabbedPane tabbedPane;

   /**
    * Constructs and displays the frame.
    */
   public Console() {

      // Initialize application title
      setTitle(getConsoleTitle());

      // Initialize window close listener
      addWindowListener(
         // Exit if window closed via X in upper right hand corner
         new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
               actionExit();
            }
         });
      // Closing through the window button must go through actionExit, which stops when a save
      // prompt is cancelled. Any other default would hide or dispose the frame regardless.
      super.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

      // Initialize application icon
      setIconImage(
         ((ImageIcon) ResourceManager.getIcon(
         "/com/dratetro/console/resources/xml.gif")).getImage());

      // Construct the menu bar
      JMenuBar menuBar = new JMenuBar();

      // Construct menus for File menu
      JMenu fileMenu = new JMenu("File");
      fileMenu.setMnemonic(KeyEvent.VK_F);

      JMenuItem fileNewMenuItem = new JMenuItem("New...", KeyEvent.VK_N);
      fileNewMenuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               actionNew();
            }
         });
      fileNewMenuItem
         .setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Event.CTRL_MASK));
      fileMenu.add(fileNewMenuItem);

      JMenuItem fileOpenMenuItem = new JMenuItem("Open...", KeyEvent.VK_O);
      fileOpenMenuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               actionOpen();
            }
         });
      fileOpenMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK));
      fileMenu.add(fileOpenMenuItem);

      fileCloseMenuItem = new JMenuItem("Close", KeyEvent.VK_C);
      fileCloseMenuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               actionClose();
            }
         });
      fileCloseMenuItem.setEnabled(false);
      fileMenu.add(fileCloseMenuItem);

      fileCloseAllMenuItem = new JMenuItem("Close All", KeyEvent.VK_L);
      fileCloseAllMenuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               actionCloseAll();
            }
         });
      fileCloseAllMenuItem.setEnabled(false);
      fileMenu.add(fileCloseAllMenuItem);

      fileMenu.addSeparator();

      fileSaveMenuItem = new JMenuItem("Save", KeyEvent.VK_S);
      fileSaveMenuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               actionSave();
            }
         });
      fileSaveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK));
      fileSaveMenuItem.setEnabled(false);
      fileMenu.add(fileSaveMenuItem);

      fileSaveAsMenuItem = new JMenuItem("Save As...", KeyEvent.VK_V);
      fileSaveAsMenuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               actionSaveAs();
            }
         });
      fileSaveAsMenuItem.setEnabled(false);
      fileMenu.add(fileSaveAsMenuItem);

      fileMenu.addSeparator();

      recentFilesMenu = new JMenu("Recent Files");
      recentFilesMenu.setMnemonic(KeyEvent.VK_R);
      recentFilesMenu.setEnabled(false);
      fileMenu.add(recentFilesMenu);

      fileMenu.addSeparator();

      JMenuItem fileExitMenuItem = new JMenuItem("Exit", KeyEvent.VK_X);
      fileExitMenuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               actionExit();
            }
         });
      fileMenu.add(fileExitMenuItem);

      menuBar.add(fileMenu);

      // Construct menus for Options menu
      JMenu optionsMenu = new JMenu("Options");
      optionsMenu.setMnemonic(KeyEvent.VK_O);

      optionsValidateMenuItem = new JCheckBoxMenuItem("Validate Config Files");
      // The state is set before the listener is attached, so restoring the stored flag neither
      // rewrites it nor shows the validation warning.
      optionsValidateMenuItem.setState(getValidateFlag());
      optionsValidateMenuItem.addItemListener(
         new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
               actionValidate();
            }
         });
      optionsValidateMenuItem.setMnemonic(KeyEvent.VK_V);
      optionsMenu.add(optionsValidateMenuItem);

      JMenuItem optionsOutputMenuItem = new JMenuItem("Output...", KeyEvent.VK_O);
      optionsOutputMenuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               actionOutput();
            }
         });
      optionsMenu.add(optionsOutputMenuItem);

      JMenu lafMenu = new JMenu("Look and Feel");
      lafMenu.setMnemonic(KeyEvent.VK_L);
      ButtonGroup lafGroup = new ButtonGroup();
      UIManager.LookAndFeelInfo lafs[] = UIManager.getInstalledLookAndFeels();
      for (int i = 0; i < lafs.length; i++) {
         JRadioButtonMenuItem radioButtonMenuItem = new JRadioButtonMenuItem(lafs[i].getName());
         radioButtonMenuItem.addActionListener(
            new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                  actionLookAndFeel(e);
               }
            });
         lafGroup.add(radioButtonMenuItem);
         lafMenu.add(radioButtonMenuItem);

         // The stored class name picks the initial radio selection, while actionLookAndFeel later
         // matches by the display name on the item.
         if (getLookAndFeel().equals(lafs[i].getClassName())) {
            radioButtonMenuItem.setSelected(true);
         }
      }
      optionsMenu.add(lafMenu);
      menuBar.add(optionsMenu);

      // Construct menus for Help menu
      JMenu helpMenu = new JMenu("Help");
      helpMenu.setMnemonic(KeyEvent.VK_H);

      JMenuItem helpAboutMenuItem = new JMenuItem("About", KeyEvent.VK_A);
      helpAboutMenuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               actionAbout();
            }
         });
      helpMenu.add(helpAboutMenuItem);

      menuBar.add(helpMenu);

      setJMenuBar(menuBar);

      // Construct the tool bar
      JToolBar toolBar = new JToolBar();

      JButton newButton = new JButton(
         ResourceManager.getIcon("/com/dratetro/console/resources/new.gif"));
      newButton.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               actionNew();
            }
         });
      newButton.setToolTipText("New Config File");
      toolBar.add(newButton);

      JButton openButton = new JButton(
         ResourceManager.getIcon("/com/dratetro/console/resources/open.gif"));
      openButton.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               actionOpen();
            }
         });
      openButton.setToolTipText("Open Config File");
      toolBar.add(openButton);

      saveButton = new JButton(
         ResourceManager.getIcon("/com/dratetro/console/resources/save.gif"));
      saveButton.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               // Files not on disk or not writable go to Save As, the same test the Save menu item
               // uses.
               ConfigurationFile selectedFile =
                  (ConfigurationFile) fileList.get(tabbedPane.getSelectedIndex());
               if (selectedFile.exists() && selectedFile.canWrite()) {
                  actionSave();
               }
               else {
                  actionSaveAs();
               }
            }
         });
      saveButton.setEnabled(false);
      saveButton.setToolTipText("Save Config File");
      toolBar.add(saveButton);

      // Construct the instructions panel
      cardPanel = new JPanel();
      cardLayout = new CardLayout();
      cardPanel.setLayout(cardLayout);

      InstructionsPanel instructionsPanel = new InstructionsPanel();
      instructionsPanel.addHeader();
      instructionsPanel.addInstruction("1.  Select \"Open\" from the \"File\" menu.");
      instructionsPanel.addInstruction("2.  Select desired configuration file.");
      instructionsPanel.addFooter();
      cardPanel.add(instructionsPanel, CARD_INSTRUCTIONS);

      tabbedPane = new JTabbedPane();
      tabbedPane.addChangeListener(this);
      tabbedPane.addMouseListener(
         new MouseAdapter() {
            /* (non-Javadoc)
             * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
             */
            public void mousePressed(MouseEvent e) {
               mouseReleased(e);
            }

            /* (non-Javadoc)
             * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
             */
            public void mouseReleased(MouseEvent e) {
               // Only a popup trigger, on the press or the release as the platform reports it,
               // over a tab opens the menu; a click on empty tab-strip space does nothing.
               if (!e.isPopupTrigger()) {
                  return;
               }
               boolean tabClicked = false;
               for (int i = 0; i < tabbedPane.getTabCount(); i++) {
                  Rectangle r = tabbedPane.getBoundsAt(i);
                  if (r.contains(e.getPoint())) {
                     tabClicked = true;
                     break;
                  }
               }

               if (!tabClicked) {
                  return;
               }

               JPopupMenu popupMenu = new JPopupMenu();

               JMenuItem closeMenuItem = new JMenuItem("Close");
               closeMenuItem.addActionListener(
                  new ActionListener() {
                     public void actionPerformed(ActionEvent e) {
                        actionClose();
                     }
                  });
               popupMenu.add(closeMenuItem);

               popupMenu.addSeparator();

               JMenuItem saveMenuItem = new JMenuItem("Save");
               saveMenuItem.addActionListener(
                  new ActionListener() {
                     public void actionPerformed(ActionEvent e) {
                        actionSave();
                     }
                  });
               // The menu acts on the selected tab, and its Save uses the same enabling rule as
               // the File menu.
               ConfigurationFile selectedFile =
                  (ConfigurationFile) fileList.get(tabbedPane.getSelectedIndex());
               if (!(selectedFile.exists()
                  && selectedFile.canWrite()
                  && selectedFile.isModified())) {
                  saveMenuItem.setEnabled(false);
               }
               popupMenu.add(saveMenuItem);

               JMenuItem saveAsMenuItem = new JMenuItem("Save As...");
               saveAsMenuItem.addActionListener(
                  new ActionListener() {
                     public void actionPerformed(ActionEvent e) {
                        actionSaveAs();
                     }
                  });
               popupMenu.add(saveAsMenuItem);

               JComponent component = (JComponent) e.getSource();
               // The click position is shifted by the visible rectangle's origin before the menu
               // is shown on the tab pane.
               popupMenu.show(
                  component,
                  e.getX() - component.getVisibleRect().x,
                  e.getY() - component.getVisibleRect().y);
            }
         });
      cardPanel.add(tabbedPane, CARD_FILES);

      // Add components to the content pane
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(toolBar, BorderLayout.NORTH);
      getContentPane().add(cardPanel, BorderLayout.CENTER);

      // Set window size
      setSize(getWindowSize());

      // Set window location
      Point windowLocation = getWindowLocation();
      if (windowLocation != null) {
         setLocation(windowLocation);
      }
      else {
         SwingUtil.centerFrameOnScreen(this);
      }

      // Update the recent files menu
      updateRecentFilesMenu();

      // Set look and feel
      for (int i = 0; i < lafs.length; i++) {
         if (getLookAndFeel().equals(lafs[i].getClassName())) {
            changeLookAndFeel(lafs[i].getClassName());
            break;
         }
      }

      super.setVisible(true);

      // Initialize list of open files
      fileList = new ArrayList();

   }

   /**
    * Create new xml file and add to tabbed pane.
    *
    * @param file File to load into tabbed pane.
    *
    * @return true if file loaded successfully, false otherwise.
    */
   private boolean addFile(File file) {
      return addFile(file, null);
   }

   /**
    * Create new xml file and add to tabbed pane.
    *
    * @param file File to load into tabbed pane.
    * @param newFileConfig Configuration object for new file.
    * If file is not null, the file is parsed from disk instead.
    * @return true if file loaded successfully, false otherwise.
    */
   private boolean addFile(File file, Configuration newFileConfig) {
      Configuration configuration = null;

      if (file == null) {
         // Unsaved files are named "new 1", "new 2" and so on. The counter is never reset, so
         // after creating two and closing both, the next is "new 3".
         file = new File("new " + (++newFileCount));
         configuration = newFileConfig;
      }
      else {
         // Don't add the same file to the workspace twice
         for (int i = 0; i < fileList.size(); i++) {
            ConfigurationFile configFile = (ConfigurationFile) fileList.get(i);
            // Paths are compared as exact strings, case included, unlike the recent files list,
            // which ignores case.
            if (configFile.getPath().equals(file.getPath())) {
               // File is already in the array list.  Set
               // tabbedPane to display the file and return
               tabbedPane.setSelectedIndex(i);
               // Returning true lets openFile move the path to the top of the recent files list
               // even though nothing new was loaded.
               return true;
            }
         }

         // Parse the config file
         try {
            // Parse and I/O errors alike end in the dialog below, with no tab added.
            configuration =
               getConfigurationFactory().createConfiguration(
                  new FileInputStream(file),
                  getValidateFlag());
         }
         catch (Exception e) {
            JOptionPane.showMessageDialog(
               this,
               e.getMessage()
                  + "\n\nThis may be caused due to the fact that:\n\n"
                  + "1. Your config file is missing a DOCTYPE\n"
                  + "2. Your config file has an unsupported DOCTYPE\n\n"
                  + "Please review the help documentation\n"
                  + "for a list of supported config files and their DOCTYPEs.",
               "Invalid config file",
               JOptionPane.ERROR_MESSAGE);
            return false;
         }

         // With validation on, the DOCTYPE public and system IDs must map to a configuration class
         // known to the factory; otherwise the file is rejected before any tab exists.
         if (getValidateFlag()) {
            // Get the PublicID and SystemID
            String publicId = configuration.getDocument().getDocType().getPublicID();
            String systemId = configuration.getDocument().getDocType().getSystemID();

            // The configuration file should be one of the supported Configurations
            Configuration configClass = getConfigurationFactory().findConfigurationByIds(
                  publicId,
                  systemId);

            if (configClass == null) {
               JOptionPane.showMessageDialog(
                  this,
                  "The config file you are trying to open is not a valid Configuration file.",
                  "Invalid config file",
                  JOptionPane.ERROR_MESSAGE);
               return false;
            }
         }
      }

      ConfigurationFile configFile = new ConfigurationFile(file.getPath());
      configFile.setConfiguration(configuration);
      ConsoleConfigurationChangeListener changeListener =
         new ConsoleConfigurationChangeListener(configFile);
      configuration.addChangeListener(changeListener);
      configFile.setConfigurationChangeListener(changeListener);
      // The entry must be in fileList before addTab. Adding the first tab selects it and fires
      // stateChanged, and updateGUI looks the file up by the selected index.
      fileList.add(configFile);

      FilePanel filePanel = new FilePanel(getPreferences());
      tabbedPane.addTab(configFile.getName(), filePanel);
      filePanel.setFile(configFile);
      tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);
      cardLayout.show(cardPanel, CARD_FILES);

      return true;
   }

   /**
    * Add file to recent files list.
    * @param file File to add.
    */
   private void addRecentFile(String file) {
      ArrayList recentFiles = getRecentFiles();

      int index = indexOfIgnoreCase(recentFiles, file);
      if (index < 0) {
         // Newest first. Only one entry is added at a time, so dropping the last keeps the list at
         // MAX_RECENT_FILES; with 10 entries, an 11th file drops the oldest.
         recentFiles.add(0, file);
         if (recentFiles.size() > MAX_RECENT_FILES) {
            recentFiles.remove(recentFiles.size() - 1);
         }
      }
      else {
         // A path already present, in any letter case, moves to the front and takes the spelling
         // just used.
         recentFiles.remove(index);
         recentFiles.add(0, file);
      }

      setRecentFiles(recentFiles);
   }

   /**
    * Find ignoring case the object index in a list.  Returns -1
    * if the element was not found in the list.
    *
    * @param list ArrayList
    * @param element Object
    *
    * @return int
    */
   private static int indexOfIgnoreCase(ArrayList list, String element) {
      // element must not be null; every list entry is cast to String.
      for (int i = 0; i < list.size(); i++) {
         if (element.equalsIgnoreCase((String) list.get(i))) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Open the file designated by <code>filePath</code>.
    *
    * @param filePath Path to file to open.
    */
   public void openFile(final String filePath) {
      final File file = new File(filePath);
      if (!file.exists()) {
         JOptionPane.showMessageDialog(
            this,
            file.getPath() + "\ndoes not exist",
            "Unable to open config file",
            JOptionPane.ERROR_MESSAGE);
         return;
      }
      if (!file.canRead()) {
         JOptionPane.showMessageDialog(
            this,
            file.getPath() + "\nis not readable",
            "Unable to open config file",
            JOptionPane.ERROR_MESSAGE);
         return;
      }

      // Remember the file once it has passed the checks above
      lastOpenedFile = file;

      SwingUtil.runBusyTask(
         this,
         new SwingUtil.Task() {
            public void run() {

               boolean success = addFile(file);

               // Recent files change only when the file loaded or was already open.
               if (success) {
                  addRecentFile(file.getPath());
                  updateRecentFilesMenu();
               }
            }
         });
   }

   /**
    * Update all components in the GUI.
    */
   private void updateGUI() {

      // The title shows the full path for files on disk and the bare name otherwise, for example
      // "Title - [/cfg/a.xml - READ ONLY*]" or "Title - [new 1*]". The star marks unsaved changes.
      StringBuffer title = new StringBuffer(getConsoleTitle());

      boolean openFiles = (fileList.size() > 0) ? true : false;
      if (openFiles) {
         title.append(" - [");
         ConfigurationFile selectedFile =
            (ConfigurationFile) fileList.get(tabbedPane.getSelectedIndex());
         if (selectedFile.exists()) {
            title.append(selectedFile.getPath());
            if (!selectedFile.canWrite()) {
               title.append(" - READ ONLY");
            }
         }
         else {
            title.append(selectedFile.getName());
         }
         if (selectedFile.isModified()) {
            title.append("*");
         }
         title.append("]");
      }
      super.setTitle(title.toString());

      if (openFiles) {
         StringBuffer tabTitle = new StringBuffer();
         ConfigurationFile selectedFile =
            (ConfigurationFile) fileList.get(tabbedPane.getSelectedIndex());
         tabTitle.append(selectedFile.getName());

         if (selectedFile.isModified()) {
            tabTitle.append("*");
         }

         if (selectedFile.exists() && !selectedFile.canWrite()) {
            tabTitle.append(" [READ ONLY]");
         }

         // Only the selected tab is retitled, for example "a.xml* [READ ONLY]"; other tabs keep
         // the title they last had while selected.
         tabbedPane.setTitleAt(tabbedPane.getSelectedIndex(), tabTitle.toString());
      }

      fileCloseMenuItem.setEnabled(openFiles);
      fileCloseAllMenuItem.setEnabled(openFiles);
      if (openFiles) {
         ConfigurationFile selectedFile =
            (ConfigurationFile) fileList.get(tabbedPane.getSelectedIndex());
         // Menu Save needs a writable file on disk with unsaved changes; Save As covers every
         // other case.
         if (selectedFile.exists() && selectedFile.canWrite() && selectedFile.isModified()) {
            fileSaveMenuItem.setEnabled(true);
         }
         else {
            fileSaveMenuItem.setEnabled(false);
         }
      }
      else {
         fileSaveMenuItem.setEnabled(false);
      }
      fileSaveAsMenuItem.setEnabled(openFiles);

      if (openFiles) {
         ConfigurationFile selectedFile =
            (ConfigurationFile) fileList.get(tabbedPane.getSelectedIndex());
         // The toolbar button is enabled for any modified file, writable or not, because its
         // handler falls back to Save As.
         if (selectedFile.isModified()) {
            saveButton.setEnabled(true);
         }
         else {
            saveButton.setEnabled(false);
         }
      }
      else {
         saveButton.setEnabled(false);
      }
   }

   /**
    * Update the recent files menu.
    */
   private void updateRecentFilesMenu() {
      // The menu is rebuilt from scratch each time. Each item captures its own path and reopens it
      // through openFile's existence and readability checks.
      recentFilesMenu.removeAll();

      ArrayList recentFiles = getRecentFiles();
      for (int i = 0; i < recentFiles.size(); i++) {
         final String filePath = (String) recentFiles.get(i);
         JMenuItem menuItem = new JMenuItem(filePath);
         menuItem.addActionListener(
            new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                  openFile(filePath);
               }
            });
         recentFilesMenu.add(menuItem);
      }

      recentFilesMenu.setEnabled(recentFiles.size() > 0 ? true : false);
   }

   /**
    * Changes the look and feel of the application.
    *
    * @param lafClassName Class name of look and feel to apply.
    */
   private void changeLookAndFeel(String lafClassName) {

      // The wait cursor covers the switch and the tree refresh, and is reset afterwards even when
      // the switch fails.
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      try {
         UIManager.setLookAndFeel(lafClassName);
      }
      catch (Exception e) {
         // A failed switch is printed, and the component tree is still refreshed with whatever
         // look and feel is current.
         e.printStackTrace(System.out);
      }

      SwingUtilities.updateComponentTreeUI(this);

      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

   /**
    * State of tabbedPane has changed, update GUI to reflect change.
    *
    * @param e (ignored)
    */
   public void stateChanged(ChangeEvent e) {
      updateGUI();
   }

   /**
    * Display about screen.
    */
   private void actionAbout() {
      JOptionPane.showMessageDialog(
         this,
         getConsoleTitle()
            + "\nVersion "
            + getVersion()
            + "\n\n"
            + getCopyright()
            + "\nAll rights reserved.\ninfo@xmlconsole.example\nhttp://www.xmlconsole.example/",
         "About " + getConsoleTitle(),
         JOptionPane.INFORMATION_MESSAGE);
   }

   /**
    * Close a file.
    */
   final void actionClose() {
      ConfigurationFile selectedFile =
         (ConfigurationFile) fileList.get(tabbedPane.getSelectedIndex());

      if (selectedFile.isModified()) {
         int option =
            JOptionPane.showConfirmDialog(
               this,
               "Save changes to " + selectedFile.getName() + "?",
               getConsoleTitle(),
               JOptionPane.YES_NO_CANCEL_OPTION,
               JOptionPane.WARNING_MESSAGE);

         // Cancel, or closing the dialog, keeps the file open; No closes it without saving.
         if (option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION) {
            return;
         }
         else if (option == JOptionPane.YES_OPTION) {
            // An existing writable file is saved in place; otherwise Save As runs. A failed save,
            // or a cancelled or failed Save As, keeps the tab open.
            if (selectedFile.exists() && selectedFile.canWrite()) {
               actionSave();
               if (selectedFile.isModified())
                  return;
            }
            else {
               if (!actionSaveAs())
                  return;
            }
         }
      }

      // fileList loses the entry before the tab goes. Removing the tab fires stateChanged, and
      // updateGUI then looks up fileList by the new selected index, so both must already match.
      // With no tabs left, fileList is empty and updateGUI skips the lookups.
      fileList.remove(tabbedPane.getSelectedIndex());
      tabbedPane.remove(tabbedPane.getSelectedIndex());

      if (fileList.size() < 1)
         cardLayout.show(cardPanel, CARD_INSTRUCTIONS);
   }

   /**
    * Close all open files.  Returns true if close was cancelled,
    * false otherwise.
    *
    * @return boolean
    */
   private boolean actionCloseAll() {
      // Close all files
      if (fileList != null) {
         // Each pass handles the first remaining file. Cancel, closing the dialog, a failed save,
         // or a Save As that is cancelled or fails, stops with the rest still open and returns true.
         while (fileList.size() > 0) {
            // actionSave and actionSaveAs act on the selected tab, so the first tab is selected.
            tabbedPane.setSelectedIndex(0);
            ConfigurationFile file = (ConfigurationFile) fileList.get(0);
            if (file.isModified()) {
               int option =
                  JOptionPane.showConfirmDialog(
                     this,
                     "Save changes to " + file.getName() + "?",
                     getConsoleTitle(),
                     JOptionPane.YES_NO_CANCEL_OPTION,
                     JOptionPane.WARNING_MESSAGE);

               if (option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION)
                  return true;
               else if (option == JOptionPane.YES_OPTION) {
                  if (file.exists() && file.canWrite()) {
                     actionSave();
                     if (file.isModified())
                        return true;
                  }
                  else {
                     if (!actionSaveAs())
                        return true;
                  }
               }
            }
            // Each pass removes index 0 until the list is empty; fileList goes first for the same
            // reason as in actionClose.
            fileList.remove(0);
            tabbedPane.remove(0);
         }
      }
      cardLayout.show(cardPanel, CARD_INSTRUCTIONS);
      return false;
   }

   /**
    * Exit the JFrame.
    */
   final void actionExit() {
      // Preferences are written and the JVM stopped only when every file was closed; a cancel
      // leaves the window open.
      boolean cancelled = actionCloseAll();
      if (!cancelled) {
         // save location and size
         setWindowLocation(getLocationOnScreen());
         setWindowSize(getSize());

         try {
            // A failure to save preferences is ignored, so the application still exits.
            getPreferences().save();
         }
         catch (Exception e) { /* Ignore */
         }

         // exit application
         System.exit(0);
      }
   }

   /**
    * Change the look and feel.
    *
    * @param event ActionEvent.
    */
   private void actionLookAndFeel(ActionEvent event) {
      String name = ((JRadioButtonMenuItem) event.getSource()).getText();
      UIManager.LookAndFeelInfo lafs[] = UIManager.getInstalledLookAndFeels();
      for (int i = 0; i < lafs.length; i++) {
         // The item text is the look and feel's display name. The first installed match is applied
         // and its class name stored.
         if (name.equals(lafs[i].getName())) {
            changeLookAndFeel(lafs[i].getClassName());
            setLookAndFeel(lafs[i].getClassName());
            break;
         }
      }
   }

   /**
    * Open dialog for creating a new file.
    */
   private void actionNew() {
      final NewFileDialog dialog = new NewFileDialog(this, getConfigurationFactory());
      // Proceeds only when display() returns 1. The configuration is built inside a busy task and
      // opened as an unsaved "new N" tab.
      if (dialog.display() == 1) {
         SwingUtil.runBusyTask(
            this,
            new SwingUtil.Task() {
               public void run() {
                  Configuration configuration =
                     ConfigurationFactory.createConfiguration(dialog.getSelectedConfiguration());
                  addFile(null, configuration);
               }
            });
      }
   }

   /**
    * Event handler for open action.
    */
   private void actionOpen() {
      // With lastOpenedFile null, the chooser opens in its default directory.
      JFileChooser fileChooser = new JFileChooser(lastOpenedFile);
      fileChooser.setFileFilter(new ConfigFileFilter());

      if (fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
         return;

      openFile(fileChooser.getSelectedFile().getPath());
   }

   /**
    * Action handler for output action.
    */
   private void actionOutput() {
      OutputDialog dialog = new OutputDialog(this, getPreferences());
      if (dialog.display() == 1) {
         // Refresh the source view with the new output settings
         FilePanel filePanel = (FilePanel) tabbedPane.getSelectedComponent();
         // Only a visible source view is refreshed; with no tab selected the component is null.
         if (filePanel != null && filePanel.isSourcePanelSelected()) {
            filePanel.updateSourcePanel();
         }
      }
   }

   /**
    * Save a file.
    */
   final void actionSave() {
      try {
         ConfigurationFile selectedFile =
            (ConfigurationFile) fileList.get(tabbedPane.getSelectedIndex());
         // The file's own path is the target, so this overwrites it. The modified flag is cleared
         // only after output returns without throwing.
         selectedFile.getConfiguration().output(
            new FileOutputStream(selectedFile),
            getPreferences());
         selectedFile.setModified(false);
         updateGUI();
      }
      catch (Exception e) {
         JOptionPane.showMessageDialog(
            this,
            e.getMessage(),
            "Unable to save config file",
            JOptionPane.ERROR_MESSAGE);
      }
   }

   /**
    * Save the file as the user specified filename.
    *
    * @return boolean True if file was successfully saved, false otherwise.
    */
   final boolean actionSaveAs() {
      JFileChooser fileChooser = new JFileChooser();
      fileChooser.setDialogTitle("Save As");
      fileChooser.setFileFilter(new ConfigFileFilter());

      ConfigurationFile selectedFile =
         (ConfigurationFile) fileList.get(tabbedPane.getSelectedIndex());

      // Preselect the current file when it is writable on disk, otherwise the last opened file.
      if (selectedFile.exists() && selectedFile.canWrite())
         fileChooser.setSelectedFile(selectedFile);
      else
         fileChooser.setSelectedFile(lastOpenedFile);

      if (fileChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
         return false;

      try {
         selectedFile.getConfiguration().output(
            new FileOutputStream(fileChooser.getSelectedFile()),
            getPreferences());
         // The entry at the selected index is replaced by one for the new path that shares the
         // same Configuration. The existing listener is pointed at the new entry, so later edits
         // mark it and not the old one.
         ConfigurationFile configFile = new ConfigurationFile(fileChooser.getSelectedFile().getPath());
         configFile.setConfiguration(selectedFile.getConfiguration());
         ConsoleConfigurationChangeListener changeListener =
            (ConsoleConfigurationChangeListener) selectedFile.getConfigurationChangeListener();
         changeListener.setConfigurationFile(configFile);
         configFile.setConfigurationChangeListener(changeListener);
         fileList.set(tabbedPane.getSelectedIndex(), configFile);
         addRecentFile(configFile.getPath());
         updateRecentFilesMenu();
         updateGUI();
      }
      catch (Exception e) {
         JOptionPane.showMessageDialog(
            this,
            e.getMessage(),
            "Unable to save config file",
            JOptionPane.ERROR_MESSAGE);
         // Returning false makes actionClose and actionCloseAll stop before removing the tab.
         return false;
      }
      return true;
   }

   /**
    * Turn on/off configuration file validation.
    */
   private void actionValidate() {
      // The flag is read when a file is opened, so it affects only files opened afterwards. The
      // warning appears only when validation is turned off.
      setValidateFlag(optionsValidateMenuItem.getState());
      if (!getValidateFlag()) {
         JOptionPane.showMessageDialog(
            this,
            "Turing off validation is not recommended and "
               + "should only be done when absolutely necessary.",
            "Validation Turned Off",
            JOptionPane.WARNING_MESSAGE);
      }
   }

   /**
    * Get last used Look and Feel.
    *
    * @return String Class name of look and feel.
    */
   private String getLookAndFeel() {
      String lookAndFeel = (String) getPreferences().get("LOOK_AND_FEEL");
      if (lookAndFeel == null) {
         // With nothing stored, the cross-platform look and feel is used.
         lookAndFeel = UIManager.getCrossPlatformLookAndFeelClassName();
      }
      return lookAndFeel;
   }

   /**
    * Set last used Look and Feel.
    *
    * @param lookAndFeel Class name of look and feel to set as last used.
    */
   private void setLookAndFeel(String lookAndFeel) {
      getPreferences().set("LOOK_AND_FEEL", lookAndFeel);
   }

   /**
    * Get list of recent files.
    *
    * @return ArrayList Array list of recent files.
    */
   private ArrayList getRecentFiles() {
      ArrayList recentFiles = (ArrayList) getPreferences().get("RECENT_FILES");
      if (recentFiles == null) {
         // No stored list means an empty one, which leaves the Recent Files menu disabled.
         recentFiles = new ArrayList();
      }
      return recentFiles;
   }

   /**
    * Set list of recent files.
    *
    * @param recentFiles Array list of recent files.
    */
   private void setRecentFiles(ArrayList recentFiles) {
      getPreferences().set("RECENT_FILES", recentFiles);
   }

   /**
    * Set window location
    * @param windowLocation Window location.
    */
   private void setWindowLocation(Point windowLocation) {
      getPreferences().set("WINDOW_LOCATION", windowLocation);
   }

   /**
    * @return Returns the windowLocation.
    */
   private Point getWindowLocation() {
      Point windowLocation = (Point) getPreferences().get("WINDOW_LOCATION");
      // null tells the constructor to center the frame instead.
      if (windowLocation == null) {
         return null;
      }
      return windowLocation;
   }

   /**
    * @param windowSize The windowSize to set.
    */
   private void setWindowSize(Dimension windowSize) {
      getPreferences().set("WINDOW_SIZE", windowSize);
   }

   /**
    * @return Window size.
    */
   private Dimension getWindowSize() {
      Dimension windowSize = (Dimension) getPreferences().get("WINDOW_SIZE");
      // Sizes under 800x600 in either direction are replaced by 800x600 and the user is warned; a
      // stored 1024x500 becomes 800x600, width included. A missing size defaults without a
      // warning.
      if (windowSize == null
         || windowSize.getWidth() < 800.0
         || windowSize.getHeight() < 600.0) {
         if (windowSize != null) {
            JOptionPane.showMessageDialog(
               null,
               "The window has been resized to 800x600.",
               "Window Resized",
               JOptionPane.WARNING_MESSAGE);
         }
         windowSize = new Dimension(800, 600);
      }
      return windowSize;
   }

   /**
    * Get config file validation flag.
    *
    * @return boolean True if validating config files, false otherwise.
    */
   private boolean getValidateFlag() {
      Boolean validateFlag = (Boolean) getPreferences().get("validateConfigFiles");
      if (validateFlag == null) {
         // Validation is on unless it has been turned off and stored.
         validateFlag = new Boolean(true);
      }
      return validateFlag;
   }

   /**
    * Set config file validation flag.
    *
    * @param validateFlag True if validating config files, false otherwise.
    */
   private void setValidateFlag(boolean validateFlag) {
      getPreferences().set("validateConfigFiles", new Boolean(validateFlag));
   }

   /**
    * Get console configuration factory.
    * @return Console configuration factory.
    */
   protected abstract ConfigurationFactory getConfigurationFactory();

   /**
    * @return Returns the preferences.
    */
   protected abstract Preferences getPreferences();

   /**
    * Get pretty formatted console title.
    * @return Console title.
    */
   protected abstract String getConsoleTitle();

   /**
    * Get version of Console.
    * @return Version of Console.
    */
   protected abstract String getVersion();

   /**
    * Get copyright.
    * @return Copyright.
    */
   protected abstract String getCopyright();

   /**
    * Listener that marks its configuration file as modified and updates the GUI.
    */
   private class ConsoleConfigurationChangeListener implements ConfigurationChangeListener {

      /** Configuration file being changed. */
      private ConfigurationFile file;

      /**
       * Construct new instance.
       */
      public ConsoleConfigurationChangeListener(ConfigurationFile file) {
         setConfigurationFile(file);
      }

      /* (non-Javadoc)
       * @see com.dratetro.console.ConfigurationChangeListener#configurationChanged(Configuration)
       */
      public void configurationChanged(Configuration configuration) {
         // Any change marks the file modified; updateGUI then adds the star to the titles and
         // enables saving.
         file.setModified(true);
         updateGUI();
      }

      /**
       * @param file The file to set.
       */
      public void setConfigurationFile(ConfigurationFile file) {
         this.file = file;
      }
   }
}
