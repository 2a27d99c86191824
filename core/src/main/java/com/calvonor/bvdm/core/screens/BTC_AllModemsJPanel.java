package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_ResourceManager;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.controls.widgets.BTC_ModemJTree;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ConfigurationJDialog;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfoContainer;
import com.calvonor.bvdm.utils.BTC_IconNode;
import com.calvonor.bvdm.utils.BTC_IconNodeRenderer;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;
import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * This panel holds the tree of the available modems.
 */
public class BTC_AllModemsJPanel extends BtDmJPanel
{
	private static final long serialVersionUID = 1L;

    ActionListener actionListener = null;

    /**
     * Created eagerly when the class is first loaded, so jbInit and its icon loading run at that
     * moment. The constructor is private, so this is the only instance.
     */
    private static final BTC_AllModemsJPanel allModemsJPanel = new BTC_AllModemsJPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane allModemsJScrollPane = new JScrollPane();
    /**
     * Slot 0 holds the non-active modem icon and slot 1 the active one. addAllModems gives every
     * modem node slot 0.
     */
    ImageIcon[] treenodeIcons = new ImageIcon[2];
    /**
     * addAllModems replaces this tree with a new one, so any listener or setting put on this field
     * must be applied again to each new tree.
     */
    BTC_ModemJTree allModemsJtree = new BTC_ModemJTree();

    /**
     * The modify or delete popup
     */
    BTC_JPanelModifyDelete modifyDeletePopupMenu = new BTC_JPanelModifyDelete();

    /**
     * The add popup
     */
    BTC_JPanelAdd addPopupMenu = new BTC_JPanelAdd();

