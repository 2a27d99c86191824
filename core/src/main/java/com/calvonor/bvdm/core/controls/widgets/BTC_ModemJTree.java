package com.calvonor.bvdm.core.controls.widgets;

import com.calvonor.bvdm.core.btdmswing.BtDmJTree;
import com.calvonor.bvdm.core.controls.BTC_MainJMenuBar;
import com.calvonor.bvdm.core.controls.BTC_ModemSelectionHandler;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfo;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfoContainer;
import com.calvonor.bvdm.utils.BTC_IconNode;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * A JTree that maintains the information about the current selected modem and
 * also about the state of the modem.
 */
public class BTC_ModemJTree extends BtDmJTree {

	private static final long serialVersionUID = 1L;
	
	private BTC_ModemSelectionHandler selectionHandler = new BTC_ModemSelectionHandler();

	/**
	 * Starts as "" rather than null, because updateTree does nothing while the key is null.
	 * Setting null here therefore stops selection handling.
	 */
	private String key = "";

	public BTC_ModemJTree() {
		super();
		// Single selection, so getLastSelectedPathComponent in updateTree always means the one
		// selected modem.
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		//Set initially toolbar to disabled
		BTC_MainJMenuBar.getSingleton().setModifyDeleteEnabled(false);
	}

	public BTC_ModemJTree(BTC_IconNode inNode) {
		super(inNode);
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		//Set initially toolbar to disabled
		BTC_MainJMenuBar.getSingleton().setModifyDeleteEnabled(false);
	}

	/**
	 * Get the key of the currently selected modem
	 * 
	 *@return The key of the currently selected modem 
	 */
	public String getSelectedKey() {	
		return key;
	}

	/**
	 * Set the currently selected modem key
	 * 
	 *@param inKey The key of the currently selected modem
	 */
	public void setSelectedKey(String inKey) {
		key = inKey;
	}

	/**
	 * Handle the selection of a modem from the list on the left. This returns
	 * a agent to the selection so data can be retrieved based on the current
	 * selection
	 * 
	 *@return The currently selected modem
	 */
	public BTC_ModemSelectionHandler getModemSelectionHandler() {
		// Recreated if null. updateTree also replaces it on every selection, so do not keep a
		// reference across selections.
		if(selectionHandler == null) {
			selectionHandler = new BTC_ModemSelectionHandler();
		}
		return selectionHandler;
	}
	
	/**
	 * Removes every leaf under node, and node itself if it is a leaf. Indices run from the end so
	 * that removals do not shift children still to be visited. A branch emptied by this call stays
	 * in place as a new leaf.
	 */
	public void removeLeaf(DefaultTreeModel dmtm, MutableTreeNode node) {
		// remove all leaves from the child node in case is not a leaf
		if(node.isLeaf()) {
			dmtm.removeNodeFromParent(node);
		}				
		else {
			for(int i=node.getChildCount()-1;i>=0;i--) {				
				if(node.getChildAt(i).isLeaf())
					dmtm.removeNodeFromParent((MutableTreeNode)node.getChildAt(i));
			}
			for(int i=node.getChildCount()-1;i>=0;i--) {				
				removeLeaf(dmtm,(MutableTreeNode)node.getChildAt(i));
			}
		}
	}
	
	public void updateTree(){
		// The cast below throws ClassCastException if the tree holds any node type other than
		// BTC_IconNode. With no selection nothing happens, and the menu state is left as it was.
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)getLastSelectedPathComponent();
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)getLastSelectedPathComponent();		
		// Cast the node to a BTC_IconNode
		BTC_IconNode btNode = (BTC_IconNode)selectedNode;
		// A node has been selected at this point
		if (btNode != null) {
			BTC_ModemInfo modemInfo;	    			
			Object nodeInfo = btNode.getUserObject();
			if(node == null) {				
				return;
			}					
			if(getSelectedKey() != null) {
				setSelectedKey(nodeInfo.toString());
				// A new handler is made for each selection, so an IP set for the previous modem is
				// not carried over.
				selectionHandler = new BTC_ModemSelectionHandler();
				selectionHandler.newNodeSelected(getSelectedKey());
								
				modemInfo = BTC_ModemInfoContainer.getSingleton().getModemByKey(getModemSelectionHandler().getKey());				
				if (modemInfo != null) {
					String ip="";
					if(((String)modemInfo.getAttributeValue("IP")) == null){
						ip = "0.0.0.0";
					}
					else{ 
						ip = (String)modemInfo.getAttributeValue("IP");
					}
					if(!ip.equals("")) {
						selectionHandler.setIp(ip);
					}
				}
				setSelectedKey(nodeInfo.toString());					
				
				// Verify if the selected node is a leaf that means that has an IP address
				// and that is not a root node 
				if((btNode != null) && (btNode.isLeaf()))
					BTC_MainJMenuBar.getSingleton().setModifyDeleteEnabled(true);
				else if(!btNode.isLeaf())
					BTC_MainJMenuBar.getSingleton().setModifyDeleteEnabled(false);		
		
			}
		}
	}


	
}