    /**
     * Keyboard adapter for arrows for this tree.
     */
    KeyAdapter keyboardAdapter = new KeyAdapter()
    {
        // Handled on release, after the tree has already moved its selection, so the path read
        // below is the newly selected row.
        public void keyReleased(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_RIGHT
                    || e.getKeyCode() == KeyEvent.VK_LEFT)
            {
                // Get the node that is currently selected.
                TreePath path = allModemsJtree.getSelectionPath();
                // A null path, when nothing is selected, is ignored by selectNode.
                selectNode(path);
            }
        }

    };

    /**
     * Mouse adapter for this tree.
     */
    MouseAdapter mouseAdapter = new MouseAdapter()
    {
        public void mousePressed(MouseEvent e)
        {
            selectNode(e);
        }
        // end mousePressed()
    };

    // end mouse adapter

    /**
     * Select the node that the mouse is pointing to.
     * 
     * @param e
     *            The mouseevent
     */
    private void selectNode(MouseEvent e)
    {
        // Get the node that the mouse is pointing to.
        TreePath path = allModemsJtree.getPathForLocation(e.getX(), e.getY());
        // A press outside every row gives a null path and is ignored.
        if (path != null)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
            if (node != null)
            {
                // Check if root node.
                if (node.isRoot())
                {
                    // User is only allowed to add another modem, show the add
                    // popup.
                    if (e.getModifiers() == InputEvent.BUTTON3_MASK)
                    {
                        // Reached only when the modifiers equal BUTTON3_MASK exactly. A right
                        // press with Shift or Ctrl held takes the else branch instead.
                        addPopupMenu.showPopup(e.getComponent(), e.getX(), e.getY());
                    }
                    else
                    {
                        // User has clicked on the root node. Stop the modems
                        // and select the root node.
                    	BTC_ResourceManager.getSingleton().getModemManager().stopAllModems();
                    	setSelectedEsn();
                    	// Select the node with the mouse click.
                        TreePath selPath = allModemsJtree.getPathForLocation(e.getX(), e.getY());
                        allModemsJtree.setSelectionPath(selPath);
                        allModemsJtree.updateTree();
                        
                        // This counts container keys, not tree rows. addAllModems can leave a
                        // NEW_ESN key out of the tree, so a tree with no modem rows may still get
                        // the select-a-modem message.
                        Vector<?> allModemsVector = BTC_ModemInfoContainer.getSingleton().getAllModemsKey();
                        
                        if ( allModemsVector.size() > 0) {
                        	// Popup warning on tree stating user should select a modem.
                        	BTC_ModemConnectionLostJPanel.getSingleton().showModemLostPopup(true, "Select a modem from Available Modems tree.", "");
                        } else {
                        	// Popup warning on tree stating located modem list is empty or corrpupted.
                        	BTC_ModemConnectionLostJPanel.getSingleton().showModemLostPopup(true, "Modem list is empty. Add modems to Available Modems tree.", "Empty or corrupted modem list used.");
                        }
                        allModemsVector = null;
                    }
                }
                else if (node.isLeaf())
                {
                    // User has clicked on the leaf node.
                    // Select the node with the mouse click.
                    TreePath selPath = allModemsJtree.getPathForLocation(e.getX(), e.getY());
                    // The leaf is selected before setSelectedEsn below, so the key recorded is
                    // that of the pressed leaf.
                    allModemsJtree.setSelectionPath(selPath);
                    
                    // Turn off modem connection lost search.
                    BTC_ModemConnectionLostJPanel.getSingleton().refreshModemSearching();
                    
                    // A plain press on a leaf neither stops modems nor records the key. Only the
                    // right press and the keyboard path do both.
                    if (e.getModifiers() == InputEvent.BUTTON3_MASK)
                    {
                    	// Stop any current modems being processed and set selected modem.
                    	BTC_ResourceManager.getSingleton().getModemManager().stopAllModems();
                    	setSelectedEsn();
                    	modifyDeletePopupMenu.showPopup(allModemsJtree, e.getX(), e.getY());
                    }
                    else
                    {
                    	allModemsJtree.updateTree();
                    }
                }
            }
        }
    }

    /**
     * Select the node that was passed in.
     * 
     * @param inPath
     *            The selected path
     */
    private void selectNode(TreePath inPath)
    {
        TreePath path = inPath;
        // This is the keyboard counterpart of the mouse handler. It never shows a popup, and
        // unlike a plain press it always records the key of a selected leaf.
        if (path != null)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
            if (node != null)
            {
                // The root is tested before isLeaf because a root with no modems is also a leaf
                // and must take the root branch.
                if (node.isRoot())
                {
                	// Stop any modems in process.
                	BTC_ResourceManager.getSingleton().getModemManager().stopAllModems();
                    // Select the node.
                    setSelectedEsn();
                    allModemsJtree.setSelectionPath(path);
                    allModemsJtree.updateTree();
                    
                    Vector<?> allModemsVector = BTC_ModemInfoContainer.getSingleton().getAllModemsKey();
                    
                    if ( allModemsVector.size() > 0) {
                    	// Popup warning on tree stating user should select a modem.
                    	BTC_ModemConnectionLostJPanel.getSingleton().showModemLostPopup(true, "Select a modem from Available Modems tree.", "");
                    }
                    else
                    {
                    	// Popup warning on tree stating located modem list is empty or corrpupted.
                    	BTC_ModemConnectionLostJPanel.getSingleton().showModemLostPopup(true, "Modem list is empty. Add modems to Available Modems tree.","Empty or corrupted modem list used.");
                    }
                    allModemsVector = null;
                }
                else
                {
                    if (node.isLeaf())
                    {
                        // User has selected a leaf node.
                        allModemsJtree.setSelectionPath(path);
                        
                        // Stop any modems in progress.
                        BTC_ResourceManager.getSingleton().getModemManager().stopAllModems();
                        
                        // Turn off modem connection lost search.
                        BTC_ModemConnectionLostJPanel.getSingleton().refreshModemSearching();
                        
                        // Make sure selected modem is set.
                        setSelectedEsn();
                        
                        // Make sure tree is up to date.
                        allModemsJtree.updateTree();
                    }
                }
            }
        }
    }
    

    /**
     * Get the modem in the tree that is currently selected and set it as the
     * selected key.
     */
    public void setSelectedKey()
    {
        // Unlike setSelectedEsn, this records the key with BTC_GuiControler and stops no modems.
        // Nothing happens when no row is selected.
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) allModemsJtree.getLastSelectedPathComponent();
        if (selectedNode == null)
        {
            return;
        }
        // Get the modem that is currently selected and set it to the GUI.
        BTC_IconNode btNode = (BTC_IconNode) selectedNode;
        // Nodes built by addAllModems are all BTC_IconNode, and any other node type would make the
        // cast above throw. Only leaves carry a modem key.
        if (btNode != null && btNode.isLeaf())
        {
            Object nodeInfo = btNode.getUserObject();
            if (nodeInfo != null)
            {
                // The key is the user object's text, which addAllModems sets to the container key.
                BTC_GuiControler.getSingleton().setModemKey(nodeInfo.toString());
            }
        }
    }

    /**
     * Get the modem in the tree that is currently selected and set it as the
     * selected key of the tree.
     */
    private void setSelectedEsn()
    {
        // This records the key on the tree itself rather than with BTC_GuiControler.
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) allModemsJtree.getLastSelectedPathComponent();
        if (selectedNode == null)
        {
            return;
        }
        
        // Stop any modem connection in process.
        BTC_ResourceManager.getSingleton().getModemManager().stopAllModems();
        
        // Get the modem that is currently selected and set it to the tree.
        BTC_IconNode btNode = (BTC_IconNode) selectedNode;
        // Modems are stopped only when some row is selected. With no selection, the return above
        // skips the stop.
        if (btNode != null && btNode.isLeaf())
        {
            Object nodeInfo = btNode.getUserObject();
            if (nodeInfo != null)
            {
                // isLeaf is also true for a root with no children, so on an empty tree the root's
                // label is passed here as the key.
                allModemsJtree.setSelectedKey(nodeInfo.toString());
            }
        }
    }

    /**************************************************************************
     * Constructor
     *************************************************************************/
    private BTC_AllModemsJPanel()
    {
        // A failure in jbInit is only printed. The panel is still created, partly built, and kept
        // as the singleton.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**************************************************************************
     * Initialize method
     * 
     * @return True if initialized without errors, false otherwise.
     *************************************************************************/
    public boolean initialize()
    {
        // Returns false only when refresh throws. A nonzero status from addAllModems still gives
        // true, since refresh ignores it.
        boolean status = true;
        try
        {
            // Add all of the modems to the modem list.
            refresh();
        }
        catch (Exception e)
        {
            status = false;
            e.printStackTrace();
            Exception e1 = null;
        }
        return status;
    }

    /**************************************************************************
     * Returns the one and only instance of this class.
     * 
     * @return the one and only instance of this class
     *************************************************************************/
    public static BTC_AllModemsJPanel getSingleton()
    {
        return allModemsJPanel;
    }

    /**************************************************************************
     * Standard finalize method.
     *************************************************************************/
    protected void finalize() throws Throwable
    {
        super.finalize();
    }

    /**************************************************************************
     * Builds the gui that supports this panel.
     * 
     * @exception java.lang.Exception
     *                Shouldn't get one.
     *************************************************************************/
    private void jbInit() throws Exception
    {
        // Create the modem tree.
        treenodeIcons[0] = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(),
                "small_btmodem_non-active.png");
        treenodeIcons[1] = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(),
                "small_btModem.png");
        allModemsJtree.setRowHeight(100);
        // Add the tree to the scroll pane.
        allModemsJScrollPane.add(allModemsJtree);
        // Add the scroll pane to the panel.
        setLayout(borderLayout1);
        // BorderLayout with no constraint puts the scroll pane in the center.
        add(allModemsJScrollPane);
        // Add the key and mouse listeners to the tree.
        allModemsJtree.addKeyListener(keyboardAdapter);
        // Every tree built later by addAllModems gets these same two listeners attached again.
        allModemsJtree.addMouseListener(mouseAdapter);
    }

    /**
     * Get the modem tree
     * 
     * @return The modem tree
     */
    public BTC_ModemJTree getTree()
    {
        return allModemsJtree;
    }

    /**************************************************************************
     * Resfresh the panel to make it show what we want it to show.
     *************************************************************************/
    public void refresh()
    {
        // In any mode other than REMOTE, matched case-sensitively, the tree is left as it was. A
        // null OPERATION_MODE value would throw here.
        BTC_ParametersContainer parametersContainer = BCMT_Properties.getSingleton().getParametersContainer();
        /**********************************************************************
         * Only list the modems in REMOTE mode.
         *********************************************************************/
        if (parametersContainer.getAttributeValue("OPERATION_MODE").equals("REMOTE"))
        {
            // Add all of the modems to the modem list.
            addAllModems();
        }
    }

    /**
     * Popup a warning dialog to warn user the the selected modem is about to be
     * deleted.
     * 
     * @param inEsn
     *            The modem to be deleted.
     * @return 0 if the user pressed OK, otherwise the option the user chose.
     */
    public int warnUserDelete(String inEsn)
    {
        String[] strArr = { "OK", "Cancel" };
        // The options array replaces the OK_CANCEL buttons. The result is its index: 0 for OK, 1
        // for Cancel, or -1 when the dialog is closed. Passed as the message type,
        // OK_CANCEL_OPTION has the value 2, the same as WARNING_MESSAGE.
        int warningPaneResults = JOptionPane.showOptionDialog(this, "Pressing OK will result in the removal of modem " + inEsn
                + ".\n" + "Press Cancel to abort.", "Delete Modem Confirmation", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.OK_CANCEL_OPTION, null, null, strArr[0]);
        return warningPaneResults;
    } // end warnUserDelete()

    /**
     * Delete the selected modem from the file and from the Gui.
     */
    public void deleteModem()
    {

        // Get the modem that is currently selected.
        String esn = "";
        // getSingleton() is this same panel. A null key means no modem is selected, and nothing is
        // deleted.
        esn = getSingleton().getTree().getSelectedKey();
        if (esn != null)
        {
            // There is a selected modem
            if (warnUserDelete(esn) == 0)
            {
                // Remove the modem from the files.
                BTC_ModemInfoContainer.getSingleton().deleteModemInfo(esn);

                // Save the new info to the files
                if (BTC_ModemInfoContainer.getSingleton().store())
                {
                    // Now update the tree.
                    getSingleton().refresh();
                }
                else
                {
                    // There was a file error.
                    getSingleton().refresh();
                    // refresh runs on both outcomes, and before the warning, so the tree is
                    // rebuilt either way.
                    warnUser("Unable to delete modem.", "Error Deleting");
                }
                
                // This message is shown after a confirmed delete, whether or not the store
                // succeeded.
                Vector<?> allModemsVector = BTC_ModemInfoContainer.getSingleton().getAllModemsKey();
                if ( allModemsVector.size() > 0) {
                	// Popup warning on tree stating user should select a modem.
                	BTC_ModemConnectionLostJPanel.getSingleton().showModemLostPopup(true, "Select a modem from Available Modems tree.", "");
                } else {
                	// Popup warning on tree stating located modem list is empty or corrpupted.
                	BTC_ModemConnectionLostJPanel.getSingleton().showModemLostPopup(true, "Modem list is empty. Add modems to Available Modems tree.", "Empty or corrupted modem list used.");
                }
                allModemsVector = null;
            }
        }
    } // end deleteModem()

    /**************************************************************************
     * Popup a warning dialog
     * 
     * @param inMsg
     *            The message that will be displayed in the dialog
     * @param inTitle
     *            The title that will be used to display in the dialog
     * @return The results of the user input
     *************************************************************************/
    public int warnUser(String inMsg, String inTitle)
    {
        String[] strArr = { "OK" };
        // Returns 0 when OK is pressed and -1 when the dialog is closed.
        int warningPaneResults = JOptionPane.showOptionDialog(this, inMsg, inTitle, JOptionPane.DEFAULT_OPTION,
                JOptionPane.ERROR_MESSAGE, null, null, strArr[0]);
        return warningPaneResults;
    }

    /**
     * warn the user.
     * 
     * @param inMsg
     *            The message to display.
     * @param inTitle
     *            The title to use.
     * @param inDialogSeverity
     *            The message type of the dialog.
     * @return The option the user choose.
     */
    public int warnTreeUser(String inMsg, String inTitle, int inDialogSeverity)
    {
        String[] strArr = { "OK" };
        // Parented on the configuration dialog rather than this panel, so it is centered on that
        // dialog. inDialogSeverity is a JOptionPane message type such as WARNING_MESSAGE.
        int warningPaneResults = JOptionPane.showOptionDialog(BTC_ConfigurationJDialog.getSingleton(), inMsg, inTitle,
                JOptionPane.DEFAULT_OPTION, inDialogSeverity, null, null, strArr[0]);
        return warningPaneResults;
    } // end warnTreeUser()

    /**
     * Popup a warning dialog to warn user the all modems are about to be
     * deleted
     * 
     * @return 0 if the user pressed OK, otherwise the option the user chose.
     */
    public int warnDeleteAll()
    {
        String[] strArr = { "OK", "Cancel" };
        // Same buttons and return values as warnUserDelete.
        int warningPaneResults = JOptionPane.showOptionDialog(this, "Pressing OK will result in the removal of all modems.\n"
                + "Press Cancel to abort.", "Delete All Modem Confirmation", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.OK_CANCEL_OPTION, null, null, strArr[0]);
        return warningPaneResults;
    } // end warnDeleteAll()

    /**
     * Delete all modems from the file and from the Gui.
     */
    public void deleteAllModem()
    {
        // The key list is read before the user confirms.
        Vector<?> allModemsVector = BTC_ModemInfoContainer.getSingleton().getAllModemsKey();
        if (warnDeleteAll() == 0)
        {
            // Remove the modems from the file.
            int n = allModemsVector.size();
            for (int i = 0; i < n; i++)
            {
                // Any key containing NEW is kept. This is a wider test than the NEW_ESN match in
                // addAllModems.
                if (!((String) allModemsVector.elementAt(i)).contains("NEW"))
                {
                    // Keys are cast to String here. The file is stored and the tree refreshed
                    // after each key, so n deletions mean n writes. The first failed store ends
                    // the loop, and keys deleted before it stay stored.
                    BTC_ModemInfoContainer.getSingleton().deleteModemInfo((String) allModemsVector.elementAt(i));
                    // Write over the data file with the deleted modem.
                    if (BTC_ModemInfoContainer.getSingleton().store())
                    {
                        // Now update the tree.
                        getSingleton().refresh();
                    }
                    else
                    {
                        // There was a file error.
                        getSingleton().refresh();
                        warnUser("Unable to delete modems.", "Error Deleting");
                        return;
                    }
                }
            }
        }
    } // end deleteAllModem()

    /**
     * Add the modems to the jTree
     * 
     * @return status
     */
    public int addAllModems()
    {
        // Code needed if the file name is changed.
        BTC_ModemInfoContainer.setConfigPathAndFileName((String) BCMT_Properties.getSingleton().getParametersContainer()
                .getAttributeValue("FILE_SOURCE_OF_MODEMS"));
        // Get the container and get all of the modems in there.
        // Reinitialize the container.
        int containerStatus = BTC_ModemInfoContainer.getSingleton().reinitialize();
        // The file path is re-read from FILE_SOURCE_OF_MODEMS on every call, so a changed setting
        // takes effect at the next refresh. Status 0 means the container loaded. Statuses 1 to 4
        // are reported by the switch below, and other values silently. Every nonzero status still
        // gets a root-only tree.
        if (containerStatus == 0)
        {
            // Container was ok.
            // Create the top level node.
            BTC_IconNode allModemsIconNode = new BTC_IconNode("Available Modems");
            // Now get all of the modems from the container.
            Vector<?> allModemsVector = BTC_ModemInfoContainer.getSingleton().getAllModemsKey();
            // Create the array of icons. The top level node has no icon, othwer
            // stuff does.
            BTC_IconNode[] iconNodeArray = null;
            // With no keys the tree holds only the root, and no icon observers are set.
            if (allModemsVector.size() == 0)
            {
                iconNodeArray = new BTC_IconNode[1];
                iconNodeArray[0] = allModemsIconNode;
                if (iconNodeArray != null)
                {
                    allModemsJtree.setRowHeight(40);
                    allModemsJtree = new BTC_ModemJTree(allModemsIconNode);
                    allModemsJtree.setRowHeight(40);
                    allModemsJtree.addKeyListener(keyboardAdapter);
                    allModemsJtree.addMouseListener(mouseAdapter);
                    allModemsJtree.setCellRenderer(new BTC_IconNodeRenderer());
                    // Adding to the viewport replaces its current view, so the old tree leaves the
                    // display.
                    allModemsJScrollPane.getViewport().add(allModemsJtree, null);
                }
            }
            else
            {
                // Sized to the key count. Slot 0 first holds the root, then the first modem. A
                // skipped key leaves its slot null, or for slot 0 leaves the root. Example: keys
                // A, NEW_ESN, B give A, null, B.
                iconNodeArray = new BTC_IconNode[allModemsVector.size()];
                iconNodeArray[0] = allModemsIconNode;
                if (null != allModemsVector && iconNodeArray != null)
                {
                    allModemsJtree.setRowHeight(40);

                    // Size is exactly 1 here, since 0 was handled above. This single key is added
                    // even when it is NEW_ESN.
                    if (allModemsVector.size() <= 1)
                    {
                        // There is just one modem.
                        BTC_IconNode modemNode = new BTC_IconNode(allModemsVector.elementAt(0));
                        modemNode.setIcon(treenodeIcons[0]);
                        allModemsIconNode.add(modemNode);
                        iconNodeArray[0] = modemNode;
                        // Create the new tree.
                        allModemsJtree = new BTC_ModemJTree(allModemsIconNode);
                        allModemsJtree.setRowHeight(40);
                        allModemsJtree.addKeyListener(keyboardAdapter);
                        allModemsJtree.addMouseListener(mouseAdapter);
                        allModemsJtree.setCellRenderer(new BTC_IconNodeRenderer());
                        allModemsJScrollPane.getViewport().add(allModemsJtree, null);
                    }
                    else
                    {
                        // Always true in this branch.
                        if (allModemsVector.size() > 1)
                        {
                            // Add all of the modems.
                            int n = allModemsVector.size();
                            for (int index = 0; index < n; index++)
                            {
                                // Null entries and the NEW_ESN key get no node.
                                if (null != allModemsVector.elementAt(index)
                                        && !allModemsVector.elementAt(index).toString().equals("NEW_ESN"))
                                {
                                    BTC_IconNode modemNode = new BTC_IconNode(allModemsVector.elementAt(index));
                                    modemNode.setIcon(treenodeIcons[0]);
                                    allModemsIconNode.add(modemNode);
                                    iconNodeArray[index] = modemNode;
                                    // Create the new tree.
                                    allModemsJtree = new BTC_ModemJTree(allModemsIconNode);
                                    allModemsJtree.setRowHeight(40);
                                    allModemsJtree.addKeyListener(keyboardAdapter);
                                    allModemsJtree.addMouseListener(mouseAdapter);
                                    allModemsJtree.setCellRenderer(new BTC_IconNodeRenderer());
                                    allModemsJScrollPane.getViewport().add(allModemsJtree, null);
                                }
                            }
                        }
                    }
                    // Set the array of observer pointers to allow the icons to
                    // get changed.
                    setImageObserver(allModemsJtree, iconNodeArray);
                }
            }
        }
        else
        {
            // Display message here about corrupt file also give the file name.
            // Create the top level node.
            BTC_IconNode allModemsIconNode = new BTC_IconNode("Available Modems");
            // Create the array of icons. The top level node has no icon, othwer
            // stuff does.
            BTC_IconNode[] iconNodeArray = null;
            iconNodeArray = new BTC_IconNode[1];
            iconNodeArray[0] = allModemsIconNode;
            if (iconNodeArray != null)
            {
                allModemsJtree.setRowHeight(40);
                allModemsJtree = new BTC_ModemJTree(allModemsIconNode);
                allModemsJtree.setRowHeight(40);
                allModemsJtree.addKeyListener(keyboardAdapter);
                allModemsJtree.addMouseListener(mouseAdapter);
                allModemsJtree.setCellRenderer(new BTC_IconNodeRenderer());
                allModemsJScrollPane.getViewport().add(allModemsJtree, null);
            }
            switch (containerStatus)
            {
            // Config file not accessible, replaced successfully.
            case 1:
                warnTreeUser("An error occured while trying to access or update the Remote Modem Configuration file.\n"
                        + "It has been replaced by a properly formatted file:\n" + "("
                        + ((String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("FILE_SOURCE_OF_MODEMS"))
                        + ").", "Remote Configuration File Access Warning", JOptionPane.WARNING_MESSAGE);
                break;
            // Config not found, created new config file.
            case 2:
                warnTreeUser("The selected file could not be found. A new Remote Modem Configuration file:\n" + "("
                        + ((String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("FILE_SOURCE_OF_MODEMS"))
                        + ") has been created.", "Modem Not Found Warning", JOptionPane.WARNING_MESSAGE);
                break;
            // Config file not accessible, replacement attempt unssuccessful.
            case 3:
                warnTreeUser("Unable to add modem. Verify that the path to the Remote Modem Configuration file:\n" + "("
                        + ((String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("FILE_SOURCE_OF_MODEMS"))
                        + ")\n" + " is correct and that the file can be written to.", "File Access Error",
                        JOptionPane.ERROR_MESSAGE);
                break;
            // Config file format error.
            case 4:
                warnTreeUser(
                        "The requested operation failed due to a formatting error in the Remote Modem Configuration file:\n"
                                + "It has been replaced by a properly formatted file:\n" + "("
                                + ((String) BCMT_Properties.getSingleton().getParametersContainer()
                                        .getAttributeValue("FILE_SOURCE_OF_MODEMS")) + ").", "File Format Warning",
                        JOptionPane.WARNING_MESSAGE);
                break;
            // Other nonzero statuses show no message, and the tree still has only the root.
            default:
                break;
            }

        }
        // refresh ignores this value, so only direct callers of addAllModems see it.
        return containerStatus;
    } // end addAllModems()

    /**************************************************************************
     * A method to help with changing the icons
     * 
     * @param inTree
     *            The modem tree
     * @param inIconArray
     *            The array of icons.
     *************************************************************************/
    private void setImageObserver(JTree inTree, BTC_IconNode[] inIconArray)
    {
        // The array of icons.
        BTC_IconNode[] tempIconNodeArray = null;
        tempIconNodeArray = inIconArray;
        int n = tempIconNodeArray.length;
        for (int i = 0; i < n; i++)
        {
            // Skipped modems leave empty slots in the array.
            if (tempIconNodeArray[i] == null)
            {
                continue;
            }
            ImageIcon icon = (ImageIcon) (tempIconNodeArray)[i].getIcon();
            // Each observer is bound to the tree passed in. Trees built by a later refresh get
            // observers only from that refresh.
            if (null != icon)
            {
                // Give each node its own icon so its observer is not replaced by another node's.
                icon = new ImageIcon(icon.getImage());
                tempIconNodeArray[i].setIcon(icon);
                // Repaint the node when its icon image changes.
                icon.setImageObserver(new NodeImageObserver(inTree, tempIconNodeArray[i]));
            }
        }
    }

    /**
     * Action handler for tree.
     */
    public void allModemsJtree_mouseClicked(MouseEvent e) {
     
    }

    /**************************************************************************
     * A node icon observer. Used to repaint a node when its icon changes.
     *************************************************************************/
    class NodeImageObserver implements ImageObserver
    {

        /**
         * Keeps the tree and model from construction time, so it keeps repainting that tree even
         * after addAllModems replaces it.
         */
        JTree tree;
        DefaultTreeModel model;
        TreeNode node;

        /**********************************************************************
         * Constructor
         * 
         * @param inTree
         *            The modem tree the icon is in.
         * @param inNode
         *            The node to observe.
         *********************************************************************/
        NodeImageObserver(JTree inTree, TreeNode inNode)
        {
            tree = inTree;
            // Throws ClassCastException if the tree's model is not a DefaultTreeModel.
            model = (DefaultTreeModel) tree.getModel();
            node = inNode;
        }

        /**********************************************************************
         * Called when the image has been updated.
         * 
         * @param img
         *            Image information
         * @param infoflags
         *            The flags that define the update
         * @param x
         *            Pixel Coordinate
         * @param y
         *            Pixel Coordinate
         * @param w
         *            Pixel Coordinate
         * @param h
         *            Pixel Coordinate
         * @return boolean
         *********************************************************************/
        public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h)
        {
            // Repaints on each finished frame of an animated image, or when the whole image has
            // loaded.
            if ((infoflags & (FRAMEBITS | ALLBITS)) != 0)
            {
                TreePath path = new TreePath(model.getPathToRoot(node));
                // getPathBounds is null when the row is not shown, for example under a collapsed
                // parent, and then nothing is repainted.
                Rectangle rect = tree.getPathBounds(path);
                if (rect != null)
                {
                    tree.repaint(rect);
                }
            }
            // Returning false tells the image producer to stop sending updates, which happens once
            // ALLBITS or ABORT is set. Example: FRAMEBITS alone repaints and returns true, while
            // ALLBITS repaints and returns false.
            return (infoflags & (ALLBITS | ABORT)) == 0;
        } // end imageUpdate
    }

// end class NodeImageObserver

    public ActionListener getActionListener()
    {
        return actionListener;
    }

    public void setActionListener(ActionListener inActionListener)
    {
        this.actionListener = inActionListener;
    }

}
